/*
 * Holds one navigation notice: the current and next notice types and icon ids, a road name,
 * remaining and passed distances and times, walking step and calorie counts, speed text, and the
 * position, distance, time and lane type of a cross point. Every field is public and starts at
 * zero or an empty string, so an unfilled notice reads as zeros and blanks rather than nulls. The
 * nested Builder holds a second set of the same fields with the same defaults.
 */
package com.huawei.armap.arnavi.pojo.route;

/**
 * navi notice info.
 */
public class ArNoticeInfo {
    public int noticeType = 0;

    public String noticeIconId = "";

    public int nextNoticeType = 0;

    public String nextNoticeIconId = "";

    public String roadName = "";

    public double retainDist = 0;

    public double retainTime = 0;

    public double passedDist = 0;

    public double pathRetainDist = 0;

    public int walkStep = 0;

    public long walkCalories = 0;

    public String speedInfo = "";

    /**
     * The cross point position is stored as separate longitude and latitude doubles, read back
     * through getCrossPosLon and getCrossPosLat.
     */
    public double crossPosLon = 0.0;
    public double crossPosLat = 0.0;
    public double crossDist = 0.0;
    public double crossTime = 0.0;
    public int laneType = 0;

    @Override
    public String toString() {
        // Covers every field up to crossPosLat but not crossDist, crossTime or laneType. String
        // fields are wrapped in single quotes, e.g. roadName='Main St'. The labels read
        // noticeIconID and nextNoticeIconID, so anything parsing this text must match that
        // spelling rather than the field names.
        return new StringBuffer("ArNoticeInfo{")
                .append("noticeType=")
                .append(noticeType)
                .append(", noticeIconID='")
                .append(noticeIconId)
                .append('\'')
                .append(", nextNoticeType=")
                .append(nextNoticeType)
                .append(", nextNoticeIconID='")
                .append(nextNoticeIconId)
                .append('\'')
                .append(", roadName='")
                .append(roadName)
                .append('\'')
                .append(", retainDist=")
                .append(retainDist)
                .append(", retainTime=")
                .append(retainTime)
                .append(", passedDist=")
                .append(passedDist)
                .append(", pathRetainDist=")
                .append(pathRetainDist)
                .append(", walkStep=")
                .append(walkStep)
                .append(", walkCalories=")
                .append(walkCalories)
                .append(", speedInfo='")
                .append(speedInfo)
                .append('\'')
                .append(", crossPosLon=")
                .append(crossPosLon)
                .append(", crossPosLat=")
                .append(crossPosLat)
                .append('}')
                .toString();
    }

    /**
     * get lane type of current notice.
     *
     * @return lane type.
     */
    public int getLaneType() {
        return laneType;
    }

    /**
     * get lat of cross point.
     *
     * @return lat
     */
    public double getCrossPosLat() {
        return crossPosLat;
    }

    /**
     * get lon of cross point.
     *
     * @return lon
     */
    public double getCrossPosLon() {
        return crossPosLon;
    }

    /**
     * cross point retain time
     *
     * @return cross point retain time.
     */
    public double getCrossTime() {
        return crossTime;
    }

    /**
     * distance from current cross point.
     *
     * @return distance.
     */
    public double getCrossDist() {
        return crossDist;
    }

    /**
     * notice type.
     *
     * @return notice type.
     */
    public int getNoticeType() {
        return noticeType;
    }

    /**
     * ArNoticeInfo Builder.
     */
    public static final class Builder {
        /**
         * These fields repeat the outer class's fields one for one, with identical starting
         * values.
         */
        public int noticeType = 0;
        public String noticeIconId = "";

        public int nextNoticeType = 0;
        public String nextNoticeIconId = "";

        public String roadName = "";

        public double retainDist = 0.0;
        public double retainTime = 0.0;
        public double passedDist = 0.0;
        public double pathRetainDist = 0.0;

        public int walkStep = 0;
        public long walkCalories = 0L;

        public String speedInfo = "";

        public double crossPosLon = 0.0;
        public double crossPosLat = 0.0;
        public double crossDist = 0.0;
        public double crossTime = 0.0;
        public int laneType = 0;
    }
}
