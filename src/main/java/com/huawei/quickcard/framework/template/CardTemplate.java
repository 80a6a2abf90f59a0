package com.huawei.quickcard.framework.template;

import com.huawei.quickcard.base.log.CardLogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * A card template as cards are delivered: a JSON object with the element tree under "template",
 * the card's script (functions and globals) under "script" and the minimum platform version under
 * "minPlatformVersion". Each element: {"type": "div|text|image|list|list-item|...", "attr": {...},
 * "style": {...}, "events": {"click": "onTap"}, "children": [...]}.
 */
public class CardTemplate {
    private static final String TAG = "CardTemplate";

    private final CardElement root;

    private final String script;

    private final int minPlatformVersion;

    private CardTemplate(CardElement root, String script, int minPlatformVersion) {
        this.root = root;
        this.script = script;
        this.minPlatformVersion = minPlatformVersion;
    }

    public CardElement getRoot() {
        return root;
    }

    /**
     * The card's script, null when it has none.
     */
    public String getScript() {
        return script;
    }

    public int getMinPlatformVersion() {
        return minPlatformVersion;
    }

    /**
     * The template of the content; null when it is no card template (not JSON, no element tree, an
     * element without a type).
     */
    public static CardTemplate parse(String content) {
        if (content == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            JSONObject template = json.getJSONObject("template");
            String script = json.optString("script", null);
            return new CardTemplate(parseElement(template), script, json.optInt("minPlatformVersion", 0));
        } catch (JSONException e) {
            CardLogUtils.e(TAG, "invalid card template: " + e.getMessage());
            return null;
        }
    }

    private static CardElement parseElement(JSONObject json) throws JSONException {
        String type = json.getString("type");
        if (type.isEmpty()) {
            throw new JSONException("element without type");
        }
        CardElement element = new CardElement(type);
        copy(json.optJSONObject("attr"), element.getAttrs());
        copy(json.optJSONObject("style"), element.getStyles());
        JSONObject events = json.optJSONObject("events");
        if (events != null) {
            Iterator<String> keys = events.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                element.getEvents().put(key, events.getString(key));
            }
        }
        JSONArray children = json.optJSONArray("children");
        if (children != null) {
            for (int i = 0; i < children.length(); i++) {
                element.addChild(parseElement(children.getJSONObject(i)));
            }
        }
        return element;
    }

    private static void copy(JSONObject from, Map<String, Object> to) throws JSONException {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = from.get(key);
            to.put(key, value == JSONObject.NULL ? null : value);
        }
    }
}
