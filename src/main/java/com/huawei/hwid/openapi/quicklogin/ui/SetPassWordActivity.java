/*
 * Drives a screen where the user sets a password, or resets an existing one, for the quick-login
 * account shown on it. Login data arrives as a Bundle taken from QuickLoginManager, or else from
 * the static SetPassWordSaveInstance cache, or else from the launching intent. Its "ifs" entry
 * fixes the mode and its "accountName" entry fixes the account label. onCreate restores the cached
 * manager before initViews reads it. The public static accessors expose private views, state and
 * methods to code outside the class; the handler and each listener are built with this instance.
 */
package com.huawei.hwid.openapi.quicklogin.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.openapi.quicklogin.ui.base.Base;

import yedemo.PasswordHandler;
import yedemo.PasswordTextWatcher;
import yedemo.CloseClickListener;
import yedemo.EnterClickListener;
import yedemo.QuickLoginManager;
import yedemo.ReportEvent;
import yedemo.ReportManager;
import yedemo.LogPrinter;
import yedemo.LogUtil2;
import yedemo.ResourceUtils;

/**
 * SetPassWord Activity class.
 */
public class SetPassWordActivity extends Base {

    private TextView mTitle;
    private TextView mAccountTxt;
    private TextView mSetPasswordTitle;
    private EditText mPasswordText;
    private Button mButton1;
    private ImageView mLoadingBack;
    private ImageView mCloseView;
    /**
     * Created at construction with a reference to this activity, so getmHandler can return it even
     * before onCreate.
     */
    private Handler mHandler = new PasswordHandler(this);

    /**
     * Stays empty until initViews, which stores the bundle's accountName there; that value is null
     * if the key is absent. It is the account reported on success and on failures that carry a
     * bundle.
     */
    public String mAccountName = "";
    // 1: set password, otherwise reset password
    private int mIfs;


    /**
     * Like the pass-throughs below, this dereferences its argument, so a null activity throws
     * NullPointerException.
     */
    public static int getMifs(SetPassWordActivity setPassWordActivity) {
        return setPassWordActivity.mIfs;
    }

    public static void reportResult(SetPassWordActivity setPassWordActivity, int resultCode, Bundle bd) {
        setPassWordActivity.reportResult(resultCode, bd);
    }

    public static Button getmButton1(SetPassWordActivity setPassWordActivity) {
        return setPassWordActivity.mButton1;
    }

    public static ImageView getmLoadingBack(SetPassWordActivity setPassWordActivity) {
        return setPassWordActivity.mLoadingBack;
    }

    public static EditText getmPasswordText(SetPassWordActivity setPassWordActivity) {
        return setPassWordActivity.mPasswordText;
    }

    public static void setButtonText(SetPassWordActivity setPassWordActivity) {
        setPassWordActivity.setButtonText();
    }

    public static Handler getmHandler(SetPassWordActivity setPassWordActivity) {
        return setPassWordActivity.mHandler;
    }

    public static void showProgressText(SetPassWordActivity setPassWordActivity) {
        setPassWordActivity.showProgressText();
    }

    public static void startAnimation(SetPassWordActivity setPassWordActivity) {
        setPassWordActivity.startAnimation();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Catching Error, such as a NoSuchMethodError where the platform lacks this method, means
        // the failure is only logged and onCreate goes on.
        try {
            setFinishOnTouchOutside(false);
        } catch (Error e) {
            LogUtil2.error("SetPassWordActivity", e.toString(), e);
        }
        setContentView(ResourceUtils.getLayoutId(this, "ql_set_password"));
        LogPrinter.info("SetPassWordActivity",
                "remoteass enter setpassword savedInstanceState != null");
        // Replaces the current QuickLoginManager with the cached one before initViews reads login
        // data from it.
        QuickLoginManager.setInstance(SetPassWordSaveInstance.getQuickLoginManager());

        initViews();
    }

    /**
     * Idle label: the set-password text when mIfs is 1, the reset-password text for any other
     * value.
     */
    private void setButtonText() {
        if (mIfs == 1) {
            mButton1.setText(ResourceUtils.getStringId(this, "ql_enter_game_btn_name_set_password"));
        } else {
            mButton1.setText(ResourceUtils.getStringId(this, "ql_enter_game_btn_name_reset_password"));
        }
    }

    /**
     * In-progress counterpart of setButtonText, using the same mIfs test.
     */
    private void showProgressText() {
        if (mIfs == 1) {
            mButton1.setText(ResourceUtils.getStringId(this, "ql_enter_game_btn_name_setting_password"));
        } else {
            mButton1.setText(ResourceUtils.getStringId(this, "ql_enter_game_btn_name_resetting_password"));
        }
    }

    /**
     * Mode 1 hides the reset hint and any other value shows it. In the non-1 case the button text
     * here differs from the one setButtonText writes later.
     */
    private void switchAccount() {
        if (mIfs == 1) {
            mTitle.setText(ResourceUtils.getStringId(this, "ql_set_password_title"));
            mSetPasswordTitle.setVisibility(View.GONE);
            mButton1.setText(ResourceUtils.getStringId(this, "ql_enter_game_btn_name_set_password"));
        } else {
            mTitle.setText(ResourceUtils.getStringId(this, "ql_set_password_title_registed"));
            mSetPasswordTitle.setVisibility(View.VISIBLE);
            mButton1.setText(ResourceUtils.getStringId(this, "ql_enter_game_btn_name"));
        }
    }

    /**
     * One turn per 1000 ms about the image's own centre (pivot 0.5, 0.5 relative to itself),
     * repeated forever at constant speed. Nothing happens if the view was not found.
     */
    private void startAnimation() {
        RotateAnimation animation = new RotateAnimation(0.0f, 359.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        if (mLoadingBack != null) {
            mLoadingBack.startAnimation(animation);
        }
    }

    /**
     * Bundle priority is: the live manager's data, which is also cached together with the manager
     * and account name; otherwise the cached bundle; otherwise the intent's extra_bundle.
     */
    private void initViews() {
        Bundle bd = QuickLoginManager.getInstance().getLoginData();

        if (null != bd) {
            LogPrinter.info("SetPassWordActivity", "null != bd setQuickLoginMgrInstance");
            SetPassWordSaveInstance.setQuickLoginManager(QuickLoginManager.getInstance());
            SetPassWordSaveInstance.setBundle(bd);
            SetPassWordSaveInstance.setAccountName(QuickLoginManager.getInstance().getAccountName());
        } else {
            bd = SetPassWordSaveInstance.getBundle();
        }

        if (null == bd) {
            if (getIntent() != null && getIntent().hasExtra("extra_bundle")) {
                bd = getIntent().getBundleExtra("extra_bundle");
            }
        }

        String id = "";
        if (bd != null) {
            id = bd.getString("accountName");
            String ifsTmp = bd.getString("ifs");
            // Integer.valueOf throws NumberFormatException when "ifs" is missing or not a whole
            // number. With no bundle at all, mIfs keeps its default of 0, which counts as reset
            // mode.
            mIfs = Integer.valueOf(ifsTmp);
        }
        mAccountName = id;
        mCloseView = (ImageView) findViewById(ResourceUtils.getId(this, "close"));
        mLoadingBack = (ImageView)findViewById(ResourceUtils.getId(this, "loading_image"));
        mTitle = (TextView) findViewById(ResourceUtils.getId(this, "set_password_title"));
        mAccountTxt = (TextView) findViewById(ResourceUtils.getId(this, "account"));
        mSetPasswordTitle = (TextView) findViewById(ResourceUtils.getId(this, "reset_password_hint"));

        mPasswordText = (EditText) findViewById(ResourceUtils.getId(this, "set_password"));
        mPasswordText.addTextChangedListener(new PasswordTextWatcher(this));
        mButton1 = (Button) findViewById(ResourceUtils.getId(this, "enter_game_btn"));
        mAccountTxt.setText(getString(ResourceUtils.getStringId(this, "ql_account")) + id);

        // Must follow the view lookups above, since it writes to mTitle, mSetPasswordTitle and
        // mButton1.
        switchAccount();
        mCloseView.setOnClickListener(new CloseClickListener(this));
        mButton1.setOnClickListener(new EnterClickListener(this));
    }

    /**
     * Builds an event with id "104" stamped with the current time. Only codes 100 and 101 send it;
     * any other code drops it unsent.
     */
    private void reportResult(int resultCode, Bundle bundle) {
        ReportEvent setPasswordEv = new ReportEvent(getApplicationContext(), "104");
        setPasswordEv.setTime(System.currentTimeMillis());
        switch (resultCode) {
            case 100:
                setPasswordEv.setErrorCode("");
                setPasswordEv.setAccountName(mAccountName);
                setPasswordEv.setResult("success");
                ReportManager.getInstance().report(getApplicationContext(), setPasswordEv);
                break;
            case 101:
                // Without a bundle, the failure is reported with a fixed error code and the
                // placeholder account no_user.
                if (bundle == null) {
                    setPasswordEv.setErrorCode("0123456789");
                    setPasswordEv.setAccountName("no_user");
                    setPasswordEv.setResult("error");
                    ReportManager.getInstance().report(getApplicationContext(), setPasswordEv);
                } else {
                    String tmp = "";
                    // Appending to an empty string turns any stored value into text: an Integer 3
                    // becomes "3", and a missing key becomes "null".
                    tmp += bundle.get("ret_code");
                    setPasswordEv.setErrorCode(tmp);
                    setPasswordEv.setAccountName(mAccountName);
                    setPasswordEv.setResult(bundle.getString("err_info"));
                    ReportManager.getInstance().report(getApplicationContext(), setPasswordEv);
                }
                break;
        default:
            break;
        }
    }

    /**
     * The cancel result goes out before super.onBackPressed, so it is sent even if that call
     * throws; the exception is then logged and swallowed.
     */
    @Override
    public void onBackPressed() {
        QuickLoginManager.getInstance()
        .sendResult("hwid_cancel", null);
        try {
            super.onBackPressed();
        } catch (Exception e) {
            LogUtil2.info("SetPassWordActivity", "catch Exception", e);
        }
    }
}
