package com.huawei.lives.share.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.lives.share.ShareConfiguration;
import com.huawei.lives.share.exception.ShareException;
import com.huawei.lives.share.model.ChannelEntity;
import com.huawei.lives.share.model.ShareEntity;

/**
 * Share to the OTHER channel: the link as text through the system's send intent, in the chooser.
 */
public final class MoreShareHandler extends BaseShareHandler {
    public MoreShareHandler(Context context) {
        super(context, ChannelEntity.OTHER);
    }

    @Override
    public int doShare(@NonNull ShareEntity entity, @NonNull ShareConfiguration config) throws ShareException {
        return sendText(entity, channelEntity.getPackageName());
    }
}
