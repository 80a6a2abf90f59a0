package com.huawei.hms.hbm.uikit.event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Map;

/**
 * The all-services entry's life-cycle events carry the same sub-event codes as the events the kit
 * reports for that entry.
 */
public class LifeEventFactoryTest {
    @Test
    public void allServicesEventsCarryTheirOwnCodes() {
        Map<String, String> expose = LifeEventFactory.buildAllSrvExposeEvent();
        assertEquals(LifeEvent.EventValue.DISPLAY, expose.get(LifeEvent.LifeEventField.EVENT));
        assertEquals(HbmEvent.EventId.ALL_SRV_BTN_EXPOSURE, expose.get(LifeEvent.LifeEventField.SUB_EVENT));

        Map<String, String> click = LifeEventFactory.buildAllSrvClickEvent();
        assertEquals(LifeEvent.EventValue.CLICK, click.get(LifeEvent.LifeEventField.EVENT));
        assertEquals(HbmEvent.EventId.ALL_SRV_BTN_CLICK, click.get(LifeEvent.LifeEventField.SUB_EVENT));
    }
}
