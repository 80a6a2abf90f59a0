/*
 * Supplies the pages of a ViewPager. Each page is a zoomable PhotoView that is added to the
 * container when the pager asks for it and removed when the pager destroys it. The page the pager
 * marks primary is handed to the activity as its current photo. The photo list is the caller's own
 * list, held without copying.
 */
package yedemo;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.lifeservice.services.movie.MoviesViewPagerActivity;
import com.huawei.lives.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * The pages of the movie photo pager: one zoomable photo per address; the page in front is the
 * pager's current photo.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private final MoviesViewPagerActivity activity;

    private final List<String> photos;

    public PhotoPagerAdapter(MoviesViewPagerActivity activity, List<String> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, because instantiateItem returns the PhotoView it
        // adds.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photo = new PhotoView(MoviesViewPagerActivity.getAppContext(activity));
        com.huawei.lives.utils.ImageLoader.loadImageWithResources(photo, photos.get(position),
                R.drawable.isw_movie_photo_default, R.drawable.isw_movie_photo_default);
        container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photo;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this for the page in front, so the activity's current photo follows
        // paging. The cast holds because every page object comes from instantiateItem.
        MoviesViewPagerActivity.setCurrentPhoto(activity, (PhotoView) object);
    }
}
