package com.huawei.map.mapapi.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * LaneSegment contains lane information.
 * One object of LaneSegment contains a lane's basic information like
 * lane numbers, lane amounts, road type, link id, etc.
 * And the path of the corresponding lane is given by two lists,
 * 'points' represents the related road nodes,
 * 'indexes' represents the index of each point.
 */
public final class LaneSegment implements Parcelable {

    /**
     * Length limit of link ID.
     */
    private static final int LINKID_LENGTH_LIMIT = 200;

    /**
     * Size of lane amount array.
     */
    private static final int SIZE = 2;

    /**
     * Creator of {@link Double}.
     */
    private static final Creator<Double> CREATOR_DOUBLE = new Creator<Double>() {
        @Override
        public Double createFromParcel(Parcel source) {
            return -1d;
        }

        @Override
        public Double[] newArray(int size) {
            return new Double[0];
        }
    };

    /**
     * Ordered list of road points.
     */
    private List<LatLng> mPoints;

    /**
     * List for index of each point in road points mapping one-to-one.
     * Points added without index information get -1.
     */
    private List<Integer> mIndexes;

    /**
     * Lane numbers of the road the lane is on.
     * If there is no lane information provided, the list is empty.
     */
    private List<Integer> mLaneNumbers;

    /**
     * Array of length 2 containing the front and rear lane amounts, respectively.
     * If there is no lane information provided, the array is [0,0].
     */
    private int[] mLaneAmount;

    /**
     * Represent the road type.
     * The default value is 1.
     */
    private int mRoadType = 1;

    /**
     * Represent the entrance or exit type.
     * The default value is 0.
     */
    private int mEntranceOrExit;

    /**
     * The ID of related link.
     */
    private String mLinkId;

    /**
     * Construct a LaneSegment object.
     * Mainly used to pass lane-related information into LaneGuideOptions' addLane(LaneSegment).
     */
    public LaneSegment() {
        // Passing null takes the parcel constructor's default branch. That branch allocates the
        // lists and the two-element lane amount array.
        this(null);
    }

    public LaneSegment(Parcel parcel) {
        if (parcel == null) {
            mPoints = new ArrayList<>();
            mIndexes = new ArrayList<>();
            mLaneNumbers = new ArrayList<>();
            // New int arrays start zeroed, which gives the documented [0,0] when no lane amounts
            // are set.
            mLaneAmount = new int[SIZE];
        } else {
            // Read order matches writeToParcel: points, indexes, lane numbers, lane amount, road
            // type, entrance or exit type.
            List<LatLng> points = new ArrayList<>();
            parcel.readTypedList(points, LatLng.CREATOR);
            this.mPoints = points;

            List<Integer> indexes = new ArrayList<>();
            parcel.readList(indexes, Integer.class.getClassLoader());
            this.mIndexes = indexes;

            List<Integer> laneNumbers = new ArrayList<>();
            parcel.readList(laneNumbers, Integer.class.getClassLoader());
            this.mLaneNumbers = laneNumbers;

            // Pre-sized to SIZE. Parcel.readIntArray requires the stored length to equal the
            // array's length, and writeToParcel always writes a two-element array.
            int[] laneAmount = new int[SIZE];
            parcel.readIntArray(laneAmount);
            this.mLaneAmount = laneAmount;

            this.mRoadType = parcel.readInt();
            this.mEntranceOrExit = parcel.readInt();
        }
    }

    /**
     * Add a lane number.
     *
     * @param laneNumber lane number
     * @return the current LaneSegment object
     */
    public LaneSegment addLaneNumbers(int laneNumber) {
        // Single adds are ignored once 100000 lane numbers are held.
        if (mLaneNumbers.size() >= 100000) {
            return this;
        }
        mLaneNumbers.add(laneNumber);
        return this;
    }

    /**
     * Add lane numbers.
     *
     * @param laneNumbers lane number
     * @return the current LaneSegment object
     */
    public LaneSegment addLaneNumbers(Integer... laneNumbers) {
        if (laneNumbers != null) {
            mLaneNumbers.addAll(Arrays.asList(laneNumbers));
            // The whole batch is appended first, then trimmed. For example, 99990 held plus 20
            // added gives 100010, and only the first 100000 are kept, so the newest entries are the
            // ones dropped.
            if (mLaneNumbers.size() > 100000) {
                ArrayList<Integer> arrayList = new ArrayList<>(mLaneNumbers);
                mLaneNumbers.clear();
                mLaneNumbers.addAll(arrayList.subList(0, 100000));
            }
        }
        return this;
    }

    /**
     * Appends a point at the end of this segment.
     *
     * @param point the added points
     * @return the current LaneSegment object
     */
    public LaneSegment addPoint(LatLng point) {
        if (mPoints.size() >= 100000) {
            return this;
        }
        mPoints.add(point);
        // Keeps mIndexes aligned one-to-one with mPoints for a point that has no index
        // information.
        mIndexes.add(-1);
        return this;
    }

    /**
     * Appends many points at the end of this segment.
     *
     * @param points the added points
     * @return the current LaneSegment object
     */
    public LaneSegment addPoint(LatLng... points) {
        // One -1 per point, so both lists grow by the same count and stay aligned.
        List<Integer> integerList = new ArrayList<>(Collections.nCopies(points.length, -1));
        mPoints.addAll(Arrays.asList(points));
        mIndexes.addAll(integerList);
        // Both lists are trimmed to their first 100000 entries, so they stay aligned. For example,
        // 99995 points plus 10 more gives 100005 before trimming back to 100000.
        if (mPoints.size() > 100000) {
            ArrayList<LatLng> pointsList = new ArrayList<>(mPoints);
            ArrayList<Integer> indexesList = new ArrayList<>(mIndexes);
            mPoints.clear();
            mIndexes.clear();
            mPoints.addAll(pointsList.subList(0, 100000));
            mIndexes.addAll(indexesList.subList(0, 100000));
        }
        return this;
    }

    /**
     * Appends a point and the index information at the end of this segment.
     *
     * @param pair the added points with index information
     * @return the current LaneSegment object
     */
    public LaneSegment addPoint(Pair<LatLng, Integer> pair) {
        if (mPoints.size() >= 100000) {
            return this;
        }
        // The point and its index are stored at the same position in their two lists.
        mPoints.add(pair.first);
        mIndexes.add(pair.second);
        return this;
    }

    /**
     * Appends many points and the index information at the end of this segment.
     *
     * @param pairs the added points with index information
     * @return the current LaneSegment object
     */
    public LaneSegment addPoint(Pair<LatLng, Integer>... pairs) {
        for (int i = 0; i < pairs.length; i++) {
            mPoints.add(pairs[i].first);
            mIndexes.add(pairs[i].second);
        }
        // The batch is appended first. If the total reaches 100000, only the first 100000 points
        // and indexes are kept, and both lists are cut at the same position.
        if (mPoints.size() >= 100000) {
            ArrayList<LatLng> pointsList = new ArrayList<>(mPoints);
            ArrayList<Integer> indexesList = new ArrayList<>(mIndexes);
            mPoints.clear();
            mIndexes.clear();
            for (int i = 0; i < 100000; i++) {
                mPoints.add(pointsList.get(i));
                mIndexes.add(indexesList.get(i));
            }
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets entrance or exit type.
     *
     * @param entranceOrExit entrance or exit type
     * @return the current LaneSegment object
     */
    public LaneSegment entranceOrExit(int entranceOrExit) {
        this.mEntranceOrExit = entranceOrExit;
        return this;
    }

    /**
     * Returns the entrance or exit type.
     *
     * @return entrance or exit type
     */
    public int getEntranceOrExit() {
        return mEntranceOrExit;
    }

    /**
     * Returns the index list mapping one-to-one to the road point list.
     * Points added without index information have the index -1.
     *
     * @return index list
     */
    public List<Integer> getIndexes() {
        return mIndexes;
    }

    /**
     * Returns lane numbers of the road the lane is on.
     *
     * @return lane numbers
     */
    public List<Integer> getLaneNumbers() {
        return mLaneNumbers;
    }

    /**
     * Returns lane amount, an array of length 2 containing the front and rear lane amounts, respectively.
     *
     * @return lane amount
     */
    public int[] getLaneAmount() {
        // Returns a copy, so changes to the result do not reach this segment's stored amounts.
        return new int[]{mLaneAmount[0], mLaneAmount[1]};
    }

    /**
     * Returns the ID of the link on which this lane is located.
     *
     * @return link id
     */
    public String getLinkId() {
        return mLinkId;
    }

    /**
     * Returns a list of the sequential vertex coordinates.
     *
     * @return points
     */
    public List<LatLng> getPoints() {
        return mPoints;
    }

    /**
     * Returns the road type.
     *
     * @return road type
     */
    public int getRoadType() {
        return mRoadType;
    }

    /**
     * Sets road type.
     *
     * @param roadType road type
     * @return the current LaneSegment object
     */
    public LaneSegment roadType(int roadType) {
        this.mRoadType = roadType;
        return this;
    }

    /**
     * Sets front lane number and rear lane number.
     *
     * @param frontLaneNumber front lane number
     * @param rearLaneNumber rear lane number
     * @return the current LaneSegment object
     */
    public LaneSegment laneAmount(int frontLaneNumber, int rearLaneNumber) {
        // Writes into the existing SIZE-length array: position 0 is front, position 1 is rear.
        mLaneAmount[0] = frontLaneNumber;
        mLaneAmount[1] = rearLaneNumber;
        return this;
    }

    /**
     * Sets link ID; IDs longer than 200 characters are truncated.
     *
     * @param linkId link ID
     * @return the current LaneSegment object
     */
    public LaneSegment linkId(String linkId) {
        if (linkId.length() > LINKID_LENGTH_LIMIT) {
            this.mLinkId = linkId.substring(0, LINKID_LENGTH_LIMIT);
        } else {
            this.mLinkId = linkId;
        }
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        if (parcel == null) {
            return;
        }
        // Write order must match the read order in the parcel constructor.
        parcel.writeTypedList(mPoints);
        parcel.writeList(mIndexes);
        parcel.writeList(mLaneNumbers);
        parcel.writeIntArray(mLaneAmount);
        parcel.writeInt(mRoadType);
        parcel.writeInt(mEntranceOrExit);
    }

    /**
     * Creator of LaneSegment.
     */
    public static final Creator<LaneSegment> CREATOR = new Creator<LaneSegment>() {
        @Override
        public LaneSegment createFromParcel(Parcel source) {
            return new LaneSegment(source);
        }

        @Override
        public LaneSegment[] newArray(int size) {
            // A negative size yields an empty array instead of throwing.
            return size >= 0 ? new LaneSegment[size] : new LaneSegment[0];
        }
    };
}
