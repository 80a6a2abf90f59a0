/*
 * Shows a dialog that cannot be cancelled, with a pulsing gift icon, while coupons for an activity
 * code are queried, then closes it and sends the user on. The arguments carry an activity code
 * plus either a serialized Fn or a serialized FillContent. onViewCreated parses them, starts the
 * looping animation and stores the activity code for later involvement reporting. It then chains
 * the coupon query through a step that holds the result until the dialog has been visible for at
 * least 1000 ms. On failure it reports, shows a toast and closes; on success it closes, saves a
 * shortcut URL and jumps through the Fn or the card floor.
 */
package com.huawei.lives.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.huawei.lifeservice.basefunction.controller.report.utils.HiAnalyticsReport;
import com.huawei.live.core.http.message.CouponsRsp;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.memorycache.CouponMemoryCache;
import com.huawei.lives.memorycache.MemoryDataCache;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;

/**
 * 领取优惠券时展示的加载弹框
 */
public class LoadingDialogFragment extends BaseDialogFragment {
    private static final String TAG = "LoadingDialogFragment";

    /**
     * Argument keys: newInstanceWithFn sets the activity code and fn, while newInstanceWithContent
     * sets the activity code and content, so each instance carries only one jump target.
     */
    private static final String ARG_PARAM1 = "activityCode";

    private static final String ARG_PARAM2 = "fn";

    private static final String ARG_PARAM3 = "content";

    /**
     * Jump type that checkFn accepts; any other type, or a null type, makes checkFn return false.
     */
    private static final String CUSTOM_ACTIVITY_JUMP_TYPE_COUPON = "2";

    // 用于记录弹框展示时间
    public long showTimeMillis;

    /**
     * 创建实例
     *
     * @param customeId 活动码
     * @param fn        跳转信息
     * @return LoadingDialogFragment实例对象
     */
    public static LoadingDialogFragment newInstanceWithFn(String customeId, String fn) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        // The fn string is stored unparsed and is only parsed in onViewCreated; if it yields no Fn
        // and there is no content either, the dialog closes at once.
        args.putString(ARG_PARAM1, customeId);
        args.putString(ARG_PARAM2, fn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建实例
     *
     * @param activityCode 活动码
     * @param fillContent  填充内容
     * @return LoadingDialogFragment实例对象
     */
    public static LoadingDialogFragment newInstanceWithContent(String activityCode, FillContent fillContent) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, activityCode);
        // FillContent is stored as JSON so it can travel in the Bundle, and is parsed back in
        // onViewCreated.
        args.putString(ARG_PARAM3, JSONUtils.toJsonString(fillContent));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ShowDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.loading_dialog_layout, container, false);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken before the query starts, so the minimum display time in the delay step is measured
        // from view creation.
        showTimeMillis = System.currentTimeMillis();
        String activityCode = "";
        String fnString = "";
        FillContent fill = null;

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back and outside touches cannot close the dialog; only the query callback or the
            // missing-target check dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Empty defaults mean a missing key yields an empty string rather than null.
            activityCode = arguments.getString(ARG_PARAM1, "");
            fnString = arguments.getString(ARG_PARAM2, "");
            String content = arguments.getString(ARG_PARAM3, "");
            fill = JSONUtils.parseObject(content, FillContent.class);
        }

        Fn fn = JSONUtils.parseObject(fnString, Fn.class);
        // With neither an Fn nor a FillContent there is nothing to jump to, so the dialog closes
        // without querying.
        if (fn == null && fill == null) {
            Logger.error(TAG, "fnString parseObject is null.");
            dismissAllowingStateLoss();
            return;
        }

        ImageView imageView = ViewUtils.findViewById(view, R.id.gift_ic, ImageView.class);

        // 属性动画
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.8f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.8f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting on every end makes the pulse loop until the set is cancelled.
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Removing the listeners on cancel breaks the restart loop, so a cancelled
                // animation stays stopped.
                animatorSet.removeAllListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();

        // The code is stored with channel "0" only when no channel is already recorded, so an
        // existing pending code and channel pair is not overwritten; reportInvolveActivity later
        // reads and clears them.
        if (!StringUtils.isEmpty(activityCode) && StringUtils.isEmpty(LivesSpManager.getInstance().getOmActivityChannel())) {
            LivesSpManager.getInstance().setOmActivityCode(activityCode);
            LivesSpManager.getInstance().setOmActivityChannel("0");
        }

        Logger.debug(TAG, "onViewCreated activityCode " + activityCode);

        // 开始异步请求
        String finalActivityCode = activityCode;
        FillContent finalFill = fill;
        CouponMemoryCache.getInstance()
            .queryCoupons(finalActivityCode)
            // 如果展示时间不足1秒,延时
            .thenCompose(
                new Function<Promise.Result<CouponsRsp>, Promise<CouponsRsp>>() {
                    @Override
                    public Promise<CouponsRsp> apply(Promise.Result<CouponsRsp> result) {
                        Promise<CouponsRsp> delayPromise = new Promise<>();
                        // Example: if the result arrives 300 ms after creation, completion is
                        // posted on the main looper after 700 ms; if it arrives at 1200 ms, it
                        // completes immediately. The code and result pass through unchanged either
                        // way.
                        long hasShowTime = System.currentTimeMillis() - showTimeMillis;

                        Logger.debug(TAG, "onViewCreated hasShowTime " + hasShowTime);
                        if (hasShowTime >= 1000) {
                            delayPromise.complete(result.getCode(), result.getResult());
                        } else {
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.debug(TAG, "onViewCreated delayPromise complete ");
                                    delayPromise.complete(result.getCode(), result.getResult());
                                }
                            }, 1000 - hasShowTime);
                        }
                        return delayPromise;
                    }
                })
            // 拿到领券结果后，关闭弹框并跳转
            .thenAccept(
                new ConsumerEx<CouponsRsp>() {
                    @Override
                    public void acceptMainThread(Promise.Result<CouponsRsp> result) {
                        Logger.info(TAG, "updateCouponFromServer result dismiss");
                        // A non-zero code means the query itself failed: stop the pulse, report,
                        // show the busy toast and close without jumping.
                        if (result == null || result.getCode() != 0) {
                            animatorSet.cancel();
                            submitInvolveReport();
                            ToastUtils.showShortToastRes(R.string.busy_try_again_later);
                            dismissAllowingStateLoss();
                            return;
                        }
                        CouponsRsp couponsRsp = result.getResult();
                        // A response code other than "200" is reported, but the flow still closes
                        // the dialog and jumps.
                        if (couponsRsp == null || !"200".equals(couponsRsp.getCode())) {
                            Logger.info(TAG, "get coupons rspCode is not success.");
                            submitInvolveReport();
                        }
                        animatorSet.cancel();
                        dismissAllowingStateLoss();

                        // 保存最新的跳转链接
                        saveNewerUrlInMemory(fn);
                        MemoryDataCache.setEnabled(true);

                        // The content path jumps to the card floor with 2; without content, the
                        // flow simply ends after closing.
                        if (fn == null) {
                            if (finalFill != null) {
                                MemoryDataCache.setEnabled(true);
                                PublicServiceUtil.jumpToCardFloor(finalFill.getCardInfo(), 2);
                            }
                            return;
                        }
                        // Marks the Fn as a custom activity before jumping from the current top
                        // activity; the returned value is only logged.
                        fn.setCustomActivityType(1);
                        int isJump = JumpUtils.startBaseServiceFromHomeFn(BaseActivity.getTopActivity(), fn);
                        if (isJump == 0) {
                            Logger.debug(TAG, "Image dialog onclick result :" + isJump);
                        }
                    }
                });
    }

    /**
     * Uses the Fn's shortcut URL as the MemoryDataCache domain. A null Fn or null params is logged
     * and ignored, and an empty URL leaves the current domain unchanged.
     */
    public final void saveNewerUrlInMemory(Fn fn) {
        // 保存最新的跳转链接
        if (fn == null || fn.getParams() == null) {
            Logger.warn(TAG, "saveNewerUrlInMemory fn or FnParams is null");
            return;
        }
        String newerUrl = fn.getParams().getShortCutUrl();
        Logger.debug(TAG, "saveNewerUrlInMemory newerUrl " + newerUrl);
        if (!TextUtils.isEmpty(newerUrl)) {
            MemoryDataCache.setDomain(newerUrl);
        }
    }

    @Override
    public void onResume() {
        // Only delegates to the superclass.
        super.onResume();
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // FragmentManager throws IllegalStateException when a transaction is committed after state
        // is saved; this is logged instead of crashing, and the dialog is then not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Logger.error(TAG, "show found IllegalStateException.");
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, String tag) {
        try {
            // Same guard as show, for the synchronous variant.
            super.showNow(manager, tag);
        } catch (IllegalStateException e) {
            Logger.error(TAG, "showNow found IllegalStateException.");
        }
    }

    /**
     * Reports one InvolveActivity event for the stored code and returns with no event if none is
     * pending. Code "-1" is reported without activity_code but still with the channel. Both values
     * are cleared afterwards, so each stored code is reported only once.
     */
    public static void reportInvolveActivity() {
        String activityCode = LivesSpManager.getInstance().getOmActivityCode();
        if (StringUtils.isEmpty(activityCode)) {
            return;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (!"-1".equals(activityCode)) {
            params.put("activity_code", activityCode);
        }
        params.put("channel", LivesSpManager.getInstance().getOmActivityChannel());
        params.put("involve_result", "1");
        HiAnalyticsReport.getInstance().reportEvent("InvolveActivity", params);
        // 上报后清除activityCode和channel
        LivesSpManager.getInstance().setOmActivityChannel("");
        LivesSpManager.getInstance().setOmActivityCode("");
    }

    public final void submitInvolveReport() {
        // Runs the report on GlobalExecutor instead of the calling thread.
        GlobalExecutor.getInstance().submit(() -> reportInvolveActivity());
    }

    /**
     * Returns true only for a non-null Fn whose type is "2".
     */
    public static boolean checkFn(Fn fn) {
        if (fn == null) {
            Logger.error(TAG, "checkFn fn is null.");
            return false;
        }
        String type = fn.getType();
        Logger.info(TAG, "checkFn fn jumpType " + type);
        return CUSTOM_ACTIVITY_JUMP_TYPE_COUPON.equals(type);
    }
}
