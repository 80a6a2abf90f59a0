package com.huawei.quickcard.framework.inflater;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.framework.template.CardElement;
import com.huawei.quickcard.framework.ui.Component;
import com.huawei.quickcard.framework.ui.ComponentRegistry;
import com.huawei.quickcard.utils.ValueUtils;
import com.huawei.quickcard.watcher.Watcher;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Makes the views of template elements for a card: each element's component makes its view, its
 * attributes and styles are applied (those holding "{{expression}}" parts through a watcher of the
 * card, so they follow its data), its events are bound, and its children are made inside it.
 */
public class QuickCardInflater {
    private static final String TAG = "QuickCardInflater";

    private static final String OPEN = "{{";

    private static final String CLOSE = "}}";

    private final CardContext cardContext;

    public QuickCardInflater(CardContext cardContext) {
        this.cardContext = cardContext;
    }

    /**
     * Makes the element's view tree and adds it to the parent at the index (-1: at the end).
     *
     * @throws IllegalArgumentException when an element's type has no component
     */
    public View inflate(CardElement element, ViewGroup parent, int index) {
        Component<?> component = ComponentRegistry.get(element.getType());
        if (component == null) {
            throw new IllegalArgumentException("unknown component: " + element.getType());
        }
        View view = component.createView(parent.getContext());
        ValueUtils.bindCardContext(cardContext, view);
        parent.addView(view, index);
        applyProperties(component, view, element.getAttrs());
        applyProperties(component, view, element.getStyles());
        for (Map.Entry<String, String> event : element.getEvents().entrySet()) {
            if (!component.bindEvent(view, event.getKey(), event.getValue())) {
                CardLogUtils.w(TAG, element.getType() + " has no event " + event.getKey());
            }
        }
        ValueUtils.obtainPropertyCacheBeanFromView(view);
        if (component.isContainer() && view instanceof ViewGroup) {
            for (CardElement child : element.getChildren()) {
                inflate(child, (ViewGroup) view, -1);
            }
        } else {
            component.bindChildren(cardContext, view, element);
        }
        return view;
    }

    private void applyProperties(Component<?> component, View view, Map<String, Object> properties) {
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            String name = entry.getKey();
            if (!component.hasProperty(name)) {
                CardLogUtils.d(TAG, "unsupported property " + name);
                continue;
            }
            String expression = toExpression(entry.getValue());
            if (expression == null) {
                component.setProperty(view, name, entry.getValue());
                continue;
            }
            Watcher watcher = new Watcher(cardContext, name, expression, (attr, value) -> {
                component.setProperty(view, attr, value);
                // styles kept on the view's Yoga node take effect with the next layout pass
                view.requestLayout();
            });
            cardContext.getWatcherManager().addWatcher(watcher);
            watcher.run();
        }
    }

    /**
     * The script expression of a template value: "{{a.b}}" alone is the expression a.b (its value
     * as it is); text with "{{...}}" parts is the text with each part's value put in (null and
     * undefined as nothing); null for a value without any.
     */
    public static String toExpression(Object rawValue) {
        if (!(rawValue instanceof String)) {
            return null;
        }
        String text = (String) rawValue;
        int start = text.indexOf(OPEN);
        if (start < 0) {
            return null;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith(OPEN) && trimmed.endsWith(CLOSE)
            && trimmed.indexOf(OPEN, OPEN.length()) < 0) {
            return trimmed.substring(OPEN.length(), trimmed.length() - CLOSE.length()).trim();
        }
        List<String> parts = new ArrayList<>();
        int from = 0;
        while (start >= 0) {
            int end = text.indexOf(CLOSE, start + OPEN.length());
            if (end < 0) {
                break;
            }
            if (start > from) {
                parts.add(JSONObject.quote(text.substring(from, start)));
            }
            parts.add("(" + text.substring(start + OPEN.length(), end).trim() + ")");
            from = end + CLOSE.length();
            start = text.indexOf(OPEN, from);
        }
        if (from < text.length()) {
            parts.add(JSONObject.quote(text.substring(from)));
        }
        // join shows null and undefined parts as nothing
        return "[" + String.join(", ", parts) + "].join(\"\")";
    }
}
