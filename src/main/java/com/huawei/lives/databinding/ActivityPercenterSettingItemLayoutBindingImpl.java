/*
 * Binds a settings row. It shows or hides redPointView from the view model's isShowVersionRedPoint
 * LiveData and attaches the setting click event to gridLayout. Three dirty bits drive each pass:
 * 0x1 is set when the observed LiveData changes, 0x4 when the view model is replaced, and 0x8 on
 * full invalidation. executeBindings snapshots and clears these bits, refreshes the red point
 * under mask 0xd, and refreshes the click under mask 0xc. The LiveData is observed in local slot
 * 0, which executeBindings re-registers and onFieldChange reports back.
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
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.lifeservice.basefunction.ui.homepage.model.ItemModel;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ActivityPercenterSettingItemLayoutBindingImpl extends ActivityPercenterSettingItemLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 hold the icon and title. Slots 0 to 3 are read by the constructor without
        // an entry here.
        sViewsWithIds.put(R.id.iv_setting, 4);
        sViewsWithIds.put(R.id.prec_version_title_1, 5);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public ActivityPercenterSettingItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityPercenterSettingItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // One local field slot is reserved; slot 0 holds the red-point LiveData.
        super(bindingComponent, root, 1
                , (HwGridLayout) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (EmuiTextView) bindings[5]
                , (RelativeLayout) bindings[2]
        );

        this.gridLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.redPointView.setTag(null);
        this.itemContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is included in both masks 0xd and 0xc, so a full invalidation refreshes the red
            // point and the click together.
            dirtyFlags = 0x8L;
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
            // 0x4 is likewise in both masks, because a new view model can change both the LiveData
            // and the click event.
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setItemModel(@Nullable ItemModel itemModel) {

        this.itemModel = itemModel;
    }

    /**
     * Any fieldId of 0 marks bit 0x1 and reports the change as handled. Other ids are ignored and
     * return false, so no rebind is triggered.
     */
    public final boolean onLiveDataChange(SafeMutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so a change in it is forwarded as the
                // red-point LiveData.
                return onLiveDataChange((SafeMutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {

        long dirtyFlagsLocal;
        HwPersonCenterViewModel viewModel;
        int redPointViewRedPointViewVISIBILITYViewGONEViewVISIBLE = 0;
        LiveData<Boolean> viewModelIsShowVersionRedPoint = null;
        boolean isShowVersionRedPoint = false;

        synchronized (this) {

            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        LiveEvent viewModelMSettingClickEvent = null;
        // Example: a change in the LiveData alone gives flags 0x1. Then 0x1 & 0xd is non-zero, so
        // the red point updates, but 0x1 & 0xc is zero, so the click event is left as it is.
        long safeUnboxIsShowVersionRedPoint = dirtyFlagsLocal & 0xdL;

        if (safeUnboxIsShowVersionRedPoint != 0) {

            if (viewModel != null) {
                viewModelIsShowVersionRedPoint = viewModel.getIsShowVersionRedPoint();
            }
            // Registers slot 0 even when the view model is null, which passes null and drops any
            // earlier observation. This keeps the slot tracking only the current view model's
            // LiveData.
            updateLiveDataRegistration(0, viewModelIsShowVersionRedPoint);

            // The click event is fetched only when the view model changed or everything was
            // invalidated, matching the 0xc check further down.
            if ((dirtyFlagsLocal & 0xcL) != 0 && viewModel != null) {
                viewModelMSettingClickEvent = viewModel.mSettingClickEvent;
            }

            // safeUnbox turns a missing LiveData or a null value into false, so the point is
            // hidden in both cases.
            isShowVersionRedPoint = safeUnbox(viewModelIsShowVersionRedPoint != null ? viewModelIsShowVersionRedPoint.getValue() : null);
            if (safeUnboxIsShowVersionRedPoint != 0) {
                if (isShowVersionRedPoint) {
                    // Bits 0x20 and 0x10 only record which branch was taken in the local copy.
                    // Neither is in the masks tested below, so they do not change which views
                    // update.
                    dirtyFlagsLocal |= 0x20L;
                }
                else {
                    dirtyFlagsLocal |= 0x10L;
                }
            }

            // Example: a value of true gives View.VISIBLE, while false or null gives
            // View.INVISIBLE, so the view keeps its space in the layout.
            redPointViewRedPointViewVISIBILITYViewGONEViewVISIBLE = (isShowVersionRedPoint) ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlagsLocal & 0xcL) != 0) {
            // A null view model passes a null event here.
            ViewBindingAdapter.setClickEvent(this.gridLayout, viewModelMSettingClickEvent, null);
        }
        if ((dirtyFlagsLocal & 0xdL) != 0) {
            this.redPointView.setVisibility(redPointViewRedPointViewVISIBILITYViewGONEViewVISIBLE);
        }
    }
}
