package com.huawei.ohos.localability;

import android.content.Intent;

/**
 * 请求卡片信息回调接口
 *
 */
public interface FormCallback {
    /**
     * 卡片请求完成接口回调
     *
     * @param code 码
     * @param formInfo 卡片信息
     */
    default void onFormAcquired(int code, Form formInfo) {
    }

    /**
     * 卡片结果回调
     *
     * @param code 码
     * @param formInfo 卡片信息
     */
    void onFormResult(int code, Form formInfo);

    /**
     * 卡片加载完成接口回调
     *
     * @param formInfo 卡片信息
     */
    default void onFormLoaded(Form formInfo) {
    }

    /**
     * 卡片错误回调
     *
     * @param code 错误码
     */
    @Deprecated
    void onFormError(int code);

    /**
     * 卡片错误回调，默认转为int错误码调用onFormError
     *
     * @param code 错误码
     */
    default void onFormErrorCode(long code) {
        // The cast keeps only the low 32 bits, so codes outside the int range reach onFormError
        // changed; e.g. 4294967297L becomes 1.
        onFormError((int)code);
    }

    /**
     * 卡片状态回调
     *
     * @param state 卡片状态
     * @param intent 用户态对应的intent
     */
    default void onFormStateChanged(Intent intent, FormState state) {
    }

    /**
     * 卡片开始添加回调接口
     *
     * @param source 调用端intent
     */
    default void onFormStart(Intent source) {
    }

    /**
     * 卡片结束回调
     *
     * @param source 调用端intent
     */
    default void onFormStop(Intent source) {
    }
}
