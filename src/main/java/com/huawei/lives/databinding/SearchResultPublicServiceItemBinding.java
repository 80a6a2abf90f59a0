/*
 * Base binding for a single public-service search result that holds five views from its layout and
 * three bindable variables: model, viewModel and isLargeLayout. The constructor passes the root
 * and local field count to ViewDataBinding and stores the given views unchanged. No setters are
 * declared here, so only subclasses or direct field writes change the variables.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchSingleCategoryItemLayout;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle1;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class SearchResultPublicServiceItemBinding extends ViewDataBinding {
  // variables
  @NonNull
  public final AttentionPrizeSubTitleStyle1 subTitleView;
  @NonNull
  public final EmuiTextView nameView;
  @NonNull
  public final FrameLayout titleView;
  @NonNull
  public final SearchSingleCategoryItemLayout singleCategoryItem;
  @NonNull
  public final LinearLayout titleLayout;
  @Bindable
  public SearchResultModel model;
  @Bindable
  public SearchResultViewModel viewModel;
  /**
   * This is a boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  public Boolean isLargeLayout;

  public SearchResultPublicServiceItemBinding(final Object _bindingComponent, final View _root, final int
      _localFieldCount, AttentionPrizeSubTitleStyle1 subTitleView, EmuiTextView nameView,
                                              FrameLayout titleView, SearchSingleCategoryItemLayout
                                                  singleCategoryItem, LinearLayout titleLayout) {
    // ViewDataBinding receives the root and observable slot count before any view field is
    // assigned; the views are then kept in the order the parameters list them.
    super(_bindingComponent, _root, _localFieldCount);
    this.subTitleView = subTitleView;
    this.nameView = nameView;
    this.titleView = titleView;
    this.singleCategoryItem = singleCategoryItem;
    this.titleLayout = titleLayout;
  }
}
