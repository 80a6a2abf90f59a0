/*
 * Applies the base height style to an image view, then passes a fixed point height from its Yoga
 * node to the image host. The node height is read only after the base style has run, and nothing
 * beyond the base style happens when the view has no node or is not an image host.
 */
package com.huawei.quickcard.views.image.processor;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaUnit;
import com.facebook.yoga.YogaValue;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.framework.processor.HeightStyle;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.YogaUtils;
import com.huawei.quickcard.views.image.IImageHostView;
import com.huawei.quickcard.views.image.ImageUtils;

/**
 * 图片高度设置处理器
 *
 */
public class HeightProcessor extends HeightStyle<ImageView> {
    @Override
    public void setProperty(@NonNull ImageView view, String propertyName, QuickCardValue value) {
        super.setProperty(view, propertyName, value);
        YogaNode node = YogaUtils.getYogaNode(view);
        if (node == null) {
            return;
        }
        YogaValue height = node.getHeight();
        // Percent, auto and other non-point heights are not forwarded.
        if (height.unit != YogaUnit.POINT) {
            return;
        }
        IImageHostView imageHost = ImageUtils.castViewToImageHost(view);
        if (imageHost != null) {
            // The float is truncated, so 120.7 gives 120.
            int imageHeight = (int) height.value;
            imageHost.setImageHeight(imageHeight);
            CardLogUtils.d("HeightProcessor", "define image height :: " + imageHeight);
        }
    }
}
