/*
 * Dispatches bridge messages whose obj is a DataBridge, running on the Looper of the thread that
 * constructed it. msg.what selects one of these actions: clear history and load a URL,
 * authenticate through the AuthManager singleton, show or hide a loading view, load a URL, or hide
 * the warning header. URLs are filtered by WebViewUtils.getUrlFilterSpecialChar and loaded only
 * when MapLauncher.countMatches reports at least one match. One lazily created LoadingView and a
 * host auth state value are kept for callers to read or reset.
 */
package com.huawei.lifeservice.basefunction.controller.wbcontroller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.huawei.lives.R;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.AppUtils;
import yedemo.AuthManager;
import yedemo.LoadingView;
import yedemo.Logger;
import yedemo.MapLauncher;

/**
 * 通信协议消息处理类
 * 
 */
public class JavaBridgeHandler extends Handler
{
    private final static String TAG = "JavaBridgeHandler";
    
    private final static int SETTINGCODE = 10086;
    
    // 直接引用外部上下文Activity引用
    private Context context;
    
    /**
     * Created on the first show request and reused afterwards, so getLoadingView returns null
     * until then.
     */
    private LoadingView loadingView = null;
    
    // 业务域名鉴权状态
    private int hostEnable = 0;
    
    /**
     * 构造函数<br>
     * 
     * @param context 上下文
     */
    public JavaBridgeHandler(Context context)
    {
        this.context = context;
    }
    
    /**
     * 从通信协议过来的消息处理函数<br>
     * 
     * @param msg msg 消息
     */
    @Override
    public void handleMessage(Message msg)
    {
        Logger.d(TAG, "msg.what: " + msg.what);
        // Messages without a DataBridge payload fall through to the default Handler behavior.
        if (msg.obj instanceof DataBridge)
        {
            DataBridge dataBridge = (DataBridge)msg.obj;
            // 判断消息类型
            switch (msg.what)
            {
                // 清除历史记录
                case 2:
                    // For cases 2, 4, 9 and 10 a non-WebView source is dropped silently.
                    if (dataBridge.getObj() instanceof WebView)
                    {
                        processCleHistory(((WebView)dataBridge.getObj()), dataBridge.getParams());
                    }
                    break;
                // 鉴权
                case 3:
                    isMsgAuthentication(dataBridge);
                    break;
                // 加载框
                case 4:
                    if (dataBridge.getObj() instanceof WebView)
                    {
                        processLoadingView(((WebView)dataBridge.getObj()), dataBridge.getParams());
                    }
                    break;
                // Ypservice鉴权
                case 6:
                    isMsgYpserviceAuth(dataBridge);
                    break;
                // 打开URL
                case 9:
                    if (dataBridge.getObj() instanceof WebView)
                    {
                        loadCheckedUrl((WebView)dataBridge.getObj(), dataBridge.getParams());
                    }
                    break;
                // 隐藏头部警告
                case 10:
                    if (dataBridge.getObj() instanceof WebView)
                    {
                        // context must be an Activity here; the WebView check only gates the call.
                        RelativeLayout relativeLayout =
                            (RelativeLayout)((Activity)context).findViewById(R.id.hw_warning_head);
                        AppUtils.hideHeadWarning(relativeLayout, ((Activity)context));
                    }
                    break;
                default:
                    break;
            }
            // 删除消息队列中的消息
            removeMessages(msg.what, msg.obj);
            return;
        }
        super.handleMessage(msg);
    }
    
    /**
     * 过滤并校验URL，校验通过后加载<br>
     */
    private void loadCheckedUrl(WebView webview, String url)
    {
        // An empty URL is ignored, and so is one whose filtered form is empty or has no matches.
        if (TextUtils.isEmpty(url))
        {
            return;
        }
        String urlFilterSpecialChar = WebViewUtils.getUrlFilterSpecialChar(url);
        if (!TextUtils.isEmpty(urlFilterSpecialChar) && MapLauncher.countMatches(urlFilterSpecialChar) > 0)
        {
            webview.loadUrl(urlFilterSpecialChar);
        }
    }
    
    /**
     * 鉴权处理<br>
     */
    private void isMsgAuthentication(DataBridge dataBridge)
    {
        if (dataBridge.getObj() instanceof WebView)
        {
            WebView webLocation = ((WebView)dataBridge.getObj());
            String requestParam = dataBridge.getParams();
            AuthManager authmanager = AuthManager.getInstance();
            // The auth type is set on the shared singleton before authenticate; type 1 passes the
            // WebView, while type 2 below passes a host string.
            authmanager.setAuthType(1);
            authmanager.authenticate(context, requestParam, webLocation);
        }
    }
    
    /**
     * Ypservice鉴权处理<br>
     */
    private void isMsgYpserviceAuth(DataBridge dataBridge)
    {
        // host stays empty when the source is neither a WebView nor a String, and authentication
        // still runs with it.
        String host = "";
        String requestParam = dataBridge.getParams();
        // 如果源数据为WebView实例
        if (dataBridge.getObj() instanceof WebView)
        {
            // 将源数据强制转换为WebView实例
            WebView webViewJS_Object = (WebView)dataBridge.getObj();
            // 获取URL中的Host信息
            host = Uri.parse(webViewJS_Object.getUrl()).getHost();
        }
        else
        {
            // 如果源数据为字符串类型，直接将其转换为字符串
            if (dataBridge.getObj() instanceof String)
            {
                // 将源数据强制转换为字符串类型
                host = (String)dataBridge.getObj();
            }
        }
        AuthManager authmanager = AuthManager.getInstance();
        authmanager.setAuthType(2);
        authmanager.authenticate(context, requestParam, host);
    }
    
    /**
     * 重置业务域名鉴权状态<br>
     * 
     */
    public void clearHostAuthState()
    {
        // Resets the value returned by getHostAuthState to 0.
        hostEnable = 0;
    }
    
    /**
     * 返回业务域名鉴权状态<br>
     * 
     * @return 业务域名鉴权状态数值
     */
    public int getHostAuthState()
    {
        return hostEnable;
    }
    
    public LoadingView getLoadingView()
    {
        return loadingView;
    }
    
    /**
     * 清除历史记录并加载新URL<br>
     * 参数：url:清除后要加载的URL <br>
     */
    private void processCleHistory(WebView webview, String jsonString)
    {
        if (webview == null)
        {
            return;
        }
        if (AppUtils.isEmpty(jsonString))
        {
            return;
        }
        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            String url = jsonObject.getString("url");
            // The tag is set before filtering, so it stays even when the URL is rejected.
            // getString throws if "url" is missing, and that case is caught below.
            webview.setTag("clear-history");
            // 开始过滤URL里面的特殊字符
            String urlFilterSpecialChar = WebViewUtils.getUrlFilterSpecialChar(url);
            // 如果URL不为空
            if (!TextUtils.isEmpty(urlFilterSpecialChar))
            {
                // 校验过滤后的URL
                int matchesTime = MapLauncher.countMatches(urlFilterSpecialChar);
                if (matchesTime > 0)
                {
                    // 加载URL
                    webview.loadUrl(urlFilterSpecialChar);
                }
            }
        }
        catch (JSONException e)
        {
            Logger.d(TAG, "clear history json: JSONException");
        }
    }
    
    /**
     * 显示或隐藏加载框<br>
     * 0：隐藏加载框 1：显示加载框 参数：loading:0/1<br>
     */
    private void processLoadingView(WebView webview, String jsonString)
    {
        if (webview == null)
        {
            return;
        }
        if (AppUtils.isEmpty(jsonString))
        {
            return;
        }
        try
        {
            JSONObject jsonObject = new JSONObject(jsonString);
            // optInt gives 0 when "loading" is absent, so a missing key hides the view; values
            // other than 0 and 1 do nothing.
            int loading = jsonObject.optInt("loading");
            // 如果是1，开始加载LoadingView
            if (1 == loading)
            {
                if (loadingView == null)
                {
                    loadingView = new LoadingView(context);
                }
                // The request JSON is kept as the view's tag while it is shown and is cleared on
                // hide.
                loadingView.setTag(jsonString);
                // The showing flag stops repeated show requests from reapplying visibility.
                if (!loadingView.showing)
                {
                    loadingView.containerView.setVisibility(View.VISIBLE);
                    loadingView.progressView.setVisibility(View.VISIBLE);
                    loadingView.showing = true;
                }
            }
            else
            {
                // 如果不是1且0，关闭LoadingView
                if (0 == loading && loadingView != null)
                {
                    // Each view is null-checked before hiding, and showing is reset so the next
                    // show request takes effect.
                    if (loadingView.progressView != null)
                    {
                        loadingView.progressView.setVisibility(View.GONE);
                    }
                    if (loadingView.containerView != null)
                    {
                        loadingView.containerView.setVisibility(View.GONE);
                    }
                    loadingView.setTag(null);
                    loadingView.showing = false;
                }
            }
        }
        catch (JSONException e)
        {
            Logger.d(TAG, "Loading View: JSONException");
        }
    }
    
}
