package com.huawei.lives.notify.bean.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.persistance.Storable;

@Keep
public abstract class BaseNotifyMessage implements Storable {
    /**
     * 消息createTime
     */
    @JSONField(name = "createTime")
    private long createTime;

    /**
     * 消息是否声音、震动或闪灯
     */
    @JSONField(name = "isSoundVibrateLight")
    private boolean isSoundVibrateLight = false;

    /**
     * 生成主动通知栏跳转数据
     * @return {@link SafeIntent}
     */
    public abstract SafeIntent toIntent();

    /**
     * @return 由存储的字符串恢复的实例
     * @param intent 存储的字符串
     */
    @Override
    public abstract Storable restore(String intent);

    /**
     * create Time
     * @return createTime
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * is sound vibrate light
     * @return isSoundVibrateLight
     */
    public boolean isSoundVibrateLight() {
        return isSoundVibrateLight;
    }

    /**
     * set create time
     * @param createTime time
     */
    public void setCreateTime(long createTime) {
        // createTime is a long, unlike the String timestamp in PushDataMessage.
        this.createTime = createTime;
    }

    /**
     * set sound vibrate light
     * @param isSoundVibrateLight isSoundVibrateLight
     */
    public void setSoundVibrateLight(boolean isSoundVibrateLight) {
        this.isSoundVibrateLight = isSoundVibrateLight;
    }

    /**
     * The string returned here must be readable by the same subclass's restore().
     */
    @Override
    public abstract String store();
}
