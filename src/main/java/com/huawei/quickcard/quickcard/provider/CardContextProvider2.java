/*
 * Turbo-mode provider that creates its own expression context and runs card instances inside it,
 * each keyed by an id built from the url hash and the data hash. bindData runs a script that
 * creates the instance the first time an id is seen and only switches to it on later calls.
 * getExpressionContext switches back when the context's "$contextId" no longer matches this
 * provider's card id. setCardUrl must come before bindData, and setOptions and setTemplate shape
 * the creation script. release calls ContextManager's recycle and unbinds the global functions.
 */
package com.huawei.quickcard.quickcard.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.base.utils.JsonUtils;
import com.huawei.quickcard.elexecutor.ICSSRender;
import com.huawei.quickcard.elexecutor.IExpressionContext;
import com.huawei.quickcard.extension.global.api.IGlobalFunction;
import com.huawei.quickcard.jslite.expression.ContextManager;
import com.huawei.quickcard.jslite.expression.IQuickCardExpression;
import com.huawei.quickcard.jslite.expression.JsLiteEngine;
import com.huawei.quickcard.quickcard.layout.IQuickCardLayoutProvider;
import com.huawei.quickcard.utils.ExpressionUtils;
import com.huawei.quickcard.utils.StrUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * default provider
 */
public class CardContextProvider2 implements IQuickCardLayoutProvider {
    private final IQuickCardExpression expression = JsLiteEngine.createContext();

    /**
     * Card ids whose creation script has already run in this context; entries are never removed.
     */
    private final Set<String> boundContextIds;

    private CardContext cardContext;

    private String cardUrl;

    private String cardId;

    private IGlobalFunction globalFunction;

    /**
     * Each entry is written into the context under a "$temp"-prefixed name and bound by its key
     * inside the creation script. bindData also puts the JSON data under "$data", which changes
     * the map that was passed to setOptions.
     */
    private Map<String, String> options;

    /**
     * Opening statement of the creation script; setTemplate can replace it. The default declares
     * an empty global data object.
     */
    private String template = "let $qc_global_data$ = {};";

    /**
     * constructor
     *
     * @param cardContext cardContext
     */
    public CardContextProvider2(@NonNull CardContext cardContext) {
        this.cardContext = cardContext;
        boundContextIds = new HashSet<>();
        options = new HashMap<>();
    }

    @Override
    public void setCardUrl(String url) {
        cardUrl = url;
    }

    @Override
    public void setOptions(@NonNull Map<String, String> opts) {
        options = opts;
    }

    @Override
    public void setTemplate(@NonNull String templ) {
        template = templ;
    }

    @Override
    public boolean bindData(Map<String, Object> dataMap) {
        long start = System.currentTimeMillis();
        if (expression == null || TextUtils.isEmpty(cardUrl)) {
            return false;
        }

        String script;
        // Both hashes are used, so different data maps for the same url get different ids. Binding
        // data with an equal Map.hashCode again takes the toggle branch instead of creating a new
        // instance.
        cardId = "$cardVm" + StrUtils.int2String(cardUrl.hashCode())
                + StrUtils.int2String(dataMap.hashCode());
        if (!boundContextIds.contains(cardId)) {
            boundContextIds.add(cardId);
            options.put("$data", JsonUtils.toJsonString(dataMap));

            // Everything is wrapped in a function applied to the context's this, so the template's
            // let declarations are scoped to a single creation run.
            StringBuilder scriptBuilder = new StringBuilder().append("(function () {")
                .append(template);
            for (Map.Entry<String, String> entry : options.entrySet()) {
                expression.set("$temp" + entry.getKey(), entry.getValue());
                scriptBuilder.append(ExpressionUtils.bindData("$temp" + entry.getKey(), entry.getKey()));
            }

            script = scriptBuilder.append(ExpressionUtils.createCardInstance(cardId)).append("}).apply(this)")
                .toString();
        } else {
            script = ExpressionUtils.toggleContext(cardId);
        }

        // Records the active card id so getExpressionContext can detect that another instance has
        // become active since.
        expression.set("$contextId", cardId);
        ExpressionUtils.exeScript(expression, script, false);
        // globalFunction is looked up only in getExpressionContext, so until that has run this
        // call does nothing.
        bindCardContext();
        CardLogUtils.d("CardContextProvider2",
            "provider bind data cost::" + (System.currentTimeMillis() - start));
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

    private void unbindCardContext() {
        if (globalFunction != null) {
            globalFunction.unbindCardContext();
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
        // point card context to current provider
        Object cardContextId = expression.get("$contextId");
        // When the context's active id differs from cardId, the matching instance is switched back
        // in before the context is returned.
        if (!Objects.equals(cardId, cardContextId)) {
            expression.set("$contextId", cardId);
            String script = ExpressionUtils.toggleContext(cardId);
            ExpressionUtils.exeScript(expression, script, false);
            bindCardContext();
        }
        lookupGlobalFunction(expression);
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
        // release to pool
        if (expression != null) {
            ContextManager.INSTANCE.recycleContext();
        }
        // Detaches the global functions from the card context so it is no longer referenced after
        // release.
        unbindCardContext();
    }

    @Override
    public String getCardId() {
        // Null until bindData has run.
        return cardId;
    }
}
