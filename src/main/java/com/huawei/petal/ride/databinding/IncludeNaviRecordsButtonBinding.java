/*
 * Holds a records button layout's container and mirrored image view, with two bindable values: a
 * selected flag and a Records entry. A concrete binding supplies the views and implements both
 * setters.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.commonui.view.MirrorMapImageView;

public abstract class IncludeNaviRecordsButtonBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MirrorMapImageView mirrorImage;

    @Bindable
    public boolean mSelected;

    @Bindable
    public Records mRecords;

    public IncludeNaviRecordsButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, MirrorMapImageView mirrorImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.mirrorImage = mirrorImage;
    }

    public abstract void setSelected(boolean Selected);

    public abstract void setRecords(@Nullable Records Records);
}
