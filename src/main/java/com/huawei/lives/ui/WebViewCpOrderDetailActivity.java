/*
 * Shows an order detail page in the WebView host. initWebContent reads StartArgs from the intent,
 * sets up a title bar with a close button and back routing, turns off maintenance and loads the
 * url through the view model. When an addressCode is present, it also opens an OrderImageDialog
 * fed with the airwindow extra and dismisses it on destroy.
 */
package com.huawei.lives.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.ui.base.BaseActionBar;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.OrderImageDialog;
import com.huawei.lives.R;
import com.huawei.lives.utils.RouterUtils;
import com.huawei.lives.viewmodel.WebViewModel;
import com.huawei.lives.widget.LivesWebView;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

public class WebViewCpOrderDetailActivity extends WebViewCpActivityImpl {

    @Override
    public void initWebContent(@NonNull LivesWebView webView, @NonNull WebViewModel model, Bundle savedInstanceState,boolean refresh) {
        StartArgs args = StartArgs.fromIntent(getIntent());
        configureTitleBar(args);
        model.setNeedMaintenance(false);
        model.setChangeTitle(args.isChangeTitleEnabled());
        Logger.info("WebViewCpOrderDetailAct", "The Webview loaded url is in the white list,loadurl method is worked ");
        model.setUrl(args.getUrlFromArgs());
        // addressCode "1" uses the one-argument OrderImageDialog constructor; any other non-empty
        // value passes true as a second argument.
        if (!TextUtils.isEmpty(args.getAddressCode())) {
            OrderImageDialog orderDialog;
            if ("1".equals(args.getAddressCode())) {
                orderDialog = new OrderImageDialog(this);
                orderDialog.handleOrderData(args.getAirwindow());
            } else {
                orderDialog = new OrderImageDialog(this, true);
                orderDialog.handleOrderData(args.getAirwindow());
            }

            // Registered here so the dialog closes with the activity.
            addDestroyCallback(new Action0() {
                @Override
                public void call() {
                    orderDialog.dismiss();
                }
            });
        }
        // Shown only when RouterUtils.isOtherAppToastEnabled returns true.
        if (RouterUtils.isOtherAppToastEnabled()) {
            ToastUtils.showShortToastResSafe(R.string.isw_turn_to_other_page);
        }
    }

    public final void configureTitleBar(StartArgs args) {
        BaseActionBar actionBar = getBaseActionBar();
        if (actionBar != null) {
            actionBar.showCloseButton();
            // Routes the title bar's back button through onBackPressed, so the page's JavaScript
            // back handling applies.
            actionBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // A missing or empty title sets an empty title text.
        String title = "";
        if (!StringUtils.isEmpty(args.getTitle())) {
            title = args.getTitle();
        }
        setTitleText(title);
    }

}
