/*
 * Holds the one HWMap and its MapView for the app and passes map events on to the rest of the app.
 * onMapReady stores the map and calls initMap, which registers this object for poi, custom poi,
 * marker, click, long-click, camera, traffic and indoor callbacks. Each callback checks the page
 * state in its fields and then forwards the event to IMapListener receivers kept in mapListeners
 * under integer codes. Search results are drawn as custom pois in sitePois, with icons taken from
 * caches, resources, icon URLs or brand logos; selectedPoi and detailPoi mark the highlighted
 * result and the detail site. Until onMapReady runs, and again after destroy, huaweiMap is null
 * and most methods return early through isMapNull.
 */
package com.huawei.maps.businessbase.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.navi.navibase.enums.RoadFurnitureType;
import com.huawei.map.mapapi.CameraUpdate;
import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.MapView;
import com.huawei.map.mapapi.Projection;
import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.BitmapDescriptorFactory;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.Circle;
import com.huawei.map.mapapi.model.CircleOptions;
import com.huawei.map.mapapi.model.CompassMarker;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.CustomPoiOptions;
import com.huawei.map.mapapi.model.Dash;
import com.huawei.map.mapapi.model.Gap;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.LatLngBounds;
import com.huawei.map.mapapi.model.MapStyleOptions;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.MarkerOptions;
import com.huawei.map.mapapi.model.Naviline;
import com.huawei.map.mapapi.model.PatternItem;
import com.huawei.map.mapapi.model.PointOfInterest;
import com.huawei.map.mapapi.model.Polyline;
import com.huawei.map.mapapi.model.PolylineOptions;
import com.huawei.map.mapapi.model.animation.AlphaAnimation;
import com.huawei.map.mapapi.model.animation.Animation;
import com.huawei.map.mapapi.model.animation.AnimationSet;
import com.huawei.map.mapapi.model.animation.FontSizeAnimation;
import com.huawei.map.mapapi.model.animation.LineExtendAnimation;
import com.huawei.map.mapapi.model.animation.ScaleAnimation;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.FileUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.bean.RouteInfoBubble;
import com.huawei.maps.businessbase.commonenum.MapType;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.listener.IMapListener;
import com.huawei.maps.businessbase.manager.location.AbstractLocationHelper;
import com.huawei.maps.businessbase.model.location.MapLocationStatus;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.manager.routeplan.RouteStateManager;
import com.huawei.maps.businessbase.manager.tile.MapStyleManager;
import com.huawei.maps.businessbase.manager.tile.TileCache;
import com.huawei.maps.businessbase.manager.tile.TileRequestHandler;
import com.huawei.maps.businessbase.manager.tile.satellite.SatelliteProviderUtil;
import com.huawei.maps.businessbase.mark.CollectManager;
import com.huawei.maps.businessbase.model.ChildrenNode;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.NaviCurRecord;
import com.huawei.maps.businessbase.model.Poi;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.bean.HwLocationType;
import com.huawei.maps.businessbase.model.micromobility.MicroMobilityCommonItem;
import com.huawei.maps.businessbase.model.trafficevent.TrafficEventInfo;
import com.huawei.maps.businessbase.offline.OfflineDataManager;
import com.huawei.maps.businessbase.offline.utils.OfflineDataUtil;
import com.huawei.maps.businessbase.report.MapBIReport;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.businessbase.report.util.nav.NavBIReportProxy;
import com.huawei.maps.businessbase.retrievalservice.bean.PoiIconBean;
import com.huawei.maps.businessbase.servicepermission.ServicePermission;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.siteservice.bean.BrandLogoBean;
import com.huawei.maps.businessbase.siteservice.util.OfflineStatusUtil;
import com.huawei.maps.businessbase.team.bean.TeamMemberSiteInfo;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.AppStartTimeRecord;
import com.huawei.maps.businessbase.utils.HotelSelectedMarkUtil;
import com.huawei.maps.businessbase.utils.HwMapUtil;
import com.huawei.maps.businessbase.utils.LanguageUtil;
import com.huawei.maps.businessbase.utils.MapBitmapUtil;
import com.huawei.maps.businessbase.utils.OperationUtil;
import com.huawei.maps.businessbase.utils.PetrolStationSelectedMarkUtil;
import com.huawei.maps.businessbase.utils.PoiLogoHelper;
import com.huawei.maps.businessbase.utils.PriceIconUtil;
import com.huawei.maps.businessbase.utils.SearchConfigUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.SiteUtil;
import com.huawei.maps.businessbase.utils.ThemeInfoUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.maps.commonui.model.ScreenDisplayStatus;
import com.huawei.maps.commonui.utils.BitmapUtil;
import com.huawei.maps.commonui.utils.HiCarDisplayUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.dependencycallback.locationshare.bean.LocationShareCustom;
import com.huawei.maps.poi.model.PoiIcon;
import com.huawei.uikit.hwbubblelayout.widget.HwBubbleLayout;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Normally used through getInstance. initMap registers this object as the map's listener for every
 * interface listed here, so all map callbacks arrive in the methods below.
 */
public class MapHelper
        implements HWMap.OnTrafficPoiClickListener, HWMap.OnPoiClickListener, HWMap.OnCustomPoiClickListener,
        HWMap.OnCameraChangeListener, HWMap.OnCameraMoveStartedListener, HWMap.OnCameraIdleListener, HWMap.OnMapClickListener,
        HWMap.OnMapLongClickListener, HWMap.OnCameraMoveListener, HWMap.TrafficDataListener,
        HWMap.OnMarkerClickListener, HWMap.IndoorViewListener {

    private static final String TAG = "MapHelper";

    /**
     * getInstance creates this on first use and returns it on every later call.
     */
    public static MapHelper sharedInstance;

    /**
     * Static monitor held around every moveCamera call in moveCameraSafe, so camera jumps from
     * different threads do not overlap.
     */
    public static final Object lock = new Object();

    public static final int[] mapTypeCodes = {1, 2, 3, 4, 5};

    /**
     * Together with gapPattern below, this forms linePattern: dashes 12 long separated by gaps 8
     * long, repeating along a polyline.
     */
    public static final PatternItem dashPattern = new Dash(12.0F);

    public static final PatternItem gapPattern = new Gap(8.0F);

    public static final List<PatternItem> linePattern = Arrays.asList(dashPattern, gapPattern);

    /**
     * Index into naviLineList of the naviline whose extend animation playLineAnimation is playing.
     * It moves up by one after each animation ends and is set back to 0 by resetAnimCounter once
     * the list is exhausted.
     */
    public static final AtomicInteger animIndex = new AtomicInteger(0);

    public static boolean globalFlag = false;

    /**
     * Set flat or upright together with locationMarker in setMarkersFlat.
     */
    public CompassMarker compassMarker;

    /**
     * Obtained in initMapView; vibrateOnLongClick dereferences it, so initMapView must run before
     * the first long press.
     */
    public Vibrator vibrator;

    /**
     * True while a result list drawn by showSitePois or showMicroMobilityPois is on the map.
     * clearAllPois and clearSelectedPoi reset it. While it is false, onCustomPoiClick drops most
     * clicks.
     */
    public boolean poiSelectMode;

    /**
     * Gates both the hiding of same-named children pois in clearDetailPoiCheck and the forwarding
     * of ChildrenNode clicks to listener 19.
     */
    public boolean childrenMode;

    /**
     * Last descriptor produced by getSiteIcon; it is overwritten on every call.
     */
    public BitmapDescriptor cachedIcon;

    /**
     * Start time set in initMapView. onMapReady measures mapLoadCost from it only when resumeTime
     * is still 0.
     */
    public long launchTime;

    public long mapLoadCost;

    /**
     * Reason code of the most recent onCameraMoveStarted. onCameraChange and onCameraMove compare
     * it with 1 to report drag zooms and post the bearing during navigation.
     */
    public int cameraMoveReason;

    /**
     * Set in onResume. When it is non-zero, onMapReady measures mapLoadCost from here instead of
     * from launchTime.
     */
    public long resumeTime;

    public MapView mapView;

    /**
     * Labelled poi drawn by showDetailPoi for the site whose details are open. clearSelection and
     * clearDetailPoi remove it from the map; only clearAllPois and destroy also clear this
     * reference.
     */
    public CustomPoi detailPoi;

    /**
     * The entry of sitePois that is currently highlighted. selectPoi sets it, and clearSelection
     * restores its normal icon and clears it.
     */
    public CustomPoi selectedPoi;

    /**
     * Null until onMapReady and again after destroy. Nearly every method checks it through
     * isMapNull before touching the map.
     */
    public HWMap huaweiMap;

    public long mapReadyTime;

    /**
     * Last map centre computed by getCenterCoordinate. While centerLocked is true it is returned
     * unchanged, so it can be null if no centre was ever computed.
     */
    public Coordinate cachedCoordinate;

    /**
     * String resource used as the subtitle under the detailPoi title when showDetailPoi shows the
     * UGC line.
     */
    public int ugcSubtitleRes;

    /**
     * When set, canShowUgcAdd checks this site instead of the one passed in.
     */
    public Site tempSite;

    public CameraPosition cameraPosition;

    public String searchMode;

    public boolean pendingFlag;

    public CustomPoi iconPoi;

    /**
     * Center point
     */
    public LatLng centerLatLng;

    /**
     * Bounds of the shown sites
     */
    public LatLngBounds boundsCache;

    /**
     * Built once by startScaleCountdown and reused. It hides the scale view 2 seconds after the
     * last zoom. destroy cancels it and drops it, so the next zoom builds a new timer.
     */
    public CountDownTimer countdown;

    /**
     * getCurrentNavilineIndex reports the navilineMap key under which this line is stored.
     */
    public Naviline currentNaviline;

    /**
     * When true, showScaleView always hides the scale view, whatever it was asked to do.
     */
    public boolean scaleHidden;

    /**
     * Site from the tag of the last selected poi. selectPoi keeps the previous value when the new
     * poi's tag is not a Site. Used for the selected icon and for isMarkerOutOfView.
     */
    public Site selectedSite;

    /**
     * Read under markerLock in onCameraMoveFinished. updateAutoZoomMarker dereferences it without
     * a check, so it must be set before that call.
     */
    public Marker locationMarker;

    public boolean initDone = false;

    /**
     * Set by enterNaviStyle. It forces the next updateMapType to apply the normal style again even
     * when the style number already matches, and that call then resets the flag.
     */
    public boolean naviStyleSet = false;

    /**
     * Index last handled by selectPoiIndexAlt or selectPoiByIndex, or -1 for none. showSitePois
     * resets it so the same index can be selected again in a new result list.
     */
    public int selectedIndex = -1;

    /**
     * Index last handled by selectPoiIndex; both show methods reset it to -1.
     */
    public int lastIndex = -1;

    /**
     * Written by updateSelectedPoi. While true, a click on the poi that is already selected is
     * ignored in onCustomPoiClick; while false, that click goes through again.
     */
    public boolean selectionActive = true;

    public boolean centerLocked = false;

    /**
     * While true the scale view stays shown: the countdown after a zoom does not hide it.
     */
    public boolean scaleLocked = false;

    /**
     * Result pois added by showSitePois or showMicroMobilityPois. findPoiForSite and
     * findPoiForItem search this list, and clearPois removes every entry from the map and empties
     * it.
     */
    public List<CustomPoi> sitePois = new ArrayList<>();

    public List<CustomPoi> childrenPois = new ArrayList<>();

    public List<CustomPoi> extraPois = new ArrayList<>();

    public List<String> poiTags = new ArrayList<>();

    /**
     * Navilines keyed by integer, searched by value in getCurrentNavilineIndex.
     */
    public final HashMap<Integer, Naviline> navilineMap = new HashMap<>();

    public List<Polyline> polylines = new LinkedList<>();

    public List<Naviline> navilines = new LinkedList<>();

    public List<CustomPoiCache> customPoiCaches = new ArrayList<>();

    /**
     * Monitor guarding the use of locationMarker in onCameraMoveFinished.
     */
    public Object markerLock = new Object();

    public Marker selectedMarker = null;

    public Marker pendingMarker = null;

    /**
     * if the camera is moving
     */
    public boolean moving = false;

    /**
     * Visibility last applied by setScaleVisible, after its navigation and landscape overrides.
     * onCameraMove shows the scale only while this is false, and onCameraIdle schedules the hide
     * only while it is true.
     */
    public boolean scaleVisible = false;

    /**
     * When false, long clicks, poi clicks and marker clicks are not acted on.
     */
    public boolean mapClickable = true;

    public Map<Integer, MarkerCache> markerCache = new HashMap<>();

    public Map<Integer, MarkerCache> markerCacheBackup = new HashMap<>();

    public Map<Integer, MarkerCache> markerCacheTemp = new HashMap<>();

    public List<CustomPoi> customPois = new CopyOnWriteArrayList<>();

    public List<CustomPoi> customPoisBackup = new CopyOnWriteArrayList<>();

    /**
     * Event receivers keyed by code, and addMapListener replaces any receiver already stored under
     * the same code. Some callbacks go to one fixed code (23 for indoor, 20 during cruise); others
     * go to every value. A ConcurrentHashMap holds no null values and lets entries change while a
     * callback loops over them.
     */
    public Map<Integer, IMapListener> mapListeners = new ConcurrentHashMap<>();

    /**
     * Every entry gets each marker click first in onMarkerClick, before any page check, keyed by a
     * string code.
     */
    public Map<String, HWMap.OnMarkerClickListener> markerListeners = new ConcurrentHashMap<>();

    public List<CustomPoi> poiCopy = new CopyOnWriteArrayList<>();

    public Map<CustomPoi, Integer> poiIndexMap = new ConcurrentHashMap<>();

    /**
     * Zoom remembered for the scale view and for the drag-zoom report; getZoom returns it when
     * there is no map. It stays 0 until onCameraMove first shows the scale. After that,
     * onCameraMoveStarted refreshes it at the start of each move.
     */
    public float lastZoom = 0.0F;

    public boolean cameraReady = true;

    /**
     * Descriptors built by getCachedIconDescriptor, keyed by drawable resource id, so each
     * resource is scaled only once.
     */
    public HashMap<Integer, BitmapDescriptor> iconCacheById = new HashMap<>();

    /**
     * Keyed by micro-mobility uid for vehicle icons and by site id for brand-logo icons.
     * clearSelection and updateSelectedPoi look up site ids here as well.
     */
    public HashMap<String, BitmapDescriptor> iconCacheByUid = new HashMap<>();

    /**
     * Descriptors rendered by setPoiIconFromUrl from poi-type icon URLs, keyed by site id.
     */
    public HashMap<String, BitmapDescriptor> siteIconCache = new HashMap<>();

    public volatile boolean ready = true;

    /**
     * Only the first onCameraMoveFinished that finds a locationMarker calls updateAutoZoomMarker,
     * and that call clears this flag.
     */
    public boolean firstMove = true;

    public List<PolylineOptions> polylineOptions = null;

    public float zoomCache = 0.0F;

    /**
     * When true, long presses are ignored.
     */
    public boolean detailsHidden = false;

    public boolean longPressBlocked = false;

    /**
     * While true, the click, long-click, poi, custom poi and traffic poi callbacks return at once;
     * marker clicks still reach markerListeners.
     */
    public boolean forecastPage = false;

    public boolean navTeamMode = false;

    /**
     * onTrafficData shows the no-traffic toast only while this is true.
     */
    public boolean trafficToast = false;

    public boolean cameraDirty = false;

    /**
     * While true, showSitePois and zoomToBounds do nothing.
     */
    public boolean poiSelectBlocked = false;

    /**
     * Lines animated one after another by playLineAnimation, in list order.
     */
    public List<Naviline> naviLineList = new ArrayList<>();

    /**
     * Every return path of canShowUgcAdd that can yield true requires this flag, so while it is
     * false the UGC line is never shown.
     */
    public boolean showToPoi = false;

    /**
     * While true, clearSelection leaves detailPoi on the map.
     */
    public boolean keepDetailPoi = false;

    /**
     * Bearing posted from onCameraMove while the user drags during navigation. postValue allows
     * the write from any thread.
     */
    public MutableLiveData<Float> bearingLiveData = new MutableLiveData<>();

    /**
     * Key of the site shown by detailPoi, taken from siteKey, or "" once detailPoi is removed.
     */
    public String poiTitle = "";

    public Map<Integer, CustomPoi> customPoiMap = new HashMap<>();

    /**
     * Key of a site: site id, or "lat,lng" when the site has no id or is not a clicked poi.
     */
    public static String siteKey(Site site) {
        // Without a poi type the id is used when present. Example: no type, empty id, location
        // 1.5/2.5 gives "1.5,2.5".
        String poiType = site.getPoiType();
        if (TextUtils.isEmpty(poiType)) {
            return !TextUtils.isEmpty(site.getSiteId()) ? site.getSiteId()
                    : site.getLocation().getLat() + "," + site.getLocation().getLng();
        }
        // Type "click" always yields the site id. Any other type, such as "longClick", yields
        // "lat,lng", so a long-pressed point at 10.0/20.0 keys as "10.0,20.0".
        return "click".equals(poiType) ? site.getSiteId()
                : site.getLocation().getLat() + "," + site.getLocation().getLng();
    }

    private void startScaleCountdown() {
        // The timer is created once, lasting 2000 ms with an unused 1000 ms tick, and reused for
        // every zoom.
        if (countdown == null) {
            countdown = new CountDownTimer(2000L, 1000L) {
                @Override
                public void onFinish() {
                    // Checked when the timer ends, not when it starts: a navigation start or a
                    // scale lock during the 2 seconds keeps the scale shown.
                    if (NaviStateManager.isNaviStarted() || scaleLocked) {
                        return;
                    }
                    showScaleView(false);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            };
        }
        // Cancelling before starting restarts the 2-second window, so a run of zooms hides the
        // scale only 2 seconds after the last one.
        cancelCountdown();
        countdown.start();
    }

    private void applyScaleLocation(int x, int y) {
        // Runs later on the main thread when posted by setScaleLocationSafe, so the map is checked
        // again here.
        if (!isMapNull()) {
            huaweiMap.getUiSettings().setScaleLocation(x, y);
        }
    }

    private void decorateSelectedPoi(Site site, CustomPoi customPoi) {
        // Applied to detailPoi by showDetailPoi: the selected icon, title size 14 and order 510,
        // which puts it above the result pois (orders 1, 4, 6 and 7 elsewhere in this class).
        customPoi.setIcon(getSiteIcon(site));
        customPoi.setTitleSize(14);
        customPoi.setOrder(510);
        // Works on the detailPoi field rather than the argument; both are the same poi when called
        // from showDetailPoi.
        updatePoiTitleColor(UIModeUtil.isDarkMode());
        playPoiAnimation(customPoi);
    }

    public static synchronized MapHelper getInstance() {
        // The method is synchronized, so two threads calling at once cannot create two instances.
        if (sharedInstance == null) {
            sharedInstance = new MapHelper();
        }
        return sharedInstance;
    }

    public Marker addMarker(MarkerOptions options) {
        // Returns null when the map is not ready, so callers must handle a missing marker.
        if (isMapNull()) {
            return null;
        }
        return huaweiMap.addMarker(options);
    }

    /**
     * Select Site pois.
     */
    public final void selectPoi(CustomPoi customPoi) {
        // Nothing is selected while no result list is shown, even if the poi itself exists.
        if (isMapNull() || sitePois.isEmpty()) {
            return;
        }
        // Restores the previous selection's normal icon and removes detailPoi before the new poi
        // is highlighted.
        clearSelection();
        // Stops the camera from following the user's location, so it does not pull away from the
        // selection.
        AbstractLocationHelper.getInstance().cancelLocationMode();
        selectedPoi = customPoi;
        if (customPoi != null && customPoi.getTag() != null && customPoi.getTag() instanceof Site) {
            Site site = (Site) customPoi.getTag();
            selectedSite = site;
            if (site == null) {
                return;
            }
            // A long-pressed point has no real id, so the collect marker is looked up by "lat,lng"
            // (e.g. "31.2,121.5"); other sites use their site id.
            String siteId = "longClick".equals(site.getPoiType()) && site.getLocation() != null
                    ? site.getLocation().getLat() + "," + site.getLocation().getLng() : site.getSiteId();
            CollectManager.getInstance().selectMarker(siteId);
        }
        // Vehicle pois rebuild their bubble icon in the selected colours; every other poi gets the
        // selected icon of selectedSite.
        if (selectedPoi.getTag() != null && selectedPoi.getTag() instanceof MicroMobilityCommonItem) {
            MicroMobilityCommonItem temp = (MicroMobilityCommonItem) selectedPoi.getTag();
            temp.setSelected(true);
            updateMicroMobilityIcon(temp, selectedPoi.getPosition(), temp.isSelected());
        } else {
            selectedPoi.setIcon(getSiteIcon(selectedSite));
        }
        // Title size 12 and order 7 raise the selected poi above unselected results (order 1 or
        // 4).
        selectedPoi.setTitleSize(12);
        AbstractLocationHelper.getInstance().stopCameraAnimation();
        selectedPoi.setOrder(7);
        // Shrinks the poi to 0.8 and back to full size, as a short pulse marking the selection.
        playPoiAnimation(selectedPoi);
    }

    public final void animatePoiIn(CustomPoi customPoi) {
        // Fade from 0 to 1 and grow from 0.3 to 1.1 over 200 ms together.
        // CustomPoiAnimationListener then settles the size from 1.1 to 1.0 in 100 ms, giving a 300
        // ms pop-in with a small overshoot.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(200L);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.3F, 1.1F, 0.3F, 1.1F);
        scaleAnimation.setDuration(200L);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setFillMode(0);
        scaleAnimation.setAnimationListener(new CustomPoiAnimationListener(customPoi));
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        customPoi.setAnimation(animationSet);
        customPoi.startAnimation();
    }

    /**
     * Zoom the map with Animation option.
     *
     * @param cameraUpdate CameraUpdate class.
     */
    public void animateCamera(CameraUpdate cameraUpdate) {
        if (isMapNull()) {
            return;
        }
        // Animated counterpart of moveCamera; it does nothing before onMapReady.
        huaweiMap.animateCamera(cameraUpdate);
    }

    public void selectPoiAt(int index) {
        // The size check allows only existing indexes: with 3 pois, index 2 passes and index 3 is
        // ignored.
        if (!isMapNull() && !sitePois.isEmpty() && sitePois.size() >= index + 1) {
            selectPoi(sitePois.get(index));
            // After selecting, the camera flies to the poi at zoom 18 for a site or 17 for a
            // vehicle, with 40% of the screen height as bottom padding.
            Object temp = selectedPoi.getTag();
            if (temp instanceof Site) {
                flyToSite((Site) temp, true);
            } else if (temp instanceof MicroMobilityCommonItem) {
                flyToMicroMobility((MicroMobilityCommonItem) temp, true);
            }
        }
    }

    /**
     * Zoom the map with Animation option.
     *
     * @param cameraUpdate CameraUpdate class.
     * @param duration Animation duration.
     * @param callback Animation callback.
     */
    public void animateCameraWithCallback(CameraUpdate cameraUpdate, long duration, HWMap.CancelableCallback callback) {
        if (isMapNull()) {
            return;
        }
        // duration and callback are passed straight to the map.
        huaweiMap.animateCamera(cameraUpdate, duration, callback);
    }

    public final void hidePoisWithTitle(List<CustomPoi> pois, String title) {
        // An exact title match hides a poi and every other poi is shown again, so pois hidden by
        // an earlier name come back.
        for (CustomPoi poi : pois) {
            if (TextUtils.equals(poi.getTitle(), title)) {
                poi.setVisible(false);
                continue;
            }
            poi.setVisible(true);
        }
    }

    public void updatePoiTitleColor(boolean isDark) {
        // Only detailPoi is recoloured; the result pois keep their colours.
        if (isMapNull()) {
            LogM.logWarning(TAG, "huaweiMap == null, setCustomPoiTitleColor");
            return;
        }
        if (detailPoi != null) {
            // Title and stroke use light/dark colour pairs chosen by the isDark argument.
            detailPoi.setTitleColor(isDark
                    ? CommonUtil.getContext().getColor(com.huawei.maps.businessbase.R.color.hos_route_custompoi_title_color)
                    : CommonUtil.getContext().getColor(com.huawei.maps.businessbase.R.color.black));
            detailPoi.setTitleStrokeColor(isDark
                    ? CommonUtil.getContext().getColor(com.huawei.maps.businessbase.R.color.hos_icon_color_transport)
                    : CommonUtil.getContext().getColor(com.huawei.maps.businessbase.R.color.hos_icon_color_transport_dark));
        }
    }

    /**
     * fly to CameraPosition.
     *
     * @param position CameraPosition
     */
    public void flyToCamera(CameraPosition position) {
        if (isMapNull()) {
            return;
        }
        // Fixed 800 ms fly animation with no completion callback.
        huaweiMap.animateCameraByFly(position, 800L, null);
    }

    /**
     * Hides the shown pois whose title equals the site name.
     */
    public final void clearDetailPoiCheck(Site site) {
        // A site without a name hides nothing.
        String name = site.getName();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (!ValidateUtil.isEmptyCollection(sitePois)) {
            // Hiding the results with the same title leaves detailPoi as the only label showing
            // that name.
            hidePoisWithTitle(sitePois, name);
        }
        // Children pois are checked only in children mode.
        if (!ValidateUtil.isEmptyCollection(childrenPois) && childrenMode) {
            hidePoisWithTitle(childrenPois, name);
        }
    }

    /**
     * Zoom the map with specified marker anchor point with Animation option.
     *
     * @param cameraUpdate CameraUpdate class.
     * @param duration Animation duration
     * @param marker anchor marker.
     */
    public void animateCameraToMarker(CameraUpdate cameraUpdate, long duration, Marker marker) {
        if (isMapNull()) {
            return;
        }
        // The camera change is animated with the given marker as its anchor.
        huaweiMap.animateCameraWithMarker(cameraUpdate, duration, marker);
    }

    public void initMapView() {
        LogM.logInfo(TAG, "MAP LAUNCH init MapView");
        // Start of the cold-start timing used by onMapReady; resumeTime and mapLoadCost are
        // cleared so an earlier session's values do not count.
        launchTime = System.currentTimeMillis();
        resumeTime = 0L;
        mapLoadCost = 0L;
        vibrator = (Vibrator) CommonUtil.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Registered under code 4; destroy removes code 4 again.
        getInstance().addMapListener(4, new MapIMapListener());
    }

    public void updateAutoZoomMarker() {
        if (isMapNull()) {
            return;
        }
        // Converts the location marker's geographic position into screen pixels for the map's
        // auto-zoom anchor.
        Point pos = huaweiMap.getProjection().toScreenLocation(locationMarker.getPosition());
        huaweiMap.setAutoZoomMarkerScreenPosition(pos.x, pos.y);
    }

    public final void moveCameraSafe(CameraUpdate cameraUpdate) {
        if (isMapNull()) {
            return;
        }
        // Every camera jump goes through this lock, including those from moveCamera and initMap.
        synchronized (lock) {
            huaweiMap.moveCamera(cameraUpdate);
        }
    }

    public void setRenderDir() {
        if (isMapNull()) {
            return;
        }
        // Render data for the offline map. The directory is set only when it exists on disk;
        // otherwise the map keeps its previous render directory.
        String render = OfflineDataUtil.getPathByType("render");
        if (FileUtil.isExistingFile(render)) {
            huaweiMap.setCommonDir(3, render);
        }
    }

    /**
     * After the offline storage moved, points the map at the render data of the new storage and
     * switches the offline map on or off for it.
     */
    public void refreshOfflineStorage() {
        setRenderDir();
        updateOfflineMapEnabled();
    }

    public void onCameraMoveFinished() {
        // Auto zoom turns back on only while navigation runs with navigation type 0 and the
        // nav-mode setting "0".
        String navMode = SettingUtil.getInstance().getNavMode();
        LogM.logInfo(TAG, "move camera without marker finished.");
        if (NaviStateManager.isNaviStarted() && NaviStateManager.getNaviType() == 0 && "0".equals(navMode)) {
            LogM.logInfo("AutoZoom", "isDrive cameraMoveFinishCallback");
            setAutoZoom(true);
        }
        // Clears the camera-moving flag.
        moving = false;
        // The marker lock keeps locationMarker from being replaced while its animation is cleared
        // and its screen position is read.
        synchronized (markerLock) {
            if (locationMarker != null) {
                locationMarker.clearAnimation();
                if (firstMove) {
                    firstMove = false;
                    updateAutoZoomMarker();
                }
            }
        }
    }

    public final void initVmpDatabase() {
        // getCanonicalPath can throw; the catch below then logs and skips every later step,
        // including the satellite setup and the version.
        try {
            String separator = File.separator;
            String vmpPath = CommonUtil.getContext().getFilesDir().getCanonicalPath()
                    + separator + "vmp-database" + separator;
            // Directory type 1 is set, and the vector database turned on, only when updates are
            // allowed and the folder exists; otherwise the database is turned off.
            boolean enable = TileRequestHandler.isVmpUpdateEnabled() && FileUtil.isExistingFile(vmpPath);
            if (enable) {
                huaweiMap.setCommonDir(1, vmpPath);
            }
            LogM.logInfo(TAG, "set vmp database enable:" + enable);
            huaweiMap.setDataBaseEnabled(enable);

            String vmpSatellitePath = CommonUtil.getContext().getFilesDir().getCanonicalPath()
                    + separator + "vmp-satellite-database" + separator;
            // The satellite database only needs its folder to exist; directory type 2 and the
            // hybrid flag for layer 0 follow from that.
            boolean enableSatellite = FileUtil.isExistingFile(vmpSatellitePath);
            if (enableSatellite) {
                huaweiMap.setCommonDir(2, vmpSatellitePath);
            }
            huaweiMap.setHybricDataBaseEnabled(0, enableSatellite);
            // setHybridDbVersion ignores an empty URL, so the version stays as it was.
            setHybridDbVersion(SatelliteProviderUtil.providerResponse.getUrl());
        } catch (IOException e) {
            LogM.logInfo(TAG, "init vmp update failed");
        }
    }

    public void cancelCountdown() {
        // Cancelling does not drop the timer; startScaleCountdown can start it again.
        if (countdown == null) {
            return;
        }
        countdown.cancel();
    }

    public void resetLaunchTime() {
        // Clears every launch timestamp along with the shared start-time record, so the next map
        // load is measured afresh.
        resumeTime = 0L;
        mapLoadCost = 0L;
        mapReadyTime = 0L;
        launchTime = 0L;
        AppStartTimeRecord.INSTANCE.reset();
    }

    public void set3dBuildingsEnabled(boolean enabled) {
        if (isMapNull()) {
            return;
        }
        // Passes the flag to the map; it does nothing before onMapReady.
        huaweiMap.set3dBuildingEnabled(enabled);
    }

    public void clearAllPois() {
        // Leaves result mode even when there is no map.
        poiSelectMode = false;
        if (isMapNull()) {
            return;
        }
        if (detailPoi != null) {
            // Unlike clearDetailPoi, this also drops the reference, so later code sees no detail
            // poi.
            detailPoi.remove();
            setPoiTitle("");
            detailPoi = null;
        }
        clearPois();
        if (selectedPoi != null) {
            selectedPoi.remove();
            selectedPoi = null;
        }
        // The highlighted children poi is removed from the map, not restored.
        if (iconPoi != null) {
            iconPoi.remove();
            iconPoi = null;
        }
    }

    /**
     * Shows borders and names as the political view of the service country (e.g. "CN") gives them;
     * before the map is ready the view is taken from the service permission in onMapReady.
     */
    public void setPoliticalView(String politicalView) {
        if (huaweiMap != null) {
            // Does nothing while there is no map yet.
            huaweiMap.setViewType(politicalView);
        }
    }

    public boolean isMapNull() {
        // Logs a warning on every call while the map is missing, which is the usual path before
        // onMapReady.
        if (huaweiMap == null) {
            LogM.logWarning(TAG, "huaweiMap is null.");
            return true;
        }
        return false;
    }

    public void updateMapType() {
        if (isMapNull()) {
            // Type and style are not touched while the map or context is missing, or while
            // navigation or cruise is running; enterNaviStyle controls the look in those states.
            LogM.logWarning(TAG, " huaweiMap == null  mode " + UIModeUtil.isDarkMode());
            return;
        }
        if (CommonUtil.getContext() == null) {
            LogM.logWarning(TAG, " context == null  mode " + UIModeUtil.isDarkMode());
            return;
        }
        if (NaviStateManager.isNaviStarted()) {
            LogM.logDebug(TAG, " now is in nav  mode " + UIModeUtil.isDarkMode());
            return;
        }
        if (LocationSourceHandler.isCruiseNav()) {
            LogM.logDebug(TAG, " now is in cruise nav  mode " + UIModeUtil.isDarkMode());
            return;
        }
        boolean isNightMode = UIModeUtil.isDarkMode();
        boolean isWalkMode = SettingUtil.getInstance().isWalkMode();
        boolean isInNavi = NaviStateManager.isNaviStarted();
        boolean isInVoiceNavi = NaviStateManager.isVoiceEnabled();
        // The style starts at 4 and is changed per map type below. For example: default type, not
        // walking, no planned route, at night gives type 1 and style 1; with a planned route in
        // the day it gives style 2; walking in the day keeps style 4.
        int camStyle = 4;
        int mapType;
        switch (SettingUtil.getInstance().getMapType()) {
            // Satellite uses type 7 and style 0, unless walking, where style 4 stays.
            case SATELLITE:
                mapType = 7;
                if (!isWalkMode) {
                    camStyle = 0;
                }
                break;
            // Terrain uses type 6. Walking keeps style 4 by day and uses 5 at night; otherwise
            // style 1 at night and 0 by day.
            case TERRAIN:
                mapType = 6;
                if (isWalkMode) {
                    if (isNightMode) {
                        camStyle = 5;
                    }
                } else {
                    camStyle = isNightMode ? 1 : 0;
                }
                break;
            default:
                mapType = 1;
                if (isWalkMode) {
                    if (isNightMode) {
                        camStyle = 5;
                    }
                } else if (!isInNavi && !isInVoiceNavi && !RouteStateManager.getInstance().isPlanned()) {
                    camStyle = isNightMode ? 1 : 0;
                } else {
                    camStyle = isNightMode ? 3 : 2;
                }
                break;
        }
        // The map type is written only when it differs from the current one.
        boolean newType = huaweiMap.getMapType() != mapType;
        if (newType) {
            LogM.logDebug(TAG, "Map type is " + mapType);
            huaweiMap.setMapType(mapType);
        }
        // On the default map with style 0, a user theme other than the default is laid over it.
        if (SettingUtil.getInstance().getMapType() == MapType.DEFAULT && camStyle == 0 && !ThemeInfoUtil.isDefaultTheme()) {
            ThemeInfoUtil.applyThemeStyle(ThemeInfoUtil.getSelectedTheme());
        }
        // a changed map type needs the style applied again in walk or night mode
        boolean newStyle = newType && (isWalkMode || isNightMode);
        // The style is applied again after a navigation style was set, when the style number
        // differs, or when the type changed in walk or night mode.
        if (naviStyleSet || huaweiMap.getNormalMapStyle() != camStyle || newStyle) {
            LogM.logDebug(TAG, "Map style is " + camStyle);
            naviStyleSet = false;
            applyMapStyle(camStyle);
        }
    }

    public void clearSelectedPoi() {
        // Unlike clearAllPois, detailPoi and iconPoi stay on the map.
        poiSelectMode = false;
        if (isMapNull()) {
            return;
        }
        clearPois();
        if (selectedPoi != null) {
            selectedPoi.remove();
            selectedPoi = null;
        }
    }

    public boolean setMapStyleOptions(MapStyleOptions options) {
        if (huaweiMap != null) {
            huaweiMap.setMapStyle(options);
        }
        return false;
    }

    public void clearPois() {
        // The price and selected-marker caches are cleared together with the pois, so the next
        // list builds its hotel and petrol icons again.
        if (sitePois != null) {
            for (CustomPoi poi : sitePois) {
                poi.remove();
            }
            sitePois.clear();
            PriceIconUtil.clearCaches();
            HotelSelectedMarkUtil.clearMarkerCache();
            PetrolStationSelectedMarkUtil.clearMarkerBitmapCache();
        }
    }

    /**
     * Whether the screen location of the point lies between the two corner points.
     */
    public boolean isPointInBounds(LatLng latlng, Point boundsLeft, Point boundsRight) {
        // boundsLeft is the top-left and boundsRight the bottom-right corner in screen pixels,
        // both edges included. With corners (0,0) and (100,200), a point drawn at (100,50) is
        // inside and one at (101,50) is not.
        boolean result = false;
        if (huaweiMap == null) {
            return false;
        }
        Projection projection = huaweiMap.getProjection();
        // A null position counts as outside.
        if (latlng != null) {
            Point screenLocation = projection.toScreenLocation(latlng);
            if (screenLocation != null && boundsLeft.x <= screenLocation.x
                    && screenLocation.x <= boundsRight.x
                    && boundsLeft.y <= screenLocation.y
                    && screenLocation.y <= boundsRight.y) {
                result = true;
            }
        }
        return result;
    }

    public void resetSelection() {
        // Drops the centre and bounds of the last result list, the cached petrol icons and the
        // selection, then goes back into poi selection mode.
        centerLatLng = null;
        boundsCache = null;
        PetrolStationSelectedMarkUtil.markerBitmapCache.clear();
        clearSelectedPoi();
        setPoiSelectMode(true);
    }

    public final void setMarkersFlat(boolean isFlat) {
        // Either marker may be missing; each is changed only when present.
        if (locationMarker != null) {
            locationMarker.setFlat(isFlat);
        }
        if (compassMarker != null) {
            compassMarker.setFlat(isFlat);
        }
    }

    public void scheduleZoomRefresh() {
        // During navigation the scale view stays up, so no hide is scheduled.
        if (NaviStateManager.isNaviStarted()) {
            return;
        }
        // The CountDownTimer is created and started on the main thread.
        ExecutorUtils.runOnUiThread(() -> startScaleCountdown());
    }

    /**
     * Get rotate Gesture enable
     */
    public boolean isRotationLocked() {
        // Returns true only when both rotate and tilt gestures are on; without a map it also
        // returns true.
        if (isMapNull()) {
            return true;
        }
        return huaweiMap.getUiSettings().isRotateGesturesEnabled()
                && huaweiMap.getUiSettings().isTiltGesturesEnabled();
    }

    public final void updateMicroMobilityIcon(MicroMobilityCommonItem item, LatLng latLng, boolean isSelected) {
        // Without an item or a position, nothing is drawn.
        if (item == null || latLng == null) {
            return;
        }
        String iconLink = item.getIconLink();
        // An unselected vehicle whose icon was already rendered reuses it from the uid cache; a
        // selected one is always rebuilt, because its look differs.
        if (iconCacheByUid.containsKey(item.getUid()) && !isSelected) {
            BitmapDescriptor descriptor = iconCacheByUid.get(item.getUid());
            Optional.ofNullable(findPoiForItem(item)).ifPresent(poi -> applyMicroMobilityIcon(descriptor, poi));
            return;
        }
        View rootView = LayoutInflater.from(CommonUtil.getContext())
                .inflate(com.huawei.maps.businessbase.R.layout.layout_micro_mobility_brand_logo, null, false);
        int bubbleLayoutId = com.huawei.maps.businessbase.R.id.bubble_layout;
        // The bubble stays hidden unless the item is a bike or has a non-zero battery level.
        rootView.findViewById(bubbleLayoutId).setVisibility(View.GONE);
        MapTextView bubbleText = rootView.findViewById(com.huawei.maps.businessbase.R.id.bubble_text);
        // Bikes show two lines of plural text, the vehicle count and the free-slot count, e.g. "3
        // bikes" and "5 slots".
        if (item.isBike()) {
            rootView.findViewById(bubbleLayoutId).setVisibility(View.VISIBLE);
            int bikes = item.getBikes();
            int slots = item.getSlots();
            String vehicles = CommonUtil.getContext().getResources()
                    .getQuantityString(com.huawei.maps.businessbase.R.plurals.bike_sharing_vehicles, bikes, bikes);
            String vacancy = CommonUtil.getContext().getResources()
                    .getQuantityString(com.huawei.maps.businessbase.R.plurals.bike_sharing_vacancy, slots, slots);
            bubbleText.setMaxLines(2);
            bubbleText.setText(vehicles + "\n" + vacancy);
        } else if (item.getBatteryLevel() != 0.0F) {
            rootView.findViewById(bubbleLayoutId).setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps Western digits in the percentage. Math.round turns 30.5 into
            // "31%".
            bubbleText.setText(String.format(Locale.ENGLISH, "%d%%", Math.round(item.getBatteryLevel())));
            // The battery icon is chosen from the raw level. For example: 30.5 is below 31, so it
            // gets the small icon although it shows 31%; 45 gets the medium icon; 60.5 gets the
            // medium icon; 61 gets the large icon.
            if (item.getBatteryLevel() < 31.0F) {
                bubbleText.setCompoundDrawablesWithIntrinsicBounds(UIModeUtil.isDarkMode()
                        ? com.huawei.maps.businessbase.R.drawable.ic_public_battery_s_dark
                        : com.huawei.maps.businessbase.R.drawable.ic_public_battery_s, 0, 0, 0);
            } else if (30.0F < item.getBatteryLevel() && item.getBatteryLevel() < 61.0F) {
                bubbleText.setCompoundDrawablesWithIntrinsicBounds(UIModeUtil.isDarkMode()
                        ? com.huawei.maps.businessbase.R.drawable.ic_public_battery_m_dark
                        : com.huawei.maps.businessbase.R.drawable.ic_public_battery_m, 0, 0, 0);
            } else if (60.0F < item.getBatteryLevel()) {
                bubbleText.setCompoundDrawablesWithIntrinsicBounds(UIModeUtil.isDarkMode()
                        ? com.huawei.maps.businessbase.R.drawable.ic_public_battery_l_dark
                        : com.huawei.maps.businessbase.R.drawable.ic_public_battery_l, 0, 0, 0);
            }
            bubbleText.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F,
                    CommonUtil.getContext().getResources().getDisplayMetrics()));
        }
        MapImageView logoView = rootView.findViewById(com.huawei.maps.businessbase.R.id.image_logo);
        // An unselected vehicle with a battery bubble gets a plain white or dark bubble, a visible
        // logo background and a 32 dp logo; a selected item gets the accent bubble with white
        // text. Other items keep the layout's defaults.
        if (!item.isSelected() && !item.isBike() && item.getBatteryLevel() != 0.0F) {
            ((HwBubbleLayout) rootView.findViewById(bubbleLayoutId))
                    .setBubbleColor(CommonUtil.getColor(UIModeUtil.isDarkMode()
                            ? com.huawei.maps.businessbase.R.color.bubble_dark_bg
                            : com.huawei.maps.businessbase.R.color.white));
            bubbleText.setTextColor(CommonUtil.getColor(UIModeUtil.isDarkMode()
                    ? com.huawei.maps.businessbase.R.color.white
                    : com.huawei.maps.businessbase.R.color.scooter_detail_title_text_light));
            rootView.findViewById(com.huawei.maps.businessbase.R.id.image_logo_bg).setVisibility(View.VISIBLE);
            rootView.findViewById(com.huawei.maps.businessbase.R.id.image_water).setVisibility(View.VISIBLE);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0F,
                    CommonUtil.getContext().getResources().getDisplayMetrics());
            logoView.getLayoutParams().height = size;
            logoView.getLayoutParams().width = size;
        } else if (item.isSelected()) {
            ((HwBubbleLayout) rootView.findViewById(bubbleLayoutId))
                    .setBubbleColor(CommonUtil.getColor(UIModeUtil.isDarkMode()
                            ? com.huawei.maps.businessbase.R.color.hos_text_color_primary_activated_dark
                            : com.huawei.maps.businessbase.R.color.hos_icon_color_activated));
            bubbleText.setTextColor(Color.WHITE);
            rootView.findViewById(com.huawei.maps.businessbase.R.id.image_logo_bg).setVisibility(View.VISIBLE);
            rootView.findViewById(com.huawei.maps.businessbase.R.id.image_water).setVisibility(View.VISIBLE);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0F,
                    CommonUtil.getContext().getResources().getDisplayMetrics());
            logoView.getLayoutParams().height = size;
            logoView.getLayoutParams().width = size;
        }
        MapVectorGraphView logoBackground = rootView.findViewById(com.huawei.maps.businessbase.R.id.image_logo_bg);
        // The logo loads into a view that is never attached to a window. The listener renders the
        // whole inflated layout into a bitmap once the image arrives, and that bitmap becomes the
        // poi icon.
        Glide.with(CommonUtil.getContext())
                .load(iconLink)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .listener(new RequestListener<Drawable>() {
                    private void applyLoadedLogo(Drawable resource, MapVectorGraphView background, MapImageView logo,
                            View view, boolean selected, MicroMobilityCommonItem mobilityItem, CustomPoi customPoi) {
                        // The logo's dominant colour tints both the background shape and the logo
                        // frame, so each brand gets matching colours.
                        if (resource instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            int color = BitmapUtil.getDominantColor(bitmapDrawable.getBitmap());
                            background.setTintLightColor(color);
                            logo.getBackground().setTint(color);
                            logo.setImageBitmap(bitmapDrawable.getBitmap());
                        }
                        // Captures the inflated layout, bubble included, as the map icon.
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(view));
                        customPoi.setIcon(descriptor);
                        // Only unselected icons are cached, so the cache never hands out a
                        // selected look.
                        if (!selected) {
                            iconCacheByUid.put(mobilityItem.getUid(), descriptor);
                        }
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        // The poi is looked up again by uid, because the list may have been
                        // replaced while the image loaded; if the poi is gone, nothing is set.
                        Optional.ofNullable(findPoiForItem(item)).ifPresent(poi -> applyLoadedLogo(resource,
                                logoBackground, logoView, rootView, isSelected, item, poi));
                        // Returning false lets Glide finish its normal handling, which also places
                        // the image into logoView.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        // On a failed load the poi keeps its placeholder icon.
                        return false;
                    }
                }).into(logoView);
    }

    public void deleteOfflineTiles(String name) {
        // Does nothing while there is no map.
        if (huaweiMap != null) {
            huaweiMap.deleteOfflineTiles(name);
        }
    }

    public final void playSelectedAnimation() {
        // Only runs while a detail poi exists. An alpha animation from 0.2 to 1 and a scale
        // animation from 0.3 to 1 are each set and started in turn over 250 ms, while the title
        // font grows from 6 to 12.
        if (detailPoi != null) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.2F, 1.0F);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.3F, 1.0F, 0.3F, 1.0F);
            scaleAnimation.setDuration(250L);
            scaleAnimation.setFillMode(0);
            alphaAnimation.setDuration(250L);
            detailPoi.setAnimation(alphaAnimation);
            detailPoi.startAnimation();
            detailPoi.setAnimation(scaleAnimation);
            detailPoi.startAnimation();
            FontSizeAnimation fontSizeAnimation = new FontSizeAnimation(6.0F, 12.0F);
            fontSizeAnimation.setDuration(250L);
            detailPoi.setTitleAnimation(fontSizeAnimation);
            detailPoi.startTitleAnimation();
        }
    }

    public void deleteTiles(String name) {
        if (huaweiMap != null) {
            huaweiMap.deleteTiles(name);
        }
    }

    public boolean applyMapStyle(int camStyle) {
        if (huaweiMap == null) {
            return false;
        }
        // Style 0 with a user theme first sets the base style and then reports whether the theme
        // could be applied; every other case reports the map's own result.
        if (camStyle == 0) {
            if (!ThemeInfoUtil.isDefaultTheme()) {
                huaweiMap.setNormalMapStyle(camStyle);
                return ThemeInfoUtil.applyThemeStyle(ThemeInfoUtil.getSelectedTheme());
            }
        }
        return huaweiMap.setNormalMapStyle(camStyle);
    }

    public void setRenderDebugEnabled(boolean enabled) {
        // Turns the map's render debug log on or off; called with true from onMapReady in demo
        // builds.
        if (huaweiMap == null) {
            return;
        }
        huaweiMap.printRenderDebugLog(enabled);
    }

    /**
     * Get the screen latlngbounds of the visual area
     */
    public LatLngBounds getVisibleBounds() {
        if (isMapNull()) {
            return null;
        }
        // The corner bounds of the area currently on screen; null before onMapReady.
        return huaweiMap.getProjection().getVisibleRegion().latLngBounds;
    }

    public boolean hasTrafficState() {
        if (isMapNull()) {
            return false;
        }
        int[] trafficState = huaweiMap.getTrafficStateDisplay();
        // A null or empty array means no traffic is displayed.
        return trafficState != null && trafficState.length > 0;
    }

    /**
     * Get the CameraPosition in the map
     */
    public CameraPosition getCameraPosition() {
        if (isMapNull()) {
            return null;
        }
        // Null before onMapReady, so callers must check the result.
        return huaweiMap.getCameraPosition();
    }

    public void playPoiAnimation(CustomPoi customPoi) {
        // Fade from 0 to 1 while shrinking from 1.0 to 0.8 over 150 ms. ScaleAnimationListener
        // then grows the poi back to 1.0 over 250 ms, a 400 ms pulse in all.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(150L);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F);
        scaleAnimation.setDuration(150L);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setFillMode(0);
        scaleAnimation.setAnimationListener(new ScaleAnimationListener(customPoi));
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        customPoi.setAnimation(animationSet);
        customPoi.startAnimation();
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        if (isMapNull()) {
            return;
        }
        // Padding shifts where camera targets land; flyToCoordinate sets and clears bottom padding
        // around each fly.
        huaweiMap.setPadding(left, top, right, bottom);
    }

    public final void setPoiIconFromUrl(Site site, String iconUrl, CustomPoi customPoi) {
        if (site == null || customPoi == null) {
            return;
        }
        // A site whose URL icon was rendered before gets it straight from siteIconCache, keyed by
        // site id.
        if (siteIconCache.containsKey(site.getSiteId())) {
            BitmapDescriptor bitmapDescriptor = siteIconCache.get(site.getSiteId());
            Optional.ofNullable(customPoi).ifPresent(poi -> setPoiIcon(customPoi, bitmapDescriptor, poi));
            return;
        }
        // Otherwise the icon layout is inflated, and Glide fills it once the image arrives. Until
        // then the poi keeps whatever icon it has; callers leave their descriptor null on this
        // path.
        View view = LayoutInflater.from(CommonUtil.getContext())
                .inflate(com.huawei.maps.businessbase.R.layout.layout_poi_icon, null, false);
        ImageView image = view.findViewById(com.huawei.maps.businessbase.R.id.image_poi_icon);
        Glide.with(CommonUtil.getContext())
                .load(iconUrl)
                .listener(new RequestListener<Drawable>() {
                    private void applyLoadedIcon(Drawable resource, ImageView imageView, View iconView, Site iconSite,
                            CustomPoi poi) {
                        if (resource instanceof BitmapDrawable) {
                            imageView.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                        }
                        // The whole layout becomes the icon and is cached by site id for the next
                        // list.
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(iconView));
                        poi.setIcon(descriptor);
                        siteIconCache.put(iconSite.getSiteId(), descriptor);
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        // The poi captured at call time gets the icon even if it was removed
                        // meanwhile.
                        Optional.ofNullable(customPoi).ifPresent(poi -> applyLoadedIcon(resource, image, view, site, poi));
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        // On a failed load the poi keeps its earlier icon and nothing is cached.
                        return false;
                    }
                }).into(image);
    }

    public final int getChildrenIconRes(ChildrenNode node) {
        // Falls back to poi_other when the node, its types, or a matching PoiIcon is missing.
        int defaultIcon = com.huawei.maps.businessbase.R.drawable.poi_other;
        if (node != null && node.getHwPoiTypes() != null) {
            List<String> list = node.getHwPoiTypes();
            if (list.size() > 0) {
                // PoiIcon picks one icon for the whole list of type ids.
                PoiIcon poiIcon = PoiIcon.getItemByIds(list);
                if (poiIcon != null) {
                    defaultIcon = poiIcon.getPoiIcon();
                }
            }
        }
        return defaultIcon;
    }

    /**
     * rotate gesture and tilt gesture enable
     *
     * @param rotateEnable open_true or false
     */
    public void setRotateTiltGestures(boolean rotateEnable) {
        if (isMapNull()) {
            return;
        }
        // While the display check here reports enabled, rotation is forced off and only tilt
        // follows rotateEnable.
        if (HiCarDisplayUtil.isEnabled()) {
            huaweiMap.getUiSettings().setRotateGesturesEnabled(false);
        }
        // Nothing more is done when the gestures already match: rotateEnable true with both
        // gestures on returns here.
        if (rotateEnable == isRotationLocked()) {
            return;
        }
        if (!HiCarDisplayUtil.isEnabled()) {
            huaweiMap.getUiSettings().setRotateGesturesEnabled(rotateEnable);
        }
        huaweiMap.getUiSettings().setTiltGesturesEnabled(rotateEnable);
        // Turning gestures off while the camera is tilted or rotated, e.g. tilt 30, jumps to tilt
        // 0 and bearing 0 at the same target and zoom, after stopping any location-follow
        // animation.
        if (!rotateEnable && (huaweiMap.getCameraPosition().tilt != 0.0F
                || huaweiMap.getCameraPosition().bearing != 0.0F)) {
            // stop cameraAnim
            AbstractLocationHelper.getInstance().stopCameraAnimation();
            moveCameraSafe(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    huaweiMap.getCameraPosition().target, huaweiMap.getCameraPosition().zoom, 0.0F, 0.0F)));
        }
    }

    public final int getPoiIconRes(CustomPoi poi) {
        if (poi != null && poi.getTag() instanceof Site) {
            // Non-site tags, or no tag, fall back to poi_other.
            return getSiteIconRes((Site) poi.getTag());
        }
        return com.huawei.maps.businessbase.R.drawable.poi_other;
    }

    public void setHybridDbVersion(String version) {
        if (!isMapNull() && !TextUtils.isEmpty(version)) {
            // Layer 0 only; an empty version is ignored.
            huaweiMap.setHybricDbVersion(0, String.valueOf(version));
        }
    }

    public final int getSiteIconRes(Site site) {
        int defaultIcon = com.huawei.maps.businessbase.R.drawable.poi_other;
        if (site != null) {
            Poi poi = site.getPoi();
            if (poi != null) {
                // The site's type names are first mapped to location icon types; unknown names are
                // dropped, and an empty result keeps poi_other.
                List<String> iconList = mapHwTypesToLocIcons(poi.getHwPoiTypes());
                if (iconList.size() > 0) {
                    PoiIcon poiIcon = PoiIcon.getItemByIds(iconList);
                    if (poiIcon != null) {
                        defaultIcon = poiIcon.getPoiIcon();
                    }
                }
            }
        }
        return defaultIcon;
    }

    public void showScaleView(boolean visible) {
        // scaleHidden wins over a request to show the scale.
        if (scaleHidden) {
            visible = false;
        }
        // The controller's scale view is hidden or shown at once, while the map's own scale flag
        // follows later on the main thread.
        AbstractMapUIController.getInstance().setScaleViewHidden(!visible);
        setScaleVisible(visible);
    }

    public final List<String> mapHwTypesToLocIcons(String[] hwTypes) {
        List<String> iconList = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (hwTypes != null && hwTypes.length > 0) {
            for (String poiKey : hwTypes) {
                HwLocationType item = HwLocationType.getItem(poiKey);
                if (item != null) {
                    iconList.add(item.getLocIconType());
                }
            }
        }
        return iconList;
    }

    public final BitmapDescriptor getCachedIconDescriptor(int resId) {
        // Recreated here if something set the field to null.
        if (iconCacheById == null) {
            iconCacheById = new HashMap<>();
        }
        if (!iconCacheById.containsKey(resId)) {
            LogM.logInfo(TAG, "add new BitmapDescriptor in map.");
            // The resource bitmap is passed to BitmapUtil.scaleBitmap with factors 0.25 and 0.25,
            // then stored, so later calls for the same id return the same descriptor.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                    BitmapUtil.scaleBitmap(BitmapUtil.getBitmap(CommonUtil.getContext(), resId), 0.25F, 0.25F));
            iconCacheById.put(resId, descriptor);
            return descriptor;
        }
        return iconCacheById.get(resId);
    }

    public void setScaleLocationSafe(int x, int y) {
        if (isMapNull()) {
            return;
        }
        // UI settings are changed on the main thread; from any other thread the call is posted
        // there.
        if (ExecutorUtils.isMainThread()) {
            huaweiMap.getUiSettings().setScaleLocation(x, y);
        } else {
            ExecutorUtils.runOnUiThread(() -> applyScaleLocation(x, y));
        }
    }

    public List<PoiIconBean> getPoiIconData() {
        // Current value of the icon configuration LiveData; it can be null before the
        // configuration arrives.
        return SearchConfigUtil.getInstance().getRequester().getPoiIconData().getValue();
    }

    public void reportStartUp() {
        int memorySize = HwMapUtil.getMemSizeByType(CommonUtil.getContext(), "MemTotal");
        AppStartTimeRecord record = AppStartTimeRecord.INSTANCE;
        long appReadyCost = record.getAppReadyCostTime();
        long mapReadyCost = record.getMapReadyCostTime();
        long mapLoadedCost = record.getMapReadyAndLoadedCostTime();
        long totalCost = record.getAppStartUpTotalTime();
        long appInitCost = record.getApplicationInitTime();
        long splashInitCost = record.getSplashInitTime();
        long onCreateCost = record.getPetalMapsOnCreateCostTime();
        long resumeCost = record.getPetalMapsResumeCostTime();
        long mapShowCost = record.getMapInitCostTime();
        long attachCost = record.getApplicationAttachCostTime();
        long pageMapReadyCost = record.getPetalMapsCreateToMapReady();
        // No report when application init took 1500 ms or more on a device reporting memory 6 or
        // more: 1600 ms with memory 8 stops here, while 1600 ms with memory 4 goes on.
        if (appInitCost >= 1500L && memorySize >= 6) {
            return;
        }
        LogM.logDebug(TAG, "reportStartUp memorySize=" + memorySize);
        // Without an init time, the report is sent only when the warm-startup switch is on.
        boolean hasInitCost = appInitCost != 0L || AGCSwitchUtil.isWarmStartupReportEnabled();
        // All three map durations must pass the record's check, and the map-show and splash times
        // must be non-zero.
        if (record.areAllDurationsValid(appReadyCost, mapReadyCost, mapLoadedCost) && mapShowCost != 0L && splashInitCost != 0L
                && hasInitCost) {
            // Each duration is sent as text with an "ms" suffix, e.g. "850ms".
            MapDevOpsReport.newBuilder("app_map_load_cost")
                    .setAppReadyCost(appReadyCost + "ms")
                    .setMapReadyCost(mapReadyCost + "ms")
                    .setMapLoadedCost(mapLoadedCost + "ms")
                    .setAppStartUpTotalCost(totalCost + "ms")
                    .setApplicationInitCost(appInitCost + "ms")
                    .setSplashInitCost(splashInitCost + "ms")
                    .setPetalMapsOnCreateCost(onCreateCost + "ms")
                    .setPetalMapsOnResumeCost(resumeCost + "ms")
                    .setPetalMapsApplicationAttachCost(attachCost + "ms")
                    .setPetalMapsOnMapReadyCost(pageMapReadyCost + "ms")
                    .setDeviceMemorySize(String.valueOf(memorySize))
                    .setLaunchType(record.getLaunchType())
                    .build()
                    .dispatchReport();
            LogM.logInfo(TAG,
                    "MAP LAUNCH appReadyCost: " + appReadyCost + "ms mapReadyCost: " + mapReadyCost
                    + "ms  mapReadyAndMapLoadedCost: " + mapLoadedCost
                    + "ms  totalCost: " + totalCost + "ms  applicationInitCost: " + appInitCost
                    + "ms  splashInitCost: " + splashInitCost
                    + "ms  petalMapsOnCreateCost: " + onCreateCost + "ms  petalMapsResumeCost: " + resumeCost
                    + "ms  mapApplicatonAttachCost: " + attachCost + "ms  petalMapsMapReadyCost: " + pageMapReadyCost
                    + "ms MemorySize=" + memorySize);
        }
    }

    public void moveCamera(CameraUpdate cameraUpdate) {
        if (isMapNull()) {
            return;
        }
        // The map is checked again inside moveCameraSafe; this call also takes the camera lock.
        moveCameraSafe(cameraUpdate);
    }

    /**
     * Get current zoom level.
     */
    public float getZoom() {
        if (isMapNull()) {
            // Without a map, the last zoom remembered by the camera callbacks is returned, which
            // is 0 until the scale has been shown once.
            return lastZoom;
        }
        return huaweiMap.getCameraPosition().zoom;
    }

    public void setSkyImage(String image) {
        if (isMapNull()) {
            LogM.logDebug(TAG, "setSkyImage, huawei map is null");
            return;
        }
        // The image string is passed to the map unchanged.
        huaweiMap.setSkyImage(image);
    }

    public final void flyToCoordinate(Coordinate coordinate, boolean useZoom, int zoom, int bottomPadding) {
        if (coordinate == null || huaweiMap == null) {
            return;
        }
        LatLng latLng = new LatLng(coordinate.getLat(), coordinate.getLng());
        // useZoom false keeps the current zoom and only moves the target.
        CameraPosition position = useZoom ? new CameraPosition.Builder().target(latLng).zoom(zoom).build()
                : new CameraPosition.Builder().target(latLng).zoom(huaweiMap.getCameraPosition().zoom).build();
        // Bottom padding keeps the target above a panel covering the lower screen. For example:
        // height 2400 and factor 0.4 give 960 px, so the site ends up centred in the top 1440 px.
        huaweiMap.setPadding(0, 0, 0, bottomPadding);
        huaweiMap.animateCameraByFly(position, 800L, new HWMap.CancelableCallback() {
            @Override
            public void onCancel() {
                // destroy may run during the 800 ms flight, so the map is checked before the
                // padding is cleared.
                if (huaweiMap == null) {
                    return;
                }
                huaweiMap.setPadding(0, 0, 0, 0);
            }

            @Override
            public void onFinish() {
                if (huaweiMap == null) {
                    return;
                }
                huaweiMap.setPadding(0, 0, 0, 0);
            }
        });
        // Stops the location-follow animation so it does not fight the fly.
        AbstractLocationHelper.getInstance().stopCameraAnimation();
    }

    public void setViewType(String viewType) {
        // The view type is written only when it differs from the current one.
        if (!isMapNull() && viewType != null && !viewType.equals(huaweiMap.getViewType())) {
            huaweiMap.setViewType(viewType);
        }
    }

    public void flyToMicroMobility(MicroMobilityCommonItem item, boolean useZoom) {
        // 40% of the real screen height becomes bottom padding, and zoom 17 is used. The MapView
        // context is cast to Activity, so it must be one.
        int padding = (int) (HwMapDisplayUtil.getRealScreenHeight((Activity) mapView.getContext()) * 0.4);
        flyToMicroMobilityCoordinate(new Coordinate(item.getLatitude(), item.getLongitude()), useZoom, padding);
    }

    /**
     * Set zoom level at a fixed point.
     */
    public void setZoomAtPoint(boolean zoomIn, float x, float y) {
        if (isMapNull()) {
            return;
        }
        // Zooms in or out one step around the given screen point, not the screen centre.
        huaweiMap.setZoomByFixedPoint(zoomIn, x, y);
    }

    public int getMapViewHeight() {
        MapView view = this.mapView;
        // Returns 0 when no MapView is attached.
        if (view == null) {
            LogM.logWarning(TAG, "getMapViewHeight error: mMapsBinding is null");
            return 0;
        }
        return view.getHeight();
    }

    public void flyToSite(Site site, boolean useZoom) {
        // Zoom 18 with 40% of the real screen height as bottom padding.
        flyToSiteWithPadding(site, useZoom, (int) (HwMapDisplayUtil.getRealScreenHeight((Activity) mapView.getContext()) * 0.4));
    }

    public boolean canShowUgcAdd(Site site) {
        // tempSite, when set, replaces the argument.
        if (tempSite != null) {
            site = tempSite;
        }
        if (site == null) {
            LogM.logWarning(TAG, "tempSite == null");
            return false;
        }
        if (site.getPoi() == null) {
            // Gives the site an empty Poi, so the controller checks below always get one.
            site.setPoi(new Poi());
        }
        boolean isSupportUgcAdd = AbstractMapUIController.getInstance().isSupportUgcAdd(site);
        boolean isUgcAddEnable = AbstractMapUIController.getInstance().isUgcAddEnable();
        boolean isUgcModifyEnable = AbstractMapUIController.getInstance().isUgcModifyEnable(site);
        boolean hasLogin = AccountFactory.getAccountApi().isLoggedIn();
        boolean isChildren = AccountFactory.getAccountApi().isChildAccount();
        // A logged-in child account never gets the UGC line; traceless mode blocks it as well.
        if (hasLogin && isChildren) {
            return false;
        }
        if (TracelessModeHelper.getInstance().isEnabled()) {
            LogM.logWarning(TAG, "traceless mode");
            return false;
        }
        LogM.logInfo(TAG, "isSupportUgcAdd : " + isSupportUgcAdd);
        LogM.logInfo(TAG, "mIsShowToPoi : " + showToPoi);
        // When the current navigation record is not a to-poi site, only the add switch counts.
        // Otherwise the line shows when the site supports adding, or else when the modify switch
        // is on; every path also needs showToPoi.
        if (!NaviCurRecord.getInstance().isToPoiSite()) {
            LogM.logInfo(TAG, "isUgcAddEnable : " + isUgcAddEnable);
            return showToPoi && isUgcAddEnable;
        }
        if (isSupportUgcAdd) {
            return showToPoi;
        }
        LogM.logInfo(TAG, "isUgcModifyEnable : " + isUgcModifyEnable);
        return showToPoi && isUgcModifyEnable;
    }

    public int getMapViewWidth() {
        MapView view = this.mapView;
        if (view == null) {
            // Returns 0 when no MapView is attached.
            LogM.logWarning(TAG, "getMapViewHeight error: mMapsBinding is null");
            return 0;
        }
        return view.getWidth();
    }

    public boolean offlineFileDelete(String name) {
        if (isMapNull()) {
            return false;
        }
        // False when there is no map; otherwise the map's own result.
        return huaweiMap.offlineFileDelete(name);
    }

    public void showDetailPoi(Site site) {
        LogM.logDebug(TAG, " showDetailPoi ");
        // Nothing happens without a map or a site.
        if (isMapNull() || site == null) {
            return;
        }
        // The order matters: same-named results are hidden, the previous selection is restored,
        // and the old detail poi is removed before the new one is added.
        clearDetailPoiCheck(site);
        clearSelection();
        clearDetailPoi();
        Coordinate coordinate = site.getLocation();
        if (coordinate == null) {
            // A site without a location only stops location follow mode.
            AbstractLocationHelper.getInstance().cancelLocationMode();
            return;
        }
        // The user's own location gets no detail poi.
        if (site.isMyLocation()) {
            return;
        }
        // names that are empty, coordinates, long-click points or "my location" get a blank title
        boolean multilingual = SiteUtil.isCoordinateText(site.getName()) || TextUtils.isEmpty(site.getName())
                || "longClick".equals(site.getPoiType())
                || CommonUtil.getContext().getResources().getString(com.huawei.maps.businessbase.R.string.mylocation)
                .equals(site.getName());
        // A non-empty name with this fixed site id always keeps its name, even when it looks like
        // a coordinate.
        boolean sharedLocationFlag = !TextUtils.isEmpty(site.getName())
                && TextUtils.equals("999999999999999999999999999", site.getSiteId());
        LatLng latLng = new LatLng(coordinate.getLat(), coordinate.getLng());
        boolean isChildren = AccountFactory.getAccountApi().isChildAccount();
        boolean isShowCompleteUgc = canShowUgcAdd(site);
        LogM.logInfo(TAG, "showDetailPoi isShowCompleteUgc : " + isShowCompleteUgc + "  isChildren : " + isChildren);
        // A single space rather than an empty title, so the poi still gets a title.
        String blankTitle = " ";
        // The UGC variant adds a size-12 subtitle in the accent colours; child accounts always get
        // the plain title.
        if (isShowCompleteUgc && !isChildren) {
            detailPoi = huaweiMap.addCustomPoi(new CustomPoiOptions().position(latLng)
                    .title(!multilingual || sharedLocationFlag ? site.getName() : blankTitle).isCollision(false)
                    .titleLangType(LanguageUtil.normalizeLanguageCode(Locale.getDefault().getLanguage()))
                    .subtitle(Arrays.asList(new CustomPoiOptions()
                            .title(CommonUtil.getString2(ugcSubtitleRes))
                            .titleSize(12)
                            .titleLangType(LanguageUtil.normalizeLanguageCode(Locale.getDefault().getLanguage()))
                            .titleColor(UIModeUtil.isDarkMode()
                                    ? CommonUtil.getColor(com.huawei.maps.businessbase.R.color.hos_color_accent_dark)
                                    : CommonUtil.getColor(com.huawei.maps.businessbase.R.color.hos_color_accent))
                            .titleStrokeColor(UIModeUtil.isDarkMode()
                                    ? CommonUtil.getColor(com.huawei.maps.businessbase.R.color.map_emui_point)
                                    : CommonUtil.getColor(com.huawei.maps.businessbase.R.color.navi_line_roadname_stroke)))));
        } else {
            detailPoi = huaweiMap.addCustomPoi(new CustomPoiOptions().position(latLng)
                    .titleLangType(LanguageUtil.normalizeLanguageCode(Locale.getDefault().getLanguage()))
                    .title(!multilingual || sharedLocationFlag ? site.getName() : blankTitle));
        }
        // The pop-in animation plays only when SearchDataController enables it.
        if (SearchDataController.isSelectAnimationEnabled()) {
            playSelectedAnimation();
        }
        // The title key is stored, and a collect marker with the same key is selected as well.
        String key = siteKey(site);
        setPoiTitle(key);
        if (CollectManager.getInstance().hasMarker(key)) {
            CollectManager.getInstance().selectMarker(key);
        }
        // Sets the icon, size and order on the new poi and plays its pulse.
        Optional.ofNullable(detailPoi).ifPresent(customPoi -> decorateSelectedPoi(site, customPoi));
    }

    public LatLng getUserLocation() {
        // Null when no location fix exists yet.
        if (LocationSourceHandler.getLastLocation() == null) {
            return null;
        }
        return new LatLng(LocationSourceHandler.getLastLocation().getLatitude(),
                LocationSourceHandler.getLastLocation().getLongitude());
    }

    public void offlineFileReady(String name) {
        if (isMapNull()) {
            return;
        }
        // The map expects the file name with a ".db" suffix, e.g. "city" becomes "city.db".
        huaweiMap.offlineFileReady(name + ".db");
    }

    public void showMicroMobilityPois(List<MicroMobilityCommonItem> items) {
        // An empty list leaves the current pois untouched.
        if (isMapNull() || items == null || items.isEmpty()) {
            return;
        }
        lastIndex = -1;
        clearAllPois();
        poiSelectMode = true;
        int len = items.size();
        for (int i = 0; i < len; i++) {
            MicroMobilityCommonItem item = items.get(i);
            // Items at exactly 0/0 are treated as having no position and are skipped.
            if (item.getLongitude() == 0.0 && item.getLatitude() == 0.0) {
                continue;
            }
            item.setSelected(false);
            LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
            // Every vehicle starts with the shared poi_other icon and no icon collision;
            // updateMicroMobilityIcon replaces it once its logo loads.
            BitmapDescriptor descriptor = getCachedIconDescriptor(com.huawei.maps.businessbase.R.drawable.poi_other);
            CustomPoi customPoi = huaweiMap.addCustomPoi(new CustomPoiOptions().position(latLng).icon(descriptor)
                    .isIconCollision(false));
            customPoi.setTag(item);
            customPoi.setTitleSize(12);
            if (item.isSelected()) {
                customPoi.setOrder(6);
            } else {
                customPoi.setOrder(4);
            }
            sitePois.add(customPoi);
            animatePoiIn(customPoi);
            updateMicroMobilityIcon(item, latLng, false);
        }
    }

    public int getCurrentNavilineIndex() {
        // Linear search by value. A line that is not found reports 0, which is the same as a line
        // stored under key 0.
        for (Map.Entry<Integer, Naviline> entry : navilineMap.entrySet()) {
            if (entry.getValue().equals(currentNaviline)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    public void updateOfflineMapEnabled() {
        if (isMapNull()) {
            return;
        }
        // In offline mode the offline map is used only when offline data exists and the network
        // type is not 1; outside offline mode it is always on.
        if (SystemUtil.isOfflineMode()) {
            int networkType = NetworkUtil.getNetworkType(CommonUtil.getContext());
            huaweiMap.setOfflineMapEnabled(OfflineDataManager.getInstance().hasOfflineData() && networkType != 1);
        } else {
            huaweiMap.setOfflineMapEnabled(true);
        }
    }

    public void updateSelectedPoi(boolean selected) {
        // Nothing changes when no poi is selected.
        if (selectedPoi == null) {
            return;
        }
        this.selectionActive = selected;
        // true draws the selected look; false restores the normal icon of a site or vehicle.
        if (selected) {
            if (selectedPoi.getTag() != null && selectedPoi.getTag() instanceof MicroMobilityCommonItem) {
                MicroMobilityCommonItem temp = (MicroMobilityCommonItem) selectedPoi.getTag();
                temp.setSelected(true);
                updateMicroMobilityIcon(temp, selectedPoi.getPosition(), temp.isSelected());
            } else {
                selectedPoi.setIcon(getSiteIcon(selectedSite));
            }
        } else if (selectedPoi.getTag() instanceof Site) {
            Site publicSite = (Site) selectedPoi.getTag();
            BitmapDescriptor bitmapDescriptor = null;
            // Later steps override earlier ones: a URL icon loading in the background, or the
            // resource icon, then the custom icon, hotel price, brand logo, petrol price, cached
            // petrol icon and cached hotel icon. A hotel with a custom icon and a cached hotel
            // marker ends with the cached marker.
            String iconUrl = findSiteIconUrl(publicSite, getPoiIconData());
            if (!TextUtils.isEmpty(iconUrl)) {
                setPoiIconFromUrl(publicSite, iconUrl, selectedPoi);
            } else {
                bitmapDescriptor = createIconDescriptor(BitmapUtil.getBitmap(CommonUtil.getContext(),
                        getPoiIconRes(selectedPoi)));
            }
            if (publicSite != null && publicSite.getCustomIconId() != 0) {
                bitmapDescriptor = OperationUtil.getIconDescriptor(publicSite.getCustomIconId());
            }
            if (publicSite != null && publicSite.getPoiHotelPrice() != null) {
                bitmapDescriptor = PriceIconUtil.getHotelPriceIcon(publicSite, bitmapDescriptor);
            }
            if (publicSite != null && iconCacheByUid.containsKey(publicSite.getSiteId())) {
                bitmapDescriptor = iconCacheByUid.get(publicSite.getSiteId());
            }
            if (publicSite != null && publicSite.getPetrolInfo() != null) {
                bitmapDescriptor = PriceIconUtil.getPetrolPriceIcon(publicSite, bitmapDescriptor);
            }
            if (publicSite != null && publicSite.getPetrolInfo() != null) {
                ArrayMap<String, BitmapDescriptor> petrolIcons = PriceIconUtil.petrolMarkerCache;
                if (petrolIcons.containsKey(publicSite.getSiteId())) {
                    bitmapDescriptor = petrolIcons.get(publicSite.getSiteId());
                }
            }
            if (publicSite != null && publicSite.getPoiHotelPrice() != null) {
                ArrayMap<String, BitmapDescriptor> hotelIcons = PriceIconUtil.hotelMarkerCache;
                if (hotelIcons.containsKey(publicSite.getSiteId())) {
                    bitmapDescriptor = hotelIcons.get(publicSite.getSiteId());
                }
            }
            // A null result, as on the URL path with nothing else matching, leaves the icon to the
            // background load.
            if (bitmapDescriptor != null) {
                selectedPoi.setIcon(bitmapDescriptor);
            }
        } else if (selectedPoi.getTag() != null && selectedPoi.getTag() instanceof MicroMobilityCommonItem) {
            MicroMobilityCommonItem temp = (MicroMobilityCommonItem) selectedPoi.getTag();
            temp.setSelected(false);
            updateMicroMobilityIcon(temp, selectedPoi.getPosition(), temp.isSelected());
        }
    }

    /**
     * Obtain the current normal map style, or -1 without a map.
     */
    public int getNormalMapStyle() {
        return huaweiMap != null ? huaweiMap.getNormalMapStyle() : -1;
    }

    public void destroy() {
        // Code 4 is the listener added in initMapView.
        getInstance().removeMapListener(4);
        LocationSourceHandler.release();
        TileCache.getInstance().closeCache();
        scaleVisible = false;
        // The timer is cancelled and dropped, so the next zoom after a new map builds a fresh one.
        cancelCountdown();
        countdown = null;
        // The map is unregistered and its error listener cleared before the view is destroyed.
        MapStyleManager.getInstance().unregisterMap(this.huaweiMap);
        detailPoi = null;
        if (this.huaweiMap != null) {
            this.huaweiMap.setErrorReportListener(null);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Both references are cleared, so later calls hit isMapNull and return early.
        mapView = null;
        this.huaweiMap = null;
    }

    public void showSitePois(List<Site> sites) {
        // A null, empty or blocked list leaves the current pois untouched.
        if (isMapNull() || sites == null || sites.isEmpty() || poiSelectBlocked) {
            return;
        }
        // The icon configuration is read once for the whole list.
        List<PoiIconBean> poiIconDataList = getPoiIconData();
        selectedIndex = -1;
        lastIndex = -1;
        clearAllPois();
        poiSelectMode = true;
        int len = sites.size();
        for (int i = 0; i < len; ++i) {
            Site site = sites.get(i);
            // sitePois was just cleared, so the lookups here find a poi only when an earlier site
            // in this loop had the same id; otherwise null is passed.
            HotelSelectedMarkUtil.applySelectedMarker(site, findPoiForSite(site));
            PetrolStationSelectedMarkUtil.updatePetrolSelectedMarker(site, findPoiForSite(site));
            // Sites without a location get no poi, although they reach the marker utilities above.
            if (site.getLocation() == null) {
                continue;
            }
            LatLng latlng = new LatLng(site.getLocation().getLat(), site.getLocation().getLng());
            BitmapDescriptor bitmapDescriptor = null;
            CustomPoi customPoi = huaweiMap.addCustomPoi(new CustomPoiOptions()
                    .position(latlng).title(site.getName())
                    .titleLangType(LanguageUtil.normalizeLanguageCode(Locale.getDefault().getLanguage())));
            // Icon precedence: the URL icon loads in the background, or else the cached resource
            // icon; then a custom icon, a hotel price icon and a petrol price icon each replace it
            // when present.
            String iconUrl = findSiteIconUrl(site, poiIconDataList);
            if (!TextUtils.isEmpty(iconUrl)) {
                setPoiIconFromUrl(site, iconUrl, customPoi);
            } else {
                bitmapDescriptor = getCachedIconDescriptor(getSiteIconRes(site));
            }
            if (site.getCustomIconId() != 0) {
                bitmapDescriptor = OperationUtil.getIconDescriptor(site.getCustomIconId());
            }
            if (site.getPoiHotelPrice() != null) {
                bitmapDescriptor = PriceIconUtil.getHotelPriceIcon(site, bitmapDescriptor);
            }
            if (site.getPetrolInfo() != null) {
                bitmapDescriptor = PriceIconUtil.getPetrolPriceIcon(site, bitmapDescriptor);
            }
            // With a URL and no override, the descriptor stays null, and the poi shows no icon
            // from here until the load finishes.
            if (bitmapDescriptor != null) {
                customPoi.setIcon(bitmapDescriptor);
            }
            customPoi.setTag(site);
            customPoi.setTitleSize(12);
            sitePois.add(customPoi);
            // Each new poi pops in. A brand logo may then replace its icon; loadBrandLogo leaves
            // hotel and petrol sites alone.
            animatePoiIn(customPoi);
            loadBrandLogo(site, latlng);
            // Runs after the poi is added, so the lookup now finds it.
            PriceIconUtil.updateHotelMarker(site, findPoiForSite(site));
            PriceIconUtil.updatePetrolMarker(site, findPoiForSite(site));
        }
    }

    public final BitmapDescriptor getSiteIcon(Site site) {
        // Needs a site id, a Poi and a non-empty first poi type; anything else gets the generic
        // selected icon.
        if (site != null && !TextUtils.isEmpty(site.getSiteId()) && site.getPoi() != null
                && !TextUtils.isEmpty(site.getPoi().getPoiTypes()[0])) {
            PoiLogoHelper logoHelper = PoiLogoHelper.INSTANCE;
            if (logoHelper.isHotel(site)) {
                String siteId = site.getSiteId();
                ArrayMap<String, BitmapDescriptor> hotelMarks = HotelSelectedMarkUtil.markerCache;
                // Hotels take their selected marker from the hotel cache, building it on a miss
                // and falling back to the default hotel marker.
                if (!hotelMarks.containsKey(siteId)) {
                    HotelSelectedMarkUtil.applySelectedMarker(site, findPoiForSite(site));
                }
                cachedIcon = hotelMarks.get(siteId);
                if (cachedIcon == null) {
                    HotelSelectedMarkUtil.cacheDefaultMarker(site);
                    cachedIcon = hotelMarks.get(siteId);
                }
                return cachedIcon;
            }
            // Petrol stations follow the same build-then-fallback steps with their own cache.
            if (logoHelper.isPetrolStation(site)) {
                String siteId = site.getSiteId();
                ArrayMap<String, BitmapDescriptor> petrolMarks = PetrolStationSelectedMarkUtil.markerBitmapCache;
                if (!petrolMarks.containsKey(siteId)) {
                    PetrolStationSelectedMarkUtil.updatePetrolSelectedMarker(site, findPoiForSite(site));
                }
                cachedIcon = petrolMarks.get(siteId);
                if (cachedIcon == null) {
                    PetrolStationSelectedMarkUtil.cacheSelectedMarkerIcon(site);
                    cachedIcon = petrolMarks.get(siteId);
                }
                return cachedIcon;
            }
            // Any other site gets the poi_select resource at factor 0.25, built again on every
            // call.
            return cachedIcon = MapBitmapUtil.createDescriptorFromResource(com.huawei.maps.businessbase.R.drawable.poi_select, 0.25F);
        }
        return cachedIcon = MapBitmapUtil.createDescriptorFromResource(com.huawei.maps.businessbase.R.drawable.poi_select, 0.25F);
    }

    public void onMapLoaded() {
        LogM.logInfo(TAG, "MAP LAUNCH onMapLoaded MapView");
        // Only the exact text "true" turns transit on; otherwise the map type is set back to
        // default.
        boolean transitEnabled = "true".equals(MapRemoteConfig.getInstance().getValue("Transit_Switch"));
        SettingUtil.getInstance().setTransitEnabled(transitEnabled);
        if (!transitEnabled) {
            SettingUtil.getInstance().setMapType(MapType.DEFAULT);
        }
    }

    /**
     * Collects the bounds of the sites and moves the camera to the chosen site or the whole bounds.
     */
    public LatLng zoomToSites(List<Site> sites, int index, Float zoom, int panelState) {
        // No map or no sites gives null.
        if (isMapNull() || sites == null || sites.isEmpty()) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        centerLatLng = null;
        int len = sites.size();
        for (int i = 0; i < len; i++) {
            Site site = sites.get(i);
            // Sites without a location do not widen the bounds.
            if (site.getLocation() != null) {
                builder.include(new LatLng(site.getLocation().getLat(), site.getLocation().getLng()));
            }
        }
        boundsCache = builder.build();
        Coordinate coordinate = null;
        // An index past the end leaves the coordinate null, so the bounds branch below is taken.
        if (index < sites.size()) {
            coordinate = sites.get(index).getLocation();
        }
        // With a zoom and a located site, the camera centres on it. For example: index 1 and zoom
        // 15 gives a 15-level view of site 1, and centerLatLng is that site.
        if (zoom != null && index < sites.size() && coordinate != null) {
            centerLatLng = new LatLng(coordinate.getLat(), coordinate.getLng());
            moveCameraAndStop(CameraUpdateFactory.newLatLngZoom(centerLatLng, zoom));
        } else {
            // Otherwise the centre comes from the first site's centre point or location, and
            // zoomToBounds frames every site; panel state 0 adds extra bottom padding.
            if (sites.get(0).getCenterPoint() != null) {
                centerLatLng = HwMapUtil.toLatLng(sites.get(0).getCenterPoint());
            } else {
                centerLatLng = HwMapUtil.toLatLng(sites.get(0).getLocation());
            }
            zoomToBounds(true, panelState == 0);
        }
        return centerLatLng;
    }

    public String findSiteIconUrl(Site site, List<PoiIconBean> list) {
        // A missing site, Poi, type id list or icon list gives null.
        if (site != null && site.getPoi() != null && !ValidateUtil.isEmptyArray(site.getPoi().getHwPoiTypeIds())
                && !ValidateUtil.isEmptyCollection(list)) {
            String[] poiTypeIds = site.getPoi().getHwPoiTypeIds();
            // The site's own order of type ids decides priority. For example: ids ["B","A"] with
            // icons for A and B returns B's URL, whatever the order of the icon list.
            for (int i = 0; i < poiTypeIds.length; i++) {
                for (PoiIconBean poi : list) {
                    if (poi == null || !TextUtils.equals(poi.getPoiTypeId(), poiTypeIds[i])) {
                        continue;
                    }
                    return poi.getIconUrl();
                }
            }
        }
        return null;
    }

    public void onMapReady(HWMap hwMap) {
        LogM.logInfo(TAG, "onMapReady() hwMap=" + hwMap);
        long startTime = System.currentTimeMillis();
        // On a cold start the load time runs from launchTime; after a resume it runs from
        // resumeTime.
        if (resumeTime == 0L) {
            mapLoadCost = System.currentTimeMillis() - launchTime;
        } else {
            mapLoadCost = System.currentTimeMillis() - resumeTime;
        }
        this.huaweiMap = hwMap;
        // The political view and language are set before any style work.
        hwMap.setViewType(ServicePermissionManager.INSTANCE.getPoliticalView());
        this.huaweiMap.setLangType(LanguageUtil.normalizeLanguageCode(Locale.getDefault().getLanguage()));
        int curMapStyle = getNormalMapStyle();
        // && binds tighter than ||. Current style 0 or 1, a user theme and day mode apply the
        // theme directly; every other combination goes through updateMapType.
        if (curMapStyle != 0 && curMapStyle != 1 || ThemeInfoUtil.isDefaultTheme() || UIModeUtil.isDarkMode()) {
            updateMapType();
        } else {
            ThemeInfoUtil.applyThemeStyle(ThemeInfoUtil.getSelectedTheme());
        }
        // initMap hooks up tile handling and every listener; layers and style registration follow
        // it.
        initMap();
        SettingUtil.getInstance().applyLayerConfig(SettingUtil.getInstance().getLayerConfig(), false);
        if ("demo".equals(AppInitConfigUtil.getBuildType())) {
            getInstance().setRenderDebugEnabled(true);
        }
        MapStyleManager.getInstance().registerMap(hwMap);
        LogM.logDebug(TAG, "MAP LAUNCH MapView onMapReady costTime = " + (System.currentTimeMillis() - startTime));
    }

    public void updateMapStyle() {
        if (isMapNull()) {
            return;
        }
        huaweiMap.onUpdateMapStyle();
    }

    public CustomPoi findPoiForSite(Site newSite) {
        // TextUtils.equals treats two null ids as equal, so a site without an id matches the first
        // result that also lacks one.
        if (newSite != null && !ValidateUtil.isEmptyCollection(sitePois)) {
            for (CustomPoi customPoi : sitePois) {
                Object tag = customPoi.getTag();
                if (tag instanceof Site) {
                    Site site = (Site) tag;
                    if (TextUtils.equals(newSite.getSiteId(), site.getSiteId())) {
                        return customPoi;
                    }
                }
            }
        }
        return null;
    }

    public void onPause() {
        // Tile cache changes are written out before the view pauses.
        TileCache.getInstance().flushCache();
        if (mapView != null) {
            mapView.onPause();
        }
        // Resetting the record keeps time spent in the background out of the startup report.
        AppStartTimeRecord.INSTANCE.reset();
    }

    public final void vibrateOnLongClick() {
        // The system haptic setting is read as text; only "1" enables the vibration.
        String vibrateSwitch = Settings.System.getString(CommonUtil.getContext().getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED);
        LogM.logInfo(TAG, "onMapLongClick: vibrateSwitch:" + vibrateSwitch);
        // vibrate only when haptic feedback is switched on
        if ("1".equals(vibrateSwitch)) {
            vibrator.vibrate(100L);
            // The pattern waits 200 ms, vibrates for 100 ms, and does not repeat, because of index
            // -1.
            vibrator.vibrate(new long[]{200L, 100L}, -1);
        }
    }

    public final CustomPoi findPoiForItem(MicroMobilityCommonItem item) {
        // Matches by uid; the first poi tagged with an item of the same uid wins.
        if (item != null && !ValidateUtil.isEmptyCollection(sitePois)) {
            for (CustomPoi candidate : sitePois) {
                Object tag = candidate.getTag();
                if (tag instanceof MicroMobilityCommonItem) {
                    MicroMobilityCommonItem candidateItem = (MicroMobilityCommonItem) tag;
                    if (TextUtils.equals(item.getUid(), candidateItem.getUid())) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    public void onResume() {
        LogM.logDebug(TAG, "onResume ready");
        // The next onMapReady measures its load time from this moment.
        resumeTime = System.currentTimeMillis();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Gesture listener for camera change in the map style.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The drag report runs before the map check.
        if (NaviStateManager.isNaviStarted() && 1 == cameraMoveReason) {
            // The flag is "zoomin" when the new zoom is above lastZoom, and "zoomout" otherwise,
            // including when the zoom is equal.
            String zoomFlag = lastZoom < cameraPosition.zoom ? "zoomin" : "zoomout";
            NavBIReportProxy.getInstance().reportBaseMapDragZoom(zoomFlag);
        }
        if (isMapNull()) {
            return;
        }
        // Every registered receiver gets the new position.
        for (IMapListener listener : mapListeners.values()) {
            if (listener != null) {
                listener.onCameraChange(cameraPosition);
            }
        }
    }

    /**
     * Gesture listener for camera idle in the map style.
     */
    @Override
    public void onCameraIdle() {
        // Receivers and the collect manager get the settled centre and zoom.
        if (isMapNull()) {
            return;
        }
        LatLng center = huaweiMap.getCameraPosition().target;
        float zoom = huaweiMap.getCameraPosition().zoom;
        for (IMapListener listener : mapListeners.values()) {
            if (listener != null) {
                listener.onMapZoomChanged(center, zoom);
            }
        }
        CollectManager.getInstance().onZoomChanged(zoom);
        // The hide is scheduled only when the zoom moved more than 0.01 from lastZoom: from 15.00,
        // idling at 15.005 does nothing, while 15.5 restarts the 2-second countdown.
        if (!NaviStateManager.isNaviStarted() && scaleVisible
                && Math.abs(lastZoom - huaweiMap.getCameraPosition().zoom) > 0.01) {
            scheduleZoomRefresh();
        }
    }

    /**
     * Gesture listener for camera move in the map style.
     */
    @Override
    public void onCameraMove() {
        // Every registered receiver is told about the move.
        if (isMapNull()) {
            return;
        }
        for (IMapListener listener : mapListeners.values()) {
            if (listener != null) {
                listener.onCameraMove();
            }
        }
        // The scale is shown once per zoom change, and lastZoom is updated only here. For example:
        // lastZoom 0 with the map at zoom 15 shows the scale and stores 15.
        if (!NaviStateManager.isNaviStarted() && !LocationSourceHandler.isCruiseNav() && !scaleVisible
                && Math.abs(lastZoom - huaweiMap.getCameraPosition().zoom) > 0.01
                && AbstractMapUIController.getInstance().canShowScale()) {
            showScaleView(true);
            lastZoom = huaweiMap.getCameraPosition().zoom;
        }
        // During navigation, user moves post the bearing to bearingLiveData.
        if (NaviStateManager.isNaviStarted() && 1 == cameraMoveReason) {
            postBearing(getCameraPosition().bearing);
        }
    }

    /**
     * Records the reason before notifying receivers, so later move and change callbacks can
     * compare with it.
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        this.cameraMoveReason = reason;
        for (IMapListener listener : mapListeners.values()) {
            if (listener != null) {
                listener.onCameraMoveStarted(reason);
            }
        }
        // Reason 1 resets the map's frame time to 11.
        if (reason == 1) {
            resetFrameTime();
        }
        // lastZoom is refreshed only after it has been set once. While it is still 0, the first
        // onCameraMove sees a difference and shows the scale.
        if (huaweiMap != null && lastZoom != 0.0F) {
            lastZoom = huaweiMap.getCameraPosition().zoom;
        }
    }

    /**
     * Gesture listener for PoiClick for custom pois style.
     */
    @Override
    public void onCustomPoiClick(CustomPoi customPoi) {
        // The first matching branch below consumes the click; only the last branch sends it to
        // every receiver.
        if (forecastPage) {
            LogM.logInfo(TAG, "isOnFutureForecastPage not click");
            return;
        }
        // Team member pois go to listener 3858 ahead of every other check, even while the poi
        // panel is open.
        IMapListener navTeamMarkerListener = mapListeners.get(3858);
        if (navTeamMarkerListener != null && customPoi.getTag() instanceof TeamMemberSiteInfo) {
            LogM.logInfo(TAG, "navTeamMarkerListener");
            navTeamMarkerListener.onCustomPoiClick(customPoi);
            return;
        }
        // While the poi panel is shown, only a click on detailPoi reaches the receivers.
        if (isPoiPanelShown()) {
            if (detailPoi != null && detailPoi.getId().equals(customPoi.getId())) {
                for (IMapListener listener : mapListeners.values()) {
                    if (listener != null) {
                        listener.onCustomPoiClick(customPoi);
                    }
                }
            }
            return;
        }
        // Route bubbles go to 15, service-area road furniture to 9, traffic events to 11, team
        // members to 3857 and sites to 3856, each only when that receiver exists.
        IMapListener listener = mapListeners.get(15);
        if (listener != null && customPoi.getTag() instanceof RouteInfoBubble) {
            listener.onCustomPoiClick(customPoi);
            return;
        }
        listener = mapListeners.get(9);
        if (listener != null && customPoi.getTag() == RoadFurnitureType.SERVER_AREA) {
            listener.onCustomPoiClick(customPoi);
            return;
        }
        listener = mapListeners.get(11);
        if (customPoi.getTag() instanceof TrafficEventInfo && listener != null) {
            listener.onCustomPoiClick(customPoi);
            return;
        }
        listener = mapListeners.get(3857);
        if (listener != null && customPoi.getTag() instanceof TeamMemberSiteInfo) {
            listener.onCustomPoiClick(customPoi);
            return;
        }
        listener = mapListeners.get(3856);
        if (listener != null && customPoi.getTag() instanceof Site) {
            listener.onCustomPoiClick(customPoi);
            return;
        }
        // Outside result mode, only tags whose text contains "20" or "TAG_PATH_LABEL_BUBBLE" go
        // on; for example, a tag whose text is "20" passes.
        if (!poiSelectMode && !String.valueOf(customPoi.getTag()).contains(String.valueOf(20))
                && !String.valueOf(customPoi.getTag()).contains("TAG_PATH_LABEL_BUBBLE")) {
            return;
        }
        // A click on the poi that is already selected is dropped while selectionActive is true.
        if (selectedPoi != null && selectedPoi.getId().equals(customPoi.getId()) && selectionActive) {
            return;
        }
        listener = mapListeners.get(19);
        // Children pois stop here, and reach listener 19 only in children mode.
        if (listener != null && customPoi.getTag() instanceof ChildrenNode) {
            if (childrenMode) {
                listener.onCustomPoiClick(customPoi);
            }
            return;
        }
        if (detailPoi != null && detailPoi.getId().equals(customPoi.getId())) {
            return;
        }
        // Favourite and common-address pois are also posted to the custom poi LiveData before
        // being broadcast.
        if (customPoi.getTag() instanceof CollectInfo || customPoi.getTag() instanceof CommonAddressRecords) {
            SearchDataController.getCustomPoiData().setValue(customPoi);
        }
        for (IMapListener mapListener : mapListeners.values()) {
            if (mapListener != null) {
                mapListener.onCustomPoiClick(customPoi);
            }
        }
    }

    @Override
    public void onIndoorFocus(String buildingId, String buildingName, String floorId, String floorName) {
        // Indoor events go only to the receiver registered under 23.
        IMapListener listener = mapListeners.get(23);
        if (listener != null) {
            listener.onIndoorFocus(buildingId, buildingName, floorId, floorName);
        }
    }

    @Override
    public void onIndoorLeave() {
        // Only receiver 23 hears that the indoor view has ended.
        IMapListener listener = mapListeners.get(23);
        if (listener != null) {
            listener.onIndoorLeave();
        }
    }

    /**
     * Gesture listener for click in the map style.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Skipped on the forecast page.
        if (forecastPage) {
            LogM.logInfo(TAG, "isOnFutureForecastPage not click");
            return;
        }
        // During cruise only receiver 20 gets the click, and nothing else runs.
        if (LocationSourceHandler.isCruiseNav()) {
            if (mapListeners != null) {
                IMapListener cruiseListener = mapListeners.get(20);
                if (cruiseListener != null) {
                    cruiseListener.onMapClick(latLng);
                }
            }
            return;
        }
        if (isPoiPanelShown()) {
            return;
        }
        // With search disabled while offline, a toast replaces the click.
        if (!ServicePermission.isSearchEnable() && (SystemUtil.isOfflineMode() || OfflineStatusUtil.isOffline())) {
            ToastUtil.showShort(CommonUtil.getContext().getResources()
                    .getString(com.huawei.maps.businessbase.R.string.search_function_disable));
            return;
        }
        for (IMapListener listener : mapListeners.values()) {
            if (listener != null) {
                listener.onMapClick(latLng);
            }
        }
        // The clicked position is posted for the search page after the receivers run.
        SearchDataController.getPositionData().setValue(latLng);
    }

    /**
     * Gesture listener for long click in the map style.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        // Skipped on the forecast page.
        if (forecastPage) {
            LogM.logInfo(TAG, "isOnFutureForecastPage not click");
            return;
        }
        // Navigation, a team mode, a disabled map, an open poi panel, a locked route, hidden
        // details or offline search each block the long press.
        boolean blocked = longPressBlocked || navTeamMode;
        if (mapClickable && !NaviStateManager.isNaviStarted() && !blocked) {
            if (isPoiPanelShown()) {
                return;
            }
            if (isRouteLocked()) {
                return;
            }
            if (detailsHidden) {
                return;
            }
            if (!ServicePermission.isSearchEnable() && (SystemUtil.isOfflineMode() || OfflineStatusUtil.isOffline())) {
                ToastUtil.showShort(CommonUtil.getContext().getResources()
                        .getString(com.huawei.maps.businessbase.R.string.search_function_disable));
                return;
            }
            // The point is posted and the device vibrates before the receivers hear about it.
            SearchDataController.getLongClickData().setValue(latLng);
            vibrateOnLongClick();
            for (IMapListener listener : mapListeners.values()) {
                if (listener != null) {
                    listener.onMapLongClick(latLng);
                }
            }
        }
    }

    /**
     * Gesture listener for MarkerClick for markers style.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker listener hears the click first, even on the forecast page or when a later
        // check stops it.
        markerListeners.forEach((key, markerListener) -> notifyMarkerListener(marker, key, markerListener));
        if (forecastPage) {
            LogM.logInfo(TAG, "isOnFutureForecastPage not click");
            return true;
        }
        if (isPoiPanelShown()) {
            return true;
        }
        IMapListener listener = mapListeners.get(21);
        // Location-share markers go only to receiver 21.
        if (listener != null && marker.getTag() instanceof LocationShareCustom) {
            listener.onMarkerClick(marker);
            return true;
        }
        // During navigation, receiver 14 gets the click when it exists; otherwise the checks go
        // on.
        if (NaviStateManager.isNaviStarted()) {
            LogM.logInfo(TAG, "navigation destroy test markerclick");
            IMapListener naviListener = mapListeners.get(14);
            if (naviListener != null) {
                naviListener.onMarkerClick(marker);
                return true;
            }
        }
        if (!mapClickable) {
            return true;
        }
        if (!ServicePermission.isSearchEnable() && (SystemUtil.isOfflineMode() || OfflineStatusUtil.isOffline())) {
            ToastUtil.showShort(CommonUtil.getContext().getResources()
                    .getString(com.huawei.maps.businessbase.R.string.search_function_disable));
            return true;
        }
        // Only markers tagged with a LatLng are broadcast. Every path returns true.
        if (marker.getTag() != null && marker.getTag() instanceof LatLng) {
            for (IMapListener mapListener : mapListeners.values()) {
                mapListener.onMarkerClick(marker);
            }
        }
        return true;
    }

    /**
     * Gesture listener for PoiClick in the map style.
     */
    @Override
    public void onPoiClick(PointOfInterest pointOfInterest) {
        // Skipped on the forecast page.
        if (forecastPage) {
            LogM.logInfo(TAG, "isOnFutureForecastPage not click");
            return;
        }
        // Unlike onMapClick, the cruise receiver does not end the handling here; the checks below
        // still run.
        if (LocationSourceHandler.isCruiseNav()) {
            if (mapListeners != null) {
                IMapListener cruiseListener = mapListeners.get(20);
                if (cruiseListener != null) {
                    cruiseListener.onPoiClick(pointOfInterest);
                }
            }
        }
        // Marks the map as not clicked before the poi is handled.
        SearchDataController.setMapClicked(false);
        boolean blocked = isPoiPanelShown() || longPressBlocked || navTeamMode;
        if (mapClickable && !NaviStateManager.isNaviStarted() && !blocked) {
            if (!ServicePermission.isSearchEnable() && (SystemUtil.isOfflineMode() || OfflineStatusUtil.isOffline())) {
                ToastUtil.showShort(CommonUtil.getContext().getResources()
                        .getString(com.huawei.maps.businessbase.R.string.search_function_disable));
                return;
            }
            // The poi is posted for the search page, then every receiver hears it.
            SearchDataController.getPoiData().setValue(pointOfInterest);
            for (IMapListener listener : mapListeners.values()) {
                if (listener != null) {
                    listener.onPoiClick(pointOfInterest);
                }
            }
        }
    }

    @Override
    public void onTrafficData(boolean isTrafficAvailable) {
        LogM.logDebug(TAG, "onTrafficData hasTrafficData:" + isTrafficAvailable);
        // The no-traffic toast shows only off the route, navigation and cruise pages, and only
        // while trafficToast is on.
        if (!AbstractMapUIController.getInstance().isRoutePageShown()
                && !AbstractMapUIController.getInstance().isNaviPageShown()
                && !AbstractMapUIController.getInstance().isCruisePageShown()
                && !isTrafficAvailable && trafficToast) {
            ToastUtil.showShort(CommonUtil.getContext().getResources()
                    .getString(com.huawei.maps.businessbase.R.string.map_msg_no_traffic));
        }
    }

    @Override
    public void onTrafficPoiClick(PointOfInterest pointOfInterest) {
        // Skipped on the forecast page.
        if (forecastPage) {
            LogM.logInfo(TAG, "isOnFutureForecastPage not click");
            return;
        }
        if (isPoiPanelShown()) {
            return;
        }
        // Every receiver gets the traffic poi unless the poi panel is shown.
        for (IMapListener listener : mapListeners.values()) {
            if (listener != null) {
                listener.onTrafficPoiClick(pointOfInterest);
            }
        }
    }

    public void removeMapListener(int listenerCode) {
        // Removing a code that is not registered does nothing.
        if (mapListeners != null) {
            mapListeners.remove(listenerCode);
        }
    }

    public void zoomToBounds(boolean fitPanel, boolean withExtraPadding) {
        // The follow animation is stopped first, even when the checks below return.
        AbstractLocationHelper.getInstance().stopCameraAnimation();
        // Needs the bounds and centre from zoomToSites.
        if (boundsCache == null || centerLatLng == null || poiSelectBlocked || isMapNull()) {
            return;
        }
        HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 36.0F);
        HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 80.0F);
        HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 84.0F);
        Context context = CommonUtil.getContext();
        // 290 dp, plus 48 when extra padding is asked for.
        int panelHeight = withExtraPadding ? 48 : 0;
        panelHeight += 290;
        HwMapDisplayUtil.dpToPx(context, panelHeight);
        if (fitPanel) {
            int margin = HwMapDisplayUtil.getColumnSystem().getMargin();
            int top = HwMapDisplayUtil.getStatusBarHeight(CommonUtil.getContext()) + margin;
            ScreenDisplayStatus screenDisplayStatus = HwMapDisplayUtil.getScreenDisplayStatus(CommonUtil.getContext());
            // Only wide layouts (a tablet in landscape or the listed foldable states) frame the
            // bounds here; other layouts with fitPanel move nothing.
            boolean showRoutePanel = screenDisplayStatus == ScreenDisplayStatus.PAD_AND_LANDSCAPE
                    || screenDisplayStatus == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_PORTRAIT
                    || screenDisplayStatus == ScreenDisplayStatus.MATAX_AND_TAHITI_AND_LANDSCAPE;
            if (showRoutePanel) {
                int left;
                int right;
                // the side panel sits on the right for right-to-left layouts
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
                    right = HwMapDisplayUtil.getAdaptiveColumnWidth(HwMapDisplayUtil.getColumnSystem(), false) + margin + margin;
                    left = margin;
                } else {
                    left = HwMapDisplayUtil.getAdaptiveColumnWidth(HwMapDisplayUtil.getColumnSystem(), false) + margin + margin;
                    right = margin;
                }
                getInstance().setMapPadding(left, top, right, margin);
                // Padding 0 inside the bounds update; the map padding alone keeps the sites clear
                // of the panel.
                huaweiMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsCache, 0), 500L, null);
            }
            return;
        }
        // Without fitPanel: 100 px on three sides and 320 dp at the bottom for the 500 ms
        // animation.
        int marginBottom = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 320.0F);
        huaweiMap.setPadding(100, 100, 100, marginBottom);
        huaweiMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsCache, 0), 500L, null);
        huaweiMap.setPadding(0, 0, 0, 0);
    }

    public void removeMarkerListener(String listenerCode) {
        // Removing an unknown code does nothing.
        if (markerListeners != null) {
            markerListeners.remove(listenerCode);
        }
    }

    /**
     * Stops the location camera animation and animates the camera to the target.
     */
    public void moveCameraAndStop(CameraUpdate cameraUpdate) {
        // Stops the follow animation so it does not overwrite the new target.
        AbstractLocationHelper.getInstance().stopCameraAnimation();
        animateCamera(cameraUpdate);
    }

    /**
     * The camera target, null while there is no map.
     */
    public LatLng getCameraCenter() {
        // Null before onMapReady.
        if (isMapNull()) {
            return null;
        }
        return huaweiMap.getCameraPosition().target;
    }

    /**
     * Makes the given screen point the map's centre (the ride page's pick-up pin tip), so camera
     * moves and the centre read back refer to it; off puts the centre back in the middle of the view.
     */
    public void setCenterPoint(boolean enabled, int x, float y) {
        if (isMapNull()) {
            return;
        }
        // y is truncated to whole pixels. Turning the point off puts the centre back in the middle
        // of the view, e.g. 540 by 1170 for a 1080 by 2340 view.
        if (enabled) {
            huaweiMap.setPointToCenter(x, (int) y);
        } else if (mapView != null) {
            huaweiMap.setPointToCenter(mapView.getWidth() / 2, mapView.getHeight() / 2);
        }
    }

    /**
     * Whether the map follows the own location: the location button is highlighted (plain or
     * compass).
     */
    public boolean isLocationCentered() {
        MapLocationStatus status = AbstractLocationHelper.getInstance().getLocationStatus();
        return status == MapLocationStatus.DEFAULT_HIGHLIGHT || status == MapLocationStatus.COMPASS_HIGHLIGHT;
    }

    /**
     * Get center coordinate.
     */
    public Coordinate getCenterCoordinate() {
        if (isMapNull()) {
            return null;
        }
        // While centerLocked is true, the value computed before the lock is returned instead of
        // the live centre.
        if (!centerLocked) {
            cachedCoordinate = new Coordinate(huaweiMap.getCameraPosition().target.latitude,
                    huaweiMap.getCameraPosition().target.longitude);
        }
        return cachedCoordinate;
    }

    public void clearDetailPoi() {
        // The highlighted children poi gets its node's normal icon at factor 0.25 and order 1; its
        // tag must be a ChildrenNode.
        if (iconPoi != null) {
            ChildrenNode node = (ChildrenNode) iconPoi.getTag();
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.scaleBitmap(
                    BitmapUtil.getBitmap(CommonUtil.getContext(), getChildrenIconRes(node)), 0.25F, 0.25F));
            iconPoi.setIcon(descriptor);
            iconPoi.setOrder(1);
            iconPoi = null;
        }
        // The poi is removed from the map and poiTitle is cleared, but the field still points at
        // it.
        if (detailPoi != null) {
            detailPoi.remove();
            setPoiTitle("");
        }
    }

    public void setOnNavlineClickListener(HWMap.OnNavilineClickListener listener) {
        if (isMapNull()) {
            return;
        }
        // Does nothing before onMapReady.
        huaweiMap.setOnNavilineClickListener(listener);
    }

    public boolean hasTrafficData() {
        if (isMapNull()) {
            return false;
        }
        // Same answer as hasTrafficState, with an extra map check.
        return hasTrafficState();
    }

    public void resetFrameTime() {
        LogM.logInfo(TAG, "resetFrameTime ");
        if (isMapNull()) {
            return;
        }
        // Frame time 11 is set after reason-1 camera moves.
        huaweiMap.setFrameTime(11);
    }

    public void selectAndFly(CustomPoi customPoi) {
        if (isMapNull()) {
            return;
        }
        // A site is flown to at zoom 18 with 40% bottom padding; other tags are only selected.
        selectPoi(customPoi);
        if (selectedPoi != null && selectedPoi.getTag() instanceof Site) {
            int padding = (int) (HwMapDisplayUtil.getRealScreenHeight((Activity) mapView.getContext()) * 0.4);
            flyToSiteWithPadding((Site) selectedPoi.getTag(), true, padding);
        }
    }

    public void enterNaviStyle(int naviStyle) {
        // Only during navigation or cruise. The map type is forced to 1, and naviStyleSet makes
        // the next updateMapType apply the normal style again.
        if (!isMapNull() && (NaviStateManager.isNaviStarted() || LocationSourceHandler.isCruiseNav())) {
            naviStyleSet = true;
            if (huaweiMap.getMapType() != 1) {
                huaweiMap.setMapType(1);
            }
            huaweiMap.setNaviStyle(naviStyle);
        }
    }

    public void selectPoiInView(CustomPoi customPoi, Point southwest, Point northeast) {
        // Both corners of the visible area are needed to decide whether to move.
        if (isMapNull() || sitePois.isEmpty() || southwest == null || northeast == null) {
            return;
        }
        // The camera moves only when the selected point lies outside the rectangle, and it keeps
        // the current zoom.
        selectPoi(customPoi);
        Object temp = selectedPoi.getTag();
        if (temp instanceof Site) {
            Site site = (Site) temp;
            Coordinate coordinate = site.getLocation();
            if (coordinate != null && !isPointInBounds(new LatLng(coordinate.getLat(), coordinate.getLng()),
                    southwest, northeast)) {
                flyToSite(site, false);
            }
        } else if (temp instanceof MicroMobilityCommonItem) {
            MicroMobilityCommonItem item = (MicroMobilityCommonItem) temp;
            Coordinate coordinate = new Coordinate(item.getLatitude(), item.getLongitude());
            if (!isPointInBounds(new LatLng(coordinate.getLat(), coordinate.getLng()), southwest, northeast)) {
                flyToMicroMobility(item, false);
            }
        }
    }

    /**
     * Restores the normal icon of the selected poi and removes the detail poi.
     */
    public void clearSelection() {
        // Only Site and vehicle tags are restored and released; a poi with any other tag stays
        // selected.
        if (selectedPoi != null) {
            if (selectedPoi.getTag() instanceof Site) {
                Site site = (Site) selectedPoi.getTag();
                // Rebuilds the normal icon with the same precedence as updateSelectedPoi, and
                // order 1 puts the poi back among the other results.
                String iconUrl = findSiteIconUrl(site, getPoiIconData());
                BitmapDescriptor bitmapDescriptor;
                if (!TextUtils.isEmpty(iconUrl)) {
                    setPoiIconFromUrl(site, iconUrl, selectedPoi);
                    bitmapDescriptor = null;
                } else {
                    bitmapDescriptor = createIconDescriptor(BitmapUtil.getBitmap(CommonUtil.getContext(),
                            getPoiIconRes(selectedPoi)));
                }
                if (site != null && site.getCustomIconId() != 0) {
                    bitmapDescriptor = OperationUtil.getIconDescriptor(site.getCustomIconId());
                }
                if (site != null && site.getPoiHotelPrice() != null) {
                    bitmapDescriptor = PriceIconUtil.getHotelPriceIcon(site, bitmapDescriptor);
                }
                if (site != null && iconCacheByUid.containsKey(site.getSiteId())) {
                    bitmapDescriptor = iconCacheByUid.get(site.getSiteId());
                }
                if (site != null && site.getPetrolInfo() != null) {
                    bitmapDescriptor = PriceIconUtil.getPetrolPriceIcon(site, bitmapDescriptor);
                }
                if (site != null && site.getPetrolInfo() != null) {
                    ArrayMap<String, BitmapDescriptor> petrolIcons = PriceIconUtil.petrolMarkerCache;
                    if (petrolIcons.containsKey(site.getSiteId())) {
                        bitmapDescriptor = petrolIcons.get(site.getSiteId());
                    }
                }
                if (site != null && site.getPoiHotelPrice() != null) {
                    ArrayMap<String, BitmapDescriptor> hotelIcons = PriceIconUtil.hotelMarkerCache;
                    if (hotelIcons.containsKey(site.getSiteId())) {
                        bitmapDescriptor = hotelIcons.get(site.getSiteId());
                    }
                }
                if (bitmapDescriptor != null) {
                    selectedPoi.setIcon(bitmapDescriptor);
                }
                selectedPoi.setOrder(1);
                selectedPoi = null;
            } else if (selectedPoi.getTag() instanceof MicroMobilityCommonItem) {
                // A vehicle gets its cached brand icon, or else the default resource at factor
                // 0.25.
                Bitmap bitmap = BitmapUtil.getBitmap(CommonUtil.getContext(), getPoiIconRes(selectedPoi));
                MicroMobilityCommonItem temp = (MicroMobilityCommonItem) selectedPoi.getTag();
                BitmapDescriptor defaultIcon = BitmapDescriptorFactory.fromBitmap(
                        BitmapUtil.scaleBitmap(bitmap, 0.25F, 0.25F));
                BitmapDescriptor poiIcon = temp != null && iconCacheByUid.containsKey(temp.getUid())
                        ? iconCacheByUid.get(temp.getUid()) : defaultIcon;
                selectedPoi.setIcon(poiIcon);
                selectedPoi.setOrder(1);
                selectedPoi = null;
            }
        }
        // detailPoi leaves the map unless keepDetailPoi is set.
        if (detailPoi != null && !keepDetailPoi) {
            detailPoi.remove();
            setPoiTitle("");
        }
    }

    public Circle addCircle(CircleOptions options) {
        // Returns null while there is no map.
        if (isMapNull()) {
            return null;
        }
        return huaweiMap.addCircle(options);
    }

    public void selectPoiIndex(int index, Point southwest, Point northeast) {
        // Selecting the same index again does nothing. For example: after index 2, a second call
        // with 2 returns, while 3 is selected and flown to if needed.
        if (!isMapNull() && !sitePois.isEmpty() && sitePois.size() - 1 >= index && lastIndex != index) {
            selectPoiInView(sitePois.get(index), southwest, northeast);
            lastIndex = index;
        }
    }

    /**
     * Auto zoom change to own location.
     */
    public void setAutoZoom(boolean enabled) {
        if (isMapNull()) {
            return;
        }
        // Does nothing before onMapReady.
        huaweiMap.setAutoZoom(enabled);
    }

    public CustomPoi addCustomPoi(CustomPoiOptions options) {
        // Returns null while there is no map.
        if (isMapNull()) {
            return null;
        }
        return huaweiMap.addCustomPoi(options);
    }

    public final void initMap() {
        if (isMapNull()) {
            return;
        }
        // One handler serves the vector database change events and the tile URL requests and
        // cancels. It is set before initVmpDatabase runs.
        TileRequestHandler mapUrlLoader = new TileRequestHandler();
        huaweiMap.setVmpChangedListener(mapUrlLoader);
        // VMP configuration
        initVmpDatabase();
        huaweiMap.setUrlRequestListener(mapUrlLoader);
        huaweiMap.setUrlCancelListener(mapUrlLoader);
        // The map's built-in scale, zoom buttons, compass and location layer are turned off.
        huaweiMap.getUiSettings().setScaleVisible(false);
        huaweiMap.getUiSettings().setZoomControlsEnabled(false);
        huaweiMap.getUiSettings().setCompassEnabled(false);
        huaweiMap.setMyLocationEnabled(false);
        huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
        LogM.logInfo(TAG, "handleMapReady");
        // Starts at zoom 15 on the last known location.
        moveCameraSafe(CameraUpdateFactory.newLatLngZoom(getUserLocation(), 15.0F));
        // From here on, every map callback arrives in this object.
        huaweiMap.setOnPoiClickListener(this);
        huaweiMap.setOnCustomPoiClickListener(this);
        huaweiMap.setOnMapClickListener(this);
        huaweiMap.setOnMarkerClickListener(this);
        huaweiMap.setOnMapLongClickListener(this);
        huaweiMap.setOnCameraMoveStartedListener(this);
        huaweiMap.setOnCameraChangeListener(this);
        huaweiMap.setOnCameraMoveListener(this);
        huaweiMap.setOnCameraIdleListener(this);
        huaweiMap.setOnTrafficDataListener(this);
        huaweiMap.setOnTrafficPoiClickListener(this);
        huaweiMap.setIndoorViewListener(this);
        huaweiMap.showDataVersion(false);
    }

    /**
     * Plays the extend animation on the navilines one after another.
     */
    public final void playLineAnimation(LineExtendAnimation animation) {
        AtomicInteger counter = animIndex;
        // Once every line has played, the counter goes back to 0 and nothing starts.
        if (counter.get() >= naviLineList.size()) {
            resetAnimCounter();
            return;
        }
        Naviline naviline = naviLineList.get(counter.get());
        // A null line stops the chain without resetting the counter.
        if (naviline == null) {
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                LogM.logDebug("HmsMapApp", "onAnimationEnd");
                // Each end moves to the next line with the same animation object. With 3 lines the
                // indexes run 0, 1, 2, then the counter is reset to 0.
                animIndex.addAndGet(1);
                if (animIndex.get() < naviLineList.size()) {
                    playLineAnimation(animation);
                } else {
                    resetAnimCounter();
                }
            }

            @Override
            public void onAnimationStart() {
            }
        });
        naviline.setAnimation(animation);
        naviline.startAnimation();
    }

    public void selectPoiIndexAlt(int index, Point southwest, Point northeast) {
        // Like selectPoiIndex, but tracked in selectedIndex.
        if (!isMapNull() && !sitePois.isEmpty() && sitePois.size() - 1 >= index && selectedIndex != index) {
            selectPoiInView(sitePois.get(index), southwest, northeast);
            selectedIndex = index;
        }
    }

    public final void loadBrandLogo(Site site, LatLng latLng) {
        // Only a site with a Poi and at least one brand logo gets one; hotel and petrol sites keep
        // their price icons.
        if (site == null || latLng == null || site.getPoi() == null
                || ValidateUtil.isEmptyCollection(site.getPoi().getBrandLogos())) {
            return;
        }
        if (site.getPetrolInfo() != null) {
            return;
        }
        if (site.getPoiHotelPrice() != null) {
            return;
        }
        // Only the first logo is used.
        BrandLogoBean logoBean = site.getPoi().getBrandLogos().get(0);
        if (logoBean == null) {
            return;
        }
        String imgUrl = logoBean.getImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // A logo rendered before is reused from the cache, keyed by site id.
        if (iconCacheByUid.containsKey(site.getSiteId())) {
            BitmapDescriptor descriptor = iconCacheByUid.get(site.getSiteId());
            Optional.ofNullable(findPoiForSite(site)).ifPresent(poi -> applyBrandLogoIcon(descriptor, poi));
            return;
        }
        // Asks the image server for a fixed 116 by 116 resize.
        String url = imgUrl + "?x-image-process=image/resize,m_fixed,h_116,w_116";
        View rootView = LayoutInflater.from(CommonUtil.getContext())
                .inflate(com.huawei.maps.businessbase.R.layout.layout_brand_logo, null, false);
        MapImageView logoView = rootView.findViewById(com.huawei.maps.businessbase.R.id.image_logo);
        MapVectorGraphView logoBackground = rootView.findViewById(com.huawei.maps.businessbase.R.id.image_logo_bg);
        Glide.with(CommonUtil.getContext())
                .load(url)
                .circleCrop()
                .listener(new RequestListener<Drawable>() {
                    private void applyLoadedLogo(Drawable resource, MapVectorGraphView background, MapImageView logo,
                            View view, Site logoSite, CustomPoi customPoi) {
                        if (resource instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                            // The logo's dominant colour tints the background shape.
                            background.setTintLightColor(BitmapUtil.getDominantColor(bitmapDrawable.getBitmap()));
                            logo.setImageBitmap(bitmapDrawable.getBitmap());
                        }
                        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(view));
                        customPoi.setIcon(descriptor);
                        // Cached by site id, so later lists and clearSelection can reuse it.
                        iconCacheByUid.put(logoSite.getSiteId(), descriptor);
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        // The poi is looked up again by site id, because the list may have changed
                        // during the load.
                        Optional.ofNullable(findPoiForSite(site)).ifPresent(poi -> applyLoadedLogo(resource,
                                logoBackground, logoView, rootView, site, poi));
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        // On a failed load the poi keeps its type icon.
                        return false;
                    }
                }).into(logoView);
    }

    public CustomPoi addCommonAddressPoi(CustomPoiOptions options, CommonAddressRecords records) {
        if (isMapNull()) {
            return null;
        }
        // The record is kept as the tag, so onCustomPoiClick posts it to the custom poi LiveData.
        CustomPoi customPoi = huaweiMap.addCustomPoi(options);
        customPoi.setTag(records);
        return customPoi;
    }

    public void selectPoiByIndex(int index) {
        // Selects without moving the camera; a repeat of the same index does nothing.
        if (!isMapNull() && !sitePois.isEmpty() && sitePois.size() - 1 >= index && selectedIndex != index) {
            selectPoi(sitePois.get(index));
            selectedIndex = index;
        }
    }

    public void setBuildingsEnabled(boolean enabled) {
        // Does nothing before onMapReady.
        if (!isMapNull()) {
            huaweiMap.setBuildingsEnabled(enabled);
        }
    }

    public static boolean isGlobalFlag() {
        return globalFlag;
    }

    public static void notifyMarkerListener(Marker marker, String id, HWMap.OnMarkerClickListener onMarkerClickListener) {
        // The listener's own return value is ignored.
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }

    public static void applyBrandLogoIcon(BitmapDescriptor descriptor, CustomPoi customPoi) {
        customPoi.setIcon(descriptor);
    }

    public static void applyMicroMobilityIcon(BitmapDescriptor descriptor, CustomPoi customPoi) {
        customPoi.setIcon(descriptor);
    }

    public static void setPoiIcon(CustomPoi customPoi, BitmapDescriptor descriptor, CustomPoi presentPoi) {
        customPoi.setIcon(descriptor);
    }

    public void setPoiSelectMode(boolean poiSelectMode) {
        this.poiSelectMode = poiSelectMode;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setMapClickable(boolean mapClickable) {
        this.mapClickable = mapClickable;
    }

    public void setSearchMode(String searchMode) {
        this.searchMode = searchMode;
    }

    public boolean isPoiListEmpty() {
        return ValidateUtil.isEmptyCollection(sitePois);
    }

    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public boolean isReady() {
        return ready;
    }

    public final boolean isRouteLocked() {
        return AbstractMapUIController.getInstance().isRouteLocked();
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    public boolean isForecastPage() {
        return forecastPage;
    }

    public final boolean isPoiPanelShown() {
        return AbstractMapUIController.getInstance().isPoiPanelShown();
    }

    public boolean isKeepDetailPoi() {
        return keepDetailPoi;
    }

    public void addMapListener(int listenerCode, IMapListener iMapListener) {
        if (iMapListener != null) {
            mapListeners.put(listenerCode, iMapListener);
        }
    }

    public void addMarkerListener(String listenerCode, HWMap.OnMarkerClickListener onMarkerListener) {
        // A null listener is not stored.
        if (onMarkerListener != null) {
            markerListeners.put(listenerCode, onMarkerListener);
        }
    }

    public boolean isCenterLocked() {
        return centerLocked;
    }

    public HWMap getHuaweiMap() {
        return huaweiMap;
    }

    public void setScaleGravity(int gravity) {
        // Posted to the main thread; the map is checked when the task runs.
        ExecutorUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (huaweiMap != null) {
                    huaweiMap.getUiSettings().setScaleGravity(gravity);
                }
            }
        });
    }

    public void setScaleVisible(boolean visible) {
        // Runs later on the main thread, so the map is checked there.
        ExecutorUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMapNull()) {
                    return;
                }
                scaleVisible = visible;
                // Navigation, or landscape with an expanded panel, forces the scale off, and
                // scaleVisible records that final value.
                if (NaviStateManager.isNaviStarted()) {
                    scaleVisible = false;
                }
                if (HwMapDisplayUtil.isLandscape(CommonUtil.getContext())
                        && AbstractMapUIController.getInstance().isPanelExpanded()) {
                    scaleVisible = false;
                }
                LogM.logInfo(TAG, "set scale view visible:" + scaleVisible);
                if (isMapNull()) {
                    return;
                }
                huaweiMap.getUiSettings().setScaleVisible(scaleVisible);
            }
        });
    }

    public void setPoiTitle(String poiTitle) {
        this.poiTitle = poiTitle;
    }

    public final void flyToMicroMobilityCoordinate(Coordinate coordinate, boolean useZoom, int bottomPadding) {
        // Vehicles are flown to at zoom 17.
        flyToCoordinate(coordinate, useZoom, 17, bottomPadding);
    }

    public void setScaleLocked(boolean scaleLocked) {
        this.scaleLocked = scaleLocked;
    }

    /**
     * True while the search result page shows its results on the map (the sheet is down) rather
     * than in its list; map touches and marker clicks then belong to that page.
     */
    public boolean mapViewMode;

    public void setMarkerShowable(boolean markerShowable) {
    }

    public void setSelectedSiteId(String selectedSiteId) {
    }

    public void setMapViewMode(boolean mapViewMode) {
        this.mapViewMode = mapViewMode;
    }

    /**
     * Whether the search result page holds the map: its results are shown on the map.
     */
    public boolean isSearchPageActive() {
        return mapViewMode;
    }

    public void setDetailFromSearch(boolean detailFromSearch) {
    }

    /**
     * Brings the camera back to the user's location, as the location button does; nothing when
     * the map or the location is missing.
     *
     * @param animate true to animate the camera, false to jump
     */
    public void resumeLocationMode(boolean animate) {
        LatLng location = getUserLocation();
        if (isMapNull() || location == null) {
            return;
        }
        if (animate) {
            animateCamera(CameraUpdateFactory.newLatLng(location));
        } else {
            moveCamera(CameraUpdateFactory.newLatLng(location));
        }
    }

    /**
     * Whether the selected site lies outside the part of the map on screen (true when the map or
     * the site is missing, so that the camera moves to it).
     */
    public boolean isMarkerOutOfView() {
        LatLngBounds bounds = getVisibleBounds();
        if (bounds == null || selectedSite == null || selectedSite.getLocation() == null) {
            return true;
        }
        return !bounds.contains(new LatLng(selectedSite.getLocation().getLat(), selectedSite.getLocation().getLng()));
    }

    /**
     * Draws the marker of a result site as selected or not.
     *
     * @param site the site whose marker changes
     * @param selected true for the selected icon
     */
    public void updateSiteMarker(Site site, boolean selected) {
        // Only pois in the current result list change.
        CustomPoi poi = findPoiForSite(site);
        if (poi == null) {
            return;
        }
        if (selected) {
            poi.setIcon(getSiteIcon(site));
        } else {
            // The unselected icon is the plain type resource; price, brand and URL icons are not
            // applied here.
            poi.setIcon(createIconDescriptor(BitmapUtil.getBitmap(CommonUtil.getContext(), getPoiIconRes(poi))));
        }
    }

    public String getSearchMode() {
        return searchMode;
    }

    public void setScaleHidden(boolean scaleHidden) {
        this.scaleHidden = scaleHidden;
    }

    public boolean isPendingFlag() {
        return pendingFlag;
    }

    public final void flyToSiteWithPadding(Site site, boolean useZoom, int bottomPadding) {
        // Sites are flown to at zoom 18; a missing location stops in flyToCoordinate.
        flyToCoordinate(site.getLocation(), useZoom, 18, bottomPadding);
    }

    public BitmapDescriptor createIconDescriptor(Bitmap bitmap) {
        // Builds a new descriptor at factor 0.25 on each call, unlike getCachedIconDescriptor.
        return BitmapDescriptorFactory.fromBitmap(BitmapUtil.scaleBitmap(bitmap, 0.25F, 0.25F));
    }

    public void setScaleOrBuild(boolean fitPanel) {
        // Frames the cached bounds without the extra bottom padding.
        zoomToBounds(fitPanel, false);
    }

    public String getPoiTitle() {
        return poiTitle;
    }

    public Site getSelectedSite() {
        return selectedSite;
    }

    public boolean isPoiSelectBlocked() {
        return poiSelectBlocked;
    }

    public final void resetAnimCounter() {
        // Starts the next line chain from the first line.
        animIndex.set(0);
    }

    public void postBearing(float bearing) {
        // postValue lets the bearing be written from any thread.
        bearingLiveData.postValue(bearing);
    }

    /**
     * Registered under code 4 in initMapView; it reports each map poi click to BI.
     */
    public static class MapIMapListener implements IMapListener {
        private MapIMapListener() {
        }

        @Override
        public void onPoiClick(PointOfInterest pointOfInterest) {
            MapBIReport.getInstance().reportPoiClick();
        }
    }

    public class CustomPoiCache {
    }

    public class MarkerCache {
    }

    /**
     * Second half of playPoiAnimation's pulse.
     */
    public static class ScaleAnimationListener implements Animation.AnimationListener {
        public final CustomPoi poi;

        public ScaleAnimationListener(CustomPoi poi) {
            this.poi = poi;
        }

        @Override
        public void onAnimationEnd() {
            // Grows the poi from 0.8 back to 1.0 over 250 ms.
            ScaleAnimation scaleAnim = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F);
            scaleAnim.setDuration(250L);
            scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnim.setFillMode(0);
            poi.setAnimation(scaleAnim);
            poi.startAnimation();
        }

        @Override
        public void onAnimationStart() {
        }
    }

    public interface MarkerName {
        @Retention(RetentionPolicy.SOURCE)
        @interface MarkerNameDef {
        }
    }

    public interface OnStartAnimListener {
    }

    public static class CustomAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd() {
        }

        @Override
        public void onAnimationStart() {
        }
    }

    /**
     * Second half of animatePoiIn.
     */
    public static class CustomPoiAnimationListener implements Animation.AnimationListener {
        public CustomPoi poi;

        public CustomPoiAnimationListener(CustomPoi poi) {
            this.poi = poi;
        }

        @Override
        public void onAnimationEnd() {
            // Settles the poi from 1.1 to 1.0 over 100 ms after the pop-in overshoot.
            ScaleAnimation scaleAnim = new ScaleAnimation(1.1F, 1.0F, 1.1F, 1.0F);
            scaleAnim.setDuration(100L);
            scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnim.setFillMode(0);
            poi.setAnimation(scaleAnim);
            poi.startAnimation();
        }

        @Override
        public void onAnimationStart() {
        }
    }

    public interface NavilineDrawListener {
    }
}
