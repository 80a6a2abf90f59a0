/*
 * Declares the view handles of a records item: name, distance, time and status text, icon, arrow
 * and delete images, info and action rows, and an included navigation button binding. The subclass
 * passes all of them in, and they stay final. Four bindable fields hold display state: two
 * booleans for the button and the highlight, an int index, and a Records value.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class RecordsItemBinding extends ViewDataBinding {
    /**
     * The navigation button is a nested binding rather than a view, so its views are reached
     * through that binding's own fields.
     */
    @NonNull
    public final IncludeNaviRecordsButtonBinding naviButton;
    @NonNull
    public final MapTextView nameText;
    @NonNull
    public final MapTextView distanceText;
    @NonNull
    public final MapImageView iconImage;
    @NonNull
    public final MapTextView timeText;
    @NonNull
    public final MapImageView arrowImage;
    @NonNull
    public final MapImageView deleteImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final MapTextView statusText;
    @NonNull
    public final LinearLayout actionLayout;

    @Bindable
    public boolean mShowButton;

    @Bindable
    public boolean mShowHighlight;

    @Bindable
    public int mItemIndex;

    /**
     * As a plain object field it is null until assigned, so any code reading it must handle that
     * case.
     */
    @Bindable
    public Records mRecords;

    public RecordsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 IncludeNaviRecordsButtonBinding naviButton,
                                 MapTextView nameText, MapTextView distanceText,
                                 MapImageView iconImage, MapTextView timeText,
                                 MapImageView arrowImage, MapImageView deleteImage,
                                 LinearLayout infoLayout, MapTextView statusText,
                                 LinearLayout actionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.naviButton = naviButton;
        this.nameText = nameText;
        this.distanceText = distanceText;
        this.iconImage = iconImage;
        this.timeText = timeText;
        this.arrowImage = arrowImage;
        this.deleteImage = deleteImage;
        this.infoLayout = infoLayout;
        this.statusText = statusText;
        this.actionLayout = actionLayout;
    }
}
