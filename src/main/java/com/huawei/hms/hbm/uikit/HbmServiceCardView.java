/*
 * Hosts a notify view inside a FrameLayout. The constructor inflates the card layout into itself
 * and keeps the child with id general_service, and the public methods forward refresh and
 * data-update requests to that child. Both requests log an error and do nothing if the child was
 * not found.
 */
package com.huawei.hms.hbm.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.hbm.uikit.view.GeneralServiceNotifyView;
import com.huawei.hms.hbm.utils.HbmLog;

/**
 * The branded service card sdk.
 *
 */
public class HbmServiceCardView extends FrameLayout {
    private static final String TAG = "HbmServiceNotifyView";

    private GeneralServiceNotifyView mGeneralServiceNotifyView;

    public HbmServiceCardView(@NonNull Context context) {
        this(context, null);
    }

    public HbmServiceCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HbmServiceCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the inflated content is added under this layout and the returned
        // view is this layout itself, so the lookup below searches the whole inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.hbmkit_notify_view_layout, this, true);
        if (view == null) {
            HbmLog.e(TAG, "view is null");
            return;
        }
        // Stays null when the layout lacks this id, which is why every forwarding method checks it
        // first.
        mGeneralServiceNotifyView = view.findViewById(R.id.general_service);
    }

    /**
     * Refreshes the service card view.
     *
     * @param hasFocus unused; the service card is always requested without focus.
     */
    private void refresh(boolean hasFocus) {
        if (mGeneralServiceNotifyView == null) {
            HbmLog.e(TAG, "mGeneralServiceNotifyView is null");
            return;
        }
        HbmLog.d(TAG, "refresh");

        mGeneralServiceNotifyView.getServiceCard(false, 5);
    }

    /**
     * Forces the notify view to update its data.
     */
    public void forceDataUpdate() {
        if (mGeneralServiceNotifyView == null) {
            HbmLog.e(TAG, "mGeneralServiceNotifyView is null, forceDataUpdate fail");
            return;
        }
        HbmLog.d(TAG, "force data update");
        mGeneralServiceNotifyView.updateData();
    }

    /**
     * Refreshes the current service card view.
     */
    public void performRefresh() {
        refresh(false);
    }
}
