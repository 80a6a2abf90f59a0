/*
 * Checks that QuickcardExpressionContextProxy forwards set, get, evaluate, callFunction and close
 * to whichever IExpressionContext it wraps at the moment. GlobalsContext is a small map-backed
 * context whose functions always throw. The first test swaps the wrapped context with
 * setSrcExpressionContext and checks that no values carry over and that close reaches only the new
 * context. The second wraps null and expects every call to answer null or an empty array without
 * throwing.
 */
package com.huawei.quickcard.jslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.annotation.NonNull;

import com.huawei.quickcard.elexecutor.IExpressionContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * A card's expression calls going through the proxy to whichever context currently serves the card.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickcardExpressionContextProxyTest {
    /**
     * A context holding globals only; functions fail as a script error would.
     */
    private static class GlobalsContext implements IExpressionContext {
        /**
         * Backs get, set and both evaluate forms, so a name never set reads as null.
         */
        final Map<String, Object> globals = new HashMap<>();

        boolean closed;

        @Override
        public Object callFunction(String functionName, Object... params) {
            throw new IllegalStateException(functionName + " is not a function");
        }

        @Override
        public void close() {
            closed = true;
        }

        @Override
        public void create(@NonNull String script) {
        }

        @Override
        public Object[] evaluate(@NonNull String[] expressions) {
            Object[] values = new Object[expressions.length];
            for (int i = 0; i < expressions.length; i++) {
                values[i] = globals.get(expressions[i]);
            }
            return values;
        }

        @Override
        public Object evaluate(@NonNull String expression) {
            return globals.get(expression);
        }

        @Override
        public Object get(String name) {
            return globals.get(name);
        }

        @Override
        public void set(String name, Object value) {
            globals.put(name, value);
        }
    }

    @Test
    public void handsCallsToCurrentContext() {
        GlobalsContext first = new GlobalsContext();
        QuickcardExpressionContextProxy proxy = new QuickcardExpressionContextProxy(first);
        proxy.set("$data", "v1");
        assertEquals("v1", proxy.get("$data"));
        // "x" was never set, yet the result still has one slot per expression, with null in the
        // missing one.
        assertEquals(2, proxy.evaluate(new String[] {"$data", "x"}).length);
        // a failing function answers null instead of throwing into the card
        assertNull(proxy.callFunction("onClick", 1));

        GlobalsContext second = new GlobalsContext();
        // The proxy does not close the context it drops, and the new one starts empty, so "$data"
        // reads null.
        proxy.setSrcExpressionContext(second);
        assertFalse(first.closed);
        assertNull(proxy.get("$data"));
        proxy.close();
        assertEquals(true, second.closed);
    }

    @Test
    public void withoutContextAnswersNothing() {
        QuickcardExpressionContextProxy proxy = new QuickcardExpressionContextProxy(null);
        proxy.set("a", 1);
        assertNull(proxy.get("a"));
        assertNull(proxy.evaluate("a"));
        assertEquals(0, proxy.evaluate(new String[] {"a", "b"}).length);
        assertNull(proxy.callFunction("f"));
        proxy.close();
    }
}
