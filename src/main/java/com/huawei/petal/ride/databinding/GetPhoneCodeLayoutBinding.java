/*
 * Abstract binding for a phone-and-code entry layout. Eight view references are stored once by the
 * constructor and stay final and non-null. Seven bindable fields hold the state that the generated
 * subclass turns into visibility, color and text updates. Six of those values have abstract
 * setters for the subclass to implement; timerSeconds has none here.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomEditText;
import com.huawei.maps.commonui.view.MapCustomView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

@SuppressWarnings("all")
public abstract class GetPhoneCodeLayoutBinding extends ViewDataBinding{
  public GetPhoneCodeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapCustomEditText phoneInput, MapCustomEditText codeInput, HwTextView sendCodeText,
      LinearLayout container, MapTextView resendView, MapTextView countdownView,
      MapCustomView topDivider, MapCustomView bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.sendCodeText = sendCodeText;
    this.container = container;
    this.resendView = resendView;
    this.countdownView = countdownView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * The subclass sets this through the isDark variable id and only stores it.
   */
  @Bindable
  public boolean agreementChecked;

  @Bindable
  public boolean codeSent;

  /**
   * Has no abstract setter; the subclass assigns it without scheduling a rebind.
   */
  @Bindable
  public int timerSeconds;

  @Bindable
  public String countdownText;

  @Bindable
  public boolean hintVisible;

  @Bindable
  public boolean highlighted;

  @Bindable
  public boolean detailVisible;

  @NonNull
  public final MapCustomEditText phoneInput;

  @NonNull
  public final MapCustomEditText codeInput;

  @NonNull
  public final HwTextView sendCodeText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MapTextView resendView;

  @NonNull
  public final MapTextView countdownView;

  @NonNull
  public final MapCustomView topDivider;

  @NonNull
  public final MapCustomView bottomDivider;

  /**
   * Implementations mark a dirty bit, notify and request a rebind, except setAgreementChecked,
   * which only stores the value.
   */
  public abstract void setHintVisible(boolean hintVisible);

  public abstract void setAgreementChecked(boolean agreementChecked);

  public abstract void setHighlighted(boolean highlighted);

  public abstract void setDetailVisible(boolean detailVisible);

  public abstract void setCodeSent(boolean codeSent);

  public abstract void setCountdownText(@Nullable String countdownText);
}
