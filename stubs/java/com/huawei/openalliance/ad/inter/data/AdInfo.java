// Stand-in for the HUAWEI Ads SDK's ad content data (com.huawei.openalliance.ad.inter.data.AdInfo), which no
// registry serves: a bean that holds what AdContentConverter puts in and hands it back. Member names are the
// short ones the converter calls; a setter and a getter share a field where the converter shows they carry the
// same value (content id, creative type, metadata JSON, encrypted monitors, feedback options); the others keep
// a field of their own, named after the member, and a getter without a setter answers its type's default.
package com.huawei.openalliance.ad.inter.data;

import com.huawei.openalliance.ad.beans.metadata.v3.Asset;

import java.util.List;
import java.util.Map;

/**
 * Reading back works for only five setter-to-getter pairs: b(String) to getContentId, a(int) to
 * getCreativeType, B to A, C to G, and n(List) to getFeedbackInfoList. Every other setter writes a
 * field that no getter returns. Overloads that share a letter write different fields, so the
 * argument's static type picks the target: a(3) sets the creative type, a(3L) sets aLong, and
 * a(Integer.valueOf(3)) sets aInteger, while d(1), d(1L), d(Integer.valueOf(1)), d("x") and
 * d(list) reach five separate fields. Each setter touches one field and nothing is derived, so the
 * calls may come in any order.
 */
public class AdInfo {
    private String requestId;

    private String contentId;

    private String hString;

    private long hLong;

    private long aLong;

    private int creativeType;

    private long bLong;

    private String dString;

    private String hUpper;

    private int sourceFrom;

    private List<String> viewMonitorUrls;

    private List<String> clickMonitorUrls;

    private String paramFromServer;

    private String monitors;

    private int jInt;

    private String gString;

    private String dUpper;

    private String eUpper;

    private String metaData;

    private boolean vast;

    private String title;

    private String description;

    private ImageInfo imageInfo;

    private List<ImageInfo> imageInfos;

    private List<ImageInfo> icons;

    private VideoInfo videoInfo;

    private String yString;

    private int dInt;

    private long dLong;

    private String cString;

    private Integer bInteger;

    private int iInt;

    private String eString;

    private String zString;

    private String aUpper;

    private String fString;

    private String aString;

    private String kUpper;

    private boolean bBoolean;

    private String oString;

    private String iString;

    private String jString;

    private String kString;

    private AppInfo appInfo;

    private int cInt;

    private AudioInfo audioInfo;

    private String configId;

    private String csEx1;

    private Integer aInteger;

    private int kInt;

    private String mString;

    private String lString;

    private Long aLongObject;

    private String nString;

    private List<FeedbackInfo> feedbackInfoList;

    private String pString;

    private String qString;

    private String templateId;

    private List<Asset> assets;

    private long iLong;

    private Integer dInteger;

    private long cLong;

    private Map<String, String> aMap;

    private String showId;

    private String lUpper;

    private long startTime;

    private long endTime;

    private int mUpper;

    private String taskId;

    private String uUpper;

    private String whyThisAd;

    private String adChoiceUrl;

    private String adChoiceIcon;

    private int aIntValue;

    private String bUpper;

    private String zValue;

    private String intent;

    private String fUpper;

    private int hInt;

    private int iUpper;

    private String kValue;

    private String ctrlSwitchs;

    private String uniqueId;

    private String encryptTraceId;

    private String encryptTraceInfo;

    private boolean autoDownloadApp;

    private String xUpper;

    private String bValue;

    private List<String> adCloseKeyWords;

    private Integer eInteger;

    private String cValue;

    private Integer dValue;

    private String eValue;

    private String fValue;

    private String gValue;

    private String hValue;

    private int abValue;

    private String acValue;

    private String iValue;

    private String jValue;

    private int kValue2;

    private long nValue;

    private String abilityDetailInfo;

    private String hwChannelId;

    private String oUpper;

    private String rUpper;

    private long qUpper;

    private String pUpper;

    private Integer sUpper;

    private List<String> compliance;

    public void F(String requestId) {
        this.requestId = requestId;
    }

    public void b(String contentId) {
        this.contentId = contentId;
    }

    public void h(String hString) {
        this.hString = hString;
    }

    public void h(long hLong) {
        this.hLong = hLong;
    }

    public void a(long aLong) {
        this.aLong = aLong;
    }

    public void a(int creativeType) {
        this.creativeType = creativeType;
    }

    public void b(long bLong) {
        this.bLong = bLong;
    }

    public void d(String dString) {
        this.dString = dString;
    }

    public void H(String hUpper) {
        this.hUpper = hUpper;
    }

    public void b(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void e(List<String> viewMonitorUrls) {
        this.viewMonitorUrls = viewMonitorUrls;
    }

    public void f(List<String> clickMonitorUrls) {
        this.clickMonitorUrls = clickMonitorUrls;
    }

    public void v(String paramFromServer) {
        this.paramFromServer = paramFromServer;
    }

    public void C(String monitors) {
        this.monitors = monitors;
    }

    public void j(int jInt) {
        this.jInt = jInt;
    }

    public void g(String gString) {
        this.gString = gString;
    }

    public void D(String dUpper) {
        this.dUpper = dUpper;
    }

    public void E(String eUpper) {
        this.eUpper = eUpper;
    }

    public void B(String metaData) {
        this.metaData = metaData;
    }

    public void a(boolean vast) {
        this.vast = vast;
    }

    public void w(String title) {
        this.title = title;
    }

    public void x(String description) {
        this.description = description;
    }

    public void a(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void d(List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public void k(List<ImageInfo> icons) {
        this.icons = icons;
    }

    public void a(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void y(String yString) {
        this.yString = yString;
    }

    public void d(int dInt) {
        this.dInt = dInt;
    }

    public void d(long dLong) {
        this.dLong = dLong;
    }

    public void c(String cString) {
        this.cString = cString;
    }

    public void b(Integer bInteger) {
        this.bInteger = bInteger;
    }

    public void i(int iInt) {
        this.iInt = iInt;
    }

    public void e(String eString) {
        this.eString = eString;
    }

    public void z(String zString) {
        this.zString = zString;
    }

    public void A(String aUpper) {
        this.aUpper = aUpper;
    }

    public void f(String fString) {
        this.fString = fString;
    }

    public void a(String aString) {
        this.aString = aString;
    }

    public void K(String kUpper) {
        this.kUpper = kUpper;
    }

    public void b(boolean bBoolean) {
        this.bBoolean = bBoolean;
    }

    public void o(String oString) {
        this.oString = oString;
    }

    public void i(String iString) {
        this.iString = iString;
    }

    public void j(String jString) {
        this.jString = jString;
    }

    public void k(String kString) {
        this.kString = kString;
    }

    public void a(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void c(int cInt) {
        this.cInt = cInt;
    }

    public void a(AudioInfo audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void I(String configId) {
        this.configId = configId;
    }

    public void J(String csEx1) {
        this.csEx1 = csEx1;
    }

    public void a(Integer aInteger) {
        this.aInteger = aInteger;
    }

    public void k(int kInt) {
        this.kInt = kInt;
    }

    public void m(String mString) {
        this.mString = mString;
    }

    public void l(String lString) {
        this.lString = lString;
    }

    public void a(Long aLongObject) {
        this.aLongObject = aLongObject;
    }

    public void n(String nString) {
        this.nString = nString;
    }

    public void n(List<FeedbackInfo> feedbackInfoList) {
        this.feedbackInfoList = feedbackInfoList;
    }

    public void p(String pString) {
        this.pString = pString;
    }

    public void q(String qString) {
        this.qString = qString;
    }

    public void G(String templateId) {
        this.templateId = templateId;
    }

    public void a(List<Asset> assets) {
        this.assets = assets;
    }

    public void i(long iLong) {
        this.iLong = iLong;
    }

    public void d(Integer dInteger) {
        this.dInteger = dInteger;
    }

    public void c(long cLong) {
        this.cLong = cLong;
    }

    public void a(Map<String, String> aMap) {
        this.aMap = aMap;
    }

    public String getShowId() {
        return showId;
    }

    public String L() {
        return lUpper;
    }

    public String getContentId() {
        return contentId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int M() {
        return mUpper;
    }

    public String getTaskId() {
        return taskId;
    }

    public String U() {
        return uUpper;
    }

    public String getWhyThisAd() {
        return whyThisAd;
    }

    public String getAdChoiceUrl() {
        return adChoiceUrl;
    }

    public String getAdChoiceIcon() {
        return adChoiceIcon;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String A() {
        return metaData;
    }

    public int a() {
        return aIntValue;
    }

    public String B() {
        return bUpper;
    }

    public String z() {
        return zValue;
    }

    public String getIntent() {
        return intent;
    }

    public String F() {
        return fUpper;
    }

    public String G() {
        return monitors;
    }

    public int H() {
        return hInt;
    }

    public int I() {
        return iUpper;
    }

    public String K() {
        return kValue;
    }

    public String getCtrlSwitchs() {
        return ctrlSwitchs;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String V() {
        return encryptTraceId;
    }

    public String W() {
        return encryptTraceInfo;
    }

    public boolean isAutoDownloadApp() {
        return autoDownloadApp;
    }

    public String X() {
        return xUpper;
    }

    public String b() {
        return bValue;
    }

    public List<String> getAdCloseKeyWords() {
        return adCloseKeyWords;
    }

    public Integer E() {
        return eInteger;
    }

    public String c() {
        return cValue;
    }

    public Integer d() {
        return dValue;
    }

    public String e() {
        return eValue;
    }

    public String f() {
        return fValue;
    }

    public String g() {
        return gValue;
    }

    public String h() {
        return hValue;
    }

    public int ab() {
        return abValue;
    }

    public String ac() {
        return acValue;
    }

    public String i() {
        return iValue;
    }

    public String j() {
        return jValue;
    }

    public int k() {
        return kValue2;
    }

    public List<FeedbackInfo> getFeedbackInfoList() {
        return feedbackInfoList;
    }

    public long n() {
        return nValue;
    }

    public String getAbilityDetailInfo() {
        return abilityDetailInfo;
    }

    public String getHwChannelId() {
        return hwChannelId;
    }

    public String O() {
        return oUpper;
    }

    public String R() {
        return rUpper;
    }

    public long Q() {
        return qUpper;
    }

    public String P() {
        return pUpper;
    }

    public Integer S() {
        return sUpper;
    }

    public List<String> getCompliance() {
        return compliance;
    }
}
