/*
 * Performs the HTTPS request for remote A/B config on the executor thread and returns the raw
 * response body, which becomes the task result handed to the success listener. It builds the
 * address from the configured base url and the app's process name, posts the user id and
 * attributes as JSON, and reads the reply. Each failure is rethrown as an AbConfigException whose
 * code tells which stage failed, and the failure listener passes that code on.
 */
package com.huawei.hianalytics.abconfig;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.core.log.HiLog;
import com.huawei.secure.android.common.util.IOUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class AbConfigRequestTask implements Callable<String> {
    public final Context context;
    public final HAAbConfigOptions options;
    public final String traceId;

    @Override
    public String call() throws Exception {
        String processName;
        // Only logs; the request still goes ahead with whatever url holds.
        if (TextUtils.isEmpty(this.options.url)) {
            HiLog.w("AbConfigBackend", "request url but url is null");
        }
        Context context = this.context;
        StringBuilder sb = new StringBuilder();
        sb.append(this.options.url);
        sb.append("/abtest/1.0/${package_name}/AB/config");
        String urlTemplate = sb.toString();
        try {
            // The process name fills the ${package_name} slot. When it cannot be read it becomes
            // empty, which gives a path like /abtest/1.0//AB/config.
            processName = context.getApplicationInfo().processName;
        } catch (Exception e) {
            HiLog.w("AbConfigBackend", "fail to get package name");
            processName = "";
        }
        String requestUrl = urlTemplate.replace("${package_name}", processName);
        HAAbConfigOptions options = this.options;
        JSONObject requestJson = new JSONObject();
        JSONObject userAttributeJson = new JSONObject();
        // The body has the form {"userId":...,"userAttribute":{...}}. If building it fails
        // partway, the members added so far are still sent.
        try {
            requestJson.put("userId", options.userId);
            Map<String, String> map = options.userAttributes;
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    userAttributeJson.put(entry.getKey(), entry.getValue());
                }
            }
            requestJson.put("userAttribute", userAttributeJson);
        } catch (Exception e) {
            HiLog.w("JsonUtils", "getRequestJsonStr");
        }
        String requestBody = requestJson.toString();
        Context requestContext = this.context;
        String requestTraceId = this.traceId;
        try {
            // Errors raised here, including certificate and key setup failures and connect errors,
            // fall to the outer catches, which turn them into codes -100 to -108.
            HttpsURLConnection connection = AbConfigHelper.createConnection(requestContext, requestTraceId, requestUrl);
            BufferedWriter bufferedWriter = null;
            try {
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8));
                bufferedWriter.write(requestBody);
            } catch (IOException e) {
                HiLog.w("HttpsRequestCommon", "IOException1");
                IOUtil.closeSecure(bufferedWriter);
                connection.disconnect();
                throw new AbConfigException(-102, e);
            } finally {
                // The buffered body leaves the writer only when it is closed, so this close has to
                // come before the reply is read.
                IOUtil.closeSecure(bufferedWriter);
            }
            StringBuilder responseBuilder = new StringBuilder("");
            BufferedReader bufferedReader = null;
            try {
                // For an HTTP error status getInputStream throws, so such replies end as -103
                // instead of returning a body.
                bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // readLine drops line breaks, so a multi-line reply is joined into one string.
                    responseBuilder.append(readLine);
                }
                return responseBuilder.toString();
            } catch (IOException e) {
                HiLog.w("HttpsRequestCommon", "IOException2");
                throw new AbConfigException(-103, e);
            } finally {
                IOUtil.closeSecure(bufferedReader);
                // Runs on both success and read failure, so the connection is released either way.
                connection.disconnect();
            }
        } catch (MalformedURLException e) {
            HiLog.w("HttpsRequestCommon", "MalformedURLException");
            throw new AbConfigException(-100, e);
        } catch (UnsupportedEncodingException e) {
            HiLog.w("HttpsRequestCommon", "UnsupportedEncodingException");
            throw new AbConfigException(-104, e);
        } catch (IOException e) {
            HiLog.w("HttpsRequestCommon", "IOException3");
            throw new AbConfigException(-105, e);
        } catch (CertificateException e) {
            HiLog.w("HttpsRequestCommon", "CertificateException");
            throw new AbConfigException(-101, e);
        } catch (NoSuchAlgorithmException e) {
            HiLog.w("HttpsRequestCommon", "NoSuchAlgorithmException");
            throw new AbConfigException(-106, e);
        } catch (KeyStoreException e) {
            HiLog.w("HttpsRequestCommon", "KeyStoreException");
            throw new AbConfigException(-107, e);
        } catch (KeyManagementException e) {
            HiLog.w("HttpsRequestCommon", "KeyManagementException");
            throw new AbConfigException(-108, e);
        } catch (AbConfigException e) {
            throw e;
        } catch (Exception e) {
            HiLog.w("HttpsRequestCommon", "Exception");
            // Any other exception, such as a runtime error, is reported as -400, the same default
            // the failure listener uses.
            throw new AbConfigException(-400, e);
        }
    }

    public AbConfigRequestTask(Context context, HAAbConfigOptions options, String traceId) {
        this.context = context;
        this.options = options;
        this.traceId = traceId;
    }
}
