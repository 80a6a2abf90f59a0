/*
 * Extends ResponseBean with a list of content widgets and a titlePosition integer. Each
 * ContentsEntity holds a widget id, title and subhead text with their colors, a url, a subhead fn
 * string and a list of DataEntity items. Each DataEntity item holds search, title and subtitle
 * text, colors, an image, an fn string and a p_id. Keys are matched through the snake_case
 * setters.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.bean;

import java.util.List;

public class HomePageMainResponseBean extends ResponseBean {

    private List<ContentsEntity> contents;

    /**
     * Reads as 0 when the payload has no such key.
     */
    private int titlePosition;

    public int getTitlePosition() {
        return titlePosition;
    }

    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    public void setContents(List<ContentsEntity> contents) {
        this.contents = contents;
    }

    public List<ContentsEntity> getContents() {
        return contents;
    }

    @Override
    public String toString() {
        return "HomePageMainResponseBean{" +
                "contents=" + contents +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer response instance.
     */
    public static class ContentsEntity {

        private String widget_title_color;
        /**
         * An int that reads as 0 when the key is absent, so a missing id cannot be told apart from
         * an id of 0.
         */
        private int widget_id;
        private String widget_subhead;
        private String url;
        private String widget_subhead_fn;
        private String widget_title;
        private String widget_subhead_color;
        /**
         * Null when the widget has no data key.
         */
        private List<DataEntity> data;

        public void setWidget_title_color(String widget_title_color) {
            this.widget_title_color = widget_title_color;
        }

        public void setWidget_id(int widget_id) {
            this.widget_id = widget_id;
        }

        public void setWidget_subhead(String widget_subhead) {
            this.widget_subhead = widget_subhead;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidget_subhead_fn(String widget_subhead_fn) {
            this.widget_subhead_fn = widget_subhead_fn;
        }

        public void setWidget_title(String widget_title) {
            this.widget_title = widget_title;
        }

        public void setWidget_subhead_color(String widget_subhead_color) {
            this.widget_subhead_color = widget_subhead_color;
        }

        public void setData(List<DataEntity> data) {
            this.data = data;
        }

        public String getWidget_title_color() {
            return widget_title_color;
        }

        public int getWidget_id() {
            return widget_id;
        }

        public String getWidget_subhead() {
            return widget_subhead;
        }

        public String getUrl() {
            return url;
        }

        public String getWidget_subhead_fn() {
            return widget_subhead_fn;
        }

        public String getWidget_title() {
            return widget_title;
        }

        public String getWidget_subhead_color() {
            return widget_subhead_color;
        }

        public List<DataEntity> getData() {
            return data;
        }

        /**
         * Static nested item type, created without any outer instance.
         */
        public static class DataEntity {

            private String search;
            private String title;
            private String min_title;
            private String img;
            private String title_color;
            /**
             * Starts at -1, so a missing key can be told apart from a real 0. Without p_id the
             * setter never runs and -1 remains, while "p_id":0 stores 0.
             */
            private int p_id = -1;
            private String fn;
            private String min_title_color;

            public void setSearch(String search) {
                this.search = search;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setMin_title(String min_title) {
                this.min_title = min_title;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setTitle_color(String title_color) {
                this.title_color = title_color;
            }

            public void setP_id(int p_id) {
                this.p_id = p_id;
            }

            public void setFn(String fn) {
                this.fn = fn;
            }

            public void setMin_title_color(String min_title_color) {
                this.min_title_color = min_title_color;
            }

            public String getSearch() {
                return search;
            }

            public String getTitle() {
                return title;
            }

            public String getMin_title() {
                return min_title;
            }

            public String getImg() {
                return img;
            }

            public String getTitle_color() {
                return title_color;
            }

            public int getP_id() {
                return p_id;
            }

            public String getFn() {
                return fn;
            }

            public String getMin_title_color() {
                return min_title_color;
            }
        }
    }
}
