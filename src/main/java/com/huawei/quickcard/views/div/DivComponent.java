package com.huawei.quickcard.views.div;

import android.content.Context;

import com.huawei.quickcard.framework.processor.BackgroundColorProcessor;
import com.huawei.quickcard.framework.ui.Component;

/**
 * The div element, the container of cards: flexDirection, padding and backgroundColor.
 */
public class DivComponent extends Component<DivLayout> {
    public DivComponent() {
        DivProcessor processor = new DivProcessor();
        addProcessor("flexDirection", processor);
        addProcessor("padding", processor);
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
        return true;
    }
}
