package com.huawei.petal.ride.travel.mine.layout;

/**
 * pop bubble with btn helper.
 */
public class PopBubbleWithBtnHelper {
    /**
     * Starts true. With no listener set, a bubble click does nothing.
     */
    public boolean enabled;
    public OnBubbleClickListener bubbleClickListener;

    /**
     * pop bubble with btn helper.
     */
    public PopBubbleWithBtnHelper() {
        enabled = true;
    }

    /**
     * onBubbleClickListener.
     */
    public interface OnBubbleClickListener {
        /**
         * onBubbleClick.
         */
        void onBubbleClick();
    }

    /**
     * set bubble click listener.
     */
    public void setBubbleClickListener(OnBubbleClickListener listener) {
        this.bubbleClickListener = listener;
    }

}
