/*
 * The backend stand-in's endpoints for jobs, deliveries, resumes, attachments, chats, shares and
 * the circle's activities.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class JobRoutes {

    static void register(BackendServer server) {
        final Store store = server.store;

        server.open("v1/professions/tree", call -> store.seedList("professions"));
        server.user("v1/recruiterChatRecs/add", call -> {
            JsonObject recruit = store.find("recruits", call.param("recruitId"));
            JsonObject chat = new JsonObject();
            chat.addProperty("applicantId", call.user.get("id").getAsString());
            chat.addProperty("recruiterId", recruit.get("recruiterId").getAsString());
            chat.addProperty("recruitId", recruit.get("id").getAsString());
            return store.insert("chatRecs", chat);
        });
        server.user("v1/companyRecruits/online", call -> {
            BoleRoutes.ownRecruit(store, call).addProperty("status", 1);
            return null;
        });
        server.user("v1/companyRecruits/offline", call -> {
            BoleRoutes.ownRecruit(store, call).addProperty("status", 3);
            return null;
        });
        // status of a delivery: 0 new, 1 invited to interview, 3 not suitable
        server.user("v1/recruiterRefuseRecs/inviteView", call -> {
            ownDelivery(store, call).addProperty("status", 1);
            return null;
        });
        server.user("v1/applicantDeliverRecs/refuse", call -> {
            ownDelivery(store, call).addProperty("status", 3);
            return null;
        });
        server.user("v1/applicantFileRels/add", call -> {
            JsonObject file = new JsonObject();
            file.addProperty("applicantId", call.user.get("id").getAsString());
            for (String key : new String[]{"fileName", "fileSize", "fileType", "fileUrl"}) {
                file.addProperty(key, call.param(key));
            }
            return store.insert("fileRels", file);
        });
        share(server, "v1/shareRecs/recruit", "recruitId");
        share(server, "v1/shareRecs/resume", "resumeId");
        share(server, "v1/shareRecs/goods", "goodId");
        share(server, "v1/shareRecs/activity", "activityId");
        // newest first
        server.user("v2/recruiterIntegralRecords/page", call -> {
            JsonArray records = store.where("integralRecords", "recruiterId", call.user.get("id").getAsString());
            JsonArray newest = new JsonArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                newest.add(records.get(i));
            }
            return QlmRoutes.page(newest, call);
        });
        server.user("v2/applicantResumes/updateVideo", call -> {
            JsonObject resume = resumeOf(store, call.user);
            resume.addProperty("video", call.param("video"));
            resume.addProperty("videoImage", call.param("videoImage"));
            return null;
        });
        server.user("v2/applicantResumes/removeVideo", call -> {
            JsonObject resume = resumeOf(store, call.user);
            resume.remove("video");
            resume.remove("videoImage");
            return null;
        });
        server.open("v1/companyRecruits/recruitInfo", call -> {
            JsonObject detail = store.find("recruits", call.param("id")).deepCopy();
            JsonObject recruiter = store.users.get(detail.get("recruiterId").getAsString());
            detail.add("recruiter", store.userView(recruiter, false));
            if (recruiter.has("companyId")) {
                for (JsonElement company : store.where("companies", "id", recruiter.get("companyId").getAsString())) {
                    detail.add("company", company);
                }
            }
            return detail;
        });
        server.open("v1/applicantResumes/resumeInfo", call -> store.find("resumes", call.param("id")));
        server.open("v1/activitys/detail", call -> {
            String id = call.param("id");
            JsonObject detail = new JsonObject();
            detail.add("activity", store.find("activities", id));
            detail.add("activityComments", store.where("activityComments", "activityId", id));
            detail.add("activityEnrolls", store.where("activityEnrolls", "activityId", id));
            return detail;
        });
    }

    /** A share is recorded for the user and earns a point. */
    private static void share(BackendServer server, String path, final String field) {
        server.user(path, call -> {
            JsonObject share = new JsonObject();
            share.addProperty("userId", call.user.get("id").getAsString());
            share.addProperty("type", field);
            share.addProperty("targetId", call.param(field));
            addPoints(server.store, call.user, "share", "分享", 1);
            return server.store.insert("shareRecs", share);
        });
    }

    /** Adds to the user's points and records why; drawTime is in seconds. */
    static void addPoints(Store store, JsonObject user, String operate, String operateName, double grade) {
        JsonObject record = new JsonObject();
        record.addProperty("recruiterId", user.get("id").getAsString());
        record.addProperty("operate", operate);
        record.addProperty("operateName", operateName);
        record.addProperty("grade", grade);
        record.addProperty("drawTime", System.currentTimeMillis() / 1000);
        store.insert("integralRecords", record).addProperty("createdDate", System.currentTimeMillis());
        user.addProperty("integral", (user.has("integral") ? user.get("integral").getAsInt() : 0) + (int) grade);
    }

    /** The job seeker's resume, made on first use. */
    private static JsonObject resumeOf(Store store, JsonObject user) {
        JsonArray resumes = store.where("resumes", "applicantId", user.get("id").getAsString());
        if (resumes.size() > 0) {
            return resumes.get(0).getAsJsonObject();
        }
        JsonObject resume = new JsonObject();
        resume.addProperty("applicantId", user.get("id").getAsString());
        resume.addProperty("name", QlmRoutes.text(user, "nickName"));
        return store.insert("resumes", resume);
    }

    private static JsonObject ownDelivery(Store store, BackendServer.Call call) {
        JsonObject delivery = store.find("deliveries", call.param("id"));
        if (!delivery.get("recruiterId").getAsString().equals(call.user.get("id").getAsString())) {
            throw new BackendServer.Failure("403", "不是投递给您的简历");
        }
        return delivery;
    }
}
