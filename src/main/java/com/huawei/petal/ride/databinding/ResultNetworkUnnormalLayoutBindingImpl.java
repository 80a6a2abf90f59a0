/*
 * Keeps a warning layout in step with a WarnLayoutViewModel and a displayed flag: the root
 * RelativeLayout's visibility follows the model's networkErrorVisible LiveData, warnText gets its
 * netErrorButtonClick listener, and warnText's color switches on displayed. Setters and LiveData
 * callbacks only OR bits into dirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits under the object lock and updates only the views whose masks those bits hit. It
 * re-registers the two LiveData observers whenever the model changes or a full rebind is pending.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

public class ResultNetworkUnnormalLayoutBindingImpl extends ResultNetworkUnnormalLayoutBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 2 and 3 are found by these view ids; slots 0 and 1, the root and warnText, are
        // found by their binding tags.
        viewIdMap.put(R.id.network_abnormal_image, 2);
        viewIdMap.put(R.id.network_abnormal_text, 3);
    }

    // Bits: 1 click listener, 2 visibility, 4 displayed, 8 view model, 16 rebind all.
    public long dirtyFlags = -1L;

    public ResultNetworkUnnormalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public ResultNetworkUnnormalLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // localFieldCount 2 reserves observer slots 0 and 1, the ids later seen in onFieldChange.
        super(bindingComponent, root, 2, (MapTextView) bindings[1], (MapImageView) bindings[2],
            (RelativeLayout) bindings[0], (MapCustomTextView) bindings[3]);
        // Clears the tags mapBindings used to find these views, and setRootTag then links the root
        // back to this binding.
        this.warnText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask of executeBindings, so one full pass refreshes color,
            // listener and visibility; it also replaces the all-ones start value.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id so the caller knows this layout lacks that variable; a
        // null value for BR.h0 throws NullPointerException when unboxed.
        boolean variableSet = true;
        if (BR.h0 == variableId) {
            setDisplayed((boolean) variable);
        } else if (BR.A3 == variableId) {
            setWarnViewModel((WarnLayoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDisplayed(boolean Displayed) {
        this.displayed = Displayed;
        synchronized (this) {
            // Bit 4 sits only in mask 0x14, so changing displayed recolors warnText and touches
            // nothing else.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override
    public void setWarnViewModel(@Nullable WarnLayoutViewModel WarnViewModel) {
        this.viewModel = WarnViewModel;
        synchronized (this) {
            // Bit 8 sits in masks 0x19 and 0x1a but not in 0x14, so a new view model rebinds both
            // LiveData fields while the color stays.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.A3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean rebindChanged = false;
        // The ids match the slots passed to updateLiveDataRegistration; any other id returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0:
                rebindChanged = onNetErrorButtonClickChange((MapMutableLiveData<View.OnClickListener>) object, fieldId);
                break;
            case 1:
                rebindChanged = onNetworkErrorVisibleChange((MapMutableLiveData<Integer>) object, fieldId);
                break;
        }
        return rebindChanged;
    }

    public final boolean onNetErrorButtonClickChange(MapMutableLiveData<View.OnClickListener> liveData,
        int fieldId) {
        boolean changed = true;
        // Only a change reported with field id BR._all sets the bit. Any other id returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    public final boolean onNetworkErrorVisibleChange(MapMutableLiveData<Integer> liveData, int fieldId) {
        boolean changed = true;
        // Bit 2 is in mask 0x1a only, so a visibility change reapplies visibility without
        // rebinding the listener.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear happen in one locked step, so bits set while the views are being updated
        // wait for the next pass rather than being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean displayed = this.displayed;
        WarnLayoutViewModel viewModel = this.viewModel;
        View.OnClickListener viewModelNetErrorButtonClickGetValue = null;
        int displayedViewColor = 0;
        Integer viewModelNetworkErrorVisibleGetValue = null;
        int viewModelNetworkErrorVisibility = 0;
        LiveData<View.OnClickListener> viewModelNetErrorButtonClick = null;
        LiveData<Integer> viewModelNetworkErrorVisible = null;
        // Example: after setDisplayed(true) the flags are 4; 4 & 0x14 is 4, so the dark color is
        // applied, while 4 & 0x19 and 4 & 0x1a are 0 and the listener and visibility are left
        // alone.
        if ((dirtyFlags & 0x14L) != 0L) {
            if ((dirtyFlags & 0x14L) != 0L) {
                if (displayed) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if (displayed) {
                displayedViewColor = getColorFromResource(this.warnText, R.color.hos_text_color_primary_activated_dark);
            } else {
                displayedViewColor = getColorFromResource(this.warnText, R.color.hos_text_color_primary_activated);
            }
        }
        if ((dirtyFlags & 0x1bL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                if (viewModel != null) {
                    viewModelNetErrorButtonClick = viewModel.netErrorButtonClick;
                }
                // With a null view model this passes null, dropping any observer in slot 0;
                // otherwise later values arrive through onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelNetErrorButtonClick);
                if (viewModelNetErrorButtonClick != null) {
                    viewModelNetErrorButtonClickGetValue = viewModelNetErrorButtonClick.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (viewModel != null) {
                    viewModelNetworkErrorVisible = viewModel.networkErrorVisible;
                }
                updateLiveDataRegistration(1, viewModelNetworkErrorVisible);
                if (viewModelNetworkErrorVisible != null) {
                    viewModelNetworkErrorVisibleGetValue = viewModelNetworkErrorVisible.getValue();
                }
                // safeUnbox maps a null value to 0, which is View.VISIBLE, so the layout shows
                // when there is no view model or no value yet.
                viewModelNetworkErrorVisibility = safeUnbox(viewModelNetworkErrorVisibleGetValue);
            }
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            this.warnText.setTextColor(displayedViewColor);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // The listener passed is null when the view model or its LiveData value is absent.
            SearchResultBindingAdapter.setViewClickListener(this.warnText, viewModelNetErrorButtonClickGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.rootLayout.setVisibility(viewModelNetworkErrorVisibility);
        }
    }
}
