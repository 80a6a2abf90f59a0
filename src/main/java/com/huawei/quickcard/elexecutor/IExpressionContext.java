package com.huawei.quickcard.elexecutor;

import androidx.annotation.NonNull;

/**
 * A card's script context: evaluates the card's expressions and scripts against its globals
 * (such as "$data") and calls its functions.
 */
public interface IExpressionContext {
    Object callFunction(String functionName, Object... params);

    void close();

    /**
     * Runs a script that defines the card's functions and globals.
     */
    void create(@NonNull String script);

    /**
     * Evaluates each expression; one result per expression, in order.
     */
    Object[] evaluate(@NonNull String[] expressions);

    Object evaluate(@NonNull String expression);

    Object get(String name);

    void set(String name, Object value);
}
