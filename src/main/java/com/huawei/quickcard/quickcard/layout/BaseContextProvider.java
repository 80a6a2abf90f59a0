/*
 * Shares one expression object per JS url among all providers and counts how many hold it.
 * acquireExpression creates the expression on the first request for a url, stores it in both
 * static maps with a count of 1 and calls onExpressionCreated once; later requests increment the
 * count. releaseExpression must be called with the same url and object, and it closes the
 * expression and drops both entries only when the count reaches 0.
 */
package com.huawei.quickcard.quickcard.layout;

import androidx.annotation.NonNull;

import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.jslite.expression.IQuickCardExpression;
import com.huawei.quickcard.jslite.expression.JsLiteEngine;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 基础的context provider，用来维护js脚本执行环境的
 * 生命周期，避免重复创建和销毁
 *
 */
public abstract class BaseContextProvider implements IQuickCardLayoutProvider {
    /**
     * js url和js脚本执行对象的映射
     */
    public static Map<String, IQuickCardExpression> expressionsByUrl = new HashMap<>();

    /**
     * js脚本执行对象和引用计数的映射，走弱引用，便于GC
     */
    public static Map<IQuickCardExpression, AtomicInteger> refCounts = new WeakHashMap<>();

    public IQuickCardExpression acquireExpression(String url) {
        IQuickCardExpression expression = expressionsByUrl.get(url);
        if (expression == null) {
            expression = JsLiteEngine.c();
            expressionsByUrl.put(url, expression);
            refCounts.put(expression, new AtomicInteger(1));
            onExpressionCreated(expression);
        } else {
            // Reusing an existing expression only bumps its count; onExpressionCreated is not
            // called again.
            refCounts.get(expression).addAndGet(1);
        }
        return expression;
    }

    /**
     * 创建JS执行对象后的回调
     * @param expression JS执行对象
     */
    public abstract void onExpressionCreated(@NonNull IQuickCardExpression expression);

    public void releaseExpression(String url, IQuickCardExpression expressionContext) {
        AtomicInteger count = refCounts.get(expressionContext);
        if (count == null) {
            CardLogUtils.d("BaseContextProvider", "can not be reach here");
            return;
        }

        // A url now mapped to a different object leaves the count untouched.
        if (expressionsByUrl.get(url) != expressionContext) {
            CardLogUtils.d("BaseContextProvider", "expressionContext not match url");
            return;
        }

        // Remaining holders keep the expression open.
        if (count.addAndGet(-1) > 0) {
            return;
        }

        expressionContext.close();
        expressionsByUrl.remove(url);
        refCounts.remove(expressionContext);
    }
}
