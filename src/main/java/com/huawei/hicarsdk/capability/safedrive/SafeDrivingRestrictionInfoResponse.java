/*
 * Carries either an error code with its description, or code 0 with restriction info. With the
 * error constructor restrictionInfo stays null, so check the error code before reading it.
 */
package com.huawei.hicarsdk.capability.safedrive;

import com.huawei.hicarsdk.capability.response.Response;

/**
 * the response of safe driving restriction info
 *
 */
public class SafeDrivingRestrictionInfoResponse extends Response {
    public SafeDrivingRestrictionInfo restrictionInfo;

    public SafeDrivingRestrictionInfoResponse(int errorCode, String errorDescription) {
        super(errorCode, errorDescription);
    }

    public SafeDrivingRestrictionInfoResponse(SafeDrivingRestrictionInfo restrictionInfo) {
        super(0, "");

        this.restrictionInfo = restrictionInfo;
    }

}
