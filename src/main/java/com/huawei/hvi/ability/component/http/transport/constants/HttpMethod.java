package com.huawei.hvi.ability.component.http.transport.constants;

/**
 * HTTP request methods; name() is the method sent on the connection.
 */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD
}
