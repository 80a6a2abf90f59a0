/*
 * Shows the combined ("mix") tab of search results, with pull-up paging. onCreate reads the source
 * from the arguments, and onCreateView inflates the binding and keeps the refresh layout.
 * onActivityCreated then fetches the SearchResultViewModel, observes its mix list and configures
 * the refresh layout, in that order. Load-more asks a provider chosen by search type for the next
 * page and feeds the result back into the view model. The no-result flag tracks whether the mix
 * list is empty.
 */
package com.huawei.lives.ui.fragment.search;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.SearchMixCategoryFragmentBinding;
import com.huawei.lives.provider.ISearchResultProvider;
import com.huawei.lives.provider.SearchResultProvider;
import com.huawei.lives.ui.SearchResultActivity;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.databinding.ViewModelParameterizedProvider;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.LinkedHashMap;
import java.util.List;

/**搜索综合tab
 *
 */
public class SearchMixCategoryFragment extends BaseFragmentEx implements OnLoadMoreListener {
    private static final String TAG = "SearchMixCategoryFragment";

    /**
     * Argument key for the source string; it is written with putSerializable and read back with
     * getString, which works because the value is a String.
     */
    private static final String KEY_RESULT_FROM = "key_result_from";

    public String from;

    public SearchMixCategoryFragmentBinding binding;

    public HwSmartRefreshLayout refreshLayout;

    public SearchResultViewModel viewModel;

    public static SearchMixCategoryFragment newInstance(final String from) {
        final SearchMixCategoryFragment fragment = new SearchMixCategoryFragment();

        final Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_RESULT_FROM, from);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A non-empty list is appended through onLoadMore with the same constant 4 used in the
     * request, and the footer is finished. Otherwise code 0 means no more data, and any other code
     * shows a failure toast.
     */
    private void handlePullUpResult(Promise.Result result) {
        if (refreshLayout == null) {
            Logger.warn(TAG, "getSearchResultDataByPullUp, mRefreshLayout is null");
            return;
        }
        List resultModels = (List) PromiseUtils.getResult2(result, null);
        if (!ArrayUtils.isNullOrEmpty(resultModels)) {
            Logger.debug(TAG, "resultModels is not null");
            viewModel.onLoadMore(4, resultModels, viewModel.getFrom(4));
            refreshLayout.finishLoadMore();
            return;
        }

        // A null result becomes -1, so it takes the failure branch.
        int code = result == null ? -1 : result.getCode();

        Logger.debug(TAG, "getSearchResultDataByPullUp, code: " + code);
        // 没有更多数据
        if (code == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            ToastUtils.showShortToastResSafe(R.string.hw_tab_pulling_up_loading_fail);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Uses the view model's current hint text as the query; the asynchronous result goes to
     * handlePullUpResult.
     */
    private void requestPullUpData(ISearchResultProvider provider) {
        provider.getSearchResultDataByPullUp(viewModel.getFrom(4)
                        , viewModel.getQueryHintText().getValue()
                        , 4
                        , from)
                .thenAccept(this::handlePullUpResult);
    }

    public final void observeMixResultList() {
        // Bound to the view lifecycle, so this must run after onCreateView and the observer ends
        // with the view.
        viewModel.getMixResultList().observe(getViewLifecycleOwner(), this::updateNoResult);
    }

    private void updateNoResult(final List mixResultList) {
        // A null or empty list sets noSearchResult to true.
        viewModel.getNoSearchResult().setValue(ArrayUtils.isNullOrEmpty(mixResultList));
    }

    /**
     * The host must be a SearchResultActivity; otherwise viewModel stays null. The model is built
     * with the app context, the search type and "1".
     */
    public final void initViewModel() {
        SearchResultActivity searchResultActivity = ClassCastUtils.cast(getActivity(), SearchResultActivity.class);
        if (searchResultActivity == null) {
            Logger.warn(TAG, "activity is null");
            return;
        }
        this.viewModel = ViewModelParameterizedProvider.of(searchResultActivity)
                .types(Application.class, String.class, String.class)
                .with(ContextUtils.getAppContext(), getSearchType(), "1")
                .get(SearchResultViewModel.class);
        // Without a binding, the page style is not set and the view model is not bound to the
        // layout.
        if (binding == null) {
            Logger.warn(TAG, "mixCategoryFragmentBinding is null");
            return;
        }
        viewModel.setPageStyle("P_SEARCH_RESULT_MIX");
        binding.setSearchResultViewModel(viewModel);
    }

    public final void updateGridLayout() {
        if (binding != null) {
            // Reapplies grid padding to the list; called on creation and on configuration changes.
            GridUtils.applyPaddingKeepVertical(this.binding.mRecyclerView, true);
        }
    }

    public final void initView() {
        // Pull-down refresh is disabled; this fragment only receives load-more callbacks.
        if (refreshLayout == null) {
            Logger.warn(TAG, "refreshLayout is null");
            return;
        }
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        updateGridLayout();
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        final LinkedHashMap<String, String> result = new LinkedHashMap<>();
        result.put("from", this.from);
        return result;
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getFromFromBundle(final Bundle bundle) {
        return bundle.getString(KEY_RESULT_FROM);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: observeMixResultList and initView both rely on viewModel being set
        // first.
        initViewModel();
        observeMixResultList();
        initView();
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);

        updateGridLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, from becomes an empty string.
        this.from = Optional.ofNullable(this.getArguments())
                .map(SearchMixCategoryFragment::getFromFromBundle)
                .orElse("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.search_mix_category_fragment, container, false);
        // A null return means the fragment has no view; refreshLayout is then left unset.
        if (!checkBindingValid()) {
            return null;
        }
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.mRecyclerView.setExposureScene("search_result_mix_category_fragment_exposure_scene");
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.mRecyclerView.setExposureSwitch(true);
        // The cast result may be null, which initView and onLoadMore check before use.
        refreshLayout = ClassCastUtils.cast(binding.mRefreshLayout, HwSmartRefreshLayout.class);
        return binding.getRoot();
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout 刷新View
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Logger.info(TAG, "onLoadMore");
        if (viewModel == null) {
            Logger.warn(TAG, "mViewModel is null");
            return;
        }

        // The field is checked, not the parameter, because the result handler later uses the
        // field.
        if (this.refreshLayout == null) {
            Logger.warn(TAG, "mRefreshLayout is null");
            return;
        }
        // 先检查网络是否连接
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network not connected");
            // Finishing here stops the footer spinner, since no request is made offline.
            this.refreshLayout.finishLoadMore();
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return;
        }
        Optional.of(SearchResultProvider.provider(getSearchType()))
                .ifPresent(this::requestPullUpData);
    }

    /**
     * Only logs; pause and resume leave the view model untouched.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (viewModel == null) {
            Logger.debug(TAG, "mViewModel is null");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel == null) {
            Logger.debug(TAG, "mViewModel is null");
        }
    }

    /**
     * Reports whether inflation produced a binding.
     */
    public final boolean checkBindingValid() {
        if (binding == null) {
            Logger.warn(TAG, "checkBindingValid, binding is null");
            return false;
        }
        return true;
    }

    public final String getSearchType() {
        // SafeBundle tolerates null arguments, and "type_comprehensive_search" is used when the
        // key is missing.
        return new SafeBundle(getArguments()).getString("search_type", "type_comprehensive_search");
    }
}
