/*
 * Profile header that inflates the login layout and, driven by a scroll rate, animates its avatar,
 * badge, name, login prompt and exit views between an expanded and a collapsed state, or stretches
 * them on overscroll. A nested-scroll container calls updateScrollRate with rates in [-1, 1]. The
 * view stores the rate, reports it to an optional ScrollCallBack, and sets every scale and
 * translation as a fraction of a full offset built from dimension resources and the current view
 * widths. isTop, getMaxHeight and getMinHeight give the container the collapse state and height
 * range, and refreshScroll reapplies the stored rate.
 */
package com.huawei.petal.ride.travel.mine.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.SettingLoginLayoutBinding;

import java.util.Locale;

public class PersonalHeaderView extends LinearLayout implements INestedTopView {

    public RelativeLayout headerContainer;

    public ImageView avatarImage;

    public ImageView cardIcon;

    public TextView exitTextView;

    public TextView loginTextView;

    public TextView loginTextViewNologin;

    /**
     * True only when the last rate passed to updateScrollRate was exactly 1.
     */
    public boolean topState;

    /**
     * Last rate received, kept so refreshScroll can recompute every transform from it.
     */
    public float scrollRate;

    /**
     * Read from resources in the constructor; besides being reported to the container, it is the
     * base for the vertical collapse offsets.
     */
    public int maxHeight;

    public int minHeight;

    public ScrollCallBack scrollCallBack;

    /**
     * Field initializers run after the LinearLayout constructor returns and before the constructor
     * body, so getContext() is already usable here; horizontal collapse offsets are measured from
     * this start padding.
     */
    public int paddingStart = getContext().getResources().
            getDimensionPixelSize(R.dimen.padding_start);

    public SettingLoginLayoutBinding binding;

    /**
     * Stays null until inflateViews runs; updateScrollRate unboxes it, which works because the
     * constructor always inflates first.
     */
    public Boolean isRtl = null;

    public RelativeLayout extraLayout;

    public PersonalHeaderView(Context context) {
        this(context, null);
    }

    public PersonalHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxHeight = getContext().getResources().getDimensionPixelSize(R.dimen.main_person_header_view_max_height);
        minHeight = getContext().getResources().getDimensionPixelSize(R.dimen.main_person_header_view_min_height);
        init(context);
    }

    public void setCallBack(ScrollCallBack callBack) {
        scrollCallBack = callBack;
    }

    /**
     * Exact float comparison: a rate of 0.999f leaves topState false.
     */
    private void setIsTop(float rate) {
        scrollRate = rate;
        if (rate == 1.0f) {
            topState = true;
        } else {
            topState = false;
        }
    }

    public final void init(Context context) {
        inflateViews(context);
    }

    public final void inflateViews(Context context) {
        //create view
        isRtl = isLayoutRtl();
        // The layout is attached to this view, and the public fields below are aliases for its
        // children that updateScrollRate transforms.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.setting_login_layout, this, true);
        avatarImage = binding.avatarBadge;
        cardIcon = binding.avatar;
        headerContainer = binding.avatarFrameParent;
        loginTextView = binding.displayName;
        loginTextViewNologin = binding.loginDescription;
        exitTextView = binding.loginExit;
        extraLayout = binding.rootLayout;
    }

    public boolean isLayoutRtl() {
        int direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        return direction == View.LAYOUT_DIRECTION_RTL;
    }

    private static final String TAG = "PersonalHeaderView";

    /**
     * A rate in [0, 1] collapses the header towards its top state; a rate in [-1, 0) stretches it.
     */
    public void updateScrollRate(float rate) {
        // State and callback are updated for every rate, including values outside [-1, 1], for
        // which no view is changed.
        LogM.logWarningFlagged(TAG, "rate:" + rate, false);
        setIsTop(rate);
        if (scrollCallBack != null) {
            scrollCallBack.onRateChanged(rate);
        }
        // Collapse branch: each target is the full-collapse offset or scale multiplied by rate, so
        // 0 gives the resting layout, 1 the collapsed one, and values in between interpolate
        // linearly.
        if (rate >= 0f && rate <= 1f) {
            int currentExitTextViewHeight =
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_78);
            int maxCardIconSize =
                    getContext().getResources().getDimensionPixelSize(R.dimen.card_icon_size_max);
            int marginForExitButton =
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_48);

            // Widths are read live, so before the first layout pass they are 0 and the offsets
            // differ; refreshScroll recomputes them later.
            int midlineForHorizontalTranslation = getWidth();

            int exitTextViewHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_44);

            float scale1 = 1.0f;

            float scale2 = (float) exitTextViewHeight / currentExitTextViewHeight;

            // Interpolates from 1 at rate 0 to scale2 at rate 1; at rate 0.5 it is (1 + scale2) /
            // 2.
            float exitButtonScale = scale1 - (scale1 - scale2) * rate;

            int minCardIconSize =
                    getContext().getResources().getDimensionPixelSize(R.dimen.card_icon_size_min);
            float avatarV2Scale1 = 1.0f;
            float avatarV2Scale2 = (float) minCardIconSize / maxCardIconSize;
            // Same interpolation for the card icon, from full size down to the min/max icon-size
            // ratio.
            float avatarV2Scale = avatarV2Scale1 - (avatarV2Scale1 - avatarV2Scale2) * rate;

            // Centre pivots keep each icon centred while it shrinks.
            avatarImage.setPivotX(avatarImage.getWidth() * 0.5f);
            avatarImage.setPivotY(avatarImage.getHeight() * 0.5f);
            // The badge image follows the exit-height ratio, while the card icon below follows the
            // icon-size ratio.
            avatarImage.setScaleX(exitButtonScale);
            avatarImage.setScaleY(exitButtonScale);

            cardIcon.setPivotX(cardIcon.getWidth() * 0.5f);
            cardIcon.setPivotY(cardIcon.getHeight() * 0.5f);
            cardIcon.setScaleX(avatarV2Scale);
            cardIcon.setScaleY(avatarV2Scale);

            // At rate 1 the header container moves down by maxHeight minus the large icon size and
            // the exit-button margin.
            int translationYValAccordingHeaderHeight =
                    maxHeight - maxCardIconSize - marginForExitButton;
            headerContainer.setTranslationY(translationYValAccordingHeaderHeight * rate);

            // Half the leftover width beside the small icon, minus the start padding; the header
            // moves by this amount towards the start edge, negative in LTR and positive in RTL.
            float translationXValAccordingHeaderWidth =
                    (midlineForHorizontalTranslation - minCardIconSize) * 0.5f
                            - paddingStart;

            if (!isRtl) {
                headerContainer.setTranslationX(-translationXValAccordingHeaderWidth * rate);
            } else {
                headerContainer.setTranslationX(translationXValAccordingHeaderWidth * rate);
            }

            int loginTextSizeMax =
                    getContext().getResources().getDimensionPixelSize(R.dimen.tv_size_max);
            int loginTextMargin = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.main_person_text_view_top_margin);
            // Vertical travel that centres the login text in the dp_78 band below the margin; the
            // division is integer, so odd differences round down.
            int loginTextTranslationY = maxHeight - loginTextSizeMax
                    - (loginTextMargin + (currentExitTextViewHeight - loginTextSizeMax) / 2);
            loginTextView.setTranslationY(loginTextTranslationY * rate);
            loginTextViewNologin.setTranslationY(loginTextTranslationY * rate);

            int exitTextViewMargin = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.main_person_exit_text_view_top_margin);
            // Uses the measured exit height, which is 0 before layout.
            int exitTextViewOriginalHeight = exitTextView.getHeight();
            int exitTranslationY = maxHeight - exitTextViewOriginalHeight
                    - (exitTextViewMargin + (currentExitTextViewHeight - exitTextViewOriginalHeight) / 2);
            exitTextView.setTranslationY(exitTranslationY * rate);

            // Moves the name so it starts after the collapsed icon plus login_padding_head; it
            // travels towards the start edge like the header.
            float translateXVal = (getWidth() - loginTextView.getWidth()) * 0.5f - paddingStart
                    - minCardIconSize - getContext().getResources().getDimensionPixelSize(R.dimen.login_padding_head);

            if (!isRtl) {
                loginTextView.setTranslationX(-translateXVal * rate);
            } else {
                loginTextView.setTranslationX(translateXVal * rate);
            }

            LogM.logWarningFlagged(TAG, "loginTextViewNologin:" + loginTextViewNologin.getWidth(), false);
            LogM.logWarningFlagged(TAG, "loginTextView:" + loginTextView.getWidth(), false);

            // Computed separately because the login prompt and the name can have different widths.
            float translateXVal2 = (getWidth() - loginTextViewNologin.getWidth()) * 0.5f - paddingStart
                    - minCardIconSize - getContext().getResources().getDimensionPixelSize(R.dimen.login_padding_head);

            if (!isRtl) {
                loginTextViewNologin.setTranslationX(-translateXVal2 * rate);
            } else {
                loginTextViewNologin.setTranslationX(translateXVal2 * rate);
            }


            // The exit text takes the opposite sign, so it slides towards the end edge while the
            // rest moves towards the start.
            float translateXVal3 = (getWidth() - exitTextView.getWidth()) * 0.5f - paddingStart;
            if (!isRtl) {
                exitTextView.setTranslationX(translateXVal3 * rate);
            } else {
                exitTextView.setTranslationX(-translateXVal3 * rate);
            }
        } else if (rate < 0f && rate >= -1.0f) {
            int extraLayoutTranslationYValMax =
                    getContext().getResources().getDimensionPixelSize(R.dimen.margin_x2) / 6;
            headerContainer.setPivotX(headerContainer.getWidth() * 0.5f);
            headerContainer.setPivotY(0);
            headerContainer.setScaleX(1.0f - 0.1f * rate);
            headerContainer.setScaleY(1.0f - 0.1f * rate);

            loginTextView.setPivotY(0);
            loginTextView.setScaleX(1.0f - 0.1f * rate);
            loginTextView.setScaleY(1.0f - 0.1f * rate);

            loginTextViewNologin.setPivotY(0);
            loginTextViewNologin.setScaleX(1.0f - 0.1f * rate);
            loginTextViewNologin.setScaleY(1.0f - 0.1f * rate);

            exitTextView.setPivotY(0);
            exitTextView.setScaleX(1.0f - 0.1f * rate);
            exitTextView.setScaleY(1.0f - 0.1f * rate);

            // With a negative rate this shifts the header up by a tenth of its height times
            // |rate|.
            headerContainer.setTranslationY(headerContainer.getHeight() * rate * 0.1f);

            // The parent is pushed down instead; if the card icon and the badge are both visible,
            // the badge's assignment runs second and is the one that stays.
            if (getParent() instanceof View) {
                if (cardIcon.getVisibility() == VISIBLE) {
                    ((View) getParent()).setTranslationY(
                            -extraLayoutTranslationYValMax * rate
                                    - cardIcon.getHeight() * rate * 0.1f
                    );
                }
                if (avatarImage.getVisibility() == VISIBLE) {
                    ((View) getParent()).setTranslationY(
                            -extraLayoutTranslationYValMax * rate
                                    - avatarImage.getHeight() * rate * 0.1f
                    );
                }
            }
        }
    }

    @Override
    public boolean isTop() {
        return topState;
    }

    @Override
    public void refreshScroll() {
        updateScrollRate(scrollRate);
    }

    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public int getMinHeight() {
        return minHeight;
    }

    /**
     * Receives each raw rate before any transform is applied.
     */
    public interface ScrollCallBack {
        void onRateChanged(float rate);
    }

    public void updateTextMaxWidth() {
        // Available width is the layout width minus the left_width resource; in traceless mode the
        // exit text width plus login_padding_head is also reserved, and zero otherwise.
        int maxTextWidth = HwMapDisplayUtil.getLayoutWidth(getContext()) - getContext().getResources().
                getDimensionPixelSize(R.dimen.left_width);
        int padding = TracelessModeHelper.getInstance().isEnabled()
                ? exitTextView.getWidth() + getContext().getResources().
                getDimensionPixelSize(R.dimen.login_padding_head)
                : 0;

        loginTextViewNologin.setMaxWidth(maxTextWidth - padding);
        loginTextView.setMaxWidth(maxTextWidth - padding);
    }
}
