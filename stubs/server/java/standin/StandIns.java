// Starts the stand-ins for the app's backend (ServerStandIn) and chat socket (ChatSocketServer) on this
// machine and points the app at them through the system properties bbd.server and bbd.socket.
package standin;

public final class StandIns {

    public final ServerStandIn server;
    public final ChatSocketServer socket;

    private StandIns(ServerStandIn server, ChatSocketServer socket) {
        this.server = server;
        this.socket = socket;
    }

    /** Both servers on free ports, fresh state; sets bbd.server and bbd.socket. */
    public static StandIns start() throws Exception {
        ServerStandIn server = ServerStandIn.start();
        ChatSocketServer socket = ChatSocketServer.startServer();
        server.setSocket(socket);
        System.setProperty("bbd.server", server.url());
        System.setProperty("bbd.socket", socket.address());
        return new StandIns(server, socket);
    }

    public void stop() throws InterruptedException {
        server.stop();
        socket.stop();
        System.clearProperty("bbd.server");
        System.clearProperty("bbd.socket");
    }
}
