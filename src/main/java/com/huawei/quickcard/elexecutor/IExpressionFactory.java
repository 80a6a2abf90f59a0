package com.huawei.quickcard.elexecutor;

/**
 * Makes script contexts for cards rendered without a provider of their own.
 */
public interface IExpressionFactory {
    IExpressionContext createExpressionContext();
}
