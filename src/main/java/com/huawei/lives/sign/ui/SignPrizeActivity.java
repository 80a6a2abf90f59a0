/*
 * Drives a seven-day check-in screen: a row of day cards with per-day tips, a prize button whose
 * look and click target follow the view model, a calendar reminder switch, a recommendation list
 * and a title bar that fades with scrolling. onCreate inflates the data binding, creates the
 * SignPrizeViewModel, looks up views through initViews and bindViews, and only then subscribes to
 * the view model's LiveData and the scroll listener, because those callbacks dereference the view
 * fields. Check-in results reach bindCheckinResult, which restyles the cards and writes the tip
 * texts; three separate events switch the prize button between signed, has-prize and no-prize
 * states. Reminder state is kept in LivesSpManager flags and mirrored into the switch through
 * setCalendarSwitch. The last scroll offset is kept in scrollY and replayed in onResume so the
 * title layers match the scroll position again.
 */
package com.huawei.lives.sign.ui;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LaunchTools;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.checkin.ActivityRule;
import com.huawei.live.core.http.model.checkin.ActivityRuleExceptions;
import com.huawei.live.core.http.model.checkin.CheckinResult;
import com.huawei.live.core.http.model.checkin.LotteryInvolveResult;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.permission.Module;
import com.huawei.live.core.permission.PermissionManager;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivitySignPrizeLayoutBinding;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.pubportal.PubPortalUtil;
import com.huawei.lives.share.ShareConfiguration;
import com.huawei.lives.share.ShareService;
import com.huawei.lives.share.ShareUtils;
import com.huawei.lives.share.model.ChannelEntity;
import com.huawei.lives.sign.SignAndPrizeUtils;
import com.huawei.lives.sign.calendar.CalendarManager;
import com.huawei.lives.ui.dialog.ShareDialog;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.utils.RetPageUtils;
import com.huawei.lives.web.interfaces.JsInterfaceLives;
import com.huawei.lives.web.interfaces.model.Drawcount;
import com.huawei.lives.widget.CustomRecyclerView;
import com.huawei.lives.widget.HwRefreshFooter;
import com.huawei.lives.widget.component.base.IllegalDataException;
import com.huawei.lives.widget.component.subadapter.SingleServiceRecommendCardAdapter;
import com.huawei.lives.widget.emui.EmuiBubbleLayout;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Consumer;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * SignPrizeActivity
 */
public class SignPrizeActivity extends UiBaseActivity implements OnRefreshLoadMoreListener, View.OnClickListener {
    private static final String TAG = "SignPrizeActivity";

    /**
     * Resolved once, when the class is loaded. onScrollOffset uses half of this height as the
     * scroll distance over which the transparent title fades out and the opaque title fades in,
     * and the full height as the point where the opaque title is fully drawn.
     */
    public static final int floatLayoutHeight = ResUtils.getDimensionPixelSize(R.dimen.float_height);

    /**
     * Set in onCreate by inflateBinding; the load-more callbacks use its refreshLayout, so they
     * rely on onCreate having run first.
     */
    public ActivitySignPrizeLayoutBinding binding;

    /**
     * Created in onCreate before any observer is registered; every LiveData this screen reacts to
     * comes from it.
     */
    public SignPrizeViewModel viewModel;

    /**
     * first day
     */
    public ProportionLayout firstDayLayout;

    /**
     * The seven shadow views are made visible for the days already checked in by
     * updateDayCardBackgrounds, unless dark mode is on.
     */
    public ImageView firstDayShadow;

    public ImageView secondDayShadow;

    public ImageView thirdDayShadow;

    public ImageView fourthDayShadow;

    public ImageView fifthDayShadow;

    public ImageView sixthDayShadow;

    public ImageView seventhDayShadow;

    /**
     * Bound in initViews to one of two switches depending on whether the font scale wraps at
     * HUGE1, so all reminder code acts on whichever switch is actually on screen.
     */
    public Switch calendarSwitch;

    /**
     * The today and future tip texts for each day are looked up inside that day's today or future
     * layout in bindViews, because every such layout reuses the same child ids.
     */
    public EmuiTextView firstTodayTip;

    public EmuiTextView firstFutureTip;

    public EmuiTextView secondDayText;

    public EmuiTextView secondTodayTip;

    public EmuiTextView secondFutureTip;

    public EmuiTextView thirdDayText;

    public EmuiTextView thirdTodayTip;

    public EmuiTextView thirdFutureTip;

    public EmuiTextView fourthDayText;

    public EmuiTextView fifthDayText;

    public EmuiTextView sixthDayText;

    public EmuiTextView seventhDayText;

    public EmuiTextView fourthTodayTip;

    public EmuiTextView fourthFutureTip;

    public EmuiTextView fifthTodayTip;

    public EmuiTextView sixthTodayTip;

    public EmuiTextView seventhTodayTip;

    public EmuiTextView fifthFutureTip;

    public EmuiTextView sixthFutureTip;

    public EmuiTextView seventhFutureTip;

    public EmuiTextView firstDayText;
    /**
     * second day
     */
    public ProportionLayout secondDayLayout;

    /**
     * thrid day
     */
    public ProportionLayout thirdDayLayout;

    /**
     * fourthe day
     */
    public ProportionLayout fourthDayLayout;

    /**
     * fifth day
     */
    public ProportionLayout fifthDayLayout;

    /**
     * sixth day
     */
    public ProportionLayout sixthDayLayout;

    /**
     * seventh day
     */
    public ProportionLayout seventhDayLayout;

    /**
     * first today layout
     */
    public LinearLayout firstTodayLayout;

    /**
     * initViews places this row BELOW whichever of the two title layouts it keeps visible.
     */
    public LinearLayout signDaysLayout;

    /**
     * first future
     */
    public LinearLayout firstFutureLayout;

    /**
     * 第二天今天布局
     */
    public LinearLayout secondTodayLayout;

    /**
     * second future
     */
    public LinearLayout secondFutureLayout;

    /**
     * third today
     */
    public LinearLayout thirdTodayLayout;

    /**
     * third future
     */
    public LinearLayout thirdFutureLayout;

    /**
     * four today
     */
    public LinearLayout fourthTodayLayout;

    /**
     * fourth future
     */
    public LinearLayout fourthFutureLayout;

    /**
     * 第五天的今天布局
     */
    public LinearLayout fifthTodayLayout;

    /**
     * 第五天的未来布局
     */
    public LinearLayout fifthFutureLayout;

    /**
     * 第六天的今天布局
     */
    public LinearLayout sixthTodayLayout;

    /**
     * 第六天的未来布局
     */
    public LinearLayout sixthFutureLayout;

    /**
     * 第七天的今天布局
     */
    public LinearLayout seventhTodayLayout;

    /**
     * 第七天的未来布局
     */
    public LinearLayout seventhFutureLayout;

    /**
     * Non-null only while the prize button's scale animation runs: the has-prize observer creates
     * it once, and the signed and no-prize observers end it and set it back to null.
     */
    public AnimatorSet animatorSet;

    /**
     * Read in updateFocusable to decide whether the prize layout should take focus.
     */
    public AccessibilityManager accessibilityManager = null;

    /**
     * Second share icon; onClick routes it to shareActivity in the same way as shareIcon.
     */
    public ImageView shareIcons;

    /**
     * 超滑的滚动视图
     */
    public NestedScrollView scrollView;

    /**
     * Last link received from the has-prize event. The prize button's click handler reads this
     * field at click time, so a newer event changes where an existing listener opens.
     */
    public String prizeUrl;

    /**
     * 当前滚动的y轴位置
     */
    public int scrollY = 0;

    /**
     * 标题
     */
    public RelativeLayout signTitleLayout;

    /**
     * Alternate title layout shown instead of signTitleLayout when the font scale wraps at HUGE1.
     */
    public RelativeLayout signTitleFontLayout;

    /**
     * 返回按钮
     */
    public ImageView backButton;

    /**
     * 透明标题布局
     */
    public RelativeLayout transparentTitleLayout;

    /**
     * 标题栏背景布局
     */
    public RelativeLayout titleBgLayout;

    /**
     * 标题名称
     */
    public EmuiTextView titleText;

    /**
     * 提示图标
     */
    public ImageView hintIcon;

    /**
     * 底部布局
     */
    public RelativeLayout statusBarLayout;

    /**
     * Its height is set to the status bar height in initViews so content starts below the system
     * bar.
     */
    public RelativeLayout statusBar;

    /**
     * Gets horizontal margins in applyScreenLayout and is made focusable in updateFocusable when
     * accessibility is on.
     */
    public RelativeLayout prizeLayout;

    /**
     * Looked up in bindViews; its width is set by adjustButtonWidth and its state by
     * updatePrizeButton.
     */
    public EmuiButton prizeButton;

    /**
     * 提示关闭按钮
     */
    public ImageView tipCloseButton;

    /**
     * 提示气泡
     */
    public EmuiBubbleLayout tipBubble;

    /**
     * 标题栏分享图标
     */
    public ImageView shareIcon;

    /**
     * 滑动到顶部时候的返回按钮
     */
    public ImageView scrollBackButton;

    /**
     * 签到规则
     */
    public ImageView ruleViewIcon;

    /**
     * 我的礼品按钮
     */
    public ImageView myPrizeIcon;

    /**
     * 上次签到的天数
     */
    public int lastTotalDays;

    /**
     * Same RecyclerView as the one initRecyclerView fills; kept as the custom type so exposure
     * reporting can be turned on and layout margins adjusted.
     */
    public CustomRecyclerView recyclerView;

    /**
     * Sets the activity's content view and returns its binding, or null when DataBindingUtil gives
     * none, as the null check below shows.
     */
    public static <T extends ViewDataBinding> T inflateBinding(@NonNull Activity activity, int layoutId) {
        T binding = DataBindingUtil.setContentView(activity, layoutId);

        if (binding == null) {
            return null;
        }

        // The binding only gets a lifecycle owner when the activity is one, so LiveData used
        // inside the layout expressions follows the activity's lifecycle.
        LifecycleOwner lifecycleOwner = ClassCastUtils.cast(activity, LifecycleOwner.class);

        if (lifecycleOwner != null) {
            binding.setLifecycleOwner(lifecycleOwner);
        }

        return binding;
    }

    /**
     * 同步控件高度
     *
     * @param view 需要同步的控件
     */
    private void syncHeightWithTitle(View view) {
        // Does nothing if either view is missing. The height is read from the title, so this must
        // run after layout; initViews posts it for that reason, since an earlier call would copy a
        // height of 0.
        if (view == null || transparentTitleLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = transparentTitleLayout.getHeight();
        view.setLayoutParams(layoutParams);
    }

    /**
     * 加载中时禁止上拉加载更多
     *
     * @param aBoolean aBoolean
     */
    private void updateLoadMoreState(Boolean aBoolean) {
        // Load more is turned off while the view model reports loading and turned back on once
        // loading ends, so a second page request cannot start during the first.
        if (aBoolean) {
            binding.refreshLayout.setEnableLoadMore(false);
        } else {
            binding.refreshLayout.setEnableLoadMore(true);
        }
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Negative offsets are ignored. The relayout is posted to the scroll view's queue, so it
        // runs after this scroll callback returns instead of inside it.
        if (scrollY >= 0) {
            onScrollOffset(scrollY);
            scrollView.post(() -> requestScrollLayout());
        }
    }

    /**
     * Opens the target of a clicked widget. Material jump type 0 opens a public service, 1 a
     * product detail page and 2 a deep link; any other type is only logged.
     */
    private void jumpToPublicService(WidgetFn widgetFn) {
        if (widgetFn == null) {
            Logger.error(TAG, "widgetFn is null");
            return;
        }

        Material material = widgetFn.getMaterial();
        if (material == null) {
            Logger.error(TAG, "activity or material is null");
            return;
        }

        int jumpType = material.getJumpType();
        Logger.info(TAG, "start getStartPubService, jumpType = " + jumpType);

        // external stays null unless a button external is created and the widget type is not
        // negative; for example a widget type of 3 is sent as floor 3, while type -1 sends null.
        ReportMiddlePlatformEntity.External external = null;
        switch (jumpType) {
            case 0:
                ReportMiddlePlatformEntity.External floor = PublicServiceUtil.createPubButtonExternal(material.getPubId());
                if (floor != null && widgetFn.getType() > -1) {
                    floor.setFloor(widgetFn.getType());
                    external = floor;
                }
                PublicServiceUtil.jumpToPublicServiceSimple(material, this, external);
                break;
            case 1:
                PublicServiceUtil.jumpToProductDetailSimple(this, material, null);
                break;
            case 2:
                StartActivityUtils.handleDeepLink(this, PublicServiceUtil.getDeepLink(material));
                break;
            default:
                Logger.debug(TAG, "no type matches");
        }
    }

    /**
     * In dark mode the views are left untouched, so whatever visibility they already have stays.
     * It only ever makes views visible and never hides them.
     */
    public final void showViews(List<View> views) {
        if (ScreenVariableUtil.isDarkModeEnabled()) {
            return;
        }

        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setSignCardTips
     *
     * @param day day
     * @param tip tip
     */
    public final void updateSignCardTips(int day, String tip, boolean isToday, boolean showCountdown,
            boolean isNormal) {
        // Day numbers 1 to 7 select that day's today and future views; any other number, such as
        // an exception at day 10, changes nothing.
        Logger.info(TAG, "setSignCardTips, day num: " + day);
        switch (day) {
            case 1:
                updateDayTipViews(firstTodayLayout, firstTodayTip, firstFutureLayout, firstFutureTip, tip, isToday,
                        showCountdown, isNormal);
                break;
            case 2:
                updateDayTipViews(secondTodayLayout, secondTodayTip, secondFutureLayout, secondFutureTip, tip, isToday,
                        showCountdown, isNormal);
                break;
            case 3:
                updateDayTipViews(thirdTodayLayout, thirdTodayTip, thirdFutureLayout, thirdFutureTip, tip, isToday,
                        showCountdown, isNormal);
                break;
            case 4:
                updateDayTipViews(fourthTodayLayout, fourthTodayTip, fourthFutureLayout, fourthFutureTip, tip, isToday,
                        showCountdown, isNormal);
                break;
            case 5:
                updateDayTipViews(fifthTodayLayout, fifthTodayTip, fifthFutureLayout, fifthFutureTip, tip, isToday,
                        showCountdown, isNormal);
                break;
            case 6:
                updateDayTipViews(sixthTodayLayout, sixthTodayTip, sixthFutureLayout, sixthFutureTip, tip, isToday,
                        showCountdown, isNormal);
                break;
            case 7:
                updateDayTipViews(seventhTodayLayout, seventhTodayTip, seventhFutureLayout, seventhFutureTip, tip, isToday,
                        showCountdown, isNormal);
                break;
            default:
                break;
        }
    }

    /**
     * 设置水平边距
     *
     * @param view view
     */
    public final void applyHorizontalMargins(View view) {
        if (view == null) {
            return;
        }
        // The layout params must be MarginLayoutParams. Pads get the grid margin on start and end,
        // while other devices get prize_margin_default on left and right.
        MarginLayoutParams margin = (MarginLayoutParams) view.getLayoutParams();
        if (DeviceUtils.isPadTypeDevice(this)) {
            margin.setMarginStart(GridUtils.getGridMargin());
            margin.setMarginEnd(GridUtils.getGridMargin());
            view.setLayoutParams(margin);
        } else {
            margin.leftMargin = ResUtils.getDimensionPixelSize(R.dimen.prize_margin_default);
            margin.rightMargin = ResUtils.getDimensionPixelSize(R.dimen.prize_margin_default);
            view.setLayoutParams(margin);
        }
    }

    public final void applyHorizontalPadding(View view) {
        if (view == null) {
            // 空类型
            return;
        }

        // On a square screen both sides get the same padding, equal to the type-0 grid margin
        // minus the default grid margin; pads get margin_m and other devices get zero horizontal
        // padding.
        if (ScreenVariableUtil.isSquareScreen()) {
            // 正方形屏幕
            int leftPadding = GridUtils.getGridMarginForType(0) - GridUtils.getGridMargin();
            int rightPadding = GridUtils.getGridMarginForType(0) - GridUtils.getGridMargin();

            view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, view.getPaddingBottom());
        } else if (DeviceUtils.isPadTypeDevice(AppApplication.getInstance().getApplicationContext())) {
            // 平板
            view.setPadding(ResUtils.getDimensionPixelSize(R.dimen.margin_m), view.getPaddingTop(),
                    ResUtils.getDimensionPixelSize(R.dimen.margin_m), view.getPaddingBottom());
        } else {
            // 其他
            view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
        }
    }

    /**
     * 标题栏高度适配：标题栏高度加上状态栏高度（横屏全屏时无状态栏）
     *
     * @param titleView 标题栏
     * @param withStatusBar 是否包含状态栏高度
     */
    public final void adaptTitleHeight(View titleView, boolean withStatusBar) {
        if (titleView == null) {
            return;
        }
        // Height is the action bar content height, plus the status bar height only in portrait
        // when withStatusBar is set, since updateFullScreenFlag hides the status bar in landscape.
        // With a 144px bar and a 72px status bar, portrait gives 216px and landscape 144px.
        int height = ResUtils.getDimensionPixelSize(R.dimen.emui_actionbar_content_height);
        if (withStatusBar && !isLandscape()) {
            height += ScreenUtils.getStatusBarHeight();
        }
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            titleView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置状态栏颜色透明度
     *
     * @param alpha 透明度 0-255
     */
    public final void setStatusBarAlpha(int alpha) {
        // Keeps the current status bar colour's RGB and replaces only its alpha; onCreate passes 0
        // to make the bar fully see-through.
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(ColorUtils.setAlphaComponent(window.getStatusBarColor(), alpha));
        }
    }

    public final void setWindowStatusBarColor(int colorResId) {
        Window window = getWindow();
        if (window != null) {
            // The translucent-status flag is cleared and system bar backgrounds are enabled first,
            // because Android ignores setStatusBarColor unless the window draws its own system bar
            // backgrounds.
            if (SysUtils.isSupported()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(ResUtils.getColor(colorResId));
        }
    }

    /**
     * 更新签到提示框View
     *
     * @param todayView     今天显示布局
     * @param todayTipView  today 布局的的TextView
     * @param futureView    未来显示布局
     * @param futureTipView Futrue布局的TextView
     * @param contentTip    显示的内容
     * @param isToday       是否是今天
     */
    public final void updateDayTipViews(View todayView, View todayTipView, View futureView, View futureTipView,
            String contentTip, boolean isToday, boolean showCountdown, boolean isNormal) {
        // Three cases. When not today, the today view is hidden and the future view is shown with
        // the text, or hidden if the text is empty. When today without a countdown, only the today
        // view is hidden and the future view is left as it was. When today with a countdown, the
        // future view is hidden and the today view shows the text, and an empty text hides just
        // the tip text.
        Logger.info(TAG, "isToday：" + isToday + " isShowToday: " + showCountdown + " isNormal: " + isNormal);

        if (!isToday) {
            ViewUtils.setVisibility(todayView, View.INVISIBLE);
            if (StringUtils.isNotEmpty(contentTip)) {
                ViewUtils.setVisibility(futureView, View.VISIBLE);
                ViewUtils.setText(futureTipView, contentTip);
            } else {
                ViewUtils.setVisibility(futureView, View.INVISIBLE);
            }
            return;
        }

        if (!showCountdown) {
            ViewUtils.setVisibility(todayView, View.INVISIBLE);
            return;
        }

        ViewUtils.setVisibility(futureView, View.INVISIBLE);
        if (StringUtils.isNotEmpty(contentTip)) {
            ViewUtils.setVisibility(todayView, View.VISIBLE);
            ViewUtils.setText(todayTipView, contentTip);
            ViewUtils.setVisibility(todayTipView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(todayTipView, View.INVISIBLE);
        }
    }

    public final void observeStartEvents() {
        // initCheckedListener dereferences calendarSwitch, so this must run after initViews has
        // bound the switch, as onCreate does.
        viewModel.getStartActivityEvent().getWidgetFnEvent().observe(this, widgetFn -> jumpToPublicService(widgetFn));
        initCheckedListener();
    }

    public final void adjustTextBottomMargin(EmuiTextView textView) {
        if (textView == null) {
            return;
        }
        // The text's layout params must be RelativeLayout.LayoutParams for the margin to be set.
        RelativeLayout.LayoutParams relativeLayoutParams = ClassCastUtils.cast(textView.getLayoutParams(),
                RelativeLayout.LayoutParams.class);

        // Foldables narrower than 600dp and non-phone devices get prize_margin_4; wider foldables
        // and phones, device type 0, get prize_margin_10.
        if (ScreenVariableUtil.isFoldableDevice()) {
            if (ScreenVariableUtil.getScreenWidthDp() < 600) {
                relativeLayoutParams.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.prize_margin_4);
            } else {
                relativeLayoutParams.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.prize_margin_10);
            }
        } else if (DeviceUtils.getDeviceType(ContextUtils.getAppContext()) == 0) { // 手机
            relativeLayoutParams.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.prize_margin_10);
        } else { // 其他
            relativeLayoutParams.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.prize_margin_4);
        }

        textView.setLayoutParams(relativeLayoutParams);
    }

    /**
     * 设置签到日布局View
     *
     * @param imageViews  ImageView
     * @param textViews TextView
     */
    public final void resetDayViews(List<View> imageViews, List<View> textViews) {
        // Puts cards back to the unchecked look with yellow text; updateDayCardBackgrounds uses it
        // for the days after the current count.
        for (View imageView : imageViews) {
            ViewUtils.setBackgroundRes(imageView, R.drawable.ic_not_checked_in);
        }
        for (View textView : textViews) {
            ViewUtils.setTextColor(textView, ResUtils.getColor(R.color.sign_text_yellow_clolor));
        }
    }

    /**
     * 绑定签到结果后的操作
     *
     * @param result result
     */
    public final void bindCheckinResult(@NonNull CheckinResult result) {
        // cDays is the number of days checked in so far and picks which cards and tips change.
        int cDays = result.getTotalDays();

        // updateCheckedDayStyle only restyles the single card for cDays, and lastTotalDays keeps
        // it from being reapplied when the same count arrives again.
        if (cDays != lastTotalDays) {
            updateCheckedDayStyle(cDays);
            lastTotalDays = cDays;
        }

        // Shadows and unchecked styles are recomputed on every result, whether or not the count
        // changed.
        updateDayCardBackgrounds(cDays);
        ActivityRule activityRule = result.getActivityRule();
        if (activityRule == null) {
            return;
        }

        List<ActivityRuleExceptions> exceptions = activityRule.getExceptions();
        // Without rule exceptions no tip is written, so the cards keep only their backgrounds.
        if (ArrayUtils.isNullOrEmpty(exceptions)) {
            return;
        }
        // True when some exception falls exactly on the current day count.
        boolean isSpecial = isSpecialDay(activityRule, cDays);

        LotteryInvolveResult midLotteryResult = result.getLotteryInvolveResult();

        // A missing lottery result counts as zero draws and an empty lottery id.
        int lotteryNum = midLotteryResult == null ? 0 : midLotteryResult.getCurrentAvailableCount();

        String lotteryId = midLotteryResult == null ? "" : midLotteryResult.getLotteryId();

        String activityCode = result.getActivityCode();

        // Both values are stored so the prize button's click handler can build its Drawcount from
        // them later.
        LivesSpManager.getInstance().setCalendarLotteryId(lotteryId);
        LivesSpManager.getInstance().setCalendarActivityCode(activityCode);

        Logger.debug(TAG, " isSpecial: " + isSpecial);
        // On an ordinary day a rule activity code is required; then today's card gets an empty
        // tip, which shows the today layout without text only when at least one draw is available.
        if (!isSpecial) {
            if (StringUtils.isEmpty(activityRule.getActivityCode())) {
                return;
            }
            updateSignCardTips(cDays, "", true, lotteryNum > 0, true);
        }

        if (ArrayUtils.isNullOrEmpty(exceptions)) {
            Logger.debug(TAG, "exceptions is null.");
            return;
        }

        // Exceptions before today are skipped, today's exception becomes a today tip and later
        // ones become future tips. With cDays 3 and exceptions at day 3 titled A and day 7 titled
        // B, day 3 shows A when draws remain and day 7 shows B as a future tip.
        for (ActivityRuleExceptions exception : exceptions) {
            int days = exception.getTotalDays();
            if (days < cDays) {
                continue;
            }
            String exceptionTitle = exception.getTitle();
            if (days == cDays) {
                updateSignCardTips(days, exceptionTitle, true, lotteryNum > 0, false);
                continue;
            }
            updateSignCardTips(days, exceptionTitle, false, false, false);
        }
    }

    /**
     * The full-screen flag is set in landscape and cleared in portrait, since the mask always
     * names FLAG_FULLSCREEN while the value is either that flag or 0.
     */
    public final void updateFullScreenFlag() {
        boolean isLandscape = isLandscape();
        Window window = getWindow();
        if (window != null) {
            window.setFlags(isLandscape ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The adapter's content comes from the widgetContent LiveData. Each change reapplies the
     * square-screen setting and the click action before loading the data, then redraws the whole
     * list; if the data is rejected with IllegalDataException, the exception is logged and the
     * redraw is skipped.
     */
    public final void initRecyclerView(ActivitySignPrizeLayoutBinding signPrizeLayoutBinding) {
        if (signPrizeLayoutBinding == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        final RecyclerView recyclerView = signPrizeLayoutBinding.signItemBinding.recyclerView;
        final SingleServiceRecommendCardAdapter mAdapter = new SingleServiceRecommendCardAdapter().setAdaptRing(false);
        viewModel.getWidgetContent().observe(this, new Observer<WidgetContent>() {
            @Override
            public void onChanged(WidgetContent widgetContent) {
                try {
                    mAdapter.setSquareScreen(ScreenVariableUtil.isSquareScreen())
                            .setOnClickAction(viewModel.getOnComponentClickEvent())
                            .setContentData(widgetContent, WidgetContent.class);
                    mAdapter.notifyDataSetChanged();
                } catch (IllegalDataException e) {
                    Logger.info("SignPrizeActivity", "IllegalDataException..");
                }
            }
        });

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * initHwColumn
     */
    public final void applyScreenLayout() {
        // Runs from initViews and again on every configuration change, so the grid-based widths,
        // margins and full-screen flag follow rotation and fold changes.
        Logger.debug(TAG, "initHwColumn :");

        // Activity全屏
        updateFullScreenFlag();

        // Title高度
        adaptTitleHeight(transparentTitleLayout, true);

        // 标题 边距
        applyHorizontalPadding(titleBgLayout);

        // 气泡 边距
        applyHorizontalMargins(tipBubble);

        // 卡片布局 边距
        applyHorizontalMargins(prizeLayout);

        // recyclerView
        matchSquareScreen(recyclerView);

        // 负嵌套布局
        adjustNegativeMargins(recyclerView);

        // 奖品按钮设置布局参数
        adjustButtonWidth(prizeButton);

        // 日期底边框布局
        adjustDayTextMargins();
    }

    /**
     * Sets background, enabled state, label and text colour together, so the three prize observers
     * only differ in the resources they pass.
     */
    public final void updatePrizeButton(int drawableRes, boolean enabled, int textRes, int colorRes) {
        ViewUtils.setBackgroundRes(prizeButton, drawableRes);
        ViewUtils.setEnabled(prizeButton, enabled);
        ViewUtils.setTextRes(prizeButton, textRes);
        prizeButton.setTextColor(ResUtils.getColor(colorRes));
    }

    /**
     * Each day title is the day_title plural for that day count, formatted with the same number as
     * text; prizeButton and the day texts bound here are used by applyScreenLayout, which
     * initViews calls afterwards.
     */
    public final void bindViews() {
        firstDayText = findViewById(R.id.first_day_text);
        ViewUtils.setText(firstDayText, ResUtils.getQuantityString(R.plurals.day_title, 1, String.valueOf(1)));

        firstDayLayout = findViewById(R.id.proportion_first_day);
        firstTodayLayout = findViewById(R.id.first_today);
        firstFutureLayout = findViewById(R.id.first_future);

        firstDayShadow = findViewById(R.id.first_day_shadow);

        secondDayLayout = findViewById(R.id.proportion_second_day);
        secondDayText = findViewById(R.id.second_day_text);
        secondDayShadow = findViewById(R.id.second_day_shadow);
        ViewUtils.setText(secondDayText, ResUtils.getQuantityString(R.plurals.day_title, 2, String.valueOf(2)));

        secondTodayLayout = findViewById(R.id.second_today);
        secondFutureLayout = findViewById(R.id.second_future);
        thirdDayLayout = findViewById(R.id.proportion_third_day);
        thirdDayText = findViewById(R.id.third_day_text);
        thirdDayShadow = findViewById(R.id.third_day_shadow);
        ViewUtils.setText(thirdDayText, ResUtils.getQuantityString(R.plurals.day_title, 3, String.valueOf(3)));

        thirdTodayLayout = findViewById(R.id.third_today);
        thirdFutureLayout = findViewById(R.id.third_future);
        fourthDayLayout = findViewById(R.id.proportion_four_day);
        fourthDayText = findViewById(R.id.four_day_text);
        fourthDayShadow = findViewById(R.id.four_day_shadow);
        ViewUtils.setText(fourthDayText, ResUtils.getQuantityString(R.plurals.day_title, 4, String.valueOf(4)));

        fourthTodayLayout = findViewById(R.id.four_today);
        fourthFutureLayout = findViewById(R.id.four_future);
        fifthDayLayout = findViewById(R.id.proportion_five_day);

        fifthDayText = findViewById(R.id.five_day_text);
        ViewUtils.setText(fifthDayText, ResUtils.getQuantityString(R.plurals.day_title, 5, String.valueOf(5)));
        fifthTodayLayout = findViewById(R.id.five_today);
        fifthFutureLayout = findViewById(R.id.five_future);
        fifthDayShadow = findViewById(R.id.five_day_shadow);

        sixthDayLayout = findViewById(R.id.proportion_six_day);
        sixthDayText = findViewById(R.id.six_day_text);
        sixthDayShadow = findViewById(R.id.six_day_shadow);
        ViewUtils.setText(sixthDayText, ResUtils.getQuantityString(R.plurals.day_title, 6, String.valueOf(6)));

        sixthTodayLayout = findViewById(R.id.six_today);
        sixthFutureLayout = findViewById(R.id.six_future);

        seventhDayLayout = findViewById(R.id.proportion_seven_day);
        seventhDayText = findViewById(R.id.seven_day_text);
        seventhDayShadow = findViewById(R.id.seven_day_shadow);
        ViewUtils.setText(seventhDayText, ResUtils.getQuantityString(R.plurals.day_title, 7, String.valueOf(7)));
        seventhTodayLayout = findViewById(R.id.seven_today);
        seventhFutureLayout = findViewById(R.id.seven_future);

        /**
         * 未来和今天的提示 TextView
         */
        firstTodayTip = ViewUtils.findView(firstTodayLayout, R.id.today_tip_content, EmuiTextView.class);
        // The same child ids are searched inside each day's own layout, which keeps lookups from
        // returning another day's tip view.
        firstFutureTip = ViewUtils.findView(firstFutureLayout, R.id.future_tip_content, EmuiTextView.class);
        secondTodayTip = ViewUtils.findView(secondTodayLayout, R.id.today_tip_content, EmuiTextView.class);
        secondFutureTip = ViewUtils.findView(secondFutureLayout, R.id.future_tip_content, EmuiTextView.class);
        thirdTodayTip = ViewUtils.findView(thirdTodayLayout, R.id.today_tip_content, EmuiTextView.class);
        thirdFutureTip = ViewUtils.findView(thirdFutureLayout, R.id.future_tip_content, EmuiTextView.class);
        fourthTodayTip = ViewUtils.findView(fourthTodayLayout, R.id.today_tip_content, EmuiTextView.class);
        fourthFutureTip = ViewUtils.findView(fourthFutureLayout, R.id.future_tip_content, EmuiTextView.class);
        fifthTodayTip = ViewUtils.findView(fifthTodayLayout, R.id.today_tip_content, EmuiTextView.class);
        fifthFutureTip = ViewUtils.findView(fifthFutureLayout, R.id.future_tip_content, EmuiTextView.class);
        sixthTodayTip = ViewUtils.findView(sixthTodayLayout, R.id.today_tip_content, EmuiTextView.class);
        sixthFutureTip = ViewUtils.findView(sixthFutureLayout, R.id.future_tip_content, EmuiTextView.class);
        seventhTodayTip = ViewUtils.findView(seventhTodayLayout, R.id.today_tip_content, EmuiTextView.class);
        seventhFutureTip = ViewUtils.findView(seventhFutureLayout, R.id.future_tip_content, EmuiTextView.class);

        prizeButton = findViewById(R.id.activity_prize_btn);

        myPrizeIcon = findViewById(R.id.my_prize_text);
        // My-prize clicks go through onClick, which opens the awards list.
        myPrizeIcon.setOnClickListener(this);
    }

    @Override
    public void setSystemBarColors(int statusRes, int navigationRes) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (SysUtils.isSupported()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (statusRes > 0) {
            window.setStatusBarColor(ResUtils.getColor(statusRes));
        }
        if (navigationRes > 0) {
            window.setNavigationBarColor(ResUtils.getColor(navigationRes));
        }
    }

    public final void adjustDayTextMargins() {
        adjustTextBottomMargin(firstDayText);
        adjustTextBottomMargin(secondDayText);
        adjustTextBottomMargin(thirdDayText);
        adjustTextBottomMargin(fourthDayText);
        adjustTextBottomMargin(fifthDayText);
        adjustTextBottomMargin(sixthDayText);
        adjustTextBottomMargin(seventhDayText);
    }

    /**
     * With floatLayoutHeight 200px the half is 100px. At scrollY 50 the transparent title has
     * alpha 0.5 and the opaque title is hidden; at 150 the opaque background alpha is (50 * 255) /
     * 100 = 127 and the view alpha 0.5; from 200 on both are fully opaque.
     */
    public final void onScrollOffset(int scrollY) {
        this.scrollY = scrollY;
        Logger.debug(TAG, "scroll Y： " + this.scrollY);

        // Dark status bar icons are used only when the page is scrolled and dark mode is off; at
        // the top, or in dark mode, they are turned off.
        if (scrollY != 0 && !ScreenVariableUtil.isDarkModeEnabled()) {
            enableLightStatusBar();
        } else {
            disableLightStatusBar();
        }

        int halfFloatHeight = floatLayoutHeight / 2;

        if (scrollY >= halfFloatHeight) {
            /**
             * 之前的布局隐藏，title显示
             */
            transparentTitleLayout.setVisibility(View.INVISIBLE);

            // Integer arithmetic, so the background alpha steps in whole units from 0 to 255
            // across the second half of the float height.
            int alpha = ((scrollY - halfFloatHeight) * 255) / halfFloatHeight;

            /**
             * 如果大于高度，直接置为255
             */
            titleBgLayout.getBackground().mutate().setAlpha(scrollY >= floatLayoutHeight ? 255 : alpha);

            titleBgLayout.setVisibility(View.VISIBLE);

            titleBgLayout.setAlpha(scrollY >= floatLayoutHeight ? 1 : (float) (scrollY - halfFloatHeight) / halfFloatHeight);

            // Only this branch swaps the share and my-prize icons, and only outside dark mode.
            if (!ScreenVariableUtil.isDarkModeEnabled()) {
                ViewUtils.setImageDrawable(shareIcon, ResUtils.getDrawable(R.drawable.ic_share_black));
                ViewUtils.setImageDrawable(myPrizeIcon, ResUtils.getDrawable(R.drawable.ic_gifts_black));
            }
        } else {
            transparentTitleLayout.setVisibility(View.VISIBLE);
            transparentTitleLayout.setAlpha(1 - (float) scrollY / halfFloatHeight);
            titleBgLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pull-to-refresh stays off and load more starts off; updateLoadMoreState turns load more on
     * once loading finishes.
     */
    public final void initViews(ActivitySignPrizeLayoutBinding signPrizeLayoutBinding) {
        if (signPrizeLayoutBinding == null) {
            return;
        }
        final HwRefreshFooter refreshFooter = new HwRefreshFooter(this, 4);
        signPrizeLayoutBinding.refreshLayout.setRefreshFooter(refreshFooter);
        signPrizeLayoutBinding.refreshLayout.setOnRefreshLoadMoreListener(this);
        signPrizeLayoutBinding.refreshLayout.setEnableRefresh(false);
        signPrizeLayoutBinding.refreshLayout.setEnableLoadMore(false);

        scrollView = signPrizeLayoutBinding.scrollView;

        recyclerView = signPrizeLayoutBinding.signItemBinding.recyclerView;

        signDaysLayout = findViewById(R.id.sign_days);

        recyclerView.setExposureSwitch(true);

        signTitleLayout = findViewById(R.id.sign_title_layout);

        signTitleFontLayout = findViewById(R.id.sign_title_layout_font);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) signDaysLayout.getLayoutParams();

        // When the font scale wraps at HUGE1, the alternate title is shown, the original is
        // removed with GONE and the day row is anchored below the alternate one; otherwise the
        // reverse.
        if (FontScaleHelper.isFontWrap(FontScale.HUGE1, this)) {
            if (params != null) {
                params.addRule(RelativeLayout.BELOW, R.id.sign_title_layout_font);
            }
            signTitleLayout.setVisibility(View.GONE);
            signTitleFontLayout.setVisibility(View.VISIBLE);
        } else {
            if (params != null) {
                params.addRule(RelativeLayout.BELOW, R.id.sign_title_layout);
            }
            signTitleLayout.setVisibility(View.VISIBLE);
            signTitleFontLayout.setVisibility(View.GONE);
        }

        initRecyclerView(signPrizeLayoutBinding);

        transparentTitleLayout = findViewById(R.id.transparent_title);
        backButton = findViewById(R.id.sign_back);
        backButton.setOnClickListener(this);

        titleText = findViewById(R.id.sign_text);
        hintIcon = findViewById(R.id.sign_hint_text);
        tipBubble = findViewById(R.id.sign_tip);
        // Fast-click filtered; opens the awards list just like the my-prize icon.
        ViewUtils.setOnClickListener(hintIcon, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                SignAndPrizeUtils.startAwardsList(SignPrizeActivity.this);
            }
        });
        shareIcon = findViewById(R.id.icon_share);
        shareIcons = findViewById(R.id.icon_shares);
        shareIcon.setOnClickListener(this);
        shareIcons.setOnClickListener(this);
        scrollBackButton = findViewById(R.id.sign_back_scroll);
        scrollBackButton.setOnClickListener(this);
        titleBgLayout = findViewById(R.id.title_bg);
        tipCloseButton = findViewById(R.id.tip_close);
        tipCloseButton.setOnClickListener(this);

        // The rule icon is picked from the same font-scale test as the title, so the listener sits
        // on the visible icon.
        if (FontScaleHelper.isFontWrap(FontScale.HUGE1, this)) {
            ruleViewIcon = findViewById(R.id.rule_view_font);
        } else {
            ruleViewIcon = findViewById(R.id.rule_view);
        }

        ViewUtils.setOnClickListener(ruleViewIcon, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                // The rule page URL comes from the active config cache; if it is empty nothing
                // opens and only an error is logged.
                String prizeUrl = ActiveConfigCache.getInstance().getRuleUrl();
                if (StringUtils.isEmpty(prizeUrl)) {
                    Logger.error(TAG, "rule is empty.");
                    return;
                }
                SignAndPrizeUtils.startRuleWebActivity(prizeUrl, ResUtils.getString(R.string.prize_rule_title), false);
            }
        });

        prizeLayout = findViewById(R.id.prize_layout);
        statusBarLayout = findViewById(R.id.rl_status_bar);
        statusBar = findViewById(R.id.status_bar);

        if (FontScaleHelper.isFontWrap(FontScale.HUGE1, this)) {
            calendarSwitch = findViewById(R.id.sign_alert_enable_font);
        } else {
            calendarSwitch = findViewById(R.id.sign_alert_enable);
        }

        // Must run before applyScreenLayout below, which sizes prizeButton and the day texts bound
        // here.
        bindViews();

        // 动态适配状态栏高度
        ViewGroup.LayoutParams bottomLayoutParams = statusBarLayout.getLayoutParams();
        // Both status bar spacers take the real status bar height, since it varies by device.
        bottomLayoutParams.height = ScreenUtils.getStatusBarHeight();
        statusBarLayout.setLayoutParams(bottomLayoutParams);

        ViewGroup.LayoutParams topLayoutParams = statusBar.getLayoutParams();
        topLayoutParams.height = ScreenUtils.getStatusBarHeight();
        statusBar.setLayoutParams(topLayoutParams);

        View top = findViewById(R.id.ll_top);
        // Posted so the title has been laid out and has its final height before ll_top copies it.
        transparentTitleLayout.post(() -> syncHeightWithTitle(top));

        // 初始化状态栏 设置透明
        titleBgLayout.getBackground().mutate().setAlpha(0);

        applyScreenLayout();

        // Runs after calendarSwitch has been picked, since it styles whichever switch is in use.
        updateSwitchTrack();
    }

    /**
     * Reads the orientation from the application's configuration; a missing application, resources
     * or configuration is treated as portrait.
     */
    public boolean isLandscape() {
        Application application = getApplication();
        if (application == null) {
            return false;
        }

        Resources resources = application.getResources();
        if (resources == null) {
            return false;
        }

        Configuration configuration = resources.getConfiguration();

        if (configuration == null) {
            return false;
        }

        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * addLightStatusBar
     */
    @Override
    public void enableLightStatusBar() {
        // Below Android Q the status bar is painted solid white instead of calling the base class.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Logger.debug(TAG, "addLightStatusBar " + Build.VERSION.SDK_INT);
            setWindowStatusBarColor(R.color.emui_white);
        } else {
            Logger.debug(TAG, "addLightStatusBar " + Build.VERSION.SDK_INT);
            super.enableLightStatusBar();
        }
    }

    /**
     * 判断当前签到天数是否满足异常状态
     *
     * @param rule       当前签到规则
     * @param cDays      当前签到天数
     * @return 是否存在异常情况
     */
    public final boolean isSpecialDay(ActivityRule rule, int cDays) {
        // True when any exception's day count equals cDays; duplicates give the same result, and a
        // null or empty list gives false.
        List<ActivityRuleExceptions> exceptions = rule.getExceptions();
        if (ArrayUtils.isNullOrEmpty(exceptions)) {
            return false;
        }
        boolean isSpecial = false;
        for (ActivityRuleExceptions exception : exceptions) {
            if (exception.getTotalDays() == cDays) {
                isSpecial = true;
            }
        }
        return isSpecial;
    }

    /**
     * clearLightStatusBar
     */
    @Override
    public void disableLightStatusBar() {
        // Below Android Q the status bar is painted solid black instead of calling the base class.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Logger.debug(TAG, "clearLightStatusBar " + Build.VERSION.SDK_INT);
            setWindowStatusBarColor(R.color.emui_black);
        } else {
            super.disableLightStatusBar();
        }
    }

    public final void adjustButtonWidth(EmuiButton button) {
        // The width depends on the device: square screens get 4 columns plus 3 gutters, pads in
        // landscape 2 columns plus 3 gutters plus two-thirds of 2 columns, pads in portrait the
        // same as square, others prize_btn_layout_width. With 100px columns and 24px gutters:
        // 472px, 338px (200 / 3 is 66 in integer division) and 472px.
        MarginLayoutParams params = (MarginLayoutParams) button.getLayoutParams();

        if (ScreenVariableUtil.isSquareScreen()) {
            // 正方形屏幕
            params.width = GridUtils.getGridColumnWidth() * 4 + GridUtils.getGridGutter() * 3;
        } else if (DeviceUtils.isPadTypeDevice(ContextUtils.getAppContext())) {
            if (ScreenUtils.isLandscape()) {
                // 横屏
                params.width = GridUtils.getGridColumnWidth() * 2 + GridUtils.getGridGutter() * 3
                        + (GridUtils.getGridColumnWidth() * 2) / 3;
                return;
            } else {
                // 竖屏
                params.width = GridUtils.getGridColumnWidth() * 4 + GridUtils.getGridGutter() * 3;
            }
        } else {
            params.width = ResUtils.getDimensionPixelSize(R.dimen.prize_btn_layout_width);
        }

        button.setLayoutParams(params);
    }

    public final void adjustNegativeMargins(View view) {
        // Negative start and end margins, margin_m on pads and margin_l elsewhere, let the list
        // reach past its parent's horizontal padding; params that are not MarginLayoutParams are
        // left as they are.
        if (DeviceUtils.isPadTypeDevice(ContextUtils.getAppContext())) {
            ViewGroup.LayoutParams linnerParam = view.getLayoutParams();
            if (linnerParam == null) {
                return;
            }
            if (linnerParam instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) linnerParam;
                marginLayoutParams.setMarginStart(-ResUtils.getDimensionPixelSize(R.dimen.margin_m));
                marginLayoutParams.setMarginEnd(-ResUtils.getDimensionPixelSize(R.dimen.margin_m));
                view.setLayoutParams(marginLayoutParams);
            }
        } else {
            ViewGroup.LayoutParams linnerParam = view.getLayoutParams();
            if (linnerParam == null) {
                return;
            }
            if (linnerParam instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) linnerParam;
                marginLayoutParams.setMarginStart(-ResUtils.getDimensionPixelSize(R.dimen.margin_l));
                marginLayoutParams.setMarginEnd(-ResUtils.getDimensionPixelSize(R.dimen.margin_l));
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(TAG, "onActivityResult, requestCode: " + requestCode + " resultCode: " + resultCode);
        // Request code 1 reloads the check-in data, and only when the device is online.
        if (requestCode == 1) {
            if (!NetworkUtils.isConnectedToNetwork()) {
                return;
            }
            viewModel.reqSignData(false);
        }
    }

    @Override
    public void onBackPressed() {
        SafeIntent intent = new SafeIntent(getIntent());
        // Return target extras are read through the safe intent wrappers so a malformed intent
        // does not crash this handler.
        String retPage = IntentUtils.safeGetStringExtra(intent, "retPage");
        String retType = IntentUtils.safeGetStringExtra(intent, "rettype");

        // A return page takes priority, then rettype "1" just finishes, and otherwise the default
        // back handling runs.
        if (!StringUtils.isEmpty(retPage)) {
            RetPageUtils.handleBack(this, retPage);
        } else if ("1".equals(retType)) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Logger.info(TAG, "click id: " + id);
        switch (id) {
            // Awards, share and back each have two ids, one per title state or font layout, and
            // each pair does the same thing.
            case R.id.my_prize_text:
            case R.id.sign_hint_text:
                SignAndPrizeUtils.startAwardsList(SignPrizeActivity.this);
                break;
            case R.id.icon_share:
            case R.id.icon_shares:
                shareActivity();
                break;
            case R.id.sign_back:
            case R.id.sign_back_scroll:
                onBackPressed();
                break;
            case R.id.tip_close:
                // The persisted tip flag is cleared and alertTip is set to FALSE so the reminder
                // tip bubble is hidden.
                LivesSpManager.getInstance().setPrizeAlertOpenTips(false);
                viewModel.getAlertTip().setValue(Boolean.FALSE);
                break;
            case R.id.rule_view:
                Logger.debug(TAG, "R.id.rule_view ");
                String prizeUrl = ActiveConfigCache.getInstance().getRuleUrl();
                if (StringUtils.isEmpty(prizeUrl)) {
                    Logger.error(TAG, "rule is empty.");
                    return;
                }
                SignAndPrizeUtils.startRuleWebActivity(prizeUrl, ResUtils.getString(R.string.prize_rule_title), false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the screen-dependent sizes for the new configuration.
        applyScreenLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        // Bar colours and the transparent status bar are set before the content view, so the first
        // frame already has them.
        disableLightStatusBar();
        setSystemBarColors(R.color.transparent, R.color.tab_bg_center_end);
        setStatusBarAlpha(0);
        setTitle(R.string.sign_prize_title);
        accessibilityManager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The binding must exist before the view model is attached to it, and views are looked up
        // only after pending bindings run, since the observers below assume those fields are set.
        binding = inflateBinding(this, R.layout.activity_sign_prize_layout);
        viewModel = ViewModelProviderEx.forActivity(this).createViewModel(SignPrizeViewModel.class);
        binding.setSignPrizeViewModel(viewModel);
        binding.executePendingBindings();
        initViews(binding);
        observeViewModel();
        observeStartEvents();
        setupScrollListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the calendar manager's reminder state when the screen is destroyed.
        CalendarManager.resetReminders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the saved offset so the title layers match the scroll position; at the top the
        // transparent title is shown and the opaque background is cleared.
        if (scrollY > 0) {
            Logger.debug(TAG, " onResume .");
            onScrollOffset(scrollY);
        } else {
            transparentTitleLayout.setVisibility(View.VISIBLE);
            titleBgLayout.getBackground().mutate().setAlpha(0);
        }
        // The reminder switch is rechecked here because calendar state or permission may have
        // changed while the screen was in the background.
        checkCalendarSwitch();
        updateFocusable();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once content has been shown, the tip flag is cleared when the screen stops, so the
        // reminder tip bubble is not offered again.
        if (viewModel.getShowViewContent().getValue()) {
            LivesSpManager.getInstance().setPrizeAlertOpenTips(false);
        }
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void observeViewModel() {
        // Load-more availability, footer completion and the no-more-data footer all follow view
        // model events.
        viewModel.getIsLoadingData().observe(this, aBoolean -> updateLoadMoreState(aBoolean));

        viewModel.getRefreshEvent().getRefreshEvent().observe(this, aBoolean -> onRefreshFinished(aBoolean));

        viewModel.getRefreshEvent().getRetryEvent().observe(this, aBoolean -> onNoMoreData(aBoolean));

        // Registered with observeForever, so it is not tied to this activity's lifecycle; on
        // logout it returns to the main activity.
        viewModel.getAccountLogoutEvent().observeForever(omit -> {
            Logger.info(TAG, "get Account logout event.");
            LaunchTools.startMainActivity(this);
        });

        viewModel.getCheckInData().observe(this, new Observer<CheckinResult>() {
            @Override
            public void onChanged(CheckinResult checkinResult) {
                // Each new check-in result restyles the cards and tips.
                bindCheckinResult(checkinResult);
            }
        });

        viewModel.getSignBtn().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Signed state: the button shows the signed label, is disabled, and any running
                // scale animation is stopped.
                Logger.debug(TAG, " mSignModel, getSignBtn .");
                updatePrizeButton(R.drawable.has_prize_btn, false,
                        R.string.prize_btn_sign_content, R.color.has_prize_text_color);

                if (animatorSet != null) {
                    animatorSet.end();
                    animatorSet = null;
                }
            }
        });

        viewModel.getHasPrizeBtn().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String linkUrl) {
                // Has-prize state: the button is enabled, the scale animation is started only if
                // none is running, and the link is stored for the click handler.
                updatePrizeButton(R.drawable.prize_btn, true,
                        R.string.prize_btn_text, R.color.lives_textColorPrimaryInverse);

                if (animatorSet == null) {
                    animatorSet = SignAndPrizeUtils.startScaleAnimation(prizeButton);
                }

                prizeUrl = linkUrl;

                ViewUtils.setOnClickListener(prizeButton, new FastActionOnClick() {
                    @Override
                    public void onResponseClick(View view) {
                        // The request body carries the account plus the activity code and lottery
                        // id stored by bindCheckinResult; it is turned into JSON, encrypted and
                        // appended as the data query parameter of the prize link.
                        Drawcount drawcount = new Drawcount();
                        drawcount.setAccount(UserInfoManager.getAccount());
                        drawcount.setActivityCode(LivesSpManager.getInstance().getCalendarActivityCode());
                        drawcount.setLotteryId(LivesSpManager.getInstance().getCalendarLotteryId());

                        Uri uri;
                        Uri.Builder builder = Uri.parse(prizeUrl).buildUpon();
                        builder.appendQueryParameter("data", JsInterfaceLives.encrypt(JSONUtils.toJsonString(drawcount)));
                        uri = builder.build();
                        SignAndPrizeUtils.startRuleWebActivity(uri.toString(), ResUtils.getString(R.string.prize_web_title), true);

                        // 埋点上报
                        LinkedHashMap params = new LinkedHashMap();
                        // lotteryType is "1" for a special prize and "0" otherwise; the report
                        // also carries the activity code and lottery id.
                        params.put("lotteryType", viewModel.getIsSpecialPrize().get() ? "1" : "0");
                        params.put("activityCode", drawcount.getActivityCode());
                        params.put("lotteryId", drawcount.getLotteryId());
                        ReportEventUtil.reportEventData("evtGetAwardPageBtnClick",
                                SignPrizeActivity.class.getName(), "", params);
                    }
                });
            }
        });

        viewModel.getNoPrizeBtn().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // No-prize state: the button stays enabled but its click now handles the reminder;
                // the scale animation is stopped.
                updatePrizeButton(R.drawable.has_prize_btn, true,
                        R.string.prize_btn_has_content, R.color.has_prize_text_color);

                Logger.debug(TAG, " mSignModel, getNoPrizeBtn .");
                if (animatorSet != null) {
                    animatorSet.end();
                    animatorSet = null;
                }

                ViewUtils.setOnClickListener(prizeButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean openFlag = LivesSpManager.getInstance().isPrizeAlertOpenFlag();
                        Logger.info(TAG, "open Flag: " + openFlag);
                        // When the reminder is already on, only a toast is shown; otherwise a
                        // dialog offers to add the daily reminder.
                        if (openFlag) {
                            ToastUtils.showShortToastResSafe(R.string.alert_toast_content);
                        } else {
                            BaseDialog.OnAction saveAction = new BaseDialog.OnAction() {
                                @Override
                                public boolean handleKeyBack() {
                                    // 确定按钮
                                    Logger.info(TAG, "allow showCaledarAlertDialog");
                                    // Confirming hides the tip and adds a daily reminder; the
                                    // result sets the persisted flag, the toast and the switch,
                                    // and any failure or missing result counts as off.
                                    LivesSpManager.getInstance().setPrizeAlertOpenTips(false);
                                    viewModel.getAlertTip().setValue(Boolean.FALSE);
                                    CalendarManager.addDailyReminder().thenAccept(new Consumer<Promise.Result<Boolean>>() {
                                        @Override
                                        public void accept(Promise.Result<Boolean> booleanResult) {
                                            if (booleanResult != null && booleanResult.getResult()) {
                                                LivesSpManager.getInstance().setPrizeAlertOpenFlag(true);
                                                ToastUtils.showShortToastResSafe(R.string.set_alert_success);
                                                setCalendarSwitch(true);
                                            } else {
                                                LivesSpManager.getInstance().setPrizeAlertOpenFlag(false);
                                                ToastUtils.showShortToastResSafe(R.string.set_alert_fail);
                                                setCalendarSwitch(false);
                                            }
                                        }
                                    });
                                    return true;
                                }
                            };

                            BaseDialog.OnAction cancelAction = new BaseDialog.OnAction() {
                                @Override
                                public boolean handleKeyBack() {
                                    // Dismissing only logs and changes no state.
                                    Logger.info(TAG, "close showCaledarAlertDialog");
                                    return true;
                                }
                            };
                            SignAndPrizeUtils.showCalendarAlertDialog(SignPrizeActivity.this, cancelAction, saveAction);
                        }
                    }
                });
            }
        });

        viewModel.getShowViewContent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                Logger.info(TAG, "getShowViewContent onChanged: " + show);
                // The reminder switch is refreshed only when content becomes visible.
                if (show) {
                    refreshCalendarSwitch();
                }
            }
        });
    }

    public final void shareActivity() {
        // A share URL that is empty or not https shows a toast and starts a config reload without
        // cache; the reload's result is not used here, so a later tap reads the reloaded URL.
        ShareUtils.resetShareInfo("", false);
        String url = ActiveConfigCache.getInstance().getTodayWelfareUrl();
        if (TextUtils.isEmpty(url) || !URLUtil.isHttpsUrl(url)) {
            ToastUtils.showShortToastResSafe(R.string.share_no_url);
            ActiveConfigCache.getInstance().loadWithoutCache().thenAccept(new Consumer<Promise.Result<ActiveConfigCacheData>>() {
                @Override
                public void accept(Promise.Result<ActiveConfigCacheData> configCacheDataResult) {
                }
            });
            return;
        }

        // Rapid repeated taps are dropped before a share dialog is built.
        boolean isQuickClick = PubPortalUtil.isQuickClick();
        if (isQuickClick) {
            Logger.debug(TAG, "isQuickClick.");
            return;
        }
        ShareService shareService = new ShareService();
        ShareConfiguration configuration = shareService.getConfiguration();
        if (configuration == null) {
            Logger.info(TAG, "configuration is null.");
            return;
        }
        // With no share configuration or no channels, no dialog is shown.
        List<ChannelEntity> channelEntities = configuration.getChannels();
        if (ArrayUtils.isNullOrEmpty(channelEntities)) {
            Logger.info(TAG, "channelEntities is null.");
            return;
        }
        ShareDialog.showShareDialog(this, false, url, channelEntities, shareService, null, "");
    }

    public final void refreshCalendarSwitch() {
        // Without calendar permission the switch is left as it is.
        if (!PermissionManager.isModuleGranted(Module.CALENDAR)) {
            Logger.info(TAG, "refreshSwitch is not has calendar permission.");
            return;
        }
        CalendarManager.queryReminder().thenAccept(new Consumer<Promise.Result<Boolean>>() {
            @Override
            public void accept(Promise.Result<Boolean> booleanResult) {
                // A successful query with an empty stored query result means no reminder exists,
                // so flag and switch are turned off; a non-empty result turns both on. A failed
                // query changes nothing.
                if (booleanResult != null && booleanResult.getResult()) {
                    Logger.debug(TAG, "query calendar is success.");
                    if (StringUtils.isEmpty(LivesSpManager.getInstance().getCalendarQueryRes())) {
                        LivesSpManager.getInstance().setPrizeAlertOpenFlag(false);
                        setCalendarSwitch(false);
                    } else {
                        LivesSpManager.getInstance().setPrizeAlertOpenFlag(true);
                        setCalendarSwitch(true);
                    }
                } else {
                    Logger.info(TAG, "query calendar is failed.");
                }
            }
        });
    }

    public final void checkCalendarSwitch() {
        // Unboxes the LiveData value directly, so it relies on getShowViewContent already holding
        // a value when onResume runs.
        Boolean showView = viewModel.getShowViewContent().getValue();
        if (!showView) {
            Logger.info(TAG, "contentView is invisible.");
            return;
        }
        refreshCalendarSwitch();
    }

    public final void updateSwitchTrack() {
        if (calendarSwitch == null) {
            return;
        }
        // Replaces the switch's track drawable with the orange one.
        calendarSwitch.setTrackDrawable(ResUtils.getDrawable(R.drawable.orange_compound_bg));
    }

    public final void setCalendarSwitch(boolean switchChecked) {
        // Posted to the main looper because it is called from calendar result callbacks; a
        // setChecked call from code is not a press, so initCheckedListener ignores it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                calendarSwitch.setChecked(switchChecked);
            }
        });
    }

    public final void setupScrollListener() {
        if (scrollView == null) {
            return;
        }

        // The listener is installed only when a scroll view was bound.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX,
                oldScrollY) -> {
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    public final void initCheckedListener() {
        calendarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.debug(TAG, "!buttonView.isPressed(): " + !buttonView.isPressed());
                // Only changes made by a user press are handled, which keeps setCalendarSwitch
                // from starting calendar work again.
                if (!buttonView.isPressed()) {
                    // 非用户点击触发的状态变化不处理
                    return;
                }
                Logger.debug(TAG, "isChecked: " + isChecked);
                // Without a calendar config in the active config cache the switch is turned back
                // off, and a fail toast is shown only if the user tried to turn it on.
                if (StringUtils.isEmpty(ActiveConfigCache.getInstance().getCalendar())) {
                    Logger.debug(TAG, "calendarUrl is empty");
                    setCalendarSwitch(false);
                    if (isChecked) {
                        ToastUtils.showShortToastResSafe(R.string.set_alert_fail);
                    }
                    return;
                }
                // Turning on adds a daily reminder; success stores the flag, toasts and reports.
                // On failure, result code -1 skips the fail toast while the flag and switch are
                // still turned off.
                if (isChecked) {
                    LivesSpManager.getInstance().setPrizeAlertOpenTips(false);
                    viewModel.getAlertTip().setValue(Boolean.FALSE);
                    CalendarManager.addDailyReminder().thenAccept(new Consumer<Promise.Result<Boolean>>() {
                        @Override
                        public void accept(Promise.Result<Boolean> booleanResult) {
                            if (booleanResult != null && booleanResult.getResult()) {
                                LivesSpManager.getInstance().setPrizeAlertOpenFlag(true);
                                ToastUtils.showShortToastResSafe(R.string.set_alert_success);
                                setCalendarSwitch(true);
                                SignAndPrizeUtils.reportCalendarNotifyClick(true);
                            } else {
                                LivesSpManager.getInstance().setPrizeAlertOpenFlag(false);
                                setCalendarSwitch(false);
                                SignAndPrizeUtils.reportCalendarNotifyClick(false);
                                if (booleanResult != null && -1 == booleanResult.getCode()) {
                                    return;
                                }
                                ToastUtils.showShortToastResSafe(R.string.set_alert_fail);
                            }
                        }
                    });
                } else {
                    // Turning off first keeps the flag on and asks for confirmation; the dialog's
                    // save action keeps the reminder on and sets the switch back to checked.
                    LivesSpManager.getInstance().setPrizeAlertOpenFlag(true);
                    BaseDialog.OnAction saveAction = new BaseDialog.OnAction() {
                        @Override
                        public boolean handleKeyBack() {
                            // 确定按钮
                            Logger.info(TAG, "allow showCaledarAlertDialog");
                            LivesSpManager.getInstance().setPrizeAlertOpenFlag(true);
                            setCalendarSwitch(true);
                            SignAndPrizeUtils.reportCalendarNotifyClick(true);
                            return true;
                        }
                    };

                    BaseDialog.OnAction cancelAction = new BaseDialog.OnAction() {
                        @Override
                        public boolean handleKeyBack() {
                            Logger.info(TAG, "close showCaledarAlertDialog");
                            // The dialog's cancel action deletes the reminder. Success turns flag
                            // and switch off, and failure turns them back on with a fail toast, so
                            // the switch matches the calendar.
                            CalendarManager.deleteReminder().thenAccept(new Consumer<Promise.Result<Boolean>>() {
                                @Override
                                public void accept(Promise.Result<Boolean> booleanResult) {
                                    if (booleanResult != null && booleanResult.getResult()) {
                                        LivesSpManager.getInstance().setPrizeAlertOpenFlag(false);
                                        ToastUtils.showShortToastResSafe(R.string.delete_alert_success);
                                        setCalendarSwitch(false);
                                        SignAndPrizeUtils.reportCalendarNotifyClick(false);
                                    } else {
                                        LivesSpManager.getInstance().setPrizeAlertOpenFlag(true);
                                        ToastUtils.showShortToastResSafe(R.string.delete_alert_fail);
                                        setCalendarSwitch(true);
                                        SignAndPrizeUtils.reportCalendarNotifyClick(true);
                                    }
                                }
                            });
                            return true;
                        }
                    };

                    SignAndPrizeUtils.showCloseCalendarAlertDialog(SignPrizeActivity.this, cancelAction, saveAction);
                }
            }
        });
    }

    public final void updateFocusable() {
        // 无障碍开启时设置可聚焦
        if (accessibilityManager != null && accessibilityManager.isEnabled() && prizeLayout != null) {
            prizeLayout.setFocusable(true);
        }
    }

    /**
     * 更新已签到日期样式
     *
     * @param totalDays 当前签到总天数
     */
    public final void updateCheckedDayStyle(int totalDays) {
        // Only the card for totalDays gets the checked background and inverse text; earlier cards
        // keep the style they already had, and counts outside 1 to 7 change nothing.
        Logger.debug(TAG, "setHasSignCardBg: " + totalDays);
        switch (totalDays) {
            case 1:
                ViewUtils.setBackgroundRes(firstDayLayout, R.drawable.ic_checked_in);
                ViewUtils.setTextColor(firstDayText, ResUtils.getColor(R.color.emui_text_primary_inverse));
                break;
            case 2:
                ViewUtils.setBackgroundRes(secondDayLayout, R.drawable.ic_checked_in);
                ViewUtils.setTextColor(secondDayText, ResUtils.getColor(R.color.emui_text_primary_inverse));
                break;
            case 3:
                ViewUtils.setBackgroundRes(thirdDayLayout, R.drawable.ic_checked_in);
                ViewUtils.setTextColor(thirdDayText, ResUtils.getColor(R.color.emui_text_primary_inverse));
                break;
            case 4:
                ViewUtils.setBackgroundRes(fourthDayLayout, R.drawable.ic_checked_in);
                ViewUtils.setTextColor(fourthDayText, ResUtils.getColor(R.color.emui_text_primary_inverse));
                break;
            case 5:
                ViewUtils.setBackgroundRes(fifthDayLayout, R.drawable.ic_checked_in);
                ViewUtils.setTextColor(fifthDayText, ResUtils.getColor(R.color.emui_text_primary_inverse));
                break;
            case 6:
                ViewUtils.setBackgroundRes(sixthDayLayout, R.drawable.ic_checked_in);
                ViewUtils.setTextColor(sixthDayText, ResUtils.getColor(R.color.emui_text_primary_inverse));
                break;
            case 7:
                ViewUtils.setBackgroundRes(seventhDayLayout, R.drawable.ic_checked_in);
                ViewUtils.setTextColor(seventhDayText, ResUtils.getColor(R.color.emui_text_primary_inverse));
                break;
            default:
                break;
        }
    }

    /**
     * 更新所有日期卡片背景
     *
     * @param totalDays 当前签到总天数
     */
    public final void updateDayCardBackgrounds(int totalDays) {
        // For a count n from 1 to 6, shadows for days 1 to n are shown and cards n + 1 to 7 are
        // reset to unchecked; at 3, days 1 to 3 get shadows and 4 to 7 are reset. At 7 no card is
        // reset, and other counts change nothing.
        Logger.info(TAG, "setSignCardBg, day num: " + totalDays);
        List<View> imageViews = new ArrayList<>();
        List<View> textViews = new ArrayList<>();
        List<View> shadowViews = new ArrayList<>();
        switch (totalDays) {
            case 1:
                shadowViews.add(firstDayShadow);
                imageViews.add(secondDayLayout);
                imageViews.add(thirdDayLayout);
                imageViews.add(fourthDayLayout);
                imageViews.add(fifthDayLayout);
                imageViews.add(sixthDayLayout);
                imageViews.add(seventhDayLayout);

                textViews.add(secondDayText);
                textViews.add(thirdDayText);
                textViews.add(fourthDayText);
                textViews.add(fifthDayText);
                textViews.add(sixthDayText);
                textViews.add(seventhDayText);

                resetDayViews(imageViews, textViews);
                showViews(shadowViews);
                break;
            case 2:
                shadowViews.add(firstDayShadow);
                shadowViews.add(secondDayShadow);

                imageViews.add(thirdDayLayout);
                imageViews.add(fourthDayLayout);
                imageViews.add(fifthDayLayout);
                imageViews.add(sixthDayLayout);
                imageViews.add(seventhDayLayout);

                textViews.add(thirdDayText);
                textViews.add(fourthDayText);
                textViews.add(fifthDayText);
                textViews.add(sixthDayText);
                textViews.add(seventhDayText);

                resetDayViews(imageViews, textViews);
                showViews(shadowViews);
                break;
            case 3:
                shadowViews.add(firstDayShadow);
                shadowViews.add(secondDayShadow);
                shadowViews.add(thirdDayShadow);

                imageViews.add(fourthDayLayout);
                imageViews.add(fifthDayLayout);
                imageViews.add(sixthDayLayout);
                imageViews.add(seventhDayLayout);

                textViews.add(fourthDayText);
                textViews.add(fifthDayText);
                textViews.add(sixthDayText);
                textViews.add(seventhDayText);

                resetDayViews(imageViews, textViews);
                showViews(shadowViews);
                break;
            case 4:
                shadowViews.add(firstDayShadow);
                shadowViews.add(secondDayShadow);
                shadowViews.add(thirdDayShadow);
                shadowViews.add(fourthDayShadow);

                imageViews.add(fifthDayLayout);
                imageViews.add(sixthDayLayout);
                imageViews.add(seventhDayLayout);

                textViews.add(fifthDayText);
                textViews.add(sixthDayText);
                textViews.add(seventhDayText);

                resetDayViews(imageViews, textViews);
                showViews(shadowViews);
                break;
            case 5:
                shadowViews.add(firstDayShadow);
                shadowViews.add(secondDayShadow);
                shadowViews.add(thirdDayShadow);
                shadowViews.add(fourthDayShadow);
                shadowViews.add(fifthDayShadow);

                imageViews.add(sixthDayLayout);
                imageViews.add(seventhDayLayout);

                textViews.add(sixthDayText);
                textViews.add(seventhDayText);

                resetDayViews(imageViews, textViews);
                showViews(shadowViews);
                break;
            case 6:
                shadowViews.add(firstDayShadow);
                shadowViews.add(secondDayShadow);
                shadowViews.add(thirdDayShadow);
                shadowViews.add(fourthDayShadow);
                shadowViews.add(fifthDayShadow);
                shadowViews.add(sixthDayShadow);

                imageViews.add(seventhDayLayout);

                textViews.add(seventhDayText);

                resetDayViews(imageViews, textViews);
                showViews(shadowViews);
                break;
            case 7:
                shadowViews.add(firstDayShadow);
                shadowViews.add(secondDayShadow);
                shadowViews.add(thirdDayShadow);
                shadowViews.add(fourthDayShadow);
                shadowViews.add(fifthDayShadow);
                shadowViews.add(sixthDayShadow);
                shadowViews.add(seventhDayShadow);

                showViews(shadowViews);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Paging is left to the view model; the footer ends through the refresh and retry events.
        viewModel.onLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only logs, since initViews turns pull-to-refresh off.
        Logger.info(TAG, "onRefresh.");
    }

    private void onRefreshFinished(Void omit) {
        // Ends the footer's loading state after a page arrives.
        binding.refreshLayout.finishLoadMore();
    }

    private void onNoMoreData(Void omit) {
        // Ends loading and marks the footer as having no more data.
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void requestScrollLayout() {
        // Runs from the post in onScrollChanged, after the scroll callback has returned.
        scrollView.requestLayout();
    }
}
