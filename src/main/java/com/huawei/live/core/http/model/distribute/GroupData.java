/*
 * Carries one operational slot's content as parsed by fastjson: image path, data ID, link info, a
 * numeric item ID, and a title and subtitle held as maps. Hand-written accessors expose the raw
 * maps, plus name getters that resolve a single string through LanguageUtils on each call.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.message.GetPubRsp;
import com.huawei.skytone.framework.utils.LanguageUtils;

import java.util.Map;

/**
 * 运营位的内容组成
 */
@Keep
public class GroupData {
    /**
     * 图片路径
     */
    @JSONField(name = "imgUrl")
    private String imgUrl;

    /**
     * 运营位标题
     */
    @JSONField(name = "disTitle")
    private Map<String, String> disTitle;


    /**
     * 运营位的副标题
     */
    @JSONField(name = "disSubTitle")
    private Map<String, String> disSubTitle;


    /**
     * 数据ID
     */
    @JSONField(name = "dataId")
    private String dataId;

    /**
     * 跳转链接信息
     */
    @JSONField(name = "linkInfo")
    private GetPubRsp.LinkInfo linkInfo;


    /**
     * A primitive long, so a missing "nItemId" key leaves it at 0 and absence cannot be told apart
     * from a real 0.
     */
    @JSONField(name = "nItemId")
    private long nItemId;

    public String getDataId() {
        return dataId;
    }

    public Map<String, String> getDisSubTitle() {
        return disSubTitle;
    }

    /**
     * Resolved on every call by LanguageUtils.getLocalizedValue and not cached, so a later
     * setDisSubTitle is reflected at once. Use getDisSubTitle for the whole map.
     */
    public String getDisSubTitleName() {
        return LanguageUtils.getLocalizedValue(disSubTitle);
    }

    public Map<String, String> getDisTitle() {
        return disTitle;
    }

    /**
     * Same approach as getDisSubTitleName, but over the title map.
     */
    public String getDisTitleName() {
        return LanguageUtils.getLocalizedValue(disTitle);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public GetPubRsp.LinkInfo getLinkInfo() {
        return linkInfo;
    }

    public long getNItemId() {
        return nItemId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDisSubTitle(Map<String, String> disSubTitle) {
        this.disSubTitle = disSubTitle;
    }

    public void setDisTitle(Map<String, String> disTitle) {
        this.disTitle = disTitle;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkInfo(GetPubRsp.LinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setNItemId(long nItemId) {
        this.nItemId = nItemId;
    }
}
