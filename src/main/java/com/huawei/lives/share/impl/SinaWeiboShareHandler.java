package com.huawei.lives.share.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.lives.share.ShareConfiguration;
import com.huawei.lives.share.exception.ShareException;
import com.huawei.lives.share.model.ChannelEntity;
import com.huawei.lives.share.model.ShareEntity;

/**
 * Share to the WEIBO channel: the link as text through the system's send intent to its app.
 */
public final class SinaWeiboShareHandler extends BaseShareHandler {
    public SinaWeiboShareHandler(Context context) {
        super(context, ChannelEntity.WEIBO);
    }

    @Override
    public int doShare(@NonNull ShareEntity entity, @NonNull ShareConfiguration config) throws ShareException {
        return sendText(entity, channelEntity.getPackageName());
    }
}
