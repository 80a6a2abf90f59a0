package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.annotation.SuppressLint;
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
}
