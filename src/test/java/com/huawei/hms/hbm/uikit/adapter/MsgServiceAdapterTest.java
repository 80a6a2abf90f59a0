/*
 * Drives MsgServiceAdapter the way a RecyclerView would: it creates a holder for the view type at
 * each position, binds it, and reads the text views inside the resulting card. Each message
 * carries a service type code and a JSON content string, and the adapter is fed one SrvMsgCards
 * page. The first test installs a picture loader that records requested URLs, so it can check that
 * the pub logo was asked for.
 */
package com.huawei.hms.hbm.uikit.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.sdk.HbmSdkService;
import com.huawei.hms.hbm.sdk.extend.PictureLoader;
import com.huawei.hms.hbm.sdk.extend.RequestListener;
import com.huawei.hms.hbm.sdk.extend.SrvUiComponent;
import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.view.SrvCommonMsgView;
import com.huawei.hms.hbm.uikit.view.SrvNotifyMsgView;
import com.huawei.hms.hbm.uikit.view.SrvTravelMsgView;
import com.huawei.hms.hbm.uikit.viewholder.BaseMsgServiceViewHolder;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The HBM service-card list: each message is drawn by the card of its service type with the
 * message's pub, content and buttons, and the list ends with the reminder-count hint. The HBM
 * wrapper keeps the first UI component it sees, so the tests run in name order and the list
 * test's picture loader is the one kept.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MsgServiceAdapterTest {
    /**
     * Holds the URLs passed to the recording picture loader; one of them is checked after the
     * first card is bound.
     */
    private final List<String> loaded = new ArrayList<>();

    private SrvMsgData message(int type, String pub, String content) {
        SrvMsgData data = new SrvMsgData();
        data.setMsgId("m-" + type);
        data.setPubName(pub);
        data.setPubLogoUrl("https://img/" + pub + ".png");
        data.setFrameServiceType(type);
        data.setContent(content);
        return data;
    }

    /**
     * Uses the view type the adapter reports for the position, then binds at that same position.
     * The returned itemView is the card view itself, which the type checks below rely on.
     */
    private View bind(MsgServiceAdapter adapter, FrameLayout parent, int position) {
        BaseMsgServiceViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void cardsBindMessagesByServiceType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The recording loader registered here is where the logo request for the express card is
        // captured.
        HbmSdkService.getInstance().init(activity.getApplicationContext()).extend(SrvUiComponent.create(
                new PictureLoader() {
                    @Override
                    public void loadImage(ImageView view, String path, Drawable errorDrawable) {
                        loaded.add(path);
                    }

                    @Override
                    public void loadImage(ImageView view, String path, RequestListener listener, Drawable drawable) {
                        loaded.add(path);
                    }
                }, null, 0));
        SrvMsgCards cards = new SrvMsgCards();
        // The 5 in all and 2 in processing feed the closing hint row; the hint's text is not
        // checked in this test.
        cards.setSizeInAll(5);
        cards.setSizeInProcessing(2);
        cards.setSrvMsgDataList(Arrays.asList(
                message(10004, "express", "{\"serviceTitle\":\"Parcel\",\"serviceSummary\":\"Arriving today\","
                        + "\"serviceStatus\":{\"status\":\"In transit\",\"tag\":\"SF\"},"
                        + "\"buttonList\":[{\"name\":\"Track\"}]}"),
                message(10007, "water", "{\"title\":\"Water bill\",\"summary\":\"Due soon\",\"remark\":\"Pay online\","
                        + "\"nameValues\":[{\"name\":\"Amount\",\"value\":\"42.00\"}]}")));
        MsgServiceAdapter adapter = new MsgServiceAdapter(activity);
        adapter.setSrvNotifyCard(cards, false, 0);
        FrameLayout parent = new FrameLayout(activity);

        // Two messages plus the trailing reminder-count hint row give 3 items.
        assertEquals(3, adapter.getItemCount());

        View notify = bind(adapter, parent, 0);
        assertTrue(notify instanceof SrvNotifyMsgView);
        assertEquals("express", text(notify, R.id.pub_name));
        assertEquals("Parcel", text(notify, R.id.service_title));
        assertEquals("Arriving today", text(notify, R.id.srv_content));
        // The status view joins the JSON tag and status as tag:status.
        assertEquals("SF:In transit", text(notify, R.id.srv_status_value));
        assertEquals("Track", text(notify, R.id.srv_btn_1));
        // With one entry in buttonList, the second button view is absent from the card's
        // hierarchy, not merely left empty.
        assertNull(notify.findViewById(R.id.srv_btn_2));
        assertTrue(loaded.contains("https://img/express.png"));

        View common = bind(adapter, parent, 1);
        assertTrue(common instanceof SrvCommonMsgView);
        assertEquals("Water bill", text(common, R.id.service_title));
        assertEquals("Due soon", text(common, R.id.common_summary));
        // The first nameValues entry fills the key and value views of the common card's content
        // row.
        assertEquals("Amount", text(common, R.id.srv_common_content_item_key));
        assertEquals("42.00", text(common, R.id.srv_common_content_item_value));
    }

    @Test
    public void travelCardShowsPassengerRowShorterThanItsColumns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HbmSdkService.getInstance().init(activity.getApplicationContext()).extend(SrvUiComponent.create(null, null, 0));
        SrvMsgCards cards = new SrvMsgCards();
        cards.setSizeInAll(1);
        // Type 10005 selects the travel card. The mapped slot has two column names, but its single
        // row holds only one value.
        cards.setSrvMsgDataList(Arrays.asList(message(10005, "airline",
                "{\"baseSlots\":[{\"id\":3,\"value\":\"Flight\"}],\"mappedSlots\":[{\"id\":13,"
                        + "\"mappedColumnNames\":[\"Name\",\"Seat\"],\"mappedRowValues\":[[\"Ann\"]]}]}")));
        MsgServiceAdapter adapter = new MsgServiceAdapter(activity);
        adapter.setSrvNotifyCard(cards, false, 0);

        View travel = bind(adapter, new FrameLayout(activity), 0);
        assertTrue(travel instanceof SrvTravelMsgView);
        assertEquals("Ann", text(travel, R.id.htv_srv_passenger_info_content1));
        assertEquals("Seat", text(travel, R.id.htv_srv_passenger_info_title2));
        // A column with no value in the row still shows its title, and its content view holds an
        // empty string.
        assertEquals("", text(travel, R.id.htv_srv_passenger_info_content2));
    }

    private static String text(View root, int id) {
        // The id must name a TextView in the bound card; an absent view fails here with a
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
