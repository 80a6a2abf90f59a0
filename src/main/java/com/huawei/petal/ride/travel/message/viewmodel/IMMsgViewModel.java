/*
 * Keeps three LiveData channels that are fed by TravelManager requests, and runs an optional
 * repeating timer. Each api method sends one request through TravelManager with a DefaultObserver.
 * On success the callback posts the payload to the matching LiveData; on failure it posts null.
 * The read-message call only logs its result. Observers reach the channels through the getters.
 * initDisposable runs a caller's action on the main thread at a fixed interval and replaces any
 * earlier loop, and dispose stops it.
 */
package com.huawei.petal.ride.travel.message.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.PortalConfigRequest;
import com.huawei.maps.travel.init.request.QueryOrderMsgRequest;
import com.huawei.maps.travel.init.request.ReadMsgRequest;
import com.huawei.maps.travel.init.request.SendMsgRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.IMMsgEntity;
import com.huawei.maps.travel.init.response.bean.MessageInfoEntity;
import com.huawei.maps.travel.init.response.bean.SendMessageResp;
import com.huawei.maps.travel.init.response.bean.TravelConfig;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class IMMsgViewModel extends ViewModel {

    private static final String TAG = "IMMsgViewModel";

    /**
     * Receives null when the request fails, when the config is empty, or when its JSON cannot be
     * parsed.
     */
    private final MutableLiveData<IMMsgEntity> imMsgEntityData = new MutableLiveData<>();

    private final MutableLiveData<MessageInfoEntity> messageInfoEntityUnStickyLiveData = new MutableLiveData<MessageInfoEntity>();

    private final MutableLiveData<SendMessageResp> sendMessageRespMutableLiveData = new MutableLiveData<>();

    /**
     * Set in onSubscribe, so it always points at the current polling subscription and lets dispose
     * and initDisposable cancel it.
     */
    private Disposable disposable;

    /**
     * Does nothing when no loop is running or the loop is already disposed. Otherwise it cancels
     * the loop and clears the reference.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 接口轮询
     *
     */
    public void initDisposable(int time, DoLoopActionInterface action) {
        // Cancels any earlier loop first, so two intervals never call actions at the same time.
        dispose();
        // With an initial delay of 0 the first action fires at once. For example, time=5 ticks at
        // 0, 5 and 10 seconds, and so on. The tick value itself is ignored.
        Observable.interval(0L, time, TimeUnit.SECONDS)//每隔time秒发射一个事件
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程中 接收并处理
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured here because subscribe(Observer) returns nothing to hold on to.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // With a null action the timer keeps ticking but does no work.
                        if (action != null) {
                            action.doAction();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so polling stays stopped until initDisposable
                        // is called again.
                        LogM.logError(TAG, "countDown::onError" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * queryOrderMsg
     *
     * @param queryOrderMsgRequest queryOrderMsgRequest
     */
    public void apiQueryOrderMsg(QueryOrderMsgRequest queryOrderMsgRequest) {
        TravelManager.getInstance().queryOrderMsg(queryOrderMsgRequest,
                new DefaultObserver<TravelBaseResp<MessageInfoEntity>>() {
                    @Override
                    public void onFailure(int returnCode, @NonNull ResponseData responseData, String errorMsg) {
                        LogM.logWarning(TAG, "apiQueryOrderMsg onFail" + errorMsg);
                        // Observers get null on failure, which is the same value they get when a
                        // successful response carries no data.
                        messageInfoEntityUnStickyLiveData.postValue(null);
                    }

                    @Override
                    public void onSuccess(TravelBaseResp<MessageInfoEntity> travelRespData) {
                        MessageInfoEntity messageInfoEntity = travelRespData.getData();
                        messageInfoEntityUnStickyLiveData.postValue(messageInfoEntity);
                    }
                });

    }


    /**
     * readPassengerMsg
     *
     * @param readMsgRequest readMsgRequest
     */
    public void apiReadPassengerMsg(ReadMsgRequest readMsgRequest) {
        TravelManager.getInstance().readPassengerMsg(readMsgRequest,
                new DefaultObserver<TravelBaseResp>() {
                    @Override
                    public void onFailure(int returnCode, @NonNull ResponseData responseData, String errorMsg) {
                        // The outcome is only logged and never reaches any LiveData.
                        LogM.logWarning(TAG, "getApiReadPassengerMsg onFail" + errorMsg);
                    }

                    @Override
                    public void onSuccess(TravelBaseResp loginInfo) {
                        LogM.logWarning(TAG, "getApiReadPassengerMsg onSuccess" + loginInfo.getReturnCode());
                    }
                });

    }

    /**
     * Called on the main thread on every tick of the polling loop.
     */
    public interface DoLoopActionInterface {
        void doAction();
    }

    /**
     * sendMessage
     *
     * @param sendMsgRequest sendMsgRequest
     */
    public void apiSendPassengerMsg(SendMsgRequest sendMsgRequest) {
        TravelManager.getInstance().sendMessage(sendMsgRequest,
                new DefaultObserver<TravelBaseResp<SendMessageResp>>() {
                    @Override
                    public void onFailure(int returnCode, @NonNull ResponseData responseData, String errorMsg) {
                        LogM.logWarning(TAG, "getApiSendPassengerMsg onFail" + errorMsg);
                        sendMessageRespMutableLiveData.postValue(null);
                    }

                    @Override
                    public void onSuccess(TravelBaseResp<SendMessageResp> travelRespData) {
                        final SendMessageResp sendMessageResp = travelRespData.getData();
                        // Copies the return code from the response envelope into the payload, so
                        // observers can read it from SendMessageResp alone. When there is no
                        // payload, null is posted, just as on failure.
                        if (sendMessageResp != null) {
                            sendMessageResp.setRespMsgCode(travelRespData.getReturnCode());
                        }
                        LogM.logWarning(TAG, "getApiSendPassengerMsg success::" + (sendMessageResp != null));
                        sendMessageRespMutableLiveData.postValue(sendMessageResp);
                    }
                });
    }

    /**
     * portal配置
     *
     * @param request PortalConfigRequest
     */
    public void getIMMsgConfig(PortalConfigRequest request) {
        TravelManager.getInstance().getPortalConfig(request,
                new DefaultObserver<TravelBaseResp<TravelConfig>>() {
                    @Override
                    public void onFailure(int returnCode, @NonNull ResponseData responseData, String errorMsg) {
                        LogM.logWarning(TAG, "getIMMsgConfig onFail" + errorMsg);
                        imMsgEntityData.postValue(null);
                    }

                    @Override
                    public void onSuccess(TravelBaseResp<TravelConfig> travelRespData) {
                        TravelConfig travelConfig = travelRespData.getData();
                        // A missing config or a missing JSON value becomes "", which falls through
                        // to the branch that posts null.
                        String jsonStr = Optional.ofNullable(travelConfig).map(TravelConfig::getJsonValue).orElse("");
                        if (!TextUtils.isEmpty(jsonStr)) {
                            try {
                                //转义处理
                                String formatStr = jsonStr.replaceAll("HW_MSG_ID", "hwMsgId")
                                        .replaceAll("MSG_CONTENT", "msgContent");
                                IMMsgEntity imMsgEntity = GsonUtil.fromJson(formatStr, IMMsgEntity.class);
                                imMsgEntityData.postValue(imMsgEntity);
                            } catch (Exception e) {
                                imMsgEntityData.postValue(null);
                            }
                        } else {
                            imMsgEntityData.postValue(null);
                        }
                    }
                });
    }

    /**
     * Returns the mutable instance itself, so callers can post to it as well as observe it.
     */
    public MutableLiveData<IMMsgEntity> getImMsgEntityData() {
        return imMsgEntityData;
    }

    public MutableLiveData<MessageInfoEntity> getMessageInfoEntityUnStickyLiveData() {
        return messageInfoEntityUnStickyLiveData;
    }

    public MutableLiveData<SendMessageResp> getSendMessageRespMutableLiveData() {
        return sendMessageRespMutableLiveData;
    }
}
