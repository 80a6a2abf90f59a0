package com.huawei.quickcard.framework.condition;

import android.view.View;
import android.view.ViewParent;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.elexecutor.IExpressionContext;
import com.huawei.quickcard.utils.ValueUtils;
import com.huawei.quickcard.watcher.IWatcherManager;
import com.huawei.quickcard.watcher.Watcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a view that shows one branch of repeated template data (a list item made for each
 * value of its "for" expression): the branch shown (its index and the value bound under the
 * branch key, "$item" by default, with the index as "$idx"), and the watchers of the view's
 * attributes, which run with that branch applied.
 */
public class ConditionalData {
    private final List<String> conditions;

    private final List<String> expressions;

    private final String id;

    private final List<Watcher> watchers = new ArrayList<>();

    private final List<View> views = new ArrayList<>();

    private int branchIndex = -1;

    private String branchKey;

    private Object branchValue;

    /**
     * @param conditions the expressions whose values are the branches (the "for" expression)
     * @param expressions the names the branch is bound under (the item name, then the index name)
     * @param id the id of the template item
     */
    public ConditionalData(List<String> conditions, List<String> expressions, String id) {
        this.conditions = conditions;
        this.expressions = expressions;
        this.id = id;
    }

    public List<String> getConditions() {
        return conditions;
    }

    public String getId() {
        return id;
    }

    public List<Watcher> getWatchers() {
        return watchers;
    }

    public void addWatchers(List<Watcher> list) {
        watchers.addAll(list);
    }

    /**
     * Views nested in this item that show repeated data of their own.
     */
    public void watchView(View view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public int getBranchIndex() {
        return branchIndex;
    }

    public Object getBranchValue() {
        return branchValue;
    }

    public void setBranch(int index, String key, Object value) {
        this.branchIndex = index;
        this.branchKey = key;
        this.branchValue = value;
    }

    /**
     * Binds the branch in the card's script context: its value under the branch key and its index
     * under the index name ("$idx" by default).
     */
    public void apply(CardContext cardContext) {
        IExpressionContext context = cardContext.getExpressionContext();
        if (context == null || branchKey == null) {
            return;
        }
        context.set(branchKey, branchValue);
        String indexName = expressions != null && expressions.size() > 1 ? expressions.get(1) : "$idx";
        context.set(indexName, branchIndex);
    }

    /**
     * Runs the watchers of the view (with the branch applied), and those of the nested views that
     * show repeated data.
     */
    public void notifyChanged(CardContext cardContext, boolean force) {
        apply(cardContext);
        cardContext.getWatcherManager().runWatchers(watchers);
        for (View view : views) {
            ConditionalData nested = ValueUtils.getConditionalData(view);
            if (nested != null && nested != this) {
                nested.notifyChanged(cardContext, force);
                apply(cardContext);
            }
        }
    }

    /**
     * The repeated data of the nearest ancestor of the view that shows some (the view itself not
     * counted); null when there is none.
     */
    public static ConditionalData findConditionalData(IWatcherManager watcherManager, View view) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent instanceof View) {
            ConditionalData data = ValueUtils.getConditionalData((View) parent);
            if (data != null) {
                return data;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
