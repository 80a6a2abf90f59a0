/*
 * Stores a numeric click interval in the view's property cache and registers the view with the
 * root view's cache. The parsed number is read as a long for both the interval and the seeded
 * last-click time. A null value makes setProperty return before touching either cache.
 */
package com.huawei.quickcard.framework.processor;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.ValueUtils;

/**
 * Sets the minimum interval between accepted clicks on a view.
 */
public class FoolProofingProcessor<T extends View> implements PropertyProcessor<T> {
    @Override
    public void setProperty(@NonNull T view, String rawName, QuickCardValue value) {
        if (value == null) {
            return;
        }
        PropertyCacheBean propertyCacheBean = ValueUtils.obtainPropertyCacheBeanFromView(view);
        // The value is read as a long, so any fractional part of the parsed number is dropped.
        propertyCacheBean.setFoolProofingTime(value.getNumber().longValue());
        // Seeds the last click time at minus the interval, e.g. 500 gives -500, so that even at
        // time zero the elapsed gap already equals the interval.
        propertyCacheBean.setLastClickTime(-value.getNumber().longValue());
        PropertyCacheBean rootPropertyBean = ValueUtils.obtainRootPropertyCacheBeanFromView(view);
        // The view is registered with the root cache only when a root cache is found; otherwise
        // just the view's own cache holds the setting.
        if (null != rootPropertyBean) {
            rootPropertyBean.saveFoolProofView(view);
        }
    }

    @Override
    @NonNull
    public QuickCardValue parseToValue(String rawName, Object rawValue) {
        // 0L is the fallback passed to the parser.
        return ParserHelper.parseToNumber(rawValue, 0L);
    }
}
