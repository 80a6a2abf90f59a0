/*
 * Adapts View.OnClickListener to Listener by forwarding each click with the position fixed at
 * construction. One Listener can therefore serve several views, told apart by that number.
 */
package com.huawei.lives.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    public final Listener listener;
    public final int position;

    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    /**
     * onClick
     *
     * @param v v
     */
    @Override
    public void onClick(View v) {
        this.listener.onItemClick(this.position, v);
    }

    public interface Listener {
        void onItemClick(int position, View view);
    }
}
