/*
 * Helpers for place cards: building brand-logo image URLs, reading a list switch, loading logos
 * with Glide and sending analytics exposure events. buildLogoUrl and isListSwitchOff each read the
 * "Poi_Card_Config" remote-config JSON on every call and fall back to defaults when it is empty.
 * reportSiteList hands each exposed row of a RecyclerView to reportSiteExposure.
 * reportSiteExposure builds the comma-separated depth-info codes and may also send a brand
 * exposure event.
 */
package com.huawei.petal.ride.search.dynamic

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.app.common.utils.ValidateUtil
import com.huawei.maps.businessbase.model.Site
import com.huawei.maps.businessbase.report.MapBIReportClient
import com.huawei.maps.businessbase.utils.ObjectUtil
import com.huawei.maps.commonui.utils.HwMapDisplayUtil
import com.huawei.maps.commonui.view.MapImageView
import com.huawei.petal.ride.R

object PoiCardUtil {

    /**
     * By default, appends a fixed 116x116 resize query to the URL. A non-empty "brand_url" in the
     * config is appended instead. For example, imageUrl "a.png" with brand_url "?w=64" gives
     * "a.png?w=64".
     */
    fun buildLogoUrl(imageUrl: String) : String {
        var logoUrl = "$imageUrl?x-image-process=image/resize,m_fixed,h_116,w_116"
        val config = MapRemoteConfig.getInstance().getNewValueAsString("Poi_Card_Config");
        if (TextUtils.isEmpty(config)) {
            return logoUrl
        }
        val configMap = GsonUtil.fromJson<Map<String, Any?>>(config, Map::class.java)
        if (ValidateUtil.isEmptyMap(configMap)) {
            return logoUrl
        }
        if (configMap["brand_url"] as String? != null) {
            val logoParams = configMap["brand_url"] as String?
            if (!TextUtils.isEmpty(logoParams)) {
                logoUrl = imageUrl + logoParams
            }
        }
        return logoUrl
    }

    /**
     * The switch counts as on only when the config has "list_switch" equal to "1". Missing, empty
     * or other values all read as off.
     */
    fun isListSwitchOff() : Boolean {
        val config = MapRemoteConfig.getInstance().getNewValueAsString("Poi_Card_Config");
        if (TextUtils.isEmpty(config)) {
            return true
        }
        val configMap = GsonUtil.fromJson<Map<String, Any?>>(config, Map::class.java)
        if (ValidateUtil.isEmptyMap(configMap)) {
            return true
        }
        return !TextUtils.equals(configMap["list_switch"] as CharSequence?, "1")
    }

    /**
     * True only when the site has a poi with a non-empty phone.
     */
    fun hasPhone(site: Site): Boolean {
        val poi = site.poi
        return poi != null && !TextUtils.isEmpty(poi.phone)
    }

    /**
     * Always sends one "poi_detail_exposure" event, and may also send a "poi_brand_exposure" event
     * for the first brand logo.
     */
    fun reportSiteExposure(site: Site, source: String) {
        val clientBuilder = MapBIReportClient.newBuilder("poi_detail_exposure").addDeviceInfo()
        clientBuilder.setPoiId(site.siteId)

        val poi = site.poi
        val depthInfoBuilder = StringBuilder()
        // Pictures are counted for every source except search suggestions. Either a non-empty
        // pictures collection or a non-empty photoUrls array qualifies.
        if (poi != null && (!ValidateUtil.isEmptyCollection(poi.pictures) || !ValidateUtil.isEmptyArray(
                poi.photoUrls
            )) && !TextUtils.equals(
                source,
                ExposureSourceEnum.POI_SUG.type
            )
        ) {
            depthInfoBuilder.append(DepthInfoEnum.POI_PIC.type).append(",")
        }
        // The score code is added for any source, but only when the comment total is greater than
        // zero.
        if (poi?.comments?.commentInfo?.total != null && poi.comments?.commentInfo!!.total > 0) {
            depthInfoBuilder.append(DepthInfoEnum.POT_SCORE.type).append(",")
        }
        // The introduction, call and opening-hours codes are added only for the detail source.
        if (poi != null && !TextUtils.isEmpty(poi.description) && TextUtils.equals(
                source,
                ExposureSourceEnum.POI_DETAIL.type
            )
        ) {
            depthInfoBuilder.append(DepthInfoEnum.POI_INTRODUCTION.type).append(",")
        }
        if (hasPhone(site) && TextUtils.equals(source, ExposureSourceEnum.POI_DETAIL.type)) {
            depthInfoBuilder.append(DepthInfoEnum.POI_CALL.type).append(",")
        }
        if (poi?.openingHours != null && !ValidateUtil.isEmptyCollection(poi.openingHours.periods)
            && TextUtils.equals(source, ExposureSourceEnum.POI_DETAIL.type)
        ) {
            depthInfoBuilder.append(DepthInfoEnum.POI_OPERATION_HOUR.type).append(",")
        }

        // Each code carries a trailing comma, so the last character is dropped; for example,
        // picture plus score gives "1,2," and then "1,2". When nothing matched, no info type is
        // set.
        val depthInfo = depthInfoBuilder.toString()
        if (!TextUtils.isEmpty(depthInfo)) {
            clientBuilder.setInfoType(depthInfo.substring(0, depthInfo.length - 1))
        }
        clientBuilder.setSource(source)
        clientBuilder.build().reportEvent()

        // Only the first logo is used. Its source is attached when present, and the brand event is
        // sent only when that logo has a non-empty image URL.
        if (poi != null && !ValidateUtil.isEmptyCollection(poi.brandLogos)) {
            val brandBuilder =
                MapBIReportClient.newBuilder("poi_brand_exposure").addDeviceInfo()
            if (ObjectUtil.isNotNull(poi.brandLogos[0]) && !TextUtils.isEmpty(
                    poi.brandLogos[0].source
                )
            ) {
                brandBuilder.setSource(poi.brandLogos[0].source)
            }
            if (ObjectUtil.isNotNull(poi.brandLogos[0]) && !TextUtils.isEmpty(
                    poi.brandLogos[0].imgUrl
                )
            ) {
                brandBuilder.build().reportEvent()
            }
        }
    }

    /**
     * Each exposed row position is mapped into sites and reported with the given source. An empty
     * list or an out-of-range position reports nothing.
     */
    fun reportSiteList(recyclerView: RecyclerView, sites: List<Site>, source: String) {
        val listener = object : SiteItemExposureListener.IOnExposureListener {
            override fun onItemExposed(position: Int) {
                if (ValidateUtil.isEmptyCollection(sites)) {
                    return
                }
                if (position in sites.indices) {
                    reportSiteExposure(sites[position], source)
                }
            }
        }
        SiteItemExposureListener(recyclerView, listener)
    }

    /**
     * Returns early for a blank URL or a null view. The image is center-cropped and then given 4dp
     * rounded corners, and the view becomes visible once it is ready. On failure, visibility is
     * left unchanged, and returning false lets Glide continue with its default handling.
     */
    fun setLogoToImageView(logoUrl: String?, imageView: MapImageView?) {
        if (logoUrl.isNullOrBlank() || imageView == null) {
            return
        }

        val authorLogoLoadUrl = buildLogoUrl(logoUrl)
        // Converts the 4dp corner radius to pixels for the current display.
        val cornersRadius = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 4f)
        Glide.with(CommonUtil.getContext())
            .load(authorLogoLoadUrl)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(cornersRadius)
                )
            )
            .placeholder(R.drawable.ic_img_load)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView.visibility = View.VISIBLE
                    return false
                }

            })
            .into(imageView)
    }

    /**
     * Hides the view when there is no site, no poi, no logos, or the first logo has no imgUrl.
     * Otherwise it loads the logo like setLogoToImageView, but a failed load hides the view.
     */
    fun setPoiBrandLogo(site: Site?, imageView: MapImageView) {
        if (site == null || site.poi == null || ValidateUtil.isEmptyCollection(site.poi.brandLogos)) {
            imageView.visibility = View.GONE
            return
        }

        // The safe call allows for a null first element in the logo list.
        if (site.poi.brandLogos[0]?.imgUrl == null) {
            imageView.visibility = View.GONE
            return
        }

        val logoUrl = site.poi.brandLogos[0].imgUrl
        val authorLogoLoadUrl = buildLogoUrl(logoUrl)
        val cornersRadius = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 4f)
        Glide.with(CommonUtil.getContext())
            .load(authorLogoLoadUrl)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                RoundedCorners(cornersRadius)
            )
        )
            .placeholder(R.drawable.ic_img_load)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load hides the view rather than leaving the placeholder showing.
                    imageView.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    imageView.visibility = View.VISIBLE
                    return false
                }

            })
            .into(imageView)
    }
}
