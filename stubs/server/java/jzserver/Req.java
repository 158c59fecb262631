// Replacement of the app's backend (stand-in for servers that can't be had): one request as the handlers see it.
package jzserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String method;
    final String path;
    /** JSON body (main server, chatbots), or {} for a form body. */
    final JsonObject in;
    /** Query and form fields. */
    final Map<String, String> form = new LinkedHashMap<>();

    Req(String method, String path, String query, String body) {
        this.method = method;
        this.path = path;
        parseForm(query);
        String b = body == null ? "" : body.trim();
        JsonObject json = new JsonObject();
        if (b.startsWith("{")) {
            try {
                json = Json.parse(b);
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        } else {
            parseForm(b);
        }
        in = json;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A field of the JSON body, else of the form/query; "" when absent or null. */
    String s(String k) {
        if (in.has(k)) return Json.s(in, k);
        String v = form.get(k);
        return v == null ? "" : v;
    }

    boolean has(String k) {
        return in.has(k) || form.containsKey(k);
    }

    int i(String k, int def) {
        try {
            return (int) Double.parseDouble(s(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    JsonArray arr(String k) {
        return Json.a(in, k);
    }

    /** The identity-code service's form field `jsonreq`, parsed. */
    JsonObject jsonreq() {
        String v = form.get("jsonreq");
        if (v == null || !v.trim().startsWith("{")) return in;
        return Json.parse(v);
    }
}
