/*
 * Keeps a dialog's views in step with one boolean, dark mode, by swapping four text colors and the
 * card background between light and dark resources. Setting the mode or invalidating only sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock, resolves all five values for the current mode and applies them together. The
 * constructor relies on the slot layout of the array that mapBindings builds, which decides which
 * view each field receives.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelSameOrderDialogLayoutBindingImpl extends TravelSameOrderDialogLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with an id but no bound value need an entry here; tvContinue lands in slot 5
        // of the six-slot array, which the second constructor passes to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContinue, 5);
    }
    /**
     * Bit 0x1 means dark mode changed and bit 0x2 means a full rebind. Starting at -1 sets every
     * bit until the constructor's invalidateAll replaces it with 0x2. Every read and write happens
     * under this object's lock.
     */
    public long mDirtyFlags = -1L;
    // values this binding stores for its own bindings pass
    public boolean mDarkMode;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public TravelSameOrderDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into six slots: slot 0 is the root, slots 1 to 4 the
        // tagged texts, and slot 5 the id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TravelSameOrderDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which is why onFieldChange can
        // only return false.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapTextView) bindings[4]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[5]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings located these views by their tags; afterwards each tag is cleared to null.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.confirmButton.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the light look for the default false applies even if setDarkMode
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x2 alone already satisfies the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains from a setter or invalidateAll that no pass has cleared yet.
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
        // Only darkMode is accepted, and any other id returns false. The cast unboxes, so a null
        // argument throws NullPointerException and a non-Boolean throws ClassCastException.
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask that executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.darkMode);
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
            // The snapshot and clear happen inside the lock, so a setter that runs during the pass
            // sets fresh bits for a later pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable rootLayoutAndroidxAppcompatContentResAppCompatResourcesGetDrawableRootLayoutGetContextRootLayoutJavaLangObjectR1DrawableCardBgDarkRootLayoutJavaLangObjectR1DrawableCardBg = null;
        int contentTextJavaLangObjectR1ColorTravelCheckColorContentTextJavaLangObjectR1ColorTravelCheckColorDark = 0;
        int titleTextJavaLangObjectR1ColorTravelCheckColorTitleTextJavaLangObjectR1ColorTravelCheckColorDark = 0;
        int infoTextJavaLangObjectR1ColorBlack90OpacityInfoTextJavaLangObjectR1ColorWhite86Opacity = 0;
        int confirmButtonJavaLangObjectR1ColorBlack90OpacityConfirmButtonJavaLangObjectR1ColorWhite86Opacity = 0;
        boolean DarkMode = mDarkMode;

        // Example: setDarkMode(true) after a pass leaves flags at 0x1, and 0x1 & 0x3 is nonzero.
        // The dark branch then picks travel_check_color_dark for the title and content,
        // white_86_opacity for the button and info text, and hos_card_bg_dark for the card.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (DarkMode) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }

                // Both branches fill every local, so the apply block never meets the zero or null
                // defaults when it runs.
                if (DarkMode) {
                    titleTextJavaLangObjectR1ColorTravelCheckColorTitleTextJavaLangObjectR1ColorTravelCheckColorDark = getColorFromResource(titleText, R.color.travel_check_color_dark);
                    contentTextJavaLangObjectR1ColorTravelCheckColorContentTextJavaLangObjectR1ColorTravelCheckColorDark = getColorFromResource(contentText, R.color.travel_check_color_dark);
                    confirmButtonJavaLangObjectR1ColorBlack90OpacityConfirmButtonJavaLangObjectR1ColorWhite86Opacity = getColorFromResource(confirmButton, R.color.white_86_opacity);
                    infoTextJavaLangObjectR1ColorBlack90OpacityInfoTextJavaLangObjectR1ColorWhite86Opacity = getColorFromResource(infoText, R.color.white_86_opacity);

                    // The drawable is loaded through AppCompatResources with the root layout's own
                    // context.
                    rootLayoutAndroidxAppcompatContentResAppCompatResourcesGetDrawableRootLayoutGetContextRootLayoutJavaLangObjectR1DrawableCardBgDarkRootLayoutJavaLangObjectR1DrawableCardBg = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.hos_card_bg_dark);
                }
                else {
                    titleTextJavaLangObjectR1ColorTravelCheckColorTitleTextJavaLangObjectR1ColorTravelCheckColorDark = getColorFromResource(titleText, R.color.travel_check_color);
                    contentTextJavaLangObjectR1ColorTravelCheckColorContentTextJavaLangObjectR1ColorTravelCheckColorDark = getColorFromResource(contentText, R.color.travel_check_color);
                    confirmButtonJavaLangObjectR1ColorBlack90OpacityConfirmButtonJavaLangObjectR1ColorWhite86Opacity = getColorFromResource(confirmButton, R.color.black_90_opacity);
                    infoTextJavaLangObjectR1ColorBlack90OpacityInfoTextJavaLangObjectR1ColorWhite86Opacity = getColorFromResource(infoText, R.color.black_90_opacity);

                    rootLayoutAndroidxAppcompatContentResAppCompatResourcesGetDrawableRootLayoutGetContextRootLayoutJavaLangObjectR1DrawableCardBgDarkRootLayoutJavaLangObjectR1DrawableCardBg = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.hos_card_bg);
                }
        }

                // This uses the same mask as the compute block, so values are applied only in a
                // pass that computed them; with no bit in 0x3 no view is touched.
                if ((dirtyFlags & 0x3L) != 0) {
                                        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutAndroidxAppcompatContentResAppCompatResourcesGetDrawableRootLayoutGetContextRootLayoutJavaLangObjectR1DrawableCardBgDarkRootLayoutJavaLangObjectR1DrawableCardBg);
                    this.titleText.setTextColor(titleTextJavaLangObjectR1ColorTravelCheckColorTitleTextJavaLangObjectR1ColorTravelCheckColorDark);
                    this.contentText.setTextColor(contentTextJavaLangObjectR1ColorTravelCheckColorContentTextJavaLangObjectR1ColorTravelCheckColorDark);
                    this.confirmButton.setTextColor(confirmButtonJavaLangObjectR1ColorBlack90OpacityConfirmButtonJavaLangObjectR1ColorWhite86Opacity);
                    this.infoText.setTextColor(infoTextJavaLangObjectR1ColorBlack90OpacityInfoTextJavaLangObjectR1ColorWhite86Opacity);
                }
    }


}
