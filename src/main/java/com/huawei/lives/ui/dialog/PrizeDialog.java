/*
 * Shows a prize popup built and shown entirely by its constructor, which continues only when the
 * activity is alive and is a SignPrizeActivity. Its text is a fixed success message, or for a
 * special prize the text passed in. The prize button sends the user to webUrl with an encrypted
 * draw record attached, closes the popup and reports a click event; the close icon only closes it.
 */
package com.huawei.lives.ui.dialog;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.sign.SignAndPrizeUtils;
import com.huawei.lives.sign.ui.SignPrizeActivity;
import com.huawei.lives.web.interfaces.JsInterfaceLives;
import com.huawei.lives.web.interfaces.model.Drawcount;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;

/**
 * 彩蛋弹框
 */
public class PrizeDialog extends CustomizableDialog implements View.OnClickListener {
    private static final String TAG = "SpecialPrizeDialog";

    public boolean isSpecialPrize = false;

    public String webUrl;

    public ImageView closeImage;

    public EmuiButton prizeButton;

    /**
     * 彩蛋弹窗
     *
     * @param isSpecialPrize isSpecialPrize
     * @param activity       activity
     * @param imageUrl       特殊奖励时显示的文案
     * @param urlParam       跳转H5的URL
     */
    public PrizeDialog(final boolean isSpecialPrize, final BaseActivity activity, final String imageUrl,
            final String urlParam) {
        // On either early return no content view is set and show is not called, so no popup
        // appears.
        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.error(TAG, "activity is invalid.");
            return;
        }

        if (!(activity instanceof SignPrizeActivity)) {
            Logger.info(TAG, "activity is not SignPrizeActivity.");
            return;
        }
        Logger.info(TAG, "show PrizeDialog: " + isSpecialPrize);
        // 是否为特殊奖励
        this.isSpecialPrize = isSpecialPrize;
        // 跳转H5的URL
        this.webUrl = urlParam;
        setCanceledOnTouchOutside(false);
        setThemeResId(R.style.ShowDialogStyle);
        View specialPrizeView = ViewUtils.inflate(R.layout.prize_layout);
        setContentView(specialPrizeView);

        closeImage = ViewUtils.findViewById(specialPrizeView, R.id.special_close, ImageView.class);
        closeImage.setOnClickListener(this);

        prizeButton = ViewUtils.findViewById(specialPrizeView, R.id.prize_btn, EmuiButton.class);
        prizeButton.setOnClickListener(this);
        EmuiTextView specialText = ViewUtils.findViewById(specialPrizeView, R.id.special_text, EmuiTextView.class);
        // For a special prize the imageUrl argument is passed to setText and shown as the text
        // itself.
        if (!this.isSpecialPrize) {
            ViewUtils.setTextRes(specialText, R.string.prize_success_contnet);
        } else {
            ViewUtils.setText(specialText, imageUrl);
        }
        // Shown last, after both click listeners are attached.
        show(activity);
    }

    /**
     * 显示弹窗
     *
     * @param isSpecialPrize isSpecialPrize
     * @param activity       activity
     * @param imageUrl       特殊奖励时显示的文案
     * @param urlParam       跳转H5的URL
     */
    public static void showPrizeDialog(final boolean isSpecialPrize, final BaseActivity activity,
            final String imageUrl, final String urlParam) {
        // The constructor does all the work, including showing, so the new instance needs no
        // further calls and is not kept.
        new PrizeDialog(isSpecialPrize, activity, imageUrl, urlParam);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prize_btn:
                Logger.info(TAG, "isSpecialPrize: " + isSpecialPrize);
                // The draw record holds the account plus the calendar activity code and lottery id
                // read from LivesSpManager at click time.
                Drawcount prizeCountEntity = new Drawcount();
                prizeCountEntity.setAccount(UserInfoManager.getAccount());
                prizeCountEntity.setActivityCode(LivesSpManager.getInstance().getCalendarActivityCode());
                prizeCountEntity.setLotteryId(LivesSpManager.getInstance().getCalendarLotteryId());
                // buildUpon keeps webUrl's existing query. A URL already carrying a=1 ends with
                // a=1 followed by data, set to the URL-encoded result of JsInterfaceLives.encrypt
                // applied to the record's JSON.
                Uri.Builder utl = Uri.parse(webUrl).buildUpon();
                utl.appendQueryParameter("data",
                        JsInterfaceLives.encrypt(JSONUtils.toJsonString(prizeCountEntity)));
                SignAndPrizeUtils.startRuleWebActivity(utl.build().toString(),
                        ResUtils.getString(R.string.prize_web_title), true);
                // Dismissed after the web page is started; the report below still runs because it
                // only needs prizeCountEntity.
                dismiss();
                LinkedHashMap<String, String> extParams = new LinkedHashMap<>();
                // lotteryType is "1" for a special prize and "0" otherwise, and the other two
                // values come from the same record sent to the page.
                String isSpecialStr = isSpecialPrize ? "1" : "0";
                extParams.put("lotteryType", isSpecialStr);
                extParams.put("activityCode", prizeCountEntity.getActivityCode());
                extParams.put("lotteryId", prizeCountEntity.getLotteryId());
                ReportEventUtil.reportEventData("evtGetAwardPopBtnClick", SignPrizeActivity.class.getName(), "",
                        extParams);
                break;
            // The close icon just dismisses, with no page and no report.
            case R.id.special_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
