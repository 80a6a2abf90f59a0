// Map kit renderer stand-in (replaces the HMS map kit renderer interface of this name): a lane guide
// overlay as the renderer drives it.
package com.huawei.map.mapcore.interfaces;

import android.util.Log;
import android.util.Pair;
import com.huawei.map.MapController;
import com.huawei.map.mapapi.model.GuideArrowOptions;
import com.huawei.map.mapapi.model.LaneGuideOptions;
import com.huawei.map.mapapi.model.LaneSegment;
import com.huawei.map.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public interface LaneGuideDelegate extends ILaneGuide {
    void setTag(Object obj);

    void setFillColor(int color);

    void remove();

    void setStrokeColor(int color);

    void setSegments(List<List<Integer>> segments);

    void setStrokeWidth(float width);

    void setVisible(boolean visible);

    void setFenceAutoDisplay(boolean autoDisplay, GuideArrowOptions options);

    boolean isVisible();

    LatLng getBubblePosition(float position, int textSize);

    void appendLaneSegment(LaneGuideOptions options);

    int getStrokeColor();

    int getFillColor();

    boolean isLeft();

    List<LaneSegment> getLaneSegments();

    float getStrokeWidth();

    boolean isValid();

    String getStringId();

    int getId();

    Object getTag();

    double getEntranceAngle();

    LatLng getEntrancePosition();

    List<List<LatLng>> getTurningPoints();

    List<List<LatLng>> getFenceLines();

    List<Pair<LatLng, Float>> getDynamicArrowsInfo();

    boolean isFenceAutoDisplay();
}
