/*
 * Handles the module configuration reply. The stored module list is cleared first on every call. A
 * reply with a result stores its modules and contact info and opens the FAQ page in the given
 * language. An error or a null result opens the disabled page with code 6 and builds contact info
 * without modules. activity, language and presenter must be assigned before onResult runs.
 */
package com.huawei.phoneservice.faq.dispatch;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqUtil;
import com.huawei.phoneservice.faq.base.util.ModuleConfigUtils;
import com.huawei.phoneservice.faq.utils.FaqPageLauncher;

import java.util.List;

import org.jetbrains.annotations.Nullable;

class ModuleConfigCallback extends FaqCallback<ModuleConfigResponse> {
    private static final String TAG = "FaqDispatchPresenter";
    public Activity activity;
    public String language;
    public FaqFaqDispatchPresenter presenter;

    protected ModuleConfigCallback() {
        // Both values passed to the base callback are null.
        super(null, null);
    }

    @Override
    public void onResult(@Nullable Throwable throwable, @Nullable ModuleConfigResponse result) {
        // Cleared before the branch, so a failed request leaves no earlier module list behind.
        ModuleConfigUtils.cleanSdkModuleList(activity);
        String msg = null;
        if (throwable != null || result == null) {
            if (throwable != null) {
                FaqFaqDispatchPresenter.launchDisabledActivity(presenter, activity, 6);
                FaqUtil.genContactInfo(activity, null);
                msg = "getModuleConfigList failed because of " + throwable.getMessage();
            } else {
                FaqFaqDispatchPresenter.launchDisabledActivity(presenter, activity, 6);
                FaqUtil.genContactInfo(activity, null);
                msg = "getModuleConfigList failed because result is null ";
            }
        } else {
            List<ModuleConfigResponse.ModuleListBean> moduleListBeans = result.getModuleList();
            ModuleConfigUtils.genSdkModuleList(activity, moduleListBeans);
            FaqUtil.genContactInfo(activity, moduleListBeans);
            FaqPageLauncher.launch(activity, true, null, language);
            msg = "getModuleConfigList success ";
        }
        // Both outcomes are logged at error level.
        FaqLogger.e(TAG, msg);
    }
}
