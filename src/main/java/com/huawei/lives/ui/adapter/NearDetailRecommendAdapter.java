/*
 * Shows recommendation items as fixed-width cards, each with a rounded image and a title, and
 * opens a full-screen preview of the whole list when a card is tapped. The card width is computed
 * once from the screen width, the grid margin and the ring-screen padding, then cached and applied
 * to every bound row. updateScreenWidth recomputes the width and rebinds all rows. The item list
 * is copied in the constructor and not changed afterwards.
 */
package com.huawei.lives.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.live.core.http.message.NearByDetailRsp;
import com.huawei.lives.R;
import com.huawei.lives.ui.PhoneReviewActivity;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.RoundedCornersTransformation;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 附近详情页推荐
 *
 */
public class NearDetailRecommendAdapter extends RecyclerView.Adapter<NearDetailRecommendAdapter.RecommendHolder> {
    private static final String TAG = "NearDetailRecommendAdapter";

    /**
     * The adapter's own copy of the caller's items. It holds the same element objects, so the
     * caller can reuse its own list without changing the count here.
     */
    public final ArrayList<NearByDetailRsp.NearByRecommondBody> recommendList = new ArrayList<>();

    public int screenWidth;
    /**
     * The width applied to every card. The constructor and updateScreenWidth keep it in step with
     * screenWidth.
     */
    public int cachedBlockWidth;

    public NearDetailRecommendAdapter(ArrayList<NearByDetailRsp.NearByRecommondBody> recommondList) {
        Context appContext = ContextUtils.getAppContext();
        if (appContext != null) {
            // If no app context is available, screenWidth stays 0 until updateScreenWidth supplies
            // a value.
            screenWidth = ScreenUtils.getAdjustedScreenSize(appContext).x;
        }
        // This must run after screenWidth is set, because getBlockWidth reads it through
        // getScreenWidth.
        cachedBlockWidth = getBlockWidth();
        recommendList.clear();
        // A null argument makes addAll throw NullPointerException, so callers must pass a list,
        // even an empty one.
        recommendList.addAll(recommondList);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A fresh empty body is passed as the default for this position.
        NearByDetailRsp.NearByRecommondBody body = ArrayUtils.getListOrDefault(recommendList,
                position, new NearByDetailRsp.NearByRecommondBody());
        if (body == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        // The width is set on every bind because holders are recycled and the cached width may
        // have changed since the view was created.
        layoutParams.width = getCachedBlockWidth();
        holder.rootView.setLayoutParams(layoutParams);
        String title = body.getTitle();
        // An empty title clears the text the recycled view already shows.
        if (!StringUtils.isEmpty(title)) {
            holder.title.setText(title);
        } else {
            holder.title.setText("");
        }
        String imageUrl = body.getImageUrl();
        ImageLoader.loadCroppedRoundedImage(holder.image, imageUrl,
                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
                R.drawable.component_staggered_image_all_conner_bg, R.drawable.component_staggered_image_all_conner_bg, 0,
                RoundedCornersTransformation.CornerType.ALL);

        ViewUtils.setOnClickListener(holder.rootView, new FastActionOnClick() {
            @Override
            public void onResponseClick(final View v) {
                // Passes the full list and the position captured at bind time, so the preview can
                // open at the tapped item.
                PhoneReviewActivity.startPreview(BaseActivity.getTopActivity(), recommendList, position);
            }
        });
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = ViewUtils.inflateInto(R.layout.near_detail_recommend_item, parent, false);
        return new RecommendHolder(view);
    }

    /**
     * 更新screenWidth并重新计算宽度
     *
     * @param screenWidth 屏幕宽度
     */
    public void updateScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        cachedBlockWidth = getBlockWidth();
        // Rebinds every row so each card picks up the new cached width in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.sizeOrZero(recommendList);
    }

    /**
     * 获取每个ITEM的宽度
     *
     * @return int 每个ITEM的宽度
     */
    public int getBlockWidth() {
        int margin = GridUtils.getGridMargin();
        int ringPadding = RingScreenUtils.getInstance().getPadding();
        Logger.debug(TAG, "margin:" + margin + "  ringPadding:" + ringPadding);
        // The ring padding is folded into the margin in both branches, so each side loses the grid
        // margin plus the ring padding.
        margin += ringPadding;
        int blockWidth = 0;
        if (RingScreenUtils.getInstance().isRingScreen()) {
            // On a ring screen the ring padding is taken off twice per side, four times in all.
            // Example with width 1080, grid margin 48, ring padding 10 and both dimensions 12: the
            // margin becomes 58, and (1080 - 116 - 24 - 24 - 20) / 3 = 298.
            blockWidth = (getScreenWidth() - (margin * 2) - (ResUtils.getDimensionPixelSize(
                    R.dimen.emui_dimens_element_horizontal_middle) * 2)
                    - (ResUtils.getDimensionPixelSize(R.dimen.margin_m_s) * 2)
                    - (ringPadding * 2)) / 3;
        } else {
            // Splits the width left after both margins and two gaps of each dimension into three
            // equal columns, dropping any remainder. Example with width 1080, grid margin 48, no
            // ring padding and both dimensions 12: (1080 - 96 - 24 - 24) / 3 = 312.
            blockWidth = (getScreenWidth() - (margin * 2) - (ResUtils.getDimensionPixelSize(
                    R.dimen.emui_dimens_element_horizontal_middle) * 2)
                    - (ResUtils.getDimensionPixelSize(R.dimen.margin_m_s) * 2)) / 3;
        }
        Logger.debug(TAG, "blockWidth is:" + blockWidth);
        return blockWidth;
    }

    /**
     * @return int 屏幕宽度
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * @return int 缓存的宽度
     */
    public int getCachedBlockWidth() {
        return cachedBlockWidth;
    }

    /**
     * 推荐项ViewHolder
     *
     */
    public static class RecommendHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public ImageView image;

        public TextView title;

        public RecommendHolder(View view) {
            super(view);
            rootView = ViewUtils.findViewById(view, R.id.recommend_root_view, View.class);
            image = ViewUtils.findViewById(view, R.id.recommend_image, ImageView.class);
            title = ViewUtils.findViewById(view, R.id.recommend_title, TextView.class);
        }
    }
}
