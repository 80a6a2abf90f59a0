package com.huawei.quickcard.utils;

import android.view.View;

import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaNodeFactory;
import com.huawei.quickcard.core.R;

/**
 * The Yoga node of a card view: the flex style values the style processors set on it. Every view
 * a card component makes carries its node as a view tag; other views have none.
 */
public final class YogaUtils {
    private YogaUtils() {
    }

    /**
     * The view's node, null for a view that has none.
     */
    public static YogaNode getYogaNode(View view) {
        Object tag = view == null ? null : view.getTag(R.id.quickcard_yoga_node);
        return tag instanceof YogaNode ? (YogaNode) tag : null;
    }

    /**
     * Gives the view a node of its own (its data is the view) and answers it.
     */
    public static YogaNode attachYogaNode(View view) {
        YogaNode node = YogaNodeFactory.create();
        node.setData(view);
        view.setTag(R.id.quickcard_yoga_node, node);
        return node;
    }
}
