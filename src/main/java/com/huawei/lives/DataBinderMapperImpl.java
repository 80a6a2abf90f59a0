/*
 * Maps this module's data-binding layouts to the binding classes that serve them, and answers the
 * reverse lookups that the androidx DataBinderMapper contract asks for. A layout resource ID is
 * first turned into a dense internal number from 1 to 143 through layoutIds. getDataBinder then
 * picks one of three factory methods from that number, and the chosen method checks the root
 * view's tag string before constructing the matching BindingImpl. getLayoutId runs the other way,
 * from a tag string to a layout resource ID, and convertBrIdToString turns a binding-variable ID
 * into its name; each uses a table in a nested class that is filled on first use.
 * collectDependencies returns new mapper objects for other modules, and the constants, layoutIds,
 * the factory switches and layoutIdByTag must stay in step, with every layout present in all four.
 */
package com.huawei.lives;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databinding.AboutStopServiceTipPopWindowBindingImpl;
import com.huawei.lives.databinding.ActivityAboutLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityAdsLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityAppserviceLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityAwardsLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityContentRecommendBindingImpl;
import com.huawei.lives.databinding.ActivityDetailOrderListLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityExpressResultItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityExpressResultLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityFragOrderItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityMainLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityMoreServiceNewLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityOrderGroupItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityOrderGroupLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityOrderGroupListLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityOrderListItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityOtherLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityPercenterCustomerCenterItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityPercenterGrayInternalLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityPercenterOrderItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityPercenterRebateItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityPercenterServiceAccountItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityPercenterSettingItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityPercenterUpdateItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityPrivacyAgreementHungLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityPrivacyAgreementLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityProductDetailsLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityRebateArrivalRecordItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityRebateLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityRebateLayoutHugeBindingImpl;
import com.huawei.lives.databinding.ActivityRebateRebateInfoItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityRebateTabItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityRebateTopItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityRebateWithDrawRecordItemLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityRebateWithdrawLayoutBindingImpl;
import com.huawei.lives.databinding.ActivitySearchMainBindingImpl;
import com.huawei.lives.databinding.ActivitySearchMainHugeBindingImpl;
import com.huawei.lives.databinding.ActivitySettingLayoutBindingImpl;
import com.huawei.lives.databinding.ActivitySignPrizeLayoutBindingImpl;
import com.huawei.lives.databinding.ActivitySplashLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityUpgradeGuideLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityWebLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityWelcomeLayoutBindingImpl;
import com.huawei.lives.databinding.AwardListItemBindingImpl;
import com.huawei.lives.databinding.BaseIncludeUrlDetectorErrorLayoutBindingImpl;
import com.huawei.lives.databinding.BusinessCardItemBindingImpl;
import com.huawei.lives.databinding.CategorySubTabFragmentBindingImpl;
import com.huawei.lives.databinding.CategoryTabSuccessLayoutBindingImpl;
import com.huawei.lives.databinding.ChildOverseaLayoutBindingImpl;
import com.huawei.lives.databinding.CommonNoDataBindingImpl;
import com.huawei.lives.databinding.CommonSubTabFragmentBindingImpl;
import com.huawei.lives.databinding.CommonViewHeadLayoutBindingImpl;
import com.huawei.lives.databinding.ComponentStaggeredProductDetailItemLayoutBindingImpl;
import com.huawei.lives.databinding.DeviceIncorrectBindingImpl;
import com.huawei.lives.databinding.FollowRecommendCardItemBindingImpl;
import com.huawei.lives.databinding.FollowRecommendCardItemHungBindingImpl;
import com.huawei.lives.databinding.FontSearchBarBindingImpl;
import com.huawei.lives.databinding.FragmentBaseWebviewBindingImpl;
import com.huawei.lives.databinding.FragmentCategoryTabLayoutBindingImpl;
import com.huawei.lives.databinding.FragmentCommonTabLayoutBindingImpl;
import com.huawei.lives.databinding.FragmentMainTabLayoutBindingImpl;
import com.huawei.lives.databinding.FragmentMainTabLayoutNewBindingImpl;
import com.huawei.lives.databinding.FragmentMultiLevelItemLayoutBindingImpl;
import com.huawei.lives.databinding.FragmentNestedStaggeredLayoutBindingImpl;
import com.huawei.lives.databinding.FragmentRebateBaseBindingImpl;
import com.huawei.lives.databinding.FragmentRebateErrorLayoutBindingImpl;
import com.huawei.lives.databinding.FragmentRebateGoodsBindingImpl;
import com.huawei.lives.databinding.FragmentRebateNoContentLayoutBindingImpl;
import com.huawei.lives.databinding.FragmentRebateWithdrawBindingImpl;
import com.huawei.lives.databinding.FragmentRebateWithdrawResultBindingImpl;
import com.huawei.lives.databinding.FragmentTabCommonCitySyBindingImpl;
import com.huawei.lives.databinding.FragmentTabLayoutBindingImpl;
import com.huawei.lives.databinding.FragmentTabMainCityBindingImpl;
import com.huawei.lives.databinding.FragmentTabMainCitySyBindingImpl;
import com.huawei.lives.databinding.FragmentTabOrderListBindingImpl;
import com.huawei.lives.databinding.FragmentTabWithSubLayoutBindingImpl;
import com.huawei.lives.databinding.HotSearchLayoutBindingImpl;
import com.huawei.lives.databinding.IncludeAccountErrorLayoutBindingImpl;
import com.huawei.lives.databinding.IncludeLoadErrorLayoutBindingImpl;
import com.huawei.lives.databinding.IncludeLoadErrorLayoutSubCategoryBindingImpl;
import com.huawei.lives.databinding.IncludeNoNetworkLayoutBindingImpl;
import com.huawei.lives.databinding.IncludeNoNetworkLayoutSubCategoryBindingImpl;
import com.huawei.lives.databinding.IncludeServerErrorLayoutBindingImpl;
import com.huawei.lives.databinding.IncludeServerErrorLayoutSubCategoryBindingImpl;
import com.huawei.lives.databinding.IncludeSetNetworkFragmentLayoutBindingImpl;
import com.huawei.lives.databinding.IncludeSetNetworkLayoutBindingImpl;
import com.huawei.lives.databinding.IncludeSetNetworkLayoutSubCategoryBindingImpl;
import com.huawei.lives.databinding.IncludeUrlDetectorErrorLayoutBindingImpl;
import com.huawei.lives.databinding.IswHwProgressBindingImpl;
import com.huawei.lives.databinding.IswPercenterMainBindingImpl;
import com.huawei.lives.databinding.LayoutLoginTipViewBindingImpl;
import com.huawei.lives.databinding.MainSubTabFragmentBindingImpl;
import com.huawei.lives.databinding.MyAllServiceItemLayoutBindingImpl;
import com.huawei.lives.databinding.MyAssetsItemLayoutBindingImpl;
import com.huawei.lives.databinding.MyAwardsItemLayoutBindingImpl;
import com.huawei.lives.databinding.MyBasicServiceItemLayoutBindingImpl;
import com.huawei.lives.databinding.MyCloudSpaceItemLayoutBindingImpl;
import com.huawei.lives.databinding.PrizeFutureTipsViewBindingImpl;
import com.huawei.lives.databinding.PrizeTodayTipsViewBindingImpl;
import com.huawei.lives.databinding.ProductDetailsFootLayoutBindingImpl;
import com.huawei.lives.databinding.RebateGoodsListItemBindingImpl;
import com.huawei.lives.databinding.RebateGoodsListItemHugeBindingImpl;
import com.huawei.lives.databinding.RecomendContentPriceLayoutBindingImpl;
import com.huawei.lives.databinding.SearchBarBindingImpl;
import com.huawei.lives.databinding.SearchBarHugeBindingImpl;
import com.huawei.lives.databinding.SearchDirectItemBindingImpl;
import com.huawei.lives.databinding.SearchGuidAssociateFragBindingImpl;
import com.huawei.lives.databinding.SearchGuidLayoutBindingImpl;
import com.huawei.lives.databinding.SearchHistoryItemBindingImpl;
import com.huawei.lives.databinding.SearchHistoryLayoutBindingImpl;
import com.huawei.lives.databinding.SearchHotwordItemHugeBindingImpl;
import com.huawei.lives.databinding.SearchItemBusinessRankingsBindingImpl;
import com.huawei.lives.databinding.SearchKeywordResultLayoutBindingImpl;
import com.huawei.lives.databinding.SearchLayoutBusinessRankingsBindingImpl;
import com.huawei.lives.databinding.SearchMixCategoryFragmentBindingImpl;
import com.huawei.lives.databinding.SearchRebateFragmentBindingImpl;
import com.huawei.lives.databinding.SearchRebateResultActivityBindingImpl;
import com.huawei.lives.databinding.SearchResultActivityBindingImpl;
import com.huawei.lives.databinding.SearchResultActivityHugeBindingImpl;
import com.huawei.lives.databinding.SearchResultMixPublicServiceItemBindingImpl;
import com.huawei.lives.databinding.SearchResultNoResultBindingImpl;
import com.huawei.lives.databinding.SearchResultPublicServiceItemBindingImpl;
import com.huawei.lives.databinding.SearchResultRecommendContentItemBindingImpl;
import com.huawei.lives.databinding.SearchResultSearchingBindingImpl;
import com.huawei.lives.databinding.SearchResultTitleItemBindingImpl;
import com.huawei.lives.databinding.SearchSingleCategoryFragmentBindingImpl;
import com.huawei.lives.databinding.SearchSrvRankingLayoutBindingImpl;
import com.huawei.lives.databinding.SearchSrvRankingSrvitemBindingImpl;
import com.huawei.lives.databinding.SearchSrvRankingSrvitemHugeBindingImpl;
import com.huawei.lives.databinding.SearchSrvRankingTitleItemBindingImpl;
import com.huawei.lives.databinding.SearchSrvRankingTitleItemHugeBindingImpl;
import com.huawei.lives.databinding.SelectedShoppingItemLayoutBindingImpl;
import com.huawei.lives.databinding.SerachResultDirectServiceItemBindingImpl;
import com.huawei.lives.databinding.SerachResultMixDirectServiceItemBindingImpl;
import com.huawei.lives.databinding.ServiceDetailActivityLayoutBindingImpl;
import com.huawei.lives.databinding.ServiceItemTitleBindingImpl;
import com.huawei.lives.databinding.SignIncludeServerErrorLayoutBindingImpl;
import com.huawei.lives.databinding.SignIswHwProgressBindingImpl;
import com.huawei.lives.databinding.SignItemLayoutBindingImpl;
import com.huawei.lives.databinding.StaggeredNoInternetLayoutBindingImpl;
import com.huawei.lives.databinding.SubHeaderLayoutBindingImpl;
import com.huawei.lives.databinding.SyViewHeadLayoutBindingImpl;
import com.huawei.lives.databinding.ViewHeadLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The methods of this class only read the static tables after those are filled, and the tables
 * cover only the 143 layouts named below. A layout resource ID that is not among them gets null
 * from getDataBinder and a tag that is not among them gets 0 from getLayoutId; such layouts are
 * left to the mappers listed in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal IDs start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does
     * not hold, and getDataBinder reads 0 as "not one of this module's layouts", so a layout
     * numbered 0 could never be bound. The numbers run in alphabetical order of layout name.
     * layoutIds, the three factory switches and layoutIdByTag follow the same order, so the four
     * lists can be lined up entry by entry when one of them is edited.
     */
    private static final int LAYOUT_ABOUTSTOPSERVICETIPPOPWINDOW = 1;

    /**
     * Each ID must be unique across the 143 constants. If two layouts shared a number, layoutIds
     * would send both to the same band and the same case, which would construct one binding class
     * for both layouts. If both case labels sat in one switch, the method would not compile.
     */
    private static final int LAYOUT_ACTIVITYABOUTLAYOUT = 2;

    private static final int LAYOUT_ACTIVITYADSLAYOUT = 3;

    private static final int LAYOUT_ACTIVITYAPPSERVICELAYOUT = 4;

    private static final int LAYOUT_ACTIVITYAWARDSLAYOUT = 5;

    private static final int LAYOUT_ACTIVITYCONTENTRECOMMEND = 6;

    private static final int LAYOUT_ACTIVITYDETAILORDERLISTLAYOUT = 7;

    private static final int LAYOUT_ACTIVITYEXPRESSRESULTITEMLAYOUT = 8;

    private static final int LAYOUT_ACTIVITYEXPRESSRESULTLAYOUT = 9;

    private static final int LAYOUT_ACTIVITYFRAGORDERITEMLAYOUT = 10;

    private static final int LAYOUT_ACTIVITYMAINLAYOUT = 11;

    private static final int LAYOUT_ACTIVITYMORESERVICENEWLAYOUT = 12;

    private static final int LAYOUT_ACTIVITYORDERGROUPITEMLAYOUT = 13;

    private static final int LAYOUT_ACTIVITYORDERGROUPLAYOUT = 14;

    private static final int LAYOUT_ACTIVITYORDERGROUPLISTLAYOUT = 15;

    private static final int LAYOUT_ACTIVITYORDERLISTITEMLAYOUT = 16;

    private static final int LAYOUT_ACTIVITYOTHERLAYOUT = 17;

    private static final int LAYOUT_ACTIVITYPERCENTERCUSTOMERCENTERITEMLAYOUT = 18;

    private static final int LAYOUT_ACTIVITYPERCENTERGRAYINTERNALLAYOUT = 19;

    private static final int LAYOUT_ACTIVITYPERCENTERORDERITEMLAYOUT = 20;

    private static final int LAYOUT_ACTIVITYPERCENTERREBATEITEMLAYOUT = 21;

    private static final int LAYOUT_ACTIVITYPERCENTERSERVICEACCOUNTITEMLAYOUT = 22;

    private static final int LAYOUT_ACTIVITYPERCENTERSETTINGITEMLAYOUT = 23;

    private static final int LAYOUT_ACTIVITYPERCENTERUPDATEITEMLAYOUT = 24;

    /**
     * activity_privacy_agreement_hung_layout and activity_privacy_agreement_layout are separate
     * resources with separate binding classes, so they get separate IDs, 25 and 26, and separate
     * cases. The _hung one comes first because after the shared "agreement_" the letter h sorts
     * before l.
     */
    private static final int LAYOUT_ACTIVITYPRIVACYAGREEMENTHUNGLAYOUT = 25;

    private static final int LAYOUT_ACTIVITYPRIVACYAGREEMENTLAYOUT = 26;

    private static final int LAYOUT_ACTIVITYPRODUCTDETAILSLAYOUT = 27;

    private static final int LAYOUT_ACTIVITYREBATEARRIVALRECORDITEMLAYOUT = 28;

    private static final int LAYOUT_ACTIVITYREBATELAYOUT = 29;

    /**
     * The _huge rebate layout is numbered 30, right after activity_rebate_layout at 29. Its case
     * constructs ActivityRebateLayoutHugeBindingImpl, so a view tagged for the _huge layout is
     * never bound with the class chosen for 29.
     */
    private static final int LAYOUT_ACTIVITYREBATELAYOUTHUGE = 30;

    private static final int LAYOUT_ACTIVITYREBATEREBATEINFOITEMLAYOUT = 31;

    private static final int LAYOUT_ACTIVITYREBATETABITEMLAYOUT = 32;

    private static final int LAYOUT_ACTIVITYREBATETOPITEMLAYOUT = 33;

    private static final int LAYOUT_ACTIVITYREBATEWITHDRAWRECORDITEMLAYOUT = 34;

    private static final int LAYOUT_ACTIVITYREBATEWITHDRAWLAYOUT = 35;

    /**
     * activity_search_main and activity_search_main_huge take 36 and 37. Both are below 51, so
     * both cases live in createBindingsFirstGroup, and each binds only a view whose tag names its
     * own layout.
     */
    private static final int LAYOUT_ACTIVITYSEARCHMAIN = 36;

    private static final int LAYOUT_ACTIVITYSEARCHMAINHUGE = 37;

    private static final int LAYOUT_ACTIVITYSETTINGLAYOUT = 38;

    private static final int LAYOUT_ACTIVITYSIGNPRIZELAYOUT = 39;

    private static final int LAYOUT_ACTIVITYSPLASHLAYOUT = 40;

    private static final int LAYOUT_ACTIVITYUPGRADEGUIDELAYOUT = 41;

    private static final int LAYOUT_ACTIVITYWEBLAYOUT = 42;

    private static final int LAYOUT_ACTIVITYWELCOMELAYOUT = 43;

    private static final int LAYOUT_AWARDLISTITEM = 44;

    private static final int LAYOUT_BASEINCLUDEURLDETECTORERRORLAYOUT = 45;

    private static final int LAYOUT_BUSINESSCARDITEM = 46;

    private static final int LAYOUT_CATEGORYSUBTABFRAGMENT = 47;

    private static final int LAYOUT_CATEGORYTABSUCCESSLAYOUT = 48;

    private static final int LAYOUT_CHILDOVERSEALAYOUT = 49;

    /**
     * ID 50 is the last in the first band: (50 - 1) / 50 = 49 / 50 = 0 with integer division, so
     * common_no_data is built by createBindingsFirstGroup. If a layout were inserted before it
     * alphabetically and the IDs renumbered, it would move to 51 and into the second band, and its
     * case would have to move with it.
     */
    private static final int LAYOUT_COMMONNODATA = 50;

    /**
     * ID 51 opens the second band: (51 - 1) / 50 = 1. common_sub_tab_fragment and every ID up to
     * 100 must therefore have its case in createBindingsSecondGroup. A case left in the wrong
     * method still compiles but is never reached, and the call then returns null.
     */
    private static final int LAYOUT_COMMONSUBTABFRAGMENT = 51;

    private static final int LAYOUT_COMMONVIEWHEADLAYOUT = 52;

    private static final int LAYOUT_COMPONENTSTAGGEREDPRODUCTDETAILITEMLAYOUT = 53;

    private static final int LAYOUT_DEVICEINCORRECT = 54;

    private static final int LAYOUT_FOLLOWRECOMMENDCARDITEM = 55;

    private static final int LAYOUT_FOLLOWRECOMMENDCARDITEMHUNG = 56;

    private static final int LAYOUT_FONTSEARCHBAR = 57;

    private static final int LAYOUT_FRAGMENTBASEWEBVIEW = 58;

    private static final int LAYOUT_FRAGMENTCATEGORYTABLAYOUT = 59;

    private static final int LAYOUT_FRAGMENTCOMMONTABLAYOUT = 60;

    private static final int LAYOUT_FRAGMENTMAINTABLAYOUT = 61;

    private static final int LAYOUT_FRAGMENTMAINTABLAYOUTNEW = 62;

    private static final int LAYOUT_FRAGMENTMULTILEVELITEMLAYOUT = 63;

    private static final int LAYOUT_FRAGMENTNESTEDSTAGGEREDLAYOUT = 64;

    private static final int LAYOUT_FRAGMENTREBATEBASE = 65;

    private static final int LAYOUT_FRAGMENTREBATEERRORLAYOUT = 66;

    private static final int LAYOUT_FRAGMENTREBATEGOODS = 67;

    private static final int LAYOUT_FRAGMENTREBATENOCONTENTLAYOUT = 68;

    private static final int LAYOUT_FRAGMENTREBATEWITHDRAW = 69;

    private static final int LAYOUT_FRAGMENTREBATEWITHDRAWRESULT = 70;

    private static final int LAYOUT_FRAGMENTTABCOMMONCITYSY = 71;

    private static final int LAYOUT_FRAGMENTTABLAYOUT = 72;

    private static final int LAYOUT_FRAGMENTTABMAINCITY = 73;

    private static final int LAYOUT_FRAGMENTTABMAINCITYSY = 74;

    private static final int LAYOUT_FRAGMENTTABORDERLIST = 75;

    private static final int LAYOUT_FRAGMENTTABWITHSUBLAYOUT = 76;

    private static final int LAYOUT_HOTSEARCHLAYOUT = 77;

    private static final int LAYOUT_INCLUDEACCOUNTERRORLAYOUT = 78;

    private static final int LAYOUT_INCLUDELOADERRORLAYOUT = 79;

    private static final int LAYOUT_INCLUDELOADERRORLAYOUTSUBCATEGORY = 80;

    private static final int LAYOUT_INCLUDENONETWORKLAYOUT = 81;

    private static final int LAYOUT_INCLUDENONETWORKLAYOUTSUBCATEGORY = 82;

    private static final int LAYOUT_INCLUDESERVERERRORLAYOUT = 83;

    private static final int LAYOUT_INCLUDESERVERERRORLAYOUTSUBCATEGORY = 84;

    private static final int LAYOUT_INCLUDESETNETWORKFRAGMENTLAYOUT = 85;

    private static final int LAYOUT_INCLUDESETNETWORKLAYOUT = 86;

    private static final int LAYOUT_INCLUDESETNETWORKLAYOUTSUBCATEGORY = 87;

    private static final int LAYOUT_INCLUDEURLDETECTORERRORLAYOUT = 88;

    private static final int LAYOUT_ISWHWPROGRESS = 89;

    private static final int LAYOUT_ISWPERCENTERMAIN = 90;

    private static final int LAYOUT_LAYOUTLOGINTIPVIEW = 91;

    private static final int LAYOUT_MAINSUBTABFRAGMENT = 92;

    private static final int LAYOUT_MYALLSERVICEITEMLAYOUT = 93;

    private static final int LAYOUT_MYASSETSITEMLAYOUT = 94;

    private static final int LAYOUT_MYAWARDSITEMLAYOUT = 95;

    private static final int LAYOUT_MYBASICSERVICEITEMLAYOUT = 96;

    private static final int LAYOUT_MYCLOUDSPACEITEMLAYOUT = 97;

    private static final int LAYOUT_PRIZEFUTURETIPSVIEW = 98;

    private static final int LAYOUT_PRIZETODAYTIPSVIEW = 99;

    /**
     * ID 100 is the last in the second band: (100 - 1) / 50 = 99 / 50 = 1, with the fraction
     * dropped by integer division. product_details_foot_layout is therefore built in
     * createBindingsSecondGroup and not the third.
     */
    private static final int LAYOUT_PRODUCTDETAILSFOOTLAYOUT = 100;

    /**
     * ID 101 opens the third band: (101 - 1) / 50 = 2. rebate_goods_list_item and the IDs after
     * it, through 143, are built in createBindingsThirdGroup.
     */
    private static final int LAYOUT_REBATEGOODSLISTITEM = 101;

    private static final int LAYOUT_REBATEGOODSLISTITEMHUGE = 102;

    private static final int LAYOUT_RECOMENDCONTENTPRICELAYOUT = 103;

    private static final int LAYOUT_SEARCHBAR = 104;

    private static final int LAYOUT_SEARCHBARHUGE = 105;

    private static final int LAYOUT_SEARCHDIRECTITEM = 106;

    private static final int LAYOUT_SEARCHGUIDASSOCIATEFRAG = 107;

    private static final int LAYOUT_SEARCHGUIDLAYOUT = 108;

    private static final int LAYOUT_SEARCHHISTORYITEM = 109;

    private static final int LAYOUT_SEARCHHISTORYLAYOUT = 110;

    private static final int LAYOUT_SEARCHHOTWORDITEMHUGE = 111;

    private static final int LAYOUT_SEARCHITEMBUSINESSRANKINGS = 112;

    private static final int LAYOUT_SEARCHKEYWORDRESULTLAYOUT = 113;

    private static final int LAYOUT_SEARCHLAYOUTBUSINESSRANKINGS = 114;

    private static final int LAYOUT_SEARCHMIXCATEGORYFRAGMENT = 115;

    private static final int LAYOUT_SEARCHREBATEFRAGMENT = 116;

    private static final int LAYOUT_SEARCHREBATERESULTACTIVITY = 117;

    private static final int LAYOUT_SEARCHRESULTACTIVITY = 118;

    private static final int LAYOUT_SEARCHRESULTACTIVITYHUGE = 119;

    private static final int LAYOUT_SEARCHRESULTMIXPUBLICSERVICEITEM = 120;

    private static final int LAYOUT_SEARCHRESULTNORESULT = 121;

    private static final int LAYOUT_SEARCHRESULTPUBLICSERVICEITEM = 122;

    private static final int LAYOUT_SEARCHRESULTRECOMMENDCONTENTITEM = 123;

    private static final int LAYOUT_SEARCHRESULTSEARCHING = 124;

    private static final int LAYOUT_SEARCHRESULTTITLEITEM = 125;

    private static final int LAYOUT_SEARCHSINGLECATEGORYFRAGMENT = 126;

    private static final int LAYOUT_SEARCHSRVRANKINGLAYOUT = 127;

    private static final int LAYOUT_SEARCHSRVRANKINGSRVITEM = 128;

    private static final int LAYOUT_SEARCHSRVRANKINGSRVITEMHUGE = 129;

    private static final int LAYOUT_SEARCHSRVRANKINGTITLEITEM = 130;

    private static final int LAYOUT_SEARCHSRVRANKINGTITLEITEMHUGE = 131;

    private static final int LAYOUT_SELECTEDSHOPPINGITEMLAYOUT = 132;

    /**
     * The constant names copy the layout resource names letter for letter,
     * serach_result_direct_service_item included. The constant, its layoutIds put, its case
     * literal and its layoutIdByTag key all use that same spelling, and changing one without the
     * others breaks the match between them.
     */
    private static final int LAYOUT_SERACHRESULTDIRECTSERVICEITEM = 133;

    private static final int LAYOUT_SERACHRESULTMIXDIRECTSERVICEITEM = 134;

    private static final int LAYOUT_SERVICEDETAILACTIVITYLAYOUT = 135;

    private static final int LAYOUT_SERVICEITEMTITLE = 136;

    private static final int LAYOUT_SIGNINCLUDESERVERERRORLAYOUT = 137;

    private static final int LAYOUT_SIGNISWHWPROGRESS = 138;

    private static final int LAYOUT_SIGNITEMLAYOUT = 139;

    private static final int LAYOUT_STAGGEREDNOINTERNETLAYOUT = 140;

    private static final int LAYOUT_SUBHEADERLAYOUT = 141;

    private static final int LAYOUT_SYVIEWHEADLAYOUT = 142;

    /**
     * ID 143 is the highest in use: (143 - 1) / 50 = 142 / 50 = 2, still the third band. Layouts
     * appended after it stay in the third band up to ID 150, since (150 - 1) / 50 = 2. ID 151
     * gives index 3, which no branch of getDataBinder handles, so getDataBinder would return null
     * for it.
     */
    private static final int LAYOUT_VIEWHEADLAYOUT = 143;

    /**
     * Keyed by R.layout resource ID, with the internal ID above as the value. The initial capacity
     * reuses LAYOUT_VIEWHEADLAYOUT, whose value 143 equals the number of puts in the static block,
     * so the array fills without growing. The value is only a starting capacity, and
     * SparseIntArray grows past it if more entries are put. The field is public and mutable, so
     * any write to it changes what getDataBinder resolves.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(LAYOUT_VIEWHEADLAYOUT);

    static {
        // The static block runs once, when the class is initialized, so every getDataBinder call
        // sees all 143 entries. SparseIntArray keeps its keys sorted and finds them by binary
        // search, so the order of the puts does not affect lookups. Putting the same resource ID
        // twice would keep only the later value, so each R.layout constant must appear once.
        layoutIds.put(R.layout.about_stop_service_tip_pop_window,LAYOUT_ABOUTSTOPSERVICETIPPOPWINDOW);
        layoutIds.put(R.layout.activity_about_layout, LAYOUT_ACTIVITYABOUTLAYOUT);
        layoutIds.put(R.layout.activity_ads_layout, LAYOUT_ACTIVITYADSLAYOUT);
        layoutIds.put(R.layout.activity_appservice_layout, LAYOUT_ACTIVITYAPPSERVICELAYOUT);
        layoutIds.put(R.layout.activity_awards_layout, LAYOUT_ACTIVITYAWARDSLAYOUT);
        layoutIds.put(R.layout.activity_content_recommend, LAYOUT_ACTIVITYCONTENTRECOMMEND);
        layoutIds.put(R.layout.activity_detail_order_list_layout, LAYOUT_ACTIVITYDETAILORDERLISTLAYOUT);
        layoutIds.put(R.layout.activity_express_result_item_layout, LAYOUT_ACTIVITYEXPRESSRESULTITEMLAYOUT);
        layoutIds.put(R.layout.activity_express_result_layout, LAYOUT_ACTIVITYEXPRESSRESULTLAYOUT);
        layoutIds.put(R.layout.activity_frag_order_item_layout, LAYOUT_ACTIVITYFRAGORDERITEMLAYOUT);
        // activity_main_layout maps to 11. getDataBinder computes (11 - 1) / 50 = 0, and
        // createBindingsFirstGroup constructs ActivityMainLayoutBindingImpl for a view tagged
        // "layout/activity_main_layout_0".
        layoutIds.put(R.layout.activity_main_layout, LAYOUT_ACTIVITYMAINLAYOUT);
        layoutIds.put(R.layout.activity_more_service_new_layout, LAYOUT_ACTIVITYMORESERVICENEWLAYOUT);
        layoutIds.put(R.layout.activity_order_group_item_layout, LAYOUT_ACTIVITYORDERGROUPITEMLAYOUT);
        layoutIds.put(R.layout.activity_order_group_layout, LAYOUT_ACTIVITYORDERGROUPLAYOUT);
        layoutIds.put(R.layout.activity_order_group_list_layout, LAYOUT_ACTIVITYORDERGROUPLISTLAYOUT);
        layoutIds.put(R.layout.activity_order_list_item_layout, LAYOUT_ACTIVITYORDERLISTITEMLAYOUT);
        layoutIds.put(R.layout.activity_other_layout, LAYOUT_ACTIVITYOTHERLAYOUT);
        layoutIds.put(R.layout.activity_percenter_customer_center_item_layout, LAYOUT_ACTIVITYPERCENTERCUSTOMERCENTERITEMLAYOUT);
        layoutIds.put(R.layout.activity_percenter_gray_internal_layout, LAYOUT_ACTIVITYPERCENTERGRAYINTERNALLAYOUT);
        layoutIds.put(R.layout.activity_percenter_order_item_layout, LAYOUT_ACTIVITYPERCENTERORDERITEMLAYOUT);
        layoutIds.put(R.layout.activity_percenter_rebate_item_layout, LAYOUT_ACTIVITYPERCENTERREBATEITEMLAYOUT);
        layoutIds.put(R.layout.activity_percenter_service_account_item_layout, LAYOUT_ACTIVITYPERCENTERSERVICEACCOUNTITEMLAYOUT);
        layoutIds.put(R.layout.activity_percenter_setting_item_layout, LAYOUT_ACTIVITYPERCENTERSETTINGITEMLAYOUT);
        layoutIds.put(R.layout.activity_percenter_update_item_layout, LAYOUT_ACTIVITYPERCENTERUPDATEITEMLAYOUT);
        layoutIds.put(R.layout.activity_privacy_agreement_hung_layout, LAYOUT_ACTIVITYPRIVACYAGREEMENTHUNGLAYOUT);
        layoutIds.put(R.layout.activity_privacy_agreement_layout, LAYOUT_ACTIVITYPRIVACYAGREEMENTLAYOUT);
        layoutIds.put(R.layout.activity_product_details_layout, LAYOUT_ACTIVITYPRODUCTDETAILSLAYOUT);
        layoutIds.put(R.layout.activity_rebate_arrival_record_item_layout, LAYOUT_ACTIVITYREBATEARRIVALRECORDITEMLAYOUT);
        layoutIds.put(R.layout.activity_rebate_layout, LAYOUT_ACTIVITYREBATELAYOUT);
        layoutIds.put(R.layout.activity_rebate_layout_huge, LAYOUT_ACTIVITYREBATELAYOUTHUGE);
        layoutIds.put(R.layout.activity_rebate_rebate_info_item_layout, LAYOUT_ACTIVITYREBATEREBATEINFOITEMLAYOUT);
        layoutIds.put(R.layout.activity_rebate_tab_item_layout, LAYOUT_ACTIVITYREBATETABITEMLAYOUT);
        layoutIds.put(R.layout.activity_rebate_top_item_layout, LAYOUT_ACTIVITYREBATETOPITEMLAYOUT);
        layoutIds.put(R.layout.activity_rebate_with_draw_record_item_layout, LAYOUT_ACTIVITYREBATEWITHDRAWRECORDITEMLAYOUT);
        layoutIds.put(R.layout.activity_rebate_withdraw_layout, LAYOUT_ACTIVITYREBATEWITHDRAWLAYOUT);
        layoutIds.put(R.layout.activity_search_main, LAYOUT_ACTIVITYSEARCHMAIN);
        layoutIds.put(R.layout.activity_search_main_huge, LAYOUT_ACTIVITYSEARCHMAINHUGE);
        layoutIds.put(R.layout.activity_setting_layout, LAYOUT_ACTIVITYSETTINGLAYOUT);
        layoutIds.put(R.layout.activity_sign_prize_layout, LAYOUT_ACTIVITYSIGNPRIZELAYOUT);
        layoutIds.put(R.layout.activity_splash_layout, LAYOUT_ACTIVITYSPLASHLAYOUT);
        layoutIds.put(R.layout.activity_upgrade_guide_layout, LAYOUT_ACTIVITYUPGRADEGUIDELAYOUT);
        layoutIds.put(R.layout.activity_web_layout, LAYOUT_ACTIVITYWEBLAYOUT);
        layoutIds.put(R.layout.activity_welcome_layout, LAYOUT_ACTIVITYWELCOMELAYOUT);
        layoutIds.put(R.layout.award_list_item, LAYOUT_AWARDLISTITEM);
        layoutIds.put(R.layout.base_include_url_detector_error_layout, LAYOUT_BASEINCLUDEURLDETECTORERRORLAYOUT);
        layoutIds.put(R.layout.business_card_item, LAYOUT_BUSINESSCARDITEM);
        layoutIds.put(R.layout.category_sub_tab_fragment, LAYOUT_CATEGORYSUBTABFRAGMENT);
        layoutIds.put(R.layout.category_tab_success_layout, LAYOUT_CATEGORYTABSUCCESSLAYOUT);
        layoutIds.put(R.layout.child_oversea_layout, LAYOUT_CHILDOVERSEALAYOUT);
        // This is the last put whose value, 50, routes to createBindingsFirstGroup. The next put,
        // value 51, is the first routed to createBindingsSecondGroup, so the value given here
        // decides which factory method must hold the layout's case.
        layoutIds.put(R.layout.common_no_data, LAYOUT_COMMONNODATA);
        layoutIds.put(R.layout.common_sub_tab_fragment, LAYOUT_COMMONSUBTABFRAGMENT);
        layoutIds.put(R.layout.common_view_head_layout, LAYOUT_COMMONVIEWHEADLAYOUT);
        layoutIds.put(R.layout.component_staggered_product_detail_item_layout, LAYOUT_COMPONENTSTAGGEREDPRODUCTDETAILITEMLAYOUT);
        layoutIds.put(R.layout.device_incorrect, LAYOUT_DEVICEINCORRECT);
        layoutIds.put(R.layout.follow_recommend_card_item, LAYOUT_FOLLOWRECOMMENDCARDITEM);
        layoutIds.put(R.layout.follow_recommend_card_item_hung, LAYOUT_FOLLOWRECOMMENDCARDITEMHUNG);
        layoutIds.put(R.layout.font_search_bar, LAYOUT_FONTSEARCHBAR);
        layoutIds.put(R.layout.fragment_base_webview, LAYOUT_FRAGMENTBASEWEBVIEW);
        layoutIds.put(R.layout.fragment_category_tab_layout, LAYOUT_FRAGMENTCATEGORYTABLAYOUT);
        layoutIds.put(R.layout.fragment_common_tab_layout, LAYOUT_FRAGMENTCOMMONTABLAYOUT);
        layoutIds.put(R.layout.fragment_main_tab_layout, LAYOUT_FRAGMENTMAINTABLAYOUT);
        layoutIds.put(R.layout.fragment_main_tab_layout_new, LAYOUT_FRAGMENTMAINTABLAYOUTNEW);
        layoutIds.put(R.layout.fragment_multi_level_item_layout, LAYOUT_FRAGMENTMULTILEVELITEMLAYOUT);
        layoutIds.put(R.layout.fragment_nested_staggered_layout, LAYOUT_FRAGMENTNESTEDSTAGGEREDLAYOUT);
        layoutIds.put(R.layout.fragment_rebate_base, LAYOUT_FRAGMENTREBATEBASE);
        layoutIds.put(R.layout.fragment_rebate_error_layout, LAYOUT_FRAGMENTREBATEERRORLAYOUT);
        layoutIds.put(R.layout.fragment_rebate_goods, LAYOUT_FRAGMENTREBATEGOODS);
        layoutIds.put(R.layout.fragment_rebate_no_content_layout, LAYOUT_FRAGMENTREBATENOCONTENTLAYOUT);
        layoutIds.put(R.layout.fragment_rebate_withdraw, LAYOUT_FRAGMENTREBATEWITHDRAW);
        layoutIds.put(R.layout.fragment_rebate_withdraw_result, LAYOUT_FRAGMENTREBATEWITHDRAWRESULT);
        layoutIds.put(R.layout.fragment_tab_common_city_sy, LAYOUT_FRAGMENTTABCOMMONCITYSY);
        layoutIds.put(R.layout.fragment_tab_layout, LAYOUT_FRAGMENTTABLAYOUT);
        layoutIds.put(R.layout.fragment_tab_main_city, LAYOUT_FRAGMENTTABMAINCITY);
        layoutIds.put(R.layout.fragment_tab_main_city_sy, LAYOUT_FRAGMENTTABMAINCITYSY);
        layoutIds.put(R.layout.fragment_tab_order_list, LAYOUT_FRAGMENTTABORDERLIST);
        layoutIds.put(R.layout.fragment_tab_with_sub_layout, LAYOUT_FRAGMENTTABWITHSUBLAYOUT);
        layoutIds.put(R.layout.hot_search_layout, LAYOUT_HOTSEARCHLAYOUT);
        layoutIds.put(R.layout.include_account_error_layout, LAYOUT_INCLUDEACCOUNTERRORLAYOUT);
        layoutIds.put(R.layout.include_load_error_layout, LAYOUT_INCLUDELOADERRORLAYOUT);
        layoutIds.put(R.layout.include_load_error_layout_sub_category, LAYOUT_INCLUDELOADERRORLAYOUTSUBCATEGORY);
        layoutIds.put(R.layout.include_no_network_layout, LAYOUT_INCLUDENONETWORKLAYOUT);
        layoutIds.put(R.layout.include_no_network_layout_sub_category, LAYOUT_INCLUDENONETWORKLAYOUTSUBCATEGORY);
        layoutIds.put(R.layout.include_server_error_layout, LAYOUT_INCLUDESERVERERRORLAYOUT);
        layoutIds.put(R.layout.include_server_error_layout_sub_category, LAYOUT_INCLUDESERVERERRORLAYOUTSUBCATEGORY);
        layoutIds.put(R.layout.include_set_network_fragment_layout, LAYOUT_INCLUDESETNETWORKFRAGMENTLAYOUT);
        layoutIds.put(R.layout.include_set_network_layout, LAYOUT_INCLUDESETNETWORKLAYOUT);
        layoutIds.put(R.layout.include_set_network_layout_sub_category, LAYOUT_INCLUDESETNETWORKLAYOUTSUBCATEGORY);
        layoutIds.put(R.layout.include_url_detector_error_layout, LAYOUT_INCLUDEURLDETECTORERRORLAYOUT);
        layoutIds.put(R.layout.isw_hw_progress, LAYOUT_ISWHWPROGRESS);
        layoutIds.put(R.layout.isw_percenter_main, LAYOUT_ISWPERCENTERMAIN);
        layoutIds.put(R.layout.layout_login_tip_view, LAYOUT_LAYOUTLOGINTIPVIEW);
        layoutIds.put(R.layout.main_sub_tab_fragment, LAYOUT_MAINSUBTABFRAGMENT);
        layoutIds.put(R.layout.my_all_service_item_layout, LAYOUT_MYALLSERVICEITEMLAYOUT);
        layoutIds.put(R.layout.my_assets_item_layout, LAYOUT_MYASSETSITEMLAYOUT);
        layoutIds.put(R.layout.my_awards_item_layout, LAYOUT_MYAWARDSITEMLAYOUT);
        layoutIds.put(R.layout.my_basic_service_item_layout, LAYOUT_MYBASICSERVICEITEMLAYOUT);
        layoutIds.put(R.layout.my_cloud_space_item_layout, LAYOUT_MYCLOUDSPACEITEMLAYOUT);
        layoutIds.put(R.layout.prize_future_tips_view, LAYOUT_PRIZEFUTURETIPSVIEW);
        layoutIds.put(R.layout.prize_today_tips_view, LAYOUT_PRIZETODAYTIPSVIEW);
        layoutIds.put(R.layout.product_details_foot_layout, LAYOUT_PRODUCTDETAILSFOOTLAYOUT);
        // Value 101 is the first routed to createBindingsThirdGroup. From here to the end of the
        // block every value is handled by that method.
        layoutIds.put(R.layout.rebate_goods_list_item, LAYOUT_REBATEGOODSLISTITEM);
        layoutIds.put(R.layout.rebate_goods_list_item_huge, LAYOUT_REBATEGOODSLISTITEMHUGE);
        layoutIds.put(R.layout.recomend_content_price_layout, LAYOUT_RECOMENDCONTENTPRICELAYOUT);
        layoutIds.put(R.layout.search_bar, LAYOUT_SEARCHBAR);
        layoutIds.put(R.layout.search_bar_huge, LAYOUT_SEARCHBARHUGE);
        layoutIds.put(R.layout.search_direct_item, LAYOUT_SEARCHDIRECTITEM);
        layoutIds.put(R.layout.search_guid_associate_frag, LAYOUT_SEARCHGUIDASSOCIATEFRAG);
        layoutIds.put(R.layout.search_guid_layout, LAYOUT_SEARCHGUIDLAYOUT);
        layoutIds.put(R.layout.search_history_item, LAYOUT_SEARCHHISTORYITEM);
        layoutIds.put(R.layout.search_history_layout, LAYOUT_SEARCHHISTORYLAYOUT);
        layoutIds.put(R.layout.search_hotword_item_huge, LAYOUT_SEARCHHOTWORDITEMHUGE);
        layoutIds.put(R.layout.search_item_business_rankings, LAYOUT_SEARCHITEMBUSINESSRANKINGS);
        layoutIds.put(R.layout.search_keyword_result_layout, LAYOUT_SEARCHKEYWORDRESULTLAYOUT);
        layoutIds.put(R.layout.search_layout_business_rankings, LAYOUT_SEARCHLAYOUTBUSINESSRANKINGS);
        layoutIds.put(R.layout.search_mix_category_fragment, LAYOUT_SEARCHMIXCATEGORYFRAGMENT);
        layoutIds.put(R.layout.search_rebate_fragment, LAYOUT_SEARCHREBATEFRAGMENT);
        layoutIds.put(R.layout.search_rebate_result_activity, LAYOUT_SEARCHREBATERESULTACTIVITY);
        layoutIds.put(R.layout.search_result_activity, LAYOUT_SEARCHRESULTACTIVITY);
        layoutIds.put(R.layout.search_result_activity_huge, LAYOUT_SEARCHRESULTACTIVITYHUGE);
        layoutIds.put(R.layout.search_result_mix_public_service_item, LAYOUT_SEARCHRESULTMIXPUBLICSERVICEITEM);
        layoutIds.put(R.layout.search_result_no_result, LAYOUT_SEARCHRESULTNORESULT);
        layoutIds.put(R.layout.search_result_public_service_item, LAYOUT_SEARCHRESULTPUBLICSERVICEITEM);
        layoutIds.put(R.layout.search_result_recommend_content_item, LAYOUT_SEARCHRESULTRECOMMENDCONTENTITEM);
        layoutIds.put(R.layout.search_result_searching, LAYOUT_SEARCHRESULTSEARCHING);
        layoutIds.put(R.layout.search_result_title_item, LAYOUT_SEARCHRESULTTITLEITEM);
        layoutIds.put(R.layout.search_single_category_fragment, LAYOUT_SEARCHSINGLECATEGORYFRAGMENT);
        layoutIds.put(R.layout.search_srv_ranking_layout, LAYOUT_SEARCHSRVRANKINGLAYOUT);
        layoutIds.put(R.layout.search_srv_ranking_srvitem, LAYOUT_SEARCHSRVRANKINGSRVITEM);
        layoutIds.put(R.layout.search_srv_ranking_srvitem_huge, LAYOUT_SEARCHSRVRANKINGSRVITEMHUGE);
        layoutIds.put(R.layout.search_srv_ranking_title_item, LAYOUT_SEARCHSRVRANKINGTITLEITEM);
        layoutIds.put(R.layout.search_srv_ranking_title_item_huge, LAYOUT_SEARCHSRVRANKINGTITLEITEMHUGE);
        layoutIds.put(R.layout.selected_shopping_item_layout, LAYOUT_SELECTEDSHOPPINGITEMLAYOUT);
        layoutIds.put(R.layout.serach_result_direct_service_item, LAYOUT_SERACHRESULTDIRECTSERVICEITEM);
        layoutIds.put(R.layout.serach_result_mix_direct_service_item, LAYOUT_SERACHRESULTMIXDIRECTSERVICEITEM);
        layoutIds.put(R.layout.service_detail_activity_layout, LAYOUT_SERVICEDETAILACTIVITYLAYOUT);
        layoutIds.put(R.layout.service_item_title, LAYOUT_SERVICEITEMTITLE);
        layoutIds.put(R.layout.sign_include_server_error_layout, LAYOUT_SIGNINCLUDESERVERERRORLAYOUT);
        layoutIds.put(R.layout.sign_isw_hw_progress, LAYOUT_SIGNISWHWPROGRESS);
        layoutIds.put(R.layout.sign_item_layout, LAYOUT_SIGNITEMLAYOUT);
        layoutIds.put(R.layout.staggered_no_internet_layout, LAYOUT_STAGGEREDNOINTERNETLAYOUT);
        layoutIds.put(R.layout.sub_header_layout, LAYOUT_SUBHEADERLAYOUT);
        layoutIds.put(R.layout.sy_view_head_layout, LAYOUT_SYVIEWHEADLAYOUT);
        // Last put, with value 143, the same constant that sizes layoutIds, so the initial
        // capacity matches the entry count exactly.
        layoutIds.put(R.layout.view_head_layout, LAYOUT_VIEWHEADLAYOUT);
    }

    /**
     * Builds the binding for internal IDs 1 to 50, the band getDataBinder selects when (internalId
     * - 1) / 50 is 0. The object argument is the tag of the root view. Each case accepts only the
     * exact tag string of its own layout and throws IllegalArgumentException otherwise, so a view
     * inflated from one layout cannot be bound with another layout's class. An ID with no case
     * here falls out of the switch and yields null.
     */
    public final ViewDataBinding createBindingsFirstGroup(DataBindingComponent component, View view,
            int internalId, Object object) {
        // The case labels are the LAYOUT_ constants themselves, so renumbering a constant moves
        // its lookup. A constant moved outside 1 to 50 must also have its case moved to the method
        // for its new band, or the switch that getDataBinder calls will not contain it.
        switch(internalId) {
            // ID 1, the lowest in use: getDataBinder computes (1 - 1) / 50 = 0 and calls this
            // method with it. Every case follows the same three steps: compare the tag, construct
            // on a match, throw on a mismatch.
            case  LAYOUT_ABOUTSTOPSERVICETIPPOPWINDOW: {
                // The string literal is the receiver of equals, so a null object yields false and
                // reaches the throw below rather than causing a NullPointerException. A tag of
                // another type, or another layout's tag string such as
                // "layout/activity_about_layout_0", also yields false.
                if ("layout/about_stop_service_tip_pop_window_0".equals(object)) {
                    // Each call builds a new binding object over the given component and view.
                    // This mapper keeps no reference to it and caches nothing, so two calls with
                    // the same view produce two distinct binding objects.
                    return new AboutStopServiceTipPopWindowBindingImpl(component, view);
                }
                // The message appends the received tag, so a mismatch shows which tag actually
                // arrived. String concatenation renders a null tag as "null". Only a direct caller
                // can cause that, because getDataBinder throws on a null tag before it calls here.
                throw new IllegalArgumentException("The tag for about_stop_service_tip_pop_window is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYABOUTLAYOUT: {
                if ("layout/activity_about_layout_0".equals(object)) {
                    return new ActivityAboutLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_about_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYADSLAYOUT: {
                if ("layout/activity_ads_layout_0".equals(object)) {
                    return new ActivityAdsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ads_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYAPPSERVICELAYOUT: {
                if ("layout/activity_appservice_layout_0".equals(object)) {
                    return new ActivityAppserviceLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_appservice_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYAWARDSLAYOUT: {
                if ("layout/activity_awards_layout_0".equals(object)) {
                    return new ActivityAwardsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_awards_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYCONTENTRECOMMEND: {
                if ("layout/activity_content_recommend_0".equals(object)) {
                    return new ActivityContentRecommendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_content_recommend is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYDETAILORDERLISTLAYOUT: {
                if ("layout/activity_detail_order_list_layout_0".equals(object)) {
                    return new ActivityDetailOrderListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_detail_order_list_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYEXPRESSRESULTITEMLAYOUT: {
                if ("layout/activity_express_result_item_layout_0".equals(object)) {
                    return new ActivityExpressResultItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_express_result_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYEXPRESSRESULTLAYOUT: {
                if ("layout/activity_express_result_layout_0".equals(object)) {
                    return new ActivityExpressResultLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_express_result_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYFRAGORDERITEMLAYOUT: {
                if ("layout/activity_frag_order_item_layout_0".equals(object)) {
                    return new ActivityFragOrderItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_frag_order_item_layout is invalid. Received: " + object);
            }
            // activity_main_layout is ID 11, and (11 - 1) / 50 = 0 sends it here. Its tag must be
            // exactly "layout/activity_main_layout_0": equals is case-sensitive and does no prefix
            // matching, so one extra or missing character leads to the throw.
            case  LAYOUT_ACTIVITYMAINLAYOUT: {
                if ("layout/activity_main_layout_0".equals(object)) {
                    return new ActivityMainLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYMORESERVICENEWLAYOUT: {
                if ("layout/activity_more_service_new_layout_0".equals(object)) {
                    return new ActivityMoreServiceNewLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_more_service_new_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYORDERGROUPITEMLAYOUT: {
                if ("layout/activity_order_group_item_layout_0".equals(object)) {
                    return new ActivityOrderGroupItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_group_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYORDERGROUPLAYOUT: {
                if ("layout/activity_order_group_layout_0".equals(object)) {
                    return new ActivityOrderGroupLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_group_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYORDERGROUPLISTLAYOUT: {
                if ("layout/activity_order_group_list_layout_0".equals(object)) {
                    return new ActivityOrderGroupListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_group_list_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYORDERLISTITEMLAYOUT: {
                if ("layout/activity_order_list_item_layout_0".equals(object)) {
                    return new ActivityOrderListItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_list_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYOTHERLAYOUT: {
                if ("layout/activity_other_layout_0".equals(object)) {
                    return new ActivityOtherLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_other_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYPERCENTERCUSTOMERCENTERITEMLAYOUT: {
                if ("layout/activity_percenter_customer_center_item_layout_0".equals(object)) {
                    return new ActivityPercenterCustomerCenterItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_percenter_customer_center_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYPERCENTERGRAYINTERNALLAYOUT: {
                if ("layout/activity_percenter_gray_internal_layout_0".equals(object)) {
                    return new ActivityPercenterGrayInternalLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_percenter_gray_internal_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYPERCENTERORDERITEMLAYOUT: {
                if ("layout/activity_percenter_order_item_layout_0".equals(object)) {
                    return new ActivityPercenterOrderItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_percenter_order_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYPERCENTERREBATEITEMLAYOUT: {
                if ("layout/activity_percenter_rebate_item_layout_0".equals(object)) {
                    return new ActivityPercenterRebateItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_percenter_rebate_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYPERCENTERSERVICEACCOUNTITEMLAYOUT: {
                if ("layout/activity_percenter_service_account_item_layout_0".equals(object)) {
                    return new ActivityPercenterServiceAccountItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_percenter_service_account_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYPERCENTERSETTINGITEMLAYOUT: {
                if ("layout/activity_percenter_setting_item_layout_0".equals(object)) {
                    return new ActivityPercenterSettingItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_percenter_setting_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYPERCENTERUPDATEITEMLAYOUT: {
                if ("layout/activity_percenter_update_item_layout_0".equals(object)) {
                    return new ActivityPercenterUpdateItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_percenter_update_item_layout is invalid. Received: " + object);
            }
            // ID 25: (25 - 1) / 50 = 0. Its tag string differs from that of ID 26 only by "_hung",
            // and equals compares whole strings, so neither case ever accepts the other's views.
            case  LAYOUT_ACTIVITYPRIVACYAGREEMENTHUNGLAYOUT: {
                if ("layout/activity_privacy_agreement_hung_layout_0".equals(object)) {
                    return new ActivityPrivacyAgreementHungLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy_agreement_hung_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYPRIVACYAGREEMENTLAYOUT: {
                if ("layout/activity_privacy_agreement_layout_0".equals(object)) {
                    return new ActivityPrivacyAgreementLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy_agreement_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYPRODUCTDETAILSLAYOUT: {
                if ("layout/activity_product_details_layout_0".equals(object)) {
                    return new ActivityProductDetailsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_details_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYREBATEARRIVALRECORDITEMLAYOUT: {
                if ("layout/activity_rebate_arrival_record_item_layout_0".equals(object)) {
                    return new ActivityRebateArrivalRecordItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rebate_arrival_record_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYREBATELAYOUT: {
                if ("layout/activity_rebate_layout_0".equals(object)) {
                    return new ActivityRebateLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rebate_layout is invalid. Received: " + object);
            }
            // ID 30, the _huge rebate layout, has its own case separate from ID 29 directly above.
            // Each case checks its own tag string, so this one constructs the _huge binding only
            // for a view tagged "layout/activity_rebate_layout_huge_0".
            case  LAYOUT_ACTIVITYREBATELAYOUTHUGE: {
                if ("layout/activity_rebate_layout_huge_0".equals(object)) {
                    return new ActivityRebateLayoutHugeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rebate_layout_huge is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYREBATEREBATEINFOITEMLAYOUT: {
                if ("layout/activity_rebate_rebate_info_item_layout_0".equals(object)) {
                    return new ActivityRebateRebateInfoItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rebate_rebate_info_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYREBATETABITEMLAYOUT: {
                if ("layout/activity_rebate_tab_item_layout_0".equals(object)) {
                    return new ActivityRebateTabItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rebate_tab_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYREBATETOPITEMLAYOUT: {
                if ("layout/activity_rebate_top_item_layout_0".equals(object)) {
                    return new ActivityRebateTopItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rebate_top_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYREBATEWITHDRAWRECORDITEMLAYOUT: {
                if ("layout/activity_rebate_with_draw_record_item_layout_0".equals(object)) {
                    return new ActivityRebateWithDrawRecordItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rebate_with_draw_record_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYREBATEWITHDRAWLAYOUT: {
                if ("layout/activity_rebate_withdraw_layout_0".equals(object)) {
                    return new ActivityRebateWithdrawLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_rebate_withdraw_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYSEARCHMAIN: {
                if ("layout/activity_search_main_0".equals(object)) {
                    return new ActivitySearchMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_main is invalid. Received: " + object);
            }
            // ID 37: (37 - 1) / 50 = 0. This case and the one for 36 construct different classes,
            // and ActivitySearchMainHugeBindingImpl is chosen here solely by the internal ID and
            // then confirmed by the tag.
            case  LAYOUT_ACTIVITYSEARCHMAINHUGE: {
                if ("layout/activity_search_main_huge_0".equals(object)) {
                    return new ActivitySearchMainHugeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_main_huge is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYSETTINGLAYOUT: {
                if ("layout/activity_setting_layout_0".equals(object)) {
                    return new ActivitySettingLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYSIGNPRIZELAYOUT: {
                if ("layout/activity_sign_prize_layout_0".equals(object)) {
                    return new ActivitySignPrizeLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sign_prize_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYSPLASHLAYOUT: {
                if ("layout/activity_splash_layout_0".equals(object)) {
                    return new ActivitySplashLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYUPGRADEGUIDELAYOUT: {
                if ("layout/activity_upgrade_guide_layout_0".equals(object)) {
                    return new ActivityUpgradeGuideLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_upgrade_guide_layout is invalid. Received: " + object);
            }
            // ID 42: (42 - 1) / 50 = 0 once the remainder 41 is dropped, so activity_web_layout is
            // bound in this method and nowhere else.
            case  LAYOUT_ACTIVITYWEBLAYOUT: {
                if ("layout/activity_web_layout_0".equals(object)) {
                    return new ActivityWebLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYWELCOMELAYOUT: {
                if ("layout/activity_welcome_layout_0".equals(object)) {
                    return new ActivityWelcomeLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome_layout is invalid. Received: " + object);
            }
            // ID 44: (44 - 1) / 50 = 0, so award_list_item is handled in this method, and a view
            // of it is accepted only with the tag "layout/award_list_item_0".
            case  LAYOUT_AWARDLISTITEM: {
                if ("layout/award_list_item_0".equals(object)) {
                    return new AwardListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for award_list_item is invalid. Received: " + object);
            }
            // ID 45 is base_include_url_detector_error_layout. The separate
            // include_url_detector_error_layout has ID 88 and is handled in
            // createBindingsSecondGroup, so the two never share a case or a binding class even
            // though their names overlap.
            case  LAYOUT_BASEINCLUDEURLDETECTORERRORLAYOUT: {
                if ("layout/base_include_url_detector_error_layout_0".equals(object)) {
                    return new BaseIncludeUrlDetectorErrorLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for base_include_url_detector_error_layout is invalid. Received: " + object);
            }
            case  LAYOUT_BUSINESSCARDITEM: {
                if ("layout/business_card_item_0".equals(object)) {
                    return new BusinessCardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for business_card_item is invalid. Received: " + object);
            }
            case  LAYOUT_CATEGORYSUBTABFRAGMENT: {
                if ("layout/category_sub_tab_fragment_0".equals(object)) {
                    return new CategorySubTabFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for category_sub_tab_fragment is invalid. Received: " + object);
            }
            case  LAYOUT_CATEGORYTABSUCCESSLAYOUT: {
                if ("layout/category_tab_success_layout_0".equals(object)) {
                    return new CategoryTabSuccessLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for category_tab_success_layout is invalid. Received: " + object);
            }
            case  LAYOUT_CHILDOVERSEALAYOUT: {
                if ("layout/child_oversea_layout_0".equals(object)) {
                    return new ChildOverseaLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for child_oversea_layout is invalid. Received: " + object);
            }
            // ID 50, the last case in this method: (50 - 1) / 50 = 0. The next ID, 51, gives 1 and
            // is handled in createBindingsSecondGroup, so no case for 51 or above belongs in this
            // switch.
            case  LAYOUT_COMMONNODATA: {
                if ("layout/common_no_data_0".equals(object)) {
                    return new CommonNoDataBindingImpl(component, view);
                }
                // This throw fires when layoutIds mapped the view's layout to 50 but the view
                // carries a tag other than "layout/common_no_data_0". The exception is not caught
                // in this class and propagates out of getDataBinder to its caller.
                throw new IllegalArgumentException("The tag for common_no_data is invalid. Received: " + object);
            }
        }
        // Reached when internalId matches no case from 1 to 50, for example 0 or 51. getDataBinder
        // never passes such an ID, but this method is public, so a direct caller gets null instead
        // of an exception.
        return null;
    }

    /**
     * Builds the binding for internal IDs 51 to 100, the band getDataBinder selects when
     * (internalId - 1) / 50 is 1. It follows the same rule as the first group: the tag must equal
     * the layout's own tag string or IllegalArgumentException is thrown, and an ID with no case
     * yields null.
     */
    public final ViewDataBinding createBindingsSecondGroup(DataBindingComponent component, View view,
            int internalId, Object object) {
        // Only IDs 51 to 100 have case labels in this switch. An ID from another band, such as 1
        // or 101, matches nothing and falls through to the null return.
        switch(internalId) {
            // ID 51 is the first routed here: (51 - 1) / 50 = 50 / 50 = 1. It is the layout just
            // after common_no_data in alphabetical order, which is why the band boundary falls
            // between the two.
            case  LAYOUT_COMMONSUBTABFRAGMENT: {
                if ("layout/common_sub_tab_fragment_0".equals(object)) {
                    return new CommonSubTabFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for common_sub_tab_fragment is invalid. Received: " + object);
            }
            case  LAYOUT_COMMONVIEWHEADLAYOUT: {
                if ("layout/common_view_head_layout_0".equals(object)) {
                    return new CommonViewHeadLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for common_view_head_layout is invalid. Received: " + object);
            }
            case  LAYOUT_COMPONENTSTAGGEREDPRODUCTDETAILITEMLAYOUT: {
                if ("layout/component_staggered_product_detail_item_layout_0".equals(object)) {
                    return new ComponentStaggeredProductDetailItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for component_staggered_product_detail_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_DEVICEINCORRECT: {
                if ("layout/device_incorrect_0".equals(object)) {
                    return new DeviceIncorrectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for device_incorrect is invalid. Received: " + object);
            }
            case  LAYOUT_FOLLOWRECOMMENDCARDITEM: {
                if ("layout/follow_recommend_card_item_0".equals(object)) {
                    return new FollowRecommendCardItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for follow_recommend_card_item is invalid. Received: " + object);
            }
            case  LAYOUT_FOLLOWRECOMMENDCARDITEMHUNG: {
                if ("layout/follow_recommend_card_item_hung_0".equals(object)) {
                    return new FollowRecommendCardItemHungBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for follow_recommend_card_item_hung is invalid. Received: " + object);
            }
            case  LAYOUT_FONTSEARCHBAR: {
                if ("layout/font_search_bar_0".equals(object)) {
                    return new FontSearchBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for font_search_bar is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTBASEWEBVIEW: {
                if ("layout/fragment_base_webview_0".equals(object)) {
                    return new FragmentBaseWebviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_base_webview is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTCATEGORYTABLAYOUT: {
                if ("layout/fragment_category_tab_layout_0".equals(object)) {
                    return new FragmentCategoryTabLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_category_tab_layout is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTCOMMONTABLAYOUT: {
                if ("layout/fragment_common_tab_layout_0".equals(object)) {
                    return new FragmentCommonTabLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_common_tab_layout is invalid. Received: " + object);
            }
            // ID 61: (61 - 1) / 50 = 1. fragment_main_tab_layout and fragment_main_tab_layout_new
            // at 62 are separate cases, and "layout/fragment_main_tab_layout_0" does not equal
            // "layout/fragment_main_tab_layout_new_0", so each case accepts only its own views.
            case  LAYOUT_FRAGMENTMAINTABLAYOUT: {
                if ("layout/fragment_main_tab_layout_0".equals(object)) {
                    return new FragmentMainTabLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_tab_layout is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTMAINTABLAYOUTNEW: {
                if ("layout/fragment_main_tab_layout_new_0".equals(object)) {
                    return new FragmentMainTabLayoutNewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_tab_layout_new is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTMULTILEVELITEMLAYOUT: {
                if ("layout/fragment_multi_level_item_layout_0".equals(object)) {
                    return new FragmentMultiLevelItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_multi_level_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTNESTEDSTAGGEREDLAYOUT: {
                if ("layout/fragment_nested_staggered_layout_0".equals(object)) {
                    return new FragmentNestedStaggeredLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_nested_staggered_layout is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTREBATEBASE: {
                if ("layout/fragment_rebate_base_0".equals(object)) {
                    return new FragmentRebateBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_base is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTREBATEERRORLAYOUT: {
                if ("layout/fragment_rebate_error_layout_0".equals(object)) {
                    return new FragmentRebateErrorLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_error_layout is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTREBATEGOODS: {
                if ("layout/fragment_rebate_goods_0".equals(object)) {
                    return new FragmentRebateGoodsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_goods is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTREBATENOCONTENTLAYOUT: {
                if ("layout/fragment_rebate_no_content_layout_0".equals(object)) {
                    return new FragmentRebateNoContentLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_no_content_layout is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTREBATEWITHDRAW: {
                if ("layout/fragment_rebate_withdraw_0".equals(object)) {
                    return new FragmentRebateWithdrawBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_withdraw is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTREBATEWITHDRAWRESULT: {
                if ("layout/fragment_rebate_withdraw_result_0".equals(object)) {
                    return new FragmentRebateWithdrawResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rebate_withdraw_result is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTTABCOMMONCITYSY: {
                if ("layout/fragment_tab_common_city_sy_0".equals(object)) {
                    return new FragmentTabCommonCitySyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_common_city_sy is invalid. Received: " + object);
            }
            // ID 72: (72 - 1) / 50 = 1, so fragment_tab_layout is built here. The other
            // fragment_tab_ layouts, numbered 71 to 76, fall in this band as well, each with its
            // own case and tag.
            case  LAYOUT_FRAGMENTTABLAYOUT: {
                if ("layout/fragment_tab_layout_0".equals(object)) {
                    return new FragmentTabLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_layout is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTTABMAINCITY: {
                if ("layout/fragment_tab_main_city_0".equals(object)) {
                    return new FragmentTabMainCityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_main_city is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTTABMAINCITYSY: {
                if ("layout/fragment_tab_main_city_sy_0".equals(object)) {
                    return new FragmentTabMainCitySyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_main_city_sy is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTTABORDERLIST: {
                if ("layout/fragment_tab_order_list_0".equals(object)) {
                    return new FragmentTabOrderListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_order_list is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTTABWITHSUBLAYOUT: {
                if ("layout/fragment_tab_with_sub_layout_0".equals(object)) {
                    return new FragmentTabWithSubLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_with_sub_layout is invalid. Received: " + object);
            }
            // ID 77: (77 - 1) / 50 = 1. hot_search_layout is constructed only when the tag reads
            // exactly "layout/hot_search_layout_0".
            case  LAYOUT_HOTSEARCHLAYOUT: {
                if ("layout/hot_search_layout_0".equals(object)) {
                    return new HotSearchLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for hot_search_layout is invalid. Received: " + object);
            }
            case  LAYOUT_INCLUDEACCOUNTERRORLAYOUT: {
                if ("layout/include_account_error_layout_0".equals(object)) {
                    return new IncludeAccountErrorLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_account_error_layout is invalid. Received: " + object);
            }
            case  LAYOUT_INCLUDELOADERRORLAYOUT: {
                if ("layout/include_load_error_layout_0".equals(object)) {
                    return new IncludeLoadErrorLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_load_error_layout is invalid. Received: " + object);
            }
            case  LAYOUT_INCLUDELOADERRORLAYOUTSUBCATEGORY: {
                if ("layout/include_load_error_layout_sub_category_0".equals(object)) {
                    return new IncludeLoadErrorLayoutSubCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_load_error_layout_sub_category is invalid. Received: " + object);
            }
            case  LAYOUT_INCLUDENONETWORKLAYOUT: {
                if ("layout/include_no_network_layout_0".equals(object)) {
                    return new IncludeNoNetworkLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_no_network_layout is invalid. Received: " + object);
            }
            case  LAYOUT_INCLUDENONETWORKLAYOUTSUBCATEGORY: {
                if ("layout/include_no_network_layout_sub_category_0".equals(object)) {
                    return new IncludeNoNetworkLayoutSubCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_no_network_layout_sub_category is invalid. Received: " + object);
            }
            case  LAYOUT_INCLUDESERVERERRORLAYOUT: {
                if ("layout/include_server_error_layout_0".equals(object)) {
                    return new IncludeServerErrorLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_server_error_layout is invalid. Received: " + object);
            }
            case  LAYOUT_INCLUDESERVERERRORLAYOUTSUBCATEGORY: {
                if ("layout/include_server_error_layout_sub_category_0".equals(object)) {
                    return new IncludeServerErrorLayoutSubCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_server_error_layout_sub_category is invalid. Received: " + object);
            }
            case  LAYOUT_INCLUDESETNETWORKFRAGMENTLAYOUT: {
                if ("layout/include_set_network_fragment_layout_0".equals(object)) {
                    return new IncludeSetNetworkFragmentLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_set_network_fragment_layout is invalid. Received: " + object);
            }
            case  LAYOUT_INCLUDESETNETWORKLAYOUT: {
                if ("layout/include_set_network_layout_0".equals(object)) {
                    return new IncludeSetNetworkLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_set_network_layout is invalid. Received: " + object);
            }
            case  LAYOUT_INCLUDESETNETWORKLAYOUTSUBCATEGORY: {
                if ("layout/include_set_network_layout_sub_category_0".equals(object)) {
                    return new IncludeSetNetworkLayoutSubCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_set_network_layout_sub_category is invalid. Received: " + object);
            }
            // ID 88: (88 - 1) / 50 = 1, so include_url_detector_error_layout is built here, apart
            // from base_include_url_detector_error_layout at 45 in the first group. Their tag
            // strings differ by the leading "base_", and each case accepts only its own.
            case  LAYOUT_INCLUDEURLDETECTORERRORLAYOUT: {
                if ("layout/include_url_detector_error_layout_0".equals(object)) {
                    return new IncludeUrlDetectorErrorLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_url_detector_error_layout is invalid. Received: " + object);
            }
            // ID 89: (89 - 1) / 50 = 1. sign_isw_hw_progress at 138 is a different layout handled
            // in the third group, and each is bound only through its own ID and tag.
            case  LAYOUT_ISWHWPROGRESS: {
                if ("layout/isw_hw_progress_0".equals(object)) {
                    return new IswHwProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for isw_hw_progress is invalid. Received: " + object);
            }
            case  LAYOUT_ISWPERCENTERMAIN: {
                if ("layout/isw_percenter_main_0".equals(object)) {
                    return new IswPercenterMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for isw_percenter_main is invalid. Received: " + object);
            }
            case  LAYOUT_LAYOUTLOGINTIPVIEW: {
                if ("layout/layout_login_tip_view_0".equals(object)) {
                    return new LayoutLoginTipViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_login_tip_view is invalid. Received: " + object);
            }
            // ID 92: (92 - 1) / 50 = 1 once the remainder 41 is discarded, so
            // main_sub_tab_fragment stays in this band.
            case  LAYOUT_MAINSUBTABFRAGMENT: {
                if ("layout/main_sub_tab_fragment_0".equals(object)) {
                    return new MainSubTabFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_sub_tab_fragment is invalid. Received: " + object);
            }
            case  LAYOUT_MYALLSERVICEITEMLAYOUT: {
                if ("layout/my_all_service_item_layout_0".equals(object)) {
                    return new MyAllServiceItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for my_all_service_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_MYASSETSITEMLAYOUT: {
                if ("layout/my_assets_item_layout_0".equals(object)) {
                    return new MyAssetsItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for my_assets_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_MYAWARDSITEMLAYOUT: {
                if ("layout/my_awards_item_layout_0".equals(object)) {
                    return new MyAwardsItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for my_awards_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_MYBASICSERVICEITEMLAYOUT: {
                if ("layout/my_basic_service_item_layout_0".equals(object)) {
                    return new MyBasicServiceItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for my_basic_service_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_MYCLOUDSPACEITEMLAYOUT: {
                if ("layout/my_cloud_space_item_layout_0".equals(object)) {
                    return new MyCloudSpaceItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for my_cloud_space_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_PRIZEFUTURETIPSVIEW: {
                if ("layout/prize_future_tips_view_0".equals(object)) {
                    return new PrizeFutureTipsViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for prize_future_tips_view is invalid. Received: " + object);
            }
            case  LAYOUT_PRIZETODAYTIPSVIEW: {
                if ("layout/prize_today_tips_view_0".equals(object)) {
                    return new PrizeTodayTipsViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for prize_today_tips_view is invalid. Received: " + object);
            }
            // ID 100, the last case here: (100 - 1) / 50 = 99 / 50 = 1, because integer division
            // drops the remainder 49. ID 101 gives exactly 2 and belongs to
            // createBindingsThirdGroup.
            case  LAYOUT_PRODUCTDETAILSFOOTLAYOUT: {
                if ("layout/product_details_foot_layout_0".equals(object)) {
                    return new ProductDetailsFootLayoutBindingImpl(component, view);
                }
                // This throw fires when the view's layout mapped to 100 but its tag is anything
                // other than "layout/product_details_foot_layout_0". The exception is not caught
                // in this class.
                throw new IllegalArgumentException("The tag for product_details_foot_layout is invalid. Received: " + object);
            }
        }
        // Reached for any internalId without a case from 51 to 100. getDataBinder's band
        // arithmetic keeps its own calls from arriving here.
        return null;
    }

    /**
     * Builds the binding for internal IDs 101 to 143, the band getDataBinder selects when
     * (internalId - 1) / 50 is 2. The band runs to 150 before the next index, so up to seven
     * layouts appended after ID 143 would still be dispatched to this method. The tag rule is the
     * same as in the other two methods: an exact match constructs, anything else throws.
     */
    public final ViewDataBinding createBindingsThirdGroup(DataBindingComponent component, View view,
            int internalId, Object object) {
        // With 43 cases, for IDs 101 to 143, this switch is the smallest of the three; the first
        // two each cover 50 IDs.
        switch(internalId) {
            // ID 101 is the first routed here: (101 - 1) / 50 = 2.
            case  LAYOUT_REBATEGOODSLISTITEM: {
                if ("layout/rebate_goods_list_item_0".equals(object)) {
                    return new RebateGoodsListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for rebate_goods_list_item is invalid. Received: " + object);
            }
            case  LAYOUT_REBATEGOODSLISTITEMHUGE: {
                if ("layout/rebate_goods_list_item_huge_0".equals(object)) {
                    return new RebateGoodsListItemHugeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for rebate_goods_list_item_huge is invalid. Received: " + object);
            }
            case  LAYOUT_RECOMENDCONTENTPRICELAYOUT: {
                if ("layout/recomend_content_price_layout_0".equals(object)) {
                    return new RecomendContentPriceLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recomend_content_price_layout is invalid. Received: " + object);
            }
            // search_bar (104) and search_bar_huge (105) are distinct layouts with distinct
            // binding classes. The literal for 104 is "layout/search_bar_0", and equals compares
            // whole strings, so "layout/search_bar_huge_0" does not match it.
            case  LAYOUT_SEARCHBAR: {
                if ("layout/search_bar_0".equals(object)) {
                    return new SearchBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_bar is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHBARHUGE: {
                if ("layout/search_bar_huge_0".equals(object)) {
                    return new SearchBarHugeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_bar_huge is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHDIRECTITEM: {
                if ("layout/search_direct_item_0".equals(object)) {
                    return new SearchDirectItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_direct_item is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHGUIDASSOCIATEFRAG: {
                if ("layout/search_guid_associate_frag_0".equals(object)) {
                    return new SearchGuidAssociateFragBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_guid_associate_frag is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHGUIDLAYOUT: {
                if ("layout/search_guid_layout_0".equals(object)) {
                    return new SearchGuidLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_guid_layout is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHHISTORYITEM: {
                if ("layout/search_history_item_0".equals(object)) {
                    return new SearchHistoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_history_item is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHHISTORYLAYOUT: {
                if ("layout/search_history_layout_0".equals(object)) {
                    return new SearchHistoryLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_history_layout is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHHOTWORDITEMHUGE: {
                if ("layout/search_hotword_item_huge_0".equals(object)) {
                    return new SearchHotwordItemHugeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_hotword_item_huge is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHITEMBUSINESSRANKINGS: {
                if ("layout/search_item_business_rankings_0".equals(object)) {
                    return new SearchItemBusinessRankingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_item_business_rankings is invalid. Received: " + object);
            }
            // ID 113: (113 - 1) / 50 = 2, so search_keyword_result_layout is built in this method.
            case  LAYOUT_SEARCHKEYWORDRESULTLAYOUT: {
                if ("layout/search_keyword_result_layout_0".equals(object)) {
                    return new SearchKeywordResultLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_keyword_result_layout is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHLAYOUTBUSINESSRANKINGS: {
                if ("layout/search_layout_business_rankings_0".equals(object)) {
                    return new SearchLayoutBusinessRankingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_layout_business_rankings is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHMIXCATEGORYFRAGMENT: {
                if ("layout/search_mix_category_fragment_0".equals(object)) {
                    return new SearchMixCategoryFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_mix_category_fragment is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHREBATEFRAGMENT: {
                if ("layout/search_rebate_fragment_0".equals(object)) {
                    return new SearchRebateFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_rebate_fragment is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHREBATERESULTACTIVITY: {
                if ("layout/search_rebate_result_activity_0".equals(object)) {
                    return new SearchRebateResultActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_rebate_result_activity is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHRESULTACTIVITY: {
                if ("layout/search_result_activity_0".equals(object)) {
                    return new SearchResultActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_activity is invalid. Received: " + object);
            }
            // ID 119: (119 - 1) / 50 = 2. search_result_activity_huge is a separate case from
            // search_result_activity at 118, and each has its own tag literal.
            case  LAYOUT_SEARCHRESULTACTIVITYHUGE: {
                if ("layout/search_result_activity_huge_0".equals(object)) {
                    return new SearchResultActivityHugeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_activity_huge is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHRESULTMIXPUBLICSERVICEITEM: {
                if ("layout/search_result_mix_public_service_item_0".equals(object)) {
                    return new SearchResultMixPublicServiceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_mix_public_service_item is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHRESULTNORESULT: {
                if ("layout/search_result_no_result_0".equals(object)) {
                    return new SearchResultNoResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_no_result is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHRESULTPUBLICSERVICEITEM: {
                if ("layout/search_result_public_service_item_0".equals(object)) {
                    return new SearchResultPublicServiceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_public_service_item is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHRESULTRECOMMENDCONTENTITEM: {
                if ("layout/search_result_recommend_content_item_0".equals(object)) {
                    return new SearchResultRecommendContentItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_recommend_content_item is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHRESULTSEARCHING: {
                if ("layout/search_result_searching_0".equals(object)) {
                    return new SearchResultSearchingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_searching is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHRESULTTITLEITEM: {
                if ("layout/search_result_title_item_0".equals(object)) {
                    return new SearchResultTitleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_result_title_item is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHSINGLECATEGORYFRAGMENT: {
                if ("layout/search_single_category_fragment_0".equals(object)) {
                    return new SearchSingleCategoryFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_single_category_fragment is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHSRVRANKINGLAYOUT: {
                if ("layout/search_srv_ranking_layout_0".equals(object)) {
                    return new SearchSrvRankingLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_srv_ranking_layout is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHSRVRANKINGSRVITEM: {
                if ("layout/search_srv_ranking_srvitem_0".equals(object)) {
                    return new SearchSrvRankingSrvitemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_srv_ranking_srvitem is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHSRVRANKINGSRVITEMHUGE: {
                if ("layout/search_srv_ranking_srvitem_huge_0".equals(object)) {
                    return new SearchSrvRankingSrvitemHugeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_srv_ranking_srvitem_huge is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHSRVRANKINGTITLEITEM: {
                if ("layout/search_srv_ranking_title_item_0".equals(object)) {
                    return new SearchSrvRankingTitleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_srv_ranking_title_item is invalid. Received: " + object);
            }
            case  LAYOUT_SEARCHSRVRANKINGTITLEITEMHUGE: {
                if ("layout/search_srv_ranking_title_item_huge_0".equals(object)) {
                    return new SearchSrvRankingTitleItemHugeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_srv_ranking_title_item_huge is invalid. Received: " + object);
            }
            // ID 132: (132 - 1) / 50 = 2, so selected_shopping_item_layout is handled here.
            case  LAYOUT_SELECTEDSHOPPINGITEMLAYOUT: {
                if ("layout/selected_shopping_item_layout_0".equals(object)) {
                    return new SelectedShoppingItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for selected_shopping_item_layout is invalid. Received: " + object);
            }
            // ID 133. The tag literal must match the layout resource name character for character,
            // in the same spelling used in layoutIds and layoutIdByTag. equals does no
            // normalization, so a tag spelled any other way leads to the throw.
            case  LAYOUT_SERACHRESULTDIRECTSERVICEITEM: {
                if ("layout/serach_result_direct_service_item_0".equals(object)) {
                    return new SerachResultDirectServiceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for serach_result_direct_service_item is invalid. Received: " + object);
            }
            case  LAYOUT_SERACHRESULTMIXDIRECTSERVICEITEM: {
                if ("layout/serach_result_mix_direct_service_item_0".equals(object)) {
                    return new SerachResultMixDirectServiceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for serach_result_mix_direct_service_item is invalid. Received: " + object);
            }
            case  LAYOUT_SERVICEDETAILACTIVITYLAYOUT: {
                if ("layout/service_detail_activity_layout_0".equals(object)) {
                    return new ServiceDetailActivityLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for service_detail_activity_layout is invalid. Received: " + object);
            }
            case  LAYOUT_SERVICEITEMTITLE: {
                if ("layout/service_item_title_0".equals(object)) {
                    return new ServiceItemTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for service_item_title is invalid. Received: " + object);
            }
            case  LAYOUT_SIGNINCLUDESERVERERRORLAYOUT: {
                if ("layout/sign_include_server_error_layout_0".equals(object)) {
                    return new SignIncludeServerErrorLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sign_include_server_error_layout is invalid. Received: " + object);
            }
            // ID 138, sign_isw_hw_progress, is a different layout from isw_hw_progress at 89 in
            // the second group. Each is bound only through its own ID and tag.
            case  LAYOUT_SIGNISWHWPROGRESS: {
                if ("layout/sign_isw_hw_progress_0".equals(object)) {
                    return new SignIswHwProgressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sign_isw_hw_progress is invalid. Received: " + object);
            }
            case  LAYOUT_SIGNITEMLAYOUT: {
                if ("layout/sign_item_layout_0".equals(object)) {
                    return new SignItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sign_item_layout is invalid. Received: " + object);
            }
            case  LAYOUT_STAGGEREDNOINTERNETLAYOUT: {
                if ("layout/staggered_no_internet_layout_0".equals(object)) {
                    return new StaggeredNoInternetLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for staggered_no_internet_layout is invalid. Received: " + object);
            }
            // ID 141: (141 - 1) / 50 = 2, as for every ID from 101 to 143.
            case  LAYOUT_SUBHEADERLAYOUT: {
                if ("layout/sub_header_layout_0".equals(object)) {
                    return new SubHeaderLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sub_header_layout is invalid. Received: " + object);
            }
            case  LAYOUT_SYVIEWHEADLAYOUT: {
                if ("layout/sy_view_head_layout_0".equals(object)) {
                    return new SyViewHeadLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sy_view_head_layout is invalid. Received: " + object);
            }
            // ID 143, the highest in use: (143 - 1) / 50 = 142 / 50 = 2. It is also the value that
            // sizes layoutIds at its declaration.
            case  LAYOUT_VIEWHEADLAYOUT: {
                if ("layout/view_head_layout_0".equals(object)) {
                    return new ViewHeadLayoutBindingImpl(component, view);
                }
                // This throw fires when the view's layout mapped to 143 but its tag is anything
                // else. The received tag appears in the message.
                throw new IllegalArgumentException("The tag for view_head_layout is invalid. Received: " + object);
            }
        }
        // Reached for an ID with no case from 101 to 143. That includes 144 to 150, which
        // getDataBinder would send to this method if such constants were added without cases.
        return null;
    }

    /**
     * Resolves a single-root binding in three steps: layout resource ID to internal ID through
     * layoutIds, internal ID to factory method by band, then the tag check and construction inside
     * that method. It returns null for any layout not in layoutIds. It throws when a known
     * layout's root view has no tag, and the factory method throws when the tag is wrong.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a key it does not hold. A layout from another module, or
        // any int that is not one of the 143 keys, therefore gives internalId 0.
        int internalId = layoutIds.get(layoutId);
        // A positive value means the layout is one of this module's. A value of 0 skips straight
        // to the null return without reading the tag, so untagged views of unknown layouts are not
        // rejected here.
        if(internalId > 0) {
            // The tag identifies which layout the root view came from. It is passed on as the
            // object argument and compared with a string literal in the chosen factory method.
            Object tag = view.getTag();
            // A known layout with a null tag counts as an error, not a miss. RuntimeException is
            // thrown before any factory method runs, so no binding is built for an untagged root
            // view.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are split into groups of 50 per factory method
            int index = (internalId - 1) / 50;
            // Band 0 covers IDs 1 to 50. For example, internalId 11 gives (11 - 1) / 50 = 0 and
            // goes to createBindingsFirstGroup, and 50 gives 49 / 50 = 0 as well.
            if(index == 0) {
                return createBindingsFirstGroup(component, view, internalId, tag);
            }
            else if(index == 1) {
                // Band 1 covers IDs 51 to 100: 51 gives 50 / 50 = 1, and 100 gives 99 / 50 = 1.
                return createBindingsSecondGroup(component, view, internalId, tag);
            }
            else if(index == 2) {
                // Band 2 covers IDs 101 to 150: 101 gives 100 / 50 = 2, and 143, the highest in
                // use, gives 142 / 50 = 2.
                return createBindingsThirdGroup(component, view, internalId, tag);
            }
        }
        // Reached when the layout is not in layoutIds, and also when index is 3 or more, which an
        // internal ID of 151 or above would produce. No current constant exceeds 143, so at
        // present only the first of these occurs.
        return null;
    }

    /**
     * Multi-root variant of getDataBinder, which receives the root views as an array. It returns
     * null for a null or empty array and for layouts not in layoutIds. For a known layout it
     * requires the first view to carry a tag and throws RuntimeException otherwise. After that
     * check it also returns null, so no path through it constructs a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length checks come first, so that views[0] below cannot throw
        // NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view form: 0 for any layout resource ID that is not among the
        // 143 keys.
        int internalId = layoutIds.get(layoutId);
        if(internalId > 0) {
            // Only the first element's tag is read; the remaining elements of the array are not
            // inspected.
            Object tag = views[0].getTag();
            // As in the single-view form, a known layout whose first root view has no tag throws
            // instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every call that does not throw ends here, for known and unknown layouts alike.
        return null;
    }

    /**
     * Maps a root-view tag string back to its layout resource ID through InnerLayoutIdLookup. The
     * first use with a non-null tag initializes that nested class, which fills layoutIdByTag with
     * 143 entries; after that each call is a single HashMap lookup.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the nested class, so a null tag never triggers its
        // initialization.
        if (tag == null) {
            return 0;
        }
        // The key must equal a tag string exactly. "layout/search_bar_0" gives
        // R.layout.search_bar, while "layout/search_bar" without the _0 suffix is absent and
        // yields null here.
        Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
        // The null check must come before unboxing: unboxing a missing entry would throw
        // NullPointerException, so an unknown tag returns 0 instead.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a binding-variable ID to its name through InnerBrLookup. The first call initializes
     * that nested class and its 307-entry table.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key it does not hold, so any ID below 0 or above 306
        // yields null. IDs 0 to 306 are all present and each gives a name; for example, 107 gives
        // "isLoading".
        String tmpVal = InnerBrLookup.brNameById.get(localId);
        // The null for a missing ID is passed through unchanged, so callers receive null, not an
        // empty string.
        return tmpVal;
    }

    /**
     * Returns the mappers for other modules, covering layouts and binding variables that this
     * class does not define. A new list and new mapper objects are created on each call, and this
     * class keeps no reference to them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 7 matches the seven add calls below, so the list fills without growing.
        // Changing the number of adds affects only this sizing, not the result.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        // The androidx base-adapters mapper comes first. The list keeps insertion order, so
        // anything that walks it sees this mapper before the six from other packages.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Each remaining entry is another module's DataBinderMapperImpl, written with its fully
        // qualified name because every one shares this class's simple name, and Java does not
        // allow importing a type whose simple name matches the class being declared.
        result.add(new com.huawei.lives.widget.DataBinderMapperImpl());
        result.add(new com.huawei.maps.businessbase.DataBinderMapperImpl());
        result.add(new com.huawei.maps.commonui.DataBinderMapperImpl());
        result.add(new com.huawei.maps.travel.DataBinderMapperImpl());
        result.add(new com.huawei.petal.ride.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.framework.DataBinderMapperImpl());
        // The returned list is a plain ArrayList, so a caller can change it without affecting
        // later calls, each of which builds a fresh list.
        return result;
    }

    /**
     * Holds the table of binding-variable names by ID. As a nested static class it is initialized
     * only when first referenced, which in this class happens in convertBrIdToString, so the table
     * is not built until a name is requested.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 307 equals the number of entries, IDs 0 through 306, so the array fills without
         * growing. The field is public and mutable, so a put from outside would change what
         * convertBrIdToString returns.
         */
        public static final SparseArray<String> brNameById = new SparseArray<String>(307);

        static {
            // Apart from "_all" at 0, the IDs follow the names in character-code order. That order
            // puts "IsLoading", with its capital I, at 1, ahead of every lowercase name, and the
            // separate "isLoading" at 107. Names are case-sensitive, so these are two distinct
            // variables.
            brNameById.put(1, "IsLoading");
            // "_all" holds ID 0. Putting it after ID 1 does not matter, because SparseArray keeps
            // its keys sorted whatever the insertion order.
            brNameById.put(0, "_all");
            // From here the ID rises by 1 on each line, so the IDs run on in sequence:
            // "activityInfo" is 3 and "adapter" is 4.
            brNameById.put(2, "activeDotIndex");
            brNameById.put(3, "activityInfo");
            brNameById.put(4, "adapter");
            brNameById.put(5, "appendViewModel");
            brNameById.put(6, "averageRating");
            brNameById.put(7, "awardItem");
            brNameById.put(8, "awardsViewModel");
            brNameById.put(9, "backClickEvent");
            brNameById.put(10, "backFlagView");
            brNameById.put(11, "backcolorFlag");
            brNameById.put(12, "bean");
            brNameById.put(13, "billbordBean");
            brNameById.put(14, "bottom");
            brNameById.put(15, "bottomItemBg");
            brNameById.put(16, "btnStr");
            brNameById.put(17, "buttonBackground");
            brNameById.put(18, "cancelListener");
            brNameById.put(19, "cancelReasonItem");
            brNameById.put(20, "cancelReasonTitle");
            brNameById.put(21, "cancelRefundPrice");
            brNameById.put(22, "cancelRefundPriceYuan");
            brNameById.put(23, "carName");
            brNameById.put(24, "childOrOverseaAccountText");
            brNameById.put(25, "childOrOverseaText");
            brNameById.put(26, "cityFlagView");
            brNameById.put(27, "clickAction");
            brNameById.put(28, "clickEvent");
            brNameById.put(29, "clickListener");
            brNameById.put(30, "clickProxy");
            brNameById.put(31, "collectImgVisible");
            brNameById.put(32, "collected");
            brNameById.put(33, "content");
            brNameById.put(34, "contentStr");
            brNameById.put(35, "count");
            brNameById.put(36, "countStr");
            brNameById.put(37, "date");
            brNameById.put(38, "defaultPrice");
            brNameById.put(39, "deleteListener");
            brNameById.put(40, "directSearchItem");
            brNameById.put(41, "distance");
            brNameById.put(42, "dotsCount");
            brNameById.put(43, "driverName");
            brNameById.put(44, "engineName");
            brNameById.put(45, "failedText");
            brNameById.put(46, "filterViewResultAlpha");
            brNameById.put(47, "formattedAddress");
            brNameById.put(48, "formattedPrice");
            brNameById.put(49, "fragmentViewModel");
            brNameById.put(50, "freeSpace");
            brNameById.put(51, "greatPrice");
            brNameById.put(52, "hasGreatPrice");
            brNameById.put(53, "haveEmergencyContact");
            brNameById.put(54, "headFlagView");
            brNameById.put(55, "headTitleName");
            brNameById.put(56, "hintStr");
            brNameById.put(57, "hotWordRow");
            brNameById.put(58, "hotelName");
            brNameById.put(59, "hotelStarLevel");
            brNameById.put(60, "iconDrawbleId");
            brNameById.put(61, "ifCompassBtnVisibility");
            brNameById.put(62, "imgUrl");
            brNameById.put(63, "inCOVIDFragment");
            brNameById.put(64, "inCruiseNav");
            brNameById.put(65, "inNav");
            brNameById.put(66, "info");
            brNameById.put(67, "info1");
            brNameById.put(68, "info2");
            brNameById.put(69, "invoiceDes");
            brNameById.put(70, "isAlongStopBackBtnVisible");
            brNameById.put(71, "isAmenitiesExist");
            brNameById.put(72, "isBannerVisible");
            brNameById.put(73, "isBannersOperateVisible");
            brNameById.put(74, "isCancel");
            brNameById.put(75, "isCancelActualRefundPrice");
            brNameById.put(76, "isCheck");
            brNameById.put(77, "isCheckAvailable");
            brNameById.put(78, "isCodeError");
            brNameById.put(79, "isCollected");
            brNameById.put(80, "isCompleteActualRefundPrice");
            brNameById.put(81, "isCompleteRefundPrice");
            brNameById.put(82, "isCouponTicket");
            brNameById.put(83, "isDark");
            brNameById.put(84, "isDisplayAlongSearch");
            brNameById.put(85, "isDisplayAppDesc");
            brNameById.put(86, "isDisplayOffline");
            brNameById.put(87, "isDynamicOperateVisible");
            brNameById.put(88, "isEdit");
            brNameById.put(89, "isExpand");
            brNameById.put(90, "isFailStatus");
            brNameById.put(91, "isFeedbackBtnVisible");
            brNameById.put(92, "isFeedbackBubbleVisible");
            brNameById.put(93, "isFirstTipShow");
            brNameById.put(94, "isFromCollected");
            brNameById.put(95, "isGetCodeEnable");
            brNameById.put(96, "isHaveMessageData");
            brNameById.put(97, "isHideCodeLayout");
            brNameById.put(98, "isHistoryVisible");
            brNameById.put(99, "isHotelShow");
            brNameById.put(100, "isHotelWhiteList");
            brNameById.put(101, "isHuawei");
            brNameById.put(102, "isImageLeft");
            brNameById.put(103, "isImageNaviShow");
            brNameById.put(104, "isInAppend");
            brNameById.put(105, "isInStatus");
            brNameById.put(106, "isLoadMore");
            // "isLoading" at 107 and "IsLoading" at 1 are separate names. A lookup by ID returns
            // whichever spelling that ID holds, so confusing the two IDs would give the name in
            // the wrong case.
            brNameById.put(107, "isLoading");
            brNameById.put(108, "isLocationBtnVisible");
            brNameById.put(109, "isMixSearchResult");
            brNameById.put(110, "isNaviSearchRecordShow");
            brNameById.put(111, "isNoMore");
            brNameById.put(112, "isNoMoreData");
            // isNoNet at 113 and isNoNetWork at 114 are separate IDs. "isNoNet" sorts first
            // because it is a prefix of the longer name.
            brNameById.put(113, "isNoNet");
            brNameById.put(114, "isNoNetWork");
            brNameById.put(115, "isPayLoading");
            brNameById.put(116, "isPetalLogoVisible");
            brNameById.put(117, "isPhoneError");
            brNameById.put(118, "isPreOrder");
            brNameById.put(119, "isReadStatus");
            brNameById.put(120, "isResultBadVisible");
            brNameById.put(121, "isRoutePreferenceVisible");
            brNameById.put(122, "isSearchViewShow");
            brNameById.put(123, "isSelected");
            brNameById.put(124, "isSendStatus");
            brNameById.put(125, "isShareVisible");
            brNameById.put(126, "isShareWithMeBtnRedVisible");
            brNameById.put(127, "isShareWithMeBtnVisible");
            brNameById.put(128, "isShowAddressStore");
            brNameById.put(129, "isShowCallRideContainer");
            brNameById.put(130, "isShowCancel");
            brNameById.put(131, "isShowChooseLocation");
            brNameById.put(132, "isShowClipboardBanner");
            brNameById.put(133, "isShowClose");
            brNameById.put(134, "isShowCommonEntrance");
            brNameById.put(135, "isShowCommuteCard");
            brNameById.put(136, "isShowContent");
            brNameById.put(137, "isShowCoupons");
            brNameById.put(138, "isShowCurrentOrder");
            brNameById.put(139, "isShowDivider");
            brNameById.put(140, "isShowDot");
            brNameById.put(141, "isShowFeedList");
            brNameById.put(142, "isShowHorizontal");
            brNameById.put(143, "isShowMsgMenu");
            brNameById.put(144, "isShowMsgPop");
            brNameById.put(145, "isShowMsgTips");
            brNameById.put(146, "isShowNoNetwork");
            brNameById.put(147, "isShowOfflineTips");
            brNameById.put(148, "isShowOpacityCoatingView");
            brNameById.put(149, "isShowOpacityUnClickView");
            brNameById.put(150, "isShowPayDetail");
            brNameById.put(151, "isShowPetrolPrice");
            brNameById.put(152, "isShowPreOrder");
            brNameById.put(153, "isShowReasonTitle");
            brNameById.put(154, "isShowRecommend");
            brNameById.put(155, "isShowRecords");
            brNameById.put(156, "isShowRedColor");
            brNameById.put(157, "isShowRemoveBtn");
            brNameById.put(158, "isShowScrollPageLayout");
            brNameById.put(159, "isShowSelectDetail");
            brNameById.put(160, "isShowSendTime");
            brNameById.put(161, "isShowShortCut");
            brNameById.put(162, "isShowSiteDetail");
            brNameById.put(163, "isShowSites");
            brNameById.put(164, "isShowSlidingContainer");
            brNameById.put(165, "isShowSpace");
            brNameById.put(166, "isShowTeamMap");
            brNameById.put(167, "isShowTeamMapBottom");
            brNameById.put(168, "isShowTeamMapMember");
            brNameById.put(169, "isShowTile");
            brNameById.put(170, "isShowTitle");
            brNameById.put(171, "isShowTopList");
            brNameById.put(172, "isShowTransFloatView");
            brNameById.put(173, "isShowTransNaviView");
            brNameById.put(174, "isShowTravelCarModelBottom");
            brNameById.put(175, "isShowVoucher");
            brNameById.put(176, "isShowWaypointBottom");
            brNameById.put(177, "isTopSearchButtonVisible");
            brNameById.put(178, "isTracelessMode");
            brNameById.put(179, "isTrafficBtnVisible");
            brNameById.put(180, "isTrafficEnable");
            brNameById.put(181, "isTravelMineBtnVisible");
            brNameById.put(182, "isTravelVoucherBtnVisible");
            brNameById.put(183, "isUnReadStatus");
            brNameById.put(184, "isUnpaid");
            brNameById.put(185, "isUpdateState");
            brNameById.put(186, "isVisible");
            brNameById.put(187, "isWeakNetWork");
            brNameById.put(188, "isZoomShow");
            brNameById.put(189, "item");
            brNameById.put(190, "lineBackground");
            brNameById.put(191, "lineColor");
            brNameById.put(192, "listAdapter");
            brNameById.put(193, "listResultAlpha");
            brNameById.put(194, "listener");
            brNameById.put(195, "loading");
            brNameById.put(196, "mapviewResultAlpha");
            brNameById.put(197, "messageContent");
            brNameById.put(198, "middleItemBg");
            brNameById.put(199, "minWidth");
            brNameById.put(200, "model");
            brNameById.put(201, "msgChooseClickEvent");
            brNameById.put(202, "msgFlagLayout");
            brNameById.put(203, "msgRedFlagView");
            brNameById.put(204, "name");
            brNameById.put(205, "navIconVisible");
            brNameById.put(206, "needPayPrice");
            brNameById.put(207, "needPayPriceYuan");
            brNameById.put(208, "needPriceColor");
            brNameById.put(209, "negativeListener");
            brNameById.put(210, "negativeText");
            brNameById.put(211, "networkErrorClickEvent");
            brNameById.put(212, "neutralListener");
            brNameById.put(213, "neutralText");
            brNameById.put(214, "noContentText");
            brNameById.put(215, "noNetworkClickEvent");
            brNameById.put(216, "noNetworkText");
            brNameById.put(217, "numMovementMethod");
            brNameById.put(218, "obj");
            brNameById.put(219, "offlineTipMargin");
            brNameById.put(220, "opacityCoatingAlpha");
            brNameById.put(221, "orderData");
            brNameById.put(222, "orderDate");
            brNameById.put(223, "orderDetailModel");
            brNameById.put(224, "orderName");
            brNameById.put(225, "orderPrice");
            brNameById.put(226, "orderState");
            brNameById.put(227, "pageType");
            brNameById.put(228, "params");
            brNameById.put(229, "phone");
            brNameById.put(230, "phoneErrorTips");
            brNameById.put(231, "pictureExist");
            brNameById.put(232, "poiOpenStateInfo");
            brNameById.put(233, "position");
            brNameById.put(234, "positiveListener");
            brNameById.put(235, "positiveText");
            brNameById.put(236, "query");
            brNameById.put(237, "rebateGoodsViewModel");
            brNameById.put(238, "receivedCoupeBean");
            brNameById.put(239, "record");
            brNameById.put(240, "reductionBean");
            brNameById.put(241, "refundPrice");
            brNameById.put(242, "refundPriceColor");
            brNameById.put(243, "restaurantName");
            brNameById.put(244, "restaurantType");
            brNameById.put(245, "routePreference");
            brNameById.put(246, "routesViewModel");
            brNameById.put(247, "scanFlagView");
            brNameById.put(248, "searchClickEvent");
            brNameById.put(249, "searchFlagView");
            brNameById.put(250, "searchGuidAssociateViewModel");
            brNameById.put(251, "searchMainViewModel");
            brNameById.put(252, "searchRebateGoodsData");
            brNameById.put(253, "searchResultModel");
            brNameById.put(254, "searchResultViewModel");
            brNameById.put(255, "searchType");
            brNameById.put(256, "selected");
            brNameById.put(257, "serverErrorClickEvent");
            brNameById.put(258, "setDetectorErrorClickEvent");
            brNameById.put(259, "setLoginClickEvent");
            brNameById.put(260, "setNetworkClickEvent");
            brNameById.put(261, "shareViewModel");
            brNameById.put(262, "showBottomNav");
            brNameById.put(263, "showCouponsContent");
            brNameById.put(264, "showData");
            brNameById.put(265, "showDivider");
            brNameById.put(266, "showDynamicIcon");
            brNameById.put(267, "showExploreCommute");
            brNameById.put(268, "showExtrasInfo");
            brNameById.put(269, "showFragmentContainer");
            brNameById.put(270, "showFullName");
            brNameById.put(271, "showItemDivider");
            brNameById.put(272, "showLine");
            brNameById.put(273, "showNaviCompletedPage");
            brNameById.put(274, "showNearby");
            brNameById.put(275, "showNonDriveCompletePage");
            brNameById.put(276, "showPriceCard");
            brNameById.put(277, "showRedPoint");
            brNameById.put(278, "showStreetNo");
            brNameById.put(279, "showUgcRedDot");
            brNameById.put(280, "showViewDivider");
            brNameById.put(281, "singleItemBg");
            brNameById.put(282, "site");
            brNameById.put(283, "srvItem");
            brNameById.put(284, "stateTextColor");
            brNameById.put(285, "statusBarHeight");
            brNameById.put(286, "statusDesc");
            brNameById.put(287, "statusImg");
            brNameById.put(288, "suggestContent");
            brNameById.put(289, "suggestIcon");
            brNameById.put(290, "time");
            brNameById.put(291, "tips");
            brNameById.put(292, "title");
            brNameById.put(293, "titleColor");
            brNameById.put(294, "titleStr");
            brNameById.put(295, "topItemBg");
            brNameById.put(296, "totalCommentCount");
            brNameById.put(297, "uiListener");
            brNameById.put(298, "unCollected");
            brNameById.put(299, "unSafeUrl");
            brNameById.put(300, "userPhone");
            brNameById.put(301, "viewModel");
            brNameById.put(302, "viewOrderListener");
            brNameById.put(303, "vm");
            brNameById.put(304, "voiceLanguageName");
            brNameById.put(305, "warnVm");
            // The last ID, 306, makes 307 entries with no gaps from 0, matching the capacity given
            // at the field.
            brNameById.put(306, "webViewData");
        }
    }

    /**
     * Holds the tag-to-layout table used by getLayoutId. Like InnerBrLookup it is a nested static
     * class, so its 143 puts run only when getLayoutId first reads it with a non-null tag.
     */
    public static class InnerLayoutIdLookup {
        /**
         * HashMap rounds an initial capacity of 143 up to a table of 256 buckets. Its default load
         * factor of 0.75 allows 192 entries before resizing, so the 143 puts complete without a
         * resize.
         */
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(143);

        static {
            // Each key is "layout/" plus the layout name plus "_0", the same string the factory
            // cases compare against, and each value is that layout's R.layout ID. So
            // getLayoutId("layout/about_stop_service_tip_pop_window_0") returns
            // R.layout.about_stop_service_tip_pop_window, the resource ID that layoutIds maps to
            // internal ID 1.
            layoutIdByTag.put("layout/about_stop_service_tip_pop_window_0", R.layout.about_stop_service_tip_pop_window);
            // HashMap.put replaces the value for a key already present, so a repeated tag string
            // would keep only its last layout ID. Every key in this block is distinct.
            layoutIdByTag.put("layout/activity_about_layout_0", R.layout.activity_about_layout);
            layoutIdByTag.put("layout/activity_ads_layout_0", R.layout.activity_ads_layout);
            layoutIdByTag.put("layout/activity_appservice_layout_0", R.layout.activity_appservice_layout);
            layoutIdByTag.put("layout/activity_awards_layout_0", R.layout.activity_awards_layout);
            layoutIdByTag.put("layout/activity_content_recommend_0", R.layout.activity_content_recommend);
            layoutIdByTag.put("layout/activity_detail_order_list_layout_0", R.layout.activity_detail_order_list_layout);
            layoutIdByTag.put("layout/activity_express_result_item_layout_0", R.layout.activity_express_result_item_layout);
            layoutIdByTag.put("layout/activity_express_result_layout_0", R.layout.activity_express_result_layout);
            layoutIdByTag.put("layout/activity_frag_order_item_layout_0", R.layout.activity_frag_order_item_layout);
            layoutIdByTag.put("layout/activity_main_layout_0", R.layout.activity_main_layout);
            layoutIdByTag.put("layout/activity_more_service_new_layout_0", R.layout.activity_more_service_new_layout);
            layoutIdByTag.put("layout/activity_order_group_item_layout_0", R.layout.activity_order_group_item_layout);
            layoutIdByTag.put("layout/activity_order_group_layout_0", R.layout.activity_order_group_layout);
            layoutIdByTag.put("layout/activity_order_group_list_layout_0", R.layout.activity_order_group_list_layout);
            layoutIdByTag.put("layout/activity_order_list_item_layout_0", R.layout.activity_order_list_item_layout);
            layoutIdByTag.put("layout/activity_other_layout_0", R.layout.activity_other_layout);
            layoutIdByTag.put("layout/activity_percenter_customer_center_item_layout_0", R.layout.activity_percenter_customer_center_item_layout);
            layoutIdByTag.put("layout/activity_percenter_gray_internal_layout_0", R.layout.activity_percenter_gray_internal_layout);
            layoutIdByTag.put("layout/activity_percenter_order_item_layout_0", R.layout.activity_percenter_order_item_layout);
            layoutIdByTag.put("layout/activity_percenter_rebate_item_layout_0", R.layout.activity_percenter_rebate_item_layout);
            layoutIdByTag.put("layout/activity_percenter_service_account_item_layout_0", R.layout.activity_percenter_service_account_item_layout);
            layoutIdByTag.put("layout/activity_percenter_setting_item_layout_0", R.layout.activity_percenter_setting_item_layout);
            layoutIdByTag.put("layout/activity_percenter_update_item_layout_0", R.layout.activity_percenter_update_item_layout);
            layoutIdByTag.put("layout/activity_privacy_agreement_hung_layout_0", R.layout.activity_privacy_agreement_hung_layout);
            layoutIdByTag.put("layout/activity_privacy_agreement_layout_0", R.layout.activity_privacy_agreement_layout);
            layoutIdByTag.put("layout/activity_product_details_layout_0", R.layout.activity_product_details_layout);
            layoutIdByTag.put("layout/activity_rebate_arrival_record_item_layout_0", R.layout.activity_rebate_arrival_record_item_layout);
            layoutIdByTag.put("layout/activity_rebate_layout_0", R.layout.activity_rebate_layout);
            layoutIdByTag.put("layout/activity_rebate_layout_huge_0", R.layout.activity_rebate_layout_huge);
            layoutIdByTag.put("layout/activity_rebate_rebate_info_item_layout_0", R.layout.activity_rebate_rebate_info_item_layout);
            layoutIdByTag.put("layout/activity_rebate_tab_item_layout_0", R.layout.activity_rebate_tab_item_layout);
            layoutIdByTag.put("layout/activity_rebate_top_item_layout_0", R.layout.activity_rebate_top_item_layout);
            layoutIdByTag.put("layout/activity_rebate_with_draw_record_item_layout_0", R.layout.activity_rebate_with_draw_record_item_layout);
            layoutIdByTag.put("layout/activity_rebate_withdraw_layout_0", R.layout.activity_rebate_withdraw_layout);
            layoutIdByTag.put("layout/activity_search_main_0", R.layout.activity_search_main);
            layoutIdByTag.put("layout/activity_search_main_huge_0", R.layout.activity_search_main_huge);
            layoutIdByTag.put("layout/activity_setting_layout_0", R.layout.activity_setting_layout);
            layoutIdByTag.put("layout/activity_sign_prize_layout_0", R.layout.activity_sign_prize_layout);
            layoutIdByTag.put("layout/activity_splash_layout_0", R.layout.activity_splash_layout);
            layoutIdByTag.put("layout/activity_upgrade_guide_layout_0", R.layout.activity_upgrade_guide_layout);
            layoutIdByTag.put("layout/activity_web_layout_0", R.layout.activity_web_layout);
            layoutIdByTag.put("layout/activity_welcome_layout_0", R.layout.activity_welcome_layout);
            layoutIdByTag.put("layout/award_list_item_0", R.layout.award_list_item);
            layoutIdByTag.put("layout/base_include_url_detector_error_layout_0", R.layout.base_include_url_detector_error_layout);
            layoutIdByTag.put("layout/business_card_item_0", R.layout.business_card_item);
            layoutIdByTag.put("layout/category_sub_tab_fragment_0", R.layout.category_sub_tab_fragment);
            layoutIdByTag.put("layout/category_tab_success_layout_0", R.layout.category_tab_success_layout);
            layoutIdByTag.put("layout/child_oversea_layout_0", R.layout.child_oversea_layout);
            layoutIdByTag.put("layout/common_no_data_0", R.layout.common_no_data);
            layoutIdByTag.put("layout/common_sub_tab_fragment_0", R.layout.common_sub_tab_fragment);
            layoutIdByTag.put("layout/common_view_head_layout_0", R.layout.common_view_head_layout);
            layoutIdByTag.put("layout/component_staggered_product_detail_item_layout_0", R.layout.component_staggered_product_detail_item_layout);
            layoutIdByTag.put("layout/device_incorrect_0", R.layout.device_incorrect);
            layoutIdByTag.put("layout/follow_recommend_card_item_0", R.layout.follow_recommend_card_item);
            layoutIdByTag.put("layout/follow_recommend_card_item_hung_0", R.layout.follow_recommend_card_item_hung);
            layoutIdByTag.put("layout/font_search_bar_0", R.layout.font_search_bar);
            layoutIdByTag.put("layout/fragment_base_webview_0", R.layout.fragment_base_webview);
            layoutIdByTag.put("layout/fragment_category_tab_layout_0", R.layout.fragment_category_tab_layout);
            layoutIdByTag.put("layout/fragment_common_tab_layout_0", R.layout.fragment_common_tab_layout);
            layoutIdByTag.put("layout/fragment_main_tab_layout_0", R.layout.fragment_main_tab_layout);
            layoutIdByTag.put("layout/fragment_main_tab_layout_new_0", R.layout.fragment_main_tab_layout_new);
            layoutIdByTag.put("layout/fragment_multi_level_item_layout_0", R.layout.fragment_multi_level_item_layout);
            layoutIdByTag.put("layout/fragment_nested_staggered_layout_0", R.layout.fragment_nested_staggered_layout);
            layoutIdByTag.put("layout/fragment_rebate_base_0", R.layout.fragment_rebate_base);
            layoutIdByTag.put("layout/fragment_rebate_error_layout_0", R.layout.fragment_rebate_error_layout);
            layoutIdByTag.put("layout/fragment_rebate_goods_0", R.layout.fragment_rebate_goods);
            layoutIdByTag.put("layout/fragment_rebate_no_content_layout_0", R.layout.fragment_rebate_no_content_layout);
            layoutIdByTag.put("layout/fragment_rebate_withdraw_0", R.layout.fragment_rebate_withdraw);
            layoutIdByTag.put("layout/fragment_rebate_withdraw_result_0", R.layout.fragment_rebate_withdraw_result);
            layoutIdByTag.put("layout/fragment_tab_common_city_sy_0", R.layout.fragment_tab_common_city_sy);
            layoutIdByTag.put("layout/fragment_tab_layout_0", R.layout.fragment_tab_layout);
            layoutIdByTag.put("layout/fragment_tab_main_city_0", R.layout.fragment_tab_main_city);
            layoutIdByTag.put("layout/fragment_tab_main_city_sy_0", R.layout.fragment_tab_main_city_sy);
            layoutIdByTag.put("layout/fragment_tab_order_list_0", R.layout.fragment_tab_order_list);
            layoutIdByTag.put("layout/fragment_tab_with_sub_layout_0", R.layout.fragment_tab_with_sub_layout);
            layoutIdByTag.put("layout/hot_search_layout_0", R.layout.hot_search_layout);
            layoutIdByTag.put("layout/include_account_error_layout_0", R.layout.include_account_error_layout);
            layoutIdByTag.put("layout/include_load_error_layout_0", R.layout.include_load_error_layout);
            layoutIdByTag.put("layout/include_load_error_layout_sub_category_0", R.layout.include_load_error_layout_sub_category);
            layoutIdByTag.put("layout/include_no_network_layout_0", R.layout.include_no_network_layout);
            layoutIdByTag.put("layout/include_no_network_layout_sub_category_0", R.layout.include_no_network_layout_sub_category);
            layoutIdByTag.put("layout/include_server_error_layout_0", R.layout.include_server_error_layout);
            layoutIdByTag.put("layout/include_server_error_layout_sub_category_0", R.layout.include_server_error_layout_sub_category);
            layoutIdByTag.put("layout/include_set_network_fragment_layout_0", R.layout.include_set_network_fragment_layout);
            layoutIdByTag.put("layout/include_set_network_layout_0", R.layout.include_set_network_layout);
            layoutIdByTag.put("layout/include_set_network_layout_sub_category_0", R.layout.include_set_network_layout_sub_category);
            layoutIdByTag.put("layout/include_url_detector_error_layout_0", R.layout.include_url_detector_error_layout);
            layoutIdByTag.put("layout/isw_hw_progress_0", R.layout.isw_hw_progress);
            layoutIdByTag.put("layout/isw_percenter_main_0", R.layout.isw_percenter_main);
            layoutIdByTag.put("layout/layout_login_tip_view_0", R.layout.layout_login_tip_view);
            layoutIdByTag.put("layout/main_sub_tab_fragment_0", R.layout.main_sub_tab_fragment);
            layoutIdByTag.put("layout/my_all_service_item_layout_0", R.layout.my_all_service_item_layout);
            layoutIdByTag.put("layout/my_assets_item_layout_0", R.layout.my_assets_item_layout);
            layoutIdByTag.put("layout/my_awards_item_layout_0", R.layout.my_awards_item_layout);
            layoutIdByTag.put("layout/my_basic_service_item_layout_0", R.layout.my_basic_service_item_layout);
            layoutIdByTag.put("layout/my_cloud_space_item_layout_0", R.layout.my_cloud_space_item_layout);
            layoutIdByTag.put("layout/prize_future_tips_view_0", R.layout.prize_future_tips_view);
            layoutIdByTag.put("layout/prize_today_tips_view_0", R.layout.prize_today_tips_view);
            layoutIdByTag.put("layout/product_details_foot_layout_0", R.layout.product_details_foot_layout);
            layoutIdByTag.put("layout/rebate_goods_list_item_0", R.layout.rebate_goods_list_item);
            layoutIdByTag.put("layout/rebate_goods_list_item_huge_0", R.layout.rebate_goods_list_item_huge);
            layoutIdByTag.put("layout/recomend_content_price_layout_0", R.layout.recomend_content_price_layout);
            // "layout/search_bar_0" maps to R.layout.search_bar, and layoutIds maps that resource
            // to 104. A round trip from tag to resource ID to internal ID therefore lands on the
            // case for 104 in createBindingsThirdGroup, which checks the same tag string.
            layoutIdByTag.put("layout/search_bar_0", R.layout.search_bar);
            layoutIdByTag.put("layout/search_bar_huge_0", R.layout.search_bar_huge);
            layoutIdByTag.put("layout/search_direct_item_0", R.layout.search_direct_item);
            layoutIdByTag.put("layout/search_guid_associate_frag_0", R.layout.search_guid_associate_frag);
            layoutIdByTag.put("layout/search_guid_layout_0", R.layout.search_guid_layout);
            layoutIdByTag.put("layout/search_history_item_0", R.layout.search_history_item);
            layoutIdByTag.put("layout/search_history_layout_0", R.layout.search_history_layout);
            layoutIdByTag.put("layout/search_hotword_item_huge_0", R.layout.search_hotword_item_huge);
            layoutIdByTag.put("layout/search_item_business_rankings_0", R.layout.search_item_business_rankings);
            layoutIdByTag.put("layout/search_keyword_result_layout_0", R.layout.search_keyword_result_layout);
            layoutIdByTag.put("layout/search_layout_business_rankings_0", R.layout.search_layout_business_rankings);
            layoutIdByTag.put("layout/search_mix_category_fragment_0", R.layout.search_mix_category_fragment);
            layoutIdByTag.put("layout/search_rebate_fragment_0", R.layout.search_rebate_fragment);
            layoutIdByTag.put("layout/search_rebate_result_activity_0", R.layout.search_rebate_result_activity);
            layoutIdByTag.put("layout/search_result_activity_0", R.layout.search_result_activity);
            layoutIdByTag.put("layout/search_result_activity_huge_0", R.layout.search_result_activity_huge);
            layoutIdByTag.put("layout/search_result_mix_public_service_item_0", R.layout.search_result_mix_public_service_item);
            layoutIdByTag.put("layout/search_result_no_result_0", R.layout.search_result_no_result);
            layoutIdByTag.put("layout/search_result_public_service_item_0", R.layout.search_result_public_service_item);
            layoutIdByTag.put("layout/search_result_recommend_content_item_0", R.layout.search_result_recommend_content_item);
            layoutIdByTag.put("layout/search_result_searching_0", R.layout.search_result_searching);
            layoutIdByTag.put("layout/search_result_title_item_0", R.layout.search_result_title_item);
            layoutIdByTag.put("layout/search_single_category_fragment_0", R.layout.search_single_category_fragment);
            layoutIdByTag.put("layout/search_srv_ranking_layout_0", R.layout.search_srv_ranking_layout);
            layoutIdByTag.put("layout/search_srv_ranking_srvitem_0", R.layout.search_srv_ranking_srvitem);
            layoutIdByTag.put("layout/search_srv_ranking_srvitem_huge_0", R.layout.search_srv_ranking_srvitem_huge);
            layoutIdByTag.put("layout/search_srv_ranking_title_item_0", R.layout.search_srv_ranking_title_item);
            layoutIdByTag.put("layout/search_srv_ranking_title_item_huge_0", R.layout.search_srv_ranking_title_item_huge);
            layoutIdByTag.put("layout/selected_shopping_item_layout_0", R.layout.selected_shopping_item_layout);
            layoutIdByTag.put("layout/serach_result_direct_service_item_0", R.layout.serach_result_direct_service_item);
            layoutIdByTag.put("layout/serach_result_mix_direct_service_item_0", R.layout.serach_result_mix_direct_service_item);
            layoutIdByTag.put("layout/service_detail_activity_layout_0", R.layout.service_detail_activity_layout);
            layoutIdByTag.put("layout/service_item_title_0", R.layout.service_item_title);
            layoutIdByTag.put("layout/sign_include_server_error_layout_0", R.layout.sign_include_server_error_layout);
            layoutIdByTag.put("layout/sign_isw_hw_progress_0", R.layout.sign_isw_hw_progress);
            layoutIdByTag.put("layout/sign_item_layout_0", R.layout.sign_item_layout);
            layoutIdByTag.put("layout/staggered_no_internet_layout_0", R.layout.staggered_no_internet_layout);
            layoutIdByTag.put("layout/sub_header_layout_0", R.layout.sub_header_layout);
            layoutIdByTag.put("layout/sy_view_head_layout_0", R.layout.sy_view_head_layout);
            // The last of the 143 tag entries, matching the last layoutIds put and the last case
            // in createBindingsThirdGroup. A layout added to the other tables without a line here
            // would still bind through getDataBinder, but getLayoutId would return 0 for its tag.
            layoutIdByTag.put("layout/view_head_layout_0", R.layout.view_head_layout);
        }
    }
}
