/*
 * Empty parameter type with no fields or methods declared.
 */
package com.huawei.wisevideo.entity;

public class InitParam {
}
