/*
 * Adapts a JS engine context to IQuickCardExpression, converting values in both directions. Values
 * set in are wrapped in QuickCardDataWrapper when a data wrapper is registered for their type,
 * tagged with the variable name and this context's id. Results coming out have object arrays
 * turned into lists and wrappable values wrapped likewise. Every operation except getDirectly and
 * setDirectly checks isClosed first and returns null or an empty result instead of touching a
 * closed context.
 */
package com.huawei.quickcard.jslite.expression;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.jslite.JSContext;
import com.huawei.quickcard.base.interfaces.CardDataObject;
import com.huawei.quickcard.base.wrapper.WrapDataUtils;
import com.huawei.quickcard.quackjsadapter.QuickCardDataWrapper;
import com.koushikdutta.quack.JavaScriptObject;

import java.util.Arrays;

public class JsLiteContext implements IQuickCardExpression {
    public final JSContext jsContext;

    public JsLiteContext(JSContext jsContext) {
        this.jsContext = jsContext;
    }

    public final Object wrapResult(Object newValue) {
        Object result = newValue;
        if (result instanceof Object[]) {
            // Object arrays become a fixed-size List view before the wrapper lookup.
            result = Arrays.asList((Object[]) result);
        }

        if (null != result && null != WrapDataUtils.getDataWrapper(result)) {
            result = new QuickCardDataWrapper(result, null, getId());
        }

        return result;
    }

    public final Object[] evaluateAll(@NonNull String[] expressions) {
        final StringBuilder builder = new StringBuilder("var ret=new Array();");
        for (int i = 0; i < expressions.length; i++) {
            // Each expression gets its own try block, so one failure leaves only its slot unset;
            // e.g. for "a" and "b.c" the script is "var ret=new Array();
            // try{ret[0]=a}catch(err){}; try{ret[1]=b.c}catch(err){};ret;".
            builder.append(" try{ret[").append(i).append("]=").append(expressions[i]).append("}catch(err){};");
        }
        builder.append("ret;");

        final JavaScriptObject result = (JavaScriptObject) jsContext.evaluate(builder.toString());

        final Object[] values = new Object[expressions.length];
        for (int i = 0; i < expressions.length; i++) {
            values[i] = wrapResult(result.get(i));
        }
        return values;
    }

    @Override
    public Object[] evaluate(@NonNull String[] expressions) {
        // A closed context yields an array of nulls with one slot per expression.
        return isClosed() ? new Object[expressions.length] : evaluateAll(expressions);
    }

    @Override
    public Object get(String name) {
        if (isClosed()) {
            return null;
        }

        final Object result = jsContext.get(name);
        // CardDataObject values are unwrapped to their original objects, so callers see plain
        // data.
        return result instanceof CardDataObject ? ((CardDataObject) result).getOriginalObject() : result;
    }

    @Override
    public void set(String name, Object value) {
        if (isClosed()) {
            return;
        }

        if (value instanceof QuickCardDataWrapper) {
            final QuickCardDataWrapper wrapper = (QuickCardDataWrapper) value;
            // An existing wrapper is re-tagged with this name and context id rather than wrapped a
            // second time.
            wrapper.setPath(name);
            wrapper.setContextId(getId());
            jsContext.set(name, value);
        } else if (value != null && null != WrapDataUtils.getDataWrapper(value)) {
            jsContext.set(name, new QuickCardDataWrapper(value, name, getId()));
        } else {
            jsContext.set(name, value);
        }
    }

    @Override
    public Object evaluate(@NonNull String expression) {
        if (isClosed()) {
            return null;
        }

        return wrapResult(jsContext.evaluate(expression));
    }

    public JSContext getContext() {
        return jsContext;
    }

    public Object coerceJavaToJavaScript(Class expectedType, Object object) {
        return isClosed() ? null : jsContext.coerceJavaToJavaScript(expectedType, object);
    }

    @Nullable
    public JavaScriptObject compileFunction(@NonNull String expression) {
        if (isClosed()) {
            return null;
        }
        return jsContext.getGlobalObject().quackContext.compileFunction(expression, "?");
    }

    @Override
    public void create(@NonNull String script) {
        evaluate(script);
    }

    @Override
    public void close() {
        if (!isClosed()) {
            jsContext.close();
        }
    }

    @Override
    public Object getDirectly(String name) {
        return jsContext.get(name);
    }

    @Override
    public void setDirectly(String name, Object value) {
        jsContext.set(name, value);
    }

    @Override
    public Object callFunction(String functionName, Object... params) {
        final Object result = get(functionName);
        if (result == null) {
            // A missing function yields true rather than null; when exactly one parameter is given
            // it is stored as the $event global before evaluating functionName($event).
            return true;
        }
        if (params != null && params.length == 1) {
            set("$event", params[0]);
        }
        return evaluate(functionName + "($event)");
    }

    public boolean isClosed() {
        return null == jsContext || jsContext.isClosed();
    }
}
