/*
 * Shares one expression context per card url across providers and keeps a reference count for each
 * context. acquireExpression creates and initialises the context on first use and only increments
 * the count after that. releaseExpression decrements the count, and at zero it closes the context
 * and removes it from both maps. Both maps are static process-wide state with no lock.
 */
package com.huawei.quickcard.quickcard.provider;

import androidx.annotation.NonNull;

import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.jslite.expression.IQuickCardExpression;
import com.huawei.quickcard.jslite.expression.JsLiteEngine;
import com.huawei.quickcard.quickcard.layout.IQuickCardLayoutProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * default provider
 */
public abstract class BaseContextProvider implements IQuickCardLayoutProvider {
    /*default */ static Map<String, IQuickCardExpression> expressionsByUrl = new HashMap<>();

    /*default */ static Map<IQuickCardExpression, AtomicInteger> refCounts = new WeakHashMap<>();

    /**
     * acquireExpression by url
     *
     * @param url card url
     * @return IQuickCardExpression
     */
    protected IQuickCardExpression acquireExpression(String url) {
        IQuickCardExpression expressionContext = expressionsByUrl.get(url);
        if (expressionContext == null) {
            expressionContext = JsLiteEngine.createContext();
            expressionsByUrl.put(url, expressionContext);
            // Example: the first acquire for a url stores count 1; a second acquire for the same
            // url returns the same context with count 2.
            refCounts.put(expressionContext, new AtomicInteger(1));
            // Runs only for a newly created context, after it is registered, so later acquirers of
            // that url get an already initialised context.
            initExpression(expressionContext);
        } else {
            refCounts.get(expressionContext).addAndGet(1);
        }
        return expressionContext;
    }

    protected void releaseExpression(String url, IQuickCardExpression context) {
        AtomicInteger refCount = refCounts.get(context);
        if (refCount == null) {
            CardLogUtils.e("BaseContextProvider", "can not be reach here");
            return;
        }
        // Compares by reference; a context registered under a different url is left open and its
        // count is not changed.
        if (expressionsByUrl.get(url) != context) {
            CardLogUtils.e("BaseContextProvider", "expressionContext not match url");
            return;
        }
        // Example: with count 2, the first release leaves 1 and keeps the context open; the second
        // release reaches 0, closes it and removes it from both maps.
        if (refCount.addAndGet(-1) <= 0) {
            context.close();
            expressionsByUrl.remove(url);
            refCounts.remove(context);
        }
    }

    /**
     * Subclasses fill a freshly created context here; it runs once per context, not once per
     * provider.
     */
    protected abstract void initExpression(@NonNull IQuickCardExpression expressionContext);
}
