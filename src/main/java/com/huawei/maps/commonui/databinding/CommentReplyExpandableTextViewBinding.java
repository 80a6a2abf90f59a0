/*
 * Holds typed references to the views of a comment reply layout with expandable text: a container
 * and two text views. It also holds a bindable expanded flag that a subclass turns into text
 * colours. Subclasses receive the views through the constructor and must implement setExpanded.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class CommentReplyExpandableTextViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MapCustomTextView primaryText;

  @NonNull
  public final MapCustomTextView secondaryText;

  @Bindable
  public boolean mExpanded;

  public CommentReplyExpandableTextViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapCustomTextView primaryText, MapCustomTextView secondaryText,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.container = container;
  }

  public abstract void setExpanded(boolean expanded);
}
