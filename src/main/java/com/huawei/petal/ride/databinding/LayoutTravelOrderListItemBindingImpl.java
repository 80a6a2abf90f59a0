/*
 * Binds one order list row: text for time, status, subtitle, remark and both addresses; colors and
 * backgrounds for dark mode; and the visibility of the remark block, route view, arrow and tag.
 * Each setter stores its value, marks one bit in mDirtyFlags under the lock, notifies observers
 * and requests a rebind. executeBindings takes and clears all pending bits at once and updates
 * only the views whose bit, or the invalidate-all bit 0x100, is set, so changing one variable
 * leaves the other views alone. The constructor gathers the 16 mapped views and calls
 * invalidateAll for a first full pass.
 */
package com.huawei.petal.ride.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.maps.travel.init.response.bean.PetalOrderListDetailInfoDTO;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.uikit.hwimageview.widget.HwImageView;

public class LayoutTravelOrderListItemBindingImpl extends LayoutTravelOrderListItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutTime, 12);
        sViewsWithIds.put(R.id.img1, 13);
        sViewsWithIds.put(R.id.layoutStart, 14);
        sViewsWithIds.put(R.id.layoutEnd, 15);
    }
    /**
     * Dirty bits: 0x1 darkMode, 0x2 remark, 0x4 status, 0x8 time, 0x10 routeVisible, 0x20
     * tagVisible, 0x40 orderDetail, 0x80 subtitle, 0x100 everything. Each section of
     * executeBindings tests its own bit together with 0x100, for example 0x101 for dark mode.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout remarkLayout;
    @NonNull
    public final MapCustomTextView remarkText;
    @NonNull
    public final MapVectorGraphView routeView;
    @NonNull
    public final HwImageView arrowIcon;

    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            // Marks only the dark-mode bit, so the next pass recomputes colors and backgrounds
            // without resetting any text.
            mDirtyFlags |= 0x1L;
        }
        super.notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }
    @Override
    public void setRemark(@Nullable java.lang.String Remark) {
        this.mRemark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(BR.remark);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable java.lang.CharSequence Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.notifyPropertyChanged(BR.time);
        super.requestRebind();
    }
    @Override
    public void setRouteVisible(boolean RouteVisible) {
        this.mRouteVisible = RouteVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.notifyPropertyChanged(BR.routeVisible);
        super.requestRebind();
    }
    @Override
    public void setTagVisible(boolean TagVisible) {
        this.mTagVisible = TagVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        super.notifyPropertyChanged(BR.tagVisible);
        super.requestRebind();
    }
    @Override
    public void setOrderDetail(@Nullable PetalOrderListDetailInfoDTO OrderDetail) {
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        super.notifyPropertyChanged(BR.orderDetail);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable CharSequence Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        super.notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable CharSequence status) {
        this.mStatus = status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing under the same lock the setters use means a value set during this
        // pass marks its bit again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkMode = mDarkMode;
        java.lang.String remark = mRemark;
        java.lang.CharSequence status = mStatus;
        java.lang.CharSequence time = mTime;
        boolean routeVisible = mRouteVisible;
        boolean tagVisible = mTagVisible;
        PetalOrderListDetailInfoDTO orderDetail = mOrderDetail;
        java.lang.CharSequence subtitle = mSubtitle;
        // Non-zero when dark mode changed or everything was invalidated.
        long darkModeDirty = dirtyFlags & 0x101L;
        int tagVisibility = 0;
        int tagTextColor;
        int iconTintColor;
        Drawable tagBackground;
        Drawable arrowDrawable;
        Drawable rootBackground;
        if (darkModeDirty != 0L) {
            if (darkModeDirty != 0L) {
                long darkFlags;
                long lastDarkFlag;
                if (darkMode) {
                    darkFlags = dirtyFlags | 0x10000L | 0x100000L | 0x400000L | 0x1000000L;
                    lastDarkFlag = 0x4000000L;
                } else {
                    darkFlags = dirtyFlags | 0x8000L | 0x80000L | 0x200000L | 0x800000L;
                    lastDarkFlag = 0x2000000L;
                }
                dirtyFlags = darkFlags | lastDarkFlag;
            }
            // Colors and drawables are looked up from resources on every dark-mode pass, using the
            // view or context they will be applied to.
            tagTextColor = darkMode ? ViewDataBinding.getColorFromResource(tagText, R.color.travel_check_color_dark)
                    : ViewDataBinding.getColorFromResource(tagText, R.color.travel_check_color);
            iconTintColor = ViewDataBinding.getColorFromResource(iconImage,
                    darkMode ? R.color.white_40_opacity : R.color.black_40_opacity);
            tagBackground = darkMode ? AppCompatResources.getDrawable(tagText.getContext(), R.drawable.travel_pre_order_tag)
                    : AppCompatResources.getDrawable(tagText.getContext(), R.drawable.travel_pre_order_tag);
            arrowDrawable = AppCompatResources.getDrawable(arrowIcon.getContext(),
                    darkMode ? R.drawable.ic_arrow_right_grey_dark1 : R.drawable.ic_arrow_right_grey_1);
            Context context;
            int backgroundRes;
            // Picks the dark or light background selector for the whole row.
            if (darkMode) {
                context = rootLayout.getContext();
                backgroundRes = R.drawable.map_item_bg16_selector_dark;
            } else {
                context = rootLayout.getContext();
                backgroundRes = R.drawable.map_item_bg16_selector;
            }
            rootBackground = AppCompatResources.getDrawable(context, backgroundRes);
        } else {
            // These nulls and zeros are never applied, because the block that sets backgrounds and
            // colors uses the same 0x101 test.
            rootBackground = null;
            tagBackground = null;
            arrowDrawable = null;
            tagTextColor = 0;
            iconTintColor = 0;
        }
        long remarkDirty = dirtyFlags & 0x102L;
        int remarkLayoutVisibility;
        if (remarkDirty != 0L) {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the remark block
            // with GONE (8). remarkText is still set to the same value.
            boolean remarkEmpty = TextUtils.isEmpty(remark);
            if (remarkDirty != 0L) {
                dirtyFlags |= remarkEmpty ? 0x40000L : 0x20000L;
            }
            if (remarkEmpty) {
                remarkLayoutVisibility = 8;
            } else {
                remarkLayoutVisibility = 0;
            }
        } else {
            remarkLayoutVisibility = 0;
        }
        long routeDirty = dirtyFlags & 0x110L;
        int arrowIconVisibility;
        int routeViewVisibility;
        if (routeDirty != 0L) {
            if (routeDirty != 0L) {
                long routeFlags;
                long lastRouteFlag;
                if (routeVisible) {
                    routeFlags = dirtyFlags | 0x400L;
                    lastRouteFlag = 0x4000L;
                } else {
                    routeFlags = dirtyFlags | 0x200L;
                    lastRouteFlag = 0x2000L;
                }
                dirtyFlags = routeFlags | lastRouteFlag;
            }
            // routeVisible true shows routeView and hides arrowIcon; false does the reverse, so
            // exactly one of the two is VISIBLE.
            arrowIconVisibility = routeVisible ? View.GONE : View.VISIBLE;
            routeViewVisibility = routeVisible ? View.VISIBLE : View.GONE;
        } else {
            arrowIconVisibility = 0;
            routeViewVisibility = 0;
        }
        long tagDirty = dirtyFlags & 0x120L;
        if (tagDirty != 0L) {
            if (tagDirty != 0L) {
                dirtyFlags |= tagVisible ? 0x1000L : 0x800L;
            }
            // tagVisibility keeps its initial 0 (VISIBLE) unless the tag bit is pending and
            // tagVisible is false. Example: setTagVisible(false) yields 8 (GONE).
            if (!tagVisible) {
                tagVisibility = 8;
            }
        }
        long orderDetailDirty = dirtyFlags & 0x140L;
        String startAddr;
        String endAddr;
        // When orderDetail is null both addresses stay null, and they reach the views as null text
        // because the setText calls below also need only 0x140. When 0x140 is clear, the nulls are
        // never applied.
        if (orderDetailDirty != 0L && orderDetail != null) {
            endAddr = orderDetail.getEndAddr();
            startAddr = orderDetail.getStartAddr();
        } else {
            startAddr = null;
            endAddr = null;
        }
        long subtitleDirty = dirtyFlags & 0x180L;
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, time);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // setImageTintList is available from API 21. On older builds the icon keeps its
            // untinted image while the other dark-mode updates still run.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconImage.setImageTintList(Converters.convertColorToColorStateList(iconTintColor));
            }
            ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
            ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, arrowDrawable);
            ViewBindingAdapter.setBackground(this.tagText, tagBackground);
            // The tag color and background are applied here on every dark-mode pass. The tag's
            // visibility is applied separately under the 0x120 test.
            this.tagText.setTextColor(tagTextColor);
        }
        if (orderDetailDirty != 0L) {
            TextViewBindingAdapter.setText(this.endAddrText, endAddr);
            TextViewBindingAdapter.setText(this.startAddrText, startAddr);
        }
        // The remark block's visibility and the remark text are updated together, so the block is
        // hidden in the same pass that sets an empty remark.
        if ((dirtyFlags & 0x102L) != 0) {
            this.remarkLayout.setVisibility(remarkLayoutVisibility);
            TextViewBindingAdapter.setText(this.remarkText, remark);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.routeView.setVisibility(routeViewVisibility);
            this.arrowIcon.setVisibility(arrowIconVisibility);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, status);
        }
        if (subtitleDirty != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.tagText.setVisibility(tagVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means pending, including the 0x100 left by invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 falls inside every section mask, so this one bit refreshes every view.
                // Replacing the other pending bits loses nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.darkMode == variableId) {
                setDarkMode((boolean) variable);
            }
            else if (BR.remark == variableId) {
                setRemark((java.lang.String) variable);
            }
            else if (BR.status == variableId) {
                setStatus((java.lang.CharSequence) variable);
            }
            else if (BR.time == variableId) {
                setTime((java.lang.CharSequence) variable);
            }
            else if (BR.routeVisible == variableId) {
                setRouteVisible((boolean) variable);
            }
            else if (BR.tagVisible == variableId) {
                setTagVisible((boolean) variable);
            }
            else if (BR.orderDetail == variableId) {
                setOrderDetail((PetalOrderListDetailInfoDTO) variable);
            }
            else if (BR.subtitle == variableId) {
                setSubtitle((java.lang.CharSequence) variable);
            }
            else {
                // An id not listed here yields false, so the caller learns that this layout has no
                // such variable.
                variableSet = false;
            }
        return variableSet;
    }

    public LayoutTravelOrderListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: indices 0 to 11 hold the bound views, and 12 to 15 the id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public LayoutTravelOrderListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MapCustomTextView) bindings[1]
            , (MapImageView) bindings[11]
            , (MapCustomTextView) bindings[10]
            , (MapVectorGraphView) bindings[13]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[12]
            , (MapTextView) bindings[4]
            , (MapCustomTextView) bindings[7]
            , (MapCustomTextView) bindings[9]
            , (MapTextView) bindings[8]
            );
        // Clears the tags mapBindings used to locate each bound view.
        this.timeText.setTag(null);
        this.iconImage.setTag(null);
        this.endAddrText.setTag(null);
        // These five views are fields of this class only; the base class does not expose them.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remarkLayout = (LinearLayout) bindings[2];
        this.remarkLayout.setTag(null);
        this.remarkText = (MapCustomTextView) bindings[3];
        this.remarkText.setTag(null);
        this.routeView = (MapVectorGraphView) bindings[5];
        this.routeView.setTag(null);
        this.arrowIcon = (HwImageView) bindings[6];
        this.arrowIcon.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.startAddrText.setTag(null);
        this.tagText.setTag(null);
        // Records this binding on the root view, then queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
