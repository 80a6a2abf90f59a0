/*
 * Outer RecyclerView that builds a NestedManage whenever an adapter is set and links it both ways
 * with an enclosing CommonNestedScrollParent. The manager gets this view as its parent list, the
 * parent layout gets the manager to route pre-scroll events, and a RebateActivityAdapter receives
 * the same manager. Linking reads getParent at that moment, so setAdapter must be called after
 * this view sits inside the parent layout.
 */
package com.huawei.lives.ui.rebate.nestedscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.ui.rebate.adapter.RebateActivityAdapter;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 提供内部嵌套滑动支持
 */
public class CommonNestedRecyclerView extends RecyclerView {
    private static final String TAG = "CommonNestedRecyclerView";

    public NestedManage nestedManage;

    public CommonNestedRecyclerView(@NonNull @NotNull Context context) {
        super(context);
    }

    /**
     * When the direct parent is not a CommonNestedScrollParent, this only logs a warning and
     * leaves the manager without a parent view.
     */
    private void setNestedManageForNestedScrollParentLayout(NestedManage nestedManage) {
        CommonNestedScrollParent commonNestedScrollParent = ClassCastUtils.cast(this.getParent(),
                CommonNestedScrollParent.class);
        Logger.info(TAG, "getParent()" + getParent());
        if (commonNestedScrollParent == null) {
            Logger.warn(TAG, "commonNestedScrollParent is null");
            return;
        }
        commonNestedScrollParent.setNestedManage(nestedManage);
        nestedManage.setParentView(commonNestedScrollParent);
    }

    /**
     * initNestedManage
     */
    public void initNestedManage() {
        nestedManage = new NestedManage();
        nestedManage.setParentRecyclerView(this);
        setNestedManageForNestedScrollParentLayout(nestedManage);
    }

    @Override
    public void setAdapter(@Nullable @org.jetbrains.annotations.Nullable RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Each call creates a fresh manager, so state such as the last item view or child list
        // from a previous adapter is not carried over.
        initNestedManage();
        if (adapter instanceof RebateActivityAdapter) {
            ((RebateActivityAdapter) adapter).setNestedManage(nestedManage);
        }
    }

    public CommonNestedRecyclerView(@NonNull @NotNull Context context,
                                    @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNestedRecyclerView(@NonNull @NotNull Context context,
                                    @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
