package com.huawei.quickcard.jslite.expression;

import com.huawei.quickcard.elexecutor.IExpressionContext;

/**
 * The JS lite engine's script context as a card uses it: an expression context whose globals can
 * also be read and written directly (no data wrapping), with an id that tags the data bound to it.
 */
public interface IQuickCardExpression extends IExpressionContext {
    Object getDirectly(String name);

    void setDirectly(String name, Object value);

    /**
     * The id of this context, the same for its whole life.
     */
    default Integer getId() {
        return System.identityHashCode(this);
    }
}
