/*
 * Keeps road-report data in shared preferences. One entry is a map from uploaded image SHA-256 to
 * upload request id, stored as a single Gson JSON string under "uploadedImageRequestId". The other
 * is a per-user JSON list of created tickets. saveUploadRequestIdForImage parses an upload
 * response and merges its entry into the map by reading, removing and rewriting the whole string.
 * saveTicketToLocal appends the ticket to the user's list and, when the response carries a known
 * feedback type and a two-value location, also hands it to UGCRealTimeDisplaySPUtil.
 */
package com.huawei.maps.businessbase.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.LocalTicketModel;
import com.huawei.maps.businessbase.ugcrealtimedisplay.util.UGCRealTimeDisplaySPUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadReportLocalDataHelper {

    private static final String TAG = "RoadReportLocalDataHelper";
    private static final int FIRST_INDEX = 0;
    private static final String ATTACHMENTS_UPLOAD_INFO = "attachmentsUploadInfo";
    private static final String FILE_LIST = "fileList";
    private static final String FILE_SHA256 = "fileSha256";
    private static final String REQUEST_ID = "requestId";

    /**
     * Parses the stored JSON back into a map. When nothing is stored, the default empty string is
     * parsed, and the result may be null rather than an empty map.
     */
    public static HashMap<String, String> getImageInfoFromLocal(Context context) {
        String requestId = MapSharedPreUtil.getString("uploadedImageRequestId", "", context);
        return new Gson().fromJson(requestId, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    private static void saveImageInfoLocal(String requestId, String sha256, Context context) {
        HashMap<String, String> mapRequestSha256;
        // An existing map is loaded and extended so that earlier entries survive. Saving the same
        // SHA-256 again replaces its request id, so {abc: r1} plus (r2, abc) becomes {abc: r2}.
        if (isImageStoredToLocal(context)) {
            mapRequestSha256 = getImageInfoFromLocal(context);
            MapSharedPreUtil.remove("uploadedImageRequestId", context);
        } else {
            mapRequestSha256 = new HashMap<>();
        }
        mapRequestSha256.put(sha256, requestId);
        String mapString = new Gson().toJson(mapRequestSha256);
        MapSharedPreUtil.putString("uploadedImageRequestId", mapString, context);
    }

    public static void saveTicketToLocal(String ticketId, JSONObject responseJsons) {
        String userId = AccountFactory.getAccountApi().getUid();
        // Tickets are kept under a key prefixed with the current account's uid, so each user has a
        // separate list.
        String ticketKey = userId + "_roadReportCreatedTicketsKey";
        String localTicket =
                MapSharedPreUtil.getString(ticketKey, null, CommonUtil.getContext());
        LocalTicketModel localTicketModel = new LocalTicketModel();
        localTicketModel.setTicketId(ticketId);
        localTicketModel.setTicketStatus("1");
        localTicketModel.setUserId(userId);

        // A missing key starts a new one-element list, and otherwise the stored list is extended.
        // Saving the same ticket id twice appends it twice.
        if (localTicket == null) {
            List<LocalTicketModel> localTicketModelList = new ArrayList<>();
            localTicketModelList.add(localTicketModel);
            MapSharedPreUtil.putString(ticketKey, GsonUtil.toJson(localTicketModelList),
                    CommonUtil.getContext());
        } else {
            List<LocalTicketModel> localTicketModelList =
                    GsonUtil.fromJsonList(localTicket, LocalTicketModel.class);
            localTicketModelList.add(localTicketModel);
            MapSharedPreUtil.putString(ticketKey, GsonUtil.toJson(localTicketModelList),
                    CommonUtil.getContext());
        }

        // Display data is parsed only after the ticket list is saved, so a malformed response is
        // logged here without undoing that save.
        try {
            // The location array is read as [longitude, latitude]: index 0 goes to lng and index 1
            // to lat.
            JSONArray jsonArray = responseJsons.getJSONObject("ticket").getJSONObject("detail")
                    .getJSONArray("location");
            String type = responseJsons.getJSONObject("ticket").getString("type");
            // For a "Hazard" ticket, the stored type becomes its trafficIncidentImpact value
            // instead.
            if (!ValidateUtil.isBlank(type) && type.equals("Hazard")) {
                type = responseJsons.getJSONObject("ticket").getString("trafficIncidentImpact");
            }

            UGCRealTimeDisplaySPUtil displaySPUtil = UGCRealTimeDisplaySPUtil.INSTANCE;
            if (displaySPUtil.isKnownFeedbackType(type)
                    && jsonArray.length() == 2) {
                double lng = jsonArray.getDouble(0);
                double lat = jsonArray.getDouble(1);

                displaySPUtil.saveRoadFeedback(ticketId, lat, lng, type);
            }
        } catch (Exception e) {
            LogM.logError(TAG, "save UGCRealTimeDisplayBean to SP " + e);
        }
    }

    public static void saveUploadRequestIdForImage(JSONObject responseJsons) {
        try {
            // Only the first entry of fileList is recorded. A missing field or an empty list
            // raises JSONException, which is logged and leaves the stored map unchanged.
            String requestId = responseJsons.getString(REQUEST_ID);
            JSONObject attachmentsUploadInfo =
                    responseJsons.getJSONObject(ATTACHMENTS_UPLOAD_INFO);
            JSONArray fileArray = attachmentsUploadInfo.getJSONArray(FILE_LIST);
            JSONObject jsonFileList = new JSONObject(fileArray.get(FIRST_INDEX).toString());
            String sha256 = jsonFileList.getString(FILE_SHA256);
            Context context = CommonUtil.getContext();
            saveImageInfoLocal(requestId, sha256, context);
        } catch (JSONException e) {
            LogM.logError(TAG, "Request id for image upload exception: " + e);
        }
    }

    public static void clearLocalImageData(Context context) {
        MapSharedPreUtil.remove("uploadedImageRequestId", context);
    }

    private static boolean isImageStoredToLocal(Context context) {
        return !(ValidateUtil.isEmptyMap(getImageInfoFromLocal(context)));
    }
}
