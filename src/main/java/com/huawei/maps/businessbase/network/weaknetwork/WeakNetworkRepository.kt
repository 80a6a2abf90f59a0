/*
 * Runs a single five-second weak-network timer; if nothing cancels it, the retry listener
 * registered under the name last passed to startTimer is called on the main thread. Listeners are
 * stored per name, and only the first one added for a name is kept until it is removed.
 */
package com.huawei.maps.businessbase.network.weaknetwork

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WeakNetworkRepository {
    private const val POI_DETAIL_NAME = "com.huawei.maps.poi.ui.DetailFragment"
    private const val PRIVACY_DECLARE_NAME =
        "com.huawei.maps.app.setting.ui.activity.PrivacyDeclareDetailsActivity"
    private const val SPLASH_NAME = "com.huawei.maps.app.petalmaps.splash.SplashActivity"
    private val listenerMap = ConcurrentHashMap<String, NetworkConnectRetryListener>()
    private var job: Job? = null
    /**
     * Set only by startTimer, so it names the latest caller when the timer fires.
     */
    private lateinit var currentListenerName: String

    private fun networkConnectNotify() {
        when (currentListenerName) {
            POI_DETAIL_NAME -> poiDetailTimeOut()
            PRIVACY_DECLARE_NAME -> privacyDeclareTimeOut()
            SPLASH_NAME -> splashRequestTimeOut()
            else -> listenerMap[currentListenerName]?.retry()
        }
    }

    private fun poiDetailTimeOut() {
        listenerMap[POI_DETAIL_NAME]?.retry()
    }

    private fun privacyDeclareTimeOut() {
        listenerMap[PRIVACY_DECLARE_NAME]?.retry()
    }

    private fun splashRequestTimeOut() {
        listenerMap[SPLASH_NAME]?.retry()
    }

    fun addNetworkRetryListener(canonicalName: String, listener: NetworkConnectRetryListener) {
        // A later listener for a name already present is ignored until that name is removed.
        if (listenerMap[canonicalName] == null) {
            listenerMap[canonicalName] = listener
        }
    }

    fun startTimer(canonicalName: String) {
        // Only the latest timer fires: calls at 0 s and 3 s give one retry at 8 s.
        job?.cancel()
        currentListenerName = canonicalName
        job = GlobalScope.launch(Dispatchers.IO) {
            // 网络连接超过5s-弱网提示
            delay(5 * 1000L)
            // Retries run on the main thread.
            withContext(Dispatchers.Main) {
                networkConnectNotify()
            }
        }
    }

    fun cancelTimer() {
        job?.cancel()
    }

    fun removeNetworkRetryListener(canonicalName: String) {
        listenerMap.remove(canonicalName)
    }
}
