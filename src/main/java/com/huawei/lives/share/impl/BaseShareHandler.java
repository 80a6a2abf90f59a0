package com.huawei.lives.share.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.lives.share.api.IShareHandler;
import com.huawei.lives.share.exception.ShareException;
import com.huawei.lives.share.model.ChannelEntity;
import com.huawei.lives.share.model.ShareEntity;
import com.huawei.skytone.framework.utils.PackageUtils;

/**
 * Base of the channel handlers: the channel's app check and a plain-text share through the
 * system's send intent.
 */
public abstract class BaseShareHandler implements IShareHandler {
    /**
     * Activity context the share starts from.
     */
    public final Context context;

    /**
     * Channel of this handler; may be null for handlers that serve one channel only.
     */
    public final ChannelEntity channelEntity;

    public BaseShareHandler(Context context, ChannelEntity channelEntity) {
        this.context = context;
        this.channelEntity = channelEntity;
    }

    @Override
    public boolean isAppNotInstalled() {
        String packageName = channelEntity == null ? null : channelEntity.getPackageName();
        return !TextUtils.isEmpty(packageName) && !PackageUtils.isPackageInstalled(context, packageName);
    }

    /**
     * The text of a share: title, subtitle and link, one a line (empty parts left out).
     */
    public static String buildShareText(ShareEntity entity) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] {entity.getTitle(), entity.getSubTitle(), entity.getShareUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Sends the entity as text through ACTION_SEND, to the given package or, when it is empty,
     * through the system chooser.
     */
    public final int sendText(ShareEntity entity, String packageName) throws ShareException {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText(entity));
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        } else {
            intent = Intent.createChooser(intent, entity.getTitle());
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            throw new ShareException("start share failed: " + e.getMessage());
        }
        return 0;
    }
}
