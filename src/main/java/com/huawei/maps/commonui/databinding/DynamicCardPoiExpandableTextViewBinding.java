/*
 * Holds typed references to the views of an expandable POI comment card: the comment text, an up
 * graphic, a fourth-line row with its own text, and a down arrow. It has no bindable variables.
 * Callers reach the views only through these fields, which the subclass fills from the inflated
 * layout.
 */
package com.huawei.maps.commonui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class DynamicCardPoiExpandableTextViewBinding extends ViewDataBinding {
  @NonNull
  public final MapVectorGraphView downArrow;

  @NonNull
  public final MapCustomTextView poiComment;

  @NonNull
  public final MapCustomTextView poiCommentLine4;

  @NonNull
  public final LinearLayout textLine4;

  @NonNull
  public final MapVectorGraphView upVectorGraphView;

  public DynamicCardPoiExpandableTextViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MapVectorGraphView downArrow, MapCustomTextView poiComment,
      MapCustomTextView poiCommentLine4, LinearLayout textLine4,
      MapVectorGraphView upVectorGraphView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downArrow = downArrow;
    this.poiComment = poiComment;
    this.poiCommentLine4 = poiCommentLine4;
    this.textLine4 = textLine4;
    this.upVectorGraphView = upVectorGraphView;
  }
}
