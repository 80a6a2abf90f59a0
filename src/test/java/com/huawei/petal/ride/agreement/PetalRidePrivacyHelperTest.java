/*
 * Tests the ride start's privacy check and the version comparisons it relies on. Each test builds
 * a fresh AgreementTestEnv: a local server behind the GRS routes, with the agreement, CBG and
 * dialog static state reset. It then clears the server signature statuses as well. The dialog
 * tests start a Robolectric activity and subscribe to the flow. They poll the main looper with
 * await until a dialog shows, click its buttons, and check the emitted code: -10 after disagree,
 * -1 to go on. The comparison tests call checkPrivacyUpdate, compareRecordBySign and
 * compareRecordByLocal directly with fixed versions and read the changed record back.
 */
package com.huawei.petal.ride.agreement;

import static com.huawei.petal.ride.agreement.AgreementTestEnv.await;
import static com.huawei.petal.ride.agreement.AgreementTestEnv.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.bean.model.AgreementLastVersion;
import com.huawei.petal.ride.agreement.bean.model.AgreementSignRecord;
import com.huawei.petal.ride.agreement.bean.model.UserSignatureStatus;
import com.huawei.petal.ride.agreement.bean.model.VersionInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The ride start's privacy check (PetalRidePrivacyHelper.checkAndShowPrivacyDialog) and the version
 * rules it rests on: who gets the sign dialog, who the change dialog, who neither, and how the
 * signed versions compare with the server's and the stored latest versions.
 */
@RunWith(RobolectricTestRunner.class)
public class PetalRidePrivacyHelperTest {
    /**
     * USER and PRIVACY are the two agreement types that records, signature statuses and version
     * infos share, so the comparisons can pair them up.
     */
    private static final int USER = 845;

    private static final int PRIVACY = 10389;

    private AgreementTestEnv env;

    @Before
    public void setUp() throws IOException {
        env = new AgreementTestEnv();
        // AgreementTestEnv does not reset this list, so it is emptied here to keep an earlier
        // test's signatures out.
        AgreementRequestHelper.signatureStatuses = Collections.emptyList();
    }

    @After
    public void tearDown() {
        env.close();
    }

    /**
     * Builds a record that is agreed and synced for "CN", with the two given versions.
     */
    private static AgreementSignRecord signed(long userVersion, long privacyVersion) {
        AgreementSignRecord record = new AgreementSignRecord();
        record.setCountryCode("CN");
        record.setAgree(true);
        record.setSync(true);
        record.setUserAgrType(USER);
        record.setPrivacyAgrType(PRIVACY);
        record.setUserVersion(userVersion);
        record.setPrivacyVersion(privacyVersion);
        return record;
    }

    private static UserSignatureStatus status(int agrType, long version, boolean agree) {
        UserSignatureStatus status = new UserSignatureStatus();
        status.setAgrType(agrType);
        status.setVersion(version);
        status.setAgree(agree);
        return status;
    }

    private static VersionInfo version(int agrType, long matched) {
        VersionInfo info = new VersionInfo();
        info.setAgrType(agrType);
        info.setMatchedVersion(matched);
        return info;
    }

    @Test
    public void withNoSignedRecordTheStartShowsTheSignDialogAndDisagreeEndsWithMinus10() {
        // the ride screen the check runs under
        Robolectric.buildActivity(Activity.class).setup();
        // subscribeOn(io) keeps the check off the main thread, so await can idle the main looper
        // while the dialog is shown.
        TestObserver<Integer> check = PetalRidePrivacyHelper.checkAndShowPrivacyDialog()
                .subscribeOn(Schedulers.io()).test();
        await(() -> AgreementUIHelper.currentDialog != null && AgreementUIHelper.currentDialog.isShowing());
        assertEquals(env.app.getString(R.string.privacy_ride_agreement_part1),
                ((TextView) dialogView(R.id.tvPart1)).getText().toString());

        dialogView(R.id.disagree).performClick();
        // Disagreeing ends the check with a single value; the privacy terms stay unread.
        await(() -> check.values().size() == 1);
        check.assertValue(-10);
        assertFalse(PetalRidePrivacyHelper.isPrivacyRead());
    }

    @Test
    public void aSignedRecordWithoutNewVersionsGoesOnWithoutADialog() throws Throwable {
        // Server statuses and matched versions equal the record's own versions, so nothing
        // differs.
        AgreementSignRecord record = signed(20240301L, 20240601L);
        AgreementRequestHelper.signatureStatuses = Arrays.asList(status(PRIVACY, 20240601L, true));
        AgreementRequestHelper.versionInfos = Arrays.asList(version(USER, 20240301L), version(PRIVACY, 20240601L));

        AgreementSignRecord checked = PetalRidePrivacyHelper.checkPrivacyUpdate(record);
        assertFalse(checked.isUpgrade());
        // -1 goes on without any dialog, as the null currentDialog confirms.
        assertEquals(-1, (int) PetalRidePrivacyHelper.resolvePrivacyDialog(checked));
        assertNull("no dialog", AgreementUIHelper.currentDialog);
    }

    @Test
    public void aRecordWithoutACountryIsNotComparedAndCountsAsUnsigned() throws Throwable {
        AgreementSignRecord record = signed(20240301L, 20240601L);
        // With an empty country code the record is not compared; a new, unagreed record comes back
        // in its place.
        record.setCountryCode("");
        AgreementSignRecord checked = PetalRidePrivacyHelper.checkPrivacyUpdate(record);
        assertNotSame(record, checked);
        assertFalse(checked.isUpgrade());
        assertFalse(checked.hasAgree());
    }

    @Test
    public void theServersSignaturesAndVersionsDecideTheChange() {
        // an agreed newer signature is taken over; a refused or older one changes nothing
        AgreementSignRecord record = signed(20230101L, 20230101L);
        // Trace: the agreed PRIVACY status 20240601 is newer than 20230101 and is taken. The
        // refused USER 20250101 and the older USER 20220101 are both ignored, so the user version
        // stays 20230101 and there is no upgrade.
        AgreementSignRecord compared = PetalRidePrivacyHelper.compareRecordBySign(record,
                Arrays.asList(status(PRIVACY, 20240601L, true), status(USER, 20250101L, false),
                        status(USER, 20220101L, true)),
                Collections.emptyList());
        assertEquals(20240601L, compared.getPrivacyVersion());
        assertEquals(20230101L, compared.getUserVersion());
        assertFalse(compared.isUpgrade());

        // a newer user agreement on the server: an upgrade of a signed record ...
        compared = PetalRidePrivacyHelper.compareRecordBySign(signed(20230101L, 20240601L),
                Collections.emptyList(), Arrays.asList(version(USER, 20240301L), version(PRIVACY, 20240601L)));
        assertTrue(compared.isUserVersionChange());
        assertFalse(compared.isPrivacyVersionChange());
        assertEquals(20240301L, compared.getUserVersion());
        assertTrue(compared.isUpgrade());

        // ... but never of an unsigned one, which gets the sign dialog instead
        AgreementSignRecord unsigned = signed(20230101L, 20230101L);
        unsigned.setAgree(false);
        // The privacy change is still flagged on the unsigned record, but the upgrade stays false.
        compared = PetalRidePrivacyHelper.compareRecordBySign(unsigned, Collections.emptyList(),
                Arrays.asList(version(PRIVACY, 20240601L)));
        assertTrue(compared.isPrivacyVersionChange());
        assertFalse(compared.isUpgrade());
    }

    @Test
    public void theStoredLatestVersionsMarkAChangeOnce() {
        AgreementLastVersion latest = new AgreementLastVersion();
        latest.setUserLastVersion(20240301L);
        latest.setPrivacyLastVersion(20240601L);

        // a record with no versions yet takes the latest ones: nothing changed
        AgreementSignRecord fresh = new AgreementSignRecord();
        // compareRecordByLocal emits through the emitter it is given; Observable.create with
        // blockingSingle collects that single record.
        AgreementSignRecord compared = Observable.<AgreementSignRecord>create(emitter ->
                PetalRidePrivacyHelper.compareRecordByLocal(emitter, fresh, Arrays.asList(latest))).blockingSingle();
        assertEquals(20240601L, compared.getPrivacyVersion());
        assertFalse(compared.isUpgrade());

        // an older privacy statement is a change to show
        AgreementSignRecord old = signed(20240301L, 20230101L);
        compared = Observable.<AgreementSignRecord>create(emitter ->
                PetalRidePrivacyHelper.compareRecordByLocal(emitter, old, Arrays.asList(null, latest))).blockingSingle();
        assertTrue(compared.isPrivacyVersionChange());
        assertEquals(20240601L, compared.getPrivacyVersion());
        assertTrue(compared.isUpgrade());

        // no stored versions: the record goes on as it is
        AgreementSignRecord same = signed(20240301L, 20230101L);
        // With no stored versions the very same record is emitted, unchanged.
        assertEquals(same, Observable.<AgreementSignRecord>create(emitter ->
                PetalRidePrivacyHelper.compareRecordByLocal(emitter, same, null)).blockingSingle());
        assertFalse(same.isUpgrade());
    }

    @Test
    public void theServersLatestVersionsAreStoredBothOfThem() {
        // Both matched versions are stored as the latest; the query hands its result to the
        // callback later, hence the await.
        AgreementRequestHelper.updateLastVersions(Arrays.asList(version(USER, 20240301L), version(PRIVACY, 20240601L)));
        List<List<AgreementLastVersion>> stored = new ArrayList<>();
        AgreementRequestHelper.queryLastVersion(AgreementConstant.BUSINESS_SIGN_AGREEMENT_SERVICE, stored::add);
        await(() -> !stored.isEmpty());
        assertEquals(20240301L, stored.get(0).get(0).getUserLastVersion());
        assertEquals(20240601L, stored.get(0).get(0).getPrivacyLastVersion());
    }

    @Test
    public void bothChangedShowsTheStatementFirstThenTheAgreementAndAgreeGoesOn() {
        // the ride screen the check runs under
        Robolectric.buildActivity(Activity.class).setup();
        CbgHelper.cbgEnabled = true;
        AgreementSignRecord record = signed(20230101L, 20230101L);
        record.setUserVersionChange(true);
        record.setPrivacyVersionChange(true);
        record.setUpgrade(true);
        // test() subscribes at once; the flow then waits on the dialogs and emits nothing until
        // the last one is answered.
        TestObserver<Integer> result = PetalRidePrivacyHelper.showChangeDialogFlow(record).test();
        await(() -> AgreementUIHelper.currentDialog != null && AgreementUIHelper.currentDialog.isShowing());
        assertEquals(env.app.getString(R.string.statement_change_notice),
                ((TextView) dialogView(R.id.title_text)).getText().toString());

        // "got it" signs the statement alone, then the agreement change follows
        dialogView(R.id.got_it_declare).performClick();
        // The statement's signature is posted to the agreement service before the second dialog
        // appears.
        await(() -> env.requests.stream().anyMatch(r -> r.startsWith("POST /agreementservice/user")));
        await(() -> dialogView(R.id.title_text) != null && env.app.getString(R.string.agreement_change_notice)
                .equals(((TextView) dialogView(R.id.title_text)).getText().toString()));
        // The last logged request is URL-decoded, then checked to carry only the PRIVACY type and
        // not the USER type.
        String first = Uri.decode(env.requests.get(env.requests.size() - 1));
        assertTrue(first, first.contains("\"agrType\":10389") && !first.contains("\"agrType\":845"));
        // No value is emitted between the two dialogs; the flow still waits for the agreement
        // change.
        assertTrue(result.values().isEmpty());

        dialogView(R.id.agree_declare).performClick();
        await(() -> result.values().size() == 1);
        // Agreeing to the second dialog ends the flow with -1, and the privacy terms count as
        // read.
        result.assertValue(-1);
        assertTrue(PetalRidePrivacyHelper.isPrivacyRead());
    }
}
