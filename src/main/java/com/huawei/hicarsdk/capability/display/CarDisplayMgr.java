package com.huawei.hicarsdk.capability.display;

import com.huawei.hicarsdk.event.CommonEventCallback;
import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;
import com.huawei.hicarsdk.util.CommonUtils;

/**
 * 车机APP与车机通信管理类，可以支持车机相关信息查询，同时支持Activity在第三屏显示
 */
public class CarDisplayMgr extends CapabilityService {
    public CarDisplayMgr() {
    }

    /**
     * Parse the display info with the given manager; it delegates to the instance parser.
     */
    public static CarDisplayInfo convertDisplayInfo(CarDisplayMgr carDisplayMgr,
                                                    Context context,
                                                    Bundle bundle) {
        return carDisplayMgr.parseDisplayInfo(context, bundle);
    }

    public static Bundle createBundle(CarDisplayMgr carDisplayMgr, String action, Intent intent) {
        return carDisplayMgr.buildDisplayParams(action, intent);
    }

    public final CarDisplayInfo parseDisplayInfo(Context context, Bundle bundle) {
        // A missing errorCode reads as -1, so it is treated as a failure.
        int errorCode = BundleUtils.getInt(bundle, "errorCode", -1);
        if (errorCode != 0) {
            return new CarDisplayInfo(errorCode, BundleUtils.getString(bundle, "errorDes", ""));
        } else {
            // Missing sizes become -1. ScreenSize is non-null here, so they stay -1 rather than 0.
            int width = BundleUtils.getInt(bundle, "widthPixels", -1);
            int height = BundleUtils.getInt(bundle, "heightPixels", -1);

            // dpi is read first because both fallbacks below depend on it.
            int dpi = BundleUtils.getInt(bundle, "dpi", -1);
            int dockPosition = BundleUtils.getInt(bundle, "dockPosition", -1);
            // If the key is absent, 128 is passed through CommonUtils.scaleForDensity with the
            // reported dpi.
            int dockSizePixels = BundleUtils.getInt(bundle,
                    "dockSizePixels",
                    CommonUtils.scaleForDensity(128, dpi));
            // If the key is absent, the height comes from the context and dpi.
            int statusBarHeightPixels = BundleUtils.getInt(bundle,
                "statusBarHeightPixelx", CommonUtils.getStatusBarHeightPx(context, dpi));

            return new CarDisplayInfo(new CarDisplayInfo.ScreenSize(width, height),
                    dpi,
                    CarDisplayInfo.DockPosition.getEnum(dockPosition),
                    dockSizePixels,
                    statusBarHeightPixels);
        }
    }

    /**
     * 此方法是用于组装车机屏幕相关bundle
     *
     * @param action 动作指令
     * @param intent intent
     * @return 组装后数据
     */
    public final Bundle buildDisplayParams(String action, Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("displayMethod", action);
        // With a null intent the key is left out entirely rather than stored as null.
        if (intent != null) {
            bundle.putParcelable("activityIntent", intent);
        }
        return bundle;
    }

    /**
     * Query the car screen's size, density and dock.
     *
     * @param context context
     * @param callback receives the display info
     */
    public void queryDisplayInfo(final Context context, RequestCallBack<CarDisplayInfo> callback) {
        query(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return new Bundle();
            }
        }, new AbstractEventCallback<CarDisplayInfo>(callback) {
            @Override
            public CarDisplayInfo parseResult(Bundle bundle) {
                return parseDisplayInfo(context, bundle);
            }
        }, CapabilityEnum.CAR_DISPLAY);
    }

    /**
     * Show the app full screen on the car.
     *
     * @param context context
     * @param callback receives HiCar's answer
     */
    public void requestFullScreen(Context context, RequestCallBack<Response> callback) {
        CommonEventCallback eventCallback = new CommonEventCallback() {
        };
        eventCallback.callback = callback;
        control(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                // Requests full screen. No intent is passed, so activityIntent is omitted.
                return buildDisplayParams("fullScreen", null);
            }
        }, eventCallback, CapabilityEnum.CAR_DISPLAY);
    }

    /**
     * Leave full screen on the car.
     *
     * @param context context
     * @param callback receives HiCar's answer
     */
    public void exitFullScreen(Context context, RequestCallBack<Response> callback) {
        CommonEventCallback eventCallback = new CommonEventCallback() {
        };
        eventCallback.callback = callback;
        control(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                // Requests exit from full screen. No intent is passed, so activityIntent is omitted.
                return buildDisplayParams("exitFull", null);
            }
        }, eventCallback, CapabilityEnum.CAR_DISPLAY);
    }

    /**
     * Start a permission activity on the phone.
     *
     * @param context context
     * @param intent the activity to start
     * @param callback receives HiCar's answer
     */
    public void startPermissionActivity(Context context, Intent intent, RequestCallBack<Response> callback) {
        CommonEventCallback eventCallback = new CommonEventCallback() {
        };
        eventCallback.callback = callback;
        control(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return buildDisplayParams("startPermissionActivity", intent);
            }
        }, eventCallback, CapabilityEnum.CAR_DISPLAY);
    }

    /**
     * Start an activity on the car screen.
     *
     * @param context context
     * @param intent the activity to start
     * @param callback receives HiCar's answer
     */
    public void startActivityOnCar(Context context, Intent intent, RequestCallBack<Response> callback) {
        CommonEventCallback eventCallback = new CommonEventCallback() {
        };
        eventCallback.callback = callback;
        control(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                return buildDisplayParams("startActivityOnCar", intent);
            }
        }, eventCallback, CapabilityEnum.CAR_DISPLAY);
    }
}
