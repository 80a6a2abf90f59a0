/*
 * Data-binding adapters that set up a RecyclerView from layout attributes: its items and handlers,
 * animation switches, scroll position, spacing and layout manager. The items attribute is routed
 * by adapterType to build or reuse either a plain BindingRecyclerViewAdapter or a draggable one.
 * Items then go to the adapter directly, or, when both diff handlers are given, through an
 * AsyncDiffObservableList kept in a view tag. Night and incognito values that arrive before a
 * binding adapter exists are stored in view tags and read only when an adapter is first created;
 * later values go straight to the adapter's observable flags.
 */
package com.huawei.lives.widget.databinding.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.lives.widget.R;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.handler.ClickHandler;
import com.huawei.lives.widget.databinding.handler.DataSetChangedHandler;
import com.huawei.lives.widget.databinding.handler.DiffContentsHandler;
import com.huawei.lives.widget.databinding.handler.DiffItemsHandler;
import com.huawei.lives.widget.databinding.handler.ExposureHandler;
import com.huawei.lives.widget.databinding.handler.LongClickHandler;
import com.huawei.lives.widget.databinding.handler.TouchHandler;
import com.huawei.lives.widget.databinding.layout.LayoutManagers;
import com.huawei.lives.widget.databinding.utils.SafeUnbox;
import com.huawei.skytone.framework.log.Logger;

import java.util.List;

/**
 * <b>Description:</b> recycleView dataBinding属性事件适配器类<br>
 *
 */
public class RecyclerViewBindingAdapters {
    /**
     * Key
     */
    public static final int KEY_VIEW_HOLDER_PARENT_VIEW = -123;

    /**
     * View-tag keys for the night and incognito Booleans, stored while no binding adapter is set
     * on the RecyclerView.
     */
    private static final int KEY_RECYCLE_VIEW_NIGHT_MODE = -125;

    private static final int KEY_RECYCLE_VIEW_INCOGNITO_MODE = -124;

    /**
     * 适配器类型(普通)
     */
    public static final int ADAPTER_TYPE_NORMAL = 0;

    /**
     * 适配器类型(拖动)
     */
    public static final int ADAPTER_TYPE_DRAGGABLE = 0x2;

    /**
     * 改变动画
     */
    public static final int ANIMATION_TYPE_CHANGE = 0x1;

    /**
     * 移动动画
     */
    public static final int ANIMATION_TYPE_MOVE = 0x2;

    /**
     * 添加动画
     */
    public static final int ANIMATION_TYPE_ADD = 0x4;

    /**
     * 删除动画
     */
    public static final int ANIMATION_TYPE_REMOVE = 0x8;

    /**
     * 全部动画
     */
    public static final int ANIMATION_TYPE_ALL =
            ANIMATION_TYPE_CHANGE | ANIMATION_TYPE_MOVE | ANIMATION_TYPE_ADD | ANIMATION_TYPE_REMOVE;

    private static final String TAG = "RecyclerViewBindingAdapters";

    /**
     * 关闭指定类型的动画，全部类型时直接去掉ItemAnimator <p>
     * 这里不过滤子类是BindingDragRecyclerViewAdapter的情况
     *
     * @param recycleView recycleView
     * @param diableTypes diabled type
     */
    @BindingAdapter(value = {"disableAnimations"})
    public static void disableAnimations(RecyclerView recycleView, int diableTypes) {
        // Only the exact combination of all four bits, 0xF, removes the animator outright. For
        // example, 0x5 (change and add) keeps the animator and zeroes just those two durations.
        if (diableTypes == ANIMATION_TYPE_ALL) {
            recycleView.setItemAnimator(null);
            return;
        }

        RecyclerView.ItemAnimator itemAnimator = recycleView.getItemAnimator();
        // A default animator is installed so a partial disable has something to adjust. Types that
        // are not disabled therefore animate afterwards even if the view had no animator before.
        if (itemAnimator == null) {
            itemAnimator = new DefaultItemAnimator();
            recycleView.setItemAnimator(itemAnimator);
        }

        // change
        if ((diableTypes & ANIMATION_TYPE_CHANGE) == ANIMATION_TYPE_CHANGE) {
            // Without change animations, notifyItemChanged rebinds the row in place instead of
            // cross-fading two views. The zero change duration also applies to animators that are
            // not SimpleItemAnimator.
            if (itemAnimator instanceof SimpleItemAnimator) {
                SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
                simpleItemAnimator.setSupportsChangeAnimations(false);
            }
            itemAnimator.setChangeDuration(0L);
        }

        // add
        if ((diableTypes & ANIMATION_TYPE_ADD) == ANIMATION_TYPE_ADD) {
            itemAnimator.setAddDuration(0L);
        }

        // move
        if ((diableTypes & ANIMATION_TYPE_MOVE) == ANIMATION_TYPE_MOVE) {
            itemAnimator.setMoveDuration(0L);
        }

        // remove
        if ((diableTypes & ANIMATION_TYPE_REMOVE) == ANIMATION_TYPE_REMOVE) {
            itemAnimator.setRemoveDuration(0L);
        }
    }

    /**
     * scroller滚动到底
     *
     * @param recycleView recycleView
     * @param scrollEnd   scrollEnd
     */
    @BindingAdapter(value = {"scrollEnd"})
    public static void recycleViewScrollEnd(RecyclerView recycleView, Boolean scrollEnd) {
        // Nothing happens unless the flag unboxes to true.
        if (!SafeUnbox.unbox(scrollEnd)) {
            return;
        }

        RecyclerView.Adapter<?> adapter = recycleView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            // Targets the last index, for example position 9 when there are 10 items. An empty
            // list or a missing adapter causes no scroll.
            recycleView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * scroller滚动到某个位置
     *
     * @param recycleView      recycleView
     * @param scrollToPosition scrollToPosition
     * @param smoothScrollTo   smoothScrollTo
     */
    @BindingAdapter(value = {"scrollToPosition", "smoothScrollTo"}, requireAll = false)
    public static void recycleViewScrollToPosition(RecyclerView recycleView, int scrollToPosition,
                                                   boolean smoothScrollTo) {
        RecyclerView.Adapter<?> adapter = recycleView.getAdapter();
        // Only positions in [0, count) are used; with 5 items, -1 and 5 are ignored. Because
        // requireAll is false, an omitted scrollToPosition arrives as 0 and an omitted
        // smoothScrollTo arrives as false.
        if (adapter != null && scrollToPosition >= 0 && scrollToPosition < adapter.getItemCount()) {
            if (smoothScrollTo) {
                recycleView.smoothScrollToPosition(scrollToPosition);
            } else {
                recycleView.scrollToPosition(scrollToPosition);
            }
        }
    }

    private static <T> void setAdapterItems(RecyclerView recycleView, BindingRecyclerViewAdapter<T> adapter,
                                            DiffItemsHandler<T> diffItemsHandler, DiffContentsHandler<T> diffContentsHandler, List<T> items,
                                            int adapterType) {
        // Diffing is used only when both handlers are present. With one or neither, the list is
        // swapped in with a full refresh.
        if (diffItemsHandler != null && diffContentsHandler != null) {
            Logger.info(TAG, "Use diff observable!");
            setObservableList(recycleView, adapter, diffItemsHandler, diffContentsHandler, items);
        } else {
            Logger.debugObject(TAG, "Not use diff observable!");
            adapter.setItems(items);
        }
    }

    private static <T> void setDragItemViewBinder(RecyclerView recycleView, List<T> items, ItemBinder<T> itemViewBinder,
                                                  ClickHandler<T> clickHandler, LongClickHandler<T> longClickHandler,
                                                  BindingDragRecyclerViewAdapter.TouchUpHandler touchUpHandler,
                                                  BindingDragRecyclerViewAdapter.SwapHandler<T> swapHandler,
                                                  BindingDragRecyclerViewAdapter.ItemMovedHandler<T> itemMovedHandler,
                                                  Boolean dragEnabled, Boolean longPressDragEnabled,
                                                  DiffItemsHandler<T> diffItemsHandler, DiffContentsHandler<T> diffContentsHandler,
                                                  Boolean nightMode, Boolean incognitoMode,
                                                  BindingDragRecyclerViewAdapter.AnimationFinishedHandler animationFinishedHandler,
                                                  ExposureHandler<T> exposureHandler) {
        // The RecyclerView must have no adapter yet or a BindingDragRecyclerViewAdapter; any other
        // adapter type makes this cast fail.
        BindingDragRecyclerViewAdapter<T> orignalAdapter = (BindingDragRecyclerViewAdapter<T>) recycleView.getAdapter();
        BindingDragRecyclerViewAdapter<T> actualAdapter = orignalAdapter;
        if (actualAdapter == null) {
            actualAdapter = new BindingDragRecyclerViewAdapter<T>(recycleView, itemViewBinder,
                    nightMode, incognitoMode);
        }

        // Handlers below are replaced only when non-null, so a later call that omits one keeps the
        // handler set earlier.
        setAdapterItems(recycleView, actualAdapter, diffItemsHandler, diffContentsHandler, items, ADAPTER_TYPE_DRAGGABLE);

        if (clickHandler != null) {
            actualAdapter.setClickHandler(clickHandler);
        }

        if (longClickHandler != null) {
            actualAdapter.setLongClickHandler(longClickHandler);
        }

        if (swapHandler != null) {
            actualAdapter.setSwapHandler(swapHandler);
        }

        if (itemMovedHandler != null) {
            actualAdapter.setItemMovedHandler(itemMovedHandler);
        }

        if (touchUpHandler != null) {
            actualAdapter.setTouchUpHandler(touchUpHandler);
        }

        if (animationFinishedHandler != null) {
            actualAdapter.setAnimationFinishedHandler(animationFinishedHandler);
        }

        if (exposureHandler != null) {
            actualAdapter.setExposureHandler(exposureHandler);
        }

        // A new adapter is installed and its drag helper initialised only on the call that created
        // it; a reused adapter keeps its existing helper.
        if (orignalAdapter != actualAdapter) {
            recycleView.setAdapter(actualAdapter);
            actualAdapter.initDragHelper(recycleView);
        }

        // Both drag flags are applied on every call, whether the adapter is new or reused.
        actualAdapter.setDragEnabled(SafeUnbox.unbox(dragEnabled));
        actualAdapter.setLongPressDragEnabled(SafeUnbox.unbox(longPressDragEnabled));
    }

    /**
     * <b>Description:</b> 根据adapterType为recycleView绑定列表数据和适配器<br>
     */
    @BindingAdapter(value = {"items", "itemViewBinder", "clickHandler", "longClickHandler", "touchHandler",
            "touchUpHandler", "swapHandler", "itemMovedHandler", "dragFrag", "longPressDragFrag", "adapterType",
            "diffItemsHandler", "diffContentsHandler", "animationFinishedHandler", "dataSetChangedHandler", "exposureHandler",}, requireAll = false)
    public static <T> void setItemViewBinder(RecyclerView recycleView, @NonNull List<T> items,
                                             @NonNull ItemBinder<T> itemViewBinder, @Nullable ClickHandler<T> clickHandler,
                                             @Nullable LongClickHandler<T> longClickHandler, @Nullable TouchHandler<T> touchHandler,
                                             @Nullable BindingDragRecyclerViewAdapter.TouchUpHandler touchUpHandler,
                                             BindingDragRecyclerViewAdapter.SwapHandler<T> swapHandler,
                                             BindingDragRecyclerViewAdapter.ItemMovedHandler<T> itemMovedHandler,
                                             Boolean dragEnabled, Boolean longPressDragEnabled, int adapterType, @Nullable DiffItemsHandler<T> diffItemsHandler,
                                             @Nullable DiffContentsHandler<T> diffContentsHandler,
                                             @Nullable BindingDragRecyclerViewAdapter.AnimationFinishedHandler animationFinishedHandler,
                                             @Nullable DataSetChangedHandler dataSetChangedHandler,
                                             @Nullable ExposureHandler<T> exposureHandler) {
        // Despite the annotations, requireAll = false lets data binding pass null when these
        // attributes are absent or not yet set.
        if (items == null || itemViewBinder == null) {
            Logger.info(TAG, "items or itemViewMapper is null!");
            return;
        }

        Logger.info(TAG, "setItemViewBinder: " + items.size() + ", adapterType: " + adapterType);

        // These are the values setRecycleViewNightMode and setRecycleViewIncognitoMode stored
        // while no binding adapter existed. They matter only if a new adapter is constructed on
        // this call.
        boolean nightMode = SafeUnbox.unbox((Boolean) recycleView.getTag(KEY_RECYCLE_VIEW_NIGHT_MODE));
        boolean incognitoMode = SafeUnbox.unbox((Boolean) recycleView.getTag(KEY_RECYCLE_VIEW_INCOGNITO_MODE));

        // An omitted adapterType arrives as 0, which selects the normal adapter. touchHandler and
        // dataSetChangedHandler reach only the normal adapter, and the drag handlers and flags
        // reach only the draggable one.
        if (adapterType == ADAPTER_TYPE_NORMAL) {
            setItemViewBinder(recycleView, items, itemViewBinder, clickHandler, longClickHandler, touchHandler,
                    diffItemsHandler, diffContentsHandler, nightMode, incognitoMode, dataSetChangedHandler, adapterType,
                    exposureHandler);
        } else if (adapterType == ADAPTER_TYPE_DRAGGABLE) {
            setDragItemViewBinder(recycleView, items, itemViewBinder, clickHandler, longClickHandler, touchUpHandler,
                    swapHandler, itemMovedHandler, dragEnabled, longPressDragEnabled, diffItemsHandler, diffContentsHandler,
                    nightMode, incognitoMode, animationFinishedHandler, exposureHandler);
        } else {
            Logger.error(TAG, "setItemViewBinder not support adapterType: " + adapterType);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void setObservableList(RecyclerView recycleView, BindingRecyclerViewAdapter<T> adapter,
                                              DiffItemsHandler<T> diffItemsHandler, DiffContentsHandler<T> diffContentsHandler, List<T> items) {
        int observableListId = R.id.binding_recycler_view_observable_list_id;
        // One diff list per RecyclerView, kept under a resource-id tag. It is built only on the
        // first call, so the diff handlers passed on that call decide all later comparisons.
        // Binding it through setItems registers the adapter's list callback on it.
        AsyncDiffObservableList<T> observableList = (AsyncDiffObservableList<T>) recycleView.getTag(observableListId);
        if (observableList == null) {
            observableList = new AsyncDiffObservableList<T>(getDiffCallback(diffItemsHandler, diffContentsHandler));
            recycleView.setTag(observableListId, observableList);
            // 绑定到Adapter
            adapter.setItems(observableList);
        }

        // Each call hands the latest list to the cached observable list. Its change events then
        // reach the adapter through the callback registered when it was bound.
        observableList.update(items);
    }

    /**
     * <b>Description:</b> Set recycle view incognito mode in binding file<br>
     *
     * @param recycleView  RecyclerView
     * @param incognitoMode 无痕模式
     */
    @BindingAdapter(value = {"recycleViewIncognitoMode"})
    public static void setRecycleViewIncognitoMode(RecyclerView recycleView, Boolean incognitoMode) {
        RecyclerView.Adapter<?> adapter = recycleView.getAdapter();
        // With a binding adapter present, the flag flips its shared ObservableBoolean, so bound
        // rows update at once. Otherwise the value waits in a tag until setItemViewBinder creates
        // an adapter.
        if (adapter instanceof BindingRecyclerViewAdapter<?>) {
            BindingRecyclerViewAdapter<?> bindingAdapter = (BindingRecyclerViewAdapter<?>) adapter;
            bindingAdapter.setIncognitoMode(SafeUnbox.unbox(incognitoMode));
        } else {
            recycleView.setTag(KEY_RECYCLE_VIEW_INCOGNITO_MODE, incognitoMode);
        }
    }

    /**
     * <b>Description:</b> Set recycle view night mode in binding file<br>
     *
     * @param recycleView RecyclerView
     * @param nightMode   夜间模式
     */
    @BindingAdapter(value = {"recycleViewNightMode"})
    public static void setRecycleViewNightMode(RecyclerView recycleView, Boolean nightMode) {
        RecyclerView.Adapter<?> adapter = recycleView.getAdapter();
        if (adapter instanceof BindingRecyclerViewAdapter<?>) {
            BindingRecyclerViewAdapter<?> bindingAdapter = (BindingRecyclerViewAdapter<?>) adapter;
            bindingAdapter.setNightMode(SafeUnbox.unbox(nightMode));
        } else {
            recycleView.setTag(KEY_RECYCLE_VIEW_NIGHT_MODE, nightMode);
        }
    }

    /**
     * The RecyclerView must have no adapter or a BindingRecyclerViewAdapter. dataSetChangedHandler
     * and the mode flags take effect only when the adapter is created here; a reused adapter keeps
     * its own.
     */
    private static <T> void setItemViewBinder(RecyclerView recycleView, List<T> items, ItemBinder<T> itemViewBinder,
                                              ClickHandler<T> clickHandler, LongClickHandler<T> longClickHandler, TouchHandler<T> touchHandler,
                                              DiffItemsHandler<T> diffItemsHandler, DiffContentsHandler<T> diffContentsHandler, boolean nightMode,
                                              boolean incognitoMode, DataSetChangedHandler dataSetChangedHandler, int adapterType,
                                              ExposureHandler<T> exposureHandler) {
        BindingRecyclerViewAdapter<T> orignalAdapter = (BindingRecyclerViewAdapter<T>) recycleView.getAdapter();
        BindingRecyclerViewAdapter<T> actualAdapter = orignalAdapter;
        if (actualAdapter == null) {
            actualAdapter =
                    new BindingRecyclerViewAdapter<>(itemViewBinder, nightMode, incognitoMode, dataSetChangedHandler);
        }
        setAdapterItems(recycleView, actualAdapter, diffItemsHandler, diffContentsHandler, items, adapterType);
        if (clickHandler != null) {
            actualAdapter.setClickHandler(clickHandler);
        }
        if (longClickHandler != null) {
            actualAdapter.setLongClickHandler(longClickHandler);
        }
        if (touchHandler != null) {
            actualAdapter.setTouchHandler(touchHandler);
        }
        if (exposureHandler != null) {
            actualAdapter.setExposureHandler(exposureHandler);
        }
        // Compares references, so setAdapter runs only on the call that created the adapter, and
        // later calls do not reset the RecyclerView.
        if (orignalAdapter != actualAdapter) {
            recycleView.setAdapter(actualAdapter);
        }
    }

    /**
     * Called only after setAdapterItems has checked that both handlers are non-null. Identity
     * decides move, insert and remove; contents decide whether a matched item is reported as
     * changed.
     */
    private static <T> DiffUtil.ItemCallback<T> getDiffCallback(DiffItemsHandler<T> diffItemsHandler,
                                                                DiffContentsHandler<T> diffContentsHandler) {
        return new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return diffItemsHandler.isTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return diffContentsHandler.isTheSame(oldItem, newItem);
            }
        };
    }

    /**
     * 配置适配器 <p>
     * divider
     *
     * @param recyclerView recyclerView
     * @param spaceSize    spaceSize
     */
    @BindingAdapter(value = {"itemDecoration"})
    public static void setItemDecoration(RecyclerView recyclerView, float spaceSize) {
        // The float is truncated toward zero, so 8.7 becomes 8. Each call adds another decoration
        // without removing earlier ones.
        int size = (int) spaceSize;

        recyclerView.addItemDecoration(new SpaceItemDecoration(size, size));
    }

    /**
     * 配置适配器 <p>
     * layoutManager
     *
     * @param recyclerView recyclerView
     * @param factory      factory
     */
    @BindingAdapter(value = {"layoutManager"})
    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory) {
        // A null factory leaves the current layout manager in place.
        if (factory != null) {
            recyclerView.setLayoutManager(factory.create(recyclerView));
        }
    }
}
