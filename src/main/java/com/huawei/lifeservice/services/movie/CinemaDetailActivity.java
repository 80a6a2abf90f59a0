/*
 * Shows one cinema and its shows. onCreate reads cinemaId and movieId from the JSON
 * "cinema_pararm" extra and requests the cinema detail. The handler passes the reply to
 * showCinema, which fills the header texts and the show list. That list keeps each show's
 * JSONObject at the index of its row. Tapping a row sends that show's fields to SetSeatActivity
 * with request code 11. onDestroy drops any pending replies.
 */
package com.huawei.lifeservice.services.movie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lives.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import yedemo.AppLogger;
import yedemo.MovieDataLoader;

/**
 * One cinema: name, address, phone and its shows. Started with "cinema_pararm", a JSON object with
 * "cinema_id" (and optionally "movie_id" to keep the shows of one movie); a tap on a show opens the
 * seat selection.
 */
public class CinemaDetailActivity extends BaseActivity {
    private static final String TAG = "CinemaDetailActivity";

    private TextView nameText;

    private TextView addressText;

    private TextView phoneText;

    private TextView stateText;

    private ListView showList;

    /**
     * Stays "" when the extra is missing or malformed. The request in onCreate is still sent with
     * the empty value.
     */
    private String cinemaId = "";

    private String movieId = "";

    /**
     * Parallel to the adapter rows, so openSeats can take a show straight from the tapped
     * position.
     */
    private final List<JSONObject> shows = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            showCinema(msg.what == MovieDataLoader.MSG_OK ? (JSONObject) msg.obj : null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_movie_cinema_detail);
        setTitleFromResource(R.string.isw_cinema_title);
        nameText = (TextView) findViewById(R.id.cinema_name);
        addressText = (TextView) findViewById(R.id.cinema_address);
        phoneText = (TextView) findViewById(R.id.cinema_phone);
        stateText = (TextView) findViewById(R.id.cinema_state);
        showList = (ListView) findViewById(R.id.cinema_shows);
        showList.setOnItemClickListener((parent, view, position, id) -> openSeats(shows.get(position)));
        String param = getIntent().getStringExtra("cinema_pararm");
        // If the extra is absent, or the JSON fails to parse, the ids keep their "" defaults. The
        // error is only logged.
        if (param != null) {
            try {
                JSONObject json = new JSONObject(param);
                // optString returns "" for a missing key, so a parameter without "movie_id" leaves
                // movieId empty.
                cinemaId = json.optString("cinema_id");
                movieId = json.optString("movie_id");
            } catch (JSONException e) {
                AppLogger.error(TAG, "bad cinema param");
            }
        }
        stateText.setText(R.string.isw_movie_loading);
        MovieDataLoader.requestCinemaDetail(cinemaId, movieId, handler);
    }

    private void showCinema(JSONObject result) {
        JSONObject data = result == null ? null : result.optJSONObject("data");
        // When the request failed or the reply has no "data" object, only the retry text is shown.
        // The header and list keep whatever they held before.
        if (data == null) {
            stateText.setText(R.string.isw_movie_network_retry);
            stateText.setVisibility(View.VISIBLE);
            return;
        }
        nameText.setText(data.optString("name"));
        // The page title becomes the cinema name and replaces the generic title set in onCreate.
        setTitleText(data.optString("name"));
        addressText.setText(getString(R.string.isw_cinema_address, data.optString("address")));
        phoneText.setText(getString(R.string.isw_cinema_phone, data.optString("phone")));
        shows.clear();
        List<String> rows = new ArrayList<>();
        JSONArray list = data.optJSONArray("shows");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject show = list.optJSONObject(i);
                // Non-object entries are skipped in both lists, so shows and rows stay aligned.
                if (show != null) {
                    shows.add(show);
                    // Each row reads, for example, "Film  3D\n2024-01-01 19:30  Hall 2  " followed
                    // by the price formatted through the currency string.
                    rows.add(show.optString("filmName") + "  " + show.optString("ver") + "\n" + show.optString("dt")
                            + " " + show.optString("tm") + "  " + show.optString("screen") + "  "
                            + getString(R.string.isw_movie_remingbi, show.optString("price")));
                }
            }
        }
        showList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // A reply with data but no usable shows displays the no-data text rather than the retry
        // text.
        if (rows.isEmpty()) {
            stateText.setText(R.string.isw_movie_no_data);
            stateText.setVisibility(View.VISIBLE);
        } else {
            stateText.setVisibility(View.GONE);
        }
    }

    private void openSeats(JSONObject show) {
        Intent intent = new Intent(this, SetSeatActivity.class);
        intent.putExtra("channelShowCode", show.optString("channelShowCode"));
        intent.putExtra("cpId", show.optString("cpId"));
        // The title is taken from the name text as showCinema set it. If that text is empty, the
        // seat page gets an empty title.
        intent.putExtra("title", nameText.getText().toString());
        intent.putExtra("filmName", show.optString("filmName"));
        intent.putExtra("ver", show.optString("ver"));
        intent.putExtra("screen", show.optString("screen"));
        intent.putExtra("dt", show.optString("dt"));
        intent.putExtra("tm", show.optString("tm"));
        // The price is sent as an int. It is 0 when "price" is absent or not numeric.
        intent.putExtra("price", show.optInt("price", 0));
        // The show's own "movieId" takes priority. If the show has none, the movie id from the
        // launch parameter is used.
        intent.putExtra("movieId", show.optString("movieId", movieId));
        intent.putExtra("cinemaId", cinemaId);
        // The show's "poster" value is sent under the extra key "postor".
        intent.putExtra("postor", show.optString("poster"));
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued replies so showCinema never runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
