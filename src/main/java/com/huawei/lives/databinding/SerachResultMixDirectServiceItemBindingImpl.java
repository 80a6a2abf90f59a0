/*
 * Binds one direct-service row of mixed search results: a search result model, the search view
 * model and a selected flag feed the row's title, publisher, subtitle, image, divider, background
 * and paddings. Each setter, and the observed query-hint LiveData, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits under the instance lock. It then
 * computes only the values whose inputs changed and writes them to their views. The constructor
 * ends with invalidateAll, so the first pass fills the whole row.
 */
package com.huawei.lives.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchMixCategoryItemLayout;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.utils.HighLightKeyWordUtil;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

public class SerachResultMixDirectServiceItemBindingImpl extends SerachResultMixDirectServiceItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the logo view id to slot 8 of the bindings array, so mapBindings finds that view by id;
     * the constructor passes slot 8 up as the FrameLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_direct_service_logo, 8);
    }

    @NonNull
    public final ImageView serviceImage;

    @NonNull
    public final View dividerView;

    /**
     * Pending bits: 0x1 query hint, 0x2 search result, 0x4 view model, 0x8 selected state, 0x10
     * full invalidation. The field starts at -1 with every bit set, and invalidateAll in the
     * constructor replaces it with 0x10. Bits 0x20 to 0x400 are only set on the local copy in
     * executeBindings, to record which branch was taken.
     */
    public long mDirtyFlags = -1L;

    /**
     * Bit 0x8 feeds only the background (mask 0x1e) and the paddings (mask 0x1c); a null flag is
     * unboxed to false when bound.
     */
    public void setSelectedState(@Nullable Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    /**
     * Bit 0x2 recomputes everything except the paddings: title, publisher, subtitle, image,
     * divider and background.
     */
    public void setSearchResult(@Nullable SearchResultModel resultModel) {
        this.resultModel = resultModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    /**
     * Bit 0x4 recomputes the highlighted title, the background and the paddings, but not the
     * publisher, subtitle, image or divider.
     */
    public void setSearchViewModel(@Nullable SearchResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter running during this pass leaves
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SearchResultModel resultModel = this.resultModel;
        SearchResultViewModel viewModel = this.viewModel;
        Boolean flag = this.flag;

        SpannableString largeSpannableStr;
        Material material;
        String itemPubName;
        String[] itemPubImage;
        String itemSubtitle;
        boolean itemNameEmpty;
        boolean itemPubImageEmpty;
        boolean subTitleVisible;
        int headerVisibility;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x17 (query hint, result, view model, invalidation) rebuilds the title;
            // material is read here because 0x12 is a subset of 0x17 and the publisher block below
            // reuses it.
            if ((dirtyFlags & 0x17L) != 0) {
                material = resultModel != null ? resultModel.getMaterial() : null;
                LiveData<String> queryHintText = viewModel != null ? viewModel.getQueryHintText() : null;

                // Observes the query-hint LiveData as local field 0, so a new value reaches
                // onFieldChange and sets bit 0x1; with no view model, null is passed and the
                // observation is dropped.
                updateLiveDataRegistration(0, queryHintText);

                String title = material != null ? material.getTitle() : null;
                String queryText = queryHintText != null ? queryHintText.getValue() : null;

                // highlights the typed query inside the title
                largeSpannableStr = HighLightKeyWordUtil.highlightKeyword(ResUtils.getColor(R.color.lives_functional_yellow), title, queryText);

                // These three values depend only on the result model, so they are read only for
                // bits 0x2 or 0x10. A null material leaves all three null, and then the name and
                // the photos count as empty.
                if ((dirtyFlags & 0x12L) != 0) {
                    if (material != null) {
                        itemPubName = material.getPubName();
                        itemPubImage = material.getMainPhotoUrls();
                        itemSubtitle = material.getSubTitle();
                    } else {
                        itemPubName = null;
                        itemPubImage = null;
                        itemSubtitle = null;
                    }
                    itemNameEmpty = StringUtils.isEmpty(itemPubName);
                    itemPubImageEmpty = ArrayUtils.isEmptyStringArray(itemPubImage);
                    subTitleVisible = !StringUtils.isEmpty(itemSubtitle);
                    // an empty pub name is replaced by the promoter name
                    if (itemNameEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                    // the first main photo is only read when there are photos
                    if (itemPubImageEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                } else {
                    itemPubName = null;
                    itemPubImage = null;
                    itemSubtitle = null;
                    itemNameEmpty = false;
                    itemPubImageEmpty = false;
                    subTitleVisible = false;
                }
            } else {
                material = null;
                largeSpannableStr = null;
                itemPubName = null;
                itemPubImage = null;
                itemSubtitle = null;
                itemNameEmpty = false;
                itemPubImageEmpty = false;
                subTitleVisible = false;
            }
            // Example: a header that is shown gives INVISIBLE. No header, or a null model (read as
            // false), gives VISIBLE. INVISIBLE keeps the divider's space in the layout.
            if ((dirtyFlags & 0x12L) != 0) {
                boolean headerWaterMarkVisibility = !(resultModel != null ? resultModel.isShowHeader() : false);
                if (headerWaterMarkVisibility) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                headerVisibility = headerWaterMarkVisibility ? View.VISIBLE : View.INVISIBLE;
            } else {
                headerVisibility = 0;
            }
        } else {
            material = null;
            largeSpannableStr = null;
            itemPubName = null;
            itemPubImage = null;
            itemSubtitle = null;
            itemNameEmpty = false;
            itemPubImageEmpty = false;
            subTitleVisible = false;
            headerVisibility = 0;
        }

        Drawable backgroundDrawable;
        int paddingStart;
        int paddingEnd;
        if ((dirtyFlags & 0x1eL) != 0) {
            boolean selectedState = ViewDataBinding.safeUnbox(flag);
            // On a result-only change (0x2) the paddings stay 0 here and are also not written
            // below, because mask 0x1c does not match.
            if ((dirtyFlags & 0x1cL) != 0 && viewModel != null) {
                paddingStart = viewModel.getPaddingStart(selectedState);
                paddingEnd = viewModel.getPaddingEnd(selectedState);
            } else {
                paddingStart = 0;
                paddingEnd = 0;
            }
            if (viewModel != null) {
                backgroundDrawable = viewModel.getBackground(resultModel, selectedState);
            } else {
                backgroundDrawable = null;
            }
        } else {
            paddingStart = 0;
            paddingEnd = 0;
            backgroundDrawable = null;
        }

        // Element 0 is read only when bit 0x80 marked the photo array as non-empty.
        String mainPhoto = (dirtyFlags & 0x80L) != 0 && itemPubImage != null ? ViewDataBinding.getFromArray(itemPubImage, 0) : null;
        String promoterName = (dirtyFlags & 0x40L) != 0 && material != null ? material.getPromoterName() : null;
        String imageUrl;
        // Example: with an empty pub name and promoter name "P", the publisher shows "P", and a
        // non-empty pub name is kept. With no photos, imageUrl stays null.
        if ((dirtyFlags & 0x12L) != 0) {
            if (itemNameEmpty) {
                itemPubName = promoterName;
            }
            imageUrl = itemPubImageEmpty ? null : mainPhoto;
        } else {
            imageUrl = null;
            itemPubName = null;
        }

        // Each view is written only when its own mask matched, so a change to the selected state
        // alone leaves the texts and the image untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.publisherText, itemPubName);
            TextViewBindingAdapter.setText(this.subTitleText, itemSubtitle);

            CommonBindingAdapters.setGoneUnless(this.subTitleText, subTitleVisible);
            ImageViewBindingAdapter.setImageUrl(this.serviceImage, imageUrl, AppCompatResources.getDrawable(this.serviceImage.getContext(), R.drawable.search_result_direct_service_image_bg), AppCompatResources.getDrawable(this.serviceImage.getContext(), R.drawable.search_result_direct_service_image_bg));
            this.dividerView.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, largeSpannableStr);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            ViewBindingAdapter.setBackground(this.backgroundLayout, backgroundDrawable);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapter.setPaddingStart(this.contentLayout, paddingStart);
            ViewBindingAdapter.setPaddingEnd(this.contentLayout, paddingEnd);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (253 == variableId) {
            setSearchResult((SearchResultModel) variable);
        } else if (254 == variableId) {
            setSearchViewModel((SearchResultViewModel) variable);
        } else if (109 == variableId) {
            setSelectedState((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSearchTextChanged((SafeMutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) counts; it marks bit 0x1 so the title highlight is
     * rebuilt, and returning true lets the base class schedule a rebind.
     */
    public final boolean onSearchTextChanged(SafeMutableLiveData<String> SearchTextChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    public SerachResultMixDirectServiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public SerachResultMixDirectServiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the query-hint LiveData; slot 0 is the root
        // category layout.
        super(bindingComponent, root, 1
            , (EmuiTextView) bindings[7]
            , (EmuiTextView) bindings[6]
            , (EmuiTextView) bindings[5]
            , (SearchMixCategoryItemLayout) bindings[0]
            , (FrameLayout) bindings[8]
            );
        // Clears the tags mapBindings used to locate each bound view.
        this.publisherText.setTag(null);
        this.subTitleText.setTag(null);
        this.titleText.setTag(null);
        this.backgroundLayout = (FrameLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.serviceImage = (ImageView) bindings[3];
        this.serviceImage.setTag(null);
        this.dividerView = (View) bindings[4];
        this.dividerView.setTag(null);
        this.categoryLayout.setTag(null);
        // Links the root view to this binding; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

}
