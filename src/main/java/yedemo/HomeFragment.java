/*
 * Builds the home tab's view, then loads the chosen city's content and renders each block as a
 * title followed by one tappable entry per item. The entries of the first block also become the
 * pages of a banner pager. onCreateView wires the views, shows the city and the location warning,
 * registers this fragment as the loader's callback and starts a load. Each answer goes to
 * onLoaded, which clears the content and rebuilds it. onDestroyView detaches the callback and
 * removes the posted work, so a late answer or scroll task no longer reaches this view.
 */
package yedemo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.lifeservice.basefunction.ui.homepage.bean.HomePageMainResponseBean;
import com.huawei.lifeservice.basefunction.ui.homepage.bean.HomePageRequestBean;
import com.huawei.lifeservice.basefunction.ui.homepage.view.ObsScrollView;
import com.huawei.lives.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The home tab of the legacy home page: the chosen city, the location warning, a banner of the
 * first content block and the content blocks (a title and its entries; an entry opens its service
 * through {@link CardJumper}). The content comes from the content URL through {@link HomeDataLoader}.
 */
public class HomeFragment extends Fragment implements HomeDataLoader.Callback {
    private static final String TAG = "HomeFragment";

    /**
     * load appends File.separator and the stored tsVersion, so a tsVersion of "0" requests
     * ".../newcontent/0".
     */
    static final String CONTENT_URL = "https://api.service.example/portal/newcontent";

    public Activity hostActivity;

    public View rootView;

    public ObsScrollView scrollView;

    public TextView cityTextView;

    /** Shows the located city when it differs from the chosen one; its tag holds that city's name. */
    public TextView cityTipView;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Its callback is this fragment only from onCreateView to onDestroyView; deliver drops answers
     * while the callback is null.
     */
    public final HomeDataLoader dataLoader = new HomeDataLoader();

    /**
     * Reused across loads; load overwrites its city id and tsVersion each time.
     */
    public final HomePageRequestBean requestBean = new HomePageRequestBean();

    /** The content shown; null until some arrived. */
    public HomePageMainResponseBean responseBean;

    /**
     * Created in onCreateView, so it is null before the view exists.
     */
    public AutoScrollHelper autoScrollHelper;

    private LinearLayout contentLayout;

    private TextView statusView;

    private ViewPager bannerPager;

    /**
     * Shared with BannerAdapter as its pages; clearContent empties it before each rebuild.
     */
    private final List<HomePageMainResponseBean.ContentsEntity.DataEntity> bannerItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.isw_hw_home_fragment, container, false);
        scrollView = rootView.findViewById(R.id.home_scroll);
        cityTextView = rootView.findViewById(R.id.home_city);
        cityTipView = rootView.findViewById(R.id.home_city_tip);
        contentLayout = rootView.findViewById(R.id.home_content);
        statusView = rootView.findViewById(R.id.home_status);
        bannerPager = rootView.findViewById(R.id.home_banner);
        bannerPager.setAdapter(new BannerAdapter());
        autoScrollHelper = new AutoScrollHelper(bannerPager);
        // Tapping the tip makes the located city the chosen one and reloads.
        cityTipView.setOnClickListener(view -> switchCity());
        refreshLocationView();
        refreshLocationState();
        // Set before load so that the answer to this first request is delivered.
        dataLoader.callback = this;
        load();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, an answer arriving after the view is gone would still reach onLoaded
        // through deliver.
        dataLoader.callback = null;
        handler.removeCallbacksAndMessages(null);
        if (autoScrollHelper != null) {
            // Stops the banner's pending scroll task, which would otherwise run against a
            // destroyed pager.
            autoScrollHelper.handler.removeCallbacks(autoScrollHelper.scrollTask);
        }
    }

    private void load() {
        // Null when no city is chosen or the stored text does not parse; the request then carries
        // a null city id.
        CityInfo city = CityInfo.parse(CityStorage.getSelectedCity());
        requestBean.setCityId(city == null ? null : city.getCode());
        // Defaults to "0" and also becomes the last segment of the request URL.
        requestBean.setTsVersion(PreferenceStore.getString("hwhp_tsVersion", "0"));
        statusView.setText(R.string.isw_hw_home_loading);
        statusView.setVisibility(View.VISIBLE);
        // The shown content goes along as the fallback, so a failed or unparsable answer
        // re-delivers it; on the first load that is null and the empty message appears.
        dataLoader.requester.request(CONTENT_URL + File.separator + requestBean.getTsVersion(), requestBean,
                dataLoader, responseBean);
    }

    @Override
    public void onLoaded(HomePageMainResponseBean content) {
        // The answer can arrive after the fragment is detached, when its views and strings must
        // not be used.
        if (!isAdded()) {
            return;
        }
        // Content is null only when no answer arrived and nothing was shown before, because the
        // loader substitutes the previous content.
        responseBean = content;
        // Without clearing first, blocks and banner pages would be appended twice on each reload.
        clearContent();
        if (content == null || content.getContents() == null || content.getContents().isEmpty()) {
            statusView.setText(R.string.isw_hw_home_empty);
            statusView.setVisibility(View.VISIBLE);
            return;
        }
        statusView.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (HomePageMainResponseBean.ContentsEntity block : content.getContents()) {
            // A null block gets no title; a block with null data keeps its title but has no
            // entries.
            if (block == null) {
                continue;
            }
            TextView title = (TextView) inflater.inflate(R.layout.isw_hw_home_block_title, contentLayout, false);
            title.setText(block.getWidget_title());
            contentLayout.addView(title);
            if (block.getData() == null) {
                continue;
            }
            for (final HomePageMainResponseBean.ContentsEntity.DataEntity entry : block.getData()) {
                if (entry == null) {
                    continue;
                }
                // Identity comparison with the first block, so only its entries feed the banner;
                // if the first block is null, no block matches and the banner stays hidden.
                if (block == content.getContents().get(0)) {
                    bannerItems.add(entry);
                }
                TextView item = (TextView) inflater.inflate(R.layout.isw_hw_home_block_item, contentLayout, false);
                item.setText(entry.getTitle());
                item.setOnClickListener(view -> open(entry));
                contentLayout.addView(item);
            }
        }
        // The banner is notified once, after all its entries are added.
        bannerPager.getAdapter().notifyDataSetChanged();
        bannerPager.setVisibility(bannerItems.isEmpty() ? View.GONE : View.VISIBLE);
        // Removing before posting keeps repeated loads from stacking several scroll tasks.
        autoScrollHelper.handler.removeCallbacks(autoScrollHelper.scrollTask);
        autoScrollHelper.handler.postDelayed(autoScrollHelper.scrollTask, AutoScrollHelper.INTERVAL_MILLIS);
    }

    private void open(HomePageMainResponseBean.ContentsEntity.DataEntity entry) {
        // An entry with an empty fn does nothing, as does a tap after the fragment has lost its
        // activity.
        if (!TextUtils.isEmpty(entry.getFn()) && getActivity() != null) {
            CardJumper.jump(getActivity(), entry.getFn(), "HomePage");
        }
    }

    /**
     * Removes the content blocks and the banner's pages.
     */
    public void clearContent() {
        // These null checks allow a call before onCreateView, when the views are not yet found.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        bannerItems.clear();
        if (bannerPager != null && bannerPager.getAdapter() != null) {
            bannerPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Makes the located city the chosen one and loads its content.
     */
    public void switchCity() {
        // Without a located city nothing changes.
        CityInfo located = CityInfo.parse(CityStorage.getLocatedCity());
        if (located == null) {
            return;
        }
        CityStorage.setSelectedCity(located);
        refreshLocationView();
        // Before the view exists only the stored choice changes; onCreateView later loads with the
        // new city.
        if (rootView != null) {
            clearContent();
            load();
        }
    }

    /**
     * Shows the location warning while the phone's location is off.
     */
    public void refreshLocationState() {
        if (rootView == null) {
            return;
        }
        RelativeLayout warning = rootView.findViewById(R.id.loc_hw_warning_head);
        // When location is on, the warning is hidden; otherwise showing it is left to AppUtils.
        if (AppUtils.isLocationEnabled(rootView.getContext())) {
            warning.setVisibility(View.GONE);
        } else {
            AppUtils.showLocationWarning(warning, getActivity());
        }
    }

    /**
     * Shows the chosen city, and the located one as a tip when it differs.
     */
    public void refreshLocationView() {
        if (cityTextView == null) {
            return;
        }
        CityInfo selected = CityInfo.parse(CityStorage.getSelectedCity());
        CityInfo located = CityInfo.parse(CityStorage.getLocatedCity());
        cityTextView.setText(selected == null ? getString(R.string.isw_hw_home_no_city) : selected.name);
        // For example, with no chosen city and a located one, the tip appears with the located
        // name; equal names hide it.
        if (located != null && (selected == null || !located.name.equals(selected.name))) {
            cityTipView.setTag(located.name);
            cityTipView.setText(getString(R.string.isw_hw_home_city_tip, located.name));
            cityTipView.setVisibility(View.VISIBLE);
        } else {
            cityTipView.setVisibility(View.GONE);
        }
    }

    private final class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bannerItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is itself the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final HomePageMainResponseBean.ContentsEntity.DataEntity entry = bannerItems.get(position);
            TextView page = (TextView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.isw_hw_home_block_item, container, false);
            page.setText(entry.getTitle());
            // Banner pages open their entry the same way as the list items.
            page.setOnClickListener(view -> open(entry));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so notifyDataSetChanged rebuilds all pages from the
            // refilled bannerItems.
            return POSITION_NONE;
        }
    }
}
