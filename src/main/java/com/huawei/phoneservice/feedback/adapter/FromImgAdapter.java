/*
 * A RecyclerView adapter that shows feedback attachments (FeedMedia) as image or video tiles. The
 * tile type comes from the download URL. Binding looks up a stored MediaEntity by attach id
 * through MediaDataManager. Glide then loads the file at path, or else the cache file, and falls
 * back to strUri when the chosen file exists but cannot be read. A failed overlay shows when no
 * file exists. Taps on the failed icon or on the media view pass the tile's views and the
 * attachment's URL, id and size to OnMediaClickListener, with isFailed true only for the failed
 * icon.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.phoneservice.faq.base.util.FaqStringUtil;
import com.huawei.phoneservice.faq.base.widget.FaqCITArrayAdapter;
import com.huawei.phoneservice.faq.base.widget.FaqCITViewHolder;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.entity.FeedMedia;
import com.huawei.phoneservice.feedback.entity.MediaEntity;
import com.huawei.phoneservice.feedback.photolibrary.MimeType;
import com.huawei.phoneservice.feedback.utils.MediaDataManager;

import java.io.File;

/**
 * From媒体文件
 *
 */
public class FromImgAdapter extends FaqCITArrayAdapter<FeedMedia> {

    /**
     * These two codes are the only values getItemViewType returns, and createItemViewHolder picks
     * a layout from them.
     */
    private static int videoViewType = 0;
    private static int imageViewType = 1;

    /**
     * Used for Glide requests, for layout inflation and for the MediaDataManager lookup.
     */
    private Context context;
    /**
     * May be null; every click handler checks it before calling, so taps then do nothing.
     */
    OnMediaClickListener listener;

    public FromImgAdapter(Context context, OnMediaClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * new File("").exists() is false, so a path mapped to empty always falls through to the next
     * source.
     */
    private File toFile(String filePath) {
        return new File(filePath == null ? "" : filePath);
    }

    /**
     * Fallback order: path if it exists, else cache if it exists, else the failed overlay. A file
     * that exists but is unreadable is replaced by strUri, and nothing is loaded if strUri is
     * empty too. For example, with path missing and cache present and readable, the cache file is
     * loaded.
     */
    private void loadMediaByPath(MediaEntity mediaEntity, ImageView imageView,
                                 ImageView imgFailed, RelativeLayout rlFailed) {
        // toFile maps a null string to an empty path, so a null path or cache reaches the empty
        // check below.
        rlFailed.setVisibility(View.GONE);
        imgFailed.setVisibility(View.GONE);
        File file = toFile(mediaEntity.path);
        if (FaqStringUtil.isEmpty(mediaEntity.path) || !file.exists()) {
            File fileCache = toFile(mediaEntity.cache);
            if (FaqStringUtil.isEmpty(mediaEntity.cache) || !fileCache.exists()) {
                rlFailed.setVisibility(View.VISIBLE);
                imgFailed.setVisibility(View.VISIBLE);
            } else if (fileCache.canRead()) {
                loadPathIntoView(imageView, mediaEntity.cache);
            } else {
                if (!FaqStringUtil.isEmpty(mediaEntity.strUri)) {
                    loadUriIntoImage(imageView, Uri.parse(mediaEntity.strUri));
                }
            }
        } else {
            if (file.canRead()) {
                loadPathIntoView(imageView, mediaEntity.path);
            } else {
                if (!FaqStringUtil.isEmpty(mediaEntity.strUri)) {
                    loadUriIntoImage(imageView, Uri.parse(mediaEntity.strUri));
                }
            }
        }
    }

    private void loadFileIntoView(File file, ImageView view) {
        Glide.with(context).load(file).into(view);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same fallback order as loadMediaByPath but hands File objects to Glide for video
     * frames; it only ever sets the failed views to VISIBLE and never hides them.
     */
    private void loadMediaByFile(MediaEntity mediaEntity, ImageView imageView,
                                 ImageView imgFailed, RelativeLayout rlFailed) {
        File file = toFile(mediaEntity.path);
        if (FaqStringUtil.isEmpty(mediaEntity.path) || !file.exists()) {
            File fileCache = toFile(mediaEntity.cache);
            if (FaqStringUtil.isEmpty(mediaEntity.cache) || !fileCache.exists()) {
                rlFailed.setVisibility(View.VISIBLE);
                imgFailed.setVisibility(View.VISIBLE);
            } else if (fileCache.canRead()) {
                loadFileIntoView(toFile(mediaEntity.cache), imageView);
            } else {
                if (!FaqStringUtil.isEmpty(mediaEntity.strUri)) {
                    loadUriIntoView(Uri.parse(mediaEntity.strUri), imageView);
                }
            }
        } else {
            if (file.canRead()) {
                loadFileIntoView(toFile(mediaEntity.path), imageView);
            } else {
                if (!FaqStringUtil.isEmpty(mediaEntity.strUri)) {
                    loadUriIntoView(Uri.parse(mediaEntity.strUri), imageView);
                }
            }
        }
    }

    private void loadUriIntoView(Uri uri, ImageView view) {
        Glide.with(context).load(uri).into(view);
        view.setVisibility(View.VISIBLE);
    }

    private void loadUriIntoImage(ImageView view, Uri uri) {
        Glide.with(context).load(uri).into(view);
        view.setVisibility(View.VISIBLE);
    }

    private void loadPathIntoView(ImageView view, String path) {
        Glide.with(context).load(new File(path)).into(view);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided from the URL string only, not from the local file.
        String url = getItem(position).getDownloadURL();
        if (MimeType.isVideoFromUrl(url)) {
            return videoViewType;
        } else if (MimeType.isImageFromUrl(url)) {
            return imageViewType;
        }
        // A URL that is neither video nor image also returns 0, which equals videoViewType, so it
        // is bound as a video tile.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder here comes from createItemViewHolder.
        bindItemViewHolder((FaqCITViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public FaqCITViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        FaqCITViewHolder holder = null;
        if (viewType == videoViewType) {
            holder = new VideoFromViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sdk_item_videofrom, parent, false));
        } else if (viewType == imageViewType) {
            holder = new FaqCITViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_sdk_item_imagefrom, parent, false));
        }
        // It would be null for any type other than 0 or 1, but getItemViewType yields only those
        // two.
        return holder;
    }

    public void bindItemViewHolder(@NonNull FaqCITViewHolder faqcfgViewHolder, int position) {
        int viewType = getItemViewType(position);
        final FeedMedia mediaInfo = getItem(position);
        String attachId = mediaInfo.getAttachId();
        // Null when no local record exists for the attach id; both branches then show the failed
        // overlay directly.
        MediaEntity mediaEntity = MediaDataManager.getInstance(context).getMediaEntityByAttach(attachId);
        if (imageViewType == viewType) {
            final ImageView imgImage = (ImageView) faqcfgViewHolder.getView(R.id.img_success);
            final RelativeLayout rlImgFailed = (RelativeLayout) faqcfgViewHolder.getView(R.id.rl_img_failed);
            final ImageView imgFailed = (ImageView) faqcfgViewHolder.getView(R.id.img_img_failed);
            final RelativeLayout rlImgPro = (RelativeLayout) faqcfgViewHolder.getView(R.id.rl_img_progress);
            if (null != mediaEntity) {
                loadMediaByPath(mediaEntity, imgImage, imgFailed, rlImgFailed);
            } else {
                rlImgFailed.setVisibility(View.VISIBLE);
                imgFailed.setVisibility(View.VISIBLE);
            }
            // Hides itself before calling, then passes the progress layout and the failed views so
            // the listener can change them; isFailed is true. The size string goes through
            // Long.parseLong.
            imgFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        imgFailed.setVisibility(View.GONE);
                        // position is the value captured at bind time, not re-read when the tap
                        // happens.
                        listener.onMediaAction(position, imgImage, rlImgFailed, rlImgPro, imgFailed,
                                mediaInfo.getDownloadURL(), mediaInfo.getAttachId(), Long.parseLong(mediaInfo.getSize()), true);
                    }
                }
            });
            // Same call as the failed icon but with isFailed false, and the failed icon is left as
            // it is.
            imgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMediaAction(position, imgImage, rlImgFailed, rlImgPro, imgFailed,
                                mediaInfo.getDownloadURL(), mediaInfo.getAttachId(), Long.parseLong(mediaInfo.getSize()), false);
                    }
                }
            });
        }
        // Separate from the image check, but the types exclude each other, so at most one branch
        // runs per bind.
        if (videoViewType == viewType) {
            final ImageView videoFrame = (ImageView) faqcfgViewHolder.getView(R.id.video_frame);
            final RelativeLayout rlFrame = (RelativeLayout) faqcfgViewHolder.getView(R.id.rl_video_frame);
            final ImageView imgVideoFailed = (ImageView) faqcfgViewHolder.getView(R.id.img_video_failed);
            final RelativeLayout rlVideoPro = (RelativeLayout) faqcfgViewHolder.getView(R.id.rl_video_progress);
            if (null != mediaEntity) {
                // For video, the frame layout rlFrame is the view passed in as the failed overlay.
                loadMediaByFile(mediaEntity, videoFrame, imgVideoFailed, rlFrame);
            } else {
                imgVideoFailed.setVisibility(View.VISIBLE);
                rlFrame.setVisibility(View.VISIBLE);
            }
            imgVideoFailed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        imgVideoFailed.setVisibility(View.GONE);
                        listener.onMediaAction(position, videoFrame, rlFrame, rlVideoPro, imgVideoFailed,
                                mediaInfo.getDownloadURL(), mediaInfo.getAttachId(), Long.parseLong(mediaInfo.getSize()), true);
                    }
                }
            });
            videoFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMediaAction(position, videoFrame, rlFrame, rlVideoPro, imgVideoFailed,
                                mediaInfo.getDownloadURL(), mediaInfo.getAttachId(), Long.parseLong(mediaInfo.getSize()), false);
                    }
                }
            });
        }
    }

    /**
     * Package-private: only code in this package can implement it.
     */
    interface OnMediaClickListener {
        void onMediaAction(int pos, ImageView imageView, RelativeLayout rlFailed, RelativeLayout rlProgress,
                           ImageView imgFailed, String downloadURL, String attachId, long fileSize, boolean isFailed);
    }
}
