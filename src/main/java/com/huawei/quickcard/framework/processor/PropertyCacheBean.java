package com.huawei.quickcard.framework.processor;

import android.view.View;

import com.huawei.quickcard.framework.animation.QAnimatorSet;
import com.huawei.quickcard.framework.border.Border;
import com.huawei.quickcard.framework.condition.ConditionalData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the property processors keep about one view: its description before a card changed it,
 * its click guard (fool-proofing) times, whether it animates and the properties its animator
 * tracks, and, on the card root, the views that have a click guard.
 */
public class PropertyCacheBean {
    private CharSequence contentDescription;

    private long foolProofingTime;

    private long lastClickTime;

    private boolean animationView;

    private QAnimatorSet qAnimatorSet;

    private final List<WeakReference<View>> foolProofViews = new ArrayList<>();

    private ConditionalData conditionalData;

    private String id;

    private final Map<String, WeakReference<View>> idMap = new HashMap<>();

    private float viewWidthPercent;

    private float viewHeightPercent;

    private boolean widthDefined;

    private boolean heightDefined;

    private Border border;

    public CharSequence getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(CharSequence contentDescription) {
        this.contentDescription = contentDescription;
    }

    public long getFoolProofingTime() {
        return foolProofingTime;
    }

    public void setFoolProofingTime(long foolProofingTime) {
        this.foolProofingTime = foolProofingTime;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }

    public boolean isAnimationView() {
        return animationView;
    }

    public void setAnimationView(boolean animationView) {
        this.animationView = animationView;
    }

    /**
     * The view's animator set, made on first use.
     */
    public QAnimatorSet getQAnimatorSet(View view) {
        if (qAnimatorSet == null) {
            qAnimatorSet = new QAnimatorSet();
        }
        return qAnimatorSet;
    }

    /**
     * Registers a view with a click guard on the card root (once).
     */
    public void saveFoolProofView(View view) {
        for (WeakReference<View> ref : foolProofViews) {
            if (ref.get() == view) {
                return;
            }
        }
        foolProofViews.add(new WeakReference<>(view));
    }

    /**
     * The repeated (list item) data the view shows, null for a view of no such item.
     */
    public ConditionalData getConditionalData() {
        return conditionalData;
    }

    public void setConditionalData(ConditionalData conditionalData) {
        this.conditionalData = conditionalData;
    }

    /**
     * The element id of the view, null when it has none.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * On the card root: registers the view under its element id.
     */
    public void putViewIntoIdMap(String viewId, View view) {
        idMap.put(viewId, new WeakReference<>(view));
    }

    public void removeViewFromIdMap(String viewId) {
        idMap.remove(viewId);
    }

    /**
     * On the card root: the view registered under the element id, null when there is none.
     */
    public View getViewFromIdMap(String viewId) {
        WeakReference<View> ref = idMap.get(viewId);
        return ref == null ? null : ref.get();
    }

    /**
     * The width set as a share of the parent (a fraction), 0 when the width is no percent.
     */
    public float getViewWidthPercent() {
        return viewWidthPercent;
    }

    public void setViewWidthPercent(float viewWidthPercent) {
        this.viewWidthPercent = viewWidthPercent;
    }

    /**
     * The height set as a share of the parent (a fraction), 0 when the height is no percent.
     */
    public float getViewHeightPercent() {
        return viewHeightPercent;
    }

    public void setViewHeightPercent(float viewHeightPercent) {
        this.viewHeightPercent = viewHeightPercent;
    }

    /**
     * Whether the card set a valid width on the view (else it takes the width of its content).
     */
    public boolean isWidthDefined() {
        return widthDefined;
    }

    public void setWidthDefined(boolean widthDefined) {
        this.widthDefined = widthDefined;
    }

    /**
     * Whether the card set a valid height on the view (else it takes the height of its content).
     */
    public boolean isHeightDefined() {
        return heightDefined;
    }

    public void setHeightDefined(boolean heightDefined) {
        this.heightDefined = heightDefined;
    }

    /**
     * The border styles set on the view, null when none is set.
     */
    public Border getBorder() {
        return border;
    }

    public void setBorder(Border border) {
        this.border = border;
    }
}
