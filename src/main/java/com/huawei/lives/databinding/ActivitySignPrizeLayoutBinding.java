/*
 * Holds typed references to every view and included sub-binding of the sign-prize layout, plus one
 * bindable view-model slot, on top of the data-binding base class. The class is abstract: a
 * concrete subclass locates the views and passes them through the single constructor in
 * declaration order. That subclass also implements setSignPrizeViewModel. The constructor only
 * forwards three arguments to ViewDataBinding and stores the rest, so nothing here inflates,
 * checks or changes a view. Callers read the public final fields to reach views and call the
 * setter to supply the view model.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout;
import com.huawei.lives.sign.ui.SignPrizeViewModel;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.emui.EmuiBubbleLayout;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ActivitySignPrizeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EmuiButton actionButton;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final EmuiTextView titleText;

  /**
   * dayLayout1 to dayLayout9 all share the LinearLayout type and are interleaved with the dayImage
   * and dayText fields. Only argument position in the constructor ties each number to a view, so
   * swapping two LinearLayout arguments still compiles yet attaches the names to the wrong views.
   */
  @NonNull
  public final LinearLayout dayLayout1;

  @NonNull
  public final LinearLayout dayLayout2;

  @NonNull
  public final LinearLayout dayLayout3;

  @NonNull
  public final ImageView dayImage1;

  @NonNull
  public final EmuiTextView dayText1;

  @NonNull
  public final LinearLayout dayLayout4;

  @NonNull
  public final LinearLayout dayLayout5;

  @NonNull
  public final LinearLayout dayLayout6;

  @NonNull
  public final ImageView dayImage2;

  @NonNull
  public final EmuiTextView dayText2;

  @NonNull
  public final LinearLayout dayLayout7;

  @NonNull
  public final LinearLayout dayLayout8;

  @NonNull
  public final LinearLayout dayLayout9;

  @NonNull
  public final ImageView dayImage3;

  @NonNull
  public final ImageView dayImage4;

  @NonNull
  public final LinearLayout prizeLayout;

  /**
   * Declared as plain View, so only the base View API is reachable through it without a cast; the
   * same holds for footerDivider.
   */
  @NonNull
  public final View prizeDivider;

  @NonNull
  public final ImageView prizeImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout prizeRootLayout;

  /**
   * proportionLayout1 to proportionLayout7 form another run of same-typed fields, so the
   * positional rule described for the day layouts applies to them too.
   */
  @NonNull
  public final ProportionLayout proportionLayout1;

  @NonNull
  public final ProportionLayout proportionLayout2;

  @NonNull
  public final ProportionLayout proportionLayout3;

  @NonNull
  public final ProportionLayout proportionLayout4;

  @NonNull
  public final ProportionLayout proportionLayout5;

  @NonNull
  public final ProportionLayout proportionLayout6;

  @NonNull
  public final ProportionLayout proportionLayout7;

  /**
   * Typed by a binding class of this package rather than by a view, like accountErrorLayout,
   * progressBar, signProgressBar, serverErrorLayout and signItemBinding. Code that needs that part
   * of the layout goes through the object held here, and progressBar must be used as that binding
   * type despite its name.
   */
  @NonNull
  public final SignIncludeServerErrorLayoutBinding signServerErrorLayout;

  @NonNull
  public final HwSmartRefreshLayout refreshLayout;

  @NonNull
  public final IncludeAccountErrorLayoutBinding accountErrorLayout;

  @NonNull
  public final IswHwProgressBinding progressBar;

  @NonNull
  public final SignIswHwProgressBinding signProgressBar;

  @NonNull
  public final IncludeServerErrorLayoutBinding serverErrorLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView ruleImage;

  @NonNull
  public final ImageView ruleIcon;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final EmuiTextView shareText;

  /**
   * The shareLayout, switchLayout, dialogLayout, dialogContentLayout, footerRowLayout and
   * overlayLayout fields each come in numbered runs of a single type. Each run therefore carries
   * the same ordering risk as the day layouts whenever the constructor call is edited.
   */
  @NonNull
  public final LinearLayout shareLayout1;

  @NonNull
  public final LinearLayout shareLayout2;

  @NonNull
  public final LinearLayout shareLayout3;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final EmuiTextView shareLabel;

  @NonNull
  public final LinearLayout switchLayout1;

  @NonNull
  public final LinearLayout switchLayout2;

  @NonNull
  public final LinearLayout switchLayout3;

  /**
   * notifySwitch and reminderSwitch are the only android.widget.Switch fields. Storing them
   * attaches no listener, so reacting to their checked state is left to the code that uses this
   * binding.
   */
  @NonNull
  public final Switch notifySwitch;

  @NonNull
  public final Switch reminderSwitch;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final LinearLayout ruleLayout;

  @NonNull
  public final ImageView ruleArrow;

  @NonNull
  public final SignItemLayoutBinding signItemBinding;

  @NonNull
  public final EmuiTextView signItemText;

  /**
   * The only EmuiBubbleLayout field. Like the EmuiTextView fields, it is typed by the app widget
   * class rather than a framework base, so that class's own API is available without a cast.
   */
  @NonNull
  public final EmuiBubbleLayout bubbleLayout;

  @NonNull
  public final EmuiTextView bubbleText1;

  @NonNull
  public final EmuiTextView bubbleText2;

  @NonNull
  public final EmuiTextView bubbleText3;

  @NonNull
  public final RelativeLayout dialogLayout1;

  @NonNull
  public final RelativeLayout dialogLayout2;

  @NonNull
  public final RelativeLayout dialogLayout3;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final EmuiTextView dialogText;

  @NonNull
  public final LinearLayout dialogContentLayout1;

  @NonNull
  public final LinearLayout dialogContentLayout2;

  @NonNull
  public final LinearLayout dialogContentLayout3;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView footerImage;

  @NonNull
  public final EmuiTextView footerText;

  @NonNull
  public final LinearLayout footerRowLayout1;

  @NonNull
  public final LinearLayout footerRowLayout2;

  @NonNull
  public final LinearLayout footerRowLayout3;

  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final EmuiTextView footerLabel;

  @NonNull
  public final RelativeLayout overlayLayout1;

  @NonNull
  public final RelativeLayout overlayLayout2;

  @Bindable
  public SignPrizeViewModel mSignPrizeViewModel;

  /**
   * Takes the three base-class arguments first, then one argument per field in exactly the order
   * the fields are declared above. Adding or removing a view means changing the field, this
   * parameter list, the assignment block and every call site together.
   */
  public ActivitySignPrizeLayoutBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final EmuiButton actionButton, final ImageView bannerImage,
      final EmuiTextView titleText, final LinearLayout dayLayout1, final LinearLayout dayLayout2,
      final LinearLayout dayLayout3, final ImageView dayImage1, final EmuiTextView dayText1,
      final LinearLayout dayLayout4, final LinearLayout dayLayout5, final LinearLayout dayLayout6,
      final ImageView dayImage2, final EmuiTextView dayText2, final LinearLayout dayLayout7,
      final LinearLayout dayLayout8, final LinearLayout dayLayout9, final ImageView dayImage3,
      final ImageView dayImage4, final LinearLayout prizeLayout, final View prizeDivider,
      final ImageView prizeImage, final NestedScrollView scrollView,
      final RelativeLayout prizeRootLayout, final ProportionLayout proportionLayout1,
      final ProportionLayout proportionLayout2, final ProportionLayout proportionLayout3,
      final ProportionLayout proportionLayout4, final ProportionLayout proportionLayout5,
      final ProportionLayout proportionLayout6, final ProportionLayout proportionLayout7,
      final SignIncludeServerErrorLayoutBinding signServerErrorLayout,
      final HwSmartRefreshLayout refreshLayout,
      final IncludeAccountErrorLayoutBinding accountErrorLayout, final IswHwProgressBinding progressBar,
      final SignIswHwProgressBinding signProgressBar,
      final IncludeServerErrorLayoutBinding serverErrorLayout,
      final RelativeLayout bottomLayout, final ImageView ruleImage, final ImageView ruleIcon,
      final ImageView shareImage, final EmuiTextView shareText,
      final LinearLayout shareLayout1, final LinearLayout shareLayout2, final LinearLayout shareLayout3,
      final ImageView shareIcon, final EmuiTextView shareLabel,
      final LinearLayout switchLayout1, final LinearLayout switchLayout2, final LinearLayout switchLayout3, final Switch notifySwitch,
      final Switch reminderSwitch, final ImageButton closeButton,
      final ImageButton helpButton, final LinearLayout ruleLayout, final ImageView ruleArrow,
      final SignItemLayoutBinding signItemBinding, final EmuiTextView signItemText,
      final EmuiBubbleLayout bubbleLayout, final EmuiTextView bubbleText1,
      final EmuiTextView bubbleText2, final EmuiTextView bubbleText3, final RelativeLayout dialogLayout1,
      final RelativeLayout dialogLayout2, final RelativeLayout dialogLayout3, final ImageView dialogImage,
      final EmuiTextView dialogText, final LinearLayout dialogContentLayout1,
      final LinearLayout dialogContentLayout2, final LinearLayout dialogContentLayout3, final RelativeLayout footerLayout,
      final View footerDivider, final ImageView footerImage, final EmuiTextView footerText,
      final LinearLayout footerRowLayout1, final LinearLayout footerRowLayout2, final LinearLayout footerRowLayout3, final ImageView footerIcon,
      final EmuiTextView footerLabel, final RelativeLayout overlayLayout1,
      final RelativeLayout overlayLayout2) {
    // Must run first, as Java requires for a super call. ViewDataBinding keeps the binding
    // component and root view and sizes its table of observed fields from _localFieldCount. That
    // number therefore has to cover every local field id a subclass registers; the splash binding
    // in this package passes 3 for its three LiveData slots.
    super(_bindingComponent, _root, _localFieldCount);
    // Straight reference assignments with no null checks. The fields share the very view objects
    // the subclass passed, so changing a view through a field changes the inflated layout itself.
    this.actionButton = actionButton;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
    this.dayLayout1 = dayLayout1;
    this.dayLayout2 = dayLayout2;
    this.dayLayout3 = dayLayout3;
    this.dayImage1 = dayImage1;
    this.dayText1 = dayText1;
    this.dayLayout4 = dayLayout4;
    this.dayLayout5 = dayLayout5;
    this.dayLayout6 = dayLayout6;
    this.dayImage2 = dayImage2;
    this.dayText2 = dayText2;
    this.dayLayout7 = dayLayout7;
    this.dayLayout8 = dayLayout8;
    this.dayLayout9 = dayLayout9;
    this.dayImage3 = dayImage3;
    this.dayImage4 = dayImage4;
    this.prizeLayout = prizeLayout;
    this.prizeDivider = prizeDivider;
    this.prizeImage = prizeImage;
    this.scrollView = scrollView;
    this.prizeRootLayout = prizeRootLayout;
    this.proportionLayout1 = proportionLayout1;
    this.proportionLayout2 = proportionLayout2;
    this.proportionLayout3 = proportionLayout3;
    this.proportionLayout4 = proportionLayout4;
    this.proportionLayout5 = proportionLayout5;
    this.proportionLayout6 = proportionLayout6;
    this.proportionLayout7 = proportionLayout7;
    this.signServerErrorLayout = signServerErrorLayout;
    this.refreshLayout = refreshLayout;
    this.accountErrorLayout = accountErrorLayout;
    this.progressBar = progressBar;
    this.signProgressBar = signProgressBar;
    this.serverErrorLayout = serverErrorLayout;
    this.bottomLayout = bottomLayout;
    this.ruleImage = ruleImage;
    this.ruleIcon = ruleIcon;
    this.shareImage = shareImage;
    this.shareText = shareText;
    this.shareLayout1 = shareLayout1;
    this.shareLayout2 = shareLayout2;
    this.shareLayout3 = shareLayout3;
    this.shareIcon = shareIcon;
    this.shareLabel = shareLabel;
    this.switchLayout1 = switchLayout1;
    this.switchLayout2 = switchLayout2;
    this.switchLayout3 = switchLayout3;
    this.notifySwitch = notifySwitch;
    this.reminderSwitch = reminderSwitch;
    this.closeButton = closeButton;
    this.helpButton = helpButton;
    this.ruleLayout = ruleLayout;
    this.ruleArrow = ruleArrow;
    this.signItemBinding = signItemBinding;
    this.signItemText = signItemText;
    this.bubbleLayout = bubbleLayout;
    this.bubbleText1 = bubbleText1;
    this.bubbleText2 = bubbleText2;
    this.bubbleText3 = bubbleText3;
    this.dialogLayout1 = dialogLayout1;
    this.dialogLayout2 = dialogLayout2;
    this.dialogLayout3 = dialogLayout3;
    this.dialogImage = dialogImage;
    this.dialogText = dialogText;
    this.dialogContentLayout1 = dialogContentLayout1;
    this.dialogContentLayout2 = dialogContentLayout2;
    this.dialogContentLayout3 = dialogContentLayout3;
    this.footerLayout = footerLayout;
    this.footerDivider = footerDivider;
    this.footerImage = footerImage;
    this.footerText = footerText;
    this.footerRowLayout1 = footerRowLayout1;
    this.footerRowLayout2 = footerRowLayout2;
    this.footerRowLayout3 = footerRowLayout3;
    this.footerIcon = footerIcon;
    this.footerLabel = footerLabel;
    this.overlayLayout1 = overlayLayout1;
    this.overlayLayout2 = overlayLayout2;
  }

  public abstract void setSignPrizeViewModel(@Nullable SignPrizeViewModel signPrizeViewModel);
}
