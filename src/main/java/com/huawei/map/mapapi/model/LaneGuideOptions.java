package com.huawei.map.mapapi.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * LaneGuideOptions is the built data object for the use of lane guide in map view.
 * To add a lane guide to the map, we use one such object initialized with the properties
 * we want the lane guide overlay to have.
 */
public final class LaneGuideOptions implements Parcelable {
    /**
     * Upper bound for strokeWidth(); any larger width is clamped down to this value.
     */
    private static final float WIDTH_LIMIT = 20f;

    private List<LaneSegment> mLaneSegments;

    private List<List<Float>> mManeuverPoints;

    private List<List<Float>> mLaneChangePoints;

    private boolean mLeft = true;

    private int mFillColor = Color.GREEN;

    private int mStrokeColor = Color.GREEN;

    private float mStrokeWidth = 0;

    private boolean mVisible = true;

    private boolean mGradientEffect = false;

    /**
     * Stays -1 until laneIndex() sets it or a parcel supplies a value.
     */
    private int mLaneIndex = -1;

    /**
     * Constructs a LaneGuideOptions object with the default properties.
     */
    public LaneGuideOptions() {
        // Passing null takes the parcel constructor's default branch. That branch creates the
        // three empty lists that every add method relies on being non-null.
        this(null);
    }

    public LaneGuideOptions(Parcel parcel) {
        // A null parcel leaves every scalar at its field default and only allocates the lists.
        if (parcel == null) {
            mLaneSegments = new ArrayList<>();
            mManeuverPoints = new ArrayList<>();
            mLaneChangePoints = new ArrayList<>();
        } else {
            // Fields are read in exactly the order writeToParcel writes them: segments, maneuver
            // points, lane change points, fill color, stroke color, stroke width, flag array, lane
            // index. Reordering either side shifts every later value.
            List<LaneSegment> laneSegments = new ArrayList<>();
            parcel.readTypedList(laneSegments, LaneSegment.CREATOR);
            this.mLaneSegments = laneSegments;

            List<List<Float>> maneuverPoints = new ArrayList<>();
            parcel.readList(maneuverPoints, Float.class.getClassLoader());
            this.mManeuverPoints = maneuverPoints;

            List<List<Float>> laneChangePoints = new ArrayList<>();
            parcel.readList(laneChangePoints, Float.class.getClassLoader());
            this.mLaneChangePoints = laneChangePoints;

            this.mFillColor = parcel.readInt();
            this.mStrokeColor = parcel.readInt();
            this.mStrokeWidth = parcel.readFloat();
            // The three flags travel as one array in the order left, visible, gradient. An absent
            // or shorter array keeps the defaults true, true and false.
            boolean[] booleans = parcel.createBooleanArray();
            if (booleans != null && booleans.length >= 3) {
                this.mLeft = booleans[0];
                this.mVisible = booleans[1];
                this.mGradientEffect = booleans[2];
            }
            this.mLaneIndex = parcel.readInt();
        }
    }

    /**
     * Add lane.
     *
     * @param laneSegment LaneSegment
     * @return current LaneGuideOptions object
     */
    public LaneGuideOptions addLane(LaneSegment laneSegment) {
        // Null segments are skipped. Once 100000 segments are held, further calls change nothing
        // and still return this builder.
        if (laneSegment != null && mLaneSegments.size() < 100000) {
            mLaneSegments.add(laneSegment);
        }
        return this;
    }

    /**
     * Adds lane change points.
     * The list is composed of lists of formats like [["laneIndex", point-index]].
     *
     * @param maneuvers lane change points
     * @return current LaneGuideOptions object
     */
    public LaneGuideOptions laneChangePoints(List<List<Float>> maneuvers) {
        // A null argument is ignored. Entries are appended only while fewer than 100000 are held.
        if (mLaneChangePoints.size() < 100000 && maneuvers != null) {
            mLaneChangePoints.addAll(maneuvers);
        }
        return this;
    }

    /**
     * Adds maneuver points.
     * The value is composed of lists of formats like [[laneIndex, point-index]].
     *
     * @param maneuvers maneuver points
     * @return current LaneGuideOptions object
     */
    public LaneGuideOptions maneuverPoints(List<List<Float>> maneuvers) {
        // A null argument is ignored. Entries are appended only while fewer than 100000 are held.
        if (mManeuverPoints.size() < 100000 && maneuvers != null) {
            mManeuverPoints.addAll(maneuvers);
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets the fill color.
     * The default value is {@link Color#GREEN}.
     *
     * @param fillColor int An ARGB color.
     * @return current LaneGuideOptions object
     */
    public LaneGuideOptions fillColor(int fillColor) {
        this.mFillColor = fillColor;
        return this;
    }

    /**
     * Gets the fill color.
     *
     * @return fillColor int An ARGB color.
     */
    public int getFillColor() {
        return mFillColor;
    }

    /**
     * Returns the lane change points.
     *
     * @return lane change points
     */
    public List<List<Float>> getLaneChangePoints() {
        return mLaneChangePoints;
    }

    /**
     * Returns the index of the lane.
     *
     * @return index of the specifying lane
     */
    public int getLaneIndex() {
        return mLaneIndex;
    }

    /**
     * Return lane segments.
     *
     * @return laneSegments
     */
    public List<LaneSegment> getLaneSegments() {
        return mLaneSegments;
    }

    /**
     * Returns the maneuver points.
     *
     * @return maneuvers
     */
    public List<List<Float>> getManeuverPoints() {
        return mManeuverPoints;
    }

    /**
     * Returns the stroke color.
     * The default value is {@link Color#GREEN}.
     *
     * @return stroke color
     */
    public int getStrokeColor() {
        return mStrokeColor;
    }

    /**
     * Gets the stroke width.
     * The default value is 0.
     *
     * @return stroke width
     */
    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Sets whether to enable the gradient effect.
     *
     * @param gradient boolean
     * @return current LaneGuideOptions
     */
    public LaneGuideOptions gradientEffect(boolean gradient) {
        this.mGradientEffect = gradient;
        return this;
    }

    /**
     * Returns whether to enable the gradient effect or not.
     * The default value is false.
     *
     * @return true or false
     */
    public boolean hasGradientEffect() {
        return mGradientEffect;
    }

    /**
     * Returns whether the lane guide to add displays on the left or not.
     *
     * @return true or false
     */
    public boolean isLeft() {
        return mLeft;
    }

    /**
     * Returns whether the lane guide is visible or not.
     *
     * @return visibility
     */
    public boolean isVisible() {
        return mVisible;
    }

    /**
     * Sets the index of the lane.
     *
     * @param laneIndex index of the specifying lane
     * @return current LaneGuideOptions
     */
    public LaneGuideOptions laneIndex(int laneIndex) {
        this.mLaneIndex = laneIndex;
        return this;
    }

    /**
     * Sets whether to display the lane guide on the left.
     * The default value is true.
     *
     * @param isLeft true or false
     * @return current LaneGuideOptions object
     */
    public LaneGuideOptions left(boolean isLeft) {
        this.mLeft = isLeft;
        return this;
    }

    /**
     * Sets the stroke color.
     * The default value is {@link Color#GREEN}.
     * ARGB format: #AARRGGBB.
     *
     * @param strokeColor int An ARGB color.
     * @return current LaneGuideOptions object
     */
    public LaneGuideOptions strokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
        return this;
    }

    /**
     * Sets the stroke width, clamped to the range [0, 20].
     *
     * @param strokeWidth float
     * @return current LaneGuideOptions object
     */
    public LaneGuideOptions strokeWidth(float strokeWidth) {
        // Both ends are clamped, so 25f is stored as 20f and -3f as 0f.
        this.mStrokeWidth = Math.max(0f, Math.min(strokeWidth, WIDTH_LIMIT));
        return this;
    }

    /**
     * Sets whether the lane guide is visible or not.
     *
     * @param visible true or false
     * @return current LaneGuideOptions object
     */
    public LaneGuideOptions visible(boolean visible) {
        this.mVisible = visible;
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // A null parcel writes nothing.
        if (parcel == null) {
            return;
        }
        parcel.writeTypedList(mLaneSegments);
        parcel.writeList(mManeuverPoints);
        parcel.writeList(mLaneChangePoints);
        parcel.writeInt(mFillColor);
        parcel.writeInt(mStrokeColor);
        parcel.writeFloat(mStrokeWidth);
        // Array positions must match the ones read back in the parcel constructor.
        boolean[] booleans = new boolean[3];
        booleans[0] = mLeft;
        booleans[1] = mVisible;
        booleans[2] = mGradientEffect;
        parcel.writeBooleanArray(booleans);
        parcel.writeInt(mLaneIndex);
    }

    /**
     * Add lanes.
     *
     * @param laneSegment LaneSegment
     * @return current LaneGuideOptions object
     */
    public LaneGuideOptions addLane(LaneSegment... laneSegment) {
        // Each segment is checked on its own, so a batch stops adding once 100000 segments are
        // held, and null entries are skipped.
        if (mLaneSegments.size() < 100000) {
            for (LaneSegment segment : laneSegment) {
                if (segment != null && mLaneSegments.size() < 100000) {
                    mLaneSegments.add(segment);
                }
            }
        }
        return this;
    }

    public static final Creator<LaneGuideOptions> CREATOR = new Creator<LaneGuideOptions>() {
        @Override
        public LaneGuideOptions createFromParcel(Parcel parcel) {
            return new LaneGuideOptions(parcel);
        }

        @Override
        public LaneGuideOptions[] newArray(int size) {
            // A negative size yields an empty array instead of throwing.
            return size >= 0 ? new LaneGuideOptions[size] : new LaneGuideOptions[0];
        }
    };
}
