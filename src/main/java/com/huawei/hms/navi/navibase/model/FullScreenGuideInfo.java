/*
 * Holds the ordered segments of a full-screen guide. addSegment creates the list on first use, so
 * the getter returns null until a segment is added or a list is set. toString serializes the whole
 * object to JSON through JsonUtils3.
 */
package com.huawei.hms.navi.navibase.model;

import androidx.annotation.NonNull;

import com.huawei.hms.navi.navisdk.JsonUtils3;

import java.util.ArrayList;
import java.util.List;

/**
 * full screen guide information
 */
public class FullScreenGuideInfo {
    private List<FullScreenGuideSegment> fullScreenGuideSegments;

    public void addSegment(FullScreenGuideSegment segment) {
        if (fullScreenGuideSegments == null) {
            fullScreenGuideSegments = new ArrayList<>();
        }
        fullScreenGuideSegments.add(segment);
    }

    public List<FullScreenGuideSegment> getFullScreenGuideSegments() {
        return fullScreenGuideSegments;
    }

    public void setFullScreenGuideSegments(List<FullScreenGuideSegment> fullScreenGuideSegments) {
        this.fullScreenGuideSegments = fullScreenGuideSegments;
    }

    @NonNull
    @Override
    public String toString() {
        return JsonUtils3.toJson(this);
    }
}
