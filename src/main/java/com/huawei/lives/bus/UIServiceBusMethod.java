/*
 * Static helpers that route calls through the shared UIServiceBus singleton, each forwarding a
 * fixed service code and, for some, one argument to whatever Service is registered under that
 * code. The two boolean helpers turn the returned Object into a boolean, and the void helpers drop
 * the result. A matching Service must be registered first; otherwise the bus logs a warning and
 * the call has no effect.
 */
package com.huawei.lives.bus;

import com.huawei.skytone.framework.log.Logger;

/**
 * 界面调用的门面，轻量化各个界面之间的冲突及调用关系，将方法提取到这里，生命周期视唯一性，选择上下文或单例
 *  iot Activity Fragment service 结合使用实现调用与注册
 *
 */
@SuppressWarnings("unused")
public final class UIServiceBusMethod
{
    private static final String TAG = "UIServiceBusMethod";
    /**
     *  1
     * @return success if true ;failed when false
     */
    public static boolean handleComponentViewScrollToHead() {
        // An unregistered code makes callService return Boolean false, so this yields false; a
        // registered service that returns a non-Boolean such as null also ends as false through
        // the instanceof check.
        Object ret = UIServiceBus.getInstance().callService(1);
        Logger.info(TAG, "handleComponentViewScrollToHead ret:"+ret);
        if (ret instanceof Boolean) {
            return (Boolean) ret;
        }
        return false;
    }

    /**
     *  2
     * @return success if true ;failed when false
     */
    public static boolean handleFragmentNoNetworkClick() {
        Object ret = UIServiceBus.getInstance().callService(2);
        Logger.info(TAG, "handleFragmentNoNetworkClick ret:"+ret);
        if (ret instanceof Boolean) {
            return (Boolean) ret;
        }
        return false;
    }

    /**
     *  3
     */
    public static void sendEvent3() {
        UIServiceBus.getInstance().callService(3);
    }
    /**
     *  4
     */
    public static void sendEvent4() {
        UIServiceBus.getInstance().callService(4);
    }
    /**
     * 9
     * @param  url String
     */
    public static void sendString9(String url) {
        // The url becomes the only element of the varargs array, so the registered service must
        // read it from args[0].
        UIServiceBus.getInstance().callService(9, url);
    }
    /**
     * 10
     * @param  show boolean
     */
    public static void setFlag10(boolean show) {
        // The boolean is autoboxed into the Object varargs, so the service must cast args[0] back
        // to Boolean.
        UIServiceBus.getInstance().callService(10, show);
    }
    /**
     *  11
     * @param  isHide boolean
     */
    public static void setFlag11(boolean isHide) {
        UIServiceBus.getInstance().callService(11, isHide);
    }
    /**
     * 12
     * @param  hidden boolean
     */
    public static void setFlag12(boolean hidden) {
        UIServiceBus.getInstance().callService(12, hidden);
    }
    /**
     * 15
     */
    public static void sendEvent15() {
        UIServiceBus.getInstance().callService(15);
    }
}
