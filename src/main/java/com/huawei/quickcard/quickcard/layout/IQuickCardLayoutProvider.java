package com.huawei.quickcard.quickcard.layout;

import androidx.annotation.NonNull;

import com.huawei.quickcard.elexecutor.IQuickCardProvider;

import java.util.Map;

/**
 * The provider of a QuickCardLayout: holds the card url and the script context of the card and
 * binds the card data in it.
 */
public interface IQuickCardLayoutProvider extends IQuickCardProvider {
    void setCardUrl(String url);

    /**
     * Binds the data as the card's "$data"; false when it cannot (no url or script context yet, or
     * data scripts cannot take).
     */
    boolean bindData(Map<String, Object> data);

    void unbindData();

    /**
     * Gives back what the provider holds (its script context).
     */
    void release();

    /**
     * Options set as further card globals on the next bind (providers that take none ignore them).
     */
    default void setOptions(@NonNull Map<String, String> options) {
    }

    /**
     * The script put before each card instance is made (providers that make none ignore it).
     */
    default void setTemplate(@NonNull String template) {
    }

    /**
     * The id of the card instance last bound, null for providers without instances.
     */
    default String getCardId() {
        return null;
    }
}
