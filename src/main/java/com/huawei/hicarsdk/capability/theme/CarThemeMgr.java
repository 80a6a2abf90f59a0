package com.huawei.hicarsdk.capability.theme;

import com.huawei.hicarsdk.capability.response.CarEventListener;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * Car ui and theme facade.
 *
 */
public class CarThemeMgr extends CapabilityService {
    /**
     * Theme queries carry no parameters, so one shared params object is reused. It hands out a new
     * empty bundle each time.
     */
    public AbstractParams emptyParams = new AbstractParams() {
        @Override
        public Bundle getData() {
            return new Bundle();
        }
    };

    public static CarThemeMgr instance;

    /**
     * Get singleton instance of ui manager
     *
     * @return instance of ui manager
     */
    public static synchronized CarThemeMgr getInstance() {
        if (instance == null) {
            instance = new CarThemeMgr();
        }

        return instance;
    }

    /**
     * Query vehicle intelligent theme configuration.
     *
     * @param context  context
     * @param callback callback to receive the theme
     */
    public void queryTheme(Context context, RequestCallBack<ThemeResponse> callback) {
        // A null context or callback makes the query a logged no-op, and the callback is never
        // invoked.
        if (context == null || callback == null) {
            LogUtils.logWarn("CarThemeMgr ", "query theme failed!");
            return;
        }

        // Parsing goes through this manager so queries and ThemeListener produce identical
        // responses.
        AbstractEventCallback eventCallback = new AbstractEventCallback<ThemeResponse>(callback) {
            @Override
            public ThemeResponse parseResult(Bundle result) {
                return CarThemeMgr.this.parseResponse(result);
            }
        };
        query(context, emptyParams, eventCallback, CapabilityEnum.CAR_THEME);
    }

    public final ThemeResponse parseResponse(Bundle result) {
        // A missing errorCode reads as -1 and counts as a failure. Only an explicit 0 leads on to
        // themeConfig.
        int errorCode = BundleUtils.getInt(result, "errorCode", -1);
        if (errorCode != 0) {
            String errorDes = BundleUtils.getString(result, "errorDes", "");
            return new ThemeResponse(errorCode, errorDes);
        }

        // themeConfig defaults to -1 when absent and is then mapped by ThemeConfig.getEnum.
        int t = BundleUtils.getInt(result, "themeConfig", -1);
        return new ThemeResponse(ThemeConfig.getEnum(t));
    }

    /**
     * Parse a theme response with the given manager.
     *
     * @param manager theme manager
     * @param result  result bundle
     * @return theme response
     */
    public static ThemeResponse toThemeResponse(CarThemeMgr manager, Bundle result) {
        // Static entry point so ThemeListener can share the parsing. The manager must be non-null.
        return manager.parseResponse(result);
    }

    /**
     * Listen to theme changes of the car screen.
     *
     * @param context  context
     * @param listener receives each theme change
     */
    public void listenTheme(Context context, CarEventListener<ThemeResponse> listener) {
        ThemeListener themeListener = new ThemeListener();
        themeListener.manager = this;
        themeListener.eventListener = listener;
        listen(context, emptyParams, themeListener, CapabilityEnum.CAR_THEME);
    }
}
