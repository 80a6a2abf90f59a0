/*
 * Turns a list element into a QRecyclerView whose rows come from its list-item children.
 * bindChildren walks the children in order and wraps each list-item as an IListItemData. Each
 * item's view type is its index among the list-items, and its first row position is the sum of the
 * sizes of the items before it. The items are then handed to a new QListAdapter that is set on the
 * view. For each item with a "for" expression, a watcher is also registered so that a change to
 * that value asks the adapter to refresh the item by its id.
 */
package com.huawei.quickcard.views.list;

import android.content.Context;
import android.view.View;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.framework.inflater.QuickCardInflater;
import com.huawei.quickcard.framework.template.CardElement;
import com.huawei.quickcard.framework.ui.Component;
import com.huawei.quickcard.watcher.Watcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The list element: its list-item children become the rows of a QRecyclerView (a list-item with
 * "for" one row per value, see ListItemCondition); attributes columns, layoutType, flexDirection,
 * bounce, snapmode, snapgravity, snapoffset, index, tabmode; events scroll, scrolltop,
 * scrollbottom, scrollend, scrolltouchup. The rows follow the card data.
 */
public class ListComponent extends Component<QRecyclerView> {
    public static final String ITEM_TYPE = "list-item";

    public ListComponent() {
        ListAttrProcessor processor = new ListAttrProcessor();
        // All nine attribute names share one ListAttrProcessor.
        for (String name : new String[] {"columns", "layoutType", "flexDirection", "bounce", "snapmode",
            "snapgravity", "snapoffset", "index", "tabmode"}) {
            addProcessor(name, processor);
        }
        addEventProcessor("scroll", new ListEventScrollProcessor());
        addEventProcessor("scrolltop", new ListEventScrollTopProcessor());
        addEventProcessor("scrollbottom", new ListEventScrollBottomProcessor());
        addEventProcessor("scrollend", new ListEventScrollEndProcessor());
        addEventProcessor("scrolltouchup", new ListEventScrollTouchUpProcessor());
    }

    @Override
    public String getName() {
        return "list";
    }

    @Override
    protected QRecyclerView createViewImpl(Context context) {
        return new QRecyclerView(context);
    }

    @Override
    public void bindChildren(CardContext cardContext, View view, CardElement element) {
        QRecyclerView recyclerView = (QRecyclerView) view;
        QListAdapter adapter = new QListAdapter(recyclerView);
        adapter.setCardContext(cardContext);
        List<IListItemData> items = new ArrayList<>();
        // Running row count, the position the next item's first row gets; e.g. a plain item, then
        // a "for" item over 3 values, then a plain item start at 0, 1 and 4.
        int position = 0;
        for (CardElement child : element.getChildren()) {
            // Children that are not list-items make no rows and take no view type, since
            // items.size() only grows for list-items.
            if (!ITEM_TYPE.equals(child.getType())) {
                continue;
            }
            // Without an id the item is named "item" plus its view type, e.g. the third list-item
            // gets "item2".
            String id = child.getAttrs().get("id") == null ? "item" + items.size() : String.valueOf(child.getAttrs().get("id"));
            String forExpression = QuickCardInflater.toExpression(child.getAttrs().get("for"));
            IListItemData item;
            // A ListItemCondition evaluates its expression in its constructor, so getSize below
            // already counts its rows.
            if (forExpression == null) {
                item = new ListItemNormal(id, items.size(), child, position);
            } else {
                item = new ListItemCondition(id, items.size(), child, cardContext, forExpression, position);
                // The watcher names the item by id, so the adapter can find that item when the
                // "for" value changes.
                Watcher watcher = new Watcher(cardContext, "for", forExpression, (attr, val) -> adapter.refreshItem(id));
                cardContext.getWatcherManager().addWatcher(watcher);
            }
            position += item.getSize();
            items.add(item);
        }
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
    }
}
