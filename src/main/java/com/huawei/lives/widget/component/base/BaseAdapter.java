/*
 * Provides the base for adapters that each add exactly one item to a vlayout DelegateAdapter,
 * using the stored layout type as that item's view type. Callers pass raw data to setContentData,
 * which casts it to T and keeps it in contentType. It then asks the subclass's getDataFromContent
 * for the display model U and stores that as content. Setters that return the adapter let callers
 * chain the view pool, click and bind callbacks, block position and screen or font flags before
 * the list uses it. Subclasses read these flags and the stored data when they create and bind
 * holders.
 */
package com.huawei.lives.widget.component.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.utils.ClassCastUtils;

/**
 * 基类
 *
 * @param <T> 原始数据模型
 * @param <U> 数据模型
 * @param <V> 点击事件数据
 */
public abstract class BaseAdapter<T, U, V> extends DelegateAdapter.Adapter<BaseViewHolder> {

    /**
     * 单个
     */
    public static final int SINGLE = 1;

    public static final String MAIN_TAB_FRAGMENT_NAME = "com.huawei.lives.ui.fragment.MainSubTabFragment";

    public static final String COMMON_TAB_FRAGMENT_NAME = "com.huawei.lives.ui.fragment.CommonSubTabFragment";

    /**
     * Upper bound that subclasses put on how many views of one child view type a shared pool
     * keeps. The banner adapter caps its pool at the smaller of this value and its item count.
     */
    public static final int MAX_RECYCLED_COUNT = 5;

    // 是否是正方形屏
    private boolean isSquareScreen = false;
    /**
     * 布局类型
     */
    private int type;

    /**
     * 原始数据类型
     */
    public T contentType;

    /**
     * 数据
     */
    private U content;

    /**
     * 行事件
     */
    private Action1<V> onClickAction;

    /**
     * 绑定数据事件
     */
    private Action1<Integer> onBindDataAction;

    private VirtualLayoutManager mLayoutManager;

    // 共享资源池
    private RecyclerView.RecycledViewPool recycledViewPool;

    // 数据位置
    private int dataPosition;

    // 是否大字体模式
    private boolean isFontSizeHugeLargeMode = false;

    /**
     * 从Class获取内容
     *
     * @param data  原始数据
     * @param clazz 类型Class
     * @return 适配
     * @throws IllegalDataException 数据异常
     */
    public BaseAdapter<T, U, V> setContentData(Object data, Class<T> clazz) throws IllegalDataException {
        // Three cases throw IllegalDataException: a null class, data that ClassCastUtils turns
        // into null, and a subclass mapping that yields null. contentType is written before the
        // last check, so a failure in the mapping step still leaves the cast block stored.
        if (clazz == null) {
            throw new IllegalDataException("Class<T> is null.");
        }

        contentType = ClassCastUtils.cast(data, clazz);
        if (contentType == null) {
            throw new IllegalDataException("Block is null.");
        }

        // The subclass hook turns the block into U. The null check below tests the field that
        // setContent has just written.
        setContent(getDataFromContent(contentType));

        if (content == null) {
            throw new IllegalDataException("Data is null.");
        }

        return this;
    }

    /**
     * 设置资源池
     *
     * @param type 类型
     * @param pool 池
     * @return 适配
     */
    public BaseAdapter<T, U, V> setViewPool(int type, RecyclerView.RecycledViewPool pool) {
        // This method only records the view type and the pool. getItemViewType returns this type,
        // so it must be set before the delegate adapter asks for view types.
        this.type = type;
        this.recycledViewPool = pool;
        return this;
    }

    @Override
    public void onBindViewHolderWithOffset(BaseViewHolder holder, int position, int offsetTotal) {
        // Passes the block's own dataPosition to the callback, not the holder position, which is 0
        // while getItemCount returns SINGLE. With no callback set, binding does nothing here.
        if (onBindDataAction != null) {
            onBindDataAction.call(dataPosition);
        }
    }

    /**
     * Hook for subclasses to size a view for the current screen layout; the base does nothing.
     */
    public void adapterColumn(View view) {
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    public U getData() {
        return content;
    }

    /**
     * 从原始Block中获取数据
     *
     * @param block 原始数据
     * @return 适配后的数据模型
     */
    public abstract U getDataFromContent(@NonNull T block);

    public int getDataPosition() {
        return dataPosition;
    }

    /**
     * 获取数据总量
     *
     * @return 数据总量
     */
    @Override
    public int getItemCount() {
        // Each adapter gives the delegate list one row, however large its data is.
        return SINGLE;
    }

    /**
     * 获取类型
     *
     * @param position 位置
     * @return 类型
     */
    @Override
    public int getItemViewType(int position) {
        // Every item shares the type given to setViewPool or setType, so pooled holders are
        // matched by that value.
        return type;
    }

    public VirtualLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public Action1<Integer> getOnBindDataAction() {
        return onBindDataAction;
    }

    public Action1<V> getOnClickAction() {
        return onClickAction;
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    public int getType() {
        return type;
    }

    public boolean isFontSizeHugeLargeMode() {
        return isFontSizeHugeLargeMode;
    }

    public boolean isSquareScreen() {
        return isSquareScreen;
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setContent(U data) {
        this.content = data;
    }

    public void setContentType(T contentType) {
        this.contentType = contentType;
    }

    /**
     * Index of this block in the page. It is passed to the bind callback, and subclasses use it
     * when they build click and report data.
     */
    public BaseAdapter setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
        return this;
    }

    /**
     * 字体大小是否处于huge以上
     *
     * @param fontSizeHugeLargeMode 是否大字体模式
     * @return 适配
     */
    public BaseAdapter setFontSizeHugeLargeMode(boolean fontSizeHugeLargeMode) {
        isFontSizeHugeLargeMode = fontSizeHugeLargeMode;
        return this;
    }

    public BaseAdapter<T, U, V> setLayoutManager(VirtualLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public BaseAdapter setOnBindDataAction(Action1<Integer> onBindDataAction) {
        this.onBindDataAction = onBindDataAction;
        return this;
    }

    public BaseAdapter setOnClickAction(Action1<V> onClickAction) {
        this.onClickAction = onClickAction;
        return this;
    }

    public void setRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
    }

    public BaseAdapter setSquareScreen(boolean squareScreen) {
        isSquareScreen = squareScreen;
        return this;
    }

    public void setType(int type) {
        this.type = type;
    }
}
