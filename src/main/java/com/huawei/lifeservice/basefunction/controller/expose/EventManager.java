/*
 * Keeps one shared registry of exposure listeners, held through weak references, and passes scene
 * and event-type notifications on to them. A shared current event type suppresses repeated scroll
 * notifications. A static map links page and dialog class names to scene strings, and getSceneMap
 * hands it out as a read-only view. dispatchEvent first asks isInvalidScroll whether to drop the
 * event. Otherwise it calls each listener still alive in a snapshot of the list, prunes cleared
 * references, and records a scroll or idle type as the new current type, which the next dispatch
 * is filtered against.
 */
package com.huawei.lifeservice.basefunction.controller.expose;

import com.huawei.lives.recommend.ui.RecommendServiceDialog;
import com.huawei.lives.sign.ui.SignPrizeActivity;
import com.huawei.lives.ui.MoreServicesActivity;
import com.huawei.lives.ui.ProductDetailsActivity;
import com.huawei.lives.ui.fragment.AttentionSubTabFragment;
import com.huawei.lives.ui.fragment.CategorySubFragment;
import com.huawei.lives.ui.fragment.DiscoverSubTabFragment;
import com.huawei.lives.ui.fragment.MainTabFragment;
import com.huawei.lives.ui.fragment.OrderTabFragment;
import com.huawei.lives.ui.fragment.search.SearchGuidAssociateFragment;
import com.huawei.lives.ui.fragment.search.SearchMixCategoryFragment;
import com.huawei.lives.ui.fragment.search.SearchSingleCategoryFragment;
import com.huawei.skytone.framework.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 事件管理中心
 */
public class EventManager {
    /**
     * 页面类名到暴光场景的映射
     */
    public static final Map<String, String> SCENE_MAP = new HashMap<>();

    static {
        // Keys come from Class.getName(), so a lookup must use the fully qualified class name, not
        // the simple name.
        SCENE_MAP.put(MoreServicesActivity.class.getName(), "more_service_activity_exposure_scene");
        SCENE_MAP.put(AttentionSubTabFragment.class.getName(), "attention_sub_tab_fragment_exposure_scene");
        SCENE_MAP.put(DiscoverSubTabFragment.class.getName(), "discover_sub_tab_fragment_exposure_scene");
        SCENE_MAP.put(MainTabFragment.class.getName(), "home_tab_fragment_exposure_scene");
        SCENE_MAP.put(OrderTabFragment.class.getName(), "order_tab_fragment_exposure_scene");
        SCENE_MAP.put(CategorySubFragment.class.getName(), "category_sub_tab_fragment_exposure_scene");
        SCENE_MAP.put(ProductDetailsActivity.class.getName(), "product_detail_activity_exposure_scene");
        SCENE_MAP.put(SignPrizeActivity.class.getName(), "sign_prize_activity_exposure_scene");
        SCENE_MAP.put(SearchGuidAssociateFragment.class.getName(), "search_guid_fragment_exposure_scene");
        SCENE_MAP.put(
                SearchSingleCategoryFragment.class.getName(), "search_result_single_category_fragment_exposure_scene");
        SCENE_MAP.put(
                SearchMixCategoryFragment.class.getName(), "search_result_mix_category_fragment_exposure_scene");
        SCENE_MAP.put(RecommendServiceDialog.class.getName(), "recommend_service_dialog_exposure_scene");
    }

    /**
     * Listeners are held weakly, so registering does not keep them alive; a collected entry stays
     * in the list until the next dispatchEvent prunes it.
     */
    public ArrayList<WeakReference<IEventExposure>> listeners;
    /**
     * Starts as TYPE_IDLE and is read by isInvalidScroll. Only dispatchEvent, for scroll and idle
     * types, and setCurrentEventType change it.
     */
    public IEventExposure.EventType currentEventType;

    /**
     * A manager built here is separate from the getInstance one and shares only the static
     * SCENE_MAP with it.
     */
    public EventManager() {
        listeners = new ArrayList<>();
        currentEventType = IEventExposure.EventType.TYPE_IDLE;
    }

    /**
     * 单例持有者
     */
    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialised; Java class initialisation makes this
         * lazy and runs it once.
         */
        public static final EventManager INSTANCE = new EventManager();

        /**
         * 获取实例
         *
         * @return EventManager
         */
        public static EventManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取单例
     *
     * @return EventManager 上下文事件管理中心
     */
    public static EventManager getInstance() {
        return EventManager.SingletonHolder.getInstance();
    }

    /**
     * 获取SceneMap
     *
     * @return 不可修改的场景Map
     */
    public static Map<String, String> getSceneMap() {
        // The view is backed by SCENE_MAP, so later puts into the public map still show through
        // it.
        return Collections.unmodifiableMap(SCENE_MAP);
    }

    /**
     * 添加监听器
     *
     * @param iEventExposure 要添加的监听器
     */
    public void addListener(IEventExposure iEventExposure) {
        // There is no duplicate check, so adding the same listener twice delivers each event to it
        // twice. A null listener gives a reference whose get() is null, and the next dispatch
        // removes it.
        listeners.add(new WeakReference<>(iEventExposure));
    }

    /**
     * 分发暴光事件
     *
     * @param scene 暴光场景
     * @param eventType 暴光类型
     */
    public void dispatchEvent(String scene, IEventExposure.EventType eventType) {
        Logger.debugObject("EventManager", "scene==" + scene);
        if (isInvalidScroll(eventType)) {
            Logger.debugObject("EventManager", "Invalid Scroll");
            return;
        }

        // The shallow clone lets onExposure call addListener without breaking this loop; removeAll
        // below then acts on the live list.
        ArrayList<WeakReference<IEventExposure>> cloneListeners = (ArrayList<WeakReference<IEventExposure>>) this
                .listeners.clone();

        ArrayList<WeakReference<IEventExposure>> needRemoved = new ArrayList<>();
        try {
            for (WeakReference<IEventExposure> listenerRef : cloneListeners) {
                // Null references and cleared referents both go into needRemoved, so each dispatch
                // drops them.
                IEventExposure listener = listenerRef == null ? null : listenerRef.get();
                if (listener != null) {
                    listener.onExposure(scene, eventType);
                } else {
                    needRemoved.add(listenerRef);
                }
            }
            if (needRemoved.size() > 0) {
                listeners.removeAll(needRemoved);
            }
            // PAGE_START, PAGE_STOP and UPDATE are delivered but leave the state alone. For
            // example, a PAGE_STOP arriving after a SCROLL keeps the manager in SCROLL, so a
            // following SCROLL is still dropped.
            if (eventType == IEventExposure.EventType.TYPE_TOUCH_SCROLL
                    || eventType == IEventExposure.EventType.TYPE_IDLE
                    || eventType == IEventExposure.EventType.TYPE_SCROLL) {
                currentEventType = eventType;
            }
        } catch (Throwable t) {
            // An exception from any listener ends the loop. Listeners later in the list miss this
            // event, and both the pruning and the state update above are skipped.
            Logger.warn("EventManager",  "event error");
        }
    }

    /**
     * Changes the state without notifying anyone; setting TYPE_IDLE here lets the next SCROLL or
     * TOUCH_SCROLL through.
     */
    public void setCurrentEventType(IEventExposure.EventType eventType) {
        currentEventType = eventType;
    }

    /**
     * 判断无效的滑动
     * @param eventType 新的事件类型
     * @return boolean
     */
    public final boolean isInvalidScroll(IEventExposure.EventType eventType ) {
        // Treats SCROLL and TOUCH_SCROLL as one family, so any pair of them in the four checks
        // below is rejected. For example, IDLE then SCROLL passes and sets SCROLL; a following
        // TOUCH_SCROLL is dropped; an IDLE passes and resets the state, so the next SCROLL is
        // delivered again.
        if(eventType == IEventExposure.EventType.TYPE_SCROLL && currentEventType == IEventExposure.EventType.TYPE_SCROLL) {
            return true;
        }
        if(eventType == IEventExposure.EventType.TYPE_TOUCH_SCROLL && currentEventType == IEventExposure.EventType.TYPE_SCROLL) {
            return true;
        }
        if(eventType == IEventExposure.EventType.TYPE_SCROLL && currentEventType == IEventExposure.EventType.TYPE_TOUCH_SCROLL) {
            return true;
        }
        if(eventType == IEventExposure.EventType.TYPE_TOUCH_SCROLL && currentEventType == IEventExposure.EventType.TYPE_TOUCH_SCROLL) {
            return true;
        }
        return false;
    }
}
