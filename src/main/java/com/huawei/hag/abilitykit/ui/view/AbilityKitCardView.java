/*
 * Shows one remote service card for an AbilityBasicInfo and reports how users see and tap it. The
 * constructors inflate the layout and size the card from its form dimension. The card then shows a
 * live form view, a snapshot image, or an icon-and-label backup card. Form requests run on a
 * priority thread pool, and results come back to handAcquireResult on the main thread, which puts
 * the live view into mFormCard. Taps are told apart from drags and long presses, and a tap sends a
 * USE report before launching, installing or re-acquiring. Visibility changes open and close an
 * exposure window in mExposeReportItem, which a 500 ms task samples for visible area before an
 * EXPOSURE report is sent.
 */
package com.huawei.hag.abilitykit.ui.view;

import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hag.abilitykit.R;
import com.huawei.hag.abilitykit.dispatch.callback.CardViewListener;
import com.huawei.hag.abilitykit.entities.AbilityBasicInfo;
import com.huawei.hag.abilitykit.entities.BusinessInfo;
import com.huawei.hag.abilitykit.entities.CallerInfo;
import com.huawei.hag.abilitykit.entities.ExposeReportItem;
import com.huawei.hag.abilitykit.entities.LoadImageByUrlParam;
import com.huawei.hag.abilitykit.entities.ReceiptMsg;
import com.huawei.hag.abilitykit.proguard.AbilityFormData;
import com.huawei.hag.abilitykit.proguard.AbilityFormPresenter;
import com.huawei.hag.abilitykit.proguard.AbilityFormView;
import com.huawei.hag.abilitykit.proguard.AbilityKitLog;
import com.huawei.hag.abilitykit.proguard.AppContextProvider;
import com.huawei.hag.abilitykit.proguard.BaseServiceManager;
import com.huawei.hag.abilitykit.proguard.CommonUtils2;
import com.huawei.hag.abilitykit.proguard.DensityUtil2;
import com.huawei.hag.abilitykit.proguard.ExposureMonitorReportListener;
import com.huawei.hag.abilitykit.proguard.ExposureMonitorReportTask;
import com.huawei.hag.abilitykit.proguard.FormAcquireTask;
import com.huawei.hag.abilitykit.proguard.FormRefreshTask;
import com.huawei.hag.abilitykit.proguard.FreeInstallServiceManager;
import com.huawei.hag.abilitykit.proguard.KitServerRemoteManager;
import com.huawei.hag.abilitykit.proguard.ResultCallback2;
import com.huawei.hag.abilitykit.proguard.RoundRectOutlineProvider;
import com.huawei.hag.abilitykit.proguard.RoundedCornerTransformation;
import com.huawei.hag.abilitykit.support.IFreeInstall;
import com.huawei.hag.abilitykit.support.IFreeInstallCallback;
import com.huawei.hag.abilitykit.utils.PriorityRunnable;
import com.huawei.hag.abilitykit.utils.PriorityThreadPoolUtil;
import com.huawei.ohos.localability.AbilityFormUtils;
import com.huawei.ohos.localability.AbilityUtils;
import com.huawei.ohos.localability.FormException;
import com.huawei.ohos.localability.FormInfo;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * 卡片类
 *
 */
public class AbilityKitCardView extends LinearLayout implements ViewTreeObserver.OnScrollChangedListener {
    private static final String TAG = "AbilityKitCardView";

    private static final int TYPE_CIRCLE = 0; // 圆角类型

    /**
     * These three percentages work together in setSideNormalSize and setSideScaleSize: a side may
     * move only between original * 9 / 10 and original * 11 / 10. For example, an original width
     * of 300 px allows widths from 270 to 330 px.
     */
    private static final int ONE_SIDE_PERCENT_MAX = 11; // 边长变化上限百分比

    private static final int ONE_SIDE_PERCENT = 10; // 边长变化百分比，10%

    private static final int ONE_SIDE_PERCENT_MIN = 9; // 边长变化下限百分比

    /**
     * Used by start(): the exposure-sampling task first runs with no delay, then every 500 ms at a
     * fixed rate until removeTask dequeues it.
     */
    private static final int DELAY_TIME = 0; // 延迟时间

    private static final int INTERVAL_TIME = 500; // 间隔时间

    /**
     * Passed to CommonUtils2.adjustTextSize for the label and the form description in initView.
     */
    private static final float PORT_MAX_TEXT_SIZE = 1.45f;

    /**
     * Used by calculateExposeAreaRatio: the area fraction is rounded up to two decimals,
     * multiplied by 100, and capped at 100.
     */
    private static final int DECIMAL_PLACES = 2;

    private static final int ONE_HUNDRED = 100;

    private static final float MAX_RATIO = 100.0F;

    /**
     * A release that comes less than this many milliseconds after the previous one is dropped as a
     * repeated tap in dispatchTouchUp.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * A press held at least this long is not treated as a click. The value is the platform's
     * long-press timeout.
     */
    private static final int LONG_DURATION = ViewConfiguration.getLongPressTimeout();

    /**
     * Read once when the class is loaded, so the application context must already be available
     * through AppContextProvider at that time. Movement beyond this many pixels marks the gesture
     * as a drag.
     */
    private static final int SLOP_DISTANCE = ViewConfiguration.get(AppContextProvider.getAppContext()).getScaledTouchSlop();

    /**
     * Raw screen coordinates recorded on ACTION_DOWN. Each ACTION_MOVE compares against them to
     * detect a drag.
     */
    private int mDownX;

    private int mDownY;

    /**
     * Wall-clock time of ACTION_DOWN. It is used both for long-press detection during moves and
     * for the click-duration check on release.
     */
    private long mDownTime;

    /**
     * Set during ACTION_MOVE when the finger stays within the slop past LONG_DURATION. It is
     * cleared on down and on a drag, and a set flag suppresses the click on release.
     */
    private boolean isLongAble = false;

    /**
     * Set once a move leaves the slop distance and cleared on down, up and cancel. While set, the
     * release is not a click.
     */
    private boolean isMove = false;

    // 上次点击时间， 用于处理连点
    private long mLastClickTime = 0;

    // 卡片圆角半径
    private float mCardViewRadius;

    // 卡片宽度
    private int mElementWidth;

    // 卡片高度
    private int mElementHeight;

    // 调用方信息
    private CallerInfo mCallerInfo;

    // 卡片样式
    private Drawable mCardViewBorderImage;

    // 原始卡片宽度
    private int mOriginalWidth;

    // 原始卡片高度
    private int mOriginalHeight;

    // card view
    private CardView mCardView;

    // viewgroup for fa card
    private LinearLayout mFormCard;

    // cardview for bottom fa
    private LinearLayout mDefaultCard;

    // cardview for top
    private RelativeLayout mAcquireCard;

    // cardview for acquireing fa
    private LinearLayout mAnimCard;

    // 上图
    private ImageView mCardBg;

    // fa logo
    private ImageView mCardIcon;

    // fa 名字
    private TextView mCardLabel;

    // fa 描述
    private TextView mCardDescription;

    // 快照
    private ImageView mShotSnap;

    // 模糊快照
    private Bitmap mBlueSnapBit;

    // 原始快照
    private Bitmap mSnapBit;

    // 加载动画
    private LottieLoadingView mProgressPort;

    /**
     * Its text size is capped in initView alongside the card label.
     */
    private TextView mFormDescription;

    /**
     * Overlay image that draws the border drawable. initViewData clips it to the same rounded
     * rectangle as the card.
     */
    private ImageView mCardViewBorder;

    /**
     * Recreated on every successful acquisition to wrap the newly returned form view.
     */
    private AbilityFormView mAbilityFormView;

    /**
     * Set in initView. It is later used for resources, Glide loads, ability launches and the
     * caller package name in reports.
     */
    private Context mContext;

    /**
     * Last value passed to setAbilityLabelVisible. The posted runnable reads it when it runs on
     * the main thread.
     */
    private boolean isShowLable = false;

    /**
     * Receives onClick for taps and onExposure before each exposure report. It is null until
     * setCardViewListener is given a non-null listener.
     */
    private CardViewListener mCardViewListener;

    /**
     * The details currently bound to this card. After an acquisition succeeds, handAcquireResult
     * writes the formId and formName back into this same object.
     */
    private AbilityBasicInfo mFaDetails;

    /**
     * Holds the open exposure window: its start time and the accumulated area samples. It is reset
     * after every report.
     */
    private ExposeReportItem mExposeReportItem = new ExposeReportItem();

    /**
     * Handle of the periodic sampling task, which removeTask uses to pull the task out of the
     * executor queue. It stays null until start() first runs.
     */
    private Optional<RunnableScheduledFuture> mRunnableScheduledFuture;

    /**
     * Created lazily once in start() and reused for every later scheduling of the sampling task.
     */
    private Runnable mTask;

    /**
     * 获取formid的方法
     *
     */
    private void acquireAbilityForm(final AbilityBasicInfo faDetails) {
        // Two display modes are handled. An empty value or FA_BASICE_INFO builds a form intent
        // here and runs FormAcquireTask. FA_CONTENT_CARD delegates to acquireContentForm. Both
        // paths end in handAcquireResult on the main thread, and a value that matches neither
        // branch sends no request.
        String contentDisplayForm = faDetails.getContentDisplayForm();

        // 如果为空或者为默认显示方式则按照原来的方式走
        if (TextUtils.isEmpty(contentDisplayForm) || "FA_BASICE_INFO".equals(contentDisplayForm)) {
            AbilityFormPresenter presenter = AbilityFormPresenter.getInstance();
            // The result code is ignored; only the form data reaches handAcquireResult, posted to
            // the main thread because it touches views.
            ResultCallback2<AbilityFormData> callback =
                    (AbilityFormData abilityFormData, int code) -> AppContextProvider
                            .runOnMainThread(() -> handAcquireResult(faDetails, abilityFormData));
            // Each early failure in this branch still calls the callback with null, so
            // handAcquireResult hides the loading animation and shows the backup card.
            if (mContext == null) {
                AbilityKitLog.logError("AbilityFormPresenter", "acquireAbilityFormWithCache: context or faDetails is null");
                callback.onResult(null, 0);
            } else {
                String bundleName = faDetails.getBundleName();
                String moduleName = faDetails.getModuleName();
                if (!CommonUtils2.isModuleInstalled(bundleName, moduleName)) {
                    AbilityKitLog.logInfo("AbilityFormPresenter", bundleName + ", " + moduleName + " has been not installed");
                    callback.onResult(null, 0);
                } else {
                    String packageName = mContext.getPackageName();
                    // True only when the host package and the form's bundle both equal the fixed
                    // names given here. In that case the customize bundle turns the
                    // banner-notification flag off.
                    boolean isSpecialCustomization = !TextUtils.isEmpty(packageName)
                            && "com.huawei.hitouch".equals(packageName)
                            && "com.tencent.qqmusic.card".equals(bundleName);
                    Context appContext = AppContextProvider.getAppContext();
                    AbilityKitLog.logInfo("AbilityFormPresenter",
                            "acquireFormInner start isSpecialCustomization" + isSpecialCustomization);
                    String formBundleName = faDetails.getBundleName();
                    String formModuleName = faDetails.getModuleName();
                    String abilityName = faDetails.getAbilityName();
                    Intent formIntent = null;
                    // The intent is built only when bundle, module and ability names are all
                    // non-empty. Otherwise formIntent stays null and the callback later receives a
                    // null result.
                    if (!TextUtils.isEmpty(formBundleName) && !TextUtils.isEmpty(formModuleName)
                            && !TextUtils.isEmpty(abilityName)) {
                        AbilityKitLog.logInfo("AbilityFormPresenter",
                                "getFormIntent bundleName: " + formBundleName + ", moduleName: " + formModuleName
                                + ", abilityName: " + abilityName + ", formName: " + faDetails.getFormName()
                                + ", formType: " + faDetails.getFormType() + "fa_card_background_blur_support: true");
                        formIntent = new Intent();
                        formIntent.setComponent(new ComponentName(formBundleName, abilityName));
                        // Non-positive form ids are sent as 0, so a stored -5 becomes 0 while 42
                        // passes through unchanged.
                        formIntent.putExtra("ohos.extra.param.key.form_identity",
                                faDetails.getFormId() > 0L ? faDetails.getFormId() : 0L);
                        // Defaults apply when values are missing: an empty form name becomes
                        // "form_2x2", and a negative form type becomes dimension "2". Any other
                        // type is sent as its decimal string, for example 3 becomes "3".
                        formIntent.putExtra("ohos.extra.param.key.form_name",
                                TextUtils.isEmpty(faDetails.getFormName()) ? "form_2x2" : faDetails.getFormName());
                        formIntent.putExtra("ohos.extra.param.key.form_dimension",
                                faDetails.getFormType() < 0 ? "2" : "" + faDetails.getFormType());
                        formIntent.putExtra("ohos.extra.param.key.module_name", formModuleName);

                        // 判断rom版本是否支持临时卡片
                        String romVersion = CommonUtils2.getSysProperty("ro.build.ver.physical", "");
                        if (romVersion.isEmpty()) {
                            romVersion = CommonUtils2.getSysProperty("ro.build.ver.physical", "");
                        }
                        // The temporary-form flag is set only when the system build version read
                        // above is at least this minimum.
                        String minRomVersion = "102.0.0.110";
                        boolean isRomVersionSupported = false;
                        if (!TextUtils.isEmpty(romVersion) && !TextUtils.isEmpty(minRomVersion)) {
                            Pattern versionPattern = Pattern.compile("\\d+(\\.\\d+){2,3}");
                            String firstVersion = CommonUtils2.extractRomVersion(romVersion, versionPattern);
                            String secondVersion = CommonUtils2.extractRomVersion(minRomVersion, versionPattern);
                            AbilityKitLog.logInfo("Utils", "firstRomVersionStr:" + firstVersion);
                            if (firstVersion.length() != secondVersion.length()) {
                                isRomVersionSupported = CommonUtils2.compareVersion(firstVersion, secondVersion);
                            } else {
                                String firstDigits = firstVersion.replaceAll("\\.", "").trim();
                                String secondDigits = secondVersion.replaceAll("\\.", "").trim();
                                // Reassigned before the second parse so that the log names
                                // whichever string failed to parse.
                                String errorMsg = "firstRomVersionInt NumberFormatException";
                                try {
                                    long firstVersionInt = Integer.parseInt(firstDigits);
                                    errorMsg = "secondRomVersionInt NumberFormatException";
                                    if (firstVersionInt >= Integer.parseInt(secondDigits)) {
                                        isRomVersionSupported = true;
                                    }
                                } catch (NumberFormatException e) {
                                    AbilityKitLog.logError("Utils", errorMsg);
                                }
                            }
                        } else {
                            AbilityKitLog.logError("Utils",
                                    "firstRomVersion is null or empty or secondRomVersion is null or empty");
                        }
                        boolean isTemporaryForm;
                        // An empty version, a version below the minimum or a parse failure all
                        // leave isRomVersionSupported false, so the form is requested as
                        // non-temporary.
                        if (!isRomVersionSupported) {
                            AbilityKitLog.logInfo("AbilityFormPresenter",
                                    "rom version < 102.0.0.110, do not use temporary form");
                            isTemporaryForm = false;
                        } else {
                            isTemporaryForm = true;
                        }
                        formIntent.putExtra("ohos.extra.param.key.form_temporary", isTemporaryForm);

                        // The blur-support flag is always sent as true inside the customize
                        // bundle, whatever the caller supplied.
                        Bundle customizeBundle = new Bundle();
                        customizeBundle.putBoolean("fa_card_background_blur_support", true);
                        if (isSpecialCustomization) {
                            customizeBundle.putBoolean("fa_card_banner_notification_support", false);
                        }
                        HashMap<String, Object> formIntentInfo = null;
                        // Malformed JSON is logged and ignored. Gson parses untyped numbers as
                        // Double, so a value of 1 reaches the bundle as the string "1.0".
                        if (!TextUtils.isEmpty(faDetails.getFormIntentInfo())) {
                            try {
                                formIntentInfo = new Gson().fromJson(faDetails.getFormIntentInfo(), HashMap.class);
                            } catch (JsonSyntaxException e) {
                                AbilityKitLog.logError("AbilityFormPresenter", "putFormInfo parse FormIntentInfo error");
                                formIntentInfo = null;
                            }
                        }
                        if (formIntentInfo != null) {
                            AbilityKitLog.logInfo("AbilityFormPresenter",
                                    "formIntentInfo for FA:" + faDetails.getBundleName() + ", content: " + formIntentInfo);
                            // The whole map is sent back as JSON under "formIntentInfo", and each
                            // non-null entry is also added as its own string extra.
                            customizeBundle.putString("formIntentInfo", new Gson().toJson(formIntentInfo));
                            for (Map.Entry<String, Object> entry : formIntentInfo.entrySet()) {
                                if (entry.getValue() != null) {
                                    customizeBundle.putString(entry.getKey(), entry.getValue().toString());
                                }
                            }
                        }
                        formIntent.putExtra("ohos.extra.param.key.form_customize", customizeBundle);
                    } else {
                        AbilityKitLog.logError("AbilityFormPresenter",
                                "getFormIntent: bundleName or moduleName or abilityName is null");
                    }
                    if (formIntent == null) {
                        AbilityKitLog.logError("AbilityFormPresenter", "acquireFormInner: formIntent is null");
                        callback.onResult(null, 0);
                    } else {
                        // Runs on the priority pool at priority 2. FormAcquireTask delivers its
                        // result through the callback, which posts back to the main thread.
                        PriorityThreadPoolUtil.executor(
                                new FormAcquireTask(presenter, 2, appContext, formIntent, faDetails, callback));
                    }
                }
            }
        }
        // This is a separate check rather than an else branch. Because the first branch needs an
        // empty value or FA_BASICE_INFO, at most one of the two ever runs.
        if (!TextUtils.isEmpty(contentDisplayForm) && "FA_CONTENT_CARD".equals(contentDisplayForm)) {
            AbilityFormPresenter.getInstance()
                    .acquireContentForm(mContext, faDetails,
                            (AbilityFormData abilityFormData, int code) -> AppContextProvider
                                    .runOnMainThread(() -> handAcquireResult(faDetails, abilityFormData)));
        }
    }

    /**
     * Called on the main thread from handAcquireResult. The form view is first removed from any
     * earlier parent, because a View with a parent cannot be added to another ViewGroup.
     */
    private void acquireSuccess(AbilityFormData abilityFormData, View formView) {
        mAbilityFormView = new AbilityFormView(mContext, this);
        ViewParent viewParent = formView.getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(formView);
        }
        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // When the returned data carries details, a FormRefreshTask for that formId is queued at
        // priority 2 before the view is shown.
        if (abilityFormData.faDetails != null) {
            AbilityFormPresenter presenter = AbilityFormPresenter.getInstance();
            long formId = abilityFormData.faDetails.getFormId();
            PriorityThreadPoolUtil.executor(new FormRefreshTask(presenter, 2, formId));
        }
        mAbilityFormView.addView(formView, layoutParams);
        // Clearing mFormCard keeps only the latest form, and hiding the default card makes the
        // live form the only visible content.
        mFormCard.removeAllViews();
        mFormCard.addView(mAbilityFormView);
        mDefaultCard.setVisibility(View.GONE);
        mFormCard.setVisibility(View.VISIBLE);
    }

    /**
     * The loading animation is hidden first, on every path, including the early returns below.
     */
    private void handAcquireResult(AbilityBasicInfo faDetails, AbilityFormData abilityFormData) {
        AppContextProvider.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                showOrHideAnimLogo(false);
            }
        });
        // Reached when acquisition was started with null details. Only the animation is hidden and
        // no card content changes.
        if (faDetails == null) {
            AbilityKitLog.logError(TAG, "curFaDetails is null, recently view can be destroyed");
            return;
        }
        // A failed or empty acquisition falls back to the icon-and-label backup card.
        if (abilityFormData == null || abilityFormData.formView == null) {
            AbilityKitLog.logError(TAG, "acquire form error , fa label is " + getFaLabel(faDetails));
            showBackUpCard(faDetails);
            return;
        }
        // 卡片信息一致但标签不同时使用本地标签
        AbilityBasicInfo formFaDetails = abilityFormData.faDetails;
        // Two details count as the same ability only when bundle, module and ability names all
        // match. TextUtils.equals treats two nulls as equal.
        final boolean isFaDetailsEqual;
        if (formFaDetails == null) {
            AbilityKitLog.logError("FaValidCheckUtil", "isFaDetailsEqual faDetails is null");
            isFaDetailsEqual = false;
        } else if (!TextUtils.equals(formFaDetails.getBundleName(), faDetails.getBundleName())) {
            AbilityKitLog.logInfo("FaValidCheckUtil", "isFaDetailsEqual package name is different");
            isFaDetailsEqual = false;
        } else if (!TextUtils.equals(formFaDetails.getModuleName(), faDetails.getModuleName())) {
            AbilityKitLog.logInfo("FaValidCheckUtil", "isFaDetailsEqual module name is different");
            isFaDetailsEqual = false;
        } else {
            isFaDetailsEqual = TextUtils.equals(formFaDetails.getAbilityName(), faDetails.getAbilityName());
        }
        // For the same ability with a different label, the locally known label replaces the one
        // returned with the form.
        if (isFaDetailsEqual) {
            boolean isAbilityLabelEqual = false;
            if (abilityFormData.faDetails != null) {
                isAbilityLabelEqual = TextUtils.equals(abilityFormData.faDetails.getAbilityLabel(),
                        faDetails.getAbilityLabel());
            } else {
                AbilityKitLog.logError("FaValidCheckUtil", "isFaDetailsEqual faDetails is null");
            }
            if (!isAbilityLabelEqual) {
                abilityFormData.faDetails.setAbilityLabel(faDetails.getAbilityLabel());
            }
        }

        // 使用获取到的卡片信息回填formId和formName
        if (abilityFormData.faDetails != null) {
            // faDetails is the object bound as mFaDetails in this view's flows. Writing a positive
            // formId here makes handClick ignore later taps and makes getFormId report the id.
            faDetails.setFormId(abilityFormData.faDetails.getFormId());

            faDetails.setFormName(abilityFormData.faDetails.getFormName());
        }

        final View formView = abilityFormData.formView;
        // Clips the form view to a rounded rectangle sized from the current element size and the
        // radius chosen in initViewData.
        formView.setOutlineProvider(new RoundRectOutlineProvider(mElementWidth, mElementHeight, (int)mCardViewRadius));
        AbilityKitLog.logInfo(TAG, "acquireSuccess fa label is " + getFaLabel(faDetails) + ", form id is " + faDetails.getFormId());
        acquireSuccess(abilityFormData, formView);
    }

    /**
     * Called by the 500 ms sampling task on the main thread and once by exposurePocket. A sample
     * is added only while a window is open and some area is visible.
     */
    private void addExposeArea() {
        if (mExposeReportItem == null) {
            return;
        }

        int exposeArea = calculateArea();
        if (exposeArea == 0) {
            return;
        }

        if (mExposeReportItem.isHaveStartTime()) {
            mExposeReportItem.addTotalArea(exposeArea);
        }
    }

    /**
     * Returns 0 when the window lacks focus, the view is not shown, or no part is visible.
     * Otherwise it returns the visible pixel area, capped at the view area. For example, a 300x300
     * view with 150 rows on screen gives 45000.
     */
    private int calculateArea() {
        if (!hasWindowFocus()) {
            return 0;
        }

        if (!isShown()) {
            return 0;
        }

        Rect rect = new Rect();

        // 左，上，右，下
        if (!getLocalVisibleRect(rect)) {
            return 0;
        }
        int visibleArea = rect.width() * rect.height();
        int totalArea = getWidth() * getHeight();

        // 可见面积不超过总面积
        if (visibleArea > totalArea) {
            AbilityKitLog.logWarn(TAG, "visibleSize greater than totalSize");
            visibleArea = totalArea;
        }

        return visibleArea;
    }

    /**
     * Averages the sampled areas and divides by the full view area, rounding up to two decimals.
     * For example, totalArea 90000 over 2 samples on a 300x300 view gives 45000 / 90000 = 0.50,
     * which is reported as 50.0.
     */
    private float calculateExposeAreaRatio() {
        int totalArea = mExposeReportItem.getTotalArea();
        int totalCount = mExposeReportItem.getTotalCount();
        if (totalArea == 0 || totalCount == 0) {
            return 0.0f;
        }

        // Integer division truncates the average before BigDecimal sees it.
        BigDecimal area = BigDecimal.valueOf(totalArea / totalCount);

        int visibility = getWidth();
        int totalHeight = getHeight();
        // A zero-size view returns 0 early, which also keeps BigDecimal.divide away from a zero
        // divisor, where it would throw.
        if (visibility == 0 || totalHeight == 0) {
            return 0.0f;
        }
        float value = area.divide(BigDecimal.valueOf(visibility * totalHeight), DECIMAL_PLACES, BigDecimal.ROUND_UP)
                .multiply(BigDecimal.valueOf(ONE_HUNDRED))
                .floatValue();
        if (value > MAX_RATIO) {
            AbilityKitLog.logWarn(TAG, "exposeAreaRatio greater than max ratio");
            value = MAX_RATIO;
        }
        return value;
    }

    /**
     * Runs on attach, on every scroll and when details are bound. A visible card opens a window (a
     * no-op if one is already open), and a hidden card closes and reports it.
     */
    private void calculateViewExpose() {
        if (isViewVisible(this)) {
            startExposeTime();
        } else {
            reportExposeItem();
        }
    }
    /**
     * Writes the current element size into the CardView's layout params, then applies that same
     * params object to this view so the outer view is laid out at the new pixel size.
     */
    private void changeLayoutParams() {
        final ViewGroup.LayoutParams layoutParams = mCardView.getLayoutParams();
        layoutParams.width = mElementWidth;
        layoutParams.height = mElementHeight;
        AbilityKitCardView.this.setLayoutParams(layoutParams);
    }

    /**
     * Runs on the binder callback thread, or on the worker thread with -1 when no request was
     * sent. A successful install with no formId yet starts acquisition, whose result later hides
     * the animation. Every other path hides the animation here.
     */
    private void dealInstallResult(int resultCode) {
        if (resultCode == 0) {
            if (mFaDetails.getFormId() <= 0) {
                acquireAbilityForm(mFaDetails);
                return;
            }
            AppContextProvider.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showOrHideAnimLogo(false);
                }
            });
        } else {
            AppContextProvider.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showOrHideAnimLogo(false);
                }
            });
            AbilityKitLog.logError(TAG, "freeInstall faile resultCode: " + resultCode);
        }
    }

    /**
     * Clears the long-press flag for the new gesture. The caller clears isMove right after this.
     */
    private void dispatchTouchDown(MotionEvent event) {
        mDownX = (int) event.getRawX();
        mDownY = (int) event.getRawY();
        isLongAble = false;
        mDownTime = System.currentTimeMillis();
        AbilityKitLog.logInfo(TAG, "dispatchTouchEvent ACTION_DOWN");
    }

    /**
     * Repeated taps are dropped but still update mLastClickTime, so a burst keeps being dropped.
     * With releases at 0, 300 and 700 ms, the last two are ignored because their gaps are 300 and
     * 400 ms. The first tap passes because mLastClickTime starts at 0.
     */
    private void dispatchTouchUp() {
        // 校验卡片快速连点
        long curTime = System.currentTimeMillis();
        long timeInterval = curTime - mLastClickTime;
        if (timeInterval > 0 && timeInterval < MIN_CLICK_DELAY_TIME) {
            AbilityKitLog.logDebug(TAG, "click too often");
            mLastClickTime = curTime;
            return;
        } else {
            mLastClickTime = curTime;
        }

        AbilityKitLog.logInfo(TAG, "dispatchTouchEvent ACTION_UP");
        if (isLongAble) {
            AbilityKitLog.logInfo(TAG, "action is long click");
        } else {
            // A click needs a release before LONG_DURATION and no drag. The listener is told
            // first, then a USE report is queued, the exposure window is reported and restarted,
            // and finally the click is handled.
            if (System.currentTimeMillis() - mDownTime < LONG_DURATION && !isMove) {
                AbilityKitLog.logInfo(TAG, "action is click");
                if (mCardViewListener != null) {
                    mCardViewListener.onClick();
                }
                monitorReport("USE", 0.0F, 0L);
                exposurePocket();
                handClick();
            } else {
                AbilityKitLog.logInfo(TAG, "action up is not clicked");
            }
        }
    }

    /**
     * Reports the open exposure window on a click and immediately starts a new one at the current
     * time with a fresh area sample. Unlike reportBusinessExpose, it reports even a zero ratio and
     * leaves the sampling task running.
     */
    private void exposurePocket() {
        if (!isValidity()) {
            AbilityKitLog.logError(TAG, "isValidity false");
            return;
        }

        long exposeDuration = getExposeTime();

        reportBusinessExposeToCloud(calculateExposeAreaRatio(), exposeDuration);

        // 重置数据
        mExposeReportItem.resetTotalArea();
        mExposeReportItem.setExposeStartTime(System.currentTimeMillis());
        addExposeArea();
    }

    /**
     * Milliseconds since the window opened. This is meaningful only when a start time exists,
     * which isValidity checks before callers use it.
     */
    private long getExposeTime() {
        long startTime = mExposeReportItem.getExposeStartTime();
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Uses the app name, not the ability label, and returns an empty string for null details.
     */
    private String getFaLabel(AbilityBasicInfo abilityBasicInfo) {
        return abilityBasicInfo == null ? "" :  abilityBasicInfo.getAppName();
    }

    /**
     * Once a live form has a positive formId, taps do nothing here. An empty or "FA" operation
     * type launches the ability. "Form" either installs the module or shows the loading animation
     * and re-acquires. Any other type is ignored.
     */
    private void handClick() {
        if (mFaDetails == null) {
            AbilityKitLog.logInfo(TAG, "handClick mFaDetails null");
            return;
        }

        if (mFaDetails.getFormId() > 0) {
            AbilityKitLog.logInfo(TAG, "handClick mFaDetails getFormId > 0");
            return;
        }

        if (TextUtils.isEmpty(mFaDetails.getOperType())) {
            jumpToFa();
            return;
        }

        if ("FA".equals(mFaDetails.getOperType())) {
            jumpToFa();
            return;
        }

        if ("Form".equals(mFaDetails.getOperType())) {
            boolean isModuleInstalled =
                    CommonUtils2.isModuleInstalled(mFaDetails.getBundleName(), mFaDetails.getModuleName());
            if (!isModuleInstalled) {
                startInstall();
            } else {
                AbilityKitLog.logInfo(TAG, "fa has Installed");
                showOrHideAnimLogo(true);
                acquireAbilityForm(mFaDetails);
            }
        }
    }

    /**
     * Checks the host application's own FLAG_SYSTEM bit, not the card's. Only system hosts attempt
     * a live form, and all others get a snapshot or backup card posted to the main thread.
     */
    private void initFormView(AbilityBasicInfo faDetails) {
        final boolean isSystemFa = (AppContextProvider.getAppContext().getApplicationInfo().flags &
                ApplicationInfo.FLAG_SYSTEM) > 0;
        if (isSystemFa) {
            initFaView(faDetails);
        } else {
            // 非系统应用直接显示快照或备用卡片
            AbilityKitLog.logInfo(TAG, "fa is not system start show shot");
            AppContextProvider.runOnMainThread(() -> {
                showSnapshotOrBackCard(faDetails);
            });
        }
    }

    /**
     * Content cards skip the install check and go straight to acquireContentForm. For other cards
     * the install check reads mFaDetails, which initViewData has already set to this same object.
     */
    private void initFaView(AbilityBasicInfo faDetails) {
        String contentDisplayForm = faDetails.getContentDisplayForm();
        if (!TextUtils.isEmpty(contentDisplayForm) && "FA_CONTENT_CARD".equals(contentDisplayForm)) {
            AbilityFormPresenter.getInstance()
                    .acquireContentForm(mContext, faDetails,
                            (AbilityFormData abilityFormData, int code) -> AppContextProvider
                                    .runOnMainThread(() -> handAcquireResult(faDetails, abilityFormData)));
            return;
        }
        if (CommonUtils2.isModuleInstalled(mFaDetails.getBundleName(), mFaDetails.getModuleName())) {
            AbilityKitLog.logInfo(TAG, "fa is Install start request form");
            acquireAbilityForm(faDetails);
        } else {
            AbilityKitLog.logInfo(TAG, "fa is not Install start show shot");
            AppContextProvider.runOnMainThread(() -> {
                showSnapshotOrBackCard(faDetails);
            });
        }
    }

    /**
     * Maps the dimension string to pixel sizes. The 1*1 size comes from an integer resource used
     * as pixels, while the others come from dimension resources. An empty or unknown dimension
     * gets the 2*2 size.
     */
    private void initLayoutSize(AbilityBasicInfo faDetails) {
        if (faDetails == null) {
            return;
        }
        String formDimension = faDetails.getFormDimension();
        if (!TextUtils.isEmpty(formDimension)) {
            if ("1*1".equals(formDimension)) {
                mElementWidth = getResources().getInteger(R.integer.kit_fa_card_small_size);
                mElementHeight = getResources().getInteger(R.integer.kit_fa_card_small_size);
            } else if ("1*2".equals(formDimension)) {
                mElementWidth = CommonUtils2.getDimensionPixelSize(R.dimen.default_card_size);
                mElementHeight = CommonUtils2.getDimensionPixelSize(R.dimen.small_card_height_size);
            } else if ("2*2".equals(formDimension)) {
                mElementWidth = CommonUtils2.getDimensionPixelSize(R.dimen.default_card_size);
                mElementHeight = CommonUtils2.getDimensionPixelSize(R.dimen.default_card_size);
            } else if ("2*4".equals(formDimension)) {
                mElementWidth = CommonUtils2.getDimensionPixelSize(R.dimen.middle_card_width_size);
                mElementHeight = CommonUtils2.getDimensionPixelSize(R.dimen.default_card_size);
            } else if ("4*4".equals(formDimension)) {
                mElementWidth = CommonUtils2.getDimensionPixelSize(R.dimen.middle_card_width_size);
                mElementHeight = CommonUtils2.getDimensionPixelSize(R.dimen.big_card_height_size);
            } else {
                AbilityKitLog.logInfo(TAG, "formDimension is not 1*1 1*2 2*2 2*4 4*4 set default 2*2 size");
                mElementWidth = CommonUtils2.getDimensionPixelSize(R.dimen.default_card_size);
                mElementHeight = CommonUtils2.getDimensionPixelSize(R.dimen.default_card_size);
            }
        } else {
            mElementWidth = CommonUtils2.getDimensionPixelSize(R.dimen.default_card_size);
            mElementHeight = CommonUtils2.getDimensionPixelSize(R.dimen.default_card_size);
        }
    }

    /**
     * Registered once at construction. onAttachedToWindow removes and re-adds it so each attach
     * leaves a single registration on the current tree observer.
     */
    private void initListener() {
        AbilityKitLog.logInfo(TAG, "initListener");
        // 添加监听，用于监听控件的滚动事件
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    /**
     * Inflates with this view as the parent, so the layout's views become children and every
     * lookup below relies on those ids being present in that layout.
     */
    private void initView(Context context) {
        mContext = context;
        View rootView = View.inflate(context, R.layout.ability_kit_manager_card_view_layout, this);
        mCardView = rootView.findViewById(R.id.card_view);
        mCardViewBorder = rootView.findViewById(R.id.cardview_border);
        mFormCard = rootView.findViewById(R.id.form_card);
        mDefaultCard = rootView.findViewById(R.id.default_card);
        mCardBg = rootView.findViewById(R.id.card_bg);
        mCardIcon = rootView.findViewById(R.id.card_icon);
        mCardLabel = rootView.findViewById(R.id.card_label);
        mShotSnap = rootView.findViewById(R.id.card_shotSnap);
        mAcquireCard = rootView.findViewById(R.id.acquire_card);
        mCardDescription = rootView.findViewById(R.id.card_description);
        mFormDescription = rootView.findViewById(R.id.form_description);
        mAnimCard = rootView.findViewById(R.id.anim_card);
        mProgressPort = rootView.findViewById(R.id.progress_port);
        CommonUtils2.adjustTextSize(mContext, PORT_MAX_TEXT_SIZE, mCardLabel);
        CommonUtils2.adjustTextSize(mContext, PORT_MAX_TEXT_SIZE, mFormDescription);
    }

    /**
     * Null details leave the inflated view unbound. Order matters below: the radius precedes both
     * outline providers, sizes are computed before the layout is applied and saved as the
     * original, and mFaDetails is set before initFormView reads it.
     */
    private void initViewData(AbilityBasicInfo faDetails) {
        if (faDetails == null) {
            return;
        }
        mFormCard.removeAllViews();
        // 设置圆角
        float cardViewRadius;
        if (mContext == null) {
            AbilityKitLog.logError("ImageUtil", "getCardViewRadius context is null!");
            cardViewRadius = 0.0f;
        } else {
            Resources resources = mContext.getResources();
            if (resources != null) {
                // Starts from the library's default corner radius. It then tries a dimension named
                // in the system extension resource package. getIdentifier returns 0 when the name
                // is missing, so getDimension throws NotFoundException and the default stays.
                int radiusId = resources.getIdentifier("id_fa_corner_radius_card", "dimen", "androidhwext");
                cardViewRadius = resources.getDimension(R.dimen.kit_default_corner_radius);
                try {
                    cardViewRadius = resources.getDimension(radiusId);
                } catch (Resources.NotFoundException e) {
                    AbilityKitLog.logError("ImageUtil", "getCardViewRadius not found!");
                }
                AbilityKitLog.logInfo("ImageUtil", "cardViewRadius is " + cardViewRadius);
            } else {
                AbilityKitLog.logError("ImageUtil", "getCardViewRadius resources null!");
                cardViewRadius = 0.0f;
            }
        }
        mCardViewRadius = cardViewRadius;
        // Zero elevation keeps the CardView from drawing a shadow around the rounded card.
        mCardView.setElevation(0);
        mCardView.setRadius(mCardViewRadius);

        // 根据深色模式选择边框
        Drawable borderImage = null;
        if (mContext == null) {
            AbilityKitLog.logError("ImageUtil", "getCardViewBorder context is null!");
        } else {
            Resources resources = mContext.getResources();
            if (resources != null) {
                // Starts with the library's border drawable, then tries a night-mode-dependent
                // drawable from the extension package. If that lookup fails, the library border
                // stays.
                borderImage = resources.getDrawable(R.drawable.fa_card_border);
                UiModeManager uiModeManager = mContext.getSystemService(UiModeManager.class);
                boolean isDarkMode = false;
                if (uiModeManager != null) {
                    AbilityKitLog.logInfo("Utils", "isDarkMode: " + uiModeManager.getNightMode());
                    // Only MODE_NIGHT_YES counts as dark. Automatic night mode selects the light
                    // border.
                    isDarkMode = uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
                }
                String borderName = isDarkMode ? "fa_card_border_dark" : "fa_card_border";
                int borderId = mContext.getResources().getIdentifier(borderName, "drawable", "androidhwext");
                try {
                    borderImage = resources.getDrawable(borderId, mContext.getTheme());
                } catch (Resources.NotFoundException e) {
                    AbilityKitLog.logError("ImageUtil", "getCardViewBorder not found!");
                }
                AbilityKitLog.logInfo("ImageUtil", "cardViewBorderImage is " + borderImage);
            } else {
                AbilityKitLog.logError("ImageUtil", "getCardViewBorder resources null!");
            }
        }
        mCardViewBorderImage = borderImage;
        mCardViewBorder.setImageDrawable(mCardViewBorderImage);
        // Clipping the border to its outline makes it follow the same rounded shape as the card.
        mCardViewBorder.setClipToOutline(true);

        // cardview size , default is 2*2
        initLayoutSize(faDetails);
        mCardViewBorder.setOutlineProvider(new RoundRectOutlineProvider(mElementWidth, mElementHeight,
                (int) mCardViewRadius));
        // Subviews are cleared before new data so no earlier snapshot, icon, label or background
        // shows through.
        mDefaultCard.setVisibility(View.GONE);
        mShotSnap.setImageBitmap(null);
        mShotSnap.setVisibility(View.GONE);
        mAcquireCard.setBackground(null);
        mCardIcon.setImageBitmap(null);
        mCardLabel.setText("");
        // May replace the details' form name with the module's default form name before any
        // acquisition uses it.
        setFormNameOfCard(faDetails);
        setFaDetails(faDetails);
        mCardDescription.setText(faDetails.getAppName());
        changeLayoutParams();
        setOriginalSize();
        initFormView(faDetails);
    }

    /**
     * True only while details are bound and an exposure window is open, meaning a start time was
     * recorded and not yet reset.
     */
    private boolean isValidity() {
        boolean ret;

        if (mFaDetails == null) {
            ret = false;
        } else {
            if (!mExposeReportItem.isHaveStartTime()) { // 判断是否曝光过
                ret = false;
            } else {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Visible means the window has focus, the view and its ancestors are shown, and some part lies
     * inside the visible rectangle.
     */
    private static boolean isViewVisible(View view) {
        if (!view.hasWindowFocus()) {
            return false;
        }
        if (!view.isShown()) {
            return false;
        }


        return view.getLocalVisibleRect(new Rect());
    }

    /**
     * Launches the ability by bundle and ability name with FLAG_ACTIVITY_NEW_TASK, because
     * mContext need not be an activity. Install-on-demand is requested, and launch failures are
     * only logged.
     */
    private void jumpToFa() {
        if (TextUtils.isEmpty(mFaDetails.getBundleName()) || TextUtils.isEmpty(mFaDetails.getAbilityName())) {
            AbilityKitLog.logError(TAG, "Fa bundleName or abilityName is empty");
            return;
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(mFaDetails.getBundleName(), mFaDetails.getAbilityName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        putCpParams(intent);
        if (!TextUtils.isEmpty(mFaDetails.getModuleName())) {
            intent.putExtra("ohos.extra.param.key.moduleName", mFaDetails.getModuleName());
        }
        intent.putExtra("ohos.extra.param.key.INSTALL_ON_DEMAND", true);
        try {
            AbilityUtils.startAbility(mContext, intent);
        } catch (IllegalArgumentException e) {
            AbilityKitLog.logError(TAG, "startAbility failed, IllegalArgumentException");
        } catch (SecurityException e1) {
            AbilityKitLog.logError(TAG, "startAbility failed, SecurityException");
        }

    }

    /**
     * Loads the logo at its original size in ARGB_8888. It hands the bitmap to the loading view on
     * the main thread, which uses it for both the animation color and the icon.
     */
    private void loadLogo() {
        Glide.with(mContext).asBitmap().load(mFaDetails.getLogoUrl()).override(Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_ARGB_8888).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        onBitmapReady(resource);
                    }

                    public void onBitmapReady(@NonNull final Bitmap bmp) {
                        AppContextProvider.runOnMainThread(() -> {
                            AbilityKitLog.logInfo(TAG, "onResult: set loading icon");
                            mProgressPort.setLottieAnimationLoadingColor(bmp);
                            mProgressPort.setLottieAnimationLoadingIcon(bmp);
                        });
                    }
                });
    }

    /**
     * Builds one ReceiptMsg from mFaDetails and the host package name. actionType is "USE" for
     * clicks or "EXPOSURE" for exposure reports, and the message is sent by
     * ExposureMonitorReportTask on the priority pool at priority 2.
     */
    private void monitorReport(String actionType, float exposeAreaRatio, long exposeDuration) {
        ReceiptMsg receiptMsg = new ReceiptMsg();
        receiptMsg.setExposureMsgVer("1.0");
        receiptMsg.setAbilityBasicInfo(mFaDetails);
        CallerInfo callerInfo = new CallerInfo();
        callerInfo.setPackageName(mContext.getPackageName());
        receiptMsg.setCallerInfo(callerInfo);

        BusinessInfo businessInfo = new BusinessInfo();
        businessInfo.setPromotionTraceId(mFaDetails.getPromotionTraceId());
        businessInfo.setActionType(actionType);
        businessInfo.setExposureArea(exposeAreaRatio);
        businessInfo.setExposureDuration(exposeDuration);
        receiptMsg.setBusinessInfo(businessInfo);
        receiptMsg.setResourceId(mFaDetails.getResourceId());

        KitServerRemoteManager remoteManager = KitServerRemoteManager.getInstance();
        ExposureMonitorReportListener reportListener = new ExposureMonitorReportListener(remoteManager);
        PriorityThreadPoolUtil.executor(new ExposureMonitorReportTask(remoteManager, 2, receiptMsg, reportListener));
    }

    /**
     * Fills the bundle sent with a launch. faParams entries are added as strings, with null values
     * kept as null. formIntentInfo entries are added afterwards, so on a duplicate key the
     * formIntentInfo value wins. Malformed JSON in either field is skipped.
     */
    private void putCpParams(Intent intent) {
        Bundle bundle = new Bundle();
        HashMap<String, Object> faParams = null;
        if (!TextUtils.isEmpty(mFaDetails.getFaParams())) {
            try {
                Gson gson = new Gson();
                faParams = gson.fromJson(mFaDetails.getFaParams(), HashMap.class);
            } catch (JsonSyntaxException e) {
                AbilityKitLog.logError(TAG, "jumpToFa parse FaParams error");

            }
        }
        if (faParams != null) {
            AbilityKitLog.logInfo(TAG, "faParams for FA:" + mFaDetails.getBundleName() + ", content: " + faParams);
            for (Map.Entry<String, Object> entry : faParams.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
            }
        }

        HashMap<String, String> formIntentInfo = null;
        if (!TextUtils.isEmpty(mFaDetails.getFormIntentInfo())) {
            try {
                Gson gson = new Gson();
                formIntentInfo = gson.fromJson(mFaDetails.getFormIntentInfo(), HashMap.class);
            } catch (JsonSyntaxException e) {
                AbilityKitLog.logError(TAG, "jumpToFa parse FormIntentInfo error");

            }
        }
        if (formIntentInfo != null) {
            AbilityKitLog.logInfo(TAG, "formIntentInfo for FA:" + mFaDetails.getBundleName() + ", content: " + formIntentInfo);
            putFormInfo(bundle, formIntentInfo);
        }
        intent.putExtra("ohos.extra.param.key.form_customize", bundle);
    }

    /**
     * Adds only non-null values, as strings. The hwChannelId entry is additionally logged together
     * with the raw JSON.
     */
    private void putFormInfo(Bundle bundle, HashMap<String, ?> formIntentInfo) {
        for (Map.Entry<String, ?> entry : formIntentInfo.entrySet()) {
            if (entry.getValue() != null) {
                bundle.putString(entry.getKey(), entry.getValue().toString());
                if ("hwChannelId".equals(entry.getKey())) {
                    AbilityKitLog.logInfo(TAG, "action startAbility formIntentInfo:" + mFaDetails.getFormIntentInfo());
                    AbilityKitLog.logInfo(TAG, "hwChannelId:" + entry.getValue().toString());
                }
            }
        }
    }

    /**
     * Reports only when the averaged ratio is positive. It always resets the area and start time
     * and dequeues the sampling task, so the next visible event opens a fresh window.
     */
    private void reportBusinessExpose(long exposeDuration) {
        AbilityKitLog.logInfo(TAG, "reportBusinessExpose start" + mFaDetails.getAbilityLabel());
        float exposeAreaRatio = calculateExposeAreaRatio();
        if (exposeAreaRatio > 0) {
            reportBusinessExposeToCloud(exposeAreaRatio, exposeDuration);
        }

        // 重置数据
        mExposeReportItem.resetTotalArea();
        mExposeReportItem.resetExposeStartTime();

        removeTask();
    }

    /**
     * The listener is notified before the report is queued, on the same thread as the caller.
     */
    private void reportBusinessExposeToCloud(float exposeAreaRatio, long exposeDuration) {
        if (mCardViewListener != null) {
            mCardViewListener.onExposure();
        }

        monitorReport("EXPOSURE", exposeAreaRatio, exposeDuration);
    }

    /**
     * Does nothing when no window is open or the elapsed time is not positive, for example if the
     * clock moved backwards.
     */
    private void reportExposeItem() {
        if (!isValidity()) {
            return;
        }

        long exposeDuration = getExposeTime();

        if (exposeDuration <= 0) {
            return;
        }

        reportBusinessExpose(exposeDuration);
    }

    /**
     * Dequeues the periodic task only if it is still in the shared executor's queue. A fixed-rate
     * task goes back into that queue after each run, so removing it stops later samples.
     */
    private void removeTask() {
        if (mRunnableScheduledFuture == null || !mRunnableScheduledFuture.isPresent()) {
            return;
        }

        final RunnableScheduledFuture runnableScheduledFuture = mRunnableScheduledFuture.get();
        boolean isTaskInThreadPool = false;
        if (runnableScheduledFuture == null) {
            AbilityKitLog.logError("ScheduledThreadPoolUtils", "task is null");
        } else {
            ScheduledThreadPoolExecutor executor = CommonUtils2.scheduledExecutor;
            if (executor == null) {
                AbilityKitLog.logError("ScheduledThreadPoolUtils", "scheduledThreadPoolExecutor is null");
            } else {
                isTaskInThreadPool = executor.getQueue().contains(runnableScheduledFuture);
            }
        }
        if (isTaskInThreadPool) {
            ScheduledThreadPoolExecutor executor = CommonUtils2.scheduledExecutor;
            if (executor == null) {
                AbilityKitLog.logError("ScheduledThreadPoolUtils", "scheduledThreadPoolExecutor is null");
            } else {
                executor.remove(runnableScheduledFuture);
            }
        }
    }

    /**
     * Storing the details re-evaluates exposure. During construction the view has no window focus,
     * so this only tries to close a window, which is not open yet and does nothing.
     */
    private void setFaDetails(AbilityBasicInfo faDetails) {
        mFaDetails = faDetails;
        calculateViewExpose();
    }

    /**
     * 根据模块下的卡片信息设置formName
     *
     */
    private void setFormNameOfCard(AbilityBasicInfo faDetails) {
        // Looks up the module's form infos and stops at the first entry whose ability, bundle and
        // module names all match. The name is copied only when that entry is the default form and
        // has a non-empty name.
        String bundleName = faDetails.getBundleName();
        String moduleName = faDetails.getModuleName();
        AbilityKitLog.logInfo("AbilityFormPresenter", "getFormsInfoByModule start");
        AbilityKitLog.logInfo("AbilityFormStrategy", "getFormsInfoByModule start");
        List<FormInfo> formInfoList;
        if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(moduleName)) {
            // Pre-set to an empty list so that a FormException leaves it empty and the method
            // returns early below.
            formInfoList = new ArrayList<>();
            try {
                formInfoList = AbilityFormUtils.getFormInfos(bundleName, moduleName);
            } catch (FormException e) {
                AbilityKitLog.logError("AbilityFormStrategy", "getFormsInfoByModule: FormException");
            }
        } else {
            AbilityKitLog.logError("AbilityFormStrategy", "getFormsInfoByModule: bundleName or moduleName is null");
            formInfoList = Collections.emptyList();
        }

        if (formInfoList == null || formInfoList.isEmpty()) {
            AbilityKitLog.logError(TAG, "formInfoList is null");
            return;
        }
        for (FormInfo formInfo : formInfoList) {
            if (formInfo == null) {
                AbilityKitLog.logError(TAG, "formInfo is null");
                continue;
            }

            if (!formInfo.getAbilityName().equals(faDetails.getAbilityName()) || !formInfo.getBundleName()
                    .equals(faDetails.getBundleName()) || !formInfo.getModuleName().equals(faDetails.getModuleName())) {
                continue;
            }
            if (!formInfo.isDefaultForm() || TextUtils.isEmpty(formInfo.getFormName())) {
                break;
            }
            AbilityKitLog.logInfo(TAG, "getFormName and set to faDetails");
            faDetails.setFormName(formInfo.getFormName());
            break;
        }
    }

    private void setOriginalSize() {
        mOriginalHeight = mElementHeight;
        mOriginalWidth = mElementWidth;
    }

    /**
     * Converts dp to px and clamps only the requested side to between 90% and 110% of its
     * original. Integer division applies, so with an original width of 300 a request of 350 px
     * becomes 330 and a request of 250 becomes 270. The other side is left untouched.
     */
    private void setSideNormalSize(int changeSize, boolean isWidth) {
        AbilityKitLog.logInfo(TAG, "setNewSize newSize " + changeSize + ",isWidth ："
                + isWidth);
        int sideNewDpSize = changeSize;
        int changePxSize = DensityUtil2.dpToPx(mContext, sideNewDpSize);
        int maxSize = (isWidth ? mOriginalWidth : mOriginalHeight) * ONE_SIDE_PERCENT_MAX / ONE_SIDE_PERCENT;
        int minSize = (isWidth ? mOriginalWidth : mOriginalHeight) * ONE_SIDE_PERCENT_MIN / ONE_SIDE_PERCENT;
        AbilityKitLog.logInfo(TAG, "setCardViewSize maxSize:" + maxSize + ",minSize:" + minSize + ",setSize:" + changePxSize);
        if (changePxSize > minSize && changePxSize < maxSize) {
            if (isWidth) {
                mElementWidth = changePxSize;
            } else {
                mElementHeight = changePxSize;
            }
        } else if (changePxSize <= minSize) {
            if (isWidth) {
                mElementWidth = minSize;
            } else {
                mElementHeight = minSize;
            }
            AbilityKitLog.logWarn(TAG, "newSize less than 10% " + isWidth);
        } else if (changePxSize >= maxSize) {
            if (isWidth) {
                mElementWidth = maxSize;
            } else {
                mElementHeight = maxSize;
            }
            AbilityKitLog.logWarn(TAG, "newSize Greater than 10% " + isWidth);
        } else {
            AbilityKitLog.logError(TAG, "newSize is invalid");
        }

    }

    /**
     * Clamps the requested side like setSideNormalSize and scales the other side to keep the
     * original aspect ratio. For example, an original of 300x600 px with a width request of 310 px
     * gives a height of 600 * 310 / 300 = 620.
     */
    private void setSideScaleSize(int changeSize, boolean isWidth) {
        AbilityKitLog.logInfo(TAG, "setSideScaleSize newSize： " + changeSize + ",isWidth："
                + isWidth);
        int sideNewDpSize = changeSize;
        int changePxSize = DensityUtil2.dpToPx(mContext, sideNewDpSize);

        int maxSize = (isWidth ? mOriginalWidth : mOriginalHeight) * ONE_SIDE_PERCENT_MAX / ONE_SIDE_PERCENT;
        int minSize = (isWidth ? mOriginalWidth : mOriginalHeight) * ONE_SIDE_PERCENT_MIN / ONE_SIDE_PERCENT;
        int lastSize = isWidth ? mOriginalWidth : mOriginalHeight;
        AbilityKitLog.logInfo(TAG, "setCardViewSize maxSize:" + maxSize + ",minSize:" + minSize + ",lastSize:" + lastSize + ",setSize:" + changePxSize);

        if (changePxSize > minSize && changePxSize < maxSize) {
            if (isWidth) {
                mElementWidth = changePxSize;
                mElementHeight = mOriginalHeight * changePxSize / lastSize;
            } else {
                mElementHeight = changePxSize;
                mElementWidth = mOriginalWidth * changePxSize / lastSize;
            }
        } else if (changePxSize <= minSize) {
            if (isWidth) {
                mElementWidth = minSize;
                // At a clamp limit, the other side is set directly to 90% or 110% of its own
                // original rather than being derived from the clamped value.
                mElementHeight = mOriginalHeight * 9 / 10;
            } else {
                mElementHeight = minSize;
                mElementWidth = mOriginalWidth * 9 / 10;
            }
            AbilityKitLog.logWarn(TAG, "newSize less than 10% " + isWidth);
        } else if (changePxSize >= maxSize) {
            if (isWidth) {
                mElementWidth = maxSize;
                mElementHeight = mOriginalHeight * 11 / 10;
            } else {
                mElementHeight = maxSize;
                mElementWidth = mOriginalWidth * 11 / 10;
            }
            AbilityKitLog.logWarn(TAG, "newSize Greater than 10% " + isWidth);
        } else {
            AbilityKitLog.logError(TAG, "setSize is invalid");
        }

    }

    /**
     * Posted to the main thread because it can be called from background callbacks. It shows the
     * default card over the card color, hides form, background and snapshot, loads the icon when
     * its URL passes the check, and always sets the label.
     */
    private void showBackUpCard(AbilityBasicInfo faDetails) {
        AbilityKitLog.logInfo(TAG, "showBackUpCard fa label is " + getFaLabel(faDetails));
        AppContextProvider.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mAcquireCard.setBackgroundColor(mContext.getColor(R.color.kit_card_color));
                mDefaultCard.setVisibility(View.VISIBLE);
                mFormCard.setVisibility(View.GONE);
                mCardBg.setVisibility(View.GONE);
                mShotSnap.setVisibility(View.GONE);

                // 校验icon url是否合法
                boolean isLegal = false;
                String logoUrl = faDetails.getLogoUrl();
                if (!TextUtils.isEmpty(logoUrl)) {
                    // A URL matching the platform's WEB_URL pattern is accepted directly.
                    // Otherwise it must parse with java.net.URL, have a non-empty authority, and
                    // rebuild with URI.create, and any exception from those steps makes it
                    // illegal.
                    if (!Patterns.WEB_URL.matcher(logoUrl).matches()) {
                        try {
                            URL urlAddress = new URL(logoUrl);
                            String authority = urlAddress.getAuthority();
                            if (TextUtils.isEmpty(authority)) {
                                AbilityKitLog.logInfo("Utils", "authority is empty, url = " + logoUrl);
                                isLegal = false;
                            } else {
                                // 合法IP或合法域名
                                URI.create(urlAddress.getProtocol() + "://" + authority);
                                isLegal = true;
                            }
                        } catch (MalformedURLException | IllegalArgumentException e) {
                            AbilityKitLog.logError("Utils", "isUrlLegal excetion = " + e.getMessage()
                                    + ", url = " + logoUrl);
                            isLegal = false;
                        }
                    } else {
                        isLegal = true;
                    }
                }

                // 获取图标并显示
                if (isLegal) {
                    AbilityKitLog.logInfo(TAG, "icon url is legal, fa label is " + getFaLabel(faDetails));
                    // The icon is loaded with rounded corners of this radius, and the default
                    // drawable serves as both the placeholder and the error image.
                    final int imageRadius =
                            mContext.getResources().getDimensionPixelSize(R.dimen.ui_24_dp);
                    final RequestOptions options =
                            new RequestOptions().placeholder(R.drawable.ic_hag_default)
                                    .transform(new RoundedCornerTransformation(TYPE_CIRCLE,
                                            imageRadius)).error(R.drawable.ic_hag_default);
                    LoadImageByUrlParam loadImageByUrlParam = new LoadImageByUrlParam() {
                        {
                            setContext(mContext);
                            setUrl(faDetails.getLogoUrl());
                            setRequestOptions(options);
                            setImageView(mCardIcon);
                            setCrossFadeEnable(false);
                            setRequestListener(null);
                        }
                    };
                    CommonUtils2.loadImageByUrl(loadImageByUrlParam);
                } else {
                    AbilityKitLog.logError(TAG, "icon url is illegal, fa label is " + getFaLabel(faDetails));
                }
                mCardLabel.setText(getFaLabel(faDetails));
            }
        });
    }

    /**
     * Showing the animation puts the blurred snapshot behind it and loads the logo. Hiding it
     * restores the original snapshot. Either bitmap may still be null, which clears the image.
     */
    private void showOrHideAnimLogo(boolean isShow) {
        if (isShow) {
            mShotSnap.setImageBitmap(mBlueSnapBit);
            mAnimCard.setVisibility(View.VISIBLE);
            loadLogo();
        } else {
            mShotSnap.setImageBitmap(mSnapBit);
            mAnimCard.setVisibility(View.GONE);
        }
    }

    /**
     * A cached snapshot is reused without reloading. Otherwise the URL loads into mShotSnap with a
     * card-colored placeholder, and the listener caches both the bitmap and a blurred copy for
     * showOrHideAnimLogo.
     */
    private void showSnapshot(final AbilityBasicInfo curFaDetails) {
        AbilityKitLog.logInfo(TAG, "showSnapshot fa label is " + getFaLabel(curFaDetails));
        if (mSnapBit != null) {
            mShotSnap.setImageBitmap(mSnapBit);
            return;
        }
        LoadImageByUrlParam loadImageByUrlParam = new LoadImageByUrlParam() {
            {
                setContext(mContext);
                setUrl(curFaDetails.getSnapshotUrl());
                setRequestOptions(CommonUtils2.createPlaceholderOptions(R.color.kit_card_color));
                setImageView(mShotSnap);
                setCrossFadeEnable(true);
                setRequestListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        // Only BitmapDrawable results are cached, and both listener methods return
                        // false so Glide still places the image into the target itself.
                        if (resource != null && resource instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            mSnapBit = bitmapDrawable.getBitmap();
                            Optional<Bitmap> opt = blurSnapshot(mSnapBit);
                            if (opt.isPresent()) {
                                mBlueSnapBit = opt.get();
                            }
                        }
                        return false;
                    }

                    // 半径为10的栈模糊
                    private Optional<Bitmap> blurSnapshot(Bitmap sentBitmap) {
                        if (sentBitmap == null) {
                            AbilityKitLog.logError("BlurUtil", "sentBitmap is null");
                            return Optional.empty();
                        }
                        // Works on a mutable copy so the cached original snapshot is not altered.
                        // A zero-sized bitmap returns that copy without blurring.
                        Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        if (width == 0 || height == 0) {
                            AbilityKitLog.logError("BlurUtil", "bitmapWidth or bitmapHeight is invalid");
                            return Optional.of(bitmap);
                        }
                        int pixelCount = width * height;
                        int[] pixels = new int[pixelCount];
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        // The 21 taps have weights 11 - |offset|, which sum to 121, so divTable[i]
                        // = i / 121 turns a weighted sum into an average. Its size, 256 * 121,
                        // covers the largest sum of 255 * 121 = 30855.
                        int[] divTable = new int[30976];
                        for (int index = 0; index < 30976; index++) {
                            divTable[index] = index / 121;
                        }
                        // A ring of 21 RGB entries holding the current window of 10 pixels on each
                        // side of the center.
                        int[][] stack = new int[21][3];
                        // On the first row or column, the index of the incoming pixel for each
                        // position is cached here. Its size is the larger of width and height so
                        // both passes can share it.
                        int[] minOffsets = new int[width > height ? width : height];
                        // Holds the output of the horizontal pass. The vertical pass reads these
                        // arrays and writes the final colors back into pixels.
                        int[] reds = new int[pixelCount];
                        int[] greens = new int[pixelCount];
                        int[] blues = new int[pixelCount];
                        int yi = 0;
                        int yw = 0;
                        for (int y = 0; y < height; y++) {
                            int widthMax = width - 1;
                            int rOutSum = 0;
                            int gOutSum = 0;
                            int bOutSum = 0;
                            int rSum = 0;
                            int gSum = 0;
                            int bSum = 0;
                            int rInSum = 0;
                            int gInSum = 0;
                            int bInSum = 0;
                            // Fills the first window of a row. Offsets at or below 0 all clamp to
                            // column 0, which repeats the left edge, and positive offsets clamp to
                            // the last column. The center and the left half go into the out sums,
                            // and the right half goes into the in sums.
                            for (int offset = -10; offset <= 10; offset++) {
                                int clamped = offset > 0 ? offset : 0;
                                if (widthMax < clamped) {
                                    clamped = widthMax;
                                }
                                int pixelIndex = yi + clamped;
                                if (pixelIndex >= 0 && pixelIndex < pixelCount) {
                                    int pixel = pixels[pixelIndex];
                                    int[] stackItem = stack[offset + 10];
                                    if (stackItem != null && stackItem.length >= 3) {
                                        stackItem[0] = (pixel & 0xff0000) >> 16;
                                        stackItem[1] = (pixel & 0xff00) >> 8;
                                        stackItem[2] = pixel & 0xff;
                                        int weight = 11 - Math.abs(offset);
                                        rSum += stackItem[0] * weight;
                                        gSum += stackItem[1] * weight;
                                        bSum += stackItem[2] * weight;
                                        if (offset > 0) {
                                            rInSum += stackItem[0];
                                            gInSum += stackItem[1];
                                            bInSum += stackItem[2];
                                        } else {
                                            rOutSum += stackItem[0];
                                            gOutSum += stackItem[1];
                                            bOutSum += stackItem[2];
                                        }
                                    }
                                }
                            }
                            // Each step writes the current average, subtracts the outgoing half,
                            // replaces the oldest stack slot with the next incoming pixel, then
                            // moves the new center from the in sums to the out sums.
                            int stackPointer = 10;
                            for (int x = 0; x < width; x++) {
                                reds[yi] = divTable[rSum];
                                greens[yi] = divTable[gSum];
                                blues[yi] = divTable[bSum];
                                rSum -= rOutSum;
                                gSum -= gOutSum;
                                bSum -= bOutSum;
                                // (stackPointer - 10 + 21) % 21 is the slot of the leftmost,
                                // oldest entry, which the incoming pixel overwrites.
                                int[] stackItem = stack[(stackPointer - 10 + 21) % 21];
                                rOutSum -= stackItem[0];
                                gOutSum -= stackItem[1];
                                bOutSum -= stackItem[2];
                                if (y == 0) {
                                    // The incoming pixel is 11 columns ahead, clamped to the last
                                    // column. With a width of 15, x = 5 gives 16, which clamps to
                                    // 14.
                                    int limit = x + 10 + 1;
                                    if (limit >= widthMax) {
                                        limit = widthMax;
                                    }
                                    minOffsets[x] = limit;
                                }
                                int pixel = pixels[yw + minOffsets[x]];
                                stackItem[0] = (pixel & 0xff0000) >> 16;
                                stackItem[1] = (pixel & 0xff00) >> 8;
                                stackItem[2] = pixel & 0xff;
                                rInSum += stackItem[0];
                                gInSum += stackItem[1];
                                bInSum += stackItem[2];
                                rSum += rInSum;
                                gSum += gInSum;
                                bSum += bInSum;
                                stackPointer = (stackPointer + 1) % 21;
                                int[] nextItem = stack[stackPointer];
                                rOutSum += nextItem[0];
                                gOutSum += nextItem[1];
                                bOutSum += nextItem[2];
                                rInSum -= nextItem[0];
                                gInSum -= nextItem[1];
                                bInSum -= nextItem[2];
                                yi++;
                            }
                            yw += width;
                        }
                        for (int x = 0; x < width; x++) {
                            int heightMax = height - 1;
                            // Starts 10 rows above the top. A negative yp clamps to row 0, which
                            // repeats the top edge.
                            int yp = width * -10;
                            int rOutSum = 0;
                            int gOutSum = 0;
                            int bOutSum = 0;
                            int rSum = 0;
                            int gSum = 0;
                            int bSum = 0;
                            int rInSum = 0;
                            int gInSum = 0;
                            int bInSum = 0;
                            for (int offset = -10; offset <= 10; offset++) {
                                int index = (yp < 0 ? 0 : yp) + x;
                                int[] stackItem = stack[offset + 10];
                                stackItem[0] = reds[index];
                                stackItem[1] = greens[index];
                                stackItem[2] = blues[index];
                                int weight = 11 - Math.abs(offset);
                                rSum += reds[index] * weight;
                                gSum += greens[index] * weight;
                                bSum += blues[index] * weight;
                                if (offset > 0) {
                                    rInSum += stackItem[0];
                                    gInSum += stackItem[1];
                                    bInSum += stackItem[2];
                                } else {
                                    rOutSum += stackItem[0];
                                    gOutSum += stackItem[1];
                                    bOutSum += stackItem[2];
                                }
                                // yp advances only while offset is below the last row index, so
                                // short images repeat their bottom row. With a height of 3, rows
                                // 0, 1 and 2 are reached and offsets 2 to 10 all read row 2.
                                if (offset < heightMax) {
                                    yp += width;
                                }
                            }
                            int stackPointer = 10;
                            int pixelIndex = x;
                            for (int y = 0; y < height; y++) {
                                // The original alpha is kept and only the RGB channels are
                                // replaced by the averaged values.
                                pixels[pixelIndex] = (pixels[pixelIndex] & 0xff000000) | (divTable[rSum] << 16)
                                        | (divTable[gSum] << 8) | divTable[bSum];
                                rSum -= rOutSum;
                                gSum -= gOutSum;
                                bSum -= bOutSum;
                                int[] stackItem = stack[(stackPointer - 10 + 21) % 21];
                                rOutSum -= stackItem[0];
                                gOutSum -= stackItem[1];
                                bOutSum -= stackItem[2];
                                if (x == 0) {
                                    // The incoming row is 11 below, clamped to the last row, and
                                    // is stored as a row start offset for reuse by later columns.
                                    int limit = y + 11;
                                    if (limit >= heightMax) {
                                        limit = heightMax;
                                    }
                                    minOffsets[y] = limit * width;
                                }
                                int index = minOffsets[y] + x;
                                stackItem[0] = reds[index];
                                stackItem[1] = greens[index];
                                stackItem[2] = blues[index];
                                rInSum += stackItem[0];
                                gInSum += stackItem[1];
                                bInSum += stackItem[2];
                                rSum += rInSum;
                                gSum += gInSum;
                                bSum += bInSum;
                                stackPointer = (stackPointer + 1) % 21;
                                int[] nextItem = stack[stackPointer];
                                rOutSum += nextItem[0];
                                gOutSum += nextItem[1];
                                bOutSum += nextItem[2];
                                rInSum -= nextItem[0];
                                gInSum -= nextItem[1];
                                bInSum -= nextItem[2];
                                pixelIndex += width;
                            }
                        }
                        // The blurred result is stored as ARGB_4444, which has lower color depth
                        // than the source bitmap.
                        Bitmap blurredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                        if (blurredBitmap == null) {
                            AbilityKitLog.logError("BlurUtil", "bitmapNew is null");
                            return Optional.empty();
                        }
                        blurredBitmap.setPixels(pixels, 0, blurredBitmap.getWidth(), 0, 0, blurredBitmap.getWidth(),
                                blurredBitmap.getHeight());
                        return Optional.of(blurredBitmap);
                    }
                });
            }
        };
        CommonUtils2.loadImageByUrl(loadImageByUrlParam);
    }

    /**
     * A non-empty snapshot URL shows the snapshot view over the card color. Otherwise the backup
     * card is shown.
     */
    private void showSnapshotOrBackCard(AbilityBasicInfo faDetails) {
        AbilityKitLog.logInfo(TAG, "showSnapshotOrBackCard fa label is " + getFaLabel(faDetails));
        if (!TextUtils.isEmpty(faDetails.getSnapshotUrl())) {
            AbilityKitLog.logInfo(TAG, getFaLabel(faDetails) + " is SnapshotImages fa, show snapshot");
            mShotSnap.setVisibility(View.VISIBLE);
            mShotSnap.setBackgroundColor(mContext.getColor(R.color.kit_card_color));
            mAcquireCard.setBackground(null);
            showSnapshot(faDetails);
        } else {
            AbilityKitLog.logInfo(TAG, getFaLabel(faDetails) + " is not SnapshotImages fa, show backup card");
            showBackUpCard(faDetails);
        }
    }

    /**
     * Only one sampling task per view is kept, because any earlier scheduled instance is removed
     * before rescheduling. The shared executor in CommonUtils2 is created on first use with 10
     * core threads. The task posts addExposeArea to the main thread because it reads view state.
     */
    private void start() {
        if (mTask == null) {
            mTask = new Runnable() {
                @Override
                public void run() {
                    AppContextProvider.runOnMainThread(() -> addExposeArea());
                }
            };
        }
        removeTask();
        if (mTask == null) {
            AbilityKitLog.logError("ScheduledThreadPoolUtils", "executorTask: task is null");
            mRunnableScheduledFuture = Optional.empty();
            return;
        }
        if (CommonUtils2.scheduledExecutor == null) {
            CommonUtils2.scheduledExecutor = new ScheduledThreadPoolExecutor(10);
        }
        ScheduledFuture<?> scheduledFuture = CommonUtils2.scheduledExecutor.scheduleAtFixedRate(mTask,
                DELAY_TIME, INTERVAL_TIME, TimeUnit.MILLISECONDS);
        // ScheduledThreadPoolExecutor returns a RunnableScheduledFuture, and keeping it that type
        // lets removeTask look it up in the executor queue.
        mRunnableScheduledFuture = Optional.of(scheduledFuture instanceof RunnableScheduledFuture
                ? (RunnableScheduledFuture) scheduledFuture : null);
    }

    /**
     * The open-window guard keeps repeated scroll and focus events from restarting the timer or
     * rescheduling sampling.
     */
    private void startExposeTime() {
        if (mFaDetails == null) {
            return;
        }

        if (mExposeReportItem.isHaveStartTime()) {
            return;
        }

        mExposeReportItem.setExposeStartTime(System.currentTimeMillis());

        start();
    }

    /**
     * The loading animation is shown on the calling thread, and the install request itself runs on
     * the priority pool at priority 2.
     */
    private void startInstall() {
        showOrHideAnimLogo(true);
        PriorityThreadPoolUtil.executor(new PriorityRunnable(2) {
            @Override
            public void run() {
                startRequestInstall();
            }
        });
    }

    /**
     * Caller fields come from mCallerInfo when it is set, or otherwise from the host package with
     * app type "1". The manager singleton is created lazily under a class lock. If the request
     * cannot be sent for any reason, dealInstallResult(-1) hides the loading animation.
     */
    private void startRequestInstall() {
        CallerInfo upCallerInfo = new CallerInfo();
        if (mCallerInfo != null) {
            upCallerInfo.setBusinessPkgName(mCallerInfo.getPackageName());
            upCallerInfo.setAppType(mCallerInfo.getAppType());
        } else {
            upCallerInfo.setBusinessPkgName(mContext.getPackageName());
            upCallerInfo.setAppType("1");
        }

        if (mFaDetails == null) {
            AbilityKitLog.logError(TAG, "startRequestInstall: mFaDetails is null");
            return;
        }

        upCallerInfo.setPackageName(mFaDetails.getBundleName());
        upCallerInfo.setModuleName(mFaDetails.getModuleName());
        upCallerInfo.setAbilityName(mFaDetails.getAbilityName());
        // 请求静默安装
        if (FreeInstallServiceManager.instance == null) {
            synchronized (FreeInstallServiceManager.class) {
                if (FreeInstallServiceManager.instance == null) {
                    FreeInstallServiceManager.instance = new FreeInstallServiceManager();
                }
            }
        }
        BaseServiceManager serviceManager = FreeInstallServiceManager.instance;
        String callerInfoJson = new Gson().toJson(upCallerInfo);
        // onResult arrives on a binder thread, so dealInstallResult posts its view changes to the
        // main thread. Download progress is only logged.
        IFreeInstallCallback.Stub installCallback = new IFreeInstallCallback.Stub() {
            @Override
            public void onResult(int resultCode) {
                AbilityKitLog.logInfo(TAG, "freeInstall onResult resultCode:" + resultCode);
                dealInstallResult(resultCode);
            }

            @Override
            public void onDownloadProgress(int i, int total) {
                AbilityKitLog.logInfo(TAG, "freeInstall onDownloadProgress : " + i + "," + total);
            }
        };
        AbilityKitLog.logInfo("FreeInstallServiceManager", "silentInstallSafely");
        IFreeInstall freeInstall = (IFreeInstall) serviceManager.getOrBindService();
        boolean isRequestSent = false;
        if (freeInstall != null) {
            try {
                freeInstall.silentInstallSafely(4, callerInfoJson, installCallback);
                isRequestSent = true;
            } catch (RemoteException e) {
                AbilityKitLog.logError("FreeInstallServiceManager", "freeInstall RemoteException");
            } catch (SecurityException e) {
                AbilityKitLog.logError("FreeInstallServiceManager", "freeInstall SecurityException");
            }
        } else {
            AbilityKitLog.logInfo("FreeInstallServiceManager", "getBinder() is null");
        }
        if (!isRequestSent) {
            dealInstallResult(-1);
        }
    }

    /**
     * All three constructors run the same sequence: inflate, register the scroll listener, then
     * bind the details.
     */
    public AbilityKitCardView(Context context, AttributeSet attrs, int defStyleAttr, AbilityBasicInfo faDetails) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListener();
        initViewData(faDetails);
    }

    public AbilityKitCardView(Context context, AttributeSet attrs, AbilityBasicInfo faDetails) {
        super(context, attrs);
        initView(context);
        initListener();
        initViewData(faDetails);
    }

    public AbilityKitCardView(Context context, AbilityBasicInfo faDetails) {
        super(context);
        initView(context);
        initListener();
        initViewData(faDetails);
    }

    /**
     * Observes gestures without consuming them, and every event is still passed to super. A long
     * press is flagged only if a move event arrives after the timeout, but a slow release fails
     * the click-duration check anyway.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int touchUpX = (int) event.getRawX();
        int touchUpY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dispatchTouchDown(event);
                // Cleared after the down handler so each gesture starts without a drag.
                this.isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if ((Math.abs(mDownX - touchUpX) > SLOP_DISTANCE)
                        || (Math.abs(mDownY - touchUpY) > SLOP_DISTANCE)) {
                    isLongAble = false;
                    AbilityKitLog.logInfo(TAG, "ACTION_MOVE");
                    isMove = true;
                    return super.dispatchTouchEvent(event);
                } else {
                    // 按压时间超过系统长按时间视为长按
                    if (System.currentTimeMillis() - mDownTime >= LONG_DURATION) {
                        isLongAble = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                dispatchTouchUp();
                // Cleared after the up handler has read it, so the next gesture starts fresh.
                this.isMove = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                AbilityKitLog.logInfo(TAG, "ACTION_CANCEL");
                this.isMove = false;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                AbilityKitLog.logInfo(TAG, "out side ");
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The getters below return an empty string, or 0 for the form id, when no details are bound.
     */
    public String getAbilityBrief() {
        return mFaDetails != null ? mFaDetails.getAbilityBrief() : "";
    }

    public String getAbilityDimension() {
        return mFaDetails != null ? mFaDetails.getFormDimension() : "";
    }

    public String getAbilityId() {
        return mFaDetails != null ? mFaDetails.getAbilityId() : "";
    }

    /**
     * Returns the app name, matching what the card label displays, not the ability label.
     */
    public String getAbilityLabel() {
        return mFaDetails != null ? mFaDetails.getAppName() : "";
    }

    public String getBundleName() {
        return mFaDetails != null ? mFaDetails.getBundleName() : "";
    }

    /**
     * Dp conversions of the current element size, which may differ from the original after
     * setCardViewSize.
     */
    public int getDpHeight() {
        return DensityUtil2.pxToDp(mContext, mElementHeight);
    }

    public int getDpWidth() {
        return DensityUtil2.pxToDp(mContext, mElementWidth);
    }

    /**
     * Becomes positive once a live form has been acquired and handAcquireResult has written its id
     * back.
     */
    public long getFormId() {
        return mFaDetails != null ? mFaDetails.getFormId() : 0;
    }

    public String getFormName() {
        return mFaDetails != null ? mFaDetails.getFormName() : "";
    }

    public String getIntentCategoryId() {
        return mFaDetails != null ? mFaDetails.getIntentCategoryId() : "";
    }

    public String getIntentSn() {
        return mFaDetails != null ? mFaDetails.getIntentSn() : "";
    }

    /**
     * Removing before adding prevents a duplicate registration when the view is attached again.
     * Exposure is then re-evaluated for the new window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().removeOnScrollChangedListener(this);
        getViewTreeObserver().addOnScrollChangedListener(this);
        calculateViewExpose();
    }

    /**
     * Unregisters first, then closes and reports any open exposure window for the detached card.
     */
    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
        reportExposeItem();
    }

    @Override
    public void onScrollChanged() {
        calculateViewExpose();
    }

    /**
     * Losing focus closes and reports the window. Regaining focus opens a new one only if the card
     * is actually visible.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            reportExposeItem();
        } else {
            if (isViewVisible(this)) {
                startExposeTime();
            }
        }
    }

    /**
     * The change is posted to the main thread, so this may be called from any thread. The
     * description view shows the app name.
     */
    public void setAbilityLabelVisible(boolean isShow) {
        isShowLable = isShow;
        AppContextProvider.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mCardDescription.setVisibility(isShowLable ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Read by startRequestInstall, so it must be set before a tap triggers an install to take
     * effect.
     */
    public void setCallerInfo(CallerInfo callerInfo) {
        mCallerInfo = callerInfo;
    }

    /**
     * A null argument is ignored, so an installed listener cannot be cleared this way.
     */
    public void setCardViewListener(CardViewListener cardViewListener) {
        if (cardViewListener != null) {
            mCardViewListener = cardViewListener;
        }

    }

    /**
     * 卡片尺寸变化
     *
     * @param changeType 0为等比例缩放，1为单边调整
     * @param width 宽度(dp)
     * @param height 高度(dp)
     */
    public void setCardViewSize(int changeType, int width, int height) {
        // A width-only or height-only request uses the chosen mode. Both sides together are
        // allowed only in mode 1, where each side is clamped separately. Zero or negative inputs
        // are rejected with a log. Once changeType is valid, the layout is re-applied in every
        // case, even when the size did not change.
        if (changeType != 0 && changeType != 1) {
            AbilityKitLog.logError(TAG, "changeType is must 0 or 1");
            return;
        }

        AbilityKitLog.logInfo(TAG, "setCardViewSize originalWidthSize(px):" + mOriginalWidth + ",originalHighSize:" + mOriginalHeight);

        AbilityKitLog.logInfo(TAG, "setCardViewSize start changeType：" + changeType + " width(dp):" + width + ",height(dp):" + height);
        if (width == 0 && height == 0) {
            AbilityKitLog.logError(TAG, "width and height is invalid");
        } else if (width == 0 && height > 0) {
            if (changeType == 0) {// 均比例
                setSideScaleSize(height, false);
            } else { // 正常
                setSideNormalSize(height, false);
            }
        } else if (width > 0 && height == 0) {
            if (changeType == 0) { // 均比例
                setSideScaleSize(width, true);
            } else {// 正常
                setSideNormalSize(width, true);
            }
        } else if (width > 0 && height > 0) {
            if (changeType == 0) { // 均比例
                AbilityKitLog.logError(TAG, "width and height can not be both greater than zero in scale situation");
            } else { // 正常
                setSideNormalSize(width, true);
                setSideNormalSize(height, false);
            }
        } else {
            AbilityKitLog.logError(TAG, "width and height is invalid");
        }
        AbilityKitLog.logInfo(TAG, "setCardViewSize end width(px):" + mElementWidth + ",height(px):" + mElementHeight);
        changeLayoutParams();
    }

    /**
     * Returns the bound details as JSON, or the default View description when none are bound.
     */
    @Override
    public String toString() {
        if (mFaDetails != null) {
            return new Gson().toJson(mFaDetails);
        }
        return super.toString();
    }
}
