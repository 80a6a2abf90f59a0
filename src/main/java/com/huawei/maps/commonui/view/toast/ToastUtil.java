package com.huawei.maps.commonui.view.toast;

import android.widget.Toast;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.common.utils.ExecutorUtils;

/**
 * HWMapDefaultToast
 * 使用场景如下：
 * 1.所有业务涉及Toast展示时，都应该使用该类，除弹框的右下角提示外。
 * 2.同一时间只展示一条Toast，新的Toast会取消当前正在展示的Toast
 * 3.会根据夜间模式适配Toast的样式
 */
public class ToastUtil {
    /**
     * Guards sCurrentToast; cancel and replace happen under it so only one toast is current.
     */
    public static final Object LOCK = new Object();

    public static MapCustomToast sCurrentToast;

    public static Object getLock() {
        return LOCK;
    }

    public static MapCustomToast getCurrentToast() {
        return sCurrentToast;
    }

    public static void setCurrentToast(MapCustomToast toast) {
        sCurrentToast = toast;
    }

    /**
     * 会立即销毁当前正在展示的Toast,释放资源，方法同步执行
     */
    public static void cancelCurrent() {
        synchronized (LOCK) {
            MapCustomToast currentToast = getCurrentToast();
            if (currentToast != null) {
                currentToast.cancel();
                setCurrentToast(null);
            }
        }
    }

    /**
     * 长时间展示
     *
     * @param text 展示内容
     */
    public static void showLong(final String text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * 短时间展示
     *
     * @param text 展示内容
     */
    public static void showShort(final String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(final String text, final int duration) {
        // Posted to the main thread, where a Toast can be built, so show returns before the toast
        // is built or displayed.
        ExecutorUtils.post(new Runnable() {
            @Override
            public void run() {
                // The lock is reentrant, so cancelCurrent's own synchronized block does not
                // deadlock. Cancel, create and show run as one step, so two show calls cannot
                // leave two toasts current.
                synchronized (getLock()) {
                    cancelCurrent();
                    setCurrentToast(MapCustomToastFactory.create());
                    getCurrentToast().setText(text).setDuration(duration).show();
                }
            }
        });
    }

    /**
     * showLong 的别名
     *
     * @param resId 字符串资源id
     */
    public static void showLong(final int resId) {
        // The string is resolved on the calling thread, before the toast is queued.
        showLong(CommonUtil.getContext().getString(resId));
    }

    /**
     * showShort 的别名
     *
     * @param resId 字符串资源id
     */
    public static void showShort(final int resId) {
        showShort(CommonUtil.getContext().getString(resId));
    }

    /**
     * 按指定时长展示
     *
     * @param text 展示内容
     * @param duration 展示时长
     */
    public static void showWithDuration(final String text, final int duration) {
        show(text, duration);
    }
}
