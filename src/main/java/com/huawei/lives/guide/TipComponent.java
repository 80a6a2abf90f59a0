/*
 * Guide component for the first newcomer page, placed with anchor 4, fit position 1 and no
 * offsets. Its view shows a tip text and an image. Each comes from ActiveConfigCache when present,
 * otherwise from bundled resources.
 */
package com.huawei.lives.guide;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.huawei.lifeservice.basefunction.ui.guideview.Component;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 自定义提示组件
 *
 */
public class TipComponent implements Component {
    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 1;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View guideTipView = inflater.inflate(R.layout.new_user_guide_tip, null);
        if (guideTipView != null) {
            // Both values are read on every getView call, so cache updates show up on the next
            // inflate.
            String defaultText = ActiveConfigCache.getInstance().getNewComerPageOneText();
            String defaultImageUrl = ActiveConfigCache.getInstance().getNewComerPageOneImage();

            EmuiTextView component = guideTipView.findViewById(R.id.guide_tip);
            ImageView image = guideTipView.findViewById(R.id.tip_image);
            // Text and image are set only when both views exist; if either is missing, the layout
            // keeps its defaults.
            if (component != null && image != null) {
                // A null or empty configured text falls back to the guide_page_one_tip string.
                component.setText(StringUtils.isNotEmpty(defaultText) ? defaultText : ResUtils.getString(R.string.guide_page_one_tip));
                if (StringUtils.isNotEmpty(defaultImageUrl)) {
                    // A configured URL is loaded remotely, with the same button-default colour
                    // passed as both drawable arguments.
                    ImageLoader.loadImageWithDrawables(image, defaultImageUrl,
                            new ColorDrawable(ResUtils.getColor(R.color.emui_button_default)),
                            new ColorDrawable(ResUtils.getColor(R.color.emui_button_default)));
                } else {
                    // Without a URL the bundled first-page drawable is shown instead.
                    image.setImageDrawable(ResUtils.getDrawable(R.drawable.new_user_guide_page_one));
                }
            }
        }

        return guideTipView;
    }
}
