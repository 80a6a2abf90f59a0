/*
 * Exposes service-state UI operations to a host app as an HbmComponent of type SRV_STATE_UI. It
 * holds the host's picture loader, data change listener and theme colour, and forwards card,
 * button and notify-list actions to the HbmSdkService singleton. Event reporting and channel-id
 * lookup build their own requests and send them with doWrite through the singleton's HBM client.
 * HbmSdkUtil then turns the resulting task into callbacks on an IHbmListener or the completion of
 * an HbmFuture.
 */
package com.huawei.hms.hbm.sdk.extend;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.hbm.api.bean.HbmCode;
import com.huawei.hms.hbm.api.bean.req.ChannelReq;
import com.huawei.hms.hbm.api.bean.req.EventReq;
import com.huawei.hms.hbm.api.bean.rsp.BaseKitResponse;
import com.huawei.hms.hbm.api.bean.rsp.ChannelRsp;
import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.sdk.HbmComponent;
import com.huawei.hms.hbm.sdk.HbmOutBean;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.hms.hbm.sdk.IHbmListener;
import com.huawei.hms.hbm.sdk.call.ChannelCall;
import com.huawei.hms.hbm.sdk.call.EventCall;
import com.huawei.hms.hbm.utils.HbmFuture;
import com.huawei.hms.hbm.utils.HbmSdkUtil;

import java.util.Map;
import java.util.concurrent.FutureTask;

public class SrvUiComponent implements HbmComponent {
    private static final String TAG = "SrvUiComponent";

    /**
     * The value getType reports for every instance of this component.
     */
    public static final String TYPE_SRV_STATE_UI = "SRV_STATE_UI";

    private PictureLoader pictureLoader;

    private DataChangeListener listener;

    private int themeColor;

    /**
     * Fields are assigned as given with no null checks; the setters below can replace each one
     * later.
     */
    public static SrvUiComponent create(
        PictureLoader pictureLoader, DataChangeListener listener, int themeColor) {
        SrvUiComponent component = new SrvUiComponent();
        component.pictureLoader = pictureLoader;
        component.themeColor = themeColor;
        component.listener = listener;
        return component;
    }

    /**
     * Sends the request through the service client and returns the raw task; trackEvent attaches
     * its callback to it.
     */
    private Task<HbmOutBean<BaseKitResponse>> event(EventReq req) {
        EventCall call = new EventCall(req);
        return HbmSdkService.getInstance().getHbmClient().doWrite(call);
    }

    @Override
    public String getType() {
        return TYPE_SRV_STATE_UI;
    }

    public DataChangeListener getListener() {
        return listener;
    }

    public PictureLoader getPictureLoader() {
        return pictureLoader;
    }

    public FutureTask<HbmResult<SrvMsgCards>> getSrvNotifyList(int subType) {
        return HbmSdkService.getInstance().getSrvNotifyList(subType);
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public void setPictureLoader(PictureLoader pictureLoader) {
        this.pictureLoader = pictureLoader;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public void srvBtnClick(Activity activity, MsgButton msgButton) {
        HbmSdkService.getInstance().clickButton(activity, msgButton, null);
    }

    public void hideSrvCardNotify(
        String notifyId, String cardId, String pkgName, IHbmListener<Void> listener) {
        HbmSdkService.getInstance().hideSrvCard(notifyId, cardId, pkgName, listener);
    }

    public FutureTask<HbmResult<Void>> onSrvCardClick(
        String srvType, String notifyId, String srvFunction) {
        return HbmSdkService.getInstance().clickSrvCard(srvType, notifyId, srvFunction);
    }

    /**
     * report an event
     */
    public void trackEvent(
        String eventCode, int eventAct, Map<String, String> extPara, IHbmListener<Void> listener) {
        // A null or empty event code returns before any request is built, and the listener is
        // never called in that case.
        if (TextUtils.isEmpty(eventCode)) {
            return;
        }
        EventReq req = EventReq.create(eventCode, eventAct, extPara);
        // The uri is set before sending because BaseTaskCall reads it for the call name and the
        // trace id.
        req.setUri("hbm.event");
        // The channel package is left unset when the service has no context yet.
        if (HbmSdkService.getInstance().getContext() != null) {
            req.setChannelPkg(HbmSdkService.getInstance().getContext().getPackageName());
        }
        event(req).continueWith(
            (Task<HbmOutBean<BaseKitResponse>> task) -> {
                // Success carries only HbmCode.success() with no payload; the future argument is
                // null because trackEvent returns nothing.
                if (task.isSuccessful()) {
                    HbmResult<Void> result = HbmResult.create(HbmCode.success());
                    HbmSdkUtil.callResult(result, listener, null);
                } else {
                    HbmSdkUtil.callError(task.getException(), listener, null);
                }
                return null;
            });
    }

    /**
     * Completes the listener, the future, or both; getChannelId passes a null listener.
     */
    private void channel(IHbmListener<Integer> iListener, HbmFuture<HbmResult<Integer>> future) {
        ChannelReq req = ChannelReq.create(HbmSdkService.getInstance().getContext(), "query_channel_id");
        ChannelCall call = new ChannelCall(req);
        HbmSdkService.getInstance()
            .getHbmClient()
            .doWrite(call)
            .continueWith(
                task -> {
                    HbmResult<Integer> result = HbmResult.create();
                    if (task.isSuccessful()) {
                        try {
                            HbmOutBean<ChannelRsp> outBean = task.getResult();
                            ChannelRsp channelRsp = outBean.getResponse();
                            // The code is set before parsing, but if parsing throws, the result is
                            // dropped and only callError runs, so the caller sees exactly one
                            // outcome.
                            result.setCode(HbmCode.create(0, 0));
                            // Content must be a decimal integer string; anything else is
                            // reported through callError.
                            result.setResult(Integer.parseInt(channelRsp.getContent()));
                        } catch (RuntimeException e) {
                            // Example: content "42" yields 42, while "4x2", a null content or a
                            // null response all throw and are routed here.
                            HbmSdkUtil.callError(e, iListener, future);
                            return null;
                        }
                        HbmSdkUtil.callResult(result, iListener, future);
                    } else {
                        // Transport failures and nonzero kit codes from BaseTaskCall arrive here
                        // as the task's exception.
                        HbmSdkUtil.callError(task.getException(), iListener, future);
                    }
                    return null;
                });
    }

    /**
     * get channel id
     */
    public FutureTask<HbmResult<Integer>> getChannelId() {
        // The future is returned unfinished and completes later in the task callback, so callers
        // must wait on it.
        HbmFuture<HbmResult<Integer>> future = new HbmFuture<>();
        this.channel(null, future);
        return future;
    }
}
