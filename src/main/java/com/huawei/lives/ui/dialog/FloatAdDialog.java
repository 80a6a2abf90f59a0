/*
 * Shows a home-page image advert as a floating dialog, with all setup done in the constructor. The
 * constructor validates the advert, builds the layout and close button, and sizes the image for
 * tablet or fold-screen modes. It wires the image click and calls show from the image loader's
 * callback. A click checks account type and network, then routes the advert's selected fn either
 * to the newcomer loading fragment or to the jump helper, reporting the click on both routes.
 */
package com.huawei.lives.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.AdvertData;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 首页图片广告
 */
public class FloatAdDialog extends CustomizableDialog {

    private static final String TAG = "FloatAdDialog";
    /**
     * Height-to-width ratio used only for fold-screen sizing. It is fixed at 1, so the image is
     * made square there.
     */
    public float imageScale;

    public FloatAdDialog(AdvertSubContent advertSubContent, BaseActivity activity) {
        // With a null advert or an empty image URL, the constructor returns early and leaves an
        // unconfigured dialog that is never shown.
        if (advertSubContent == null || StringUtils.isEmpty(advertSubContent.imgUrl)) {
            Logger.warn(TAG, "advertSubContent is null or advertSubContent img is null.");
            return;
        }
        setCanceledOnTouchOutside(false);
        setThemeResId(R.style.ShowDialogStyle);
        View contentView = ViewUtils.inflate(R.layout.isw_homepage_img_dialog);
        setContentView(contentView);
        View ivDelAds = ViewUtils.findViewById(contentView, R.id.iv_del_ads, View.class);
        ViewUtils.setOnClickListener(ivDelAds, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView iconImage = ViewUtils.findViewById(contentView, R.id.iv_recommend, ImageView.class);
        imageScale = 1f;
        // The cast relies on the image's parent layout providing MarginLayoutParams.
        ViewGroup.MarginLayoutParams margin =
                (ViewGroup.MarginLayoutParams) iconImage.getLayoutParams();

        // A tablet in narrow mode gets a fixed width from dimens. In every other case except
        // fold-screen multi-window, the layout's own size is kept.
        if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext()) && ScreenVariableUtil.isNarrowScreen()) {
            margin.width = ResUtils.getDimensionPixelSize(R.dimen.av_imag_width);
        } else if (ScreenVariableUtil.isFoldScreenInMultiWindow()) {
            // Fills the activity width minus margin_xl on each side. For example, 1000 px with a
            // 40 px margin gives 920 wide and 920 high.
            int width = ScreenUtils.getActivityScreenWidth(activity)
                    - ResUtils.getDimensionPixelSize(R.dimen.margin_xl) * 2;
            int height = (int) (width * imageScale);
            margin.width = width;
            margin.height = height;
        }
        iconImage.setLayoutParams(margin);
        ViewUtils.setOnClickListener(iconImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overseas and child accounts are checked before the network, each with its own
                // toast. Every rejection closes the dialog.
                if (UserInfoManager.isOverseaAccount()) {
                    Logger.debugObject(TAG, "is oversea user");
                    ToastUtils.showShortToastResSafe(R.string.oversea_account_toast);
                    dismiss();
                    return;
                }
                if (UserInfoManager.isChildAccount()) {
                    Logger.debugObject(TAG, "is child user");
                    ToastUtils.showShortToastResSafe(R.string.child_user_account_toast);
                    dismiss();
                    return;
                }
                if (!NetworkUtils.isConnectedToNetwork()) {
                    ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
                    dismiss();
                    return;
                }

                // fn stays empty if FnListUtils selects nothing from the advert's fn list, and the
                // click then ends after closing.
                String fn = "";
                if (advertSubContent != null) {
                    ArrayList<String> ands = advertSubContent.getFnList();
                    Logger.debugObject(TAG, " anye");
                    fn = FnListUtils.getSelectFnString(ands);
                }

                if (TextUtils.isEmpty(fn)) {
                    Logger.error(TAG, "fn is empty.");
                    dismiss();
                    return;
                }

                // Newcomer adverts whose parsed fn passes LoadingDialogFragment.checkFn take the
                // in-app loading path instead of a jump.
                if (AdvertData.isNewcomer(advertSubContent.getActivityType()) &&
                        LoadingDialogFragment.checkFn(JSONUtils.parseObject(fn, Fn.class))) {
                    // The fragment needs this activity's FragmentManager, so a dead activity ends
                    // the click here.
                    if (!BaseActivity.isActivityAlive(activity)) {
                        Logger.error(TAG, "activity is invalid. activity " + activity);
                        return;
                    }

                    dismiss();

                    // Stores the advert's activity code and a fixed channel value before the
                    // fragment opens.
                    String activityCode = advertSubContent.getActivityCode();
                    LivesSpManager.getInstance().setOmActivityCode(activityCode);
                    LivesSpManager.getInstance().setOmActivityChannel("6");
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // showNow adds the fragment synchronously, so it is on screen before the click
                    // is reported.
                    LoadingDialogFragment.newInstanceWithFn(activityCode, fn)
                        .showNow(fragmentManager, "newerLoadingDialog");
                    ReportEventUtil.reportAdvertSubContent("evtPopAdvClick",
                            BaseActivity.isActivityAlive(activity) ? activity.getClass().getSimpleName() : "",
                            "", advertSubContent);

                    return;
                }

                // Non-newcomer path: report the click against the app's current top activity, then
                // hand fn to the jump helper. The helper's result is only logged.
                if (!TextUtils.isEmpty(fn)) {
                    Activity topActivity = AppApplication.getInstance().getTopActivity();
                    ReportEventUtil.reportAdvertSubContent("evtPopAdvClick",
                            BaseActivity.isActivityAlive(topActivity) ? topActivity.getClass().getSimpleName() : "",
                            "", advertSubContent);
                    int result = JumpUtils.startBaseServiceFromHomePageWithUrl(
                            AppApplication.getInstance().getTopActivity(), fn);
                    Logger.debugObject(TAG, "Image dialog onclick result :" + result);
                } else {
                    Logger.debugObject(TAG, " image dialog fn is null");
                }

                // Closes the dialog after the jump, whatever its result.
                dismiss();
            }
        });

        // Uses the same drawable as both the loading and error image. show is called from the
        // loader callback with the activity given to the constructor.
        ImageLoader.loadImageWithCallback(advertSubContent.imgUrl, iconImage,
                ResUtils.getDrawable(R.drawable.isw_cps_defaultimg),
                ResUtils.getDrawable(R.drawable.isw_cps_defaultimg), new Action0() {
                    @Override
                    public void call() {
                        FloatAdDialog.this.show(activity);
                    }
                });
    }

    /**
     * 显示图片广告弹框
     * @param advertSubContent advertSubContent
     * @param activity activity
     */
    public static void showAdDialog(AdvertSubContent advertSubContent, BaseActivity activity) {
        // The instance need not be kept, since it shows itself from its own image callback.
        new FloatAdDialog(advertSubContent, activity);
    }
}
