/*
 * Declares an empty marker interface for search scenes, with no members.
 */
package com.huawei.lives.provider;

public interface SearchScene {
}
