/*
 * Guide-overlay component that inflates a "next" text button together with a page indicator. The
 * constructor fixes the label, page count and selected page. setNextAction installs the Action0
 * that runs on click. Anchor 3, fit position 5 and y offset 10 are constants handed to the guide
 * view.
 */
package com.huawei.lives.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.huawei.lifeservice.basefunction.ui.guideview.Component;
import com.huawei.lives.R;
import com.huawei.lives.widget.PageIndicatorView;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 自定义按钮覆盖层
 *
 */
public class ButtonComponent implements Component {
    public String text;
    public int pageCount;
    public int selectedPosition;
    /**
     * Volatile and read only when the button is clicked, so an action set after getView still
     * takes effect.
     */
    public volatile Action0 nextAction;

    public ButtonComponent(String text, int pageCount, int selectedPosition) {
        this.text = text;
        this.pageCount = pageCount;
        this.selectedPosition = selectedPosition;
    }

    /**
     * setNextAction
     *
     * @param action action
     */
    public void setNextAction(Action0 action) {
        this.nextAction = action;
    }

    @Override
    public int getAnchor() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 5;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated without a parent; the guide view that receives it attaches it.
        View guideButtonView = inflater.inflate(R.layout.new_user_guide_button, null);
        if (guideButtonView != null) {
            EmuiTextView next = guideButtonView.findViewById(R.id.next_textView);
            if (next != null) {
                next.setText(text);
                next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the action through the static getter at click time, not when the
                        // listener is created.
                        getNextAction(ButtonComponent.this).call();
                    }
                });
            }
            PageIndicatorView indicatorPage = guideButtonView.findViewById(R.id.guide_indicator);
            // The indicator is forced visible and takes count and selection as given, with no
            // check that selectedPosition is below pageCount.
            if (indicatorPage != null) {
                ViewUtils.setVisibility(indicatorPage, View.VISIBLE);
                indicatorPage.setCount(pageCount);
                indicatorPage.setSelectPosition(selectedPosition);
            }
        }
        return guideButtonView;
    }

    /**
     * Static accessor used by the anonymous click listener to read the current action.
     */
    public static Action0 getNextAction(ButtonComponent component) {
        return component.nextAction;
    }
}
