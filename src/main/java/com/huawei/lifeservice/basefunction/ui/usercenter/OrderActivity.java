/*
 * Shows the user's orders as a paged list grouped under pinned month headers, treating each page
 * as RPAGE_SIZE (10) orders. loadOrders either requests the current page through
 * AccountUtil.loadOrderList, starts a login first, or shows the notice picture when offline. Each
 * reply comes back as message 102 on responseHandler, which merges the orders, rebuilds dateTags
 * and refreshes the adapter. Scrolling to the end increments page and requests the next one, while
 * pull-to-refresh and the notice tap restart from page 0. OrderAdapter interleaves header rows
 * from dateTags with order rows, and tapping a row opens that order's page.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.huawei.lifeservice.basefunction.controller.corp.bean.OrderItemTag;
import com.huawei.lifeservice.basefunction.controller.ypservice.YpServiceManager;
import com.huawei.lifeservice.basefunction.controller.corp.bean.OrderResBean;
import com.huawei.lifeservice.basefunction.controller.corp.bean.OrderResSubBean;
import com.huawei.lifeservice.basefunction.controller.wbcontroller.WebViewUtils;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.GBean;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.PinnedSectionListAdapter;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.PinnedSectionListView;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.RefreshableView;
import com.huawei.lifeservice.basefunction.ui.webview.FinalOrderWebViewActivity;
import com.huawei.lives.R;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.AccountChangeListener;
import yedemo.AccountManager;
import yedemo.AccountUtil;
import yedemo.AppUtils;
import yedemo.CardJumper;
import yedemo.Logger;
import yedemo.MapLauncher;
import com.huawei.lifeservice.basefunction.ui.usercenter.view.OnRefreshListener;
import yedemo.UrlUtil;

public class OrderActivity extends BaseUserCenterActivity implements AbsListView.OnScrollListener {
    private static final String LOG_TAG = "OrderActivity";
    Context context;
    OrderAdapter adapter;
    private PinnedSectionListView listView;
    private View footerView;
    private String clientId;
    /**
     * Backing list that OrderAdapter reads through this same field; it is cleared and refilled in
     * place rather than replaced.
     */
    private List<OrderResSubBean> orders = null;
    private String dealType;
    /**
     * Last values seen by onScroll, cached so onScrollStateChanged can rerun the end-of-list check
     * when scrolling stops.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * Guards against duplicate page requests: cleared when a next-page request goes out, and set
     * again only after a reply with code 200.
     */
    private boolean canLoadMore;
    /**
     * Page size used by the end-of-list arithmetic: with totalLength 25, pages 0 and 1 cover 20
     * orders, and page 2 is the last because (2 + 1) * 10 >= 25.
     */
    private static final int RPAGE_SIZE = 10;
    /**
     * Total order count reported by the last code 200 reply; it is 0 until such a reply arrives.
     */
    private int totalLength;
    private ProgressBar progressBar = null;
    private TextView loadingText = null;
    private RelativeLayout progressLayout = null;
    private RelativeLayout emptyLayout;
    private TextView orderTimeView;
    /**
     * Zero-based index of the page last requested.
     */
    private int page = 0;
    private LinearLayout networkLayout;
    private RelativeLayout noticeLayout;
    /**
     * Status of the last tapped order; orderReceiver compares incoming states against it to decide
     * whether to reload.
     */
    private String lastState;
    private final int requestCode = 109;
    private Activity activity;
    private RefreshableView refreshableView;
    private String title;
    private Toolbar toolbar;
    private String backOrderUrl;
    private Intent intent;
    /**
     * Header rows: each tag holds a month header's list position and its seven-character date
     * prefix, and each position already counts the headers before it.
     */
    private List<OrderItemTag> dateTags = null;
    private final Handler handler = new Handler();
    private Toast toast2;
    /**
     * Hides toast2 2000 ms after it is shown; onScrollStateChanged removes this runnable before
     * reposting it, so repeated attempts restart the delay.
     */
    private Runnable hideToastRunnable = new Runnable() {
        @Override
        public final void run() {
            toast2.cancel();
        }
    };

    @SuppressLint("HandlerLeak")
    private final Handler responseHandler = new Handler() {
        @Override
        public final void handleMessage(final Message message) {
            switch (message.what) {
                case 102:
                    if (message.obj == null) {
                        Logger.e(LOG_TAG, "handleMessage message.obj is null!");
                        return;
                    }
                    if (!(message.obj instanceof String)) {
                        Logger.e(LOG_TAG, "handleMessage message.obj not instanceof String");
                        return;
                    }
                    String result = (String) message.obj;
                    // Called before parsing, so the pull-to-refresh header closes on every string
                    // reply, whatever its code.
                    refreshableView.finishRefresh();
                    try {
                        if (!returnToHomepage()) {
                            lastCheckTime = page;
                        } else {
                            clickIntervalMillis = 3000L;
                        }
                        JSONObject resJson = new JSONObject(result);
                        int resultCode = resJson.optInt("code");
                        String msg = resJson.optString("msg");
                        if (200 == resultCode) {
                            OrderResBean orderResBean = JSON.parseObject(result, OrderResBean.class);
                            // Shows the empty picture when this reply has no orders and no earlier
                            // reply reported a nonzero total.
                            if (orderResBean.getOrders().size() == 0 && totalLength == 0) {
                                // 显示当前暂无订单的图
                                footerView.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                loadingText.setVisibility(View.GONE);
                                progressLayout.setVisibility(View.GONE);
                                noticeLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                // Page 0 is a first load or a refresh, so the previous rows are
                                // dropped; later pages append.
                                if (page == 0) {
                                    orders.clear();
                                }
                                Logger.d(LOG_TAG, "orderList--data is coming, notify listView update view");
                                orders.addAll(orderResBean.getOrders());
                                // Headers are rebuilt over the whole list each time. Worked case:
                                // five orders whose date prefixes run A, A, B, B, C get tags at 0
                                // (A), 3 (B) and 6 (C), because each new month shifts later rows
                                // by one through i + index, giving 8 rows in total.
                                dateTags.clear();
                                if (!orders.isEmpty()) {
                                    int index = 1;
                                    String lastDate = orders.get(0).getCreateddate().substring(0, 7);
                                    dateTags.add(new OrderItemTag(0, lastDate));
                                    for (int i = 1; i < orders.size(); i++) {
                                        String preDate = orders.get(i - 1).getCreateddate().substring(0, 7);
                                        String date = orders.get(i).getCreateddate().substring(0, 7);
                                        if (!date.equals(preDate)) {
                                            OrderItemTag orderItemTag = new OrderItemTag(i + index, date);
                                            dateTags.add(orderItemTag);
                                            index = index + 1;
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                footerView.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                loadingText.setVisibility(View.GONE);
                                progressLayout.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }
                            totalLength = orderResBean.getTotallength();
                            // Reopens load-more only after a successful reply, pairing with the
                            // false set in onScroll.
                            canLoadMore = true;
                        } else if (resultCode == 1003 || resultCode == 1001) { // 服务器异常，不做本地提示，改为图片提示
                            showServerNotice();
                        } else {
                            if (toast != null) {
                                toast.cancel();
                            }
                            toast = Toast.makeText(OrderActivity.this, msg, Toast.LENGTH_SHORT);
                            toast.show();
                            finish();
                        }
                        // listview没有数据了不显示
                        if ((page + 1) * RPAGE_SIZE >= totalLength) {
                            listView.removeFooterView(footerView);
                        }
                    } catch (JSONException e) {
                        Logger.e(LOG_TAG, "parse response fail.");
                        showServerNotice();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        }
    };
    /**
     * Listens while loadOrders runs a login. Changes 1 and 5 (logged as a successful login)
     * request the current page if the account now reports logged in. Changes 2 and 3 hide the
     * progress text and close the screen.
     */
    private AccountChangeListener loginCallback = new AccountChangeListener() {
        @Override
        public void accountChange(int change) {
            Logger.d(LOG_TAG, "accountChange change: " + change);
            switch (change) {
                case 1:
                case 5:
                    Logger.d(LOG_TAG, "coalition login successful!");
                    if (AccountUtil.isLogin()) {
                        AccountUtil.loadOrderList(context, responseHandler, "全部", page, dealType, clientId,
                                "user-order");
                    }
                    break;
                case 2:
                case 3:
                    Logger.d(LOG_TAG, "user cancel login!");
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    private AccountChangeListener loginStateCallback = new AccountChangeListener() {
        @Override
        public void accountChange(int change) {
            Logger.d(LOG_TAG, "accountChange change: " + change);
            switch (change) {
                case 3:
                    Logger.d(LOG_TAG, "user login faild!");
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                    finish();
                    break;
                case 4:
                    if (!orders.isEmpty()) {
                        orders.clear();
                        dateTags.clear();
                        adapter.notifyDataSetChanged();
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                    noticeLayout.setVisibility(View.GONE);
                    page = 0;
                    break;
                case 5:
                    Logger.d(LOG_TAG, "coalition login successful!");
                    if (AccountUtil.isLogin()) {
                        AccountUtil.loadOrderList(context, responseHandler, "全部", page, dealType, clientId,
                                "user-order");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Reloads when a local com.hwlive.order broadcast carries a state that differs from lastState.
     * Nothing happens before a row has been tapped, because lastState is still empty and the
     * isEmpty check fails.
     */
    private BroadcastReceiver orderReceiver = new SafeBroadcastReceiver() {

        @Override
        public final void onReceiveMsg(final Context context, final Intent intent) {
            String action = intent.getAction();
            if ("com.hwlive.order".equals(action)) {
                SafeIntent safeIntent = new SafeIntent(intent);
                String state = safeIntent.getStringExtra("state");
                if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(lastState)) {
                    if (!state.equals(lastState)) {
                        loadOrders();
                    }
                }
            }

        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.isw_usercenter_order);
        context = this;
        activity = this;
        intent = this.getIntent();
        if (intent != null) {
            SafeIntent safeIntent = new SafeIntent(intent);
            dealType = safeIntent.getStringExtra("dealtype");
            clientId = safeIntent.getStringExtra("client_id");
            title = safeIntent.getStringExtra("title");
            // initActionBar is reached only when there is an intent, so toolbar stays null
            // otherwise.
            setTitleText(title);
            initActionBar();
            Bundle extras = safeIntent.getExtras();
            // The history menu item appears only when backorderurl is passed; its click handler in
            // initActionBar opens that URL.
            if (null != extras && safeIntent.hasExtra("backorderurl")) {
                if (null != toolbar) {
                    toolbar.inflateMenu(R.menu.isw_order_history);
                }
                backOrderUrl = safeIntent.getStringExtra("backorderurl");
            }
        } else {
            setTitleFromResource(R.string.usercenter_order);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hwlive.order");
        if (null != LocalBroadcastManager.getInstance(context)) {
            LocalBroadcastManager.getInstance(context).registerReceiver(orderReceiver, intentFilter);
        }
        listView = (PinnedSectionListView) findViewById(R.id.order_listview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        loadingText = (TextView) findViewById(R.id.text);
        progressLayout = (RelativeLayout) findViewById(R.id.movprogressbar_rl);
        emptyLayout = (RelativeLayout) findViewById(R.id.isw_hw_rela);
        refreshableView = (RefreshableView) findViewById(R.id.refreshable_view);
        refreshableView.setPfrom(0);
        orderTimeView = (TextView) findViewById(R.id.isw_hw_order_time);
        progressBar.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        networkLayout = (LinearLayout) findViewById(R.id.refresh_network_layout);
        noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice_order);

        orders = new ArrayList<>();
        dateTags = new ArrayList<>();
        // The footer reuses the header layout with a load-more text and starts hidden; onScroll
        // shows it while a next page is pending.
        footerView = LayoutInflater.from(this).inflate(R.layout.header, null);
        TextView desc = (TextView) footerView.findViewById(R.id.description);
        desc.setText(getString(R.string.isw_search_more_load));
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        listView.setOnScrollListener(this);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Runs before the adapter exists. The offline branch touches adapter only when orders is
        // non-empty, and orders was just created empty.
        loadOrders();
        // The constructor assigns the list back to the same orders field, so the handler and the
        // adapter keep sharing one list.
        adapter = new OrderAdapter(orders);
        listView.setAdapter(adapter);
        // Pull-to-refresh restarts from page 0, running on the UI thread because the load changes
        // views.
        refreshableView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        page = 0;
                        loadOrders();
                    }
                });
            }
        }, page);

        // Retry tap on the notice picture. It does nothing while offline. Otherwise it shows the
        // progress views again, restores the refreshable view that loadOrders hid, and reloads
        // from page 0.
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (AppUtils.isNetworkAvailable(OrderActivity.this)) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                    refreshableView.setVisibility(View.VISIBLE);
                    noticeLayout.setVisibility(View.GONE);
                    page = 0;
                    loadOrders();
                }
            }
        });

    }

    /**
     * Shows the server-failure picture in place of the list.
     */
    private void showServerNotice() {
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        noticeLayout.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.GONE);
    }

    @SuppressLint("HandlerLeak")
    private void loadOrders() {
        if (isNetworkAvailable()) {
            // 网络是通的 可以进行网络操作
            if (AccountUtil.isLogin()) {
                Logger.d(LOG_TAG, "orderList--user is loggined");
                AccountManager.getInstance().addListener(loginStateCallback);
                int pageIndex = page;
                Logger.d(LOG_TAG, "orderList--request orderList data");
                AccountUtil.loadOrderList(context, responseHandler, "全部", pageIndex, dealType, clientId,
                        "user-order");
            } else {
                Logger.d(LOG_TAG, "orderList--user is going to login");
                AccountManager.getInstance().addListener(loginCallback);
                AccountManager.getInstance().login(this);
            }
        } else {
            Logger.d(LOG_TAG, "orderList--netWork is available");
            // 网络断开
            if (!orders.isEmpty() && !dateTags.isEmpty()) {
                orders.clear();
                dateTags.clear();
                adapter.notifyDataSetChanged();
            }
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            refreshableView.setVisibility(View.GONE);
            noticeLayout.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires near the end of the list: with 3 visible rows starting at 7 out of 11, 7 + 3 + 1
        // >= 11. Only an idle list goes on.
        if (firstVisibleItem + visibleItemCount + 1 >= totalItemCount) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // Offline: shows the network text in a single reused toast instead of loading.
                if (!isNetworkAvailable()) {
                    String string = getResources().getString(R.string.isw_hw_network_connect_status);
                    handler.removeCallbacks(hideToastRunnable);
                    if (toast2 != null) {
                        toast2.setText(string);
                    } else {
                        toast2 = Toast.makeText(OrderActivity.this, string, Toast.LENGTH_SHORT);
                    }
                    handler.postDelayed(hideToastRunnable, 2000);
                    toast2.show();
                    return;
                }
                // Reruns the load-more check with the cached positions, since onScroll may not be
                // called again once the list has stopped.
                onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                         final int totalItemCount) {
        Logger.d(LOG_TAG, "onScroll, firstVisibleItem = " + firstVisibleItem + ","
                + "visibleItemCount= " + visibleItemCount + ",totalItemCount = " + totalItemCount);
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
        if (!isNetworkAvailable()) {
            footerView.setVisibility(View.GONE);
            return;
        }

        // True only when the last row is on screen and the list has rows.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && visibleItemCount != 0) {
            Logger.d(LOG_TAG, "numFount = " + totalLength);
            // Each guard returns without a request: the last page already covers totalLength,
            // fewer than ten orders are loaded, more orders are held than the total, or a request
            // is still in flight.
            boolean flag = (page + 1) * RPAGE_SIZE >= totalLength;
            if (flag) {
                return;
            }
            if (orders.size() < RPAGE_SIZE) {
                return;
            } else if (orders.size() > totalLength) {
                return;
            }
            if (!canLoadMore) {
                return;
            }
            // Stays closed until responseHandler gets a code 200 reply.
            canLoadMore = false;
            footerView.setVisibility(View.VISIBLE);
            // 加载更多
            page += 1;
            // page is incremented before the request, so the handler's page-0 clearing and footer
            // check see the page that was asked for.
            int pageIndex = page;
            Logger.d(LOG_TAG, "orderList--request orderList data");
            AccountUtil.loadOrderList(context, responseHandler, "全部", pageIndex, dealType, clientId,
                    "user-order");
            Logger.d(LOG_TAG, "mPage  : " + page);
        }
    }

    @Override
    public void onDestroy() {
        // Removes both account listeners and the local receiver registered in onCreate, so none of
        // them calls back into the finished screen.
        super.onDestroy();
        if (loginCallback != null) {
            AccountManager.getInstance().removeListener(loginCallback);
        }
        if (loginStateCallback != null) {
            AccountManager.getInstance().removeListener(loginStateCallback);
        }
        if (null != context && null != LocalBroadcastManager.getInstance(context)) {
            if (null != orderReceiver) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(orderReceiver);
            }
        }
    }

    /**
     * Row positions mix headers and orders. getCount adds orders and dateTags, and getView maps a
     * position back to an order index by subtracting the headers before it.
     */
    public final class OrderAdapter extends BaseAdapter implements PinnedSectionListAdapter {

        ViewHolder holder = null;

        public OrderAdapter(List<OrderResSubBean> orders1) {
            orders = orders1;
        }

        @Override
        public int getCount() {
            return orders.size() + dateTags.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; getView builds each row straight from orders.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type 1 is a month header; type 0, BaseAdapter's default from getItemViewType, is an
            // order row.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // With any orders loaded, position 0 holds the header at dateTags index 0, so the loop
            // starts at 1.
            if (position == 0) {
                return 1;
            }
            for (int i = 1; i < dateTags.size(); i++) {
                if (dateTags.get(i).getPosition() == position) {
                    return 1;
                }
            }
            return super.getItemViewType(position);
        }

        @SuppressLint({"InflateParams"})
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            int type = getItemViewType(position);
            if (type == 1) {
                // Header views are inflated fresh on each call instead of reusing convertView.
                View view = LayoutInflater.from(context).inflate(R.layout.hwsubheader_title_action_list, null);
                TextView textView = (TextView) view.findViewById(R.id.title_left);
                String header = "";
                for (OrderItemTag item : dateTags) {
                    if (item.getPosition() == position) {
                        header = item.getDate();
                        break;
                    }
                }
                textView.setText(header);
                return view;
            }
            // Counts the headers before this position, starting at 1 for the header at 0. With
            // headers at 0, 3 and 6, position 7 has three earlier headers and maps to order 4,
            // while position 4 maps to order 2.
            int index = 1;
            for (int i = 1; i < dateTags.size(); i++) {
                if (position > dateTags.get(i).getPosition()) {
                    index++;
                }
            }
            final int offset = position - index;

            // Order rows reuse convertView and its tagged ViewHolder, so every field below must be
            // set on each bind.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.isw_usercenter_order_items, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.order_name);
                holder.priceView = (TextView) convertView.findViewById(R.id.order_price);
                holder.statusView = (TextView) convertView.findViewById(R.id.order_state);
                holder.timesView = (TextView) convertView.findViewById(R.id.isw_hw_times);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rel);
                holder.dateView = (TextView) convertView.findViewById(R.id.tvdate);
                holder.monthDivider = convertView.findViewById(R.id.view_item_last);
                holder.itemDivider = convertView.findViewById(R.id.view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = orders.get(offset).getTitle();
            holder.nameView.setText(name);
            float price = orders.get(offset).getDealprice();
            String currency = TextUtils.isEmpty(orders.get(offset).getCurrencysign()) ? "" : orders.get(offset)
                    .getCurrencysign();
            holder.priceView.setText(currency + AppUtils.formatPrice(price));
            String date = "";
            // The first order's date prefix also labels orderTimeView and the refresh header's
            // time view.
            if (offset == 0) {
                date = orders.get(0).getCreateddate().substring(0, 7);
                orderTimeView.setText(date);
                refreshableView.headerTimeView.setText(date);
            }
            String createDate = orders.get(offset).getCreateddate();
            if (offset == 0) {
                holder.dateView.setVisibility(View.GONE);
                holder.dateView.setText(date);
            } else {
                String lastDate = orders.get(offset - 1).getCreateddate().substring(0, 7);
                String currentDate = orders.get(offset).getCreateddate().substring(0, 7);
                if (lastDate.equals(currentDate)) {
                    holder.dateView.setVisibility(View.GONE);
                } else {
                    holder.dateView.setVisibility(View.GONE);
                    holder.dateView.setText(orders.get(offset).getCreateddate().substring(0, 7));
                }
            }
            holder.dateView.setOnClickListener(null);
            // Dates shorter than ten characters leave the time blank; otherwise characters 5
            // through 9 of the creation date are shown.
            if (!(createDate.length() < 10) && !"".equals(createDate)) {
                String date1 = createDate.substring(5, 10);
                holder.timesView.setText(date1);
            } else {
                holder.timesView.setText("");
            }
            String status = orders.get(offset).getStatus();
            // Completed orders get a resource prefix before the status; in-progress orders get a
            // different text colour.
            if ("完成".equals(status)) {
                holder.statusView.setText(getResources().getString(R.string.isw_hw_jiaoyi) + orders.get(offset)
                        .getStatus());
            } else {
                holder.statusView.setText(orders.get(offset).getStatus());
            }
            if ("处理中".equals(status)) {
                holder.statusView.setTextColor(getResources().getColor(R.color.isw_hw_num_color));
            } else {
                holder.statusView.setTextColor(getResources().getColor(R.color.isw_hw_water_right));
            }

            // A month divider follows an order whose next order has a different date prefix, a
            // plain divider follows one in the same month, and the last order gets neither.
            if (offset < (orders.size() - 1)) {
                String mypreDate = orders.get(offset).getCreateddate().substring(0, 7);
                String myDate = orders.get(offset + 1).getCreateddate().substring(0, 7);
                if (!mypreDate.equals(myDate)) {// 下一条属于另一个月份时，显示月份分隔线
                    holder.monthDivider.setVisibility(View.VISIBLE);
                    holder.itemDivider.setVisibility(View.GONE);
                } else {// 同一月份的条目之间使用普通分割线
                    holder.monthDivider.setVisibility(View.GONE);
                    holder.itemDivider.setVisibility(View.VISIBLE);
                }
            } else {
                holder.monthDivider.setVisibility(View.GONE);
                holder.itemDivider.setVisibility(View.GONE);
            }

            // Final copy, so the click listener disables this row's own layout and not whatever
            // holder the shared field points to later.
            final ViewHolder rowHolder = holder;
            // Re-enabled on every bind, because a recycled row may have been disabled by an
            // earlier tap on an order without a URL.
            rowHolder.itemLayout.setEnabled(true);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String dealUrl = orders.get(offset).getDealurl();
                    // Stored before opening, so orderReceiver can detect a status change when the
                    // order page reports back.
                    lastState = orders.get(offset).getStatus();
                    int clientType = orders.get(offset).getSelf();
                    String airwindow = orders.get(offset).getAirwindow();
                    if (TextUtils.isEmpty(dealUrl)) {
                        Logger.d(LOG_TAG, " - item onClick - Deal url is empty");
                        rowHolder.itemLayout.setEnabled(false);
                        Toast.makeText(context, "暂无此订单详细信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Logger.d(LOG_TAG, " - item onClick - Deal source: " + clientType);
                    // A getSelf() value of 1 opens the URL through AppUtils.openUrl; any other
                    // value goes through the in-app web view below.
                    if (1 == clientType) {
                        AppUtils.openUrl(activity, dealUrl);
                    } else {
                        String addressCode = parseShowStyle(airwindow);
                        Context context = OrderActivity.this;
                        Activity mcontext = activity;
                        String mtitle = getString(R.string.isw_hw_order_title);
                        String webUrl = dealUrl;
                        boolean isShowTitle = !TextUtils.isEmpty(mtitle);
                        String safeUrl = WebViewUtils.getUrlFilterSpecialChar(webUrl);
                        // 校验地址，不通过则不打开
                        int checkResult = MapLauncher.checkUrlStatus(UrlUtil.toSafeUrl(safeUrl));
                        if (checkResult <= 0) {
                            return;
                        }
                        JSONObject objParm = new JSONObject();
                        Intent webIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showTitle", isShowTitle);
                        bundle.putString("url", UrlUtil.toSafeUrl(safeUrl));
                        bundle.putString("title", mtitle);
                        bundle.putString("pararm", objParm.toString());
                        bundle.putString("isShowLoading", "0");
                        bundle.putString("addressCode", addressCode);
                        bundle.putBoolean("isChangeTitle", false);
                        bundle.putString("airwindow", airwindow);
                        webIntent.putExtras(bundle);
                        // REORDER_TO_FRONT brings an existing FinalOrderWebViewActivity forward
                        // instead of stacking a second one.
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        webIntent.setClass(mcontext, FinalOrderWebViewActivity.class);
                        context.startActivity(webIntent);
                    }
                }
            });
            return convertView;
        }


        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 1;
        }

        final class ViewHolder {
            TextView nameView;
            TextView priceView;
            TextView statusView;
            TextView timesView;
            RelativeLayout itemLayout;
            TextView dateView;
            View monthDivider;
            View itemDivider;
        }

    }

    /**
     * Reads show_style from three layers of JSON: the top object must have code "200", its
     * contents string is parsed, and that object's airwindow string is parsed again. Empty input
     * or any other code returns "". A missing layer makes optString return "", which fails to
     * parse and is caught, so the result is also "".
     */
    private static String parseShowStyle(String airwindow) {
        String show_style = "";
        try {
            if (TextUtils.isEmpty(airwindow)) {
                return "";
            }
            JSONObject obj = new JSONObject(airwindow);
            String code = obj.optString("code");
            if ("200".equals(code)) {
                String _airwindow = obj.optString("contents");
                JSONObject objSub = new JSONObject(_airwindow);
                String airdata = objSub.optString("airwindow");
                JSONObject resObj = new JSONObject(airdata);
                show_style = resObj.optString("show_style");
            }
        } catch (JSONException e) {
            Logger.w(LOG_TAG, "getFloatData JSONException!");
        }
        return show_style;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the history menu under the same condition onCreate uses for the toolbar.
        if (null != intent){
            SafeIntent safeIntent = new SafeIntent(intent);
            Bundle extras = safeIntent.getExtras();
            if (null != extras && safeIntent.hasExtra("backorderurl")){
                getMenuInflater().inflate(R.menu.isw_order_history, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 显示标题栏
     */
    public final void initActionBar() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.isw_five_percent_gray_bg));
        toolbar = (Toolbar) findViewById(R.id.isw_tool_bar);

        TextView tabHostTitle = (TextView) findViewById(R.id.isw_base_actionbar_title);
        ImageButton backButton = (ImageButton) findViewById(R.id.isw_base_actionbar_back);
        if (TextUtils.isEmpty(title)) {
            tabHostTitle.setText(R.string.isw_newcharge_title);
        } else {
            tabHostTitle.setText(title);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The history item is disabled while its page opens and re-enabled 500 ms later from the
        // finally block, even if opening throws, so quick repeat taps are ignored.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_order_history) {
                    // 点击订单历史
                    Logger.d(LOG_TAG, " - initActionBar - order history is click");
                    item.setEnabled(false);
                    try {
                        GBean bean = new GBean();
                        bean.setType(2);
                        bean.setName(getTitleText() + getString(R.string.history_orders));
                        bean.setChangeTitle(false);
                        bean.setShortCardUrl(backOrderUrl);
                        YpServiceManager.openGBean(context, bean);
                    } finally {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                item.setEnabled(true);
                            }
                        }, 500L);
                    }
                }
                // Returns false for every item, the history item included.
                return false;
            }
        });
    }
}
