package com.huawei.quickcard;

import android.content.Context;

import com.huawei.quickcard.action.AbsQuickCardAction;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.elexecutor.IExpressionFactory;
import com.huawei.quickcard.framework.ui.ComponentRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The card engine: its state (started or not), the script context factory, the actions hosts
 * register, and the standard components (div, text, image, list) when the standard extension is
 * on.
 */
public final class QuickCardEngine {
    private static final String TAG = "QuickCardEngine";

    private static final Map<String, Class<? extends AbsQuickCardAction>> ACTIONS = new ConcurrentHashMap<>();

    private static volatile boolean initialized;

    private static volatile boolean standardExtension;

    private static volatile IExpressionFactory expressionFactory;

    private static volatile Context appContext;

    private QuickCardEngine() {
    }

    public static void setStandardExtension(boolean enable) {
        standardExtension = enable;
    }

    public static void registerExpressionFactory(IExpressionFactory factory) {
        expressionFactory = factory;
    }

    public static IExpressionFactory getExpressionFactory() {
        return expressionFactory;
    }

    /**
     * Starts the engine; false when no script context factory is registered.
     */
    public static boolean initialize(Context context) {
        if (expressionFactory == null) {
            CardLogUtils.e(TAG, "no expression factory");
            return false;
        }
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (standardExtension) {
            ComponentRegistry.registerStandardComponents();
        }
        initialized = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void registerActions(String actionName, Class<? extends AbsQuickCardAction> action) {
        if (actionName != null && action != null) {
            ACTIONS.put(actionName, action);
        }
    }

    public static Map<String, Class<? extends AbsQuickCardAction>> getActionsMap() {
        return ACTIONS;
    }

    /**
     * Stops the engine; cards render again only after the next initialize.
     */
    public static void destroy(Context context) {
        initialized = false;
        CardLogUtils.i(TAG, "engine destroyed");
    }
}
