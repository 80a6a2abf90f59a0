// Local replacement for the legacy life-service server: the address that yedemo.ServiceServer reads
// from the preference "lifeServiceServerUrl" and sends its GETs to (recharge products, water,
// electricity and gas companies and bills, bill coupons, movies, cinemas, shows and seat maps, movie
// orders: made, pre-paid (payment itself is the app's stand-in, which leaves them unpaid), read, cancelled;
// the package files of the apps offered for download).
// Each answer is computed from the request's query and the JSON files in stubs/server/data/legacy
// (read relative to the project folder); seats held by orders are kept in memory while it runs.
package localserver;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import yedemo.PreferenceStore;
import yedemo.ServiceServer;

public final class LegacyServiceServer {
    static final String PREFIX = "/legacy";

    private static final Path DATA = Paths.get("stubs", "server", "data", "legacy");

    /** Seats held by orders while the server runs, by show (channelShowCode): seat ids "row-column". */
    private static final Map<String, Set<String>> HELD = new ConcurrentHashMap<>();

    /** The answers by path; a later part (e.g. "movie/order") adds its own with {@link #route}. */
    private static final Map<String, Function<Map<String, String>, JsonObject>> ROUTES = new LinkedHashMap<>();

    static {
        route("recharge/products", LegacyServiceServer::rechargeProducts);
        route("sdm/companies", LegacyServiceServer::companies);
        route("sdm/bill", LegacyServiceServer::bill);
        route("coupon/list", LegacyServiceServer::coupons);
        route("movie/list", LegacyServiceServer::movies);
        route("movie/cinemas", LegacyServiceServer::cinemas);
        route("movie/detail", LegacyServiceServer::movieDetail);
        route("movie/cinema", LegacyServiceServer::cinemaDetail);
        route("movie/seats", LegacyServiceServer::seats);
        route("movie/order", LegacyServiceServer::movieOrder);
        route("pay/prepay", LegacyServiceServer::prePay);
        route("order/detail", LegacyServiceServer::orderDetail);
        route("order/cancel", LegacyServiceServer::cancelOrder);
    }

    private LegacyServiceServer() {
    }

    public static void install(HttpServer server, String base) {
        server.createContext(PREFIX + "/", LegacyServiceServer::handle);
    }

    /** Points the app's legacy service screens at this server. */
    public static void configure(Context app, String base) {
        PreferenceStore.putString(ServiceServer.KEY_SERVER_URL, base + PREFIX);
    }

    static void route(String path, Function<Map<String, String>, JsonObject> answer) {
        ROUTES.put(path, answer);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length() + 1);
        if (path.startsWith("apps/") && path.endsWith(".apk")) {
            app(exchange, path.substring("apps/".length(), path.length() - ".apk".length()));
            return;
        }
        Function<Map<String, String>, JsonObject> answer = ROUTES.get(path);
        JsonObject body;
        int status = 200;
        if (answer == null || !"GET".equals(exchange.getRequestMethod())) {
            status = 404;
            body = result("404", "no such service");
        } else {
            try {
                body = answer.apply(query(exchange.getRequestURI().getRawQuery()));
            } catch (RuntimeException e) {
                status = 500;
                body = result("500", String.valueOf(e));
            }
        }
        send(exchange, status, body);
    }

    // apps/<package>.apk: the package file of an app that apps.json offers for download (a zip whose
    // entry names the package, its title and version); an app it does not offer: 404.
    private static void app(HttpExchange exchange, String packageName) throws IOException {
        JsonObject app = find(array("apps.json"), "packageName", packageName);
        if (app == null) {
            send(exchange, 404, result("404", "no app " + packageName));
            return;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("package.json"));
            zip.write(app.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        System.out.println("[server] GET " + exchange.getRequestURI().getPath() + " -> 200");
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

    static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        System.out.println("[server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> "
                + status);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static JsonElement read(Path folder, String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(folder.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("no data file " + folder.resolve(name), e);
        }
    }

    private static JsonArray array(String name) {
        return read(DATA, name).getAsJsonArray();
    }

    static JsonObject result(String code, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        return result;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement item : list) {
            if (text(item.getAsJsonObject(), field).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // recharge/products?type=charge|flow&mobile=: the denominations of the number's carrier, at its
    // discount; a number of no known carrier (or none) gets the face values of phone bills and no flow packages.
    private static JsonObject rechargeProducts(Map<String, String> q) {
        JsonObject data = read(DATA, "carriers.json").getAsJsonObject();
        String mobile = q.getOrDefault("mobile", "").replaceAll("^(\\+?86)", "");
        JsonObject carrier = null;
        if (mobile.matches("1\\d{10}")) {
            for (JsonElement item : data.getAsJsonArray("carriers")) {
                for (JsonElement prefix : item.getAsJsonObject().getAsJsonArray("prefixes")) {
                    if (mobile.startsWith(prefix.getAsString())) {
                        carrier = item.getAsJsonObject();
                    }
                }
            }
        }
        String isp = carrier == null ? "" : text(carrier, "isp");
        BigDecimal discount = carrier == null ? BigDecimal.ONE : carrier.get("discount").getAsBigDecimal();
        JsonArray products = new JsonArray();
        if ("flow".equals(q.get("type"))) {
            JsonArray packages = carrier == null ? new JsonArray() : carrier.getAsJsonArray("flow");
            for (JsonElement item : packages) {
                JsonObject pack = item.getAsJsonObject();
                products.add(product(isp + "-flow-" + text(pack, "size"), text(pack, "size"),
                        money(pack.get("price").getAsBigDecimal().multiply(discount)), isp, text(data, "delay")));
            }
        } else {
            for (JsonElement face : data.getAsJsonArray("charge")) {
                products.add(product(isp + "-charge-" + face.getAsString(), face.getAsString() + "元",
                        money(face.getAsBigDecimal().multiply(discount)), isp, text(data, "delay")));
            }
        }
        JsonObject result = result("200", carrier == null ? "unknown carrier" : isp);
        result.add("products", products);
        return result;
    }

    private static JsonObject product(String id, String content, String price, String isp, String delay) {
        JsonObject product = new JsonObject();
        product.addProperty("prodId", id);
        product.addProperty("prodContent", content);
        product.addProperty("prodPrice", price);
        product.addProperty("prodIspType", isp);
        product.addProperty("prodDelaytimes", delay);
        return product;
    }

    // sdm/companies?type=1|2|3&cityId=: the water (1), electricity (2) or gas (3) companies of the city.
    private static JsonObject companies(Map<String, String> q) {
        JsonArray companies = new JsonArray();
        for (JsonElement item : array("companies.json")) {
            JsonObject company = item.getAsJsonObject();
            if (text(company, "type").equals(q.get("type")) && text(company, "cityId").equals(q.get("cityId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(company, "id"));
                row.addProperty("name", text(company, "name"));
                companies.add(row);
            }
        }
        JsonObject result = result("200", "");
        result.add("companies", companies);
        return result;
    }

    // sdm/bill?type&cityId&companyId&account=: the account's bill at that company; an unknown account
    // answers code 404 with the message the page shows.
    private static JsonObject bill(Map<String, String> q) {
        for (JsonElement item : array("bills.json")) {
            JsonObject bill = item.getAsJsonObject();
            if (text(bill, "companyId").equals(q.get("companyId")) && text(bill, "account").equals(q.get("account"))) {
                JsonObject data = new JsonObject();
                data.addProperty("balancePrice", text(bill, "balancePrice"));
                data.addProperty("accountName", text(bill, "accountName"));
                data.addProperty("payMentDay", text(bill, "period"));
                data.addProperty("contractNo", text(bill, "contractNo"));
                data.addProperty("param1", text(bill, "param1"));
                JsonObject result = result("200", "");
                result.add("data", data);
                return result;
            }
        }
        return result("404", "未查询到户号 " + q.getOrDefault("account", "") + " 的账单");
    }

    // coupon/list?type&price&userId=: the price to pay and the user's coupons; the data holds no
    // coupons for anyone (there is no sign-in here), so the price is paid in full.
    private static JsonObject coupons(Map<String, String> q) {
        JsonObject data = new JsonObject();
        String price = q.getOrDefault("price", "");
        data.addProperty("payPrice", price.matches("\\d+(\\.\\d+)?") ? money(new BigDecimal(price)) : "");
        data.add("coupons", new JsonArray());
        JsonObject result = result("200", "");
        result.add("data", data);
        return result;
    }

    // movie/list?cityId=: the films with a show today or later at a cinema of the city.
    private static JsonObject movies(Map<String, String> q) {
        Set<String> showing = new HashSet<>();
        JsonArray cinemas = array("cinemas.json");
        for (JsonElement item : array("shows.json")) {
            JsonObject show = item.getAsJsonObject();
            JsonObject cinema = find(cinemas, "cinemaId", text(show, "cinemaId"));
            if (cinema != null && text(cinema, "cityId").equals(q.get("cityId")) && show.get("day").getAsInt() >= 0) {
                showing.add(text(show, "movieId"));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement item : array("films.json")) {
            JsonObject film = item.getAsJsonObject();
            if (showing.contains(text(film, "movieId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("movieId", text(film, "movieId"));
                row.addProperty("name", text(film, "name"));
                row.addProperty("score", text(film, "score"));
                data.add(row);
            }
        }
        JsonObject result = result("200", "");
        result.add("data", data);
        return result;
    }

    // movie/cinemas?cityId[&movieId]=: the city's cinemas, or those that show the film.
    private static JsonObject cinemas(Map<String, String> q) {
        String movieId = q.getOrDefault("movieId", "");
        Set<String> showing = new HashSet<>();
        for (JsonElement item : array("shows.json")) {
            if (text(item.getAsJsonObject(), "movieId").equals(movieId)) {
                showing.add(text(item.getAsJsonObject(), "cinemaId"));
            }
        }
        JsonArray data = new JsonArray();
        for (JsonElement item : array("cinemas.json")) {
            JsonObject cinema = item.getAsJsonObject();
            if (text(cinema, "cityId").equals(q.get("cityId"))
                    && (movieId.isEmpty() || showing.contains(text(cinema, "cinemaId")))) {
                JsonObject row = new JsonObject();
                for (String field : new String[] {"cinemaId", "name", "address", "area"}) {
                    row.addProperty(field, text(cinema, field));
                }
                data.add(row);
            }
        }
        JsonObject result = result("200", "");
        result.add("data", data);
        return result;
    }

    // movie/detail?movieId=: one film.
    private static JsonObject movieDetail(Map<String, String> q) {
        JsonObject film = find(array("films.json"), "movieId", q.getOrDefault("movieId", ""));
        if (film == null) {
            return result("404", "no such movie");
        }
        JsonObject result = result("200", "");
        result.add("data", film);
        return result;
    }

    // movie/cinema?cinemaId[&movieId]=: the cinema and its shows from today on (of the film when given),
    // by date and time; "dt" is the show's date.
    private static JsonObject cinemaDetail(Map<String, String> q) {
        JsonObject cinema = find(array("cinemas.json"), "cinemaId", q.getOrDefault("cinemaId", ""));
        if (cinema == null) {
            return result("404", "no such cinema");
        }
        String movieId = q.getOrDefault("movieId", "");
        JsonArray films = array("films.json");
        List<JsonObject> shows = new ArrayList<>();
        for (JsonElement item : array("shows.json")) {
            JsonObject show = item.getAsJsonObject();
            if (text(show, "cinemaId").equals(text(cinema, "cinemaId")) && show.get("day").getAsInt() >= 0
                    && (movieId.isEmpty() || text(show, "movieId").equals(movieId))) {
                shows.add(show);
            }
        }
        shows.sort((a, b) -> a.get("day").getAsInt() != b.get("day").getAsInt()
                ? a.get("day").getAsInt() - b.get("day").getAsInt() : text(a, "tm").compareTo(text(b, "tm")));
        JsonArray list = new JsonArray();
        for (JsonObject show : shows) {
            JsonObject film = find(films, "movieId", text(show, "movieId"));
            JsonObject row = new JsonObject();
            row.addProperty("filmName", film == null ? "" : text(film, "name"));
            row.addProperty("poster", film == null ? "" : text(film, "poster"));
            row.addProperty("movieId", text(show, "movieId"));
            row.addProperty("ver", text(show, "ver"));
            row.addProperty("dt", LocalDate.now().plusDays(show.get("day").getAsInt()).toString());
            row.addProperty("tm", text(show, "tm"));
            row.addProperty("screen", text(show, "screen"));
            row.addProperty("price", show.get("price").getAsInt());
            row.addProperty("channelShowCode", text(show, "channelShowCode"));
            row.addProperty("cpId", text(show, "cpId"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        for (String field : new String[] {"name", "address", "phone"}) {
            data.addProperty(field, text(cinema, field));
        }
        data.add("shows", list);
        JsonObject result = result("200", "");
        result.add("data", data);
        return result;
    }

    /** The show of that code and provider, or null. */
    static JsonObject show(String channelShowCode, String cpId) {
        JsonObject show = find(array("shows.json"), "channelShowCode", channelShowCode);
        return show != null && (cpId == null || cpId.isEmpty() || text(show, "cpId").equals(cpId)) ? show : null;
    }

    /**
     * Holds the seats of a show for an order; false (and nothing held) when one of them is not a free
     * seat of its hall.
     */
    static synchronized boolean hold(String channelShowCode, Collection<String> seatIds) {
        JsonObject show = show(channelShowCode, null);
        if (show == null) {
            return false;
        }
        Set<String> free = new HashSet<>();
        for (JsonElement seat : seatMap(show).getAsJsonArray("seats")) {
            if ("0".equals(text(seat.getAsJsonObject(), "status"))) {
                free.add(text(seat.getAsJsonObject(), "seatId"));
            }
        }
        if (seatIds.isEmpty() || !free.containsAll(seatIds)) {
            return false;
        }
        HELD.computeIfAbsent(channelShowCode, k -> ConcurrentHashMap.newKeySet()).addAll(seatIds);
        return true;
    }

    /** Frees seats held for an order of the show. */
    static void release(String channelShowCode, Collection<String> seatIds) {
        Set<String> held = HELD.get(channelShowCode);
        if (held != null) {
            held.removeAll(seatIds);
        }
    }

    // The seat map of a show: its hall's rows and columns (aisle columns and missing places left out),
    // seats sold in the data or held by orders with status "2", the others "0". Seat ids are
    // "row-seat number".
    private static JsonObject seatMap(JsonObject show) {
        JsonObject hall = read(DATA, "halls.json").getAsJsonObject().getAsJsonObject(text(show, "hall"));
        Set<Integer> aisles = new HashSet<>();
        hall.getAsJsonArray("aisleCols").forEach(x -> aisles.add(x.getAsInt()));
        Set<String> missing = new HashSet<>();
        hall.getAsJsonArray("missing").forEach(x -> missing.add(x.getAsString()));
        Set<String> taken = new HashSet<>();
        show.getAsJsonArray("sold").forEach(x -> taken.add(x.getAsString()));
        taken.addAll(HELD.getOrDefault(text(show, "channelShowCode"), Set.of()));
        int rows = hall.get("rows").getAsInt();
        int cols = hall.get("cols").getAsInt();
        JsonArray seats = new JsonArray();
        for (int y = 1; y <= rows; y++) {
            int number = 0;
            for (int x = 1; x <= cols; x++) {
                if (aisles.contains(x)) {
                    continue;
                }
                number++;
                String id = y + "-" + number;
                if (missing.contains(id)) {
                    continue;
                }
                JsonObject seat = new JsonObject();
                seat.addProperty("xcoord", String.valueOf(x));
                seat.addProperty("ycoord", String.valueOf(y));
                seat.addProperty("status", taken.contains(id) ? "2" : "0");
                seat.addProperty("seatId", id);
                seat.addProperty("rowName", String.valueOf(y));
                seat.addProperty("columnName", String.valueOf(number));
                seats.add(seat);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("origin", text(hall, "origin"));
        data.addProperty("length", rows);
        data.addProperty("width", cols);
        data.add("seats", seats);
        return data;
    }

    // movie/seats?channelShowCode&cpId=: the show's seat map with the seats taken so far.
    private static JsonObject seats(Map<String, String> q) {
        JsonObject show = show(q.getOrDefault("channelShowCode", ""), q.get("cpId"));
        if (show == null) {
            return result("404", "no such show");
        }
        JsonObject result = result("200", "");
        result.add("data", seatMap(show));
        return result;
    }

    /** Movie orders while the server runs, by order id; an unpaid order holds its seats for 15 minutes. */
    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();

    private static final long ORDER_HOLD_MILLIS = 15 * 60_000L;

    private static final java.util.concurrent.atomic.AtomicInteger ORDER_SEQ = new java.util.concurrent.atomic.AtomicInteger();

    /** Cancels unpaid orders older than the hold time, freeing their seats. */
    private static synchronized void expireOrders() {
        long now = System.currentTimeMillis();
        for (JsonObject order : ORDERS.values()) {
            if (order.get("status").getAsInt() == 0 && now - order.get("created").getAsLong() > ORDER_HOLD_MILLIS) {
                cancel(order);
            }
        }
    }

    private static void cancel(JsonObject order) {
        order.addProperty("status", 3);
        release(text(order, "channelShowCode"), java.util.Arrays.asList(text(order, "seatNo").split(",")));
    }

    // movie/order?channelShowCode&cpToken&seatNo&count&mobile[&couponId]=: an unpaid order of the show's
    // seats (ids "row-seat", comma-separated), held while unpaid; the amount is the show's price times the
    // seat count (the data holds no coupons, so the price to pay is the amount). Seats not free: 409.
    private static JsonObject movieOrder(Map<String, String> q) {
        expireOrders();
        JsonObject show = show(q.getOrDefault("channelShowCode", ""), q.get("cpToken"));
        if (show == null) {
            return result("404", "no such show");
        }
        List<String> seats = new ArrayList<>();
        for (String seat : q.getOrDefault("seatNo", "").split(",")) {
            if (!seat.isEmpty()) {
                seats.add(seat);
            }
        }
        if (!String.valueOf(seats.size()).equals(q.get("count")) || !q.getOrDefault("mobile", "").matches("1\\d{10}")) {
            return result("400", "bad order");
        }
        if (!hold(text(show, "channelShowCode"), seats)) {
            return result("409", "seats taken");
        }
        JsonObject film = find(array("films.json"), "movieId", text(show, "movieId"));
        JsonObject cinema = find(array("cinemas.json"), "cinemaId", text(show, "cinemaId"));
        String amount = money(show.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(seats.size())));
        String dealId = "M" + LocalDate.now().toString().replace("-", "") + String.format("%04d", ORDER_SEQ.incrementAndGet());
        JsonObject order = new JsonObject();
        order.addProperty("dealId", dealId);
        order.addProperty("title", film == null ? "" : text(film, "name"));
        order.addProperty("poster", film == null ? "" : text(film, "poster"));
        order.addProperty("cinema", cinema == null ? "" : text(cinema, "name"));
        order.addProperty("showTime", LocalDate.now().plusDays(show.get("day").getAsInt()) + " " + text(show, "tm")
                + " " + text(show, "screen"));
        StringBuilder labels = new StringBuilder();
        for (String seat : seats) {
            String[] rowSeat = seat.split("-");
            labels.append(labels.length() == 0 ? "" : " ").append(rowSeat[0]).append("排")
                    .append(rowSeat.length > 1 ? rowSeat[1] : "").append("座");
        }
        order.addProperty("seats", labels.toString());
        order.addProperty("seatNo", String.join(",", seats));
        order.addProperty("channelShowCode", text(show, "channelShowCode"));
        order.addProperty("count", String.valueOf(seats.size()));
        order.addProperty("price", money(show.get("price").getAsBigDecimal()));
        order.addProperty("totalPrice", amount);
        order.addProperty("dealPayPrice", amount);
        order.addProperty("mobile", q.get("mobile"));
        order.addProperty("userId", q.getOrDefault("userId", ""));
        order.addProperty("createdDate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        order.addProperty("created", System.currentTimeMillis());
        order.addProperty("status", 0);
        ORDERS.put(dealId, order);
        JsonObject data = new JsonObject();
        data.addProperty("dealId", dealId);
        data.addProperty("totalPrice", amount);
        data.addProperty("dealPayPrice", amount);
        data.addProperty("name", text(order, "title") + " × " + seats.size());
        data.addProperty("couponPayName", "");
        JsonObject result = result("200", "");
        result.add("data", data);
        return result;
    }

    // pay/prepay?dealId&payWay=: the pay order of an unpaid order; "isopenOrderDetail" names the order
    // page (suffix "movie"). Payment itself is the app's pay stand-in, which leaves the order unpaid.
    private static JsonObject prePay(Map<String, String> q) {
        expireOrders();
        JsonObject order = ORDERS.get(q.getOrDefault("dealId", ""));
        if (order == null || order.get("status").getAsInt() != 0) {
            return result("409", "no unpaid order");
        }
        JsonObject data = new JsonObject();
        data.addProperty("dealId", text(order, "dealId"));
        data.addProperty("payWay", q.getOrDefault("payWay", ""));
        data.addProperty("amount", text(order, "dealPayPrice"));
        data.addProperty("isopenOrderDetail", text(order, "dealId") + "_movie");
        JsonObject result = result("200", "");
        result.add("data", data);
        return result;
    }

    // order/detail?dealId=: the order as it stands (status 0 unpaid, 3 cancelled).
    private static JsonObject orderDetail(Map<String, String> q) {
        expireOrders();
        JsonObject order = ORDERS.get(q.getOrDefault("dealId", ""));
        if (order == null) {
            return result("404", "no such order");
        }
        JsonObject result = result("200", "");
        result.add("data", order);
        return result;
    }

    // order/cancel?dealId=: cancels an unpaid order and frees its seats.
    private static JsonObject cancelOrder(Map<String, String> q) {
        JsonObject order = ORDERS.get(q.getOrDefault("dealId", ""));
        if (order == null || order.get("status").getAsInt() != 0) {
            return result("409", "no unpaid order");
        }
        synchronized (LegacyServiceServer.class) {
            cancel(order);
        }
        return result("200", "");
    }
}
