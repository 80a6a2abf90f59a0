/*
 * Derives display values from a Site's POI data: a petrol dynamic-info record that has a lowest
 * price, a formatted hotel price, a resized brand-logo URL, a logo-only marker view, and hotel or
 * petrol-station checks. Each method stands alone except formatHotelPrice, which formats through
 * formatCurrency. When a needed piece is null, blank or empty, the methods return null, an empty
 * string or false instead of throwing.
 */
package com.huawei.maps.businessbase.utils

import android.view.LayoutInflater
import android.view.View

import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.R
import com.huawei.maps.businessbase.model.Site
import com.huawei.maps.businessbase.siteservice.bean.PetrolDynInfo
import com.huawei.maps.commonui.utils.UIModeUtil

import java.text.NumberFormat
import java.util.Currency

object PoiLogoHelper {
    private const val TAG = "PoiLogoHelper"

    /**
     * Find one valid PetrolDynInfo from siteInfo.
     */
    fun findValidPetrolDynInfo(site: Site?): PetrolDynInfo? {
        if (site == null) {
            return null
        }
        val petrolInfo = site.petrolInfo ?: return null
        val siteId = site.siteId
        val dynInfo = petrolInfo.petrolDynInfo
        // A site needs both a non-blank id and dynamic info. The lowest price is then checked, but
        // the whole info object is what gets returned.
        if (siteId.isNullOrBlank() || dynInfo == null) {
            return null
        }
        val lowestPrice = dynInfo.lowestPrice
        return if (lowestPrice.isNullOrBlank()) {
            null
        } else dynInfo

    }

    /**
     * Format currency
     */
    fun formatCurrency(currency: String?, price: Double?): String {
        if (currency != null && price != null) {
            try {
                // Uses the default locale's currency pattern with no decimals, so 99.5 rounds
                // half-even to 100 and 98.5 to 98.
                val numberFormat = NumberFormat.getCurrencyInstance()
                numberFormat.maximumFractionDigits = 0
                // Currency.getInstance throws IllegalArgumentException for a code that is not ISO
                // 4217; the catch below turns that into an empty string.
                numberFormat.currency = Currency.getInstance(currency)
                return numberFormat.format(price)
            } catch (npe: NullPointerException) {
                LogM.logError(TAG, "Format currency fail")
            } catch (iae: IllegalArgumentException) {
                LogM.logError(TAG, "Format currency fail")
            }
        }
        return ""
    }

    /**
     * Format hotel price
     */
    fun formatHotelPrice(site: Site?): String? {
        // The declared String? is never null on the paths shown; every failure gives an empty
        // string.
        val poiHotelPrice = site?.poiHotelPrice ?: return ""

        val currency = poiHotelPrice.currency
        if (currency == null || currency.isBlank()) {
            return ""
        }
        // Price strings that do not parse as numbers become null and end up as an empty string.
        val disCount = poiHotelPrice.disCountPrice.toDoubleOrNull()
        val inclusive = poiHotelPrice.inclusive.toDoubleOrNull()
        if (disCount != null && inclusive != null && !inclusive.isNaN() && !inclusive.isInfinite() && inclusive != 0.0) {
            if (!disCount.isInfinite() && !disCount.isNaN()) {
                // A zero discount means no discount, so the inclusive price is shown. A discount
                // below inclusive is shown instead; otherwise the result is empty. Example:
                // inclusive 500 with discount 450 gives 450, with discount 600 gives an empty
                // string.
                if (disCount == 0.0) {
                    return formatCurrency(poiHotelPrice.currency, inclusive)
                } else if (disCount < inclusive) {
                    return formatCurrency(poiHotelPrice.currency, disCount)
                }
            }
        }
        return ""
    }

    /**
     * Get brand logo url with a fixed resize suffix
     */
    fun getBrandLogoUrl(site: Site?): String {
        val brandLogos = site?.poi?.brandLogos ?: return ""
        if (brandLogos.isEmpty()) {
            return ""
        }
        // Only the first logo entry is used; a null first element yields an empty string.
        val brandLogoBean = brandLogos[0] ?: return ""
        val logoUrl = brandLogoBean.imgUrl
        if (logoUrl.isNullOrBlank()) {
            return ""
        }
        // Appends an image-processing query that requests a fixed 116×116 resize of the logo.
        return "$logoUrl?x-image-process=image/resize,m_fixed,h_116,w_116"
    }

    /**
     * Create selected marker view, its containing just logo
     */
    fun createSelectedMarkerView(): View {
        val context = CommonUtil.getContext()
        val sprite =
            LayoutInflater.from(context).inflate(R.layout.layout_selected_marker_only_logo, null, false)
        if (UIModeUtil.isDarkMode()) {
            sprite.setBackgroundResource(R.drawable.marker_selected_border_dark)
        } else {
            sprite.setBackgroundResource(R.drawable.marker_selected_border)
        }
        return sprite
    }

    fun isHotel(site: Site?): Boolean {
        val poiTypes = site?.poi?.poiTypes
        // Only the first entry decides. poiTypes wins whenever it is non-empty, and hwPoiTypes is
        // read only when poiTypes is null or empty, so "LODGING" in a later position is not
        // counted.
        return if (!poiTypes.isNullOrEmpty()) {
            poiTypes[0] == "LODGING"
        } else {
            val hwPoiTypes = site?.poi?.hwPoiTypes ?: return false
            if (hwPoiTypes.isEmpty()) {
                return false
            }
            hwPoiTypes[0] == "HOTEL"

        }
    }

    fun isPetrolStation(site: Site?): Boolean {
        val poi = site?.poi
        val poiTypes =poi?.poiTypes
        // Same precedence as isHotel: the first poiTypes entry decides, falling back to the first
        // hwPoiTypes entry.
        return if (!poiTypes.isNullOrEmpty()) {
            poiTypes[0] == "GAS_STATION"
        } else {
            val hwPoiTypes = poi?.hwPoiTypes ?: return false
            if (hwPoiTypes.isEmpty()) {
                return false
            }
            hwPoiTypes[0] == "PETROL_STATION"
        }
    }

}
