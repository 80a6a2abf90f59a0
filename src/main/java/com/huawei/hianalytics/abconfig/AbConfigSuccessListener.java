/*
 * Handles a finished request. It parses the response text, and when the server code is 200 it
 * saves the full raw text in shared preferences, drops an in-memory cache entry and tells the
 * callback of success. A non-200 code goes to the shared failure notifier, and so does text that
 * cannot be parsed.
 */
package com.huawei.hianalytics.abconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;

import com.huawei.hianalytics.abconfig.internal.interfaces.RemoteCallBack;
import com.huawei.hianalytics.core.log.HiLog;
import com.huawei.hmf.tasks.OnSuccessListener;

public final class AbConfigSuccessListener implements OnSuccessListener {
    public final String traceId;
    public final HAAbConfigOptions options;

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        HiLog.si("AbConfigBackend", "callInBackground success, xTraceId:" + this.traceId);
        AbConfigResponse abConfigResponse = AbConfigHelper.parseResponse(response);
        if (abConfigResponse != null) {
            int code = abConfigResponse.code;
            if (code == 200) {
                AbConfigCache abConfigCache = AbConfigCache.instance;
                // The write holds the cache instance's lock, so it does not interleave with other
                // code that synchronizes on it; commit writes synchronously before the lock is
                // released.
                synchronized (abConfigCache) {
                    String key = AbConfigCache.getCacheKey(abConfigCache.context);
                    SharedPreferences.Editor edit = abConfigCache.context.getSharedPreferences("com.huawei.abtestconfig", Context.MODE_PRIVATE).edit();
                    if (response == null || edit == null) {
                        HiLog.w("SharedPrefUtil", "value or editor is null");
                    } else {
                        // Of these class checks only the String one is true, so the response is
                        // stored with putString under the cache key.
                        if (Integer.class.equals(String.class)) {
                            edit.putInt(key, (Integer) (Object) response);
                        } else if (Long.class.equals(String.class)) {
                            edit.putLong(key, (Long) (Object) response);
                        } else if (Float.class.equals(String.class)) {
                            edit.putFloat(key, (Float) (Object) response);
                        } else if (Boolean.class.equals(String.class)) {
                            edit.putBoolean(key, (Boolean) (Object) response);
                        } else if (String.class.equals(String.class)) {
                            edit.putString(key, response);
                        } else if (!Parcelable.class.isAssignableFrom(response.getClass())) {
                            HiLog.w("SharedPrefUtil", "Only Support Parcelable Object");
                        } else {
                            edit.putString(key, ParcelableUtils.encodeParcelable((Parcelable) (Object) response));
                        }
                        edit.commit();
                    }
                }
                // Runs after the preferences write, so the entry is dropped only once the new
                // response is stored.
                AbConfigCache.instance.memoryCache.remove("cacheResponseMapKey");
                HAAbConfigOptions options = this.options;
                int responseCode = abConfigResponse.code;
                String currentTraceId = this.traceId;
                String message = abConfigResponse.message;
                RemoteCallBack remoteCallBack = options.remoteCallBack;
                // As in notifyFailed, without a callback the event uses code 201 and a fixed
                // message.
                if (remoteCallBack != null) {
                    remoteCallBack.onGetRemoteConfigSuccess(responseCode, message);
                    AbConfigHelper.reportEvent(options, responseCode, currentTraceId, message);
                } else {
                    AbConfigHelper.reportEvent(options, 201, currentTraceId, "success not Call back");
                }
                HiLog.d("AbConfigBackend", "abConfigResponse code: " + abConfigResponse.code + ",message: " + abConfigResponse.message);
            } else {
                // The server's own code and message are passed on, including 0 when the response
                // had no usable code.
                AbConfigHelper.notifyFailed(this.options, code, this.traceId, abConfigResponse.message);
                HiLog.d("AbConfigBackend", "abConfigResponse code is not 200, code: " + abConfigResponse.code + ", message: " + abConfigResponse.message);
            }
        } else {
            HiLog.d("AbConfigBackend", "abConfigResponse == null callInBackground failed");
            // -110 marks text that parseResponse rejected; the raw text itself becomes the failure
            // message.
            AbConfigHelper.notifyFailed(this.options, -110, this.traceId, response);
        }
    }

    public AbConfigSuccessListener(String traceId, HAAbConfigOptions options) {
        this.traceId = traceId;
        this.options = options;
    }
}
