package com.huawei.hicarsdk.capability;

/**
 * Capabilities HiCar offers to apps. The value is the event id a request carries to HiCar, and
 * the event type HiCar puts on the changes of that capability.
 */
public enum CapabilityEnum {
    CAR_STATUS(100001),

    CAR_DISPLAY(100002),

    CAR_FOCUS(100003),

    MEDIA(100004),

    DRIVING_MODEL(100005),

    CAR_THEME(100006),

    AIR_CONDITIONING(100007),

    CAR_WINDOW(100008),

    CAR_VOLUME(100009),

    SAFE_DRIVING(100010),

    SENSOR_DATA(100011),

    CAR_VOICE(100012),

    CARD_WINDOW(100013),

    CAR_ATTRIBUTES(100014),

    CAR_COMMAND(100015),

    ATOM_CAPABILITY_REPORT(100016),

    PLUGIN_HOST(100017);

    public int value;

    CapabilityEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
