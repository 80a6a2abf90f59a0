/*
 * Declares the views and the bindable agreed flag of an agreement dialog layout, plus static
 * inflaters for it. The inflaters pass the R.layout.dialog_agreement_sign layout to
 * ViewDataBinding.inflateInternal, which builds the concrete binding. The six views are fixed at
 * construction.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomCardView;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.R;

public abstract class DialogAgreementSignBinding extends ViewDataBinding {
    @Bindable
    public boolean mAgreed;
    @NonNull
    public final MapCustomTextView agreeButton;
    @NonNull
    public final MapCustomCardView cardView;
    @NonNull
    public final MapCustomTextView disagreeButton;
    @NonNull
    public final MapCustomTextView part2Text;
    @NonNull
    public final MapCustomTextView part3Text;
    @NonNull
    public final MapCustomTextView part1Text;
    public DialogAgreementSignBinding(Object bindingComponent, View root, int localFieldCount, MapCustomTextView agreeButton, MapCustomCardView cardView, MapCustomTextView disagreeButton, MapCustomTextView part2Text, MapCustomTextView part3Text, MapCustomTextView part1Text) {
        super(bindingComponent, root, localFieldCount);
        this.agreeButton = agreeButton;
        this.cardView = cardView;
        this.disagreeButton = disagreeButton;
        this.part2Text = part2Text;
        this.part3Text = part3Text;
        this.part1Text = part1Text;
    }
    @NonNull
    public static DialogAgreementSignBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the app-wide default DataBindingComponent from DataBindingUtil.
        return DialogAgreementSignBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogAgreementSignBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // inflateInternal is called with no parent and attach set to false, so the caller decides
        // where the root view is added. The returned binding is cast to this type.
        return (DialogAgreementSignBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_agreement_sign, null, false, object);
    }

    /**
     * Subclasses define what storing the flag does. The subclass shown only assigns mAgreed.
     */
    public abstract void setAgreed(boolean bl);

}
