/*
 * Binds a pay-detail screen's sixteen views to a set of flags, strings and ints. Flags become
 * visibility values, drawables and a tint colour, and strings become text. Each tracked setter
 * stores its value, sets one bit in mDirtyFlags under the object lock, notifies listeners and asks
 * for a rebind. executeBindings later takes and clears the bits and updates only the views whose
 * bits are set. The 0x20000 bit set by invalidateAll is part of every mask, so a full invalidation
 * refreshes every bound view and also applies the one-time list settings.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentTravelPayDetailBindingImpl extends FragmentTravelPayDetailBinding {

    /**
     * Both are null, so the layout includes no other binding layout and no view is mapped by id
     * alone; mapBindings fills its array only from the views tagged for binding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The mboundView fields hold array slots that the superclass does not expose; each keeps the
     * index of its slot, so mboundView10 is bindings[10].
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final com.huawei.maps.commonui.view.MapImageView mboundView10;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView mboundView11;
    @NonNull
    public final com.huawei.maps.commonui.view.MapVectorGraphView mboundView12;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView mboundView13;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView mboundView5;
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    @NonNull
    public final com.huawei.maps.commonui.view.MapImageView mboundView7;
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView mboundView8;

    /**
     * mapBindings walks the root's view tree into a 16-slot array; slot 0 is the root and slots 1
     * to 15 are read by the other constructor.
     */
    public FragmentTravelPayDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public FragmentTravelPayDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false. Slots 14, 4, 9, 15 and 2 become the superclass's
        // public view fields.
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[14]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[15]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so the view's
        // tag slot is free again once binding starts.
        this.chartView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.huawei.maps.commonui.view.MapImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.huawei.maps.commonui.view.MapTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.huawei.maps.commonui.view.MapImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.huawei.maps.commonui.view.MapCustomTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.amountText.setTag(null);
        this.listLayout.setTag(null);
        this.recordList.setTag(null);
        this.footerText.setTag(null);
        // setRootTag links the root view back to this binding, so the binding can later be looked
        // up from the view; the view fields must all be assigned first.
        setRootTag(root);
        // Schedules the first full bind; it must come last because the rebind reads every view
        // field set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough: every mask in executeBindings
                // includes 0x20000, so any single-variable bits still pending are already covered.
                mDirtyFlags = 0x20000L;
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
        if (BR.showLoading == variableId) {
            setShowLoading((boolean) variable);
        }
        else if (BR.isDark == variableId) {
            setShowDivider((boolean) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((boolean) variable);
        }
        else if (BR.showContent == variableId) {
            setShowContent((boolean) variable);
        }
        else if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.showCoupon == variableId) {
            setShowCoupon((boolean) variable);
        }
        else if (BR.payMethod == variableId) {
            setPayMethod((java.lang.String) variable);
        }
        else if (BR.remark == variableId) {
            setRemark((java.lang.String) variable);
        }
        else if (BR.orderId == variableId) {
            setOrderId((java.lang.String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.count == variableId) {
            setCount((int) variable);
        }
        else if (BR.price == variableId) {
            setPrice((java.lang.String) variable);
        }
        else if (BR.showFooter == variableId) {
            setShowFooter((boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.payType == variableId) {
            setPayType((int) variable);
        }
        else if (BR.showEmpty == variableId) {
            setShowEmpty((boolean) variable);
        }
        else if (BR.showError == variableId) {
            setShowError((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLoading(boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showLoading);
        super.requestRebind();
    }
    public void setShowDivider(boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }
    @Override
    public void setShowContent(boolean ShowContent) {
        this.mShowContent = ShowContent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showContent);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setRemark(@Nullable String Remark) {
        this.mRemark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.remark);
        super.requestRebind();
    }
    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }
    @Override
    public void setPrice(@Nullable String Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }
    @Override
    public void setShowCoupon(boolean ShowCoupon) {
        this.mShowCoupon = ShowCoupon;
    }
    @Override
    public void setPayMethod(@Nullable String PayMethod) {
        this.mPayMethod = PayMethod;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.payMethod);
        super.requestRebind();
    }
    @Override
    public void setOrderId(@Nullable String OrderId) {
        this.mOrderId = OrderId;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.orderId);
        super.requestRebind();
    }
    public void setCount(int Count) {
        this.mCount = Count;
    }
    @Override
    public void setPayType(int PayType) {
        this.mPayType = PayType;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.payType);
        super.requestRebind();
    }
    @Override
    public void setShowFooter(boolean ShowFooter) {
        this.mShowFooter = ShowFooter;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.showFooter);
        super.requestRebind();
    }
    @Override
    public void setShowError(boolean ShowError) {
        this.mShowError = ShowError;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.showError);
        super.requestRebind();
    }
    @Override
    public void setShowEmpty(boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.showEmpty);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showLoading = mShowLoading;
        boolean enabled = mEnabled;
        boolean showContent = mShowContent;
        boolean darkMode = mDarkMode;
        String payMethod = mPayMethod;
        String remark = mRemark;
        String orderId = mOrderId;
        String subtitle = mSubtitle;
        String price = mPrice;
        boolean showFooter = mShowFooter;
        int payType = mPayType;
        boolean showEmpty = mShowEmpty;
        boolean showError = mShowError;

        int loadingVisibility = 0;
        // The mask 0x20001 means a full invalidation or a showLoading change. The higher bits are
        // ORed only into the local copy, since mDirtyFlags is already cleared. For example,
        // showLoading true gives View.VISIBLE (0) and false gives View.GONE (8).
        if ((dirtyFlags & 0x20001L) != 0) {
            dirtyFlags |= showLoading ? 0x200000000L : 0x100000000L;
            loadingVisibility = showLoading ? View.VISIBLE : View.GONE;
        }

        Drawable stateDrawable = null;
        int stateColor = 0;
        // When enabled, mboundView7 gets the filled to-do icon and the open-state colour;
        // otherwise it gets the time icon and the other colour. getColorFromResource turns the
        // colour resource into an int for the tint below.
        if ((dirtyFlags & 0x20004L) != 0) {
            if (enabled) {
                dirtyFlags |= 0x800000000L | 0x2000000000L;
            } else {
                dirtyFlags |= 0x400000000L | 0x1000000000L;
            }
            if (enabled) {
                stateDrawable = AppCompatResources.getDrawable(this.mboundView7.getContext(), R.drawable.ic_public_todo_filled);
            } else {
                stateDrawable = AppCompatResources.getDrawable(this.mboundView7.getContext(), R.drawable.ic_public_time_filled);
            }
            stateColor = getColorFromResource(this.mboundView7,
                    enabled ? R.color.open_state_open_light : R.color.navi_voice_no_audio_select);
        }

        int contentVisibility = 0;
        if ((dirtyFlags & 0x20008L) != 0) {
            dirtyFlags |= showContent ? 0x8000000L : 0x4000000L;
            contentVisibility = showContent ? View.VISIBLE : View.GONE;
        }

        int priceLayoutVisibility = 0;
        int timeLayoutVisibility = 0;
        // darkMode switches between the two rows: true makes the time row visible and hides the
        // price row, and false does the reverse, so exactly one of mboundView3 and mboundView6 is
        // shown.
        if ((dirtyFlags & 0x20010L) != 0) {
            dirtyFlags |= darkMode ? 0x80000L : 0x40000L;
            timeLayoutVisibility = darkMode ? View.VISIBLE : View.GONE;
            boolean notDarkMode = !darkMode;
            dirtyFlags |= notDarkMode ? 0x200000L : 0x100000L;
            priceLayoutVisibility = notDarkMode ? View.VISIBLE : View.GONE;
        }

        int footerVisibility = 0;
        // The mask 0x21000 means a full invalidation or a showFooter change.
        if ((dirtyFlags & 0x21000L) != 0) {
            dirtyFlags |= showFooter ? 0x2000000L : 0x1000000L;
            footerVisibility = showFooter ? View.VISIBLE : View.GONE;
        }

        int emptyVisibility = 0;
        if ((dirtyFlags & 0x28000L) != 0) {
            dirtyFlags |= showEmpty ? 0x20000000L : 0x10000000L;
            emptyVisibility = showEmpty ? View.VISIBLE : View.GONE;
        }

        Drawable arrowDrawable = null;
        int recordListVisibility = 0;
        // When showError is true, the up arrow is used and the record list is shown; when false,
        // the down arrow is used and the list is GONE. The drawable is resolved with chartView's
        // context.
        if ((dirtyFlags & 0x30000L) != 0) {
            if (showError) {
                dirtyFlags |= 0x800000L | 0x80000000L;
            } else {
                dirtyFlags |= 0x400000L | 0x40000000L;
            }
            arrowDrawable = AppCompatResources.getDrawable(this.chartView.getContext(),
                    showError ? R.drawable.ic_public_arrow_up_0 : R.drawable.ic_public_arrow_down_0);
            recordListVisibility = showError ? View.VISIBLE : View.GONE;
        }

        // Each apply block tests the same mask as the block that computed its value. This way the
        // defaults of 0 (VISIBLE) and null are never written to a view whose variable did not
        // change.
        if ((dirtyFlags & 0x30000L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.chartView, arrowDrawable);
            this.recordList.setVisibility(recordListVisibility);
        }
        if ((dirtyFlags & 0x21000L) != 0) {
            // footerVisibility also drives the root, so showFooter false hides the whole layout,
            // not only listLayout.
            this.mboundView0.setVisibility(footerVisibility);
            this.listLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            this.mboundView1.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x28000L) != 0) {
            // mboundView11 gets its visibility from showEmpty but its text from price below, so
            // the two parts of its state change on different bits.
            this.mboundView10.setVisibility(emptyVisibility);
            this.mboundView11.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x20800L) != 0) {
            // The same price string goes to mboundView11 and mboundView13; a null price goes
            // straight to TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.mboundView11, price);
            TextViewBindingAdapter.setText(this.mboundView13, price);
        }
        if ((dirtyFlags & 0x20001L) != 0) {
            // The loading flag controls both the graph view and the price text beside it.
            this.mboundView12.setVisibility(loadingVisibility);
            this.mboundView13.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x20010L) != 0) {
            this.mboundView3.setVisibility(priceLayoutVisibility);
            this.mboundView6.setVisibility(timeLayoutVisibility);
        }
        if ((dirtyFlags & 0x20100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, orderId);
        }
        if ((dirtyFlags & 0x24000L) != 0) {
            // payType is passed straight to setTextColor as an ARGB colour int, so it must hold a
            // colour; for example, 0 gives fully transparent text.
            this.mboundView5.setTextColor(payType);
            this.amountText.setTextColor(payType);
        }
        if ((dirtyFlags & 0x20004L) != 0) {
            // setBackgroundTintList exists only from API 21, so older devices skip the tint and
            // only get the plain background below.
            if (getBuildSdkInt() >= 21) {
                this.mboundView7.setBackgroundTintList(Converters.convertColorToColorStateList(stateColor));
            }
            ViewBindingAdapter.setBackground(this.mboundView7, stateDrawable);
        }
        if ((dirtyFlags & 0x20200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, subtitle);
        }
        if ((dirtyFlags & 0x20040L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, payMethod);
        }
        // Only the invalidateAll bit matches here, so overscroll and fling on the record list are
        // turned off once per full bind and are not touched by later single-variable passes.
        if ((dirtyFlags & 0x20000L) != 0) {
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.recordList, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(this.recordList, false);
        }
        if ((dirtyFlags & 0x20080L) != 0) {
            // remark feeds footerText; its visibility follows listLayout's footer flag, not a flag
            // of its own.
            TextViewBindingAdapter.setText(this.footerText, remark);
        }
    }
    // each bit marks a variable whose bound views still need refreshing
    public long mDirtyFlags = 0xffffffffffffffffL;
}
