/*
 * Colors the content text and sub text of an expandable text block by the dark flag, giving both
 * the same dark or light feedback description color. setDark or setVariable stores the flag, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and
 * clears the bits under the lock, resolves one color per text view, and sets both text colors when
 * either bit was pending. The line container and down arrow are found by id and left untouched.
 */
package com.huawei.maps.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.BR;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public class UgcRecommendationExpandableTextBindingImpl extends UgcRecommendationExpandableTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // text_line4 maps to index 3 and downArray to index 4, matching the casts in the second
        // constructor. The text views at indices 1 and 2 are not listed here, yet they are read
        // from the same array.
        sViewsWithIds.put(R.id.text_line4, 3);
        sViewsWithIds.put(R.id.downArray, 4);
    }

    // bit 0x1: the dark variable changed, bit 0x2: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;

    public UgcRecommendationExpandableTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 5 entries: the root at 0, the two text views at 1 and 2, the line
        // container at 3 and the arrow at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public UgcRecommendationExpandableTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the indices: downArrow is read from index 4 but passed
        // first, to match the superclass parameters.
        super(bindingComponent, root, 0
                , (MapVectorGraphView) bindings[4]
                , (MapCustomTextView) bindings[1]
                , (MapCustomTextView) bindings[2]
                , (LinearLayout) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the root and the two views this class writes to.
        this.contentText.setTag(null);
        this.subText.setTag(null);
        setRootTag(root);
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
        if (BR.variableId == variableId) {
            // The Boolean is unboxed for setDark's primitive parameter, so a null value must not
            // be passed here.
            setDark((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            // ORing the bit keeps any pending 0x2 bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.variableId);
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
        // The flag is read after the lock is released; a setDark that comes in later sets a new
        // bit and so causes another pass.
        boolean dark = mDark;
        int contentTextNumLines2Cotributionfeedbackdesclight = 0;
        int contentTextNumLines2Cotributionfeedbackdesclight1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(dark) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                    // Both lookups use the same resource pair, so the two text views always end
                    // with the same color. For example, dark true gives
                    // contribution_feedback_desc_dark for both.
                    contentTextNumLines2Cotributionfeedbackdesclight = getColorFromResource(this.contentText, dark ? R.color.contribution_feedback_desc_dark : R.color.contribution_feedback_desc_light);

                    contentTextNumLines2Cotributionfeedbackdesclight1 = getColorFromResource(this.subText, dark ? R.color.contribution_feedback_desc_dark : R.color.contribution_feedback_desc_light);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The text colors are written only when a bit in 0x3 was pending, so a pass with no
            // change leaves them as they are.
            this.contentText.setTextColor(contentTextNumLines2Cotributionfeedbackdesclight);
            this.subText.setTextColor(contentTextNumLines2Cotributionfeedbackdesclight1);
        }
    }
}
