package com.huawei.quickcard.jslite;

import com.huawei.quickcard.elexecutor.IExpressionContext;
import com.huawei.quickcard.elexecutor.IExpressionFactory;
import com.huawei.quickcard.jslite.expression.JsLiteEngine;

/**
 * Script contexts of the JS lite engine, behind a proxy whose context can be swapped.
 */
public class QuickcardExpressionFactory implements IExpressionFactory {
    @Override
    public IExpressionContext createExpressionContext() {
        return new QuickcardExpressionContextProxy(JsLiteEngine.createContext());
    }
}
