/*
 * Declares the view handles and the one bindable variable for a layout of ten channel entries.
 * Each entry is a RelativeLayout holding a TextView, and ten FrameLayout areas each hold an
 * ImageView. The subclass in IncludeDefaultComponentBindingImpl looks the views up, passes them to
 * the protected constructor and implements setFragmentViewModel. Its executeBindings fills the
 * text views with channel names and attaches the view model's click event to the relative layouts.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.DefaultFragmentViewModel;

public abstract class IncludeDefaultComponentBinding extends ViewDataBinding {
  /**
   * The ten relative layouts are the clickable entries, and the subclass gives each the same
   * clickEvent from the view model. Their suffixes do not follow channel order: relativeLayout8
   * holds channel 0 and relativeLayout1 holds channel 6.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final RelativeLayout relativeLayout10;

  /**
   * The frame layouts and image views are only looked up by id in the subclass and are never
   * written by its executeBindings, so nothing shown in them is set by this binding.
   */
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final FrameLayout frameLayout7;

  @NonNull
  public final FrameLayout frameLayout8;

  @NonNull
  public final FrameLayout frameLayout9;

  @NonNull
  public final FrameLayout frameLayout10;

  /**
   * Image view suffixes do not line up with frame layout suffixes: imageView1 is bindings slot 32,
   * while frameLayout1 is slot 33.
   */
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  /**
   * Each textViewN receives one channel's name, and the suffix is not the list index; for example,
   * textView8 shows entry 0 and textView1 shows entry 6.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  /**
   * The subclass reads this into a local once per rebind; null is allowed and leaves all ten texts
   * and click events bound to null.
   */
  @Bindable
  protected DefaultFragmentViewModel fragmentViewModel;

  /**
   * Takes every view already resolved and cast by the subclass, in the order relative layouts,
   * frame layouts, image views, text views. Swapping two arguments of the same type still compiles
   * but binds data to the wrong view.
   */
  protected IncludeDefaultComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
      RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6,
      RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9,
      RelativeLayout relativeLayout10, FrameLayout frameLayout1, FrameLayout frameLayout2,
      FrameLayout frameLayout3, FrameLayout frameLayout4, FrameLayout frameLayout5, FrameLayout frameLayout6,
      FrameLayout frameLayout7, FrameLayout frameLayout8, FrameLayout frameLayout9, FrameLayout frameLayout10,
      ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5,
      ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10,
      TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
    // _localFieldCount is the number of observable slots the base class tracks; the subclass
    // passes 1, for the defaultChannel LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.relativeLayout8 = relativeLayout8;
    this.relativeLayout9 = relativeLayout9;
    this.relativeLayout10 = relativeLayout10;
    this.frameLayout1 = frameLayout1;
    this.frameLayout2 = frameLayout2;
    this.frameLayout3 = frameLayout3;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.frameLayout6 = frameLayout6;
    this.frameLayout7 = frameLayout7;
    this.frameLayout8 = frameLayout8;
    this.frameLayout9 = frameLayout9;
    this.frameLayout10 = frameLayout10;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the new value reaches
   * the views only when executeBindings runs.
   */
  public abstract void setFragmentViewModel(@Nullable DefaultFragmentViewModel fragmentViewModel);
}
