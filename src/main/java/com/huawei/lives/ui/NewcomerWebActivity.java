package com.huawei.lives.ui;

/**
 * 新人链接页：YpServiceManager.startWebActivityResult 为新人活动（AdvertData.isNewcomer）打开的网页，
 * 与普通内容页相同地加载 "url" 并按 "permissionLevel" 管控。
 */
public class NewcomerWebActivity extends WebViewCpContentActivity
{
}
