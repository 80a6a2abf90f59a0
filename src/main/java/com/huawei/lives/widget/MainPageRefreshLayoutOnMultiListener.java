/*
 * Listens to refresh layout events and resizes one given view as the header is pulled. While the
 * header moves, the view's height shrinks from top_tab_height by a quarter of the pull offset, and
 * it stops shrinking once the next height would fall below padding_s_new. When the layout returns
 * to the None state, the height is reset to top_tab_height. The other callbacks are empty or only
 * log.
 */
package com.huawei.lives.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

/**
 *  MainPageRefreshLayout监听
 */
public class MainPageRefreshLayoutOnMultiListener implements OnMultiListener {

    /**
     * The view's layout params are cast to MarginLayoutParams here and to
     * LinearLayout.LayoutParams in onStateChanged, so the view is expected to sit inside a
     * LinearLayout.
     */
    private final View mView;
    private static final String TAG = "MainPageRefreshLayoutOnMultiListener";

    public MainPageRefreshLayoutOnMultiListener(View view) {
        mView = view;
    }

    private void setHeaderViewHeight(int distance) {
        if (mView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mView.getLayoutParams();
        marginLayoutParams.height = distance;
        mView.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset
            , int headerHeight, int maxDragHeight) {
        int height = ResUtils.getDimensionPixelSize(R.dimen.top_tab_height);
        // offset / 4 uses integer division. For example, with top_tab_height at 200px, offset 100
        // gives 175 and offset 3 gives 200, so a longer pull shrinks the view more.
        int distance = height - offset / 4;
        // 高度小于最小间距时不再缩小header
        if (distance < ResUtils.getDimensionPixelSize(R.dimen.padding_s_new)) {
            // When the next height would drop below padding_s_new, the update is skipped, so the
            // view keeps its last height above that floor rather than being set to it.
            return;
        }
        distance = distance < 0 ? 0 : distance;
        setHeaderViewHeight(distance);
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
        Logger.debugObject(TAG, " onHeaderFinish success: " + success);

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset
            , int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
        Logger.debugObject(TAG, " onFooterReleased footerHeight: " + footerHeight);
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
        Logger.debugObject(TAG, " onFooterFinish success: " + success);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState
            , @NonNull RefreshState newState) {
        Logger.debugObject(TAG, " onStateChanged oldState: " + oldState + " newState: " + newState);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
        // Only None restores the full height; other states reapply the current params unchanged.
        if (newState == RefreshState.None) {
            int height = ResUtils.getDimensionPixelSize(R.dimen.top_tab_height);
            linearLayoutParams.height = height;
        }
        mView.setLayoutParams(linearLayoutParams);
    }
}
