// The local ride server's routes for a rider's finished orders, messages with the driver and the
// rider's own settings (phone number, emergency contact, stopping the service), registered into
// RideServer's travel routes, and the map service's account login (an authorization code of the
// account picker, "code-<user>", exchanged for that local user's tokens). Each answer is computed from the request, the caller's state kept
// in memory while the server runs (the orders RideServer takes, by the caller's device id) and
// data/ride/cars.json (prices, drivers).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.math.RoundingMode;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;
import java.util.function.Consumer;

final class RideOrderRoutes {
    private static final Path DATA = Paths.get("stubs", "server", "data", "ride");

    private static final String OK = "000000";

    /** Order states that still need a car; such an order cannot be deleted and stops no service. */
    private static final List<String> ONGOING = List.of("created", "dispatched", "arriving", "arrived", "serviceStarted");

    /** Messages by order id, in the order they were sent. */
    private static final Map<String, List<JsonObject>> MESSAGES = new ConcurrentHashMap<>();

    /** The rider's phone number by device id. */
    private static final Map<String, String> PHONES = new ConcurrentHashMap<>();

    /** The code last sent by SMS, by device id and number ("device|number"). */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    /** The emergency contact by device id. */
    private static final Map<String, JsonObject> CONTACTS = new ConcurrentHashMap<>();

    private static final AtomicLong MSG_SEQ = new AtomicLong();

    private static Map<String, JsonObject> orders;

    private static Consumer<JsonObject> advance;

    private RideOrderRoutes() {
    }

    /** Adds these routes to the travel routes; orders and advance are RideServer's. */
    static void register(Map<String, BiFunction<JsonObject, String, JsonObject>> routes,
            Map<String, JsonObject> orderMap, Consumer<JsonObject> advanceOrder) {
        orders = orderMap;
        advance = advanceOrder;
        routes.put("getOrderListV1", RideOrderRoutes::orderList);
        routes.put("order/getOrderChargeDetail", RideOrderRoutes::chargeDetail);
        routes.put("order/getPayAppId", RideOrderRoutes::payAppId);
        routes.put("order/paymentNotify", RideOrderRoutes::paymentNotify);
        routes.put("order/delOrder", RideOrderRoutes::deleteOrder);
        routes.put("im/queryOrderMsg", RideOrderRoutes::queryMessages);
        routes.put("im/passenger/sendMessage", RideOrderRoutes::sendMessage);
        routes.put("im/passenger/readMessage", RideOrderRoutes::readMessages);
        routes.put("getVerificationCode", RideOrderRoutes::verificationCode);
        routes.put("modifyTravelsMobile", RideOrderRoutes::modifyMobile);
        routes.put("getMobilePhoneByAccessToken", RideOrderRoutes::mobilePhone);
        routes.put("getEmergencyContact", (body, device) -> contact(device));
        routes.put("saveEmergencyContact", RideOrderRoutes::saveContact);
        routes.put("delEmergencyContact", (body, device) -> deleteContact(device));
        routes.put("stopShenZhouService", (body, device) -> stopService(device, false));
        routes.put("stopShenZhouServiceAndClean", (body, device) -> stopService(device, true));
    }

    /** Answers the map service's account login under base/map (MapHttpClient's map root). */
    static void install(HttpServer server) {
        server.createContext("/map/open-service/v2/app-access/", RideOrderRoutes::account);
    }

    // accountLogin {authCode}: the user that the picker's code names, with the tokens the HUAWEI ID
    // stand-in gives that user ("token-<user>"); any other code is refused.
    private static void account(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            body = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String code = text(body, "authCode");
        if (!exchange.getRequestURI().getPath().endsWith("/accountLogin") || !code.startsWith("code-")
                || code.length() == "code-".length()) {
            LegacyServiceServer.send(exchange, 401, base("401", "unknown authorization code"));
            return;
        }
        String name = code.substring("code-".length());
        JsonObject info = new JsonObject();
        info.addProperty("userId", "local-" + name);
        info.addProperty("unionId", "union-" + name);
        info.addProperty("displayName", name);
        info.addProperty("ageGroupFlag", "0");
        info.addProperty("nationalCode", "CN");
        info.addProperty("srvNationalCode", "CN");
        JsonObject result = base("0", "OK");
        result.addProperty("accessToken", "token-" + name);
        result.addProperty("refreshToken", "refresh-" + name);
        result.addProperty("expire", 3600);
        result.add("accountInfo", info);
        LegacyServiceServer.send(exchange, 200, result);
    }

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

    private static double number(JsonObject object, String name) {
        try {
            return Double.parseDouble(text(object, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int integer(JsonObject object, String name, int defValue) {
        String value = text(object, name);
        return value.matches("\\d+") ? Integer.parseInt(value) : defValue;
    }

    private static String user(String device) {
        return String.valueOf(device);
    }

    /** The caller's order of that id (state brought up to date), or null. */
    private static JsonObject order(JsonObject body, String device) {
        JsonObject order = orders.get(text(body, "orderId"));
        if (order == null || !text(order, "deviceId").equals(user(device))) {
            return null;
        }
        advance.accept(order);
        return order;
    }

    /** The first estimate the rider asked for: the car type the order shows. */
    private static JsonObject estimate(JsonObject order) {
        JsonArray list = order.getAsJsonArray("estimateOrderDtoList");
        return list == null || list.size() == 0 ? new JsonObject() : list.get(0).getAsJsonObject();
    }

    private static JsonObject cars() {
        return LegacyServiceServer.read(DATA, "cars.json").getAsJsonObject();
    }

    /** The platform of cars.json that the order's car type belongs to, or an empty one. */
    private static JsonObject platform(JsonObject order) {
        String carType = text(estimate(order), "carTypeCode");
        for (JsonElement type : cars().getAsJsonArray("types")) {
            for (JsonElement p : type.getAsJsonObject().getAsJsonArray("platforms")) {
                if (text(p.getAsJsonObject(), "carTypeId").equals(carType)) {
                    return p.getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    /** What the rider still owes: the fare of a finished ride or the cancel fee of a cancelled order, until it is paid. */
    private static double owed(JsonObject order) {
        if ("paid".equals(text(order, "paymentStatus"))) {
            return 0;
        }
        return "feeSubmitted".equals(text(order, "orderStatus")) ? number(fare(order), "totalPrice")
                : number(order, "cancelFee");
    }

    // ---- orders

    // getOrderListV1 {pageNo, pageSize}: the caller's orders, newest first, one page of them.
    private static JsonObject orderList(JsonObject body, String device) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (text(order, "deviceId").equals(user(device))) {
                advance.accept(order);
                mine.add(order);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject order) -> order.get("createTime").getAsLong()).reversed());
        int pageNo = Math.max(1, integer(body, "pageNo", 1));
        int pageSize = Math.max(1, integer(body, "pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) {
            JsonObject order = mine.get(i);
            JsonObject estimate = estimate(order);
            JsonObject item = new JsonObject();
            item.addProperty("id", text(order, "orderId"));
            item.addProperty("orderId", text(order, "orderId"));
            item.addProperty("orderStatus", text(order, "orderStatus"));
            item.addProperty("paymentStatus", text(order, "paymentStatus"));
            item.addProperty("timeoutStatus", owed(order) > 0 ? "1" : "0");
            item.addProperty("createTime", String.valueOf(order.get("createTime").getAsLong()));
            item.addProperty("vehicleTime", order.get("vehicleTime").getAsLong());
            item.addProperty("serviceType", text(order, "serviceType"));
            item.addProperty("startAddr", text(order, "originName"));
            item.addProperty("endAddr", text(order, "arrivedName"));
            item.addProperty("cityName", text(order, "cityName"));
            item.addProperty("cityId", text(estimate, "cityId"));
            item.addProperty("carTypeId", text(estimate, "carTypeCode"));
            item.addProperty("carTypeName", text(estimate, "carTypeName"));
            item.addProperty("platformType", text(estimate, "platformCode"));
            item.addProperty("platformTypeCode", text(estimate, "platformCode"));
            item.addProperty("platformTypeName", text(estimate, "platName"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("orderList", list);
        data.addProperty("pageNo", pageNo);
        data.addProperty("totalCount", mine.size());
        return ok(data);
    }

    private static JsonObject item(String desc, double price) {
        JsonObject item = new JsonObject();
        item.addProperty("desc", desc);
        item.addProperty("price", price);
        return item;
    }

    // order/getOrderChargeDetail {orderId}: the fare from the order's car type and trip (base,
    // distance, time), or for a cancelled order the cancel fee, with what is still to pay.
    private static JsonObject chargeDetail(JsonObject body, String device) {
        JsonObject order = order(body, device);
        if (order == null) {
            return base("100404", "no such order");
        }
        boolean canceled = "canceled".equals(text(order, "orderStatus"));
        JsonObject data = canceled ? new JsonObject() : fare(order);
        JsonArray detail = new JsonArray();
        double cancelFee = number(order, "cancelFee");
        if (canceled) {
            data.addProperty("cancelPrice", cancelFee);
            data.addProperty("totalPrice", cancelFee);
            detail.add(item("Cancel fee", cancelFee));
        } else {
            detail.add(item("Starting fare", number(data, "basePrice")));
            detail.add(item("Distance fare", number(data, "mileagePrice")));
            detail.add(item("Time fare", number(data, "timePrice")));
        }
        data.add("detail", detail);
        data.addProperty("needPayPrice", owed(order));
        data.addProperty("realPaidPrice", "paid".equals(text(order, "paymentStatus")) ? cancelFee : 0);
        return ok(data);
    }

    /** The fare of the order's car type for its trip: base, distance and time, at least the lowest fare. */
    private static JsonObject fare(JsonObject order) {
        JsonObject platform = platform(order);
        JsonObject cars = cars();
        double metres = RideServer.distance(number(order, "originSlat"), number(order, "originSlng"),
                number(order, "arrivedElat"), number(order, "arrivedElng")) * number(cars, "roadFactor");
        double minutes = metres / (number(cars, "speedKmh") / 3.6) / 60;
        double base = number(platform, "base");
        double mileage = number(platform, "perKm") * metres / 1000;
        double time = number(platform, "perMin") * minutes;
        double total = Math.max(base + mileage + time, number(platform, "lowest"));
        JsonObject fare = new JsonObject();
        fare.addProperty("basePrice", round(base));
        fare.addProperty("mileagePrice", round(mileage));
        fare.addProperty("timePrice", round(time));
        fare.addProperty("totalPrice", round(total));
        fare.addProperty("distance", Math.round(metres));
        fare.addProperty("duration", Math.round(minutes));
        return fare;
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // order/getPayAppId {orderId}: the payment app of the order's platform, for an order with
    // something to pay.
    private static JsonObject payAppId(JsonObject body, String device) {
        JsonObject order = order(body, device);
        if (order == null) {
            return base("100404", "no such order");
        }
        if (owed(order) <= 0) {
            return base("100409", "nothing to pay for order " + text(order, "orderId"));
        }
        return ok(new JsonPrimitive("pay-" + text(estimate(order), "platformCode")));
    }

    // order/paymentNotify {orderId, productId, purchaseToken, appId}: the order counts as paid only
    // for a purchase that the pay service made; the pay stand-in makes none, so it stays unpaid.
    private static JsonObject paymentNotify(JsonObject body, String device) {
        JsonObject order = order(body, device);
        if (order == null) {
            return base("100404", "no such order");
        }
        if (text(body, "purchaseToken").isEmpty()) {
            return base("100402", "no purchase for order " + text(order, "orderId"));
        }
        return base("100402", "purchase " + text(body, "purchaseToken") + " is not known: order stays "
                + text(order, "paymentStatus"));
    }

    // order/delOrder {orderId}: drops a finished order (nothing owed) from the caller's list.
    private static JsonObject deleteOrder(JsonObject body, String device) {
        JsonObject order = order(body, device);
        if (order == null) {
            return base("100404", "no such order");
        }
        if (ONGOING.contains(text(order, "orderStatus")) || owed(order) > 0) {
            return base("100409", "order " + text(order, "orderId") + " is not finished");
        }
        orders.remove(text(order, "orderId"));
        MESSAGES.remove(text(order, "orderId"));
        return ok(null);
    }

    // ---- messages with the driver

    // im/queryOrderMsg {orderId, cpCode}: the order's messages, with the driver's read and unread counts.
    private static JsonObject queryMessages(JsonObject body, String device) {
        JsonObject order = order(body, device);
        if (order == null) {
            return base("100404", "no such order");
        }
        JsonArray list = new JsonArray();
        int read = 0;
        int unread = 0;
        for (JsonObject message : MESSAGES.getOrDefault(text(order, "orderId"), List.of())) {
            list.add(message);
            if ("1".equals(text(message, "msgSender"))) {
                if ("1".equals(text(message, "readStatus"))) {
                    read++;
                } else {
                    unread++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", text(order, "orderId"));
        data.add("messages", list);
        data.addProperty("driverMsgReadNum", read);
        data.addProperty("driverMsgUnreadNum", unread);
        return ok(data);
    }

    // im/passenger/sendMessage {orderId, clientHwMsgId, msgContent, msgType, msgContentType}: keeps
    // the rider's message on an order that has a driver.
    private static JsonObject sendMessage(JsonObject body, String device) {
        JsonObject order = order(body, device);
        if (order == null) {
            return base("100404", "no such order");
        }
        if (!order.has("driver")) {
            return base("100409", "no driver has taken order " + text(order, "orderId"));
        }
        if (text(body, "msgContent").trim().isEmpty()) {
            return base("100400", "empty message");
        }
        long now = System.currentTimeMillis();
        JsonObject message = new JsonObject();
        message.addProperty("hwMsgId", "M" + MSG_SEQ.incrementAndGet());
        message.addProperty("clientHwMsgId", text(body, "clientHwMsgId"));
        message.addProperty("msgContent", text(body, "msgContent"));
        message.addProperty("msgType", integer(body, "msgType", 0));
        message.addProperty("msgContentType", integer(body, "msgContentType", 0));
        message.addProperty("msgSender", "2");
        message.addProperty("readStatus", "0");
        message.addProperty("sendStatus", "success");
        message.addProperty("createTime", now);
        message.addProperty("modifyTime", now);
        message.addProperty("msgSendTime", now);
        message.addProperty("platformType", text(estimate(order), "platformCode"));
        message.addProperty("userId", user(device));
        MESSAGES.computeIfAbsent(text(order, "orderId"), id -> new ArrayList<>()).add(message);
        JsonObject data = new JsonObject();
        data.addProperty("clientHwMsgId", text(body, "clientHwMsgId"));
        data.addProperty("msgId", text(message, "hwMsgId"));
        return ok(data);
    }

    // im/passenger/readMessage {orderId, hwMsgIds}: marks those driver messages of the order read.
    private static JsonObject readMessages(JsonObject body, String device) {
        JsonObject order = order(body, device);
        if (order == null) {
            return base("100404", "no such order");
        }
        List<String> ids = new ArrayList<>();
        if (body.has("hwMsgIds") && body.get("hwMsgIds").isJsonArray()) {
            body.getAsJsonArray("hwMsgIds").forEach(id -> ids.add(id.getAsString()));
        }
        int marked = 0;
        for (JsonObject message : MESSAGES.getOrDefault(text(order, "orderId"), List.of())) {
            if ("1".equals(text(message, "msgSender")) && ids.contains(text(message, "hwMsgId"))) {
                message.addProperty("readStatus", "1");
                message.addProperty("modifyTime", System.currentTimeMillis());
                marked++;
            }
        }
        return base(OK, marked + " read");
    }

    // ---- phone number

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    // getVerificationCode {phoneNum}: "sends" the code for that number: its last six digits.
    private static JsonObject verificationCode(JsonObject body, String device) {
        String phone = text(body, "phoneNum");
        if (!isPhone(phone)) {
            return base("100400", "not a mobile number");
        }
        CODES.put(user(device) + "|" + phone, phone.substring(phone.length() - 6));
        return base(OK, "code sent to " + phone);
    }

    // modifyTravelsMobile {phoneNum, verificationCode}: the number changes only with the code that
    // was sent to it.
    private static JsonObject modifyMobile(JsonObject body, String device) {
        String phone = text(body, "phoneNum");
        String sent = CODES.get(user(device) + "|" + phone);
        if (sent == null) {
            return base("100401", "no code was sent to " + phone);
        }
        if (!sent.equals(text(body, "verificationCode"))) {
            return base("100402", "wrong verification code");
        }
        CODES.remove(user(device) + "|" + phone);
        PHONES.put(user(device), phone);
        return base(OK, "success");
    }

    // getMobilePhoneByAccessToken {accessToken}: the number the rider saved, else the number that
    // data/ride/riders.json gives the token's user ("token-<user>"), with "000019" (bound, the phone
    // pages offer to change it); with none, "" and no bind request.
    private static JsonObject mobilePhone(JsonObject body, String device) {
        String token = text(body, "accessToken");
        JsonElement rider = LegacyServiceServer.read(DATA, "riders.json").getAsJsonObject()
                .get(token.startsWith("token-") ? token.substring("token-".length()) : "");
        String phone = PHONES.getOrDefault(user(device),
                rider == null ? "" : text(rider.getAsJsonObject(), "phone"));
        JsonObject data = new JsonObject();
        data.addProperty("status", phone.isEmpty() ? OK : "000019");
        data.addProperty("userPhone", phone);
        return ok(data);
    }

    // ---- emergency contact

    // getEmergencyContact: the saved contact; before any, an empty name and phone (the pages then
    // offer to add one).
    private static JsonObject contact(String device) {
        JsonObject contact = CONTACTS.get(user(device));
        if (contact == null) {
            contact = new JsonObject();
            contact.addProperty("emergencyContactName", "");
            contact.addProperty("emergencyContactPhone", "");
        }
        return ok(contact.deepCopy());
    }

    // saveEmergencyContact {emergencyContactName, emergencyContactPhone}
    private static JsonObject saveContact(JsonObject body, String device) {
        String name = text(body, "emergencyContactName").trim();
        String phone = text(body, "emergencyContactPhone").trim();
        if (name.isEmpty() || !isPhone(phone)) {
            return base("100400", "a name and a mobile number are needed");
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("emergencyContactName", name);
        contact.addProperty("emergencyContactPhone", phone);
        CONTACTS.put(user(device), contact);
        return ok(contact.deepCopy());
    }

    private static JsonObject deleteContact(String device) {
        JsonObject removed = CONTACTS.remove(user(device));
        return removed == null ? base("100404", "no emergency contact") : ok(null);
    }

    // ---- stopping the service

    // stopShenZhouService / ...AndClean: refused while an order is under way or unpaid (120012);
    // the cleaning form also drops the rider's orders, messages, phone and contact.
    private static JsonObject stopService(String device, boolean clean) {
        for (JsonObject order : orders.values()) {
            if (text(order, "deviceId").equals(user(device))) {
                advance.accept(order);
                if (ONGOING.contains(text(order, "orderStatus")) || owed(order) > 0) {
                    return base("120012", "order " + text(order, "orderId") + " is not finished");
                }
            }
        }
        if (clean) {
            orders.values().removeIf(order -> {
                boolean mine = text(order, "deviceId").equals(user(device));
                if (mine) {
                    MESSAGES.remove(text(order, "orderId"));
                }
                return mine;
            });
            PHONES.put(user(device), "");
            CONTACTS.remove(user(device));
        }
        return base(OK, clean ? "service stopped, data cleared" : "service stopped");
    }
}
