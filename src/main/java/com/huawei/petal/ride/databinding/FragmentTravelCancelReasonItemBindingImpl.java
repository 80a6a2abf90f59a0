/*
 * Implements the cancel-reason row binding. The dark, selected and text setters each set one bit
 * in mDirtyFlags and request a rebind, and executeBindings applies only the views tied to the bits
 * it finds. Dark picks light or dark colors for four texts and the divider, selected shows or
 * hides the status text, and text fills the language-name view. No observable fields are watched,
 * so the row changes only through these setters or invalidateAll.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentTravelCancelReasonItemBindingImpl extends FragmentTravelCancelReasonItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Four views are found by id and stored at indices 6 to 9,
        // after the root at 0 and the tagged views at 1 to 5.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.downloaded_relative_layout, 6);
        sViewsWithIds.put(R.id.package_name_linear_layout, 7);
        sViewsWithIds.put(R.id.btn_more_list, 8);
        sViewsWithIds.put(R.id.voice_inuse_progress_btn, 9);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public FragmentTravelCancelReasonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the size of the bindings array, covering indices 0 to 9 filled by mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentTravelCancelReasonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The row passes 0 local fields because it observes nothing, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[8]
            , (com.huawei.uikit.phone.hwimageview.widget.HwImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[4]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (com.huawei.petal.ride.travel.mine.layout.ProgressButton) bindings[9]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            );
        // This clears the binding tags that mapBindings used to find these views.
        this.dividerLine.setTag(null);
        this.packageNameTextView.setTag(null);
        this.packageStatusTextView.setTag(null);
        this.packageTimeTextView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.voiceLanguageNameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and is in every mask of executeBindings (0x9, 0xa,
                // 0xc), so the next pass sets colors, visibility and text.
                mDirtyFlags = 0x8L;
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
        // A null passed for dark or isSelected fails when the cast unboxes it, and an unknown id
        // returns false without touching any state.
        if (BR.dark == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.isSelected == variableId) {
            setSelected((boolean) variable);
        }
        else if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is tested only by mask 0x9, so changing dark recolors the views but leaves
     * visibility and text alone.
     */
    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }
    /**
     * Bit 0x2 only matches mask 0xa. For example, setSelected(false) sets 0x2; since 0x2 & 0x9 is
     * zero the colors stay, and since 0x2 & 0xa is non-zero the status text becomes GONE.
     */
    public void setSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    /**
     * Bit 0x4 only matches mask 0xc, which sets the language-name text.
     */
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a setter that runs during this pass
        // queue another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean mDark = this.mDark;
        boolean mIsSelected = this.mIsSelected;
        java.lang.String mText = this.mText;
        int voiceLanguageNameTextColor = 0;
        int packageTimeTextColor = 0;
        int dividerLineColor = 0;
        int packageNameTextColor = 0;
        int packageStatusTextColor = 0;
        // The default is never applied on its own: visibility is written only under mask 0xa, and
        // that same mask recomputes it.
        int packageStatusVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x9L) != 0) {
            // bits above 0x8 only record which resource branch was chosen
            if (mDark) {
                dirtyFlags |= 0x20L | 0x200L | 0x800L | 0x2000L | 0x8000L;
            } else {
                dirtyFlags |= 0x10L | 0x100L | 0x400L | 0x1000L | 0x4000L;
            }
            voiceLanguageNameTextColor = getColorFromResource(voiceLanguageNameTextView,
                    mDark ? R.color.white_90_opacity : R.color.black_100_opacity);
            // packageTimeTextView and packageNameTextView use the same pair of color resources.
            packageTimeTextColor = getColorFromResource(packageTimeTextView,
                    mDark ? R.color.white_60_opacity : R.color.black_60_opacity);
            dividerLineColor = getColorFromResource(dividerLine,
                    mDark ? R.color.map_divider_line_dark : R.color.map_divider_line);
            packageNameTextColor = getColorFromResource(packageNameTextView,
                    mDark ? R.color.white_60_opacity : R.color.black_60_opacity);
            packageStatusTextColor = getColorFromResource(packageStatusTextView,
                    mDark ? R.color.road_feedback_status_color_expired_dark : R.color.road_feedback_status_color_expired);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            dirtyFlags |= mIsSelected ? 0x80L : 0x40L;
            packageStatusVisibility = mIsSelected ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // The divider gets its color as a background drawable built from the color int, not as
            // a text color.
            ViewBindingAdapter.setBackground(this.dividerLine, Converters.convertColorToDrawable(dividerLineColor));
            this.packageNameTextView.setTextColor(packageNameTextColor);
            this.packageStatusTextView.setTextColor(packageStatusTextColor);
            this.packageTimeTextView.setTextColor(packageTimeTextColor);
            this.voiceLanguageNameTextView.setTextColor(voiceLanguageNameTextColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.packageStatusTextView.setVisibility(packageStatusVisibility);
        }
        // 0xc is text (0x4) or invalidate-all (0x8); a null mText is passed straight to the
        // adapter.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.voiceLanguageNameTextView, mText);
        }
    }
    // bits of pending changes; all set until the first invalidateAll
    public long mDirtyFlags = 0xffffffffffffffffL;
}
