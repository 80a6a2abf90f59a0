package com.huawei.lives.widget.databinding.handler;

/**
 * The interface Diff items handler
 * @param <T> the item type
 */
public interface DiffItemsHandler<T> {
    /**
     * Check the item is the same.
     *
     * @param old the old item
     * @param now the new item
     * @return is the same item
     */
    boolean isTheSame(T old, T now);
}
