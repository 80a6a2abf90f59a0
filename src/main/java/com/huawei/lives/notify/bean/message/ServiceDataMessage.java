/*
 * Holds one service message, with its publisher, message and display fields, persisted as JSON
 * under the JSONField names. store serializes it, restore parses a stored string into a new
 * instance, and toIntent builds the intent that opens the service deep link for the notification.
 * The setters return this so they can be chained.
 */
package com.huawei.lives.notify.bean.message;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hms.hbm.api.bean.rsp.BasicMsgData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.router.DeepLink;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.ContextUtils;

/**
 * 服务消息使用体
 */
@Keep
public class ServiceDataMessage extends BaseNotifyMessage {
    // 服务批量消息中最后一条消息的标记
    public static final int IS_LAST_MESSAGE = 1;

    /**
     * serviceId
     */
    @JSONField(name = "serviceId")
    private String serviceId;

    /**
     * basicMsgData
     */
    @JSONField(name = "basicMsgData")
    private BasicMsgData basicMsgData;

    /**
     * logo
     */
    @JSONField(name = "logo")
    private String logo;

    /**
     * msgId
     */
    @JSONField(name = "msgId")
    private String msgId;

    /**
     * msgImgUrl
     */
    @JSONField(name = "msgImgUrl")
    private String msgImgUrl;

    /**
     * notifyContent
     */
    @JSONField(name = "notifyContent")
    private String notifyContent;

    /**
     * pubId
     */
    @JSONField(name = "pubId")
    private String pubId;

    /**
     * pubName
     */
    @JSONField(name = "pubName")
    private String pubName;

    /**
     * sendTime
     */
    @JSONField(name = "sendTime")
    private long sendTime;

    /**
     * isLastMessage
     */
    @JSONField(name = "serviceOrderFlag")
    private int isLastMessage;

    /**
     * serviceTitle
     */
    @JSONField(name = "serviceTitle")
    private String serviceTitle;

    /**
     * style
     */
    @JSONField(name = "style")
    private int style;

    /**
     * classify
     */
    @JSONField(name = "classify")
    private int classify;

    /**
     * frameServiceType
     */
    @JSONField(name = "frameServiceType")
    private int frameServiceType;

    /**
     * The intent depends only on fixed values, so every message yields the same deep link; none of
     * the message fields are put into it.
     */
    @Override
    public SafeIntent toIntent() {
        Intent intent = new Intent();

        // DeepLink turns these fixed values into the URI string that is set as the intent data
        // below.
        DeepLink deepLink = new DeepLink("hwlife-service", "1");
        deepLink.setVersion("1");

        intent.setData(Uri.parse(deepLink.toUriString()));
        // Restricting the intent to this app's package keeps the deep link from resolving to
        // another app; if setPackage throws IllegalArgumentException, the error is logged and the
        // intent is returned without a package.
        try {
            intent.setPackage(ContextUtils.getAppContext().getPackageName());
        } catch (IllegalArgumentException ex) {
            Logger.error("ServiceDataMessage", "toIntent IllegalArgumentException");
        }
        return new SafeIntent(intent);
    }

    /**
     * basicMsgData is a nested BasicMsgData object and is serialized along with the other fields.
     */
    public BasicMsgData getBasicMsgData() {
        return basicMsgData;
    }

    public int getClassify() {
        return classify;
    }

    public int getFrameServiceType() {
        return frameServiceType;
    }

    /**
     * Read from the JSON key "serviceOrderFlag"; it is compared against IS_LAST_MESSAGE (1), and
     * an absent key gives 0.
     */
    public int getIsLastMessage() {
        return isLastMessage;
    }

    public String getLogo() {
        return logo;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgImgUrl() {
        return msgImgUrl;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public String getPubId() {
        return pubId;
    }

    public String getPubName() {
        return pubName;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public int getStyle() {
        return style;
    }

    /**
     * Parses a JSON string as written by store into a new ServiceDataMessage; this object is not
     * changed.
     */
    @Override
    public Storable restore(String intent) {
        return JSONUtils.parseObject(intent, ServiceDataMessage.class);
    }

    /**
     * Each setter returns this, which allows chained calls such as new
     * ServiceDataMessage().setMsgId(id).setPubId(pub).
     */
    public ServiceDataMessage setBasicMsgData(BasicMsgData basicMsgData) {
        this.basicMsgData = basicMsgData;
        return this;
    }

    public ServiceDataMessage setClassify(int classify) {
        this.classify = classify;
        return this;
    }

    public ServiceDataMessage setFrameServiceType(int frameServiceType) {
        this.frameServiceType = frameServiceType;
        return this;
    }

    /**
     * The value is stored under "serviceOrderFlag" because of the JSONField name on the field, not
     * under the name of this setter.
     */
    public ServiceDataMessage setIsLastMessage(int isLastMessage) {
        this.isLastMessage = isLastMessage;
        return this;
    }

    public ServiceDataMessage setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public ServiceDataMessage setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    public ServiceDataMessage setMsgImgUrl(String msgImgUrl) {
        this.msgImgUrl = msgImgUrl;
        return this;
    }

    public ServiceDataMessage setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
        return this;
    }

    public ServiceDataMessage setPubId(String pubId) {
        this.pubId = pubId;
        return this;
    }

    public ServiceDataMessage setPubName(String pubName) {
        this.pubName = pubName;
        return this;
    }

    public ServiceDataMessage setSendTime(long sendTime) {
        this.sendTime = sendTime;
        return this;
    }

    public ServiceDataMessage setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public ServiceDataMessage setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
        return this;
    }

    public ServiceDataMessage setStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * restore depends on these output keys; if a key is renamed, strings stored earlier parse with
     * that field left at its default value.
     */
    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }
}
