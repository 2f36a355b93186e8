/*
 * The backend stand-in's state: what the seed file holds, plus users, tokens and files made
 * while it runs. Nothing is written to disk.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    public final JsonObject seed;
    public final Map<String, JsonObject> users = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store seeded() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            Store store = new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            for (JsonElement name : store.seed.getAsJsonArray("files")) {
                try (InputStream file = Store.class.getResourceAsStream("files/" + name.getAsString())) {
                    store.files.put(name.getAsString(), BackendServer.readAll(file));
                }
            }
            return store;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** A new user with the given phone number, password and role (0 job seeker, 1 recruiter). */
    public JsonObject addUser(String phone, String password, int type) {
        JsonObject user = new JsonObject();
        user.addProperty("id", newId());
        user.addProperty("username", phone);
        user.addProperty("password", password);
        user.addProperty("nickName", phone);
        user.addProperty("type", type);
        user.addProperty("authStatus", 0);
        user.addProperty("companyStatus", -1);
        users.put(user.get("id").getAsString(), user);
        return user;
    }

    /** Logs the user in: a new token, kept until the server stops. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    public JsonObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public JsonArray seedList(String name) {
        return seed.getAsJsonArray(name);
    }
}
