/*
 * Binds an OrderDetailData and a dark-mode flag onto the driver card. Each setter stores its
 * value, sets a dirty bit under the object lock and schedules a rebind; executeBindings later
 * takes and clears all bits at once and updates only the views whose bits are set. Bit 0x1 marks
 * the dark flag, 0x4 the order detail and 0x8 a full invalidation, so the masks 0x9 and 0xc each
 * match one variable or a full refresh. The dark branch picks the card background drawable and a
 * color for a plain View. The order branch sets the car picture, the texts, the click listeners
 * and the visibility of three action rows.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;

public class LayoutOrderDetailDriverBindingImpl extends LayoutOrderDetailDriverBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null: no view in this layout is looked up by resource id, so mapBindings uses tags
        // alone.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * A plain View with no field in the base class; its background is the color chosen by the dark
     * flag.
     */
    @NonNull
    public final android.view.View mboundView4;

    public LayoutOrderDetailDriverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array, indexes 0 to 8, one slot per tagged view; the other
        // constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutOrderDetailDriverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 3 car image, 6 call-driver row, 5 call-for-help row, 8 feedback row,
        // 7 invoicing row, 2 brand text, 1 type text; slots 0 and 4 are kept here as mbound views.
        // The 0 is localFieldCount, since no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            );
        // Once mapping is done the lookup tags are no longer needed, so each is cleared.
        this.carImage.setTag(null);
        this.callDriverLayout.setTag(null);
        this.callForHelpLayout.setTag(null);
        this.feedbackLayout.setTag(null);
        this.invoicingLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.carBrandText.setTag(null);
        this.carTypeText.setTag(null);
        // Ties this binding to the root view so it can be fetched from the view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass sees all branches dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs: 0x8 alone matches both 0x9 and 0xc, so the next pass
                // rebinds every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the full-refresh bit included, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so a caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (BR.isDark == variableId) {
            // The cast unboxes, so a null value throws NullPointerException and a wrong type
            // throws ClassCastException.
            setDark((boolean) variable);
        }
        else if (BR.displayMode == variableId) {
            setDisplayMode((int) variable);
        }
        else if (BR.orderDetail == variableId) {
            setOrderDetail((OrderDetailData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDark(boolean Dark) {
        this.mIsDark = Dark;
        // The lock pairs with the snapshot-and-clear in executeBindings, so a bit set during a
        // pass survives and triggers another pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the BR property first; requestRebind then schedules executeBindings
        // instead of running it inline.
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    @Override
    public void setDisplayMode(int displayMode) {
        this.mDisplayMode = displayMode;
    }
    @Override
    public void setOrderDetail(@Nullable OrderDetailData OrderDetail) {
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            // Bit 0x4 selects only the order branch; the dark-dependent backgrounds are left alone
            // on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.orderDetail);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes in one locked step; setters that run during the pass set new bits for
        // the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once so the whole pass works on one consistent pair of values.
        boolean dark = mIsDark;
        // These defaults apply when orderDetail is null: a null drawable, texts and listeners, and
        // false show flags, which make the rows GONE.
        android.graphics.drawable.Drawable orderDetailCarPic = null;
        android.graphics.drawable.Drawable orderDetailCarPicJavaLangObjectNullCarImage = null;
        int orderDetailShowCallDriverViewGoneViewVISIBLE = 0;
        com.huawei.petal.ride.travel.order.bean.OrderDetailData orderDetail = mOrderDetail;
        java.lang.String orderDetailCarBrand = null;
        android.view.View.OnClickListener orderDetailInvoicingClick = null;
        boolean orderDetailShowCallDriver = false;
        boolean orderDetailShowFeedback = false;
        int orderDetailShowFeedbackViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener orderDetailFeedbackClick = null;
        android.view.View.OnClickListener orderDetailCallForHelpClick = null;
        java.lang.String carType = null;
        boolean orderDetailShowInvoicing = false;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableHosCardBgMboundView0AndroidDrawableHosCardBgDark = null;
        android.view.View.OnClickListener orderDetailCallDriverClick = null;
        int orderDetailShowInvoicingViewVISIBLEViewGONE = 0;
        boolean orderDetailCarPicJavaLangObjectNull = false;
        int mboundView4BackgroundColor = 0;

        // Example: setDark(true) leaves 0x1. Since 0x1 & 0x9 is nonzero, this branch loads
        // hos_card_bg_dark and map_black_5_opacity_dark, while 0x1 & 0xc is 0, so the order branch
        // is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(dark) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read dark ? @color/map_black_5_opacity_dark : @color/map_black_5_opacity
                mboundView4BackgroundColor = ViewDataBinding.getColorFromResource(mboundView4, dark ? R.color.map_black_5_opacity_dark : R.color.map_black_5_opacity);
                // read dark ? @drawable/hos_card_bg_dark : @drawable/hos_card_bg
                mboundView0AndroidDrawableHosCardBgMboundView0AndroidDrawableHosCardBgDark = dark
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.hos_card_bg_dark)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.hos_card_bg);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // With a null orderDetail no getter runs and every local keeps its default.
            if(orderDetail != null) {
                // read OrderDetail.carBrand
                orderDetailCarBrand = orderDetail.getCarBrand();
                // read OrderDetail.invoicingClick
                orderDetailInvoicingClick = orderDetail.getInvoicingClick();
                // read OrderDetail.carPic
                orderDetailCarPic = orderDetail.getCarPic();
                // read OrderDetail.showCallDriver
                orderDetailShowCallDriver = orderDetail.isShowCallDriver();
                // read OrderDetail.showFeedback
                orderDetailShowFeedback = orderDetail.isShowFeedback();
                // read OrderDetail.feedbackClick
                orderDetailFeedbackClick = orderDetail.getFeedbackClick();
                // read OrderDetail.showInvoicing
                orderDetailShowInvoicing = orderDetail.isShowInvoicing();
                // read OrderDetail.callForHelpClick
                orderDetailCallForHelpClick = orderDetail.getCallForHelpClick();
                // read OrderDetail.carType
                carType = orderDetail.getCarType();
                // read OrderDetail.callDriverClick
                orderDetailCallDriverClick = orderDetail.getCallDriverClick();
            }


            if((dirtyFlags & 0xcL) != 0) {
                if(orderDetailCarPic != null) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            if((dirtyFlags & 0xcL) != 0) {
                if(!orderDetailShowCallDriver) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            if((dirtyFlags & 0xcL) != 0) {
                if(orderDetailShowFeedback) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            if((dirtyFlags & 0xcL) != 0) {
                if(orderDetailShowInvoicing) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read OrderDetail.carPic != null
                orderDetailCarPicJavaLangObjectNull = (orderDetailCarPic) != (null);
                // read !OrderDetail.showCallDriver
                orderDetailShowCallDriver = !orderDetailShowCallDriver;
                // read OrderDetail.showFeedback ? View.VISIBLE : View.GONE
                orderDetailShowFeedbackViewVISIBLEViewGONE = orderDetailShowFeedback ? android.view.View.VISIBLE : android.view.View.GONE;
                // read OrderDetail.showInvoicing ? View.VISIBLE : View.GONE
                orderDetailShowInvoicingViewVISIBLEViewGONE = orderDetailShowInvoicing ? android.view.View.VISIBLE : android.view.View.GONE;
            // Falls back to the car_economy4 drawable when no picture is given, so a missing
            // picture still replaces the image shown before.
            if((dirtyFlags & 0xcL) != 0) {
                // read OrderDetail.carPic != null ? OrderDetail.carPic : @drawable/car_economy4
                orderDetailCarPicJavaLangObjectNullCarImage = orderDetailCarPicJavaLangObjectNull
                    ? orderDetailCarPic
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(carImage.getContext(), R.drawable.car_economy4);
            }
            // orderDetailShowCallDriver now holds the negated value. True from the getter becomes
            // false here and yields VISIBLE; false or a null orderDetail yields GONE.
            if((dirtyFlags & 0xcL) != 0) {
                // read !OrderDetail.showCallDriver ? View.GONE : View.VISIBLE
                orderDetailShowCallDriverViewGoneViewVISIBLE = orderDetailShowCallDriver ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // Applies the order branch; a change to the dark flag alone skips all of these views.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.carImage, orderDetailCarPicJavaLangObjectNullCarImage);
            this.callDriverLayout.setVisibility(orderDetailShowCallDriverViewGoneViewVISIBLE);
            com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter.setViewClickListener(this.callDriverLayout, orderDetailCallDriverClick);
            // Only a click listener is set here. Unlike the other three rows, the call-for-help
            // row has no visibility binding and keeps its current visibility.
            com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter.setViewClickListener(this.callForHelpLayout, orderDetailCallForHelpClick);
            this.feedbackLayout.setVisibility(orderDetailShowFeedbackViewVISIBLEViewGONE);
            com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter.setViewClickListener(this.feedbackLayout, orderDetailFeedbackClick);
            this.invoicingLayout.setVisibility(orderDetailShowInvoicingViewVISIBLEViewGONE);
            com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter.setViewClickListener(this.invoicingLayout, orderDetailInvoicingClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carBrandText, orderDetailCarBrand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carTypeText, carType);
        }
        // Backgrounds go last. convertColorToDrawable wraps the resolved color int because
        // setBackground takes a Drawable.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableHosCardBgMboundView0AndroidDrawableHosCardBgDark);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView4BackgroundColor));
        }
    }
    // dirty flags
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
