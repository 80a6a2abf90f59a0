/*
 * Acts as a static registry for the POI module service. An implementation is registered through
 * setInstance or installService, and getInstance returns it together with its site formatter and
 * detail report hooks.
 */
package com.huawei.maps.businessbase.manager;

public abstract class AbsPoiModuleService {
    public static AbsPoiModuleService instance;
    public ISiteFormat siteFormat;
    public IDetailReport detailReport;

    public static void setInstance(AbsPoiModuleService instance) {
        AbsPoiModuleService.instance = instance;
    }

    public static AbsPoiModuleService getInstance() {
        // Fails fast when called before any implementation was registered.
        if (instance == null) {
            throw new IllegalStateException("have you call setInstance?");
        }
        return instance;
    }

    public ISiteFormat getSiteFormat() {
        return siteFormat;
    }

    public void reset() {

    }

    public void installService(AbsPoiModuleService absPoiModuleService) {
        setInstance(absPoiModuleService);
    }

    public interface IDetailReport {
    }

    public interface ISiteFormat {
        String formatSite(String site);
    }
}
