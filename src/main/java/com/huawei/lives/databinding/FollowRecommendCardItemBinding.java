/*
 * Holds the views of a follow-recommendation card: a cover image, an action button, a title and a
 * subtitle inside the item layout. It also holds two bindable variables, a click action and a
 * Material, which the view fields sit beside. The constructor fills the final view fields in the
 * same order as it takes them.
 */
package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.TopPicksPubItemLayout;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.lives.widget.award.AttentionPrizeSubTitleStyle3;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Action1;

public abstract class FollowRecommendCardItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final PubServiceButton actionButton;
    @NonNull
    public final TopPicksPubItemLayout itemLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AttentionPrizeSubTitleStyle3 subTitleView;
    @NonNull
    public final EmuiTextView titleText;
    /**
     * Bindable action, kept separately from the views it may be attached to.
     */
    @Bindable
    public Action1 mClickAction;
    /**
     * Bindable material the card's views can be filled from.
     */
    @Bindable
    public Material mMaterial;
    public FollowRecommendCardItemBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView coverImage
            , PubServiceButton actionButton
            , TopPicksPubItemLayout itemLayout
            , LinearLayout contentLayout
            , AttentionPrizeSubTitleStyle3 subTitleView
            , EmuiTextView titleText) {
        // The local field count is passed straight to ViewDataBinding, which sizes the
        // observed-field tracking from it.
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.actionButton = actionButton;
        this.itemLayout = itemLayout;
        this.contentLayout = contentLayout;
        this.subTitleView = subTitleView;
        this.titleText = titleText;
    }

}
