package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;

/**
 * ServerRequest subclasses implement encode() to produce the request body string.
 */
public interface ServerMessage {

    /**
     * Encode the base server message.
     *
     * @return result
     * @throws ServerException
     *             ServerException
     */
    public String encode() throws ServerException;
}
