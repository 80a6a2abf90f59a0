/*
 * Shows a full-screen, swipeable image preview with an "n/total" position label. startPreview
 * turns recommend bodies into an ArrayList of image URLs and starts this activity, passing them
 * and a start position as the "urls" and "currentPosition" extras. In onCreate the activity enters
 * full-screen mode and inflates the layout. initViews then finds the pager and label and pushes
 * the label below the status bar. initViewPager reads the extras back, fills the pager through
 * PhoneReviewAdapter and keeps the label in step with the selected page. initViews must run first;
 * without it initViewPager returns early on a null pager.
 */
package com.huawei.lives.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.http.message.NearByDetailRsp;
import com.huawei.lives.R;
import com.huawei.lives.ui.adapter.PhoneReviewAdapter;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.lives.widget.emui.EmuiViewPager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;

/**
 * 图片预览界面。
 *
 */
public class PhoneReviewActivity extends UiBaseActivity {
    /**
     * Pager with one page per URL; null until initViews runs.
     */
    public EmuiViewPager mViewPager;
    /**
     * Label showing the 1-based position over the total count.
     */
    public EmuiTextView mIndexText;

    /**
     * 打开PhoneReviewActivity
     *
     * @param srcActivity activity
     * @param urls        recommend bodies
     * @param currentPosition pos
     */
    public static void startPreview(Activity srcActivity, ArrayList<NearByDetailRsp.NearByRecommondBody> urls, final int currentPosition) {
        // Returns without building or starting anything when the source activity is not alive.
        if (!BaseActivity.isActivityAlive(srcActivity)) {
            Logger.error("PhoneReviewActivity", "srcActivity is invalid.");
            return;
        }
        final ArrayList<String> list = new ArrayList<>();
        // A null or empty list is rejected, so a started preview always carries at least one URL.
        if (ArrayUtils.isNullOrEmpty(urls)) {
            Logger.error("PhoneReviewActivity", "recommendBodies size is invalid.");
            return;
        }
        for (NearByDetailRsp.NearByRecommondBody body : urls) {
            // A single null body aborts the whole launch rather than skipping that entry.
            if (body == null) {
                return;
            }
            list.add(body.getImageUrl());
        }
        Intent intent = new Intent();
        // currentPosition is passed through unchecked; initViewPager uses it both as the pager
        // index and for the label.
        intent.putExtra("currentPosition", currentPosition);
        intent.putStringArrayListExtra("urls", list);
        intent.setClass(srcActivity, PhoneReviewActivity.class);
        BaseActivity.startActivityIfValid(srcActivity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPortraitFullScreen();
        // getWindow is wrapped in Optional, so the full-screen flag step is skipped when no window
        // is present.
        Optional.of(getWindow())
            .ifPresent(window -> setFullScreenFlag(window));
        setContentView(R.layout.phone_review_layout);
        initViews();
        initViewPager();
    }

    @Override
    public void initEventHandlers() {
    }

    public static void setFullScreenFlag(Window window) {
        // Passing the same value as flags and mask sets FLAG_FULLSCREEN while leaving every other
        // window flag unchanged.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void initViewPager() {
        if (mViewPager == null) {
            Logger.error("PhoneReviewActivity", "initData mPhoneViewPager is null.");
            return;
        }
        Intent data = getIntent();
        // Defaults to 0 when the extra is absent.
        int currentPosition = IntentUtils.safeGetIntExtra(data, "currentPosition", 0);
        final ArrayList<String> urls = IntentUtils.safeGetStringArrayListExtra(data, "urls");
        Logger.debugObject("PhoneReviewActivity", "urls size: " + ArrayUtils.sizeOrZero(urls) + " currentPosition: " + currentPosition);
        // When the extra is missing or empty, nothing is shown: the pager gets no adapter and the
        // label keeps its layout text.
        if (ArrayUtils.isNullOrEmpty(urls)) {
            Logger.error("PhoneReviewActivity", "urls is null.");
            return;
        }
        // The pager position is 0-based but shown 1-based: start index 2 with 5 URLs gives "3/5".
        String index = (currentPosition + 1) + "/" + ArrayUtils.sizeOrZero(urls);
        ViewUtils.setText(mIndexText, index);

        PhoneReviewAdapter adapter = new PhoneReviewAdapter(urls);
        mViewPager.setAdapter(adapter);
        // Set after the adapter so the index refers to pages that exist.
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.setOffscreenPageLimit(3);
        // Only onPageSelected acts; it rebuilds the label from the urls list captured above.
        mViewPager.addOnPageChangeListener(new HwViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.debugObject("PhoneReviewActivity", "onPageSelected position " + position);
                // Uses the same 1-based formula as the initial label; selecting position 0 of 4
                // shows "1/4".
                String index = (position + 1) + "/" + ArrayUtils.sizeOrZero(urls);
                ViewUtils.setText(mIndexText, index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void initViews() {
        // Both views are looked up after setContentView, so onCreate must call this after
        // inflating the layout.
        mViewPager = findViewOfType(R.id.view_pager_photo, EmuiViewPager.class);
        mIndexText = findViewById(R.id.phone_index);
        ViewGroup.LayoutParams layoutParams = mIndexText.getLayoutParams();
        // Only adjusts the margin when the label sits in a ConstraintLayout; any other parent
        // keeps the margin from the layout file.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
            // The top margin is the status bar height plus the xl margin, so the full-screen label
            // clears the status bar; 24 px plus 32 px gives 56 px.
            constraintLayoutParams.topMargin = ScreenUtils.getStatusBarHeight()
                + ContextUtils.getAppContext().getResources().getDimensionPixelSize(R.dimen.margin_xl);
        }
    }
}
