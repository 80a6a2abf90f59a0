/*
 * Keeps a user's commute preferences: travel mode, a week mask, work and off-work times, push and
 * card switches, and home, work and trusted-country strings. The constructor and restoreDef both
 * run initDefVal, which resets only the mode, week, times, push switch, card switch and statutory
 * flag, so the boot flag and the country strings keep their values. isHomeTrustier and
 * isWorkTrustier compare the country strings, and traceless mode overrides isShowMainCard.
 */
package com.huawei.maps.businessbase.model.bean;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;

public class CommuteSetting {

    private static final String TAG = "CommuteSetting";

    /**
     * 通勤方式__0:开车 1:其他
     */
    private int mCommuteMode = 0;


    /**
     * 通勤时间设置
     **/
    private static final Integer DEF_WEEK = 0b01111100;
    /**
     * Stored as a bit mask, with five bits set by default.
     */
    private int mWeek = DEF_WEEK;

    /**
     * Kept as plain strings such as "09:00"; nothing here parses or validates them.
     */
    private String mWorkTime = "09:00";
    /**
     * 上下班时间
     */
    private String mOffWorkTime = "18:00";
    /**
     * 交通提醒 push 开关
     */
    private boolean mPushSwitch = false;
    /**
     * 常驻 main card 展示开关
     */
    private boolean mShowMainCard = true;

    private boolean mShowBoot = false;

    private String mHomeCountry = "";

    private String mWorkCountry = "";

    private String mTrustierCountries = "";

    private boolean mIsStatutotryWorking = false;


    public CommuteSetting() {
        initDefVal();
    }

    /**
     * The field initializer sets mPushSwitch to false, but the constructor runs this method and
     * sets it to true, so every new instance starts with push enabled.
     */
    private void initDefVal() {
        mCommuteMode = 0;
        mWeek = DEF_WEEK;
        mWorkTime = "09:00";
        mOffWorkTime = "18:00";
        mPushSwitch = true;
        mShowMainCard = true;
        mIsStatutotryWorking = false;
    }

    /**
     * Returns false if either string is blank; otherwise it is a substring check, e.g. home "CN"
     * with trusted "CN,FR" gives true, and home "C" matches as well.
     */
    public boolean isHomeTrustier() {
        LogM.logDebug(TAG, " home country " + mHomeCountry + " trust country" + mTrustierCountries);
        if (ValidateUtil.isBlank(mHomeCountry) || ValidateUtil.isBlank(mTrustierCountries)) {
            return false;
        } else {
            return mTrustierCountries.contains(mHomeCountry);
        }
    }

    /**
     * 获取 常驻 main card 展示开关状态
     */
    public boolean isShowMainCard() {
        // Traceless mode takes precedence over the stored flag: the card is reported hidden while
        // the mode is enabled, but mShowMainCard itself is not changed, so its value applies again
        // once the mode ends.
        if (TracelessModeHelper.getInstance().isEnabled()) {
            LogM.logWarning(TAG, "Currently in traceless mode, close CommuteSetting");
            return false;
        }

        return mShowMainCard;
    }

    /**
     * Same rule as isHomeTrustier, applied to the work country.
     */
    public boolean isWorkTrustier() {
        LogM.logDebug(TAG, " work country " + mWorkCountry + " trust country" + mTrustierCountries);
        if (ValidateUtil.isBlank(mWorkCountry) || ValidateUtil.isBlank(mTrustierCountries)) {
            return false;
        } else {
            return mTrustierCountries.contains(mWorkCountry);
        }
    }

    public int getCommuteMode() {
        return mCommuteMode;
    }

    public String getHomeCountry() {
        return mHomeCountry;
    }

    public String getOffWorkTime() {
        return mOffWorkTime;
    }

    public String getTrustierCountries() {
        return mTrustierCountries;
    }

    public int getWeek() {
        return mWeek;
    }

    public String getWorkCountry() {
        return mWorkCountry;
    }

    public String getWorkTime() {
        return mWorkTime;
    }

    /**
     * 传出当前的出行方式是否开车，否即为其他方式
     *
     * @return 是否开车
     */
    public boolean isCommuteDrive() {
        // setCommuteMode accepts any int, so a mode other than 0 or 1 makes both isCommuteDrive
        // and isCommuteOther return false.
        return mCommuteMode == 0;
    }


    public boolean isCommuteOther() {
        return mCommuteMode == 1;
    }

    /**
     * 获取当前的推送开关的状态
     */
    public boolean isPushSwitch() {
        return mPushSwitch;
    }

    public boolean isShowBoot() {
        return mShowBoot;
    }

    public boolean isStatutotryWorking() {
        return mIsStatutotryWorking;
    }

    /**
     * 恢复默认值
     */
    public void restoreDef() {
        // Leaves mShowBoot and the three country strings unchanged.
        initDefVal();
    }

    public void setCommuteMode(int commuteMode) {
        mCommuteMode = commuteMode;
    }


    public void setHomeCountry(String homeLocation) {
        mHomeCountry = homeLocation;
    }

    public void setIsStatutotryWorking(boolean mIsStatutotryWorking) {
        this.mIsStatutotryWorking = mIsStatutotryWorking;
    }

    public void setOffWorkTime(String offWorkTime) {
        mOffWorkTime = offWorkTime;
    }

    /**
     * 设置推送开关
     *
     * @param pushSwitch true:开启推送 false:关闭推送
     */
    public void setPushSwitch(boolean pushSwitch) {
        mPushSwitch = pushSwitch;
    }

    public void setShowBoot(boolean showBoot) {
        mShowBoot = showBoot;
    }

    /**
     * 设置 main card 展示开关
     */
    public void setShowMainCard(boolean showMainCard) {
        mShowMainCard = showMainCard;
    }

    public void setTrustierCountries(String trustierCountries) {
        mTrustierCountries = trustierCountries;
    }

    public void setWeek(int week) {
        mWeek = week;
    }

    public void setWorkCountry(String workLocation) {
        mWorkCountry = workLocation;
    }

    public void setWorkTime(String workTime) {
        mWorkTime = workTime;
    }
}
