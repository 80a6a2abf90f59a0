/*
 * Empty class with no fields or methods, so it carries no state.
 */
package com.huawei.lives.publicservice;

public class FollowedPubResult {
}
