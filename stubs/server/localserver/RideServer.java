package localserver;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

public final class RideServer {
    private RideServer() {
    }

    public static void install(HttpServer server, String base) {
    }

    public static void configure(Context app, String base) {
    }
}
