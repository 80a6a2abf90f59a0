/*
 * Package-private holder for a nested ClientResponse type that has no members.
 */
package com.huawei.hicloud.network.networkkit;

class HiCloudRestClient {
    public static class ClientResponse {
    }
}
