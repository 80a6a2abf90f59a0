/*
 * Binds the order row's click to the view model's orderOnClickEvent. No LiveData is observed, so
 * the row rebinds only when a view model is set or all bindings are invalidated. setViewModel
 * marks bit 2 and invalidateAll sets bit 4; executeBindings takes and clears these bits under the
 * lock and calls the click adapter when either bit is present.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ActivityPercenterOrderItemLayoutBindingImpl extends ActivityPercenterOrderItemLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Fills slots 3 to 7 of the bindings array; slots 0 to 2 are the root, orderItemLayout and
     * contentLayout.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Bit 2 means a new view model and bit 4 a full refresh; all access goes through the instance
     * lock.
     */
    public long dirtyFlags;

    @NonNull
    public final LinearLayout rootLayout;

    static {
        viewIdMap.put(R.id.iv_order, 3);
        viewIdMap.put(R.id.prec_version_title_order, 4);
        viewIdMap.put(R.id.prec_oder_flag, 5);
        viewIdMap.put(R.id.activity_percenter_setting_divider, 6);
        viewIdMap.put(R.id.activity_percenter_setting_divider_line, 7);
    }

    public ActivityPercenterOrderItemLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eight slots: three tagged views and five ids from viewIdMap.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, includedLayouts, viewIdMap));
    }

    public void setViewModel(@Nullable HwPersonCenterViewModel hwPersonCenterViewModel) {
        this.viewModel = hwPersonCenterViewModel;
        synchronized (this) {
            // Bit 2 alone is enough because the click event is the only value derived from the
            // view model.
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
        synchronized (this) {
            // Reading and clearing in one locked step keeps bits that are set during this pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HwPersonCenterViewModel hwPersonCenterViewModel = this.viewModel;
        // Mask 6 covers both bits. With neither bit set, the adapter below is not called and the
        // existing listener is left alone.
        if ((dirtyFlags & 6) == 0 || hwPersonCenterViewModel == null) {
            liveEvent = null;
        } else {
            liveEvent = hwPersonCenterViewModel.orderOnClickEvent;
        }
        if ((dirtyFlags & 6) != 0) {
            // With a null view model the adapter still runs and receives a null event.
            ViewBindingAdapter.setClickEvent(this.orderItemLayout, liveEvent, null);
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
            // Assigning 4 instead of ORing is enough, because bit 4 triggers every binding this
            // class has.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist (the constructor passes a count of 0), so there is never a change
        // to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 200 goes to setItem and BR.viewModel to setViewModel; any other id returns false so
        // the caller knows it was not applied.
        if (200 == variableId) {
            setItem((ItemModel) variable);
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((HwPersonCenterViewModel) variable);
        }
        return true;
    }

    public ActivityPercenterOrderItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (HwGridLayout) bindings[1], (HwGridLayout) bindings[6], (View) bindings[7], (ImageView) bindings[3], (RelativeLayout) bindings[2], (ImageView) bindings[5], (EmuiTextView) bindings[4]);
        // The -1 is overwritten with 4 by invalidateAll, which also schedules the first pass.
        this.dirtyFlags = -1;
        this.orderItemLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
