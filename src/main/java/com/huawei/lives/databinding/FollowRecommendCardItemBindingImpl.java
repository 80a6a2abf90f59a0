package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.skytone.framework.concurrent.Action1;

/**
 * Binds one Material to the follow-recommend card item. Only the mMaterial drives view updates; the
 * click action is stored without marking anything dirty.
 */
public class FollowRecommendCardItemBindingImpl extends FollowRecommendCardItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with an id but no expression take slots after the bound views 0 to 3, so these two
        // land at 4 and 5.
        sViewsWithIds.put(R.id.follow_recommend_view, 4);
        sViewsWithIds.put(R.id.recommend_follow_sub_title, 5);
    }

    public FollowRecommendCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 6 must cover every index read from bindings, 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FollowRecommendCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.huawei.lives.widget.PubServiceButton) bindings[3]
            , (com.huawei.lifeservice.basefunction.controller.expose.layout.TopPicksPubItemLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle3) bindings[5]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[2]
            );
        this.coverImage.setTag(null);
        this.actionButton.setTag(null);
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, so the first pass sets every view, including the
        // fixed show place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops other pending bits. That is enough because 0x4 alone also
                // passes the 0x6 mMaterial mask.
                mDirtyFlags = 0x4L;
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
        // Ids this layout does not declare return false, so callers can tell the variable was not
        // taken. 218 is the same id notified when the mMaterial changes.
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
            // OR, so a pending full rebind is not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }
    /**
     * No dirty bit and no rebind: a new action changes no view until something else triggers
     * binding.
     */
    public void setAction(@Nullable Action1 Action1) {
        this.mClickAction = Action1;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change is ever handled
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock. A setter running during binding then sets fresh bits for
        // the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pubName = null;
        java.lang.String materialPubId = null;
        com.huawei.live.core.http.model.distribute.Material mMaterial = this.mMaterial;
        java.lang.String materialPubLogoUrl = null;
        // With a null mMaterial, every text and URL stays null and both index flags stay false.
        boolean materialLastIndex = false;
        boolean materialFirstIndex = false;

        // 0x6 is mMaterial changed (0x2) or full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                if (mMaterial != null) {
                    // read mMaterial.pubName
                    pubName = mMaterial.getPubName();
                    // read mMaterial.pubId
                    materialPubId = mMaterial.getPubId();
                    // read mMaterial.pubLogoUrl
                    materialPubLogoUrl = mMaterial.getPubLogoUrl();
                    // read mMaterial.firstIndex
                    materialFirstIndex = mMaterial.isFirstIndex();
                    // read mMaterial.lastIndex
                    materialLastIndex = mMaterial.isLastIndex();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter.setCircleImgUrl(this.coverImage, materialPubLogoUrl, R.drawable.component_signal_follow_recommend_bg);
            this.actionButton.setPubId(materialPubId);
            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setHasMargin(this.itemLayout, materialFirstIndex, materialLastIndex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, pubName);
        }
        // The show place is constant, so it is written only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setShowPlace("servicePage");
        }
    }
    // dirty flags: 0x2L mMaterial changed, 0x4L full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
