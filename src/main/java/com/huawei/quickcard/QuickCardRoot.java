package com.huawei.quickcard;

import android.view.ViewGroup;

/**
 * The root of a card's views: the view group whose property cache maps the card's element ids to
 * their views.
 */
public interface QuickCardRoot {
    ViewGroup getRootViewGroup();
}
