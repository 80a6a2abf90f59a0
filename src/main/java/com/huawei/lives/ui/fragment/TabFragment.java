/*
 * Builds the view of one tab. createViewBinding reads the tab id from the arguments, gets a
 * TabFragmentViewModel built with that id, adds page-view and configuration listeners, binds the
 * component view and observes navigation events. Each event from the model's StartActivityEvent
 * opens a screen: network settings, location settings, an Fn service, local search or city search.
 * When the tab becomes visible, a service that scrolls the component view to the top is registered
 * on UIServiceBus, and a release action is queued to unregister it.
 */
package com.huawei.lives.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.controller.ypservice.YpServiceManager;
import com.huawei.lifeservice.basefunction.ui.localsearch.LocalSearchActivity;
import com.huawei.lifeservice.basefunction.ui.search.LocationSearchCityActivity;
import com.huawei.live.core.bi.HistoryReport;
import com.huawei.live.core.http.model.Fn;
import com.huawei.lives.R;
import com.huawei.lives.bus.UIServiceBus;
import com.huawei.lives.databinding.FragmentTabLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.TabFragmentViewModel;
import com.huawei.lives.widget.component.ComponentView;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.SafeUnBox;

import java.util.List;

/**
 * 标签页片段，绑定 ComponentView 并处理页面跳转事件。
 */
public class TabFragment extends BaseFragment {
    private static final String TAG = "TabFragment";

    @Override
    public ViewDataBinding createViewBinding(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        String tabId = getTabId();
        FragmentTabLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_layout, container, false);
        // The tab id is passed to the model as a String argument, so each tab's model is built for
        // its own id.
        TabFragmentViewModel viewModel = ViewModelProviderEx.ofFragment(this).with(String.class, tabId).get(TabFragmentViewModel.class);
        binding.setViewModel(viewModel);
        attachPvListener(tabId);
        attachConfigListener(viewModel);
        bindComponentView(binding.componentView);
        observeEvents(viewModel, tabId);
        return binding;
    }

    /**
     * Returns an empty string, never null, when the arguments bundle or the tab_id entry is
     * missing.
     */
    private String getTabId() {
        String tabId;
        Bundle args = getArguments();
        if (args != null) {
            tabId = args.getString("tab_id", "");
        } else {
            tabId = "";
        }

        return tabId;
    }

    private void observeEvents(TabFragmentViewModel viewModel, String tabId) {
        //跳转网络设置页面监听器
        viewModel.getStartActivityEvent().getNetworkSettingEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                // When the fragment has no activity, the event is dropped; the other handlers
                // except the Fn one behave the same way.
                if (getActivity() != null) {
                    Logger.debug(TAG, "startNetworkSettingsActivity() ");
                    StartActivityUtils.startNetworkSettingsActivity(getActivity());
                }
            }
        });

        //跳转地址设置页面监听
        viewModel.getStartActivityEvent().getLocationSettingEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (getActivity() != null) {
                    Logger.debug(TAG, "startLocationSettingsActivity() ");
                    StartActivityUtils.startLocationSettingsActivity(getActivity());
                }
            }
        });

        //跳转Fn页面监听器
        viewModel.getStartActivityEvent().getFnEvent().observe(this, new Observer<Fn>() {
            @Override
            public void onChanged(Fn fn) {
                Logger.debug(TAG, "start Fn service " + fn);
                // Passes the Fn carried by the event to YpServiceManager together with the current
                // activity.
                YpServiceManager.startFnService(getActivity(), fn);
            }
        });

        //搜索
        viewModel.getStartActivityEvent().getSearchEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (getActivity() != null) {
                    Logger.debug(TAG, "searchClickEvent() ");
                    Intent search = new Intent(getActivity(), LocalSearchActivity.class);
                    // A history report is sent each time before the search screen opens.
                    HistoryReport.report();
                    search.addCategory(Intent.CATEGORY_DEFAULT);
                    search.putExtra("tabId", tabId);
                    // The first activity resolving the search intent that belongs to this app's
                    // own package pins the intent to that package. If none matches, the intent is
                    // started without a package.
                    List<ResolveInfo> resolves = getActivity().getPackageManager().queryIntentActivities(search,
                            PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolve : resolves) {
                        if (getActivity().getPackageName().equals(resolve.activityInfo.packageName)) {
                            search.setPackage(resolve.activityInfo.packageName);
                            break;
                        }
                    }

                    getActivity().startActivity(search);
                    // Passing 0 for both animations turns off the transition into the search
                    // screen.
                    getActivity().overridePendingTransition(0, 0);
                } else {
                    Logger.error(TAG, "rlsearch onclick error");
                }
            }
        });

        //地址搜索
        viewModel.getStartActivityEvent().getLocationSearchEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (getActivity() != null) {
                    Logger.info(TAG,"start LocationSearchCityActivity ");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LocationSearchCityActivity.class);
                    intent.putExtra("searchType", 1);
                    // Started from the fragment, whereas the search screen is started from the
                    // activity.
                    startActivity(intent);
                }
            }
        });
    }

    private void attachPvListener(String tabId) {
        addFragmentStatusListener(new PvReportListener(this, tabId));
    }

    /**
     * Runs on every visibility change. When the tab is visible, it registers a scroll-to-top
     * service under id 1 and queues its removal; in every case it sends VISIBLE or INVISIBLE to
     * the component view. Each time the tab becomes visible, another service and another release
     * action are added.
     */
    private void bindComponentView(final ComponentView componentView) {
        setOnUserVisibleChanged(new Action1<Boolean>() {
            @Override
            public void call(Boolean isVisibleToUser) {
                Logger.info(TAG, "setComponentView(), isVisibleToUser:" + isVisibleToUser);
                // A null flag counts as not visible.
                final boolean visOrDef = SafeUnBox.unbox(isVisibleToUser, false);
                if (visOrDef) {
                    //注册服务单击事件
                    final UIServiceBus.Service service = new UIServiceBus.Service() {
                        @Override
                        public Object handle(Object... args) {
                            Logger.info(TAG, "handle double tab recommend");
                            if (componentView != null) {
                                // Smoothly scrolls back to the first item when the double-tab
                                // service is called.
                                componentView.smoothScrollToPosition(0);
                            }

                            return null;
                        }
                    };

                    UIServiceBus.getInstance().register(1, service);
                    // Unregisters this exact service instance when the fragment runs its release
                    // actions.
                    TabFragment.this.addReleaseAction(new Action0() {
                        @Override
                        public void call() {
                            UIServiceBus.getInstance().unregister(1, service);
                        }
                    });
                }
                // Registration above happens even when the component view is null; only the
                // display hint needs the view.
                if (componentView == null) {
                    return;
                }
                // dispatchDisplayHint passes the tab's visibility down through the component
                // view's hierarchy.
                componentView.dispatchDisplayHint(visOrDef ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }


    /**
     * 侦听配置变化
     *
     * @param viewModel viewModel
     */
    private void attachConfigListener(TabFragmentViewModel viewModel) {
        // The column width is computed once now, and ConfigChangeListener computes it again on
        // each configuration change.
        viewModel.updateColumnWidth();
        addFragmentStatusListener(new ConfigChangeListener(this, viewModel));
    }

}
