// Part of the local lives content server (LivesServer): a signed-in user's rebates (/usercenter/rebate/...)
// from stubs/server/data/lives/rebates.json. The account (account/query, QueryRebateInfoRsp) is computed
// from the user's records: waiting is what is still in progress, cashable is what has arrived less what was
// withdrawn or is being withdrawn, cashed out is what was withdrawn. The records come a page at a time.
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Rebate {
    private Rebate() {
    }

    static JSONObject answer(String path, JSONObject body, String account) {
        JSONObject user = account == null ? null : LocalServer.data("lives/rebates.json").getJSONObject(account);
        if (user == null) {
            return LocalServer.result(account == null ? "401" : "404", "no rebate account");
        }
        JSONObject answer = LocalServer.result("200", "success");
        if (path.endsWith("/account/query")) {
            int waiting = 0;
            int arrived = 0;
            for (Object item : user.getJSONArray("rebates")) {
                JSONObject status = ((JSONObject) item).getJSONObject("rebateStatus");
                if (status.getIntValue("orderStatus") == 5) {
                    continue; // returned: no rebate
                }
                if (status.getIntValue("currentProcessStatus") == 1) {
                    arrived += status.getIntValue("amount");
                } else {
                    waiting += status.getIntValue("amount");
                }
            }
            int cashedOut = 0;
            int withdrawing = 0;
            for (Object item : user.getJSONArray("withdrawals")) {
                JSONObject withdrawal = (JSONObject) item;
                if (withdrawal.getIntValue("status") == 0) {
                    cashedOut += withdrawal.getIntValue("amount");
                } else if (withdrawal.getIntValue("status") == 1) {
                    withdrawing += withdrawal.getIntValue("amount");
                }
            }
            answer.put("waitingAmount", waiting);
            answer.put("cashedOut", cashedOut);
            answer.put("cashableAmount", arrived - cashedOut - withdrawing);
        } else if (path.endsWith("/process/queryforpage")) {
            answer.put("items", page(user.getJSONArray("rebates"), body));
        } else if (path.endsWith("/withdrawal/queryforpage")) {
            answer.put("withDrawInfoList", page(user.getJSONArray("withdrawals"), body));
        } else {
            return LocalServer.result("404", "unknown rebate request");
        }
        return answer;
    }

    private static JSONArray page(JSONArray items, JSONObject body) {
        JSONObject page = body.getJSONObject("pageRequest");
        int size = page == null ? 20 : Math.max(1, page.getIntValue("pageSize"));
        int current = page == null ? 1 : Math.max(1, page.getIntValue("currentPage"));
        return new JSONArray(items.subList(Math.min(items.size(), (current - 1) * size),
            Math.min(items.size(), current * size)));
    }
}
