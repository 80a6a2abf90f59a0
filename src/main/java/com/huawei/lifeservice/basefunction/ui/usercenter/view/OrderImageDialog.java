/*
 * Decides whether to show a promotional image dialog from a server JSON reply and remembers how
 * often it has shown it. handleOrderData reads the jump target, image URL, interval and maximum
 * count, then checks a stored record keyed by "tsver" plus the reply's tsVersion. When a show is
 * allowed, it loads the image and writes a new record holding the count and the current time. The
 * dialog appears only once the image has loaded. Tapping the image opens jumpTarget through
 * JumpUtils, and a tap on either wired view dismisses the dialog.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderImageDialog extends Dialog implements View.OnClickListener
{
    public ImageView recommendView; // 图片icon

    public Context context;

    // 跳转的链接
    public String jumpTarget = "";

    /**
     * The first display record stores this value before incrementing it, so a fresh dialog writes
     * numFlag 1 on first show.
     */
    public int showCount = 1;

    public OrderImageDialog(Context context)
    {
        super(context, R.style.ShowDialogStyle);
        this.context = context;
        setContentView(R.layout.isw_hw_order_dialog);
        this.setCanceledOnTouchOutside(false);
        initViews();
    }

    public OrderImageDialog(Context context, boolean isOrderDialog)
    {
        super(context, R.style.ShowDialogStyle);
        this.context = context;
        if (isOrderDialog)
        {
            setContentView(R.layout.isw_order_dialog);
        }
        else
        {
            setContentView(R.layout.isw_hw_order_dialog);
        }
        this.setCanceledOnTouchOutside(false);
        initViews();
    }

    public boolean handleOrderData(String vasData)
    {
        try
        {
            // Returns true for empty input or a code other than "200", even though nothing is
            // shown. It returns false only when JSON parsing fails.
            if (!TextUtils.isEmpty(vasData))
            {
                JSONObject httpResultObj = new JSONObject(vasData);
                String code = httpResultObj.optString("code");
                String tsVersion = httpResultObj.optString("tsVersion");
                if ("200".equals(code))
                {
                    // Both "contents" and "airwindow" hold JSON text. If either is missing,
                    // optString gives "", the JSONObject constructor throws, and the method
                    // returns false.
                    JSONObject contents = new JSONObject(httpResultObj.optString("contents"));
                    JSONObject airWindowObj = new JSONObject(contents.optString("airwindow"));
                    jumpTarget = airWindowObj.optString("fn");
                    String imgUrl = airWindowObj.optString("img");
                    int frequency = airWindowObj.optInt("frequency");
                    int maxOrderDialog = airWindowObj.optInt("shownum");

                    String orderStatic = LocalConfig.getStringConfig("tsver"+tsVersion,"");
                    // With no stored record for this tsVersion, the dialog shows at once, whatever
                    // the frequency and shownum limits are.
                    if (TextUtils.isEmpty(orderStatic))
                    {
                        loadImage(imgUrl);
                        JSONObject orderJson = new JSONObject();
                        orderJson.put("numFlag", showCount++);
                        orderJson.put("orderStartTime", System.currentTimeMillis());
                        // The record is written when the image load starts, not when the dialog
                        // actually appears. A failed image load still counts as a show.
                        LocalConfig.putStringConfig("tsver"+tsVersion,orderJson.toString());
                    }
                    else
                    {
                        JSONObject orderStaticJson = new JSONObject(orderStatic);
                        int numFlag = orderStaticJson.optInt("numFlag");
                        long orderStartTime = orderStaticJson.optLong("orderStartTime");
                        // Show again only after "frequency" minutes and while below the maximum count
                        int minDuration = (int) ((System.currentTimeMillis() - orderStartTime) / 1000 / 60);
                        // For example, with a record from 30 minutes ago, frequency 20, numFlag 1
                        // and shownum 3, both checks pass. The dialog shows and numFlag becomes 2;
                        // once numFlag reaches 3, the dialog never shows again.
                        if(minDuration > frequency && numFlag < maxOrderDialog){
                            loadImage(imgUrl);
                            JSONObject orderJson = new JSONObject();
                            orderJson.put("numFlag", ++numFlag);
                            orderJson.put("orderStartTime", System.currentTimeMillis());
                            LocalConfig.putStringConfig( "tsver"+tsVersion, orderJson.toString());
                        }
                    }


                }
            }
        }
        catch (JSONException e)
        {
            Logger.error("OrderImageDialog", "OrderImageDialog init failed!");
            return false;
        }
        return true;
    }

    public void initViews()
    {
        // Must run after setContentView, since findViewById searches the layout that was just set.
        recommendView = (ImageView) findViewById(R.id.iv_recommend);
        recommendView.setOnClickListener(this);
        findViewById(R.id.iv_del_ads).setOnClickListener(this);
    }

    public void loadImage(String url)
    {
        if (null != context)
        {
            // show() runs from the loader's callback, so the dialog never appears without its
            // image.
            ImageLoader.loadBitmapIntoView(recommendView, url,new Action0() {
                @Override
                public void call() {
                    OrderImageDialog.this.show();
                }
            });
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_recommend:
                if (!TextUtils.isEmpty(jumpTarget))
                {
                    int result = jumpToUrl(jumpTarget);
                    Logger.debugObject("OrderImageDialog", "Order image dialog onclick result :" + result);
                }
                else
                {
                    Logger.warn("OrderImageDialog", " image dialog fn is null");
                }
                // The dialog closes whether or not the jump succeeded. The result is only logged.
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    public int jumpToUrl(String url)
    {
        // Resolves against the context saved by the constructor.
        return JumpUtils.startBaseServiceFromHomePageWithUrl(context,url);
    }
}
