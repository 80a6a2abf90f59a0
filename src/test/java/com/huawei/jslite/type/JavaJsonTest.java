package com.huawei.jslite.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.jslite.type.jstojava.CaptureVariablesCoercion;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Card JSON data as the JS lite engine hands it to scripts: objects read field by field as
 * JavaJson, arrays as JavaArray, nested values wrapped on first read.
 */
@RunWith(RobolectricTestRunner.class)
public class JavaJsonTest {
    @Test
    public void jsonDataReadsAsNestedJavaObjects() throws Exception {
        JavaJson data = new JavaJson(new JSONObject("{\"shop\":{\"name\":\"Tea\"},\"items\":[1,{\"p\":2},[3]],\"n\":7}"));

        Object shop = data.getFieldValue("shop");
        assertTrue(shop instanceof JavaJson);
        assertEquals("Tea", ((JavaJson) shop).getFieldValue("name"));
        // the wrapper is stored back: later reads see the same object and its edits
        ((JavaJson) shop).setFieldValue("name", "Coffee");
        assertSame(shop, data.getFieldValue("shop"));
        assertEquals("Coffee", ((JavaJson) data.getFieldValue("shop")).getFieldValue("name"));

        JavaArray items = (JavaArray) data.getFieldValue("items");
        assertEquals(3, items.size());
        assertEquals(1, items.get(0));
        assertEquals(2, ((JavaJson) items.get(1)).getFieldValue("p"));
        assertEquals(3, ((JavaArray) items.get(2)).get(0));

        assertEquals(7, data.getFieldValue("n"));
        assertNull(data.getFieldValue("missing"));
    }

    @Test
    public void onlyScriptValuesCoerce() {
        JavaArray array = new JavaArray();
        array.add("a");
        try {
            array.remove(0);
            throw new AssertionError("removed");
        } catch (UnsupportedOperationException expected) {
            assertEquals(1, array.size());
        }
        assertNull(JavaArray.arrayCoercion.coerce(JavaArray.class, "[1]"));
        assertNull(new CaptureVariablesCoercion().coerce(Runnable.class, "not a script function"));
    }
}
