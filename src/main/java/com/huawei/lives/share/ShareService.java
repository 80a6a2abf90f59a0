package com.huawei.lives.share;

import android.app.Activity;

import com.huawei.lives.share.api.IShareHandler;
import com.huawei.lives.share.exception.ShareException;
import com.huawei.lives.share.model.ChannelEntity;
import com.huawei.lives.share.model.ShareEntity;
import com.huawei.skytone.framework.log.Logger;

/**
 * Shares an entity to a channel chosen in the share dialog.
 */
public class ShareService {
    /**
     * Share failed.
     */
    public static final int RESULT_FAIL = -1;

    /**
     * Share handed to the channel.
     */
    public static final int RESULT_SUCCESS = 0;

    /**
     * The app of the channel is not installed.
     */
    public static final int RESULT_APP_NOT_INSTALLED = 2;

    private static final String TAG = "ShareService";

    private final ShareConfiguration configuration = new ShareConfiguration();

    public ShareConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Shares the entity to the channel.
     *
     * @return {@link #RESULT_SUCCESS}, {@link #RESULT_APP_NOT_INSTALLED} or {@link #RESULT_FAIL}
     */
    public int share(Activity activity, ShareEntity entity, ChannelEntity channel) {
        if (activity == null || entity == null || channel == null) {
            Logger.warn(TAG, "share: activity, entity or channel is null");
            return RESULT_FAIL;
        }
        IShareHandler handler = channel.createShareHandler(activity);
        if (handler.isAppNotInstalled()) {
            Logger.info(TAG, "share: app not installed, channel " + channel.getType());
            return RESULT_APP_NOT_INSTALLED;
        }
        try {
            return handler.doShare(entity, configuration);
        } catch (ShareException e) {
            Logger.error(TAG, "share failed: " + e.getMessage());
            return RESULT_FAIL;
        }
    }
}
