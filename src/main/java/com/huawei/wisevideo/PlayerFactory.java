package com.huawei.wisevideo;

import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wisevideo.util.common.UriFileResolver;
import com.huawei.wisevideo.util.log.Logger;

import java.lang.ref.WeakReference;

/**
 * Creates the inner player of a WisePlayer. Every type (-1 = default) gets the engine-backed
 * FFVPlayer, wired with its URI resolver and with itself as the player its callbacks report.
 */
final class PlayerFactory {
    private static final String TAG = "PlayerFactory";

    private PlayerFactory() {
    }

    static IMediaPlayer create(int type) {
        Logger.info(TAG, "create player, type:" + type);
        FFVPlayer player = new FFVPlayer();
        player.sharedUriConverter = new UriFileResolver();
        player.playerRef = new WeakReference<IMediaPlayer>(player);
        return player;
    }
}
