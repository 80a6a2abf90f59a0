// Part of the local lives content server (LivesServer): the nearby detail page of a shop
// (/portal/getNearByDetailPage). The shop is one of stubs/server/data/lives/shops.json, by the request's
// itemId; its opening hours, price, labels, deals and reviews come from data/lives/nearby.json, whether
// it is open now from its hours, and its recommendations are the other shops of its city, nearest first.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Nearby {
    /** The recommendations given at most. */
    private static final int RECOMMENDED = 3;

    private Nearby() {
    }

    /** The detail (NearByDetailRsp) of the shop asked for (itemId), or code 404 for an unknown item. */
    static JSONObject detail(JSONObject body, String lang) {
        String itemId = body.getString("itemId");
        List<JSONObject> shops = new ArrayList<>();
        JSONObject shop = null;
        for (Object item : LocalServer.data("lives/shops.json").getJSONArray("shops")) {
            shops.add((JSONObject) item);
            if (((JSONObject) item).getString("shopId").equals(itemId)) {
                shop = (JSONObject) item;
            }
        }
        if (shop == null) {
            return LocalServer.result("404", "no nearby item " + itemId);
        }
        JSONObject data = LocalServer.data("lives/nearby.json");
        JSONObject extra = data.getJSONObject("details").getJSONObject(itemId);
        extra = extra == null ? new JSONObject() : extra;
        JSONObject detail = new JSONObject(true);
        detail.put("subtitle", LivesServer.text(shop.get("name"), lang));
        detail.put("title", LivesServer.text(shop.get("name"), lang));
        detail.put("address", LivesServer.text(shop.get("address"), lang));
        detail.put("score", shop.getString("rate"));
        detail.put("latitude", shop.getString("lat"));
        detail.put("longitude", shop.getString("lng"));
        detail.put("locationSystem", "GCJ02");
        detail.put("cpId", data.getString("cpId"));
        detail.put("cpName", LivesServer.text(data.get("cpName"), lang));
        detail.put("price", extra.getString("price"));
        String hours = extra.getString("openHours");
        if (hours != null) {
            detail.put("openHours", hours);
            detail.put("openStatus", open(hours, data.getString("zone")) ? "1" : "0");
        }
        JSONArray labels = new JSONArray();
        for (Object label : extra.getJSONArray("labels") == null ? new JSONArray() : extra.getJSONArray("labels")) {
            labels.add(LivesServer.text(label, lang));
        }
        detail.put("label", labels);
        JSONObject contents = new JSONObject(true);
        contents.put("preContents", texts(extra.getJSONArray("deals"), lang));
        contents.put("recContents", recommended(shop, shops, data.getJSONObject("details"), lang));
        contents.put("reviews", texts(extra.getJSONArray("reviews"), lang));
        detail.put("body", contents);
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("data", detail);
        return answer;
    }

    /** Whether the time now in the zone lies within the hours ("10:00-22:00"; past midnight when the end is earlier). */
    private static boolean open(String hours, String zone) {
        String[] span = hours.split("-");
        LocalTime from = LocalTime.parse(span[0].trim());
        LocalTime to = LocalTime.parse(span[1].trim());
        LocalTime now = LocalTime.now(ZoneId.of(zone));
        return from.isBefore(to) ? !now.isBefore(from) && now.isBefore(to) : !now.isBefore(from) || now.isBefore(to);
    }

    /** The other shops of the shop's city, nearest first, as recommendation items. */
    private static JSONArray recommended(JSONObject shop, List<JSONObject> shops, JSONObject details, String lang) {
        List<JSONObject> others = new ArrayList<>();
        for (JSONObject other : shops) {
            if (other != shop && other.getString("cityId").equals(shop.getString("cityId"))) {
                others.add(other);
            }
        }
        others.sort(Comparator.comparingDouble(other -> Math.hypot(other.getDoubleValue("lat") - shop.getDoubleValue("lat"),
            other.getDoubleValue("lng") - shop.getDoubleValue("lng"))));
        JSONArray items = new JSONArray();
        for (JSONObject other : others.subList(0, Math.min(RECOMMENDED, others.size()))) {
            JSONObject extra = details.getJSONObject(other.getString("shopId"));
            JSONObject item = new JSONObject(true);
            item.put("recommendId", other.getString("shopId"));
            item.put("title", LivesServer.text(other.get("name"), lang));
            item.put("score", other.getString("rate"));
            item.put("price", extra == null ? null : extra.getString("price"));
            item.put("type", extra == null ? null : extra.getString("type"));
            items.add(item);
        }
        return items;
    }

    /** The entries with their texts in the request's language. */
    private static JSONArray texts(JSONArray entries, String lang) {
        JSONArray items = new JSONArray();
        for (int i = 0; entries != null && i < entries.size(); i++) {
            JSONObject item = new JSONObject(true);
            for (java.util.Map.Entry<String, Object> field : entries.getJSONObject(i).entrySet()) {
                item.put(field.getKey(), LivesServer.text(field.getValue(), lang));
            }
            items.add(item);
        }
        return items;
    }
}
