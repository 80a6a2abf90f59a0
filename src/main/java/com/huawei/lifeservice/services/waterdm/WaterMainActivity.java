/*
 * Hosts three bill pages (water, electricity and coal fragments) in a ViewPager linked to a
 * radio-button tab group. An optional "expandParam" JSON extra picks the city and the page shown
 * first. Tab and page-change listeners are separate classes that receive this activity. Results
 * from activities started for these pages arrive here. They are repacked into new intents and
 * forwarded to the matching fragment's onActivityResult with fixed codes. Each fragment field is
 * used only when non-null. resumed tracks whether the activity is between onResume and onStop.
 */
package com.huawei.lifeservice.services.waterdm;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lives.R;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.AppLogger;
import yedemo.CacheUtil;
import yedemo.CoalFragment;
import yedemo.ElectricityFragment;
import yedemo.MainPagerAdapter;
import yedemo.PageChangeListener;
import yedemo.TabCheckListener;
import yedemo.WaterFragment;

public class WaterMainActivity extends BaseActivity implements View.OnClickListener {

    public WaterFragment waterFragment;

    public ElectricityFragment electricFragment;

    public CoalFragment coalFragment;

    String cityId;

    String paramsJson;

    private ViewPager viewPager;

    private RadioGroup tabGroup;

    String cityEntity = "";

    String city = "";

    /**
     * One-based page choice from expandParam; defaults to 1, the water page.
     */
    int firstPage = 1;

    private boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_water_main);
        // The pager must exist before the intent is read, because setCurrentItem is called on it
        // below.
        initViews();
        setTitleFromResource(R.string.isw_hw_water_title);
        if (getIntent() != null) {
            String expandParam = getIntent().getStringExtra("expandParam");
            if (expandParam != null) {
                try {
                    JSONObject json = new JSONObject(expandParam);
                    city = json.optString("city");
                    // optInt returns 1 when "firstPage" is missing or not a number, and optString
                    // gives "" for a missing "city".
                    firstPage = json.optInt("firstPage", 1);
                } catch (JSONException e) {
                    AppLogger.d("WaterMainActivity", "error log WaterMainActivity:" + e.getMessage());
                }
            }
            // The cached city entity is looked up only when a city was supplied. Otherwise
            // cityEntity stays "".
            if (!("").equals(city)) {
                cityEntity = CacheUtil.getString(this, "cityentity", city);
            }

        }
        // Maps one-based firstPage to zero-based pager index: 1→0, 2→1, 3→2. Any other value
        // leaves the pager on whatever item it already shows.
        if (firstPage == 1) {
            viewPager.setCurrentItem(0);
        } else if (firstPage == 2) {
            viewPager.setCurrentItem(1);
        } else if (firstPage == 3) {
            viewPager.setCurrentItem(2);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.content);
        tabGroup = (RadioGroup) findViewById(R.id.group);
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this, null));
        // Starts with the water tab checked, matching pager item 0.
        tabGroup.check(R.id.isw_water); // 设置选中水控件
        // A limit of 3 lets the pager keep every page beyond the current one alive instead of
        // recreating them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new PageChangeListener(this, null));
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    public String getCity() {
        return city;
    }

    public String getCityEntity() {
        return cityEntity;
    }

    /**
     * 页面是否处于前台（onResume之后、onStop之前）
     */
    public boolean isActivityResumed() {
        return resumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 101 carries a "params" JSON string with "cityname" and "cityid". These are put
        // into a new intent and passed to each present fragment with codes 1, 2 and 3 for water,
        // electricity and coal.
        if (101 == requestCode) {
            if (null == data) {
                return;
            }
            paramsJson = data.getExtras().getString("params");
            try {
                JSONObject cityInfo = new JSONObject(paramsJson);
                cityName = cityInfo.optString("cityname");
                cityId = cityInfo.optString("cityid");
                Intent intent = new Intent();
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityId", cityId);
                // An exception from one fragment is logged and skips the fragments after it in
                // this block.
                try {
                    if (waterFragment != null) {
                        waterFragment.onActivityResult(1, 1, intent);
                    }

                    if (electricFragment != null) {
                        electricFragment.onActivityResult(2, 2, intent);
                    }

                    if (coalFragment != null) {
                        coalFragment.onActivityResult(3, 3, intent);
                    }
                } catch (Exception e) {
                    AppLogger.error("WaterMainActivity", e.toString());

                }
            } catch (JSONException e) {
            }

        } else if (11 == requestCode) {
            if (null == data) {
                return;
            }
            // Requests 11, 12 and 13 each return a "companyNames" extra. It is renamed to
            // "waterCompany", "waterCompanyEle" or "waterCompanyCoal" and forwarded to the water,
            // electricity or coal fragment with codes 4, 5 or 6.
            String companyNames = data.getStringExtra("companyNames");
            Intent intent = new Intent();
            intent.putExtra("waterCompany", companyNames);
            if (waterFragment != null) {
                waterFragment.onActivityResult(4, 4, intent);
            }
        } else if (12 == requestCode) {
            if (null == data) {
                return;
            }
            String companyNames = data.getStringExtra("companyNames");
            Intent intent = new Intent();
            intent.putExtra("waterCompanyEle", companyNames);

            if (electricFragment != null) {
                electricFragment.onActivityResult(5,
                        5,
                        intent);
            }
        } else if (13 == requestCode) {
            if (null == data) {
                return;
            }
            String companyNames = data.getStringExtra("companyNames");
            Intent intent = new Intent();
            intent.putExtra("waterCompanyCoal", companyNames);

            if (coalFragment != null) {
                coalFragment.onActivityResult(6,
                        6,
                        intent);
            }
        }
        // Reached for every request code except the early returns on null data, so the base
        // activity still sees those results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Last city name chosen through request 101. It is kept alongside cityId.
     */
    String cityName;
}
