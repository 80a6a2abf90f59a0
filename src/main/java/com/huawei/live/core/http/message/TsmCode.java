/*
 * Empty class with no members, fields or methods of its own.
 */
package com.huawei.live.core.http.message;

public class TsmCode {
}
