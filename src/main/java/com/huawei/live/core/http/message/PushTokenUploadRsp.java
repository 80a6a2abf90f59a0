/*
 * Reply to a push-token upload; it adds no fields to ServerResponse.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

@Keep
public class PushTokenUploadRsp extends ServerResponse {

}
