package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's game server (not the real server; written for runs and tests). It keeps
 * its state in memory (State) and answers from that state and each request's own values:
 * the socket protocol on port 7273 (SocketSide, Conn), http on port 80 and https on port 443
 * (HttpSide, certificate from stubs/server.jks), all at the address of the system property
 * "bolonggame.server" (default 127.0.0.1). The app's *.example hosts reach it through stubs/hosts.
 *
 * Adding exchanges: write an area file (e.g. FriendApi.java) whose constructor takes the
 * GameServer and registers its routes with server.http("/v1/...", this::method) (a method
 * taking a Request and returning the JSON reply, see Reply) and server.socket(code,
 * this::method) (a method taking the Conn and the packet's JSON); then add one line for it in
 * register() below. Routes keep what they need in server.state.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=stubserver.GameServer
 */
public class GameServer {

    public interface HttpRoute {
        JSONObject handle(Request request) throws Exception;
    }

    public interface SocketRoute {
        void handle(Conn conn, JSONObject packet) throws Exception;
    }

    public final State state = new State();
    final Map<String, HttpRoute> httpRoutes = new ConcurrentHashMap<String, HttpRoute>();
    final Map<Integer, SocketRoute> socketRoutes = new ConcurrentHashMap<Integer, SocketRoute>();
    private SocketSide socketSide;
    private HttpSide httpSide;
    private XmppSide xmppSide;

    public GameServer() {
        register();
    }

    private void register() {
        new UserApi(this);
        new FriendApi(this);
        new AccountApi(this);
        new GameApi(this);
        new WebGameApi(this);
        new ChatApi(this);
        new RoomApi(this);
        new TopicApi(this);
        new ProfileApi(this);
        new RewardApi(this);
        new FeedbackApi(this);
    }

    public void http(String path, HttpRoute route) {
        httpRoutes.put(path, route);
    }

    public void socket(int code, SocketRoute route) {
        socketRoutes.put(code, route);
    }

    public synchronized GameServer start() throws IOException {
        InetAddress address = InetAddress.getByName(System.getProperty("bolonggame.server", "127.0.0.1"));
        socketSide = new SocketSide(this, address, 7273);
        httpSide = new HttpSide(this, address, System.getProperty("bolonggame.keystore", "stubs/server.jks"));
        xmppSide = new XmppSide(this, address, 5222);
        return this;
    }

    public synchronized void stop() {
        if (socketSide != null) {
            socketSide.close();
            socketSide = null;
        }
        if (httpSide != null) {
            httpSide.close();
            httpSide = null;
        }
        if (xmppSide != null) {
            xmppSide.close();
            xmppSide = null;
        }
    }

    public static void main(String[] args) throws Exception {
        new GameServer().start();
        System.out.println("stand-in game server on " + System.getProperty("bolonggame.server", "127.0.0.1")
                + ": socket 7273, http 80, https 443");
        Thread.currentThread().join();
    }
}
