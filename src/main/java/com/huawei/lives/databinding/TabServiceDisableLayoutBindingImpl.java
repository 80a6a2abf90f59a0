/*
 * Binds a LinearLayout and three TextViews to a title string, two LiveEvent click handlers and a
 * visible flag. Each setter stores its value, sets its own bit in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings later takes and clears those bits and updates only
 * the views whose mask matches. invalidateAll sets bit 0x10, which every mask includes, so the
 * first pass after construction writes all three views.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;

public class TabServiceDisableLayoutBindingImpl extends TabServiceDisableLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x10.
     */
    private long mDirtyFlags = -1;

    public TabServiceDisableLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views from the inflated root; with both tables null, none of
        // them is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabServiceDisableLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        // Clears the tags that mapBindings used to locate these views, then tags the root with
        // this binding.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (50 == variableId) {
            setTitle((String) variable);
        } else if (47 == variableId) {
            setLongClickEvent((LiveEvent) variable);
        } else if (42 == variableId) {
            setVisible((Boolean) variable);
        }  else if (37 == variableId) {
            setClickEvent((LiveEvent) variable);
        } else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setLongClickEvent(@Nullable LiveEvent LongClickEvent) {
        this.clickEvent = LongClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads this field.
        this.visible = Visible;
    }
    @Override
    public void setClickEvent(@Nullable LiveEvent ClickEvent) {
        // The value lands in the longClickEvent field under bit 0x8, and executeBindings attaches
        // that field to titleText; setLongClickEvent likewise fills clickEvent under bit 0x2,
        // which goes to subtitleText.
        this.longClickEvent = ClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        LiveEvent ClickEvent = this.clickEvent;
        LiveEvent LongClickEvent = this.longClickEvent;
        // For example, after only setTitle the flags are 0x1: arrayRes is false and arrayRes1 is
        // true, so only actionText's text changes.
        boolean arrayRes = (dirtyFlags & 0x12L) != 0;
        boolean arrayRes1 = (dirtyFlags & 0x11L) != 0;

        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.setClickEvent(this.titleText, LongClickEvent, null);
        }
        if (arrayRes) {
            ViewBindingAdapter.setClickEvent(this.subtitleText, ClickEvent, null);
        }
        if (arrayRes1) {
            TextViewBindingAdapter.setText(this.actionText, title);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
