/*
 * Shows a list of all services supplied by a view model, with padding adapted to foldable, tablet
 * and phone layouts and with scroll-driven exposure events. setupContent inflates the data-bound
 * layout and wires the list's scroll listener to EventManager. It also observes the view model's
 * finish event and service group list, creating the list adapter on the first data and refreshing
 * it afterwards. onCreate and every configuration change run setupContent, so the view tree is
 * rebuilt while the adapter field survives. The list's scroll-to-top receiver is registered on
 * resume and unregistered on pause, and onConfigurationChanged moves that registration from the
 * old list to the new one.
 */
package com.huawei.lives.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityMoreServiceNewLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.adapter.MoreServicesListAdapter;
import com.huawei.lives.ui.model.MoreServiceItemData;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.viewmodel.MoreServiceGroupViewModel;
import com.huawei.lives.widget.emui.EmuiHwListView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;

import java.util.List;

public class MoreServicesActivity extends UiBaseActivity {
    private static final String TAG = "MoreServicesActivity";
    /**
     * Outlives view rebuilds: it is created once from the first non-empty list and is later
     * reattached to each new list view.
     */
    public MoreServicesListAdapter adapter;
    public EmuiHwListView listView;
    /**
     * Gates every exposure event from the scroll listener; setupContent sets it to true together
     * with the scene name under which events are dispatched.
     */
    public boolean exposureEnabled = false;
    public String exposureScene;

    public final void setupContent() {
        // Each call replaces the whole content view, so after a configuration change listView and
        // the bindings below refer to freshly inflated views.
        ActivityMoreServiceNewLayoutBinding rootLayout = DataBindingUtil.setContentView(this, R.layout.activity_more_service_new_layout);
        rootLayout.setLifecycleOwner(this);
        setTitleById(R.string.hw_all_service);
        applyBackgroundColor();
        initLayout(rootLayout);
        listView = findViewOfType(R.id.isw_list, EmuiHwListView.class);
        exposureScene = "more_service_activity_exposure_scene";
        exposureEnabled = true;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Logger.debugObject(MoreServicesActivity.TAG, "EmuiHwListView---onScrolled---exposureSwitch==" + exposureEnabled);
                if (exposureEnabled) {
                    // Dispatches on every onScroll callback, so a single gesture can send many
                    // scroll exposure events.
                    EventManager.getInstance().dispatchEvent(exposureScene, IEventExposure.EventType.TYPE_SCROLL);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.debugObject(MoreServicesActivity.TAG, "EmuiHwListView---onScrollStateChanged---exposureSwitch==" + exposureEnabled);
                if (exposureEnabled) {
                    // State 0 is idle and state 1 is touch scroll; state 2, fling, sends no event.
                    if (scrollState == 0) {
                        Logger.debugObject(MoreServicesActivity.TAG, "EmuiHwListView---onScrollStateChanged---scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE");
                        EventManager.getInstance().dispatchEvent(exposureScene, IEventExposure.EventType.TYPE_IDLE);
                    } else if (scrollState == 1) {
                        Logger.debugObject(MoreServicesActivity.TAG, "EmuiHwListView---onScrollStateChanged---scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL");
                        EventManager.getInstance().dispatchEvent(exposureScene, IEventExposure.EventType.TYPE_TOUCH_SCROLL);
                    }
                }
            }
        });
        MoreServiceGroupViewModel viewModel = ViewModelProviderEx.forActivity(this).createViewModel(MoreServiceGroupViewModel.class);
        getBaseActionBar().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreServicesActivity.this.onBackPressed();
            }
        });
        // Observers are removed before observing again because setupContent runs on every
        // configuration change; without this, each rebuild would add another observer and every
        // event would be handled once per accumulated observer.
        viewModel.getFinishEvent().removeObservers(this);
        viewModel.getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                MoreServicesActivity.this.finish();
            }
        });
        rootLayout.setViewModel(viewModel);
        viewModel.getServiceGroupDataList().removeObservers(this);
        viewModel.getServiceGroupDataList().observe(this, new Observer<List<MoreServiceItemData>>() {
            @Override
            public void onChanged(List<MoreServiceItemData> itemDataList) {
                // A null or empty list is ignored, leaving the list view with its previous adapter
                // or none.
                if (itemDataList != null && itemDataList.size() > 0) {
                    if (adapter == null) {
                        adapter = new MoreServicesListAdapter(MoreServicesActivity.this, itemDataList);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Setting the adapter on every update attaches the surviving adapter to the
                    // new list view after setupContent has rebuilt the layout.
                    listView.setAdapter(adapter);
                }
            }
        });
    }

    public final void initLayout(ActivityMoreServiceNewLayoutBinding rootLayout) {
        setHorizontalPadding(rootLayout.noticeLayout, true);
        Optional.of(getBaseActionBar()).ifPresent(bar -> adjustActionBarPadding(bar));
    }

    private void adjustActionBarPadding(BaseActionBar bar) {
        applyLeftRightPadding(bar.getCustomView(), false);
    }

    public final void applyBackgroundColor() {
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
    }

    /**
     * Changes only left and right padding and keeps top and bottom; a null view is left untouched.
     * Foldables use gutter plus column plus the type-0 margin, minus the grid margin when
     * withSideMargin is true: with gutter 24, column 60, margin 16 and grid margin 24, that is 100
     * per side, or 76 with the flag. Tablets in pad mode use the side margin, minus margin_l when
     * the flag is set. Other devices get 0 with the flag and the grid margin without it.
     */
    public final void setHorizontalPadding(View item, boolean withSideMargin) {
        if (item != null) {
            if (ScreenVariableUtil.isFoldableDevice()) {
                int gutter = GridUtils.getGridGutter();
                int column = GridUtils.getGridColumnWidth();
                int sideMargin = GridUtils.getGridMarginForType(0);
                if (withSideMargin) {
                    int width = gutter + column + sideMargin;
                    item.setPadding(width - GridUtils.getGridMargin(), item.getPaddingTop(), width - GridUtils.getGridMargin(), item.getPaddingBottom());
                    return;
                }
                int width2 = gutter + column + sideMargin;
                item.setPadding(width2, item.getPaddingTop(), width2, item.getPaddingBottom());
            } else if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
                if (withSideMargin) {
                    item.setPadding(GridUtils.getSideMargin() - ResUtils.getDimensionPixelSize(R.dimen.margin_l), item.getPaddingTop(), GridUtils.getSideMargin() - ResUtils.getDimensionPixelSize(R.dimen.margin_l), item.getPaddingBottom());
                } else {
                    item.setPadding(GridUtils.getSideMargin(), item.getPaddingTop(), GridUtils.getSideMargin(), item.getPaddingBottom());
                }
            } else if (withSideMargin) {
                item.setPadding(0, item.getPaddingTop(), 0, item.getPaddingBottom());
            } else {
                item.setPadding(GridUtils.getGridMargin(), item.getPaddingTop(), GridUtils.getGridMargin(), item.getPaddingBottom());
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The receiver is registered only while the activity is resumed, so the unregister and
        // re-register pair runs only then; when paused, onResume later registers it on the new
        // list.
        boolean resumed = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        if (resumed && listView != null) {
            listView.unregisterScrollTopReceiver();
        }
        // setupContent replaces listView, which is why the old view is unregistered before this
        // call and the new one registered after it.
        setupContent();
        if (resumed && listView != null) {
            listView.registerScrollTopReceiver();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultTitleBarColor();
        setupContent();
        RingScreenUtils.getInstance().adaptWindowInsets(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContextUtils.getAppContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        EmuiHwListView emuiHwListView = this.listView;
        if (emuiHwListView != null) {
            // Paired with onResume, this keeps the scroll-to-top receiver registered only while
            // the activity is resumed.
            emuiHwListView.unregisterScrollTopReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EmuiHwListView emuiHwListView = this.listView;
        if (emuiHwListView != null) {
            emuiHwListView.registerScrollTopReceiver();
        }
    }
}
