// Part of the local lives content server (LivesServer): the order lists of
// stubs/server/data/lives/orders.json. A user's orders are answered only to a request with a session
// key that the server handed out (a signed-in user); otherwise the lists are empty.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Orders {
    private Orders() {
    }

    /** /orderrouter/order/queryForPage: a page (pageRequest) of the orders in the services asked for (srvIds). */
    static JSONObject queryForPage(JSONObject body, boolean signedIn) {
        List<JSONObject> orders = new ArrayList<>();
        if (signedIn) {
            JSONArray srvIds = body.getJSONArray("srvIds");
            for (Object item : LocalServer.data("lives/orders.json").getJSONArray("items")) {
                JSONObject order = (JSONObject) item;
                if (srvIds == null || srvIds.isEmpty() || srvIds.contains(order.getString("srvId"))) {
                    orders.add(order);
                }
            }
        }
        JSONObject page = body.getJSONObject("pageRequest");
        int size = page == null ? 10 : Math.max(1, page.getIntValue("pageSize"));
        int current = page == null ? 1 : Math.max(1, page.getIntValue("currentPage"));
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("totalItems", orders.size());
        answer.put("items", orders.subList(Math.min(orders.size(), (current - 1) * size),
            Math.min(orders.size(), current * size)));
        return answer;
    }

    /** /orderrouter/order/queryItemList: the order groups (kinds of orders), in the request's language. */
    static JSONObject itemList(String lang) {
        JSONObject data = LocalServer.data("lives/orders.json");
        JSONArray groups = new JSONArray();
        for (Object item : data.getJSONArray("groups")) {
            JSONObject group = (JSONObject) ((JSONObject) item).clone();
            group.put("groupname", LivesServer.text(group.get("groupname"), lang));
            JSONArray rows = new JSONArray();
            for (Object row : group.getJSONArray("data")) {
                JSONObject entry = (JSONObject) ((JSONObject) row).clone();
                entry.put("title", LivesServer.text(entry.get("title"), lang));
                rows.add(entry);
            }
            group.put("data", rows);
            groups.add(group);
        }
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("tsVersion", data.getLongValue("tsVersion"));
        answer.put("contents", groups);
        return answer;
    }

    /** /orderrouter/order/queryOrders: the orders of one group (client_id, dealtype), from start, length at most. */
    static JSONObject queryOrders(JSONObject body, boolean signedIn) {
        List<JSONObject> orders = new ArrayList<>();
        if (signedIn) {
            for (Object item : LocalServer.data("lives/orders.json").getJSONArray("orders")) {
                JSONObject order = (JSONObject) item;
                if (order.getString("client_id").equals(body.getString("client_id"))
                    && order.getString("dealtype").equals(body.getString("dealtype"))) {
                    orders.add(order);
                }
            }
        }
        int start = Math.max(0, body.getIntValue("start"));
        int length = body.getIntValue("length") <= 0 ? orders.size() : body.getIntValue("length");
        List<JSONObject> page = orders.subList(Math.min(start, orders.size()), Math.min(orders.size(), start + length));
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("orders", page);
        answer.put("otherorders", new JSONArray());
        answer.put("length", page.size());
        answer.put("totallength", orders.size());
        return answer;
    }
}
