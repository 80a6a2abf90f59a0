package com.huawei.hms.hbm.uikit.sdk;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.huawei.hms.hbm.api.bean.req.HbmIntent;
import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.sdk.HbmResult;
import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.hms.hbm.sdk.NotifyManager;
import com.huawei.hms.hbm.sdk.extend.DataChangeListener;
import com.huawei.hms.hbm.sdk.extend.PictureLoader;
import com.huawei.hms.hbm.sdk.extend.RequestListener;
import com.huawei.hms.hbm.sdk.extend.SrvUiComponent;
import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.event.HbmEventFactory;
import com.huawei.hms.hbm.uikit.event.LifeEventFactory;
import com.huawei.hms.hbm.uikit.util.ThreadUtils;
import com.huawei.hms.hbm.utils.HbmLog;
import com.huawei.hms.hbm.utils.HbmSdkUtil;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Hbm Service Sdk API Wrapper
 */
public class HbmApiSdkWrapper {
    /**
     * Tag for every log line written by this wrapper.
     */
    private static final String TAG = "HbmApiSdkWrapper";

    /**
     * Card count passed to getSrvNotifyList in getSrvNotifyCard.
     */
    private static final int LIME_SERVICE_SIZE = 2;

    private SrvUiComponent srvUiComponent;

    /**
     * -1 means no channel id is cached yet. getChannelId keeps asking the component on every call
     * while the value stays -1.
     */
    private int channelId = -1;

    private HbmApiSdkWrapper() {
        // Looked up once, when the holder class creates the single instance. Every method below
        // uses this same component.
        srvUiComponent = (SrvUiComponent) HbmSdkService.getInstance().getComponent("SRV_STATE_UI");
    }

    /**
     * Holder idiom: the JVM initializes this class once, on the first getInstance call. The
     * wrapper is therefore created lazily and only once, without explicit locking.
     */
    public static class HbmApiSkdWrapperHolder {
        private static HbmApiSdkWrapper instance = new HbmApiSdkWrapper();

        private HbmApiSkdWrapperHolder() {
        }
    }

    public static HbmApiSdkWrapper getInstance() {
        return HbmApiSkdWrapperHolder.instance;
    }

    /**
     * Returns the cached id if there is one. Otherwise it waits for the component and caches the
     * answer. On any failure it returns -1 without caching, so the next call tries again.
     */
    private int getChannelId() {
        if (channelId != -1) {
            return channelId;
        }
        Future<HbmResult<Integer>> channelIdTaskFiture = srvUiComponent.getChannelId();
        try {
            HbmResult<Integer> channelIdResult =
                    channelIdTaskFiture.get(1L, TimeUnit.SECONDS);
            channelId = channelIdResult.getResult();
            HbmLog.d(TAG, "get channel id: " + channelId);
            return channelId;
        } catch (ExecutionException e) {
            HbmLog.d(TAG, "ExecutionException:" + e.getMessage());
            HbmLog.w(TAG, "ExecutionException");
        } catch (InterruptedException e) {
            HbmLog.d(TAG, "InterruptedException:" + e.getMessage());
            HbmLog.w(TAG, "InterruptedException");
        } catch (TimeoutException e) {
            HbmLog.d(TAG, "TimeoutException:" + e.getMessage());
            HbmLog.w(TAG, "TimeoutException ");
        } catch (Exception e) {
            HbmLog.d(TAG, "Exception:" + e.getMessage());
            HbmLog.w(TAG, "Exception ");
        }
        return -1;
    }

    /**
     * add message listener
     *
     * @param listener notify listener
     */
    public void registerNotifyListener(HbmSdkWrapperListener listener) {
        // To unregister, pass the same listener instance to removeNotifyListener. The listener
        // filters types again on its own.
        HbmSdkService.getInstance().addNotify(listener, 151);
    }

    /**
     * remove message listener
     *
     * @param listener notify listener
     */
    public void removeNotifyListener(HbmSdkWrapperListener listener) {
        HbmSdkService.getInstance().removeNotify(listener);
    }

    /**
     * enter pub account chat detail ui of hbm
     *
     * @param activity current activity
     * @param pubId pub id of pub account
     * @param pubName pub name of pub account
     * @param pubLogo pub logo address url of pub account
     */
    public void enterPubChatDetailActivity(Activity activity, String pubId, String pubName, String pubLogo) {
        HbmIntent intent = HbmIntent.create(activity, "hbm.intent.action.CHAT_PAGE")
                .putExtra("pubId", pubId)
                .putExtra("pubName", pubName)
                .putExtra("pubLogo", pubLogo);
        HbmSdkService.getInstance().startHbmActivity(activity, intent);
    }

    /**
     * enter pub account chat list ui of hbm
     *
     * @param activity current activity
     */
    public void enterServiceMsgListActivity(Activity activity) {
        HbmIntent intent = HbmIntent.create(activity, "hbm.intent.action.SRV_LIST_PAGE");
        HbmSdkService.getInstance().startHbmActivity(activity, intent);
    }

    /**
     * get service notify message card list
     * 
     * @return notify message card list
     */
    public SrvMsgCards getSrvNotifyCard() {
        HbmLog.d(TAG, "getSrvNotifyList start");
        if (srvUiComponent == null) {
            HbmLog.e(TAG, "srvUiComponent is null");
            return null;
        }

        SrvMsgCards srvMsgCards = null;
        // get() below has no time limit, so the calling thread blocks until the task finishes.
        FutureTask<HbmResult<SrvMsgCards>> hbmResultFutureTask = srvUiComponent.getSrvNotifyList(LIME_SERVICE_SIZE);
        try {
            HbmResult<SrvMsgCards> cards = hbmResultFutureTask.get();
            // Failure codes are logged only at debug level. The caller sees just null.
            if (isInvalidate(cards)) {
                HbmLog.e(TAG, "result is invalidate");
                if (cards != null && cards.getHbmCode() != null) {
                    HbmLog.d(TAG, "hbm code: " + cards.getHbmCode().toString());
                }
                return null;
            }
            srvMsgCards = cards.getResult();
        } catch (InterruptedException e) {
            HbmLog.e(TAG, "call InterruptedException");
            HbmLog.d(TAG, "call InterruptedException message: " + e.getMessage());
        } catch (ExecutionException e) {
            HbmLog.e(TAG, "call ExecutionException");
            HbmLog.d(TAG, "call ExecutionException message: " + e.getMessage());
        } catch (Exception e) {
            HbmLog.e(TAG, "call Exception");
            HbmLog.d(TAG, "call Exception message: " + e.getMessage());
        }
        HbmLog.d(TAG, "getSrvNotifyList end");
        // Null when the component is absent, the result fails isInvalidate, or get() throws.
        // Callers must handle null.
        return srvMsgCards;
    }

    /**
     * A result is valid only with a non-null code equal to 0 and a non-null payload. For example,
     * code 0 with a null payload is still invalid.
     */
    private <T> boolean isInvalidate(HbmResult<T> result) {
        return result == null
                || result.getHbmCode() == null
                || result.getHbmCode().getCode() != 0
                || result.getResult() == null;
    }

    /**
     * remove service message
     *
     * @param receiptId receipt id
     * @param msgId message id
     * @param srvId service id
     */
    public void removeServiceMsg(String receiptId, String msgId, String srvId) {
        // Runs in the background with an empty callback, so the caller gets no success or failure.
        ThreadUtils.runOnThread(() -> srvUiComponent.hideSrvCardNotify(receiptId, msgId, srvId, result -> {
                }), HbmSdkUtil.ThreadType.BACKGROUND_THREAD);
    }

    /**
     * update service message click time
     *
     * @param receiptId receipt id
     * @param msgId message id
     * @param srvId service id
     */
    public void updateClickTime(String receiptId, String msgId, String srvId) {
        ThreadUtils.runOnThread(() -> 
            srvUiComponent.onSrvCardClick(receiptId, msgId, srvId), HbmSdkUtil.ThreadType.BACKGROUND_THREAD);

    }

    /**
     * track service message click business event
     *
     * @param msgData message object
     */
    public void trackMsgCardClickEvent(SrvMsgData msgData) {
        // Each track method records the event twice: first with a synchronous notify of type 64 on
        // the caller's thread, then through trackHbmEvent on a background thread.
        HashMap<String, String> hashMap = LifeEventFactory.buildSrvCardClickEvent(msgData);
        NotifyManager.getInstance().notify(64, hashMap);
        HashMap<String, String> eventValue = HbmEventFactory.buildSrvCardClick(msgData);
        trackHbmEvent("HBMSA", eventValue);
    }

    /**
     * track service message expose business event
     *
     * @param msgData message object
     */
    public void trackSrvCardExpose(SrvMsgData msgData) {
        HashMap<String, String> hashMap = LifeEventFactory.buildSrvCardExposeEvent(msgData);
        HbmLog.d(TAG, "trackSrvCardExpose: " + hashMap.toString());
        NotifyManager.getInstance().notify(64, hashMap);
        HashMap<String, String> eventValue = HbmEventFactory.buildSrvCardExpose(msgData);
        trackHbmEvent("HBMSC", eventValue);
    }

    /**
     * track button click business event
     *
     * @param msgData message object
     * @param btn button configuration
     */
    public void trackMsgButtonClickEvent(SrvMsgData msgData, MsgButton btn) {
        HashMap<String, String> hashMap = LifeEventFactory.buildMsgBtnClickEvent(msgData, btn);
        NotifyManager.getInstance().notify(64, hashMap);
        HashMap<String, String> eventValue = HbmEventFactory.buildSrvBtnClick(msgData, btn);
        trackHbmEvent("HBMSBA", eventValue);
    }

    /**
     * track all service list expose business event
     */
    public void trackAllSrvExpose() {
        HashMap<String, String> hashMap = LifeEventFactory.buildAllSrvExposeEvent();
        HbmLog.d(TAG, "trackAllSrvExpose: " + hashMap.toString());
        NotifyManager.getInstance().notify(64, hashMap);
        HashMap<String, String> eventValue = HbmEventFactory.buildAllSrvExpose();
        trackHbmEvent("HBMSF", eventValue);
    }

    /**
     * track all service list click business event
     */
    public void trackAllSrvClick() {
        HashMap<String, String> hashMap = LifeEventFactory.buildAllSrvClickEvent();
        NotifyManager.getInstance().notify(64, hashMap);
        HashMap<String, String> eventValue = HbmEventFactory.buildAllSrvClick();
        trackHbmEvent("HBMSFA", eventValue);
    }

    /**
     * track report event
     *
     * @param eventId event id
     * @param eventValue event value
     */
    private void trackHbmEvent(String eventId, HashMap<String, String> eventValue) {
        ThreadUtils.runOnThread(() -> {
            // The channel id is read here, off the caller's thread, because getChannelId can wait
            // up to one second. It is stored under "c" and is -1 when unavailable. A null map is
            // passed on without it.
            if (eventValue != null) {
                eventValue.put("c", String.valueOf(getChannelId()));
            }
            // The callback only logs. A null result is logged as an error and otherwise ignored.
            srvUiComponent.trackEvent(eventId, 0, eventValue, result -> {
                HbmLog.d(TAG, "eventId: " + eventId);
                if (result == null) {
                    HbmLog.e(TAG, "result is null");
                    return;
                }
                HbmLog.d(TAG, "code: " + result.getHbmCode());
            });
        }, HbmSdkUtil.ThreadType.BACKGROUND_THREAD);
    }

    /**
     * trigger service card button click
     *
     * @param activity activity
     * @param btn button configuration
     */
    public void serviceMsgBtnClick(Activity activity, MsgButton btn) {
        srvUiComponent.srvBtnClick(activity, btn);
    }

    /**
     * load image into the image view
     *
     * @param iv image view
     * @param url icon url
     * @param errorDrawable error icon
     */
    public void loadImage(ImageView iv, String url, Drawable errorDrawable) {
        // Returns without loading anything when no loader is set, so errorDrawable is not applied
        // either.
        PictureLoader pictureLoader = srvUiComponent.getPictureLoader();
        if (pictureLoader == null) {
            HbmLog.e(TAG, "PictureLoader is not set");
            return;
        }
        pictureLoader.loadImage(iv, url, errorDrawable);
    }

    /**
     * load image into the image view
     *
     * @param imageView image view
     * @param url icon url
     * @param requestListener request listener
     * @param errorDrawable error icon
     */
    public void loadImage(ImageView imageView, String url, RequestListener requestListener, Drawable errorDrawable) {
        PictureLoader pictureLoader = srvUiComponent.getPictureLoader();
        if (pictureLoader == null) {
            HbmLog.e(TAG, "PictureLoader is not set");
            return;
        }
        pictureLoader.loadImage(imageView, url, requestListener, errorDrawable);
    }

    /**
     * get color theme configuration of current app
     *
     * @return color theme configuration
     */
    public int getThemeColor() {
        int themeColor = this.srvUiComponent.getThemeColor();
        // 0 is treated as "no theme set". Callers then get the resource identifier
        // R.color.emui_functional_blue instead of the component's value.
        if (themeColor == 0) {
            return R.color.emui_functional_blue;
        }
        return themeColor;
    }

    /**
     * notify data has been changed
     */
    public void notifyDataChanged() {
        DataChangeListener listener = this.srvUiComponent.getListener();
        // Nothing happens when no listener is set.
        if (listener != null) {
            listener.dataChange();
        }
    }
}
