/*
 * Sends a request to delete a payment pact for a given channel and routes the reply to static
 * hooks. Callers store a SecretFreePaymentFragment and a DeletePactActionCallBack through the
 * static setters, then call deletePactAction on the shared instance. The single static observer
 * reads those hooks when the response arrives, closes the stored fragment on a reply and reports
 * success or failure to the callback.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.DeletePactActionRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.petal.ride.travel.iappay.callback.DeletePactActionCallBack;

public class TravelMineUtil {
    private static final String TAG = "TravelMineUtil";
    private static TravelMineUtil instance = null;
    private static SecretFreePaymentFragment fragment;
    private static DeletePactActionCallBack callback;

    public TravelMineUtil() {

    }

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls build only one.
     * Because the constructor is public, other instances can exist, and all of them share the same
     * static state.
     */
    public static synchronized TravelMineUtil getInstance() {
        if (null == instance) {
            instance = new TravelMineUtil();
        }
        return instance;
    }

    /**
     * The request carries the current account's access token, read at call time.
     */
    public void deletePactAction(String pactChannel) {
        DeletePactActionRequest request = new DeletePactActionRequest();
        request.setPactChannel(pactChannel);
        request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        TravelManager.getInstance().deletePactAction(request, observer);
    }

    /**
     * Shared by every request, so a response reaches whatever fragment and callback are stored at
     * the moment it arrives.
     */
    private static final DefaultObserver<TravelBaseResp> observer = new DefaultObserver<TravelBaseResp>() {
        @Override
        public void onSuccess(TravelBaseResp result) {
            LogM.logWarning(TAG,"deletePactAction success:");
            // Any server reply hides and leaves the stored fragment before the result is checked.
            if (getFragment() != null) {
                getFragment().getView().setVisibility(View.GONE);
                MapNavController.navigateUp(getFragment());
            }
            if (result != null) {
                // Only a description of SUCCESS counts as success; any other description sends the
                // return code to the callback. A null result reaches neither.
                if (result.getReturnDesc().equals("SUCCESS")) {
                    if (getCallback() != null) {
                        getCallback().onSuccess();
                    }
                } else if (getCallback() != null) {
                    getCallback().onFailure(result.getReturnCode());
                }
            }
        }

        // A transport failure is logged and reported to the callback; the fragment stays open.
        @Override
        public void onFailure(int errCode, @NonNull ResponseData data, String errMessage) {
            LogM.logWarning(TAG, "deletePactAction fail code : " + errCode);
            if (getCallback() != null) {
                getCallback().onFailure(data.getReturnCode());
            }
        }
    };

    public static SecretFreePaymentFragment getFragment() {
        return fragment;
    }

    public static DeletePactActionCallBack getCallback() {
        return callback;
    }

    public static void setCallback(DeletePactActionCallBack callback) {
        TravelMineUtil.callback = callback;
    }

    public static void setFragment(SecretFreePaymentFragment fragment) {
        TravelMineUtil.fragment = fragment;
    }
}
