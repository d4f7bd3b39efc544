package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One socket client. Frames both ways are [int code][int length][JSON of length bytes], ints
 * big-endian as the app's StringUtils.readInt/writeInt lay them out. Replies are ASCII JSON
 * (other characters as \\u escapes), so their byte length equals their String length.
 */
public class Conn implements Runnable {
    /** Closes a client that sent nothing (not even the 3 s heartbeat) for this long. */
    static final int IDLE_MS = 60 * 1000;

    private final GameServer server;
    private final Socket socket;
    private final DataOutputStream out;
    /** The logged-in user's uid, or null. */
    public volatile String uid;

    Conn(GameServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.out = new DataOutputStream(socket.getOutputStream());
        server.state.opened(this);
    }

    public synchronized boolean send(int code, JSONObject body) {
        byte[] json = JSON.toJSONString(body, SerializerFeature.BrowserCompatible).getBytes(StandardCharsets.UTF_8);
        try {
            out.writeInt(code);
            out.writeInt(json.length);
            out.write(json);
            out.flush();
            return true;
        } catch (IOException e) {
            close();
            return false;
        }
    }

    public void run() {
        try {
            socket.setSoTimeout(IDLE_MS);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int code = in.readInt();
                int length = in.readInt();
                if (length < 0 || length > 999999) {
                    break;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                JSONObject packet;
                try {
                    packet = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    continue;
                }
                GameServer.SocketRoute route = server.socketRoutes.get(code);
                if (route == null || packet == null) {
                    continue;
                }
                try {
                    route.handle(this, packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            close();
        }
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
        }
        server.state.closed(this);
    }
}
