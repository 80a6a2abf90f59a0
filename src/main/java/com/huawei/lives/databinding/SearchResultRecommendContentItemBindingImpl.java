/*
 * Binds one recommended-content row in the search results, and drives an included price layout
 * binding (mboundView11) alongside it. The setters and two LiveData observers set bits in
 * mDirtyFlags; executeBindings derives extra bits from the data (photos present or empty, product
 * card or not, header shown or hidden) and then writes only the affected views. Slot 0 observes
 * the view model's query hint for title highlighting, and slot 1 observes whether the result holds
 * only recommended content, which is read only while the header is shown. The child binding is
 * invalidated, checked, given a lifecycle owner and executed together with this one, and its
 * bindings run last, after its variables are set.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchMixCategoryItemLayout;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.utils.HighLightKeyWordUtil;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

public class SearchResultRecommendContentItemBindingImpl extends SearchResultRecommendContentItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 7, the tags-and-price LinearLayout, includes the price layout, whose binding is
        // stored at index 11 of the 13-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(7, 
            new String[] {"recomend_content_price_layout"},
            new int[] {11},
            new int[] {R.layout.recomend_content_price_layout});
        sViewsWithIds = new SparseIntArray();
        // The left item layout is found by id and placed in slot 12.
        sViewsWithIds.put(R.id.live_recommend_content_item_left, 12);
    }
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final View mboundView3;
    @NonNull
    public final ImageView mboundView4;
    @NonNull
    public final EmuiTextView mboundView5;
    @NonNull
    public final EmuiTextView mboundView6;
    @NonNull
    public final LinearLayout mboundView7;
    @Nullable
    public final RecomendContentPriceLayoutBinding mboundView11;

    /**
     * Starts with all bits set until the constructor's call to invalidateAll sets it to 0x20.
     */
    public long mDirtyFlags = -1L;

    public SearchResultRecommendContentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SearchResultRecommendContentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: slot 0 for the query hint and slot 1 for the
        // only-recommended-content flag.
        super(bindingComponent, root, 2
            , (View) bindings[1]
            , (FrameLayout) bindings[12]
            , (EmuiTextView) bindings[9]
            , (EmuiTextView) bindings[8]
            , (SearchMixCategoryItemLayout) bindings[0]
            , (LinearLayout) bindings[10]
            );
        this.dividerView.setTag(null);
        this.subTitleText.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (EmuiTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (EmuiTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView11 = (RecomendContentPriceLayoutBinding) bindings[11];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.singleCategoryItem.setTag(null);
        this.tagsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included binding is refreshed together with this one, so a full refresh reaches the
        // price layout too.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending here, so callers do not skip a needed
        // pass.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (253 == variableId) {
            setSearchResult((SearchResultModel) variable);
        }
        else if (254 == variableId) {
            setViewModel((SearchResultViewModel) variable);
        }
        else if (109 == variableId) {
            setFollowed((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchResult(@Nullable SearchResultModel SearchResult) {
        this.searchResult = SearchResult;
        synchronized(this) {
            // Bit 0x4 drives the material-based views, the header, divider, background, title and
            // the child's model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SearchResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 feeds the title highlight, the background, the divider LiveData and the
            // child's view model (mask 0x28).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }
    public void setFollowed(@Nullable Boolean Followed) {
        this.followed = Followed;
        synchronized(this) {
            // Bit 0x10 only affects the background (mask 0x3c).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the LiveData observed by the price layout follows the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataStringChanged((SafeMutableLiveData<String>) object, fieldId);
            case 1 :
                return onLiveDataBooleanChanged((SafeMutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onLiveDataStringChanged(SafeMutableLiveData<String> LiveData, int fieldId) {
        // Only a whole-value change marks the query hint (0x1) dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onLiveDataBooleanChanged(SafeMutableLiveData<Boolean> LiveData, int fieldId) {
        // Only a whole-value change marks the only-recommended-content flag (0x2) dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so any change made during binding
            // triggers a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchResultModel searchResult = this.searchResult;
        SearchResultViewModel viewModel = this.viewModel;
        Boolean followed = this.followed;
        boolean showDivider = false;
        String photoUrl = null;
        String cityDesc;
        boolean photosEmpty;
        boolean notProductCard;
        String title;
        boolean showHeader;
        boolean hasSubTitle;
        String[] mainPhotoUrls;
        String subTitle;
        List<String> tagList;
        String srvName;
        boolean hasTags;
        boolean headerHidden;
        if ((0x3fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x2dL) != 0L) {
                Material material;
                if (searchResult != null) {
                    material = searchResult.getMaterial();
                } else {
                    material = null;
                }
                // Material fields are read only for the search result (0x4) or a full refresh
                // (0x20); a view model change alone leaves them null, and the views that use them
                // are skipped under the same mask.
                long materialFlags = dirtyFlags & 0x24L;
                if (materialFlags != 0L) {
                    String srvId;
                    List<String> tags;
                    if (material != null) {
                        cityDesc = material.getCityDesc();
                        srvId = material.getSrvId();
                        mainPhotoUrls = material.getMainPhotoUrls();
                        subTitle = material.getSubTitle();
                        tags = material.getTags();
                        srvName = material.getSrvName();
                    } else {
                        cityDesc = null;
                        srvId = null;
                        mainPhotoUrls = null;
                        subTitle = null;
                        tags = null;
                        srvName = null;
                    }
                    // Whether the service id marks a product card decides, below, whether the
                    // service name and city may be shown.
                    boolean productCard = PublicServiceUtil.isProductServiceCard(srvId);
                    photosEmpty = ArrayUtils.isEmptyStringArray(mainPhotoUrls);
                    boolean subTitleEmpty = StringUtils.isEmpty(subTitle);
                    tagList = PublicServiceUtil.pickValidTags(tags);
                    if (materialFlags != 0L) {
                        // 0x2000 marks empty photos and 0x1000 marks photos present; only 0x1000
                        // is read later, to pick the first photo.
                        if (photosEmpty) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    notProductCard = !productCard;
                    hasSubTitle = !subTitleEmpty;
                    boolean tagsEmpty = ArrayUtils.isNullOrEmpty(tagList);
                    if ((dirtyFlags & 0x24L) != 0L) {
                        // Non-product cards get 0x80 and 0x200, which allow the service-name and
                        // city checks below; product cards get 0x40 and 0x100 instead.
                        if (notProductCard) {
                            dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                        }
                    }
                    hasTags = !tagsEmpty;
                } else {
                    notProductCard = false;
                    hasSubTitle = false;
                    photosEmpty = false;
                    hasTags = false;
                    cityDesc = null;
                    mainPhotoUrls = null;
                    subTitle = null;
                    tagList = null;
                    srvName = null;
                }
                // The title is needed for the highlight whenever 0x2d is set, so it is read
                // outside the 0x24 branch.
                title = material != null ? material.getTitle() : null;
            } else {
                notProductCard = false;
                hasSubTitle = false;
                photosEmpty = false;
                hasTags = false;
                title = null;
                cityDesc = null;
                mainPhotoUrls = null;
                subTitle = null;
                tagList = null;
                srvName = null;
            }
            long headerFlags = dirtyFlags & 0x2eL;
            if (headerFlags != 0L) {
                // A null search result counts as a hidden header.
                showHeader = ViewDataBinding.safeUnbox(
                        Boolean.valueOf(searchResult != null ? searchResult.isShowHeader() : false));
                if (headerFlags != 0L) {
                    if (showHeader) {
                        // 0x800 (header shown) is the only condition under which the
                        // only-recommended-content LiveData is read further down.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x24L) != 0L) {
                    // The divider view in slot 3 is shown only while the header is hidden, and
                    // only when content bits are set.
                    headerHidden = !showHeader;
                } else {
                    headerHidden = false;
                }
            } else {
                showHeader = false;
                headerHidden = false;
            }
        } else {
            notProductCard = false;
            photosEmpty = false;
            showHeader = false;
            hasSubTitle = false;
            hasTags = false;
            headerHidden = false;
            title = null;
            mainPhotoUrls = null;
            subTitle = null;
            cityDesc = null;
            srvName = null;
            tagList = null;
        }
        SpannableString highlightedTitle;
        // The first test adds nothing beyond the second, so the title is re-highlighted for the
        // query hint, the search result, the view model or a full refresh, but not for the Boolean
        // or the slot 1 flag alone.
        if ((dirtyFlags & 0x3dL) != 0L && (dirtyFlags & 0x2dL) != 0L) {
            LiveData queryHintText;
            if (viewModel != null) {
                queryHintText = viewModel.getQueryHintText();
            } else {
                queryHintText = null;
            }
            // Moves slot 0 to the current view model's query hint; a null view model stops that
            // observation.
            updateLiveDataRegistration(0, queryHintText);
            String queryText = queryHintText != null ? (String) queryHintText.getValue() : null;
            highlightedTitle = HighLightKeyWordUtil.highlightKeyword(
                    ResUtils.getColor(R.color.lives_functional_yellow), title, queryText);
        } else {
            highlightedTitle = null;
        }
        // Mask 0x3c covers the search result, view model, Boolean and full refresh; the LiveData
        // bits 0x1 and 0x2 do not redraw the background.
        long backgroundFlags = 0x3cL & dirtyFlags;
        Drawable background;
        if (backgroundFlags != 0L) {
            boolean followedBooleanValueUnboxed = ViewDataBinding.safeUnbox(followed);
            if (viewModel != null) {
                background = viewModel.getBackground(searchResult, followedBooleanValueUnboxed);
            } else {
                background = null;
            }
        } else {
            background = null;
        }
        // Reads index 0 only when photos are present; ViewDataBinding.getFromArray guards the
        // index.
        String firstPhotoUrl = (0x1000L & dirtyFlags) != 0L && mainPhotoUrls != null
                ? ViewDataBinding.getFromArray(mainPhotoUrls, 0) : null;
        boolean notOnlyRecommendContent;
        if ((0x800L & dirtyFlags) != 0L) {
            LiveData onlyHasRecommendContent;
            if (viewModel != null) {
                onlyHasRecommendContent = viewModel.getOnlyHasRecommendContent();
            } else {
                onlyHasRecommendContent = null;
            }
            // Slot 1 is re-registered only while the header is shown; otherwise this step is
            // skipped, along with the rest of this branch.
            updateLiveDataRegistration(1, onlyHasRecommendContent);
            // A null LiveData or value unboxes to false, so the flag counts as "not only
            // recommended content".
            notOnlyRecommendContent = !ViewDataBinding.safeUnbox(onlyHasRecommendContent != null
                    ? (Boolean) onlyHasRecommendContent.getValue() : null);
        } else {
            notOnlyRecommendContent = false;
        }
        // Example: for a non-product card (0x200 set) with the city "X", showCityDesc is true. For
        // a product card, 0x200 is clear, so it is false, and the block below forces false again.
        boolean showCityDesc = (0x200L & dirtyFlags) != 0L ? !StringUtils.isEmpty(cityDesc) : false;
        boolean showSrvName = (dirtyFlags & 0x80L) != 0L ? !StringUtils.isEmpty(srvName) : false;
        long contentFlags = dirtyFlags & 0x24L;
        if (contentFlags != 0L) {
            // Service name and city are only shown for non-product cards
            if (!notProductCard) {
                showSrvName = false;
            }
            if (!notProductCard) {
                showCityDesc = false;
            }
            if (!photosEmpty) {
                photoUrl = firstPhotoUrl;
            }
        } else {
            showSrvName = false;
            showCityDesc = false;
        }
        long dividerFlags = dirtyFlags & 0x2eL;
        // The divider is shown only when the header is shown and the result does not hold only
        // recommended content; in every other case it is gone.
        if (dividerFlags != 0L && showHeader) {
            showDivider = notOnlyRecommendContent;
        }
        if (dividerFlags != 0L) {
            CommonBindingAdapters.setGoneUnless(this.dividerView, showDivider);
        }
        if (contentFlags != 0L) {
            TextViewBindingAdapter.setText(this.subTitleText, subTitle);
            CommonBindingAdapters.setGoneUnless(this.subTitleText, hasSubTitle);
            CommonBindingAdapters.setGoneUnless(this.mboundView3, headerHidden);
            ImageView imageView = this.mboundView4;
            // The same background drawable is given for both drawable arguments, with the small
            // EMUI corner radius; photoUrl stays null when there are no photos.
            ImageViewBindingAdapter.setCornerImageUrl(imageView, photoUrl,
                    AppCompatResources.getDrawable(imageView.getContext(), R.drawable.search_result_recommend_content_image_bg),
                    AppCompatResources.getDrawable(this.mboundView4.getContext(),
                    R.drawable.search_result_recommend_content_image_bg),
                    this.mboundView4.getResources().getDimension(R.dimen.emui_corner_radius_small));
            TextViewBindingAdapter.setText(this.mboundView5, srvName);
            CommonBindingAdapters.setGoneUnless(this.mboundView5, showSrvName);
            TextViewBindingAdapter.setText(this.mboundView6, cityDesc);
            CommonBindingAdapters.setGoneUnless(this.mboundView6, showCityDesc);
            // The child gets its model here but is not executed until the end of this method.
            this.mboundView11.setModel(searchResult);
            ViewBindingAdapter.addTags(this.tagsLayout, tagList);
            CommonBindingAdapters.setGoneUnless(this.tagsLayout, hasTags);
        }
        if ((dirtyFlags & 0x2dL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, highlightedTitle);
        }
        if (backgroundFlags != 0L) {
            // Fully qualified because the name ViewBindingAdapter is already imported from the
            // app's own adapters package.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            this.mboundView11.setViewModel(viewModel);
        }
        // Runs the child's pending bindings after its model and view model have been set in this
        // pass.
        executeBindingsOn(mboundView11);
    }
}
