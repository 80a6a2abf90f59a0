/*
 * Abstract data binding for the agreement update screen. It exposes a recycler list, its content
 * frame, a top title, top text and a tips view as final fields, plus a bindable dark flag that
 * subclasses apply.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapRecyclerView;

public abstract class ActivityAgreementUpdateBinding extends ViewDataBinding {
  @NonNull
  public final MapRecyclerView agreementList;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final MapCustomTextView privacyTopContent;
  @NonNull
  public final MapCustomTextView privacyTopTitle;
  @NonNull
  public final MapCustomTextView tips;

  @Bindable
  public boolean mDark;

  /**
   * Parameter names differ from the fields: privacyPageTopText fills privacyTopContent,
   * privacyPageTopTitle fills privacyTopTitle, and recyclerView fills agreementList. Callers must
   * pass views in this parameter order.
   */
  public ActivityAgreementUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapCustomTextView privacyPageTopText, MapCustomTextView privacyPageTopTitle,
      MapRecyclerView recyclerView, FrameLayout contentFrame,
      MapCustomTextView tips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyTopContent = privacyPageTopText;
    this.privacyTopTitle = privacyPageTopTitle;
    this.agreementList = recyclerView;
    this.contentFrame = contentFrame;
    this.tips = tips;
  }

  public abstract void setDark(boolean dark);
}
