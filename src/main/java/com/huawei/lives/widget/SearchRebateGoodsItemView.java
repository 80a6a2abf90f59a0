/*
 * Shows one rebate goods search result: image, provider, the title with the keyword highlighted,
 * the price, the original price struck through, sales, the store, and an optional rebate and tag
 * row. onFinishInflate finds the child views, so it must run before bindData, which fills them and
 * sets a click handler. A click opens the first link: a web URL through the router, otherwise a
 * native app, falling back to a quick app whose failure shows a toast.
 */
package com.huawei.lives.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.ypservice.YpServiceManager;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.model.SearchRebateGoodsData;
import com.huawei.live.core.http.model.distribute.LinkInfo;
import com.huawei.live.core.http.model.distribute.NativeAppLink;
import com.huawei.live.core.http.model.distribute.WebUrl;
import com.huawei.lives.R;
import com.huawei.lives.fastapp.FastAppUtils;
import com.huawei.lives.router.model.JumpType;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.HbmAdUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RouterUtils;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 搜索加返利服务结果卡片
 */
public class SearchRebateGoodsItemView extends LinearLayout {

    private static final String TAG = "SearchRebateGoodsItemView";

    private ImageView goodsIc;

    private SearchRebateGoodsItemView rootView;

    private EmuiTextView tagView;

    private EmuiTextView tagViewSecond;

    private ImageView cpIcon;
    private EmuiTextView cpName;
    private RelativeLayout cpIconName;
    private EmuiTextView tvGoodsDesc;
    private EmuiTextView rebateCount;
    private EmuiTextView subPrice;
    private EmuiTextView storeName;
    private LinearLayout rebateCountView;
    private EmuiTextView discountPrice;
    private EmuiTextView currencyDiscount;
    private EmuiTextView saleCount;
    private LinearLayout rebateCountViewRoot;
    private EmuiTextView couponView;

    public SearchRebateGoodsItemView(Context context) {
        // Both shorter constructors chain to the 3-arg one, which adds no setup; child lookup
        // waits for onFinishInflate.
        this(context, null);
    }

    public SearchRebateGoodsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRebateGoodsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 计算文本，生成商品名和标签
     *
     * @param content  商品名称
     * @param goodName 需要高亮的关键词
     */
    public static void calculateTag(final RelativeLayout tvLeftView, final TextView goodsDescTv, final String content,
                                     final String goodName) {
        // The work runs in a pre-draw callback, so tvLeftView has been measured and its width can
        // set the indent; each call styles the text once.
        tvLeftView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                try {
                    SpannableString spannableString = new SpannableString(content);
                    // goodName is matched as plain text, so metacharacters match themselves.
                    // content and goodName must be non-null.
                    Pattern pattern = Pattern.compile(Pattern.quote(goodName));
                    Matcher matcher = pattern.matcher(content);
                    // Each non-overlapping occurrence gets its own orange span; for content
                    // "abcab" and keyword "ab", the spans cover 0–2 and 3–5.
                    while (matcher.find()) {
                        int startPos = matcher.start();
                        int endPos = matcher.end();
                        // 通过匹配正则表达式来找出文本中所有符合条件的子字符串，然后给其加样式
                        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(255, 131, 0)), startPos,
                            endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // 设置首行缩进 保持右侧文本和左侧标签对齐
                    int indent = tvLeftView.getWidth() + ViewUtils.dp2Px(4.0f);
                    // Only the first line is indented, so the title wraps back under the tag
                    // block; with a 120 px left view and 4 dp equal to 12 px, the first line
                    // starts at 132 px and later lines start at 0.
                    spannableString.setSpan(new LeadingMarginSpan.Standard(indent, 0),
                        0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    goodsDescTv.setText(spannableString);
                } catch (PatternSyntaxException | IllegalStateException e) {
                    Logger.error(TAG, "calculateTag err");
                    Logger.debugObject(TAG, "calculateTag err: " + e.getMessage());
                }
                // Removal sits outside the try, so the listener runs only once even when styling
                // fails, and in that case the text is left unchanged.
                tvLeftView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning false cancels the current draw pass, so the frame built before the new
                // text was set is not shown.
                return false;
            }
        });
    }

    /**
     * Routes through RouterUtils with the H5 jump type, using the application context rather than
     * this view's context.
     */
    private void jumpH5(WebUrl webUrl) {
        PriorityJumpMessage priorityJumpMessage = new PriorityJumpMessage();
        priorityJumpMessage.setH5JumpMessage(webUrl);
        RouterUtils.jumpByPriority(AppApplication.getInstance(), priorityJumpMessage,
            String.valueOf(JumpType.H5_JUMP.getType()), null);
    }

    private void jumpNativeApp(NativeAppLink nativeApp, LinkInfo linkInfo) {
        FnParams fnParams = new FnParams();
        fnParams.setShortCutUrl(nativeApp.getUrl());
        fnParams.setAppPackage(nativeApp.getAppPackage());
        fnParams.setAppTitle(nativeApp.getAppName());
        // Without a quick-app link there is no fallback, so the native app is started directly.
        if (linkInfo.getQuickApp() == null) {
            YpServiceManager.startOtherApp(fnParams, AppApplication.getInstance(), "");
            return;
        }
        // When openNativeApp returns 12, a silent start is tried, and a nonzero result from it
        // falls back to the quick app; any other return goes straight to the quick app.
        int openCause = HbmAdUtils.openNativeApp(fnParams, AppApplication.getInstance());
        if (openCause == 12) {
            int result = YpServiceManager.startOtherAppSilently(fnParams, AppApplication.getInstance(), "");
            if (result != 0) { // 表示静默失败再跳转快应用
                jumpQuickApp(linkInfo);
            }
        } else {
            jumpQuickApp(linkInfo);
        }
    }

    private void jumpQuickApp(LinkInfo linkInfo) {
        // Called only from jumpNativeApp after getQuickApp() was checked to be non-null, which
        // this line relies on.
        Promise<Integer> futureTask = FastAppUtils.startFastApp(AppApplication.getInstance(),
            linkInfo.getQuickApp().getUrl());
        // The result is taken when the quick-app start reports it, so the click handler does not
        // wait for it.
        futureTask.thenAccept(futureTaskResult -> {
            // A nonzero result shows a toast.
            if (futureTaskResult.getResult() != 0) {
                ToastUtils.showShortToastResSafe(R.string.jump_fail);
            }
        });
    }

    /**
     * bindData
     *
     * @param data    数据源
     * @param keyWord 关键词
     */
    public void bindData(@NonNull final SearchRebateGoodsData data, String keyWord) {
        Logger.debugObject(TAG, "bindData");
        // Each image loads only when its URL is present; otherwise the view is not touched and
        // keeps whatever it showed before.
        if (!ArrayUtils.isNullOrEmpty(data.getMainPhotoUrls())) {
            ImageLoader.loadRoundedImageWithResources(
                goodsIc,
                data.getMainPhotoUrls().get(0),
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_small), // 圆角大小
                R.drawable.search_result_recommend_content_image_bg,
                R.drawable.search_result_recommend_content_image_bg);
        }
        if (!TextUtils.isEmpty(data.getProviderIcon())) {
            ImageLoader.loadCircleImageWithCallback(data.getProviderIcon(), cpIcon,
                ResUtils.getDrawable(R.drawable.search_result_service_image_bg),
                ResUtils.getDrawable(R.drawable.search_result_service_image_bg),
                null);
        }
        // The rebate row is hidden but keeps its space when there is neither a rebate above 0 nor
        // any tag; in that case couponView and the tag views are left as they were. Otherwise the
        // row is shown and the coupon view is removed.
        if (data.getEstimatedRebateAmount() <= 0 && ArrayUtils.isNullOrEmpty(data.getTags())) {
            rebateCountViewRoot.setVisibility(View.INVISIBLE);
        } else {
            couponView.setVisibility(View.GONE);
            rebateCountViewRoot.setVisibility(View.VISIBLE);
            if (data.getEstimatedRebateAmount() <= 0) {
                rebateCountView.setVisibility(View.GONE);
            } else {
                rebateCountView.setVisibility(View.VISIBLE);
                // The text is the currency string followed directly by the amount, with no
                // separator.
                String rebateAmount = data.getCurrency() + data.getEstimatedRebateAmount();
                rebateCount.setText(rebateAmount);
            }
            if (ArrayUtils.isNullOrEmpty(data.getTags())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(data.getTags().get(0));
                // A second tag appears only when the rebate amount is hidden: for amount 0 and
                // tags [a, b], both tags show; for amount 5 with the same tags, only a and the
                // amount show.
                if (data.getTags().size() > 1 && rebateCountView.getVisibility() == View.GONE) {
                    tagViewSecond.setVisibility(View.VISIBLE);
                    tagViewSecond.setText(data.getTags().get(1));
                } else {
                    tagViewSecond.setVisibility(View.GONE);
                }
            }
        }
        cpName.setText(data.getProvider());
        String saleCountStr = ResUtils.getFormattedString(R.string.pay_count_num, data.getSales());
        saleCount.setText(saleCountStr);
        currencyDiscount.setText(data.getCurrency());
        discountPrice.setText(data.getPrice());
        // subPrice shows the currency plus the original price and is struck through, while the
        // current price and its currency go to two separate views.
        String subPrice1 = data.getCurrency() + data.getSubPrice();
        subPrice.setText(subPrice1);
        CurrencyUtils.applyStrikeThrough(subPrice);
        // keyWord is highlighted as plain text; see calculateTag.
        calculateTag(cpIconName, tvGoodsDesc, data.getTitle(), keyWord);
        storeName.setText(data.getStoreName());
        // Each bindData call replaces the previous listener, so a click uses the data from the
        // latest call.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ArrayUtils.isNullOrEmpty(data.getLink())) {
                    LinkInfo linkInfo = data.getLink().get(0);
                    if (linkInfo != null) {
                        // A web URL with non-empty text wins over a native app; a null first link,
                        // an empty link list, or a link with neither does nothing.
                        if (linkInfo.getWebUrl() != null && !TextUtils.isEmpty(linkInfo.getWebUrl().getUrl())) {
                            jumpH5(linkInfo.getWebUrl()); // 跳h5
                        } else if (linkInfo.getNativeApp() != null) {
                            jumpNativeApp(linkInfo.getNativeApp(), linkInfo);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        // The child views can be found only once inflation has finished, and bindData relies on
        // these fields, so it belongs after this point.
        super.onFinishInflate();
        Logger.debugObject(TAG, "onFinishInflate");
        // 初始化商品图片
        goodsIc = ViewUtils.findView(this, R.id.goods_ic, ImageView.class);
        // 初始化整体布局
        rootView = ViewUtils.findView(this, R.id.root_view, SearchRebateGoodsItemView.class);
        // 初始化CpIcon
        cpIcon = ViewUtils.findView(this, R.id.cp_icon, ImageView.class);
        // 初始化CpName
        cpName = ViewUtils.findView(this, R.id.cp_name, EmuiTextView.class);
        // 初始化商品和标签布局RelativeLayout布局view
        cpIconName =  ViewUtils.findView(this, R.id.cp_icon_name, RelativeLayout.class);
        //商品名布局和标签
        tvGoodsDesc = ViewUtils.findView(this, R.id.tv_goods_desc, EmuiTextView.class);
        // 获取返利
        rebateCount =  ViewUtils.findView(this, R.id.rebate_count, EmuiTextView.class);
        subPrice =  ViewUtils.findView(this, R.id.sub_price, EmuiTextView.class);
        // 店铺名
        storeName =  ViewUtils.findView(this, R.id.store_name, EmuiTextView.class);
        // 获取返利区域
        rebateCountView =  ViewUtils.findView(this, R.id.rebate_count_view, LinearLayout.class);
        discountPrice = ViewUtils.findView(this, R.id.discount_price, EmuiTextView.class);
        currencyDiscount =  ViewUtils.findView(this, R.id.currency_discount, EmuiTextView.class);
        saleCount =  ViewUtils.findView(this, R.id.sale_count, EmuiTextView.class);
        rebateCountViewRoot = ViewUtils.findView(this, R.id.rebate_count_view_root, LinearLayout.class);
        couponView = ViewUtils.findView(this, R.id.coupon_view, EmuiTextView.class);
        // 获取标签，第一个标签
        tagView = ViewUtils.findView(this, R.id.tag_view, EmuiTextView.class);
        tagViewSecond = ViewUtils.findView(this, R.id.tag_view_second, EmuiTextView.class);
    }
}
