package com.huawei.lives.share;

import com.huawei.lives.share.model.ChannelEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sharing configuration: the channels the share dialog offers, in display order.
 */
public class ShareConfiguration {
    private final List<ChannelEntity> channels = new ArrayList<>(Arrays.asList(ChannelEntity.values()));

    public List<ChannelEntity> getChannels() {
        return channels;
    }
}
