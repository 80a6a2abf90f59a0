package com.huawei.hicarsdk.builder.impl;

import android.os.Bundle;

import com.huawei.hicarsdk.builder.CardBuilder;

public abstract class AbstractCardBuilder implements CardBuilder {
    public boolean enabled;

    public int priority;

    public int type;

    public Bundle layout;

    /**
     * Get Card Type
     *
     * @return the type of card
     */
    @Override
    public int getCardType() {
        return type;
    }

    /**
     * Get Card Priority
     *
     * @return the priority of card
     */
    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Determine whether the current card can be deleted automatically
     *
     * @return true if the card can be deleted automatically
     */
    @Override
    public boolean isAutoRemove() {
        return enabled;
    }

    /**
     * Build the Card
     *
     * @return the formatted result of card
     */
    @Override
    public Bundle build() {
        // Writes the version into the caller's layout bundle itself, so layout must be set before
        // build() and is changed in place. Repeated calls overwrite the same key.
        layout.putString("version", "1.0");
        Bundle result = new Bundle();
        // The layout is nested under cardLayout rather than merged into the result.
        result.putBundle("cardLayout", layout);
        return result;
    }
}
