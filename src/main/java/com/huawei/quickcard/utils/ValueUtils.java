package com.huawei.quickcard.utils;

import android.view.View;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.core.R;
import com.huawei.quickcard.framework.condition.ConditionalData;
import com.huawei.quickcard.framework.processor.PropertyCacheBean;

/**
 * Finds the PropertyCacheBean that the property processors keep on a view (as a view tag).
 */
public final class ValueUtils {
    private ValueUtils() {
    }

    /**
     * The view's bean, made and attached on first use.
     */
    public static PropertyCacheBean obtainPropertyCacheBeanFromView(View view) {
        PropertyCacheBean bean = getPropertyCache(view);
        if (bean == null) {
            bean = new PropertyCacheBean();
            view.setTag(R.id.quickcard_property_cache, bean);
        }
        return bean;
    }

    /**
     * The bean of the view's root (the card root), or null when the root has none.
     */
    public static PropertyCacheBean obtainRootPropertyCacheBeanFromView(View view) {
        return getPropertyCache(view.getRootView());
    }

    /**
     * The view's bean, null when it has none.
     */
    public static PropertyCacheBean getPropertyCache(View view) {
        Object tag = view.getTag(R.id.quickcard_property_cache);
        return tag instanceof PropertyCacheBean ? (PropertyCacheBean) tag : null;
    }

    /**
     * Marks the view as a view of the card (ViewUtils.getCardContext finds it from the view and its
     * descendants).
     */
    public static void bindCardContext(CardContext cardContext, View view) {
        if (view != null) {
            view.setTag(R.id.quickcard_card_context, cardContext);
        }
    }

    /**
     * The repeated (list item) data of the view, null when it shows none.
     */
    public static ConditionalData getConditionalData(View view) {
        PropertyCacheBean bean = view == null ? null : getPropertyCache(view);
        return bean == null ? null : bean.getConditionalData();
    }
}
