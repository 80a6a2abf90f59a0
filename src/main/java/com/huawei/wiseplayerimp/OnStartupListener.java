/*
 * Callback receiving a request code, a result string and a percentage during startup.
 */
package com.huawei.wiseplayerimp;

public interface OnStartupListener
{
    void onStartup(int request, String result,
            int percent);
}
