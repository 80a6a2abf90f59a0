/*
 * Shows one category of search results with a load-more footer, sharing its view model with the
 * hosting search result activity. onCreate reads the result source from the arguments, and
 * onCreateView inflates the binding. onActivityCreated fetches the activity-scoped
 * SearchResultViewModel, binds it, then configures the refresh layout, list exposure and column
 * layout; configuration changes repeat that setup. Pulling the footer asks SearchResultProvider
 * for the next page of the current type and passes the result to onPullUpResult. onPullUpResult
 * appends the items, stops further loading, or shows a failure toast.
 */
package com.huawei.lives.ui.fragment.search;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.SearchSingleCategoryFragmentBinding;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.provider.SearchResultProvider;
import com.huawei.lives.ui.SearchResultActivity;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.databinding.ViewModelParameterizedProvider;
import com.huawei.lives.widget.databinding.utils.SafeUnbox;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 搜索结果单分类界面
 *
 */
public class SearchSingleCategoryFragment extends BaseFragmentEx implements OnLoadMoreListener {
    private static final String TAG = "SearchSingleCategoryFragment";
    /**
     * Key under which newInstance stores the container id and getResultFrom reads it back.
     */
    private static final String RESULT_FROM_KEY = "key_result_from";

    public SearchSingleCategoryFragmentBinding binding;

    /**
     * Shared with the activity and other fragments that use the same provider; it stays null when
     * the host is not a SearchResultActivity, yet updateSpanLayout, getServiceIds and
     * getLifeServiceMap dereference it directly.
     */
    public SearchResultViewModel viewModel;

    /**
     * Filled in onCreate and sent as the last argument of every pull-up request.
     */
    public String resultFrom;

    /**
     * Read from a styled attribute in initView with 2 as the default; it stays 0 if there is no
     * context at that point.
     */
    public int spanCount;

    public HwSmartRefreshLayout refreshLayout;

    /**
     * 创建实例，参数作为请求参数resultFrom
     *
     * @param containerId containerId
     * @return 搜索结果单分类界面
     */
    public static SearchSingleCategoryFragment newInstance(String containerId) {
        SearchSingleCategoryFragment fragment = new SearchSingleCategoryFragment();
        Bundle bundle = new Bundle();
        // Stored as a Serializable String, which Bundle.getString in getResultFrom still returns
        // because the stored value is a String.
        bundle.putSerializable(RESULT_FROM_KEY, containerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViewModel must come before initView, because updateSpanLayout reads the view model's
        // result lists.
        initViewModel();
        onPostInit();
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 配置变化时重新初始化视图
        initView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultFrom = Optional.ofNullable(getArguments()).map(SearchSingleCategoryFragment::getResultFrom).orElse("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.search_single_category_fragment, container, false);
        // A null binding makes this fragment return no view.
        if (!checkBindingValid()) {
            return null;
        }
        // Tied to the view's lifecycle, so layout bindings stop updating once the view is
        // destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        refreshLayout = ClassCastUtils.cast(binding.refreshLayout, HwSmartRefreshLayout.class);
        return binding.getRoot();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Logger.info(TAG, "onLoadMore");
        if (viewModel == null) {
            Logger.warn(TAG, "mViewModel is null");
            return;
        }
        if (this.refreshLayout == null) {
            Logger.warn(TAG, "mRefreshLayout is null");
            return;
        }
        // Offline, the footer is closed and a toast shown without sending a request, so load-more
        // remains enabled for a later try.
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG, "network not connected");
            this.refreshLayout.finishLoadMore();
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return;
        }
        if (viewModel.getSingleType() == null) {
            Logger.warn(TAG, "mViewModel.getSingleType() is null");
            return;
        }
        Integer itemType = viewModel.getSingleType().getValue();
        if (itemType == null) {
            Logger.warn(TAG, "itemType is null");
            return;
        }
        // Requests the next page for the current single type using its source, the current query
        // hint and resultFrom; the answer arrives later through the promise.
        Promise<List<SearchResultModel>> promise = SearchResultProvider.COMPREHENSIVE_SEARCH.getSearchResultDataByPullUp(
                viewModel.getFrom(itemType), viewModel.getQueryHintText().getValue(), itemType, resultFrom);
        promise.thenAccept(result -> onPullUpResult(itemType, result));
    }

    private void onPullUpResult(Integer itemType, Promise.Result<List<SearchResultModel>> result) {
        if (refreshLayout == null) {
            Logger.warn(TAG, "getSearchResultDataByPullUp, mRefreshLayout is null");
            return;
        }
        // Falls back to null when the result holds no list, which the empty check below handles
        // alongside an empty list.
        List<SearchResultModel> resultModels = PromiseUtils.getResult2(result, null);
        if (!ArrayUtils.isNullOrEmpty(resultModels)) {
            Logger.debug(TAG, "resultModels is not null");
            // The view model appends the page under the same type and source used for the request.
            viewModel.onLoadMore(itemType, resultModels, viewModel.getFrom(itemType));
            refreshLayout.finishLoadMore();
        } else {
            // A missing result counts as code -1; code 0 with no items means the end was reached
            // and load-more is switched off, while any other code, for example -1, shows a failure
            // toast and leaves load-more on for retry.
            int code = result == null ? -1 : result.getCode();
            Logger.debug(TAG, "getSearchResultDataByPullUp, code: " + code);
            if (code == 0) {
                // 无更多数据
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
            } else {
                ToastUtils.showShortToastResSafe(R.string.hw_tab_pulling_up_loading_fail);
                refreshLayout.finishLoadMore();
            }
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
     * Empty hook that onActivityCreated calls between view-model setup and view setup.
     */
    public final void onPostInit() {
    }

    public final void initViewModel() {
        // Any other host activity leaves viewModel null, and the rest of setup then relies on the
        // null checks in callers.
        SearchResultActivity searchResultActivity = ClassCastUtils.cast(getActivity(), SearchResultActivity.class);
        if (searchResultActivity == null) {
            Logger.warn(TAG, "activity is null");
            return;
        }
        // Scoped to the activity and built with the application context and the string "2" as
        // constructor arguments, so every fragment in that activity gets the same instance.
        viewModel = ViewModelParameterizedProvider.of(searchResultActivity)
                .types(Application.class, String.class)
                .with(ContextUtils.getAppContext(), "2")
                .get(SearchResultViewModel.class);

        // The view model is still kept when binding is null; only the page style and layout
        // binding are skipped.
        if (binding == null) {
            Logger.warn(TAG, "mixCategoryFragmentBinding is null");
            return;
        }
        viewModel.setPageStyle("P_SEARCH_RESULT_SINGLE");
        binding.setViewModel(viewModel);
    }

    public final boolean checkBindingValid() {
        if (binding == null) {
            Logger.warn(TAG, "checkBindingValid, binding is null");
            return false;
        }
        return true;
    }

    public final void initView() {
        if (refreshLayout == null) {
            Logger.warn(TAG, "refreshLayout is null");
            return;
        }

        if (getContext() != null) {
            // No AttributeSet is passed, so the value comes from the theme; index 0 is read with 2
            // as fallback, and the TypedArray must be recycled after use.
            TypedArray attrs = getContext().obtainStyledAttributes(null, R.styleable.SearchSingleCategoryFragment,
                    0, 0);
            spanCount = attrs.getInt(0, 2);
            attrs.recycle();
        }
        // Only loading more is offered; over-scroll bounce and drag give the list elastic edges.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);

        // Turns on item exposure tracking for this list under a fixed scene name.
        binding.recyclerView.setExposureSwitch(true);
        binding.recyclerView.setExposureScene("search_result_single_category_fragment_exposure_scene");

        // Square screens use the configured column count with headers shown; other screens use one
        // column with headers hidden.
        if (ScreenVariableUtil.isSquareScreen()) {
            // 方屏时按spanCount展示
            updateSpanLayout(true, spanCount);
        } else {
            // 否则单列
            updateSpanLayout(false, 1);
        }
        enableGridMode();
    }

    /**
     * 对列表应用宫格边距
     */
    public final void enableGridMode() {
        if (binding != null) {
            GridUtils.applyPaddingKeepVertical(binding.recyclerView, true);
        }
    }

    /**
     * Always installs a LinearLayoutManager and passes the given count to the list's expand state.
     * For each of the three result lists holding at least the field spanCount items, it sets
     * showHeader on items 1 to spanCount minus 1. With the field at 2 and a list of 5, only item 1
     * changes; a 1-item list is skipped, and a field of 0 or 1 changes nothing.
     */
    public final void updateSpanLayout(boolean showHeader, int spanCount) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setExpandStateSpanCount(spanCount);
        List<SearchResultModel> mixResultList = viewModel.getMixResultList().getValue();
        List<SearchResultModel> publicServiceList = viewModel.getPublicServiceResultList().getValue();
        List<SearchResultModel> directServiceList = viewModel.getDirectServiceResultList().getValue();
        if (mixResultList != null && mixResultList.size() >= this.spanCount) {
            for (int i = 1; i < this.spanCount; i++) {
                mixResultList.get(i).setShowHeader(showHeader);
            }
        }
        if (publicServiceList != null && publicServiceList.size() >= this.spanCount) {
            for (int i = 1; i < this.spanCount; i++) {
                publicServiceList.get(i).setShowHeader(showHeader);
            }
        }
        if (directServiceList != null && directServiceList.size() >= this.spanCount) {
            for (int i = 1; i < this.spanCount; i++) {
                directServiceList.get(i).setShowHeader(showHeader);
            }
        }
    }

    /**
     * Yields a single fixed id when the single type is 2 or 3 and an empty list otherwise.
     */
    public final List<String> getServiceIds() {
        List<String> serviceIds = new ArrayList<>();
        if (SafeUnbox.unbox(viewModel.getSingleType().getValue()) == 2) {
            serviceIds.add("kRKLwqI4xf54YzbVWHU");
        }
        if (SafeUnbox.unbox(viewModel.getSingleType().getValue()) == 3) {
            serviceIds.add("6Uf5oMHEe22DMfDyRyL");
        }
        return serviceIds;
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // Extends the base reporting map with the service ids as a JSON array and the search
        // source from the view model.
        LinkedHashMap<String, String> lifeServiceMap = super.getLifeServiceMap();
        lifeServiceMap.put("srvIds", JSONUtils.toJsonString(getServiceIds()));
        lifeServiceMap.put("from", viewModel.getSearchFrom());
        return lifeServiceMap;
    }

    /**
     * Used through a method reference in onCreate; returns null if the key was never stored.
     */
    public static String getResultFrom(Bundle bundle) {
        return bundle.getString(RESULT_FROM_KEY);
    }
}
