package com.huawei.lives.ui;

/**
 * 活动规则的ContentViewer
 *
 */
public class WebViewRuleActivity extends WebViewCpContentActivity {
}
