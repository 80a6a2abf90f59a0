/*
 * Loads, saves and deletes the user's emergency contact through network calls and reports results
 * through two LiveData values. getEmergencyContact posts the fetched contact. Saving or deleting
 * runs the request through an inner observer that, on success, calls getEmergencyContact again so
 * the shown contact reflects the change. isCloseDialog starts true, and this class only ever posts
 * true to it, once each flow ends by success or failure; failures also show a toast.
 */
package com.huawei.petal.ride.travel.mine.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.SaveEmergencyContactRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.maps.travelbusiness.util.EmergencyContactUtil;
import com.huawei.petal.ride.R;

import org.jetbrains.annotations.NotNull;

/**
 * 变更紧急联系人界面ViewModel
 *
 */
public class EmergencyContactViewModel extends ViewModel {
    private static final String TAG = "EmergencyContactModel";
    /**
     * Holds the last fetched contact; a null fetch result leaves the previous value in place.
     */
    private final MutableLiveData<EmergencyContact> emergencyContactLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isCloseDialog = new MutableLiveData<>(true);
    /**
     * Return codes that SaveEmergencyContactObserver compares against
     * TravelBaseResp.getReturnCode.
     */
    private static final String SUCCESS = "000000";
    private static final String SAME_CODE = "054010";

    public void getEmergencyContact() {
        // postValue lets the callbacks deliver results from whatever thread they run on. The
        // access token is read at call time.
        EmergencyContactUtil.fetchEmergencyContact(AccountFactory.getAccountApi().getAccessToken(), new EmergencyContactUtil.EmergencyContactCallBack() {
            @Override
            public void onSuccess(EmergencyContact emergencyContact) {
                // Posted before the null check, so the dialog closes even when no contact comes
                // back.
                isCloseDialog.postValue(true);
                if (emergencyContact != null) {
                    emergencyContactLiveData.postValue(emergencyContact);
                }
            }

            @Override
            public void onFailure(int returnCode) {
                isCloseDialog.postValue(true);
                LogM.logError(TAG, "getEmergencyContact: fail" + returnCode);
            }
        });
    }


    public void delEmergencyContact() {
        TravelManager.getInstance().delEmergencyContact(AccountFactory.getAccountApi().getAccessToken(), new DelEmergencyContactObserver());
    }


    /**
     * The access token is attached to the request after it is built from the name and phone.
     */
    public void saveEmergencyContact(String name, String phone) {
        SaveEmergencyContactRequest saveEmergencyContactRequest =
                new SaveEmergencyContactRequest(name, phone);
        saveEmergencyContactRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        TravelManager.getInstance().saveEmergencyContact(saveEmergencyContactRequest, new SaveEmergencyContactObserver());

    }

    /**
     * Declared as an inner class, so it posts to this view model's LiveData; the private
     * constructor limits creation to this class.
     */
    public class SaveEmergencyContactObserver extends DefaultObserver<TravelBaseResp<EmergencyContact>> {

        private SaveEmergencyContactObserver() {
        }

        @Override
        public void onSuccess(TravelBaseResp<EmergencyContact> t) {
            LogM.logWarning(TAG, "EmergencyContact: save success");

            // The same-phone code closes the dialog and shows a toast. On success, a refetch runs,
            // and its callback closes the dialog. Any other code closes the dialog and shows a toast.
            if (t.getReturnCode().equals(SAME_CODE)) {
                isCloseDialog.postValue(true);
                ToastUtil.showShort(CommonUtil.getString2(R.string.travel_emergency_same_phone));
            } else if (t.getReturnCode().equals(SUCCESS)) {
                getEmergencyContact();
            } else {
                LogM.logError(TAG, "EmergencyContact: save fail" + t.getReturnCode());
                isCloseDialog.postValue(true);
                ToastUtil.showShort(CommonUtil.getString2(R.string.connect_failed));
            }

        }

        /**
         * The toast shows the no-network text when the device is offline and the generic failure
         * text otherwise.
         */
        @Override
        public void onFailure(int responseCode, @NonNull @NotNull ResponseData responseData, String msg) {
            LogM.logError(TAG, "EmergencyContact: save fail");
            isCloseDialog.postValue(true);
            if (!SystemUtil.isNetworkConnected()) {
                ToastUtil.showShort(CommonUtil.getString2(R.string.no_network));
            } else {
                ToastUtil.showShort(CommonUtil.getString2(R.string.connect_failed));
            }


        }
    }

    /**
     * Has the same structure as SaveEmergencyContactObserver, but onSuccess ignores the response
     * body and does not check its return code.
     */
    public class DelEmergencyContactObserver extends DefaultObserver<TravelBaseResp<EmergencyContact>> {

        private DelEmergencyContactObserver() {
        }

        @Override
        public void onFailure(int responseCode, @NonNull @NotNull ResponseData responseData, String msg) {
            isCloseDialog.postValue(true);
            LogM.logError(TAG, "EmergencyContact: del fail");
            if (!SystemUtil.isNetworkConnected()) {
                ToastUtil.showShort(CommonUtil.getString2(R.string.no_network));
            } else {
                ToastUtil.showShort(CommonUtil.getString2(R.string.connect_failed));
            }

        }

        @Override
        public void onSuccess(TravelBaseResp<EmergencyContact> t) {
            LogM.logWarning(TAG, "EmergencyContact: del success");
            // The dialog stays open here; the refetch callback closes it.
            ToastUtil.showShort(R.string.travel_toast_contact_delete);
            getEmergencyContact();
        }
    }

    /**
     * Returns the mutable instance itself, so callers can both observe it and set it.
     */
    public MutableLiveData<EmergencyContact> getEmergencyContactLiveData() {
        return emergencyContactLiveData;
    }

    public MutableLiveData<Boolean> getIsCloseDialog() {
        return isCloseDialog;
    }
}
