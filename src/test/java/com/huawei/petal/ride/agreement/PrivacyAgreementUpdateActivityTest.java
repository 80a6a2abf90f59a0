/*
 * Checks the agreement change dialogs and the update page their "change details" link opens. setUp
 * makes the local agreement service answer with HISTORY, runs the history query and waits until
 * the versions are cached, so the update page has versions to list. Each test builds a sign record
 * with one changed document, shows the dialog, and clicks the link through tapChangeDetails, which
 * reads the started intent from the host activity. The update page is then built from that intent,
 * and the test checks its title, its rows and what a row click opens. A fresh AgreementTestEnv is
 * created for each test and closed after it.
 */
package com.huawei.petal.ride.agreement;

import static com.huawei.petal.ride.agreement.AgreementTestEnv.await;
import static com.huawei.petal.ride.agreement.AgreementTestEnv.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.bean.model.AgreementSignRecord;
import com.huawei.petal.ride.travel.mine.PrivacyDeclareDetailsActivity;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/**
 * The agreement change dialogs and the update page they link to: the "change details" link of a
 * changed privacy statement or user agreement opens the update page for that document, which lists
 * the document's published versions up to the changed one (newest first, from the agreement
 * service's history) and opens a version's text on the declaration details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementUpdateActivityTest {
    /** Published versions: privacy statement (10389) and ride service agreement (845). */
    private static final String HISTORY = "{\"errorCode\":0,\"historyVersionInfo\":["
            + "{\"agrType\":10389,\"country\":\"CN\",\"versionsOfBranches\":{\"0\":{\"onlineVersionList\":["
            + "{\"versionNo\":20230115},{\"versionNo\":20240601},{\"versionNo\":20250101}]}}},"
            + "{\"agrType\":845,\"country\":\"CN\",\"versionsOfBranches\":{\"0\":{\"onlineVersionList\":["
            + "{\"versionNo\":20240301}]}}}]}";

    /**
     * Per-test environment: serviceAnswer sets the body the agreement service returns, and base is
     * the server root that the expected page URLs start with.
     */
    private AgreementTestEnv env;

    /**
     * Plain activity on which the tests expect the change link's intent; tapChangeDetails takes
     * its next started activity.
     */
    private Activity host;

    @Before
    public void setUp() throws IOException {
        env = new AgreementTestEnv();
        // Must be set before the query below, so that the query's answer is HISTORY and not the
        // environment's default.
        env.serviceAnswer = HISTORY;
        // the published versions, as the ride module's start asks the agreement service for them
        AgreementRequestHelper.queryHistoryAgreement();
        // The query completes asynchronously; without this wait the update page could be built
        // while the cached history is still empty, and it would list no rows.
        await(() -> !AgreementRequestHelper.getHistoryVersions().isEmpty());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        env.close();
    }

    /** Taps the "change details" link of the change dialog now showing. */
    private Intent tapChangeDetails() {
        TextView confirm = (TextView) dialogView(R.id.privacy_text);
        Spanned text = (Spanned) confirm.getText();
        String changeDetails = env.app.getString(R.string.tms_change_details);
        // Finds the link by the text its span covers, not by its position, so the other links in
        // the same text are never clicked by mistake.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(changeDetails)) {
                // Calls the span's handler directly, with no touch dispatch; the link is expected
                // to start its activity from the host.
                span.onClick(confirm);
                Intent next = shadowOf(host).getNextStartedActivity();
                assertEquals(PrivacyAgreementUpdateActivity.class.getName(), next.getComponent().getClassName());
                // Single-top means a repeated tap reuses an update page that is already at the top
                // of the stack instead of stacking a second one.
                assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
                return next;
            }
        }
        // Reached only when no span's text equals tms_change_details.
        throw new AssertionError("no change details link in " + text);
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
     * must measure and lay out the list first, as the privacy test does before calling this.
     */
    private static String rowText(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void aChangedPrivacyStatementLinksToItsVersionsAndEachOpensOnTheDetailsScreen() {
        // Only the privacy statement is marked changed, so the dialog shown is the privacy notice;
        // the status callback is ignored.
        AgreementSignRecord record = new AgreementSignRecord();
        record.setPrivacyAgrType(10389);
        record.setPrivacyVersion(20240601L);
        record.setPrivacyVersionChange(true);
        AgreementUIHelper.showUpdateDialog(record, status -> { });

        // the privacy notice: its title and "got it", no agree or disagree
        assertEquals(env.app.getString(R.string.statement_change_notice),
                ((TextView) dialogView(R.id.title_text)).getText().toString());
        assertEquals(View.VISIBLE, dialogView(R.id.rl_got_it).getVisibility());
        assertEquals(View.GONE, dialogView(R.id.agree_declare).getVisibility());
        assertEquals(View.GONE, dialogView(R.id.disagree_declare).getVisibility());

        Intent update = tapChangeDetails();
        // The default is true, so a missing extra fails the check; false makes the page show the
        // privacy statement.
        assertFalse(update.getBooleanExtra("is_show_user_agreement", true));
        assertEquals(20240601L, update.getLongExtra("version", 0));
        assertEquals(10389, update.getIntExtra("agrType", 0));
        AgreementUIHelper.dismissDialog();

        ActivityController<PrivacyAgreementUpdateActivity> controller =
                Robolectric.buildActivity(PrivacyAgreementUpdateActivity.class, update).setup();
        PrivacyAgreementUpdateActivity page = controller.get();
        // The page title follows is_show_user_agreement: false gives privacy_statement.
        assertEquals(env.app.getString(R.string.privacy_statement), page.binding.tips.getText().toString());

        // the statement's versions up to the changed one, newest first; the changed one is current
        RecyclerView list = page.binding.agreementList;
        // The list is never attached to a window here, so it is measured and laid out by hand at
        // 1080 by 1920 to create its view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Worked example: HISTORY lists 20230115, 20240601 and 20250101 for type 10389; the
        // changed version is 20240601, so 20250101 is dropped and two rows remain, 20240601 first,
        // shown as the current version, then 20230115.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(env.app.getString(R.string.privacy_current_version), rowText(list, 0));
        // The older row shows its version number 20230115 as a formatted date.
        assertEquals("2023年01月15日", rowText(list, 1));

        // Row 1 is the older version, 20230115, so its text is expected on the details screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(PrivacyDeclareDetailsActivity.class.getName(), details.getComponent().getClassName());
        String path = details.getStringExtra("file_path");
        // Only the prefix is checked: the URL adds the version after country and branch, and the
        // language value that follows depends on the locale.
        assertTrue(path, path.startsWith(env.base + "/cbg//legal/petal-ride/privacy-statement.htm?country=CN&branchid=0"
                + "&version=20230115&language="));
        controller.pause().stop().destroy();
    }

    @Test
    public void aChangedUserAgreementAsksAgainAndDisagreeEndsTheRide() {
        AgreementSignRecord record = new AgreementSignRecord();
        record.setUserAgrType(845);
        record.setUserVersion(20240301L);
        record.setUserVersionChange(true);
        // as the ride module's start shows it
        TestObserver<Integer> result = PetalRidePrivacyHelper.showChangeDialogFlow(record).test();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(env.app.getString(R.string.agreement_change_notice),
                ((TextView) dialogView(R.id.title_text)).getText().toString());
        // A changed user agreement must be accepted again, so agree and disagree are shown instead
        // of "got it".
        assertEquals(View.VISIBLE, dialogView(R.id.agree_declare).getVisibility());
        assertEquals(View.VISIBLE, dialogView(R.id.disagree_declare).getVisibility());
        assertEquals(View.GONE, dialogView(R.id.rl_got_it).getVisibility());

        Intent update = tapChangeDetails();
        // The default is false here, so a missing extra fails; true selects the user agreement
        // title.
        assertTrue(update.getBooleanExtra("is_show_user_agreement", false));
        assertEquals(845, update.getIntExtra("agrType", 0));
        ActivityController<PrivacyAgreementUpdateActivity> controller =
                Robolectric.buildActivity(PrivacyAgreementUpdateActivity.class, update).setup();
        assertEquals(env.app.getString(R.string.privacy_agreement),
                controller.get().binding.tips.getText().toString());
        // Type 845 has one published version, 20240301, equal to the changed one, so a single row
        // remains.
        assertEquals(1, controller.get().binding.agreementList.getAdapter().getItemCount());
        controller.pause().stop().destroy();

        dialogView(R.id.disagree_declare).performClick();
        // Disagree ends the flow: it emits -10 once, completes and closes the dialog.
        result.assertValue(-10).assertComplete();
        assertFalse(AgreementUIHelper.currentDialog.isShowing());
    }
}
