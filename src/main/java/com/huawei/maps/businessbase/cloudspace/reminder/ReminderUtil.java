/*
 * Singleton that loads the round reminder state from preferences once, when the instance is first
 * created, and keeps it in public fields along with a first-favorite listener. Preference changes
 * made later are not re-read by this instance.
 */
package com.huawei.maps.businessbase.cloudspace.reminder;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.DropboxRepository;
import com.huawei.maps.businessbase.cloudspace.util.HwCloudUtil;

/**
 * ReminderUtil
 *
 */
public class ReminderUtil {

    public static ReminderUtil instance;

    /**
     * Computed once when the class initializes from the HiCloud and Dropbox checks, so later
     * changes to either are not reflected.
     */
    public static boolean cloudEnabled =
        HwCloudUtil.isHiCloudSyncAllowed() || DropboxRepository.getInstance().isCountryAllowed();

    public int roundState;

    public long roundBeginTime;

    public boolean firstFavor;

    public boolean firstCommonAddress;

    public FirstFavorListener firstFavorListener;

    /**
     * Values come through RoundSpUtil, so absent keys give -1 for state and begin time and true
     * for both first flags.
     */
    public ReminderUtil() {
        roundState = RoundSpUtil.getRoundState();
        roundBeginTime = RoundSpUtil.getRoundBeginTime();
        firstFavor = RoundSpUtil.isFirstFavor();
        firstCommonAddress = RoundSpUtil.isFirstCommonAddress();
        LogM.logDebug("HiROUND_", "roundState:" + roundState);
    }

    /**
     * getInstance
     *
     * @return instance
     */
    public static synchronized ReminderUtil getInstance() {
        if (instance == null) {
            instance = new ReminderUtil();
        }
        return instance;
    }

    /**
     * setFirstFavorListener
     *
     * @param listener FirstFavorListener
     */
    public void setFirstFavorListener(FirstFavorListener listener) {
        this.firstFavorListener = listener;
    }
}
