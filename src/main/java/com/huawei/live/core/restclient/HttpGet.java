package com.huawei.live.core.restclient;

/**
 * Declares no members; HttpClient only holds an instance.
 */
class HttpGet { //Http Get
}
