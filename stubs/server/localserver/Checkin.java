// Part of the local lives content server (LivesServer): the daily check-in (/usercenter/activity/checkin,
// CheckInRsp). Each user's check-in days are kept while the server runs, seeded with the days before today
// that stubs/server/data/lives/checkin.json names; a second check-in on the same day is refused. totalDays
// is the run of days ending today within the activity's cycle, and a draw is open on the rule's days.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

final class Checkin {
    /** Each user's check-in days. */
    private static final Map<String, Set<LocalDate>> DAYS = new ConcurrentHashMap<>();

    private Checkin() {
    }

    static JSONObject checkIn(String account) {
        if (account == null) {
            return LocalServer.result("90008", "sign in to check in");
        }
        JSONObject data = LocalServer.data("lives/checkin.json");
        LocalDate today = LocalDate.now();
        Set<LocalDate> days = DAYS.computeIfAbsent(account, user -> {
            Set<LocalDate> seeded = new TreeSet<>();
            for (int i = data.getJSONObject("daysBefore").getIntValue(user); i > 0; i--) {
                seeded.add(today.minusDays(i));
            }
            return seeded;
        });
        synchronized (days) {
            if (!days.add(today)) {
                return LocalServer.result("400", "already checked in today");
            }
            int run = 0;
            while (days.contains(today.minusDays(run))) {
                run++;
            }
            int totalDays = (run - 1) % data.getIntValue("cycleDays") + 1;
            JSONObject rule = new JSONObject(true);
            rule.put("activityCode", data.getString("activityCode"));
            rule.put("title", data.getString("title"));
            rule.put("exceptions", data.getJSONArray("exceptions"));
            JSONObject lottery = (JSONObject) data.getJSONObject("lottery").clone();
            int draws = data.getJSONArray("exceptions").stream()
                .anyMatch(day -> ((JSONObject) day).getIntValue("totalDays") == totalDays) ? 1 : 0;
            lottery.put("drawCount", draws);
            lottery.put("currentAvailableCount", draws);
            JSONObject result = new JSONObject(true);
            result.put("activityCode", data.getString("activityCode"));
            result.put("totalDays", totalDays);
            result.put("activityRule", rule);
            result.put("lotteryInvolveResult", lottery);
            JSONObject answer = LocalServer.result("200", "success");
            answer.put("checkinResult", result);
            return answer;
        }
    }
}
