/*
 * Keeps the cloud sync switch state in a process-wide singleton and reconciles it with the switch
 * list the server returns. handleSwitchResponse posts that the query has ended and seeds
 * switchState from the locally saved value. If the response has no switches, it pushes the local
 * state to the cloud on a pool thread. Otherwise it takes the value of the first switch when its
 * code matches. That value goes to applySwitchState, which updates the reminder flag and last
 * time, and then to applySwitchStatus, which saves the 0/1 state and adjusts the cloud-space type
 * in CloudSpaceManager.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.util;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceManager;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.AppCloudRepository;
import com.huawei.maps.businessbase.cloudspace.bean.BaseQuerySwitchResponse;
import com.huawei.maps.businessbase.cloudspace.reminder.AppCloudReminderUtil;
import com.huawei.maps.businessbase.cloudspace.reminder.AppCloudSaveUserSateUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 云空间开关辅助类
 */
public class AppCloudSwitchHelper {
    private static final String TAG = "AppCloudSwitchHelper";
    public static AppCloudSwitchHelper instance;
    public List<BaseQuerySwitchResponse.SwitchDescList> switchList = new ArrayList<>();
    /**
     * Holds "on", "off" or whatever text the server sent; it starts empty, which matches neither
     * case in applySwitchState.
     */
    public String switchState = "";
    public BaseQuerySwitchResponse.SwitchDesc switchDesc;
    public AppCloudSwitchHelperViewModel viewModel;

    /**
     * 获取单利对象
     *
     * @return 单利对象
     */
    public static synchronized AppCloudSwitchHelper getInstance() {
        if (instance == null) {
            instance = new AppCloudSwitchHelper();
        }

        return instance;
    }

    /**
     * Clearing the last time here lets a later "off" in applySwitchState reach markSwitchOff, and
     * the flag of 3 is what markSwitchOff then requires before it records the time.
     */
    public final void setSwitchOn() {
        // 开关为on时，将提醒标志设为3
        AppCloudSaveUserSateUtil.setReminderFlag(3);
        // 重置lastTime=0
        AppCloudSaveUserSateUtil.setLastTime(0L);

        AppCloudReminderUtil.getInstance().setReminderShown(true);
    }

    /**
     * Only the exact strings "on" and "off" act; any other value changes nothing. Example: "off"
     * with a saved last time of 0 and a flag of 3 stores the current time and marks the reminder
     * as not shown. "off" with a non-zero last time does nothing, so the first recorded off time
     * is kept.
     */
    public final void applySwitchState() {
        long lastTime = AppCloudSaveUserSateUtil.getLastTime();
        switch (switchState) {
            case "on":
                setSwitchOn();
                break;
            case "off":
                // switchOff且lastTime=0，记录关闭时间
                if (lastTime == 0) {
                    markSwitchOff();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理查询开关接口的response
     *
     * @param baseQuerySwitchResponse 基础查询开关接口响应
     */
    public void handleSwitchResponse(BaseQuerySwitchResponse baseQuerySwitchResponse) {
        // The ViewModel is fetched again on each call. The end flag is posted before any early
        // return, so observers learn that the query finished even when the response is null or
        // empty.
        viewModel = new ViewModelProvider(AppInitConfigUtil.getViewModelStoreOwner())
                .get(AppCloudSwitchHelperViewModel.class);
        viewModel.getIsQueryCloudSwitchEnd().postValue(true);

        // switchState 先取本地存的开关状态
        switchState = toSwitchText(getUserState());

        // 1. hiCloud是否做过同步
        if (ObjectUtil.isNull(baseQuerySwitchResponse)) {
            LogM.logWarning(TAG, "baseQuerySwitchResponse is null");
            return;
        }

        if (ValidateUtil.isEmptyCollection(baseQuerySwitchResponse.getSwitchList())) {
            // hiCloud没有存开关，同步当前开关到hicloud
            syncSwitchToCloud();
            LogM.logWarning(TAG, "baseQuerySwitchResponse getSwitchList is null");
            return;
        }

        // 2.查找到switchCode为000002的开关，到switchValue中取开关的值
        switchList = baseQuerySwitchResponse.getSwitchList();
        // Only the first entry of the list is examined; any later entries are ignored.
        if (ObjectUtil.isNull(switchList.get(0))) {
            LogM.logWarning(TAG, "SwitchDesc is null, return");
            return;
        }

        switchDesc = switchList.get(0).getSwitchDesc();
        if (ObjectUtil.isNull(switchDesc)) {
            LogM.logWarning(TAG, "switchDesc is null");
            return;
        }

        // A switch with any other code leaves switchState at the locally saved text and saves
        // nothing.
        if ("000002".equals(switchDesc.getSwitchCode())) {
            if (ValidateUtil.isBlank(switchDesc.getSwitchValue())) {
                LogM.logWarning(TAG, "getSwitchValue is null");
                return;
            }

            switchState = switchDesc.getSwitchValue();

            // on：重置提醒状态；off：记录关闭时间
            applySwitchState();

            // 保存开关状态并更新云空间类型
            applySwitchStatus(parseSwitchValue(switchState));
        }
    }

    public final void markSwitchOff() {
        // 提醒标志为3时，记录开关关闭的时间
        if (3 == AppCloudSaveUserSateUtil.getReminderFlag()) {
            AppCloudSaveUserSateUtil.setLastTime(System.currentTimeMillis());

            AppCloudReminderUtil.getInstance().setReminderShown(false);
        }
    }

    /**
     * 应用开关到hicloud
     */
    public void applySwitchStatus(int switchStatus) {
        // The status is saved first. For 1 the type becomes "4". For any other status, a blank
        // type becomes "0", a type of "4" is reset to "0", and "1", "2" or any other value is left
        // as it is.
        AppCloudSaveUserSateUtil.setSwitchState(switchStatus);
        if (1 == switchStatus) {
            CloudSpaceManager.getInstance().setHiCloudType("4");
        } else {
            String hiCloudType = CloudSpaceManager.getInstance().getHiCloudType();
            if (ValidateUtil.isBlank(hiCloudType)) {
                CloudSpaceManager.getInstance().setHiCloudType("0");
                return;
            }
            switch (hiCloudType) {
                case "4":
                    CloudSpaceManager.getInstance().setHiCloudType("0");
                    break;
                case "1":
                    break;
                case "2":
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 同步switch到cloud
     */
    public void syncSwitchToCloud() {
        LogM.logWarning(TAG, "syncSwitchToCloud ..");
        // The local state is read inside the task, so a state saved between scheduling and running
        // is the one that gets sent.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AppCloudRepository.getInstance().syncAppCloudSwitch(toSwitchText(getUserState()));
            }
        });
    }

    /**
     * 获取本地保存的开关状态
     *
     * @return 开关状态
     */
    public int getUserState() {
        return AppCloudSaveUserSateUtil.getSwitchState();
    }

    public String getSwitchState() {
        return switchState;
    }

    /**
     * Only the exact text "on" maps to 1; null, "off", "ON" or anything else gives 0.
     */
    public final int parseSwitchValue(String value) {
        int result = 0;
        if ("on".equals(value)) {
            result = 1;
        }

        return result;
    }


    /**
     * Reverses parseSwitchValue for 1 and 0, but any value other than 1 becomes "off".
     */
    public final String toSwitchText(int value) {
        String result = "off";
        if (value == 1) {
            result = "on";
        }

        return result;
    }
}
