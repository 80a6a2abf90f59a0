/*
 * Binds one order list row to an observable OrderListItemViewModel: title, subtitle, status and
 * price texts, the price text colour, and the visibility of two ring views. The view model itself
 * is registered in slot 0 and reports per-property changes by numeric field id. onViewModelChanged
 * maps each id to one dirty bit, and executeBindings calls only the getters whose bits are set.
 * Setting a view model or invalidating marks a bit shared by every mask, so every property is
 * refreshed.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.viewmodel.OrderListItemViewModel;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.RingView;

public class ActivityOrderListItemLayoutBindingImpl extends ActivityOrderListItemLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    public final RingLayout ringLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views are reached only by id and fill slots 7 to 11 of the twelve-slot array.
        // Slots 0 to 6 are found by binding tags. No layouts are included, hence a null sIncludes.
        sViewsWithIds.put(R.id.relative, 7);
        sViewsWithIds.put(R.id.inner_layout, 8);
        sViewsWithIds.put(R.id.content_item, 9);
        sViewsWithIds.put(R.id.next_img, 10);
        sViewsWithIds.put(R.id.view, 11);
    }

    /**
     * Pending work as bits, guarded by this object's lock. The constructor's invalidateAll
     * replaces the initial all-ones value with 0x100.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void setViewModel(@Nullable OrderListItemViewModel viewModel) {
        // Registering slot 0 before storing the reference makes this binding listen to the new
        // view model's property callbacks in place of the old one's.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies id 200, the same id setVariable matches for this view model.
        notifyPropertyChanged(200);
        super.requestRebind();
    }

    public ActivityOrderListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: seven tagged views plus the five looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ActivityOrderListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                                   Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the view model. The RingLayout in slot 5,
        // whose visibility follows editable, is kept in this class's own field and not passed to
        // the base.
        super(bindingComponent, root, 1, (LinearLayout) bindings[9], (LinearLayout) bindings[8],
                (TextView) bindings[2], (ImageView) bindings[10], (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[4], (RelativeLayout) bindings[0], (RingLayout) bindings[7], (View) bindings[11],
                (RingView) bindings[6]);

        this.statusText.setTag(null);
        this.ringLayout = (RingLayout) bindings[5];
        this.ringLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout.setTag(null);
        this.ringView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // There are no included bindings, so pending state is just the flag word.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask of executeBindings, so a full invalidate re-reads all seven
            // getters.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((OrderListItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onViewModelChanged(OrderListItemViewModel viewModel, int fieldId) {
        // Each numeric field id sets one bit, and executeBindings tests each bit together with 0x1
        // and 0x100. Example: id 225 sets 0x8. The next pass matches only mask 0x109, so it calls
        // getSubtitle and updates subtitleText alone. BR._all sets 0x1 and refreshes everything.
        // An unknown id returns false and schedules nothing.
        if (fieldId == com.huawei.lives.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 224) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 290) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 225) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 226) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 284) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 271) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 200 is handled; any other id returns false without touching state.
        if (200 == variableId) {
            setViewModel((OrderListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Copy and clear under the lock, so properties changed during this pass set new bits for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderListItemViewModel viewModel = mViewModel;
        boolean viewModelEditable = false;
        boolean viewModelSelected = false;
        String viewModelPrice = null;
        String viewModelTitle = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEditable = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSelected = 0;
        String viewModelSubtitle = null;
        String viewModelStatus = null;
        int viewModelCount = 0;

        // 0x1ff is the union of every bit this class sets through the setter, the callbacks and
        // invalidateAll.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x109L) != 0) {

                // read viewModel.subtitle
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                // read viewModel.editable
                if (viewModel != null) {
                    viewModelEditable = viewModel.getEditable();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editable)
                boolean viewModelEditableValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditable);
                // Without a view model, editable stays false and the ring layout is GONE; true
                // shows it.
                if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModelEditableValue) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.editable) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelEditable = viewModelEditableValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x103L) != 0) {

                // read viewModel.title
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                // read viewModel.selected
                if (viewModel != null) {
                    viewModelSelected = viewModel.getSelected();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selected)
                boolean viewModelSelectedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelected);
                // selected drives ringView the same way: true gives VISIBLE, while false or no
                // view model gives GONE.
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelSelectedValue) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.selected) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelSelected = viewModelSelectedValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x105L) != 0) {

                // read viewModel.status
                if (viewModel != null) {
                    viewModelStatus = viewModel.getStatus();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                // read viewModel.price
                if (viewModel != null) {
                    viewModelPrice = viewModel.getPrice();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                // read viewModel.count
                if (viewModel != null) {
                    // count stays 0 when there is no view model.
                    viewModelCount = viewModel.getCount();
                }
            }
        }
        // Each setter below runs under the same mask as its read. For example, a status-only
        // change (0x4) matches only 0x105 and touches statusText alone.
        if ((dirtyFlags & 0x105L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so unchanged values cause no update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatus);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.ringLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEditable);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelPrice);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // The integer from getCount is passed straight to setTextColor as the colour value.
            this.priceText.setTextColor(viewModelCount);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.ringView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSelected);
        }
    }

    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.title
        0x4L: viewModel.status
        0x8L: viewModel.subtitle
        0x10L: viewModel.price
        0x20L: viewModel.count
        0x40L: viewModel.editable
        0x80L: viewModel.selected
        0x100L: invalidate all
        0x200L / 0x400L: viewModel.editable false / true
        0x800L / 0x1000L: viewModel.selected false / true
    flag mapping end*/
}
