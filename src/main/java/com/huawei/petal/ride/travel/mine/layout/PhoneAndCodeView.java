/*
 * Phone-number and verification-code form that validates the number, requests a code through
 * SaveNewPhoneViewModel, runs a 60-second resend countdown and tells a CanSaveInterface listener
 * whether saving is possible. Views, view model and listeners are wired only when the context is a
 * PetalMapsActivity. The phone watcher re-runs validation, which also enables or disables the send
 * button and sets the error text, then reports the can-save state. While the view is attached it
 * observes the view model's verification result and shows a toast for it. Detaching clears that
 * result, removes the observer and stops any running countdown.
 */
package com.huawei.petal.ride.travel.mine.layout;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapCustomEditText;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.GetPhoneCodeLayoutBinding;
import com.huawei.petal.ride.travel.mine.viewmodel.SaveNewPhoneViewModel;
import com.huawei.petal.ride.ui.PetalMapsActivity;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * phone and code view.
 */
public class PhoneAndCodeView extends LinearLayout {
    public MapCustomEditText phoneEdit;
    public MapCustomEditText verifyCodeEdit;
    public HwTextView getCodeButton;
    /**
     * The number captured when a code is requested, shown in the success toast.
     */
    public String requestPhone;
    public GetPhoneCodeLayoutBinding binding;
    public CanSaveInterface canSaveListener;
    /**
     * Non-null and not disposed only while a countdown runs; updatePhoneError keeps the send
     * button disabled during that time.
     */
    public Disposable countdownDisposable;
    public SaveNewPhoneViewModel viewModel;
    /**
     * The number set through setUserPhone; while the field still holds it, isCodeValid accepts an
     * empty code.
     */
    public String originalPhone;
    /**
     * Created once and reused so that onDetachedFromWindow can remove the same instance it added.
     */
    private androidx.lifecycle.Observer<String> verifyObserver;

    /**
     * CanSaveInterface.
     */
    public interface CanSaveInterface {
        /**
         * onCanSaveChanged.
         */
        void onCanSaveChanged(boolean canSave);

        /**
         * onPhoneFocusLost.
         */
        void onPhoneFocusLost();

        /**
         * onErrorMessage.
         */
        void onErrorMessage(String msg);
    }

    public PhoneAndCodeView(Context context) {
        super(context);
        initBinding(context);
    }

    public PhoneAndCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public PhoneAndCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    public final void showToast(String toast) {
        ToastUtil.show(toast, 3500);
    }

    public final void initBinding(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.get_phone_code_layout, this, true);
        if (null == binding) {
            return;
        }
        binding.setAgreementChecked(UIModeUtil.isDarkMode());
        // With any other context, phoneEdit, verifyCodeEdit, getCodeButton and viewModel stay null
        // and no click or text listeners are attached.
        if (context instanceof PetalMapsActivity) {
            PetalMapsActivity activity = (PetalMapsActivity) context;
            viewModel = activity.getViewModel(SaveNewPhoneViewModel.class);
            // phoneEdit is the codeInput view and verifyCodeEdit is the phoneInput view; the
            // watchers in addTextWatchers rely on this pairing.
            phoneEdit = binding.codeInput;
            verifyCodeEdit = binding.phoneInput;
            getCodeButton = binding.sendCodeText;
            bindGetCodeClick();
            addTextWatchers();
        }
    }

    public final void observeVerificationCode(PetalMapsActivity activity) {
        if (verifyObserver == null) {
            // The lambda captures the activity from the first call, which is then used for all
            // later results.
            verifyObserver = failStatus -> handleVerifyResult(activity, failStatus);
        }
        viewModel.getVerificationCodeFlag().observe(activity, verifyObserver);
    }

    private void handleVerifyResult(PetalMapsActivity activity, String errorCode) {
        // Null or empty values are ignored, including the null posted on detach.
        if (TextUtils.isEmpty(errorCode)) {
            return;
        }
        // Only these two codes get dedicated messages; any other non-empty code shows the generic
        // failure toast.
        if ("000000".equals(errorCode)) {
            showToast(activity.getString(R.string.travel_modify_phone, requestPhone));
        } else if ("110171".equals(errorCode)) {
            showToast(CommonUtil.getString2(R.string.travel_send_frequent));
        } else {
            showToast(CommonUtil.getString2(R.string.travel_send_fail));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Observing is tied to attachment, so results arrive only while the view is on screen.
        if (viewModel != null && getContext() instanceof PetalMapsActivity) {
            observeVerificationCode((PetalMapsActivity) getContext());
        }
    }

    /**
     * onDetachedFromWindow--.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogM.logWarning("PhoneAndCodeView", "onDetachedFromWindow");
        if (viewModel != null) {
            // Resets the stored result so that re-observing after a reattach does not replay an
            // old toast; postValue delivers it later on the main thread.
            viewModel.getVerificationCodeFlag().postValue(null);
            if (verifyObserver != null) {
                viewModel.getVerificationCodeFlag().removeObserver(verifyObserver);
            }
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            // Stops the countdown so its callbacks no longer touch this view's widgets.
            countdownDisposable.dispose();
        }
    }

    public final void addTextWatchers() {
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation also updates the send button and error text as a side effect, before
                // the can-save state is recomputed.
                binding.setHighlighted(isPhoneValid());
                notifyCanSave();
                // The raw field text itself is forwarded as the message.
                notifyErrorMessage(s.toString());
            }
        });
        binding.codeInput.setOnFocusChangeListener(this::onPhoneFocusChange);

        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the code field hides the hint that setIsErrorCode may have shown.
                binding.setHintVisible(false);
                notifyCanSave();
            }
        });
    }

    public final void notifyCanSave() {
        if (canSaveListener != null) {
            // Saving needs a valid phone and either an unchanged original number or a
            // six-character code.
            if (isPhoneValid() && isCodeValid()) {
                canSaveListener.onCanSaveChanged(true);
            } else {
                canSaveListener.onCanSaveChanged(false);
            }
        }
    }

    private void onPhoneFocusChange(View view, boolean hasFocus) {
        // The listener method runs when the phone field gains focus, not when it loses it.
        if (hasFocus && canSaveListener != null) {
            canSaveListener.onPhoneFocusLost();
        }
        // The codeSent flag is set only when focus leaves with an invalid number.
        binding.setCodeSent(!hasFocus && !isPhoneValid());
    }

    public final void bindGetCodeClick() {
        binding.sendCodeText.setOnClickListener(this::onGetCodeClick);
    }

    private void onGetCodeClick(View v) {
        // Repeated taps on the same button id are dropped.
        if (DoubleClickUtil.isIdDoubleClick(v.getId())) {
            return;
        }
        if (!isPhoneValid()) {
            return;
        }

        this.requestPhone = phoneEdit.getText().toString();
        // The countdown starts before the request, so the button is disabled at once whatever the
        // request's outcome.
        startCountdown(60);
        viewModel.getVerificationCode(requestPhone);
    }

    /**
     * Only an 11-character entry starting with "1" is valid; for example, 11 characters starting
     * with "2" get the invalid-phone message, and a 3-character entry starting with "1" gets the
     * input prompt.
     */
    public final boolean isPhoneValid() {
        String edit = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(edit)) {
            return false;
        }

        int length = edit.length();
        if (edit.startsWith("1")) {
            return validatePhone(edit, length);
        }

        return checkPhoneLength(length);
    }

    /**
     * Reached only for entries not starting with "1", so it returns false for every length and
     * just picks the message.
     */
    public final boolean checkPhoneLength(int length) {
        if (11 == length) {
            updatePhoneError(false, CommonUtil.getString2(R.string.travel_invalidation_phone));
        } else {
            updatePhoneError(false, CommonUtil.getString2(R.string.travel_input_phone));
        }
        return false;
    }

    public final boolean validatePhone(String edit, int length) {
        if (11 == length) {
            updatePhoneError(true, "");
            return true;
        } else {
            updatePhoneError(false, CommonUtil.getString2(R.string.travel_input_phone));
            return false;
        }
    }

    /**
     * set error code.
     */
    public void setIsErrorCode(boolean isError) {
        binding.setHintVisible(isError);
    }

    public final void updatePhoneError(boolean enableSend, String errorMsg) {
        // The button is enabled only for a sendable number while no countdown is active.
        getCodeButton.setEnabled(enableSend && (countdownDisposable == null || countdownDisposable.isDisposed()));
        binding.setCodeSent(!enableSend);
        if (TextUtils.isEmpty(errorMsg)) {
            binding.setCountdownText("");
        } else {
            binding.setCountdownText(errorMsg);
        }
    }

    /**
     * get verfycode.
     */
    public String getVerfyCode() {
        Editable text = verifyCodeEdit.getText();
        // Returns an empty string when the field has no text.
        return text != null ? text.toString() : "";
    }

    /**
     * get user phone.
     */
    public String getUserPhone() {
        return phoneEdit.getText().toString();
    }

    /**
     * setCanSaveInterface.
     */
    public void setCanSaveInterface(CanSaveInterface canSaveListener) {
        this.canSaveListener = canSaveListener;
    }

    /**
     * setHideCodeHideLayout.
     */
    public void setHideCodeHideLayout(boolean visible) {
        binding.setDetailVisible(visible);
    }

    /**
     * setUserPhone.
     */
    public void setUserPhone(String phone) {
        // An empty or null phone is ignored and leaves originalPhone unchanged.
        if (!TextUtils.isEmpty(phone)) {
            // setText runs the phone watcher before originalPhone is updated, so the explicit true
            // below is what leaves the listener in the can-save state.
            phoneEdit.setText(phone);
            originalPhone = phone;
            if (canSaveListener != null) {
                canSaveListener.onCanSaveChanged(true);
            }
        }
    }

    /**
     * requestPhoneFocus.
     */
    public void requestPhoneFocus() {
        phoneEdit.requestFocus();
        if (!TextUtils.isEmpty(phoneEdit.getText())) {
            // Places the caret after the last character.
            phoneEdit.setSelection(phoneEdit.getText().length());
        }
    }

    public final void startCountdown(long delaySeconds) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }


        // Emits 0 to delaySeconds - 1, the first at once and then one per second, and the map
        // turns them into a countdown; for 60 the labels go 60, 59, and so on down to 1, and the
        // stream completes right after 1.
        Observable.intervalRange(0, delaySeconds, 0, 1, TimeUnit.SECONDS)
                .map(count -> delaySeconds - count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the disposable here lets updatePhoneError and
                        // onDetachedFromWindow see the running countdown.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                        getCodeButton.setEnabled(false);
                        binding.setHighlighted(false);
                        getCodeButton.setText(getResources().getString(R.string.travel_modify_again_get_code,
                                String.valueOf(aLong)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the reference lets updatePhoneError enable the button again.
                        countdownDisposable = null;
                        binding.setHighlighted(true);
                        getCodeButton.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        countdownDisposable = null;
                        getCodeButton.setEnabled(true);
                        binding.setHighlighted(true);
                        getCodeButton.setText(getResources().getString(R.string.travel_modify_again_get));
                    }
                });
    }

    public final boolean isCodeValid() {
        String code = verifyCodeEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        // An unchanged, non-empty original number needs no code at all.
        if (!TextUtils.isEmpty(phone) && phone.equals(originalPhone)) {
            return true;
        }
        // Otherwise the code must be exactly six characters; the content is not checked.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            return false;
        }
        return true;
    }

    public final void notifyErrorMessage(String errorMsg) {
        if (canSaveListener != null) {
            canSaveListener.onErrorMessage(errorMsg);
        }
    }
}
