/*
 * Declares the views of a loading block (root, progress layout, progress bar and loading text)
 * together with a bindable progress text. The constructor only stores the views a subclass passes
 * in.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiProgressBar;

/**
 *@Desc:SignIswHwProgressBinding
 */
public abstract class SignIswHwProgressBinding extends ViewDataBinding {

    @NonNull
    public final EmuiProgressBar progressBar;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView loadingText;

    /**
     * Shown in the loading text view once a subclass binds it.
     */
    @Bindable
    public String progressText;

    public SignIswHwProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, EmuiProgressBar progressBar, RelativeLayout progressLayout, RelativeLayout rootLayout, TextView loadingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.rootLayout = rootLayout;
        this.loadingText = loadingText;
    }
}
