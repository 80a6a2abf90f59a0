package com.huawei.hms.navi.navisdk;

public final class HttpErrorMapper {
    /**
     * 200 maps to 1, and 400, 401, 403 and 404 each have their own code. Other 4xx give 101, other
     * 5xx give 102, and anything else gives 150.
     */
    public static int mapHttpCodeToError(int i) {
        if (i != 200) {
            if (i != 400) {
                if (i != 401) {
                    if (i != 403) {
                        if (i != 404) {
                            // Integer division gives the status class, e.g. 418 / 100 = 4.
                            int series = i / 100;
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
