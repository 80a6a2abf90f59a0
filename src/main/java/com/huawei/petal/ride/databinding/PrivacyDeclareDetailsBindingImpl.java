/*
 * Implements the privacy details binding by tracking changes as bits in mDirtyFlags and applying
 * only the affected view updates when the framework calls executeBindings. Setters and
 * child-change callbacks OR bits into the mask under the object lock. executeBindings takes a
 * snapshot of the mask, clears it, derives the web view color and two panel visibilities, and then
 * runs the pending bindings of the four included layouts. The constructor must call invalidateAll
 * last so the first pass applies every value.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.databinding.ActionbarPublicHeadBinding;
import com.huawei.maps.businessbase.databinding.NetworkUnnormalLayoutBinding;
import com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding;
import com.huawei.maps.commonui.view.MapProgressWebView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.search.common.MapBindindAdapter;

public class PrivacyDeclareDetailsBindingImpl extends PrivacyDeclareDetailsBinding {

    /**
     * Seven slots: the root LinearLayout (0) includes the action bar into slot 3, and the
     * RelativeLayout (1) includes the no-network, network-error and loading layouts into slots 4,
     * 5 and 6; the constructor reads the web view from slot 2.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[] {"actionbar_public_head"},
                new int[] {3},
                new int[] {R.layout.actionbar_public_head});
        sIncludes.setIncludes(1,
                new String[] {"no_network_layout", "network_unnormal_layout",
                        "loading_layout"},
                new int[] {4, 5, 6},
                new int[] {R.layout.no_network_layout,
                        R.layout.network_unnormal_layout,
                        com.huawei.petal.ride.R.layout.loading_layout});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;

    // Staleness indicator
    public long mDirtyFlags = -1L;
    /**
     * PrivacyDeclareDetailsBindingImpl
     *
     * @param bindingComponent DataBindingComponent
     * @param view             View
     */
    public PrivacyDeclareDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public PrivacyDeclareDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching the four child ids handled in
        // onFieldChange. Slot 5 is the network-error layout and slot 4 the no-network layout, so
        // they are passed in swapped order relative to the include table.
        super(bindingComponent, root, 4, (ActionbarPublicHeadBinding) bindings[3],
                (NetworkUnnormalLayoutBinding) bindings[5], (NoNetworkLayoutBinding) bindings[4],
                (LoadingLayoutBinding) bindings[6], (MapProgressWebView) bindings[2]);
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.networkUnnormalLayout);
        setContainedBinding(this.noNetworkLayout);
        setContainedBinding(this.loadingLayout);
        this.webView.setTag(null);
        setRootTag(root);
        // Must stay last: it sets every flag and schedules the first pass, which relies on all the
        // fields above being assigned.
        invalidateAll();
    }

    /**
     * Bits of mDirtyFlags: 0x1, 0x2, 0x4 and 0x8 mark changes from the action bar, no-network,
     * loading and network-error bindings; 0x10, 0x20 and 0x40 mark darkMode, showNoNetwork and
     * showLoading; 0x80 means everything. Setting 0x80 works because each mask tested in
     * executeBindings (0x90, 0xa0, 0xc0) contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        actionBar.invalidateAll();
        noNetworkLayout.invalidateAll();
        networkUnnormalLayout.invalidateAll();
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding has any dirty bit or any included binding has pending work; the
        // lock is held only while reading the local flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (networkUnnormalLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. Each value is cast and unboxed to
        // boolean, so a null throws NullPointerException and a non-Boolean throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.showNoNetwork == variableId) {
            setShowNoNetwork((boolean) variable);
        }
        else if (BR.showLoading == variableId) {
            setShowLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        // 0x10 is the dark mode bit tested through mask 0x90; requestRebind schedules the pass
        // rather than running it here.
        this.mDarkMode = darkMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    @Override
    public void setShowNoNetwork(boolean showNoNetwork) {
        // 0x20 is tested through mask 0xa0.
        this.mShowNoNetwork = showNoNetwork;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showNoNetwork);
        super.requestRebind();
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        // 0x40 is tested through mask 0xc0.
        this.mShowLoading = showLoading;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.showLoading);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding keeps the included bindings on the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
        noNetworkLayout.setLifecycleOwner(lifecycleOwner);
        networkUnnormalLayout.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to children as 0 action bar, 1 no-network, 2 loading and 3 network-error.
        // Each handler reacts only to BR._all, setting that child's bit and returning true; any
        // other field id or local id returns false.
        switch (localFieldId) {
            case 0 :
                return onActionBarChange((ActionbarPublicHeadBinding) object, fieldId);
            case 1 :
                return onNoNetworkChange((NoNetworkLayoutBinding) object, fieldId);
            case 2 :
                return onLoadingChange((LoadingLayoutBinding) object, fieldId);
            case 3 :
                return onNetworkUnnormalChange((NetworkUnnormalLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onActionBarChange(ActionbarPublicHeadBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNoNetworkChange(NoNetworkLayoutBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingChange(LoadingLayoutBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNetworkUnnormalChange(NetworkUnnormalLayoutBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a setter called during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so every branch below works from the same snapshot.
        boolean darkMode = mDarkMode;
        boolean showNoNetwork = mShowNoNetwork;
        boolean showLoading = mShowLoading;
        int webViewLollipopColor = 0;
        int noNetworkLayoutVisibility = 0;
        int loadingLayoutVisibility = 0;

        // Example: after setDarkMode(true) the flags are 0x10, so 0x10 & 0x90 is nonzero and the
        // color resolves to map_fragment_color_dark. A pass holding only 0x40 skips this block and
        // leaves the web view color untouched.
        if ((dirtyFlags & 0x90L) != 0) {
            if((dirtyFlags & 0x90L) != 0) {
                if(darkMode) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // read darkMode ? @color/map_fragment_color_dark : @color/map_fragment_color
            webViewLollipopColor = (getColorFromResource(webView, darkMode
                    ? com.huawei.petal.ride.R.color.map_fragment_color_dark
                    : com.huawei.petal.ride.R.color.map_fragment_color));
        }

        // A false value yields GONE, so the panel takes up no space instead of merely being
        // hidden.
        if ((dirtyFlags & 0xa0L) != 0) {
            if((dirtyFlags & 0xa0L) != 0) {
                if(showNoNetwork) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read showNoNetwork ? View.VISIBLE : View.GONE
            noNetworkLayoutVisibility = ((showNoNetwork) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: setShowLoading(true) alone gives flags 0x40, so only this block runs and the
        // loading panel becomes VISIBLE.
        if ((dirtyFlags & 0xc0L) != 0) {
            if((dirtyFlags & 0xc0L) != 0) {
                if(showLoading) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // read showLoading ? View.VISIBLE : View.GONE
            loadingLayoutVisibility = ((showLoading) ? (View.VISIBLE) : (View.GONE));
        }

        // 执行UI绑定
        if ((dirtyFlags & 0x90L) != 0) {
            // darkMode is pushed into the four included bindings and the web view color, under the
            // same mask as the color computation, so both always change together.
            this.actionBar.setDarkMode(darkMode);
            this.networkUnnormalLayout.setDark(darkMode);
            this.noNetworkLayout.setDark(darkMode);
            this.loadingLayout.setNoMore(darkMode);
            MapBindindAdapter.bindWebColor(this.webView, webViewLollipopColor);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Visibility is set on each panel's root view, so the whole included layout shows or
            // hides.
            this.noNetworkLayout.getRoot().setVisibility(noNetworkLayoutVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.loadingLayout.getRoot().setVisibility(loadingLayoutVisibility);
        }
        // The included bindings are flushed on every pass, whatever bits were set, so their own
        // pending changes are applied here.
        executeBindingsOn(actionBar);
        executeBindingsOn(noNetworkLayout);
        executeBindingsOn(networkUnnormalLayout);
        executeBindingsOn(loadingLayout);
    }
}
