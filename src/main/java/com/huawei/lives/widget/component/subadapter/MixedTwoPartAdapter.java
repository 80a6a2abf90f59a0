/*
 * Renders a widget row of two side-by-side cards, each filled from one WidgetData entry, in a
 * vlayout-based list. getDataFromContent validates the incoming WidgetContent, trims it to exactly
 * two entries and returns null to hide the widget when a check fails. onBindViewHolder then sends
 * position 0 through bindDataView and bindCardView. There each half picks its visible sub-views
 * and one of three fill paths by data source: none, server fill content with materials (1), or a
 * shopping list (2). Card and product clicks go through a sign-in gate for the names in
 * WIDGET_NAME before a WidgetFn reaches the click action or a public-service jump. Shared state
 * includes isFirst, which gates the persisted red-point titles and the guide events, and a widget
 * height cached in WidgetContent that keeps both halves equally tall.
 */
package com.huawei.lives.widget.component.subadapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.ShoppingData;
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
import com.huawei.lives.ui.dialog.LoadingDialogFragment;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.ViewUtil;
import com.huawei.lives.utils.ViewWidthUtil;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.SecKillTimerView;
import com.huawei.lives.widget.VmallProductsView;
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
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Adapter for the two-part widget; input and output data are the same WidgetContent, and clicks
 * are delivered to the base class's click action as WidgetFn objects.
 */
public class MixedTwoPartAdapter extends BaseAdapter<WidgetContent, WidgetContent, WidgetFn> {
    private static final String TAG = "MixedTwoPartAdapter";
    /**
     * Serves two roles. It is the exact number of cards kept, and it is the minimum product count
     * a non-welfare card needs in checkShowNum.
     */
    private static final int MIN_COUNT = 2;
    /**
     * Applied as a ConstraintLayout dimensionRatio on the welfare image. It is chosen only on a
     * square screen when the two cards are not both large-picture cards.
     */
    private static final String RADIO_SMALL = "w,188:294";
    /**
     * The default ratio for the welfare image, used on every other screen and for every other card
     * combination.
     */
    private static final String RADIO_LARGE = "w,50:68";

    /**
     * Copied from WidgetContent.isFirstSubFragment on each new content. When false, disMiss,
     * setRedPointShow and setRedPointGone do nothing.
     */
    private boolean isFirst;

    /**
     * Set to true whenever new content is accepted and back to false after a bind.
     */
    private boolean isChange;

    /**
     * Computed once per accepted content by hasTwoLargePic and read by setWealPicDimensionRatio
     * when sizing the welfare images.
     */
    private boolean hasTwoLargePic;

    /**
     * Cache timestamp taken from the content. It is passed to the countdown timer and to
     * TimerRecord so the remaining time is measured from it.
     */
    private long cacheElapsedRealtime;

    /**
     * Sentinel returned by getDeCalePrice when no discount can be computed; callers compare
     * against it to fall back to the item title.
     */
    private static final String UNKNOW = "unKnow";

    /**
     * Widget names that need the user to be signed in before a click jumps; needSign also requires
     * a non-null data source.
     */
    private static final List<String> WIDGET_NAME = Arrays.asList("TODAY_WELFARE", "NEW_ACTIVIETY",
            "VIP_DISCOUNT", "LIMITED_TIME_OFF");

    /**
     * A single-column linear layout helper. It uses the ring-screen horizontal padding on both
     * sides and no vertical padding.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPadding(RingScreenUtils.getInstance().getPadding(), 0,
                RingScreenUtils.getInstance().getPadding(), 0);
        return layoutHelper;
    }

    /**
     * Pairs one WidgetData entry with the FillContent whose position id matches it, as built by
     * buildRecommendData. The fill content stays null when nothing matches.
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
     * Checks run in this order and any failure hides the widget: at least two entries, then no
     * countdown card while offline, then enough content per card, then a non-empty name, a show
     * number of at least two and a usable countdown. Example: three entries are trimmed to the
     * first two; one entry returns null at once.
     */
    @Override
    public WidgetContent getDataFromContent(@NonNull WidgetContent widgetContent) {
        if (widgetContent == null) {
            return null;
        }
        // These fields are set before any early return, because disMiss reads isFirst to decide
        // whether to send its event.
        cacheElapsedRealtime = widgetContent.getCacheElapsedRealtime();
        isFirst = widgetContent.isFirstSubFragment();
        Logger.debugObject(TAG, " isFirst:    " + isFirst);
        isChange = true;
        List<WidgetData> widgetDataList = widgetContent.getDataList();
        // sizeOrZero treats a null list as size 0, so a missing list takes this path too.
        if (ArrayUtils.sizeOrZero(widgetDataList) < MIN_COUNT) {
            Logger.info(TAG, " list is null or size below " + MIN_COUNT);
            disMiss();
            return null;
        }
        // Trimming writes the shortened list back into the content, so later reads of getDataList
        // in this adapter see two entries.
        if (ArrayUtils.sizeOrZero(widgetDataList) > MIN_COUNT) {
            Logger.info(TAG, " list is null or size above " + MIN_COUNT);
            widgetDataList = widgetDataList.subList(0, MIN_COUNT);
            widgetContent.setDataList(widgetDataList);
        }
        // A countdown card is not shown without network. This check runs before the content
        // checks, so an offline countdown widget is hidden even when its data is complete.
        if (!NetworkUtils.isConnectedToNetwork() && hasSecKill(widgetContent)) {
            Logger.warn(TAG, "isNetWorkConnected false not display MixedTwoPartAdapter.");
            disMiss();
            return null;
        }
        Logger.debugObject(TAG, "getDataFromContent size: " + ArrayUtils.sizeOrZero(widgetDataList));
        // checkData builds a RecommendData per entry, so the content counts include fill content
        // matched by position id.
        if (!checkData(widgetDataList, widgetContent)) {
            Logger.debugObject(TAG, "product low " + MIN_COUNT);
            disMiss();
            return null;
        }
        // widgetDataList refers to the trimmed list, so only the two kept entries are
        // validated here and in checkData. Any entry that fails hides the whole widget.
        for (WidgetData widgetData : widgetDataList) {
            if (StringUtils.isEmpty(widgetData.getName())) {
                disMiss();
                return null;
            }
            Logger.debugObject(TAG, "title: " + widgetData.getTitle());
            // Each card must allow at least two items to be shown; a smaller show number hides the
            // whole widget.
            if (widgetData.getShowNum() < MIN_COUNT) {
                disMiss();
                Logger.debugObject(TAG, " show num below " + MIN_COUNT + "!");
                return null;
            }
            // A countdown card with zero duration that is also not cyclic has nothing to count
            // down, so the widget is hidden.
            if ("LIMITED_TIME_OFF".equals(widgetData.getName())) {
                long duration = widgetData.getDuration();
                int isCyclic = widgetData.getIsCyclic();
                if (duration == 0 && isCyclic == 0) {
                    Logger.error(TAG, "duration is 0 and no cyclic ");
                    disMiss();
                    return null;
                }
            }
        }
        // The result depends on the trimmed two-entry list, so it is computed only after every
        // check has passed.
        hasTwoLargePic = hasTwoLargePic(widgetContent);
        return widgetContent;
    }

    /**
     * Every entry is checked, and the result is false if any one entry fails checkShowNum. A null
     * or empty list is false at once.
     */
    private boolean checkData(List<WidgetData> widgetDataList, WidgetContent widgetContent) {
        if (ArrayUtils.isNullOrEmpty(widgetDataList)) {
            return false;
        }
        boolean isValid = true;
        for (WidgetData widgetData : widgetDataList) {
            if (!checkShowNum(buildRecommendData(widgetData, widgetContent))) {
                isValid = false;
            }
        }
        Logger.debugObject(TAG, "checkData: " + isValid);
        return isValid;
    }

    /**
     * Decides whether one card has enough content. A card with no data source passes. With source
     * 1 it needs matched fill content with materials. With source 2 it needs its own data list.
     * TODAY_WELFARE needs one item and other names need two, so one material passes a welfare card
     * but fails a limited-time card. Any other source value, or missing data, fails.
     */
    private boolean checkShowNum(RecommendData recommendData) {
        return Optional.ofNullable(recommendData)
                .map(data -> Optional.ofNullable(data.getWidgetData()).map(widgetData -> {
                    // A card with no data source is filled entirely from its own title and image
                    // by otherService, so it needs no item list.
                    if (widgetData.getDataSource() == null) {
                        Logger.debugObject(TAG, "OM dataSource");
                        return Boolean.TRUE;
                    }
                    int dataSource = widgetData.getDataSource();
                    // Source 1 reads items from the fill content matched in buildRecommendData,
                    // not from the widget entry.
                    if (dataSource == 1) {
                        FillContent fillContent = data.getFillContent();
                        if (fillContent == null) {
                            return Boolean.FALSE;
                        }
                        Logger.debugObject(TAG, "ArrayUtils.sizeOrZero(fillContent.getMaterials()): "
                                + ArrayUtils.sizeOrZero(fillContent.getMaterials()));
                        if ("TODAY_WELFARE".equals(widgetData.getName())) {
                            return ArrayUtils.sizeOrZero(fillContent.getMaterials()) >= 1;
                        }
                        return ArrayUtils.sizeOrZero(fillContent.getMaterials()) >= MIN_COUNT;
                    }
                    // Source 2 reads shopping items directly from the widget entry's data list.
                    if (widgetData.getDataSource() == 2) {
                        List dataList = widgetData.getDataList();
                        if (ArrayUtils.isNullOrEmpty(dataList)) {
                            return Boolean.FALSE;
                        }
                        Logger.debugObject(TAG, "SHOPPING_SERVICE dataSource size: "
                                + ArrayUtils.sizeOrZero(dataList));
                        if ("TODAY_WELFARE".equals(widgetData.getName())) {
                            return ArrayUtils.sizeOrZero(dataList) >= 1;
                        }
                        return ArrayUtils.sizeOrZero(dataList) >= MIN_COUNT;
                    }
                    // Any other data-source value fails the check, which hides the widget.
                    return Boolean.FALSE;
                }).orElse(Boolean.FALSE))
                .orElse(Boolean.FALSE);
    }

    /**
     * True when any entry in the content is named LIMITED_TIME_OFF; null content or an empty list
     * gives false.
     */
    private boolean hasSecKill(WidgetContent widgetContent) {
        return Optional.ofNullable(widgetContent)
                .map(data -> {
                    List<WidgetData> widgetDataList = widgetContent.getDataList();
                    if (ArrayUtils.isNullOrEmpty(widgetDataList)) {
                        return Boolean.FALSE;
                    }
                    for (WidgetData widgetData : widgetDataList) {
                        if ("LIMITED_TIME_OFF".equals(widgetData.getName())) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                })
                .orElse(Boolean.FALSE);
    }

    /**
     * Apply the given height to the item view and request layout again
     *
     * @param height   target height
     * @param itemView item view
     */
    private void requestItemLayout(int height, FrameLayout itemView) {
        // The new height goes onto the existing layout params object, which is then set again so
        // the view picks up the change.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = height;
        itemView.setLayoutParams(layoutParams);
        // Layout is requested at the root, on the item and through the safe helper, so the new
        // height reaches the surrounding list as well as the card.
        ViewUtil.requestRootLayout(itemView.getRootView());
        ViewUtil.requestRootLayout(itemView);
        ViewUtil.requestLayoutSafely(itemView);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Square screens and tablets in the device's pad mode use the column layout; every other
        // device uses the standard layout.
        if (ScreenVariableUtil.isSquareScreen() || DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            return Objects.requireNonNull(
                    BaseViewHolder.get(parent, R.layout.component_mixed_two_part_layout_hwcolumn));
        } else {
            return Objects.requireNonNull(
                    BaseViewHolder.get(parent, R.layout.component_mixed_two_part_layout));
        }
    }

    /**
     * Makes the left and right halves share one height. On the first attach no height is cached,
     * so the measured container height is stored in the content and applied to both halves. Later
     * attachments reuse the cached value, but only on pad-mode devices.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull final BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder == null) {
            Logger.debugObject(TAG, "onViewAttachedToWindow holder null");
            return;
        }
        if (getData() == null) {
            Logger.debugObject(TAG, "onViewAttachedToWindow widgetContent null");
            return;
        }
        // Missing content or a missing height both become 0, which selects the measuring path.
        Integer height = Optional.ofNullable(getData())
                .map(WidgetContent::getWidgetHeight)
                .orElse(0);
        Logger.debugObject(TAG, "onViewAttachedToWindow " + height);
        if (height == 0) {
            final View container = holder.getView(R.id.container, ConstraintLayout.class);
            // The listener waits for a layout pass, because the container's measured height is not
            // yet known when the view is attached.
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing a listener from an observer that is no longer alive throws an
                    // IllegalStateException, so the listener is removed only when the observer is
                    // alive. Removing it makes the measurement run once.
                    if (container.getViewTreeObserver().isAlive()) {
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final int finalHeight = container.getMeasuredHeight();
                        // Caching the height in the shared content makes later attachments take
                        // the else branch instead of measuring again.
                        getData().setWidgetHeight(finalHeight);
                        Logger.debugObject(TAG, "requestItemLayout:" + finalHeight);
                        requestItemLayout(finalHeight, holder.getView(R.id.left_l, FrameLayout.class));
                        requestItemLayout(finalHeight, holder.getView(R.id.right_l, FrameLayout.class));
                    }
                }
            });
        } else {
            // With a cached height, the halves are resized again only in pad mode; other devices
            // keep whatever height the layout already gives them.
            if (DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
                requestItemLayout(height, holder.getView(R.id.left_l, FrameLayout.class));
                requestItemLayout(height, holder.getView(R.id.right_l, FrameLayout.class));
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        Logger.debugObject(TAG, "onViewDetachedFromWindow");
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        Logger.debugObject(TAG, "onViewRecycled");
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        Logger.debugObject(TAG, " onBindViewHolder " + getItemViewType(position));
        // A pool limit of zero for this view type means its holders are not kept for reuse, so
        // each bind works on a freshly created holder.
        getRecycledViewPool().setMaxRecycledViews(getItemViewType(position), 0);
        WidgetContent widgetContent = getData();
        // If the data was never accepted or was cleared, the widget is hidden instead of being
        // bound.
        if (widgetContent == null) {
            Logger.info(TAG, "onBindViewHolder fail,data is null");
            disMiss();
            return;
        }
        // All content binds at position 0; any later position returns without touching its holder.
        if (position > 0) {
            return;
        }
        List<WidgetData> widgetDataList = widgetContent.getDataList();
        if (ArrayUtils.sizeOrZero(widgetDataList) < MIN_COUNT) {
            Logger.error(TAG, "onBindViewHolder less MIN_COUNT");
            disMiss();
            return;
        }
        // Repeats the two-entry trim so that bindDataView maps index 0 to the left half and index
        // 1 to the right half, with nothing left over.
        if (ArrayUtils.sizeOrZero(widgetDataList) > MIN_COUNT) {
            widgetContent.setDataList(widgetDataList.subList(0, MIN_COUNT));
        }
        bindDataView(viewHolder, widgetContent.getDataList());
        isChange = false;
        if (position == 0) {
            // The display event is reported only when a content type is set; its activity and
            // fragment names label the event.
            if (contentType != null) {
                Logger.info(TAG, "activity: " + contentType.getActivity() + " fragment: " + contentType.getFragment());
                ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                        .thenAccept(result -> ReportEventUtil.reportHiAnalyticsEvent("evtWidgetDisplay",
                                contentType.getActivity(), contentType.getFragment(),
                                (LinkedHashMap) result.getResult()));
            }
        }
    }

    @Override
    public void onBindViewHolderWithOffset(BaseViewHolder holder, int position, int offsetTotal, List<Object> payloads) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal, payloads);
    }

    /**
     * True when neither card has a data source, or when both are TODAY_WELFARE cards. A missing
     * entry at index 0 or 1 gives false.
     */
    private boolean hasTwoLargePic(WidgetContent widgetContent) {
        return Optional.ofNullable(widgetContent).map(widget -> {
            List<WidgetData> widgetDataList = widget.getDataList();
            if (ArrayUtils.isNullOrEmpty(widgetDataList)) {
                return Boolean.FALSE;
            }
            WidgetData left = ArrayUtils.getListOrDefault(widgetDataList, 0, null);
            WidgetData right = ArrayUtils.getListOrDefault(widgetDataList, 1, null);
            if (Objects.isNull(left) || Objects.isNull(right)) {
                return Boolean.FALSE;
            }
            if (Objects.isNull(left.getDataSource()) && Objects.isNull(right.getDataSource())) {
                return Boolean.TRUE;
            } else if ("TODAY_WELFARE".equals(left.getName())
                    && "TODAY_WELFARE".equals(right.getName())) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }).orElse(Boolean.FALSE);
    }

    /**
     * Sends event 69 with false, but only for the first sub-fragment while the new-user guide has
     * not been shown. The card-filling paths send the same event with true when a NEW_ACTIVIETY
     * card is tagged.
     */
    private void disMiss() {
        if (isFirst && !LivesSpManager.getInstance().hasShowNewUserGuide()) {
            Dispatcher.getInstance().dispatchEvent(69, Boolean.FALSE);
        }
    }

    /**
     * Builds the area under a card's title in one of three ways. A countdown card gets a stretched
     * title row and a running timer. A welfare card gets a sign-state subtitle and an image or
     * animation. Every other card gets its label as subtitle.
     */
    private void setSubTitle(View view, WidgetData widgetData, Card cardInfo) {
        if (widgetData == null) {
            return;
        }
        if ("LIMITED_TIME_OFF".equals(widgetData.getName())) {
            // The title row sits in a LinearLayout. Width 0 with weight 1 makes it take the
            // remaining width beside the timer.
            ViewGroup titleLayout = ViewUtils.findViewById(view, R.id.layout_title, ConstraintLayout.class);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.weight = 1.0f;
            titleLayout.setLayoutParams(layoutParams);
            // Configures the looping timer, sets a callback that fires when the countdown ends,
            // records the timer for this widget id, and only then fills the timer with the
            // duration and cache time.
            Optional.of(ViewUtils.findViewById(view, R.id.sec_kill_timer, SecKillTimerView.class))
                    .ifPresent(secKillTimerView -> {
                        secKillTimerView.setSupportLoop(widgetData.getIsCyclic(),
                                widgetData.getTotalDuration(),
                                widgetData.getId(), getClass().getSimpleName());
                        secKillTimerView.setSecKillInterface(new SecKillAction(getData()).onRefresh());
                        Logger.debugObject(TAG, "fillTimeData: " + widgetData.getDuration());
                        TimerRecord.getInstance().recordTimer(widgetData.getId(), widgetData.getDuration(),
                                cacheElapsedRealtime);
                        secKillTimerView.fillTimeData(widgetData.getDuration(), cacheElapsedRealtime,
                                getClass().getSimpleName());
                    });
        } else {
            // Non-countdown cards reset the title row to wrap its content with no weight, undoing
            // the stretch a recycled countdown layout may carry.
            ViewGroup titleLayout = ViewUtils.findViewById(view, R.id.layout_title, ConstraintLayout.class);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.weight = 0;
            titleLayout.setLayoutParams(layoutParams);
            if ("TODAY_WELFARE".equals(widgetData.getName())) {
                // Card info from the matched fill content wins over the widget's own label. The
                // shopping and no-source paths pass null, so they always use the label.
                String label = cardInfo != null ? cardInfo.getSubTitle() : widgetData.getLabel();
                changeStatus(view);
                setTextWithVisibility(view, R.id.sale_sub_title, label,
                        widgetData.getMinTitleColor(), R.color.lives_textColorPrimaryInverse);
                EmuiTextView secondTitleView = ViewUtils.findViewById(view, R.id.sale_sub_title, EmuiTextView.class);
                ImageView image = getImgView(widgetData, view);
                ViewWidthUtil.setSubTitleWithWidth(widgetData.getTitle(),
                        ViewUtils.findViewById(view, R.id.sale_sub_title, EmuiTextView.class), label, true);
                // An empty label is replaced by a string resource, so the welfare subtitle is
                // never blank.
                String subTitle;
                if (TextUtils.isEmpty(label)) {
                    subTitle = ResUtils.getString(R.string.tab_main_today_gain_weal);
                } else {
                    subTitle = label;
                }
                // The boolean passed to setWealTitleAndSubTitle follows the sign state from
                // signSuc: true when signed in and outside the alert window.
                if (signSuc()) {
                    Logger.debugObject(TAG, "signSuc ");
                    ViewWidthUtil.setWealTitleAndSubTitle(widgetData.getTitle(),
                            secondTitleView, subTitle, image, true, true);
                    if (TextUtils.isEmpty(widgetData.getLabel())) {
                        Logger.debugObject(TAG, "card subtitle is empty ");
                    }
                } else {
                    Logger.debugObject(TAG, "signSuc failure");
                    ViewWidthUtil.setWealTitleAndSubTitle(widgetData.getTitle(),
                            secondTitleView, subTitle, image, false, true);
                }
            } else {
                // Non-welfare cards show the label as subtitle, or hide the subtitle when the
                // label is empty, then size it against the title width.
                setTextWithVisibility(view, R.id.sale_sub_title, widgetData.getLabel(),
                        widgetData.getMinTitleColor(), R.color.lives_textColorPrimaryInverse);
                EmuiTextView secondTitleView = ViewUtils.findViewById(view, R.id.sale_sub_title, EmuiTextView.class);
                ViewWidthUtil.setSubTitleWithWidth(widgetData.getTitle(), secondTitleView, widgetData.getLabel(), true);
            }
        }
    }

    /**
     * Empty or null text hides the TextView entirely instead of leaving an empty gap. Otherwise
     * the view is made visible and the text, font size and color are applied.
     */
    public void setTextWithVisibility(View view, int resId, String dataValue, String fontSize, int colorInt) {
        View itemView = ViewUtils.findViewById(view, resId, TextView.class);
        if (StringUtils.isEmpty(dataValue)) {
            ViewUtils.setVisibility(itemView, View.GONE);
        } else {
            ViewUtils.setVisibility(itemView, View.VISIBLE);
            BasePageSlideAdapter.setText(itemView, dataValue, fontSize, colorInt);
        }
    }

    /**
     * The unsigned state goes to initSign with no widget data. The signed state shows the
     * subtitle, pads its end side and hides the gift animation.
     */
    private void changeStatus(View view) {
        if (!signSuc()) {
            initSign(view, null, false);
        } else {
            Logger.debugObject(TAG, "Signed");
            Optional.of(ViewUtils.findViewById(view, R.id.sale_sub_title, EmuiTextView.class))
                    .ifPresent(subTitle -> {
                        subTitle.setVisibility(View.VISIBLE);
                        // In right-to-left layouts the end side is on the left, so the margin goes
                        // into the left padding there and into the right padding otherwise.
                        if (LanguageTypeUtils.isRtl()) {
                            subTitle.setPadding(
                                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s),
                                    subTitle.getPaddingTop(), subTitle.getPaddingRight(), subTitle.getPaddingBottom());
                        } else {
                            subTitle.setPadding(subTitle.getPaddingLeft(), subTitle.getPaddingTop(),
                                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s),
                                    subTitle.getPaddingBottom());
                        }
                    });
            LottieAnimationView giftAnim = ViewUtils.findViewById(view, R.id.gift_anim, LottieAnimationView.class);
            giftAnim.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the user is logged in and checkCalendarAlertTime returns false for the
     * current time.
     */
    private boolean signSuc() {
        boolean canShow = SignAndPrizeUtils.checkCalendarAlertTime(System.currentTimeMillis());
        Logger.debugObject(TAG, " canShow " + canShow);
        return unitLogin() && !canShow;
    }

    /**
     * With null widget data, the title is empty and getImgView hides the image and returns the
     * animation view, so the subtitle is laid out beside the animation.
     */
    private void initSign(View view, WidgetData widgetData, boolean isLeft) {
        Logger.debugObject(TAG, "initSign");
        ImageView imgView = getImgView(widgetData, view);
        String title = "";
        if (widgetData != null) {
            title = widgetData.getTitle();
        }
        String subTitle = title;
        Optional.of(ViewUtils.findViewById(view, R.id.sale_sub_title, EmuiTextView.class))
                .ifPresent(subTitleView -> ViewWidthUtil.setWealTitleAndSubTitle(subTitle,
                        subTitleView, ResUtils.getString(R.string.tab_main_today_gain_weal), imgView, isLeft, true));
    }

    /**
     * Returns the view that shows the welfare picture. When the widget has an image, it is loaded
     * into the image view and the animation is hidden. When the image or the widget data is
     * missing, the image view is hidden and the animation view is returned.
     */
    private ImageView getImgView(WidgetData widgetData, View view) {
        Logger.debugObject(TAG, "weal get image");
        LottieAnimationView giftAnim = ViewUtils.findViewById(view, R.id.gift_anim, LottieAnimationView.class);
        ImageView imageView = ViewUtils.findViewById(view, R.id.gift_img, ImageView.class);
        if (widgetData != null) {
            if (TextUtils.isEmpty(widgetData.getImg())) {
                imageView.setVisibility(View.GONE);
                return giftAnim;
            }
            Logger.debugObject(TAG, "weal imageView load img");
            giftAnim.setVisibility(View.GONE);
            ImageLoader.loadRoundedImageWithResources(imageView, widgetData.getImg(),
                    ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_xsmal),
                    R.drawable.component_today_recom_image_style_bg, R.drawable.component_today_recom_image_style_bg);
            return imageView;
        }
        Logger.debugObject(TAG, "weal widgetData null");
        imageView.setVisibility(View.GONE);
        return giftAnim;
    }

    /**
     * The loop index is the card position: 0 binds the left half and any other index the right
     * half.
     */
    private void bindDataView(BaseViewHolder holder, List<WidgetData> widgetDataList) {
        if (ArrayUtils.isNullOrEmpty(widgetDataList)) {
            Logger.debugObject(TAG, "widgetDataList is null.");
            disMiss();
            return;
        }
        for (int i = 0; i < widgetDataList.size(); i++) {
            bindCardView(holder, i, widgetDataList.get(i));
        }
    }

    /**
     * First chooses which sub-views are visible for the card's kind, then fills them by data
     * source: none goes to otherService, 1 to middleService, 2 to shoppingService. Any other
     * source value only gets the visibility changes.
     */
    private void bindCardView(BaseViewHolder holder, final int position, WidgetData widgetData) {
        final RecommendData recommendData = buildRecommendData(widgetData, getData());
        if (Objects.isNull(recommendData)) {
            disMiss();
            return;
        }
        FrameLayout itemView;
        if (position == 0) {
            itemView = holder.getView(R.id.left_l, FrameLayout.class);
        } else {
            itemView = holder.getView(R.id.right_l, FrameLayout.class);
        }
        // No-source cards show the image layout instead of the product grid, with the timer in
        // place of the subtitle for countdown cards.
        if (Objects.isNull(widgetData.getDataSource())) {
            setViewVisibilityGone(itemView, R.id.product_view, View.GONE);
            if ("LIMITED_TIME_OFF".equals(widgetData.getName())) {
                setViewVisibilityGone(itemView, R.id.sec_kill_timer, View.VISIBLE);
                setViewVisibilityGone(itemView, R.id.sale_sub_title, View.GONE);
            } else {
                setViewVisibilityGone(itemView, R.id.sale_sub_title, View.VISIBLE);
                setViewVisibilityGone(itemView, R.id.sec_kill_timer, View.GONE);
            }
            setViewVisibilityGone(itemView, R.id.other_layout, View.VISIBLE);
        } else if ("TODAY_WELFARE".equals(widgetData.getName())) {
            setViewVisibilityGone(itemView, R.id.product_view, View.GONE);
            setViewVisibilityGone(itemView, R.id.other_layout, View.VISIBLE);
            setViewVisibilityGone(itemView, R.id.gift_anim, View.VISIBLE);
            setViewVisibilityGone(itemView, R.id.gift_img, View.VISIBLE);
            setViewVisibilityGone(itemView, R.id.sec_kill_timer, View.GONE);
        } else {
            setViewVisibilityGone(itemView, R.id.product_view, View.VISIBLE);
            setViewVisibilityGone(itemView, R.id.other_layout, View.GONE);
            setViewVisibilityGone(itemView, R.id.gift_anim, View.GONE);
            setViewVisibilityGone(itemView, R.id.gift_img, View.GONE);
            if ("LIMITED_TIME_OFF".equals(widgetData.getName())) {
                setViewVisibilityGone(itemView, R.id.sale_sub_title, View.GONE);
                setViewVisibilityGone(itemView, R.id.sec_kill_timer, View.VISIBLE);
            } else {
                setViewVisibilityGone(itemView, R.id.sec_kill_timer, View.GONE);
                setViewVisibilityGone(itemView, R.id.sale_sub_title, View.VISIBLE);
            }
        }
        if (Objects.isNull(widgetData.getDataSource())) {
            otherService(recommendData, itemView, position);
        } else if (widgetData.getDataSource() == 1) {
            middleService(recommendData, itemView, position);
        } else if (widgetData.getDataSource() == 2) {
            shoppingService(recommendData, holder, itemView, position);
        }
    }

    /**
     * Returns null only when the content is null. If several fill contents share the entry's
     * position id, the last one in the list wins; if none match, the fill content stays null.
     */
    private RecommendData buildRecommendData(WidgetData widgetData, WidgetContent widgetContent) {
        if (widgetContent == null) {
            Logger.debugObject(TAG, " WidgetContent is null");
            return null;
        }
        String widgetPositionId = widgetData.getPositionId();
        RecommendData recommendData = new RecommendData();
        recommendData.setWidgetData(widgetData);
        List<FillContent> fillContents = widgetContent.getFillContents();
        if (!ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.info(TAG, " fillContents size is " + fillContents.size());
            for (FillContent fillContent : fillContents) {
                if (fillContent == null) {
                    continue;
                }
                String fillContentPositionId = fillContent.getPositionId();
                Logger.debugObject(TAG, " fillContentPositionId is " + fillContentPositionId);
                // equalsSafe is used so that a null position id on either side can be compared
                // without a NullPointerException.
                if (StringUtils.equalsSafe(fillContentPositionId, widgetPositionId)) {
                    recommendData.setFillContent(fillContent);
                }
            }
        } else {
            Logger.info(TAG, " fillContents size null");
        }
        return recommendData;
    }

    /**
     * Holds the content so the countdown-end callback can report which widget finished.
     */
    public static class SecKillAction {
        private WidgetContent widgetContent;

        public SecKillAction(WidgetContent widgetContent) {
            this.widgetContent = widgetContent;
        }

        /**
         * When a countdown ends, dispatches event 64 with a bundle whose widget_uuid is the
         * content's uuid, or an empty string when the content or uuid is missing.
         */
        public SecKillTimerView.SecKillInterface onRefresh() {
            return () -> {
                Logger.info(TAG, "Sec Kill Timer end.");
                Bundle bundle = new Bundle();
                bundle.putString("widget_uuid", Optional.ofNullable(widgetContent)
                        .map(WidgetContent::getUuid)
                        .orElse(""));
                Dispatcher.getInstance().dispatchEvent(64, bundle);
            };
        }

    }

    private VmallProductsView getProductView(FrameLayout itemView) {
        return ViewUtils.findViewById(itemView, R.id.product_view, VmallProductsView.class);
    }

    /**
     * Looks up a child by id under the given parent and applies whichever visibility is passed in,
     * including VISIBLE.
     */
    private void setViewVisibilityGone(View parent, int id, int visibility) {
        ViewUtils.setVisibility(ViewUtils.findViewById(parent, id, View.class), visibility);
    }

    /**
     * Fills a card from its own shopping list. It sets the title and subtitle, fills either the
     * welfare image or the product grid, shows or hides the red point, wires the card click, then
     * reports an exposure event tagged dataSource 2. An empty list leaves the card unfilled.
     */
    private void shoppingService(RecommendData data, BaseViewHolder viewHolder, FrameLayout itemView, final int position) {
        Logger.debugObject(TAG, "shoppingService ");
        Optional.ofNullable(data).ifPresent(recommendData -> Optional.ofNullable(data.getWidgetData())
                .ifPresent(widgetData -> {
                    Logger.debugObject(TAG, "shoppingService getDataList  " + widgetData.getName());
                    List<ShoppingData> shoppingDatas = widgetData.getDataList();
                    int size = ArrayUtils.sizeOrZero(shoppingDatas);
                    if (size == 0) {
                        return;
                    }
                    Logger.debugObject(TAG, "listSize size  " + size);
                    // Lists longer than two are cut to an even length so the grid fills complete
                    // rows. Example: 5 items become 5 - 5 % 2 = 4, 3 become 2, 4 stay 4.
                    if (size > MIN_COUNT) {
                        int newSize = size - size % 2;
                        Logger.debugObject(TAG, "newSize  " + newSize);
                        shoppingDatas = shoppingDatas.subList(0, newSize);
                    }
                    LivesSpManager livesSpManager = LivesSpManager.getInstance();
                    // The saved value is a JSON array of titles whose red point was already
                    // dismissed on this side; setRedPointShow reads it to keep the point hidden.
                    String title = position == 0 ? livesSpManager.getMixPartLeft() : livesSpManager.getMixPartRight();
                    String desc = widgetData.getTitle();
                    setTextWithVisibility(itemView, R.id.sale_title, desc, null, R.color.lives_textColorPrimary);
                    // The tag marks the card that the new-user guide looks for. Event 69 with true
                    // is sent under the same first-fragment and guide-not-shown condition that
                    // disMiss uses with false.
                    if ("NEW_ACTIVIETY".equals(widgetData.getName())) {
                        View todayPickCard = ViewUtils.findViewById(itemView, R.id.today_pick_card, View.class);
                        if (todayPickCard != null) {
                            todayPickCard.setTag("guideTag");
                            if (isFirst && !LivesSpManager.getInstance().hasShowNewUserGuide()) {
                                Dispatcher.getInstance().dispatchEvent(69, Boolean.TRUE);
                            }
                            Logger.debugObject(TAG, "otherService setTag" + todayPickCard.getTag());
                        }
                    }
                    setSubTitle(itemView, widgetData, null);
                    // The welfare card shows only the first item's image; an empty string is
                    // passed when there is no first item.
                    ShoppingData shoppingData = ArrayUtils.getListOrDefault(shoppingDatas, 0, null);
                    final ImageView redPoint;
                    if ("TODAY_WELFARE".equals(widgetData.getName())) {
                        ImageView imageView = ViewUtils.findViewById(itemView, R.id.sec_kill_img, ImageView.class);
                        Optional.of(imageView).ifPresent(secKillImg -> {
                            ImageLoader.loadRoundedImageWithResources(secKillImg, shoppingData == null ? "" : shoppingData.getImg(),
                                    ResUtils.getDimensionPixelSize(
                                            com.huawei.lives.widget.R.dimen.emui_corner_radius_small),
                                    R.drawable.component_staggered_image_style02_bg, R.drawable.component_staggered_image_style02_bg);
                            setWealPicDimensionRatio(imageView);
                        });
                        redPoint = ViewUtils.findViewById(itemView, R.id.iv_red_point, ImageView.class);
                    } else {
                        // Each shopping item becomes one product cell. Items for which
                        // setShopPriceView returns null are skipped, so the grid can hold fewer
                        // cells than items.
                        List<MixedProductAdapter.DataProduct> dataProductList = new ArrayList<>();
                        for (int i = 0; i < shoppingDatas.size(); i++) {
                            MixedProductAdapter.DataProduct dataProduct =
                                    setShopPriceView(widgetData, shoppingDatas.get(i));
                            if (dataProduct != null) {
                                dataProductList.add(dataProduct);
                            }
                        }
                        redPoint = ViewUtils.findViewById(itemView, R.id.iv_red_point, ImageView.class);
                        VmallProductsView productsView = getProductView(itemView);
                        productsView.setRecommendData(data, position);
                        // Product clicks go through MixAction, which sends source-2 cards to
                        // shopItemClick with the clicked item and its index.
                        productsView.setItemClickListener(new MixAction(this, redPoint,
                                widgetData, position == 0).onCallBack());
                        productsView.setDatas(dataProductList);
                    }
                    // The red point is evaluated after content is bound, so the stored dismissed
                    // titles are checked against the current card title.
                    setRedPointShow(title, desc, redPoint, position == 0);
                    WidgetFn widgetFn = new WidgetFn(widgetData, 0, getDataPosition());
                    widgetFn.setWidgetContent(contentType);
                    // A click on the card body hides the red point and passes a WidgetFn built for
                    // item index 0 to the click action. This path does not check sign-in; only
                    // product clicks through shopItemClick do.
                    ViewUtils.findViewById(itemView, R.id.item_day_sale, View.class)
                            .setOnClickListener(view -> Optional.ofNullable(getOnClickAction()).ifPresent(call -> {
                                setRedPointGone(redPoint, desc, position == 0);
                                Logger.debugObject(TAG, "shoppingService click ");
                                call.call(widgetFn);
                            }));
                    // The card position is written into the widget entry before the exposure map
                    // is built from it.
                    widgetData.setFnPos(position);
                    LinkedHashMap<String, String> keys = ReportEventUtil.buildWidgetItemExpoMap(getData(), widgetData,
                            getDataPosition());
                    keys.put("dataSource", "2");
                    ReportEventUtil.reportHiAnalyticsEvent("evtWidgetItemExpo", contentType.getActivity(),
                            contentType.getFragment(), keys);
                }));
    }

    /**
     * The welfare image uses the taller small ratio only on a square screen when the row does not
     * hold two large-picture cards; every other case uses the large ratio.
     */
    private void setWealPicDimensionRatio(ImageView imageView) {
        ConstraintLayout.LayoutParams secKillImgLayoutParams =
                (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        Logger.debugObject(TAG, " isSquare: " + ScreenVariableUtil.isSquareScreen() + " hasTwoLargePic: "
                + hasTwoLargePic);
        if (ScreenVariableUtil.isSquareScreen() && !hasTwoLargePic) {
            secKillImgLayoutParams.dimensionRatio = MixedTwoPartAdapter.RADIO_SMALL;
        } else {
            secKillImgLayoutParams.dimensionRatio = MixedTwoPartAdapter.RADIO_LARGE;
        }
        imageView.setLayoutParams(secKillImgLayoutParams);
    }

    /**
     * Fills a card that has no data source from its own title and image. It wires a click that may
     * ask the user to sign in first, then reports an exposure event tagged dataSource 0.
     */
    private void otherService(RecommendData data, View itemView, final int position) {
        Logger.debugObject(TAG, "otherService ");
        Optional.ofNullable(data).ifPresent(recommendData -> Optional.ofNullable(data.getWidgetData())
                .ifPresent(widgetData -> {
                    // The red point is looked up before the title is set; its saved dismissed list
                    // is chosen by side, left for position 0 and right otherwise.
                    final ImageView redPoint = ViewUtils.findViewById(itemView, R.id.iv_red_point, ImageView.class);
                    LivesSpManager livesSpManager = LivesSpManager.getInstance();
                    String title = position == 0 ? livesSpManager.getMixPartLeft() : livesSpManager.getMixPartRight();
                    String desc = widgetData.getTitle();
                    TextView titleTextView = ViewUtils.findViewById(itemView, R.id.sale_title, TextView.class);
                    titleTextView.setVisibility(View.VISIBLE);
                    titleTextView.setText(widgetData.getTitle());
                    if ("NEW_ACTIVIETY".equals(widgetData.getName())) {
                        View todayPickCard = ViewUtils.findViewById(itemView, R.id.today_pick_card, View.class);
                        if (todayPickCard != null) {
                            todayPickCard.setTag("guideTag");
                            if (isFirst && !LivesSpManager.getInstance().hasShowNewUserGuide()) {
                                Dispatcher.getInstance().dispatchEvent(69, Boolean.TRUE);
                            }
                            Logger.debugObject(TAG, "otherService setTag" + todayPickCard.getTag());
                        }
                    }
                    setRedPointShow(title, desc, redPoint, position == 0);
                    setSubTitle(itemView, widgetData, null);
                    ImageView secKillImg = ViewUtils.findViewById(itemView, R.id.sec_kill_img, ImageView.class);
                    Optional.of(secKillImg).ifPresent(imageView -> {
                        ImageLoader.loadRoundedImageWithResources(imageView, widgetData.getImg(),
                                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_small),
                                R.drawable.component_staggered_image_style02_bg, R.drawable.component_staggered_image_style02_bg);
                        setWealPicDimensionRatio(secKillImg);
                    });
                    ViewUtils.findViewById(itemView, R.id.item_day_sale, View.class).setOnClickListener(v -> {
                        Logger.debugObject(TAG, "click  ");
                        // Three outcomes: jump at once when the name needs no sign-in, jump at
                        // once when already logged in, otherwise start the service entry flow and
                        // jump only if its result is true.
                        if (!needSign(widgetData)) {
                            dataFnJump(widgetData);
                            setRedPointGone(redPoint, desc, position == 0);
                        } else if (unitLogin()) {
                            dataFnJump(widgetData);
                            setRedPointGone(redPoint, desc, position == 0);
                        } else {
                            // The top activity is cast to BaseActivity to start the service entry
                            // flow. The callback runs on the main thread and treats a failed or
                            // missing result as false.
                            BaseActivity topActivity =
                                    ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
                            Promise<Boolean> promise = VisitManager.getInstance().enterService(topActivity, false);
                            promise.thenAccept(new ConsumerEx<Boolean>() {
                                @Override
                                public void acceptMainThread(Promise.Result<Boolean> result) {
                                    if (PromiseUtils.getBooleanResult(result, false)) {
                                        dataFnJump(widgetData);
                                        setRedPointGone(redPoint, desc, position == 0);
                                    }
                                }
                            });
                        }
                    });
                    // No-source cards record position 0 here, whichever side they are on.
                    widgetData.setFnPos(0);
                    LinkedHashMap<String, String> keys = ReportEventUtil.buildWidgetItemExpoMap(getData(), widgetData,
                            getDataPosition());
                    keys.put("dataSource", "0");
                    ReportEventUtil.reportHiAnalyticsEvent("evtWidgetItemExpo",
                            contentType.getActivity(), contentType.getFragment(), keys);

                }));
    }

    /**
     * Fills a card from the fill content matched by position id. It needs both a non-empty
     * material list and widget data, otherwise the card is left unfilled. It passes the card info
     * to setSubTitle, then fills items, shows the red point and wires the card click.
     */
    private void middleService(RecommendData data, FrameLayout product, final int position) {
        Optional.ofNullable(data).ifPresent(recommendData -> {
            WidgetData widgetData = data.getWidgetData();
            Optional.ofNullable(data.getFillContent()).ifPresent(fillContent -> {
                List<Material> materials = fillContent.getMaterials();
                int size = ArrayUtils.sizeOrZero(materials);
                if (size == 0 || widgetData == null) {
                    return;
                }
                Logger.debugObject(TAG, "middleService" + widgetData.getTitle());
                LivesSpManager livesSpManager = LivesSpManager.getInstance();
                String title = position == 0 ? livesSpManager.getMixPartLeft() : livesSpManager.getMixPartRight();
                String desc = widgetData.getTitle();
                EmuiTextView titleTextView = ViewUtils.findViewById(product, R.id.sale_title, EmuiTextView.class);
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(widgetData.getTitle());
                if ("NEW_ACTIVIETY".equals(widgetData.getName())) {
                    View todayPickCard = ViewUtils.findViewById(product, R.id.today_pick_card, View.class);
                    if (todayPickCard != null) {
                        todayPickCard.setTag("guideTag");
                        if (isFirst && !LivesSpManager.getInstance().hasShowNewUserGuide()) {
                            Dispatcher.getInstance().dispatchEvent(69, Boolean.TRUE);
                        }
                        Logger.debugObject(TAG, " middleService setTag" + todayPickCard.getTag());
                    }
                }
                // Only this path passes card info, so a welfare card with fill content takes its
                // subtitle from the card instead of the widget label.
                setSubTitle(product, widgetData, fillContent.getCardInfo());
                final ImageView redPoint;
                if (data != null && data.getWidgetData() != null && !"TODAY_WELFARE".equals(widgetData.getName())) {
                    Logger.debugObject(TAG, "middleService recycle  red point recycle");
                    redPoint = ViewUtils.findViewById(product, R.id.iv_red_point, ImageView.class);
                } else {
                    redPoint = ViewUtils.findViewById(product, R.id.iv_red_point, ImageView.class);
                }
                // setItemContent runs before setRedPointShow, and the same red-point view is
                // passed into the product click handler so a product click can hide it.
                setItemContent(product, position, data, materials, redPoint, desc, position == 0);
                setRedPointShow(title, desc, redPoint, position == 0);
                viewClick(product, data, redPoint, desc, position == 0);
            });
        });
    }

    /**
     * Wires the card body click to clickJump with the same card data, red point, title and side.
     */
    private void viewClick(FrameLayout product, final RecommendData recommendData, final ImageView redPoint, final String title, final boolean isLeft) {
        ViewUtils.findViewById(product, R.id.item_day_sale, View.class).setOnClickListener(v -> clickJump(recommendData, redPoint, title, isLeft));
    }

    /**
     * Routes a card or product click by data source. With no source it jumps through the click
     * action. Source 1 goes through the sign-in gate and then jumpPubService. Any other source,
     * including 2, does nothing here.
     */
    private void clickJump(RecommendData data, final ImageView redPoint, final String title, final boolean isLeft) {
        Optional.ofNullable(data).ifPresent(recommendData -> Optional.ofNullable(data.getWidgetData())
                .ifPresent(widgetData -> {
                    if (widgetData.getDataSource() == null) {
                        dataFnJump(widgetData);
                        setRedPointGone(redPoint, title, isLeft);
                    } else {
                        // The red point is hidden, and its title saved, only after a jump is
                        // actually taken, including after a successful service entry.
                        final Integer dataSource = widgetData.getDataSource();
                        if (dataSource == 1) {
                            Logger.debugObject(TAG, "middle click " + widgetData.getName());
                            if (!needSign(widgetData)) {
                                jumpPubService(recommendData, widgetData);
                                setRedPointGone(redPoint, title, isLeft);
                            } else if (unitLogin()) {
                                jumpPubService(recommendData, widgetData);
                                setRedPointGone(redPoint, title, isLeft);
                            } else {
                                BaseActivity topActivity =
                                        ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
                                Promise<Boolean> promise = VisitManager.getInstance().enterService(topActivity, false);
                                Logger.debugObject(TAG, "sign come: hwLogin 12");
                                promise.thenAccept(new ConsumerEx<Boolean>() {
                                    @Override
                                    public void acceptMainThread(Promise.Result<Boolean> result) {
                                        if (PromiseUtils.getBooleanResult(result, false)) {
                                            jumpPubService(recommendData, widgetData);
                                            setRedPointGone(redPoint, title, isLeft);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }));
    }

    /**
     * Without fill content or card info, the jump falls back to the plain click action. With card
     * info, NEW_ACTIVIETY needs network and opens a loading dialog for the activity code; other
     * names jump to the card floor.
     */
    private void jumpPubService(RecommendData data, WidgetData widgetData) {
        if (data == null || widgetData == null) {
            return;
        }
        if (data.getFillContent() == null || data.getFillContent().getCardInfo() == null) {
            Logger.debugObject(TAG, "fillContent is null");
            dataFnJump(widgetData);
            return;
        }
        String activityCode = widgetData.getActivityCode();
        Optional.ofNullable(data.getFillContent()).ifPresent(fillContent -> {
            // With no network a short toast is shown and nothing opens. The dialog is shown on the
            // top activity's fragment manager with the tag ATG.
            if ("NEW_ACTIVIETY".equals(data.getWidgetData().getName())) {
                if (!NetworkUtils.isConnectedToNetwork()) {
                    ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network);
                    return;
                }
                LoadingDialogFragment.newInstanceWithContent(activityCode, fillContent)
                        .show(ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class)
                                        .getSupportFragmentManager(), "ATG");
            } else {
                PublicServiceUtil.jumpToCardFloor(fillContent.getCardInfo(), 1);
            }
        });
    }

    /**
     * Builds a WidgetFn for item index 0 of this widget, attaches the content type, and passes it
     * to the click action if one is set.
     */
    private void dataFnJump(WidgetData widgetData) {
        if (widgetData == null) {
            return;
        }
        WidgetFn widgetFn = new WidgetFn(widgetData, 0, getDataPosition());
        widgetFn.setWidgetContent(contentType);
        Logger.debugObject(TAG, "clickJump name " + widgetData.getName());
        Optional.ofNullable(getOnClickAction()).ifPresent(action -> action.call(widgetFn));
    }

    /**
     * Builds one product cell from a shopping item. The shown price is the item price, or the sub
     * price when the price is empty. The origin price comes from the sub price. The price tag
     * depends on the widget name. A null item or widget returns null and is skipped.
     */
    private MixedProductAdapter.DataProduct setShopPriceView(WidgetData widgetData, ShoppingData shopData) {
        if (shopData == null || widgetData == null) {
            return null;
        }
        String subPrice = "";
        String priceTag = "";
        // Countdown and new-activity cards show the sub-price description plus the saved amount
        // when a discount can be computed. They show the item title when the description is empty
        // or no discount exists. VIP and daily cards always show the title, and other names get no
        // tag.
        switch (widgetData.getName()) {
            case "LIMITED_TIME_OFF":
            case "NEW_ACTIVIETY":
                String deCalePrice = getDeCalePrice(shopData.getPrice(), shopData.getSubPrice());
                if (!UNKNOW.equals(deCalePrice)) {
                    priceTag = StringUtils.isEmpty(widgetData.getSubPriceDesc()) ?
                            shopData.getTitle() : widgetData.getSubPriceDesc() + getPriceRule(deCalePrice);
                } else {
                    priceTag = shopData.getTitle();
                }
                Logger.debugObject(TAG, "deCalePrice: " + deCalePrice
                        + " getPriceRule(deCalePrice) " + getPriceRule(deCalePrice));
                break;
            case "VIP_DISCOUNT":
            case "DAILY_PICK":
                priceTag = shopData.getTitle();
                break;
            default:
                break;
        }
        // Example: price 99.90 and sub price 79.90 give a discount of 20.0, shown as 20. The cell
        // price is 99.9, and the origin price from 79.90 is 79.9.
        String price = StringUtils.isEmpty(shopData.getPrice()) ? shopData.getSubPrice() : shopData.getPrice();
        MixedProductAdapter.DataProduct.DataProductBuilder dataProductBuilder = MixedProductAdapter.DataProduct.builder()
                .widgetContent(getData())
                .shoppingData(shopData)
                .widgetData(widgetData)
                .priceDes(StringUtils.isEmpty(widgetData.getPriceDesc()) ? "" : widgetData.getPriceDesc())
                .imgUrl(shopData.getImg());
        // getPriceRule prepends the currency symbol, which is removed again here, so the cell gets
        // only the number, for example 12.5.
        subPrice = getPriceRule(price).replace(CurrencyUtils.getCurrencySymbol(null), "");
        String updateSubPrice = !StringUtils.isEmpty(subPrice) ? subPrice : "";
        return dataProductBuilder
                .subPrice(updateSubPrice)
                .priceTag(priceTag)
                .originPrice(getOriginPrice(shopData.getSubPrice()))
                .build();
    }

    /**
     * Same cell-building rules as setShopPriceView, for a fill-content material. The discount is
     * price minus discount price, and the shown price is the discount price, or the price when
     * that is empty. The origin price comes from the full price, and the image is the first main
     * photo or null.
     */
    private MixedProductAdapter.DataProduct setPriceView(WidgetData widgetData, Material material) {
        if (material == null) {
            return null;
        }
        Logger.debugObject(TAG, "setPriceView title: " + material.getTitle());
        String subPrice = "";
        String priceTag = "";
        switch (widgetData.getName()) {
            case "LIMITED_TIME_OFF":
            case "NEW_ACTIVIETY":
                String deCalePrice = getDeCalePrice(material.getPrice(), material.getDisPrice());
                Logger.debugObject(TAG, "NEW_ACTIVIETY deCalePrice: " + deCalePrice);
                if (!UNKNOW.equals(deCalePrice)) {
                    priceTag = StringUtils.isEmpty(widgetData.getSubPriceDesc()) ?
                            material.getTitle() : widgetData.getSubPriceDesc() + getPriceRule(deCalePrice);
                } else {
                    priceTag = material.getTitle();
                }
                Logger.debugObject(TAG, "deCalePrice: " + deCalePrice
                        + " getPriceRule(deCalePrice) " + getPriceRule(deCalePrice));
                break;
            case "VIP_DISCOUNT":
            case "DAILY_PICK":
                priceTag = material.getTitle();
                break;
            default:
                break;
        }
        // An empty or null price ends as an empty string, so getPriceRule returns an empty string
        // for it.
        String price = StringUtils.isEmpty(material.getDisPrice()) ? material.getPrice() : material.getDisPrice();
        price = StringUtils.isEmpty(price) ? "" : price;
        MixedProductAdapter.DataProduct.DataProductBuilder dataProductBuilder = MixedProductAdapter.DataProduct.builder()
                .widgetContent(getData())
                .material(material)
                .widgetData(widgetData)
                .priceDes(StringUtils.isEmpty(widgetData.getPriceDesc()) ? "" : widgetData.getPriceDesc())
                .imgUrl(ArrayUtils.isEmptyStringArray(material.getMainPhotoUrls()) ?
                        null : material.getMainPhotoUrls()[0]);
        subPrice = getPriceRule(price).replace(CurrencyUtils.getCurrencySymbol(null), "");
        String updateSubPrice = !TextUtils.isEmpty(subPrice) ? subPrice : "";
        return dataProductBuilder
                .subPrice(updateSubPrice)
                .priceTag(priceTag)
                .originPrice(getOriginPrice(material.getPrice()))
                .build();
    }

    /**
     * Fills a card from fill-content materials and reports an exposure event tagged dataSource 1.
     * Welfare cards show only the first material's first photo. Other cards get one grid cell per
     * material, with product clicks sent through MixAction to clickJump.
     */
    private void setItemContent(FrameLayout product, final int position, final RecommendData dataReceive,
                                List<Material> materials, final ImageView redPoint, String title, boolean isLeft) {
        if (dataReceive == null || dataReceive.getWidgetData() == null) {
            return;
        }
        int size = ArrayUtils.sizeOrZero(materials);
        if (size == 0) {
            return;
        }
        Logger.debugObject(TAG, "materials size: " + size);
        List<Material> materialsAfter = materials;
        // More than two materials are cut to an even count, the same rule as the shopping list: 7
        // become 6.
        if (size > MIN_COUNT) {
            int newSize = size - size % 2;
            materialsAfter = materials.subList(0, newSize);
        }
        Logger.debugObject(TAG, "materialList: " + ArrayUtils.sizeOrZero(materialsAfter));
        WidgetData widgetData = dataReceive.getWidgetData();
        Material material = ArrayUtils.getListOrDefault(materialsAfter, 0, null);
        if ("TODAY_WELFARE".equals(widgetData.getName())) {
            // The welfare image is null when there is no first material or it has no photos; the
            // loader then shows its placeholder resources.
            String newImg = material == null || ArrayUtils.isEmptyStringArray(material.getMainPhotoUrls()) ?
                    null : material.getMainPhotoUrls()[0];
            ImageView secImg = ViewUtils.findViewById(product, R.id.sec_kill_img, ImageView.class);
            Optional.of(secImg).ifPresent(secKillImg -> {
                ImageLoader.loadRoundedImageWithResources(secKillImg, newImg,
                        ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_small),
                        R.drawable.component_staggered_image_style02_bg, R.drawable.component_staggered_image_style02_bg);
                setWealPicDimensionRatio(secImg);
            });
        } else {
            List<MixedProductAdapter.DataProduct> dataProductList = new ArrayList<>();
            for (int i = 0; i < materialsAfter.size(); i++) {
                MixedProductAdapter.DataProduct dataProduct = setPriceView(widgetData, materialsAfter.get(i));
                if (dataProduct != null) {
                    dataProductList.add(dataProduct);
                }
            }
            VmallProductsView productsView = getProductView(product);
            productsView.setRecommendData(dataReceive, position);
            // This MixAction carries the recommend data and title, so its click reaches clickJump
            // with the fill content needed by jumpPubService.
            productsView.setItemClickListener(new MixAction(this, dataReceive, redPoint, title, isLeft).onCallBack());
            productsView.setDatas(dataProductList);
        }
        widgetData.setFnPos(position);
        LinkedHashMap<String, String> keys = ReportEventUtil.buildWidgetItemExpoMap(getData(), widgetData,
                getDataPosition());
        keys.put("dataSource", "1");
        ReportEventUtil.reportHiAnalyticsEvent("evtWidgetItemExpo", contentType.getActivity(),
                contentType.getFragment(), keys);
    }

    /**
     * Returns the saved amount, real minus promotional price, cut down to one decimal. Example:
     * 99.9 and 79.95 give 19.95, shown as 19.9. It returns unKnow when either price is empty, when
     * the promotion is not lower, or when either value is not a number.
     */
    private String getDeCalePrice(String realPrice, String promPrice) {
        if (StringUtils.isEmpty(promPrice) || StringUtils.isEmpty(realPrice)) {
            return UNKNOW;
        }
        try {
            BigDecimal realPriceDecimal = new BigDecimal(realPrice);
            BigDecimal promPriceDecimal = new BigDecimal(promPrice);
            // The two comparisons together mean the real price is strictly greater; equal prices
            // yield unKnow.
            if (realPriceDecimal.compareTo(promPriceDecimal) >= 0
                    && realPriceDecimal.compareTo(promPriceDecimal) != 0) {
                // ROUND_DOWN truncates toward zero, so 19.99 becomes 19.9 instead of 20.0.
                return realPriceDecimal.subtract(promPriceDecimal).setScale(1, BigDecimal.ROUND_DOWN).toString();
            } else {
                return UNKNOW;
            }
        } catch (NumberFormatException e) {
            Logger.debugObject(TAG, "getExpressStatus: catch NumberFormatException" + e.getMessage());
            Logger.error(TAG, "getExpressStatus: catch NumberFormatException");
        }
        return UNKNOW;
    }

    /**
     * Formats a price with the currency symbol in front. Integer parts longer than two digits drop
     * the decimals. Shorter ones keep one decimal digit unless the decimals are just "0".
     * Examples: 123.45 gives 123, 12.50 gives 12.5, 9.0 gives 9, and an empty price gives an empty
     * string.
     */
    private String getPriceRule(String price) {
        if (StringUtils.isEmpty(price)) {
            return "";
        }
        // split drops trailing empty strings, so an input of just "." produces an empty array and
        // hits the length check below.
        String[] allPrice = price.split("\\.");
        if (allPrice.length < 1) {
            return "";
        }
        String front = allPrice[0];
        String back = allPrice.length > 1 ? allPrice[1] : "";
        if (front.length() > 2) {
            Logger.info(TAG, "front length > 2");
            back = "";
        } else {
            Logger.info(TAG, "front length < 2");
            back = StringUtils.equalsSafe(back, "0") ? "" : back;
            if (back.length() > 1) {
                back = back.substring(0, 1);
            }
        }
        if (StringUtils.isEmpty(back)) {
            return CurrencyUtils.getCurrencySymbol(null) + front;
        }
        return CurrencyUtils.getCurrencySymbol(null) + front + "." + back;
    }

    /**
     * Formats the origin price without a currency symbol, using the same digit rule as
     * getPriceRule. An integer part of 0 yields an empty string. Examples: 12.34 gives 12.3, 199.9
     * gives 199, 5 gives 5, 0.99 gives an empty string.
     */
    private String getOriginPrice(String price) {
        if (StringUtils.isEmpty(price)) {
            return "";
        }
        String[] allPrice = price.split("\\.");
        if (allPrice.length < 1) {
            return "";
        }
        String front = allPrice[0];
        String back = allPrice.length > 1 ? allPrice[1] : "";
        String originPrice = "";
        if (StringUtils.equalsSafe(front, "0")) {
            Logger.info(TAG, "subPrice is empty");
        } else {
            // One decimal digit is kept only for integer parts of at most two digits whose
            // decimals are neither empty nor exactly "0".
            if (front.length() <= 2 && !StringUtils.equalsSafe(back, "0") && !StringUtils.isEmpty(back)) {
                originPrice = front + "." + (back.length() > 1 ? back.substring(0, 1) : back);
            } else {
                originPrice = front;
            }
        }
        return originPrice;
    }

    /**
     * A card needs sign-in only when it has a data source and its name is in WIDGET_NAME. A
     * no-source card never needs it.
     */
    public static boolean needSign(WidgetData pickData) {
        if (pickData.getDataSource() == null) {
            return false;
        }
        return WIDGET_NAME.contains(pickData.getName());
    }

    /**
     * Product click for source-2 cards. With no sign-in needed or already logged in, it jumps with
     * the clicked item and index at once. Otherwise it jumps only after the service entry flow
     * returns true, hiding the red point under the widget title in both cases.
     */
    public void shopItemClick(ImageView redPoint, ShoppingData shoppingData, WidgetData widgetData,
                              int position, boolean isLeft) {
        Logger.debugObject(TAG, "shopItemClick");
        if (!needSign(widgetData)) {
            dataFnJump(shoppingData, widgetData, position);
            setRedPointGone(redPoint, widgetData.getTitle(), isLeft);
        } else if (unitLogin()) {
            dataFnJump(shoppingData, widgetData, position);
            setRedPointGone(redPoint, widgetData.getTitle(), isLeft);
        } else {
            BaseActivity topActivity =
                    ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
            Promise<Boolean> promise = VisitManager.getInstance().enterService(topActivity, false);
            promise.thenAccept(new ConsumerEx<Boolean>() {
                @Override
                public void acceptMainThread(Promise.Result<Boolean> result) {
                    if (PromiseUtils.getBooleanResult(result, false)) {
                        dataFnJump(shoppingData, widgetData, position);
                        setRedPointGone(redPoint, widgetData.getTitle(), isLeft);
                    }
                }
            });
        }
    }

    /**
     * Unlike the single-argument overload, this WidgetFn carries the clicked shopping item, its
     * index and the content. Nothing happens when the item or widget is null.
     */
    private void dataFnJump(ShoppingData shoppingData, WidgetData widgetData, int position) {
        if (shoppingData == null || widgetData == null) {
            return;
        }
        WidgetFn widgetFn = new WidgetFn(shoppingData, widgetData, position, getDataPosition(), getData());
        widgetFn.setWidgetContent(contentType);
        Logger.debugObject(TAG, "clickJump name " + widgetData.getName());
        Optional.ofNullable(getOnClickAction()).ifPresent(action -> action.call(widgetFn));
    }

    /**
     * Login state as reported by HmsManager.isAppLogin; signSuc and every sign-in gate in this
     * adapter read it.
     */
    public static boolean unitLogin() {
        boolean hwLogin = HmsManager.isAppLogin();
        Logger.debugObject(TAG, " isAppLogin  " + hwLogin);
        return hwLogin;
    }

    /**
     * 组件标题为空或已记录在本地列表中时，隐藏角标
     *
     * @param title  本地记录的标题列表（JSON）
     * @param desc   组件标题
     * @param view   角标对象
     * @param isLeft 是否为左侧卡片
     */
    private void setRedPointShow(String title, String desc, View view, final boolean isLeft) {
        Logger.debugObject(TAG, " setRedPointShow: title: " + title + "widgetTitle:" + desc + "isLeft:  " + isLeft + "isFirst: " + isFirst);
        // Outside the first sub-fragment the red point is left as the layout shows it.
        if (!isFirst) {
            return;
        }
        // The stored title list is JSON. This method only ever hides the point and never makes it
        // visible, and only hides it when it is currently visible.
        List<String> titleList = JSONUtils.parseArray(title, String.class);
        if (StringUtils.isEmpty(desc) || (!ArrayUtils.isNullOrEmpty(titleList) && titleList.contains(desc))) {
            Logger.debugObject(TAG, " setRedPointShow: GONE ");
            if (view != null && view.getVisibility() == View.VISIBLE) {
                ViewUtils.setVisibility(view, View.GONE);
            }
        }
    }

    /**
     * 将角标隐藏，并把标题记录到本地
     *
     * @param view       childView
     * @param title      组件标题
     * @param isActivity 是否为左侧卡片
     */
    private void setRedPointGone(View view, final String title, final boolean isActivity) {
        Logger.debugObject(TAG, "setRedPointGone: " + isFirst);
        // Outside the first sub-fragment, clicks neither hide the point nor record anything.
        if (!isFirst) {
            return;
        }
        // When no OM activity code is stored yet, the code is set to -1 and the channel to 0. This
        // happens on every first-fragment click, even if the point is already hidden.
        if (StringUtils.isEmpty(LivesSpManager.getInstance().getOmActivityCode())) {
            LivesSpManager.getInstance().setOmActivityCode("-1");
            LivesSpManager.getInstance().setOmActivityChannel("0");
        }
        // The title is recorded only when the point was visible at click time, so later clicks on
        // the same card add nothing.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisibility(view, View.GONE);
            //角标逻辑
            if (StringUtils.isNotEmpty(title)) {
                LivesSpManager livesSpManager = LivesSpManager.getInstance();
                String sourceStr = isActivity ? livesSpManager.getMixPartLeft()
                        : livesSpManager.getMixPartRight();
                List<String> operateStrList = JSONUtils.parseArray(sourceStr, String.class);
                if (ArrayUtils.isNullOrEmpty(operateStrList)) {
                    operateStrList = new ArrayList<>();
                }
                // The title is appended without checking for an existing copy, and the whole list
                // is written back as JSON to the side's preference.
                operateStrList.add(title);
                String jsonStr = JSONUtils.toJsonString(operateStrList);
                if (isActivity) {
                    LivesSpManager.getInstance().setMixPartLeft(jsonStr);
                } else {
                    LivesSpManager.getInstance().setMixPartRight(jsonStr);
                }
            }
        }
    }

    @Override
    public BaseAdapter<WidgetContent, WidgetContent, WidgetFn> setViewPool(int viewType,
            RecyclerView.RecycledViewPool pool) {
        return super.setViewPool(viewType, pool);
    }

    /**
     * 商品点击回调，按数据来源分发跳转
     */
    public static class MixAction {
        /**
         * A product click callback that dispatches by the card's data source. It holds only a weak
         * reference to the adapter, so the adapter can be collected while a view still holds the
         * listener; clicks after that are ignored.
         */
        private ImageView redPoint;

        private RecommendData recommendData;

        private WidgetData widgetData;

        private boolean isLeft;

        private String title;

        /**
         * When the reference has been cleared, the callback returns without doing anything.
         */
        private WeakReference<MixedTwoPartAdapter> mixedTwoPartAdapterWeakReference;

        /**
         * Constructor for fill-content cards; it takes the widget entry from the recommend data,
         * so a null recommend data leaves widgetData null and clicks are ignored.
         */
        public MixAction(MixedTwoPartAdapter mixedTwoPartAdapter, RecommendData recommendData, ImageView redPoint,
                         String title, final boolean isLeft) {
            this.redPoint = redPoint;
            this.recommendData = recommendData;
            if (recommendData != null) {
                this.widgetData = recommendData.getWidgetData();
            }
            this.isLeft = isLeft;
            this.title = title;
            mixedTwoPartAdapterWeakReference = new WeakReference<MixedTwoPartAdapter>(mixedTwoPartAdapter);
        }

        /**
         * Constructor for shopping cards; recommend data and title stay null because shopItemClick
         * reads the title from the widget entry.
         */
        public MixAction(MixedTwoPartAdapter mixedTwoPartAdapter, ImageView redPoint,
                         WidgetData widgetData, final boolean isLeft) {
            this.redPoint = redPoint;
            this.widgetData = widgetData;
            this.isLeft = isLeft;
            mixedTwoPartAdapterWeakReference = new WeakReference<MixedTwoPartAdapter>(mixedTwoPartAdapter);
        }

        /**
         * The listener receives the clicked product cell and its index in the grid.
         */
        public VmallProductsView.OnItemClickListener onCallBack() {

            return (product, clickedIndex) -> {
                Logger.info(TAG, "click callback! ");
                MixedTwoPartAdapter mixedTwoPartAdapter = mixedTwoPartAdapterWeakReference.get();
                if (mixedTwoPartAdapter == null || widgetData == null || widgetData.getDataSource() == null) {
                    Logger.info(TAG, "key param is null!.");
                    return;
                }
                // Source 2 passes the clicked cell's shopping data and index to shopItemClick.
                // Source 1 calls clickJump, which ignores the index, and any other source does
                // nothing.
                if (widgetData.getDataSource() == 2) {
                    mixedTwoPartAdapter.shopItemClick(redPoint, product.getShoppingData(),
                            widgetData, clickedIndex, isLeft);
                } else if (widgetData.getDataSource() == 1) {
                    mixedTwoPartAdapter.clickJump(recommendData, redPoint, title, isLeft);
                }
            };
        }
    }
}
