/*
 * The backend stand-in's endpoints, by the app's paths.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Routes {

    static void register(final BackendServer server) {
        final Store store = server.store;

        server.open("v2/navs/applicantNav", call -> navs(call, store.seedList("applicantNav")));
        server.open("v2/navs/recruiterNav", call -> navs(call, store.seedList("recruiterNav")));
        server.open("v2/appDownRecords/getConfig", call -> {
            JsonObject config = store.seed.getAsJsonObject("appConfig").deepCopy();
            config.addProperty("updataurl", call.url(config.get("updataurl").getAsString()));
            return config;
        });
        server.open("v1/fileInfos/upload", call -> upload(call, store));
        server.user("v2/recruiters/searchAuth", call -> {
            JsonObject status = new JsonObject();
            for (String key : new String[]{"authStatus", "authTime", "authFailReason", "realName", "companyName",
                    "companyCode", "companyStatus", "reviewFailReason", "submitReviewTime", "reviewTime"}) {
                if (call.user.has(key)) {
                    status.add(key, call.user.get(key));
                }
            }
            return status;
        });
    }

    /** Stores an uploaded file; it is served back under files/. */
    static JsonObject upload(BackendServer.Call call, Store store) {
        Object[] file = call.files.get("file");
        if (file == null) {
            throw new BackendServer.Failure("400", "没有文件");
        }
        String name = (String) file[0];
        byte[] bytes = (byte[]) file[1];
        String id = store.newId();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        store.files.put(id + "/" + name, bytes);
        JsonObject uploaded = new JsonObject();
        uploaded.addProperty("id", id);
        uploaded.addProperty("name", name);
        uploaded.addProperty("path", call.url("/files/" + id + "/" + name));
        uploaded.addProperty("fileType", extension);
        uploaded.addProperty("fileSize", String.valueOf(bytes.length / 1024.0));
        return uploaded;
    }

    /** Nav ads with their images as URLs on this server. */
    private static JsonArray navs(BackendServer.Call call, JsonArray seed) {
        JsonArray navs = new JsonArray();
        for (JsonElement element : seed) {
            JsonObject nav = element.getAsJsonObject().deepCopy();
            nav.addProperty("image", call.url(nav.get("image").getAsString()));
            navs.add(nav);
        }
        return navs;
    }
}
