/*
 * Horizontal, snapping page list built on a RecyclerView. init installs a BannerLayoutManager, a
 * scroll listener and a BannerPageSnapHelper, and no adapter is set until setData. setData copies
 * the items into mData and installs an adapter that sends holder creation, binding and recycling
 * to the subclass's abstract hooks. Both the adapter's item count and the page index sent to
 * OnPageListener come from getPageCount, which is 1 when there is no data.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.widget.bannerlayoutmanager.BannerLayoutManager;
import com.huawei.lives.widget.bannerlayoutmanager.BannerPageSnapHelper;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.horizontalscroll.NestedHorizontalRecyclerView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义页面view基类
 *
 */
public abstract class PageView<U> extends NestedHorizontalRecyclerView {
    private static final String TAG = "PageView";

    /**
     * 单页
     */
    public static final int SINGLE_PAGE = 1;

    private OnPageListener mOnPageListener;

    /**
     * Held by this view and filled only through setData; getData returns this same list, so
     * outside changes alter counts without any adapter notification.
     */
    private final List<U> mData = new ArrayList<>();

    public PageView(Context context) {
        super(context);
        init(context);
    }

    public PageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final BannerLayoutManager layoutManager = new BannerLayoutManager(context, HORIZONTAL, false);

        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        addOnScrollListener(new OnScrollListener() {
            private void updatePageChanged() {
                if (mOnPageListener != null) {
                    // The layout manager's position is reduced modulo the page count, for example
                    // position 4 with 3 pages gives page 1; getPageCount is never 0, so the
                    // division is always defined.
                    int newPage = layoutManager.getCurrentPosition() % getPageCount();
                    mOnPageListener.onPageChanged(newPage);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on every state change and every scroll step, so the listener can receive
                // the same page many times in a row.
                updatePageChanged();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePageChanged();
            }
        });

        new BannerPageSnapHelper().attachToRecyclerView(this);
    }

    /**
     * 渲染具体数据对应的子类adapter
     *
     * @param list      数据
     * @param itemType  item的视图类型
     * @param blockType 区块类型，仅用于日志
     */
    public void setData(List<U> list, int itemType, int blockType) {
        Logger.info(TAG, "itemType:" + itemType + ";blockType:" + blockType);
        // Copies the caller's list, so later changes to that list do not reach this view.
        mData.clear();
        mData.addAll(list);
        // A new adapter is built on every call; its item count is read through getPageItemCount,
        // which subclasses may override.
        setAdapter(new Adapter<BaseViewHolder>() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return onCreatePageViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                onBindPageViewHolder(holder, position);
            }

            @Override
            public void onViewRecycled(BaseViewHolder holder) {
                onPageViewRecycled(holder);
            }

            @Override
            public int getItemCount() {
                return PageView.this.getPageItemCount();
            }

            @Override
            public int getItemViewType(int position) {
                // Every position gets the same view type, and a type of 0 is still returned after
                // logging a warning.
                if (itemType == 0) {
                    Logger.warn(TAG, "getItemViewType Exception, Adapter type:" + itemType);
                }
                return itemType;
            }
        });
        safeNotifyDataSetChanged();
    }

    /**
     * 回收，解除adapter
     */
    public void recycle() {
        setAdapter(null);
    }

    /**
     * 创建PageViewHolder,具体子类重写
     *
     * @param parent 父布局
     * @param viewType view的类型,由getItemViewType()赋值
     * @return 创建的viewHolder
     */
    public abstract BaseViewHolder onCreatePageViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据到ViewHolder,具体子类重写
     *
     * @param holder 待绑定数据的viewHolder
     * @param position 指定数据在数据源中的位置
     */
    public abstract void onBindPageViewHolder(BaseViewHolder holder, int position);

    /**
     * 某个VIew被回收时调用，具体子类重写
     *
     * @param holder 被回收的View绑定的holder
     */
    public abstract void onPageViewRecycled(BaseViewHolder holder);

    /**
     * 获取数据实际数量（无数据时返回1)
     *
     * @return 数据实际数量（无数据时返回1)
     */
    public int getPageItemCount() {
        // With no data this returns 1, so one item is still created and bound while getData() is
        // empty.
        return getPageCount();
    }

    /**
     * page数量
     *
     * @return page数量
     */
    public int getPageCount() {
        return ArrayUtils.isNullOrEmpty(mData) ? SINGLE_PAGE : mData.size();
    }

    public List<U> getData() {
        return mData;
    }

    public PageView setOnPageListener(OnPageListener listener) {
        this.mOnPageListener = listener;
        // Returns this so the call can be chained.
        return this;
    }

    public OnPageListener getOnPageListener() {
        return mOnPageListener;
    }

    public interface OnPageListener {
        void onPageChanged(int newPage);
    }

}
