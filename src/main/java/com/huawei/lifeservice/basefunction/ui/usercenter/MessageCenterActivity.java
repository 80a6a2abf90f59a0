/*
 * Shows the push message list and drives its loading as a chain of messages on one Handler.
 * onCreate shows the loading view, asks HuaWeiPushManager for a session, and registers a receiver
 * built with the same handler. A session token (what 102) starts a history request, and each
 * history reply (1002, or 1001 when there is none) starts an update request, whose list (1000) is
 * appended. The other codes hide the spinner and choose between the empty, reload and list views
 * by the size of messageList. onDestroy unregisters the receiver and removes pending handler
 * messages.
 */
package com.huawei.lifeservice.basefunction.ui.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.huawei.lifeservice.basefunction.controller.push.HuaWeiPushManager;
import com.huawei.lifeservice.basefunction.controller.push.bean.MessageBean;
import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lives.R;

import java.util.ArrayList;
import java.util.List;

import yedemo.Logger;
import yedemo.MessageListAdapter;
import yedemo.MessageStateUtil;

public class MessageCenterActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Shown when no message has been loaded; each reply code decides its visibility from
     * messageList.
     */
    public RelativeLayout noMessageLayout;

    private RelativeLayout loadingLayout;

    private ProgressBar progressBar;

    private RelativeLayout reloadLayout;

    private ListView messageListView;

    private LinearLayout networkErrorLayout;

    private MessageListAdapter messageAdapter;

    /**
     * Receives every batch that is added to the adapter's dataList, so its size is the count of
     * messages shown and is used for visibility decisions.
     */
    public List<MessageBean> messageList = new ArrayList<MessageBean>();

    /**
     * Kept so onDestroy can unregister the same receiver that onCreate registered.
     */
    private HuaWeiPushManager.NewMessageReceiver messageReceiver;

    /**
     * The anonymous Handler refers to the activity, and onDestroy removes its queued messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public final void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 102:
                {
                    Logger.info("MessageCenterActivity",
                            "Message----handleMessage what = " + "MessageWhat.MSG_WHAT_BASE_SESSION");
                    // obj must be the String token for the history request.
                    String sessionToken = (String) msg.obj;
                    HuaWeiPushManager.requestHistoryMessages(handler, sessionToken);
                }
                    break;

                case 1000:
                {
                    Logger.info("MessageCenterActivity",
                            "Message----handleMessage what = "
                                    + "HuaWeiPushManager.GET_MESSAGE_LIST_UPDATE");
                    loadingLayout.setVisibility(View.GONE);
                    MessageStateUtil.getInstance();
                    // Called on every update reply before the batch is checked, even when the
                    // batch is empty.
                    MessageStateUtil.setAllRead(false);
                    // 推送消息更新返回
                    List<MessageBean> mesList = (List<MessageBean>) msg.obj;
                    if (mesList.size() > 0)
                    {
                        // Appends to both the adapter and messageList so they stay the same
                        // length. Nothing filters duplicates, so an item returned by both history
                        // and update appears twice.
                        messageAdapter.dataList.addAll(mesList);
                        messageAdapter.notifyDataSetChanged();
                        messageList.addAll(mesList);
                    }

                    // Decides by the running total, not by this batch; for example, an empty
                    // update after 5 history items keeps the list and hides the empty view.
                    if (messageList.size() > 0)
                    {
                        noMessageLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        noMessageLayout.setVisibility(View.VISIBLE);
                    }

                    break;
                }
                case 1002:
                {
                    Logger.info("MessageCenterActivity",
                            "Message----handleMessage what = " + "HuaWeiPushManager.GET_HISTORY_MESSAGE");
                    // 推送消息历史返回
                    List<MessageBean> mesList = (List<MessageBean>) msg.obj;
                    // The loading view is hidden only when history has items; otherwise it stays
                    // until the update reply arrives.
                    if (mesList.size() > 0)
                    {
                        messageAdapter.dataList.addAll(mesList);
                        messageAdapter.notifyDataSetChanged();
                        messageList.addAll(mesList);
                        loadingLayout.setVisibility(View.GONE);
                    }

                    // The update is requested after every history reply, whether or not the reply
                    // had items.
                    HuaWeiPushManager.requestMessageUpdate(MessageCenterActivity.this,
                            handler);
                    break;
                }
                // With no history, the chain moves straight to the update request and leaves the
                // loading view visible.
                case 1001:
                    Logger.info("MessageCenterActivity",
                            "Message----handleMessage what = "
                                    + "HuaWeiPushManager.HAVE_NO_HISTORY_MESSAGE");
                    // 已经没有历史消息
                    HuaWeiPushManager.requestMessageUpdate(MessageCenterActivity.this,
                            handler);
                    break;

                // Without a token the chain stops; the empty view appears only if nothing has been
                // loaded.
                case 1007:
                    Logger.info("MessageCenterActivity",
                            "Message----handleMessage what = " + "HuaWeiPushManager.HAVE_NO_TOKEN");
                    loadingLayout.setVisibility(View.GONE);
                    if (messageList.size() == 0)
                    {
                        noMessageLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // Marks everything read, hides the reload view and asks for a fresh update.
                case 1003:
                    Logger.info("MessageCenterActivity",
                            "Message----handleMessage what = "
                                    + "HuaWeiPushManager.REFRESH_MESSAGE_STATE");
                    MessageStateUtil.getInstance();
                    MessageStateUtil.setAllRead(true);
                    reloadLayout.setVisibility(View.GONE);
                    HuaWeiPushManager.requestMessageUpdate(MessageCenterActivity.this,
                            handler);
                    break;
                // The reload view is shown only when nothing has been loaded, so a failed refresh
                // leaves existing messages visible.
                case 1005:
                    Logger.info("MessageCenterActivity",
                            "Message----handleMessage what = "
                                    + "HuaWeiPushManager.NETWORK_FAIL");
                    loadingLayout.setVisibility(View.GONE);
                    if (messageList.size() == 0)
                    {
                        reloadLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // Uses the same empty-or-list decision as a successful update, based on what is
                // already loaded.
                case 1004:
                    Logger.info("MessageCenterActivity",
                            "Message----handleMessage what = "
                                    + "HuaWeiPushManager.GET_MESSAGE_LIST_FAIL");
                    loadingLayout.setVisibility(View.GONE);
                    if (messageList.size() > 0)
                    {
                        noMessageLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        noMessageLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_usercenter_push);

        setTitleFromResource(R.string.usercenter_message_center);

        noMessageLayout = (RelativeLayout) this.findViewById(R.id.rl_notice_nv);
        loadingLayout = (RelativeLayout) this.findViewById(R.id.movprogressbar_rl);
        progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
        reloadLayout = (RelativeLayout) this.findViewById(R.id.reload);
        messageListView = (ListView) this.findViewById(R.id.isw_usercenter_push_listview);
        networkErrorLayout = (LinearLayout) findViewById(R.id.refresh_network_layout);
        reloadLayout.setOnClickListener(this);
        messageAdapter = new MessageListAdapter(MessageCenterActivity.this);
        messageListView.setAdapter(messageAdapter);
        // Stays visible until a reply code hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        // Starts the chain; each later step is started by the handler itself.
        HuaWeiPushManager.requestSession(handler);
        // 注册接收推送消息receiver
        messageReceiver = new HuaWeiPushManager.NewMessageReceiver(handler);
        // Registered with the same handler, so pushed messages follow the same paths as requested
        // ones.
        messageReceiver.register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (messageReceiver != null)
        {
            messageReceiver.unregister();
        }

        if (handler != null)
        {
            // A null token removes every pending callback and message, so no reply runs against
            // the destroyed views.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.reload:
                /**
                 * 判断网络是否连接
                 */
                if (isNetworkAvailable())
                {
                    reloadLayout.setVisibility(View.GONE);
                    HuaWeiPushManager.requestMessageUpdate(this, handler);
                    // The spinner is shown again until the update reply or a failure code hides
                    // it.
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    Toast.makeText(this, R.string.isw_hw_network_connect_status, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

}
