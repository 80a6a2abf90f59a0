package com.huawei.hms.support.api.consent;

import com.huawei.hms.api.Api;

/**
 * Options of the consent API client. The consent kit takes none: every client shares one instance.
 */
public class ConsentOptions implements Api.ApiOptions {
}
