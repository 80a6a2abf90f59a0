package com.huawei.maps.app.common.utils;

/**
 * Chinese and non - Chinese version of the recognition tool classes
 */
public class JudgeChinaVersionUtil {

    /**
     * Whether this is the Chinese version
     *
     * @return always false
     */
    public static boolean isChinaVersion() {
        // The result is fixed, and the travel checks below go only by channel id.
        return false;
    }

    /**
     * Determine whether the version
     *
     * @return true, channel = = "travelmirror"
     */
    public static boolean isTravelMirror() {
        // This is an exact, case-sensitive match, so a null channel id gives false.
        return "travelmirror".equals(AppInitConfigUtil.getChannelId());
    }

    /**
     * Determine whether the version
     *
     * @return true, channel = = "travelshuangyun2",otherwise for false
     */
    public static boolean isTravelShuangyun() {
        return "travelshuangyun2".equals(AppInitConfigUtil.getChannelId());
    }

    /**
     * Judge when travel version returned to true
     *
     * @return isTravelMirror() || isTravelShuangyun()
     */
    public static boolean isChinaTravelVersion() {
        return isTravelMirror() || isTravelShuangyun();
    }
}
