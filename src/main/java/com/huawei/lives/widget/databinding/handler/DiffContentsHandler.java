package com.huawei.lives.widget.databinding.handler;

/**
 * The interface Diff contents handler. <br>
 */
public interface DiffContentsHandler<T> {
    /**
     * Check the content is the same.
     *
     * @param old the old item
     * @param now the new item
     * @return is the same
     */
    boolean isTheSame(T old, T now);
}
