/*
 * Drives a withdrawal screen hosted by RebateWithdrawActivity. It takes the withdrawable amount
 * from its arguments and shows it next to the daily maximum and the single minimum from the
 * activity's view model. Each edit of the amount field is checked against those limits: the text
 * watcher records the outcome in inputStatus and the amount in the view model, and the submit
 * button acts on that status. Two LiveData events from the view model open confirmation dialogs.
 * One starts an external activity whose result is handled in onActivityResult, and the other
 * withdraws the typed amount in cents.
 */
package com.huawei.lives.ui.rebate.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentRebateWithdrawBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.ui.rebate.activity.RebateWithdrawActivity;
import com.huawei.lives.ui.rebate.activity.RebateWithdrawViewModel;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.widget.databinding.ViewModelParameterizedProvider;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * RebateWithdrawFragment
 */
public class RebateWithdrawFragment extends BaseFragmentEx {
    private static final String TAG = "RebateWithdrawFragment";

    /**
     * Argument key for the withdrawable amount. Although named as a string key, it holds a double
     * that newInstance writes and onCreate reads.
     */
    private static final String KEY_WITHDRAW_STR = "key_withdraw_str";

    /**
     * Values of inputStatus: below the minimum (also the starting state), accepted, and above the
     * cap.
     */
    private static final int STATUS_INVALID = -1;

    private static final int STATUS_VALID = 0;

    private static final int STATUS_OVERSTEP = 1;

    /**
     * Written only by the amount field's text watcher and read by the submit button. It starts
     * invalid, so pressing submit before typing anything shows the below-minimum toast.
     */
    public int inputStatus = STATUS_INVALID;

    /**
     * Handled as cents: it is cast to int for centsToYuan and divided by 100.0 wherever it is
     * compared with yuan values. It stays 0 when no arguments were set.
     */
    public double withdrawValue;

    /**
     * Set in onCreateView; the methods and click handlers below check it for null before use.
     */
    public FragmentRebateWithdrawBinding binding;

    public interface InputMoneyStatus {
    }

    /**
     * newInstance
     *
     * @param value withdraw value
     * @return RebateWithdrawFragment
     */
    public static RebateWithdrawFragment newInstance(final double value) {
        RebateWithdrawFragment fragment = new RebateWithdrawFragment();
        // Keeping the amount in the arguments bundle lets it survive fragment recreation, since
        // onCreate reads it back from there.
        Bundle args = new Bundle();
        args.putDouble(KEY_WITHDRAW_STR, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // withdrawValue must be set here, before onCreateView, because obtainViewModel passes it
        // to the view-model provider.
        if (args != null) {
            withdrawValue = args.getDouble(KEY_WITHDRAW_STR);
        }
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        Logger.info(TAG, "onCreateView");
        binding = DataBindingExUtils.inflateBinding(
                this, inflater, R.layout.fragment_rebate_withdraw, container, false);
        // When inflateBinding gives null, the fragment has no view.
        if (binding == null) {
            return null;
        }
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Without the host's view model there is nothing to bind, so no view is returned and
        // initView and initData never run.
        if (obtainViewModel() == null) {
            Logger.debug(TAG, " rebateWithdrawViewModel is null");
            return null;
        }

        // initView installs the listeners and captures the limits before initData fills in the
        // labels; both read the same activity-scoped view model.
        initView();
        initData();

        // Each emission of these two view-model events opens the matching dialog; the emitted
        // value itself is ignored.
        obtainViewModel()
                .getJumpHwPay()
                .observe(
                        this,
                        aVoid -> {
                            Logger.info(TAG, "JumpHwPay");
                            showJumpHwPayDialog();
                        });
        obtainViewModel()
                .getOpenHwPay()
                .observe(
                        this,
                        aVoid -> {
                            Logger.info(TAG, "OpenHwPay");
                            showOpenHwPayDialog();
                        });

        return binding.getRoot();
    }

    /**
     * Resolves the view model from the host activity, so this fragment and RebateWithdrawActivity
     * share one instance, with withdrawValue supplied as its Double parameter. Returns null, with
     * a warning, when the cast yields no RebateWithdrawActivity.
     */
    public final RebateWithdrawViewModel obtainViewModel() {
        RebateWithdrawActivity rebateWithdrawActivity = ClassCastUtils.cast(getActivity(),
                RebateWithdrawActivity.class);
        if (rebateWithdrawActivity == null) {
            Logger.warn(TAG, "activity is null");
            return null;
        } else {
            return ViewModelParameterizedProvider.of(rebateWithdrawActivity)
                    .types(Double.class)
                    .with(withdrawValue)
                    .get(RebateWithdrawViewModel.class);
        }
    }

    /**
     * Fills the static text: the balance converted from cents, plus two formatted hints carrying
     * the daily maximum and the single minimum, each converted from cents by centsToYuan. The
     * error tip starts hidden until the watcher shows it.
     */
    public final void initData() {
        Logger.info(TAG, "initData");
        if (binding == null) {
            return;
        }
        RebateWithdrawViewModel rebateWithdrawViewModel = obtainViewModel();
        if (rebateWithdrawViewModel == null) {
            return;
        }
        binding.withdrawSymbol.setText(CurrencyUtils.getCurrencySymbol(""));
        binding.withdrawPrice.setText(CurrencyUtils.centsToYuan((int) withdrawValue));

        String label2Text = ResUtils.getFormattedString(R.string.withdraw_label2, 1,
                CurrencyUtils.centsToYuan(obtainViewModel().getMaximumPerDayValue()));
        binding.label2.setText(label2Text);

        String label3Text =
                ResUtils.getFormattedString(R.string.withdraw_label3, 2, CurrencyUtils.centsToYuan(obtainViewModel()
                        .getMinimumSingleValue()));
        binding.label3.setText(label3Text);

        binding.errorTip.setVisibility(View.GONE);
    }

    /**
     * Rounds to the nearest cent, so floating-point error in the product is not lost; 12.5 gives
     * 1250.
     */
    public final int toCents(double value) {
        return (int) Math.round(value * 10.0 * 10.0);
    }

    public final void showJumpHwPayDialog() {
        // The dialog cannot be cancelled or dismissed by an outside tap, so it closes through its
        // buttons. It is shown on the current top activity.
        SimpleDialog simpleDialog = new SimpleDialog();
        simpleDialog
                .setTitle(ResUtils.getString(R.string.withdraw_dialog_title))
                .setMessage(ResUtils.getString(R.string.withdraw_dialog_msg))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegative(ResUtils.getString(R.string.withdraw_dialog_cancel))
                .setPositive(ResUtils.getString(R.string.withdraw_dialog_ok))
                .setPositiveTextColor(ResUtils.getColor(R.color.lives_textColorPrimaryActivated))
                .setNegativeTextColor(ResUtils.getColor(R.color.lives_textColorPrimaryActivated));
        simpleDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "onNegativeClick click");
                return super.handleKeyBack();
            }
        });
        // The positive button starts the external account activity for a result, and the outcome
        // returns through onActivityResult under the same request code. A missing target activity
        // or an illegal fragment state is only logged, and the action still returns normally.
        simpleDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info(TAG, "jump to HwPay");
                try {
                    Intent intent = JumpUtils.createPetalPayIntent(getContext());
                    startActivityForResult(intent,
                            RebateWithdrawViewModel.getHW_PAY_CREATE_ACCOUNT_REQ_CODE());
                } catch (ActivityNotFoundException e) {
                    Logger.debug(TAG, "encode catch ActivityNotFoundException:" + e.getMessage());
                    Logger.error(TAG, "encode catch ActivityNotFoundException.");
                } catch (IllegalStateException e) {
                    Logger.debug(TAG, "encode catch IllegalStateException:" + e.getMessage());
                    Logger.error(TAG, "encode catch IllegalStateException.");
                }
                return super.handleKeyBack();
            }
        });
        simpleDialog.show(
                ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class));
    }

    public final void showOpenHwPayDialog() {
        // Same non-cancelable layout as the first dialog, with its own message and button texts.
        SimpleDialog simpleDialog = new SimpleDialog();
        simpleDialog
                .setTitle(ResUtils.getString(R.string.withdraw_dialog_title))
                .setMessage(ResUtils.getString(R.string.withdraw_dialog_msg1))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegative(ResUtils.getString(R.string.withdraw1_dialog_cancel))
                .setPositive(ResUtils.getString(R.string.withdraw1_dialog_ok))
                .setPositiveTextColor(ResUtils.getColor(R.color.lives_textColorPrimaryActivated))
                .setNegativeTextColor(ResUtils.getColor(R.color.lives_textColorPrimaryActivated));
        simpleDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                return super.handleKeyBack();
            }
        });
        simpleDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                // Reads the current field text rather than the value stored by the watcher, parses
                // it with the view model, and rounds it to cents before requesting the withdrawal;
                // for example "12.5" gives 1250.
                double value = obtainViewModel().translateStringToDouble(getInputText());
                Logger.debug(TAG, "jump to getWithdraw: " + value);
                obtainViewModel().getWithdraw(toCents(value));
                return super.handleKeyBack();
            }
        });
        simpleDialog.show(ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class));
    }

    public final void initView() {
        if (binding == null) {
            Logger.debug(TAG, " mBinding is null");
            return;
        }
        if (obtainViewModel() == null) {
            Logger.debug(TAG, " rebateWithdrawViewModel is null");
            return;
        }

        // Limits are kept in yuan. The daily maximum in cents is divided by 100, so 50000 gives
        // 500.0, and it is replaced by the balance in yuan when compareVal(max, balance) holds.
        // limit and minValue are captured once here, so later changes to the view model's limits
        // do not reach the watcher or the submit toast.
        double max = obtainViewModel().getMaximumPerDayValue() / 100.0;
        double reallyMax = max;
        if (obtainViewModel().compareVal(max, withdrawValue / 100.0)) {
            reallyMax = withdrawValue / 100.0;
        }
        final double limit = reallyMax;
        final double minValue = obtainViewModel().getMinimumSingleValue() / 100.0;

        binding.withdrawEdit.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                        // DO NOTHING
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Parses the trimmed text on every change. The cap test runs before the
                        // minimum test, so a value failing both is reported as over the cap. Only
                        // an accepted value is stored as the original money value, so that value
                        // keeps the last accepted amount while the field shows an invalid one.
                        double v = obtainViewModel().translateStringToDouble(s.toString().trim());
                        Logger.debug(TAG, "v: " + v + " min: " + minValue);
                        if (obtainViewModel().compareVal(v, limit)) {
                            inputStatus = STATUS_OVERSTEP;
                            binding.errorTip.setText(ResUtils.getString(R.string.withdraw_max_above));
                            binding.errorTip.setVisibility(View.VISIBLE);
                        } else if (obtainViewModel().compareVal(minValue, v)) {
                            binding.errorTip.setText(
                                    ResUtils.getFormattedString(R.string.withdraw_below, obtainViewModel()
                                            .getMinimumSingleValue() / 100.0));
                            binding.errorTip.setVisibility(View.VISIBLE);
                            inputStatus = STATUS_INVALID;
                        } else {
                            inputStatus = STATUS_VALID;
                            obtainViewModel().setOriginalMoneyValue(v);
                            binding.errorTip.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // DO NOTHING
                    }
                });

        // Restricts the amount to at most two digits after the decimal point by checking the text
        // each keystroke would produce.
        binding.withdrawEdit.setFilters(
                new InputFilter[] {
                        new InputFilter() {
                            @Override
                            public CharSequence filter(
                                    CharSequence source,
                                    int start,
                                    int end,
                                    Spanned dest,
                                    int dstart,
                                    int dend) {
                                Logger.info(TAG, "source: " + source);
                                // Returning null accepts the change unchanged, and returning ""
                                // drops the typed text. The checks look at the text as it would
                                // be after the change.
                                if (dest == null || dest.length() == 0) {
                                    return null;
                                }

                                // Rebuilds the prospective text by splicing the typed range into
                                // the current text in place of the replaced range.
                                SpannableString ss = new SpannableString(dest);
                                String strs = new StringBuilder(ss)
                                        .replace(dstart, dend, source.subSequence(start, end).toString()).toString();
                                if (StringUtils.isEmpty(strs)) {
                                    Logger.info(TAG, "InputFilter: strs is empty");
                                    return null;
                                }
                                if (!strs.contains(".")) {
                                    Logger.info(TAG, "InputFilter: strs not contain '.'");
                                    return null;
                                }
                                // Edits ending at or before the point only touch the integer part
                                // and are accepted. For example, with 12.3 in the field, typing 4
                                // at the end gives 12.34, which is accepted. Typing 5 next gives
                                // 12.345, whose part after the split has three digits, so that
                                // keystroke is dropped.
                                if (dend <= strs.indexOf(".")) {
                                    Logger.info(TAG, "InputFilter: input index is before of '.'");
                                    return null;
                                }

                                String[] split = strs.split("\\.");
                                if (split.length > 1 && split[1].length() > 2) {
                                    Logger.info(TAG, "More than two decimal places, invalide input");
                                    return "";
                                }
                                return null;
                            }
                        }
                });

        // Fills the field with the full balance converted from cents; the text watcher then
        // validates it like typed input.
        binding.withdrawAllButton.setOnClickListener(
                new FastActionOnClick() {
                    @Override
                    public void onResponseClick(View v) {
                        Logger.info(TAG, "click withdraw btn");
                        if (binding == null) {
                            Logger.debug(TAG, "mBinding is null");
                            return;
                        }
                        binding.withdrawEdit.setText(
                                CurrencyUtils.centsToYuan((int) withdrawValue));
                    }
                });
        binding.rebatingButton.setOnClickListener(
                new FastActionOnClick() {
                    @Override
                    public void onResponseClick(View v) {
                        // Only an accepted amount proceeds to toWithDraw and a click report. The
                        // other statuses repeat their error as a toast, with the minimum formatted
                        // from the captured minValue.
                        if (inputStatus == STATUS_VALID) {
                            obtainViewModel().toWithDraw();
                            LinkedHashMap<String, String> map = new LinkedHashMap<>();
                            map.put("pageName", "1");
                            ReportEventUtil.reportEventData("WithdrawalButtonClick",
                                    BaseActivity.getTopActivity().getClass().getName(), null, map);
                        } else if (inputStatus == STATUS_INVALID) {
                            ToastUtils.showShortToast(ResUtils.getFormattedString(R.string.withdraw_below, minValue));
                        } else if (inputStatus == STATUS_OVERSTEP) {
                            ToastUtils.showShortToast(ResUtils.getString(R.string.withdraw_max_above));
                        }
                    }
                });

        // Sets the host's title through the shared view model's title data.
        obtainViewModel().getTitleData().setValue(ResUtils.getString(R.string.withdrawed));
    }

    /**
     * Returns the trimmed field text, or an empty string when the binding or its text is null.
     */
    public final String getInputText() {
        if (binding == null) {
            return "";
        }
        Editable editable = binding.withdrawEdit.getText();
        String withdrawal = null;
        String temp = "";
        if (editable != null) {
            withdrawal = editable.toString().trim();
        }

        if (withdrawal != null) {
            temp = withdrawal;
        }

        return temp;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 @Nullable @org.jetbrains.annotations.Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult");
        Logger.info(TAG, "Create account resultCode: " + resultCode);
        // Ignores results for other requests; the expected code is the one the account dialog used
        // to start the activity.
        if (requestCode != RebateWithdrawViewModel.getHW_PAY_CREATE_ACCOUNT_REQ_CODE()) {
            Logger.info(TAG, "onActivityResult requestCode != REQ_CODE");
            return;
        }

        // Result code 1 retries the withdrawal with the amount the text watcher last accepted.
        // Codes -1 and -2 and any other code each show their own toast.
        switch (resultCode) {
            case 1:
                // Rounded to the nearest cent, so 120.5 gives 12050.
                int cents = toCents(obtainViewModel().getOriginalMoneyValue());
                obtainViewModel().getWithdraw(cents);
                break;
            case -1:
                ToastUtils.showShortToast(ResUtils.getString(R.string.creat_account_cancel));
                break;
            case -2:
                ToastUtils.showShortToast(ResUtils.getString(R.string.creat_account_no_support));
                break;
            default:
                ToastUtils.showShortToast(ResUtils.getString(R.string.creat_account_fail));
                break;
        }
    }
}
