package com.huawei.quickcard.framework.ui;

import com.huawei.quickcard.views.div.DivComponent;
import com.huawei.quickcard.views.image.ImageComponent;
import com.huawei.quickcard.views.list.ListComponent;
import com.huawei.quickcard.views.list.ListItemComponent;
import com.huawei.quickcard.views.text.TextComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The components cards can use, by element type.
 */
public final class ComponentRegistry {
    private static final Map<String, Component<?>> COMPONENTS = new ConcurrentHashMap<>();

    private ComponentRegistry() {
    }

    /**
     * Registers the component under its name, replacing one of the same name.
     */
    public static void register(Component<?> component) {
        if (component != null && component.getName() != null) {
            COMPONENTS.put(component.getName(), component);
        }
    }

    /**
     * The standard components: div, text, image and list.
     */
    public static void registerStandardComponents() {
        register(new DivComponent());
        register(new TextComponent());
        register(new ImageComponent());
        register(new ListComponent());
        register(new ListItemComponent());
    }

    /**
     * The component of the element type, null when none is registered.
     */
    public static Component get(String name) {
        return name == null ? null : COMPONENTS.get(name);
    }

    /**
     * The registered element types, sorted.
     */
    public static List<String> querySupportedComponent() {
        List<String> names = new ArrayList<>(COMPONENTS.keySet());
        names.sort(null);
        return names;
    }
}
