/*
 * Renders one home-page row that pairs a countdown sale card on the left with either a "today
 * welfare" card or a "daily pick" card on the right. getDataFromContent checks the incoming
 * WidgetContent and keeps it or hides the row. It also caches the content's elapsed-realtime stamp
 * and its first-sub-fragment flag in fields that later binding reads. onBindViewHolder draws both
 * cards from position 0: the left one through bindSecKillData and the right one through
 * bindDataByName, which inflates a layout into the right-hand FrameLayout and pairs the WidgetData
 * with the FillContent that has the same positionId. Red-dot state is kept in LivesSpManager as
 * JSON lists of clicked titles, one for the left and one for the right. Clicks run at once when
 * the app account is logged in; otherwise they first go through VisitManager.enterService.
 */
package com.huawei.lives.widget.component.subadapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.expose.layout.TodayPickCardItemLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.TodayPickCardLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.TodayWealCardLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.memorycache.TimerRecord;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.sign.SignAndPrizeUtils;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.ViewWidthUtil;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.SecKillTimerView;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * The bound item and the content type are both the whole WidgetContent that getDataFromContent
 * returns. Click callbacks get WidgetFn objects built in bindSecKillData and jumpClick and passed
 * to getOnClickAction().call.
 */
public class SecKillAdapter extends BaseAdapter<WidgetContent, WidgetContent, WidgetFn> {
    private static final String TAG = "SecKillAdapter";
    /**
     * The data list needs at least two entries: index 0 is the sale card and index 1 is the right
     * card. getDataFromContent, onBindViewHolder and getItemViewType all check this bound.
     */
    private static final int MIN_COUNT = 2;

    /**
     * Taken from the content in getDataFromContent and passed with each sale duration to
     * TimerRecord.recordTimer and SecKillTimerView.fillTimeData, so the countdown is measured
     * against the moment the content was cached.
     */
    private long cacheElapsedRealtime;

    /**
     * Set to true whenever getDataFromContent receives content and set back to false at the end of
     * a position-0 bind.
     */
    private boolean isChange;

    /**
     * Copied from WidgetContent.isFirstSubFragment. When it is false, both setRedPointShow and
     * setRedPointGone return at once, so the red dot keeps its layout default and clicks record no
     * title.
     */
    private boolean isFirst;

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type inflates the same container layout; the right card's own layout is added
        // later by bindDataByName. requireNonNull throws a NullPointerException if
        // BaseViewHolder.get yields null.
        return Objects.requireNonNull(BaseViewHolder.get(parent, R.layout.component_sec_kill_config_layout));
    }

    @Override
    public WidgetContent getDataFromContent(@NonNull WidgetContent widgetContent) {
        if (widgetContent == null) {
            return null;
        }
        // These fields are set before any check runs, so content that is then rejected still
        // overwrites the cached time and the isFirst flag.
        this.cacheElapsedRealtime = widgetContent.getCacheElapsedRealtime();
        isChange = true;
        isFirst = widgetContent.isFirstSubFragment();
        List<WidgetData> list = widgetContent.getDataList();
        // sizeOrZero counts a null list as zero, so a missing list fails this check rather than
        // throwing.
        if (ArrayUtils.sizeOrZero(list) < MIN_COUNT) {
            Logger.info(TAG, " list is null or size below 2");
            return null;
        }

        // 网络异常不展示秒杀条
        if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.warn(TAG, "isNetWorkConnected false not display secKill.");
            return null;
        }

        // 第二个是今日福利和每日好物
        String name = Optional.of(list.get(1)).map(WidgetData::getName).get();
        // Only these two names have a right-hand binder in bindDataByName. Any other name hides
        // the whole row instead of drawing only half of it.
        if (!"TODAY_WELFARE".equals(name) && !"DAILY_PICK".equals(name)) {
            Logger.error(TAG, "right WidgetData is invalid " + name);
            return null;
        }

        // 第一个是秒杀条
        WidgetData leftWidgetData = list.get(0);
        // 秒杀Name必须是LIMITED_TIME_OFF
        if (leftWidgetData == null) {
            // A null left entry hides the row silently; no log line is written for this case.
            return null;
        }
        if (!"LIMITED_TIME_OFF".equals(leftWidgetData.getName())) {
            Logger.error(TAG, "left WidgetData is invalid " + name);
            return null;
        }

        // countDown不为0或者是循环模式，则展示
        long countDown = leftWidgetData.getDuration();
        int isCyclic = leftWidgetData.getIsCyclic();
        // A non-cyclic sale with zero time left has nothing to count down. A cyclic sale is kept
        // even at zero, because setSupportLoop hands the timer view the cyclic flag and the total
        // duration so it can restart.
        if (countDown == 0 && isCyclic == 0) {
            Logger.error(TAG, "duration is 0 and no cyclic ");
            return null;
        }
        return widgetContent;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        Logger.debugObject(TAG, "onBindViewHolder");
        // Marks the holder as not recyclable, so RecyclerView does not give it to another
        // position.
        baseViewHolder.setIsRecyclable(false);
        WidgetContent widgetContent = getData();
        if (widgetContent == null) {
            Logger.info(TAG, "onBindViewHolder fail,data is null");
            return;
        }
        //一行两个元素，防止后面的刷新
        if (position > 0) {
            return;
        }

        List<WidgetData> list = widgetContent.getDataList();
        // Checked again because getData() may return different content than the list that
        // getDataFromContent approved.
        if (ArrayUtils.sizeOrZero(list) < MIN_COUNT) {
            Logger.error(TAG, "onBindViewHolder less MIN_COUNT");
            return;
        }

        // position is always 0 at this point, so this fetches the left sale entry. isLeft true
        // makes red-dot reads and writes use the left list in LivesSpManager.
        WidgetData secKillWidgetData = ArrayUtils.getListOrDefault(list, position, null);
        bindSecKillData(baseViewHolder, secKillWidgetData, true);
        // The item exposure is reported for the sale entry only; the right card has no item-level
        // exposure call here.
        ReportEventUtil.reportWidgetItemExpo(widgetContent, secKillWidgetData, getDataPosition());
        // 今日福利、每日好物
        WidgetData rightData = ArrayUtils.getListOrDefault(list, 1, null);
        // isLeft false routes the right card's red-dot state to the right list in LivesSpManager.
        // isChange is cleared only after both cards are bound.
        bindDataByName(baseViewHolder, rightData, false);
        isChange = false;

        // 曝光事件(秒杀)
        if (position == 0 && contentType != null) {
            Logger.info(TAG, "activity: " + contentType.getActivity() + " fragment: " + contentType.getFragment());
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                    .thenAccept(result -> ReportEventUtil.reportEventData("evtWidgetDisplay",
                            contentType.getActivity(), contentType.getFragment(), (LinkedHashMap) result.getResult()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the name of the second entry. TODAY_WELFARE gives 30052,
        // DAILY_PICK gives 30051, and any other case gives 3015: a short list, a null entry or an
        // unknown name. The value does not affect inflation, because onCreateViewHolder ignores
        // viewType.
        List<WidgetData> list = this.getData().getDataList();
        int size = ArrayUtils.sizeOrZero(list);
        if (size < MIN_COUNT) {
            return 3015;
        }

        WidgetData widgetData = ArrayUtils.getListOrDefault(list, 1, null);
        if (widgetData == null) {
            return 3015;
        }
        String name = widgetData.getName();
        Logger.debugObject(TAG, "widgetData Name " + name);
        if ("TODAY_WELFARE".equals(name)) {
            return 30052;
        } else if ("DAILY_PICK".equals(name)) {
            return 30051;
        } else {
            Logger.error(TAG, "not support this type.");
            return 3015;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linear = new LinearLayoutHelper();
        // Horizontal padding on both sides comes from RingScreenUtils, and vertical padding is
        // zero, so the row lines up with the screen's side insets.
        linear.setPadding(RingScreenUtils.getInstance().getPadding(), 0, RingScreenUtils.getInstance().getPadding(), 0);
        return linear;
    }

    /**
     * Fills the left sale card: margins, timer, title and subtitle, image, red dot, and the click
     * handler. It does nothing if the entry is null.
     */
    private void bindSecKillData(BaseViewHolder viewHolder, WidgetData secKillWidgetData, boolean isLeft) {
        if (secKillWidgetData == null) {
            Logger.error(TAG, "bindSecKillData welFareWidgetData is null.");
            return;
        }
        Logger.info(TAG, "add sec kill item.");
        View itemView = viewHolder.getView(R.id.left_layout_item, View.class);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Margins change only when the params support them. Square screens and pad mode use
        // margin_l on both sides; other screens use margin_m_s on both sides.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            if (ScreenVariableUtil.isSquareScreen() || DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
                Logger.info(TAG, "add daily today welfare item isSquare true");
                ((ViewGroup.MarginLayoutParams) layoutParams)
                        .setMarginStart(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l));
                ((ViewGroup.MarginLayoutParams) layoutParams)
                        .setMarginEnd(ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_l));
            } else {
                ((ViewGroup.MarginLayoutParams) layoutParams)
                        .setMarginStart(ResUtils.getDimensionPixelSize(R.dimen.margin_m_s));
                ((ViewGroup.MarginLayoutParams) layoutParams)
                        .setMarginEnd(ResUtils.getDimensionPixelSize(R.dimen.margin_m_s));
            }
        }
        ImageView secKillImg = viewHolder.getView(R.id.sec_kill_img, ImageView.class);
        ImageView ivRedPoint = viewHolder.getView(R.id.iv_red_point, ImageView.class);

        // 计时器
        Optional.of(viewHolder.getView(R.id.sec_kill_timer, SecKillTimerView.class)).ifPresent(secKillTimerView -> {
            // The timer view learns cycling, total duration, id and the caller's class name before
            // it gets the refresh callback and the remaining time.
            secKillTimerView.setSupportLoop(secKillWidgetData.getIsCyclic(), secKillWidgetData.getTotalDuration(),
                    secKillWidgetData.getId(), getClass().getSimpleName());
            // A new SecKillAction captures the content being bound now. When the countdown ends,
            // it dispatches an event carrying this widget's uuid so the host can refresh without
            // user action.
            secKillTimerView.setSecKillInterface(new SecKillAction(getData()).onRefresh());
            // Stores this sale's duration and cache time under its widget id, before fillTimeData
            // runs.
            TimerRecord.getInstance().recordTimer(
                    secKillWidgetData.getId(), secKillWidgetData.getDuration(), this.cacheElapsedRealtime);
            // timer刷新尽量放在最后
            secKillTimerView.fillTimeData(secKillWidgetData.getDuration(),
                    this.cacheElapsedRealtime, this.getClass().getSimpleName());
        });

        String title = secKillWidgetData.getTitle();
        viewHolder.setTextWithVisibility(R.id.sec_kill_title, title, secKillWidgetData.getTitleColor(),
                R.color.lives_textColorPrimary);
        // A JSON array of sale titles already clicked. setRedPointShow hides the dot if this
        // card's title is in it.
        String secKillLeft = LivesSpManager.getInstance().getSecKillLeft();

        // 描述区域
        viewHolder.setTextWithVisibility(R.id.sec_kill_subtitle, secKillWidgetData.getMinTitle(),
                secKillWidgetData.getMinTitleColor(), R.color.lives_textColorPrimary);
        Optional.of(secKillImg).ifPresent(imageView -> {
            // The sale image uses the small corner radius and the staggered background drawable,
            // the same pair as loadWealBitmap.
            ImageLoader.loadRoundedImageWithResources(imageView, secKillWidgetData.getImg(),
                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_small),
                    R.drawable.component_staggered_image_style02_bg, R.drawable.component_staggered_image_style02_bg);
        });
        setRedPointShow(secKillLeft, title, ivRedPoint, isLeft);

        // The item index is hard-coded to 0 because the sale card is always the first entry. The
        // widget position comes from getDataPosition.
        WidgetFn fn = new WidgetFn(secKillWidgetData, 0, getDataPosition());
        fn.setWidgetContent(contentType);
        Optional.of(viewHolder.getView(R.id.left_layout_item, View.class)).ifPresent(view -> {
            view.setOnClickListener(new FastActionOnClick() {
                @Override
                public void onResponseClick(View view) {
                    Logger.info(TAG, "widget click secKill");
                    // With no click action set, the tap does nothing and the red dot stays.
                    if (null == getOnClickAction()) {
                        return;
                    }
                    // Logged in: the click runs, the OM activity defaults are filled in, and the
                    // red dot is hidden and its title recorded.
                    if (unitLogin()) {
                        getOnClickAction().call(fn);
                        // "-1" and "0" are written only when no activity code is stored yet, so an
                        // existing code and channel are kept.
                        if (StringUtils.isEmpty(LivesSpManager.getInstance().getOmActivityCode())) {
                            LivesSpManager.getInstance().setOmActivityCode("-1");
                            LivesSpManager.getInstance().setOmActivityChannel("0");
                        }
                        setRedPointGone(ivRedPoint, title, isLeft);
                    } else {
                        // Not logged in: enterService is started from the top activity, and the
                        // click action is deferred to acceptMainThread, which runs on the main
                        // thread.
                        BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
                        VisitManager.getInstance().enterService(baseActivity, false)
                                .thenAccept(new ConsumerEx<Boolean>() {
                                    @Override
                                    public void acceptMainThread(Promise.Result<Boolean> result) {
                                        // A failed or missing result counts as false, so the click
                                        // is dropped and the red dot is left unchanged.
                                        boolean hwLogin = PromiseUtils.getBooleanResult(result, false);
                                        if (hwLogin) {
                                            getOnClickAction().call(fn);
                                            setRedPointGone(ivRedPoint, title, isLeft);
                                            if (StringUtils.isEmpty(LivesSpManager.getInstance().getOmActivityCode())) {
                                                LivesSpManager.getInstance().setOmActivityCode("-1");
                                                LivesSpManager.getInstance().setOmActivityChannel("0");
                                            }
                                            setRedPointGone(ivRedPoint, title, isLeft);
                                        }
                                    }
                                });
                    }
                }
            });
        });
    }

    /**
     * Fills the daily-pick card inflated into layout. With no fill content or card info, it shows
     * the widget's own title, clears both product images and routes taps through fnListClick.
     * Otherwise it takes up to two materials and fills text, prices, images, tags and the card
     * layouts, then wires clicks through bindViewClick.
     */
    private void bindDailyPick(BaseViewHolder holder, ViewGroup layout, RecommendData recommendData,
        boolean isLeft) {
        Logger.info(TAG, "bindDailyPick");
        // Container backgrounds are set before any data so both paths, with or without card info,
        // get the same styling.
        adapterNightMode(holder);
        WidgetData dailyWidgetData = recommendData.getWidgetData();
        FillContent fillContent = recommendData.getFillContent();
        // The red dot is looked up inside the inflated right layout, not through the holder, so it
        // is the right card's own dot.
        ImageView ivRedPoint = ViewUtils.findViewById(layout, R.id.iv_red_point, ImageView.class);
        // On this path the red dot is keyed by the widget title, while the full path keys it by
        // the card title.
        String secKillRight = LivesSpManager.getInstance().getSecKillRight();
        String widgetTitle = dailyWidgetData.getTitle();

        if (null == fillContent || fillContent.getCardInfo() == null) {
            Logger.info(TAG, "card info is null,title " + widgetTitle);
            holder.setText(R.id.sale_title, widgetTitle);
            setRedPointShow(secKillRight, widgetTitle, ivRedPoint, isLeft);
            loadProductBitmap(holder, R.id.product_left, null);
            loadProductBitmap(holder, R.id.product_right, null);
            fnListClick(dailyWidgetData, holder, R.id.item_day_sale, ivRedPoint, isLeft);
            return;
        }
        List<Material> materials = fillContent.getMaterials();
        if (materials == null) {
            materials = new ArrayList<>();
        }
        // The first two materials are copied into this two-slot array; slots it does not fill
        // stay null, which is why every use of material and material1 below is null-checked.
        Material[] materialArray = new Material[2];
        // toArray writes into the given array when the sublist fits, so materialArray is reused.
        // For example, five materials copy entries 0 and 1. One material leaves slot 1 null, and
        // no materials leave both slots null.
        materials.subList(0, Math.min(materialArray.length, materials.size())).toArray(materialArray);
        // Called before prices are computed. setDailyPickData reads card info, which the check
        // above ensured is not null.
        setDailyPickData(holder, recommendData, materialArray, ivRedPoint, isLeft);
        FillContent finalFillContent = fillContent;

        Material material = materialArray[0];
        Material material1 = materialArray[1];

        String leftPrice = null;
        // 显示优惠后价格，原价为空则取price
        if (null != material) {
            // The discounted price is preferred and the list price is the fallback. For example,
            // disPrice "" and price "9.9" give "9.9". If both are empty, the result stays null and
            // the price label is blanked.
            if (!StringUtils.isEmpty(material.getDisPrice())) {
                leftPrice = material.getDisPrice();
            } else if (!StringUtils.isEmpty(material.getPrice())) {
                leftPrice = material.getPrice();
            }
        }

        String rightPrice = null;
        if (null != material1) {
            if (!StringUtils.isEmpty(material1.getDisPrice())) {
                rightPrice = material1.getDisPrice();
            } else if (!StringUtils.isEmpty(material1.getPrice())) {
                rightPrice = material1.getPrice();
            }
        }
        Logger.info(TAG, "lefPrice: " + leftPrice);

        // The currency symbol is taken from the first material only and is reused for the right
        // price too.
        String currencySymbol = null;
        if (material != null) {
            // 获取币种
            String currency = material.getCurrency();
            // 获取币种符号
            currencySymbol = CurrencyUtils.getCurrencySymbol(currency);
        }
        // An empty price shows "". Otherwise the label is the symbol followed by the price, so a
        // symbol S and price "9.9" give S + "9.9".
        holder.setText(R.id.price_left, TextUtils.isEmpty(leftPrice) ? "" : currencySymbol + leftPrice);
        holder.setText(R.id.price_right, TextUtils.isEmpty(rightPrice) ? "" : currencySymbol + rightPrice);

        // The card-level layout gets the whole fill content, and each product container gets its
        // own material, which may be null when there are fewer than two materials.
        ViewUtils.findViewById(layout, R.id.today_pick_card, TodayPickCardLayout.class).setData(finalFillContent);
        holder.getView(R.id.product_container_left, TodayPickCardItemLayout.class).setData(material);
        holder.getView(R.id.product_container_right, TodayPickCardItemLayout.class).setData(material1);

        // 处理点击事件
        bindViewClick(layout, finalFillContent, ivRedPoint, isLeft);
    }

    /**
     * Resets both product containers to the same background drawable on every bind.
     */
    private void adapterNightMode(BaseViewHolder baseViewHolder) {
        Optional.of(baseViewHolder.getView(R.id.product_container_left, View.class)).ifPresent(leftContainer -> {
            leftContainer.setBackgroundResource(R.drawable.component_today_recom_sale_pic_bg);
        });
        Optional.of(baseViewHolder.getView(R.id.product_container_right, View.class)).ifPresent(rightContainer -> {
            rightContainer.setBackgroundResource(R.drawable.component_today_recom_sale_pic_bg);
        });
    }

    // 绑定视图点击
    private void bindViewClick(ViewGroup goodDailyLayout, FillContent fillContent,
        ImageView ivRedPoint, boolean isLeft) {
        // Wires three click targets: the left product, the right product and the whole card. The
        // card title is the key for red-dot state here, matching the title setDailyPickData used
        // when showing the dot.
        Card card = fillContent.getCardInfo();
        String widgetTitle = card.getTitle();
        List<Material> materials = fillContent.getMaterials();
        ViewUtils.setOnClickListener(ViewUtils.findViewById(goodDailyLayout, R.id.product_container_left, View.class),
                new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                List monitors = new ArrayList<>();
                // The left tap forwards the monitors of material 0, or an empty list if there is
                // none. The size check avoids an index error for an empty list.
                Material leftMaterial = materials != null && materials.size() > 0 ? materials.get(0) : null;
                if (leftMaterial != null) {
                    monitors = leftMaterial.getMonitors();
                }

                Logger.debugObject(TAG, "product layout left container click" + fillContent.getCardInfo().getApsTraceId());
                PublicServiceUtil.jumpToCardFloor(fillContent.getCardInfo(), -1, monitors, "APSItemClick");
                setRedPointGone(ivRedPoint, widgetTitle, isLeft);
            }
        });

        ViewUtils.setOnClickListener(ViewUtils.findViewById(goodDailyLayout, R.id.product_container_right, View.class),
                new FastActionOnClick() {
                    @Override
                    public void onResponseClick(View view) {
                        List monitors = new ArrayList<>();
                        // The right tap needs at least two materials; otherwise it jumps with an
                        // empty monitor list.
                        Material rightMaterial = materials != null && materials.size() > 1 ? materials.get(1) : null;
                        if (rightMaterial != null) {
                            monitors = rightMaterial.getMonitors();
                        }
                        Logger.debugObject(TAG, "product layout right container click");
                        PublicServiceUtil.jumpToCardFloor(fillContent.getCardInfo(), -1,
                                monitors, "APSItemClick");
                        setRedPointGone(ivRedPoint, widgetTitle, isLeft);
                    }
                });
        ViewUtils.setOnClickListener(ViewUtils.findViewById(goodDailyLayout, R.id.item_day_sale, View.class),
                new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.info(TAG, "product whole layout click");
                // The whole-card tap uses the two-argument jump, so no monitors or event name are
                // passed.
                PublicServiceUtil.jumpToCardFloor(fillContent.getCardInfo(), -1);
                setRedPointGone(ivRedPoint, widgetTitle, isLeft);
            }
        });
    }

    /**
     * 设置每日好物数据
     *
     * @param baseViewHolder BaseViewHolder
     * @param recommendData  RecommendData
     * @param materialArray Material[]
     * @param ivRedPoint ImageView
     */
    private void setDailyPickData(BaseViewHolder baseViewHolder, RecommendData recommendData,
        Material[] materialArray, ImageView ivRedPoint, boolean isLeft) {
        // Reads the field directly instead of the getter. The caller has already ensured the fill
        // content and its card info are not null.
        FillContent fillData = recommendData.fillContent;
        Card card = fillData.getCardInfo();
        String title = card.getTitle();
        String subTitle = card.getSubTitle();
        Logger.info(TAG, "title: " + title);

        String secKillRight = LivesSpManager.getInstance().getSecKillRight();
        baseViewHolder.setText(R.id.sale_title, title);
        // The red-dot check uses the card title, which is the same key bindViewClick records when
        // a product is tapped.
        setRedPointShow(secKillRight, title, ivRedPoint, isLeft);

        EmuiTextView emuiTextView = baseViewHolder.getView(R.id.sale_sub_title, EmuiTextView.class);
        ViewWidthUtil.setSubTitleContent(title, emuiTextView, subTitle);
        // The subtitle background drawable is chosen by dark mode at bind time, so a theme change
        // is reflected only on the next bind.
        if (ScreenVariableUtil.isDarkModeEnabled()) {
            Optional.of(baseViewHolder.getView(R.id.sale_sub_title, View.class)).ifPresent(view -> {
                view.setBackgroundResource(R.drawable.component_today_recom_sale_subtitle_n);
            });
        } else {
            Optional.of(baseViewHolder.getView(R.id.sale_sub_title, View.class)).ifPresent(view -> {
                view.setBackgroundResource(R.drawable.component_today_recom_sale_subtitle);
            });
        }

        Material material = materialArray[0];
        Material material1 = materialArray[1];
        String leftImageUrl = null;
        String rightImageUrl = null;
        // Only the first main photo of each material is shown. A missing material or an empty URL
        // array leaves the URL null for that side.
        if (null != material && !ArrayUtils.isEmptyStringArray(material.getMainPhotoUrls())) {
            leftImageUrl = material.getMainPhotoUrls()[0];
        }
        if (null != material1 && !ArrayUtils.isEmptyStringArray(material1.getMainPhotoUrls())) {
            rightImageUrl = material1.getMainPhotoUrls()[0];
        }
        loadProductBitmap(baseViewHolder, R.id.product_left, leftImageUrl);
        loadProductBitmap(baseViewHolder, R.id.product_right, rightImageUrl);

        String leftTag = null;
        String rightTag = null;
        if (null != material) {
            // Only the first tag is used. A null or empty tag list passes null to setTodaySaleTag.
            List<String> tags = material.getTags();
            if (!ArrayUtils.isNullOrEmpty(tags)) {
                leftTag = tags.get(0);
            }
        }
        if (null != material1) {
            List<String> tags = material1.getTags();
            if (!ArrayUtils.isNullOrEmpty(tags)) {
                rightTag = tags.get(0);
            }
        }
        EmuiTextView tvTagLeft = baseViewHolder.getView(R.id.tag_left, EmuiTextView.class);
        ViewWidthUtil.setTodaySaleTag(tvTagLeft, leftTag);

        EmuiTextView tvTagRight = baseViewHolder.getView(R.id.tag_right, EmuiTextView.class);
        ViewWidthUtil.setTodaySaleTag(tvTagRight, rightTag);
    }

    /**
     * Hides the red dot once and remembers why. This happens only when isFirst is true and the dot
     * is currently visible. A non-empty title is then appended to the left or right JSON list in
     * LivesSpManager. For example, a stored ["A"] and a click on title "B" give ["A","B"]. There
     * is no de-duplication step; the visibility check is the only guard.
     */
    private void setRedPointGone(View view, String title, boolean isLeft) {
        //一天内重新找tab，刷新时不重新显示小红点。
        Logger.debugObject(TAG, "setRedPointGone:   isFirst  " + isFirst);
        if (!isFirst) {
            return;
        }
        Logger.debugObject(TAG, "setRedPointGone: ");
        if (view != null && view.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisibility(view, View.GONE);
            //存储标题给小红点显示
            if (StringUtils.isNotEmpty(title)) {
                LivesSpManager expendSp = LivesSpManager.getInstance();
                String jsonResult;
                if (isLeft) {
                    jsonResult = expendSp.getSecKillLeft();
                } else {
                    jsonResult = expendSp.getSecKillRight();
                }
                List<String> lists = JSONUtils.parseArray(jsonResult, String.class);
                // An empty or unparsable stored value starts a new list, so the first click on a
                // fresh install stores [title].
                if (ArrayUtils.isNullOrEmpty(lists)) {
                    lists = new ArrayList<>();
                }
                lists.add(title);
                String result = JSONUtils.toJsonString(lists);
                if (isLeft) {
                    LivesSpManager.getInstance().setSecKillLeft(result);
                } else {
                    LivesSpManager.getInstance().setSecKillRight(result);
                }

            }

        }
    }

    /**
     * Fills the welfare card inflated into signGiftLayout. If the fill data, its card info or its
     * materials are missing, it shows the widget title with a default subtitle and routes taps
     * through fnListClick. Otherwise it shows the card title or the widget title, a sign-aware
     * subtitle and the first material's image, and both the item and the picture jump to that
     * material.
     */
    private void bindWealFare(BaseViewHolder holder, ViewGroup signGiftLayout, RecommendData todayRecomData,
        boolean isLeft) {
        WidgetData walFareWidgetData = todayRecomData.getWidgetData();
        // Sets subtitle padding and animation visibility from the sign state before any text is
        // filled in.
        changeStatus(holder);
        FillContent fillData = todayRecomData.getFillContent();
        ImageView ivRedPoint = ViewUtils.findViewById(signGiftLayout, R.id.iv_red_point, ImageView.class);
        String secKillRight = LivesSpManager.getInstance().getSecKillRight();
        String widgetTitle = walFareWidgetData.getTitle();
        if (fillData == null || fillData.getCardInfo() == null || ArrayUtils.isNullOrEmpty(fillData.getMaterials())) {
            Logger.info(TAG, "bindWealFare fillContent or materials null,title " + widgetTitle);
            holder.setText(R.id.weal_title, widgetTitle);
            setRedPointShow(secKillRight, widgetTitle, ivRedPoint, isLeft);
            loadWealBitmap(holder, R.id.weal_pic, null);
            fnListClick(walFareWidgetData, holder, R.id.item_day_weal, ivRedPoint, isLeft);
            // The signSuc() result is passed as the last flag, which setWealTitleContent receives.
            initSign(holder, walFareWidgetData, signSuc());
            return;
        }

        Card card = fillData.getCardInfo();
        // The displayed title falls back to the widget title, but the red dot is still keyed by
        // the widget title, as on the fallback path.
        String title = StringUtils.isEmpty(card.getTitle()) ? walFareWidgetData.getTitle() : card.getTitle();
        holder.setText(R.id.weal_title, title);
        setRedPointShow(secKillRight, widgetTitle, ivRedPoint, isLeft);

        EmuiTextView subTitle = holder.getView(R.id.weal_sub_title, EmuiTextView.class);
        ImageView imgView = getImgView(walFareWidgetData, holder);
        // An empty card subtitle is replaced by the tab_main_today_gain_weal string resource.
        String desc = TextUtils.isEmpty(card.getSubTitle())
            ? ResUtils.getString(R.string.tab_main_today_gain_weal) : card.getSubTitle();
        // The only difference between the branches is the sign flag passed to setWealTitleContent;
        // when signed, an empty subtitle is also logged.
        if (signSuc()) {
            Logger.info(TAG, "signSuc ");
            ViewWidthUtil.setWealTitleContent(title, subTitle, desc, imgView, true);
            if (TextUtils.isEmpty(card.getSubTitle())) {
                Logger.info(TAG, "card subtitle is empty ");
            }
        } else {
            Logger.info(TAG, "signSuc failure");
            ViewWidthUtil.setWealTitleContent(title, subTitle, desc, imgView, false);
        }
        ImageView ivRedPoint2 = ViewUtils.findViewById(signGiftLayout, R.id.iv_red_point, ImageView.class);
        // The materials list was checked to be non-empty above, so index 0 is in range.
        Material material = fillData.getMaterials().get(0);
        String imageUrl = null;
        if (!ArrayUtils.isEmptyStringArray(material.getMainPhotoUrls())) {
            imageUrl = material.getMainPhotoUrls()[0];
        }
        loadWealBitmap(holder, R.id.weal_pic, imageUrl);
        ViewUtils.findViewById(signGiftLayout, R.id.today_weal_card, TodayWealCardLayout.class).setData(material);
        // The whole item and the picture both call wealClickJump with the same material, title and
        // dot.
        ViewUtils.setOnClickListener(ViewUtils.findViewById(signGiftLayout, R.id.item_day_weal, View.class),
                new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.info(TAG, "product item_day_weal container click");
                wealClickJump(material, ivRedPoint2, widgetTitle, isLeft);
            }
        });
        ViewUtils.setOnClickListener(ViewUtils.findViewById(signGiftLayout, R.id.weal_pic, View.class),
                new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.info(TAG, "product layout container click");
                wealClickJump(material, ivRedPoint2, widgetTitle, isLeft);
            }
        });
    }

    private void jumpClick(WidgetData widgetData, BaseViewHolder viewHolder) {
        // Unlike bindSecKillData, the item index here is the holder's adapter position. With no
        // click action set, nothing happens.
        WidgetFn fn = new WidgetFn(widgetData, viewHolder.getAdapterPosition(), getDataPosition());
        fn.setWidgetContent(contentType);
        Optional.of(getOnClickAction()).ifPresent(onClickAction -> {
            onClickAction.call(fn);
        });
    }

    /**
     * Sets the welfare subtitle to the default string resource with the chosen gift view. The
     * subtitle is set only if its view exists. A null widget gives an empty title.
     */
    private void initSign(BaseViewHolder baseViewHolder, WidgetData walFareWidgetData, boolean isLeft) {
        Logger.info(TAG, "initSign");
        ImageView imgView = getImgView(walFareWidgetData, baseViewHolder);
        String title = walFareWidgetData != null ? walFareWidgetData.getTitle() : "";
        EmuiTextView subTitle = baseViewHolder.getView(R.id.weal_sub_title, EmuiTextView.class);
        Optional.of(subTitle).ifPresent(emuiTextView->{
            ViewWidthUtil.setWealTitleContent(title, emuiTextView,
                    ResUtils.getString(R.string.tab_main_today_gain_weal), imgView, isLeft);
        });
    }

    /**
     * Chooses which gift view is shown and returns it for setWealTitleContent. An empty image URL
     * or a null widget keeps the Lottie animation view and hides the static image. A non-empty URL
     * loads it into the static image and hides the animation.
     */
    private ImageView getImgView(WidgetData widgetData, BaseViewHolder baseViewHolder) {
        Logger.info(TAG, "weal get image");
        // LottieAnimationView extends ImageView, so it can be returned through the same ImageView
        // variable.
        ImageView giftAnim = baseViewHolder.getView(R.id.gift_anim, LottieAnimationView.class);
        ImageView giftImg = baseViewHolder.getView(R.id.gift_img, ImageView.class);

        ImageView imageView;
        if (widgetData != null) {
            if (TextUtils.isEmpty(widgetData.getImg())) {
                imageView = giftAnim;
                giftImg.setVisibility(View.GONE);
            } else {
                Logger.info(TAG, "weal imageView load img");
                imageView = giftImg;
                giftAnim.setVisibility(View.GONE);
                ImageLoader.loadRoundedImageWithResources(giftImg, widgetData.getImg(),
                        ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_xsmal),
                        R.drawable.component_today_recom_image_style_bg, R.drawable.component_today_recom_image_style_bg);
            }
        } else {
            Logger.info(TAG, "weal widgetData null");
            giftImg.setVisibility(View.GONE);
            imageView = giftAnim;
        }
        return imageView;
    }

    /**
     * When signed, the subtitle is made visible, padding is added on the side where the text ends
     * and the gift animation is hidden. When not signed, initSign runs with null widget data,
     * which keeps the animation and hides the static image.
     */
    private void changeStatus(BaseViewHolder holder) {
        if (signSuc()) {
            Logger.info(TAG, "Signed");
            Optional.of(holder.getView(R.id.weal_sub_title, EmuiTextView.class)).ifPresent(emuiTextView->{
                emuiTextView.setVisibility(View.VISIBLE);
                // RTL text replaces only the left padding, and other languages replace only the
                // right; the other three padding values are kept.
                if (LanguageTypeUtils.isRtl()) {
                    //RTL语言，适配左边距
                    emuiTextView.setPadding(
                            ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s),
                            emuiTextView.getPaddingTop(),
                            emuiTextView.getPaddingRight(), emuiTextView.getPaddingBottom());
                } else {
                    //非RTL语言，适配右边距
                    emuiTextView.setPadding(emuiTextView.getPaddingLeft(), emuiTextView.getPaddingTop(),
                            ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s),
                            emuiTextView.getPaddingBottom());
                }
            });
            LottieAnimationView giftAnim = holder.getView(R.id.gift_anim, LottieAnimationView.class);
            giftAnim.setVisibility(View.GONE);
        } else {
            initSign(holder, null, false);
        }
    }

    /**
     * Click handler for the fallback cards that have no fill content. Logged in, it calls
     * jumpClick and hides the dot at once. Otherwise it waits for enterService and does both only
     * if the result is true.
     */
    private void fnListClick(WidgetData widgetData, BaseViewHolder viewHolder, @IdRes int layoutId, View redPoint,
            boolean isLeft) {
        ViewUtils.setOnClickListener(viewHolder.getView(layoutId, View.class), new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.info(TAG, "fnListClick");
                if (unitLogin()) {
                    jumpClick(widgetData, viewHolder);
                    setRedPointGone(redPoint, widgetData.getTitle(), isLeft);
                } else {
                    BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
                    Promise<Boolean> promise = VisitManager.getInstance().enterService(baseActivity, false);
                    Logger.debugObject(TAG, "sign come: hwLogin 13");
                    promise.thenAccept(new ConsumerEx<Boolean>() {
                                @Override
                                public void acceptMainThread(Promise.Result<Boolean> result) {
                                    boolean hwLogin = PromiseUtils.getBooleanResult(result, false);
                                    if (hwLogin) {
                                        jumpClick(widgetData, viewHolder);
                                        setRedPointGone(redPoint, widgetData.getTitle(), isLeft);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Product images use the extra-small corner radius and pass the same background drawable for
     * both resource arguments. A null URL is passed on to ImageLoader unchanged.
     */
    private void loadProductBitmap(BaseViewHolder baseViewHolder, @IdRes int id, String url) {
        Logger.info(TAG, "card info is null,loadProductBitmap ");
        Optional.of(baseViewHolder.getView(id, ImageView.class)).ifPresent(imageView -> {
            ImageLoader.loadRoundedImageWithResources(imageView, url,
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_xsmal),
                R.drawable.component_today_recom_image_style_bg, R.drawable.component_today_recom_image_style_bg);
        });
    }

    /**
     * Welfare images use the small corner radius and the staggered background drawable, the same
     * pair as the sale image.
     */
    private void loadWealBitmap(BaseViewHolder baseViewHolder, @IdRes int id, String url) {
        Optional.of(baseViewHolder.getView(id, ImageView.class)).ifPresent(imageView -> {
            ImageLoader.loadRoundedImageWithResources(imageView, url,
                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_small),
                    R.drawable.component_staggered_image_style02_bg, R.drawable.component_staggered_image_style02_bg);
        });
    }

    /**
     * Only ever hides the dot and never makes it visible; the default comes from the layout. The
     * first argument is whichever stored JSON list the caller passes, left or right. For example,
     * with the list ["Flash"], the title "Flash" hides the dot, the title "Deal" leaves it alone,
     * and an empty title always hides it.
     */
    private void setRedPointShow(String secKillLeft, String widgetTitle, View ivRedPoint, boolean isLeft) {
        Logger.debugObject(TAG, " setRedPointShow: "
                + "title: " + secKillLeft + "widgetTitle:" + widgetTitle + "isLeft:  " + isLeft + " isFirst: " + isFirst);
        if (!isFirst) {
            return;
        }
        List<String> lists = JSONUtils.parseArray(secKillLeft, String.class);
        // 标题为空或者该标题点击过移除小红点
        if (StringUtils.isEmpty(widgetTitle) || (!ArrayUtils.isNullOrEmpty(lists) && lists.contains(widgetTitle))) {
            Logger.debugObject(TAG, " setRedPointShow: GONE ");
            //小红点隐藏
            if (ivRedPoint != null && ivRedPoint.getVisibility() == View.VISIBLE) {
                ViewUtils.setVisibility(ivRedPoint, View.GONE);
            }
        }

    }

    /**
     * Pairs a widget entry with the fill content whose positionId equals the widget's. The loop
     * does not stop at a match, so the last match wins. With no match the fill content stays null,
     * and the bind methods take their fallback path.
     */
    private RecommendData buildRecommendData(WidgetData widgetData) {
        String positionId = widgetData.getPositionId();
        Logger.info(TAG, "widgetData positionId: " + positionId + " name: " + widgetData.getName());
        RecommendData recommendData = new RecommendData();
        recommendData.setWidgetData(widgetData);
        WidgetContent par = getData();
        // getData() is the content approved by getDataFromContent; its fill contents are searched
        // on every bind.
        List<FillContent> fillContents = par.getFillContents();
        if (!ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.info(TAG, " fillContents size is "
                + fillContents.size());
            for (FillContent fillContent : fillContents) {
                if (fillContent == null) {
                    continue;
                }
                String fillContentPositionId = fillContent.getPositionId();
                Logger.debugObject(TAG, " fillContentPositionId is "
                        + fillContentPositionId);
                if (StringUtils.equalsSafe(fillContentPositionId, positionId)) {
                    recommendData.setFillContent(fillContent);
                }
            }
        }

        return recommendData;
    }

    /**
     * Counts as signed only when the app account is logged in and checkCalendarAlertTime returns
     * false for the current time.
     */
    private boolean signSuc() {
        //获取今日是否提醒标志
        boolean canShow = SignAndPrizeUtils.checkCalendarAlertTime(System.currentTimeMillis());
        Logger.info(TAG, " canShow " + canShow);
        return unitLogin() && !canShow;
    }

    /**
     * Reads the login state fresh from HmsManager on each call, so click handlers see the state at
     * tap time, not at bind time.
     */
    private boolean unitLogin() {
        boolean isAppLogin = HmsManager.isAppLogin();
        Logger.info(TAG, " isAppLogin  " + isAppLogin);
        return isAppLogin;
    }


    // 跳转并设置小红点
    private void wealClickJump(Material material, ImageView view, String title, boolean isLeft) {
        if (unitLogin()) {
            Logger.info(TAG, "weal jump by priority " + material.getItemId());
            setRedPointGone(view, title, isLeft);
            JumpUtils.jumpByPriority(ContextUtils.getAppContext(), PublicServiceUtil.buildDefaultJumpMessage(material));
        } else {
            Logger.info(TAG, "account not login");
            BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            Promise<Boolean> promise = VisitManager.getInstance().enterService(baseActivity, false);
            Logger.debugObject(TAG, "sign come: hwLogin 12");
            promise.thenAccept(new ConsumerEx<Boolean>() {
                @Override
                public void acceptMainThread(Promise.Result<Boolean> result) {
                    boolean hwLogin = PromiseUtils.getBooleanResult(result, false);
                    if (hwLogin) {
                        Logger.info(TAG, "weal jump by priority " + material.getItemId());
                        setRedPointGone(view, title, isLeft);
                        JumpUtils.jumpByPriority(ContextUtils.getAppContext(),
                                PublicServiceUtil.buildDefaultJumpMessage(material));
                    }
                }
            });
        }
    }

    //每日好物数据
    private void bindDailyPickData(BaseViewHolder holder, WidgetData dailyWidgetData, FrameLayout rightLayout,
                                   boolean isLeft) {
        // An entry without a positionId could not be matched in buildRecommendData, so the right
        // slot is left empty.
        if (dailyWidgetData == null || TextUtils.isEmpty(dailyWidgetData.getPositionId())) {
            Logger.error(TAG, "bindDailyPickData dailyWidgetData is null.");
            return;
        }
        Logger.info(TAG, "add daily pick item ");
        //adapter平板大小屏适配
        if (ScreenVariableUtil.isSquareScreen() || DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            Logger.info(TAG, "add daily pick item isSquare true");
            rightLayout.addView(LayoutInflater.from(holder.itemView.getContext()).inflate(
                    R.layout.component_today_recom_sale_item_hwcolumn, rightLayout, false));
        } else {
            Logger.info(TAG, "add daily pick item isSquare false");
            rightLayout.addView(LayoutInflater.from(holder.itemView.getContext()).inflate(
                    R.layout.component_today_recom_sale_item, rightLayout, false));
        }

        // Binding runs before accessibility setup, so content descriptions are applied to the
        // views this bind just filled.
        RecommendData recommendData = buildRecommendData(dailyWidgetData);
        bindDailyPick(holder, rightLayout, recommendData, isLeft);
        setAccessibilityForGoodDaily(holder, recommendData);
    }

    //今日福利
    private void bindWelFareWidgetData(BaseViewHolder viewHolder, WidgetData welFareWidgetData,
                                       FrameLayout rightLayout, boolean isLeft) {
        // Same positionId guard as the daily pick; an entry without a positionId leaves the right
        // slot empty.
        if (welFareWidgetData == null || TextUtils.isEmpty(welFareWidgetData.getPositionId())) {
            Logger.error(TAG, "bindWelFareWidgetData welFareWidgetData is null.");
            return;
        }
        Logger.info(TAG, "add daily today welfare item");
        if (ScreenVariableUtil.isSquareScreen() || DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            Logger.info(TAG, "add daily today welfare item isSquare true");
            // Inflates with the right layout's own context, while the daily-pick path uses the
            // holder item view's context.
            rightLayout.addView(LayoutInflater.from(rightLayout.getContext()).inflate(
                    R.layout.component_today_recom_weal_item_hwcolumn, rightLayout, false));
        } else {
            Logger.info(TAG, "add daily today welfare item isSquare false");
            rightLayout.addView(LayoutInflater.from(rightLayout.getContext()).inflate(
                    R.layout.component_today_recom_weal_item, rightLayout, false));
        }

        RecommendData recommendData = buildRecommendData(welFareWidgetData);
        bindWealFare(viewHolder, rightLayout, recommendData, isLeft);
        setAccessibilityForTodayWelfare(viewHolder, recommendData);
    }

    /**
     * Dispatches by the right entry's name. Names other than the two handled here are only logged,
     * which getDataFromContent already keeps from reaching this point.
     */
    private void bindDataByName(BaseViewHolder baseViewHolder, WidgetData rightData, boolean isLeft) {
        FrameLayout rightLayout = baseViewHolder.getView(R.id.right_l, FrameLayout.class);
        Logger.debugObject(TAG, "bindDataByName widgetData.getName() " + rightData.getName());
        if ("TODAY_WELFARE".equals(rightData.getName())) {
            bindWelFareWidgetData(baseViewHolder, rightData, rightLayout, isLeft);
        } else if ("DAILY_PICK".equals(rightData.getName())) {
            bindDailyPickData(baseViewHolder, rightData, rightLayout, isLeft);
        } else {
            Logger.error(TAG, "bindDataByName not support this type.");
        }
    }

    // 秒杀倒计时结束静默刷新
    public static class SecKillAction {
        private WidgetContent widgetContent;

        public SecKillAction(WidgetContent widgetContent) {
            this.widgetContent = widgetContent;
        }

        /**
         * The returned callback runs when the timer ends. It sends dispatcher event 64 with the
         * captured content's uuid under "widget_uuid", or "" when the content was null.
         */
        public SecKillTimerView.SecKillInterface onRefresh() {
            return () -> {
                Logger.info(TAG, "Sec Kill Timer end.");
                Bundle bundle = new Bundle();
                bundle.putString("widget_uuid", Optional.ofNullable(widgetContent)
                        .map(widget -> widget.getUuid()).orElse(""));
                Dispatcher.getInstance().dispatchEvent(64, bundle);
            };
        }
    }

    /**
     * Holds a widget entry and the fill content matched to it by positionId. A null fill content
     * means no match was found.
     */
    public static class RecommendData {
        private FillContent fillContent;
        private WidgetData widgetData;

        public FillContent getFillContent() {
            return fillContent;
        }

        public WidgetData getWidgetData() {
            return widgetData;
        }

        public void setFillContent(FillContent fillContent) {
            this.fillContent = fillContent;
        }

        public void setWidgetData(WidgetData widgetData) {
            this.widgetData = widgetData;
        }
    }

    /**
     * Runs only when an accessibility service is enabled. The card title is preferred, then the
     * widget title; with neither, nothing is set. The whole item gets the title, and the two
     * products get the title with "1" or "2" appended.
     */
    private void setAccessibilityForGoodDaily(BaseViewHolder viewHolder, RecommendData recommendData) {
        AccessibilityManager am = (AccessibilityManager) AppApplication.getInstance()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am != null && am.isEnabled()) {
            String title = null;
            FillContent fillContent = recommendData.getFillContent();
            if (fillContent != null && fillContent.getCardInfo() != null) {
                title = fillContent.getCardInfo().getTitle();
            }
            if (StringUtils.isEmpty(title)) {
                title = recommendData.getWidgetData() == null ? "" : recommendData.getWidgetData().getTitle();
            }
            if (StringUtils.isEmpty(title)) {
                Logger.info(TAG, "setAccessibilityForGoodDaily: Good daily title is null.");
                return;
            }
            ConstraintLayout itemView = viewHolder.getView(R.id.item_day_sale, ConstraintLayout.class);
            if (itemView != null) {
                itemView.setContentDescription(title);
                itemView.setFocusable(true);
            }
            ConstraintLayout leftView = viewHolder.getView(R.id.product_container_left, ConstraintLayout.class);
            if (leftView != null) {
                // For a title "Picks", the left product is described as "Picks1" and the right as
                // "Picks2".
                String leftDescription = title + "1";
                leftView.setContentDescription(leftDescription);
                leftView.setFocusable(true);
            }
            ConstraintLayout rightView = viewHolder.getView(R.id.product_container_right, ConstraintLayout.class);
            if (rightView != null) {
                String rightDescription = title + "2";
                rightView.setContentDescription(rightDescription);
                rightView.setFocusable(true);
            }
        }
    }

    /**
     * Runs only when accessibility is enabled. The first material's title is preferred, then the
     * widget title. The whole item gets the description, and the picture is made neither clickable
     * nor focusable, so only the item is announced.
     */
    private void setAccessibilityForTodayWelfare(BaseViewHolder viewHolder, RecommendData recommendData) {
        AccessibilityManager am = (AccessibilityManager) AppApplication.getInstance()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am != null && am.isEnabled()) {
            String title = null;
            FillContent fillContent = recommendData.getFillContent();
            if (fillContent != null && !ArrayUtils.isNullOrEmpty(fillContent.getMaterials())
                    && !StringUtils.isEmpty(fillContent.getMaterials().get(0).getTitle())) {
                title = fillContent.getMaterials().get(0).getTitle();
            }
            if (StringUtils.isEmpty(title)) {
                title = recommendData.getWidgetData() == null ? "" : recommendData.getWidgetData().getTitle();
            }
            if (StringUtils.isEmpty(title)) {
                Logger.info(TAG, "setAccessibilityForTodayWelfare: today welfare title is null.");
                return;
            }
            ConstraintLayout itemView = viewHolder.getView(R.id.item_day_weal, ConstraintLayout.class);
            if (itemView != null) {
                itemView.setContentDescription(title);
                itemView.setFocusable(true);
            }
            ImageView welImage = viewHolder.getView(R.id.weal_pic, ImageView.class);
            if (welImage != null) {
                welImage.setClickable(false);
                welImage.setFocusable(false);
            }
        }
    }
}
