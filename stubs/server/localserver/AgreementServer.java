// Local replacement for the agreement service (TMS; GRS routes com.huawei.cloud.agreementservice/
// COMMONAPI and ROOT) that the start path asks: the latest version of each agreement (POST
// COMMONAPI/user/getVersion, a JSON body) and a user's sign records (POST ROOT, a form body whose
// nsp_svc names the method: as.user.query or as.user.sign, with access_token and request=<JSON>).
// The ride module sends the same methods under /agreementservice/... of the same routes. Success is
// code "0" (errorCode 0 for the ride's beans). It also serves the agreement pages that the app's
// policy page opens (GRS route hiLivesServices/AGREEMENT_PROTOCOL_URL + e.g.
// "hilives/privacy-statement.htm?...", GET, HTML). The agreements' latest versions and the pages'
// texts are in stubs/server/data/lives/agreements.json; the signs are kept, per access token, while
// the server runs.
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import localserver.LocalServer.Answer;
import localserver.LocalServer.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AgreementServer {
    static final String PREFIX = "/agreement";

    private static final String PAGES = "/pages/";

    private static final String SERVICE = "com.huawei.cloud.agreementservice";

    /** The version signed (negative: declined), by access token and agreement type. */
    private static final Map<String, Long> SIGNS = new ConcurrentHashMap<>();

    private AgreementServer() {
    }

    static void install(HttpServer server, String base) {
        LocalServer.context(server, PREFIX, AgreementServer::answer);
        LocalServer.route(SERVICE, "COMMONAPI", base + PREFIX);
        LocalServer.route(SERVICE, "ROOT", base + PREFIX);
        LocalServer.route("hiLivesServices", "AGREEMENT_PROTOCOL_URL", base + PREFIX + PAGES);
    }

    static Answer answer(Request request) {
        if ("GET".equals(request.method) && request.path.startsWith(PAGES)) {
            return page(request.path.substring(PAGES.length()), request.query.getOrDefault("language", ""));
        }
        Map<String, String> form = request.form();
        if (form.containsKey("nsp_svc")) {
            JSONObject call = JSON.parseObject(form.get("request"));
            String token = form.getOrDefault("access_token", "");
            switch (form.get("nsp_svc")) {
                case "as.user.query":
                    return Answer.json(query(token, call));
                case "as.user.sign":
                    return Answer.json(sign(token, call));
                default:
                    return Answer.json(failure("unknown method " + form.get("nsp_svc")));
            }
        }
        if (request.path.endsWith("/user/getVersion")) {
            return Answer.json(versions(request.json()));
        }
        return Answer.notFound();
    }

    /** An agreement page (e.g. "hilives/terms.htm") as HTML, in the language asked for (language=zh-CN: Chinese). */
    private static Answer page(String name, String language) {
        JSONObject page = LocalServer.data("lives/agreements.json").getJSONObject("pages")
            .getJSONObject(name.replaceFirst("\\.htm$", ""));
        if (page == null) {
            return new Answer(404, "");
        }
        String lang = language.toLowerCase(java.util.Locale.ROOT).startsWith("zh") ? "zh" : "en";
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
            .append(LivesServer.text(page.get("title"), lang)).append("</title></head><body><h1>")
            .append(LivesServer.text(page.get("title"), lang)).append("</h1>");
        for (Object paragraph : page.getJSONArray("text")) {
            html.append("<p>").append(LivesServer.text(paragraph, lang)).append("</p>");
        }
        return new Answer(200, html.append("</body></html>").toString(), "text/html;charset=UTF-8");
    }

    private static JSONObject success() {
        JSONObject answer = new JSONObject(true);
        answer.put("code", "0");
        answer.put("errorCode", 0);
        answer.put("msg", "success");
        return answer;
    }

    private static JSONObject failure(String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", "10001");
        answer.put("errorCode", 10001);
        answer.put("msg", message);
        answer.put("errorMessage", message);
        return answer;
    }

    /** The latest version of an agreement type, 0 when the data has none. */
    private static long latest(int agrType) {
        for (Object item : LocalServer.data("lives/agreements.json").getJSONArray("agreements")) {
            JSONObject agreement = (JSONObject) item;
            if (agreement.getIntValue("agrType") == agrType) {
                return agreement.getLongValue("latestVersion");
            }
        }
        return 0;
    }

    private static JSONObject version(JSONObject info) {
        long latest = latest(info.getIntValue("agrType"));
        JSONObject version = new JSONObject(true);
        version.put("agrType", info.getIntValue("agrType"));
        version.put("country", info.getString("country"));
        version.put("branchId", info.getIntValue("branchId"));
        version.put("latestVersion", latest);
        version.put("newestVersion", latest);
        version.put("matchedVersion", latest);
        return version;
    }

    /** getVersion: the latest version of each agreement asked for (agrInfo[]). */
    private static JSONObject versions(JSONObject body) {
        JSONArray infos = new JSONArray();
        JSONArray asked = body.getJSONArray("agrInfo");
        for (int i = 0; asked != null && i < asked.size(); i++) {
            infos.add(version(asked.getJSONObject(i)));
        }
        JSONObject answer = success();
        answer.put("versionInfo", infos);
        return answer;
    }

    /** as.user.query: the user's sign record of each agreement asked for, and (obtainVersion) the latest versions. */
    private static JSONObject query(String token, JSONObject call) {
        if (token.isEmpty()) {
            return failure("access token missing");
        }
        JSONArray signs = new JSONArray();
        JSONArray versions = new JSONArray();
        JSONArray asked = call.getJSONArray("agrInfo");
        for (int i = 0; asked != null && i < asked.size(); i++) {
            JSONObject info = asked.getJSONObject(i);
            JSONObject version = version(info);
            long signed = SIGNS.getOrDefault(token + "/" + info.getIntValue("agrType"), 0L);
            JSONObject sign = new JSONObject(true);
            sign.put("agrType", info.getIntValue("agrType"));
            sign.put("country", info.getString("country"));
            sign.put("branchId", info.getIntValue("branchId"));
            sign.put("isAgree", signed > 0);
            sign.put("version", Math.abs(signed));
            sign.put("latestVersion", version.getLongValue("latestVersion"));
            sign.put("newestVersion", version.getLongValue("latestVersion"));
            sign.put("needSign", signed <= 0 || signed < version.getLongValue("latestVersion"));
            signs.add(sign);
            versions.add(version);
        }
        JSONObject answer = success();
        answer.put("signInfo", signs);
        if (call.getBooleanValue("obtainVersion")) {
            answer.put("versionInfo", versions);
        }
        return answer;
    }

    /** as.user.sign: records each agreement of signInfo[] as agreed (agree / isAgree) or declined, at its latest version. */
    private static JSONObject sign(String token, JSONObject call) {
        if (token.isEmpty()) {
            return failure("access token missing");
        }
        JSONArray infos = call.getJSONArray("signInfo");
        for (int i = 0; infos != null && i < infos.size(); i++) {
            JSONObject info = infos.getJSONObject(i);
            long latest = Math.max(1, latest(info.getIntValue("agrType")));
            boolean agree = info.containsKey("isAgree") ? info.getBooleanValue("isAgree") : info.getBooleanValue("agree");
            SIGNS.put(token + "/" + info.getIntValue("agrType"), agree ? latest : -latest);
        }
        return success();
    }
}
