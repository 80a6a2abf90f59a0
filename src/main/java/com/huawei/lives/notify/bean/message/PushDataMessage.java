/*
 * Holds a push notification payload (notification content, token type, timestamp and unique id)
 * and persists it as JSON under the JSONField names. store serializes this object, and restore
 * parses a stored string into a new instance rather than filling this one. The setters return this
 * so calls can be chained.
 */
package com.huawei.lives.notify.bean.message;

import android.content.Intent;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.persistance.Storable;

/**
 * 推送主动ntf通知消息体
 */
@Keep
public class PushDataMessage extends BaseNotifyMessage {
    /**
     * notification
     */
    @JSONField(name = "notification")
    private PushMessageNotification notification;

    /**
     * pushTokenType
     */
    @JSONField(name = "pushTokenType")
    private String pushTokenType;

    /**
     * timestamp
     */
    @JSONField(name = "timestamp")
    private String timestamp;

    /***
     * uniqueId
     */
    @JSONField(name = "uniqueId")
    private String uniqueId;

    /**
     * The returned intent is empty: no action, data, package or extras are taken from the message
     * fields.
     */
    @Override
    public SafeIntent toIntent() {
        Intent intent = new Intent();
        return new SafeIntent(intent);
    }

    public PushMessageNotification getNotification() {
        return notification;
    }

    public String getPushTokenType() {
        return pushTokenType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Takes a JSON string as written by store and returns the parsed instance; this object is left
     * unchanged.
     */
    @Override
    public Storable restore(String intent) {
        return JSONUtils.parseObject(intent, PushDataMessage.class);
    }

    public PushDataMessage setNotification(PushMessageNotification notification) {
        this.notification = notification;
        return this;
    }

    public PushDataMessage setPushTokenType(String pushTokenType) {
        this.pushTokenType = pushTokenType;
        return this;
    }

    public PushDataMessage setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public PushDataMessage setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    /**
     * The output keys come from the JSONField names, so renaming one breaks the reading of strings
     * that were already stored.
     */
    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }
}
