package yedemo;

import android.content.Context;

import com.huawei.lifeservice.basefunction.controller.corp.bean.PrePayRequestBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the service server to prepare the payment of an order ("pay/prepay"): the order, its prices,
 * the pay way and the signed-in account go as parameters; the answer's "data" (the pay order, with
 * "isopenOrderDetail", the kind of order page to show afterwards) or null goes to the callback.
 */
public class PrePayTask {
    private final PrePayCallback callback;

    public PrePayTask(PrePayCallback callback) {
        this.callback = callback;
    }

    public void request(Context context, PrePayRequestBean bean, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("dealId", bean.getDealId());
        params.put("dealPrice", AppUtils.formatPrice(bean.getDealPrice()));
        params.put("dealPayPrice", AppUtils.formatPrice(bean.getDealPayPrice()));
        params.put("payWay", String.valueOf(bean.getPayWay()));
        params.put("account", bean.getAccount());
        params.put("sessionKey", bean.getSessionKey());
        params.put("cologinToken", bean.getCologinToken());
        params.put("version", bean.getVersion());
        Logger.info(tag, "pre-pay of order " + bean.getDealId() + ", pay way " + bean.getPayWay());
        ServiceServer.get("pay/prepay", params, result -> callback.onPrePayResult(
                result == null || !"200".equals(result.optString("code")) ? null : result.optJSONObject("data")));
    }
}
