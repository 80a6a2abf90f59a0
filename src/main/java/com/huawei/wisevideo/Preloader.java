/*
 * Empty abstract base type with no members of its own.
 */
package com.huawei.wisevideo;

public abstract class Preloader
{
}
