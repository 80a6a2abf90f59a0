/*
 * Abstract binding for a network-warning layout. It keeps final references to five views, among
 * them the root RelativeLayout and a text view, plus three bindable values: a tips message and two
 * LiveEvents. A concrete subclass pushes these values into the views. The constructor forwards the
 * binding component, the root and the observed-field count to ViewDataBinding before storing the
 * views.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ComponetWarnNetworkErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final ImageView setNetworkImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final EmuiTextView tipsTextView;

  @NonNull
  public final HwGridLayout setNetworkLayout;

  /**
   * Text for the tips text view; the subclass applies it whenever its setter or a full rebind
   * marks it dirty.
   */
  @Bindable
  protected String tipsMessage;

  @Bindable
  protected LiveEvent networkEvent;

  @Bindable
  protected LiveEvent tipsEvent;

  protected ComponetWarnNetworkErrorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView tipsImage, ImageView setNetworkImage,
      RelativeLayout rootLayout, EmuiTextView tipsTextView, HwGridLayout setNetworkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsImage = tipsImage;
    this.setNetworkImage = setNetworkImage;
    this.rootLayout = rootLayout;
    this.tipsTextView = tipsTextView;
    this.setNetworkLayout = setNetworkLayout;
  }
}
