/*
 * Binds recommended stores as fixed-width cards in a horizontal list and opens the detail screen
 * of the store that is tapped. Each card has a rounded image, an optional half-step rating, a
 * title, an optional price and an optional label. The card width uses a three-column formula
 * computed once in the constructor from the screen width and cached; nothing here recomputes it
 * later. The recommendation list is copied at construction, and the parent store id passed in is
 * only written to the log.
 */
package com.huawei.lives.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.live.core.http.message.NearByDetailRsp;
import com.huawei.lives.R;
import com.huawei.lives.ui.NearDetailActivity;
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
 * 门店推荐
 *
 */
public class NearRecommendStoreListAdapter
        extends RecyclerView.Adapter<NearRecommendStoreListAdapter.RecommendStoreViewHolder> {
    private static final String TAG = "NearRecommendStoreListAdapter";

    public final ArrayList<NearByDetailRsp.NearByRecommondBody> recommendList = new ArrayList<>();

    /**
     * Read once during construction. It stays 0 if no app context is available.
     */
    public int screenWidth;
    public int cachedBlockWidth;
    /**
     * Used only in the debug log written during bind.
     */
    public String parentCpId;

    /**
     * 门店推荐
     *
     * @param recommondList 推荐数据的集合
     * @param cpId 传入门店的ID
     */
    public NearRecommendStoreListAdapter(ArrayList<NearByDetailRsp.NearByRecommondBody> recommondList, String cpId) {
        Logger.info(TAG, "NearRecommendStoreListAdapter " + ArrayUtils.sizeOrZero(recommondList));
        Context appContext = ContextUtils.getAppContext();
        if (appContext != null) {
            screenWidth = ScreenUtils.getAdjustedScreenSize(appContext).x;
        }
        // This must follow the screenWidth assignment, because the width formula reads it.
        cachedBlockWidth = getBlockWidth();
        this.recommendList.clear();
        // A null list makes addAll throw NullPointerException, so callers must pass a list, even
        // an empty one.
        this.recommendList.addAll(recommondList);
        this.parentCpId = cpId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendStoreViewHolder holder, @SuppressLint("RecyclerView") final int i) {
        // Null is the default, so a missing entry is logged and its bind is skipped.
        final NearByDetailRsp.NearByRecommondBody body = ArrayUtils.getListOrDefault(recommendList, i, null);
        if (body == null) {
            Logger.error(TAG, "");
            return;
        }
        Logger.debug(TAG, "parent parent cpid " + parentCpId);
        Logger.info(TAG, "onBindViewHolder i " + i);
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();

        // The width is applied on every bind because a recycled holder keeps whatever width its
        // last layout params carried.
        layoutParams.width = getCachedBlockWidth();
        holder.rootView.setLayoutParams(layoutParams);
        String imageUrl = body.getImageUrl();

        ImageLoader.loadCroppedRoundedImage(holder.image, imageUrl,
                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
                R.drawable.component_staggered_image_all_conner_bg, R.drawable
                        .component_staggered_image_all_conner_bg, 0,
                RoundedCornersTransformation.CornerType.ALL);
        String score = body.getScore();
        if (!TextUtils.isEmpty(score)) {
            // The score is parsed with 0 as the fallback. At the 0.5 step, "4" shows four of five
            // stars and "4.5" shows four and a half.
            float starFloat = StringUtils.toFloat(score, 0);
            holder.ratingBar.setStepSize(0.5f);
            holder.ratingBar.setRating(starFloat);
            holder.ratingBar.setNumStars(5);
            ViewUtils.setVisibility(holder.ratingBar, View.VISIBLE);
        } else {
            // In this branch the score is empty, so the bar is hidden. Rows with a score show the
            // bar through the branch above.
            ViewUtils.setVisibility(holder.ratingBar, TextUtils.isEmpty(score) ? View.GONE : View.VISIBLE);
        }

        ViewUtils.setText(holder.title, body.getTitle());

        ViewUtils.setText(holder.price, body.getPrice());
        // Price and label are each hidden with GONE when empty, so an empty view takes no space in
        // the card.
        ViewUtils.setVisibility(holder.price, TextUtils.isEmpty(body.getPrice()) ? View.GONE : View.VISIBLE);
        ViewUtils.setText(holder.label, body.getLabel());
        ViewUtils.setVisibility(holder.label, TextUtils.isEmpty(body.getLabel()) ? View.GONE : View.VISIBLE);

        ViewUtils.setOnClickListener(holder.rootView, new FastActionOnClick() {
            @Override
            public void onResponseClick(final View v) {
                // Joins the store id and the recommendation id with an underscore, so "1001" and
                // "7" give "1001_7". A null part becomes the text "null" through string
                // concatenation.
                String cpId = body.getCpId() + "_" + body.getRecommendId();
                // Starts from whatever activity is on top at tap time, not from this row's view
                // context.
                NearDetailActivity.start(BaseActivity.getTopActivity(), cpId, "");
            }
        });
    }

    @NonNull
    @Override
    public RecommendStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = ViewUtils.inflateInto(R.layout.near_detail_recommend_store_list_item, parent, false);
        return new RecommendStoreViewHolder(view);
    }

    /**
     * 获取每个ITEM的宽度
     *
     * @return int
     */
    public int getBlockWidth() {
        int margin = GridUtils.getGridMargin();
        int ringPadding = RingScreenUtils.getInstance().getPadding();
        Logger.debug(TAG, "margin:" + margin + "  ringPadding:" + ringPadding);
        // The ring padding joins the margin in both branches.
        margin += ringPadding;
        int blockWidth = 0;
        if (RingScreenUtils.getInstance().isRingScreen()) {
            // The ring padding is taken off twice more per side. With width 1080, grid margin 48,
            // ring padding 10 and both dimensions 12, the margin becomes 58 and (1080 - 116 - 24 -
            // 24 - 20) / 3 = 298.
            blockWidth = (getScreenWidth() - (margin * 2) - (ResUtils.getDimensionPixelSize(
                    R.dimen.emui_dimens_element_horizontal_middle) * 2)
                    - (ResUtils.getDimensionPixelSize(R.dimen.margin_m_s) * 2)
                    - (ringPadding * 2)) / 3;
        } else {
            // Gives three equal columns after both margins and two gaps of each dimension,
            // dropping the remainder. Width 1080, grid margin 48, no ring padding and both
            // dimensions 12 give (1080 - 96 - 24 - 24) / 3 = 312.
            blockWidth = (getScreenWidth() - (margin * 2) - (ResUtils.getDimensionPixelSize(
                    R.dimen.emui_dimens_element_horizontal_middle) * 2)
                    - (ResUtils.getDimensionPixelSize(R.dimen.margin_m_s) * 2)) / 3;
        }
        Logger.debug(TAG, "blockWidth is:" + blockWidth);
        return blockWidth;
    }

    /**
     * @return int 缓存的宽度
     */
    public int getCachedBlockWidth() {
        return cachedBlockWidth;
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.sizeOrZero(recommendList);
    }

    /**
     * @return int 屏幕宽度
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 门店推荐项ViewHolder
     *
     */
    public static class RecommendStoreViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootView;

        public ImageView image;

        public TextView title;

        public RatingBar ratingBar;

        public TextView price;

        public TextView label;

        public RecommendStoreViewHolder(View view) {
            super(view);
            rootView = ViewUtils.findViewById(view, R.id.root_view, ConstraintLayout.class);
            image = ViewUtils.findViewById(view, R.id.store_item_img, ImageView.class);
            title = ViewUtils.findViewById(view, R.id.item_title, TextView.class);
            ratingBar = ViewUtils.findViewById(view, R.id.store_ratingBar, RatingBar.class);
            price = ViewUtils.findViewById(view, R.id.item_price, TextView.class);
            label = ViewUtils.findViewById(view, R.id.store_label, TextView.class);
        }
    }

}
