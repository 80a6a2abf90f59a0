package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.http.transport.HttpContext;

/**
 * The context a message sender runs its request in: the HTTP context with its attributes.
 */
public class MessageContext extends HttpContext {
}
