/*
 * Drives the express parcel tracking result screen: it queries a tracking number, shows one of
 * several view states, publishes the result and keeps a small query history in a local database.
 * The four visibility flags are always written together by the showView methods, so only one panel
 * is visible at a time. A query begins in startQuery, which stores the tracking number, or in a
 * retry click, which reuses the stored number. The response comes back on the main thread and is
 * routed by its result code. On success the record is saved or updated in history, capped at
 * MAX_COUNT rows, and the detail list is emitted once through valueOfList. onCleared closes the
 * shared database helper.
 */
package com.huawei.lives.viewmodel;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.live.core.express.been.DBHelperForQueryHistory;
import com.huawei.live.core.express.been.QueryHistoryEntity;
import com.huawei.live.core.express.been.QueryHistoryModel;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ExpressQueryContentRsp;
import com.huawei.live.core.http.model.ExpressOrderDetail;
import com.huawei.live.core.http.model.ExpressOrderMain;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.live.core.utils.EncryptUtil;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

public class ExpressResultViewModel extends BaseViewModel {
    private static final String TAG = "ExpressResultViewModel";

    /**
     * This and the next visibility flags, showNoNetwork, showLoading and showNoQueryResult, are
     * set only as a group by the showView methods.
     */
    public final MutableLiveData<Boolean> showQueryResult = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showNoNetwork = new MutableLiveData<>();

    public final MutableLiveData<String> noNetworkText = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showLoading = new MutableLiveData<>();

    public final MutableLiveData<Boolean> showNoQueryResult = new MutableLiveData<>();

    public final MutableLiveData<String> expressState = new MutableLiveData<>();

    public final MutableLiveData<String> expressCompanyName = new MutableLiveData<>();

    public final MutableLiveData<String> expressCompanyImageUrl = new MutableLiveData<>();

    public final MutableLiveData<String> companyNumberPostId = new MutableLiveData<>();

    /**
     * This is a single-shot event, so observers receive the detail list once per successful query
     * and not again on resubscribe.
     */
    private final SingleLiveEvent<List<ExpressOrderDetail>> valueOfList = new SingleLiveEvent<>();

    /**
     * This is subtracted from a list size to get the index of that list's last element.
     */
    private static final int START_SIZE = 1;

    private static final int POSITION_ZERO = 0;

    /**
     * History pruning starts once the row count exceeds this, that is at 6 rows.
     */
    private static final int MAX_COUNT = 5;//保存到数据库的最大数据容量

    /**
     * The retry tap re-queries only when connected; offline, the no-network panel stays unchanged.
     */
    public LiveEvent networkLayoutClickEvent = new LiveEvent(new Action0() {
        @Override
        public void call() {
            Logger.info(TAG, "no network layout click success");
            if (NetworkUtils.isConnectedToNetwork()) {
                reStartQuery();
            }
        }
    });

    /**
     * This maps numeric order status codes 0 to 13 to string resource ids. Any other code looks up
     * to null.
     */
    private static final SparseArray<Integer> STATUS_ARRAY = new SparseArray<Integer>() {{
        put(0, R.string.isw_express_order_success);
        put(1, R.string.isw_express_order_fail);
        put(2, R.string.isw_express_revoke_success);
        put(3, R.string.isw_express_revoke_fail);
        put(4, R.string.isw_express_order_receiving_success);
        put(5, R.string.isw_express_order_receiving_fail);
        put(6, R.string.isw_express_order_take_success);
        put(7, R.string.isw_express_order_take_fail);
        put(8, R.string.isw_express_on_route);
        put(9, R.string.isw_express_scan);
        put(10, R.string.isw_express_sign_success);
        put(11, R.string.isw_express_sign_fail);
        put(12, R.string.isw_express_query_fail);
        put(13, R.string.isw_express_exception_fail);
    }};

    public ExpressResultViewModel() {
        super();
        // The screen starts in loading, and it switches straight to the no-network panel if the
        // device is offline when the view model is created.
        initView();
    }

    private void showViewNoNetwork() {
        showLoading.setValue(false);
        showNoNetwork.setValue(true);
        noNetworkText.setValue(ResUtils.getString(R.string.empty_view_no_network_and_retry));
        showNoQueryResult.setValue(false);
        showQueryResult.setValue(false);
    }

    private void showViewNoQueryResult() {
        showLoading.setValue(false);
        showNoNetwork.setValue(false);
        showNoQueryResult.setValue(true);
        showQueryResult.setValue(false);
    }

    /**
     * This reuses the no-network panel, so a retry tap works the same way, but it shows the
     * timeout text instead.
     */
    private void showViewNetworkError() {
        showLoading.setValue(false);
        showNoNetwork.setValue(true);
        noNetworkText.setValue( ResUtils.getString(R.string.isw_hw_empty_view_timeout));
        showNoQueryResult.setValue(false);
        showQueryResult.setValue(false);
    }

    private void showViewLoading() {
        showLoading.setValue(true);
        showNoNetwork.setValue(false);
        showNoQueryResult.setValue(false);
        showQueryResult.setValue(false);
    }

    private void showViewQuerySuccess() {
        showLoading.setValue(false);
        showNoNetwork.setValue(false);
        showNoQueryResult.setValue(false);
        showQueryResult.setValue(true);
    }

    private void initView() {
        showViewLoading();
        if (!NetworkUtils.isConnectedToNetwork()) {
            showViewNoNetwork();
        }
    }

    /**
     * The tracking number must be stored before doExpressQuery runs, because the query reads it
     * back from this LiveData.
     */
    public void startQuery(String postId) {
        companyNumberPostId.setValue(postId);
        doExpressQuery();
    }

    private void reStartQuery() {
        // Loading is shown here because doExpressQuery never sets it itself. On the first query
        // the loading state comes from initView.
        showViewLoading();
        doExpressQuery();
    }

    /**
     * 真实的快递查询
     */
    private void doExpressQuery() {
        if (!NetworkUtils.isConnectedToNetwork()) {
            showViewNoNetwork();
            return;
        }
        String expressPostId = companyNumberPostId.getValue();
        if (StringUtils.isEmpty(expressPostId)) {
            showViewNoQueryResult();
            return;
        }
        // The callback runs on the main thread, which LiveData.setValue requires for every update
        // that queryFinished makes.
        ServiceInterface.getInstance().queryExpressContent2(expressPostId)
                .thenAccept(new ConsumerEx<ExpressQueryContentRsp>() {
                    @Override
                    public void acceptMainThread(Promise.Result<ExpressQueryContentRsp> result) {
                        // A null result returns without changing any view state, so the screen
                        // stays as it was, typically loading.
                        if (result == null) {
                            return;
                        }
                        ExpressQueryContentRsp expressRsp = result.getResult();
                        queryFinished(expressRsp);
                    }
                });
    }

    /**
     * A null response leaves resultCode as "", which falls to the default branch and shows the
     * no-result view.
     */
    private void queryFinished(ExpressQueryContentRsp expressRsp) {
        ExpressOrderMain orderMain = null;
        String resultCode = "";
        List<ExpressOrderDetail> orderDetailList = null;
        if (expressRsp != null) {
            orderMain = expressRsp.getOrderMain();
            // A null code is normalised to "" because switching on a null String throws a
            // NullPointerException.
            resultCode = expressRsp.getCode() == null ? "" : expressRsp.getCode();
            orderDetailList = expressRsp.getOrderDetail();
        }
        switch (resultCode) {
            case "200":
                // Code "200" counts as success only if both the order header and the detail list
                // are present. Otherwise it is treated as no result.
                if (orderMain != null && orderDetailList != null) {
                    expressQuerySuccess(orderMain, orderDetailList);
                } else {
                    showViewNoQueryResult();
                }
                break;
            // Codes 90000, 90001 and 90002 all show the timeout view. Every other non-200 code
            // shows no result.
            case "90000":
                showViewNetworkError();
                break;
            case "90001":
                showViewNetworkError();
                break;
            case "90002":
                showViewNetworkError();
                break;
            default:
                showViewNoQueryResult();
                break;
        }
    }

    private void expressQuerySuccess(ExpressOrderMain orderMain, List<ExpressOrderDetail> orderDetailList) {
        String timeString = HwTools.getCurrentTimeString();
        String companyNum = orderMain.getBillCode();
        String companyName = orderMain.getCarrierName();
        String imageUrl = orderMain.getLogo();
        expressCompanyImageUrl.setValue(imageUrl);
        String companyCode = orderMain.getCarrierCode();
        String status = orderMain.getStatus();
        String statusString = getExpressStatus(status);
        Integer statusResId = getExpressStatusResId(status);
        // History is written before the UI fields are updated, using the same status text and
        // resource id that the screen shows.
        saveInfoToDataBase(companyNum, companyName, imageUrl, companyCode, timeString, statusString, statusResId);
        expressCompanyName.setValue(companyName);
        expressState.setValue(statusString);
        showViewQuerySuccess();
        // Each detail is given the order's overall status. An empty list shows the success panel
        // but emits no list.
        if (orderDetailList != null && orderDetailList.size() > 0) {
            for (ExpressOrderDetail orderDetail : orderDetailList) {
                orderDetail.setStatus(status);
            }
            valueOfList.setValue(orderDetailList);
        }
    }

    /**
     * 获取express订单状态字符串
     */
    private String getExpressStatus(String state) {
        Integer resId = null;
        try {
            int i = Integer.parseInt(state);
            resId = STATUS_ARRAY.get(i);
        } catch (NumberFormatException e) {
            Logger.debugObject(TAG, "getExpressStatus: catch NumberFormatException" + e.getMessage());
            Logger.error(TAG, "getExpressStatus: catch NumberFormatException");
        }
        if (resId == null) {
            return "";
        }
        return ResUtils.getString(resId);
    }

    /**
     * 获取express订单状态字符串的资源ID
     */
    private Integer getExpressStatusResId(String state) {
        Integer resId = null;
        try {
            int i = Integer.parseInt(state);
            resId = STATUS_ARRAY.get(i);
        } catch (NumberFormatException e) {
            Logger.debugObject(TAG, "getExpressStatus: catch NumberFormatException" + e.getMessage());
            Logger.error(TAG, "getExpressStatus: catch NumberFormatException");
        }
        return resId;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        //强制关闭数据库
        DBHelperForQueryHistory.closeInstance();
    }

    /**
     * 保存信息到数据库
     */
    private void saveInfoToDataBase(String companyNum, String companyName, String imageUrl, String companyCode,
                                    String timeString, String statusString, Integer statusResId) {
        if (TextUtils.isEmpty(companyNum)) {
            return;
        }
        // The history list is read before any insert, and the pruning below indexes into this
        // earlier snapshot.
        List<QueryHistoryEntity> queryHistoryEntities = QueryHistoryModel.queryRecentHistory();
        QueryHistoryEntity queryHistoryEntity = getHistoryEntity(companyNum, queryHistoryEntities);
        if (queryHistoryEntity != null) {
            ContentValues values = new ContentValues();
            values.put("CompanyName", companyName);
            values.put("CompanyCode", companyCode);
            values.put("QueryTime", timeString);
            values.put("ExpressLogoUrl", imageUrl);
            values.put("Comment", statusString);
            values.put("StatusResId", statusResId);
            DBHelperForQueryHistory.getInstance().updateRecords("QueryHistory", "CompanyNum=?", new String[]{queryHistoryEntity.getCompanyNum()}, values);
        } else {
            QueryHistoryEntity needSave = new QueryHistoryEntity();
            needSave.setEncryptedCompanyNum(EncryptUtil.decrypt(companyNum));
            needSave.setCompanyName(companyName);
            needSave.setExpressLogoUrl(imageUrl);
            needSave.setCompanyCode(companyCode);
            needSave.setQueryTime(timeString);
            needSave.setComment(statusString);
            needSave.setStatusResId(statusResId);
            QueryHistoryModel.saveHistory(needSave);
            // 历史记录值超过规定的最大值，需将最旧的数据删除
            long rows = DBHelperForQueryHistory.getInstance().queryCount(null);
            if (rows > MAX_COUNT) {
                List<QueryHistoryEntity> queryHistoryEntitiesNew = QueryHistoryModel.queryRecentHistory();
                // Deletion needs both snapshots non-null and the earlier one at least as long as
                // the later one. Otherwise the table keeps its extra row.
                if (queryHistoryEntitiesNew != null && queryHistoryEntities != null
                        && queryHistoryEntities.size() >= queryHistoryEntitiesNew.size()) {
                    // For example, with 5 entries in each snapshot, the key is the QueryTime at
                    // index 4 of the earlier list. Every row sharing that time string is deleted.
                    String key = queryHistoryEntities.get(queryHistoryEntitiesNew.size() - START_SIZE).getQueryTime();
                    DBHelperForQueryHistory.getInstance().deleteRecords(
                            "QueryHistory",
                            "QueryTime=?", new String[]{key});
                }
            }
        }
    }

    /**
     * The stored encrypted number is compared with companyNum, and the first match wins. A null or
     * empty list, or null entries, give null. companyNum is non-null here because the caller has
     * already returned on empty.
     */
    private QueryHistoryEntity getHistoryEntity(String companyNum, List<QueryHistoryEntity> queryHistoryEntities) {
        QueryHistoryEntity queryHistoryEntity = null;
        if (queryHistoryEntities != null && queryHistoryEntities.size() > 0) {
            for (int j = 0; j < queryHistoryEntities.size(); j++) {
                QueryHistoryEntity entity = queryHistoryEntities.get(j);
                if (entity != null && companyNum.equals(entity.getEncryptedCompanyNum())) {
                    queryHistoryEntity = entity;
                    break;
                }
            }
        }
        return queryHistoryEntity;
    }

    /**
     * This exposes the single-shot detail list event for the view to observe.
     */
    public SingleLiveEvent<List<ExpressOrderDetail>> getValueOfList() {
        return valueOfList;
    }
}
