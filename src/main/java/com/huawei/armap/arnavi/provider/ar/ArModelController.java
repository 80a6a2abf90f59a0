package com.huawei.armap.arnavi.provider.ar;

import com.huawei.armap.mapapi.ArCommonModelType;

/**
 * What the AR navigation manager does to its 3D models: record visibility, place them, and push the
 * visibility to the renderer.
 */
public interface ArModelController {
    void setVisibility(ArCommonModelType type, boolean isVisible);

    void setMarkerPosition(ArCommonModelType modelType, int id, double[] position);

    void refreshVisibility();
}
