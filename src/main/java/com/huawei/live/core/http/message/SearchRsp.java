/*
 * Holds one search reply: lists of CP entries, hotels, group deals and yellow-page rows, a graphic
 * details block, two more-link strings and a total count. Each field is bound to the JSON key in
 * its JSONField annotation. The inherited decode reads only code and msg, so these fields are
 * filled through the setters or annotation-based mapping, not by decode. A list absent from the
 * reply stays null, and total stays 0.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.CommonCpBean;
import com.huawei.live.core.http.model.GraphicDetailsBean;
import com.huawei.live.core.http.model.GroupDetailBean;
import com.huawei.live.core.http.model.HotelsDetailBean;
import com.huawei.live.core.http.model.YellowPageSearchDetailBean;

import java.util.List;

@Keep
public class SearchRsp extends ServerResponse {
    private static final String TAG = "SearchRsp";

    @JSONField(name = "commonCPList")
    private List<CommonCpBean> commonCPList;

    @JSONField(name = "elongHotels")
    private List<HotelsDetailBean> elongHotels;

    @JSONField(name = "graphicDetails")
    private GraphicDetailsBean graphicDetails;

    @JSONField(name = "moreElongHotelFn")
    private String moreElongHotelFn;

    @JSONField(name = "morenmFn")
    private String morenmFn;

    @JSONField(name = "nmDeals")
    private List<GroupDetailBean> nmDeals;

    @JSONField(name = "rows")
    private List<YellowPageSearchDetailBean> rows;

    @JSONField(name = "total")
    private int total;



    public List<CommonCpBean> getCommonCPList() {
        return commonCPList;
    }

    public List<HotelsDetailBean> getElongHotels() {
        return elongHotels;
    }

    public GraphicDetailsBean getGraphicDetails() {
        return graphicDetails;
    }

    public String getMoreElongHotelFn() {
        return moreElongHotelFn;
    }

    public String getMorenmFn() {
        return morenmFn;
    }

    public List<GroupDetailBean> getNmDeals() {
        return nmDeals;
    }

    public List<YellowPageSearchDetailBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }



    public void setCommonCPList(List<CommonCpBean> commonCPList) {
        this.commonCPList = commonCPList;
    }

    public void setElongHotels(List<HotelsDetailBean> elongHotels) {
        this.elongHotels = elongHotels;
    }

    public void setGraphicDetails(GraphicDetailsBean graphicDetails) {
        this.graphicDetails = graphicDetails;
    }

    public void setMoreElongHotelFn(String moreElongHotelFn) {
        this.moreElongHotelFn = moreElongHotelFn;
    }

    public void setMorenmFn(String morenmFn) {
        this.morenmFn = morenmFn;
    }

    public void setNmDeals(List<GroupDetailBean> nmDeals) {
        this.nmDeals = nmDeals;
    }

    public void setRows(List<YellowPageSearchDetailBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Only delegates. The parent's constructor() hook has an empty body, so this call does nothing
     * extra.
     */
    @Override
    public void constructor() {
        super.constructor();
    }
}
