/*
 * Card-side provider that acquires the per-url shared expression on first use, binds the card's
 * data into it and drops its reference on release. getExpressionContext must run before bindData,
 * which returns false while no expression is held. Because several providers can share one
 * expression, each stamps it with its providerId and, when the stamp shows another provider, hands
 * over its own card context, id, data and extra again.
 */
package com.huawei.quickcard.quickcard.layout;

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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Card Context提供者
 *
 */
public class CardContextProvider extends BaseContextProvider {
    public final int providerId;

    public Object data;

    public Object extra;

    public String url;

    private String expressionUrl;

    public IQuickCardExpression expression;

    public IGlobalFunction globalFunction;

    public CardContext cardContext;

    public CardContextProvider(CardContext cardContext) {
        // Object identity hash, used as the stamp that tells whether the shared expression was
        // last prepared by this provider.
        this.providerId = this.hashCode();
        this.cardContext = cardContext;
    }

    @Override
    public ICSSRender getCssRender() {
        return null;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public IExpressionContext getExpressionContext(String key) {
        // Acquired lazily with the current url. That url is kept so that release passes the same
        // url even if setUrl is called afterwards.
        if (this.expression == null) {
            this.expressionUrl = url;
            this.expression = acquireExpression(url);
            // On first creation onExpressionCreated has already set globalFunction, so this only
            // picks up "$Export" for providers reusing an existing expression.
            bindGlobalFunction(this.expression);
        }

        Object id = this.expression.c("$providerId");
        // A matching stamp means this provider already prepared the expression, so nothing is
        // handed over again.
        if (id instanceof Integer && ((int) id == providerId)) {
            return this.expression;
        }

        // Another provider used the expression last, so the global function is pointed at this
        // card's context before this provider's values are handed over.
        notifyCardContext();

        this.expression.b("$providerId", this.providerId);
        this.expression.b("$data", this.data);
        this.expression.b("$extra", this.extra);

        return this.expression;
    }

    @Override
    public boolean bindData(Map<String, Object> data) {
        if (expression == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            // The extra map is stored in the caller's data under a key tied to the url; for
            // example, url "a" gives "$extra_97".
            String extraKey = "$extra_" + url.hashCode();

            // 获取$extra_hashCode的值，如果不是同一个context，则重新创建
            Object val = data.get(extraKey);
            Integer expressionContextId = this.expression.getId();

            // The existing extra map is kept only if it belongs to the current expression's id;
            // otherwise a fresh map tagged with that id replaces it, which changes the caller's
            // map.
            if (!(val instanceof Map)
                    || !Objects.equals(expressionContextId, ((Map) val).get("$contextId"))) {
                val = new HashMap<>();
                ((Map) val).put("$contextId", this.expression.getId());

                data.put(extraKey, val);
            }

            this.expression.set("$data", data);

            this.expression.set("$extra", val);

            // Keeps what the expression returns for these names, so getExpressionContext can hand
            // them back after another provider has used the expression.
            this.data = expression.c("$data");

            this.extra = expression.c("$extra");

            return true;
        } catch (Throwable e) {
            CardLogUtils.d("CardContextProvider", "data is not support to bind on card");
            return false;
        }
    }

    @Override
    public void onExpressionCreated(@NonNull IQuickCardExpression expression) {
        CardLogUtils.a("CardContextProvider", "register global function object");
        GlobalFunctionImpl impl = new GlobalFunctionImpl();
        // The field is set before registration, so it stays non-null even if the registration
        // below fails.
        this.globalFunction = impl;
        try {
            expression.b("$Export", impl);

            String str = ExtensionManager.INSTANCE.getJsFunctionTemplate();
            expression.d(str);
        } catch (Exception e) {
            CardLogUtils.d("CardContextProvider", "reflect global js function failed");
        }
    }

    public final void bindGlobalFunction(@NonNull IQuickCardExpression expression) {
        if (this.globalFunction != null) {
            return;
        }

        Object fn = expression.c("$Export");
        if (fn instanceof IGlobalFunction) {
            this.globalFunction = (IGlobalFunction) fn;
        }
    }

    public final void notifyCardContext() {
        if (globalFunction != null) {
            globalFunction.bindCardContext(cardContext);
        }
    }

    @Override
    public void release() {
        this.data = null;
        this.extra = null;
        if (this.expression != null) {
            // Drops this provider's reference; the shared expression closes only when no provider
            // holds it.
            releaseExpression(expressionUrl, this.expression);
            this.expression = null;
        }
        this.globalFunction = null;
        this.cardContext = null;
    }
}
