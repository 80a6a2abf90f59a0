/*
 * Turns three boolean variables into view state for an item layout. showIcon and showGraph decide
 * whether the type image and vector graph are visible or gone, and dark picks light or dark text
 * colors, background drawable and image tint. Each boolean setter sets its own dirty bit, notifies
 * its property id and requests a rebind. executeBindings snapshots and clears the flags under the
 * lock, then runs only the groups whose own bit, or the full-invalidation bit 0x10 set at
 * construction, is present. setRecords only keeps the value for getRecords.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class ExploreRecordsItemBindingImpl extends ExploreRecordsItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only routeBackground is located by id, into slot 5; mapBindings fills the other slots
        // from the layout's tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huawei.petal.ride.R.id.recordTypeImage, 5);
    }

    public ExploreRecordsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 container, 1 title, 2 subtitle, 3 type image, 4 vector graph, 5 route
        // background.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ExploreRecordsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.huawei.maps.commonui.view.MapVectorGraphView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[1]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[3]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[5]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[2]
            );
        // Tags are cleared on every mapped view except routeBackground, the one found through
        // sViewsWithIds.
        this.vectorGraph.setTag(null);
        this.itemContainer.setTag(null);
        this.titleText.setTag(null);
        this.typeImage.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 lies inside each of the masks 0x11, 0x12 and 0x14, so the first
                // executeBindings runs every group.
                mDirtyFlags = 0x10L;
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
        // Dark mode arrives under BR.isDark. A null or non-Boolean value fails on the unboxing
        // cast, and an unknown id returns false.
        if (BR.showIcon == variableId) {
            setShowIcon((boolean) variable);
        }
        else if (BR.isDark == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.showGraph == variableId) {
            setShowGraph((boolean) variable);
        }
        else if (BR.records == variableId) {
            setRecords((com.huawei.maps.businessbase.model.records.Records) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the color, background and tint group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }
    @Override
    public void setShowGraph(boolean ShowGraph) {
        this.mShowGraph = ShowGraph;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showGraph);
        super.requestRebind();
    }
    @Override
    public void setRecords(@Nullable Records Records) {
        this.mRecords = Records;
    }
    @Override
    public void setShowIcon(boolean ShowIcon) {
        this.mShowIcon = ShowIcon;
        synchronized(this) {
            // Bit 0x1 limits the next pass to the type image's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showIcon);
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
            // Because the flags are copied and cleared under the lock, a setter called during this
            // pass sets fresh bits and requests another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showIcon = mShowIcon;
        boolean dark = mDark;
        boolean showGraph = mShowGraph;
        int subtitleTextColor = 0;
        int typeImageVisibility = 0;
        int vectorGraphVisibility = 0;
        int titleTextColorInt = 0;
        Drawable routeBgDrawable = null;
        int routeCommToColor = 0;

        // Runs for showIcon (0x1) or full invalidation (0x10). For example, after
        // setShowIcon(false) the flags are 0x1; 0x1 & 0x11 is nonzero, so typeImageVisibility
        // becomes 8, View.GONE, while true gives 0, View.VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {
            // These extra bits are set on the local copy only and mark which branch was taken.
            if((dirtyFlags & 0x11L) != 0) {
                if(showIcon) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read showIcon ? 0x00000000 : 0x00000008
                typeImageVisibility = ((showIcon) ? (0x00000000) : (0x00000008));
        }
        // Runs for dark (0x2) or full invalidation. For example, setDark(true) alone leaves flags
        // 0x2, which fails masks 0x11 and 0x14, so only colors, background and tint change and
        // both visibilities stay as they were.
        if ((dirtyFlags & 0x12L) != 0) {
            if((dirtyFlags & 0x12L) != 0) {
                if(dark) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read dark ? @color/hos_text_color_primary_dark : @color/hos_text_color_primary
                titleTextColorInt = getColorFromResource(this.titleText, ((dark) ? (R.color.hos_text_color_primary_dark) : (R.color.hos_text_color_primary)));
                // read dark ? @drawable/map_route_bg_dark : @drawable/map_route_bg
                routeBgDrawable = AppCompatResources.getDrawable(this.typeImage.getContext(), ((dark) ? (R.drawable.map_route_bg_dark) : (R.drawable.map_route_bg)));
                // read dark ? @color/black : @color/white
                routeCommToColor = getColorFromResource(this.typeImage, ((dark) ? (R.color.black) : (R.color.white)));
                // read dark ? @color/hos_text_color_secondary_dark : @color/hos_text_color_secondary
                subtitleTextColor = getColorFromResource(this.subtitleText, ((dark) ? (R.color.hos_text_color_secondary_dark) : (R.color.hos_text_color_secondary)));
        }
        // Same pattern for the vector graph: showGraph true gives 0, visible, and false gives 8,
        // gone.
        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                if(showGraph) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read showGraph ? 0x00000000 : 0x00000008
                vectorGraphVisibility = ((showGraph) ? (0x00000000) : (0x00000008));
        }

        // Each write is guarded by the mask its value was computed under, so a local still holding
        // its default 0 or null is never applied.
        if ((dirtyFlags & 0x14L) != 0) {
            this.vectorGraph.setVisibility(vectorGraphVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleText.setTextColor(titleTextColorInt);
            ViewBindingAdapter.setBackground(this.typeImage, routeBgDrawable);
            this.subtitleText.setTextColor(subtitleTextColor);
            // setImageTintList exists only from API 21, so on older devices the type image stays
            // untinted.
            if(getBuildSdkInt() >= 21) {
                this.typeImage.setImageTintList(Converters.convertColorToColorStateList(routeCommToColor));
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.typeImage.setVisibility(typeImageVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
