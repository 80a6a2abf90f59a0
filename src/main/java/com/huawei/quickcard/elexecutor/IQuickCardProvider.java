package com.huawei.quickcard.elexecutor;

/**
 * What a card view renders with: the script context of a card url, and the card's style sheet
 * renderer (null: inline styles only).
 */
public interface IQuickCardProvider {
    IExpressionContext getExpressionContext(String url);

    /**
     * @param flag how the context is wanted (providers that keep one context per url ignore it)
     */
    IExpressionContext getExpressionContext(String url, int flag);

    ICSSRender getCssRender();
}
