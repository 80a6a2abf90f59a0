/*
 * Draws ride-trip overlays on a shared map and moves the camera around them, as one shared
 * instance reached through getInstance. A map has to be handed in with setMap before the drawing
 * methods do anything; until then most of them return at once, and runWhenMapReady queues work for
 * later. Markers, lines, circles and custom POIs are added through TravelMapManager under numeric
 * or string tags, so each trip stage clears its own tag group before it redraws. Ids of the car
 * markers and navi lines are kept in fields so that moveNaviMarker and updateArrivedWaitTime can
 * find them later. The class also places a centre pin overlay, sets map padding, and passes map
 * camera callbacks on to its registered listeners.
 */
package com.huawei.petal.ride.travel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLocation;
import com.huawei.map.mapapi.CameraUpdateFactory;
import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.BitmapDescriptorFactory;
import com.huawei.map.mapapi.model.CameraPosition;
import com.huawei.map.mapapi.model.CircleOptions;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.CustomPoiOptions;
import com.huawei.map.mapapi.model.Dash;
import com.huawei.map.mapapi.model.Gap;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.map.mapapi.model.LatLngBounds;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.MarkerOptions;
import com.huawei.map.mapapi.model.Naviline;
import com.huawei.map.mapapi.model.NavilineOptions;
import com.huawei.map.mapapi.model.PatternItem;
import com.huawei.map.mapapi.model.PolylineOptions;
import com.huawei.map.mapapi.model.animation.Animation;
import com.huawei.map.mapapi.model.animation.RotateAnimation;
import com.huawei.map.mapapi.model.animation.TranslateAnimation;
import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.listener.IMapListener;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.ui.BaseFragment;
import com.huawei.maps.businessbase.utils.DistanceCalculationUtil;
import com.huawei.maps.businessbase.utils.HwMapUtil;
import com.huawei.maps.businessbase.utils.MapBitmapUtil;
import com.huawei.maps.businessbase.utils.NaviLineColorUtil;
import com.huawei.maps.commonui.utils.BitmapUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.travel.init.response.bean.CarList;
import com.huawei.maps.travel.init.response.bean.DICar;
import com.huawei.maps.travel.init.response.bean.RecommendSpots;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.TravelCarModelPoiEndBubblesBinding;
import com.huawei.petal.ride.databinding.TravelCarModelPoiStartBubblesBinding;
import com.huawei.petal.ride.map.ContainerManager;
import com.huawei.petal.ride.travel.carmodel.fragment.TravelCarModelFragment;
import com.huawei.petal.ride.travel.customview.TravelPinView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.TimeZone;

/**
 * Implements IMapListener because setMap registers this object with MapHelper. The callbacks that
 * arrive there are then passed on to mapListeners. All state lives in instance fields of the
 * single InnerHolder instance, so every caller shares it.
 */
public class TravelMapHelper implements IMapListener {
    public static final PatternItem DASH_PATTERN = new Dash(12);
    public static final PatternItem GAP_PATTERN = new Gap(8);
    /**
     * Stroke pattern used by addDashedLine: dashes of length 12 separated by gaps of length 8,
     * repeated along the polyline.
     */
    public static final List<PatternItem> DASH_GAP_PATTERN = Arrays.asList(DASH_PATTERN, GAP_PATTERN);
    /**
     * Bearing at which the last rotation in moveNaviMarker ended, kept so the next rotation starts
     * from it. It starts at 0, so the first rotation begins from north.
     */
    public float lastBearing = 0;
    public BaseFragment fragment;
    /**
     * The rotating sector is added through MapHelper directly rather than under a manager tag, so
     * clearing tag 32768 does not remove it; clearDispatchingMarkers removes it by hand.
     */
    public Marker dispatchMarker;

    public TravelPinView pinView;
    /**
     * Id of the arrived bubble marker, set by addDriverArrived and read by updateArrivedWaitTime
     * to redraw the wait time in place.
     */
    public String driverMarkerId;
    /**
     * carMarkerId and naviLineId are set by addArrivingNaviElement, and the getters expose them so
     * callers can pass them to moveNaviMarker.
     */
    public String carMarkerId;
    public String naviLineId;
    /**
     * Custom POI id from the last addDrivingNaviPath, removed explicitly at the start of the next
     * call in addition to the tag clear.
     */
    public String drivingEndPoiId;
    /**
     * drivingCarMarkerId and drivingLineId are set together by addDrivingNaviPath and replaced on
     * every call.
     */
    public String drivingCarMarkerId;
    public String drivingLineId;
    /**
     * markerView is the inflated pin overlay. containerHeight is the container height seen when
     * the pin was last placed, compared after layout to decide whether to place it again.
     */
    public View markerView;
    public int containerHeight;
    public HWMap map;
    /**
     * Formats wait durations given in milliseconds as minutes and seconds.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    {
        // UTC keeps the local zone offset out of a duration; 95 seconds become 95000 ms and format
        // as 01:35 in any locale zone.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * recommendSpotPois and carPois hold custom POIs added straight to the map, not under manager
     * tags, so these lists are the only way to remove them later.
     */
    public List<CustomPoi> recommendSpotPois = new ArrayList<>();
    public List<CustomPoi> carPois = new ArrayList<>();
    /**
     * Listeners that receive the forwarded camera callbacks, in the order they were added.
     */
    public List<IMapListener> mapListeners = new ArrayList<>();
    /**
     * Tasks waiting for a non-null map; setMap drains them.
     */
    public List<Runnable> mapReadyTasks = new ArrayList<>();

    /**
     * Location from the previous matched update in moveNaviMarker, used to measure how far the car
     * jumped.
     */
    public Location lastLocation;

    /**
     * Returns the eagerly created holder instance, so every call gets the same object and the same
     * shared fields.
     */
    public static TravelMapHelper getInstance() {
        return InnerHolder.getInstance();
    }

    /**
     * Stores the map, passes it to TravelMapManager, and registers this object with MapHelper
     * under key 6. Passing null still stores and registers, but runs no queued tasks.
     */
    public void setMap(HWMap hwMap) {
        map = hwMap;
        TravelMapManager.getInstance().setMap(hwMap);
        MapHelper.getInstance().addMapListener(6, this);
        if (hwMap != null) {
            // The list is copied and cleared before the tasks run, so each queued task runs
            // exactly once and the queue is empty while they execute.
            List<Runnable> tasks = new ArrayList<>(mapReadyTasks);
            mapReadyTasks.clear();
            tasks.forEach(Runnable::run);
        }
    }

    /**
     * Runs the task now when the map is set, otherwise once setMap hands over a map.
     */
    public void runWhenMapReady(Runnable task) {
        if (map != null) {
            task.run();
        } else {
            mapReadyTasks.add(task);
        }
    }

    /**
     * Removes every overlay the manager holds under the given tag.
     */
    public void clearByTag(Object tag) {
        TravelMapManager.getInstance().clearByTag(tag);
    }

    public String getCarMarkerId() {
        return carMarkerId;
    }

    public String getNaviLineId() {
        return naviLineId;
    }

    public String getDrivingCarMarkerId() {
        return drivingCarMarkerId;
    }

    public String getDrivingLineId() {
        return drivingLineId;
    }

    /**
     * Inflates the pin overlay, puts it into the shared container with computed margins, and shows
     * it. It then rechecks once after the first layout. It does nothing when the fragment or its
     * context is null. The fragment reference kept here gates updatePinViewOffset until
     * releaseFragment clears it.
     */
    public void showPinView(BaseFragment fragment, int pinViewHeightPx) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        this.fragment = fragment;
        HwMapDisplayUtil.getRealScreenWidth(fragment.getContext());
        HwMapDisplayUtil.getRealScreenHeight(fragment.getContext());
        // Inflated with no parent, so its placement comes only from the layout params built below.
        markerView = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.layout_select_point_mark, null);
        containerHeight = ContainerManager.getInstance().getContainerHeight();
        // The argument is passed through dpToPx, so it is handled as a dp value and converted to
        // pixels here.
        int pinViewSize = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), pinViewHeightPx);
        pinView = markerView.findViewById(R.id.travel_point);
        ContainerManager.getInstance().setContent(markerView,
                createPinViewLayoutParams(fragment.getContext(), pinViewSize));
        // The offset update is posted after setContent so that it reads the overlay's position
        // after it has been laid out.
        postPinViewUpdate();
        setPinViewVisible(true);
        // re-place the pin once the container height is known after layout
        markerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the recheck runs after the first global
                // layout only.
                markerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For the car model fragment the first placement is kept and the container height
                // is not rechecked.
                if (TravelMapHelper.this.fragment instanceof TravelCarModelFragment) {
                    return;
                }
                int heightInLayout = ContainerManager.getInstance().getContainerHeight();
                // Placement is redone only when the container height changed between inflation and
                // layout; an equal height leaves the first placement in place.
                if (containerHeight == heightInLayout) {
                    return;
                }
                containerHeight = heightInLayout;
                ContainerManager.getInstance().setContent(markerView,
                        createPinViewLayoutParams(fragment.getContext(), pinViewSize));
                postPinViewUpdate();
            }
        });
    }

    /**
     * Builds full-size params whose margins raise the pin above the container, and sets matching
     * map padding as a side effect. A null context returns the params with no margins and leaves
     * the padding alone.
     */
    public FrameLayout.LayoutParams createPinViewLayoutParams(Context context, int pinViewSize) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        if (context == null) {
            LogM.logWarning("TravelMapHelper", "no context");
            return params;
        }
        int containerHeight = ContainerManager.getInstance().getContainerHeight();
        int screenWidthPx = HwMapDisplayUtil.getRealScreenWidth(context);
        int screenHeightPx = HwMapDisplayUtil.getRealScreenHeight(context);

        if (HwMapDisplayUtil.isLandscape(CommonUtil.getContext())) {
            // Landscape example: screen 2000×1000 px gives left padding 600, bottom padding 400,
            // bottom margin 700 and left margin 600, moving the pin out of the left 30 % strip.
            MapHelper.getInstance().setMapPadding((int) (screenWidthPx * 0.3), 0, 0, (int) (screenHeightPx * 0.4));
            params.bottomMargin = (int) (screenHeightPx * 0.7);
            params.leftMargin = (int) (screenWidthPx * 0.3);
        } else {
            MapHelper.getInstance().setMapPadding(0, 0, 0, pinViewSize);
            // Portrait example: container 1000 px and pin 100 px give (1000 − 100) / 2 + 100 = 550
            // as the bottom margin; the map's bottom padding equals the pin size.
            params.bottomMargin = (containerHeight - pinViewSize) / 2 + pinViewSize;
            params.leftMargin = 0;
        }
        return params;
    }

    /**
     * Posting to the view's queue defers the offset update until after the current layout pass,
     * when getY and getHeight are valid.
     */
    public void postPinViewUpdate() {
        if (markerView != null) {
            markerView.post(() -> updatePinViewOffset());
        }
    }

    public void setPinViewVisible(boolean visible) {
        if (null == pinView) {
            return;
        }
        pinView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public TravelPinView getPinView() {
        return pinView;
    }

    /**
     * Moves the map's centre point to the pin tip: half the screen width across, and the overlay's
     * bottom edge minus 4 dp down. It is skipped when no fragment is held or the fragment is not
     * added.
     */
    private void updatePinViewOffset() {
        if (null != fragment && fragment.isAdded()) {
            int widthPixels = HwMapDisplayUtil.getRealScreenWidth(CommonUtil.getContext()) / 2;
            if (markerView != null) {
                // Example: overlay at y 200 px, 600 px tall, at density 3 gives 200 + 600 − 12 =
                // 788 px as the centre y.
                float top = markerView.getY() + markerView.getHeight()
                        - HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 4);
                MapHelper.getInstance().setCenterPoint(true, widthPixels, top);
            }
        }
    }

    /**
     * Uses List.contains, so a listener equal to one already added is logged and ignored, and each
     * listener gets each callback once.
     */
    public void addMapListener(IMapListener mapListener) {
        if (mapListeners.contains(mapListener)) {
            LogM.logInfo("TravelMapHelper", "already added");
            return;
        }
        mapListeners.add(mapListener);
    }

    public void removeMapListener(IMapListener mapListener) {
        mapListeners.remove(mapListener);
    }

    /**
     * Registers the adapter with TravelMapManager; this class keeps no reference to it.
     */
    public void setUiModeAdapter(@NonNull TravelMapManager.IUIModeAdapter uiModeAdapter) {
        TravelMapManager.getInstance().addUiModeAdapter(uiModeAdapter);
    }

    /**
     * Draws a start marker under tag 32769 at the given position, centres the camera on it, and
     * optionally adds a bubble above it. The padding update and the tag clear come first, so the
     * camera fit uses the current padding and earlier 32769 overlays are gone.
     */
    public void addArrivingErrorMarker(@NonNull LatLng position, boolean isVisible) {
        if(map == null) {
            return;
        }
        LogM.logInfo("TravelMapHelper", "addArrivingErrorElement");
        updateMapPadding();
        TravelMapManager.getInstance().clearByTag(32769);
        MarkerOptions startMarkerOptions
                = new MarkerOptions().anchor(0.5f, 0.5f)
                .flat(false)
                .icon3d(false)
                .visible(true)
                .icon(MapBitmapUtil.createDescriptorFromResource(R.drawable.ic_travel_pic_ride_start, 0.5f))
                .position(position)
                .zIndex(9);
        TravelMapManager.getInstance().addMarker(startMarkerOptions, 32769);

        // A bounds object holding one point; newLatLngBounds with the camera padding then centres
        // on that point.
        LatLngBounds.Builder latLngList = LatLngBounds.builder();
        latLngList.include(position);

        LatLngBounds latLngBounds = latLngList.build();
        int pathSize = getCameraPadding();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, pathSize), 500, null);

        if (isVisible) {
            // The bubble layout is rendered once in a light and once in a dark layout; both are
            // passed to the manager as a pair under the same tag.
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(
                    LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.layout_travel_preorder, null)));
            MarkerOptions guideMarkerOptions = new MarkerOptions().position(position)
                    .icon(bitmapDescriptor)
                    .collision(false)
                    .anchor(0.5f, 1.2f)
                    .zIndex(13);
            BitmapDescriptor darkBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(
                    LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.layout_travel_preorder_dark, null)));

            MarkerOptions darkGuideMarkerOptions = new MarkerOptions().position(position)
                    .icon(darkBitmapDescriptor)
                    .collision(false)
                    .anchor(0.5f, 1.2f)
                    .zIndex(13);

            TravelMapManager.getInstance().addMarkerWithOptions(guideMarkerOptions, darkGuideMarkerOptions, 32769);
        }
    }

    /**
     * Flies the camera over 500 ms to zoom 17 with no tilt and no bearing. It does nothing without
     * a map.
     */
    public void flyCameraToPoint(@NonNull LatLng latLng) {
        if(map == null) {
            return;
        }
        CameraPosition cameraPosition = new CameraPosition(latLng, 17, 0, 0);
        map.animateCameraByFly(cameraPosition,500L, null);
    }

    /**
     * Clears the previous dispatch overlays, pads the map, then draws the caller bubble and the
     * rotating circle and flies to the point. Clearing first keeps repeated calls from stacking
     * rotating sectors.
     */
    public void addDispatchingMarkers(@NonNull LatLng latLng, String imageUrl) {
        LogM.logInfo("TravelMapHelper", "addDispatchingMarkers");
        clearDispatchingMarkers();

        int left = HwMapDisplayUtil.getColumnSystem().getMargin();

        // Example: margin 16 px and 330 dp at density 3 (990 px) give bottom padding 1006 px; with
        // a 72 px status bar the top padding is 88 px.
        int bottom = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 330) + left;
        int top = HwMapDisplayUtil.getStatusBarHeight(CommonUtil.getContext()) + left;
        MapHelper.getInstance().setMapPadding(left, top, left, bottom);

        addStartPointMarker(latLng, imageUrl);
        addDispatchingCircle(latLng);
        flyCameraToLatLng(latLng);
    }

    /**
     * Clears both parts of the dispatch display: the tag 32768 overlays kept by the manager and
     * the sector marker held in dispatchMarker.
     */
    public void clearDispatchingMarkers() {
        LogM.logInfo("TravelMapHelper", "clearDispatchingMarkers");
        TravelMapManager.getInstance().clearByTag(32768);
        if (null != dispatchMarker) {
            dispatchMarker.remove();
            dispatchMarker = null;
        }
    }

    /**
     * Renders the start layout with the given text into a 120×100 dp bitmap, in a light and a dark
     * variant, and adds both as one pair under tag 32768.
     */
    public final void addStartPointMarker(LatLng latLng, String startPerson) {
        if(isMapNull()) {
            return;
        }

        View startView = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.layout_travel_startpoint, null);
        ((MapTextView) startView.findViewById(R.id.tvCalling)).setText(startPerson);
        int width = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 120);
        int height = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 100);
        // A fixed bitmap size keeps the marker the same size whatever the text length; text that
        // does not fit is cut by the layout.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmapWithSize(startView, width, height));
        MarkerOptions startMarkerOptions
                = new MarkerOptions().position(latLng).icon(icon).collision(false).anchor(0.5f, 0.8f).zIndex(13);

        View darkStartView = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.layout_travel_startpoint_dark, null);
        ((MapTextView) darkStartView.findViewById(R.id.tvCalling)).setText(startPerson);
        BitmapDescriptor darkIcon = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmapWithSize(darkStartView, width, height));
        MarkerOptions darkStartMarkerOptions
                = new MarkerOptions().position(latLng).icon(darkIcon).collision(false).anchor(0.5f, 0.8f).zIndex(13);
        // Anchor y 0.8 puts the point near the bottom of the bubble image onto the coordinate.
        TravelMapManager.getInstance().addMarkerWithOptions(startMarkerOptions, darkStartMarkerOptions, 32768);
    }

    /**
     * Adds a static 118 dp circle under tag 32768 and a 178 dp sector that keeps rotating around
     * the same point. It returns early with a warning when there is no map.
     */
    public final void addDispatchingCircle(LatLng latLng) {
        if(isMapNull()) {
            return;
        }

        BitmapDescriptor circleDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.travel_circle);
        int width = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 118);
        // Both images are scaled to fixed square pixel sizes so their apparent size matches the dp
        // values on any density.
        Bitmap circleBitmap = Bitmap.createScaledBitmap(circleDescriptor.getBitmap(),  width, width, true);
        MarkerOptions circleMarkerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .flat(false)
                .icon3d(false)
                .visible(true)
                .icon(BitmapDescriptorFactory.fromBitmap(circleBitmap))
                .clickable(true)
                .position(latLng);
        TravelMapManager.getInstance().addMarker(circleMarkerOptions, 32768);

        BitmapDescriptor sectorDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.travel_sector);
        int sectorWidth = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 178);
        Bitmap sectorBitmap = Bitmap.createScaledBitmap(sectorDescriptor.getBitmap(),  sectorWidth, sectorWidth, true);
        MarkerOptions sectorMarkerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .flat(false)
                .icon3d(false)
                .visible(true)
                .icon(BitmapDescriptorFactory.fromBitmap(sectorBitmap))
                .clickable(true)
                .position(latLng);

        // The sector goes through MapHelper rather than the tagged manager, and the reference is
        // kept so the animation can be started now and the marker removed later.
        dispatchMarker = MapHelper.getInstance().addMarker(sectorMarkerOptions);
        dispatchMarker.setAnimation(createRotateAnimation());
        dispatchMarker.startAnimation();
    }

    /**
     * One full turn from 0 to 360 degrees every 3000 ms, with repeat count −1 and repeat mode 1
     * passed to the animation.
     */
    public final Animation createRotateAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(1);
        return rotateAnimation;
    }

    /**
     * Same camera move as flyCameraToPoint: a 500 ms fly to zoom 17, with no tilt or bearing.
     */
    public void flyCameraToLatLng(@NonNull LatLng latLng) {
        if (map == null) {
            return;
        }
        CameraPosition cameraPosition = new CameraPosition(latLng, 17, 0, 0);
        map.animateCameraByFly(cameraPosition, 500, null);
    }

    /**
     * Replaces the car model route under the tag "tag_custom_navi_line". It removes the old line
     * and markers, draws the new line, colours it by traffic, fits the camera, and adds end and
     * start markers. An empty coordinate list leaves the map cleared with nothing new drawn.
     */
    public void addCarModelNaviLine(@NonNull MapNaviPath mapNaviPath) {
        if (map == null) {
            return;
        }

        TravelMapManager.getInstance().removeNaviLinesByTag("tag_custom_navi_line");
        TravelMapManager.getInstance().removeMarkersByTag("tag_custom_navi_line");
        TravelMapManager.getInstance().removeMarkersByTag("tag_custom_navi_line");

        List<NaviLatLng> allCoordinates = mapNaviPath.getCoordList();
        if (ValidateUtil.isEmptyCollection(allCoordinates)) {
            return;
        }

        // The first and last path coordinates become the start and end markers.
        NaviLatLng startLatLng = allCoordinates.get(0);
        NaviLatLng lastLatLng = allCoordinates.get(allCoordinates.size() - 1);

        LogM.logInfo("TravelMapHelper", "addCarModelNaviLine");
        LatLng[] latLngs = HwMapUtil.toLatLngList(allCoordinates).toArray(new LatLng[0]);
        int startColor = NaviLineColorUtil.getTrafficLineColor(0, true);
        // The line starts in the colour for traffic index 0 and with visible(false).
        // updateTrafficStatus then applies the per-segment traffic colours to it.
        NavilineOptions naviLineOptions = new NavilineOptions()
                .arrowRendered(true)
                .visible(false)
                .width(21f)
                .strokeWidth(4f)
                .strokeColor(startColor)
                .zIndex(5f)
                .add(latLngs);
        // The returned id is used only to look the line up for traffic colouring; unlike
        // naviLineId it is not stored.
        String flowLine = TravelMapManager.getInstance().addNaviLine(naviLineOptions, "tag_custom_navi_line", true);
        updateTrafficStatus(flowLine, mapNaviPath);
        // Called with no extra points, so the camera fits the path alone with zero padding.
        zoomToPathAndPoints(mapNaviPath);

        MarkerOptions endMarkerOptions
                = new MarkerOptions().anchor(0.5f, 0.5f)
                .flat(false)
                .icon3d(false)
                .visible(true)
                .icon(MapBitmapUtil.createDescriptorFromResource(R.drawable.ic_travel_end_point, 0.33f))
                .position(TravelMapManager.naviLatLngToLatLng(lastLatLng))
                .zIndex(6);

        TravelMapManager.getInstance().addMarker(endMarkerOptions, "tag_custom_navi_line");

        MarkerOptions startMarkerOptions
                = new MarkerOptions().anchor(0.5f, 0.5f)
                .flat(false)
                .icon3d(false)
                .visible(true)
                .icon(MapBitmapUtil.createDescriptorFromResource(R.drawable.ic_travel_pic_ride_start, 0.5f))
                .position(TravelMapManager.naviLatLngToLatLng(startLatLng))
                .zIndex(8);
        TravelMapManager.getInstance().addMarker(startMarkerOptions, "tag_custom_navi_line");
    }

    /**
     * Looks up the line by id and applies the path's traffic colours to it. It returns without
     * change when there is no map, the id is empty or the path has no coordinates. A missing line
     * is skipped by the Optional.
     */
    public void updateTrafficStatus(String naviLineId, @NonNull MapNaviPath mapNaviPath) {
        if (map == null) {
            return;
        }

        if (TextUtils.isEmpty(naviLineId)) {
            return;
        }

        List<NaviLatLng> allCoordinates = mapNaviPath.getCoordList();
        if (ValidateUtil.isEmptyCollection(allCoordinates)) {
            return;
        }
        LogM.logInfo("TravelMapHelper", "updateTrafficStatus");
        TravelMapManager.getInstance().findNaviLine(naviLineId).ifPresent(naviLine -> updateNaviLineTraffic(mapNaviPath, naviLine));
    }

    /**
     * Static so it can be used as the ifPresent callback without capturing this; the colouring
     * itself is done by TravelMapManager.
     */
    public static void updateNaviLineTraffic(MapNaviPath mapNaviPath, Naviline naviline) {
        TravelMapManager.getInstance().applyTrafficColors(naviline, mapNaviPath);
    }

    /**
     * Renders a start bubble with the formatted title under the given tag. The text must be
     * non-null, because formatPoiTitle calls contains on it.
     */
    public void addStartPoi(LatLng position, String text, String tag) {
        final String formatText = formatPoiTitle(text);
        TravelCarModelPoiStartBubblesBinding poiStartBinding = TravelCarModelPoiStartBubblesBinding.inflate(LayoutInflater.from(CommonUtil.getContext()));
        poiStartBinding.nameText.setText(formatText);
        // One binding is bound light, captured to a bitmap, then rebound dark and captured again.
        // The order matters because viewToBitmap takes a copy of the current state, so each
        // descriptor keeps its own colours.
        bindStartPoiBubble(poiStartBinding, false);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(
                poiStartBinding.getRoot()));

        bindStartPoiBubble(poiStartBinding, true);
        BitmapDescriptor darkBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(
                poiStartBinding.getRoot()));

        // Anchor y 1.7 lifts the bubble clearly above the coordinate so it does not cover the
        // point.
        MarkerOptions guideMarkerOptions = new MarkerOptions()
                .anchor(0.5f, 1.7f)
                .visible(true)
                .flat(false)
                .icon(bitmapDescriptor)
                .position(position).zIndex(10);

        MarkerOptions guideMarkerOptionsDark = new MarkerOptions()
                .anchor(0.5f, 1.7f)
                .visible(true)
                .flat(false)
                .icon(darkBitmapDescriptor)
                .position(position).zIndex(10);

        TravelMapManager.getInstance().addMarkerWithOptions(guideMarkerOptions, guideMarkerOptionsDark, tag);
    }

    /**
     * Adds an end pin plus a bubble showing the title and the distance and time tip, all under the
     * given tag. The bubble uses the same bind–capture–rebind–capture order as addStartPoi.
     */
    public void addEndPoi(LatLng position, String distance, int time, String title, String tag) {
        // Anchor y 1.1 sets the pin's tip slightly above the coordinate. The bubble's anchor of
        // 2.0 places it higher still, above the pin.
        MarkerOptions endMarkerOptions
                = new MarkerOptions().anchor(0.5f, 1.1f)
                .flat(false)
                .icon3d(false)
                .visible(true)
                .icon(MapBitmapUtil.createDescriptorFromResource(R.drawable.travel_car_model_end, 0.65f))
                .position(position)
                .zIndex(7);

        TravelMapManager.getInstance().addMarker(endMarkerOptions, tag);

        TravelCarModelPoiEndBubblesBinding poiEndBinding = TravelCarModelPoiEndBubblesBinding.inflate(LayoutInflater.from(CommonUtil.getContext()));
        poiEndBinding.tvDestination.setText(formatPoiTitle(title));
        bindEndPoiBubble(poiEndBinding, false, distance, time);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(
                poiEndBinding.getRoot()));

        bindEndPoiBubble(poiEndBinding, true, distance, time);
        BitmapDescriptor darkBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(
                poiEndBinding.getRoot()));
        MarkerOptions guideMarkerOptions
                = new MarkerOptions()
                .anchor(0.5f,2.0f)
                .visible(true)
                .flat(false)
                .icon(bitmapDescriptor)
                .position(position)
                .zIndex(9);

        MarkerOptions guideMarkerOptionsDark = new MarkerOptions()
                .anchor(0.5f, 2.0f)
                .visible(true)
                .flat(false)
                .icon(darkBitmapDescriptor)
                .position(position).zIndex(9);

        TravelMapManager.getInstance().addMarkerWithOptions(guideMarkerOptions, guideMarkerOptionsDark, tag);
    }

    /**
     * Moves the car marker along the navi line to the new location and turns it toward the road
     * bearing. This happens only when the location matches the path and camera refresh is off.
     * Both ids must be non-empty and both objects must still exist in the manager.
     */
    public void moveNaviMarker(String markerId, String lineId, @NonNull NaviLocation naviLocation) {
        if (map == null) {
            return;
        }
        if (TextUtils.isEmpty(markerId) || TextUtils.isEmpty(lineId)) {
            return;
        }
        LogM.logInfo("TravelMapHelper", "updateNaviMarker");

        boolean isRefreshCamera = AppInitConfigUtil.isRefreshCamera();
        if (naviLocation.isMatchNaviPath() && !isRefreshCamera) {
            // jump almost at once on the first location or after a move of more than 200
            int translateAnimationDuration = 1;
            if (lastLocation != null && !(DistanceCalculationUtil.calculateDistance(TravelMapManager.toLatLng(lastLocation),
                    TravelMapManager.toLatLng(naviLocation.toLocation())) > 200.0)) {
                translateAnimationDuration = 2000;
            }
            // Saved before the marker lookup, so the next call measures distance from this point
            // even when the marker or line was not found.
            lastLocation = naviLocation.toLocation();
            // Fixed accuracy and speed values are written, and the bearing is replaced by the road
            // bearing so the car turns with the road rather than the raw heading.
            naviLocation.setAccuracy(5);
            naviLocation.setSpeed(13.88f);
            naviLocation.setBearing(naviLocation.getRoadBearing());

            final LatLng position = TravelMapManager.toLatLng(naviLocation.toLocation());

            TranslateAnimation translateAnimation = new TranslateAnimation(position);
            translateAnimation.setDuration(translateAnimationDuration);

            final Optional<Marker> markerOptional = TravelMapManager.getInstance().findMarker(markerId);
            final Optional<Naviline> naviLineOptional = TravelMapManager.getInstance().findNaviLine(lineId);
            if (markerOptional.isPresent() && naviLineOptional.isPresent()) {
                final Marker marker = markerOptional.get();
                final Naviline naviline = naviLineOptional.get();
                // Vehicle rotation is turned off so that only the rotate animation below sets the
                // heading. The marker is then placed on the line at the shape index.
                marker.setVehicleRotationWithNavi(false);
                marker.setAnimation(translateAnimation);
                marker.setMarkerWithNaviLineLocation(naviline, naviLocation.getShpIdx());

                final float angle = naviLocation.toLocation().getBearing();
                // Both bearings are mapped into (−180, 180]; for example lastBearing 350 becomes
                // −10 and an angle of 10 stays 10, giving a 20 degree turn.
                float startBearing = lastBearing % 360;
                if (startBearing > 180.0f) {
                    startBearing -= 360.0f;
                }
                float endBearing = angle % 360;
                if (endBearing > 180.0f) {
                    endBearing -= 360.0f;
                }

                // This picks the shorter way round. Start 170 and end −170 (190) differ by −340,
                // so end becomes 190 and the marker turns 20 degrees clockwise instead of 340
                // back.
                if (endBearing - startBearing > 180.0f) {
                    endBearing -= 360.0f;
                } else if (endBearing - startBearing < -180.0f) {
                    endBearing += 360.0f;
                } else {
                    LogM.logDebug("TravelMapHelper", "moveGuideMarKer startBearing == endBearing");
                }
                LogM.logDebug("TravelMapHelper", "moveGuideMarKer startBearing : " + startBearing + "  endBearing : " + endBearing);
                LogM.logDebug("TravelMapHelper", "moveGuideMarKer currAngle : " + lastBearing + "  angle : " + angle);
                // The rotation uses the same duration as the move, 1 ms for a jump or 2000 ms
                // otherwise.
                RotateAnimation rotateAnimation = new RotateAnimation(startBearing, endBearing);
                rotateAnimation.setDuration(translateAnimationDuration);
                rotateAnimation.setAnimationListener(new DefaultAnimationListener());
                marker.setAnimation(rotateAnimation);
                marker.startAnimation();
                // Stores the raw angle, not the adjusted end, since the next call normalises it
                // again.
                lastBearing = angle;
            }
        }
    }

    /**
     * Fits the camera to every path coordinate plus any extra points, with zero padding, over 500
     * ms. A null or empty points array adds nothing.
     */
    public void zoomToPathAndPoints(@NonNull MapNaviPath mapNaviPath,
                                     LatLng... points) {
        if (map == null) {
            return;
        }

        List<NaviLatLng> naviList = mapNaviPath.getCoordList();
        LatLngBounds.Builder latLngList = LatLngBounds.builder();
        for (LatLng coord : HwMapUtil.toLatLngList(naviList)) {
            latLngList.include(coord);
        }
        if (!ValidateUtil.isEmptyArray(points)) {
            for (LatLng latLng : points) {
                latLngList.include(latLng);
            }
        }
        LatLngBounds latLngBounds = latLngList.build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0), 500, null);
    }

    /**
     * Like zoomToPathAndPoints, but with one optional extra point and the device-dependent padding
     * from getCameraPadding.
     */
    public void zoomToPathBounds(@NonNull MapNaviPath mapNaviPath,
                                  LatLng destLatLng) {
        if (map == null) {
            return;
        }

        List<NaviLatLng> naviList = mapNaviPath.getCoordList();
        LatLngBounds.Builder latLngList = LatLngBounds.builder();
        for (LatLng coord : HwMapUtil.toLatLngList(naviList)) {
            latLngList.include(coord);
        }
        if (destLatLng != null) {
            latLngList.include(destLatLng);
        }
        LatLngBounds latLngBounds = latLngList.build();
        int pathSize = getCameraPadding();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, pathSize), 500, null);
    }

    /**
     * Fits the camera to the part of the path still ahead, from the location's shape index to the
     * end. It returns when the path is empty, there is no map, or the index is past the last
     * coordinate.
     */
    public void zoomToRemainingPath(@NonNull MapNaviPath mapNaviPath,
                                     @NonNull NaviLocation naviLocation,
                                     boolean isAnimate) {
        if (ValidateUtil.isEmptyCollection(mapNaviPath.getCoordList())) {
            return;
        }

        if (map == null) {
            return;
        }
        // Padding is updated before the bounds are fitted, so the fit honours the current status
        // bar and bottom panel space.
        updateMapPadding();

        int shapeIndex = naviLocation.getShpIdx();
        int listSize = mapNaviPath.getCoordList().size();
        LatLngBounds.Builder latLngList = LatLngBounds.builder();
        if(listSize <= shapeIndex) {
            return;
        }

        // Example: 100 coordinates and shape index 40 include coordinates 40 to 99; an index of
        // 100 or more has already returned above.
        for (LatLng coord : HwMapUtil.toLatLngList(mapNaviPath.getCoordList().subList(shapeIndex, listSize))) {
            latLngList.include(coord);
        }
        LatLngBounds latLngBounds = latLngList.build();
        int pathSize = getCameraPadding();

        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, pathSize), 500, null);
    }

    /**
     * Returns null when no map is set, so callers must check before using the target.
     */
    public LatLng getCameraTarget() {
        if (map == null) {
            return null;
        }

        return map.getCameraPosition().target;
    }

    /**
     * Recolours each recommended spot title from the camera target given by MapHelper. A spot
     * exactly at the target gets the travel_poi_title_none colour and all others the activated
     * text colour.
     */
    public void updatePoiTitleColors() {
        final LatLng cameraPosition = MapHelper.getInstance().getCameraPosition().target;
        for (CustomPoi poi : recommendSpotPois) {
            final LatLng startLoc = poi.getPosition();
            poi.setTitleColor(CommonUtil.getColor(isSameLocation(startLoc, cameraPosition)
                    ? R.color.travel_poi_title_none
                    : R.color.hos_text_color_primary_activated));
        }
    }

    /**
     * Treats two points as the same when both latitude and longitude differ by at most 0.000001
     * degrees. A difference of 0.0000005 matches, while 0.000002 does not.
     */
    public final boolean isSameLocation(LatLng startLoc, LatLng cameraPosition) {
        boolean sameLatitude = Double.compare(Math.abs(startLoc.latitude - cameraPosition.latitude), 0.000001) <= 0;
        boolean sameLongitude = Double.compare(Math.abs(startLoc.longitude - cameraPosition.longitude), 0.000001) <= 0;

        return sameLatitude && sameLongitude;
    }

    /**
     * Replaces the tag 32769 group with an arriving route: a marker at the path end, an invisible
     * line recoloured by traffic, and a car icon at the path start. The line and car ids are
     * stored for moveNaviMarker.
     */
    public void addArrivingNaviElement(@NonNull MapNaviPath mapNaviPath) {
        if (map == null) {
            return;
        }

        // Padding and the tag clear run before the empty-path check, so an empty path still
        // removes the old 32769 overlays.
        updateMapPadding();
        TravelMapManager.getInstance().clearByTag(32769);
        List<NaviLatLng> allCoordinates = mapNaviPath.getCoordList();
        if (ValidateUtil.isEmptyCollection(allCoordinates)) {
            return;
        }

        // The camera is started before the overlays are added; they appear during the 500 ms
        // animation.
        zoomToPathBounds(mapNaviPath, null);

        NaviLatLng startLatLng = allCoordinates.get(0);
        NaviLatLng endLatLng = allCoordinates.get(allCoordinates.size() - 1);
        LogM.logInfo("TravelMapHelper", "addArrivingNaviElement");
        LatLng end = TravelMapManager.naviLatLngToLatLng(endLatLng);
        // The marker with the ride-start icon is placed at the path's last coordinate, not its
        // first.
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                .flat(false)
                .icon3d(false)
                .visible(true)
                .icon(MapBitmapUtil.createDescriptorFromResource(R.drawable.ic_travel_pic_ride_start, 0.5f))
                .position(end)
                .zIndex(9);
        TravelMapManager.getInstance().addMarker(markerOptions, 32769);

        LatLng[] latLngs = HwMapUtil.toLatLngList(allCoordinates).toArray(new LatLng[0]);
        int startColor = NaviLineColorUtil.getTrafficLineColor(0, true);
        NavilineOptions naviLineOptions = new NavilineOptions()
                .arrowRendered(true)
                .visible(false)
                .width(20f)
                .strokeWidth(4f)
                .strokeColor(startColor)
                .add(latLngs);
        // Stored in naviLineId so that later traffic updates and marker moves can find this line.
        naviLineId = TravelMapManager.getInstance().addNaviLine(naviLineOptions, 32769, true);
        updateTrafficStatus(naviLineId, mapNaviPath);

        LatLng start = TravelMapManager.naviLatLngToLatLng(startLatLng);
        int widthAndHeight = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 48);
        Bitmap carSrc = BitmapDescriptorFactory.fromResource(R.drawable.ic_travel_car_light).getBitmap();
        // The car drawable is scaled to a 48 dp square so it has the same on-screen size on every
        // density.
        Bitmap carImage = Bitmap.createScaledBitmap(carSrc, widthAndHeight, widthAndHeight, true);
        MarkerOptions carMarkerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .flat(false)
                .icon3d(false)
                .visible(true)
                .icon(BitmapDescriptorFactory.fromBitmap(carImage))
                .position(start)
                .zIndex(12);
        carMarkerId = TravelMapManager.getInstance().addMarker(carMarkerOptions, 32769);
    }

    /**
     * Clears tags 32772 and 32769 and shows only the driving end POI at the point, centring the
     * camera on it with the device padding. The POI id is not stored here.
     */
    public void addDrivingEndPoi(@NonNull LatLng latLng) {
        if (map == null) {
            return;
        }
        LogM.logInfo("TravelMapHelper", "addArrivingErrorElement");
        updateMapPadding();
        TravelMapManager.getInstance().clearByTag(32772);
        TravelMapManager.getInstance().clearByTag(32769);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(
                LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.travel_driving_end_poi_layout, null, false)));
        // order 255, priority 1 and forcedVisible are passed so the end POI stays on the map;
        // anchor y 0.9 places the coordinate near the icon's bottom.
        CustomPoiOptions customPoiOptions = new CustomPoiOptions().anchor(0.5f,0.9f)
                .position(latLng)
                .isIconCollision(true)
                .forcedVisible(true)
                .order(255)
                .priority(1)
                .icon(bitmapDescriptor);

        TravelMapManager.getInstance().addCustomPoi(customPoiOptions, 32772);

        LatLngBounds.Builder latLngList = LatLngBounds.builder();
        latLngList.include(latLng);

        LatLngBounds latLngBounds = latLngList.build();
        int pathSize = getCameraPadding();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, pathSize), 500, null);
    }

    /**
     * Replaces both tag groups with the driving route: an end POI, an invisible line coloured by
     * traffic, a start marker and a car marker at the path start. The new ids are stored in the
     * driving fields. An empty path clears without drawing anything.
     */
    public void addDrivingNaviPath(@NonNull MapNaviPath mapNaviPath) {
        if (map == null) {
            return;
        }
        updateMapPadding();
        TravelMapManager.getInstance().clearByTag(32769);
        TravelMapManager.getInstance().clearByTag(32772);
        // The previous end POI is also removed by its stored id, besides clearing its tag.
        TravelMapManager.getInstance().removePoisById(drivingEndPoiId);

        List<NaviLatLng> allCoordinates = mapNaviPath.getCoordList();
        if (ValidateUtil.isEmptyCollection(allCoordinates)) {
            return;
        }

        NaviLatLng startLatLng = allCoordinates.get(0);
        NaviLatLng endLatLng = allCoordinates.get(allCoordinates.size() - 1);
        LatLng centerLatLng = TravelMapManager.naviLatLngToLatLng(endLatLng);
        // The end point is passed as an extra bounds point, so the camera fit covers the whole
        // path and the destination.
        zoomToPathBounds(mapNaviPath, centerLatLng);

        LogM.logInfo("TravelMapHelper", "addDrivingNaviPath");

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(
                LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.travel_driving_end_poi_layout, null, false)));
        CustomPoiOptions customPoiOptions = new CustomPoiOptions().anchor(0.5f,0.9f)
                .position(centerLatLng)
                .isIconCollision(true)
                .forcedVisible(true)
                .order(255)
                .priority(1)
                .icon(bitmapDescriptor);

        // Keeps the new POI id so the next call can remove it by id.
        drivingEndPoiId = TravelMapManager.getInstance().addCustomPoi(customPoiOptions, 32772);

        LatLng[] latLngs = HwMapUtil.toLatLngList(allCoordinates).toArray(new LatLng[0]);
        int startColor = NaviLineColorUtil.getTrafficLineColor(0, true);
        NavilineOptions naviLineOptions = new NavilineOptions()
                .arrowRendered(true)
                .visible(false)
                .width(20f)
                .strokeWidth(4f)
                .strokeColor(startColor)
                .add(latLngs);
        drivingLineId = TravelMapManager.getInstance().addNaviLine(naviLineOptions, 32772, true);
        updateTrafficStatus(drivingLineId, mapNaviPath);

        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 0.33f)
                .flat(false)
                .icon3d(false)
                .visible(true)
                .icon(MapBitmapUtil.createDescriptorFromResource(R.drawable.ic_travel_start_point, 0.33f))
                .position(TravelMapManager.naviLatLngToLatLng(startLatLng))
                .zIndex(11);
        // The start marker at zIndex 11 sits under the car at zIndex 12, both at the first
        // coordinate, so the car covers the start icon until it moves.
        TravelMapManager.getInstance().addMarker(markerOptions, 32772);

        int widthAndHeight = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 48);
        Bitmap carSrc = BitmapDescriptorFactory.fromResource(R.drawable.ic_travel_car_light).getBitmap();
        Bitmap carImage = Bitmap.createScaledBitmap(carSrc, widthAndHeight, widthAndHeight, true);
        MarkerOptions carMarkerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .flat(false)
                .icon3d(false)
                .visible(true)
                .icon(BitmapDescriptorFactory.fromBitmap(carImage))
                .position(TravelMapManager.naviLatLngToLatLng(startLatLng))
                .zIndex(12);
        // The car marker id is kept so moveNaviMarker can move it along drivingLineId.
        drivingCarMarkerId = TravelMapManager.getInstance().addMarker(carMarkerOptions, 32772);
    }

    /**
     * Replaces tag 32770 with the arrived scene at the location: a light and dark wait time
     * bubble, a translucent circle, and a car marker with navi rotation enabled. The camera then
     * flies to the location.
     */
    public void addDriverArrived(@NonNull LatLng location, int time) {
        if (map == null) {
            return;
        }
        LogM.logInfo("TravelMapHelper", "addDriverArrived");
        TravelMapManager.getInstance().clearByTag(32770);
        View arrivedView = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.layout_travel_arrived, null);
        View darkArrivedView = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.layout_travel_arrived_dark, null);
        TextView time1 = arrivedView.findViewById(R.id.tv_wait_time);
        TextView time2 = darkArrivedView.findViewById(R.id.tv_wait_time);
        // time is in seconds and is multiplied to milliseconds for the UTC mm:ss format; 125 gives
        // "02:05".
        time1.setText(timeFormat.format(time * 1000));
        time2.setText(timeFormat.format(time * 1000));
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(arrivedView));
        MarkerOptions arrivedMarkerOptions = new MarkerOptions().anchor(0.5f, 1.4f)
                .visible(true)
                .icon(bitmapDescriptor)
                .position(location)
                .zIndex(11);

        BitmapDescriptor darkBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(darkArrivedView));
        MarkerOptions darkArrivedMarkerOptions = new MarkerOptions().anchor(0.5f, 1.4f)
                .visible(true)
                .icon(darkBitmapDescriptor)
                .position(location)
                .zIndex(11);

        // The bubble id is kept in driverMarkerId so updateArrivedWaitTime can replace its icon
        // without redrawing the scene.
        driverMarkerId = TravelMapManager.getInstance().addMarkerWithOptions(arrivedMarkerOptions, darkArrivedMarkerOptions, 32770);

        // A radius-15 circle, with the same colour at alpha 66 for the stroke and alpha 26 for the
        // fill, drawn under the bubble at zIndex 9.
        CircleOptions arrivedCircle = new CircleOptions()
                .center(location)
                .zIndex(9)
                .radius(15)
                .strokeColor(Color.argb(66,10,89,247))
                .fillColor(Color.argb(26,10,89,247))
                .strokeWidth(1);
        TravelMapManager.getInstance().addCircle(arrivedCircle, 32770);

        int widthAndHeight = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 48);
        Bitmap carSrc = BitmapDescriptorFactory.fromResource(R.drawable.ic_travel_car_light).getBitmap();
        Bitmap carImage = Bitmap.createScaledBitmap(carSrc, widthAndHeight, widthAndHeight, true);
        MarkerOptions carMarkerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .flat(false)
                .icon(BitmapDescriptorFactory.fromBitmap(carImage))
                .position(location)
                .zIndex(12);
        String carMarkerId = TravelMapManager.getInstance().addMarker(carMarkerOptions, 32770);
        // Turns navi vehicle rotation on for this car, unlike moveNaviMarker, which turns it off
        // before animating.
        TravelMapManager.getInstance().findMarker(carMarkerId).ifPresent(o -> enableVehicleRotation(o));

        flyCameraToPoint(location);
    }

    /**
     * Static helper used as the ifPresent callback for the arrived car marker.
     */
    public static void enableVehicleRotation(Marker marker) {
        marker.setVehicleRotationWithNavi(true);
    }

    /**
     * Adds start and end custom POIs under separate string tags and fits the camera to the two
     * points with zero padding. It does nothing without a map.
     */
    public void addStartEndPois(LatLng startLatLng, LatLng endLatLng) {
        if (map == null) {
            return;
        }

        View startPoiView = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.travel_driving_start_poi_layout, null, false);
        CustomPoiOptions startOptions = new CustomPoiOptions()
                .position(startLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(startPoiView)));
        TravelMapManager.getInstance().addCustomPoi(startOptions, "tag_custom_poi_start");

        View endPoiView = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.travel_driving_end_poi_layout, null, false);
        CustomPoiOptions endOptions = new CustomPoiOptions()
                .position(endLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(endPoiView)));
        TravelMapManager.getInstance().addCustomPoi(endOptions, "tag_custom_poi_end");

        // Bounds from exactly two points: the camera shows both at the view edges, as no padding
        // is added here.
        LatLngBounds latLngBounds = LatLngBounds.builder().include(startLatLng).include(endLatLng).build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0), 500, null);
    }

    /**
     * Redraws the wait time on the arrived bubble. It returns when there is no map or no bubble
     * was created yet, and does nothing if the manager no longer has that marker.
     */
    public void updateArrivedWaitTime(int time) {
        if (map == null) {
            return;
        }
        if (TextUtils.isEmpty(driverMarkerId)) {
            return;
        }

        TravelMapManager.getInstance().findMarker(driverMarkerId).ifPresent(marker -> updateArrivedMarker(time, marker));
    }

    /**
     * Chooses the dark or light layout by the UI mode at the moment of the update, then replaces
     * the marker icon with a new bitmap of it.
     */
    private void updateArrivedMarker(int time, Marker marker) {
        View arrivedView;
        if (UIModeUtil.isDarkMode()) {
            arrivedView = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.layout_travel_arrived_dark, null);
        } else {
            arrivedView = LayoutInflater.from(CommonUtil.getContext()).inflate(R.layout.layout_travel_arrived, null);
        }
        ((TextView) arrivedView.findViewById(R.id.tv_wait_time)).setText(timeFormat.format(time * 1000));
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.viewToBitmap(arrivedView)));
    }

    /**
     * Replaces the nearby car POIs: clears the old ones and adds one custom POI per car, rotated
     * to the car's bearing. It logs and returns when there are no cars or no map. getDiCar must be
     * non-null, since isEmpty is called on it.
     */
    public void addCarsToMap(CarList carList) {
        if (carList == null || carList.getDiCar().isEmpty() || map == null) {
            LogM.logWarning("TravelMapHelper", "add error, no carInfo");
            return;
        }

        clearCarPois();

        for (DICar car : carList.getDiCar()) {
            // Each icon is scaled to a 40 square and rotated by the bearing cut to whole degrees.
            // The POI is shown only between zooms 10 and 20, with collision off.
            CustomPoiOptions customOptions = new CustomPoiOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.rotateBitmap(
                            MapBitmapUtil.scaleBitmapSquare(BitmapDescriptorFactory.fromResource(R.drawable.travel_car_ic), 40),
                            (int) car.getBearing())))
                    .anchor(0.5f, 0.5f)
                    .zoom(10, 20)
                    .order(1)
                    .isCollision(false)
                    .position(new LatLng(car.getSlat(), car.getSlng()));

            // Added straight to the map, so the POI is tracked in carPois for clearCarPois.
            CustomPoi carPoi = map.addCustomPoi(customOptions);
            carPois.add(carPoi);
        }
    }

    /**
     * Replaces the recommended pickup spots with up to three custom POIs, titled with the spot
     * name. A title is dimmed when its spot coincides with the current camera target. A null or
     * empty list, or no map, logs and returns without clearing the old ones.
     */
    public void showRecommendSpots(List<RecommendSpots> recommendSpots) {
        if (recommendSpots == null || recommendSpots.isEmpty() || map == null) {
            LogM.logWarning("TravelMapHelper", "add error, no recommend spots");
            return;
        }

        // Only the first three are drawn; a list of five keeps indexes 0 to 2. subList is a view
        // of the caller's list.
        if (recommendSpots.size() > 3) {
            recommendSpots = recommendSpots.subList(0, 3);
        }

        clearRecommendSpotPois();
        final LatLng cameraPosition = MapHelper.getInstance().getCameraPosition().target;
        for (RecommendSpots spot : recommendSpots) {
            final LatLng startLoc = new LatLng(spot.getLat(), spot.getLng());
            final boolean isSamePoint = isSameLocation(startLoc, cameraPosition);
            int titleColor = CommonUtil.getColor(isSamePoint ? R.color.travel_poi_title_none : R.color.hos_text_color_primary_activated);
            CustomPoiOptions customOptions = new CustomPoiOptions()
                    .title(spot.getName())
                    .titleColor(titleColor)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.hos_ic_point_start))
                    .visible(true)
                    .anchor(0.5f, 0.5f)
                    .titleSize(14)
                    .order(2)
                    .position(new LatLng(spot.getLat(), spot.getLng()));

            CustomPoi recommendSpotPoi = map.addCustomPoi(customOptions);
            // The spot id is stored as the POI tag so a tapped POI can be matched back to its
            // spot.
            recommendSpotPoi.setTag(spot.getId());
            recommendSpotPois.add(recommendSpotPoi);
        }
    }

    /**
     * Removes each car POI from the map, then empties the list so a later call does not remove
     * them twice.
     */
    public void clearCarPois() {
        if (ValidateUtil.isEmptyCollection(carPois)) {
            return;
        }

        for (CustomPoi poi : carPois) {
            poi.remove();
        }
        carPois.clear();
    }

    /**
     * Same as clearCarPois, for the recommended spot POIs.
     */
    public void clearRecommendSpotPois() {
        if (ValidateUtil.isEmptyCollection(recommendSpotPois)) {
            return;
        }

        for (CustomPoi poi : recommendSpotPois) {
            poi.remove();
        }
        recommendSpotPois.clear();
    }

    /**
     * Clears everything on the map and drops the reference, so later drawing calls return early
     * and runWhenMapReady queues again. Queued map-ready tasks are kept.
     */
    public void clearMap() {
        if (map != null) {
            map.clear();
            map = null;
        }
        // The POI lists are emptied without removing each POI, since map.clear has already removed
        // them, and the listener list is emptied.
        carPois.clear();
        recommendSpotPois.clear();
        mapListeners.clear();

        TravelMapManager.getInstance().clearMap();
    }

    /**
     * Passes the zoom change to each registered listener in the order it was added.
     */
    @Override
    public void onMapZoomChanged(LatLng latLng, float zoom) {
        LogM.logInfo("TravelMapHelper", "onCameraIdle");
        for (IMapListener listener : mapListeners) {
            listener.onMapZoomChanged(latLng, zoom);
        }
    }

    /**
     * Passes the move-start reason unchanged to each registered listener.
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        LogM.logInfo("TravelMapHelper", "onCameraMoveStarted" + reason);
        for (IMapListener listener : mapListeners) {
            listener.onCameraMoveStarted(reason);
        }
    }

    /**
     * Called for every camera move, and passed on to each listener without logging.
     */
    @Override
    public void onCameraMove() {
        for (IMapListener listener : mapListeners) {
            listener.onCameraMove();
        }
    }

    /**
     * Draws a geodesic dashed polyline from start to end under the given tag. It returns when
     * there is no map or no start point.
     */
    public void addDashedLine(LatLng startPoint, LatLng endPoint, String tag) {
        if (map == null || startPoint == null) {
            return;
        }

        PolylineOptions polylineOptions = new PolylineOptions()
                .color(CommonUtil.getColor(R.color.travel_nav_line_dotted))
                .add(startPoint, endPoint)
                .clickable(false)
                .pattern(DASH_GAP_PATTERN)
                .geodesic(true)
                .width(8f);
        TravelMapManager.getInstance().addPolyline(polylineOptions, tag);
    }

    /**
     * Padding used for camera fits: 100 px on a pad or in landscape, otherwise the column system
     * margin. For example, a portrait phone with a 16 px margin gets 16, and the same phone turned
     * to landscape gets 100.
     */
    public final int getCameraPadding() {
        int left = HwMapDisplayUtil.getColumnSystem().getMargin();
        int pathSize = HwMapDisplayUtil.isPad(CommonUtil.getContext()) ? 100 : left;
        pathSize = HwMapDisplayUtil.isLandscape(CommonUtil.getContext()) ? 100 : pathSize;
        return pathSize;
    }

    /**
     * Reserves room for the status bar at the top and a bottom panel of 330 dp, each plus the
     * column margin, and uses the margin alone at left and right. This is the same padding
     * addDispatchingMarkers computes inline.
     */
    public final void updateMapPadding() {
        int left = HwMapDisplayUtil.getColumnSystem().getMargin();
        int bottom = HwMapDisplayUtil.dpToPx(CommonUtil.getContext(), 330) + left;
        int top = HwMapDisplayUtil.getStatusBarHeight(CommonUtil.getContext()) + left;
        MapHelper.getInstance().setMapPadding(left, top, left, bottom);
    }
    /**
     * Reports a missing map and logs a warning; used by the dispatch drawing methods as their
     * early-return guard.
     */
    public final boolean isMapNull() {

        if (map == null) {
            LogM.logWarning("TravelMapHelper", "huaweiMap is null.");

            return true;
        }

        return false;
    }

    /**
     * Fills the end bubble tip from the string resource with the distance and time, and colours
     * both values. The card background, title colour and arrow icon are chosen for the light or
     * dark variant.
     */
    public final void bindEndPoiBubble(TravelCarModelPoiEndBubblesBinding endBubblesBinding, boolean isDarkMode, String distance, int time) {
        String subStr = CommonUtil.getContext().getResources().getString(R.string.travel_car_model_end_poi_tip, distance, String.valueOf(time));

        // Locates the values in the formatted tip so they can be coloured; a value not found there
        // gives −1 and is left uncoloured.
        int dkImportantPosStart = subStr.indexOf(distance);
        // The time is searched only after the distance. With distance "12 km" and time 12, this
        // avoids matching the "12" inside the distance.
        int dkImportantPosEnd = subStr.indexOf(String.valueOf(time), dkImportantPosStart + distance.length());
        SpannableStringBuilder builder = new SpannableStringBuilder(subStr);

        int dkImportantColor = TravelSimpleFunKt.getColor3(isDarkMode ? R.color.open_state_close_dark : R.color.open_state_close_light);
        if (dkImportantPosStart != -1) {
            builder.setSpan(new ForegroundColorSpan(dkImportantColor), dkImportantPosStart, dkImportantPosStart + distance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (dkImportantPosEnd != -1) {
            builder.setSpan(new ForegroundColorSpan(dkImportantColor), dkImportantPosEnd, dkImportantPosEnd + String.valueOf(time).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final int tipTextColor = TravelSimpleFunKt.getColor3(isDarkMode ? R.color.white_60_opacity : R.color.black_60_opacity);
        endBubblesBinding.tvDestinationTip.setTextColor(tipTextColor);
        endBubblesBinding.tvDestinationTip.setText(builder);

        endBubblesBinding.llRoot.setBackgroundResource(isDarkMode ? R.drawable.travel_card_bg_radius16_alpha80_dark : R.drawable.travel_card_bg_radius16_alpha80);
        endBubblesBinding.tvDestination.setTextColor(isDarkMode ? TravelSimpleFunKt.getColor3(R.color.white_86_opacity) : TravelSimpleFunKt.getColor3(R.color.black_90_opacity));
        endBubblesBinding.ivRight.setImageResource(isDarkMode ? R.drawable.ic_travel_start_arrow_right_dark : R.drawable.ic_travel_start_arrow_right);
    }

    /**
     * Sets the background, text colour and arrow icon of the start bubble for the light or dark
     * variant; the text itself is set by the caller.
     */
    public final void bindStartPoiBubble(TravelCarModelPoiStartBubblesBinding poiStartBinding, boolean isDarkMode) {
        poiStartBinding.container.setBackgroundResource(isDarkMode ? R.drawable.travel_card_bg_radius16_alpha80_dark : R.drawable.travel_card_bg_radius16_alpha80);
        poiStartBinding.nameText.setTextColor(isDarkMode ? TravelSimpleFunKt.getColor3(R.color.white_86_opacity) : TravelSimpleFunKt.getColor3(R.color.black_90_opacity));
        poiStartBinding.rightIcon.setImageResource(isDarkMode ? R.drawable.ic_travel_start_arrow_right_dark : R.drawable.ic_travel_start_arrow_right);
    }

    /**
     * Returns the title unchanged unless it contains "[", in which case the fixed
     * travel_car_model_marked_point string is shown instead.
     */
    public final String formatPoiTitle(String title) {
        if (!title.contains("[")) {
            return title;
        }

        return CommonUtil.getContext().getResources().getString(R.string.travel_car_model_marked_point);
    }

    /**
     * Listener with empty callbacks, given to the bearing rotation in moveNaviMarker. The private
     * constructor can still be called by the outer class because it is nested in it.
     */
    public static class DefaultAnimationListener implements Animation.AnimationListener {

        private DefaultAnimationListener() {
        }

        @Override
        public void onAnimationStart() {

        }

        @Override
        public void onAnimationEnd() {

        }
    }

    /**
     * Drops the fragment reference. After this, updatePinViewOffset does nothing until showPinView
     * stores a fragment again.
     */
    public void releaseFragment() {
        this.fragment = null;
    }

    /**
     * Holds the single instance. The JVM creates it when this class is first initialised, normally
     * on the first getInstance call.
     */
    public static class InnerHolder {
        public static TravelMapHelper instance = new TravelMapHelper();

        public static TravelMapHelper getInstance() {
            return instance;
        }
    }
}
