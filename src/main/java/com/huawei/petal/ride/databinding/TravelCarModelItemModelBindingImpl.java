/*
 * Styles a car-model row from a count, a price string and dark mode, using a dirty-bit mask.
 * Setters store a value, set a bit and request a rebind; executeBindings clears the mask under the
 * lock and updates only the affected views. A count above zero switches the title to the check
 * colour and shows the price value; otherwise the title uses a plain text colour and the price is
 * hidden. Dark mode chooses between the dark and light variant of whichever colour the count
 * selects.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelCarModelItemModelBindingImpl extends TravelCarModelItemModelBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // 0x1 darkMode, 0x2 count, 0x4 priceText, 0x8 full rebind
    public long mDirtyFlags = -1L;
    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // The price-range text takes slot 3 by id and receives no bound values.
        sViewsWithIds.put(R.id.tvPriceRange, 3);
    }
    public TravelCarModelItemModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TravelCarModelItemModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 2 come from tagged views; the price value is in slot 2 and the title is in
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            );
        this.layoutRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.tvPriceValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes the 0xb, 0xa and 0xc tests, so a full rebind updates the title
                // colour, visibility and text.
                mDirtyFlags = 0x8L;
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
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.count == variableId) {
            // Unboxing cast: a null or non-Integer variable throws instead of being ignored.
            setCount((int) variable);
        }
        else if (BR.priceText == variableId) {
            setPriceText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setPriceText(@Nullable String PriceText) {
        this.mPriceText = PriceText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.priceText);
        super.requestRebind();
    }

    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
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
            // The mask is copied and reset under the lock so that changes made during this pass
            // request a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean DarkMode = mDarkMode;
        int Count = mCount;
        String PriceText = mPriceText;
        boolean countCountInt0 = false;
        int tvPriceValueAndroidViewViewVISIBLEViewVISIBLEGONE1 = 0;
        int tvTitleAndroidColorColor2 = 0;
        int tvTitleAndroidColorColor3 = 0;


        // 0xb means dark mode, count or a full rebind; the title colour depends on both count and
        // dark mode, so either change reaches this branch.
        if ((dirtyFlags & 0xbL) != 0) {



                // Example: count 3 gives true, so bit 0x80 chooses the check colour; count 0 or a
                // negative count gives false and bit 0x40.
                countCountInt0 = (Count) > 0;
                if ((dirtyFlags & 0xbL) != 0) {
                    if (countCountInt0) {
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // 0xa means count or a full rebind; visibility depends only on count, so a
                // dark-mode change does not reach here.
                if ((dirtyFlags & 0xaL) != 0) {
                    if (countCountInt0) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // 0xc0 is true only when the 0x80 or 0x40 branch bit was set just above, so colours are
        // loaded only when the title colour is recomputed.
        if ((dirtyFlags & 0xc0L) != 0) {


                if ((dirtyFlags & 0x80L) != 0) {
                    if (DarkMode) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }


                if ((dirtyFlags & 0x40L) != 0) {
                    if (DarkMode) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // Only the colour pair chosen by count is loaded. Example: count 3 in dark mode
                // gives travel_check_color_dark, and count 0 in light mode gives black_90_opacity.
                if((dirtyFlags & 0x80L) != 0) {

                        if (DarkMode) {
                            tvTitleAndroidColorColor2 = getColorFromResource(this.tvTitle, R.color.travel_check_color_dark);
                        } else {
                            tvTitleAndroidColorColor2 = getColorFromResource(this.tvTitle, R.color.travel_check_color);
                        }
                }

                if ((dirtyFlags & 0x40L) != 0) {
                    if (DarkMode) {
                        tvTitleAndroidColorColor3 = getColorFromResource(this.tvTitle, R.color.white_86_opacity);
                    } else {
                        tvTitleAndroidColorColor3 = getColorFromResource(this.tvTitle, R.color.black_90_opacity);
                    }
                }
        }
        // When 0xb did not match, the colour is 0, but the 0xb test below then skips setTextColor,
        // so the zero is never applied.
        int tvTitleAndroidColorColor4 = ((dirtyFlags & 0xbL) != 0) ? countCountInt0 ? tvTitleAndroidColorColor2 : tvTitleAndroidColorColor3 : 0;
        // Worked out on every pass but applied only under 0xa; count 0 gives GONE, so an empty
        // price value takes no space.
        if (countCountInt0) {
                    tvPriceValueAndroidViewViewVISIBLEViewVISIBLEGONE1 = (android.view.View.VISIBLE);
        }
        else {
                    tvPriceValueAndroidViewViewVISIBLEViewVISIBLEGONE1 = (android.view.View.GONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                    this.tvTitle.setTextColor(tvTitleAndroidColorColor4);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                    this.tvPriceValue.setVisibility(tvPriceValueAndroidViewViewVISIBLEViewVISIBLEGONE1);
        }
        // 0xc means priceText or a full rebind; a count change alone leaves the displayed text as
        // it is.
        if ((dirtyFlags & 0xcL) != 0) {

                    this.tvPriceValue.setText(PriceText);
        }
    }
}
