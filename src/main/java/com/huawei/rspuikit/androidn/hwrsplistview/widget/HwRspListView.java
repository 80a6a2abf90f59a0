/*
 * Extends ListView so that, when the window is an unfolded full screen, each list row shows
 * several items from the caller's adapter. setAdapter keeps the caller's adapter and wraps it in
 * HwRspWrapperAdapter, which reads colNum and itemWidth back from this view to build each row.
 * Column count and width are worked out in a one-shot global-layout listener once the view has a
 * width. That listener is registered at construction and again after each configuration change.
 * The first visible position is tracked through scroll-state changes and saved with the column
 * count, so the same items can be scrolled back into view after the column count changes.
 */
package com.huawei.rspuikit.androidn.hwrsplistview.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.huawei.rspuikit.hwrspcommonability.base.DeviceControl;
import com.huawei.rspuikit.hwrspcommonability.base.WindowState;

/**
 * 在折叠屏展开全屏状态下，扩展为多列item显示
 */
public class HwRspListView extends ListView {
    private static final String TAG = "HwRspListView";

    public static final int NO_STRETCH = 0;
    public static final int STRETCH_SPACING = 1;
    public static final int STRETCH_COLUMN_WIDTH = 2;
    public static final int STRETCH_SPACING_UNIFORM = 3;
    public static final int DEFAULT_COL_NUM = 1;
    public static final int DEFAULT_MULTICOL_NUM = 2;

    /**
     * colNum is the column count in use. savedColNum is the count from before a configuration
     * change or state restore, and it is used to map the old first row to the new one.
     */
    private int colNum = DEFAULT_COL_NUM;
    private int savedColNum = DEFAULT_COL_NUM;
    /**
     * Used only when the window is an unfolded full screen; every other window state falls back to
     * one column.
     */
    private int rspColNum = DEFAULT_MULTICOL_NUM;
    private int itemSpace;
    private int rspItemSpace;
    private int itemWidth;
    private int rspItemWidth;
    private int stretchMode = STRETCH_COLUMN_WIDTH;
    /**
     * First visible adapter position, recorded at the last scroll-state change. While the wrapper
     * is installed this is a row index, not an item index.
     */
    private int firstPosition;
    /**
     * Set when a configuration change or restore needs the scroll position remapped on the next
     * layout. Cleared as soon as the scroll state changes.
     */
    private boolean layoutPending = false;
    /**
     * Read from rspEnable. It decides whether the wrapper or the caller's adapter is installed,
     * and whether the column count and position are saved.
     */
    private boolean enabled = false;

    // 外部设置的滚动监听
    private OnScrollListener onScrollListener;
    private DataSetObserver dataSetObserver;
    public ListAdapter originalAdapter;
    public ListAdapter wrappedAdapter;

    private Context context;
    // 监听列表滑动事件
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (onScrollListener != null) {
                onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(view, scrollState);
            }
            // A new scroll state means the list was moved, so this position replaces any pending
            // restore and the next layout does no remap.
            firstPosition = view.getFirstVisiblePosition();
            layoutPending = false;
            Log.i(TAG, "onScrollStateChanged : mFirstPosition = " + firstPosition);
        }
    };

    public HwRspListView(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null, 0, 0);
    }

    public HwRspListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs, 0, 0);
    }

    public HwRspListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    public HwRspListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Saves the current column count before the layout listener recomputes it, so
        // restoreScrollPosition can convert the old row into one under the new count.
        layoutPending = true;
        savedColNum = colNum;
        registerLayoutListener();
    }

    @Override
    public void onRestoreInstanceState(Parcelable supState) {
        // The SavedState payload is unpacked whenever one was saved.
        if (supState instanceof SavedState) {
            SavedState savedState = (SavedState) supState;
            super.onRestoreInstanceState(savedState.getSuperState());
            savedColNum = savedState.savedColNum;
            firstPosition = savedState.savedFirstPosition;
        } else {
            super.onRestoreInstanceState(supState);
        }
        // The remap itself happens in the global-layout listener, which calls
        // restoreScrollPosition while this flag is set.
        layoutPending = true;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        // State is wrapped in SavedState only when multi-column display is enabled. Otherwise the
        // plain superclass state is returned, and onRestoreInstanceState takes its else branch.
        if (enabled) {
            SavedState savedState = new SavedState(state);
            savedState.savedColNum = colNum;
            savedState.savedFirstPosition = firstPosition;
            return savedState;
        }
        return state;
    }

    private void registerLayoutListener() {
        ViewTreeObserver observerVto = getViewTreeObserver();
        if (observerVto == null) {
            return;
        }
        // The listener removes itself after its first call, so each registration yields at most
        // one column update. While the view is disabled or still has no width, that call does
        // nothing else.
        observerVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (enabled && getAvailableSpace() > 0) {
                    updateColumns();
                    if (layoutPending) {
                        // 恢复滚动到相应位置
                        restoreScrollPosition(savedColNum, colNum);
                    }
                }
                // 避免重复出发
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 恢复滚动到相应位置
     *
     */
    private void restoreScrollPosition(int savedColNum, int colNum) {
        // There is nothing to remap for first position 0 or for non-positive counts, and this
        // check also keeps getRow from dividing by zero.
        if (savedColNum <= 0 || colNum <= 0 || firstPosition <= 0) {
            return;
        }
        // The saved row times the old column count gives the first item of that row, and getRow
        // turns that item into a row under the new count. For example, row 3 at 2 columns is item
        // 6, which becomes row 6 at 1 column; row 5 at 1 column becomes ceil(5 / 2) = 3 at 2
        // columns.
        int row = getRow(firstPosition * savedColNum, colNum);
        Log.i(TAG, "resetListViewScroll: setSelectionFromTop x = " + row + ", y = " + getPaddingTop());
        setSelectionFromTop(row, getPaddingTop() * -1);
    }

    /**
     * 更新或初始化列数
     *
     */
    private void updateColumns() {
        // Only an unfolded fold in full screen gets rspColNum; every other state uses one column.
        if (isExpandedFullScreen(getContext())) {
            colNum = rspColNum;
        } else {
            colNum = DEFAULT_COL_NUM;
        }
        // 调用 applyAdapter 方法来设置适配器
        applyAdapter();
        // itemSpace takes rspItemSpace only here. In stretch mode, with 1000 pixels available, a
        // 20-pixel space and 2 columns, the width is (1000 - 20) / 2 = 490, and integer division
        // drops any remainder.
        itemSpace = rspItemSpace;
        // mode of stretch
        if (stretchMode != NO_STRETCH) {
            // (available space - item space)/ column number
            itemWidth = (getAvailableSpace() - ((colNum - 1) * itemSpace)) / colNum;
        } else {
            // Without stretching, the fixed width from setRspItemWidth is used, and that width
            // stays 0 unless it is set.
            itemWidth = rspItemWidth;
        }
    }

    /**
     * Width inside the horizontal padding. It is 0 before the first layout, and the layout
     * listener checks for that.
     */
    private int getAvailableSpace() {
        return this.getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 保存列数与首个可见位置
     *
     */
    public static class SavedState extends BaseSavedState {
        public int savedColNum = DEFAULT_COL_NUM;
        public int savedFirstPosition = 0;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source) {
            super(source);
            // Fields must be read in the same order writeToParcel writes them: the column count
            // first, then the first position.
            savedColNum = source.readInt();
            savedFirstPosition = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(savedColNum);
            dest.writeInt(savedFirstPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * 属性初始化
     *
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        final TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.HwRspListView, defStyle, defStyleRes);
        // 为了兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 on, this also records the resolved attributes for the view; the values
            // below are read the same way on every version.
            saveAttributeDataForStyleable(context, R.styleable.HwRspListView,
                    attrs, attrArray, defStyle, defStyleRes);
        }
        // Defaults are 2 columns, a 0-pixel space and disabled.
        rspColNum = attrArray.getInt(R.styleable.HwRspListView_rspColNum, DEFAULT_MULTICOL_NUM);
        rspItemSpace = attrArray.getDimensionPixelSize(R.styleable.HwRspListView_rspItemSpace, 0);

        enabled = attrArray.getBoolean(R.styleable.HwRspListView_rspEnable, false);
        // Recycled once all values are read, so the array must not be touched after this.
        attrArray.recycle();

        // 注册布局监听
        registerLayoutListener();
        // 设置滚动监听
        super.setOnScrollListener(scrollListener);
    }

    private boolean isExpandedFullScreen(Context context) {
        return WindowState.getFoldState(context) == WindowState.FoldState.EXPAND
                && WindowState.getViewState(context) == WindowState.ViewState.FULL_SCREEN;
    }

    /**
     * Stricter than isExpandedFullScreen, because DeviceControl must also report a fold device.
     * setAdapter uses this check, while applyAdapter looks only at enabled.
     */
    private boolean shouldAdjustColumns(Context context) {
        Log.d(TAG, "manufacture:" + Build.MANUFACTURER);
        boolean needAdjust = isExpandedFullScreen(context) && DeviceControl.isFoldDevice(context);
        Log.d(TAG, "needAdjust:" + needAdjust);
        return needAdjust;
    }

    private void observeOriginalAdapter() {
        // 为原始适配器添加数据观察者
        if (originalAdapter != null && dataSetObserver == null) {
            // Created at most once per original adapter. setAdapter unregisters and clears it, so
            // a replaced adapter no longer notifies this view.
            dataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    // Data changes are forwarded to the wrapper only while enabled, so its row
                    // count is recomputed from the new item count.
                    if (enabled && wrappedAdapter instanceof BaseAdapter){
                        ((BaseAdapter) wrappedAdapter).notifyDataSetChanged();
                    }
                }
            };
            originalAdapter.registerDataSetObserver(dataSetObserver);
        }
    }

    /**
     * 设置对应的配置的适配器
     *
     */
    private void applyAdapter() {
        // Runs on every column update and on setEnable, so the installed adapter follows the
        // enabled flag.
        if (enabled) {
            super.setAdapter(wrappedAdapter);
            observeOriginalAdapter();
        } else {
            super.setAdapter(originalAdapter);
        }
        // 强制刷新布局以应用新的适配器
        requestLayout();
    }

    /**
     * 设置外部滚动监听
     *
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Kept apart from the superclass listener, which stays the internal scrollListener so that
        // position tracking keeps working.
        this.onScrollListener = l;
    }

    /**
     * 选中指定位置并置于顶部
     *
     */
    @Override
    public void setSelection(int position) {
        // Always uses a zero offset from the top.
        setSelectionFromTop(position, 0);
    }

    @Override
    public ListAdapter getAdapter() {
        // Chooses by the enabled flag alone, so while enabled this returns the wrapper, whose
        // positions are rows.
        return enabled ? wrappedAdapter : originalAdapter;
    }

    /**
     * 更新适配器
     *
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is ignored, so the current adapters and observer stay in place.
        if(adapter == null) {
            return;
        }
        // 如果已经有原始适配器，先移除数据观察者
        if (originalAdapter != null && dataSetObserver != null) {
            // Detaching the observer first stops the previous adapter from notifying the new
            // wrapper.
            originalAdapter.unregisterDataSetObserver(dataSetObserver);
            dataSetObserver = null;
        }

        // 包装新的适配器
        wrappedAdapter = new HwRspWrapperAdapter(this, adapter);
        originalAdapter = adapter;

        // At this point the wrapper needs both the enabled flag and an unfolded full-screen fold
        // device. Later column updates go through applyAdapter, which checks only enabled.
        if (enabled && shouldAdjustColumns(context)){
            super.setAdapter(wrappedAdapter);
            observeOriginalAdapter();
        }else {
            super.setAdapter(originalAdapter);
        }

        // 强制刷新布局以应用新的适配器
        requestLayout();
    }

    public boolean isEnable() {
        return enabled;
    }

    public void setEnable(boolean enable) {
        // The installed adapter is swapped only when the flag actually changes.
        if (this.enabled != enable) {
            this.enabled = enable;
            applyAdapter();
        }
    }

    public int getRspColNum() {
        return rspColNum;
    }

    /**
     * 设置当前列数
     *
     */
    public void setRspColNum(int columnCount) {
        // Zero or negative counts fall back to one column. colNum itself takes the new value only
        // when updateColumns runs in a layout listener.
        if(columnCount > 0){
            rspColNum = columnCount;
        }else if (columnCount <= 0){
            rspColNum = DEFAULT_COL_NUM;
        }
        // 重新计算布局
        requestLayout();
    }

    public int getRspItemWidth() {
        return rspItemWidth;
    }

    public void setRspItemWidth(int rspItemWidth) {
        if(rspItemWidth != this.rspItemWidth){
            this.rspItemWidth = rspItemWidth;
        }
    }

    public int getRspItemSpace() {
        return rspItemSpace;
    }

    public void setRspItemSpace(int rspItemSpace) {
        this.rspItemSpace = rspItemSpace;
    }

    public int getColNum() {
        return colNum;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemSpace() {
        return itemSpace;
    }

    public int getRow(int size, int colSize) {
        // Rounds up so a partial last row counts: 7 items at 2 columns give 4 rows.
        return (int) Math.ceil((float)size / colSize);
    }

    public ListAdapter getOriginalAdapter(){
        return originalAdapter;
    }
}
