/*
 * Shows one widget's data as a single child row that holds a nested RecyclerView grid with
 * getSpanCount() columns, each cell sized to a fraction of the available width. The child holder
 * is inflated from component_channel_span_hung_layout. Binding it installs a new GridLayoutManager
 * and an anonymous adapter whose cells come from getData(). Cells are created and bound through
 * the sub-view-holder methods, with isSquareScreen() choosing the square or common path. Binding a
 * cell loads its image and title, sets a click carrying a WidgetFn, reports a display event for
 * the first cell and applies the computed cell width.
 */
package com.huawei.lives.widget.component.subadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.SafeRecyclerView;
import com.huawei.lives.widget.component.base.BaseHorizontalScrollAdapter;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Sub-adapter showing channel items in a grid of {@link #getSpanCount()} columns.
 */
public abstract class ChannelSpanHungAdapter
        extends BaseHorizontalScrollAdapter<WidgetContent, WidgetData, WidgetFn> {
    private static final String TAG = "ChannelSpanHungAdapter";

    /**
     * Number of cells that fit across the width. getSubBlockWidth divides by it, so 3.5 shows
     * three whole cells and half of a fourth.
     */
    private static final float DISPLAY_SIZE = 3.5f;

    /**
     * Adjusted screen width in pixels, read once in the constructor; it stays 0 when no app
     * context is available.
     */
    private int screenWidth;

    public ChannelSpanHungAdapter() {
        // On foldable devices the second super argument is 0 and the grid margin plus ring padding
        // go into the layout helper margins (see onCreateLayoutHelper). Other devices pass that
        // sum here instead.
        super(0, ScreenVariableUtil.isFoldableDevice()
                ? 0 : GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding());
        Context context = ContextUtils.getAppContext();
        if (context != null) {
            screenWidth = ScreenUtils.getAdjustedScreenSize(context).x;
        }
    }

    /**
     * Subclasses inflate the holder for one grid cell; type is the nested adapter's view type.
     */
    public abstract BaseViewHolder onCreateSubViewHolder(ViewGroup parent, int type);

    @Override
    public BaseViewHolder onCreateChildSquareViewHolder(ViewGroup parent, int type) {
        return onCreateChildCommonViewHolder(parent, type);
    }

    public BaseViewHolder onCreateSubSquareViewHolder(ViewGroup parent, int type) {
        return onCreateSubViewHolder(parent, type);
    }

    @Override
    public List<WidgetData> getDataFromContent(@NonNull WidgetContent content) {
        return content.getDataList();
    }

    @Override
    public int getHorizontalItemCount(List<WidgetData> list) {
        // The whole data list goes into one child row, and the grid inside that row holds the
        // individual items.
        return 1;
    }

    public void onBindSubSquareViewHolder(BaseViewHolder holder, WidgetData widgetData,
                                   int dataPosition, int dataSize, int position) {
        onBindSubCommonViewHolder(holder, widgetData, dataPosition, dataSize, position);
    }

    /**
     * Example: screenWidth 1080 with grid margin plus ring padding of 80 gives (1080 - 80) / 3.5 ≈
     * 285.7, which is truncated to 285. On foldables the grid content width replaces the screen
     * width, and no margin is subtracted.
     */
    public int getSubBlockWidth() {
        float blockWidth;
        int totalSpace = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        if (ScreenVariableUtil.isFoldableDevice()) {
            int contentWidth = GridUtils.getContentWidth();
            Logger.debugObject(TAG, "contentWidth is:" + contentWidth);
            blockWidth = contentWidth;
        } else {
            blockWidth = screenWidth - totalSpace;
        }
        blockWidth = blockWidth / DISPLAY_SIZE;
        Logger.debugObject(TAG, "blockWidth is:" + blockWidth);
        return (int) blockWidth;
    }

    public void onBindSubCommonViewHolder(BaseViewHolder holder, WidgetData widgetData,
                                   int dataPosition, int dataSize, int position) {
        // A null holder or null data leaves the cell unbound and logs a warning instead of
        // throwing.
        if (holder == null) {
            Logger.warn(TAG, "onBindViewHolder fail, BaseViewHolder is null. position: " + dataPosition);
            return;
        }
        if (widgetData == null) {
            Logger.warn(TAG, "onBindViewHolder fail, widgetData is null. position:" + dataPosition);
            return;
        }

        ImageView img = holder.getView(R.id.iv_channel_span_item_icon, ImageView.class);
        // The same background drawable serves as both the placeholder and the error image.
        ImageLoader.loadImageWithCallback(widgetData.getImg(), img,
                ResUtils.getDrawable(R.drawable.isw_channel_list_ltem_bg),
                ResUtils.getDrawable(R.drawable.isw_channel_list_ltem_bg), null);

        holder.setTextWithVisibility(R.id.tv_channel_span_item_icon_title, widgetData.getTitle(),
                widgetData.getTitleColor(), R.color.lives_textColorPrimary);

        Logger.debugObject(TAG, "onBindViewHolder position:" + widgetData.getFnList());
        // WidgetFn pairs the cell's data with its index in the grid and the widget's own position,
        // so the click action can tell which cell was tapped.
        WidgetFn widgetFn = new WidgetFn(widgetData, dataPosition, getDataPosition());
        widgetFn.setWidgetContent(contentType);
        holder.setOnClickListener(R.id.component_channel_span_hung_item, getOnClickAction(), widgetFn);

        // Only the cell at index 0 triggers the report, so each binding of the first cell sends
        // one display event for the whole widget rather than one per cell. The report is skipped
        // while contentType is null.
        if (dataPosition == 0 && null != contentType) {
            ReportEventUtil.buildWidgetMapPromiseDefault(contentType, getDataPosition())
                    .thenAccept(result ->
                            ReportEventUtil.reportEventData("evtWidgetDisplay",
                                    contentType.getActivity(), contentType.getFragment(),
                                    (LinkedHashMap) result.getResult()));
        }
        View item = holder.getView(R.id.component_channel_span_hung_item, View.class);
        // The width is recomputed and applied on every bind, so recycled cell views always take
        // the current block width.
        setItemLayoutParams(getSubBlockWidth(), item);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Margins are set only on foldables, because other devices already received their side
        // spacing through the constructor.
        int margin = 0;
        if (ScreenVariableUtil.isFoldableDevice()) {
            margin = GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding();
        }
        return setLayoutHelperMargin(margin,
                0, margin,
                ResUtils.getDimensionPixelSize(
                        com.huawei.lives.widget.R.dimen.emui_dimens_element_vertical_middle));
    }

    /**
     * set childView LayoutParams
     *
     * @param blockWidth blockWidth
     * @param itemView   itemView
     */
    public void setItemLayoutParams(int blockWidth, View itemView) {
        if (itemView == null) {
            return;
        }
        // Copying the existing params keeps height and other settings while only the width is
        // replaced.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemView.getLayoutParams());
        layoutParams.width = blockWidth;
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public BaseViewHolder onCreateChildCommonViewHolder(ViewGroup parent, int type) {
        return BaseViewHolder.get(parent, R.layout.component_channel_span_hung_layout);
    }

    @Override
    public void onBindChildCommonViewHolder(BaseViewHolder holder, WidgetData widgetData,
                                               int dataPosition, int dataSize, int position) {
        SafeRecyclerView recyclerView = holder.getView(R.id.channel_span_list, SafeRecyclerView.class);
        if (recyclerView == null) {
            Logger.error(TAG, "recyclerView is null.");
            return;
        }

        // A new layout manager and adapter replace the previous ones on every bind of the child
        // row, so the grid reflects the current getData() and dataSize.
        GridLayoutManager myLayoutManager = new GridLayoutManager(recyclerView.getContext(), getSpanCount());
        recyclerView.setLayoutManager(myLayoutManager);

        RecyclerView.Adapter adapter = new RecyclerView.Adapter<BaseViewHolder>() {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                Logger.info(TAG, "onBindViewHolder position : " + position);
                // Cells read the outer adapter's list from getData(), not widgetData. The outer
                // dataPosition is passed as the last argument.
                List<WidgetData> subData = getData();
                if (ArrayUtils.isNullOrEmpty(subData)) {
                    Logger.error(TAG, "onBindViewHolder data is null ");
                    return;
                }
                if (isSquareScreen()) {
                    onBindSubSquareViewHolder(holder, subData.get(position),
                            position, subData.size(), dataPosition);
                } else {
                    onBindSubCommonViewHolder(holder, subData.get(position),
                            position, subData.size(), dataPosition);
                }
            }

            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                if (isSquareScreen()) {
                    return onCreateSubSquareViewHolder(parent, viewType);
                }
                return onCreateSubViewHolder(parent, viewType);
            }

            @Override
            public int getItemCount() {
                // The count is captured from the enclosing bind's dataSize argument. The position
                // still indexes into getData().
                return dataSize;
            }
        };

        recyclerView.setAdapter(adapter);
    }

    /**
     * Number of grid columns, read each time the child row is bound.
     */
    public abstract int getSpanCount();

    @Override
    public void onBindChildSquareViewHolder(BaseViewHolder holder, WidgetData widgetData,
                                               int dataPosition, int dataSize, int position) {
        // Square screens use the same grid row; only the per-cell holders differ, through
        // isSquareScreen().
        onBindChildCommonViewHolder(holder, widgetData, dataPosition, dataSize, position);
    }
}
