/*
 * Carries the InnerEvent of one request so that HttpInterceptHelper can find that request's
 * monitor by the event's identifier.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;
import com.huawei.hvi.ability.component.http.transport.HttpContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名称：MonitorData.
 * 类描述：Monitor数据对象
 */
public class MonitorData
{
    public InnerEvent event;

    private Map<String, Object> context = new HashMap<String, Object>();

    /**
     * Stores the event and replaces any earlier one, exactly as setEvent does.
     */
    public void bindEvent(InnerEvent innerEvent, InnerResponse response, HttpContext httpContext)
    {
        this.event = innerEvent;
    }

    /**
     * Reads the event's "IdentifierTag" extra. A missing event or a non-String extra yields an
     * empty identifier, so the result is never null.
     */
    public String getIdentifier()
    {
        String id = "";
        if (null != event)
        {
            Object object = event.getExtra("IdentifierTag");
            if (object instanceof String)
            {
                id = (String) object;
            }
        }

        return id;
    }

    public void setEvent(InnerEvent event)
    {
        this.event = event;
    }
}
