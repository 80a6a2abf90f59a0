/*
 * Behaves like WebViewCpContentActivity except that initEventHandlers is overridden with an empty
 * body, and onCreate only delegates to the parent.
 */
package com.huawei.lives.ui;

import android.os.Bundle;

public class WhiteWebViewCpContentActivity extends WebViewCpContentActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * 不注册任何事件处理器。
     */
    @Override
    public void initEventHandlers()
    {

    }
}
