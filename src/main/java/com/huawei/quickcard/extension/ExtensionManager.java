package com.huawei.quickcard.extension;

import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.extension.ability.NativeAbility;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's extensions: the script template of the global functions (from the global function
 * interface the engine is set up with) and the native abilities hosts register.
 */
public enum ExtensionManager {
    INSTANCE;

    private final Map<String, Class<? extends NativeAbility>> abilities = new ConcurrentHashMap<>();

    private volatile String jsFunctionTemplate = "";

    /**
     * Builds the global function template: for each public method of the interface a script
     * function of that name handing its arguments to "$Export".
     */
    public void init(Class<?> jsFunctionApi) {
        TreeSet<String> names = new TreeSet<>();
        StringBuilder builder = new StringBuilder();
        for (Method method : jsFunctionApi.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || !names.add(method.getName())) {
                continue;
            }
            builder.append("function ").append(method.getName())
                .append("(){return $Export.").append(method.getName())
                .append(".apply($Export,arguments);}");
        }
        jsFunctionTemplate = builder.toString();
        CardLogUtils.d("ExtensionManager", "global functions: " + names);
    }

    public String getJsFunctionTemplate() {
        return jsFunctionTemplate;
    }

    public void putAbility(String name, Class<? extends NativeAbility> ability) {
        if (ability != null) {
            abilities.put(name, ability);
        }
    }

    public Map<String, Class<? extends NativeAbility>> getAbilityMap() {
        return abilities;
    }
}
