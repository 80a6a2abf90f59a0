/*
 * Binds the settings screen by attaching three click events from SettingViewModel to the about,
 * service and update rows, and it drives an included update item binding. setViewModel,
 * invalidateAll and changes in the update item set bits in mDirtyFlags and lead to a rebind.
 * executeBindings takes and clears the flags under the lock, reads the events when bit 1 or 2 is
 * set, passes them to ViewBindingAdapter.setClickEvent, and then always runs the update item's
 * bindings. Invalidation and the lifecycle owner are passed on to the update item as well.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.pubportal.view.ColumnContainerLayout;
import com.huawei.lives.viewmodel.SettingViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ActivitySettingLayoutBindingImpl extends ActivitySettingLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    public static final SparseIntArray viewIds;

    // bit 0: update item changed, bit 1: view model changed, bit 2: invalidate all
    public long mDirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(9);
        // The update item include sits inside the view in slot 1 (the update row) and fills slot
        // 5, and the three ids below fill slots 6 to 8, which adds up to the nine slots passed to
        // mapBindings.
        includes.setIncludes(1, new String[]{"activity_percenter_update_item_layout"}, new int[]{5}, new int[]{R.layout.activity_percenter_update_item_layout});

        viewIds = new SparseIntArray();
        viewIds.put(R.id.container_layout, 6);
        viewIds.put(R.id.activity_content_recommend, 7);
        viewIds.put(R.id.tv_service_recommendations, 8);
    }

    public ActivitySettingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    @Override
    public void setViewModel(@Nullable SettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only BR._all from the update item sets bit 0 and returns true; any other field id returns
     * false.
     */
    public final boolean onUpdateItemChanged(ActivityPercenterUpdateItemLayoutBinding updateItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveEvent localOnServeiceClickEvent = null;
        LiveEvent localOnUpdateClickEvent = null;
        LiveEvent localOnAboutClickEvent = null;
        SettingViewModel viewModel = this.viewModel;
        // The events are read only when bit 1 or 2 is set and a model exists. With a null model
        // they stay null, and null is what gets passed to all three rows.
        if ((dirtyFlags & 6) != 0 && viewModel != null) {
            localOnServeiceClickEvent = viewModel.onServeiceClickEvent;
            localOnUpdateClickEvent = viewModel.onUpdateClickEvent;
            localOnAboutClickEvent = viewModel.onAboutClickEvent;
        }
        // For a change in the update item alone, flags of 1 give 1 & 6 = 0, so the click events
        // are left as they were and only the update item is rebound below.
        if ((dirtyFlags & 6) != 0) {
            ViewBindingAdapter.setClickEvent(this.aboutText, localOnAboutClickEvent, null);
            ViewBindingAdapter.setClickEvent(this.serviceLayout, localOnServeiceClickEvent, null);
            ViewBindingAdapter.setClickEvent(this.updateLayout, localOnUpdateClickEvent, null);
        }
        // Runs on every pass, so changes recorded only in bit 0 still reach the update item's
        // views.
        ViewDataBinding.executeBindingsOn(this.updateItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included update item also makes this binding pending.
        if (this.updateItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Passes the invalidation on so that the update item rebinds all of its values too.
        this.updateItem.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.updateItem.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the update item, the only local field, since the constructor
                // passes a count of 1.
                return onUpdateItemChanged((ActivityPercenterUpdateItemLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public ActivitySettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The slots are: 0 settingsGroup (the root), 1 updateLayout, 2 serviceLayout, 3 container,
        // 4 aboutText, 5 the update item binding, 6 containerLayout, 7 contentRecommend and 8
        // serviceRecommendations.
        super(bindingComponent, root, 1, (LinearLayout) objects[3], (LinearLayout) objects[7], (EmuiTextView) objects[4], (LinearLayout) objects[2], (LinearLayout) objects[1], (LinearLayout) objects[0], (ColumnContainerLayout) objects[6], (ActivityPercenterUpdateItemLayoutBinding) objects[5], (EmuiTextView) objects[8]);
        // Clears the tags on the five views found in slots 0 to 4 before setRootTag attaches this
        // binding to root.
        this.container.setTag(null);
        this.aboutText.setTag(null);
        this.serviceLayout.setTag(null);
        this.updateLayout.setTag(null);
        this.settingsGroup.setTag(null);
        setContainedBinding(this.updateItem);
        setRootTag(root);
        // Sets the flags to 4 (4 & 6 = 4), so the first pass attaches the click events, or nulls
        // if no model has been set.
        invalidateAll();
    }
}
