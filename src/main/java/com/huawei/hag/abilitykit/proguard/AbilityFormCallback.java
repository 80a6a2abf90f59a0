/*
 * Turns the form service's acquisition callbacks into one ResultCallback2 result, always with
 * origin code 0. On success it copies the form's name and id into the shared AbilityBasicInfo and
 * wraps that info with the form view in an AbilityFormData. A null form or an error reported by
 * form id yields null, and a null view also yields null data. onError yields data that carries
 * only the basic info. FormAcquireTask and FormLoadTask build one instance per run and hand it to
 * the presenter's strategy, so every method here reports to the callback exactly once.
 */
package com.huawei.hag.abilitykit.proguard;

import android.view.View;

import com.huawei.hag.abilitykit.entities.AbilityBasicInfo;
import com.huawei.ohos.localability.Form;

import java.util.Optional;

/**
 * 卡片 Form 回调类
 *
 */
public class AbilityFormCallback implements FormAcquireCallback {

    public final AbilityFormPresenter presenter;
    public final AbilityBasicInfo basicInfo;
    public final ResultCallback2 callback;

    /**
     * 构造函数
     *
     * @param presenter AbilityFormPresenter
     * @param basicInfo AbilityBasicInfo
     * @param callback  卡片结果回调
     */
    public AbilityFormCallback(AbilityFormPresenter presenter, AbilityBasicInfo basicInfo,
        ResultCallback2 callback) {
        this.presenter = presenter;
        this.basicInfo = basicInfo;
        this.callback = callback;
    }

    @Override
    public void onFormError(int formId) {
        AbilityKitLog.logInfo("AbilityFormPresenter", "acquireFormInner onFormUninstalled formId: " + formId);
        // An error reported only by form id is handled like a failed acquisition: the caller gets
        // null and code 0, the same as for a null form.
        callback.onResult(null, 0);
    }

    /**
     * 卡片回调
     *
     * @param code  int
     * @param form Form
     */
    @Override
    public void onFormResult(int code, Form form) {
        AbilityKitLog.logInfo("AbilityFormPresenter", "onAcquired code: " + code + ", formName: "
                + basicInfo.getFormName());
        if (form == null) {
            AbilityKitLog.logError("AbilityFormPresenter", "acquireFormInner onAcquired fail: null form");
            callback.onResult(null, 0);
        } else {
            AbilityKitLog.logInfo("AbilityFormPresenter", "onAcquired formId: " + form.getFormId());
            // The basic info is changed in place, so every holder of this AbilityBasicInfo now
            // sees the acquired form's name and id.
            basicInfo.setFormName(form.getFormName());
            basicInfo.setFormId(form.getFormId());
            View formView = form.getView();
            Optional<AbilityFormData> formDataOptional;
            // With a null view the Optional stays empty and orElse yields null. The caller then
            // gets the same null result as for a missing form, even though basicInfo was already
            // updated above.
            if (formView == null) {
                AbilityKitLog.logError("AbilityFormPresenter", "acquireAbilityForm onAcquired fail: null formComponent");
                formDataOptional = Optional.empty();
            } else {
                AbilityFormData formData = new AbilityFormData();
                formData.faDetails = basicInfo;
                formData.formView = formView;
                formDataOptional = Optional.of(formData);
            }
            AbilityFormData abilityFormData = formDataOptional.orElse(null);
            AbilityKitLog.logInfo("AbilityFormPresenter", "callBack.onResult start");
            callback.onResult(abilityFormData, 0);
        }
    }

    /**
     * 卡片错误
     *
     * @param errorCode int
     * @param errorMsg  String
     */
    public void onError(int errorCode, String errorMsg) {
        AbilityKitLog.logError("AbilityFormPresenter", "onError errorCode: " + errorCode
            + ", errorName: " + errorMsg);
        // Unlike the other failure paths, this one returns a non-null AbilityFormData whose
        // formView stays null, so callers must check formView and not only the result.
        AbilityFormData mAbilityFormData = new AbilityFormData();
        mAbilityFormData.faDetails = basicInfo;
        callback.onResult(mAbilityFormData, 0);
    }
}
