/*
 * Abstract binding for the today-tip layout, holding its one text view, which the generated
 * subclass constructor passes in.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class PrizeTodayTipsViewBinding extends ViewDataBinding {

    @NonNull
    public final EmuiTextView tipView;

    public PrizeTodayTipsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,EmuiTextView tipView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipView = tipView;
    }

}
