/*
 * Creates a preload task for a url and returns an int from the implementation.
 */
package com.huawei.wiseplayerimp;

public interface IPreloader
{
    int createLoader(String url, String appId, int taskId,
            int expirePeriod, int duration, int loadersize);
}
