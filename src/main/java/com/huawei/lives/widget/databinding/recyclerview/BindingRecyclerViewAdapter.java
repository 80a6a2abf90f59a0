/*
 * Adapts a list of items to a RecyclerView by inflating a data-binding layout for each item, using
 * the layout resource the item binder picks, and then handing the item to that binder. When the
 * items are an ObservableList, a callback that holds the adapter only weakly turns each list
 * change into the matching notify call, followed by an optional data-set-changed hook. Every bound
 * root view carries its item and the RecyclerView as tags. The adapter itself is the click,
 * long-click and touch listener and passes the tagged item to whichever handler is set. Night and
 * incognito flags are shared ObservableBooleans bound into every row, and each ViewHolder serves
 * as a LifecycleOwner that is resumed while attached to the window.
 */
package com.huawei.lives.widget.databinding.recyclerview;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.widget.R;
import com.huawei.lives.widget.databinding.DataBindingManager;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.handler.ClickHandler;
import com.huawei.lives.widget.databinding.handler.DataSetChangedHandler;
import com.huawei.lives.widget.databinding.handler.ExposureHandler;
import com.huawei.lives.widget.databinding.handler.LongClickHandler;
import com.huawei.lives.widget.databinding.handler.TouchHandler;
import com.huawei.lives.widget.databinding.utils.BindingUtil;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * RecyclerViewAdapter
 *
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<BindingRecyclerViewAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    private static final String TAG = "BindingRecyclerViewAdapter";

    /**
     * May be null, and then getItemCount reports 0. Assigning this public field directly skips the
     * callback bookkeeping in setItems; onAttachedToRecyclerView then registers the callback only
     * if it still exists.
     */
    public List<T> items;

    public final ItemBinder<T> itemBinder;

    // 当前是否是夜间模式
    public ObservableBoolean inNightMode;

    // 当前是否是无痕模式
    public ObservableBoolean inIncognitoMode;

    /**
     * Listens on the current ObservableList items. It is created in the constructor and replaced
     * in setItems. It becomes null when an observable list is dropped for one that is not
     * observable.
     */
    private WeakReferenceOnListChangedCallback<T> onListChangedCallback;

    private ClickHandler<T> clickHandler;

    private LongClickHandler<T> longClickHandler;

    private TouchHandler<T> touchHandler;

    private ExposureHandler<T> exposureHandler;

    private DataSetChangedHandler dataSetChangedHandler;

    /**
     * Created lazily from the context of the first parent passed to onCreateViewHolder and reused
     * afterwards.
     */
    private LayoutInflater inflater;

    /**
     * Set when the adapter attaches to a RecyclerView and stored on every bound root view under
     * KEY_VIEW_HOLDER_PARENT_VIEW. Rows bound before attachment get null.
     */
    private View parentView;

    public BindingRecyclerViewAdapter(ItemBinder<T> itemBinder, boolean nightMode, boolean incognitoMode,
                                      DataSetChangedHandler dataSetChangedHandler) {
        Logger.info(TAG, "Create new BindingRecyclerViewAdapter ");
        this.itemBinder = itemBinder;
        this.inNightMode = new ObservableBoolean(nightMode);
        this.inIncognitoMode = new ObservableBoolean(incognitoMode);
        this.dataSetChangedHandler = dataSetChangedHandler;
        // Built before any items exist, so onAttachedToRecyclerView has a callback to register
        // even if items was assigned straight to the field.
        onListChangedCallback = new WeakReferenceOnListChangedCallback<>(this, dataSetChangedHandler);
    }

    @Override
    public int getItemViewType(int position) {
        // A missing or null item gives view type -1 instead of a layout id.
        T item = ArrayUtils.getListOrDefault(items, position, null);
        if (item == null) {
            return -1;
        } else {
            // The layout resource id doubles as the view type, which lets onCreateViewHolder
            // inflate it directly.
            return itemBinder.getLayoutRes(item);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 保存下当前RecyclerView,和视图Holder逻辑绑定，为了将某个ListView的dataBinding对应的parentView绑定
        parentView = recyclerView;
        // Removing before adding keeps the callback registered at most once when the same adapter
        // is attached again. The null check covers setItems having cleared the callback.
        if (items instanceof ObservableList && onListChangedCallback != null) {
            ObservableList<T> itemsObservableList = (ObservableList<T>) items;
            itemsObservableList.removeOnListChangedCallback(onListChangedCallback);
            itemsObservableList.addOnListChangedCallback(onListChangedCallback);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickHandler != null) {
            // The item was stored under this key in onBindViewHolder; the cast to T is unchecked.
            Object tag = v.getTag(R.id.binding_recycler_view_item_model);
            clickHandler.onClick((T) tag, v);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        Logger.info(TAG, "onDetachedFromRecyclerView");
        // Stops list changes from reaching a detached adapter. The callback object is kept, so a
        // later attach registers it again.
        if (items instanceof ObservableList) {
            ObservableList<T> itemsObservableList = (ObservableList) items;
            itemsObservableList.removeOnListChangedCallback(onListChangedCallback);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (longClickHandler != null) {
            Object tag = v.getTag(R.id.binding_recycler_view_item_model);
            longClickHandler.onLongClick((T) tag, v);
            // Returning true consumes the long press, so Android does not also deliver a click
            // when the finger lifts.
            return true;
        } else {
            return false;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (touchHandler != null) {
            Object tag = v.getTag(R.id.binding_recycler_view_item_model);
            // The handler's answer decides whether the event is consumed. Returning false lets the
            // click and long-click listeners still receive it.
            return touchHandler.onTouch((T) tag, v, event);
        } else {
            return false;
        }
    }

    public final void setItems(@Nullable List<T> newItems) {
        // do nothing if the items are the same
        if (items == newItems) {
            Logger.debugObject(TAG, "setItems items is equal!");
            return;
        }

        // if we already have an observable list, unregister the onListChangedCallback
        if (items instanceof ObservableList) {
            ObservableList<T> itemsObservableList = (ObservableList<T>) items;
            itemsObservableList.removeOnListChangedCallback(onListChangedCallback);
            // Cleared so that onAttachedToRecyclerView does not register a stale callback if the
            // new list turns out not to be observable.
            onListChangedCallback = null;
        }

        // if the new items are an observable list, add an onListChangedCallback so we receive update events
        if (newItems instanceof ObservableList) {
            ObservableList<T> newItemsObservableList = (ObservableList<T>) newItems;
            // Each new observable list gets its own callback, which reports to the same
            // DataSetChangedHandler as before.
            onListChangedCallback = new WeakReferenceOnListChangedCallback<>(this, dataSetChangedHandler);
            newItemsObservableList.addOnListChangedCallback(onListChangedCallback);
        }

        items = newItems;
        // A full refresh, because nothing relates the positions in the old list to those in the
        // new one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = ArrayUtils.getListOrDefault(items, position, null);
        // For a null item the holder keeps whatever it showed before, including its tags and
        // listeners.
        if (item == null) {
            return;
        }

        ViewDataBinding binding = holder.binding;
        View view = binding.getRoot();

        // Tags are rewritten on every bind because a recycled holder shows a different item each
        // time.
        view.setTag(R.id.binding_recycler_view_item_model, item);
        view.setTag(RecyclerViewBindingAdapters.KEY_VIEW_HOLDER_PARENT_VIEW, parentView);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        // One adapter instance listens for every row; the row's item tag tells the handlers which
        // item was hit.
        view.setOnTouchListener(this);

        // Every binding receives the same ObservableBoolean instances, so setNightMode or
        // setIncognitoMode updates all bound rows without a rebind.
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getIncognitoModeVariableId(),
                inIncognitoMode);

        boolean bindResult = itemBinder.bind(binding, item);
        // Forces the binding expressions to run now, so the row is correct before the RecyclerView
        // measures it. This happens only when the binder reports that it bound something.
        if (bindResult) {
            binding.executePendingBindings();
        }
        if (exposureHandler != null) {
            // Runs on every bind, including rebinding the same position after a change
            // notification.
            exposureHandler.exposure(holder, item, position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // viewType is the layout id from getItemViewType. The view is not attached here because
        // the RecyclerView adds it itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        return new ViewHolder(binding);
    }

    /**
     * <b>Description:</b> ViewHolder appear<br>
     *
     * @param holder target view holder
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAppear();
    }

    /**
     * <b>Description:</b> ViewHolder disappear<br>
     *
     * @param holder target ViewHolder
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDisappear();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void setClickHandler(ClickHandler<T> clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setExposureHandler(ExposureHandler<T> exposureHandler) {
        this.exposureHandler = exposureHandler;
    }

    public void setIncognitoMode(boolean incognitoMode) {
        this.inIncognitoMode.set(incognitoMode);
    }

    public void setLongClickHandler(LongClickHandler<T> longClickHandler) {
        this.longClickHandler = longClickHandler;
    }

    public void setNightMode(boolean nightMode) {
        this.inNightMode.set(nightMode);
    }

    public void setTouchHandler(TouchHandler<T> touchHandler) {
        this.touchHandler = touchHandler;
    }

    /**
     * Holds the adapter through a WeakReference so an outlived ObservableList does not keep it
     * alive. Once the adapter is collected, every event is dropped, including the
     * DataSetChangedHandler call.
     */
    public static class WeakReferenceOnListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<BindingRecyclerViewAdapter<T>> adapterReference;

        private final DataSetChangedHandler dataSetChangedHandler;

        public WeakReferenceOnListChangedCallback(BindingRecyclerViewAdapter<T> adapter,
                                                  DataSetChangedHandler dataSetChangedHandler) {
            this.adapterReference = new WeakReference<>(adapter);
            this.dataSetChangedHandler = dataSetChangedHandler;
        }

        @Override
        public void onChanged(ObservableList observableList) {
            // Each event first notifies the adapter and only then the handler, so the handler sees
            // the adapter already told of the change.
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList observableList, int positionStart, int itemCount) {
            Logger.debugObject(TAG, "onItemRangeChanged: positionStart " + positionStart + ",itemCount " + itemCount);
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList observableList, int positionStart, int itemCount) {
            Logger.debugObject(TAG, "onItemRangeInserted: positionStart " + positionStart + ",itemCount " + itemCount);
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList observableList, int fromPosition, int toPosition, int itemCount) {
            Logger.debugObject(TAG, "onItemRangeMoved: fromPosition " + fromPosition + ",toPosition "
                    + toPosition + ",itemCount " + itemCount);
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemMoved(fromPosition, toPosition);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList observableList, int positionStart, int itemCount) {
            Logger.debugObject(TAG, "onItemRangeRemoved: positionStart " + positionStart + ",itemCount "
                    + itemCount);
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }
    }

    /**
     * Gives each row its own lifecycle, so LiveData used in the row's binding follows whether the
     * row is on screen rather than following the host screen.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {

        private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

        public final ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // Stays INITIALIZED until the view is attached to the window, so the binding has no
            // owner yet.
            lifecycleRegistry.markState(Lifecycle.State.INITIALIZED);
            this.binding = binding;
        }

        /**
         * <b>Description:</b> Appear, set the dataBinding lifecycleOwner<br>
         */
        public void onAppear() {
            // RESUMED together with the owner being set makes LiveData observers in the binding
            // active and lets them refresh the row.
            lifecycleRegistry.markState(Lifecycle.State.RESUMED);
            binding.setLifecycleOwner(this);
        }

        /**
         * <b>Description:</b> Disappear, unset the dataBinding lifecycleOwner<br>
         */
        public void onDisappear() {
            // Falls back to STARTED rather than DESTROYED so the same holder can be resumed when
            // it is reattached. Clearing the owner detaches the binding from this lifecycle.
            lifecycleRegistry.markState(Lifecycle.State.STARTED);
            binding.setLifecycleOwner(null);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycleRegistry;
        }
    }
}
