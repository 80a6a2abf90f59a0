/*
 * Binds a pickup host layout made of a root frame that holds a container, a progress bar and two
 * included layouts for the no-network and abnormal-network states. Four boolean setters each store
 * a value, set a bit in mDirtyFlags and schedule a rebind. executeBindings later takes and clears
 * those bits, then sets only the visibilities that the set bits touch. The two included bindings
 * are linked as children, so invalidation, pending-binding checks, the lifecycle owner and binding
 * passes all reach them too. The container stays visible only while all three stored visibility
 * fields are false.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBinding;
import com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding;
import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.petal.ride.BR;

public class FragmentPickupHostBindingImpl extends FragmentPickupHostBinding {

    /**
     * Describes the layouts included under view 0: the two include tags go into binding slots 3
     * and 4 with their layout resources, filled once in the static block.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Bits of pending changes, guarded by synchronized(this): 0x1 and 0x2 for the two included
     * bindings, 0x4 loadingVisible, 0x8 refreshing, 0x10 networkUnnormalVisible, 0x20
     * noNetworkVisible and 0x40 for a full invalidation.
     */
    public long mDirtyFlags;

    public FragmentPickupHostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree into an array of five slots, with slot 0 the root, slot 2 the
        // progress bar and slots 3 and 4 the included bindings, before the main constructor casts
        // them.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"no_network_layout", "network_unnormal_layout"}, new int[]{3, 4}, new int[]{R.layout.no_network_layout, R.layout.network_unnormal_layout});
        sViewsWithIds = null;
    }

    // views

    @NonNull
    public final MapCustomProgressBar progressBar;

    public FragmentPickupHostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 2 gives one observer slot per included binding, matching
        // localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2, (FrameLayout) bindings[1], (NoNetworkLayoutBinding) bindings[3],
                (NetworkUnnormalLayoutBinding) bindings[4]);
        // -1 marks everything dirty until invalidateAll narrows it to the single full-rebind bit
        // 0x40.
        this.mDirtyFlags = -1;
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tags that mapBindings relied on; setRootTag below then tags the root with
        // this binding.
        this.rootLayout.setTag(null);
        this.progressBar = (com.huawei.maps.commonui.view.MapCustomProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.container.setTag(null);
        // Links the included bindings to this one as their container, so a rebind requested by a
        // child is routed through this binding.
        setContainedBinding(this.noNetworkLayout);
        setContainedBinding(this.networkUnnormalLayout);

        setRootTag(root);
        // Without this first pass no initial visibility would be set, because executeBindings
        // touches a view only when one of its bits is dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask that executeBindings tests, so the next pass rewrites every
            // view; the children are reset the same way.
            mDirtyFlags = 0x40L;
        }
        noNetworkLayout.invalidateAll();
        networkUnnormalLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding or either included binding has changes not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (networkUnnormalLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, so the caller learns the variable is not part of this layout;
        // each accepted value is unboxed to boolean, so a null variable throws
        // NullPointerException.
        boolean variableSet = true;
        if (BR.loadingVisible == variableId) {
            setLoadingVisible((boolean) variable);
        } else if (BR.refreshing == variableId) {
            setRefreshing((boolean) variable);
        } else if (BR.networkUnnormalVisible == variableId) {
            setNetworkUnnormalVisible((boolean) variable);
        } else if (BR.noNetworkVisible == variableId) {
            setNoNetworkVisible((boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to both children so their observers follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        noNetworkLayout.setLifecycleOwner(lifecycleOwner);
        networkUnnormalLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLoadingVisible(boolean LoadingVisible) {
        // Stores into hostVisible, which executeBindings uses for the abnormal-network layout's
        // visibility and for the container check, under bit 0x4.
        this.hostVisible = LoadingVisible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loadingVisible);
        // The rebind is scheduled, not run here, so several setter calls in a row are applied
        // together in one executeBindings pass.
        super.requestRebind();
    }
    public void setRefreshing(boolean Refreshing) {
        // Drives only the dark mode of both included layouts, under bit 0x8.
        this.refreshing = Refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.refreshing);
        super.requestRebind();
    }
    @Override
    public void setNetworkUnnormalVisible(boolean NetworkUnnormalVisible) {
        // Stores into loading, which decides the no-network layout's visibility and feeds the
        // container check, under bit 0x10.
        this.loading = NetworkUnnormalVisible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.networkUnnormalVisible);
        super.requestRebind();
    }
    @Override
    public void setNoNetworkVisible(boolean NoNetworkVisible) {
        // Stores into networkUnnormal, which decides the progress bar's visibility and feeds the
        // container check, under bit 0x20.
        this.networkUnnormal = NoNetworkVisible;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.noNetworkVisible);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the no-network child and slot 1 the abnormal-network child; any other id is
        // ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onNoNetworkChanged((com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding) object, fieldId);
            case 1 :
                return onNetworkUnnormalChanged((com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onNoNetworkChanged(com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding NoNetworkLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. No mask in executeBindings includes
        // that bit, so it leads only to re-running the child bindings at the end.
        if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    public final boolean onNetworkUnnormalChanged(com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBinding NetworkUnnormalLayout, int fieldId) {
        // Same rule as for the no-network child, marking bit 0x2 instead.
        if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this pass sets
        // bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once so the whole pass works on one consistent set of values.
        boolean hostFlag = this.hostVisible;
        boolean refreshingFlag = this.refreshing;
        boolean loadingFlag = this.loading;
        boolean networkUnnormalFlag = this.networkUnnormal;
        int containerViewGoneInt = 0;
        int progressBarViewGoneInt = 0;
        int noNetworkLayoutViewGoneInt = 0;
        int networkUnnormalLayoutViewGoneInt = 0;

            // 0x44 means loadingVisible changed or a full invalidation happened: the
            // abnormal-network layout is VISIBLE when hostVisible is true and GONE otherwise.
            if ((dirtyFlags & 0x44L) != 0) {
                if ((dirtyFlags & 0x44L) !=
                        0) {
                    if (hostFlag) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                networkUnnormalLayoutViewGoneInt = hostFlag
                        ? android.view.View.VISIBLE
                        : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x74L) != 0) {
                if ((dirtyFlags & 0x74L) != 0) {
                    if (loadingFlag) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x50L) != 0) {
                    if (loadingFlag) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // Under 0x50 the no-network layout follows the loading field.
                if ((dirtyFlags & 0x50L) != 0) {
                    noNetworkLayoutViewGoneInt = loadingFlag
                            ? android.view.View.VISIBLE
                            : android.view.View.GONE;
                }
            }
            // Under 0x60 the progress bar follows the networkUnnormal field.
            if ((dirtyFlags & 0x60L) != 0) {
                if ((dirtyFlags & 0x60L) != 0) {
                    if (networkUnnormalFlag) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                progressBarViewGoneInt = networkUnnormalFlag
                        ? android.view.View.VISIBLE
                        : android.view.View.GONE;
            }
            if (((dirtyFlags & 0x80L) != 0) && ((dirtyFlags & 0x44L) != 0)) {
                {
                    if (hostFlag) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            // the container is shown only while none of the other views is visible
            if ((dirtyFlags & 0x74L) != 0) {
                // hostFlag is reused here as hostVisible OR loading, and is forced to false
                // outside the mask; the abnormal-network visibility was already computed, so this
                // does not change it.
                if (loadingFlag) {
                    hostFlag = true;
                }
                if ((dirtyFlags & 0x74L) !=
                        0) {
                    if (hostFlag) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                hostFlag = false;
            }
            if (((dirtyFlags & 0x800L) != 0) && ((dirtyFlags & 0x60L) != 0)) {
                {
                    if (networkUnnormalFlag) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            // networkUnnormalFlag becomes the OR of all three fields, so for example hostVisible
            // false, loading true and networkUnnormal false gives a GONE container.
            if ((dirtyFlags & 0x74L) != 0) {
                if (hostFlag) {
                    networkUnnormalFlag = true;
                }
                if ((dirtyFlags & 0x74L) != 0) {
                    if (networkUnnormalFlag) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                containerViewGoneInt = networkUnnormalFlag
                        ? android.view.View.GONE
                        : android.view.View.VISIBLE;
            }
            // Each view is written only when one of its inputs is dirty, using the values computed
            // above.
            if ((dirtyFlags & 0x60L) != 0) {
                this.progressBar.setVisibility(progressBarViewGoneInt);
            }
            if ((dirtyFlags & 0x74L) != 0) {
                this.container.setVisibility(containerViewGoneInt);
            }
            if ((dirtyFlags & 0x50L) != 0) {
                this.noNetworkLayout.getRoot().setVisibility(noNetworkLayoutViewGoneInt);
            }
            // 0x48 covers refreshing or a full invalidation, which sets dark mode on both included
            // layouts.
            if ((dirtyFlags & 0x48L) != 0) {
                this.noNetworkLayout.setDark(refreshingFlag);
                this.networkUnnormalLayout.setDark(refreshingFlag);
            }
            if ((dirtyFlags & 0x44L) != 0) {
                this.networkUnnormalLayout.getRoot().setVisibility(networkUnnormalLayoutViewGoneInt);
            }
        // Runs the included layouts' pending bindings after this layout's own; this is how a
        // change flagged by 0x1 or 0x2 reaches their views.
        executeBindingsOn(noNetworkLayout);
        executeBindingsOn(networkUnnormalLayout);
    }
}
