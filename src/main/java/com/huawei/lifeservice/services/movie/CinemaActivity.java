/*
 * Shows the cinemas for one movie in the chosen city. onCreate reads the movie id and picks the
 * city, then asks MovieDataLoader for the cinemas, passing the main-thread handler. The handler's
 * reply goes to showCinemas, which fills the list and the cinemaIds field with the same indices. A
 * tap uses its row position to look up the cinema id, then starts CinemaDetailActivity with a JSON
 * parameter. onDestroy drops any replies that are still pending.
 */
package com.huawei.lifeservice.services.movie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import yedemo.AppPreferences;
import yedemo.MovieDataLoader;

/**
 * The cinemas of the selected city that show one movie. Started with the movie's id under
 * "cinemaId" (or "moviesId") and its name under "moviesNames"; a tap opens the cinema.
 */
public class CinemaActivity extends BaseActivity {
    private ListView cinemaList;

    private TextView stateText;

    private String movieId;

    /**
     * Index i holds the id of list row i. It is cleared and refilled only in showCinemas,
     * alongside the rows, so positions from taps stay valid.
     */
    private final List<String> cinemaIds = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any message code other than MSG_OK counts as a failure and passes null. showCinemas
            // then shows the network-retry text instead of the no-data text.
            showCinemas(msg.what == MovieDataLoader.MSG_OK ? (JSONObject) msg.obj : null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_movie_cinema_activity);
        Intent intent = getIntent();
        // StartLifeServiceActivity sends the movie id as "cinemaId"; the movie detail as "moviesId".
        movieId = intent.getStringExtra("cinemaId");
        if (TextUtils.isEmpty(movieId)) {
            movieId = intent.getStringExtra("moviesId");
        }
        String movieName = intent.getStringExtra("moviesNames");
        setTitleText(TextUtils.isEmpty(movieName) ? getString(R.string.isw_cinema_list_title) : movieName);
        cinemaList = (ListView) findViewById(R.id.cinema_list);
        stateText = (TextView) findViewById(R.id.cinema_state);
        cinemaList.setOnItemClickListener((parent, view, position, id) -> openCinema(position));
        stateText.setText(R.string.isw_movie_loading);
        // The movie-specific city wins. If it is empty, the general selected city is used. If both
        // are empty, the fixed default "110000" is used.
        String cityId = AppPreferences.getString("selectedMovieCityId", "");
        if (TextUtils.isEmpty(cityId)) {
            cityId = AppPreferences.getString("selectedCityId", "110000");
        }
        MovieDataLoader.requestCinemas(cityId, movieId, handler);
    }

    private void showCinemas(JSONObject result) {
        cinemaIds.clear();
        List<String> rows = new ArrayList<>();
        // A reply with no "data" array gives an empty list. Because the result itself is not null,
        // the no-data text is shown.
        JSONArray list = result == null ? null : result.optJSONArray("data");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject cinema = list.optJSONObject(i);
                // Entries that are not objects are skipped in both lists, so cinemaIds and rows
                // keep the same length and order.
                if (cinema != null) {
                    cinemaIds.add(cinema.optString("cinemaId"));
                    rows.add(cinema.optString("name") + "\n" + cinema.optString("address"));
                }
            }
        }
        cinemaList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        if (rows.isEmpty()) {
            // A null result means the request failed, so the retry text is shown. A non-null
            // result with no rows shows the no-data text.
            stateText.setText(result == null ? R.string.isw_movie_network_retry : R.string.isw_movie_no_data);
            stateText.setVisibility(View.VISIBLE);
        } else {
            stateText.setVisibility(View.GONE);
        }
    }

    private void openCinema(int position) {
        Intent intent = new Intent(this, CinemaDetailActivity.class);
        // quote escapes the ids, so quotes or backslashes in them cannot break the JSON. A null
        // movieId becomes "". Example: ids 12 and 34 give {"cinema_id":"12","movie_id":"34"}.
        intent.putExtra("cinema_pararm", "{\"cinema_id\":" + JSONObject.quote(cinemaIds.get(position))
                + ",\"movie_id\":" + JSONObject.quote(movieId == null ? "" : movieId) + "}");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages so that a late reply does not touch the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }
}
