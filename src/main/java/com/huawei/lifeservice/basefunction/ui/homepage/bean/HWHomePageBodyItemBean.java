/*
 * Groups three lists of YellowPageServiceRespSubBean under the properties a, b and c. Each stays
 * null until its setter runs.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.bean;

import com.huawei.lifeservice.basefunction.ui.homepage.api.YellowPageServiceRespSubBean;

import java.util.ArrayList;
import java.util.List;

// Property names match the keys of the JSON payload
public class HWHomePageBodyItemBean {
    private List<YellowPageServiceRespSubBean> a;
    private List<YellowPageServiceRespSubBean> b;
    /**
     * Typed as ArrayList rather than List, so its setter accepts only an ArrayList, while a and b
     * accept any List.
     */
    private ArrayList<YellowPageServiceRespSubBean> c;

    public List<YellowPageServiceRespSubBean> getA() {
        return this.a;
    }

    public void setA(List<YellowPageServiceRespSubBean> a) {
        this.a = a;
    }

    public List<YellowPageServiceRespSubBean> getB() {
        return this.b;
    }

    public void setB(List<YellowPageServiceRespSubBean> b) {
        this.b = b;
    }

    public ArrayList<YellowPageServiceRespSubBean> getC() {
        return this.c;
    }

    public void setC(ArrayList<YellowPageServiceRespSubBean> c) {
        this.c = c;
    }
}
