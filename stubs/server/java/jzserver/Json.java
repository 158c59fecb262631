// Replacement of the app's backend (stand-in for servers that can't be had): the one JSON helper.
package jzserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Collection;

final class Json {
    static final Gson GSON = new Gson();

    private Json() {
    }

    /** Object from key/value pairs; a null value becomes "" (the app calls .equals/.length on strings). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return new JsonPrimitive("");
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** {code:"0", ...}. */
    static JsonObject ok(Object... kv) {
        JsonObject o = obj("code", "0");
        JsonObject rest = obj(kv);
        for (String k : rest.keySet()) o.add(k, rest.get(k));
        if (!o.has("message")) o.addProperty("message", "");
        return o;
    }

    /** {code:"1", message:msg}. */
    static JsonObject fail(String msg) {
        return obj("code", "1", "message", msg);
    }

    /** A field as text: "" when absent or null; numbers and booleans as written; objects as JSON. */
    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        if (e == null || e instanceof JsonNull) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("[")) {
            return new JsonParser().parse(e.getAsString()).getAsJsonArray();
        }
        return new JsonArray();
    }

    static JsonObject o(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonObject parse(String text) {
        JsonElement e = new JsonParser().parse(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
