/*
 * Shows a modal dialog telling the user that a prize claim failed, with its messages and main
 * button chosen by the LayoutState passed to the constructor. The constructor inflates the layout,
 * looks up the views, sets the optional reward title, lets handleState pick one handler per state,
 * then sets up the rules link and the close icon. Depending on the state, the main button opens
 * the public-account page through jump2HbmPub, opens the awards list, or only closes the dialog.
 * The only constructor sets isInPubPortal to false, so every handler that checks it takes its
 * first branch.
 */
package com.huawei.lives.widget.award.prizedialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.model.distribute.WebUrl;
import com.huawei.lives.R;
import com.huawei.lives.hbm.ActionUtils;
import com.huawei.lives.router.api.IntentCreator;
import com.huawei.lives.router.model.RouterConfig;
import com.huawei.lives.ui.WebViewRuleActivity;
import com.huawei.lives.ui.award.AwardsListActivity;
import com.huawei.lives.utils.AttentionPrizeUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.RouterUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * {@link AttentionPrizeFailDialog} is a failed dialog that automatically displays
 * corresponding content based on subsequent steps.
 *
 */
public class AttentionPrizeFailDialog extends CustomizableDialog {
    private static final String TAG = "AttentionPrizeFailDialog";

    /**
     * isInPubPortal initial this dialog if current activity is pub portal.
     */
    private final boolean isInPubPortal;

    /**
     * pubId used for jump pub page
     */
    private final String pubId;

    /**
     * pubName used for jump pub page
     */
    private final String pubName;

    /**
     * isReward used to show the reward title texts
     */
    private final boolean isReward;

    /**
     * Root of the inflated layout; every view field below is looked up from it once in initView.
     */
    private final View contentView;
    /**
     * Filled by initView; the state handlers and setupActivityRule use these fields afterwards, so
     * they must not run before initView.
     */
    private TextView errorDes;
    private TextView errorDes2;
    private Button btn;
    private TextView activityRule;
    private ImageView closeButton;
    private TextView dialogTitle;

    /**
     * Constructor for initialization.
     *
     * @param state Does not currently meet collection requirements
     */
    public AttentionPrizeFailDialog(LayoutState state, String pubId, String pubName, boolean isReward) {
        isInPubPortal = false;
        this.pubId = pubId;
        this.pubName = pubName;
        this.isReward = isReward;
        Logger.info(TAG, TAG + ": isInPubPortal: " + isInPubPortal);
        // Tapping outside does not close the dialog, so it closes only through the close icon or a
        // button handler.
        setCanceledOnTouchOutside(false);
        setThemeResId(R.style.ShowDialogStyle);
        contentView = ViewUtils.inflate(R.layout.dialog_attention_prize_fail);
        setContentView(contentView);
        // Must run first: initTitle, handleState and setupActivityRule all read the view fields it
        // assigns.
        initView();
        initTitle();
        // Runs after initTitle, so handleRepeat can replace the reward title that initTitle set.
        handleState(state);
        setupActivityRule();
        // The close icon dismisses the dialog in every state, including UNKNOWN, which leaves the
        // main button without a listener.
        ViewUtils.setOnClickListener(closeButton, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Outside the portal, both messages are shown and the button opens the public-account page; in
     * the portal, the second message is hidden and the button only closes the dialog.
     */
    private void handleNoChance() {
        if (!isInPubPortal) {
            ViewUtils.setText(errorDes, ResUtils.getString(R.string.attention_prize_dialog_fail_no_chance));
            ViewUtils.setText(errorDes2, ResUtils.getString(R.string.attention_prize_dialog_fail_retry));
            ViewUtils.setText(btn, ResUtils.getString(R.string.tab_service_account_go_look));

            ViewUtils.setOnClickListener(btn, new FastActionOnClick() {
                @Override
                public void onResponseClick(View view) {
                    // jump2HbmPub may return without navigating when there is no usable activity,
                    // yet the dialog is still dismissed.
                    jump2HbmPub();
                    dismiss();
                }
            });
        } else {
            ViewUtils.setText(errorDes, ResUtils.getString(R.string.attention_prize_dialog_fail_no_chance));
            ViewUtils.setVisibility(errorDes2, View.GONE);
            ViewUtils.setText(btn, ResUtils.getString(R.string.lives_permission_ok_iknow));
            ViewUtils.setOnClickListener(btn, new FastActionOnClick() {
                @Override
                public void onResponseClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Same layout as handleNoChance, with only the first message changed to the no-inventory text.
     */
    private void handleNoInventory() {
        if (!isInPubPortal) {
            ViewUtils.setText(errorDes, ResUtils.getString(R.string.attention_prize_dialog_fail_no_inventory));
            ViewUtils.setText(errorDes2, ResUtils.getString(R.string.attention_prize_dialog_fail_retry));
            ViewUtils.setText(btn, ResUtils.getString(R.string.tab_service_account_go_look));

            ViewUtils.setOnClickListener(btn, new FastActionOnClick() {
                @Override
                public void onResponseClick(View view) {
                    jump2HbmPub();
                    dismiss();
                }
            });
        } else {
            ViewUtils.setText(errorDes, ResUtils.getString(R.string.attention_prize_dialog_fail_no_inventory));
            ViewUtils.setText(btn, ResUtils.getString(R.string.lives_permission_ok_iknow));
            ViewUtils.setVisibility(errorDes2, View.GONE);
            ViewUtils.setOnClickListener(btn, new FastActionOnClick() {
                @Override
                public void onResponseClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Does not check isInPubPortal, so the repeat layout is the same in both cases; the title
     * changes only when isReward is set.
     */
    private void handleRepeat() {
        if (isReward) {
            ViewUtils.setText(dialogTitle, ResUtils.getString(R.string.attention_prize_fail_repeat_title));
        }
        ViewUtils.setVisibility(errorDes2, View.GONE);
        ViewUtils.setText(errorDes, ResUtils.getString(R.string.attention_prize_dialog_fail_repeat));
        ViewUtils.setText(btn, ResUtils.getString(R.string.attention_prize_dialog_fail_repeat_btn_new));
        ViewUtils.setOnClickListener(btn, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                // The dialog needs an active BaseActivity on top to start the awards list from.
                BaseActivity baseActivity = ClassCastUtils.cast(
                        BaseActivity.getTopActivity(), BaseActivity.class);
                if (baseActivity == null || !baseActivity.isActive()) {
                    Logger.warn(TAG, "handleRepeat: baseActivity is invalid");
                    // On this early return the dialog stays open, so the user can tap again or use
                    // the close icon.
                    return;
                }
                // Dismissal is passed to startWithAction as a callback rather than called here
                // directly.
                AwardsListActivity.startWithAction(baseActivity, () -> dismiss());
            }
        });
    }

    /**
     * Only the non-portal case is handled; in the portal the messages and button keep whatever the
     * layout defines and the button gets no listener.
     */
    private void handleRetry() {
        if (!isInPubPortal) {
            ViewUtils.setVisibility(errorDes2, View.GONE);
            ViewUtils.setText(errorDes, ResUtils.getString(R.string.attention_prize_dialog_fail_retry));
            ViewUtils.setText(btn, ResUtils.getString(R.string.tab_service_account_go_look));

            ViewUtils.setOnClickListener(btn, new FastActionOnClick() {
                @Override
                public void onResponseClick(View view) {
                    jump2HbmPub();
                    dismiss();
                }
            });
        }
    }

    // Try to handle state
    private void handleState(LayoutState state) {
        // UNKNOWN falls to the default branch and leaves the layout as inflated; a null state
        // would throw NullPointerException from the enum switch.
        Logger.debugObject(TAG, "handleState: state - " + state);
        switch (state) {
            case RETRY:
                handleRetry();
                break;
            case NO_CHANCE:
                handleNoChance();
                break;
            case NO_INVENTORY:
                handleNoInventory();
                break;
            case REPEAT_COLLECTION:
                handleRepeat();
                break;
            default:
                Logger.debugObject(TAG, "handleState: unknown state, don't handle");
        }
    }

    /**
     * Without isReward, the title text is whatever the layout defines.
     */
    private void initTitle() {
        if (isReward) {
            ViewUtils.setText(dialogTitle, ResUtils.getString(R.string.attention_prize_dialog_fail_title));
        }
    }

    private void initView() {
        errorDes2 = ViewUtils.findViewById(contentView, R.id.error_des2, TextView.class);
        errorDes = ViewUtils.findViewById(contentView, R.id.error_des, TextView.class);
        btn = ViewUtils.findViewById(contentView, R.id.prize_dialog_btn, Button.class);
        activityRule = ViewUtils.findViewById(contentView, R.id.activity_rule, TextView.class);
        closeButton = ViewUtils.findViewById(contentView, R.id.special_close, ImageView.class);
        dialogTitle = ViewUtils.findViewById(contentView, R.id.dialog_title, TextView.class);
    }

    /**
     * Uses the activity on top when the button is tapped, not the one that was on top when the
     * dialog was built.
     */
    private void jump2HbmPub() {
        Activity currentActivity = BaseActivity.getTopActivity();
        // Starting a page from a destroyed or finishing activity is avoided by logging and
        // returning without navigating.
        if (currentActivity == null || currentActivity.isDestroyed() || currentActivity.isFinishing()) {
            Logger.warn(TAG, "handleRetry: currentActivity is invalid");
            return;
        }

        ActionUtils.startPubPage(currentActivity, pubId, pubName);
    }

    /**
     * adapted to square-like screen
     */
    @Override
    public void adaptedSquareScreen() {
        // The base adaptation runs first, then the shared helper adjusts the margins and width of
        // the underlying dialog.
        super.adaptedSquareScreen();
        AttentionPrizeUtils.adaptDialogMargins(getDialog());
        AttentionPrizeUtils.adaptDialogWidth(getDialog());
    }

    private void setupActivityRule() {
        // The URL is read once at construction; a URL that changes later is not picked up by an
        // open dialog.
        String ruleUrl = ActiveConfigCache.getInstance().getFocusAwardRuleUrl();
        if (StringUtils.isEmpty(ruleUrl)) {
            // With no rule URL, the link is hidden and gets no click listener.
            ViewUtils.setVisibility(activityRule, View.GONE);
        } else {
            Optional.of(activityRule).ifPresent
                    (view -> view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG));
            ViewUtils.setOnClickListener(activityRule, new FastActionOnClick() {
                @Override
                public void onResponseClick(View view) {
                    // ruleUrl is captured from the enclosing method, so each tap opens the same
                    // URL.
                    Logger.debugObject(TAG, "setupActivityRule: ruleUrl: " + ruleUrl);
                    WebUrl webUrl = new WebUrl();
                    webUrl.setUrl(ruleUrl);
                    // The H5 intent is redirected to WebViewRuleActivity; native routes produce no
                    // intent.
                    IntentCreator creator = new IntentCreator() {
                        @Override
                        public Intent createH5Intent(WebUrl webUrl) {
                            Intent intent = RouterUtils.buildWebViewIntent(webUrl, BaseActivity.getTopActivity());
                            // Keeps the extras built by RouterUtils but changes the target class
                            // to the rules page.
                            intent.setClass(BaseActivity.getTopActivity(), WebViewRuleActivity.class);
                            return intent;
                        }

                        @Override
                        public Intent createNativeIntent(String action, String jsonParam) {
                            return null;
                        }
                    };
                    // Routes through the app's own package with the creator above.
                    RouterConfig config = RouterConfig
                            .builder().setCreator(creator).setHostPackage(PackageUtils.getAppPackageName()).build();
                    // The top activity is read again at click time, the same as inside the
                    // creator.
                    RouterUtils.jumpByH5Url(BaseActivity.getTopActivity(), webUrl, config);
                }
            });
        }
    }

    /**
     * Initialize the layout state of the highlighted portion of the pop-up window.Unknown state will
     * be ignore
     */
    public enum LayoutState {
        /**
         * state for no chance
         */
        NO_CHANCE,

        /**
         * state for no inventory
         */
        NO_INVENTORY,

        /**
         * state for retry
         */
        RETRY,

        /**
         * This state indicates that the current award has been collected
         */
        REPEAT_COLLECTION,

        /**
         * Invalid layout state type
         */
        UNKNOWN
    }
}
