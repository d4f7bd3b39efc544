package com.galvotia.bolonggame.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galvotia.bolonggame.utils.HashEncoder;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.ServerConfig;
import com.galvotia.bolonggame.utils.StringUtils;

import java.io.DataInputStream;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.User;

/** What the friend tests share: the signed-in prefs, waiting on the main looper, a second client. */
class FriendTestSupport {

    static void signIn(User user) {
        Application app = RuntimeEnvironment.getApplication();
        for (String[] pref : new String[][] {{"username", user.mobile}, {"mobile", user.mobile}, {"uid", user.uid},
                {"token", user.authKey}, {"nick_name", user.info.getString("nick_name")}, {"portrait", ""}, {"status", "1"}}) {
            PrefUtils.put(app, pref[0], pref[1]);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** A 20021/20022 packet as PacketBuilder.buildFriendTextPacket lays it out. */
    static JSONObject friendPacket(User from, User to, String type) throws Exception {
        return new JSONObject().put("from_uid", from.uid).put("from_user_name", from.mobile).put("from_portrait", "")
                .put("from_nick_name", StringUtils.encode(from.info.getString("nick_name"))).put("to_uid", to.uid)
                .put("to_user_name", to.mobile).put("to_portrait", "")
                .put("to_nick_name", StringUtils.encode(to.info.getString("nick_name"))).put("type", type);
    }

    /** A second client speaking the socket frames ([code][length][JSON]) for one user. */
    static class Peer {
        final Socket socket;

        Peer(User user, String password) throws Exception {
            socket = new Socket(ServerConfig.serverIp, 7273);
            MessageBuilder mb = new MessageBuilder();
            send(20000, new JSONObject().put("account", user.mobile).put("pwd", HashEncoder.hash(mb.build(mb.encode(password)))));
            assertEquals(200, read(20000).getInt("status"));
        }

        void send(int code, JSONObject body) throws Exception {
            String json = body.toString();
            byte[] frame = new byte[8 + json.length()];
            StringUtils.writeInt(frame, 0, code);
            StringUtils.writeInt(frame, 4, json.length());
            socket.getOutputStream().write(StringUtils.writeString(frame, 8, json));
        }

        /** The next frame with this code (others are skipped). */
        JSONObject read(int code) throws Exception {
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
}
