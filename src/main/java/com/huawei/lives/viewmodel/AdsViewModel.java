/*
 * Holds the state of an advertising settings screen: three on/off switches (Huawei ads,
 * third-party ads and personalized ads), whether each can be used, and the text color for the
 * section. The constructor runs initData. For child, overseas or base-server users, initData greys
 * everything out and turns it off; for everyone else it loads the switch states from
 * LivesSpManager. Each switch handler writes the new value to its live data and to LivesSpManager,
 * reports a click event with all three statuses, and asks ServiceInterface to upload the ad
 * status. The personalized switch acts as a master that drives the other two, while the other two
 * pull it along only in some cases.
 */
package com.huawei.lives.viewmodel;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.ui.AdsActivity;
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.LinkedHashMap;

public class AdsViewModel extends BaseViewModel {

    private static final String TAG = "AdsViewModel";

    public final SafeMutableLiveData<Boolean> hwAdsNotifyEnable = new SafeMutableLiveData<>();

    public final SafeMutableLiveData<Boolean> thirdAdsSwitcherNotifyEnable = new SafeMutableLiveData<>();

    public final SafeMutableLiveData<Boolean> personalizedAdvertNotifyEnable = new SafeMutableLiveData<>();

    /**
     * 广告文字颜色
     */
    public final SafeMutableLiveData<Integer> advertTypeColor = new SafeMutableLiveData<>();

    /**
     * 是否不灰化广告
     */
    public final SafeMutableLiveData<Boolean> hwAdsNotifyUsable = new SafeMutableLiveData<>();

    /**
     * 是否不灰化业务
     */
    public final SafeMutableLiveData<Boolean> hbmMessageNotifyUsable = new SafeMutableLiveData<>();

    /**
     * 第三方开关是否可用
     */
    public final SafeMutableLiveData<Boolean> thirdAdsSwitcherNotifyUsable = new SafeMutableLiveData<>();

    public final SafeMutableLiveData<Boolean> personalizedAdvertNotifyUsable = new SafeMutableLiveData<>();

    public final FastActionLiveEvent<Void> aboutClickEvent = new FastActionLiveEvent<>();

    public final FastActionLiveEvent<Void> updateClickEvent = new FastActionLiveEvent<>();

    public final FastActionLiveEvent<Void> hwserviceClickEvent = new FastActionLiveEvent<>();

    public final FastActionLiveEvent<Void> advertContainerClickEvent = new FastActionLiveEvent<>();

    public final LiveEvent<Boolean> hwAdvertEnableChanged = new LiveEvent<>(new Action1<Boolean>() {
        @Override
        public void call(Boolean isChecked) {
            Logger.info(TAG, "hwAdvertEnableChanged, isChecked = " + isChecked);
            // Turning this switch on always turns personalized on. Turning it off turns
            // personalized off only when the third-party live value is set and false. For example,
            // turning Huawei ads off while third-party is still on, or not yet set, leaves
            // personalized on.
            if (isChecked || (thirdAdsSwitcherNotifyEnable.getValue() != null && !thirdAdsSwitcherNotifyEnable.getValue())) {
                personalizedAdvertNotifyEnable.setValue(isChecked);
                LivesSpManager.getInstance().setPersonalizedAdvertNotifyEnable(isChecked);
            }
            hwAdsNotifyEnable.setValue(isChecked);
            LivesSpManager.getInstance().setHwAdvertNotifyEnable(isChecked);
            //app 广告打点
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // The LinkedHashMap keeps insertion order, so this switch's own status goes first. The
            // other two statuses are read from LivesSpManager after the writes above, so they
            // include any change to personalized made here. Each value is "1" or "0".
            params.put("huaweiAdsStatus", isChecked ? String.valueOf(1) : String.valueOf(0));
            params.put("adRecmdStatus", LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable() ? String.valueOf(1) : String.valueOf(0));
            params.put("externalAdsStatus", LivesSpManager.getInstance().isThirdAdvertNotifyEnable() ? String.valueOf(1) : String.valueOf(0));
            ReportEventUtil.reportEventData("evtAboutOtherPersonalizedAdSwitcherClick",
                    AdsActivity.class.getSimpleName(), "", params);
            // Sends the new status to the server without waiting for it; the string names the
            // caller.
            ServiceInterface.getInstance().uploadAdStatusAsync("AdsViewModel");
        }
    });

    /**
     * Mirrors the Huawei ads handler with the roles swapped. Personalized follows when this switch
     * turns on, or when it turns off while the Huawei ads live value is set and false.
     */
    public final LiveEvent<Boolean> thirdAdsSwitcherNotifyEnableChanged = new LiveEvent<>(new Action1<Boolean>() {
        @Override
        public void call(Boolean isChecked) {
            Logger.info(TAG, "third ads switch, isChecked = " + isChecked);
            if (isChecked || (hwAdsNotifyEnable.getValue() != null && !hwAdsNotifyEnable.getValue())) {
                personalizedAdvertNotifyEnable.setValue(isChecked);
                LivesSpManager.getInstance().setPersonalizedAdvertNotifyEnable(isChecked);
            }
            thirdAdsSwitcherNotifyEnable.setValue(isChecked);
            LivesSpManager.getInstance().setThirdAdvertNotifyEnable(isChecked);

            //app 广告打点
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // This switch's status is put first; the other two are read back from storage after
            // the writes above.
            params.put("externalAdsStatus", isChecked ? String.valueOf(1) : String.valueOf(0));
            params.put("adRecmdStatus", LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable() ? String.valueOf(1) : String.valueOf(0));
            params.put("huaweiAdsStatus", LivesSpManager.getInstance().isHwAdvertNotifyEnable() ? String.valueOf(1) : String.valueOf(0));
            ReportEventUtil.reportEventData("evtAboutOtherPersonalizedAdSwitcherClick",
                    AdsActivity.class.getSimpleName(), "", params);
            ServiceInterface.getInstance().uploadAdStatusAsync("AdsViewModel");
        }
    });

    /**
     * Tapping any of the three switch containers fires the same advertContainerClickEvent with a
     * null payload, so an observer cannot tell which container was tapped.
     */
    public final LiveEvent personalizedAdvertContainerEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.debugObject(TAG, "personalizedAdvertNotify click");
            advertContainerClickEvent.setValue(null);
        }
    });

    public final LiveEvent hwAdvertContainerEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.debugObject(TAG, "hwAdvertContainerEvent click");
            advertContainerClickEvent.setValue(null);
        }
    });

    public final LiveEvent thirdAdvertContainerEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.debugObject(TAG, "thirdAdvertContainerEvent click");
            advertContainerClickEvent.setValue(null);
        }
    });

    /**
     * Acts as a master switch: it sets personalized, Huawei and third-party to the same value,
     * both in live data and in LivesSpManager. Turning it off turns all ads off, and turning it on
     * turns all of them on. A null value returns before anything is written.
     */
    public final LiveEvent<Boolean> personalizedAdvertNotifyEnableChanged = new LiveEvent<>(new Action1<Boolean>() {
        @Override
        public void call(Boolean isChecked) {
            Logger.info(TAG, "personalized  Advert switch, isChecked = " + isChecked);
            if (isChecked == null) {
                return;
            }
            personalizedAdvertNotifyEnable.setValue(isChecked);
            hwAdsNotifyEnable.setValue(isChecked);
            thirdAdsSwitcherNotifyEnable.setValue(isChecked);
            LivesSpManager.getInstance().setPersonalizedAdvertNotifyEnable(isChecked);
            LivesSpManager.getInstance().setHwAdvertNotifyEnable(isChecked);
            LivesSpManager.getInstance().setThirdAdvertNotifyEnable(isChecked);
            //app 广告打点
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // The Huawei and third-party statuses are read back from storage after being set to
            // isChecked, so all three report the same value.
            params.put("adRecmdStatus", isChecked ? String.valueOf(1) : String.valueOf(0));
            params.put("huaweiAdsStatus", LivesSpManager.getInstance().isHwAdvertNotifyEnable() ? String.valueOf(1) : String.valueOf(0));
            params.put("externalAdsStatus", LivesSpManager.getInstance().isThirdAdvertNotifyEnable() ? String.valueOf(1) : String.valueOf(0));
            ReportEventUtil.reportEventData("evtAboutOtherPersonalizedAdSwitcherClick",
                    AdsActivity.class.getSimpleName(), "", params);
            ServiceInterface.getInstance().uploadAdStatusAsync("AdsViewModel");
        }
    });

    public FastActionLiveEvent<Void> getAboutClickEvent() {
        return aboutClickEvent;
    }

    public FastActionLiveEvent<Void> getUpdateClickEvent() {
        return updateClickEvent;
    }

    public FastActionLiveEvent<Void> getHwserviceClickEvent() {
        return hwserviceClickEvent;
    }

    public FastActionLiveEvent<Void> getAdvertContainerClickEvent() {
        return advertContainerClickEvent;
    }

    /**
     * Loads data straight away, so LivesSpManager and UserInfoManager must be ready when the view
     * model is created.
     */
    public AdsViewModel() {
        init();
    }

    /**
     * The Huawei ads row and the message row share one usable flag.
     */
    private void initBusinessNotifyUsable(Boolean isUsable) {
        hwAdsNotifyUsable.setValue(isUsable);
        hbmMessageNotifyUsable.setValue(isUsable);
    }

    /**
     * Reloads every switch value, usable flag and the text color; it can be called again to
     * refresh the screen.
     */
    public void initData() {
        Logger.debugObject(TAG, "initData");
        // For child, overseas or base-server users, every switch is shown off and unusable, in the
        // tertiary color. These values go only to the live data, not to LivesSpManager, so the
        // stored preferences are kept.
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()
                || VisitManager.getInstance().isBaseServer()) {
            hwAdsNotifyEnable.setValue(false);
            thirdAdsSwitcherNotifyEnable.setValue(false);
            personalizedAdvertNotifyEnable.setValue(false);
            advertTypeColor.setValue(ResUtils.getColor(R.color.lives_colorTertiary));
            initBusinessNotifyUsable(false);
            initPersonalizedSwitcherNotifyUsable(false);
            initPersonalizedAdvertNotifyUsable(false);
        } else {
            initBusinessNotifyUsable(true);
            initPersonalizedSwitcherNotifyUsable(true);
            initPersonalizedAdvertNotifyUsable(true);
            advertTypeColor.setValue(ResUtils.getColor(R.color.lives_textColorPrimary));
            // When personalized is off in storage, the other two switches are forced off and that
            // is written back. This keeps storage in line with the master rule, under which
            // personalized off means all off.
            if (!LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable()) {
                personalizedAdvertNotifyEnable.setValue(false);
                hwAdsNotifyEnable.setValue(false);
                thirdAdsSwitcherNotifyEnable.setValue(false);
                LivesSpManager.getInstance().setHwAdvertNotifyEnable(false);
                LivesSpManager.getInstance().setThirdAdvertNotifyEnable(false);
            } else {
                // Otherwise each switch takes its own stored value.
                initHwAdvertEnable();
                initThirdAdvertEnable();
                initPersonalizedAdvertNotifyEnable();
            }
        }
    }

    private void init() {
        initData();
    }

    private void initHwAdvertEnable() {
        boolean isEnable = LivesSpManager.getInstance().isHwAdvertNotifyEnable();
        hwAdsNotifyEnable.setValue(isEnable);
    }

    private void initPersonalizedAdvertNotifyEnable() {
        boolean isEnable = LivesSpManager.getInstance().isPersonalizedAdvertNotifyEnable();
        personalizedAdvertNotifyEnable.setValue(isEnable);
    }

    private void initPersonalizedAdvertNotifyUsable(boolean isPersonalizedAdvertNotifyUsable) {
        personalizedAdvertNotifyUsable.setValue(isPersonalizedAdvertNotifyUsable);
    }

    private void initPersonalizedSwitcherNotifyUsable(Boolean isUsable) {
        thirdAdsSwitcherNotifyUsable.setValue(isUsable);
    }

    private void initThirdAdvertEnable() {
        final boolean isEnable = LivesSpManager.getInstance().isThirdAdvertNotifyEnable();
        thirdAdsSwitcherNotifyEnable.setValue(isEnable);
    }

    public interface Switch {
    }
}
