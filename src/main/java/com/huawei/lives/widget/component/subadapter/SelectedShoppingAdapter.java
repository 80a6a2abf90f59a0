/*
 * Builds a shopping widget card whose body is a horizontal list of product entries, shown through
 * the vlayout framework that `BaseAdapter` plugs into. `getDataFromContent` screens the widget's
 * data list: it requires at least four entries, then drops entries that lack an image or a price,
 * and marks the first and last survivors. `onCreateViewHolder` inflates the card and gives its
 * inner list a horizontal layout manager once per holder. `onBindViewHolder` then fills the
 * header, reports a display event and attaches a fresh `SelectedShoppingItemAdapter` built from
 * the screened data, the current click action and the data position.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.ui.adapter.SelectedShoppingItemAdapter;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.component.base.BaseAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.horizontalscroll.NestedHorizontalRecyclerView;
import com.huawei.rspuikit.androidsupx.hwrsprecyclerview.wiget.HwRspRecyclerView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 精选好物
 */
public class SelectedShoppingAdapter extends BaseAdapter<WidgetContent, List<WidgetData>, WidgetFn> {
    private static final String TAG = "SelectedShoppingAdapter";

    /**
     * Minimum number of raw data entries a widget must carry. It is checked before entries without
     * an image or price are removed, so a bound list can end up shorter than this.
     */
    private static final int ITEM_NUM_MIN = 4;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        Logger.info(TAG, "onCreateLayoutHelper");
        // The horizontal padding is the grid margin plus the ring-screen padding, applied equally
        // on both sides; for example, a grid margin of 24 and a ring padding of 8 give 32 px left
        // and right, with no vertical padding.
        int gridMargin = GridUtils.getGridMargin();
        int horizontalPadding = RingScreenUtils.getInstance().getPadding();
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPadding(gridMargin + horizontalPadding, 0, gridMargin + horizontalPadding, 0);
        return layoutHelper;
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull @NotNull WidgetContent content) {
        Logger.info(TAG, "getDataFromContent");
        if (content == null) {
            Logger.info(TAG,"content is null");
            return null;
        }
        List<WidgetData> widgetDataList = content.getDataList();
        // A null list or one with fewer than four entries yields null, so the card gets no data.
        if (widgetDataList == null || ArrayUtils.sizeOrZero(widgetDataList) < ITEM_NUM_MIN) {
            Logger.info(TAG, "widgetDataList is null or widgetDataList < ITEM_NUM_MIN");
            return null;
        }
        // The iterator's remove is used because removing through the list inside a for-each loop
        // would throw a ConcurrentModificationException.
        Iterator<WidgetData> iterator = widgetDataList.iterator();
        while (iterator.hasNext()) {
            WidgetData widgetData = iterator.next();
            String img = widgetData.getImg();
            String price = widgetData.getPrice();
            if (StringUtils.isEmpty(img) || StringUtils.isEmpty(price)) {
                iterator.remove();
            }
        }
        // Every entry can fail the image/price test, so emptiness is checked again before the
        // first and last elements are touched.
        if (widgetDataList.isEmpty()) {
            Logger.info(TAG, "widgetDataList is empty after filtering");
            return null;
        }
        // With a single surviving entry, that one element is flagged as both first and end item.
        widgetDataList.get(0).setIsFirstItem(true);
        widgetDataList.get(widgetDataList.size() - 1).setIsEndItem(true);

        return widgetDataList;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BaseViewHolder holder, int position) {
        Logger.info(TAG, "onBindViewHolder");
        // 更多
        setWidgetTitle(holder, position);

        // EVENT事件上报
        reportEvent();

        // A new item adapter is built on every bind, so the inner list always reflects the current
        // data, click action and data position.
        Optional.of(holder.getView(R.id.recyclerView, NestedHorizontalRecyclerView.class))
            .ifPresent(view -> {
                SelectedShoppingItemAdapter selectedShoppingItemAdapter = new SelectedShoppingItemAdapter(contentType,
                    getData(),
                    getOnClickAction(),
                    getDataPosition());
                view.setAdapter(selectedShoppingItemAdapter);
                selectedShoppingItemAdapter.notifyDataSetChanged();
            });
    }

    private void setWidgetTitle(BaseViewHolder holder, int position) {
        Logger.info(TAG, "setFollowRecommendTitle");

        // 更多
        String cardMoreName = contentType.getRightSkip();
        if (!StringUtils.isEmpty(cardMoreName)) {
            Logger.info(TAG, "cardMoreName is exit");
            View morevView = holder.getView(R.id.more_view, View.class);
            final TextView moreTitle = holder.getView(R.id.more_title, TextView.class);
            ViewUtils.setVisibility(morevView, View.VISIBLE);
            Optional.of(moreTitle).ifPresent(view -> {
                Logger.info(TAG, "moreTitle is exit --" + contentType.getRightSkip());
                moreTitle.setText(contentType.getRightSkip());
            });
        }

        Optional.of(holder.getView(R.id.widget, View.class))
            .ifPresent(view -> {
                // The whole card forwards clicks as a `WidgetFn` carrying the widget content, this
                // adapter position and the data position. The click action is read at click time,
                // and the click is ignored while it is null.
                view.setOnClickListener(new FastActionOnClick() {
                    @Override
                    public void onResponseClick(View view) {
                        Logger.info(TAG, "widget click");
                        if (getOnClickAction() != null) {
                            getOnClickAction().call(new WidgetFn(contentType, position, getDataPosition()));
                        }
                    }
                });
            });

        final ImageView sloganImg = holder.getView(R.id.slogan_img, ImageView.class);
        final TextView subTitle = holder.getView(R.id.slogan_title, TextView.class);
        // Both slogan views are hidden first, so a recycled holder does not keep the previous
        // card's image or subtitle. The branch below re-shows at most one of them.
        ViewUtils.setVisibility(sloganImg, View.GONE);
        ViewUtils.setVisibility(subTitle, View.GONE);

        // 副标题
        if (!StringUtils.isEmpty(contentType.getWidgetImg())) {
            Logger.info(TAG, "WidgetImg is exit");
            ViewUtils.setVisibility(sloganImg, View.VISIBLE);
            ImageLoader.loadRoundedImageWithDrawables(sloganImg,
                contentType.getWidgetImg(),
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.radius_m),
                null,
                null);
        } else {
            if (!StringUtils.isEmpty(contentType.getSubHead())) {
                Logger.info(TAG + "-SubTitle-", contentType.getSubHead());
                ViewUtils.setVisibility(subTitle, View.VISIBLE);
                subTitle.setText(contentType.getSubHead());
            }
        }

        final View headerView = holder.getView(R.id.shopping_header, View.class);
        // An empty title hides the entire header block instead of showing a blank title.
        if (StringUtils.isEmpty(contentType.getTitle())) {
            ViewUtils.setVisibility(headerView, View.GONE);
        } else {
            ViewUtils.setVisibility(headerView, View.VISIBLE);
            final TextView title = holder.getView(com.huawei.lives.widget.R.id.title, TextView.class);
            Optional.of(title).ifPresent(view -> title.setText(contentType.getTitle()));
        }
    }

    private void reportEvent() {
        // Without widget content there is nothing to build the report map from, so no display
        // event is sent.
        if (contentType == null) {
            Logger.warn(TAG, "reportEventData: content is null!");
            return;
        }
        // The report map is built asynchronously, and the "evtWidgetDisplay" event is sent only
        // once that promise delivers its result. This runs on every bind.
        ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
            .thenAccept(result -> ReportEventUtil.reportEventData("evtWidgetDisplay",
                contentType.getActivity(),
                contentType.getFragment(),
                result.getResult()));
    }

    @Override
    public int getItemViewType(int position) {
        Logger.info(TAG, "getItemViewType");
        // view type of the selected shopping card
        return 3013;
    }

    @NonNull
    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        Logger.info(TAG, "onCreateViewHolder");
        final BaseViewHolder baseViewHolder = BaseViewHolder.get(parent, R.layout.selected_shopping_card_layout);
        // Fails fast with a `NullPointerException` carrying this message if the layout could not
        // be turned into a holder.
        Objects.requireNonNull(baseViewHolder, TAG + "-baseViewHolder is null");
        initRecyclerView(baseViewHolder);

        return baseViewHolder;
    }

    private void initRecyclerView(BaseViewHolder holder) {
        Logger.debugObject(TAG, "initRecyclerView");
        // The view is looked up as `NestedHorizontalRecyclerView` but held through its
        // `HwRspRecyclerView` type. If the view is missing, no layout manager is set.
        HwRspRecyclerView recyclerView = holder.getView(R.id.recyclerView, NestedHorizontalRecyclerView.class);
        if (recyclerView == null) {
            Logger.info(TAG, "initRecyclerView recyclerView is null");
            return;
        }

        // The layout manager's context is the application's current top activity, not the parent
        // view's context.
        LinearLayoutManager linearLayoutManager =
            new LinearLayoutManager(AppApplication.getInstance().getTopActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
