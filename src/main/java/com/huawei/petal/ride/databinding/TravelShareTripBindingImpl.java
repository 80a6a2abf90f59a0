/*
 * Recolors a share panel for dark or light mode: the text colors of three share labels, the
 * content background color and the share icon drawable. setDarkMode and invalidateAll only set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * picks every value for the current mode, then applies them together. The three share-option
 * layouts are passed to the superclass, but no bound value touches them.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class TravelShareTripBindingImpl extends TravelShareTripBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These are id-only views: the three share rows take slots 6, 7 and 8 of the nine-slot
        // array, after the six tagged views in slots 0 to 5.
        sViewsWithIds.put(R.id.share_friend_ll, 6);
        sViewsWithIds.put(R.id.share_wechat_ll, 7);
        sViewsWithIds.put(R.id.travel_share_more_ll, 8);
    }
    /**
     * Bit 0x1 marks a dark-mode change and 0x2 a full rebind; -1 keeps every bit set until the
     * constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView shareFriendText;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView shareWechatText;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView shareMoreText;

    public TravelShareTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public TravelShareTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings found each view by its tag, and afterwards each tag is cleared to null.
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.shareFriendText = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2];
        this.shareFriendText.setTag(null);
        this.shareWechatText = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[3];
        this.shareWechatText.setTag(null);
        this.shareIcon = (android.widget.ImageView) bindings[4];
        this.shareIcon.setTag(null);
        this.shareMoreText = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[5];
        this.shareMoreText.setTag(null);
        setRootTag(root);
        // Forces a first pass with the default false, so the light colors apply even if no setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment loses nothing, because 0x2 alone already satisfies the 0x3
                // mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains that no pass has cleared yet.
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
        // Only darkMode is accepted and other ids return false; unboxing a null argument throws
        // NullPointerException.
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask that executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setter that runs during the pass
            // leaves bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean DarkMode = mDarkMode;
        android.graphics.drawable.Drawable shareMoreTextAndroidxAppcompatContentResAppCompatResourcesGetDrawableShareMoreTextJavaLangObjectR1DrawableTravelShareMoreDarkShareMoreTextJavaLangObjectR1DrawableTravelShareMore = null;
        int contentLayoutIntDriver = 0;
        int shareWechatTextJavaLangObjectR1ColorWhiteShareWechatTextJavaLangObjectR1ColorBlack = 0;
        int shareFriendTextJavaLangObjectR1ColorWhiteShareFriendTextJavaLangObjectR1ColorBlack = 0;
        int shareMoreTextJavaLangObjectR1ColorWhiteShareMoreTextJavaLangObjectR1ColorBlack = 0;

        // Example: setDarkMode(true) gives flags 0x1, and 0x1 & 0x3 is nonzero. The dark branch
        // then picks white for the three labels, travel_share_353637 for the content background,
        // and travel_share_more_dark for the icon. With false, the labels turn black, the
        // background white, and the icon uses travel_share_more.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (DarkMode) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }

                if (DarkMode) {
                    shareWechatTextJavaLangObjectR1ColorWhiteShareWechatTextJavaLangObjectR1ColorBlack = getColorFromResource(shareWechatText, R.color.white);
                    shareFriendTextJavaLangObjectR1ColorWhiteShareFriendTextJavaLangObjectR1ColorBlack = getColorFromResource(shareFriendText, R.color.white);
                    shareMoreTextJavaLangObjectR1ColorWhiteShareMoreTextJavaLangObjectR1ColorBlack = getColorFromResource(shareMoreText, R.color.white);

                    // The color is resolved with the content layout's context, and the apply block
                    // wraps it into a drawable.
                    contentLayoutIntDriver = getColorFromResource(contentLayout, R.color.travel_share_353637);
                    // The drawable is loaded with the context of shareIcon, the view it is set on.
                    shareMoreTextAndroidxAppcompatContentResAppCompatResourcesGetDrawableShareMoreTextJavaLangObjectR1DrawableTravelShareMoreDarkShareMoreTextJavaLangObjectR1DrawableTravelShareMore = AppCompatResources.getDrawable(shareIcon.getContext(), R.drawable.travel_share_more_dark);
                }
                else {
                    shareWechatTextJavaLangObjectR1ColorWhiteShareWechatTextJavaLangObjectR1ColorBlack = getColorFromResource(shareWechatText, R.color.black);
                    shareFriendTextJavaLangObjectR1ColorWhiteShareFriendTextJavaLangObjectR1ColorBlack = getColorFromResource(shareFriendText, R.color.black);
                    shareMoreTextJavaLangObjectR1ColorWhiteShareMoreTextJavaLangObjectR1ColorBlack = getColorFromResource(shareMoreText, R.color.black);

                    contentLayoutIntDriver = getColorFromResource(contentLayout, R.color.white);
                    shareMoreTextAndroidxAppcompatContentResAppCompatResourcesGetDrawableShareMoreTextJavaLangObjectR1DrawableTravelShareMoreDarkShareMoreTextJavaLangObjectR1DrawableTravelShareMore = AppCompatResources.getDrawable(shareIcon.getContext(), R.drawable.travel_share_more);
                }
        }

                // This uses the same mask as the compute block, so with no bit in 0x3 no view is
                // touched.
                if ((dirtyFlags & 0x3L) != 0) {
                    // convertColorToDrawable turns the color int into a drawable, because
                    // setBackground here takes a Drawable.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(contentLayoutIntDriver));
                    this.shareFriendText.setTextColor(shareFriendTextJavaLangObjectR1ColorWhiteShareFriendTextJavaLangObjectR1ColorBlack);
                    this.shareWechatText.setTextColor(shareWechatTextJavaLangObjectR1ColorWhiteShareWechatTextJavaLangObjectR1ColorBlack);
                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shareIcon, shareMoreTextAndroidxAppcompatContentResAppCompatResourcesGetDrawableShareMoreTextJavaLangObjectR1DrawableTravelShareMoreDarkShareMoreTextJavaLangObjectR1DrawableTravelShareMore);
                    this.shareMoreText.setTextColor(shareMoreTextJavaLangObjectR1ColorWhiteShareMoreTextJavaLangObjectR1ColorBlack);
                }
    }


}
