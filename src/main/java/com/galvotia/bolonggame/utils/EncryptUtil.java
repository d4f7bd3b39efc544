package com.galvotia.bolonggame.utils;

/**
 * Encodes task reports ("seconds,task,-1") the same way MessageBuilder.build does.
 */
public class EncryptUtil {

    public String encrypt(String text) {
        return new MessageBuilder().build(text);
    }
}
