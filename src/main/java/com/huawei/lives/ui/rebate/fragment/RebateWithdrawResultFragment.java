/*
 * Shows the outcome of a rebate cash withdrawal inside the withdraw activity. createWithResult
 * stores a result JSON string in the fragment arguments. onCreate parses that string into a
 * Result, and onCreateView inflates the binding, attaches the view model taken from the host
 * RebateWithdrawActivity, then calls initView. initView switches on the status code to one display
 * method, which makes the views visible, sets the image and texts, wires the buttons and pushes a
 * page title into the view model's title data. The button listeners lead back through the back
 * stack, to the withdraw records, to the balance check, or to the cached FAQ help page.
 */
package com.huawei.lives.ui.rebate.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.live.core.cache.FaqCache;
import com.huawei.live.core.cache.FaqCacheData;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.FragmentRebateWithdrawResultBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.ui.logic.HiLivesFragmentManager;
import com.huawei.lives.ui.rebate.activity.RebateActivity;
import com.huawei.lives.ui.rebate.activity.RebateWithdrawActivity;
import com.huawei.lives.ui.rebate.activity.RebateWithdrawViewModel;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.widget.databinding.ViewModelParameterizedProvider;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Rebate withdraw result fragment
 *
 */
public class RebateWithdrawResultFragment extends BaseFragmentEx {
    /**
     * Used as the log tag and also passed as the single String parameter when the view model is
     * obtained in getViewModel, so renaming it changes that argument too.
     */
    private static final String TAG = "RebateWithdrawResultFragment";

    /**
     * createWithResult writes under this key and onCreate reads under it, so both sides must keep
     * using the same constant.
     */
    private static final String WITHDRAW_RESULT_ARG = "key_withdraw_result";

    /**
     * Null until onCreateView inflates it; initView guards against null, but the display methods
     * dereference it directly and so may only run after inflation.
     */
    public FragmentRebateWithdrawResultBinding binding;

    /**
     * Stays null when there are no arguments or parsing throws; initView then only logs and leaves
     * the inflated layout untouched.
     */
    public Result result;

    /**
     * createWithResult
     *
     * @param result result
     *
     * @return instance
     */
    public static RebateWithdrawResultFragment createWithResult(String result) {
        // The string is stored as given and is expected to be Result JSON; it is not parsed until
        // onCreate.
        Logger.info(TAG, "newInstance");
        RebateWithdrawResultFragment resultFragment = new RebateWithdrawResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WITHDRAW_RESULT_ARG, result);
        resultFragment.setArguments(bundle);
        return resultFragment;
    }

    /**
     * When inflation yields no binding, a null view is returned and initView never runs.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = DataBindingExUtils.inflateBinding(this, inflater, R.layout.fragment_rebate_withdraw_result, container, false);
        if (binding == null) {
            return null;
        }

        // A lifecycle owner lets LiveData-backed expressions in the layout observe and refresh
        // with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());

        // Must follow the binding assignment, because initView returns early while the binding is
        // null.
        initView();
        return binding.getRoot();
    }

    /**
     * Fragment lifecycle calls onCreate before onCreateView, so result is already parsed when
     * initView reads it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Logger.info(TAG, "bundle is not null");
            String resultJson = bundle.getString(WITHDRAW_RESULT_ARG);
            // Any parse failure is swallowed and logged, which leaves result null instead of
            // crashing the screen.
            try {
                result = JSONUtils.parseObject(resultJson, Result.class);
            } catch (Exception exception) {
                Logger.info(TAG, "result is exception");
            }
        } else {
            Logger.info(TAG, "bundle is null");
        }
    }

    /**
     * Returns null when the host activity is not a RebateWithdrawActivity; otherwise the view
     * model is obtained from that activity, so the limits, money value and title data it holds are
     * the activity's.
     */
    public final RebateWithdrawViewModel getViewModel() {
        RebateWithdrawActivity rebateWithdrawActivity =
            ClassCastUtils.cast(getActivity(), RebateWithdrawActivity.class);
        if (rebateWithdrawActivity == null) {
            Logger.warn(TAG, "activity is null");
            return null;
        }
        return ViewModelParameterizedProvider.of(rebateWithdrawActivity)
            .types(String.class)
            .with(TAG)
            .get(RebateWithdrawViewModel.class);
    }

    /**
     * Serves statuses -2, -3 and -4, where only the subtitle differs; any other value leaves the
     * subtitle as laid out. Unlike the other failure pages, it changes neither the visibility nor
     * the text of titleText, only its click listener.
     */
    public final void displayWithDrawExceededDay(int status) {
        Logger.info(TAG, "displayWithDrawExceededDay");

        binding.resultImage.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);

        ViewUtils.setImageDrawable(binding.resultImage, ResUtils.getDrawable(R.drawable.ic_public_close_filled));
        ViewUtils.setText(binding.messageText, ResUtils.getString(R.string.withdraw_fail));

        // daily limit exceeded
        if (-2 == status) {
            // The daily maximum is read from the view model and passed to centsToYuan, so it is
            // taken to be in cents.
            ViewUtils.setText(binding.subtitleText, ResUtils.getFormattedString(R.string.withdraw_exceeded_day,
                CurrencyUtils.centsToYuan(getViewModel().getMaximumPerDayValue())));
        }

        // weekly limit exceeded
        if (-3 == status) {
            ViewUtils.setText(binding.subtitleText, ResUtils.getString(R.string.withdraw_exceeded_week));
        }

        // total limit exceeded
        if (-4 == status) {
            // The overall maximum is likewise converted from cents before it fills the format
            // string.
            ViewUtils.setText(binding.subtitleText, ResUtils.getFormattedString(R.string.withdraw_exceeded_all,
                CurrencyUtils.centsToYuan(getViewModel().getMaximumValue())));
        }

        binding.titleText.setOnClickListener(createHelpServiceListener());

        ViewUtils.setText(binding.actionButton, ResUtils.getString(R.string.withdraw_again));
        binding.actionButton.setOnClickListener(new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.info(TAG, "onClick rebatingBtn");
                // Pops one back-stack entry, and only when the stack holds more than one, so the
                // user returns to the earlier step to try again.
                popExtraFragments(RebateWithdrawResultFragment.this);
            }
        });
        // Sets the title LiveData in the view model, which is shared with the host activity.
        getViewModel().getTitleData().setValue(ResUtils.getString(R.string.withdraw_fail));
    }

    /**
     * Shown for status -5; the help link in titleText leads to the cached FAQ page.
     */
    public final void displayUnsafeAccount() {
        Logger.info(TAG, "displayUnsafeAccount");

        binding.resultImage.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);

        ViewUtils.setImageDrawable(binding.resultImage, ResUtils.getDrawable(R.drawable.ic_public_close_filled));
        ViewUtils.setText(binding.messageText, ResUtils.getString(R.string.withdraw_fail));
        ViewUtils.setText(binding.subtitleText, ResUtils.getString(R.string.withdraw_unsafe));
        ViewUtils.setText(binding.titleText, ResUtils.getString(R.string.help_service));

        ViewUtils.setText(binding.actionButton, ResUtils.getString(R.string.withdraw_again));
        binding.actionButton.setOnClickListener(new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.info(TAG, "onClick");
                popExtraFragments(RebateWithdrawResultFragment.this);
            }
        });
        binding.titleText.setOnClickListener(createHelpServiceListener());
        getViewModel().getTitleData().setValue(ResUtils.getString(R.string.withdraw_fail));
    }

    /**
     * Shown for status -1 and also for any status that initView does not recognise.
     */
    public final void displayErrorPage() {
        Logger.info(TAG, "displayErrorPage");

        binding.resultImage.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);

        ViewUtils.setImageDrawable(binding.resultImage, ResUtils.getDrawable(R.drawable.ic_public_close_filled));
        ViewUtils.setText(binding.messageText, ResUtils.getString(R.string.withdraw_fail));
        ViewUtils.setText(binding.subtitleText, ResUtils.getString(R.string.withdraw_sys_fail));
        ViewUtils.setText(binding.titleText, ResUtils.getString(R.string.help_service));
        binding.titleText.setOnClickListener(createHelpServiceListener());

        ViewUtils.setText(binding.actionButton, ResUtils.getString(R.string.withdraw_again));
        binding.actionButton.setOnClickListener(new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.info(TAG, "onClick rebatingBtn");
                popExtraFragments(RebateWithdrawResultFragment.this);
            }
        });
        getViewModel().getTitleData().setValue(ResUtils.getString(R.string.withdraw_fail));
    }

    /**
     * Shown for status -6: the request was accepted, and the action button leads to the withdraw
     * records.
     */
    public final void displaySuccessDelay() {
        Logger.info(TAG, "displaySuccessDelay");

        binding.resultImage.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);

        ViewUtils.setImageDrawable(binding.resultImage, ResUtils.getDrawable(R.drawable.ic_public_success));
        ViewUtils.setText(binding.messageText, ResUtils.getString(R.string.withdraw_apply_success));

        // The clickable part of the subtitle is colored yellow and opens the records through
        // onRecordLinkClick.
        CharSequence subTitle = SpanUtils.applyTextPaintArgs(ResUtils.getString(R.string.withdraw_apply_success_msg),
            new SpanUtils.TextPaintArg("user").setColor(R.color.lives_functional_yellow)
                .setAction(this::onRecordLinkClick));
        // Clickable spans only receive taps when a LinkMovementMethod is set, and the transparent
        // highlight hides the colored background that a pressed link would otherwise show.
        binding.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.subtitleText.setHighlightColor(ResUtils.getColor(R.color.transparent));
        ViewUtils.setText(binding.subtitleText, subTitle);

        binding.actionButton.setOnClickListener(new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.info(TAG, "rebatingBtn click");
                jumpToWithdrawRecords(RebateWithdrawResultFragment.this);
            }
        });

        // The button label is set after its listener; the order does not matter, since neither
        // step reads the other.
        ViewUtils.setTextRes(binding.actionButton, R.string.withdraw_history);
        getViewModel().getTitleData().setValue(ResUtils.getString(R.string.withdraw_submit_success));
    }

    /**
     * Shown for status -7, when the money has been paid out.
     */
    public final void displaySuccessPage() {
        Logger.info(TAG, "displaySuccessPage");

        binding.resultImage.setVisibility(View.VISIBLE);
        binding.messageText.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.VISIBLE);

        ViewUtils.setImageDrawable(binding.resultImage, ResUtils.getDrawable(R.drawable.ic_public_success));
        ViewUtils.setText(binding.messageText, ResUtils.getString(R.string.withdraw_success));
        // Scales the amount by 100 and rounds to the nearest cent before formatting, e.g. 5.5 becomes
        // 550 and 1.239 becomes 124.
        String currency = CurrencyUtils.centsToYuan((int) Math.round(getViewModel().getOriginalMoneyValue() * 100.0));
        // The formatted amount is embedded in the subtitle, and its span opens the withdraw
        // records through onSuccessLinkClick.
        CharSequence subTitle = SpanUtils.applyTextPaintArgs(ResUtils.getFormattedString(R.string.withdraw_count, currency),
            new SpanUtils.TextPaintArg("user").setColor(R.color.lives_functional_yellow)
                .setAction(this::onSuccessLinkClick));
        binding.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.subtitleText.setHighlightColor(ResUtils.getColor(R.color.transparent));
        ViewUtils.setText(binding.subtitleText, subTitle);

        ViewUtils.setText(binding.actionButton, ResUtils.getString(R.string.check_balance));
        // The button runs the balance-check jump from JumpUtils with this fragment's context.
        binding.actionButton.setOnClickListener(new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.info(TAG, "onClick");
                JumpUtils.jumpToPetalPay(getContext());
            }
        });
        getViewModel().getTitleData().setValue(ResUtils.getString(R.string.rebated_cash_withdrawal_success));
    }

    /**
     * Maps each status to a page: -2, -3 and -4 go to the limit page with that same code, -1 goes
     * to the error page, -5 to the unsafe-account page, -6 to the delayed-success page and -7 to
     * the success page. Any other value falls back to the error page.
     */
    public final void initView() {
        if (binding == null) {
            return;
        }

        if (result != null) {
            switch (result.status) {
                case -4: // total limit exceeded
                    displayWithDrawExceededDay(-4);
                    break;
                case -3: // weekly limit exceeded
                    displayWithDrawExceededDay(-3);
                    break;
                case -2: // daily limit exceeded
                    displayWithDrawExceededDay(-2);
                    break;
                case -1:
                    displayErrorPage();
                    break;
                case -5:
                    displayUnsafeAccount();
                    break;
                case -6:
                    displaySuccessDelay();
                    break;
                case -7:
                    displaySuccessPage();
                    break;
                default:
                    Logger.info(TAG, "status is unKnow");
                    displayErrorPage();
                    break;
            }
        } else {
            Logger.error(TAG, " result is null");
        }
    }

    /**
     * Both span actions lead to the same record jump, so the two success pages reach the records
     * the same way.
     */
    private void onSuccessLinkClick() {
        jumpWithDrawRecordFragment();
    }

    private void onRecordLinkClick() {
        jumpWithDrawRecordFragment();
    }

    /**
     * Starts from the activity that BaseActivity reports as topmost, not from this fragment's
     * host, and does nothing when there is none. It then starts RebateActivity with the argument
     * 1.
     */
    public final void jumpWithDrawRecordFragment() {
        Logger.info(TAG, "jumpWithDrawRecordFragment");
        Activity currentActivity = BaseActivity.getTopActivity();
        if (currentActivity == null) {
            Logger.info(TAG, "currentActivity is null");
            return;
        }

        RebateActivity.startRebateActivity((BaseActivity) currentActivity, 1);
    }

    /**
     * Each call returns a new FastActionOnClick listener. The listener reads the FAQ cache only
     * when clicked, so it picks up whatever entry is valid at that moment.
     */
    public final View.OnClickListener createHelpServiceListener() {
        return new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.info(TAG, "helpService click");
                FaqCacheData faqCacheData = FaqCache.getInstance().getIfValid();
                // Returns before reporting the event when there is no valid cached FAQ entry or its
                // URL is empty. Past that point the click is always reported, even if the jump below
                // is skipped.
                if (faqCacheData == null || faqCacheData.getFaq() == null) {
                    Logger.info(TAG, "cacheData is null");
                    return;
                }
                String faqUrl = faqCacheData.getFaq().getFaqUrl();
                // An empty URL is logged and no jump is built.
                if (TextUtils.isEmpty(faqUrl)) {
                    Logger.info(TAG, "faqUrl is null");
                    return;
                }

                // The jump is described as an Fn object with type "2" whose params carry the FAQ
                // URL, the "from_help" source and a request to show the title. It is then
                // serialized to JSON for startBaseServiceFromHelper.
                Fn fn = new Fn();
                fn.setType("2");
                FnParams fnParams = new FnParams();
                fnParams.setFrom("from_help");
                fnParams.setShortCutUrl(faqUrl);
                fnParams.setShowTitle(true);
                fn.setParams(fnParams);

                String fnLlistJson = JSONUtils.toJsonString(fn);
                // A blank serialization is logged as an error and no page opens, but the click is
                // still reported below.
                if (!TextUtils.isEmpty(fnLlistJson)) {
                    JumpUtils.startBaseServiceFromHelper(getContext(), fnLlistJson, true);
                } else {
                    Logger.error(TAG, "fnList data error");
                }
                reportLifeEvent(RebateWithdrawResultFragment.this, "evtMyHelpEntryClick");
            }
        };
    }

    /**
     * Static helpers let the anonymous listeners call back into the outer fragment instance.
     */
    public static void popExtraFragments(RebateWithdrawResultFragment fragment) {
        fragment.trimFragmentStack();
    }

    public static void jumpToWithdrawRecords(RebateWithdrawResultFragment fragment) {
        fragment.jumpWithDrawRecordFragment();
    }

    public static void reportLifeEvent(RebateWithdrawResultFragment fragment, String eventName) {
        fragment.lifeReport(eventName);
    }

    /**
     * Uses the parent fragment manager, which holds this fragment's entry. A stack of one entry is
     * never popped, so with a count of 1 nothing happens, and with a count of 3 one entry is
     * removed, leaving 2.
     */
    public final void trimFragmentStack() {
        FragmentManager fragmentManager = getParentFragmentManager();
        int fragSize = HiLivesFragmentManager.getBackStackCount(fragmentManager);
        if (fragSize > 1) {
            Logger.info(TAG, "fragSize > 1");
            HiLivesFragmentManager.popBackStack(fragmentManager);
        }
    }

    /**
     * Reports the event with the host activity's class name, falling back to the
     * RebateWithdrawActivity name when the host is not a BaseActivity. The page name is this
     * fragment's class, and the extra data comes from getLifeServiceMap.
     */
    public final void lifeReport(String eventName) {
        BaseActivity baseActivity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        Class className = baseActivity != null ? baseActivity.getClass() : RebateWithdrawActivity.class;
        ReportEventUtil.reportEventData(eventName, className.getName(), getClass().getName(), getLifeServiceMap());
    }

    /**
     * Result
     *
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class Result {
        /**
         * Outcome code that initView dispatches on: -1 system failure, -2, -3 and -4 limit
         * exceeded, -5 unsafe account, -6 accepted, -7 paid. Other values are shown as a failure.
         */
        public int status;

        /**
         * Parsed along with status, but no page reads it.
         */
        public String msg;
    }
}
