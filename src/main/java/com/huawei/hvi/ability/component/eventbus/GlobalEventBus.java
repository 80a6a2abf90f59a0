package com.huawei.hvi.ability.component.eventbus;

/**
 * global event bus.
 */
public final class GlobalEventBus extends BaseEventBus {

    /**
     * Created once at class load, so every caller shares one bus and one publisher.
     */
    public static final GlobalEventBus INSTANCE = new GlobalEventBus();

    /**
     * Get global event bus.
     *
     * @return global event bus.
     */
    public static GlobalEventBus getInstance() {
        return INSTANCE;
    }

}
