/*
 * HMS push service that keeps the push token uploaded and acts on incoming pushes. A changed token
 * waits 15 s, reads the encrypted record stored under CONFIG_ID and compares it with the current
 * token and identifiers to decide whether to post the token; a successful post rewrites that
 * record. The Push_Upload_Request_State preference marks an upload that was issued but not
 * confirmed and forces an upload on the next token. Commute pushes get a location, then 5 s later
 * move it to the home or company address and hand it to the map controller.
 */
package com.huawei.maps.businessbase.push;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import androidx.annotation.NonNull;

import com.huawei.hms.push.BaseException;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.bean.NotificationMessage;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.database.config.MapConfigData;
import com.huawei.maps.businessbase.database.config.MapConfigDataTools;
import com.huawei.maps.businessbase.locationfeedback.LocationFeedBackPushHelper;
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.location.ILocationListener;
import com.huawei.maps.businessbase.manager.location.LocationSourceHandler;
import com.huawei.maps.businessbase.network.DefaultObserver;
import com.huawei.maps.businessbase.network.NetworkConstant;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.report.MapBIDataHelper;
import com.huawei.maps.businessbase.report.util.CommuteBIReportUtil;
import com.huawei.maps.businessbase.report.util.MapOpeReportUtil;
import com.huawei.maps.businessbase.report.util.PushNotificationBIUtil;
import com.huawei.maps.businessbase.report.util.WeatherBIReportUtil;
import com.huawei.maps.businessbase.repository.CommonAddressRecordsRepository;
import com.huawei.maps.businessbase.repository.SavePushRepository;
import com.huawei.maps.businessbase.request.PushRequestDTOReport;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.AGCSwitchUtil;
import com.huawei.maps.businessbase.utils.PushUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.viewmodel.CommonAddressRecordsViewModel;
import com.huawei.maps.dependencycallback.locationshare.ShareLocationDependencyCallbackHelper;
import com.huawei.maps.utils.MapSharedPreUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java8.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePushService extends HmsMessageService {
    private static final String TAG = "MessagePushService";

    private static final int SAVE_PUSH_DELAY_SECONDS = 15;

    private static final int EXECUTE_PUSH_DELAY_SECONDS = 5;

    /**
     * Window in milliseconds (30 s) inside which a second commute push is dropped as a duplicate.
     */
    private static final long DOUBLE_CLICK_INTERVAL_TIME = 30000;

    private static final String DOUBLE_CLICK_TYPE = "executePush";

    /**
     * Id of the encrypted config record holding the last uploaded token, uuid and uid; read in
     * fetchConfigAndHandle, written in saveTokenConfig.
     */
    private static final int CONFIG_ID = 1036;

    /**
     * Static, so the changed-token check is shared by every instance in the process; it starts
     * empty, so the first non-empty token after start counts as changed.
     */
    public static String lastToken = "";

    /**
     * Written by the background location listener and read by the delayed commute task, both
     * possibly on other threads.
     */
    public Location lastLocation;

    /**
     * Empty marker annotation with SOURCE retention, so nothing of it remains in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushMessageType {
    }

    @Override
    public void onNewToken(String token) {
        LogM.logWarning(TAG, "received refresh token");

        // token为空或token未更新，不进行任何处理
        if (TextUtils.isEmpty(token) || !updateTokenIfChanged(token)) {
            return;
        }
        resetUserInfo();
        // Observable.empty() emits nothing, so doOnComplete is the only callback:
        // fetchConfigAndHandle runs on an io thread 15 s after the token arrives.
        Observable.empty().delay(SAVE_PUSH_DELAY_SECONDS, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).doOnComplete(() -> {
            fetchConfigAndHandle(token);
        }).subscribe();
    }

    @Override
    public void onNewToken(String token, Bundle extras) {
        onNewToken(token);
    }

    /**
     * Example: with lastToken "a", token "a" returns false and keeps "a"; token "b" stores "b" and
     * returns true.
     */
    public static boolean updateTokenIfChanged(String token) {
        boolean isChanged;
        if (lastToken.equals(token)) {
            isChanged = false;
        } else {
            lastToken = token;
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * Declared throws Throwable so it can be called from the RxJava Action lambda, whose run
     * method may throw.
     */
    private void fetchConfigAndHandle(String token) throws Throwable {

        // The callback receives the stored JSON for CONFIG_ID, which handlePushUpload parses back
        // into a PushUploadEntity.
        MapConfigDataTools.getEncryptedInstance().getValue(CONFIG_ID,
            (js) -> handleConfigUpdate(token, js));
    }

    private void handleConfigUpdate(String token, String js){
        handlePushUpload(token,js);
    }

    /**
     * Does nothing in traceless mode; every other path ends by uploading the token and commute
     * parameters, while uploadToken runs when no record parses, when the pending flag is set, or
     * when shouldUploadToken reports a difference.
     */
    public final void handlePushUpload(String token,String js) {
        if (TracelessModeHelper.getInstance().isEnabled()) {
            return;
        }
        PushUploadEntity pushUpload = GsonUtil.fromJson(js, PushUploadEntity.class);
        if (pushUpload != null) {
            // The flag is set once a request is issued and by a failed upload, and cleared only on
            // success, so a true value forces an upload without comparing against the stored
            // record.
            if (MapSharedPreUtil.getBoolean("Push_Upload_Request_State", false, CommonUtil.getContext())) {
                uploadToken(token);
                //上传推送开关状态
                uploadTokenAndCommuteParams(token);
                return;
            }

            if (shouldUploadToken(pushUpload,token)) {
                uploadToken(token);
            }
        } else {
            // A null parse result means no usable stored record, so the token is always uploaded.
            uploadToken(token);
        }
        //上传推送开关状态
        uploadTokenAndCommuteParams(token);
    }

    /**
     * 位置不是当前定位时，按通勤地址修正位置后更新
     */
    public final void refreshCommuteLocation() {
        // When lastLocation is not a current fix and a home or company address exists, the
        // position is replaced by the address matching the map state; the result is always passed
        // to the map controller.
        LocationSourceHandler.prepareLocation();
        // A null lastLocation or a current fix skips the address logic entirely.
        if (lastLocation != null && !TextUtils.equals(lastLocation.getProvider(), "from_location_kit_current")) {
            CommonAddressRecordsViewModel.CommuteAddress commuteAddress = getCommuteAddress();
            if (commuteAddress.getHomeAddress() == null && commuteAddress.getCompanyAddress() == null) {
                LogM.logWarning(TAG, "Home Work null ");
            } else {
                lastLocation = LocationSourceHandler.getMyLocation();
                // State 1 moves the location to the company address and state 2 to the home
                // address; any other state, or a missing address for that state, keeps the current
                // MyLocation as is.
                int state = AbstractMapUIController.getInstance().getMapState();
                if (state == 1 && commuteAddress.getCompanyAddress() != null) {
                    lastLocation.setProvider("from_awaness_push_kit");
                    lastLocation.setLatitude(commuteAddress.getCompanyAddress().getLat());
                    lastLocation.setLongitude(commuteAddress.getCompanyAddress().getLng());
                } else if (state == 2 && commuteAddress.getHomeAddress() != null){
                    lastLocation.setProvider("from_awaness_push_kit");
                    lastLocation.setLatitude(commuteAddress.getHomeAddress().getLat());
                    lastLocation.setLongitude(commuteAddress.getHomeAddress().getLng());
                }
                LocationSourceHandler.setMyLocation(lastLocation);
            }
        }
        // Renames whichever thread runs this; when called from onMessageReceived that is an io
        // scheduler thread, which keeps the name afterwards.
        Thread.currentThread().setName("CommutePushThread");
        AbstractMapUIController.getInstance().updateLocation(lastLocation);
    }

    /**
     * getCommuteAddress
     *
     * @return CommuteAddress
     */
    public final CommonAddressRecordsViewModel.CommuteAddress getCommuteAddress() {

        // An empty hashed uid is treated as logged out and all address records are read; otherwise
        // only records stored under that hashed id.
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());

        List<CommonAddressRecords> commonAddressAll = null;

        if (TextUtils.isEmpty(uid)) {
            LogM.logWarning(TAG, "user is not login ");
            commonAddressAll = CommonAddressRecordsRepository.getInstance().getRecordsAll();
        } else {
            LogM.logWarning(TAG, "user is login ");
            commonAddressAll = CommonAddressRecordsRepository.getInstance().getRecordsByLocalId(uid);
        }

        return CommonAddressRecordsViewModel.getCommuteAddress(commonAddressAll);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // 判断消息是否为空
        LogM.logWarning(TAG, "onMessageReceived is called");
        // Both a missing message and an empty data payload end processing here.
        if (message == null || TextUtils.isEmpty(message.getData())) {
            LogM.logError(TAG, "Received message entity is null!");
            return;
        }
        NotificationMessage notificationMessage = GsonUtil.fromJson(message.getData(), NotificationMessage.class);
        if (notificationMessage == null) {
            LogM.logError(TAG, "Received message transform data is null!");
            return;
        }
        // Dispatches on push type; types other than the three handled below are ignored.
        if ("commute".equals(notificationMessage.getPushType())) {
            AbstractMapUIController.getInstance().showSharePanel(CommonUtil.getContext());
            CommuteBIReportUtil.reportPushReceived();
            WeatherBIReportUtil.reportPushReceived();
            // When DoubleClickUtil reports another "executePush" within 30 s, the push is reported
            // as failed with message id "0" and dropped.
            if (DoubleClickUtil.isKeyClickWithin(DOUBLE_CLICK_TYPE, DOUBLE_CLICK_INTERVAL_TIME)) {
                LogM.logWarning(TAG, "execute commute push duplicate, out date");
                // 打点
                CommuteBIReportUtil.reportSendNotificationFail(new CommuteBIReportUtil.PushReportParam().
                        setMessageId("0"));
                return;
            }
            lastLocation = LocationSourceHandler.getMyLocation();
            // A current fix is used directly; otherwise a background request is started and its
            // listener later overwrites lastLocation via setLastLocation.
            if (TextUtils.equals(lastLocation.getProvider(), "from_location_kit_current")) {
                LogM.logWarning(TAG, "get myLocation success");
            } else {
                LocationSourceHandler.requestBackgroundLocation(new ILocationListener() {
                    @Override
                    public void onLocationUpdate(Location location) {
                        LocationSourceHandler.updateMyLocation(location);
                        setLastLocation(MessagePushService.this, location);
                        LogM.logWarning(TAG, "get myLocation by background requset");
                    }
                });
            }
            LogM.logWarning(TAG, "execute commute push");
            MapBIDataHelper.getInstance().setRouteSource("5");
            AbstractMapUIController.getInstance().showAddress("executeCommutePush");
            // Runs refreshCommuteLocation on an io thread 5 s later, by which time the background
            // listener may have replaced lastLocation.
            Observable.empty().delay(EXECUTE_PUSH_DELAY_SECONDS, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnComplete(() -> {
                        refreshCommuteLocation();
                    }).subscribe();
        } else if ("shareRealTimeLocation".equals(notificationMessage.getPushType())) {
            String data = notificationMessage.getPushData();
            // An empty share payload is ignored rather than forwarded.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            ShareLocationDependencyCallbackHelper.INSTANCE.notifyShareState(data);
        } else if ("LOCATION_FEEDBACK".equals(notificationMessage.getPushType())) {
            // The push type string itself is passed both to the report and to the notification
            // helper.
            PushNotificationBIUtil.reportPushReceive(notificationMessage.getPushType());
            LocationFeedBackPushHelper.getInstance().sendPushNotification(notificationMessage.getPushType());
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        // Called when a message is successfully sent.
        super.onMessageSent(msgId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        // Called when a message fails to be sent.
        super.onSendError(msgId, exception);
        // errCode stays 0 when the exception is not an HMS BaseException.
        int errCode = 0;
        if (exception instanceof BaseException) {
            errCode = ((BaseException) exception).getErrorCode();
        }
        LogM.logError(TAG, "onSendError called, errCode:" + errCode);
    }

    @Override
    public void onTokenError(Exception exception) {
        // Same error-code extraction as onSendError: 0 for any non-BaseException.
        int errCode = 0;
        if (exception instanceof BaseException) {
            errCode = ((BaseException) exception).getErrorCode();
        }
        LogM.logError(TAG, "onTokenError called, errCode:" + errCode);
    }

    @Override
    public void onTokenError(Exception exception, Bundle extras) {
        int errCode = 0;
        if (exception instanceof BaseException) {
            errCode = ((BaseException) exception).getErrorCode();
        }
        LogM.logError(TAG, "onTokenError called, errCode:" + errCode);
    }

    /**
     * 上传push的Token
     */
    public void uploadToken(String token) {
        // Success clears the pending flag and stores the token record that shouldUploadToken
        // compares against next time; failure sets the flag so the next token refresh uploads
        // again.
        sendTokenToServer(token, new DefaultObserver<ResponseData>() {
            @Override
            public void onSuccess(ResponseData responseData) {
                LogM.logWarning(TAG, "onSuccess response");
                MapSharedPreUtil.putBoolean("Push_Upload_Request_State", false, CommonUtil.getContext());
                saveToken(MessagePushService.this,token);
            }

            @Override
            public void onFail(int code, @NonNull ResponseData responseData, String message) {
                MapSharedPreUtil.putBoolean("Push_Upload_Request_State", true, CommonUtil.getContext());
                // Failures are also reported with the "013" code and the server message wrapped in
                // a Throwable.
                MapOpeReportUtil.reportCatchExpWithErrcode("013", new Throwable(message), false);
                LogM.logError(TAG, "onFail code:" + code);
            }
        });
    }

    public final void sendTokenToServer(String token, Observer<ResponseData> observer) {
        LogM.logWarning(TAG, "sending token to server.");
        String udid = "";
        String uuid = "";
        String uid = "";
        try {
            udid = PushUtil.getDeviceIdentifier();
            // uuid and uid are sent only for whitelisted operation types; otherwise they go out as
            // empty strings.
            if (isInWhiteList()){
                uuid = Optional.ofNullable(SettingUtil.getInstance().getPendingSettings()).orElse("");
                uid = Optional.ofNullable(AccountFactory.getAccountApi().getUid()).orElse("");
            }
        } catch (AndroidRuntimeException ignore) {
            LogM.logError(TAG, "udid uuid uid get exception!");
        }
        // A blank token or device id returns before any request, so the observer is never called
        // and the pending flag is left unchanged.
        if (ValidateUtil.isBlank(token)) {
            LogM.logError(TAG, "token get exception! not support sending token");
            return;
        }
        if (ValidateUtil.isBlank(udid)) {
            LogM.logError(TAG, "udid get exception! not support sending token");
            return;
        }
        try {
            // JSON body fields: deviceId, pushToken, userId and uuid.
            JSONObject object = new JSONObject();
            object.put("deviceId", udid);
            object.put("pushToken", token);
            object.put("userId", uid);
            object.put("uuid", uuid);
            PushRequestHelper.uploadPushToken(object, observer);

            // When the AGC switch is on, the token is also handed to SavePushRepository alongside
            // the main upload.
            if (AGCSwitchUtil.isSavePushSwitchOn()) {
                SavePushRepository.getInstance().savePushToken(token);
            }

            // Marks the upload as pending right after it is issued; the observer's onSuccess
            // clears the mark.
            MapSharedPreUtil.putBoolean("Push_Upload_Request_State", true, CommonUtil.getContext());
        } catch (JSONException jsonException) {
            LogM.logError(TAG, "build refreshedToken request body get exception!");
        }
    }

    /**
     * Missing stored or current values count as empty strings. Whitelisted: upload unless token,
     * uid and uuid all match the stored ones. Otherwise skip only when the token matches and the
     * stored uid and uuid are both empty, which is what saveTokenConfig writes outside the
     * whitelist. Example: stored {token "a", uuid "", uid ""}, not whitelisted, token "a" gives
     * false, token "b" gives true; whitelisted with current uid "u1" gives true.
     */
    public final boolean shouldUploadToken(PushUploadEntity pushUpload,String token){
        String last_token = Optional.ofNullable(pushUpload.getToken()).orElse("");
        String last_uuid = Optional.ofNullable(pushUpload.getUuid()).orElse("");
        String last_uid = Optional.ofNullable(pushUpload.getUid()).orElse("");
        String this_uid = Optional.ofNullable(AccountFactory.getAccountApi().getUid()).orElse("");
        String this_uuid = Optional.ofNullable(SettingUtil.getInstance().getPendingSettings()).orElse("");
        if (isInWhiteList()){
            if (token.equals(last_token)&&this_uid.equals(last_uid)&&this_uuid.equals(last_uuid)){
                return false;
            }
            return true;
        }
        if (token.equals(last_token)&&last_uuid.equals("")&&last_uid.equals("")){
            return false;
        }
        return true;
    }

    public final void resetUserInfo() {
        SettingUtil.getInstance().getPendingSettings();
        // Called from onNewToken before the delayed upload; tells the account API the account was
        // removed.
        AccountFactory.getAccountApi().onAccountRemoved();
    }

    public static void saveToken(MessagePushService pushService,String token){
        pushService.saveTokenConfig(token);
    }

    /**
     * Writes the record under CONFIG_ID; uuid and uid are stored only for whitelisted operation
     * types and as empty strings otherwise, keeping it comparable in shouldUploadToken.
     */
    public final void saveTokenConfig(String token){
        MapConfigData data = new MapConfigData();
        data.setId(CONFIG_ID);
        PushUploadEntity pushUpload = new PushUploadEntity();
        pushUpload.setToken(token);
        if (isInWhiteList()){
            pushUpload.setUuid(SettingUtil.getInstance().getPendingSettings());
        }else {
            pushUpload.setUuid("");
        }
        if (isInWhiteList()){
            pushUpload.setUid(AccountFactory.getAccountApi().getUid());
        }else {
            pushUpload.setUid("");
        }
        data.setBusinessData(GsonUtil.toJson(pushUpload));
        // Stored through the encrypted config instance, the same one fetchConfigAndHandle reads
        // from.
        MapConfigDataTools.getEncryptedInstance().put(data);
    }

    /**
     * Static helper used from the anonymous location listener to assign lastLocation on this
     * service; returns the location unchanged.
     */
    public static Location setLastLocation(MessagePushService pushService,Location location){
        pushService.lastLocation = location;
        return location;
    }

    public final boolean isInWhiteList(){
        // The permission manager's operation type is an ordinal into
        // NetworkConstant.OperationType, and its enum name is matched against the remote
        // Push_Upload_White_List value.
        String type = NetworkConstant.OperationType.values()[ServicePermissionManager.INSTANCE
                .getOperationType()].name();
        String whitelist = AGCSwitchUtil.getRemoteConfigValue("Push_Upload_White_List");
        // A blank list means not whitelisted; matching uses contains, so the name needs only
        // appear as a substring, e.g. type "A" matches list "A,B".
        if (ValidateUtil.isBlank(whitelist) || !whitelist.contains(type)) {
            LogM.logWarning(TAG, "not in whiteList");
            return false;
        }
        LogM.logWarning(TAG, "in whiteList");
        return true;
    }

    /**
     * 上传配置到服务器，包括推送开关，推送开关时间
     */
    public static void uploadTokenAndCommuteParams(String token) {
        // Called on every non-traceless token handling, whether or not uploadToken ran; sends the
        // token plus work time, off-work time and commute weekdays from SettingUtil.
        PushRequestDTOReport.startPushTokenRequest(token);
        PushRequestDTOReport.setCommutePushParamRequest(
                SettingUtil.getInstance().getWorkTime(),
                SettingUtil.getInstance().getOffWorkTime(),
                SettingUtil.getInstance().getCommuteWeek()
        );
    }
}
