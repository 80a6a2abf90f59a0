/*
 * Lazy startup task that defers API-key-dependent setup until a map API key exists. If the key is
 * already present, the setup runs at once. Otherwise a listener is registered that runs the setup
 * when the key arrives. Separately, it uploads saved tile reports while PetalMapsConstant.enabled
 * is set and then clears that flag. release drops the activity reference and dismisses any dialog.
 */
package com.huawei.petal.ride.inittask

import android.text.TextUtils
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.manager.tile.TileCache
import com.huawei.maps.businessbase.network.MapApiKeyClient
import com.huawei.maps.businessbase.report.TileReportHelper
import com.huawei.maps.businessbase.utils.POIShieldedListUtil
import com.huawei.maps.commonui.view.dialog.MapAlertDialog
import com.huawei.petal.ride.map.IInitTask
import com.huawei.petal.ride.map.InitTaskManager
import com.huawei.petal.ride.map.InitTaskType
import com.huawei.petal.ride.map.PetalMapsConstant
import com.huawei.petal.ride.travel.config.TravelConfigTask
import com.huawei.petal.ride.ui.PetalMapsActivity
import org.json.JSONException

class ApiKeyListenerTask(activity: PetalMapsActivity) : IInitTask {
    private val tag = ApiKeyListenerTask::class.java.simpleName

    private var activity: PetalMapsActivity? = null

    private var alertDialog: MapAlertDialog? = null

    init {
        this.activity = activity
    }

    override val type: InitTaskType = InitTaskType.LAZY

    override val name: String = ApiKeyListenerTask::class.java.simpleName

    override fun run() {
        if (TextUtils.isEmpty(MapApiKeyClient.getMapApiKey())) {
            LogM.logError(tag, "mapApiKey is null")
            // With no key yet, run() returns without having configured travel, POI or tile data;
            // that setup happens later inside this listener.
            MapApiKeyClient.addMapApiKeyListener("initAfterGetApiKey") {
                initAfterApiKey()
                return@addMapApiKeyListener true
            }
        } else {
            initAfterApiKey()
        }

        // The flag is cleared after the upload, so repeated runs skip it. A JSONException from the
        // tile ID report does not stop the flag being cleared, because that exception is caught
        // and only logged.
        if (PetalMapsConstant.enabled) {
            TileReportHelper.getInstance().loadReports()
            try {
                TileCache.getInstance().reportSavedTileIds()
            } catch (jsonException: JSONException) {
                LogM.logError(tag, "JSONException")
            }
            PetalMapsConstant.enabled = false
        }
    }

    override fun release() {
        this.activity = null
        alertDialog?.dismiss()
        alertDialog = null
    }

    /**
     * init after api key
     */
    private fun initAfterApiKey() {
        // Travel config is queued as a further lazy task rather than run inline here.
        InitTaskManager.runLazy(TravelConfigTask())
        resetPoiShieldedList()
        TileCache.getInstance().requestTileVersion(CommonUtil.getContext())
    }

    private fun resetPoiShieldedList() {
        POIShieldedListUtil.getInstance().requestPoiShieldedList(0)
    }
}
