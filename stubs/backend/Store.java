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
import java.util.Random;
import java.util.UUID;

public class Store {
    public final JsonObject seed;
    public final Map<String, JsonObject> users = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    /** The SMS or mail code last sent to each phone number or address. */
    public final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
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
        // every user has the same columns; the profile ones stay empty until set
        for (String field : new String[]{"imageUrl", "email", "sex", "realName", "companyName", "companyJob"}) {
            user.addProperty(field, "");
        }
        user.addProperty("type", type);
        user.addProperty("authStatus", 0);
        user.addProperty("companyStatus", -1);
        users.put(user.get("id").getAsString(), user);
        return user;
    }

    public JsonObject userByName(String username) {
        for (JsonObject user : users.values()) {
            if (user.get("username").getAsString().equals(username)) {
                return user;
            }
        }
        return null;
    }

    /** The user as the app sees it: without the password, with a new token when logging in. */
    public JsonObject userView(JsonObject user, boolean login) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        if (login) {
            view.addProperty("token", issueToken(user));
        }
        return view;
    }

    /** Makes a code for the phone number or address and writes it to the log, the SMS here. */
    public void sendCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        BackendServer.LOG.info("code for " + to + ": " + code);
    }

    /** A code is good once. */
    public void checkCode(String to, String code) {
        if (code == null || !code.equals(codes.get(to))) {
            throw new BackendServer.Failure("400", "验证码错误");
        }
        codes.remove(to);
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

    /** A table of records: the seed's list of that name, or a new one. */
    public JsonArray table(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    /** Adds the record with a new id and its creation time. */
    public JsonObject insert(String table, JsonObject record) {
        record.addProperty("id", newId());
        record.addProperty("createdDate", AccountRoutes.now());
        table(table).add(record);
        return record;
    }

    /** The record of that id; a missing one answers "404". */
    public JsonObject find(String table, String id) {
        for (JsonElement element : table(table)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new BackendServer.Failure("404", "记录不存在");
    }

    /** The records whose field holds the value. */
    public JsonArray where(String table, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : table(table)) {
            JsonElement own = element.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equals(value)) {
                found.add(element);
            }
        }
        return found;
    }
}
