/*
 * Dialog action that cancels following the button's public account: it shows the not-followed
 * state (3), sends CANCEL_FOLLOW for the account id to the shared state manager, then dismisses
 * the button's dialog.
 */
package com.huawei.lives.pubportal.view;

import com.huawei.lives.publicservice.machine.Event;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.skytone.framework.ui.BaseDialog;

/**
 * Dialog action that cancels following the public account of a follow button.
 */
class CancelFollowAction extends BaseDialog.OnAction {
    /**
     * Must be set before onAction runs, because every step reads the id, the dialog and the view
     * through it.
     */
    public FollowBtnView followBtnView;

    @Override
    public boolean onAction() {
        FollowBtnView.setFollowState(followBtnView, 3);
        PubStateManager.getInstance().sendEvent(FollowBtnView.getPubId(followBtnView), Event.CANCEL_FOLLOW,
                new PubStateMachine.Args<>(FollowBtnView.getPubId(followBtnView)));
        FollowBtnView.getDialog(followBtnView).dismiss();
        return false;
    }
}
