/*
 * Renders the rebate error layout from two variables, an error text and a retry click event. Each
 * setter records a dirty bit (1 text, 2 event, 4 full invalidation) and requests a rebind.
 * executeBindings then shows the text, or a loading-failure string when the text is null, hides
 * the hint when there is text, and attaches the retry event to the root. With zero local fields
 * nothing is observed, so updates arrive only through the setters or setVariable.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.skytone.framework.utils.StringUtils;

public class FragmentRebateErrorLayoutBindingImpl extends FragmentRebateErrorLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 and 4 are found by id; slots 0 to 2 (root, error message, hint) come from
        // binding tags, which is why the constructor clears only those three tags.
        sparseIntArray.put(R.id.server_error_layout, 3);
        sViewsWithIds.put(R.id.server_error_image, 4);
    }

    public FragmentRebateErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentRebateErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: this layout observes no LiveData or observable.
        super(bindingComponent, root, 0, (TextView) bindings[2], (CommonImageView) bindings[4], (LinearLayout) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.hintText.setTag(null);
        this.rootLayout.setTag(null);
        this.errorMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks 5 and 6, so it reapplies text, hint and click event
            // together.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // 45 is the error text id and 257 the retry event id, the same ids the setters pass to
        // notifyPropertyChanged.
        if (45 == variableId) {
            setErrorText((String) value);
        } else if (257 != variableId) {
            return false;
        } else {
            setRetryClickEvent((LiveEvent) value);
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int hintVisibility;
        boolean errorNull;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String errorText = this.mErrorText;
        LiveEvent retryClickEvent = this.mRetryClickEvent;
        // 5 = 1|4: hint and text are recomputed only when the error text changed or everything is
        // invalid.
        if ((dirtyFlags & 5) != 0) {
            boolean isEmpty = StringUtils.isEmpty(errorText);
            errorNull = errorText == null;
            if ((dirtyFlags & 5) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (errorNull) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // The hint is only shown while there is no error text
            if (!isEmpty) {
                // 8 is View.GONE, so the hint gives up its space; for example, text "Timeout"
                // hides the hint and shows "Timeout".
                hintVisibility = 8;
            } else {
                hintVisibility = 0;
            }
        } else {
            hintVisibility = 0;
            errorNull = false;
        }
        // 6 = 2|4 for the click event.
        long clickEventDirty = 6 & dirtyFlags;
        long errorTextDirty = 5 & dirtyFlags;
        if (errorTextDirty != 0) {
            // Only a null text is replaced by the hw_loading_failure resource; any other value is
            // shown unchanged.
            if (errorNull) {
                errorText = this.errorMessage.getResources().getString(R.string.hw_loading_failure);
            }
        } else {
            // The text is only applied under the same test below, so this value never reaches the
            // view.
            errorText = null;
        }
        if (errorTextDirty != 0) {
            this.hintText.setVisibility(hintVisibility);
            TextViewBindingAdapter.setText(this.errorMessage, errorText);
        }
        if (clickEventDirty != 0) {
            // The retry event is attached to the root layout whenever it or everything is dirty.
            ViewBindingAdapter.setClickEvent(this.rootLayout, retryClickEvent, null);
        }
    }

    public void setErrorText(@Nullable String errorText) {
        // The field is set before the bit, so executeBindings, which reads the field after taking
        // the bits, sees the new value.
        this.mErrorText = errorText;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setRetryClickEvent(@Nullable LiveEvent retryClickEvent) {
        this.mRetryClickEvent = retryClickEvent;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
}
