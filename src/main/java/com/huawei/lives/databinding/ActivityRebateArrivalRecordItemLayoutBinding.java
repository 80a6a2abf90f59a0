package com.huawei.lives.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.huawei.uikit.phone.hwprogressbar.widget.HwProgressBar;

/**
 * Base binding of activity_rebate_arrival_record_item_layout: the views that ActivityRebateArrivalRecordItemLayoutBindingImpl passes up, in the order of its
 * constructor call.
 */
public abstract class ActivityRebateArrivalRecordItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cpIcon;

    @NonNull
    public final TextView icRebatedStatus;

    @NonNull
    public final ImageView mainImg;

    @NonNull
    public final HwProgressBar rebateProgress;

    @NonNull
    public final ImageView rebatedView;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView time1;

    @NonNull
    public final TextView time2;

    @NonNull
    public final TextView time3;

    @NonNull
    public final TextView title;

    public ActivityRebateArrivalRecordItemLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView cpIcon,
        TextView icRebatedStatus,
        ImageView mainImg,
        HwProgressBar rebateProgress,
        ImageView rebatedView,
        TextView subTitle,
        TextView time1,
        TextView time2,
        TextView time3,
        TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.cpIcon = cpIcon;
        this.icRebatedStatus = icRebatedStatus;
        this.mainImg = mainImg;
        this.rebateProgress = rebateProgress;
        this.rebatedView = rebatedView;
        this.subTitle = subTitle;
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.title = title;
    }
}
