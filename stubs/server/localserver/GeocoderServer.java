// Local replacement for the lives geocoder (GRS route com.huawei.maps.app.siteapi/GEOROOT): the
// reverse geocode of a location (POST /mapApi/v1/siteService/reverseGeocode, JSON
// {location:{lat,lng},language,radius,returnPoi}) that the app's city locating sends. It answers the
// city of stubs/server/data/lives/cities.json nearest to the location, as a LOCALITY site with its
// admin code (returnCode "0", sites[] as ReverseGeoSiteInfo reads them).
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import localserver.LocalServer.Answer;
import localserver.LocalServer.Request;

final class GeocoderServer {
    static final String PREFIX = "/geo";

    private GeocoderServer() {
    }

    static void install(HttpServer server, String base) {
        LocalServer.context(server, PREFIX, GeocoderServer::answer);
        LocalServer.route("com.huawei.maps.app.siteapi", "GEOROOT", base + PREFIX);
    }

    static Answer answer(Request request) {
        if (!request.path.equals("/mapApi/v1/siteService/reverseGeocode")) {
            return Answer.notFound();
        }
        JSONObject body = request.json();
        JSONObject location = body.getJSONObject("location");
        JSONObject answer = new JSONObject(true);
        if (location == null) {
            answer.put("returnCode", "010001");
            answer.put("returnDesc", "location missing");
            answer.put("sites", new JSONArray());
            return Answer.json(answer);
        }
        double lat = location.getDoubleValue("lat");
        double lng = location.getDoubleValue("lng");
        String lang = "zh".equalsIgnoreCase(body.getString("language")) ? "zh" : "en";
        // This stub ignores the request's radius and returnPoi and answers at most one site, the
        // nearest listed city however far away, where the real service searches within the given
        // radius.
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (Object item : LocalServer.data("lives/cities.json").getJSONArray("cities")) {
            JSONObject city = (JSONObject) item;
            double dLat = city.getDoubleValue("lat") - lat;
            double dLng = (city.getDoubleValue("lng") - lng) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < best) {
                best = distance;
                nearest = city;
            }
        }
        JSONArray sites = new JSONArray();
        if (nearest != null) {
            String name = LivesServer.text(nearest.get("name"), lang);
            JSONObject address = new JSONObject(true);
            // This stub always reports China whatever the location, unlike the real service, which
            // gives the country the point lies in.
            address.put("countryCode", "CN");
            address.put("country", "zh".equals(lang) ? "中国" : "China");
            address.put("adminArea", LivesServer.text(nearest.get("province"), lang));
            address.put("city", name);
            address.put("cityId", nearest.getString("cityId"));
            address.put("locality", name);
            address.put("adminCode", nearest.getString("cityId"));
            JSONObject point = new JSONObject(true);
            point.put("lat", nearest.getDoubleValue("lat"));
            point.put("lng", nearest.getDoubleValue("lng"));
            JSONObject poi = new JSONObject();
            poi.put("hwPoiTypes", new String[] {"LOCALITY"});
            JSONObject site = new JSONObject(true);
            site.put("siteId", "city-" + nearest.getString("cityId"));
            site.put("name", name);
            site.put("formatAddress", name);
            site.put("address", address);
            site.put("location", point);
            site.put("poi", poi);
            sites.add(site);
        }
        answer.put("returnCode", "0");
        answer.put("returnDesc", "OK");
        answer.put("sites", sites);
        return Answer.json(answer);
    }
}
