package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;

@SuppressLint("Registered")
public class BaseUserCenterActivity extends BaseActivity
{
    protected long lastClickTime;

    protected long lastCheckTime;

    long clickIntervalMillis = 5000;

    Toast toast = null;

    /**
     * Returns true when called again within 3000 ms of the last accepted call. Only accepted calls
     * move lastClickTime, and a negative gap from a clock set back counts as accepted.
     */
    protected final boolean returnToHomepage()
    {
        long newTime = System.currentTimeMillis();
        long clickActionTime = newTime - lastClickTime;
        // 以防多点触发,这里设置3s内不可重复触发
        if (0 <= clickActionTime && clickActionTime < 3000)
        {
            return true;
        }
        lastClickTime = newTime;
        return false;
    }

    /**
     * Shows the string as the page's title.
     */
    protected void initTitleBar(int titleId)
    {
        setTitleFromResource(titleId);
    }

    /**
     * True when a load was accepted less than clickIntervalMillis ago (repeated retries within that
     * time load nothing); only accepted calls move lastCheckTime.
     */
    protected boolean isLoadBlocked()
    {
        long now = System.currentTimeMillis();
        if (lastCheckTime != 0 && 0 <= now - lastCheckTime && now - lastCheckTime < clickIntervalMillis)
        {
            return true;
        }
        lastCheckTime = now;
        return false;
    }

    protected boolean isNetworkAvailable(Context context)
    {
        return yedemo.AppUtils.isNetworkAvailable(context);
    }
}
