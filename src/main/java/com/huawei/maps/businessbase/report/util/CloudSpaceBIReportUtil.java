/*
 * Groups the cloud-space BI reporting categories as nested static holder types: page source, sync
 * page source, sync type, sync state, exit and switch operations, open state, shown screen, guide
 * and switch status, disabled and login state. ParamsKey holds the event parameter keys. Each type
 * acts only as a namespace here.
 */
package com.huawei.maps.businessbase.report.util;

/**
 * 云空间 BI 工具
 *
 */
public class CloudSpaceBIReportUtil {
    // 页面来源
    public static final class CloudSpaceOptPageSource {
    }
    // 同步页面来源
    public static final class CloudSpaceSyncPageSource {
    }
    //同步类型
    public static final class CloudSpaceType {
    }
    //同步状态
    public static final class CloudSpaceSyncState {
    }
    // 退出方式
    public static final class CloudSpaceCancelExitOpertion {
    }
    /**
     * Category for switching sync data, placed beside the exit-method category above it.
     */
    public static final class CloudSpaceSwitchSyncDataOpertion {
    }
    // 云空间开启方式
    public static final class HwCloudSpaceOpenState {
    }
    // 展示云空间界面
    public static final class ShowCloudSpaceType {
    }
    /**
     * Category for the app cloud guide status; the app switch-status category follows it.
     */
    public static final class AppCloudGuideStatusOpertion {
    }
    //// app同步开关状态
    public static final class AppCloudSwitchStatusOpertion {
    }
    // 是否开启云空间
    public static final class CloudSpaceDisabledState {
    }
    // 是否登录
    public static final class CloudSpaceLoginState {
    }
    // 云空间事件id参数
    public static class ParamsKey {
    }
}
