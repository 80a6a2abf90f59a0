// Part of the local server: plain placeholder images for the image URLs of the served data. A data file
// names one as "${server}/art/<shape>/<RRGGBB>.png" (LocalServer.data puts the server's address in), and
// this answers it with a PNG drawn here: one solid shape (circle, square, triangle, or a wide bar for
// banners) in that colour on a light ground.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

final class Art {
    static final String PREFIX = "/art";

    private Art() {
    }

    static void install(HttpServer server) {
        server.createContext(PREFIX, Art::answer);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.substring(PREFIX.length()).replaceFirst("\\.png$", "").split("/");
        byte[] png = parts.length == 3 && parts[2].matches("[0-9A-Fa-f]{6}")
            ? draw(parts[1], new Color(Integer.parseInt(parts[2], 16))) : null;
        System.out.println("[server] GET " + path + " -> " + (png == null ? 404 : 200));
        if (png == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    /** The shape in the colour, or null for a shape this does not draw. */
    static byte[] draw(String shape, Color color) throws IOException {
        boolean wide = shape.equals("wide");
        int width = wide ? 640 : 160;
        int height = wide ? 280 : 160;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF1F3F5));
        g.fillRect(0, 0, width, height);
        g.setColor(color);
        int pad = height / 5;
        switch (shape) {
            case "circle":
                g.fillOval(pad, pad, width - 2 * pad, height - 2 * pad);
                break;
            case "square":
                g.fillRect(pad, pad, width - 2 * pad, height - 2 * pad);
                break;
            case "triangle":
                g.fillPolygon(new int[] {width / 2, width - pad, pad}, new int[] {pad, height - pad, height - pad}, 3);
                break;
            case "wide":
                g.fillRoundRect(pad, pad, width - 2 * pad, height - 2 * pad, pad, pad);
                break;
            default:
                g.dispose();
                return null;
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
