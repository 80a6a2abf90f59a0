/*
 * Holds a declaration button bar: agree, disagree and got-it text views, a divider line, the outer
 * container and the got-it container, plus one bindable declared flag. A subclass supplies the
 * views from its bindings array, and the rlGotIt constructor argument is stored as gotItContainer.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class IncludeBtnDeclareBinding extends ViewDataBinding {

    @NonNull
    public final MapCustomTextView agreeDeclare;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MapCustomTextView disagreeDeclare;

    @NonNull
    public final MapCustomTextView gotItDeclare;

    @NonNull
    public final View lineView;

    @NonNull
    public final RelativeLayout gotItContainer;

    @Bindable
    public boolean mDeclared;

    /**
     * Views are stored in the order received, without null checks.
     */
    public IncludeBtnDeclareBinding(Object _bindingComponent, View _root, int _localFieldCount, MapCustomTextView agreeDeclare, LinearLayout container, MapCustomTextView disagreeDeclare, MapCustomTextView gotItDeclare, View lineView, RelativeLayout rlGotIt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeDeclare = agreeDeclare;
        this.container = container;
        this.disagreeDeclare = disagreeDeclare;
        this.gotItDeclare = gotItDeclare;
        this.lineView = lineView;
        this.gotItContainer = rlGotIt;
    }
}
