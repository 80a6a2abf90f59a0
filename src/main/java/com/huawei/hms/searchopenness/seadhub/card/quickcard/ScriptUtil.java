package com.huawei.hms.searchopenness.seadhub.card.quickcard;

/**
 * The scripts the SEAD hub runs in its quick cards: each calls a function of the card's script
 * when the card has it (a card without it ignores the call).
 */
public final class ScriptUtil {
    /**
     * Called with the new slot data (the slot's JSON as a string) when the hub refreshed the card.
     */
    public static final String FUNCTION_REFRESH = "onRefreshData";

    /**
     * Called when the media asks the card to refresh itself.
     */
    public static final String FUNCTION_REFRESH_CLICK = "onRefreshClick";

    /**
     * Called with the time the card was seen, in ms, as a string.
     */
    public static final String FUNCTION_EXPOSURE = "onExposure";

    private ScriptUtil() {
    }

    /**
     * @param escapedSlotJson the slot's JSON as a script string literal (quotes included)
     */
    public static String getRefreshScript(String escapedSlotJson) {
        return call(FUNCTION_REFRESH, escapedSlotJson);
    }

    public static String getRefreshClickScript() {
        return call(FUNCTION_REFRESH_CLICK, "");
    }

    public static String getExposureScript(String stayTime) {
        return call(FUNCTION_EXPOSURE, "\"" + stayTime.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
    }

    private static String call(String function, String arguments) {
        return "if (typeof " + function + " === 'function') { " + function + "(" + arguments + "); }";
    }
}
