/*
 * Concrete phone-dialog binding: selected chooses the background drawable of the root layout and
 * the text colours of the number and cancel views, while phoneNumber supplies the number's text.
 * Each setter ORs its own bit into mDirtyFlags, announces the property change and requests a
 * rebind. executeBindings takes the bits and touches only the views behind them. Both bit groups
 * share the full-rebind bit 0x4, which invalidateAll sets from the constructor so the first pass
 * fills in everything.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelCallPhoneDialogLayoutBindingImpl extends TravelCallPhoneDialogLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // travel_phones_layout is found by ID into slot 3; with mapBindings sized 4, slots 0 to 2
        // hold the root layout, the number text and the cancel text.
        sViewsWithIds.put(R.id.travel_phones_layout, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    // 0x1: selected changed, 0x2: phoneNumber changed, 0x4: full rebind requested
    public long mDirtyFlags = -1L;

    public TravelCallPhoneDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TravelCallPhoneDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.tvCancel.setTag(null);
        // The root layout is slot 0, held here as well because executeBindings needs its context
        // and sets its background.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPhoneNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.h0 == variableId) {
            // Null or non-Boolean values fail on the unboxing cast, and unknown IDs return false.
            setSelected((boolean) variable);
        }
        else if (BR.r3 == variableId) {
            // A non-String argument throws ClassCastException; null is accepted and later passed
            // on to setText.
            setPhoneNumber((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(@Nullable java.lang.String phoneNumber) {
        this.phoneNumber = phoneNumber;
        synchronized(this) {
            // Only bit 0x2 is set, so a number change alone redraws just the text: 0x2 & 0x5 is 0,
            // while 0x2 & 0x6 is 2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.r3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        java.lang.String phoneNumber = this.phoneNumber;
        // These stay null or 0 when the colour branch is skipped, but the block that uses them is
        // then skipped too, since both test the same 0x5 mask.
        android.graphics.drawable.Drawable rootLayoutAndroidDrawableTravelCardBg24 = null;
        int tvPhoneNumberAndroidColorBlackAndroidColorWhite = 0;
        int tvCancelTextViewAttrTextColorAndroidColorBlackAndroidColorWhite = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if (selected) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            }
        }
        // Each colour is resolved through getColorFromResource on its target view, so it comes
        // from that view's context.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read selected ? @drawable/travel_card_bg_dark24 : @drawable/travel_card_bg24
                    rootLayoutAndroidDrawableTravelCardBg24 = androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), selected ? R.drawable.travel_card_bg_dark24 : R.drawable.travel_card_bg24);
                    // read selected ? @color/hos_text_color_primary_dark : @color/hos_text_color_primary
                    tvPhoneNumberAndroidColorBlackAndroidColorWhite = getColorFromResource(tvPhoneNumber, selected ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
                    // read selected ? @color/hos_text_color_primary_activated_dark : @color/hos_text_color_primary_activated
                    tvCancelTextViewAttrTextColorAndroidColorBlackAndroidColorWhite = getColorFromResource(tvCancel, selected ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvCancel.setTextColor(tvCancelTextViewAttrTextColorAndroidColorBlackAndroidColorWhite);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutAndroidDrawableTravelCardBg24);
            this.tvPhoneNumber.setTextColor(tvPhoneNumberAndroidColorBlackAndroidColorWhite);
        }
        // Example: invalidateAll leaves 0x4, which passes both 0x5 and 0x6, so colours, background
        // and text are all set; a null phoneNumber leaves the number text empty.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneNumber, phoneNumber);
        }
    }
}
