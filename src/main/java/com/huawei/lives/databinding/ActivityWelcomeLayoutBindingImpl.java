/*
 * Binds the welcome layout, which has no variables and observes nothing. The constructor locates
 * every view and hands it to the base class. The change-tracking methods keep a single pending
 * flag, and executeBindings only clears that flag without touching any view.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ActivityWelcomeLayoutBindingImpl extends ActivityWelcomeLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Starts as all ones, so hasPendingBindings reports true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        viewIds = new SparseIntArray();
        viewIds.put(R.id.welcome_cl, 1);
        viewIds.put(R.id.hw_logo, 2);
        viewIds.put(R.id.hw_logo_pad, 3);
        viewIds.put(R.id.welcome_text_layout, 4);
        viewIds.put(R.id.welcome_2, 5);
        viewIds.put(R.id.welcome_1, 6);
        viewIds.put(R.id.welcome_text_layout_pad, 7);
        viewIds.put(R.id.welcome_2_pad, 8);
        viewIds.put(R.id.welcome_1_pad, 9);
    }

    public ActivityWelcomeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Ten slots: the root plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    public ActivityWelcomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero observer slots. Each cast must match the type of the view in that slot, or the
        // constructor throws ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (EmuiTextView) bindings[6],
                (EmuiTextView) bindings[9],
                (EmuiTextView) bindings[5],
                (EmuiTextView) bindings[8],
                (LinearLayout) bindings[1],
                (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[7]);
        this.welcomeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag in use and requests a pass, which only clears it again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as accepted, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
