/*
 * Wraps a pub response. fastjson fills "pub", and most accessors read through it, returning -1, ""
 * or null when it is absent. The state code from getPubState drives the checks: 3 counts as valid,
 * 4, 5 and 6 as paused, and 0 or a missing pub become -1. The message list, shop info and the two
 * timestamps are set by callers through setters, and needShowNoPortalView combines pub validity
 * with the portal and message data.
 */
package com.huawei.live.core.http.message;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.CustomerServiceInfo;
import com.huawei.live.core.http.model.HwPubInfo;
import com.huawei.live.core.http.model.HwPubPortal;
import com.huawei.live.core.http.model.MarketingInPortal;
import com.huawei.live.core.http.model.PubShopInfo;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.LanguageUtils;

import java.util.Map;

/**
 * GetPub 响应
 *
 */
@Keep
public class GetPubRsp extends ServerResponse {
    @JSONField(name = "pub")
    private HwPubInfo pub;
    private PubShopInfo pubShopInfo;
    /**
     * time and msgTime are transient and have no JSON mapping; callers fill them through setTime
     * and setMsgTime.
     */
    private transient long time;
    private transient long msgTime;
    private MessageQueryRsp message;

    public int getPubState() {
        // A null pub and a reported state of 0 both map to -1, so callers of this method never see
        // 0; a state of 3 passes through unchanged.
        return (pub == null || pub.getPubState() == 0) ? -1 : pub.getPubState();
    }

    /**
     * 服务号被暂停
     *
     * @return 是被否被暂停
     */
    public boolean isPaused() {
        // A null pub yields -1 here, so the method returns false rather than failing.
        return (getPubState() == 5 || getPubState() == 6
                || getPubState() == 4);
    }

    /**
     * 根据portal返回是否需要显示No portal view
     * portal和消息都没有数据时
     *
     * @return 根据portal返回是否需要显示No portal view
     */
    public boolean needShowNoPortalView() {
        // The empty view is shown only for a valid pub (state 3) that has neither a usable portal
        // nor any message. For example, a valid pub with an empty message list and a portal
        // flagged invalid returns true, while a paused pub always returns false.
        final boolean isNoMessage = message == null || ArrayUtils.isNullOrEmpty(message.getMessages());
        final boolean isNoPortal = getPortal() == null || getPortal().isInvalidData();
        return isPubValid() && isNoPortal && isNoMessage;
    }

    public Map<String, String> getAbs() {
        return pub == null ? null : pub.getAbs();
    }

    /**
     * 获取客服资料信息
     *
     * @return 客服资料
     */
    public CustomerServiceInfo getCustomerServiceInfo() {
        return pub == null ? null : pub.getCustomerServiceInfo();
    }

    public String getLogoUrl() {
        // String getters fall back to "" for a null pub, but the map and object getters fall back
        // to null, so callers must check accordingly.
        return pub == null ? "" : pub.getLogoUrl();
    }

    public MarketingInPortal getMarketing() {
        return pub == null ? null : pub.getMarketing();
    }

    public MessageQueryRsp getMessage() {
        return message;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public HwPubPortal getPortal() {
        return pub == null ? null : pub.getPortal();
    }

    /**
     * 获取服务号展示名
     */
    public String getPortalTitle() {
        // For a null pub this passes null to LanguageUtils.getLocalizedValue, and that method
        // decides the result.
        return LanguageUtils.getLocalizedValue(pub == null ? null : pub.getDisName());
    }

    public HwPubInfo getPub() {
        return pub;
    }

    public String getPubId() {
        return pub == null ? "" : pub.getPubId();
    }

    public PubShopInfo getPubShopInfo() {
        return pubShopInfo;
    }

    public long getTime() {
        return time;
    }

    public String getUid() {
        return pub == null ? "" : pub.getUid();
    }

    public boolean isLogout() {
        // This reads the raw state from pub instead of going through getPubState. A state of 0 is
        // therefore not turned into -1 here, and pub must be non-null.
        return pub.getPubState() == -1;
    }

    /**
     * 当前服务号是否有效
     *
     * @return 是否有效
     */
    public boolean isPubValid() {
        return getPubState() == 3;
    }

    /**
     * 检查返回值的合法性
     */
    public boolean isValid() {
        // A missing pub is invalid. The response counts as valid only when both the pub id and the uid
        // are non-empty.
        return pub != null && !TextUtils.isEmpty(pub.getPubId()) && !TextUtils.isEmpty(pub.getUid());
    }

    public void setMessage(MessageQueryRsp message) {
        this.message = message;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setPub(HwPubInfo pub) {
        this.pub = pub;
    }

    public void setPubShopInfo(PubShopInfo pubShopInfo) {
        this.pubShopInfo = pubShopInfo;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * A link described by an integer linkType, a value string and a map of extra string entries;
     * linkType is a public field and also has accessors.
     */
    @Keep
    public static class LinkInfo {
        @JSONField(name = "linkType")
        public int linkType;

        @JSONField(name = "value")
        private String value;

        @JSONField(name = "extMsg")
        private Map<String, String> extMsg;

        public Map<String, String> getExtMsg() {
            return extMsg;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getValue() {
            return value;
        }

        public void setExtMsg(Map<String, String> extMsg) {
            this.extMsg = extMsg;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
