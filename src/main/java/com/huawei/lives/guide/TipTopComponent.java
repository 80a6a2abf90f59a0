/*
 * Guide component with anchor 2, fit position 1 and no offsets. It inflates the top-tip layout and
 * sets the fixed guide_page_two_three string, with no configured override.
 */
package com.huawei.lives.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.guideview.Component;
import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 自定义提示组件
 *
 */
public class TipTopComponent implements Component {
    @Override
    public int getAnchor() {
        return 2;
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
        View guideTipView = inflater.inflate(R.layout.new_user_guide_top_tip, null);
        if (guideTipView != null) {
            EmuiTextView component = guideTipView.findViewById(R.id.guide_tip);
            if (component != null) {
                // The text is set only if the layout contains guide_tip; otherwise the view is
                // returned unchanged.
                component.setText(ResUtils.getString(R.string.guide_page_two_three));
            }
        }

        return guideTipView;
    }
}
