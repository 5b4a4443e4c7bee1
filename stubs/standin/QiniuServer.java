/*
 * Stands for Qiniu's upload host, where the app puts pictures with the Qiniu SDK's form upload:
 * a multipart POST with the fields token, key (optional) and file. It takes the upload tokens the
 * app's server issued (uploadToken) and answers as Qiniu does:
 * {"hash": the file's Qiniu etag, "key": the key it is stored under}, with an X-Reqid header.
 */
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class QiniuServer {
    private static final String BUCKET = "avatars";

    /** token -> the key its policy names */
    private final Map<String, String> tokens = new HashMap<>();

    /**
     * An upload token as Qiniu's server SDK makes it: "accessKey:sign:policy", the policy being
     * URL-safe Base64 JSON with the scope "bucket:key" and a deadline (seconds).
     */
    public synchronized String uploadToken(String key) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET + ":" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String token = "standin:" + UUID.randomUUID() + ":" + Base64.getUrlEncoder()
                .encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        tokens.put(token, key);
        return token;
    }

    /** Answers a form upload; status 401 for a token it did not issue, 400 without a file. */
    synchronized Answer upload(String contentType, byte[] body) {
        Map<String, byte[]> fields = multipart(contentType, body);
        String token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8) : "";
        byte[] file = fields.get("file");
        JsonObject answer = new JsonObject();
        if (!tokens.containsKey(token)) {
            answer.addProperty("error", "bad token");
            return new Answer(401, answer);
        }
        if (file == null) {
            answer.addProperty("error", "file is empty");
            return new Answer(400, answer);
        }
        String key = fields.containsKey("key") ? new String(fields.get("key"), StandardCharsets.UTF_8) : tokens.get(token);
        answer.addProperty("hash", etag(file));
        answer.addProperty("key", key);
        return new Answer(200, answer);
    }

    static class Answer {
        final int status;
        final JsonObject json;

        Answer(int status, JsonObject json) {
            this.status = status;
            this.json = json;
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> fields = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        // ISO-8859-1 keeps every byte as one char, so the file's bytes come back unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headersEnd < 0 || name < 0 || name > headersEnd) {
                continue;
            }
            String content = part.substring(headersEnd + 4, part.length() - 2);
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }

    /** Qiniu's etag of a file below 4 MB: URL-safe Base64 of 0x16 and the file's SHA-1. */
    private static String etag(byte[] file) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
            byte[] tagged = new byte[sha1.length + 1];
            tagged[0] = 0x16;
            System.arraycopy(sha1, 0, tagged, 1, sha1.length);
            return Base64.getUrlEncoder().encodeToString(tagged);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
