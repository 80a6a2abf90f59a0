/*
 * Keeps the ads settings views in step with an AdsViewModel through a dirty-flag bitmask. Each of
 * the seven observed LiveData fields owns one bit, the view model itself owns bit 0x80, and a full
 * invalidation sets bit 0x100. setViewModel and the onChange handlers only set bits and request a
 * rebind. executeBindings later takes a snapshot of the mask and clears it, re-reads and
 * re-registers each LiveData whose mask matched, and then pushes the values into the views. Any
 * mask that contains 0x80 or 0x100 also re-reads everything below it, so swapping the model or
 * invalidating refreshes every view.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.SwitchBindingAdapter;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.pubportal.view.ColumnContainerLayout;
import com.huawei.lives.viewmodel.AdsViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.lives.widget.emui.EmuiTextView;

public class ActivityAdsLayoutBindingImpl extends ActivityAdsLayoutBinding  {

    /**
     * No other layouts are included in this one, so there is nothing for mapBindings to inflate as
     * a child binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expressions to their slots, 10 through 14,
        // in the bindings array. Views that do carry expressions take slots 0 through 9 and are
        // found through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 10);
        sViewsWithIds.put(R.id.advert_content, 11);
        sViewsWithIds.put(R.id.hw_advert_content, 12);
        sViewsWithIds.put(R.id.activity_percenter_order_divider_line, 13);
        sViewsWithIds.put(R.id.third_advert_content, 14);
    }
    // views
    @NonNull
    public final ScrollView mboundView0;

    public ActivityAdsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots, 0 through 14, which covers the expression-bound views and the
        // five id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityAdsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData registration ids, 0 through 6, that onFieldChange dispatches
        // on. Each array index here must match the slot that mapBindings gave the view; for
        // example, slot 13 holds the divider line and slot 1 the advert title.
        super(bindingComponent, root, 7
            , (View) bindings[13]
            , (EmuiTextView) bindings[11]
            , (EmuiTextView) bindings[1]
            , (ColumnContainerLayout) bindings[10]
            , (EmuiTextView) bindings[12]
            , (EmuiHwSwitch) bindings[6]
            , (LinearLayout) bindings[5]
            , (EmuiTextView) bindings[4]
            , (EmuiHwSwitch) bindings[3]
            , (LinearLayout) bindings[2]
            , (EmuiTextView) bindings[14]
            , (EmuiHwSwitch) bindings[9]
            , (LinearLayout) bindings[8]
            , (EmuiTextView) bindings[7]
            );
        // Clears the lookup tags that mapBindings used to find the expression-bound views, so
        // those tags are not left on the views.
        this.advertTitle.setTag(null);
        this.hwAdvertSwitch.setTag(null);
        this.hwAdvertSwitchLayout.setTag(null);
        this.hwAdvertTitle.setTag(null);
        this.personalizedAdvertSwitch.setTag(null);
        this.personalizedAdvertSwitchLayout.setTag(null);
        // Slot 0 is the root ScrollView; the abstract parent exposes no field for it.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.thirdAdsSwitch.setTag(null);
        this.thirdAdsSwitchLayout.setTag(null);
        this.thirdAdsSwitchText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x100 and schedules the first binding pass, so
        // every view gets its values before it is first shown.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the mask with 0x100, which every apply mask includes. The next
     * executeBindings therefore runs every block: for example, 0x100 & 0x181 is nonzero, so the
     * third-party switch state is re-read.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, meaning some change has been recorded but executeBindings has not
     * yet consumed it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel id is handled; any other id returns false so the caller knows this layout
     * has no such variable. A value that is not an AdsViewModel fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AdsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x80 after storing the field. Every read mask from 0x181 to 0x1c0 contains 0x80,
     * so a new model leads to all seven LiveData being re-read and their observers moved to the
     * new instances. notifyPropertyChanged tells listeners on this binding's viewModel property,
     * and requestRebind schedules the pass.
     */
    @Override
    public void setViewModel(@Nullable AdsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that executeBindings passed to updateLiveDataRegistration for that
     * LiveData. Returning true asks the base class to rebind, and any id outside 0 to 6 is
     * ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThirdAdsSwitcherNotifyUsable((SafeMutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangePersonalizedAdvertNotifyEnable((SafeMutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeHwAdsNotifyEnable((SafeMutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangePersonalizedAdvertNotifyUsable((SafeMutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeHwAdsNotifyUsable((SafeMutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeAdvertTypeColor((SafeMutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeThirdAdsSwitcherNotifyEnable((SafeMutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives as BR._all; only that id sets this field's bit (0x1), which is the
     * bit that gates the usable state of the third-party switch.
     */
    public final boolean onChangeThirdAdsSwitcherNotifyUsable(SafeMutableLiveData<Boolean> ViewModelThirdAdsSwitcherNotifyUsable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePersonalizedAdvertNotifyEnable(SafeMutableLiveData<Boolean> ViewModelPersonalizedAdvertNotifyEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHwAdsNotifyEnable(SafeMutableLiveData<Boolean> ViewModelHwAdsNotifyEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePersonalizedAdvertNotifyUsable(SafeMutableLiveData<Boolean> ViewModelPersonalizedAdvertNotifyUsable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHwAdsNotifyUsable(SafeMutableLiveData<Boolean> ViewModelHwAdsNotifyUsable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 gates only the three setTextColor calls, so a colour change leaves the switch
     * states untouched.
     */
    public final boolean onChangeAdvertTypeColor(SafeMutableLiveData<Integer> ViewModelAdvertTypeColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdAdsSwitcherNotifyEnable(SafeMutableLiveData<Boolean> ViewModelThirdAdsSwitcherNotifyEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and zeroed under the same lock the setters use. A change that lands
     * during the pass then sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdsViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the model or a LiveData is null.
        // safeUnbox also turns a null Boolean into false and a null Integer into 0.
        boolean viewModelThirdAdsSwitcherNotifyUsableGet = false;
        boolean viewModelPersonalizedAdvertNotifyEnableGet = false;
        boolean viewModelHwAdsNotifyEnableGet = false;
        LiveEvent<Boolean> viewModelHwAdvertEnableChanged = null;
        LiveEvent<Boolean> viewModelThirdAdsSwitcherNotifyEnableChanged = null;
        boolean viewModelHwAdsNotifyUsableGet = false;
        boolean viewModelPersonalizedAdvertNotifyUsableGet = false;
        LiveEvent viewModelPersonalizedAdvertContainerEvent = null;
        boolean viewModelThirdAdsSwitcherNotifyEnableGet = false;
        LiveEvent viewModelThirdAdvertContainerEvent = null;
        LiveEvent viewModelHwAdvertContainerEvent = null;
        LiveEvent<Boolean> viewModelPersonalizedAdvertNotifyEnableChanged = null;
        int viewModelAdvertTypeColorGet = 0;

        // 0x1ff covers all nine flags, so a pass with a zero mask skips every read.
        if ((dirtyFlags & 0x1ffL) != 0) {



                // 0x181 is this field's own bit 0x1, the model bit 0x80 and the invalidate bit
                // 0x100. Any one of them causes the re-read.
                if ((dirtyFlags & 0x181L) != 0) {

                        // read viewModel.thirdAdsSwitcherNotifyUsable
                        LiveData<Boolean> viewModelThirdAdsSwitcherNotifyUsable = null;
                        if (viewModel != null) {
                            // read viewModel.thirdAdsSwitcherNotifyUsable
                            viewModelThirdAdsSwitcherNotifyUsable = viewModel.thirdAdsSwitcherNotifyUsable;
                        }
                        // Moves the observer for slot 0 onto the current LiveData, or drops it
                        // when null. Later value changes then reach onFieldChange with id 0.
                        updateLiveDataRegistration(0, viewModelThirdAdsSwitcherNotifyUsable);


                        if (viewModelThirdAdsSwitcherNotifyUsable != null) {
                            // read viewModel.thirdAdsSwitcherNotifyUsable.getValue()
                            viewModelThirdAdsSwitcherNotifyUsableGet = ViewDataBinding.safeUnbox(viewModelThirdAdsSwitcherNotifyUsable.getValue());
                        }
                }
                // The event fields are only passed to binding adapters and are never registered as
                // observed fields, so they are re-read only when the model changes or everything
                // is invalidated.
                if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hwAdvertEnableChanged
                        viewModelHwAdvertEnableChanged = viewModel.hwAdvertEnableChanged;
                        // read viewModel.thirdAdsSwitcherNotifyEnableChanged
                        viewModelThirdAdsSwitcherNotifyEnableChanged = viewModel.thirdAdsSwitcherNotifyEnableChanged;
                        // read viewModel.personalizedAdvertContainerEvent
                        viewModelPersonalizedAdvertContainerEvent = viewModel.personalizedAdvertContainerEvent;
                        // read viewModel.thirdAdvertContainerEvent
                        viewModelThirdAdvertContainerEvent = viewModel.thirdAdvertContainerEvent;
                        // read viewModel.hwAdvertContainerEvent
                        viewModelHwAdvertContainerEvent = viewModel.hwAdvertContainerEvent;
                        // read viewModel.personalizedAdvertNotifyEnableChanged
                        viewModelPersonalizedAdvertNotifyEnableChanged = viewModel.personalizedAdvertNotifyEnableChanged;
                    }
                }
                // Same pattern for slot 1 under mask 0x182; the value feeds the checked state of
                // the personalized switch.
                if ((dirtyFlags & 0x182L) != 0) {

                        // read viewModel.personalizedAdvertNotifyEnable
                        LiveData<Boolean> viewModelPersonalizedAdvertNotifyEnable = null;
                        if (viewModel != null) {
                            // read viewModel.personalizedAdvertNotifyEnable
                            viewModelPersonalizedAdvertNotifyEnable = viewModel.personalizedAdvertNotifyEnable;
                        }
                        updateLiveDataRegistration(1, viewModelPersonalizedAdvertNotifyEnable);


                        if (viewModelPersonalizedAdvertNotifyEnable != null) {
                            // read viewModel.personalizedAdvertNotifyEnable.getValue()
                            viewModelPersonalizedAdvertNotifyEnableGet = ViewDataBinding.safeUnbox(viewModelPersonalizedAdvertNotifyEnable.getValue());
                        }
                }
                // Slot 2 under mask 0x184 holds the checked state of the hw advert switch.
                if ((dirtyFlags & 0x184L) != 0) {

                        // read viewModel.hwAdsNotifyEnable
                        LiveData<Boolean> viewModelHwAdsNotifyEnable = null;
                        if (viewModel != null) {
                            // read viewModel.hwAdsNotifyEnable
                            viewModelHwAdsNotifyEnable = viewModel.hwAdsNotifyEnable;
                        }
                        updateLiveDataRegistration(2, viewModelHwAdsNotifyEnable);


                        if (viewModelHwAdsNotifyEnable != null) {
                            // read viewModel.hwAdsNotifyEnable.getValue()
                            viewModelHwAdsNotifyEnableGet = ViewDataBinding.safeUnbox(viewModelHwAdsNotifyEnable.getValue());
                        }
                }
                // Slot 3 under mask 0x188 feeds the enabled, focusable and clickable flags of the
                // personalized switch.
                if ((dirtyFlags & 0x188L) != 0) {

                        // read viewModel.personalizedAdvertNotifyUsable
                        LiveData<Boolean> viewModelPersonalizedAdvertNotifyUsable = null;
                        if (viewModel != null) {
                            // read viewModel.personalizedAdvertNotifyUsable
                            viewModelPersonalizedAdvertNotifyUsable = viewModel.personalizedAdvertNotifyUsable;
                        }
                        updateLiveDataRegistration(3, viewModelPersonalizedAdvertNotifyUsable);


                        if (viewModelPersonalizedAdvertNotifyUsable != null) {
                            // read viewModel.personalizedAdvertNotifyUsable.getValue()
                            viewModelPersonalizedAdvertNotifyUsableGet = ViewDataBinding.safeUnbox(viewModelPersonalizedAdvertNotifyUsable.getValue());
                        }
                }
                // Slot 4 under mask 0x190 feeds the same three flags for the hw advert switch.
                if ((dirtyFlags & 0x190L) != 0) {

                        // read viewModel.hwAdsNotifyUsable
                        LiveData<Boolean> viewModelHwAdsNotifyUsable = null;
                        if (viewModel != null) {
                            // read viewModel.hwAdsNotifyUsable
                            viewModelHwAdsNotifyUsable = viewModel.hwAdsNotifyUsable;
                        }
                        updateLiveDataRegistration(4, viewModelHwAdsNotifyUsable);


                        if (viewModelHwAdsNotifyUsable != null) {
                            // read viewModel.hwAdsNotifyUsable.getValue()
                            viewModelHwAdsNotifyUsableGet = ViewDataBinding.safeUnbox(viewModelHwAdsNotifyUsable.getValue());
                        }
                }
                // Slot 5 under mask 0x1a0. With no model the colour stays 0, which as an ARGB
                // value is fully transparent text.
                if ((dirtyFlags & 0x1a0L) != 0) {

                        // read viewModel.advertTypeColor
                        LiveData<Integer> viewModelAdvertTypeColor = null;
                        if (viewModel != null) {
                            // read viewModel.advertTypeColor
                            viewModelAdvertTypeColor = viewModel.advertTypeColor;
                        }
                        updateLiveDataRegistration(5, viewModelAdvertTypeColor);


                        if (viewModelAdvertTypeColor != null) {
                            // read viewModel.advertTypeColor.getValue()
                            viewModelAdvertTypeColorGet = ViewDataBinding.safeUnbox(viewModelAdvertTypeColor.getValue());
                        }
                }
                // Slot 6 under mask 0x1c0 holds the checked state of the third-party switch.
                if ((dirtyFlags & 0x1c0L) != 0) {

                        // read viewModel.thirdAdsSwitcherNotifyEnable
                        LiveData<Boolean> viewModelThirdAdsSwitcherNotifyEnable = null;
                        if (viewModel != null) {
                            // read viewModel.thirdAdsSwitcherNotifyEnable
                            viewModelThirdAdsSwitcherNotifyEnable = viewModel.thirdAdsSwitcherNotifyEnable;
                        }
                        updateLiveDataRegistration(6, viewModelThirdAdsSwitcherNotifyEnable);


                        if (viewModelThirdAdsSwitcherNotifyEnable != null) {
                            // read viewModel.thirdAdsSwitcherNotifyEnable.getValue()
                            viewModelThirdAdsSwitcherNotifyEnableGet = ViewDataBinding.safeUnbox(viewModelThirdAdsSwitcherNotifyEnable.getValue());
                        }
                }
        }
        // From here each view is written under the same mask that controlled its read, so a value
        // is never applied without having been read first in this pass.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.advertTitle.setTextColor(viewModelAdvertTypeColorGet);
            this.hwAdvertTitle.setTextColor(viewModelAdvertTypeColorGet);
            this.thirdAdsSwitchText.setTextColor(viewModelAdvertTypeColorGet);
        }
        // Hooks each switch's check changes and each row's clicks to the model's events; null
        // events are passed through as they are to the adapters.
        if ((dirtyFlags & 0x180L) != 0) {

            SwitchBindingAdapter.setCheckEvent(this.hwAdvertSwitch, viewModelHwAdvertEnableChanged);
            ViewBindingAdapter.setClickEvent(this.hwAdvertSwitchLayout, viewModelHwAdvertContainerEvent, null);
            SwitchBindingAdapter.setCheckEvent(this.personalizedAdvertSwitch, viewModelPersonalizedAdvertNotifyEnableChanged);
            ViewBindingAdapter.setClickEvent(this.personalizedAdvertSwitchLayout, viewModelPersonalizedAdvertContainerEvent, null);
            SwitchBindingAdapter.setCheckEvent(this.thirdAdsSwitch, viewModelThirdAdsSwitcherNotifyEnableChanged);
            ViewBindingAdapter.setClickEvent(this.thirdAdsSwitchLayout, viewModelThirdAdvertContainerEvent, null);
        }
        // The checked state is set through CompoundButtonBindingAdapter.
        if ((dirtyFlags & 0x184L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.hwAdvertSwitch, viewModelHwAdsNotifyEnableGet);
        }
        // The usable value turns enabled, focusable and clickable on or off together, so a switch
        // that cannot be used also ignores focus and taps.
        if ((dirtyFlags & 0x190L) != 0) {

            this.hwAdvertSwitch.setEnabled(viewModelHwAdsNotifyUsableGet);
            this.hwAdvertSwitch.setFocusable(viewModelHwAdsNotifyUsableGet);
            this.hwAdvertSwitch.setClickable(viewModelHwAdsNotifyUsableGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.personalizedAdvertSwitch, viewModelPersonalizedAdvertNotifyEnableGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.personalizedAdvertSwitch.setEnabled(viewModelPersonalizedAdvertNotifyUsableGet);
            this.personalizedAdvertSwitch.setFocusable(viewModelPersonalizedAdvertNotifyUsableGet);
            this.personalizedAdvertSwitch.setClickable(viewModelPersonalizedAdvertNotifyUsableGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.thirdAdsSwitch, viewModelThirdAdsSwitcherNotifyEnableGet);
        }
        // Same three flags for the third-party switch, set in a different order, which has no
        // effect on the result.
        if ((dirtyFlags & 0x181L) != 0) {

            this.thirdAdsSwitch.setClickable(viewModelThirdAdsSwitcherNotifyUsableGet);
            this.thirdAdsSwitch.setEnabled(viewModelThirdAdsSwitcherNotifyUsableGet);
            this.thirdAdsSwitch.setFocusable(viewModelThirdAdsSwitcherNotifyUsableGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.thirdAdsSwitcherNotifyUsable
        flag 1 (0x2L): viewModel.personalizedAdvertNotifyEnable
        flag 2 (0x4L): viewModel.hwAdsNotifyEnable
        flag 3 (0x8L): viewModel.personalizedAdvertNotifyUsable
        flag 4 (0x10L): viewModel.hwAdsNotifyUsable
        flag 5 (0x20L): viewModel.advertTypeColor
        flag 6 (0x40L): viewModel.thirdAdsSwitcherNotifyEnable
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
