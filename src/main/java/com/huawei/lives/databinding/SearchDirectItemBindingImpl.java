/*
 * Binds one direct-search result row: a DirectSearchItem supplies the Material behind the row, and
 * a SearchGuidAssociateViewModel supplies the search keyword and the service suffix label. The
 * setters and the view-model change callback only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views that depend on
 * them. Bit 0x1 marks the view model, 0x2 the item and 0x4 a full rebind, while 0x8 and 0x10 are
 * set inside executeBindings itself to choose how the leading image URL is resolved.
 */
package com.huawei.lives.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.BR;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.model.DirectSearchItem;
import com.huawei.lives.utils.HighLightKeyWordUtil;
import com.huawei.lives.utils.ViewWidthUtil;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

public class SearchDirectItemBindingImpl extends SearchDirectItemBinding {

    /**
     * The pre included layouts
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * The view id map
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Only the logo view is located by id; mapBindings places it in slot 6 of the bindings
        // array, which the constructor passes to the superclass as the FrameLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.logo, 6);
    }

    /**
     * The dirty flags
     */
    public long dirtyFlags = -1L;

    /**
     * The root layout
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The indicator view
     */
    @NonNull
    public final View indicatorView;

    /**
     * Create a {@link SearchDirectItemBindingImpl} instance.
     *
     * @param component Data binding component
     * @param root      View of the root layout
     */
    public SearchDirectItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Seven binding slots are mapped from the inflated root, and the second constructor casts
        // each slot to its view type by index, so the slot order must match the layout.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, includedLayouts, viewIdMap));
    }

    public SearchDirectItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // One local field slot is reserved; slot 0 is used by setViewModel to observe the view
        // model.
        super(component, root, 1, (ImageView) bindings[3], (FrameLayout) bindings[6], (ImageView) bindings[2], (EmuiTextView) bindings[5], (EmuiTextView) bindings[4]);
        // Each view's tag is reset to null once the view has been mapped into its field.
        leadingIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        indicatorView = (View) bindings[1];
        indicatorView.setTag(null);
        trailingIcon.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        this.setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the -1 starting value is replaced by just the
            // full-rebind bit, which falls inside the 0x7, 0x6 and 0x4 masks tested in
            // executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits left by a change that arrived after
            // the last snapshot.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((SearchGuidAssociateViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Invoke on view model update
     *
     * @param object  The {@link SearchGuidAssociateViewModel}.
     * @param fieldId The field id.
     * @return True if successfully.
     */
    public final boolean onViewModelChanged(SearchGuidAssociateViewModel object, int fieldId) {
        // Only a whole-object notification marks the view model dirty; a notification for a single
        // property returns false and triggers no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by the generated variable id; an id this layout does not declare returns
        // false, and a value of the wrong type throws ClassCastException from the cast.
        if (40 == variableId) {
            setItem((DirectSearchItem) variable);
        } else if (250 == variableId) {
            setViewModel((SearchGuidAssociateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets a {@link DirectSearchItem} instance.
     *
     * @param item The {@link DirectSearchItem} instance.
     */
    public void setItem(@Nullable DirectSearchItem item) {
        this.mDirectSearchItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Observers learn that the item variable changed and a rebind is scheduled; the views
        // themselves only update later in executeBindings.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Set a {@link SearchGuidAssociateViewModel} instance.
     *
     * @param viewModel The {@link SearchGuidAssociateViewModel} instance.
     */
    public void setViewModel(@Nullable SearchGuidAssociateViewModel viewModel) {
        // Moves the slot 0 observer from the previous view model to this one, so later
        // whole-object notifications from it reach onViewModelChanged.
        updateRegistration(0, viewModel);
        this.mSearchGuidAssociateViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter running during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }

        boolean isServicePubId = false;
        boolean showIndicator = false;
        boolean showLeadingIcon = false;
        String logoUrl = null;
        String keywords = null;
        String[] mainPhotoUrls = null;
        boolean isPhotoEmpty = false;
        String label = null;
        int maxWidth = 0;
        SpannableString spannableString = null;

        DirectSearchItem item = mDirectSearchItem;
        SearchGuidAssociateViewModel viewModel = mSearchGuidAssociateViewModel;
        // Mask 0x7 means item, view model or full rebind. When only the view model changed (0x1),
        // the item-derived locals keep their defaults, but the material is still read so the label
        // and the highlighted title are rebuilt.
        if ((dirtyFlag & 0x7L) != 0L) {
            boolean itemChanged = (dirtyFlag & 0x6L) != 0L;
            if (itemChanged) {
                // The divider is shown on every row except the first. A null item also shows it.
                showIndicator = !(item != null && item.isFirst());
            }
            Material material = null;
            if (item != null) {
                material = item.getMaterial();
            }
            if (viewModel != null) {
                keywords = viewModel.getKeyword();
            }
            if (itemChanged) {
                if (material != null) {
                    logoUrl = material.getPubLogoUrl();
                    mainPhotoUrls = material.getMainPhotoUrls();
                    isServicePubId = material.isServicePubId();
                }
                // Without a material, mainPhotoUrls is still null when it reaches this emptiness
                // check.
                isPhotoEmpty = ArrayUtils.isEmptyStringArray(mainPhotoUrls);

                // Example: a service-pub material gives isServicePubId true and showLeadingIcon
                // false, so the leading image is gone and the trailing round logo is shown; any
                // other material, or none, gives the reverse.
                showLeadingIcon = !isServicePubId;
                // Flags 0x10 / 0x8 record which branch of the main photo condition applies
                if (isPhotoEmpty) {
                    dirtyFlag |= 0x10L;
                } else {
                    dirtyFlag |= 0x8L;
                }
            }
            if (viewModel != null) {
                // The suffix is computed from the material, which is null when the item or its
                // material is missing.
                label = viewModel.getServiceSuffix(material);
            }
            String title = material != null ? material.getTitle() : null;
            // The subtitle's maximum width is derived from the label text and the current screen
            // width, and it is recomputed on every pass that rebuilds the text.
            maxWidth = ViewWidthUtil.getLabelMaxWidth(label, ScreenUtils.getScreenWidth(this.subtitleView.getContext()));
            int yellowColor = ViewDataBinding.getColorFromResource(this.subtitleView, R.color.lives_functional_yellow);
            // The view model's keyword is highlighted in the title with the functional yellow
            // color; with no view model the keyword passed is null.
            spannableString = HighLightKeyWordUtil.highlightKeyword(yellowColor, title, keywords);
        }
        String mainPhotoUrl = null;
        // Bit 0x8 exists only in this local copy and is set above when the photo array is
        // non-empty; only entry 0 is used, so urls {a, b} load a.
        if (((dirtyFlag & 0x8L) != 0L) && mainPhotoUrls != null) {
            mainPhotoUrl = ViewDataBinding.getFromArray(mainPhotoUrls, 0);
        }
        if ((dirtyFlag & 0x6L) != 0L) {
            String url = mainPhotoUrl;
            // An empty photo array forces a null url, and the image adapter receives the same
            // service background drawable for both drawable arguments.
            if (isPhotoEmpty) {
                url = null;
            }
            CommonBindingAdapters.setGoneUnless(this.leadingIcon, showLeadingIcon);
            ImageViewBindingAdapter.setImageUrl(this.leadingIcon, url, AppCompatResources.getDrawable(this.leadingIcon.getContext(), R.drawable.search_result_service_image_bg), AppCompatResources.getDrawable(this.leadingIcon.getContext(), R.drawable.search_result_service_image_bg));
            // The divider goes through the invisible-unless adapter, while both icons go through
            // gone-unless.
            CommonBindingAdapters.setInvisibleUnless(this.indicatorView, showIndicator);
            CommonBindingAdapters.setGoneUnless(this.trailingIcon, isServicePubId);
            ImageViewBindingAdapter.setCircleImgUrl(this.trailingIcon, logoUrl, R.drawable.isw_service_logo_list_ltem);
        }
        // Grid-margin padding is applied only on a full rebind, so the margin is read again only
        // after invalidateAll.
        if ((dirtyFlag & 0x4L) != 0L) {
            ViewBindingAdapter.setPaddingStart(this.rootLayout, GridUtils.getGridMargin());
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, GridUtils.getGridMargin());
        }
        if ((dirtyFlag & 0x7L) != 0L) {
            // The title view shows the service suffix label, and the subtitle view shows the
            // highlighted material title under the width computed above.
            TextViewBindingAdapter.setText(this.titleView, label);
            this.subtitleView.setMaxWidth(maxWidth);
            TextViewBindingAdapter.setText(this.subtitleView, spannableString);
        }
    }
}
