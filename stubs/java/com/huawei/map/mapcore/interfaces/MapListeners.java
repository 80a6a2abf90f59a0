// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): the renderer's listener types.
package com.huawei.map.mapcore.interfaces;

import android.graphics.Bitmap;
import android.view.MotionEvent;

public interface MapListeners {
    interface FeatureClickListener {
        void onFeatureClick(String featureId);
    }

    interface FeatureDataListener {
        void onFeatureData(String data);
    }

    interface FeaturePickCallback {
        void onFeaturePick(String featureId);
    }

    interface MapTouchCallback {
        void onTouch(MotionEvent event);
    }

    interface MarkerCallback {
        void onMarker(int markerId);
    }

    interface MarkerEventCallback {
        void onMarkerEvent(int markerId, int event);
    }

    interface MarkerStateCallback {
        void onMarkerState(int markerId, int state);
    }

    interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }
}
