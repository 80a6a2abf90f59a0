/*
 * Binds a load-more footer to its five variables through a bitmask of pending changes. Each setter
 * stores its value, ORs one bit into mDirtyFlags under the object lock, notifies observers and
 * asks for a rebind. executeBindings then takes and clears the mask in one locked step, recomputes
 * only the groups whose bits are set, and writes only those to the views. The bits are 1 darkMode,
 * 2 loadMoreItem, 4 position, 8 noMoreData, 16 loadFailed and 32 a full rebind, and clicks come
 * back through onViewClicked to the current LoadMoreItem.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.generated.callback.OnClickListener;
import com.huawei.petal.ride.search.ui.result.item.LoadMoreItem;

public class TravelLoadMoreFootBindingImpl extends TravelLoadMoreFootBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 5 and 6 are filled from these ids; mapBindings locates slots 0 to 4 without an entry
     * here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * Reports clicks to onViewClicked with source id 1 and is attached to actionText; mCallback2
     * does the same with id 2 for rootLayout.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    @Nullable
    public final View.OnClickListener mCallback2;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with just
     * bit 32. It is read and written only under the object lock.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_add, 5);
        sViewsWithIds.put(R.id.search_create_poi, 6);
    }

    public TravelLoadMoreFootBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Seven slots: index 0 is the root RelativeLayout and 1 to 6 are the base class views, in
        // the order the other constructor casts them.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override // com.huawei.petal.ride.generated.callback.OnClickListener.Listener
    public final void onViewClicked(int sourceId, View view) {
        // Id 1 is the actionText click and means retry; id 2 is the rootLayout click and asks for
        // more. The item is read into a local once, so the null check and the call use the same
        // reference.
        if (sourceId == 1) {
            LoadMoreItem loadMoreItem = this.loadMoreItem;
            if (loadMoreItem != null) {
                loadMoreItem.onRetryClicked();
            }
        } else if (sourceId == 2) {
            LoadMoreItem loadMoreItem = this.loadMoreItem;
            if (loadMoreItem != null) {
                loadMoreItem.onMoreClicked();
            }
        }
    }

    @Override // com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        synchronized (this) {
            // Bit 1 makes the next pass recompute both text colors; the bit is set before
            // requestRebind so the scheduled pass sees it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override // com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        synchronized (this) {
            // Bit 8 drives progress bar visibility and, together with loadFailed, action text
            // visibility.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.E0);
        super.requestRebind();
    }

    @Override // com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding
    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
        synchronized (this) {
            // Bit 16 drives textView visibility and action text visibility.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.loadFailed);
        super.requestRebind();
    }

    @Override // com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding
    public void setLoadMoreItem(@Nullable LoadMoreItem loadMoreItem) {
        this.loadMoreItem = loadMoreItem;
        synchronized (this) {
            // Bit 2, like position's bit 4, makes the next pass re-evaluate whether rootLayout is
            // shown.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.g2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        int textColor;
        int rootLayoutVisibility;
        int actionTextColor;
        int progressBarVisibility;
        int actionTextColorRes;
        int actionTextVisibility;
        int textViewVisibility;
        long textColorFlags;
        long actionColorFlag;
        long dirtyFlags;
        // Reading and zeroing the mask together means a setter that runs after this point leaves
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are copied once, so every view in this pass comes from one snapshot.
        boolean darkMode = this.darkMode;
        LoadMoreItem loadMoreItem = this.loadMoreItem;
        int position = this.position;
        boolean noMoreData = this.noMoreData;
        boolean loadFailed = this.loadFailed;
        // Mask 33 is darkMode plus full rebind; the higher bits ORed in below record which color
        // branch was taken.
        long darkModeDirtyFlags = dirtyFlags & 33;
        if (darkModeDirtyFlags != 0) {
            if (darkModeDirtyFlags != 0) {
                if (darkMode) {
                    textColorFlags = dirtyFlags | 2048;
                    actionColorFlag = 32768;
                } else {
                    textColorFlags = dirtyFlags | 1024;
                    actionColorFlag = 16384;
                }
                dirtyFlags = textColorFlags | actionColorFlag;
            }
            // Dark mode picks the dark tertiary color for textView and the dark activated primary
            // color for actionText; otherwise the light pair is used, each resolved through its
            // view's context.
            textColor = getColorFromResource(this.textView, darkMode ? R.color.hos_text_color_tertiary_dark : R.color.hos_text_color_tertiary);
            if (darkMode) {
                actionTextColorRes = R.color.hos_text_color_primary_activated_dark;
            } else {
                actionTextColorRes = R.color.hos_text_color_primary_activated;
            }
            actionTextColor = getColorFromResource(this.actionText, actionTextColorRes);
        } else {
            // These zeros never reach the views, because the color write at the end uses the same
            // mask 33.
            textColor = 0;
            actionTextColor = 0;
        }
        // 38 covers loadMoreItem, position and a full rebind. A null item counts as not showing
        // add-place, so rootLayout becomes GONE.
        long addPlaceDirtyFlags = 38 & dirtyFlags;
        if (addPlaceDirtyFlags != 0) {
            // The item decides from the position; for example, if shouldShowAddPlace(3) returns
            // true the result is VISIBLE, and false gives GONE.
            boolean shouldShowAddPlace = loadMoreItem != null ? loadMoreItem.shouldShowAddPlace(position) : false;
            if (addPlaceDirtyFlags != 0) {
                dirtyFlags |= shouldShowAddPlace ? 8192 : 4096;
            }
            rootLayoutVisibility = shouldShowAddPlace ? View.VISIBLE : View.GONE;
        } else {
            rootLayoutVisibility = 0;
        }
        // Mask 40 is noMoreData plus full rebind; the progress bar is VISIBLE exactly when
        // noMoreData is true.
        long noMoreDataDirtyFlags = 40 & dirtyFlags;
        if (noMoreDataDirtyFlags != 0) {
            if (noMoreDataDirtyFlags != 0) {
                dirtyFlags |= noMoreData ? 512 : 256;
            }
            progressBarVisibility = noMoreData ? View.VISIBLE : View.GONE;
        } else {
            progressBarVisibility = 0;
        }
        // Mask 56 adds loadFailed to mask 40. The inner mask 48 leaves out noMoreData, so textView
        // visibility, VISIBLE when loading failed, is recomputed only on a loadFailed change or a
        // full rebind.
        if ((dirtyFlags & 56) != 0) {
            if ((dirtyFlags & 48) != 0) {
                dirtyFlags |= loadFailed ? 128 : 64;
            }
            if ((dirtyFlags & 56) != 0) {
                dirtyFlags |= loadFailed ? 524288 : 262144;
            }
            if ((dirtyFlags & 48) != 0) {
                textViewVisibility = loadFailed ? View.VISIBLE : View.GONE;
            } else {
                textViewVisibility = 0;
            }
        } else {
            textViewVisibility = 0;
        }
        if ((dirtyFlags & 262144) != 0 && (dirtyFlags & 40) != 0) {
            dirtyFlags |= noMoreData ? 512 : 256;
        }
        long actionTextDirtyFlags = dirtyFlags & 56;
        // progressBarVisibility must be computed before this point, because noMoreData is overwritten
        // here. Example: loadFailed true and noMoreData false give progressBar GONE, textView
        // VISIBLE and actionText GONE.
        if (actionTextDirtyFlags != 0) {
            // the action text is hidden while loading failed or there is no more data
            if (loadFailed) {
                noMoreData = true;
            }
            if (actionTextDirtyFlags != 0) {
                dirtyFlags |= noMoreData ? 131072 : 65536;
            }
            actionTextVisibility = noMoreData ? View.GONE : View.VISIBLE;
        } else {
            actionTextVisibility = 0;
        }
        // Each view is written only under the same mask used to compute its value, so placeholder
        // zeros are never applied.
        if ((dirtyFlags & 40) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((56 & dirtyFlags) != 0) {
            this.actionText.setVisibility(actionTextVisibility);
        }
        if ((dirtyFlags & 33) != 0) {
            this.textView.setTextColor(textColor);
            this.actionText.setTextColor(actionTextColor);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers; this is
        // enough because the callbacks are final and look up the item at click time.
        if ((32 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback2);
            this.actionText.setOnClickListener(this.mCallback1);
        }
        if ((38 & dirtyFlags) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        if ((dirtyFlags & 48) != 0) {
            this.textView.setVisibility(textViewVisibility);
        }
    }

    @Override // com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding
    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.I2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the full-rebind bit, is still waiting for
            // executeBindings.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 32 alone matches every mask in executeBindings, so all
            // views and listeners are refreshed.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches a variable id to its setter and returns false for unknown ids. Boolean and
        // int values are unboxed, so a null value for those ids throws NullPointerException; only
        // loadMoreItem accepts null.
        if (BR.h0 == variableId) {
            setDarkMode(((Boolean) variable).booleanValue());
            return true;
        } else if (BR.g2 == variableId) {
            setLoadMoreItem((LoadMoreItem) variable);
            return true;
        } else if (BR.I2 == variableId) {
            setPosition(((Integer) variable).intValue());
            return true;
        } else if (BR.E0 == variableId) {
            setNoMoreData(((Boolean) variable).booleanValue());
            return true;
        } else if (BR.loadFailed != variableId) {
            return false;
        } else {
            setLoadFailed(((Boolean) variable).booleanValue());
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so there is nothing to react to.
        return false;
    }

    public TravelLoadMoreFootBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots follow sViewsWithIds and the mapBindings order: 4 rootLayout, 5 vectorGraph, 3
        // textView, 1 progressBar, 6 createPoiText, 2 actionText.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[4], (MapVectorGraphView) bindings[5], (MapTextView) bindings[3], (MapCustomProgressBar) bindings[1], (MapCustomTextView) bindings[6], (MapTextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        // Tags the root view with this binding, so the binding can later be found from the view.
        setRootTag(view);
        // The callbacks are created before invalidateAll, because the rebind it schedules attaches
        // them to views.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }
}
