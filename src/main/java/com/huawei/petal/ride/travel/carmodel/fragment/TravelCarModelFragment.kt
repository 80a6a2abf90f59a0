/*
 * Drives a ride-hailing car-model selection page: it shows the start and end markers and the route
 * on the map, lists priced car models for the trip, and takes the user from choosing cars through
 * login, phone binding, an optional prepayment dialog and in-app payment to the pick-up page.
 * onPreCreate obtains the view models. initData copies trip data from the activity-scoped shared
 * view model and registers the LiveData observers. initView applies any pending start or end edit
 * held by RouteDataManager, then asks the view model for the sites and the current order. Results
 * come back through LiveData, and integer page-status codes are dispatched by setPageStatus to
 * error views, dialogs, payment or navigation, while the isNeedInit flag lets a return from the
 * estimate page keep the loaded list and map drawings.
 */
package com.huawei.petal.ride.travel.carmodel.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.huawei.map.mapapi.HWMap
import com.huawei.map.mapapi.model.LatLng
import com.huawei.map.mapapi.model.Marker
import com.huawei.maps.app.common.utils.CommonUtil
import com.huawei.maps.app.common.utils.DateUtil
import com.huawei.maps.app.common.utils.DoubleClickUtil
import com.huawei.maps.app.common.utils.GsonUtil
import com.huawei.maps.app.common.utils.LogM
import com.huawei.maps.app.common.utils.SystemUtil
import com.huawei.maps.app.common.utils.ThreadPoolManager
import com.huawei.maps.businessbase.listener.IStartFragmentListener
import com.huawei.maps.businessbase.manager.AbsPoiModuleService
import com.huawei.maps.businessbase.manager.MapHelper
import com.huawei.maps.businessbase.manager.ScrollHelper
import com.huawei.maps.businessbase.manager.routeplan.RouteDataManager
import com.huawei.maps.businessbase.mapnavi.HwMapNaviClient
import com.huawei.maps.businessbase.model.DataBindingConfig
import com.huawei.maps.businessbase.ui.DataBindingFragment
import com.huawei.maps.businessbase.utils.NumberFormatUtil
import com.huawei.maps.businessbase.utils.account.AccountFactory
import com.huawei.maps.businessbase.utils.transport.StringParseUtil
import com.huawei.maps.common.utils.ExecutorUtils
import com.huawei.maps.commonui.model.ScreenDisplayStatus
import com.huawei.maps.commonui.utils.HwMapDisplayUtil
import com.huawei.maps.commonui.utils.UIModeUtil
import com.huawei.maps.commonui.view.MapScrollLayout
import com.huawei.maps.commonui.view.dialog.MapAlertDialog
import com.huawei.maps.commonui.view.toast.ToastUtil
import com.huawei.maps.travel.init.request.CommonEstimateOrderDto
import com.huawei.maps.travel.init.response.bean.CurrentOrder
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo
import com.huawei.maps.travel.init.response.bean.Voucher
import com.huawei.petal.ride.R
import com.huawei.petal.ride.databinding.FragmentTravelCarModelBinding
import com.huawei.petal.ride.databinding.OfflineDialogDeletingBinding
import com.huawei.petal.ride.databinding.TravelCarModelBottomBinding
import com.huawei.petal.ride.databinding.TravelCouponReceivedBinding
import com.huawei.petal.ride.databinding.TravelPrePayDialogLayoutBinding
import com.huawei.petal.ride.databinding.TravelReductionViewBinding
import com.huawei.petal.ride.databinding.TravelSameOrderDialogLayoutBinding
import com.huawei.petal.ride.map.MapUIController
import com.huawei.petal.ride.map.MapUIProvider
import com.huawei.petal.ride.travel.carmodel.TravelCarModelViewModel
import com.huawei.petal.ride.travel.carmodel.bean.ReceivedCoupeBean
import com.huawei.petal.ride.travel.carmodel.bean.ReductionBean
import com.huawei.petal.ride.travel.estimate.EstimateViewModel
import com.huawei.petal.ride.travel.iappay.TravelIapPayManager
import com.huawei.petal.ride.travel.iappay.bean.IapPayRequest
import com.huawei.petal.ride.travel.iappay.callback.IapPayCallBack
import com.huawei.petal.ride.travel.mine.PrivacyDeclareDetailsActivity
import com.huawei.petal.ride.travel.mine.fragment.BindPhoneDialog
import com.huawei.petal.ride.travel.mine.viewmodel.SaveNewPhoneViewModel
import com.huawei.petal.ride.travel.order.bean.OrderDetailParams
import com.huawei.petal.ride.travel.order.fragment.TravelOrderDetailFragment
import com.huawei.petal.ride.travel.report.TravelBIReportUtil
import com.huawei.petal.ride.travel.util.TravelH5Util
import com.huawei.petal.ride.travel.util.TravelMapHelper
import com.huawei.petal.ride.travel.util.TravelMapManager
import com.huawei.petal.ride.travel.util.TravelNavUtil
import com.huawei.petal.ride.travel.util.TravelNaviKitManager
import com.huawei.petal.ride.travel.util.TravelTimePicker
import com.huawei.petal.ride.travel.util.TravelUtil
import com.huawei.petal.ride.travel.util.dpToPx
import com.huawei.petal.ride.travel.util.getResString
import com.huawei.petal.ride.travel.util.nullToEmpty
import com.huawei.petal.ride.travel.util.parseDouble
import com.huawei.petal.ride.travel.util.parseDouble
import com.huawei.petal.ride.travel.viewmodel.TravelShareViewModel
import com.huawei.petal.ride.viewmode.ActivityViewModel
import com.huawei.petal.ride.widget.TravelCartsView
import com.huawei.secure.android.common.intent.SafeBundle

import java.math.RoundingMode
import java.util.Date
import kotlin.math.abs

/**
 * Besides being the page, the fragment receives the in-app payment callbacks and map marker
 * clicks. It is registered as a marker listener under TAG in reloadPageData and removed again in
 * onDestroyView.
 */
class TravelCarModelFragment : DataBindingFragment<FragmentTravelCarModelBinding>(),
    IapPayCallBack, IStartFragmentListener<RouteDataManager>, HWMap.OnMarkerClickListener {
    /**
     * Set in onPreCreate, so touching any of these lateinit view models before that call throws.
     * viewModel is scoped to this fragment and holds the car list, selection and order state,
     * while shareViewModel is activity-scoped and carries trip data between pages.
     */
    private lateinit var viewModel: TravelCarModelViewModel
    private lateinit var shareViewModel: TravelShareViewModel
    private lateinit var activityViewModel: ActivityViewModel
    private lateinit var saveNewPhoneViewModel: SaveNewPhoneViewModel

    /**
     * Last screen display status seen. It stays null until the first emission, so that first value
     * is only recorded and does not trigger a reload.
     */
    private var screenStatus: ScreenDisplayStatus? = null
    /**
     * Bottom panel binding taken from MapUIController's shared root. It stays null when that root
     * is another binding type, and then no bottom button listeners are set.
     */
    private var bottomBinding: TravelCarModelBottomBinding? = null
    private var couponReceivedBinding: TravelCouponReceivedBinding? = null
    /**
     * Holds whichever same-order, prepay or risk dialog was shown last; adjustDialogWindow and the
     * dismiss calls act on this reference.
     */
    private var orderDialog: MapAlertDialog? = null
    /**
     * The loading dialog from showLoadingDialog. The payment callbacks, onFinish, onResume and
     * onDestroy dismiss it.
     */
    private var payDialog: MapAlertDialog? = null
    private var couponDialog: Dialog? = null

    /**
     * False only between picking a car, which opens the estimate page, and the next initView.
     * While false, the list is reused instead of reloaded, and onDestroyView leaves the map icons
     * in place.
     */
    private var isNeedInit = true
    /**
     * Mirrors bookingCar.applyOpen == 1 from syncViewModelFromShare; it decides whether the bottom
     * panel is expanded and whether the car list shows its time layout.
     */
    private var isBookingOpen = true

    /**
     * Segment drawables for the reduction progress row: index 0 for the first segment, 2 for the
     * last and 1 for every segment between.
     */
    private var reductionDrawableIds = intArrayOf(
        R.drawable.reduction_0,
        R.drawable.reduction_1,
        R.drawable.reduction_2
    )

    companion object {
        private const val TAG = "TravelCarModelFragment"
        private const val LOGIN_REQUEST_CODE = 9001

        // 470 dp converted to pixels once, when the companion object loads. It is used as both the
        // expanded layout height and the exit offset of ScrollHelper, and it can only be changed
        // from inside the class.
        var peekHeight = 470.dpToPx()
            private set
    }

    /**
     * Pushes the new dark flag to the view model, both bindings and any open coupon dialog, then
     * asks the map manager to redraw its items for the mode.
     */
    override fun onUiModeChanged(dark: Boolean) {
        super.onUiModeChanged(dark)
        viewModel.handleBottomBtnBg(dark)
        binding?.setDarkMode(dark)
        bottomBinding?.setDarkMode(dark)
        couponReceivedBinding?.setReceived(dark)
        TravelMapManager.getInstance().refreshForUiMode(null)
    }

    /**
     * Converts a coupon face value in hundredths to display units. "1500" has no dot and parses to
     * at least 100, so integer division gives "15". "50" parses below 100 and gives "0.5". "12.5"
     * contains a dot and gives "0.125". An empty value gives "0".
     */
    private fun formatFaceValue(faceValue: String): String {
        return when {
            TextUtils.isEmpty(faceValue) -> {
                "0"
            }
            // 是否原先为小数
            faceValue.contains(".") || StringParseUtil.parseDouble(
                faceValue,
                0.0
            ) < 100.0 -> {
                "${faceValue.toFloat() / 100}"
            }
            else -> {
                "${faceValue.toInt() / 100}"
            }
        }
    }

    /**
     * A false isNeedInit means the user is coming back from the estimate page, so the flag is
     * reset and nothing is requested again.
     */
    override fun initView() {
        if (!isNeedInit) {
            isNeedInit = true
            return
        }
        viewModel.getRiskConfig()
        // 移除之前在地图存在的线和标记
        drawRouteOnMap()
        // When offline, status 2 shows the network error, and neither the route edit nor any
        // request is handled.
        if (!SystemUtil.isNetworkConnected()) {
            setPageStatus(2)
            return
        }
        // Must run before getStartAndEndSite, so a start or end just picked on the POI search page
        // replaces the coordinates and names passed below.
        applyPendingRouteUpdate()
        viewModel.getStartAndEndSite(
            startPointLatLng = viewModel.startLatLng,
            endPointLatLng = viewModel.endLatLng,
            startAddress = nullToEmpty(viewModel.startNames?.first),
            endAddress = nullToEmpty(viewModel.endNames?.first)
        )
        // The current-order query feeds travelCurrentOrder, whose observer recomputes whether an
        // order is in progress.
        viewModel.queryCurrentOrder()
    }

    override fun initData() {
        // Copies the trip from the shared view model first; the bindings and observers below read
        // the fields it fills.
        syncViewModelFromShare()
        MapUIController.getInstance().dismissPanels()
        binding?.run {
            MapUIController.getInstance().setSlideBoundsView(divider)
            viewModel = this@TravelCarModelFragment.viewModel
        }
        // The bottom panel is inflated by MapUIController outside this fragment's layout, so it is
        // bound here by hand. isInAppendPage is cleared each time it is attached.
        val bottomBindingTmp = MapUIController.getInstance().otherViewRoot
        bottomBindingTmp?.let {
            bottomBinding = it as? TravelCarModelBottomBinding
            bottomBinding?.setExpanded(isBookingOpen)
            bottomBinding?.setMakeOrderViewModel(viewModel)
            bottomBinding?.setShareViewModel(shareViewModel)
            viewModel.isInAppendPage = false
            bottomBinding?.calledText?.visibility = View.VISIBLE
        }
        // Collapses on exit and uses peekHeight as both the expanded height and the exit offset.
        // The panel is collapsed unless onScrollStatusChanged last saw it expanded.
        val scrollHelper = ScrollHelper.getInstance()
        scrollHelper.setNeedToCollapsedInExit(true)
        scrollHelper.applyExpandedLayout(peekHeight)
        scrollHelper.setExitOffset(peekHeight)
        if (!isScrollExpanded) {
            scrollHelper.collapse()
        }
        val mapUIController = MapUIController.getInstance()
        mapUIController.resetSlideOffset()
        mapUIController.resetPendingState()
        // resetSlideOffset runs both before and after resetPendingState.
        mapUIController.resetSlideOffset()
        shareViewModel.getScrollTips(false)
        binding?.run {
            mapUIController.bindRecyclerView(cartsView.binding?.carList)
            // Posted so the toolbar and slide offset are reset after the header has been laid out.
            headerLayout.post { resetMapAfterLayout() }

            cartsView.setWithTimeLayout(isBookingOpen)
            cartsView.listener = object : TravelCartsView.TravelCarsListener {
                // A null car is ignored. Otherwise isNeedInit is cleared so the return skips
                // reloading, and the car reaches the estimate page twice: through the shared
                // EstimateViewModel and as a JSON string under "carInfo".
                override fun onCarSelected(position: Int, car: PlatformCarInfo?) {
                    car ?: return
                    isNeedInit = false
                    getActivityViewModel(
                        EstimateViewModel::class.java
                    )?.setCarInfo(car)
                    TravelNavUtil.navigateToEstimate(
                        requireActivity(),
                        SafeBundle(Bundle()).apply {
                            putString("carInfo", GsonUtil.toJson(car))
                        }
                    )
                }

                override fun onConfirm() {
                    TravelNavUtil.popBackStackTo(this@TravelCarModelFragment, TravelNavUtil.PageName.travelHome, false)
                }

                // Ticking a model and ticking a card both make the view model rebuild selectList,
                // whose observer then updates the selected count.
                override fun onModelChecked(position: Int, isSelected: Boolean) {
                    this@TravelCarModelFragment.viewModel.handleSelectList()
                }

                override fun onCardChecked(position: Int) {
                    this@TravelCarModelFragment.viewModel.handleSelectList()
                }
            }
            //如果需要重新去请求数据，需要清空来自估价页的数据
            if (!isNeedInit) {
                // Shows the list already held by the view model and switches straight to the
                // normal status without a request.
                cartsView.updateCars(this@TravelCarModelFragment.viewModel.modelList.value)
                setPageStatus(0)
            }
            // applyBottomPadding is applied to the page binding after the car list listener and
            // any reused list are set.
            applyBottomPadding(this)
        }
        observeViewModels()
        bindBottomClicks()
    }

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_travel_car_model)

    override fun onPreCreate() {
        // The page view model is fragment-scoped. Shared trip data, screen status and phone state
        // come from activity-scoped view models, so they outlive this page.
        viewModel = getFragmentViewModel(TravelCarModelViewModel::class.java)
        shareViewModel = ViewModelProvider(requireActivity()).get(TravelShareViewModel::class.java)
        activityViewModel =
            ViewModelProvider(requireActivity()).get(ActivityViewModel::class.java)
        saveNewPhoneViewModel = getActivityViewModel(SaveNewPhoneViewModel::class.java)
    }

    /**
     * Always clears the navigation icon and resets map padding. Start and end POIs are added only
     * when both shared coordinates exist.
     */
    private fun drawRouteOnMap() {
        viewModel.clearNaviIcon()
        viewModel.initMapPadding()
        if (shareViewModel.startLagLng == null) {
            return
        }
        if (shareViewModel.endLagLng == null) {
            return
        }
        TravelMapHelper.getInstance()
            .addStartEndPois(shareViewModel.startLagLng, shareViewModel.endLagLng)
    }

    /**
     * Runs when startAndEndLocation turns true. When the navigation path has coordinates, the
     * start marker goes on the first route point and the end marker on the user's destination. A
     * dashed line joins the destination to the route's last point, which may differ from the
     * destination.
     */
    private fun reloadPageData() {
        if (shareViewModel.startLagLng == null) {
            return
        }
        if (shareViewModel.endLagLng == null) {
            return
        }
        viewModel.clearMapIcon()
        val coordList = HwMapNaviClient.getInstance().naviPath.coordList
        // With an empty path no markers are added, but the marker listener below is still
        // registered.
        if (!coordList.isNullOrEmpty()) {
            val startCoord = coordList[0]
            val endCoord = coordList[coordList.size - 1]
            val startLatLng = TravelMapManager.naviLatLngToLatLng(startCoord)
            // The tags "tag_custom_poi_start" and "tag_custom_poi_end" are what onMarkerClick
            // matches to decide which end to edit.
            TravelMapHelper.getInstance().addStartPoi(
                startLatLng,
                nullToEmpty(viewModel.startNames?.first),
                "tag_custom_poi_start"
            )
            TravelMapHelper.getInstance().addEndPoi(
                shareViewModel.endLagLng,
                viewModel.endRemainingDist,
                viewModel.endRemainingTime,
                nullToEmpty(viewModel.endNames?.first),
                "tag_custom_poi_end"
            )
            // 路线终点到目的地的连线
            TravelMapHelper.getInstance().addDashedLine(
                shareViewModel.endLagLng,
                TravelMapManager.naviLatLngToLatLng(endCoord),
                "tag_custom_poi_end"
            )
        }
        MapHelper.getInstance().addMarkerListener(TAG, this)
    }

    /**
     * Every observer is tied to the fragment as lifecycle owner and is removed one by one in
     * onDestroyView.
     */
    private fun observeViewModels() {
        viewModel.run {
            // Resolved sites start the checks that lead to the price and route requests.
            startAndEndSite.observe(this@TravelCarModelFragment) {
                checkRouteAndStart()
            }
            modelList.observe(this@TravelCarModelFragment) {
                // A null or empty list shows status 9. Otherwise the list is shown, the selection
                // rebuilt and a too-near booking time handled.
                if (it == null || it.isEmpty()) {
                    setPageStatus(9)
                    return@observe
                }
                setPageStatus(0)
                binding?.cartsView?.updateCars(it)
                viewModel.handleSelectList()
                handleNearBookTime()
            }
            // Each selection change also runs handleReturnFromOrder, so the extraForm argument is
            // acted on whenever the selection updates.
            selectList.observe(this@TravelCarModelFragment) {
                binding?.cartsView?.setSelectCount(it.size)
                handleReturnFromOrder()
            }
            pageStatus.observe(this@TravelCarModelFragment) {
                it ?: return@observe
                setPageStatus(it)
            }
            startAndEndLocation.observe(this@TravelCarModelFragment) {
                it ?: return@observe
                if (it) {
                    reloadPageData()
                }
            }
            loadingStatus.observe(this@TravelCarModelFragment) {
                showLoadingDialog(it == true)
            }
            // travelCurrentOrder's value is ignored. The order state is read again through
            // getCurrentOrder and payCurrentOrder.
            travelCurrentOrder.observe(this@TravelCarModelFragment) {
                updateOrderProcessState()
            }
            billbordBean.observe(this@TravelCarModelFragment) {
                it ?: return@observe
                // The billboard is always marked visible before it is bound.
                it.isShow = true
                binding?.setBillbordBean(it)
            }
            // Builds the weekly reduction row when the activity is shown and has at least one
            // week. Otherwise the portal configuration is requested.
            activityInfo.observe(this@TravelCarModelFragment) {
                it ?: return@observe
                binding ?: return@observe
                val remainingWeeks = it.activityTimes
                it.isShowVisible = "SHOW" == it.isShow
                if (it.isShowVisible && remainingWeeks >= 1) {
                    // Old segments are removed first so repeated emissions do not stack rows.
                    val linearLayout = binding!!.reduceMinusBinding.rideTimeLayout
                    linearLayout.removeAllViews()
                    val rideTimes = it.rideTimes
                    // 减价次数及样式
                    for (i in 1..remainingWeeks) {
                        val reductionBinding = DataBindingUtil.inflate<TravelReductionViewBinding>(
                            layoutInflater,
                            R.layout.travel_reduction_view,
                            linearLayout,
                            false
                        )
                        // Example with 3 weeks and rideTimes 1: segment 1 shows the car at 0.6
                        // alpha in white. Segments 2 and 3 have i > rideTimes, so they fade to
                        // 0.28 in grey. With rideTimes 0, no car is shown, the first segment
                        // aligns to the start, and all segments use 0.6.
                        reductionBinding?.let { rb ->
                            val reductionBean = ReductionBean()
                            reductionBean.isCarVisible = i == rideTimes
                            reductionBean.alignParentStart =
                                rideTimes == 0 && i == 1
                            // 设置样式
                            setReductionDrawable(reductionBean, i, remainingWeeks)
                            // When rideTimes equals the week count, every segment is faded.
                            if (rideTimes != 0 && ((i > rideTimes) || rideTimes == remainingWeeks)) {
                                reductionBean.alpha = 0.28f
                                reductionBean.drawableIdColor = CommonUtil.getColor(R.color.color_ffc1cadc)
                            } else {
                                reductionBean.alpha = 0.6f
                                reductionBean.drawableIdColor = CommonUtil.getColor(R.color.white)
                            }

                            rb.reduction = reductionBean

                            linearLayout.addView(rb.root)
                        }


                        if (i == remainingWeeks) {
                            break
                        }
                    }
                    // With 3 weeks and 1 ride, 2 remain, so the short tip and 2 are shown. When
                    // none remain, the finish tip is shown with the full week count.
                    val remainingTime = remainingWeeks - rideTimes
                    if (remainingTime > 0) {
                        it.showTip = getString(R.string.travel_week_short)
                        it.remainingTimes = remainingTime
                    } else {
                        it.showTip = getString(R.string.travel_week_finish)
                        it.remainingTimes = remainingWeeks
                    }
                    // Here the dot matches any character, so "5.00" becomes "5" while "5.50" is
                    // left unchanged.
                    val regex = "\\d+.0+[1-9]{0}".toRegex()
                    if (regex.matches(it.faceValue)) {
                        it.faceValue = it.faceValue.substringBefore(".")
                    }

                    binding!!.setActivityInfo(it)
                    LogM.logWarning(TAG, "needInvolve=${it.needInvolve}")
                    // Involvement is requested only when the server marks it "NEED_INVOLVE".
                    if ("NEED_INVOLVE" == it.needInvolve) {
                        viewModel.getApiActivityInvolve()
                    }
                } else {
                    viewModel.getPortalConfig()
                }
            }
            // A non-empty award code loads the coupon details, which drive the dialog below.
            awardCode.observe(this@TravelCarModelFragment) {
                if (TextUtils.isEmpty(it)) return@observe
                viewModel.getApiGetCouponsDetail(it)
            }
            couponsDetailResponse.observe(this@TravelCarModelFragment) {
                it ?: return@observe
                if (it.vouchersList == null || it.vouchersList.isEmpty()) {
                    return@observe
                }
                // Only the first voucher is shown. Minimum fee is in hundredths, so 2000 shows as
                // "20.0", and both times are epoch milliseconds formatted as yyyy.MM.dd.
                val voucher = it.vouchersList[0] as Voucher
                showCouponReceivedDialog(ReceivedCoupeBean().apply {
                    this.faceValue = formatFaceValue(voucher.faceValue)
                    this.minFee =
                        resources.getString(R.string.travel_used_coupons, (voucher.minFee.toFloat() / 100).toString())
                    this.effectiveTime =
                        DateUtil.formatDate(
                            Date(voucher.effectiveTime),
                            "yyyy.MM.dd"
                        )
                    this.expireTime =
                        DateUtil.formatDate(Date(voucher.expireTime), "yyyy.MM.dd")
                    this.startToEnd = resources.getString(
                        R.string.travel_start_end_time, this.effectiveTime, this.expireTime
                    )
                })
            }
        }

        // A change in screen display status, such as a fold or rotation, runs initView again,
        // which redraws the route and reissues the requests.
        activityViewModel.screenDisplayStatus.observe(this@TravelCarModelFragment) {
            if (screenStatus == null) {
                screenStatus = it
            } else if (screenStatus != it) {
                initView()
                screenStatus = it
            }
        }
    }

    /**
     * With total 1, index 1 takes the first drawable, because the index 1 check comes before the
     * last-index check.
     */
    private fun setReductionDrawable(reductionBean: ReductionBean, index: Int, total: Int) {
        if (index == 1) {
            reductionBean.reductionDrawableId = reductionDrawableIds[0]
        } else if (index == total) {
            reductionBean.reductionDrawableId = reductionDrawableIds[2]
        } else {
            reductionBean.reductionDrawableId = reductionDrawableIds[1]
        }
    }

    /**
     * Each call builds a new dialog and binding, replacing the references held in the fields. A
     * null context stops before anything is shown.
     */
    private fun showCouponReceivedDialog(couponReceivedBean: ReceivedCoupeBean) {
        context ?: return
        couponDialog = context?.let { Dialog(it, R.style.ShowTripShareDialogStyle) }
        couponReceivedBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.travel_coupon_received,
            null, false
        )
        val couponBinding = couponReceivedBinding ?: return
        couponDialog ?: return
        couponBinding.setReceived(UIModeUtil.isDarkMode())
        couponBinding.couponBean = couponReceivedBean
        couponDialog!!.setContentView(couponBinding.root)
        couponDialog!!.setCanceledOnTouchOutside(true) //外部点击取消
        couponDialog!!.setCancelable(true)
        couponDialog!!.show()
        val window = couponDialog!!.window
        val wlp = window!!.attributes
        val dpi = HwMapDisplayUtil.getDisplayMetrics(context)
        // Width is the screen width minus 68 dp, with height wrapping the content, so a 1080 px
        // screen at density 3 gives 1080 − 204 = 876 px.
        wlp.width =
            dpi!!.widthPixels - HwMapDisplayUtil.dpToPxFloat(
                context,
                68f
            ) //设置宽度
        val w = wlp.width
        window.attributes = wlp
        window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        couponBinding.rightImage.setOnClickListener {
            if (couponDialog != null && couponDialog!!.isShowing) {
                couponDialog?.dismiss()
            }
        }
        // After closing the dialog, the coupon text pops the back stack to travelFragment.
        couponBinding.couponText.setOnClickListener {
            if (couponDialog != null && couponDialog!!.isShowing) {
                couponDialog?.dismiss()
            }
            TravelNavUtil.popBackStackTo(this, R.id.travelFragment, false)
        }
    }

    /**
     * Missing sites show the network tip and stop. A too-short trip shows status 4, and a site
     * outside the service area shows status 14. Only a valid pair gets the default checks, the
     * price request and the route line.
     */
    private fun checkRouteAndStart() {
        viewModel.run {
            if (isSitesUnavailable()) {
                LogM.logWarning(TAG, "start or end is null")
                netErrorTip()
                return
            }

            if (isTooClose()) {
                LogM.logWarning(TAG, "start or end is too close")
                setPageStatus(4)
            } else if (isSiteOut()) {
                LogM.logWarning(TAG, "start or end is out cn")
                setPageStatus(14)
            } else {
                handleFirstCheckedStatus()
                getDICarTypesAndPriceV1()
                startNaviLine()
            }
        }
    }

    /**
     * cancelButton closes the dialog and still creates a new order. contentText opens the existing
     * order, preferring the prepay one, and titleText only closes the dialog.
     */
    fun showSameOrderDialog() {
        val binding = TravelSameOrderDialogLayoutBinding.inflate(LayoutInflater.from(context))
        binding.darkMode = darkMode
        binding.cancelButton.setOnClickListener {
            orderDialog?.dismiss()
            // 向订单模块发送创建订单请求
            startMakeOrder()
        }
        binding.contentText.setOnClickListener {
            val orderInfo =
                viewModel.getCurrentOrder(true) ?: viewModel.getCurrentOrder(false)
            jumpToOrderDetail(orderInfo)
            orderDialog?.dismiss()
        }
        binding.titleText.setOnClickListener {
            orderDialog?.dismiss()
        }

        // The dialog cannot be cancelled by the user; only the three handlers above close it.
        orderDialog = MapAlertDialog.Builder(activity)
            .setView(binding.root)
            .setCancelable(false)
            .setBeforeDarkModeChange { binding.darkMode = darkMode }
            .showDialog()
        adjustDialogWindow()
    }

    /**
     * Written only by onScrollStatusChanged and read in initData, so the panel stays expanded when
     * it was expanded before.
     */
    private var isScrollExpanded = false

    override fun onScrollStatusChanged(status: MapScrollLayout.Status?) {
        super.onScrollStatusChanged(status)
        isScrollExpanded = ScrollHelper.getInstance().currentStatus == MapScrollLayout.Status.EXPANDED
    }

    /**
     * Acts only on a showing orderDialog, on fold displays, with a known width. Portrait normal
     * gives the width minus 12 dp. The other portrait status gives 68%, so 2200 px becomes 1496
     * px, and any other status keeps its width.
     */
    private fun adjustDialogWindow() {
        orderDialog ?: return
        if (orderDialog!!.isShowing && orderDialog!!.alertDialog.window != null) {
            if (!HwMapDisplayUtil.isFoldDisplay()) {
                return
            }

            val width = HwMapDisplayUtil.getDeviceWidthPixels(CommonUtil.getContext())

            val dialogWindow = orderDialog!!.alertDialog.window
            if (width == 0 || dialogWindow == null) {
                return
            }

            val lp = dialogWindow.attributes
            lp.width = when {
                HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext()) == ScreenDisplayStatus.NORMAL_AND_PORTRAIT -> {
                    width - CommonUtil.dpToPx(CommonUtil.getContext(), 12)
                }
                HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext()) == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_PORTRAIT -> {
                    (width * 0.68).toInt()
                }
                else -> {
                    lp.width
                }
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = lp
            dialogWindow.setGravity(Gravity.BOTTOM)

            // The bottom gravity is set a second time: a pool thread posts it back to the main
            // thread, so it runs after the current main-thread work.
            ThreadPoolManager.getInstance().execute { postWindowGravity(dialogWindow) }
        }
    }

    private fun postWindowGravity(window: Window) {
        ExecutorUtils.runOnMainThread {
            setWindowGravityBottom(window)
        }
    }

    /**
     * Set window gravity bottom
     *
     * @param window
     */
    private fun setWindowGravityBottom(window: Window) {
        window.setGravity(Gravity.BOTTOM)
    }

    /**
     * 设置页面状态
     *
     * @param i 页面状态
     */
    private fun setPageStatus(i: Int) {
        // Every status first collapses and unselects the page and closes panels. The shared bottom
        // view is hidden for every code except 12, where the bind-phone dialog sits over the page.
        binding?.setExpanded(false)
        binding?.setSelected(false)
        if (12 != i) {
            MapUIController.getInstance().hideOtherView()
        }
        MapUIController.getInstance().dismissPanels()
        viewModel.run {
            when (i) {
                0 -> {
                    LogM.logWarning(TAG, "page status normal")
                    // Status 0 alone brings the bottom view back for the normal list.
                    MapUIController.getInstance().showOtherViewDelayed()
                }
                1 -> {
                    LogM.logWarning(TAG, "page status loading")
                    binding?.setExpanded(true)
                    binding?.setSelected(true)
                }
                2 -> {
                    LogM.logWarning(TAG, "page status error")
                    showErrorState(R.drawable.ic_error_network, R.string.no_network)
                }
                3 -> {
                    LogM.logWarning(TAG, "page status weak net")
                    showErrorState(R.drawable.ic_error_network, R.string.navi_err_net_wait_retry)
                }
                4 -> {
                    LogM.logWarning(TAG, "page status too close")
                    showErrorState(R.drawable.ic_distance_too_close, R.string.travel_status_no_need_travel)
                }
                5 -> {
                    LogM.logWarning(TAG, "page status not same city")
                    showErrorState(R.drawable.ic_distance_over_city, R.string.travel_status_not_same_city_detail)
                }
                6 -> {
                    LogM.logWarning(TAG, "page status tip")
                    // A blank tip leaves the bottom view hidden and shows no toast.
                    if (!viewModel.tip.isBlank()) {
                        MapUIController.getInstance().showOtherViewDelayed()
                        ToastUtil.showShort(viewModel.tip)
                    }
                }
                7 -> {
                    LogM.logWarning(TAG, "page status need pre pay")
                    // 弹出框展示
                    val payBinding = TravelPrePayDialogLayoutBinding.inflate(LayoutInflater.from(context))

                    // The confirm button dims to 0.5 while the agreement is unticked. The box
                    // starts ticked, so the button starts at full alpha.
                    payBinding.agreeCheckBox.setOnCheckedChangeListener { _, checked ->
                        payBinding.confirmButton.alpha = if (checked) 1.0f else 0.5f
                    }

                    // The binding field cancelable receives the dark-mode flag, and it is updated
                    // again before each dark-mode change.
                    payBinding.cancelable = darkMode

                    payBinding.agreeCheckBox.isChecked = true
                    // The loading flag of the binding is set only when there is a positive voucher
                    // amount.
                    payBinding.loading = viewModel.getPayVoucher() > 0
                    val formatPay = NumberFormatUtil.formatNumberWithRounding(
                        viewModel.getPayVoucher(),
                        2,
                        RoundingMode.HALF_UP
                    )

                    payBinding.hintText.text =
                        getResString(R.string.travel_pay_window_voucher_money, formatPay)
                    // Payable amount is the price minus the rounded voucher, never below 0.1. A
                    // price of "30" and a voucher of 5 give "25.00", and a voucher of 40 gives
                    // "0.10". An unparsable price counts as 0.1.
                    var priceDouble = (viewModel.orderPrice.parseDouble(0.1) - formatPay.parseDouble(0.0)).coerceAtLeast(0.1)

                    payBinding.messageText.text =
                        NumberFormatUtil.formatNumberWithRounding(priceDouble, 2, RoundingMode.HALF_UP)

                    payBinding.amountText.setOnClickListener {
                        LogM.logWarning(TAG, "click agreement")
                        // The agreement link and the confirm button share one double-click key,
                        // the fragment class name.
                        if (DoubleClickUtil.isKeyDoubleClick(this@TravelCarModelFragment.javaClass.name)) {
                            return@setOnClickListener
                        }
                        PrivacyDeclareDetailsActivity.startWithFilePathAndTitle(
                            activity,
                            TravelH5Util.buildTravelH5Url("path_travel_page_prepay_pact"),
                            getString(R.string.travel_petal_travel)
                        )
                    }
                    payBinding.confirmButton.setOnClickListener {
                        if (DoubleClickUtil.isKeyDoubleClick(this@TravelCarModelFragment.javaClass.name)) {
                            return@setOnClickListener
                        }
                        val agreementChecked = payBinding.agreeCheckBox.isChecked

                        LogM.logWarning(TAG, "click agreement confirm")

                        // Without agreement a toast is shown and no prepay order is saved.
                        if (!agreementChecked) {
                            LogM.logWarning(
                                TAG,
                                "The agreement is not approved.")
                            ToastUtil.showShort(getString(R.string.travel_pre_pay_notify_tip))
                            return@setOnClickListener
                        }

                        viewModel.savePrePayOrder()
                    }
                    // Cancelling restores the bottom view and reports a cancel with no success and
                    // the user-cancel reason.
                    payBinding.titleText.setOnClickListener {
                        orderDialog?.dismiss()
                        LogM.logWarning(TAG, "click agreement cancel")
                        MapUIController.getInstance().showOtherViewDelayed()
                        reportPrePayClick(false, false, false)
                    }

                    orderDialog = MapAlertDialog.Builder(activity)
                        .setView(payBinding.root)
                        .setCancelable(false)
                        .setBeforeDarkModeChange { payBinding.cancelable = darkMode }
                        .showDialog()
                    adjustDialogWindow()
                    // The entry event goes out with an empty parameter map each time the prepay
                    // dialog opens.
                    val param = LinkedHashMap<String, String>()
                    TravelBIReportUtil.reportEventWithParamsOnce("hilive_prepay_enter", param)
                }
                8 -> {
                    LogM.logWarning(TAG, "page status to iap pay")
                    // The order number is copied to the shared view model before payment, so later
                    // pages can read it. The request is marked as prepay, with the order price as
                    // the amount.
                    shareViewModel.orderNumber = orderNumber
                    MapUIController.getInstance().showOtherViewDelayed()
                    IapPayRequest().apply {
                        orderId = orderNumber
                        amount = orderPrice
                        isPrePay = true
                    }.let {
                        activity?.let { at ->
                            TravelIapPayManager.getInstance().setActivity(at)
                        }
                        // This fragment becomes the payment callback, so onSuccess, onCancel or
                        // onPullPayFail will follow; onDestroy clears the callback.
                        TravelIapPayManager.getInstance().setPayCallBack(this@TravelCarModelFragment)
                        TravelIapPayManager.getInstance().startIapPay(it)
                    }
                    viewModel.handleBottomBtnBg()
                }
                9 -> {
                    LogM.logWarning(TAG, "page status no car data")
                    showErrorState(R.drawable.ic_error_network, R.string.travel_car_model_list_empty)
                }
                // Hands the order to the payment page through the shared view model instead of
                // paying here.
                10 -> {
                    LogM.logWarning(TAG, "page status to select pay type")
                    shareViewModel.run {
                        orderNumber = viewModel.orderNumber
                        orderPrice = viewModel.orderPrice
                        isPrePay = true
                        saveMakeOrder = viewModel.saveMakeOrder
                    }
                    TravelNavUtil.navigateToPayment(requireActivity())
                }
                11 -> {
                    LogM.logWarning(TAG, "page status no need pay")
                    // It counts as a pre-order when the shared booking time is positive. get()!!
                    // throws if that field holds null. The booking state is cleared after the
                    // pick-up page is opened.
                    shareViewModel.orderNumber = nullToEmpty(viewModel.orderNumber)
                    shareViewModel.isPreOrder = shareViewModel.preOrderTime.get()!! > 0
                    TravelNavUtil.popToPickUp(requireActivity())
                    saveOrderPushToken(nullToEmpty(viewModel.orderNumber))
                    TravelTimePicker.resetState()
                    shareViewModel.clearBookTime()
                }
                12 -> {
                    LogM.logWarning(TAG, "page status need bind phone")
                    // The phone goes to the bind dialog's view model. Binding successfully
                    // continues with login or ordering.
                    saveNewPhoneViewModel.userPhone.postValue(nullToEmpty(viewModel.userPhone))
                    BindPhoneDialog().apply {
                        setSuccessListener { onLoginAndCallCar() }
                    }.show(activity, nullToEmpty(viewModel.userPhone))
                }
                13 -> {
                    LogM.logWarning(TAG, "page status need show risk window")
                    MapUIController.getInstance().showOtherViewDelayed()
                    orderDialog = MapAlertDialog.Builder(activity)
                        .setTitle(viewModel.riskTitle)
                        .setMessage(viewModel.riskContent)
                        .setPositiveButton(getString(R.string.tip_confirm)) { _, _ ->
                            orderDialog?.dismiss()
                        }
                        .setCancelable(false)
                        .showDialog()
                    adjustDialogWindow()
                }
                14 -> {
                    LogM.logWarning(TAG, "page status no travel service")
                    showErrorState(R.drawable.ic_distance_over_city, R.string.travel_no_travel_service)
                }
            }
        }
    }

    /**
     * When signed out, the sign-in result returns through onActivityResult under
     * LOGIN_REQUEST_CODE. When signed in, ordering goes on straight away.
     */
    private fun onLoginAndCallCar() {
        if (!AccountFactory.getAccountApi().isLoggedIn()) {
            LogM.logWarning(TAG, "is not login")
            startActivityForResult(
                AccountFactory.getAccountApi().getSignInIntent(),
                LOGIN_REQUEST_CODE
            )
        } else {
            callCar()
        }
    }

    /**
     * A null isPayFail leaves the failure reason out. true reports the payment-failure text and
     * false the user-cancel text, alongside the price, button type and Y/N status.
     */
    private fun reportPrePayClick(isConfirm: Boolean, isSuccess: Boolean, isPayFail: Boolean? = null) {
        val param = LinkedHashMap<String, String>()
        param["prepaid_fare"] = viewModel.orderPrice
        param["button_type"] = if (isConfirm) "Payment confirm" else "Cancel"
        param["prepay_status"] = if (isSuccess) "Y" else "N"
        isPayFail?.let {
            param["prepay_failure_reason"] = if (it) {
                "IAP支付失败"
            } else {
                "用户取消支付"
            }
        }

        TravelBIReportUtil.reportEventWithParamsOnce("hilive_click_go_prepay", param)
    }

    /**
     * Records which end is being edited in currentScene and clears fromSite, so
     * applyPendingRouteUpdate later sees only the site picked on the search page.
     */
    fun jumpToPoiSelect(siteType: Int, fromScene: String?) {
        MapUIController.getInstance().hideOtherView()

        MapUIController.getInstance().dismissPanels()
        MapUIProvider.getInstance().toolbarBinding?.setShowSearch(false)
        RouteDataManager.getInstance().currentScene = fromScene
        RouteDataManager.getInstance().fromSite = null
        TravelNavUtil.navigateToGraph(activity, siteType)
    }

    /**
     * Payment cancel and payment failure both close the loading dialog, show a toast and report a
     * confirmed click that failed. Only the failure reason differs.
     */
    override fun onCancel() {
        LogM.logWarning(TAG, "onPayCancel")
        payDialog?.dismiss()
        ToastUtil.showShort(getString(R.string.text_travel_pay_cancel))
        reportPrePayClick(true, false, false)
    }

    override fun onPullPayFail() {
        LogM.logWarning(TAG, "onPullPayFail")
        payDialog?.dismiss()
        ToastUtil.showShort(getString(R.string.text_travel_pay_failed))
        reportPrePayClick(true, false, true)
    }

    /**
     * Follows the same steps as status 11 and also closes the prepay dialog and reports success.
     */
    override fun onSuccess(productId: String?, purchaseToken: String?, request: IapPayRequest?) {
        orderDialog?.dismiss()
        LogM.logWarning(TAG, "onPaySuccess")
        payDialog?.dismiss()
        shareViewModel.orderNumber = nullToEmpty(viewModel.orderNumber)
        shareViewModel.isPreOrder = shareViewModel.preOrderTime.get()!! > 0
        TravelNavUtil.popToPickUp(requireActivity())
        saveOrderPushToken(nullToEmpty(viewModel.orderNumber))
        TravelTimePicker.resetState()
        shareViewModel.clearBookTime()
        reportPrePayClick(true, true)
    }

    /**
     * Reuses the expanded page to show an image and a message instead of the list.
     */
    private fun showErrorState(@DrawableRes id: Int, content: Int) {
        binding?.let {
            it.setExpanded(true)
            it.mapImage.setImageResource(id)
            it.priceText.text = getString(content)
        }
    }

    /**
     * Builds a comma-separated list of platform and car type names for the report. For example,
     * "X" with "Comfort" and "Y" with "Economy" give "XComfort,YEconomy". Null entries in the
     * selection are skipped.
     */
    private fun startMakeOrder() {
        LogM.logWarning(TAG, "start make order")
        val platformStr = java.lang.StringBuilder()
        viewModel.selectList.value?.run {
            val estimateOrders = ArrayList<CommonEstimateOrderDto>()
            forEach {
                if (it == null) {
                    return@forEach
                }
                val orderDto = CommonEstimateOrderDto()
                orderDto.orderEstimateAmount = it.totalPrice
                orderDto.platformCode = it.platformType
                orderDto.estimateToken = ""
                orderDto.carTypeCode = it.carTypeId
                orderDto.carTypeName = it.carTypeName
                orderDto.cityId = it.platCityId
                orderDto.platName = it.platformName
                platformStr.append(orderDto.platName + orderDto.carTypeName + ",")
                estimateOrders.add(orderDto)
            }
        }
        reportCallCar(platformStr.toString().removeSuffix(","))
        // 预约时间距现在不足20分钟，重新询价
        if (viewModel.bookTime > 0 && (viewModel.bookTime - System.currentTimeMillis()) < 1200000) {
            shareViewModel.clearBookTime()
            TravelTimePicker.resetState()
            viewModel.bookTime = -1L
            reloadCarData()
            ToastUtil.showShort(getString(R.string.travel_pre_over_time_tip))
            return
        }
        // The prepay check decides the next status: 7, 8, 10, 11 or another result reported
        // through pageStatus.
        viewModel.checkNeedPrePayment()
    }

    /**
     * Despite their names, maxPrice and maxPrice2 are the start and end sites. estimated_price is
     * the highest totalPrice among the selected cars, or 0.0 when nothing is selected.
     */
    private fun reportCallCar(carPartner: String) {
        val maxPrice = shareViewModel.startSite
        val maxPrice2 = shareViewModel.endSite
        val maxPrice3 = viewModel.selectList.value?.map {
            it?.totalPrice.parseDouble()
        }?.maxOrNull() ?: 0.0

        LinkedHashMap<String, String>().apply {
            this["car_partner"] = carPartner
            this["estimated_price"] = "$maxPrice3"
            this["estimated_ride"] = viewModel.endRemainingDist
            this["estimated_duration"] = viewModel.endRemainingTime.toString()
            this["get_pick_up_point_model"] = maxPrice.sourceType
            this["pick_up_point_poi_id"] = maxPrice.siteId
            this["pick_up_point_poi_name"] = maxPrice.name
            this["source"] = TravelBIReportUtil.getPickUpPointType(maxPrice.sourceType)
            this["get_destination_model"] = maxPrice2.sourceType
            this["destination_poi_id"] = maxPrice2.siteId
            this["destination_poi_type"] = maxPrice2.poiType
            this["start_date"] = DateUtil.formatDateDefaultLocale("yyyy-MM-dd")
            this["start_time"] = DateUtil.formatDateDefaultLocale("HH:mm")
            this["set_time"] = TravelBIReportUtil.getElapsedMinutes(viewModel.bookTime)
            TravelBIReportUtil.reportEventWithParamsOnce("hilive_call_ride", this)
        }
    }

    /**
     * Runs after each list load. A booking less than 20 minutes ahead, or already past, is dropped
     * and the time picker opens so the user picks a new time.
     */
    private fun handleNearBookTime() {
        if (viewModel.bookTime <= 0) return
        // 预约时间距现在不足20分钟，重新选择时间
        if ((viewModel.bookTime - System.currentTimeMillis()) < 1200000) {
            shareViewModel.clearBookTime()
            TravelTimePicker.resetState()
            showBookTimePicker()
        }
    }

    /**
     * Shows the loading status, then reruns the default checks, the price request and the
     * current-order query.
     */
    private fun reloadCarData() {
        setPageStatus(1)
        viewModel.handleFirstCheckedStatus()
        viewModel.getDICarTypesAndPriceV1()
        viewModel.queryCurrentOrder()
    }

    /**
     * A non-empty currentScene means the POI search page returned a site. It is applied, and the
     * manager is reset so the same result is not applied twice.
     */
    fun applyPendingRouteUpdate() {
        val currentFlagScene = RouteDataManager.getInstance()?.currentScene
        if (!TextUtils.isEmpty(currentFlagScene)) {
            LogM.logWarning(
                TAG,
                "modify start or end info"
            )
            handleRouteResult(currentFlagScene, RouteDataManager.getInstance())
            RouteDataManager.getInstance().reset()
        }
    }

    /**
     * Does nothing unless fromSite and its location exist. The formatted name fills both parts of
     * the name pair. Only the scene "TRAVEL_CAR_MODEL_SELECT_FROM_SITE" updates the start, and
     * only "TRAVEL_CAR_MODEL_SELECT_TO_SITE" updates the end, each in both view models.
     */
    fun handleRouteResult(currentFlagScene: String?, routeDataManager: RouteDataManager?) {
        routeDataManager?.run {
            if (fromSite == null) {
                return
            }
            if (fromSite.location == null) {
                LogM.logError(TAG, "location is null")
                return
            }
            val siteBi = LinkedHashMap<String, String>()
            val startSite = RouteDataManager.getInstance().fromSite

            val nameEncrypt =
                AbsPoiModuleService.getInstance().getSiteFormat()
                    .formatSite(nullToEmpty(fromSite.name))

            // success is true only for a start-site edit.
            val success: Boolean = "TRAVEL_CAR_MODEL_SELECT_FROM_SITE" == currentFlagScene
            if (success) {
                LogM.logWarning(TAG, "TRAVEL_CAR_MODEL_SELECT_FROM_SITE is success")
                // 更新地图位置
                val lat = fromSite.location.lat
                val lon = fromSite.location.lng
                shareViewModel.startLagLng = LatLng(
                    lat,
                    lon
                )
                viewModel.startLatLng = shareViewModel.startLagLng
                shareViewModel.startNames = Pair<String, String>(nameEncrypt, nameEncrypt)
                viewModel.startNames = shareViewModel.startNames
                siteBi["get_pick_up_point_model"] = startSite.sourceType
                siteBi["pick_up_point_poi_name"] = startSite.name
                siteBi["pick_up_point_poi_id"] = startSite.siteId

                TravelBIReportUtil.reportEventWithParams("hilive_edit_pick_up_point", siteBi)
            }
            if ("TRAVEL_CAR_MODEL_SELECT_TO_SITE" == currentFlagScene) {
                LogM.logWarning(
                    TAG,
                    "TRAVEL_CAR_MODEL_SELECT_TO_SITE is success"
                )
                // 更新地图位置
                val lat = fromSite.location.lat
                val lon = fromSite.location.lng
                shareViewModel.endLagLng = LatLng(
                    lat,
                    lon
                )
                viewModel.endLatLng = shareViewModel.endLagLng
                shareViewModel.endNames = Pair<String, String>(nameEncrypt, nameEncrypt)
                viewModel.endNames = shareViewModel.endNames
                // For a destination edit, the report data is also read from fromSite, held here as
                // startSite.
                siteBi["get_destination_model"] = startSite.sourceType
                siteBi["destination_poi_id"] = startSite.siteId
                siteBi["destination_poi_type"] = startSite.poiType
                TravelBIReportUtil.reportEventWithParams("hilive_edit_destination", siteBi)
            }
            // Clearing the scene keeps a later applyPendingRouteUpdate from acting on the same
            // result.
            RouteDataManager.getInstance()?.currentScene = ""
        }
    }

    /**
     * Reads extraForm from the arguments, with 0 when missing. 2001 goes to the pick-up page and
     * saves the push token, 2002 runs the prepay check again, and any other value does nothing.
     */
    private fun handleReturnFromOrder() {
        val extraDataForm = getSafeArguments()?.getBundle()?.getInt("extraForm", 0)
        if (extraDataForm != null && 2001 == extraDataForm) {
            TravelNavUtil.popToPickUp(requireActivity())
            saveOrderPushToken(nullToEmpty(viewModel.orderNumber))
            return
        }
        if (extraDataForm != null && 2002 == extraDataForm) {
            viewModel.checkNeedPrePayment()
        }
    }

    private fun saveOrderPushToken(orderNumber: String) {
        viewModel.saveOrderStatusPushToken(orderNumber)
    }

    /**
     * Any unpaid order blocks ordering. When both an unfinished and a prepay order exist, ordering
     * is also blocked. A lone unfinished order allows another only when a booking time is set: a
     * booking close to it asks through the same-order dialog, and a distant one orders directly.
     */
    private fun callCar() {
        LogM.logWarning(TAG, "click call car")
        val haveBookTime = viewModel.bookTime > 0
        val unfinishedOrder = viewModel.getCurrentOrder(false)
        val prepayOrder = viewModel.getCurrentOrder(true)

        if (viewModel.payCurrentOrder != null) {
            ToastUtil.showShort(getString(R.string.travel_order_status_on_progress_pay))
        } else if (unfinishedOrder != null && prepayOrder != null) {
            ToastUtil.showShort(getString(R.string.travel_order_status_on_progress))
        } else if (viewModel.payCurrentOrder != null) {
            ToastUtil.showShort(getString(R.string.travel_order_status_on_progress_pay))
        } else if (unfinishedOrder != null) {
            if (!haveBookTime) {
                ToastUtil.showShort(getString(R.string.travel_order_status_on_progress))
            } else {
                if (isBookTimeSoon(viewModel.bookTime)) {
                    showSameOrderDialog()
                } else {
                    startMakeOrder()
                }
            }
        } else if (prepayOrder != null) {
            if (!haveBookTime) {
                // A prepay order still "created" or "dispatched" allows a new ride-for-now order.
                // Any other status, or a set booking time, blocks it.
                val isCreatedOrder = TextUtils.equals("created", nullToEmpty(prepayOrder.orderStatus))
                val isDispatchedOrder = TextUtils.equals("dispatched", nullToEmpty(prepayOrder.orderStatus))
                if (isCreatedOrder || isDispatchedOrder) {
                    // vehicleTime is scaled by 1000, from seconds to the milliseconds that
                    // isBookTimeSoon compares.
                    if (isBookTimeSoon(prepayOrder.vehicleTime * 1000)) {
                        showSameOrderDialog()
                    } else {
                        startMakeOrder()
                    }
                } else {
                    ToastUtil.showShort(getString(R.string.travel_order_status_on_progress))
                }
            } else {
                ToastUtil.showShort(getString(R.string.travel_order_status_on_progress))
            }
        } else {
            startMakeOrder()
        }
    }

    /**
     * Follows the same order of checks as callCar but only sets isCurrentOrderOnProcess, and
     * stores the found order's id in the shared view model before refreshing the bottom button
     * background.
     */
    private fun updateOrderProcessState() {
        val haveBookTime = viewModel.bookTime > 0
        val unfinishedOrder = viewModel.getCurrentOrder(false)
        val prepayOrder = viewModel.getCurrentOrder(true)

        if (unfinishedOrder != null && prepayOrder != null) {
            viewModel.isCurrentOrderOnProcess = true
        } else if (viewModel.payCurrentOrder != null) {
            viewModel.isCurrentOrderOnProcess = true
        } else if (unfinishedOrder != null) {
            // An unfinished order counts as in progress only when no booking time is set.
            viewModel.isCurrentOrderOnProcess = !haveBookTime
            shareViewModel.orderNumber = nullToEmpty(unfinishedOrder.orderId)
        } else if (prepayOrder != null) {
            if (!haveBookTime) {
                val isWaitingOrder = TextUtils.equals("created", nullToEmpty(prepayOrder.orderStatus)) ||
                    TextUtils.equals("dispatched", nullToEmpty(prepayOrder.orderStatus))
                viewModel.isCurrentOrderOnProcess = !isWaitingOrder
            } else {
                viewModel.isCurrentOrderOnProcess = true
            }
            shareViewModel.orderNumber = nullToEmpty(prepayOrder.orderId)
        } else {
            viewModel.isCurrentOrderOnProcess = false
        }
        viewModel.handleBottomBtnBg()
    }

    /**
     * The second attach argument is true when no booking time has been chosen yet. A picked time
     * is saved to the shared view model and the view model, then the prices reload.
     */
    private fun showBookTimePicker() {
        LinkedHashMap<String, String>().apply {
            this["pick_up_point_poi_name"] = nullToEmpty(shareViewModel.startSite.name)
            this["destination_poi_name"] = nullToEmpty(shareViewModel.endSite.name)
            TravelBIReportUtil.reportEventWithParams("hilive_price_query_time_setting", this)
        }
        TravelTimePicker.apply {
            attach(
                object : TravelTimePicker.TimePickerListener {
                    override fun onTimePicked(chosenTime: Long, content: String) {
                        val reportParam = LinkedHashMap<String, String>().apply {
                            this["page_name"] = "询价页"
                            this["time"] = TravelBIReportUtil.getElapsedMinutes(chosenTime)
                            TravelBIReportUtil.reportEventWithParams("hilive_set_time", this)
                        }
                        shareViewModel.preOrderTime.set(chosenTime)
                        shareViewModel.preOrderTimeContent.set(content)
                        viewModel.bookTime = chosenTime
                        reloadCarData()
                    }
                },
                (shareViewModel.preOrderTime.get() ?: 0L) <= 0
            ).showDialog(activity)
        }
    }

    /**
     * Uses the absolute gap, so a time in the past counts as soon too. The threshold is
     * bookingCar.diffTime minutes, 20 when unset. A booking 15 minutes away gives 900000 <
     * 1200000, so it is true.
     */
    private fun isBookTimeSoon(currentTaxiBookTime: Long): Boolean {
        val expireTime = abs(currentTaxiBookTime - System.currentTimeMillis())
        return expireTime < (shareViewModel.bookingCar?.diffTime ?: 20) * 60 * 1000
    }

    /**
     * true shows a non-cancellable loading dialog and false dismisses it. Showing again replaces
     * the reference without closing the earlier dialog.
     */
    private fun showLoadingDialog(boolean: Boolean) {
        if (boolean) {
            val binding = OfflineDialogDeletingBinding.inflate(LayoutInflater.from(context))
            binding.deletingText.text = getString(R.string.navi_loading_data)
            binding.setDeleting(darkMode)
            payDialog = MapAlertDialog.Builder(activity)
                .setView(binding.root)
                .setCancelable(false)
                .showDialog()
            adjustDialogWindow()
        } else {
            payDialog?.dismiss()
        }
    }

    private fun resetMapAfterLayout() {
        TravelNavUtil.setToolbarVisible(true, false)
        MapUIController.getInstance().resetSlideOffset()
    }

    /**
     * Always returns true, so the map does not run its default handling for any marker. Only the
     * two custom tags open the POI search, each with its own scene.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        marker ?: return true
        if (marker.tag == "tag_custom_poi_start") {
            LogM.logWarning(TAG, "click start poi")
            jumpToPoiSelect(TravelNavUtil.PageName.searchInRoute, "TRAVEL_CAR_MODEL_SELECT_FROM_SITE")
        } else if (marker.tag == "tag_custom_poi_end") {
            LogM.logWarning(TAG, "click end poi")
            jumpToPoiSelect(TravelNavUtil.PageName.searchInRoute, "TRAVEL_CAR_MODEL_SELECT_TO_SITE")
        }
        return true
    }

    /**
     * An order still in progress opens the pick-up page. An order with fees submitted or pending
     * payment opens its detail page, and any other status does nothing.
     */
    private fun jumpToOrderDetail(orderInfo: CurrentOrder?) {
        if (orderInfo == null) {
            LogM.logError(TAG, "jumpToDetail order is null")
            return
        }
        if (TravelUtil.isOrderInProgress(orderInfo.orderStatus)) {
            shareViewModel.orderNumber = orderInfo.orderId
            TravelNavUtil.popToPickUp(activity)
        } else if (TravelUtil.isFeeSubmittedOrPendingPayment(
                nullToEmpty(orderInfo.orderStatus),
                nullToEmpty(orderInfo.paymentStatus)
            )
        ) {
            TravelOrderDetailFragment.navigateToOrderDetail(
                nestedBaseFragment!!,
                OrderDetailParams().apply {
                    orderId = orderInfo.orderId
                    this.orderStatus = orderInfo.orderStatus
                    paymentStatus = orderInfo.paymentStatus
                    timeoutStatus = orderInfo.timeoutStatus
                }
            )
        }
    }

    /**
     * The action button checks for a double click, login, a non-empty selection and the account
     * token, in that order. Each failing check stops the click.
     */
    private fun bindBottomClicks() {
        bottomBinding?.actionButton?.setOnClickListener {
            if (DoubleClickUtil.isKeyDoubleClick(javaClass.name)) {
                return@setOnClickListener
            }
            if (!AccountFactory.getAccountApi().isLoggedIn()) {
                LogM.logWarning(TAG, "is not login")
                startActivityForResult(
                    AccountFactory.getAccountApi().getSignInIntent(),
                    LOGIN_REQUEST_CODE
                )
                return@setOnClickListener
            }
            if (viewModel.selectList.value.isNullOrEmpty()) {
                LogM.logWarning(TAG, "No vehicle model is selected.")
                return@setOnClickListener
            }
            // An empty or soon-expiring access token triggers a sign-in. Success retries callCar,
            // and failure shows the network tip.
            if (TextUtils.isEmpty(AccountFactory.getAccountApi().getAccessToken()) || AccountFactory.getAccountApi()
                    .isRefreshDue()) {
                LogM.logError(TAG, "call car error : at is null or expire account")
                AccountFactory.getAccountApi().signIn(
                    {
                        LogM.logError(TAG, "call car retry login success")
                        callCar()
                    },
                    {
                        LogM.logError(TAG, "call car retry login fail")
                        viewModel.netErrorTip()
                    }
                )
                return@setOnClickListener
            }

            callCar()
        }

        // The detail area opens the booking time picker.
        bottomBinding?.detailLayout?.setOnClickListener {
            if (DoubleClickUtil.isKeyDoubleClick(javaClass.name)) {
                return@setOnClickListener
            }

            showBookTimePicker()
        }
    }

    /**
     * Copies coordinates, names, city and booking time, with 0 when no time is set. The selection
     * is cleared only when a fresh load is due, so a return from the estimate page keeps the
     * chosen cars.
     */
    private fun syncViewModelFromShare() {
        viewModel.run {
            startLatLng = shareViewModel.startLagLng
            endLatLng = shareViewModel.endLagLng
            startNames = shareViewModel.startNames
            endNames = shareViewModel.endNames
            recommendCityName = shareViewModel.recommendCityName
            bookTime = shareViewModel.preOrderTime.get() ?: 0L
            if (isNeedInit) {
                LogM.logWarning(TAG, "isNeedInit $isNeedInit")
                // 清空原来已选择的车型
                selectList.value = ArrayList()
            }
            getApiCheckActivityInvolve()
        }
        isBookingOpen = shareViewModel.bookingCar?.applyOpen == 1
    }

    /**
     * Only the sign-in request is handled. A refreshed sign-in returns to the travel home page,
     * and a missing activity or a refresh failure shows the login error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST_CODE) {
            AccountFactory.getAccountApi().refreshSignIn(
                {
                    activity?.let {
                        TravelNavUtil.navigateToTravelHome(it)
                    } ?: ToastUtil.showShort(getString(R.string.text_travel_login_error))
                },
                {
                    ToastUtil.showShort(getString(R.string.text_travel_login_error))
                }
            )
        }
    }

    /**
     * Back always pops to the travel home page and consumes the event.
     */
    override fun onBackPressed(): Boolean {
        TravelNavUtil.popBackStackTo(this, TravelNavUtil.PageName.travelHome, false)
        return true
    }

    override fun onFinish() {
        payDialog?.dismiss()
    }

    /**
     * Any loading dialog left from a payment is closed when the page comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        payDialog?.dismiss()
    }

    /**
     * Closes all dialogs, clears the navigation route and the recommended city in the shared view
     * model, and clears the payment callback so later payment results do not reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomBinding?.actionButton?.setOnClickListener(null)
        bottomBinding = null
        orderDialog?.dismiss()
        orderDialog = null
        payDialog?.dismiss()
        payDialog = null
        couponDialog?.dismiss()
        couponDialog = null
        HwMapNaviClient.getInstance().clearMapNavi()
        // 清空推荐城市
        shareViewModel.recommendCityName = ""

        TravelIapPayManager.getInstance().clearPayCallBack()
    }

    /**
     * Triggered when the view is destroyed.
     *
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LogM.logWarning(
            TAG,
            "onDestroyView"
        )
        // Map icons, navigation lines, the route listener and the marker listener are removed only
        // when isNeedInit is true. When it is false, the page is going to the estimate page and
        // its map drawings are kept for the return.
        if (isNeedInit) {
            viewModel.run {
                clearMapIcon()
                clearNaviIcon()
                TravelMapManager.getInstance().removeNaviLinesByTag("tag_custom_navi_line")
                TravelNaviKitManager.getInstance().setOnRouteListener(null)
                MapHelper.getInstance().removeMarkerListener(TAG)
            }
        }

        viewModel.startAndEndSite.removeObservers(this)
        viewModel.modelList.removeObservers(this)
        viewModel.selectList.removeObservers(this)
        viewModel.pageStatus.removeObservers(this)
        viewModel.startAndEndLocation.removeObservers(this)
        viewModel.loadingStatus.removeObservers(this)
        viewModel.travelCurrentOrder.removeObservers(this)
        viewModel.activityInfo.removeObservers(this)
        viewModel.awardCode.removeObservers(this)
        viewModel.billbordBean.removeObservers(this)
        viewModel.couponsDetailResponse.removeObservers(this)
        activityViewModel.screenDisplayStatus.removeObservers(this)
        if (saveNewPhoneViewModel.userPhone != null) {
            saveNewPhoneViewModel.userPhone.removeObservers(this)
        }
        // Turns collapse-on-exit back off, hides the search bar and the shared bottom view, and
        // closes the loading dialog.
        ScrollHelper.getInstance().setNeedToCollapsedInExit(false)
        val binding = MapUIProvider.getInstance().toolbarBinding
        binding?.setShowSearch(false)
        MapUIController.getInstance().hideOtherView()

        payDialog?.dismiss()
        // The car list listener is cleared before the binding is dropped, so the list view no
        // longer points to this fragment.
        this.binding?.run {
            cartsView.listener = null
            this@TravelCarModelFragment.binding = null
        }

        couponReceivedBinding?.run {
            couponReceivedBinding = null
        }
    }

}
