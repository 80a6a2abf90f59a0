/*
 * Carries the fence message list returned by the server: fastjson binds "fenceMsg" to a list of
 * FenceMsg entries. Each entry holds display text, a picture URL, three separate link targets, a
 * report event and notice type codes. Both classes are plain holders with no logic of their own,
 * and @Keep keeps their names and accessors so reflection-based binding still finds them after
 * shrinking.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 消息通知栏
 *
 */
@Keep
public class FenceMsgResp extends ServerResponse {
    /**
     * A response without "fenceMsg" leaves this null rather than an empty list, so callers must
     * check for both.
     */
    @JSONField(name = "fenceMsg")
    private java.util.ArrayList<FenceMsg> fenceMsg;

    public java.util.ArrayList<FenceMsg> getFenceMsg() {
        return fenceMsg;
    }

    public void setFenceMsg(java.util.ArrayList<FenceMsg> fenceMsg) {
        this.fenceMsg = fenceMsg;
    }

    /**
     * One message entry; each field is bound to the JSON key named in its annotation, and any key
     * the response omits leaves its field null.
     */
    @Keep
    public static class FenceMsg {
        @JSONField(name = "msgId")
        private String msgId;

        @JSONField(name = "msgName")
        private String msgName;

        @JSONField(name = "fenceId")
        private String fenceId;

        @JSONField(name = "title")
        private String title;

        @JSONField(name = "content")
        private String content;

        @JSONField(name = "ruleId")
        private String ruleId;

        @JSONField(name = "picUrl")
        private String picUrl;

        /**
         * rpkUrl, webUrl and deeplink are kept side by side, and nothing here picks one of them,
         * so the consumer decides which target to open when several are present.
         */
        @JSONField(name = "rpkUrl")
        private String rpkUrl;

        @JSONField(name = "webUrl")
        private String webUrl;

        /**
         * The nested "reportEvent" object is parsed into a SeadReportEvent, whose own fields
         * define what is read from it.
         */
        @JSONField(name = "reportEvent")
        private SeadReportEvent reportEvent;

        @JSONField(name = "deeplink")
        private String deeplink;

        /**
         * Notice types arrive as a JSON array of integers stored as boxed Integer values; the list
         * is null when the key is absent.
         */
        @JSONField(name = "noticeType")
        private java.util.ArrayList<Integer> noticeType;

        public String getContent() {
            return content;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getFenceId() {
            return fenceId;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getMsgName() {
            return msgName;
        }

        public java.util.ArrayList<Integer> getNoticeType() {
            return noticeType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public SeadReportEvent getReportEvent() {
            return reportEvent;
        }

        public String getRpkUrl() {
            return rpkUrl;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getTitle() {
            return title;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public void setFenceId(String fenceId) {
            this.fenceId = fenceId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setMsgName(String msgName) {
            this.msgName = msgName;
        }

        public void setNoticeType(java.util.ArrayList<Integer> noticeType) {
            this.noticeType = noticeType;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setReportEvent(SeadReportEvent reportEvent) {
            this.reportEvent = reportEvent;
        }

        public void setRpkUrl(String rpkUrl) {
            this.rpkUrl = rpkUrl;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }
}
