/*
 * Parses server Content JSON, converts it with AdContentConverter.fromContent into an AdInfo, then
 * with toContentRecord into a ContentRecord, and checks the fields the record holds. Metadata and
 * monitors are read back from the record's fields with the test's 16-byte KEY. VAST metadata adds
 * its monitors after the content's own and puts its duration into rewritten metadata.
 */
package com.huawei.openalliance.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.huawei.openalliance.ad.beans.metadata.Content;
import com.huawei.openalliance.ad.beans.metadata.Monitor;
import com.huawei.openalliance.ad.db.bean.ContentRecord;
import com.huawei.openalliance.ad.db.bean.EncryptionField;
import com.huawei.openalliance.ad.inter.data.AdInfo;
import com.huawei.openalliance.ad.inter.data.FeedbackInfo;
import com.huawei.openalliance.ad.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdContentConverterTest {

    /**
     * The fixed 16-byte key is passed to fromContent and used again to read the record's metadata
     * and monitors.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    /**
     * Parses the JSON with JsonUtil.b into a Content, in the form the server data arrives in.
     */
    private static Content content(String json) {
        return JsonUtil.b(json, Content.class);
    }

    /**
     * Returns null when the record has no monitors field; otherwise it returns the list that
     * field.a gives for KEY.
     */
    private static List<Monitor> monitorsOf(ContentRecord record) {
        EncryptionField<List<Monitor>> field = record.getMonitors();
        return field == null ? null : field.a(KEY);
    }

    @Test
    public void serverContentBecomesAdInfoAndCachedRecord() {
        String metaData = "{\"title__\":\" Coffee \",\"imageInfo\":[{\"url\":\"https://img/1.png\"}]}";
        // The metadata is put in through JsonUtil.b(metaData), and the content JSON carries the
        // result under "metaData".
        Content content = content("{\"contentid__\":\"c-1\",\"creativetype__\":8,"
                + "\"metaData\":" + JsonUtil.b(metaData) + ","
                + "\"monitor\":[{\"eventType\":\"imp\",\"url\":[\"https://m/imp\"]}],"
                + "\"negativeFbs\":[{\"id\":5,\"label\":\" not interested \",\"type\":1}]}");

        AdInfo adInfo = AdContentConverter.fromContent("req-1", content, KEY, 2);
        ContentRecord record = AdContentConverter.toContentRecord(adInfo);

        assertEquals("c-1", record.getContentId());
        assertEquals(8, record.getCreativeType());
        // The metadata reads back exactly as it was given, including the spaces around the title.
        assertEquals(metaData, record.getMetaData().b(KEY));
        List<Monitor> monitors = monitorsOf(record);
        assertEquals(1, monitors.size());
        assertEquals("imp", monitors.get(0).getEventType());
        assertEquals("https://m/imp", monitors.get(0).getUrl().get(0));
        List<FeedbackInfo> feedback = record.getFeedbackInfoList();
        assertEquals(1, feedback.size());
        assertEquals(5L, feedback.get(0).getId());
        // The spaces around the label are trimmed, so " not interested " becomes "not interested".
        assertEquals("not interested", feedback.get(0).getLabel());
        assertEquals(1, feedback.get(0).getType());
    }

    @Test
    public void noAdInfoGivesNoRecord() {
        // A null AdInfo gives a null record.
        assertNull(AdContentConverter.toContentRecord(null));
    }

    @Test
    public void withoutMetaDataTheLaterFieldsStayUnset() {
        // No metadata and no monitors are given, only an id and one feedback option.
        Content content = content("{\"contentid__\":\"c-2\",\"negativeFbs\":[{\"id\":1,\"label\":\"x\"}]}");

        AdInfo adInfo = AdContentConverter.fromContent("req-2", content, KEY, 0);
        ContentRecord record = AdContentConverter.toContentRecord(adInfo);

        assertEquals("c-2", record.getContentId());
        // no monitors at all: the encrypted field is not attached; no metadata: no metadata field either
        assertNull(record.getMonitors());
        assertNull(record.getMetaData());
        // the feedback options come after the metadata check, so they are skipped
        assertNull(record.getFeedbackInfoList());
    }

    @Test
    public void vastAdMergesItsMonitorsAndDurationIntoTheContent() {
        String metaData = "{\"vast\":{\"duration\":15000,"
                + "\"monitors\":[{\"eventType\":\"vastImp\",\"url\":[\"https://v/imp\"]}]}}";
        Content content = content("{\"contentid__\":\"c-3\",\"metaData\":" + JsonUtil.b(metaData) + "}");

        AdInfo adInfo = AdContentConverter.fromContent("req-3", content, KEY, 0);
        ContentRecord record = AdContentConverter.toContentRecord(adInfo);

        // the content has no monitors of its own: the VAST ones alone make the field
        List<Monitor> monitors = monitorsOf(record);
        assertEquals(1, monitors.size());
        assertEquals("vastImp", monitors.get(0).getEventType());
        // the metadata is written anew with the VAST duration taken in
        String merged = record.getMetaData().b(KEY);
        // The text differs from the input because the metadata is written again with the duration
        // added.
        assertFalse(merged.equals(metaData));
        // Parsed back as MetaData, its c() holds the VAST duration, 15000.
        assertEquals(Integer.valueOf(15000),
                JsonUtil.b(merged, com.huawei.openalliance.ad.beans.metadata.MetaData.class).c());
    }

    @Test
    public void vastMonitorsFollowTheContentsOwn() {
        String metaData = "{\"vast\":{\"monitors\":[{\"eventType\":\"vastClick\"}]}}";
        Content content = content("{\"contentid__\":\"c-4\",\"metaData\":" + JsonUtil.b(metaData) + ","
                + "\"monitor\":[{\"eventType\":\"imp\"}]}");

        List<Monitor> monitors = monitorsOf(
                AdContentConverter.toContentRecord(AdContentConverter.fromContent("r", content, KEY, 0)));

        // One monitor of the content's own plus one VAST monitor gives 2, and the content's own
        // comes first.
        assertEquals(2, monitors.size());
        assertEquals("imp", monitors.get(0).getEventType());
        assertEquals("vastClick", monitors.get(1).getEventType());
    }

    @Test
    public void nullFeedbackOptionsAreSkipped() {
        // "{}" is empty metadata but still present metadata, so the feedback step runs.
        Content content = content("{\"contentid__\":\"c-5\",\"metaData\":\"{}\","
                + "\"negativeFbs\":[null,{\"id\":7,\"label\":\"ok\"},null]}");

        List<FeedbackInfo> feedback =
                AdContentConverter.toContentRecord(AdContentConverter.fromContent("r", content, KEY, 0))
                        .getFeedbackInfoList();

        // The two null entries are dropped, leaving only the option with id 7.
        assertEquals(1, feedback.size());
        assertEquals(7L, feedback.get(0).getId());
    }

    @Test
    public void emptyFeedbackListLeavesTheFieldUnset() {
        Content content = content("{\"contentid__\":\"c-6\",\"metaData\":\"{}\",\"negativeFbs\":[]}");

        AdInfo adInfo = AdContentConverter.fromContent("r", content, KEY, 0);

        // An empty list leaves the AdInfo field null rather than an empty list, and this is
        // checked on the AdInfo before any record is made.
        assertNull(adInfo.getFeedbackInfoList());
    }
}
