/*
 * Binds a dialog layout's five looked-up views to two stored strings and two stored click
 * listeners. Each of those four setters stores its value, ORs one bit into mDirtyFlags, notifies
 * and asks for a rebind. executeBindings later takes and clears the bits under the object's lock
 * and touches only the views whose bit, or the full-refresh bit 0x40 set by invalidateAll, is
 * present. The cancelable flag and the dialog params are only stored, and executeBindings reads
 * neither of them.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;

public class LayoutStoppingServicesErrorDialogBindingImpl extends LayoutStoppingServicesErrorDialogBinding{

    /**
     * Both tables are null, so mapBindings is told of no included layouts and no views found by id
     * alone.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public LayoutStoppingServicesErrorDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root, and the next constructor casts each
        // view out of a fixed slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutStoppingServicesErrorDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the count of observed local fields is why onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[4]
            );
        // Bound views have their tags reset to null once they are held in fields.
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelView.setTag(null);
        this.viewOrderView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40, so the first
        // executeBindings pass applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask that executeBindings tests (0x44, 0x48, 0x50, 0x60),
                // so a full refresh runs all four view updates.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has marked a change that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only when the id matches one of six known ids. The (boolean) cast unboxes,
        // so a null for the cancelable id throws NullPointerException and a non-Boolean value
        // throws ClassCastException.
        boolean variableSet = true;
        if (BR.h0 == variableId) {
            setCancelable((boolean) variable);
        }
        else if (BR.D2 == variableId) {
            setDialogParams((com.huawei.maps.commonui.view.dialog.DialogLayoutParams) variable);
        }
        else if (BR.Q == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else if (BR.q3 == variableId) {
            setMessageText((java.lang.String) variable);
        }
        else if (BR.k == variableId) {
            setCancelListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.x3 == variableId) {
            setViewOrderListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the flag only: it sets no dirty bit, sends no notification and requests no rebind, so
     * no view changes from it.
     */
    public void setCancelable(boolean Cancelable) {
        this.mCancelable = Cancelable;
    }
    /**
     * Same store-only pattern as setCancelable.
     */
    public void setDialogParams(@Nullable com.huawei.maps.commonui.view.dialog.DialogLayoutParams DialogParams) {
        this.mDialogParams = DialogParams;
    }
    @Override
    public void setTitleText(@Nullable java.lang.String TitleText) {
        // The field is written before its bit is set under the lock, so a pass that sees the bit
        // also reads the new text.
        this.mTitleText = TitleText;
        synchronized(this) {
            // Bit 0x4 is tested through mask 0x44 and drives the text of viewOrderView.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.Q);
        super.requestRebind();
    }
    @Override
    public void setMessageText(@Nullable java.lang.String MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            // Bit 0x8 is tested through mask 0x48 and drives the text of cancelView.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.q3);
        super.requestRebind();
    }
    @Override
    public void setCancelListener(@Nullable android.view.View.OnClickListener CancelListener) {
        this.mCancelListener = CancelListener;
        synchronized(this) {
            // Bit 0x10 is tested through mask 0x50 and drives the click listener on titleView.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.k);
        super.requestRebind();
    }
    @Override
    public void setViewOrderListener(@Nullable android.view.View.OnClickListener ViewOrderListener) {
        this.mViewOrderListener = ViewOrderListener;
        synchronized(this) {
            // Bit 0x20 is tested through mask 0x60 and drives the click listener on messageView.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.x3);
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
            // The flags are copied and zeroed in one locked step, so a setter running during the
            // pass sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageText = mMessageText;
        java.lang.String titleText = mTitleText;
        android.view.View.OnClickListener cancelListener = mCancelListener;
        android.view.View.OnClickListener viewOrderListener = mViewOrderListener;

        // Example: after only setMessageText, dirtyFlags is 0x8. 0x8 & 0x48 is nonzero while the
        // other three masks give 0, so only cancelView's text is set.
        long dirtyFlagsAnd0x44 = dirtyFlags & 0x44L;
        long dirtyFlagsAnd0x48 = dirtyFlags & 0x48L;
        long dirtyFlagsAnd0x60 = dirtyFlags & 0x60L;
        long dirtyFlagsAnd0x50 = dirtyFlags & 0x50L;

        if (dirtyFlagsAnd0x50 != 0) {
            this.titleView.setOnClickListener(cancelListener);
        }
        if (dirtyFlagsAnd0x48 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelView, messageText);
        }
        if (dirtyFlagsAnd0x44 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewOrderView, titleText);
        }
        if (dirtyFlagsAnd0x60 != 0) {
            this.messageView.setOnClickListener(viewOrderListener);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
