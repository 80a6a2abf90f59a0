/*
 * Shows the detail page for one search result that arrives in the launching intent under the key
 * searchbean: logo images, name, rating, and a list of phone and address rows with a share footer.
 * onCreate sets up the window, then initViews finds the views and attaches the footer, and then
 * bindData fills items and sets the adapter. The inner adapter draws the rows and also appends
 * each drawn phone or address line to shareText. The footer's share action sends whatever
 * shareText holds at the moment of the tap. Resume and pause are forwarded to the list view.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.http.model.YellowPageSearchDetailBean;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务详细页面
 */
public class NativeSearchDetailActivity extends UiBaseActivity implements View.OnClickListener {

    private ImageView backgroundView;
    private ImageView detailImageView;
    private RatingBar ratingBar;
    private TextView titleView;
    private MyListView listView;

    /**
     * Rows for the list: phone entries first in their input order, then at most one address. The
     * adapter is handed this same list instance.
     */
    private List<CommonBean> items = new ArrayList<CommonBean>();
    private Handler handler = new Handler();
    /**
     * Pixel bounds set in onCreate from 48 dp and 221 dp; scrollRunnable keeps moving the list
     * only while its next top stays strictly between them.
     */
    private int minTopOffset;
    private int maxTopOffset;
    private YellowPageSearchDetailBean searchBean;
    private String shareText;

    /**
     * Moves the list up 20 px and reposts itself after 1 ms while listView.getTop() - 20 stays
     * strictly inside both bounds. For example, at a density of 3 the bounds are 144 and 663 px,
     * so a top of 300 steps to 280, 260 and so on, and stops once the next step would reach 144 or
     * below.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (listView.getTop() - 20 < maxTopOffset
                    && listView.getTop() - 20 > minTopOffset) {
                listView.layout(0, listView.getTop() - 20, 0, listView.getBottom() - 20);
                handler.postDelayed(scrollRunnable, 1);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.isw_native_detail);
        View view = findViewOfType(R.id.isw_native_detail, View.class);
        RingScreenUtils.getInstance().adaptToRingScreen(this, view);
        // 初始化顶部偏移量
        minTopOffset = HwTools.dpToPx(this, 48);
        maxTopOffset = HwTools.dpToPx(this, 221);

        // The transparent color is set first and then overwritten by applyStatusBarColor, so the
        // primary color wins whenever its SDK check passes.
        getWindow().setStatusBarColor(getColor(R.color.transparent));
        applyStatusBarColor(R.color.emui_primary);
        initViews();
        bindData();
    }

    private void initViews() {
        backgroundView = (ImageView) findViewById(R.id.isw_background);
        detailImageView = (ImageView) findViewById(R.id.isw_native_detail_img);
        detailImageView.setOnClickListener(this);
        ratingBar = (RatingBar) findViewById(R.id.isw_detail_ratingBar);

        titleView = (TextView) findViewById(R.id.isw_title);
        titleView.setOnClickListener(this);

        // The footer is attached right after the list is found and before bindData sets the
        // adapter.
        listView = (MyListView) findViewById(R.id.isw_detail_list);
        // 设置脚布
        setupFooter();
    }

    /**
     * If the extra is missing or is not a YellowPageSearchDetailBean, the method returns early.
     * The title, list and rating then stay untouched and shareText stays null.
     */
    private void bindData() {
        // 初始化公共数据
        Intent intent = getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        Serializable data = safeIntent.getSerializableExtra("searchbean");
        searchBean = ClassCastUtils.cast(data, YellowPageSearchDetailBean.class);
        if (searchBean == null) {
            return;
        }

        // Both image views load the same logo URL, but only the detail image gets the empty
        // placeholder for loading and error. With no URL, neither view is loaded.
        if (!TextUtils.isEmpty(searchBean.getLogoUrl())) {
            ImageLoader.loadImageWithDrawables(backgroundView, searchBean.getLogoUrl(), null, null);
            ImageLoader.loadImageWithResources(detailImageView, searchBean.getLogoUrl(),
                    R.drawable.isw_localsearch_empty, R.drawable.isw_localsearch_empty);
        }
        String title = searchBean.getName();
        titleView.setText(title);

        if (!TextUtils.isEmpty(searchBean.getPhone())) {
            // The phone field may hold several numbers separated by commas, each becoming its own
            // row; for example "123,456" gives two rows. String.split drops trailing empty
            // strings, so "123," gives one row and "," gives an empty array, which the length
            // check skips.
            String[] strs = searchBean.getPhone().split(",");
            if (strs.length > 0) {
                for (int i = 0; i < strs.length; i++) {
                    CommonBean bean = new CommonBean();
                    bean.setContent(strs[i]);
                    // Phone rows carry this type string; the adapter matches it to choose the
                    // hotline icon and tap-to-dial.
                    bean.setType("\u5ba2\u670d\u70ed\u7ebf");
                    items.add(bean);
                }
            }

        }
        if (!TextUtils.isEmpty(searchBean.getAddress())) {
            CommonBean bean = new CommonBean();
            bean.setContent(searchBean.getAddress());
            // Address rows carry this type string; the adapter matches it to show the location
            // icon with no click action.
            bean.setType("\u5730\u5740");
            items.add(bean);
        }
        // shareText starts as the name plus a newline. The adapter appends row text only as rows
        // are drawn, so what gets shared depends on which rows have been shown.
        shareText = title + "\n";
        BaseAdapter adapter = new DescriptionListAdapter(this, items);
        listView.setAdapter(adapter);


        // A missing or empty rate falls back to three stars. Otherwise
        // YellowSearchUtil.parseRoundedScore turns the rate string into the rating.
        ratingBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(searchBean.getRate())) {
            ratingBar.setRating(YellowSearchUtil.parseRoundedScore(searchBean.getRate()));
        } else {
            ratingBar.setRating(3);
        }

    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();
        // listView is null until initViews has run.
        if (listView != null) {
            listView.onActivityResume();
        }
        Logger.info("UiBaseActivity", "historyRecordFragment onResume.");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listView != null) {
            listView.onActivityPause();
        }
    }

    // 设置脚布
    @SuppressLint("InflateParams")
    private void setupFooter() {
        // Builds the share footer, whose click sends shareText as plain text through a system
        // chooser. If no activity can take the intent, the exception is only logged.
        LayoutInflater inf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inf.inflate(R.layout.isw_native_detail_list_item_footer, null);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.isw_detail_relative);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(Intent.createChooser(intent, getString(R.string.isw_shareto)));
                } catch (ActivityNotFoundException e) {
                    Logger.warn("UiBaseActivity", "Activity Not Found Exception");
                }
            }
        });

        listView.addFooterView(view);
    }

    /**
     * 设置状态栏颜色(Android 5.0 API 21 以上才有此功能)
     * @param color 状态栏颜色
     */
    private void applyStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }

    /**
     * Adapter over the shared items list. getView reuses row views through ViewHolder tags and
     * sets the icon, text and click behavior for each row type. It also writes into the outer
     * shareText, so drawing rows changes what the footer shares.
     */
    @SuppressLint({"ClickableViewAccessibility", "InflateParams", "ViewHolder"})
    class DescriptionListAdapter extends BaseAdapter {
        // Scratch fields holding the current row's type and content during getView, overwritten on
        // every call.
        String type;
        String text;
        private List<CommonBean> items;
        private Context context;

        public DescriptionListAdapter(Context context, List<CommonBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return (items != null) ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return (items != null) ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            View view = null;
            // New rows are inflated and their subviews cached in a ViewHolder stored as the view's
            // tag; recycled rows get that holder back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.isw_native_detail_list_item,
                        null);
                viewHolder.container = (RelativeLayout) view
                        .findViewById(R.id.isw_detail_relative);
                viewHolder.textView = (TextView) view.findViewById(R.id.isw_txt);
                viewHolder.textView.setSingleLine(false);
                viewHolder.iconView = (ImageView) view.findViewById(R.id.isw_type_img);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            if (items != null) {
                text = items.get(position).getContent();
                type = items.get(position).getType();

                // Address rows clear the click listener, because a recycled row may still carry
                // the dialing listener it got as a phone row.
                if ("\u5730\u5740".equals(type)) {
                    viewHolder.iconView.setImageResource(R.drawable.isw_dingwei);
                    viewHolder.container.setOnClickListener(null);
                    viewHolder.textView.setText(text);

                    // The contains check keeps redraws from appending the same address twice.
                    // Address text is appended with no label and no trailing newline.
                    if (!shareText.contains(text)) {
                        shareText += text;
                    }
                } else if ("\u5ba2\u670d\u70ed\u7ebf".equals(type)) {
                    viewHolder.iconView.setImageResource(R.drawable.isw_icon_rexian);
                    // The listener reads the number at this position when tapped and hands it to
                    // StartActivityUtils.dialPhoneNumber.
                    viewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String phone = items.get(position).getContent();
                            StartActivityUtils.dialPhoneNumber(phone);
                        }
                    });
                    viewHolder.textView.setText(text);
                    // Phone lines are appended as type, colon, number and newline. A number is
                    // added once, because later redraws find the same line already present.
                    String phoneLine = type + ":" + text + "\n";
                    if (!shareText.contains(phoneLine)) {
                        shareText += phoneLine;
                    }
                }

                // Returning false leaves the touch unconsumed, so the row's click handling still
                // runs.
                viewHolder.container.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
            }
            return view;
        }

    }

    /**
     * Caches the three subviews of a row, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView textView;
        RelativeLayout container;
        ImageView iconView;

        private ViewHolder() {
        }
    }

}
