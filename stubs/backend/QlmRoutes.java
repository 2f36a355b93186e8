/*
 * The backend stand-in's endpoints for the job seeker: job search, my jobs, counters, resume
 * entries, the circle's lists and the recommended ad.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class QlmRoutes {

    static void register(BackendServer server) {
        final Store store = server.store;

        server.user("v1/companyRecruits/search", call -> {
            String text = call.param("search") == null ? "" : call.param("search");
            JsonArray found = new JsonArray();
            for (JsonElement element : store.table("recruits")) {
                JsonObject vo = recruitVO(store, element.getAsJsonObject());
                boolean online = element.getAsJsonObject().get("status").getAsInt() == 1;
                if (online && (vo.get("name").getAsString().contains(text) || vo.get("companyName").getAsString().contains(text)
                        || vo.get("companyAddress").getAsString().contains(text))) {
                    found.add(vo);
                }
            }
            return page(found, call);
        });
        server.user("v1/recruiterChatRecs/list", call -> {
            JsonArray jobs = new JsonArray();
            for (JsonElement chat : store.where("chatRecs", "applicantId", call.user.get("id").getAsString())) {
                jobs.add(recruitVO(store, store.find("recruits", chat.getAsJsonObject().get("recruitId").getAsString())));
            }
            return page(jobs, call);
        });
        // status 0: delivered and not yet handled, 1: invited to interview
        server.user("v1/applicantDeliverRecs/list", call -> {
            JsonArray jobs = new JsonArray();
            for (JsonElement element : store.where("deliveries", "applicantId", call.user.get("id").getAsString())) {
                JsonObject delivery = element.getAsJsonObject();
                if (delivery.get("status").getAsString().equals(call.param("status"))) {
                    jobs.add(recruitVO(store, store.find("recruits", delivery.get("recruitId").getAsString())));
                }
            }
            return page(jobs, call);
        });
        server.user("v1/applicants/count", call -> {
            String id = call.user.get("id").getAsString();
            JsonObject counts = new JsonObject();
            counts.addProperty("chatCnt", store.where("chatRecs", "applicantId", id).size());
            counts.addProperty("deliverCnt", store.where("deliveries", "applicantId", id).size());
            int viewed = 0;
            for (JsonElement delivery : store.where("deliveries", "applicantId", id)) {
                viewed += delivery.getAsJsonObject().get("status").getAsInt() > 0 ? 1 : 0;
            }
            counts.addProperty("viewCnt", viewed);
            return counts;
        });
        entries(server, "v1/applicantEducExps/", "educations", "schoolName", "majorName", "education", "startDate", "endDate");
        entries(server, "v1/applicantProjectExps/", "projects", "projectName", "relCompanyName", "projectContent",
                "attainment", "startDate", "endDate", "projectUrl");
        server.user("v1/activityEnrolls/list", call -> page(store.where("activityEnrolls", "activityId", call.param("id")), call));
        server.user("v1/activityComments/list", call -> page(store.where("activityComments", "activityId", call.param("id")), call));
        server.open("v1/shopFocuss/recommend", call -> {
            JsonObject ad = store.seed.getAsJsonObject("recommend").deepCopy();
            ad.addProperty("image", call.url(ad.get("image").getAsString()));
            return ad;
        });
    }

    /** The job seeker's own resume entries: info, add, update and delete. */
    private static void entries(BackendServer server, String path, final String table, final String... fields) {
        final Store store = server.store;
        server.user(path + "info", call -> own(store, table, call));
        server.user(path + "add", call -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("applicantId", call.user.get("id").getAsString());
            copy(call, entry, fields);
            return store.insert(table, entry);
        });
        server.user(path + "update", call -> copy(call, own(store, table, call), fields));
        server.user(path + "delete", call -> {
            store.table(table).remove(own(store, table, call));
            return null;
        });
    }

    private static JsonObject copy(BackendServer.Call call, JsonObject entry, String... fields) {
        for (String field : fields) {
            entry.addProperty(field, call.param(field));
        }
        if ("education".equals(fields[2])) {
            String[] names = {"本科以下", "本科", "研究生", "博士", "博士后"};
            entry.addProperty("educationName", names[Integer.parseInt(call.param("education"))]);
        }
        return entry;
    }

    private static JsonObject own(Store store, String table, BackendServer.Call call) {
        JsonObject entry = store.find(table, call.param("id"));
        if (!entry.get("applicantId").getAsString().equals(call.user.get("id").getAsString())) {
            throw new BackendServer.Failure("403", "不是您的记录");
        }
        return entry;
    }

    /** A job as the job seeker's lists show it, with its company. */
    static JsonObject recruitVO(Store store, JsonObject recruit) {
        JsonObject vo = new JsonObject();
        vo.addProperty("id", recruit.get("id").getAsString());
        vo.addProperty("name", recruit.get("name").getAsString());
        vo.addProperty("salaryRange", text(recruit, "salaryRangeName"));
        vo.addProperty("experience", text(recruit, "experienceName"));
        vo.addProperty("type", text(recruit, "type"));
        vo.addProperty("companyAddress", text(recruit, "city") + text(recruit, "district"));
        JsonObject recruiter = store.users.get(recruit.get("recruiterId").getAsString());
        JsonObject company = new JsonObject();
        if (recruiter != null && recruiter.has("companyId")) {
            for (JsonElement found : store.where("companies", "id", recruiter.get("companyId").getAsString())) {
                company = found.getAsJsonObject();
            }
        }
        vo.addProperty("companyName", text(company, "name"));
        vo.addProperty("companyBcStatus", text(company, "statusName"));
        vo.addProperty("companyScale", text(company, "scaleName"));
        vo.addProperty("companyLogo", company.has("logo") ? company.get("logo").getAsString() : null);
        return vo;
    }

    static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    /** The page asked for (page from 1, size rows). */
    static JsonArray page(JsonArray all, BackendServer.Call call) {
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? all.size() : Integer.parseInt(call.param("size"));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            rows.add(all.get(i));
        }
        return rows;
    }
}
