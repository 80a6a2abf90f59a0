/*
 * Prioritized runnable whose run asks presenter.strategy to acquire a form for the stored context
 * and intent. It reports through a new AbilityFormCallback to the stored ResultCallback2, matching
 * FormAcquireTask field for field.
 */
package com.huawei.hag.abilitykit.proguard;

import android.content.Context;
import android.content.Intent;

import com.huawei.hag.abilitykit.entities.AbilityBasicInfo;
import com.huawei.hag.abilitykit.utils.PriorityRunnable;

/**
 * 动态卡片获取
 *
 */
public class FormLoadTask extends PriorityRunnable {
    public final AbilityFormPresenter presenter;
    public final Context context;
    public final Intent intent;
    public final AbilityBasicInfo basicInfo;
    public final ResultCallback2 callback;
    public FormLoadTask(AbilityFormPresenter presenter, int priority, Context context, Intent intent, AbilityBasicInfo basicInfo, ResultCallback2 callback) {
        super(priority);
        this.presenter = presenter;
        this.context = context;
        this.intent = intent;
        this.basicInfo = basicInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        // On success the callback writes the form's name and id into basicInfo, so any other
        // holder of that object sees them too.
        presenter.strategy.acquireForm(context, intent, new AbilityFormCallback(presenter, basicInfo, callback));
    }
}
