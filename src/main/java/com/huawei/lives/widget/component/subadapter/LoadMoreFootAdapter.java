/*
 * Renders a single footer row whose look follows a load state. Callers switch the state through
 * toLoading, toFinishLoad or toFinishWithNoMoreData; each stores it and calls
 * notifyDataSetChanged, and the rebind then calls the footer method that matches the stored state.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.lives.R;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.nestedstaggered.StaggeredLoadMoreFooter;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * load more foot adapter
 *
 */
public class LoadMoreFootAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private static final String TAG = "LoadMoreFootAdapter";

    /**
     * The three load states stored in loadState and matched in onBindViewHolder.
     */
    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;

    /**
     * Source-retention marker restricting values annotated with it to the three constants; it
     * leaves no trace at runtime.
     */
    @IntDef({LOADING, LOADING_COMPLETE, LOADING_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingState {
    }

    /**
     * Starts as LOADING_COMPLETE, so a footer bound before any state change shows the
     * finished-load look.
     */
    private int loadState = LOADING_COMPLETE;

    @Override
    public int getItemCount() {
        // Exactly one row, the footer, whatever the state.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The same fixed view type is returned for the only row, whatever the position.
        return 812;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.get(parent, R.layout.load_more_foot);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // If the layout has no refresh_foot view, nothing changes; otherwise the state picks one
        // footer call, and a value outside the three constants falls to default and leaves the
        // footer as it was.
        Optional.of(holder.getView(R.id.refresh_foot, StaggeredLoadMoreFooter.class))
                .ifPresent(footer -> {
                    Logger.debugObject(TAG, "accept: state: " + loadState);
                    switch (loadState) {
                        case LOADING:
                            // 正在加载中
                            footer.startAnimator();
                            break;
                        case LOADING_COMPLETE:
                            // 加载完毕
                            footer.finishLoad();
                            break;
                        case LOADING_END:
                            // 没有更多数据
                            footer.finishWithNoMoreData();
                            break;
                        default:
                            break;
                    }
                });
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void toLoading() {
        setLoadState(LOADING);
    }

    public void toFinishLoad() {
        setLoadState(LOADING_COMPLETE);
    }

    public void toFinishWithNoMoreData() {
        setLoadState(LOADING_END);
    }

    /**
     * Every transition goes through here; notifyDataSetChanged makes the single row rebind so the
     * footer shows the new state, and setting the same state again still causes a rebind.
     */
    private void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }
}
