/*
 * Implements the web page screen's binding. The dark flag picks background colors, close-icon
 * drawables and a web view color, and showContent hides or shows the RelativeLayout at slot 1.
 * Setters set bit 0x1 (dark) or 0x2 (showContent) and request a rebind. executeBindings takes a
 * snapshot of the bits, computes values for the dirty groups and applies them, then runs the
 * bindings of any stub that has been inflated. Bit 0x4 means refresh everything and is part of
 * both group masks.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapProgressWebView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.common.MapBindindAdapter;

public class FragmentTravelH5BindingImpl extends FragmentTravelH5Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; only three id-mapped views (slots 5 to 7) are placed in
        // addition to the bound ones.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvWebTitle, 5);
        sViewsWithIds.put(R.id.layoutNoData, 6);
        sViewsWithIds.put(R.id.no_net_layout, 7);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    @NonNull
    public final RelativeLayout mboundView1;

    public FragmentTravelH5BindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indices 0 to 7, covering the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentTravelH5BindingImpl(
            DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // Local field count 0 means this binding observes no child objects, which is why
        // onFieldChange always returns false. Slots 6 and 7 are ViewStubs wrapped in proxies,
        // because their real views exist only after inflation.
        super(bindingComponent, root, 0
                , new ViewStubProxy((ViewStub) bindings[6])
                , new ViewStubProxy((ViewStub) bindings[7])
                , (MapCustomTextView) bindings[5]
                , (View) bindings[4]
                , (View) bindings[2]
                , (MapProgressWebView) bindings[3]
        );
        // Links each proxy to this binding, so a layout inflated from the stub can get a binding
        // tied to this one.
        this.stubProxy.setContainingBinding(this);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noNetStub.setContainingBinding(this);
        this.imageView.setTag(null);
        this.imageView2.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which is part of both masks 0x5 and 0x6, so
                // the next pass recomputes both the dark and showContent values.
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
        if (BR.dark == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.showContent == variableId) {
            setShowContent((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDark(boolean dark) {
        this.mDark = dark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }
    @Override
    public void setShowContent(boolean showContent) {
        this.mShowContent = showContent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showContent);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = mDark;
        boolean showContent = mShowContent;
        // mboundView1Visible starts at 0 (View.VISIBLE), so only a false showContent needs its own
        // branch.
        android.graphics.drawable.Drawable closeButtonBg = null;
        int mboundView1Visible = 0;
        int mboundView1Color;
        int webViewColor;
        Drawable imageView2Bg;

        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                    if(dark) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                    }
                    else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                    }
                }
            // Dark true uses map_fragment_color_dark for both the slot-1 layout and the web view.
            // False uses hos_color_navi_start_bg for the layout and map_fragment_color for the web
            // view. Both close views get hos_ic_close_dark or hos_ic_close.
            mboundView1Color = getColorFromResource(mboundView1,
                    dark ? R.color.map_fragment_color_dark : R.color.hos_color_navi_start_bg);
            closeButtonBg = AppCompatResources.getDrawable(imageView.getContext(),
                    dark ? R.drawable.hos_ic_close_dark : R.drawable.hos_ic_close);
            webViewColor = getColorFromResource(webView,
                    dark ? R.color.map_fragment_color_dark : R.color.map_fragment_color);
            if(dark) {
                    imageView2Bg = AppCompatResources.getDrawable(imageView2.getContext(), R.drawable.hos_ic_close_dark);
            }
            else {
                    imageView2Bg = AppCompatResources.getDrawable(imageView2.getContext(), R.drawable.hos_ic_close);
            }
        }
        else {
            imageView2Bg = null;
            mboundView1Color = 0;
            webViewColor = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if(showContent) {
                                dirtyFlags |= 0x400L;
                    }
                    else {
                                dirtyFlags |= 0x200L;
                    }
                }
            // Example: setShowContent(false) sets bit 0x2, so mboundView1 becomes GONE;
            // setShowContent(true) keeps the default VISIBLE.
            if(!showContent) {
                    mboundView1Visible = View.GONE;
            }
        }
        // Values are written only when the matching mask is set, so the zero and null placeholders
        // of a clean group never reach the views.
        if((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(mboundView1Color));
            ViewBindingAdapter.setBackground(this.imageView, closeButtonBg);
            ViewBindingAdapter.setBackground(this.imageView2, imageView2Bg);
            // The web view color goes through the app's own adapter rather than a plain background
            // setter.
            MapBindindAdapter.bindWebColor(this.webView, webViewColor);
        }
        if((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visible);
        }
        // A stub's binding is null until the stub is inflated; after that, its pending bindings
        // run on every pass of this binding.
        if(this.stubProxy.getBinding() != null) {
            executeBindingsOn(this.stubProxy.getBinding());
        }
        if(this.noNetStub.getBinding() != null) {
            executeBindingsOn(this.noNetStub.getBinding());
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (local field count 0), so no change is ever reported.
        return false;
    }
}
