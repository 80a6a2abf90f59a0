package com.huawei.hvi.ability.component.http.accessor.converter.json;

import com.huawei.hvi.ability.component.http.accessor.IMessageConverter;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;

import java.io.IOException;

/**
 * Json MessageConverter, implements parseObject and parseString.
 *
 */
public abstract class JsonHttpMessageConverter<TEvent extends InnerEvent,
        TResponse extends InnerResponse>
        implements IMessageConverter<TEvent, TResponse, HttpRequest, String> {
    /**
     * Parse object into object response.
     * @param objectObj object form
     * @return TResponse response form
     * @throws IOException if parse failed
     */
    public abstract TResponse parseObject(Object objectObj) throws IOException;

    /**
     * Parse string into object, you can override this method to do some modify to raw string.
     * @param body original string
     * @return TResponse response form
     * @throws IOException if parse failed
     */
    public TResponse parseString(String body) throws IOException {
        // Default passes the raw string straight to parseObject. Subclasses override this to
        // rewrite the body before it is parsed.
        return parseObject(body);
    }

    @Override
    public TResponse convertResponse(String body) throws IOException {
        // Every body this converter turns into a response goes through parseString. That includes
        // the synthetic retCode body built in HttpMessageSender.send, so an override there applies
        // to all of them.
        return parseString(body);
    }
}
