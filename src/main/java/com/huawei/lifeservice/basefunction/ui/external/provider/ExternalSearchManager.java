/*
 * Singleton that sends a desktop search query through ServiceInterface and pushes the parsed
 * result to registered observers. requestData issues the request. When it completes, the callback
 * parses the response string into a JSONArray and hands it through dispatchResults to
 * notifyObservers. When the code is not "200", the response or its body is null, or the JSON does
 * not parse, query is reset to "" and every observer receives null instead. Observers sit in a
 * CopyOnWriteArrayList, so each notification pass iterates a snapshot and is not affected by
 * observers added during it.
 */
package com.huawei.lifeservice.basefunction.ui.external.provider;

import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.corp.core.NBSrvUrl;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.DeskSearchRsp;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 对外的搜索提供类
 *
 * 
 */
public final class ExternalSearchManager
{
    private static final String TAG = "ExternalSearchManager";

    /**
     * 请求的data
     */
    public String query;

    /**
     * 请求的URL
     */
    public String requestUrl = "";

    /**
     * observer list
     */
    public CopyOnWriteArrayList<IProviderObserver> observers = new CopyOnWriteArrayList<IProviderObserver>();

    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly constructed
     * manager.
     */
    public volatile static ExternalSearchManager instance = null;

    /**
     * constructor
     */
    public ExternalSearchManager()
    {
        // In the shown code query is only ever set to "", either here or by setQuery after a
        // failed request.
        this.query = "";
    }

    /**
     * 获取单例
     *
     * @return ExternalSearchManager
     */
    public static ExternalSearchManager getInstance()
    {
        if (instance == null) {
            synchronized (ExternalSearchManager.class) {
                if (instance == null) {
                    instance = new ExternalSearchManager();
                }
            }
        }

        return instance;
    }

    /**
     * 取得推荐请求的URL
     *
     * @return URL
     */
    public static String getSearchUrl()
    {
        // The cached search server URL wins when it is non-empty; otherwise the NBSrvUrl default
        // is used. Either base B becomes B + "/query".
        String url = ActiveConfigCache.getInstance().getSearchServerUrl("");
        if (TextUtils.isEmpty(url)) {
            url = NBSrvUrl.getDesktopSearchUrl();
            url += "/query";
        }
        else {
            url += "/query";
        }
        return url;
    }

    public final void notifyObservers(JSONArray result)
    {
        // Observers are called in registration order, on whatever thread delivers the request
        // result.
        for (IProviderObserver obs : observers) {
            obs.onSearchResult(result);
        }
    }

    /**
     * 添加观察者
     *
     * @param observer 观察者
     */
    public void addObserver(IProviderObserver observer)
    {
        // Null is rejected with an exception, while a duplicate (by equals) is only logged and
        // ignored, so an observer is notified at most once per result.
        if (observer == null) {
            throw new IllegalArgumentException("The observer is null.");
        }
        if (observers.contains(observer)) {
            Logger.warn(TAG, "should not add the observer which exist!");
            return;
        }
        observers.add(observer);
    }

    /**
     * 接口请求数据
     *
     * @param quest 请求
     */
    public void requestData(String quest)
    {
        // Stores the full search URL with the query appended, while the request call itself
        // receives only quest.
        requestUrl = getSearchUrl() + quest;

        ServiceInterface.getInstance().queryDeskSearch2(quest).thenAccept(new Consumer<Promise.Result<DeskSearchRsp>>() {
            // 获取返回的对象数据
            @Override
            public void accept(Promise.Result<DeskSearchRsp> result) {
                DeskSearchRsp deskSearchRsp = result.getResult();
                // Success needs a non-null response whose code string is exactly "200"; any other
                // code goes to the failure branch.
                boolean isRequestSuccess = deskSearchRsp != null && "200".equals(deskSearchRsp.getCode());

                // 如果请求成功，通知观察者结果
                if (isRequestSuccess) {
                    String responseStr = deskSearchRsp.getresponseStr();
                    try {
                        if (responseStr != null) {
                            Logger.info(TAG, "requestData--success-notifyCategory");
                            JSONArray response = new JSONArray(responseStr);
                            dispatchResults(ExternalSearchManager.this, response);
                        }
                        else {
                            // A successful code with a null body is treated like a failure:
                            // observers receive null instead of an array.
                            setQuery("");
                            dispatchResults(ExternalSearchManager.this, null);
                            Logger.error(TAG, "requestData deskSearchRsp is null");
                        }
                    }
                    catch (JSONException e) {
                        // Malformed JSON is handled the same way as a failed request, so observers
                        // must accept a null result.
                        setQuery("");
                        dispatchResults(ExternalSearchManager.this, null);
                        Logger.error(TAG, "requestData -deskSearchRsp -JSONException");
                    }
                }
                else {
                    setQuery("");
                    dispatchResults(ExternalSearchManager.this, null);
                    Logger.error(TAG, "requestData result getResult is null");
                }
            }
        });
    }

    /**
     * 通知所有注册到请求的observers
     *
     * @param externalSearchManager search manager
     * @param response 返回的数据
     */
    public static void dispatchResults(ExternalSearchManager externalSearchManager, JSONArray response)
    {
        externalSearchManager.notifyObservers(response);
    }

    public String getQuery()
    {
        return query;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }
}
