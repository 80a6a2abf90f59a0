/*
 * Routes an external start request to one in-app screen chosen by the "serviceType" extra, passing
 * "expandParam" along to most targets. launchTargetPage overrides a base-class hook and first
 * calls readIntentParams, which fills the two fields it reads next, so that call must stay first.
 * An intent with no extras or with a different action returns before the base hook or any launch
 * runs. Before routing it may run a city check, and each branch that starts an activity then
 * reports and flushes one statistics event.
 */
package com.huawei.lifeservice.basefunction.ui.entry;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.lifeservice.basefunction.ui.base.BasePrivacyActivity;

import org.json.JSONException;
import org.json.JSONObject;

import yedemo.CityChangeNotifier;
import yedemo.PermissionChecker;
import yedemo.StatisticsReporter;

public class StartLifeServiceActivity extends BasePrivacyActivity {
    /*
     * 服务类型
     */
    private String serviceType = "";

    /*
     * 扩展参数
     */
    private String expandParam = "";


    /**
     * Returns true only when an intent exists, carries extras and has exactly the
     * START_LIFESERVICE action; only then are both fields overwritten, each possibly with null if
     * its key is missing.
     */
    private boolean readIntentParams() {
        boolean paramOK = false;

        Intent intent = getIntent();
        if (null == intent) {
            return paramOK;
        }

        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return paramOK;
        }

        String intentAction = intent.getAction();
        if (null == intentAction || "".equals(intentAction)
                || !intentAction.equals("com.huawei.lives.intent.action.START_LIFESERVICE")) {
            return paramOK;
        }

        expandParam = bundle.getString("expandParam");
        serviceType = bundle.getString("serviceType");

        paramOK = true;

        return paramOK;
    }

    @Override
    protected void launchTargetPage() {
        // Returning before super.launchTargetPage means a rejected intent also skips the
        // base-class behaviour, not just the routing.
        if (!readIntentParams()) {
            return;
        }

        super.launchTargetPage();

        Intent intent = new Intent();
        CityChangeNotifier cityChangeNotifier = CityChangeNotifier.getInstance();
        // The city check runs only when the notifier reports one is needed and hasPermission(this,
        // 6) passes; it runs before routing, even when serviceType matches no branch.
        if (cityChangeNotifier.needCheck()) {
            if (PermissionChecker.getInstance().hasPermission(this, 6)) {
                cityChangeNotifier.checkCity(this);
            }
        }
        // Values "0" to "6" each pick one target; any other value, including null, falls through
        // every branch and starts nothing.
        if ("0".equals(serviceType)) {
            // 智能终端首页
            intent.setComponent(new ComponentName(getPackageName(),
                    "com.huawei.lifeservice.basefunction.ui.homepage.HWPersonCenterActivity"));
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the target to the
            // front of the task instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            // Every branch reports this same event key and message, so the event does not record
            // which serviceType was opened.
            StatisticsReporter.reportEvent(this, "HILIVES_FRORTPAGE", "HiLives Started from StartServiceInterface");
            StatisticsReporter.flush(this);
        } else if ("1".equals(serviceType)) {
            // 话费充值
            intent.putExtra("type", "charge");
            intent.putExtra("expandParam", expandParam);
            intent.setComponent(new ComponentName(getPackageName(),
                    "com.huawei.lifeservice.services.recharge.NewChargeMainActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            StatisticsReporter.reportEvent(this, "HILIVES_FRORTPAGE", "HiLives Started from StartServiceInterface");
            StatisticsReporter.flush(this);
        } else if ("2".equals(serviceType)) {
            // 流量充值
            intent.putExtra("type", "flow");
            intent.putExtra("expandParam", expandParam);
            intent.setComponent(new ComponentName(getPackageName(),
                    "com.huawei.lifeservice.services.recharge.NewChargeMainActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            StatisticsReporter.reportEvent(this, "HILIVES_FRORTPAGE", "HiLives Started from StartServiceInterface");
            StatisticsReporter.flush(this);
        } else if ("3".equals(serviceType)) {
            // 选影票
            JSONObject jsonObject = null;
            // The movie route needs expandParam as a JSON object; null or malformed JSON returns
            // without launching or reporting anything.
            if (null == expandParam) {
                return;
            }
            try {
                jsonObject = new JSONObject(expandParam);
            } catch (JSONException e) {
                Log.getStackTraceString(e);
                return;
            }

            // 详情页面类型
            int mcType = jsonObject.optInt("movieOrCinema", 0);

            if (2 == mcType) {
                // 影片详情页面
                String movieId = jsonObject.optString("movieId");
                ComponentName componentNameMovieDetail = new ComponentName(getPackageName(),
                        "com.huawei.lifeservice.services.movie.MovieDetailsActivity");
                intent.putExtra("movieId", movieId);
                intent.setComponent(componentNameMovieDetail);
            } else if (3 == mcType) {
                // 影院详情页面
                String cinemaId = jsonObject.optString("cinemaId");
                ComponentName componentNameCinemaDetail = new ComponentName(getPackageName(),
                        "com.huawei.lifeservice.services.movie.CinemaDetailActivity");
                // JSONObject.quote escapes the id, so the hand-built string stays valid JSON; for
                // id 42 it is {"cinema_id":"42"}.
                intent.putExtra("cinema_pararm",
                        "{\"cinema_id\":" + JSONObject.quote(cinemaId) + "}");
                intent.setComponent(componentNameCinemaDetail);
            } else if (4 == mcType) {
                // 电影院列表
                String moviesId = jsonObject.optString("moviesId");
                String moviesNames = jsonObject.optString("moviesNames");
                ComponentName componentNameMovieNames = new ComponentName(getPackageName(),
                        "com.huawei.lifeservice.services.movie.CinemaActivity");
                intent.putExtra("cinemaId", moviesId);
                intent.putExtra("moviesNames", moviesNames);
                intent.setComponent(componentNameMovieNames);
            } else {
                // 首页
                intent.setComponent(new ComponentName(getPackageName(),
                        "com.huawei.lifeservice.services.movie.MovieSYActivity"));
                intent.putExtra("expandParam", expandParam);
            }
            // The flag, launch and report below apply to whichever of the four movie targets the
            // switch chose.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            StatisticsReporter.reportEvent(this, "HILIVES_FRORTPAGE", "HiLives Started from StartServiceInterface");
            StatisticsReporter.flush(this);
        } else if ("4".equals(serviceType)) {
            // 购水
            intent.setComponent(new ComponentName(getPackageName(),
                    "com.huawei.lifeservice.services.waterdm.WaterMainActivity"));
            intent.putExtra("expandParam", expandParam);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            StatisticsReporter.reportEvent(this, "HILIVES_FRORTPAGE", "HiLives Started from StartServiceInterface");
            StatisticsReporter.flush(this);
        } else if ("5".equals(serviceType)) {
            // 快递查询
            intent.setComponent(new ComponentName(getPackageName(),
                    "com.huawei.lifeservice.services.express.ExpressQueryActivity"));
            intent.putExtra("expandParam", expandParam);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            StatisticsReporter.reportEvent(this, "HILIVES_FRORTPAGE", "HiLives Started from StartServiceInterface");
            StatisticsReporter.flush(this);
        } else if ("6".equals(serviceType)) {
            // POI服务点搜索
            intent.setComponent(new ComponentName(getPackageName(),
                    "com.huawei.lifeservice.basefunction.ui.localsearch.LocalSearchActivity"));
            intent.putExtra("expandParam", expandParam);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            StatisticsReporter.reportEvent(this, "HILIVES_FRORTPAGE", "HiLives Started from StartServiceInterface");
            StatisticsReporter.flush(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPrivacy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
