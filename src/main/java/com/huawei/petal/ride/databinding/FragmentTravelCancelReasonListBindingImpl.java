/*
 * Binds three variables onto a fixed view tree rooted in a RelativeLayout. dark picks the colors
 * of four text views and the divider background, showTip shows or hides the status text, and title
 * becomes the name text. Each setter stores its value, ORs one bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the object lock and updates only
 * the views whose bit, or the invalidate-all bit, is set. The constructor ends with invalidateAll
 * so the first pass applies every binding.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentTravelCancelReasonListBindingImpl extends FragmentTravelCancelReasonListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 6 to 9 of the bindings array, so mapBindings can find those views by
     * ID; slots 0 to 5 are filled from tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.downloaded_relative_layout, 6);
        sViewsWithIds.put(R.id.package_name_linear_layout, 7);
        sViewsWithIds.put(R.id.btn_more_list, 8);
        sViewsWithIds.put(R.id.voice_inuse_progress_btn, 9);
    }
    /**
     * Pending work, guarded by this object's lock: 0x1 dark, 0x2 showTip, 0x4 title, 0x8
     * everything. It starts with all bits set until the constructor's invalidateAll narrows it to
     * 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentTravelCancelReasonListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover every index from 0 to 9 used by the constructor below and by
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentTravelCancelReasonListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the binding tags that mapBindings read, so these views keep no leftover tag.
        this.dividerLine.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.voiceLanguageNameTextView.setTag(null);
        this.packageStatusTextView.setTag(null);
        this.packageTimeTextView.setTag(null);
        this.packageNameTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 is part of every mask in executeBindings
                // and so already covers the single-variable bits it replaces.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the setters gives a consistent view of flags set from
        // other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id and returns false for any id this layout does not use, so the
        // caller can tell the value was not taken. A null for dark or showTip throws
        // NullPointerException at the unboxing cast.
        boolean variableSet = true;
        if (BR.dark == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.showTip == variableId) {
            setShowTip((boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            // For example, setDark(true) sets 0x1. In executeBindings, 0x1 & 0x9 is nonzero, so
            // the colors are reapplied, while 0x1 & 0xa and 0x1 & 0xc are zero, so visibility and
            // text are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }
    public void setShowTip(boolean ShowTip) {
        this.mShowTip = ShowTip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showTip);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, because the local field count is 0, so there is no
        // field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock. A setter that runs during this
        // pass sets its bit in mDirtyFlags for the next pass, and that bit is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = mDark;
        boolean showTip = mShowTip;
        java.lang.String title = mTitle;
        int titleTextColor = 0;
        int secondaryTextColor = 0;
        int dividerViewColor = 0;
        int detailTextColor = 0;
        int statusTextColor = 0;

        // Mask 0x9 is the dark bit or the invalidate-all bit. Each color is resolved through the
        // view that will receive it.
        if ((dirtyFlags & 0x9L) != 0) {
                        if (dark) {
                                dirtyFlags |= 0x20L;
                                        dirtyFlags |= 0x200L;
                                        dirtyFlags |= 0x800L;
                                        dirtyFlags |= 0x2000L;
                                        dirtyFlags |= 0x8000L;
                    } else {
                                dirtyFlags |= 0x10L;
                                        dirtyFlags |= 0x100L;
                                        dirtyFlags |= 0x400L;
                                        dirtyFlags |= 0x1000L;
                                        dirtyFlags |= 0x4000L;
                    }
                        // read dark ? dark colors : light colors
                        titleTextColor = getColorFromResource(packageNameTextView, dark ? R.color.white_90_opacity : R.color.black_100_opacity);
                        secondaryTextColor = getColorFromResource(packageTimeTextView, dark ? R.color.white_60_opacity : R.color.black_60_opacity);
                        dividerViewColor = getColorFromResource(dividerLine, dark ? R.color.map_divider_line_dark : R.color.map_divider_line);
                        detailTextColor = getColorFromResource(voiceLanguageNameTextView, dark ? R.color.white_60_opacity : R.color.black_60_opacity);
                        statusTextColor = getColorFromResource(packageStatusTextView, dark ? R.color.road_feedback_status_color_expired_dark : R.color.road_feedback_status_color_expired);
                }
        // Defaults to 0, the value of View.VISIBLE. It is only applied when the 0xa mask below
        // passes, and by then it has been set.
        int viewVISIBLEViewGONE = 0;

        // Mask 0xa is the showTip bit 0x2 or the invalidate-all bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
                        if (showTip) {
                                dirtyFlags |= 0x80L;
                    } else {
                                dirtyFlags |= 0x40L;
                    }
                        if (showTip) {
                            // read ShowTip ? View.VISIBLE : View.GONE
                                viewVISIBLEViewGONE = View.VISIBLE;
                    } else {
                            // read ShowTip ? View.VISIBLE : View.GONE
                                viewVISIBLEViewGONE = View.GONE;
                    }
                }

        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // The divider gets its color as a drawable background, made from the color int by the
            // converter.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerLine, androidx.databinding.adapters.Converters.convertColorToDrawable(dividerViewColor));
            this.voiceLanguageNameTextView.setTextColor(detailTextColor);
            this.packageStatusTextView.setTextColor(statusTextColor);
            this.packageTimeTextView.setTextColor(secondaryTextColor);
            this.packageNameTextView.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Only packageStatusTextView follows showTip. The other texts are always shown.
            this.packageStatusTextView.setVisibility(viewVISIBLEViewGONE);
        }
        // Mask 0xc is the title bit 0x4 or the invalidate-all bit 0x8. Only packageNameTextView
        // receives the title.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageNameTextView, title);
        }
    }

}
