package com.huawei.maps.businessbase.model;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * The detail sections a site request can ask for: each section is known by a code of its own.
 */
public class TypeIdTest {
    @Test
    public void eachSectionHasItsOwnCode() {
        Map<String, TypeId> byCode = new HashMap<>();
        for (TypeId typeId : TypeId.values()) {
            assertNull(typeId + " repeats a code", byCode.put(typeId.getTypeId(), typeId));
        }
    }
}
