// Replacement of the app's backend (stand-in for servers that can't be had): the two chatbots
// (advisory /api/jzznzx/query/* and consultation /api/query/*), answering from the kinds,
// questions and answers in the data.
package jzserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ChatApi {
    private static final int MAX_MATCHES = 5;
    private final State st;

    ChatApi(State st) {
        this.st = st;
    }

    void register(Map<String, Handler> m) {
        for (String p : new String[]{"/api/jzznzx/query/", "/api/query/"}) {
            m.put(p + "kindlist", this::kinds);
            m.put(p + "questionlist", this::questions);
            m.put(p + "answer", this::answer);
        }
    }

    private JsonObject reply(Req r, String code, String text) {
        return Json.obj("Code", code, "OutputText", text, "Dialog", r.s("Dialog"), "Kind", r.s("Kind"));
    }

    private JsonObject kinds(Req r) {
        JsonArray kinds = new JsonArray();
        for (JsonObject k : st.data.list("chat")) kinds.add(Json.s(k, "kind"));
        return reply(r, "4", kinds.toString());
    }

    private JsonObject kind(String name) {
        return State.find(st.data.list("chat"), "kind", name);
    }

    /** Questions of the chosen kind: all of them when the text is the kind, else those sharing most characters with the text. */
    private JsonObject questions(Req r) {
        JsonObject kind = kind(r.s("Kind"));
        if (kind == null) return reply(r, "-2", "");
        String text = r.s("Dialog");
        List<String> hits = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (JsonElement e : Json.a(kind, "qa")) {
            String q = Json.s(e.getAsJsonObject(), "q");
            int score = text.equals(Json.s(kind, "kind")) ? 1 : shared(text, q);
            if (score < 1 || (!text.equals(Json.s(kind, "kind")) && score < Math.min(2, text.length()))) continue;
            int at = 0;
            while (at < scores.size() && scores.get(at) >= score) at++;
            hits.add(at, q);
            scores.add(at, score);
        }
        JsonArray out = new JsonArray();
        for (String q : hits.subList(0, Math.min(MAX_MATCHES, hits.size()))) out.add(q);
        return reply(r, "0", out.toString());
    }

    /** How many distinct letters (not punctuation) of the text the question contains. */
    private static int shared(String text, String question) {
        int n = 0;
        String seen = "";
        for (char c : text.toCharArray()) {
            if (!Character.isLetterOrDigit(c) || seen.indexOf(c) >= 0) continue;
            seen += c;
            if (question.indexOf(c) >= 0) n++;
        }
        return n;
    }

    private JsonObject answer(Req r) {
        List<JsonObject> kinds = st.data.list("chat");
        JsonObject chosen = kind(r.s("Kind"));
        if (chosen != null) kinds.add(0, chosen);
        for (JsonObject k : kinds) {
            for (JsonElement e : Json.a(k, "qa")) {
                if (Json.s(e.getAsJsonObject(), "q").equals(r.s("Dialog"))) return reply(r, "2", Json.s(e.getAsJsonObject(), "a"));
            }
        }
        return reply(r, "-6", "");
    }
}
