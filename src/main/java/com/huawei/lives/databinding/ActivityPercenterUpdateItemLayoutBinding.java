/*
 * Holds the six view references of the check-update row. It declares no bindable variables, so its
 * subclass has no data to bind.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiProgressBar;
import com.huawei.lives.widget.emui.EmuiTextView;

public abstract class ActivityPercenterUpdateItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final EmuiTextView checkUpdateTitle;

    @NonNull
    public final ImageView updateIcon;

    @NonNull
    public final ImageView updateArrow;

    @NonNull
    public final EmuiProgressBar updateProgress;

    /**
     * Unlike the other item bindings, rootLayout here is the slot-0 root view, passed up from the
     * subclass.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView versionFlag;

    public ActivityPercenterUpdateItemLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , EmuiTextView checkUpdateTitle, ImageView updateIcon, ImageView updateArrow
            , EmuiProgressBar updateProgress, RelativeLayout rootLayout, ImageView versionFlag
    ) {
        // The update implementation passes a count of 0 because this row observes nothing.
        super(bindingComponent, root, localFieldCount);

        this.checkUpdateTitle = checkUpdateTitle;
        this.updateIcon = updateIcon;
        this.updateArrow = updateArrow;
        this.updateProgress = updateProgress;
        this.rootLayout = rootLayout;
        this.versionFlag = versionFlag;
    }
}
