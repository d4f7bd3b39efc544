package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * The app's password encodings (utils.MessageBuilder: Base64 of the UTF-8 bytes; utils.HashEncoder:
 * MD5 as lowercase hex). Sign-up sends encrypt(pwd) = base64(pwd), which the server stores; the
 * login packet carries hash(build(encode(pwd))) = md5(base64(base64(pwd))).
 */
public class Passwords {

    /** The login packet's pwd for a password stored as sent at sign-up. */
    public static String loginForm(String stored) {
        return md5(base64(stored == null ? "" : stored));
    }

    /** What the app sends as password for the plain text (MessageBuilder.encrypt). */
    public static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
