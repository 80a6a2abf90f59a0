/*
 * Base bean whose clone gives the copy its own attributes map, so adding or removing entries on
 * one object leaves the other unchanged.
 */
package com.huawei.hvi.ability.component.json;

import com.google.gson.annotations.Expose;

import java.util.HashMap;

public class JsonBean implements Cloneable {
    @Expose(serialize = false)
    public HashMap<String, Object> attributes;

    /**clone
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        JsonBean o = (JsonBean) super.clone();
        HashMap<String, Object> attrs = attributes;
        if (attrs != null) {
            // A shallow map copy, so the stored values stay shared.
            o.attributes = (HashMap<String, Object>) attrs.clone();
        }
        return o;
    }
}
