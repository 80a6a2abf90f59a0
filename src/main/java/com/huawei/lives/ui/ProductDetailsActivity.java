/*
 * Shows a product detail screen for a ProductDetailsData that arrives as JSON in the launching
 * Intent and is decoded in initArgs before the view model is built from it. onCreate then binds
 * the layout and renders the title, with an asynchronously loaded logo in some cases. It routes
 * the view model's LiveData click events to jump, report and navigation handlers and attaches a
 * scroll listener. The scroll offset drives the alpha of the two back-button variants and the
 * title background, so the header fades in as the image scrolls away. Layout sizes and margins are
 * recomputed per device form on create and on every configuration change.
 */
package com.huawei.lives.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.http.model.distribute.Action;
import com.huawei.live.core.http.model.distribute.Coupon;
import com.huawei.live.core.http.model.distribute.LinkInfo;
import com.huawei.live.core.http.model.distribute.WebFollowParam;
import com.huawei.live.core.http.model.distribute.WebUrl;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityProductDetailsLayoutBinding;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.publicservice.FollowPubConstant;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.ui.adapter.RecommendProductAdapter;
import com.huawei.lives.ui.adapter.base.SingleRecyclerViewBindingAdapter;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.ProductDetailsSingleton;
import com.huawei.lives.utils.WhiteListSafeLevelUtil;
import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.FoldScreenUtil;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商品详情页
 *
 */
public class ProductDetailsActivity extends UiBaseActivity {
    private static final String TAG = "ProductDetailsActivity";

    /**
     * Full opacity on the 0..255 scale taken by Drawable.setAlpha; it is also the scale factor in
     * every fade formula in updateScrollAlpha.
     */
    private static final int PRODUCT_IMG_ALPHA = 255;

    /**
     * Starting alpha of the initial back button's frame, set in initView; the below-half branch of
     * updateScrollAlpha counts down from this value, not from full opacity.
     */
    private static final int BACK_INIT_ALPHA = 127;

    /**
     * Zero alpha, so the title background and the scroll-state back icon start fully transparent
     * at the top of the page.
     */
    private static final int TITLE_BG_ALPHA = 0;

    /**
     * While scrollOffset keeps this value, onResume takes its reset branch instead of replaying
     * the last scroll position.
     */
    private static final int INIT_SCROLL_OFFSET = 0;

    /**
     * Created in onCreate; initView, setupRecyclerView and adjustLayoutParams receive it again on
     * every configuration change.
     */
    public ActivityProductDetailsLayoutBinding binding;

    public ProductDetailsViewModel viewModel;

    /**
     * initArgs sets this to the parsed data or to an empty object, so it stays null only when the
     * activity has no intent, the case getExtraReportParams and initProductTitle check for.
     */
    public ProductDetailsData productData;

    /**
     * Back icon that replaces the initial button once scrollY reaches half the image height; its
     * background alpha rises from 0 to full over the second half.
     */
    public ImageView backIconScroll;

    /**
     * Back icon drawn over the product image near the top; hidden once scrollY reaches half the
     * image height.
     */
    public ImageView backIconInit;

    public RelativeLayout statusBarLayout;

    public LinearLayout contentLayout;

    public RelativeLayout backInitLayout;

    public FrameLayout imgLayout;

    public RelativeLayout titleBgLayout;

    public NestedScrollView scrollView;

    /**
     * Recommendation grid column count: 3 when folded, 2 otherwise, set by updateSpanCount and
     * read by the item decoration on every layout pass.
     */
    public int spanCount;

    /**
     * Last scrollY recorded by updateScrollAlpha; onResume replays it so the header keeps its
     * faded state after returning to the page.
     */
    public int scrollOffset = INIT_SCROLL_OFFSET;

    public boolean layoutInitialized = false;

    /**
     * Once true, setupRecyclerView keeps its existing item decorations and only replaces the
     * layout manager.
     */
    public boolean isFoldLayoutApplied = false;

    /**
     * Set when the decoration was installed while the screen was not folded; unlike the folded
     * flag it does not stop later calls from rebuilding decorations.
     */
    public boolean isNonFoldLayoutApplied = false;

    /**
     * Exposure scene key sent to EventManager on each scroll change; it matches the scene string
     * the recommendation list registers in initView.
     */
    public String exposureScene;

    /**
     * 启动
     *
     * @param activity activity
     */
    public static void launch(Context activity, ProductDetailsData data) {
        // With null data nothing starts; otherwise the data is serialized under DETAIL_DATA, the
        // same key initArgs parses back into a ProductDetailsData.
        if (data == null) {
            Logger.warn(TAG, "start: ProductDetailsData is null, can not jump");
            return;
        }
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra("DETAIL_DATA", JSONUtils.toJsonString(data));
        BaseActivity.startActivityQuietly(activity, intent);
    }

    /**
     * 页面内容延伸到状态栏下方，状态栏透明，由标题背景随滑动渐显
     */
    private void prepareWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the layout draw behind the status bar
        // while keeping insets stable as bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The navigation bar argument -1 fails the greater-than-zero check in setBarColors, so
        // only the status bar is made transparent here.
        setBarColors(R.color.transparent, -1);
    }

    /**
     * Order matters: the window is prepared before the content view is set, initArgs fills
     * productData before the view model factory receives it, and initView assigns scrollView
     * before setupScrollListener uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears Glide's in-memory image cache before this page starts loading its own images.
        Glide.get(this).clearMemory();
        prepareWindow();
        // Registers this instance in the shared ProductDetailsSingleton queue; onDestroy passes it
        // back to removeLast.
        ProductDetailsSingleton.getInstance().getQueue().add(this);
        initArgs();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_details_layout);
        binding.setLifecycleOwner(this);
        viewModel =
                ViewModelProviderEx.forActivity(this)
                        .with(ProductDetailsData.class, productData)
                        .createViewModel(ProductDetailsViewModel.class);
        binding.setViewModel(viewModel);
        initView(binding, viewModel);
        initProductTitle();
        observeLoading(viewModel);
        observeEvents(viewModel);
        setupScrollListener();
        // Runs after the view model exists because the phone branch reads its creative type to set
        // the image ratio.
        adjustLayoutParams(binding);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backIconScroll != null) {
            // Returns the scroll-state back icon's background to full alpha as the page goes away.
            backIconScroll.getBackground().mutate().setAlpha(PRODUCT_IMG_ALPHA);
        }
        ProductDetailsSingleton.getInstance().getQueue().removeLast(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debugObject(TAG, "onResume");
        // A positive offset replays the scroll-driven fade; at the top, the views are reset to the
        // resting state: initial button opaque and visible, scroll icon hidden, title background
        // transparent.
        if (scrollOffset > 0) {
            updateScrollAlpha(scrollOffset);
        } else {
            // This sets the initial button frame to full alpha, whereas initView starts it at
            // BACK_INIT_ALPHA.
            backInitLayout.getBackground().mutate().setAlpha(PRODUCT_IMG_ALPHA);
            backIconInit.getBackground().mutate().setAlpha(PRODUCT_IMG_ALPHA);
            backInitLayout.setVisibility(View.VISIBLE);
            backIconScroll.setVisibility(View.GONE);
            backIconScroll.getBackground().mutate().setAlpha(PRODUCT_IMG_ALPHA);
            titleBgLayout.getBackground().mutate().setAlpha(TITLE_BG_ALPHA);
        }
        // After 10 ms the view scrolls by one pixel; when it can scroll, this fires
        // onScrollChange, which reapplies the alphas and dispatches an exposure event against the
        // measured layout.
        scrollView.postDelayed(this::nudgeScrollOnResume, 10L);
    }

    @Override
    public void onStop() {
        super.onStop();
        ProductDetailsSingleton.getInstance().getQueue().removeAction();
    }

    /**
     * 获取扩展上报参数
     *
     * @return 上报参数
     */
    @Override
    public LinkedHashMap<String, String> getExtraReportParams() {
        // Without product data, only the base report parameters are returned.
        if (productData == null) {
            return super.getExtraReportParams();
        }
        LinkedHashMap<String, String> map = super.getExtraReportParams();
        map.put("pubId", productData.getPubId());
        // Item ids go through String.valueOf, so the map always holds their text form.
        map.put("itemId", String.valueOf(productData.getItemId()));
        map.put("nitemId", String.valueOf(productData.getNitemId()));
        map.put("srvId", productData.getSrvId());
        map.put("partnerId", productData.getPartnerId());
        List<Coupon> coupons = productData.getCoupons();
        List<String> couponIdList = new ArrayList<>();
        // Coupon ids are collected as a JSON array, and coupons with an empty id are skipped; for
        // ids "a", "", "b" the value is ["a","b"]. A null or empty coupon list reports an empty
        // string instead.
        if (!ArrayUtils.isNullOrEmpty(coupons)) {
            for (int i = 0; i < coupons.size(); i++) {
                Coupon coupon = coupons.get(i);
                if (!TextUtils.isEmpty(coupon.getId())) {
                    couponIdList.add(coupon.getId());
                }
            }
            map.put("couponIds", JSONUtils.toJsonString(couponIdList));
        } else {
            map.put("couponIds", "");
        }
        return map;
    }

    @Override
    public void setBarColors(int statusBarColor, int navBarColor) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // On themed systems, setting a status bar color takes effect only after the translucent
        // flag is cleared and system bar background drawing is enabled.
        if (SysUtils.needsThemeAdapter()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Both arguments are color resource ids; a value of zero or below leaves that bar
        // unchanged, as with the -1 passed by prepareWindow.
        if (statusBarColor > 0) {
            window.setStatusBarColor(ResUtils.getColor(statusBarColor));
        }
        if (navBarColor > 0) {
            window.setNavigationBarColor(ResUtils.getColor(navBarColor));
        }
    }

    @Override
    public void disableLightStatusBar() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Below Android 10 the base behavior is not used; the status bar is filled with solid
        // black so light icons stay readable.
        if (sdkVersion < Build.VERSION_CODES.Q) {
            Logger.debugObject(TAG, "clearLightStatusBar " + sdkVersion);
            setStatusBarColorRes(R.color.emui_black);
            return;
        }
        super.disableLightStatusBar();
    }

    @Override
    public void enableLightStatusBar() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Below Android 10 the status bar is filled with solid white; from Android 10 on, the base
        // class switches the icons to the light style.
        if (sdkVersion < Build.VERSION_CODES.Q) {
            Logger.debugObject(TAG, "addLightStatusBar " + sdkVersion);
            setStatusBarColorRes(R.color.emui_white);
            return;
        }
        Logger.debugObject(TAG, "addLightStatusBar " + sdkVersion);
        super.enableLightStatusBar();
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorId 颜色
     */
    public void setStatusBarColorRes(int colorId) {
        // colorId is resolved through ResUtils; nothing happens when the activity has no window.
        Window window = getWindow();
        if (window != null) {
            if (SysUtils.needsThemeAdapter()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(ResUtils.getColor(colorId));
        }
    }

    /**
     * Re-finds the views and recomputes grid, decorations and image sizing for the new
     * configuration, then nudges the scroll so the header alphas match the new layout.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Logger.debugObject(TAG, "onConfigurationChanged");
        initView(binding, viewModel);
        adjustLayoutParams(binding);
        FrameLayout scrollContainer = scrollView;
        if (scrollContainer != null) {
            scrollContainer.postDelayed(this::nudgeScrollAfterConfigChange, 10L);
        }
    }

    /**
     * Sets the title text, prefixed with a rounded promoter logo when the data has no pub id but
     * does have a promoter logo URL; any other combination sets the plain title right away.
     */
    public final void initProductTitle() {
        TextView titleTv = findViewById(R.id.tv_title);
        if (titleTv == null) {
            Logger.warn(TAG, "initProductTitle: titleTv is null!");
            return;
        }
        if (productData == null) {
            Logger.warn(TAG, "initProductTitle: data is null!");
            return;
        }
        String title = productData.getTitle();
        if (StringUtils.isEmpty(productData.getPubId())
                && !StringUtils.isEmpty(productData.getPromoterLogoUrl())) {
            String promoterLogoUrl = productData.getPromoterLogoUrl();
            // The logo is loaded on GlobalExecutor, off the main thread; the span is built in the
            // continuation and applied through a post on the title view.
            Promise.callAsync(
                            () -> {
                                Drawable drawable =
                                        ResUtils.getDrawable(R.drawable.default_img_bg);
                                // When offline, the placeholder drawable is returned and the
                                // network load is skipped.
                                if (!NetworkUtils.isConnectedToNetwork()) {
                                    return drawable;
                                }
                                Context context = ContextUtils.getAppContext();
                                // Uses the top activity's application context only while that
                                // activity is neither destroyed nor finishing; otherwise the app
                                // context stays.
                                Activity activity = BaseActivity.getTopActivity();
                                if (activity != null
                                        && !activity.isDestroyed()
                                        && !activity.isFinishing()) {
                                    Logger.debugObject(
                                            TAG,
                                            "currentActivity is not Destroyed");
                                    context = activity.getApplicationContext();
                                }
                                // Passes the same placeholder in both drawable slots, along with
                                // the logo corner radius from dimens, to the rounded image loader.
                                return ImageLoader.getRoundedDrawable(
                                        promoterLogoUrl,
                                        drawable,
                                        drawable,
                                        (int)
                                                ResUtils.getDimension(
                                                        R.dimen
                                                                .product_promoter_logo_radius),
                                        context);
                            },
                            GlobalExecutor.getDefault())
                    .thenAccept(
                            result -> {
                                Drawable logoImg = result.getResult();
                                // With a null drawable the title is never set here, so the text
                                // view keeps whatever the layout gave it.
                                if (logoImg == null) {
                                    Logger.warn(TAG, "accept: drawable is null!");
                                    return;
                                }
                                // The logo is sized to a square of the product_promoter_logo
                                // dimension, because ImageSpan draws using the drawable's bounds.
                                int size = ResUtils.getDimensionPixelSize(R.dimen.product_promoter_logo);
                                logoImg.setBounds(0, 0, size, size);
                                // The leading space is the one character the ImageSpan covers,
                                // range 0 to 1, so the logo replaces it and the title follows.
                                SpannableString span = new SpannableString(" " + title);
                                span.setSpan(
                                        new ImageSpan(logoImg) {
                                            @Override
                                            public void draw(
                                                    @NonNull Canvas canvas,
                                                    CharSequence text,
                                                    int start,
                                                    int end,
                                                    float x,
                                                    int top,
                                                    int y,
                                                    int bottom,
                                                    @NonNull Paint paint) {
                                                Drawable imgDrawable = getDrawable();
                                                Paint.FontMetricsInt fontMetricsInt =
                                                        paint.getFontMetricsInt();
                                                int transY = 0;
                                                int pX = 0;
                                                // getSize reserves an extra margin; in right-to-left
                                                // text the image is shifted by that margin so the
                                                // gap falls on the title side, while in
                                                // left-to-right text it trails the image.
                                                if (LanguageTypeUtils.isRtl()) {
                                                    pX =
                                                            ResUtils.getDimensionPixelSize(
                                                                    R.dimen
                                                                            .product_promoter_logo_margin);
                                                }
                                                // Centers the logo on the text's middle line. With
                                                // ascent -40, descent 10 and a bounds bottom of 48:
                                                // (10 - 40) / 2 = -15, minus 24, gives -39, so the
                                                // image spans y-39 to y+9 and its center sits at
                                                // y-15.
                                                transY =
                                                        ((fontMetricsInt.descent
                                                                                + fontMetricsInt
                                                                                        .ascent)
                                                                        / 2)
                                                                - imgDrawable.getBounds().bottom
                                                                        / 2;
                                                // Save and restore keep the translation from leaking
                                                // into the drawing of the rest of the text.
                                                canvas.save();
                                                canvas.translate(x + pX, y + transY);
                                                imgDrawable.draw(canvas);
                                                canvas.restore();
                                            }

                                            @Override
                                            public int getSize(
                                                    @NonNull Paint paint,
                                                    CharSequence text,
                                                    int start,
                                                    int end,
                                                    @Nullable
                                                            Paint.FontMetricsInt
                                                                    fontMetricsInt) {
                                                // Widens the span by the logo margin so the title
                                                // text does not touch the image.
                                                return super.getSize(
                                                                paint,
                                                                text,
                                                                start,
                                                                end,
                                                                fontMetricsInt)
                                                        + ResUtils.getDimensionPixelSize(
                                                                R.dimen
                                                                        .product_promoter_logo_margin);
                                            }
                                        },
                                        0,
                                        1,
                                        1);
                                // The continuation may run off the main thread, so setText is
                                // posted to the view to run on the UI thread.
                                titleTv.post(() -> setTitleText(titleTv, span));
                            });
        } else {
            titleTv.setText(title);
        }
    }

    private static void setTitleText(TextView titleTv, SpannableString span) {
        titleTv.setText(span);
    }

    /**
     * Installs the listener that feeds each scroll change into the header fade and the exposure
     * checks of the recommendation list.
     */
    public final void setupScrollListener() {
        exposureScene = "product_detail_activity_exposure_scene";
        scrollView.setOnScrollChangeListener(
                new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(
                            NestedScrollView v,
                            int scrollX,
                            int scrollY,
                            int oldScrollX,
                            int oldyScrollY) {
                        // Negative scroll offsets skip the alpha update, but the exposure event is
                        // still dispatched.
                        if (scrollY >= 0) {
                            updateScrollAlpha(scrollY);
                        }
                        Logger.debugObject(
                                TAG,
                                "CustomRecyclerView---onScrollStateChanged---exposureSwitch--SCROLL_STATE_IDLE");
                        // Dispatches an idle exposure event on every scroll change so items of the
                        // registered scene are rechecked for visibility.
                        EventManager.getInstance()
                                .dispatchEvent(exposureScene, IEventExposure.EventType.TYPE_IDLE);
                    }
                });
    }

    /**
     * Reads the JSON that launch stored under DETAIL_DATA and turns it into productData.
     */
    public final void initArgs() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.warn(TAG, "initArgs: intent is null");
            return;
        }
        String dataStr = IntentUtils.safeGetStringExtra(intent, "DETAIL_DATA");
        ProductDetailsData data = JSONUtils.parseObject(dataStr, ProductDetailsData.class);
        Logger.debugObject(TAG, "ProductDetailsData: " + JSONUtils.toJsonString(data));
        // A missing or unparsable extra falls back to an empty ProductDetailsData, so productData
        // is not null after this runs.
        productData = data == null ? new ProductDetailsData() : data;
    }

    /**
     * Splits the scroll range into three bands over the image frame height: below half, the
     * initial button fades out; from half to full height, the scroll icon fades in; at or beyond
     * full height, the header is fully opaque.
     */
    public final void updateScrollAlpha(int scrollY) {
        scrollOffset = scrollY;
        int height = imgLayout.getHeight();
        Logger.debugObject(
                TAG, " height: " + height + " llContentAll: " + contentLayout.getPaddingTop());
        // The status bar icon style is re-chosen on every call from the current dark-mode setting.
        if (ScreenVariableUtil.isDarkModeEnabled()) {
            disableLightStatusBar();
        } else {
            enableLightStatusBar();
        }
        // With a height of 600, any scrollY of 600 or more lands here: initial views hidden,
        // scroll icon and title background at 255.
        if (scrollY >= height) {
            backInitLayout.setVisibility(View.GONE);
            backIconInit.setVisibility(View.GONE);
            backIconScroll.setVisibility(View.VISIBLE);
            backIconScroll.getBackground().mutate().setAlpha(PRODUCT_IMG_ALPHA);
            titleBgLayout.getBackground().mutate().setAlpha(PRODUCT_IMG_ALPHA);
        } else {
            // Worked numbers with height 600 and halfHeight 300. At scrollY 150 the initial icon gets
            // 255 - 38250/300 = 128, its frame gets 127 - 38250/600 = 64, and the title background
            // gets 63. At scrollY 450 the scroll icon gets 255 - 150*255/300 = 128 and the title
            // background gets 191.
            int halfHeight = height / 2;
            if (scrollY >= halfHeight) {
                backInitLayout.setVisibility(View.GONE);
                backIconInit.setVisibility(View.GONE);
                backIconScroll.setVisibility(View.VISIBLE);
                // At scrollY equal to halfHeight this gives 0, and it climbs toward 255 as scrollY
                // nears height. The scroll icon therefore starts invisible exactly where the
                // initial button disappears.
                backIconScroll
                        .getBackground()
                        .mutate()
                        .setAlpha(PRODUCT_IMG_ALPHA - (height - scrollY) * PRODUCT_IMG_ALPHA / (halfHeight - 0));
                // The title background rises linearly across both partial bands, as scrollY * 255
                // / height, so it reaches 255 exactly at the image height.
                titleBgLayout.getBackground().mutate().setAlpha(scrollY * PRODUCT_IMG_ALPHA / (height - 0));
            } else {
                // Near halfHeight both initial views reach 0. With height 600 and scrollY 299, the
                // icon gets 255 - 76245/300 = 1 and the frame gets 127 - 76245/600 = 0.
                backInitLayout.setVisibility(View.VISIBLE);
                backIconInit.setVisibility(View.VISIBLE);
                backIconScroll.setVisibility(View.GONE);
                backIconInit
                        .getBackground()
                        .mutate()
                        .setAlpha(PRODUCT_IMG_ALPHA - scrollY * PRODUCT_IMG_ALPHA / (halfHeight - 0));
                backInitLayout
                        .getBackground()
                        .mutate()
                        .setAlpha(
                                BACK_INIT_ALPHA - scrollY * PRODUCT_IMG_ALPHA / (height - 0));
                titleBgLayout.getBackground().mutate().setAlpha(scrollY * PRODUCT_IMG_ALPHA / (height - 0));
            }
        }
    }

    /**
     * While the loading flag is true the status bar gets a solid background; when it turns false,
     * the bars become transparent again.
     */
    public final void observeLoading(ProductDetailsViewModel vm) {
        vm.getIsLoadingVisible().observe(this, this::applyStatusBarStyle);
    }

    /**
     * Each view-model event is observed with this activity as lifecycle owner, so LiveData
     * delivers it only while the activity is at least started.
     */
    public final void observeEvents(ProductDetailsViewModel vm) {
        vm.getMBackEvent().observe(this, this::onBackClick);
        vm.getMBuyClickEvent().observe(this, this::onBuyClick);
        vm.getTakeCouponClick().observe(this, this::onTakeCouponClick);
        vm.getRecommendProductClick().observe(this, this::onRecommendProductClick);
        vm.getJumpPubHomeClick().observe(this, this::onJumpPubHomeClick);
    }

    /**
     * Loading state: translucency is cleared and the status bar takes the page background color.
     * Loaded state: icon style follows dark mode, and both bars plus the tint are made
     * transparent.
     */
    private void applyStatusBarStyle(Boolean isLoading) {
        if (isLoading) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow()
                    .setStatusBarColor(getResources().getColor(R.color.lives_colorBackground));
        } else {
            if (ScreenVariableUtil.isDarkModeEnabled()) {
                disableLightStatusBar();
            } else {
                enableLightStatusBar();
            }
            setBarColors(R.color.transparent, R.color.transparent);
            setTintStatusBar(Color.TRANSPARENT);
        }
    }

    /**
     * Looks up the views the scroll logic uses, applies their starting alphas, sets up the
     * recommendation grid and binds its data; it runs again after each configuration change.
     */
    public final void initView(ActivityProductDetailsLayoutBinding binding, ProductDetailsViewModel viewModel) {
        if (binding == null) {
            Logger.warn(TAG, "initView: binding is null");
            return;
        }
        this.contentLayout = findViewById(R.id.ll_content_all);
        this.scrollView = findViewById(R.id.nsv_product);
        this.imgLayout = findViewById(R.id.fl_img);
        this.backIconInit = findViewById(R.id.iv_back_init);
        this.backIconScroll = findViewById(R.id.iv_back_scroll);
        this.backInitLayout = findViewById(R.id.rl_back_init);
        this.titleBgLayout = findViewById(R.id.title_bg);
        this.statusBarLayout = findViewById(R.id.rl_status_bar);
        ViewGroup.LayoutParams statusBarLp = statusBarLayout.getLayoutParams();
        // The status bar spacer's height is taken from HwTools.getDisplayHeight.
        statusBarLp.height = HwTools.getDisplayHeight(this);
        statusBarLayout.setLayoutParams(statusBarLp);
        // Starting alphas match scroll offset 0: the initial button frame is half opaque, and the
        // scroll icon and title background are invisible.
        backInitLayout.getBackground().mutate().setAlpha(BACK_INIT_ALPHA);
        backIconScroll.getBackground().mutate().setAlpha(TITLE_BG_ALPHA);
        titleBgLayout.getBackground().mutate().setAlpha(TITLE_BG_ALPHA);
        CurrencyUtils.applyStrikeThrough(binding.textView2);
        // spanCount must be current before the GridLayoutManager is created with it.
        updateSpanCount();
        GridLayoutManager layoutManager = new GridLayoutManager(ProductDetailsActivity.this, spanCount);
        binding.subHeaderLayout.recommendRecyclerView.setExposureSwitch(true);
        binding.subHeaderLayout.recommendRecyclerView.setExposureScene("product_detail_activity_exposure_scene");
        binding.subHeaderLayout.recommendRecyclerView.setLayoutManager(layoutManager);
        setupRecyclerView(binding);
        // Every emission of the recommendation list builds a new adapter through
        // bindRecommendProducts.
        viewModel
                .getRecommendProducts()
                .observe(
                        this,
                        products -> {
                            bindRecommendProducts(viewModel, binding, products);
                        });
    }

    /**
     * Installs a fresh grid layout manager and, unless the folded layout was already applied,
     * replaces the spacing decoration and records which form it was built for.
     */
    public final void setupRecyclerView(ActivityProductDetailsLayoutBinding localBinding) {
        if (localBinding == null) {
            Logger.warn(TAG, "addItemDecoration: binding is null");
            return;
        }
        updateSpanCount();
        GridLayoutManager layoutManager = new GridLayoutManager(ProductDetailsActivity.this, spanCount);
        localBinding.subHeaderLayout.recommendRecyclerView.setExposureSwitch(true);
        localBinding.subHeaderLayout.recommendRecyclerView.setExposureScene("product_detail_activity_exposure_scene");
        localBinding.subHeaderLayout.recommendRecyclerView.setLayoutManager(layoutManager);
        if (this.isFoldLayoutApplied) {
            return;
        }
        // All existing decorations are removed first so repeated calls do not stack their offsets.
        while (localBinding.subHeaderLayout.recommendRecyclerView.getItemDecorationCount() > 0) {
            localBinding.subHeaderLayout.recommendRecyclerView.removeItemDecorationAt(0);
        }
        localBinding.subHeaderLayout.recommendRecyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            @NonNull Rect outRect,
                            @NonNull View view,
                            @NonNull RecyclerView parent,
                            @NonNull RecyclerView.State state) {
                        // The spacing depends on the column, position modulo spanCount. With 2
                        // columns and interval 8, left-to-right: position 0 gets right 8 and
                        // position 1 gets left 8, a 16 gap between them. With 3 columns, positions
                        // 0, 1 and 2 get right 8, left 8 and left 16. Right-to-left mirrors the
                        // sides.
                        int index = parent.getChildLayoutPosition(view);
                        int interval = ResUtils.getDimensionPixelSize(R.dimen.product_text_interval);
                        outRect.top = interval;
                        outRect.bottom = interval;
                        if (LanguageTypeUtils.isRtl()) {
                            if (index % spanCount == 1)
                                outRect.right = interval;
                            else if (index % spanCount == 0)
                                outRect.left = interval;
                            else
                                outRect.right = interval * 2;
                        }
                        else {
                            if (index % spanCount == 1)
                                outRect.left = interval;
                            else if (index % spanCount == 0)
                                outRect.right = interval;
                            else
                                outRect.left = interval * 2;
                        }
                    }
                });
        // The flag set here decides whether later calls rebuild the decoration; only the folded
        // flag stops them.
        if (FoldScreenUtil.isFolded(AppApplication.getInstance().getTopActivity())) {
            this.isFoldLayoutApplied = true;
        } else {
            this.isNonFoldLayoutApplied = true;
        }
    }

    /**
     * Creates a new adapter for the given products and sends its click events to the view model's
     * recommend-product action.
     */
    public static void bindRecommendProducts(ProductDetailsViewModel vm, ActivityProductDetailsLayoutBinding b, List<ProductDetailsData> data) {
        SingleRecyclerViewBindingAdapter<ProductDetailsData> adapter =
                new RecommendProductAdapter(
                        R.layout.component_staggered_product_detail_item_layout, data);
        adapter.setClickEvent(vm.getRecommendProductAction());
        b.subHeaderLayout.recommendRecyclerView.setAdapter(adapter);
    }

    /**
     * Called by both initView and setupRecyclerView before each new GridLayoutManager, so the
     * column count follows the current fold state.
     */
    public final void updateSpanCount() {
        if (FoldScreenUtil.isFolded(AppApplication.getInstance().getTopActivity())) {
            spanCount = 3;
        } else {
            spanCount = 2;
        }
        Logger.debugObject(TAG, "initView: spanCount is " + spanCount);
    }

    /**
     * Sets the start margin of ringLayoutTwo, then sizes the main image frame for the device form,
     * then applies the content top padding, the coupon background and the section margins.
     */
    public final void adjustLayoutParams(ActivityProductDetailsLayoutBinding b) {
        if (b == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = b.ringLayoutTwo.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (ScreenVariableUtil.isFoldableDevice()) {
                marginParams.setMarginStart(GridUtils.getGridMarginForType(0));
            } else {
                marginParams.setMarginStart(GridUtils.getGridMargin());
            }
            b.ringLayoutTwo.setLayoutParams(marginParams);
        }
        ViewGroup.LayoutParams imgLayoutParams = b.contentFrameLayout.getLayoutParams();
        if (imgLayoutParams == null) {
            // Missing params here return early, so the padding, coupon background and margin steps
            // below are skipped too.
            return;
        }
        if (imgLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) imgLayoutParams;
            // Branch order sets priority: folded gets a fixed 1080 square with 560 start and end
            // margins, then pad mode, then magic window, and otherwise the phone layout.
            if (FoldScreenUtil.isFolded(AppApplication.getInstance().getTopActivity())) {
                marginParams.width = 1080;
                marginParams.height = 1080;
                marginParams.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.margin_l);
                marginParams.topMargin = 0;
                marginParams.setMarginStart(560);
                marginParams.setMarginEnd(560);
            } else if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
                // In pad mode the image is a square as wide as the grid content width, inset by
                // the grid side margins.
                marginParams.width = GridUtils.getContentWidth();
                marginParams.height = GridUtils.getContentWidth();
                marginParams.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.margin_l);
                marginParams.topMargin = 0;
                marginParams.setMarginStart(GridUtils.getSideMargin());
                marginParams.setMarginEnd(GridUtils.getSideMargin());
            } else if (DeviceUtils.isInMagicWindow()) {
                marginParams.width = ResUtils.getDimensionPixelSize(R.dimen.product_img_magic_width);
                marginParams.height = ResUtils.getDimensionPixelSize(R.dimen.product_img_magic_height);
                marginParams.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.margin_l);
                marginParams.topMargin = 0;
                marginParams.setMarginStart(0);
                marginParams.setMarginEnd(0);
            } else {
                DisplayMetrics displayMetrics = BaseActivity.getTopActivity().getResources().getDisplayMetrics();
                marginParams.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.margin_l);
                marginParams.setMarginStart(0);
                marginParams.setMarginEnd(0);
                marginParams.topMargin = 0;
                // On phones the frame takes the full display width, with height 0, and setRatio
                // sizes it using the proportion for the data's creative type.
                marginParams.width = displayMetrics.widthPixels;
                marginParams.height = 0;
                if (viewModel != null) {
                    ImageViewBindingAdapter.setRatio(
                            b.contentFrameLayout,
                            FollowPubConstant.getProportionByCreateType(
                                    viewModel.getMDetailsData().getCreativeType()));
                }
            }
            b.contentFrameLayout.setLayoutParams(marginParams);
        }
        // Top padding is added only in pad mode or on square screens: the display-height value
        // plus the back-button width, so content starts below the header. Everything else gets
        // zero padding.
        if (!DeviceUtils.isPadDeviceInMode(this) && !ScreenVariableUtil.isSquareScreen()) {
            b.firstLinearLayout.setPadding(0, 0, 0, 0);
        } else {
            int offset = HwTools.getDisplayHeight(this) + ResUtils.getDimensionPixelSize(R.dimen.product_back_width);
            b.firstLinearLayout.setPadding(0, offset, 0, 0);
        }
        applyBottomMargins(b.ringLayout);
        setCouponBackground(b);
        applyBottomMargins(b.constraintLayout);
        applyHorizontalMargins(b.serviceItemTitle.ringLayout);
        applyHorizontalMargins(b.subHeaderLayout.recommendRecyclerView);
    }

    /**
     * The coupon background is chosen in priority order: column adaptation, then pad mode, then
     * magic window, with pad and magic window sharing one drawable.
     */
    public final void setCouponBackground(ActivityProductDetailsLayoutBinding b) {
        if (ScreenVariableUtil.needAdaptColumn()) {
            b.ringLayout.setBackgroundResource(R.drawable.ic_coupon_fold);
        } else if (DeviceUtils.isPadDeviceInMode(this)) {
            b.ringLayout.setBackgroundResource(R.drawable.ic_coupon_pad);
        } else if (DeviceUtils.isInMagicWindow()) {
            b.ringLayout.setBackgroundResource(R.drawable.ic_coupon_pad);
        } else {
            b.ringLayout.setBackgroundResource(R.drawable.pic_coupon);
        }
    }

    /**
     * Pad mode uses the grid side margins, other devices use margin_l on both sides, and the
     * bottom margin is always margin_l; views without margin params are left as they are.
     */
    public final void applyBottomMargins(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (DeviceUtils.isPadDeviceInMode(view.getContext())) {
                marginParams.setMarginStart(GridUtils.getSideMargin());
                marginParams.setMarginEnd(GridUtils.getSideMargin());
            } else {
                marginParams.setMarginStart(ResUtils.getDimensionPixelSize(R.dimen.margin_l));
                marginParams.setMarginEnd(ResUtils.getDimensionPixelSize(R.dimen.margin_l));
            }
            marginParams.bottomMargin = ResUtils.getDimensionPixelSize(R.dimen.margin_l);
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * Same start and end margin rule as applyBottomMargins, with the bottom margin left unchanged.
     */
    public final void applyHorizontalMargins(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (DeviceUtils.isPadDeviceInMode(view.getContext())) {
                marginParams.setMarginStart(GridUtils.getSideMargin());
                marginParams.setMarginEnd(GridUtils.getSideMargin());
            } else {
                marginParams.setMarginStart(ResUtils.getDimensionPixelSize(R.dimen.margin_l));
                marginParams.setMarginEnd(ResUtils.getDimensionPixelSize(R.dimen.margin_l));
            }
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * Attaches the data's pub id, name and logo URL to the web URL as its follow parameter.
     */
    public static void fillFollowParam(ProductDetailsData data, WebUrl webUrl) {
        webUrl.setFollowParam(
                WebFollowParam.builder()
                        .pubId(data.getPubId())
                        .pubName(data.getPubName())
                        .pubLogo(data.getPubLogoImgUrl())
                        .build());
    }

    /**
     * Returns null when the data, its action or the action's link is missing; otherwise builds a
     * jump message from the link's web, native-app and quick-app targets, run in the action's link
     * order.
     */
    public final PriorityJumpMessage buildPriorityMessage(String eventType, String jumpType, ProductDetailsData data) {
        if (data == null) {
            Logger.warn(TAG, "buildPriorityMessage: data is null");
            return null;
        }
        Action action = data.getAction();
        if (action == null) {
            Logger.warn(TAG, "buildPriorityMessage: action isn null");
            return null;
        }
        LinkInfo link = action.getLink();
        if (link == null) {
            Logger.warn(TAG, "buildPriorityMessage: link is null");
            return null;
        }
        WebUrl webUrl = link.getWebUrl();
        // The follow parameter is filled in only when a web URL is present.
        Optional.of(webUrl)
                .ifPresent(
                        url -> {
                            fillFollowParam(data, url);
                        });
        // Each message carries the event type, the data's monitors, its item id as src, st "1",
        // and the jump type given by the caller.
        return new PriorityJumpMessage()
                .setH5JumpMessage(webUrl)
                .setJumpOrders(action.getLinkExecOrder())
                .setNativeAppJumpMessage(link.getNativeApp())
                .setQuickAppJumpMessage(link.getQuickApp())
                .setEventType(eventType)
                .setMonitors(data.getMonitors())
                .setSrc(data.getItemId())
                .setSt("1")
                .setJumpType(jumpType);
    }

    /**
     * Reports with this page's monitors and item id, not those of any recommended product that was
     * tapped.
     */
    public final void reportClick(String jumpType, String monitorKey) {
        ReportEventUtil.reportMiddlePlatformEventData(jumpType, productData.getMonitors(), monitorKey, "1", productData.getItemId(), null);
    }

    /**
     * The back event from the view model behaves like the system back key.
     */
    private void onBackClick(Void param) {
        this.onBackPressed();
    }

    /**
     * The buy event jumps with jump type "6", taken from this page's product.
     */
    private void onBuyClick(Void param) {
        PriorityJumpMessage msg = buildPriorityMessage("APSItemDetailClick", "6", productData);
        JumpUtils.jumpByPriority(this, msg);
    }

    /**
     * The take-coupon event jumps with jump type "7", taken from this page's product.
     */
    private void onTakeCouponClick(Void param) {
        PriorityJumpMessage msg = buildPriorityMessage("APSItemDetailClick", "7", productData);
        JumpUtils.jumpByPriority(this, msg);
    }

    /**
     * A null product is ignored. A service on the whitelist opens another detail page of this
     * activity and reports key "9"; otherwise a priority jump with an empty jump type is built
     * from the recommended product's own data.
     */
    private void onRecommendProductClick(ProductDetailsData data) {
        if (data == null) {
            Logger.warn(TAG, "initClickEvent: recommend product is null");
            return;
        }
        if (WhiteListSafeLevelUtil.isCpInWhiteList(data.getSrvId(), data.getPartnerId())) {
            Logger.debugObject(TAG, "initClickEvent: service id is in white list");
            ProductDetailsActivity.launch(this, data);
            reportClick("APSItemClick", "9");
        } else {
            Logger.debugObject(TAG, "initClickEvent: service id is not in white list");
            PriorityJumpMessage jumpMessage = buildPriorityMessage("APSItemClick", "", data);
            JumpUtils.jumpByPriority(this, jumpMessage);
        }
    }

    /**
     * Reports the click with the given type, then opens the pub page through HbmSdkUtils, passing
     * the pub id and name.
     */
    private void onJumpPubHomeClick(String type) {
        reportClick("APSItemDetailClick", type);
        HbmIntent mPubPageIntent = HbmIntent.create(this, "hbm.intent.action.PUB_PAGE");
        mPubPageIntent.putExtra("pubId", productData.getPubId());
        mPubPageIntent.putExtra("pubName", productData.getPubName());
        HbmSdkUtils.startHbmActivity(this, mPubPageIntent);
    }

    /**
     * A one-pixel scroll after a configuration change, so onScrollChange recomputes the header for
     * the new layout.
     */
    private void nudgeScrollAfterConfigChange() {
        scrollView.smoothScrollBy(0, 1);
    }

    /**
     * The same one-pixel nudge as after a configuration change, posted from onResume.
     */
    private void nudgeScrollOnResume() {
        scrollView.smoothScrollBy(0, 1);
    }
}
