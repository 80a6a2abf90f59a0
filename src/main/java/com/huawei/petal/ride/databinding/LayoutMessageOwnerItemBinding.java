/*
 * Declares the binding contract for an owner message item layout. It stores eight view references
 * (content and time containers, status text and image, two message texts, owner time text and head
 * image) and six bindable flags covering loading, status, message status, message, owner time and
 * dark theme. Five of those flags have abstract setters here, and concrete subclasses decide how
 * each flag maps onto the views.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.uikit.hwimageview.widget.HwImageView;

public abstract class LayoutMessageOwnerItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MapCustomTextView msgStatusTv;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final MapCustomTextView msgTv;

  @NonNull
  public final HwImageView headImage;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final MapCustomTextView ownerTimeTv;

  @NonNull
  public final MapCustomTextView ownerMsgTv;

  @Bindable
  public boolean mLoading;

  @Bindable
  public boolean mShowStatus;

  @Bindable
  public boolean mShowMsgStatus;

  @Bindable
  public boolean mShowMsg;

  @Bindable
  public boolean mShowOwnerTime;

  /**
   * Unlike the other five flags, mDarkTheme has no abstract setter declared in this class.
   */
  @Bindable
  public boolean mDarkTheme;

  /**
   * The constructor only stores the view references it is given, in parameter order.
   */
  public LayoutMessageOwnerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, MapCustomTextView msgStatusTv,
      ImageView statusImage, MapCustomTextView msgTv, HwImageView headImage,
      LinearLayout timeLayout, MapCustomTextView ownerTimeTv, MapCustomTextView ownerMsgTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.msgStatusTv = msgStatusTv;
    this.statusImage = statusImage;
    this.msgTv = msgTv;
    this.headImage = headImage;
    this.timeLayout = timeLayout;
    this.ownerTimeTv = ownerTimeTv;
    this.ownerMsgTv = ownerMsgTv;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setShowStatus(boolean showStatus);

  public abstract void setShowMsgStatus(boolean showMsgStatus);

  public abstract void setShowMsg(boolean showMsg);

  public abstract void setShowOwnerTime(boolean showOwnerTime);
}
