/*
 * Declares the abstract binding for a prepay dialog. It holds bindable cancelable and loading
 * flags, final references to eight views handed in by a subclass, and two more views found by id
 * under the root. Static inflate methods create the layout through the data binding library and
 * return it as this type. The two setters are left to a subclass.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomCheckBox;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwbutton.widget.HwButton;

public abstract class TravelPrePayDialogLayoutBinding extends ViewDataBinding {

    /**
     * Variables
     */
    @androidx.databinding.Bindable
    public boolean cancelable;
    @androidx.databinding.Bindable
    public boolean loading;


    @androidx.annotation.NonNull
    public final MapTextView titleText;

    @androidx.annotation.NonNull
    public final MapCustomCheckBox agreeCheckBox;

    @androidx.annotation.NonNull
    public final HwButton confirmButton;

    @androidx.annotation.NonNull
    public final LinearLayout buttonLayout;

    @androidx.annotation.NonNull
    public final TextView messageText;

    @androidx.annotation.NonNull
    public final MapTextView amountText;

    @androidx.annotation.NonNull
    public final MapTextView detailText;

    @androidx.annotation.NonNull
    public final MapTextView hintText;

    /**
     * Not marked NonNull: findViewById returns null when the layout has no view with that id.
     */
    public final TextView agreementText;

    public final HwButton cancelButton;

    public TravelPrePayDialogLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , MapTextView titleText
        , MapCustomCheckBox agreeCheckBox
        , HwButton confirmButton
        , LinearLayout buttonLayout
        , TextView messageText
        , MapTextView amountText
        , MapTextView detailText
        , MapTextView hintText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.agreeCheckBox = agreeCheckBox;
        this.confirmButton = confirmButton;
        this.buttonLayout = buttonLayout;
        this.messageText = messageText;
        this.amountText = amountText;
        this.detailText = detailText;
        this.hintText = hintText;
        // Plain views of the layout (no binding slot): the terms link and the cancel button.
        this.agreementText = root.findViewById(R.id.agreement_text);
        this.cancelButton = root.findViewById(R.id.cancel_button);
    }

    @androidx.annotation.NonNull
    public static TravelPrePayDialogLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Uses the app-wide default component set through DataBindingUtil, which is null if none
        // was set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @param inflater
     * @param bindingComponent
     * @return
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static TravelPrePayDialogLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root to a container itself. The cast holds only if the binding created for this layout
        // extends this class.
        return (TravelPrePayDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.travel_pre_pay_dialog_layout, null, false, bindingComponent);
    }

    /**
     * Implemented by a subclass. This class never reads cancelable or loading itself.
     */
    public abstract void setCancelable(boolean cancelable);

    public abstract void setLoading(boolean loading);

}
