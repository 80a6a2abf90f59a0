/*
 * Routes notification display, dismissal and user actions to a per-type manager, and keeps one
 * shared registry of the notifications currently shown. A single instance builds one manager per
 * NotificationType. All managers write into the same notifications map keyed by notification id,
 * so a dismissal by one manager is visible to the others. show picks the manager from the
 * notification's own type, while onNotifyAction first finds the tracked notification by id and
 * then uses its type, so actions on ids never shown or already dismissed are dropped. The service
 * manager adds filtering, last-message blocking and send reporting on top of the base behaviour.
 */
package com.huawei.lives.notify;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.lives.notify.bean.Args;
import com.huawei.lives.notify.bean.Type;
import com.huawei.lives.notify.bean.message.BaseNotifyMessage;
import com.huawei.lives.notify.bean.message.PushDataMessage;
import com.huawei.lives.notify.bean.message.ServiceDataMessage;
import com.huawei.lives.notify.notification.BaseNotification;
import com.huawei.lives.notify.notification.PushNotification;
import com.huawei.lives.notify.notification.ServiceNotification;
import com.huawei.lives.ui.ExternalActivity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class NotifyManager {
    /**
     * Eagerly created singleton returned by getInstance; the public constructor still allows other
     * instances, each with its own registry and managers.
     */
    public static final NotifyManager instance = new NotifyManager();

    /**
     * Filled once in the constructor with managers for UNKNOWN, SERVICE_MESSAGE and PUSH_MESSAGE;
     * for a type without an entry the lookup returns null, and callers log and give up.
     */
    public final HashMap<Type.NotificationType, BaseManager> managers = new HashMap<>();

    /**
     * Registry of notifications whose show succeeded, keyed by getNotificationId; showing again
     * under the same id replaces the stored object, and entries leave through dismiss or a
     * successful base dismissAll.
     */
    public volatile SparseArray<BaseNotification> notifications;

    public NotifyManager() {
        // The UNKNOWN entry is a plain BaseManager, whose dismissAll cancels through notifyServer
        // and clears the whole registry, and whose onNotifyAction ignores every action.
        managers.put(Type.NotificationType.UNKNOWN, new BaseManager());
        managers.put(Type.NotificationType.SERVICE_MESSAGE, new ServiceMessageManager());
        managers.put(Type.NotificationType.PUSH_MESSAGE, new PushMessageManager());
        notifications = new SparseArray<>();
    }

    /**
     * dismiss all notifications by type
     *
     * @param type NotificationType
     */
    public void dismissAllByType(Type.NotificationType type) {
        // A null type falls back to UNKNOWN, so dismissAllByType(null) clears every notification
        // rather than those of one type.
        if (type == null) {
            type = Type.NotificationType.UNKNOWN;
        }
        BaseManager manager = managers.get(type);
        if (manager == null) {
            Logger.warn("NotifyManager", "dimissAllByType: notificationType is null");
            return;
        }
        manager.dismissAll();
    }

    /**
     * handle notify event
     *
     * @param arg Args
     */
    public void onNotifyAction(Args arg) {
        // The type comes from the stored notification, not from the args, so an id that is no
        // longer tracked gets no handling at all.
        int id = arg.getNotifyId();
        BaseNotification msg = notifications.get(id);
        if (msg == null) {
            Logger.warn("NotifyManager", "onNotifyAction: notification is null");
            return;
        }
        BaseManager baseManager = managers.get(msg.getType());
        if (baseManager == null) {
            Logger.warn("NotifyManager", "show: manager is null");
            return;
        }
        baseManager.onNotifyAction(arg);
    }

    /**
     * show notification
     *
     * @param notifyObj notify msg
     */
    @SuppressWarnings("unchecked")
    public boolean show(@NonNull BaseNotification notifyObj, @NonNull BaseNotifyMessage msg) {
        // The raw map erases the managers' type parameters; the subclass bridge methods cast both
        // arguments, so a notification paired with the wrong message kind fails with a
        // ClassCastException at this call.
        BaseManager baseManager = managers.get(notifyObj.getType());
        if (baseManager == null) {
            Logger.warn("NotifyManager", "show: manager is null");
            return false;
        }
        return baseManager.show(notifyObj, msg);
    }

    public static NotifyManager getInstance() {
        return instance;
    }

    /**
     * deattach event handler
     */
    public void unregisterReceiver() {
        // Delegates to NotificationReceiver; no manager state or registry entry is touched here.
        NotificationReceiver.empty();
    }

    /**
     * Generic base for the per-type handlers: T is the notification kind and U the message it
     * renders. As an inner class, each manager works on the enclosing instance's notifications
     * registry.
     */
    public class BaseManager<T extends BaseNotification<U>, U extends BaseNotifyMessage> {

        private BaseManager() {
        }

        public void onNotifyAction(Args args) {
        }

        /**
         * cancelAll takes no type, and the registry is cleared for every type, but only when
         * cancelAll reports success; on failure the entries stay so later dismiss calls can still
         * find them.
         */
        public void dismissAll() {
            if (BaseNotification.notifyServer.cancelAll()) {
                notifications.clear();
            }
        }

        /**
         * Dismisses one tracked notification and drops it from the registry; an unknown id only
         * logs.
         */
        public void dismiss(int args) {
            BaseNotification baseNotification = notifications.get(args);
            if (baseNotification == null) {
                Logger.warn("NotifyManager", "dismiss: notification is null");
                return;
            }
            baseNotification.dismiss();
            notifications.remove(args);
        }

        /**
         * The notification renders itself from msg; only a successful show is recorded, so a
         * failed one never appears in later dismiss or action lookups.
         */
        public boolean show(@NonNull T notificationObj, @NonNull U msg) {
            boolean result = notificationObj.show(msg);
            Logger.info("NotifyManager", "show: notify is show: " + result);
            if (result) {
                notifications.put(notificationObj.getNotificationId(), notificationObj);
            }
            return result;
        }
    }

    public class PushMessageManager extends BaseManager<PushNotification, PushDataMessage> {
        private PushMessageManager() {
        }

        @Override
        public boolean show(@NonNull PushNotification notificationObj, @NonNull PushDataMessage msg) {
            boolean result = super.show(notificationObj, msg);
            if (result) {
                Logger.debugObject("NotifyManager", "PushMessageManager: ");
                notifications.put(notificationObj.getNotificationId(), notificationObj);
            }
            return result;
        }

        @Override
        public void dismissAll() {
            super.dismissAll();
        }

        @Override
        public void dismiss(int id) {
            super.dismiss(id);
        }

        @Override
        public void onNotifyAction(Args args) {
            if (args == null) {
                Logger.warn("NotifyManager", " pushOnNotifyAction: args is null");
                return;
            }
            int action = args.getActionType();
            Logger.debugObject("NotifyManager", " pushonNotifyAction: actionType: " + args.getActionType()
                + " notify Id: " + args.getNotifyId() + " notify data: " + args.getData());
            // Action 0 runs dismissAll, which on success clears service and unknown entries as
            // well as push ones; 1 dismisses the args' notify id; any other value is ignored.
            switch (action) {
                case 0:
                    onDismissAllAction(args);
                    break;
                case 1:
                    dismissNotifyById(args);
                    break;
                default:
                    break;
            }
        }

        /**
         * Ignores arg and dismisses everything through the base dismissAll.
         */
        public final void onDismissAllAction(Args arg) {
            dismissAll();
        }

        public final void dismissNotifyById(Args arg) {
            dismiss(arg.getNotifyId());
        }

    }

    /**
     * Adds service-message filtering and bookkeeping: serviceNotifyIds lets dismissAll touch only
     * service notifications, and lastMessageIds blocks further shows on an id whose final message
     * has been shown, until that id is dismissed.
     */
    public class ServiceMessageManager extends BaseManager<ServiceNotification, ServiceDataMessage> {
        /**
         * Ids whose shown message had getIsLastMessage() == 1; show rejects these ids.
         */
        public Set<Integer> lastMessageIds = new HashSet<>();
        /**
         * Ids shown by this manager; dismissAll walks these instead of cancelling everything.
         */
        public Set<Integer> serviceNotifyIds = new HashSet<>();

        private ServiceMessageManager() {
        }

        @Override
        public void dismissAll() {
            if (ArrayUtils.isNullOrEmpty(serviceNotifyIds)) {
                Logger.warn("NotifyManager", "dismissAllImpl: serviceNotifyIds is empty");
                return;
            }
            // Iterates over a copy because dismiss removes from serviceNotifyIds, and removing
            // from the live HashSet during iteration would throw ConcurrentModificationException.
            Integer[] ids = serviceNotifyIds.toArray(new Integer[0]);
            for (int id : ids) {
                dismiss(id);
            }
        }

        @Override
        public void dismiss(int id) {
            // The sets are cleaned even when the registry no longer holds the id, since
            // super.dismiss only returns early; this unblocks the id for a later show.
            super.dismiss(id);
            serviceNotifyIds.remove(id);
            lastMessageIds.remove(id);
        }

        @Override
        public boolean show(@NonNull ServiceNotification notificationObj, @NonNull ServiceDataMessage msg) {
            // Checks run in order, and the first failure returns false without showing: missing
            // service id, home-card flag set, pub id listed in getCardIds, then an id already
            // closed by a last message. Example: a message whose pubId is in getCardIds is
            // rejected even if its notification id was never used.
            String mMessageId = msg.getServiceId();
            if (StringUtils.isEmpty(mMessageId)) {
                Logger.warn("NotifyManager", "show: service id is null");
                return false;
            }
            if (ActiveConfigCache.getInstance().isHomeCardEnabled()) {
                Logger.warn("NotifyManager", "showImpl: service message notify is disabled");
                return false;
            }

            List<String> pubIds = ActiveConfigCache.getInstance().getCardIds();
            if (!ArrayUtils.isNullOrEmpty(pubIds) && pubIds.contains(msg.getPubId())) {
                Logger.warn("NotifyManager", "showImpl: the pub is in black list");
                return false;
            }
            if (lastMessageIds.contains(notificationObj.getNotificationId())) {
                Logger.debugObject("NotifyManager", "this notify id--" + notificationObj.getNotificationId() + "has received the last message");
                return false;
            }

            // The base show already puts the notification in the registry; the id is added to the
            // service sets and the send is reported only after it succeeds.
            boolean result = super.show(notificationObj, msg);
            if (result) {
                Logger.debugObject("NotifyManager", "serviceId: " + mMessageId + " notifyId: "
                    + notificationObj.getNotificationId() + "is show");
                serviceNotifyIds.add(notificationObj.getNotificationId());
                // Example: showing id 7 with isLastMessage 1 adds 7 to both sets, and a later show
                // for id 7 returns false until dismiss(7) removes it.
                if (msg.getIsLastMessage() == 1) {
                    Logger.debugObject("NotifyManager", "show: this notify is last message");
                    lastMessageIds.add(notificationObj.getNotificationId());
                }
                reportSendEvent(msg);
            }

            return result;
        }

        @Override
        public void onNotifyAction(Args args) {
            if (args == null) {
                Logger.warn("NotifyManager", "onNotifyAction: args is null");
                return;
            }
            int action = args.getActionType();
            Logger.debugObject("NotifyManager", "onNotifyAction: actionType: " + args.getActionType()
                + " notify Id: " + args.getNotifyId() + " notify data: " + args.getData());
            // The codes differ from the push manager: 1 dismisses one id and 0 is a content click;
            // other values are ignored.
            switch (action) {
                case 1:
                    dismissNotifyById(args);
                    break;
                case 0:
                    handleClickAction(args);
                    break;
                default:
                    break;
            }
        }

        public final void handleClickAction(Args arg) {
            // All service notifications are dismissed before navigating; the action's data string
            // is then opened as a message.
            dismissAll();
            handleContentClick(arg.getData());
        }

        public final void dismissNotifyById(Args arg) {
            dismiss(arg.getNotifyId());
        }

        public final void handleContentClick(String data) {
            // data must be JSON for a ServiceDataMessage; when parsing yields null, no activity is
            // started.
            ServiceDataMessage dataMessage = JSONUtils.parseObject(data, ServiceDataMessage.class);
            if (dataMessage == null) {
                Logger.warn("NotifyManager", "handleContentClickEvent: message is empty");
                return;
            }
            String pubId = dataMessage.getPubId();
            String msgId = dataMessage.getMsgId();
            // Without a pub id, the message's own intent is used and the pubId extra carries the
            // empty value just checked. FLAG_ACTIVITY_NEW_TASK is required because the start comes
            // from the application context, not an activity.
            if (StringUtils.isEmpty(pubId)) {
                SafeIntent intent = dataMessage.toIntent();
                intent.putExtra("pubId", pubId);
                intent.putExtra("msgId", msgId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseActivity.startActivityQuietly(ContextUtils.getAppContext(), intent);
            } else {
                // With a pub id, an explicit VIEW intent targets ExternalActivity in this app,
                // with pubId and msgId as query parameters of a hilives URI; launch failures from
                // a bad argument or a missing activity are logged and swallowed.
                Intent intent = new Intent();
                try {
                    intent.setAction(Intent.ACTION_VIEW)
                        .setData(Uri.parse("hilives://3/8"
                            + "?v=0&pubId=" + pubId + "&msgId=" + msgId))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setPackage(ContextUtils.getAppContext().getPackageName())
                        .setClassName(ContextUtils.getAppContext().getPackageName(),
                            ExternalActivity.class.getName());
                    ContextUtils.getAppContext().startActivity(intent);
                } catch (IllegalArgumentException e) {
                    Logger.warn("NotifyManager", "jumpNotifyActivity IllegalArgumentException");
                } catch (ActivityNotFoundException e) {
                    Logger.warn("NotifyManager", "jumpNotifyActivity ActivityNotFoundException");
                }
            }
        }

        public final void reportSendEvent(@NonNull ServiceDataMessage dataMessage) {
            // Reports only when both service id and pub id are present; hbmMsgNotifyRes is 0 here,
            // while ServiceNotifyFlow reports 1 for messages routed to the inner-app path.
            if (StringUtils.isEmpty(dataMessage.getServiceId())
                || StringUtils.isEmpty(dataMessage.getPubId())) {
                Logger.warn("NotifyManager", "reportEvent: info is not completed");
                return;
            }

            LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
            reportMap.put("eventType", "evtNotificationSendHbmMsg");
            reportMap.put("msgId", dataMessage.getMsgId());
            reportMap.put("sendTime", String.valueOf(dataMessage.getSendTime()));
            reportMap.put("pubId", dataMessage.getPubId());
            reportMap.put("classify", String.valueOf(dataMessage.getClassify()));
            reportMap.put("frameServiceType", String.valueOf(dataMessage.getFrameServiceType()));
            reportMap.put("hbmMsgNotifyRes", "0");
            ReportEventUtil.reportEventDataAsync(reportMap);
        }
    }

    public interface HbmMsgNotifyRes {
    }

}
