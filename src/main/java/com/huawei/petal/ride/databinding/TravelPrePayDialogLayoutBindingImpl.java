/*
 * Binds a prepay dialog layout to two boolean variables, cancelable and loading, and recolours or
 * shows its views when it rebinds. Each setter stores the value, sets a dirty bit under the
 * instance lock (0x1 for cancelable, 0x2 for loading) and requests a rebind, while invalidateAll
 * sets bit 0x4 instead. executeBindings takes and clears the bits. Under mask 0x5 it picks light
 * or dark colours and the card background from cancelable, and under mask 0x6 it shows or hides
 * the button layout from loading. Since 0x4 falls inside both masks, a full invalidation refreshes
 * every bound view.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomCheckBox;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwbutton.widget.HwButton;

public class TravelPrePayDialogLayoutBindingImpl extends TravelPrePayDialogLayoutBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to slots 10, 11 and 12 of the 13-slot bindings array; these views carry
     * no binding expressions and are found by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvVoucherInPay, 10);
        sViewsWithIds.put(R.id.cbAgreement, 11);
        sViewsWithIds.put(R.id.confirm_pay_text_view, 12);
    }

    /**
     * Root layout at slot 0; it receives the card background drawable.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Views at slots 3, 5, 6 and 8 are only recoloured, and they are held on this class rather
     * than passed to the superclass.
     */
    @NonNull
    public final TextView amountText3;
    @NonNull
    public final MapTextView primaryText;
    @NonNull
    public final MapTextView secondaryText;
    @NonNull
    public final MapTextView tertiaryText;

    /**
     * Starts with every bit set, so a binding is pending before the constructor's invalidateAll
     * narrows the value to 0x4.
     */
    public long mDirtyFlags = -1L;

    public TravelPrePayDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root for 13 views and hands the array to the main constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Passes nine views to the superclass by slot and clears the tag on each bound view. It ends
     * with invalidateAll so that the first executeBindings applies every colour and the
     * visibility.
     */
    public TravelPrePayDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.huawei.maps.commonui.view.MapTextView) bindings[9]
                , (com.huawei.maps.commonui.view.MapCustomCheckBox) bindings[11]
                , (com.huawei.uikit.hwbutton.widget.HwButton) bindings[12]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (com.huawei.maps.commonui.view.MapTextView) bindings[7]
                , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
                , (com.huawei.maps.commonui.view.MapTextView) bindings[10]
        );
        titleText.setTag(null);
        buttonLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.amountText3 = (TextView) bindings[3];
        this.amountText3.setTag(null);
        this.primaryText = (MapTextView) bindings[5];
        this.primaryText.setTag(null);
        this.secondaryText = (MapTextView) bindings[6];
        this.secondaryText.setTag(null);
        this.tertiaryText = (MapTextView) bindings[8];
        this.tertiaryText.setTag(null);
        messageText.setTag(null);
        amountText.setTag(null);
        detailText.setTag(null);
        // Records this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 or 0x2 bit is replaced. This is harmless
            // because 0x4 already passes both masks in executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, whether it came from a setter, invalidateAll or the
            // initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the ids BR.h0 and BR.T1; any other id returns false and changes nothing.
        // The casts unbox, so a null or non-Boolean value throws.
        boolean variableSet = true;
        if (BR.h0 == variableId) {
            setCancelable((boolean) variable);
        }
        else if (BR.T1 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCancelable(boolean Cancelable) {
        // Field first, then bit 0x1, then notify and rebind, so the scheduled executeBindings
        // reads the new value.
        this.cancelable = Cancelable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.T1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock; a setter that runs during the rest of this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean cancelable = this.cancelable;
        boolean loading = this.loading;
        // Mask 0x5 matches a cancelable change or a full invalidation. Example: after setLoading
        // alone the flags are 0x2, and 0x2 & 0x5 is 0, so the colours are left untouched.
        long cancelableDirty = dirtyFlags & 0x5L;
        int primaryTextColor;
        int secondaryTextColor;
        int tertiaryTextColor;
        int amountText3Color;
        int messageTextColor;
        int amountTextColor;
        int detailTextColor;
        int titleTextColor;
        Drawable background;

        if (cancelableDirty != 0) {
            if (cancelableDirty != 0) {
                // remember which branch of each conditional resource was taken
                if (cancelable) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x8000L | 0x20000L | 0x80000L | 0x200000L;
                }
            }
            // True picks the white and dark-suffixed resources, false the black and plain ones;
            // for example, cancelable true gives this view white_86_opacity.
            primaryTextColor = ViewDataBinding.getColorFromResource(primaryText, cancelable ? R.color.white_86_opacity : R.color.black_90_opacity);
            secondaryTextColor = ViewDataBinding.getColorFromResource(secondaryText, cancelable ? R.color.white_86_opacity : R.color.black_90_opacity);
            tertiaryTextColor = ViewDataBinding.getColorFromResource(tertiaryText, cancelable ? R.color.white_60_opacity : R.color.black_60_opacity);
            amountText3Color = ViewDataBinding.getColorFromResource(amountText3, cancelable ? R.color.white_86_opacity : R.color.black_90_opacity);
            messageTextColor = ViewDataBinding.getColorFromResource(messageText, cancelable ? R.color.white_86_opacity : R.color.black_90_opacity);
            // amountText and titleText use the activated primary colours instead of the opacity
            // colours.
            amountTextColor = ViewDataBinding.getColorFromResource(amountText, cancelable ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
            detailTextColor = ViewDataBinding.getColorFromResource(detailText, cancelable ? R.color.white_86_opacity : R.color.black_90_opacity);
            titleTextColor = ViewDataBinding.getColorFromResource(titleText, cancelable ? R.color.hos_text_color_primary_activated_dark : R.color.hos_text_color_primary_activated);
            // AppCompatResources loads the drawable from the root view's context, hos_card_bg_dark
            // when cancelable is true and hos_card_bg otherwise.
            background = AppCompatResources.getDrawable(mboundView0.getContext(), cancelable ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
        } else {
            // These zeros are never applied, because the write block below runs under the same 0x5
            // mask.
            background = null;
            primaryTextColor = 0;
            detailTextColor = 0;
            titleTextColor = 0;
            secondaryTextColor = 0;
            amountTextColor = 0;
            tertiaryTextColor = 0;
            amountText3Color = 0;
            messageTextColor = 0;
        }

        long loadingDirty = dirtyFlags & 0x6L;
        int buttonLayoutVisibility;
        if (loadingDirty != 0) {
            if (loadingDirty != 0) {
                dirtyFlags |= loading ? 0x4000L : 0x2000L;
            }
            // The buttons show only while loading is true; otherwise the layout is GONE and takes
            // no space.
            buttonLayoutVisibility = loading ? View.VISIBLE : View.GONE;
        } else {
            // Placeholder only; the setVisibility call below is guarded by the same 0x6 mask.
            buttonLayoutVisibility = 0;
        }

        // Applies all nine colour and background values together whenever 0x1 or 0x4 was set.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleText.setTextColor(titleTextColor);
            ViewBindingAdapter.setBackground(this.mboundView0, background);
            this.amountText3.setTextColor(amountText3Color);
            this.primaryText.setTextColor(primaryTextColor);
            this.secondaryText.setTextColor(secondaryTextColor);
            this.tertiaryText.setTextColor(tertiaryTextColor);
            this.messageText.setTextColor(messageTextColor);
            this.amountText.setTextColor(amountTextColor);
            this.detailText.setTextColor(detailTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.buttonLayout.setVisibility(buttonLayoutVisibility);
        }
    }
}
