/*
 * Feeds a horizontal strip of image ad cards into a grid-based adapter: getDataFromContent takes a
 * WidgetContent, caches its item count, background image URL and id, and returns its data list.
 * The square layout helper uses the cached count to pick one or two columns, and installs a
 * layout-view factory plus bind and unbind listeners that paint the cached background image behind
 * the grid. onBindViewHolder fills each card with a rounded image, click action and optional
 * titles, and reports a display event when the first card binds. The listeners share the isSetBg
 * flag, so the background is loaded once until an unbind clears it.
 */
package com.huawei.lives.widget.component.subadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.LayoutViewFactory;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.component.base.BaseGridLayoutAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 大总线小端横滑广告位
 */
public class BaseHorizontalAdsAdapter
        extends BaseGridLayoutAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "BaseHorizontalAdsAdapter";

    private static final int SPAN_COUNT_ONE = 1;
    private static final int SPAN_COUNT_TWO = 2;
    /**
     * Shared by BindListener and UnbindListener: false means the background still has to be
     * loaded; onBind flips it to true with compareAndSet, and onUnbind sets it back to false.
     */
    private AtomicBoolean isSetBg = new AtomicBoolean(false);

    /**
     * Background image URL of the last content; setBgDrawable reads it once, when it builds the
     * BindListener.
     */
    private String mWidgetUrl;

    /**
     * Item count of the last content, zero when its list is null; decides the span count in
     * onCreateSquareLayoutHelper.
     */
    private int mContentSize;

    /**
     * Id of the last content; onBindViewHolder shows the picture subtitle only when it equals 712.
     */
    private int mWidgetID;

    public class UnbindListener implements BaseLayoutHelper.LayoutViewUnBindListener {
        private UnbindListener() {
        }

        @Override
        public void onUnbind(View view, BaseLayoutHelper helper) {
            // Clearing the flag lets the next onBind load the background image again.
            isSetBg.set(false);
            Logger.info(TAG, "onUnbind");
        }
    }

    public class BindListener implements BaseLayoutHelper.LayoutViewBindListener {
        /**
         * Captured at construction, so later changes to mWidgetUrl do not reach this listener.
         */
        private String imgUrl;

        private BindListener(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public void onBind(View view, BaseLayoutHelper helper) {
            // The view comes from the factory set in setBgDrawable, which creates an ImageView.
            ImageView imageView = ClassCastUtils.cast(view, ImageView.class);

            // Only the call that switches the flag from false to true loads the image; while the
            // flag stays true, every later onBind does nothing.
            if (isSetBg.compareAndSet(false, true)) {
                Logger.info(TAG, "onBind loadBitmap.");
                ImageLoader.loadImageWithResources(imageView, imgUrl
                        , com.huawei.lives.R.drawable.isw_channel_list_ltem_bg
                        , com.huawei.lives.R.drawable.isw_channel_list_ltem_bg);
            }
        }
    }

    /**
     * 使用这个方式进行背景加载
     *
     * @param helper 布局句柄
     */
    private void setBgDrawable(GridLayoutHelper helper) {
        // The factory makes a FIT_XY ImageView so the background image is stretched over the whole
        // layout view.
        getLayoutManager().setLayoutViewFactory(new LayoutViewFactory() {
            @Override
            public View generateLayoutView(@NonNull Context context) {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                return view;
            }
        });
        // Uses mWidgetUrl as it is at this moment; if getDataFromContent has not set it yet, the
        // listener holds null.
        helper.setLayoutViewBindListener(new BindListener(mWidgetUrl));
        helper.setLayoutViewUnBindListener(new UnbindListener());
    }

    @Override
    public LayoutHelper onCreateCommonLayoutHelper() {
        // One column; the left and right padding is the grid margin plus the ring screen padding,
        // and the vertical middle dimension serves both as bottom padding and as the gap between
        // rows.
        GridLayoutHelper helper = createGridLayoutHelper(SPAN_COUNT_ONE);
        int pad = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        int vGap = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle);
        helper.setPadding(pad, 0, pad, vGap);
        helper.setVGap(vGap);
        return helper;
    }

    @Override
    public LayoutHelper onCreateSquareLayoutHelper() {
        // Two or more items give two columns, one or none give one: with 3 items spanCount is 2,
        // and with 1 item it is 1.
        int spanCount = mContentSize > 1 ? SPAN_COUNT_TWO : SPAN_COUNT_ONE;
        GridLayoutHelper helper = new GridLayoutHelper(spanCount);
        // Auto expand is off, so items keep their column width and are not widened to fill a short
        // row.
        helper.setAutoExpand(false);
        int marginLR = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        Logger.info(TAG, "onCreateSquareLayoutHelper(BaseHorizontalAdsAdapter.java:97)-->>"
                + GridUtils.getGridMargin());
        int marginTB = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_vertical_middle);
        // Despite its name, this holds the grid gutter, used as the horizontal gap between the two
        // columns.
        int autoExpand = GridUtils.getGridGutter();

        Logger.info(TAG, "onCreateSquareLayoutHelper painting. marginL " + marginLR);
        // Left and right margins match the common helper's padding, and the bottom margin uses the
        // same vertical dimension.
        helper.setMargin(marginLR, 0, marginLR, marginTB);
        helper.setHGap(autoExpand);
        // Only this square helper gets the background listeners; onCreateCommonLayoutHelper does
        // not call setBgDrawable.
        setBgDrawable(helper);
        return helper;
    }

    @Override
    public BaseViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public BaseViewHolder onCreateSquareViewHolder(ViewGroup parent, int viewType) {
        return onCreateCommonViewHolder(parent, viewType);
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        // Returns null for null content without touching the cached size, image or id.
        if (content == null) {
            return null;
        }
        List<WidgetData> dataList = content.getDataList();

        // These cached values drive later layout and binding: a list of 3 items stores 3, and a
        // null list stores 0.
        setContentSize(ArrayUtils.sizeOrZero(dataList));
        setWidgetImg(content.getWidgetImg());
        setWidgetId(content.getId());
        return dataList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder view, int position) {
        // A missing holder or data item leaves the card as it was and only logs a warning.
        if (view == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null. position: "
                    + position);
            return;
        }

        WidgetData widgetData = getData(position);
        if (widgetData == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + position);
            return;
        }
        ImageView imageView =
                view.getView(com.huawei.lives.R.id.cv_horizontal_ads_item_img, ImageView.class);
        ImageLoader.loadRoundedImageWithResources(imageView
                , widgetData.getImg()
                , ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums)
                , com.huawei.lives.R.drawable.isw_home_page_module_default_bg
                , com.huawei.lives.R.drawable.isw_home_page_module_default_bg);

        // The click payload carries the item, its index in the strip, this block's data position
        // and contentType, so the shared click action can tell which card was tapped.
        WidgetFn widgetFn = new WidgetFn(widgetData, position, getDataPosition());
        widgetFn.setWidgetContent(contentType);
        view.setOnClickListener(com.huawei.lives.R.id.cv_horizontal_ads_item_cardview
                , getOnClickAction()
                , widgetFn);

        view.setTextWithVisibility(com.huawei.lives.R.id.pic_title
                , widgetData.getPicTitle()
                , widgetData.getPicTitleColor()
                , com.huawei.lives.R.color.lives_textColorWhite);

        // Only widget id 712 shows the picture subtitle; any other id hides that view.
        if (mWidgetID == 712) {
            view.setTextWithVisibility(com.huawei.lives.R.id.pic_sub_title
                    , widgetData.getPicSubTitle()
                    , widgetData.getPicSubTitleColor()
                    , com.huawei.lives.R.color.lives_textColorWhite);
        } else {
            TextView tvSubTitle =
                    view.getView(com.huawei.lives.R.id.pic_sub_title, TextView.class);
            ViewUtils.setVisibility(tvSubTitle, View.GONE);
        }

        view.setTextWithVisibility(com.huawei.lives.R.id.tv_goods_title
                , widgetData.getTitle()
                , widgetData.getTitleColor()
                , com.huawei.lives.R.color.lives_textColorPrimary);

        view.setTextWithVisibility(com.huawei.lives.R.id.tv_goods_sub_title
                , widgetData.getMinTitle()
                , widgetData.getMinTitleColor()
                , com.huawei.lives.R.color.lives_textColorSecondary);

        View tvTitleContainer
                = view.getView(com.huawei.lives.R.id.title_module, View.class);
        // The title block is hidden when both title and min title are empty and shown otherwise;
        // setting VISIBLE explicitly restores it on a holder that was hidden before.
        if (TextUtils.isEmpty(widgetData.getTitle())
                && TextUtils.isEmpty(widgetData.getMinTitle())) {
            ViewUtils.setVisibility(tvTitleContainer, View.GONE);
        } else {
            ViewUtils.setVisibility(tvTitleContainer, View.VISIBLE);
        }

        // The display event is sent only when the first card binds and contentType is set, so it
        // fires once per binding of the first card, not once per card.
        if (position == 0 && contentType != null) {
            // The report map is built asynchronously, and the event is sent only when that build
            // completes.
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                    .thenAccept(addReportResult -> ReportEventUtil.reportEventData("evtWidgetDisplay",
                            contentType.getActivity(), contentType.getFragment(),
                            (LinkedHashMap) addReportResult.getResult()));
        }
    }

    private void setContentSize(int contentSize) {
        mContentSize = contentSize;
    }

    private void setWidgetId(int widgetID) {
        mWidgetID = widgetID;
    }

    private void setWidgetImg(String widgetUrl) {
        mWidgetUrl = widgetUrl;
    }
}
