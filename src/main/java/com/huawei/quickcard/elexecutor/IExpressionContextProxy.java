package com.huawei.quickcard.elexecutor;

/**
 * An expression context that hands every call on to another one, which can be swapped.
 */
public interface IExpressionContextProxy extends IExpressionContext {
    void setSrcExpressionContext(IExpressionContext srcExpressionContext);
}
