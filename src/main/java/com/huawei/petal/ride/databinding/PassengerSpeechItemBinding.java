/*
 * Base binding for a passenger speech list item. It holds the root LinearLayout, the item's text
 * view and a bindable speaking flag, and passes the local field count on to ViewDataBinding.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;

public abstract class PassengerSpeechItemBinding extends ViewDataBinding {

    @Bindable
    public boolean mSpeaking;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MapCustomTextView speechItemText;

    public PassengerSpeechItemBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, android.widget.LinearLayout rootLayout, MapCustomTextView speechItemText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.speechItemText = speechItemText;
    }

}
