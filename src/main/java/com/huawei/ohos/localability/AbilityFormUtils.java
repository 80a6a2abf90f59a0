package com.huawei.ohos.localability;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 公共能力中FormMgr能力相关使用类。
 *
 */
public class AbilityFormUtils {
    /**
     * 卡片ID参数名称
     */
    @Deprecated
    public static String FORM_ID_KEY = "ohos.extra.param.key.form_id";

    /**
     * 申请卡片信息
     *
     * @param context 应用ability的context
     * @param param 申请卡片所用的intent
     * @param callback 经过应用和FormMgr交互后的结果回调
     * @return 返回是否成功
     */
    public static boolean requestForm(Context context, Intent param, FormCallback callback)
        throws FormException {
        // Delegates to the proxy singleton. The boolean result and any FormException come from
        // there.
        return AbilityFormProxy.getInstance().acquireForm(context, param, callback);
    }

    /**
     * 释放卡片信息
     *
     * @param formId 卡片ID
     * @return 返回释放操作是否成功
     */
    public static boolean releaseForm(long formId) throws FormException {
        // Deletes the form together with its child forms, not only the entry with this ID.
        return AbilityFormProxy.getInstance().deleteFormAndChildren(formId);
    }

    /**
     * 获取工程的卡片信息
     *
     * @param bundleName 工程名称
     * @param moduleName 模块名称
     * @return 返回卡片信息
     */
    public static List<FormInfo> getFormInfos(String bundleName, String moduleName)
        throws FormException {
        return AbilityFormProxy.getInstance().getFormsInfoByModule(bundleName, moduleName);
    }

    /**
     * 向FormMgr发送卡片ID以便拉起卡片点击跳转行为
     *
     * @param formId 卡片ID
     * @return 返回操作是否成功
     */
    public static boolean sendFormIntent(long formId) throws FormException {
        // An empty Intent is passed, so only formId identifies the form.
        Intent intent = new Intent();
        return AbilityFormProxy.getInstance().requestForm(formId, intent);
    }
}
