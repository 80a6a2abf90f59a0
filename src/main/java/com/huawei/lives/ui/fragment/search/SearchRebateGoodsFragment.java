/*
 * Shows the rebate goods found for a search inside a list that only grows by loading more at the
 * bottom. onCreateView inflates the binding and caches the refresh layout. onActivityCreated then
 * reads cpId and keywords from the arguments, hands them to a fragment-scoped
 * RebateGoodsViewModel, subscribes to its loading, load-more, retry and scroll-to-top events, and
 * configures the list. onResume makes the first request only when the view model has no data and
 * no request was made yet. Pull-down refresh is off; loading more is enabled whenever the view
 * model reports that loading has ended.
 */
package com.huawei.lives.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.SearchRebateFragmentBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.utils.ViewUtil;
import com.huawei.lives.viewmodel.RebateGoodsViewModel;
import com.huawei.lives.widget.HwRefreshFooter;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Objects;

/**
 * 搜索结果返利商品
 *
 */

public class SearchRebateGoodsFragment extends BaseFragmentEx implements OnRefreshLoadMoreListener {
    private static final String TAG = "RebateGoodsFragment";
    public String cpId;
    public String keywords;
    // 获取底层Data是否已获取过
    public boolean rebateRequested = false;
    /**
     * Assigned in onCreateView; initViewModel and initView use it without a null check, so they
     * rely on the view having been created first.
     */
    public SearchRebateFragmentBinding binding;
    public RebateGoodsViewModel viewModel;
    public HwSmartRefreshLayout refreshLayout;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, cpId and keywords stay null and null is what gets pushed into the
        // view model.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cpId = bundle.getString("cpId");
            keywords = bundle.getString("keywords");
        }
        Logger.debug(TAG, "cpId: " + cpId + "  keywords: " + keywords);

        // Order matters: observeViewModel returns early while viewModel is null, and initView's
        // observers and listeners assume the binding and view model are ready.
        initViewModel();
        observeViewModel();
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView:");
        binding = DataBindingUtil.inflate(inflater, R.layout.search_rebate_fragment, container, false);
        refreshLayout = ClassCastUtils.cast(binding.refreshLayout, HwSmartRefreshLayout.class);
        // Lets LiveData expressions in the layout update the views while this fragment is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 判空，避免多次请求底层Data
        if (ArrayUtils.isNullOrEmpty(viewModel.getSearchRebateSuccessData().getValue()) && !rebateRequested) {
            Logger.debug(TAG, "getRebateData");
            requestRebateGoods();
        }
    }

    // 请求底层返利商品数据
    public final void requestRebateGoods() {
        Logger.debug(TAG, "get rebate goods");
        if (viewModel == null) {
            Logger.error(TAG, "mViewModel is null");
            return;
        }
        // Marked before the call, so a second onResume during the request does not start another
        // one.
        rebateRequested = true;
        viewModel.onRefresh(false);
    }

    public final void initViewModel() {
        // Query values are written before the binding is attached, so the view model already holds
        // them when onResume triggers the request.
        viewModel = ViewModelProviderEx.forFragment(this).createViewModel(RebateGoodsViewModel.class);
        viewModel.getCpIdLiveData().setValue(cpId);
        viewModel.getKeyWordsLiveData().setValue(keywords);
        binding.setRebateGoodsViewModel(viewModel);
    }

    public final void observeViewModel() {
        if (viewModel == null) {
            Logger.error(TAG, "mViewModel is null");
            return;
        }
        viewModel.getIsLoadingData().observe(this, this::onLoadingStateChanged);
        // 加载更多完成事件
        viewModel.getRefreshEvent().getRefreshEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Closes the footer animation first, then redraws the whole list to show any
                // appended items.
                refreshLayout.finishLoadMore();
                if (binding.recyclerView.getAdapter() != null) {
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });

        // 下拉刷新完成事件
        viewModel.getRefreshEvent().getLoadMoreEvent().observe(this, this::onRefreshFinished);
        // A retry event redraws the list and puts the footer into its no-more-data state, which
        // stops further load-more attempts.
        viewModel.getRefreshEvent().getRetryEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (binding.recyclerView.getAdapter() != null) {
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // 重新请求数据滑动至顶部
        viewModel.getScrollToTop().observe(this, this::onScrollToTopRequested);
    }

    public final void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
            RecyclerView.VERTICAL, false));
        setupRefreshLayout();

        // Makes the server-error and no-network layouts transparent so the page background shows
        // through them.
        binding.serverErrorBinding.getRoot().setBackgroundColor(ResUtils.getColor(R.color.transparent));
        binding.setNetworkBinding.rootLayout.setBackgroundColor(ResUtils.getColor(R.color.transparent));
        binding.setNetworkBinding.noNetworkLayout.parentLayout
                .setBackgroundColor(ResUtils.getColor(R.color.transparent));
    }

    public final void setupRefreshLayout() {
        if (binding == null) {
            return;
        }
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Both gestures start disabled; onLoadingStateChanged turns load-more on once the view
        // model reports it is not loading.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        final HwRefreshFooter footer = new HwRefreshFooter(getActivity(), 1);
        // The footer is measured before it is attached, so the layout reserves exactly its height.
        refreshLayout.setFooterHeightPx(ViewUtil.measureHeight(footer));
        refreshLayout.setRefreshFooter(footer);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Takes the last attached child, which is the lowest visible row; the layout
                // manager set in initView exists before this listener is added.
                View viewAt = Objects.requireNonNull(recyclerView.getLayoutManager())
                        .getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (viewAt == null) {
                    return;
                }
                int recyclerViewBottom = viewAt.getBottom();
                int recyclerViewHeight = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                int lastChildAdapterPosition = recyclerView.getLayoutManager().getPosition(viewAt);
                // Counts as the bottom when the last row's lower edge matches the list's bottom
                // minus padding and that row is the adapter's final item, e.g. item 19 of 20.
                if (recyclerViewBottom == recyclerViewHeight
                        && lastChildAdapterPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    Logger.info(TAG, "onScrolled bottom");
                    showRefreshFooter();
                }
            }
        });
    }

    // 显示加载更多的底部视图
    public final void showRefreshFooter() {
        // Reveals the footer view only when both the footer and its view are present.
        Optional.of(refreshLayout.getRefreshFooter())
                .ifPresent(footer -> Optional.of(footer.getView()).ifPresent(view -> view.setVisibility(View.VISIBLE)));
    }

    private void onLoadingStateChanged(Boolean isLoading) {
        // A null Boolean would throw when unboxed here, so the view model must post true or false.
        if (isLoading) {
            // 正在加载刷新
            refreshLayout.setEnableLoadMore(false);
        } else {
            // 加载刷新结束
            refreshLayout.setEnableLoadMore(true);
        }
    }

    private void onRefreshFinished(Void aVoid) {
        refreshLayout.finishRefresh();
    }

    private void onScrollToTopRequested(Void aVoid) {
        // 延迟200ms后滑动至顶部
        ThreadUtils.getMainHandler().postDelayed(() -> scrollToTop(), 200L);
    }

    private void scrollToTop() {
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Called when the footer is pulled; the view model fetches and appends the next page, then
        // fires the event that closes the footer.
        viewModel.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down refresh is switched off in setupRefreshLayout, so this runs only if refresh is
        // enabled again.
        viewModel.onRefresh();
    }
}
