/*
 * Lets the user switch between the all-service mode and the basic-service mode. onCreate binds one
 * HwPersonCenterViewModel to both the all-service and the basic-service items and listens to two
 * of its events. The all-service event shows OpenServiceDialog and sets the all-service mode to
 * true when the dialog returns action 1. The basic-service event shows a confirmation dialog; its
 * positive button sets the all-service mode to false and moves VisitManager to BASE_SERVER. The
 * static helpers let the anonymous callbacks reach the view model and the dialog method through
 * the activity instance.
 */
package com.huawei.lives.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.HwPersonCenterViewModel;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityAppserviceLayoutBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.visit.VisitState;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 该活动用来处理服务切换逻辑
 */
public class AppServiceActivity extends UiBaseActivity {
    /**
     * Set in onCreate and read through getViewModel by the dialog callbacks. It stays null if
     * onCreate returns early.
     */
    public HwPersonCenterViewModel viewModel;
    public ActivityAppserviceLayoutBinding binding;

    public static HwPersonCenterViewModel getViewModel(AppServiceActivity activity) {
        return activity.viewModel;
    }

    public static void showBasicServiceDialogFrom(AppServiceActivity activity) {
        activity.showBasicServiceDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTitleBarColor(R.color.emui_color_subbg);
        binding = DataBindingExUtils.setContentViewBinding(this, R.layout.activity_appservice_layout);
        // If the binding could not be created, onCreate stops here, so no title is set, no view
        // model is created and no observers are attached.
        if (binding == null) {
            return;
        }
        setTitleById(R.string.isw_hw_usercenter_service);
        setCustomViewBackgroundColor(R.color.emui_color_subbg);
        setBarColors(R.color.emui_color_subbg, R.color.emui_color_subbg);
        viewModel = ViewModelProviderEx.forActivity(this).createViewModel(HwPersonCenterViewModel.class);
        viewModel.getAllServiceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // A new dialog is built on every event, and its result continuation is registered
                // before the dialog is shown.
                OpenServiceDialog dialog = new OpenServiceDialog(2, AppServiceActivity.this);
                dialog.getActionPromise().thenAccept(new ConsumerEx<Integer>() {
                    @Override
                    public void acceptMainThread(Promise.Result<Integer> objectResult) {
                        int action = PromiseUtils.getIntegerResult(objectResult, 0);
                        // Only action 1 switches the all-service mode on; any other value,
                        // including the 0 fallback, leaves the mode unchanged.
                        if (action == 1) {
                            // 刷新UI
                            getViewModel(AppServiceActivity.this).getAllServiceMode().setValue(true);
                        }
                    }
                });
                dialog.show(AppServiceActivity.this);
            }
        });
        viewModel.getBaseServiceEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                showBasicServiceDialogFrom(AppServiceActivity.this);
            }
        });
        // Both items share the same view model, so changing getAllServiceMode from either dialog
        // updates the two of them together.
        binding.allServiceItem.setPersonCenterViewModel(viewModel);
        binding.basicServiceItem.setViewModel(viewModel);
    }

    public final void showBasicServiceDialog() {
        // The activity is cast to BaseActivity because SimpleDialog.show is given a BaseActivity.
        BaseActivity baseActivity = ClassCastUtils.cast(this, BaseActivity.class);
        SimpleDialog rootDialog = new SimpleDialog();
        // The dialog is marked as neither cancelable nor closable by an outside touch, which
        // leaves its two buttons as the way to close it.
        rootDialog.setTitle(ResUtils.getString(R.string.warm_tips))
            .setMessage(ResUtils.getString(R.string.switch_basic_service_msg))
            .setPositive(ResUtils.getString(R.string.btn_yes))
            .setNegative(ResUtils.getString(R.string.isw_cancel))
            .setCanceledOnTouchOutside(false)
            .setCancelable(false);
        rootDialog.onDismiss(new Action0() {
            @Override
            public void call() {
                Logger.info("UiBaseActivity", "root dialog dismiss");
            }
        });
        // The positive action is supplied by overriding handleKeyBack. It sets the UI mode to
        // false first and then changes the visit state, and it returns whatever the superclass
        // returns.
        rootDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                getViewModel(AppServiceActivity.this).getAllServiceMode().setValue(false);
                // 切换服务
                VisitManager.getInstance().setState(VisitState.BASE_SERVER);
                Logger.info("UiBaseActivity", "showBasicServiceDialog dialog positive click");
                return super.handleKeyBack();
            }
        });
        // Cancelling only logs; neither the mode nor the visit state changes.
        rootDialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Logger.info("UiBaseActivity", "showBasicServiceDialog dialog cancel onclick");
                return super.handleKeyBack();
            }
        });
        rootDialog.show(baseActivity);
    }
}
