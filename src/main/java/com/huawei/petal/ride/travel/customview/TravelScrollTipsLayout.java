/*
 * A banner that rotates through a list of tips, showing one label and its icon at a time in a
 * TextSwitcher and moving to the next tip every 7 seconds. Data arrives through the tipsData
 * binding adapter, which copies it into the list and restarts rotation from the first tip. A Timer
 * posts each step to the main thread, and stopAutoScroll, also called on detach, cancels it. A tap
 * acts on the tip at currentIndex: a dialog type shows a message dialog, and a jump type opens
 * either an in-app route, found through a network lookup, or a web page. Dark mode is resolved
 * from attributes and checked again on configuration changes and when the view becomes visible.
 */
package com.huawei.petal.ride.travel.customview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DoubleClickUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.utils.GlideUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.adapter.DarkModeStrategy;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.MobilePhoneByAccessToken;
import com.huawei.maps.travel.init.request.TravelRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.EmergencyContact;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.maps.travelbusiness.util.EmergencyContactUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.LayoutTravelScrollTipsBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.mine.fragment.BindPhoneDialog;
import com.huawei.petal.ride.travel.model.ScrollTipsData;
import com.huawei.petal.ride.travel.order.fragment.TravelH5Fragment;
import com.huawei.petal.ride.travel.util.TravelDialogUtil;
import com.huawei.petal.ride.travel.util.TravelNavUtil;
import com.huawei.secure.android.common.intent.SafeBundle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 滑动文字提示
 */
public class TravelScrollTipsLayout extends LinearLayout implements ViewSwitcher.ViewFactory {

    /**
     * Copy-on-write list, so each read works on a complete snapshot even while bindTipsData clears
     * and refills it.
     */
    public final List<ScrollTipsData> tipsData = new CopyOnWriteArrayList<>();
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Index into tipsData of the tip on screen. startAutoScroll and stopAutoScroll reset it to 0,
     * and nextTip wraps it.
     */
    public int currentIndex = 0;
    public LayoutTravelScrollTipsBinding binding;
    public DarkModeStrategy darkModeStrategy;
    /**
     * Cached result from darkModeStrategy; updateDarkMode pushes a value to the binding only when
     * a fresh resolve differs from this.
     */
    public boolean darkMode;

    public TravelScrollTipsLayout(Context context) {
        this(context, null);
    }

    public TravelScrollTipsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelScrollTipsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dark mode is resolved before inflation so binding.setDark gets the right value. The
        // updateDarkMode call inside initDarkMode changes nothing here, because the value was just
        // resolved.
        initDarkMode(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_travel_scroll_tips, this, true);
        binding.setDark(darkMode);
        updateDarkMode();
        // The factory supplies the FocusTextViews that the TextSwitcher alternates between.
        // setMeasureAllChildren(false) skips GONE children when measuring, so the switcher is
        // sized by the label on screen.
        binding.textSwitcher.setFactory(this);
        binding.textSwitcher.setMeasureAllChildren(false);
    }

    @BindingAdapter("tipsData")
    public static void bindTipsData(TravelScrollTipsLayout layout, List<ScrollTipsData> data) {
        // An empty list hides the banner without clearing the tips already stored.
        if (ValidateUtil.isEmptyCollection(data)) {
            layout.setVisibility(GONE);
        } else {
            layout.setVisibility(VISIBLE);
            // The stored list is replaced in place, then rotation restarts at index 0 with the
            // first new tip.
            layout.getTipsData().clear();
            layout.getTipsData().addAll(data);
            layout.startAutoScroll();
        }
    }

    /**
     * Needs only the binding. The icon placeholder follows the binding's dark flag. For types
     * other than dialog and jump the action button is made INVISIBLE rather than GONE, so it keeps
     * its space in the row.
     */
    public static void bindItem(ScrollTipsData data, LayoutTravelScrollTipsBinding tipsBinding) {
        tipsBinding.textSwitcher.setText(data.getLabel());
        boolean dark = tipsBinding.getDark();
        GlideUtil.loadWithPlaceholder(CommonUtil.getContext(), tipsBinding.icon, data.getIcon(), dark ? R.drawable.travel_scroll_tip_icon_dark : R.drawable.travel_scroll_tip_icon);
        // A missing action or type becomes the empty string, so that tip shows no action button.
        String type = Optional.ofNullable(data.getAction()).map(ScrollTipsData.ScrollTipsAction::getType).orElse("");
        if (TextUtils.equals(type, "dialog") || TextUtils.equals(type, "jump")) {
            tipsBinding.actionBtn.setVisibility(VISIBLE);
        } else {
            tipsBinding.actionBtn.setVisibility(INVISIBLE);
        }
    }

    private void onItemClick(View view) {
        // Skips the tap when currentIndex is past the end of the list.
        if (tipsData.size() > currentIndex) {
            handleItemClick(tipsData.get(currentIndex));
        }
    }

    public final void handleItemClick(ScrollTipsData data) {
        // When DoubleClickUtil reports a repeat click with this label as the key inside 3000 ms,
        // the tap is dropped.
        if (DoubleClickUtil.isKeyClickWithin(data.getLabel(), 3000)) {
            return;
        }
        String type = Optional.ofNullable(data.getAction()).map(ScrollTipsData.ScrollTipsAction::getType).orElse("");
        LogM.logWarning("TravelScrollTipsLayout", "clickItem type:" + type);
        if (TextUtils.equals(type, "dialog")) {
            String buttonText = Optional.ofNullable(data.getAction()).map(ScrollTipsData.ScrollTipsAction::getConfirmText).orElse("");
            String content = Optional.ofNullable(data.getAction()).map(ScrollTipsData.ScrollTipsAction::getDialogContent).orElse("");
            // A dialog with no content is logged and dropped; an empty button text is still passed
            // on.
            if (TextUtils.isEmpty(content)) {
                LogM.logError("TravelScrollTipsLayout", "clickItem dialogContent is empty");
                return;
            }
            showDialog(content, buttonText);
        }
        // Not an else branch, but only one of the two checks can match, since type holds a single
        // string.
        if (TextUtils.equals(type, "jump")) {
            String isOutLink = Optional.ofNullable(data.getAction()).map(ScrollTipsData.ScrollTipsAction::getIsOutLink).orElse("");
            String link = Optional.ofNullable(data.getAction()).map(ScrollTipsData.ScrollTipsAction::getLink).orElse("");
            // Both fields must be present. isOutLink is compared case-insensitively with "true"
            // and "false", and any other value does nothing.
            if (TextUtils.isEmpty(isOutLink) || TextUtils.isEmpty(link)) {
                LogM.logError("TravelScrollTipsLayout", "clickItem but action link empty");
                return;
            }
            if (isOutLink.equalsIgnoreCase(String.valueOf(false))) {
                handleRouteLink(link);
            }
            Activity activity = MapUIController.getInstance().getActivity();
            // A web link needs the current activity to host TravelH5Fragment; with no activity the
            // tap does nothing.
            if (isOutLink.equalsIgnoreCase(String.valueOf(true)) && activity != null) {
                TravelH5Fragment.openInActivity(activity, link);
            }
        }
    }

    public final void initDarkMode(Context context, AttributeSet attrs) {
        darkModeStrategy = new DarkModeStrategy(context, attrs);
        darkMode = darkModeStrategy.resolveDarkMode();
        updateDarkMode();
    }

    /**
     * Handles only two route strings; any other in-app link does nothing. Each one sends a network
     * request with the account access token and navigates from the callback, looking up the
     * activity again at that point and stopping if there is none.
     */
    public final void handleRouteLink(String link) {
        if (TextUtils.equals(link, "/setting/modifyPhone")) {
            TravelRequest request = new TravelRequest();
            request.setAccessToken(AccountFactory.getAccountApi().getAccessToken());
            TravelManager.getInstance().getMobilePhoneByAccessToken(request, new DefaultObserver<TravelBaseResp<MobilePhoneByAccessToken>>() {
                @Override
                public void onSuccess(final TravelBaseResp<MobilePhoneByAccessToken> travelBaseResp) {
                    LogM.logWarning("TravelScrollTipsLayout", "handlerModifyPhone onSuccess");
                    if (travelBaseResp != null && travelBaseResp.getData() != null) {
                        String status = travelBaseResp.getData().getStatus();
                        String phone = travelBaseResp.getData().getUserPhone();
                        SafeBundle safeBundle = new SafeBundle();
                        Activity activity = MapUIController.getInstance().getActivity();
                        if (activity == null) {
                            return;
                        }
                        // The returned status string picks the destination: one value passes the
                        // returned phone to modifyPhoneFragment, one opens saveNewPhoneFragment
                        // with an empty bundle, and one shows BindPhoneDialog with the phone. Any
                        // other status does nothing.
                        if ("000019".equals(status)) {
                            safeBundle.putString("userPhone", phone);
                            TravelNavUtil.popOrNavigateWithBundle(activity, safeBundle, R.id.modifyPhoneFragment);
                        } else if ("000017".equals(status)) {
                            TravelNavUtil.popOrNavigateWithBundle(activity, safeBundle, R.id.saveNewPhoneFragment);
                        } else if ("000018".equals(status)) {
                            BindPhoneDialog bindPhoneDialog = new BindPhoneDialog();
                            bindPhoneDialog.show(TravelScrollTipsLayout.this.getContext(), phone);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, @NonNull ResponseData responseData, String errorDesp) {
                    LogM.logWarning("TravelScrollTipsLayout",
                            "handlerModifyPhone onFail::" + errorDesp);
                }
            });
        }
        if (TextUtils.equals(link, "/emergencySave")) {
            EmergencyContactUtil.fetchEmergencyContact(AccountFactory.getAccountApi().getAccessToken(), new EmergencyContactUtil.EmergencyContactCallBack() {
                @Override
                public void onSuccess(EmergencyContact emergencyContact) {
                    // A null contact on success opens nothing.
                    if (emergencyContact != null) {
                        Activity activity = MapUIController.getInstance().getActivity();
                        if (activity == null) {
                            return;
                        }
                        SafeBundle safeBundle = new SafeBundle();
                        safeBundle.putString("emergencyContactName", emergencyContact.getEmergencyContactName());
                        safeBundle.putString("emergencyContactPhone", emergencyContact.getEmergencyContactPhone());
                        TravelNavUtil.popOrNavigateWithBundle(activity, safeBundle, R.id.travelEmergencyContactFragment);
                    }
                }

                @Override
                public void onFailure(int code) {
                    LogM.logWarning("TravelScrollTipsLayout",
                            "getEmergencyContact: fail" + code);
                    // On failure the emergency contact page still opens, with an empty bundle
                    // instead of the fetched name and phone.
                    Activity activity = MapUIController.getInstance().getActivity();
                    if (activity == null) {
                        return;
                    }
                    SafeBundle safeBundle = new SafeBundle();
                    TravelNavUtil.popOrNavigateWithBundle(activity, safeBundle, R.id.travelEmergencyContactFragment);
                }
            });
        }
    }

    public final void showCurrentTip() {
        // Requires currentIndex to be inside tipsData; startAutoScroll and nextTip set or wrap it
        // just before calling this.
        ScrollTipsData data = getTipsData().get(currentIndex);
        Optional.ofNullable(getBinding()).ifPresent(binding1 -> bindItem(data, binding1));
    }

    public final void showDialog(String message, String buttonText) {
        // Any dialog already open is dismissed first, so only this tip's dialog remains.
        TravelDialogUtil.dismissAllDialogs();
        Activity activity = MapUIController.getInstance().getActivity();
        if (activity != null) {
            TravelDialogUtil.showScrollTipsDialog(activity, message, buttonText);
        }
    }

    @Override
    public View makeView() {
        // The marquee runs once, as setMarqueeRepeatLimit(1) sets. The text colour is chosen from
        // darkMode when the view is made, so later dark-mode changes do not recolour labels that
        // already exist.
        TextView textView = new FocusTextView(getContext());
        textView.setTextSize(12.0F);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setTextColor(CommonUtil.getColor(darkMode ? R.color.hos_color_accent_dark : R.color.hos_color_accent));
        textView.setMarqueeRepeatLimit(1);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(lp);
        return textView;
    }

    public final void startAutoScroll() {
        // Stopping first keeps a single timer alive when this is called again, for example on each
        // data rebind.
        stopAutoScroll();
        if (ValidateUtil.isEmptyCollection(getTipsData())) {
            return;
        }
        currentIndex = 0;
        showCurrentTip();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread; scheduleDirect moves nextTip to the
                // Android main thread, where view updates must happen.
                AndroidSchedulers.mainThread().scheduleDirect(TravelScrollTipsLayout.this::nextTip);
            }
        };
        // The first switch comes after 7000 ms and then every 7000 ms: with three tips the order
        // is tip 0, then tip 1 at 7 s, tip 2 at 14 s and tip 0 again at 21 s.
        timer.schedule(timerTask, 7000, 7000);
        // The click listener is set only when rotation starts, so this method attaches no handler
        // to a banner that never had tips.
        setOnClickListener(this::onItemClick);
    }

    public final void nextTip() {
        if (tipsData == null || tipsData.size() <= 0) {
            return;
        }
        // Wraps back to the first tip after the last one.
        currentIndex++;
        if (currentIndex >= tipsData.size()) {
            currentIndex = 0;
        }
        showCurrentTip();
    }

    public final void stopAutoScroll() {
        currentIndex = 0;
        if (timerTask != null) {
            // Both the task and the timer are cancelled and cleared; Timer.cancel also ends the
            // timer's thread once any task already running finishes.
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateDarkMode();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Rotation stops and the data binding is released when the view leaves the window.
        stopAutoScroll();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged runs when this view or any ancestor changes visibility, so dark mode
        // is checked again whenever any of them becomes VISIBLE.
        if (visibility == VISIBLE) {
            updateDarkMode();
        }
    }

    public final void updateDarkMode() {
        // Only a change reaches applyDarkMode, which sets the binding's dark flag that bindItem
        // reads to pick the icon placeholder.
        if (darkMode != darkModeStrategy.resolveDarkMode()) {
            darkMode = darkModeStrategy.resolveDarkMode();
            Optional.ofNullable(binding).ifPresent(this::applyDarkMode);
        }
    }

    private void applyDarkMode(LayoutTravelScrollTipsBinding binding) {
        binding.setDark(darkMode);
    }

    public LayoutTravelScrollTipsBinding getBinding() {
        return binding;
    }

    public List<ScrollTipsData> getTipsData() {
        return tipsData;
    }


    /**
     * The TextView that makeView creates for the switcher. After each setText it clears selection
     * and schedules focus and selection, so a long label can scroll as a marquee.
     */
    public static class FocusTextView extends AppCompatTextView {

        public FocusTextView(Context context) {
            super(context);
        }

        public FocusTextView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public FocusTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            //设置焦点
            setFocusable(true);
            //设置焦点获取模式为触摸模式
            setFocusableInTouchMode(true);
        }

        private void requestMarqueeFocus() {
            setSelected(true);
            requestFocus();
        }

        @Override
        public void setText(final CharSequence text, final BufferType type) {
            super.setText(text, type);
            // Deselecting stops any marquee left over from the previous text. Selection, which
            // requestMarqueeFocus restores, is what lets a TextView ellipsized with MARQUEE
            // scroll.
            setSelected(false);
            // 设置TextView文本后，延时2s启动跑马灯
            this.postDelayed(this::requestMarqueeFocus, 2000);
        }
    }
}
