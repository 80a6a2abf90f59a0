/*
 * Data-binding adapter that gives a view a platform shadow style and a rounded outline. When a
 * layout sets the isDarkMode and viewRadius attributes, applyShadow receives them in that order as
 * its boolean and float parameters. It loads a platform view-extension class by name and reads
 * four static int constants from it through reflection. It then calls that class's static
 * setShadowStyle with the view, a size, a dark or light mode and a device type. The rounding
 * outline provider is installed only after all of these steps succeed. A caught reflective failure
 * is logged, and the view gets no outline provider.
 */
package com.huawei.maps.commonui.viewextend;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.databinding.BindingAdapter;

import com.huawei.maps.app.common.utils.LogM;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
   * Binding Adapter for shadow.
  */

public class ShadowBindingAdapter {

    /**
     * Applies the system shadow style and a rounded outline to the view.
     *
     * @param view The View instance.
     * @param radius radius of shadow card
     * @param isDarkMode current is or not dark mode
     */
    @SuppressLint("PrivateApi")
    @BindingAdapter({ "isDarkMode","viewRadius" })
    public static void applyShadow(View view,boolean isDarkMode,final float radius) {
        // A null view is ignored, so the binding does nothing instead of throwing.
        if (view==null) {
            return;
        }

        try {
            // On systems without this class this throws ClassNotFoundException, which the catch
            // below turns into a log entry.
            Class<?> clazz = Class.forName("com.huawei.android.view.ViewEx");
            Field shadowSize = clazz.getDeclaredField("SHADOW_SIZE_S");
            Field shadowModeLight = clazz.getDeclaredField("SHADOW_MODE_LIGHT");
            Field shadowModeDark = clazz.getDeclaredField("SHADOW_MODE_DARK");
            Field shadowDevicePhone = clazz.getDeclaredField("SHADOW_DEVICE_PHONE");
            // Access is granted inside doPrivileged so that a security-manager check runs with
            // this class's own permissions.
            AccessController.doPrivileged((PrivilegedAction<Object>)() -> {
                shadowSize.setAccessible(true);
                shadowModeLight.setAccessible(true);
                shadowModeDark.setAccessible(true);
                shadowDevicePhone.setAccessible(true);
                return null;
            });
            // get(null) reads static fields; invoke later unboxes these boxed values into the int
            // parameters of setShadowStyle.
            Object shadowSizeS = shadowSize.get(null);
            Object shadowModeLights = shadowModeLight.get(null);
            Object shadowModeDarks = shadowModeDark.get(null);
            Object shadowDevStatus = shadowDevicePhone.get(null);
            Method yourMethodName = clazz.getDeclaredMethod("setShadowStyle", View.class, int.class, int.class, int.class);
            AccessController.doPrivileged((PrivilegedAction<Object>)() -> {
                yourMethodName.setAccessible(true);
                return null;
            });
            // The mode argument is the dark constant when isDarkMode is true, otherwise the light
            // constant.
            yourMethodName.invoke(clazz, view, shadowSizeS, isDarkMode?shadowModeDarks:shadowModeLights, shadowDevStatus);
            AccessController.doPrivileged((PrivilegedAction<Object>)() -> {
                shadowSize.setAccessible(false);
                shadowModeLight.setAccessible(false);
                shadowModeDark.setAccessible(false);
                shadowDevicePhone.setAccessible(false);
                return null;
            });
            view.setOutlineProvider(new ViewOutlineProvider() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View v, Outline outline) {
                    // Outline spans the view's current bounds; for example, a 300x120 view with
                    // radius 16 gets 16-pixel rounded corners. Alpha 1 makes the outline fully
                    // opaque for shadow drawing.
                    outline.setRoundRect(new Rect(0, 0, v.getWidth(), v.getHeight()), radius);
                    outline.setAlpha(1);
                }
            });
        } catch (SecurityException | ClassNotFoundException |NoSuchMethodException | IllegalAccessException | IllegalArgumentException | NoSuchFieldException | InvocationTargetException e) {
            // Only the listed exceptions are caught; the message is logged and the binding returns
            // normally.
            LogM.logError("ShadowBindingAdapter", e.getMessage());
        }
    }
}
