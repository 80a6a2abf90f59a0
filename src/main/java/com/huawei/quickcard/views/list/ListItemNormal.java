/*
 * Describes a list-item without "for". getSize returns 1 whatever the data, so update has nothing
 * to do. Only the first-row position changes, shifted by offsetPosition when the items before it
 * gain or lose rows. It also holds a list of watchers, which setWatchers replaces.
 */
package com.huawei.quickcard.views.list;

import com.huawei.quickcard.framework.template.CardElement;
import com.huawei.quickcard.watcher.Watcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A list-item element without "for": one row, its views bound by the watchers made with it.
 */
public class ListItemNormal implements IListItemData {
    private final String id;

    private final int viewType;

    private final CardElement template;

    /**
     * The only field besides watchers that changes after construction; e.g. at position 2, when an
     * earlier "for" item gains 3 rows, offsetPosition(3) moves it to 5.
     */
    private int position;

    private List<Watcher> watchers = new ArrayList<>();

    public ListItemNormal(String id, int viewType, CardElement template, int position) {
        this.id = id;
        this.viewType = viewType;
        this.template = template;
        this.position = position;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public CardElement getTemplate() {
        return template;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void update() {
        // one row whatever the data
    }

    @Override
    public void offsetPosition(int delta) {
        position += delta;
    }

    @Override
    public int getPosition() {
        return position;
    }

    public List<Watcher> getWatchers() {
        return watchers;
    }

    public void setWatchers(List<Watcher> watchers) {
        this.watchers = watchers;
    }
}
