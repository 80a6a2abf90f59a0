/*
 * Feeds a RecyclerView from an ordered list of item groups, each covering getSize() consecutive
 * adapter positions under one view type. getItemCount, getItemViewType and onBindViewHolder all
 * map a position to its group by walking the list and summing sizes, so they depend on the same
 * sizes. onCreateViewHolder inflates a group's template while collecting the watchers created
 * during inflation, then hands them to the view's conditional data or to the normal item; binding
 * later sets the condition branch or reruns those watchers. setCardContext must be called before
 * any view is created or bound.
 */
package com.huawei.quickcard.views.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.framework.condition.ConditionalData;
import com.huawei.quickcard.framework.inflater.QuickCardInflater;
import com.huawei.quickcard.framework.processor.PropertyCacheBean;
import com.huawei.quickcard.framework.ui.IViewDirection;
import com.huawei.quickcard.utils.ValueUtils;
import com.huawei.quickcard.watcher.IWatchAttrCallback;
import com.huawei.quickcard.watcher.IWatcherManager;
import com.huawei.quickcard.watcher.Watcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Watched attribute changes are answered with a full refresh rather than a targeted update.
 */
public class QListAdapter extends RecyclerView.Adapter<QListViewHolder> implements IWatchAttrCallback {

    /**
     * Group order defines position ranges, since each group starts where the previous groups'
     * sizes end.
     */
    public List<IListItemData> items;
    public QRecyclerView recyclerView;
    /**
     * Stays null until setCardContext; creating and binding holders dereference it.
     */
    public CardContext cardContext;

    public QListAdapter(QRecyclerView recyclerView) {
        this.items = new ArrayList<>();
        this.recyclerView = recyclerView;
    }

    public void setCardContext(CardContext cardContext) {
        this.cardContext = cardContext;
    }

    public void setItems(List<IListItemData> itemData) {
        // Copies the list so later edits to the caller's list leave the adapter unchanged; no
        // notify is sent here.
        items = new ArrayList<>(itemData);
    }

    /**
     * Returns the first group with this view type, or null when none matches.
     */
    public IListItemData findItem(int viewType) {
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).getViewType() == viewType) {
                return items.get(i);
            }
        }

        return null;
    }

    /**
     * Update items
     */
    public void updateItems() {
        for (int i = 0; i < items.size(); i++) {
            IListItemData listItemData = items.get(i);
            int sizeBefore = listItemData.getSize();
            listItemData.update();
            // Growth of this group shifts every later group; e.g. a size going from 3 to 5 gives
            // delNum 2, offsetting each following group by +2.
            int delNum = listItemData.getSize() - sizeBefore;
            if (delNum != 0) {
                for (int j = i + 1; j < items.size(); j++) {
                    items.get(j).offsetPosition(delNum);
                }
            }
        }
        // Several groups' positions may have moved, so everything is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Refresh a item
     *
     * @param id Item id
     */
    public void refreshItem(String id) {
        IListItemData item = null;
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            IListItemData listItemData = items.get(i);
            String itemId = listItemData.getId();
            // TextUtils.equals also matches when both ids are null; only the first matching group
            // is refreshed.
            if (TextUtils.equals(id, itemId)) {
                item = listItemData;
                position = i;
                break;
            }
        }

        if (item == null) {
            // An unknown id leaves the data untouched and sends no notification.
            return;
        }

        int sizeBefore = item.getSize();
        item.update();
        int delNum = item.getSize() - sizeBefore;
        if (delNum != 0) {
            for (int j = position + 1; j < items.size(); j++) {
                items.get(j).offsetPosition(delNum);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public QListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The viewType comes from getItemViewType, so a group with this type is expected to exist.
        IListItemData listItemData = findItem(viewType);

        // Save the content watchers caused by creating views temporarily first,
        // and register them with the correspond view after creating views.
        ArrayList<Watcher> watchersList = new ArrayList<>();
        IWatcherManager watcherManager = cardContext.getWatcherManager();
        // Every watcher created between startCollect and stopCollect lands in watchersList, so
        // inflation must stay between the two calls.
        watcherManager.startCollect(watchersList);
        QuickCardInflater inflater = new QuickCardInflater(cardContext);
        View view = inflater.inflate(listItemData.getTemplate(), viewGroup, -1);
        watcherManager.stopCollect(watchersList);
        if (listItemData instanceof ListItemCondition) {
            ListItemCondition itemCondition = (ListItemCondition) listItemData;
            PropertyCacheBean cache = ValueUtils.getPropertyCache(view);
            ConditionalData conditionalData = new ConditionalData(itemCondition.getConditions(),
                    itemCondition.getExpressions(), itemCondition.getId());
            // Stored in the view's property cache so onBindViewHolder can read it back through
            // ValueUtils.getConditionalData.
            cache.setConditionalData(conditionalData);
            // register content watchers for the view
            conditionalData.addWatchers(watchersList);

            ConditionalData viewData = ConditionalData.findConditionalData(watcherManager, view);
            if (viewData != null) {
                // register watcher for view's change
                viewData.watchView(view);
            }
        } else if (listItemData instanceof ListItemNormal) {
            // register watcher for view's change
            ConditionalData viewData = ConditionalData.findConditionalData(watcherManager, view);
            if (viewData != null) {
                viewData.getWatchers().addAll(watchersList);
            }

            ListItemNormal itemNormal = (ListItemNormal) listItemData;
            // Kept on the group so onBindViewHolder can rerun these watchers for every bound
            // position.
            itemNormal.setWatchers(watchersList);
        } else {
            CardLogUtils.d("QListAdapter", "It's not supported item");
        }

        // Records the parent before the view is detached below.
        if (view instanceof IViewDirection) {
            ((IViewDirection) view).setViewParent(view.getParent());
        }

        // The inflated view is attached to viewGroup; it is detached because RecyclerView adds
        // holder views itself and a view that already has a parent can't be added again.
        ViewGroup rootView = (ViewGroup) view.getParent();
        rootView.removeView(view);

        return new QListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QListViewHolder holder, int position) {
        // Rebinds the card context to the list each time a holder is bound.
        ValueUtils.bindCardContext(cardContext, recyclerView);

        int sectionOffset = 0;
        for (int i = 0; i < items.size(); ++i) {
            IListItemData listItemData = items.get(i);
            // Size of the current group
            int curGroupSize = listItemData.getSize();
            // Example: sizes [2, 3] and position 3; the first group covers 0–1, so the offset
            // becomes 2, and the second covers 2–4, giving local index 1.
            if (position < sectionOffset || position >= sectionOffset + curGroupSize) {
                sectionOffset += curGroupSize;
                continue;
            }

            if (listItemData instanceof ListItemCondition) {
                ConditionalData conditionData = ValueUtils.getConditionalData(holder.itemView);
                if (conditionData != null) {
                    ListItemCondition itemCondition = (ListItemCondition) listItemData;
                    // Initialize the condition status
                    if (itemCondition.getConditions() != null) {
                        // The branch is chosen by the position inside the group, not the adapter
                        // position.
                        int curIndex = itemCondition.getBranchIndex(position - sectionOffset);
                        conditionData.setBranch(curIndex, itemCondition.getBranchKey(),
                                itemCondition.getBranchValues().get(curIndex));
                        conditionData.apply(cardContext);
                    }

                    // Trigger the condition change event.
                    conditionData.notifyChanged(cardContext, false);
                }
            } else if (listItemData instanceof ListItemNormal) {
                ListItemNormal itemNormal = (ListItemNormal) listItemData;
                cardContext.getWatcherManager().runWatchers(itemNormal.getWatchers());
            }
            // Only the group containing the position is handled; a position beyond all groups
            // binds nothing.
            break;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < items.size(); ++i) {
            IListItemData listItemData = items.get(i);
            // Total rows are the sum of all group sizes; an empty list yields 0.
            count += listItemData.getSize();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int sectionOffset = 0;
        for (int i = 0; i < items.size(); ++i) {
            IListItemData listItemData = items.get(i);
            int curGroupSize = listItemData.getSize();

            // Uses the same cumulative-offset mapping as onBindViewHolder, so both agree on which
            // group owns a position.
            if (position >= sectionOffset && position < sectionOffset + curGroupSize) {
                return items.get(i).getViewType();
            }
            sectionOffset += curGroupSize;
        }
        // -1 is returned for a position outside every group.
        return -1;
    }

    @Override
    public void onAttrChanged(String attr, Object val) {
        // Attribute name and value are ignored; any change rebinds all visible holders.
        notifyDataSetChanged();
    }
}
