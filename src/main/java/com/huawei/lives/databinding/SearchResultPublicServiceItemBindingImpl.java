/*
 * Binds one public-service row in the search results. The three setters store the search result, a
 * Boolean and the view model, set a bit in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and writes only the values they affect into the views. The view
 * model's query hint is observed as LiveData in slot 0, so a new query re-highlights the service
 * name without any setter call. Bit 0x10, set by invalidateAll, refreshes every view, and the
 * constructor uses it for the first bind.
 */
package com.huawei.lives.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchSingleCategoryItemLayout;
import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.utils.HighLightKeyWordUtil;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ResUtils;

public class SearchResultPublicServiceItemBindingImpl extends SearchResultPublicServiceItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the logo and title-layout view ids to binding slots 8 and 9, so mapBindings can
        // place those views by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_service_logo, 8);
        sViewsWithIds.put(R.id.title_layout, 9);
    }
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final ImageView mboundView3;
    @NonNull
    public final View mboundView4;
    @NonNull
    public final PubServiceButton mboundView7;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x10
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;

    public SearchResultPublicServiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, indices 0 to 9, that the second constructor then
        // casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SearchResultPublicServiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only slot 0, the query hint LiveData, is
        // used.
        super(bindingComponent, root, 1
            , (AttentionPrizeSubTitleStyle1) bindings[6]
            , (EmuiTextView) bindings[5]
            , (FrameLayout) bindings[8]
            , (SearchSingleCategoryItemLayout) bindings[0]
            , (LinearLayout) bindings[9]
            );
        this.mboundView0 = (FrameLayout) bindings[1];
        // Each view's tag is cleared once it has been collected, leaving the tag free for other
        // use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (PubServiceButton) bindings[7];
        this.mboundView7.setTag(null);
        this.subTitleView.setTag(null);
        this.nameView.setTag(null);
        this.singleCategoryItem.setTag(null);
        setRootTag(root);
        // Called last, so the first bind sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR, is enough here: 0x10 lies inside every mask
                // executeBindings tests (0x1f, 0x12, 0x1a, 0x1b, 0x1c, 0x18, 0x1e and 0x10), so no
                // earlier pending bit is lost.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one view still holds stale data.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave variableSet false, so the caller learns the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (253 == variableId) {
            setSearchResult((SearchResultModel) variable);
        }
        else if (109 == variableId) {
            setFollowed((Boolean) variable);
        }
        else if (254 == variableId) {
            setViewModel((SearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchResult(@Nullable SearchResultModel SearchResult) {
        // Stored in the model field. Bit 0x2 drives the logo, divider, pub id, subtitle, follow
        // button, name text and background.
        this.model = SearchResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }
    public void setFollowed(@Nullable Boolean Followed) {
        // Stored in isLargeLayout. Bit 0x4 only feeds the padding (mask 0x1c) and background (mask
        // 0x1e) steps.
        this.isLargeLayout = Followed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SearchResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 touches almost every step, because the listener, marketing data, gravity,
            // padding, background and query hint all come from the view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot number is ignored.
        switch (localFieldId) {
            case 0 :
                return onLiveDataStringChanged((SafeMutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onLiveDataStringChanged(SafeMutableLiveData<String> LiveData, int fieldId) {
        // Only a whole-value change (BR._all) marks the query hint dirty; other field ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchResultModel searchResult = model;
        Boolean followed = isLargeLayout;
        SearchResultViewModel viewModel = this.viewModel;
        int dividerVisibility;
        String pubId;
        SpannableString highlightedPubName;
        boolean gravityStart;
        String subTitle;
        String pubLogoUrl;
        View.OnClickListener followButtonClickListener;
        Marketing marketing;
        boolean markingFlag;
        if ((0x1fL & dirtyFlags) != 0L) {
            long headerFlags = dirtyFlags & 0x12L;
            if (headerFlags != 0L) {
                // A null search result counts as a hidden header. safeUnbox turns the boxed value
                // back into a primitive.
                boolean headerHidden = !ViewDataBinding.safeUnbox(
                        Boolean.valueOf(searchResult != null ? searchResult.isShowHeader() : false));
                if (headerFlags != 0L) {
                    dirtyFlags |= headerHidden ? 64L : 32L;
                }
                // The divider stays invisible while the header is shown
                if (!headerHidden) {
                    dividerVisibility = 4;
                } else {
                    dividerVisibility = 0;
                }
            } else {
                dividerVisibility = 0;
            }
            // Example: if only the query hint changed (0x1), this block runs again to re-highlight
            // the name. The 0x12 and 0x1a tests fail, so the pub fields stay null, and they never
            // reach the views because the write blocks below test the same masks.
            if ((dirtyFlags & 0x1bL) != 0L) {
                Material material;
                if (searchResult != null) {
                    material = searchResult.getMaterial();
                } else {
                    material = null;
                }
                LiveData queryHintText;
                if (viewModel != null) {
                    queryHintText = viewModel.getQueryHintText();
                } else {
                    queryHintText = null;
                }
                // Moves observation of slot 0 to the current view model's LiveData; with a null
                // view model, slot 0 stops observing.
                updateLiveDataRegistration(0, queryHintText);
                if ((dirtyFlags & 0x12L) != 0L && material != null) {
                    pubId = material.getPubId();
                    subTitle = material.getSubTitle();
                    pubLogoUrl = material.getPubLogoUrl();
                } else {
                    pubId = null;
                    subTitle = null;
                    pubLogoUrl = null;
                }
                // The listener, marketing data and flag all depend on the material, so they are
                // recomputed when either the search result or the view model changes.
                if ((dirtyFlags & 0x1aL) != 0L && viewModel != null) {
                    followButtonClickListener = viewModel.getFollowButtonClickListener(material);
                    marketing = viewModel.getMarketing(material);
                    markingFlag = viewModel.isMarkingFlag(material);
                } else {
                    markingFlag = false;
                    followButtonClickListener = null;
                    marketing = null;
                }
                // The name is read whenever this block runs, so a query change alone can
                // re-highlight it.
                String pubName = material != null ? material.getPubName() : null;
                String queryText = queryHintText != null ? (String) queryHintText.getValue() : null;
                // Marks the query text inside the service name in the functional yellow colour;
                // both strings may be null here.
                highlightedPubName = HighLightKeyWordUtil.highlightKeyword(
                        ResUtils.getColor(R.color.lives_functional_yellow), pubName, queryText);
            } else {
                highlightedPubName = null;
                pubId = null;
                subTitle = null;
                pubLogoUrl = null;
                followButtonClickListener = null;
                marketing = null;
                markingFlag = false;
            }
            // Gravity depends only on the view model, so it is read for bits 0x8 and 0x10.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                gravityStart = viewModel.isGravityStart();
            } else {
                gravityStart = false;
            }
        } else {
            dividerVisibility = 0;
            pubLogoUrl = null;
            followButtonClickListener = null;
            highlightedPubName = null;
            gravityStart = false;
            subTitle = null;
            pubId = null;
            marketing = null;
            markingFlag = false;
        }
        // Mask 0x1e covers the search result, the Boolean, the view model and a full refresh; a
        // query hint change alone leaves the background untouched.
        long backgroundFlags = dirtyFlags & 0x1eL;
        Drawable background;
        int paddingStart;
        int paddingEnd;
        if (backgroundFlags != 0L) {
            // A null Boolean unboxes to false.
            boolean followedBooleanValueUnboxed = ViewDataBinding.safeUnbox(followed);
            if ((dirtyFlags & 0x1cL) != 0L && viewModel != null) {
                paddingStart = viewModel.getPaddingStart(followedBooleanValueUnboxed);
                paddingEnd = viewModel.getPaddingEnd(followedBooleanValueUnboxed);
            } else {
                paddingStart = 0;
                paddingEnd = 0;
            }
            if (viewModel != null) {
                background = viewModel.getBackground(searchResult, followedBooleanValueUnboxed);
            } else {
                background = null;
            }
        } else {
            paddingStart = 0;
            paddingEnd = 0;
            background = null;
        }
        if (backgroundFlags != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewBindingAdapter.setPaddingStart(this.mboundView1, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.mboundView1, paddingEnd);
        }
        // Example: after setSearchResult alone (0x2), this block, the follow-button block, the
        // name text and the background run, but padding (0x1c) and gravity (0x18) do not.
        if ((dirtyFlags & 0x12L) != 0L) {
            ImageViewBindingAdapter.setCircleImgUrl(this.mboundView3, pubLogoUrl, R.drawable.search_result_service_image_bg);
            this.mboundView4.setVisibility(dividerVisibility);
            this.mboundView7.setPubId(pubId);
            this.subTitleView.setOriginTitleDes(subTitle);
            this.subTitleView.setPubId(pubId);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.mboundView7.setOnClickListener(followButtonClickListener);
            this.mboundView7.setMarketingFlag(markingFlag);
            this.subTitleView.setMarketing(marketing);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // The show place is constant, so it is written only on a full refresh.
            this.mboundView7.setShowPlace("servicePage");
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            this.subTitleView.setStartGravity(gravityStart);
        }
        if ((dirtyFlags & 0x1bL) != 0L) {
            // The highlighted name is rewritten for the query hint, the search result, the view
            // model or a full refresh.
            TextViewBindingAdapter.setText(this.nameView, highlightedPubName);
        }
    }
}
