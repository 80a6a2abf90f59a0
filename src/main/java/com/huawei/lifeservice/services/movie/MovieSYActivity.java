/*
 * Hosts the movie section's pager and tab group under a custom action bar that shows the current
 * city. The starting page comes from the "movieOrCinema" value in the optional JSON "expandParam"
 * extra. The city name and id come from AppPreferences, and the id is also copied to the
 * "selectedMovieCityId" key. A city can arrive through onActivityResult, and a listener registered
 * with CityChangeNotifier in onCreate is removed in onDestroy. The public city fields and static
 * getters let the listener classes reach this state.
 */
package com.huawei.lifeservice.services.movie;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lives.R;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.CityLocationManager;
import yedemo.AppLogger;
import yedemo.AppPreferences;
import yedemo.CityChangeNotifier;
import yedemo.CityChangeListener;
import yedemo.CinemaFragment;
import yedemo.MovieFilterPanel;
import yedemo.CityChangeListenerImpl;
import yedemo.CityPickerClickListener;
import yedemo.TabCheckedListener;
import yedemo.MoviePagerAdapter;
import yedemo.TabPageChangeListener;

public class MovieSYActivity extends BaseActivity implements View.OnClickListener {

    public CinemaFragment cinemaFragment;

    public MovieFilterPanel optionsDialog;

    /**
     * 0 opens the first pager page; any other value opens the second.
     */
    private int startPage;

    private LinearLayout titleBackLayout;

    private TextView cityText;

    private ImageView locationIcon;

    private ViewPager contentPager;

    private RadioGroup tabGroup;

    /**
     * Public, so other classes can change it; onResume copies it into cityText.
     */
    public String cityName;

    public String cityId;

    /**
     * Built with this activity, registered with CityChangeNotifier in onCreate and unregistered in
     * onDestroy, so the same instance must be kept between the two calls.
     */
    private CityChangeListener cityChangeListener = new CityChangeListenerImpl(this);

    public MovieSYActivity() {
        startPage = 0;
        cityName = "";
        cityId = "";
    }

    // Static accessors used by the listener classes
    public static TextView getCityText(MovieSYActivity activity) {
        return activity.cityText;
    }

    public static ViewPager getContentPager(MovieSYActivity activity) {
        return activity.contentPager;
    }

    public static RadioGroup getTabGroup(MovieSYActivity activity) {
        return activity.tabGroup;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_movie_activity_shouye);
        // Must run first, because it binds titleBackLayout and cityText and loads cityName and
        // cityId, which later lines and onResume use.
        initActionBar();
        if (getIntent() != null) {
            String expandParam = getIntent().getStringExtra("expandParam");
            if (expandParam != null) {
                AppLogger.info("BaseActivity", "expandParam= " + expandParam);
                try {
                    JSONObject job = new JSONObject(expandParam);
                    // optInt falls back to 0 when the key is missing or not a number, so
                    // {"movieOrCinema":1} gives 1 and {} gives 0; malformed JSON is logged and
                    // startPage stays 0.
                    startPage = job.optInt("movieOrCinema", 0);
                } catch (JSONException e) {
                    AppLogger.error("BaseActivity", "error log BaseActivity:" + e.getMessage());
                }
            }
        }

        initPager();
        titleBackLayout.setOnClickListener(new CityPickerClickListener(this));
        CityChangeNotifier.getInstance().register(cityChangeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location manager and blanks the stored movie city id when this screen is
        // destroyed.
        CityLocationManager.getInstance((Context) this).release();
        AppPreferences.putString("selectedMovieCityId", "");
        CityChangeNotifier.getInstance().unregister(cityChangeListener);

    }

    /**
     * Init viewpager
     */
    private void initPager() {
        contentPager = (ViewPager) findViewById(R.id.content);
        tabGroup = (RadioGroup) findViewById(R.id.group);
        TabCheckedListener listener = new TabCheckedListener(this, null);
        tabGroup.setOnCheckedChangeListener(listener);

        contentPager.setAdapter(new MoviePagerAdapter(this, getSupportFragmentManager()));
        contentPager.setOnPageChangeListener(new TabPageChangeListener(this, null));
        // Keeps up to two pages on each side of the current one alive, so moving between them does
        // not rebuild them.
        contentPager.setOffscreenPageLimit(2);
        // Any non-zero startPage selects item 1; for example, 2 also opens the second page.
        if (startPage == 0) {
            contentPager.setCurrentItem(0);
        }
        else {
            contentPager.setCurrentItem(1);
        }

    }

    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBack:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, so the label picks up a city stored by onActivityResult, which
        // Android calls before onResume.
        cityText.setText(cityName);
    }

    /**
     * Init activity action bar
     */
    @SuppressLint("InflateParams")
    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.isw_movie_activity_actionbar_layout, null);
        actionBar.setCustomView(view, params);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        titleView = (TextView) actionBar.getCustomView().findViewById(R.id.hw_title);
        titleBackLayout = (LinearLayout) actionBar.getCustomView().findViewById(R.id.left_ll);
        cityText = (TextView) actionBar.getCustomView().findViewById(R.id.left_tv);
        locationIcon = (ImageView) actionBar.getCustomView().findViewById(R.id.left_imgv);
        // These defaults apply when no city has been saved; the id is copied to
        // selectedMovieCityId at once.
        cityName = AppPreferences.getString("selectedCityName", "北京");
        cityId = AppPreferences.getString("selectedCityId", "110000");
        AppPreferences.putString("selectedMovieCityId", cityId);
        // Together with the next check, every themeStyle except 1 gets dark text and the black
        // location icon; for example, 0 and 2 go dark, while 1 keeps the layout's own colours.
        if (themeStyle != 1 && themeStyle != 2) {
            cityText.setTextColor(Color.parseColor("#D8000000"));
            titleView.setTextColor(Color.parseColor("#D8000000"));
            locationIcon.setImageResource(R.drawable.isw_movie_location_icon_black);
        }
        if (themeStyle == 2) {
            cityText.setTextColor(Color.parseColor("#D8000000"));
            titleView.setTextColor(Color.parseColor("#D8000000"));
            locationIcon.setImageResource(R.drawable.isw_movie_location_icon_black);
        }

    }

    public String getCityName() {
        return cityName;
    }


    public String getCityId() {
        return cityId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 with non-null data is handled; the "params" extra holds a JSON
        // string with cityname and cityid.
        if (requestCode == 101 && data != null) {
            String jsondata = data.getExtras().getString("params");
            JSONObject job;
            try {
                job = new JSONObject(jsondata);
                // getString throws on a missing key, so if cityname is present but cityid is not,
                // cityName changes while cityId and the stored id keep their old values.
                cityName = job.getString("cityname");
                cityId = job.getString("cityid");
                AppPreferences.putString("selectedMovieCityId", cityId);

            } catch (JSONException e) {
                Log.getStackTraceString(e);
            }
        }
    }

}
