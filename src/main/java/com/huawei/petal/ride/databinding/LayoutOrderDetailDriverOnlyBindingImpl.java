/*
 * Binds a dark-mode flag and an OrderDetailData onto a driver-only card with a ConstraintLayout
 * root. The setters store the value, set bit 0x1 for dark or 0x2 for the order under the object
 * lock, and schedule a rebind; invalidateAll sets 0x4. executeBindings takes and clears the bits.
 * It uses mask 0x5 to choose the card background and mask 0x6 to set the car picture and the
 * brand, type and driver-name texts.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.order.bean.OrderDetailData;

public class LayoutOrderDetailDriverOnlyBindingImpl extends LayoutOrderDetailDriverOnlyBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // img_driver is looked up by resource id into slot 5 instead of by tag, which is why
        // secondaryImage gets no setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_driver, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutOrderDetailDriverOnlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5: 0 root, 1 type text, 2 brand text, 3 car image, 4 driver name, 5 the
        // id-mapped image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LayoutOrderDetailDriverOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[5]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[2]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[4]
            );
        // Tags are cleared only on views found by tag; secondaryImage is left out because it was
        // found by id.
        this.carImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.carBrandText.setTag(null);
        this.carTypeText.setTag(null);
        this.driverNameText.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first pass sees bit 0x4 and binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both 0x5 and 0x6, so the next pass refreshes the background and the
                // order views together.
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
        // Unknown ids make the method return false; a null value for isDark fails on unboxing.
        if (BR.isDark == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.orderDetail == variableId) {
            setOrderDetail((OrderDetailData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDark(boolean Dark) {
        this.mIsDark = Dark;
        synchronized(this) {
            // Locked so the bit cannot be lost between the read in executeBindings and its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    public void setOrderDetail(@Nullable OrderDetailData OrderDetail) {
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            // Bit 0x2 leaves the background untouched on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.orderDetail);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot, then clear; setters that run during binding mark new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = mIsDark;
        java.lang.String orderDetailCarBrand = null;
        android.graphics.drawable.Drawable mboundView0AndroidDrawableHosCardBgMboundView0AndroidDrawableHosCardBgDark = null;
        java.lang.String orderDetailDriverName = null;
        android.graphics.drawable.Drawable orderDetailCarPicJavaLangObjectNullCarImage = null;
        com.huawei.petal.ride.travel.order.bean.OrderDetailData orderDetail = mOrderDetail;
        android.graphics.drawable.Drawable orderDetailCarPic = null;
        boolean orderDetailCarPicJavaLangObjectNull = false;
        java.lang.String orderDetailCarType = null;

        // Example: a fresh binding holds 0x4. Since 0x4 & 0x5 is nonzero, with dark false this
        // loads hos_card_bg.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(dark) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read dark ? @drawable/hos_card_bg_dark : @drawable/hos_card_bg
                mboundView0AndroidDrawableHosCardBgMboundView0AndroidDrawableHosCardBgDark = dark
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.hos_card_bg_dark)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.hos_card_bg);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A null orderDetail leaves all texts and the picture null, so the picture falls back
            // below.
            if(orderDetail != null) {
                // read OrderDetail.carBrand
                orderDetailCarBrand = orderDetail.getCarBrand();
                // read OrderDetail.driverName
                orderDetailDriverName = orderDetail.getDriverName();
                // read OrderDetail.carType
                orderDetailCarType = orderDetail.getCarType();
                // read OrderDetail.carPic
                orderDetailCarPic = orderDetail.getCarPic();
            }


                // read OrderDetail.carPic != null
                orderDetailCarPicJavaLangObjectNull = (orderDetailCarPic) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(orderDetailCarPicJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Guarded by the same mask as the reads, so the fallback is resolved whenever the order or
        // a full refresh is pending. car_economy4 stands in for a null picture.
        if ((dirtyFlags & 0x6L) != 0) {
            // read OrderDetail.carPic != null ? OrderDetail.carPic : @drawable/car_economy4
            orderDetailCarPicJavaLangObjectNullCarImage = orderDetailCarPicJavaLangObjectNull
                ? orderDetailCarPic
                : androidx.appcompat.content.res.AppCompatResources.getDrawable(carImage.getContext(), R.drawable.car_economy4);
        }
        // The image and the three texts are set together; a dark change alone leaves them as they
        // are.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.carImage, orderDetailCarPicJavaLangObjectNullCarImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carBrandText, orderDetailCarBrand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carTypeText, orderDetailCarType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameText, orderDetailDriverName);
        }
        // Only the root card takes the dark-dependent background; no other view here depends on
        // the flag.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0AndroidDrawableHosCardBgMboundView0AndroidDrawableHosCardBgDark);
        }
    }
    // dirty flags
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
