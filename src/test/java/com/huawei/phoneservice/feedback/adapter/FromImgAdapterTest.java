/*
 * Binds a FromImgAdapter over three attachments (an image, a video and a PDF) and checks each
 * one's view type, the visibility of each bound row and the calls made to the click callback. A
 * media record saved under the image's attach id points at a missing path and an existing cache
 * file; the video has no record. Each callback call is stored as a string in actions, so the final
 * list shows which taps reached it and with which failure flag.
 */
package com.huawei.phoneservice.feedback.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.entity.FeedMedia;
import com.huawei.phoneservice.feedback.entity.MediaEntity;
import com.huawei.phoneservice.feedback.utils.MediaDataManager;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FromImgAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application, shared by the adapter, the media manager and the views built in
     * bind.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Filled by the adapter's click callback and compared in full at the end of the test.
     */
    private final List<String> actions = new ArrayList<>();

    /**
     * The size is "2048" for every attachment, which is why each recorded action carries 2048.
     */
    private static FeedMedia media(String attachId, String url) {
        FeedMedia media = new FeedMedia();
        media.setAttachId(attachId);
        media.setDownloadURL(url);
        media.setSize("2048");
        return media;
    }

    /**
     * Creates and binds a row the way a RecyclerView would, using the view type the adapter
     * reports for that position; the FrameLayout is only the inflation parent and is never
     * attached anywhere.
     */
    private RecyclerView.ViewHolder bind(FromImgAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void bindsEachAttachmentByKindAndLocalFile() throws Exception {
        // the app context as the Application sets it; the app's Glide module reads its cache folder from it
        ContextUtils.init(context);
        // The record's path names a file that is never created, while its cache names this real
        // file, so the image shown has to come from the cached copy.
        File cached = folder.newFile("a1.jpg");
        MediaEntity entity = new MediaEntity();
        entity.path = new File(folder.getRoot(), "gone.jpg").getPath();
        entity.cache = cached.getPath();
        MediaDataManager.getInstance(context).saveMediaEntity("a1", entity);

        FromImgAdapter adapter = new FromImgAdapter(context,
            (pos, imageView, rlFailed, rlProgress, imgFailed, url, attachId, size, isFailed) ->
                actions.add(pos + " " + attachId + " " + size + " " + isFailed));
        // The image URL carries a query string yet still gets view type 1, while the video and the
        // PDF both get view type 0.
        adapter.setResource(Arrays.asList(media("a1", "https://host/a1.jpg?x=1"), media("v1", "https://host/v1.mp4"),
            media("d1", "https://host/d1.pdf")));

        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        assertEquals(0, adapter.getItemViewType(2));

        // the image falls back to its readable cached copy
        View image = bind(adapter, 0).itemView;
        assertEquals(View.VISIBLE, image.findViewById(R.id.img_success).getVisibility());
        assertEquals(View.GONE, image.findViewById(R.id.rl_img_failed).getVisibility());
        // This tap produces the first recorded action, with isFailed false.
        image.findViewById(R.id.img_success).performClick();

        // a video without a local record shows its frame with the failed icon; a tap on it retries
        RecyclerView.ViewHolder video = bind(adapter, 1);
        View failed = video.itemView.findViewById(R.id.img_video_failed);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.rl_video_frame).getVisibility());
        // The retry tap produces the second action, with isFailed true, and hides the failed icon.
        failed.performClick();
        assertEquals(View.GONE, failed.getVisibility());
        // The row created for view type 0 at position 1 is a VideoFromViewHolder.
        assertTrue(video instanceof VideoFromViewHolder);

        assertEquals(Arrays.asList("0 a1 2048 false", "1 v1 2048 true"), actions);
    }
}
