/*
 * Drives the screen that changes the user's travel phone number through four network calls, each
 * reporting through its own LiveData that starts as null. getPortalLicenseUrl fills licenseUrl,
 * and handlerModifyPhone looks up the current phone and bind status. getVerificationCode sends a
 * verification code request for a number, and modifyTravelsMobile submits the new number with that
 * code. The verification and modify results are posted as the server's return-code strings for the
 * screen to compare.
 */
package com.huawei.petal.ride.travel.mine.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.MobilePhoneByAccessToken;
import com.huawei.maps.travel.init.request.ModifyTravelsMobileRequest;
import com.huawei.maps.travel.init.request.PortalConfigRequest;
import com.huawei.maps.travel.init.request.TravelRequest;
import com.huawei.maps.travel.init.request.VerificationCodeRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.TravelConfig;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;

/**
 * 保存新手机号界面ViewModel
 *
 */
public class SaveNewPhoneViewModel extends ViewModel {
    private static final String TAG = "SaveNewPhoneViewModel";
    private MutableLiveData<String> userPhone = new MutableLiveData<String>(null);
    private MutableLiveData<String> verificationCodeFlag = new MutableLiveData<>(null);
    private MutableLiveData<String> bindStatus = new MutableLiveData<String>(null);
    private MutableLiveData<String> modifyTravelsMobileFlag = new MutableLiveData<>(null);
    private MutableLiveData<String> licenseUrl = new MutableLiveData<>(null);

    /**
     * Fetches the portal config entry whose name and sub-type are both "businessLicense" and posts
     * its icon URL as the license URL.
     */
    public void getPortalLicenseUrl() {
        PortalConfigRequest request = new PortalConfigRequest();
        request.setName("businessLicense");
        request.setSubType("businessLicense");
        TravelManager.getInstance().getPortalConfig(
                request,
                new DefaultObserver<TravelBaseResp<TravelConfig>>() {
                    // Failure is ignored, so licenseUrl keeps its last value.
                    @Override
                    public void onFailure(
                            int responseCode,
                            @NonNull ResponseData responseData, String msg) {
                    }

                    @Override
                    public void onSuccess(TravelBaseResp<TravelConfig> response) {
                        // A null response, null data or an empty URL posts nothing.
                        if (response != null && response.getData() != null) {
                            String iconUrl = response.getData().getIconUrl();
                            if (!TextUtils.isEmpty(iconUrl)) {
                                licenseUrl.postValue(iconUrl);
                            }
                        }
                    }


                }
        );
    }

    public void getVerificationCode(String phoneNum) {
        VerificationCodeRequest request = new VerificationCodeRequest();
        request.setPhoneNum(phoneNum);
        request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        // Both outcomes post to verificationCodeFlag, so observers can tell success from failure
        // only by the code string.
        TravelManager.getInstance().getVerificationCode(request, new DefaultObserver<ResponseData>() {

            @Override
            public void onFailure(int responseCode, @NonNull ResponseData responseData, String msg) {
                LogM.logError(TAG, "getVerificationCode onFail");
                // When there is no response data, the literal "Fail" is posted instead of a return
                // code.
                if (responseData != null) {
                    verificationCodeFlag.postValue(responseData.getReturnCode());
                } else {
                    verificationCodeFlag.postValue("Fail");
                }
            }

            @Override
            public void onSuccess(ResponseData t) {
                // A null response posts nothing.
                if (t != null) {
                    verificationCodeFlag.postValue(t.getReturnCode());
                }

            }
        });
    }

    /**
     * Reads the phone number and bind status linked to the current access token.
     */
    public void handlerModifyPhone() {
        TravelRequest request = new TravelRequest();
        request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        TravelManager.getInstance().getMobilePhoneByAccessToken(request, new DefaultObserver<TravelBaseResp<MobilePhoneByAccessToken>>() {

            @Override
            public void onFailure(int responseCode, @NonNull ResponseData responseData, String msg) {
                LogM.logError(TAG, "handlerModifyPhone onFail::" + msg);
                // Posting null on failure returns both values to their starting state, and
                // observers are still notified.
                bindStatus.postValue(null);
                userPhone.postValue(null);
            }

            @Override
            public void onSuccess(TravelBaseResp<MobilePhoneByAccessToken> t) {
                LogM.logWarning(TAG, "handlerModifyPhone onSuccess");
                // With no data, neither value is posted and both keep their last values.
                if (t != null && t.getData() != null) {
                    String status = t.getData().getStatus();
                    userPhone.postValue(t.getData().getUserPhone());
                    bindStatus.postValue(status);
                }
            }
        });

    }

    /**
     * All three fields are set before the request is sent; the access token is read at call time.
     */
    public void modifyTravelsMobile(String phoneNum, String verificationCode) {
        ModifyTravelsMobileRequest request = new ModifyTravelsMobileRequest();
        request.setPhoneNum(phoneNum);
        request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        request.setVerificationCode(verificationCode);
        TravelManager.getInstance().modifyTravelsMobile(request, new DefaultObserver<ResponseData>() {

            @Override
            public void onFailure(int responseCode, @NonNull ResponseData responseData, String msg) {
                LogM.logError(TAG, "modifyTravelsMobile onFail");
                // A null responseData on failure posts nothing, so observers see no change.
                if (responseData != null) {
                    modifyTravelsMobileFlag.postValue(responseData.getReturnCode());
                }
            }

            @Override
            public void onSuccess(ResponseData t) {
                if (t != null) {
                    modifyTravelsMobileFlag.postValue(t.getReturnCode());
                }
            }
        });
    }

    public MutableLiveData<String> getBindStatus() {
        return bindStatus;
    }

    public MutableLiveData<String> getLicenseUrl() {
        return licenseUrl;
    }

    public MutableLiveData<String> getModifyTravelsMobileFlag() {
        return modifyTravelsMobileFlag;
    }

    public MutableLiveData<String> getUserPhone() {
        return userPhone;
    }

    public MutableLiveData<String> getVerificationCodeFlag() {
        return verificationCodeFlag;
    }
}
