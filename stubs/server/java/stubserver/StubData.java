// Stand-in for the backend's database: the data file (stubs/server/data.json) held in memory as a Gson tree.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists in the file: users, salesmen, products, serviceTypes, washTickets, regions, consumers, orders, devices,
 * activeLogs, tasks. Callers hold the lock (this) while they read or change it; the public look-ups return copies.
 */
public class StubData {

    private final JsonObject mInitial;
    private JsonObject mRoot;

    StubData(File file) throws IOException {
        mInitial = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        mRoot = mInitial.deepCopy();
    }

    /** Back to the data file's state. */
    public synchronized void reset() {
        mRoot = mInitial.deepCopy();
    }

    /** A copy of the whole data set. */
    public synchronized JsonObject snapshot() {
        return mRoot.deepCopy();
    }

    public synchronized JsonObject user(String telephone) {
        return copy(find("users", "telephone", telephone));
    }

    public synchronized JsonObject task(String taskId) {
        return copy(find("tasks", "taskId", taskId));
    }

    public synchronized JsonObject order(String orderId) {
        return copy(find("orders", "orderId", orderId));
    }

    public synchronized JsonObject device(String sn) {
        return copy(find("devices", "sn", sn));
    }

    public synchronized JsonObject consumer(String telephone) {
        return copy(find("consumers", "consumerTelephone", telephone));
    }

    public synchronized JsonObject activeLog(String activeLogId) {
        return copy(find("activeLogs", "activeLogId", activeLogId));
    }

    /** Copies of a list's entries. */
    public synchronized List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    String bucket() {
        return str(mRoot, "bucket");
    }

    JsonArray list(String name) {
        JsonArray a = mRoot.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            mRoot.add(name, a);
        }
        return a;
    }

    JsonObject find(String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : list(list)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    List<JsonObject> where(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Next numeric id of a list: one more than the largest. */
    String nextId(String list, String key) {
        long max = 0;
        for (JsonElement e : list(list)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }
}
