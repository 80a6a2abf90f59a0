/*
 * Decides whether to show a one-time full-screen guide over the screen's tab bar, then builds and
 * shows it. showGuideDialog runs a chain of gates: font size, the static showing flag, the top
 * activity, the current tab, the app version, a stored displayed flag, and whether an "FWH_FH" tab
 * exists. Only if all pass does it fill the static tabInfos list, set showing and call the
 * constructor. The constructor inflates the layout, builds the tab row from tabInfos and shows the
 * dialog; onCreate then makes the window full screen, and initDialog wires the OK button, the
 * content margin, the show and dismiss callbacks and a settings observer. The showing flag is
 * cleared only in the dismiss callback, so calls made while the guide is up return early.
 */
package com.huawei.lives.ui.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.R;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.ui.fragment.ServiceTabFragment;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.ViewUtil;
import com.huawei.lives.viewmodel.MainViewModel;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.lives.widget.tab.TabView;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号关注引导弹窗
 *
 */
public class FocusGuideDialog extends CustomizableDialog implements View.OnClickListener {
    private static final String TAG = "FocusGuideDialog";

    /**
     * Fallback tab types, used when TabView reports no current tabs; because the list contains
     * "FWH_FH", the fallback always passes hasServiceTab.
     */
    public static final List<String> defaultTabTypes = new ArrayList<String>() {{
        add("FWH_SY");
        add("FWH_SHOPPING");
        add("FWH_FH");
        add("FWH_WD");
    }};

    /**
     * Tab row found by initTabLayout in the inflated layout; its height sets the content's bottom
     * margin and the slide-in distance, so it must be assigned before show.
     */
    public LinearLayout tabLayout;
    /**
     * Static list filled by showGuideDialog just before construction and read by initTabLayout; a
     * dialog built any other way uses whatever list was stored last.
     */
    public static List<TabInfo> tabInfos = new ArrayList<>();

    /**
     * Set to true right before construction and reset in the onDismiss callback; it stops a second
     * dialog from stacking on the first.
     */
    public static boolean showing = false;

    /**
     * Order matters: the content view must be set before initTabLayout looks up the tab row, and
     * show runs last because onCreate and initDialog use tabLayout.
     */
    public FocusGuideDialog(BaseActivity activity) {
        setCanceledOnTouchOutside(false);
        setThemeResId(R.style.ShowDialogStyle);
        LayoutInflater layoutInflater = LayoutInflater.from(ContextUtils.getAppContext());
        setContentView(layoutInflater.inflate(R.layout.focus_guide_layout, null, false));
        initTabLayout();
        show(activity);
    }

    /**
     * 展示引导弹窗
     *
     */
    public static void showGuideDialog() {
        // Each gate logs and returns before any state changes, so a skipped call leaves showing
        // false and can be retried later.
        if (FontScaleHelper.isFontSizeHugeLarge(ContextUtils.getAppContext())) {
            Logger.info(TAG, "isFontSizeHugeLarge not show guide dialog.");
            return;
        }
        if (showing) {
            Logger.warn(TAG, "The dialog is showing!");
            return;
        }

        Activity topActivity = BaseActivity.getTopActivity();
        if (!BaseActivity.isActivityAlive(topActivity) || !(topActivity instanceof BaseActivity)) {
            Logger.warn(TAG, "The topActivity is valid!");
            return;
        }

        // 当前tab为服务号tab时，不显示本弹窗
        if (topActivity instanceof MainActivity
                && ((MainActivity) topActivity).getTabFragmentAt(-1) instanceof ServiceTabFragment) {
            Logger.warn(TAG, "The current tab is service tab!");
            return;
        }

        String currentVersion = PackageUtils.getAppVersionName(ContextUtils.getAppContext());
        String firstVersion = "11.0.4";
        // Numeric ordering part by part: it returns early when currentVersion is older than
        // "11.0.4".
        if (PackageUtils.compareVersion(firstVersion, currentVersion) > 0) {
            Logger.warn(TAG, "The current version is too early!");
            return;
        }

        // This flag is written in the onShow callback, so once the guide has actually appeared,
        // later calls stop here.
        if (LivesSpManager.getInstance().isFocusGuideDisplayed()) {
            Logger.warn(TAG, "The dialog has been displayed!");
            return;
        }
        // When no current tabs are reported, the four default types are appended, each with only
        // its type set and no name or logo.
        tabInfos = TabView.getCurrentTabInfos();
        if (tabInfos.size() == 0) {
            for (String tabType : defaultTabTypes) {
                TabInfo tabInfo = new TabInfo();
                tabInfo.setTabType(tabType);
                tabInfos.add(tabInfo);
            }
        }
        // With no "FWH_FH" entry nothing is shown, and showing stays false.
        if (!hasServiceTab(tabInfos)) {
            return;
        }
        showing = true;
        new FocusGuideDialog((BaseActivity) topActivity);
    }

    /**
     * Linear scan for tab type "FWH_FH"; an empty list returns false, and a null tab type just
     * compares unequal because the constant is the receiver of equals.
     */
    public static boolean hasServiceTab(List<TabInfo> tabInfos) {
        for (TabInfo tabInfo : tabInfos) {
            if ("FWH_FH".equals(tabInfo.getTabType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts the top activity's configuration to a string and checks for either of two markers;
     * with no top activity it returns false.
     */
    public static boolean isMagicWindow() {
        boolean isMagicWindow = false;
        Activity topActivity = BaseActivity.getTopActivity();
        if (topActivity != null) {
            String configuration = BaseActivity.getTopActivity().getResources().getConfiguration().toString();
            if (configuration.contains("hwMultiwindow-magic")
                    || configuration.contains("hw-magic-windows")) {
                isMagicWindow = true;
            }
        }
        return isMagicWindow;
    }

    /**
     * True on foldable devices or in the window mode detected by isMagicWindow. Callers then use
     * the larger tab-row padding and put each tab icon to the left of its label instead of above
     * it.
     */
    public final boolean isLandscapeLayout() {
        if (ScreenVariableUtil.isFoldableDevice() || isMagicWindow()) {
            return true;
        }
        return false;
    }

    /**
     * Settings.Global key watched while the dialog is shown; any change to it makes the observer
     * reset the window layout params.
     */
    private static final String ID_NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    /**
     * The square screen adapted.
     */
    @Override
    public void adaptedSquareScreen() {
        // Each null lookup logs and returns before any padding is changed.
        final Dialog dialog = getDialog();
        if (dialog == null) {
            Logger.warn(TAG, "adaptedSquareScreen: dialog is null.");
            return;
        }

        final Window window = dialog.getWindow();
        if (window == null) {
            Logger.warn(TAG, "adaptedSquareScreen: window is null.");
            return;
        }

        final View view = window.getDecorView();
        if (view == null) {
            Logger.warn(TAG, "adaptedSquareScreen: decorView is null.");
            return;
        }

        RelativeLayout content = ViewUtils.findViewById(view, R.id.focus_guide_content, RelativeLayout.class);
        if (content == null) {
            Logger.warn(TAG, "adaptedSquareScreen: view is null.");
            return;
        }
        if (isLandscapeLayout()) {
            tabLayout.setPadding(0, ResUtils.getDimensionPixelSize(R.dimen.padding_m), 0,
                ResUtils.getDimensionPixelSize(R.dimen.padding_m));
        } else {
            tabLayout.setPadding(0, ResUtils.getDimensionPixelSize(R.dimen.margin_sm), 0,
                    ResUtils.getDimensionPixelSize(R.dimen.margin_sm));
        }

        // Square screens get horizontal padding of the grid margin minus two layout dimensions.
        // For example, a grid margin of 24 px, a text margin of 16 px and an OK margin of 12 px
        // give a start of 8 and an end of 12; in RTL the pair swaps to 12 and 8.
        if (ScreenVariableUtil.isSquareScreen()) {
            int paddingStart = GridUtils.getGridMargin()
                    - ResUtils.getDimensionPixelSize(R.dimen.focus_guide_content_text_margin_left);
            int paddingEnd = GridUtils.getGridMargin()
                    - ResUtils.getDimensionPixelSize(R.dimen.focus_guide_content_ok_layout_margin_right);
            if (LanguageTypeUtils.isRtl()) {
                paddingStart = GridUtils.getGridMargin()
                        - ResUtils.getDimensionPixelSize(R.dimen.focus_guide_content_ok_layout_margin_right);
                paddingEnd = GridUtils.getGridMargin()
                        - ResUtils.getDimensionPixelSize(R.dimen.focus_guide_content_text_margin_left);
            }
            content.setPadding(paddingStart, 0, paddingEnd, 0);
        } else {
            content.setPadding(0, 0, 0, 0);
        }

        // Posted so the window reset runs on the UI thread after the padding changes above have
        // been queued.
        content.post(new Runnable() {
            @Override
            public void run() {
                ViewUtil.resetLayoutParams(window);
            }
        });
    }

    /**
     * Tabs with no drawable are skipped. Each remaining tab gets an inflated item with its name, a
     * distinct color for "FWH_FH", a square margin_xl icon and layout weight 1, so the items share
     * the row's leftover space equally.
     */
    public final void addTabViews(LinearLayout tabLayout, List<TabInfo> tabInfos) {
        for (TabInfo tabInfo : tabInfos) {
            Drawable drawable = getTabDrawable(tabInfo);
            if (drawable == null) {
                continue;
            }
            View tabView = ViewUtils.inflate(R.layout.item_focus_guide_layout);
            TextView textView = ViewUtils.findViewById(tabView, R.id.item_tab, TextView.class);
            ViewUtils.setText(textView, tabInfo.getTabName());
            if ("FWH_FH".equals(tabInfo.getTabType())) {
                textView.setTextColor(ResUtils.getColor(R.color.focus_guide_service_tab_text_color));
            } else {
                textView.setTextColor(ResUtils.getColor(R.color.focus_guide_tab_text_color));
            }
            // Bounds are required because setCompoundDrawables draws the drawable at its current
            // bounds rather than its intrinsic size.
            drawable.setBounds(0, 0, ResUtils.getDimensionPixelSize(R.dimen.margin_xl),
                ResUtils.getDimensionPixelSize(R.dimen.margin_xl));
            if (isLandscapeLayout()) {
                textView.setCompoundDrawables(drawable, null, null, null);
            } else {
                textView.setCompoundDrawables(null, drawable, null, null);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            tabLayout.addView(tabView, lp);
        }
    }

    /**
     * Stretches the window to match its parent in both directions and paints the decor view with
     * the guide background, so the guide covers the whole screen.
     */
    public final void setFullScreen(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(ResUtils.getColor(R.color.focus_guide_bg));
    }

    /**
     * Runs from onCreate after setFullScreen. Any null dialog, window or decor view stops setup
     * before the callbacks are registered.
     */
    public final void initDialog(Dialog dialog) {
        if (dialog == null) {
            Logger.warn(TAG, "initDialog: dialog is null.");
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            Logger.warn(TAG, "initDialog: window is null.");
            return;
        }
        View view = window.getDecorView();
        if (view == null) {
            Logger.warn(TAG, "initDialog: decorView is null.");
            return;
        }
        // Bound to the main looper so resetLayoutParams runs on the UI thread; the same instance
        // is registered in onShow and unregistered in onDismiss.
        final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                ViewUtil.resetLayoutParams(window);
            }
        };

        LinearLayout okOP = ViewUtils.findViewById(view, R.id.focus_guide_content_ok_layout, LinearLayout.class);
        if (okOP != null) {
            okOP.setOnClickListener(this);
        }
        final RelativeLayout content = ViewUtils.findViewById(view, R.id.focus_guide_content, RelativeLayout.class);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
        // Posted because the tab row has no measured height until layout has run; after layout,
        // updateContentMargin can read the real height.
        tabLayout.post(() -> updateContentMargin(layoutParams, content));

        // On show: store the displayed flag, start watching the navigation-bar setting, animate
        // the guide in and report the show event.
        onShow(new Action0() {
            @Override
            public void call() {
                LivesSpManager.getInstance().setFocusGuideDisplayed(true);
                window.getContext().getContentResolver().registerContentObserver(
                        Settings.Global.getUriFor(ID_NAVIGATIONBAR_IS_MIN),
                        true, observer);

                AnimatorSet animatorSet = new AnimatorSet();
                // The tab row slides from one row-height down to its place in 200 ms;
                // play(text).after(tab) starts the 200 ms content fade-in only after the slide
                // ends.
                ObjectAnimator mTabAnim = ObjectAnimator.ofFloat(tabLayout, "translationY",
                        tabLayout.getHeight(), 0).setDuration(200);
                ObjectAnimator mTextAnim = ObjectAnimator.ofFloat(content, "alpha",
                        0f, 1f).setDuration(200);
                animatorSet.play(mTextAnim).after(mTabAnim);
                animatorSet.start();

                // 日志上报：公众号关注引导出现
                Activity activity = AppApplication.getInstance().getTopActivity();
                // Page name is the top activity's class name, or null when there is none.
                String pageName = activity == null ? null : activity.getClass().getName();
                ReportEventUtil.reportPageEvent("evtFousPubIdGuideShow", pageName, null);
            }
        });

        onDismiss(new Action0() {
            @Override
            public void call() {
                // Cleared so the next showGuideDialog call passes the showing check.
                FocusGuideDialog.showing = false;

                // 解除注册
                window.getContext().getContentResolver().unregisterContentObserver(observer);
            }
        });
    }

    /**
     * Keeps the content above the tab row: for example, a 160 px row plus a 32 px
     * focus_guide_content_margin_bottom gives a bottom margin of 192 px.
     */
    private void updateContentMargin(FrameLayout.LayoutParams layoutParams, RelativeLayout content) {
        layoutParams.bottomMargin = tabLayout.getHeight()
                + ResUtils.getDimensionPixelSize(R.dimen.focus_guide_content_margin_bottom);
        content.setLayoutParams(layoutParams);
    }

    /**
     * Needs the content view already set. It clears old children, then passes the static list to
     * MainViewModel.replayTabNameInfos before building the tab views.
     */
    public final void initTabLayout() {
        tabLayout = ViewUtils.findViewById(getContentView(), R.id.focus_guide_tab_layout, LinearLayout.class);
        tabLayout.removeAllViews();
        MainViewModel.replayTabNameInfos(tabInfos);
        addTabViews(tabLayout, tabInfos);
    }

    /**
     * "FWH_FH" tabs load getTabLogoPick and the others load getTabLogo; a loaded image wins.
     * Otherwise a built-in icon is chosen by tab type, and "FWH_SY" and any unlisted type share
     * the cup icon.
     */
    public final Drawable getTabDrawable(TabInfo tabInfo) {
        String url = "FWH_FH".equals(tabInfo.getTabType())
                ? tabInfo.getTabLogoPick() : tabInfo.getTabLogo();
        Drawable drawable = ImageLoader.getRoundedTabIconDrawable(url,
                null, -1, ContextUtils.getAppContext());
        if (drawable != null) {
            return drawable;
        }

        switch (tabInfo.getTabType()) {
            case "FWH_H5":
                drawable = ResUtils.getDrawable(R.drawable.ic_webview_normal_no_dark);
                break;
            case "FWH_FH":
                drawable = ResUtils.getDrawable(R.drawable.ic_service_account_actived_no_dark);
                break;
            case "FWH_WD":
                drawable = ResUtils.getDrawable(R.drawable.ic_me_normal_no_dark);
                break;
            case "FWH_FL":
                drawable = ResUtils.getDrawable(R.drawable.ic_classification_normal_no_dark);
                break;
            case "FWH_SHOPPING":
                drawable = ResUtils.getDrawable(R.drawable.ic_shopping_normal_no_dark);
                break;
            case "FWH_SY":
            default:
                drawable = ResUtils.getDrawable(R.drawable.ic_cup_normal_no_dark);
                break;
        }

        return drawable;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the OK layout are handled: it reports the click, then dismisses, which
        // runs the onDismiss callback.
        if (v != null && v.getId() == R.id.focus_guide_content_ok_layout) {
            // 日志上报：公众号关注引导按钮点击
            Activity activity = AppApplication.getInstance().getTopActivity();
            String pageName = activity == null ? null : activity.getClass().getName();
            ReportEventUtil.reportPageEvent("evtFousPubIdGuideClick", pageName, null);
            dismiss();
        }
    }

    @Override
    public Dialog onCreate(BaseActivity activity) {
        // The base dialog is built first, so setFullScreen and initDialog can reach its window.
        final Dialog dialog = super.onCreate(activity);
        setFullScreen(dialog);
        initDialog(dialog);
        return dialog;
    }
}
