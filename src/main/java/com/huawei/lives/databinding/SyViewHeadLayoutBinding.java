/*
 * Holds a header layout's views, including a nested FragmentTabMainCitySyBinding for an included
 * section, together with @Bindable values for its texts, visibility flags and LiveEvent actions.
 * The abstract setters leave it to a concrete subclass to accept these values. The view fields are
 * final and filled once in the constructor, while the bindable fields stay public and mutable.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.RingLayout;

public abstract class SyViewHeadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final HwGridLayout iconGrid;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RingLayout loadingLayout;

  /**
   * Binding of the included layout; its inner views are reached through this object rather than as
   * direct fields here.
   */
  @NonNull
  public final FragmentTabMainCitySyBinding citySection;

  @Bindable
  public String mTitle;

  /**
   * The show-flags are boxed Booleans, so each may be null as well as true or false.
   */
  @Bindable
  public Boolean mShowBack;

  /**
   * LiveEvent actions are held as the raw type, with no type argument.
   */
  @Bindable
  public LiveEvent mBackAction;

  @Bindable
  public Boolean mShowShare;

  @Bindable
  public LiveEvent mShareAction;

  @Bindable
  public Boolean mShowSearch;

  @Bindable
  public LiveEvent mSearchAction;

  @Bindable
  public Boolean mShowMore;

  @Bindable
  public Boolean mShowDivider;

  @Bindable
  public Boolean mShowProgress;

  @Bindable
  public Boolean mShowNotice;

  @Bindable
  public String mSubtitle;

  public SyViewHeadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBarSpace, LinearLayout headerContainer, RelativeLayout searchLayout,
      HwGridLayout iconGrid, ImageView backIcon, RelativeLayout shareLayout, ImageView shareIcon,
      RingLayout loadingLayout, FragmentTabMainCitySyBinding citySection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBarSpace = statusBarSpace;
    this.headerContainer = headerContainer;
    this.searchLayout = searchLayout;
    this.iconGrid = iconGrid;
    this.backIcon = backIcon;
    this.shareLayout = shareLayout;
    this.shareIcon = shareIcon;
    this.loadingLayout = loadingLayout;
    this.citySection = citySection;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setShowBack(@Nullable Boolean showBack);

  public abstract void setBackAction(@Nullable LiveEvent backAction);

  public abstract void setShowShare(@Nullable Boolean showShare);

  public abstract void setShareAction(@Nullable LiveEvent shareAction);

  public abstract void setShowSearch(@Nullable Boolean showSearch);

  public abstract void setShowMore(@Nullable Boolean showMore);

  public abstract void setShowDivider(@Nullable Boolean showDivider);
}
