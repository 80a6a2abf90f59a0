/*
 * Opens the yellow page main screen through an implicit intent with the action
 * "com.ypw.yppage.main" and the caller's fromWhere value as an extra; matching default activities
 * are queried and the intent is pinned to the first one found in either contacts package or in the
 * caller's own package, then started in a new task.
 */
package com.huawei.lifeservice.basefunction.controller.corp.yellowpage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class YellowPageNotifyUtil {

    public static void startYellowPageMain(Context context, String fromWhere) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.ypw.yppage.main");
        intent.putExtra("yellowpagefromwhere", fromWhere);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> resolve = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // The first resolved entry from any of the three packages wins, in query order; if none
        // matches, the intent stays implicit and the system picks the target.
        for (ResolveInfo ri : resolve) {
            if ("com.android.contacts".equals(ri.activityInfo.packageName)) {
                intent.setPackage(ri.activityInfo.packageName);
                break;
            } else if ("com.huawei.contacts".equals(ri.activityInfo.packageName)) {
                intent.setPackage(ri.activityInfo.packageName);
                break;
            } else if (context.getPackageName().equals(ri.activityInfo.packageName)) {
                intent.setPackage(ri.activityInfo.packageName);
                break;
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
