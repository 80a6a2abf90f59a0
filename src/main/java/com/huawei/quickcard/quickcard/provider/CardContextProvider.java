/*
 * Gives a card view an expression context that is shared per card url through the base class's
 * reference counting, along with the card's bound data. The context is acquired lazily on the
 * first getExpressionContext call, so setCardUrl must come before that call, and bindData fails
 * until it has happened. Several providers can share one context. Each call therefore checks the
 * "$providerId" marker in the context. If another provider was active last, it rebinds the global
 * functions to this card context and restores this provider's data. release returns the shared
 * context and drops all references.
 */
package com.huawei.quickcard.quickcard.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.elexecutor.ICSSRender;
import com.huawei.quickcard.elexecutor.IExpressionContext;
import com.huawei.quickcard.extension.ExtensionManager;
import com.huawei.quickcard.extension.global.GlobalFunctionImpl;
import com.huawei.quickcard.extension.global.api.IGlobalFunction;
import com.huawei.quickcard.jslite.expression.IQuickCardExpression;

import java.util.Map;

/**
 * default provider
 */
public class CardContextProvider extends BaseContextProvider {
    /**
     * Identity hash used as this provider's marker in a shared context; it tells providers apart
     * only as far as their hash codes differ.
     */
    private final int providerId = hashCode();

    private CardContext cardContext;

    private IQuickCardExpression expression;

    private String cardUrl;

    private Object data;

    private IGlobalFunction globalFunction;

    /**
     * constructor
     *
     * @param cardContext cardContext
     */
    public CardContextProvider(CardContext cardContext) {
        this.cardContext = cardContext;
    }

    @Override
    public void initExpression(@NonNull IQuickCardExpression expressionContext) {
        CardLogUtils.d("CardContextProvider", "register global function object");
        // Only the provider that creates the context runs this; other providers sharing the
        // context get the same object later through lookupGlobalFunction.
        globalFunction = new GlobalFunctionImpl();
        try {
            expressionContext.setDirectly("$Export", globalFunction);
            // Failures are logged and swallowed, so the context can be left without the global
            // functions.
            expressionContext.evaluate(ExtensionManager.INSTANCE.getJsFunctionTemplate());
        } catch (Exception e) {
            CardLogUtils.e("CardContextProvider", "reflect global js function failed");
        }
    }

    @Override
    public void setCardUrl(String url) {
        cardUrl = url;
    }

    @Override
    public boolean bindData(Map<String, Object> dataMap) {
        // Returns false until getExpressionContext has lazily acquired the context, or when no url
        // is set.
        if (expression == null || TextUtils.isEmpty(cardUrl)) {
            return false;
        }
        try {
            expression.set("$data", dataMap);
            expression.setDirectly("$turbo", true);
            // Keeps the value that was stored so it can be put back after another provider sharing
            // the context overwrites "$data".
            data = expression.getDirectly("$data");
        } catch (Throwable e) {
            CardLogUtils.e("CardContextProvider", "data is not support to bind on card");
            return false;
        }
        return true;
    }

    @Override
    public void unbindData() {
        // nothing to unbind
    }

    private void bindCardContext() {
        if (globalFunction != null) {
            globalFunction.bindCardContext(cardContext);
        }
    }

    private void lookupGlobalFunction(@NonNull IQuickCardExpression expressionContext) {
        if (globalFunction != null) {
            return;
        }
        Object functionObj = expressionContext.getDirectly("$Export");
        if (functionObj instanceof IGlobalFunction) {
            globalFunction = (IGlobalFunction) functionObj;
        }
    }

    @Override
    public IExpressionContext getExpressionContext(String url) {
        if (cardContext == null) {
            return null;
        }
        // lazy init
        if (expression == null) {
            // Keyed by cardUrl, not by the url parameter.
            expression = acquireExpression(cardUrl);
            lookupGlobalFunction(expression);
        }
        Object providerId = expression.getDirectly("$providerId");
        // Example: providers A and B share a context. After B's call stores B's id, A's next call
        // sees a different id, so it rebinds the global functions to A's card context and restores
        // A's data.
        if (!(providerId instanceof Integer) || ((Integer) providerId) != this.providerId) {
            // bind current provider to card context
            bindCardContext();
            // point card to current provider
            expression.setDirectly("$providerId", this.providerId);
            expression.setDirectly("$data", this.data);
        }
        return expression;
    }

    @Override
    public IExpressionContext getExpressionContext(String url, int flag) {
        return getExpressionContext(url);
    }

    @Override
    public ICSSRender getCssRender() {
        return null;
    }

    @Override
    public void release() {
        data = null;
        if (expression != null) {
            // Must run before expression is cleared; the shared context closes only when the last
            // provider for the url releases it.
            releaseExpression(cardUrl, expression);
            expression = null;
        }
        globalFunction = null;
        cardContext = null;
    }
}
