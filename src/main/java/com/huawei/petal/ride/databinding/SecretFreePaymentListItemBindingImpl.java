/*
 * Switches a payment channel row's card background between dark and light drawables from a single
 * boolean. setDarkMode stores the value, sets bit 0x1 and requests a rebind. executeBindings takes
 * and clears the bits under the lock and, when the dark bit or the full-refresh bit 0x2 is set,
 * loads the matching drawable and applies it to the root layout. The constructor maps the two
 * views and marks everything dirty, so the first pass always sets a background.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class SecretFreePaymentListItemBindingImpl extends SecretFreePaymentListItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The channel name text is found by id into slot 1; slot 0 is the root layout.
        sViewsWithIds.put(R.id.channel_name_text, 1);
    }

    public SecretFreePaymentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public SecretFreePaymentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MapCustomTextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full refresh reapplies the background.
                mDirtyFlags = 0x2L;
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
        // Only BR.isDark is accepted; any other id returns false.
        if (BR.isDark == variableId) {
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDarkMode(boolean DarkMode) {
        this.darkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and reset under the lock, so a setter called during the pass queues
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = this.darkMode;
        Drawable boolean1DrawableDrawableDraweeCastableLinearLayoutrootLayoutAndroidColorCapD0 = null;

        // Mask 0x3 is the dark bit or the full-refresh bit. For example, setDarkMode(true) leaves
        // 0x1, so hos_card_bg_dark is loaded through AppCompatResources with the root's context
        // and set as its background.
        if ((dirtyFlags & 0x3L) != 0) {


                if ((dirtyFlags & 0x3L) != 0) {
                    if(darkMode) {
                            dirtyFlags |= 0x8L;
                    } else {
                            dirtyFlags |= 0x4L;
                    }
                }

                        // read (DarkMode) ? (@drawable/hos_card_bg_dark) : (@drawable/hos_card_bg)
                        boolean1DrawableDrawableDraweeCastableLinearLayoutrootLayoutAndroidColorCapD0 = ((darkMode) ? (AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.hos_card_bg_dark)) : (AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.hos_card_bg)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, boolean1DrawableDrawableDraweeCastableLinearLayoutrootLayoutAndroidColorCapD0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
