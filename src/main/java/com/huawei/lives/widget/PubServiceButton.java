/*
 * A FrameLayout that shows a follow-style button for one pubId, with text, background, colours and
 * spinner taken from the current PubState of the PubStateMachine registered under that id in
 * PubStateManager. Construction inflates one of three layouts and creates an InnerHandler.
 * Attaching to a window refreshes the button and registers that handler with the Dispatcher for
 * events 28 and 35; detaching unregisters it. Each refresh runs buttonProcessor, which picks a
 * styling method by showPlace. The styling runs later through post() and ends in an accessibility
 * announcement when the status changed. pubId and showPlace survive instance-state save and
 * restore.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.huawei.lives.R;
import com.huawei.lives.publicservice.machine.PubState;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiProgressBar;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.lang.ref.WeakReference;

public class PubServiceButton extends FrameLayout {
    private static final String TAG = "PubServiceButton";

    private EmuiProgressBar mServiceProgressBar;

    private EmuiProgressBar mProductDetailProgressBar;

    private EmuiButton mButton;

    private String pubId;

    /**
     * This default is kept only when no AttributeSet is given. initView replaces it with the XML
     * attribute, which is null when the attribute is absent, and an empty or null value makes
     * buttonProcessor stop before any styling.
     */
    private String showPlace = ShowPlace.PRODUCT_DETAIL_PAGE;

    private InnerHandler mHandler;

    /**
     * Holds a FontScale ordinal. getValidFontScale caps it at maxFrontScale when choosing between
     * the normal and HUGE3 attention backgrounds.
     */
    private int curFontScale;

    private int maxFrontScale;

    private AccessibilityManager mAccessibilityManager = null;

    /**
     * Holds the last status seen by announceForAccessibility. Starting at 1 means a first status
     * of 1 changes nothing and announces nothing.
     */
    private int mLastStatus = 1;
    private boolean isMarketingFlag = false;

    public PubServiceButton(Context context) {
        this(context, null);
    }

    public PubServiceButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PubServiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAccessibilityManager = (AccessibilityManager) context
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        initView(context, attrs);
    }

    /**
     * Speaks the button text only when the status differs from the previous call. Statuses 1 and 5
     * still update mLastStatus but stay silent, so 3 → 5 → 3 announces nothing at 5 and announces
     * again on returning to 3. It is also silent when the text is empty, as the styling methods
     * leave it for status 5, or when accessibility is disabled.
     */
    private void announceForAccessibility(int targetStatus) {
        if (mLastStatus == targetStatus) {
            return;
        }

        mLastStatus = targetStatus;
        if (targetStatus == 1 || targetStatus == 5) {
            return;
        }

        if (mButton == null || TextUtils.isEmpty(mButton.getText())) {
            return;
        }

        if (mAccessibilityManager != null && mAccessibilityManager.isEnabled()) {
            // This calls the View overload that takes a CharSequence, not this int version, so
            // there is no recursion.
            announceForAccessibility(mButton.getText());
        }
    }

    /**
     * initView
     *
     * @param context Context
     * @param attrs FROM XML
     */
    private void initView(Context context, AttributeSet attrs) {
        // Without attributes the child views, mHandler and font fields are never set, so
        // buttonProcessor only logs that the button or progress bar is null.
        if (attrs == null) {
            Logger.debugObject(TAG, "attrs is null");
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PubServiceButton);
        pubId = typedArray.getString(1);
        showPlace = typedArray.getString(3);
        Logger.info(TAG, "initView: pubId: " + pubId + " showPlace: " + showPlace);
        FontScale curFont = FontScaleHelper.getCurrentFontScale(context);
        curFontScale = curFont.ordinal();
        // When the attribute at index 0 is missing, the cap defaults to HUGE2's ordinal.
        maxFrontScale = typedArray.getInt(0, FontScale.HUGE2.ordinal());
        View contentView = null;
        // The HUGE3 layout is used whenever the cap is HUGE3, whatever the current font. Otherwise
        // the huge layout is used when the system font counts as huge-large, else the normal one.
        // buttonProcessor needs all three ids below to be found in whichever layout is inflated.
        if (maxFrontScale == FontScale.HUGE3.ordinal()) {
            contentView = LayoutInflater.from(context).inflate(R.layout.pub_service_button_hung3_layout, this);
        } else {
            contentView = LayoutInflater.from(context).inflate(FontScaleHelper.isFontSizeHugeLarge(context)
                    ? R.layout.pub_service_button_hung_layout : R.layout.pub_service_button_layout, this);
        }
        mServiceProgressBar = ViewUtils.findView(contentView, R.id.service_progressBar, EmuiProgressBar.class);
        mProductDetailProgressBar = ViewUtils.findView(contentView, R.id.productDetail_progressBar,
                EmuiProgressBar.class);
        mButton = ViewUtils.findView(contentView, R.id.service_button, EmuiButton.class);

        // The handler gets the pubId current at inflation time and uses it only in its log line,
        // so later setPubId calls do not reach it.
        mHandler = new InnerHandler(this, pubId);
        typedArray.recycle();
    }

    /**
     * Showing makes the bar visible before starting the round animation; hiding stops the
     * animation before removing the bar with GONE.
     */
    private void setProductDetailProgressVisible(boolean status) {
        if (status) {
            Logger.debugObject(TAG, "current status BUTTON_CLICK_STATUS");
            mProductDetailProgressBar.setVisibility(VISIBLE);
            mProductDetailProgressBar.startRoundAnimation();
        } else {
            Logger.debugObject(TAG, "current status other");
            mProductDetailProgressBar.stopRoundAnimation();
            mProductDetailProgressBar.setVisibility(GONE);
        }
    }

    private void setServiceProgressVisible(boolean status) {
        if (status) {
            Logger.debugObject(TAG, "current status BUTTON_CLICK_STATUS");
            mServiceProgressBar.setVisibility(VISIBLE);
            mServiceProgressBar.startRoundAnimation();
        } else {
            Logger.debugObject(TAG, "current status other");
            mServiceProgressBar.stopRoundAnimation();
            mServiceProgressBar.setVisibility(GONE);
        }
    }

    /**
     * On product-detail pages, status 2 gets a grey bordered button, 3 and 4 a yellow one, and 5
     * empties the text behind the spinner. Other statuses leave the look unchanged but still reach
     * the announcement. The status is read now, while the text resource is read from material only
     * when the posted runnable runs.
     */
    private void setColorForProductDetailButton(@NonNull PubState material) {
        int status = material.getStatus();
        post(() -> {
            switch (status) {
                case 2:
                    setProductDetailProgressVisible(false);
                    mButton.setBackgroundResource(R.drawable.gray_round_border_button);
                    mButton.setText(material.getButtonTextRes());
                    ViewUtils.setTextColor(mButton,
                        ResUtils.getColor(R.color.lives_textColorSecondary));
                    break;
                case 3:
                case 4:
                    setProductDetailProgressVisible(false);
                    mButton.setBackgroundResource(R.drawable.yellow_round_border_button);
                    mButton.setText(material.getButtonTextRes());
                    ViewUtils.setTextColor(mButton,
                        ResUtils.getColor(R.color.tab_view_color_yellow_primary));
                    break;
                case 5:
                    // click in progress
                    setProductDetailProgressVisible(true);
                    mButton.setBackgroundResource(R.drawable.pub_service_clicking_button);
                    mButton.setText("");
                    break;
                default:
                    break;
            }
            announceForAccessibility(status);
        });
    }

    /**
     * On main and service pages, 2 and 4 share the yellow bordered look. Status 3 uses inverse
     * text on a filled background chosen by isMarketingFlag, and 5 keeps that same background with
     * empty text and the service spinner. For marketing buttons, the HUGE3 drawable is used only
     * when getValidFontScale equals HUGE3's ordinal.
     */
    private void setColorForMainPageButton(PubState material) {
        int status = material.getStatus();
        post(() -> {
            switch (status) {
                case 2:
                case 4:
                    setServiceProgressVisible(false);
                    mButton.setBackgroundResource(R.drawable.yellow_round_border_button);
                    mButton.setText(material.getButtonTextRes());
                    ViewUtils.setTextColor(mButton,
                            ResUtils.getColor(R.color.tab_view_color_yellow_primary));
                    break;
                case 3:
                    setServiceProgressVisible(false);
                    ViewUtils.setTextColor(mButton,
                            ResUtils.getColor(com.huawei.lives.widget.R.color.emui_text_primary_inverse));
                    mButton.setText(material.getButtonTextRes());
                    if (isMarketingFlag) {
                        mButton.setBackgroundResource(getValidFontScale() != FontScale.HUGE3.ordinal() ? R.drawable.bg_pub_attention_button : R.drawable.bg_pub_attention_button_huge3);
                    } else {
                        mButton.setBackgroundResource(R.drawable.bg_unfollow_pub_status);
                    }
                    break;
                case 5:
                    // click in progress
                    if (isMarketingFlag) {
                        mButton.setBackgroundResource(getValidFontScale() != FontScale.HUGE3.ordinal() ? R.drawable.bg_pub_attention_button : R.drawable.bg_pub_attention_button_huge3);
                    } else {
                        mButton.setBackgroundResource(R.drawable.bg_unfollow_pub_status);
                    }
                    mButton.setText("");
                    setServiceProgressVisible(true);
                    break;
                default:
                    break;
            }
            announceForAccessibility(status);
        });
    }

    /**
     * Portal styling ignores the state's text resource and uses fixed strings: the attention prize
     * text for 2 and 4 and the claim text for 3. Every handled status, 5 included, uses the
     * attention background chosen by getValidFontScale. Horizontal padding is reset to the
     * margin_m size on every pass, even for unhandled statuses.
     */
    private void setColorForPubPortalPageButton(PubState material) {
        int status = material.getStatus();
        post(() -> {
            final ViewGroup.LayoutParams params = mButton.getLayoutParams();
            mButton.setLayoutParams(params);

            int dp12 = ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_m);
            mButton.setPadding(dp12, 0, dp12, 0);
            switch (status) {
                case 2:
                case 4:
                    setServiceProgressVisible(false);
                    mButton.setBackgroundResource(getValidFontScale() != FontScale.HUGE3.ordinal() ? R.drawable.bg_pub_attention_button : R.drawable.bg_pub_attention_button_huge3);
                    mButton.setText(ResUtils.getString(R.string.attention_prize_portal_button));
                    ViewUtils.setTextColor(mButton,
                            ResUtils.getColor(com.huawei.lives.widget.R.color.emui_text_primary_inverse));
                    break;
                case 3:
                    setServiceProgressVisible(false);
                    ViewUtils.setTextColor(mButton,
                            ResUtils.getColor(com.huawei.lives.widget.R.color.emui_text_primary_inverse));
                    mButton.setText(ResUtils.getString(R.string.award_goods_claim));
                    mButton.setBackgroundResource(getValidFontScale() != FontScale.HUGE3.ordinal() ? R.drawable.bg_pub_attention_button : R.drawable.bg_pub_attention_button_huge3);
                    break;
                case 5:
                    // click in progress
                    mButton.setBackgroundResource(getValidFontScale() != FontScale.HUGE3.ordinal() ? R.drawable.bg_pub_attention_button : R.drawable.bg_pub_attention_button_huge3);
                    mButton.setText("");
                    setServiceProgressVisible(true);
                    break;
                default:
                    break;
            }
            announceForAccessibility(status);
        });

    }

    /**
     * Refreshes with event id 28, one of the two ids registered in onAttachedToWindow.
     */
    public void buttonProcessor() {
        buttonProcessor(28);
    }

    /**
     * Gets the machine for pubId, or creates and registers one, so later PubStateManager lookups
     * for the same id return that instance. With a null state or a button text resource of -1, the
     * button just shows the follow string and no styling method runs. Otherwise showPlace picks
     * the styling method, and an unknown place does nothing.
     */
    public void buttonProcessor(int eventId) {
        PubStateMachine pubStateMachine = PubStateManager.getInstance().getMachine(pubId);
        if (pubStateMachine == null) {
            Logger.debugObject(TAG, "pubStateManager is null");
            pubStateMachine = new PubStateMachine(pubId);
            PubStateManager.getInstance().registerMachine(pubId, pubStateMachine);
        }

        // All three views must exist. This fails when initView returned early or when the inflated
        // layout lacks one of the ids.
        if (mButton != null && mServiceProgressBar != null && mProductDetailProgressBar != null) {
            PubState state = pubStateMachine.getCurrentState();
            if (state == null || state.getButtonTextRes() == -1) {
                Logger.debugObject(TAG, "buttonProcessor, state is null");
                mButton.setText(R.string.tab_service_account_follow);
                return;
            }
            Logger.info(TAG, "material.getStatus() == " + state.getStatus());
            if (StringUtils.isEmpty(showPlace)) {
                return;
            }
            switch (showPlace) {
                case ShowPlace.MAIN_PAGE:
                case ShowPlace.SERVICE_PAGE:
                    setColorForMainPageButton(state);
                    break;
                case ShowPlace.PRODUCT_DETAIL_PAGE:
                    setColorForProductDetailButton(state);
                    break;
                case ShowPlace.PUB_MAIN_PORTAL:
                    setColorForPubPortalPageButton(state);
                    break;
                default:
                    break;
            }
        } else {
            Logger.debugObject(TAG, "button or progressBar is null");
        }
    }

    /**
     * Refreshing before registering makes the button match the current state even if no event
     * arrives; after that, the handler receives only events 28 and 35.
     */
    @Override
    public void onAttachedToWindow() {
        buttonProcessor();
        Dispatcher.getInstance().registerHandler(
                mHandler,
                28,
                35);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, so a detached view stops receiving
        // events.
        Dispatcher.getInstance().unregisterHandler(mHandler);
        super.onDetachedFromWindow();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Given the Bundle built by onSaveInstanceState, this unwraps the super state stored under
        // saved_state. Any other Parcelable is passed to super as is, and pubId and showPlace stay
        // untouched.
        Bundle bundle = ClassCastUtils.cast(state, Bundle.class);
        super.onRestoreInstanceState(bundle != null ? bundle.getParcelable("saved_state") : state);
        Logger.info(TAG, "onRestoreInstanceState");
        if (bundle != null) {
            pubId = bundle.getString("pubId");
            showPlace = bundle.getString("showPlace");
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // These keys must match the ones read in onRestoreInstanceState.
        Bundle state = new Bundle();
        state.putParcelable("saved_state", super.onSaveInstanceState());
        state.putString("pubId", pubId);
        state.putString("showPlace", showPlace);
        return state;
    }

    /**
     * Returns the lower of the current and maximum font-scale ordinals. For example, current 5
     * with cap 4 gives 4, and current 2 with cap 4 gives 2.
     */
    private int getValidFontScale() {
        return curFontScale > maxFrontScale ? maxFrontScale : curFontScale;
    }

    /**
     * A Dispatcher callback that holds the button weakly, so the registration does not keep the
     * view reachable. Once the view is collected, the Optional is empty and events are dropped.
     */
    public static class InnerHandler implements Dispatcher.Handler {
        private final WeakReference<PubServiceButton> button;
        private final String pubId;

        public InnerHandler(@NonNull PubServiceButton button, String pubId) {
            this.pubId = pubId;
            this.button = new WeakReference<>(button);
        }

        @Override
        public void handleEvent(int event, Object data) {
            Logger.debugObject(TAG, "received event: " + event + " pubId: " + pubId);
            // Only events 28 and 35 are forwarded, and the id is passed on to
            // buttonProcessor(int).
            if (event == 28 || event == 35) {
                Optional
                        .of(button)
                        .map(WeakReference::get)
                        .ifPresent(btnInstance -> btnInstance.buttonProcessor(event));
            }
        }
    }

    /**
     * Takes effect on the next buttonProcessor call, which looks up or creates the machine for the
     * new id.
     */
    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    /**
     * Must be one of the ShowPlace values for buttonProcessor to style the button, and applies on
     * the next refresh.
     */
    public void setShowPlace(String showPlace) {
        this.showPlace = showPlace;
    }

    /**
     * These are the values buttonProcessor's switch accepts; MAIN_PAGE and SERVICE_PAGE share one
     * styling method.
     */
    public interface ShowPlace {
        String SERVICE_PAGE = "servicePage";
        String PRODUCT_DETAIL_PAGE = "productDetailPage";
        String MAIN_PAGE = "mainPage";
        String PUB_MAIN_PORTAL = "pubMainPortalPage";
    }

    /**
     * Read only by the main and service page styling for statuses 3 and 5, and applies on the next
     * refresh.
     */
    public void setMarketingFlag(boolean marketingFlag) {
        isMarketingFlag = marketingFlag;
    }
}
