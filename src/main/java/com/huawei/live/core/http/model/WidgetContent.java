/*
 * Models one widget received as JSON and parsed with fastjson, plus client-side context stored
 * alongside it. Fields with a @JSONField name take that key, many of them snake_case
 * (widget_title, widget_subhead_color, rightskip). Fields marked serialize = false, deserialize =
 * false never come from or go into JSON and must be set by callers after parsing, such as tabId,
 * pageName, widgetHeight and cacheElapsedRealtime. clone makes a shallow copy, so a clone shares
 * its lists and nested objects with the source, and getStrategy never returns null.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.FillContent;

import java.util.ArrayList;
import java.util.List;

/**
 * widgetContent
 *
 */
@Keep
public class WidgetContent implements Cloneable {
    private static final String TAG = "WidgetContent";

    /**
     * Receives the JSON key widget_id; a missing key leaves 0.
     */
    @JSONField(name = "widget_id")
    private int id;

    @JSONField(name = "serviceId")
    private String serviceId;

    /**
     * Not read from JSON; it stays null until setTabType is called.
     */
    @JSONField(serialize = false, deserialize = false)
    private String tabType;

    @JSONField(name = "serviceType")
    private String serviceType;

    /**
     * Left null when the response has no strategy; getStrategy covers that case.
     */
    @JSONField(name = "strategy")
    private Strategy strategy;

    @JSONField(name = "positionId")
    private String positionId;

    @JSONField(name = "displayMode")
    private int displayMode;

    @JSONField(name = "url")
    private String url;

    @JSONField(name = "cpId")
    private String cpId;

    @JSONField(name = "widget_img")
    private String widgetImg;

    @JSONField(name = "widget_title")
    private String title;

    @JSONField(name = "widget_title_color")
    private String titleColor;

    @JSONField(name = "widget_subhead")
    private String subHead;

    @JSONField(name = "widget_subhead_color")
    private String subHeadColor;

    /**
     * A single Fn for the subhead, while rightskipFnlist below maps to a list of Fn.
     */
    @JSONField(name = "widget_subhead_fn")
    private Fn subHeadFn;

    @JSONField(name = "rightskip")
    private String rightSkip;

    @JSONField(name = "rightskip_color")
    private String rightSkipColor;

    @JSONField(name = "rightskipFnlist")
    private List<Fn> rightSkipFnList;

    /**
     * Starts as an empty ArrayList, so a newly constructed widget returns a non-null list from
     * getDataList; setDataList replaces the list outright and accepts null.
     */
    @JSONField(name = "data")
    private List<WidgetData> dataList = new ArrayList<>();

    /**
     * Stays false when the response has no prizeFlag key.
     */
    @JSONField(name = "prizeFlag")
    private boolean prizeFlag = false;

    /**
     * Filled from the JSON key materials, not a key named fillContents; stays null when absent.
     */
    @JSONField(name = "materials")
    private List<FillContent> fillContents;

    /**
     * Each field from here on is excluded from JSON in both directions and holds only values set
     * through its setter, starting from the defaults written here.
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean isFirstSubFragment = false;

    @JSONField(serialize = false, deserialize = false)
    private boolean isSecondPage;

    @JSONField(serialize = false, deserialize = false)
    private int widgetHeight = 0;

    @JSONField(serialize = false, deserialize = false)
    private int currentFragmentPos = 0;

    @JSONField(serialize = false, deserialize = false)
    private String fragment;

    @JSONField(serialize = false, deserialize = false)
    private String tabId;

    @JSONField(serialize = false, deserialize = false)
    private String activity;

    @JSONField(serialize = false, deserialize = false)
    private String uuid;

    @JSONField(serialize = false, deserialize = false)
    private String tabName;

    @JSONField(serialize = false, deserialize = false)
    private String pageName;

    /**
     * A long kept at 0 until set; nothing in this class reads a clock or compares this value
     * against one.
     */
    @JSONField(serialize = false, deserialize = false)
    private long cacheElapsedRealtime = 0;

    /**
     * Nested class with no members; the displayMode field itself is a plain int.
     */
    public static class DisplayMode {

    }

    /**
     * Builds a new default Strategy on each call when none is stored and does not keep it, so
     * changes made to that fallback are lost.
     */
    public Strategy getStrategy() {
        return strategy == null ? new Strategy() : strategy;
    }

    /**
     * Object.clone copies every field as it is, so the clone gets the same dataList,
     * rightSkipFnList, fillContents, strategy and subHeadFn instances as the source; adding to the
     * clone's dataList also changes the source's. Replace those fields with new objects before
     * editing a clone on its own. Since the class implements Cloneable, Object.clone does not
     * throw CloneNotSupportedException here, though callers must still handle the declared
     * exception.
     */
    @Override
    public WidgetContent clone() throws CloneNotSupportedException {
        return (WidgetContent) super.clone();
    }

    public String getActivity() {
        return activity;
    }

    public long getCacheElapsedRealtime() {
        return cacheElapsedRealtime;
    }

    public String getCpId() {
        return cpId;
    }

    public int getCurrentFragmentPos() {
        return currentFragmentPos;
    }

    public List<WidgetData> getDataList() {
        return dataList;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public List<FillContent> getFillContents() {
        return fillContents;
    }

    public String getFragment() {
        return fragment;
    }

    public int getId() {
        return id;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRightSkip() {
        return rightSkip;
    }

    public String getRightSkipColor() {
        return rightSkipColor;
    }

    public List<Fn> getRightSkipFnList() {
        return rightSkipFnList;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSubHead() {
        return subHead;
    }

    public String getSubHeadColor() {
        return subHeadColor;
    }

    public Fn getSubHeadFn() {
        return subHeadFn;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabType() {
        return tabType;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWidgetHeight() {
        return widgetHeight;
    }

    public String getWidgetImg() {
        return widgetImg;
    }

    public boolean isFirstSubFragment() {
        return isFirstSubFragment;
    }

    public boolean isPrizeFlag() {
        return prizeFlag;
    }

    public boolean isSecondPage() {
        return isSecondPage;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setCacheElapsedRealtime(long cacheElapsedRealtime) {
        this.cacheElapsedRealtime = cacheElapsedRealtime;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setCurrentFragmentPos(int currentFragmentPos) {
        this.currentFragmentPos = currentFragmentPos;
    }

    /**
     * Stores the given list by reference; passing null makes getDataList return null.
     */
    public void setDataList(List<WidgetData> dataList) {
        this.dataList = dataList;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setFillContents(List<FillContent> fillContents) {
        this.fillContents = fillContents;
    }

    public void setFirstSubFragment(boolean firstSubFragment) {
        isFirstSubFragment = firstSubFragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPrizeFlag(boolean prizeFlag) {
        this.prizeFlag = prizeFlag;
    }

    public void setRightSkip(String rightSkip) {
        this.rightSkip = rightSkip;
    }

    public void setRightSkipColor(String rightSkipColor) {
        this.rightSkipColor = rightSkipColor;
    }

    public void setRightSkipFnList(List<Fn> rightSkipFnList) {
        this.rightSkipFnList = rightSkipFnList;
    }

    public void setSecondPage(boolean secondPage) {
        isSecondPage = secondPage;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public void setSubHead(String subHead) {
        this.subHead = subHead;
    }

    public void setSubHeadColor(String subHeadColor) {
        this.subHeadColor = subHeadColor;
    }

    public void setSubHeadFn(Fn subHeadFn) {
        this.subHeadFn = subHeadFn;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Plain storage; the value is never measured or checked here.
     */
    public void setWidgetHeight(int widgetHeight) {
        this.widgetHeight = widgetHeight;
    }

    public void setWidgetImg(String widgetImg) {
        this.widgetImg = widgetImg;
    }
}
