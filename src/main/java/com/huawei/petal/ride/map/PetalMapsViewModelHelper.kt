/*
 * Holds the activity's view models as global nullable references, so code without access to the
 * activity can still reach them. Each one is assigned elsewhere and stays null until then;
 * clearAll resets all seven together.
 */
package com.huawei.petal.ride.map

import com.huawei.maps.businessbase.viewmodel.AppLinkViewModel
import com.huawei.maps.businessbase.viewmodel.CollectAddressViewModel
import com.huawei.maps.businessbase.viewmodel.CommonAddressRecordsViewModel
import com.huawei.maps.businessbase.viewmodel.ConsentViewModel
import com.huawei.maps.businessbase.viewmodel.SearchConfigViewModel
import com.huawei.maps.businessbase.viewmodel.ShareViewModel
import com.huawei.petal.ride.viewmode.ActivityViewModel

/**
 * PetalMapsActivity-> ViewModel 标准全局单例
 */
object PetalMapsViewModelHelper {

    var activityViewModel: ActivityViewModel? = null

    var shareViewModel: ShareViewModel? = null

    var collectAddressViewModel: CollectAddressViewModel? = null

    var consentViewModel: ConsentViewModel? = null

    var appLinkViewModel: AppLinkViewModel? = null

    var searchConfigViewModel: SearchConfigViewModel? = null

    var commonAddressRecordsViewModel: CommonAddressRecordsViewModel? = null

    /**
     * 清除所有viewModel
     */
    fun clearAll() {
        // Clearing every field stops the singleton from keeping the ended activity's view models
        // alive; after this, callers see null until the fields are assigned again.
        activityViewModel = null
        shareViewModel = null
        collectAddressViewModel = null
        consentViewModel = null
        appLinkViewModel = null
        searchConfigViewModel = null
        commonAddressRecordsViewModel = null
    }
}
