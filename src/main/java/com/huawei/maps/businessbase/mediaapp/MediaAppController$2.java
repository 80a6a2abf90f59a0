/*
 * Turns events from the connected media session into updates for the UI. Metadata becomes a
 * Playback, and the playback state becomes a PlaybackButtons set that is then mapped to a
 * connection state. Each result is saved in the controller's details bean and also pushed through
 * the controller's MediaAppsCallback. That callback is called without a null check, so it must be
 * set before any event arrives. A destroyed session is reported as a failed connection.
 */
package com.huawei.maps.businessbase.mediaapp;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.huawei.maps.app.common.utils.LogM;

class MediaAppController$2 extends MediaControllerCompat.Callback {
    public final MediaAppController this$0;

    MediaAppController$2(MediaAppController controller) {
        super();
        this.this$0 = controller;
    }

    /**
     * Rebuilds Playback from the controller's current metadata rather than from an event argument,
     * so state and metadata events share it. It does nothing when there is no controller or no
     * metadata.
     */
    public final void updatePlayback() {
        if (MediaAppController.getMediaController(this$0) != null) {
            MediaMetadataCompat mediaMetadata = MediaAppController.getMediaController(this$0).getMetadata();
            if (mediaMetadata != null) {
                Playback playback = new Playback();
                // These keys equal MediaMetadataCompat's METADATA_KEY_TITLE, ARTIST, ALBUM and
                // ALBUM_ART constants.
                playback.setTitle(mediaMetadata.getString("android.media.metadata.TITLE"));
                playback.setArtist(mediaMetadata.getString("android.media.metadata.ARTIST"));
                playback.setAlbum(mediaMetadata.getString("android.media.metadata.ALBUM"));
                Bitmap bitmap = mediaMetadata.getBitmap("android.media.metadata.ALBUM_ART");
                // Album art is set only when present and stays null otherwise.
                if (bitmap != null) {
                    playback.setAlbumArt(bitmap);
                }
                MediaAppController.getDetailsBean(this$0).setPlayback(playback);
                MediaAppController.getCallback(this$0).onPlaybackChanged(playback);
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        // Metadata is refreshed first, even when the state argument is null.
        updatePlayback();

        if (playbackStateCompat != null) {
            PlaybackButtons playbackButtons = new PlaybackButtons();
            // The masks below are PlaybackStateCompat action flags: 16 is ACTION_SKIP_TO_PREVIOUS,
            // 4 ACTION_PLAY, 2 ACTION_PAUSE and 32 ACTION_SKIP_TO_NEXT.
            long availableActions = playbackStateCompat.getActions();

            if ((16 & availableActions) != 0) {
                playbackButtons.activatePrevious();
            } else {
                playbackButtons.deactivatePrevious();
            }
            int state = playbackStateCompat.getState();
            // STATE_PLAYING (3) offers only pause, and STATE_STOPPED or STATE_PAUSED (1, 2) offer
            // only play. Any other state falls back to the advertised actions: for example, a
            // buffering state with actions 4|2 = 6 enables both play and pause.
            if (3 == state) {
                playbackButtons.deactivatePlay();
                playbackButtons.activatePause();
            } else {
                if (1 == state || 2 == state) {
                    playbackButtons.activatePlay();
                    playbackButtons.deactivatePause();
                } else {
                    if ((4 & availableActions) != 0) {
                        playbackButtons.activatePlay();
                    } else {
                        playbackButtons.deactivatePlay();
                    }
                    if ((2 & availableActions) != 0) {
                        playbackButtons.activatePause();
                    } else {
                        playbackButtons.deactivatePause();
                    }
                }
            }
            if ((32 & availableActions) != 0) {
                playbackButtons.activateNext();
            } else {
                playbackButtons.deactivateNext();
            }
            // Buttons are stored and reported before the connection state is worked out.
            MediaAppController.getDetailsBean(this$0).setPlaybackButtons(playbackButtons);
            MediaAppController.getCallback(this$0).onPlaybackButtonsChanged(playbackButtons);

            if (MediaAppController.getMediaController(this$0) == null) {
                return;
            }
            // The connection state is derived from the controller's current state, not from the
            // argument passed in.
            PlaybackStateCompat playbackStateCompatNew = MediaAppController.getMediaController(this$0).getPlaybackState();
            if (playbackStateCompatNew == null) {
                return;
            } else if (playbackStateCompatNew.getState() == PlaybackStateCompat.STATE_ERROR) {
                MediaAppController.getCallback(this$0).onConnectionStateChanged(MediaAppController.MediaConnectionState.CONNECTION_FAILED);
            } else if (playbackStateCompatNew.getState() == PlaybackStateCompat.STATE_CONNECTING
                    || (playbackStateCompatNew.getState() == PlaybackStateCompat.STATE_NONE && !MediaAppController.getDefaultApp(this$0).packageName.equals("com.ximalaya.ting.android"))) {
                // CONNECTING is reported for STATE_CONNECTING, and for STATE_NONE unless the
                // default app has the package named above; for that package a NONE state goes on
                // to the metadata checks. The NONE branch reads the default app, so a default must
                // be set.
                MediaAppController.getCallback(this$0).onConnectionStateChanged(MediaAppController.MediaConnectionState.CONNECTING);
            } else {
                // Missing metadata or a missing title counts as NETWORK_ERROR; only a present
                // title yields CONNECTED.
                MediaMetadataCompat mediaMetadata = MediaAppController.getMediaController(this$0).getMetadata();
                if (mediaMetadata == null) {
                    MediaAppController.getCallback(this$0).onConnectionStateChanged(MediaAppController.MediaConnectionState.NETWORK_ERROR);
                } else {
                    String title = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
                    if (title == null) {
                        MediaAppController.getCallback(this$0).onConnectionStateChanged(MediaAppController.MediaConnectionState.NETWORK_ERROR);
                    } else {
                        MediaAppController.getCallback(this$0).onConnectionStateChanged(MediaAppController.MediaConnectionState.CONNECTED);
                    }
                }
            }
        }
    }

    @Override
    public void onSessionDestroyed() {
        // A released session is reported as CONNECTION_FAILED and logged.
        MediaAppController.getCallback(this$0).onConnectionStateChanged(MediaAppController.MediaConnectionState.CONNECTION_FAILED);
        LogM.logWarning(MediaAppController.getTag(), "MediaSession has been released");
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        // The argument is not used; updatePlayback re-reads metadata from the controller.
        updatePlayback();
    }
}
