/*
 * Fills a shopping item card from a WidgetData: a rounded image, the price-tab text and its
 * visibility, and start and end margins that depend on whether the item is marked first or last.
 * setWidgetData stores the data, sets bit 0x2 and requests a rebind. executeBindings then takes
 * and clears the dirty bits and applies every value in one pass whenever widgetData or
 * invalidate-all is dirty. No observable fields are registered, so onFieldChange always returns
 * false, and only setWidgetData or invalidateAll trigger a rebind.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.huawei.lives.R;

public class SelectedShoppingItemLayoutBindingImpl extends SelectedShoppingItemLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // price and sub_price have ids but no bound expressions. They take slots 3 and 4, so the
        // abstract class can expose them as priceText and subPriceText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.sub_price, 4);
    }

    public SelectedShoppingItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: 0 to 2 are tagged bound views and 3 to 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SelectedShoppingItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[4]
            );
        // Only the three views that executeBindings writes had binding tags to clear. priceText
        // and subPriceText are found by id and keep their tags.
        this.itemImage.setTag(null);
        this.itemLayout.setTag(null);
        this.tabText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x6 mask, so the first bind applies all values even before any
                // WidgetData is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 218 is also the ID that setWidgetData notifies. Any ID other than 27 or 218 returns
        // false.
        if (27 == variableId) {
            setAction((com.huawei.skytone.framework.concurrent.Action1) variable);
        }
        else if (218 == variableId) {
            setWidgetData((com.huawei.live.core.http.model.WidgetData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAction(@Nullable com.huawei.skytone.framework.concurrent.Action1 Action) {
        this.action = Action;
    }
    public void setWidgetData(@Nullable com.huawei.live.core.http.model.WidgetData WidgetData) {
        this.widgetData = WidgetData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed field (count 0), so no field change can dirty this
        // binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so bits set by a
            // concurrent setWidgetData are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String widgetDataPriceTab = null;
        java.lang.String widgetDataImg = null;
        boolean isPriceTabEmpty = false;
        float marginEndWidgetDataIsEndItemBoolean0MarginEndInt0 = 0;
        float marginStartWidgetDataIsFirstItemBoolean0MarginStartInt0 = 0;
        java.lang.Boolean widgetDataIsFirstItem = null;
        java.lang.Boolean widgetDataIsEndItem = null;
        boolean isFirstItem = false;
        boolean isEndItem = false;
        com.huawei.live.core.http.model.WidgetData widgetData = this.widgetData;
        int widgetDataPriceTabVISIBLEWidgetDataPriceTabGONE = 0;

        // With widgetData null every read stays null. safeUnbox turns the null Booleans into
        // false, so the card gets start margin margin_m and end margin 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (widgetData != null) {
                    // read widgetData.priceTab
                    widgetDataPriceTab = widgetData.getPriceTab();
                    // read widgetData.isFirstItem
                    widgetDataIsFirstItem = widgetData.getIsFirstItem();
                    // read widgetData.isEndItem
                    widgetDataIsEndItem = widgetData.getIsEndItem();
                    // read widgetData.img
                    widgetDataImg = widgetData.getImg();
                }


                // read StringUtils.isEmpty(widgetData.priceTab)
                isPriceTabEmpty = com.huawei.skytone.framework.utils.StringUtils.isEmpty(widgetDataPriceTab);
                // safeUnbox makes a missing isFirstItem or isEndItem count as false instead of
                // throwing on unboxing.
                isFirstItem = androidx.databinding.ViewDataBinding.safeUnbox(widgetDataIsFirstItem);
                isEndItem = androidx.databinding.ViewDataBinding.safeUnbox(widgetDataIsEndItem);


                // read isFirstItem ? @dimen/margin_m_s : @dimen/margin_m
                marginStartWidgetDataIsFirstItemBoolean0MarginStartInt0 = isFirstItem ? itemLayout.getResources().getDimension(R.dimen.margin_m_s) : itemLayout.getResources().getDimension(R.dimen.margin_m);
                // read isEndItem ? @dimen/margin_m_s : 0
                if (isEndItem) {
                    // Otherwise the end margin keeps its initial 0. So only an end item gets
                    // margin_m_s on its end side, while every item gets a start margin: margin_m_s
                    // if it is first, margin_m otherwise.
                    marginEndWidgetDataIsEndItemBoolean0MarginEndInt0 = itemLayout.getResources().getDimension(R.dimen.margin_m_s);
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isPriceTabEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isFirstItem) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isEndItem) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read StringUtils.isEmpty(widgetData.priceTab) ? View.GONE : View.VISIBLE
                widgetDataPriceTabVISIBLEWidgetDataPriceTabGONE = isPriceTabEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // default_img_bg is passed twice as the fallback drawables. The small corner radius
            // dimension is read in pixels through getDimension.
            com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter.setCornerImageUrl(this.itemImage, widgetDataImg, androidx.appcompat.content.res.AppCompatResources.getDrawable(itemImage.getContext(), R.drawable.default_img_bg), androidx.appcompat.content.res.AppCompatResources.getDrawable(itemImage.getContext(), R.drawable.default_img_bg), itemImage.getResources().getDimension(R.dimen.emui_corner_radius_small));
            // Both margins are reapplied on each pass, defaults included, so a card that stops
            // being first or last loses the other margin value.
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginStart(this.itemLayout, marginStartWidgetDataIsFirstItemBoolean0MarginStartInt0);
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setLayoutMarginEnd(this.itemLayout, marginEndWidgetDataIsEndItemBoolean0MarginEndInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabText, widgetDataPriceTab);
            // An empty price tab gets GONE, so it takes no space; otherwise the tab is VISIBLE
            // with the text set just above.
            this.tabText.setVisibility(widgetDataPriceTabVISIBLEWidgetDataPriceTabGONE);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): widgetData
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): isEndItem false
        flag 4 (0x10L): isEndItem true
        flag 5 (0x20L): isFirstItem false
        flag 6 (0x40L): isFirstItem true
        flag 7 (0x80L): StringUtils.isEmpty(widgetData.priceTab) false
        flag 8 (0x100L): StringUtils.isEmpty(widgetData.priceTab) true
    flag mapping end*/
}
