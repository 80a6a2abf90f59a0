/*
 * Static helpers for the sign-in and prize screens. The core of the file is per-user "shown today"
 * tracking, stored through LivesSpManager as a JSON array of objects holding alertTime and uid,
 * with one object per user. checkAlertTime reads that array, and setAlertTimeInternal updates it
 * and hands the new JSON to a save callback. Two separate stores use this scheme, one for the
 * calendar reminder and one for the prize dialog. The remaining helpers validate prize codes,
 * report a calendar click event, run a pulsing animation, and show dialogs only when the activity
 * is still alive. They also open the awards list or a rules web page once the network check
 * passes.
 */
package com.huawei.lives.sign;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.sign.ui.SignPrizeActivity;
import com.huawei.lives.ui.WebViewCpContentActivity;
import com.huawei.lives.ui.award.AwardsListActivity;
import com.huawei.lives.ui.dialog.CloseCalendarAlertDialog;
import com.huawei.lives.ui.dialog.OpenCalendarAlertDialog;
import com.huawei.lives.ui.dialog.OpenCalendarPermissionDialog;
import com.huawei.lives.ui.dialog.PrizeDialog;
import com.huawei.lives.ui.dialog.SignDialog;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utils
 */
public class SignAndPrizeUtils {
    private static final String TAG = "SignAndPrizeUtils";

    /**
     * Duration in milliseconds of one grow-and-shrink cycle of the scale animation.
     */
    private static final int ANIMATION_INTERVAL_TIME = 1000;
    /**
     * Keys used in every entry of the stored JSON arrays; checkAlertTime and setAlertTimeInternal
     * must use the same keys.
     */
    private static final String ALERT_TIME = "alertTime";
    private static final String UID = "uid";

    /**
     * Check Calendar Alert Time
     * @param dateTime the time of date
     * @return boolean
     */
    public static boolean checkCalendarAlertTime(long dateTime) {
        // Reads the calendar-reminder store, so the result says whether the current user may still
        // be shown the calendar alert today.
        return checkAlertTime(LivesSpManager.getInstance().getSignReqTime());
    }

    /**
     * Check Prize Alert Time
     * @param dateTime the time of date
     * @return boolean
     */
    public static boolean checkPrizeAlertTime(long dateTime) {
        return checkAlertTime(LivesSpManager.getInstance().getShowPrizeDialogTime());
    }

    /**
     * Returns true when the alert may be shown. An empty store gives true. Otherwise the first
     * entry whose uid matches the current user decides: false if its time is today, true if not.
     * No matching entry gives true, and JSON that cannot be parsed gives false. Example: store
     * [{alertTime: a time today, uid: "u1"}] with current user u1 returns false.
     */
    public static boolean checkAlertTime(String alertTimes) {
        if (StringUtils.isEmpty(alertTimes)) {
            return true;
        }

        try {
            JSONArray jsonArray = new JSONArray(alertTimes);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optLong yields 0 when the key is missing, and that value is then checked like
                // any other stored time.
                long alertTime = jsonObject.optLong(ALERT_TIME);
                String uid = jsonObject.optString(UID);

                // check each uid
                if (StringUtils.isNotEmpty(uid) && uid.equals(UserInfoManager.getUserId())) {
                    if (DateUtils.isToday(alertTime)) {
                        Logger.debugObject(TAG, "checkTime isSameDay");
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            return true;
        } catch (JSONException error) {
            Logger.error(TAG, "checkTime, JSONException.");
            return false;
        }
    }

    /**
     * Check the return value of prize interface.
     * @param code code
     * @return boolean
     */
    public static boolean isValidPrizeCode(String code) {
        Logger.info(TAG, "isValidPrizeCode: " + code);

        // The code must not be null, because a switch on a null string throws
        // NullPointerException.
        switch (code) {
            case PrizeServerCode.SIGN_IN_SUCCESS:
            case PrizeServerCode.SIGN_IN_IN_DEBT_SUCCESS:
            case PrizeServerCode.TOMORROW_SIGN_HAS_PRIZE:
            case PrizeServerCode.DO_NOT_SIGN_HAS_PRIZE:
            case PrizeServerCode.RECEIVE_PRIZE_SUCCESS:
            case PrizeServerCode.WRITE_OFF_PRIZE_SUCCESS:
            case PrizeServerCode.WRITE_OFF_PRIZE_FAIL:
                return true;
            default:
                return false;
        }
    }

    /**
     * ReportCalendarNotifyClick
     * @param status status
     */
    public static void reportCalendarNotifyClick(boolean status) {
        // A LinkedHashMap keeps the insertion order of the event extras; status is sent as "1" or
        // "0".
        LinkedHashMap<String, String> eventExt = new LinkedHashMap<>();
        eventExt.put("status", status ? "1" : "0");
        ReportEventUtil.reportEventData("evtAwardCalendarNotifyClick", SignPrizeActivity.class.getName(), "", eventExt);
    }

    /**
     * StartScaleAnimation
     * @param view view
     * @return AnimatorSet
     */
    public static AnimatorSet startScaleAnimation(View view) {
        AnimatorSet set = new AnimatorSet();
        // Each axis goes from 1.0 up to 1.05 and back to 1.0, so the view pulses by five percent
        // around its normal size.
        ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 1.05F, 1.0F);
        ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 1.05F, 1.0F);
        // With infinite repeats the animation never ends on its own; it runs until someone cancels
        // it.
        scaleXObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        set.setDuration(ANIMATION_INTERVAL_TIME);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(scaleXObjectAnimator).with(scaleYObjectAnimator);
        set.start();
        // The running set is stored as the view's tag, which replaces any tag the view already
        // had.
        view.setTag(set);

        return set;
    }

    /**
     * Set prize dialog alert time.
     * @param dateTime the time of date
     */
    public static void setPrizeAlertTime(long dateTime) {
        // Selects the prize-dialog store and its save callback, so prize and calendar times are
        // kept apart.
        setAlertTimeInternal(dateTime, LivesSpManager.getInstance().getShowPrizeDialogTime(),
                SignAndPrizeUtils::savePrizeAlertTimes);
    }

    /**
     * Set calendar alert time.
     * @param dateTime the time of date
     */
    public static void setCalendarAlertTime(long dateTime) {
        // Selects the calendar-reminder store and its save callback.
        setAlertTimeInternal(dateTime, LivesSpManager.getInstance().getSignReqTime(),
                SignAndPrizeUtils::saveCalendarAlertTimes);
    }

    /**
     * Does nothing without a user id. An empty store becomes a one-entry array. Otherwise the JSON
     * is parsed, the first entry with the same uid is updated in place, or a new entry is
     * appended, and the serialized array goes to the callback. Example: [{alertTime:100, uid:"a"}]
     * for user b at 200 becomes [{alertTime:100, uid:"a"}, {alertTime:200, uid:"b"}]. On a parse
     * failure the callback is not called, so the stored value stays unchanged.
     */
    public static void setAlertTimeInternal(long dateTime, String alertTimesJson, @NonNull Action1<String> callback) {
        String uid = UserInfoManager.getUserId();
        if (StringUtils.isEmpty(uid)) {
            Logger.error(TAG, "setTimeInternal, user id is null.");
            return;
        }

        if (StringUtils.isEmpty(alertTimesJson)) {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(ALERT_TIME, dateTime);
                jsonObject.put(UID, uid);
            } catch (JSONException error) {
                Logger.error(TAG, "setTimeInternal, JSONException.");
            }
            jsonArray.put(jsonObject);
            callback.call(jsonArray.toString());
        } else {
            try {
                JSONArray jsonArray = new JSONArray(alertTimesJson);
                boolean isExist = false; // check the uid whether is exist or not
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String tmpUid = jsonObject.optString(UID);
                    // Only the first entry with this uid is updated; the break stops the scan
                    // there.
                    if (uid.equals(tmpUid)) {
                        isExist = true;
                        jsonObject.put(ALERT_TIME, dateTime);
                        break;
                    }
                }

                if (!isExist) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(ALERT_TIME, dateTime);
                        jsonObject.put(UID, uid);
                    } catch (JSONException error) {
                        Logger.error(TAG, "setTimeInternal, JSONException..");
                    }
                    jsonArray.put(jsonObject);
                }

                callback.call(jsonArray.toString());
            } catch (JSONException error) {
                Logger.error(TAG, "setTimeInternal, JSONException...");
            }
        }
    }

    /**
     * Show calendar alert dialog.
     * @param activity activity
     * @param confirm confirm
     * @param cancel cancel
     */
    public static void showCalendarAlertDialog(BaseActivity activity, BaseDialog.OnAction confirm,
            BaseDialog.OnAction cancel) {
        // Showing a dialog on a finishing or destroyed activity is avoided by returning early.
        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.error(TAG, "CaledarAlert activity is invalid.");
            return;
        }

        new OpenCalendarAlertDialog(confirm, cancel).show(activity);
    }

    /**
     * ShowCaledarPermissionDialog
     * @param activity activity
     */
    public static void showCalendarPermissionDialog(BaseActivity activity) {
        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.error(TAG, "activity is invalid.");
            return;
        }

        // When called, handleKeyBack opens this app's details page in the system Settings app and
        // returns true.
        BaseDialog.OnAction listener = new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "allow showCaledarPermissionDialog");
                Intent intent = new Intent();
                // NEW_TASK lets the settings page start as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setPackage("com.android.settings");
                    // Uri.fromParts builds a package-scheme URI from this app's package name,
                    // which identifies the details page to open.
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                } catch (IllegalArgumentException ex) {
                    Logger.error(TAG, "showCaledarPermissionDialog  IllegalArgumentException ex " + ex.getMessage());
                }
                activity.startActivity(intent);
                return true;
            }
        };

        new OpenCalendarPermissionDialog(listener).show(activity);
    }

    /**
     * Show close calendar alert dialog.
     * @param activity activity
     * @param confirm confirm
     * @param cancel cancel
     */
    public static void showCloseCalendarAlertDialog(BaseActivity activity, BaseDialog.OnAction confirm,
            BaseDialog.OnAction cancel) {
        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.error(TAG, "CaledarAlert activity is invalid.");
            return;
        }

        new CloseCalendarAlertDialog(confirm, cancel).show(activity);
    }

    /**
     * Save callback passed by setCalendarAlertTime; it stores the whole serialized array.
     */
    public static void saveCalendarAlertTimes(String msg) {
        LivesSpManager.getInstance().setSignReqTime(msg);
    }

    /**
     * Save callback passed by setPrizeAlertTime; it stores the whole serialized array.
     */
    public static void savePrizeAlertTimes(String msg) {
        LivesSpManager.getInstance().setShowPrizeDialogTime(msg);
    }

    /**
     * Show sign dialog and auto dismiss.
     * @param activity activity
     */
    public static void showSignDialogAutoDismiss(BaseActivity activity) {
        // The dialog returned by SignDialog.createDialog is dismissed 2000 ms later on the main
        // looper, whatever thread calls this; a null dialog is tolerated.
        CustomizableDialog mSignDialog = SignDialog.createDialog(activity);
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSignDialog != null) {
                    mSignDialog.dismiss();
                }
            }
        }, 2000L);
    }

    /**
     * Show Prize Dialog
     * @param isFirstRspCode0or5 the first code equals zero or five
     * @param activity top activity
     * @param jsonStr json str
     * @param code code
     */
    public static void showPrizeDialog(boolean isFirstRspCode0or5, BaseActivity activity, String jsonStr, String code) {
        // Passes all arguments unchanged to PrizeDialog.
        PrizeDialog.showPrizeDialog(isFirstRspCode0or5, activity, jsonStr, code);
    }

    /**
     * startAwardsList
     * @param activity top activity
     */
    public static void startAwardsList(BaseActivity activity) {
        // Without a network connection the user sees a toast and nothing is opened.
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return;
        }

        AwardsListActivity.startWithLoginCheck(activity);
    }

    /**
     * Start prize web activity
     * @param entityId entity id
     * @param title page title
     * @param isCp is cp
     */
    public static void startRuleWebActivity(String entityId, String title, boolean isCp) {
        // The checks run in order: network, non-empty entity id, then a live top activity of type
        // BaseActivity. The first one that fails ends the call.
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
            return;
        }

        if (StringUtils.isEmpty(entityId)) {
            return;
        }

        // The top activity must be a BaseActivity; a null result from the cast stops the call.
        BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (activity == null) {
            Logger.warn(TAG, "can't login hwAccount, because activity is null");
            return;
        }

        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.warn(TAG, "startRuleWebActivity activity is invalid.");
            return;
        }

        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mBundle.putBoolean("showTitle", true);
        mBundle.putBoolean("isCp", false);
        mBundle.putBoolean("hwColumn", isCp);
        // The page URL is derived from the entity id by UrlFormat.
        String url = UrlFormat.formatUrl(entityId);
        mBundle.putString("url", url);
        mBundle.putInt("permissionLevel", 10);
        Intent intent = new Intent();
        intent.putExtras(mBundle);
        intent.putExtra("isChangeTitle", true);
        intent.setClass(activity, WebViewCpContentActivity.class);
        // setFlags replaces every flag on the intent with BROUGHT_TO_FRONT alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        try {
            // When isCp is true, the page is started for a result with request code 1; otherwise
            // it is started plainly.
            if (isCp) {
                activity.startActivityForResult(intent, 1);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            Logger.warn(TAG, "startPrizeWebActivity, ActivityNotFoundException:" + ex.getMessage());
        } catch (RuntimeException runtimeException) {
            Logger.warn(TAG, "startPrizeWebActivity, RuntimeException:");
        }
    }
}
