/*
 * Binds a received-coupon card layout to two inputs: a boolean theme flag stored as `received` and
 * a `ReceivedCoupeBean`. The views come from ten slots filled from the inflated layout. Each
 * setter records its change as a dirty bit in `mDirtyFlags` under the object lock, notifies
 * observers and asks for a rebind. `executeBindings` later takes and clears those bits in one step
 * and applies only the groups they touch. The flag picks one of two sets of tint colour and
 * drawables for the coupon text, left image, tip layout and car icon, while the bean supplies the
 * three text values.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwtextview.widget.HwTextView;

public class TravelCouponReceivedBindingImpl extends TravelCouponReceivedBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding of their own are placed by id: `receivedTv` goes to
        // slot 8 and `receiveClose` to slot 9, matching the casts in the three-argument
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.receivedTv, 8);
        sViewsWithIds.put(R.id.receiveClose, 9);
    }

    @NonNull
    public final LinearLayout mboundView3;
    @NonNull
    public final LinearLayout mboundView4;
    @NonNull
    public final HwTextView receivedText;
    @NonNull
    public final MapCustomTextView minFeeText;
    @NonNull
    public final MapCustomTextView receivedView;
    @NonNull
    public final ImageView useCar;
    /**
     * Bit 0x1 marks the theme flag, 0x2 the coupon bean and 0x4 a full rebind. It starts at -1 so
     * the binding reports pending work before `invalidateAll` replaces the value.
     */
    public long mDirtyFlags = -1L;

    public TravelCouponReceivedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the root's tagged views into an array of 10 slots, then hands it to the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TravelCouponReceivedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the layout: slots 7 (coupon text), 2 (left image), 9 (close icon)
        // and 8 (received label) go to the parent class, and slots 0, 1 and 3 to 6 are kept in
        // this class's fields.
        super(bindingComponent, root, 0
            , (com.huawei.uikit.hwtextview.widget.HwTextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[8]
            );
        // Each bound view's tag is cleared once the view is in its slot; the root then gets its
        // own tag through `setRootTag` so the binding can be found from it.
        this.couponText.setTag(null);
        this.leftImage.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[0];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[1];
        this.mboundView4.setTag(null);
        this.receivedText = (HwTextView) bindings[3];
        this.receivedText.setTag(null);
        this.minFeeText = (MapCustomTextView) bindings[4];
        this.minFeeText.setTag(null);
        this.receivedView = (MapCustomTextView) bindings[5];
        this.receivedView.setTag(null);
        this.useCar = (ImageView) bindings[6];
        this.useCar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first `executeBindings` fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x4 alone satisfies both the 0x5 and the 0x6 test in
                // `executeBindings`, so every group is recomputed.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The `isDark` id is routed to `setReceived`, and a null or non-Boolean value fails at the
        // cast. Any other unknown id stores nothing and returns false.
        if (BR.isDark == variableId) {
            setReceived((boolean) variable);
        }
        else if (BR.couponBean == variableId) {
            setCouponBean((com.huawei.petal.ride.travel.carmodel.bean.ReceivedCoupeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReceived(boolean received) {
        // The field is written outside the lock; only the dirty bit is guarded. `requestRebind`
        // schedules a pass instead of touching the views now.
        this.received = received;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    @Override
    public void setCouponBean(@Nullable com.huawei.petal.ride.travel.carmodel.bean.ReceivedCoupeBean CouponBean) {
        // A null bean is accepted; `executeBindings` then leaves all three text values null.
        this.couponBean = CouponBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.couponBean);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the parent, so no observable field is registered and
        // there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables into locals once, so the whole pass works on one consistent
        // snapshot.
        boolean received = this.received;
        int couponTextColor = 0;
        java.lang.String couponBeanMinFee = null;
        java.lang.String couponBeanFaceValue = null;
        android.graphics.drawable.Drawable receivedTipLayoutAndroidDrawableTrvBg20222424ViewAndroidDrawableTrvBgf3f4f524TipLayoutDrawable = null;
        android.graphics.drawable.Drawable useCarAndroidDrawableActivityCarBlackUseCarDrawableActivityCarDrawable = null;
        android.graphics.drawable.Drawable leftImageAndroidDrawableCardBgBlackLeftImageDrawableCardBgDrawable = null;
        com.huawei.petal.ride.travel.carmodel.bean.ReceivedCoupeBean couponBean = this.couponBean;
        java.lang.String couponBeanStartToEnd = null;

        // 0x5 combines the theme bit 0x1 with the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            if (received) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L;
            }
            else {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L;
            }
        }
        // When `received` is true, this resolves the select colour and the dark variants of the
        // tip background, car icon and card image; otherwise it resolves the blue colour and the
        // light variants. Example: after only `setReceived(true)` the flags are 0x1, so 0x1 & 0x5
        // is non-zero and this block runs, while 0x1 & 0x6 is zero and the texts stay as they
        // were.
        if ((dirtyFlags & 0x5L) != 0) {

            if (received) {

                    couponTextColor = getColorFromResource(this.couponText, R.color.travel_select_color);
                    receivedTipLayoutAndroidDrawableTrvBg20222424ViewAndroidDrawableTrvBgf3f4f524TipLayoutDrawable = AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.travel_bg202224_24);
                    useCarAndroidDrawableActivityCarBlackUseCarDrawableActivityCarDrawable = AppCompatResources.getDrawable(this.useCar.getContext(), R.drawable.activity_car_black);
                    leftImageAndroidDrawableCardBgBlackLeftImageDrawableCardBgDrawable = AppCompatResources.getDrawable(this.leftImage.getContext(), R.drawable.card_bg_black);
            }
            else {

                    couponTextColor = getColorFromResource(this.couponText, R.color.travel_0056FF);
                    receivedTipLayoutAndroidDrawableTrvBg20222424ViewAndroidDrawableTrvBgf3f4f524TipLayoutDrawable = AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.travel_bgf3f4f5_24);
                    useCarAndroidDrawableActivityCarBlackUseCarDrawableActivityCarDrawable = AppCompatResources.getDrawable(this.useCar.getContext(), R.drawable.activity_car);
                    leftImageAndroidDrawableCardBgBlackLeftImageDrawableCardBgDrawable = AppCompatResources.getDrawable(this.leftImage.getContext(), R.drawable.card_bg);
            }
        }
        // Bean texts are read only when the bean bit 0x2 or the full-rebind bit 0x4 is set. With a
        // null bean all three stay null, and the text views are then passed null.
        if ((dirtyFlags & 0x6L) != 0) {


                if (couponBean != null) {
                    // read couponBean.faceValue
                    couponBeanFaceValue = couponBean.getFaceValue();
                    // read couponBean.minFee
                    couponBeanMinFee = couponBean.getMinFee();
                    // read couponBean.startToEnd
                    couponBeanStartToEnd = couponBean.getStartToEnd();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // `setBackgroundTintList` exists only from API level 21, so on older devices only the
            // drawables change.
            if (getBuildSdkInt() >= 21) {
                this.couponText.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(couponTextColor));
            }
            // This sits under the same 0x5 test as the block that computes the drawables, so the
            // null defaults set at the top are never applied to the views.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.leftImage, leftImageAndroidDrawableCardBgBlackLeftImageDrawableCardBgDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, receivedTipLayoutAndroidDrawableTrvBg20222424ViewAndroidDrawableTrvBgf3f4f524TipLayoutDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.useCar, useCarAndroidDrawableActivityCarBlackUseCarDrawableActivityCarDrawable);
        }
        // Example: after `setCouponBean(bean)` alone the flags are 0x2. Since 0x2 & 0x5 is zero,
        // colours and drawables are untouched; since 0x2 & 0x6 is 0x2, only the three texts are
        // rewritten.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivedText, couponBeanFaceValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minFeeText, couponBeanMinFee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivedView, couponBeanStartToEnd);
        }
    }
}
