/*
 * Pushes one Material into the follow-recommend card views. setMaterial and invalidateAll set bits
 * in mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, reads the publisher name, id, logo URL and first and last flags, and hands
 * them to the image, button, margin and text adapters. The button's show place is set only on a
 * full rebind. Nothing is observed, so onFieldChange never reports a change.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.skytone.framework.concurrent.Action1;

public class FollowRecommendCardItemHungBindingImpl extends FollowRecommendCardItemHungBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that have ids but no binding expression to slots 4 and 5 of the array
     * built by mapBindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.follow_recommend_view, 4);
        sViewsWithIds.put(R.id.recommend_follow_sub_title, 5);
    }

    public FollowRecommendCardItemHungBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are used: the root lands in 0, the bound views in 1 to 3, and the id-only
        // views in 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FollowRecommendCardItemHungBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is registered, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.lives.widget.PubServiceButton) bindings[3]
            , (com.huawei.lifeservice.basefunction.controller.expose.layout.TopPicksPubItemLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle3) bindings[5]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[2]
            );
        this.logoView.setTag(null);
        this.pubServiceButton.setTag(null);
        this.pubItemLayout.setTag(null);
        this.pubName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies all values, including
        // the show place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because 0x4 alone passes both the 0x6 Material
                // mask and the 0x4 show-place mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller learns the variable was not taken. 218 is also
        // the id that setMaterial notifies.
        if (218 == variableId) {
            setMaterial((Material) variable);
        }
        else if (27 == variableId) {
            setAction((Action1) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMaterial(@Nullable Material Material) {
        this.mMaterial = Material;
        synchronized(this) {
            // Bit 0x2 passes only the 0x6 mask, so a new Material refreshes the four views but
            // leaves the show place untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }
    public void setAction(@Nullable Action1 Action1) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads mAction.
        this.mAction = Action1;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setter that runs during binding leaves
            // its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String materialPubName = null;
        java.lang.String materialPubId = null;
        java.lang.String materialPubLogoUrl = null;
        boolean materialLastIndex = false;
        boolean materialFirstIndex = false;
        // The field is read once into a local, so all four views get the same Material even if
        // setMaterial runs in the meantime.
        com.huawei.live.core.http.model.distribute.Material material = mMaterial;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null Material every string stays null and both index flags stay false,
                // and those defaults are still passed to the views below.
                if (material != null) {
                    // read material.pubName
                    materialPubName = material.getPubName();
                    // read material.pubId
                    materialPubId = material.getPubId();
                    // read material.pubLogoUrl
                    materialPubLogoUrl = material.getPubLogoUrl();
                    // read material.lastIndex
                    materialLastIndex = material.isLastIndex();
                    // read material.firstIndex
                    materialFirstIndex = material.isFirstIndex();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter.setCircleImgUrl(this.logoView, materialPubLogoUrl, R.drawable.component_signal_follow_recommend_bg);
            this.pubServiceButton.setPubId(materialPubId);
            // Both index flags go to setHasMargin together. A Material that is both first and last
            // passes true, true.
            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setHasMargin(this.pubItemLayout, materialFirstIndex, materialLastIndex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pubName, materialPubName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind (0x4) because the value is constant. A pass whose flags
            // are 0x2 skips it.
            this.pubServiceButton.setShowPlace("servicePage");
        }
    }
    // dirty flags: 0x2L material changed, 0x4L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
