/*
 * Binds an OrderGroupItemViewModel to one order-group item row: title text, title colour with a
 * resource fallback, an icon loaded from a URL with a default drawable, and the visibility of a
 * spacer view and an arrow view. setViewModel registers the model as observed local field 0. Each
 * property change from the model ORs one bit into dirtyFlags and requests a rebind.
 * executeBindings takes a copy of the flags and clears them, re-reads only the properties whose
 * bits are set, then pushes those values into the views using the same masks.
 */
package com.huawei.lives.databinding;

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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.viewmodel.OrderGroupItemViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ActivityOrderGroupItemLayoutBindingImpl extends ActivityOrderGroupItemLayoutBinding {

    /**
     * This layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Views found by ID instead of by binding tag go into slots 6 and 7, which the constructor
        // passes to super as the RingLayout and the LinearLayout.
        viewIdMap.put(R.id.rl_content_container, 6);
        viewIdMap.put(R.id.isw_content, 7);
    }

    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 model replaced, 0x2 image, 0x4
     * title, 0x8 title colour, 0x10 red point, 0x20 divider, 0x40 full refresh; the constructor's
     * invalidateAll replaces the starting -1.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout containerLayout;

    public ActivityOrderGroupItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, indices 0 to 7, matching the casts in the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    public ActivityOrderGroupItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed object, the view model, tracked as local
        // field 0.
        super(bindingComponent, root, 1

                , (View) bindings[5]
                , (LinearLayout) bindings[7]
                , (EmuiTextView) bindings[3]
                , (ImageView) bindings[2]

                , (HwGridLayout) bindings[0]
                , (ImageView) bindings[4]
                , (RingLayout) bindings[6]
        );
        // Tags that were used to locate these views during mapping are cleared.
        this.spaceView.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        // Slot 1 is kept only in this class, not in the abstract base.
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.gridLayout.setTag(null);
        this.arrowView.setTag(null);

        setRootTag(root);
        // Marking everything dirty here makes the first executeBindings pass push every property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 instead of ORing is enough, because every mask tested in
            // executeBindings includes 0x40.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderGroupItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderGroupItemViewModel viewModel) {
        // Observing the new model as local field 0 replaces the observer on the previous model, so
        // its change callbacks reach onFieldChange with localFieldId 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChange((OrderGroupItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Translates a model property id into its dirty bit and returns true so a rebind is scheduled;
     * unknown ids return false. fieldId 0 means all properties changed and sets 0x1, which every
     * read mask contains. Example: id 293 sets 0x8, so only the title colour is read and applied
     * again.
     */
    public final boolean onViewModelFieldChange(OrderGroupItemViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 62: {
                // image
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 292: {
                // title
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 293: {
                // title color
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 277: {
                // red point visibility
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 265: {
                // divider visibility
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String viewModelTitleColor = null;
        String viewModelTitle = null;
        boolean viewModelIsShowDivider = false;
        String viewModelImg = null;
        int viewModelIsShowDividerViewVISIBLEViewGONE = 0;
        int arrowViewViewVISIBLEViewGONE = 0;
        boolean viewModelIsShowRedPoint = false;
        OrderGroupItemViewModel viewModel = null;

        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
            viewModel = this.viewModel;
        }

        // 0x7f covers every bit from 0x1 to 0x40, so the read phase is skipped only when nothing
        // is pending.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is 0x40|0x8|0x1: the title colour is re-read on a full refresh, on a model
            // change, or on a colour change.
            if ((dirtyFlags & 0x49L) != 0) {

                // With a null model the values keep their defaults: null strings and false
                // booleans, so both toggled views become GONE.
                if (viewModel != null) {
                    // read viewModel.titleColor
                    viewModelTitleColor = viewModel.getTitleColor();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShowDivider
                    viewModelIsShowDivider = viewModel.isShowDivider();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModelIsShowDivider) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.isShowDivider ? View.VISIBLE : View.GONE
                viewModelIsShowDividerViewVISIBLEViewGONE = viewModelIsShowDivider ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x43L) != 0) {

                if (viewModel != null) {
                    // read viewModel.img
                    viewModelImg = viewModel.getImg();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShowRedPoint
                    viewModelIsShowRedPoint = viewModel.isShowRedPoint();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModelIsShowRedPoint) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.isShowRedPoint ? View.VISIBLE : View.GONE
                arrowViewViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowRedPoint) ? View.VISIBLE : View.GONE;
            }
        }
        // The apply phase tests the same masks as the read phase, so a view is touched only when
        // its inputs may have changed; for example, flags of 0x10 update only arrowView.
        if ((dirtyFlags & 0x61L) != 0) {

            this.spaceView.setVisibility(viewModelIsShowDividerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The lives_textColorPrimary resource colour is passed as the default argument, next
            // to the possibly null titleColor string.
            com.huawei.lives.databindings.bindingadapters.TextViewBindingAdapter.setTextColorOrDefault(this.titleView, viewModelTitleColor, getColorFromResource(this.titleView, R.color.lives_textColorPrimary));
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // The lives_default drawable is passed for both drawable arguments of the URL loader.
            ImageViewBindingAdapter.setImageUrl(this.iconView, viewModelImg, AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.lives_default), AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.lives_default));
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The arrow view's visibility follows isShowRedPoint.
            this.arrowView.setVisibility(arrowViewViewVISIBLEViewGONE);
        }
    }
}
