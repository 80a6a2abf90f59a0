package com.huawei.lives.widget.databinding.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ListChangeRegistry;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only ObservableList whose content is replaced with {@link #update(List)}: the difference to
 * the old content is computed off the main thread (AsyncListDiffer with the given item callback) and
 * reported to the list's callbacks as ranged inserts, removes, moves and changes, so a bound adapter
 * animates only what changed.
 *
 * @param <T> item type
 */
public class AsyncDiffObservableList<T> extends AbstractList<T> implements ObservableList<T> {

    private final AsyncListDiffer<T> differ;

    private final ListChangeRegistry listeners = new ListChangeRegistry();

    public AsyncDiffObservableList(@NonNull DiffUtil.ItemCallback<T> callback) {
        differ = new AsyncListDiffer<>(new ObservableListUpdateCallback(),
            new AsyncDifferConfig.Builder<>(callback).build());
    }

    /**
     * Replaces the content. Callbacks fire on the main thread once the difference is known; a later
     * update supersedes one still being computed.
     *
     * @param newItems new content, null for empty
     */
    public void update(@Nullable List<T> newItems) {
        differ.submitList(newItems);
    }

    @Override
    public T get(int index) {
        return differ.getCurrentList().get(index);
    }

    @Override
    public int size() {
        return differ.getCurrentList().size();
    }

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        listeners.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        listeners.remove(callback);
    }

    private final class ObservableListUpdateCallback implements ListUpdateCallback {

        @Override
        public void onInserted(int position, int count) {
            modCount++;
            listeners.notifyInserted(AsyncDiffObservableList.this, position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            modCount++;
            listeners.notifyRemoved(AsyncDiffObservableList.this, position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            listeners.notifyMoved(AsyncDiffObservableList.this, fromPosition, toPosition, 1);
        }

        @Override
        public void onChanged(int position, int count, @Nullable Object payload) {
            listeners.notifyChanged(AsyncDiffObservableList.this, position, count);
        }
    }
}
