// Local replacement for the lives search server (GRS route hiLivesServices/HILIVES_SEARCH_URL): the
// search box's hot words (/searchservice/hotQuery, HotSearchRsp) and the parcel tracking query
// (/searchservice/postQuery, ExpressQueryContentRsp), answered from stubs/server/data/lives/words.json
// and express.json.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import localserver.LocalServer.Answer;
import localserver.LocalServer.Request;

final class LivesSearchServer {
    static final String PREFIX = "/search";

    private LivesSearchServer() {
    }

    static void install(HttpServer server, String base) {
        LocalServer.context(server, PREFIX, LivesSearchServer::answer);
        LocalServer.route("hiLivesServices", "HILIVES_SEARCH_URL", base + PREFIX);
    }

    static Answer answer(Request request) {
        JSONObject body = request.json();
        if (request.path.equals("/searchservice/hotQuery")) {
            return Answer.json(hotQuery(LivesServer.lang(body)));
        } else if (request.path.equals("/searchservice/postQuery")) {
            return Answer.json(postQuery(body.getString("postid"), LivesServer.lang(body)));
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
}
