/*
 * Public class that declares no fields or methods.
 */
package com.huawei.hicloud.network.http;

public class HttpResult {
}
