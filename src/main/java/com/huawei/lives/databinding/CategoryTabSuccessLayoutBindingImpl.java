/*
 * Binds the category tab header and its nested city-tab layout to a CategoryTabFragmentViewModel.
 * Setters and LiveData callbacks set bits in mDirtyFlags and request a rebind; executeBindings
 * takes and clears those bits under the object's lock and updates only the views whose masks
 * match. Two Boolean LiveData values from the view model's head component drive the visibility of
 * tabTitleIvTwo and msgLayout. The nested FragmentTabMainCityBinding gets the same view model,
 * lifecycle owner and invalidation, and is executed at the end of each pass.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.viewmodel.AbsParentTabViewModel;
import com.huawei.lives.viewmodel.CategoryTabFragmentViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.verticaltablayout.HiLiveTabLayout;

public class CategoryTabSuccessLayoutBindingImpl extends CategoryTabSuccessLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts    sIncludes;
    @Nullable
    public static final android.util.SparseIntArray        sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout3;
    @NonNull
    public final RelativeLayout msgLayout;
    /**
     * Dirty bits: 1 is the message-red LiveData, 2 the nested binding, 4 the account LiveData, 16
     * the view model and 32 a full invalidation; the constructor's invalidateAll replaces the -1
     * start value with 32.
     */
    public       long          mDirtyFlags = -1L;

    static {
        // Both tables describe the 11 slots that mapBindings fills: slot 1 hosts the included city
        // layout, whose binding lands in slot 4, and the listed ids land in slots 5 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"fragment_tab_main_city"},
            new int[] {4}, new int[] {R.layout.fragment_tab_main_city});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hw_view_msg_btn, 5);
        sViewsWithIds.put(R.id.iv_msg, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.vertical_tab_bg, 8);
        sViewsWithIds.put(R.id.vertical_tab, 9);
        sViewsWithIds.put(R.id.vp2, 10);
    }

    public CategoryTabSuccessLayoutBindingImpl(@Nullable final DataBindingComponent bindingComponent,
        @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
            sIncludes, sViewsWithIds));
    }

    public CategoryTabSuccessLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root,
        final Object[] bindings) {
        // The 3 is the count of observable local fields, ids 0 to 2, dispatched in onFieldChange;
        // clearing the tags below removes the markers used during mapping.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[7], (LinearLayout) bindings[1], (LinearLayout) bindings[5], (ImageView) bindings[6], (ImageView) bindings[3], (HiLiveTabLayout) bindings[9], (View) bindings[8], (FragmentTabMainCityBinding) bindings[4], (ViewPager2) bindings[10]
            );
        this.titleLayout.setTag((Object) null);
        this.tabTitleIvTwo.setTag((Object) null);
        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag((Object) null);
        this.msgLayout = (RelativeLayout) bindings[2];
        this.msgLayout.setTag((Object) null);
        // Registering the included binding ties its rebind requests to this binding.
        this.setContainedBinding(this.tabMainCity);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled = true;
        if (201 == variableId) {
            this.setLiveEvent((LiveEvent) variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((CategoryTabFragmentViewModel) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setLiveEvent(@Nullable final LiveEvent LiveEvent) {
        this.mClickEvent = LiveEvent;
    }

    @Override
    public void setViewModel(@Nullable final CategoryTabFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is inside masks 53, 52, 49 and 48, so a new view model refreshes both
            // visibilities, the click event and the nested binding.
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean result = false;
        // Local field ids match the registration slots used in executeBindings; unknown ids report
        // no change.
        switch (localFieldId) {
        case 0:
            result = this.onHeadLiveDataGChanged((SafeMutableLiveData) object, fieldId);
            break;
        case 1:
            result = this.onIncludedBindingChanged((FragmentTabMainCityBinding) object, fieldId);
            break;
        case 2:
            result = this.onHeadLiveDataFChanged((SafeMutableLiveData) object, fieldId);
            break;
        default:
            break;
        }
        return result;
    }

    public final boolean onIncludedBindingChanged(FragmentTabMainCityBinding fragmentTabMainCityBinding, int fieldId) {
        boolean result = false;
        // Only a whole-object change of the nested binding sets bit 2; other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            result = true;
        }
        return result;
    }

    public final boolean onHeadLiveDataFChanged(final SafeMutableLiveData<Boolean> headLiveDataF, final int localFieldId) {
        boolean result = false;
        // This parameter carries the changed field id; only 0, the LiveData value itself, marks
        // bit 4 for the account visibility.
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            result = true;
        }
        return result;
    }

    public final boolean onHeadLiveDataGChanged(final SafeMutableLiveData<Boolean> headLiveDataG, final int localFieldId) {
        boolean result = false;
        if (localFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            result = true;
        }
        return result;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the nested binding observe its own LiveData on the same
        // lifecycle.
        this.tabMainCity.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any own bit is set; otherwise the answer comes from the nested
        // binding.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.tabMainCity.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is inside every mask tested in executeBindings, so the next pass rewrites all
            // views; the nested binding is invalidated too.
            this.mDirtyFlags = 32L;
        }
        this.tabMainCity.invalidateAll();
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits for another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveEvent liveEvent = null;
        int rightImageVisible = 0;
        int msgLayoutVisible = 0;
        CategoryTabFragmentViewModel ViewModel = this.mViewModel;
        // 53 is 32+16+4+1: a full invalidation, a view model change or either LiveData change
        // requires reading the head component.
        long liveDataVisibleX = dirtyFlags & 53L;
        if (liveDataVisibleX != 0L) {
            AbsParentTabViewModel.HeadComponent headLiveDataX = null;
            if (ViewModel != null) {
                headLiveDataX = ViewModel.getMHeadComponent();
            }
            long msgRedVisibleX = dirtyFlags & 49L;
            if (msgRedVisibleX != 0L) {
                SafeMutableLiveData<Boolean> msgRedVisible = headLiveDataX != null ? headLiveDataX.getMsgRedVisible() : null;
                // Re-registering slot 0 on each relevant pass moves the observer to whichever
                // LiveData the current head component returns, or drops it when that is null.
                this.updateLiveDataRegistration(0, msgRedVisible);
                // safeUnbox turns a null value or missing LiveData into false, so the image is
                // GONE by default.
                boolean localPhoneVisibleVX = ViewDataBinding.safeUnbox(msgRedVisible != null ? msgRedVisible.getValue() : null);
                if (msgRedVisibleX != 0L) {
                    if (localPhoneVisibleVX) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                rightImageVisible = localPhoneVisibleVX ? View.VISIBLE : View.GONE;
            }
            long accountVisibleX = dirtyFlags & 52L;
            if (accountVisibleX != 0L) {
                SafeMutableLiveData<Boolean> accountVisible = headLiveDataX != null ? headLiveDataX.getAccountVisible() : null;
                this.updateLiveDataRegistration(2, accountVisible);
                boolean accountVisibleValue = ViewDataBinding.safeUnbox(accountVisible != null ? accountVisible
                    .getValue() : null);
                if (accountVisibleX != 0L) {
                    if (accountVisibleValue) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                msgLayoutVisible = accountVisibleValue ? View.VISIBLE : View.GONE;
            }
            // The click event is read only on a view model change or full invalidation, since it
            // is a plain field and not observed.
            if (((dirtyFlags & 48L) != 0L) && ViewModel != null) {
                liveEvent = ViewModel.onMsgClickEvent;
            }
        }

        // Example: if only the message-red LiveData changed, the flags are 1, so this test passes
        // while the 52 and 48 tests fail and the other views stay as they were.
        if ((dirtyFlags & 49L) != 0L) {
            this.tabTitleIvTwo.setVisibility(rightImageVisible);
        }
        if ((dirtyFlags & 52L) != 0L) {
            this.msgLayout.setVisibility(msgLayoutVisible);
        }

        if ((dirtyFlags & 48L) != 0L) {
            ViewBindingAdapter.setClickEvent(this.msgLayout, liveEvent, null);
            this.tabMainCity.setViewModel(ViewModel);
        }
        // The nested binding's pending work runs on every pass, whether or not bit 2 was set.
        ViewDataBinding.executeBindingsOn(this.tabMainCity);
    }
}
