/*
 * Shows one category sub-tab on top of BaseTabFragment. createFragment instantiates a tab fragment
 * of a given class and stores the tab's id, type, name and page name in its arguments.
 * getViewModel lazily builds the view model from those values and the host activity's class name.
 * After normal-font setup, a LiveData from the view model switches the refresh layout's load-more
 * on or off. The base class's top-margin and view-state load-more hooks are overridden to do
 * nothing.
 */
package com.huawei.lives.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.huawei.lives.R;
import com.huawei.lives.databinding.CategorySubTabFragmentBindingImpl;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.viewmodel.CategorySubTabViewModel;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.SafeUnBox;

public class CategorySubFragment extends BaseTabFragment<CategorySubTabFragmentBindingImpl> {

    @Override
    public int getLayoutRes() {
        return R.layout.category_sub_tab_fragment;
    }

    /**
     * 创建子页fragment并设置参数
     *
     * @param tab           子页对象
     * @param fragmentClass 类型
     * @param <T>           fragment类型
     * @return Fragment
     */
    public static <T extends Fragment> Fragment createFragment(SubTab tab, @NonNull Class<T> fragmentClass) {
        // With a null tab the bundle stays empty, and the fragment still receives it as its
        // arguments.
        Bundle bundle = new Bundle();
        if (tab != null) {
            bundle.putString("tab_id", tab.getTabId());
            bundle.putString("tab_type", tab.getTabType());
            bundle.putString("tab_zh_name", tab.getName());
            bundle.putString("page_name", tab.getPageName());
        }

        Fragment fragment = null;
        try {
            // This needs an accessible no-argument constructor; if creation fails, the error is
            // logged and null is returned, so callers must handle null.
            fragment = fragmentClass.newInstance();
            fragment.setArguments(bundle);
        } catch (java.lang.IllegalAccessException e) {
            Logger.error("AbsSubTabFragment", "create: IllegalAccessException" + e.getMessage());
        } catch (java.lang.InstantiationException ex) {
            Logger.error("AbsSubTabFragment", "create: InstantiationException" + ex.getMessage());
        }

        return fragment;
    }

    @NonNull
    @Override
    public CategorySubTabViewModel getViewModel() {
        if (viewModel != null) {
            return (CategorySubTabViewModel) viewModel;
        }
        ViewModelProviderEx viewModelProviderEx = ViewModelProviderEx.forFragment(this);
        Activity activity = getActivity();
        // Falls back to MainActivity's class name when the fragment is not attached to an
        // activity.
        Class<?> targetActivity = MainActivity.class;
        if (activity != null) {
            targetActivity = activity.getClass();
        }
        // Five String values are supplied in this fixed order: activity class, fragment class, tab
        // id, tab type and source.
        viewModel = viewModelProviderEx.with(String.class, targetActivity.getName())
            .with(String.class, this.getClass().getName())
            .with(String.class, this.getTabId())
            .with(String.class, this.getTabType())
            .with(String.class, this.getFrom())
            .createViewModel(CategorySubTabViewModel.class);
        return (CategorySubTabViewModel) viewModel;
    }

    @Override
    public void onViewsInitialized() {
        // componentView may not exist yet; the exposure scene, tab name and page name are set only
        // when it does.
        if (componentView != null) {
            componentView.setExposureScene("category_sub_tab_fragment_exposure_scene");
            componentView.setTabName(getTabZhName());
            componentView.setPageName(getPageName());
        }
    }

    @Override
    public void setupChildLayout() {
    }

    @Override
    public void onNormalFontInit() {
        setRefreshFooter(5);
        // From here on, the view model's LiveData alone decides whether load-more is enabled.
        getViewModel().getLoadMoreLiveData().observe(this, this::onLoadMore);
    }

    private void onLoadMore(Boolean hasMore) {
        // A null value counts as true, so load-more stays enabled unless the view model explicitly
        // posts false.
        boolean enableLoadMore = SafeUnBox.booleanOrDefault(hasMore, true);
        Logger.info("CategorySubFragment", "loadMore enable " + enableLoadMore);
        refreshLayout.setEnableLoadMore(enableLoadMore);
    }

    /**
     * 忽略基类的实现
     */
    @Override
    public void adjustContentTopMargin() {
    }

    /**
     * 忽略基类的实现
     *
     * @param viewState 视图状态
     */
    @Override
    public void setLoadMoreEnabled(boolean viewState) {
        // Changes in view state deliberately leave load-more untouched, so onLoadMore remains the
        // only place that sets it.
        Logger.info("CategorySubFragment", "enableLoadMoreByViewState Do nothing.");
    }
}
