/*
 * Keeps an info card's two text views and an included header binding in step with three bound
 * values. Each setter stores its value, sets one bit in mDirtyFlags under the object lock,
 * notifies listeners and asks for a rebind. executeBindings later takes and clears the flags in
 * one locked step and pushes only the changed values to the views and the header. invalidateAll
 * runs at the end of construction and sets the full-rebind bit, so the first pass writes every
 * value. Invalidation, lifecycle owner and pending-work checks are also forwarded to the header
 * binding.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;

public class FragmentTravelQualificationInformationInfoLayoutBindingImpl
        extends FragmentTravelQualificationInformationInfoLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Room for five binding slots; slot 0, the root, includes the setting_public_head layout,
        // whose binding is stored in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"setting_public_head"},
                new int[] {3},
                new int[] {com.huawei.petal.ride.R.layout.setting_public_head});
        // license_img is located by its id rather than by a binding tag and lands in slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.petal.ride.R.id.license_img, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public FragmentTravelQualificationInformationInfoLayoutBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of five entries indexed by the
        // slot numbers above. The second constructor casts each slot to its view type, so the slot
        // numbers here and in that cast list must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentTravelQualificationInformationInfoLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 1 is the number of observed local fields; it is taken by the header, which
        // setContainedBinding registers as local field 0 and which is reported back through
        // onFieldChange with that id.
        super(bindingComponent, root, 1,
            (com.huawei.uikit.hwimageview.widget.HwImageView) bindings[4],
            (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2],
            (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1],
            (com.huawei.petal.ride.databinding.SettingPublicHeadBinding) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the binding markers that mapBindings used to find the views.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setContainedBinding(this.headBinding);
        setRootTag(root);
        // Must come after every view field is assigned, because it touches headBinding and
        // schedules a pass that writes to all the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending single bits; the full-rebind bit
                // 0x10 covers them because every mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        headBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, since this binding's pass also runs
        // the header's pass.
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The isDark id is routed to setEnabled, so the header's dark state comes from mEnabled.
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout. A null passed for isDark throws NullPointerException when it is unboxed to
        // boolean.
        boolean variableSet = true;
        if (BR.isDark == variableId) {
            setEnabled((boolean) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 0x2
        // also reads the new value.
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under BR.isDark, the same id setVariable accepts for this value.
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // A null subtitle is stored as is and later handed to setText for titleText.
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        // A null name is likewise passed through to setText for detailText.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding keeps the header's observers tied to the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        headBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the contained header, is observed; any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.huawei.petal.ride.databinding.SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHead(com.huawei.petal.ride.databinding.SettingPublicHeadBinding Head, int fieldId) {
        // Only a whole-object change of the header (BR._all) sets bit 0x1 and returns true, which
        // makes the base class request a rebind. A change to a single header property returns
        // false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means a setter that runs during this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = mEnabled;
        java.lang.String subtitle = mSubtitle;
        java.lang.String name = mName;

        // Each mask pairs one value bit with the full-rebind bit 0x10. Example: after setName
        // alone the flags are 0x8, so only 0x18 matches and detailText is the only view touched.
        // After construction the flags are 0x10 and all three blocks run.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, name);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The header gets mEnabled, the value that setVariable received under BR.isDark.
            this.headBinding.setDark(enabled);
        }
        // This runs after setDark above, so the headBinding applies the new dark state in the same pass.
        executeBindingsOn(headBinding);
    }
    // dirty flags: bit 0 head binding, bit 1 enabled, bit 2 subtitle, bit 3 name, bit 4 full rebind
    public long mDirtyFlags = -1L;
}
