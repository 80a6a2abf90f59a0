package com.huawei.phoneservice.feedback.adapter;

import android.view.View;

import com.huawei.phoneservice.faq.base.widget.FaqCITViewHolder;

/**
 * The holder of a video attachment's item (feedback_sdk_item_videofrom).
 */
public class VideoFromViewHolder extends FaqCITViewHolder {
    public VideoFromViewHolder(View itemView) {
        super(itemView);
    }
}
