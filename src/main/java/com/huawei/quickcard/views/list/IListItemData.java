package com.huawei.quickcard.views.list;

import com.huawei.quickcard.framework.template.CardElement;

/**
 * One list-item element of a card list and the list rows it makes: one row, or one per value of
 * its "for" expression.
 */
public interface IListItemData {
    String getId();

    /**
     * The view type of its rows (one per list-item element of the list).
     */
    int getViewType();

    CardElement getTemplate();

    /**
     * How many rows it makes now.
     */
    int getSize();

    /**
     * Reads its rows anew from the card data.
     */
    void update();

    /**
     * Moves its first row by the number of rows the items before it gained (or lost).
     */
    void offsetPosition(int delta);

    /**
     * The list position of its first row.
     */
    int getPosition();
}
