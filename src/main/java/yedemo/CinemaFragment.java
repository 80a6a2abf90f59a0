/*
 * Lists the cinemas of the hosting MovieSYActivity's city. refresh asks
 * MovieDataLoader.requestCinemas to answer through handler, which passes the result to show, or
 * null for any message other than MSG_OK. show rebuilds cinemas from the "data" array and calls
 * filter(null), which fills shown and the adapter rows in the same order. Taps index into shown
 * rather than cinemas, so a tap opens the cinema of the visible row under any filter. getAreas
 * gives the screen the area choices of the loaded list.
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

import com.huawei.lifeservice.services.movie.CinemaDetailActivity;
import com.huawei.lifeservice.services.movie.MovieSYActivity;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cinemas of the movie screen's city, each with its address; the filter keeps those of one
 * area. A tap opens the cinema.
 */
public class CinemaFragment extends Fragment {
    private ListView listView;

    private TextView stateText;

    /**
     * Every cinema of the last answer.
     */
    private final List<JSONObject> cinemas = new ArrayList<>();

    /**
     * The cinemas currently listed, in row order; the tap handler reads it.
     */
    private final List<JSONObject> shown = new ArrayList<>();

    /**
     * Bound to the main looper so show touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            show(msg.what == MovieDataLoader.MSG_OK ? (JSONObject) msg.obj : null);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.isw_movie_list_fragment, container, false);
        listView = view.findViewById(R.id.movie_list);
        stateText = view.findViewById(R.id.movie_list_state);
        listView.setOnItemClickListener((parent, item, position, id) -> {
            Intent intent = new Intent(getActivity(), CinemaDetailActivity.class);
            // Builds a small JSON text with the id escaped by quote, e.g. id 12 gives
            // {"cinema_id":"12"}; the extra key is used as spelled.
            intent.putExtra("cinema_pararm",
                    "{\"cinema_id\":" + JSONObject.quote(shown.get(position).optString("cinemaId")) + "}");
            startActivity(intent);
        });
        refresh();
        return view;
    }

    /**
     * Loads the cinemas of the screen's city.
     */
    public void refresh() {
        // Does nothing before onCreateView has set the list.
        if (listView == null) {
            return;
        }
        stateText.setVisibility(View.VISIBLE);
        stateText.setText(R.string.isw_movie_loading);
        // A host other than MovieSYActivity gives an empty city id.
        String cityId = getActivity() instanceof MovieSYActivity ? ((MovieSYActivity) getActivity()).getCityId() : "";
        MovieDataLoader.requestCinemas(cityId, null, handler);
    }

    private void show(JSONObject result) {
        if (!isAdded()) {
            return;
        }
        cinemas.clear();
        JSONArray list = result == null ? null : result.optJSONArray("data");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                if (list.optJSONObject(i) != null) {
                    cinemas.add(list.optJSONObject(i));
                }
            }
        }
        // Each load shows all areas again, dropping any earlier filter.
        filter(null);
        if (cinemas.isEmpty()) {
            // A null result means the load failed, so it shows the retry text; an answer with no
            // cinemas shows the no-data text.
            stateText.setText(result == null ? R.string.isw_movie_network_retry : R.string.isw_movie_no_data);
            stateText.setVisibility(View.VISIBLE);
        } else {
            stateText.setVisibility(View.GONE);
        }
    }

    /**
     * The areas the loaded cinemas lie in, each once.
     */
    public List<String> getAreas() {
        List<String> areas = new ArrayList<>();
        for (JSONObject cinema : cinemas) {
            String area = cinema.optString("area");
            // Blank areas are left out and repeats skipped, keeping first-seen order, e.g. areas
            // A, B, A give [A, B].
            if (!area.isEmpty() && !areas.contains(area)) {
                areas.add(area);
            }
        }
        return areas;
    }

    /**
     * Shows the cinemas of one area, or all for null.
     */
    public void filter(String area) {
        shown.clear();
        List<String> rows = new ArrayList<>();
        for (JSONObject cinema : cinemas) {
            // Area match is an exact string comparison.
            if (area == null || area.equals(cinema.optString("area"))) {
                shown.add(cinema);
                rows.add(cinema.optString("name") + "\n" + cinema.optString("address"));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops load answers still queued so they are not delivered for a destroyed view.
        handler.removeCallbacksAndMessages(null);
    }
}
