/*
 * Empty marker interface that declares no constants or methods.
 */
package com.huawei.lives.share.model;

public interface ShareStatus {}
