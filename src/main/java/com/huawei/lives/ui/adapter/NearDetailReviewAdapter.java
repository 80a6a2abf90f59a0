/*
 * Binds a list of user reviews, one row per review, with a rounded avatar, the formatted post
 * time, the name, a half-step star rating, a score label and the review text. The reviews are
 * copied once in the constructor. Each bind reads one entry by position and fills every field,
 * clearing the ones whose data is empty so recycled rows keep nothing from earlier items.
 */
package com.huawei.lives.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.live.core.http.message.NearByDetailRsp;
import com.huawei.lives.R;
import com.huawei.lives.utils.AwardTimeUtil;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.widget.ExpandableTextView;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 附近页评论
 *
 */
public class NearDetailReviewAdapter extends RecyclerView.Adapter<NearDetailReviewAdapter.ReviewViewHolder> {

    /**
     * The adapter's own copy of the reviews. A null constructor argument makes addAll throw
     * NullPointerException.
     */
    public final ArrayList<NearByDetailRsp.NearByReviewBody> reviews = new ArrayList<>();

    /**
     * 评论列表
     *
     * @param reviews 评论数据集合
     */
    public NearDetailReviewAdapter(ArrayList<NearByDetailRsp.NearByReviewBody> reviews) {
        this.reviews.clear();
        this.reviews.addAll(reviews);
    }

    /**
     * 绑定数据
     *
     * @param holder 绑定类
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        // Null is the default here, so a missing entry skips the whole bind.
        NearByDetailRsp.NearByReviewBody reviewData = ArrayUtils.getListOrDefault(reviews, position, null);
        if (reviewData == null) {
            return;
        }
        // 头像
        String iconUrl = reviewData.getIconUrl();
        // The user_head_pic drawable serves as both the placeholder and the error image.
        ImageLoader.loadRoundedImageWithResources(holder.userImage, iconUrl,
                ResUtils.getDimensionPixelSize(R.dimen.near_review_img_corner), R.drawable.user_head_pic,
                R.drawable.user_head_pic);
        // 投稿时间
        ViewUtils.setText(holder.reviewDate, AwardTimeUtil.formatTimestamp(reviewData.getContentTime()));
        // 用户名
        ViewUtils.setText(holder.userName, reviewData.getTitle());
        // 用户打分
        String setStar = reviewData.getContentStar();
        if (!TextUtils.isEmpty(setStar)) {
            // The score is parsed with 0 as the fallback. With the 0.5 step below, a score of
            // "3.5" shows three and a half of five stars.
            float starFloat = StringUtils.toFloat(setStar, 0);
            holder.userRating.setStepSize(0.5f);
            holder.userRating.setRating(starFloat);
            // 设置成5个星星
            holder.userRating.setNumStars(5);
        } else {
            // Resets a recycled bar when this review has no score.
            holder.userRating.setRating(0);
        }
        // The label uses the trimmed raw string, so " 4.5 " appears as 4.5 inside the resource
        // format. An empty score leaves the label blank.
        String userScore = StringUtils.isEmpty(reviewData.getContentStar()) ? "" : ResUtils.getFormattedString(R.string
                .staggered_product_review_scores, reviewData.getContentStar().trim());
        ViewUtils.setText(holder.userScore, userScore);

        // 用户评论
        if (!TextUtils.isEmpty(reviewData.getContent())) {
            // Turns each literal two-backslash-and-n sequence into a real line break. A single
            // backslash before n is left as it is. Empty content clears the recycled row's old
            // text.
            String content = reviewData.getContent().replaceAll("\\\\\\\\n", "\\\n");
            holder.reviewContent.setText(content);
        } else {
            holder.reviewContent.setText("");
        }
        // The first row hides its divider and every later row shows it, so no divider is drawn for
        // the first review.
        ViewUtils.updateVisibility(holder.divider, position == 0 ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateInto(R.layout.near_detail_review_item, parent, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.sizeOrZero(reviews);
    }

    /**
     * ViewHolder
     *
     */
    public static class ReviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView userImage;

        public TextView userName;

        public TextView reviewDate;

        public RatingBar userRating;

        public TextView userScore;

        public ExpandableTextView reviewContent;

        public View divider;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            userImage = ViewUtils.findViewById(itemView, R.id.user_img, ImageView.class);
            userName = ViewUtils.findViewById(itemView, R.id.user_name, TextView.class);
            reviewDate = ViewUtils.findViewById(itemView, R.id.review_date, TextView.class);
            userRating = ViewUtils.findViewById(itemView, R.id.user_store_ratingBar, RatingBar.class);
            userScore = ViewUtils.findViewById(itemView, R.id.user_set_score, TextView.class);
            reviewContent = ViewUtils.findViewById(itemView, R.id.review_content, ExpandableTextView.class);
            divider = ViewUtils.findViewById(itemView, R.id.list_divider, View.class);
        }
    }

}
