/*
 * Binds a warning layout to a WarnLayoutViewModel and a darkMode flag. The root RelativeLayout
 * shows or hides by the model's noNetworkVisible LiveData, statusText receives
 * noNetworkButtonClick as its click listener, and statusText's color follows darkMode. Each setter
 * or LiveData callback ORs a bit into dirtyFlags and requests a rebind. executeBindings takes and
 * clears the bits under the lock and updates only the views whose masks match. Observer slot 0
 * tracks the visibility LiveData and slot 1 the click LiveData.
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

public class ResultNoNetworkLayoutBindingImpl extends ResultNoNetworkLayoutBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The image and message views fill slots 2 and 3 by id; the root and statusText take slots
        // 0 and 1 from their binding tags.
        viewIdMap.put(R.id.no_network_image, 2);
        viewIdMap.put(R.id.no_network_text, 3);
    }

    // Bits: 1 visibility, 2 click listener, 4 dark mode, 8 view model, 16 rebind all.
    public long dirtyFlags = -1L;

    public ResultNoNetworkLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public ResultNoNetworkLayoutBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] objects) {
        // Slot order here follows the base constructor: statusText, statusImage, messageText, then
        // the root.
        super(bindingComponent, view, 2, (MapTextView) objects[1], (MapImageView) objects[2],
            (MapCustomTextView) objects[3], (RelativeLayout) objects[0]);
        this.statusText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of masks 0x14, 0x19 and 0x1a, so this marks every view for the next
            // executeBindings.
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
        boolean variableSet = true;
        // Id BR.h0 goes to setDarkMode and BR.A3 to setViewModel; other ids return false, and a
        // null for BR.h0 throws NullPointerException on unboxing.
        if (BR.h0 == variableId) {
            setDarkMode((boolean) variable);
        } else if (BR.A3 == variableId) {
            setViewModel((WarnLayoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        synchronized (this) {
            // Bit 4 matches only mask 0x14, so a dark-mode switch only recolors statusText.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WarnLayoutViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 8 matches 0x19 and 0x1a, so both LiveData fields are re-read and re-observed
            // from the new model; passing null unhooks both.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.A3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean rebindChanged = false;
        switch (localFieldId) {
            case 0:
                // Slot 0 is the visibility LiveData and slot 1 the click LiveData, matching the
                // indexes passed to updateLiveDataRegistration; unknown slots return false.
                rebindChanged = onNoNetworkVisibleChange((MapMutableLiveData<Integer>) object, fieldId);
                break;
            case 1:
                rebindChanged = onNoNetworkButtonClickChange((MapMutableLiveData<View.OnClickListener>) object, fieldId);
                break;
        }
        return rebindChanged;
    }

    public final boolean onNoNetworkVisibleChange(MapMutableLiveData<Integer> liveData, int fieldId) {
        boolean changed = true;
        // Only field id BR._all marks the bit. Other ids return false and leave the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
        } else {
            changed = false;
        }
        return changed;
    }

    public final boolean onNoNetworkButtonClickChange(MapMutableLiveData<View.OnClickListener> liveData, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 2 is checked by mask 0x1a, which rebinds only the click listener.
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
        // Taking and zeroing the flags inside the lock means a change that lands mid-pass sets a
        // fresh bit for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean darkMode = this.darkMode;
        WarnLayoutViewModel viewModel = this.viewModel;
        Integer viewModelNoNetworkVisibleGetValue = null;
        int viewModelNoNetworkVisibility = 0;
        int darkModeViewColor = 0;
        View.OnClickListener viewModelNoNetworkButtonClickGetValue = null;
        LiveData<Integer> viewModelNoNetworkVisible = null;
        LiveData<View.OnClickListener> viewModelNoNetworkButtonClick = null;
        // Example: setDarkMode(false) leaves flags at 4, 4 & 0x14 is nonzero, and statusText gets
        // the light color; neither LiveData is touched.
        if ((dirtyFlags & 0x14L) != 0L) {
            if ((dirtyFlags & 0x14L) != 0L) {
                if (darkMode) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if (darkMode) {
                darkModeViewColor = getColorFromResource(this.statusText, R.color.hos_text_color_primary_activated_dark);
            } else {
                darkModeViewColor = getColorFromResource(this.statusText, R.color.hos_text_color_primary_activated);
            }
        }
        if ((dirtyFlags & 0x1bL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                if (viewModel != null) {
                    viewModelNoNetworkVisible = viewModel.noNetworkVisible;
                }
                // A null LiveData here drops the old observer in slot 0, so a replaced or cleared
                // model stops driving visibility.
                updateLiveDataRegistration(0, viewModelNoNetworkVisible);
                if (viewModelNoNetworkVisible != null) {
                    viewModelNoNetworkVisibleGetValue = viewModelNoNetworkVisible.getValue();
                }
                // A null value becomes 0, View.VISIBLE, so the layout shows until the model holds
                // a value.
                viewModelNoNetworkVisibility = safeUnbox(viewModelNoNetworkVisibleGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (viewModel != null) {
                    viewModelNoNetworkButtonClick = viewModel.noNetworkButtonClick;
                }
                updateLiveDataRegistration(1, viewModelNoNetworkButtonClick);
                if (viewModelNoNetworkButtonClick != null) {
                    viewModelNoNetworkButtonClickGetValue = viewModelNoNetworkButtonClick.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            this.statusText.setTextColor(darkModeViewColor);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // The listener is null when there is no model or the LiveData holds no value.
            SearchResultBindingAdapter.setViewClickListener(this.statusText, viewModelNoNetworkButtonClickGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // Example: a visibility update reported with BR._all sets bit 1; 1 & 0x19 reapplies
            // visibility, while 1 & 0x1a is 0 and the listener is skipped.
            this.rootLayout.setVisibility(viewModelNoNetworkVisibility);
        }
    }
}
