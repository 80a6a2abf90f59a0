/*
 * Binds the rebate fragment's base layout to a RebateFragmentViewModel. The layout is a root
 * FrameLayout holding a RecyclerView, a loading view and three included layouts for no content,
 * error and network setup. Each LiveData flag on the model's CommonState is registered as a local
 * field, and when one changes, onFieldChange sets its bit in mDirtyFlags so the framework later
 * calls executeBindings. executeBindings takes and clears those bits under the lock and recomputes
 * only the affected visibilities. It then pushes the no-content text and retry event into the
 * included bindings and runs them. setViewModel sets bit 256 and invalidateAll sets bit 512, and
 * either one forces every value to be recomputed.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.ui.rebate.fragment.RebateFragmentViewModel;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.lives.widget.BR;

public class FragmentRebateBaseBindingImpl extends FragmentRebateBaseBinding {
    /**
     * Root view index 0 includes three layouts, which mapBindings places into binding slots 3, 4
     * and 5 in the order listed: no-content, error, network setup.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the loading layout's id to slot 2, so that view is found by id rather than by a binding
     * tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit layout: 1 error binding, 2 network error state, 4 error state, 8 no-content state, 16
     * no-content binding, 32 network binding, 64 content state, 128 loading state, 256 view model,
     * 512 full invalidation; every read and write is under synchronized(this).
     */
    public long mDirtyFlags;
    @NonNull
    public final FrameLayout rootLayout;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"fragment_rebate_no_content_layout", "fragment_rebate_error_layout", "include_set_network_fragment_layout"}, new int[]{3, 4, 5}, new int[]{R.layout.fragment_rebate_no_content_layout, R.layout.fragment_rebate_error_layout, R.layout.include_set_network_fragment_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.loading_layout, 2);
    }

    public FragmentRebateBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 6-slot array: 0 root FrameLayout, 1
        // RecyclerView, 2 loading view, 3 to 5 the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentRebateBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of local field ids, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8, (FragmentRebateErrorLayoutBinding) bindings[4], (View) bindings[2], (FragmentRebateNoContentLayoutBinding) bindings[3], (IncludeSetNetworkFragmentLayoutBinding) bindings[5], (RecyclerView) bindings[1]);
        // All bits stay set only until invalidateAll below replaces them with 512.
        this.mDirtyFlags = -1;
        // Registers each included binding as a child of this binding.
        setContainedBinding(this.rebateErrorLayout);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        // Clearing the tag removes the marker mapBindings used to find the view; from here on the
        // view is reached through its field.
        frameLayout.setTag(null);
        setContainedBinding(this.noContentLayout);
        setContainedBinding(this.setNetworkLayout);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included bindings observe their LiveData under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.noContentLayout.setLifecycleOwner(lifecycleOwner);
        this.rebateErrorLayout.setLifecycleOwner(lifecycleOwner);
        this.setNetworkLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock and the children outside it; a pending child makes
        // the whole binding pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.noContentLayout.hasPendingBindings() || this.rebateErrorLayout.hasPendingBindings() || this.setNetworkLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 512 alone makes every mask in executeBindings match, since each
            // mask contains it.
            this.mDirtyFlags = 512;
        }
        this.noContentLayout.invalidateAll();
        this.rebateErrorLayout.invalidateAll();
        this.setNetworkLayout.invalidateAll();
        // Children are invalidated first so the executeBindingsOn calls at the end of the next
        // pass redraw them too.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 1, 2, 3, 6 and 7 are
        // CommonState flags, while 0, 4 and 5 are the included bindings; returning true schedules
        // a rebind.
        switch (localFieldId) {
            case 0:
                return onErrorLayoutChanged((FragmentRebateErrorLayoutBinding) object, fieldId);
            case 1:
                return onNetworkErrorStateChanged((BooleanLiveData) object, fieldId);
            case 2:
                return onErrorStateChanged((BooleanLiveData) object, fieldId);
            case 3:
                return onNoContentStateChanged((BooleanLiveData) object, fieldId);
            case 4:
                return onNoContentLayoutChanged((FragmentRebateNoContentLayoutBinding) object, fieldId);
            case 5:
                return onNetworkLayoutChanged((IncludeSetNetworkFragmentLayoutBinding) object, fieldId);
            case 6:
                return onContentStateChanged((BooleanLiveData) object, fieldId);
            case 7:
                return onLoadingStateChanged((BooleanLiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onErrorLayoutChanged(FragmentRebateErrorLayoutBinding errorLayout, int fieldId) {
        // Only a whole-object change (BR._all) counts; any single-property change returns false
        // and triggers no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onNetworkErrorStateChanged(BooleanLiveData networkErrorState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onErrorStateChanged(BooleanLiveData errorState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onNoContentStateChanged(BooleanLiveData noContentState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onNoContentLayoutChanged(FragmentRebateNoContentLayoutBinding noContentLayout, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onNetworkLayoutChanged(IncludeSetNetworkFragmentLayoutBinding networkLayout, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onContentStateChanged(BooleanLiveData contentState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onLoadingStateChanged(BooleanLiveData loadingState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        CharSequence charSequence;
        LiveEvent liveEvent;
        long dirtyFlags;
        int networkVisibility;
        int errorVisibility;
        int noContentVisibility;
        int contentVisibility;
        int loadingVisibility = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving mid-pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RebateFragmentViewModel rebateFragmentViewModel = this.mViewModel;
        // 974 is 512|256|128|64|8|4|2, meaning any state flag, the view model or full
        // invalidation; when none is set, no view below is touched.
        if ((dirtyFlags & 974) != 0) {
            // Text and retry event depend only on the view model (768 = 512|256); with a null view
            // model both become null.
            if ((dirtyFlags & 768) == 0 || rebateFragmentViewModel == null) {
                charSequence = null;
                liveEvent = null;
            } else {
                charSequence = rebateFragmentViewModel.getNoContentText();
                liveEvent = rebateFragmentViewModel.getOnRetryClickEvent();
            }
            // A null view model gives a null CommonState, so every flag below unboxes to false.
            CommonState commonState = rebateFragmentViewModel != null ? rebateFragmentViewModel.getCommonState() : null;
            // 770 = 768|2: re-read when the network flag changed or the view model was replaced.
            if ((dirtyFlags & 770) != 0) {
                LiveData<Boolean> networkErrorState = commonState != null ? commonState.getNetworkErrorState() : null;
                // Re-registering each pass points field 1 at the current CommonState's LiveData,
                // so a new view model's flag is the one observed.
                updateLiveDataRegistration(1, networkErrorState);
                // safeUnbox turns a null or unset value into false; for example, a null value
                // gives false, so the layout becomes invisible (4).
                boolean showNetworkError = ViewDataBinding.safeUnbox(networkErrorState != null ? networkErrorState.getValue() : null);
                if ((dirtyFlags & 770) != 0) {
                    if (showNetworkError) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }
                if (!showNetworkError) {
                    // 4 is View.INVISIBLE and 0 View.VISIBLE, so a hidden layout keeps its space.
                    networkVisibility = 4;
                } else {
                    networkVisibility = 0;
                }
            } else {
                networkVisibility = 0;
            }
            // 772 = 768|4 for the error flag.
            if ((dirtyFlags & 772) != 0) {
                LiveData<Boolean> errorState = commonState != null ? commonState.getErrorState() : null;
                updateLiveDataRegistration(2, errorState);
                boolean showError = ViewDataBinding.safeUnbox(errorState != null ? errorState.getValue() : null);
                if ((dirtyFlags & 772) != 0) {
                    if (showError) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                if (!showError) {
                    errorVisibility = 4;
                } else {
                    errorVisibility = 0;
                }
            } else {
                errorVisibility = 0;
            }
            // 776 = 768|8 for the no-content flag.
            if ((dirtyFlags & 776) != 0) {
                LiveData<Boolean> noContentState = commonState != null ? commonState.getNoContentState() : null;
                updateLiveDataRegistration(3, noContentState);
                boolean showNoContent = ViewDataBinding.safeUnbox(noContentState != null ? noContentState.getValue() : null);
                if ((dirtyFlags & 776) != 0) {
                    if (showNoContent) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                if (!showNoContent) {
                    noContentVisibility = 4;
                } else {
                    noContentVisibility = 0;
                }
            } else {
                noContentVisibility = 0;
            }
            // 832 = 768|64 for the content flag, which drives the RecyclerView.
            if ((dirtyFlags & 832) != 0) {
                LiveData<Boolean> contentState = commonState != null ? commonState.getContentState() : null;
                updateLiveDataRegistration(6, contentState);
                boolean showContent = ViewDataBinding.safeUnbox(contentState != null ? contentState.getValue() : null);
                if ((dirtyFlags & 832) != 0) {
                    if (showContent) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                if (!showContent) {
                    contentVisibility = 4;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }
            // 896 = 768|128; loadingVisibility starts at 0 and only turns to 4 when the loading
            // flag is false.
            if ((dirtyFlags & 896) != 0) {
                LiveData<Boolean> loadingState = commonState != null ? commonState.getLoadingState() : null;
                updateLiveDataRegistration(7, loadingState);
                boolean showLoading = ViewDataBinding.safeUnbox(loadingState != null ? loadingState.getValue() : null);
                if ((dirtyFlags & 896) != 0) {
                    if (showLoading) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if (!showLoading) {
                    loadingVisibility = 4;
                }
            }
        } else {
            liveEvent = null;
            networkVisibility = 0;
            errorVisibility = 0;
            noContentVisibility = 0;
            contentVisibility = 0;
            charSequence = null;
        }
        // Each view is set only when its own mask matches; every mask lies inside 974, so the
        // zeroed locals of the else branch are never applied.
        if ((dirtyFlags & 772) != 0) {
            this.rebateErrorLayout.getRoot().setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 768) != 0) {
            this.rebateErrorLayout.setRetryClickEvent(liveEvent);
            this.noContentLayout.setText(charSequence);
        }
        if ((dirtyFlags & 896) != 0) {
            // The loading flag drives contentView, the view from slot 2 that is mapped to the
            // loading layout id.
            this.contentView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 776) != 0) {
            this.noContentLayout.getRoot().setVisibility(noContentVisibility);
        }
        if ((dirtyFlags & 770) != 0) {
            this.setNetworkLayout.getRoot().setVisibility(networkVisibility);
        }
        if ((dirtyFlags & 832) != 0) {
            this.recyclerView.setVisibility(contentVisibility);
        }
        // Children run after their inputs were set above, so new text and retry events reach their
        // views in this same pass.
        ViewDataBinding.executeBindingsOn(this.noContentLayout);
        ViewDataBinding.executeBindingsOn(this.rebateErrorLayout);
        ViewDataBinding.executeBindingsOn(this.setNetworkLayout);
    }

    @Override
    public void setViewModel(@Nullable RebateFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        // 301 is the view model's variable id, the only id setVariable accepts.
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (301 != variableId) {
            return false;
        }
        setViewModel((RebateFragmentViewModel) value);
        return true;
    }
}
