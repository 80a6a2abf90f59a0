/*
 * Declares the withdraw result binding: five final view references for the result image, title,
 * subtitle, message and action button. It also holds a bindable RebateWithdrawViewModel that every
 * concrete subclass must accept through setViewModel.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.ui.rebate.activity.RebateWithdrawViewModel;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiTextView;

/**
 * 返利提现结果展示页面绑定布局Fragment
 */
public abstract class FragmentRebateWithdrawResultBinding extends ViewDataBinding {
    @NonNull public final EmuiTextView messageText;
    @NonNull public final EmuiButton actionButton;
    @NonNull public final ImageView resultImage;
    @NonNull public final EmuiTextView subtitleText;
    @NonNull public final EmuiTextView titleText;

    @Bindable public RebateWithdrawViewModel viewModel;

    /**
     * The views must be passed in this order; localFieldCount goes unchanged to ViewDataBinding.
     */
    public FragmentRebateWithdrawResultBinding(Object bindingComponent, View root, int localFieldCount
        , EmuiTextView messageText
        , EmuiButton actionButton
        , ImageView resultImage
        , EmuiTextView subtitleText
        , EmuiTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.actionButton = actionButton;
        this.resultImage = resultImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Abstract, so each concrete binding decides how a new model marks and refreshes its views.
     */
    public abstract void setViewModel(@Nullable RebateWithdrawViewModel viewModel);

}
