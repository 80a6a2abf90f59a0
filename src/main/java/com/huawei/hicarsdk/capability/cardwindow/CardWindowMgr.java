/*
 * Manages the HiCar card window: it queries the window's size and position, reports whether the
 * app's activity is shown, and asks for full-screen display. All three requests use the
 * CARD_WINDOW capability and are told apart by the cardWindowMethod string in the parameter
 * Bundle. The query goes through query and the two commands go through control. Query answers are
 * parsed by parseWindowInfo, which the static parseWindowInfoFrom also exposes for a given manager
 * instance.
 */
package com.huawei.hicarsdk.capability.cardwindow;

import com.huawei.hicarsdk.event.CommonEventCallback;
import com.huawei.hicarsdk.capability.response.Response;
import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;
import com.huawei.hicarsdk.util.LogUtils;

/**
 * Card Window Manager
 *
 */
public class CardWindowMgr extends CapabilityService {

    /**
     * parse card window information with the given manager
     */
    public static CardWindowInfo parseWindowInfoFrom(CardWindowMgr manager, Bundle bundle) {
        // Static entry point that delegates to the given manager's instance parser; a null manager
        // throws NullPointerException.
        return manager.parseWindowInfo(bundle);
    }

    public final CardWindowInfo parseWindowInfo(Bundle bundle) {
        // A missing error code defaults to -1 and counts as failure; for example errorCode 3 logs
        // a warning and returns a CardWindowInfo whose size and position are zero and whose flags
        // are false.
        int errCode = BundleUtils.getInt(bundle,
                "errorCode", -1);
        if (errCode != 0) {
            LogUtils.logWarn("CardWindowMgr ", "query card window info failed! errorCode = " + errCode);
            return new CardWindowInfo(errCode,
                    BundleUtils.getString(bundle,
                            "errorDes", ""));
        }
        // Geometry keys default to -1, unlike the zeros used on error, so a successful answer
        // lacking a key shows up as -1.
        int width = BundleUtils.getInt(bundle,
                "windowWidthPixels", -1);
        int height = BundleUtils.getInt(bundle,
                "windowHeightPixels", -1);
        int positionX = BundleUtils.getInt(bundle,
                "window_position_x", -1);
        int positionY = BundleUtils.getInt(bundle,
                "window_position_y", -1);
        boolean supportOperating = BundleUtils.getBoolean(bundle,
                "window_support_operating", false);
        boolean isInCardWindow = BundleUtils.getBoolean(bundle,
                "isInCardWindow", false);
        CardWindowInfo cardWindowInfo = new CardWindowInfo(width, height, positionX, positionY, isInCardWindow);
        // The five-argument constructor takes no operating flag, so it is set separately after
        // construction.
        cardWindowInfo.setSupportOperating(supportOperating);

        return cardWindowInfo;
    }

    /**
     * Query the card window's size and position.
     *
     * @param context context
     * @param callback receives the window info
     */
    public void queryCardWindowInfo(Context context, RequestCallBack<CardWindowInfo> callback) {
        query(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                Bundle bundle = new Bundle();
                bundle.putString("cardWindowMethod", "queryCardWindowInfo");
                return bundle;
            }
        }, new AbstractEventCallback<CardWindowInfo>(callback) {
            @Override
            public CardWindowInfo parseResult(Bundle bundle) {
                // Uses the enclosing manager's parseWindowInfo, so a query result and the static
                // parser give the same result for the same Bundle.
                return parseWindowInfo(bundle);
            }
        }, CapabilityEnum.CARD_WINDOW);
    }

    /**
     * Tell HiCar whether the app's activity is shown.
     *
     * @param context context
     * @param activityShow true when shown
     * @param callback receives HiCar's answer
     */
    public void notifyActivityStatus(Context context, final boolean activityShow, RequestCallBack<Response> callback) {
        CommonEventCallback eventCallback = new CommonEventCallback() {
        };
        // The anonymous CommonEventCallback gets the caller's callback by field assignment before
        // control is called.
        eventCallback.callback = callback;
        control(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                Bundle bundle = new Bundle();
                bundle.putString("cardWindowMethod", "notifyActivityStatus");
                // activityShow is captured by the anonymous params, and getData copies it into a
                // new Bundle each time it is called.
                bundle.putBoolean("isActivityShow", activityShow);
                return bundle;
            }
        }, eventCallback, CapabilityEnum.CARD_WINDOW);
    }

    /**
     * Ask HiCar to show the card window full screen.
     *
     * @param context context
     * @param callback receives HiCar's answer
     */
    public void changeToFullScreen(Context context, RequestCallBack<Response> callback) {
        CommonEventCallback eventCallback = new CommonEventCallback() {
        };
        eventCallback.callback = callback;
        control(context, new AbstractParams() {
            @Override
            public Bundle getData() {
                Bundle bundle = new Bundle();
                bundle.putString("cardWindowMethod", "changeToFullScreen");
                return bundle;
            }
        }, eventCallback, CapabilityEnum.CARD_WINDOW);
    }
}
