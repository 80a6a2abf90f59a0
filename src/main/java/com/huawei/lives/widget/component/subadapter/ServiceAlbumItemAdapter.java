/*
 * Shows up to three service-album entries, each with a round logo, a name, a subtitle and a
 * show-window layout. Each row opens the matching public service when the entry carries monitor
 * data. The list passed to the constructor is the only state. It is indexed directly by adapter
 * position and capped by `getItemCount`.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.basefunction.controller.expose.layout.ShowWindowItemLayout;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * {@link ServiceAlbumItemAdapter} 服务专辑适配器
 */
public class ServiceAlbumItemAdapter extends RecyclerView.Adapter<ServiceAlbumItemAdapter.MyHolder> {
    private static final String TAG = "ServiceAlbumItemAdapter";

    private static final int SERVICE_ITEM_MAX_AMOUNT = 3;

    /**
     * Must be non-null, because `getItemCount` calls `size()` on it without a check.
     */
    private List<Material> materials;

    /**
     * 构造器
     *
     * @param materials 视图信息
     */
    public ServiceAlbumItemAdapter(List<Material> materials) {
        this.materials = materials;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // An empty or null list leaves the row as inflated or recycled, with nothing bound.
        if (ArrayUtils.isNullOrEmpty(materials)) {
            Logger.error(TAG, "materials is null");
            return;
        }
        Material material = materials.get(position);
        if (material == null) {
            return;
        }
        ImageLoader.loadCircleImage(holder.pubLogo, material.getPubLogoUrl(), R.drawable.default_img_bg);
        // Empty names and subtitles are replaced by "", so a recycled row does not show the
        // previous entry's text.
        ViewUtils.setText(holder.pubName, StringUtils.isEmpty(material.getPubName()) ? "" : material.getPubName());
        ViewUtils.setText(holder.subtitle, !StringUtils.isEmpty(material.getSubTitle()) ? material.getSubTitle() : "");

        // Without monitor data, the show-window layout is cleared and the row's click listener is
        // removed. Otherwise a recycled row would keep the previous entry's content and still
        // react to taps.
        if (ArrayUtils.isNullOrEmpty(material.getMonitors())) {
            Logger.error(TAG, "monitors is null");
            holder.showWindowItemLayout.setData(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.showWindowItemLayout.setData(material);
        ViewUtils.setOnClickListener(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves the activity at tap time. The top activity is cast to `BaseActivity`,
                // and that result is passed to the jump together with the entry's item id as a
                // decimal string.
                BaseActivity baseActivity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
                PublicServiceUtil.jumpToPublicService(material, baseActivity, "3",
                        Long.toString(material.getNitemId()), null);
            }
        });
    }

    @NonNull
    @Override
    public ServiceAlbumItemAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_album_service_item_layout, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three; for example, five materials give three rows and two
        // materials give two.
        return Math.min(materials.size(), SERVICE_ITEM_MAX_AMOUNT);
    }

    /**
     * {@link com.huawei.lives.widget.component.subadapter.ServiceAlbumItemAdapter.MyHolder} 服务专辑holder
     *
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public ImageView pubLogo;
        public EmuiTextView pubName;
        public EmuiTextView subtitle;
        public ShowWindowItemLayout showWindowItemLayout;

        /**
         * Looks up all four child views once, so binding does not search the view tree again.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            pubLogo = itemView.findViewById(R.id.album_service_item_logo);
            pubName = itemView.findViewById(R.id.album_service_item_pubName);
            subtitle = itemView.findViewById(R.id.album_service_item_subtitle);
            showWindowItemLayout = itemView.findViewById(R.id.show_window_item);
        }
    }
}
