package com.huawei.lifeservice.basefunction.controller.report;

import com.huawei.lifeservice.basefunction.ui.entry.LandingActivity;
import com.huawei.lives.ui.ExternalActivity;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 上报类中定义参数，常量
 *
 */
public class ReportEventType {
    /**
     * 页面对象
     *
     */
    public interface Page {
    }

    /**
     * page_type
     *
     */
    public interface PageType {
    }

    /**
     * user type
     *
     */
    public interface UserType {
    }

    /**
     * LifeServiceKeys
     *
     */
    public interface LifeServiceKeys {
    }

    /**
     * ServiceType
     *
     */
    public interface ServiceType {
    }

    /**
     * service iden type
     *
     */
    public static class PubBtnType {
    }

    /**
     * MktMsgStatus
     *
     */
    public interface MktMsgStatus {
    }

    /**
     * MemberCenterBodyKeys
     *
     */
    public interface MemberCenterBodyKeys {
    }

    /**
     * loctype
     *
     */
    public interface LocType {
    }

    /**
     * PubPortal
     *
     */
    public interface PubPortal {
    }

    /**
     * withdraw from other page
     *
     */
    public interface WithDrawPageFrom {
    }

    /**
     * stType
     *
     */
    public interface StType {
    }

    /**
     * search result action type
     *
     */
    public static class SearchResultType {
    }

    /**
     * search fromType
     *
     */
    public interface SearchFromType {
    }

    /**
     * search page source(mainsearch, searchadd)
     *
     */
    public interface SearchPageSource {
    }

    /**
     * search input source(direct icon history association hot general)
     *
     */
    public interface SearchInputSource {
    }

    /**
     * get pagename
     *
     * @return List<String>
     */
    public static List<String> getPageClassNames() {
        // Returns the shared list itself. Arrays.asList is fixed-size, so add or remove on it
        // throws UnsupportedOperationException.
        return pageClassNames;
    }

    /**
     * get package name
     *
     * @return List<String>
     */
    public static List<String> getPackageNames() {
        // Same shared fixed-size list as packageNames; do not add or remove entries.
        return packageNames;
    }

    public static final List<String> pageClassNames = Arrays.asList(
            ExternalActivity.class.getName(),
            LandingActivity.class.getName()
    );

    /**
     * PackageUtils.getAppPackageName() is evaluated once, when ReportEventType is first
     * initialised, so later changes are not seen.
     */
    public static final List<String> packageNames = Arrays.asList(PackageUtils.getAppPackageName(),
            "com.huawei.lifeservice", "com.huawei.skytone.framework", "com.huawei.live.core");
}
