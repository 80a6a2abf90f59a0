/*
 * Declares an empty interface with no constants or methods.
 */
package com.huawei.wisevideo.sdkdown.api;

public interface DownloadTaskErrorCode {
}
