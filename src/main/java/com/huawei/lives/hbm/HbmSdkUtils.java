package com.huawei.lives.hbm;

import android.app.Activity;

import androidx.core.util.Pair;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.hbm.api.bean.req.Query;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.hms.hbm.sdk.IHbmListener;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.hbm.protocol.CheckKitProtocolChanged;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lombok.NonNull;

/**
 * HbmSdkUtils client
 *
 */
public abstract class HbmSdkUtils {
    public static final Long CACHE_VALIDITY_MS = 10000L;
    public static Pair<Boolean, Long> available = new Pair<>(false, 0L);

    public interface StartHbmResult {
        /**
         * 启动是否成功
         *
         * @param res 启动是否成功
         */
        void onResult(int res);
    }

    /**
     * 通过动作跳转具体hbm sdk 的activity
     * @param activity  activity
     * @param action    action
     */
    public static void startActivityByAction(Activity activity, String action) {
        HbmIntent intent = HbmIntent.create(activity, action);

        HbmSdkApi.getInstance().startHbmActivityAsync(activity, intent, new LivesListener<Void>() {
            @Override
            public void handleResult(HbmResult<Void> hbmResult) {
                if (hbmResult == null) {
                    return;
                }
                handleHbmCode(hbmResult.getHbmCode(), activity, false);
            }
        });
    }

    /**
     * 启动事件
     *
     * @param activity  activity
     * @param hbmIntent intent
     */
    public static void startHbmActivity(Activity activity, @NonNull HbmIntent hbmIntent) {
        startHbmActivityWithResult(activity, hbmIntent, null);
    }

    /**
     * 启动事件
     *
     * @param activity  上下文
     * @param hbmIntent Intent
     * @param result    回调
     */
    public static void startHbmActivityWithResult(final Activity activity, @NonNull final HbmIntent hbmIntent,
                                                  final StartHbmResult result) {
        if (!NetworkUtils.isConnectedToNetwork()) {
            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
            return;
        }
        Promise<Boolean> p;
        if (HmsManager.isAppLogin() || StringUtils.equalsSafe("hbm.intent.action.PUB_PAGE", hbmIntent.getAction())) {
            p = new Promise<>();
            p.setResult(new Promise.Result<>(0, Boolean.TRUE));
        } else {
            Logger.info("HbmSdkUtils", "startSerActivity，login hw account. ");
            BaseActivity topActivity = ClassCastUtils.cast(activity, BaseActivity.class);
            p = VisitManager.getInstance().enterService(topActivity, false);
            Logger.debugObject("HbmSdkUtils", "sign come: login hw account");
        }

        p.thenCompose(res -> handleSignResult(activity, res))
                .thenAccept(res -> handleStartResult(activity, hbmIntent, result, (Promise.Result) res));
    }

    public static void handleStartResult(Activity activity, HbmIntent intent, StartHbmResult result, Promise.Result res) {
        if (res == null || res.getCode() != 0) {
            Logger.debugObject("HbmSdkUtils", "result is null ");
            return;
        }

        final Pair<Boolean, Boolean> signAndAgree = (Pair<Boolean, Boolean>) PromiseUtils.getResult2(res, null);
        Optional.of(signAndAgree).ifPresent(signAndAgree1 -> onSignAndAgreeChecked(activity, intent, result, signAndAgree1));
    }

    public static void onSignAndAgreeChecked(Activity activity, HbmIntent intent, StartHbmResult result,
                                              Pair<Boolean, Boolean> signAndAgree1) {
        Logger.info("HbmSdkUtils", "isSign: " + signAndAgree1.first + " isAgree: " + signAndAgree1.second);
        if (!SafeUnBox.booleanOrDefault(signAndAgree1.first, false)) {
            return;
        }

        if (!SafeUnBox.booleanOrDefault(signAndAgree1.second, false)) {
            checkKitProtocolAndStart(activity, intent, result);
        } else {
            HbmSdkApi.getInstance().startHbmActivityAsync(activity, intent, new LivesListener<Void>() {
                @Override
                public void handleResult(HbmResult<Void> hbmResult) {
                    if (hbmResult == null) {
                        Logger.debugObject("HbmSdkUtils", "hbmResult is null");
                        return;
                    }
                    if (hbmResult.getHbmCode() != null && hbmResult.getHbmCode().getCode() == 0 && result != null) {
                        result.onResult(0);
                    }
                    Logger.debugObject("HbmSdkUtils", "startHbmActivity do code");
                    handleHbmCode(hbmResult.getHbmCode(), activity, false);
                }
            });
        }
    }

    public static Promise handleSignResult(Activity activity, Promise.Result res) {
        if (!PromiseUtils.getBooleanResult(res, false)) {
            Logger.warn("HbmSdkUtils", "sign fail");
            return Promise.of(new Pair<>(false, false));
        }

        Promise<Pair<Boolean, Boolean>> p = new Promise<>();
        queryAgreementForSign(p, activity);
        return p;
    }

    public static void queryAgreementForSign(final Promise<Pair<Boolean, Boolean>> p, final Activity activity) {
        HbmSdkApi.getInstance().queryHbmAgreementState(new LivesListener<Boolean>() {
            @Override
            public void handleResult(HbmResult<Boolean> hbmResult) {
                if (hbmResult == null) {
                    Logger.debugObject("HbmSdkUtils", "queryHbmAgreementState() result null");
                    p.complete(-1, new Pair<>(true, false));
                    return;
                }


                boolean update = handleHbmCode(hbmResult.getHbmCode(), activity, false);
                Logger.debugObject("HbmSdkUtils", "queryHbmAgreementState() isSuccess: " + update);
                if (update) {
                    Boolean result = hbmResult.getResult();
                    if (result == null) {
                        Logger.debugObject("HbmSdkUtils", "queryHbmAgreementState() result null");
                        p.complete(-1, new Pair<>(true, false));
                        return;
                    }
                    p.complete(0, new Pair<>(true, result));
                    return;
                }

                p.complete(-1, new Pair<>(true, false));
            }
        });
    }

    public static void checkKitProtocolAndStart(final Activity activity, @NonNull final HbmIntent hbmIntent,
                                                 final StartHbmResult result) {
        BaseActivity baseActivity = ClassCastUtils.cast(activity, BaseActivity.class);
        if (!(BaseActivity.isActivityAlive(baseActivity))) {
            Logger.warn("HbmSdkUtils", "baseActivity is invalid.");
            baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            if (!(BaseActivity.isActivityAlive(baseActivity))) {
                return;
            }
        }

        CheckKitProtocolChanged.getInstance()
                .execute(new CheckKitProtocolChanged.Args(baseActivity, false))
                .thenAccept(res -> onKitProtocolEnabled(activity, hbmIntent, result, res));
    }

    public static void onKitProtocolEnabled(final Activity activity, final HbmIntent hbmIntent,
                                             final StartHbmResult result, Promise.Result res) {
        boolean isOk = PromiseUtils.getBooleanResult(res, false);
        Logger.info("HbmSdkUtils", "enableKitProtocol res : " + isOk);
        if (isOk) {
            Logger.debugObject("HbmSdkUtils", "code is success, startHbmActivity...");
            HbmSdkApi.getInstance().startHbmActivity(activity, hbmIntent);
            enableHmbChannel(true);
            if (result != null) {
                result.onResult(0);
            }
        } else {
            Logger.info("HbmSdkUtils", "user disagree privacy.");
        }
    }

    /**
     * hbm更新个性化开关
     *
     * @param isOpen true 开,false 关
     */
    public static void updatePersonalizeSwitch(boolean isOpen) {
        Logger.info("HbmSdkUtils", "updatePersonalizeSwitch isOpen:" + isOpen);
        HbmSdkApi.getInstance().updatePersonalizeSwitch(isOpen, new LivesListener<Void>() {
            @Override
            public void handleResult(HbmResult<Void> hbmResult) {
                Logger.info("HbmSdkUtils", "updatePersonalizeSwitch.");
            }
        });
    }

    /**
     * 处理任务的 code
     *
     * @param hbmCode 代码
     * @param activity  活动
     * @param isNeedUpdate 是否需要更新
     * @return boolean
     */
    public static boolean handleHbmCode(HbmCode hbmCode, Activity activity, boolean isNeedUpdate) {
        if (hbmCode == null) {
            Logger.error("HbmSdkUtils", "code is null.");
            return false;
        }
        int code = hbmCode.getCode();
        Logger.info("HbmSdkUtils", "code: " + code + " controlUpdate: " + isNeedUpdate);
        if (code == 0) {
            resetUpdateShown(isNeedUpdate);
            return true;
        }
        if (hbmCode.getCode() == 10004) {
            if (isNeedUpdate) {
                if (LivesSpManager.getInstance().getPrivacyBranchId() < 1) {
                    Logger.info("HbmSdkUtils", "Agreement, branch id less 1.");
                    return false;
                }

                if (LivesSpManager.getInstance().isShowAgreeeFlag()) {
                    Logger.info("HbmSdkUtils", "Agreement, has show update.");
                    return false;
                }

                if (!NetworkUtils.isConnectedToNetwork()) {
                    Logger.info("HbmSdkUtils", "Agreement, network is unconnected.");
                    return false;
                }

                if (LivesSpManager.getInstance().getOldVersion() <= 0) {
                    Logger.info("HbmSdkUtils", "Agreement, old version less zero.");
                    return false;
                }

                if (!LivesSpManager.getInstance().isHbmIsChecked()) {
                    Logger.info("HbmSdkUtils", "Agreement, not need show dialog.");
                    return false;
                }

                LivesSpManager.getInstance().setHbmIsChecked(false);
                LivesSpManager.getInstance().setShowAgreeeFlag(true);
            }

            if (hbmCode.getDetailCode() == 1200) {
                ToastUtils.showShortToastResSafe(R.string.updating_hms_content);
                return false;
            }

            Logger.debugObject("HbmSdkUtils", "need upgrade");
            HbmSdkApi.getInstance().upgrade(activity);
            return false;
        } else if (hbmCode.getCode() == 1001) {
            if (hbmCode.getDetailCode() == 103) {
                StartActivityUtils.loginAccount();
            }
        }
        return false;
    }

    /**
     * 重置更新显示参数
     *
     * @param isNeedUpdate 是否需要更新
     */
    public static void resetUpdateShown(boolean isNeedUpdate) {
        if (isNeedUpdate && NetworkUtils.isConnectedToNetwork()) {
            LivesSpManager.getInstance().setHbmIsChecked(false);
        }
    }

    /**
     * 查询hbm协议启用状态
     *
     * @param activity 上下文
     * @return 是否已启用
     */
    public static Promise<Boolean> queryHbmAgreementState(final Activity activity) {
        final Promise<Boolean> promise = new Promise<>();
        HbmSdkApi.getInstance().queryHbmAgreementState(new LivesListener<Boolean>() {
            @Override
            public void handleResult(HbmResult<Boolean> hbmResult) {
                if (hbmResult == null) {
                    promise.complete(-1, false);
                    return;
                }

                if (!handleHbmCode(hbmResult.getHbmCode(), activity, true)) {
                    promise.complete(-1, false);
                    return;
                }

                Boolean result = hbmResult.getResult();
                if (result == null) {
                    promise.complete(-1, false);
                    return;
                }
                promise.complete(0, result);
            }
        });

        return promise;
    }

    /**
     * 获取未读消息数
     *
     * @return 未读消息数
     */
    public static Promise<Integer> getUnReadMessageCount() {
        Logger.info("HbmSdkUtils", "getUnReadMessage start.");
        final Promise<Integer> promise = new Promise<>();
        HbmSdkApi.getInstance().getUnReadMsgCount(new LivesListener<Integer>() {
            @Override
            public void handleResult(HbmResult<Integer> hbmResult) {
                if (hbmResult == null) {
                    promise.complete(0, 0);
                } else if (hbmResult.getResult() == null) {
                    promise.complete(0, 0);
                } else {
                    int count = hbmResult.getResult();
                    promise.complete(0, count);
                }
            }
        });

        return promise;
    }

    /**
     * HBM是否可用
     *
     * @return true可用，false不可用
     */
    public static Promise<Boolean> isHbmAvailableAsync() {
        Logger.debugObject("HbmSdkUtils", "isHbmAvailable: start");
        final Promise<Boolean> promise = new Promise<>();
        if (System.currentTimeMillis() - SafeUnBox.longOrDefault(available.second, 0L) <= CACHE_VALIDITY_MS) {
            Logger.debugObject("HbmSdkUtils", "isHbmAvailable: cache is valid");
            promise.complete(0, SafeUnBox.booleanOrDefault(available.first, false));
            return promise;
        }

        HbmSdkApi.getInstance().isHbmAvailableAsync(new LivesListener<Boolean>() {
            @Override
            public void handleResult(HbmResult<Boolean> hbmResult) {
                if (hbmResult == null) {
                    available = new Pair<>(false, System.currentTimeMillis());
                    promise.complete(0, false);
                    return;
                }
                if (hbmResult.getResult() == null) {
                    available = new Pair<>(false, System.currentTimeMillis());
                    promise.complete(0, false);
                    return;
                }

                boolean result = hbmResult.getResult();
                available = new Pair<>(result, System.currentTimeMillis());
                Logger.debugObject("HbmSdkUtils", "isHbmAvailable: result: " + result);
                promise.complete(0, result);
            }
        });

        return promise;
    }

    /**
     * 子线程查询，会阻塞
     *
     * @param blockTimeoutMillis 阻塞时间
     * @return true可用，false不可用
     */
    public static boolean isHbmAvailableForSync(long blockTimeoutMillis) {
        Logger.info("HbmSdkUtils", "isHbmAvailableForSync: start");
        if (System.currentTimeMillis() - SafeUnBox.longOrDefault(available.second, 0L) <= CACHE_VALIDITY_MS) {
            Logger.debugObject("HbmSdkUtils", "isHbmAvailableForSync: cache is valid");
            return SafeUnBox.booleanOrDefault(available.first, false);
        }

        FutureTask<HbmResult<Boolean>> t = HbmSdkApi.getInstance().isHbmAvailableTask();
        if (t == null) {
            Logger.debugObject("HbmSdkUtils", "resultTask is null");
            available = new Pair<>(false,  System.currentTimeMillis());
            return false;
        }
        try {
            HbmResult<Boolean> hbmResult = t.get(blockTimeoutMillis, TimeUnit.MILLISECONDS);
            if (hbmResult == null) {
                Logger.debugObject("HbmSdkUtils", "hbmResult is null");
                available = new Pair<>(false,  System.currentTimeMillis());
                return false;
            }
            Boolean result = hbmResult.getResult();
            if (result == null) {
                available = new Pair<>(false,  System.currentTimeMillis());
                return false;
            }
            available = new Pair<>(result,  System.currentTimeMillis());
            Logger.debugObject("HbmSdkUtils", "isHbmAvailableForSync: isHbmAvailable: " + result);
            return result;
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Logger.error("HbmSdkUtils", "exception happen. " + e);
            Logger.debugObject("HbmSdkUtils", "detail: " + e.getMessage());
            available = new Pair<>(false,  System.currentTimeMillis());
            return false;
        }
    }

    /**
     * 设置隐私权限
     *
     * @param isOn true 展示，false隐藏
     */
    public static void setThirdSwitch(boolean isOn) {
        HbmSdkApi.getInstance().setThirdSwitch(isOn);
    }

    /**
     * 获取隐私状态
     *
     * @return isOn true开，false关
     */
    public static Promise<Boolean> getThirdSwitchStatus() {
        return HbmSdkApi.getInstance().getThirdSwitchStatus();
    }

    /**
     * 查询hbm消息
     *
     * @param query     query
     * @param iListener listener
     */
    public static void queryMsgList(Query query, IHbmListener<SrvMsgCards> iListener) {
        HbmSdkApi.getInstance().queryMsgList(query, iListener);
    }

    /**
     * 申请hbm权限
     *
     * @param activity 上下文
     * @param isNeedUpdate 是否需要更新
     */
    public static void checkHbmAvailableAndEnable(final Activity activity, final boolean isNeedUpdate) {
        boolean isHbmAvailable = PromiseUtils.getBooleanResult(isHbmAvailableAsync().get(), false);
        Logger.debugObject("HbmSdkUtils", "isHbmAvailable: end, isHbmAvailable: " + isHbmAvailable);
        if (isHbmAvailable) {
            startAgreementFlow(activity, isNeedUpdate);
        }
    }

    /**
     * 应用后台线程检查是否具备权限
     *
     * @param activity 活动
     * @param isNeedUpdate 是否需要更新
     */
    public static void checkHbmAvailableInBackground(final Activity activity, final boolean isNeedUpdate) {
        GlobalExecutor.getInstance().submit(() -> checkHbmAvailableAndEnable(activity, isNeedUpdate));
    }

    /**
     * 启用hbm协议并开启通道
     *
     * @param activity     活动
     * @param isNeedUpdate 是否需要更新
     */
    public static void startAgreementFlow(Activity activity, boolean isNeedUpdate) {
        enableHbmAgreement(new LivesListener<Void>() {
            @Override
            public void handleResult(HbmResult<Void> hbmResult) {
                Logger.info("HbmSdkUtils", "isNeedUpdate: " + isNeedUpdate);
                if (hbmResult == null || isNeedUpdate) {
                    Logger.debugObject("HbmSdkUtils", "enableHbmAgreement.. ");
                    enableHmbChannel(true);
                } else if (handleHbmCode(hbmResult.getHbmCode(), activity, false)) {
                    enableHmbChannel(true);
                }
            }
        });
    }

    /**
     * 启用hbm协议
     *
     * @param iLivesListener 回调
     */
    public static void enableHbmAgreement(LivesListener<Void> iLivesListener) {
        HbmSdkApi.getInstance().enableHbmAgreementAsync(iLivesListener);
    }

    /**
     * 启用hbm频道
     *
     * @param disable true, false 禁用
     */
    public static void enableHmbChannel(boolean disable) {
        HbmSdkApi.getInstance().enableChannel(disable, new LivesListener<Void>() {
            @Override
            public void handleResult(HbmResult<Void> hbmResult) {
                Logger.info("HbmSdkUtils", "enableHmbChannel.");
            }
        });
    }

    /**
     * 帐号登录状态变化：丢弃缓存的HBM可用性，下次检查时按新帐号重新查询
     *
     * @param isLogin 是否已登录
     */
    public static void refreshLoginState(boolean isLogin) {
        Logger.info("HbmSdkUtils", "refreshLoginState: " + isLogin);
        available = new Pair<>(false, 0L);
    }

    public static Pair setAvailabilityCache(Pair p) {
        available = p;
        return p;
    }
}
