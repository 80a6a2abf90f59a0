/*
 * Glide bitmap target that turns a member's avatar into the location marker. On success, the
 * bubble icon is built and the marker is added on a background executor. On failure,
 * TeamMapShowHelper shows the default-avatar marker instead.
 */
package com.huawei.maps.businessbase.team

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.huawei.maps.businessbase.team.bean.TeamMemberSiteInfo
import com.huawei.maps.common.utils.ExecutorUtils

class MemberInfoMarkerTarget: SimpleTarget<Bitmap>() {
    var isSelected = false
    lateinit var memberSiteInfo: TeamMemberSiteInfo

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        TeamMapShowHelper.showMemberOnMap(memberSiteInfo, isSelected)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        // The fields are copied into locals so the background task uses the values current at
        // callback time, even if the target is reassigned before the task runs.
        val siteInfo = memberSiteInfo
        val selected = isSelected
        ExecutorUtils.execute {
            val descriptor = TeamMapShowHelper.toDescriptor(TeamMapShowHelper.makeBubbleIcon(resource))
            descriptor?.let {
                TeamMapShowHelper.addLocationMarker(it, siteInfo, selected)
            }
        }
    }
}
