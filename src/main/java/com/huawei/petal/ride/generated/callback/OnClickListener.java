/*
 * Adapts a View click into a call on Listener.onViewClicked, passing the view id fixed at
 * construction along with the clicked view, so one listener can serve several views.
 */
package com.huawei.petal.ride.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public final Listener listener;
    public final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        listener.onViewClicked(viewId, view);
    }

    public interface Listener {
        void onViewClicked(int viewId, View view);
    }
}
