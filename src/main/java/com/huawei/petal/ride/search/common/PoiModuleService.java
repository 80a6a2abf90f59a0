/*
 * Supplies the POI module's site formatter and detail reporter. A single shared instance registers
 * itself through installService when it is constructed, and getInstance builds fresh copies of
 * both helpers on every call before returning it. Site formatting delegates to
 * SiteFormatUtil.translateString.
 */
package com.huawei.petal.ride.search.common;

import com.huawei.maps.businessbase.manager.AbsPoiModuleService;
import com.huawei.petal.ride.search.poi.SiteFormatUtil;

public class PoiModuleService extends AbsPoiModuleService {
    public static PoiModuleService instance = new PoiModuleService();

    public PoiModuleService() {
        super();
        installService(this);
    }

    public static PoiModuleService getInstance() {
        instance.initFormatters();
        return instance;
    }

    public void initFormatters() {
        siteFormat = new SiteFormat();
        detailReport = new DetailReport();
    }

    public static class SiteFormat implements ISiteFormat {
        private SiteFormat() {
        }

        @Override
        public String formatSite(String string) {
            return SiteFormatUtil.translateString(string);
        }
    }

    public static class DetailReport implements IDetailReport {
        private DetailReport() {
        }
    }
}
