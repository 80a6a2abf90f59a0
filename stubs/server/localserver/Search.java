// Part of the local lives content server (LivesServer): the materials of
// stubs/server/data/lives/materials.json, placed at positions (distribute) and found by a query
// (quickSearch, pinSearch, search), in the app's FillContent/Material field names.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Search {
    private Search() {
    }

    /** The materials placed at a position (a material's "positions"), in the request's language. */
    static List<JSONObject> atPosition(String positionId, String lang) {
        List<JSONObject> found = new ArrayList<>();
        for (Object item : LocalServer.data("lives/materials.json").getJSONArray("materials")) {
            JSONObject material = (JSONObject) item;
            JSONArray positions = material.getJSONArray("positions");
            if (positionId != null && positions != null && positions.contains(positionId)) {
                found.add(material(material, lang));
            }
        }
        return found;
    }

    /**
     * The materials that a query finds: each word of the query occurs (ignoring case) in the title, the
     * subtitle, the service name or a keyword, in either language; limited to the given service ids
     * when there are any.
     */
    static List<JSONObject> find(String query, List<String> srvIds, String lang) {
        List<JSONObject> found = new ArrayList<>();
        String[] words = query == null ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) {
            return found;
        }
        for (Object item : LocalServer.data("lives/materials.json").getJSONArray("materials")) {
            JSONObject material = (JSONObject) item;
            if (!srvIds.isEmpty() && !srvIds.contains(material.getString("srvId"))) {
                continue;
            }
            String haystack = (material.getString("title") + " " + material.getString("subTitle") + " "
                + material.getString("srvName") + " " + material.getString("keywords")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= haystack.contains(word);
            }
            if (all) {
                found.add(material(material, lang));
            }
        }
        return found;
    }

    /**
     * A material as the app's Material bean reads it: texts in one language, lists (picture addresses) as
     * lists, the page it opens (url) as its action's web link (link order 0: the web page), the service's
     * name as the public account's when none is given.
     */
    private static JSONObject material(JSONObject data, String lang) {
        JSONObject material = new JSONObject(true);
        for (Map.Entry<String, Object> field : data.entrySet()) {
            if (!field.getKey().equals("positions") && !field.getKey().equals("keywords")
                && !field.getKey().equals("url")) {
                material.put(field.getKey(), field.getValue() instanceof JSONArray ? field.getValue()
                    : LivesServer.text(field.getValue(), lang));
            }
        }
        material.putIfAbsent("pubName", material.getString("srvName"));
        JSONArray albumItems = data.getJSONArray("albumItems");
        if (albumItems != null) {
            // an album: served beside the materials (fill) as the show window of its nitemId, holding its items
            JSONObject window = new JSONObject(true);
            window.put("nitemId", data.get("nitemId"));
            window.put("albumType", data.get("albumType"));
            List<JSONObject> items = new ArrayList<>();
            for (Object entry : LocalServer.data("lives/materials.json").getJSONArray("materials")) {
                JSONObject item = (JSONObject) entry;
                if (albumItems.contains(item.getString("itemId"))) {
                    items.add(material(item, lang));
                }
            }
            window.put("materials", items);
            material.put("showWindow", window);
        }
        JSONObject web = new JSONObject(true);
        web.put("url", data.getString("url"));
        web.put("title", material.getString("title"));
        JSONObject link = new JSONObject();
        link.put("webURL", web);
        JSONObject action = new JSONObject();
        action.put("link", link);
        action.put("linkExecOrder", Collections.singletonList(0));
        material.put("action", action);
        return material;
    }

    /** A FillContent: the position and up to limit materials (all when limit is 0), from offset from. */
    static JSONObject fill(String positionId, List<JSONObject> materials, int limit) {
        return fill(positionId, materials, 0, limit);
    }

    private static JSONObject fill(String positionId, List<JSONObject> materials, int from, int limit) {
        int end = limit <= 0 ? materials.size() : Math.min(materials.size(), from + limit);
        JSONObject fill = new JSONObject(true);
        fill.put("positionId", positionId);
        fill.put("code", "200");
        List<JSONObject> page = new ArrayList<>();
        JSONArray windows = new JSONArray();
        for (int i = Math.max(0, from); i < end; i++) {
            JSONObject material = materials.get(i);
            material.put("positionId", positionId);
            Object window = material.remove("showWindow");
            if (window != null) {
                windows.add(window);
            }
            page.add(material);
        }
        fill.put("materials", page);
        if (!windows.isEmpty()) {
            fill.put("showWindows", windows);
        }
        return fill;
    }

    private static List<String> srvIds(JSONObject imp) {
        List<String> ids = new ArrayList<>();
        JSONObject scope = imp.getJSONObject("scope");
        JSONArray list = scope == null ? null : scope.getJSONArray("srvIds");
        for (int i = 0; list != null && i < list.size(); i++) {
            ids.add(list.getString(i));
        }
        return ids;
    }

    private static JSONObject firstImp(JSONObject body) {
        JSONArray imps = body.getJSONArray("imps");
        return imps == null || imps.isEmpty() ? new JSONObject() : imps.getJSONObject(0);
    }

    /** As-you-type suggestions: the materials that the typed words find (DistributeContentRsp). */
    static JSONObject quickSearch(JSONObject body, String lang) {
        JSONObject imp = firstImp(body);
        List<JSONObject> found = find(imp.getString("keywords"), srvIds(imp), lang);
        JSONObject data = new JSONObject();
        JSONArray fills = new JSONArray();
        fills.add(fill(imp.getString("positionId"), found, imp.getIntValue("from"), imp.getIntValue("limit")));
        data.put("fillContents", fills);
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("data", data);
        return answer;
    }

    /** The results grouped by service (PinSearchRsp: data[] of srvId and fillContents). */
    static JSONObject pinSearch(JSONObject body, String lang) {
        JSONObject imp = firstImp(body);
        Map<String, List<JSONObject>> bySrvId = new LinkedHashMap<>();
        List<String> scope = srvIds(imp);
        for (String srvId : scope) {
            bySrvId.put(srvId, new ArrayList<>());
        }
        for (JSONObject material : find(imp.getString("keywords"), scope, lang)) {
            bySrvId.computeIfAbsent(material.getString("srvId"), id -> new ArrayList<>()).add(material);
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> group : bySrvId.entrySet()) {
            if (group.getValue().isEmpty()) {
                continue;
            }
            JSONObject pin = new JSONObject(true);
            pin.put("srvId", group.getKey());
            JSONArray fills = new JSONArray();
            fills.add(fill(imp.getString("positionId"), group.getValue(), imp.getIntValue("from"), imp.getIntValue("limit")));
            pin.put("fillContents", fills);
            data.add(pin);
        }
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("data", data);
        return answer;
    }

    /** One page (from, limit) of the results in the services asked for (VerticalSearchRsp). */
    static JSONObject verticalSearch(JSONObject body, String lang) {
        JSONObject imp = firstImp(body);
        List<JSONObject> found = find(imp.getString("keywords"), srvIds(imp), lang);
        JSONObject data = new JSONObject();
        JSONArray fills = new JSONArray();
        fills.add(fill(imp.getString("positionId"), found, imp.getIntValue("from"), imp.getIntValue("limit")));
        data.put("fillContents", fills);
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("data", data);
        return answer;
    }
}
