/*
 * Guide component for the second newcomer page, placed with anchor 4, fit position 1 and no
 * offsets. It inflates its own tip layout and shows the page-two text from ActiveConfigCache,
 * falling back to the bundled guide_page_two_tip string.
 */
package com.huawei.lives.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.guideview.Component;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 自定义提示组件
 *
 */
public class TipTwoPageComponent implements Component {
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
        View guideTipView = inflater.inflate(R.layout.new_user_guide_tip_two, null);
        if (guideTipView != null) {
            EmuiTextView component = guideTipView.findViewById(R.id.guide_tip);
            // The configured text is read from the cache on every inflate, even when the text view
            // is absent.
            String defaultText = ActiveConfigCache.getInstance().getNewComerPageTwoText();
            if (component != null) {
                // A null or empty configured text falls back to the resource string.
                component.setText(StringUtils.isNotEmpty(defaultText) ? defaultText : ResUtils.getString(R.string.guide_page_two_tip));
            }
        }

        return guideTipView;
    }
}
