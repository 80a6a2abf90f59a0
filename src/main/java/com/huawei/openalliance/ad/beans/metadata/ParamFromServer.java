/*
 * Response bean holding strings returned by the server; getParam exposes the a__ field and getSig
 * exposes sig__, each null unless set.
 */
package com.huawei.openalliance.ad.beans.metadata;

import com.huawei.openalliance.ad.annotations.DataKeep;
import com.huawei.openalliance.ad.annotations.FieldKeep;
import com.huawei.openalliance.ad.beans.base.RspBean;

/**
 * Parameters returned from the server.
 *
 */
@DataKeep
public class ParamFromServer extends RspBean {

    @FieldKeep
    private String a__;

    @FieldKeep
    private String sig__;

    @FieldKeep
    private String t__;

    /**
     * Get param
     */
    public String getParam() {
        return a__;
    }

    /**
     * Get sig
     */
    public String getSig() {
        return sig__;
    }
}
