/*
 * Resolves layouts inflated by this module to their data binding classes. The static table
 * layoutIds turns an Android layout resource id into a local index from 1 to 168. getDataBinder
 * checks that the root view has a tag, then picks one of four switch methods by that index in
 * bands of 50. The chosen case builds the binding only when the tag string matches exactly.
 * getLayoutId runs the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variables through InnerBrLookup.
 */
package com.huawei.petal.ride;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.petal.ride.databinding.ActivityAgreementBindingImpl;
import com.huawei.petal.ride.databinding.ActivityAgreementUpdateBindingImpl;
import com.huawei.petal.ride.databinding.ActivityPetalMapsBindingImpl;
import com.huawei.petal.ride.databinding.AutoCompleteItemBindingImpl;
import com.huawei.petal.ride.databinding.AutoCplistHeaderBindingImpl;
import com.huawei.petal.ride.databinding.BatteryShapeLayoutBindingImpl;
import com.huawei.petal.ride.databinding.BindPhoneDialogBindingImpl;
import com.huawei.petal.ride.databinding.DelEmergenctContactConfirmDialogBindingImpl;
import com.huawei.petal.ride.databinding.DeleteOrderConfirmDialogBindingImpl;
import com.huawei.petal.ride.databinding.DeleteOrderPopwindowBindingImpl;
import com.huawei.petal.ride.databinding.DialogAgreementSignBindingImpl;
import com.huawei.petal.ride.databinding.DialogCustomizationTextBindingImpl;
import com.huawei.petal.ride.databinding.DialogLoadingCenterBindingImpl;
import com.huawei.petal.ride.databinding.DialogPrePayBindingImpl;
import com.huawei.petal.ride.databinding.DynamicViewMoreTipPopWindowBindingImpl;
import com.huawei.petal.ride.databinding.ExploreRecordsItemBindingImpl;
import com.huawei.petal.ride.databinding.FootviewBindingImpl;
import com.huawei.petal.ride.databinding.FragmentEstimateBindingImpl;
import com.huawei.petal.ride.databinding.FragmentMineAccountBindingImpl;
import com.huawei.petal.ride.databinding.FragmentOrderDetailCanceledBindingImpl;
import com.huawei.petal.ride.databinding.FragmentOrderDetailCompletedBindingImpl;
import com.huawei.petal.ride.databinding.FragmentOrderDetailUnpaidBindingImpl;
import com.huawei.petal.ride.databinding.FragmentOrderListBindingImpl;
import com.huawei.petal.ride.databinding.FragmentPaymentBindingImpl;
import com.huawei.petal.ride.databinding.FragmentPickupArrivingBindingImpl;
import com.huawei.petal.ride.databinding.FragmentPickupDispatchingBindingImpl;
import com.huawei.petal.ride.databinding.FragmentPickupHostBindingImpl;
import com.huawei.petal.ride.databinding.FragmentPriceRuleBindingImpl;
import com.huawei.petal.ride.databinding.FragmentSaveNewPhoneBindingImpl;
import com.huawei.petal.ride.databinding.FragmentSaveNewPhoneSuccessBindingImpl;
import com.huawei.petal.ride.databinding.FragmentSecretFreePaymentBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelAboutLayoutBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelBlankingBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelCancelFinishBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelCancelListBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelCancelReasonItemBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelCancelReasonListBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelCancelReasonTypeBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelCancelRouteBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelCarModelBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelEmergencyContactLayoutBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelH5BindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelMineLayoutBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelModifyPhoneBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelOrderDetailBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelPayDetailBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelPhoneManagerBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelPrivacyManagementLayoutBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelQualificationInformationInfoLayoutBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelQualificationInformationLayoutBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelSettingsLayoutBindingImpl;
import com.huawei.petal.ride.databinding.FragmentTravelSpecialBindingImpl;
import com.huawei.petal.ride.databinding.GetPhoneCodeLayoutBindingImpl;
import com.huawei.petal.ride.databinding.HistoryForAcItemBindingImpl;
import com.huawei.petal.ride.databinding.HomeSlideLayoutBindingImpl;
import com.huawei.petal.ride.databinding.IncludeBtnDeclareBindingImpl;
import com.huawei.petal.ride.databinding.IncludeNaviRecordsButtonBindingImpl;
import com.huawei.petal.ride.databinding.ItemAgreementVersionsBindingImpl;
import com.huawei.petal.ride.databinding.ItemEstimateDetailBindingImpl;
import com.huawei.petal.ride.databinding.ItemPriceDetailBindingImpl;
import com.huawei.petal.ride.databinding.ItemPriceRuleBindingImpl;
import com.huawei.petal.ride.databinding.ItemViewMoreBindingImpl;
import com.huawei.petal.ride.databinding.LayoutAddNewPlaceBindingImpl;
import com.huawei.petal.ride.databinding.LayoutAddresssettingTabItemBindingImpl;
import com.huawei.petal.ride.databinding.LayoutClipboardBannerBindingImpl;
import com.huawei.petal.ride.databinding.LayoutCommuteBannerBindingImpl;
import com.huawei.petal.ride.databinding.LayoutFilterViewResultBindingImpl;
import com.huawei.petal.ride.databinding.LayoutMapViewResultBindingImpl;
import com.huawei.petal.ride.databinding.LayoutMessageDriverItemBindingImpl;
import com.huawei.petal.ride.databinding.LayoutMessageOwnerItemBindingImpl;
import com.huawei.petal.ride.databinding.LayoutOrderDetailAddressDateBindingImpl;
import com.huawei.petal.ride.databinding.LayoutOrderDetailDriverBindingImpl;
import com.huawei.petal.ride.databinding.LayoutOrderDetailDriverOnlyBindingImpl;
import com.huawei.petal.ride.databinding.LayoutSearchHistoryBindingImpl;
import com.huawei.petal.ride.databinding.LayoutSearchResultBindingImpl;
import com.huawei.petal.ride.databinding.LayoutSelectPointBindingImpl;
import com.huawei.petal.ride.databinding.LayoutStoppingServicesDialogBindingImpl;
import com.huawei.petal.ride.databinding.LayoutStoppingServicesErrorDialogBindingImpl;
import com.huawei.petal.ride.databinding.LayoutTravelCarSelectBindingImpl;
import com.huawei.petal.ride.databinding.LayoutTravelCurrentOrderBindingImpl;
import com.huawei.petal.ride.databinding.LayoutTravelOrderListFootBindingImpl;
import com.huawei.petal.ride.databinding.LayoutTravelOrderListItemBindingImpl;
import com.huawei.petal.ride.databinding.LayoutTravelPreorderBindingImpl;
import com.huawei.petal.ride.databinding.LayoutTravelPreorderDarkBindingImpl;
import com.huawei.petal.ride.databinding.LayoutTravelScrollTipsBindingImpl;
import com.huawei.petal.ride.databinding.LayoutTravelStartpointBindingImpl;
import com.huawei.petal.ride.databinding.LayoutTravelStartpointDarkBindingImpl;
import com.huawei.petal.ride.databinding.LoadingDialogBindingImpl;
import com.huawei.petal.ride.databinding.LoadingLayoutBindingImpl;
import com.huawei.petal.ride.databinding.LocationPermissionDialogBindingImpl;
import com.huawei.petal.ride.databinding.MessageCopyPopwindowBindingImpl;
import com.huawei.petal.ride.databinding.NaviLocationViewLayoutBindingImpl;
import com.huawei.petal.ride.databinding.NearbyHotelsLayoutBindingImpl;
import com.huawei.petal.ride.databinding.NoPermissionLayoutBindingImpl;
import com.huawei.petal.ride.databinding.NoSearchRecordsBindingImpl;
import com.huawei.petal.ride.databinding.OfflineDialogDeletingBindingImpl;
import com.huawei.petal.ride.databinding.OfflineDownloadingEmptyitemBindingImpl;
import com.huawei.petal.ride.databinding.PassengerSpeechItemBindingImpl;
import com.huawei.petal.ride.databinding.PetalMapsOtherViewBindingImpl;
import com.huawei.petal.ride.databinding.PetalMapsToolbarBindingImpl;
import com.huawei.petal.ride.databinding.PopBubbleWithBtnBindingImpl;
import com.huawei.petal.ride.databinding.PrivacyDeclareDetailsBindingImpl;
import com.huawei.petal.ride.databinding.RecommendLayoutBindingImpl;
import com.huawei.petal.ride.databinding.RecordsItemBindingImpl;
import com.huawei.petal.ride.databinding.RecordsLayoutBindingImpl;
import com.huawei.petal.ride.databinding.ResultFeedbackItemBindingImpl;
import com.huawei.petal.ride.databinding.ResultLoadingLayoutBindingImpl;
import com.huawei.petal.ride.databinding.ResultMapViewItemBindingImpl;
import com.huawei.petal.ride.databinding.ResultNetworkUnnormalLayoutBindingImpl;
import com.huawei.petal.ride.databinding.ResultNoNetworkLayoutBindingImpl;
import com.huawei.petal.ride.databinding.ResultNoPermissionLayoutBindingImpl;
import com.huawei.petal.ride.databinding.ResultOfflineLayoutBindingImpl;
import com.huawei.petal.ride.databinding.ResultSearchviewLayoutBindingImpl;
import com.huawei.petal.ride.databinding.SearchHistoryInRouteBindingImpl;
import com.huawei.petal.ride.databinding.SearchHistoryInSettingBindingImpl;
import com.huawei.petal.ride.databinding.SearchResultHotelItemBindingImpl;
import com.huawei.petal.ride.databinding.SearchResultItemBindingImpl;
import com.huawei.petal.ride.databinding.SearchResultRestaurantItemBindingImpl;
import com.huawei.petal.ride.databinding.SearchResultTopBindingImpl;
import com.huawei.petal.ride.databinding.SearchResultViewMoreItemBindingImpl;
import com.huawei.petal.ride.databinding.SearchviewLayoutBindingImpl;
import com.huawei.petal.ride.databinding.SecretFreePaymentListItemBindingImpl;
import com.huawei.petal.ride.databinding.SelectPoiLoadingLayoutBindingImpl;
import com.huawei.petal.ride.databinding.SelectPoiNetUnnormalLayoutBindingImpl;
import com.huawei.petal.ride.databinding.SelectPoiNoNetLayoutBindingImpl;
import com.huawei.petal.ride.databinding.SelectPoiNoPerLayoutBindingImpl;
import com.huawei.petal.ride.databinding.SelectPoiNoResultLayoutBindingImpl;
import com.huawei.petal.ride.databinding.SettingLoginLayoutBindingImpl;
import com.huawei.petal.ride.databinding.SettingPublicHeadBindingImpl;
import com.huawei.petal.ride.databinding.SiteItemBindingImpl;
import com.huawei.petal.ride.databinding.SuggestionNoResultBindingImpl;
import com.huawei.petal.ride.databinding.TempFromToLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelAppendSelectCarItemBindingImpl;
import com.huawei.petal.ride.databinding.TravelCallPhoneDialogLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelCancelOrderDialogLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelCancelReasonItemBindingImpl;
import com.huawei.petal.ride.databinding.TravelCancelReasonTypeBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelBillbordBackgroundBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelBillbordBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelBottomBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelItemCardBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelItemCardItemBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelItemModelBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelPoiEndBubblesBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelPoiStartBubblesBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelReduceMinusBgBindingImpl;
import com.huawei.petal.ride.databinding.TravelCarModelReduceMinusBindingImpl;
import com.huawei.petal.ride.databinding.TravelChangeDestinationDialogLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelCouponReceivedBindingImpl;
import com.huawei.petal.ride.databinding.TravelDialogTipsLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelDriverCancelDialogLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelHomeMenuItemBindingImpl;
import com.huawei.petal.ride.databinding.TravelLoadMoreFootBindingImpl;
import com.huawei.petal.ride.databinding.TravelMessageMenuViewBindingImpl;
import com.huawei.petal.ride.databinding.TravelPayDetailItemBindingImpl;
import com.huawei.petal.ride.databinding.TravelPayOrderInfoLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelPickupCallCardItemBindingImpl;
import com.huawei.petal.ride.databinding.TravelPickupDrivingLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelPickupNormalLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelPrePayDialogLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelRecallDialogLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelReductionViewBindingImpl;
import com.huawei.petal.ride.databinding.TravelSameOrderDialogLayoutBindingImpl;
import com.huawei.petal.ride.databinding.TravelSendMessageBindingImpl;
import com.huawei.petal.ride.databinding.TravelShareTripBindingImpl;
import com.huawei.petal.ride.databinding.TravelTimePickerDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and is filled once by a static initializer, so
 * any number of instances behave alike. Lookups by resource id go through layoutIds and then one
 * of the four bind methods. Lookups by tag string go through InnerLayoutIdLookup. Both directions
 * list the same 168 layouts, and every tag string appears twice, once in a bind method and once in
 * the reverse map. When a layout is renamed or added, every one of those places must change
 * together, or the two directions will disagree about it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing
     * key. getDataBinder therefore reads 0 as "layout not handled here". The values run without
     * gaps up to 168, and each value decides which bind method owns the layout: (index - 1) / 50
     * picks the method.
     */
    private static final int LAYOUT_ACTIVITYAGREEMENT = 1;

    /**
     * Separate from the index above: the update variant has its own resource, its own binding
     * class and its own tag string ending in _update_0, so a view from one cannot be bound as the
     * other.
     */
    private static final int LAYOUT_ACTIVITYAGREEMENTUPDATE = 2;

    private static final int LAYOUT_ACTIVITYPETALMAPS = 3;

    /**
     * Index 4 gives (4 - 1) / 50 = 0, so like every index up to 50 its case lives in
     * bindFirstLayouts.
     */
    private static final int LAYOUT_AUTOCOMPLETEITEM = 4;

    private static final int LAYOUT_AUTOCPLISTHEADER = 5;

    private static final int LAYOUT_BATTERYSHAPELAYOUT = 6;

    private static final int LAYOUT_BINDPHONEDIALOG = 7;

    /**
     * The spelling inside this name is repeated exactly in the resource name, the tag string and
     * the binding class name, so all of them must stay in step if any one changes.
     */
    private static final int LAYOUT_DELEMERGENCTCONTACTCONFIRMDIALOG = 8;

    private static final int LAYOUT_DELETEORDERCONFIRMDIALOG = 9;

    private static final int LAYOUT_DELETEORDERPOPWINDOW = 10;

    private static final int LAYOUT_DIALOGAGREEMENTSIGN = 11;

    private static final int LAYOUT_DIALOGCUSTOMIZATIONTEXT = 12;

    /**
     * Three loading layouts sit in different bands: this one at 13 (first method),
     * LAYOUT_LOADINGDIALOG at 89 and LAYOUT_LOADINGLAYOUT at 90 (second method). Each has its own
     * tag and binding class.
     */
    private static final int LAYOUT_DIALOGLOADINGCENTER = 13;

    private static final int LAYOUT_DIALOGPREPAY = 14;

    private static final int LAYOUT_DYNAMICVIEWMORETIPPOPWINDOW = 15;

    private static final int LAYOUT_EXPLORERECORDSITEM = 16;

    private static final int LAYOUT_FOOTVIEW = 17;

    private static final int LAYOUT_FRAGMENTESTIMATE = 18;

    private static final int LAYOUT_FRAGMENTMINEACCOUNT = 19;

    /**
     * Indices 20, 21 and 22 cover three separate order-detail layouts. Each gets its own binding
     * class, and the tag decides which one a view may be bound as.
     */
    private static final int LAYOUT_FRAGMENTORDERDETAILCANCELED = 20;

    private static final int LAYOUT_FRAGMENTORDERDETAILCOMPLETED = 21;

    private static final int LAYOUT_FRAGMENTORDERDETAILUNPAID = 22;

    private static final int LAYOUT_FRAGMENTORDERLIST = 23;

    private static final int LAYOUT_FRAGMENTPAYMENT = 24;

    private static final int LAYOUT_FRAGMENTPICKUPARRIVING = 25;

    private static final int LAYOUT_FRAGMENTPICKUPDISPATCHING = 26;

    private static final int LAYOUT_FRAGMENTPICKUPHOST = 27;

    private static final int LAYOUT_FRAGMENTPRICERULE = 28;

    private static final int LAYOUT_FRAGMENTSAVENEWPHONE = 29;

    private static final int LAYOUT_FRAGMENTSAVENEWPHONESUCCESS = 30;

    private static final int LAYOUT_FRAGMENTSECRETFREEPAYMENT = 31;

    /**
     * fragment_travel at 32 is a separate layout from the many fragment_travel_* layouts that
     * follow. Matching is on whole tag strings, so the shared prefix has no effect on which case
     * is chosen.
     */
    private static final int LAYOUT_FRAGMENTTRAVEL = 32;

    private static final int LAYOUT_FRAGMENTTRAVELABOUTLAYOUT = 33;

    private static final int LAYOUT_FRAGMENTTRAVELBLANKING = 34;

    private static final int LAYOUT_FRAGMENTTRAVELCANCELFINISH = 35;

    private static final int LAYOUT_FRAGMENTTRAVELCANCELLIST = 36;

    /**
     * Not the same as LAYOUT_TRAVELCANCELREASONITEM at 137: the two map to different resources and
     * binding classes, and they fall in different bands, since (37 - 1) / 50 = 0 and (137 - 1) /
     * 50 = 2.
     */
    private static final int LAYOUT_FRAGMENTTRAVELCANCELREASONITEM = 37;

    private static final int LAYOUT_FRAGMENTTRAVELCANCELREASONLIST = 38;

    /**
     * Counterpart of LAYOUT_TRAVELCANCELREASONTYPE at 138. Index 39 lands in the first method, 138
     * in the third.
     */
    private static final int LAYOUT_FRAGMENTTRAVELCANCELREASONTYPE = 39;

    private static final int LAYOUT_FRAGMENTTRAVELCANCELROUTE = 40;

    /**
     * Index 41 belongs to the fragment layout, and LAYOUT_TRAVELCARMODEL at 139 belongs to a
     * different layout. Mixing them up in a case would bind a view to the wrong class, or fail the
     * tag check.
     */
    private static final int LAYOUT_FRAGMENTTRAVELCARMODEL = 41;

    private static final int LAYOUT_FRAGMENTTRAVELEMERGENCYCONTACTLAYOUT = 42;

    private static final int LAYOUT_FRAGMENTTRAVELH5 = 43;

    private static final int LAYOUT_FRAGMENTTRAVELMINELAYOUT = 44;

    private static final int LAYOUT_FRAGMENTTRAVELMODIFYPHONE = 45;

    private static final int LAYOUT_FRAGMENTTRAVELORDERDETAIL = 46;

    private static final int LAYOUT_FRAGMENTTRAVELPAYDETAIL = 47;

    private static final int LAYOUT_FRAGMENTTRAVELPHONEMANAGER = 48;

    private static final int LAYOUT_FRAGMENTTRAVELPRIVACYMANAGEMENTLAYOUT = 49;

    /**
     * Last index of the first band: (50 - 1) / 50 = 0, so bindFirstLayouts handles it. The next
     * value, 51, gives (51 - 1) / 50 = 1 and moves to bindSecondLayouts.
     */
    private static final int LAYOUT_FRAGMENTTRAVELQUALIFICATIONINFORMATIONINFOLAYOUT = 50;

    /**
     * First index of the second band, so its case must be in bindSecondLayouts. Placed in
     * bindFirstLayouts, it would never be reached, and getDataBinder would get null from the
     * second method's switch.
     */
    private static final int LAYOUT_FRAGMENTTRAVELQUALIFICATIONINFORMATIONLAYOUT = 51;

    private static final int LAYOUT_FRAGMENTTRAVELSETTINGSLAYOUT = 52;

    private static final int LAYOUT_FRAGMENTTRAVELSPECIAL = 53;

    private static final int LAYOUT_GETPHONECODELAYOUT = 54;

    private static final int LAYOUT_HISTORYFORACITEM = 55;

    private static final int LAYOUT_HOMESLIDELAYOUT = 56;

    private static final int LAYOUT_INCLUDEBTNDECLARE = 57;

    private static final int LAYOUT_INCLUDENAVIRECORDSBUTTON = 58;

    private static final int LAYOUT_ITEMAGREEMENTVERSIONS = 59;

    private static final int LAYOUT_ITEMESTIMATEDETAIL = 60;

    private static final int LAYOUT_ITEMPRICEDETAIL = 61;

    private static final int LAYOUT_ITEMPRICERULE = 62;

    private static final int LAYOUT_ITEMVIEWMORE = 63;

    private static final int LAYOUT_LAYOUTADDNEWPLACE = 64;

    private static final int LAYOUT_LAYOUTADDRESSSETTINGTABITEM = 65;

    private static final int LAYOUT_LAYOUTCLIPBOARDBANNER = 66;

    private static final int LAYOUT_LAYOUTCOMMUTEBANNER = 67;

    private static final int LAYOUT_LAYOUTFILTERVIEWRESULT = 68;

    private static final int LAYOUT_LAYOUTMAPVIEWRESULT = 69;

    private static final int LAYOUT_LAYOUTMESSAGEDRIVERITEM = 70;

    private static final int LAYOUT_LAYOUTMESSAGEOWNERITEM = 71;

    private static final int LAYOUT_LAYOUTORDERDETAILADDRESSDATE = 72;

    private static final int LAYOUT_LAYOUTORDERDETAILDRIVER = 73;

    private static final int LAYOUT_LAYOUTORDERDETAILDRIVERONLY = 74;

    private static final int LAYOUT_LAYOUTSEARCHHISTORY = 75;

    private static final int LAYOUT_LAYOUTSEARCHRESULT = 76;

    private static final int LAYOUT_LAYOUTSELECTPOINT = 77;

    private static final int LAYOUT_LAYOUTSTOPPINGSERVICESDIALOG = 78;

    private static final int LAYOUT_LAYOUTSTOPPINGSERVICESERRORDIALOG = 79;

    private static final int LAYOUT_LAYOUTTRAVELCARSELECT = 80;

    private static final int LAYOUT_LAYOUTTRAVELCURRENTORDER = 81;

    private static final int LAYOUT_LAYOUTTRAVELORDERLISTFOOT = 82;

    private static final int LAYOUT_LAYOUTTRAVELORDERLISTITEM = 83;

    /**
     * The preorder layout and its dark variant take neighbouring indices, 84 and 85. Each has its
     * own binding class, so a view binds according to the file it was actually inflated from.
     */
    private static final int LAYOUT_LAYOUTTRAVELPREORDER = 84;

    private static final int LAYOUT_LAYOUTTRAVELPREORDERDARK = 85;

    private static final int LAYOUT_LAYOUTTRAVELSCROLLTIPS = 86;

    /**
     * As with the preorder pair, the startpoint layout (87) and its dark variant (88) are two
     * independent entries in every table.
     */
    private static final int LAYOUT_LAYOUTTRAVELSTARTPOINT = 87;

    private static final int LAYOUT_LAYOUTTRAVELSTARTPOINTDARK = 88;

    /**
     * Index 89 and index 90 both fall in the second band, since (89 - 1) / 50 = 1 and (90 - 1) /
     * 50 = 1.
     */
    private static final int LAYOUT_LOADINGDIALOG = 89;

    private static final int LAYOUT_LOADINGLAYOUT = 90;

    private static final int LAYOUT_LOCATIONPERMISSIONDIALOG = 91;

    private static final int LAYOUT_MESSAGECOPYPOPWINDOW = 92;

    private static final int LAYOUT_NAVILOCATIONVIEWLAYOUT = 93;

    private static final int LAYOUT_NEARBYHOTELSLAYOUT = 94;

    private static final int LAYOUT_NOPERMISSIONLAYOUT = 95;

    private static final int LAYOUT_NOSEARCHRECORDS = 96;

    private static final int LAYOUT_OFFLINEDIALOGDELETING = 97;

    private static final int LAYOUT_OFFLINEDOWNLOADINGEMPTYITEM = 98;

    private static final int LAYOUT_PASSENGERSPEECHITEM = 99;

    /**
     * (100 - 1) / 50 = 1, so this is the last layout served by bindSecondLayouts.
     */
    private static final int LAYOUT_PETALMAPSOTHERVIEW = 100;

    /**
     * First index of the third band: (101 - 1) / 50 = 2 sends it to bindThirdLayouts.
     */
    private static final int LAYOUT_PETALMAPSTOOLBAR = 101;

    private static final int LAYOUT_POPBUBBLEWITHBTN = 102;

    private static final int LAYOUT_PRIVACYDECLAREDETAILS = 103;

    private static final int LAYOUT_RECOMMENDLAYOUT = 104;

    /**
     * The item layout at 105 and the layout at 106 differ only in suffix. They are separate keys
     * in each table and separate cases in the same method.
     */
    private static final int LAYOUT_RECORDSITEM = 105;

    private static final int LAYOUT_RECORDSLAYOUT = 106;

    private static final int LAYOUT_RESULTFEEDBACKITEM = 107;

    private static final int LAYOUT_RESULTLOADINGLAYOUT = 108;

    private static final int LAYOUT_RESULTMAPVIEWITEM = 109;

    private static final int LAYOUT_RESULTNETWORKUNNORMALLAYOUT = 110;

    private static final int LAYOUT_RESULTNONETWORKLAYOUT = 111;

    private static final int LAYOUT_RESULTNOPERMISSIONLAYOUT = 112;

    private static final int LAYOUT_RESULTOFFLINELAYOUT = 113;

    private static final int LAYOUT_RESULTSEARCHVIEWLAYOUT = 114;

    private static final int LAYOUT_SEARCHHISTORYINROUTE = 115;

    private static final int LAYOUT_SEARCHHISTORYINSETTING = 116;

    private static final int LAYOUT_SEARCHRESULTHOTELITEM = 117;

    private static final int LAYOUT_SEARCHRESULTITEM = 118;

    private static final int LAYOUT_SEARCHRESULTRESTAURANTITEM = 119;

    private static final int LAYOUT_SEARCHRESULTTOP = 120;

    private static final int LAYOUT_SEARCHRESULTVIEWMOREITEM = 121;

    private static final int LAYOUT_SEARCHVIEWLAYOUT = 122;

    private static final int LAYOUT_SECRETFREEPAYMENTLISTITEM = 123;

    private static final int LAYOUT_SELECTPOILOADINGLAYOUT = 124;

    private static final int LAYOUT_SELECTPOINETUNNORMALLAYOUT = 125;

    /**
     * Indices 124 to 128 are five separate select-poi state layouts. All of them fall in the third
     * band, since (124 - 1) / 50 and (128 - 1) / 50 both give 2.
     */
    private static final int LAYOUT_SELECTPOINONETLAYOUT = 126;

    private static final int LAYOUT_SELECTPOINOPERLAYOUT = 127;

    private static final int LAYOUT_SELECTPOINORESULTLAYOUT = 128;

    private static final int LAYOUT_SETTINGLOGINLAYOUT = 129;

    private static final int LAYOUT_SETTINGPUBLICHEAD = 130;

    private static final int LAYOUT_SITEITEM = 131;

    private static final int LAYOUT_SUGGESTIONNORESULT = 132;

    private static final int LAYOUT_TEMPFROMTOLAYOUT = 133;

    private static final int LAYOUT_TRAVELAPPENDSELECTCARITEM = 134;

    private static final int LAYOUT_TRAVELCALLPHONEDIALOGLAYOUT = 135;

    private static final int LAYOUT_TRAVELCANCELORDERDIALOGLAYOUT = 136;

    /**
     * Shares most of its name with LAYOUT_FRAGMENTTRAVELCANCELREASONITEM, but it is a separate
     * resource and binding class handled by bindThirdLayouts.
     */
    private static final int LAYOUT_TRAVELCANCELREASONITEM = 137;

    private static final int LAYOUT_TRAVELCANCELREASONTYPE = 138;

    private static final int LAYOUT_TRAVELCARMODEL = 139;

    /**
     * The billbord layout (140) and its background layout (141) are separate entries. The
     * background one's tag ends in _billbord_background_0, not _billbord_0.
     */
    private static final int LAYOUT_TRAVELCARMODELBILLBORD = 140;

    private static final int LAYOUT_TRAVELCARMODELBILLBORDBACKGROUND = 141;

    private static final int LAYOUT_TRAVELCARMODELBOTTOM = 142;

    private static final int LAYOUT_TRAVELCARMODELITEMCARD = 143;

    private static final int LAYOUT_TRAVELCARMODELITEMCARDITEM = 144;

    private static final int LAYOUT_TRAVELCARMODELITEMMODEL = 145;

    private static final int LAYOUT_TRAVELCARMODELPOIENDBUBBLES = 146;

    private static final int LAYOUT_TRAVELCARMODELPOISTARTBUBBLES = 147;

    /**
     * The reduce-minus layout takes 148 and its bg variant takes 149. Both are in the third band,
     * and each has its own tag check.
     */
    private static final int LAYOUT_TRAVELCARMODELREDUCEMINUS = 148;

    private static final int LAYOUT_TRAVELCARMODELREDUCEMINUSBG = 149;

    /**
     * (150 - 1) / 50 = 2, so this is the last layout bindThirdLayouts handles.
     */
    private static final int LAYOUT_TRAVELCHANGEDESTINATIONDIALOGLAYOUT = 150;

    /**
     * First index of the fourth band: (151 - 1) / 50 = 3 routes it to bindFourthLayouts.
     */
    private static final int LAYOUT_TRAVELCOUPONRECEIVED = 151;

    private static final int LAYOUT_TRAVELDIALOGTIPSLAYOUT = 152;

    private static final int LAYOUT_TRAVELDRIVERCANCELDIALOGLAYOUT = 153;

    private static final int LAYOUT_TRAVELHOMEMENUITEM = 154;

    private static final int LAYOUT_TRAVELLOADMOREFOOT = 155;

    private static final int LAYOUT_TRAVELMESSAGEMENUVIEW = 156;

    private static final int LAYOUT_TRAVELPAYDETAILITEM = 157;

    private static final int LAYOUT_TRAVELPAYORDERINFOLAYOUT = 158;

    private static final int LAYOUT_TRAVELPICKUPCALLCARDITEM = 159;

    private static final int LAYOUT_TRAVELPICKUPDRIVINGLAYOUT = 160;

    private static final int LAYOUT_TRAVELPICKUPNORMALLAYOUT = 161;

    private static final int LAYOUT_TRAVELPREPAYDIALOGLAYOUT = 162;

    private static final int LAYOUT_TRAVELRECALLDIALOGLAYOUT = 163;

    private static final int LAYOUT_TRAVELREDUCTIONVIEW = 164;

    private static final int LAYOUT_TRAVELSAMEORDERDIALOGLAYOUT = 165;

    private static final int LAYOUT_TRAVELSENDMESSAGE = 166;

    private static final int LAYOUT_TRAVELSHARETRIP = 167;

    /**
     * Highest index, equal to the initial capacity given to layoutIds and InnerLayoutIdLookup. A
     * new layout numbered 169 would still go to bindFourthLayouts, since (169 - 1) / 50 = 3. Above
     * 200 the quotient reaches 4, which getDataBinder's switch has no case for, so such a layout
     * would get null.
     */
    private static final int LAYOUT_TRAVELTIMEPICKERDIALOG = 168;

    /**
     * Keys are R.layout resource ids and values are the local indices declared above. The map is
     * public, static and mutable, and the static block below fills it once when the class is
     * initialized. The argument 168 is only an initial capacity and equals the number of entries,
     * so the backing arrays are sized for all the puts.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(168);

    static {
        // A layout missing from this block makes getDataBinder return null for it, even if a bind
        // method has a case for it: the lookup yields 0 and the > 0 test fails.
        layoutIds.put(R.layout.activity_agreement, LAYOUT_ACTIVITYAGREEMENT);
        // Resource ids are whatever the build assigns in R.layout, so their numeric values say
        // nothing about the local index. Only this table links the two.
        layoutIds.put(R.layout.activity_agreement_update, LAYOUT_ACTIVITYAGREEMENTUPDATE);
        layoutIds.put(R.layout.activity_petal_maps, LAYOUT_ACTIVITYPETALMAPS);
        layoutIds.put(R.layout.auto_complete_item, LAYOUT_AUTOCOMPLETEITEM);
        layoutIds.put(R.layout.auto_cplist_header, LAYOUT_AUTOCPLISTHEADER);
        layoutIds.put(R.layout.battery_shape_layout, LAYOUT_BATTERYSHAPELAYOUT);
        layoutIds.put(R.layout.bind_phone_dialog, LAYOUT_BINDPHONEDIALOG);
        // A repeated resource id in these puts would overwrite the earlier value, because
        // SparseIntArray.put replaces an existing key.
        layoutIds.put(R.layout.del_emergenct_contact_confirm_dialog, LAYOUT_DELEMERGENCTCONTACTCONFIRMDIALOG);
        layoutIds.put(R.layout.delete_order_confirm_dialog, LAYOUT_DELETEORDERCONFIRMDIALOG);
        layoutIds.put(R.layout.delete_order_popwindow, LAYOUT_DELETEORDERPOPWINDOW);
        layoutIds.put(R.layout.dialog_agreement_sign, LAYOUT_DIALOGAGREEMENTSIGN);
        layoutIds.put(R.layout.dialog_customization_text, LAYOUT_DIALOGCUSTOMIZATIONTEXT);
        layoutIds.put(R.layout.dialog_loading_center, LAYOUT_DIALOGLOADINGCENTER);
        layoutIds.put(R.layout.dialog_pre_pay, LAYOUT_DIALOGPREPAY);
        layoutIds.put(R.layout.dynamic_view_more_tip_pop_window, LAYOUT_DYNAMICVIEWMORETIPPOPWINDOW);
        layoutIds.put(R.layout.explore_records_item, LAYOUT_EXPLORERECORDSITEM);
        // Worked lookup: the resource id of footview maps to 17. getDataBinder then computes (17 -
        // 1) / 50 = 0 and calls bindFirstLayouts with 17.
        layoutIds.put(R.layout.footview, LAYOUT_FOOTVIEW);
        layoutIds.put(R.layout.fragment_estimate, LAYOUT_FRAGMENTESTIMATE);
        layoutIds.put(R.layout.fragment_mine_account, LAYOUT_FRAGMENTMINEACCOUNT);
        layoutIds.put(R.layout.fragment_order_detail_canceled, LAYOUT_FRAGMENTORDERDETAILCANCELED);
        layoutIds.put(R.layout.fragment_order_detail_completed, LAYOUT_FRAGMENTORDERDETAILCOMPLETED);
        layoutIds.put(R.layout.fragment_order_detail_unpaid, LAYOUT_FRAGMENTORDERDETAILUNPAID);
        layoutIds.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
        layoutIds.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
        layoutIds.put(R.layout.fragment_pickup_arriving, LAYOUT_FRAGMENTPICKUPARRIVING);
        layoutIds.put(R.layout.fragment_pickup_dispatching, LAYOUT_FRAGMENTPICKUPDISPATCHING);
        layoutIds.put(R.layout.fragment_pickup_host, LAYOUT_FRAGMENTPICKUPHOST);
        layoutIds.put(R.layout.fragment_price_rule, LAYOUT_FRAGMENTPRICERULE);
        layoutIds.put(R.layout.fragment_save_new_phone, LAYOUT_FRAGMENTSAVENEWPHONE);
        layoutIds.put(R.layout.fragment_save_new_phone_success, LAYOUT_FRAGMENTSAVENEWPHONESUCCESS);
        layoutIds.put(R.layout.fragment_secret_free_payment, LAYOUT_FRAGMENTSECRETFREEPAYMENT);
        layoutIds.put(R.layout.fragment_travel, LAYOUT_FRAGMENTTRAVEL);
        layoutIds.put(R.layout.fragment_travel_about_layout, LAYOUT_FRAGMENTTRAVELABOUTLAYOUT);
        layoutIds.put(R.layout.fragment_travel_blanking, LAYOUT_FRAGMENTTRAVELBLANKING);
        layoutIds.put(R.layout.fragment_travel_cancel_finish, LAYOUT_FRAGMENTTRAVELCANCELFINISH);
        layoutIds.put(R.layout.fragment_travel_cancel_list, LAYOUT_FRAGMENTTRAVELCANCELLIST);
        layoutIds.put(R.layout.fragment_travel_cancel_reason_item, LAYOUT_FRAGMENTTRAVELCANCELREASONITEM);
        layoutIds.put(R.layout.fragment_travel_cancel_reason_list, LAYOUT_FRAGMENTTRAVELCANCELREASONLIST);
        layoutIds.put(R.layout.fragment_travel_cancel_reason_type, LAYOUT_FRAGMENTTRAVELCANCELREASONTYPE);
        layoutIds.put(R.layout.fragment_travel_cancel_route, LAYOUT_FRAGMENTTRAVELCANCELROUTE);
        layoutIds.put(R.layout.fragment_travel_car_model, LAYOUT_FRAGMENTTRAVELCARMODEL);
        layoutIds.put(R.layout.fragment_travel_emergency_contact_layout, LAYOUT_FRAGMENTTRAVELEMERGENCYCONTACTLAYOUT);
        layoutIds.put(R.layout.fragment_travel_h5, LAYOUT_FRAGMENTTRAVELH5);
        layoutIds.put(R.layout.fragment_travel_mine_layout, LAYOUT_FRAGMENTTRAVELMINELAYOUT);
        layoutIds.put(R.layout.fragment_travel_modify_phone, LAYOUT_FRAGMENTTRAVELMODIFYPHONE);
        layoutIds.put(R.layout.fragment_travel_order_detail, LAYOUT_FRAGMENTTRAVELORDERDETAIL);
        layoutIds.put(R.layout.fragment_travel_pay_detail, LAYOUT_FRAGMENTTRAVELPAYDETAIL);
        layoutIds.put(R.layout.fragment_travel_phone_manager, LAYOUT_FRAGMENTTRAVELPHONEMANAGER);
        layoutIds.put(R.layout.fragment_travel_privacy_management_layout, LAYOUT_FRAGMENTTRAVELPRIVACYMANAGEMENTLAYOUT);
        // This entry and the next straddle the first band boundary: index 50 here is served by
        // bindFirstLayouts, index 51 next by bindSecondLayouts.
        layoutIds.put(R.layout.fragment_travel_qualification_information_info_layout, LAYOUT_FRAGMENTTRAVELQUALIFICATIONINFORMATIONINFOLAYOUT);
        layoutIds.put(R.layout.fragment_travel_qualification_information_layout, LAYOUT_FRAGMENTTRAVELQUALIFICATIONINFORMATIONLAYOUT);
        layoutIds.put(R.layout.fragment_travel_settings_layout, LAYOUT_FRAGMENTTRAVELSETTINGSLAYOUT);
        layoutIds.put(R.layout.fragment_travel_special, LAYOUT_FRAGMENTTRAVELSPECIAL);
        layoutIds.put(R.layout.get_phone_code_layout, LAYOUT_GETPHONECODELAYOUT);
        layoutIds.put(R.layout.history_for_ac_item, LAYOUT_HISTORYFORACITEM);
        layoutIds.put(R.layout.home_slide_layout, LAYOUT_HOMESLIDELAYOUT);
        layoutIds.put(R.layout.include_btn_declare, LAYOUT_INCLUDEBTNDECLARE);
        layoutIds.put(R.layout.include_navi_records_button, LAYOUT_INCLUDENAVIRECORDSBUTTON);
        layoutIds.put(R.layout.item_agreement_versions, LAYOUT_ITEMAGREEMENTVERSIONS);
        layoutIds.put(R.layout.item_estimate_detail, LAYOUT_ITEMESTIMATEDETAIL);
        layoutIds.put(R.layout.item_price_detail, LAYOUT_ITEMPRICEDETAIL);
        layoutIds.put(R.layout.item_price_rule, LAYOUT_ITEMPRICERULE);
        layoutIds.put(R.layout.item_view_more, LAYOUT_ITEMVIEWMORE);
        layoutIds.put(R.layout.layout_add_new_place, LAYOUT_LAYOUTADDNEWPLACE);
        layoutIds.put(R.layout.layout_addresssetting_tab_item, LAYOUT_LAYOUTADDRESSSETTINGTABITEM);
        layoutIds.put(R.layout.layout_clipboard_banner, LAYOUT_LAYOUTCLIPBOARDBANNER);
        layoutIds.put(R.layout.layout_commute_banner, LAYOUT_LAYOUTCOMMUTEBANNER);
        layoutIds.put(R.layout.layout_filter_view_result, LAYOUT_LAYOUTFILTERVIEWRESULT);
        layoutIds.put(R.layout.layout_map_view_result, LAYOUT_LAYOUTMAPVIEWRESULT);
        layoutIds.put(R.layout.layout_message_driver_item, LAYOUT_LAYOUTMESSAGEDRIVERITEM);
        layoutIds.put(R.layout.layout_message_owner_item, LAYOUT_LAYOUTMESSAGEOWNERITEM);
        layoutIds.put(R.layout.layout_order_detail_address_date, LAYOUT_LAYOUTORDERDETAILADDRESSDATE);
        layoutIds.put(R.layout.layout_order_detail_driver, LAYOUT_LAYOUTORDERDETAILDRIVER);
        layoutIds.put(R.layout.layout_order_detail_driver_only, LAYOUT_LAYOUTORDERDETAILDRIVERONLY);
        layoutIds.put(R.layout.layout_search_history, LAYOUT_LAYOUTSEARCHHISTORY);
        layoutIds.put(R.layout.layout_search_result, LAYOUT_LAYOUTSEARCHRESULT);
        layoutIds.put(R.layout.layout_select_point, LAYOUT_LAYOUTSELECTPOINT);
        layoutIds.put(R.layout.layout_stopping_services_dialog, LAYOUT_LAYOUTSTOPPINGSERVICESDIALOG);
        layoutIds.put(R.layout.layout_stopping_services_error_dialog, LAYOUT_LAYOUTSTOPPINGSERVICESERRORDIALOG);
        layoutIds.put(R.layout.layout_travel_car_select, LAYOUT_LAYOUTTRAVELCARSELECT);
        layoutIds.put(R.layout.layout_travel_current_order, LAYOUT_LAYOUTTRAVELCURRENTORDER);
        layoutIds.put(R.layout.layout_travel_order_list_foot, LAYOUT_LAYOUTTRAVELORDERLISTFOOT);
        layoutIds.put(R.layout.layout_travel_order_list_item, LAYOUT_LAYOUTTRAVELORDERLISTITEM);
        layoutIds.put(R.layout.layout_travel_preorder, LAYOUT_LAYOUTTRAVELPREORDER);
        // The dark variant has its own key and index 85, so a view from it is bound by
        // LayoutTravelPreorderDarkBindingImpl, never by the light variant's class.
        layoutIds.put(R.layout.layout_travel_preorder_dark, LAYOUT_LAYOUTTRAVELPREORDERDARK);
        layoutIds.put(R.layout.layout_travel_scroll_tips, LAYOUT_LAYOUTTRAVELSCROLLTIPS);
        layoutIds.put(R.layout.layout_travel_startpoint, LAYOUT_LAYOUTTRAVELSTARTPOINT);
        layoutIds.put(R.layout.layout_travel_startpoint_dark, LAYOUT_LAYOUTTRAVELSTARTPOINTDARK);
        layoutIds.put(R.layout.loading_dialog, LAYOUT_LOADINGDIALOG);
        layoutIds.put(R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
        layoutIds.put(R.layout.location_permission_dialog, LAYOUT_LOCATIONPERMISSIONDIALOG);
        layoutIds.put(R.layout.message_copy_popwindow, LAYOUT_MESSAGECOPYPOPWINDOW);
        layoutIds.put(R.layout.navi_location_view_layout, LAYOUT_NAVILOCATIONVIEWLAYOUT);
        layoutIds.put(R.layout.nearby_hotels_layout, LAYOUT_NEARBYHOTELSLAYOUT);
        layoutIds.put(R.layout.no_permission_layout, LAYOUT_NOPERMISSIONLAYOUT);
        layoutIds.put(R.layout.no_search_records, LAYOUT_NOSEARCHRECORDS);
        layoutIds.put(R.layout.offline_dialog_deleting, LAYOUT_OFFLINEDIALOGDELETING);
        layoutIds.put(R.layout.offline_downloading_emptyitem, LAYOUT_OFFLINEDOWNLOADINGEMPTYITEM);
        layoutIds.put(R.layout.passenger_speech_item, LAYOUT_PASSENGERSPEECHITEM);
        layoutIds.put(R.layout.petal_maps_other_view, LAYOUT_PETALMAPSOTHERVIEW);
        // Index 101 here starts the third band, while the entry just above it, at 100, ends the
        // second.
        layoutIds.put(R.layout.petal_maps_toolbar, LAYOUT_PETALMAPSTOOLBAR);
        layoutIds.put(R.layout.pop_bubble_with_btn, LAYOUT_POPBUBBLEWITHBTN);
        layoutIds.put(R.layout.privacy_declare_details, LAYOUT_PRIVACYDECLAREDETAILS);
        layoutIds.put(R.layout.recommend_layout, LAYOUT_RECOMMENDLAYOUT);
        layoutIds.put(R.layout.records_item, LAYOUT_RECORDSITEM);
        layoutIds.put(R.layout.records_layout, LAYOUT_RECORDSLAYOUT);
        layoutIds.put(R.layout.result_feedback_item, LAYOUT_RESULTFEEDBACKITEM);
        layoutIds.put(R.layout.result_loading_layout, LAYOUT_RESULTLOADINGLAYOUT);
        layoutIds.put(R.layout.result_map_view_item, LAYOUT_RESULTMAPVIEWITEM);
        layoutIds.put(R.layout.result_network_unnormal_layout, LAYOUT_RESULTNETWORKUNNORMALLAYOUT);
        layoutIds.put(R.layout.result_no_network_layout, LAYOUT_RESULTNONETWORKLAYOUT);
        layoutIds.put(R.layout.result_no_permission_layout, LAYOUT_RESULTNOPERMISSIONLAYOUT);
        layoutIds.put(R.layout.result_offline_layout, LAYOUT_RESULTOFFLINELAYOUT);
        layoutIds.put(R.layout.result_searchview_layout, LAYOUT_RESULTSEARCHVIEWLAYOUT);
        layoutIds.put(R.layout.search_history_in_route, LAYOUT_SEARCHHISTORYINROUTE);
        layoutIds.put(R.layout.search_history_in_setting, LAYOUT_SEARCHHISTORYINSETTING);
        layoutIds.put(R.layout.search_result_hotel_item, LAYOUT_SEARCHRESULTHOTELITEM);
        layoutIds.put(R.layout.search_result_item, LAYOUT_SEARCHRESULTITEM);
        layoutIds.put(R.layout.search_result_restaurant_item, LAYOUT_SEARCHRESULTRESTAURANTITEM);
        layoutIds.put(R.layout.search_result_top, LAYOUT_SEARCHRESULTTOP);
        layoutIds.put(R.layout.search_result_view_more_item, LAYOUT_SEARCHRESULTVIEWMOREITEM);
        layoutIds.put(R.layout.searchview_layout, LAYOUT_SEARCHVIEWLAYOUT);
        layoutIds.put(R.layout.secret_free_payment_list_item, LAYOUT_SECRETFREEPAYMENTLISTITEM);
        layoutIds.put(R.layout.select_poi_loading_layout, LAYOUT_SELECTPOILOADINGLAYOUT);
        layoutIds.put(R.layout.select_poi_net_unnormal_layout, LAYOUT_SELECTPOINETUNNORMALLAYOUT);
        layoutIds.put(R.layout.select_poi_no_net_layout, LAYOUT_SELECTPOINONETLAYOUT);
        layoutIds.put(R.layout.select_poi_no_per_layout, LAYOUT_SELECTPOINOPERLAYOUT);
        layoutIds.put(R.layout.select_poi_no_result_layout, LAYOUT_SELECTPOINORESULTLAYOUT);
        layoutIds.put(R.layout.setting_login_layout, LAYOUT_SETTINGLOGINLAYOUT);
        layoutIds.put(R.layout.setting_public_head, LAYOUT_SETTINGPUBLICHEAD);
        layoutIds.put(R.layout.site_item, LAYOUT_SITEITEM);
        layoutIds.put(R.layout.suggestion_no_result, LAYOUT_SUGGESTIONNORESULT);
        layoutIds.put(R.layout.temp_from_to_layout, LAYOUT_TEMPFROMTOLAYOUT);
        layoutIds.put(R.layout.travel_append_select_car_item, LAYOUT_TRAVELAPPENDSELECTCARITEM);
        layoutIds.put(R.layout.travel_call_phone_dialog_layout, LAYOUT_TRAVELCALLPHONEDIALOGLAYOUT);
        layoutIds.put(R.layout.travel_cancel_order_dialog_layout, LAYOUT_TRAVELCANCELORDERDIALOGLAYOUT);
        layoutIds.put(R.layout.travel_cancel_reason_item, LAYOUT_TRAVELCANCELREASONITEM);
        layoutIds.put(R.layout.travel_cancel_reason_type, LAYOUT_TRAVELCANCELREASONTYPE);
        layoutIds.put(R.layout.travel_car_model, LAYOUT_TRAVELCARMODEL);
        layoutIds.put(R.layout.travel_car_model_billbord, LAYOUT_TRAVELCARMODELBILLBORD);
        layoutIds.put(R.layout.travel_car_model_billbord_background, LAYOUT_TRAVELCARMODELBILLBORDBACKGROUND);
        layoutIds.put(R.layout.travel_car_model_bottom, LAYOUT_TRAVELCARMODELBOTTOM);
        layoutIds.put(R.layout.travel_car_model_item_card, LAYOUT_TRAVELCARMODELITEMCARD);
        layoutIds.put(R.layout.travel_car_model_item_card_item, LAYOUT_TRAVELCARMODELITEMCARDITEM);
        layoutIds.put(R.layout.travel_car_model_item_model, LAYOUT_TRAVELCARMODELITEMMODEL);
        layoutIds.put(R.layout.travel_car_model_poi_end_bubbles, LAYOUT_TRAVELCARMODELPOIENDBUBBLES);
        layoutIds.put(R.layout.travel_car_model_poi_start_bubbles, LAYOUT_TRAVELCARMODELPOISTARTBUBBLES);
        layoutIds.put(R.layout.travel_car_model_reduce_minus, LAYOUT_TRAVELCARMODELREDUCEMINUS);
        layoutIds.put(R.layout.travel_car_model_reduce_minus_bg, LAYOUT_TRAVELCARMODELREDUCEMINUSBG);
        // Index 150 ends the third band, and the next put at 151 begins the fourth.
        layoutIds.put(R.layout.travel_change_destination_dialog_layout, LAYOUT_TRAVELCHANGEDESTINATIONDIALOGLAYOUT);
        layoutIds.put(R.layout.travel_coupon_received, LAYOUT_TRAVELCOUPONRECEIVED);
        layoutIds.put(R.layout.travel_dialog_tips_layout, LAYOUT_TRAVELDIALOGTIPSLAYOUT);
        layoutIds.put(R.layout.travel_driver_cancel_dialog_layout, LAYOUT_TRAVELDRIVERCANCELDIALOGLAYOUT);
        layoutIds.put(R.layout.travel_home_menu_item, LAYOUT_TRAVELHOMEMENUITEM);
        layoutIds.put(R.layout.travel_load_more_foot, LAYOUT_TRAVELLOADMOREFOOT);
        layoutIds.put(R.layout.travel_message_menu_view, LAYOUT_TRAVELMESSAGEMENUVIEW);
        layoutIds.put(R.layout.travel_pay_detail_item, LAYOUT_TRAVELPAYDETAILITEM);
        layoutIds.put(R.layout.travel_pay_order_info_layout, LAYOUT_TRAVELPAYORDERINFOLAYOUT);
        layoutIds.put(R.layout.travel_pickup_call_card_item, LAYOUT_TRAVELPICKUPCALLCARDITEM);
        layoutIds.put(R.layout.travel_pickup_driving_layout, LAYOUT_TRAVELPICKUPDRIVINGLAYOUT);
        layoutIds.put(R.layout.travel_pickup_normal_layout, LAYOUT_TRAVELPICKUPNORMALLAYOUT);
        layoutIds.put(R.layout.travel_pre_pay_dialog_layout, LAYOUT_TRAVELPREPAYDIALOGLAYOUT);
        layoutIds.put(R.layout.travel_recall_dialog_layout, LAYOUT_TRAVELRECALLDIALOGLAYOUT);
        layoutIds.put(R.layout.travel_reduction_view, LAYOUT_TRAVELREDUCTIONVIEW);
        layoutIds.put(R.layout.travel_same_order_dialog_layout, LAYOUT_TRAVELSAMEORDERDIALOGLAYOUT);
        layoutIds.put(R.layout.travel_send_message, LAYOUT_TRAVELSENDMESSAGE);
        layoutIds.put(R.layout.travel_share_trip, LAYOUT_TRAVELSHARETRIP);
        // Last entry, index 168, which brings the table to its full count of 168.
        layoutIds.put(R.layout.travel_time_picker_dialog, LAYOUT_TRAVELTIMEPICKERDIALOG);
    }

    /**
     * Handles local indices 1 to 50, the band where (index - 1) / 50 is 0. Each case compares the
     * tag to one exact string. A match builds that layout's binding from the component and root
     * view; a mismatch throws IllegalArgumentException naming the tag received. So a view inflated
     * from a different layout fails loudly instead of getting the wrong binding. The layout
     * argument is the local index from layoutIds, not the R.layout id.
     */
    public final ViewDataBinding bindFirstLayouts(DataBindingComponent bindingComponent, View view, int layout, Object tag) {
        // Case labels are the small local constants, so callers must already have translated the
        // resource id through layoutIds. Passing a raw R.layout value here would match a case only
        // by accident.
        switch (layout) {
        case LAYOUT_ACTIVITYAGREEMENT: {
            // With the literal on the left of equals, a null tag compares false instead of
            // throwing NullPointerException. A null tag would therefore reach the throw below with
            // "Received: null".
            if ("layout/activity_agreement_0".equals(tag)) {
                // A new binding object is made on every successful call. Nothing here caches it,
                // so binding the same view twice gives two instances.
                return new ActivityAgreementBindingImpl(bindingComponent, view);
            }
            // The tag is joined to the message by string concatenation, so whatever object was set
            // as the tag shows up through its toString().
            throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYAGREEMENTUPDATE: {
            if ("layout/activity_agreement_update_0".equals(tag)) {
                return new ActivityAgreementUpdateBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_agreement_update is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPETALMAPS: {
            if ("layout/activity_petal_maps_0".equals(tag)) {
                return new ActivityPetalMapsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_petal_maps is invalid. Received: " + tag);
        }
        case LAYOUT_AUTOCOMPLETEITEM: {
            if ("layout/auto_complete_item_0".equals(tag)) {
                return new AutoCompleteItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for auto_complete_item is invalid. Received: " + tag);
        }
        case LAYOUT_AUTOCPLISTHEADER: {
            if ("layout/auto_cplist_header_0".equals(tag)) {
                return new AutoCplistHeaderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for auto_cplist_header is invalid. Received: " + tag);
        }
        case LAYOUT_BATTERYSHAPELAYOUT: {
            if ("layout/battery_shape_layout_0".equals(tag)) {
                // Worked case: index 6 for battery_shape_layout gives (6 - 1) / 50 = 0, so
                // getDataBinder sends it here. The tag must be that exact string, and any other
                // value throws.
                return new BatteryShapeLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for battery_shape_layout is invalid. Received: " + tag);
        }
        case LAYOUT_BINDPHONEDIALOG: {
            if ("layout/bind_phone_dialog_0".equals(tag)) {
                return new BindPhoneDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for bind_phone_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_DELEMERGENCTCONTACTCONFIRMDIALOG: {
            if ("layout/del_emergenct_contact_confirm_dialog_0".equals(tag)) {
                return new DelEmergenctContactConfirmDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for del_emergenct_contact_confirm_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_DELETEORDERCONFIRMDIALOG: {
            if ("layout/delete_order_confirm_dialog_0".equals(tag)) {
                return new DeleteOrderConfirmDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for delete_order_confirm_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_DELETEORDERPOPWINDOW: {
            if ("layout/delete_order_popwindow_0".equals(tag)) {
                return new DeleteOrderPopwindowBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for delete_order_popwindow is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGAGREEMENTSIGN: {
            if ("layout/dialog_agreement_sign_0".equals(tag)) {
                return new DialogAgreementSignBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_agreement_sign is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGCUSTOMIZATIONTEXT: {
            if ("layout/dialog_customization_text_0".equals(tag)) {
                return new DialogCustomizationTextBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_customization_text is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGLOADINGCENTER: {
            if ("layout/dialog_loading_center_0".equals(tag)) {
                return new DialogLoadingCenterBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_loading_center is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGPREPAY: {
            if ("layout/dialog_pre_pay_0".equals(tag)) {
                return new DialogPrePayBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_pre_pay is invalid. Received: " + tag);
        }
        case LAYOUT_DYNAMICVIEWMORETIPPOPWINDOW: {
            if ("layout/dynamic_view_more_tip_pop_window_0".equals(tag)) {
                // The tag check is exact and case sensitive, with no trimming, so a tag that
                // differs by one character takes the throw path.
                return new DynamicViewMoreTipPopWindowBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dynamic_view_more_tip_pop_window is invalid. Received: " + tag);
        }
        case LAYOUT_EXPLORERECORDSITEM: {
            if ("layout/explore_records_item_0".equals(tag)) {
                return new ExploreRecordsItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for explore_records_item is invalid. Received: " + tag);
        }
        case LAYOUT_FOOTVIEW: {
            if ("layout/footview_0".equals(tag)) {
                return new FootviewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for footview is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTESTIMATE: {
            if ("layout/fragment_estimate_0".equals(tag)) {
                return new FragmentEstimateBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_estimate is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMINEACCOUNT: {
            if ("layout/fragment_mine_account_0".equals(tag)) {
                // Each case body returns or throws, so control never falls through into the next
                // case.
                return new FragmentMineAccountBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_mine_account is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTORDERDETAILCANCELED: {
            if ("layout/fragment_order_detail_canceled_0".equals(tag)) {
                return new FragmentOrderDetailCanceledBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_order_detail_canceled is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTORDERDETAILCOMPLETED: {
            if ("layout/fragment_order_detail_completed_0".equals(tag)) {
                return new FragmentOrderDetailCompletedBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_order_detail_completed is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTORDERDETAILUNPAID: {
            if ("layout/fragment_order_detail_unpaid_0".equals(tag)) {
                return new FragmentOrderDetailUnpaidBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_order_detail_unpaid is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTORDERLIST: {
            if ("layout/fragment_order_list_0".equals(tag)) {
                return new FragmentOrderListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPAYMENT: {
            if ("layout/fragment_payment_0".equals(tag)) {
                return new FragmentPaymentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPICKUPARRIVING: {
            if ("layout/fragment_pickup_arriving_0".equals(tag)) {
                return new FragmentPickupArrivingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pickup_arriving is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPICKUPDISPATCHING: {
            if ("layout/fragment_pickup_dispatching_0".equals(tag)) {
                return new FragmentPickupDispatchingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pickup_dispatching is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPICKUPHOST: {
            if ("layout/fragment_pickup_host_0".equals(tag)) {
                return new FragmentPickupHostBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_pickup_host is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPRICERULE: {
            if ("layout/fragment_price_rule_0".equals(tag)) {
                return new FragmentPriceRuleBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_price_rule is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSAVENEWPHONE: {
            if ("layout/fragment_save_new_phone_0".equals(tag)) {
                return new FragmentSaveNewPhoneBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_save_new_phone is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSAVENEWPHONESUCCESS: {
            if ("layout/fragment_save_new_phone_success_0".equals(tag)) {
                return new FragmentSaveNewPhoneSuccessBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_save_new_phone_success is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSECRETFREEPAYMENT: {
            if ("layout/fragment_secret_free_payment_0".equals(tag)) {
                return new FragmentSecretFreePaymentBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_secret_free_payment is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVEL: {
            if ("layout/fragment_travel_0".equals(tag)) {
                // A view tagged for any fragment_travel_* sibling, for example
                // "layout/fragment_travel_h5_0", fails this case's equals test and throws. Similar
                // names never match one another.
                return new FragmentTravelBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELABOUTLAYOUT: {
            if ("layout/fragment_travel_about_layout_0".equals(tag)) {
                return new FragmentTravelAboutLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_about_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELBLANKING: {
            if ("layout/fragment_travel_blanking_0".equals(tag)) {
                return new FragmentTravelBlankingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_blanking is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELCANCELFINISH: {
            if ("layout/fragment_travel_cancel_finish_0".equals(tag)) {
                return new FragmentTravelCancelFinishBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_cancel_finish is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELCANCELLIST: {
            if ("layout/fragment_travel_cancel_list_0".equals(tag)) {
                return new FragmentTravelCancelListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_cancel_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELCANCELREASONITEM: {
            if ("layout/fragment_travel_cancel_reason_item_0".equals(tag)) {
                // This case is for index 37. The similarly named travel_cancel_reason_item layout
                // is index 137 and is handled in bindThirdLayouts.
                return new FragmentTravelCancelReasonItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_cancel_reason_item is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELCANCELREASONLIST: {
            if ("layout/fragment_travel_cancel_reason_list_0".equals(tag)) {
                return new FragmentTravelCancelReasonListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_cancel_reason_list is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELCANCELREASONTYPE: {
            if ("layout/fragment_travel_cancel_reason_type_0".equals(tag)) {
                return new FragmentTravelCancelReasonTypeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_cancel_reason_type is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELCANCELROUTE: {
            if ("layout/fragment_travel_cancel_route_0".equals(tag)) {
                return new FragmentTravelCancelRouteBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_cancel_route is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELCARMODEL: {
            if ("layout/fragment_travel_car_model_0".equals(tag)) {
                return new FragmentTravelCarModelBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_car_model is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELEMERGENCYCONTACTLAYOUT: {
            if ("layout/fragment_travel_emergency_contact_layout_0".equals(tag)) {
                return new FragmentTravelEmergencyContactLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_emergency_contact_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELH5: {
            if ("layout/fragment_travel_h5_0".equals(tag)) {
                return new FragmentTravelH5BindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_h5 is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELMINELAYOUT: {
            if ("layout/fragment_travel_mine_layout_0".equals(tag)) {
                return new FragmentTravelMineLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_mine_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELMODIFYPHONE: {
            if ("layout/fragment_travel_modify_phone_0".equals(tag)) {
                return new FragmentTravelModifyPhoneBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_modify_phone is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELORDERDETAIL: {
            if ("layout/fragment_travel_order_detail_0".equals(tag)) {
                return new FragmentTravelOrderDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_order_detail is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELPAYDETAIL: {
            if ("layout/fragment_travel_pay_detail_0".equals(tag)) {
                return new FragmentTravelPayDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_pay_detail is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELPHONEMANAGER: {
            if ("layout/fragment_travel_phone_manager_0".equals(tag)) {
                return new FragmentTravelPhoneManagerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_phone_manager is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELPRIVACYMANAGEMENTLAYOUT: {
            if ("layout/fragment_travel_privacy_management_layout_0".equals(tag)) {
                return new FragmentTravelPrivacyManagementLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_privacy_management_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELQUALIFICATIONINFORMATIONINFOLAYOUT: {
            if ("layout/fragment_travel_qualification_information_info_layout_0".equals(tag)) {
                // Index 50, the last case reachable in this method. The information layout without
                // _info is index 51 and belongs to bindSecondLayouts.
                return new FragmentTravelQualificationInformationInfoLayoutBindingImpl(bindingComponent, view);
            }
            // A view from fragment_travel_qualification_information_layout arriving at this case
            // fails the check, because its tag lacks the _info part.
            throw new IllegalArgumentException("The tag for fragment_travel_qualification_information_info_layout is invalid. Received: " + tag);
        }
        }
        // Reached for any index outside 1 to 50. Through getDataBinder only indices 1 to 50 arrive
        // here, because quotient 0 covers exactly those.
        return null;
    }

    /**
     * Handles local indices 51 to 100, where (index - 1) / 50 is 1. It uses the same exact tag
     * comparison and IllegalArgumentException rule as bindFirstLayouts. Worked example: index 77
     * gives 76 / 50 = 1 and is dispatched here.
     */
    public final ViewDataBinding bindSecondLayouts(DataBindingComponent bindingComponent, View view, int layout, Object tag) {
        switch (layout) {
        // 51 is the smallest index whose quotient (51 - 1) / 50 reaches 1, so this is the first
        // case of the band.
        case LAYOUT_FRAGMENTTRAVELQUALIFICATIONINFORMATIONLAYOUT: {
            if ("layout/fragment_travel_qualification_information_layout_0".equals(tag)) {
                return new FragmentTravelQualificationInformationLayoutBindingImpl(bindingComponent, view);
            }
            // Any other tag throws here, including the one ending in _info_layout_0 that belongs
            // to index 50.
            throw new IllegalArgumentException("The tag for fragment_travel_qualification_information_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELSETTINGSLAYOUT: {
            if ("layout/fragment_travel_settings_layout_0".equals(tag)) {
                return new FragmentTravelSettingsLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_settings_layout is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAVELSPECIAL: {
            if ("layout/fragment_travel_special_0".equals(tag)) {
                return new FragmentTravelSpecialBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_travel_special is invalid. Received: " + tag);
        }
        case LAYOUT_GETPHONECODELAYOUT: {
            if ("layout/get_phone_code_layout_0".equals(tag)) {
                return new GetPhoneCodeLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for get_phone_code_layout is invalid. Received: " + tag);
        }
        case LAYOUT_HISTORYFORACITEM: {
            if ("layout/history_for_ac_item_0".equals(tag)) {
                return new HistoryForAcItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for history_for_ac_item is invalid. Received: " + tag);
        }
        case LAYOUT_HOMESLIDELAYOUT: {
            if ("layout/home_slide_layout_0".equals(tag)) {
                // Index 56 gives 55 / 50 = 1, so this case can only be reached through the second
                // dispatch branch.
                return new HomeSlideLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for home_slide_layout is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEBTNDECLARE: {
            if ("layout/include_btn_declare_0".equals(tag)) {
                return new IncludeBtnDeclareBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for include_btn_declare is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDENAVIRECORDSBUTTON: {
            if ("layout/include_navi_records_button_0".equals(tag)) {
                return new IncludeNaviRecordsButtonBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for include_navi_records_button is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMAGREEMENTVERSIONS: {
            if ("layout/item_agreement_versions_0".equals(tag)) {
                return new ItemAgreementVersionsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_agreement_versions is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMESTIMATEDETAIL: {
            if ("layout/item_estimate_detail_0".equals(tag)) {
                return new ItemEstimateDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_estimate_detail is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPRICEDETAIL: {
            if ("layout/item_price_detail_0".equals(tag)) {
                return new ItemPriceDetailBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_price_detail is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPRICERULE: {
            if ("layout/item_price_rule_0".equals(tag)) {
                return new ItemPriceRuleBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_price_rule is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMVIEWMORE: {
            if ("layout/item_view_more_0".equals(tag)) {
                return new ItemViewMoreBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_view_more is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTADDNEWPLACE: {
            if ("layout/layout_add_new_place_0".equals(tag)) {
                return new LayoutAddNewPlaceBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_add_new_place is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTADDRESSSETTINGTABITEM: {
            // The resource name has addresssetting written as one word, and the tag string repeats
            // it exactly. A tag with an underscore inside that word would not match.
            if ("layout/layout_addresssetting_tab_item_0".equals(tag)) {
                return new LayoutAddresssettingTabItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_addresssetting_tab_item is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTCLIPBOARDBANNER: {
            if ("layout/layout_clipboard_banner_0".equals(tag)) {
                return new LayoutClipboardBannerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_clipboard_banner is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTCOMMUTEBANNER: {
            if ("layout/layout_commute_banner_0".equals(tag)) {
                return new LayoutCommuteBannerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_commute_banner is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTFILTERVIEWRESULT: {
            if ("layout/layout_filter_view_result_0".equals(tag)) {
                return new LayoutFilterViewResultBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_filter_view_result is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTMAPVIEWRESULT: {
            if ("layout/layout_map_view_result_0".equals(tag)) {
                return new LayoutMapViewResultBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_map_view_result is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTMESSAGEDRIVERITEM: {
            if ("layout/layout_message_driver_item_0".equals(tag)) {
                return new LayoutMessageDriverItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_message_driver_item is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTMESSAGEOWNERITEM: {
            if ("layout/layout_message_owner_item_0".equals(tag)) {
                return new LayoutMessageOwnerItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_message_owner_item is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTORDERDETAILADDRESSDATE: {
            if ("layout/layout_order_detail_address_date_0".equals(tag)) {
                return new LayoutOrderDetailAddressDateBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_order_detail_address_date is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTORDERDETAILDRIVER: {
            if ("layout/layout_order_detail_driver_0".equals(tag)) {
                return new LayoutOrderDetailDriverBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_order_detail_driver is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTORDERDETAILDRIVERONLY: {
            if ("layout/layout_order_detail_driver_only_0".equals(tag)) {
                // The driver_only layout (74) and the driver layout (73) have different tags. A
                // view from one cannot be bound as the other; the tag check would throw.
                return new LayoutOrderDetailDriverOnlyBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_order_detail_driver_only is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSEARCHHISTORY: {
            if ("layout/layout_search_history_0".equals(tag)) {
                return new LayoutSearchHistoryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_search_history is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSEARCHRESULT: {
            if ("layout/layout_search_result_0".equals(tag)) {
                return new LayoutSearchResultBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_search_result is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSELECTPOINT: {
            if ("layout/layout_select_point_0".equals(tag)) {
                return new LayoutSelectPointBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_select_point is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSTOPPINGSERVICESDIALOG: {
            if ("layout/layout_stopping_services_dialog_0".equals(tag)) {
                return new LayoutStoppingServicesDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_stopping_services_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTSTOPPINGSERVICESERRORDIALOG: {
            if ("layout/layout_stopping_services_error_dialog_0".equals(tag)) {
                return new LayoutStoppingServicesErrorDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_stopping_services_error_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTRAVELCARSELECT: {
            if ("layout/layout_travel_car_select_0".equals(tag)) {
                return new LayoutTravelCarSelectBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_travel_car_select is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTRAVELCURRENTORDER: {
            if ("layout/layout_travel_current_order_0".equals(tag)) {
                return new LayoutTravelCurrentOrderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_travel_current_order is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTRAVELORDERLISTFOOT: {
            if ("layout/layout_travel_order_list_foot_0".equals(tag)) {
                return new LayoutTravelOrderListFootBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_travel_order_list_foot is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTRAVELORDERLISTITEM: {
            if ("layout/layout_travel_order_list_item_0".equals(tag)) {
                return new LayoutTravelOrderListItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_travel_order_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTRAVELPREORDER: {
            if ("layout/layout_travel_preorder_0".equals(tag)) {
                return new LayoutTravelPreorderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_travel_preorder is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTRAVELPREORDERDARK: {
            if ("layout/layout_travel_preorder_dark_0".equals(tag)) {
                // Dark variant case for index 85. The tag carries the _dark suffix, so a view from
                // the light variant fails here.
                return new LayoutTravelPreorderDarkBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_travel_preorder_dark is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTRAVELSCROLLTIPS: {
            if ("layout/layout_travel_scroll_tips_0".equals(tag)) {
                return new LayoutTravelScrollTipsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_travel_scroll_tips is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTRAVELSTARTPOINT: {
            if ("layout/layout_travel_startpoint_0".equals(tag)) {
                return new LayoutTravelStartpointBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_travel_startpoint is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTTRAVELSTARTPOINTDARK: {
            if ("layout/layout_travel_startpoint_dark_0".equals(tag)) {
                // Index 88, the dark startpoint variant, with the same suffix rule as the preorder
                // pair.
                return new LayoutTravelStartpointDarkBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_travel_startpoint_dark is invalid. Received: " + tag);
        }
        case LAYOUT_LOADINGDIALOG: {
            if ("layout/loading_dialog_0".equals(tag)) {
                // Index 89, shared band with loading_layout at 90. The two tags differ, so each
                // case accepts only its own view.
                return new LoadingDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for loading_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_LOADINGLAYOUT: {
            if ("layout/loading_layout_0".equals(tag)) {
                return new LoadingLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
        }
        case LAYOUT_LOCATIONPERMISSIONDIALOG: {
            if ("layout/location_permission_dialog_0".equals(tag)) {
                return new LocationPermissionDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for location_permission_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_MESSAGECOPYPOPWINDOW: {
            if ("layout/message_copy_popwindow_0".equals(tag)) {
                return new MessageCopyPopwindowBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for message_copy_popwindow is invalid. Received: " + tag);
        }
        case LAYOUT_NAVILOCATIONVIEWLAYOUT: {
            if ("layout/navi_location_view_layout_0".equals(tag)) {
                return new NaviLocationViewLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for navi_location_view_layout is invalid. Received: " + tag);
        }
        case LAYOUT_NEARBYHOTELSLAYOUT: {
            if ("layout/nearby_hotels_layout_0".equals(tag)) {
                return new NearbyHotelsLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for nearby_hotels_layout is invalid. Received: " + tag);
        }
        case LAYOUT_NOPERMISSIONLAYOUT: {
            if ("layout/no_permission_layout_0".equals(tag)) {
                return new NoPermissionLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for no_permission_layout is invalid. Received: " + tag);
        }
        case LAYOUT_NOSEARCHRECORDS: {
            if ("layout/no_search_records_0".equals(tag)) {
                return new NoSearchRecordsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for no_search_records is invalid. Received: " + tag);
        }
        case LAYOUT_OFFLINEDIALOGDELETING: {
            if ("layout/offline_dialog_deleting_0".equals(tag)) {
                return new OfflineDialogDeletingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for offline_dialog_deleting is invalid. Received: " + tag);
        }
        case LAYOUT_OFFLINEDOWNLOADINGEMPTYITEM: {
            if ("layout/offline_downloading_emptyitem_0".equals(tag)) {
                return new OfflineDownloadingEmptyitemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for offline_downloading_emptyitem is invalid. Received: " + tag);
        }
        case LAYOUT_PASSENGERSPEECHITEM: {
            if ("layout/passenger_speech_item_0".equals(tag)) {
                return new PassengerSpeechItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for passenger_speech_item is invalid. Received: " + tag);
        }
        case LAYOUT_PETALMAPSOTHERVIEW: {
            if ("layout/petal_maps_other_view_0".equals(tag)) {
                // Index 100, the last case in this method: (100 - 1) / 50 = 1.
                return new PetalMapsOtherViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for petal_maps_other_view is invalid. Received: " + tag);
        }
        }
        // Reached for any index outside 51 to 100. getDataBinder only routes 51 to 100 here, so
        // for those every index has a case.
        return null;
    }

    /**
     * Handles local indices 101 to 150, where (index - 1) / 50 is 2. Each case returns a new
     * binding when the tag matches and throws IllegalArgumentException otherwise. Worked example:
     * index 137 for travel_cancel_reason_item gives 136 / 50 = 2 and lands here.
     */
    public final ViewDataBinding bindThirdLayouts(DataBindingComponent bindingComponent, View view, int layout, Object tag) {
        switch (layout) {
        // Index 101, the first case of the band, since (101 - 1) / 50 = 2.
        case LAYOUT_PETALMAPSTOOLBAR: {
            if ("layout/petal_maps_toolbar_0".equals(tag)) {
                return new PetalMapsToolbarBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for petal_maps_toolbar is invalid. Received: " + tag);
        }
        case LAYOUT_POPBUBBLEWITHBTN: {
            if ("layout/pop_bubble_with_btn_0".equals(tag)) {
                return new PopBubbleWithBtnBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for pop_bubble_with_btn is invalid. Received: " + tag);
        }
        case LAYOUT_PRIVACYDECLAREDETAILS: {
            if ("layout/privacy_declare_details_0".equals(tag)) {
                return new PrivacyDeclareDetailsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for privacy_declare_details is invalid. Received: " + tag);
        }
        case LAYOUT_RECOMMENDLAYOUT: {
            if ("layout/recommend_layout_0".equals(tag)) {
                return new RecommendLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for recommend_layout is invalid. Received: " + tag);
        }
        case LAYOUT_RECORDSITEM: {
            if ("layout/records_item_0".equals(tag)) {
                // Index 105 and the records_layout case at 106 sit side by side. Only the full tag
                // string tells them apart.
                return new RecordsItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for records_item is invalid. Received: " + tag);
        }
        case LAYOUT_RECORDSLAYOUT: {
            if ("layout/records_layout_0".equals(tag)) {
                return new RecordsLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for records_layout is invalid. Received: " + tag);
        }
        case LAYOUT_RESULTFEEDBACKITEM: {
            if ("layout/result_feedback_item_0".equals(tag)) {
                return new ResultFeedbackItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for result_feedback_item is invalid. Received: " + tag);
        }
        case LAYOUT_RESULTLOADINGLAYOUT: {
            if ("layout/result_loading_layout_0".equals(tag)) {
                return new ResultLoadingLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for result_loading_layout is invalid. Received: " + tag);
        }
        case LAYOUT_RESULTMAPVIEWITEM: {
            if ("layout/result_map_view_item_0".equals(tag)) {
                return new ResultMapViewItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for result_map_view_item is invalid. Received: " + tag);
        }
        case LAYOUT_RESULTNETWORKUNNORMALLAYOUT: {
            if ("layout/result_network_unnormal_layout_0".equals(tag)) {
                return new ResultNetworkUnnormalLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for result_network_unnormal_layout is invalid. Received: " + tag);
        }
        case LAYOUT_RESULTNONETWORKLAYOUT: {
            if ("layout/result_no_network_layout_0".equals(tag)) {
                return new ResultNoNetworkLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for result_no_network_layout is invalid. Received: " + tag);
        }
        case LAYOUT_RESULTNOPERMISSIONLAYOUT: {
            if ("layout/result_no_permission_layout_0".equals(tag)) {
                return new ResultNoPermissionLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for result_no_permission_layout is invalid. Received: " + tag);
        }
        case LAYOUT_RESULTOFFLINELAYOUT: {
            if ("layout/result_offline_layout_0".equals(tag)) {
                return new ResultOfflineLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for result_offline_layout is invalid. Received: " + tag);
        }
        case LAYOUT_RESULTSEARCHVIEWLAYOUT: {
            if ("layout/result_searchview_layout_0".equals(tag)) {
                return new ResultSearchviewLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for result_searchview_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHHISTORYINROUTE: {
            if ("layout/search_history_in_route_0".equals(tag)) {
                return new SearchHistoryInRouteBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_history_in_route is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHHISTORYINSETTING: {
            if ("layout/search_history_in_setting_0".equals(tag)) {
                return new SearchHistoryInSettingBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_history_in_setting is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHRESULTHOTELITEM: {
            if ("layout/search_result_hotel_item_0".equals(tag)) {
                return new SearchResultHotelItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_result_hotel_item is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHRESULTITEM: {
            if ("layout/search_result_item_0".equals(tag)) {
                return new SearchResultItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_result_item is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHRESULTRESTAURANTITEM: {
            if ("layout/search_result_restaurant_item_0".equals(tag)) {
                return new SearchResultRestaurantItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_result_restaurant_item is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHRESULTTOP: {
            if ("layout/search_result_top_0".equals(tag)) {
                return new SearchResultTopBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_result_top is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHRESULTVIEWMOREITEM: {
            if ("layout/search_result_view_more_item_0".equals(tag)) {
                return new SearchResultViewMoreItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for search_result_view_more_item is invalid. Received: " + tag);
        }
        case LAYOUT_SEARCHVIEWLAYOUT: {
            if ("layout/searchview_layout_0".equals(tag)) {
                return new SearchviewLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for searchview_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SECRETFREEPAYMENTLISTITEM: {
            if ("layout/secret_free_payment_list_item_0".equals(tag)) {
                return new SecretFreePaymentListItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for secret_free_payment_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_SELECTPOILOADINGLAYOUT: {
            if ("layout/select_poi_loading_layout_0".equals(tag)) {
                return new SelectPoiLoadingLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for select_poi_loading_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SELECTPOINETUNNORMALLAYOUT: {
            if ("layout/select_poi_net_unnormal_layout_0".equals(tag)) {
                return new SelectPoiNetUnnormalLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for select_poi_net_unnormal_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SELECTPOINONETLAYOUT: {
            if ("layout/select_poi_no_net_layout_0".equals(tag)) {
                // The no_net, no_per and no_result select-poi variants each have their own case. A
                // view tagged for one of them throws at any other's check.
                return new SelectPoiNoNetLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for select_poi_no_net_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SELECTPOINOPERLAYOUT: {
            if ("layout/select_poi_no_per_layout_0".equals(tag)) {
                return new SelectPoiNoPerLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for select_poi_no_per_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SELECTPOINORESULTLAYOUT: {
            if ("layout/select_poi_no_result_layout_0".equals(tag)) {
                return new SelectPoiNoResultLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for select_poi_no_result_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SETTINGLOGINLAYOUT: {
            if ("layout/setting_login_layout_0".equals(tag)) {
                return new SettingLoginLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for setting_login_layout is invalid. Received: " + tag);
        }
        case LAYOUT_SETTINGPUBLICHEAD: {
            if ("layout/setting_public_head_0".equals(tag)) {
                return new SettingPublicHeadBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for setting_public_head is invalid. Received: " + tag);
        }
        case LAYOUT_SITEITEM: {
            if ("layout/site_item_0".equals(tag)) {
                return new SiteItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for site_item is invalid. Received: " + tag);
        }
        case LAYOUT_SUGGESTIONNORESULT: {
            if ("layout/suggestion_no_result_0".equals(tag)) {
                return new SuggestionNoResultBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for suggestion_no_result is invalid. Received: " + tag);
        }
        case LAYOUT_TEMPFROMTOLAYOUT: {
            if ("layout/temp_from_to_layout_0".equals(tag)) {
                return new TempFromToLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for temp_from_to_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELAPPENDSELECTCARITEM: {
            if ("layout/travel_append_select_car_item_0".equals(tag)) {
                return new TravelAppendSelectCarItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_append_select_car_item is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCALLPHONEDIALOGLAYOUT: {
            if ("layout/travel_call_phone_dialog_layout_0".equals(tag)) {
                return new TravelCallPhoneDialogLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_call_phone_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCANCELORDERDIALOGLAYOUT: {
            if ("layout/travel_cancel_order_dialog_layout_0".equals(tag)) {
                return new TravelCancelOrderDialogLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_cancel_order_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCANCELREASONITEM: {
            if ("layout/travel_cancel_reason_item_0".equals(tag)) {
                // Index 137 shares part of its name with the fragment variant at 37, but only this
                // tag string is accepted here.
                return new TravelCancelReasonItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_cancel_reason_item is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCANCELREASONTYPE: {
            if ("layout/travel_cancel_reason_type_0".equals(tag)) {
                return new TravelCancelReasonTypeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_cancel_reason_type is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODEL: {
            if ("layout/travel_car_model_0".equals(tag)) {
                // This case binds travel_car_model at 139. The fragment_travel_car_model layout is
                // index 41 and is handled in bindFirstLayouts.
                return new TravelCarModelBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODELBILLBORD: {
            if ("layout/travel_car_model_billbord_0".equals(tag)) {
                return new TravelCarModelBillbordBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model_billbord is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODELBILLBORDBACKGROUND: {
            if ("layout/travel_car_model_billbord_background_0".equals(tag)) {
                // The background variant's tag is checked in full, so a view tagged
                // "layout/travel_car_model_billbord_0" fails here even though it matches the start
                // of the string.
                return new TravelCarModelBillbordBackgroundBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model_billbord_background is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODELBOTTOM: {
            if ("layout/travel_car_model_bottom_0".equals(tag)) {
                return new TravelCarModelBottomBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model_bottom is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODELITEMCARD: {
            if ("layout/travel_car_model_item_card_0".equals(tag)) {
                return new TravelCarModelItemCardBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model_item_card is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODELITEMCARDITEM: {
            if ("layout/travel_car_model_item_card_item_0".equals(tag)) {
                return new TravelCarModelItemCardItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model_item_card_item is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODELITEMMODEL: {
            if ("layout/travel_car_model_item_model_0".equals(tag)) {
                return new TravelCarModelItemModelBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model_item_model is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODELPOIENDBUBBLES: {
            if ("layout/travel_car_model_poi_end_bubbles_0".equals(tag)) {
                return new TravelCarModelPoiEndBubblesBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model_poi_end_bubbles is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODELPOISTARTBUBBLES: {
            if ("layout/travel_car_model_poi_start_bubbles_0".equals(tag)) {
                return new TravelCarModelPoiStartBubblesBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model_poi_start_bubbles is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODELREDUCEMINUS: {
            if ("layout/travel_car_model_reduce_minus_0".equals(tag)) {
                return new TravelCarModelReduceMinusBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model_reduce_minus is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCARMODELREDUCEMINUSBG: {
            if ("layout/travel_car_model_reduce_minus_bg_0".equals(tag)) {
                // Index 149, the bg variant. The plain reduce_minus case at 148 directly above
                // accepts a different tag.
                return new TravelCarModelReduceMinusBgBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_car_model_reduce_minus_bg is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELCHANGEDESTINATIONDIALOGLAYOUT: {
            if ("layout/travel_change_destination_dialog_layout_0".equals(tag)) {
                return new TravelChangeDestinationDialogLayoutBindingImpl(bindingComponent, view);
            }
            // Index 150 is the last case here: (150 - 1) / 50 = 2. Index 151 belongs to
            // bindFourthLayouts.
            throw new IllegalArgumentException("The tag for travel_change_destination_dialog_layout is invalid. Received: " + tag);
        }
        }
        // Reached for any index outside 101 to 150. Through getDataBinder only that range arrives
        // here.
        return null;
    }

    /**
     * Builds a new list on every call, holding four new mapper instances: the base-adapters mapper
     * of the data binding library and three mappers from other modules. The library's merged
     * mapper takes these in alongside this one, so layouts and variable ids those modules own are
     * resolved by their own mappers rather than by the tables here.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity 4 equals the number of adds below, so the list never grows while being
        // filled.
        ArrayList<DataBinderMapper> list = new ArrayList<>(4);
        // Fully qualified because every mapper here has the simple name DataBinderMapperImpl,
        // which an import would clash with this class's own name.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.huawei.maps.businessbase.DataBinderMapperImpl());
        list.add(new com.huawei.maps.commonui.DataBinderMapperImpl());
        list.add(new com.huawei.maps.travel.DataBinderMapperImpl());
        return list;
    }

    /**
     * Handles local indices 151 to 168, where (index - 1) / 50 is 3. Cases follow the same
     * exact-tag rule as the other three methods. The band has room up to index 200 before a fifth
     * method and a new dispatch case would be needed. Worked example: index 160 gives 159 / 50 = 3
     * and arrives here.
     */
    public final ViewDataBinding bindFourthLayouts(DataBindingComponent bindingComponent, View view, int layout, Object tag) {
        switch (layout) {
        // Index 151, the first value whose quotient reaches 3.
        case LAYOUT_TRAVELCOUPONRECEIVED: {
            if ("layout/travel_coupon_received_0".equals(tag)) {
                return new TravelCouponReceivedBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_coupon_received is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELDIALOGTIPSLAYOUT: {
            if ("layout/travel_dialog_tips_layout_0".equals(tag)) {
                return new TravelDialogTipsLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_dialog_tips_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELDRIVERCANCELDIALOGLAYOUT: {
            if ("layout/travel_driver_cancel_dialog_layout_0".equals(tag)) {
                return new TravelDriverCancelDialogLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_driver_cancel_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELHOMEMENUITEM: {
            if ("layout/travel_home_menu_item_0".equals(tag)) {
                return new TravelHomeMenuItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_home_menu_item is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELLOADMOREFOOT: {
            if ("layout/travel_load_more_foot_0".equals(tag)) {
                return new TravelLoadMoreFootBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_load_more_foot is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELMESSAGEMENUVIEW: {
            if ("layout/travel_message_menu_view_0".equals(tag)) {
                return new TravelMessageMenuViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_message_menu_view is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELPAYDETAILITEM: {
            if ("layout/travel_pay_detail_item_0".equals(tag)) {
                return new TravelPayDetailItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_pay_detail_item is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELPAYORDERINFOLAYOUT: {
            if ("layout/travel_pay_order_info_layout_0".equals(tag)) {
                return new TravelPayOrderInfoLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_pay_order_info_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELPICKUPCALLCARDITEM: {
            if ("layout/travel_pickup_call_card_item_0".equals(tag)) {
                return new TravelPickupCallCardItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_pickup_call_card_item is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELPICKUPDRIVINGLAYOUT: {
            if ("layout/travel_pickup_driving_layout_0".equals(tag)) {
                return new TravelPickupDrivingLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_pickup_driving_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELPICKUPNORMALLAYOUT: {
            if ("layout/travel_pickup_normal_layout_0".equals(tag)) {
                return new TravelPickupNormalLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_pickup_normal_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELPREPAYDIALOGLAYOUT: {
            if ("layout/travel_pre_pay_dialog_layout_0".equals(tag)) {
                return new TravelPrePayDialogLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_pre_pay_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELRECALLDIALOGLAYOUT: {
            if ("layout/travel_recall_dialog_layout_0".equals(tag)) {
                // Index 163 gives 162 / 50 = 3. Like every case in this method, it is reachable
                // only through the fourth dispatch branch.
                return new TravelRecallDialogLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_recall_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELREDUCTIONVIEW: {
            if ("layout/travel_reduction_view_0".equals(tag)) {
                return new TravelReductionViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_reduction_view is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELSAMEORDERDIALOGLAYOUT: {
            if ("layout/travel_same_order_dialog_layout_0".equals(tag)) {
                return new TravelSameOrderDialogLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_same_order_dialog_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELSENDMESSAGE: {
            if ("layout/travel_send_message_0".equals(tag)) {
                return new TravelSendMessageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_send_message is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELSHARETRIP: {
            if ("layout/travel_share_trip_0".equals(tag)) {
                return new TravelShareTripBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_share_trip is invalid. Received: " + tag);
        }
        case LAYOUT_TRAVELTIMEPICKERDIALOG: {
            if ("layout/travel_time_picker_dialog_0".equals(tag)) {
                // Index 168, the highest local index, so the last case of the last method.
                return new TravelTimePickerDialogBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for travel_time_picker_dialog is invalid. Received: " + tag);
        }
        }
        // Reached for any index outside 151 to 168, which getDataBinder never routes here.
        return null;
    }

    /**
     * Turns an R.layout id into a binding for an already inflated root view. An id unknown here
     * gives 0 from the table and ends in null. A known id with an untagged view throws
     * RuntimeException. Otherwise the band switch calls one bind method, which returns the binding
     * or throws IllegalArgumentException for a tag that names another layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get with one argument returns 0 when the key is absent, which is why no
        // local index is ever 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // The table holds only 1 to 168, so this test separates "absent" (0) from a real index.
        if(localizedLayoutId > 0) {
            // Read once and passed to the bind method, so the null check and the string comparison
            // see the same object.
            final Object tag = view.getTag();
            if(tag == null) {
                // Checked here so an untagged view gets this message. Otherwise the bind method's
                // equals would fail and report an invalid tag with "Received: null".
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50 per binder method.
            switch((localizedLayoutId-1)/50) {
                // Worked example: index 50 gives 49 / 50 = 0 and is handled here, while 51 gives
                // 50 / 50 = 1. Integer division truncates, so the bands are 1-50, 51-100, 101-150
                // and 151-200.
                case 0:
                    return bindFirstLayouts(bindingComponent, view, localizedLayoutId, tag);
                // Indices 51 to 100, for example 85 for the dark preorder variant: 84 / 50 = 1.
                case 1:
                    return bindSecondLayouts(bindingComponent, view, localizedLayoutId, tag);
                // Indices 101 to 150, for example 139: 138 / 50 = 2.
                case 2:
                    return bindThirdLayouts(bindingComponent, view, localizedLayoutId, tag);
                // Indices 151 to 168 come here. A quotient of 4 or more has no case, so an index
                // above 200 would skip all four methods and fall through to the final null.
                case 3:
                    return bindFourthLayouts(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached for ids absent from layoutIds, and for any quotient the switch above does not
        // list.
        return null;
    }

    /**
     * Maps a tag string back to its R.layout id through InnerLayoutIdLookup. Null input and
     * unknown strings both give 0 instead of throwing, the same "not found" value that layoutIds
     * uses.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map stores Integer, so a miss comes back as null. It must be tested before unboxing,
        // or the conversion to int would throw NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Names a binding variable id using InnerBrLookup. Ids 0 to 238 are all present. Any other id
     * gives null, since SparseArray.get returns null for a missing key. The first call initializes
     * the nested class and fills its table.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.brNames.get(localId);
        return tmpVal;
    }

    /**
     * Multi-root overload. It returns null for a null or empty array and for ids unknown here. For
     * a known id it only checks that the first view carries a tag, throwing RuntimeException if
     * not. No bind method is called from it, so every path that does not throw ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Tested before views[0] is read, so an empty array cannot cause
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload, with 0 meaning "not handled here".
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views in the array are not looked at.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse table for getLayoutId, from tag string to R.layout id. As a static nested class it
     * is initialized on first use, such as the first getLayoutId call, not when the outer class
     * loads. Each key is the same string the matching bind method compares with. If a key and its
     * case drift apart, getLayoutId and getDataBinder will disagree about that layout.
     */
    public static class InnerLayoutIdLookup {
        /**
         * 168 is an initial capacity. HashMap rounds it up to 256 buckets, and with the default
         * load factor of 0.75 it resizes only after 192 entries, so the 168 puts below never cause
         * a resize.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(168);

        static {
            // HashMap.put overwrites an existing key, so a repeated tag string here would silently
            // keep only the later resource id.
            layoutIds.put("layout/activity_agreement_0", R.layout.activity_agreement);
            layoutIds.put("layout/activity_agreement_update_0", R.layout.activity_agreement_update);
            layoutIds.put("layout/activity_petal_maps_0", R.layout.activity_petal_maps);
            layoutIds.put("layout/auto_complete_item_0", R.layout.auto_complete_item);
            layoutIds.put("layout/auto_cplist_header_0", R.layout.auto_cplist_header);
            layoutIds.put("layout/battery_shape_layout_0", R.layout.battery_shape_layout);
            layoutIds.put("layout/bind_phone_dialog_0", R.layout.bind_phone_dialog);
            layoutIds.put("layout/del_emergenct_contact_confirm_dialog_0", R.layout.del_emergenct_contact_confirm_dialog);
            layoutIds.put("layout/delete_order_confirm_dialog_0", R.layout.delete_order_confirm_dialog);
            layoutIds.put("layout/delete_order_popwindow_0", R.layout.delete_order_popwindow);
            layoutIds.put("layout/dialog_agreement_sign_0", R.layout.dialog_agreement_sign);
            layoutIds.put("layout/dialog_customization_text_0", R.layout.dialog_customization_text);
            layoutIds.put("layout/dialog_loading_center_0", R.layout.dialog_loading_center);
            layoutIds.put("layout/dialog_pre_pay_0", R.layout.dialog_pre_pay);
            layoutIds.put("layout/dynamic_view_more_tip_pop_window_0", R.layout.dynamic_view_more_tip_pop_window);
            layoutIds.put("layout/explore_records_item_0", R.layout.explore_records_item);
            layoutIds.put("layout/footview_0", R.layout.footview);
            layoutIds.put("layout/fragment_estimate_0", R.layout.fragment_estimate);
            layoutIds.put("layout/fragment_mine_account_0", R.layout.fragment_mine_account);
            layoutIds.put("layout/fragment_order_detail_canceled_0", R.layout.fragment_order_detail_canceled);
            layoutIds.put("layout/fragment_order_detail_completed_0", R.layout.fragment_order_detail_completed);
            layoutIds.put("layout/fragment_order_detail_unpaid_0", R.layout.fragment_order_detail_unpaid);
            layoutIds.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
            layoutIds.put("layout/fragment_payment_0", R.layout.fragment_payment);
            layoutIds.put("layout/fragment_pickup_arriving_0", R.layout.fragment_pickup_arriving);
            layoutIds.put("layout/fragment_pickup_dispatching_0", R.layout.fragment_pickup_dispatching);
            layoutIds.put("layout/fragment_pickup_host_0", R.layout.fragment_pickup_host);
            layoutIds.put("layout/fragment_price_rule_0", R.layout.fragment_price_rule);
            layoutIds.put("layout/fragment_save_new_phone_0", R.layout.fragment_save_new_phone);
            layoutIds.put("layout/fragment_save_new_phone_success_0", R.layout.fragment_save_new_phone_success);
            layoutIds.put("layout/fragment_secret_free_payment_0", R.layout.fragment_secret_free_payment);
            // This key and the fragment_travel_* keys after it are separate. get compares whole
            // strings, never prefixes, so "layout/fragment_travel_0" finds only this entry.
            layoutIds.put("layout/fragment_travel_0", R.layout.fragment_travel);
            layoutIds.put("layout/fragment_travel_about_layout_0", R.layout.fragment_travel_about_layout);
            layoutIds.put("layout/fragment_travel_blanking_0", R.layout.fragment_travel_blanking);
            layoutIds.put("layout/fragment_travel_cancel_finish_0", R.layout.fragment_travel_cancel_finish);
            layoutIds.put("layout/fragment_travel_cancel_list_0", R.layout.fragment_travel_cancel_list);
            layoutIds.put("layout/fragment_travel_cancel_reason_item_0", R.layout.fragment_travel_cancel_reason_item);
            layoutIds.put("layout/fragment_travel_cancel_reason_list_0", R.layout.fragment_travel_cancel_reason_list);
            layoutIds.put("layout/fragment_travel_cancel_reason_type_0", R.layout.fragment_travel_cancel_reason_type);
            layoutIds.put("layout/fragment_travel_cancel_route_0", R.layout.fragment_travel_cancel_route);
            layoutIds.put("layout/fragment_travel_car_model_0", R.layout.fragment_travel_car_model);
            layoutIds.put("layout/fragment_travel_emergency_contact_layout_0", R.layout.fragment_travel_emergency_contact_layout);
            layoutIds.put("layout/fragment_travel_h5_0", R.layout.fragment_travel_h5);
            layoutIds.put("layout/fragment_travel_mine_layout_0", R.layout.fragment_travel_mine_layout);
            layoutIds.put("layout/fragment_travel_modify_phone_0", R.layout.fragment_travel_modify_phone);
            layoutIds.put("layout/fragment_travel_order_detail_0", R.layout.fragment_travel_order_detail);
            layoutIds.put("layout/fragment_travel_pay_detail_0", R.layout.fragment_travel_pay_detail);
            layoutIds.put("layout/fragment_travel_phone_manager_0", R.layout.fragment_travel_phone_manager);
            layoutIds.put("layout/fragment_travel_privacy_management_layout_0", R.layout.fragment_travel_privacy_management_layout);
            // This key and the next one straddle the band boundary in the forward direction
            // (indices 50 and 51). In this map they are simply two independent strings.
            layoutIds.put("layout/fragment_travel_qualification_information_info_layout_0", R.layout.fragment_travel_qualification_information_info_layout);
            layoutIds.put("layout/fragment_travel_qualification_information_layout_0", R.layout.fragment_travel_qualification_information_layout);
            layoutIds.put("layout/fragment_travel_settings_layout_0", R.layout.fragment_travel_settings_layout);
            layoutIds.put("layout/fragment_travel_special_0", R.layout.fragment_travel_special);
            layoutIds.put("layout/get_phone_code_layout_0", R.layout.get_phone_code_layout);
            layoutIds.put("layout/history_for_ac_item_0", R.layout.history_for_ac_item);
            layoutIds.put("layout/home_slide_layout_0", R.layout.home_slide_layout);
            layoutIds.put("layout/include_btn_declare_0", R.layout.include_btn_declare);
            layoutIds.put("layout/include_navi_records_button_0", R.layout.include_navi_records_button);
            layoutIds.put("layout/item_agreement_versions_0", R.layout.item_agreement_versions);
            layoutIds.put("layout/item_estimate_detail_0", R.layout.item_estimate_detail);
            layoutIds.put("layout/item_price_detail_0", R.layout.item_price_detail);
            layoutIds.put("layout/item_price_rule_0", R.layout.item_price_rule);
            layoutIds.put("layout/item_view_more_0", R.layout.item_view_more);
            layoutIds.put("layout/layout_add_new_place_0", R.layout.layout_add_new_place);
            layoutIds.put("layout/layout_addresssetting_tab_item_0", R.layout.layout_addresssetting_tab_item);
            layoutIds.put("layout/layout_clipboard_banner_0", R.layout.layout_clipboard_banner);
            layoutIds.put("layout/layout_commute_banner_0", R.layout.layout_commute_banner);
            layoutIds.put("layout/layout_filter_view_result_0", R.layout.layout_filter_view_result);
            layoutIds.put("layout/layout_map_view_result_0", R.layout.layout_map_view_result);
            layoutIds.put("layout/layout_message_driver_item_0", R.layout.layout_message_driver_item);
            layoutIds.put("layout/layout_message_owner_item_0", R.layout.layout_message_owner_item);
            layoutIds.put("layout/layout_order_detail_address_date_0", R.layout.layout_order_detail_address_date);
            layoutIds.put("layout/layout_order_detail_driver_0", R.layout.layout_order_detail_driver);
            layoutIds.put("layout/layout_order_detail_driver_only_0", R.layout.layout_order_detail_driver_only);
            layoutIds.put("layout/layout_search_history_0", R.layout.layout_search_history);
            layoutIds.put("layout/layout_search_result_0", R.layout.layout_search_result);
            layoutIds.put("layout/layout_select_point_0", R.layout.layout_select_point);
            layoutIds.put("layout/layout_stopping_services_dialog_0", R.layout.layout_stopping_services_dialog);
            layoutIds.put("layout/layout_stopping_services_error_dialog_0", R.layout.layout_stopping_services_error_dialog);
            layoutIds.put("layout/layout_travel_car_select_0", R.layout.layout_travel_car_select);
            layoutIds.put("layout/layout_travel_current_order_0", R.layout.layout_travel_current_order);
            layoutIds.put("layout/layout_travel_order_list_foot_0", R.layout.layout_travel_order_list_foot);
            layoutIds.put("layout/layout_travel_order_list_item_0", R.layout.layout_travel_order_list_item);
            layoutIds.put("layout/layout_travel_preorder_0", R.layout.layout_travel_preorder);
            // The dark variant's key carries the _dark suffix and maps to its own resource id, the
            // one layoutIds sends to index 85.
            layoutIds.put("layout/layout_travel_preorder_dark_0", R.layout.layout_travel_preorder_dark);
            layoutIds.put("layout/layout_travel_scroll_tips_0", R.layout.layout_travel_scroll_tips);
            layoutIds.put("layout/layout_travel_startpoint_0", R.layout.layout_travel_startpoint);
            layoutIds.put("layout/layout_travel_startpoint_dark_0", R.layout.layout_travel_startpoint_dark);
            layoutIds.put("layout/loading_dialog_0", R.layout.loading_dialog);
            layoutIds.put("layout/loading_layout_0", R.layout.loading_layout);
            layoutIds.put("layout/location_permission_dialog_0", R.layout.location_permission_dialog);
            layoutIds.put("layout/message_copy_popwindow_0", R.layout.message_copy_popwindow);
            layoutIds.put("layout/navi_location_view_layout_0", R.layout.navi_location_view_layout);
            layoutIds.put("layout/nearby_hotels_layout_0", R.layout.nearby_hotels_layout);
            layoutIds.put("layout/no_permission_layout_0", R.layout.no_permission_layout);
            layoutIds.put("layout/no_search_records_0", R.layout.no_search_records);
            layoutIds.put("layout/offline_dialog_deleting_0", R.layout.offline_dialog_deleting);
            layoutIds.put("layout/offline_downloading_emptyitem_0", R.layout.offline_downloading_emptyitem);
            layoutIds.put("layout/passenger_speech_item_0", R.layout.passenger_speech_item);
            layoutIds.put("layout/petal_maps_other_view_0", R.layout.petal_maps_other_view);
            layoutIds.put("layout/petal_maps_toolbar_0", R.layout.petal_maps_toolbar);
            layoutIds.put("layout/pop_bubble_with_btn_0", R.layout.pop_bubble_with_btn);
            layoutIds.put("layout/privacy_declare_details_0", R.layout.privacy_declare_details);
            layoutIds.put("layout/recommend_layout_0", R.layout.recommend_layout);
            layoutIds.put("layout/records_item_0", R.layout.records_item);
            layoutIds.put("layout/records_layout_0", R.layout.records_layout);
            layoutIds.put("layout/result_feedback_item_0", R.layout.result_feedback_item);
            layoutIds.put("layout/result_loading_layout_0", R.layout.result_loading_layout);
            layoutIds.put("layout/result_map_view_item_0", R.layout.result_map_view_item);
            layoutIds.put("layout/result_network_unnormal_layout_0", R.layout.result_network_unnormal_layout);
            layoutIds.put("layout/result_no_network_layout_0", R.layout.result_no_network_layout);
            layoutIds.put("layout/result_no_permission_layout_0", R.layout.result_no_permission_layout);
            layoutIds.put("layout/result_offline_layout_0", R.layout.result_offline_layout);
            layoutIds.put("layout/result_searchview_layout_0", R.layout.result_searchview_layout);
            layoutIds.put("layout/search_history_in_route_0", R.layout.search_history_in_route);
            layoutIds.put("layout/search_history_in_setting_0", R.layout.search_history_in_setting);
            layoutIds.put("layout/search_result_hotel_item_0", R.layout.search_result_hotel_item);
            layoutIds.put("layout/search_result_item_0", R.layout.search_result_item);
            layoutIds.put("layout/search_result_restaurant_item_0", R.layout.search_result_restaurant_item);
            layoutIds.put("layout/search_result_top_0", R.layout.search_result_top);
            layoutIds.put("layout/search_result_view_more_item_0", R.layout.search_result_view_more_item);
            layoutIds.put("layout/searchview_layout_0", R.layout.searchview_layout);
            layoutIds.put("layout/secret_free_payment_list_item_0", R.layout.secret_free_payment_list_item);
            layoutIds.put("layout/select_poi_loading_layout_0", R.layout.select_poi_loading_layout);
            layoutIds.put("layout/select_poi_net_unnormal_layout_0", R.layout.select_poi_net_unnormal_layout);
            layoutIds.put("layout/select_poi_no_net_layout_0", R.layout.select_poi_no_net_layout);
            layoutIds.put("layout/select_poi_no_per_layout_0", R.layout.select_poi_no_per_layout);
            layoutIds.put("layout/select_poi_no_result_layout_0", R.layout.select_poi_no_result_layout);
            layoutIds.put("layout/setting_login_layout_0", R.layout.setting_login_layout);
            layoutIds.put("layout/setting_public_head_0", R.layout.setting_public_head);
            layoutIds.put("layout/site_item_0", R.layout.site_item);
            layoutIds.put("layout/suggestion_no_result_0", R.layout.suggestion_no_result);
            layoutIds.put("layout/temp_from_to_layout_0", R.layout.temp_from_to_layout);
            layoutIds.put("layout/travel_append_select_car_item_0", R.layout.travel_append_select_car_item);
            layoutIds.put("layout/travel_call_phone_dialog_layout_0", R.layout.travel_call_phone_dialog_layout);
            layoutIds.put("layout/travel_cancel_order_dialog_layout_0", R.layout.travel_cancel_order_dialog_layout);
            layoutIds.put("layout/travel_cancel_reason_item_0", R.layout.travel_cancel_reason_item);
            layoutIds.put("layout/travel_cancel_reason_type_0", R.layout.travel_cancel_reason_type);
            layoutIds.put("layout/travel_car_model_0", R.layout.travel_car_model);
            layoutIds.put("layout/travel_car_model_billbord_0", R.layout.travel_car_model_billbord);
            // Both billbord keys exist on their own. Looking up the shorter one never returns the
            // background layout's id.
            layoutIds.put("layout/travel_car_model_billbord_background_0", R.layout.travel_car_model_billbord_background);
            layoutIds.put("layout/travel_car_model_bottom_0", R.layout.travel_car_model_bottom);
            layoutIds.put("layout/travel_car_model_item_card_0", R.layout.travel_car_model_item_card);
            layoutIds.put("layout/travel_car_model_item_card_item_0", R.layout.travel_car_model_item_card_item);
            layoutIds.put("layout/travel_car_model_item_model_0", R.layout.travel_car_model_item_model);
            layoutIds.put("layout/travel_car_model_poi_end_bubbles_0", R.layout.travel_car_model_poi_end_bubbles);
            layoutIds.put("layout/travel_car_model_poi_start_bubbles_0", R.layout.travel_car_model_poi_start_bubbles);
            layoutIds.put("layout/travel_car_model_reduce_minus_0", R.layout.travel_car_model_reduce_minus);
            layoutIds.put("layout/travel_car_model_reduce_minus_bg_0", R.layout.travel_car_model_reduce_minus_bg);
            layoutIds.put("layout/travel_change_destination_dialog_layout_0", R.layout.travel_change_destination_dialog_layout);
            layoutIds.put("layout/travel_coupon_received_0", R.layout.travel_coupon_received);
            layoutIds.put("layout/travel_dialog_tips_layout_0", R.layout.travel_dialog_tips_layout);
            layoutIds.put("layout/travel_driver_cancel_dialog_layout_0", R.layout.travel_driver_cancel_dialog_layout);
            layoutIds.put("layout/travel_home_menu_item_0", R.layout.travel_home_menu_item);
            layoutIds.put("layout/travel_load_more_foot_0", R.layout.travel_load_more_foot);
            layoutIds.put("layout/travel_message_menu_view_0", R.layout.travel_message_menu_view);
            layoutIds.put("layout/travel_pay_detail_item_0", R.layout.travel_pay_detail_item);
            layoutIds.put("layout/travel_pay_order_info_layout_0", R.layout.travel_pay_order_info_layout);
            layoutIds.put("layout/travel_pickup_call_card_item_0", R.layout.travel_pickup_call_card_item);
            layoutIds.put("layout/travel_pickup_driving_layout_0", R.layout.travel_pickup_driving_layout);
            layoutIds.put("layout/travel_pickup_normal_layout_0", R.layout.travel_pickup_normal_layout);
            layoutIds.put("layout/travel_pre_pay_dialog_layout_0", R.layout.travel_pre_pay_dialog_layout);
            layoutIds.put("layout/travel_recall_dialog_layout_0", R.layout.travel_recall_dialog_layout);
            layoutIds.put("layout/travel_reduction_view_0", R.layout.travel_reduction_view);
            layoutIds.put("layout/travel_same_order_dialog_layout_0", R.layout.travel_same_order_dialog_layout);
            layoutIds.put("layout/travel_send_message_0", R.layout.travel_send_message);
            layoutIds.put("layout/travel_share_trip_0", R.layout.travel_share_trip);
            // Last of the 168 keys, the same count as in layoutIds, so every layout the forward
            // table knows can also be found by tag.
            layoutIds.put("layout/travel_time_picker_dialog_0", R.layout.travel_time_picker_dialog);
        }
    }

    /**
     * Table from binding variable id to its name, read by convertBrIdToString. The ids form an
     * unbroken run from 0 to 238, 239 entries in all, and the capacity passed to SparseArray
     * matches that count.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> brNames = new SparseArray<String>(239);

        static {
            // Inserted before id 0, but insertion order has no effect: SparseArray keeps its keys
            // sorted, so lookups find each id wherever it was put.
            brNames.put(1, "IsLoading");
            // Id 0 is an ordinary entry here, and convertBrIdToString returns "_all" for it.
            brNames.put(0, "_all");
            brNames.put(2, "activeDotIndex");
            brNames.put(3, "activityInfo");
            brNames.put(4, "appendViewModel");
            brNames.put(5, "averageRating");
            brNames.put(6, "bean");
            brNames.put(7, "billbordBean");
            brNames.put(8, "bottom");
            brNames.put(9, "btnStr");
            brNames.put(10, "buttonBackground");
            brNames.put(11, "cancelListener");
            brNames.put(12, "cancelReasonItem");
            brNames.put(13, "cancelReasonTitle");
            brNames.put(14, "cancelRefundPrice");
            brNames.put(15, "cancelRefundPriceYuan");
            brNames.put(16, "carName");
            brNames.put(17, "clickListener");
            brNames.put(18, "clickProxy");
            brNames.put(19, "collectImgVisible");
            brNames.put(20, "collected");
            brNames.put(21, "contentStr");
            brNames.put(22, "count");
            brNames.put(23, "countStr");
            brNames.put(24, "defaultPrice");
            brNames.put(25, "deleteListener");
            brNames.put(26, "distance");
            brNames.put(27, "dotsCount");
            brNames.put(28, "driverName");
            brNames.put(29, "engineName");
            brNames.put(30, "filterViewResultAlpha");
            brNames.put(31, "formattedAddress");
            brNames.put(32, "formattedPrice");
            brNames.put(33, "freeSpace");
            brNames.put(34, "greatPrice");
            brNames.put(35, "hasGreatPrice");
            brNames.put(36, "haveEmergencyContact");
            brNames.put(37, "hotelName");
            brNames.put(38, "hotelStarLevel");
            brNames.put(39, "iconDrawbleId");
            brNames.put(40, "ifCompassBtnVisibility");
            brNames.put(41, "inCOVIDFragment");
            brNames.put(42, "inCruiseNav");
            brNames.put(43, "inNav");
            brNames.put(44, "info");
            brNames.put(45, "info1");
            brNames.put(46, "info2");
            brNames.put(47, "invoiceDes");
            brNames.put(48, "isAlongStopBackBtnVisible");
            brNames.put(49, "isAmenitiesExist");
            brNames.put(50, "isBannerVisible");
            brNames.put(51, "isBannersOperateVisible");
            brNames.put(52, "isCancel");
            brNames.put(53, "isCancelActualRefundPrice");
            brNames.put(54, "isCheck");
            brNames.put(55, "isCheckAvailable");
            brNames.put(56, "isCodeError");
            brNames.put(57, "isCollected");
            brNames.put(58, "isCompleteActualRefundPrice");
            brNames.put(59, "isCompleteRefundPrice");
            brNames.put(60, "isCouponTicket");
            brNames.put(61, "isDark");
            brNames.put(62, "isDisplayAlongSearch");
            brNames.put(63, "isDisplayAppDesc");
            brNames.put(64, "isDisplayOffline");
            brNames.put(65, "isDynamicOperateVisible");
            brNames.put(66, "isEdit");
            brNames.put(67, "isExpand");
            brNames.put(68, "isFailStatus");
            brNames.put(69, "isFeedbackBtnVisible");
            brNames.put(70, "isFeedbackBubbleVisible");
            brNames.put(71, "isFirstTipShow");
            brNames.put(72, "isFromCollected");
            brNames.put(73, "isGetCodeEnable");
            brNames.put(74, "isHaveMessageData");
            brNames.put(75, "isHideCodeLayout");
            brNames.put(76, "isHistoryVisible");
            brNames.put(77, "isHotelShow");
            brNames.put(78, "isHotelWhiteList");
            brNames.put(79, "isImageLeft");
            brNames.put(80, "isImageNaviShow");
            brNames.put(81, "isInAppend");
            brNames.put(82, "isInStatus");
            brNames.put(83, "isLoadMore");
            // "isLoading" at 84 and "IsLoading" at 1 differ only in the case of the first letter.
            // Names are case sensitive, so they are two separate variables with separate ids.
            brNames.put(84, "isLoading");
            brNames.put(85, "isLocationBtnVisible");
            brNames.put(86, "isNaviSearchRecordShow");
            brNames.put(87, "isNoMore");
            brNames.put(88, "isNoMoreData");
            brNames.put(89, "isNoNet");
            brNames.put(90, "isNoNetWork");
            brNames.put(91, "isPayLoading");
            brNames.put(92, "isPetalLogoVisible");
            brNames.put(93, "isPhoneError");
            brNames.put(94, "isPreOrder");
            brNames.put(95, "isReadStatus");
            brNames.put(96, "isResultBadVisible");
            brNames.put(97, "isRoutePreferenceVisible");
            brNames.put(98, "isSearchViewShow");
            brNames.put(99, "isSelected");
            brNames.put(100, "isSendStatus");
            brNames.put(101, "isShareVisible");
            brNames.put(102, "isShareWithMeBtnRedVisible");
            brNames.put(103, "isShareWithMeBtnVisible");
            brNames.put(104, "isShowAddressStore");
            brNames.put(105, "isShowCallRideContainer");
            brNames.put(106, "isShowCancel");
            brNames.put(107, "isShowChooseLocation");
            brNames.put(108, "isShowClipboardBanner");
            brNames.put(109, "isShowClose");
            brNames.put(110, "isShowCommonEntrance");
            brNames.put(111, "isShowCommuteCard");
            brNames.put(112, "isShowContent");
            brNames.put(113, "isShowCoupons");
            brNames.put(114, "isShowCurrentOrder");
            brNames.put(115, "isShowDivider");
            brNames.put(116, "isShowDot");
            brNames.put(117, "isShowFeedList");
            brNames.put(118, "isShowHorizontal");
            brNames.put(119, "isShowMsgMenu");
            brNames.put(120, "isShowMsgPop");
            brNames.put(121, "isShowMsgTips");
            brNames.put(122, "isShowNoNetwork");
            brNames.put(123, "isShowOfflineTips");
            brNames.put(124, "isShowOpacityCoatingView");
            brNames.put(125, "isShowOpacityUnClickView");
            brNames.put(126, "isShowPayDetail");
            brNames.put(127, "isShowPetrolPrice");
            brNames.put(128, "isShowPreOrder");
            brNames.put(129, "isShowReasonTitle");
            brNames.put(130, "isShowRecommend");
            brNames.put(131, "isShowRecords");
            brNames.put(132, "isShowRedColor");
            brNames.put(133, "isShowRemoveBtn");
            brNames.put(134, "isShowScrollPageLayout");
            brNames.put(135, "isShowSelectDetail");
            brNames.put(136, "isShowSendTime");
            brNames.put(137, "isShowShortCut");
            brNames.put(138, "isShowSiteDetail");
            brNames.put(139, "isShowSites");
            brNames.put(140, "isShowSlidingContainer");
            brNames.put(141, "isShowSpace");
            brNames.put(142, "isShowTeamMap");
            brNames.put(143, "isShowTeamMapBottom");
            brNames.put(144, "isShowTeamMapMember");
            brNames.put(145, "isShowTile");
            brNames.put(146, "isShowTitle");
            brNames.put(147, "isShowTopList");
            brNames.put(148, "isShowTransFloatView");
            brNames.put(149, "isShowTransNaviView");
            brNames.put(150, "isShowTravelCarModelBottom");
            brNames.put(151, "isShowVoucher");
            brNames.put(152, "isShowWaypointBottom");
            brNames.put(153, "isTopSearchButtonVisible");
            brNames.put(154, "isTracelessMode");
            brNames.put(155, "isTrafficBtnVisible");
            brNames.put(156, "isTrafficEnable");
            brNames.put(157, "isTravelMineBtnVisible");
            brNames.put(158, "isTravelVoucherBtnVisible");
            brNames.put(159, "isUnReadStatus");
            brNames.put(160, "isUnpaid");
            brNames.put(161, "isUpdateState");
            brNames.put(162, "isWeakNetWork");
            brNames.put(163, "isZoomShow");
            brNames.put(164, "item");
            brNames.put(165, "lineBackground");
            brNames.put(166, "lineColor");
            brNames.put(167, "listResultAlpha");
            // Several ids carry similar listener names (listener here, and clickListener,
            // cancelListener, negativeListener and others elsewhere). Each is its own id, and
            // convertBrIdToString returns the exact string stored for it.
            brNames.put(168, "listener");
            brNames.put(169, "loading");
            brNames.put(170, "mapviewResultAlpha");
            brNames.put(171, "messageContent");
            brNames.put(172, "name");
            brNames.put(173, "navIconVisible");
            brNames.put(174, "needPayPrice");
            brNames.put(175, "needPayPriceYuan");
            brNames.put(176, "needPriceColor");
            brNames.put(177, "negativeListener");
            brNames.put(178, "negativeText");
            brNames.put(179, "neutralListener");
            brNames.put(180, "neutralText");
            brNames.put(181, "offlineTipMargin");
            brNames.put(182, "opacityCoatingAlpha");
            brNames.put(183, "orderData");
            brNames.put(184, "orderDate");
            brNames.put(185, "orderDetailModel");
            brNames.put(186, "pageType");
            brNames.put(187, "params");
            brNames.put(188, "phone");
            brNames.put(189, "phoneErrorTips");
            brNames.put(190, "pictureExist");
            brNames.put(191, "poiOpenStateInfo");
            brNames.put(192, "position");
            brNames.put(193, "positiveListener");
            brNames.put(194, "positiveText");
            brNames.put(195, "query");
            brNames.put(196, "receivedCoupeBean");
            brNames.put(197, "record");
            brNames.put(198, "reductionBean");
            brNames.put(199, "refundPrice");
            brNames.put(200, "refundPriceColor");
            brNames.put(201, "restaurantName");
            brNames.put(202, "restaurantType");
            brNames.put(203, "routePreference");
            brNames.put(204, "routesViewModel");
            brNames.put(205, "searchType");
            brNames.put(206, "selected");
            brNames.put(207, "shareViewModel");
            brNames.put(208, "showBottomNav");
            brNames.put(209, "showCouponsContent");
            brNames.put(210, "showData");
            brNames.put(211, "showDynamicIcon");
            brNames.put(212, "showExploreCommute");
            brNames.put(213, "showExtrasInfo");
            brNames.put(214, "showFragmentContainer");
            brNames.put(215, "showFullName");
            brNames.put(216, "showNaviCompletedPage");
            brNames.put(217, "showNearby");
            brNames.put(218, "showNonDriveCompletePage");
            brNames.put(219, "showPriceCard");
            brNames.put(220, "showStreetNo");
            brNames.put(221, "showUgcRedDot");
            brNames.put(222, "site");
            brNames.put(223, "statusBarHeight");
            brNames.put(224, "statusDesc");
            brNames.put(225, "suggestContent");
            brNames.put(226, "suggestIcon");
            brNames.put(227, "title");
            brNames.put(228, "titleStr");
            brNames.put(229, "totalCommentCount");
            brNames.put(230, "uiListener");
            brNames.put(231, "unCollected");
            brNames.put(232, "userPhone");
            brNames.put(233, "viewModel");
            brNames.put(234, "viewOrderListener");
            brNames.put(235, "vm");
            brNames.put(236, "voiceLanguageName");
            brNames.put(237, "warnVm");
            // Highest id, 238. With 0 included that makes 239 entries, the capacity given above.
            brNames.put(238, "webViewData");
        }
    }
}
