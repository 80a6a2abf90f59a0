package com.huawei.quickcard;

import android.view.View;

/**
 * Posted on a card's event bus when a view of the card gets another element id (null: none).
 */
public class ViewIdChangedEvent {
    private final String id;

    private final View view;

    public ViewIdChangedEvent(String id, View view) {
        this.id = id;
        this.view = view;
    }

    public String getId() {
        return id;
    }

    public View getView() {
        return view;
    }
}
