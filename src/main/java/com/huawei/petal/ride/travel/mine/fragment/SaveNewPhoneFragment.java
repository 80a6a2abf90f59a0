/*
 * Screen for changing the user's phone number: the user types a new number and a verification
 * code, asks for the code, then submits both. Text watchers and the focus listener rerun
 * isPhoneValid and isCodeValid, which also set the error tip and the send-code button state
 * through showTip, and recolour the submit button. Asking for a code starts a 60-second RxJava
 * countdown that drives the send-code label. The view model's two LiveData results come back to
 * handleVerificationCodeResult and handleModifyResult. The edit-field references are set in
 * initData, so the validity checks must not run before it.
 */
package com.huawei.petal.ride.travel.mine.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.DeepLinkBaseFragment;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapCustomEditText;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentSaveNewPhoneBinding;
import com.huawei.petal.ride.travel.mine.viewmodel.SaveNewPhoneViewModel;
import com.huawei.petal.ride.travel.util.TravelNavUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class SaveNewPhoneFragment extends DeepLinkBaseFragment<FragmentSaveNewPhoneBinding> {

    /**
     * Set in initData; isPhoneValid and isCodeValid read these two fields without a null check.
     */
    public MapCustomEditText phoneEdit;

    public MapCustomEditText codeEdit;

    public SaveNewPhoneViewModel viewModel;

    public Disposable countdownDisposable;

    /**
     * Number captured when a code is requested; the success toast for that request formats this
     * value, so it shows the field as it was at click time.
     */
    public String phone;

    /**
     * Current number read once from the view model in initView; it is not observed, so later
     * changes to that LiveData are missed. checkPhoneNumber rejects a new number equal to it.
     */
    public String userPhone;

    @Override
    public void onUiModeChanged(boolean isDark) {
        super.onUiModeChanged(isDark);

        if (binding == null) {
            return;
        }
        // Passes a colour resource picked by the dark-mode flag into the binding on every mode
        // change.
        binding.setCountdownSeconds(isDark ? CommonUtil.getColor(R.color.map_about_text_color_dark)
                : CommonUtil.getColor(R.color.map_about_text_color));

    }

    @Override
    public void initView() {
        super.initView();

        viewModel = getActivityViewModel(SaveNewPhoneViewModel.class);
        userPhone = viewModel.getUserPhone().getValue();

        observeViewModel();
    }

    @Override
    public void initData() {
        super.initData();

        if (binding == null) {
            return;
        }
        // The phoneEditable binding flag is taken from the dark-mode state at load time, not from
        // the input.
        binding.setPhoneEditable(UIModeUtil.isDarkMode());

        phoneEdit = binding.phoneEdit;
        codeEdit = binding.codeEdit;
        binding.headerBinding.setText(getString(R.string.travel_bind_new_phone));
        setupInputs();
        setupClickListeners();
    }

    public final void updateSubmitButtonBackground() {
        if (binding == null) {
            return;
        }
        // Each call reruns both checks, so it also refreshes the error tip and the send-code
        // button through showTip.
        if (isPhoneValid() && isCodeValid()) {
            binding.nextText.setBackgroundResource(R.drawable.travel_save_pressed_btn);
        } else {
            binding.nextText.setBackgroundResource(R.drawable.travel_save_unpressed_btn);
        }
    }

    public final void startCountdown(long seconds) {
        // A running countdown is disposed first, so that sending again does not leave two timers
        // writing to the label.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        // intervalRange emits 0 to seconds-1 one second apart with no initial delay, and the map
        // turns that into the seconds left: for 60 the label shows 60, 59, … 1, then onComplete
        // sets the resend text.
        Observable.intervalRange(0L, seconds, 0L, 1L, TimeUnit.SECONDS)
            .map(i -> seconds - i)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so that startCountdown and onDestroy can cancel this run.
                    countdownDisposable = d;
                }

                @Override
                public void onNext(Long remainingTime) {
                    updateSendCodeState(false, getResources().getString(R.string.travel_modify_again_get_code,
                            String.valueOf(remainingTime)));
                }

                @Override
                public void onError(Throwable e) {
                    // A null text leaves the label on its last countdown value while the button is
                    // re-enabled.
                    updateSendCodeState(true, null);
                }

                @Override
                public void onComplete() {
                    updateSendCodeState(true, getResources().getString(R.string.travel_modify_again_get));
                }
            });
    }

    public final void observeViewModel() {
        // The code result is tied to the view lifecycle, while the modify result uses the fragment
        // itself as lifecycle owner.
        viewModel.getVerificationCodeFlag().observe(getViewLifecycleOwner(), this::handleVerificationCodeResult);
        viewModel.getModifyTravelsMobileFlag().observe(this, this::handleModifyResult);
    }

    private void handleVerificationCodeResult(String resultMsg) {
        // Null or empty values are ignored; onDestroy posts null to clear both results, and this
        // guard also skips that reset.
        if (TextUtils.isEmpty(resultMsg)) {
            return;
        }
        if ("000000".equals(resultMsg)) {
            showToast(getString(R.string.travel_modify_phone, phone));
        } else if ("110171".equals(resultMsg)) {
            showToast(getString(R.string.travel_send_frequent));
        } else {
            showToast(getString(R.string.travel_send_fail));
        }
    }

    private void handleModifyResult(String resultMsg) {
        if (TextUtils.isEmpty(resultMsg)) {
            return;
        }
        if ("000000".equals(resultMsg)) {
            // On this result the stack is first popped back to travelFragment and only then is the
            // success screen opened.
            TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false);
            MapNavController.navigateTo(this, R.id.saveNewPhoneSuccessFragment);
        } else if ("110169".equals(resultMsg)) {
            // For this result no toast is shown; only the save-enabled flag is set on the binding.
            if (binding != null) {
                binding.setSaveEnabled(true);
            }
        } else {
            showToast(getString(R.string.travel_modifying_fail));
        }
    }

    public final void setupInputs() {
        Optional.ofNullable(binding).ifPresent(binding -> {
            binding.phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit recomputes the newPhone flag and the submit background from the
                    // current text.
                    binding.setNewPhone(isPhoneValid());
                    updateSubmitButtonBackground();
                }
            });
            binding.phoneEdit.setOnFocusChangeListener(
                    (v, hasFocus) -> binding.setVerified(!hasFocus && !isPhoneValid()));
            binding.codeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateSubmitButtonBackground();
                }
            });
        });
    }

    public final boolean isCodeValid() {
        // Reads codeEdit; the text is valid only when it is exactly six characters long, whatever
        // the characters are.
        String countryCode = codeEdit.getText().toString();
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        return countryCode.length() == 6;
    }

    public final boolean isPhoneValid() {
        String phoneNum = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        int length = phoneNum.length();

        // Only numbers starting with 1 can pass, because the other branch always returns false
        // after setting a tip. An 11-character number starting with 1 that differs from userPhone
        // returns true and clears the tip. The same number equal to userPhone returns false with
        // the try-again tip.
        if (phoneNum.startsWith("1")) {
            return checkPhoneNumber(phoneNum, length);
        } else {
            return checkPhoneLength(length);
        }
    }

    public final boolean checkPhoneLength(int length) {
        // An 11-character number gets the invalid-number tip and any other length gets the input
        // prompt; both disable the send-code button.
        if (11 == length) {
            showTip(false, getString(R.string.travel_invalidation_phone));
        } else {
            showTip(false, getString(R.string.travel_input_phone));
        }

        return false;
    }

    public final boolean checkPhoneNumber(String phoneNum, int length) {
        if (11 == length) {
            if (phoneNum.equals(userPhone)) {
                showTip(false, getString(R.string.travel_phone_try_again));
                return false;
            } else {
                // An empty message clears the tip, and true enables the send-code button.
                showTip(true, "");
                return true;
            }
        } else {
            showTip(false, getString(R.string.travel_input_phone));
        }
        return false;
    }

    public final void showToast(String msg) {
        ToastUtil.show(msg, 3500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (viewModel != null) {
            // Posting null clears the held result, so an observer registered later does not get
            // this screen's old response again; both handlers skip null.
            viewModel.getVerificationCodeFlag().postValue(null);
            viewModel.getVerificationCodeFlag().removeObservers(this);

            viewModel.getModifyTravelsMobileFlag().postValue(null);
            viewModel.getModifyTravelsMobileFlag().removeObservers(this);
        }

        // Stops the countdown so its callbacks no longer read resources or the binding after
        // destruction.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    public final void setupClickListeners() {
        Optional.ofNullable(binding).ifPresent(binding -> {
            binding.headerBinding.closeButton.setOnClickListener(this::onBackClick);
            binding.sendCodeText.setOnClickListener(v -> onSendCodeClick(binding, v));
            binding.nextText.setOnClickListener(v -> onSubmitClick(binding, v));
        });
    }

    private void onBackClick(View v) {
        MapNavController.navigateUp(this);
    }

    private void onSendCodeClick(FragmentSaveNewPhoneBinding binding, View v) {
        if (DoubleClickUtil.isIdDoubleClick(v.getId())) {
            return;
        }

        // Only emptiness is checked here; showTip keeps the send button disabled until
        // isPhoneValid passes.
        phone = binding.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // The countdown starts before the request, so the button stays locked even if the request
        // then fails.
        startCountdown(60L);
        viewModel.getVerificationCode(phone);
    }

    private void onSubmitClick(FragmentSaveNewPhoneBinding binding, View v) {
        // Clicks on this id that come within 1500 of the previous one are dropped, while the send
        // button uses the plain double-click check.
        if (DoubleClickUtil.isIdClickWithin(v.getId(), 1500L)) {
            return;
        }

        if (isPhoneValid() && isCodeValid()) {
            String phone = binding.phoneEdit.getText().toString();
            String verificationCode = binding.codeEdit.getText().toString();
            viewModel.modifyTravelsMobile(phone, verificationCode);
        }
    }

    public final void showTip(boolean valid, String errorMessage) {
        if (binding != null) {
            binding.sendCodeText.setEnabled(valid);
            if (TextUtils.isEmpty(errorMessage)) {
                binding.setErrorMessage("");
            } else {
                binding.setErrorMessage(errorMessage);
            }
        }
    }

    public final void updateSendCodeState(boolean isEnabled, String countdownText) {
        Optional.ofNullable(binding)
            .ifPresent(binding -> {
                binding.sendCodeText.setEnabled(isEnabled);
                // The newPhone flag follows the button state: false during a countdown even for a
                // valid number, and true once it completes or fails.
                binding.setNewPhone(isEnabled);
                if (!TextUtils.isEmpty(countdownText)) {
                    binding.sendCodeText.setText(countdownText);
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_save_new_phone;
    }
}
