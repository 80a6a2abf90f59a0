package com.huawei.quickcard.framework.ui;

import android.content.Context;
import android.view.View;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.framework.processor.AspectRatioProcessor;
import com.huawei.quickcard.framework.processor.BorderProcessor;
import com.huawei.quickcard.framework.processor.ContentDescriptionProcessor;
import com.huawei.quickcard.framework.processor.DirProcessor;
import com.huawei.quickcard.framework.processor.DisableProcessor;
import com.huawei.quickcard.framework.processor.EventProcessor;
import com.huawei.quickcard.framework.processor.FocusableProcessor;
import com.huawei.quickcard.framework.processor.HeightStyle;
import com.huawei.quickcard.framework.processor.IDProcessor;
import com.huawei.quickcard.framework.processor.OpacityProcessor;
import com.huawei.quickcard.framework.processor.PaddingStyle;
import com.huawei.quickcard.framework.processor.PropertyProcessor;
import com.huawei.quickcard.framework.processor.WidthStyle;
import com.huawei.quickcard.framework.template.CardElement;
import com.huawei.quickcard.framework.value.QuickCardValue;
import com.huawei.quickcard.utils.YogaUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A kind of card element (div, text, image, ...): makes its views and applies attributes and
 * events to them through the processors registered for their names. Every component takes the
 * common attributes id, opacity, disabled, focusable and ariaLabel, the size styles (width,
 * height and their min / max), padding (all sides, each side, inline start / end), dir and
 * aspectRatio (on the view's Yoga node), the border styles, and the click event.
 *
 * @param <T> the view type
 */
public abstract class Component<T extends View> {
    private final Map<String, PropertyProcessor<? super T>> processors = new HashMap<>();

    private final Map<String, EventProcessor<? super T>> eventProcessors = new HashMap<>();

    protected Component() {
        addProcessor("opacity", new OpacityProcessor<>());
        addProcessor("disabled", new DisableProcessor<>());
        addProcessor("focusable", new FocusableProcessor<>());
        addProcessor("ariaLabel", new ContentDescriptionProcessor<>());
        addProcessor("id", new IDProcessor<>());
        WidthStyle<View> width = new WidthStyle<>();
        addProcessor("width", width);
        addProcessor("minWidth", width);
        addProcessor("maxWidth", width);
        HeightStyle<View> height = new HeightStyle<>();
        addProcessor("height", height);
        addProcessor("minHeight", height);
        addProcessor("maxHeight", height);
        PaddingStyle<View> padding = new PaddingStyle<>();
        for (String name : new String[] {"padding", "paddingLeft", "paddingRight", "paddingTop", "paddingBottom",
            "paddingInlineStart", "paddingInlineEnd"}) {
            addProcessor(name, padding);
        }
        addProcessor("dir", new DirProcessor<>());
        addProcessor("aspectRatio", new AspectRatioProcessor<>());
        BorderProcessor<View> border = new BorderProcessor<>();
        for (String name : new String[] {"borderWidth", "borderColor", "borderStyle", "borderRadius",
            "borderLeftWidth", "borderTopWidth", "borderRightWidth", "borderBottomWidth", "borderLeftColor",
            "borderTopColor", "borderRightColor", "borderBottomColor", "borderLeftStyle", "borderTopStyle",
            "borderRightStyle", "borderBottomStyle", "borderTopLeftRadius", "borderTopRightRadius",
            "borderBottomLeftRadius", "borderBottomRightRadius"}) {
            addProcessor(name, border);
        }
        addEventProcessor("click", new ClickEventProcessor());
    }

    /**
     * The element type the component serves ("div", "text", ...).
     */
    public abstract String getName();

    protected abstract T createViewImpl(Context context);

    /**
     * Makes a view of the component, with its Yoga node.
     */
    public T createView(Context context) {
        T view = createViewImpl(context);
        YogaUtils.attachYogaNode(view);
        return view;
    }

    /**
     * Whether the component's elements hold child elements.
     */
    public boolean isContainer() {
        return false;
    }

    /**
     * Makes what the element's children show in the view, for components that are no container
     * (a list makes rows of them); nothing by default.
     */
    public void bindChildren(CardContext cardContext, View view, CardElement element) {
    }

    public final void addProcessor(String name, PropertyProcessor<? super T> processor) {
        processors.put(name, processor);
    }

    public final void addEventProcessor(String event, EventProcessor<? super T> processor) {
        eventProcessors.put(event, processor);
    }

    public boolean hasProperty(String name) {
        return processors.containsKey(name);
    }

    /**
     * Applies the raw value of an attribute or style to the view; false when the component has no
     * processor for the name.
     */
    @SuppressWarnings("unchecked")
    public boolean setProperty(View view, String name, Object rawValue) {
        PropertyProcessor<? super T> processor = processors.get(name);
        if (processor == null) {
            return false;
        }
        QuickCardValue value = processor.parseToValue(name, rawValue);
        ((PropertyProcessor<T>) processor).setProperty((T) view, name, value);
        return true;
    }

    /**
     * Binds the card's action to the event of the view; false when the component has no such
     * event.
     */
    @SuppressWarnings("unchecked")
    public boolean bindEvent(View view, String event, String action) {
        EventProcessor<? super T> processor = eventProcessors.get(event);
        if (processor == null) {
            return false;
        }
        ((EventProcessor<T>) processor).bindEvent((T) view, event, action);
        return true;
    }
}
