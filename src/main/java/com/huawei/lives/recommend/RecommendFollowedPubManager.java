/*
 * Decides whether to offer a dialog recommending public accounts to follow, shows it, and follows
 * the accounts the user keeps checked. dealRecommendDialogMsg runs gate checks on a background
 * executor and then calls queryDataFromServer, which posts the dialog to the main thread.
 * requestHbmAgreement or checkPrivacyAndShow lead to startRecommendReport, which submits one
 * follow task per checked material. Each task updates shared atomic counters, and the main-thread
 * handler turns those counters into a single result toast. Two JSON strings in LivesSpManager hold
 * a timestamp and a user id. One records the last time the dialog was shown and the other records
 * a restraint time, and both gate later attempts.
 */
package com.huawei.lives.recommend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ConstantConfig;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Page;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.hbm.HbmSdkApi;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.hbm.protocol.CheckKitProtocolChanged;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.recommend.ui.RecommendServiceDialog;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.lives.ui.fragment.ServiceTabFragment;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Recommend followed pub manager.
 * 推荐相关的前期处理
 *
 */
public final class RecommendFollowedPubManager {
    /**
     * Eagerly created singleton, also returned by getInstance, so every caller shares the
     * counters, handler and dialogBean below.
     */
    public static final RecommendFollowedPubManager INSTANCE = new RecommendFollowedPubManager();

    /**
     * JSON key for the user id stored next to each timestamp, so a record written for one account
     * can be told apart from another's.
     */
    private static final String UID = "uid";

    /**
     * JSON key for the time, in epoch milliseconds, at which too few materials came back;
     * isRestrain reads it.
     */
    private static final String RESTRAINT_TIME = "restrainTime";

    /**
     * JSON key for the epoch-millisecond time at which the dialog was last shown; canShowDialog
     * reads it.
     */
    private static final String SHOW_TIME = "showTime";

    private static final String TAG = "RecommendFollowedPubManager";

    /**
     * Only message code the handler reacts to; it means the follow round is over and the result
     * toast should be shown.
     */
    private static final int WHAT_END_ALL = 0;

    /**
     * Upper bound on materials placed in the dialog; queryDataFromServer trims longer lists to
     * this size.
     */
    private static final int MAX_MATERIAL_SIZE = 9;

    /**
     * Waiting time in milliseconds, 5000, used both as the delay of the end message and as the
     * window for notifying early.
     */
    private static final int THREE_SECONDS = 5000;

    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000, which still fits in an int.
     */
    private static final int ONE_DAYS = 24 * 60 * 60 * 1000;

    /**
     * Static guard that lets only one dealRecommendDialogMsg task run at a time; the task sets it
     * back to false in its finally block.
     */
    public static AtomicBoolean startFlag = new AtomicBoolean(false);

    /**
     * startNum counts the checked materials. The end counters are incremented from executor
     * threads, hence the atomics.
     */
    public AtomicInteger startNum = new AtomicInteger(0);
    public AtomicInteger endSuccessNum = new AtomicInteger(0);
    public AtomicInteger endFailNum = new AtomicInteger(0);
    /**
     * Counts finished follow tasks, successful or not; the round counts as over when it reaches
     * startNum.
     */
    private final AtomicInteger endAllNum = new AtomicInteger(0);

    /**
     * Runs on the main looper so the toast is always shown on the UI thread, even though the
     * counters are updated from executor threads.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Ignores every message other than WHAT_END_ALL.
            if (msg.what != WHAT_END_ALL) {
                return;
            }
            // Shows no toast unless the top activity is MainActivity on a tab that isFragmentValid
            // accepts.
            if (!isFragmentValid()) {
                Logger.info(TAG, "is not in first or second tab.");
                return;
            }
            // Full success only when every checked material was followed. If the delayed message
            // fires before the slower tasks finish, endSuccessNum is still short and the
            // partial-success text is shown.
            if (startNum.get() == endSuccessNum.get()) {
                ToastUtils.showLongToastSafe(ResUtils.getString(R.string.recommend_all_success));
            } else {
                ToastUtils.showLongToastSafe(ResUtils.getString(R.string.recommend_not_all_success_new));
            }
        }

    };

    /**
     * Holds the last bean built by queryDataFromServer; the runnable posted there reads this
     * field, not a local copy.
     */
    public RecommendDialogBean dialogBean;

    /**
     * Completion callback of the kit protocol check in checkPrivacyAndShow. A result that is
     * missing or not a boolean counts as false, so nothing is followed.
     */
    private void handlePrivacyResult(RecommendDialogBean bean, Promise.Result result) {
        boolean isAgree = PromiseUtils.getBooleanResult(result, false);
        Logger.info(TAG, "CheckKitProtocolChanged res : " + isAgree);
        if (isAgree) {
            startRecommendReport(bean);
        } else {
            Logger.info(TAG, "user disagree privacy.");
        }
    }

    /**
     * Starts one follow round for the bean's materials. It returns quietly on a null bean or an
     * empty list, so no end message is queued in those cases.
     */
    public final void startRecommendReport(RecommendDialogBean bean) {
        if (bean == null) {
            Logger.info(TAG, "bean is null.");
            return;
        }
        List<Material> materials = bean.getMaterials();
        if (ArrayUtils.isNullOrEmpty(materials)) {
            Logger.info(TAG, "materials is null.");
            return;
        }

        // Counters are reset before a new round so the previous round's counts cannot leak into
        // the comparisons in reportItemResult and the handler.
        startNum.set(0);
        endFailNum.set(0);
        endSuccessNum.set(0);
        endAllNum.set(0);

        // All checked materials are counted before any task is submitted, so startNum is final
        // before a task can compare it with endAllNum. Otherwise an early task could match a
        // partial count and notify too soon.
        int len = materials.size();
        for (int i = 0; i < len; i++) {
            if (materials.get(i).isCheckStatus()) {
                startNum.incrementAndGet();
            }

        }
        // One start time is shared by all tasks so the early-notify window is measured from the
        // start of the round.
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < len; i++) {
            final Material material = materials.get(i);

            Logger.debugObject(TAG, "material status: " + material.isCheckStatus() + " title:  "
                    + material.getTitle() + " num: " + startNum.get());
            // Unchecked materials get no task and are not counted in startNum.
            if (material.isCheckStatus()) {
                // Each follow runs on the shared RecommendFollowedExecutor because
                // getFollowPubHbmCode waits up to 15 seconds on the follow result.
                RecommendFollowedExecutor.getExecutorInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        reportItemResult(material, startTime);
                    }
                });
            }
        }
        // Fallback end signal: after 5000 ms the handler shows a toast with whatever counts exist
        // by then.
        handler.sendEmptyMessageDelayed(WHAT_END_ALL, THREE_SECONDS);
    }

    /**
     * Follows one public account and records the outcome. A success also reports an APSItemClick
     * event with the material's monitors.
     */
    public final void reportItemResult(Material material, long startTime) {
        if (followPubProcessor(material.getPubId())) {
            Logger.debugObject(TAG, "recommend followed pub report aps item click");
            ReportEventUtil.reportMiddlePlatformEventData("APSItemClick", material.getMonitors(), "3", null);
            endSuccessNum.incrementAndGet();
        } else {
            endFailNum.incrementAndGet();
        }
        Logger.info(TAG, "endFailNum: " + endFailNum.get() + " endSuccessNum: " + endSuccessNum.get()
                + " startNum: " + startNum.get());
        // incrementAndGet gives each task its own count, so exactly one task sees endNum equal to
        // startNum. For example, with 3 checked items the third finisher gets 3 and, if this
        // happens within 5000 ms of startTime, sends the end message now.
        int endNum = endAllNum.incrementAndGet();
        // 所有关注请求在等待时间内都已结束时提前通知
        if (System.currentTimeMillis() - startTime < THREE_SECONDS
                && startNum.get() == endNum) {
            Logger.info(TAG, "send msg.");
            // The pending delayed end message is removed first so the same round does not raise
            // its toast a second time at 5000 ms.
            handler.removeMessages(WHAT_END_ALL);
            handler.sendEmptyMessage(WHAT_END_ALL);
        }
    }

    /**
     * Fetches the recommendation content and, if it is usable, builds dialogBean and shows the
     * dialog. Any missing level of the response (rsp, data, fillContents, the first entry,
     * cardInfo, materials) ends the call with only a log line.
     */
    public final void queryDataFromServer(DistributeContentUtils.Args args) {
        Logger.info(TAG, "queryDataFromServer.");
        // Requests the given imps for the currently selected city and takes the response from the
        // returned promise's getValue().
        DistributeContentRsp rsp = ServiceInterface.getInstance()
                .distributeContent2(args.getImps(), CityUitls.getSelectedCityId(),
                        CityUitls.getSelectedCityName(), args.getRequestTag(), args.getHbId(), null)
                .getValue();

        // 接口数据解析
        if (rsp == null) {
            Logger.error(TAG, "rsp is null.");
            return;
        }

        Data data = rsp.getData();
        if (data == null) {
            Logger.error(TAG, "data is null.");
            return;
        }

        // 判断返回的datas
        List<FillContent> fillContents = data.getFillContents();
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.info(TAG, "fillContents is null.");
            return;
        }

        // FillContents的第一个数据
        FillContent content = fillContents.get(0);
        // Only the first fill content is used; any other entries are ignored.
        if (content == null) {
            Logger.info(TAG, "content is null.");
            return;
        }

        // cardInfo
        Card cardInfo = content.getCardInfo();
        if (cardInfo == null) {
            Logger.info(TAG, "cardInfo is null.");
            return;
        } else {
            Logger.info(TAG,
                    "cardInfo is ." + cardInfo.getTitle() + " subTitle: " + cardInfo.getSubTitle());
        }

        // material
        List<Material> materials = content.getMaterials();
        if (ArrayUtils.isNullOrEmpty(materials)) {
            Logger.info(TAG, "materials is null.");
            return;
        }

        int materialSize = materials.size();
        Logger.info(TAG, "materials size is " + materialSize);

        // Fewer than 3 materials is too few to offer a dialog, so a restraint time is saved
        // instead. isRestrain then suppresses attempts for the next day.
        if (materialSize < 3) {
            this.updateRestrainTime();
            return;
        } else if (materialSize > MAX_MATERIAL_SIZE) {
            // subList keeps a view of the first 9 entries. For example, 12 returned materials
            // leave 9 in the dialog.
            materials = materials.subList(0, MAX_MATERIAL_SIZE);
            materialSize = materials.size();
        }

        // Every material that is kept starts checked, so startRecommendReport follows all of them
        // unless the user unchecks some.
        for (int i = 0; i < materialSize; i++) {
            materials.get(i).setCheckStatus(true);
        }

        dialogBean = new RecommendDialogBean();
        dialogBean.setCardInfo(cardInfo);
        dialogBean.setMaterials(materials);

        // This method runs on the executor, so the dialog is posted to the main looper of the app
        // context.
        Handler mHandler = new Handler(ContextUtils.getAppContext().getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Validity is checked again on the UI thread because the user may have changed tab
                // or activity while the request was running.
                if (!isFragmentValid()) {
                    Logger.debugObject(TAG, "showRecommendDialog, fragment is not valid.");
                    return;
                }
                BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
                if (!BaseActivity.isActivityAlive(activity)) {
                    return;
                }

                // The dialog is shown only when the application's startup flag is not set. The
                // show time is recorded first so canShowDialog starts its interval from this
                // moment.
                if (!AppApplication.getInstance().isStartupFlag()) {
                    // 弹出推荐弹窗
                    updateShowRecommendDialogTime();
                    RecommendServiceDialog.getInstance().showWithData(activity, dialogBean);
                    AppApplication.getInstance().setBackgroundFlag(true);
                }
            }
        });

    }

    /**
     * Binds the saved restraint record to uid. A record owned by a different non-empty user is
     * cleared to an empty string. A record with no user gets uid written in while its time is
     * kept. A record already owned by uid is left as is.
     */
    public final void clearRestrainData(String uid) {
        String resTrainTime = LivesSpManager.getInstance().getRecommendUserRestrainTime();
        Logger.debugObject(TAG, "clearRestrainData resTrainTime: " + resTrainTime);
        if (StringUtils.isEmpty(resTrainTime)) {
            return;
        }

        // A stored value that is not valid JSON is only logged and stays in place.
        try {
            JSONObject jsonObject = new JSONObject(resTrainTime);
            String oldUid = jsonObject.optString(UID, "");
            long restrainTime = jsonObject.optLong(RESTRAINT_TIME, 0);
            if (StringUtils.isNotEmpty(oldUid) && !oldUid.equals(uid)) {
                LivesSpManager.getInstance().setRecommendUserRestrainTime("");
            } else if (StringUtils.isEmpty(oldUid)) {
                // The stored time is copied, with 0 when the key was absent, so only the owner
                // changes.
                JSONObject resJson = new JSONObject();
                try {
                    resJson.put(RESTRAINT_TIME, restrainTime);
                    resJson.put(UID, uid);
                } catch (JSONException e) {
                    Logger.error(TAG, "clearRestrainData, JSONException...");
                }
                LivesSpManager.getInstance().setRecommendUserRestrainTime(resJson.toString());
            }
        } catch (JSONException e) {
            Logger.error(TAG, "clearRestrainData, JSONException err.");
        }
    }

    /**
     * Same ownership rule as clearRestrainData, applied to the dialog show-time record and its
     * SHOW_TIME key.
     */
    public final void clearRecommendDialogData(String uid) {
        String showRecord = LivesSpManager.getInstance().getRecommendDialogShowTime();
        Logger.debugObject(TAG, "clearRecommendDialogData recommendDialogTime: " + showRecord);
        if (StringUtils.isEmpty(showRecord)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(showRecord);
            String oldUid = jsonObject.optString(UID, "");
            long showTime = jsonObject.optLong(SHOW_TIME, 0);
            if (StringUtils.isNotEmpty(oldUid) && !oldUid.equals(uid)) {
                LivesSpManager.getInstance().setRecommendDialogShowTime("");
            } else if (StringUtils.isEmpty(oldUid)) {
                JSONObject showJson = new JSONObject();
                try {
                    showJson.put(SHOW_TIME, showTime);
                    showJson.put(UID, uid);
                } catch (JSONException e) {
                    Logger.error(TAG, "clearRecommendDialogData, JSONException.");
                }
                LivesSpManager.getInstance().setRecommendDialogShowTime(showJson.toString());
            }
        } catch (JSONException e) {
            Logger.error(TAG, "clearRecommendDialogData, JSONException err...");
        }
    }

    /**
     * Stores the current time and the current user id as the restraint record. If put throws,
     * whatever the object already holds is saved.
     */
    public final void updateRestrainTime() {
        String uid = UserInfoManager.getUserId();
        long time = System.currentTimeMillis();

        JSONObject resJson = new JSONObject();
        try {
            resJson.put(RESTRAINT_TIME, time);
            resJson.put(UID, uid);
        } catch (JSONException e) {
            Logger.error(TAG, "updateRestrainTime, JSONException.");
        }

        LivesSpManager.getInstance().setRecommendUserRestrainTime(resJson.toString());
    }

    /**
     * Stores the current time and user id as the last-shown record that canShowDialog compares
     * against.
     */
    public final void updateShowRecommendDialogTime() {
        String uid = UserInfoManager.getUserId();
        long time = System.currentTimeMillis();

        JSONObject showJson = new JSONObject();
        try {
            showJson.put(SHOW_TIME, time);
            showJson.put(UID, uid);
        } catch (JSONException e) {
            Logger.error(TAG, "updateShowRecommendDialogTime, JSONException.");
        }

        LivesSpManager.getInstance().setRecommendDialogShowTime(showJson.toString());
    }

    /**
     * 清除个性化数据...
     */
    public void clearUserData() {
        Logger.info(TAG, "clearUserData enter.");
        // Without a logged-in user id neither record can be bound, so both are left untouched.
        String uid = UserInfoManager.getUserId();
        if (StringUtils.isEmpty(uid)) {
            Logger.error(TAG, "clearUserData, userId is null.");
            return;
        }
        this.clearRestrainData(uid);
        this.clearRecommendDialogData(uid);
    }

    /**
     * Decides whether enough time has passed since the dialog was last shown. With no record, a
     * different stored user, or unreadable JSON it returns true; otherwise it compares elapsed
     * time with the configured interval.
     */
    public final boolean canShowDialog() {
        String uid = UserInfoManager.getUserId();
        String showRecord = LivesSpManager.getInstance().getRecommendDialogShowTime();
        if (StringUtils.isEmpty(showRecord)) {
            Logger.info(TAG, "showRecord is null.");
            return true;
        }

        int recommendInterval = ActiveConfigCache.getInstance().getRecommendInterval();
        // The long cast makes the multiplication 64-bit. For example, an interval of 30 days gives
        // 2,592,000,000 ms, which would overflow an int.
        long recommendIntervalTime = recommendInterval * (long) ONE_DAYS;

        try {
            JSONObject jsonObject = new JSONObject(showRecord);
            long showTime = jsonObject.optLong(SHOW_TIME, 0);

            Logger.debugObject(TAG,
                    "canShowDialog , - time : " + (System.currentTimeMillis() - showTime)
                            + " recommendInterval: " + recommendIntervalTime);
            // With no current user id the stored owner is ignored and only the time decides. A
            // missing SHOW_TIME reads as 0, so the elapsed time is huge and the result is true.
            if (StringUtils.isEmpty(uid)) {
                if (System.currentTimeMillis() - showTime < recommendIntervalTime) {
                    return false;
                } else {
                    return true;
                }
            }

            String oldUid = jsonObject.optString(UID, "");
            // A record with no owner or with this user's id applies. For example, with a 7-day
            // interval, a dialog shown 3 days ago gives false.
            if (StringUtils.isEmpty(oldUid) || oldUid.equals(uid)) {
                if (System.currentTimeMillis() - showTime < recommendIntervalTime) {
                    return false;
                } else {
                    return true;
                }
            } else {
                // A record written for another account does not block the current user.
                return true;
            }

        } catch (JSONException e) {
            Logger.error(TAG, "canShowDialog, JSONException err.");
            return true;
        }
    }

    /**
     * True while a restraint time saved by updateRestrainTime is at most one day old (inclusive)
     * and belongs to the current user, has no owner, or the current user id is empty. It is false
     * with no record, another owner, or unreadable JSON.
     */
    public final boolean isRestrain() {
        String uid = UserInfoManager.getUserId();
        String resTrainTime = LivesSpManager.getInstance().getRecommendUserRestrainTime();
        if (StringUtils.isEmpty(resTrainTime)) {
            Logger.info(TAG, "resTrainTime is null.");
            return false;
        }
        Logger.debugObject(TAG, "isRestrain, userId: " + uid);

        try {
            JSONObject jsonObject = new JSONObject(resTrainTime);
            long time = jsonObject.optLong(RESTRAINT_TIME, 0);
            Logger.debugObject(TAG, "isRestrain, time: " + time + " System.currentTimeMillis(): "
                    + System.currentTimeMillis());
            if (StringUtils.isEmpty(uid)) {

                // For example, a restraint saved 23 hours ago is 82,800,000 ms ago, which is at
                // most 86,400,000, so suppression is still active.
                if (System.currentTimeMillis() - time <= ONE_DAYS) {
                    return true;
                }

                return false;
            }

            String oldUid = jsonObject.optString(UID, "");
            if (StringUtils.isEmpty(oldUid) || oldUid.equals(uid)) {
                if (System.currentTimeMillis() - time <= ONE_DAYS) {
                    return true;
                }

                return false;
            } else {
                return false;
            }

        } catch (JSONException e) {
            Logger.error(TAG, "isRestrain, JSONException err.");
            return false;
        }

    }

    /**
     * 是否处于可弹框状态
     *
     * @return true ：可弹框状态 false：不可弹框
     */
    public boolean isFragmentValid() {
        // The recommendPage value from ActiveConfigCache picks the allowed tabs: 1 means the main
        // tab, 2 the service tab, 3 either; a negative value disables the dialog and any other
        // value matches nothing.
        int recommendPage = ActiveConfigCache.getInstance().getRecommendPage();
        Logger.debugObject(TAG, "isFragmengValid enter, recommendPage: " + recommendPage);
        if (recommendPage < 0) {
            return false;
        }

        BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        // Only a live MainActivity at the top qualifies; any other activity returns false.
        if (!BaseActivity.isActivityAlive(activity) || !(activity instanceof MainActivity)) {
            Logger.info(TAG, "The topActivity is valid!");
            return false;
        }
        MainActivity mainActivity = (MainActivity) activity;
        // The tab checked is the fragment that MainActivity returns for index -1.
        Fragment fragment = mainActivity.getTabFragmentAt(-1);
        if (recommendPage == 1) {
            if ((fragment instanceof MainTabFragment)) {
                Logger.info(TAG, "The current tab is main tab!");
                return true;
            }
        } else if (recommendPage == 2) {
            if ((fragment instanceof ServiceTabFragment)) {
                Logger.info(TAG, "The current tab is service tab!");
                return true;
            }
        } else if (recommendPage == 3) {
            if ((fragment instanceof MainTabFragment) || fragment instanceof ServiceTabFragment) {
                Logger.info(TAG, "The current tab is main or service tab!");
                return true;
            }
        }

        Logger.info(TAG, "The current tab is not valid");
        return false;
    }

    /**
     * Deal recommend followed pub msg.
     */
    public void dealRecommendDialogMsg() {
        // Entry point of the recommendation flow; the checks run in order and the first one that
        // fails ends the attempt.
        Logger.info(TAG, "dealRecommendDialogMsg enter mStartFlag: " + startFlag.get());

        // compareAndSet lets only one caller through; a concurrent call returns at once instead of
        // queueing a second task.
        if (!startFlag.compareAndSet(false, true)) {
            Logger.info(TAG, "dealRecommendDialogMsg working.");
            return;
        }

        RecommendFollowedExecutor.getExecutorInstance().submit(new Runnable() {
            @Override
            public void run() {
                // The finally block resets startFlag on every path, including each early return
                // and any exception, so the next call is not locked out.
                try {
                    if (!isFragmentValid()) {
                        Logger.debugObject(TAG, "dealRecommendDialogMsg, fragment is not valid.");
                        return;
                    }

                    // Child and oversea accounts never get the recommendation.
                    if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
                        Logger.debugObject(TAG, "dealRecommendDialogMsg, is child or oversea.");
                        return;
                    }

                    if (isRestrain()) {
                        Logger.debugObject(TAG, "dealRecommendDialogMsg, isRestrain.");
                        return;
                    }

                    if (!canShowDialog()) {
                        Logger.debugObject(TAG, "dealRecommendDialogMsg, not canShowDialog.");
                        return;
                    }

                    // The HBM availability result comes from the promise's getResult(); anything
                    // that is not a true boolean counts as unavailable.
                    Promise<Boolean> promise = HbmSdkUtils.isHbmAvailableAsync();
                    boolean isHbmAvailable = PromiseUtils.getBooleanResult(promise.getResult(), false);
                    Logger.debugObject(TAG,
                            "dealRecommendDialogMsg, HMSCore or Kit isHbmAvailable:" + isHbmAvailable);
                    if (!isHbmAvailable) {
                        return;
                    }

                    Promise<Integer> pubSize = RecommendFollowedPub.getPubInstance().getFollowedPubSize();
                    Integer num = pubSize.getValue();

                    // Null or -1 stands for an unknown follow count, and the attempt stops.
                    if (num == null || num == -1) {
                        Logger.info(TAG, "pubsize is null.");
                        return;
                    }

                    int threshold = ActiveConfigCache.getInstance().getRecommendThreshold();
                    Logger.info(TAG, " user followed size: " + num + " thredhold: " + threshold);

                    // Only users following at most the threshold are targeted. For example, with a
                    // threshold of 5, a count of 5 goes on and a count of 6 stops.
                    if (num > threshold) {
                        return;
                    }

                    String positionId = ActiveConfigCache.getInstance().getRecommendPositionId();
                    Logger.debugObject(TAG, "positionId is  " + positionId);
                    if (StringUtils.isEmpty(positionId)) {
                        Logger.info(TAG, "positionId is empty.");
                        return;
                    }

                    // One impression is built for the configured position, with a page that names
                    // the discovery type, MainActivity and MainTabFragment.
                    Imp imp = Imp.buildRecommendImp(positionId,
                            Page.builder().type(ConstantConfig.PageType.DISCOVERY)
                            .activity(MainActivity.class.getSimpleName())
                            .fragment(MainTabFragment.class.getSimpleName()).build());

                    List<Imp> imps = new ArrayList<>();
                    imps.add(imp);

                    DistributeContentUtils.Args args =
                            DistributeContentUtils.Args.builderWithHbId().imps(imps).build();

                    // Called on this executor thread, so its network request and result handling
                    // stay off the UI thread.
                    queryDataFromServer(args);
                } finally {
                    Logger.info(TAG, "dealRecommendDialogMsg, finally.");
                    startFlag.set(false);
                }
            }
        });

    }

    /**
     * 调用方法
     *
     * @param bean 所需回传的数据
     */
    public final void checkPrivacyAndShow(final RecommendDialogBean bean) {
        // Needs a live top activity to run the protocol check; otherwise nothing happens and no
        // follow round starts.
        final BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (!BaseActivity.isActivityAlive(activity)) {
            return;
        }
        CheckKitProtocolChanged executor = CheckKitProtocolChanged.getInstance();
        Promise<Boolean> promise = executor
                .execute(new CheckKitProtocolChanged.Args(activity, false));
        // The follow round starts only if the check's result is a true boolean, via
        // handlePrivacyResult.
        promise.onComplete(result -> handlePrivacyResult(bean, result));
    }

    /**
     * Starts a follow for pubId and waits up to 15000 ms for its result. It returns null when the
     * task, the result or the code is null, and also on an execution error, interruption or
     * timeout, since hbmcode is still null when get throws.
     */
    public final HbmCode getFollowPubHbmCode(@NonNull String pubId) {
        HbmCode hbmcode = null;
        try {
            FutureTask<HbmResult<Void>> followPub = HbmSdkApi.getInstance().followPub(pubId);
            if (followPub == null) {
                Logger.debugObject(TAG, "futureTask is null");
                return null;
            }
            HbmResult<Void> futureResult = followPub.get(15000, TimeUnit.MILLISECONDS);
            if (futureResult == null) {
                Logger.debugObject(TAG, "followPub is null");
                return null;
            }
            hbmcode = futureResult.getHbmCode();
            if (hbmcode == null) {
                Logger.debugObject(TAG, "hbmCode is null");
                return null;
            }
            return hbmcode;
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            Logger.error(TAG, "follow pub error: " + e.getMessage());
        }

        return hbmcode;
    }

    /**
     * Follow pub boolean.
     *
     * @param pubId pub id
     * @return the boolean
     */
    public final boolean followPubProcessor(@NonNull String pubId) {
        // A follow counts as successful only when an HbmCode exists and its code is 0; any other
        // code or a null code gives false.
        Logger.debugObject(TAG, "followPubProcessor");
        boolean followResult = false;
        HbmCode hbmCode = getFollowPubHbmCode(pubId);
        if (hbmCode == null) {
            Logger.debugObject(TAG, "hbmCode is null");
            return false;
        }

        int code = hbmCode.getCode();
        Logger.info(TAG, "followPub, code = " + code);
        if (code == 0) {
            followResult = true;
        }

        return followResult;
    }

    public static RecommendFollowedPubManager getInstance() {
        return INSTANCE;
    }

    /**
     * Request hbm agreement.
     */
    public void requestHbmAgreement(RecommendDialogBean bean) {
        // The account and agreement checks run on the executor, not on the caller's thread.
        RecommendFollowedExecutor.getExecutorInstance().submit(new Runnable() {
            @Override
            public void run() {
                // A user who is not logged in gets a sign-in attempt first; if it fails, the flow
                // stops without a toast.
                if (!HmsManager.isAppLogin()) {
                    if (!PublicServiceUtil.signInHwAccount(false)) {
                        Logger.info(TAG, "hwAccount sign in failed");
                        return;
                    }
                }

                if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
                    Logger.debugObject(TAG, "hwAccount, is child or oversea.");
                    // Unlike the silent check in dealRecommendDialogMsg, this path tells the user
                    // why nothing happens.
                    ToastUtils.showShortToastResSafe(R.string.child_account_toast);
                    return;
                }

                HbmSdkUtils.queryHbmAgreementState(BaseActivity.getTopActivity())
                        .onComplete(result -> onHbmAgreementResult(bean, result));
            }

            // Both branches can lead to startRecommendReport. An agreement already given starts
            // the follow round now; otherwise checkPrivacyAndShow starts it only if the protocol
            // check returns true.
            private void onHbmAgreementResult(RecommendDialogBean bean, Promise.Result result) {
                boolean isAgree = PromiseUtils.getBooleanResult(result, false);
                Logger.debugObject(TAG, "updateHbmAgreementState, isAgree: " + isAgree);
                if (isAgree) {
                    startRecommendReport(bean);
                } else {
                    checkPrivacyAndShow(bean);
                }
            }
        });
    }

}
