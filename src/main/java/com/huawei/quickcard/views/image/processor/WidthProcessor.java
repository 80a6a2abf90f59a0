/*
 * Applies the base width style to an image view, then hands a fixed point width from its Yoga node
 * to the image host. The node width is read only after the base style has run; percent or other
 * non-point widths, a missing node, or a view that is not an image host leave only the base style
 * applied.
 */
package com.huawei.quickcard.views.image.processor;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaUnit;
import com.facebook.yoga.YogaValue;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.framework.processor.WidthStyle;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.YogaUtils;
import com.huawei.quickcard.views.image.IImageHostView;
import com.huawei.quickcard.views.image.ImageUtils;

/**
 * 图片宽度设置处理器
 *
 */
public class WidthProcessor extends WidthStyle<ImageView> {
    @Override
    public void setProperty(@NonNull ImageView view, String propertyName, QuickCardValue value) {
        super.setProperty(view, propertyName, value);
        YogaNode node = YogaUtils.getYogaNode(view);
        if (node == null) {
            return;
        }
        YogaValue width = node.getWidth();
        if (width.unit != YogaUnit.POINT) {
            return;
        }
        IImageHostView imageHost = ImageUtils.castViewToImageHost(view);
        if (imageHost != null) {
            // Truncation drops the fraction, so 80.9 becomes 80.
            int imageWidth = (int) width.value;
            imageHost.setImageWidth(imageWidth);
            CardLogUtils.d("WidthProcessor", "define image width :: " + imageWidth);
        }
    }
}
