/*
 * Base type whose only contract is producing a short text snippet of a message.
 */
package com.huawei.lives.pubportal;

public abstract class AbstractMsg
{
    public abstract String getSnippet();
}
