/*
 * Runs on the main looper, so answers posted from the loader's server callback reach the screen's
 * views on the UI thread. Each message first hides the spinner and loading text. It then shows
 * either the retry area or the movie and pay areas, which it fills from the answer's "data" object
 * through the activity's static accessors and setters.
 */
package yedemo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.huawei.lifeservice.services.movie.MovieDetailsActivity;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows the movie details the server answered (MovieDataLoader messages): name, score and stars,
 * type, region, length, premiere, director and actors, summary, poster and photos. A failed load
 * shows the retry area instead.
 */
public class MovieDetailsHandler extends Handler {
    private final MovieDetailsActivity activity;

    public MovieDetailsHandler(MovieDetailsActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message arriving after the screen began closing is dropped, so no view of a closing
        // activity is changed.
        if (activity.isFinishing()) {
            return;
        }
        // The loading indicator is cleared in both outcomes, so it never keeps spinning after a
        // success or a failure.
        MovieDetailsActivity.getProgressImage(activity).clearAnimation();
        MovieDetailsActivity.getProgressImage(activity).setVisibility(View.GONE);
        MovieDetailsActivity.getLoadingText(activity).setVisibility(View.GONE);
        MovieDetailsActivity.getLoadingLayout(activity).setVisibility(View.GONE);
        // Only a JSONObject payload with a "data" object counts; a failure message carries null,
        // and an answer without "data" is handled like a failure.
        JSONObject data = msg.obj instanceof JSONObject ? ((JSONObject) msg.obj).optJSONObject("data") : null;
        if (msg.what != MovieDataLoader.MSG_OK || data == null) {
            MovieDetailsActivity.getMovieLayout(activity).setVisibility(View.GONE);
            MovieDetailsActivity.getPayButtonLayout(activity).setVisibility(View.GONE);
            MovieDetailsActivity.getRetryLayout(activity).setVisibility(View.VISIBLE);
            return;
        }
        MovieDetailsActivity.getRetryLayout(activity).setVisibility(View.GONE);
        MovieDetailsActivity.getMovieLayout(activity).setVisibility(View.VISIBLE);
        MovieDetailsActivity.getPayButtonLayout(activity).setVisibility(View.VISIBLE);

        String title = data.optString("name");
        MovieDetailsActivity.setMovieTitle(activity, title);
        MovieDetailsActivity.setMovieSubtitle(activity, data.optString("enName"));
        MovieDetailsActivity.setMovieSummary(activity, data.optString("summary"));
        MovieDetailsActivity.setMovieDateText(activity, data.optString("premiere"));
        activity.setTitleText(title);

        String score = data.optString("score");
        if (TextUtils.isEmpty(score)) {
            MovieDetailsActivity.getRatingLayout(activity).setVisibility(View.GONE);
        } else {
            MovieDetailsActivity.getScoreText(activity).setText(activity.getString(R.string.isw_movie_score, score));
            try {
                // One star per point; the bar takes at most one less than its star count.
                int stars = Math.round(Float.parseFloat(score));
                // Example: score "7.6" rounds to 8; with five stars the last index is 4, so the
                // bar shows 4; a score of "-1" clamps to 0.
                int last = MovieDetailsActivity.getRatingBar(activity).getChildCount() - 1;
                MovieDetailsActivity.getRatingBar(activity).setCurrentPosition(Math.max(0, Math.min(stars, last)));
            } catch (NumberFormatException e) {
                MovieDetailsActivity.getRatingLayout(activity).setVisibility(View.GONE);
            }
        }
        MovieDetailsActivity.getEssayText(activity).setText(data.optString("type"));
        MovieDetailsActivity.getRegionText(activity).setText(data.optString("region"));
        MovieDetailsActivity.getTimeText(activity).setText(data.optString("duration"));
        // Premiere, subtitle and summary are read back from the activity where the setters above
        // stored them, so those setters must run first.
        MovieDetailsActivity.getPremiereText(activity).setText(MovieDetailsActivity.getMovieDateText(activity));
        MovieDetailsActivity.getSignText(activity).setText(data.optString("director"));
        MovieDetailsActivity.getPersonNameText(activity).setText(data.optString("actors"));
        MovieDetailsActivity.getInfoText(activity).setText(MovieDetailsActivity.getMovieSubtitle(activity));
        MovieDetailsActivity.getContentText(activity).setText(MovieDetailsActivity.getMovieSummary(activity));
        MovieDetailsActivity.getSourceText(activity).setText(data.optString("source"));
        String poster = data.optString("poster");
        if (!TextUtils.isEmpty(poster)) {
            // An empty poster URL skips loading and leaves the image view as it was.
            Glide.with(activity).load(poster).into(MovieDetailsActivity.getPosterImage(activity));
        }

        JSONArray photos = data.optJSONArray("photos");
        ArrayList<String> photoList = new ArrayList<>();
        if (photos != null) {
            for (int i = 0; i < photos.length(); i++) {
                // optString turns each entry into text; a missing entry becomes "".
                photoList.add(photos.optString(i));
            }
        }
        // Both forms are stored before the empty check, so an answer without photos also clears
        // photos kept from an earlier answer.
        MovieDetailsActivity.setPhotoList(activity, photoList);
        MovieDetailsActivity.setPhotoUrls(activity, photoList.toArray(new String[0]));
        if (photoList.isEmpty()) {
            // The empty case only hides the area; the horizontal list keeps any adapter it already
            // had.
            MovieDetailsActivity.getPhotosLayout(activity).setVisibility(View.GONE);
        } else {
            PhotoListAdapter adapter = new PhotoListAdapter(activity, photoList);
            MovieDetailsActivity.setListAdapter(activity, adapter);
            MovieDetailsActivity.getHorizontalList(activity).setAdapter(adapter);
        }
    }
}
