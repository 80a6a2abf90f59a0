/*
 * Models the portal page of a public account after fastjson parsing. Display name and abstract
 * arrive as maps that getPortalTitle and getPortalAbs each reduce to one localized string through
 * LanguageUtils.getLocalizedValue. commonData maps string keys to lists of GroupData.
 * isInvalidData lets callers detect a portal whose content fields are all absent.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.GroupData;
import com.huawei.live.core.http.model.distribute.HwPubMenuItem;
import com.huawei.skytone.framework.utils.LanguageUtils;

import java.util.List;
import java.util.Map;

@Keep
public class HwPubPortal {
    @JSONField(name = "disName")
    private Map<String, String> disName;

    @JSONField(name = "logoUrl")
    private String logoUrl;

    @JSONField(name = "abs")
    private Map<String, String> abs;

    @JSONField(name = "menuItems")
    private List<HwPubMenuItem> menuItems;

    @JSONField(name = "bgImgUrl")
    private String bgImgUrl;

    /**
     * commonData groups GroupData lists under string keys; this class never looks inside, so key
     * names and list order are whatever the JSON carried.
     */
    @JSONField(name = "commonData")
    private Map<String, List<GroupData>> commonData;
    public static final String BANNER = "banner";
    public static final String HORIZONTAL_SLIDE = "horizontalSlide";
    public static final String GRAPHIC_COMPONENT = "graphicComponent";
    public static final String ICON_MENU = "iconMenu";

    public String getPortalAbs() {
        return LanguageUtils.getLocalizedValue(this.abs);
    }

    public Map<String, String> getAbs() {
        return this.abs;
    }

    public String getBgImgUrl() {
        return this.bgImgUrl;
    }

    public Map<String, List<GroupData>> getCommonData() {
        return this.commonData;
    }

    public Map<String, String> getDisName() {
        return this.disName;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public List<HwPubMenuItem> getMenuItems() {
        return this.menuItems;
    }

    public String getPortalTitle() {
        return LanguageUtils.getLocalizedValue(this.disName);
    }

    /**
     * Returns true only when logoUrl, disName, abs, bgImgUrl and commonData are all null.
     * menuItems is not checked, and an empty map or string counts as present. So a portal that has
     * only menu items, or that has {} for commonData, is reported as valid.
     */
    public boolean isInvalidData() {
        return (this.logoUrl == null && this.disName == null && this.abs == null && this.bgImgUrl == null && this.commonData == null);
    }

    public void setAbs(Map<String, String> abs) {
        this.abs = abs;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setCommonData(Map<String, List<GroupData>> commonData) {
        this.commonData = commonData;
    }

    public void setDisName(Map<String, String> disName) {
        this.disName = disName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMenuItems(List<HwPubMenuItem> menuItems) {
        this.menuItems = menuItems;
    }
}
