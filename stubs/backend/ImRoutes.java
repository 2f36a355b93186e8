/*
 * The backend stand-in's endpoints for chat: each user's account on the chat server, the two
 * sides of a chat and the applicant's resume.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

class ImRoutes {

    static void register(BackendServer server) {
        final Store store = server.store;

        server.user("v1/im/userInfo", call -> {
            chatAccount(call.user);
            return store.userView(call.user, false);
        });
        server.user("v1/im/bothUserInfo", call -> {
            JsonObject applicant = store.users.get(call.param("applicantId"));
            JsonObject recruiter = store.users.get(call.param("recruiterId"));
            if (applicant == null || recruiter == null) {
                throw new BackendServer.Failure("404", "用户不存在");
            }
            JsonObject info = new JsonObject();
            info.add("applicantUser", side(applicant, "0"));
            info.add("recruiterUser", side(recruiter, "1"));
            info.addProperty("companyName", QlmRoutes.text(recruiter, "companyName"));
            String postId = call.param("postId");
            info.addProperty("postName", postId == null || postId.isEmpty()
                    ? QlmRoutes.text(applicant, "companyJob") : store.find("recruits", postId).get("name").getAsString());
            return info;
        });
        server.user("v1/im/getResumeId", call -> {
            JsonArray resumes = store.where("resumes", "applicantId", call.param("applicantId"));
            if (resumes.size() == 0) {
                throw new BackendServer.Failure("404", "还没有简历");
            }
            JsonObject info = new JsonObject();
            info.addProperty("resumeId", resumes.get(0).getAsJsonObject().get("id").getAsString());
            return info;
        });
    }

    /** The user's chat account, made on first use. */
    private static void chatAccount(JsonObject user) {
        if (!user.has("hxUserName")) {
            user.addProperty("hxUserName", "hx" + user.get("id").getAsString());
            user.addProperty("hxPassword", UUID.randomUUID().toString().substring(0, 8));
        }
    }

    private static JsonObject side(JsonObject user, String type) {
        chatAccount(user);
        JsonObject side = new JsonObject();
        side.addProperty("hxUserName", user.get("hxUserName").getAsString());
        side.addProperty("userId", user.get("id").getAsString());
        side.addProperty("userType", type);
        side.addProperty("nickName", QlmRoutes.text(user, "nickName"));
        side.addProperty("imageUrl", QlmRoutes.text(user, "imageUrl"));
        return side;
    }
}
