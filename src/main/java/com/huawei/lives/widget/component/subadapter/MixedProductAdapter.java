/*
 * Binds two-column product cells for a mixed component from a list of DataProduct values, each
 * built through DataProductBuilder. The list is replaced whole by setDatas or one slot at a time
 * by setData, both posting their notify to the UI thread. onCreateViewHolder inflates one of two
 * layouts and sizes the image and container through initItemSize; onBindViewHolder loads the
 * rounded product image, fills the prices through setPriceView and forwards clicks with the item
 * and its position to the listener. The price area switches between a strike-through original
 * price, a tag text and a progress bar, depending on the item's WidgetData and ShoppingData.
 */
package com.huawei.lives.widget.component.subadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.live.core.http.model.ShoppingData;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.utils.CurrencyUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.ViewWidthUtil;
import com.huawei.lives.widget.VmallProductsView;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

import java.util.ArrayList;
import java.util.List;

/***
 * 综合体组件商品二列adapter
 *
 */
public class MixedProductAdapter extends RecyclerView.Adapter<MixedProductAdapter.ProductViewHolder> {
    private static final String TAG = "MixedProductAdapter";
    /**
     * Backing list; getDataProductArrayList hands out this list itself, and
     * setDataProductArrayList swaps it for the caller's list without notifying.
     */
    private List<DataProduct> dataProductArrayList = new ArrayList<>();
    /**
     * Read at click time, not at bind time, so a listener set after binding still receives clicks.
     */
    private VmallProductsView.OnItemClickListener onItemClickListener;

    /**
     * bind 各个模块数据
     *
     * @param productViewHolder holder
     * @param dataProduct       数据
     */
    private void setPriceView(ProductViewHolder productViewHolder, DataProduct dataProduct) {
        // Holders are reused, so every branch below sets the visibility of the original price, the
        // tag and the progress layout explicitly, both to show and to hide, leaving nothing over
        // from an earlier item.
        productViewHolder.price_left.setText(dataProduct.priceDes);
        productViewHolder.price_left_num.setText(dataProduct.subPrice);
        productViewHolder.price_smy.setText(CurrencyUtils.getCurrencySymbol(null));

        // 设置划线显示
        CurrencyUtils.applyStrikeThrough(productViewHolder.price_origin);
        // The strike-through is applied on every bind, whether or not the original price ends up
        // visible.
        WidgetData widgetData = dataProduct.getWidgetData();
        // New_activity 是否显示 进度条和 原价
        if (widgetData != null && "NEW_ACTIVIETY".equals(widgetData.getName())) {
            // The branch is chosen only by an exact, case-sensitive match of the WidgetData name.
            // The original price shows only when subPrice is exactly the string "0" and
            // originPrice is non-empty: subPrice "0" with originPrice "99" shows "99", while
            // subPrice "0.00" or an empty originPrice hides it, since the test compares strings.
            Logger.debugObject(TAG, "is new_activity");
            // 现价为0且原价非空时才显示原价
            if (!"0".equals(dataProduct.subPrice)
                    || StringUtils.isEmpty(dataProduct.originPrice)) {
                productViewHolder.price_origin.setVisibility(View.GONE);
            } else {
                productViewHolder.price_origin.setVisibility(View.VISIBLE);
                Logger.debugObject(TAG, "price_origin: " + dataProduct.originPrice);
                ViewUtils.setText(productViewHolder.price_origin, dataProduct.originPrice);
            }

            // Progress shows only when the data source value is 2 and ShoppingData holds a
            // non-null process of at least 0; for process 35 the tag is hidden, the progress
            // layout shows "35%" and the bar is set to 35. The return skips the tag code below, so
            // the tag stays hidden.
            if (widgetData.getDataSource() == 2) {
                ShoppingData shoppingData = dataProduct.getShoppingData();
                if (shoppingData != null) {
                    Integer process = shoppingData.getProcess();
                    if (process != null && process >= 0) {
                        Logger.debugObject(TAG, "process above 0");
                        // subinfo 隐藏
                        productViewHolder.price_tag_left.setVisibility(View.GONE);
                        productViewHolder.progressLayout.setVisibility(View.VISIBLE);
                        productViewHolder.progressVal.setText(process + "%");
                        productViewHolder.hwProgressBar.setProgress(process);
                        return;
                    }
                }
            }
        } else {
            // 划线价不显示
            productViewHolder.price_origin.setVisibility(View.GONE);
        }
        // subinfo 正常显示 进度条不显示
        productViewHolder.price_tag_left.setVisibility(View.VISIBLE);
        // Reached by items outside the activity branch and by activity items without usable
        // progress (another data source, no ShoppingData, or a null or negative process); these
        // show priceTag and hide the progress layout.
        productViewHolder.progressLayout.setVisibility(View.GONE);
        productViewHolder.price_tag_left.setText(dataProduct.priceTag);
    }

    /**
     * 获取商品数据列表
     *
     * @return 商品数据列表
     */
    public List<DataProduct> getDataProductArrayList() {
        // Returns the live list, not a copy; edits through it change what the adapter holds, with
        // no notify.
        return dataProductArrayList;
    }

    @Override
    public long getItemId(int position) {
        // The id is the slot index, so an item moved to another slot gets a different id.
        return position;
    }

    /**
     * 更新 指定的
     *
     * @param data     DataProduct
     * @param position 位置
     */
    public void setData(DataProduct data, int position) {
        // Accepts only positions 0 to size − 1: a list of 4 allows 0 to 3, and an empty list
        // rejects every position.
        if (position < 0 || position > ArrayUtils.sizeOrZero(dataProductArrayList) - 1) {
            return;
        }
        Logger.debugObject(TAG, "setData position " + position
                + "title: " + data.getPriceTag());
        // The slot is replaced on the calling thread, while notifyItemChanged is posted to the UI
        // thread.
        dataProductArrayList.set(position, data);
        ThreadUtils.runOnUiThread(() -> notifyItemChanged(position));
    }

    /**
     * 更新 DataProduct 数据
     *
     * @param mixedDataProductArrayList 数据
     */
    public void setDatas(List<DataProduct> mixedDataProductArrayList) {
        // The input is copied first, so changes to the caller's list before the posted task runs
        // do not reach the adapter; the clear, the add and the full notify then happen together on
        // the UI thread. An empty input leaves the adapter empty.
        List<DataProduct> newData = new ArrayList<>(mixedDataProductArrayList);
        ThreadUtils.runOnUiThread(() -> {
            if (!dataProductArrayList.isEmpty()) {
                dataProductArrayList.clear();
            }
            dataProductArrayList.addAll(newData);
            notifyDataSetChanged();
        });
    }

    public void setDataProductArrayList(List<DataProduct> dataProductArrayList) {
        // Stores the given list as it is, with no copy and no refresh requested.
        this.dataProductArrayList = dataProductArrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return ArrayUtils.sizeOrZero(dataProductArrayList);
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // The regular layout is used unless the screen is square or the device is a pad in the
        // mode DeviceUtils checks; those cases get the hwcolumn layout. Both layouts need the
        // views that initItemSize and ProductViewHolder look up.
        if (!ScreenVariableUtil.isSquareScreen()
                && !DeviceUtils.isPadDeviceInMode(ContextUtils.getAppContext())) {
            itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mix_product, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mix_product_hwcolumn, parent, false);
        }
        initItemSize(itemView);
        return new MixedProductAdapter.ProductViewHolder(itemView);
    }

    /**
     * Sizes are computed once per created holder from the content width at that moment. Worked
     * example: content width 1000 px and margin_m 24 give averageWidth 488; with margin_m_s 8 and
     * margin_s 4 the side is (488 − 16 − 4) / 2 = 234 px. Integer division drops any remainder.
     */
    private void initItemSize(View itemView) {
        ConstraintLayout productContainerHwColumn = ViewUtils.findViewById(itemView, R.id.product_container_left,
                ConstraintLayout.class);
        // 保持正方形
        ImageView productImageView = ViewUtils.findViewById(itemView, R.id.product_left, ImageView.class);
        // 平均宽度 = (显示区域 - margin_m) / 2
        int averageWidth = (ViewWidthUtil.getContentWidth() - ResUtils.getDimensionPixelSize(
                com.huawei.lives.widget.R.dimen.margin_m)) / 2;

        // The casts need the image's params to be ConstraintLayout params and the container's to
        // be FrameLayout params in both item layouts. Width and height use the same formula, which
        // keeps the image square.
        ConstraintLayout.LayoutParams layoutPrams = (ConstraintLayout.LayoutParams) productImageView.getLayoutParams();
        layoutPrams.width = (averageWidth - 2 * ResUtils.getDimensionPixelSize(R.dimen.margin_m_s)
                - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s)) / 2;
        layoutPrams.height = (averageWidth - 2 * ResUtils.getDimensionPixelSize(R.dimen.margin_m_s)
                - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s)) / 2;
        productImageView.setLayoutParams(layoutPrams);
        // 设置商品容器宽度
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) productContainerHwColumn.getLayoutParams();
        // The container gets the same width as the image.
        layoutParams.width = (averageWidth - 2 * ResUtils.getDimensionPixelSize(R.dimen.margin_m_s)
                - ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.margin_s)) / 2;
        productContainerHwColumn.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder productViewHolder, int position) {
        Logger.debugObject(TAG, "onBindViewHolder: position " + position);
        // A null or empty list returns before any view is touched, so the holder keeps what it
        // showed before.
        if (ArrayUtils.isNullOrEmpty(dataProductArrayList)) {
            Logger.info(TAG, "onBindViewHolder widgetData is null");
            return;
        }
        // 获取当前的商品数据
        DataProduct dataProduct = dataProductArrayList.get(position);
        // A null entry skips the image and price filling but still gets a click handler below.
        Optional.ofNullable(dataProduct).ifPresent(value -> {
            // 处理图片
            loadProductBitmap(productViewHolder.productImg, value.imgUrl);
            // 处理价格
            setPriceView(productViewHolder, value);
        });
        // 处理点击事件
        productViewHolder.itemView.setOnClickListener((v) -> {
            // The click passes the item and position captured at bind time; for a null entry the
            // item passed is null.
            Logger.debugObject(TAG, "click view! " + onItemClickListener);
            Optional.ofNullable(onItemClickListener).ifPresent(listener ->
                    listener.onClick(dataProduct, position));
        });
    }

    /**
     * 图片加载
     *
     * @param targetImageView 图片view
     * @param url             url
     */
    private void loadProductBitmap(ImageView targetImageView, String url) {
        Logger.info(TAG, "card info is null,loadProductBitmap ");
        // Corners are rounded with the emui_corner_radius_xsmal dimension, and the same background
        // drawable is passed for both drawable arguments.
        Optional.of(targetImageView).ifPresent(value -> ImageLoader.loadRoundedImageWithResources(
                value, url,
                ResUtils.getDimensionPixelSize(com.huawei.lives.widget.R.dimen.emui_corner_radius_xsmal),
                R.drawable.component_today_recom_image_style_bg,
                R.drawable.component_today_recom_image_style_bg));
    }

    public void setOnItemClickListener(VmallProductsView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Value holder for one product cell; its fields are set only through the constructor and read
     * through getters, with no setters.
     */
    public static class DataProduct {
        private String imgUrl;
        private String subPrice;
        private String priceDes;
        private String priceTag;
        private String originPrice;
        private WidgetData widgetData;
        private Material material;
        private ShoppingData shoppingData;
        private WidgetContent widgetContent;
        private int dataPosition;

        public static DataProductBuilder builder() {
            return new DataProductBuilder();
        }

        public int getDataPosition() {
            return dataPosition;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Material getMaterial() {
            return material;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getPriceDes() {
            return priceDes;
        }

        public String getPriceTag() {
            return priceTag;
        }

        public ShoppingData getShoppingData() {
            return shoppingData;
        }

        public String getSubPrice() {
            return subPrice;
        }

        public WidgetContent getWidgetContent() {
            return widgetContent;
        }

        public WidgetData getWidgetData() {
            return widgetData;
        }

        /**
         * Fields left unset stay null, or 0 for dataPosition, and build does no checks, so a
         * DataProduct can carry null prices or a null URL. setPriceView handles null widgetData
         * and shoppingData but passes the string fields straight to the views.
         */
        public static class DataProductBuilder {
            private int dataPosition;
            private String imgUrl;
            private String subPrice;
            private String priceDes;
            private String priceTag;
            private String originPrice;
            private ShoppingData shoppingData;
            private WidgetData widgetData;
            private Material material;
            private WidgetContent widgetContent;

            public DataProduct build() {
                // Arguments follow the constructor's order, which differs from the builder's field
                // order; swapping two of the String arguments here would still compile.
                return new DataProduct(imgUrl, subPrice, priceDes, priceTag, originPrice, widgetData,
                        material, shoppingData, widgetContent, dataPosition);
            }

            public DataProductBuilder dataPosition(int dataPosition) {
                this.dataPosition = dataPosition;
                return this;
            }

            public DataProductBuilder imgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
                return this;
            }

            public DataProductBuilder material(Material material) {
                this.material = material;
                return this;
            }

            public DataProductBuilder originPrice(String originPrice) {
                this.originPrice = originPrice;
                return this;
            }

            public DataProductBuilder priceDes(String priceDes) {
                this.priceDes = priceDes;
                return this;
            }

            public DataProductBuilder priceTag(String priceTag) {
                this.priceTag = priceTag;
                return this;
            }

            public DataProductBuilder shoppingData(ShoppingData shoppingData) {
                this.shoppingData = shoppingData;
                return this;
            }

            public DataProductBuilder subPrice(String subPrice) {
                this.subPrice = subPrice;
                return this;
            }

            public DataProductBuilder widgetContent(WidgetContent widgetContent) {
                this.widgetContent = widgetContent;
                return this;
            }

            public DataProductBuilder widgetData(WidgetData widgetData) {
                this.widgetData = widgetData;
                return this;
            }

            @Override
            public String toString() {
                // Lists every builder field, with nested objects shown through their own toString.
                return "MixedProductAdapter.DataProduct.DataProductBuilder"
                        + "(imgUrl="
                        + imgUrl
                        + ", subPrice="
                        + subPrice
                        + ", priceDes="
                        + priceDes
                        + ", priceTag="
                        + priceTag
                        + ", originPrice="
                        + originPrice
                        + ", widgetData="
                        + widgetData
                        + ", material="
                        + material
                        + ", shoppingData="
                        + shoppingData
                        + ", widgetContent="
                        + widgetContent
                        + ", dataPosition="
                        + dataPosition
                        + ")";
            }
        }

        /**
         * The imgurl parameter is stored in the imgUrl field; all other arguments map to fields of
         * the same name.
         */
        public DataProduct(String imgurl, String subPrice, String priceDes, String priceTag,
                String originPrice, WidgetData widgetData, Material material,
                ShoppingData shoppingData, WidgetContent widgetContent, int dataPosition) {
            this.imgUrl = imgurl;
            this.subPrice = subPrice;
            this.priceDes = priceDes;
            this.priceTag = priceTag;
            this.originPrice = originPrice;
            this.widgetData = widgetData;
            this.material = material;
            this.shoppingData = shoppingData;
            this.widgetContent = widgetContent;
            this.dataPosition = dataPosition;
        }
    }

    /**
     * Looks up every price, image and progress view once, so binding only reads these fields;
     * price_smy is found by the id price_sym. As a non-static inner class, each holder keeps a
     * reference to its adapter.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private final EmuiTextView price_left;
        private final EmuiTextView price_smy;
        private final EmuiTextView price_origin;
        private final EmuiTextView price_left_num;
        private final EmuiTextView price_tag_left;
        private final ImageView productImg;
        private final FrameLayout progressLayout;
        private final EmuiTextView progressVal;
        private final HwProgressBar hwProgressBar;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            price_left = ViewUtils.findViewById(itemView, R.id.price_left, EmuiTextView.class);
            price_smy = ViewUtils.findViewById(itemView, R.id.price_sym, EmuiTextView.class);
            price_origin = ViewUtils.findViewById(itemView, R.id.price_origin, EmuiTextView.class);
            price_left_num = ViewUtils.findViewById(itemView, R.id.price_left_num, EmuiTextView.class);
            price_tag_left = ViewUtils.findViewById(itemView, R.id.price_tag_left, EmuiTextView.class);
            productImg = ViewUtils.findViewById(itemView, R.id.product_left, ImageView.class);
            progressLayout = ViewUtils.findViewById(itemView, R.id.progress_layout, FrameLayout.class);
            progressVal = ViewUtils.findViewById(itemView, R.id.progress_val, EmuiTextView.class);
            hwProgressBar = ViewUtils.findViewById(itemView, R.id.progressBar, HwProgressBar.class);
        }
    }
}
