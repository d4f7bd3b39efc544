package com.galvotia.bolonggame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galvotia.bolonggame.activity.MainActivity;
import com.galvotia.bolonggame.socket.service.Client;
import com.galvotia.bolonggame.socket.service.ISocketResponse;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The socket frames and the login password encoding, through Client: this test plays the server
 * at ServerConfig.serverIp:7273, reads the login packet Client sends and answers with a frame
 * that Client's reader hands to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketFrameTest {

    private Client client;

    @After
    public void tearDown() {
        if (client != null) {
            client.close();
        }
        MainActivity.instance = null;
    }

    @Test
    public void loginFrameCarriesTheHashedPasswordAndTheReplyFrameReachesTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MessageBuilder mb = new MessageBuilder();
        // as LoginActivity saves them
        PrefUtils.putString(app, "pwd", mb.encode("秘密pass1"));
        PrefUtils.putString(app, "username", "13800000000");
        PrefUtils.putString(app, "status", "0");
        MainActivity.instance = Robolectric.buildActivity(MainActivity.class).get();

        final BlockingQueue<String> replies = new ArrayBlockingQueue<String>(4);
        ServerSocket server = new ServerSocket(7273, 1, InetAddress.getByName(ServerConfig.serverIp));
        try {
            client = new Client(app, new ISocketResponse() {
                public void onSocketResponse(String data) {
                }

                public void onSocketResponse(int msgId, String data) {
                    replies.add(msgId + " " + data);
                }
            });
            client.open(false);
            server.setSoTimeout(10000);
            Socket socket = server.accept();

            // [int 20000][int length][JSON], ints big-endian
            DataInputStream in = new DataInputStream(socket.getInputStream());
            assertEquals(20000, in.readInt());
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            JSONObject login = new JSONObject(new String(body, "UTF-8"));
            assertEquals("13800000000", login.getString("account"));
            assertEquals("1002013", login.getString("version"));
            // pwd = lowercase hex MD5 of Base64(Base64(UTF-8 password))
            String once = java.util.Base64.getEncoder().encodeToString("秘密pass1".getBytes("UTF-8"));
            String twice = java.util.Base64.getEncoder().encodeToString(once.getBytes("UTF-8"));
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(twice.getBytes("UTF-8"))) {
                md5.append(String.format("%02x", b));
            }
            assertEquals(md5.toString(), login.getString("pwd"));

            // a reply with Chinese text as is and user text encoded, framed by StringUtils
            String json = "{\"status\":200,\"info\":\"登录成功\",\"nick_name\":\""
                    + StringUtils.encode("小明A") + "\"}";
            byte[] frame = new byte[json.length() + 8];
            frame = StringUtils.writeInt(frame, 0, 20001);
            frame = StringUtils.writeInt(frame, 4, json.length());
            frame = StringUtils.writeString(frame, 8, json);
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();

            String reply = replies.poll(10, TimeUnit.SECONDS);
            assertNotNull(reply);
            assertTrue(reply, reply.startsWith("20001 "));
            JSONObject answer = new JSONObject(reply.substring(6));
            assertEquals("登录成功", answer.getString("info"));
            assertEquals("小明A", answer.getString("nick_name"));
            socket.close();
        } finally {
            server.close();
        }
    }
}
