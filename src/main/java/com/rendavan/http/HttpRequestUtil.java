/*
 * Sends form-encoded POST requests with HttpURLConnection on the calling thread. Both public
 * methods go through post, which returns the reply body bytes or null. Each turns that null into
 * "-1"; otherwise one decodes the bytes as text and the other writes them out as hex digits.
 */
package com.rendavan.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking form POSTs for worker threads. Both return "-1" when the request fails.
 */
public class HttpRequestUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Returns the reply body as an upper-case hex string.
     */
    public static String submitPostDataWithByte(String url, Map<String, String> params, String encoding) {
        byte[] body = post(url, params, encoding);
        if (body == null) {
            return "-1";
        }
        // Two hex digits per byte; an empty body gives an empty string.
        char[] out = new char[body.length * 2];
        for (int i = 0; i < body.length; i++) {
            // High nibble, then low nibble, masked against sign extension: the byte 0xA7 (−89)
            // gives (−89 >> 4) & 0x0F = 10 → 'A' and −89 & 0x0F = 7 → '7', so "A7".
            out[i * 2] = HEX[(body[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[body[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Returns the reply body decoded with the given encoding.
     */
    public static String submitPostData(String url, Map<String, String> params, String encoding) {
        byte[] body = post(url, params, encoding);
        if (body == null) {
            return "-1";
        }
        try {
            // Decoded with the same encoding that was used for the form; an unknown encoding name
            // already fails inside post.
            return new String(body, encoding);
        } catch (Exception e) {
            return "-1";
        }
    }

    private static byte[] post(String url, Map<String, String> params, String encoding) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            // Null params send an empty body with Content-Length 0.
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // Keys and values are URL-encoded in the given charset and joined in the map's
                    // iteration order: {a=1, b=x y} becomes "a=1&b=x+y". A null key or value
                    // throws, which ends in the catch below.
                    form.append(URLEncoder.encode(e.getKey(), encoding)).append('=')
                            .append(URLEncoder.encode(e.getValue(), encoding));
                }
            }
            byte[] data = form.toString().getBytes(encoding);
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds to connect and thirty for each read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The length in bytes after encoding, not the character count.
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            // Any status other than 200, including other 2xx codes, gives null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            // Reads in 8 KB chunks until the end of the stream.
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            in.close();
            return buf.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early return for a non-200 status.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
