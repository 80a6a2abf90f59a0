/*
 * Base for second-level tab pages built on BaseTabFragment with the tab layout binding. It hides
 * the page header, records the list's vertical scroll offset except for child or oversea accounts,
 * and places the empty-state content and network button. A static factory creates a subclass by
 * reflection and passes it the sub tab's id and type as the arguments the page later reads.
 */
package com.huawei.lives.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentTabLayoutBinding;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.widget.emui.gridlayout.GridLinearLayout;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 二级TAB子Fragment
 */
public abstract class AbsSubTabFragment extends BaseTabFragment<FragmentTabLayoutBinding> {
    /**
     * Renamed in onCreateDataBinding with the tab type appended, for per-tab logs.
     */
    public String logTag = "AbsSubTabFragment";

    @Override
    public void adjustContentTopMargin() {
        LinearLayout contentLayout = childLayout.findViewById(R.id.child_layout_content);
        ViewGroup.MarginLayoutParams palce = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        // Centers the content in the screen height left after the status bar and two search bars,
        // then lifts it by one search bar height, with integer division, e.g. screen 2000, status
        // bar 100, search bar 100 gives (2000 - 100 - 200) / 2 - 100 = 750.
        palce.topMargin = (DeviceScreenUtil.getScreenHeight() - ScreenUtils.getStatusBarHeight()
            - ResUtils.getDimensionPixelSize(R.dimen.isw_home_page_search_height) * 2) / 2
            - ResUtils.getDimensionPixelSize(R.dimen.isw_home_page_search_height);
        contentLayout.setLayoutParams(palce);
    }

    @Override
    public void setNetworkButtonBottomMargin(GridLinearLayout mGridLinearLayout) {
        // No-op when there is no network button layout; otherwise its bottom margin becomes
        // chips_min_height.
        if (null == networkButtonLayout) {
            return;
        }
        ViewGroup.MarginLayoutParams noLayouyParam = (ViewGroup.MarginLayoutParams) networkButtonLayout.getLayoutParams();
        noLayouyParam.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.chips_min_height);
        networkButtonLayout.setLayoutParams(noLayouyParam);
    }

    @Override
    public void initView(FragmentTabLayoutBinding binding) {
        binding.headLayout.headerLayout.setVisibility(View.GONE);
        // The listener is in place before super.initView runs; for child or oversea accounts
        // scrollOffset keeps its last value, otherwise it tracks the RecyclerView's computed
        // vertical offset.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                boolean flagOne = UserInfoManager.isChildAccount();
                boolean flagTwo = UserInfoManager.isOverseaAccount();
                if (flagOne || flagTwo){
                    return;
                }
                scrollOffset = recyclerView.computeVerticalScrollOffset();
                Logger.debug(logTag, "onScrolled: offsetY: " + scrollOffset);
            }
        };
        super.initView(binding);
    }

    /**
     * 创建子Fragment
     *
     * @param <T> 子Fragment类型
     * @return 子Fragment
     */
    public static <T extends AbsSubTabFragment> Fragment newTabFragment(SubTab subTab, @NonNull Class<T> clazz) {
        // A null subTab yields empty arguments, so the page's tab id and type come back empty.
        final Bundle args = new Bundle();
        if (subTab != null) {
            args.putString("tab_id", subTab.getTabId());
            args.putString("tab_type", subTab.getTabType());
        }

        Fragment fragment = null;

        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the error is
            // logged and null is returned.
            fragment = clazz.newInstance();
            fragment.setArguments(args);
        } catch (IllegalAccessException e) {
            Logger.error("AbsSubTabFragment", "create: IllegalAccessException" + e.getMessage());
        } catch (java.lang.InstantiationException e) {
            Logger.error("AbsSubTabFragment", "create: InstantiationException" + e.getMessage());
        }

        return fragment;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Sets the tab-specific log tag before the base class inflates and binds the layout.
        logTag = "AbsSubTabFragment" + "_" + getTabType();
        return super.onCreateDataBinding(inflater, container);
    }
}
