/*
 * Holds references to the views of the welcome layout: a container, logo images, two text lines
 * and the layouts that group them, most of them in both a plain and a Pad variant. A subclass
 * locates the views and passes them to the constructor, which only stores them.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ActivityWelcomeLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout welcomeContainer;

    @NonNull
    public final ImageView hwLogo;

    @NonNull
    public final ImageView hwLogoPad;

    @NonNull
    public final EmuiTextView welcome1;

    @NonNull
    public final EmuiTextView welcome1Pad;

    @NonNull
    public final EmuiTextView welcome2;

    @NonNull
    public final EmuiTextView welcome2Pad;

    @NonNull
    public final LinearLayout welcomeCl;

    @NonNull
    public final RelativeLayout welcomeTextLayout;

    @NonNull
    public final RelativeLayout welcomeTextLayoutPad;

    /**
     * _localFieldCount goes to the base binding as the number of observer slots. The views are
     * stored exactly as given, so the caller's argument order decides which view ends up in which
     * field.
     */
    public ActivityWelcomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout welcomeContainer, ImageView hwLogo, ImageView hwLogoPad, EmuiTextView welcome1,
            EmuiTextView welcome1Pad, EmuiTextView welcome2, EmuiTextView welcome2Pad, LinearLayout welcomeCl,
            RelativeLayout welcomeTextLayout, RelativeLayout welcomeTextLayoutPad) {
        super(_bindingComponent, _root, _localFieldCount);
        this.welcomeContainer = welcomeContainer;
        this.hwLogo = hwLogo;
        this.hwLogoPad = hwLogoPad;
        this.welcome1 = welcome1;
        this.welcome1Pad = welcome1Pad;
        this.welcome2 = welcome2;
        this.welcome2Pad = welcome2Pad;
        this.welcomeCl = welcomeCl;
        this.welcomeTextLayout = welcomeTextLayout;
        this.welcomeTextLayoutPad = welcomeTextLayoutPad;
    }

}
