/*
 * Glide bitmap target that redraws one member's custom map POI when the avatar request finishes. A
 * loaded bitmap is stored in the shared cache under markerKey and then drawn. A failed load draws
 * the default avatar instead.
 */
package com.huawei.maps.businessbase.team

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.huawei.map.mapapi.model.CustomPoi

class MemberBubbleTarget: SimpleTarget<Bitmap>() {
    var isSelected = false
    /**
     * All three lateinit fields must be assigned before Glide calls back, or either callback
     * throws UninitializedPropertyAccessException.
     */
    lateinit var markerKey: String
    lateinit var customPoi: CustomPoi
    lateinit var offLineName: String

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        MemberPoiBitmapUtil.updateMemberPoi(customPoi, MemberPoiBitmapUtil.createAvatarBitmap(), isSelected, offLineName)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        // Caching happens before drawing, so later redraws can reuse this bitmap without loading
        // it again.
        MemberPoiBitmapUtil.getBitmapCache()[markerKey] = resource
        MemberPoiBitmapUtil.updateMemberPoi(customPoi, resource, isSelected, offLineName)
    }
}
