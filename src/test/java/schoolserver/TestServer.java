package schoolserver;

/** The server stand-in, one for the test JVM, on loopback; the app's school.server setting points at it. */
public final class TestServer {
    private static SchoolServer server;

    public static synchronized SchoolServer get() {
        if (server == null) {
            server = SchoolServer.start(0);
            System.setProperty("school.server", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Starts it again on the same port, with the seed data only. */
    public static synchronized SchoolServer fresh() {
        int port = get().port();
        server.stop();
        server = SchoolServer.start(port);
        return server;
    }
}
