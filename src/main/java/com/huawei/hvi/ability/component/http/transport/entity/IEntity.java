/*
 * Request body contract: writeTo writes the bytes and getContentLength reports how many there are.
 */
package com.huawei.hvi.ability.component.http.transport.entity;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 请求实体内容
 *
 */
public interface IEntity {
    void writeTo(OutputStream out) throws IOException;

    long getContentLength();
}
