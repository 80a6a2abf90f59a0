package com.huawei.lifeservice.services.express.bean;

/**
 * One trace row of the legacy express result page: its time, text, the order state and the phone
 * numbers named in the text.
 */
public class ExpressResultListBean {
    private String date;

    private String content;

    private String status;

    private String phoneNums;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhoneNums() {
        return phoneNums;
    }

    public void setPhoneNums(String phoneNums) {
        this.phoneNums = phoneNums;
    }
}
