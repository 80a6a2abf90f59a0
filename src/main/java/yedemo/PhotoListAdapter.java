/*
 * Feeds a list widget one square picture per photo address, loaded by Glide. The addresses are
 * copied into the adapter's own list when it is built, so later changes to the caller's list are
 * not seen.
 */
package yedemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The movie detail's photo strip: one picture per photo address.
 */
public class PhotoListAdapter extends BaseAdapter {
    private final Context context;

    private final List<String> photos = new ArrayList<>();

    public PhotoListAdapter(Context context, List<String> photos) {
        this.context = context;
        // A null list leaves the adapter empty, so getCount returns 0.
        if (photos != null) {
            this.photos.addAll(photos);
        }
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView. Its size, crop and padding are
        // set again on every call, so a reused view carries no stale layout.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // A 96 dp square; the 8 dp right padding set below keeps a gap between neighbouring
        // pictures.
        int size = AppUtils.dipToPx(context, 96.0F);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(0, 0, AppUtils.dipToPx(context, 8.0F), 0);
        Glide.with(context).load(photos.get(position)).into(imageView);
        return imageView;
    }
}
