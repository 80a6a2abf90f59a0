/*
 * Declares the view handles and the bindable dark-mode flag for the payment screen. The views are
 * the password-free safety text, the description text, the prepayment fare content, the prepayment
 * opening button, the pay button and the shared header include. The constructor only stores what
 * it receives and passes the index to ViewDataBinding as the count of observed local fields.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class FragmentPaymentBinding extends ViewDataBinding {

    @NonNull
    public final MapCustomTextView payPasswordFreeSafeText;

    @NonNull
    public final MapCustomTextView payDescriptionText;

    @NonNull
    public final MapCustomTextView prepaymentFareContent;

    @NonNull
    public final Button prepaymentToOpeningButton;

    @NonNull
    public final Button payToPayButton;

    @NonNull
    public final SettingPublicHeadBinding publicHead;

    public FragmentPaymentBinding(Object bindingComponent, View root, int index,
        MapCustomTextView payPasswordFreeSafeText, MapCustomTextView payDescriptionText,
        MapCustomTextView prepaymentFareContent, Button prepaymentToOpeningButton, Button payToPayButton,
        SettingPublicHeadBinding publicHead) {
        super(bindingComponent, root, index);
        this.payPasswordFreeSafeText = payPasswordFreeSafeText;
        this.payDescriptionText = payDescriptionText;
        this.prepaymentFareContent = prepaymentFareContent;
        this.prepaymentToOpeningButton = prepaymentToOpeningButton;
        this.payToPayButton = payToPayButton;
        this.publicHead = publicHead;
    }

    @Bindable
    public boolean isDarkMode;


}
