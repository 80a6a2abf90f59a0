package com.huawei.hvi.ability.component.eventbus;

import android.os.Bundle;

/**
 * Values live in the Bundle; only putString writes to it here, and it returns this for chaining.
 */
public class EventMessage {
    public Bundle bundle = new Bundle();

    /**
     * set object.
     * @param key key
     * @param value value
     * @return this current event message.
     */
    public EventMessage putString(String key, String value) {
        this.bundle.putString(key, value);
        return this;
    }

    /**
     * Accepts a tag for chaining; the value is not stored.
     * @param tag tag
     * @return this current event message.
     */
    public EventMessage setTag(String tag) {
        return this;
    }
}
