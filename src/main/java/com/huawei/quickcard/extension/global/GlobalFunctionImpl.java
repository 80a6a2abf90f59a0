package com.huawei.quickcard.extension.global;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.extension.global.api.IGlobalFunction;

/**
 * The global function object of a script context: remembers the card the context works for.
 */
public class GlobalFunctionImpl implements IGlobalFunction {
    private CardContext cardContext;

    @Override
    public void bindCardContext(CardContext cardContext) {
        this.cardContext = cardContext;
    }

    @Override
    public void unbindCardContext() {
        this.cardContext = null;
    }

    /**
     * The card the global functions currently work for, null when none is bound.
     */
    public CardContext getCardContext() {
        return cardContext;
    }
}
