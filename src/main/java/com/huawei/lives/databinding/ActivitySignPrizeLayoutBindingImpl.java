/*
 * Binds the sign-in prize screen layout to a SignPrizeViewModel. It turns the model's Boolean
 * LiveData flags into view visibility, and it hands the model's click events, the model itself and
 * a width value to included layouts. Three entry points record change: setSignPrizeViewModel,
 * invalidateAll and the onFieldChange handlers. Each ORs or writes a bit into mDirtyFlags under
 * the object lock. executeBindings takes that word, recomputes only the values whose masks it
 * meets, writes them to views, and then runs all 21 contained child bindings. hasPendingBindings
 * and setLifecycleOwner reach the same 21 children.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.sign.ui.SignPrizeViewModel;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;

/**
 * Adds to ActivitySignPrizeLayoutBinding several fields of its own: the root and overlay frames,
 * the fourteen per-day tip bindings and the set-network binding. It also holds the dirty-bit word
 * that every setter and change handler feeds into executeBindings.
 */
public class ActivitySignPrizeLayoutBindingImpl extends ActivitySignPrizeLayoutBinding {

    /**
     * Tells mapBindings which slots of the 102-entry bindings array hold included layouts. Its
     * indices must agree with the casts in the constructor, or construction fails with a
     * ClassCastException or binds the wrong object.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The capacity of 102 matches the slot count passed to mapBindings. Each setIncludes call
        // gives the slot of the containing view, the include tag names, the slots their child
        // bindings land in, and the layout resources, in matching order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(102);
        // Example: the view in slot 1 contains sign_item_layout. Its binding is stored at slot 40
        // and becomes signItemBinding in the constructor.
        sIncludes.setIncludes(1, new String[]{"sign_item_layout"}, new int[]{40}, new int[]{R.layout.sign_item_layout});
        // Slots 5 to 18 alternate future and today tip includes, one pair per day. Their child
        // bindings fill slots 26 to 39 in the same order, which the constructor assigns to
        // prizeFutureTipsDay1 through prizeTodayTipsDay7; for example, slot 7 leads to slot 28,
        // which is prizeFutureTipsDay2.
        sIncludes.setIncludes(5, new String[]{"prize_future_tips_view"}, new int[]{26}, new int[]{R.layout.prize_future_tips_view});
        sIncludes.setIncludes(6, new String[]{"prize_today_tips_view"}, new int[]{27}, new int[]{R.layout.prize_today_tips_view});
        sIncludes.setIncludes(7, new String[]{"prize_future_tips_view"}, new int[]{28}, new int[]{R.layout.prize_future_tips_view});
        sIncludes.setIncludes(8, new String[]{"prize_today_tips_view"}, new int[]{29}, new int[]{R.layout.prize_today_tips_view});
        sIncludes.setIncludes(9, new String[]{"prize_future_tips_view"}, new int[]{30}, new int[]{R.layout.prize_future_tips_view});
        sIncludes.setIncludes(10, new String[]{"prize_today_tips_view"}, new int[]{31}, new int[]{R.layout.prize_today_tips_view});
        sIncludes.setIncludes(11, new String[]{"prize_future_tips_view"}, new int[]{32}, new int[]{R.layout.prize_future_tips_view});
        sIncludes.setIncludes(12, new String[]{"prize_today_tips_view"}, new int[]{33}, new int[]{R.layout.prize_today_tips_view});
        sIncludes.setIncludes(13, new String[]{"prize_future_tips_view"}, new int[]{34}, new int[]{R.layout.prize_future_tips_view});
        sIncludes.setIncludes(14, new String[]{"prize_today_tips_view"}, new int[]{35}, new int[]{R.layout.prize_today_tips_view});
        sIncludes.setIncludes(15, new String[]{"prize_future_tips_view"}, new int[]{36}, new int[]{R.layout.prize_future_tips_view});
        sIncludes.setIncludes(16, new String[]{"prize_today_tips_view"}, new int[]{37}, new int[]{R.layout.prize_today_tips_view});
        sIncludes.setIncludes(17, new String[]{"prize_future_tips_view"}, new int[]{38}, new int[]{R.layout.prize_future_tips_view});
        sIncludes.setIncludes(18, new String[]{"prize_today_tips_view"}, new int[]{39}, new int[]{R.layout.prize_today_tips_view});
        // Slot 21 is the only container with two includes, so each of its arrays has two entries.
        // The sign server-error layout goes to slot 41 and the sign progress bar to slot 42,
        // following the order of the names.
        sIncludes.setIncludes(21, new String[]{"sign_include_server_error_layout", "sign_isw_hw_progress"}, new int[]{41, 42}, new int[]{R.layout.sign_include_server_error_layout, R.layout.sign_isw_hw_progress});
        // Slots 22 to 25 each hold one overlay include, whose bindings fill slots 43 to 46. The
        // same four containers are the FrameLayouts whose margin and visibility executeBindings
        // drives.
        sIncludes.setIncludes(22, new String[]{"include_server_error_layout"}, new int[]{43}, new int[]{R.layout.include_server_error_layout});
        sIncludes.setIncludes(23, new String[]{"include_account_error_layout"}, new int[]{44}, new int[]{R.layout.include_account_error_layout});
        sIncludes.setIncludes(24, new String[]{"isw_hw_progress"}, new int[]{45}, new int[]{R.layout.isw_hw_progress});
        sIncludes.setIncludes(25, new String[]{"include_set_network_layout"}, new int[]{46}, new int[]{R.layout.include_set_network_layout});
        // Maps the resource ids of the remaining views to slots 47 to 101. mapBindings stores each
        // view it finds with one of these ids at the given slot, and the constructor reads it from
        // there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content_all, 47);
        sViewsWithIds.put(R.id.refreshLayout, 48);
        sViewsWithIds.put(R.id.nsv_product, 49);
        sViewsWithIds.put(R.id.ll_top, 50);
        sViewsWithIds.put(R.id.sign_title_layout, 51);
        sViewsWithIds.put(R.id.sign_title, 52);
        sViewsWithIds.put(R.id.temp_title, 53);
        sViewsWithIds.put(R.id.sign_alert_enable, 54);
        sViewsWithIds.put(R.id.sign_title_layout_font, 55);
        sViewsWithIds.put(R.id.sign_title_layout_top, 56);
        sViewsWithIds.put(R.id.sign_title_font, 57);
        sViewsWithIds.put(R.id.sign_alert_enable_font, 58);
        sViewsWithIds.put(R.id.sign_tip_text_font, 59);
        sViewsWithIds.put(R.id.sign_days, 60);
        // Each of the seven day cells uses four consecutive slots: layout, ProportionLayout, text
        // and shadow. For example, the first day uses slots 61 to 64 and the seventh uses slots 85
        // to 88.
        sViewsWithIds.put(R.id.first_sign_layout, 61);
        sViewsWithIds.put(R.id.proportion_first_day, 62);
        sViewsWithIds.put(R.id.first_day_text, 63);
        sViewsWithIds.put(R.id.first_day_shadow, 64);
        sViewsWithIds.put(R.id.second_sign_layout, 65);
        sViewsWithIds.put(R.id.proportion_second_day, 66);
        sViewsWithIds.put(R.id.second_day_text, 67);
        sViewsWithIds.put(R.id.second_day_shadow, 68);
        sViewsWithIds.put(R.id.third_sign_layout, 69);
        sViewsWithIds.put(R.id.proportion_third_day, 70);
        sViewsWithIds.put(R.id.third_day_text, 71);
        sViewsWithIds.put(R.id.third_day_shadow, 72);
        sViewsWithIds.put(R.id.four_sign_layout, 73);
        sViewsWithIds.put(R.id.proportion_four_day, 74);
        sViewsWithIds.put(R.id.four_day_text, 75);
        sViewsWithIds.put(R.id.four_day_shadow, 76);
        sViewsWithIds.put(R.id.five_sign_layout, 77);
        sViewsWithIds.put(R.id.proportion_five_day, 78);
        sViewsWithIds.put(R.id.five_day_text, 79);
        sViewsWithIds.put(R.id.five_day_shadow, 80);
        sViewsWithIds.put(R.id.six_sign_layout, 81);
        sViewsWithIds.put(R.id.proportion_six_day, 82);
        sViewsWithIds.put(R.id.six_day_text, 83);
        sViewsWithIds.put(R.id.six_day_shadow, 84);
        sViewsWithIds.put(R.id.seven_sign_layout, 85);
        sViewsWithIds.put(R.id.proportion_seven_day, 86);
        sViewsWithIds.put(R.id.seven_day_text, 87);
        sViewsWithIds.put(R.id.seven_day_shadow, 88);
        sViewsWithIds.put(R.id.activity_prize_btn, 89);
        sViewsWithIds.put(R.id.tip_close, 90);
        sViewsWithIds.put(R.id.transparent_title, 91);
        sViewsWithIds.put(R.id.status_bar, 92);
        sViewsWithIds.put(R.id.sign_back, 93);
        sViewsWithIds.put(R.id.sign_text, 94);
        sViewsWithIds.put(R.id.icon_shares, 95);
        sViewsWithIds.put(R.id.sign_hint_text, 96);
        sViewsWithIds.put(R.id.title_bg, 97);
        sViewsWithIds.put(R.id.rl_status_bar, 98);
        sViewsWithIds.put(R.id.sign_back_scroll, 99);
        sViewsWithIds.put(R.id.icon_share, 100);
        sViewsWithIds.put(R.id.my_prize_text, 101);
    }
    /**
     * Pending work as a bit set, read and written only under synchronized(this). The starting
     * value of -1 marks every bit until the constructor's invalidateAll replaces it with 0x10000.
     * Bits 0x1 to 0x4000 belong to local fields 0 to 14, 0x8000 to the view-model variable and
     * 0x10000 to a full rebind. Higher branch bits are added only to the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    /**
     * Holds the container from slot 21, which wraps the sign error and sign progress includes. The
     * root view is rootFrameLayout, from slot 0.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Slot 22, the container of the server-error include. It gets the top-bar margin on a full
     * rebind and is visible only while showViewServerError holds true.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView2;

    /**
     * Slot 23, the container of the account-error include. It is visible only while
     * showViewAccountError holds true.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView21;

    /**
     * Slot 24, the container of the progress include. It is visible only while showViewLoading
     * holds true.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView22;

    /**
     * Slot 25, the container of the set-network include. It is visible only while
     * showViewNetworkError holds true.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView23;

    /**
     * Slot 0, the inflated root that setRootTag later marks.
     */
    @NonNull
    public final android.widget.FrameLayout rootFrameLayout;

    /**
     * Slot 1, which contains the sign_item_layout include.
     */
    @NonNull
    public final android.widget.RelativeLayout rootRelativeLayout;

    /**
     * The per-day tip bindings come from slots 26 to 39. Each is a contained child, so it is
     * invalidated, given the lifecycle owner, checked for pending work and executed together with
     * this binding.
     */
    @Nullable
    public final PrizeFutureTipsViewBinding prizeFutureTipsDay1;

    @Nullable
    public final PrizeTodayTipsViewBinding prizeTodayTipsDay1;

    @Nullable
    public final PrizeFutureTipsViewBinding prizeFutureTipsDay2;

    @Nullable
    public final PrizeTodayTipsViewBinding prizeTodayTipsDay2;

    @Nullable
    public final PrizeFutureTipsViewBinding prizeFutureTipsDay3;

    @Nullable
    public final PrizeTodayTipsViewBinding prizeTodayTipsDay3;

    @Nullable
    public final PrizeFutureTipsViewBinding prizeFutureTipsDay4;

    @Nullable
    public final PrizeTodayTipsViewBinding prizeTodayTipsDay4;

    @Nullable
    public final PrizeFutureTipsViewBinding prizeFutureTipsDay5;

    @Nullable
    public final PrizeTodayTipsViewBinding prizeTodayTipsDay5;

    @Nullable
    public final PrizeFutureTipsViewBinding prizeFutureTipsDay6;

    @Nullable
    public final PrizeTodayTipsViewBinding prizeTodayTipsDay6;

    @Nullable
    public final PrizeFutureTipsViewBinding prizeFutureTipsDay7;

    @Nullable
    public final PrizeTodayTipsViewBinding prizeTodayTipsDay7;

    /**
     * Slot 46. On a full rebind or a new model, it receives the model's set-network click event
     * through setRefreshEvent.
     */
    @Nullable
    public final IncludeSetNetworkLayoutBinding setNetworkLayout;

    /**
     * Used at inflation. mapBindings walks the root and fills a 102-slot array using sIncludes and
     * sViewsWithIds, and the second constructor then unpacks that array.
     */
    public ActivitySignPrizeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, sIncludes, sViewsWithIds));
    }

    public ActivitySignPrizeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 15 is the number of observable local fields, matching the ids 0 to 14 used by
        // updateLiveDataRegistration and onFieldChange. The other arguments are passed in the
        // parent's parameter order, so swapping two slots of the same type binds the wrong view
        // without any error.
        super(bindingComponent, root, 15, (com.huawei.lives.widget.emui.EmuiButton) bindings[89],
            (android.widget.ImageView) bindings[64], (com.huawei.lives.widget.emui.EmuiTextView) bindings[63], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[61], (android.widget.LinearLayout) bindings[6], (android.widget.ImageView) bindings[80], (com.huawei.lives.widget.emui.EmuiTextView) bindings[79], (android.widget.LinearLayout) bindings[13], (android.widget.LinearLayout) bindings[77], (android.widget.LinearLayout) bindings[14], (android.widget.ImageView) bindings[76], (com.huawei.lives.widget.emui.EmuiTextView) bindings[75], (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[73], (android.widget.LinearLayout) bindings[12], (android.widget.ImageView) bindings[100], (android.widget.ImageView) bindings[95], (android.widget.LinearLayout) bindings[47], (android.view.View) bindings[50], (android.widget.ImageView) bindings[101], (androidx.core.widget.NestedScrollView) bindings[49], (android.widget.RelativeLayout) bindings[2], (com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout) bindings[62], (com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout) bindings[78], (com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout) bindings[74], (com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout) bindings[66], (com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout) bindings[86], (com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout) bindings[82], (com.huawei.lifeservice.basefunction.ui.homepage.view.ProportionLayout) bindings[70], (com.huawei.lives.databinding.SignIncludeServerErrorLayoutBinding) bindings[41], (com.huawei.lives.widget.HwSmartRefreshLayout) bindings[48], (com.huawei.lives.databinding.IncludeAccountErrorLayoutBinding) bindings[44], (com.huawei.lives.databinding.IswHwProgressBinding) bindings[45], (com.huawei.lives.databinding.SignIswHwProgressBinding) bindings[42], (com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) bindings[43], (android.widget.RelativeLayout) bindings[98], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[68], (com.huawei.lives.widget.emui.EmuiTextView) bindings[67], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[65], (android.widget.LinearLayout) bindings[8], (android.widget.ImageView) bindings[88], (com.huawei.lives.widget.emui.EmuiTextView) bindings[87], (android.widget.LinearLayout) bindings[17], (android.widget.LinearLayout) bindings[85], (android.widget.LinearLayout) bindings[18], (android.widget.Switch) bindings[54], (android.widget.Switch) bindings[58], (android.widget.ImageButton) bindings[93], (android.widget.ImageButton) bindings[99], (android.widget.LinearLayout) bindings[60], (android.widget.ImageView) bindings[96], (com.huawei.lives.databinding.SignItemLayoutBinding) bindings[40], (com.huawei.lives.widget.emui.EmuiTextView) bindings[94], (com.huawei.lives.widget.emui.EmuiBubbleLayout) bindings[19], (com.huawei.lives.widget.emui.EmuiTextView) bindings[59], (com.huawei.lives.widget.emui.EmuiTextView) bindings[52], (com.huawei.lives.widget.emui.EmuiTextView) bindings[57], (android.widget.RelativeLayout) bindings[51], (android.widget.RelativeLayout) bindings[55], (android.widget.RelativeLayout) bindings[56], (android.widget.ImageView) bindings[84], (com.huawei.lives.widget.emui.EmuiTextView) bindings[83], (android.widget.LinearLayout) bindings[15], (android.widget.LinearLayout) bindings[81], (android.widget.LinearLayout) bindings[16], (android.widget.RelativeLayout) bindings[92], (android.view.View) bindings[53], (android.widget.ImageView) bindings[72], (com.huawei.lives.widget.emui.EmuiTextView) bindings[71], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[69], (android.widget.LinearLayout) bindings[10], (android.widget.ImageView) bindings[90], (com.huawei.lives.widget.emui.EmuiTextView) bindings[20], (android.widget.RelativeLayout) bindings[97], (android.widget.RelativeLayout) bindings[91]);
        // Each view taken from a binding slot has its tag reset to null, so no tag set on it by
        // the layout stays behind.
        this.dayLayout1.setTag(null);
        this.dayLayout3.setTag(null);
        this.dayLayout4.setTag(null);
        this.dayLayout6.setTag(null);
        this.dayLayout7.setTag(null);
        this.dayLayout9.setTag(null);
        // These final fields are set from their slots. Each cast must match the inflated view
        // type, or construction throws a ClassCastException.
        this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootRelativeLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[21];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[22];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.FrameLayout) bindings[23];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.FrameLayout) bindings[24];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.FrameLayout) bindings[25];
        this.mboundView23.setTag(null);
        this.setNetworkLayout = (IncludeSetNetworkLayoutBinding) bindings[46];
        // setContainedBinding registers this binding as the container of the child. The library
        // then routes the child's rebind requests through this binding instead of scheduling the
        // child on its own.
        setContainedBinding(this.setNetworkLayout);
        this.prizeTodayTipsDay3 = (PrizeTodayTipsViewBinding) bindings[31];
        setContainedBinding(this.prizeTodayTipsDay3);
        this.prizeFutureTipsDay4 = (PrizeFutureTipsViewBinding) bindings[32];
        setContainedBinding(this.prizeFutureTipsDay4);
        this.prizeTodayTipsDay4 = (PrizeTodayTipsViewBinding) bindings[33];
        setContainedBinding(this.prizeTodayTipsDay4);
        this.prizeFutureTipsDay5 = (PrizeFutureTipsViewBinding) bindings[34];
        setContainedBinding(this.prizeFutureTipsDay5);
        this.prizeTodayTipsDay5 = (PrizeTodayTipsViewBinding) bindings[35];
        setContainedBinding(this.prizeTodayTipsDay5);
        this.prizeFutureTipsDay6 = (PrizeFutureTipsViewBinding) bindings[36];
        setContainedBinding(this.prizeFutureTipsDay6);
        this.prizeTodayTipsDay6 = (PrizeTodayTipsViewBinding) bindings[37];
        setContainedBinding(this.prizeTodayTipsDay6);
        this.prizeFutureTipsDay7 = (PrizeFutureTipsViewBinding) bindings[38];
        setContainedBinding(this.prizeFutureTipsDay7);
        this.prizeTodayTipsDay7 = (PrizeTodayTipsViewBinding) bindings[39];
        setContainedBinding(this.prizeTodayTipsDay7);
        this.prizeFutureTipsDay1 = (PrizeFutureTipsViewBinding) bindings[26];
        setContainedBinding(this.prizeFutureTipsDay1);
        this.prizeTodayTipsDay1 = (PrizeTodayTipsViewBinding) bindings[27];
        setContainedBinding(this.prizeTodayTipsDay1);
        this.prizeFutureTipsDay2 = (PrizeFutureTipsViewBinding) bindings[28];
        setContainedBinding(this.prizeFutureTipsDay2);
        this.prizeTodayTipsDay2 = (PrizeTodayTipsViewBinding) bindings[29];
        setContainedBinding(this.prizeTodayTipsDay2);
        this.prizeFutureTipsDay3 = (PrizeFutureTipsViewBinding) bindings[30];
        setContainedBinding(this.prizeFutureTipsDay3);
        // Views and child bindings held in the parent's fields get the same tag reset and the same
        // containment as the fields assigned above.
        this.prizeRootLayout.setTag(null);
        setContainedBinding(this.signServerErrorLayout);
        setContainedBinding(this.accountErrorLayout);
        setContainedBinding(this.progressBar);
        setContainedBinding(this.signProgressBar);
        setContainedBinding(this.serverErrorLayout);
        this.ruleImage.setTag(null);
        this.ruleIcon.setTag(null);
        this.shareLayout1.setTag(null);
        this.shareLayout3.setTag(null);
        this.switchLayout1.setTag(null);
        this.switchLayout3.setTag(null);
        setContainedBinding(this.signItemBinding);
        this.bubbleLayout.setTag(null);
        this.dialogContentLayout1.setTag(null);
        this.dialogContentLayout3.setTag(null);
        this.footerRowLayout1.setTag(null);
        this.footerRowLayout3.setTag(null);
        this.footerLabel.setTag(null);
        // setRootTag stores this binding on the root so it can later be found from that view.
        // invalidateAll must come last, because it uses all 21 child bindings and schedules the
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forces a full rebind. The flag word is overwritten rather than ORed with 0x10000, and every
     * mask that executeBindings tests against stored bits includes 0x10000, so every value is
     * recomputed whatever bits were pending before.
     */
    @Override public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Each child is marked fully dirty as well, so when executeBindings later runs the
        // children, they redo all of their own bindings.
        this.prizeFutureTipsDay1.invalidateAll();
        this.prizeTodayTipsDay1.invalidateAll();
        this.prizeFutureTipsDay2.invalidateAll();
        this.prizeTodayTipsDay2.invalidateAll();
        this.prizeFutureTipsDay3.invalidateAll();
        this.prizeTodayTipsDay3.invalidateAll();
        this.prizeFutureTipsDay4.invalidateAll();
        this.prizeTodayTipsDay4.invalidateAll();
        this.prizeFutureTipsDay5.invalidateAll();
        this.prizeTodayTipsDay5.invalidateAll();
        this.prizeFutureTipsDay6.invalidateAll();
        this.prizeTodayTipsDay6.invalidateAll();
        this.prizeFutureTipsDay7.invalidateAll();
        this.prizeTodayTipsDay7.invalidateAll();
        this.signItemBinding.invalidateAll();
        this.signServerErrorLayout.invalidateAll();
        this.signProgressBar.invalidateAll();
        this.serverErrorLayout.invalidateAll();
        this.accountErrorLayout.invalidateAll();
        this.progressBar.invalidateAll();
        this.setNetworkLayout.invalidateAll();
        // The rebind request comes after the flag write and the child invalidations, so the
        // scheduled pass sees all of them.
        requestRebind();
    }

    /**
     * Returns true if this binding's own flags are nonzero, which is checked under the lock, or if
     * any of the 21 children reports pending work. It stops at the first true, in the order
     * listed, and returns false only when all are clear.
     */
    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (prizeFutureTipsDay1.hasPendingBindings()) {
            return true;
        }
        if (prizeTodayTipsDay1.hasPendingBindings()) {
            return true;
        }
        if (prizeFutureTipsDay2.hasPendingBindings()) {
            return true;
        }
        if (prizeTodayTipsDay2.hasPendingBindings()) {
            return true;
        }
        if (prizeFutureTipsDay3.hasPendingBindings()) {
            return true;
        }
        if (prizeTodayTipsDay3.hasPendingBindings()) {
            return true;
        }
        if (prizeFutureTipsDay4.hasPendingBindings()) {
            return true;
        }
        if (prizeTodayTipsDay4.hasPendingBindings()) {
            return true;
        }
        if (prizeFutureTipsDay5.hasPendingBindings()) {
            return true;
        }
        if (prizeTodayTipsDay5.hasPendingBindings()) {
            return true;
        }
        if (prizeFutureTipsDay6.hasPendingBindings()) {
            return true;
        }
        if (prizeTodayTipsDay6.hasPendingBindings()) {
            return true;
        }
        if (prizeFutureTipsDay7.hasPendingBindings()) {
            return true;
        }
        if (prizeTodayTipsDay7.hasPendingBindings()) {
            return true;
        }
        if (signItemBinding.hasPendingBindings()) {
            return true;
        }
        if (signServerErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (signProgressBar.hasPendingBindings()) {
            return true;
        }
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (accountErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        if (setNetworkLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 301 is accepted; it is the same id the view-model setter reports. A
     * non-null object of another type makes the cast throw, and any other id returns false to show
     * that the variable is not part of this layout.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (301 == variableId) {
            setSignPrizeViewModel((com.huawei.lives.sign.ui.SignPrizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignPrizeViewModel(@Nullable com.huawei.lives.sign.ui.SignPrizeViewModel SignPrizeViewModel) {
        this.mSignPrizeViewModel = SignPrizeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of this binding that variable 301 changed, and then schedules the
        // pass that applies the new model.
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child after the base call, so LiveData observed inside
        // the included layouts follows the same lifecycle as this binding's own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        this.prizeFutureTipsDay1.setLifecycleOwner(lifecycleOwner);
        this.prizeTodayTipsDay1.setLifecycleOwner(lifecycleOwner);
        this.prizeFutureTipsDay2.setLifecycleOwner(lifecycleOwner);
        this.prizeTodayTipsDay2.setLifecycleOwner(lifecycleOwner);
        this.prizeFutureTipsDay3.setLifecycleOwner(lifecycleOwner);
        this.prizeTodayTipsDay3.setLifecycleOwner(lifecycleOwner);
        this.prizeFutureTipsDay4.setLifecycleOwner(lifecycleOwner);
        this.prizeTodayTipsDay4.setLifecycleOwner(lifecycleOwner);
        this.prizeFutureTipsDay5.setLifecycleOwner(lifecycleOwner);
        this.prizeTodayTipsDay5.setLifecycleOwner(lifecycleOwner);
        this.prizeFutureTipsDay6.setLifecycleOwner(lifecycleOwner);
        this.prizeTodayTipsDay6.setLifecycleOwner(lifecycleOwner);
        this.prizeFutureTipsDay7.setLifecycleOwner(lifecycleOwner);
        this.prizeTodayTipsDay7.setLifecycleOwner(lifecycleOwner);
        this.signItemBinding.setLifecycleOwner(lifecycleOwner);
        this.signServerErrorLayout.setLifecycleOwner(lifecycleOwner);
        this.signProgressBar.setLifecycleOwner(lifecycleOwner);
        this.serverErrorLayout.setLifecycleOwner(lifecycleOwner);
        this.accountErrorLayout.setLifecycleOwner(lifecycleOwner);
        this.progressBar.setLifecycleOwner(lifecycleOwner);
        this.setNetworkLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSignPrizeViewModelShowViewLoading((SafeMutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangePrizeFutureTipsDay3((SignItemLayoutBinding) object, fieldId);
            case 2 :
                return onChangeSetNetworkLayout((SignIswHwProgressBinding) object, fieldId);
            case 3 :
                return onChangeProgressBar((IncludeServerErrorLayoutBinding) object, fieldId);
            case 4 :
                return onChangeSignPrizeViewModelShowViewContent((SafeMutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeSignPrizeViewModelShowViewNetworkError((SafeMutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeSignServerErrorLayout((IswHwProgressBinding) object, fieldId);
            case 7 :
                return onChangeSignPrizeViewModelAlertTip((SafeMutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeSignPrizeViewModelShowViewServerError((SafeMutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeSignPrizeViewModelShowViewAccountError((SafeMutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeSignProgressBar((IncludeAccountErrorLayoutBinding) object, fieldId);
            case 11 :
                return onChangeSignPrizeViewModelShowViewPullDataError((SafeMutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeServerErrorLayout((SignIncludeServerErrorLayoutBinding) object, fieldId);
            case 13 :
                return onChangeSignPrizeViewModelShowRuleUrl((SafeMutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeSignPrizeViewModelShowViewPullDataLoad((SafeMutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Like every handler below, this acts only on BR._all, the id that LiveData changes arrive
     * with. It ORs its bit 0x1 under the lock and returns true so that a rebind is scheduled. Any
     * other field id returns false and leaves the flags unchanged.
     */
    public final boolean onChangeSignPrizeViewModelShowViewLoading(SafeMutableLiveData<Boolean> SignPrizeViewModelShowViewLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is outside the 0x1ebb1 mask, so in executeBindings it selects no view update. Its
     * only effects are that hasPendingBindings reports true and that a rebind pass is scheduled.
     */
    public final boolean onChangePrizeFutureTipsDay3(SignItemLayoutBinding PrizeFutureTipsDay3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, like 0x2, is outside every stored-bit mask that executeBindings tests, so no view
     * of this binding reacts to it directly.
     */
    public final boolean onChangeSetNetworkLayout(SignIswHwProgressBinding SetNetworkLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is also outside 0x1ebb1. Setting it marks the binding as pending but recomputes none
     * of its values.
     */
    public final boolean onChangeProgressBar(IncludeServerErrorLayoutBinding ProgressBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the visibility of prizeRootLayout. Through mask 0x18810 it also re-evaluates
     * the pull-data-error view, which depends on content being shown.
     */
    public final boolean onChangeSignPrizeViewModelShowViewContent(SafeMutableLiveData<Boolean> SignPrizeViewModelShowViewContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 selects the network-error group, which sets the visibility of the slot-25
     * container.
     */
    public final boolean onChangeSignPrizeViewModelShowViewNetworkError(SafeMutableLiveData<Boolean> SignPrizeViewModelShowViewNetworkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is outside the 0x1ebb1 mask, so it causes a pass but changes none of this binding's
     * views.
     */
    public final boolean onChangeSignServerErrorLayout(IswHwProgressBinding ServerErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 selects the alert-tip group, which sets the visibility of bubbleLayout.
     */
    public final boolean onChangeSignPrizeViewModelAlertTip(SafeMutableLiveData<Boolean> SignPrizeViewModelAlertTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 selects the server-error group, which sets the visibility of the slot-22
     * container.
     */
    public final boolean onChangeSignPrizeViewModelShowViewServerError(SafeMutableLiveData<Boolean> SignPrizeViewModelShowViewServerError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 selects the account-error group, which sets the visibility of the slot-23
     * container.
     */
    public final boolean onChangeSignPrizeViewModelShowViewAccountError(SafeMutableLiveData<Boolean> SignPrizeViewModelShowViewAccountError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 is outside the 0x1ebb1 mask, so it marks pending work without recomputing any
     * value here.
     */
    public final boolean onChangeSignProgressBar(IncludeAccountErrorLayoutBinding SignProgressBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 falls within the content mask 0x18810. A change in pull-data error therefore
     * re-reads showViewContent first, because the error view may show only when content is true.
     */
    public final boolean onChangeSignPrizeViewModelShowViewPullDataError(SafeMutableLiveData<Boolean> SignPrizeViewModelShowViewPullDataError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is outside the 0x1ebb1 mask, so no view of this binding is updated because of it.
     */
    public final boolean onChangeServerErrorLayout(SignIncludeServerErrorLayoutBinding ServerErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 selects the rule group, which sets the visibility of both ruleImage and ruleIcon.
     */
    public final boolean onChangeSignPrizeViewModelShowRuleUrl(SafeMutableLiveData<Boolean> SignPrizeViewModelShowRuleUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 selects the pull-data-load group, which sets the visibility of the sign progress
     * bar's root view.
     */
    public final boolean onChangeSignPrizeViewModelShowViewPullDataLoad(SafeMutableLiveData<Boolean> SignPrizeViewModelShowViewPullDataLoad, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model field once, so all groups in this pass use the same model instance.
        SignPrizeViewModel mSignPrizeViewModel = this.mSignPrizeViewModel;
        int signPrizeViewModelShowViewLoadingViewVISIBLEViewGONE;
        LiveEvent signPrizeViewModelOnPullClickEvent;
        int signPrizeViewModelTipsMaxWidth;
        boolean signPrizeViewModelShowViewContentGetValue;
        int signPrizeViewModelShowViewContentViewVISIBLEViewINVISIBLE;
        int signPrizeViewModelShowViewNetworkErrorViewVISIBLEViewGONE;
        int signPrizeViewModelShowViewServerErrorViewVISIBLEViewGONE;
        int signPrizeViewModelShowViewAccountErrorViewVISIBLEViewGONE;
        LiveEvent signPrizeViewModelOnRetryClickEvent;
        LiveEvent signPrizeViewModelSetNetworkClickEvent;
        int signPrizeViewModelAlertTipViewVISIBLEViewINVISIBLE;
        int signPrizeViewModelShowViewPullDataLoadViewVISIBLEViewGONE;
        int signPrizeViewModelShowRuleUrlViewVISIBLEViewINVISIBLE;

        // 0x1ebb1 is the union of the full-rebind bit, the view-model bit and the nine LiveData
        // bits. If none of them is set, the else branch zeroes every local, and each view update
        // below is skipped by its own mask.
        if ((dirtyFlags & 0x1ebb1L) != 0) {
            // Each group follows one pattern. It fetches the LiveData (null if the model is null),
            // registers it under its local id so later changes reach the matching handler, and
            // unboxes its value with null read as false. It then maps the value to a visibility
            // constant.
            long showViewLoadingFlags = dirtyFlags & 0x18001L;
            if (showViewLoadingFlags != 0) {
                LiveData<Boolean> signPrizeViewModelShowViewLoading = null;
                if (mSignPrizeViewModel != null) {
                    // read mSignPrizeViewModel.showViewLoading
                    signPrizeViewModelShowViewLoading = mSignPrizeViewModel.getShowViewLoading();
                }
                // Registering under id 0 replaces whatever was observed under that id before.
                // Switching models therefore moves the observer to the new model's LiveData, and a
                // null argument removes the registration.
                updateLiveDataRegistration(0, signPrizeViewModelShowViewLoading);
                // safeUnbox turns a null value into false, whether it comes from an unset LiveData
                // or a null model, so the loading frame stays GONE until the LiveData holds true.
                boolean signPrizeViewModelShowViewLoadingGetValue = ViewDataBinding.safeUnbox(
                    signPrizeViewModelShowViewLoading != null ? signPrizeViewModelShowViewLoading.getValue() : null);
                if (showViewLoadingFlags != 0) {
                    dirtyFlags |= signPrizeViewModelShowViewLoadingGetValue ? 0x1000000L : 0x800000L;
                }
                // read mSignPrizeViewModel.showViewLoading.getValue() ? View.VISIBLE : View.GONE
                signPrizeViewModelShowViewLoadingViewVISIBLEViewGONE = signPrizeViewModelShowViewLoadingGetValue ? View.VISIBLE : View.GONE;
            } else {
                signPrizeViewModelShowViewLoadingViewVISIBLEViewGONE = 0;
            }
            // The click events and the tips width come from plain getters, not LiveData, so they
            // refresh only on a full rebind or a new model. With a null model they fall back to
            // null and 0, which the matching update block then passes on unchanged.
            if ((dirtyFlags & 0x18000L) != 0 && mSignPrizeViewModel != null) {
                signPrizeViewModelOnPullClickEvent = mSignPrizeViewModel.getOnPullClickEvent();
                signPrizeViewModelTipsMaxWidth = mSignPrizeViewModel.getTipsMaxWidth();
                signPrizeViewModelOnRetryClickEvent = mSignPrizeViewModel.getOnRetryClickEvent();
                signPrizeViewModelSetNetworkClickEvent = mSignPrizeViewModel.getSetNetworkClickEvent();
            } else {
                signPrizeViewModelTipsMaxWidth = 0;
                signPrizeViewModelOnPullClickEvent = null;
                signPrizeViewModelOnRetryClickEvent = null;
                signPrizeViewModelSetNetworkClickEvent = null;
            }
            // Mask 0x18810 includes the pull-data-error bit 0x800. A change to
            // showViewPullDataError alone therefore re-reads showViewContent, whose value decides
            // whether that error view may show.
            long showViewContentFlags = dirtyFlags & 0x18810L;
            if (showViewContentFlags != 0) {
                LiveData<Boolean> signPrizeViewModelShowViewContent = null;
                if (mSignPrizeViewModel != null) {
                    // read mSignPrizeViewModel.showViewContent
                    signPrizeViewModelShowViewContent = mSignPrizeViewModel.getShowViewContent();
                }
                updateLiveDataRegistration(4, signPrizeViewModelShowViewContent);
                signPrizeViewModelShowViewContentGetValue = ViewDataBinding.safeUnbox(
                    signPrizeViewModelShowViewContent != null ? signPrizeViewModelShowViewContent.getValue() : null);
                if (showViewContentFlags != 0) {
                    if (signPrizeViewModelShowViewContentGetValue) {
                        // Bit 0x100000 is set only when content is true. It is the branch bit read
                        // later, where it decides whether showViewPullDataError is fetched at all.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // When only bit 0x800 brought this group in, the content visibility stays VISIBLE
                // but is not written, because the prizeRootLayout update uses the same 0x18010
                // mask. Example: with bit 0x10 set and content false, the result is INVISIBLE, not
                // GONE, so the content keeps its space in the layout.
                if ((dirtyFlags & 0x18010L) != 0) {
                    dirtyFlags |= signPrizeViewModelShowViewContentGetValue ? 0x4000000L : 0x2000000L;
                }
                // read mSignPrizeViewModel.showViewContent.getValue() ? View.VISIBLE : View.INVISIBLE
                if ((dirtyFlags & 0x18010L) != 0 && !signPrizeViewModelShowViewContentGetValue) {
                    signPrizeViewModelShowViewContentViewVISIBLEViewINVISIBLE = View.INVISIBLE;
                } else {
                    signPrizeViewModelShowViewContentViewVISIBLEViewINVISIBLE = View.VISIBLE;
                }
            } else {
                // Content was not re-read here. Its visibility is not written either, because the
                // pull-data-error block below shares mask 0x18810 with this group.
                signPrizeViewModelShowViewContentGetValue = false;
                signPrizeViewModelShowViewContentViewVISIBLEViewINVISIBLE = 0;
            }
            // The network-error group maps false to GONE, so the slot-25 container takes no space
            // while the flag is off.
            long showViewNetworkErrorFlags = dirtyFlags & 0x18020L;
            if (showViewNetworkErrorFlags != 0) {
                LiveData<Boolean> signPrizeViewModelShowViewNetworkError = null;
                if (mSignPrizeViewModel != null) {
                    // read mSignPrizeViewModel.showViewNetworkError
                    signPrizeViewModelShowViewNetworkError = mSignPrizeViewModel.getShowViewNetworkError();
                }
                updateLiveDataRegistration(5, signPrizeViewModelShowViewNetworkError);
                boolean signPrizeViewModelShowViewNetworkErrorGetValue = ViewDataBinding.safeUnbox(
                    signPrizeViewModelShowViewNetworkError != null ? signPrizeViewModelShowViewNetworkError.getValue() : null);
                if (showViewNetworkErrorFlags != 0) {
                    dirtyFlags |= signPrizeViewModelShowViewNetworkErrorGetValue ? 0x1000000000L : 0x800000000L;
                }
                // read mSignPrizeViewModel.showViewNetworkError.getValue() ? View.VISIBLE : View.GONE
                signPrizeViewModelShowViewNetworkErrorViewVISIBLEViewGONE = signPrizeViewModelShowViewNetworkErrorGetValue ? View.VISIBLE : View.GONE;
            } else {
                signPrizeViewModelShowViewNetworkErrorViewVISIBLEViewGONE = 0;
            }
            // The alert tip maps false to INVISIBLE rather than GONE, so bubbleLayout keeps its
            // space in the layout while hidden.
            long alertTipFlags = dirtyFlags & 0x18080L;
            if (alertTipFlags != 0) {
                LiveData<Boolean> signPrizeViewModelAlertTip = null;
                if (mSignPrizeViewModel != null) {
                    // read mSignPrizeViewModel.alertTip
                    signPrizeViewModelAlertTip = mSignPrizeViewModel.getAlertTip();
                }
                updateLiveDataRegistration(7, signPrizeViewModelAlertTip);
                boolean signPrizeViewModelAlertTipGetValue = ViewDataBinding.safeUnbox(
                    signPrizeViewModelAlertTip != null ? signPrizeViewModelAlertTip.getValue() : null);
                if (alertTipFlags != 0) {
                    dirtyFlags |= signPrizeViewModelAlertTipGetValue ? 0x40000000L : 0x20000000L;
                }
                // read mSignPrizeViewModel.alertTip.getValue() ? View.VISIBLE : View.INVISIBLE
                signPrizeViewModelAlertTipViewVISIBLEViewINVISIBLE = signPrizeViewModelAlertTipGetValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                signPrizeViewModelAlertTipViewVISIBLEViewINVISIBLE = 0;
            }
            // The server-error group maps false to GONE for the slot-22 container.
            long showViewServerErrorFlags = dirtyFlags & 0x18100L;
            if (showViewServerErrorFlags != 0) {
                LiveData<Boolean> signPrizeViewModelShowViewServerError = null;
                if (mSignPrizeViewModel != null) {
                    // read mSignPrizeViewModel.showViewServerError
                    signPrizeViewModelShowViewServerError = mSignPrizeViewModel.getShowViewServerError();
                }
                updateLiveDataRegistration(8, signPrizeViewModelShowViewServerError);
                boolean signPrizeViewModelShowViewServerErrorGetValue = ViewDataBinding.safeUnbox(
                    signPrizeViewModelShowViewServerError != null ? signPrizeViewModelShowViewServerError.getValue() : null);
                if (showViewServerErrorFlags != 0) {
                    dirtyFlags |= signPrizeViewModelShowViewServerErrorGetValue ? 0x100000000L : 0x80000000L;
                }
                // read mSignPrizeViewModel.showViewServerError.getValue() ? View.VISIBLE : View.GONE
                signPrizeViewModelShowViewServerErrorViewVISIBLEViewGONE = signPrizeViewModelShowViewServerErrorGetValue ? View.VISIBLE : View.GONE;
            } else {
                signPrizeViewModelShowViewServerErrorViewVISIBLEViewGONE = 0;
            }
            // The account-error group maps false to GONE for the slot-23 container.
            long showViewAccountErrorFlags = dirtyFlags & 0x18200L;
            if (showViewAccountErrorFlags != 0) {
                LiveData<Boolean> signPrizeViewModelShowViewAccountError = null;
                if (mSignPrizeViewModel != null) {
                    // read mSignPrizeViewModel.showViewAccountError
                    signPrizeViewModelShowViewAccountError = mSignPrizeViewModel.getShowViewAccountError();
                }
                updateLiveDataRegistration(9, signPrizeViewModelShowViewAccountError);
                boolean signPrizeViewModelShowViewAccountErrorGetValue = ViewDataBinding.safeUnbox(
                    signPrizeViewModelShowViewAccountError != null ? signPrizeViewModelShowViewAccountError.getValue() : null);
                if (showViewAccountErrorFlags != 0) {
                    dirtyFlags |= signPrizeViewModelShowViewAccountErrorGetValue ? 0x400000L : 0x200000L;
                }
                // read mSignPrizeViewModel.showViewAccountError.getValue() ? View.VISIBLE : View.GONE
                signPrizeViewModelShowViewAccountErrorViewVISIBLEViewGONE = signPrizeViewModelShowViewAccountErrorGetValue ? View.VISIBLE : View.GONE;
            } else {
                signPrizeViewModelShowViewAccountErrorViewVISIBLEViewGONE = 0;
            }
            // Mask 0x1a000 is bit 0x2000 plus the two rebind bits. One computed value is shared by
            // both rule views.
            long showRuleUrlFlags = dirtyFlags & 0x1a000L;
            if (showRuleUrlFlags != 0) {
                LiveData<Boolean> signPrizeViewModelShowRuleUrl = null;
                if (mSignPrizeViewModel != null) {
                    // read mSignPrizeViewModel.showRuleUrl
                    signPrizeViewModelShowRuleUrl = mSignPrizeViewModel.getShowRuleUrl();
                }
                updateLiveDataRegistration(13, signPrizeViewModelShowRuleUrl);
                boolean signPrizeViewModelShowRuleUrlGetValue = ViewDataBinding.safeUnbox(
                    signPrizeViewModelShowRuleUrl != null ? signPrizeViewModelShowRuleUrl.getValue() : null);
                if (showRuleUrlFlags != 0) {
                    dirtyFlags |= signPrizeViewModelShowRuleUrlGetValue ? 0x10000000L : 0x8000000L;
                }
                // read mSignPrizeViewModel.showRuleUrl.getValue() ? View.VISIBLE : View.INVISIBLE
                signPrizeViewModelShowRuleUrlViewVISIBLEViewINVISIBLE = signPrizeViewModelShowRuleUrlGetValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                signPrizeViewModelShowRuleUrlViewVISIBLEViewINVISIBLE = 0;
            }
            // Mask 0x1c000 is bit 0x4000 plus the two rebind bits. GONE on false removes the sign
            // progress root from the layout.
            long showViewPullDataLoadFlags = dirtyFlags & 0x1c000L;
            if (showViewPullDataLoadFlags != 0) {
                LiveData<Boolean> signPrizeViewModelShowViewPullDataLoad = null;
                if (mSignPrizeViewModel != null) {
                    // read mSignPrizeViewModel.showViewPullDataLoad
                    signPrizeViewModelShowViewPullDataLoad = mSignPrizeViewModel.getShowViewPullDataLoad();
                }
                updateLiveDataRegistration(14, signPrizeViewModelShowViewPullDataLoad);
                boolean signPrizeViewModelShowViewPullDataLoadGetValue = ViewDataBinding.safeUnbox(
                    signPrizeViewModelShowViewPullDataLoad != null ? signPrizeViewModelShowViewPullDataLoad.getValue() : null);
                if (showViewPullDataLoadFlags != 0) {
                    dirtyFlags |= signPrizeViewModelShowViewPullDataLoadGetValue ? 0x400000000L : 0x200000000L;
                }
                // read mSignPrizeViewModel.showViewPullDataLoad.getValue() ? View.VISIBLE : View.GONE
                signPrizeViewModelShowViewPullDataLoadViewVISIBLEViewGONE = signPrizeViewModelShowViewPullDataLoadGetValue ? View.VISIBLE : View.GONE;
            } else {
                signPrizeViewModelShowViewPullDataLoadViewVISIBLEViewGONE = 0;
            }
        } else {
            // Reached when only child-binding bits, or no bits at all, were set. These defaults
            // are never written, because every view update below needs one of the bits this branch
            // has excluded.
            signPrizeViewModelShowViewAccountErrorViewVISIBLEViewGONE = 0;
            signPrizeViewModelShowViewPullDataLoadViewVISIBLEViewGONE = 0;
            signPrizeViewModelShowViewLoadingViewVISIBLEViewGONE = 0;
            signPrizeViewModelOnRetryClickEvent = null;
            signPrizeViewModelShowViewNetworkErrorViewVISIBLEViewGONE = 0;
            signPrizeViewModelOnPullClickEvent = null;
            signPrizeViewModelTipsMaxWidth = 0;
            signPrizeViewModelShowRuleUrlViewVISIBLEViewINVISIBLE = 0;
            signPrizeViewModelShowViewServerErrorViewVISIBLEViewGONE = 0;
            signPrizeViewModelShowViewContentGetValue = false;
            signPrizeViewModelShowViewContentViewVISIBLEViewINVISIBLE = 0;
            signPrizeViewModelSetNetworkClickEvent = null;
            signPrizeViewModelAlertTipViewVISIBLEViewINVISIBLE = 0;
        }
        // This value is fetched and registered under id 11 only when content is true, which is
        // marked by bit 0x100000 from the content group.
        boolean signPrizeViewModelShowViewPullDataErrorGetValue;
        if ((dirtyFlags & 0x100000L) != 0) {
            LiveData<Boolean> signPrizeViewModelShowViewPullDataError = null;
            if (mSignPrizeViewModel != null) {
                // read mSignPrizeViewModel.showViewPullDataError
                signPrizeViewModelShowViewPullDataError = mSignPrizeViewModel.getShowViewPullDataError();
            }
            updateLiveDataRegistration(11, signPrizeViewModelShowViewPullDataError);
            signPrizeViewModelShowViewPullDataErrorGetValue = ViewDataBinding.safeUnbox(
                signPrizeViewModelShowViewPullDataError != null ? signPrizeViewModelShowViewPullDataError.getValue() : null);
        } else {
            // Content was false or not re-read, so the error value stays false.
            signPrizeViewModelShowViewPullDataErrorGetValue = false;
        }
        // The error view is visible only when content and pull-data-error are both true. Example:
        // content true and error true gives VISIBLE; content false and error true gives GONE,
        // because the value is forced to false just below.
        long showViewPullDataErrorFlags = dirtyFlags & 0x18810L;
        int signPrizeViewModelShowViewPullDataErrorViewVISIBLEViewGONE;
        if (showViewPullDataErrorFlags != 0) {
            // read (mSignPrizeViewModel.showViewContent.getValue() ? showViewPullDataError : false) ? View.VISIBLE : View.GONE
            if (!signPrizeViewModelShowViewContentGetValue) {
                signPrizeViewModelShowViewPullDataErrorGetValue = false;
            }
            if (showViewPullDataErrorFlags != 0) {
                dirtyFlags |= signPrizeViewModelShowViewPullDataErrorGetValue ? 0x40000L : 0x20000L;
            }
            signPrizeViewModelShowViewPullDataErrorViewVISIBLEViewGONE = signPrizeViewModelShowViewPullDataErrorGetValue ? View.VISIBLE : View.GONE;
        } else {
            signPrizeViewModelShowViewPullDataErrorViewVISIBLEViewGONE = 0;
        }
        // The top margins depend on the device bar height, not on the model, so they are set only
        // on a full rebind such as the constructor's. A change of model leaves them as they are.
        if ((dirtyFlags & 0x10000L) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(this.mboundView2, DeviceScreenUtil.getTopBarHeight());
            CommonBindingAdapters.setLayoutMarginTop(this.mboundView21, DeviceScreenUtil.getTopBarHeight());
            CommonBindingAdapters.setLayoutMarginTop(this.mboundView22, DeviceScreenUtil.getTopBarHeight());
            CommonBindingAdapters.setLayoutMarginTop(this.mboundView23, DeviceScreenUtil.getTopBarHeight());
        }
        // Each update block uses the same mask as the group that computed its value, so a view is
        // written only when its input may have changed.
        if ((dirtyFlags & 0x18100L) != 0) {
            this.mboundView2.setVisibility(signPrizeViewModelShowViewServerErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            this.mboundView21.setVisibility(signPrizeViewModelShowViewAccountErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.mboundView22.setVisibility(signPrizeViewModelShowViewLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.mboundView23.setVisibility(signPrizeViewModelShowViewNetworkErrorViewVISIBLEViewGONE);
        }
        // Hands the model's events and the model itself to child bindings, which apply them in
        // their own passes run at the end of this method. footerLabel's maximum width comes from
        // the model's tips width and is 0 when the model is null.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.setNetworkLayout.setRefreshEvent(signPrizeViewModelSetNetworkClickEvent);
            this.signServerErrorLayout.setServerErrorEvent(signPrizeViewModelOnPullClickEvent);
            this.serverErrorLayout.setEvent(signPrizeViewModelOnRetryClickEvent);
            this.signItemBinding.setViewModel(mSignPrizeViewModel);
            this.footerLabel.setMaxWidth(signPrizeViewModelTipsMaxWidth);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.prizeRootLayout.setVisibility(signPrizeViewModelShowViewContentViewVISIBLEViewINVISIBLE);
        }
        // The combined pull-data-error value goes to the root of signServerErrorLayout, not to the
        // slot-22 frame, which follows showViewServerError.
        if ((dirtyFlags & 0x18810L) != 0) {
            this.signServerErrorLayout.getRoot().setVisibility(signPrizeViewModelShowViewPullDataErrorViewVISIBLEViewGONE);
        }
        // The sign progress root follows showViewPullDataLoad, separately from the slot-24 frame,
        // which follows showViewLoading.
        if ((dirtyFlags & 0x1c000L) != 0) {
            this.signProgressBar.getRoot().setVisibility(signPrizeViewModelShowViewPullDataLoadViewVISIBLEViewGONE);
        }
        // Both rule views take the same value, so false hides them together and keeps their space.
        if ((dirtyFlags & 0x1a000L) != 0) {
            this.ruleImage.setVisibility(signPrizeViewModelShowRuleUrlViewVISIBLEViewINVISIBLE);
            this.ruleIcon.setVisibility(signPrizeViewModelShowRuleUrlViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            this.bubbleLayout.setVisibility(signPrizeViewModelAlertTipViewVISIBLEViewINVISIBLE);
        }
        // Children run after this binding's own updates, so the events and model set above are
        // bound in this same pass. The order matches the order used by invalidateAll and
        // hasPendingBindings.
        ViewDataBinding.executeBindingsOn(this.prizeFutureTipsDay1);
        ViewDataBinding.executeBindingsOn(this.prizeTodayTipsDay1);
        ViewDataBinding.executeBindingsOn(this.prizeFutureTipsDay2);
        ViewDataBinding.executeBindingsOn(this.prizeTodayTipsDay2);
        ViewDataBinding.executeBindingsOn(this.prizeFutureTipsDay3);
        ViewDataBinding.executeBindingsOn(this.prizeTodayTipsDay3);
        ViewDataBinding.executeBindingsOn(this.prizeFutureTipsDay4);
        ViewDataBinding.executeBindingsOn(this.prizeTodayTipsDay4);
        ViewDataBinding.executeBindingsOn(this.prizeFutureTipsDay5);
        ViewDataBinding.executeBindingsOn(this.prizeTodayTipsDay5);
        ViewDataBinding.executeBindingsOn(this.prizeFutureTipsDay6);
        ViewDataBinding.executeBindingsOn(this.prizeTodayTipsDay6);
        ViewDataBinding.executeBindingsOn(this.prizeFutureTipsDay7);
        ViewDataBinding.executeBindingsOn(this.prizeTodayTipsDay7);
        ViewDataBinding.executeBindingsOn(this.signItemBinding);
        ViewDataBinding.executeBindingsOn(this.signServerErrorLayout);
        ViewDataBinding.executeBindingsOn(this.signProgressBar);
        ViewDataBinding.executeBindingsOn(this.serverErrorLayout);
        ViewDataBinding.executeBindingsOn(this.accountErrorLayout);
        ViewDataBinding.executeBindingsOn(this.progressBar);
        ViewDataBinding.executeBindingsOn(this.setNetworkLayout);
    }
}
