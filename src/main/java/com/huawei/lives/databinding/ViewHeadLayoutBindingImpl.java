/*
 * Binds a header view tree, rooted at a RingLayout, to bindable variables and keeps an included
 * city-section binding in step with it. The setters for cityVisible, expandable and clickEvent
 * store the value, OR a bit into mDirtyFlags under the object lock, and request a rebind; the
 * other setters only store. executeBindings takes and clears the bits, then updates cityLayout,
 * dividerView and backIcon only where their bit or the full-refresh bit 512 is set. Invalidation,
 * pending checks, lifecycle owner and execution are passed on to the included binding.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.RingLayout;

public class ViewHeadLayoutBindingImpl extends ViewHeadLayoutBinding {

    /**
     * Slot 1 of the eight-entry bindings array hosts fragment_tab_main_city_sy, and that layout's
     * binding goes into slot 5.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives two id-only views the fixed slots 6 and 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Declared in this class rather than the base class, so it is assigned after the super call.
     */
    @NonNull
    public final View dividerView;
    /**
     * Guarded by synchronized(this). The constructor's invalidateAll call replaces the initial -1
     * with 512.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"fragment_tab_main_city_sy"}, new int[]{5},
            new int[]{R.layout.fragment_tab_main_city_sy});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hw_view_head, 6);
        sViewsWithIds.put(R.id.iv_msg, 7);
    }

    public ViewHeadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ViewHeadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RingLayout and slot 5 is the included binding. The localFieldCount of
        // 1 reserves local field 0 for that binding.
        super(bindingComponent, root, 1, (LinearLayout) bindings[6], (RelativeLayout) bindings[3],
            (ImageView) bindings[7], (ImageView) bindings[4], (RelativeLayout) bindings[1], (RingLayout) bindings[0],
            (FragmentTabMainCitySyBinding) bindings[5]);
        this.cityLayout.setTag(null);
        this.backIcon.setTag(null);
        this.headerLayout.setTag(null);
        // The divider comes from slot 2.
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.ringLayout.setTag(null);
        setContainedBinding(this.includedSyBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 alone triggers every update, since every mask in executeBindings contains it.
            this.mDirtyFlags = 512;
        }
        this.includedSyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits pending, the answer comes from the included binding.
        return this.includedSyBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Unknown ids return false. setShowNetworkError and setBackVisible have no id here, so
        // they can only be called directly.
        if (202 == variableId) {
            setCityVisible((Boolean)value);
        }
        else if (247 == variableId) {
            setFooterVisible((Boolean)value);
        }
        else if (11 == variableId) {
            setHeaderEnabled((Boolean)value);
        }
        else if (203 == variableId) {
            setExpandable((Boolean)value);
        }
        else if (248 == variableId) {
            setRefreshEvent((LiveEvent)value);
        }
        else if (201 == variableId) {
            setClickEvent((LiveEvent)value);
        }
        else if (55 == variableId) {
            setTitle((String)value);
        }
        else {
            if (249 != variableId) {
                return false;
            }
            setRefreshing((Boolean)value);
        }
        return true;
    }

    /**
     * Bit 2 drives cityLayout and dividerView visibility.
     */
    @Override
    public void setCityVisible(@Nullable Boolean cityVisible) {
        this.cityVisible = cityVisible;
        synchronized (this) {
            this.mDirtyFlags |= 2;

        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    /**
     * Stores the value and marks nothing dirty. The same holds for setHeaderEnabled,
     * setRefreshEvent, setRefreshing, setTitle, setShowNetworkError and setBackVisible.
     */
    @Override
    public void setFooterVisible(@Nullable Boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    @Override
    public void setHeaderEnabled(@Nullable Boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    /**
     * Bit 16 drives backIcon visibility.
     */
    @Override
    public void setExpandable(@Nullable Boolean expandable) {
        this.expandable = expandable;
        synchronized (this) {
            this.mDirtyFlags |= 16;

        }
        notifyPropertyChanged(203);
        super.requestRebind();
    }

    @Override
    public void setRefreshEvent(@Nullable LiveEvent refreshEvent) {
        this.refreshEvent = refreshEvent;
    }

    @Override
    public void setRefreshing(@Nullable Boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Override
    public void setShowNetworkError(@Nullable Boolean showNetworkError) {
        this.showNetworkError = showNetworkError;
    }

    @Override
    public void setBackVisible(@Nullable Boolean backVisible) {
        this.backVisible = backVisible;
    }

    /**
     * Bit 64 reattaches this event as cityLayout's click handler.
     */
    @Override
    public void setClickEvent(@Nullable LiveEvent clickEvent) {
        this.clickEvent = clickEvent;
        synchronized (this) {
            this.mDirtyFlags |= 64;

        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedSyBinding.setLifecycleOwner(lifecycleOwner);
    }

    // Any change of the included city layout marks this binding dirty.
    public final boolean onIncludeChanged(FragmentTabMainCitySyBinding binding, int fieldId) {
        // Only BR._all sets bit 1, which keeps hasPendingBindings true until the next pass. Other
        // field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; other ids are not observed.
        if (localFieldId != 0) {
            return false;
        }
        return onIncludeChanged((FragmentTabMainCitySyBinding)object, fieldId);
    }

    @Override
    public void executeBindings() {
        int cityLayoutVisibility;
        int dividerVisibility;
        int backIconVisibility;
        int branchFlag;
        long dirtyFlags;

        // Taking and clearing the flags in one locked step means a setter running during this pass
        // marks work for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean cityVisible = this.cityVisible;
        Boolean expandable = this.expandable;
        LiveEvent clickEvent = this.clickEvent;
        // 514 is 512 plus 2. Example: cityVisible true shows cityLayout and sets dividerView to
        // GONE, while null unboxes to false and gives the reverse.
        if ((dirtyFlags & 514) == 0) {
            cityLayoutVisibility = 0;
            dividerVisibility = 0;
        }
        else {
            boolean cityVisibleValue = ViewDataBinding.safeUnbox(cityVisible);
            if ((dirtyFlags & 514) != 0) {
                if (cityVisibleValue) {
                    dirtyFlags |= 2048;
                    branchFlag = 8192;
                }
                else {
                    dirtyFlags |= 1024;
                    branchFlag = 4096;
                }
                dirtyFlags |= branchFlag;
            }
            cityLayoutVisibility = cityVisibleValue ? View.VISIBLE : View.GONE;
            dividerVisibility = cityVisibleValue ? View.GONE : View.VISIBLE;
        }
        // 528 is 512 plus 16. expandable true shows backIcon, and null or false sets it to GONE.
        if ((dirtyFlags & 528) == 0) {
            backIconVisibility = 0;
        }
        else {
            boolean expandableValue = ViewDataBinding.safeUnbox(expandable);
            if ((dirtyFlags & 528) != 0) {
                dirtyFlags |= expandableValue ? 32768 : 16384;
            }
            backIconVisibility = expandableValue ? View.VISIBLE : View.GONE;
        }
        // Views are touched only under their masks, so the zero defaults above are never applied.
        if ((dirtyFlags & 514) != 0) {
            this.cityLayout.setVisibility(cityLayoutVisibility);
            this.dividerView.setVisibility(dividerVisibility);
        }
        // 576 is 512 plus 64, the bit set by setClickEvent.
        if ((dirtyFlags & 576) != 0) {
            ViewBindingAdapter.setClickEvent(this.cityLayout, clickEvent, null);
        }
        if ((dirtyFlags & 528) != 0) {
            this.backIcon.setVisibility(backIconVisibility);
        }
        // Runs the child's pending bindings after this binding's own views are updated.
        ViewDataBinding.executeBindingsOn(this.includedSyBinding);
    }
}
