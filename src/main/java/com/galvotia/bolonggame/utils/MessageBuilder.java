package com.galvotia.bolonggame.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The protocol's reversible text encoding: Base64 (standard alphabet, padded, no line breaks)
 * of the UTF-8 bytes. Used for the saved password (encode/decode), the passwords the HTTP
 * calls send (encrypt), and scores and task reports (build).
 */
public class MessageBuilder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public String encode(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), UTF_8);
    }

    public String encrypt(String text) {
        return encode(text);
    }

    public String build(String text) {
        return encode(text);
    }
}
