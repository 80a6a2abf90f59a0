/*
 * Prioritized runnable that logs the form id and asks the presenter to request that form again. It
 * holds only the presenter and the id and has no callback, so it reports no result of its own.
 */
package com.huawei.hag.abilitykit.proguard;

import com.huawei.hag.abilitykit.utils.PriorityRunnable;

/**
 * FormRefreshTask
 *
 */
public class FormRefreshTask extends PriorityRunnable {
    public final AbilityFormPresenter presenter;

    public final long formId;

    /**
     * FormRefreshTask
     *
     * @param presenter AbilityFormPresenter
     * @param priority  int
     * @param formId    long
     */
    public FormRefreshTask(AbilityFormPresenter presenter, int priority, long formId) {
        super(priority);
        this.presenter = presenter;
        this.formId = formId;
    }

    @Override
    public void run() {
        AbilityKitLog.logInfo("AbilityFormPresenter", "refresh card form id is " + formId);
        presenter.requestForm(formId);
    }
}
