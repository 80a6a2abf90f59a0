/*
 * Registers the processors that parse and apply each attribute of the text element and supplies a
 * plain TextView as its view.
 */
package com.huawei.quickcard.views.text;

import android.content.Context;
import android.widget.TextView;

import com.huawei.quickcard.framework.processor.BackgroundColorProcessor;
import com.huawei.quickcard.framework.ui.Component;

/**
 * The text element: its "value" as the text, with color, fontSize, lines and backgroundColor.
 */
public class TextComponent extends Component<TextView> {
    public TextComponent() {
        // One TextProcessor instance serves all four text attributes; it has no fields besides
        // constants, so no state passes between attributes or views.
        TextProcessor processor = new TextProcessor();
        addProcessor("value", processor);
        addProcessor("color", processor);
        addProcessor("fontSize", processor);
        addProcessor("lines", processor);
        // backgroundColor goes to the generic processor, not TextProcessor, whose switch has no
        // case for it.
        addProcessor("backgroundColor", new BackgroundColorProcessor<>());
    }

    @Override
    public String getName() {
        return "text";
    }

    @Override
    protected TextView createViewImpl(Context context) {
        return new TextView(context);
    }
}
