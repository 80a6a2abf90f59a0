/*
 * Wraps one lane guide held by the native map controller and identified by the id that
 * addLaneGuide returns. Attribute setters send the full attribute set as JSON through
 * updateLaneAttr and copy the new value into the local field only when the controller reports
 * success, so the fields mirror what was last accepted. Geometry queries such as entrance
 * position, turning points and fence lines are forwarded by lane id. The object counts as created
 * only when that id is positive, and after a successful remove every setter routed through
 * updateLaneAttr fails.
 */
package com.huawei.map.utils;

import android.util.Log;
import android.util.Pair;

import com.huawei.map.MapController;
import com.huawei.map.mapapi.model.GuideArrowOptions;
import com.huawei.map.mapapi.model.LaneGuideOptions;
import com.huawei.map.mapapi.model.LaneSegment;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapcore.interfaces.LaneGuideDelegate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lane guide overlay backed by the native map controller.
 *
 */
public class LaneGuideImpl implements LaneGuideDelegate {
    private Object tag;

    /**
     * Taken from options.isLeft() at construction and only read back by isLeft.
     */
    public boolean leftSide = true;

    /**
     * dynamic arrow data.
     */
    public List<Pair<List<LatLng>, Integer>> dynamicArrows = new ArrayList<Pair<List<LatLng>, Integer>>();

    /**
     * map controller.
     */
    public MapController mapController;

    /**
     * lane segments taken from the options.
     */
    private List<LaneSegment> triangles;
    /**
     * fill color of virtual lanes.
     */
    public int fillColor = 0xff00ff00;

    /**
     * stroke color of virtual lanes.
     */
    public int strokeColor = 0xff00ff00;

    /**
     * triangle index groups of three.
     */
    public List<List<Integer>> segments = new ArrayList<List<Integer>>();

    /**
     * lane id.
     */
    private int laneId = 0;

    /**
     * stroke width.
     */
    public float strokeWidth = 0.0f;

    /**
     * visible or not.
     */
    public boolean visible = true;

    /**
     * gradient effect.
     */
    public boolean gradientEffect = false;

    /**
     * whether this lane guide has been created or not.
     */
    public boolean created = false;

    /**
     * whether the lane fence is displayed automatically or not.
     */
    private boolean fenceAutoDisplay = true;

    /**
     * guide arrow options.
     */
    private GuideArrowOptions arrowOptions = new GuideArrowOptions().addArrowType(1).addHeight(50.0).addFenceGap(150);

    /**
     * constructor.
     *
     * @param map current map.
     * @param options options for building lane guide.
     */
    public LaneGuideImpl(MapImpl map, LaneGuideOptions options) {
        // When map, its controller or options is null the object stays uncreated with lane id 0
        // and its fields keep their defaults.
        this.tag = null;
        this.created = false;
        if (null == map) {
            return;
        }
        this.mapController = map.getMapController();
        if (null == this.mapController || null == options) {
            return;
        }
        this.triangles = options.getLaneSegments();
        this.leftSide = options.isLeft();
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
        this.visible = options.isVisible();
        this.gradientEffect = options.hasGradientEffect();
        this.laneId = mapController.addLaneGuide(options);

        // An id of 0 or below means the controller did not add the lane, so created stays false
        // and later attribute updates are refused.
        if (this.laneId > 0) {
            this.created = true;
        }
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public void setFillColor(int color) {
        if (fillColor == color) {
            return;
        }

        // Sends the new fill color together with the current other attributes; if the update fails
        // or the guide was never created, the stored color is unchanged.
        if (updateLaneAttr(false, visible, color, strokeColor, strokeWidth)) {
            this.fillColor = color;
        }
    }

    @Override
    public void remove() {
        // Removal sets the remove flag, which updateLaneAttr accepts even when the guide was not
        // created; only a successful call clears created.
        if (updateLaneAttr(true, visible, fillColor, strokeColor, strokeWidth)) {
            this.created = false;
        }
    }

    @Override
    public void setStrokeColor(int color) {
        if (strokeColor == color) {
            return;
        }

        if (updateLaneAttr(false, visible, fillColor, color, strokeWidth)) {
            this.strokeColor = color;
        }
    }

    @Override
    public void setSegments(List<List<Integer>> segments) {
        // Every triangle must have exactly three indices; one bad entry drops the whole list. An
        // empty list passes and sends an empty array.
        boolean isValidSegment = true;
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).size() != 3) {
                isValidSegment = false;
                break;
            }
        }

        if (isValidSegment) {
            this.segments = segments;
            int[] indexs = flattenTriangles(segments, 0);
            // Sent through updateTraffic without a lane id and without checking created.
            mapController.updateTraffic(indexs);
        }
    }

    @Override
    public void setStrokeWidth(float width) {
        // Width is clamped to the range 0 to 20, so 25 becomes 20 and -3 becomes 0; a change
        // smaller than 0.000001 is ignored.
        float lineVal = Math.max(0.0f, Math.min(width, 20.0f));
        if (Math.abs(strokeWidth - lineVal) < 0.000001) {
            return;
        }

        if (updateLaneAttr(false, visible, fillColor, strokeColor, lineVal)) {
            this.strokeWidth = lineVal;
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }

        if (updateLaneAttr(false, visible, fillColor, strokeColor, strokeWidth)) {
            this.visible = visible;
        }
    }

    @Override
    public void setFenceAutoDisplay(boolean autoDisplay, GuideArrowOptions options) {
        // The flag is stored before the controller call; null options keep the previous arrow
        // options, initially height 50 and fence gap 150, and only height and fence gap reach the
        // controller.
        this.fenceAutoDisplay = autoDisplay;
        if (null != options) {
            this.arrowOptions = options;
        }
        mapController.setLaneFenceAutoDisplay(laneId, autoDisplay, arrowOptions.getHeight(),
                arrowOptions.getFenceGap());
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public LatLng getBubblePosition(float position, int textSize) {
        return mapController.getLaneBubblePosition(laneId, position, textSize);
    }

    @Override
    public void appendLaneSegment(LaneGuideOptions options) {
        if (null != mapController && null != options) {
            mapController.appendLaneSegment(laneId, options);
        }
    }

    /**
     * Builds one JSON update with id, remove, visible, fill_color, stroke_color and stroke_width
     * and returns the controller's result. A null controller fails. Unless removing, an uncreated
     * guide fails without contacting the controller. A JSONException is only logged, so the string
     * sent may lack the keys after the failing put.
     */
    private boolean updateLaneAttr(boolean removed, boolean visible, int fillColor, int strokeColor, float width) {
        if (null == mapController) {
            Log.e("LaneGuideImpl", "mapController is null!");
            return false;
        }
        if (!removed && !created) {
            return false;
        }
        JSONObject jobj = new JSONObject();

        try {
            jobj.put("id", laneId);
            jobj.put("remove", removed);
            jobj.put("visible", visible);
            jobj.put("fill_color", fillColor);
            jobj.put("stroke_color", strokeColor);
            jobj.put("stroke_width", width);
        } catch (JSONException e) {
            Log.e("LaneGuideImpl", "translate options to json exception!");
        }

        boolean bRet = mapController.updateLaneGuideAttr(jobj.toString());

        return bRet;
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public boolean isLeft() {
        return leftSide;
    }

    @Override
    public List<LaneSegment> getLaneSegments() {
        return triangles;
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Flattens triangles from startId onward into consecutive triples, e.g. [[0,1,2],[2,1,3]] from
     * 0 gives [0,1,2,2,1,3]; a startId at or past the end yields an empty array.
     */
    private int[] flattenTriangles(List<List<Integer>> laneT, int startId) {
        int[] faceIdx = new int[0];
        if (laneT.size() <= startId) {
            return faceIdx;
        }
        // Three slots per remaining triangle; each inner list must hold at least three entries,
        // which setSegments checks before calling.
        faceIdx = new int[3 * (laneT.size() - startId)];

        int index = startId;
        int iter = 0;
        while (index < laneT.size()) {
            faceIdx[iter++] = laneT.get(index).get(0);
            faceIdx[iter++] = laneT.get(index).get(1);
            faceIdx[iter++] = laneT.get(index).get(2);
            index++;
        }

        return faceIdx;
    }

    @Override
    public boolean isValid() {
        // Reflects construction success and removal only; the controller is not queried.
        return created;
    }

    @Override
    public String getStringId() {
        return "LaneGuide" + this.laneId;
    }

    @Override
    public int getId() {
        return laneId;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public double getEntranceAngle() {
        return mapController.getLaneEntranceAngle(laneId);
    }

    @Override
    public LatLng getEntrancePosition() {
        return mapController.getLaneEntrancePosition(laneId);
    }

    @Override
    public List<List<LatLng>> getTurningPoints() {
        return mapController.getLaneTurningPoints(laneId);
    }

    @Override
    public List<List<LatLng>> getFenceLines() {
        return mapController.getLaneFenceLines(laneId);
    }

    @Override
    public List<Pair<LatLng, Float>> getDynamicArrowsInfo() {
        return mapController.getLaneDynArrowsInfo(laneId);
    }

    @Override
    public boolean isFenceAutoDisplay() {
        return fenceAutoDisplay;
    }

}
