/*
 * Builds a non-cancelable privacy notice whose text and buttons depend on dialogType and on
 * whether the account is a child. It stores the user's choices through LivesSpManager and
 * completes actionPromise with an ActionType code from whichever button is pressed. Each
 * constructor sets dialogType and isChild before initView, because initMessages, initButtons and
 * updatePrivacyCard all read isChild. Links in the text open the user protocol, the privacy
 * statement, the added-services sub-dialog or the HBM sub-dialog. The added-services result stays
 * in personalSwitchFirst and personalSwitchSecond until the positive click stores it, while the
 * HBM sub-dialog stores hbmChecked at once.
 */
package com.huawei.lives.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.homepage.HwPactPolicyH5;
import com.huawei.live.core.grs.GrsService;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.ui.ExternalPrivacyActivity;
import com.huawei.lives.ui.PrivacyAgreementActivity;
import com.huawei.lives.utils.BrandUtil;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.visit.VisitState;
import com.huawei.lives.widget.emui.EmuiHwSwitch;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.hwadvancedcardview.widget.HwAdvancedCardView;

import java.util.LinkedHashMap;

/**
 * 隐私及权限说明弹出对话框,包括添加所有服务弹窗、添加推荐服务弹窗
 */
public class OpenServiceDialog extends SimpleDialog {
    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final String TAG = "OpenServerDialog";

    /**
     * Span key handed to SpanUtils.TextPaintArg. This key and LOCATION_UNDERLINE_STRING only
     * recolor text, while USER_STRING, PRIVACY_POLICY_STRING, ADDED_SERVERS_STRING and
     * ADDED_HBM_SERVERS_STRING also attach a click action.
     */
    private static final String UNDERLINE_STRING = "connect_wires";

    private static final String LOCATION_UNDERLINE_STRING = "location_wires";

    private static final String USER_STRING = "user";

    private static final String PRIVACY_POLICY_STRING = "privacy_policy";

    private static final String ADDED_SERVERS_STRING = "added_services";

    private static final String ADDED_HBM_SERVERS_STRING = "added_hbm_services";

    /**
     * 存放当前Dialog的Action的枚举类型
     */
    public final Promise<Integer> actionPromise = new Promise<>();

    /**
     * 对话框类型
     */
    public int dialogType;

    /**
     * HBM推荐服务开关
     */
    public boolean hbmChecked = true;

    /**
     * 配置推荐服务开关
     */
    public boolean personalSwitchFirst = true;

    /**
     * 配置精准广告服务开关
     */
    public boolean personalSwitchSecond = true;

    /**
     * 是否是未成年人
     */
    public boolean isChild = false;

    /**
     * Leaves dialogType at 0, which matches neither DialogType value, keeps isChild false and
     * builds no view, so nothing is set up until initView is called with a type and an activity.
     */
    public OpenServiceDialog() {
    }

    /**
     * 默认的构造方法
     *
     * @param dialogType dialogType 类型
     * @param activity   activity
     */
    public OpenServiceDialog(int dialogType, final Activity activity) {
        this.dialogType = dialogType;
        // Reads the child flag stored in LivesSpManager. It must be set before initView, because
        // the button label, the message text and the privacy card all depend on it.
        isChild = LivesSpManager.getInstance().isChildAccount();
        initView(dialogType, activity);
    }

    /**
     * 默认的构造方法
     *
     * @param dialogType dialogType 类型
     * @param isChild    是否是未成年人
     * @param activity   activity
     */
    public OpenServiceDialog(int dialogType, boolean isChild, final Activity activity) {
        this.dialogType = dialogType;
        Logger.debugObject(TAG, "OpenServiceDialog isChild " + isChild);
        // Uses the caller's child flag instead of the stored one, again assigned before initView
        // reads it.
        this.isChild = isChild;
        initView(dialogType, activity);
    }

    /**
     * Returns this rather than the value of super.show, so the caller gets this dialog back to
     * chain further calls on.
     */
    @Override
    public BaseDialog show(BaseActivity activity) {
        super.show(activity);
        return this;
    }

    /**
     * 查看已添加的服务
     *
     * @param activity 当前activity
     */
    public final void showAddedServiceDialog(BaseActivity activity) {
        // The sub-dialog starts from the current switch values and writes its result back through
        // updatePersonalSwitches. These values reach storage only on the positive click of
        // QUERY_PRIVACY_DIALOG or LAUNCHER_DIALOG.
        Logger.debugObject(TAG, "showAddedServiceDialog");
        AddedServiceDialog addedServiceDialog = new AddedServiceDialog();
        addedServiceDialog.setCallback(this::updatePersonalSwitches);
        if (!addedServiceDialog.isShowing()) {
            addedServiceDialog.showWithSwitchState(activity, personalSwitchFirst, personalSwitchSecond, Boolean.FALSE);
        }
    }

    /**
     * Callback from AddedServiceDialog. A null result keeps both switches as they were; otherwise
     * the sub-dialog's choices replace them, e.g. recommend on and ad off give personalSwitchFirst
     * true and personalSwitchSecond false.
     */
    private void updatePersonalSwitches(AddedServiceDialog.PersonalSwitchInfo personalSwitchInfo) {
        if (personalSwitchInfo != null) {
            personalSwitchFirst = personalSwitchInfo.recommendChecked;
            personalSwitchSecond = personalSwitchInfo.adChecked;
        }
    }

    @Override
    public void afterCreateDialog() {
        // Only QUERY_PRIVACY_DIALOG gets the extra button margin. It is applied after creation
        // because it needs the AlertDialog and its positive button, and setPositiveButtonMargin
        // only logs if either is missing.
        if (dialogType == DialogType.QUERY_PRIVACY_DIALOG) {
            setPositiveButtonMargin();
        }
    }

    /**
     * 设置positive按钮的margin
     */
    public final void setPositiveButtonMargin() {
        // Puts the margin_s dimension to the left and right of the positive button and zero above
        // and below. Each null check below logs and returns, leaving the button layout unchanged.
        int margin = ResUtils.getDimensionPixelSize(R.dimen.margin_s);
        final AlertDialog dialog = ClassCastUtils.cast(getDialog(), AlertDialog.class);
        if (dialog == null) {
            Logger.error(TAG, "dialog is null");
            return;
        }
        Button posButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (posButton == null) {
            Logger.error(TAG, "posButton or negButton is null");
            return;
        }
        // If the params are not LinearLayout.LayoutParams, or the cast yields null, no margin is
        // changed.
        LinearLayout.LayoutParams posParams = ClassCastUtils.cast(posButton.getLayoutParams(),
                LinearLayout.LayoutParams.class);
        if (posParams == null) {
            Logger.error(TAG, "posParams or negParams is null");
            return;
        }
        posParams.setMargins(margin, 0, margin, 0);
        // Setting the params back makes the button request a new layout, so the changed margins
        // take effect.
        posButton.setLayoutParams(posParams);
    }

    /**
     * Sets the title, inflates and attaches the content view, then fills its messages and buttons
     * from dialogType and isChild.
     */
    public final void initView(int dialogType, final Activity activity) {
        Logger.debugObject(TAG, "initDialog");
        // 设置对话框标题
        setTitle(ResUtils.getString(R.string.warm_tips));
        View view;
        // The activity's own inflater is used only while that activity is alive; otherwise the
        // layout is inflated through ViewUtils.inflate.
        if (BaseActivity.isActivityAlive(activity)) {
            view = LayoutInflater.from(activity).inflate(R.layout.open_service_dialog_layout, null);
        } else {
            view = ViewUtils.inflate(R.layout.open_service_dialog_layout);
        }
        setView(view);

        // 初始化文案内容
        initMessages(view, dialogType);

        // 初始化按钮
        initButtons(view, dialogType);

        // 设置不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Children see the plain agree label and others the agree-to-all-services label.
     * LAUNCHER_DIALOG adds an exit neutral button and a basic-service negative button; every other
     * type gets only a cancel negative button.
     */
    public final void initButtons(final View view, final int dialogType) {
        Logger.debugObject(TAG, "initDialogButton");
        // Looked up once here and captured by the positive handler, which reads its checked state
        // only when the button is clicked.
        final Switch hwPushSwitch = ViewUtils.findViewById(view, R.id.switch_hw_push_enable, EmuiHwSwitch.class);
        if (isChild) {
            setPositive(ResUtils.getString(R.string.hw_user_privacy_agree));
        } else {
            setPositive(ResUtils.getString(R.string.hw_user_privacy_agree_all_services));
        }
        setPositiveBackground(ResUtils.getDrawable(R.drawable.button_theme_bg_selector));
        setPositiveTextColor(ResUtils.getColor(R.color.lives_textColorWhite));
        onPositiveClick(new OnAction() {
            @Override
            public boolean handleKeyBack() {
                // A missing switch counts as unchecked. The same value is stored both as the
                // business notification setting and as the privacy flag.
                boolean isChecked = hwPushSwitch != null && hwPushSwitch.isChecked();
                Logger.debugObject(TAG, "onPositiveClick isChecked " + isChecked);
                LivesSpManager.getInstance().setBusinessNotifyEnable(isChecked);
                LivesSpManager.getInstance().setPrivacyChecked(isChecked);
                // QUERY_PRIVACY_DIALOG and LAUNCHER_DIALOG store the personalization switches.
                // Other types leave the stored values as they were.
                if (dialogType == DialogType.QUERY_PRIVACY_DIALOG || dialogType == DialogType.LAUNCHER_DIALOG) {
                    LivesSpManager.getInstance().setPersonalizedSwitcherNotifyEnable(personalSwitchFirst);
                    LivesSpManager.getInstance().setPersonalizedAdvertNotifyEnable(personalSwitchSecond);
                    // 华为广告和第三方广告开关与精准广告开关保持一致
                    LivesSpManager.getInstance().setHwAdvertNotifyEnable(personalSwitchSecond);
                    LivesSpManager.getInstance().setThirdAdvertNotifyEnable(personalSwitchSecond);
                }

                // Every dialog type sets ALL_SERVER on agreement. The LAUNCHER_DIALOG negative
                // button does not touch the visit state.
                VisitManager.getInstance().setState(VisitState.ALL_SERVER);
                if (dialogType == DialogType.QUERY_PRIVACY_DIALOG) {
                    // A LinkedHashMap keeps the report parameters in the order they are put.
                    LinkedHashMap<String, String> extParams = new LinkedHashMap<>();
                    // mktMsgStatus is read back from the privacy flag written just above, so it
                    // matches the switch. Login_Status is "0" when the app is logged in and "1"
                    // when not, and agreeResult "1" marks agreement.
                    extParams.put("mktMsgStatus", LivesSpManager.getInstance().isPrivacyChecked() ? "1" : "0");
                    extParams.put("agreeResult", "1");
                    extParams.put("Login_Status", HmsManager.isAppLogin() ? "0" : "1");
                    ReportEventUtil.reportEventData("evtWelcomeAgree", PrivacyAgreementActivity.class.getName(), "",
                            extParams);
                }
                // The promise completes only after every write above, with ActionType.POSITIVE as
                // its value.
                actionPromise.complete(0, ActionType.POSITIVE);
                return super.handleKeyBack();
            }
        });

        // Only LAUNCHER_DIALOG offers a way to decline everything. Its neutral button stores
        // nothing and just reports NEUTRAL to whoever waits on actionPromise.
        if (dialogType == DialogType.LAUNCHER_DIALOG) {
            setNeutral(ResUtils.getString(R.string.isw_exit_app));
            setNeutralTextColor(ResUtils.getColor(R.color.lives_colorControlActivated));
            onNeutralClick(new OnAction() {
                @Override
                public boolean handleKeyBack() {
                    actionPromise.complete(0, ActionType.NEUTRAL);
                    return super.handleKeyBack();
                }
            });

            setNegative(ResUtils.getString(R.string.use_basic_service));
            setNegativeTextColor(ResUtils.getColor(R.color.lives_colorControlActivated));
            onNegativeClick(new OnAction() {
                @Override
                public boolean handleKeyBack() {
                    // Declining turns off the same six flags the positive button can set, whatever
                    // the sub-dialogs had chosen, then reports NEGATIVE. The HBM recommend state
                    // is left as stored.
                    LivesSpManager.getInstance().setBusinessNotifyEnable(false);
                    LivesSpManager.getInstance().setPrivacyChecked(false);
                    LivesSpManager.getInstance().setPersonalizedSwitcherNotifyEnable(false);
                    LivesSpManager.getInstance().setPersonalizedAdvertNotifyEnable(false);
                    LivesSpManager.getInstance().setHwAdvertNotifyEnable(false);
                    LivesSpManager.getInstance().setThirdAdvertNotifyEnable(false);
                    actionPromise.complete(0, ActionType.NEGATIVE);
                    return super.handleKeyBack();
                }
            });
        } else {
            // For every other type, Cancel writes no settings and completes with CANCEL; only
            // QUERY_PRIVACY_DIALOG also reports the refusal.
            setNegative(ResUtils.getString(R.string.isw_cancel));
            setNegativeTextColor(ResUtils.getColor(R.color.lives_colorControlActivated));
            onNegativeClick(new OnAction() {
                @Override
                public boolean handleKeyBack() {
                    if (dialogType == DialogType.QUERY_PRIVACY_DIALOG) {
                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        // Nothing is written on cancel, so mktMsgStatus here reflects the privacy
                        // flag as previously stored; agreeResult "0" marks refusal.
                        map.put("mktMsgStatus", LivesSpManager.getInstance().isPrivacyChecked() ? "1" : "0");
                        map.put("agreeResult", "0");
                        map.put("Login_Status", HmsManager.isAppLogin() ? "0" : "1");
                        ReportEventUtil.reportEventData("evtWelcomeAgree", PrivacyAgreementActivity.class.getName(), "",
                                map);
                    }
                    actionPromise.complete(0, ActionType.CANCEL);
                    return super.handleKeyBack();
                }
            });
        }
    }

    /**
     * Both branches show the same browse message in sampleMessage. QUERY_PRIVACY_DIALOG puts the
     * linked permission text in twoMessage and hides firstMessage, and every other type does the
     * reverse. Afterwards the push switch and the privacy card are set up.
     */
    public final void initMessages(final View view, final int dialogType) {
        Logger.debugObject(TAG, "isChild " + isChild);
        EmuiTextView sampleMessage = ViewUtils.findViewById(view, R.id.dig_sample_message, EmuiTextView.class);
        EmuiTextView twoMessage = ViewUtils.findViewById(view, R.id.dig_two_message, EmuiTextView.class);
        EmuiTextView firstMessage = ViewUtils.findViewById(view, R.id.dig_first_message, EmuiTextView.class);

        if (dialogType == DialogType.QUERY_PRIVACY_DIALOG) {
            final String branName = BrandUtil.getBrandName();
            // The permission string gets three format arguments: the permission tip, replaced by
            // an empty string for overseas accounts, and then the brand name twice. The child
            // string receives the same arguments.
            boolean isOverSea = UserInfoManager.isOverseaAccount();
            CharSequence permissionText = SpanUtils.applyTextPaintArgs(
                    ResUtils.getFormattedString(isChild
                            ? R.string.privacy_introduce_msg_child_add_permission_description
                            : R.string.basic_dialog_detail_permission_description, isOverSea
                            ? ""
                            : ResUtils.getString(R.string.lives_permission_description_tip), branName, branName),
                    new SpanUtils.TextPaintArg(UNDERLINE_STRING)
                            .setColor(R.color.lives_textColorPrimary),
                    new SpanUtils.TextPaintArg(LOCATION_UNDERLINE_STRING)
                            .setColor(R.color.lives_textColorPrimary),
                    new SpanUtils.TextPaintArg(USER_STRING)
                            .setColor(R.color.lives_colorControlActivated).setAction(new Action0() {
                                @Override
                                public void call() {
                                    // Both policy links initialise GRS and then open their page on
                                    // whatever activity is on top at click time, not on the one
                                    // passed to the constructor.
                                    GrsService.initGrs();
                                    Logger.info(TAG, "user click success");
                                    HwPactPolicyH5.startUserProtocol(BaseActivity.getTopActivity());
                                }
                            }),
                    new SpanUtils.TextPaintArg(PRIVACY_POLICY_STRING)
                            .setColor(R.color.lives_colorControlActivated).setAction(new Action0() {
                                @Override
                                public void call() {
                                    GrsService.initGrs();
                                    Logger.info(TAG, "privacy click success");
                                    ExternalPrivacyActivity.openPrivacyStatement(BaseActivity.getTopActivity());
                                }
                            }),
                    new SpanUtils.TextPaintArg(ADDED_SERVERS_STRING)
                            .setColor(R.color.lives_colorControlActivated).setAction(new Action0() {
                                @Override
                                public void call() {
                                    Logger.info(TAG, "permission_description click success");
                                    showAddedServiceDialog(ClassCastUtils.cast(BaseActivity.getTopActivity(),
                                            BaseActivity.class));
                                }
                            }),
                    new SpanUtils.TextPaintArg(ADDED_HBM_SERVERS_STRING)
                            .setColor(R.color.lives_colorControlActivated).setAction(this::showHbmAddedServiceDialog));
            ViewUtils.setVisibility(firstMessage, View.GONE);
            ViewUtils.setText(sampleMessage,
                    SpanUtils.applyTextPaintArgs(ResUtils.getString(R.string.basic_server_browse_wires),
                            new SpanUtils.TextPaintArg(UNDERLINE_STRING)
                                    .setColor(R.color.lives_textColorPrimary)));
            // 使文案中的链接可点击
            twoMessage.setText(permissionText);
            twoMessage.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ViewUtils.setText(sampleMessage,
                    SpanUtils.applyTextPaintArgs(ResUtils.getString(R.string.basic_server_browse_wires),
                            new SpanUtils.TextPaintArg(UNDERLINE_STRING)
                                    .setColor(R.color.lives_textColorPrimary)));
            // This branch builds each span argument separately. It has no
            // LOCATION_UNDERLINE_STRING span, and the UNDERLINE_STRING span only recolors.
            SpanUtils.TextPaintArg userPermission = new SpanUtils.TextPaintArg(USER_STRING);
            userPermission.setColor(R.color.lives_colorControlActivated).setAction(new Action0() {
                @Override
                public void call() {
                    GrsService.initGrs();
                    Logger.info(TAG, "user click success");
                    HwPactPolicyH5.startUserProtocol(BaseActivity.getTopActivity());
                }
            });
            SpanUtils.TextPaintArg privacyPolicy = new SpanUtils.TextPaintArg(PRIVACY_POLICY_STRING);
            privacyPolicy.setColor(R.color.lives_colorControlActivated).setAction(new Action0() {
                @Override
                public void call() {
                    GrsService.initGrs();
                    Logger.info(TAG, "privacy click success");
                    ExternalPrivacyActivity.openPrivacyStatement(BaseActivity.getTopActivity());
                }
            });
            SpanUtils.TextPaintArg permissionDescription = new SpanUtils.TextPaintArg(
                    UNDERLINE_STRING)
                            .setColor(R.color.lives_textColorPrimary);
            SpanUtils.TextPaintArg permissionDetail = new SpanUtils.TextPaintArg(ADDED_SERVERS_STRING);
            permissionDetail.setColor(R.color.lives_colorControlActivated).setAction(new Action0() {
                @Override
                public void call() {
                    Logger.info(TAG, "permission_description click success");
                    showAddedServiceDialog(ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class));
                }
            });
            SpanUtils.TextPaintArg hbmAddedServersString = new SpanUtils.TextPaintArg(
                    ADDED_HBM_SERVERS_STRING);
            hbmAddedServersString.setColor(R.color.lives_colorControlActivated)
                    .setAction(this::openHbmAddedServiceDialog);
            // The child string is formatted with three empty arguments, while the adult string is
            // used unformatted; both get the same five span arguments.
            CharSequence permissionText = isChild
                    ? SpanUtils.applyTextPaintArgs(
                            ResUtils.getFormattedString(
                                    R.string.privacy_introduce_msg_child_add_permission_description, "", "", ""),
                            permissionDescription, userPermission,
                            permissionDetail,
                            hbmAddedServersString, privacyPolicy)
                    : SpanUtils.applyTextPaintArgs(
                            ResUtils.getString(R.string.basic_dialog_detail_permission_description),
                            permissionDescription, userPermission,
                            permissionDetail,
                            hbmAddedServersString, privacyPolicy);
            ViewUtils.setVisibility(twoMessage, View.GONE);
            // Here firstMessage carries the links, so it is the view that needs LinkMovementMethod
            // for its spans to react to taps.
            firstMessage.setText(permissionText);
            firstMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // 初始化开关
        EmuiHwSwitch ehs = ViewUtils.findViewById(view, R.id.switch_hw_push_enable, EmuiHwSwitch.class);
        if (ehs != null) {
            // The switch starts on each time the messages are built. Agreeing without touching it
            // stores true for business notifications and for the privacy flag.
            ehs.setChecked(true);
            // The listener only logs; the positive handler reads the switch state directly when
            // clicked.
            ehs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    Logger.debugObject(TAG, "hwSwitch onCheckedChanged " + isChecked);
                }
            });

            ehs.setTrackResource(R.drawable.blue_compound_bg);
        }
        updatePrivacyCard(view);
    }

    public final void updatePrivacyCard(View view) {
        HwAdvancedCardView cardView = ViewUtils.findViewById(view, R.id.cardview_privacy_business,
                HwAdvancedCardView.class);
        // The business privacy card is shown only for non-child accounts.
        if (isChild) {
            ViewUtils.setViewVisibility(cardView, View.GONE);
        } else {
            ViewUtils.setViewVisibility(cardView, View.VISIBLE);
        }
    }

    /**
     * 获取actionPromise
     *
     * @return Promise<Integer>
     */
    public Promise<Integer> getActionPromise() {
        // Returns the same instance as the public actionPromise field, so both routes observe the
        // same completion.
        return actionPromise;
    }

    /**
     * Opens the HBM sub-dialog on the top activity and returns quietly when that is not a
     * BaseActivity. The sub-dialog starts from hbmChecked, so reopening shows the last confirmed
     * choice. Its positive click updates hbmChecked and stores it at once, whatever this dialog's
     * own buttons later do.
     */
    private void openHbmAddedServiceDialog() {
        Logger.info(TAG, "added_hbm_services click success");
        BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (activity == null) {
            return;
        }
        HbmAddedServiceDialog hbmAddedServiceDialog = new HbmAddedServiceDialog();
        hbmAddedServiceDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                hbmChecked = hbmAddedServiceDialog.isRecommendChecked();
                LivesSpManager.getInstance().setHbmRecommendSwitchState(hbmChecked);
                return super.handleKeyBack();
            }
        });
        hbmAddedServiceDialog.showDialogWithOption(activity, hbmChecked, false);
    }

    /**
     * Runs the same steps as openHbmAddedServiceDialog and is the HBM link action in the
     * QUERY_PRIVACY_DIALOG text.
     */
    private void showHbmAddedServiceDialog() {
        Logger.info(TAG, "added_hbm_services click success");
        BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        if (activity == null) {
            return;
        }
        HbmAddedServiceDialog hbmAddedServiceDialog = new HbmAddedServiceDialog();
        hbmAddedServiceDialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                hbmChecked = hbmAddedServiceDialog.isRecommendChecked();
                LivesSpManager.getInstance().setHbmRecommendSwitchState(hbmChecked);
                return super.handleKeyBack();
            }
        });
        hbmAddedServiceDialog.showDialogWithOption(activity, hbmChecked, false);
    }

    /**
     * 存放{@link com.huawei.skytone.framework.ui.BaseDialog.OnAction}的结果类型定义
     */
    public interface ActionType {
        /**
         * Values delivered through actionPromise: CANCEL from the non-launcher negative button,
         * POSITIVE from agreement, NEGATIVE from the launcher's basic-service button and NEUTRAL
         * from the launcher's exit button.
         */
        int CANCEL = 0;

        int POSITIVE = 1;

        int NEGATIVE = 2;

        int NEUTRAL = 3;
    }

    /**
     * Dialog的展示类型
     */
    public interface DialogType {
        /**
         * Any other value gets the non-query message layout and a single cancel negative button,
         * and its positive click skips storing the personalization switches.
         */
        int LAUNCHER_DIALOG = 1;

        int QUERY_PRIVACY_DIALOG = 2;
    }
}
