// Local replacement for the service-account (HBM) server that the HBM kit of the HMS Core stand-in
// (stubs/java/hmscore) asks: per HUAWEI ID, whether the user agreed to service accounts and which
// service accounts the user follows, and the service notices of those accounts. POST /hbm/agreement,
// /hbm/relation and /hbm/message carry the user's id ("account") and the kit's request; the answer is
// the kit's answer (code, content), computed from the request, data/hbm/users.json (each user's state
// at the start), the service accounts of data/lives/materials.json and the notices that each account
// sends (data/hbm/notices.json). Follows and agreements that the app changes are kept while the server runs.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import localserver.LocalServer.Answer;
import localserver.LocalServer.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class HbmServer {
    static final String PREFIX = "/hbm";

    /** Each user's state (agreed, follows), once asked for. */
    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();

    private HbmServer() {
    }

    static void install(HttpServer server, String base) {
        LocalServer.context(server, PREFIX, HbmServer::answer);
        System.setProperty("hbm.server.url", base + PREFIX);
    }

    static Answer answer(Request request) {
        JSONObject body = request.json();
        JSONObject user = user(body.getString("account"));
        JSONObject kitRequest = body.getJSONObject("request");
        String type = kitRequest == null ? null : kitRequest.getString("type");
        JSONObject params = kitRequest == null || kitRequest.getJSONObject("params") == null
            ? new JSONObject() : kitRequest.getJSONObject("params");
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        synchronized (user) {
            if (request.path.equals("/agreement") && "agreement_enable".equals(type)) {
                user.put("agreed", true);
            } else if (request.path.equals("/agreement") && "agreement_state".equals(type)) {
                answer.put("content", String.valueOf(user.getBooleanValue("agreed")));
            } else if (request.path.equals("/agreement") && "agreement_state_v2".equals(type)) {
                JSONObject state = new JSONObject();
                state.put("agreed", user.getBooleanValue("agreed"));
                state.put("state", user.getBooleanValue("agreed") ? 1 : 0);
                answer.put("state", state.toJSONString());
            } else if (!request.path.equals("/agreement") && !user.getBooleanValue("agreed")) {
                // service accounts are the user's only after agreeing to them
                return Answer.json(failure(1000, "service-account agreement not agreed"));
            } else if (request.path.equals("/relation") && "relation_followed_list".equals(type)) {
                JSONArray list = new JSONArray();
                for (Object pubId : user.getJSONArray("follows")) {
                    JSONObject pub = serviceAccount((String) pubId, body.getString("lang"));
                    if (pub != null && (params.getIntValue("size") <= 0 || list.size() < params.getIntValue("size"))) {
                        list.add(pub);
                    }
                }
                answer.put("content", list.toJSONString());
            } else if (request.path.equals("/relation") && "relation_modify".equals(type)) {
                String pubId = params.getString("pubId");
                if (serviceAccount(pubId, "en") == null) {
                    return Answer.json(failure(1, "no service account " + pubId));
                }
                user.getJSONArray("follows").remove(pubId);
                if (params.getBooleanValue("follow")) {
                    user.getJSONArray("follows").add(pubId);
                }
            } else if (request.path.equals("/message") && "message_srv_list".equals(type)) {
                answer.put("content", notices(user.getJSONArray("follows"), params.getIntValue("limitCount"),
                    body.getString("lang")).toJSONString());
            } else {
                return Answer.json(failure(1, "not a request of " + request.path.substring(1) + ": " + type));
            }
        }
        return Answer.json(answer);
    }

    /** The service accounts that a user (a HUAWEI ID's id) follows, in the order followed. */
    static List<String> follows(String account) {
        JSONObject user = user(account);
        synchronized (user) {
            return new ArrayList<>(user.getJSONArray("follows").toJavaList(String.class));
        }
    }

    private static JSONObject user(String account) {
        String id = account == null ? "" : account;
        return USERS.computeIfAbsent(id, key -> {
            JSONObject start = LocalServer.data("hbm/users.json").getJSONObject("users").getJSONObject(key);
            JSONObject user = new JSONObject();
            user.put("agreed", start != null && start.getBooleanValue("agreed"));
            user.put("follows", start == null ? new JSONArray() : new JSONArray(start.getJSONArray("follows")));
            return user;
        });
    }

    /**
     * A service account as the kit's PubData: from the material that is the account itself (its itemId is its
     * pubId), else from the first material of the account (a card of an account that has no material of its own).
     */
    private static JSONObject serviceAccount(String pubId, String lang) {
        JSONObject account = null;
        for (Object item : LocalServer.data("lives/materials.json").getJSONArray("materials")) {
            JSONObject material = (JSONObject) item;
            if (pubId != null && pubId.equals(material.getString("pubId"))
                    && (account == null || pubId.equals(material.getString("itemId")))) {
                account = material;
            }
        }
        if (account == null) {
            return null;
        }
        JSONObject pub = new JSONObject(true);
        pub.put("pubId", pubId);
        pub.put("name", LivesServer.text(account.get("pubName"), lang == null ? "en" : lang));
        pub.put("logoUrl", account.containsKey("pubLogoUrl") ? account.getString("pubLogoUrl")
            : account.getString("url") + "/logo.png");
        return pub;
    }

    /**
     * The service notices of the followed accounts as the kit's SrvMsgCards: the newest first, at most
     * limit of them (all with a limit of 0), how many there are in all and how many are still in process.
     */
    private static JSONObject notices(JSONArray follows, int limit, String asked) {
        String lang = asked == null ? "en" : asked;
        List<JSONObject> sent = new ArrayList<>();
        int processing = 0;
        for (Object item : LocalServer.data("hbm/notices.json").getJSONArray("notices")) {
            JSONObject notice = (JSONObject) item;
            JSONObject pub = follows.contains(notice.getString("pubId"))
                ? serviceAccount(notice.getString("pubId"), lang) : null;
            if (pub != null) {
                sent.add(notice(notice, pub, lang));
                processing += notice.getBooleanValue("processing") ? 1 : 0;
            }
        }
        sent.sort((left, right) -> Long.compare(right.getLongValue("sendTime"), left.getLongValue("sendTime")));
        JSONObject cards = new JSONObject(true);
        cards.put("srvMsgDataList", limit > 0 && sent.size() > limit ? sent.subList(0, limit) : sent);
        cards.put("sizeInAll", sent.size());
        cards.put("sizeInProcessing", processing);
        return cards;
    }

    /** A notice of the data as the kit's SrvMsgData of a service notice (frame type 10004), its card as content. */
    private static JSONObject notice(JSONObject notice, JSONObject pub, String lang) {
        JSONObject card = new JSONObject(true);
        card.put("serviceTitle", LivesServer.text(notice.get("title"), lang));
        card.put("serviceImgUrl", notice.getString("img"));
        card.put("serviceSummary", LivesServer.text(notice.get("summary"), lang));
        JSONObject status = new JSONObject(true);
        status.put("tag", LivesServer.text(notice.get("tag"), lang));
        status.put("status", LivesServer.text(notice.get("status"), lang));
        card.put("serviceStatus", status);
        JSONArray buttons = new JSONArray();
        for (Object item : notice.getJSONArray("buttons")) {
            JSONObject button = new JSONObject(true);
            button.put("name", LivesServer.text(((JSONObject) item).get("name"), lang));
            button.put("url", ((JSONObject) item).getString("url"));
            button.put("type", ((JSONObject) item).getIntValue("type"));
            buttons.add(button);
        }
        card.put("buttonList", buttons);
        JSONObject message = new JSONObject(true);
        message.put("msgId", notice.getString("msgId"));
        message.put("serviceId", notice.getString("serviceId"));
        message.put("pubId", pub.getString("pubId"));
        message.put("pubName", pub.getString("name"));
        message.put("pubLogoUrl", pub.getString("logoUrl"));
        message.put("sendTime", notice.getLongValue("sendTime"));
        message.put("frameServiceType", 10004);
        message.put("content", card.toJSONString());
        return message;
    }

    private static JSONObject failure(int code, String reason) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("reason", reason);
        return answer;
    }
}
