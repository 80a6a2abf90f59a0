/*
 * Binds a content-recommendation settings screen to a ContentRecommendModel. The constructor maps
 * an eight-slot view array, keeps the root ScrollView itself and forces a full first bind. Three
 * LiveData fields of the model (switch usable, switch checked, text colour) are observed under
 * local ids 0 to 2. Each change, a new model or invalidateAll ORs a bit into mDirtyFlags, and
 * executeBindings re-reads and applies only the properties whose masks overlap the snapshot. Two
 * LiveEvent fields are wired to the switch's check listener and the open-service row's click.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.widget.BR;

public class ActivityContentRecommendBindingImpl extends ActivityContentRecommendBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so there are no child bindings.
        sIncludes = null;
        // The four views without binding expressions are found by id into slots 4 to 7; the bound
        // views fill slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.lives.R.id.ll_content, 4);
        sViewsWithIds.put(com.huawei.lives.R.id.tv_content_recommend_text, 5);
        sViewsWithIds.put(com.huawei.lives.R.id.ll_personalized, 6);
        sViewsWithIds.put(com.huawei.lives.R.id.tv_algorithm_tip, 7);
    }
    // views
    @NonNull
    public final android.widget.ScrollView rootScrollView;

    public ActivityContentRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityContentRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three observed LiveData. Slot 3 is the switch, 2 the
        // open-service row and 1 the personal-recommend text.
        super(bindingComponent, root, 3
            , (com.huawei.lives.widget.emui.EmuiHwSwitch) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[1]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[7]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[5]
            );
        // Only the four bound views carry mapping tags, so only they are reset.
        this.personalizedSwitch.setTag(null);
        this.openServiceLayout.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.personalRecommendText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 overlaps every mask in executeBindings (0x19, 0x18, 0x1a, 0x1c), so the
                // first pass applies all properties.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 301 is this layout's only variable id; any other id returns false and leaves the model
        // unchanged.
        if (301 == variableId) {
            setRecommendModel((com.huawei.lives.viewmodel.ContentRecommendModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendModel(@Nullable com.huawei.lives.viewmodel.ContentRecommendModel recommendModel) {
        this.recommendModel = recommendModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new model re-reads all three LiveData and both
            // events.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 (usable) sets 0x1, id 1 (colour) sets 0x2 and id 2 (checked) sets 0x4; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onSwitcherUsableChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onPersonalRecommendColorChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onSwitcherEnableChange((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onSwitcherUsableChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> SwitcherUsable, int fieldId) {
        // Only a whole-value change (BR._all) is recorded; any other field id returns false and
        // requests no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPersonalRecommendColorChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Integer> PersonalRecommendColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSwitcherEnableChange(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> SwitcherEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so changes that arrive during the pass stay queued
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int recommendModelPersonalRecommendTvColorGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> recommendModelPersonalRecommendTvColor = null;
        com.huawei.lives.viewmodel.ContentRecommendModel recommendModel = this.recommendModel;
        boolean recommendModelPersonalizedSwitcherNotifyUsableGetValue = false;
        com.huawei.lives.databindings.event.LiveEvent recommendModelOnOpenServiceClickEvent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> recommendModelPersonalizedSwitcherNotifyUsable = null;
        com.huawei.lives.databindings.event.LiveEvent<java.lang.Boolean> recommendModelPersonalizedSwitcherNotifyEnableChanged = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> recommendModelPersonalizedSwitcherNotifyEnable = null;
        boolean recommendModelPersonalizedSwitcherNotifyEnableGetValue = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the usable bit 0x1 plus the model bit 0x8 plus the full-refresh bit 0x10.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (recommendModel != null) {
                        // read recommendModel.personalizedSwitcherNotifyUsable
                        recommendModelPersonalizedSwitcherNotifyUsable = recommendModel.personalizedSwitcherNotifyUsable;
                    }
                    // Re-registering under id 0 follows the current LiveData, and observation is
                    // dropped when the model is null.
                    updateLiveDataRegistration(0, recommendModelPersonalizedSwitcherNotifyUsable);


                    if ((dirtyFlags & 0x19L) != 0) {

                        // A null model or value unboxes to false, which leaves the switch
                        // unusable.
                        recommendModelPersonalizedSwitcherNotifyUsableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(recommendModelPersonalizedSwitcherNotifyUsable != null ? recommendModelPersonalizedSwitcherNotifyUsable.getValue() : null);
                    }

            }


            // These events are read as plain fields and not observed, so they are refreshed only
            // with a new model or on full refresh (0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                if (recommendModel != null) {
                    // read recommendModel.onOpenServiceClickEvent
                    recommendModelOnOpenServiceClickEvent = recommendModel.onOpenServiceClickEvent;
                    // read recommendModel.personalizedSwitcherNotifyEnableChanged
                    recommendModelPersonalizedSwitcherNotifyEnableChanged = recommendModel.personalizedSwitcherNotifyEnableChanged;
                }
            }


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (recommendModel != null) {
                        // read recommendModel.personalRecommendTvColor
                        recommendModelPersonalRecommendTvColor = recommendModel.personalRecommendTvColor;
                    }
                    updateLiveDataRegistration(1, recommendModelPersonalRecommendTvColor);


                    if ((dirtyFlags & 0x1aL) != 0) {

                        // A null colour unboxes to 0, which setTextColor treats as fully
                        // transparent.
                        recommendModelPersonalRecommendTvColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(recommendModelPersonalRecommendTvColor != null ? recommendModelPersonalRecommendTvColor.getValue() : null);
                    }

            }


            if ((dirtyFlags & 0x1cL) != 0) {

                    if (recommendModel != null) {
                        // read recommendModel.personalizedSwitcherNotifyEnable
                        recommendModelPersonalizedSwitcherNotifyEnable = recommendModel.personalizedSwitcherNotifyEnable;
                    }
                    updateLiveDataRegistration(2, recommendModelPersonalizedSwitcherNotifyEnable);


                    if ((dirtyFlags & 0x1cL) != 0) {

                        recommendModelPersonalizedSwitcherNotifyEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(recommendModelPersonalizedSwitcherNotifyEnable != null ? recommendModelPersonalizedSwitcherNotifyEnable.getValue() : null);
                    }

            }
        }
        // Listeners are reattached on a model change; with a null model both are set to null.
        if ((dirtyFlags & 0x18L) != 0) {

            com.huawei.lives.databindings.bindingadapters.SwitchBindingAdapter.setCheckEvent(this.personalizedSwitch, recommendModelPersonalizedSwitcherNotifyEnableChanged);
            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.openServiceLayout, recommendModelOnOpenServiceClickEvent, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: posting true to the checked LiveData sets 0x4. That bit overlaps 0x1c but
            // not 0x19, 0x18 or 0x1a, so only this setter and its read run.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.personalizedSwitch, recommendModelPersonalizedSwitcherNotifyEnableGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // One value drives clickable, enabled and focusable together; false makes the switch
            // ignore both touch and focus.
            this.personalizedSwitch.setClickable(recommendModelPersonalizedSwitcherNotifyUsableGetValue);
            this.personalizedSwitch.setEnabled(recommendModelPersonalizedSwitcherNotifyUsableGetValue);
            this.personalizedSwitch.setFocusable(recommendModelPersonalizedSwitcherNotifyUsableGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.personalRecommendText.setTextColor(recommendModelPersonalRecommendTvColorGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
