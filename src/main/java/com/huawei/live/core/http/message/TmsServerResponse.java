package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

/**
 * 协议管理（TMS）服务器的响应，成功码为 "0"
 */
@Keep
public class TmsServerResponse extends ServerResponse {
}
