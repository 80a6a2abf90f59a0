package com.huawei.quickcard.framework.template;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of a card template: its component type, its attributes and styles (raw values, or
 * texts holding "{{expression}}" parts), its events (event name to the script function that
 * handles it) and its children.
 */
public class CardElement {
    private final String type;

    private final Map<String, Object> attrs = new LinkedHashMap<>();

    private final Map<String, Object> styles = new LinkedHashMap<>();

    private final Map<String, String> events = new LinkedHashMap<>();

    private final List<CardElement> children = new ArrayList<>();

    public CardElement(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public Map<String, Object> getStyles() {
        return styles;
    }

    public Map<String, String> getEvents() {
        return events;
    }

    public List<CardElement> getChildren() {
        return Collections.unmodifiableList(children);
    }

    void addChild(CardElement child) {
        children.add(child);
    }
}
