// Stands in for the app's chat socket server (ws://<host>:16088/chat/<alias>_android_<registrationId>),
// which WebSocketClientService and ChatSocketClient talk to. Runs on 127.0.0.1 on a free port.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Frames to a client: a JSON array of chat beans ({"code":..,"from":..,"to":..,"data":..,...}).
 * Frames from a client: one JSON object {"code":9|1000|1001|1002,"from":alias[,"messageId":..]}.
 */
public class ChatSocketServer extends WebSocketServer {

    private static final String PATH = "/chat/";
    private static final String SEPARATOR = "_android_";

    private final Map<String, List<WebSocket>> connections = new ConcurrentHashMap<>();
    private final Map<String, List<String>> waiting = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> received = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public ChatSocketServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** Starts a server on a free port and waits until it listens. */
    public static ChatSocketServer startServer() throws InterruptedException {
        ChatSocketServer server = new ChatSocketServer();
        server.start();
        server.started.await();
        return server;
    }

    /** Value for the system property bbd.socket, e.g. ws://127.0.0.1:PORT/chat/ */
    public String address() {
        return "ws://127.0.0.1:" + getPort() + PATH;
    }

    /**
     * Sends a message (a JSON object or array as text, or any object Gson writes as one) to every
     * open connection of the alias, as one frame; an object is sent in an array of one. With no
     * open connection the frame waits and goes out when the alias connects.
     * {"code":1000} is a ping the client answers, {"code":0} makes the client disconnect and log out.
     */
    public void deliver(String alias, Object message) {
        JsonElement json = message instanceof String ? JsonParser.parseString((String) message) : new Gson().toJsonTree(message);
        String frame = json.isJsonArray() ? json.toString() : "[" + json + "]";
        synchronized (this) {
            if (!isOnline(alias)) {
                waiting.computeIfAbsent(alias, k -> new ArrayList<>()).add(frame);
                return;
            }
            for (WebSocket conn : connections.get(alias)) {
                if (conn.isOpen()) {
                    conn.send(frame);
                }
            }
        }
    }

    public void ping(String alias) {
        deliver(alias, "{\"code\":1000}");
    }

    public boolean isOnline(String alias) {
        List<WebSocket> open = connections.get(alias);
        if (open != null) {
            for (WebSocket conn : open) {
                if (conn.isOpen()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Frames the alias has sent so far (heartbeats 9, pongs 1000, read receipts 1001, acks 1002). */
    public List<JsonObject> received(String alias) {
        List<JsonObject> list = received.get(alias);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static String aliasOf(WebSocket conn) {
        return conn.getAttachment();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        int end = path.lastIndexOf(SEPARATOR);
        if (!path.startsWith(PATH) || end <= PATH.length()) {
            conn.close(1008, "bad path");
            return;
        }
        String alias = path.substring(PATH.length(), end);
        conn.setAttachment(alias);
        synchronized (this) {
            connections.computeIfAbsent(alias, k -> new CopyOnWriteArrayList<>()).add(conn);
            List<String> frames = waiting.remove(alias);
            if (frames != null) {
                for (String frame : frames) {
                    conn.send(frame);
                }
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String alias = aliasOf(conn);
        if (alias == null) {
            return;
        }
        JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
        received.computeIfAbsent(alias, k -> new CopyOnWriteArrayList<>()).add(frame);
        if (frame.has("code") && frame.get("code").getAsInt() == 9) {
            conn.send("[{\"code\":9}]");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String alias = aliasOf(conn);
        if (alias != null && connections.containsKey(alias)) {
            connections.get(alias).remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
