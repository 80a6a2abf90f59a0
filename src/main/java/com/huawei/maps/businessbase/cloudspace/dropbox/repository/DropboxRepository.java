/*
 * Wraps Dropbox HTTP endpoints for the map's cloud space sync: token refresh, file download,
 * upload, delete, folder listing and search, plus observer and listener types that pass disk info
 * and revoke results on to listeners. One instance, created through the holder class, owns a
 * shared HttpClient with retry, API key and Dropbox interceptors. Each operation builds a request,
 * validates the URL from buildUrl, runs it through executeRequest and maps the HTTP code to a
 * boolean or a result object. Token state lives in mutable fields: refreshToken is stored under
 * config business type 1021 and loaded back at construction, while accessToken is replaced by
 * refreshAccessToken and cleared when the grant is rejected. Successful uploads write file
 * metadata through DropboxFileInfoRepository, and folder listings turn file entries into
 * DropboxFileInfo records.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.network.base.common.FormBody;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceManager;
import com.huawei.maps.businessbase.cloudspace.DropboxInterceptor;
import com.huawei.maps.businessbase.cloudspace.dropbox.bean.ListFolderFileInfo;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.DropboxDiskInfoResponse;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.DropboxErrorMsg;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.DropboxUserInfoResponse;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.FileDetailInfoData;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.FileFolderListRequest;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.FileFolderListResponse;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.FileSearchRequest;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.FileSearchResponse;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.FileUploadRequest;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.FileUploadResponse;
import com.huawei.maps.businessbase.cloudspace.dropbox.repository.bean.RefreshTokenResponse;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceUtils;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo;
import com.huawei.maps.businessbase.network.ApiKeyInterceptor;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.HttpRetryInterceptor;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.network.MapNetUtils;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.converter.RequestBodyProviders;
import com.huawei.maps.businessbase.repository.DropboxFileInfoRepository;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.utils.ObjectUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * dropbox service
 */
public class DropboxRepository {
    private static final String TAG = "DropboxRepository";

    public String cachedValue = "";

    /**
     * Starts empty and is filled either by the config callback from the constructor or by
     * saveRefreshToken; refreshAccessToken sends it as the refresh_token form field.
     */
    public String refreshToken = "";

    /**
     * Replaced by each successful refresh and cleared by handleRefreshError on invalid_grant; it
     * stays empty until a refresh succeeds or setAccessToken is called.
     */
    public String accessToken = "";

    public DropboxService dropboxService;

    /**
     * Every operation executes on this client through executeRequest, so its timeouts, retry and
     * interceptors apply even though each request is built from a separate, throwaway HttpClient.
     */
    public HttpClient httpClient;

    /**
     * Private so that only the holder creates the instance; the API proxy and HTTP client exist
     * before the stored refresh token is requested, and the token arrives through setRefreshToken
     * as the callback of the config lookup.
     */
    private DropboxRepository() {
        super();
        initApi();
        initHttpClient();
        if (TextUtils.isEmpty(refreshToken)) {
            MapConfigDataTools.getInstance().getValue(1021, this::setRefreshToken);
        }
    }

    /**
     * static inner class
     */
    public static final class MapCloudSpaceSingletonHolder {
        public static final DropboxRepository INSTANCE = new DropboxRepository();

        public static DropboxRepository getInstance() {
            return INSTANCE;
        }
    }

    public static DropboxRepository getInstance() {
        return MapCloudSpaceSingletonHolder.getInstance();
    }

    /**
     * Callback target for the config lookup in the constructor; unlike saveRefreshToken it does
     * not write the value back to storage.
     */
    private void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void initApi() {
        dropboxService = MapNetUtils.getInstance().getApi(DropboxService.class, 4);
    }

    /**
     * The null guard keeps the first client on repeated calls. Retry is set to executionCount 1
     * with a 1000 ms interval, reads time out after 10 s and connects after 5 s, and the
     * interceptors are added in the order retry, API key, Dropbox.
     */
    public final void initHttpClient() {
        if (httpClient == null) {

            HttpRetryInterceptor httpRetryInterceptor = new HttpRetryInterceptor.Builder()
                    .executionCount(1)
                    .retryInterval(1000L)
                    .build();
            HttpClient.Builder builder = new HttpClient.Builder();
            httpClient = builder
                    .readTimeout(10000)
                    .connectTimeout(5000)
                    .addInterceptor(httpRetryInterceptor)
                    .addInterceptor(new ApiKeyInterceptor())
                    .addInterceptor(new DropboxInterceptor())
                    .build();
        }
    }

    /**
     * check country is allowed
     *
     * @return true or false
     * true-allow, false-not allow
     */
    public boolean isCountryAllowed() {
        boolean isAllowed = true;
        String closedCountry = MapRemoteConfig.getInstance()
                .getNewValueAsString("dropbox_closed_country");
        String countryCode = ServicePermissionManager.INSTANCE.getServiceCountry();
        // Fails open: a blank remote config value or a blank service country counts as allowed, so
        // the feature stays on when either is missing.
        if (ValidateUtil.isBlank(closedCountry) || ValidateUtil.isBlank(countryCode)) {
            LogM.logInfo(TAG, "closedCountry or countryCode is null");
            return isAllowed;
        }
        // A substring test, not a list lookup: with closedCountry "RU,BY" and countryCode "BY" the
        // result is false, and with countryCode "US" it stays true.
        if (closedCountry.contains(countryCode)) {
            isAllowed = false;
        }
        return isAllowed;
    }

    /**
     * Returns null on IOException instead of throwing, which is why every caller checks the
     * response with ObjectUtil.isNull before reading its code.
     */
    public final Response<ResponseBody> executeRequest(String url, Request httpRequest) {
        try {
            return httpClient.newSubmit(httpRequest).execute();
        } catch (IOException e) {
            LogM.logError(TAG, "getResponse e.getMessage(): " + e.getMessage());
        }
        return null;
    }

    /**
     * get url by command word
     *
     * @return url
     */
    public String buildUrl(String cmdWord) {
        StringBuilder url = new StringBuilder();
        // Download and upload go to the content host, authorize goes to the auth host, and every
        // other command, such as "/oauth2/token" or "/2/files/list_folder", goes to the API host;
        // for example "/2/files/delete_v2" becomes the DROPBOX_API_URL value followed by
        // "/2/files/delete_v2".
        if ("/2/files/download".equals(cmdWord) || "/2/files/upload".equals(cmdWord)) {
            url.append(MapRemoteConfig.getInstance().getNewValueAsString("DROPBOX_CONTENT_URL")).append(cmdWord);
        } else if ("/oauth2/authorize".equals(cmdWord)) {
            String authDomainUrl = MapRemoteConfig.getInstance().getNewValueAsString("DROPBOX_AUTH_URL");
            // Only the auth branch returns an empty string for a missing domain; the other
            // branches concatenate whatever remote config returns, and callers rely on
            // MapHttpClient.checkUrlValid to reject a bad result.
            if (TextUtils.isEmpty(authDomainUrl)) {
                LogM.logDebug(TAG, "domain name from agc is null");
                return "";
            }
            url.append(authDomainUrl).append(cmdWord);
        } else {
            url.append(MapRemoteConfig.getInstance().getNewValueAsString("DROPBOX_API_URL")).append(cmdWord);
        }
        return url.toString();
    }

    /**
     * Only 200 counts as success; other 2xx codes such as 204 return false.
     */
    public final boolean isHttpOk(int httpCode) {
        return httpCode == HttpURLConnection.HTTP_OK;
    }

    /**
     * exchange access token
     *
     * @return true-success false-fail
     */
    public boolean refreshAccessToken() {
        String refreshUrl = buildUrl("/oauth2/token");
        if (!MapHttpClient.checkUrlValid(refreshUrl)) {
            LogM.logError(TAG, "url invalid");
            return false;
        }
        // OAuth2 refresh grant sent as a form body with grant_type, the client_id from
        // MapCloudSpaceKey and the current refreshToken field.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("grant_type", "refresh_token")
                .add("client_id", MapCloudSpaceKey.getInstance().getDropboxClientId())
                .add("refresh_token", refreshToken);
        final FormBody body = builder.build();
        final Request httpRequest = new HttpClient.Builder().build().newRequest()
                .method("POST")
                .url(refreshUrl)
                .requestBody(body)
                .build();
        Response<ResponseBody> response = executeRequest(refreshUrl, httpRequest);
        if (ObjectUtil.isNull(response)) {
            LogM.logError(TAG, "refreshDropBoxToken error . response is null .");
            return false;
        }

        // Only 200 updates accessToken. A 400 is inspected for invalid_grant, and any other code,
        // such as 401 or 500, is only logged; every non-200 path returns false.
        int httpCode = response.getCode();
        if (httpCode == HttpURLConnection.HTTP_OK) {
            return handleRefreshSuccess(response);
        } else if (httpCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            return handleRefreshError(response);
        } else {
            LogM.logError(TAG, "refreshDropBoxToken error. httpCode : " + httpCode);
        }
        return false;
    }

    /**
     * Decodes the body with the platform default charset and takes only the access token from the
     * parsed RefreshTokenResponse, leaving refreshToken unchanged. Returns false when parsing
     * gives null or reading the body throws.
     */
    public final boolean handleRefreshSuccess(Response<ResponseBody> response) {
        try {
            String retString = new String(response.getBody().bytes());
            RefreshTokenResponse refreshTokenResponse =
                    GsonUtil.fromJson(retString, RefreshTokenResponse.class);
            if (ObjectUtil.isNull(refreshTokenResponse)) {
                LogM.logError(TAG, "refreshTokenResponse GsonToObject error.");
                return false;
            }
            accessToken = refreshTokenResponse.getAccessTokenStr();
            return true;
        } catch (IOException e) {
            LogM.logError(TAG, "refreshDropBoxToken IOException");
        }
        return false;
    }

    /**
     * Always returns false; it exists for its side effects on the token state.
     */
    public final boolean handleRefreshError(Response<ResponseBody> response) {
        try {
            String errorDescription = new String(response.getBody().bytes());
            JSONObject jsonObject = new JSONObject(errorDescription);
            // invalid_grant means the stored refresh token is no longer accepted, so the cloud
            // space type is set to "0", the access token is cleared and an empty refresh token is
            // persisted, and a later refresh no longer sends the old one. Any other 400 error, or
            // a body that is not JSON, leaves all token state as it is.
            if (jsonObject.has("error")
                    && "invalid_grant".equals(jsonObject.get("error"))) {
                CloudSpaceManager.getInstance().setHiCloudType("0");
                setAccessToken("");
                saveRefreshToken("");
                LogM.logError(TAG, "refreshDropBoxToken error. httpCode : 400 " +
                        ",invalid refreshToken, maybe user disconnect app with dropbox " +
                        ",need login out dropbox .");
            } else {
                LogM.logError(TAG, "refreshDropBoxToken error. httpCode : 400 , other invalid param.");
            }
        } catch (IOException | JSONException e) {
            LogM.logError(TAG, "refreshDropBoxToken IOException");
        }
        return false;
    }

    /**
     * Persists under business type 1021, the same key the constructor reads, then updates the
     * field, so the stored and in-memory values agree after the call; passing "" clears both.
     */
    public void saveRefreshToken(String refreshToken) {
        MapConfigData refreshTokenData = new MapConfigData();
        refreshTokenData.setBusinessType(1021);
        refreshTokenData.setBusinessData(refreshToken);
        MapConfigDataTools.getInstance().put(refreshTokenData);
        this.refreshToken = refreshToken;
    }

    /**
     * download file from dropbox, write to local zip file path
     *
     * @param remotePath Dropbox file full path
     * @param localPath  write to local file path
     * @return true-success, false-fail
     */
    public boolean downloadFile(String remotePath, final String localPath) {
        String downloadUrl = buildUrl("/2/files/download");
        if (!MapHttpClient.checkUrlValid(downloadUrl)) {
            LogM.logError(TAG, "url invalid");
            return false;
        }
        Request.Builder httpRequestBuilder = new HttpClient.Builder().build().newRequest();
        // request body and param reset to header
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path", remotePath);
        } catch (JSONException e) {
            LogM.logError(TAG, "download jsonObject error");
        }
        // The GET carries no body; the argument {"path": remotePath} is serialized and passed
        // through CloudSpaceUtils.encodeHeaderValue before it goes into the Dropbox-API-Arg
        // header.
        httpRequestBuilder.addHeader("Dropbox-API-Arg", CloudSpaceUtils.encodeHeaderValue(jsonObject.toString()));
        httpRequestBuilder.method("GET").url(downloadUrl);

        Response<ResponseBody> response = executeRequest(downloadUrl, httpRequestBuilder.build());
        if (ObjectUtil.isNull(response)) {
            LogM.logError(TAG, "download from dropbox failed. response is null");
            return false;
        }
        int errorCode = response.getCode();
        // A 200 writes the body to localPath. A 409 counts as success only when the error summary
        // contains "path/not_found", so a file that is absent from the cloud means nothing to
        // download; any other 409 or other code returns false.
        if (isHttpOk(errorCode)) {
            return writeResponseToFile(response.getBody(), localPath);
        } else if (HttpURLConnection.HTTP_CONFLICT == errorCode) {
            String errorBody = null;
            try {
                errorBody = new String(response.getBody().bytes(), Charset.defaultCharset());
            } catch (IOException e) {
                LogM.logError(TAG, "download IOException");
            }

            DropboxErrorMsg dropboxErrorMsg = GsonUtil.fromJson(errorBody, DropboxErrorMsg.class);
            if (ObjectUtil.isNotNull(dropboxErrorMsg) && !TextUtils.isEmpty(dropboxErrorMsg.getErrorSummary())
                    && dropboxErrorMsg.getErrorSummary().contains("path/not_found")) {
                LogM.logInfo(TAG, "download failed.  current path file not found ,cloud space do not this file." +
                        " errorMsg: " + dropboxErrorMsg.getErrorSummary());
                return true;
            }
        } else {
            LogM.logError(TAG, "download from dropbox failed. httpCode :" + errorCode);
        }
        return false;
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks and then hands the bytes to
     * FileUtil.saveBytesToFile in one call, so the file is written only after the full body has
     * been read. Returns false when the stream is null, the parent directories cannot be created
     * or reading throws; past the directory check, the finally block closes the input stream on
     * every path.
     */
    public final boolean writeResponseToFile(ResponseBody responseBody, String filePath) {
        InputStream inputStream = responseBody.getInputStream();
        if (inputStream == null) {
            LogM.logDebug(TAG, "onResponseData inputStream is null");
            return false;
        }

        if (!FileUtil.makeParentDirs(filePath)) {
            LogM.logError(TAG, "parseDownloadInfo error ,local zip dir create failed.");
            return false;
        }

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        int length;
        boolean ret;
        try {
            while ((length = inputStream.read(bytes)) != -1) {
                outStream.write(bytes, 0, length);
            }
            ret = FileUtil.saveBytesToFile(outStream.toByteArray(), filePath);
        } catch (IOException e) {
            LogM.logError(TAG, "parseDownloadInfo error IOException");
            ret = false;
        } finally {
            try {
                inputStream.close();
                outStream.flush();
                outStream.close();
            } catch (IOException ex) {
                LogM.logError(TAG, "outStream err ");
            }
        }
        return ret;
    }

    /**
     * upload file to cloud space
     *
     * @param fullCloudSpacePath local file full path
     * @param dataType           file type in CloudSpaceDataType
     * @param cloudSpaceFilePath dropbox cloud space file path
     * @return boolean true-success, false-fail
     */
    public boolean uploadFile(String fullCloudSpacePath, CloudSpaceDataType dataType, String cloudSpaceFilePath) {
        LogM.logInfo(TAG, "start upload... ");
        // fullCloudSpacePath names the local source file whose bytes form the octet-stream body,
        // while cloudSpaceFilePath is the Dropbox destination carried in the Dropbox-API-Arg
        // header.
        File file = new File(fullCloudSpacePath);
        String uploadUrl = buildUrl("/2/files/upload");
        if (!MapHttpClient.checkUrlValid(uploadUrl)) {
            LogM.logError(TAG, "url invalid");
            return false;
        }
        RequestBody body = RequestBodyProviders.create(MediaType.parse("application/octet-stream"), file);
        Request.Builder httpRequestBuilder = new HttpClient.Builder().build().newRequest();
        // request body and param reset to header
        FileUploadRequest fileUploadRequest =
                new FileUploadRequest.Builder(cloudSpaceFilePath).build();
        String param = CloudSpaceUtils.encodeHeaderValue(GsonUtil.toJson(fileUploadRequest));
        httpRequestBuilder.addHeader("Dropbox-API-Arg", param);
        httpRequestBuilder.requestBody(body).method("POST").url(uploadUrl);
        Response<ResponseBody> response = executeRequest(uploadUrl, httpRequestBuilder.build());
        if (ObjectUtil.isNull(response)) {
            LogM.logError(TAG, "upload from dropbox failed. response is null");
            return false;
        }
        int errorCode = response.getCode();
        // Only the HTTP code decides the result. Once it is 200 the method returns true even if
        // the body cannot be read; in that case saveUploadResult receives "" and records nothing
        // when parsing gives null.
        if (!isHttpOk(errorCode)) {
            LogM.logError(TAG, "upload file failed. errorCode : " + errorCode);
            return false;
        }
        LogM.logDebug(TAG, "upload success..");
        String result = "";
        try {
            result = new String(response.getBody().bytes(), "UTF-8");
        } catch (IOException e) {
            LogM.logError(TAG, "parse upload response failed. IOException");
        }
        saveUploadResult(result, dataType);
        return true;
    }

    /**
     * Copies the size, client modified time, content hash, id and display path from the upload
     * response into a DropboxFileInfo tagged with the dataType value, then passes it to
     * DropboxFileInfoRepository.updateFileInfo; a null parse result is only logged.
     */
    public final void saveUploadResult(String result, CloudSpaceDataType dataType) {
        FileUploadResponse fileUploadResponse = GsonUtil.fromJson(result, FileUploadResponse.class);
        if (ObjectUtil.isNull(fileUploadResponse)) {
            LogM.logError(TAG, "uploadResultToDatabase response is null");
            return;
        }
        DropboxFileInfo dropboxFileInfo = new DropboxFileInfo();
        dropboxFileInfo.setDataType(dataType.getValue());
        dropboxFileInfo.setFileSize(fileUploadResponse.getFileSize());
        dropboxFileInfo.setFileCreateTime(fileUploadResponse.getClientModifiedTimeStr());
        dropboxFileInfo.setContentHash(fileUploadResponse.getContentHashStr());
        dropboxFileInfo.setFileId(fileUploadResponse.getIdStr());
        dropboxFileInfo.setFileFullPath(fileUploadResponse.getPathDisplayStr());
        DropboxFileInfoRepository.getInstance().updateFileInfo(dropboxFileInfo);
    }

    /**
     * delete file from cloud space
     *
     * @param toDeletePath delete file path
     * @return boolean true-success, false-fail
     */
    public boolean deleteFile(String toDeletePath) {
        String uploadUrl = buildUrl("/2/files/delete_v2");
        if (!MapHttpClient.checkUrlValid(uploadUrl)) {
            LogM.logError(TAG, "url invalid");
            return false;
        }
        // The path goes in a JSON request body here, unlike download and upload, which pass their
        // arguments in a header.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("path", toDeletePath);
        } catch (JSONException e) {
            LogM.logError(TAG, "delete file jsonObject error");
            return false;
        }

        // Encoded with NetworkConstant.UTF_8 to match the charset declared in the content type.
        byte[] bytes = String.valueOf(jsonObject).getBytes(NetworkConstant.UTF_8);
        RequestBody body =
                RequestBodyProviders.create("application/json; charset=utf-8", bytes);

        Request httpRequest = new HttpClient.Builder().build().newRequest()
                .url(uploadUrl)
                .method("POST")
                .requestBody(body)
                .build();

        Response<ResponseBody> response = executeRequest(uploadUrl, httpRequest);
        if (ObjectUtil.isNull(response)) {
            LogM.logError(TAG, "delete file failed. response is null");
            return false;
        }
        int errorCode = response.getCode();

        // Only 200 is success; a 409 returns false like any other code, unlike downloadFile, which
        // can accept one.
        if (!isHttpOk(errorCode)) {
            LogM.logError(TAG, "delete file failed. errorCode : " + errorCode);
            return false;
        }
        LogM.logInfo(TAG, "delete file success.");
        return true;
    }

    /**
     * get the file info by full path
     *
     * @param fullPath file full path
     * @return ListFolderFileInfo
     */
    public ListFolderFileInfo getFolderListFileInfo(String fullPath) {
        ListFolderFileInfo listFolderFileInfo = new ListFolderFileInfo();
        String getFileListUrl = buildUrl("/2/files/list_folder");
        if (!MapHttpClient.checkUrlValid(getFileListUrl)) {
            LogM.logError(TAG, "url invalid");
            listFolderFileInfo.setSuccess(false);
            return listFolderFileInfo;
        }
        FileFolderListRequest fileFolderListRequest =
                new FileFolderListRequest.Builder(fullPath).build();
        String body = GsonUtil.toJson(fileFolderListRequest);
        byte[] bytes = body.getBytes(NetworkConstant.UTF_8);
        RequestBody requestBody =
                RequestBodyProviders.create("application/json; charset=utf-8", bytes);

        Request httpRequest = new HttpClient.Builder().build().newRequest()
                .url(getFileListUrl)
                .method("POST")
                .requestBody(requestBody)
                .build();

        Response<ResponseBody> response = executeRequest(getFileListUrl, httpRequest);
        if (ObjectUtil.isNull(response)) {
            LogM.logError(TAG, "getFolderListFileInfo from dropbox failed. response is null");
            listFolderFileInfo.setSuccess(false);
            return listFolderFileInfo;
        }
        // The body is read before the status is checked because 409 responses are parsed too, for
        // their error summary. An empty or unparseable body returns success false whatever the
        // status code.
        String responseBody = null;
        try {
            responseBody = new String(response.getBody().bytes());
        } catch (IOException e) {
            LogM.logError(TAG, "getFolderListFileInfo IOException");
        }
        int errorCode = response.getCode();
        if (TextUtils.isEmpty(responseBody)) {
            LogM.logError(TAG, "getFolderListFileInfo failed. responseBody is null "
                    + " errorCode :" + errorCode);
            listFolderFileInfo.setSuccess(false);
            return listFolderFileInfo;
        }

        FileFolderListResponse folderListResponse = GsonUtil.fromJson(responseBody,
                FileFolderListResponse.class);
        if (ObjectUtil.isNull(folderListResponse)) {
            LogM.logError(TAG, "getFolderListFileInfo failed. folderListResponse is null "
                    + " errorCode :" + errorCode);
            listFolderFileInfo.setSuccess(false);
            return listFolderFileInfo;
        }

        // A 200 fills the file list. A 409 is treated as success with no file list set, so a
        // folder that does not exist reads as an empty cloud folder rather than a failure; other
        // codes return success false.
        if (isHttpOk(errorCode)) {
            fillFileInfos(folderListResponse.getFileListInfo(), listFolderFileInfo);
            listFolderFileInfo.setSuccess(true);
        } else if (HttpURLConnection.HTTP_CONFLICT == errorCode) {
            LogM.logInfo(TAG, "getFolderListFileInfo failed ,cloud not exist this folder. httpCode : "
                    + errorCode + ", errorMsg: " + folderListResponse.getErrorSummary());
            listFolderFileInfo.setSuccess(true);
        } else {
            LogM.logError(TAG, "getFolderListFileInfo failed . httpCode : " + errorCode);
            listFolderFileInfo.setSuccess(false);
        }
        return listFolderFileInfo;
    }

    /**
     * Sets success to true and keeps only entries of type "file", so folders are dropped: two
     * files and one folder give a list of two. For an empty input, fileInfos is left as it was
     * rather than set to an empty list. The list argument must not be null, because isEmpty is
     * called on it.
     */
    public final ListFolderFileInfo fillFileInfos(List<FileDetailInfoData> fileDetailInfoList,
                                             ListFolderFileInfo listFolderFileInfo) {
        listFolderFileInfo.setSuccess(true);
        if (fileDetailInfoList.isEmpty()) {
            return listFolderFileInfo;
        }
        List<DropboxFileInfo> fileInfos = new ArrayList<>();
        for (FileDetailInfoData fileDetailInfoData : fileDetailInfoList) {
            if ("file".equals(fileDetailInfoData.getFileType())) {
                DropboxFileInfo dropboxFileInfo = new DropboxFileInfo();
                dropboxFileInfo.setFileFullPath(fileDetailInfoData.getPathDisplayStr());
                dropboxFileInfo.setFileId(fileDetailInfoData.getIdStr());
                dropboxFileInfo.setContentHash(fileDetailInfoData.getContentHashStr());
                dropboxFileInfo.setFileCreateTime(fileDetailInfoData.getClientModifiedTimeStr());
                dropboxFileInfo.setFileSize(fileDetailInfoData.getFileSize());
                fileInfos.add(dropboxFileInfo);
            }

        }
        listFolderFileInfo.setFileInfos(fileInfos);
        return listFolderFileInfo;
    }

    /**
     * search files by keywords
     *
     * @param keywords search keywords
     * @return fileSearchResponse
     */
    @Nullable
    public FileSearchResponse searchFiles(String keywords) {
        // response stays null on every failure path, namely an invalid URL, no response, a non-200
        // code or an empty body, so null means failure; otherwise the Gson result is returned
        // directly.
        FileSearchResponse response = null;
        String searchUrl = buildUrl("/2/files/search_v2");
        if (!MapHttpClient.checkUrlValid(searchUrl)) {
            LogM.logError(TAG, "url invalid");
            return response;
        }
        FileSearchRequest fileSearchRequest = new FileSearchRequest.Builder(keywords).build();
        String reqestBody = GsonUtil.toJson(fileSearchRequest);
        byte[] bytes = reqestBody.getBytes(NetworkConstant.UTF_8);
        RequestBody body =
                RequestBodyProviders.create("application/json; charset=utf-8", bytes);

        Request httpRequest = new HttpClient.Builder().build().newRequest()
                .url(searchUrl)
                .method("POST")
                .requestBody(body)
                .build();

        Response<ResponseBody> resposne = executeRequest(searchUrl, httpRequest);
        if (ObjectUtil.isNull(resposne)) {
            LogM.logError(TAG, "search file from dropbox failed. response is null");
            return response;
        }
        int errorCode = resposne.getCode();
        if (!isHttpOk(errorCode)) {
            LogM.logError(TAG, "search file from dropbox failed ,httpCode: " + errorCode);
            return response;
        }

        String responseBody = null;
        try {
            responseBody = new String(resposne.getBody().bytes());
        } catch (IOException e) {
            LogM.logError(TAG, "search file from dropbox IOException");
        }
        if (TextUtils.isEmpty(responseBody)) {
            LogM.logError(TAG, "search file from dropbox failed. responseBody is null "
                    + " errorCode :" + errorCode);
            return response;
        }

        return GsonUtil.fromJson(responseBody,
                FileSearchResponse.class);
    }

    /**
     * Forwards disk info success and failure to listener, which must be assigned before a result
     * arrives because both callbacks dereference it; on failure only the message reaches the
     * listener, not errorCode.
     */
    public static class DropboxDiskInfoResponseObserver
            extends DefaultObserver<DropboxDiskInfoResponse> {
        public DropboxSpaceInfoListener listener;

        @Override
        public void onSuccess(DropboxDiskInfoResponse response) {
            listener.onSpaceInfoSuccess(response);
        }

        @Override
        public void onFail(int errorCode, @NonNull ResponseData response, String msg) {
            listener.onSpaceInfoError(msg);
        }
    }

    /**
     * Success and failure both call onRevokeComplete, so the listener cannot tell whether the
     * revoke succeeded; revokeTokenListener must be set before a result arrives.
     */
    public static class MapDefaultObserver
            extends DefaultObserver<ResponseData> {
        public RevokeTokenListener revokeTokenListener;

        @Override
        public void onSuccess(ResponseData response) {
            LogM.logDebug(TAG, "revoke token success");
            revokeTokenListener.onRevokeComplete();
        }

        @Override
        public void onFail(int errorCode, @NonNull ResponseData response, String msg) {
            LogM.logDebug(TAG, "revoke token fail");
            revokeTokenListener.onRevokeComplete();
        }
    }

    /**
     * Both callbacks have empty default bodies, so implementers override only the ones they need.
     */
    public interface DropboxUserInfoListener {
        /**
         * on success
         */
        default void onUserInfoSuccess(DropboxUserInfoResponse userInfoResponse) {
        }

        /**
         * on error
         */
        default void onUserInfoError(String errorInfo) {
        }
    }

    /**
     * The empty default lets an implementer ignore completion.
     */
    public interface RevokeTokenListener {
        /**
         * on revoke token complete
         */
        default void onRevokeComplete() {
        }
    }

    /**
     * Empty defaults let a listener handle only success or only error.
     */
    public interface DropboxSpaceInfoListener {
        /**
         * on success
         */
        default void onSpaceInfoSuccess(DropboxDiskInfoResponse spaceInfoResponse) {
        }

        /**
         * on error
         */
        default void onSpaceInfoError(String errorInfo) {
        }
    }
}
