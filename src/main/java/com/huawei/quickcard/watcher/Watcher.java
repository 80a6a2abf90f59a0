package com.huawei.quickcard.watcher;

import com.huawei.quickcard.CardContext;

import java.util.Objects;

/**
 * One attribute bound to an expression of the card's script context: each run evaluates the
 * expression and, on the first run or when the value changed, hands the value to the callback.
 */
public class Watcher {
    private final CardContext cardContext;

    private final String attr;

    private final String expression;

    private final IWatchAttrCallback callback;

    private Object lastValue;

    private boolean evaluated;

    public Watcher(CardContext cardContext, String attr, String expression, IWatchAttrCallback callback) {
        this.cardContext = cardContext;
        this.attr = attr;
        this.expression = expression;
        this.callback = callback;
    }

    public String getAttr() {
        return attr;
    }

    public String getExpression() {
        return expression;
    }

    public void run() {
        Object value = cardContext.evaluate(expression);
        if (evaluated && Objects.equals(value, lastValue)) {
            return;
        }
        evaluated = true;
        lastValue = value;
        callback.onAttrChanged(attr, value);
    }
}
