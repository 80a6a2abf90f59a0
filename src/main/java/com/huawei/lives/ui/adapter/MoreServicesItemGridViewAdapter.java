/*
 * Shows a list of Material items in a grid, reusing cell views through a ViewHolder and loading
 * each cell's logo and title. As cells are requested at increasing positions, it reports an
 * exposure event for each one, tracking the last position shown in lastPosition.
 */
package com.huawei.lives.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

public class MoreServicesItemGridViewAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes are seen by later
     * getCount and getView calls.
     */
    private List<Material> materials;
    private int lastPosition = -1;
    private LayoutInflater inflater;

    public MoreServicesItemGridViewAdapter(Context context,
        List<Material> dataset) {
        this.materials = dataset;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public Object getItem(int position) {
        return materials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view carries its ViewHolder in its tag, so findViewById runs only when a new
        // cell is inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.gridview_more_service, null);
            holder.logoView = (ImageView) view.findViewById(R.id.iv_logo);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String logo = materials.get(position).getPhotoUrl();
        // An empty URL or title leaves the view untouched, so a recycled cell keeps what its
        // previous item set.
        if (!StringUtils.isEmpty(logo)) {
            ImageLoader.loadImage(holder.logoView,
                logo, R.drawable.isw_channel_list_ltem_bg, R.drawable.isw_channel_list_ltem_bg);
        }
        String title = materials.get(position).getTitle();
        if (!StringUtils.isEmpty(title)) {
            holder.titleView.setText(title);
        }
        // Reports only when moving forward. Showing 0, 1 and 2 reports all three; scrolling back
        // to 1 reports nothing and sets lastPosition to 1, so showing 2 again reports it a second
        // time.
        if (lastPosition != position && position > lastPosition) {
            ReportMiddlePlatformEntity.External external =
                PublicServiceUtil.getReportExternal(materials.get(position).getPubId());
            if (external != null) {
                external.setFloor(position);
            }
            ReportEventUtil.reportEvent("APSItemExpo", materials.get(position).getMonitors(), null, external);
        }
        lastPosition = position;
        return view;
    }

    static class ViewHolder {
        ImageView logoView;
        TextView titleView;
    }
}
