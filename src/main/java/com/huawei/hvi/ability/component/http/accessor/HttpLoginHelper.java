/*
 * Holds an empty LoginListener interface; loading the class creates one instance.
 */
package com.huawei.hvi.ability.component.http.accessor;

/**
 * Login helper
 *
 */
public final class HttpLoginHelper
{

    /**
     * Login callback
     */
    public interface LoginListener
    {

    }

    static
    {
        new HttpLoginHelper();
    }

}
