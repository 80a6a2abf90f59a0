/*
 * Stand-in for com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker of Huawei's UI
 * kit, which no registry serves: drawn as a plain NumberPicker.
 */
package com.huawei.uikit.hwadvancednumberpicker.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class HwAdvancedNumberPicker extends NumberPicker {
    public HwAdvancedNumberPicker(Context context) {
        super(context);
    }

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwAdvancedNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The kit takes a new range before its new labels (callers set maxValue, then displayedValues); the
     * plain picker would read its old labels over the new range, so labels too few for it are dropped
     * first.
     */
    @Override
    public void setMaxValue(int maxValue) {
        String[] labels = getDisplayedValues();
        if (labels != null && labels.length < maxValue - getMinValue() + 1) {
            setDisplayedValues(null);
        }
        super.setMaxValue(maxValue);
    }

    private int secondaryPaintColor;
    private int selectedUnfocusedTextColor;
    private Drawable selectionDivider;
    private boolean selectorItemCountUpdated;

    /** Colour of the selected row's text: the plain picker's text colour (it has one for all rows). */
    public void setSelectorPaintColor(int color) {
        setTextColor(color);
    }

    /** Colour of the selected row's text while the picker has focus: the plain picker's text colour. */
    public void setSelectedFocusedTextColor(int color) {
        setTextColor(color);
    }

    /** Colour of the selected row's text without focus; kept, the plain picker has one colour. */
    public void setSelectedUnfocusedTextColor(int color) {
        this.selectedUnfocusedTextColor = color;
    }

    /** Colour of the other rows' text; kept, the plain picker draws its own. */
    public void setSecondaryPaintColor(int color) {
        this.secondaryPaintColor = color;
    }

    public void setSelectionDivider(Drawable divider) {
        this.selectionDivider = divider;
    }

    /** The kit re-measures its visible rows; the plain picker always shows its own count. */
    public void updateSelectorItemCount(boolean update) {
        this.selectorItemCountUpdated = update;
    }

    /** The kit's value listener, told with the kit picker. */
    public interface OnValueChangeListener {
        void onValueChange(HwAdvancedNumberPicker picker, int oldVal, int newVal);
    }

    /** The kit's listener for the picker's text colour changes; the plain picker makes none. */
    public interface OnColorChangeListener {
        void onColorChange(HwAdvancedNumberPicker picker);
    }

    private OnValueChangeListener hwValueChangeListener;
    private OnColorChangeListener colorChangeListener;
    private HwPickerScrollListener pickerScrollListener;

    /**
     * Hands the plain picker's value changes on to the kit listener (a name of its own, so that a
     * lambda given to the plain picker's setOnValueChangedListener stays unambiguous).
     */
    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.hwValueChangeListener = listener;
        setOnValueChangedListener(listener == null ? null
            : (NumberPicker.OnValueChangeListener) (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    /** Kept; the plain picker reports no item reaching the centre while it scrolls. */
    public void setOnPickerScrollListener(HwPickerScrollListener listener) {
        this.pickerScrollListener = listener;
    }

    /** Moves on by one item (wrapping when the wheel wraps) and tells the value listener. */
    public void forceCompleteChangeCurrentByOneViaScroll() {
        int oldVal = getValue();
        int newVal = oldVal + 1;
        if (newVal > getMaxValue()) {
            if (!getWrapSelectorWheel()) {
                return;
            }
            newVal = getMinValue();
        }
        setValue(newVal);
        if (hwValueChangeListener != null) {
            hwValueChangeListener.onValueChange(this, oldVal, newVal);
        }
    }
}
