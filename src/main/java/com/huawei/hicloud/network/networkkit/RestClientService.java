/*
 * Package-private interface with no declared methods.
 */
package com.huawei.hicloud.network.networkkit;

interface RestClientService {
}
