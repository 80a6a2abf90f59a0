/*
 * Holds the details of one network request for reporting, with public fields and plain accessors.
 * Identity is defined by service name, app id and request URL only. Cost, status, success, error,
 * address, host, protocol and trace fields do not affect equals or hashCode, so two entries for
 * the same service, app and URL count as one key in hash-based collections.
 */
package com.huawei.maps.businessbase.report;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * 网络请求数据实体
 *
 */
public class NetReportEntry {
    public String traceId;

    public String errorCode;


    public int costTime;

    public int statusCode;

    public String ipAddress;

    public String appId;

    public String host;

    public String protocol;

    public String serviceName;

    public String errorMessage;

    public String requestUrl;

    /**
     * Stored separately from statusCode and errorCode; nothing here derives one from the others.
     */
    public boolean success;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof NetReportEntry)) {
            return false;
        }
        NetReportEntry other = (NetReportEntry) obj;

        // The other entry's service name must be non-null and equal to this one, so two null
        // service names do not match.
        boolean chkServiceName = other.getServiceName() != null && other.getServiceName().equals(serviceName);
        // App id and request URL treat null and empty as the same value: null on one side and ""
        // on the other still match. Otherwise the two strings must be equal.
        boolean chkAppId = (TextUtils.isEmpty(other.getAppId()) && TextUtils.isEmpty(appId)) ||
                (other.getAppId() != null && other.getAppId().equals(appId));
        boolean chkRequestUrl = (TextUtils.isEmpty(other.getRequestUrl()) && TextUtils.isEmpty(requestUrl)) ||
                (other.getRequestUrl() != null && other.getRequestUrl().equals(requestUrl));

        return chkServiceName && chkAppId && chkRequestUrl;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getErrorCode() {
        return errorCode;
    }


    public int getCostTime() {
        return costTime;
    }


    public int getStatusCode() {
        return statusCode;
    }


    public String getIpAddress() {
        return ipAddress;
    }


    public String getAppId() {
        return appId;
    }


    public String getHost() {
        return host;
    }


    public String getProtocol() {
        return protocol;
    }


    public String getServiceName() {
        return serviceName;
    }

    /**
     * Hashes the same three fields equals compares. Objects.hash counts a null field as 0, which
     * is also the hash of "", so entries equal under the null-or-empty rule hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(serviceName, appId, requestUrl);
    }


    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRequestUrl() {
        return requestUrl;
    }


    public boolean isSuccess() {
        return success;
    }


    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }


    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }


    public void setHost(String host) {
        this.host = host;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }


    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }


    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
