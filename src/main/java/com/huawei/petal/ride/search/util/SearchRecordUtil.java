/*
 * Builds the fields of a stored search record: a subject id, the user location as text, the
 * session id, the query, a timestamp and a trimmed JSON list of result sites. fillSearchRecord
 * calls the helpers below in that order and mutates the record that is passed in.
 */
package com.huawei.petal.ride.search.util;

import android.location.Location;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.businessbase.database.recommendation.bean.SearchRecord;
import com.huawei.maps.businessbase.database.recommendation.bean.SiteDetail;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.petal.ride.search.request.TextSearchRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * sub_id, time, location, input_content ,session_id, search_result
 */
public class SearchRecordUtil {

    /**
     * 转换成 SiteDetail
     *
     * @param sites 原始 sites
     * @return sites 转换后的结果
     */
    public static List<SiteDetail> toSiteDetails(List<Site> sites) {
        // Each site becomes a SiteDetail holding only its distance, id and POI types. sites must
        // be non-null, which fillSearchRecord ensures.
        List<SiteDetail> siteDetails = new ArrayList<>();
        for (Site site : sites) {
            SiteDetail siteDetail = new SiteDetail();
            siteDetail.setDistance(site.getDistance());
            siteDetail.setSiteId(site.getSiteId());
            if (site.getPoi() != null) {
                siteDetail.setHwPoiTypes(site.getPoi().getHwPoiTypes());
            }
            siteDetails.add(siteDetail);
        }
        return siteDetails;
    }

    /**
     * 映射搜索记录 包含sub_id, time, location, input_content ,session_id, search_result
     */
    public static void fillSearchRecord(SearchRecord searchRecord, String query, List<Site> sites) {
        // A null record is ignored; all other fields are filled even when sites is null.
        if (searchRecord == null) {
            return;
        }
        // sub_id
        searchRecord.setSubId(getSubId());

        // 当前用户位置
        searchRecord.setUserLocation(getUserLocation());

        // sessionId
        searchRecord.setSessionId(MapBIReport.getInstance().getSessionId());

        // 输入内容
        searchRecord.setInputContent(query);

        // search time
        searchRecord.setSearchTime(System.currentTimeMillis());

        // With no sites, the record keeps no search result. Otherwise only the first
        // NEED_INSERT_NEW_PLACE sites are kept and stored as a JSON string.
        if (sites == null) {
            return;
        }
        // searchResult
        List<SiteDetail> siteDetails = SearchRecordUtil.toSiteDetails(
                sites.size() > TextSearchRequester.NEED_INSERT_NEW_PLACE
                        ? sites.subList(0, TextSearchRequester.NEED_INSERT_NEW_PLACE) : sites);

        searchRecord.setSearchResult(GsonUtil.toJson(siteDetails));

    }

    /**
     * 获取subId，有账号返回账号摘要，没有账号返回生成的id
     *
     * @return 账号或idStr
     */
    public static String getSubId() {
        String uuId = SettingUtil.getInstance().getPendingSettings();
        // Logged-in users are identified by a digest of their uid rather than the raw uid.
        if (AccountFactory.getAccountApi().isLoggedIn()) {
            return DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        } else {
            return uuId;
        }
    }

    /**
     * Returns "latitude,longitude" joined by a comma with no space, for example "48.85,2.35".
     */
    public static String getUserLocation() {
        // strip lat&lng from LocationSource
        Location location = LocationSourceHandler.getMyLocation();
        return location.getLatitude() + "," + location.getLongitude();
    }
}
