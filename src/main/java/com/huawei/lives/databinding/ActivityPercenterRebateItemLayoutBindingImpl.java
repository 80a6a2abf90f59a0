/*
 * Binds the rebate row: it picks a mirrored or normal rebate icon according to
 * LanguageTypeUtils.isRtl() and wires taps on the root layout to the view model's rebate click
 * event. Bit 2 of dirtyFlags marks a new view model and bit 4 a full refresh. executeBindings
 * takes and clears these bits under the lock, reloads the icon only for bit 4, and rebinds the
 * click for either bit. No LiveData is observed, so nothing else triggers a pass.
 */
package com.huawei.lives.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ActivityPercenterRebateItemLayoutBindingImpl extends ActivityPercenterRebateItemLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 3 to 7 come from these ids. Slot 3, the view with id activity_percenter_order_item,
     * becomes rebateItemLayout; slots 0 to 2 are the root, contentLayout and rebateIcon.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.activity_percenter_order_item, 3);
        viewIdMap.put(R.id.prec_version_title_order, 4);
        viewIdMap.put(R.id.prec_oder_flag, 5);
        viewIdMap.put(R.id.activity_percenter_setting_divider, 6);
        viewIdMap.put(R.id.activity_percenter_setting_divider_line, 7);
    }

    public ActivityPercenterRebateItemLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eight slots: three tagged views plus five looked up by id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    public void setViewModel(@Nullable HwPersonCenterViewModel hwPersonCenterViewModel) {
        this.viewModel = hwPersonCenterViewModel;
        synchronized (this) {
            // Only the click binding depends on the view model, so bit 2 does not reload the icon.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setItem(@Nullable ItemModel itemModel) {
        this.item = itemModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveEvent liveEvent;
        Drawable drawable;
        synchronized (this) {
            // Reading and clearing together keeps bits that are set during this pass for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HwPersonCenterViewModel hwPersonCenterViewModel = this.viewModel;
        if (!((dirtyFlags & 4) == 0 || (dirtyFlags & 4) == 0)) {
            if (LanguageTypeUtils.isRtl()) {
                dirtyFlags |= 16;
            } else {
                dirtyFlags |= 8;
            }
        }
        // Mask 6 is bits 2 and 4. A null view model yields a null event rather than skipping the
        // adapter call.
        if ((dirtyFlags & 6) == 0 || hwPersonCenterViewModel == null) {
            liveEvent = null;
        } else {
            liveEvent = hwPersonCenterViewModel.mRebateClickEvent;
        }
        // The icon depends only on layout direction, not on the view model, so it is chosen once
        // per full refresh; within this class, a direction change shows only after invalidateAll.
        // For example, when isRtl() is true the drawable is icon_rebate_rtl.
        if ((dirtyFlags & 4) != 0) {
            ImageView imageView = this.rebateIcon;
            // Mirrored icon for right-to-left languages
            if (LanguageTypeUtils.isRtl()) {
                drawable = AppCompatResources.getDrawable(this.rebateIcon.getContext(), R.drawable.icon_rebate_rtl);
            } else {
                drawable = AppCompatResources.getDrawable(this.rebateIcon.getContext(), R.drawable.icon_rebate);
            }
            ImageViewBindingAdapter.setImageDrawable(imageView, drawable);
        }
        if ((dirtyFlags & 6) != 0) {
            // The listener is attached to rootLayout, not to rebateItemLayout.
            ViewBindingAdapter.setClickEvent(this.rootLayout, liveEvent, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone drives both the icon and the click binding, so it replaces all earlier
            // bits.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a count of 0, so there are no observed fields and no change ever
        // arrives here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 200 goes to setItem and BR.viewModel to setViewModel; any other id returns false.
        if (200 == variableId) {
            setItem((ItemModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((HwPersonCenterViewModel) variable);
        }
        return true;
    }

    public ActivityPercenterRebateItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (HwGridLayout) bindings[3], (HwGridLayout) bindings[6], (View) bindings[7], (ImageView) bindings[2], (RelativeLayout) bindings[1], (ImageView) bindings[5], (EmuiTextView) bindings[4]);
        // Replaced by 4 in invalidateAll, which schedules the first pass.
        this.dirtyFlags = -1;
        this.rebateIcon.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
