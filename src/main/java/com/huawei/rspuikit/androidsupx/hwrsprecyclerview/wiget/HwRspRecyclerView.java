package com.huawei.rspuikit.androidsupx.hwrsprecyclerview.wiget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * 可设置多列和列间距的 RecyclerView
 */
public class HwRspRecyclerView extends RecyclerView {

    /**
     * 调整View的状态的参数
     */
    private RecyclerViewSupxAdjustPolicy adjustPolicy = new RecyclerViewSupxAdjustPolicy();

    private static final String TAG = "HwRspRecyclerView";

    /**
     * 构造器
     *
     * @param context 上下文对象
     */
    public HwRspRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Static accessor for the policy of the given view. The wrapping decoration below reaches the
     * enclosing view's policy through it.
     */
    public static RecyclerViewSupxAdjustPolicy getAdjustPolicy(HwRspRecyclerView hwResponsiveRecyclerView) {
        return hwResponsiveRecyclerView.adjustPolicy;
    }

    /**
     * 设置Item之间的分割线
     *
     * @param decoration 分割线的类
     */
    @Override
    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration decoration) {
        // Recorded before the fold check, so the policy's own decoration can use these offsets
        // whichever branch runs.
        adjustPolicy.setItemDecoration(decoration);
        // When folded, the decoration is attached unchanged. Otherwise only a recording wrapper is
        // attached: it leaves outRect untouched and stores the offsets per view type.
        if (adjustPolicy.isFolded(getContext())) {
            super.addItemDecoration(decoration);
            Log.d(TAG, "HwResponsiveRecyclerView state is fold!");
        } else {
            super.addItemDecoration(new ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull State state) {
                    Rect oldRect = new Rect();
                    decoration.getItemOffsets(oldRect, view, parent, state);
                    Log.d(TAG, "HwResponsiveRecyclerView oldRect is" + oldRect);
                    int position = getChildLayoutPosition(view);
                    // Throws if no adapter is set when offsets are requested.
                    int type = Objects.requireNonNull(getAdapter()).getItemViewType(position);
                    // One Rect per view type, so the last item measured for a type decides its
                    // stored offsets.
                    getAdjustPolicy(HwRspRecyclerView.this).putItemRect(type, oldRect);
                }
            });
        }
    }

    @Nullable
    @Override
    public LayoutManager getLayoutManager() {
        // While the fallback manager is attached, callers get the manager they set themselves, not
        // the attached one.
        if (adjustPolicy.getLayoutManager() != null && adjustPolicy.isUsingFallbackLayout()) {
            return adjustPolicy.getLayoutManager();
        } else {
            return super.getLayoutManager();
        }
    }

    /**
     * 测量视图，用于调整View的各种状态。
     *
     * @param widthMeasureSpec 宽度测量规范
     * @param heightMeasureSpec 高度测量规范
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs after the normal measure, so the policy may swap the layout manager or add its
        // decoration once sizes are known.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustPolicy.applyPolicy(this);
    }
    /**
     * 设置布局管理器。
     *
     * @param layout 布局管理器
     */
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // Stored before attaching, so getLayoutManager can still return it after
        // configureLayoutManager replaces it.
        // adjustPolicy is null while the super constructor runs; the constructors record it then.
        if (adjustPolicy != null) {
            adjustPolicy.setLayoutManager(layout);
        }
        super.setLayoutManager(layout);
    }

    /**
     * 直接添加分割线，不做包装
     */
    public void addRawItemDecoration(@NonNull ItemDecoration decoration) {
        super.addItemDecoration(decoration);
    }
    /**
     * 带有两个形参的构造函数
     *
     * @param context 上下文对象
     * @param attrs 布局属性
     */
    public HwRspRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        adjustPolicy.setLayoutManager(super.getLayoutManager());
        // Only the attribute constructors read XML values. The one-argument constructor keeps the
        // policy defaults: -1 values, and RSP disabled.
        adjustPolicy.readAttributes(context, attrs, R.styleable.HwRspRecyclerView);
    }

    /**
     * 带有三个形参的构造函数
     *
     * @param context 上下文对象
     * @param attrs 布局属性
     * @param defStyleAttr 默认的style属性
     */
    public HwRspRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustPolicy.setLayoutManager(super.getLayoutManager());
        adjustPolicy.readAttributes(context, attrs, R.styleable.HwRspRecyclerView);
    }

    /**
     * 基于 RSP 适配场景下，获取 Item 的间距。
     *
     * @return Item 的间距
     */
    public int getExpandStateItemGap() {
        return adjustPolicy.getItemGap();
    }

    /**
     * 基于 RSP 适配场景下，获取一行 Item 的数量。
     *
     * @return 行 Item 的数量
     */
    public int getExpandStateSpanCount() {
        return adjustPolicy.getSpanCount();
    }

    /**
     * 设置Item的间隔位置(0:居中,1:两边)
     *
     * @param type 间隔位置类型
     */
    public void setExpandStateGapType(int type) {
        adjustPolicy.setGapType(type);
    }

    /**
     * 基于 RSP 适配场景下，设置 Item 的间距。
     *
     * @param itemGap Item 的间距
     */
    public void setExpandStateItemGap(int itemGap) {
        adjustPolicy.setItemGap(itemGap);
    }

    /**
     * 基于 RSP 适配场景下，设置一行 Item 的数量。
     *
     * @param spanCount Item 的数量。
     */
    public void setExpandStateSpanCount(int spanCount) {
        adjustPolicy.setSpanCount(spanCount);
    }

    /**
     * 基于 RSP 适配场景下，设置首行 Item 顶部间距。
     *
     * @param value 首行 Item 顶部间距
     */
    public void setFirstRowTop(int value) {
        adjustPolicy.setFirstRowTop(value);
    }

    /**
     * 基于 RSP 适配场景下，设置 Item 底部间距。
     *
     * @param value Item 底部间距
     */
    public void setItemBottom(int value) {
        adjustPolicy.setItemBottom(value);
    }

    /**
     * 设置是否生效
     *
     * @param enable 是否生效
     */
    public void setRspEnable(boolean enable) {
        this.adjustPolicy.setRspEnabled(enable);
    }

    /**
     * 直接设置布局管理器，不记录到调整策略中
     */
    public void setRsqLayoutManager(@Nullable LayoutManager layout) {
        // Bypasses setLayoutManager, so the stored manager stays the one the app set.
        super.setLayoutManager(layout);
    }
}
