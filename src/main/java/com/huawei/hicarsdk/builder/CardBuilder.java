package com.huawei.hicarsdk.builder;

import android.os.Bundle;

/**
 * Card Builder Interface declare
 */
public interface CardBuilder {

    /**
     * Card Builder
     *
     * @return card extras
     */
    Bundle build();

    /**
     * get Priority
     *
     * @return priority
     */
    int getPriority();

    /**
     * get CardType
     *
     * @return type
     */
    int getCardType();

    /**
     * get IsAutoRemove state
     *
     * @return state
     */
    boolean isAutoRemove();
}
