/*
 * Binds one cancel-reason row: seven setters each store a value, mark a bit in mDirtyFlags and
 * request a rebind, and executeBindings later reads the marked bits to push only the affected
 * values into the views. The dark-theme flag picks text, divider and background resources.
 * showIcon switches between the reasonText and checkLayout views, and the other flags drive the
 * radio button's checked state, the icon's visibility and the bottom line's visibility. Setters
 * and executeBindings share mDirtyFlags, and every access to it is synchronized on the binding.
 * The layout views come from a nine-slot array that the constructor reads by fixed index.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomRadioButton;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;

public class TravelCancelReasonItemBindingImpl extends TravelCancelReasonItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes =  null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel_reason_ll, 7);
        sViewsWithIds.put(R.id.cancel_reason_item_layout, 8);
    }
    /**
     * One bit per variable: title 0x1, expanded 0x2, selected 0x4, showIcon 0x8, description 0x10,
     * enabled 0x20, checkable 0x40, plus 0x80 for a full rebind. It starts at -1 (all bits set)
     * until the constructor's invalidateAll narrows it to 0x80, which still matches every mask
     * tested in executeBindings.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MapCustomTextView reasonText;
    @NonNull
    public final View bottomLine;

    public TravelCancelReasonItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                             @NonNull View root) {
        // Asks mapBindings for nine slots, indices 0 through 8, matching the highest index the
        // other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.l);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.expanded = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.T0);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.checkable = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BR.j1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title;
        boolean expanded;
        boolean selected;
        boolean showIcon;
        String description;
        boolean enabled;
        boolean checkable;
        int tvReasonTextViewColor = 0;
        int iconCircleDivideLineColor = 0;
        Drawable checkLayoutDrawable = null;
        int reasonTextVisibleGone = 0;
        int customTextViewVisible = 0;
        int bottomLineVisibleGone = 0;
        int radioButtonCheckViewGone = 0;
        // The flags are copied and cleared in one locked step, so a setter called while the views
        // are being updated sets a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        title = this.title;
        expanded = this.expanded;
        selected = this.selected;
        showIcon = this.showIcon;
        description = this.description;
        enabled = this.enabled;
        checkable = this.checkable;
        // batch bindings
        if ((dirtyFlags & 0x84L) != 0) {
            if ((dirtyFlags & 0x84L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
            }

            tvReasonTextViewColor = getColorFromResource(this.tvReasonText, selected ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
            iconCircleDivideLineColor = selected
                ? getColorFromResource(this.icon, R.color.map_divider_line_dark)
                : getColorFromResource(this.icon, R.color.map_divider_line);
            checkLayoutDrawable = selected
                ? AppCompatResources.getDrawable(this.checkLayout.getContext(),
                    R.drawable.click_customer_selector_dark)
                : AppCompatResources.getDrawable(this.checkLayout.getContext(),
                    R.drawable.click_customer_selector);
        }
        // showIcon makes reasonText and checkLayout exclusive. True shows reasonText and hides
        // checkLayout with GONE, and false does the reverse.
        if ((dirtyFlags & 0x88L) != 0) {

            if ((dirtyFlags & 0x88L) != 0) {
                if (showIcon) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            // read showIcon ? View.VISIBLE : View.GONE
            reasonTextVisibleGone = (showIcon) ? View.VISIBLE : View.GONE;
            // read showIcon ? View.GONE : View.VISIBLE
            customTextViewVisible = (showIcon) ? View.GONE : View.VISIBLE;
        }
        // enabled true shows the bottom line; false removes it with GONE, so it takes no space.
        if ((dirtyFlags & 0xa0L) != 0) {

            if ((dirtyFlags & 0xa0L) != 0) {
                if (enabled) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // read enabled ? View.VISIBLE : View.GONE
            bottomLineVisibleGone = (enabled) ? View.VISIBLE : View.GONE;
        }
        // checkable uses INVISIBLE rather than GONE, so a hidden icon still keeps its place in the
        // row.
        if ((dirtyFlags & 0xc0L) != 0) {

            if ((dirtyFlags & 0xc0L) != 0) {
                if (checkable) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // read checkable ? View.VISIBLE : View.INVISIBLE
            radioButtonCheckViewGone = (checkable) ? View.VISIBLE : View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x81L) != 0) {

            // Each apply block runs only when its variable's bit or 0x80 is set. For example,
            // after only setTitle the flags are 0x1, so this is the only block that runs, and
            // colors and visibility stay as they were.
            TextViewBindingAdapter.setText(this.tvReasonText, title);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.tvReasonText.setTextColor(tvReasonTextViewColor);
            ViewBindingAdapter.setBackground(this.checkLayout, checkLayoutDrawable);
            // The divider color is wrapped as a ColorDrawable so that it can serve as the icon's
            // background.
            ViewBindingAdapter.setBackground(this.icon, Converters.convertColorToDrawable(iconCircleDivideLineColor));
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.checkLayout.setVisibility(customTextViewVisible);
            this.reasonText.setVisibility(reasonTextVisibleGone);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Driven by expanded, which setSelected fills.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, expanded);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.icon.setVisibility(radioButtonCheckViewGone);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            TextViewBindingAdapter.setText(this.reasonText, description);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.bottomLine.setVisibility(bottomLineVisibleGone);
        }
    }

    @Override
    public void setCheckable(boolean checkable) {
        this.showIcon = checkable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.checkable);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BR.J1);
        super.requestRebind();
    }

    /**
     * The value is stored as selected under bit 0x4 and picks the dark or light resources in
     * executeBindings.
     */
    public void setDarkTheme(boolean darkTheme) {
        this.selected = darkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.h0);
        super.requestRebind();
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
    public void invalidateAll() {
        // Assigns rather than ORs: the full-rebind bit 0x80 replaces any pending bits, and because
        // it matches every mask, all views are rewritten on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.l == variableId) {
            setTitle((String) variable);
        } else if (BR.T0 == variableId) {
            setSelected((Boolean) variable);
        } else if (BR.h0 == variableId) {
            setDarkTheme((Boolean) variable);
        } else if (BR.checkable == variableId) {
            setCheckable((Boolean) variable);
        } else if (BR.m == variableId) {
            setDescription((String) variable);
        } else if (BR.J1 == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.j1 == variableId) {
            setExpanded((Boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public TravelCancelReasonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Casts each view from its slot in the array filled by mapBindings. Slots 7 and 8 come
        // from sViewsWithIds.
        super(bindingComponent, root, 0
            , (MapCustomTextView) bindings[3]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[7]
            , (MapCustomRadioButton) bindings[4]
            , (HwImageView) bindings[5]
            );
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.tvReasonText.setTag(null);
        this.checkLayout.setTag(null);
        this.radioButton.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reasonText = (MapCustomTextView) bindings[1];
        this.reasonText.setTag(null);
        this.bottomLine = (View) bindings[6];
        this.bottomLine.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x80 set, so the first executeBindings fills every view.
        invalidateAll();
    }
}
