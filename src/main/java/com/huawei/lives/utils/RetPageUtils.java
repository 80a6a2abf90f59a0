/*
 * Decides where the back action goes, based on a JSON description of the return page. handleBack
 * parses the JSON and picks one of three routes. The routes are a sign-prize intent to
 * MainActivity from buildSignPrizeIntent, a MainActivity intent carrying return parameters from
 * buildMainIntent, or a plain main-activity launch after the soft keyboard is hidden.
 */
package com.huawei.lives.utils;

import android.app.Activity;
import android.content.Intent;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.sign.ui.SignPrizeActivity;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.award.AwardsListActivity;
import com.huawei.lives.ui.model.RetPageBean;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * onBackPressed页面回退工具类
 *
 */
public class RetPageUtils {
    private static final String TAG = "RetPageUtils";

    /**
     * 处理Back键
     *
     * @param activity Activity
     * @param retPageList 返回页面信息（JSON）
     */
    public static void handleBack(Activity activity, String retPageList) {
        // JSON that is absent or cannot be parsed leaves a null bean, which falls back to the
        // plain main-activity launch.
        RetPageBean retpageBean = JSONUtils.parseObject(retPageList, RetPageBean.class);
        if (retpageBean == null) {
            HwTools.hideSoftInputDelayed(activity, 0L);
            LaunchTools.startMainActivity(activity);
            return;
        }
        // page is converted with String.valueOf so it can be compared as text below.
        String page = String.valueOf(retpageBean.getPage());
        String retParams = retpageBean.getRetParams();
        String tabType = retpageBean.getTabType();
        Logger.debug(TAG, "onBack page:" + page + " retParams:" + retParams + " tabType:" + tabType);
        // A non-empty tabType sends any page to the sign-prize route. Pages 4 and 9 take that
        // route only when the current screen is not already SignPrizeActivity or
        // AwardsListActivity. For example, page 4 from SignPrizeActivity with no tabType falls
        // through to the final branch.
        if (page.equals("0") || page.equals("1") || page.equals("2") || page.equals("3")
            || (page.equals("4") && (!(activity instanceof SignPrizeActivity)))
            || (page.equals("9") && (!(activity instanceof AwardsListActivity)))
            || StringUtils.isNotEmpty(tabType)) {
            BaseActivity.startActivityIfValid(activity, buildSignPrizeIntent(activity, page, tabType));
        } else if (page.equals("7")) {
            // Page 7 reaches this branch only when tabType is empty, and it forwards retParams to
            // MainActivity.
            BaseActivity.startActivityIfValid(activity, buildMainIntent(activity, retParams));
        } else {
            HwTools.hideSoftInputDelayed(activity, 0L);
            LaunchTools.startMainActivity(activity);
        }
    }

    /**
     * mainIntent
     *
     * @param activity Activity
     * @param retParams 返回参数
     * @return Intent
     */
    public static Intent buildMainIntent(Activity activity, String retParams) {
        Intent retIntent = new Intent();
        retIntent.setClass(activity, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front with this intent
        // instead of stacking a new copy.
        retIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        retIntent.putExtra("fasturl", retParams);
        return retIntent;
    }

    /**
     * SignPrizeIntent
     *
     * @param activity Activity
     * @param page 页面
     * @param tabType tab类型
     * @return Intent
     */
    public static Intent buildSignPrizeIntent(Activity activity, String page, String tabType) {
        Intent retIntent = new Intent();
        retIntent.setAction("sign_prize_action");
        // The FWH_H5 tab types map to fixed type values and send neither page nor tabType. Any
        // other tab type, including null, sends the page as type along with the tab type.
        if ("FWH_H5_1".equals(tabType) || "FWH_H5".equals(tabType)) {
            retIntent.putExtra("type", "13");
        } else if ("FWH_H5_2".equals(tabType)) {
            retIntent.putExtra("type", "14");
        } else {
            retIntent.putExtra("type", page);
            retIntent.putExtra("select_tabType", tabType);
        }

        retIntent.setClass(activity, MainActivity.class);
        retIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return retIntent;
    }
}
