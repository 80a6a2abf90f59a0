/*
 * Extends the staggered recommend list with one extra load-more footer row after the superclass's
 * items. The footer row has view type 812, spans every column, and is bound to a
 * StaggeredLoadMoreFooter according to loadState. Callers switch that state with toLoading,
 * toFinishLoad or toFinishWithNoMoreData, and each switch refreshes only the last position.
 */
package com.huawei.lives.widget.nestedstaggered;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.component.subadapter.StaggeredRecommendAdapter;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;

class StaggeredRecommendWithFooterAdapter extends StaggeredRecommendAdapter {
    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;
    private static final String TAG = "StaggeredRecommendWithF";
    /**
     * Starts at LOADING_COMPLETE, so a new footer stays blank until toLoading is called.
     */
    private int loadState = LOADING_COMPLETE;

    public StaggeredRecommendWithFooterAdapter() {
        super();
    }

    /**
     * The state is stored before notifying, so even if notifyItemChanged throws, and the error is
     * only logged, the next bind of the footer still uses the new state. getItemCount() minus one
     * is always the footer's position: with 10 cards the count is 11 and the footer sits at 10.
     */
    private void setLoadState(int loadState) {
        try {
            this.loadState = loadState;
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
            Logger.error(TAG, "notify item err");
        }
    }

    /**
     * position + 1 equals the count only for the final row; with a count of 11 that is position
     * 10.
     */
    @Override
    public int getItemViewType(int position) {
        // 812: view type of the load-more footer in the last position
        if ((position + 1) == getItemCount()) {
            return 812;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 812) {
            return BaseViewHolder.get(parent, R.layout.load_more_foot);
        } else {
            return super.onCreateCommonViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The footer is recognised by recomputing the view type. Any state other than the three
        // constants leaves the footer as it was.
        if (getItemViewType(position) == 812) {
            Optional.of(holder.getView(R.id.refresh_foot, StaggeredLoadMoreFooter.class))
                    .ifPresent(footer -> {
                        Logger.debugObject(TAG, "accept: state: " + this.loadState);
                        switch (this.loadState) {
                            case LOADING:
                                footer.startAnimator();
                                break;
                            case LOADING_COMPLETE:
                                footer.finishLoad();
                                break;
                            case LOADING_END:
                                footer.finishWithNoMoreData();
                                break;
                            default:
                                break;
                        }
                    });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // Marks the footer full span at attach time, so it takes a whole row instead of one
            // column of the staggered grid.
            int type = getItemViewType(holder.getLayoutPosition());
            if (type == 812) {
                // 设置load more 占满一整行
                p.setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always adds one, so even an empty list shows the footer at position 0.
        return super.getItemCount() + 1;
    }

    /**
     * Returns contentType as held by the superclass.
     */
    public WidgetContent getWidgetContent() {
        return contentType;
    }

    public void toFinishLoad() {
        setLoadState(LOADING_COMPLETE);
    }

    public void toFinishWithNoMoreData() {
        setLoadState(LOADING_END);
    }

    public void toLoading() {
        setLoadState(LOADING);
    }
}
