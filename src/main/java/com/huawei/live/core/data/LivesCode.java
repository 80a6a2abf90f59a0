/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.live.core.data;

public class LivesCode {
}
