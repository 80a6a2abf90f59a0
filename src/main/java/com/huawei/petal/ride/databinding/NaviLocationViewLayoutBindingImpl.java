/*
 * Binds the location row so that two booleans drive visibility: mapSearchVisible shows or hides
 * mapSearchView, and curLocationVisible shows or hides locationIcon, using VISIBLE or GONE. Each
 * of these setters ORs in its own dirty bit and requests a rebind. executeBindings updates only
 * the views whose bit, or the invalidateAll bit 0x8, was pending.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class NaviLocationViewLayoutBindingImpl extends NaviLocationViewLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Seven ids map to slots 3 to 9. Slots 0 to 2 hold the root, locationIcon and
        // mapSearchView, which are found by tag and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.mapsearch_mylocation, 3);
        sViewsWithIds.put(R.id.cur_location_img, 4);
        sViewsWithIds.put(R.id.cur_location, 5);
        sViewsWithIds.put(R.id.mapsearch_divider, 6);
        sViewsWithIds.put(R.id.mapsearch_select_onmap, 7);
        sViewsWithIds.put(R.id.location_img, 8);
        sViewsWithIds.put(R.id.select_onmap, 9);
    }

    public NaviLocationViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root plus nine child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public NaviLocationViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[1]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[5]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[4]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[8]
            , (com.huawei.maps.commonui.view.MapCustomView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[9]
            , (com.huawei.maps.commonui.view.MapCustomView) bindings[2]
            );
        this.locationIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.mapSearchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone lies in both masks, 0xa and 0xc, so the first pass sets the
                // visibility of both views.
                mDirtyFlags = 0x8L;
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
        if (BR.naviMode == variableId) {
            // Each branch unboxes the variable, so a null value throws instead of returning false.
            setNaviMode((boolean) variable);
        }
        else if (BR.mapSearchVisible == variableId) {
            setMapSearchVisible((boolean) variable);
        }
        else if (BR.curLocationVisible == variableId) {
            setCurLocationVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNaviMode(boolean NaviMode) {
        this.mNaviMode = NaviMode;
    }
    @Override
    public void setMapSearchVisible(boolean MapSearchVisible) {
        this.mMapSearchVisible = MapSearchVisible;
        synchronized(this) {
            // Bit 0x2 marks mapSearchVisible as changed, and OR keeps any bits already set by the
            // other setter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mapSearchVisible);
        super.requestRebind();
    }
    public void setCurLocationVisible(boolean CurLocationVisible) {
        this.mCurLocationVisible = CurLocationVisible;
        synchronized(this) {
            // Bit 0x4 marks curLocationVisible as changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.curLocationVisible);
        super.requestRebind();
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
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        boolean mapSearchVisible = mMapSearchVisible;
        boolean curLocationVisible = mCurLocationVisible;
        int locationIconVisibilityTypeInt0VISIBLE8GONE = 0;
        int mapSearchVisibilityTypeInt0VISIBLE8GONE = 0;

        // Mask 0xa combines 0x2 from setMapSearchVisible with 0x8 from invalidateAll. For example,
        // setMapSearchVisible(false) alone leaves 0x2: 0x2 & 0xa is non-zero, so mapSearchView
        // becomes GONE, while 0x2 & 0xc is zero, so locationIcon keeps its current visibility.
        if ((dirtyFlags & 0xaL) != 0) {
            if(mapSearchVisible) {
                    dirtyFlags |= 0x80L;
            } else {
                    dirtyFlags |= 0x40L;
            }
            mapSearchVisibilityTypeInt0VISIBLE8GONE = mapSearchVisible ? View.VISIBLE : View.GONE;
        }
        // Mask 0xc combines 0x4 from setCurLocationVisible with 0x8 from invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {
            if(curLocationVisible) {
                    dirtyFlags |= 0x20L;
            } else {
                    dirtyFlags |= 0x10L;
            }
            locationIconVisibilityTypeInt0VISIBLE8GONE = curLocationVisible ? View.VISIBLE : View.GONE;
        }
        // This is guarded by the same mask as the computation, so the default 0, which equals
        // View.VISIBLE, is never written to an unchanged view.
        if ((dirtyFlags & 0xcL) != 0) {
            this.locationIcon.setVisibility(locationIconVisibilityTypeInt0VISIBLE8GONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mapSearchView.setVisibility(mapSearchVisibilityTypeInt0VISIBLE8GONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
