/*
 * The backend stand-in's account endpoints: SMS codes, logins, sign-up, WeChat sign-in, real-name
 * verification, role change and companies.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

class AccountRoutes {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    static void register(BackendServer server) {
        final Store store = server.store;

        server.open("v1/users/sendCode", call -> {
            String phone = call.param("phone");
            if (phone == null || !PHONE.matcher(phone).matches()) {
                throw new BackendServer.Failure("400", "手机号码不符合规范");
            }
            store.sendCode(phone);
            return null;
        });
        server.open("v1/users/checkRegister", call -> store.userByName(call.param("phone")) != null);
        server.open("v1/users/idCodeLogin", call -> {
            store.checkCode(call.param("phone"), call.param("idCode"));
            JsonObject user = store.userByName(call.param("phone"));
            // a number with no account yet answers "", and the app goes on to sign-up
            return user == null ? "" : store.userView(user, true);
        });
        server.open("v1/users/login", call -> {
            JsonObject user = store.userByName(call.param("username"));
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                throw new BackendServer.Failure("400", "用户名或密码错误");
            }
            return store.userView(user, true);
        });
        server.open("v1/users/register", call -> store.userView(newUser(store, call), true));
        server.open("v1/users/forgetPassword", call -> {
            JsonObject user = store.userByName(call.param("username"));
            if (user == null) {
                throw new BackendServer.Failure("400", "该号码还未注册");
            }
            store.checkCode(call.param("username"), call.param("vcode"));
            user.addProperty("password", call.param("password"));
            return null;
        });
        // WeChat is a sign-in service that can't be had here: a code stands for the WeChat user
        // openid "wx_" + code.
        server.open("v1/users/wxLogin", call -> {
            String openid = "wx_" + call.param("code");
            for (JsonObject user : store.users.values()) {
                if (user.has("openid") && user.get("openid").getAsString().equals(openid)) {
                    return store.userView(user, true);
                }
            }
            JsonObject wechatUser = new JsonObject();
            wechatUser.addProperty("openid", openid);
            wechatUser.addProperty("nickName", "微信用户" + call.param("code"));
            wechatUser.addProperty("imageUrl", "");
            return wechatUser;
        });
        server.open("v1/users/wxRegister", call -> {
            store.checkCode(call.param("username"), call.param("idCode"));
            JsonObject user = newUser(store, call);
            user.addProperty("openid", call.param("openid"));
            return store.userView(user, true);
        });
        server.user("v2/recruiters/auth", call -> {
            JsonObject user = call.user;
            user.addProperty("realName", call.param("realName"));
            user.addProperty("authTime", now());
            if (validIdCard(call.param("idCard"))) {
                user.addProperty("authStatus", 3);
                user.remove("authFailReason");
            } else {
                user.addProperty("authStatus", 2);
                user.addProperty("authFailReason", "姓名与身份证号不匹配");
            }
            return store.userView(user, false);
        });
        server.user("v1/recruiters/updateType", call -> {
            call.user.addProperty("type", Integer.parseInt(call.param("type")));
            return null;
        });
        server.user("v1/companys/join", call -> {
            for (JsonElement element : store.seedList("companies")) {
                JsonObject company = element.getAsJsonObject();
                if (company.get("code").getAsString().equals(call.param("code"))) {
                    joinCompany(call.user, company);
                    return company;
                }
            }
            throw new BackendServer.Failure("400", "没有这个公司代码");
        });
        server.user("v1/companys/add", call -> {
            JsonObject company = new JsonObject();
            company.addProperty("id", store.newId());
            company.addProperty("name", call.param("name"));
            company.addProperty("bcCode", call.param("bcCode"));
            company.addProperty("blUrl", call.param("blUrl"));
            company.addProperty("code", "C" + (100000 + Integer.parseInt(company.get("id").getAsString())));
            // a new company waits for review
            company.addProperty("status", 0);
            store.seedList("companies").add(company);
            joinCompany(call.user, company);
            call.user.addProperty("submitReviewTime", now());
            return company;
        });
    }

    private static JsonObject newUser(Store store, BackendServer.Call call) {
        if (store.userByName(call.param("username")) != null) {
            throw new BackendServer.Failure("400", "该手机号已注册");
        }
        JsonObject user = store.addUser(call.param("username"), call.param("password"), Integer.parseInt(call.param("type")));
        if (call.param("nickName") != null) {
            user.addProperty("nickName", call.param("nickName"));
        }
        user.addProperty("imageUrl", call.param("imageUrl"));
        return user;
    }

    private static void joinCompany(JsonObject user, JsonObject company) {
        user.addProperty("companyId", company.get("id").getAsString());
        user.addProperty("companyName", company.get("name").getAsString());
        user.addProperty("companyCode", company.get("code").getAsString());
        user.addProperty("companyStatus", company.get("status").getAsInt());
    }

    /** An 18-character ID number whose last character is the checksum of the first 17. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
