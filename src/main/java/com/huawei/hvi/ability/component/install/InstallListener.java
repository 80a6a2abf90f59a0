package com.huawei.hvi.ability.component.install;

/**
 * 安装监听器
 *
 */
public interface InstallListener {
    /**
     * 目标插件安装成功
     */
    void onInstallSuccess();

    /**
     * 进度通知
     *
     * @param progress 当前进度
     */
    void onProgress(int progress);
}
