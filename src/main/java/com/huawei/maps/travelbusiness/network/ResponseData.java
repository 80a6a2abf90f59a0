/*
 * Gson model for the common fields of server responses; result types extend it through the Result
 * bound used by the observers and MapNetUtils. Besides the fields read from JSON, it carries code,
 * which toResponseData sets to the HTTP status, and nspStatus, copied from the NSP_STATUS header
 * on HTTP 200 only.
 */
package com.huawei.maps.travelbusiness.network;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 返回数据类.
 */
@Keep
public class ResponseData {

    /**
     * The explicit no-arg constructor lets Gson run field initializers, so permission stays true
     * when the JSON omits it.
     */
    public ResponseData() {
    }

    /**
     * Read from the JSON key error_summary rather than the field name.
     */
    @SerializedName("error_summary")
    private String errorSummary;

    private JsonObject error;

    /**
     * Overwritten by toResponseData with the HTTP status; the observers send only 200 to onSuccess
     * and pass any other value on as the failure code.
     */
    private int code;

    /**
     * Passed as the msg argument of onFailure when code is not 200.
     */
    private String message;

    /**
     * 国家码.
     */
    private String serviceCountry;

    /**
     * 业务区域code.
     */
    private int operationType;

    /**
     * 业务区域国家码.
     */
    private String operationTypeCountry;

    /**
     * 政治正确版本
     */
    private String politicalView;

    /**
     * 申请权限是否通过.
     */
    private boolean permission = true;

    /**
     * 禁用业务.
     */
    private List<Integer> forbiddenScopes;

    /**
     * 错误码.
     */
    private String returnCode;

    /**
     * 操作描述.
     */
    private String returnDesc;

    /**
     * 唯一ID.
     */
    private String flowId;

    private String retCode;

    /**
     * 操作描述.
     */
    private String retMsg;

    private String layerId;

    /**
     * 服务器响应时间戳
     */
    private long serverTimestamp;

    public String getErrorSummary() {
        return errorSummary;
    }

    public JsonObject getError() {
        return error;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getServiceCountry() {
        return serviceCountry;
    }

    public void setServiceCountry(String serviceCountry) {
        this.serviceCountry = serviceCountry;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getOperationTypeCountry() {
        return operationTypeCountry;
    }

    public String getPoliticalView() {
        return politicalView;
    }

    public boolean isPermission() {
        return permission;
    }

    public List<Integer> getForbiddenScopes() {
        return forbiddenScopes;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getLayerId() {
        return layerId;
    }

    public long getServerTimestamp() {
        return serverTimestamp;
    }

    public void setErrorSummary(String errorSummary) {
        this.errorSummary = errorSummary;
    }

    public void setError(JsonObject error) {
        this.error = error;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setOperationTypeCountry(String operationTypeCountry) {
        this.operationTypeCountry = operationTypeCountry;
    }

    public void setPoliticalView(String politicalView) {
        this.politicalView = politicalView;
    }

    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    public void setForbiddenScopes(List<Integer> forbiddenScopes) {
        this.forbiddenScopes = forbiddenScopes;
    }

    /**
     * The observers' createErrorData sets -1000 here for failures that carry no server response;
     * toResponseData logs this value as the sub error code.
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public void setFlowId(String request_id) {
        this.flowId = request_id;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public String getNspStatus() {
        return nspStatus;
    }

    /**
     * Set by toResponseData from the NSP_STATUS header, and left unset when the status is not 200.
     */
    public void setNspStatus(String nspStatus) {
        this.nspStatus = nspStatus;
    }
    /**
     * 网关控制服务状态码, 取自响应头NSP_STATUS
     */
    private String nspStatus;
}
