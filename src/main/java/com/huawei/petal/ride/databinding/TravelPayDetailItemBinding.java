/*
 * Holds five non-null views of a price detail row, passed in by the subclass constructor and
 * exposed as public finals for callers to fill in directly. They are a name text, an account text,
 * an HwTextView named priceItemAccountMinus, and a rule text with its own layout. No bindable
 * variables are declared.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public abstract class TravelPayDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final MapCustomTextView priceItemAccount;

    @NonNull
    public final HwTextView priceItemAccountMinus;

    @NonNull
    public final MapCustomTextView priceItemName;

    @NonNull
    public final MapCustomTextView checkRuleText;

    @NonNull
    public final LinearLayout checkRuleLayout;

    public TravelPayDetailItemBinding(Object bindingComponent, View root, int localFieldCount, MapCustomTextView priceItemAccount,
            HwTextView priceItemAccountMinus, MapCustomTextView priceItemName, MapCustomTextView checkRuleText,
            LinearLayout checkRuleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.priceItemAccount = priceItemAccount;
        this.priceItemAccountMinus = priceItemAccountMinus;
        this.priceItemName = priceItemName;
        this.checkRuleText = checkRuleText;
        this.checkRuleLayout = checkRuleLayout;
    }
}
