/*
 * Generated binding that maps a 12-slot view array to the abstract fields plus four extra views,
 * and tracks pending changes in a bit mask. Setters set their bit, notify the property and request
 * a rebind. executeBindings takes and clears the mask, derives paired VISIBLE/GONE values from
 * each boolean, and writes only to views whose mask matches. No local fields are observed, so
 * changes arrive only through setters or invalidateAll.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomEditText;
import com.huawei.maps.commonui.view.MapCustomView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwtextview.widget.HwTextView;

@SuppressWarnings("all")
public class GetPhoneCodeLayoutBindingImpl extends GetPhoneCodeLayoutBinding{

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only these two views are located by id alone, in slots 10 and 11; the rest are found through
    // their binding tags.
    sViewsWithIds.put(R.id.et_phone, 10);
    sViewsWithIds.put(R.id.et_code, 11);
  }

  // views
  @NonNull
  public final MapTextView tipText;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final MapTextView errorText;

  @NonNull
  public final View dividerView;

  /**
   * Bits: 0x2 codeSent, 0x8 countdownText, 0x10 hintVisible, 0x20 highlighted, 0x40 detailVisible,
   * 0x80 full invalidate. The field is -1 until the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1;

  public GetPhoneCodeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public GetPhoneCodeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which matches onFieldChange always
    // returning false. Slot 0 is the root container, and slots 1 and 6 are the two dividers.
    super(bindingComponent, root, 0 ,(MapCustomEditText) bindings[11], (MapCustomEditText) bindings[10], (HwTextView) bindings[5]
        , (LinearLayout) bindings[0], (MapTextView) bindings[8],(MapTextView) bindings[3], (MapCustomView) bindings[1],(MapCustomView) bindings[6]);
    this.sendCodeText.setTag(null);
    this.tipText = (MapTextView) bindings[2];
    this.tipText.setTag(null);
    this.detailLayout = (LinearLayout) bindings[4];
    this.detailLayout.setTag(null);
    this.errorText = (MapTextView) bindings[7];
    this.errorText.setTag(null);
    this.dividerView = (View) bindings[9];
    this.dividerView.setTag(null);
    this.container.setTag(null);
    this.resendView.setTag(null);
    this.countdownView.setTag(null);
    this.topDivider.setTag(null);
    this.bottomDivider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80 is part of every mask checked in executeBindings, so a full invalidate refreshes
      // every bound view.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The isDark id is routed to the agreement flag. The boolean and int casts unbox, so a null
    // value throws NullPointerException.
    if (BR.isDark == variableId) {
      setAgreementChecked((boolean) variable);
    }
    else if (BR.codeSent == variableId) {
      setCodeSent((boolean) variable);
    }
    else if (BR.timerSeconds == variableId) {
      setTimerSeconds((int) variable);
    }
    else if (BR.countdownText == variableId) {
      setCountdownText((String) variable);
    }
    else if (BR.hintVisible == variableId) {
      setHintVisible((boolean) variable);
    }
    else if (BR.highlighted == variableId) {
      setHighlighted((boolean) variable);
    }
    else if (BR.detailVisible == variableId) {
      setDetailVisible((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAgreementChecked(boolean AgreementChecked) {
    // Only stores the value: no bit, no notification and no rebind, and executeBindings does not
    // read it.
    this.agreementChecked = AgreementChecked;
  }
  @Override
  public void setCodeSent(boolean CodeSent) {
    this.codeSent = CodeSent;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.codeSent);
    super.requestRebind();
  }
  public void setTimerSeconds(int TimerSeconds) {
    // Like the agreement flag, this is stored only.
    this.timerSeconds = TimerSeconds;
  }
  @Override
  public void setCountdownText(@Nullable String CountdownText) {
    // Null is accepted and reaches TextViewBindingAdapter.setText on the next pass.
    this.countdownText = CountdownText;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.countdownText);
    super.requestRebind();
  }
  @Override
  public void setHintVisible(boolean HintVisible) {
    this.hintVisible = HintVisible;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.hintVisible);
    super.requestRebind();
  }
  @Override
  public void setHighlighted(boolean Highlighted) {
    this.highlighted = Highlighted;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.highlighted);
    super.requestRebind();
  }
  @Override
  public void setDetailVisible(boolean DetailVisible) {
    this.detailVisible = DetailVisible;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.detailVisible);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int variableId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Take and clear the mask under the lock, so setters that run during the pass schedule
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean codeSent = this.codeSent;
    String countdownText = this.countdownText;
    boolean hintVisible = this.hintVisible;
    boolean highlighted = this.highlighted;
    boolean detailVisible = this.detailVisible;
    int codeSentGoneVisible = 0;
    int codeSentVisibleGone = 0;
    int hintVisibleGoneVisible = 0;
    int hintVisibleVisibleGone = 0;
    int sendCodeTextColor = 0;
    int detailVisibleGoneVisible = 0;
    int detailVisibleVisibleGone = 0;

    // 0x82 means the codeSent bit or a full invalidate. Example: codeSent true gives VISIBLE for
    // the tip and countdown views and GONE for the top divider; false reverses both.
    if ((dirtyFlags & 0x82L) != 0) {
      if((dirtyFlags & 0x82L) != 0) {
        if(codeSent) {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x200000L;
        }
        else {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x100000L;
        }
      }

        codeSentGoneVisible = codeSent ? View.GONE : View.VISIBLE;
        codeSentVisibleGone = codeSent ? View.VISIBLE : View.GONE;
    }
    // 0x90 means hintVisible or a full invalidate. true shows the error text and resend view and
    // hides the bottom divider.
    if ((dirtyFlags & 0x90L) != 0) {
      if((dirtyFlags & 0x90L) != 0) {
        if(hintVisible) {
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x80000L;
        }
        else {
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x40000L;
        }
      }

        hintVisibleGoneVisible = hintVisible ? View.GONE : View.VISIBLE;
        hintVisibleVisibleGone = hintVisible ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xa0L) != 0) {
      if ((dirtyFlags & 0xa0L) != 0) {
        if(highlighted) {
            dirtyFlags |= 0x8000L;
        }
        else {
            dirtyFlags |= 0x4000L;
        }
      }

        // true picks color_ff0056ff and false picks hos_color_accent_enabled, resolved through the
        // send-code view.
        sendCodeTextColor = ViewDataBinding.getColorFromResource(this.sendCodeText, highlighted ? R.color.color_ff0056ff : R.color.hos_color_accent_enabled);
    }
    // 0xc0 means detailVisible or a full invalidate. true hides detailLayout and shows
    // dividerView.
    if ((dirtyFlags & 0xc0L) != 0) {
      if((dirtyFlags & 0xc0L) != 0) {
        if(detailVisible) {
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x20000L;
        }
        else {
                dirtyFlags |= 0x100L;
                dirtyFlags |= 0x10000L;
        }
      }

        detailVisibleGoneVisible = detailVisible ? View.GONE : View.VISIBLE;
        detailVisibleVisibleGone = detailVisible ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0xa0L) != 0) {
      this.sendCodeText.setTextColor(sendCodeTextColor);
    }
    if ((dirtyFlags & 0x82L) != 0) {
      this.tipText.setVisibility(codeSentVisibleGone);
      this.countdownView.setVisibility(codeSentVisibleGone);
      this.topDivider.setVisibility(codeSentGoneVisible);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      this.detailLayout.setVisibility(detailVisibleGoneVisible);
      this.dividerView.setVisibility(detailVisibleVisibleGone);
    }
    if ((dirtyFlags & 0x90L) != 0) {
      this.errorText.setVisibility(hintVisibleVisibleGone);
      this.resendView.setVisibility(hintVisibleVisibleGone);
      this.bottomDivider.setVisibility(hintVisibleGoneVisible);
    }
    // 0x88 means countdownText or a full invalidate. The countdown view's visibility follows
    // codeSent above; its text follows this field.
    if ((dirtyFlags & 0x88L) != 0) {
      TextViewBindingAdapter.setText(this.countdownView, countdownText);
    }
  }
}
