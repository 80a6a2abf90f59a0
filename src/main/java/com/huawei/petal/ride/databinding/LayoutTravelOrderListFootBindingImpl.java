/*
 * Drives the visibility of a list footer's progress bar and two text views from three boolean
 * states: failed, loading and empty. Each setter stores its value, sets one dirty bit under the
 * object lock and requests a rebind. executeBindings then takes and clears all dirty bits in one
 * locked step, works out the three visibilities and applies them only when a state bit or the
 * invalidate-all bit is pending. The constructor maps the views from the inflated root and calls
 * invalidateAll, so the first pass always sets all three visibilities.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;

public class LayoutTravelOrderListFootBindingImpl extends LayoutTravelOrderListFootBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits are 0x2 for failed, 0x4 for loading, 0x8 for empty and 0x10 for everything, and
     * the 0x1e mask in executeBindings covers all four. Field initialisers run before the
     * constructor body, so invalidateAll replaces this -1 with 0x10 before any pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @Override
    public void setFailed(boolean Failed) {
        // Stored in mFailed, which executeBindings reads as Failed. notifyPropertyChanged tells
        // BR.failed observers, and requestRebind schedules the pass that applies the change.
        this.mFailed = Failed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(BR.failed);
        super.requestRebind();
    }
    @Override
    public void setEmpty(boolean Empty) {
        // Stored in mNoMore, which executeBindings reads into its local Empty.
        this.mNoMore = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.notifyPropertyChanged(BR.empty);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        // Stored in mEmpty, which executeBindings reads into its local Loading, not into Empty.
        this.mEmpty = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.mLoading = Selected;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the same lock the setters use means a setter running during
        // this pass sets its bit afresh for the next pass, and no bit is lost between the read and
        // the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Failed = mFailed;
        boolean Loading = mEmpty;
        boolean Empty = mNoMore;
        // The high bits ORed in below record which branch each condition took, and the later steps
        // test those bits to decide whether a derived value is computed.
        long flagsDirty = dirtyFlags & 0x1eL;
        if (flagsDirty != 0L) {
            if (flagsDirty != 0L) {
                if(Failed) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                dirtyFlags |= Loading ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                dirtyFlags |= Empty ? 0x1000L : 0x800L;
            }
        }
        // Starts as VISIBLE (0) and is switched to GONE (8) below unless the failed state is the
        // only one set.
        int progressBarVisibility = 0;
        boolean tvFooterShown;
        if ((dirtyFlags & 0x10000L) != 0) {
            tvFooterShown = !Loading;
        } else {
            tvFooterShown = false;
        }
        boolean notFailed;
        if ((0x101000L & dirtyFlags) != 0) {
            notFailed = !Failed;
        } else {
            notFailed = false;
        }
        long flagsDirtyAgain = dirtyFlags & 0x1eL;
        boolean emptyNotFailed;
        boolean failedNotLoading;
        if (flagsDirtyAgain != 0L) {
            if (Empty) {
                emptyNotFailed = notFailed;
            } else {
                emptyNotFailed = false;
            }
            if (Failed) {
                failedNotLoading = tvFooterShown;
            } else {
                failedNotLoading = false;
            }
            if (!Loading) {
                notFailed = false;
            }
            if (flagsDirtyAgain != 0L) {
                if (emptyNotFailed) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                dirtyFlags |= failedNotLoading ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                dirtyFlags |= notFailed ? 0x40L : 0x20L;
            }
        } else {
            failedNotLoading = false;
            notFailed = false;
            emptyNotFailed = false;
        }
        boolean notEmpty;
        if ((dirtyFlags & 0x40040L) != 0) {
            notEmpty = !Empty;
        } else {
            notEmpty = false;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            tvFooterShown = !Loading;
        }
        long visibilityDirty = dirtyFlags & 0x1eL;
        int tvEndVisibility;
        int tvFooterVisibility;
        if (visibilityDirty != 0L) {
            // Each view is visible only while its own flag is the only one set.
            boolean tvEndShown;
            // Traced through the steps above, tvEndShown equals loading && !failed && !empty.
            // tvFooterShown ends as empty && !failed && !loading, and notEmpty ends as failed &&
            // !loading && !empty.
            if (notFailed) {
                tvEndShown = notEmpty;
            } else {
                tvEndShown = false;
            }
            if (!emptyNotFailed) {
                tvFooterShown = false;
            }
            if (!failedNotLoading) {
                notEmpty = false;
            }
            if (visibilityDirty != 0L) {
                dirtyFlags |= tvEndShown ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                dirtyFlags |= tvFooterShown ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                dirtyFlags |= notEmpty ? 0x400L : 0x200L;
            }
            tvEndVisibility = tvEndShown ? View.VISIBLE : View.GONE;
            tvFooterVisibility = tvFooterShown ? View.VISIBLE : View.GONE;
            // Example: failed=true, loading=false, empty=false gives notEmpty true, so the
            // progress bar stays VISIBLE while tvEnd and tvFooter are GONE. Setting loading to
            // true as well makes notEmpty false, so all three views are GONE.
            if (!notEmpty) {
                progressBarVisibility = 8;
            }
        } else {
            // These zeros are never applied, because the setVisibility calls below use the same
            // 0x1e test.
            tvEndVisibility = 0;
            tvFooterVisibility = 0;
        }
        // The views are touched only when a state bit or 0x10 is pending, so a pass that runs with
        // no such bit leaves them as they are.
        if ((dirtyFlags & 0x1eL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
            this.tvFooter.setVisibility(tvFooterVisibility);
            this.tvEnd.setVisibility(tvEndVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the 0x10 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x10 alone falls inside the 0x1e mask, so the
                // next pass recomputes every visibility whatever other bits were pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.darkMode == variableId) {
                setSelected((java.lang.Boolean) variable);
            }
            else if (BR.failed == variableId) {
                setFailed((java.lang.Boolean) variable);
            }
            else if (BR.loading == variableId) {
                setLoading((java.lang.Boolean) variable);
            }
            else if (BR.empty == variableId) {
                setEmpty((java.lang.Boolean) variable);
            }
            else {
                // An id not listed here yields false, so the caller learns that this layout has no
                // such variable.
                variableSet = false;
            }
        return variableSet;
    }

    public LayoutTravelOrderListFootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array from the view tree, with slot 0 holding the root
        // LinearLayout. There are no included layouts and no id-only views here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutTravelOrderListFootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapCustomProgressBar) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate each view.
        this.progressBar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFooter.setTag(null);
        this.tvEnd.setTag(null);
        // Records this binding on the root view. invalidateAll then queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
