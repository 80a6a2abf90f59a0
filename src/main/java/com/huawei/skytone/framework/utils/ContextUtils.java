/*
 * Keeps process-wide Context references in a static map under two private keys. init fills it with
 * the application context and a themed wrapper of that context, and getAppContext and
 * getAppThemeContext return null until init has run. wrapWithTheme picks a platform style by
 * MagicUtil.isMagicUi() and wraps the context only when that style resolves. A public static field
 * also holds the current Activity, with a plain getter and setter.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * ContextUtils for Context Management.
 */
public abstract class ContextUtils {
    private static final String APPLICATION_CONTEXT = "com.huawei.hiskytone.APPLICATION_CONTEXT";
    private static final String APPLICATION_THEME_CONTEXT = "com.huawei.hiskytone.APPLICATION_THEME_CONTEXT";
    /**
     * This is a plain public HashMap, so init and any readers on other threads share it without
     * locking.
     */
    public static final Map<String, Context> contextMap = new HashMap<>();

    public static Activity currentActivity = null;

    /**
     * Bind the Context with Theme.
     *
     * @param context 不含主题的上下文，为null时返回已保存的ApplicationContext
     * @return the Context with Theme.
     */
    public static Context wrapWithTheme(Context context) {
        // Before init has run this fallback is null too.
        if (context == null) {
            return contextMap.get(APPLICATION_CONTEXT);
        }
        Resources resources = context.getResources();
        if (resources != null) {
            int themeId = 0;
            if (MagicUtil.isMagicUi()) {
                // getIdentifier returns 0 when the named style does not exist on this system, and
                // in that case the context is returned unwrapped.
                themeId = resources.getIdentifier("androidhnext:style/Theme.Magic",
                    null, null);
            } else {
                themeId = resources.getIdentifier("androidhwext:style/Theme.Emui",
                        null, null);
            }
            return (themeId == 0) ? context : new ContextThemeWrapper(context, themeId);
        }
        return context;
    }

    /**
     * 初始化ApplicationContext及带主题的ApplicationContext
     *
     * @param applicationContext applicationContext
     */
    public static void init(final Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("context can not be null.");
        }

        // The application context is stored rather than the argument itself, so an Activity passed
        // in is not the object that is kept.
        Context appCtx = applicationContext.getApplicationContext();
        // The themed context wraps the application context taken above, and both are put into the
        // map together.
        Context appThemeCtx = wrapWithTheme(appCtx);

        contextMap.put(APPLICATION_CONTEXT, appCtx);
        contextMap.put(APPLICATION_THEME_CONTEXT, appThemeCtx);
    }

    /**
     * 获取ApplicationContext.
     *
     * @return ApplicationContext
     */
    public static Context getAppContext() {
        return contextMap.get(APPLICATION_CONTEXT);
    }

    /**
     * 获取skytone定义的ApplicationThemeContext,需要主题功能.
     *
     * @return ApplicationContext
     */
    public static Context getAppThemeContext() {
        return contextMap.get(APPLICATION_THEME_CONTEXT);
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }


    /**
     * 设置当前的activity, 保存当前激活的activity的引用
     *
     * @param activity 当前激活的activity
     */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }


}
