package com.huawei.hms.navi.navisdk;

/**
 * Ids of the callbacks CallbackManager hands to MapNaviListener.
 */
public final class CallbackId {
    public static final int CALLBACK_ID_ONCALBACKUPGUIDEFAIL = 1;
    public static final int CALLBACK_ID_ONUPDATEROUTEFAIL = 2;
    public static final int CALLBACK_ID_ONUPDATEWAYPOINTSFAIL = 3;
    public static final int CALLBACK_ID_ONPARALLELSWITCHFAIL = 4;
    public static final int CALLBACK_ID_ONBROADCASTMODECHANGEFAIL = 5;
    public static final int CALLBACK_ID_ONGETNAVIGATIONTEXT = 6;
    public static final int CALLBACK_ID_ONGETTTSTYPESUCCESS = 7;
    public static final int CALLBACK_ID_ONGETTTSTYPEFAILED = 8;
    public static final int CALLBACK_ID_ONSENDLOCATIONSUCCESS = 9;
    public static final int CALLBACK_ID_ONSENDLOCATIONFAILED = 10;

    private CallbackId() {
    }
}
