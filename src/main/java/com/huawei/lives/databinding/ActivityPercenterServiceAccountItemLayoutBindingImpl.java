/*
 * Binds one service-account row: it pulls the row's views out of the inflated layout by slot index
 * and keeps a dirty-flag bitmask of pending work. On each pass, executeBindings attaches the view
 * model's attention click event to serviceAccountItemLayout. setViewModel sets bit 0x2 and
 * requests a rebind, and invalidateAll sets bit 0x4. executeBindings takes a snapshot of the
 * flags, clears them under the object lock, and rewires the click whenever either bit of mask 0x6
 * is set. The item model is stored but raises no flag.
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

public class ActivityPercenterServiceAccountItemLayoutBindingImpl extends ActivityPercenterServiceAccountItemLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slots 0 to 2 are not listed here;
        // the constructor still reads slots 0, 1 and 2 as the root and the two layouts whose tags
        // it clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_service_account, 3);
        sViewsWithIds.put(R.id.prec_version_title_service, 4);
        sViewsWithIds.put(R.id.prec_service_account_flag, 5);
        sViewsWithIds.put(R.id.activity_percenter_setting_divider, 6);
        sViewsWithIds.put(R.id.activity_percenter_setting_divider_line, 7);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    public long dirtyFlags = -1L;

    public ActivityPercenterServiceAccountItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size of 8 covers slot indices 0 to 7, the highest being the divider line at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityPercenterServiceAccountItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 0 means no observable is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (HwGridLayout) bindings[1]
                , (HwGridLayout) bindings[6]
                , (View) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (EmuiTextView) bindings[4]
                , (RelativeLayout) bindings[2]
        );

        // Clears the tags that were used to locate these views while mapping, so they do not
        // linger on the views.
        this.serviceAccountItemLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so the click handler is attached even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit. It lies inside mask 0x6, so a full invalidation always
            // reattaches the click event.
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 200 goes to the item model. Any id other than 200 or BR.viewModel leaves
        // variableSet false, and the method returns false.
        if (200 == variableId) {

            setItemModel((ItemModel) variable);
        } else if (BR.viewModel == variableId) {

            setViewModel((HwPersonCenterViewModel) variable);
        } else {
            variableSet = false;
        }
        //noinspection PointlessBooleanExpression
        return true && variableSet;
    }

    public void setViewModel(@Nullable HwPersonCenterViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {
            // 0x2 marks a view-model change. Example: after this call the flags are 0x2, and 0x2 &
            // 0x6 = 0x2 is non-zero, so the next pass rebinds the click.
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setItemModel(@Nullable ItemModel itemModel) {

        // Only stores the value. No dirty bit is set and no rebind is requested, so changing the
        // item alone does not rerun executeBindings.
        this.item = itemModel;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {

        long dirtyFlagsLocal;
        HwPersonCenterViewModel viewModel;

        synchronized (this) {

            // Flags are copied and reset in one locked block, so a setter that runs during binding
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        LiveEvent attentionClick = null;
        long viewModelMAttentionClickEvent = dirtyFlagsLocal & 0x6L;

        if (viewModelMAttentionClickEvent != 0) {
            // With a null view model, attentionClick stays null and setClickEvent receives null.
            if (viewModel != null) {
                attentionClick = viewModel.mAttentionClickEvent;
            }
        }
        if ((dirtyFlagsLocal & 0x6L) != 0) {
            ViewBindingAdapter.setClickEvent(this.serviceAccountItemLayout, attentionClick, null);
        }
    }
}
