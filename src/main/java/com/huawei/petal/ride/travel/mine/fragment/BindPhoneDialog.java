/*
 * Shows a dialog for confirming or changing a phone number and submits the change through
 * SaveNewPhoneViewModel. show inflates the layout, wires the PhoneAndCodeView callbacks and the
 * buttons, subscribes to the view model's result flag and opens the dialog. onSureClick submits,
 * onModifyResult reacts to the returned code, and dismissal drops the success listener and the
 * observer. canSave and needVerifyCode are shared between the view callbacks and the submit path.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.view.dialog.MapAlertDialog;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.BindPhoneDialogBinding;
import com.huawei.petal.ride.travel.mine.layout.PhoneAndCodeView;
import com.huawei.petal.ride.travel.mine.viewmodel.SaveNewPhoneViewModel;
import com.huawei.petal.ride.travel.report.TravelBIReportUtil;
import com.huawei.petal.ride.ui.PetalMapsActivity;

import java.util.LinkedHashMap;

public class BindPhoneDialog {
    public BindPhoneDialogBinding binding;

    public SaveNewPhoneViewModel viewModel;

    public BindPhoneSuccessInterface successListener;

    public MapAlertDialog alertDialog;

    /**
     * Mirrors the view's last onCanSaveChanged report; while false, confirm taps are ignored.
     */
    public boolean canSave = false;

    /**
     * Whether a verification code goes with the submit; it turns false only after the view reports
     * an error message equal to the passed-in phone.
     */
    public boolean needVerifyCode = true;

    private Observer<String> modifyResultObserver;

    public void show(Context context, final String phone) {
        if (context == null) {
            return;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.bind_phone_dialog, null, false);
        if (binding == null) {
            return;
        }
        // Any other context returns right after inflating, leaving viewModel null and showing no
        // dialog.
        if (context instanceof PetalMapsActivity) {
            final PetalMapsActivity activity = (PetalMapsActivity) context;
            final PhoneAndCodeView phoneView = binding.phoneAndCodeView;
            viewModel = activity.getViewModel(SaveNewPhoneViewModel.class);
            phoneView.setCanSaveInterface(new PhoneAndCodeView.CanSaveInterface() {
                @Override
                public void onCanSaveChanged(boolean canSave) {
                    BindPhoneDialog.this.canSave = canSave;
                    binding.confirmButton.setBackgroundResource(canSave ? R.drawable.bind_dialog_sure
                            : R.drawable.bind_dialog_sure_disabled);
                }

                @Override
                public void onErrorMessage(String errorMessage) {
                    if (!TextUtils.isEmpty(phone)) {
                        // When the message equals the pre-filled phone, e.g. both "123", the code
                        // row is hidden and onSureClick later submits an empty code. Any other
                        // message brings the code row back. With no pre-filled phone nothing
                        // changes.
                        if (phone.equals(errorMessage)) {
                            needVerifyCode = false;
                            phoneView.setHideCodeHideLayout(true);
                        } else {
                            needVerifyCode = true;
                            phoneView.setHideCodeHideLayout(false);
                        }
                    }
                }

                @Override
                public void onPhoneFocusLost() {
                    binding.setLoading(true);
                }
            });
            binding.setHint(phone);
            // Loading is set exactly when phone is empty, and the code row is hidden exactly when
            // phone is present.
            binding.setLoading(TextUtils.isEmpty(phone));
            phoneView.setHideCodeHideLayout(!TextUtils.isEmpty(phone));
            phoneView.setUserPhone(phone);
            binding.confirmButton.setOnClickListener(v -> onSureClick(activity, phoneView, v));

            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same button closes the dialog once isAgreed is set; otherwise it moves
                    // focus to the phone field, switches loading on and reports the click.
                    if (binding.isAgreed()) {
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    } else {
                        phoneView.requestPhoneFocus();
                        binding.setLoading(true);
                        reportButtonClick("修改");
                    }
                }
            });

            observeModifyResult(activity);

            MapAlertDialog.Builder builder = new MapAlertDialog.Builder(context);
            // 设置外部是否可以取消
            builder.setCancelableOnTouchOutside(true);
            // Dismissal by outside touch, by the cancel button or after success goes through
            // onDialogDismiss for cleanup.
            builder.setOnDismissListener(dialog -> onDialogDismiss(dialog));
            alertDialog = builder.setView(binding.getRoot()).showDialog();
            TravelBIReportUtil.reportEvent("hilive_phone_number_page_popup");
        }
    }

    private void onSureClick(PetalMapsActivity activity, PhoneAndCodeView phoneView, View v) {
        if (viewModel == null || !canSave) {
            return;
        }
        if (needVerifyCode) {
            // toggleSoftInput toggles, so it hides the keyboard if the keyboard is already open.
            showKeyboard(activity);
        }
        String userPhone = phoneView.getUserPhone();
        String verfyCode = needVerifyCode ? phoneView.getVerfyCode() : "";
        viewModel.modifyTravelsMobile(userPhone, verfyCode);
        reportButtonClick("确认");
    }

    private void onDialogDismiss(DialogInterface dialog) {
        if (alertDialog != null) {
            // Clearing the listener keeps a later result from reaching the caller of a closed
            // dialog, and removing the observer keeps it from outliving the dialog.
            setSuccessListener(null);
        }
        if (viewModel != null && modifyResultObserver != null) {
            viewModel.getModifyTravelsMobileFlag().removeObserver(modifyResultObserver);
            modifyResultObserver = null;
        }
    }

    private void onModifyResult(String result) {
        // Null and empty values are ignored, which covers the resets to null made in
        // observeModifyResult and after success.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // 进行错误码追加判断
        if ("000000".equals(result)) {
            // Resets the flag so the success code is not delivered again to a later observer. The
            // listener is notified before the dismiss below because onDialogDismiss clears it.
            viewModel.getModifyTravelsMobileFlag().postValue(null);
            if (successListener != null) {
                successListener.onSuccess();
            }
            if (needVerifyCode) {
                showToast(CommonUtil.getString2(R.string.travel_modifying_success));
            }
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } else if ("110169".equals(result)) {
            binding.phoneAndCodeView.setIsErrorCode(true);
        } else {
            showToast(CommonUtil.getString2(R.string.travel_modifying_fail));
        }
    }

    public final void reportButtonClick(String buttonType) {
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("button_type", buttonType);
        TravelBIReportUtil.reportEventWithParams("hilive_phone_number_confirm", hashMap);
    }

    /**
     * Removes any observer left from an earlier show and clears the flag first, because LiveData
     * hands its current value to a new observer at once. The observer follows the activity
     * lifecycle and needs viewModel to be set.
     */
    public final void observeModifyResult(PetalMapsActivity activity) {
        if (modifyResultObserver != null) {
            viewModel.getModifyTravelsMobileFlag().removeObserver(modifyResultObserver);
        }
        viewModel.getModifyTravelsMobileFlag().setValue(null);
        modifyResultObserver = result -> {
            onModifyResult(result);
        };
        viewModel.getModifyTravelsMobileFlag().observe(activity, modifyResultObserver);
    }

    /**
     * 弹出键盘
     */
    public void showKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setSuccessListener(BindPhoneSuccessInterface bindPhoneSuccessInterface) {
        this.successListener = bindPhoneSuccessInterface;
    }

    public final void showToast(String res) {
        ToastUtil.show(res, 2500);
    }

    public interface BindPhoneSuccessInterface {
        void onSuccess();
    }
}
