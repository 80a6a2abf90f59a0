package com.huawei.maps.businessbase.offline.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks for the offline fields that take one of a fixed set of values (list item kinds, search
 * item kinds, update state, basic package download status).
 */
public class OfflineConstants {
    /** Kind of an offline list entry (title, country, region, city). */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemTypeStr {
    }

    /** Kind of an entry in the offline management list. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ManagerListItemType {
    }

    /** Kind of an offline search result entry. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OfflineSearchItemTypeStr {
    }

    /** Whether a downloaded package has a newer version. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UpdateState {
    }

    /** Download status of the basic offline package. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OfflineDownloadStatus {
    }
}
