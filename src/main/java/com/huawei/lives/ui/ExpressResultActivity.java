/*
 * Shows the tracking details of one parcel whose postID arrives as an intent extra.
 * startExpressResult builds that intent and starts the activity. onCreate creates the view model,
 * observes its list, and starts the query with the postID. Each list emission builds a fresh
 * adapter and sets it on the binding. The list view's scroll-to-top receiver is registered in
 * onResume and unregistered in onPause.
 */
package com.huawei.lives.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.http.model.ExpressOrderDetail;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityExpressResultLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.adapter.ExpressResultListAdapter;
import com.huawei.lives.viewmodel.ExpressResultViewModel;
import com.huawei.lives.widget.emui.EmuiHwListView;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.GridUtils;

import java.util.List;

/**
 * 物流详情
 *
 */
public class ExpressResultActivity extends UiBaseActivity {
    public ActivityExpressResultLayoutBinding binding;

    public EmuiHwListView listView;

    /**
     * 启动当前的activity
     *
     * @param fromActivity fromActivity
     * @param postID       postID
     */
    public static void startExpressResult(BaseActivity fromActivity, String postID) {
        // The postID is stored under "postID", the same key onCreate reads before starting the
        // query.
        Intent intent = new Intent(fromActivity, ExpressResultActivity.class);
        intent.putExtra("postID", postID);
        BaseActivity.startActivityQuietly(fromActivity, intent);
    }

    /**
     * Adjusts padding of the loading layout only, keeping its vertical padding; does nothing
     * before the binding exists.
     */
    public final void adjustGridLayout() {
        if (binding != null) {
            GridUtils.applyPaddingKeepVertical(binding.loadingLayout, true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustGridLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDefaultTitleBarColor();
        binding = DataBindingExUtils.setContentViewBinding(this, R.layout.activity_express_result_layout);
        listView = findViewOfType(R.id.listview, EmuiHwListView.class);
        setTitleById(R.string.isw_express_webview_title);
        final ExpressResultViewModel viewModel = ViewModelProviderEx.forActivity(this)
                .createViewModel(ExpressResultViewModel.class);
        // The observer is attached before startQuery runs, and the list it observes is the one the
        // query fills.
        viewModel.getValueOfList().observe(this, createListObserver(binding));
        binding.setViewModel(viewModel);

        Intent intent = getIntent();
        // Without an intent no query starts, and the list shows whatever the view model holds
        // initially.
        if (intent != null) {
            viewModel.startQuery(IntentUtils.safeGetStringExtra(intent, "postID"));
        }
        adjustGridLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the receiver is active only while the screen is in the
        // foreground.
        if (listView != null) {
            listView.unregisterScrollTopReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listView != null) {
            listView.registerScrollTopReceiver();
        }
    }

    /**
     * Each emission replaces the adapter with a new one built from the emitted list, which is
     * passed through even when null; no state is kept between emissions.
     */
    public static Observer<List<ExpressOrderDetail>> createListObserver(
            ActivityExpressResultLayoutBinding binding) {
        return new Observer<List<ExpressOrderDetail>>() {
            @Override
            public void onChanged(@Nullable List<ExpressOrderDetail> expressOrderDetails) {
                ExpressResultListAdapter adapter =
                        new ExpressResultListAdapter(expressOrderDetails);
                binding.setAdapter(adapter);
            }
        };
    }

}
