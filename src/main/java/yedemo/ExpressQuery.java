package yedemo;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.lifeservice.services.express.bean.ExpressResBean;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ExpressQueryContentRsp;
import com.huawei.live.core.http.model.ExpressOrderDetail;

/**
 * The legacy express result page's query: asks the express search server (the one the built result
 * page asks, {@code ServiceInterface.queryExpressContent2}) for a waybill number and hands the
 * handler message 1 with the answer as an {@link ExpressResBean}, message 3 for the server's
 * timeout codes (90000 to 90002), message 2 when there is no answer.
 */
public final class ExpressQuery {
    private ExpressQuery() {
    }

    public static void query(String postId, Handler handler) {
        ServiceInterface.getInstance().queryExpressContent2(postId).thenAccept(result -> {
            ExpressQueryContentRsp rsp = result == null ? null : result.getResult();
            if (rsp == null) {
                handler.sendEmptyMessage(2);
                return;
            }
            String code = rsp.getCode();
            if ("90000".equals(code) || "90001".equals(code) || "90002".equals(code)) {
                handler.sendEmptyMessage(3);
                return;
            }
            ExpressResBean bean = new ExpressResBean();
            bean.setCode(code);
            if (rsp.getOrderMain() != null) {
                bean.setOrder((JSONObject) JSON.toJSON(rsp.getOrderMain()));
            }
            if (rsp.getOrderDetail() != null) {
                JSONArray traces = new JSONArray();
                for (ExpressOrderDetail detail : rsp.getOrderDetail()) {
                    JSONObject trace = new JSONObject();
                    trace.put("time", AppUtils.nullToEmpty(detail.getTime()));
                    trace.put("content", AppUtils.nullToEmpty(detail.getContent()));
                    trace.put("phoneStr", AppUtils.nullToEmpty(detail.getPhoneStr()));
                    traces.add(trace);
                }
                bean.setGtex_traces(traces);
            }
            handler.obtainMessage(1, bean).sendToTarget();
        });
    }
}
