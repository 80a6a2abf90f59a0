package com.huawei.hag.abilitykit.entities;

/**
 * Exposure bookkeeping of a card: when the current exposure started (0 when none runs) and the
 * visible-area percentages sampled during it, so their average can be reported.
 */
public class ExposeReportItem {
    private transient long exposeStartTime;

    private transient int totalArea;

    private transient int totalCount;

    public boolean isHaveStartTime() {
        return exposeStartTime > 0;
    }

    public long getExposeStartTime() {
        return exposeStartTime;
    }

    public void setExposeStartTime(long exposeStartTime) {
        this.exposeStartTime = exposeStartTime;
    }

    public void resetExposeStartTime() {
        exposeStartTime = 0;
    }

    /**
     * Adds one sample of the visible area.
     */
    public void addTotalArea(int area) {
        totalArea += area;
        totalCount++;
    }

    public int getTotalArea() {
        return totalArea;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void resetTotalArea() {
        totalArea = 0;
        totalCount = 0;
    }
}
