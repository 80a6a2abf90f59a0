package com.huawei.ohos.localability;

import ohos.ability.local.proxy.impl.AbilityProxy;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.List;

/**
 * 公共能力使用类。
 *
 */
public class AbilityUtils {
    /**
     * 启动能力
     *
     * @param context 应用ability的context
     * @param info 要启动的ability的intent。
     */
    public static void startAbility(Context context, Intent info) {
        AbilityProxy.INSTANCE.startAbility(context, info);
    }

    /**
     * 断开与能力的连接
     *
     * @param context 应用ability的context
     * @param serviceConn 连接时使用的ServiceConnection
     * @throws IllegalArgumentException 若传入context为null
     */
    public static void disconnectAbility(Context context, ServiceConnection serviceConn) {
        // Checked here because context.unbindService would otherwise throw NullPointerException.
        // The other methods in this class pass context through unchecked.
        if (context == null) {
            Log.e("AbilityProxy", "AbilityProxy::disconnectAbility context is null!");
            throw new IllegalArgumentException("context is null, can't disconnect ability");
        }

        // Android throws IllegalArgumentException if serviceConn was never bound on this context.
        context.unbindService(serviceConn);
    }

    /**
     * 绑定能力
     *
     * @param context 应用ability的context
     * @param info 要启动的ability的intent。
     * @param conn 监听绑定结果的ServiceConnection
     * @return 调用是否成功
     */
    public static boolean connectAbility(Context context, Intent info, ServiceConnection conn) {
        // The bind outcome arrives through the conn callbacks. The return value only reports the
        // call itself.
        return AbilityProxy.INSTANCE.connectAbility(context, info, conn);
    }

    /**
     * 搜索能力
     *
     * @param type 搜索的能力类型
     * @return 返回能力对应的intent列表
     */
    public static List<Intent> queryAbilities(String type) {
        return AbilityProxy.INSTANCE.queryAbilities(type);
    }
}
