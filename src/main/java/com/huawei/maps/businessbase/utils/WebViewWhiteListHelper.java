/*
 * Decides whether a link may open in a web view by checking its URL host against a whitelist
 * cached on one shared instance. checkWhiteList allows any options that are not web-load options
 * and allows a cached hit at once. Otherwise it fetches the WebViewWhiteList common config,
 * rebuilds the cache through updateWhiteList, and reports the result asynchronously.
 * notifyAllowed, notifyRejected and notifyResult stay silent while the listener field is null,
 * which clearListener sets.
 */
package com.huawei.maps.businessbase.utils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.bean.WebViewWhiteListUrlBean;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.LinkLoadWebOptions;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.network.commonconfig.CommonConfigRequester;
import com.huawei.maps.businessbase.network.commonconfig.CommonConfigResponse;
import com.huawei.maps.businessbase.network.commonconfig.MapAppConfig;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.List;

public class WebViewWhiteListHelper {
    public static final String TAG = "WebViewWhiteListHelper";

    /**
     * Public and not final, so it can be replaced from outside; getInstance creates an instance
     * only when this is null.
     */
    public static WebViewWhiteListHelper instance;

    /**
     * Null until the first non-empty updateWhiteList call. After that it is replaced as a whole
     * and never merged.
     */
    public String[] urlWhiteList;

    /**
     * Holds the last listener passed to checkWhiteList with a non-null value; the notify methods
     * check this field.
     */
    public WhiteListListener listener;


    /**
     * Synchronized so that two threads calling at once do not each create an instance.
     */
    public static synchronized WebViewWhiteListHelper getInstance() {
        if (instance == null) {
            instance = new WebViewWhiteListHelper();
        }
        return instance;
    }

    public final boolean isUrlInWhiteList(String url) {
        // A blank URL, or a null or empty list, rejects without consulting UriUtil.
        if (ValidateUtil.isBlank(url) || ValidateUtil.isEmptyArray(urlWhiteList)) {
            return false;
        }
        boolean checkList = UriUtil.isUrlHostInWhitelist(url, urlWhiteList);
        LogM.logWarning(TAG, "checkList:" + checkList);
        return checkList;
    }

    /**
     * A null listener returns with no callback at all. The listener is stored on the singleton, but
     * a pending request still reports to the listener it was started with.
     */
    public void checkWhiteList(WhiteListListener listener, LinkBaseOptions options) {
        if (null == listener) {
            return;
        }
        this.listener = listener;
        if (null == options) {
            notifyRejected();
            return;
        }
        // Any other LinkBaseOptions type is allowed at once, with no URL check.
        if (!(options instanceof LinkLoadWebOptions)) {
            notifyAllowed();
            return;
        }
        LinkLoadWebOptions webOptions = (LinkLoadWebOptions) options;
        // A cache miss, or an empty cache, leads to a network fetch rather than a rejection.
        if (!ValidateUtil.isEmptyArray(urlWhiteList) && isUrlInWhiteList(webOptions.getUrlStr())) {
            notifyAllowed();
        } else {
            String configKey = "WebViewWhiteList";
            // Inside the observer, listener is the captured parameter, which shadows the field. A
            // later checkWhiteList call with another listener therefore does not redirect this
            // result.
            CommonConfigRequester.getCommonConfig(configKey, new DefaultObserver<CommonConfigResponse>() {
                @Override
                public void onSuccess(CommonConfigResponse commonConfigResponse) {
                    List<MapAppConfig> mapAppConfigs = commonConfigResponse.getMapAppConfigs();
                    // A response with no configs rejects but leaves the old cached list in place.
                    if (ValidateUtil.isEmptyCollection(mapAppConfigs)) {
                        LogM.logError(TAG, "mapAppConfigs is isEmpty");
                        notifyResult(listener, false);
                        return;
                    }
                    List<WebViewWhiteListUrlBean.WhiteListUrlBean> urlBeans = new ArrayList<>();
                    // URLs from every config entry are flattened into one list. Entries that fail
                    // to parse, or that carry no URLs, are skipped.
                    for (MapAppConfig mapAppConfig : mapAppConfigs) {
                        WebViewWhiteListUrlBean listUrlBean = GsonUtil.
                                fromJson(mapAppConfig.getJsonValue(), WebViewWhiteListUrlBean.class);
                        if (null != listUrlBean && !ValidateUtil.isEmptyCollection(listUrlBean.getUrls())) {
                            urlBeans.addAll(listUrlBean.getUrls());
                        }
                    }
                    // If every entry was skipped, updateWhiteList keeps the previous array, and
                    // the check below uses it.
                    updateWhiteList(urlBeans);
                    notifyResult(listener, isUrlInWhiteList(webOptions.getUrlStr()));
                }

                @Override
                public void onFail(int errorCode, @NonNull ResponseData response, String errorMsg) {
                    LogM.logError(TAG, "onFail");
                    // Calls the captured listener directly, without the check on the field that
                    // notifyResult makes, so a failure is still reported after clearListener.
                    listener.onRejected();
                }
            });
        }
    }

    public final void notifyRejected() {
        if (null != listener) {
            listener.onRejected();
        }
    }

    public final void notifyAllowed() {
        if (null != listener) {
            listener.onSuccess();
        }
    }

    /**
     * Checks the field but calls target. After clearListener the result is dropped; otherwise it
     * goes to the listener the request started with.
     */
    private void notifyResult(WhiteListListener target, boolean allowed) {
        if (null == listener) {
            return;
        }
        if (allowed) {
            target.onSuccess();
        } else {
            target.onRejected();
        }
    }

    /**
     * A null or empty list leaves the previous array untouched. A non-empty list replaces it with
     * one URL per bean, in list order; for example, three beans give a three-element array.
     * Returns the array now cached, which may still be null.
     */
    public final String[] updateWhiteList(List<WebViewWhiteListUrlBean.WhiteListUrlBean> list) {
        if (!ValidateUtil.isEmptyCollection(list)) {
            final int size = list.size();
            urlWhiteList = new String[size];
            for (int i = 0; i < size; i++) {
                urlWhiteList[i] = list.get(i).getUrl();
            }
        }
        return urlWhiteList;
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Receives the outcome of checkWhiteList: onSuccess when the link is allowed, and onRejected
     * otherwise.
     */
    public interface WhiteListListener {
        void onSuccess();

        void onRejected();
    }
}
