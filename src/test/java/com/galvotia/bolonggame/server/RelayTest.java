package com.galvotia.bolonggame.server;

import static org.junit.Assert.assertEquals;

import com.galvotia.bolonggame.StubServerRule;
import com.galvotia.bolonggame.utils.HashEncoder;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.ServerConfig;
import com.galvotia.bolonggame.utils.StringUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.Socket;

import stubserver.Passwords;
import stubserver.User;

/** Two socket clients speaking the app's frames: the login answers and relaying a packet. */
@RunWith(RobolectricTestRunner.class)
public class RelayTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void relaysToTheAddressedUserAndAnswers2001WhenOffline() throws Exception {
        User a = server.state().addUser("13800000001", Passwords.base64("pw-a"));
        User b = server.state().addUser("13800000002", Passwords.base64("pw-b"));
        try (Socket sa = new Socket(ServerConfig.serverIp, 7273)) {
            Socket sb = new Socket(ServerConfig.serverIp, 7273);
            assertEquals(200, login(sa, a.mobile, "pw-a").getInt("status"));
            assertEquals(200, login(sb, b.mobile, "pw-b").getInt("status"));
            send(sa, 20023, new JSONObject().put("from_uid", a.uid).put("to_uid", b.uid).put("msg", StringUtils.encode("你好")));
            JSONObject got = read(sb, 20023);
            assertEquals("200", got.getString("status"));
            assertEquals("你好", StringUtils.decode(got.getString("msg")));
            assertEquals(a.uid, got.getString("from_uid"));

            // b goes offline: a's next packet to b comes back to a with 2001.
            sb.close();
            for (int i = 0; i < 250 && server.state().online(b.uid) != null; i++) {
                Thread.sleep(20);
            }
            send(sa, 20024, new JSONObject().put("from_uid", a.uid).put("to_uid", b.uid).put("num", "3"));
            JSONObject back = read(sa, 20024);
            assertEquals("2001", back.getString("status"));
            assertEquals("3", back.getString("num"));
        }
    }

    @Test
    public void loginAnswers102ForAnUnknownAccountAnd103ForASecondLogin() throws Exception {
        User a = server.state().addUser("13800000003", Passwords.base64("pw"));
        try (Socket s1 = new Socket(ServerConfig.serverIp, 7273); Socket s2 = new Socket(ServerConfig.serverIp, 7273)) {
            assertEquals(102, login(s1, "13899999999", "pw").getInt("status"));
            assertEquals(200, login(s1, a.mobile, "pw").getInt("status"));
            assertEquals(103, login(s2, a.mobile, "pw").getInt("status"));
        }
    }

    /** The login packet as PacketBuilder.buildLoginPacket makes it from the saved password. */
    private static JSONObject login(Socket socket, String account, String password) throws Exception {
        MessageBuilder mb = new MessageBuilder();
        String pwd = HashEncoder.hash(mb.build(mb.encode(password)));
        send(socket, 20000, new JSONObject().put("account", account).put("pwd", pwd).put("system", "1"));
        return read(socket, 20000);
    }

    static void send(Socket socket, int code, JSONObject body) throws Exception {
        String json = body.toString();
        byte[] frame = new byte[8 + json.length()];
        StringUtils.writeInt(frame, 0, code);
        StringUtils.writeInt(frame, 4, json.length());
        frame = StringUtils.writeString(frame, 8, json);
        socket.getOutputStream().write(frame);
    }

    static JSONObject read(Socket socket, int code) throws Exception {
        socket.setSoTimeout(5000);
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] header = new byte[8];
        in.readFully(header);
        assertEquals(code, StringUtils.readInt(header, 0));
        byte[] body = new byte[StringUtils.readInt(header, 4)];
        in.readFully(body);
        return new JSONObject(new String(body, "UTF-8"));
    }
}
