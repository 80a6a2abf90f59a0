// Placeholder until the local legacy life-service server (written separately) is merged: installs nothing.
package localserver;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

public final class LegacyServiceServer {
    private LegacyServiceServer() {
    }

    public static void install(HttpServer server, String base) {
    }

    public static void configure(Context app, String base) {
    }
}
