/*
 * Base for a styled Toast that holds the message, duration and dark-mode flag. Callers chain
 * setText, which snapshots dark mode and has the subclass rebuild its view through updateView,
 * then setDuration, then show, which pushes the duration into the Toast and displays it. On API
 * 25, show first swaps the Toast's internal handler for a HandlerProxy so a BadTokenException
 * during display is logged rather than thrown.
 */
package com.huawei.maps.commonui.view.toast;

import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.utils.UIModeUtil;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * ToastUtil version mapping and adaptation
 *
 */
public abstract class MapCustomToast {
    public Toast toast;

    public CharSequence text;

    public int duration;

    public boolean darkMode;

    public MapCustomToast() {
        toast = new Toast(CommonUtil.getContext());
    }

    /**
     * cancel current toast immediately.
     */
    public void cancel() {
        toast.cancel();
        toast = null;
    }

    public MapCustomToast setText(CharSequence text) {
        this.text = text;
        // Dark mode is read at the moment the text is set, so the subclass's updateView sees the
        // current UI mode.
        this.darkMode = UIModeUtil.isDarkMode();
        updateView();
        return this;
    }

    /**
     * toast ui update catalog according the toast theme.
     */
    public abstract void updateView();

    /**
     * set display duration.
     *
     * @param duration toast duration
     */
    public MapCustomToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        toast.setDuration(duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            LogM.logWarning("MapCustomToast", "show hookToast");
            hookToast(toast);
        }
        // A RuntimeException from show is logged and dropped, so a failed toast does not reach the
        // caller.
        try {
            toast.show();
        } catch (RuntimeException e) {
            LogM.logError("MapCustomToast", "Toast RuntimeException");
        }
    }

    // for Android Version equals 25
    public void hookToast(Toast toast) {
        // Any reflection failure below is logged and the Toast keeps its own handler, so show
        // still goes ahead.
        try {
            // mTN is Toast's private TN object; its mHandler is replaced in place by a proxy
            // wrapping the original, so messages still reach the original handler.
            Field tnField = Toast.class.getDeclaredField("mTN");
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> makeFieldAccessible(tnField));
            Object tn = tnField.get(toast);//tn为Toast.TN对象

            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            AccessController.doPrivileged((PrivilegedAction<Object>) () -> makeHandlerAccessible(handlerField));

            Handler handler = (Handler) handlerField.get(tn);//handler 是Handler对象
            //这里设置新的mHandler
            handlerField.set(tn, new HandlerProxy(handler));
        } catch (IllegalAccessException e) {
            LogM.logError("MapCustomToast", "hookToast IllegalAccessException");
        } catch (NoSuchFieldException e) {
            LogM.logError("MapCustomToast", "hookToast ClassNotFoundException");
        } catch (IllegalArgumentException e) {
            LogM.logError("MapCustomToast", "hookToast IllegalArgumentException");
        } catch (SecurityException e) {
            LogM.logError("MapCustomToast", "hookToast SecurityException");
        }
    }

    /**
     * Returns null only to satisfy the PrivilegedAction signature used in hookToast.
     */
    public static Object makeFieldAccessible(Field field) {
        field.setAccessible(true);
        return null;
    }

    public static Object makeHandlerAccessible(Field field) {
        field.setAccessible(true);
        return null;
    }
}
