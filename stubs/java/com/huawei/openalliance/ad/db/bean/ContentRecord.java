// Stand-in for the HUAWEI Ads SDK's cached ad record (com.huawei.openalliance.ad.db.bean.ContentRecord), which
// no registry serves: a bean that holds what AdContentConverter puts in. Setter names are the short ones the
// converter calls, each with a field of its own (named by what the converter puts there, else after the member);
// getters only for the values read back.
package com.huawei.openalliance.ad.db.bean;

import com.huawei.openalliance.ad.beans.metadata.Monitor;
import com.huawei.openalliance.ad.inter.data.FeedbackInfo;

import java.util.List;

public class ContentRecord {
    private String showId;

    private String dString;

    private String contentId;

    private long startTime;

    private long endTime;

    private int fInt;

    private String taskId;

    private String tString;

    private String whyThisAd;

    private String adChoiceUrl;

    private String adChoiceIcon;

    private int creativeType;

    private EncryptionField<String> metaData;

    private int aInt;

    private String kString;

    private String hString;

    private String intent;

    private String bString;

    private EncryptionField<List<Monitor>> monitors;

    private int kInt;

    private int dInt;

    private String rString;

    private String ctrlSwitchs;

    private String uniqueId;

    private EncryptionField<String> encryptTraceId;

    private EncryptionField<String> encryptTraceInfo;

    private boolean autoDownloadApp;

    private String xString;

    private String yString;

    private List<String> adCloseKeyWords;

    private Integer bInteger;

    private String nString;

    private int bInt;

    private String bUpper;

    private String dUpper;

    private String eUpper;

    private String gUpper;

    private String hUpper;

    private int hInt;

    private String iString;

    private String jString;

    private String jUpper;

    private int eInt;

    private List<FeedbackInfo> feedbackInfoList;

    private long dLong;

    private String abilityDetailInfo;

    private String hwChannelId;

    private String lUpper;

    private String mUpper;

    private long aLong;

    private String lString;

    private int rInt;

    private List<String> compliance;

    public void c(String showId) {
        this.showId = showId;
    }

    public void d(String dString) {
        this.dString = dString;
    }

    public void e(String contentId) {
        this.contentId = contentId;
    }

    public void c(long startTime) {
        this.startTime = startTime;
    }

    public void b(long endTime) {
        this.endTime = endTime;
    }

    public void f(int fInt) {
        this.fInt = fInt;
    }

    public void f(String taskId) {
        this.taskId = taskId;
    }

    public void t(String tString) {
        this.tString = tString;
    }

    public void u(String whyThisAd) {
        this.whyThisAd = whyThisAd;
    }

    public void z(String adChoiceUrl) {
        this.adChoiceUrl = adChoiceUrl;
    }

    public void A(String adChoiceIcon) {
        this.adChoiceIcon = adChoiceIcon;
    }

    public void j(int creativeType) {
        this.creativeType = creativeType;
    }

    public void a(EncryptionField<String> metaData) {
        this.metaData = metaData;
    }

    public void a(int aInt) {
        this.aInt = aInt;
    }

    public void k(String kString) {
        this.kString = kString;
    }

    public void h(String hString) {
        this.hString = hString;
    }

    public void m(String intent) {
        this.intent = intent;
    }

    public void b(String bString) {
        this.bString = bString;
    }

    public void b(EncryptionField<List<Monitor>> monitors) {
        this.monitors = monitors;
    }

    public void k(int kInt) {
        this.kInt = kInt;
    }

    public void d(int dInt) {
        this.dInt = dInt;
    }

    public void r(String rString) {
        this.rString = rString;
    }

    public void s(String ctrlSwitchs) {
        this.ctrlSwitchs = ctrlSwitchs;
    }

    public void v(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void c(EncryptionField<String> encryptTraceId) {
        this.encryptTraceId = encryptTraceId;
    }

    public void d(EncryptionField<String> encryptTraceInfo) {
        this.encryptTraceInfo = encryptTraceInfo;
    }

    public void a(boolean autoDownloadApp) {
        this.autoDownloadApp = autoDownloadApp;
    }

    public void x(String xString) {
        this.xString = xString;
    }

    public void y(String yString) {
        this.yString = yString;
    }

    public void a(List<String> adCloseKeyWords) {
        this.adCloseKeyWords = adCloseKeyWords;
    }

    public void b(Integer bInteger) {
        this.bInteger = bInteger;
    }

    public void n(String nString) {
        this.nString = nString;
    }

    public void b(int bInt) {
        this.bInt = bInt;
    }

    public void B(String bUpper) {
        this.bUpper = bUpper;
    }

    public void D(String dUpper) {
        this.dUpper = dUpper;
    }

    public void E(String eUpper) {
        this.eUpper = eUpper;
    }

    public void G(String gUpper) {
        this.gUpper = gUpper;
    }

    public void H(String hUpper) {
        this.hUpper = hUpper;
    }

    public void h(int hInt) {
        this.hInt = hInt;
    }

    public void i(String iString) {
        this.iString = iString;
    }

    public void j(String jString) {
        this.jString = jString;
    }

    public void J(String jUpper) {
        this.jUpper = jUpper;
    }

    public void e(int eInt) {
        this.eInt = eInt;
    }

    public void k(List<FeedbackInfo> feedbackInfoList) {
        this.feedbackInfoList = feedbackInfoList;
    }

    public void d(long dLong) {
        this.dLong = dLong;
    }

    public void N(String abilityDetailInfo) {
        this.abilityDetailInfo = abilityDetailInfo;
    }

    public void O(String hwChannelId) {
        this.hwChannelId = hwChannelId;
    }

    public void L(String lUpper) {
        this.lUpper = lUpper;
    }

    public void M(String mUpper) {
        this.mUpper = mUpper;
    }

    public void a(long aLong) {
        this.aLong = aLong;
    }

    public void l(String lString) {
        this.lString = lString;
    }

    public void r(int rInt) {
        this.rInt = rInt;
    }

    public void m(List<String> compliance) {
        this.compliance = compliance;
    }

    public String getContentId() {
        return contentId;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public EncryptionField<String> getMetaData() {
        return metaData;
    }

    public EncryptionField<List<Monitor>> getMonitors() {
        return monitors;
    }

    public List<FeedbackInfo> getFeedbackInfoList() {
        return feedbackInfoList;
    }
}
