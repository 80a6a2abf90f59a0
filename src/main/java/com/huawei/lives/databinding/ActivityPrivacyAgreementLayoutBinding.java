/*
 * Declares the views and the view model slot for a privacy agreement layout binding. A concrete
 * subclass finds the views in the inflated hierarchy and passes them to the constructor, which
 * stores each one unchanged. That subclass also implements setViewModel, which decides how view
 * model data reaches those views.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyAgreementLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView appNameText;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiButton cancelButton;
    @NonNull
    public final com.huawei.uikit.hwadvancedcardview.widget.HwAdvancedCardView cardView;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiHwSwitch privacySwitch;
    @NonNull
    public final android.widget.LinearLayout agreeButton;
    @NonNull
    public final android.widget.LinearLayout buttonsLayout;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiButton privacyButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout businessLayout;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView permissionText;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView titleText;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView privacyText;
    @Bindable
    public com.huawei.lives.viewmodel.PrivacyAgreementViewModel mViewModel;

    /**
     * _localFieldCount is forwarded to ViewDataBinding and sets how many observed fields the
     * subclass can register. Each view argument is stored in the final field with the same name.
     */
    public ActivityPrivacyAgreementLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.lives.widget.emui.EmuiTextView appNameText
        , com.huawei.lives.widget.emui.EmuiButton cancelButton
        , com.huawei.uikit.hwadvancedcardview.widget.HwAdvancedCardView cardView
        , com.huawei.lives.widget.emui.EmuiHwSwitch privacySwitch
        , android.widget.LinearLayout agreeButton
        , android.widget.LinearLayout buttonsLayout
        , com.huawei.lives.widget.emui.EmuiButton privacyButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.LinearLayout businessLayout
        , android.widget.ImageView logoImage
        , com.huawei.lives.widget.emui.EmuiTextView permissionText
        , com.huawei.lives.widget.emui.EmuiTextView titleText
        , com.huawei.lives.widget.emui.EmuiTextView privacyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appNameText = appNameText;
        this.cancelButton = cancelButton;
        this.cardView = cardView;
        this.privacySwitch = privacySwitch;
        this.agreeButton = agreeButton;
        this.buttonsLayout = buttonsLayout;
        this.privacyButton = privacyButton;
        this.rootLayout = rootLayout;
        this.businessLayout = businessLayout;
        this.logoImage = logoImage;
        this.permissionText = permissionText;
        this.titleText = titleText;
        this.privacyText = privacyText;
    }
    /**
     * Abstract so each concrete binding decides how a new view model, null included, is stored and
     * marked for rebinding.
     */
    public abstract void setViewModel(@Nullable com.huawei.lives.viewmodel.PrivacyAgreementViewModel ViewModel);
}
