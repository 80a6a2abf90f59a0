/*
 * A floating advert bubble that the user can drag on the home page, which snaps to the nearer
 * screen side when released and opens a link when tapped. bindAdvert must run first: it caches the
 * touch slop, screen metrics, the float_space size and the upper drag bound, stores the advert and
 * its fnList, then calls loadAd. setPpsNativeView has to be called before that, because both
 * advert branches of loadAd use ppsNativeView. onTouchEvent moves float_space between minY and
 * maxY and records ratioY and finalXInLeft, which setViewPosition later uses to restore the spot.
 * The close button hides the bubble and saveClosedAdvert records the advert in shared preferences.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.http.model.AdvertSubContent;
import com.huawei.live.core.http.model.FloatAdvertClosed;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.utils.TimeUtils;
import com.huawei.lives.R;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.utils.PPSAdUtils;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class FloatImageView extends FrameLayout {

    private static final String TAG = "FloatImageView";

    public Context context = null;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, used for both the slop test and the
     * click-distance test.
     */
    public float touchDownX;
    public float touchDownY;
    public int spaceWidth;
    public int spaceHeight;
    public int screenWidth;
    public int screenHeight;
    /**
     * Side the bubble last snapped to; setViewPosition reuses it unless it is asked to reset.
     */
    public boolean finalXInLeft = false;
    public FrameLayout floatSpace;
    public int topOffset;
    public int bottomOffset;
    /**
     * Time of the last accepted tap, used to ignore taps less than one second apart.
     */
    public long lastClickTime = 0L;
    /**
     * Last drag Y in raw screen coordinates after clamping; resetViewMinHeight compares it with
     * the new maxY.
     */
    public float rawY;
    /**
     * minY is set in bindAdvert, and maxY only in resetViewMinHeight and setViewPosition, so one
     * of those must run before a drag gets a lower bound.
     */
    public float minY;
    public float maxY;
    public ArrayList<String> fnList;
    public float ratioY;
    /**
     * Gap kept between the snapped bubble and the screen side.
     */
    public int edgeMargin = ResUtils.getDimensionPixelSize(R.dimen.isw_search_subheader_margin_buttom);
    public int touchSlop;
    public ImageView imageSpace;
    // pps
    public PPSNativeView ppsNativeView;
    public ImageView ppsAdImage;
    public EmuiTextView ppsAdTag;
    public AdvertSubContent advertContent;

    public FloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so children see touches first, and this view's onTouchEvent only gets
        // gestures that no child consumes.
        return false;
    }

    /**
     * 保存已关闭广告位
     */
    public void saveClosedAdvert() {
        // Turns the floating advert off for the app before recording the advert. advertContent
        // must already be set by bindAdvert.
        AppApplication.getInstance().setFloatAdEnabled(false);
        // Adverts without an offline time go into an id-only list. Adverts with one go into a list
        // of id and time pairs that can be pruned once they expire.
        if (StringUtils.isEmpty(advertContent.offlineTime)) {
            List<String> closedAdvNoTimeList = JSONUtils.parseArray(LivesSpManager.getInstance().getFloatAdsNoOfflineTime(), String.class);
            if (closedAdvNoTimeList == null) {
                closedAdvNoTimeList = new ArrayList<>();
            }
            // Capped at 20 ids: when the list is full, the oldest id (index 0) is dropped before
            // the new one is added.
            if (closedAdvNoTimeList.size() >= 20) {
                closedAdvNoTimeList.remove(0);
            }
            closedAdvNoTimeList.add(advertContent.advertId);
            LivesSpManager.getInstance().setFloatAdsNoOfflineTime(JSONUtils.toJsonString(closedAdvNoTimeList));
        } else {
            List<FloatAdvertClosed> advertClosedList =
                    JSONUtils.parseArray(LivesSpManager.getInstance().getFloatButtonAds(), FloatAdvertClosed.class);
            if (advertClosedList == null) {
                advertClosedList = new ArrayList<>();
            }
            // At 50 entries, expired items (offline time earlier than now) are removed first. For
            // example, 50 entries with 3 expired become 47, and the new entry makes 48.
            if (advertClosedList.size() >= 50) {
                ListIterator<FloatAdvertClosed> listIterator = advertClosedList.listIterator();
                while (listIterator.hasNext()) {
                    FloatAdvertClosed item = listIterator.next();
                    if (TimeUtils.parseTimeToLong(item.offlineTime) < System.currentTimeMillis()) {
                        listIterator.remove();
                    }
                }
            }
            // If nothing had expired, the oldest entry is dropped so the list stays at 50.
            if (advertClosedList.size() >= 50) {
                advertClosedList.remove(0);
            }
            FloatAdvertClosed floatAdvertClosed = new FloatAdvertClosed();
            floatAdvertClosed.offlineTime = advertContent.offlineTime;
            floatAdvertClosed.advertId = advertContent.advertId;
            advertClosedList.add(floatAdvertClosed);
            LivesSpManager.getInstance().setFloatButtonAds(JSONUtils.toJsonString(advertClosedList));
        }
    }

    /**
     * initView
     */
    public void bindAdvert(Context context, final AdvertSubContent advertSubContent) {
        // A null context returns before any field is set, so the later methods would meet null
        // floatSpace and views.
        if (context == null) {
            return;
        }
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        this.context = context;
        floatSpace = findViewById(R.id.float_space);
        // The bubble's size is read from its layout params, so these are the declared pixel sizes
        // and not measured ones.
        spaceWidth = floatSpace.getLayoutParams().width;
        spaceHeight = floatSpace.getLayoutParams().height;
        screenWidth = ScreenUtils.getCurrentScreenWidth();
        screenHeight = ScreenUtils.getCurrentScreenHeight();
        topOffset = ScreenUtils.getStatusBarHeight();
        bottomOffset = SysUtils.getNavigationBarHeight(context);
        // The top drag bound is the status bar height plus the search bar height, which keeps the
        // bubble below the search bar.
        minY = topOffset + ResUtils.getDimensionPixelSize(R.dimen.isw_home_page_search_height);
        // advertSubContent itself must not be null. An empty fnList is only logged, and taps then
        // pass that empty list to FnListUtils.
        if (ArrayUtils.isNullOrEmpty(advertSubContent.getFnList())) {
            Logger.info(TAG, "subContent.getFnList() is null  ");
        }
        Logger.debug(TAG, " anye");
        advertContent = advertSubContent;
        fnList = advertSubContent.getFnList();

        setVisibility(VISIBLE);
        // This looks up the same R.id.float_space as floatSpace; the close listener hides it
        // through this final local.
        final FloatImageView floatSpaceView = findViewById(R.id.float_space);
        imageSpace = findViewById(R.id.im_space);
        ppsAdImage = findViewById(R.id.pps_ad_iv);
        ppsAdTag = findViewById(R.id.tv_pps_ad_tag);

        loadAd();

        // Closing hides the bubble, stores the advert as closed and reports the close with the
        // name of the top activity, or an empty name if that activity is not alive.
        ImageView imageView = findViewById(R.id.im_space_close);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                floatSpaceView.setVisibility(GONE);
                saveClosedAdvert();
                // 上报点击
                Activity activity = BaseActivity.getTopActivity();
                String activityName = BaseActivity.isActivityAlive(activity)
                        ? activity.getClass().getSimpleName() : "";
                ReportEventUtil.reportAdvertSubContent("evtFloatAdvCloseClick", activityName, "", advertSubContent);
            }
        });
    }

    /**
     * Makes this view visible and loads the image with no callback, passing the same default
     * drawable for both drawable arguments.
     */
    public final void loadImage(String imageUrl, ImageView lroundedImageView, boolean isCircle) {
        setVisibility(VISIBLE);
        if (isCircle) {
            ImageLoader.loadCircleImageWithCallback(imageUrl,
                    lroundedImageView, ResUtils.getDrawable(R.drawable.isw_cps_defaultimg),
                    ResUtils.getDrawable(R.drawable.isw_cps_defaultimg), null);
        } else {
            ImageLoader.loadImageWithCallback(imageUrl,
                    lroundedImageView, ResUtils.getDrawable(R.drawable.isw_cps_defaultimg),
                    ResUtils.getDrawable(R.drawable.isw_cps_defaultimg), null);
        }

    }

    public final void loadAd() {
        // Nothing happens when no advert is bound. Otherwise the source and id choose the branch:
        // source 1 with a PPS id uses the PPS native view, source 0 with an advert id uses the
        // plain image, and anything else hides the view.
        if (advertContent != null) {
            if (advertContent.getSource() == 1 && !TextUtils.isEmpty(advertContent.getPpsAdid())) {
                // Child accounts never see PPS adverts: the whole view is hidden and nothing is
                // loaded.
                if (UserInfoManager.isChildAccount()) {
                    setVisibility(GONE);
                    return;
                }
                imageSpace.setVisibility(GONE);
                ppsNativeView.setVisibility(VISIBLE);
                Logger.debug(TAG, "load pps ad");
                setVisibility(GONE);
                // This view is hidden at this point and is handed to PPSAdUtils.loadNativeAd together with
                // the PPS views.
                PPSAdUtils.loadNativeAd(getContext(), advertContent.getPpsAdid(),
                        ppsNativeView, ppsAdTag,
                        advertContent, ppsAdImage, this);
            } else if (advertContent.getSource() == 0 && !TextUtils.isEmpty(advertContent.getAdvertId())) {
                // Only this branch shows the view right away, through loadImage.
                Logger.debug(TAG, "load native ad");
                imageSpace.setVisibility(VISIBLE);
                ppsNativeView.setVisibility(GONE);
                loadImage(advertContent.getImgUrl(), imageSpace, false);
            } else {
                Logger.debug(TAG, "no ad");
                setVisibility(GONE);
            }
        }
    }

    public void resetViewMinHeight(boolean isForceUpdate) {
        Logger.debug(TAG, " resetViewMinHeight:" + isForceUpdate);
        // The lowest allowed drag Y is the screen height minus the bubble height minus the search
        // bar height. For example, 2400 − 200 − 150 gives 2050.
        this.maxY = DeviceScreenUtil.getScreenHeight()
                - spaceHeight - ResUtils.getDimensionPixelSize(R.dimen.isw_home_page_search_height);
        // A forced update also removes the navigation bar (2050 − 100 = 1950). If the last drag
        // ended at or below that, the bubble is moved up to it, converted to view coordinates by
        // subtracting topOffset.
        if (isForceUpdate) {
            this.maxY = this.maxY - bottomOffset;
            if (rawY >= this.maxY) {
                this.floatSpace.setY(this.maxY - topOffset);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Uses raw screen coordinates throughout, so the bubble follows the finger wherever the
        // parent view sits.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                rawY = event.getRawY();
                // 相对移动量小于一个系统判定的距离则不移动
                if (Math.abs(rawY - touchDownY) < touchSlop
                        && Math.abs(touchDownX - x) < touchSlop) {
                    break;
                }

                // minY is applied before maxY, so if maxY ends up below minY, maxY wins.
                if (rawY <= minY) {
                    rawY = minY;
                }
                if (rawY >= maxY) {
                    rawY = maxY;
                }
                // The bubble is centred horizontally on the finger. Its top edge is set to the
                // finger's Y minus the status bar height.
                floatSpace.setX(x - spaceWidth / 2F);
                floatSpace.setY(rawY - topOffset);
                floatSpace.postInvalidate();
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getRawX();
                int upY = (int) event.getRawY();
                int dx = (int) (upX - touchDownX);
                int dy = (int) (upY - touchDownY);
                // Saved for setViewPosition. With the bubble at y 1200 and screenHeight 2400,
                // ratioY is 0.5.
                ratioY = floatSpace.getY() / (float) screenHeight;
                // The release X chooses the side. With screenWidth 1080, spaceWidth 160 and
                // edgeMargin 48, a release at 700 snaps to x = 1080 − 160 − 48 = 872. The snap
                // happens on taps too.
                if (upX < screenWidth / 2F) {
                    finalXInLeft = true;
                    floatSpace.setX(edgeMargin);
                } else {
                    finalXInLeft = false;
                    floatSpace.setX(screenWidth - spaceWidth - edgeMargin);
                }
                floatSpace.postInvalidate();
                requestLayout();
                Logger.debug(TAG, "ONcLICK");
                // 点击
                if (Math.abs(dx) < 20 && Math.abs(dy) < 20) {
                    long lastMillis = System.currentTimeMillis();
                    if (Math.abs(lastMillis - lastClickTime) > 1000) {
                        lastClickTime = lastMillis;
                        // The link is chosen from fnList by FnListUtils. It is opened through the
                        // context stored by bindAdvert, after the click is reported.
                        String jumpFn = FnListUtils.getSelectFnString(fnList);
                        // 上报点击
                        Activity activity = BaseActivity.getTopActivity();
                        String activityName = BaseActivity.isActivityAlive(activity)
                                ? activity.getClass().getSimpleName() : "";
                        ReportEventUtil.reportAdvertSubContent("evtFloatAdvClick", activityName, "", advertContent);
                        Logger.debug(TAG, "CLICK");
                        JumpUtils.startBaseServiceFromHomePageWithUrl(context, jumpFn);
                    }
                }
                break;
            default:
                break;
        }

        // Always consumes the event, so this view keeps receiving the rest of the gesture.
        return true;
    }

    public void setViewPosition(boolean canResetPosition) {
        // A reset puts the bubble back on the right side (the left in right-to-left layouts) at
        // three quarters of the screen height.
        if (canResetPosition) {
            finalXInLeft = false;
            if (LanguageTypeUtils.isRtl()) {
                finalXInLeft = true;
            }

            ratioY = 0.75F;
        }
        Logger.debug(TAG, "finalXInLeft = " + finalXInLeft + ", ratioY = " + ratioY);
        floatSpace.setX(finalXInLeft ? edgeMargin
                : screenWidth - spaceWidth - edgeMargin);
        // ratioY becomes pixels again: 0.75 × 2400 = 1800.
        floatSpace.setY(ratioY * screenHeight);
        maxY = DeviceScreenUtil.getScreenHeight()
                - spaceHeight - ResUtils.getDimensionPixelSize(R.dimen.isw_home_page_search_height);
        // The navigation bar is taken off maxY only when SysUtils reports it as normal. This
        // differs from resetViewMinHeight, which takes it off only on a forced update.
        if (SysUtils.isNavigationBarNormal(context)) {
            maxY = maxY - bottomOffset;
        }
        // The bubble's top, in raw coordinates, is compared with maxY. With topOffset 80, 1800 +
        // 80 = 1880 stays under 1950. Anything at or beyond maxY is pinned to maxY − topOffset.
        if (ratioY * screenHeight + topOffset >= maxY) {
            floatSpace.setY(maxY - topOffset);
        }
        requestLayout();
    }

    /**
     * Must be called before bindAdvert, because loadAd changes this view's visibility on both
     * advert branches.
     */
    public void setPpsNativeView(PPSNativeView ppsNativeView) {
        this.ppsNativeView = ppsNativeView;
    }

}
