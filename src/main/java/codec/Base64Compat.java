package codec;

import android.util.Base64;

/**
 * Base64 of the RSA keys and values (android.util.Base64, no line breaks on encode).
 */
public class Base64Compat {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
