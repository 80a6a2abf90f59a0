/*
 * Keeps one shared in-memory ServicePermissionData snapshot holding the service country, operation
 * type, permission flag, forbidden scopes and country codes gathered from several sources.
 * saveServicePermissionData fills it from a ResponseData plus device and account lookups, stores
 * it as JSON under key 1001, re-initialises settings and message configs, and posts visibility and
 * loading states. The read-only properties fall back to "", null or false while no snapshot
 * exists. getOperationType and setOperationType create an empty snapshot on demand, and
 * setServicePermissionData can replace or clear it.
 */
package com.huawei.maps.businessbase.servicepermission

import android.app.Activity
import android.text.TextUtils
import com.huawei.maps.app.common.grs.CountryCode
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.database.config.MapConfigDataTools
import com.huawei.maps.businessbase.manager.MapDataController
import com.huawei.maps.businessbase.network.NetworkConstant
import com.huawei.maps.businessbase.network.ResponseData
import com.huawei.maps.businessbase.servicepermission.helper.AppPermissionHelper
import com.huawei.maps.businessbase.utils.MessageManager
import com.huawei.maps.businessbase.utils.SettingUtil
import com.huawei.maps.businessbase.utils.ThemeInfoUtil
import com.huawei.maps.businessbase.utils.account.AccountFactory
import com.huawei.maps.businessbase.utils.account.bean.Account
import com.huawei.maps.device.cloudservice.CloudServiceStrategy
import com.huawei.maps.utils.MapSharedPreUtil
import io.reactivex.rxjava3.core.Observable

object ServicePermissionManager {
    private val TAG = "ServicePermissionManager"

    const val CHINA = "CN"

    /**
     * Volatile makes a new snapshot reference visible to other threads, but its fields are changed
     * in place by the setters and save path.
     */
    @Volatile
    private var servicePermissionData: ServicePermissionData? = null

    /**
     * 获取服务国
     */
    val serviceCountry: String
        get() = if (servicePermissionData != null) {
            servicePermissionData!!.serviceCountry ?: ""
        } else ""

    val politicalView: String
        get() {
            // getOperationType may rewrite the stored operation type as a side effect, so reading
            // politicalView can change later results.
            return if (getOperationType() == NetworkConstant.OperationType.CHINA.ordinal) {
                CHINA
            } else {
                servicePermissionData?.politicalView ?: ""
            }
        }

    val registerCountry: String
        get() = if (servicePermissionData != null) {
            servicePermissionData!!.registerCountry ?: ""
        } else ""

    val vendorCountry: String
        get() = if (servicePermissionData != null) {
            servicePermissionData!!.vendorCountry ?: ""
        } else ""

    val deviceLocaleCountry: String
        get() = if (servicePermissionData != null) {
            servicePermissionData!!.deviceLocaleCountry ?: ""
        } else ""

    val simCardCountry: String
        get() = if (servicePermissionData != null) {
            servicePermissionData!!.simCardCountry ?: ""
        } else ""

    val networkCountry: String
        get() = if (servicePermissionData != null) {
            servicePermissionData!!.networkCountry ?: ""
        } else ""

    val otCountry: String
        get() = if (servicePermissionData != null) {
            servicePermissionData!!.otCountry ?: ""
        } else ""

    val forbiddenScopes: List<Int>?
        get() = if (servicePermissionData != null) {
            servicePermissionData!!.forbiddenScopes
        } else null

    val isPermission: Boolean
        get() = if (servicePermissionData != null) {
            servicePermissionData!!.isPermission
        } else false

    val isPrivacyReadFromSP: Boolean
        get() = MapSharedPreUtil.getBoolean(
                "PrivacyRead",
                false,
                CommonUtil.getContext())

    /**
     * Asks the config store for the snapshot under key 1001 through a callback, and notifies the
     * theme code only when a stored snapshot comes back.
     */
    private fun getLastServiceCountry() {
        MapConfigDataTools.getInstance().getObjectValue<ServicePermissionData>(
                1001,
                ServicePermissionData::class.java
        ) {
            if (null != it) {
                ThemeInfoUtil.onServiceCountryChanged(it.serviceCountry)
            }
        }
    }

    /**
     * With no snapshot yet this reports a change. Example: stored service country "DE" and
     * response null gives true.
     */
    private fun isCountryCodeChange(data: ResponseData): Boolean {
        servicePermissionData?.let {
            // When both service countries are null, a change needs both the operation-type country
            // and the operation type to differ. Stored "DE"/1 against response "FR"/1 gives false.
            return if (it.serviceCountry == null && data.serviceCountry == null) {
                it.otCountry != data.operationTypeCountry &&
                        it.operationType != data.operationType
            } else {
                // TextUtils.equals treats two nulls as equal and null against text as different.
                !TextUtils.equals(it.serviceCountry, data.serviceCountry)
            }
        }
        return true
    }

    fun clearServiceCountry() {
        // Does nothing when there is no snapshot. Otherwise it blanks the country, marks the type
        // as ERROR and persists the result. With the type at ERROR, the local-info check in
        // getOperationType can apply again.
        servicePermissionData?.let {
            it.serviceCountry = ""
            it.operationType = NetworkConstant.OperationType.ERROR.ordinal
            ServicePermission.setDataToDb(
                GsonUtil.toJson(servicePermissionData), 1001)
        }
    }

    /**
     * Returns the operation type, forcing CHINA when the account or the local info indicates it.
     */
    fun getOperationType(): Int {
        // Creates an empty snapshot so the non-null assertions below hold even before any server
        // response has been saved.
        if (servicePermissionData == null) {
            servicePermissionData = ServicePermissionData()
        }
        // A signed-in account with service country CN forces CHINA whatever was stored. The
        // overwrite stays in memory and is not written to the database.
        if (AccountFactory.getAccountApi().getAccount() != null &&
                AccountFactory.getAccountApi().getAccount().serviceCountryCode == CHINA
        ) {
            LogM.logWarning(TAG, "operation type is 0 from account")
            servicePermissionData!!.operationType = NetworkConstant.OperationType.CHINA.ordinal
            return servicePermissionData!!.operationType
        }
        // Local info is consulted only with no account and a stored type of ERROR. In every other
        // case the stored type is returned unchanged.
        if (AccountFactory.getAccountApi().getAccount() == null &&
                (servicePermissionData!!.operationType == NetworkConstant.OperationType.ERROR.ordinal) &&
                AppPermissionHelper.isChinaOperationTypeFromLocalInfo()
        ) {
            servicePermissionData!!.operationType = NetworkConstant.OperationType.CHINA.ordinal
            LogM.logWarning(TAG, "operation type value is 0 from local info")
            return servicePermissionData!!.operationType
        }
        LogM.logWarning(TAG, "operation type value result " + servicePermissionData!!.operationType)
        return servicePermissionData!!.operationType
    }

    fun servicePermissionReq(
        baseUserInfo: ServicePermission.BaseUserInfo?,
        isQueryPolicy: Boolean,
        mapApiKey: String?,
        activity: Activity?
    ): Observable<ServicePermission.BaseUserInfo> {
        // Delegates the request directly; the returned Observable is not subscribed here.
        return ServicePermission.queryServicePermission(
            baseUserInfo, isQueryPolicy, mapApiKey, activity)
    }

    fun saveServicePermissionData(account: Account?, response: ResponseData) {
        LogM.logWarning(TAG, "save permission data")
        // Must run before the fields are overwritten below, or the response would be compared with
        // itself.
        val isCountryCodeChange = isCountryCodeChange(response)
        // Posted on every save, while loadingState below is posted only when a change was
        // detected.
        MapDataController.getInstance().visibleState.postValue(isCountryCodeChange)
        if (servicePermissionData == null) {
            servicePermissionData = ServicePermissionData()
        }
        servicePermissionData!!.serviceCountry = response.serviceCountry
        servicePermissionData!!.otCountry = response.operationTypeCountry
        servicePermissionData!!.isPermission = response.isPermission
        servicePermissionData!!.operationType = response.operationType
        servicePermissionData!!.forbiddenScopes = response.forbiddenScopes
        // Stays null when no account is supplied.
        servicePermissionData!!.registerCountry = account?.countryCode
        servicePermissionData!!.politicalView = response.politicalView
        // Device and vendor lookups are stored as "" when they return null, so these getters never
        // expose null.
        servicePermissionData!!.networkCountry = CountryCode.getNetworkCountryCode() ?: ""
        servicePermissionData!!.simCardCountry = CountryCode.getSimCountryCode() ?: ""
        servicePermissionData!!.deviceLocaleCountry = CountryCode.getLocaleCountry() ?: ""
        servicePermissionData!!.vendorCountry = CloudServiceStrategy().getCountryCode() ?: ""
        getLastServiceCountry()
        // Overwrites the persisted snapshot at the same key read by getLastServiceCountry.
        ServicePermission.setDataToDb(
            GsonUtil.toJson(servicePermissionData), 1001)
        // These initialisers run only after the in-memory snapshot has been refreshed.
        SettingUtil.getInstance().initSupportNewsConfig()
        SettingUtil.getInstance().initPersonalReportConfig()
        SettingUtil.getInstance().initUserLevelConfig()
        MessageManager.getInstance().initConfigs()
        if (isCountryCodeChange) {
            LogM.logWarning(TAG, "countryCod change")
            MapDataController.getInstance().loadingState.postValue(true)
        }
    }

    fun setOperationType(operationType: Int) {
        if (servicePermissionData == null) {
            servicePermissionData = ServicePermissionData()
        }
        // Sets only the operation type in memory; nothing is persisted.
        servicePermissionData!!.operationType = operationType
    }

    fun setPoliticalView(politicalView: String?) {
        // Ignored when no snapshot exists yet, unlike setOperationType, which creates one.
        servicePermissionData?.politicalView = politicalView
    }

    fun setServicePermissionData(servicePermissionData: ServicePermissionData?) {
        // Passing null resets every property getter to its empty default, until getOperationType
        // or setOperationType creates a new empty snapshot.
        ServicePermissionManager.servicePermissionData = servicePermissionData
    }
}
