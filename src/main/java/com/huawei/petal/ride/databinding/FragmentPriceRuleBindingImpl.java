/*
 * Binds the price rule layout to an EstimateViewModel and a back listener. Setting the view model
 * marks a dirty bit; executeBindings then reads six LiveData fields from it, registers an observer
 * on each in slots 0 to 5, and turns their values into visibilities, texts and radio button
 * colors. Each observed LiveData update comes back through onFieldChange as its own bit, so only
 * the views that depend on it are rewritten. The back arrow's click goes through a callback to
 * onViewClicked, which calls whatever listener is current at click time.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.viewextend.ViewBindingAdapter;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.generated.callback.OnClickListener;
import com.huawei.petal.ride.travel.estimate.EstimateViewModel;

public class FragmentPriceRuleBindingImpl extends FragmentPriceRuleBinding implements com.huawei.petal.ride.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Created once with id 1 and attached to the arrow image during a full invalidation; it
     * forwards clicks to onViewClicked.
     */
    @Nullable
    public final View.OnClickListener backClickListener;

    public FragmentPriceRuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the view tree into eleven slots: 0 for the root and 1 to 10 for the views passed to
        // the base constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentPriceRuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 matches the six LiveData slots registered in executeBindings;
        // radioButtonOne takes slot 9 and radioButtonTwo slot 8.
        super(bindingComponent, root, 6
            , (com.huawei.maps.commonui.view.MapImageView) bindings[5]
            , (com.huawei.maps.commonui.view.MapCustomProgressBar) bindings[4]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[10]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[6]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            );
        this.loadingImage.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.arrowImage.setTag(null);
        this.containerLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.statusText.setTag(null);
        this.radioGroup.setTag(null);
        this.radioButtonOne.setTag(null);
        this.radioButtonTwo.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, because the first pass attaches it to the arrow image.
        backClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so the next pass reads all six
            // LiveData and also runs the one-time setup of the arrow click and the recycler view.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; the value is cast, so an object of
        // the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.petal.ride.travel.estimate.EstimateViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.huawei.petal.ride.travel.estimate.PriceRuleFragment.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.petal.ride.travel.estimate.EstimateViewModel Vm) {
        // Bit 0x40 is in every LiveData mask, so a new view model causes all six fields to be
        // re-read and their observers moved to its LiveData.
        this.viewModel = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setListener(@Nullable com.huawei.petal.ride.travel.estimate.PriceRuleFragment.Listener Listener) {
        // Bit 0x80 is in no mask that executeBindings tests, so nothing is rebound; the click
        // handler picks up the new listener when it reads the field.
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; each case
        // marks one bit, from 0x1 for showStatus to 0x20 for statusDesc.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onShouqiChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onPriceRuleTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onWorkdayChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onStatusDescChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onStatusChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> showStatus, int fieldId) {
        // A LiveData update is reported as a whole-value change (BR._all), and only that marks the
        // bit; other field ids are ignored.
        if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> showLoading, int fieldId) {
        if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }
    public final boolean onShouqiChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> isShouqi, int fieldId) {
        if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
        return false;
    }
    public final boolean onPriceRuleTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> priceRulePageTitle, int fieldId) {
        if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
        return false;
    }
    public final boolean onWorkdayChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> isWorkday, int fieldId) {
        if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
        return false;
    }
    public final boolean onStatusDescChanged(androidx.lifecycle.MutableLiveData<java.lang.String> statusDesc, int fieldId) {
        if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits: 0x1 showStatus, 0x2 showLoading, 0x4 isShouqi, 0x8 priceRulePageTitle, 0x10
        // isWorkday, 0x20 statusDesc, 0x40 view model replaced, 0x80 listener replaced, 0x100 full
        // invalidation. Taking and clearing them under the lock makes later changes wait for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block below uses the same view model even if a setter runs meanwhile.
        EstimateViewModel viewModel = this.viewModel;
        String viewModelStatusDesc = null;
        String priceRuleTitle = null;
        int containerLayoutVisibility = 0;
        int titleTextVisibility = 0;
        int progressBarVisibility = 0;
        int loadingImageVisibility = 0;
        int radioGroupVisibility = 0;
        int radioButtonOneTextColor = 0;
        int radioButtonTwoTextColor = 0;

        // 0x17f covers every bit except the listener's 0x80, so replacing only the listener skips
        // all LiveData reads.
        if ((dirtyFlags & 0x17fL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                LiveData<Boolean> viewModelShowStatus = null;
                if (viewModel != null) {
                    // read viewModel.showStatus
                    viewModelShowStatus = viewModel.showStatus;
                }
                // Registers slot 0 even when the LiveData is null, so a missing view model leaves
                // no observer on an old one; safeUnbox turns a null value into false.
                updateLiveDataRegistration(0, viewModelShowStatus);
                boolean vmShowStatus = ViewDataBinding.safeUnbox(
                        viewModelShowStatus != null ? viewModelShowStatus.getValue() : null);

                if ((dirtyFlags & 0x141L) != 0) {
                    if (vmShowStatus) {
                        dirtyFlags |= 0x4000L | 0x10000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x8000L;
                    }
                }

                // With showStatus true the container shows and the title goes INVISIBLE, keeping
                // its space; with false or null the container is GONE and the title VISIBLE.
                containerLayoutVisibility = vmShowStatus ? View.VISIBLE : View.GONE;
                titleTextVisibility = vmShowStatus ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData<Boolean> viewModelShowLoading = null;
                if (viewModel != null) {
                    // read viewModel.showLoading
                    viewModelShowLoading = viewModel.showLoading;
                }
                updateLiveDataRegistration(1, viewModelShowLoading);
                boolean vmShowLoading = ViewDataBinding.safeUnbox(
                        viewModelShowLoading != null ? viewModelShowLoading.getValue() : null);

                if ((dirtyFlags & 0x142L) != 0) {
                    if (vmShowLoading) {
                        dirtyFlags |= 0x40000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x20000L | 0x80000L;
                    }
                }

                // While loading, the progress bar shows and the loading image hides; statusText
                // reuses the image's visibility below, so it is hidden while loading too.
                progressBarVisibility = vmShowLoading ? View.VISIBLE : View.GONE;
                loadingImageVisibility = vmShowLoading ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x144L) != 0) {
                LiveData<Boolean> viewModelIsShouqi = null;
                if (viewModel != null) {
                    // read viewModel.isShouqi
                    viewModelIsShouqi = viewModel.isShouqi;
                }
                updateLiveDataRegistration(2, viewModelIsShouqi);
                boolean vmIsShouqi = ViewDataBinding.safeUnbox(
                        viewModelIsShouqi != null ? viewModelIsShouqi.getValue() : null);

                if ((dirtyFlags & 0x144L) != 0) {
                    if (vmIsShouqi) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // The radio group appears only when isShouqi is true, and a null view model leaves
                // it GONE.
                radioGroupVisibility = vmIsShouqi ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x148L) != 0) {
                LiveData<String> viewModelPriceRuleTitle = null;
                if (viewModel != null) {
                    // read viewModel.priceRulePageTitle
                    viewModelPriceRuleTitle = viewModel.priceRulePageTitle;
                }
                updateLiveDataRegistration(3, viewModelPriceRuleTitle);
                // A null LiveData leaves the title null, which setText shows as empty text.
                if (viewModelPriceRuleTitle != null) {
                    // read viewModel.priceRulePageTitle.getValue()
                    priceRuleTitle = viewModelPriceRuleTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData<Boolean> viewModelIsWorkday = null;
                if (viewModel != null) {
                    // read viewModel.isWorkday
                    viewModelIsWorkday = viewModel.isWorkday;
                }
                updateLiveDataRegistration(4, viewModelIsWorkday);
                boolean vmIsWorkday = ViewDataBinding.safeUnbox(
                        viewModelIsWorkday != null ? viewModelIsWorkday.getValue() : null);

                if ((dirtyFlags & 0x150L) != 0) {
                    if (vmIsWorkday) {
                        dirtyFlags |= 0x400L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x200000L;
                    }
                }

                // A workday of true gives radioButtonOne black and radioButtonTwo border_blue;
                // false or null swaps them, so exactly one button shows blue.
                radioButtonOneTextColor = ViewDataBinding.getColorFromResource(radioButtonOne,
                        vmIsWorkday ? R.color.black : R.color.border_blue);
                radioButtonTwoTextColor = ViewDataBinding.getColorFromResource(radioButtonTwo,
                        vmIsWorkday ? R.color.border_blue : R.color.black);
            }
            if ((dirtyFlags & 0x160L) != 0) {
                LiveData<String> viewModelStatusDescData = null;
                if (viewModel != null) {
                    // read viewModel.statusDesc
                    viewModelStatusDescData = viewModel.statusDesc;
                }
                updateLiveDataRegistration(5, viewModelStatusDescData);
                if (viewModelStatusDescData != null) {
                    // read viewModel.statusDesc.getValue()
                    viewModelStatusDesc = viewModelStatusDescData.getValue();
                }
            }
        }

        // Each view is written only under the mask of the values it uses, so an update to one
        // LiveData leaves the other views alone.
        if ((dirtyFlags & 0x142L) != 0) {
            this.loadingImage.setVisibility(loadingImageVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.statusText.setVisibility(loadingImageVisibility);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, priceRuleTitle);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
            this.containerLayout.setVisibility(containerLayoutVisibility);
        }
        // Only a full invalidation runs this: the arrow gets the back click, and the recycler view
        // has over-scroll and physical fling turned off.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewBindingAdapter.setOnClick(this.arrowImage, backClickListener);
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.recyclerView, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.recyclerView, false);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusDesc);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.radioGroup.setVisibility(radioGroupVisibility);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.radioButtonOne.setTextColor(radioButtonOneTextColor);
            this.radioButtonTwo.setTextColor(radioButtonTwoTextColor);
        }
    }

    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg) {
        // localize variables for thread safety
        // listener.onBack()
        com.huawei.petal.ride.travel.estimate.PriceRuleFragment.Listener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // sourceId is not checked, since id 1 is the only callback created here. The listener is
        // read once into a local so the null check and the call see the same reference, and a null
        // listener makes the click do nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onBack();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
