/*
 * Carries the four values handed to a notification Activity: a notify id, a data string, an action
 * type and a NotificationType. toIntent writes them as extras under the keys "id", "data", "type"
 * and "notificationType", and fromIntent reads the same keys back, so the two methods must change
 * together. The fields are final and are set only by the constructor.
 */
package com.huawei.lives.notify.bean;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.log.Logger;

/**
 * 启动Activity传递的参数封装，避免传错或少传
 */
public final class Args {
    // 主动通知的类型
    public final Type.NotificationType notificationType;

    // 通知的ID
    public final int notifyId;

    // 主动通知的跳转数据
    public final String data;

    // 主动通知的跳转类型
    public final int actionType;

    public Args(int notifyId, String data, int actionType, Type.NotificationType notificationType) {
        this.notifyId = notifyId;
        this.data = data;
        this.actionType = actionType;
        this.notificationType = notificationType;
    }

    /**
     * 从参数中构建参数对象
     *
     * @param intent 意图
     * @return 参数对象
     */
    public static Args fromIntent(@NonNull Intent intent) {
        // A missing "id" or "type" extra falls back to -1, so -1 marks an absent value in both int
        // fields.
        int notifyId = IntentUtils.safeGetIntExtra(intent, "id", -1);
        String data = IntentUtils.safeGetStringExtra(intent, "data");
        int actionType = IntentUtils.safeGetIntExtra(intent, "type", -1);
        // Stays null if the extra is absent or reading it throws; each failure is logged and the
        // object is still built.
        Type.NotificationType notificationType = null;
        try {
            notificationType =
                    (Type.NotificationType) intent.getSerializableExtra("notificationType");
        } catch (ClassCastException ex) {
            Logger.warn("Args", "fromIntent ClassCastException");
        } catch (Throwable ex) {
            Logger.warn("Args", "fromIntent Throwable");
        }
        return new Args(notifyId, data, actionType, notificationType);
    }

    /**
     * 转换为Intent对象
     *
     * @return Intent对象
     */
    @NonNull
    public Intent toIntent() {
        Intent intent = new Intent();
        intent.putExtra("id", notifyId);
        // Only a non-null data string is written, while id, type and notificationType are always
        // written, the last even when it is null.
        if (data != null) {
            intent.putExtra("data", data);
        }
        intent.putExtra("type", actionType);
        intent.putExtra("notificationType", notificationType);
        return intent;
    }

    @Override
    public String toString() {
        // With actionType -1 (the fromIntent default) only notifyId is printed, e.g.
        // "{notifyId=7}"; otherwise actionType and notificationType follow. The data string is
        // never printed.
        if (actionType == -1) {
            return "{"
                    + "notifyId="
                    + notifyId
                    + "}";
        }

        return "{"
                + "notifyId="
                + notifyId
                + ", "
                + "actionType="
                + actionType
                + ", "
                + "notificationType="
                + notificationType
                + "}";
    }

    public int getActionType() {
        return actionType;
    }

    public String getData() {
        return data;
    }

    public int getNotifyId() {
        return notifyId;
    }
}
