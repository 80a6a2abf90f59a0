/*
 * Requests the city's movie list when the view is created or refresh is called. A main-thread
 * handler passes the loader's answer to show, which rebuilds the rows and movieIds together. This
 * way a tapped position maps to the movie at that position. A failed load and an empty answer both
 * leave the state text visible, each with its own message.
 */
package yedemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.lifeservice.services.movie.MovieDetailsActivity;
import com.huawei.lifeservice.services.movie.MovieSYActivity;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The movies showing in the movie screen's city; a tap opens the movie's details.
 */
public class MovieListFragment extends Fragment {
    private ListView listView;

    private TextView stateText;

    /**
     * Kept index-aligned with the adapter rows: an entry that is not an object is skipped for
     * both.
     */
    private final List<String> movieIds = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            // A failure message is passed on as null, which show treats as a network failure.
            show(msg.what == MovieDataLoader.MSG_OK ? (JSONObject) msg.obj : null);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.isw_movie_list_fragment, container, false);
        listView = view.findViewById(R.id.movie_list);
        stateText = view.findViewById(R.id.movie_list_state);
        listView.setOnItemClickListener((parent, item, position, id) -> {
            Intent intent = new Intent(getActivity(), MovieDetailsActivity.class);
            intent.putExtra("movieId", movieIds.get(position));
            startActivity(intent);
        });
        refresh();
        return view;
    }

    /**
     * Loads the movies of the screen's city.
     */
    public void refresh() {
        // Before onCreateView the views do not exist, so a refresh then does nothing; onCreateView
        // starts its own load.
        if (listView == null) {
            return;
        }
        stateText.setVisibility(View.VISIBLE);
        stateText.setText(R.string.isw_movie_loading);
        // Outside the movie screen the request goes out with an empty city id.
        String cityId = getActivity() instanceof MovieSYActivity ? ((MovieSYActivity) getActivity()).getCityId() : "";
        MovieDataLoader.requestMovies(cityId, handler);
    }

    private void show(JSONObject result) {
        // An answer arriving after the fragment was removed is ignored, since getString and
        // requireContext need an attached fragment.
        if (!isAdded()) {
            return;
        }
        movieIds.clear();
        List<String> rows = new ArrayList<>();
        JSONArray list = result == null ? null : result.optJSONArray("data");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject movie = list.optJSONObject(i);
                if (movie == null) {
                    continue;
                }
                movieIds.add(movie.optString("movieId"));
                String score = movie.optString("score");
                // A row is the movie name, followed by two spaces and the formatted score when the
                // answer has one.
                rows.add(movie.optString("name") + (score.isEmpty() ? "" : "  " + getString(R.string.isw_movie_score, score)));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        if (rows.isEmpty()) {
            // A null result means the load failed and asks for a retry; an answer without usable
            // movies reports no data.
            stateText.setText(result == null ? R.string.isw_movie_network_retry : R.string.isw_movie_no_data);
            stateText.setVisibility(View.VISIBLE);
        } else {
            stateText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops answers already queued on the handler, so show does not run against the destroyed
        // view.
        handler.removeCallbacksAndMessages(null);
    }
}
