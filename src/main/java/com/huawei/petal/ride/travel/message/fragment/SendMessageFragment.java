/*
 * Runs the passenger side of an order chat: it shows the conversation with the driver, offers
 * preset phrases to send, resends failed messages and copies message text. initView reads the
 * order id and platform code and requests the phrase config. initData builds both adapters and
 * observes three view-model streams, whose callbacks feed addMessages, where entries get their
 * time labels and are inserted or replaced by hwMsgId. Sending adds a local entry at once, and the
 * send response later marks it success or fail through its client id. Failed entries are saved as
 * JSON in shared preferences per order and platform, and loadLocalMessages merges them back once.
 */
package com.huawei.petal.ride.travel.message.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.navigation.MapNavController;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.common.utils.ExecutorUtils;
import com.huawei.hvi.ability.util.ArrayUtils;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.view.popwindow.CustomPopWindow;
import com.huawei.maps.commonui.view.toast.ToastUtil;
import com.huawei.maps.travel.init.request.PortalConfigRequest;
import com.huawei.maps.travel.init.request.QueryOrderMsgRequest;
import com.huawei.maps.travel.init.request.ReadMsgRequest;
import com.huawei.maps.travel.init.request.SendMsgRequest;
import com.huawei.maps.travel.init.response.bean.FixedSpeechEntity;
import com.huawei.maps.travel.init.response.bean.IMMsgEntity;
import com.huawei.maps.travel.init.response.bean.MessageEntity;
import com.huawei.maps.travel.init.response.bean.MessageInfoEntity;
import com.huawei.maps.travel.init.response.bean.SendMessageResp;
import com.huawei.maps.utils.MapSharedPreUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.MessageCopyPopwindowBinding;
import com.huawei.petal.ride.databinding.TravelSendMessageBinding;
import com.huawei.petal.ride.travel.message.adapter.MessageAdapter;
import com.huawei.petal.ride.travel.message.adapter.PassengerSpeechAdapter;
import com.huawei.petal.ride.travel.message.uitls.MessageTimeUtil;
import com.huawei.petal.ride.travel.message.viewmodel.IMMsgViewModel;
import com.huawei.petal.ride.travel.pickup.viewmodel.PickupViewModel;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * send message
 *
 */
public class SendMessageFragment extends DataBindingFragment<TravelSendMessageBinding>
    implements PassengerSpeechAdapter.SendMsgListener, MessageAdapter.OperateListener,
    MessageAdapter.OperateCopyListener {
    /**
     * Holds the one entry created by the latest addLocalSendMessage call; the list is replaced,
     * not appended to, and markSendFailed reads only its first element.
     */
    public ArrayList<MessageEntity> pendingMessages = new ArrayList<>();

    /**
     * Backing list for messageAdapter; loadLocalMessages swaps it for a sorted copy, which is why
     * refreshMessageList hands the current reference to the adapter again each time.
     */
    public ArrayList<MessageEntity> messages;

    public String orderId;

    public PickupViewModel pickupViewModel;

    public IMMsgViewModel imMsgViewModel;

    public PassengerSpeechAdapter passengerSpeechAdapter;

    public MessageAdapter messageAdapter;

    /**
     * Preset phrases shown by passengerSpeechAdapter; updateFixedSpeeches refills this same
     * instance and calls notifyDataSetChanged rather than passing a new list.
     */
    public ArrayList<FixedSpeechEntity> fixedSpeeches;

    /**
     * Today's date parts, refreshed at the start of every addMessages call and compared by
     * formatSendTime; the month is zero-based and the weekday follows Calendar, with Sunday as 1.
     */
    public int currentYear = 0;

    public int currentMonth = 0;

    public int currentDay = 0;

    public int currentWeekDay = 0;

    /**
     * True until loadLocalMessages has run once; that method clears it first, so stored failed
     * messages are merged at most once per fragment instance.
     */
    public volatile boolean historyLoaded = true;

    /**
     * Forms the shared preference key together with orderId, and is sent as cpCode on every
     * request.
     */
    public String platformTypeCode;

    /**
     * Modify time of the last entry in the previous server list; handleMessageInfo drops a list
     * whose last entry has the same value.
     */
    public long lastModifyTime = 0;

    @Override
    public void onPreCreate() {
        pickupViewModel = getActivityViewModel(PickupViewModel.class);
        imMsgViewModel = getActivityViewModel(IMMsgViewModel.class);
    }

    @Override
    public void onUiModeChanged(boolean isNightMode) {
        super.onUiModeChanged(isNightMode);
        if (messageAdapter != null) {
            messageAdapter.setDarkMode(isNightMode);
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared so the adapters hold no reference back to this fragment once its
        // view is gone.
        if (passengerSpeechAdapter != null) {
            passengerSpeechAdapter.setListener(null);
            passengerSpeechAdapter = null;
        }

        if (messageAdapter != null) {
            messageAdapter.setListener(null);
            messageAdapter.setCopyListener(null);
            messageAdapter = null;
        }
        if (null != imMsgViewModel) {
            // Posts null to the message stream before dropping the view model reference;
            // queryOrderMessages checks for that null reference, since the reload callback
            // registered in initView may still call it.
            imMsgViewModel.getMessageInfoEntityUnStickyLiveData().postValue(null);
            imMsgViewModel = null;
        }
        super.onDestroyView();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.travel_send_message);
    }

    @Override
    public void initData() {
        if (binding == null) {
            return;
        }
        setBottomPadding(binding.getRoot());
        ScrollHelper.getInstance().setDraggable(false);
        ScrollHelper.getInstance().expandWithDuration(100);
        binding.settingPublicHead.titleText.setText(pickupViewModel.getDriverName());
        binding.settingPublicHead.closeButton.setOnClickListener(this::navigateBack);
        fixedSpeeches = new ArrayList<>();
        passengerSpeechAdapter = new PassengerSpeechAdapter();
        passengerSpeechAdapter.setListener(this);
        passengerSpeechAdapter.onDataListChanged(fixedSpeeches);
        binding.secondRecycler.setAdapter(passengerSpeechAdapter);
        messages = new ArrayList<>();
        // setHidden gets true whenever messages is non-empty; the list was just created, so it
        // starts false.
        binding.setHidden(!ArrayUtils.isCollectionEmpty(messages));
        messageAdapter = new MessageAdapter();
        messageAdapter.setListener(this);
        messageAdapter.setCopyListener(this);
        messageAdapter.onDataListChanged(messages);
        binding.firstRecycler.setAdapter(messageAdapter);
        // Each observer is tied to this fragment's lifecycle, so phrase config, server messages
        // and send results reach it only while it is active.
        imMsgViewModel.getImMsgEntityData().observe(this, this::updateFixedSpeeches);
        imMsgViewModel.getMessageInfoEntityUnStickyLiveData()
            .observe(this, this::handleMessageInfo);
        imMsgViewModel.getSendMessageRespMutableLiveData()
                .observe(this, this::handleSendResponse);
    }

    private void reloadMessages() {
        queryOrderMessages();
    }

    private void updateFixedSpeeches(IMMsgEntity entity) {
        // A null entity leaves the current phrases untouched.
        if (entity != null) {
            fixedSpeeches.clear();
            for (FixedSpeechEntity item : entity.getFixedSpeech()) {
                fixedSpeeches.add(item);
            }
            passengerSpeechAdapter.notifyDataSetChanged();
        }
    }

    private void handleMessageInfo(MessageInfoEntity messageModel) {
        if (messageModel != null) {
            ArrayList<MessageEntity> list = messageModel.getMessages();
            if (!ArrayUtils.isCollectionEmpty(list)) {
                // The modify time of the last entry serves as a change marker: if two deliveries
                // both end with modify time 5000, the second returns here without touching the
                // list.
                long modifyTime = list.get(list.size() - 1).getModifyTime();
                if (modifyTime == lastModifyTime) {
                    return;
                }
                lastModifyTime = modifyTime;
                // 处理服务器返回的消息
                addMessages(
                    list, 0L, "success", "add", false);
                // Read receipts are sent only when the server reports unread driver messages.
                if (messageModel.getDriverMsgUnreadNum() > 0) {
                    markMessagesRead();
                }
                binding.setHidden(true);
                return;
            }
        }
        // 本地是否有聊天记录
        loadLocalMessages();
        boolean isEmpty = ValidateUtil.isEmptyCollection(messages);
        // 判断数据是否为空
        binding.setHidden(!isEmpty);
    }

    private void handleSendResponse(SendMessageResp response) {
        // "000000" is the only response code treated as success; null or any other code marks the
        // pending message failed.
        if (response == null
            || !"000000".equals(response.getRespMsgCode())) {
            markSendFailed();
            return;
        }
        // 获取已发送的消息在消息历史记录中的位置
        int index =
            indexOfClientId(messages, response.getClientHwMsgId());
        if (index <= -1) {
            markSendFailed();
            return;
        }

        MessageEntity entity = messages.get(index);
        // The server id replaces the client id that addLocalSendMessage put in hwMsgId, so later
        // server lists update this entry through indexOfHwMsgId instead of adding a copy.
        entity.setHwMsgId(response.getMsgId());
        entity.setSendStatus("success");
        entity.setReadStatus(entity.getReadStatus());
        messages.set(index, entity);
        // Stored failed messages are rewritten, so a resent message that has now succeeded leaves
        // storage.
        persistFailedMessages();
        refreshMessageList();
    }

    public final void markSendFailed() {
        // Does nothing when no message has been sent yet in this fragment.
        if (!ArrayUtils.isCollectionEmpty(pendingMessages)) {
            int index = indexOfClientId(
                messages, pendingMessages.get(0).getClientHwMsgId());
            // 更新发送的消息到消息面板上
            if (index > -1) {
                MessageEntity entity = messages.get(index);
                entity.setSendStatus("fail");
                // The no-network toast is shown only for a resend; a first failed send just
                // changes status.
                if (entity.isResend() && !SystemUtil.isNetworkConnected()) {
                    ToastUtil.showShort(R.string.navi_no_network);
                }
            }
            // Persists and refreshes even when the pending entry is no longer in the list.
            persistFailedMessages();
            refreshMessageList();
        }
    }

    private void scrollToBottom() {
        // Runs delayed, so it rechecks that the view and list still exist.
        if (binding == null || ArrayUtils.isCollectionEmpty(messages)) {
            return;
        }
        int lastItemPosition = messages.size() - 1;
        binding.firstRecycler.smoothScrollToPosition(lastItemPosition);
    }

    public final void persistFailedMessages() {
        if (!ArrayUtils.isCollectionEmpty(messages)) {
            // The key joins the prefix, order id and platform code, e.g. order "A1" with code "B"
            // gives "sp_travel_message_A1B".
            final String key = "sp_travel_message_".concat(orderId)
                .concat(platformTypeCode);
            // The entry is cleared first so that, when no failed message is left, storage ends up
            // empty instead of keeping the old list.
            MapSharedPreUtil.putString(key, "", getContext());
            // 判断发送的消息状态，若发送失败，则将消息存储在本地
            List<MessageEntity> localMessages = messages.stream()
                .filter(SendMessageFragment::isSendFailed).collect(Collectors.toList());
            if (!ArrayUtils.isCollectionEmpty(localMessages)) {
                String jsonString = GsonUtil.toJson(localMessages);
                if (!TextUtils.isEmpty(jsonString)) {
                    MapSharedPreUtil.putString(key, jsonString, getContext());
                }
            }
        }
    }

    /**
     * True only for the exact status string "fail".
     */
    public static boolean isSendFailed(MessageEntity message) {
        return "fail".equals(message.getSendStatus());
    }

    @Override
    public void initView() {
        SafeBundle bundle = getSafeArguments();
        if (bundle == null) {
            return;
        }
        orderId = bundle.getString("orderDetailOrderID");
        platformTypeCode = getSafeArguments().getString("platformTypeCode");
        // Defaults to true when the argument is absent; only an explicit false registers
        // reloadMessages through initDisposable, and reloadMessages is the only caller of
        // queryOrderMessages in this class.
        boolean isSendMessageClick = bundle.getBoolean("send_message_click", true);
        if (!isSendMessageClick && imMsgViewModel != null) {
            imMsgViewModel.initDisposable(2,
                this::reloadMessages);
        }
        // Requests the IMMsg portal config; updateFixedSpeeches handles the IMMsgEntity values
        // arriving from getImMsgEntityData.
        requestImConfig();
    }

    /**
     * 添加消息
     *
     * @param lstEntities 消息列表
     * @param prevMsgTime 前一条消息发送时间
     * @param status      消息的发送状态
     * @param type        消息的发送类型
     */
    public final void addMessages(ArrayList<MessageEntity> lstEntities, long prevMsgTime, String status,
        String type, boolean lastMsgResult) {
        // Any type other than "add" makes the whole call a no-op.
        if (!"add".equals(type)) {
            return;
        }
        // Today's date is captured once per call, so every entry in the batch is labelled against
        // the same day.
        Calendar calendar = Calendar.getInstance();
        Date nowDate = new Date();
        calendar.setTime(nowDate);
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DATE);
        currentWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
        long lastSendTime = prevMsgTime;
        for (MessageEntity entity : lstEntities) {
            // Each entry is compared with the one before it in the batch, starting from
            // prevMsgTime, so a label appears at the start of each gap of five minutes or more.
            boolean showSendTime = shouldShowSendTime(entity.getMsgSendTime(), lastSendTime);
            entity.setShowSendTime(showSendTime);
            // The formatted time is stored even when showSendTime is false.
            entity.setShowMsgSendTime(
                formatSendTime(entity.getMsgSendTime(), lastSendTime));
            lastSendTime = entity.getMsgSendTime();
            // The given status overwrites whatever the entry carried, and needPush is true only
            // for read status "0".
            entity.setSendStatus(status);
            entity.setNeedPush("0".equals(
                entity.getReadStatus()));

            // Determine whether messages need to be added or modified.
            if (ArrayUtils.isCollectionEmpty(messages)) {
                messages.add(entity);
            } else {
                int index = indexOfHwMsgId(messages, entity.getHwMsgId());
                if (index == -1) {
                    messages.add(entity);
                } else {
                    messages.set(index, entity);
                }
            }
        }
        // Merges stored failed messages on the first call only, then refreshes the adapter.
        loadLocalMessages();
        refreshMessageList();
    }

    /**
     * 判断最后一条消息发送间隔，时间大于5分钟，则显示发送时间
     */
    public final boolean shouldShowSendTime(long msgSendTime, long lastSendTime) {
        // Times are in seconds, so 300 is five minutes and the bound is inclusive: after a message
        // at 1000, one at 1300 shows a label and one at 1299 does not; a previous time of 0 always
        // shows one.
        return Double.compare(lastSendTime, 0.0)
            == 0 || Double.compare(msgSendTime - lastSendTime, 300.0) > -1;
    }

    public final String formatSendTime(long msgSendTime, long lastSendTime) {
        // Send times are stored in seconds and converted to milliseconds here.
        long newSendTime = msgSendTime * 1000L;
        Calendar sendTimeCal = Calendar.getInstance();
        Date messageTime = new Date(newSendTime);
        sendTimeCal.setTime(new Date(newSendTime));
        int sendTimeYear = sendTimeCal.get(Calendar.YEAR);
        // 判断消息记录年份不是当年年份
        if (sendTimeYear != currentYear) {
            return MessageTimeUtil.formatDate(messageTime, "yyyy-MM-dd HH:mm");
        }

        int sendTimeMonth = sendTimeCal.get(Calendar.MONTH);
        // Only messages from the current month get relative labels; a message from another month
        // of the same year takes "MM-dd HH:mm", even one sent the day before across a month
        // boundary.
        if (sendTimeMonth == currentMonth) {
            // diff counts calendar days within the month, e.g. today the 10th and a message on the
            // 9th gives 1.
            int diff = currentDay - sendTimeCal.get(Calendar.DATE);
            if (diff == 0) {
                // 今天
                return MessageTimeUtil.formatDate(messageTime, "HH:mm");
            } else if (diff == 1) {
                // 昨天
                return getString(R.string.travel_yesterday) + " "
                    + MessageTimeUtil.formatDate(messageTime, "HH:mm");
            } else {
                // An older message in the month shows its weekday name only when it is fewer than
                // 7 days back and its weekday number is below today's: with today Friday (6), a
                // Tuesday (3) three days back shows the weekday, while a Saturday (7) six days
                // back shows "MM-dd HH:mm", as does an empty weekday name.
                String dateString = MessageTimeUtil.getWeekdayName(sendTimeCal.get(Calendar.DAY_OF_WEEK));
                if (diff < 7 && sendTimeCal.get(Calendar.DAY_OF_WEEK)
                    < currentWeekDay && !TextUtils.isEmpty(dateString)) {
                    return dateString + " "
                        + MessageTimeUtil.formatDate(messageTime, "HH:mm");
                }
                return MessageTimeUtil.formatDate(messageTime, "MM-dd HH:mm");
            }
        } else {
            return MessageTimeUtil.formatDate(messageTime, "MM-dd HH:mm");
        }
    }

    @Override
    public void onSendMsg(FixedSpeechEntity message) {
        // The request carries the phrase's hwMsgId as content, while the local entry shows the
        // phrase text and keeps that id as content id for resends.
        SendMsgRequest sendMessageRequest = new SendMsgRequest();
        sendMessageRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        // The client id is "local" plus eight digits; handleSendResponse and markSendFailed use it
        // to find the local entry.
        sendMessageRequest.setClientHwMsgId(generateClientId(8));
        sendMessageRequest.setMsgContent(message.getHwMsgId());
        sendMessageRequest.setMsgContentType(1);
        sendMessageRequest.setMsgType(1);
        sendMessageRequest.setCpCode(platformTypeCode);
        sendMessageRequest.setOrderId(orderId);
        // The local entry is added before the request goes out, so it appears at once with status
        // "send".
        binding.setHidden(true);
        addLocalSendMessage(sendMessageRequest, message.getMsgContent(), false);
        imMsgViewModel.apiSendPassengerMsg(sendMessageRequest);
    }

    public final void addLocalSendMessage(SendMsgRequest sendMessageRequest, String content,
        boolean isResend) {
        ArrayList<MessageEntity> data = new ArrayList<>();
        MessageEntity message = new MessageEntity();
        message.setClientHwMsgId(sendMessageRequest.getClientHwMsgId());
        // hwMsgId starts as the client id; a resend reuses the client id of the failed entry, so
        // addMessages finds that entry by hwMsgId and replaces it instead of adding a second
        // bubble.
        message.setHwMsgId(sendMessageRequest.getClientHwMsgId());
        message.setMsgType(sendMessageRequest.getMsgType());
        // markMessagesRead selects only sender "1", so entries created here are never read-marked.
        message.setMsgSender("2");
        message.setMsgContentType(sendMessageRequest.getMsgContentType());
        message.setMsgContent(content);
        message.setMsgContentId(sendMessageRequest.getMsgContent());
        // Seconds since the epoch, the unit formatSendTime expects.
        message.setMsgSendTime(new Date().getTime() / 1000L);
        message.setReadStatus("0");
        message.setResend(isResend);
        data.add(message);
        // 初始化数据
        pendingMessages = data;
        // The label is computed against the newest message's time, or shown unconditionally when
        // the list is empty.
        long lastSendTime = ArrayUtils.isCollectionEmpty(messages) ? 0L
            : messages.get(messages.size() - 1).getMsgSendTime();
        addMessages(data, lastSendTime, "send", "add", false);
    }

    public final void readMessagesBatch(ReadMsgRequest request, List<String> msgIDArr) {
        // The same request object is passed for every batch, with its id list overwritten each
        // time.
        request.setHwMsgIds(msgIDArr.toArray(msgIDArr.toArray(new String[0])));
        imMsgViewModel.apiReadPassengerMsg(request);
    }

    public final void markMessagesRead() {
        ArrayList<String> unreadMessages = new ArrayList<>();
        if (!ArrayUtils.isCollectionEmpty(messages)) {
            //filter the driver's sent messages for the current order
            for (MessageEntity entity : messages) {
                // Only driver messages ("1") still unread ("0") are collected, by their hwMsgId.
                if ("1".equals(entity.getMsgSender()) &&
                    "0".equals(entity.getReadStatus())) {
                    unreadMessages.add(entity.getHwMsgId());
                }
            }

            if (!ArrayUtils.isCollectionEmpty(unreadMessages)) {
                ReadMsgRequest request = new ReadMsgRequest();
                request.setOrderId(orderId);
                request.setCpCode(platformTypeCode);
                request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
                int msgNum = unreadMessages.size();
                // Rounds up to batches of 50: 120 ids give 2 + 1 = 3 batches covering 0-50, 50-100
                // and 100-120, while exactly 100 gives 2.
                int times = msgNum / 50 + (
                    msgNum % 50 > 0 ? 1 : 0);
                for (int i = 0; i < times; i++) {
                    // The last batch ends at msgNum, so a partial final batch does not run past
                    // the list.
                    if (i + 1 == times) {
                        readMessagesBatch(request,
                            unreadMessages.subList(i * 50, msgNum));
                    } else {
                        readMessagesBatch(request, unreadMessages.subList(i * 50,
                                (i + 1) * 50));
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // position must be a valid index into messages; the tapped entry is resent with its own
        // client id, content id and types, marked as a resend.
        if (!ArrayUtils.isCollectionEmpty(messages)) {
            MessageEntity item = messages.get(position);
            SendMsgRequest sendMessageRequest = new SendMsgRequest();
            sendMessageRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
            sendMessageRequest.setClientHwMsgId(item.getClientHwMsgId());
            sendMessageRequest.setMsgContent(item.getMsgContentId());
            sendMessageRequest.setMsgContentType(item.getMsgContentType());
            sendMessageRequest.setMsgType(item.getMsgType());
            sendMessageRequest.setCpCode(platformTypeCode);
            sendMessageRequest.setOrderId(orderId);
            addLocalSendMessage(sendMessageRequest, item.getMsgContent(), true);
            imMsgViewModel.apiSendPassengerMsg(sendMessageRequest);
        }
    }

    public final void queryOrderMessages() {
        // Returns silently after onDestroyView has cleared the view model.
        if (imMsgViewModel == null) {
            return;
        }
        QueryOrderMsgRequest queryOrderMsgRequest = new QueryOrderMsgRequest();
        queryOrderMsgRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
        queryOrderMsgRequest.setOrderId(orderId);
        queryOrderMsgRequest.setCpCode(platformTypeCode);
        imMsgViewModel.apiQueryOrderMsg(queryOrderMsgRequest);
    }

    public final void requestImConfig() {
        PortalConfigRequest portalConfigRequest = new PortalConfigRequest();
        portalConfigRequest.setSubType("IMMsg");
        portalConfigRequest.setName("IMMsg");
        imMsgViewModel.getIMMsgConfig(portalConfigRequest);
    }

    private void dismissAndCopy(CustomPopWindow window, String content, View view) {
        window.onDismiss();
        copyToClipboard(content);
    }

    private void navigateBack(View view) {
        MapNavController.navigateUp(this);
    }

    @Override
    public void onCopy(View view, int position, String content) {
        Context context = getContext();
        MessageCopyPopwindowBinding binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.message_copy_popwindow, null, false);
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is lifted above the message by its height plus 45dp; by default it is shifted
        // left by half the width plus 48dp and anchored END|TOP.
        int yoff = -(view.getHeight() + HwMapDisplayUtil.dpToPxFloat(getContext(),
            45.0F));
        int xoff = -(view.getWidth() / 2
            + HwMapDisplayUtil.dpToPxFloat(getContext(), 48.0F));
        int gravity = Gravity.END | Gravity.TOP;
        // A position of 1 instead shifts it right by half the width and anchors START|TOP.
        if (1 == position) {
            xoff = view.getWidth() / 2;
            gravity = Gravity.START | Gravity.TOP;
        }
        CustomPopWindow window = new CustomPopWindow.PopupWindowBuilder(context)
            .setAnchorView(binding.getRoot())
            .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
            .showAsDropDown(view, xoff, yoff, gravity);
        // Tapping the popup dismisses it and copies the message text.
        binding.getRoot().setOnClickListener(
            property -> dismissAndCopy(window, content, property));
    }

    public final void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager)getContext()
            .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            // Empty text is not copied; the clip gets no label.
            if (!TextUtils.isEmpty(content)) {
                ClipData data = ClipData.newPlainText(null, content);
                cmb.setPrimaryClip(data);
            }
        }
    }

    public final int indexOfHwMsgId(ArrayList<MessageEntity> messageList, String hwMsgID) {
        if (!ArrayUtils.isCollectionEmpty(messageList)) {
            int count = messageList.size();
            // Linear scan returning the first match, or -1 for an empty list or no match.
            for (int i = 0; i < count; i++) {
                MessageEntity message = messageList.get(i);
                if (hwMsgID.equals(message.getHwMsgId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final int indexOfClientId(ArrayList<MessageEntity> messageList, String clientId) {
        if (!ArrayUtils.isCollectionEmpty(messageList)) {
            int count = messageList.size();
            for (int i = 0; i < count; i++) {
                MessageEntity message = messageList.get(i);
                // Entries with an empty client id are skipped and never match.
                if (!TextUtils.isEmpty(message.getClientHwMsgId()) && message
                    .getClientHwMsgId().equals(clientId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final String generateClientId(int length) {
        // random number with the given count of digits
        return "local" + (int) ((Math.random() * 9.0 + 1.0) * Math.pow(10.0, length - 1));
    }

    public final void refreshMessageList() {
        if (messageAdapter != null) {
            // The current reference is passed each time because loadLocalMessages may have
            // replaced the list.
            messageAdapter.onDataListChanged(messages);
            // scrollToBottom runs 400 ms later and rechecks the binding and list there.
            ExecutorUtils.postDelayed(this::scrollToBottom, 400L);
        }
    }

    public final void loadLocalMessages() {
        if (!historyLoaded) {
            return;
        }
        // Cleared before reading, so later calls, including the one at the end of every
        // addMessages call, return at once.
        historyLoaded = false;
        String key = "sp_travel_message_".concat(orderId).concat(platformTypeCode);
        String historyGson = MapSharedPreUtil
            .getString(key, "", getContext());
        if (!TextUtils.isEmpty(historyGson)) {
            List<MessageEntity> list = GsonUtil.fromJsonList(historyGson, MessageEntity.class);
            if (!ArrayUtils.isCollectionEmpty(list)) {
                // Stored failed messages are appended without checking for entries already
                // present, then the whole list is sorted by send time ascending into a new list;
                // the sort is stable, so equal times keep their order.
                messages.addAll(list);
                messages = (ArrayList) messages.stream()
                    .sorted(Comparator.comparing(MessageEntity::getMsgSendTime))
                    .collect(Collectors.toList());
            }
        }
        // Refreshes even when nothing was stored, so the adapter gets the current list.
        refreshMessageList();
    }
}
