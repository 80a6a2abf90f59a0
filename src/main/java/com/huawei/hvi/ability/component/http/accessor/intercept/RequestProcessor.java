/*
 * Marker with no methods; it only fixes the event and response types that a RequestInterceptor
 * receives.
 */
package com.huawei.hvi.ability.component.http.accessor.intercept;

import com.huawei.hvi.ability.component.http.accessor.InnerEvent;
import com.huawei.hvi.ability.component.http.accessor.InnerResponse;

public interface RequestProcessor<Event extends InnerEvent, Response extends InnerResponse> {
}
