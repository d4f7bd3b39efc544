package com.galvotia.bolonggame;

import static org.junit.Assert.assertEquals;

import com.galvotia.bolonggame.utils.HashEncoder;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.ServerConfig;
import com.galvotia.bolonggame.utils.StringUtils;

import java.io.DataInputStream;
import java.net.Socket;

import org.json.JSONObject;

import stubserver.User;

/** A second client speaking the socket frames ([code][length][JSON]) for one user, logged in. */
public class Peer {
    public final Socket socket;

    public Peer(User user, String password) throws Exception {
        socket = new Socket(ServerConfig.serverIp, 7273);
        MessageBuilder mb = new MessageBuilder();
        send(20000, new JSONObject().put("account", user.mobile).put("pwd", HashEncoder.hash(mb.build(mb.encode(password)))));
        assertEquals(200, read(20000).getInt("status"));
    }

    public void send(int code, JSONObject body) throws Exception {
        String json = body.toString();
        byte[] frame = new byte[8 + json.length()];
        StringUtils.writeInt(frame, 0, code);
        StringUtils.writeInt(frame, 4, json.length());
        socket.getOutputStream().write(StringUtils.writeString(frame, 8, json));
    }

    /** The next frame with this code (others are skipped); a heartbeat first keeps the socket open. */
    public JSONObject read(int code) throws Exception {
        send(20009, new JSONObject().put("uid", ""));
        socket.setSoTimeout(15000);
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (true) {
            int got = in.readInt();
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            if (got == code) {
                return new JSONObject(new String(body, "UTF-8"));
            }
        }
    }
}
