/*
 * Forwards every expression-context operation to a replaceable underlying IExpressionContext, so
 * callers can keep one proxy while the real context is swapped through setSrcExpressionContext.
 * When no context is set, each call falls back to a neutral result: void operations do nothing,
 * single lookups and evaluations return null, and array evaluation returns an empty array. Only
 * callFunction catches exceptions; it logs a warning and returns null so a failing script call
 * does not reach the caller.
 */
package com.huawei.quickcard.jslite;

import androidx.annotation.NonNull;

import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.elexecutor.IExpressionContext;
import com.huawei.quickcard.elexecutor.IExpressionContextProxy;

/**
 * Proxy of expression context.
 *
 */
public class QuickcardExpressionContextProxy implements IExpressionContextProxy {
    private static final String TAG = "QuickcardExpressionContextProxy";

    /**
     * Public and mutable, and may be null; every method below checks it before delegating.
     */
    public IExpressionContext srcExpressionContext;

    public QuickcardExpressionContextProxy(IExpressionContext srcExpressionContext) {
        this.srcExpressionContext = srcExpressionContext;
    }

    @Override
    public Object callFunction(String functionName, Object... params) {
        if (srcExpressionContext != null) {
            try {
                return srcExpressionContext.callFunction(functionName, params);
            } catch (Exception e) {
                // The exception is swallowed here, so callers get null both when no context is set
                // and when the call fails.
                CardLogUtils.w(TAG, "call js method failed::" + e.getMessage());
            }
        }
        return null;
    }

    @Override
    public void close() {
        if (srcExpressionContext != null) {
            srcExpressionContext.close();
        }
    }

    @Override
    public void create(@NonNull String script) {
        if (srcExpressionContext != null) {
            srcExpressionContext.create(script);
        }
    }

    @Override
    public Object[] evaluate(@NonNull String[] expressions) {
        // With no context the array has length zero, not one slot per expression.
        return srcExpressionContext == null ? new Object[0] : srcExpressionContext.evaluate(expressions);
    }

    @Override
    public Object get(String object) {
        return srcExpressionContext == null ? null : srcExpressionContext.get(object);
    }

    @Override
    public void set(String object, Object value) {
        if (srcExpressionContext != null) {
            srcExpressionContext.set(object, value);
        }
    }

    @Override
    public Object evaluate(@NonNull String expression) {
        return srcExpressionContext == null ? null : srcExpressionContext.evaluate(expression);
    }

    /**
     * get real IExpressionContext.
     *
     * @return IExpressionContext
     */
    public IExpressionContext getSrcExpressionContext() {
        return srcExpressionContext;
    }

    /**
     * set real IExpressionContext.
     *
     * @param srcExpressionContext real IExpressionContext
     */
    @Override
    public void setSrcExpressionContext(IExpressionContext srcExpressionContext) {
        this.srcExpressionContext = srcExpressionContext;
    }
}
