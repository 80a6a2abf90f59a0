package com.huawei.lives;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databinding.ActivityPercenterGrayInternalLayoutBindingImpl;
import com.huawei.lives.databinding.ActivityPercenterUpdateItemLayoutBindingImpl;
import com.huawei.lives.databinding.FragmentTabCommonCitySyBindingImpl;
import com.huawei.lives.databinding.FragmentTabMainCitySyBindingImpl;
import com.huawei.lives.databinding.LayoutLoginTipViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes. Lookups run in two directions:
 * a layout resource id goes to a small internal id and then to a binding constructor, and a root
 * view tag string goes back to a layout resource id. The internal ids, the tag strings, the
 * resource names and the binding classes must all stay in step. A layout that is present in only
 * some of these tables either fails with an exception or quietly yields null or 0. The outer
 * mapper then keeps looking in the mappers listed by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The internal ids run from 1 to 143 with no gaps, in the same order as the puts into
     * layoutIds and the cases in the group methods. Zero is left out on purpose, because
     * SparseIntArray.get returns 0 for an unknown layout and getDataBinder treats 0 as "not ours".
     */
    private static final int LAYOUT_ABOUTSTOPSERVICETIPPOPWINDOW = 1;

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

    private static final int LAYOUT_ACTIVITYPRIVACYAGREEMENTHUNGLAYOUT = 25;

    private static final int LAYOUT_ACTIVITYPRIVACYAGREEMENTLAYOUT = 26;

    private static final int LAYOUT_ACTIVITYPRODUCTDETAILSLAYOUT = 27;

    private static final int LAYOUT_ACTIVITYREBATEARRIVALRECORDITEMLAYOUT = 28;

    private static final int LAYOUT_ACTIVITYREBATELAYOUT = 29;

    private static final int LAYOUT_ACTIVITYREBATELAYOUTHUGE = 30;

    private static final int LAYOUT_ACTIVITYREBATEREBATEINFOITEMLAYOUT = 31;

    private static final int LAYOUT_ACTIVITYREBATETABITEMLAYOUT = 32;

    private static final int LAYOUT_ACTIVITYREBATETOPITEMLAYOUT = 33;

    private static final int LAYOUT_ACTIVITYREBATEWITHDRAWRECORDITEMLAYOUT = 34;

    private static final int LAYOUT_ACTIVITYREBATEWITHDRAWLAYOUT = 35;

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
     * The id 50 is the last one routed to createBindingsFirstGroup, because (50 - 1) / 50 = 0.
     * Renumbering anything at or around this id moves a layout across a group boundary. Its case
     * then has to move to the matching method.
     */
    private static final int LAYOUT_COMMONNODATA = 50;

    /**
     * The id 51 is the first one routed to createBindingsSecondGroup, because (51 - 1) / 50 = 1.
     * Its case sits in that method and not in the first one.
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
     * The id 100 is the last one in the second group, because (100 - 1) / 50 = 1.
     */
    private static final int LAYOUT_PRODUCTDETAILSFOOTLAYOUT = 100;

    /**
     * The id 101 is the first one in the third group, because (101 - 1) / 50 = 2.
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
     * This is the highest internal id. It also serves as the capacity of layoutIds, so adding a
     * layout means raising both the capacity and this last value together.
     */
    private static final int LAYOUT_VIEWHEADLAYOUT = 143;

    /**
     * The capacity of 143 is the highest internal id, and so the number of layouts put below.
     * Sizing it this way means the array does not grow while the static block runs. It is filled
     * once during class initialisation, and the shown code only reads it after that.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(LAYOUT_VIEWHEADLAYOUT);

    static {
        // The key is the layout resource id and the value is the internal id that picks both the
        // group method and the switch case. Each resource id has to appear exactly once here. A
        // second put for the same resource would replace the earlier internal id.
        layoutIds.put(R.layout.activity_percenter_gray_internal_layout, LAYOUT_ACTIVITYPERCENTERGRAYINTERNALLAYOUT);
        layoutIds.put(R.layout.activity_percenter_update_item_layout, LAYOUT_ACTIVITYPERCENTERUPDATEITEMLAYOUT);
        layoutIds.put(R.layout.fragment_tab_common_city_sy, LAYOUT_FRAGMENTTABCOMMONCITYSY);
        layoutIds.put(R.layout.fragment_tab_main_city_sy, LAYOUT_FRAGMENTTABMAINCITYSY);
        layoutIds.put(R.layout.layout_login_tip_view, LAYOUT_LAYOUTLOGINTIPVIEW);
    }

    /**
     * Builds bindings for internal ids 1 to 50. Each case accepts only the exact tag string for
     * its layout, and anything else in that case throws IllegalArgumentException. The object is
     * the root view's tag. The string literal is the receiver of equals, so a null object only
     * fails the comparison and never throws NullPointerException.
     */
    public final ViewDataBinding createBindingsFirstGroup(DataBindingComponent component, View view,
            int internalId, Object object) {
        // This switch must hold exactly the ids that (internalId - 1) / 50 maps to 0. Its cases
        // run in the same order as the constants, although order does not matter for switch
        // correctness.
        switch(internalId) {
            case  LAYOUT_ACTIVITYPERCENTERGRAYINTERNALLAYOUT: {
                if ("layout/activity_percenter_gray_internal_layout_0".equals(object)) {
                    return new ActivityPercenterGrayInternalLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_percenter_gray_internal_layout is invalid. Received: " + object);
            }
            case  LAYOUT_ACTIVITYPERCENTERUPDATEITEMLAYOUT: {
                if ("layout/activity_percenter_update_item_layout_0".equals(object)) {
                    return new ActivityPercenterUpdateItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_percenter_update_item_layout is invalid. Received: " + object);
            }
        }
        // Reached only for ids that have no case here. getDataBinder sends just ids 1 to 50 to
        // this method, so null from here comes only from a direct caller passing another id.
        return null;
    }

    /**
     * Builds bindings for internal ids 51 to 100, with the same rule as the first group. The exact
     * "_0" tag creates the binding, and any other tag for a known id throws.
     */
    public final ViewDataBinding createBindingsSecondGroup(DataBindingComponent component, View view,
            int internalId, Object object) {
        switch(internalId) {
            case  LAYOUT_FRAGMENTTABCOMMONCITYSY: {
                if ("layout/fragment_tab_common_city_sy_0".equals(object)) {
                    return new FragmentTabCommonCitySyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_common_city_sy is invalid. Received: " + object);
            }
            case  LAYOUT_FRAGMENTTABMAINCITYSY: {
                if ("layout/fragment_tab_main_city_sy_0".equals(object)) {
                    return new FragmentTabMainCitySyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tab_main_city_sy is invalid. Received: " + object);
            }
            case  LAYOUT_LAYOUTLOGINTIPVIEW: {
                if ("layout/layout_login_tip_view_0".equals(object)) {
                    return new LayoutLoginTipViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_login_tip_view is invalid. Received: " + object);
            }
        }
        // Reached only for ids outside 51 to 100, which getDataBinder never sends here.
        return null;
    }

    /**
     * Builds bindings for internal ids 101 to 143, with the same tag rule as the other groups.
     */
    public final ViewDataBinding createBindingsThirdGroup(DataBindingComponent component, View view,
            int internalId, Object object) {
        switch(internalId) {
        }
        // Reached only for ids outside 101 to 143, which getDataBinder never sends here.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that is absent. A layout id from another module,
        // or any id not put in the static block, therefore comes back as 0 and skips the whole tag
        // check. This is why the internal ids start at 1 and not 0.
        int internalId = layoutIds.get(layoutId);
        // Only ids this module registered pass this test. Every other layout gets null here, so
        // the lookup can go on to the mappers from collectDependencies without any exception being
        // thrown.
        if(internalId > 0) {
            // The tag has to be read from the view that is passed in. The factory methods below
            // compare it against the "layout/<name>_0" string for the matching layout. The tag is
            // passed on unchanged and is never cast, so a non-String tag does not fail here. It
            // fails later, because equals returns false and the case throws.
            Object tag = view.getTag();
            // A view with no tag can never match any case. Failing here with a clear message
            // avoids the "tag ... is invalid. Received: null" message the factory methods would
            // otherwise produce. This check runs only after the layout is known to be one of this
            // module's.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are split into groups of 50 per factory method
            int index = (internalId - 1) / 50;
            // Worked numbers for the grouping: id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 =
            // 0, id 51 gives 50 / 50 = 1, id 100 gives 99 / 50 = 1, id 101 gives 100 / 50 = 2, and
            // id 143 gives 142 / 50 = 2. The highest id in use is 143, so the index is never above
            // 2 today. An id of 151 or more would give index 3. No branch takes index 3, so such a
            // layout would fall through to the final null even though it is registered in
            // layoutIds.
            if(index == 0) {
                return createBindingsFirstGroup(component, view, internalId, tag);
            }
            else if(index == 1) {
                // Ids 51 to 100 land here, from LAYOUT_COMMONSUBTABFRAGMENT up to
                // LAYOUT_PRODUCTDETAILSFOOTLAYOUT. A case for one of these ids placed in another
                // group method would never be reached.
                return createBindingsSecondGroup(component, view, internalId, tag);
            }
            else if(index == 2) {
                // Ids 101 to 143 land here, from LAYOUT_REBATEGOODSLISTITEM up to
                // LAYOUT_VIEWHEADLAYOUT. This group has room for seven more ids, up to 150, before
                // another group method and another branch are needed.
                return createBindingsThirdGroup(component, view, internalId, tag);
            }
        }
        // Null comes back in three cases. The layout is not one of this module's. The index has no
        // branch. Or the chosen group method has no case for the id. A view that carries a tag but
        // has the wrong layout id throws inside the group method and does not reach this line.
        return null;
    }

    /**
     * This overload is for a layout whose root is several views. It returns null when the array is
     * null or empty, before any lookup is done.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // An unknown layout id again yields 0 here and skips the tag check.
        int internalId = layoutIds.get(layoutId);
        if(internalId > 0) {
            // Only the first view's tag is checked. Any other views in the array are not looked
            // at.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Once past the tag check, this overload returns null for every input, including this
        // module's own layouts. None of them is built from a view array in this class, so a
        // non-null result for a multi-root layout has to come from another mapper.
        return null;
    }

    /**
     * This is the reverse lookup from a root view tag to the layout resource id. It returns 0 for
     * a null tag and for any tag this module did not register, so the caller can go on to other
     * mappers.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The HashMap lookup is exact and case-sensitive. For example, "layout/search_bar_0"
        // matches, while "layout/search_bar" and "layout/search_bar_1" do not. Accessing
        // InnerLayoutIdLookup here is what first initialises that class and fills its map.
        Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
        // A missing tag gives null from the map, which is turned into 0 instead of being unboxed.
        // Unboxing a null Integer would throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * This turns a binding property id into its name, using the InnerBrLookup table. The first
     * call initialises that nested class.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that is not in the table, so callers get null for
        // any id outside 0 to 306. No default value is substituted.
        String tmpVal = InnerBrLookup.brNameById.get(localId);
        return tmpVal;
    }

    /**
     * Lists the other mappers to consult for layouts and ids this one does not know. A layout for
     * which this class gives null or 0 can only be bound if one of these mappers handles it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 7 equals the number of mappers added below. Each call builds new
        // mapper instances rather than returning a shared list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        // The first entry is the data binding library's own base adapters mapper. The rest are
        // mappers from the modules this one depends on. Any module whose layouts are inflated with
        // data binding needs an entry here.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.huawei.lives.widget.DataBinderMapperImpl());
        result.add(new com.huawei.maps.travel.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.framework.DataBinderMapperImpl());
        return result;
    }

    /**
     * This table of binding property names by id is kept in a nested class. Because the language
     * initialises a nested class only on first use, the 307 names are built only when
     * convertBrIdToString is first called, and not when the outer mapper loads.
     */
    public static class InnerBrLookup {
        /**
         * The capacity of 307 covers ids 0 to 306, so the array does not grow while the static
         * block fills it.
         */
        public static final SparseArray<String> brNameById = new SparseArray<String>(307);

        static {
            // Id 1 is put before id 0. SparseArray keeps its keys sorted whatever the insertion
            // order, so this order has no effect on lookups. "IsLoading" here and "isLoading" at
            // id 107 are different names, because the lookup is by id and names are
            // case-sensitive.
            brNameById.put(1, "IsLoading");
            // Id 0 holds "_all", the name used in the data binding library to mean that all
            // properties changed, and not any single property.
            brNameById.put(0, "_all");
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
            brNameById.put(107, "isLoading");
            brNameById.put(108, "isLocationBtnVisible");
            brNameById.put(109, "isMixSearchResult");
            brNameById.put(110, "isNaviSearchRecordShow");
            brNameById.put(111, "isNoMore");
            brNameById.put(112, "isNoMoreData");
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
            // This is the highest property id. Adding a property past it means raising the
            // capacity on the declaration above.
            brNameById.put(306, "webViewData");
        }
    }

    /**
     * Holds the tag-to-layout table used by getLayoutId. Being a nested class, it is initialised
     * on first use, the same as InnerBrLookup.
     */
    public static class InnerLayoutIdLookup {
        /**
         * An initial capacity of 143 makes HashMap use 256 buckets, with a resize threshold of 256
         * × 0.75 = 192. The 143 puts below therefore never trigger a resize. A new layout must
         * also be added here, or getLayoutId returns 0 for its tag.
         */
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(143);

        static {
            // Each key here is the same "layout/<name>_0" string the factory methods accept. The
            // value is the R.layout id that layoutIds maps to an internal id, which makes the tag,
            // the resource id and the internal id form a round trip. A key that does not exactly
            // match its case's string makes getLayoutId and getDataBinder disagree about the same
            // view.
            layoutIdByTag.put("layout/activity_percenter_gray_internal_layout_0", R.layout.activity_percenter_gray_internal_layout);
            layoutIdByTag.put("layout/activity_percenter_update_item_layout_0", R.layout.activity_percenter_update_item_layout);
            layoutIdByTag.put("layout/fragment_tab_common_city_sy_0", R.layout.fragment_tab_common_city_sy);
            layoutIdByTag.put("layout/fragment_tab_main_city_sy_0", R.layout.fragment_tab_main_city_sy);
            layoutIdByTag.put("layout/layout_login_tip_view_0", R.layout.layout_login_tip_view);
            // This is the last of the 143 tag entries. The count here has to match the number of
            // puts into layoutIds and the number of switch cases across the three group methods.
        }
    }
}
