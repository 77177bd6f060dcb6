// Stand-in for the app's server, which can't be had here (stubs/backend; see the class comment below).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server (part of stubs/backend): its data, in memory. Tables are lists of
 * JSON records, seeded from backend/seed.json (a table per top-level array); ids are strings.
 * Also holds the login tokens, the last SMS code sent to each phone and the uploaded images.
 */
public class State {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    private long lastId = 1000;

    public State() {
        seed("/backend/seed.json");
    }

    /** Adds the tables of a seed file (a table per top-level array); each area loads its own. */
    public void seed(String resource) {
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : (JsonArray) e.getValue()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The records of a table (created empty when new); change the list to change the table. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record whose field has this value as text, or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public String newId() {
        return String.valueOf(++lastId);
    }

    /** The user with this phone; when create is set, a new user (userType 0) is made if none. */
    public JsonObject user(String phone, boolean create) {
        JsonObject user = find("users", "phone", phone);
        if (user == null && create) {
            user = new JsonObject();
            user.addProperty("userId", newId());
            user.addProperty("phone", phone);
            user.addProperty("password", "");
            user.addProperty("userType", 0);
            user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("shopId", "");
            user.addProperty("userPhoto", "");
            user.addProperty("age", 0);
            user.addProperty("sex", 0);
            table("users").add(user);
        }
        return user;
    }

    /** Issues a new token for the user. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("userId").getAsString());
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    /** The user a token belongs to, or null. */
    public JsonObject userOfToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : find("users", "userId", userId);
    }

    public String newSmsCode(String phone) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to the phone (tests read it as the user would read the SMS). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks a code sent to the phone and uses it up. */
    public boolean useSmsCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
    }
}
