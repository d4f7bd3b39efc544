package stubserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Accepts the app's socket clients and runs one Conn thread for each.
 */
class SocketSide implements Runnable {
    private final GameServer server;
    private final ServerSocket listener = new ServerSocket();

    SocketSide(GameServer server, InetAddress address, int port) throws IOException {
        this.server = server;
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(address, port));
        daemon(this, "stubserver-accept").start();
    }

    public void run() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                daemon(new Conn(server, socket), "stubserver-conn").start();
            } catch (IOException e) {
                // closed, or one failed accept
            }
        }
    }

    void close() {
        try {
            listener.close();
        } catch (IOException e) {
        }
        for (Conn conn : server.state.connections()) {
            conn.close();
        }
    }

    static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
