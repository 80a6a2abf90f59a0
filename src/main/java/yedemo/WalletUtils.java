package yedemo;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Helpers of the wallet download screen: resources looked up by name in the host's package (the
 * SDK ships no R of its own), the network check and the dialog content.
 */
public class WalletUtils {
    public static int getLayoutResId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getIdResId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getStringResId(Context context, String name) {
        return getResId(context, name, "string");
    }

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setDialogView(Context context, AlertDialog dialog, View view) {
        dialog.setView(view);
    }
}
