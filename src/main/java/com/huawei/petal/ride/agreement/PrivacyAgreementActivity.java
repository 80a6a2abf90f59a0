/*
 * Entry screen that asks for agreement consent before the map screen opens. startPrivacyAgreement
 * launches it with a "type" extra and the caller's intent data. The dialog is requested in
 * initData, again from onResume after 100 ms while the "PrivacyRead" flag is unset, and on every
 * configuration change. A result of 1 or 0 reports consent and opens PetalMapsActivity; any other
 * result reports refusal and closes the screen. Once the flag is set, onResume goes straight to
 * the map screen.
 */
package com.huawei.petal.ride.agreement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.maps.businessbase.report.MapHiAnalytics;
import com.huawei.maps.businessbase.report.util.CommonBIReportUtil;
import com.huawei.maps.businessbase.ui.BaseActivity;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.ActivityAgreementBinding;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

public class PrivacyAgreementActivity extends BaseActivity<ActivityAgreementBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initBeforeLayout() {

    }

    @Override
    public void initViews() {
        // When analytics is not yet initialized, the page-enter report is delayed by 200 ms, and
        // the delayed call does not check initialization again.
        if (MapHiAnalytics.getInstance().isInitialized()) {
            CommonBIReportUtil.reportHiliveAgreementPageEnter();
        } else {
            ExecutorUtils.postDelayed(PrivacyAgreementActivity::reportStartup, 200);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.setDark(UIModeUtil.isDarkMode());
        applyStatusBarColors();
        showPrivacyDialog();
    }

    /**
     * The flag is checked again when the delayed task runs, because it may change during the 100
     * ms wait.
     */
    private void showPrivacyDialogIfUnread() {
        if (!PetalRidePrivacyHelper.isPrivacyRead()) {
            showPrivacyDialog();
        }
    }

    private void handleDialogResult(int result) {
        // Treats 1 and 0 as consent, matching the dialog handlers in PetalRidePrivacyHelper.
        if (result != 1 && result != 0) {
            CommonBIReportUtil.reportHiliveAgreementClick(false);
            finish();
        } else {
            CommonBIReportUtil.reportHiliveAgreementClick(true);
            navigatePetalMapsAsNewTask();
        }
    }

    public static void reportStartup() {
        CommonBIReportUtil.reportHiliveAgreementPageEnter();
    }

    private void navigatePetalMapsAsNewTask() {
        // Finishing after the launch keeps Back from returning to the agreement page. The map
        // screen's launch hands its from_internal value on in the "type" extra.
        PetalMapsActivity.Companion.launch(this, new SafeIntent(getIntent()).getStringExtra("type"), true);
        finish();
    }

    public final void showPrivacyDialog() {
        PetalRidePrivacyHelper.showPrivacyDialog(this::handleDialogResult);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding != null) {
            binding.setDark(UIModeUtil.isDarkMode());
        }
        if (!PetalRidePrivacyHelper.isPrivacyRead()) {
            showPrivacyDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog held by AgreementUIHelper when this screen is destroyed.
        AgreementUIHelper.dismissDialog();
    }

    public static void startPrivacyAgreement(Activity context, String schema) {
        if (context == null) {
            return;
        }

        SafeIntent intent = new SafeIntent(new Intent(context, PrivacyAgreementActivity.class));
        intent.putExtra("type", schema);
        // The caller's data URI is copied only when the caller has an intent.
        if (context.getIntent() != null) {
            intent.setData(context.getIntent().getData());
        }

        IntentUtils.safeStartActivity(context, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen after the flag has been set goes
        // straight on to the map screen.
        if (PetalRidePrivacyHelper.isPrivacyRead()) {
            navigatePetalMapsAsNewTask();
        } else {
            ExecutorUtils.postDelayed(PrivacyAgreementActivity.this::showPrivacyDialogIfUnread, 100);
        }
    }
}
