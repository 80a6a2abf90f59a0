/*
 * Stand-in for SrvTravelData of the HBM (HMS service-account) kit API, which no registry serves.
 * Replaces com.huawei.hms.hbm.api.bean.rsp.SrvTravelData: a plain data holder with only the members the app calls.
 */
package com.huawei.hms.hbm.api.bean.rsp;

import android.text.TextUtils;

import java.util.List;

/**
 * Content of a travel card: numbered base slots, table slots and buttons.
 */
public class SrvTravelData {
    private List<BaseSlot> baseSlots;

    private List<MappedSlot> mappedSlots;

    private List<MsgButton> buttonList;

    public List<BaseSlot> getBaseSlots() {
        return baseSlots;
    }

    public void setBaseSlots(List<BaseSlot> baseSlots) {
        this.baseSlots = baseSlots;
    }

    public List<MappedSlot> getMappedSlots() {
        return mappedSlots;
    }

    public void setMappedSlots(List<MappedSlot> mappedSlots) {
        this.mappedSlots = mappedSlots;
    }

    public List<MsgButton> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<MsgButton> buttonList) {
        this.buttonList = buttonList;
    }

    /**
     * The slot with this id; a missing slot gives an empty one, so its value reads as null.
     */
    public BaseSlot getBaseSlot(int id) {
        if (baseSlots != null) {
            for (BaseSlot slot : baseSlots) {
                if (slot != null && slot.getId() == id) {
                    return slot;
                }
            }
        }
        BaseSlot empty = new BaseSlot();
        empty.setId(id);
        return empty;
    }

    public boolean isBaseSlotEmpty(int id) {
        return TextUtils.isEmpty(getBaseSlot(id).getValue());
    }

    /**
     * True when every one of the slots is empty.
     */
    public boolean isBaseSlotsEmpty(int... ids) {
        for (int id : ids) {
            if (!isBaseSlotEmpty(id)) {
                return false;
            }
        }
        return true;
    }

    public MappedSlot getMappedSlot(int id) {
        if (mappedSlots != null) {
            for (MappedSlot slot : mappedSlots) {
                if (slot != null && slot.getId() == id) {
                    return slot;
                }
            }
        }
        return null;
    }
}
