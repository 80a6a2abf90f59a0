/*
 * Binds a dialog layout so one boolean, set through setChecked or the BR.darkMode id, switches the
 * root background drawable and the content text colour between light and dark resources.
 * setChecked stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * takes and clears the pending bits under the lock and applies resources only when a relevant bit
 * was set. The constructor ends with invalidateAll so that the first pass applies the look for the
 * current mChecked value.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class LocationPermissionDialogBindingImpl extends LocationPermissionDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Three ids map to slots 2 to 4. Slots 0 and 1 hold the root and contentText, which are
        // found by their binding tags rather than by id.
        sViewsWithIds.put(R.id.tv_dialog_content, 2);
        sViewsWithIds.put(R.id.cancel_location_text_view, 3);
        sViewsWithIds.put(R.id.confirm_location_text_view, 4);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public LocationPermissionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root plus four child views, and a null sIncludes means there are no
        // included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LocationPermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[4]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags used to locate these two views are cleared once mapBindings has placed them in
        // the array.
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones starting value with 0x4
                // alone, which still passes the 0x5 mask in executeBindings.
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
        if (BR.darkMode == variableId) {
            // The cast unboxes the variable, so a null value throws before setChecked runs.
            setChecked((boolean) variable);
        }
        else if (BR.message == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // The bit is OR-ed in, so bits set by earlier setters survive until executeBindings
            // consumes them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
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
            // Copying and clearing inside the lock means a setter that runs during this pass marks
            // bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        boolean Checked = mChecked;
        android.graphics.drawable.Drawable messageIsFoldedRootLayoutAndroidDrawableLocationPermissionLessNewBgContentTextAndr = null;
        int messageIsFoldedContentTextAndroidColorBlack60OpacityContentTextAndroidColorWhite60Opacity = 0;

        // Mask 0x5 combines bit 0x1 from setChecked with bit 0x4 from invalidateAll. For example,
        // setChecked(true) leaves 0x1, and 0x1 & 0x5 is non-zero, so the dark background and
        // white_60_opacity are chosen; with false, the light background and black_60_opacity are
        // chosen.
        if ((dirtyFlags & 0x5L) != 0) {
            if(Checked) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            messageIsFoldedRootLayoutAndroidDrawableLocationPermissionLessNewBgContentTextAndr = androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), Checked ? R.drawable.location_permission_less_new_bg_dark : R.drawable.location_permission_less_new_bg);
            messageIsFoldedContentTextAndroidColorBlack60OpacityContentTextAndroidColorWhite60Opacity = Checked ? getColorFromResource(contentText, R.color.white_60_opacity) : getColorFromResource(contentText, R.color.black_60_opacity);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This uses the same mask as the computation, so the null and zero defaults are never
            // written to the views.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, messageIsFoldedRootLayoutAndroidDrawableLocationPermissionLessNewBgContentTextAndr);
            this.contentText.setTextColor(messageIsFoldedContentTextAndroidColorBlack60OpacityContentTextAndroidColorWhite60Opacity);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
