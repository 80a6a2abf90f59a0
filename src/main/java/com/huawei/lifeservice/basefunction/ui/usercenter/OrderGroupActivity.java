/*
 * Shows a list of order entries that it gets as a JSON response from an account-bound service
 * request, and opens the matching screen when an entry is tapped. onCreate either parses a raw
 * response restored from the saved instance state or calls loadData. loadData checks the network
 * and login state, registers one of two account listeners, and starts the request once the user is
 * logged in. The reply arrives on responseHandler, and parseResponse flattens the visible groups
 * into orderDataList, which OrderAdapter reads. The raw reply is kept in responseText so
 * onSaveInstanceState can store it and a recreated activity can skip the network.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.huawei.lifeservice.basefunction.controller.corp.bean.OrderGroupBean;
import com.huawei.lifeservice.basefunction.controller.corp.bean.OrderGroupDataBean;
import com.huawei.lifeservice.basefunction.controller.corp.bean.OrderGroupResBean;
import com.huawei.live.core.http.model.Fn;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.List;

import yedemo.AccountChangeListener;
import yedemo.AccountManager;
import yedemo.AccountUtil;
import yedemo.AppUtils;
import yedemo.CardJumper;
import yedemo.DialogManager;
import yedemo.ImageLoader;
import yedemo.Logger;

public class OrderGroupActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Passed to AccountUtil.requestServiceData as the key of the service data to request.
     */
    private static final String AB_ORDER_KEY = "order-group";

    private static final String LOG_TAG = "OrderGroupActivity";

    /**
     * Bundle key under which the raw response text is saved in onSaveInstanceState and read back
     * in onCreate.
     */
    private static final String RESPONSE_TEXT_KEY = "response";

    OrderAdapter adapter;

    private LinearLayout refreshLayout;

    private RelativeLayout noticeLayout;

    private RelativeLayout progressLayout;

    /**
     * All groups from the last successful "200" response, hidden ones included. Cleared before
     * each load and each parse.
     */
    private List<OrderGroupBean> groupBeans = new ArrayList<>();

    /**
     * Items of the groups whose isshow is "1", appended in group order. This is the only data
     * source for OrderAdapter, and click positions index into it.
     */
    private List<OrderGroupDataBean> orderDataList = new ArrayList<>();

    private RelativeLayout errorLayout;

    private ListView listView;

    private ImageView refreshImage;

    /**
     * Last raw response string received or restored. It is written to the saved state only when
     * non-empty.
     */
    private String responseText;

    @Override
    public void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        setContentView(R.layout.isw_order_group);
        setTitleFromResource(R.string.usercenter_order);
        listView = (ListView)findViewById(R.id.isw_oder_group_list);
        progressLayout = (RelativeLayout) findViewById(R.id.movprogressbar_rl);
        errorLayout = (RelativeLayout)findViewById(R.id.isw_hw_rela);
        noticeLayout = (RelativeLayout) findViewById(R.id.rl_notice_order);
        refreshImage = (ImageView) findViewById(R.id.refresh_network_image);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_network_layout);
        refreshImage.setOnClickListener(this);
        adapter = new OrderAdapter();
        listView.setAdapter(adapter);
        // With no saved response the data is fetched. Otherwise the stored text is parsed directly
        // and no request is sent.
        if (arg0 == null || !arg0.containsKey(RESPONSE_TEXT_KEY))
        {
            loadData();
            return;
        }
        responseText = arg0.getString(RESPONSE_TEXT_KEY);
        parseResponse(responseText);
        // The key is removed once consumed. The text stays in responseText, so onSaveInstanceState
        // still writes it back on the next save.
        arg0.remove(RESPONSE_TEXT_KEY);
    }

    /**
     * Adapter over orderDataList. Rows are recycled through ViewHolder tags, so getView resets
     * every property it binds.
     */
    final class OrderAdapter extends BaseAdapter
    {
        private OrderAdapter()
        {
        }

        public final int getCount()
        {
            return orderDataList.size();
        }

        public final Object getItem(int position)
        {
            return orderDataList.get(position);
        }

        public final long getItemId(int position)
        {
            return position;
        }

        /**
         * Each branch below sets both outcomes, such as text colour, divider, badge and row
         * visibility, because a recycled row still carries the state of the item it showed before.
         */
        public final View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            if (convertView == null)
            {
                convertView = LayoutInflater.from(OrderGroupActivity.this).inflate(R.layout.isw_order_group_item, null);
                holder = new ViewHolder();
                holder.lineView = convertView.findViewById(R.id.isw_line);
                holder.titleView = (TextView)convertView.findViewById(R.id.isw_tex);
                // The layout's own colours are captured once per inflated row, so rows without
                // title_color can go back to them after a recycled row had a custom colour.
                holder.defaultTitleColors = holder.titleView.getTextColors();
                holder.iconView = (ImageView)convertView.findViewById(R.id.isw_img);
                holder.readPointView = (TextView)convertView.findViewById(R.id.isw_readpoint);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            holder.titleView.setText(orderDataList.get(position).getTitle());

            final String title_color = orderDataList.get(position).getTitle_color();
            if (!TextUtils.isEmpty(title_color))
            {
                // Color.parseColor accepts strings such as "#FF0000" and throws
                // IllegalArgumentException for a format it does not know.
                holder.titleView.setTextColor(Color.parseColor(title_color));
            }
            else
            {
                holder.titleView.setTextColor(holder.defaultTitleColors);
            }
            ImageLoader.prepare();
            ImageLoader.loadImage(OrderGroupActivity.this, orderDataList.get(position).getImg(), holder.iconView, R.drawable.isw_ex_bg, R.drawable.isw_ex_bg);
            // The divider is hidden only under the last row. With three items, position 2 hides it
            // and positions 0 and 1 show it.
            if (position == orderDataList.size() - 1)
            {
                holder.lineView.setVisibility(View.GONE);
            }
            else
            {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            // Only a readpoint of exactly "0" hides the badge. Any other value, null included,
            // shows it.
            if ("0".equals(orderDataList.get(position).getReadpoint()))
            {
                holder.readPointView.setVisibility(View.GONE);
            }
            else
            {
                holder.readPointView.setVisibility(View.VISIBLE);
            }
            // An item whose isshow is "0" has its whole row set to GONE. Any other value makes it
            // visible.
            if ("0".equals(orderDataList.get(position).getIsshow()))
            {
                convertView.setVisibility(View.GONE);
            }
            else
            {
                convertView.setVisibility(View.VISIBLE);
            }
            // The listener is set again on each bind so it captures the current position. The
            // tapped view is passed along so onItemClicked can disable it and hide its badge.
            convertView.findViewById(R.id.isw_layout).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(final View v)
                {
                    onItemClicked(position, v);
                }
            });
            return convertView;
        }

        /**
         * Returns the enclosing activity instance.
         */
        final OrderGroupActivity getOuterActivity() {
            return OrderGroupActivity.this;
        }
    }

    /**
     * Registered by loadData only when the user was logged out. Code 4 shows progress; 1 or 5
     * start the request; 2 or 3 close the screen, and 3 also shows a failure toast.
     */
    private final AccountChangeListener loginListener = new AccountChangeListener()
    {
        public final void accountChange(int change)
        {
            Logger.info(LOG_TAG, "accountChange change: " + change);
            switch (change)
            {
                case 4:
                    progressLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 5:
                    Logger.info(LOG_TAG, "coalition login successful!");
                    startOrderGroupLogin(OrderGroupActivity.this, responseHandler);
                    // The listener unregisters itself after starting the request, so later account
                    // events do not send the request again.
                    AccountManager.getInstance().removeListener(loginListener);
                    break;
                case 2:
                    Logger.info(LOG_TAG, "user cancel login!");
                    finish();
                    break;
                case 3:
                    Logger.info(LOG_TAG, "user login failed!");
                    Toast.makeText(OrderGroupActivity.this, getString(R.string.isw_hw_usercenter_cologin_fail), Toast.LENGTH_LONG).show();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registered by loadData when the user is already logged in. It stays registered until code 5
     * arrives or onDestroy runs. Code 5 sends the request again, 8 shows progress, and 3 toasts
     * and finishes.
     */
    private final AccountChangeListener refreshListener = new AccountChangeListener()
    {
        public final void accountChange(int change)
        {
            Logger.info(LOG_TAG, "accountChange change: " + change);
            switch (change)
            {
                case 5:
                    Logger.info(LOG_TAG, "coalition login successful!");
                    startOrderGroupLogin(OrderGroupActivity.this, responseHandler);
                    AccountManager.getInstance().removeListener(refreshListener);
                    break;
                case 8:
                    Logger.info(LOG_TAG, "account has change over! refresh list.");
                    progressLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    Toast.makeText(OrderGroupActivity.this, getString(R.string.isw_hw_usercenter_cologin_fail), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Success means what equals 102 and obj is a String. Any other what, or a null or non-String
     * obj, hides progress and shows the error layout.
     */
    private final Handler responseHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (102 == msg.what)
            {
                // The error layout is cleared first. parseResponse then decides whether to show it
                // again.
                errorLayout.setVisibility(View.GONE);
                if (msg.obj != null)
                {
                    if (msg.obj instanceof String)
                    {
                        responseText = (String)msg.obj;
                        parseResponse(responseText);
                    }
                    else
                    {
                        progressLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        Logger.warn(LOG_TAG, "handleMessage message.obj not instanceof String");
                    }
                }
                else
                {
                    progressLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    Logger.warn(LOG_TAG, "handleMessage message.obj is null!");
                }
            }
            else
            {
                progressLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The list is filled only for code "200" with non-null contents. For example, groups with
     * isshow "1" (3 items) and "0" (2 items) give three rows. A null bean, a different code or
     * null contents show the error layout, and the last two also toast resBean's msg.
     */
    private void parseResponse(String orderResp)
    {
        OrderGroupResBean resBean = JSON.parseObject(orderResp, OrderGroupResBean.class);
        if (resBean == null)
        {
            progressLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            Logger.warn(LOG_TAG, "response err! response bean is null.");
            return;
        }

        if ("200".equals(resBean.getCode()))
        {
            if (null != resBean.getContents())
            {
                // Both lists are cleared before adding, so a repeated response replaces the rows
                // instead of appending duplicates.
                groupBeans.clear();
                orderDataList.clear();
                groupBeans.addAll(resBean.getContents());
                for (OrderGroupBean iterBean : groupBeans)
                {
                    if ("1".equals(iterBean.getIsshow()))
                    {
                        orderDataList.addAll(iterBean.getData());
                    }
                }
                if (orderDataList.size() > 0)
                {
                    Logger.info(LOG_TAG, "orderGroup--data is coming, notify listView update view");
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    // The adapter is notified even when nothing is visible, so rows from an
                    // earlier response disappear. The error layout is shown, but no toast.
                    adapter.notifyDataSetChanged();
                    errorLayout.setVisibility(View.VISIBLE);
                }
                progressLayout.setVisibility(View.GONE);
                return;
            }
        }
        // Reached when the code is not "200" or contents is null.
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, resBean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // An empty response is not stored, so a recreated activity with no saved text loads again.
        if (!TextUtils.isEmpty(responseText))
        {
            outState.putString(RESPONSE_TEXT_KEY, responseText);
        }
    }

    /**
     * Disables the tapped view, looks up the item, parses its fn JSON into Fn and routes it. The
     * three early returns skip both navigation and badge hiding. The finally block still
     * re-enables the view after them.
     */
    private void onItemClicked(final int position, final View v)
    {
        // Blocks repeated clicks until re-enabled below
        v.setEnabled(false);
        try
        {
            // Null is passed as the fallback, so the null check below covers a missing item as
            // well as a null entry.
            OrderGroupDataBean group = AppUtils.safeGet(orderDataList, position, null);
            if (group == null)
            {
                Logger.error(LOG_TAG, "onItemClicked error, OrderGroupDataBean is null");
                return;
            }
            String fn = group.getFn();
            if (TextUtils.isEmpty(fn))
            {
                Logger.error(LOG_TAG, "onItemClicked error, OrderGroupDataBean is null");
                return;
            }
            Fn bean = JSON.parseObject(fn, Fn.class);
            if (bean == null)
            {
                Logger.error(LOG_TAG, "onItemClicked error, OrderGroupDataBean is null");
                return;
            }
            String type = bean.getType();
            String moduleId = bean.getParams() == null ? null : bean.getParams().getModuleId();
            // OrderActivity opens only when type is "1" and moduleId is "0". For example, type "1"
            // with moduleId "3", or a Fn without params, goes to CardJumper instead.
            if (TextUtils.isEmpty(type) || !"1".equals(type) || TextUtils.isEmpty(moduleId) || !"0".equals(moduleId))
            {
                Logger.info(LOG_TAG, " - onItemClick - start Base Service ");
                // The item's backorderurl is set on the Fn before it is serialized, so CardJumper
                // receives it inside the JSON.
                bean.setBackOrderUrl(orderDataList.get(position).getBackorderurl());
                CardJumper.jump(this, JSON.toJSONString(bean), "HomePage");
            }
            else
            {
                Intent intent = new Intent(this, OrderActivity.class);
                intent.putExtra("dealtype", orderDataList.get(position).getDealtype());
                intent.putExtra("client_id", orderDataList.get(position).getClient_id());
                intent.putExtra("title", orderDataList.get(position).getTitle());
                // The backorderurl extra is added only when non-empty, so OrderActivity finds no
                // such extra otherwise.
                if (!TextUtils.isEmpty(orderDataList.get(position).getBackorderurl()))
                {
                    intent.putExtra("backorderurl", orderDataList.get(position).getBackorderurl());
                }
                Logger.info(LOG_TAG, " - onItemClick - startActivity ");
                startActivity(intent);

            }
            // Only the view changes here. The item's readpoint data is untouched, so a later
            // rebind of this row follows the data again.
            v.findViewById(R.id.isw_readpoint).setVisibility(View.GONE);
        }
        finally
        {
            // A Handler is created here and posts the re-enable 500 ms later. Taps within that
            // window are ignored, whichever path the method took.
            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                    v.setEnabled(true);
                }
            }, 500L);
        }
    }

    /**
     * Caches one row's child views and its original title colours. It is stored as the row view's
     * tag.
     */
    public static final class ViewHolder
    {
        View lineView;
        TextView readPointView;
        ImageView iconView;
        TextView titleView;
        ColorStateList defaultTitleColors;
    }

    /**
     * Only the refresh image is handled. With no available network nothing happens and the notice
     * stays visible. Otherwise the notice is hidden and the load starts again.
     */
    @Override
    public void onClick(final View v)
    {
        final int id = v.getId();
        if (id == R.id.refresh_network_image)
        {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean isAvailable = false;
            if ((activeNetworkInfo != null) && activeNetworkInfo.isAvailable())
            {
                isAvailable = true;
            }
            if (isAvailable)
            {
                noticeLayout.setVisibility(View.GONE);
                loadData();
            }
        }
    }

    /**
     * Clears both lists, then takes one of three paths: with no network it shows the notice; if
     * logged in it registers refreshListener, shows progress and requests; if logged out it
     * registers loginListener and starts login, so the request waits for that listener.
     */
    private void loadData()
    {
        groupBeans.clear();
        orderDataList.clear();
        if (isNetworkAvailable())
        {
            if (AccountUtil.isLoggedIn())
            {
                Logger.info(LOG_TAG, "orderGroup--startReqData, user is logined");
                AccountManager.getInstance().addListener(refreshListener);
                progressLayout.setVisibility(View.VISIBLE);
                startOrderGroupLogin(this, responseHandler);
            }
            else
            {
                Logger.info(LOG_TAG, "orderGroup--startReqData, user is going to login");
                AccountManager.getInstance().addListener(loginListener);
                AccountManager.getInstance().login(this);
            }
        }
        else
        {
            noticeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, and it checks login again itself. The result is delivered to the given handler, and
     * when logged out nothing is sent and the handler receives nothing.
     */
    public static void startOrderGroupLogin(Context context, Handler handler)
    {
        if (!AccountUtil.isLoggedIn())
        {
            Logger.info(LOG_TAG, "not log in");
            return;
        }
        AccountUtil.requestServiceData(context, handler, AB_ORDER_KEY);
    }

    /**
     * Dismisses any dialog that DialogManager still shows for this activity. It also removes both
     * listeners, so AccountManager no longer calls back into the destroyed activity. Removing a
     * listener that already unregistered itself is part of this path.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (DialogManager.getInstance(this).dialogHolder.dialog != null && DialogManager.getInstance(this).dialogHolder.dialog.isShowing())
        {
            DialogManager.getInstance(this).dialogHolder.dialog.dismiss();
        }
        if (loginListener != null)
        {
            AccountManager.getInstance().removeListener(loginListener);
        }
        if (refreshListener != null)
        {
            AccountManager.getInstance().removeListener(refreshListener);
        }
    }
}
