/*
 * A scrolling list whose content is built from sub adapters stacked in one vlayout
 * DelegateAdapter, with optional head views kept above the data and a load-more footer below it.
 * Each data change hands a callback to safeNotifyDataSetChanged or safeRefreshData, and that
 * callback clears the DelegateAdapter and rebuilds it. The rebuild first replays the cached head
 * adapters from HeadViewHelper, then adds the adapters that the subclass returns from
 * onCreateSubAdapters. Click and bind callbacks are pushed into each BaseAdapter present when they
 * are set, and Glide image loading is paused while the list moves.
 */
package com.huawei.lives.widget.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.Glide;
import com.huawei.lives.widget.SafeRecyclerView;
import com.huawei.lives.widget.SpeedyVirtualLayoutManager;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.subadapter.HeaderViewAdapter;
import com.huawei.lives.widget.component.subadapter.LoadMoreFootAdapter;
import com.huawei.lives.widget.component.subadapter.TitleAdapter;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.SafeUnBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * T is the element type of the data list passed to onCreateSubAdapters, and U is the payload type
 * of the click callback given to each BaseAdapter.
 */
public abstract class BlockView<T, U> extends SafeRecyclerView {
    private static final String TAG = "BlockView";

    /**
     * Created on the first head view call and null until then; every rebuild or clear replays it,
     * so head views survive a data reset.
     */
    private HeadViewHelper mHeadViewHelper;

    /**
     * Built by setOnScrollPositionChanged, which forwards each bound position to mPositionChanged.
     */
    private Action1<Integer> onBindDataAction;
    private Action1<U> mOnClickAction;
    /**
     * Set once in init and shared with the DelegateAdapter, which needs the same layout manager to
     * place its sub adapters.
     */
    private VirtualLayoutManager mLayoutManager;
    private ScrollPositionChanged mPositionChanged;

    public BlockView(Context context) {
        // Every constructor ends in init, so the layout manager, view pool and DelegateAdapter
        // exist before any public method runs.
        super(context);
        init(context);
    }

    public BlockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BlockView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Judge context is valid for glide
     * @param context context
     * @return true if valid, or false
     */
    public static boolean validCtxForGlide(Context context) {
        // A null context has nothing for Glide to attach to.
        if (context == null) {
            return false;
        }
        // An Activity that is finishing or destroyed is rejected because Glide.with refuses a
        // destroyed Activity. Any other context, such as an application context, passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !(activity.isDestroyed() || activity.isFinishing());
        }
        return true;
    }

    /**
     * Add Top head view for scroll
     *
     * @param headView view to be insert
     */
    public void addHeadView(final View headView) {
        if (headView == null) {
            Logger.error(TAG, "addHeadView fail, view is null.");
            return;
        }
        // The head is added in two ways: it is cached at index 0 for later rebuilds, and it is
        // inserted at index 0 right away, so it shows now and above any earlier head.
        safeNotifyDataSetChanged(DelegateAdapter.class, new Action1<DelegateAdapter>() {
            @Override
            public void call(DelegateAdapter delegateAdapter) {
                Logger.info(TAG, "addHeadView success.");
                DelegateAdapter.Adapter adapter = DelegateAdapter.simpleAdapter(headView);
                if (mHeadViewHelper == null) {
                    mHeadViewHelper = new HeadViewHelper();
                }
                mHeadViewHelper.cacheHeadView(0, adapter);
                delegateAdapter.addAdapter(0, adapter);
            }
        });
    }

    public void addHeadViews(final LinkedHashMap<View, Integer> headViews) {
        if (headViews == null) {
            return;
        }
        // Unlike addHeadView, the entries are only cached inside the loop; the DelegateAdapter
        // changes when the cache is replayed at the end.
        safeNotifyDataSetChanged(DelegateAdapter.class, new Action1<DelegateAdapter>() {
            @Override
            public void call(DelegateAdapter delegateAdapter) {
                Logger.info(TAG, "addHeadView success.");
                if (mHeadViewHelper == null) {
                    mHeadViewHelper = new HeadViewHelper();
                }
                for (Map.Entry<View, Integer> head : headViews.entrySet()) {
                    if (head == null) {
                        return;
                    }
                    View view = head.getKey();
                    if (view == null) {
                        return;
                    }

                    // A mapped block type selects a HeaderViewAdapter that carries the type. With
                    // no value the view is wrapped as a plain simple adapter.
                    if (head.getValue() != null) {
                        int blockType = SafeUnBox.intOrDefault(head.getValue(), -1);
                        Logger.debugObject(TAG, "addHeadViews headerViewAdapter " + blockType);
                        mHeadViewHelper.cacheHeadView(0, new HeaderViewAdapter(view, blockType));
                    } else {
                        Logger.debugObject(TAG, "addHeadViews simpleAdapter");
                        DelegateAdapter.Adapter adapter = DelegateAdapter.simpleAdapter(view);
                        mHeadViewHelper.cacheHeadView(0, adapter);
                    }

                }
                // The replay removes each cached adapter before inserting it, so heads added
                // earlier are not duplicated.
                mHeadViewHelper.addHeadView(delegateAdapter);
            }
        });
    }

    /**
     * clear data in view
     */
    public void clearData() {
        safeNotifyDataSetChanged(DelegateAdapter.class, new Action1<DelegateAdapter>() {
            @Override
            public void call(DelegateAdapter delegateAdapter) {
                clearDataIml(delegateAdapter);
            }
        });
    }

    /**
     * Finish load and return No More Data
     */
    public void finishWithNoMoreData() {
        // Runs only when a LoadMoreFootAdapter is found; without a footer, which only
        // setDataAndAddFoot adds, nothing happens.
        Optional.of(findLoadMoreFooter()).ifPresent(LoadMoreFootAdapter::toFinishWithNoMoreData);
    }

    /**
     * Finish load and load more
     */
    public void finishLoad() {
        Optional.of(findLoadMoreFooter()).ifPresent(LoadMoreFootAdapter::toFinishLoad);
    }

    /**
     * 获取已经在RecyclerView中添加Block的第一个的位置信息
     *
     * @return 第一个item的位置（第一个item是列表中的可见item）
     */
    public int getFirstVisibleItemPosition() {
        // Stays 0 when the layout manager cannot be cast to LinearLayoutManager.
        int firstVisibleItemPosition = 0;
        LinearLayoutManager layoutManager = ClassCastUtils.cast(getLayoutManager(), LinearLayoutManager.class);
        if (layoutManager != null) {
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        } else {
            Logger.error(TAG, "getCurrentItemPosition fail, LinearLayoutManager is null.");
        }
        return firstVisibleItemPosition;
    }

    /**
     * 初始化页面
     *
     * @param context context
     */
    public void init(Context context) {
        mLayoutManager = new SpeedyVirtualLayoutManager(context);
        // The vlayout DelegateAdapter computes item positions through this manager, so the manager
        // must be set before the adapter is built from it.
        setLayoutManager(mLayoutManager);
        RecycledViewPool recycledViewPool = new RecycledViewPool();
        setRecycledViewPool(recycledViewPool);
        // The second argument turns on DelegateAdapter's shared view type mode, so sub adapters
        // that report the same item type share recycled views in this pool.
        DelegateAdapter delegateAdapter = new DelegateAdapter(mLayoutManager, true);
        setAdapter(delegateAdapter);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Scroll events can still arrive after the hosting Activity is gone, so no Glide
                // call is made then.
                if (context instanceof Activity
                        && !BaseActivity.isActivityAlive(ClassCastUtils.cast(context, BaseActivity.class))){
                    Logger.error(TAG, "onScrollStateChanged, activity is not valid.");
                    return;
                }
                // Image requests are paused during dragging or flinging and resumed when the list
                // stops. This keeps decoding off the scroll path.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //重新开始加载
                    if(BlockView.validCtxForGlide(context)){
                        Glide.with(context).resumeRequests();
                    }
                } else {
                    //暂停加载
                    if(BlockView.validCtxForGlide(context)){
                        Glide.with(context).pauseRequests();
                    }
                }
            }
        });
    }

    /**
     * Start load data in foot view position
     */
    public void startLoadMore() {
        Optional.of(findLoadMoreFooter()).ifPresent(LoadMoreFootAdapter::toLoading);
    }

    /**
     * Refresh data,this method will clear all data adapter before load data
     *
     * @param packageUpInfoList packageUpInfos
     */
    public void refreshData(final List<T> packageUpInfoList) {
        // Same rebuild as setData, wrapped by safeRefreshData instead of safeNotifyDataSetChanged.
        safeRefreshData(DelegateAdapter.class, new Action1<DelegateAdapter>() {
            @Override
            public void call(DelegateAdapter delegateAdapter) {
                setDataIml(packageUpInfoList, delegateAdapter);
            }
        });
    }

    /**
     * Set List block data,this method will clear all data adapter before load data
     *
     * @param packageUpInfoList blocks Arrays
     */
    public void setData(final List<T> packageUpInfoList) {
        safeNotifyDataSetChanged(DelegateAdapter.class, new Action1<DelegateAdapter>() {
            @Override
            public void call(DelegateAdapter delegateAdapter) {
                setDataIml(packageUpInfoList, delegateAdapter);
            }
        });
    }

    /**
     * Set List block data,this method will clear all old data
     * add if need scroll to position
     *
     * @param packageUpInfoList blocks Arrays
     */
    public void setData(final List<T> packageUpInfoList, final int position) {
        // The restore position is resolved only after the adapters are rebuilt, because the lookup
        // reads layout helpers from the new content.
        safeNotifyDataSetChanged(DelegateAdapter.class, new Action1<DelegateAdapter>() {
            @Override
            public void call(DelegateAdapter delegateAdapter) {
                Logger.info(TAG, "call: setData");
                setDataIml(packageUpInfoList, delegateAdapter);
                // A staggered position has its scroll handled inside isContainStaggered. Otherwise
                // the list jumps to the given position, but only when there is data.
                if (isContainStaggered(position, packageUpInfoList)){
                    Logger.info(TAG, "Staggered is visible");
                } else {
                    if (!ArrayUtils.isNullOrEmpty(packageUpInfoList)){
                        scrollToLastPosition(position);
                    }
                }
            }
        });
    }

    /**
     * set List block data and add a load more foot,
     * remove title if need
     *
     * @param packageUpInfoList blocks Arrays
     * @param removeTitle whether remove title
     */
    public void setDataAndAddFoot(List<T> packageUpInfoList, boolean removeTitle) {
        // The footer is appended after the rebuild, so it is the last sub adapter and
        // findLoadMoreFooter can find it.
        safeNotifyDataSetChanged(DelegateAdapter.class, delegateAdapter -> {
            setDataIml(packageUpInfoList, delegateAdapter, removeTitle);
            delegateAdapter.addAdapter(new LoadMoreFootAdapter());
        });
    }

    public VirtualLayoutManager getVirtualLayoutManager() {
        return mLayoutManager;
    }

    public void setOnScrollPositionChanged(OnScrollPositionChanged onScrollPositionChanged) {
        // Each call starts a new tracker, so the reported old position begins at 0 again.
        mPositionChanged = new ScrollPositionChanged(onScrollPositionChanged);
        onBindDataAction = new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                mPositionChanged.onChanged(position);
            }
        };

        // Only sub adapters present now get the action; adapters created by a later rebuild are
        // not updated here.
        DelegateAdapter adapter = ClassCastUtils.cast(getAdapter(), DelegateAdapter.class);
        if (adapter == null) {
            return;
        }

        int delegateAdapterCount = adapter.getAdaptersCount();
        for (int index = 0; index < delegateAdapterCount; index++) {
            BaseAdapter baseAdapter = ClassCastUtils.cast(adapter.findAdapterByIndex(index), BaseAdapter.class);
            if (baseAdapter == null) {
                continue;
            }
            baseAdapter.setOnBindDataAction(onBindDataAction);
        }
    }

    public void setOnClickAction(Action1<U> callback) {
        Logger.debugObject(TAG, "setOnClickAction action:" + callback);
        mOnClickAction = callback;
        // A null callback is stored, but the sub adapters keep whatever action they had.
        if (callback == null) {
            return;
        }

        DelegateAdapter adapter = ClassCastUtils.cast(getAdapter(), DelegateAdapter.class);
        if (adapter == null) {
            return;
        }

        int delegateAdapterCount = adapter.getAdaptersCount();
        for (int index = 0; index < delegateAdapterCount; index++) {
            BaseAdapter baseAdapter = ClassCastUtils.cast(adapter.findAdapterByIndex(index), BaseAdapter.class);
            if (baseAdapter == null) {
                continue;
            }
            baseAdapter.setOnClickAction(callback);
        }
    }

    public Action1<U> getOnClickAction() {
        return mOnClickAction;
    }

    public Action1<Integer> getOnBindDataAction() {
        return onBindDataAction;
    }

    /**
     * Create sub adapters
     * After the completion of its construction ,
     * RecyclerView will clean the assembly adapter and re-assemble
     *
     * @param list list
     * @return List<Adapter>
     */
    public abstract List<DelegateAdapter.Adapter> onCreateSubAdapters(List<T> list);

    /**
     * For a position inside a staggered grid run, it walks back to the first position before that
     * run and scrolls there. Example: positions 5 to 7 staggered and 4 not, position 7 gives 7, 6,
     * 5, then 4 breaks the loop, the list scrolls to 4, and the result is true. If the run reaches
     * position 0, it returns true without scrolling.
     */
    private boolean isContainStaggered(int position, List<T> packageUpInfoList) {
        VirtualLayoutManager layout = getVirtualLayoutManager();
        if (layout == null){
            return false;
        }
        // A position past the laid out content has no helper, so it counts as not staggered and
        // the caller scrolls directly.
        if (layout.findLayoutHelperByPosition(position) == null) {
            return false;
        }

        if (layout.findLayoutHelperByPosition(position)
                instanceof StaggeredGridLayoutHelper) {
            int currentPosition = position;
            while (currentPosition >= 0) {
                if (!(layout.findLayoutHelperByPosition(currentPosition)
                        instanceof StaggeredGridLayoutHelper)) {
                    break;
                }
                if (currentPosition == 0) {
                    return true;
                }
                currentPosition--;
            }
            if (!ArrayUtils.isNullOrEmpty(packageUpInfoList)) {
                scrollToLastPosition(currentPosition);
            }
            return true;
        }
        return false;
    }

    /**
     * Clearing first drops all old sub adapters, the heads included, so the heads must be re-added
     * before the new data adapters to stay on top.
     */
    private void setDataIml(List<T> blocks, DelegateAdapter delegateAdapter) {
        Logger.info(TAG, "setDataIml");
        delegateAdapter.clear();
        if (mHeadViewHelper != null) {
            mHeadViewHelper.addHeadView(delegateAdapter);
        }
        // An empty or null list leaves only the heads, and onCreateSubAdapters is not called.
        if (!ArrayUtils.isNullOrEmpty(blocks)) {
            Logger.info(TAG, "setData blocks:" + blocks.size());
            // The subclass result goes into a new list, so the copy can be edited, as the
            // title-removing overload does.
            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            adapters.addAll(onCreateSubAdapters(blocks));
            delegateAdapter.addAdapters(adapters);
        }
    }

    private void setDataIml(List<T> blocks, DelegateAdapter delegateAdapter, boolean
            removeTitle) {
        Logger.info(TAG, "setDataIml");
        delegateAdapter.clear();
        if (mHeadViewHelper != null) {
            mHeadViewHelper.addHeadView(delegateAdapter);
        }
        if (!ArrayUtils.isNullOrEmpty(blocks)) {
            Logger.info(TAG, "setData blocks:" + blocks.size());
            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            adapters.addAll(onCreateSubAdapters(blocks));
            // TitleAdapter instances are dropped before being added, so title rows from the
            // subclass never reach the list.
            if (removeTitle) {
                removeTitleAdapter(adapters);
            }
            delegateAdapter.addAdapters(adapters);
        }
    }

    /**
     * scroll to lastPosition
     * make sure scroll to lastPosition
     *
     * @param position pos
     */

    private void scrollToLastPosition(int position) {
        scrollToPosition(position);

    }

    private void clearDataIml(DelegateAdapter delegateAdapter) {
        Logger.info(TAG, "clearDataIml");
        // The old range is reported as removed before clear, and the cached heads are then
        // re-added so a cleared list still shows them.
        delegateAdapter.notifyItemRangeRemoved(0, delegateAdapter.getAdaptersCount());
        delegateAdapter.clear();
        if (mHeadViewHelper != null) {
            mHeadViewHelper.addHeadView(delegateAdapter);
        }
    }

    private void removeTitleAdapter(List<DelegateAdapter.Adapter> list) {
        // The iterator's remove is used so elements can be deleted while the list is being walked.
        for(Iterator<DelegateAdapter.Adapter> it = list.iterator(); it.hasNext();) {
            DelegateAdapter.Adapter adapter = it.next();
            if(adapter instanceof TitleAdapter ) {
                it.remove();
            }
        }
    }

    /**
     * Returns the first LoadMoreFootAdapter by sub adapter index, or null when there is none or
     * the adapter is not a DelegateAdapter.
     */
    private LoadMoreFootAdapter findLoadMoreFooter() {
        DelegateAdapter adapter = ClassCastUtils.cast(getAdapter(), DelegateAdapter.class);
        if (adapter == null) {
            Logger.warn(TAG, "finishWithNoMoreData: adapter is null");
            return null;
        }
        int delegateAdapterCount = adapter.getAdaptersCount();
        for (int index = 0; index < delegateAdapterCount; index++) {
            DelegateAdapter.Adapter subAdapter = adapter.findAdapterByIndex(index);
            if (subAdapter instanceof LoadMoreFootAdapter) {
                Logger.debugObject(TAG, "find foot");
                return (LoadMoreFootAdapter) subAdapter;
            }
        }
        return null;
    }

    /**
     * public interface OnScrollPositionChanged
     */
    public interface OnScrollPositionChanged {

        /**
         * onChanged callback
         * @param newPosition new position
         * @param oldPosition old position
         */
        void onChanged(int newPosition, int oldPosition);
    }

    /**
     * Keeps an ordered record of head adapters with their insert index, so they can be put back
     * after every clear of the DelegateAdapter.
     */
    public static class HeadViewHelper {
        private final List<Pair<Integer, DelegateAdapter.Adapter>> headDelegateAdapters =
                new ArrayList<>();

        /**
         * The private constructor limits creation to code inside BlockView.
         */
        private HeadViewHelper() {
        }

        /**
         * Nothing is deduplicated here: caching the same adapter twice stores two pairs.
         */
        public void cacheHeadView(int index, DelegateAdapter.Adapter adapter) {
            headDelegateAdapters.add(new Pair<>(index, adapter));
        }

        /**
         * Each pair is applied in cache order. Because every index cached by BlockView is 0, the
         * last cached head ends up in front of the earlier ones. An adapter already in the
         * delegate adapter is removed before it is added again, so a replay never shows it twice.
         */
        public void addHeadView(DelegateAdapter delegateAdapter) {
            Logger.info(TAG, "addHeadView count:" + headDelegateAdapters.size());
            for (Pair<Integer, DelegateAdapter.Adapter> pair : headDelegateAdapters) {
                if (pair == null) {
                    continue;
                }
                Integer index = pair.first;
                DelegateAdapter.Adapter adapter = pair.second;
                if (index == null || adapter == null) {
                    continue;
                }
                Logger.info(TAG,
                        "addHeadView count:" + headDelegateAdapters.size() + "  " + index);
                delegateAdapter.removeAdapter(adapter);
                delegateAdapter.addAdapter(index, adapter);
            }
        }
    }

    /**
     * Remembers the last bound position so each report carries both the new and the previous
     * value.
     */
    public class ScrollPositionChanged {

        private final OnScrollPositionChanged onScrollPositionChanged;
        private int position;

        public ScrollPositionChanged(OnScrollPositionChanged callback) {
            onScrollPositionChanged = callback;
        }

        /**
         * The old value is reported before it is replaced. Example: binds at 3 then 5 report (3,
         * 0) and then (5, 3).
         */
        private void onChanged(int newPosition) {
            onScrollPositionChanged.onChanged(newPosition, position);
            position = newPosition;
        }
    }

    /**
     * add fixed foot view
     */
    public static class FootViewHelper {
        /**
         * Same index and adapter pairs as HeadViewHelper, kept for footers.
         */
        private final List<Pair<Integer, DelegateAdapter.Adapter>> footDelegateAdapters =
                new ArrayList<>();
        private int footCount = 0;

        private FootViewHelper() {
        }

        public void cacheFootView(int index, DelegateAdapter.Adapter adapter) {
            footDelegateAdapters.add(new Pair<>(index, adapter));
        }

        /**
         * Pairs are inserted in cache order at their stored index. Unlike the head replay, nothing
         * is removed first, so replaying again inserts an adapter that is already present once
         * more.
         */
        public void addFootView(DelegateAdapter delegateAdapter) {
            Logger.debugObject(TAG, "addFootView() : footCount = " + footCount);
            for (Pair<Integer, DelegateAdapter.Adapter> pair : footDelegateAdapters) {
                if (pair == null) {
                    continue;
                }
                Integer index = pair.first;
                DelegateAdapter.Adapter adapter = pair.second;
                if (index == null || adapter == null) {
                    continue;
                }
                delegateAdapter.addAdapter(index, adapter);
            }
        }
    }
}
