/*
 * Abstract data binding for one auto-complete list row. It exposes twenty views as final fields
 * and several bindable state values, including a Site, a keyword and a position, which a subclass
 * applies to those views. Each bindable value has an abstract setter for the subclass to
 * implement; only the Site also has a getter here. The constructor stores views by parameter name,
 * so its argument order differs from the order of the fields.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class AutoCompleteItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;
  @NonNull
  public final MapTextView addressText;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final MapTextView distanceText;
  @NonNull
  public final LinearLayout distanceLayout;
  @NonNull
  public final MapTextView extraText;
  @NonNull
  public final MapImageView favoriteIcon;
  @NonNull
  public final LinearLayout favoriteLayout;
  @NonNull
  public final MapVectorGraphView leftIcon;
  @NonNull
  public final MapImageView moreIcon;
  @NonNull
  public final MapTextView nameText;
  @NonNull
  public final MapRecyclerView recyclerView;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final MapVectorGraphView rightIcon;
  @NonNull
  public final MapRecyclerView secondaryRecyclerView;
  @NonNull
  public final LinearLayout siteLayout;
  @NonNull
  public final MapCustomTextView subtitleText;
  @NonNull
  public final MapTextView tagText;
  @NonNull
  public final MapCustomTextView titleText;

  @Bindable
  public boolean mEnabled;
  @Bindable
  public boolean mExpanded;
  /**
   * The only bindable String; its setter accepts null.
   */
  @Bindable
  public String mKeyword;
  @Bindable
  public int mPosition;
  @Bindable
  public Site mSite;
  @Bindable
  public boolean mSelected;
  @Bindable
  public boolean mShowDistance;
  @Bindable
  public boolean mShowFavorite;
  public boolean mHighlighted;

  /**
   * Arguments must follow this parameter order, from leftIcon through rootLayout and tagText, and
   * each is stored in the field of the same name. Swapping two views of the same type, such as two
   * MapTextViews, still compiles but binds the wrong view.
   */
  public AutoCompleteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapVectorGraphView leftIcon, MapRecyclerView recyclerView, LinearLayout actionLayout,
      MapRecyclerView secondaryRecyclerView, MapVectorGraphView rightIcon,
      MapCustomTextView subtitleText, MapTextView addressText, MapImageView favoriteIcon,
      LinearLayout bottomLayout, LinearLayout container, LinearLayout distanceLayout,
      MapImageView moreIcon, MapTextView distanceText, MapTextView extraText,
      LinearLayout favoriteLayout, MapTextView nameText, LinearLayout siteLayout,
      MapCustomTextView titleText, ConstraintLayout rootLayout, MapTextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.addressText = addressText;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.distanceText = distanceText;
    this.distanceLayout = distanceLayout;
    this.extraText = extraText;
    this.favoriteIcon = favoriteIcon;
    this.favoriteLayout = favoriteLayout;
    this.leftIcon = leftIcon;
    this.moreIcon = moreIcon;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.rightIcon = rightIcon;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.siteLayout = siteLayout;
    this.subtitleText = subtitleText;
    this.tagText = tagText;
    this.titleText = titleText;
  }

  public abstract void setEnabled(boolean enabled);

  public abstract void setExpanded(boolean expanded);

  public abstract void setKeyword(@Nullable String keyword);

  public abstract void setPosition(int position);

  public abstract void setSelected(boolean selected);

  public abstract void setShowDistance(boolean showDistance);

  public abstract void setShowFavorite(boolean showFavorite);

  /**
   * Returns the current mSite field, which is null until something assigns it. The other bindable
   * values have no getter in this class.
   */
  @Nullable
  public Site getSite() {
    return mSite;
  }

  public abstract void setSite(@Nullable Site site);
}
