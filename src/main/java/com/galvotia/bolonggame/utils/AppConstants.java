package com.galvotia.bolonggame.utils;

/**
 * Constants shared by the screens.
 */
public class AppConstants {

    public static final String JPEG_MIME_TYPE = "image/jpeg";
    public static final String PNG_MIME_TYPE = "image/png";

    /** Broadcast action of the login reply (socket 20000), read by the login screen. */
    public static final String CODE_20000 = "com.galvotia.bolonggame.CODE_20000";

    /** Set once an incoming chat message is stored in a session; cleared when the main screen closes. */
    public static boolean enabled = false;
}
