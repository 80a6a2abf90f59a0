/*
 * Shows the details of one movie, identified by the "movieId" intent extra, and lets the user go
 * on to choose a cinema for it. On creation it binds every view and starts the animated loading
 * panel. If a network is available, it asks MovieDataLoader for the details and passes along the
 * handler this activity owns. When offline, it shows only the retry panel, and tapping that panel
 * repeats the request once a network is back. The many static getters and setters let outside
 * classes read and write the private views, the loaded strings, the photo data and the adapter.
 */
package com.huawei.lifeservice.services.movie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivity;
import com.huawei.lifeservice.services.movie.view.HorizontalListViews;
import com.huawei.lifeservice.services.movie.view.MoviesScrollView;
import com.huawei.lifeservice.services.movie.view.RatingBarView;
import com.huawei.lives.R;

import java.util.ArrayList;

import yedemo.MovieDetailsHandler;
import yedemo.NetworkRetryClickListener;
import yedemo.PhotoListAdapter;
import yedemo.MovieDataLoader;

public class MovieDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stored from outside through setMovieTitle and sent to CinemaActivity as the "moviesNames"
     * extra, so it is still null if the pay button is tapped before a title has been stored.
     */
    private String movieTitle;

    private String movieSubtitle;

    private String movieSummary;

    /**
     * Read and written only through the static setListAdapter and getListAdapter.
     */
    private PhotoListAdapter listAdapter;

    private HorizontalListViews horizontalList;

    private Context appContext;

    private RatingBarView ratingBar;

    private RelativeLayout ratingLayout;

    private TextView contentText;

    private TextView sourceText;

    private TextView signText;

    private TextView personNameText;

    private TextView infoText;

    private TextView timeText;

    private TextView premiereText;

    private String movieDateText;

    private RelativeLayout loadingLayout = null;

    private ImageView sandImage;

    private TextView essayText;

    private TextView regionText;

    private ImageView posterImage;

    private ImageView progressImage = null;

    private TextView loadingText = null;

    private Intent gotoDetails = null;

    /**
     * Read and written only through the static setPhotoUrls and getPhotoUrls.
     */
    private String[] photoUrls;

    private LinearLayout photosLayout;

    private ArrayList<String> photoList = null;

    /**
     * True between onResume and onPause, so isActivityResumed lets outside code check whether this
     * screen is in the foreground.
     */
    private boolean resumed = false;

    /**
     * Read once from the launching intent, so it is null when the extra is absent; the same value
     * goes to every details request and to CinemaActivity.
     */
    private String movieId;

    private RelativeLayout payButtonLayout;

    private RelativeLayout retryLayout;

    private TextView networkButton;

    private LinearLayout movieLayout;

    private TextView scoreText;

    private MoviesScrollView scrollView;

    /**
     * Built with this activity and handed to each MovieDataLoader request; onDestroy empties its
     * queue.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MovieDetailsHandler(this);

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null token matches everything, so every pending message and callback on this handler
        // is dropped and none is handled after the activity is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_movie_details_activity);
        Intent in = getIntent();
        movieId = in.getStringExtra("movieId");
        appContext = this;
        setTitleText("");
        // Must come before the visibility calls below, because every view field stays null until
        // initViews looks it up.
        initViews();
        // The loading panel is shown up front; the offline branch hides it again right away.
        progressImage.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Offline: stop the spinner animation started in initViews, hide the loading, content and
        // pay views, and leave only the retry panel, returning before any request is made.
        if (!isNetworkAvailable(appContext)) {
            progressImage.clearAnimation();
            progressImage.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            movieLayout.setVisibility(View.GONE);
            payButtonLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Online: the loading panel is left visible here and the request carries this activity's
        // handler.
        MovieDataLoader.requestMovieDetails(appContext, movieId, handler);

    }

    private void initViews() {

        // Each lookup is cast to the view type expected for that id; an id whose view has another
        // type fails with ClassCastException.
        scrollView = (MoviesScrollView)findViewById(R.id.myScrollView1);
        contentText = (TextView) findViewById(R.id.movie_content);
        movieLayout = (LinearLayout) findViewById(R.id.movielinear);
        payButtonLayout = (RelativeLayout) findViewById(R.id.movie_pay_button);
        payButtonLayout.setOnClickListener(this);
        photosLayout = (LinearLayout) this.findViewById(R.id.photosLinear);
        ratingBar = (RatingBarView) findViewById(R.id.isw_movie_ratingBar);
        ratingLayout = (RelativeLayout) findViewById(R.id.relas);
        retryLayout = (RelativeLayout)findViewById(R.id.rela);
        retryLayout.setOnClickListener(this);
        essayText = (TextView) findViewById(R.id.movie_essay);
        regionText = (TextView) findViewById(R.id.movie_region);
        sandImage = (ImageView) findViewById(R.id.info_sand);
        scoreText = (TextView) findViewById(R.id.info_fen);
        signText = (TextView) findViewById(R.id.sign_imageview1);
        personNameText = (TextView) findViewById(R.id.person_name);
        infoText = (TextView) findViewById(R.id.info_in);
        timeText = (TextView) findViewById(R.id.movie_time);
        premiereText = (TextView) findViewById(R.id.premiere_time);
        posterImage = (ImageView) findViewById(R.id.image);
        progressImage = (ImageView) findViewById(R.id.movprogressbar);
        loadingText = (TextView) findViewById(R.id.movtext);
        loadingLayout = (RelativeLayout) findViewById(R.id.movprogressbar_rl);
        sourceText = (TextView) findViewById(R.id.iswhwfrom);
        horizontalList = (HorizontalListViews) this.findViewById(R.id.horizon_listview);
        // The progress animation is loaded and started at once, so the spinner is already running
        // when the screen first appears.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.isw_progress);
        progressImage.setVisibility(View.VISIBLE);
        progressImage.startAnimation(operatingAnim);
        scrollView.smoothScrollTo(0, 0);
        networkButton = (TextView) findViewById(R.id.network_btn_movie_detail);
        // The network button gets its own listener object and does not go through this activity's
        // onClick.
        networkButton.setOnClickListener(new NetworkRetryClickListener(this));

    }
/**
 * 网络不可用的时候按键不能点击
 */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry panel: while still offline the tap is ignored, and the panel stays on screen
            // for another try.
            case R.id.rela:
            	if(!isNetworkAvailable(appContext)){
            		return;
            	}
                else {
                    // The offline path cleared the animation, so it is loaded and started again
                    // before the loading views reappear.
                    Animation progressAnimation = AnimationUtils.loadAnimation(this,
                            R.anim.isw_progress);
                    progressImage.startAnimation(progressAnimation);
                	progressImage.setVisibility(View.VISIBLE);
        			loadingText.setVisibility(View.VISIBLE);
        			loadingLayout.setVisibility(View.VISIBLE);
        			// A view set to GONE takes no clicks, so hiding the retry panel before the new
        			// request stops repeated taps from sending duplicate requests.
        			retryLayout.setVisibility(View.GONE);
        			MovieDataLoader.requestMovieDetails(appContext, movieId, handler);
                }
                break;
            case R.id.movie_pay_button:
                // Opens the cinema screen with the movie title and id; FLAG_ACTIVITY_CLEAR_TOP
                // means that if a CinemaActivity is already in the task, the activities above it
                // are cleared instead of a new copy being stacked on top.
                Intent intent = new Intent();
                intent.setClass(appContext, CinemaActivity.class);
                intent.putExtra("moviesNames", movieTitle);
                intent.putExtra("moviesId", movieId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;
            default:
                break;
        }
    }
    /**
     * Returns true only when the connectivity service exists, there is an active network, and that
     * network reports itself available; otherwise it returns false. The service is looked up
     * through appContext, which onCreate sets.
     */
    public boolean isNetworkAvailable(Context actContext) {
        ConnectivityManager connectivity = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        }
        return false;
    }

    // Static accessors used by the handler, listener and adapter classes
    public static Intent getGotoDetails(MovieDetailsActivity activity) {
        return activity.gotoDetails;
    }

    public static String getMovieTitle(MovieDetailsActivity activity) {
        return activity.movieTitle;
    }

    public static TextView getLoadingText(MovieDetailsActivity activity) {
        return activity.loadingText;
    }

    public static boolean isActivityResumed(MovieDetailsActivity activity) {
        return activity.resumed;
    }

    public static RelativeLayout getPayButtonLayout(MovieDetailsActivity activity) {
        return activity.payButtonLayout;
    }

    public static LinearLayout getMovieLayout(MovieDetailsActivity activity) {
        return activity.movieLayout;
    }


    /**
     * Each static setter returns the value it stored, so a call can also be used as an expression.
     */
    public static Intent setGotoDetails(MovieDetailsActivity activity, Intent intent) {
        activity.gotoDetails = intent;
        return intent;
    }

    public static String setMovieSummary(MovieDetailsActivity activity, String value) {
        activity.movieSummary = value;
        return value;
    }

    public static ArrayList setPhotoList(MovieDetailsActivity activity, ArrayList photoList) {
        activity.photoList = photoList;
        return photoList;
    }

    public static PhotoListAdapter setListAdapter(MovieDetailsActivity activity, PhotoListAdapter adapter) {
        activity.listAdapter = adapter;
        return adapter;
    }

    public static String[] setPhotoUrls(MovieDetailsActivity activity, String[] urls) {
        activity.photoUrls = urls;
        return urls;
    }

    public static String setMovieDateText(MovieDetailsActivity activity, String value) {
        activity.movieDateText = value;
        return value;
    }

    public static RelativeLayout getRetryLayout(MovieDetailsActivity activity) {
        return activity.retryLayout;
    }

    public static ImageView getProgressImage(MovieDetailsActivity activity) {
        return activity.progressImage;
    }

    public static String setMovieTitle(MovieDetailsActivity activity, String value) {
        activity.movieTitle = value;
        return value;
    }

    public static String getMovieSummary(MovieDetailsActivity activity) {
        return activity.movieSummary;
    }

    public static String setMovieSubtitle(MovieDetailsActivity activity, String value) {
        activity.movieSubtitle = value;
        return value;
    }

    public static String getMovieDateText(MovieDetailsActivity activity) {
        return activity.movieDateText;
    }

    public static ImageView getSandImage(MovieDetailsActivity activity) {
        return activity.sandImage;
    }

    public static TextView getSourceText(MovieDetailsActivity activity) {
        return activity.sourceText;
    }

    public static TextView getRegionText(MovieDetailsActivity activity) {
        return activity.regionText;
    }

    public static TextView getSignText(MovieDetailsActivity activity) {
        return activity.signText;
    }

    public static TextView getEssayText(MovieDetailsActivity activity) {
        return activity.essayText;
    }

    public static TextView getScoreText(MovieDetailsActivity activity) {
        return activity.scoreText;
    }

    public static RatingBarView getRatingBar(MovieDetailsActivity activity) {
        return activity.ratingBar;
    }

    public static RelativeLayout getRatingLayout(MovieDetailsActivity activity) {
        return activity.ratingLayout;
    }

    public static TextView getPersonNameText(MovieDetailsActivity activity) {
        return activity.personNameText;
    }

    public static TextView getInfoText(MovieDetailsActivity activity) {
        return activity.infoText;
    }

    public static Context getAppContext(MovieDetailsActivity activity) {
        return activity.appContext;
    }

    public static TextView getTimeText(MovieDetailsActivity activity) {
        return activity.timeText;
    }

    public static TextView getPremiereText(MovieDetailsActivity activity) {
        return activity.premiereText;
    }

    public static String getMovieSubtitle(MovieDetailsActivity activity) {
        return activity.movieSubtitle;
    }

    public static TextView getContentText(MovieDetailsActivity activity) {
        return activity.contentText;
    }

    public static ImageView getPosterImage(MovieDetailsActivity activity) {
        return activity.posterImage;
    }

    public static String[] getPhotoUrls(MovieDetailsActivity activity) {
        return activity.photoUrls;
    }

    public static ArrayList getPhotoList(MovieDetailsActivity activity) {
        return activity.photoList;
    }

    public static LinearLayout getPhotosLayout(MovieDetailsActivity activity) {
        return activity.photosLayout;
    }

    public static PhotoListAdapter getListAdapter(MovieDetailsActivity activity) {
        return activity.listAdapter;
    }

    public static HorizontalListViews getHorizontalList(MovieDetailsActivity activity) {
        return activity.horizontalList;
    }

    public static RelativeLayout getLoadingLayout(MovieDetailsActivity activity) {
        return activity.loadingLayout;
    }
}
