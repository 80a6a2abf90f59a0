/*
 * Holds the state and network flows behind the withdrawal screen. Construction reads withdrawal
 * limits from a cached JSON config and falls back to built-in defaults. toWithDraw chains a
 * network check, a login check and a password verification answered through an activity result,
 * then runs checkHwAccount, which fires openHwPay or jumpHwPay depending on whether the pay
 * account is registered. getWithdraw submits an amount and maps the response code onto a negative
 * resultStatus value, which the activity turns into a result fragment; a "200" response also sets
 * the flag that changes back-press handling. The network flows show their loading dialogs on the
 * current top activity, cast to BaseActivity.
 */
package com.huawei.lives.ui.rebate.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.hms.utils.Util;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.GetUserHwPayRsp;
import com.huawei.live.core.http.message.GetWithdrawRsp;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.ui.dialog.CommonLoadingDlg;
import com.huawei.lives.ui.rebate.fragment.RebateWithdrawResultFragment;
import com.huawei.lives.visit.VisitManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现viewModel
 */
public class RebateWithdrawViewModel extends BaseViewModel {
    private static final String TAG = "RebateWithdrawViewModel";
    /**
     * Request code matched in the startVerifyPwd listener; results carrying any other code leave
     * that listener registered and untouched.
     */
    private static final int REQ_HW_ACCOUNT_CODE = 1;
    private static final int HW_PAY_CREATE_ACCOUNT_REQ_CODE = 2;
    /**
     * Field names read from the cached withdrawal config JSON in initWithdrawVal.
     */
    private static final String MAX_MONEY_PER_DAY_KEY = "maxUserAmountPerDay";
    private static final String MIN_MONEY_SINGLE_KEY = "minWithdrawAmount";
    private static final String MAX_MONEY_KEY = "maxUserAmount";
    /**
     * Defaults used when the config is empty or malformed, or when a field is missing or 0.
     */
    private static final int MAX_MONEY_PER_DAY_VALUE = 10000;
    private static final int MIN_MONEY_SINGLE_VALUE = 100;
    private static final int MAX_MONEY_VALUE = 200_000;
    /**
     * Fired by checkHwAccount with no payload: openHwPay when the account is registered, jumpHwPay
     * otherwise.
     */
    private final SingleLiveEvent<Void> jumpHwPay = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> openHwPay = new SingleLiveEvent<>();
    private final SingleLiveEvent<RebateWithdrawResultFragment.Result> resultFragment = new SingleLiveEvent<>();
    /**
     * Receives the values -1 to -7 from getWithdraw; the activity shows each value as a result
     * fragment.
     */
    private final SafeMutableLiveData<Integer> resultStatus = new SafeMutableLiveData<>();
    /**
     * The activity shows each value posted here as its title.
     */
    private final SafeMutableLiveData<String> titleData = new SafeMutableLiveData<>();
    private int maximumPerDayValue;
    private int minimumSingleValue;
    private int maximumValue;
    // 可提现金额
    private double rebate;
    private double originalMoneyValue = 0;
    /**
     * Set to true only when getWithdraw receives code "200"; nothing in this class resets it.
     */
    private boolean isWithDrawSus = false;

    public RebateWithdrawViewModel(Double rebate) {
        this.rebate = rebate;
        Logger.debug(TAG, " rebates: " + this.rebate);
        // Limits are resolved in the constructor, so the limit getters return valid values from
        // the start.
        initWithdrawVal();
    }

    private void initWithdrawVal() {
        String drawVal = ActiveConfigCache.getInstance().getWithdrawVal();
        if (StringUtils.isEmpty(drawVal)) {
            this.maximumPerDayValue = MAX_MONEY_PER_DAY_VALUE;
            this.minimumSingleValue = MIN_MONEY_SINGLE_VALUE;
            this.maximumValue = MAX_MONEY_VALUE;
            return;
        }
        try {
            JSONObject json = new JSONObject(drawVal);
            // optInt returns 0 for a missing or non-numeric field, so the checks below treat 0 as
            // absent; e.g. {"minWithdrawAmount":50} gives a minimum of 50 with the per-day maximum
            // 10000 and overall maximum 200000.
            int maxNumPerDay = json.optInt(MAX_MONEY_PER_DAY_KEY);
            int minNumSingle = json.optInt(MIN_MONEY_SINGLE_KEY);
            int maximumValue = json.optInt(MAX_MONEY_KEY);
            this.maximumPerDayValue = maxNumPerDay != 0 ? maxNumPerDay : MAX_MONEY_PER_DAY_VALUE;
            this.minimumSingleValue = minNumSingle != 0 ? minNumSingle : MIN_MONEY_SINGLE_VALUE;
            this.maximumValue = maximumValue != 0 ? maximumValue : MAX_MONEY_VALUE;
            Logger.debug(TAG, " maxNumPerDay: " + maximumPerDayValue + " minNumSingle: "
                    + minimumSingleValue + " maximumValue: " + this.maximumValue);
        } catch (JSONException e) {
            Logger.debug(TAG, "encode catch JSONException:" + e.getMessage());
            Logger.error(TAG, "encode catch JSONException.");
            // Malformed JSON resets all three limits together, never leaving a partial mix.
            this.maximumPerDayValue = MAX_MONEY_PER_DAY_VALUE;
            this.minimumSingleValue = MIN_MONEY_SINGLE_VALUE;
            this.maximumValue = MAX_MONEY_VALUE;
        }
    }

    /**
     * 发起提现流程
     */
    public void toWithDraw() {
        // Both the login flow and the password screen run against this activity.
        BaseActivity activity = (BaseActivity) BaseActivity.getTopActivity();
        Logger.debug(TAG, "toWithDraw");
        // 无网络
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.debug(TAG, "isNetWorkConnected is false");
            ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
            return;
        }
        // 验证登录
        checkLogin(activity).thenCompose(result -> {
            Logger.info(TAG, "checkLogin result: " + result.getValue());
            // A failed login completes the chain with false, which skips password verification and
            // the account check.
            if (!result.getValue()) {
                Logger.info(TAG, "checkLogin is false");
                return Promise.completed(false);
            } else {
                Logger.info(TAG, "checkLogin is true");
                return startVerifyPwd(activity);
            }
        }).thenAccept(result -> {
            // Only a confirmed password verification continues to the account check.
            if (!result.getValue()) {
                Logger.info(TAG, "startVerifyPwd false");
                return;
            }
            Logger.info(TAG, "startVerifyPwd true");
            checkHwAccount();
        });
    }

    /**
     * 验证账号是否存在
     */
    public void checkHwAccount() {
        Logger.debug(TAG, "checkHwAccount");
        CommonLoadingDlg dialog = new CommonLoadingDlg();
        dialog.show((BaseActivity) BaseActivity.getTopActivity());
        ServiceInterface.getInstance().fetchHwPay().onComplete(
                new ConsumerEx<GetUserHwPayRsp>() {
                    @Override
                    public void acceptMainThread(Promise.Result<GetUserHwPayRsp> result) {
                        // A failed request gives null, which shows the same error toast as a
                        // non-200 code.
                        GetUserHwPayRsp uerHwPay = PromiseUtils.getResult2(result, null);
                        // Dismissed before any result is inspected, so the dialog closes on every
                        // outcome.
                        dialog.dismiss();
                        if (uerHwPay == null) {
                            ToastUtils.showShortToast(ResUtils.getString(R.string.isw_hwpay_fail_sys_error));
                            Logger.info(TAG, "uerHwPay is null");
                            return;
                        }
                        // Only the exact code "200" counts as success; a null code or any other
                        // code shows the system error toast.
                        if (!StringUtils.equalsSafe(uerHwPay.getCode(), "200")) {
                            Logger.info(TAG, "result code is :" + uerHwPay.getCode());
                            ToastUtils.showShortToast(ResUtils.getString(R.string.isw_hwpay_fail_sys_error));
                            return;
                        }
                        Logger.debug(TAG, "isRegisterFlag: " + uerHwPay.isRegisterFlag());
                        // 华为支付账号已注册
                        if (uerHwPay.isRegisterFlag()) {
                            openHwPay.call();
                        } else { // 进入华为支付账号页面开通华为支付
                            jumpHwPay.call();
                        }
                    }
                });
    }

    private Promise<Boolean> checkLogin(BaseActivity activity) {
        // Both login states must hold; otherwise VisitManager runs its login flow and its promise
        // decides the result.
        if (HmsManager.isHwLoggedIn() && HmsManager.isAppLogin()) {
            Logger.info(TAG, "had login");
            return Promise.completed(true);
        }
        return VisitManager.getInstance().enterService(activity, true);
    }

    private Promise<Boolean> startVerifyPwd(BaseActivity activity) {
        // Completed only from the listener below: true only for RESULT_OK together with a
        // non-empty idToken extra.
        final Promise<Boolean> promise = new Promise<>();
        BaseActivity.OnActivityStatusListener listener = new BaseActivity.OnActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                if (requestCode != REQ_HW_ACCOUNT_CODE) {
                    Logger.info(TAG, "requestCode is not REQ_HW_ACCOUNT_CODE: " + REQ_HW_ACCOUNT_CODE);
                    return;
                }
                // Removed only once the matching result arrives, so the listener fires at most
                // once per verification.
                activity.removeStatusListener(this);
                if (Activity.RESULT_OK == resultCode) {
                    // RESULT_OK without an idToken counts as failure and shows the
                    // verification-failed toast.
                    if (data == null || TextUtils.isEmpty(IntentUtils.safeGetStringExtra(data, "idToken"))) {
                        ToastUtils.showShortToast(ResUtils.getString(R.string.withdraw_account_verify_fail));
                        Logger.debug(TAG, "idToken is null");
                        promise.complete(0, false);
                        return;
                    }
                    Logger.debug(TAG, "idToken received");
                    promise.complete(0, true);
                } else {
                    // The failure toast appears only when a reason extra is present; a result
                    // without a reason completes false silently.
                    if (data != null && !TextUtils.isEmpty(IntentUtils.safeGetStringExtra(data, "reason"))) {
                        int errorCode = IntentUtils.safeGetIntExtra(data, "resultCode", 0);
                        String reason = IntentUtils.safeGetStringExtra(data, "reason");
                        Logger.debug(TAG, "resultCode:" + errorCode);
                        Logger.debug(TAG, "reason:" + reason);
                        ToastUtils.showShortToast(ResUtils.getString(R.string.withdraw_account_verify_fail));
                    }
                    promise.complete(0, false);
                }
            }
        };
        activity.addStatusListener(listener);
        // If the activity is destroyed before a result arrives, the listener is removed and this
        // promise is left uncompleted.
        activity.addDestroyCallback(new Action0() {
            @Override
            public void call() {
                activity.removeStatusListener(listener);
            }
        });

        Uri uri = Uri.parse("hwid://com.huawei.hwid/VerifyPasswordV2");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // Targets the HMS package name; if that lookup throws IllegalArgumentException, the
            // intent keeps no package and resolves by URI alone.
            intent.setPackage(HMSPackageManager.getInstance(activity).getHMSPackageName());
            Logger.debug(TAG, "package:" + intent.getPackage());
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "StopUserServiceTask IllegalArgumentException.");
        }
        intent.putExtra("VERIFY_PWD_TYPE", 0);
        String strClientID = Util.getAppId(ContextUtils.getAppContext());
        Logger.debug(TAG, "appId:" + strClientID);
        // The app id of this application is sent as the clientID extra of the verification
        // request.
        intent.putExtra("clientID", strClientID);

        // Returns before the user finishes; the status listener registered above later delivers
        // the outcome to the promise.
        activity.startActivityForResult(intent, REQ_HW_ACCOUNT_CODE);
        return promise;
    }


    /**
     * 调用提现接口
     *
     * @param withdrawVal 提现金额
     */
    public void getWithdraw(int withdrawVal) {
        Logger.debug(TAG, "getWithdraw: " + withdrawVal);
        CommonLoadingDlg dlg = new CommonLoadingDlg();
        dlg.show((BaseActivity) BaseActivity.getTopActivity());
        ServiceInterface.getInstance().fetchWithdraw(withdrawVal).onComplete(
                result -> {
                    GetWithdrawRsp withdrawRsp = PromiseUtils.getResult2(result, null);
                    dlg.dismiss();
                    // A failed request gives null and maps to the generic status -1.
                    if (withdrawRsp == null) {
                        Logger.debug(TAG, "withdrawRsp is null ");
                        resultStatus.setValue(-1);
                        return;
                    }
                    Logger.debug(TAG, "withdrawRsp getCode: " + withdrawRsp.getCode());
                    // Code mapping: "700002" gives -5, "710006" gives -6, "200" gives -7 and sets
                    // the success flag, "710003" gives -2, "710004" gives -3, "710005" gives -4,
                    // and any other code gives -1.
                    if (StringUtils.equalsSafe(withdrawRsp.getCode(), "700002")) {
                        resultStatus.setValue(-5);
                    } else if (StringUtils.equalsSafe(withdrawRsp.getCode(), "710006")) {
                        resultStatus.setValue(-6);
                    } else if (StringUtils.equalsSafe(withdrawRsp.getCode(), "200")) {
                        resultStatus.setValue(-7);
                        isWithDrawSus = true;
                    } else if (StringUtils.equalsSafe(withdrawRsp.getCode(), "710003")) {
                        resultStatus.setValue(-2);
                    } else if (StringUtils.equalsSafe(withdrawRsp.getCode(), "710004")) {
                        resultStatus.setValue(-3);
                    } else if (StringUtils.equalsSafe(withdrawRsp.getCode(), "710005")) {
                        resultStatus.setValue(-4);
                    } else {
                        resultStatus.setValue(-1);
                    }
                });
    }


    /**
     * 判断两个金额的大小，first>second
     *
     * @param first  第一个金额
     * @param second 第二个金额
     * @return first是否大于second
     */
    public boolean compareVal(double first, double second) {
        // new BigDecimal(double) keeps the exact binary value, and compareTo returns -1, 0 or 1,
        // so only a strictly greater first returns true; compareVal(5.0, 5.0) is false and
        // compareVal(5.01, 5.0) is true.
        BigDecimal a1 = new BigDecimal(first);
        BigDecimal a2 = new BigDecimal(second);
        return a1.compareTo(a2) == 1;
    }

    /**
     * 将输入的金额字符串转换为数值
     *
     * @param value withdraw value
     * @return 转换结果，为空或格式错误时为0
     */
    public double translateStringToDouble(String value) {
        // Null or empty input returns 0, and so does unparseable input such as "1.2.3", so callers
        // cannot tell "0" apart from bad input.
        if (StringUtils.isEmpty(value)) {
            return 0.0d;
        }
        try {
            // Double.parseDouble trims surrounding whitespace and accepts exponent forms, so " 1e2
            // " becomes 100.0.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            Logger.debug(TAG, "translateStringToDouble NumberFormatException" + e.getMessage());
            Logger.error(TAG, "translateStringToDouble NumberFormatException");
        }
        return 0.0d;
    }

    public SingleLiveEvent<Void> getJumpHwPay() {
        return jumpHwPay;
    }

    public SingleLiveEvent<Void> getOpenHwPay() {
        return openHwPay;
    }

    public SingleLiveEvent<RebateWithdrawResultFragment.Result> getResultFragment() {
        return resultFragment;
    }

    public static int getHW_PAY_CREATE_ACCOUNT_REQ_CODE() {
        return HW_PAY_CREATE_ACCOUNT_REQ_CODE;
    }

    public SafeMutableLiveData<Integer> getResultStatus() {
        return resultStatus;
    }

    public int getMaximumValue() {
        return maximumValue;
    }

    public int getMaximumPerDayValue() {
        return maximumPerDayValue;
    }

    public int getMinimumSingleValue() {
        return minimumSingleValue;
    }

    public void setOriginalMoneyValue(double originalMoneyValue) {
        this.originalMoneyValue = originalMoneyValue;
    }

    public SafeMutableLiveData<String> getTitleData() {
        return titleData;
    }

    public double getOriginalMoneyValue() {
        return originalMoneyValue;
    }

    public boolean isWithDrawSus() {
        // Read by the activity's back handling: true means back leaves the screen instead of
        // popping fragments.
        return isWithDrawSus;
    }

    /**
     * 申请提现状态值
     */
    public interface Status {
    }
}
