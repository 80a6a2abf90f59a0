/*
 * Runs a quick-login screen: it checks the SIM operator, the agreement checkbox, the network and
 * SEND_SMS permission, then switches to a loading view and hands its UiHandler to the
 * QuickLoginManager singleton. applyViewState moves the screen between loading (0), error (1) and
 * idle (2), and startLoadingAnimation schedules a CountdownTask on a Timer that finish cancels. A
 * policy dialog shows the terms or privacy HTML from local storage, downloading it first when no
 * loaded copy is found. Permission denials lead to a settings dialog, and onResume acts on the
 * outcome through pendingPermission and waitingPermission. Public static accessors let listener
 * and callback classes reach private fields and methods.
 */
package com.huawei.hwid.openapi.quicklogin.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwid.openapi.quicklogin.ui.base.Base;

import java.util.Timer;
import java.util.TimerTask;

import yedemo.UrlConstants;
import yedemo.QuickLoginManager;
import yedemo.PolicyPageUtils;
import yedemo.WebLoadCallback;
import yedemo.LoginErrorCodeUtil;
import yedemo.CallbackSender;
import yedemo.LoginReport;
import yedemo.PolicyUtils;
import yedemo.DeviceUtils;
import yedemo.LogPrinter;
import yedemo.ReportManager;
import yedemo.LogUtil2;
import yedemo.IntentUtils;
import yedemo.ResourceUtils;
import yedemo.SimUtils;
import yedemo.StorageUtils;
import yedemo.PhoneStateUtils;
import yedemo.PolicyDialog;
import yedemo.WebLoginDialog;
import yedemo.CompClickListener;
import yedemo.PolicyWebViewClient;
import yedemo.PolicyRetryListener;
import yedemo.PolicyDismissListener;
import yedemo.PermissionSettingsListener;
import yedemo.PermissionCancelListener;
import yedemo.PermissionDialogDismissListener;
import yedemo.GameLoginClickListener;
import yedemo.FooterClickListener;
import yedemo.CloseClickListener;
import yedemo.CancelClickListener;
import yedemo.RetryClickListener;
import yedemo.UiHandler;
import yedemo.CountdownTask;
import yedemo.PolicyLoadCallback;
import yedemo.PolicyLinkSpan;

public class QuickLoginActivity extends Base
{
  /**
   * Exposed through getLoginRequestCode; onActivityResult handles only results whose request code
   * equals this value and ignores all others.
   */
  private static int loginRequestCode = 101;
  /**
   * Seconds written back into countdown by every restartCountdown call.
   */
  private static int countdownSeconds = 30;
  private boolean gameLoginBtn = false;
  private RelativeLayout compLayout;
  private RelativeLayout footerLayout;
  private RelativeLayout bodyLayout;
  private RelativeLayout gameLoginFooter;
  private RelativeLayout loadingLayout;
  private RelativeLayout errorWindow;
  private LinearLayout beforeLoadingLayout;
  private ImageView dividerLine1;
  private ImageView dividerLine2;
  private ImageView loadingImage;
  private ImageView logoImage;
  private ImageView closeImage;
  private CheckBox agreeCheckBox;
  TextView agreementText;
  TimerTask refreshTask;
  private boolean usedByHuaweiOwn = false;
  private String packName = "";
  private boolean waitingPermission = false;
  private AlertDialog permissionDialog = null;
  /**
   * Request code of the permission whose denial opened the settings dialog: 10000 for SEND_SMS,
   * 10002 for READ_PHONE_STATE, 0 before any denial; onResume branches on it.
   */
  private int pendingPermission = 0;
  /**
   * Given to QuickLoginManager in beginQuickLogin; UiHandler is built around this activity.
   */
  public Handler handler = new UiHandler(this);

  /**
   * Set back to countdownSeconds (30) by restartCountdown; nothing in this class lowers it, and
   * CountdownTask is constructed with this activity.
   */
  public int countdown = countdownSeconds;

  /**
   * Created lazily in startLoadingAnimation, and cancelled and cleared in finish.
   */
  private Timer timer = null;
  private String policyType;
  private String policyFileName;
  /**
   * Directory prefix from StorageUtils, joined directly with policyFileName and ".html" to form
   * the local policy path.
   */
  private String htmlDir;
  private LinearLayout waitingLayout = null;
  private LinearLayout contentLayout = null;
  private LinearLayout retryLayout = null;
  private LinearLayout policyBtnLayout = null;
  private Button privacyRetryButton = null;
  private WebView webView = null;
  private WebSettings webSettings;
  private PolicyDialog policyDialog;

  public Thread workerThread = null;

  private WebLoginDialog webDialog;

  /**
   * Passed to PolicyPageUtils.downloadPolicy when no loaded copy of the policy is found.
   */
  public WebLoadCallback loadListener = new PolicyLoadCallback(this);

  // Static helpers giving access to private state and methods
  public static AlertDialog setPermissionDialog(QuickLoginActivity activity, AlertDialog dialog)
  {
    activity.permissionDialog = dialog;
    return dialog;
  }

  public static String setPolicyType(QuickLoginActivity activity, String type)
  {
    activity.policyType = type;
    return type;
  }

  public static void callStartLogin(QuickLoginActivity activity)
  {
    activity.startLogin();
  }

  public static void callApplyViewState(QuickLoginActivity activity, int state)
  {
    activity.applyViewState(state);
  }

  public static void callReportLoginResult(QuickLoginActivity activity, int code, Bundle data)
  {
    activity.reportLoginResult(code, data);
  }

  public static boolean setWaitingPermission(QuickLoginActivity activity, boolean waiting)
  {
    activity.waitingPermission = waiting;
    return waiting;
  }

  public static int getLoginRequestCode()
  {
    return loginRequestCode;
  }

  public static String getPackName(QuickLoginActivity activity)
  {
    return activity.packName;
  }

  public static boolean isAccountLoggedIn(Context context)
  {
    return hasLoggedAccount(context);
  }

  public static boolean isUsedByHuaweiOwn(QuickLoginActivity activity)
  {
    return activity.usedByHuaweiOwn;
  }

  public static boolean callIsAgreementChecked(QuickLoginActivity activity)
  {
    return activity.isAgreementCheckedState();
  }

  public static void callRequestSmsPermission(QuickLoginActivity activity)
  {
    activity.requestSmsPermission();
  }

  public static void callShowWebLoginDialog(QuickLoginActivity activity)
  {
    activity.showWebLoginDialog();
  }

  public static void callShowRetryState(QuickLoginActivity activity)
  {
    activity.showRetryState();
  }

  public static void callShowPolicyPage(QuickLoginActivity activity)
  {
    activity.showPolicyPage();
  }

  public static String getHtmlDir(QuickLoginActivity activity)
  {
    return activity.htmlDir;
  }

  public static String getPolicyFileName(QuickLoginActivity activity)
  {
    return activity.policyFileName;
  }

  public static LinearLayout getContentLayout(QuickLoginActivity activity)
  {
    return activity.contentLayout;
  }

  public static LinearLayout getRetryLayout(QuickLoginActivity activity)
  {
    return activity.retryLayout;
  }

  public static LinearLayout getWaitingLayout(QuickLoginActivity activity)
  {
    return activity.waitingLayout;
  }

  public static Button getPrivacyRetryButton(QuickLoginActivity activity)
  {
    return activity.privacyRetryButton;
  }

  public static LinearLayout getPolicyBtnLayout(QuickLoginActivity activity)
  {
    return activity.policyBtnLayout;
  }

  public static String getPolicyType(QuickLoginActivity activity)
  {
    return activity.policyType;
  }

  public static WebView getWebView(QuickLoginActivity activity)
  {
    return activity.webView;
  }

  public static void callShowPolicyDialog(QuickLoginActivity activity)
  {
    activity.showPolicyDialog();
  }

  public static int getPendingPermission(QuickLoginActivity activity)
  {
    return activity.pendingPermission;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceUtils.getLayoutId(this, "quick_login_launcher"));
    // Runtime permission prompts exist only above API 22, so READ_PHONE_STATE is requested here
    // only on API 23 and later; the answer arrives in onRequestPermissionsResult with code 10002.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
      requestPhoneStatePermission();
    try
    {
      // An Error from this call is logged rather than ending onCreate, so extras and views are
      // still set up.
      setFinishOnTouchOutside(false);
    }
    catch (Error error) {
      LogUtil2.error("QuickLoginActivity", error.toString(), error);
    }
    try {
      // Missing extras keep the defaults, an empty packName and both flags false; an exception
      // while reading them is logged and leaves whatever was read before it.
      Intent intent = getIntent();
      Bundle extras = intent.getExtras();
      if (extras != null) {
        this.packName = extras.getString("packname");
        this.gameLoginBtn = extras.getBoolean("gameLoginBtn");
        this.usedByHuaweiOwn = extras.getBoolean("isUsedByHuaweiOwn");
      }
    } catch (Exception ex) {
      LogUtil2.error("QuickLoginActivity", ex.getMessage());
    }
    // Runs before initViews, so the manager already holds packName when the click listeners are
    // wired.
    QuickLoginManager.getInstance().init(getApplicationContext(), this.packName);
    initViews();
  }

  @TargetApi(Build.VERSION_CODES.M)
  private void requestPhoneStatePermission() {
    // When already granted, the device and subscriber ids load at once; otherwise they load after
    // a grant, in onRequestPermissionsResult or onResume.
    if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)
      requestPermissions(new String[] { "android.permission.READ_PHONE_STATE" }, 10002);
    else {
      PhoneStateUtils.loadDeviceId(this);
      PhoneStateUtils.loadSubscriberId(this);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    // Resizes an open policy dialog for the new configuration before passing the change on.
    if ((this.policyDialog != null) && (this.policyDialog.isShowing())) {
      PolicyPageUtils.adjustDialogSize(this, this.policyDialog);
    }
    super.onConfigurationChanged(newConfig);
  }

  private void initViews()
  {
    // Views are resolved by resource name through ResourceUtils rather than by generated R ids, so
    // each name here must exist in the quick_login_launcher layout.
    this.compLayout = ((RelativeLayout)findViewById(ResourceUtils.getId(this, "quick_login_comp")));
    this.beforeLoadingLayout = ((LinearLayout)findViewById(ResourceUtils.getId(this, "befor_loading")));
    this.loadingLayout = ((RelativeLayout)findViewById(ResourceUtils.getId(this, "loading")));
    this.loadingImage = ((ImageView)findViewById(ResourceUtils.getId(this, "loading_image")));
    this.footerLayout = ((RelativeLayout)findViewById(ResourceUtils.getId(this, "quick_login_footer")));
    this.bodyLayout = ((RelativeLayout)findViewById(ResourceUtils.getId(this, "quick_login_body")));
    this.errorWindow = ((RelativeLayout)findViewById(ResourceUtils.getId(this, "error_window")));
    this.dividerLine1 = ((ImageView)findViewById(ResourceUtils.getId(this, "divide_line1")));
    this.dividerLine2 = ((ImageView)findViewById(ResourceUtils.getId(this, "divide_line2")));
    this.logoImage = ((ImageView)findViewById(ResourceUtils.getId(this, "hw_logo")));
    this.closeImage = ((ImageView)findViewById(ResourceUtils.getId(this, "close")));
    this.agreeCheckBox = ((CheckBox)findViewById(ResourceUtils.getId(this, "check_aggree")));
    this.agreementText = ((TextView)findViewById(ResourceUtils.getId(this, "intro_agent")));
    String s = getString(ResourceUtils.getStringId(this, "ql_check_aggree"));
    this.agreementText.setText(s);
    // Builds the final agreement text with both policy links active.
    setAgreementText(true);
    this.gameLoginFooter = ((RelativeLayout)findViewById(ResourceUtils.getId(this, "game_login_footer")));
    initListeners();

    this.htmlDir = StorageUtils.getPolicyDir(this);
  }

  private void setAgreementText(boolean isClickable)
  {
    // The template receives the terms name and the privacy name as its first and second format
    // arguments; links are then laid over those names in the formatted text.
    String content = getString(ResourceUtils.getStringId(this, "ql_check_aggree"));
    String termsName = getString(ResourceUtils.getStringId(this, "ql_service_aggreement_new"));
    String privacyName = getString(ResourceUtils.getStringId(this, "ql_privacy_policy_new"));
    content = String.format(content, new Object[] { termsName, privacyName });
    this.agreementText.setText(content);
    setPolicyLinks(isClickable);
  }

  private void setPolicyLinks(boolean isClickable)
  {
    // Tag "1" marks the terms link and "2" the privacy link; createPolicyDialog treats "2" as
    // privacy when choosing title and file. applyViewState passes isClickable false while loading
    // and true when idle.
    PolicyLinkSpan clickableSpan = new PolicyLinkSpan(this, this, "1", isClickable);
    String sevicePolicyStr = getString(ResourceUtils.getStringId(this, "ql_service_aggreement_new"));
    setClickableSpan(this.agreementText, sevicePolicyStr, clickableSpan);

    clickableSpan = new PolicyLinkSpan(this,this, "2", isClickable);
    String privatePolicyStr = getString(ResourceUtils.getStringId(this, "ql_privacy_policy_new"));
    setClickableSpan(this.agreementText, privatePolicyStr, clickableSpan);
  }

  public static void setClickableSpan(TextView textView, String key, ClickableSpan clickableSpan)
  {
    // Wrapping the current text keeps spans already on it, so the terms span survives when the
    // privacy span is added. Only the first occurrence of key is linked, and key must occur in the
    // text, since indexOf gives -1 otherwise and setSpan rejects a negative start. Example: text
    // "Agree to Terms and Privacy" with key "Terms" gives start 9 and end 14.
    SpannableString spannableString = new SpannableString(textView.getText());
    int start = textView.getText().toString().indexOf(key);
    int length = key.length();
    // Text typed at either edge would not join the link.
    spannableString.setSpan(clickableSpan, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(spannableString);
    // LinkMovementMethod is what routes taps to the spans; without it the text would show but the
    // links would not respond.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void initListeners() {
    // quick login is only offered for a ready SIM whose operator code starts with MCC 460
    if ((SimUtils.isSimReady(getApplicationContext(), -999)) && (PhoneStateUtils.getSimOperator(getApplicationContext(), -999).startsWith("460")))
      this.compLayout.setOnClickListener(new CompClickListener(this));
    else {
      // No click listener is set, so this layout cannot start a login.
      this.compLayout.setBackgroundColor(Color.GRAY);
      Toast.makeText(getApplicationContext(), getResources().getString(ResourceUtils.getStringId(getApplicationContext(), "ql_check_no_sim")), Toast.LENGTH_SHORT).show();
    }

    // The game-login footer and its divider appear only when the caller passed gameLoginBtn;
    // applyViewState never shows the footer otherwise.
    if (this.gameLoginBtn) {
      this.dividerLine2.setVisibility(View.VISIBLE);
      this.gameLoginFooter.setVisibility(View.VISIBLE);
      this.gameLoginFooter.setOnClickListener(new GameLoginClickListener(this));
    } else {
      this.gameLoginFooter.setVisibility(View.GONE);
    }
    this.footerLayout.setOnClickListener(new FooterClickListener(this));

    this.closeImage.setOnClickListener(new CloseClickListener(this));
    Button cancelBtn = (Button)findViewById(ResourceUtils.getId(this, "cancel"));
    Button retryBtn = (Button)findViewById(ResourceUtils.getId(this, "retry"));
    cancelBtn.setOnClickListener(new CancelClickListener(this));
    retryBtn.setOnClickListener(new RetryClickListener(this));
  }

  private static boolean hasLoggedAccount(Context context)
  {
    return DeviceUtils.hasAccount(context);
  }

  private boolean isAgreementCheckedState() {
    // Shows a long toast asking the user to tick the box when it is unchecked; callers stop on
    // false. Used by startLogin and, via callIsAgreementChecked, by outside listeners.
    if (!this.agreeCheckBox.isChecked()) {
      String tips = getString(ResourceUtils.getStringId(this, "ql_please_check_aggree_new"));
      Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
      return false;
    }
    return true;
  }

  private void reportLoginResult(int code, Bundle data) {
    // Nothing is reported when this code runs inside the package named here. Codes 33 and 34
    // report failures with the error code and account from data, falling back to fixed placeholder
    // values when data is null; 1 and 3 report success; any other code sends a report carrying
    // only its type "2" and the time.
    if (!"com.huawei.hwid".equals(getPackageName())) {
      LoginReport report = new LoginReport(getApplicationContext(), "2");
      report.setTime(System.currentTimeMillis());
      switch (code) {
      case 33:
        report.setResult("sms_auth_error");
        if (data != null) {
          report.setErrorCode(String.valueOf(LoginErrorCodeUtil.getErrorCode(data)));
          report.setAccountName(data.getString("accountName"));
        } else {
          report.setErrorCode("0123456789");
          report.setAccountName("no_user");
        }
        break;
      case 34:
        report.setResult("get_access_code_error");
        if (data != null) {
          report.setErrorCode(String.valueOf(LoginErrorCodeUtil.getErrorCode(data)));
          report.setAccountName(data.getString("accountName"));
        } else {
          report.setErrorCode("0123456789");
          report.setAccountName("no_user");
        }
        break;
      case 1:
      case 3:
        report.setErrorCode("");
        report.setAccountName(data.getString("accountName"));
        report.setResult("success");
        break;
      }

      ReportManager.getInstance().report(getApplicationContext(), report);
    }
  }

  private void showWebLoginDialog() {
    // Requires QuickLoginManager to hold login data; the bundle's accountName and ifs values, plus
    // the manager's SMS auth code, go into the query string.
    Bundle bundle = QuickLoginManager.getInstance().getLoginData();

    // The client type is "2090" for any host app and "7" when the host package matches the name
    // below, compared case-insensitively.
    String reqClientType = "2090";

    if (getApplicationContext().getPackageName().equalsIgnoreCase("com.huawei.hwid"))
    {
      reqClientType = "7";
    }
    String url = UrlConstants.baseUrl + "mobilephone=" + bundle.getString("accountName") + "&smsAuthCode=" + QuickLoginManager.getInstance().getSmsAuthCode() + "&reqClientType=" + reqClientType + "&ifSetPassword=" + bundle.getString("ifs") + "&lang=zh-cn";

    this.webDialog = new WebLoginDialog(this, url);
    // Not cancelable, so back does not close it; finish dismisses it.
    this.webDialog.setCancelable(false);
    this.webDialog.show();
  }

  @Override
  public void finish() {
    // Tears down in order: web dialog, countdown task, timer, then the manager's state, all before
    // the activity itself finishes.
    if (this.webDialog != null) {
      this.webDialog.dismiss();
      this.webDialog = null;
    }
    if (this.refreshTask != null) {
      this.refreshTask.cancel();
      this.refreshTask = null;
    }
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
    QuickLoginManager.getInstance().release();
    super.finish();
  }

  private void applyViewState(int resultCode) {
    // State 0 is loading: body, spinner and countdown, with every control unclickable and the box
    // forced checked. State 1 hides the body and chrome, shows the error window and releases the
    // manager. State 2 restores the idle screen and makes the controls clickable again. Other
    // values change nothing.
    switch (resultCode)
    {
    case 1:
      this.bodyLayout.setVisibility(View.GONE);
      this.errorWindow.setVisibility(View.VISIBLE);
      this.dividerLine1.setVisibility(View.GONE);
      this.dividerLine2.setVisibility(View.GONE);
      this.logoImage.setVisibility(View.GONE);
      this.closeImage.setVisibility(View.GONE);
      if (this.gameLoginBtn)
        this.gameLoginFooter.setVisibility(View.GONE);
      this.footerLayout.setVisibility(View.GONE);
      QuickLoginManager.getInstance().release();
      // Only replaces the countdown task with a fresh one and resets the counter; in states 1 and
      // 2 nothing schedules that new task.
      restartCountdown();
      break;
    case 2:
      this.bodyLayout.setVisibility(View.VISIBLE);
      this.beforeLoadingLayout.setVisibility(View.VISIBLE);
      this.footerLayout.setVisibility(View.VISIBLE);
      this.dividerLine1.setVisibility(View.VISIBLE);
      this.logoImage.setVisibility(View.VISIBLE);
      this.closeImage.setVisibility(View.VISIBLE);
      if (this.gameLoginBtn) {
        this.gameLoginFooter.setVisibility(View.VISIBLE);
        this.dividerLine2.setVisibility(View.VISIBLE);
      }
      this.loadingLayout.setVisibility(View.GONE);
      this.errorWindow.setVisibility(View.GONE);

      this.compLayout.setClickable(true);
      this.footerLayout.setClickable(true);
      this.agreeCheckBox.setClickable(true);
      setPolicyLinks(true);

      this.gameLoginFooter.setClickable(true);
      restartCountdown();
      break;
    case 0:
      this.bodyLayout.setVisibility(View.VISIBLE);
      this.loadingLayout.setVisibility(View.VISIBLE);
      this.footerLayout.setVisibility(View.VISIBLE);
      this.dividerLine1.setVisibility(View.VISIBLE);
      this.logoImage.setVisibility(View.VISIBLE);
      this.closeImage.setVisibility(View.VISIBLE);
      if (this.gameLoginBtn) {
        this.gameLoginFooter.setVisibility(View.VISIBLE);
        this.dividerLine2.setVisibility(View.VISIBLE);
      }
      this.beforeLoadingLayout.setVisibility(View.GONE);
      this.errorWindow.setVisibility(View.GONE);
      this.compLayout.setClickable(false);
      this.footerLayout.setClickable(false);
      this.agreeCheckBox.setClickable(false);
      // A login starts only after isAgreementCheckedState has passed, so forcing the box checked
      // keeps its shown state matching while it cannot be clicked.
      this.agreeCheckBox.setChecked(true);
      setPolicyLinks(false);

      this.gameLoginFooter.setClickable(false);
      startLoadingAnimation();
    }
  }

  private void startLoadingAnimation() {
    // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 spins the image about its centre; one
    // turn per second, repeated forever at constant speed.
    RotateAnimation rotate = new RotateAnimation(0.0F, 359.0F, 1, 0.5F, 1, 0.5F);

    rotate.setDuration(1000L);
    rotate.setRepeatCount(Animation.INFINITE);

    rotate.setInterpolator(new LinearInterpolator());
    if (this.loadingImage != null) {
      this.loadingImage.startAnimation(rotate);
    }

    if (this.timer == null) {
      this.timer = new Timer();
    }
    // A fresh task is needed each time, because Timer.schedule throws for a task that was already
    // scheduled or cancelled; the task then runs at once and every 1000 ms after.
    restartCountdown();

    this.timer.schedule(this.refreshTask, 0L, 1000L);
  }

  private void restartCountdown()
  {
    // Cancelling first stops the old task's ticks before the field is replaced; the new task is
    // created here but not scheduled.
    if (this.refreshTask != null) {
      this.refreshTask.cancel();
      this.refreshTask = null;
    }
    this.refreshTask = new CountdownTask(this);
    QuickLoginManager.getInstance().setCountdownRunning(true);

    this.countdown = countdownSeconds;
  }

  private void showPolicyDialog()
  {
    // Requires policyType to be set first, normally through setPolicyType. createPolicyDialog must
    // run before showWaitingState, since it assigns the layout fields that method uses and picks
    // policyFileName. A non-null result from getLoadedUrl leads straight to showPolicyPage;
    // otherwise the local file is deleted and a download is started with loadListener.
    this.policyDialog = createPolicyDialog();
    showWaitingState();
    String strLoadedURL = PolicyPageUtils.getLoadedUrl(this, this.policyType);

    if (strLoadedURL != null){
      showPolicyPage();
    }
    else{
      // The path is htmlDir + policyFileName + ".html", the same file that showPolicyPage later
      // loads.
      PolicyPageUtils.deleteFile(this.htmlDir + this.policyFileName + ".html");

      PolicyPageUtils.downloadPolicy(this, this.policyType, this.loadListener);

      this.retryLayout.setVisibility(View.GONE);
      this.waitingLayout.setVisibility(View.VISIBLE);
      this.privacyRetryButton.setVisibility(View.GONE);
      this.policyBtnLayout.setVisibility(View.GONE);
    }
  }

  private void showRetryState()
  {
    // Shows the retry area and the dialog button row while the waiting and content areas stay
    // hidden.
    this.retryLayout.setVisibility(View.VISIBLE);
    this.waitingLayout.setVisibility(View.GONE);
    this.contentLayout.setVisibility(View.GONE);
    this.privacyRetryButton.setVisibility(View.GONE);
    this.policyBtnLayout.setVisibility(View.VISIBLE);
  }

  private void showWaitingState()
  {
    this.retryLayout.setVisibility(View.GONE);
    this.waitingLayout.setVisibility(View.VISIBLE);
    this.contentLayout.setVisibility(View.GONE);
    this.privacyRetryButton.setVisibility(View.GONE);
    this.policyBtnLayout.setVisibility(View.GONE);
  }

  private void showPolicyPage()
  {
    // Loads the local file through a file URL built from the same pieces as the delete in
    // showPolicyDialog; contentLayout stays hidden here, and PolicyWebViewClient is built with
    // this activity.
    this.contentLayout.setVisibility(View.GONE);
    this.webView.loadUrl("file:///" + this.htmlDir + this.policyFileName + ".html");
    this.webView.setWebViewClient(new PolicyWebViewClient(this));
  }

  private PolicyDialog createPolicyDialog()
  {
    // Shows a new PolicyDialog and binds its child views to this activity's fields, replacing the
    // views of any earlier dialog.
    PolicyDialog dialog = new PolicyDialog(this);
    dialog.show();

    // These lookups follow show(), which for an Android Dialog is when its onCreate, and so any
    // setContentView there, first runs.
    this.retryLayout = ((LinearLayout)dialog.findViewById(ResourceUtils.getId(this, "retry_lay")));
    this.waitingLayout = ((LinearLayout)dialog.findViewById(ResourceUtils.getId(this, "waiting_lay")));
    this.contentLayout = ((LinearLayout)dialog.findViewById(ResourceUtils.getId(this, "content_lay")));

    this.policyBtnLayout = ((LinearLayout)dialog.findViewById(ResourceUtils.getId(this, "policy_dialog_btn_layout")));

    this.privacyRetryButton = ((Button)dialog.findViewById(ResourceUtils.getId(this, "privacy_policy_retry")));

    Button dialogRetryBtn = (Button)dialog.findViewById(ResourceUtils.getId(this, "policy_dialog_retry"));
    // Retry is handled by PolicyRetryListener, which is built with this activity.
    dialogRetryBtn.setOnClickListener(new PolicyRetryListener(this));

    this.webView = ((WebView)dialog.findViewById(ResourceUtils.getId(this, "webview")));
    this.webSettings = this.webView.getSettings();

    // Stops the WebView from offering to store form passwords.
    this.webSettings.setSavePassword(false);

    // Cached content is used even when stale.
    this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

    if (this.policyType == "2")
      dialog.setTitleRes(ResourceUtils.getStringId(this, "ql_hwid_policy_new"));
    else {
      dialog.setTitleRes(ResourceUtils.getStringId(this, "ql_hwid_terms_new"));
    }
    dialog.setOnDismissListener(new PolicyDismissListener(this));

    // Type "2", the privacy link, picks the privacy file name; any other value, including "1",
    // picks the terms file.
    if ("2".equals(this.policyType))
      this.policyFileName = PolicyUtils.getPolicyFileName(this, true);
    else {
      this.policyFileName = PolicyUtils.getPolicyFileName(this, false);
    }

    return dialog;
  }

  private void startLogin()
  {
    // Checks run in order and stop at the first that applies: an own-use caller with an existing
    // account clears state and finishes, no network shows a toast, and an unticked box shows a
    // toast. On API 22 and below SEND_SMS is granted at install, so only its presence is checked;
    // newer versions go through the runtime request.
    LogUtil2.info("QuickLoginActivity", "startLogin was clicked");
    if ((this.usedByHuaweiOwn) && (hasLoggedAccount(this))) {
      LogUtil2.info("QuickLoginActivity", "already has account,finish quick activity----startlogin");

      QuickLoginManager.getInstance().clearLoginState();
      finish();
    } else if (!DeviceUtils.isNetworkAvailable(this)) {
      String tips = getString(ResourceUtils.getStringId(this, "ql_network_not_available"));

      Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
    } else if (isAgreementCheckedState())
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
        if (!DeviceUtils.hasPermission(getPackageManager(), "android.permission.SEND_SMS", getPackageName())) {
          Toast.makeText(this, getString(ResourceUtils.getStringId(this, "CS_no_send_sms_permission")), Toast.LENGTH_LONG).show();
        }
        else
          beginQuickLogin();
      }
      else requestSmsPermission();
  }

  private void beginQuickLogin()
  {
    // applyViewState(0) makes the controls unclickable and starts the spinner and countdown before
    // the manager gets its handler and the start report is sent.
    applyViewState(0);
    QuickLoginManager manager = QuickLoginManager.getInstance();
    manager.setTimeout(500);
    manager.setHandler(handler);
    LoginReport report = new LoginReport(getApplicationContext(), "2");
    ReportManager.getInstance().reportStart(getApplicationContext(), report);
  }

  @Override
  public void onBackPressed()
  {
    // super.onBackPressed may throw; catching it keeps the cancel callback and result below from
    // being skipped.
    try {
      super.onBackPressed();
    }
    catch (Exception ex) {
      LogUtil2.info("QuickLoginActivity", "catch Exception", ex);
    }
    // Code 1009 goes out with packName, and the manager gets "hwid_cancel".
    CallbackSender.sendCallback(getApplicationContext(), 1009, null, this.packName);
    QuickLoginManager.getInstance().sendResult("hwid_cancel", null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtil2.debug("QuickLoginActivity", "enter onActivityResult(requestCode:" + requestCode + " resultCode:" + resultCode + " data:" + IntentUtils.toLogString(data));
    if (loginRequestCode == requestCode) {
      // A RESULT_OK with no intent still counts as a cancel.
      if (RESULT_OK == resultCode) {
        if (data != null) {
          Bundle loginData = data.getExtras();

          // Login data is saved before the "ok" result goes out.
          QuickLoginManager.getInstance().saveLoginData(loginData);

          LogUtil2.info("QuickLoginActivity", "login success!");
          QuickLoginManager.getInstance().sendResult("ok", null);
        } else {
          LogUtil2.info("QuickLoginActivity", "login failed! intent is null");
          QuickLoginManager.getInstance().sendResult("cancel", null);
        }
      }
      else {
        LogUtil2.info("QuickLoginActivity", "login failed!");
        QuickLoginManager.getInstance().sendResult("cancel", null);
      }
      // Any result for this request code ends the activity, whatever it carried.
      finish();
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  private void requestSmsPermission()
  {
    // Request code 10000 routes the answer to onRequestPermissionsResult; an existing grant starts
    // the login at once.
    if (checkSelfPermission("android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED)
      requestPermissions(new String[] { "android.permission.SEND_SMS" }, 10000);
    else
      beginQuickLogin();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Empty grantResults, which Android can deliver when a request is interrupted, counts as
    // denial. On an SMS denial, a false from DeviceUtils.hasPermission only shows a toast;
    // otherwise 10000 is recorded and a dialog points the user to settings.
    if (requestCode == 10000) {
      if ((grantResults != null) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
        beginQuickLogin();
      }
      else if (!DeviceUtils.hasPermission(getPackageManager(), "android.permission.SEND_SMS", getPackageName())) {
        Toast.makeText(this, getString(ResourceUtils.getStringId(this, "CS_no_send_sms_permission")), Toast.LENGTH_LONG).show();
      }
      else {
        this.pendingPermission = 10000;
        showPermissionDialog(getString(ResourceUtils.getStringId(this, "CS_sms_permission")));
      }
    } else if (requestCode == 10002) {
      // A READ_PHONE_STATE denial always records 10002 and leads to the settings dialog.
      if ((grantResults != null) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
        PhoneStateUtils.loadDeviceId(this);
        PhoneStateUtils.loadSubscriberId(this);
      } else {
        this.pendingPermission = 10002;
        showPermissionDialog(getString(ResourceUtils.getStringId(this, "CS_read_phone_state_permission")));
      }
    }
  }

  public void showPermissionDialog(String permissionName)
  {
    // An empty name ends the activity instead of showing a dialog.
    if (TextUtils.isEmpty(permissionName)) {
      LogPrinter.error("QuickLoginActivity", "PermissionName is null!");
      finish();
      return;
    }
    // The template receives "OpenSDK", the permission name and the settings label as its three
    // format arguments.
    String message = String.format(getString(ResourceUtils.getStringId(this, "CS_permission_setting_tip")), new Object[] { "OpenSDK", permissionName, getString(ResourceUtils.getStringId(this, "CS_menu_settings")) });

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(ResourceUtils.getStringId(this, "CS_warm_prompt")).setMessage(message).setNegativeButton(android.R.string.cancel, new PermissionCancelListener(this)).setPositiveButton(ResourceUtils.getStringId(this, "CS_menu_settings"), new PermissionSettingsListener(this));

    this.permissionDialog = builder.create();
    // Neither back nor an outside tap closes the dialog, so the user must pick one of its buttons.
    this.permissionDialog.setCancelable(false);
    this.permissionDialog.setCanceledOnTouchOutside(false);
    this.permissionDialog.setOnDismissListener(new PermissionDialogDismissListener(this));
    // Showing a dialog on a finishing activity can fail with a window token error, so the dialog
    // is then built but not shown.
    if (!isFinishing())
      this.permissionDialog.show();
  }

  public void dismissPermissionDialog()
  {
    // Clears the field after dismissing, so later calls, such as the one from onDestroy, do
    // nothing.
    if (this.permissionDialog != null) {
      this.permissionDialog.dismiss();
      this.permissionDialog = null;
    }
  }

  public static void openAppSettings(Context context)
  {
    // Opens the system app-details screen for the context's own package; a null context does
    // nothing, and a failure to start the screen is only logged.
    if (context != null)
      try {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);

        intent.setData(uri);
        context.startActivity(intent);
      } catch (Exception e) {
        LogPrinter.error("QuickLoginActivity", e.toString());
      }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Runs only while waitingPermission is set. The flag is cleared when READ_PHONE_STATE is
    // still denied or an SMS request is pending; a pending phone-state request then finishes the activity.
    if (this.waitingPermission)
      if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
        this.waitingPermission = false;
        if (this.pendingPermission == 10002)
          finish();
      }
      else if (this.pendingPermission == 10002) {
        PhoneStateUtils.loadDeviceId(this);
        PhoneStateUtils.loadSubscriberId(this);
      } else if (this.pendingPermission == 10000) {
        this.waitingPermission = false;
        if (checkSelfPermission("android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED)
          beginQuickLogin();
      }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Dismissing here keeps the permission dialog from outliving the activity's window.
    dismissPermissionDialog();
  }
}
