/*
 * Concrete binding for the location-warning layout. The constructor maps the inflated tree into a
 * seven-slot view array, casts the slots into the view fields and marks everything dirty. setEvent
 * ORs bit 0x1 into mDirtyFlags and schedules a rebind. executeBindings later takes a copy of the
 * flags and clears them under the object lock. When the event bit or the full-invalidate bit 0x2
 * is set, it attaches the current event as the click handler of the inner LinearLayout.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;

public class ComponetWarnLocationErrorLayoutBindingImpl extends ComponetWarnLocationErrorLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed: mapBindings
        // fills them from the layout's binding tags, and the constructor then clears those tags
        // with setTag(null).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_tips, 2);
        sViewsWithIds.put(R.id.loc_lefttext, 3);
        sViewsWithIds.put(R.id.v_go_setting, 4);
        sViewsWithIds.put(R.id.loc_gosetting, 5);
        sViewsWithIds.put(R.id.v_location_cancel, 6);
    }
    /**
     * Starting at -1 makes every bit read as dirty until invalidateAll runs. Bit 0x1 means the
     * event changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ComponetWarnLocationErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ComponetWarnLocationErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[5]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[3]
            , (com.huawei.lives.widget.HwGridLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty so the first executeBindings attaches whatever event is
        // current.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 20 is the event variable's id. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable was not accepted.
        if (20 == variableId) {
            setEvent((com.huawei.lives.databindings.event.LiveEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.huawei.lives.databindings.event.LiveEvent Event) {
        this.event = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
        com.huawei.lives.databindings.event.LiveEvent Event = this.event;
        // The 0x3 mask covers the event bit and the full bit, so the click handler is reapplied
        // after either one. For example, flags 0x2 from invalidateAll pass the test even if no
        // event was ever set, and a null event is passed through.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setClickEvent(this.mboundView1, Event, null);
        }
    }
}
