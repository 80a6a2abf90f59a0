/*
 * Checks whether a remote agreement service answers over HTTP and records the outcome in static
 * state. enableCbgService sends a GET request on an RxJava IO thread and handles the result on the
 * main thread. On success it sets the enabled flag and calls the registered listener's onSuccess.
 * On failure it schedules another attempt through retryEnableCbgService one second later, and once
 * the retries are used up it calls onFail. Every caller shares one retry counter, one in-progress
 * flag and one listener, so the listener should be registered before enableCbgService is called.
 */
package com.huawei.petal.ride.agreement;

import android.os.Handler;
import android.os.Looper;

import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.petal.ride.grs.MapHttpClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Checks whether the CBG agreement service is reachable and notifies the registered listener.
 */
public class CbgHelper {
    /**
     * Counts failed attempts in the current check. The error handler compares it with 2 and resets
     * it to 0 when it gives up; the success path also resets it.
     */
    public static int retryCount = 0;
    /**
     * Set to true only on the success path; nothing in this class sets it back to false.
     */
    public static volatile boolean cbgEnabled = false;

    /**
     * Set at the start of every attempt, including retries, and cleared only on success or on the
     * final failure, so it stays true through the one-second gaps between attempts.
     */
    public static volatile boolean cbgInProgress = false;

    /**
     * Cleared after onSuccess or onFail is called, so a listener gets at most one outcome and must
     * be registered again for the next check.
     */
    public static volatile OnCbgSuccessListener successListener;

    /**
     * Checks the CBG service, retrying up to two times on failure.
     *
     * @param rootServiceFile service file path
     * @param branchId branch id
     * @param configVersion agreement version, 0 to omit it
     */
    public static void enableCbgService(String rootServiceFile, int branchId, long configVersion) {
        // Marked before the request is built, so isCbgInProgress reports a running check straight
        // away.
        setCbgInProgress(true);
        LogM.logWarning("CbgHelper", "cbgServiceEnable");
        CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(Observable.create((ObservableEmitter<Boolean> observableEmitter) -> {
            HttpURLConnection httpUrlConnection = null;
            InputStream inputStream = null;
            try {
                //设置地址和协议
                URL url = new URL(buildServiceUrl(rootServiceFile, branchId, configVersion));
                // Open the URL connection.
                httpUrlConnection = (HttpURLConnection) url.openConnection();
                httpUrlConnection.setUseCaches(false);
                httpUrlConnection.setInstanceFollowRedirects(true);
                // 连接超时为5秒。
                httpUrlConnection.setConnectTimeout(5000);
                //读取的超时时间为20秒
                httpUrlConnection.setReadTimeout(20000);
                // 开始连接。
                httpUrlConnection.connect();
                // 获取响应的消息码。
                int responseCode = httpUrlConnection.getResponseCode();
                // 获取响应的消息。
                inputStream = httpUrlConnection.getInputStream();
                // Codes 100 through 399 count as reachable. For codes of 400 and above,
                // HttpURLConnection.getInputStream usually throws an IOException before this check
                // runs, so those failures normally reach the catch block instead of the else
                // branch.
                if (responseCode >= 100 &&
                    responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                    observableEmitter.onNext(true);
                } else {
                    observableEmitter.onError(new Exception());
                }
            } catch (IOException e) {
                observableEmitter.onError(e);
            } finally {
                // Runs in finally so the stream and the connection are released on success and on
                // every error path.
                IoUtil.closeSafely("CbgHelper", inputStream);
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> {
              LogM.logWarning("CbgHelper", "cbgServiceEnable success");
              LogM.logWarning("CbgHelper", "cbgServiceEnable success :" + disposable.isDisposed());
              // Resetting here gives the next check its full retry budget.
              setRetryCount(0);
              setCbgInProgress(false);
              setCbgEnabled(true);
              if (getSuccessListener() != null) {
                  LogM.logWarning("CbgHelper", "mOnClickListener success");
                  getSuccessListener().onSuccess();
                  setSuccessListener(null);
              }
          }, throwable -> {
              LogM.logWarning("CbgHelper", "cbgServiceEnable fail : " + retryCount);
              // Trace: the first failure sees 0 and retries with the count at 1, the second sees 1
              // and retries with 2, and the third sees 2 and stops, so one call makes at most
              // three requests.
              if (retryCount >= 2) {
                  if (successListener != null) {
                      LogM.logWarning("CbgHelper", "mOnClickListener onFail");
                      successListener.onFail();
                      successListener = null;
                  }
                  cbgInProgress = false;
                  retryCount = 0;
                  return;
              }
              ++retryCount;
              LogM.logWarning("CbgHelper", "cbgServiceEnable fail :" + disposable.isDisposed());
              // The retry is posted to the main looper after 1000 ms and re-enters
              // enableCbgService, which marks the check as running again and builds a new request.
              Handler handler = new Handler(Looper.getMainLooper());
              handler.postDelayed(
                  () -> retryEnableCbgService(rootServiceFile, branchId, configVersion), 1000);
          }));
    }

    /**
     * Example: rootServiceFile "a.json", branchId 3 and configVersion 0 give the privacy URL
     * followed by "/a.json?country=CN&branchid=3&language=" and the lower-cased locale tag. A
     * configVersion of 5 inserts "&version=5" before the language. The values are joined without
     * URL encoding.
     */
    public static String buildServiceUrl(String rootServiceFile, int branchId, long configVersion) {
        String path = MapHttpClient.getPrivacyUrl();
        return path + "/" + rootServiceFile
            + "?country=" + "CN" + "&" + "branchid=" + branchId
            + (configVersion == 0 ? "" : ("&" + "version=" + configVersion))
            + "&" + "language=" + SystemUtil.getLocaleTag().toLowerCase(Locale.ENGLISH);
    }

    public static int setRetryCount(int retryCount) {
        CbgHelper.retryCount = retryCount;
        return retryCount;
    }

    public static boolean setCbgInProgress(boolean cbgInProgress) {
        CbgHelper.cbgInProgress = cbgInProgress;
        return cbgInProgress;
    }

    public static OnCbgSuccessListener getSuccessListener() {
        return successListener;
    }

    /**
     * Writes the same field as setOnCbgSuccessListener but also returns the listener it was given.
     */
    public static OnCbgSuccessListener setSuccessListener(OnCbgSuccessListener onCbgSuccessListener) {
        CbgHelper.successListener = onCbgSuccessListener;
        return onCbgSuccessListener;
    }

    /**
     * isCbgEnabled
     *
     * @return boolean - cbgEnabled
     */
    public static boolean isCbgEnabled() {
        return cbgEnabled;
    }

    public static boolean isCbgInProgress() {
        return cbgInProgress;
    }

    public static void retryEnableCbgService(String rootServiceFile, int branchId, long configVersion) {
        enableCbgService(rootServiceFile, branchId, configVersion);
    }

    public static void setCbgEnabled(boolean cbgEnabled) {
        CbgHelper.cbgEnabled = cbgEnabled;
    }

    /**
     * setOnCbgSuccessListener
     *
     * @param onCbgSuccessListener - onCbgSuccessListener
     */
    public static void setOnCbgSuccessListener(OnCbgSuccessListener onCbgSuccessListener) {
        CbgHelper.successListener = onCbgSuccessListener;
    }

    /**
     * Exactly one of these methods is called per registered listener, and always on the main
     * thread.
     */
    public interface OnCbgSuccessListener {
        void onSuccess();
        void onFail();
    }
}
