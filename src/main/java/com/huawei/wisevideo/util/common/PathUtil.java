package com.huawei.wisevideo.util.common;

import com.huawei.wisevideo.entity.TrackType;

import java.util.ArrayList;
import java.util.List;

/**
 * Path and track-string helpers of the player.
 */
public final class PathUtil {
    private PathUtil() {
    }

    /**
     * True for null or an empty or blank path.
     */
    public static boolean isEmpty(String path) {
        return path == null || path.trim().isEmpty();
    }

    /**
     * The entries of one type in the engine's track-info string. The string lists tracks separated by
     * ';', each track's fields separated by ',', the first field being the TrackType value; ALL_TYPE
     * selects every entry. Null or empty info gives an empty array.
     */
    public static String[] parseTracks(String trackInfo, TrackType type) {
        List<String> tracks = new ArrayList<>();
        if (isEmpty(trackInfo) || type == null) {
            return new String[0];
        }
        for (String entry : trackInfo.split(";")) {
            String track = entry.trim();
            if (track.isEmpty()) {
                continue;
            }
            int comma = track.indexOf(',');
            String kind = (comma < 0 ? track : track.substring(0, comma)).trim();
            if (type == TrackType.ALL_TYPE || kind.equals(String.valueOf(type.getValue()))) {
                tracks.add(track);
            }
        }
        return tracks.toArray(new String[0]);
    }
}
