/*
 * Shows a modal dialog for a won prize: an optional reward title, a subtitle built from the award
 * name, the award picture and a claim button. The constructor builds all views from the given
 * AwardBean and wires the close icon. The claim button converts the award to an AwardItem once at
 * construction; each tap passes it to AttentionPrizeUtils.claimAward, then notifies the listener
 * set through setOnClaimListener. The claim handler does not dismiss the dialog itself; only the
 * close icon does in this class.
 */
package com.huawei.lives.widget.award.prizedialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.model.RewardResult;
import com.huawei.live.core.http.model.award.Award;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.ui.model.award.AwardItem;
import com.huawei.lives.utils.AttentionPrizeUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * {@link AttentionPrizeSuccessDialog} is a success dialog that display
 * success content based on subsequent steps.
 *
 */
public class AttentionPrizeSuccessDialog extends CustomizableDialog {
    private static final String TAG = "AttentionPrizeSuccessDialog";

    /**
     * Read on each tap, so it can be set after construction; while null, a claim runs without a
     * callback.
     */
    private OnClaimListener onClaimListener;
    private final boolean isReward;

    public AttentionPrizeSuccessDialog(@NonNull RewardResult.AwardBean award, boolean isReward) {
        Logger.debugObject(TAG, TAG + ": award: " + JSONUtils.toJsonString(award));
        this.isReward = isReward;
        // Tapping outside does not close the dialog.
        setCanceledOnTouchOutside(false);
        setThemeResId(R.style.ShowDialogStyle);
        View contentView = ViewUtils.inflate(R.layout.dialog_attention_prize_success);
        setContentView(contentView);
        initTitle(contentView);
        initSubTitle(contentView, award);
        initAwardPic(contentView, award);
        setupBtn(award, contentView);
        ImageView closeButton = ViewUtils.findViewById(contentView, R.id.special_close, ImageView.class);
        ViewUtils.setOnClickListener(closeButton, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                dismiss();
            }
        });
    }

    private void initAwardPic(View contentView, RewardResult.AwardBean award) {
        ImageView prizeImg = ViewUtils.findViewById(contentView, R.id.prize_img, ImageView.class);
        // The image load is passed through runOnUiThread, with the same placeholder drawable for
        // loading and for error.
        ThreadUtils.runOnUiThread(() -> {
            ImageLoader.loadRoundedImageWithResources(prizeImg, award.getAwardPicture(),
                    ResUtils.getDimensionPixelSize(R.dimen.margin_m_xs),
                    R.drawable.component_staggered_image_style04_bg, R.drawable.component_staggered_image_style04_bg);
        });
    }

    private void initSubTitle(View contentView, RewardResult.AwardBean award) {
        TextView prizeTitle = ViewUtils.findViewById(contentView, R.id.prize_title, TextView.class);
        String awardName = award.getAwardName();
        // An empty name hides the subtitle instead of filling the format string with a blank.
        if (StringUtils.isEmpty(awardName)) {
            Logger.warn(TAG, "initSubTitle: awardName is empty");
            ViewUtils.setVisibility(prizeTitle, View.GONE);
            return;
        }

        // The award name fills the placeholder in the subtitle format string.
        ViewUtils.setText(prizeTitle, ResUtils.getFormattedString(R.string.attention_prize_dialog_subTitle, awardName));
    }

    private void initTitle(View contentView) {
        if (isReward) {
            TextView dialogTitle = ViewUtils.findViewById(contentView, R.id.dialog_title, TextView.class);
            ViewUtils.setText(dialogTitle, ResUtils.getString(R.string.attention_prize_dialog_title));
        }
    }

    private void setupBtn(@NonNull RewardResult.AwardBean award, View contentView) {
        Button btn = ViewUtils.findViewById(contentView, R.id.prize_dialog_btn, Button.class);

        // Round-trips the bean through JSON into an Award, so only fields whose JSON names match
        // carry over. This runs once when the dialog is built, not on each tap.
        Award oldAward = JSONUtils.parseObject(JSONUtils.toJsonString(award), Award.class);
        Logger.debugObject(TAG, "setupClickListener: award: " + JSONUtils.toJsonString(oldAward));
        AwardItem awardItem = AwardItem.newInstance(oldAward);
        ViewUtils.setOnClickListener(btn, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                // The claim runs before the listener; neither step closes the dialog here.
                AttentionPrizeUtils.claimAward(awardItem);
                if (onClaimListener != null) {
                    onClaimListener.onClaim();
                }
            }
        });
    }

    /**
     * adapted to square-like screen
     */
    @Override
    public void adaptedSquareScreen() {
        super.adaptedSquareScreen();
        AttentionPrizeUtils.adaptDialogMargins(getDialog());
        AttentionPrizeUtils.adaptDialogWidth(getDialog());
    }

    /**
     * A later call replaces the earlier listener; passing null removes it.
     */
    public void setOnClaimListener(OnClaimListener onClaimListener) {
        this.onClaimListener = onClaimListener;
    }

    /**
     * Callback that lets the caller react to a claim tap, for example by closing the dialog.
     */
    public interface OnClaimListener {
        /**
         * When the user clicks the claim reward button, this interface callback() is triggered
         */
        void onClaim();
    }
}
