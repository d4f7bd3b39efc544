package com.galvotia.bolonggame.utils;

/**
 * Broadcast actions used by the settings screen.
 */
public class AppContants2 {

    /** The login-state broadcast (extra "isLoginSuccess"), as MainActivity registers it. */
    public static final String CODE_NET_RECONNECT = "com.android.qq.is_login_success";
}
