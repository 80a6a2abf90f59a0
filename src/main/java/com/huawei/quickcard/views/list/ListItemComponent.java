package com.huawei.quickcard.views.list;

import com.huawei.quickcard.views.div.DivComponent;

/**
 * The list-item element: the view of one list row, a div (the list makes its rows, see
 * ListComponent).
 */
public class ListItemComponent extends DivComponent {
    @Override
    public String getName() {
        return ListComponent.ITEM_TYPE;
    }
}
