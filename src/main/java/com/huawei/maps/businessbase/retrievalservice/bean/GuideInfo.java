package com.huawei.maps.businessbase.retrievalservice.bean;

import java.util.List;

/**
 * Search guide tags of one language, parsed from the operation config's JSON value: each entry
 * is a tag text, the guide queries it stands for and the guide id sent with the search.
 */
public class GuideInfo {
    private List<GuideBean> content;

    public List<GuideBean> getContent() {
        return content;
    }

    public static class GuideBean {
        private String text;

        private List<String> guideText;

        private String guideTextId;

        public String getText() {
            return text;
        }

        public List<String> getGuideText() {
            return guideText;
        }

        public String getGuideTextId() {
            return guideTextId;
        }
    }
}
