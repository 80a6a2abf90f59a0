// Local replacement for the lives content server (GRS route hiLivesServices/HILIVES_CONFIG_URL): the
// tab list and each tab's page content, the common config, distributed content and search, local
// search, orders, session keys and the other /portal, /commonserver, /usercenter and /orderrouter requests that the
// app's ServiceInterface sends (POST, JSON with the common fields of ServerRequest.encode). Answers
// carry "code":"200" and the field names of the app's beans (com.huawei.live.core.http.message.*Rsp),
// computed from the request and the files in stubs/server/data/lives.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import localserver.LocalServer.Answer;
import localserver.LocalServer.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LivesServer {
    static final String PREFIX = "/lives";

    /** Session keys handed out, with the account each was given to. */
    private static final Map<String, String> SESSION_KEYS = new ConcurrentHashMap<>();

    /** Device tokens handed out (X-Device-Token of event reports), with the transaction they closed. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    /** Open transactions (getTransaction) and the public key reported for each. */
    private static final Map<String, String> TRANSACTIONS = new ConcurrentHashMap<>();

    private LivesServer() {
    }

    /** This server's address (the local server's base and PREFIX). */
    private static String base;

    static void install(HttpServer server, String base) {
        LivesServer.base = base + PREFIX;
        LocalServer.context(server, PREFIX, LivesServer::answer);
        LocalServer.route("hiLivesServices", "HILIVES_CONFIG_URL", base + PREFIX);
        LocalServer.route("hiLivesServices", "hilivesRepotrUrl", base + PREFIX);
    }

    static Answer answer(Request request) {
        String path = request.path;
        JSONObject body = request.json();
        String key = body.getString("sessionKey");
        if (key != null && !key.isEmpty() && !signedIn(body) && !path.startsWith("/usercenter/Cologin/")) {
            // a session key that this server did not hand out (or an older one): the app gets a new one and asks again
            return Answer.json(LocalServer.result("219", "session key invalid"));
        }
        if (path.startsWith("/portal/basecontent/")) {
            return Answer.json(baseContent());
        } else if (path.startsWith("/portal/newcontent/")) {
            return Answer.json(widgetContent(body));
        } else if (path.equals("/portal/distribute")) {
            return Answer.json(distribute(body));
        } else if (path.equals("/portal/activityFeeds")) {
            return Answer.json(activityFeeds(body));
        } else if (path.equals("/portal/activityFeedsRedDot")) {
            return Answer.json(redDot(body));
        } else if (path.startsWith("/commonserver/commonconfig/")) {
            return Answer.json(commonConfig());
        } else if (path.equals("/commonserver/exhibitRebateConfig")) {
            JSONObject answer = LocalServer.result("200", "success");
            answer.put("configData", LocalServer.data("lives/config.json").getJSONObject("rebate").toJSONString());
            return Answer.json(answer);
        } else if (path.startsWith("/portal/advertXf/") || path.startsWith("/portal/advert/")) {
            return Answer.json(advert(body));
        } else if (path.equals("/portal/wordRecommend")) {
            return Answer.json(wordRecommend(body));
        } else if (path.startsWith("/portal/faqs/")) {
            JSONObject answer = LocalServer.result("200", "success");
            JSONObject faq = new JSONObject();
            faq.put("faqUrl", LocalServer.data("lives/config.json").getString("faqUrl"));
            answer.put("faq", faq);
            return Answer.json(answer);
        } else if (path.equals("/portal/quickSearch")) {
            return Answer.json(Search.quickSearch(body, lang(body)));
        } else if (path.equals("/portal/pinSearch")) {
            return Answer.json(Search.pinSearch(body, lang(body)));
        } else if (path.equals("/portal/search")) {
            return Answer.json(Search.verticalSearch(body, lang(body)));
        } else if (path.equals("/portal/v2/search")) {
            return Answer.json(localSearch(body));
        } else if (path.equals("/orderrouter/order/queryForPage")) {
            return Answer.json(Orders.queryForPage(body, signedIn(body)));
        } else if (path.equals("/orderrouter/order/queryItemList")) {
            return Answer.json(Orders.itemList(lang(body)));
        } else if (path.equals("/orderrouter/order/queryOrders")) {
            return Answer.json(Orders.queryOrders(body, signedIn(body)));
        } else if (path.equals("/usercenter/activity/awards")) {
            return Answer.json(Awards.awards(body, signedIn(body), lang(body)));
        } else if (path.equals("/portal/getNearByDetailPage")) {
            return Answer.json(Nearby.detail(body, lang(body)));
        } else if (path.equals("/usercenter/activity/checkin")) {
            return Answer.json(Checkin.checkIn(account(body)));
        } else if (path.startsWith("/usercenter/rebate/")) {
            return Answer.json(Rebate.answer(path, body, account(body)));
        } else if (path.equals("/usercenter/Cologin/getSessionKey")) {
            return Answer.json(sessionKey(body));
        } else if (path.equals("/usercenter/Cologin/cologin")) {
            return Answer.json(coLogin(body));
        } else if (path.equals("/commonserver/url/check")) {
            return Answer.json(urlCheck(body));
        } else if (path.equals("/hwpub/queryById")) {
            return Answer.json(pubInfo(body.getString("pubId")));
        } else if (path.startsWith("/portal/baseService/")) {
            return Answer.json(baseService(path.substring("/portal/baseService/".length())));
        } else if (path.equals("/portal/signurl")) {
            JSONObject answer = LocalServer.result("200", "success");
            String url = body.getString("url");
            answer.put("signUrl", url == null ? null
                : url + (url.contains("?") ? "&" : "?") + "sign=" + Integer.toHexString(url.hashCode()));
            return Answer.json(answer);
        } else if (path.equals("/userapi/reportPushToken") || path.equals("/usercenter/reportEventLog")
            || path.equals("/usercenter/userConfig/recommend")) {
            // reports and a signed-in user's settings: taken, nothing to answer but the code
            return Answer.json(LocalServer.result("200", "success"));
        } else if (path.equals("/commonserver/configfileinfo")) {
            return Answer.json(configFiles(body));
        } else if (path.equals("/citylib")) {
            return Answer.json(cityLibrary());
        } else if (path.startsWith("/portal/fenceMsg/")) {
            return Answer.json(fenceMsg(body));
        } else if (path.startsWith("/auth/")) {
            return Answer.json(deviceToken(path.substring("/auth/".length()), body));
        } else if (path.startsWith("/collector/v2/")) {
            // event reports: taken only from a device that holds a token this server gave
            String token = request.headers.get("X-Device-Token");
            return Answer.json(token != null && TOKENS.containsKey(token)
                ? LocalServer.result("200", "success") : LocalServer.result("401", "device token invalid"));
        }
        return Answer.notFound();
    }

    /** "zh" for a Chinese request language (the common field lan, e.g. zh-CN), else "en". */
    static String lang(JSONObject body) {
        String lan = body.getString("lan");
        return lan != null && lan.toLowerCase(Locale.ROOT).startsWith("zh") ? "zh" : "en";
    }

    /** A text of the data files: a plain string, or an object of texts by language. */
    static String text(Object value, String lang) {
        if (value instanceof JSONObject) {
            JSONObject texts = (JSONObject) value;
            return texts.containsKey(lang) ? texts.getString(lang) : texts.getString("en");
        }
        return value == null ? null : value.toString();
    }

    /** Whether the request carries a session key that this server handed out (a signed-in user). */
    static boolean signedIn(JSONObject body) {
        String key = body.getString("sessionKey");
        return key != null && SESSION_KEYS.containsKey(key);
    }

    /** The account a request's session key was handed to, or null. */
    static String account(JSONObject body) {
        String key = body.getString("sessionKey");
        return key == null ? null : SESSION_KEYS.get(key);
    }

    private static JSONObject baseContent() {
        JSONObject data = LocalServer.data("lives/tabs.json");
        JSONArray tabs = new JSONArray();
        for (Object item : data.getJSONArray("tabs")) {
            JSONObject tab = (JSONObject) ((JSONObject) item).clone();
            // the app reads tabName as the text of a JSON object of names by language
            tab.put("tabName", tab.getJSONObject("tabName").toJSONString());
            tabs.add(tab);
        }
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("tabInfos", tabs);
        answer.put("lanReses", new JSONArray());
        answer.put("disPlayMode", data.getIntValue("disPlayMode"));
        return answer;
    }

    /** The page content of the tab asked for (tabID, else tabType): its widgets, items built from the services. */
    private static JSONObject widgetContent(JSONObject body) {
        JSONObject data = LocalServer.data("lives/pages.json");
        JSONObject pages = data.getJSONObject("pages");
        String tabId = body.getString("tabID");
        JSONArray widgets = tabId == null ? null : pages.getJSONArray(tabId);
        if (widgets == null) {
            return LocalServer.result("404", "no content for tab " + tabId + " (" + body.getString("tabType") + ")");
        }
        String lang = lang(body);
        JSONArray contents = new JSONArray();
        for (Object item : widgets) {
            contents.add(widget((JSONObject) item, lang));
        }
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("tsVersion", data.getLongValue("tsVersion"));
        answer.put("timestamp", String.valueOf(System.currentTimeMillis()));
        answer.put("lan", body.getString("lan"));
        answer.put("contents", contents);
        return answer;
    }

    private static JSONObject widget(JSONObject widget, String lang) {
        JSONObject content = new JSONObject(true);
        for (Map.Entry<String, Object> field : widget.entrySet()) {
            if (!field.getKey().equals("services") && !field.getKey().equals("title_color")
                    && !field.getKey().equals("positions")) {
                content.put(field.getKey(), text(field.getValue(), lang));
            }
        }
        content.put("widget_id", widget.getIntValue("widget_id"));
        JSONArray items = new JSONArray();
        JSONArray ids = widget.getJSONArray("services");
        if (ids != null) {
            for (Object id : ids) {
                JSONObject service = service(id.toString());
                if (service != null) {
                    JSONObject item = item(service, lang);
                    // the colour of the items' titles is the widget's
                    item.put("title_color", widget.getString("title_color"));
                    items.add(item);
                }
            }
        }
        // a widget that places distributed content names its positions (name, positionId, title) as its data
        JSONArray positions = widget.getJSONArray("positions");
        for (int i = 0; positions != null && i < positions.size(); i++) {
            JSONObject position = positions.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("name", position.getString("name"));
            item.put("positionId", position.getString("positionId"));
            item.put("title", text(position.get("title"), lang));
            items.add(item);
        }
        content.put("data", items);
        inline(widget, content, lang);
        return content;
    }

    /**
     * A widget's own items ("items": each a WidgetData, on the service that "service" names when it
     * names one), its lists kept as lists (rightskipFnlist, a shopping item's subData) and its
     * texts in the request's language.
     */
    private static void inline(JSONObject widget, JSONObject content, String lang) {
        content.remove("items");
        for (Map.Entry<String, Object> field : widget.entrySet()) {
            if (field.getValue() instanceof JSONArray && !field.getKey().equals("services")
                    && !field.getKey().equals("positions") && !field.getKey().equals("items")) {
                content.put(field.getKey(), field.getValue());
            }
        }
        JSONArray inline = widget.getJSONArray("items");
        for (int i = 0; inline != null && i < inline.size(); i++) {
            content.getJSONArray("data").add(inlineItem(inline.getJSONObject(i), lang));
        }
    }

    private static JSONObject inlineItem(JSONObject data, String lang) {
        JSONObject service = data.containsKey("service") ? service(data.getString("service")) : null;
        JSONObject item = service == null ? new JSONObject(true) : item(service, lang);
        for (Map.Entry<String, Object> field : data.entrySet()) {
            Object value = field.getValue();
            if (field.getKey().equals("service")) {
                continue;
            } else if (value instanceof JSONArray) {
                JSONArray list = new JSONArray();
                for (Object entry : (JSONArray) value) {
                    list.add(entry instanceof JSONObject && !field.getKey().endsWith("nlist")
                        ? inlineItem((JSONObject) entry, lang) : entry);
                }
                item.put(field.getKey(), list);
            } else if (value instanceof JSONObject && !((JSONObject) value).containsKey("en")) {
                item.put(field.getKey(), value);
            } else {
                item.put(field.getKey(), text(value, lang));
            }
        }
        return item;
    }

    /** A service of services.json by id or by its number (pId, as links name it), or null. */
    static JSONObject service(String id) {
        for (Object item : LocalServer.data("lives/services.json").getJSONArray("services")) {
            if (id.equals(((JSONObject) item).getString("id")) || id.equals(((JSONObject) item).getString("pId"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** A widget item (WidgetData) for a service. */
    static JSONObject item(JSONObject service, String lang) {
        JSONObject item = new JSONObject(true);
        item.put("id", service.getString("id"));
        item.put("title", text(service.get("title"), lang));
        item.put("img", service.getString("img"));
        item.put("serviceId", service.getString("srvId"));
        item.put("fnlist", service.getJSONArray("fnlist"));
        return item;
    }

    /**
     * Each impression (imps[].positionId, limit) filled with the materials placed at that position (and its card,
     * if it has one), followed by a fill for each of its child positions (materials.json "children").
     */
    private static JSONObject distribute(JSONObject body) {
        String lang = lang(body);
        JSONArray fills = new JSONArray();
        JSONArray imps = body.getJSONArray("imps");
        JSONObject tree = LocalServer.data("lives/materials.json").getJSONObject("children");
        JSONObject cards = LocalServer.data("lives/materials.json").getJSONObject("cards");
        for (int i = 0; imps != null && i < imps.size(); i++) {
            JSONObject imp = imps.getJSONObject(i);
            String position = imp.getString("positionId");
            JSONObject fill = Search.fill(position, Search.atPosition(position, lang), imp.getIntValue("limit"));
            fills.add(fill);
            // a position with a card (materials.json "cards"): its title and subtitle in the asked language
            JSONObject card = cards == null || position == null ? null : cards.getJSONObject(position);
            if (card != null) {
                JSONObject info = new JSONObject(true);
                info.put("cardId", card.getString("cardId"));
                info.put("title", text(card.get("title"), lang));
                info.put("subtitle", text(card.get("subtitle"), lang));
                fill.put("cardInfo", info);
            }
            // a position with child positions: each child's fill names its parent and its place (from 1), and the
            // parent's own fill its place ("at", from 1) among the children's materials
            JSONObject node = tree == null || position == null ? null : tree.getJSONObject(position);
            if (node != null) {
                fill.put("indexInParent", node.getLongValue("at"));
                JSONArray children = node.getJSONArray("positions");
                for (int c = 0; c < children.size(); c++) {
                    JSONObject child = Search.fill(children.getString(c),
                        Search.atPosition(children.getString(c), lang), imp.getIntValue("limit"));
                    child.put("parentPositionId", position);
                    child.put("indexInParent", c + 1L);
                    fills.add(child);
                }
            }
        }
        JSONObject data = new JSONObject();
        data.put("fillContents", fills);
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("data", data);
        return answer;
    }

    /**
     * The feed of the service accounts that the signed-in user follows (HbmServer; empty unless signed in)
     * and the recommended accounts.
     */
    private static JSONObject activityFeeds(JSONObject body) {
        String lang = lang(body);
        JSONObject data = new JSONObject();
        JSONObject feedImp = body.getJSONObject("feedImp");
        if (feedImp != null) {
            String position = feedImp.getString("positionId");
            List<JSONObject> feed = new ArrayList<>();
            if (signedIn(body)) {
                List<String> follows = HbmServer.follows(SESSION_KEYS.get(body.getString("sessionKey")));
                for (JSONObject post : Search.atPosition(position, lang)) {
                    if (follows.contains(post.getString("pubId"))) {
                        feed.add(post);
                    }
                }
            }
            data.put("feedFillContent", Search.fill(position, feed, feedImp.getIntValue("limit")));
        }
        JSONObject recImp = body.getJSONObject("recImp");
        JSONArray recs = new JSONArray();
        if (recImp != null) {
            String position = recImp.getString("positionId");
            recs.add(Search.fill(position, Search.atPosition(position, lang), recImp.getIntValue("limit")));
        }
        data.put("recFillContents", recs);
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("data", data);
        return answer;
    }

    private static JSONObject redDot(JSONObject body) {
        JSONObject answer = LocalServer.result("200", "success");
        int count = 0;
        long latest = 0;
        if (signedIn(body)) {
            long since = body.getLongValue("startTime");
            for (Object item : LocalServer.data("lives/config.json").getJSONArray("feedTimes")) {
                long time = ((Number) item).longValue();
                if (time > since) {
                    count++;
                    latest = Math.max(latest, time);
                }
            }
        }
        answer.put("totalCount", count);
        answer.put("latestTime", latest);
        answer.put("showLogoPub", new JSONArray());
        return answer;
    }

    private static JSONObject commonConfig() {
        JSONObject data = LocalServer.data("lives/config.json");
        JSONArray items = new JSONArray();
        for (Map.Entry<String, Object> item : data.getJSONObject("items").entrySet()) {
            JSONObject configItem = new JSONObject(true);
            configItem.put("itemKey", item.getKey());
            configItem.put("itemValue", String.valueOf(item.getValue()));
            items.add(configItem);
        }
        JSONObject config = new JSONObject();
        config.put("configItems", items);
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("commonConfig", config);
        return answer;
    }

    /** The adverts of the type asked for (advert_type: 0 splash, 1 dialog, 2 float button), newer than tsVersion. */
    private static JSONObject advert(JSONObject body) {
        JSONObject data = LocalServer.data("lives/adverts.json");
        String type = body.getString("advert_type");
        long version = data.getLongValue("tsVersion");
        JSONArray adverts = new JSONArray();
        if (version > body.getLongValue("tsVersion")) {
            for (Object item : data.getJSONArray("adverts")) {
                JSONObject group = (JSONObject) item;
                if (String.valueOf(group.get("advert_type")).equals(type)) {
                    adverts.add(group);
                }
            }
        }
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("tsVersion", version);
        answer.put("timestamp", String.valueOf(System.currentTimeMillis()));
        answer.put("advert", adverts);
        return answer;
    }

    private static JSONObject wordRecommend(JSONObject body) {
        String lang = lang(body);
        JSONArray words = new JSONArray();
        JSONObject positions = LocalServer.data("lives/words.json").getJSONObject("recommend");
        JSONArray list = positions.getJSONArray(body.getString("positionId"));
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject word = new JSONObject(true);
            word.put("id", String.valueOf(i + 1));
            word.put("word", text(list.get(i), lang));
            words.add(word);
        }
        JSONObject data = new JSONObject();
        data.put("keywords", words);
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("data", data);
        return answer;
    }

    /**
     * The local search (LocalSearchActivity): the shops of the cities asked for (cityIds, comma
     * separated) whose name, address or keywords hold the words (wd), nearest first when a location is
     * given (lat/lng, "0.0" without a fix), one page (start, limit) as yellow-page rows.
     */
    private static JSONObject localSearch(JSONObject body) {
        String lang = lang(body);
        java.util.Set<String> cities = new java.util.HashSet<>(java.util.Arrays.asList(
            String.valueOf(body.getString("cityIds")).split(",")));
        String[] words = String.valueOf(body.getString("wd")).trim().toLowerCase(Locale.ROOT).split("\\s+");
        double lat = body.getDoubleValue("lat");
        double lng = body.getDoubleValue("lng");
        boolean located = lat != 0 || lng != 0;
        List<JSONObject> found = new ArrayList<>();
        for (Object item : LocalServer.data("lives/shops.json").getJSONArray("shops")) {
            JSONObject shop = (JSONObject) item;
            String text = (shop.getString("name") + " " + shop.getString("address") + " "
                + shop.getString("keywords")).toLowerCase(Locale.ROOT);
            boolean all = cities.contains(shop.getString("cityId"));
            for (String word : words) {
                all &= text.contains(word);
            }
            if (!all) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", shop.getString("shopId"));
            row.put("shopId", shop.getString("shopId"));
            row.put("name", text(shop.get("name"), lang));
            row.put("address", text(shop.get("address"), lang));
            row.put("phone", shop.getString("phone"));
            row.put("rate", shop.getString("rate"));
            JSONObject point = new JSONObject(true);
            point.put("lat", shop.getString("lat"));
            point.put("lng", shop.getString("lng"));
            row.put("location", point);
            double metres = located ? metres(lat, lng, shop.getDoubleValue("lat"), shop.getDoubleValue("lng")) : 0;
            if (located) {
                row.put("distance", metres < 1000 ? Math.round(metres) + "m"
                    : String.format(Locale.ROOT, "%.1fkm", metres / 1000));
            }
            row.put("metres", metres);
            found.add(row);
        }
        found.sort(java.util.Comparator.comparingDouble(row -> row.getDoubleValue("metres")));
        found.forEach(row -> row.remove("metres"));
        int start = Math.max(0, body.getIntValue("start"));
        int limit = body.getIntValue("limit") <= 0 ? found.size() : body.getIntValue("limit");
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("rows", found.subList(Math.min(start, found.size()), Math.min(found.size(), start + limit)));
        answer.put("total", found.size());
        return answer;
    }

    /** The distance in metres between two points (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
            * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A session key for an account whose session token is given (any non-empty token). */
    private static JSONObject sessionKey(JSONObject body) {
        String account = body.getString("account");
        String token = body.getString("sessionToken");
        if (account == null || account.isEmpty() || token == null || token.isEmpty()) {
            return LocalServer.result("201", "session token missing");
        }
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("sessionKey", newSessionKey(account));
        answer.put("sessionKeyValidPeriod", 86400L);
        return answer;
    }

    /** Signs a HUAWEI ID in (cologin_uid with any non-empty cologin_token): the account's session token and key. */
    private static JSONObject coLogin(JSONObject body) {
        String uid = body.getString("cologin_uid");
        String token = body.getString("cologin_token");
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
            return LocalServer.result("221", "sign-in token missing");
        }
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("account", uid);
        answer.put("sessionToken", "st-" + Integer.toHexString((uid + token).hashCode()));
        answer.put("webToken", "wt-" + Integer.toHexString(token.hashCode()));
        answer.put("sessionKey", newSessionKey(uid));
        answer.put("sessionTokenValidPeriod", 2592000L);
        answer.put("webTokenValidPeriod", 86400L);
        answer.put("sessionKeyValidPeriod", 86400L);
        return answer;
    }

    private static String newSessionKey(String account) {
        String key = "sk-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        SESSION_KEYS.put(key, account);
        return key;
    }

    /** Each URL's check result: hwCode 0 (safe) for a host that config.json lists as safe, else 1. */
    private static JSONObject urlCheck(JSONObject body) {
        List<Object> safe = LocalServer.data("lives/config.json").getJSONArray("safeHosts");
        JSONArray results = new JSONArray();
        JSONArray urls = body.getJSONArray("urls");
        for (int i = 0; urls != null && i < urls.size(); i++) {
            String url = urls.getString(i);
            String host = java.net.URI.create(url).getHost();
            JSONObject result = new JSONObject(true);
            result.put("url", url);
            result.put("hwCode", host != null && safe.contains(host) ? 0 : 1);
            results.add(result);
        }
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("rtdResults", results);
        return answer;
    }

    /** The config files (mName, ver, url) of the modules asked for, newer than the app holds (localConfigFiles). */
    private static JSONObject configFiles(JSONObject body) {
        Map<String, String> held = new java.util.HashMap<>();
        JSONArray local = body.getJSONArray("localConfigFiles");
        for (int i = 0; local != null && i < local.size(); i++) {
            held.put(local.getJSONObject(i).getString("mName"), local.getJSONObject(i).getString("ver"));
        }
        JSONArray newer = new JSONArray();
        for (Object item : LocalServer.data("lives/config.json").getJSONArray("configFiles")) {
            JSONObject file = (JSONObject) item;
            String version = held.get(file.getString("mName"));
            if (version != null && version.compareTo(file.getString("ver")) < 0) {
                JSONObject newerFile = (JSONObject) file.clone();
                // a file of this server (a path) is fetched from it
                newerFile.put("url", file.getString("url").startsWith("/") ? base + file.getString("url") : file.getString("url"));
                newer.add(newerFile);
            }
        }
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("configFiles", newer);
        return answer;
    }

    /**
     * The device token handshake (TokenCache): getTransaction gives a transaction id and a nonce of each
     * type asked for; reportPublicKey records the device's public key for the transaction; getToken
     * gives a token for a transaction that it opened and a non-empty client signature (the signature
     * itself is not checked: the device's keys are its own, reported once per install).
     */
    private static JSONObject deviceToken(String step, JSONObject body) {
        switch (step) {
            case "getTransaction": {
                String id = "tr-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
                TRANSACTIONS.put(id, "");
                JSONArray nonces = new JSONArray();
                JSONArray types = body.getJSONArray("nonceTypes");
                for (int i = 0; types != null && i < types.size(); i++) {
                    JSONObject nonce = new JSONObject(true);
                    nonce.put("type", types.getIntValue(i));
                    nonce.put("value", Long.toHexString(Double.doubleToLongBits(Math.random())));
                    nonce.put("live", 300000L);
                    nonces.add(nonce);
                }
                JSONObject answer = LocalServer.result("200", "success");
                answer.put("transactionId", id);
                answer.put("nonces", nonces);
                return answer;
            }
            case "reportPublicKey": {
                String id = body.getString("trId");
                String key = body.getString("publicKey");
                if (id == null || !TRANSACTIONS.containsKey(id) || key == null || key.isEmpty()) {
                    return LocalServer.result("110001", "unknown transaction or no public key");
                }
                TRANSACTIONS.put(id, key);
                return LocalServer.result("200", "success");
            }
            case "getToken": {
                String id = body.getString("trId");
                String sign = body.getString("clientSign");
                if (id == null || !TRANSACTIONS.containsKey(id) || sign == null || sign.isEmpty()) {
                    return LocalServer.result("110006", "unknown transaction or no signature");
                }
                TRANSACTIONS.remove(id);
                String token = "dt-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
                TOKENS.put(token, id);
                JSONObject answer = LocalServer.result("200", "success");
                answer.put("token", token);
                answer.put("live", 86400000L);
                return answer;
            }
            default:
                return LocalServer.result("404", "no such step " + step);
        }
    }

    /** The city library file (config module CityLibraryFile): a row to add for each city of cities.json. */
    private static JSONArray cityLibrary() {
        JSONArray rows = new JSONArray();
        for (Object item : LocalServer.data("lives/cities.json").getJSONArray("cities")) {
            JSONObject city = (JSONObject) item;
            String en = text(city.get("name"), "en");
            String zh = text(city.get("name"), "zh");
            JSONObject row = new JSONObject(true);
            row.put("oprType", "ADD");
            row.put("cityid", city.getString("cityId"));
            row.put("values_EN", en);
            row.put("values_zh_rCN", zh);
            row.put("values_bo_rCN", zh);
            row.put("values_zh_rHK", zh);
            row.put("values_zh_rTW", zh);
            row.put("namePinyin", en.toLowerCase(Locale.ROOT));
            row.put("startPY", en.substring(0, 1).toUpperCase(Locale.ROOT));
            row.put("parentTag", text(city.get("province"), "en"));
            row.put("cityType", "2");
            row.put("baiduCode", "");
            rows.add(row);
        }
        return rows;
    }

    /** The messages of the geofence asked for (fenceId) from fences.json; none for an unknown fence. */
    private static JSONObject fenceMsg(JSONObject body) {
        String lang = lang(body);
        JSONArray messages = new JSONArray();
        for (Object item : LocalServer.data("lives/fences.json").getJSONArray("fences")) {
            JSONObject fence = (JSONObject) item;
            if (fence.getString("fenceId").equals(body.getString("fenceId"))) {
                JSONObject message = new JSONObject(true);
                for (Map.Entry<String, Object> field : fence.entrySet()) {
                    message.put(field.getKey(), text(field.getValue(), lang));
                }
                messages.add(message);
            }
        }
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("fenceMsg", messages);
        return answer;
    }

    /**
     * A service account (HwPub) by pubId, from the material that is the account itself (itemId = pubId): its names by
     * locale, its logo (else its page as logo address), pubState 3 (online).
     */
    private static JSONObject pubInfo(String pubId) {
        for (Object item : LocalServer.data("lives/materials.json").getJSONArray("materials")) {
            JSONObject material = (JSONObject) item;
            if (pubId != null && pubId.equals(material.getString("itemId")) && pubId.equals(material.getString("pubId"))) {
                JSONObject names = new JSONObject(true);
                names.put("zh_CN", text(material.get("pubName"), "zh"));
                names.put("en_US", text(material.get("pubName"), "en"));
                JSONObject pub = new JSONObject(true);
                pub.put("pubId", pubId);
                pub.put("disName", names);
                pub.put("logoUrl", material.containsKey("pubLogoUrl") ? material.getString("pubLogoUrl")
                    : material.getString("url") + "/logo.png");
                pub.put("pubState", 3);
                pub.put("followed", 0);
                JSONObject answer = LocalServer.result("200", "success");
                answer.put("pub", pub);
                return answer;
            }
        }
        return LocalServer.result("404", "no service account " + pubId);
    }

    /** The current fn list of the service asked for (its id ends the path). */
    private static JSONObject baseService(String id) {
        JSONObject service = service(id);
        if (service == null) {
            return LocalServer.result("404", "no service " + id);
        }
        JSONObject answer = LocalServer.result("200", "success");
        JSONArray fns = service.getJSONArray("fnlist");
        answer.put("fnList", fns);
        answer.put("fn", fns == null || fns.isEmpty() ? null : fns.get(0));
        return answer;
    }
}
