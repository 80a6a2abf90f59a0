package com.huawei.lives.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.utils.SharedPreferencesUtils;
import com.huawei.lives.R;
import com.huawei.lives.ui.fragment.OrderTabFragment;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.List;

/**
 * 订单列表activity页面
 */
public class OrderListActivity extends UiBaseActivity {
    private static final String TAG = "OrderListActivity";

    public OrderTabFragment orderTabFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_wrap_layout);
        setTitle(R.string.usercenter_order);
        initActionBarView();
        RingScreenUtils.getInstance().adaptWindowInsets(this);

        // The tab id comes from preferences, which open() writes before starting this activity.
        Bundle mBundle = new Bundle();
        mBundle.putString("tab_type", "FWH_DD");
        mBundle.putString("tab_id", SharedPreferencesUtils.getOrderTabId());

        mBundle.putString("from", "setting");

        orderTabFragment = new OrderTabFragment();
        orderTabFragment.setArguments(mBundle);
        // Every onCreate creates a new fragment and replaces whatever is in fl_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, orderTabFragment).commit();
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
    }

    public final void initActionBarView() {
        View baseActionBarLayout = findViewById(R.id.action_bar);
        applyLeftRightPadding(baseActionBarLayout, false);
        EmuiTextView titleView = baseActionBarLayout.findViewById(R.id.isw_base_actionbar_title);
        titleView.setText(R.string.usercenter_order);
        RingLayout actionBarView = baseActionBarLayout.findViewById(R.id.actionbar_content);
        actionBarView.setBackgroundColor(ResUtils.getColor(R.color.emui_color_subbg));
        baseActionBarLayout.findViewById(R.id.isw_base_actionbar_back).setOnClickListener(this::onBackClick);

        Window window = getWindow();
        // The status bar color only takes effect when translucent status is cleared and the window
        // draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.emui_color_subbg));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Padding and square-screen fitting are applied again for the new configuration.
        // orderTabFragment must already be set by onCreate.
        applyLeftRightPadding(findViewById(R.id.action_bar), false);
        matchSquareScreen(orderTabFragment.getComponentView());
    }

    @Override
    public boolean shouldSkipReport() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // rettype "1" finishes this screen directly instead of using the default back handling.
        if (getIntent() != null && "1".equals(IntentUtils.safeGetStringExtra(getIntent(), "rettype"))) {
            finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * open OrderListActivity
     *
     * @param activity Incoming activity
     * @param isFinish Whether to finish the activity object
     */
    public static void open(final Activity activity, final boolean isFinish) {
        // For an invalid activity nothing is opened or finished.
        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.info(TAG, "activity is invalid.");
            return;
        }
        // Opening waits for the base content. A null response, an empty tab list or no FWH_DD tab
        // means nothing opens and the caller is not finished.
        BaseContentCache.getInstance().getAsync().thenAccept(new ConsumerEx<BaseContentRsp>() {
            @Override
            public void acceptMainThread(Promise.Result<BaseContentRsp> result) {
                BaseContentRsp baseContentRsp = PromiseUtils.getResult2(result, null);
                if (baseContentRsp == null) {
                    Logger.info(TAG, "baseContentRsp is null");
                    return;
                }
                List<TabInfo> tabInfoList = baseContentRsp.getTabInfos();
                if (ArrayUtils.isNullOrEmpty(tabInfoList)) {
                    Logger.info(TAG, "tabInfoList is null");
                    return;
                }
                for (int i = 0; i < tabInfoList.size(); i++) {
                    TabInfo tabInfo = tabInfoList.get(i);
                    if (tabInfo == null) {
                        Logger.info(TAG, "TabInfo is null");
                        continue;
                    }
                    // Only the first FWH_DD tab counts. Its id is saved before the launch so that
                    // onCreate can read it.
                    if ("FWH_DD".equals(tabInfo.getTabType())) {
                        SharedPreferencesUtils.setOrderTabId(tabInfo.getTabId());
                        Intent intent = new Intent(activity, OrderListActivity.class);
                        BaseActivity.startActivityQuietly(activity, intent);
                        // The caller is finished only after the new activity has been started.
                        if (isFinish) {
                            BaseActivity.finishActivity(activity);
                        }
                        break;
                    }
                }
            }
        });
    }
}
