package com.huawei.quickcard.action;

import com.huawei.quickcard.QuickCardEngine;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.base.interfaces.CardDataObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The actions of one script context ("$ActionObject"): one instance of each registered action;
 * scripts run one with $ActionObject.call(name, params).
 */
public class ActionsManager {
    private static final String TAG = "ActionsManager";

    private final Map<String, AbsQuickCardAction> actions = new HashMap<>();

    /**
     * Makes an instance of every action registered with the engine; one that cannot be made is
     * left out.
     */
    public void initActions() {
        actions.clear();
        for (Map.Entry<String, Class<? extends AbsQuickCardAction>> entry
            : QuickCardEngine.getActionsMap().entrySet()) {
            try {
                actions.put(entry.getKey(), entry.getValue().getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                CardLogUtils.e(TAG, "can not create action " + entry.getKey());
            }
        }
    }

    /**
     * Runs the named action; null when there is none.
     */
    public Object call(String name, Object params) {
        AbsQuickCardAction action = actions.get(name);
        if (action == null) {
            CardLogUtils.w(TAG, "no action " + name);
            return null;
        }
        Object javaParams = params instanceof CardDataObject ? ((CardDataObject) params).getOriginalObject() : params;
        return action.doAction(javaParams);
    }
}
