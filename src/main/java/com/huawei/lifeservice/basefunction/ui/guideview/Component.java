package com.huawei.lifeservice.basefunction.ui.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One piece of a newcomer guide mask (a tip or a button) placed next to the highlighted target.
 */
public interface Component {
    /**
     * @return the side of the target the component is anchored to
     */
    int getAnchor();

    /**
     * @return how the component is aligned along that side
     */
    int getFitPosition();

    /**
     * @return horizontal offset from the anchored position
     */
    int getXOffset();

    /**
     * @return vertical offset from the anchored position
     */
    int getYOffset();

    /**
     * @return the component's view
     */
    View getView(LayoutInflater inflater);
}
