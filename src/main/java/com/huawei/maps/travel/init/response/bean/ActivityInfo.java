package com.huawei.maps.travel.init.response.bean;

import com.huawei.maps.travelbusiness.network.ResponseData;

/**
 * 可参与活动信息DTO
 *
 */
public class ActivityInfo extends ResponseData {
    /**
     * 活动内容
     */
    private String faceValue;

    /**
     * 是否展示
     */
    private String isShow;

    /**
     * 是否需要参与活动
     */
    private String needInvolve;

    /**
     * 剩余次数
     */
    private int remainingTimes;

    /**
     * 当前骑行次数
     */
    private int rideTimes;

    /**
     * 展示文案
     */
    private String showTip;

    /**
     * 是否展示首页标签
     */
    private boolean isShowVisible;

    /**
     * 活动参与次数
     */
    private int activityTimes;

    /**
     * 返回参与次数
     *
     * @return int
     */
    public int getActivityTimes() {
        // Reads 0 when never set, the same as a real count of zero.
        return activityTimes;
    }

    /**
     * 返回活动内容
     *
     * @return String
     */
    public String getFaceValue() {
        return faceValue;
    }

    /**
     * 返回是否展示
     *
     * @return String
     */
    public String getIsShow() {
        // Held as text; this class does not turn it into a boolean, so callers compare the string
        // themselves.
        return isShow;
    }

    /**
     * 返回是否需要参与活动
     *
     * @return String
     */
    public String getNeedInvolve() {
        // Held as text like isShow; any value, including null, is stored and returned unchanged.
        return needInvolve;
    }

    /**
     * 返回剩余次数
     *
     * @return int
     */
    public int getRemainingTimes() {
        // An int with no range check, so a negative value is stored as given.
        return remainingTimes;
    }

    /**
     * 返回骑行次数
     *
     * @return int
     */
    public int getRideTimes() {
        return rideTimes;
    }

    /**
     * 返回展示文案
     *
     * @return String
     */
    public String getShowTip() {
        return showTip;
    }

    /**
     * 返回是否展示活动标签
     *
     * @return boolean
     */
    public boolean isShowVisible() {
        // A separate boolean from the text isShow; the two are never kept in step here.
        return isShowVisible;
    }

    /**
     * 设置参与次数
     *
     * @param activityTimes int
     */
    public void setActivityTimes(int activityTimes) {
        this.activityTimes = activityTimes;
    }

    /**
     * 设置活动内容
     *
     * @param faceValue String
     */
    public void setFaceValue(String faceValue) {
        this.faceValue = faceValue;
    }

    /**
     * 设置是否展示
     *
     * @param isShow String
     */
    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    /**
     * 设置是否需要参与活动
     *
     * @param needInvolve String
     */
    public void setNeedInvolve(String needInvolve) {
        this.needInvolve = needInvolve;
    }

    /**
     * 设置剩余次数
     *
     * @param remainingTimes int
     */
    public void setRemainingTimes(int remainingTimes) {
        this.remainingTimes = remainingTimes;
    }

    /**
     * 设置骑行次数
     *
     * @param rideTimes int
     */
    public void setRideTimes(int rideTimes) {
        this.rideTimes = rideTimes;
    }

    /**
     * 设置展示文案
     *
     * @param showTip String
     */
    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }

    /**
     * 设置是否展示活动标签
     *
     * @param showVisible boolean
     */
    public void setShowVisible(boolean showVisible) {
        // The getter is isShowVisible and the setter setShowVisible, so any name-based mapping
        // must match both.
        isShowVisible = showVisible;
    }
}
