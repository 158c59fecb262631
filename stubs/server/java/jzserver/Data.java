// Replacement of the app's backend (stand-in for servers that can't be had): loading the data the
// app only reads (stubs/server/data.json or the file the setting jz.server.data names).
package jzserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

final class Data {
    final JsonObject root;

    private Data(JsonObject root) {
        this.root = root;
    }

    static Data load(Path file) throws IOException {
        if (file == null) {
            String p = System.getProperty("jz.server.data");
            file = Paths.get(p != null && !p.isEmpty() ? p : "stubs/server/data.json");
        }
        return new Data(Json.parse(new String(java.nio.file.Files.readAllBytes(file), StandardCharsets.UTF_8)));
    }

    /** The objects of a top-level array (copies, so the state may change them). */
    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.a(root, key)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    JsonObject obj(String key) {
        return Json.o(root, key);
    }

    String s(String key) {
        return Json.s(root, key);
    }
}
