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

/**
 * Dirty bits: 1 darkMode, 2 loadMoreItem, 4 position, 8 noMoreData, 16 loadFailed, 32 full rebind.
 * Bits from 64 upward only record which branch a pass took.
 */
public class TravelLoadMoreFootBindingImpl extends TravelLoadMoreFootBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final RelativeLayout mboundView0;

    @Nullable
    public final View.OnClickListener mCallback1;

    @Nullable
    public final View.OnClickListener mCallback2;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 32, and every mask
     * in executeBindings includes 32.
     */
    public long mDirtyFlags = -1L;

    static {
        // Views without a binding tag are looked up by id into slots 5 and 6 of the seven-slot
        // array.
        sViewsWithIds.put(R.id.iv_add, 5);
        sViewsWithIds.put(R.id.search_create_poi, 6);
    }

    public TravelLoadMoreFootBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Id 1 is actionText's listener and id 2 is rootLayout's. While no loadMoreItem is set, clicks
     * do nothing.
     */
    @Override // com.huawei.petal.ride.generated.callback.OnClickListener.Listener
    public final void onViewClicked(int i, View view) {
        if (i == 1) {
            LoadMoreItem loadMoreItem = this.loadMoreItem;
            if (loadMoreItem != null) {
                loadMoreItem.onRetryClicked();
            }
        } else if (i == 2) {
            LoadMoreItem loadMoreItem2 = this.loadMoreItem;
            if (loadMoreItem2 != null) {
                loadMoreItem2.onMoreClicked();
            }
        }
    }

    @Override // com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding
    public void setDarkMode(boolean z) {
        this.darkMode = z;
        // The field is written before the bit is set. A pass that clears the bit therefore either
        // reads the new value or leaves the bit for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override // com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding
    public void setNoMoreData(boolean z) {
        this.noMoreData = z;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.E0);
        super.requestRebind();
    }

    @Override // com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding
    public void setLoadFailed(boolean z) {
        this.loadFailed = z;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.I0);
        super.requestRebind();
    }

    @Override // com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding
    public void setLoadMoreItem(@Nullable LoadMoreItem loadMoreItem) {
        this.loadMoreItem = loadMoreItem;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.g2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        int i9;
        long j7;
        long j8;
        long j9;
        // Bits are taken and cleared under the same lock the setters use, so a change arriving
        // mid-pass waits for the following pass.
        synchronized (this) {
            j9 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean z = this.darkMode;
        LoadMoreItem loadMoreItem = this.loadMoreItem;
        int i8 = this.position;
        boolean z2 = this.noMoreData;
        boolean z3 = this.loadFailed;
        // 33 is darkMode or a full rebind; only then are both text colours resolved again.
        long j10 = j9 & 33;
        if (j10 != 0) {
            if (j10 != 0) {
                if (z) {
                    j7 = j9 | 2048;
                    j8 = 32768;
                } else {
                    j7 = j9 | 1024;
                    j8 = 16384;
                }
                j9 = j7 | j8;
            }
            i2 = getColorFromResource(this.textView, z ? R.color.hos_text_color_tertiary_dark : R.color.hos_text_color_tertiary);
            if (z) {
                i6 = R.color.hos_text_color_primary_activated_dark;
            } else {
                i6 = R.color.hos_text_color_primary_activated;
            }
            i4 = getColorFromResource(this.actionText, i6);
        } else {
            i2 = 0;
            i4 = 0;
        }
        // 38 covers loadMoreItem, position and a full rebind. A null item counts as not showing
        // add-place, so rootLayout becomes GONE (8); 0 is VISIBLE.
        long j11 = 38 & j9;
        if (j11 != 0) {
            boolean shouldShowAddPlace = loadMoreItem != null ? loadMoreItem.shouldShowAddPlace(i8) : false;
            if (j11 != 0) {
                j9 |= shouldShowAddPlace ? 8192 : 4096;
            }
            i3 = shouldShowAddPlace ? 0 : 8;
        } else {
            i3 = 0;
        }
        // The progress bar is shown only while noMoreData is true.
        long j12 = 40 & j9;
        if (j12 != 0) {
            if (j12 != 0) {
                j9 |= z2 ? 512 : 256;
            }
            i5 = z2 ? 0 : 8;
        } else {
            i5 = 0;
        }
        if ((j9 & 56) != 0) {
            if ((j9 & 48) != 0) {
                j9 |= z3 ? 128 : 64;
            }
            if ((j9 & 56) != 0) {
                j9 |= z3 ? 524288 : 262144;
            }
            // textView is shown only when loadFailed is true.
            if ((j9 & 48) != 0) {
                i9 = z3 ? 0 : 8;
            } else {
                i9 = 0;
            }
        } else {
            i9 = 0;
        }
        // Reads bit 262144 (loadFailed false), which is set just above, so this block must stay
        // after it.
        if ((j9 & 262144) != 0 && (j9 & 40) != 0) {
            j9 |= z2 ? 512 : 256;
        }
        long j14 = j9 & 56;
        // i5 for the progress bar must be computed before this point, because z2 is overwritten
        // here. Example: loadFailed true and noMoreData false give progressBar GONE, textView
        // VISIBLE and actionText GONE.
        if (j14 != 0) {
            // the action text is hidden while loading failed or there is no more data
            if (z3) {
                z2 = true;
            }
            if (j14 != 0) {
                j9 |= z2 ? 131072 : 65536;
            }
            i7 = z2 ? 8 : 0;
        } else {
            i7 = 0;
        }
        if ((j9 & 40) != 0) {
            this.progressBar.setVisibility(i5);
        }
        if ((56 & j9) != 0) {
            this.actionText.setVisibility(i7);
        }
        if ((j9 & 33) != 0) {
            this.textView.setTextColor(i2);
            this.actionText.setTextColor(i4);
        }
        // Listeners are attached only on a full rebind; the callback fields are final, so they
        // never change.
        if ((32 & j9) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback2);
            this.actionText.setOnClickListener(this.mCallback1);
        }
        if ((38 & j9) != 0) {
            this.rootLayout.setVisibility(i3);
        }
        if ((j9 & 48) != 0) {
            this.textView.setVisibility(i9);
        }
    }

    @Override // com.huawei.petal.ride.databinding.TravelLoadMoreFootBinding
    public void setPosition(int i) {
        this.position = i;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.I2);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * A null value for a boolean or int variable fails on unboxing. Unknown ids return false.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.h0 == i) {
            setDarkMode(((Boolean) obj).booleanValue());
            return true;
        } else if (BR.g2 == i) {
            setLoadMoreItem((LoadMoreItem) obj);
            return true;
        } else if (BR.I2 == i) {
            setPosition(((Integer) obj).intValue());
            return true;
        } else if (BR.E0 == i) {
            setNoMoreData(((Boolean) obj).booleanValue());
            return true;
        } else if (BR.I0 != i) {
            return false;
        } else {
            setLoadFailed(((Boolean) obj).booleanValue());
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Slots 0–4 come from tagged views and slots 5–6 from sViewsWithIds. The callbacks must exist
     * before invalidateAll, because its first pass attaches them.
     */
    public TravelLoadMoreFootBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[4], (MapVectorGraphView) objArr[5], (MapTextView) objArr[3], (MapCustomProgressBar) objArr[1], (MapCustomTextView) objArr[6], (MapTextView) objArr[2]);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.progressBar.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }
}
