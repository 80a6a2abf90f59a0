// Local replacement for the lives search server (GRS route hiLivesServices/HILIVES_SEARCH_URL): the
// search box's hot words (/searchservice/hotQuery, HotSearchRsp) and the parcel tracking query
// (/searchservice/postQuery, ExpressQueryContentRsp), answered from stubs/server/data/lives/words.json
// and express.json; the phone's global search (/desksearch/query, DeskSearchRsp: a JSON array of
// suggestions), the services of services.json that the typed words find, with one icon for all.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.imageio.ImageIO;

import localserver.LocalServer.Answer;
import localserver.LocalServer.Request;

/**
 * install mounts answer under PREFIX, a separate handler for the icon path, and the GRS route, so
 * the route's base plus PREFIX reaches both handlers. answer chooses by request path and sends any
 * other path to notFound; the data files are read again on each request. The desk search splits
 * the trimmed, lower-cased query on whitespace, keeps a service only when every word occurs in its
 * titles or keywords, and points every row at the icon URL built from the request's Host header,
 * an icon that is drawn afresh for each request.
 */
final class LivesSearchServer {
    static final String PREFIX = "/search";

    /** The path of the suggestions' icon under PREFIX. */
    private static final String ICON = "/desksearch/icon.png";

    private LivesSearchServer() {
    }

    static void install(HttpServer server, String base) {
        LocalServer.context(server, PREFIX, LivesSearchServer::answer);
        server.createContext(PREFIX + ICON, LivesSearchServer::icon);
        LocalServer.route("hiLivesServices", "HILIVES_SEARCH_URL", base + PREFIX);
    }

    static Answer answer(Request request) {
        JSONObject body = request.json();
        if (request.path.equals("/searchservice/hotQuery")) {
            return Answer.json(hotQuery(LivesServer.lang(body)));
        } else if (request.path.equals("/searchservice/postQuery")) {
            return Answer.json(postQuery(body.getString("postid"), LivesServer.lang(body)));
        } else if (request.path.equals("/desksearch/query")) {
            return Answer.json(deskSearch(body.getString("wd"), LivesServer.lang(body),
                "http://" + request.headers.get("Host") + PREFIX + ICON));
        }
        return Answer.notFound();
    }

    private static JSONObject hotQuery(String lang) {
        JSONObject hot = LocalServer.data("lives/words.json").getJSONObject("hot");
        JSONArray list = new JSONArray();
        for (Object item : hot.getJSONArray("words")) {
            JSONObject word = new JSONObject(true);
            word.put("name", LivesServer.text(item, lang));
            list.add(word);
        }
        JSONObject query = new JSONObject(true);
        query.put("title", LivesServer.text(hot.get("title"), lang));
        query.put("list_hot_query", list);
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("hot_query", query);
        return answer;
    }

    /** The parcel with the number asked for and its traces, newest first; none for an unknown number. */
    private static JSONObject postQuery(String number, String lang) {
        long started = System.currentTimeMillis();
        JSONObject answer = LocalServer.result("200", "success");
        JSONObject express = LocalServer.data("lives/express.json");
        for (Object item : express.getJSONArray("parcels")) {
            JSONObject parcel = (JSONObject) item;
            if (!parcel.getString("bill_code").equals(number)) {
                continue;
            }
            JSONObject carrier = express.getJSONObject("carriers").getJSONObject(parcel.getString("carrier_code"));
            JSONObject order = new JSONObject(true);
            order.put("bill_code", number);
            order.put("carrier_code", parcel.getString("carrier_code"));
            order.put("carrier_name", LivesServer.text(carrier.get("name"), lang));
            order.put("status", parcel.getString("status"));
            JSONArray traces = new JSONArray();
            JSONArray given = parcel.getJSONArray("traces");
            for (int i = given.size() - 1; i >= 0; i--) {
                JSONObject trace = given.getJSONObject(i);
                JSONObject detail = new JSONObject(true);
                detail.put("content", LivesServer.text(trace.get("content"), lang));
                detail.put("time", trace.getString("time"));
                traces.add(detail);
            }
            answer.put("order", order);
            answer.put("gtex_traces", traces);
        }
        answer.put("costTime", System.currentTimeMillis() - started);
        return answer;
    }

    /**
     * The global search's suggestions: the services whose title (in either language) or keywords hold
     * every word typed, each opening the app's search for that service; the row type names the
     * services' provider (GlobalSearch1).
     */
    private static JSONArray deskSearch(String wd, String lang, String icon) {
        JSONArray suggestions = new JSONArray();
        String[] words = wd == null ? new String[0] : wd.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) {
            return suggestions;
        }
        for (Object item : LocalServer.data("lives/services.json").getJSONArray("services")) {
            JSONObject service = (JSONObject) item;
            String names = (service.getJSONObject("title").values() + " " + service.getJSONArray("keywords"))
                .toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= names.contains(word);
            }
            if (!all) {
                continue;
            }
            String title = LivesServer.text(service.get("title"), lang);
            JSONObject row = new JSONObject(true);
            row.put("_ID", String.valueOf(suggestions.size() + 1));
            row.put("suggest_COLUMN_TEXT_1", title);
            row.put("suggest_COLUMN_ICON_1", icon);
            row.put("suggest_COLUMN_INTENT_DATA",
                "hilives://3/17?keyWords=" + URLEncoder.encode(title, StandardCharsets.UTF_8).replace("+", "%20"));
            row.put("suggest_COLUMN_INTENT_DATA_ID", service.getString("id"));
            row.put("suggest_COLUMN_QUERY", wd.trim());
            row.put("suggest_COLUM_TYPE", "com.huawei.lives.provider.GlobalSearch1");
            suggestions.add(row);
        }
        return suggestions;
    }

    /** The suggestions' icon: a plain blue 48 x 48 PNG. */
    private static void icon(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, 0xFF0A59F7);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        System.out.println("[server] " + exchange.getRequestMethod() + " " + PREFIX + ICON + " -> 200");
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
