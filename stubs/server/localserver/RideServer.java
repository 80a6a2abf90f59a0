// Local replacement for the ride module's servers, found through GRS (com.huawei.travel ROOT and ROUTE,
// com.huawei.maps.app.site ROOT, and the map, route and site-API roots that the ride screen needs set
// before it counts its routes as initialised): the travel service (POST JSON to
// ROOT/mapapp/v1/petaltravels/<path>: portal configs, site search, price estimates, orders with their
// state, cancelling), the site service (reverse geocode, nearby search), the map service's app
// configs (the toolbar tips) and the ride's web pages (ROOT/h5/<page>). Answers are computed from
// the request and the JSON files in stubs/server/data/ride (read relative to the project folder);
// orders are kept in memory while it runs. configure() also hands the app the remote-config values of
// data/ride/remote-config.json, as the AppGallery Connect remote-config fetch would (the ride search
// reads "Search_Switch" from it).
package localserver;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RideServer {
    private static final Path DATA = Paths.get("stubs", "server", "data", "ride");

    private static final String TRAVEL = "/travel";

    private static final String TRAVEL_API = TRAVEL + "/mapapp/v1/petaltravels/";

    private static final String SITE = "/site";

    private static final String SITE_API = SITE + "/map/v2/siteService/";

    private static final String OK = "000000";

    /** Order states that still need a car (the ones the home page shows as the current order). */
    private static final List<String> ONGOING = List.of("created", "dispatched", "arriving", "arrived", "serviceStarted",
            "serviceFinished");

    /** The orders taken while the server runs, by order id, in the order they were made. */
    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();

    private static final AtomicLong ORDER_SEQ = new AtomicLong();

    /** Travel answers by path: (request body, caller's device id) to answer. */
    private static final Map<String, BiFunction<JsonObject, String, JsonObject>> TRAVEL_ROUTES = new LinkedHashMap<>();

    static {
        TRAVEL_ROUTES.put("portalConfig", RideServer::portalConfig);
        TRAVEL_ROUTES.put("queryMyVoucherByApp", (body, device) -> vouchers());
        TRAVEL_ROUTES.put("getMobilePhoneByAccessToken", (body, device) -> mobilePhone(body));
        TRAVEL_ROUTES.put("order/currentV1", RideServer::currentOrder);
        TRAVEL_ROUTES.put("order/currentOrderList", RideServer::currentOrders);
        TRAVEL_ROUTES.put("getDINearbyCarInfo", (body, device) -> nearbyCars(body));
        TRAVEL_ROUTES.put("recommendBoardPoint", (body, device) -> boardPoints(body));
        TRAVEL_ROUTES.put("queryAutoComplete", (body, device) -> searchSites(body, 0, 10));
        TRAVEL_ROUTES.put("searchByText", (body, device) -> searchSites(body, integer(body, "pageIndex", 1) - 1,
                integer(body, "pageSize", 20)));
        TRAVEL_ROUTES.put("getDICarTypesAndPriceV1", (body, device) -> estimate(body));
        TRAVEL_ROUTES.put("getTotalPricePlan", (body, device) -> pricePlan(body));
        TRAVEL_ROUTES.put("prepay/checkNeedPrePayment", RideServer::createOrder);
        TRAVEL_ROUTES.put("prepay/savePrePayOrder", RideServer::savePrePayOrder);
        TRAVEL_ROUTES.put("saveOrderStatusPushToken", (body, device) -> base(OK, "success"));
        TRAVEL_ROUTES.put("order/getOrderDetail", (body, device) -> orderDetail(body));
        TRAVEL_ROUTES.put("order/cancelOrder", (body, device) -> cancelOrder(body));
        TRAVEL_ROUTES.put("getCancelReason", (body, device) -> cancelReasons());
        TRAVEL_ROUTES.put("isCancelOverTime", (body, device) -> cancelOverTime(body));
        TRAVEL_ROUTES.put("modifyDestCheckNeedPrepay", (body, device) -> modifyDestination(body));
        RideOrderRoutes.register(TRAVEL_ROUTES, ORDERS, RideServer::advance);
        TRAVEL_ROUTES.put("getAdditionalCarTypesAndPrice", (body, device) -> additionalEstimate(body));
        TRAVEL_ROUTES.put("saveAdditionalOrder", (body, device) -> saveAdditionalOrder(body));
        TRAVEL_ROUTES.put("queryVoucherByCode", (body, device) -> vouchersByCode(body));
        TRAVEL_ROUTES.put("checkActivityInvolve", RideServer::activityInvolve);
        TRAVEL_ROUTES.put("weekActivityInvolve", (body, device) -> weekActivity(body));
        TRAVEL_ROUTES.put("pwdFreePay/getChannelList", (body, device) -> ok(new JsonArray()));
        TRAVEL_ROUTES.put("pwdFreePay/withholdRequestSign", RideServer::withholdSign);
        TRAVEL_ROUTES.put("pwdFreePay/deletePactAction", (body, device) -> base("100404", "no password-free payment signed"));
        TRAVEL_ROUTES.put("shareTrip", (body, device) -> shareTrip(body));
        TRAVEL_ROUTES.put("savePushToken", (body, device) -> savePushToken(body, device));
        TRAVEL_ROUTES.put("passengerLocationUpload", (body, device) -> passengerLocation(body));
    }

    /** The ride's web pages, on the travel service (the paths of the app's link.properties). */
    private static final String PAGES = TRAVEL + "/h5/";

    /** The root of the ride's legal pages (GRS com.huawei.cloud.privacy ROOT). */
    private static final String PRIVACY = "/privacy";

    private static final String CHECK_WORD = SITE + "/map-app/v2/retrieval-service/checkSearchWord";

    /** The map service's app configurations (MapHttpClient's map root). */
    private static final String APP_CONFIG = "/map/map-app/v1/explore-service/getMapAppConfig";

    /** Activity rides counted per device (checkActivityInvolve, weekActivityInvolve). */
    private static final Map<String, Integer> ACTIVITY_RIDES = new ConcurrentHashMap<>();

    /** Push tokens by device (savePushToken). */
    private static final Map<String, String> PUSH_TOKENS = new ConcurrentHashMap<>();

    private RideServer() {
    }

    public static void install(HttpServer server, String base) {
        // the travel service; ROUTE (the unbind address) must be a URL too, or the ride screen keeps
        // asking GRS again
        System.setProperty("grs.com.huawei.travel.ROOT", base + TRAVEL);
        System.setProperty("grs.com.huawei.travel.ROUTE", base + TRAVEL);
        System.setProperty("grs.com.huawei.maps.app.site.ROOT", base + SITE);
        // roots the ride screen checks at start (MapHttpClient.initGrs) but asks nothing of here
        System.setProperty("grs.com.huawei.maps.app.map.ROOT", base + "/map");
        System.setProperty("grs.com.huawei.maps.app.map.TILE", base + "/map");
        System.setProperty("grs.com.huawei.ride.route.ROOT", base + "/route");
        System.setProperty("grs.com.huawei.maps.app.siteapi.ROOT", base + "/siteapi");
        // the map, site and route keys of the app's AppGallery Connect config: the ride's site
        // requests carry them, and this server takes any
        for (String key : new String[] {"api_key", "site_key", "route_key"}) {
            System.setProperty("agconnect.client/" + key, "local-" + key);
        }
        server.createContext(TRAVEL + "/", RideServer::travel);
        server.createContext(PAGES, RideServer::page);
        server.createContext(SITE + "/", RideServer::site);
        RideOrderRoutes.install(server);
        server.createContext(APP_CONFIG, exchange -> answer(exchange,
                APP_CONFIG.equals(exchange.getRequestURI().getPath()) ? RideServer::appConfig : null));
        // the ride's legal pages, which the ride's agreement dialog opens before it signs
        System.setProperty("grs.com.huawei.cloud.privacy.ROOT", base + PRIVACY);
        server.createContext(PRIVACY + "/", RideServer::privacy);
    }

    // GET PRIVACY/<file>?country&branchid&version&language: the legal page of that file, in that
    // language; no file: 404.
    private static void privacy(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring(PRIVACY.length() + 1);
        Map<String, String> query = LocalServer.split(exchange.getRequestURI().getRawQuery());
        html(exchange, file, "country " + query.getOrDefault("country", "") + ", branch "
            + query.getOrDefault("branchid", "0") + ", version " + query.getOrDefault("version", "latest")
            + ", language " + query.getOrDefault("language", ""));
    }

    // GET PAGES<name>?<query>: the ride's web page of that name (receipts, coupons, customer service,
    // rewards), naming what the query asks; no name: 404.
    private static void page(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        html(exchange, exchange.getRequestURI().getPath().substring(PAGES.length()), query == null ? "" : query);
    }

    private static void html(HttpExchange exchange, String title, String text) throws IOException {
        byte[] page = ("<html><head><meta charset=\"utf-8\"></head><body><h1>" + title + "</h1><p>" + text
            + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        boolean found = !title.isEmpty() && "GET".equals(exchange.getRequestMethod());
        System.out.println("[server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> "
            + (found ? 200 : 404));
        exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? page.length : -1);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            if (found) {
                out.write(page);
            }
        }
    }

    /** Hands the app the remote-config values (the ride search switch). */
    public static void configure(Context app, String base) {
        Map<String, String> values = new HashMap<>();
        LegacyServiceServer.read(DATA, "remote-config.json").getAsJsonObject().entrySet()
                .forEach(e -> values.put(e.getKey(), e.getValue().getAsString()));
        MapRemoteConfig.handleFetchSuccess(MapRemoteConfig.getInstance(), new ConfigValues(values));
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void travel(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        BiFunction<JsonObject, String, JsonObject> route = path.startsWith(TRAVEL_API)
                ? TRAVEL_ROUTES.get(path.substring(TRAVEL_API.length())) : null;
        // the rider's token: in the body, or in the AccessToken header that most routes send it in
        String token = exchange.getRequestHeaders().getFirst("AccessToken");
        answer(exchange, route == null ? null : body -> {
            if (token != null && !body.has("accessToken")) {
                body.addProperty("accessToken", token);
            }
            return route.apply(body, exchange.getRequestHeaders().getFirst("deviceId"));
        });
    }

    private static void site(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String op = path.startsWith(SITE_API) ? path.substring(SITE_API.length()) : "";
        answer(exchange, CHECK_WORD.equals(path) ? RideServer::checkSearchWord
                : "reverseGeocode".equals(op) ? RideServer::reverseGeocode
                : "nearbySearch".equals(op) ? RideServer::nearbySearch : null);
    }

    private static void answer(HttpExchange exchange, Function<JsonObject, JsonObject> route)
            throws IOException {
        JsonObject body = body(exchange);
        // checkActivityInvolve is a GET, the others POST their JSON
        if (route == null || !("POST".equals(exchange.getRequestMethod()) || "GET".equals(exchange.getRequestMethod()))) {
            LegacyServiceServer.send(exchange, 404, base("404", "no such service"));
            return;
        }
        try {
            LegacyServiceServer.send(exchange, 200, route.apply(body));
        } catch (RuntimeException e) {
            LegacyServiceServer.send(exchange, 500, base("500", String.valueOf(e)));
        }
    }

    // ---- helpers

    private static JsonObject base(String code, String desc) {
        JsonObject result = new JsonObject();
        result.addProperty("returnCode", code);
        result.addProperty("returnDesc", desc);
        return result;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject result = base(OK, "success");
        if (data != null) {
            result.add("data", data);
        }
        return result;
    }

    private static String text(JsonObject object, String name) {
        return LegacyServiceServer.text(object, name);
    }

    private static int integer(JsonObject object, String name, int defValue) {
        JsonElement value = object.get(name);
        try {
            return value == null || value.isJsonNull() ? defValue : value.getAsInt();
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    private static double number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        try {
            return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonArray sites() {
        return LegacyServiceServer.read(DATA, "sites.json").getAsJsonArray();
    }

    private static JsonObject cars() {
        return LegacyServiceServer.read(DATA, "cars.json").getAsJsonObject();
    }

    private static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The served city that the point lies in, or null. */
    private static JsonObject city(double lat, double lng) {
        for (JsonElement item : LegacyServiceServer.read(DATA, "cities.json").getAsJsonArray()) {
            JsonObject city = item.getAsJsonObject();
            if (distance(lat, lng, number(city, "lat"), number(city, "lng")) <= number(city, "radiusKm") * 1000) {
                return city;
            }
        }
        return null;
    }

    /** The data's sites sorted by their distance from the point, each with "distance" in metres. */
    private static List<JsonObject> sitesByDistance(double lat, double lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : sites()) {
            JsonObject site = item.getAsJsonObject().deepCopy();
            site.addProperty("distance", Math.round(distance(lat, lng, number(site, "lat"), number(site, "lng"))));
            list.add(site);
        }
        list.sort(Comparator.comparingDouble(site -> number(site, "distance")));
        return list;
    }

    private static JsonObject location(double lat, double lng) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        return location;
    }

    // ---- travel service

    // portalConfig {name, subType}: the config of that name from data/ride/portal.json; its
    // "jsonValue" goes out as JSON text, as the callers parse it, and its "iconUrl" names this server.
    private static JsonObject portalConfig(JsonObject body, String device) {
        JsonObject all = JsonParser.parseString(LocalServer.data("ride/portal.json").toJSONString()).getAsJsonObject();
        String name = text(body, "name");
        if (!all.has(name)) {
            return base("100404", "no config " + name);
        }
        JsonObject entry = all.getAsJsonObject(name);
        JsonObject config = new JsonObject();
        config.addProperty("name", name);
        config.addProperty("subType", text(body, "subType"));
        config.addProperty("jsonValue", entry.get("jsonValue").toString());
        config.addProperty("iconUrl", text(entry, "iconUrl"));
        return ok(config);
    }

    // queryMyVoucherByApp: vouchers are held by signed-in users only; nobody signs in here.
    private static JsonObject vouchers() {
        JsonObject data = new JsonObject();
        data.addProperty("usefulCount", 0);
        data.add("usefulVouchersList", new JsonArray());
        return ok(data);
    }

    // getMobilePhoneByAccessToken {accessToken}: no phone without a signed-in user.
    private static JsonObject mobilePhone(JsonObject body) {
        if (text(body, "accessToken").isEmpty()) {
            return base("000401", "access token is empty");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", OK);
        data.addProperty("userPhone", "");
        return ok(data);
    }

    private static List<JsonObject> ordersOf(String device) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : ORDERS.values()) {
            advance(order);
            if (text(order, "deviceId").equals(String.valueOf(device)) && ONGOING.contains(text(order, "orderStatus"))) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparingLong(order -> order.get("createTime").getAsLong()));
        return list;
    }

    private static JsonObject current(JsonObject order) {
        JsonObject current = new JsonObject();
        for (String field : new String[] {"orderId", "orderStatus", "paymentStatus", "timeoutStatus", "serviceType",
            "vehicleNo", "vehicleColor"}) {
            current.addProperty(field, text(order, field));
        }
        current.addProperty("createTime", order.get("createTime").getAsLong());
        current.addProperty("vehicleTime", order.get("vehicleTime").getAsLong());
        current.add("estimateOrderDtoList", order.get("estimateOrderDtoList"));
        return current;
    }

    /** An order booked for a later time (serviceType "2", the app's pre-order). */
    private static boolean booked(JsonObject order) {
        return "2".equals(text(order, "serviceType"));
    }

    // order/currentV1: the caller's latest order for now that still needs its car; none: no data.
    private static JsonObject currentOrder(JsonObject body, String device) {
        List<JsonObject> orders = ordersOf(device);
        orders.removeIf(RideServer::booked);
        return ok(orders.isEmpty() ? null : current(orders.get(orders.size() - 1)));
    }

    // order/currentOrderList: the caller's booked orders that still need their car.
    private static JsonObject currentOrders(JsonObject body, String device) {
        JsonArray list = new JsonArray();
        ordersOf(device).stream().filter(RideServer::booked).forEach(order -> list.add(current(order)));
        return ok(list);
    }

    // getDINearbyCarInfo {slat, slng, filterDistance}: the data's cars within that distance.
    private static JsonObject nearbyCars(JsonObject body) {
        double lat = number(body, "slat");
        double lng = number(body, "slng");
        int radius = integer(body, "filterDistance", 3000);
        double speed = cars().get("speedKmh").getAsDouble() / 3.6;
        JsonArray list = new JsonArray();
        for (JsonElement item : cars().getAsJsonArray("drivers")) {
            JsonObject driver = item.getAsJsonObject();
            double metres = distance(lat, lng, number(driver, "lat"), number(driver, "lng"));
            if (radius < 0 || metres <= radius) {
                JsonObject car = new JsonObject();
                car.addProperty("slat", number(driver, "lat"));
                car.addProperty("slng", number(driver, "lng"));
                car.addProperty("distance", (int) metres);
                car.addProperty("arraiveTime", (int) Math.ceil(metres / speed / 60));
                car.addProperty("bearing", 0);
                list.add(car);
            }
        }
        JsonObject carList = new JsonObject();
        carList.addProperty("carCount", list.size());
        carList.add("diCar", list);
        JsonObject data = new JsonObject();
        data.add("carList", carList);
        return ok(data);
    }

    // recommendBoardPoint {lat, lng}: the sites within 500 m as pick-up spots, nearest first.
    private static JsonObject boardPoints(JsonObject body) {
        JsonArray spots = new JsonArray();
        for (JsonObject site : sitesByDistance(number(body, "lat"), number(body, "lng"))) {
            if (number(site, "distance") > 500) {
                break;
            }
            JsonObject spot = new JsonObject();
            spot.addProperty("id", text(site, "siteId"));
            spot.addProperty("name", text(site, "name"));
            spot.addProperty("lat", number(site, "lat"));
            spot.addProperty("lng", number(site, "lng"));
            spot.addProperty("distance", text(site, "distance"));
            JsonObject city = city(number(site, "lat"), number(site, "lng"));
            spot.addProperty("cityName", city == null ? "" : text(city, "cityName"));
            spots.add(spot);
        }
        JsonObject data = new JsonObject();
        data.add("recommendSpots", spots);
        return ok(data);
    }

    // queryAutoComplete / searchByText {query, location, pageIndex, pageSize}: the sites whose name
    // or address holds the query, nearest to the location first.
    private static JsonObject searchSites(JsonObject body, int page, int size) {
        String query = text(body, "query").trim().toLowerCase(Locale.ROOT);
        JsonObject at = body.has("location") && body.get("location").isJsonObject()
                ? body.getAsJsonObject("location") : new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject site : sitesByDistance(number(at, "lat"), number(at, "lng"))) {
            if (!query.isEmpty() && (text(site, "name").toLowerCase(Locale.ROOT).contains(query)
                    || text(site, "formatAddress").toLowerCase(Locale.ROOT).contains(query))) {
                found.add(site);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = Math.max(page, 0) * size; i < found.size() && i < (Math.max(page, 0) + 1) * size; i++) {
            data.add(poiDetail(found.get(i)));
        }
        JsonObject result = base("0", "OK");
        result.add("data", data);
        return result;
    }

    private static JsonObject poiDetail(JsonObject site) {
        JsonObject poi = new JsonObject();
        poi.addProperty("siteId", text(site, "siteId"));
        poi.addProperty("name", text(site, "name"));
        poi.addProperty("formatAddress", text(site, "formatAddress"));
        poi.addProperty("distance", number(site, "distance"));
        poi.add("location", location(number(site, "lat"), number(site, "lng")));
        JsonObject address = new JsonObject();
        address.addProperty("adminArea", text(site, "adminArea"));
        address.addProperty("subAdminArea", text(site, "subAdminArea"));
        poi.add("address", address);
        JsonObject detail = new JsonObject();
        detail.addProperty("hwPoiTypeIds", text(site, "hwPoiTypeIds"));
        detail.addProperty("poiType", text(site, "poiType"));
        poi.add("poi", detail);
        return poi;
    }

    /** Road distance (metres) and driving time (seconds) between two points, from the straight line. */
    private static double[] trip(double slat, double slng, double elat, double elng) {
        JsonObject cars = cars();
        double metres = distance(slat, slng, elat, elng) * cars.get("roadFactor").getAsDouble();
        return new double[] {metres, metres / (cars.get("speedKmh").getAsDouble() / 3.6)};
    }

    private static double fare(JsonObject platform, double metres, double seconds) {
        double fare = number(platform, "base") + number(platform, "perKm") * metres / 1000
                + number(platform, "perMin") * seconds / 60;
        return Math.max(fare, number(platform, "lowest"));
    }

    // getDICarTypesAndPriceV1 {slat, slng, elat, elng, cityName, serviceType}: each car type's price
    // on each platform from the trip's distance and time; "099511" when the start is in no served city.
    private static JsonObject estimate(JsonObject body) {
        double slat = number(body, "slat");
        double slng = number(body, "slng");
        JsonObject city = city(slat, slng);
        if (city == null) {
            return base("099511", "no service in this city");
        }
        double[] trip = trip(slat, slng, number(body, "elat"), number(body, "elng"));
        JsonArray list = new JsonArray();
        for (JsonElement item : cars().getAsJsonArray("types")) {
            JsonObject type = item.getAsJsonObject();
            JsonArray infos = new JsonArray();
            for (JsonElement p : type.getAsJsonArray("platforms")) {
                JsonObject platform = p.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("platformType", text(platform, "platformType"));
                info.addProperty("platformName", text(platform, "platformName"));
                info.addProperty("carTypeId", text(platform, "carTypeId"));
                info.addProperty("carTypeName", text(platform, "carTypeName"));
                info.addProperty("hwCarTypeId", text(type, "hwCarTypeId"));
                info.addProperty("hwCarTypeName", text(type, "hwCarName"));
                info.addProperty("totalPrice", money(fare(platform, trip[0], trip[1])));
                info.addProperty("baseAmount", money(number(platform, "base")));
                info.addProperty("distance", String.valueOf(Math.round(trip[0])));
                info.addProperty("duration", String.valueOf(Math.round(trip[1])));
                info.addProperty("estimateId", text(platform, "carTypeId") + "-" + Math.round(trip[0]));
                info.addProperty("platCityId", text(city, "cityId"));
                info.addProperty("cityName", text(city, "cityName"));
                info.addProperty("imageUrl", "");
                infos.add(info);
            }
            JsonObject all = new JsonObject();
            all.addProperty("hwCarTypeId", text(type, "hwCarTypeId"));
            all.addProperty("hwCarName", text(type, "hwCarName"));
            all.add("platformCarInfos", infos);
            list.add(all);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("defaultHwCarTypes", list.size() > 0 ? arrayOf(list.get(0)) : new JsonArray());
        data.add("couponList", new JsonArray());
        return ok(data);
    }

    private static JsonArray arrayOf(JsonElement item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    // getTotalPricePlan {carTypeId, platformType}: that platform's price rule.
    private static JsonObject pricePlan(JsonObject body) {
        for (JsonElement item : cars().getAsJsonArray("types")) {
            for (JsonElement p : item.getAsJsonObject().getAsJsonArray("platforms")) {
                JsonObject platform = p.getAsJsonObject();
                if (text(platform, "carTypeId").equals(text(body, "carTypeId"))) {
                    JsonObject rule = new JsonObject();
                    rule.addProperty("startPrice", money(number(platform, "base")));
                    rule.addProperty("kilometrePrice", money(number(platform, "perKm")));
                    rule.addProperty("timePrice", money(number(platform, "perMin")));
                    rule.addProperty("lowestCostFee", money(number(platform, "lowest")));
                    return ok(rule);
                }
            }
        }
        return base("100404", "no such car type");
    }

    // prepay/checkNeedPrePayment (BaseMakeOrder): creates the order, "created" until a driver takes it;
    // a caller with an order still under way gets that one back (isConductingOrder) and no new one.
    private static JsonObject createOrder(JsonObject body, String device) {
        JsonObject data = new JsonObject();
        List<JsonObject> ongoing = ordersOf(device);
        if (!ongoing.isEmpty()) {
            data.addProperty("isConductingOrder", true);
            data.addProperty("orderNumber", text(ongoing.get(ongoing.size() - 1), "orderId"));
            return ok(data);
        }
        JsonArray estimates = body.has("estimateOrderDtoList") && body.get("estimateOrderDtoList").isJsonArray()
                ? body.getAsJsonArray("estimateOrderDtoList") : new JsonArray();
        if (estimates.size() == 0) {
            return base("100400", "no car type chosen");
        }
        double max = 0;
        Set<String> payAhead = new HashSet<>();
        for (JsonElement estimate : estimates) {
            max = Math.max(max, number(estimate.getAsJsonObject(), "orderEstimateAmount"));
            JsonObject platform = platform(text(estimate.getAsJsonObject(), "carTypeCode"));
            if (platform != null && platform.has("payAhead")) {
                payAhead.add(text(platform, "payAhead"));
            }
        }
        String orderId = "R" + System.currentTimeMillis() + ORDER_SEQ.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("deviceId", String.valueOf(device));
        order.addProperty("orderStatus", "created");
        order.addProperty("paymentStatus", "unpaid");
        order.addProperty("timeoutStatus", "0");
        order.addProperty("serviceType", text(body, "serviceType"));
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("vehicleTime", (long) number(body, "vehicleTime"));
        order.addProperty("vehicleNo", "");
        order.addProperty("vehicleColor", "");
        for (String field : new String[] {"originSlat", "originSlng", "originAddr", "originName", "arrivedElat",
            "arrivedElng", "arrivedAddr", "arrivedName", "cityName"}) {
            order.add(field, body.has(field) ? body.get(field) : new JsonPrimitive(""));
        }
        order.add("estimateOrderDtoList", estimates);
        order.addProperty("maxEstimate", max);
        ORDERS.put(orderId, order);
        data.addProperty("isConductingOrder", false);
        // a chosen car whose platform takes the fare ahead: "choose" lets the rider pick password-free
        // payment or prepayment, "prepay" asks the prepayment
        data.addProperty("isPwdFreeOrPrePay", payAhead.contains("choose"));
        data.addProperty("needPrePay", payAhead.contains("prepay"));
        data.addProperty("orderNumber", orderId);
        data.addProperty("preMaxPrice", money(max));
        return ok(data);
    }

    /** The served platform car of that car type id, or null. */
    private static JsonObject platform(String carTypeId) {
        for (JsonElement type : cars().getAsJsonArray("types")) {
            for (JsonElement item : type.getAsJsonObject().getAsJsonArray("platforms")) {
                if (carTypeId.equals(text(item.getAsJsonObject(), "carTypeId"))) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // prepay/savePrePayOrder (SaveMakeOrder): confirms the order that checkNeedPrePayment made.
    private static JsonObject savePrePayOrder(JsonObject body, String device) {
        JsonObject order = ORDERS.get(text(body, "orderNumber"));
        if (order == null) {
            return base("100404", "no such order");
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderNumber", text(order, "orderId"));
        return ok(data);
    }

    /**
     * The order goes on as its driver would: a created order is taken by the nearest driver once
     * dispatchSeconds have passed; the driver sets off (arriving) after setOffSeconds (a booked order's driver
     * in time to reach the pick-up at the booked time), drives to the pick-up
     * (its road time divided by timeScale), waits boardSeconds for the rider (arrived), drives the trip
     * (serviceStarted, the trip's road time divided by timeScale) and hands in the fare (serviceFinished, then
     * feeSubmitted after setOffSeconds), which stays unpaid. The setting ride.clock=N runs the driver's
     * clock N times as fast; ride.until=STATUS holds the order once it has that status.
     */
    private static synchronized void advance(JsonObject order) {
        String until = System.getProperty("ride.until", "");
        if (text(order, "orderStatus").equals(until)) {
            return;
        }
        JsonObject cars = cars();
        long clock = Long.getLong("ride.clock", 1);
        long age = (System.currentTimeMillis() - order.get("createTime").getAsLong()) * clock;
        if ("created".equals(text(order, "orderStatus")) && age >= cars.get("dispatchSeconds").getAsLong() * 1000) {
            double lat = number(order, "originSlat");
            double lng = number(order, "originSlng");
            JsonObject nearest = null;
            for (JsonElement item : cars.getAsJsonArray("drivers")) {
                JsonObject driver = item.getAsJsonObject();
                if (nearest == null || distance(lat, lng, number(driver, "lat"), number(driver, "lng"))
                        < distance(lat, lng, number(nearest, "lat"), number(nearest, "lng"))) {
                    nearest = driver;
                }
            }
            order.add("driver", nearest.deepCopy());
            order.addProperty("orderStatus", "dispatched");
            long taken = order.get("createTime").getAsLong() + cars.get("dispatchSeconds").getAsLong() * 1000 / clock;
            order.addProperty("dispatchedTime", taken);
            order.addProperty("statusTime", taken);
            order.addProperty("vehicleNo", text(nearest, "vehicleNo"));
            order.addProperty("vehicleColor", text(nearest, "vehicleColor"));
            // the platform of the first car asked takes the order
            JsonArray asked = order.getAsJsonArray("estimateOrderDtoList");
            JsonObject platform = asked.size() == 0 ? null
                    : platform(text(asked.get(0).getAsJsonObject(), "carTypeCode"));
            order.addProperty("platformTypeName", platform == null ? "" : text(platform, "platformName"));
        }
        JsonObject driver = order.getAsJsonObject("driver");
        if (driver == null || !order.has("statusTime")) {
            return;
        }
        double scale = cars.get("timeScale").getAsDouble();
        String status = text(order, "orderStatus");
        long since = (System.currentTimeMillis() - order.get("statusTime").getAsLong()) * clock;
        double[] toPickup = trip(number(driver, "homeLat", "lat"), number(driver, "homeLng", "lng"),
                number(order, "originSlat"), number(order, "originSlng"));
        double[] ride = trip(number(order, "originSlat"), number(order, "originSlng"), number(order, "arrivedElat"),
                number(order, "arrivedElng"));
        long setOff = cars.get("setOffSeconds").getAsLong() * 1000;
        String next = null;
        long takes = 0;
        if ("dispatched".equals(status)) {
            next = "arriving";
            takes = setOff;
            if (booked(order)) {
                // in time to reach the pick-up at the booked time (vehicleTime, seconds)
                takes = Math.max(setOff, order.get("vehicleTime").getAsLong() * 1000
                        - (long) (toPickup[1] * 1000 / scale) - order.get("statusTime").getAsLong());
            }
        } else if ("arriving".equals(status)) {
            next = "arrived";
            takes = (long) (toPickup[1] * 1000 / scale);
            move(driver, number(driver, "homeLat", "lat"), number(driver, "homeLng", "lng"),
                    number(order, "originSlat"), number(order, "originSlng"), takes == 0 ? 1 : (double) since / takes);
        } else if ("arrived".equals(status)) {
            next = "serviceStarted";
            takes = cars.get("boardSeconds").getAsLong() * 1000;
        } else if ("serviceStarted".equals(status)) {
            next = "serviceFinished";
            takes = (long) (ride[1] * 1000 / scale);
            move(driver, number(order, "originSlat"), number(order, "originSlng"), number(order, "arrivedElat"),
                    number(order, "arrivedElng"), takes == 0 ? 1 : (double) since / takes);
        } else if ("serviceFinished".equals(status)) {
            next = "feeSubmitted";
            takes = setOff;
        }
        if (next != null && since >= takes && !status.equals(until)) {
            order.addProperty("orderStatus", next);
            order.addProperty("statusTime", order.get("statusTime").getAsLong() + takes / clock);
            advance(order);
        }
    }

    /** Puts the driver the given part of the way from one point to the other (its start kept as home). */
    private static void move(JsonObject driver, double lat1, double lng1, double lat2, double lng2, double part) {
        if (!driver.has("homeLat")) {
            driver.addProperty("homeLat", number(driver, "lat"));
            driver.addProperty("homeLng", number(driver, "lng"));
        }
        double p = Math.min(1, Math.max(0, part));
        driver.addProperty("lat", lat1 + (lat2 - lat1) * p);
        driver.addProperty("lng", lng1 + (lng2 - lng1) * p);
    }

    private static double number(JsonObject object, String field, String otherwise) {
        return number(object, object.has(field) ? field : otherwise);
    }

    // order/getOrderDetail {orderId}: the order's state, its type and booked time, its driver once
    // dispatched (empty before), the estimate.
    private static JsonObject orderDetail(JsonObject body) {
        JsonObject order = ORDERS.get(text(body, "orderId"));
        if (order == null) {
            return base("100404", "no such order");
        }
        advance(order);
        JsonObject dto = new JsonObject();
        dto.addProperty("orderId", text(order, "orderId"));
        dto.addProperty("orderStatus", text(order, "orderStatus"));
        dto.addProperty("paymentStatus", text(order, "paymentStatus"));
        dto.addProperty("timeoutStatus", text(order, "timeoutStatus"));
        dto.addProperty("createTime", order.get("createTime").getAsLong());
        // a booked order: its type and the time it was booked for (seconds), as the order was made
        dto.addProperty("orderType", text(order, "serviceType"));
        dto.addProperty("departureTime", order.get("vehicleTime").getAsLong());
        dto.addProperty("cityName", text(order, "cityName"));
        dto.addProperty("startAddr", text(order, "originName"));
        dto.addProperty("startLat", text(order, "originSlat"));
        dto.addProperty("startLng", text(order, "originSlng"));
        dto.addProperty("endAddr", text(order, "arrivedName"));
        dto.addProperty("endLat", text(order, "arrivedElat"));
        dto.addProperty("endLng", text(order, "arrivedElng"));
        dto.addProperty("cancelReason", text(order, "cancelReason"));
        dto.addProperty("platformTypeName", text(order, "platformTypeName"));
        JsonArray estimates = order.getAsJsonArray("estimateOrderDtoList");
        dto.addProperty("platformTypeCode", estimates == null || estimates.size() == 0 ? ""
                : text(estimates.get(0).getAsJsonObject(), "platformCode"));
        JsonObject result = new JsonObject();
        result.add("order", dto);
        JsonObject driver = order.getAsJsonObject("driver");
        if (driver != null) {
            double[] trip = trip(number(driver, "lat"), number(driver, "lng"), number(order, "originSlat"),
                    number(order, "originSlng"));
            dto.addProperty("distance", String.valueOf(Math.round(trip[0])));
            dto.addProperty("duration", String.valueOf(Math.max(1, Math.round(trip[1] / 60))));
            dto.addProperty("dispatchedTime", order.get("dispatchedTime").getAsLong());
            JsonObject d = new JsonObject();
            for (String field : new String[] {"driverName", "driverPhone", "driverScore", "vehicleNo", "vehicleModel",
                "vehicleColor"}) {
                d.addProperty(field, text(driver, field));
            }
            d.addProperty("driverLat", text(driver, "lat"));
            d.addProperty("driverLng", text(driver, "lng"));
            result.add("driver", d);
        } else {
            // no driver yet: the pickup page reads an empty one
            JsonObject d = new JsonObject();
            for (String field : new String[] {"driverName", "driverPhone", "driverScore", "vehicleNo", "vehicleModel",
                "vehicleColor"}) {
                d.addProperty(field, "");
            }
            result.add("driver", d);
        }
        JsonObject price = new JsonObject();
        price.addProperty("totalPrice", money(number(order, "maxEstimate")));
        price.addProperty("cancelPrice", text(order, "cancelFee"));
        result.add("price", price);
        return ok(result);
    }

    /** The fee for cancelling now: free before dispatch and within freeCancelSeconds after it. */
    private static String cancelFee(JsonObject order) {
        JsonObject cars = cars();
        if (!List.of("dispatched", "arriving", "arrived").contains(text(order, "orderStatus"))) {
            return "0.00";
        }
        long since = System.currentTimeMillis() - order.get("dispatchedTime").getAsLong();
        return since <= cars.get("freeCancelSeconds").getAsLong() * 1000 ? "0.00" : text(cars, "cancelFee");
    }

    // order/cancelOrder {orderId, reason}: the order ends as "canceled", with the fee that applies now.
    private static JsonObject cancelOrder(JsonObject body) {
        JsonObject order = ORDERS.get(text(body, "orderId"));
        if (order == null) {
            return base("100404", "no such order");
        }
        synchronized (RideServer.class) {
            advance(order);
            if (!ONGOING.contains(text(order, "orderStatus"))) {
                return base("100409", "order is " + text(order, "orderStatus"));
            }
            String fee = cancelFee(order);
            order.addProperty("orderStatus", "canceled");
            order.addProperty("cancelReason", text(body, "reason"));
            order.addProperty("cancelFee", fee);
            JsonObject data = new JsonObject();
            data.addProperty("cancelFee", fee);
            data.addProperty("needPay", new BigDecimal(fee).signum() > 0);
            data.addProperty("payStatus", new BigDecimal(fee).signum() > 0 ? "unpaid" : "");
            return ok(data);
        }
    }

    // getCancelReason: the reasons a rider can give.
    private static JsonObject cancelReasons() {
        return ok(cars().getAsJsonArray("cancelReasons"));
    }

    // isCancelOverTime {orderId}: the fee that cancelling now would cost.
    private static JsonObject cancelOverTime(JsonObject body) {
        JsonObject order = ORDERS.get(text(body, "orderId"));
        if (order == null) {
            return base("100404", "no such order");
        }
        advance(order);
        JsonObject data = new JsonObject();
        data.addProperty("cancelFee", cancelFee(order));
        return ok(data);
    }

    // modifyDestCheckNeedPrepay {orderId, endName, endAddress, elat, elng}: moves an ongoing order's
    // destination.
    private static JsonObject modifyDestination(JsonObject body) {
        JsonObject order = ORDERS.get(text(body, "orderId"));
        if (order == null || !ONGOING.contains(text(order, "orderStatus"))) {
            return base("100409", "order cannot change its destination");
        }
        order.addProperty("arrivedName", text(body, "endName"));
        order.addProperty("arrivedAddr", text(body, "endAddress"));
        order.addProperty("arrivedElat", number(body, "elat"));
        order.addProperty("arrivedElng", number(body, "elng"));
        return ok(null);
    }

    // ---- site service

    private static JsonObject site(JsonObject site) {
        JsonObject result = new JsonObject();
        result.addProperty("siteId", text(site, "siteId"));
        result.addProperty("name", text(site, "name"));
        result.addProperty("formatAddress", text(site, "formatAddress"));
        result.addProperty("distance", number(site, "distance"));
        result.add("location", location(number(site, "lat"), number(site, "lng")));
        JsonObject address = new JsonObject();
        address.addProperty("countryCode", "CN");
        address.addProperty("adminArea", text(site, "adminArea"));
        address.addProperty("subAdminArea", text(site, "subAdminArea"));
        JsonObject city = city(number(site, "lat"), number(site, "lng"));
        address.addProperty("city", city == null ? "" : text(city, "cityName"));
        address.addProperty("cityId", city == null ? "" : text(city, "cityId"));
        result.add("address", address);
        JsonObject poi = new JsonObject();
        poi.add("hwPoiTypeIds", arrayOf(new JsonPrimitive(text(site, "hwPoiTypeIds"))));
        poi.add("hwPoiTypes", arrayOf(new JsonPrimitive(text(site, "poiType"))));
        result.add("poi", poi);
        result.addProperty("poiType", text(site, "poiType"));
        return result;
    }

    // reverseGeocode {latlng: "lat,lng"}: the nearest site of the data (within 5 km).
    private static JsonObject reverseGeocode(JsonObject body) {
        String[] latlng = text(body, "latlng").split(",");
        JsonArray sites = new JsonArray();
        if (latlng.length == 2) {
            List<JsonObject> near = sitesByDistance(Double.parseDouble(latlng[0].trim()), Double.parseDouble(latlng[1].trim()));
            if (!near.isEmpty() && number(near.get(0), "distance") <= 5000) {
                sites.add(site(near.get(0)));
            }
        }
        JsonObject result = base("0", "OK");
        result.add("sites", sites);
        return result;
    }

    // nearbySearch {location, query, radius}: the sites within the radius (matching the query if given),
    // nearest first.
    private static JsonObject nearbySearch(JsonObject body) {
        JsonObject at = body.has("location") && body.get("location").isJsonObject()
                ? body.getAsJsonObject("location") : new JsonObject();
        int radius = integer(body, "radius", 1000);
        String query = text(body, "query").trim();
        JsonArray sites = new JsonArray();
        for (JsonObject site : sitesByDistance(number(at, "lat"), number(at, "lng"))) {
            if (number(site, "distance") <= radius && (query.isEmpty() || text(site, "name").contains(query))) {
                sites.add(site(site));
            }
        }
        JsonObject result = base("0", "OK");
        result.addProperty("totalCount", sites.size());
        result.add("sites", sites);
        return result;
    }

    // getMapAppConfig {type, subType, language, country}: the configurations of data/ride/app-config.json
    // of that type and sub type, their value as the JSON text the app parses, labels in the asked
    // language (Chinese for zh, else English). The setting ride.tip=N serves only the Nth entry of a list
    // value (the Nth toolbar tip, which then shows all the time).
    private static JsonObject appConfig(JsonObject body) {
        String language = text(body, "language").toLowerCase(Locale.ROOT).startsWith("zh") ? "zh" : "en";
        JsonArray configs = new JsonArray();
        for (JsonElement item : LegacyServiceServer.read(DATA, "app-config.json").getAsJsonArray()) {
            JsonObject config = item.getAsJsonObject().deepCopy();
            if (!text(config, "type").equals(text(body, "type")) || !text(config, "subType").equals(text(body, "subType"))) {
                continue;
            }
            JsonElement value = config.remove("value");
            int tip = Integer.getInteger("ride.tip", 0);
            if (tip > 0 && value.isJsonArray() && tip <= value.getAsJsonArray().size()) {
                JsonArray only = new JsonArray();
                only.add(value.getAsJsonArray().get(tip - 1));
                value = only;
            }
            for (JsonElement entry : value.isJsonArray() ? value.getAsJsonArray() : new JsonArray()) {
                JsonElement label = entry.getAsJsonObject().get("label");
                if (label != null && label.isJsonObject()) {
                    entry.getAsJsonObject().add("label", label.getAsJsonObject().get(language));
                }
            }
            config.addProperty("language", language);
            config.addProperty("jsonValue", value.toString());
            configs.add(config);
        }
        JsonObject result = base(OK, "success");
        result.add("mapAppConfigs", configs);
        return result;
    }

    // checkSearchWord {word, location}: "1" when a served site's name or address holds the word
    // (TextSearchRequester searches then), "0" when none does.
    private static JsonObject checkSearchWord(JsonObject body) {
        String word = text(body, "word").trim().toLowerCase(Locale.ROOT);
        boolean found = false;
        for (JsonElement item : sites()) {
            JsonObject site = item.getAsJsonObject();
            found |= !word.isEmpty() && (text(site, "name").toLowerCase(Locale.ROOT).contains(word)
                    || text(site, "formatAddress").toLowerCase(Locale.ROOT).contains(word));
        }
        return base(found ? "1" : "0", found ? "searchable" : "no site holds the word");
    }

    // ---- added car types, coupons, activities, password-free payment, trip extras

    // getAdditionalCarTypesAndPrice {orderId, slat, slng, elat, elng}: the estimate of the car types
    // the ongoing order has not asked for yet.
    private static JsonObject additionalEstimate(JsonObject body) {
        JsonObject order = ORDERS.get(text(body, "orderId"));
        if (order == null || !ONGOING.contains(text(order, "orderStatus"))) {
            return base("100409", "no ongoing order to add car types to");
        }
        JsonObject answer = estimate(body);
        if (!answer.has("data")) {
            return answer;
        }
        List<String> asked = new ArrayList<>();
        for (JsonElement estimate : order.getAsJsonArray("estimateOrderDtoList")) {
            asked.add(text(estimate.getAsJsonObject(), "carTypeId"));
        }
        for (JsonElement type : answer.getAsJsonObject("data").getAsJsonArray("list")) {
            JsonArray infos = type.getAsJsonObject().getAsJsonArray("platformCarInfos");
            for (int i = infos.size() - 1; i >= 0; i--) {
                if (asked.contains(text(infos.get(i).getAsJsonObject(), "carTypeId"))) {
                    infos.remove(i);
                }
            }
        }
        return answer;
    }

    // saveAdditionalOrder {orderNumber, estimateOrderDtoList}: the car types join the ongoing order.
    private static JsonObject saveAdditionalOrder(JsonObject body) {
        JsonObject order = ORDERS.get(text(body, "orderNumber"));
        if (order == null || !"created".equals(text(order, "orderStatus"))) {
            return base("100409", "the order has no car types to add");
        }
        if (body.has("estimateOrderDtoList") && body.get("estimateOrderDtoList").isJsonArray()) {
            for (JsonElement estimate : body.getAsJsonArray("estimateOrderDtoList")) {
                order.getAsJsonArray("estimateOrderDtoList").add(estimate);
                order.addProperty("maxEstimate", Math.max(number(order, "maxEstimate"),
                        number(estimate.getAsJsonObject(), "orderEstimateAmount")));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderNumber", text(order, "orderId"));
        return ok(data);
    }

    // queryVoucherByCode {voucherCodes: "a,b"}: vouchers are held by nobody here, so each code is
    // unknown and the list is empty.
    private static JsonObject vouchersByCode(JsonObject body) {
        JsonObject data = new JsonObject();
        data.add("vouchersList", new JsonArray());
        data.addProperty("unknownCodes", text(body, "voucherCodes"));
        return ok(data);
    }

    // checkActivityInvolve: the week's ride activity, with the rides this device has taken in it
    // (the orders it made while the server runs).
    private static JsonObject activityInvolve(JsonObject body, String device) {
        JsonObject activity = cars().getAsJsonObject("weekActivity");
        int rides = 0;
        for (JsonObject order : ORDERS.values()) {
            rides += text(order, "deviceId").equals(String.valueOf(device)) ? 1 : 0;
        }
        int times = activity.get("rides").getAsInt();
        boolean joined = ACTIVITY_RIDES.containsKey(String.valueOf(device));
        JsonObject data = new JsonObject();
        data.addProperty("faceValue", text(activity, "faceValue"));
        data.addProperty("isShow", "1");
        data.addProperty("needInvolve", joined ? "0" : "1");
        data.addProperty("activityTimes", times);
        data.addProperty("rideTimes", rides);
        data.addProperty("remainingTimes", Math.max(0, times - rides));
        data.addProperty("showTip", text(activity, "tip"));
        return ok(data);
    }

    // weekActivityInvolve {accessToken}: the device joins the week's activity.
    private static JsonObject weekActivity(JsonObject body) {
        if (text(body, "accessToken").isEmpty()) {
            return base("000401", "access token is empty");
        }
        ACTIVITY_RIDES.put(text(body, "accessToken"), 0);
        return ok(null);
    }

    // pwdFreePay/withholdRequestSign {accessToken, ...}: the signing request for the payment app,
    // a digest of the request; the plan stays unsigned (getChannelList lists no channel).
    private static JsonObject withholdSign(JsonObject body, String device) {
        if (text(body, "accessToken").isEmpty()) {
            return base("000401", "access token is empty");
        }
        JsonObject data = new JsonObject();
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest((body.toString() + device).getBytes(StandardCharsets.UTF_8));
            StringBuilder sign = new StringBuilder();
            for (byte b : digest) {
                sign.append(String.format(Locale.ROOT, "%02x", b));
            }
            data.addProperty("sign", sign.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            return base("500", String.valueOf(e));
        }
        return ok(data);
    }

    // shareTrip {orderId}: a link to the order's trip while it is under way.
    private static JsonObject shareTrip(JsonObject body) {
        JsonObject order = ORDERS.get(text(body, "orderId"));
        if (order == null || !ONGOING.contains(text(order, "orderStatus"))) {
            return base("100409", "no trip under way to share");
        }
        JsonObject data = new JsonObject();
        data.addProperty("shareUrl", "https://ride.example.org/trip/" + text(order, "orderId"));
        data.addProperty("title", text(order, "originName") + " - " + text(order, "arrivedName"));
        return ok(data);
    }

    // savePushToken {pushToken}: kept by device.
    private static JsonObject savePushToken(JsonObject body, String device) {
        String token = text(body, "pushToken").isEmpty() ? text(body, "token") : text(body, "pushToken");
        if (token.isEmpty()) {
            return base("100400", "no push token");
        }
        PUSH_TOKENS.put(String.valueOf(device), token);
        return ok(null);
    }

    // passengerLocationUpload {orderId, lat, lng}: the rider's place on an ongoing order.
    private static JsonObject passengerLocation(JsonObject body) {
        JsonObject order = ORDERS.get(text(body, "orderId"));
        if (order == null || !ONGOING.contains(text(order, "orderStatus"))) {
            return base("100409", "no trip under way");
        }
        order.addProperty("passengerLat", number(body, "lat"));
        order.addProperty("passengerLng", number(body, "lng"));
        return ok(null);
    }
}
