package com.huawei.lives.share.api;

import androidx.annotation.NonNull;

import com.huawei.lives.share.ShareConfiguration;
import com.huawei.lives.share.exception.ShareException;
import com.huawei.lives.share.model.ShareEntity;

/**
 * Shares one entity to one channel (see {@code ChannelEntity.createShareHandler}).
 */
public interface IShareHandler {
    /**
     * @return true when the app of the channel is not installed
     */
    boolean isAppNotInstalled();

    /**
     * Shares the entity.
     *
     * @param entity share object
     * @param config sharing configuration
     * @return 0 when the share was handed to the channel
     * @throws ShareException when it could not be
     */
    int doShare(@NonNull ShareEntity entity, @NonNull ShareConfiguration config) throws ShareException;
}
