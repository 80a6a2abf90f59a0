/*
 * Base for senders, holding the shared MessageContext and IMessageConverter as public fields that
 * subclasses read through getContext and getConverter.
 */
package com.huawei.hvi.ability.component.http.accessor.sender;

import com.huawei.hvi.ability.component.http.accessor.IMessageConverter;
import com.huawei.hvi.ability.component.http.accessor.IMessageSender;
import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.accessor.MessageContext;

/**
 * Message sender, exchange data from Message to string.
 *
 */
public abstract class MessageSender<TEvent extends InnerEvent, TResponse extends InnerResponse, TRequest, TBody>
        implements IMessageSender<TEvent, TResponse> {
    public MessageContext messageContext;

    /**
     * Null until a caller assigns it. HttpMessageSender.send throws IOException when it is null,
     * while a null context is replaced there by a new HttpContext.
     */
    public IMessageConverter<TEvent, TResponse, TRequest, TBody> converter;

    @Override
    public MessageContext getContext() {
        return messageContext;
    }

    public IMessageConverter<TEvent, TResponse, TRequest, TBody> getConverter() {
        return converter;
    }
}
