/*
 * Binds one mixed-search public-service result row by pushing data into the row's logo, title,
 * subtitle, follow button, divider, padding and background. The inputs are a SearchResultModel, a
 * SearchResultViewModel, a large-layout flag and the view model's query-hint LiveData. Each
 * setter, and the LiveData callback, stores its input, sets one bit in dirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * inputs changed. The bits are 0x1 for the query hint, 0x2 for the model, 0x4 for the view model,
 * 0x8 for the layout flag and 0x10 for a full refresh, and the methods read and write dirtyFlags
 * under synchronized (this).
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

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchMixCategoryItemLayout;
import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.utils.HighLightKeyWordUtil;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ResUtils;

public class SearchResultMixPublicServiceItemBindingImpl
      extends SearchResultMixPublicServiceItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  static {
    // Views that have an id but no binding tag get fixed slots after the tagged ones, and the
    // constructor casts bindings[8] and bindings[9] from these two entries.
    VIEW_ID_MAP.put(R.id.search_service_logo, 8);
    VIEW_ID_MAP.put(R.id.title_layout, 9);
  }

  @NonNull
  public final FrameLayout rootContainer;
  @NonNull
  public final LinearLayout paddingLayout;
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final View divider;
  @NonNull
  public final PubServiceButton followButton;
  // value type used as dirty flags
  public long dirtyFlags = -1L;

  public SearchResultMixPublicServiceItemBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                                                     @NonNull final View root) {
    // The 10 is the size of the bindings array, and the next constructor reads every slot from 0
    // to 9.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_ID_MAP));
  }

  public SearchResultMixPublicServiceItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                                     final Object[] bindings) {
    // Local field count 1 reserves the single LiveData slot used for the query hint; slots 0, 6,
    // 5, 8 and 9 go to the superclass and the rest are kept as fields here.
    super(bindingComponent, root, 1, (SearchMixCategoryItemLayout) bindings[0], (
              AttentionPrizeSubTitleStyle1) bindings[6], (EmuiTextView) bindings[5],
          (FrameLayout) bindings[8], (LinearLayout) bindings[9]);
    this.rootContainer = (FrameLayout) bindings[1];
    // Clearing each tag removes the marker the layout used to locate the view for binding.
    this.rootContainer.setTag(null);
    this.paddingLayout = (LinearLayout) bindings[2];
    this.paddingLayout.setTag(null);
    this.logoImage = (ImageView) bindings[3];
    this.logoImage.setTag(null);
    this.divider = (View) bindings[4];
    this.divider.setTag(null);
    this.followButton = (PubServiceButton) bindings[7];
    this.followButton.setTag(null);
    this.categoryLayout.setTag(null);
    this.subTitle.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Runs after every view is assigned, so the first executeBindings pass sees bit 0x10 and sets
    // every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags instead of ORing them; every mask tested on the stored flags includes
      // 0x10, and the 0x100 background step follows from the 0x1e branch, so this one bit forces a
      // complete rebind.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including the initial -1 before the constructor's
      // invalidateAll.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // These ids are the same ones the setters pass to notifyPropertyChanged; an unknown id returns
    // false and changes nothing, while a value of the wrong type fails the cast.
    if (253 == variableId) {
      setModel((SearchResultModel) variable);
    } else if (254 == variableId) {
      setViewModel((SearchResultViewModel) variable);
    } else if (109 == variableId) {
      setIsLargeLayout((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable SearchResultModel model) {
    this.searchResult = model;
    synchronized (this) {
      // Bit 0x2 redoes the logo, pub id, subtitle, divider, follow-button state and title on the
      // next pass, but not padding or gravity, because their masks 0x1c and 0x14 lack it.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(253);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SearchResultViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(254);
    super.requestRebind();
  }

  @Override
  public void setIsLargeLayout(@Nullable Boolean isLargeLayout) {
    // The flag is kept in isChecked, which executeBindings reads as the layout-size flag; null
    // unboxes to false there.
    this.isChecked = isLargeLayout;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(109);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the query-hint LiveData registered in executeBindings; every other slot
        // is ignored.
        return onQueryHintChanged((SafeMutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  public final boolean onQueryHintChanged(SafeMutableLiveData<String> liveData, int fieldId) {
    // Field id 0 is the id used for a LiveData value change; bit 0x1 re-runs the 0x17 branch that
    // rebuilds the highlighted title.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized (this) {
      // The flags are copied and zeroed under the lock, so a setter that runs while the views are
      // updated sets fresh bits for another pass instead of being lost.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    String model1PubLogoUrl = null;
    SearchResultModel model = this.searchResult;
    SpannableString viewModelDataTitleKeywordHighLight = null;
    int model1GetVisibilityDivider = 0;
    SearchResultViewModel viewModel = this.viewModel;
    int viewModelGetPaddingStart = 0;
    String model1PubId = null;
    Boolean isLargeLayout = this.isChecked;
    String model1SubTitle = null;
    String model1PubName = null;
    Marketing viewModelGetMarketing = null;
    int viewModelGetPaddingEnd = 0;
    Material model1D = null;
    boolean viewModelIsMarkingFlag = false;
    View.OnClickListener viewModelGetFollowButtonClickListener = null;
    boolean viewModelIsGravityStart = false;
    String viewModelQueryHintText = null;
    boolean viewModelIsComprehensiveSearchType = false;
    Drawable viewModelGetBackground = null;

    if ((dirtyFlagsLocal & 0x17L) != 0) {
      // The material is read under the wider 0x17 mask because the title and the follow-button
      // listener and marketing depend on it, not only the 0x2 model fields.
      model1D = model != null ? model.getMaterial() : null;
      if ((dirtyFlagsLocal & 0x12L) != 0 && model1D != null) {
        model1PubLogoUrl = model1D.getPubLogoUrl();
        model1PubId = model1D.getPubId();
        model1SubTitle = model1D.getSubTitle();
      }
      // This sits outside the 0x12 check so that a query-hint-only change (0x1) still has the name
      // to re-highlight.
      model1PubName = model1D != null ? model1D.getPubName() : null;
      if ((dirtyFlagsLocal & 0x12L) != 0) {
        // the divider turns invisible when model.isLast() is true
        boolean showDivider =
            !ViewDataBinding.safeUnbox(Boolean.valueOf(model != null ? model.isShowFooter() : false));
        if ((dirtyFlagsLocal & 0x12L) != 0) {
          dirtyFlagsLocal |= showDivider ? 64L : 32L;
        }
        // For example, a model whose isShowFooter() is true gives showDivider false and
        // View.INVISIBLE, while a null model gives View.VISIBLE.
        model1GetVisibilityDivider = showDivider ? View.VISIBLE : View.INVISIBLE;
      }
    }
    if ((dirtyFlagsLocal & 0x1fL) != 0) {
      // Outside the 0x14 mask this stays false, and the subtitle gravity is applied only under
      // that same mask.
      viewModelIsGravityStart =
          (dirtyFlagsLocal & 0x14L) != 0 && viewModel != null ? viewModel.isGravityStart() : false;
      if ((dirtyFlagsLocal & 0x16L) != 0 && viewModel != null) {
        viewModelGetFollowButtonClickListener = viewModel.getFollowButtonClickListener(model1D);
        viewModelGetMarketing = viewModel.getMarketing(model1D);
        viewModelIsMarkingFlag = viewModel.isMarkingFlag(model1D);
      }
      if ((dirtyFlagsLocal & 0x17L) != 0) {
        LiveData<String> viewModelQueryHintText1 = viewModel != null ? viewModel.getQueryHintText() : null;
        // Registering on every pass keeps slot 0 bound to whatever LiveData the current view model
        // returns; with no view model the query is null.
        updateLiveDataRegistration(0, viewModelQueryHintText1);
        viewModelQueryHintText = viewModelQueryHintText1 != null ? viewModelQueryHintText1.getValue() : null;
        // highlight the query text inside the service name
        viewModelDataTitleKeywordHighLight = HighLightKeyWordUtil.highlightKeyword(
            ResUtils.getColor(R.color.lives_functional_yellow), model1PubName, viewModelQueryHintText);
      }
      if ((dirtyFlagsLocal & 0x1eL) != 0) {
        viewModelIsComprehensiveSearchType =
            ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isComprehensiveSearchType() : null);
        if ((dirtyFlagsLocal & 0x1eL) != 0) {
          // Records the branch in the local flags: 0x100 lets the background step run, and 0x80
          // skips it.
          if (viewModelIsComprehensiveSearchType) {
            dirtyFlagsLocal |= 256L;
          } else {
            dirtyFlagsLocal |= 128L;
          }
        }
      }
    }
    if ((dirtyFlagsLocal & 0x1cL) != 0) {
      // A null flag unboxes to false, so padding is computed for the non-large layout; with no
      // view model both paddings stay 0.
      boolean isLargeLayoutBoolean = ViewDataBinding.safeUnbox(isLargeLayout);
      if (viewModel != null) {
        viewModelGetPaddingStart = viewModel.getPaddingStart(isLargeLayoutBoolean);
        viewModelGetPaddingEnd = viewModel.getPaddingEnd(isLargeLayoutBoolean);
      }
    }
    // the background is only resolved for the comprehensive search type
    if ((dirtyFlagsLocal & 0x100L) != 0) {
      boolean isLargeLayoutBoolean = ViewDataBinding.safeUnbox(isLargeLayout);
      if (viewModel != null) {
        viewModelGetBackground = viewModel.getBackground(model, isLargeLayoutBoolean);
      }
    }
    if ((dirtyFlagsLocal & 0x1eL) != 0) {
      // When the search type is not comprehensive the background is set to null, clearing any
      // background from an earlier pass.
      ViewBindingAdapter.setBackground(
          this.rootContainer, viewModelIsComprehensiveSearchType ? viewModelGetBackground : null);
    }
    if ((dirtyFlagsLocal & 0x1cL) != 0) {
      ViewBindingAdapter.setPaddingStart(this.paddingLayout, viewModelGetPaddingStart);
      ViewBindingAdapter.setPaddingEnd(this.paddingLayout, viewModelGetPaddingEnd);
    }
    if ((dirtyFlagsLocal & 0x12L) != 0) {
      ImageViewBindingAdapter.setCircleImgUrl(
          this.logoImage, model1PubLogoUrl, R.drawable.search_result_service_image_bg);
      this.divider.setVisibility(model1GetVisibilityDivider);
      this.followButton.setPubId(model1PubId);
      this.subTitle.setOriginTitleDes(model1SubTitle);
      this.subTitle.setPubId(model1PubId);
    }
    if ((dirtyFlagsLocal & 0x16L) != 0) {
      this.followButton.setOnClickListener(viewModelGetFollowButtonClickListener);
      this.followButton.setMarketingFlag(viewModelIsMarkingFlag);
      this.subTitle.setMarketing(viewModelGetMarketing);
    }
    if ((dirtyFlagsLocal & 0x10L) != 0) {
      // Only a full refresh sets the show place, so it is applied after construction or
      // invalidateAll and not on later variable changes.
      this.followButton.setShowPlace("servicePage");
    }
    if ((dirtyFlagsLocal & 0x14L) != 0) {
      this.subTitle.setStartGravity(viewModelIsGravityStart);
    }
    if ((dirtyFlagsLocal & 0x17L) != 0) {
      // Uses the same 0x17 mask the highlighted text was computed under, so the text is never set
      // from an uncomputed null.
      TextViewBindingAdapter.setText(this.titleView, viewModelDataTitleKeywordHighLight);
    }
  }
}
