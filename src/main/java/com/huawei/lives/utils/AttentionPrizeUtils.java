/*
 * Routes a claimed award item to the page that redeems it, and adapts prize dialogs and their
 * titles to the screen. claimAward turns away a null item with a toast, then picks a path by item
 * type. One path opens an in-app web page with the award data encrypted into a "data" query
 * parameter. The other starts an external pay app by URI. Both paths need a live top activity from
 * BaseActivity. The dialog helpers edit the window's own layout params and write them back with
 * setAttributes, and the subtitle helpers switch the main title and the subtitle as a pair so that
 * only one of them is visible.
 */
package com.huawei.lives.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.live.core.http.model.award.Award;
import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.lives.ui.model.award.AwardItem;
import com.huawei.lives.ui.model.award.ExchangeAward;
import com.huawei.lives.web.interfaces.JsInterfaceLives;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleLayout;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * AttentionPrizeUtils
 *
 */
public class AttentionPrizeUtils {
    /**
     * Log tag shared by every method in this class.
     */
    private static final String TAG = "AttentionPrizeUtils";

    /**
     * Opens the page that claims the given award, chosen by its item type.
     *
     * @param item item
     */
    public static void claimAward(AwardItem item) {
        // itemIsNull has already logged and shown the jump_fail toast, so returning here still
        // tells the user that the jump failed.
        if (itemIsNull(item)) {
            return;
        }
        int itemType = item.getItemType();
        Logger.debug(TAG, "claimAward：" + itemType);
        // Types 0, 1 and 2 share the web-page path, and type 0 is later launched for a result.
        // Type 3 goes to the pay app. Any other type is only logged, with no toast shown to the
        // user.
        switch (itemType) {
            case 0:
            case 1:
            case 2:
                jumpToCouponPageWx(item);
                break;

            case 3:
                jumpToHcoinPage();
                break;

            default:
                Logger.warn(TAG, "unknown itemType: " + item.getItemType() + " jump fail");
                break;
        }
    }

    /**
     * Each precondition (network, live top activity, non-empty spec detail URL) ends with a toast
     * and no navigation when it is missing. The award is serialized through
     * ExchangeAward.newInstance, encrypted by JsInterfaceLives.encrypt and carried as the "data"
     * parameter.
     */
    private static void jumpToCouponPageWx(AwardItem item) {
        // Checked first, so an offline user sees the no-network message rather than the generic
        // jump_fail toast.
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);

            return;
        }
        BaseActivity currentActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        // The top activity is used both as the Intent context and as the launcher, so a finished
        // or missing activity stops the jump here.
        if (!BaseActivity.isActivityAlive(currentActivity)) {
            Logger.warn(TAG, "current activity is invalid");
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
            return;
        }
        String awardSpecDetailUrl = Optional.ofNullable(item.getAward())
                .map(Award::getAwardSpecDetailUrl)
                .get();
        // A missing award, or a null or empty URL, aborts here with jump_fail.
        if (StringUtils.isEmpty(awardSpecDetailUrl)) {
            Logger.warn(TAG, "awardSpecDetailUrl is null");
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
            return;
        }
        // The URL is trimmed before parsing so that stray spaces do not end up inside the URI.
        // buildUpon keeps any query parameters the URL already has, and "data" is appended after
        // them.
        Uri.Builder builder = Uri.parse(StringUtils.trimWhitespace(awardSpecDetailUrl)).buildUpon();
        String encryData = JsInterfaceLives.encrypt(JSONUtils.toJsonString(ExchangeAward.newInstance(item)));

        builder.appendQueryParameter("data", encryData);
        SafeBundle safeBundle = new SafeBundle();
        safeBundle.putString("title", ResUtils.getString(R.string.award_detail));
        safeBundle.putBoolean("showTitle", true);
        safeBundle.putBoolean("isCp", true);
        safeBundle.putBoolean("hwColumn", false);
        safeBundle.putString("url", builder.build().toString());
        // The safe level is computed from the final URL, including the data parameter, so it is
        // checked against the same address the page will load.
        safeBundle.putInt("permissionLevel",
                WhiteListSafeLevelUtil.getSafeLevel(UrlFormat.formatUrl(builder.build().toString())));
        Intent intent = new Intent();
        intent.putExtras(safeBundle.getBundle());
        intent.setClass(currentActivity, WebViewCpContentActivity.class);
        try {
            int itemType = item.getItemType();
            // Type 0 starts with request code 1, so the current activity's onActivityResult
            // receives the outcome. Types 1 and 2 start without a result.
            if (itemType == 0) {
                currentActivity.startActivityForResult(intent, 1);
            } else {
                currentActivity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Launch failures on this path are only logged, and the user gets no toast, unlike the
            // pay-app path.
            Logger.info(TAG, "claimAward(), ActivityNotFoundException:" + e.getMessage());
        } catch (RuntimeException e) {
            Logger.error(TAG, "claimAward(), RuntimeException:");
        }
    }

    /**
     * setPackage limits the intent to one installed package, so there is no chooser. If that
     * package is absent, ActivityNotFoundException is raised and handled below with the jump_fail
     * toast.
     */
    private static void jumpToHcoinPage() {
        BaseActivity currentActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (!BaseActivity.isActivityAlive(currentActivity)) {
            Logger.warn(TAG, "current activity is invalid");
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
            return;
        }
        try {
            Intent intent = new Intent();
            String hcoinTaskCenter =
                    "pay://com.huawei.hwid/openPay?action=com.huawei.pay.intent.action.Hcoin_Third_Invoke_Receive";
            intent.setData(Uri.parse(hcoinTaskCenter));
            intent.setPackage("com.huawei.hwid");
            currentActivity.startActivity(intent);
            // Reached only when startActivity returned without throwing, so the "leaving the app"
            // toast never shows for a failed launch.
            if (RouterUtils.isOtherAppToastEnabled()) {
                ToastUtils.showShortToastResSafe(R.string.isw_turn_to_other_app);
            }
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "ActivityNotFound exception");
            Logger.debug(TAG, "ActivityNotFound exception: " + e.getMessage());
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
        } catch (IllegalArgumentException e) {
            // This case is logged only, with no toast.
            Logger.error(TAG, "IllegalArgumentException e.");
        }
    }

    /**
     * Returns true for a null item after logging and showing jump_fail, so callers need only
     * return.
     */
    private static boolean itemIsNull(AwardItem item) {
        if (item == null) {
            Logger.warn(TAG, "claimAward: item is null");
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.jump_fail));
            return true;
        }
        return false;
    }

    /**
     * findAttentionMarketing
     *
     * @param marketingList marketingList
     * @return marketing
     */
    public static Marketing findAttentionMarketing(List<Marketing> marketingList) {
        // A null or empty list gives null.
        if (ArrayUtils.isNullOrEmpty(marketingList)) {
            return null;
        }
        // Returns the first non-null entry of type 1 in list order, skipping null entries, or null
        // if there is none.
        for (Marketing marketing : marketingList) {
            if (marketing == null) {
                continue;
            }
            if (marketing.getType() == 1) {
                return marketing;
            }
        }
        return null;
    }

    /**
     * showDialogAdaptedSquareScreen
     *
     * @param dialog dialog
     */
    public static void adaptDialogWidth(Dialog dialog) {
        if (dialog == null) {
            Logger.warn(TAG, "adaptedSquareScreen: dialog is null.");
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            Logger.warn(TAG, "adaptedSquareScreen: window is null.");
            return;
        }
        // These params are the window's own, and they take effect only through the setAttributes
        // call at the end.
        WindowManager.LayoutParams params = window.getAttributes();
        // On a pad in this mode, and on a square-screen phone, the width becomes the grid content
        // width. Other phones keep their width, though the params are still written back.
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            params.width = GridUtils.getContentWidth();
        } else {
            if (ScreenVariableUtil.isSquareScreen()) {
                params.width = GridUtils.getContentWidth();
            }
        }
        window.setAttributes(params);
    }

    /**
     * Centers the dialog and sizes it to the screen width minus the side margins,
     * except on square screens and pads.
     *
     * @param dialog dialog
     */
    public static void adaptDialogMargins(Dialog dialog) {
        if (dialog == null) {
            Logger.warn(TAG, "adaptedSquareScreen: dialog is null.");
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            Logger.warn(TAG, "adaptedSquareScreen: window is null.");
            return;
        }

        // This returns on exactly the screens that adaptDialogWidth resizes, so the two methods
        // never both size the same dialog.
        if (ScreenVariableUtil.isSquareScreen() || DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            Logger.warn(TAG, "adaptedSquareScreen: square screen or pad no need to process");
            return;
        }
        // Clearing the decor view padding keeps the window's default insets from shrinking the
        // width computed below.
        Optional.of(window.getDecorView()).ifPresent(AttentionPrizeUtils::clearPadding);

        int margin = ResUtils.getDimensionPixelSize(R.dimen.prize_attention_dialog_start_margin);
        // Example: a 1080 px screen with a 48 px margin gives 1080 - 96 = 984 px.
        int width = ScreenUtils.getCurrentScreenWidth() - margin * 2;
        WindowManager.LayoutParams params = window.getAttributes();
        // With the margin set to 0 and the window centred, the space left on each side equals the
        // dimension margin, for example 48 px on each side of the 984 px dialog.
        params.horizontalMargin = 0f;
        params.width = width;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Public so that it can serve as a method reference. decorView must be non-null.
     */
    public static void clearPadding(View decorView) {
        decorView.setPadding(0, 0, 0, 0);
    }

    /**
     * 填充副标题，并展示副标题
     *
     * @param attentionPrizeMarketing attentionPrizeMarketing
     * @param tvSubTitle              tvSubTitle
     * @param llMainTitle             llMainTitle
     */
    public static void showSubTitleText(Marketing attentionPrizeMarketing, TextView tvSubTitle, View llMainTitle) {
        // When the marketing is null or has an empty depict, the main title is shown and the
        // subtitle is hidden.
        if (attentionPrizeMarketing == null || StringUtils.isEmpty(attentionPrizeMarketing.getDepict())) {
            Logger.debug(TAG, "marketing is null or depict is null");
            hideSubTitle(tvSubTitle, llMainTitle);
            return;
        }
        Logger.debug(TAG, "showAttentionPrizeSubTitle");
        showSubTitle(tvSubTitle, llMainTitle);
        ViewUtils.setText(tvSubTitle, attentionPrizeMarketing.getDepict());
    }

    /**
     * Paired with showSubTitle. Each call leaves exactly one of the two views visible.
     */
    public static void hideSubTitle(View subTitle, View mainTitle) {
        ViewUtils.setVisibility(mainTitle, View.VISIBLE);
        ViewUtils.setVisibility(subTitle, View.GONE);
    }

    public static void showSubTitle(View subTitle, View mainTitle) {
        ViewUtils.setVisibility(mainTitle, View.GONE);
        ViewUtils.setVisibility(subTitle, View.VISIBLE);
    }

    /**
     * Has no null checks, so callers must pass a non-null marketing and layout. showSubTitleLayout
     * checks the marketing before calling.
     */
    public static void bindSubTitle(Marketing attentionPrizeMarketing, AttentionPrizeSubTitleLayout subTitle) {
        subTitle.setSubTitle(attentionPrizeMarketing.getDepict());
    }

    /**
     * showSubTitleLayout
     *
     * @param attentionPrizeMarketing attentionPrizeMarketing
     * @param subTitle                subTitle
     * @param mainTitle               mainTitle
     */
    public static void showSubTitleLayout(Marketing attentionPrizeMarketing,
                                          AttentionPrizeSubTitleLayout subTitle,
                                          View mainTitle) {
        // Follows the same rule as showSubTitleText, for the custom subtitle layout.
        if (attentionPrizeMarketing == null || StringUtils.isEmpty(attentionPrizeMarketing.getDepict())) {
            Logger.debug(TAG, "marketing is null or depict is null");
            hideSubTitle(subTitle, mainTitle);
            return;
        }
        Logger.debug(TAG, "showAttentionPrizeSubTitle");
        showSubTitle(subTitle, mainTitle);
        Optional.of(subTitle)
                .ifPresent(view -> bindSubTitle(attentionPrizeMarketing, view));
    }
}
