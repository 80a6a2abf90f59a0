package com.huawei.quickcard.cardmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The card templates the engine can render, by card url (put by whoever downloads or ships
 * them).
 */
public final class CardRepository {
    private static final CardRepository INSTANCE = new CardRepository();

    private final Map<String, String> cards = new ConcurrentHashMap<>();

    private CardRepository() {
    }

    public static CardRepository getInstance() {
        return INSTANCE;
    }

    public void putCard(String url, String content) {
        cards.put(url, content);
    }

    /**
     * The template content of the url, null when none is stored.
     */
    public String getCard(String url) {
        return url == null ? null : cards.get(url);
    }

    public boolean hasCard(String url) {
        return url != null && cards.containsKey(url);
    }

    public void removeCard(String url) {
        cards.remove(url);
    }
}
