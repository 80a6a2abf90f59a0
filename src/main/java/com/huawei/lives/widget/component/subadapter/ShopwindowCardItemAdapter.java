/*
 * Binds up to three product materials side by side in a RecyclerView card, each showing a price
 * with its currency symbol, a title and a cropped image. Corner rounding depends on position and
 * layout direction, so the three images form one strip rounded only at its outer ends. The divider
 * is hidden before the first item. The holder sizes each image as a square one third of the
 * available width, with the spacing chosen separately for foldable, tablet-mode and phone screens.
 * Clicks pass a WidgetFn built from the material to the action supplied at construction.
 */
package com.huawei.lives.widget.component.subadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.expose.layout.ShowWindowItemLayout;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.DensityUtil;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.RoundedCornersTransformation;
import com.huawei.lives.widget.R;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

public class ShopwindowCardItemAdapter extends RecyclerView.Adapter<ShopwindowCardItemAdapter.CustomHolder> {
    private static final String TAG = ShopwindowCardItemAdapter.class.getSimpleName();
    /**
     * Second argument of every WidgetFn this adapter creates for a click.
     */
    private static final String TYPE_ST = "3";
    /**
     * Row positions 0 to 2. ONE_POSITION also serves as the photo-array index and as a loader
     * argument, and TWO_POSITION serves as the jump type value 1.
     */
    private static final int ONE_POSITION = 0;
    private static final int TWO_POSITION = 1;
    private static final int THREE_POSITION = 2;
    /**
     * Spacings in dp subtracted from the screen width before dividing by DIVISOR: DISTANCE on
     * phones, and NORMAL_DISTANCE plus grid spacing on foldables and tablets.
     */
    private static final int DISTANCE = 64;
    private static final int NORMAL_DISTANCE = 32;
    private static final int DIVISOR = 3;
    /**
     * Held as given, not copied; onBindViewHolder also writes the jump type into these materials.
     */
    private List<Material> mList;
    private Action1<WidgetFn> mActioin;

    public ShopwindowCardItemAdapter(List<Material> mList, Action1<WidgetFn> mActioin) {
        this.mList = mList;
        this.mActioin = mActioin;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final CustomHolder holder, int position) {
        final Material material = mList.get(position);
        Logger.debugObject(TAG, "position: " + position);
        String symboule = CurrencyUtils.getCurrencySymbol(material.getCurrency());

        // Shows the discounted price when present and the regular price otherwise, both prefixed
        // with the symbol; for example symbol S with discount 9.9 shows S9.9.
        String disPrice = material.getDisPrice();
        if (StringUtils.isEmpty(disPrice)) {
            holder.tvPrice.setText(symboule + material.getPrice());
        } else {
            holder.tvPrice.setText(symboule + disPrice);
        }
        holder.itemName.setText(material.getTitle());
        String firstPhotoUrl = "";
        Logger.debugObject(TAG, "material.getMainPhotoUrls()[0]==" + material.getMainPhotoUrls()[0]);
        // The first image is rounded on its left edge in left-to-right layouts and on its right
        // edge in right-to-left ones, with no divider before it. An empty first URL falls back to
        // firstPhotoUrl.
        if (position == ONE_POSITION) {
            holder.view.setVisibility(View.GONE);
            if (LanguageTypeUtils.isRtl()) {
                ImageLoader
                        .loadCroppedRoundedImage(holder.ivLogo, !TextUtils.isEmpty(mList.get(ONE_POSITION).getMainPhotoUrls()[ONE_POSITION])
                                        ? mList.get(ONE_POSITION).getMainPhotoUrls()[ONE_POSITION] : firstPhotoUrl,
                                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
                                com.huawei.lives.R.drawable.bg_shopwindow_item_img_selector_one,
                                com.huawei.lives.R.drawable.bg_shopwindow_item_img_selector_one,
                                ONE_POSITION, RoundedCornersTransformation.CornerType.RIGHT);
            } else {
                ImageLoader
                        .loadCroppedRoundedImage(holder.ivLogo, !TextUtils.isEmpty(mList.get(ONE_POSITION).getMainPhotoUrls()[ONE_POSITION])
                                        ? mList.get(ONE_POSITION).getMainPhotoUrls()[ONE_POSITION] : firstPhotoUrl,
                                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
                                com.huawei.lives.R.drawable.bg_shopwindow_item_img_selector_one,
                                com.huawei.lives.R.drawable.bg_shopwindow_item_img_selector_one,
                                ONE_POSITION, RoundedCornersTransformation.CornerType.LEFT);
            }
        } else if (position == TWO_POSITION) {
            // The middle image is loaded with radius 0, so it keeps square corners even though the
            // type is ALL.
            holder.view.setVisibility(View.VISIBLE);

            ImageLoader
                    .loadCroppedRoundedImage(holder.ivLogo, !TextUtils.isEmpty(mList.get(TWO_POSITION).getMainPhotoUrls()[ONE_POSITION])
                                    ? mList.get(TWO_POSITION).getMainPhotoUrls()[ONE_POSITION] : firstPhotoUrl,
                            0,
                            com.huawei.lives.R.drawable.bg_shopwindow_item_img_selector_two,
                            com.huawei.lives.R.drawable.bg_shopwindow_item_img_selector_two,
                            ONE_POSITION, RoundedCornersTransformation.CornerType.ALL);
        } else if (position == THREE_POSITION) {
            // The last image mirrors the first: it is rounded on the right in left-to-right
            // layouts and on the left in right-to-left ones.
            holder.view.setVisibility(View.VISIBLE);
            if (LanguageTypeUtils.isRtl()) {
                ImageLoader
                        .loadCroppedRoundedImage(holder.ivLogo, !TextUtils.isEmpty(mList.get(THREE_POSITION).getMainPhotoUrls()[ONE_POSITION])
                                        ? mList.get(THREE_POSITION).getMainPhotoUrls()[ONE_POSITION] : firstPhotoUrl,
                                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
                                com.huawei.lives.R.drawable.bg_shopwindow_item_img_selector_three,
                                com.huawei.lives.R.drawable.bg_shopwindow_item_img_selector_three,
                                ONE_POSITION, RoundedCornersTransformation.CornerType.LEFT);

            } else {
                ImageLoader
                        .loadCroppedRoundedImage(holder.ivLogo, !TextUtils.isEmpty(mList.get(THREE_POSITION).getMainPhotoUrls()[ONE_POSITION])
                                        ? mList.get(THREE_POSITION).getMainPhotoUrls()[ONE_POSITION] : firstPhotoUrl,
                                ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_small),
                                com.huawei.lives.R.drawable.bg_shopwindow_item_img_selector_three,
                                com.huawei.lives.R.drawable.bg_shopwindow_item_img_selector_three,
                                ONE_POSITION, RoundedCornersTransformation.CornerType.RIGHT);

            }
        }

        // Sets jump type 1 on the shared material itself before wrapping it, so the change stays
        // in the caller's list.
        material.setJumpType(TWO_POSITION);
        holder.setOnClickListener(com.huawei.lives.R.id.component_shopwindow_card_item_ll, mActioin,
                new WidgetFn(material, TYPE_ST));
        holder.showWindowItemLayout.setData(material);
    }

    @NonNull
    @Override
    public CustomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.huawei.lives.R.layout.component_shopwindow_card_item_layout, parent, false);
        return new CustomHolder(view);
    }

    @Override
    public int getItemCount() {
        // Caps the row at three items, which keeps every bound position within the three branches
        // of onBindViewHolder; shorter lists show fewer items.
        return Math.min(mList.size(), 3);
    }

    public static class CustomHolder extends BaseViewHolder {
        public ImageView ivLogo;

        public TextView tvPrice;
        public View view;
        public ShowWindowItemLayout showWindowItemLayout;
        public EmuiTextView itemName;

        /**
         * Finds the child views and sizes the image as a square of (screen width minus spacing) /
         * 3, capping the price width to match. For a 1080 px phone screen with no ring padding,
         * where 64 dp converts to 192 px, each side is (1080 - 192) / 3 = 296 px.
         */
        public CustomHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(com.huawei.lives.R.id.iv_shopwindow_item_img);

            tvPrice = itemView.findViewById(com.huawei.lives.R.id.tv_shopwindow_item_price);
            view = itemView.findViewById(com.huawei.lives.R.id.v_service_item_divider);
            showWindowItemLayout = itemView.findViewById(com.huawei.lives.R.id.shop_window_item);
            itemName = itemView.findViewById(com.huawei.lives.R.id.item_name);
            Activity activity = BaseActivity.getTopActivity();
            // Foldables subtract twice the grid total spacing plus 32 dp from DeviceScreenUtil's
            // width. Tablets in pad mode subtract twice the side margin plus 32 dp. Other devices
            // subtract 64 dp and twice the ring-screen padding; these last two cases measure the
            // top activity's screen width.
            if (ScreenVariableUtil.isFoldableDevice()) {
                ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
                int widthSpace = GridUtils.getGridTotalSpacing() * 2
                        + DensityUtil.dpToPx(AppApplication.getInstance().getApplicationContext(), NORMAL_DISTANCE);
                layoutParams.width = (DeviceScreenUtil.getScreenWidth() - widthSpace) / DIVISOR;
                layoutParams.height = (DeviceScreenUtil.getScreenWidth() - widthSpace) / DIVISOR;
                ivLogo.setLayoutParams(layoutParams);
                tvPrice.setMaxWidth(layoutParams.width);
            } else if (DeviceUtils.isPadDeviceInMode(AppApplication.getInstance().getApplicationContext())) {
                ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
                int widthSpace = GridUtils.getSideMargin() * 2
                        + DensityUtil.dpToPx(AppApplication.getInstance().getApplicationContext(), NORMAL_DISTANCE);
                layoutParams.width = (ScreenUtils.getScreenWidth(activity) - widthSpace) / DIVISOR;
                layoutParams.height = (ScreenUtils.getScreenWidth(activity) - widthSpace) / DIVISOR;
                ivLogo.setLayoutParams(layoutParams);
                tvPrice.setMaxWidth(layoutParams.width);
            } else {
                ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
                int widthSpace = DensityUtil.dpToPx(AppApplication.getInstance().getTopActivity(), DISTANCE);
                layoutParams.width = (ScreenUtils.getScreenWidth(activity) - widthSpace
                        - RingScreenUtils.getInstance().getPadding() * 2) / DIVISOR;
                layoutParams.height = (ScreenUtils.getScreenWidth(activity) - widthSpace
                        - RingScreenUtils.getInstance().getPadding() * 2) / DIVISOR;
                ivLogo.setLayoutParams(layoutParams);
                tvPrice.setMaxWidth(layoutParams.width);
            }
        }
    }

    /**
     * Callback with a single no-argument method.
     */
    public interface OnClickHolderListener {
        void call();
    }
}
