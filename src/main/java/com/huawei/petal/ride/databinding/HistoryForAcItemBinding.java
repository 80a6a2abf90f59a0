/*
 * Abstract binding for one history list item. The constructor stores thirteen view references as
 * final non-null fields, among them a nested recycler view and several text, icon and layout
 * views. Seven bindable fields hold the item state: a Records object, a Site, a history string, a
 * position and three booleans. Each has an abstract setter that a generated subclass must
 * implement; only the records also have a getter here.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

@SuppressWarnings("all")
public abstract class HistoryForAcItemBinding extends ViewDataBinding{
  public HistoryForAcItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, MapRecyclerView recyclerView, MapVectorGraphView deleteIcon,
      MapCustomTextView nameText, LinearLayout actionLayout, MapTextView addressText,
      MapTextView distanceText, MapVectorGraphView starIcon, MapCustomTextView timeText,
      MapImageView thumbnail, LinearLayout footerLayout, MapCustomTextView countText,
      LinearLayout bottomLayout) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.deleteIcon = deleteIcon;
    this.nameText = nameText;
    this.actionLayout = actionLayout;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.starIcon = starIcon;
    this.timeText = timeText;
    this.thumbnail = thumbnail;
    this.footerLayout = footerLayout;
    this.countText = countText;
    this.bottomLayout = bottomLayout;
  }

  /**
   * These public fields are plain state; assigning one directly bypasses its setter.
   */
  @Bindable
  public boolean mSelected;

  @Bindable
  public Records mRecords;

  @Bindable
  public String mHistoryText;

  @Bindable
  public boolean mEditable;

  @Bindable
  public int mPosition;

  @Bindable
  public Site mSite;

  @Bindable
  public boolean mDeletable;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MapRecyclerView recyclerView;

  @NonNull
  public final MapVectorGraphView deleteIcon;

  @NonNull
  public final MapCustomTextView nameText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final MapTextView addressText;

  @NonNull
  public final MapTextView distanceText;

  @NonNull
  public final MapVectorGraphView starIcon;

  @NonNull
  public final MapCustomTextView timeText;

  @NonNull
  public final MapImageView thumbnail;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MapCustomTextView countText;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Returns the current Records field, which is null until setRecords stores a value or when null
   * was passed.
   */
  @Nullable
  public Records getRecords() {
    return mRecords;
  }

  /**
   * Setter parameters have no prefix while the fields carry an m prefix; setRecords pairs with
   * getRecords above.
   */
  public abstract void setSelected(boolean selected);

  public abstract void setEditable(boolean editable);

  public abstract void setDeletable(boolean deletable);

  public abstract void setHistoryText(@Nullable String historyText);

  public abstract void setRecords(@Nullable Records records);

  public abstract void setPosition(int position);

  public abstract void setSite(@Nullable Site site);
}
