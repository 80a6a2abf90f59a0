/*
 * Registers the div element as a container. One DivProcessor handles all six flex container
 * styles, so each change is set on the Yoga node and applied to the layout at once.
 * backgroundColor goes to its own BackgroundColorProcessor, and the view made is a DivLayout that
 * starts vertical.
 */
package com.huawei.quickcard.views.div;

import android.content.Context;

import com.huawei.quickcard.framework.processor.BackgroundColorProcessor;
import com.huawei.quickcard.framework.ui.Component;

/**
 * The div element, the container of cards: the flex container styles (flexDirection, flexWrap,
 * justifyContent, alignItems, alignContent, alignSelf) and backgroundColor.
 */
public class DivComponent extends Component<DivLayout> {
    /**
     * One processor instance is shared by the six flex keys rather than one per key.
     */
    public DivComponent() {
        DivProcessor processor = new DivProcessor();
        addProcessor("flexDirection", processor);
        addProcessor("flexWrap", processor);
        addProcessor("justifyContent", processor);
        addProcessor("alignItems", processor);
        addProcessor("alignContent", processor);
        addProcessor("alignSelf", processor);
        addProcessor("backgroundColor", new BackgroundColorProcessor<>());
    }

    @Override
    public String getName() {
        return "div";
    }

    @Override
    protected DivLayout createViewImpl(Context context) {
        return new DivLayout(context);
    }

    @Override
    public boolean isContainer() {
        // True marks the div as able to hold child elements.
        return true;
    }
}
