/*
 * Implements the stopping-services dialog binding: each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind, and executeBindings takes and clears those bits. It then
 * updates only the views whose bit, or the full-refresh bit 0x200, is set. Each button text, each
 * button listener and the title has its own bit. The DialogLayoutParams is watched through the
 * ObservableBoolean its getVisible() returns, registered in the single local slot 0, and that
 * boolean picks the dark or light click selector for all three buttons.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomButton;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.dialog.DialogLayoutParams;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LayoutStoppingServicesDialogBindingImpl extends LayoutStoppingServicesDialogBinding {

    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only R.id.message is looked up by id; it becomes index 5 of the bindings array and is passed
     * to the base class as messageView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 5);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    // dirty flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutStoppingServicesDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings collects 6 views: index 0 is the root LinearLayout, 1 the title, 2 the
        // positive, 3 the neutral, 4 the negative button and 5 the message view.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public LayoutStoppingServicesDialogBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // 1 is the number of observable slots, used only for the getVisible() boolean; the base
        // constructor takes the buttons as negative, neutral, positive, hence indices 4, 3, 2.
        super(bindingComponent, root, 1, (MapCustomButton) bindings[4],
                (MapCustomButton) bindings[3], (MapCustomButton) bindings[2],
                (MapCustomTextView) bindings[5], (MapCustomTextView) bindings[1]);
        // Clears the binding tags on the views this class writes to; messageView is never written
        // in executeBindings and is left alone.
        this.negativeButton.setTag(null);
        this.neutralButton.setTag(null);
        this.positiveButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x200, which every mask in executeBindings
        // includes, so the first pass writes every text, listener and background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again whenever a setter or
        // the observed boolean sets a bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Eight variable ids are handled; any other returns false so the caller knows nothing was
        // applied, and an object of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.dialogLayoutParams == variableId) {
            setDialogLayoutParams((DialogLayoutParams) variable);
        } else if (BR.positiveListener == variableId) {
            setPositiveListener((View.OnClickListener) variable);
        } else if (BR.neutralText == variableId) {
            setNeutralText((String) variable);
        } else if (BR.positiveText == variableId) {
            setPositiveText((String) variable);
        } else if (BR.negativeText == variableId) {
            setNegativeText((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.neutralListener == variableId) {
            setNeutralListener((View.OnClickListener) variable);
        } else if (BR.negativeListener == variableId) {
            setNegativeListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNegativeText(@Nullable String negativeText) {
        // Bit 0x20 is checked only by the 0x220 mask, which sets the negative button's text.
        super.negativeText = negativeText;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.negativeText);
        super.requestRebind();
    }

    @Override
    public void setNeutralText(@Nullable String neutralText) {
        // Bit 0x8 is checked only by the 0x208 mask, which sets the neutral button's text.
        super.neutralText = neutralText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.neutralText);
        super.requestRebind();
    }

    @Override
    public void setDialogLayoutParams(@Nullable DialogLayoutParams DialogLayoutParams) {
        // Bit 0x2 makes the next pass read getVisible() from the new params and re-register slot 0
        // on it; with null params slot 0 is cleared and all buttons get the light selector.
        super.dialogLayoutParams = DialogLayoutParams;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dialogLayoutParams);
        super.requestRebind();
    }

    @Override
    public void setPositiveText(@Nullable String positiveText) {
        // Bit 0x10 is checked only by the 0x210 mask, which sets the positive button's text.
        super.positiveText = positiveText;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.positiveText);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        // Bit 0x40 is checked only by the 0x240 mask, which sets the title view's text.
        super.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public final boolean onChangeDialogLayoutParamsIsDark(ObservableBoolean dialogLayoutParamsIsDark, int fieldId) {
        // A change of the observed boolean arrives with BR._all and sets bit 0x1, so the next pass
        // re-reads it and swaps the button backgrounds; other field ids return false and cause no
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeDialogLayoutParamsIsDark((ObservableBoolean) object, fieldId);
            default:
                break;
        }
        return false;
    }

    // listener methods
    @Override
    public void setPositiveListener(@Nullable View.OnClickListener positiveListener) {
        // Bit 0x4 is checked only by the 0x204 mask, which sets the positive button's click
        // listener.
        super.positiveListener = positiveListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.positiveListener);
        super.requestRebind();
    }

    @Override
    public void setNeutralListener(@Nullable View.OnClickListener neutralListener) {
        // Bit 0x80 is checked only by the 0x280 mask, which sets the neutral button's click
        // listener.
        super.neutralListener = neutralListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.neutralListener);
        super.requestRebind();
    }

    @Override
    public void setNegativeListener(@Nullable View.OnClickListener negativeListener) {
        // Bit 0x100 is checked only by the 0x300 mask, which sets the negative button's click
        // listener.
        super.negativeListener = negativeListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.negativeListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock, so a setter called while the views are being updated sets
        // a fresh bit and causes another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works from one set of values.
        DialogLayoutParams dialogLayoutParams = this.dialogLayoutParams;
        View.OnClickListener positiveListener = this.positiveListener;
        String neutralText = this.neutralText;
        String positiveText = this.positiveText;
        String negativeText = this.negativeText;
        String title = this.title;
        View.OnClickListener neutralListener = this.neutralListener;
        View.OnClickListener negativeListener = this.negativeListener;
        boolean DialogLayoutParamsIsDark = false;
        Drawable negativeButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelectorDarkNegativeButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelector = null;
        Drawable neutralButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelectorDarkNeutralButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelector = null;

        Drawable positiveButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelectorDarkPositiveButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelector = null;

        // 0x203 selects this block when the observed boolean changed, the params were replaced, or
        // on a full refresh.
        if ((dirtyFlags & 0x203L) != 0) {
            ObservableBoolean DialogLayoutParamsVisible = null;
            if (dialogLayoutParams != null) {
                // read dialogLayoutParams.visible
                DialogLayoutParamsVisible = dialogLayoutParams.getVisible();
            }
            // Registering slot 0 even with a null value moves observation onto the current params'
            // boolean, or drops it.
            updateRegistration(0, DialogLayoutParamsVisible);

            if (DialogLayoutParamsVisible != null) {
                // With null params or a null boolean the value stays false, which selects the
                // light selector.
                DialogLayoutParamsIsDark = DialogLayoutParamsVisible.get();
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (DialogLayoutParamsIsDark) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
                if (DialogLayoutParamsIsDark) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // Example: getVisible() holding true gives hos_click_customer_selector_dark for every
            // button, and false gives hos_click_customer_selector; each drawable is loaded through
            // its own button's context.
            negativeButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelectorDarkNegativeButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelector = DialogLayoutParamsIsDark == true ? AppCompatResources.getDrawable(negativeButton.getContext(), R.drawable.hos_click_customer_selector_dark) : AppCompatResources.getDrawable(negativeButton.getContext(), R.drawable.hos_click_customer_selector);
            neutralButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelectorDarkNeutralButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelector = DialogLayoutParamsIsDark == true ? AppCompatResources.getDrawable(neutralButton.getContext(), R.drawable.hos_click_customer_selector_dark) : AppCompatResources.getDrawable(neutralButton.getContext(), R.drawable.hos_click_customer_selector);
            positiveButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelectorDarkPositiveButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelector = DialogLayoutParamsIsDark == true ? AppCompatResources.getDrawable(positiveButton.getContext(), R.drawable.hos_click_customer_selector_dark) : AppCompatResources.getDrawable(positiveButton.getContext(), R.drawable.hos_click_customer_selector);
        }

        // Same mask as the block above, so backgrounds are set only when freshly computed and are
        // never overwritten with the null defaults.
        if ((dirtyFlags & 0x203L) != 0) {
            ViewBindingAdapter.setBackground(this.negativeButton, negativeButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelectorDarkNegativeButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelector);
            ViewBindingAdapter.setBackground(this.neutralButton, neutralButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelectorDarkNeutralButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelector);
            ViewBindingAdapter.setBackground(this.positiveButton, positiveButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelectorDarkPositiveButtonAndroidBackgroundIsDarkDrawableHosClickCustomerSelector);
        }
        // Each remaining update pairs its field's bit with 0x200; for example 0x300 is the
        // negative listener bit plus the full-refresh bit, and a null listener removes the click
        // listener.
        if ((dirtyFlags & 0x300L) != 0) {
            this.negativeButton.setOnClickListener(negativeListener);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // A null text from the setter is passed to setText as is.
            TextViewBindingAdapter
                    .setText(this.negativeButton, negativeText);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.neutralButton.setOnClickListener(neutralListener);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            TextViewBindingAdapter
                    .setText(this.neutralButton, neutralText);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.positiveButton.setOnClickListener(positiveListener);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            TextViewBindingAdapter
                    .setText(this.positiveButton, positiveText);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): dialogLayoutParams.visible
        flag 1 (0x2L): DialogLayoutParams
        flag 2 (0x4L): PositiveListener
        flag 3 (0x8L): NeutralText
        flag 4 (0x10L): PositiveText
        flag 5 (0x20L): NegativeText
        flag 6 (0x40L): Title
        flag 7 (0x80L): NeutralListener
        flag 8 (0x100L): NegativeListener
        flag 9 (0x200L): null
        flags 10-15 (0x400L-0x8000L): dialogLayoutParams.visible ? dark : light button selector
    flag mapping end*/
}
