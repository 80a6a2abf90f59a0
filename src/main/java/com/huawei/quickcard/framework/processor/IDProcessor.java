/*
 * Handles the id property of a card view in two steps: setProperty first derives a numeric Android
 * view id from the string, then records the string in the view's property cache and in an
 * id-to-view map kept on the card root's view group. Other code learns of the change through a
 * ViewIdChangedEvent posted on the card context's event bus.
 */
package com.huawei.quickcard.framework.processor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.QuickCardRoot;
import com.huawei.quickcard.ViewIdChangedEvent;
import com.huawei.quickcard.framework.parser.ParserHelper;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.QuickCardValueUtil;
import com.huawei.quickcard.utils.ValueUtils;
import com.huawei.quickcard.utils.ViewUtils;

public class IDProcessor<T extends View> implements PropertyProcessor<T> {
    /**
     * The view's own cached id is replaced before the root lookups, so it changes even when no
     * card context, root or root view group can be reached; in that case the map update and the
     * event are skipped.
     */
    public final void updateViewId(@NonNull T view, String id) {
        PropertyCacheBean propertyCacheBean = ValueUtils.obtainPropertyCacheBeanFromView(view);
        String oldId = propertyCacheBean.getId();
        propertyCacheBean.setId(id);
        CardContext cardContext = ViewUtils.getCardContext(view);
        if (cardContext == null) {
            return;
        }
        QuickCardRoot cardRoot = cardContext.getRoot();
        if (cardRoot == null) {
            return;
        }
        ViewGroup rootViewGroup = cardRoot.getRootViewGroup();
        if (rootViewGroup == null) {
            return;
        }
        PropertyCacheBean rootPropertyCacheBean = ValueUtils.obtainPropertyCacheBeanFromView(rootViewGroup);
        // The entry under a previous, different id is removed, and a non-null id registers the
        // view under it.
        if (oldId != null && !oldId.equals(id)) {
            rootPropertyCacheBean.removeViewFromIdMap(oldId);
        }
        if (id != null) {
            rootPropertyCacheBean.putViewIntoIdMap(id, view);
        }
        cardContext.eventBus().post(new ViewIdChangedEvent(id, view));
    }

    public final void applyViewId(@NonNull T view, String id) {
        if (id == null) {
            view.setId(View.NO_ID);
            return;
        }
        // The view id is the absolute value of the string hash: for example, a hash of -5 gives id
        // 5, and "a" hashes to 97.
        int hashCode = id.hashCode();
        // Math.abs(Integer.MIN_VALUE) stays negative, so fall back to NO_ID
        if (hashCode == Integer.MIN_VALUE) {
            view.setId(View.NO_ID);
            return;
        }
        view.setId(Math.abs(hashCode));
    }

    @Override
    public void setProperty(@NonNull T view, String key, QuickCardValue value) {
        // An invalid value leaves the id null, which resets the view id to NO_ID and unregisters
        // the old id from the root map.
        String idVal = null;
        if (!QuickCardValueUtil.isInvalidValue(value)) {
            idVal = value.getString();
        }
        applyViewId(view, idVal);
        updateViewId(view, idVal);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @NonNull
    @Override
    public QuickCardValue parseToValue(String key, Object input) {
        return ParserHelper.parseToString(input, null);
    }
}
