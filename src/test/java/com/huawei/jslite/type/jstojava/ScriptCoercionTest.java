package com.huawei.jslite.type.jstojava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.RemoteException;

import com.huawei.jslite.JSContext;
import com.huawei.jslite.type.JavaArray;
import com.huawei.jslite.type.JavaJson;
import com.koushikdutta.quack.QuackContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Script values handed to Java through the JS lite types, with scripts run by the JavaScript engine
 * the Quack stand-in hands on to.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptCoercionTest {
    /** A card callback: one method, so the script function itself is called. */
    public interface Formatter {
        String format(int value);
    }

    /** A card object with several methods, called by name. */
    public interface Card {
        String title();

        int count();
    }

    /** A callback that reports a closed script context as RemoteException. */
    public interface RemoteFormatter {
        String format(int value) throws RemoteException;
    }

    /**
     * A script function or object handed to Java runs with the globals that were set when it was
     * handed over; the caller's globals are back afterwards.
     */
    @Test
    public void scriptCallbacksRunWithTheGlobalsTheyCaptured() {
        QuackContext quack = QuackContext.create();
        JSContext context = new JSContext(quack);
        context.set("unit", "km");
        CaptureVariablesCoercion coercion = new CaptureVariablesCoercion();
        Formatter formatter = (Formatter) coercion.coerce(Formatter.class,
            quack.evaluate("(function(v) { return v + ' ' + unit; })"));
        Card card = (Card) coercion.coerce(Card.class,
            quack.evaluate("({ title: function() { return 'Route in ' + unit; }, count: function() { return 3; } })"));

        context.set("unit", "mi");
        assertEquals("5 km", formatter.format(5));
        assertEquals("Route in km", card.title());
        assertEquals(3, card.count());
        assertEquals("mi", quack.getGlobalObject().get("unit"));
        assertEquals("5 mi", quack.evaluate("5 + ' ' + unit"));
    }

    /**
     * After the script context closes, a captured callback answers null, or RemoteException where
     * the method declares it.
     */
    @Test
    public void closedContextStopsCallbacks() throws Exception {
        QuackContext quack = QuackContext.create();
        JSContext context = new JSContext(quack);
        Object function = quack.evaluate("(function(v) { return 'x' + v; })");
        CaptureVariablesCoercion coercion = new CaptureVariablesCoercion();
        Formatter formatter = (Formatter) coercion.coerce(Formatter.class, function);
        RemoteFormatter remote = (RemoteFormatter) coercion.coerce(RemoteFormatter.class, function);
        assertEquals("x1", formatter.format(1));

        context.close();
        assertTrue(context.isClosed());
        assertNull(formatter.format(2));
        try {
            remote.format(3);
            fail("no RemoteException");
        } catch (RemoteException expected) {
            // the declared exception reports the closed context
        }
        assertNull(JSContext.fromQuackContext(quack));
    }

    /**
     * Script objects and arrays stored into card data become JavaJson and JavaArray (through the
     * coercions the engine registers), read back field by field.
     */
    @Test
    public void scriptValuesStoredIntoCardData() throws Exception {
        QuackContext quack = QuackContext.create();
        quack.putJavaScriptToJavaCoercion(JavaJson.class, JavaJson.jsonCoercion);
        quack.putJavaScriptToJavaCoercion(JavaArray.class, JavaArray.arrayCoercion);
        JavaJson data = new JavaJson(new JSONObject("{\"n\":1}"));

        data.setFieldValue("shop", quack.evaluate("({ name: 'Tea', stars: 4.5, tags: ['a', 'b'] })"));
        data.setFieldValue("ids", quack.evaluate("[7, 'x', { k: 1 }]"));
        data.setFieldValue("label", quack.evaluate("'L' + 1"));

        JavaJson shop = (JavaJson) data.getFieldValue("shop");
        assertEquals("Tea", shop.getFieldValue("name"));
        assertEquals(4.5, ((Number) shop.getFieldValue("stars")).doubleValue(), 0);
        assertEquals("b", ((JavaArray) shop.getFieldValue("tags")).get(1));
        JavaArray ids = (JavaArray) data.getFieldValue("ids");
        assertEquals(3, ids.size());
        assertEquals(7, ids.get(0));
        assertEquals(1, ((JavaJson) ids.get(2)).getFieldValue("k"));
        assertEquals("L1", data.getFieldValue("label"));
        assertEquals(1, data.getFieldValue("n"));
    }
}
