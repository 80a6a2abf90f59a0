package com.huawei.quickcard.quickcard.engine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.quickcard.QuickCardEngine;
import com.huawei.quickcard.action.AbsQuickCardAction;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.base.log.IIdeLogAdapter;
import com.huawei.quickcard.base.log.ILogAdapter;
import com.huawei.quickcard.base.utils.QuickCardPlatformUtils;
import com.huawei.quickcard.extension.ExtensionManager;
import com.huawei.quickcard.extension.ability.NativeAbility;
import com.huawei.quickcard.extension.global.api.IJsFunction;
import com.huawei.quickcard.framework.ui.Component;
import com.huawei.quickcard.framework.ui.ComponentRegistry;
import com.huawei.quickcard.image.loader.GlideImageLoader;
import com.huawei.quickcard.jslite.QuickcardExpressionFactory;
import com.huawei.quickcard.jslite.expression.JsLiteEngine;
import com.huawei.quickcard.manager.ManagerDependence;
import com.huawei.quickcard.quickcard.QuickUtils;
import com.huawei.quickcard.views.image.ImageConfig;
import com.huawei.quickcard.views.image.extension.IImageLoader;
import com.huawei.quickcard.views.image.extension.IImageViewFactory;
import com.huawei.quickcard.views.image.view.FlexImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * External Platform interface
 */
public class QuickCardPlatform {
    /**
     * initialize engine
     *
     * @param context context
     * @return return true if engine initialize success
     */
    public static boolean initialize(@NonNull Context context) {
        // Same as passing a null config: only the default image factory and loader are applied.
        return initialize(context, null);
    }

    /**
     * Fills only image slots that are still null, so a factory or loader set earlier is kept. The
     * defaults are FlexImageView.FACTORY and GlideImageLoader.
     */
    private static void applyCustomQuickCardConfig() {
        if (ImageConfig.getImageFactory() == null) {
            ImageConfig.setImageFactory(FlexImageView.FACTORY);
        }
        if (ImageConfig.getImageLoader() == null) {
            ImageConfig.setImageLoader(new GlideImageLoader());
        }
    }

    /**
     * Initialize the config of QuickCard
     *
     * @param config QuickCardConfig, not null if used
     */
    public static void config(@NonNull QuickCardConfig config) {
        // Null entries are ignored, so a config can replace only the factory or only the loader.
        // Non-null values overwrite whatever is set, including the defaults.
        IImageViewFactory imageViewFactory = config.getImageViewFactory();
        if (imageViewFactory != null) {
            ImageConfig.setImageFactory(imageViewFactory);
        }
        IImageLoader imageLoader = config.getImageLoader();
        if (imageLoader != null) {
            ImageConfig.setImageLoader(imageLoader);
        }
    }

    /**
     * initialize engine
     *
     * @param context context
     * @param config  QuickCardConfig, not null if used
     * @return return true if engine initialize success
     */
    public static boolean initialize(@NonNull Context context, @Nullable QuickCardConfig config) {
        CardLogUtils.i("QuickCardPlatform", "quick card sdk version:13.0.1.300, host:" + context.getPackageName());
        // Defaults are applied before the config, so a custom factory or loader always wins over
        // the default one.
        applyCustomQuickCardConfig();
        if (config != null) {
            config(config);
        }
        // Extensions, the JS engine and the expression factory are set up before
        // QuickCardEngine.initialize. The value returned reflects only that last call.
        QuickCardEngine.setStandardExtension(true);
        ExtensionManager.INSTANCE.init(IJsFunction.class);
        JsLiteEngine.init();
        QuickCardEngine.registerExpressionFactory(new QuickcardExpressionFactory());

        boolean initialize = QuickCardEngine.initialize(context);
        CardLogUtils.i("QuickCardPlatform", "quick card initialize " + initialize);
        return initialize;
    }

    /**
     * query platform version
     *
     * @return the platform version
     */
    public static int getQuickCardPlatformVersion() {
        return QuickCardPlatformUtils.getEngineVer();
    }

    /**
     * query if engine is ready
     *
     * @return true if both the js engine and the card engine are initialized
     */
    public static boolean isInitialized() {
        return JsLiteEngine.isInitialized() && QuickCardEngine.isInitialized();
    }

    /**
     * register Action with name supported
     *
     * @param actionName actionName
     * @param action     action
     */
    public static void registerActions(String actionName, Class<? extends AbsQuickCardAction> action) {
        QuickCardEngine.registerActions(actionName, action);
    }

    /**
     * register one component
     *
     * @param component component
     * @param <T>       view type
     */
    public static <T extends View> void registerComponent(@NonNull Component<T> component) {
        ComponentRegistry.register(component);
    }

    /**
     * register native ability with name supported
     *
     * @param abilityName       abilityName
     * @param abilityClazz abilityClazz
     */
    public static void registerAbility(String abilityName, Class<? extends NativeAbility> abilityClazz) {
        // A null or empty name, or a name failing QuickUtils.checkAbilityFormat, is dropped
        // without any signal, so callers cannot tell whether the ability was registered.
        if (TextUtils.isEmpty(abilityName)) {
            return;
        }
        if (QuickUtils.checkAbilityFormat(abilityName)) {
            ExtensionManager.INSTANCE.putAbility(abilityName, abilityClazz);
        }
    }

    /**
     * query all component/action/ability names available
     *
     * @param type type
     * @return name list if type worked
     */
    @NonNull
    public static List<String> query(@NonNull ExtensionType type) {
        // An unhandled type yields a new empty list rather than null, keeping the @NonNull
        // contract.
        switch (type) {
            case ACTION:
                return QuickUtils.genMapList(QuickCardEngine.getActionsMap());
            case COMPONENT:
                return ComponentRegistry.querySupportedComponent();
            case ABILITY:
                return QuickUtils.genMapList(ExtensionManager.INSTANCE.getAbilityMap());
            default:
                return new ArrayList<>();
        }
    }

    /**
     * destroy the card engine and release the js engine
     *
     * @param context context
     */
    public static void destroy(@Nullable Context context) {
        // A null context is accepted here and passed straight to QuickCardEngine.destroy.
        QuickCardEngine.destroy(context);
        JsLiteEngine.release();
    }

    /**
     * add log listener
     *
     * @param listener ILogAdapter
     */
    public static void addEngineLogAdapter(@NonNull ILogAdapter listener) {
        // Log printing is switched on before the adapter is added. removeEngineLogAdapter only
        // removes the adapter and does not switch printing back off.
        ManagerDependence.setPrintLog();
        CardLogUtils.addEngineLogAdapter(listener);
    }

    /**
     * remove log listener
     *
     * @param listener ILogAdapter
     */
    public static void removeEngineLogAdapter(@NonNull ILogAdapter listener) {
        CardLogUtils.removeEngineLogAdapter(listener);
    }

    /**
     * add card debug log listener
     *
     * @param listener IIdeLogAdapter
     */
    public static void addCardLogAdapter(@Nullable IIdeLogAdapter listener) {
        CardLogUtils.addCardLogAdapter(listener);
    }

    /**
     * remove card debug log listener
     *
     * @param listener IIdeLogAdapter
     */
    public static void removeCardLogAdapter(@Nullable IIdeLogAdapter listener) {
        CardLogUtils.removeCardLogAdapter(listener);
    }
}
