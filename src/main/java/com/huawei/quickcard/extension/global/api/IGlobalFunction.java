package com.huawei.quickcard.extension.global.api;

import com.huawei.quickcard.CardContext;

/**
 * The global function object of a script context ("$Export"): runs the global functions for the
 * card currently bound to it.
 */
public interface IGlobalFunction extends IJsFunction {
    void bindCardContext(CardContext cardContext);

    void unbindCardContext();
}
