/*
 * Holds a context and an AlertDialog in public fields and provides three inner listener classes
 * that act on them. The positive button opens this app's details page in system settings, the
 * negative button only dismisses, and the key listener dismisses on back. Both fields must be set
 * on the outer instance before the listeners fire.
 */
package com.huawei.lifeservice.basefunction.controller.corp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * 公共函数调用的类
 * 
 */
public class HwPublicTools
{
    /**
     * DialogInterfacePositive
     * 
     */
    public class DialogInterfacePositive implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            if(HwPublicTools.this.dialog != null)
            {
                HwPublicTools.this.dialog.dismiss();
            }
            // Needs context to be set, since getPackageName is called on it. The intent targets
            // APPLICATION_DETAILS_SETTINGS for package:<this package>.
            Uri uri = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            BaseActivity.startActivityQuietly(context, intent);
        }
    }


    /**
     * DialogInterfaceNegative
     * 
     */
    public class DialogInterfaceNegative implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            
            if(HwPublicTools.this.dialog != null)
            {
                HwPublicTools.this.dialog.dismiss();
            }
            if(context == null)
            {
                Logger.error("HwPublicTools", "mContext is null");
            }
            
        }
    }

    /**
     * LocationKnowDialogKeyListener
     * 
     */
    public class LocationKnowDialogKeyListener implements DialogInterface.OnKeyListener
    {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
        {
            //如果点击返回按钮,关闭弹框
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                // The method returns true for every key, so all key events are consumed and only
                // back has an effect, dismissing the dialog.
                HwPublicTools.this.dialog.dismiss();
            }
            //屏蔽掉返回键,不能再恢复到之前的页面
            return true;
        }

    }

    public Context context;
    
    public AlertDialog dialog = null;
}
