/*
 * Layout holding the dialog's negative and positive text buttons, resizing their text on every
 * measure pass. The buttons are looked up once the bar is attached. Each measure first resets both
 * to a dimension resource size, lets LinearLayout measure, then sets both to the smaller of the
 * sizes they have afterwards. On auxiliary devices with large font scales, fixed dip sizes can
 * then override them.
 */
package com.huawei.uikit.hwdateandtimepicker.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.uikit.hwdateandtimepicker.R;
import com.huawei.uikit.hwresources.utils.AuxiliaryHelper;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * DateAndTimePickerDialogBottomBar
 *
 */
public class HwDateAndTimePickerDialogBottomBar extends LinearLayout {
    /**
     * Dip sizes used only by updateAuxiliaryTextSize: the small one in multi-window, the large one
     * in landscape at a font scale above 2.0.
     */
    private static final float SMALL_TEXT_SIZE = 16f;
    private static final float LARGE_TEXT_SIZE = 32f;
    private HwTextView positiveButton;
    private HwTextView negativeButton;
    private float buttonTextSize;
    /**
     * Kept from the constructor for AuxiliaryHelper queries and the orientation check.
     */
    private Context context;

    public HwDateAndTimePickerDialogBottomBar(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Called from onAttachedToWindow; until it runs both button fields are null, which the size
     * methods guard against by returning early.
     */
    private void initViews() {
        negativeButton = findViewById(R.id.hwdateandtimepicker_dialog_negative_btn);
        positiveButton = findViewById(R.id.hwdateandtimepicker_dialog_positive_btn);
        buttonTextSize = getResources().getDimension(R.dimen.hwdateandtimepicker_alert_dialog_button_text_size);
    }

    /**
     * Runs only after unifyButtonTextSize has checked both buttons are non-null. Sizes stay as
     * they are unless the device is auxiliary and the font scale is at least 1.75; multi-window
     * then gets 16dip, otherwise only a scale above 2.0 in landscape gets 32dip. E.g. scale 2.0 in
     * landscape outside multi-window: 2.0 <= 2.0, so it returns unchanged.
     */
    private void updateAuxiliaryTextSize() {
        if (!AuxiliaryHelper.isAuxiliaryDevice(context)) {
            return;
        }
        if (Float.compare(AuxiliaryHelper.getFontSize(context), 1.75f) < 0) {
            return;
        }
        if (AuxiliaryHelper.isMultiWindowActivity(context)) {
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SMALL_TEXT_SIZE);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SMALL_TEXT_SIZE);
            return;
        }
        if (Float.compare(AuxiliaryHelper.getFontSize(context), 2.0f) <= 0) {
            return;
        }
        if (Configuration.ORIENTATION_LANDSCAPE != context.getResources().getConfiguration().orientation) {
            return;
        }
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, LARGE_TEXT_SIZE);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, LARGE_TEXT_SIZE);
    }

    /**
     * Resets both buttons to the resource size in pixels before measuring, so a smaller size set
     * by an earlier pass is not carried into this one.
     */
    private void applyButtonTextSize() {
        if (negativeButton == null || positiveButton == null) {
            return;
        }
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
    }

    private void unifyButtonTextSize() {
        if (negativeButton == null || positiveButton == null) {
            return;
        }

        // Both buttons take the smaller pixel size; e.g. 48px and 42px both become 42px.
        float textSize = Math.min(negativeButton.getTextSize(), positiveButton.getTextSize());
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        updateAuxiliaryTextSize();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initViews();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Order matters: reset, measure, then unify, because the unify step reads the sizes as
        // they stand after super.onMeasure.
        applyButtonTextSize();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        unifyButtonTextSize();
    }

    public HwDateAndTimePickerDialogBottomBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HwDateAndTimePickerDialogBottomBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
}
