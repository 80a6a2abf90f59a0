/*
 * Implements the error-layout binding with one dirty bit mask: setClickEvent sets bit 1,
 * setErrorMessage sets bit 2 and invalidateAll sets bit 4, and each then requests a rebind.
 * executeBindings takes the mask and clears it under the lock. If any of the three bits was set,
 * it passes both current values to the retry button at once through
 * ViewBindingAdapter.setClickEvent. Nothing is observed, so onFieldChange always reports no
 * change.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * url有效性检测失败
 */
public class BaseIncludeUrlDetectorErrorLayoutBindingImpl extends BaseIncludeUrlDetectorErrorLayoutBinding {

    /**
     * No layout is included, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Puts the image and text view ids in slots 2 and 3 of the mapped array. Slot 0 is the root
     * and slot 1 the retry button, which mapBindings finds by its binding tag rather than by id.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    @NonNull
    public final EmuiButton mboxDetectorErrorRetryBtn;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first executeBindings
     * even without invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.detector_error_image, 2);
        VIEW_IDS.put(R.id.detector_error_text, 3);
    }

    public BaseIncludeUrlDetectorErrorLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Four slots: root, retry button, image and text.
        this(component, view, mapBindings(component, view, 4, INCLUDES, VIEW_IDS));
    }

    public BaseIncludeUrlDetectorErrorLayoutBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ImageView) objects[2], (ConstraintLayout) objects[0], (HwTextView) objects[3]);
        // Clears the tags mapBindings used to locate the root and the button, then registers the
        // root tag so the binding can be found from its view.
        this.mboxDetectorErrorRootLayout.setTag(null);
        this.mboxDetectorErrorRetryBtn = (EmuiButton) objects[1];
        this.mboxDetectorErrorRetryBtn.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside the mask 7 tested in executeBindings, so a full invalidation
            // re-applies the button binding even when neither value changed.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean handled = true;
        // These are the same ids the two setters pass to notifyPropertyChanged; any other id is
        // left unhandled and returns false.
        if (258 == variableId) {
            setClickEvent((LiveEvent) variableValue);
        } else if (299 == variableId) {
            setErrorMessage((String) variableValue);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setClickEvent(@Nullable LiveEvent clickEvent) {
        this.mClickEvent = clickEvent;
        synchronized (this) {
            // The bit is set under the lock before requestRebind, so the pass that follows sees
            // it.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(258);
        super.requestRebind();
    }

    @Override
    public void setErrorMessage(@Nullable String errorMessage) {
        this.mErrorMessage = errorMessage;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(299);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot, then clear under the lock: a setter that runs during binding sets its bit
            // again and causes another pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveEvent clickEvent = this.mClickEvent;
        String errorMessage = this.mErrorMessage;
        // A change to either value re-sends both. For example, a new message with an unchanged
        // event still passes the old event along.
        if ((dirty & 7L) != 0L) {
            ViewBindingAdapter.setClickEvent(this.mboxDetectorErrorRetryBtn, clickEvent, errorMessage);
        }
    }
}
