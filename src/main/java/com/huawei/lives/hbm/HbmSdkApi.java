package com.huawei.lives.hbm;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.hbm.api.bean.req.Query;
import com.huawei.hms.hbm.api.bean.rsp.AgreementState;
import com.huawei.hms.hbm.api.bean.rsp.PubData;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.hms.hbm.sdk.IHbmListener;
import com.huawei.hms.hbm.sdk.INotify;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.SafeUnBox;

import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Hbm Sdk Api
 *
 */
public class HbmSdkApi {
    public static HbmSdkApi instance;

    /**
     * 获取单例示例
     *
     * @return 单例对象
     */
    public static synchronized HbmSdkApi getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new HbmSdkApi();
        return instance;
    }

    /**
     * 获取第三方隐私权限状态
     *
     * @return promise
     */
    public Promise<Boolean> getThirdSwitchStatus() {
        final Promise<Boolean> promise = new Promise<>();
        HbmSdkService.getInstance().getThirdSwitch(new LivesListener<Boolean>() {
            @Override
            public void handleResult(HbmResult<Boolean> hbmResult) {
                if (hbmResult == null) {
                    promise.complete(0, true);
                } else {
                    Logger.info("HbmSdkApi", "getThirdSwitchStatus isOn " +
                            SafeUnBox.booleanOrDefault(hbmResult.getResult(), true));
                    promise.complete(0, hbmResult.getResult());
                }
            }
        });
        return promise;
    }

    /**
     * 添加INotify
     *
     * @param iNotify INotify
     * @param state  状态
     */
    public void addNotify(INotify iNotify, int state) {
        HbmSdkService.getInstance().addNotify(iNotify, state);
    }

    /**
     * 启用通道
     *
     * @param disable true 启用，false 禁用
     * @param iListener 回调
     */
    public void enableChannel(boolean disable, final LivesListener<Void> iListener) {
        HbmSdkService.getInstance().enableChannel(disable, iListener);
    }

    /**
     * 启用hbm协议
     * @return task
     */
    public FutureTask<HbmResult<Void>> enableHbmAgreement() {
        return HbmSdkService.getInstance().enableHbmAgreement();
    }

    /**
     * 启用预协议
     *
     * @param iLivesListener 回调
     */
    public void enableHbmAgreementAsync(final LivesListener<Void> iLivesListener) {
        HbmSdkService.getInstance().enableHbmAgreement(iLivesListener);
    }

    /**
     * 关注公众号
     *
     * @param contentId contentId
     * @return task
     */
    public FutureTask<HbmResult<Void>> followPub(String contentId) {
        return HbmSdkService.getInstance().followPub(contentId);
    }

    /**
     * 查询hbm协议状态
     *
     * @param iLivesListener 回调
     */
    public void queryHbmAgreementState(final LivesListener<Boolean> iLivesListener) {
        HbmSdkService.getInstance().getHbmAgreementState(iLivesListener);
    }

    public FutureTask<HbmResult<AgreementState>> queryHbmAgreementStateV2() {
        return HbmSdkService.getInstance().getHbmAgreementStateV2();
    }


    /**
     * 获取未读消息数目
     *
     * @param iLivesListener 回调
     */
    public void getUnReadMsgCount(final LivesListener<Integer> iLivesListener) {
        HbmSdkService.getInstance().getUnReadMsg(iLivesListener);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @return HbmSdkService
     */
    public HbmSdkService init(Context context) {
        return HbmSdkService.getInstance().init(context);
    }

    /**
     * HBM是否可用
     *
     * @return 对象
     */
    public FutureTask<HbmResult<Boolean>> isHbmAvailableTask() {
        return HbmSdkService.getInstance().isHbmAvailable();
    }

    /**
     * HBM是否可用
     *
     * @param iLivesListener 回调接口
     */
    public void isHbmAvailableAsync(final LivesListener<Boolean> iLivesListener) {
        HbmSdkService.getInstance().isHbmAvailable(iLivesListener);
    }

    /**
     * 获取有关注的公众列表
     *
     * @param type 类型
     * @return Task
     */
    public FutureTask<HbmResult<List<PubData>>> queryFollowedPubList(final int type) {
        return HbmSdkService.getInstance().queryFollowedPubList(type);
    }

    /**
     * 查询服务消息(分页)
     *
     * @param query    查询条件
     * @param iListener 回调
     */
    public void queryMsgList(Query query, IHbmListener<SrvMsgCards> iListener) {
        HbmSdkService.getInstance().queryMsgList(query, iListener);
    }

    /**
     * 设置隐私权限
     *
     * @param isOn true 启用， false禁用
     */
    public void setThirdSwitch(boolean isOn) {
        HbmSdkService.getInstance().setThirdSwitch(isOn);
    }

    /**
     * 启动HMS界面
     *
     * @param activity  activity
     * @param hbmIntent intent
     * @return  result
     */
    public FutureTask<HbmResult<Void>> startHbmActivity(Activity activity, HbmIntent hbmIntent) {
       return HbmSdkService.getInstance().startHbmActivity(activity, hbmIntent);
    }

    /**
     * 启动HMS界面
     *
     * @param activity  activity
     * @param hbmIntent intent
     * @param iLivesListener  回调
     */
    public void startHbmActivityAsync(Activity activity, HbmIntent hbmIntent,
        final LivesListener<Void> iLivesListener) {
        HbmSdkService.getInstance().startHbmActivity(activity, hbmIntent, iLivesListener);
    }

    /**
     * 取消关注公众号
     * @param contentId id
     * @return result
     */
    public FutureTask<HbmResult<Void>> unFollowPub(String contentId) {
        return HbmSdkService.getInstance().unFollowPub(contentId);
    }

    /**
     * 设置个性化开关
     *
     * @param isOpen   true 启用， false禁用
     * @param iLivesListener 回调
     */
    public void updatePersonalizeSwitch(boolean isOpen, final LivesListener<Void> iLivesListener) {
        HbmSdkService.getInstance().updatePersonalizeSwitch(isOpen, iLivesListener);
    }

    /**
     * 升级
     * @param activity activity
     */
    public void upgrade(Activity activity) {
        HbmSdkService.getInstance().upgrade(activity);
    }
}
