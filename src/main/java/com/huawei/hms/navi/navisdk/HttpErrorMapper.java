/*
 * Maps an HTTP status to an SDK result code: 200 gives 1, 400 gives 20200, 401 gives 109, 403
 * gives 106, 404 and any other 4xx give 101, any 5xx gives 102, and everything else gives 150.
 */
package com.huawei.hms.navi.navisdk;

import java.net.HttpURLConnection;

public final class HttpErrorMapper {
    public static int mapHttpCodeToError(int httpCode) {
        if (httpCode != HttpURLConnection.HTTP_OK) {
            if (httpCode != HttpURLConnection.HTTP_BAD_REQUEST) {
                if (httpCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    if (httpCode != HttpURLConnection.HTTP_FORBIDDEN) {
                        if (httpCode != HttpURLConnection.HTTP_NOT_FOUND) {
                            // For example 503 / 100 = 5, so it maps to 102.
                            int series = httpCode / 100;
                            if (series == 4) {
                                return 101;
                            }
                            if (series == 5) {
                                return 102;
                            }
                            return 150;
                        }
                        return 101;
                    }
                    return 106;
                }
                return 109;
            }
            return 20200;
        }
        return 1;
    }
}
