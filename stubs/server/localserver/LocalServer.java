// Local replacement for the app's servers (minimal form: starts the HttpServer on 127.0.0.1 and
// hands it to the legacy and ride servers).
package localserver;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class LocalServer {
    private LocalServer() {
    }

    /** Starts the server on a free port of 127.0.0.1; returns its base address. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        LegacyServiceServer.install(server, base);
        RideServer.install(server, base);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return base;
    }

    public static void configure(Context app, String base) {
        LegacyServiceServer.configure(app, base);
        RideServer.configure(app, base);
    }
}
