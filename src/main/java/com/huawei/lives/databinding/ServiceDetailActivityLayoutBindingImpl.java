/*
 * Connects a NearDetailViewModel to a store detail screen: header text and rating, recommendation,
 * discount and comment sections, loading and error overlays, and three included layouts. Changes
 * arrive two ways. setViewModel and invalidateAll set high bits in mDirtyFlags, while each of the
 * 31 observed slots reports through onFieldChange and sets bit 1 << slot. executeBindings later
 * takes and clears those bits, re-reads only the LiveData whose bits are set, moves each observer
 * to the LiveData it just read, and writes only the views guarded by matching masks. The included
 * bindings share this binding's lifecycle owner, invalidation and pending check, and their own
 * bindings run at the end of every pass.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.ui.model.NearDetailViewModel;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.lives.widget.BR;

/**
 * Pairs generated slot numbers with view fields. The bit for slot n is 1 << n, and every compute
 * or write mask in executeBindings is built from those bits plus the two model bits.
 */
public class ServiceDetailActivityLayoutBindingImpl extends ServiceDetailActivityLayoutBinding {

    /**
     * Tells mapBindings that the root view at index 0 contains three included layouts, placed in
     * slots 27, 28 and 29. The size 42 is the total slot count and must match the count passed to
     * mapBindings in the first constructor.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by tag, placed in slots 30 to 41. None of them has
     * a bound expression, so the constructor only casts them and hands them to the superclass.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(0,
            new String[] {"include_set_network_layout", "isw_hw_progress", "include_server_error_layout"},
            new int[] {27, 28, 29},
            new int[] {com.huawei.lives.R.layout.include_set_network_layout, com.huawei.lives.R.layout.isw_hw_progress, com.huawei.lives.R.layout.include_server_error_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.lives.R.id.column_view, 30);
        sViewsWithIds.put(com.huawei.lives.R.id.discount_title_l, 31);
        sViewsWithIds.put(com.huawei.lives.R.id.discount_img, 32);
        sViewsWithIds.put(com.huawei.lives.R.id.tv_discount_title_text, 33);
        sViewsWithIds.put(com.huawei.lives.R.id.discount_list, 34);
        sViewsWithIds.put(com.huawei.lives.R.id.recommend_layout_tab, 35);
        sViewsWithIds.put(com.huawei.lives.R.id.store_view_pager, 36);
        sViewsWithIds.put(com.huawei.lives.R.id.tv_title_text, 37);
        sViewsWithIds.put(com.huawei.lives.R.id.recommend_list, 38);
        sViewsWithIds.put(com.huawei.lives.R.id.tv_comment_title_text, 39);
        sViewsWithIds.put(com.huawei.lives.R.id.comment_list, 40);
        sViewsWithIds.put(com.huawei.lives.R.id.text_more, 41);
    }
    /**
     * Starts with every bit set; the invalidateAll call at the end of the constructor narrows it
     * to the full-rebind bit before any pass runs. Bits 0 to 30 mirror the observed slots. Every
     * shown access after construction holds the lock on this.
     */
    public long mDirtyFlags = -1L;
    /**
     * Second flag word. The shown code clears it in invalidateAll and executeBindings and tests it
     * in hasPendingBindings.
     */
    public long mDirtyFlagsExtra = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;
    /**
     * Included network-error layout taken from slot 27. Its root visibility follows
     * commonState.getNetworkErrorVisible(), and it receives the retry and refresh events.
     */
    @Nullable
    public final IncludeSetNetworkLayoutBinding includeSetNetwork;
    /**
     * Slot 14; its visibility follows storeRecommend.getStoreRecommendVisible().
     */
    @NonNull
    public final LinearLayout recommendLayout;
    /**
     * Slot 17; its visibility follows recommend.getRecommendVisible(), which is a different
     * LiveData from the one that drives recommendLayout.
     */
    @NonNull
    public final LinearLayout recommendContainer;
    /**
     * Slot 2; its text comes from storeInfo.getSubtitle() through slot 18.
     */
    @NonNull
    public final TextView storeNameText;
    /**
     * Slot 20; it is shown or hidden by comment.getCommentVisible().
     */
    @NonNull
    public final LinearLayout commentLayout;
    /**
     * Slot 23. It responds to moreBottomClickEvent, and showMoreBtn sets it to INVISIBLE when true
     * and GONE otherwise.
     */
    @NonNull
    public final LinearLayout moreBottomLayout;
    /**
     * Slot 24; it is VISIBLE when showMoreBtn is true and GONE otherwise.
     */
    @NonNull
    public final LinearLayout moreHintLayout;
    /**
     * Slot 25; only a click event is bound here, and it is the same moreBottomClickEvent as
     * moreBottomLayout.
     */
    @NonNull
    public final RelativeLayout bottomActionLayout;
    /**
     * Slot 3; its visibility follows storeInfo.getStoreInfoVisible().
     */
    @NonNull
    public final LinearLayout phoneLayout;
    /**
     * Slot 5; its text is storeInfo.getScoreText() through slot 22.
     */
    @NonNull
    public final TextView scoreText;
    /**
     * Slot 6; its text is written from slot 9's LiveData.
     */
    @NonNull
    public final TextView phoneText;

    /**
     * Inflation path. mapBindings walks root and fills 42 slots from the layout tags, sIncludes
     * and sViewsWithIds, then passes the array to the second constructor.
     */
    public ServiceDetailActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its expected type. Slot numbers must stay in step with the layout tags,
     * sIncludes and sViewsWithIds, because a mismatch appears here as a ClassCastException or a
     * wrong view. The argument 31 is the number of observed slots, one for each onFieldChange
     * case.
     */
    public ServiceDetailActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 31
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.huawei.lives.pubportal.view.ColumnContainerLayout) bindings[30]
            , (com.huawei.lives.widget.SafeRecyclerView) bindings[40]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.LinearLayout) bindings[11]
            , (com.huawei.lives.widget.horizontalscroll.NestedHorizontalRecyclerView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (com.huawei.lives.widget.SimpleTabLayout) bindings[35]
            , (com.huawei.lives.widget.horizontalscroll.NestedHorizontalRecyclerView) bindings[38]
            , (com.huawei.lives.databinding.IswHwProgressBinding) bindings[28]
            , (com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RatingBar) bindings[4]
            , (com.huawei.lives.pubportal.view.WrapContentHeightViewPager) bindings[36]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[37]
            );
        // Fields assigned by the super call are usable at this point. Clearing each tag after
        // mapBindings has used it frees the view's plain tag for other code.
        this.storeStatusText.setTag(null);
        this.openTimeText.setTag(null);
        this.labelView.setTag(null);
        this.discountLayout.setTag(null);
        this.headerLogo.setTag(null);
        this.commentLogo.setTag(null);
        this.discountLogo.setTag(null);
        this.recommendLogo.setTag(null);
        this.storeRecommendLogo.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Slot 27 holds a binding object rather than a view, because sIncludes lists it as an
        // included layout.
        this.includeSetNetwork = (IncludeSetNetworkLayoutBinding) bindings[27];
        // Makes this binding the container of the include, so the include's rebind requests are
        // routed through this one.
        setContainedBinding(this.includeSetNetwork);
        this.recommendLayout = (LinearLayout) bindings[14];
        this.recommendLayout.setTag(null);
        this.recommendContainer = (LinearLayout) bindings[17];
        this.recommendContainer.setTag(null);
        this.storeNameText = (TextView) bindings[2];
        this.storeNameText.setTag(null);
        this.commentLayout = (LinearLayout) bindings[20];
        this.commentLayout.setTag(null);
        this.moreBottomLayout = (LinearLayout) bindings[23];
        this.moreBottomLayout.setTag(null);
        this.moreHintLayout = (LinearLayout) bindings[24];
        this.moreHintLayout.setTag(null);
        this.bottomActionLayout = (RelativeLayout) bindings[25];
        this.bottomActionLayout.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[3];
        this.phoneLayout.setTag(null);
        this.scoreText = (TextView) bindings[5];
        this.scoreText.setTag(null);
        this.phoneText = (TextView) bindings[6];
        this.phoneText.setTag(null);
        // progressInclude and serverErrorInclude were assigned by the superclass from slots 28 and
        // 29. They need the same container registration as includeSetNetwork.
        setContainedBinding(this.progressInclude);
        setContainedBinding(this.serverErrorInclude);
        this.addressText.setTag(null);
        this.businessInfoLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.commentMoreText.setTag(null);
        this.discountMoreText.setTag(null);
        this.storeRecommendMoreText.setTag(null);
        this.recommendMoreText.setTag(null);
        // Tags the root with this binding, so a later lookup on the same root view returns this
        // object.
        setRootTag(root);
        // Must stay last. It calls into all three includes, which are only assigned above, and it
        // queues the first full pass.
        invalidateAll();
    }

    /**
     * Forces a full pass: bit 0x100000000 is part of every mask in executeBindings, so every value
     * is recomputed and every view written. Assigning the flags rather than OR-ing them drops
     * earlier bits, which the full-rebind bit already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000000L;
                mDirtyFlagsExtra = 0L;
        }
        // The includes hold their own values, which this binding's flags do not cover, so each is
        // invalidated separately.
        includeSetNetwork.invalidateAll();
        progressInclude.invalidateAll();
        serverErrorInclude.invalidateAll();
        // requestRebind schedules executeBindings rather than running it here. Several calls
        // before the pass still produce a single pass over the combined bits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        if (includeSetNetwork.hasPendingBindings()) {
            return true;
        }
        if (progressInclude.hasPendingBindings()) {
            return true;
        }
        if (serverErrorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (BR.viewModel == variableId) {
            setViewModel((NearDetailViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NearDetailViewModel viewModel) {
        // The field is written outside the lock. executeBindings copies it into a local once, so a
        // single pass works on a single model.
        mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        // Notifies listeners of this binding's viewModel property. The following requestRebind
        // then queues the pass that applies the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSetNetwork.setLifecycleOwner(lifecycleOwner);
        progressInclude.setLifecycleOwner(lifecycleOwner);
        serverErrorInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateFlagChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 1 :
                return onMoreFlagChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 2 :
                return onDiscountFlagChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 3 :
                return onCommentTitleChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 4 :
                return onShowMoreChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 5 :
                return onRatingValueChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 6 :
                return onRecommendLoadingChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 7 :
                return onErrorLayoutChanged((com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) object, fieldId);
            case 8 :
                return onStoreAddressChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 9 :
                return onSubtitleChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 10 :
                return onRecommendVisibleChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 11 :
                return onCommonFlagChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 12 :
                return onHeaderFlagChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 13 :
                return onCommonErrorChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 14 :
                return onStoreNameChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 15 :
                return onIntegerLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16 :
                return onRatingEventChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 17 :
                return onCommentVisibleChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 18 :
                return onAddressChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 19 :
                return onDiscountVisibleChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 20 :
                return onRecommendTitleChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 21 :
                return onStoreRecommendTitleChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 22 :
                return onPhoneEventChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 23 :
                return onProgressBindingChanged((com.huawei.lives.databinding.IswHwProgressBinding) object, fieldId);
            case 24 :
                return onRecommendFlagChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 25 :
                return onCommonLoadingChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 26 :
                return onCommentFlagChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 27 :
                return onCpLogoChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 28 :
                return onDiscountTitleChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 29 :
                return onStringEventChanged((com.huawei.lives.databindings.event.SingleLiveEvent) object, fieldId);
            case 30 :
                return onStoreOpenFlagChanged((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, storeInfo.getHoursVisible(). It sets 0x1, which recomputes openTimeVisibility and
     * writes openTimeText's visibility. A change reported for any field id other than BR._all
     * returns false and marks nothing.
     */
    public final boolean onStateFlagChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, storeInfo.getStoreInfoVisible(). Bit 0x2 leads to a new visibility on phoneLayout
     * only.
     */
    public final boolean onMoreFlagChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, discount.getDiscountVisible(). Bit 0x4 rewrites discountLayout's visibility.
     */
    public final boolean onDiscountFlagChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, comment.getMoreReviewLinkName(). Bit 0x8 resets the text of commentMoreText.
     */
    public final boolean onCommentTitleChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, the view model's showMoreBtn field. Bit 0x10 rewrites the visibility of both
     * moreBottomLayout and moreHintLayout.
     */
    public final boolean onShowMoreChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, storeInfo.getScoreStep(). Bit 0x20 passes a new step size to ratingBar.
     */
    public final boolean onRatingValueChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.Float> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, recommend.getMoreRecommendVisible(). Bit 0x40 sets the visibility of both
     * recommendation logos and both recommendation more-texts.
     */
    public final boolean onRecommendLoadingChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, the server error include. Bit 0x80 lies outside the main mask in executeBindings, so
     * no compute block or view write runs for it alone; the include catches up through
     * executeBindingsOn.
     */
    public final boolean onErrorLayoutChanged(com.huawei.lives.databinding.IncludeServerErrorLayoutBinding ViewDataBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, storeInfo.getStatusText(). Bit 0x100 rewrites storeStatusText's text and nothing
     * else.
     */
    public final boolean onStoreAddressChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, storeInfo.getPrice(). Bit 0x200 updates phoneText's text.
     */
    public final boolean onSubtitleChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, storeRecommend.getStoreRecommendVisible(). Bit 0x400 sets recommendLayout's
     * visibility.
     */
    public final boolean onRecommendVisibleChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, commonState.getLoadingVisible(). Bit 0x800 shows or hides the progress include's
     * root.
     */
    public final boolean onCommonFlagChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, storeInfo.getStatusVisible(). Bit 0x1000 sets businessInfoLayout's visibility.
     */
    public final boolean onHeaderFlagChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, commonState.getNetworkErrorVisible(). Bit 0x2000 sets the visibility of the network
     * include's root.
     */
    public final boolean onCommonErrorChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, storeInfo.getAddress(). Bit 0x4000 rewrites addressText.
     */
    public final boolean onStoreNameChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, storeInfo.getStatusColor(). Bit 0x8000 reapplies storeStatusText's text color; its
     * text is left alone.
     */
    public final boolean onIntegerLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, storeInfo.getScoreValue(). Bit 0x10000 passes the LiveData itself, not its value,
     * to the star rating adapter.
     */
    public final boolean onRatingEventChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.Float> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, comment.getMoreCommentVisible(). Bit 0x20000 sets the visibility of both
     * commentLogo and commentMoreText.
     */
    public final boolean onCommentVisibleChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, storeInfo.getSubtitle(). Bit 0x40000 rewrites storeNameText.
     */
    public final boolean onAddressChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, discount.getMoreDiscountVisible(). Bit 0x80000 sets the visibility of discountLogo
     * and discountMoreText.
     */
    public final boolean onDiscountVisibleChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, recommend.getMoreRecommendLinkName(). Bit 0x100000 rewrites recommendMoreText's
     * text.
     */
    public final boolean onRecommendTitleChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, storeRecommend.getStoreRecommendTitle(). Bit 0x200000 rewrites
     * storeRecommendMoreText's text.
     */
    public final boolean onStoreRecommendTitleChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, storeInfo.getScoreText(). Bit 0x400000 rewrites scoreText.
     */
    public final boolean onPhoneEventChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, the progress include. Like slot 7, bit 0x800000 is outside every mask, so the
     * include is updated only through executeBindingsOn.
     */
    public final boolean onProgressBindingChanged(com.huawei.lives.databinding.IswHwProgressBinding ViewDataBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, recommend.getRecommendVisible(). Bit 0x1000000 sets recommendContainer's
     * visibility.
     */
    public final boolean onRecommendFlagChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, commonState.getServerErrorVisible(). Bit 0x2000000 sets the server error include's
     * root visibility.
     */
    public final boolean onCommonLoadingChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26, comment.getCommentVisible(). Bit 0x4000000 sets commentLayout's visibility.
     */
    public final boolean onCommentFlagChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27, the view model's getCpLogo(). Bit 0x8000000 reloads all five logo images from the
     * one URL.
     */
    public final boolean onCpLogoChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28, discount.getMoreDiscountLinkName(). Bit 0x10000000 rewrites discountMoreText's
     * text.
     */
    public final boolean onDiscountTitleChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29, storeInfo.getHours(). Bit 0x20000000 rewrites openTimeText's text; its visibility
     * belongs to slot 0.
     */
    public final boolean onStringEventChanged(com.huawei.lives.databindings.event.SingleLiveEvent<java.lang.String> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30, storeInfo.getLabelsVisible(). Bit 0x40000000 sets labelView's visibility.
     */
    public final boolean onStoreOpenFlagChanged(com.huawei.lives.databindings.livedata.BooleanLiveData LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A LiveData change that lands during this pass sets
        // fresh bits and asks for another pass instead of being lost in the middle of this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlagsExtra = 0L;
        }
        // 0x80000000 marks a view model change, 0x100000000 a full rebind
        NearDetailViewModel viewModel = mViewModel;
        LiveData ratingData;
        String recommendText;
        String discountText;
        String commentText;
        int serverErrorVisibility;
        String storeRecommendText;
        LiveEvent networkClickEvent;
        LiveEvent moreDiscountClickEvent;
        int loadingVisibility;
        int phoneLayoutVisibility;
        int recommendLayoutVisibility;
        LiveEvent moreBottomClickEvent;
        int commentMoreVisibility;
        int discountLayoutVisibility;
        int networkErrorVisibility;
        float ratingStepSize;
        String phone;
        int businessInfoVisibility;
        String address;
        String score;
        LiveEvent morePhoneShowClickEvent;
        int moreHintVisibility;
        int moreBottomVisibility;
        int recommendContainerVisibility;
        LiveEvent onRetryClickEvent;
        LiveEvent moreCommentClickEvent;
        int commentLayoutVisibility;
        String cpLogo;
        int openTimeVisibility;
        String storeStatus;
        String storeName;
        int labelVisibility;
        int storeStatusColor;
        String openTime;
        int discountMoreVisibility;
        int recommendMoreVisibility;
        // Bits 7 and 23 are left out of this mask. A change reported only by serverErrorInclude or
        // progressInclude therefore skips every compute block and every write below; those
        // includes are brought up to date by executeBindingsOn at the end.
        if ((0x1ff7fff7fL & dirtyFlags) != 0L) {
            // Click events are not observed LiveData, so they are refreshed only on a new model or
            // a full rebind. With a null model all six stay null, and the writes below pass null
            // to every click setter.
            if ((dirtyFlags & 0x180000000L) != 0L && viewModel != null) {
                morePhoneShowClickEvent = viewModel.getMorePhoneShowClickEvent();
                networkClickEvent = viewModel.getNetworkClickEvent();
                moreDiscountClickEvent = viewModel.getMoreDiscountClickEvent();
                onRetryClickEvent = viewModel.getOnRetryClickEvent();
                moreCommentClickEvent = viewModel.getMoreCommentClickEvent();
                moreBottomClickEvent = viewModel.moreBottomClickEvent;
            } else {
                moreBottomClickEvent = null;
                morePhoneShowClickEvent = null;
                networkClickEvent = null;
                moreDiscountClickEvent = null;
                onRetryClickEvent = null;
                moreCommentClickEvent = null;
            }
            // Worked case: if only recommend.getMoreRecommendVisible() changed, dirtyFlags is 0x40. That
            // hits this mask and 0x180000040 but not 0x180100000 or 0x181000000. So recommendText
            // and recommendContainerVisibility keep their defaults, and the writes guarded by
            // those masks are skipped as well.
            if ((dirtyFlags & 0x181100040L) != 0L) {
                // The section object is fetched once and shared by its three sub-blocks. With a
                // null view model it is null, and each sub-block then reads a null LiveData.
                NearDetailViewModel.Recommend recommend;
                if (viewModel != null) {
                    recommend = viewModel.getRecommend();
                } else {
                    recommend = null;
                }
                // Same mask as the write of the four recommendation visibilities, so adding a bit
                // here means adding it there as well.
                long moreVisibleDirty = dirtyFlags & 0x180000040L;
                if (moreVisibleDirty != 0L) {
                    LiveData liveData;
                    if (recommend != null) {
                        liveData = recommend.getMoreRecommendVisible();
                    } else {
                        liveData = null;
                    }
                    // Moves slot 6's observer to this LiveData, or drops it when null, so a
                    // replaced view model or section stops reporting through this slot.
                    updateLiveDataRegistration(6, liveData);
                    // safeUnbox turns a null LiveData or a null value into false, so a missing
                    // section hides its views with 8, which is View.GONE.
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (moreVisibleDirty != 0L) {
                        dirtyFlags |= visible ? 4398046511104L : 2199023255552L;
                    }
                    if (!visible) {
                        recommendMoreVisibility = 8;
                    } else {
                        recommendMoreVisibility = 0;
                    }
                } else {
                    recommendMoreVisibility = 0;
                }
                // Text blocks keep a null value as is, and TextViewBindingAdapter.setText receives
                // it unchanged.
                if ((dirtyFlags & 0x180100000L) != 0L) {
                    LiveData liveData;
                    if (recommend != null) {
                        liveData = recommend.getMoreRecommendLinkName();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(20, liveData);
                    if (liveData != null) {
                        recommendText = (String) liveData.getValue();
                    } else {
                        recommendText = null;
                    }
                } else {
                    recommendText = null;
                }
                long layoutVisibleDirty = dirtyFlags & 0x181000000L;
                if (layoutVisibleDirty != 0L) {
                    LiveData liveData;
                    if (recommend != null) {
                        liveData = recommend.getRecommendVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(24, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (layoutVisibleDirty != 0L) {
                        dirtyFlags |= visible ? 17592186044416L : 8796093022208L;
                    }
                    if (!visible) {
                        recommendContainerVisibility = 8;
                    } else {
                        recommendContainerVisibility = 0;
                    }
                } else {
                    recommendContainerVisibility = 0;
                }
            } else {
                recommendMoreVisibility = 0;
                recommendText = null;
                recommendContainerVisibility = 0;
            }
            // Comment section: slots 3, 17 and 26, each read through one getComment() call.
            if ((0x184020008L & dirtyFlags) != 0L) {
                NearDetailViewModel.Comment comment;
                if (viewModel != null) {
                    comment = viewModel.getComment();
                } else {
                    comment = null;
                }
                if ((dirtyFlags & 0x180000008L) != 0L) {
                    LiveData liveData;
                    if (comment != null) {
                        liveData = comment.getMoreReviewLinkName();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(3, liveData);
                    if (liveData != null) {
                        commentText = (String) liveData.getValue();
                    } else {
                        commentText = null;
                    }
                } else {
                    commentText = null;
                }
                // Drives both commentLogo and commentMoreText, which always get the same
                // visibility.
                long moreVisibleDirty = dirtyFlags & 0x180020000L;
                if (moreVisibleDirty != 0L) {
                    LiveData liveData;
                    if (comment != null) {
                        liveData = comment.getMoreCommentVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(17, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (moreVisibleDirty != 0L) {
                        dirtyFlags |= visible ? 70368744177664L : 35184372088832L;
                    }
                    if (!visible) {
                        commentMoreVisibility = 8;
                    } else {
                        commentMoreVisibility = 0;
                    }
                } else {
                    commentMoreVisibility = 0;
                }
                long layoutVisibleDirty = dirtyFlags & 0x184000000L;
                if (layoutVisibleDirty != 0L) {
                    LiveData liveData;
                    if (comment != null) {
                        liveData = comment.getCommentVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(26, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (layoutVisibleDirty != 0L) {
                        dirtyFlags |= visible ? 68719476736L : 34359738368L;
                    }
                    if (!visible) {
                        commentLayoutVisibility = 8;
                    } else {
                        commentLayoutVisibility = 0;
                    }
                } else {
                    commentLayoutVisibility = 0;
                }
            } else {
                commentMoreVisibility = 0;
                commentLayoutVisibility = 0;
                commentText = null;
            }
            // Worked case: showMoreBtn true gives moreBottomVisibility 4 (INVISIBLE) and
            // moreHintVisibility 0 (VISIBLE); false or null gives 8 for both, so both layouts are
            // GONE. moreBottomLayout is therefore never made VISIBLE by this binding.
            long showMoreDirty = dirtyFlags & 0x180000010L;
            if (showMoreDirty != 0L) {
                LiveData showMoreBtn;
                if (viewModel != null) {
                    // Read as a public field rather than through a getter, unlike the section
                    // objects.
                    showMoreBtn = viewModel.showMoreBtn;
                } else {
                    showMoreBtn = null;
                }
                updateLiveDataRegistration(4, showMoreBtn);
                boolean showMore = ViewDataBinding.safeUnbox(showMoreBtn != null ? (Boolean) showMoreBtn.getValue()
                        : null);
                if (showMoreDirty != 0L) {
                    long flagsWithFirst;
                    long secondFlag;
                    if (showMore) {
                        flagsWithFirst = dirtyFlags | 0x4000000000L;
                        secondFlag = 1125899906842624L;
                    } else {
                        flagsWithFirst = dirtyFlags | 0x2000000000L;
                        secondFlag = 562949953421312L;
                    }
                    dirtyFlags = flagsWithFirst | secondFlag;
                }
                if (showMore) {
                    moreBottomVisibility = 4;
                } else {
                    moreBottomVisibility = 8;
                }
                if (showMore) {
                    moreHintVisibility = 0;
                } else {
                    moreHintVisibility = 8;
                }
            } else {
                moreHintVisibility = 0;
                moreBottomVisibility = 0;
            }
            // Discount section: slots 2, 19 and 28, from one getDiscount() call.
            if ((dirtyFlags & 0x190080004L) != 0L) {
                NearDetailViewModel.Discount discount;
                if (viewModel != null) {
                    discount = viewModel.getDiscount();
                } else {
                    discount = null;
                }
                long layoutVisibleDirty = dirtyFlags & 0x180000004L;
                if (layoutVisibleDirty != 0L) {
                    LiveData liveData;
                    if (discount != null) {
                        liveData = discount.getDiscountVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(2, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (layoutVisibleDirty != 0L) {
                        dirtyFlags |= visible ? 4503599627370496L : 2251799813685248L;
                    }
                    if (!visible) {
                        discountLayoutVisibility = 8;
                    } else {
                        discountLayoutVisibility = 0;
                    }
                } else {
                    discountLayoutVisibility = 0;
                }
                long moreVisibleDirty = dirtyFlags & 0x180080000L;
                if (moreVisibleDirty != 0L) {
                    LiveData liveData;
                    if (discount != null) {
                        liveData = discount.getMoreDiscountVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(19, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (moreVisibleDirty != 0L) {
                        dirtyFlags |= visible ? 288230376151711744L : 144115188075855872L;
                    }
                    if (!visible) {
                        discountMoreVisibility = 8;
                    } else {
                        discountMoreVisibility = 0;
                    }
                } else {
                    discountMoreVisibility = 0;
                }
                if ((dirtyFlags & 0x190000000L) != 0L) {
                    LiveData liveData;
                    if (discount != null) {
                        liveData = discount.getMoreDiscountLinkName();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(28, liveData);
                    if (liveData != null) {
                        discountText = (String) liveData.getValue();
                    } else {
                        discountText = null;
                    }
                } else {
                    discountText = null;
                }
            } else {
                discountLayoutVisibility = 0;
                discountMoreVisibility = 0;
                discountText = null;
            }
            // Overlay state: slots 11, 13 and 25 all come from one getCommonState() object, which
            // drives the three included layouts' roots.
            if ((dirtyFlags & 0x182002800L) != 0L) {
                CommonState commonState;
                if (viewModel != null) {
                    commonState = viewModel.getCommonState();
                } else {
                    commonState = null;
                }
                long loadingDirty = dirtyFlags & 0x180000800L;
                if (loadingDirty != 0L) {
                    LiveData liveData;
                    if (commonState != null) {
                        liveData = commonState.getLoadingVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(11, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (loadingDirty != 0L) {
                        dirtyFlags |= visible ? 281474976710656L : 140737488355328L;
                    }
                    if (!visible) {
                        loadingVisibility = 8;
                    } else {
                        loadingVisibility = 0;
                    }
                } else {
                    loadingVisibility = 0;
                }
                long networkErrorDirty = dirtyFlags & 0x180002000L;
                if (networkErrorDirty != 0L) {
                    LiveData liveData;
                    if (commonState != null) {
                        liveData = commonState.getNetworkErrorVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(13, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (networkErrorDirty != 0L) {
                        dirtyFlags |= visible ? 17179869184L : 8589934592L;
                    }
                    if (!visible) {
                        networkErrorVisibility = 8;
                    } else {
                        networkErrorVisibility = 0;
                    }
                } else {
                    networkErrorVisibility = 0;
                }
                long serverErrorDirty = dirtyFlags & 0x182000000L;
                if (serverErrorDirty != 0L) {
                    LiveData liveData;
                    if (commonState != null) {
                        liveData = commonState.getServerErrorVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(25, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (serverErrorDirty != 0L) {
                        dirtyFlags |= visible ? 1099511627776L : 549755813888L;
                    }
                    if (!visible) {
                        // A hidden server error uses 4 (View.INVISIBLE) rather than GONE, unlike
                        // the other overlays, so the include keeps its space in the layout.
                        serverErrorVisibility = 4;
                    } else {
                        serverErrorVisibility = 0;
                    }
                } else {
                    serverErrorVisibility = 0;
                }
            } else {
                networkErrorVisibility = 0;
                serverErrorVisibility = 0;
                loadingVisibility = 0;
            }
            // One URL in slot 27 feeds all five ImageViews below; a null model or null value
            // passes null as the URL.
            if ((dirtyFlags & 0x188000000L) != 0L) {
                LiveData cpLogoData;
                if (viewModel != null) {
                    cpLogoData = viewModel.getCpLogo();
                } else {
                    cpLogoData = null;
                }
                updateLiveDataRegistration(27, cpLogoData);
                if (cpLogoData != null) {
                    cpLogo = (String) cpLogoData.getValue();
                } else {
                    cpLogo = null;
                }
            } else {
                cpLogo = null;
            }
            // Store recommendation section: slots 10 and 21, from one getStoreRecommend() call.
            if ((dirtyFlags & 0x180200400L) != 0L) {
                NearDetailViewModel.StoreRecommend storeRecommend;
                if (viewModel != null) {
                    storeRecommend = viewModel.getStoreRecommend();
                } else {
                    storeRecommend = null;
                }
                long layoutVisibleDirty = dirtyFlags & 0x180000400L;
                if (layoutVisibleDirty != 0L) {
                    LiveData liveData;
                    if (storeRecommend != null) {
                        liveData = storeRecommend.getStoreRecommendVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(10, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (layoutVisibleDirty != 0L) {
                        dirtyFlags |= visible ? 18014398509481984L : 9007199254740992L;
                    }
                    if (!visible) {
                        recommendLayoutVisibility = 8;
                    } else {
                        recommendLayoutVisibility = 0;
                    }
                } else {
                    recommendLayoutVisibility = 0;
                }
                if ((dirtyFlags & 0x180200000L) != 0L) {
                    LiveData liveData;
                    if (storeRecommend != null) {
                        liveData = storeRecommend.getStoreRecommendTitle();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(21, liveData);
                    if (liveData != null) {
                        storeRecommendText = (String) liveData.getValue();
                    } else {
                        storeRecommendText = null;
                    }
                } else {
                    storeRecommendText = null;
                }
            } else {
                recommendLayoutVisibility = 0;
                storeRecommendText = null;
            }
            // Store header: 13 slots (0, 1, 5, 8, 9, 12, 14, 15, 16, 18, 22, 29, 30) are all read
            // from one getStoreInfo() call, so a change to any of them fetches storeInfo again.
            if ((dirtyFlags & 0x1e045d323L) != 0L) {
                NearDetailViewModel.StoreInfo storeInfo;
                if (viewModel != null) {
                    storeInfo = viewModel.getStoreInfo();
                } else {
                    storeInfo = null;
                }
                long openTimeVisibleDirty = dirtyFlags & 0x180000001L;
                if (openTimeVisibleDirty != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getHoursVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(0, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (openTimeVisibleDirty != 0L) {
                        dirtyFlags |= visible ? 72057594037927936L : 36028797018963968L;
                    }
                    if (!visible) {
                        openTimeVisibility = 8;
                    } else {
                        openTimeVisibility = 0;
                    }
                } else {
                    openTimeVisibility = 0;
                }
                long phoneLayoutDirty = dirtyFlags & 0x180000002L;
                if (phoneLayoutDirty != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getStoreInfoVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(1, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (phoneLayoutDirty != 0L) {
                        dirtyFlags |= visible ? 1152921504606846976L : 576460752303423488L;
                    }
                    if (!visible) {
                        phoneLayoutVisibility = 8;
                    } else {
                        phoneLayoutVisibility = 0;
                    }
                } else {
                    phoneLayoutVisibility = 0;
                }
                if ((dirtyFlags & 0x180000020L) != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getScoreStep();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(5, liveData);
                    // A null LiveData or value unboxes to 0.0F, which is then passed to
                    // ratingBar.setStepSize.
                    ratingStepSize = ViewDataBinding.safeUnbox(liveData != null ? (Float) liveData.getValue() : null);
                } else {
                    ratingStepSize = 0.0F;
                }
                if ((dirtyFlags & 0x180000100L) != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getStatusText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(8, liveData);
                    if (liveData != null) {
                        storeStatus = (String) liveData.getValue();
                    } else {
                        storeStatus = null;
                    }
                } else {
                    storeStatus = null;
                }
                // The line under the labels (phoneText) shows the store's price.
                if ((dirtyFlags & 0x180000200L) != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getPrice();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(9, liveData);
                    if (liveData != null) {
                        phone = (String) liveData.getValue();
                    } else {
                        phone = null;
                    }
                } else {
                    phone = null;
                }
                long businessInfoDirty = dirtyFlags & 0x180001000L;
                if (businessInfoDirty != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getStatusVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(12, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    if (businessInfoDirty != 0L && !visible) {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                    if (!visible) {
                        businessInfoVisibility = 8;
                    } else {
                        businessInfoVisibility = 0;
                    }
                } else {
                    businessInfoVisibility = 0;
                }
                if ((dirtyFlags & 0x180004000L) != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getAddress();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(14, liveData);
                    if (liveData != null) {
                        address = (String) liveData.getValue();
                    } else {
                        address = null;
                    }
                } else {
                    address = null;
                }
                if ((dirtyFlags & 0x180008000L) != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getStatusColor();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(15, liveData);
                    // A null value unboxes to 0. Android colors are ARGB ints, so setTextColor(0)
                    // makes the status text fully transparent.
                    storeStatusColor = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
                } else {
                    storeStatusColor = 0;
                }
                if ((dirtyFlags & 0x180010000L) != 0L) {
                    if (storeInfo != null) {
                        // The LiveData itself is kept, because the write below hands ratingData,
                        // not its value, to the star rating adapter; this block mainly renews slot
                        // 16's registration.
                        ratingData = storeInfo.getScoreValue();
                    } else {
                        ratingData = null;
                    }
                    updateLiveDataRegistration(16, ratingData);
                    if (ratingData != null) {
                        Float rating = (Float) ratingData.getValue();
                    }
                } else {
                    ratingData = null;
                }
                if ((dirtyFlags & 0x180040000L) != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        // The subtitle, not a name LiveData, becomes storeName and is shown in
                        // storeNameText.
                        liveData = storeInfo.getSubtitle();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(18, liveData);
                    if (liveData != null) {
                        storeName = (String) liveData.getValue();
                    } else {
                        storeName = null;
                    }
                } else {
                    storeName = null;
                }
                if ((dirtyFlags & 0x180400000L) != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getScoreText();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(22, liveData);
                    if (liveData != null) {
                        score = (String) liveData.getValue();
                    } else {
                        score = null;
                    }
                } else {
                    score = null;
                }
                if ((dirtyFlags & 0x1a0000000L) != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getHours();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(29, liveData);
                    if (liveData != null) {
                        openTime = (String) liveData.getValue();
                    } else {
                        openTime = null;
                    }
                } else {
                    openTime = null;
                }
                long labelDirty = dirtyFlags & 0x1c0000000L;
                if (labelDirty != 0L) {
                    LiveData liveData;
                    if (storeInfo != null) {
                        liveData = storeInfo.getLabelsVisible();
                    } else {
                        liveData = null;
                    }
                    updateLiveDataRegistration(30, liveData);
                    boolean visible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                    dirtyFlags = labelDirty != 0L ? dirtyFlags | (visible ? 4611686018427387904L : 2305843009213693952L) : dirtyFlags;
                    // View.VISIBLE and View.GONE are the same 0 and 8 that the other blocks write
                    // as literals.
                    labelVisibility = visible ? View.VISIBLE : View.GONE;
                } else {
                    labelVisibility = 0;
                }
            } else {
                // None of the store-info bits are set, so these defaults are never written; the
                // guarded writes below skip every header view.
                storeStatusColor = 0;
                openTime = null;
                phoneLayoutVisibility = 0;
                score = null;
                phone = null;
                businessInfoVisibility = 0;
                ratingStepSize = 0.0F;
                address = null;
                ratingData = null;
                openTimeVisibility = 0;
                labelVisibility = 0;
                storeStatus = null;
                storeName = null;
            }
        } else {
            // Neither an observed bit nor a model bit is set, for example when only an include
            // reported. Every value stays at its default and every write below is skipped.
            storeStatusColor = 0;
            openTimeVisibility = 0;
            labelVisibility = 0;
            discountLayoutVisibility = 0;
            commentMoreVisibility = 0;
            moreBottomClickEvent = null;
            discountMoreVisibility = 0;
            cpLogo = null;
            openTime = null;
            storeStatus = null;
            onRetryClickEvent = null;
            moreCommentClickEvent = null;
            moreDiscountClickEvent = null;
            networkClickEvent = null;
            morePhoneShowClickEvent = null;
            moreHintVisibility = 0;
            moreBottomVisibility = 0;
            commentLayoutVisibility = 0;
            storeName = null;
            recommendContainerVisibility = 0;
            recommendLayoutVisibility = 0;
            networkErrorVisibility = 0;
            recommendMoreVisibility = 0;
            phoneLayoutVisibility = 0;
            score = null;
            phone = null;
            loadingVisibility = 0;
            serverErrorVisibility = 0;
            businessInfoVisibility = 0;
            ratingStepSize = 0.0F;
            address = null;
            storeRecommendText = null;
            ratingData = null;
            recommendText = null;
            discountText = null;
            commentText = null;
        }
        // Write phase. Each view is touched only when its own mask matches, so a change in slot 8
        // alone (0x100) writes storeStatusText's text and nothing else.
        if ((dirtyFlags & 0x180000100L) != 0L) {
            TextViewBindingAdapter.setText(storeStatusText, storeStatus);
        }
        // Color and text of storeStatusText come from separate slots, 15 and 8, so either can
        // change without rewriting the other.
        if ((dirtyFlags & 0x180008000L) != 0L) {
            storeStatusText.setTextColor(storeStatusColor);
        }
        if ((dirtyFlags & 0x1a0000000L) != 0L) {
            TextViewBindingAdapter.setText(openTimeText, openTime);
        }
        if ((dirtyFlags & 0x180000001L) != 0L) {
            openTimeText.setVisibility(openTimeVisibility);
        }
        if ((dirtyFlags & 0x1c0000000L) != 0L) {
            labelView.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x180000004L) != 0L) {
            discountLayout.setVisibility(discountLayoutVisibility);
        }
        // Each logo view gets the same URL and, as last argument, ic_near_default_logo resolved
        // through AppCompatResources with that view's own context.
        if ((dirtyFlags & 0x188000000L) != 0L) {
            ImageView headerLogoView = this.headerLogo;
            ImageViewBindingAdapter.setImageUrl(headerLogoView, cpLogo, null,
                    AppCompatResources.getDrawable(headerLogoView.getContext(), com.huawei.lives.R.drawable.ic_near_default_logo));
            ImageView commentLogoView = this.commentLogo;
            ImageViewBindingAdapter.setImageUrl(commentLogoView, cpLogo, null,
                    AppCompatResources.getDrawable(commentLogoView.getContext(), com.huawei.lives.R.drawable.ic_near_default_logo));
            ImageView discountLogoView = this.discountLogo;
            ImageViewBindingAdapter.setImageUrl(discountLogoView, cpLogo, null,
                    AppCompatResources.getDrawable(discountLogoView.getContext(), com.huawei.lives.R.drawable.ic_near_default_logo));
            ImageView recommendLogoView = this.recommendLogo;
            ImageViewBindingAdapter.setImageUrl(recommendLogoView, cpLogo, null,
                    AppCompatResources.getDrawable(recommendLogoView.getContext(), com.huawei.lives.R.drawable.ic_near_default_logo));
            ImageView storeRecommendLogoView = this.storeRecommendLogo;
            ImageViewBindingAdapter.setImageUrl(storeRecommendLogoView, cpLogo, null,
                    AppCompatResources.getDrawable(storeRecommendLogoView.getContext(), com.huawei.lives.R.drawable.ic_near_default_logo));
        }
        if ((dirtyFlags & 0x180020000L) != 0L) {
            // commentLogo takes commentMoreVisibility, not a logo-specific value, so it shows and
            // hides together with commentMoreText.
            this.commentLogo.setVisibility(commentMoreVisibility);
            commentMoreText.setVisibility(commentMoreVisibility);
        }
        if ((dirtyFlags & 0x180000000L) != 0L) {
            // Each of the comment, discount and two recommendation rows uses one event for its
            // logo and more-text. Both recommendation rows use morePhoneShowClickEvent, and
            // moreBottomLayout and bottomActionLayout share moreBottomClickEvent.
            ViewBindingAdapter.setClickEvent(this.commentLogo, moreCommentClickEvent, null);
            ViewBindingAdapter.setClickEvent(this.discountLogo, moreDiscountClickEvent, null);
            ViewBindingAdapter.setClickEvent(this.recommendLogo, morePhoneShowClickEvent, null);
            ViewBindingAdapter.setClickEvent(this.storeRecommendLogo, morePhoneShowClickEvent, null);
            // Both retry paths, the network include and the server error include, receive
            // onRetryClickEvent; only the network include also gets networkClickEvent as its
            // refresh event.
            includeSetNetwork.setRetryEvent(onRetryClickEvent);
            includeSetNetwork.setRefreshEvent(networkClickEvent);
            ViewBindingAdapter.setClickEvent(moreBottomLayout, moreBottomClickEvent, null);
            ViewBindingAdapter.setClickEvent(bottomActionLayout, moreBottomClickEvent, null);
            serverErrorInclude.setEvent(onRetryClickEvent);
            ViewBindingAdapter.setClickEvent(commentMoreText, moreCommentClickEvent, null);
            ViewBindingAdapter.setClickEvent(discountMoreText, moreDiscountClickEvent, null);
            ViewBindingAdapter.setClickEvent(storeRecommendMoreText, morePhoneShowClickEvent, null);
            ViewBindingAdapter.setClickEvent(recommendMoreText, morePhoneShowClickEvent, null);
        }
        if ((dirtyFlags & 0x180080000L) != 0L) {
            this.discountLogo.setVisibility(discountMoreVisibility);
            discountMoreText.setVisibility(discountMoreVisibility);
        }
        // One flag, recommend.getMoreRecommendVisible(), drives both recommendation logos and both
        // recommendation "more" texts.
        if ((dirtyFlags & 0x180000040L) != 0L) {
            this.recommendLogo.setVisibility(recommendMoreVisibility);
            this.storeRecommendLogo.setVisibility(recommendMoreVisibility);
            storeRecommendMoreText.setVisibility(recommendMoreVisibility);
            recommendMoreText.setVisibility(recommendMoreVisibility);
        }
        if ((dirtyFlags & 0x180002000L) != 0L) {
            // The include's root, not a view inside it, is shown or hidden; the same holds for the
            // progress and server error includes below.
            includeSetNetwork.getRoot().setVisibility(networkErrorVisibility);
        }
        if ((dirtyFlags & 0x180000400L) != 0L) {
            recommendLayout.setVisibility(recommendLayoutVisibility);
        }
        if ((dirtyFlags & 0x181000000L) != 0L) {
            recommendContainer.setVisibility(recommendContainerVisibility);
        }
        if ((dirtyFlags & 0x180040000L) != 0L) {
            TextViewBindingAdapter.setText(storeNameText, storeName);
        }
        if ((dirtyFlags & 0x184000000L) != 0L) {
            commentLayout.setVisibility(commentLayoutVisibility);
        }
        if ((dirtyFlags & 0x180000010L) != 0L) {
            moreBottomLayout.setVisibility(moreBottomVisibility);
            moreHintLayout.setVisibility(moreHintVisibility);
        }
        if ((dirtyFlags & 0x180000002L) != 0L) {
            phoneLayout.setVisibility(phoneLayoutVisibility);
        }
        if ((dirtyFlags & 0x180400000L) != 0L) {
            TextViewBindingAdapter.setText(scoreText, score);
        }
        if ((dirtyFlags & 0x180000200L) != 0L) {
            TextViewBindingAdapter.setText(phoneText, phone);
        }
        if ((dirtyFlags & 0x180000800L) != 0L) {
            progressInclude.getRoot().setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x182000000L) != 0L) {
            serverErrorInclude.getRoot().setVisibility(serverErrorVisibility);
        }
        if ((dirtyFlags & 0x180004000L) != 0L) {
            TextViewBindingAdapter.setText(addressText, address);
        }
        if ((dirtyFlags & 0x180001000L) != 0L) {
            businessInfoLayout.setVisibility(businessInfoVisibility);
        }
        if ((dirtyFlags & 0x180010000L) != 0L) {
            // Receives the LiveData rather than its value, so this write runs only when slot 16 or
            // a model bit is set.
            ViewBindingAdapter.setStarRating(ratingBar, ratingData);
        }
        // Runs after setStarRating in the same pass when both masks match, as on a new model or a
        // full rebind.
        if ((dirtyFlags & 0x180000020L) != 0L) {
            ratingBar.setStepSize(ratingStepSize);
        }
        if ((dirtyFlags & 0x180000008L) != 0L) {
            TextViewBindingAdapter.setText(commentMoreText, commentText);
        }
        if ((dirtyFlags & 0x190000000L) != 0L) {
            TextViewBindingAdapter.setText(discountMoreText, discountText);
        }
        if ((dirtyFlags & 0x180200000L) != 0L) {
            TextViewBindingAdapter.setText(storeRecommendMoreText, storeRecommendText);
        }
        if ((dirtyFlags & 0x180100000L) != 0L) {
            TextViewBindingAdapter.setText(recommendMoreText, recommendText);
        }
        // Runs each include's own pending bindings after its events and root visibility were set
        // above, so the includes show the new values in this same pass.
        ViewDataBinding.executeBindingsOn(includeSetNetwork);
        ViewDataBinding.executeBindingsOn(progressInclude);
        ViewDataBinding.executeBindingsOn(serverErrorInclude);
    }
}
