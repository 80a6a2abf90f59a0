/*
 * Shows a grid of Material entries, each cell with a logo, a title and a click that opens the
 * material's target. The adapter copies the given list into its own, binds each cell from it and
 * reports an exposure event on every bind. On click it builds a default jump message from the
 * material and hands it to JumpUtils with the application context.
 */
package com.huawei.lives.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.basefunction.controller.expose.layout.MoreServiceItemLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 更多服务网格布局适配器。
 */
public class MoreServiceItemGridViewAdapter extends
    RecyclerView.Adapter<MoreServiceItemGridViewAdapter.MoreServiceViewHolder>
{
    private static final String TAG = "MoreServiceItemGridViewAdapter";

    /**
     * Filled once by the constructor; later changes to the caller's list do not reach it, because
     * only the elements are copied in.
     */
    public final List<Material> materials = new ArrayList<>();

    /**
     * 构造方法。
     *
     * @param materialList 需要展示的内容，每一个material代表一个可以跳转的内容。item需要处理material为null时的异常情况。
     */
    public MoreServiceItemGridViewAdapter(List<Material> materialList)
    {
        // A null or empty list leaves the grid empty.
        if (!ArrayUtils.isNullOrEmpty(materialList))
        {
            materials.addAll(materialList);
        }
    }

    /**
     * Uses the application context rather than the clicked view's. A null material, or a material
     * for which no jump message is built, ends with a warning and no navigation.
     */
    public static void jumpToMaterial(Material material, View view)
    {
        if (material == null)
        {
            Logger.warn(TAG, "material is null");
            return;
        }

        PriorityJumpMessage message = PublicServiceUtil.buildDefaultJumpMessage(material);
        if (message == null)
        {
            Logger.warn(TAG, "message is null");
            return;
        }
        JumpUtils.jumpByPriority(ContextUtils.getAppContext(), message);
    }

    @NonNull
    @Override
    public MoreServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = ViewUtils.inflateInto(R.layout.gridview_more_service, parent, false);
        return new MoreServiceViewHolder(Objects.requireNonNull(view));
    }

    @Override
    public void onBindViewHolder(@NonNull MoreServiceViewHolder holder, int position)
    {
        // An index outside the list yields null, and the cell is left untouched, including any
        // click listener set by an earlier bind.
        final Material material = ArrayUtils.getListOrDefault(materials, position, null);
        if (material == null)
        {
            Logger.info(TAG, "material is null, position " + position);
            return;
        }
        if (holder.itemLayout != null)
        {
            holder.itemLayout.setData(material);
        }

        // Exposure is reported each time a cell is bound, so a cell scrolled back into view is
        // reported again; when an external record is built, its floor is the cell's position.
        ReportMiddlePlatformEntity.External external = PublicServiceUtil.createPubButtonExternal(material.getPubId());
        if (external != null)
        {
            external.setFloor(position);
        }
        ReportEventUtil.reportMiddlePlatformEventData("APSItemExpo", material.getMonitors(), null, external);

        String logo = material.getPhotoUrl();
        // With no photo URL nothing is loaded, so a recycled holder keeps its earlier image.
        if (!StringUtils.isEmpty(logo))
        {
            ImageLoader.loadImageWithResources(holder.logoView, logo, R.drawable.isw_channel_list_ltem_bg,
                R.drawable.isw_channel_list_ltem_bg);
        }

        String name = material.getTitle();
        // Likewise, an empty title leaves the previous text in place.
        if (!StringUtils.isEmpty(name))
        {
            Logger.debug(TAG, "name==" + name);
            if (holder.titleView != null)
            {
                holder.titleView.setText(name);
            }
        }
        // A new listener per bind captures this cell's material, so a recycled holder jumps to the
        // material it currently shows.
        final View.OnClickListener clickListener = createClickListener(material);
        ViewUtils.setOnClickListener(holder.itemLayout, clickListener);
    }

    public final View.OnClickListener createClickListener(final Material material)
    {
        return view -> jumpToMaterial(material, view);
    }

    @Override
    public int getItemCount()
    {
        return ArrayUtils.sizeOrZero(materials);
    }

    public static class MoreServiceViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView logoView;

        public EmuiTextView titleView;

        public MoreServiceItemLayout itemLayout;

        /**
         * Views are looked up once per holder; the bind step checks titleView and itemLayout for
         * null before using them.
         */
        public MoreServiceViewHolder(@NonNull View itemView)
        {
            super(itemView);
            logoView = ViewUtils.findView(itemView, R.id.iv_logo, ImageView.class);
            titleView = ViewUtils.findView(itemView, R.id.tv_title, EmuiTextView.class);
            itemLayout =
                ViewUtils.findView(itemView, R.id.more_service_item_layout, MoreServiceItemLayout.class);
        }
    }
}
