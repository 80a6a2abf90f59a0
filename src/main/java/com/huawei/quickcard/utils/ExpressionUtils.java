package com.huawei.quickcard.utils;

import com.huawei.quickcard.base.log.CardLogUtils;
import com.huawei.quickcard.jslite.expression.IQuickCardExpression;

import org.json.JSONObject;

/**
 * The scripts of turbo mode, where all cards share one script context: each card is an instance
 * (its globals, kept under its id in "$qc_cards$"), and switching to a card copies its globals into
 * the context.
 */
public final class ExpressionUtils {
    private static final String TAG = "ExpressionUtils";

    private static final String FRAMEWORK = "var $qc_global$ = this; var $qc_cards$ = {};"
        + "function $qc_parse$(v) {if (typeof v !== 'string') {return v;}"
        + " try {return JSON.parse(v);} catch (e) {return v;}}"
        + "function $qc_toggle$(id) {var g = $qc_cards$[id]; if (!g) {return;}"
        + " for (var k in g) {$qc_global$[k] = g[k];}}";

    private ExpressionUtils() {
    }

    /**
     * Sets up the shared context: the instance framework, then the given script (the global
     * functions).
     */
    public static void initFramework(IQuickCardExpression context, String template) {
        exeScript(context, FRAMEWORK + (template == null ? "" : template), false);
    }

    /**
     * The script line that puts the global in the card being made under the key (JSON text is
     * parsed, other text kept).
     */
    public static String bindData(String globalName, String key) {
        return "$qc_global_data$[" + JSONObject.quote(key) + "] = $qc_parse$(" + globalName + ");";
    }

    /**
     * The script line that keeps the globals of the card being made as the instance of the id and
     * switches to it.
     */
    public static String createCardInstance(String cardId) {
        String id = JSONObject.quote(cardId);
        return "$qc_cards$[" + id + "] = $qc_global_data$; $qc_toggle$(" + id + ");";
    }

    /**
     * The script that switches the shared context to the card instance of the id.
     */
    public static String toggleContext(String cardId) {
        return "$qc_toggle$(" + JSONObject.quote(cardId) + ");";
    }

    /**
     * Runs the script; with needResult its value is returned, else it is run as a definition
     * script and null is returned. A failing script is logged and gives null.
     */
    public static Object exeScript(IQuickCardExpression context, String script, boolean needResult) {
        try {
            if (needResult) {
                return context.evaluate(script);
            }
            context.create(script);
        } catch (RuntimeException e) {
            CardLogUtils.e(TAG, "script failed: " + e.getMessage());
        }
        return null;
    }
}
