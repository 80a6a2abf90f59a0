/*
 * Parses link strings with AppLinkingUtil.parseLinkOptions and checks the returned link type and
 * the fields of the options subclass for each family of links. The families covered are app route,
 * navigation and search links, geo URIs, team, share, travel and cloud links, web pages, and
 * routes and navigation in another map service's link format. Each test casts the result to the
 * options class its link type implies. A link that cannot be read is checked only through
 * getLinkType, which is expected to give the default type. setUp initialises the app context
 * before any parse.
 */
package com.huawei.maps.businessbase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.model.LinkBaseOptions;
import com.huawei.maps.businessbase.model.LinkCloudSpaceOptions;
import com.huawei.maps.businessbase.model.LinkGeoOptions;
import com.huawei.maps.businessbase.model.LinkLoadWebOptions;
import com.huawei.maps.businessbase.model.LinkMapAppOptions;
import com.huawei.maps.businessbase.model.LinkTeamMapOptions;
import com.huawei.maps.businessbase.model.LinkTravelPageOptions;
import com.huawei.maps.businessbase.model.LinkTravelRouteOptions;
import com.huawei.maps.businessbase.model.LinkUrlOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The maps deep links: a link string in, the link type and its options (the page or action the app
 * opens) out, as AppLinkHelper.handleIntent reads them from the intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkingUtilTest {

    @Before
    public void setUp() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
    }

    /**
     * Uri.parse does not validate its input, so each malformed case below reaches the parser as
     * written.
     */
    private static LinkBaseOptions parse(String link) {
        return AppLinkingUtil.parseLinkOptions(Uri.parse(link));
    }

    @Test
    public void aRouteLinkGivesTheRoutePageItsStartEndAndMode() {
        LinkMapAppOptions route = (LinkMapAppOptions) parse(
            "mapapp://route?saddr=48.85,2.35(My%2520Home)&daddr=Louvre&type=walk&utm_source=sms");
        assertEquals(AppLinkType.APP_LINK_MAP_APP_TYPE_ROUTE, route.getLinkType());
        assertEquals(48.85, route.getFromAddressCoordinate().getLat(), 1e-9);
        assertEquals(2.35, route.getFromAddressCoordinate().getLng(), 1e-9);
        // the name in brackets arrives encoded once more inside the query and is decoded
        assertEquals("My Home", route.getFromAddress());
        // Coordinates and a name in one saddr value count as multi-input, while a bare name as
        // destination is flagged as a pure address name.
        assertTrue(route.isFromIsMultiInputParam());
        assertEquals("Louvre", route.getToAddress());
        assertTrue(route.isToPureAddressName());
        assertEquals("walk", route.getType());
        // Tracking parameters such as utm_source are kept alongside the route data.
        assertEquals("sms", route.getUtmSource());

        // navigation: the language maps to the voice, an unknown mode to driving
        LinkMapAppOptions nav = (LinkMapAppOptions) parse(
            "petalmaps://navigation?daddr=52.52,13.40&language=zh_CN&type=plane");
        assertEquals(AppLinkType.APP_LINK_MAP_APP_TYPE_NAVIGATION, nav.getLinkType());
        assertEquals("chinese", nav.getLanguage());
        assertEquals(13.40, nav.getToAddressCoordinate().getLng(), 1e-9);
        assertEquals("drive", nav.getType());
        // type=exit turns a navigation link into the exit type without any destination.
        assertEquals(AppLinkType.APP_LINK_MAP_APP_TYPE_EXIT, parse("petalmaps://navigation?type=exit").getLinkType());

        // without a destination a route is no route, except a ride-hailing link that keeps its raw start
        assertEquals(AppLinkType.APP_LINK_TYPE_DEFAULT, parse("mapapp://route?saddr=1,2").getLinkType());
        LinkMapAppOptions ride = (LinkMapAppOptions) parse("mapapp://route?saddr=1,2(Home)&type=ridehailing");
        assertEquals(AppLinkType.APP_LINK_MAP_APP_TYPE_ROUTE, ride.getLinkType());
        assertEquals("ridehailing", ride.getType());
        // The ride-hailing start keeps its raw text, brackets included, while its coordinate is
        // still parsed: 1,2 gives longitude 2.
        assertEquals("1,2(Home)", ride.getFromAddress());
        assertEquals(2.0, ride.getFromAddressCoordinate().getLng(), 1e-9);
    }

    @Test
    public void searchLinksNeedATextAndTakeTheFirstCoordinateCentre() {
        LinkMapAppOptions search = (LinkMapAppOptions) parse(
            "petalmaps://textSearch?q=bank&text=cafe&SearchCenter=here&SearchCenter=52.5,13.4&SearchCenter=1,1");
        assertEquals(AppLinkType.APP_LINK_MAP_APP_TYPE_TEXT_SEARCH, search.getLinkType());
        assertEquals("cafe", search.getText());
        assertEquals(52.5, search.getSearchCoordinate().getLat(), 1e-9);

        LinkMapAppOptions nearby = (LinkMapAppOptions) parse("mapapp://nearbySearch?q=bank&SearchCenter=myLocation");
        assertEquals(AppLinkType.APP_LINK_MAP_APP_TYPE_NEAR_BY_SEARCH, nearby.getLinkType());
        // With no text parameter, q supplies the search text.
        assertEquals("bank", nearby.getText());
        assertTrue(nearby.isMyLocation());
        // myLocation sets the flag and leaves no search coordinate.
        assertNull(nearby.getSearchCoordinate());

        // Neither q nor text is given, so the search is no link.
        assertEquals(AppLinkType.APP_LINK_TYPE_DEFAULT, parse("mapapp://textSearch?utm_source=x").getLinkType());

        // a bounded search keeps its bounds only when both corners parse
        LinkMapAppOptions bounded = (LinkMapAppOptions) parse(
            "mapapp://boundSearch?q=bank&northeast=52.6,13.5&southwest=52.4,13.3");
        assertEquals(AppLinkType.APP_LINK_BOUNDING_SEARCH, bounded.getLinkType());
        assertEquals(52.6, bounded.getCoordinateBounds().getNortheast().getLat(), 1e-9);
        assertNull(((LinkMapAppOptions) parse("mapapp://boundSearch?q=bank&northeast=52.6,13.5&southwest=x"))
            .getCoordinateBounds());
    }

    @Test
    public void geoLinksGivePointZoomLabelOrAddress() {
        // A bare coordinate after geo: is a plain point.
        LinkGeoOptions point = (LinkGeoOptions) parse("geo:52.5,13.4");
        assertEquals(AppLinkType.APP_LINK_GEO_TYPE_NORMAL, point.getLinkType());
        assertEquals(13.4, point.getCoordinate().getLng(), 1e-9);

        LinkGeoOptions zoom = (LinkGeoOptions) parse("geo:52.5,13.4?z=12");
        assertEquals(AppLinkType.APP_LINK_GEO_TYPE_ZOOM, zoom.getLinkType());
        assertEquals("12", zoom.getZoom());
        // A zoom that is not a number falls back to 15.
        assertEquals("15", ((LinkGeoOptions) parse("geo:52.5,13.4?z=far")).getZoom());

        // The q point and its label become the target coordinate, while the 0,0 from the path is
        // kept as the centre.
        LinkGeoOptions label = (LinkGeoOptions) parse("geo:0,0?q=52.51,13.37(Gate)");
        assertEquals(AppLinkType.APP_LINK_GEO_TYPE_LABEL, label.getLinkType());
        assertEquals("Gate", label.getLabel());
        assertEquals(52.51, label.getCoordinate().getLat(), 1e-9);
        assertEquals(0.0, label.getCenterCoordinate().getLat(), 1e-9);

        LinkGeoOptions address = (LinkGeoOptions) parse("geo:0,0?q=Alexanderplatz");
        assertEquals(AppLinkType.APP_LINK_GEO_TYPE_ADDRESS, address.getLinkType());
        assertEquals("Alexanderplatz", address.getAddress());
        // a label at 0,0 is no label, and a point that is no coordinate is no link
        assertEquals(AppLinkType.APP_LINK_GEO_TYPE_ADDRESS, parse("geo:0,0?q=0,0(Null)").getLinkType());
        assertEquals(AppLinkType.APP_LINK_TYPE_DEFAULT, parse("geo:somewhere").getLinkType());
    }

    @Test
    public void teamShareTravelAndCloudLinksCarryTheirParameters() {
        LinkTeamMapOptions team = (LinkTeamMapOptions) parse(
            "petalmaps://teamMapPrivacy?msgType=join&teamId=T1&memberId=M2&memeberNickName=Ann&utm_source=push");
        assertEquals(AppLinkType.APP_TEAM_MAP_TYPE, team.getLinkType());
        assertEquals("join", team.getMsgType());
        assertEquals("T1", team.getLinkTeamIdString());
        assertEquals("M2", team.getMemberId());
        assertEquals("Ann", team.getMemeberNickName());
        assertEquals("push", team.getUtmSource());
        assertEquals(AppLinkType.APP_TEAM_MAP_TYPE_DISBAND, parse("petalmaps://teamMap?teamId=T1").getLinkType());
        LinkBaseOptions shareTeam = parse("petalmaps://locationshare?teamId=T1");
        assertEquals(AppLinkType.APP_LINK_PETAL_MAPS_SHARE_TEAM, shareTeam.getLinkType());
        // The team share link keeps the full link text as its long URL.
        assertEquals("petalmaps://locationshare?teamId=T1", shareTeam.getLongUrl());
        // shareId in place of teamId makes it a location share.
        assertEquals(AppLinkType.APP_LINK_SHARE_LOCATION, parse("petalmaps://locationshare?shareId=S").getLinkType());
        // An https link on the locationshare path with a teamMap parameter is also read as a team
        // share.
        assertEquals(AppLinkType.APP_LINK_SHARE_TEAM,
            parse("https://example.org/locationshare?teamMap=1").getLinkType());

        LinkTravelRouteOptions travel = (LinkTravelRouteOptions) parse(
            "travelBusiness://travelRoute?startLocation=52.5,13.4&startName=A&endLocation=52.6,13.5&endName=B");
        assertEquals(AppLinkType.APP_LINK_TRAVEL_ROUTE, travel.getLinkType());
        // Both start and end are given, so the route is complete.
        assertTrue(travel.checkAvailable());
        LinkTravelRouteOptions endOnly = (LinkTravelRouteOptions) parse(
            "travelBusiness://travelRoute?endLocation=52.6,13.5&endName=B");
        // Without a start the route is incomplete, yet the end alone passes the end check.
        assertFalse(endOnly.checkAvailable());
        assertTrue("the start may come from the location", endOnly.checkEndData());
        LinkTravelPageOptions page = (LinkTravelPageOptions) parse("travelBusiness://travelPage?pageName=Coupons");
        assertEquals(AppLinkType.APP_LINK_TRAVEL_PAGE, page.getLinkType());
        assertEquals("Coupons", page.getPageName());
        // A travel link with an unknown host is no link.
        assertEquals(AppLinkType.APP_LINK_TYPE_DEFAULT, parse("travelBusiness://elsewhere").getLinkType());

        // code is taken as the authorization code and type as the storage provider name.
        LinkCloudSpaceOptions cloud = (LinkCloudSpaceOptions) parse("petalmaps://cloudspace?code=abc&type=dropbox");
        assertEquals(AppLinkType.APP_LINK_PETAL_MAPS_CLOUD_DISK, cloud.getLinkType());
        assertEquals("abc", cloud.getAuthorizationCode());
        assertEquals("dropbox", cloud.getType());
    }

    @Test
    public void webLinksOpenOnlyHttpPagesAndGoogleRoutesBecomeRoutes() {
        LinkLoadWebOptions web = (LinkLoadWebOptions) parse(
            "petalmaps://loadweb?url=https%3A%2F%2Fexample.org%2Fa&title=Offers&utm_campaign=winter");
        assertEquals(AppLinkType.APP_LINK_PETAL_MAPS_LOAD_WEB, web.getLinkType());
        assertEquals("https://example.org/a", web.getUrlStr());
        assertEquals("Offers", web.getTitle());
        assertEquals("winter", web.getMutCampaign());
        // A javascript target is refused and leaves the default type.
        assertEquals(AppLinkType.APP_LINK_TYPE_DEFAULT,
            parse("petalmaps://loadweb?url=javascript%3Aalert(1)").getLinkType());
        // the lottery form needs both its url and its code
        LinkLoadWebOptions lottery = (LinkLoadWebOptions) parse(
            "https://example.org/linkShare?a=1&sniff=0&lotteryUrl=https%3A%2F%2Fexample.org%2Fl&randomCode=R7");
        // The code is appended to the decoded lottery url as a randomCode query parameter.
        assertEquals("https://example.org/l?randomCode=R7", lottery.getUrlStr());
        // Without randomCode the lottery form is no link.
        assertEquals(AppLinkType.APP_LINK_TYPE_DEFAULT,
            parse("https://example.org/linkShare?a=1&sniff=0&lotteryUrl=x").getLinkType());

        LinkUrlOptions page = (LinkUrlOptions) parse("https://example.org/news?utm_campaign=c1");
        // Any other https page becomes a web view load with the link unchanged.
        assertEquals(AppLinkType.APP_LINK_WEBVIEW_LOAD, page.getLinkType());
        assertEquals("https://example.org/news?utm_campaign=c1", page.getUrl());

        LinkMapAppOptions google = (LinkMapAppOptions) parse("https://maps.google.com/maps?daddr=52.5,13.4&dirflg=r");
        // Route link in the other map service's format: dirflg r is expected as the bus mode, and
        // daddr as the destination coordinate.
        assertEquals(AppLinkType.APP_LINK_FACEBOOK_GOOGLE_ROUTE, google.getLinkType());
        assertEquals("bus", google.getType());
        assertEquals(52.5, google.getToAddressCoordinate().getLat(), 1e-9);
        LinkMapAppOptions googleNav = (LinkMapAppOptions) parse("google.navigation:q=Potsdam&avoid=th&mode=w");
        assertEquals(AppLinkType.APP_LINK_GOOGLE_NAVIGATION, googleNav.getLinkType());
        assertEquals("Potsdam", googleNav.getToAddress());
        // avoid=th is expected to set tolls and highways while ferries stays off, and mode w is
        // expected to give walk.
        assertTrue(googleNav.isTolls() && googleNav.isHighways() && !googleNav.isFerries());
        assertEquals("walk", googleNav.getType());

        // unknown schemes and hosts are no link
        assertEquals(AppLinkType.APP_LINK_TYPE_DEFAULT, parse("ftp://example.org/x").getLinkType());
        assertEquals(AppLinkType.APP_LINK_TYPE_DEFAULT, parse("mapapp://unknown?q=1").getLinkType());
        // Without // the URI is opaque and has no host, so it is no link.
        assertEquals(AppLinkType.APP_LINK_TYPE_DEFAULT, parse("petalmaps:textSearch").getLinkType());
    }
}
