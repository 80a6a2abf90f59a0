/*
 * Shows a whole list of items as one horizontally scrolling row inside a vertical virtual layout.
 * The outer adapter reports a single item whose view is a HorizontalScrollView. On bind it gives
 * that view a fresh inner adapter built over getData() and getDataPosition(), and on recycle it
 * drops that inner adapter. The inner adapter gives every child the type set in setViewPool and,
 * based on isSquareScreen(), hands creation and binding to the square or common abstract methods
 * that subclasses supply. setViewPool must run before rows are bound, or the child type stays 0.
 */
package com.huawei.lives.widget.component.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.lives.widget.SafeLinearLayoutManager;
import com.huawei.lives.widget.databinding.recyclerview.SpaceItemDecoration;
import com.huawei.lives.widget.horizontalscroll.NestedHorizontalRecyclerView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;

import java.util.List;

/**
 * Base水平滑动Adapter , 采用 RecyclerView
 *
 */
public abstract class BaseHorizontalScrollAdapter<T, U, V> extends BaseListAdapter<T, U, V> {
    public static final String TAG = "BaseHorizontalScrollAdapter";
    /**
     * The single view type of every child in the inner list; it keeps the default 0 until
     * setViewPool derives it from the adapter type.
     */
    private int childItemType;
    /**
     * Spacing handed to SpaceItemDecoration for each inner list; 0 means no decoration is added.
     */
    private int offsetValue;
    private int orientation;

    /**
     * 构造函数
     *
     * @param orientation 方向
     * @param offsetValue : item之间的间隔值
     */
    public BaseHorizontalScrollAdapter(int orientation, int offsetValue) {
        this.orientation = orientation;
        this.offsetValue = offsetValue;
    }

    @Override
    public BaseAdapter<T, List<U>, V> setViewPool(int type, RecyclerView.RecycledViewPool viewPool) {
        // getChildType maps the adapter type to its own child type, for example type 5 becomes
        // 5570, so children of different adapters do not mix in a shared pool.
        childItemType = getChildType(type);
        Logger.warn(TAG, "setViewPool(), childItemType:" + childItemType + " Adapter type:" + type);
        // A missing pool is replaced here so that the cap below and super.setViewPool both get a
        // real pool.
        if (viewPool == null) {
            viewPool = new RecyclerView.RecycledViewPool();
        }
        // At most 5 recycled child views of this child type are kept in the pool.
        viewPool.setMaxRecycledViews(childItemType, 5);
        return super.setViewPool(type, viewPool);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder BaseViewHolder is null, position:" + position);
            return;
        }

        HorizontalScrollView itemView = ClassCastUtils.cast(holder.getItemView(),
                HorizontalScrollView.class);

        if (itemView == null) {
            Logger.warn(TAG, "onBindViewHolder HorizontalScrollView is null, position:" + position);
            return;
        }

        // The single row binds the whole list, so position is not used to pick data.
        itemView.setAdapter(getData(), getDataPosition());
        Logger.info(TAG, "onBindViewHolder, position:" + position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Logger.warn(TAG, "onCreateViewHolder parent is null, ViewType:" + viewType);
            return null;
        }

        Context context = parent.getContext();
        if (context == null) {
            Logger.warn(TAG, "onCreateViewHolder Context is null, ViewType:" + viewType);
            return null;
        }

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);

        // The row takes full width and content height, and it uses the virtual layout manager's
        // params because the row sits in that layout.
        VirtualLayoutManager.LayoutParams layoutParams  = new VirtualLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontalScrollView.setLayoutParams(layoutParams);
        Logger.debugObject(TAG, "orientation " + orientation);

        if (offsetValue != 0) {
            horizontalScrollView.addItemDecoration(new SpaceItemDecoration(offsetValue, 0));
        }

        // Inner lists created here take the pool from getRecycledViewPool(), so child views can be
        // reused across every row that shares it.
        if (getRecycledViewPool() != null) {
            horizontalScrollView.setRecycledViewPool(getRecycledViewPool());
        }

        Logger.debugObject(TAG, "onCreateViewHolder, ViewType:" + viewType);
        return new BaseViewHolder(horizontalScrollView);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        if (holder == null) {
            Logger.warn(TAG, "onViewRecycled BaseViewHolder is null");
            return;
        }

        HorizontalScrollView itemView = ClassCastUtils.cast(holder.getItemView(),
                HorizontalScrollView.class);

        if (itemView == null) {
            Logger.warn(TAG, "onViewRecycled HorizontalScrollView is null");
            return;
        }

        // Dropping the inner adapter releases the list this row was bound to; the next
        // onBindViewHolder installs a new one.
        itemView.clearAdapter();
        Logger.info(TAG, "onViewRecycled");
    }

    @Override
    public int getItemCount() {
        // The entire list is one row, so this overrides the list-size count from BaseListAdapter.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * 获取水平滑动的item数目
     *
     * @param datas 数据
     * @return item数目
     */
    public int getHorizontalItemCount(List<U> datas) {
        // The inner adapter uses this count, and null gives 0. Because it is public and not final,
        // a subclass can override it to show fewer items than the list holds.
        return datas == null ? 0 : datas.size();
    }

    /**
     * 创建item的ViewHolder
     *
     * @param parent            ViewGroup
     * @param itemType          item类型
     * @return BaseViewHolder
     */
    public abstract BaseViewHolder onCreateChildCommonViewHolder(ViewGroup parent, int itemType);

    /**
     * ViewHolder绑定数据
     *
     * @param holder          BaseViewHolder
     * @param horizontalDatas 水平滑动数据
     * @param position        位置
     * @param totalNum        数据总数
     * @param dataPosition    数据位置
     */
    public abstract void onBindChildCommonViewHolder(BaseViewHolder holder, U horizontalDatas,
                                          int position, int totalNum, int dataPosition);

    /**
     * 创建item的ViewHolder Square
     *
     * @param parent            ViewGroup
     * @param itemType          item类型
     * @return BaseViewHolder
     */
    public abstract BaseViewHolder onCreateChildSquareViewHolder(ViewGroup parent, int itemType);

    /**
     * ViewHolder绑定数据 Square
     *
     * @param holder          BaseViewHolder
     * @param horizontalDatas 水平滑动数据
     * @param position        位置
     * @param totalNum        数据总数
     * @param dataPosition    数据位置
     */
    public abstract void onBindChildSquareViewHolder(BaseViewHolder holder, U horizontalDatas, int position,
            int totalNum, int dataPosition);

    /**
     * This is an inner (non-static) class, so its adapter reads childItemType and calls the outer
     * adapter's abstract create and bind methods.
     */
    public class HorizontalScrollView extends NestedHorizontalRecyclerView {
        public HorizontalScrollView(Context context) {
            super(context);
            init(context);
        }

        public HorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public HorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        /**
         * Every constructor runs this, so each instance lays out its children horizontally and not
         * reversed.
         */
        private void init(Context context) {
            final RecyclerView.LayoutManager layoutManager = new SafeLinearLayoutManager(context,
                    RecyclerView.HORIZONTAL, false);
            setLayoutManager(layoutManager);
        }

        public void clearAdapter() {
            // Calls RecyclerView's own setAdapter to detach the current adapter, because the
            // two-argument overload below takes a list rather than an adapter.
            super.setAdapter(null);
        }

        public void setAdapter(final List<U> datas, final int dataPosition) {
            // A new anonymous adapter is built on each bind, and it captures datas and
            // dataPosition for its lifetime.
            super.setAdapter(new RecyclerView.Adapter<BaseViewHolder>() {
                @Override
                public int getItemViewType(int position) {
                    if (childItemType == 0) {
                        Logger.warn(TAG, "childItemType Exception, Adapter type:" + getType());
                    }
                    // Every position gets the same type, which ties all children to the pool entry
                    // capped in setViewPool.
                    return childItemType;
                }

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    Logger.info(TAG, "onBindViewHolder position : " + position);
                    if (ArrayUtils.isNullOrEmpty(datas)) {
                        Logger.error(TAG, "onBindViewHolder data is null ");
                        return;
                    }
                    Logger.info(TAG, "onBindViewHolder data size : " + ArrayUtils.sizeOrZero(datas));

                    // isSquareScreen() is also read in onCreateViewHolder, and both reads must
                    // agree so that a square holder gets square binding.
                    if (isSquareScreen()) {
                        onBindChildSquareViewHolder(holder, datas.get(position), position, datas.size(),
                                dataPosition);
                    } else {
                        onBindChildCommonViewHolder(holder, datas.get(position), position, datas.size(),
                                dataPosition);
                    }
                }

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    Logger.info(TAG, "onCreateViewHolder");

                    if (isSquareScreen()) {
                        return onCreateChildSquareViewHolder(parent, viewType);
                    } else {
                        return onCreateChildCommonViewHolder(parent, viewType);
                    }
                }

                @Override
                public int getItemCount() {
                    // Delegates to the outer count, so an override of getHorizontalItemCount
                    // limits how many children are created.
                    return getHorizontalItemCount(datas);
                }
            });
        }
    }
}
