package stubserver;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in XMPP server (not a real one; written for runs and tests) on port 5222 for the app's
 * smack 3.x chat (touch.ChatService): the stream header, non-SASL login (jabber:iq:auth) checked
 * against the users in State (account, and password as the app keeps it: pref "pwd"), an empty roster, and
 * &lt;message&gt; stanzas routed to the online user they are addressed to. Nothing else.
 */
class XmppSide implements Runnable {
    private static final Pattern TAG = Pattern.compile("<(/?)([\\w:]+)[^>]*?(/?)>");
    private final GameServer server;
    private final String domain;
    private final ServerSocket listener = new ServerSocket();
    /** Bare JID (user@domain) -> its open stream. */
    private final Map<String, Stream> online = new ConcurrentHashMap<String, Stream>();

    XmppSide(GameServer server, InetAddress address, int port) throws IOException {
        this.server = server;
        this.domain = address.getHostAddress();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(address, port));
        SocketSide.daemon(this, "stubserver-xmpp").start();
    }

    public void run() {
        while (!listener.isClosed()) {
            try {
                SocketSide.daemon(new Stream(listener.accept()), "stubserver-xmpp-stream").start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    void close() {
        try {
            listener.close();
        } catch (IOException e) {
        }
        for (Stream stream : online.values()) {
            stream.close();
        }
    }

    static String attr(String xml, String name) {
        Matcher m = Pattern.compile("\\s" + name + "=[\"']([^\"']*)[\"']").matcher(xml.substring(0, xml.indexOf('>') + 1));
        return m.find() ? m.group(1) : null;
    }

    static String text(String xml, String element) {
        Matcher m = Pattern.compile("<" + element + "[^>]*>([^<]*)</" + element + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private class Stream implements Runnable {
        final Socket socket;
        OutputStream out;
        String jid;

        Stream(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String xml) throws IOException {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        public void run() {
            StringBuilder buffer = new StringBuilder();
            char[] chunk = new char[4096];
            try {
                out = socket.getOutputStream();
                Reader in = new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8);
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buffer.append(chunk, 0, n);
                    String stanza;
                    while ((stanza = next(buffer)) != null) {
                        handle(stanza);
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        /** Takes the next complete top-level element (or the stream's own open/close tag) off the buffer. */
        private String next(StringBuilder buffer) {
            Matcher m = TAG.matcher(buffer);
            int depth = 0;
            int start = -1;
            while (m.find()) {
                String name = m.group(2);
                if (start < 0) {
                    start = m.start();
                    if (name.equals("stream:stream")) {
                        String tag = buffer.substring(start, m.end());
                        buffer.delete(0, m.end());
                        return tag;
                    }
                }
                depth += m.group(1).isEmpty() ? (m.group(3).isEmpty() ? 1 : 0) : -1;
                if (depth == 0) {
                    String element = buffer.substring(start, m.end());
                    buffer.delete(0, m.end());
                    return element;
                }
            }
            return null;
        }

        private void handle(String stanza) throws IOException {
            if (stanza.startsWith("<stream:stream")) {
                send("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                        + " id='" + Integer.toHexString(System.identityHashCode(this)) + "' from='" + domain + "' version='1.0'>"
                        + "<stream:features></stream:features>");
            } else if (stanza.startsWith("</stream:stream")) {
                close();
            } else if (stanza.startsWith("<iq")) {
                iq(stanza, attr(stanza, "id"), attr(stanza, "type"));
            } else if (stanza.startsWith("<message") && jid != null) {
                String to = attr(stanza, "to");
                Stream target = to == null ? null : online.get(to.split("/")[0]);
                if (target != null) {
                    target.send(attr(stanza, "from") != null ? stanza
                            : stanza.replaceFirst("<message", "<message from=\"" + jid + "\""));
                }
            }
        }

        private void iq(String stanza, String id, String type) throws IOException {
            if (stanza.contains("jabber:iq:auth") && "get".equals(type)) {
                send("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:auth'><username>"
                        + text(stanza, "username") + "</username><password/><resource/></query></iq>");
            } else if (stanza.contains("jabber:iq:auth")) {
                String user = text(stanza, "username");
                User account = server.state.userByAccount(user);
                if (account != null && text(stanza, "password").equals(account.password)) {
                    jid = user + "@" + domain + "/" + text(stanza, "resource");
                    online.put(user + "@" + domain, this);
                    send("<iq type='result' id='" + id + "' to='" + jid + "'/>");
                } else {
                    send("<iq type='error' id='" + id + "'><error code='401' type='auth'>"
                            + "<not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
                }
            } else if (stanza.contains("jabber:iq:roster")) {
                send("<iq type='result' id='" + id + "'><query xmlns='jabber:iq:roster'/></iq>");
            } else if ("get".equals(type) || "set".equals(type)) {
                send("<iq type='error' id='" + id + "'><error code='501' type='cancel'>"
                        + "<feature-not-implemented xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
            }
        }

        void close() {
            if (jid != null) {
                online.remove(jid.split("/")[0], this);
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
