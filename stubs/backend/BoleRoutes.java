/*
 * The backend stand-in's endpoints for the recruiter: counters, account binding, the company
 * record, job posts, applicants, saved candidates, talent search, messages and the profile.
 */
package backend;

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
        server.user("v1/companys/update", call -> {
            JsonObject company = company(store, call.user);
            company.addProperty("baseInfo", call.param("baseInfo"));
            company.addProperty("address", call.param("address"));
            return company;
        });
    }

    /** The company the recruiter belongs to. */
    static JsonObject company(Store store, JsonObject user) {
        if (!user.has("companyId")) {
            throw new BackendServer.Failure("400", "您还没有公司");
        }
        return store.find("companies", user.get("companyId").getAsString());
    }
}
