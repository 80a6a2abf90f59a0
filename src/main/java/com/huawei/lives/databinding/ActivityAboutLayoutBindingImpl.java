package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;

public class ActivityAboutLayoutBindingImpl extends ActivityAboutLayoutBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The ids live_info, aboutus_logo, container_layout and other_layout land in slots 10, 11, 12
   * and 13, which the constructor hands to infoLayout, aboutLogo, containerLayout and cardView.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    ActivityAboutLayoutBindingImpl.sViewsWithIds.put(R.id.live_info, 10);
    ActivityAboutLayoutBindingImpl.sViewsWithIds.put(R.id.aboutus_logo, 11);
    ActivityAboutLayoutBindingImpl.sViewsWithIds.put(R.id.container_layout, 12);
    ActivityAboutLayoutBindingImpl.sViewsWithIds.put(R.id.other_layout, 13);
  }
  // views
  @NonNull
  public final android.widget.ScrollView mboundView0;

  public ActivityAboutLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Fourteen slots cover indices 0 to 13; slot 0 is the root ScrollView kept as mboundView0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public ActivityAboutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (com.huawei.lives.pubportal.view.ColumnContainerLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[10]
        , (com.huawei.lives.widget.emui.EmuiHwAdvancedCardView) bindings[13]
        , (android.widget.TextView) bindings[7]
        );
      // Tags are cleared on every view that receives bound values once mapping is done; aboutLogo,
      // containerLayout, infoLayout and cardView keep theirs.
      this.copyrightText.setTag(null);
      this.protocolText.setTag(null);
      this.versionText.setTag(null);
      this.collectUserMsgLayout.setTag(null);
      this.hotLineLayout.setTag(null);
      this.otherLayout.setTag(null);
      this.thirdSdkLayout.setTag(null);
      this.thirdShareLayout.setTag(null);
      this.mboundView0 = (android.widget.ScrollView) bindings[0];
      this.mboundView0.setTag(null);
      this.openSourceText.setTag(null);
      setRootTag(root);
      // Marks the binding dirty so the first executeBindings fills every view.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x20 alone forces a full refresh because every mask tested in executeBindings
        // includes it, for example 0x31 & 0x20 is non-zero.
        mDirtyFlags = 0x20L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((com.huawei.lives.viewmodel.AboutViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.huawei.lives.viewmodel.AboutViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 matches every mask in executeBindings, because the new model's LiveData differ
      // from the old ones and each registration must move to the new model.
      mDirtyFlags |= 0x10L;
    }
    // Listeners of the @Bindable viewModel property are told before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onVersionNameChanged((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
      case 1 :
        return onProtocolChanged((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
      case 2 :
        return onMovementMethodChanged((androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod>) object, fieldId);
      case 3 :
        return onCopyrightChanged((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a change of the LiveData value itself, counts: it sets bit 0x1 and returns
   * true to report the change, while other field ids return false.
   */
  public final boolean onVersionNameChanged(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelVersionName, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Follows the same pattern with bit 0x2; onMovementMethodChanged and onCopyrightChanged use 0x4
   * and 0x8.
   */
  public final boolean onProtocolChanged(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelProtocol, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onMovementMethodChanged(androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod> ViewModelMovementMethod, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  public final boolean onCopyrightChanged(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelCopyright, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // A value stays null when the view model or its field is missing, and the adapters then
    // receive null.
    java.lang.CharSequence viewModelVersionNameGetValue = null;
    LiveEvent viewModelMOtherClickEvent = null;
    LiveEvent viewModelMHotLineClickEvent = null;
    LiveEvent viewModelMThirdSDKClickEvent = null;
    LiveEvent viewModelMThirdShareClickEvent = null;
    LiveEvent viewModelMCollectUserMsgClickEvent = null;
    androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelVersionName = null;
    LiveEvent viewModelOnOpenSourceClickEvent = null;
    androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelProtocol = null;
    java.lang.CharSequence viewModelProtocolGetValue = null;
    androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod> viewModelMovementMethod = null;
    android.text.method.MovementMethod viewModelMovementMethodGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.CharSequence> viewModelCopyright = null;
    java.lang.CharSequence viewModelCopyrightGetValue = null;
    com.huawei.lives.viewmodel.AboutViewModel viewModel = mViewModel;

    // 0x3f covers all six bits; when none is set, no model values are read.
    if ((dirtyFlags & 0x3fL) != 0) {


        // For example, a versionName change sets 0x1. 0x1 & 0x31 is non-zero, while 0x1 masked
        // with 0x30, 0x32, 0x34 or 0x38 gives zero, so only the version text is read and set.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.versionName
                    viewModelVersionName = viewModel.versionName;
                }
                // Registration runs even when the field is null, so the listener in slot 0 follows
                // the current LiveData or is dropped when there is none.
                updateLiveDataRegistration(0, viewModelVersionName);


                if (viewModelVersionName != null) {
                    // read viewModel.versionName.getValue()
                    viewModelVersionNameGetValue = viewModelVersionName.getValue();
                }
        }
        // Click events are plain fields with no observer, so they are read again only when the
        // model itself changes or everything is invalidated (bits 0x10 or 0x20).
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mOtherClickEvent
                    viewModelMOtherClickEvent = viewModel.mOtherClickEvent;
                    // read viewModel.mHotLineClickEvent
                    viewModelMHotLineClickEvent = viewModel.mHotLineClickEvent;
                    // read viewModel.mThirdSDKClickEvent
                    viewModelMThirdSDKClickEvent = viewModel.mThirdSDKClickEvent;
                    // read viewModel.mThirdShareClickEvent
                    viewModelMThirdShareClickEvent = viewModel.mThirdShareClickEvent;
                    // read viewModel.mCollectUserMsgClickEvent
                    viewModelMCollectUserMsgClickEvent = viewModel.mCollectUserMsgClickEvent;
                    // read viewModel.onOpenSourceClickEvent
                    viewModelOnOpenSourceClickEvent = viewModel.onOpenSourceClickEvent;
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.protocol
                    viewModelProtocol = viewModel.protocol;
                }
                updateLiveDataRegistration(1, viewModelProtocol);


                if (viewModelProtocol != null) {
                    // read viewModel.protocol.getValue()
                    viewModelProtocolGetValue = viewModelProtocol.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.movementMethod
                    viewModelMovementMethod = viewModel.movementMethod;
                }
                updateLiveDataRegistration(2, viewModelMovementMethod);


                if (viewModelMovementMethod != null) {
                    // read viewModel.movementMethod.getValue()
                    viewModelMovementMethodGetValue = viewModelMovementMethod.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.copyright
                    viewModelCopyright = viewModel.copyright;
                }
                updateLiveDataRegistration(3, viewModelCopyright);


                if (viewModelCopyright != null) {
                    // read viewModel.copyright.getValue()
                    viewModelCopyrightGetValue = viewModelCopyright.getValue();
                }
        }
    }
    // The writes come after all reads and use the same masks, so a view is written only when its
    // value was read in this pass.
    if ((dirtyFlags & 0x38L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyrightText, viewModelCopyrightGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        // protocolText gets its movement method and its text from two separate LiveData, each
        // updated under its own mask.
        com.huawei.lives.databindings.bindingadapters.TextViewBindingAdapter.setMovementMethod(this.protocolText, viewModelMovementMethodGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.protocolText, viewModelProtocolGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, viewModelVersionNameGetValue);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        // All six click bindings are refreshed together because they share mask 0x30.
        com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.collectUserMsgLayout, viewModelMCollectUserMsgClickEvent, null);
        com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.hotLineLayout, viewModelMHotLineClickEvent, null);
        com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.otherLayout, viewModelMOtherClickEvent, null);
        com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.thirdSdkLayout, viewModelMThirdSDKClickEvent, null);
        com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.thirdShareLayout, viewModelMThirdShareClickEvent, null);
        com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.openSourceText, viewModelOnOpenSourceClickEvent, null);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.versionName
      flag 1 (0x2L): viewModel.protocol
      flag 2 (0x4L): viewModel.movementMethod
      flag 3 (0x8L): viewModel.copyright
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
