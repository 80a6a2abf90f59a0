// Stand-in for the HMS network file kit's ParamsCheckException: a downloaded file failed its
// check (sha256 mismatch) or the request was malformed.
package com.huawei.hms.network.file.api.exception;

public class ParamsCheckException extends NetworkException {
    public ParamsCheckException(String message) {
        super(message);
    }
}
