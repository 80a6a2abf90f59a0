/*
 * Applies the recall dialog's two flags to its views. darkMode recolours the text, the divider and
 * the card background, and preTrip swaps the title, content and confirm strings between pre-trip
 * and current-trip text. The setters set bit 0x1 (darkMode) or 0x2 (preTrip), notify and request a
 * rebind, while invalidateAll sets 0x4. executeBindings takes and clears the bits, writing colours
 * under mask 0x5 and strings under mask 0x6, so a change to one flag leaves the other group's
 * views alone.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelRecallDialogLayoutBindingImpl extends TravelRecallDialogLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Slot 4 is a plain View whose background is set to the divider colour.
     */
    @NonNull
    public final View mboundView4;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;

    public TravelRecallDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects six views from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TravelRecallDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to the superclass views: 2 is content, 5 accent, 3 confirm and 1 title.
        super(bindingComponent, root, 0
                , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
                , (com.huawei.maps.commonui.view.MapTextView) bindings[5]
                , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
                , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        contentText.setTag(null);
        accentText.setTag(null);
        confirmButton.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 passes both masks, so the next pass refreshes both colours and strings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Handles only BR.h0 and BR.O0; other ids return false. The boolean casts unbox, so a null
        // value throws.
        boolean variableSet = true;
        if (BR.h0 == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.O0 == variableId) {
            setPreTrip((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        // Stored before the bit is set, so the scheduled pass reads the new value.
        this.darkMode = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override
    public void setPreTrip(boolean preTrip) {
        this.preTrip = preTrip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.O0);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing triggers a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Cleared under the lock, so bits set by a concurrent setter survive into the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = this.darkMode;
        boolean preTrip = this.preTrip;
        // Example: setDarkMode(true) alone leaves 0x1. 0x1 & 0x5 is 1, so the colours are
        // recomputed; 0x1 & 0x6 is 0, so the strings stay as they were.
        long darkModeDirty = dirtyFlags & 0x5L;
        String contentString = null;
        int titleTextColor = 0;
        int contentTextColor;
        int confirmButtonColor;
        Drawable background;
        int dividerColor;
        int accentTextColor;
        if (darkModeDirty != 0) {
            if (darkModeDirty != 0) {
                // remember which branch of each conditional resource was taken
                if (darkMode) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x4000L | 0x10000L | 0x40000L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x2000L | 0x8000L | 0x20000L;
                }
            }
            // darkMode true picks the dark-suffixed resource for each view, and false picks the
            // plain one.
            titleTextColor = ViewDataBinding.getColorFromResource(titleText, darkMode ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
            contentTextColor = ViewDataBinding.getColorFromResource(contentText, darkMode ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
            confirmButtonColor = ViewDataBinding.getColorFromResource(confirmButton, darkMode ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
            background = AppCompatResources.getDrawable(mboundView0.getContext(), darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
            // The divider colour is later turned into a ColorDrawable and used as the slot-4
            // view's background.
            dividerColor = ViewDataBinding.getColorFromResource(this.mboundView4, darkMode ? R.color.hos_color_divider_dark : R.color.hos_color_divider);
            accentTextColor = ViewDataBinding.getColorFromResource(this.accentText, darkMode ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
        } else {
            // Unused zeros, because the colour write block uses the same 0x5 mask.
            background = null;
            accentTextColor = 0;
            contentTextColor = 0;
            confirmButtonColor = 0;
            dividerColor = 0;
        }

        long preTripDirty = dirtyFlags & 0x6L;
        String confirmString;
        String titleString;
        if (preTripDirty != 0) {
            if (preTripDirty != 0) {
                if (preTrip) {
                    dirtyFlags |= 0x400L | 0x1000L | 0x100000L;
                } else {
                    dirtyFlags |= 0x200L | 0x800L | 0x80000L;
                }
            }
            // Each string is read through its own view's resources; preTrip true picks the
            // travel_recall_pre strings.
            titleString = titleText.getResources().getString(preTrip ? R.string.travel_recall_pre_title : R.string.travel_recall_current_title);
            contentString = contentText.getResources().getString(preTrip ? R.string.travel_recall_pre_content : R.string.travel_recall_current_content);
            confirmString = confirmButton.getResources().getString(preTrip ? R.string.travel_recall_pre_confirm : R.string.travel_recall_current_confirm);
        } else {
            // These nulls are used only when 0x6 is clear, and in that case the text block is
            // skipped.
            titleString = null;
            confirmString = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, background);
            ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(dividerColor));
            this.contentText.setTextColor(contentTextColor);
            this.accentText.setTextColor(accentTextColor);
            this.confirmButton.setTextColor(confirmButtonColor);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, contentString);
            TextViewBindingAdapter.setText(this.confirmButton, confirmString);
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
    }
}
