package com.galvotia.bolonggame.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The socket server's address. serverIp, ip and host are one setting: the system property
 * "bolonggame.server" (default 127.0.0.1).
 */
public class ServerConfig {

    public static final String serverIp = System.getProperty("bolonggame.server", "127.0.0.1");
    public static final String ip = serverIp;
    public static final String host = serverIp;

    /** The "status" field of a JSON answer, or "" when the text is not a JSON object. */
    public static String getStatus(String json) {
        try {
            return new JSONObject(json).optString("status");
        } catch (JSONException e) {
            return "";
        }
    }
}
