/*
 * Renders one award coupon card from an AwardItem and draws a ticket-style background behind its
 * children. onFinishInflate looks up the child views, so it must run before bindData, which sets
 * expiry text, the claim button, the face value with its unit, the attribution badge and a
 * foldable description. The fold state is stored on the AwardItem: it is reset to NONE on each
 * bind and becomes FOLD once the measured description wraps. The SingleLiveEvent passed to
 * bindData is given the new state on each fold or unfold toggle. Description measurement is posted
 * until after layout and checked against a view tag, so a rebound view ignores results for an
 * earlier item.
 */
package com.huawei.lives.widget.award;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.award.Award;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.ui.award.AwardsListActivity;
import com.huawei.lives.ui.model.award.AwardItem;
import com.huawei.lives.ui.model.award.AwardItem.ExpandStatus;
import com.huawei.lives.utils.AttentionPrizeUtils;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Locale;

public class AwardItemView extends LinearLayout {
    private static final String TAG = "AwardItemView";

    /**
     * Award subtype that bindFaceValue shows as a discount rather than as a currency amount when
     * the item type is 2.
     */
    private static final String SUB_TYPE_DISCOUNT_COUPON = "DiscountCoupon";

    private FrameLayout mExpandClickAreaFl;

    private EmuiTextView mAwardDescTv;

    private ImageView mExpandArrowIv;

    private EmuiTextView mExpireDateTv;

    private EmuiTextView mClaimTv;

    private EmuiTextView mAwardAttribution;

    private View mContainerCl;

    private EmuiTextView mUnit;

    private EmuiTextView mUnitPoint;

    private EmuiTextView mFaceValue;

    public interface ExpandStatusCallback {
        /**
         * call
         *
         * @param content 展开状态
         */
        void call(final ExpandStatus content);
    }

    /**
     * Set by bindData and given UNFOLD or FOLD by dealExpandClick on each toggle; null until the
     * first bind.
     */
    private SingleLiveEvent<ExpandStatus> mExpandStatusStateCallback;

    /**
     * Reused by every dispatchDraw call; its colour is set again on each draw.
     */
    private Paint mPaint;

    public AwardItemView(Context context) {
        this(context, null);
    }

    public AwardItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwardItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hides the badge when the attribute is empty. For attribute "1" with no label image, the text
     * is the label, or a default string if the label is empty, over the chosen background; with a
     * label image, ImageLoader is given the image and the drawable, and the text is set to empty.
     * Attribute "2" shows a fixed string. Any other non-empty value leaves the badge visible with
     * empty text.
     */
    private void bindAttribution(AwardItem item) {
        if (StringUtils.isEmpty(item.getAward().getAwardAttribute())) {
            mAwardAttribution.setVisibility(View.GONE);
        } else {
            mAwardAttribution.setVisibility(View.VISIBLE);
            Drawable res =  LanguageTypeUtils.isRtl()
                    ? ResUtils.getDrawable(R.drawable.award_attribution_bg_ltr)
                    : ResUtils.getDrawable(R.drawable.award_attribution_bg);
            Award award = item.getAward();

            String attribution = "";
            if (StringUtils.equalsSafe(award.getAwardAttribute(), "1")) {
                if (TextUtils.isEmpty(award.getLabelImg())) {
                    attribution = TextUtils.isEmpty(award.getLabel())
                            ? ResUtils.getString(R.string.award_attribution_new_person_coupon) : award.getLabel();
                    ViewUtils.setBackground(mAwardAttribution, res);
                } else {
                    ImageLoader.loadSubscriptImage(
                            award.getLabelImg(), mAwardAttribution, res, res);
                }
            } else if (StringUtils.equalsSafe(item.getAward().getAwardAttribute(), "2")) {
                attribution = ResUtils.getString(R.string.award_attribution_prize_coupon);
                ViewUtils.setBackground(mAwardAttribution, res);
            }
            mAwardAttribution.setText(attribution);
        }
    }

    /**
     * The item is not read; every card gets the same background drawable.
     */
    private void bindBackGround(AwardItem item) {
        setBackground(ResUtils.getDrawable(R.drawable.award_item_bg));
    }

    /**
     * Resetting to NONE on every bind lets updateDescUi apply its FOLD default to a reused view,
     * so an earlier UNFOLD is not carried over.
     */
    private void bindDefaultExpandStatus(@NonNull final AwardItem item) {
        item.setExpandStatus(ExpandStatus.NONE);
    }

    /**
     * The award id is stored as the tag so that the posted callback can tell whether this view
     * still shows the same item. Ellipsis is cleared before layout so the line count can be
     * measured.
     */
    private void bindAwardDesc(@NonNull final AwardItem item) {
        final String desc = item.getAwardId();
        mAwardDescTv.setEllipsize(null);
        mAwardDescTv.setTag(desc);
        // Posting defers the measurement until after layout, when getLineCount is valid. If the
        // view is rebound before it runs, the tag no longer matches and updateDescUi returns
        // early.
        mAwardDescTv.post(() -> updateDescUi(desc, item));
    }

    /**
     * The button is clickable when the item has not expired, or when its type is 0 whatever its
     * date. A click claims the award and reports an event with the award id, name, award type and
     * ticket type.
     */
    private void bindClaimTv(@NonNull AwardItem item) {
        int awardItemType = item.getItemType();

        // 未过期或者类型为0时设置点击事件
        boolean outOfDate = item.isOutOfDate();
        if (!outOfDate || awardItemType == 0) {
            ViewUtils.setOnClickListener(mClaimTv, new FastActionOnClick() {
                @Override
                public void onResponseClick(View view) {
                    AttentionPrizeUtils.claimAward(item);
                    LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
                    reportMap.put("awardId", item.getAwardId());
                    reportMap.put("awardName", item.getAwardName());
                    reportMap.put("awardType", item.getAward().getAwardType());
                    reportMap.put("ticketType", item.getAward().getTicketType());
                    ReportEventUtil.reportEventData("evtAwardClick",
                            AwardsListActivity.class.getSimpleName(), "", reportMap);
                }
            });
        } else {
            mClaimTv.setOnClickListener(null);
        }

        // The normal look is applied first because a reused view may still carry the expired text
        // and colours.
        mClaimTv.setText(R.string.award_to_using);
        mClaimTv.setBackgroundResource(R.drawable.award_item_btn_normal_bg);
        mClaimTv.setTextColor(ResUtils.getColor(com.huawei.lives.widget.R.color.emui_white));

        // Type 0 keeps the normal look even when out of date.
        if (awardItemType == 0) {
            return;
        }

        // 过期changge 背景
        if (outOfDate) {
            mClaimTv.setText(R.string.award_expired);
            mClaimTv.setTextColor(ResUtils.getColor(R.color.award_item_claim_text_color));
            mClaimTv.setBackgroundResource(R.drawable.award_item_btn_out_data_bg);
        }
    }

    /**
     * INVISIBLE keeps the arrow's space during layout; updateDescUi later sets it to VISIBLE or
     * GONE once the line count is known.
     */
    private void bindDefaultExpandArrow() {
        mExpandClickAreaFl.setVisibility(View.INVISIBLE);
        mExpandClickAreaFl.setOnClickListener(null);
    }

    /**
     * Types 0 to 2 use the expiry string and type 3 uses the coin string. Any other type logs a
     * warning and shows empty text. The warning colour is used only when the item expires soon and
     * its type is neither 0 nor 3.
     */
    private void bindExpireDate(AwardItem item) {
        String expireTimeText = item.getExpireTime();
        if (TextUtils.isEmpty(expireTimeText)) {
            Logger.warn(TAG, "expireTime is empty");
            mExpireDateTv.setVisibility(GONE);
        } else {
            mExpireDateTv.setVisibility(VISIBLE);
            String expiredText = "";
            int awardType = item.getItemType();
            switch (awardType) {
                case 0:
                case 1:
                case 2:
                    expiredText = ResUtils.getFormattedString(R.string.award_expire, expireTimeText);
                    break;
                case 3:
                    expiredText = ResUtils.getFormattedString(R.string.huawei_coin_get, expireTimeText);
                    break;
                default:
                    Logger.warn(TAG, "unknown awardItemType: " + awardType);
                    break;
            }

            mExpireDateTv.setText(expiredText);
            if (item.isExpiringSoon() && awardType != 0
                    && awardType != 3) {
                mExpireDateTv.setTextColor(ResUtils.getColor(R.color.award_item_sooning_expiring_date));
            } else {
                mExpireDateTv.setTextColor(ResUtils.getColor(R.color.award_item_not_expiring_date));
            }
        }
    }

    /**
     * Hides the value and both unit views for version-zero items, two-cent vouchers, type 0 and
     * empty face values. Otherwise the unit depends on the type, and the colours depend on whether
     * the item is out of date.
     */
    private void bindFaceValue(AwardItem item) {
        int awardType = item.getItemType();

        if (item.isVersionZero() || item.isTwoCentVoucher() || awardType == 0
                || StringUtils.isEmpty(item.getAward().getFaceValue())) {
            mFaceValue.setVisibility(View.GONE);
            mUnit.setVisibility(View.GONE);
            mUnitPoint.setVisibility(View.GONE);
            return;
        }

        String faceValue = CurrencyUtils.trimFaceValue(item.getAward().getFaceValue());
        switch (awardType) {
            case 2:
                if (SUB_TYPE_DISCOUNT_COUPON.equals(item.getAward().getAwardSubType())) {
                    ViewUtils.setViewsVisibility(View.GONE, mUnit);
                    mUnitPoint.setVisibility(View.VISIBLE);
                    mUnitPoint.setText(ResUtils.getFormattedString(R.string.award_discount, ""));
                    // Here the value may become a percentage, depending on the language.
                    faceValue = getCouponValue(item, faceValue);
                    break;
                }
            // Reached by type 1, and also by type 2 items whose subtype is not DiscountCoupon,
            // since case 2 falls through when its if fails.
            case 1:
                showPrice();
                break;
            case 3:
                mUnit.setVisibility(View.GONE);
                mUnitPoint.setVisibility(View.VISIBLE);
                // The raw face value picks the plural form: "0.5" or "1" uses quantity 1, while
                // "5" uses quantity 2.
                if (Float.parseFloat(item.getAward().getFaceValue()) <= 1.0f) {
                    mUnitPoint.setText(ResUtils.getQuantityString(R.plurals.award_face_value_hwcash, 1, ""));
                } else {
                    mUnitPoint.setText(ResUtils.getQuantityString(R.plurals.award_face_value_hwcash, 2, ""));
                }
                break;
            default:
                mUnit.setVisibility(View.GONE);
                mUnitPoint.setVisibility(View.GONE);
                break;
        }
        mFaceValue.setVisibility(View.VISIBLE);

        // 1分免费券tips
        if (item.isOneCentVoucher() && awardType != 3) {
            // A one-cent voucher that is not type 3 shows the free label instead of a number,
            // overriding any discount or currency unit set above.
            faceValue = ResUtils.getString(R.string.award_free_unit);
            mUnit.setVisibility(View.GONE);
            mUnitPoint.setVisibility(View.GONE);
        }
        mFaceValue.setText(faceValue);
        // Colours are set on all three views, hidden or not, so a reused view never keeps the
        // previous item's colours.
        if (item.isOutOfDate()) {
            mFaceValue.setTextColor(ResUtils.getColor(R.color.award_item_expired_face_value_color));
            mUnitPoint.setTextColor(ResUtils.getColor(R.color.award_item_expired_face_value_color));
            mUnit.setTextColor(ResUtils.getColor(R.color.award_item_expired_face_value_color));
        } else {
            mFaceValue.setTextColor(ResUtils.getColor(R.color.award_item_btn_normal));
            mUnitPoint.setTextColor(ResUtils.getColor(R.color.award_item_btn_normal));
            mUnit.setTextColor(ResUtils.getColor(R.color.award_item_btn_normal));
        }
    }

    /**
     * Does nothing beyond removing both click listeners when the arrow area is GONE or the
     * description is one line. Otherwise it flips FOLD and UNFOLD on the item, publishes the new
     * state, then updates the line limit and animates the arrow. A NONE status is left unchanged
     * and is not published.
     */
    private void dealExpandClick(AwardItem item, int lines) {
        if (mExpandClickAreaFl.getVisibility() == GONE || lines == 1) {
            mExpandClickAreaFl.setOnClickListener(null);
            mContainerCl.setOnClickListener(null);
            return;
        }

        ExpandStatus curStatus = item.getExpandStatus();
        if (curStatus == ExpandStatus.FOLD) {
            item.setExpandStatus(ExpandStatus.UNFOLD);
            mExpandStatusStateCallback.setValue(ExpandStatus.UNFOLD);
        } else if (curStatus == ExpandStatus.UNFOLD) {
            item.setExpandStatus(ExpandStatus.FOLD);
            mExpandStatusStateCallback.setValue(ExpandStatus.FOLD);
        }

        updateDescIv(item.getExpandStatus());
        startArrowAnim(item.getExpandStatus());
    }

    /**
     * Only for English or Uyghur locales, the raw face value is turned into a percentage off with
     * 100 - value * 10. For example, "8" gives 20.0, which is passed through trimFaceValue before
     * "%" is appended. Other languages, and any value that fails to parse, return faceValue
     * unchanged.
     */
    private String getCouponValue(AwardItem item, String faceValue) {
        String unit;
        try {
            unit = Locale.getDefault().getLanguage();
            if ("en".equals(unit) || "ug".equals(unit)) {
                unit = CurrencyUtils
                        .trimFaceValue(String.valueOf(100 - (Double.parseDouble(item.getAward().getFaceValue()) * 10)))
                        + "%";
                faceValue = unit;
            }
        } catch (NumberFormatException exception) {
            Logger.debugObject(TAG, "faceValue NumberFormatException");
        }
        return faceValue;
    }

    /**
     * Called only from the three-argument constructor, to which the other constructors delegate.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    /**
     * Shows the currency symbol in the unit view and hides the point-style unit.
     */
    private void showPrice() {
        mUnit.setText(CurrencyUtils.getCurrencySymbol(null));
        mUnitPoint.setVisibility(View.GONE);
        mUnit.setVisibility(View.VISIBLE);
    }

    /**
     * The animation runs for 300 ms, from 180 to 0 degrees for FOLD and from 0 to 180 otherwise.
     * It ends at the same angles that updateArrow sets without animation.
     */
    private void startArrowAnim(ExpandStatus status) {
        ObjectAnimator animator;
        if (status == ExpandStatus.FOLD) {
            animator = ObjectAnimator.ofFloat(mExpandArrowIv, "rotation", 180, 0);
        } else {
            animator = ObjectAnimator.ofFloat(mExpandArrowIv, "rotation", 0, 180);
        }

        animator.setDuration(300);
        animator.start();
    }

    /**
     * Sets the angle directly, with no animation, when a card is bound. NONE leaves the rotation
     * as it was.
     */
    private void updateArrow(ExpandStatus status) {
        if (status == ExpandStatus.FOLD) {
            mExpandArrowIv.setRotation(0);
        } else if (status == ExpandStatus.UNFOLD) {
            mExpandArrowIv.setRotation(180);
        }
    }

    /**
     * FOLD limits the description to one line and UNFOLD removes the limit; NONE changes nothing.
     */
    private void updateDescIv(ExpandStatus status) {
        if (status == ExpandStatus.FOLD) {
            mAwardDescTv.setMaxLines(1);
        } else if (status == ExpandStatus.UNFOLD) {
            mAwardDescTv.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Runs after layout. An empty description hides both the text and the arrow, and a one-line
     * description hides only the arrow. With more lines, the text is ellipsized, the arrow is
     * shown, and the state defaults to FOLD. Clicking either the arrow or the whole container then
     * toggles it.
     */
    private void updateDescUi(final String desc, final AwardItem item) {
        String tag = ClassCastUtils.cast(mAwardDescTv.getTag(), String.class);
        if (!TextUtils.equals(tag, desc)) {
            Logger.info(TAG, "tag is no equal");
            return;
        }

        // If the description is not empty but the count is 0, neither branch below changes the
        // arrow, which stays INVISIBLE from bindDefaultExpandArrow.
        int lines = mAwardDescTv.getLineCount();
        if (TextUtils.isEmpty(item.getAwardDescription())) {
            mExpandClickAreaFl.setVisibility(View.GONE);
            mAwardDescTv.setVisibility(View.GONE);
        } else {
            if (lines == 1) {
                mExpandClickAreaFl.setVisibility(View.GONE);
            }
            mAwardDescTv.setVisibility(View.VISIBLE);
            if (lines > 1) {
                mAwardDescTv.setEllipsize(TextUtils.TruncateAt.END);
                mExpandClickAreaFl.setVisibility(VISIBLE);
                if (item.getExpandStatus() == ExpandStatus.NONE) {
                    // 默认为折叠状态
                    item.setExpandStatus(ExpandStatus.FOLD);
                }

                updateDescIv(item.getExpandStatus());
                updateArrow(item.getExpandStatus());
                // The line count is captured when this runs, so later clicks use this measurement
                // rather than the folded one-line count.
                mExpandClickAreaFl.setOnClickListener(view -> dealExpandClick(item, lines));
                mContainerCl.setOnClickListener(view -> dealExpandClick(item, lines));
            }
        }
    }

    /**
     * bindData
     *
     * @param item 单条数据
     * @param callback 展开状态
     */
    public void bindData(@NonNull final AwardItem item, @NonNull final SingleLiveEvent<ExpandStatus> callback) {
        // The status and arrow are reset before the other bindings, and the description comes last
        // because its measurement is posted to run after layout.
        this.mExpandStatusStateCallback = callback;
        bindDefaultExpandStatus(item);
        bindDefaultExpandArrow();
        bindExpireDate(item);
        bindClaimTv(item);
        bindFaceValue(item);
        bindBackGround(item);
        bindAttribution(item);
        bindAwardDesc(item);
    }

    /**
     * Draws before the children so they paint over it. Two circles in the page background colour,
     * centred on the top and bottom edges, cut notches into the card. A dashed vertical line runs
     * between the notches from lineStartY to height - lineStartY.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        mPaint.setColor(ResUtils.getColor(R.color.awards_activity_bg));

        // Integer division runs before the conversion to float; a 100-pixel width gives 33 for RTL
        // and 66 otherwise.
        float circleCenterX = LanguageTypeUtils.isRtl() ? width / 3 : width * 2 / 3;
        // 圆的半径
        int circleRadius = ResUtils.getDimensionPixelSize(R.dimen.award_coupon_bg_radius);
        // 绘制上面的半圆
        canvas.drawCircle(circleCenterX, 0, circleRadius, mPaint);
        // 绘制下面的半圆
        canvas.drawCircle(circleCenterX, height, circleRadius, mPaint);
        // 绘制竖线
        mPaint.setColor(ResUtils.getColor(R.color.award_item_line));
        // 开始和结束的坐标
        int lineStartY = ResUtils.getDimensionPixelSize(R.dimen.award_coupon_bg_line_start);
        int lintEndY = height - lineStartY;
        int lineSize = ResUtils.getDimensionPixelSize(R.dimen.award_coupon_bg_line_stroke);
        int lineInterval = ResUtils.getDimensionPixelSize(R.dimen.award_coupon_bg_line_gap);
        float lineSizeHalf = (float) lineSize / 2;
        float startX = circleCenterX - lineSizeHalf;
        float endX = circleCenterX + lineSizeHalf;
        float startY = lineStartY;
        // The gap value is used for both dash length and spacing. With lineStartY 10, height 100
        // and gap 6, the end is 90 and the dashes cover 10–16, 22–28 and so on up to 82–88, after
        // which startY 94 ends the loop.
        while (startY <= lintEndY) {
            float nextEndY = Math.min(startY + lineInterval, lintEndY);
            canvas.drawRect(startX, startY, endX, nextEndY, mPaint);
            startY = nextEndY + lineInterval;
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mExpandClickAreaFl = ViewUtils.findViewById(this, R.id.expand_click_area, FrameLayout.class);
        mExpandArrowIv = ViewUtils.findViewById(mExpandClickAreaFl, R.id.expand_iv, ImageView.class);
        mAwardDescTv = ViewUtils.findViewById(this, R.id.award_desc, EmuiTextView.class);
        mClaimTv = ViewUtils.findViewById(this, R.id.award_claim, EmuiTextView.class);
        mExpireDateTv = ViewUtils.findViewById(this, R.id.award_expire_date, EmuiTextView.class);
        mContainerCl = ViewUtils.findViewById(this, R.id.award_item_cl, ConstraintLayout.class);
        mUnit = ViewUtils.findViewById(this, R.id.unit, EmuiTextView.class);
        mUnitPoint = ViewUtils.findViewById(this, R.id.unit_point, EmuiTextView.class);
        mFaceValue = ViewUtils.findViewById(this, R.id.award_face_value, EmuiTextView.class);
        mAwardAttribution = ViewUtils.findViewById(this, R.id.award_attribution, EmuiTextView.class);
    }
}
