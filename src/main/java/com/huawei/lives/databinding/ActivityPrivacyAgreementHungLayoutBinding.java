/*
 * Holds references to the privacy agreement screen's views: the title, the message, an icon, an
 * agree button and a cancel button, a switch, and the layouts that contain them. It also holds the
 * bindable PrivacyAgreementViewModel. Subclasses must implement setViewModel to store that model
 * and schedule any binding that depends on it.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.viewmodel.PrivacyAgreementViewModel;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ActivityPrivacyAgreementHungLayoutBinding extends ViewDataBinding {

    @NonNull
    public final EmuiTextView titleView;

    @NonNull
    public final EmuiButton agreeButton;

    @NonNull
    public final EmuiHwSwitch switchView;

    @NonNull
    public final LinearLayout switchContainer;

    @NonNull
    public final EmuiButton cancelButton;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final EmuiTextView messageView;

    /**
     * Bindable, so assigning the model through setViewModel can notify observers of the change.
     */
    @Bindable
    public PrivacyAgreementViewModel viewModel;

    /**
     * The eleven view arguments are assigned one-to-one to the final fields. Each must be a view
     * from the mapped layout, because the fields are marked NonNull.
     */
    public ActivityPrivacyAgreementHungLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , EmuiTextView titleView, EmuiButton agreeButton, EmuiHwSwitch switchView
            , LinearLayout switchContainer, EmuiButton cancelButton, LinearLayout buttonContainer
            , ConstraintLayout rootLayout, LinearLayout contentLayout, LinearLayout footerLayout
            , ImageView iconView, EmuiTextView messageView
    ) {
        // The base class receives the number of observable slots the subclass will watch.
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.agreeButton = agreeButton;
        this.switchView = switchView;
        this.switchContainer = switchContainer;
        this.cancelButton = cancelButton;
        this.buttonContainer = buttonContainer;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.messageView = messageView;
    }

    /**
     * Abstract, so every concrete binding decides which dirty bits to set and whether a rebind is
     * needed when the model changes.
     */
    public abstract void setViewModel(@Nullable PrivacyAgreementViewModel viewModel);
}
