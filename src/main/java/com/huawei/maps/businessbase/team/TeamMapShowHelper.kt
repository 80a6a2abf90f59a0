/*
 * Places a single current-location marker for team members. showMemberMarker and showMemberOnMap
 * use a default avatar bubble, while MemberInfoMarkerTarget supplies a loaded one, and both paths
 * end in addLocationMarker. makeBubbleIcon scales the avatar and composes it onto bubbleBitmap.
 * Once memberMarker is set, later adds return untouched, and the lock stops concurrent background
 * callers from adding two.
 */
package com.huawei.maps.businessbase.team

import android.graphics.Bitmap
import com.huawei.map.mapapi.model.BitmapDescriptor
import com.huawei.map.mapapi.model.BitmapDescriptorFactory
import com.huawei.map.mapapi.model.CustomPoi
import com.huawei.map.mapapi.model.LatLng
import com.huawei.map.mapapi.model.Marker
import com.huawei.map.mapapi.model.MarkerOptions
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.R
import com.huawei.maps.businessbase.manager.MapHelper
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler
import com.huawei.maps.businessbase.model.location.MapLocationMarkerOptions
import com.huawei.maps.businessbase.team.bean.TeamMemberSiteInfo
import com.huawei.maps.common.utils.ExecutorUtils
import com.huawei.maps.commonui.utils.BitmapUtil
import com.huawei.maps.commonui.utils.HwMapDisplayUtil

object TeamMapShowHelper {
    private val baseSize = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 6.0f)
    private val bubbleRadius = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 11.5f)
    private val overlayOffsetX = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 11.0f)
    private val overlayOffsetY = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16.0f)

    var markerOptions = MapLocationMarkerOptions()
    private var poiList = mutableListOf<CustomPoi>()
    private var memberMarker: Marker? = null
    private val poiCache = HashMap<String, CustomPoi>()
    private val latLngCache = HashMap<String, LatLng>()
    private val distanceCache = HashMap<String, Double>()
    private val addressCache = HashMap<String, String>()
    private val nameCache = HashMap<String, String>()
    private val visibilityCache = HashMap<String, Boolean>()

    private val lock = Any()
    /**
     * Base layer for makeBubbleIcon, read as it is at the time of each call.
     */
    var bubbleBitmap: Bitmap? = null

    fun showMemberMarker(memberSiteInfo: TeamMemberSiteInfo, isSelected: Boolean) {
        val avatar = makeDefaultIcon()
        val descriptor = toDescriptor(avatar)
        descriptor?.let {
            addLocationMarker(it, memberSiteInfo, isSelected)
        }
    }

    internal fun addLocationMarker(bitmap: BitmapDescriptor, memberSiteInfo: TeamMemberSiteInfo, isSelected: Boolean) {
        synchronized(lock) {
            LogM.logWarning("TeamMapShowHelper", "addLocationMarker start")
            // The early return keeps a single marker, so the new icon and selection state are
            // dropped.
            if (memberMarker != null) {
                LogM.logWarning("TeamMapShowHelper", "addLocationMarker return")
                return
            }
            val options = MarkerOptions().position(getCurrentLatLng()).zIndex(14.0f)
            options.icon(bitmap)
            // The anchor is horizontally centred and sits at 0.6 of the height when the location
            // anchor is offset, otherwise at 0.5.
            options.anchor(0.5f, if (LocationSourceHandler.isAnchorOffset()) 0.6f else 0.5F)
            options.flat(true)
            options.clickable(true)

            memberMarker = MapHelper.getInstance().addMarker(options)

            // Member info is attached as the tag only for a selected member.
            if (isSelected) memberMarker?.setTag(memberSiteInfo)
            LogM.logWarning("TeamMapShowHelper", "addLocationMarker end")
        }
    }

    internal fun makeBubbleIcon(bitMap: Bitmap): Bitmap {
        // The avatar is scaled to a 24dp square (four times the 6dp base), then composed onto the
        // bubble at offsets of 11dp and 16dp.
        val size = baseSize * 4
        val scaledAvatar = Bitmap.createScaledBitmap(bitMap, size, size, true)
        val cornerAvatar = BitmapUtil.rotateBitmap(scaledAvatar, 360)
        val bitmapBubble = BitmapUtil.composeBitmap(bubbleBitmap, cornerAvatar, overlayOffsetX, overlayOffsetY)
        return BitmapUtil.rotateBitmap(bitmapBubble, 360)
    }

    private fun makeDefaultIcon(): Bitmap {
        val defaultIcon = BitmapUtil.decodeBitmapFromResource(CommonUtil.getContext(), R.drawable.login_avatar)
        return makeBubbleIcon(defaultIcon)
    }

    private fun getCurrentLatLng(): LatLng {
        return if (null != LocationSourceHandler.getMyLocation()) {
            LatLng(LocationSourceHandler.getMyLocation().latitude, LocationSourceHandler.getMyLocation().longitude)
        } else {
            // Used when no device location is available.
            LocationSourceHandler.DEFAULT_LAT_LNG
        }
    }

    internal fun showMemberOnMap(memberSiteInfo: TeamMemberSiteInfo, isSelected: Boolean) {
        // Runs the decode, composition and marker add off the calling thread.
        ExecutorUtils.execute { showMemberMarker(memberSiteInfo, isSelected) }
    }

    fun toDescriptor(bitmap: Bitmap?): BitmapDescriptor? {
        // A null bitmap yields a null descriptor, which callers skip through let, so no marker is
        // added.
        if (bitmap == null) {
            return null
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
