/*
 * Holds the state of a personalized recommendation switch: whether it is on, whether it can be
 * used, and the label color. These are computed at construction from the account type, the visit
 * mode and the stored preference. Toggling the switch writes the new value back to preferences,
 * reports it and uploads the ad status. The open-service click is forwarded to a
 * FastActionLiveEvent.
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
import com.huawei.lives.visit.VisitManager;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentRecommendModel extends BaseViewModel {
    private static final String TAG = "ContentRecommendModel";

    private static final String ACTIVITY_NAME = "ContentRecommendActivity";

    public final SafeMutableLiveData<Boolean> personalizedSwitcherNotifyUsable = new SafeMutableLiveData<>();

    public final SafeMutableLiveData<Boolean> personalizedSwitcherNotifyEnable = new SafeMutableLiveData<>();

    public final FastActionLiveEvent<Void> openServiceClickEvent = new FastActionLiveEvent<>();

    public final SafeMutableLiveData<Integer> personalRecommendTvColor = new SafeMutableLiveData<>();

    public SafeMutableLiveData<String> contentRecommendTextValue = new SafeMutableLiveData<>();

    {
        init();
    }

    /**
     * ContentRecommendModel click event.
     */
    public final LiveEvent onOpenServiceClickEvent = new LiveEvent<>(new Action0() {
        @Override
        public void call() {
            Logger.debugObject(TAG, "onOpenServiceClickEvent click.");
            openServiceClickEvent.call();
        }
    });

    /**
     * A null value is ignored. Otherwise the switch state is set, persisted, reported with status
     * "1" for on or "0" for off, and the ad status upload is started asynchronously.
     */
    public final LiveEvent<Boolean> personalizedSwitcherNotifyEnableChanged = new LiveEvent<>(isChecked -> {
        Logger.info(TAG, "personalizedSwitcherNotifyEnableChanged, isChecked = " + isChecked);
        if (null == isChecked) {
            return;
        }
        personalizedSwitcherNotifyEnable.setValue(isChecked);
        LivesSpManager.getInstance().setPersonalizedSwitcherNotifyEnable(isChecked);
        Logger.debugObject(TAG, "disablePersonalizedFlag " + !isChecked);
        final LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("status", isChecked ? String.valueOf(1) : String.valueOf(0));
        ReportEventUtil.reportEventData("evtAboutOtherPersonalizedSwitcherClick", ACTIVITY_NAME, "", map);
        ServiceInterface.getInstance().uploadAdStatusAsync(TAG);
    });

    /**
     * The switch is usable only for accounts that are neither child nor overseas, outside base
     * server mode. In every other case it is forced off, shown in the tertiary color and made
     * unusable. The stored preference is left unchanged.
     */
    public void initData() {
        if (!UserInfoManager.isChildAccount() && !UserInfoManager.isOverseaAccount() && !VisitManager.getInstance().isBaseServer()) {
            personalRecommendTvColor.setValue(ResUtils.getColor(R.color.lives_textColorPrimary));
            initPersonalizedSwitcherNotifyEnable();
            initPersonalizedSwitcherNotifyUsable(true);
        } else {
            personalizedSwitcherNotifyEnable.setValue(false);
            personalRecommendTvColor.setValue(ResUtils.getColor(R.color.lives_colorTertiary));
            initPersonalizedSwitcherNotifyUsable(false);
        }
    }

    private void init() {
        initData();
    }

    private void initPersonalizedSwitcherNotifyEnable() {
        personalizedSwitcherNotifyEnable.setValue(LivesSpManager.getInstance().isPersonalizedSwitcherNotifyEnable());
    }

    private void initPersonalizedSwitcherNotifyUsable(Boolean visible) {
        personalizedSwitcherNotifyUsable.setValue(visible);
    }

    public FastActionLiveEvent<Void> getOpenServiceClickEvent() {
        return openServiceClickEvent;
    }

    public interface Switch {
    }
}
