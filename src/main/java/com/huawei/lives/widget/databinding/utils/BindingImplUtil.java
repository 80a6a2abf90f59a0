package com.huawei.lives.widget.databinding.utils;

import com.huawei.skytone.framework.log.Logger;

/**
 * 绑定辅助工具
 */
class BindingImplUtil {
    public BindingImplUtil() {
    }

    /**
     * debug 下崩溃提示，release下告警
     *
     * @param tag tag
     * @param msg 信息
     */
    public static void warnOrException(String tag, String msg) {
        if (Logger.isDebugSupported()) {
            throw new IllegalStateException(msg);
        } else {
            Logger.warn(tag, msg);
        }
    }

    /**
     * 对象类名记录
     *
     * @param object 对象
     * @return 类名
     */
    public static String getClassName(Object object) {
        // Null gives a fixed placeholder; anonymous and local classes give null, as they have no
        // canonical name.
        return object == null ? "<NULL>" : object.getClass().getCanonicalName();
    }
}
