/*
 * Shows the tracking result for one parcel number passed in the intent and keeps a small history
 * of queried numbers, with each number stored encrypted. onCreate binds the views and, when the
 * network is up, hands the number to ExpressQuery together with resultHandler. The reply arrives
 * as a message whose what value selects success (1), no result (2) or timeout (3). On success the
 * handler maps the status to text, updates or inserts the history row, loads the carrier logo and
 * fills the list through showTraces. The notice layout doubles as a retry button that runs the
 * query again after retryDelayMs.
 */
package com.huawei.lifeservice.services.express;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.services.express.bean.DBHelperForQueryHistory;
import com.huawei.lifeservice.services.express.bean.ExpressResBean;
import com.huawei.lifeservice.services.express.bean.ExpressResultListBean;
import com.huawei.lifeservice.services.express.bean.QueryHistoryEntity;
import com.huawei.lifeservice.services.express.bean.QueryHistoryModel;
import com.huawei.lives.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import yedemo.AppUtils;
import yedemo.CipherKeyProvider;
import yedemo.CipherUtils;
import yedemo.ExpressQuery;
import yedemo.ExpressResultAdapter;
import yedemo.Logger;

public class ExpressResultActivity extends BaseActivity {
    private LinearLayout refreshNetworkLayout;
    RelativeLayout commentLayout;
    private RelativeLayout queryLayout;
    private ImageView expressIcon;
    TextView companyNameText;
    private TextView companyNumberText;
    TextView expressStateText;
    View divider;
    ListView listView;
    private RelativeLayout loadingLayout;
    RelativeLayout noResultLayout;
    RelativeLayout noticeLayout;
    private TextView noNetworkText;
    /**
     * Read from the "postID" extra in onCreate and reused by pollRunnable for each retry.
     */
    String postId;
    /**
     * Delay in milliseconds between tapping the notice and the retry starting.
     */
    private int retryDelayMs = 1000;
    /**
     * Backing list for the adapter; showTraces clears and refills it.
     */
    private List<ExpressResultListBean> resultList = new ArrayList<>();

    Handler mainHandler = new Handler();
    /**
     * Attached to noticeLayout, which is shown for no network or a timeout; each tap schedules one
     * retry, one second later with the default delay of 1000.
     */
    View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resultHandler.postDelayed(pollRunnable, retryDelayMs);
        }
    };
    /**
     * While the network is still down the retry does nothing and the notice stays visible;
     * otherwise it shows loading, starts the query and hides the notice.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppUtils.isNetworkAvailable(ExpressResultActivity.this)) {
                loadingLayout.setVisibility(View.VISIBLE);
                ExpressQuery.query(postId, resultHandler);
                noticeLayout.setVisibility(View.GONE);
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so
     * ExpressQuery replies are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            Logger.d("ExpressResultActivity", "get express result: " + msg.what);
            switch (msg.what) {
                // The loading indicator is hidden first, whatever the response contains.
                case 1:
                    loadingLayout.setVisibility(View.GONE);
                    ExpressResBean resInfo = null;
                    // A missing obj, or one of another type, leaves resInfo null, so errCode stays
                    // empty and the failure branch below runs.
                    if (msg.obj instanceof ExpressResBean) {
                        resInfo = (ExpressResBean) msg.obj;
                    }
                    String errCode = "";
                    JSONObject orderInfo = null;
                    JSONArray trace = null;

                    if (null != resInfo) {
                        orderInfo = resInfo.getOrder();
                        errCode = resInfo.getCode();
                        trace = resInfo.getGtex_traces();
                    } else {
                        Logger.d("ExpressResultActivity", "Express response data is null");
                    }

                    // Only a code of "200" together with both an order object and a trace array
                    // counts as success; anything else shows the no-result layout.
                    if (!AppUtils.isEmpty(errCode) && null != orderInfo && null != trace && "200".equals(errCode)) {
                        // 订单编号
                        String companyNum;
                        // 快递公司名称
                        String expressname;
                        // 快递公司icon的url
                        String expressiconurl;
                        // 快递公司编码
                        String expresscode;
                        String state;
                        String queryTime = "";
                        List<QueryHistoryEntity> queryHistory = null;
                        // The time stamped here is stored with the row, and the trim below deletes
                        // rows by this same column.
                        queryTime = AppUtils.currentTime();
                        companyNum = orderInfo.getString("bill_code");
                        expressname = orderInfo.getString("carrier_name");
                        expressiconurl = orderInfo.getString("logo");
                        expresscode = orderInfo.getString("carrier_code");
                        state = orderInfo.getString("status");
                        String expressstate = "";
                        // Statuses "0" to "13" each select a string resource; any other value
                        // leaves the text empty, and every list row then carries an empty status.
                        if ("0".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_order_success);
                        } else if ("1".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_order_fail);
                        } else if ("2".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_revoke_success);
                        } else if ("3".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_revoke_fail);
                        } else if ("4".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_order_receiving_success);
                        } else if ("5".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_order_receiving_fail);
                        } else if ("6".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_order_take_success);
                        } else if ("7".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_order_take_fail);
                        } else if ("8".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_on_route);
                        } else if ("9".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_scan);
                        } else if ("10".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_sign_success);
                        } else if ("11".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_sign_fail);
                        } else if ("12".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_query_fail);
                        } else if ("13".equals(state)) {
                            expressstate = (String) getText(R.string.isw_express_exception_fail);
                        }
                        // History is only touched when the response carries a bill number.
                        if (!TextUtils.isEmpty(companyNum)) {
                            queryHistory = QueryHistoryModel.getHistory();
                            QueryHistoryEntity tempClass = null;
                            if (null != queryHistory && queryHistory.size() > 0) {
                                // Linear search that compares getCompanyNum with the plain bill
                                // number; the update below keys the matched row by
                                // getCompanyEncodeNum.
                                for (int i = 0; i < queryHistory.size(); i++) {
                                    QueryHistoryEntity queryHistoryEntity = queryHistory
                                            .get(i);
                                    String company = queryHistoryEntity.getCompanyNum();
                                    if (companyNum.equals(company)) {
                                        tempClass = queryHistoryEntity;
                                        break;
                                    }

                                }
                            }
                            if (tempClass != null) {
                                Logger.d("ExpressResultActivity", "Update express data.");
                                // Only carrier name, carrier code, time, logo and status text are
                                // rewritten; the stored number is left as it is.
                                ContentValues values = new ContentValues();
                                values.put("CompanyName", expressname);
                                values.put("CompanyCode", expresscode);
                                values.put("QueryTime", queryTime);
                                values.put("ExpressLogoUrl", expressiconurl);
                                values.put("Comment", expressstate);
                                DBHelperForQueryHistory.getDBHelper().update(
                                        "QueryHistory", "CompanyNum=?",
                                        new String[]{tempClass.getCompanyEncodeNum()}, values);
                            } else {
                                // 新记录加密单号后保存到数据库，记录超过5条时按查询时间删除一条旧记录

                                Logger.d("ExpressResultActivity", "Save express data to database.");
                                // The query area is made visible only on this path, when a new row
                                // is added.
                                queryLayout.setVisibility(View.VISIBLE);
                                QueryHistoryEntity entity = new QueryHistoryEntity();
                                // The key provider is initialised before encryption, and the row
                                // stores the cipher text rather than the plain number.
                                CipherKeyProvider.init();
                                entity.setCompanyNum(CipherUtils.encrypt(companyNum, CipherKeyProvider.getKey()));
                                entity.setCompanyName(expressname);
                                entity.setExpresslogoUrl(expressiconurl);
                                entity.setCompanyCode(expresscode);
                                entity.setQueryTime(queryTime);
                                entity.setComment(expressstate);
                                QueryHistoryModel.saveToDB(entity);
                                // The count is taken after the insert, so trimming starts once a
                                // sixth row exists; for example, five saved rows plus this one
                                // gives 6, and the rows whose QueryTime equals the picked time are
                                // deleted.
                                if (DBHelperForQueryHistory.getDBHelper().counts(null) > 5) {
                                    List<QueryHistoryEntity> historyList = QueryHistoryModel.getHistory();
                                    // queryHistory was read before the insert; if either read
                                    // returned null, no row is removed.
                                    if (historyList != null && queryHistory != null) {
                                        // getHistory gives at most the five newest rows, so the
                                        // last row read before the insert is the oldest one.
                                        String time = queryHistory.get(historyList.size() - 1).getQueryTime();
                                        DBHelperForQueryHistory.getDBHelper().delete("QueryHistory",
                                                "QueryTime=?", new String[]{time});
                                    }
                                }
                            }
                        }

                        // 设置快递公司的icon
                        if (AppUtils.isEmpty(expressiconurl)) {
                            Logger.d("ExpressResultActivity", "logo url is empty");
                            expressIcon.setBackgroundResource(R.drawable.isw_ex_bg);
                        } else if (!ExpressResultActivity.this.isFinishing()) {
                            if (AppUtils.isValidUrl(expressiconurl)) {
                                // Loading through the application context keeps the request off
                                // this activity's lifecycle.
                                Glide.with(getApplicationContext()).load(expressiconurl).placeholder(R.drawable.isw_ex_bg).into(expressIcon);
                            }
                        }
                        // expressstate is assigned in several branches, so a final copy is needed
                        // for the anonymous Runnable to capture it.
                        final String finalExpressstate = expressstate;
                        // Reveals the header, status text and list together and hides both error
                        // layouts.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                companyNameText.setText(expressname);
                                expressStateText.setText(finalExpressstate);
                                expressStateText.setVisibility(View.VISIBLE);
                                commentLayout.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.VISIBLE);
                                noticeLayout.setVisibility(View.GONE);
                                noResultLayout.setVisibility(View.GONE);
                            }
                        });

                        // Rows replace the earlier contents of resultList. A second successful
                        // result therefore shows only its own set.
                        showTraces(expressstate, trace);
                    } else {
                        // The earlier list contents are kept but hidden behind the no-result
                        // layout.
                        Logger.w("ExpressResultActivity", "get Express detail failed");
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                commentLayout.setVisibility(View.GONE);
                                divider.setVisibility(View.GONE);
                                listView.setVisibility(View.GONE);
                                noticeLayout.setVisibility(View.GONE);
                                noResultLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    break;
                // The query reports no result: same layout as a failed response, and the loading
                // indicator is hidden here because this case skips the hiding in case 1.
                case 2:
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            loadingLayout.setVisibility(View.GONE);
                            commentLayout.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            noticeLayout.setVisibility(View.GONE);
                            noResultLayout.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
                // Timeout: the notice layout shows the timeout text, and since it carries
                // refreshClickListener, a tap retries.
                case 3:
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            loadingLayout.setVisibility(View.GONE);
                            commentLayout.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            noResultLayout.setVisibility(View.GONE);
                            noticeLayout.setVisibility(View.VISIBLE);
                            noNetworkText.setText(R.string.isw_hw_empty_view_timeout);

                        }
                    });
                    break;
                // Other what values change no views.
                default:
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_express_result);
        setTitleFromResource(R.string.isw_express_webview_title);
        commentLayout = (RelativeLayout) findViewById(R.id.comment_linearlayout);
        expressIcon = (ImageView) findViewById(R.id.express_icon_imageview);
        queryLayout = (RelativeLayout) findViewById(R.id.express_query_linearLayout);
        companyNameText = (TextView) findViewById(R.id.expresscompanyname_textview);
        companyNumberText = (TextView) findViewById(R.id.companynumberpostid_textview);
        expressStateText = (TextView) findViewById(R.id.express_state);
        divider = findViewById(R.id.divider);
        listView = (ListView) findViewById(R.id.listview);
        loadingLayout = (RelativeLayout) findViewById(R.id.movprogressbar_rl);
        noResultLayout = (RelativeLayout) findViewById(R.id.rl_query_no_result);
        noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice_nac);
        noNetworkText = (TextView) findViewById(R.id.no_network_text);
        refreshNetworkLayout = (LinearLayout) findViewById(R.id.refresh_network_layout);
        noticeLayout.setOnClickListener(refreshClickListener);
        // Loading stays visible until a reply message or the offline branch hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        try {
            Intent intent = getIntent();
            // The extra is read through SafeIntent; any exception in this block is only logged,
            // which leaves the loading indicator visible.
            SafeIntent safeIntent = new SafeIntent(intent);
            String postid = "";

            postid = safeIntent.getStringExtra("postID");
            postId = postid;
            companyNumberText.setText(postid);
            // When offline at start, the no-network notice is shown instead of querying, and
            // tapping it goes through refreshClickListener.
            if (AppUtils.isNetworkAvailable(this)) {
                Logger.d("ExpressResultActivity", "Network is Available");
                ExpressQuery.query(postid, resultHandler);
            } else {
                Logger.d("ExpressResultActivity", "Network is not Available");
                loadingLayout.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                noticeLayout.setVisibility(View.VISIBLE);
                noNetworkText.setText(R.string.isw_hw_empty_view_nonetwork);
            }

        } catch (RuntimeException e) {
            Logger.e("ExpressResultActivity", "RuntimeException express oncreate getExtras arse error!");
        } catch (Exception e) {
            Logger.e("ExpressResultActivity", "Exception express oncreate getExtras arse error!");
        }

    }

    /**
     * Builds one row per trace entry from its time, content and phone text plus the shared status
     * text, each trimmed, then sets a new adapter over resultList; for example, three trace
     * objects give three rows with the same status. A null trace only logs and leaves the current
     * list untouched.
     */
    private void showTraces(String expressstate, JSONArray trace) {
        if (trace != null) {
            resultList.clear();
            for (int i = 0; i < trace.size(); i++) {
                JSONObject object = trace.getJSONObject(i);
                String time = (String) object.get("time");
                String content = (String) object.get("content");
                String phoneStr = (String) object.get("phoneStr");
                ExpressResultListBean resultInfo = new ExpressResultListBean();
                resultInfo.setDate(time.trim());
                resultInfo.setContent(content.trim());
                resultInfo.setStatus(expressstate.trim());
                resultInfo.setPhoneNums(phoneStr.trim());
                resultList.add(resultInfo);

            }
            ExpressResultAdapter adapter = new ExpressResultAdapter(this, resultList);
            listView.setAdapter(adapter);
        } else {
            Logger.d("ExpressResultActivity", "Traces info is null");
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared history database helper, then removes every pending retry and query
        // reply so that no callback reaches the destroyed views.
        DBHelperForQueryHistory.dbHelperClose();
        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
