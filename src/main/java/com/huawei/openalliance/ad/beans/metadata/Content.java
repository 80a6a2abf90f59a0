package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;
import com.huawei.openalliance.ad.beans.base.RspBean;
import com.huawei.openalliance.ad.beans.metadata.v3.TemplateV3;
import com.huawei.openalliance.ad.utils.JsonUtil;

import java.util.List;
import java.util.Map;

/**
 * One ad content as the server sends it. Filled by the ad SDK's JSON reader. The accessors carry the
 * short names the converter calls; where the converter shows what a value is, the field says so,
 * otherwise the field is named after its accessor.
 */
@DataKeep
public class Content extends RspBean {

    private String contentid__;

    /**
     * The ad's metadata as JSON text; read as an object through {@link #b()}.
     */
    private String metaData;

    private int creativetype__;

    private String k;

    private long j;

    private long i;

    private long y;

    private String g;

    private String z;

    private List<String> viewMonitorUrls;

    private List<String> clickMonitorUrls;

    private ParamFromServer paramFromServer;

    private List<Monitor> monitor;

    private int q;

    private String t;

    private String u;

    private String v;

    private String p;

    private String C;

    private String D;

    private String E;

    private String configId;

    private String csEx1;

    private Integer H;

    private int M;

    private String P;

    private String O;

    private Long d;

    private String Q;

    private List<NegativeFb> negativeFbs;

    private String W;

    private String X;

    private TemplateV3 template;

    private long U;

    private Integer T;

    private long Y;

    private Map<String, String> Z;

    /**
     * Content id.
     */
    public String f() {
        return contentid__;
    }

    /**
     * The metadata parsed from its JSON text; null without metadata. Each call parses anew.
     */
    public MetaData b() {
        if (metaData == null) {
            return null;
        }
        return JsonUtil.b(metaData, MetaData.class);
    }

    /**
     * The metadata JSON text.
     */
    public String c() {
        return metaData;
    }

    /**
     * Creative type.
     */
    public int e() {
        return creativetype__;
    }

    public String k() {
        return k;
    }

    public long j() {
        return j;
    }

    public long i() {
        return i;
    }

    public long y() {
        return y;
    }

    public String g() {
        return g;
    }

    public String z() {
        return z;
    }

    /**
     * Urls to call when the ad is shown.
     */
    public List<String> m() {
        return viewMonitorUrls;
    }

    /**
     * Urls to call when the ad is clicked.
     */
    public List<String> n() {
        return clickMonitorUrls;
    }

    public ParamFromServer l() {
        return paramFromServer;
    }

    /**
     * Event monitors.
     */
    public List<Monitor> o() {
        return monitor;
    }

    public int q() {
        return q;
    }

    public String t() {
        return t;
    }

    public String u() {
        return u;
    }

    public String v() {
        return v;
    }

    public String p() {
        return p;
    }

    public String C() {
        return C;
    }

    public String D() {
        return D;
    }

    public String E() {
        return E;
    }

    public String A() {
        return configId;
    }

    public String N() {
        return csEx1;
    }

    public Integer H() {
        return H;
    }

    public int M() {
        return M;
    }

    public String P() {
        return P;
    }

    public String O() {
        return O;
    }

    public Long d() {
        return d;
    }

    public String Q() {
        return Q;
    }

    /**
     * Negative feedback options.
     */
    public List<NegativeFb> S() {
        return negativeFbs;
    }

    public String W() {
        return W;
    }

    public String X() {
        return X;
    }

    public TemplateV3 V() {
        return template;
    }

    public long U() {
        return U;
    }

    public Integer T() {
        return T;
    }

    public long Y() {
        return Y;
    }

    public Map<String, String> Z() {
        return Z;
    }
}
