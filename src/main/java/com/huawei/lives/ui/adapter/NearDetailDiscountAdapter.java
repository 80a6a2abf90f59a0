/*
 * Shows up to three recommendation cards side by side, each sized to a third of the usable screen
 * width. The constructor reads the screen width from the application context, derives the card
 * width with getBlockWidth and copies the given entries. setScreenWidth recomputes that width and
 * rebinds every card. Each bind sets the card's width, image, title and price, and wires a click
 * that opens PhoneReviewActivity over the full entry list at the card's position.
 */
package com.huawei.lives.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;

public class NearDetailDiscountAdapter extends RecyclerView.Adapter<NearDetailDiscountAdapter.DisCountViewHolder> {

    /**
     * Holds every entry passed in, including any beyond the three that are shown, and the click
     * handler passes this whole list on.
     */
    public final ArrayList<NearByDetailRsp.NearByRecommondBody> bodies = new ArrayList<>();
    /**
     * Stays 0 when no application context is available, until setScreenWidth supplies a value.
     */
    public int screenWidth;
    /**
     * Card width in pixels, recomputed whenever screenWidth changes.
     */
    public int blockWidth;

    public NearDetailDiscountAdapter(ArrayList<NearByDetailRsp.NearByRecommondBody> bodes) {
        Context context = ContextUtils.getAppContext();
        if (context != null) {
            screenWidth = ScreenUtils.getScreenSize(context).x;
        }
        // The screen width must be set before this call, because getBlockWidth reads it.
        blockWidth = getBlockWidth();
        bodies.clear();
        // The given list must not be null, since addAll throws NullPointerException on null; its
        // elements are copied, so later changes to that list are not seen.
        bodies.addAll(bodes);
    }

    @NonNull
    @Override
    public DisCountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
            ViewUtils.inflateInto(R.layout.near_detail_discount_list_item, parent, false);
        return new DisCountViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DisCountViewHolder holder,
        @SuppressLint("RecyclerView") final int position) {
        NearByDetailRsp.NearByRecommondBody body = ArrayUtils.getListOrDefault(bodies, position, null);
        if (body == null) {
            Logger.error("NearDetailDiscountAdapter", "");
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        // The width is set on every bind so cards pick up a block width changed by setScreenWidth.
        layoutParams.width = getItemWidth();
        holder.rootView.setLayoutParams(layoutParams);
        ImageLoader.loadCroppedRoundedImage(holder.imageView, body.getImageUrl(),
            ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
            R.drawable.component_staggered_image_all_conner_bg,
            R.drawable.component_staggered_image_all_conner_bg, 0,
            RoundedCornersTransformation.CornerType.ALL);
        ViewUtils.setText(holder.titleView, body.getTitle());
        // Title and discount price are set to GONE when empty, so an empty value takes no space in
        // the layout.
        ViewUtils.setVisibility(holder.titleView, TextUtils.isEmpty(body.getTitle()) ? View.GONE : View.VISIBLE);
        ViewUtils.setText(holder.priceView, body.getDiscountPrice());
        ViewUtils.setVisibility(holder.priceView,
            TextUtils.isEmpty(body.getDiscountPrice()) ? View.GONE : View.VISIBLE);
        ViewUtils.setText(holder.originalPriceView, body.getOriginalPrice());
        // The original price text is filled, but its view is always hidden.
        ViewUtils.setVisibility(holder.originalPriceView, View.GONE);
        ViewUtils.setOnClickListener(holder.rootView, new FastActionOnClick() {
            @Override
            public void onResponseClick(View v) {
                // The position captured here is the one at bind time, which is why the
                // RecyclerView lint check is suppressed on the parameter. The preview receives all
                // entries, not just the three shown.
                PhoneReviewActivity.startPreview(BaseActivity.getTopActivity(),
                    NearDetailDiscountAdapter.getBodies(NearDetailDiscountAdapter.this), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows at most three cards: five entries give 3, two give 2, and none give 0.
        return Math.min(ArrayUtils.sizeOrZero(bodies), 3);
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        blockWidth = getBlockWidth();
        // notifyDataSetChanged rebinds every card, so each card gets the new width.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public static ArrayList getBodies(NearDetailDiscountAdapter adapter) {
        return adapter.bodies;
    }

    public int getItemWidth() {
        return blockWidth;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Starts from the screen width and subtracts the grid margin plus ring padding on both sides,
     * the horizontal element spacing on both sides and margin_m_s on both sides, then divides by
     * three with integer truncation. For example, width 1080 with margin 24, ring padding 0,
     * spacing 12 and margin_m_s 8 gives (1080 - 48 - 24 - 16) / 3 = 330. On a ring screen the ring
     * padding is removed a further time on each side, so padding 10 gives (1080 - 68 - 24 - 16 -
     * 20) / 3 = 317.
     */
    public int getBlockWidth() {
        int margin = GridUtils.getGridMargin();
        int ringPadding =  RingScreenUtils.getInstance().getPadding();
        int totalMargin = margin + ringPadding;
        Logger.debug("NearDetailDiscountAdapter", "margin:" + margin + "  ringPadding:" + ringPadding);
        int blockWidth;
        int horizontalMiddle = ResUtils.getDimensionPixelSize(R.dimen.emui_dimens_element_horizontal_middle);
        int mMargin = ResUtils.getDimensionPixelSize(R.dimen.margin_m_s);
        if (RingScreenUtils.getInstance().isRingScreen()) {
            blockWidth = (getScreenWidth() - (2 * totalMargin) - (2 * horizontalMiddle) - (2 * mMargin)
                    - (2 * ringPadding)) / 3;
        } else {
            blockWidth = (getScreenWidth() - (2 * totalMargin) - (2 * horizontalMiddle) - (2 * mMargin)) / 3;
        }

        Logger.debug("NearDetailDiscountAdapter", "blockWidth is:" + blockWidth);
        return blockWidth;
    }

    public static class DisCountViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootView;

        public ImageView imageView;

        public TextView titleView;

        public TextView priceView;

        public TextView originalPriceView;

        public DisCountViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up by id once per holder and reused on every bind.
            rootView = ViewUtils.findView(itemView, R.id.root_view, ConstraintLayout.class);
            imageView = ViewUtils.findView(itemView, R.id.discount_item_img, ImageView.class);
            titleView = ViewUtils.findView(itemView, R.id.item_title, TextView.class);
            priceView = ViewUtils.findView(itemView, R.id.item_price, TextView.class);
            originalPriceView = ViewUtils.findView(itemView, R.id.item_original_price, TextView.class);
        }
    }
}
