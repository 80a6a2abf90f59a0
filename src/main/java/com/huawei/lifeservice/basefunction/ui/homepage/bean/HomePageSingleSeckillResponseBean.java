/*
 * Extends ResponseBean with one activity's end time, a current time and an interval, all held as
 * long, plus an id, title, state and a list of display items. Each DatasEntity holds an image, a
 * title and a subtitle with their colors, an fn string and a p_id. Nothing here compares the times
 * or checks the state, and absent numbers read as 0.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.bean;

import java.util.List;

public class HomePageSingleSeckillResponseBean extends ResponseBean {

    /**
     * The three time values read as 0 when absent, and their units are not set by this class.
     */
    private long purchase_endTime;
    private long system_currentTime;
    private long intervalTime;
    private int activity_id;
    private String title;
    /**
     * Null until set, for example when the payload has no data key.
     */
    private List<DatasEntity> data;
    /**
     * Kept as free text, with no fixed set of values checked here.
     */
    private String state;

    public long getPurchase_endTime() {
        return purchase_endTime;
    }

    public void setPurchase_endTime(long purchase_endTime) {
        this.purchase_endTime = purchase_endTime;
    }

    public long getSystem_currentTime() {
        return system_currentTime;
    }

    public void setSystem_currentTime(long system_currentTime) {
        this.system_currentTime = system_currentTime;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public List<DatasEntity> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(List<DatasEntity> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer response instance.
     */
    public static class DatasEntity {

        private String img;
        /**
         * A String here, while DataEntity in HomePageMainResponseBean uses an int that defaults to
         * -1; absent, this one is null.
         */
        private String p_id;
        private String min_title_color;
        private String fn;
        private String min_title;
        private String title_color;
        private String title;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle_color() {
            return title_color;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }

        public String getMin_title() {
            return min_title;
        }

        public void setMin_title(String min_title) {
            this.min_title = min_title;
        }

        public String getFn() {
            return fn;
        }

        public void setFn(String fn) {
            this.fn = fn;
        }

        public String getMin_title_color() {
            return min_title_color;
        }

        public void setMin_title_color(String min_title_color) {
            this.min_title_color = min_title_color;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }
    }
}
