// Replacement of the app's backend (stand-in for servers that can't be had): the files its replies
// point at (images made at start, web pages, the region file, identity-copy files, the APK
// placeholder), served under /files/.
package jzserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

final class Files {
    static final String PREFIX = "/files/";

    static final class Blob {
        final byte[] bytes;
        final String type;

        Blob(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private final String base;
    private final Map<String, Blob> store = new HashMap<>();

    Files(String base) {
        this.base = base;
        System.setProperty("java.awt.headless", "true");
    }

    Blob get(String path) {
        return store.get(path);
    }

    /** Stores a file under /files/<name> and returns its URL. */
    String put(String name, byte[] bytes, String type) {
        store.put(PREFIX + name, new Blob(bytes, type));
        return base + PREFIX + name;
    }

    String putText(String name, String text, String type) {
        return put(name, text.getBytes(StandardCharsets.UTF_8), type);
    }

    /** A simple web page. */
    String page(String name, String title, String bodyHtml) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + bodyHtml + "</body></html>";
        return putText("page/" + name + ".html", html, "text/html;charset=utf-8");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Makes the image of `id` (a solid shape on a light ground) once; returns its URL. */
    String image(String id, boolean round) {
        String name = "img/" + id + ".jpg";
        if (!store.containsKey(PREFIX + name)) {
            put(name, jpeg(id, round), "image/jpeg");
        }
        return base + PREFIX + name;
    }

    /** The same image as Base64. */
    String imageB64(String id, boolean round) {
        image(id, round);
        return Base64.getEncoder().encodeToString(store.get(PREFIX + "img/" + id + ".jpg").bytes);
    }

    private static byte[] jpeg(String id, boolean round) {
        int size = 96;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF4F1EA));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.getHSBColor((id.hashCode() & 0xFFFF) / 65535f, 0.55f, 0.85f));
        if (round) {
            g.fillOval(16, 16, size - 32, size - 32);
        } else {
            g.fillRect(14, 22, size - 28, size - 44);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
