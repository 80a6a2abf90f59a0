// Part of the local lives content server (LivesServer): a signed-in user's rewards (/usercenter/activity/awards,
// AwardsRsp) from stubs/server/data/lives/awards.json, one page (pageRequest) at a time. Each reward's
// exchangeStatus follows from its end time (expireTime, else effectiveEndTime) and the time now: out of
// date once it has passed, expiring soon within the days that the data names.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Awards {
    private Awards() {
    }

    static JSONObject awards(JSONObject body, boolean signedIn, String lang) {
        if (!signedIn) {
            return LocalServer.result("401", "sign in to see your rewards");
        }
        JSONObject data = LocalServer.data("lives/awards.json");
        Instant now = Instant.now();
        Duration soon = Duration.ofDays(data.getIntValue("expiringSoonDays"));
        List<JSONObject> awards = new ArrayList<>();
        for (Object item : data.getJSONArray("awards")) {
            JSONObject award = new JSONObject(true);
            for (Map.Entry<String, Object> field : ((JSONObject) item).entrySet()) {
                award.put(field.getKey(), field.getValue() instanceof JSONArray ? field.getValue()
                    : LivesServer.text(field.getValue(), lang));
            }
            String end = award.containsKey("expireTime") ? award.getString("expireTime") : award.getString("effectiveEndTime");
            if (end != null) {
                Instant until = Instant.parse(end);
                award.put("exchangeStatus", until.isBefore(now) ? "out_of_date"
                    : until.isBefore(now.plus(soon)) ? "expiring_soon" : "unexpired");
            }
            awards.add(award);
        }
        JSONObject page = body.getJSONObject("pageRequest");
        int size = page == null ? 20 : Math.max(1, page.getIntValue("pageSize"));
        int current = page == null ? 1 : Math.max(1, page.getIntValue("currentPage"));
        JSONObject answer = LocalServer.result("200", "success");
        answer.put("totalItems", awards.size());
        answer.put("awards", awards.subList(Math.min(awards.size(), (current - 1) * size),
            Math.min(awards.size(), current * size)));
        return answer;
    }
}
