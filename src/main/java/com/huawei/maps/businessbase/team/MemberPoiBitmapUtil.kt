/*
 * Renders a team member's custom map POI as a bitmap. updateMemberPoi inflates a small layout,
 * fills it with the avatar and a caption, styles it by online and selected state, and snapshots it
 * into the POI's icon. Online captions hold the name, a short-distance icon and the distance from
 * the device, built as spans by buildInfoText. A lazily loaded background must exist before
 * drawing, and loaded avatars live in a shared cache keyed by marker key.
 */
package com.huawei.maps.businessbase.team

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.huawei.map.mapapi.model.BitmapDescriptorFactory
import com.huawei.map.mapapi.model.CustomPoi
import com.huawei.map.mapapi.model.LatLng
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.businessbase.R
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler
import com.huawei.maps.businessbase.model.Coordinate
import com.huawei.maps.businessbase.team.bean.TeamMemberSiteInfo
import com.huawei.maps.businessbase.utils.DataConvert
import com.huawei.maps.businessbase.utils.DistanceCalculationUtil
import com.huawei.maps.commonui.utils.BitmapUtil
import com.huawei.maps.commonui.utils.HwMapDisplayUtil
import com.huawei.maps.commonui.view.MapImageView
import com.huawei.maps.commonui.view.MapTextView

object MemberPoiBitmapUtil {
    /**
     * Pixel sizes are converted from dp once, when the object is first used.
     */
    private val iconSize = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 16.0)
    private val avatarSize = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 24.0f)
    private val backgroundSize = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 46.0f)
    private val textOffset = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 11.0f)
    private val iconOffset = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16.0f)
    private var background: Bitmap? = null
    private val bitmapCache = ArrayMap<String, Bitmap>()

    /**
     * Decodes and scales the background only while the field is still null, so later calls return
     * at once.
     */
    private fun ensureBackground() {
        if (background == null) {
            val bg = BitmapUtil.decodeBitmapFromResource(
                CommonUtil.getContext(), R.drawable.ic_position_account_default
            )
            background = Bitmap.createScaledBitmap(bg, backgroundSize, backgroundSize, true)
        }
    }

    /**
     * Ensures the background exists, then decodes a new default avatar on every call.
     */
    fun createAvatarBitmap(): Bitmap {
        ensureBackground()
        return BitmapUtil.decodeBitmapFromResource(
            CommonUtil.getContext(), R.drawable.login_avatar
        )
    }

    fun updateMemberPoi(customPoi: CustomPoi, bitmap: Bitmap?, isSelect: Boolean, offLineStr: String) {
        // Nothing happens when the POI's tag is not TeamMemberSiteInfo or the background could not
        // be loaded.
        val memberPoiSiteInfo = customPoi.tag
        if (memberPoiSiteInfo is TeamMemberSiteInfo) {
            ensureBackground()
            if (background == null) {
                return
            }

            // A new, detached view is inflated on every call, so no styling carries over from an
            // earlier rendering.
            val view = LayoutInflater.from(CommonUtil.getContext())
                .inflate(R.layout.team_member_icon_on_map, null, false)
            val memberPoi: LinearLayout = view.requireViewById(R.id.team_member_poi)
            val poiInfo: MapTextView = view.requireViewById(R.id.team_member_info)
            val poiIcon: MapImageView = view.requireViewById(R.id.team_member_icon)
            poiIcon.alpha =  if (memberPoiSiteInfo.isOnlineState) 1f else 0.5f

            if (memberPoiSiteInfo.isOnlineState) {
                val distanceText = getDistanceText(memberPoiSiteInfo.coordinate)
                poiInfo.text = buildInfoText(memberPoiSiteInfo.nameStr, distanceText, isSelect)
            } else {
                // Offline members show the given offline text instead of a distance, in white when
                // selected and dark otherwise.
                poiInfo.setTextColor(
                    CommonUtil.getColor(
                        if (isSelect) R.color.white else R.color.black_90_opacity
                    )
                )
                poiInfo.text = offLineStr
            }

            // A null bitmap keeps the layout's own image. Offline avatars use a greyed copy, so
            // the cached original stays in colour.
            bitmap?.let {
                val newBitmap = when (!memberPoiSiteInfo.isOnlineState) {
                    true -> toGreyBitmap(it)
                    else -> it
                }
                poiIcon.setImageBitmap(newBitmap)
            }
            // This branch overrides the caption set above. A selected online member shows only the
            // name in white on the activated tint, without the distance line.
            if (isSelect) {
                poiInfo.background.setTint(CommonUtil.getColor(R.color.hos_text_color_primary_activated))
                if (memberPoiSiteInfo.isOnlineState) {
                    poiInfo.text = memberPoiSiteInfo.nameStr
                    poiInfo.setTextColor(CommonUtil.getContext().getColor(R.color.white))
                }
            } else {
                poiInfo.background.setTint(CommonUtil.getContext().getColor(R.color.white))
                if (memberPoiSiteInfo.isOnlineState) {
                    poiInfo.text = buildInfoText(memberPoiSiteInfo.nameStr, getDistanceText(memberPoiSiteInfo.coordinate), isSelect)
                }
            }
            // The snapshot is taken after every text, tint and image change, so the icon shows the
            // final state.
            customPoi.icon = BitmapDescriptorFactory.fromBitmap(BitmapUtil.getViewBitmap(memberPoi))
        }
    }

    /**
     * Example: name "Ann" with a six-character distance gives "Ann\n img  " plus the distance, 16
     * characters in all. The name spans 0 to 3 at 14dp, the rest spans 3 to 16 at 12dp, and the
     * image span covers 4 to 8, replacing " img" with the icon.
     */
    private fun buildInfoText(name: String?, distance: String, isSelect: Boolean): SpannableStringBuilder {
        // With a missing part, the plain concatenation is returned unstyled, so a member without a
        // coordinate shows just the name.
        if (name.isNullOrEmpty() || distance.isEmpty()) {
            return SpannableStringBuilder("$name$distance")
        }
        val textBuilder = SpannableStringBuilder(name).apply {
            append("\n ")
            append("img  ")
            append(distance)

            val nameLength = name.length
            val allTextLength = length

            // Set name style
            val nameColor = if (isSelect) R.color.white else R.color.black_90_opacity
            setSpanSafely(ForegroundColorSpan(CommonUtil.getContext().getColor(nameColor)), 0, nameLength)
            setSpanSafely(AbsoluteSizeSpan(14, true), 0, nameLength)

            // Set distance style
            val distanceColor = if (isSelect) R.color.white else R.color.black_60_opacity
            setSpanSafely(ForegroundColorSpan(CommonUtil.getContext().getColor(distanceColor)), nameLength, allTextLength)
            setSpanSafely(AbsoluteSizeSpan(12, true), nameLength, allTextLength)

            // Set icon style
            val walkDrawable = CommonUtil.getDrawable(R.drawable.ic_short_distance).apply {
                if (isSelect) {
                    this.setTint(CommonUtil.getContext().getColor(R.color.white))
                } else {
                    this.setTint(CommonUtil.getContext().getColor(R.color.black))
                }
            }
            walkDrawable.setBounds(0, 0, iconSize, iconSize)
            setSpanSafely(ImageSpan(walkDrawable), nameLength + 1, nameLength + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return textBuilder
    }

    /**
     * Logs and skips a span whose range falls outside the text instead of throwing.
     */
    private fun SpannableStringBuilder.setSpanSafely(span: Any, start: Int, end: Int, flags: Int = Spannable.SPAN_INCLUSIVE_EXCLUSIVE){
        try {
            this.setSpan(span, start, end ,flags)
        }catch (e: IndexOutOfBoundsException){
            LogM.logError("MemberPoiBitmapUtil", "IndexOutOfBoundsException")
        }
    }

    /**
     * Formats the distance from the device's current location to the member, or returns an empty
     * string when there is no coordinate.
     */
    private fun getDistanceText(coordinate: Coordinate?): String {
        if (coordinate == null) return ""
        val currentLng = LocationSourceHandler.getMyLocation().longitude
        val currentLat = LocationSourceHandler.getMyLocation().latitude
        val currentLatLng = LatLng(currentLat, currentLng)
        val distance = DistanceCalculationUtil.calculateDistance(currentLatLng, LatLng(coordinate.lat, coordinate.lng))
        return DataConvert.formatDistance(distance)
    }

    /**
     * Returns the live map itself, not a copy, so entries written by MemberBubbleTarget are
     * visible to every caller.
     */
    fun getBitmapCache() = bitmapCache

    private fun toGreyBitmap(bitMap: Bitmap): Bitmap {
        val paint = Paint()
        // The mutable ARGB_8888 copy is drawn onto itself through a zero-saturation filter,
        // leaving the input bitmap untouched.
        val bp = bitMap.copy( Bitmap.Config.ARGB_8888, true)

        try {
            val mColorMatrix = ColorMatrix()
            mColorMatrix.setSaturation(0f)
            val mColorMatrixFilter = ColorMatrixColorFilter(mColorMatrix)
            paint.colorFilter = mColorMatrixFilter
            val canvas = Canvas(bp)
            canvas.drawBitmap(bp, 0f, 0f, paint)
        } catch (e: IllegalStateException) {
            LogM.logError("MemberPoiBitmapUtil", "IllegalStateException greyImg error")
        } finally {
            // Returning from finally hands back the copy even when drawing threw, in which case it
            // is still in colour.
            return bp
        }
    }
}
