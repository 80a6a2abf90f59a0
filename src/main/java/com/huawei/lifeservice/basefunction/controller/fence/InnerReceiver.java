/*
 * Handles a tap on a fence notification. It reads the extras FenceService packed, opens the link
 * with an ACTION_VIEW intent and reports the click. Until privacy is agreed, nothing happens, not
 * even a report.
 */
package com.huawei.lifeservice.basefunction.controller.fence;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.live.core.http.message.SeadReportEvent;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.log.Logger;

import java.security.SecureRandom;

public class InnerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("NoticeFence-InnerReceiver", "notification clicked");
        if (!LivesSpManager.getInstance().isAgreePrivacy()) {
            Logger.info("NoticeFence-InnerReceiver", "onReceive has not agress privacy.");
            return;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        String url = IntentUtils.safeGetStringExtra(safeIntent, "url");
        String msgId = IntentUtils.safeGetStringExtra(safeIntent, "msgId");
        String fenceId = IntentUtils.safeGetStringExtra(safeIntent, "fenceId");
        String ruleId = IntentUtils.safeGetStringExtra(safeIntent, "ruleId");
        // The sead event extra is optional and is null when the notification carried none.
        SeadReportEvent reportEvent = safeIntent.getParcelableExtra("seadReportEvent");

        if (TextUtils.isEmpty(url)) {
            Logger.info("NoticeFence-InnerReceiver", "link url null");
        } else {
            try {
                // The view intent is sent through PendingIntent.getActivity with a random request
                // code, so no earlier pending intent is reused.
                Intent jumperIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                PendingIntent jumperPendingIntent =
                        PendingIntent.getActivity(
                                context,
                                new SecureRandom().nextInt(),
                                jumperIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                jumperPendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Logger.info("NoticeFence-InnerReceiver", "CanceledException when link");
                // A failed launch reports reason "6" with type "2".
                FenceReport.reportFenceShow(fenceId, ruleId, msgId, "6", "2");
            } catch (Exception e) {
                Logger.info("NoticeFence-InnerReceiver", "Exception when link");
                FenceReport.reportFenceShow(fenceId, ruleId, msgId, "6", "2");
            }
        }
        // This runs whether the launch succeeded, failed, or was skipped for an empty url. A
        // failed launch therefore produces both a reason "6" record and this success record.
        FenceReport.reportFenceShow(fenceId, ruleId, msgId, "", "2");
        FenceReport.reportSeadEvent(reportEvent, "click");
    }
}
