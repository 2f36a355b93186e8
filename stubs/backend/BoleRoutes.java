/*
 * The backend stand-in's endpoints for the recruiter: counters, account binding, the company
 * record, job posts, applicants, saved candidates, talent search, messages and the profile.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

class BoleRoutes {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    static void register(BackendServer server) {
        final Store store = server.store;

        // deliveries to this recruiter: 0 new, 1 invited to interview, 3 not suitable
        server.user("v1/applicantDeliverRecs/count", call -> {
            int[] counts = new int[4];
            for (JsonElement delivery : store.where("deliveries", "recruiterId", call.user.get("id").getAsString())) {
                counts[delivery.getAsJsonObject().get("status").getAsInt()]++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("newCnt", counts[0]);
            data.addProperty("viewCnt", counts[1]);
            data.addProperty("noCnt", counts[3]);
            return data;
        });
        server.user("v1/recruiters/bindPhone", call -> {
            String phone = call.param("phone");
            if (store.userByName(phone) != null) {
                throw new BackendServer.Failure("400", "该号码已注册");
            }
            store.checkCode(phone, call.param("idCode"));
            call.user.addProperty("username", phone);
            return null;
        });
        // the app sends the address under "phone"
        server.open("v1/users/sendEmailCode", call -> {
            if (call.param("phone") == null || !EMAIL.matcher(call.param("phone")).matches()) {
                throw new BackendServer.Failure("400", "邮箱格式不正确");
            }
            store.sendCode(call.param("phone"));
            return null;
        });
        server.user("v1/recruiters/bindEmail", call -> {
            store.checkCode(call.param("phone"), call.param("idCode"));
            call.user.addProperty("email", call.param("phone"));
            return null;
        });
        server.user("v1/companys/info", call -> company(store, call.user));
        server.user("v1/companyRecruits/add", call -> {
            JsonObject recruit = new JsonObject();
            recruit.addProperty("recruiterId", call.user.get("id").getAsString());
            recruit.addProperty("status", 1);
            // a new job waits for review
            recruit.addProperty("verifyStatus", 0);
            return store.insert("recruits", fillRecruit(recruit, call));
        });
        server.user("v1/companyRecruits/update", call -> fillRecruit(ownRecruit(store, call), call));
        // status 1: online, otherwise offline
        server.user("v1/companyRecruits/list", call -> {
            JsonArray jobs = new JsonArray();
            for (JsonElement element : store.where("recruits", "recruiterId", call.user.get("id").getAsString())) {
                if (element.getAsJsonObject().get("status").getAsInt() == 1 == "1".equals(call.param("status"))) {
                    jobs.add(waiting(store, element.getAsJsonObject()));
                }
            }
            return QlmRoutes.page(jobs, call);
        });
        // searchStatus 1: online and passed review, 2: waiting for review, 3: offline
        server.user("v3/companyRecruit/listBySearchStatus", call -> {
            JsonArray jobs = new JsonArray();
            for (JsonElement element : store.where("recruits", "recruiterId", call.user.get("id").getAsString())) {
                JsonObject recruit = element.getAsJsonObject();
                int status = recruit.get("status").getAsInt();
                int verify = recruit.get("verifyStatus").getAsInt();
                String search = status == 3 ? "3" : verify == 1 ? "1" : "2";
                if (search.equals(call.param("searchStatus"))) {
                    jobs.add(waiting(store, recruit));
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", QlmRoutes.page(jobs, call));
            page.addProperty("total", jobs.size());
            return page;
        });
        server.user("v1/applicantDeliverRecs/recruiterList", call -> {
            JsonArray deliveries = new JsonArray();
            for (JsonElement element : store.where("deliveries", "recruiterId", call.user.get("id").getAsString())) {
                JsonObject delivery = element.getAsJsonObject();
                if (delivery.get("status").getAsString().equals(call.param("status"))) {
                    JsonObject row = delivery.deepCopy();
                    row.addProperty("recruitName", store.find("recruits", delivery.get("recruitId").getAsString()).get("name").getAsString());
                    row.add("resumeVO", resumeOf(store, delivery.get("applicantId").getAsString()));
                    deliveries.add(row);
                }
            }
            return QlmRoutes.page(deliveries, call);
        });
        server.user("v1/recruiterCollections/list", call -> {
            JsonArray resumes = new JsonArray();
            for (JsonElement collection : store.where("collections", "recruiterId", call.user.get("id").getAsString())) {
                resumes.add(store.find("resumes", collection.getAsJsonObject().get("resumeId").getAsString()));
            }
            return QlmRoutes.page(resumes, call);
        });
        server.user("v1/applicantResumes/search", call -> {
            String text = call.param("professionName") == null ? "" : call.param("professionName");
            JsonArray resumes = new JsonArray();
            for (JsonElement resume : store.table("resumes")) {
                if (QlmRoutes.text(resume.getAsJsonObject(), "profession").contains(text)) {
                    resumes.add(resume);
                }
            }
            return QlmRoutes.page(resumes, call);
        });
        // the recruiter's chats, each with the job seeker on the other side
        server.user("v1/recruiterChatRecs/msgList", call -> {
            JsonArray chats = new JsonArray();
            for (JsonElement element : store.where("chatRecs", "recruiterId", call.user.get("id").getAsString())) {
                JsonObject chat = element.getAsJsonObject();
                JsonObject applicant = store.users.get(chat.get("applicantId").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("id", chat.get("id").getAsString());
                row.addProperty("receiverId", applicant.get("id").getAsString());
                row.addProperty("receiverName", QlmRoutes.text(applicant, "nickName"));
                row.addProperty("receiverImage", QlmRoutes.text(applicant, "imageUrl"));
                row.addProperty("content", "关于职位：" + store.find("recruits", chat.get("recruitId").getAsString()).get("name").getAsString());
                row.addProperty("createdDate", chat.get("createdDate").getAsString());
                chats.add(row);
            }
            return QlmRoutes.page(chats, call);
        });
        server.user("v2/recruiters/info", call -> store.userView(call.user, false));
        server.user("v2/recruiters/updateInfo", call -> {
            for (String field : new String[]{"nickName", "imageUrl", "sex", "email", "companyJob", "companyName", "province", "city", "district"}) {
                if (call.param(field) != null) {
                    call.user.addProperty(field, call.param(field));
                }
            }
            return null;
        });
        server.user("v1/companys/update", call -> {
            JsonObject company = company(store, call.user);
            company.addProperty("baseInfo", call.param("baseInfo"));
            company.addProperty("address", call.param("address"));
            return company;
        });
    }

    private static final String[] EXPERIENCE = {"3-5年", "5-10年", "10-15年", "15-20年", "20-30年", "30年以上"};
    private static final String[] EDUCATION = {"本科以下", "本科", "研究生", "博士", "博士后"};
    private static final String[] SALARY = {"10-15k", "15-20k", "20-30k", "30-50k", "50-100k", "100k以上"};

    /** The job's fields from the form; the codes of the pickers get their names. */
    private static JsonObject fillRecruit(JsonObject recruit, BackendServer.Call call) {
        for (String field : new String[]{"name", "professionId", "professionName", "type", "skill", "remark", "address",
                "province", "city", "district", "education", "experience", "salaryRange"}) {
            recruit.addProperty(field, call.param(field));
        }
        recruit.addProperty("experienceName", EXPERIENCE[Integer.parseInt(call.param("experience"))]);
        recruit.addProperty("educationName", EDUCATION[Integer.parseInt(call.param("education"))]);
        recruit.addProperty("salaryRangeName", SALARY[Integer.parseInt(call.param("salaryRange"))]);
        return recruit;
    }

    static JsonObject ownRecruit(Store store, BackendServer.Call call) {
        JsonObject recruit = store.find("recruits", call.param("id"));
        if (!recruit.get("recruiterId").getAsString().equals(call.user.get("id").getAsString())) {
            throw new BackendServer.Failure("403", "不是您发布的职位");
        }
        return recruit;
    }

    /** The job with its count of new deliveries. */
    private static JsonObject waiting(Store store, JsonObject recruit) {
        int count = 0;
        for (JsonElement delivery : store.where("deliveries", "recruitId", recruit.get("id").getAsString())) {
            if (delivery.getAsJsonObject().get("status").getAsInt() == 0) {
                count++;
            }
        }
        recruit.addProperty("waitCnt", count);
        return recruit;
    }

    /** The applicant's resume as the recruiter's lists show it. */
    private static JsonElement resumeOf(Store store, String applicantId) {
        JsonArray resumes = store.where("resumes", "applicantId", applicantId);
        return resumes.size() == 0 ? new JsonObject() : resumes.get(0);
    }

    /** The company the recruiter belongs to. */
    static JsonObject company(Store store, JsonObject user) {
        if (!user.has("companyId")) {
            throw new BackendServer.Failure("400", "您还没有公司");
        }
        return store.find("companies", user.get("companyId").getAsString());
    }
}
