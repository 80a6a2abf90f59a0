/*
 * Builds an Intent that describes a Harmony card from an AbilityBasicInfo and hands it to a
 * background FormLoadTask. It also forwards release and refresh requests for an existing form id.
 * acquireContentForm fills in the target component, the module name, the dimension, the form name
 * and the customize bundle, in that order. If any of these is missing, it calls
 * callback.onResult(null, 0) instead of scheduling a task. Deletion goes through the shared
 * AbilityFormStrategy, while requestForm calls AbilityFormUtils directly; getInstance gives one
 * instance for the whole process.
 */
package com.huawei.hag.abilitykit.proguard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hag.abilitykit.entities.AbilityBasicInfo;
import com.huawei.hag.abilitykit.entities.CardDimension;
import com.huawei.hag.abilitykit.entities.FaCardInfo;
import com.huawei.hag.abilitykit.entities.OhosAbilityForm;
import com.huawei.hag.abilitykit.utils.PriorityThreadPoolUtil;
import com.huawei.ohos.localability.AbilityFormUtils;
import com.huawei.ohos.localability.FormException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Harmony卡片
 */
public class AbilityFormPresenter {
    private static final String TAG = "AbilityFormPresenter";

    /**
     * Lazily created singleton; it is volatile so that the double-checked locking in getInstance
     * publishes a fully built object to other threads.
     */
    public static volatile AbilityFormPresenter instance;

    /**
     * Performs the form release for deleteForm.
     */
    public AbilityFormStrategy strategy = new AbilityFormStrategy();

    /**
     * getInstance
     *
     * @return AbilityFormPresenter
     */
    public static AbilityFormPresenter getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two presenters.
        if (instance == null) {
            synchronized (AbilityFormPresenter.class) {
                if (instance == null) {
                    instance = new AbilityFormPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * acquireContentForm
     *
     * @param context
     * @param faDetails
     * @param callback
     */
    public void acquireContentForm(Context context, AbilityBasicInfo faDetails, ResultCallback2<AbilityFormData> callback) {
        // Null input reports a null result with code 0 and returns without scheduling work.
        // callback must not be null, since it is called on this path.
        if (context == null || faDetails == null) {
            AbilityKitLog.logError(TAG, "acquireContentForm: context or faDetails is null");
            callback.onResult(null, 0);
            return;
        }

        // The task gets the application context rather than the caller's context, so the caller's
        // context is only checked for null.
        Context appContext = AppContextProvider.getAppContext();
        FaCardInfo faCardInfo = faDetails.getFaCardInfo();
        String mFormDimension = faDetails.getFormDimension();

        // Stays empty unless every step below succeeds. Only the innermost branch fills it, so it
        // alone decides at the end whether a task is scheduled.
        Optional cardIntent = Optional.empty();
        if (faCardInfo != null) {
            String mBundleName = faCardInfo.getPackageName();;
            String mAbilityName = faCardInfo.getServiceName();
            String mModuleName = faCardInfo.getModuleName();
            // Both the package name and the service name are needed to address the component. The
            // module name may be empty and is passed through as it is.
            if (!TextUtils.isEmpty(mBundleName) && !TextUtils.isEmpty(mAbilityName)) {
                ComponentName thisComponentName = new ComponentName(mBundleName, mAbilityName);
                Intent intent = new Intent();
                intent.setComponent(thisComponentName);
                intent.putExtra("ohos.extra.param.key.module_name", mModuleName);
                String recommendFormDimension = faCardInfo.getRecommendFormDimension();
                // The caller's requested dimension wins and the card's recommended dimension is
                // only a fallback. For example, requested empty with recommended R gives R, and
                // requested D with recommended R gives D.
                if (TextUtils.isEmpty(recommendFormDimension) && TextUtils.isEmpty(mFormDimension)) {
                    AbilityKitLog.logError(TAG, "formDimension is empty and requestDimension is empty");
                } else {
                    if (TextUtils.isEmpty(mFormDimension)) {
                        mFormDimension = recommendFormDimension;
                    }
                    AbilityKitLog.logInfo(TAG, "formDim is " + mFormDimension + CardDimension.DIM_CONVERTION.get(mFormDimension));
                    // The dimension string is translated through CardDimension.DIM_CONVERTION. If
                    // the lookup yields null, the extra is stored as null.
                    intent.putExtra("ohos.extra.param.key.form_dimension", (Serializable) CardDimension.DIM_CONVERTION.get(mFormDimension));
                    List<OhosAbilityForm> abilityForms = faCardInfo.getAbilityForms();
                    String mFormName = "";
                    // Picks the name of the first declared form whose dimension equals the chosen
                    // one exactly. With no match, or no forms, the name stays empty and no intent
                    // is produced.
                    if (abilityForms != null && !abilityForms.isEmpty() && !TextUtils.isEmpty(mFormDimension)) {
                        for (int i = 0; i < abilityForms.size(); ++i) {
                            OhosAbilityForm ohosAbilityForm = abilityForms.get(i);
                            if (ohosAbilityForm != null && !TextUtils.isEmpty(ohosAbilityForm.getDimension())
                                    && ohosAbilityForm.getDimension().equals(mFormDimension)) {
                                mFormName = ohosAbilityForm.getName();
                                break;
                            }
                        }
                    }
                    AbilityKitLog.logInfo(TAG, "formName is " + mFormName);
                    if (TextUtils.isEmpty(mFormName)) {
                        AbilityKitLog.logError(TAG, "formName is null");
                    } else {
                        intent.putExtra("ohos.extra.param.key.form_name", mFormName);
                        // Each top-level JSON member is stored as a string through
                        // JsonElement.toString, so string values keep their JSON quotes. For
                        // example, {"k":"v"} becomes key k with the value "v" including the
                        // quotes.
                        JsonObject cardCustomizeData = faCardInfo.getFormIntentInfo();
                        // Customize data is required too: without it the form name is already set,
                        // but the intent is dropped and the callback gets null.
                        if (cardCustomizeData != null) {
                            Bundle bundle = new Bundle();
                            Set<Map.Entry<String, JsonElement>> entrySet = cardCustomizeData.entrySet();
                            for (Map.Entry<String, JsonElement> entry : entrySet) {
                                String key = entry.getKey();
                                String value = entry.getValue().toString();
                                bundle.putString(key, value);
                            }

                            intent.putExtra("ohos.extra.param.key.form_customize", bundle);
                            cardIntent = Optional.of(intent);
                        } else {
                            AbilityKitLog.logInfo(TAG, "cardIntent is null");
                        }
                    }
                }
            } else {
                AbilityKitLog.logInfo(TAG, "bundleName is" + mBundleName + "abilityName is" + mAbilityName);
            }
        } else {
            AbilityKitLog.logInfo(TAG, "loadFaFormView getFaCardInfo is null");
        }
        // The Optional is raw, so the cast is needed to get an Intent back.
        Intent formIntent = (Intent) cardIntent.orElse(null);
        if (formIntent == null) {
            AbilityKitLog.logError(TAG, "acquireContentFormInner: formIntent is null");
            callback.onResult(null, 0);
        } else {
            // Runs the load off the calling thread with priority 2; the callback is passed on to
            // the task rather than being called here.
            FormLoadTask task = new FormLoadTask(this, 2, appContext, formIntent, faDetails, callback);
            PriorityThreadPoolUtil.executor(task);
        }
    }


    /**
     * deleteForm
     *
     * @param formId
     * @return boolean
     */
    public boolean deleteForm(long formId) {
        // Gives false when the release returns false or throws, as AbilityFormStrategy.deleteForm
        // handles it.
        boolean isDeleteSuccess = strategy.deleteForm(formId);
        AbilityKitLog.logInfo(TAG, "deleteForm delete formId: " + formId + ", isDeleteSuccess: " + isDeleteSuccess);
        return isDeleteSuccess;
    }

    /**
     * requestForm
     *
     * @param formId
     * @return boolean
     */
    public final boolean requestForm(long formId) {
        // Ids of zero or below are rejected before AbilityFormUtils is called.
        if (formId <= 0) {
            AbilityKitLog.logError(TAG, "requestForm formId is invalid");
            return false;
        }
        boolean isRequestFormSuccess = false;
        // A FormException is logged and turned into false, so callers cannot tell an exception
        // from a plain false return.
        try {
            isRequestFormSuccess = AbilityFormUtils.sendFormIntent(formId);
        } catch (FormException exception) {
            AbilityKitLog.logError(TAG,"requestForm form exception");
        }
        return isRequestFormSuccess;
    }
}
