// Stands in for the cloud service's request handling: one call to /fan-api/api/..., its arguments (query
// parameters and JSON body together) and the JSON envelope {code,msg,data} it answers with.
package stub.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: path (after "/fan-api/api/"), arguments, the caller, and the reply being built. */
public class Call {
    public final String path;
    /** Query parameters, then the fields of a JSON object body (the body wins on a clash). */
    public final Map<String, JsonElement> args;
    /** The body when it is a JSON array (e.g. "[12]"), else null. */
    public final JsonArray arrayBody;
    /** The caller, or null when the token is empty or unknown. */
    public final State.User user;
    public final State state;

    int code = 200;
    String msg = "success";
    Object data;

    Call(String path, Map<String, JsonElement> args, JsonArray arrayBody, State.User user, State state) {
        this.path = path;
        this.args = args;
        this.arrayBody = arrayBody;
        this.user = user;
        this.state = state;
    }

    // ---- reading arguments ----

    public String str(String... names) {
        for (String n : names) {
            JsonElement e = args.get(n);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    public long lng(String name, long def) {
        String s = str(name);
        try {
            return s == null || s.isEmpty() ? def : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int integer(String name, int def) {
        return (int) lng(name, def);
    }

    /** A list of ids: a JSON array field, or a comma-separated string. */
    public List<Long> longs(String name) {
        List<Long> list = new ArrayList<>();
        JsonElement e = args.get(name);
        if (e == null || e.isJsonNull()) {
            return list;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                list.add(x.getAsLong());
            }
        } else {
            for (String s : e.getAsString().split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(Long.parseLong(s.trim()));
                }
            }
        }
        return list;
    }

    /** The last path segment as a number, for paths like "device/12". */
    public long pathId() {
        String last = path.substring(path.lastIndexOf('/') + 1);
        try {
            return Long.parseLong(last);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- answering ----

    /** Success with data. */
    public void ok(Object data) {
        this.code = 200;
        this.msg = "success";
        this.data = data;
    }

    /** An error code with a message and no data. */
    public void fail(int code, String msg) {
        this.code = code;
        this.msg = msg;
        this.data = null;
    }

    /** Builds a JSON object from name/value pairs, in order. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    Map<String, Object> envelope() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, JsonElement> merge(Map<String, String> query, JsonObject body) {
        Map<String, JsonElement> m = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : query.entrySet()) {
            m.put(e.getKey(), new com.google.gson.JsonPrimitive(e.getValue()));
        }
        if (body != null) {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                m.put(e.getKey(), e.getValue());
            }
        }
        return m;
    }
}
