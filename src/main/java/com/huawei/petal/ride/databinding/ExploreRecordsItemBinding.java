/*
 * Abstract binding base for an item layout. Final fields hold the six views located when the
 * binding is built, and @Bindable fields hold a Records value and three boolean switches. The
 * setters are left abstract, so the implementing class decides which changes set dirty bits and
 * request a rebind. getRecords reads the field directly.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

public abstract class ExploreRecordsItemBinding extends ViewDataBinding {

    @Bindable
    public Records mRecords;
    @Bindable
    public boolean mDark;
    @Bindable
    public boolean mShowGraph;
    @NonNull
    public final MapVectorGraphView vectorGraph;
    @Bindable
    public boolean mShowIcon;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final MapTextView titleText;
    @NonNull
    public final MapImageView typeImage;
    @NonNull
    public final MapImageView routeBackground;
    @NonNull
    public final MapTextView subtitleText;

    public ExploreRecordsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapVectorGraphView vectorGraph
        , LinearLayout itemContainer
        , MapTextView titleText
        , MapImageView typeImage
        , MapImageView routeBackground
        , MapTextView subtitleText
        ) {
        // The six view references are final and are assigned only here, so they stay fixed for the
        // binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.vectorGraph = vectorGraph;
        this.itemContainer = itemContainer;
        this.titleText = titleText;
        this.typeImage = typeImage;
        this.routeBackground = routeBackground;
        this.subtitleText = subtitleText;
    }
    public abstract void setDark(boolean Dark);
    public abstract void setShowGraph(boolean ShowGraph);
    @Nullable
    public Records getRecords() {
        return mRecords;
    }
    public abstract void setRecords(@Nullable Records Records);
    public abstract void setShowIcon(boolean ShowIcon);
}
