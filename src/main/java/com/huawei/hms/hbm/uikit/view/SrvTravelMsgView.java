/*
 * Renders a travel service-message card from an SrvMsgData and its SrvTravelData content.
 * onFinishInflate looks up every card view once into an SrvTravelViewHolder, keeps the three
 * action-button views, and caches two passenger-cell gravities taken from the layout. bindContent
 * then fills the publisher title, the numbered base slots (title, dates, stations, transport
 * icon), up to three buttons, and a passenger table built from mapped slot 13. The bind order
 * matters: setSrvTravelBottom builds the publisher name's content description from the name text
 * that setSrvTravelTitleInfo has just set. mColumnSize is written both by initPassenger and by
 * getTravelCardData, from the same mapped slot.
 */
package com.huawei.hms.hbm.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.hbm.api.bean.rsp.MappedSlot;
import com.huawei.hms.hbm.api.bean.rsp.MsgButton;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.api.bean.rsp.SrvTravelData;
import com.huawei.hms.hbm.api.view.FlowRelativeLayout;
import com.huawei.hms.hbm.uikit.EmuiAdvancedCardView;
import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.sdk.HbmApiSdkWrapper;
import com.huawei.hms.hbm.uikit.util.ArrayUtils;
import com.huawei.hms.hbm.uikit.util.OnNoRepeatClickListener;
import com.huawei.hms.hbm.uikit.util.ResUtils;
import com.huawei.hms.hbm.uikit.util.StringUtils;
import com.huawei.hms.hbm.uikit.util.ViewUtils;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public class SrvTravelMsgView extends ServiceMsgItemView<SrvMsgData> {
    private static final String TAG = SrvTravelMsgView.class.getSimpleName();
    /**
     * Joins the distinct values within one passenger column, and separates the three parts of the
     * publisher-name content description.
     */
    private static final String DON = "、";
    /**
     * Pads the separator placed between button names, and joins the slot values in the spoken card
     * summary.
     */
    private static final String SPACE = "  ";

    /**
     * Number of passenger columns in mapped slot 13. For the same data, both writers get the same
     * count, so their order does not change the value.
     */
    private int mColumnSize = 0;
    /**
     * Read from the layout at inflate time. Views are reused across binds, so a three-column bind
     * can put back the alignment that a one- or two-column bind replaced with START.
     */
    private int mPassengerTitle2Gravity;
    private int mPassengerContent2Gravity;
    /**
     * Holds the three fixed button views in layout order. Index i in the data's button list is
     * shown in the view at index i here.
     */
    private List<HwTextView> mBottomInfoViews = new ArrayList<>(3);
    private SrvTravelViewHolder mSrvTravelViewHolder;
    private Context mContext;

    public SrvTravelMsgView(Context context) {
        this(context, null);
        // Keeps the context for the night-mode check that picks the logged-out avatar.
        mContext = context;
    }

    public SrvTravelMsgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public SrvTravelMsgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (mSrvTravelViewHolder == null) {
            mSrvTravelViewHolder = new SrvTravelViewHolder();
        }

        initSrvTravelTitleUI();
        initSrvTravelDetailUI();
        initSrvTravelBottomUI();
        initClickEvent();
    }

    /**
     * The listener reads the data field when the click fires, not when it is installed. The card
     * therefore reports whatever message is bound at that moment, without re-registering on each
     * bind.
     */
    private void initClickEvent() {
        if (mSrvTravelViewHolder.advancedCardView != null) {
            mSrvTravelViewHolder.advancedCardView.setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    adapter.serviceCardViewClick(data);
                }
            });
        }
    }

    private void initSrvTravelTitleUI() {
        mSrvTravelViewHolder.ivPubLogoPic = ViewUtils.findViewById(this, R.id.pub_logo, ImageView.class);
        mSrvTravelViewHolder.htvPubName = ViewUtils.findViewById(this, R.id.pub_name, HwTextView.class);
        mSrvTravelViewHolder.ivDelete = ViewUtils.findViewById(this, R.id.delete, ImageView.class);
        mSrvTravelViewHolder.ivDeleteLayout = ViewUtils.findViewById(this, R.id.delete_layout, LinearLayout.class);
    }

    private void initSrvTravelDetailUI() {
        mSrvTravelViewHolder.advancedCardView = ViewUtils.findViewById(this, R.id.srv_travel_msg_card_view, EmuiAdvancedCardView.class);
        mSrvTravelViewHolder.htvTravelTitle = ViewUtils.findViewById(this, R.id.htv_srv_travel_title, HwTextView.class);
        mSrvTravelViewHolder.llTravelRootView = ViewUtils.findViewById(this, R.id.ll_travel_root_view, ConstraintLayout.class);
        mSrvTravelViewHolder.htvAirStartDate = ViewUtils.findViewById(this, R.id.htv_srv_air_start_date, HwTextView.class);
        mSrvTravelViewHolder.htvAirStatus = ViewUtils.findViewById(this, R.id.htv_srv_air_status, HwTextView.class);
        mSrvTravelViewHolder.htvAirReachDate = ViewUtils.findViewById(this, R.id.htv_srv_air_end_date, HwTextView.class);
        mSrvTravelViewHolder.htvTravleFrom = ViewUtils.findViewById(this, R.id.htv_srv_travel_from, HwTextView.class);
        mSrvTravelViewHolder.ivTravelTools = ViewUtils.findViewById(this, R.id.iv_srv_tools_icon, ImageView.class);
        mSrvTravelViewHolder.htvTravleReach = ViewUtils.findViewById(this, R.id.htv_srv_travel_to, HwTextView.class);
        mSrvTravelViewHolder.htvAirStartPlace = ViewUtils.findViewById(this, R.id.htv_srv_air_start_address, HwTextView.class);
        mSrvTravelViewHolder.htvAirPlaneNo = ViewUtils.findViewById(this, R.id.htv_srv_air_number, HwTextView.class);
        mSrvTravelViewHolder.htvAirReachPlace = ViewUtils.findViewById(this, R.id.htv_srv_air_end_address, HwTextView.class);
        mSrvTravelViewHolder.rcvPassengerList = ViewUtils.findViewById(this, R.id.rcv_srv_passenger_info, ConstraintLayout.class);
        mSrvTravelViewHolder.mDividerView = ViewUtils.findViewById(this, R.id.hbmkit_travel_list_divider, View.class);
        // Cached before any bind can call setGravity on these cells, so the value is the layout's
        // own gravity.
        mPassengerTitle2Gravity = ViewUtils.findViewById(this, R.id.htv_srv_passenger_info_title2, HwTextView.class).getGravity();
        mPassengerContent2Gravity = ViewUtils.findViewById(this, R.id.htv_srv_passenger_info_content2, HwTextView.class).getGravity();
    }

    private void initSrvTravelBottomUI() {
        mSrvTravelViewHolder.containerRootView = ViewUtils.findViewById(this, R.id.hbmkit_container_view, RelativeLayout.class);
        mSrvTravelViewHolder.viewContainer = ViewUtils.findViewById(this, R.id.btn_container, FlowRelativeLayout.class);
        // Cleared so the list never exceeds three entries if inflation finishes again on the same
        // view.
        mBottomInfoViews.clear();
        HwTextView srvBtnOne = ViewUtils.findViewById(this, R.id.srv_btn_1, HwTextView.class);
        srvBtnOne.setBackground(ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        HwTextView srvBtnTwo = ViewUtils.findViewById(this, R.id.srv_btn_2, HwTextView.class);
        srvBtnTwo.setBackground(ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        HwTextView srvBtnThree = ViewUtils.findViewById(this, R.id.srv_btn_3, HwTextView.class);
        srvBtnThree.setBackground(ResUtils.getDrawable(getContext(), R.drawable.hbmkit_service_notice_card_btn_selected_bg));
        mBottomInfoViews.add(srvBtnOne);
        mBottomInfoViews.add(srvBtnTwo);
        mBottomInfoViews.add(srvBtnThree);
    }

    /**
     * Hides the table first, so every early return leaves it hidden. It is shown only when slot 13
     * has at least one column name and at least one row.
     */
    private void initPassenger() {
        ViewUtils.setVisibility(mSrvTravelViewHolder.rcvPassengerList, View.GONE);
        if (data == null) {
            return;
        }
        SrvTravelData srvTravelData = data.getContentData(SrvTravelData.class);
        if (srvTravelData == null) {
            return;
        }

        MappedSlot mappedSlot = srvTravelData.getMappedSlot(13);
        if (mappedSlot == null) {
            return;
        }

        mColumnSize = ArrayUtils.size(mappedSlot.getMappedColumnNames());
        if (mColumnSize <= 0) {
            return;
        }
        if (ArrayUtils.isEmpty(mappedSlot.getMappedRowValues())) {
            return;
        }
        ViewUtils.setVisibility(mSrvTravelViewHolder.rcvPassengerList, View.VISIBLE);
        initPassengerList(mColumnSize, mappedSlot);
    }

    /**
     * Looks the six cells up again on each bind and hides columns 2 and 3, then re-shows them
     * according to columnSize. Each content cell gets the joined values of its column from
     * getPassengerList.
     */
    private void initPassengerList(int columnSize, MappedSlot mappedSlot){
        PassengerViewHolder passengerViewHolder = new PassengerViewHolder();
        passengerViewHolder.title1 = ViewUtils.findViewById(this, R.id.htv_srv_passenger_info_title1, HwTextView.class);
        passengerViewHolder.title2 = ViewUtils.findViewById(this, R.id.htv_srv_passenger_info_title2, HwTextView.class);
        passengerViewHolder.title3 = ViewUtils.findViewById(this, R.id.htv_srv_passenger_info_title3, HwTextView.class);

        passengerViewHolder.content1 = ViewUtils.findViewById(this, R.id.htv_srv_passenger_info_content1, HwTextView.class);
        passengerViewHolder.content2 = ViewUtils.findViewById(this, R.id.htv_srv_passenger_info_content2, HwTextView.class);
        passengerViewHolder.content3 = ViewUtils.findViewById(this, R.id.htv_srv_passenger_info_content3, HwTextView.class);

        passengerViewHolder.title2.setVisibility(View.GONE);
        passengerViewHolder.content2.setVisibility(View.GONE);
        passengerViewHolder.title3.setVisibility(View.GONE);
        passengerViewHolder.content3.setVisibility(View.GONE);

        List<String> passengers = getPassengerList(mappedSlot);
        // Rows made only of blank values produce no entry, so the table is hidden again even
        // though initPassenger had just shown it.
        if (ArrayUtils.isEmpty(passengers)) {
            ViewUtils.setVisibility(mSrvTravelViewHolder.rcvPassengerList, View.GONE);
            return;
        }
        passengerViewHolder.title1.setText(mappedSlot.getMappedColumnNames().get(0));
        passengerViewHolder.content1.setText(passengers.get(0));

        if (columnSize > 1) {
            passengerViewHolder.title2.setVisibility(View.VISIBLE);
            passengerViewHolder.content2.setVisibility(View.VISIBLE);
            passengerViewHolder.title2.setText(mappedSlot.getMappedColumnNames().get(1));
            // There can be fewer value columns than column names: rows holding one value each give
            // a single entry, so the second cell is left empty.
            passengerViewHolder.content2.setText(passengers.size() > 1 ? passengers.get(1) : "");
        }
        if (columnSize > 2) {
            passengerViewHolder.title3.setVisibility(View.VISIBLE);
            passengerViewHolder.content3.setVisibility(View.VISIBLE);
            passengerViewHolder.title3.setText(mappedSlot.getMappedColumnNames().get(2));
            passengerViewHolder.content3.setText(passengers.size() > 2 ? passengers.get(2) : "");
            passengerViewHolder.title2.setGravity(mPassengerTitle2Gravity);
            passengerViewHolder.content2.setGravity(mPassengerContent2Gravity);
        } else {
            passengerViewHolder.title2.setGravity(Gravity.START);
            passengerViewHolder.content2.setGravity(Gravity.START);
        }
    }

    /**
     * Groups the row values by column, joining the distinct trimmed values of each column.
     */
    private List<String> getPassengerList(MappedSlot mappedSlot){
        if (mappedSlot == null || ArrayUtils.isEmpty(mappedSlot.getMappedColumnNames())) {
            return null;
        }

        // Example: rows [" Li ", "A1"], ["Wang", "A1"] and ["", "B2", "X"] give the columns ["Li",
        // "Wang"], ["A1", "A1", "B2"] and ["X"], which become "Li、Wang", "A1、B2" and "X".
        List<String> passengers = new ArrayList<>();
        if (!ArrayUtils.isEmpty(mappedSlot.getMappedRowValues())) {
            // Holds one list per column position. It grows to the length of the longest row seen
            // so far, so a short row adds nothing to later columns.
            List<List<String>> aggregatePas = new ArrayList();
            for (List<String> passintems : mappedSlot.getMappedRowValues()) {
                int index = 0;
                while (aggregatePas.size() < passintems.size()) {
                    aggregatePas.add(new LinkedList());
                }
                for (String passenger : passintems) {
                    // Blank or whitespace-only values are skipped but still advance the index, so
                    // each later value stays in its own column.
                    if (!StringUtils.isEmpty(passenger) && !StringUtils.isEmpty(passenger.trim())) {
                        aggregatePas.get(index).add(passenger.trim());
                    }
                    index++;
                }
            }
            for (List<String> passengerList : aggregatePas) {
                // distinct() on this ordered stream keeps the first occurrence of each value. A
                // column whose values were all blank yields an empty string.
                passengers.add(String.join(DON, passengerList.stream().distinct().collect(Collectors.toList())));
            }
        }
        // Returns null rather than an empty list. Callers check with ArrayUtils.isEmpty, so both
        // cases take the same path.
        return ArrayUtils.isEmpty(passengers) ? null : passengers;
    }

    /**
     * Runs after setSrvTravelDetailInfo has set all texts, and only changes visibility based on
     * which base slots are empty.
     */
    private void setExceptionUI(@NonNull SrvTravelData srvTravelData) {
        setSlotStatus(srvTravelData);
        setSlotDate(srvTravelData);
        setSlotTravelInfo(srvTravelData);
        setSlotTravelStation(srvTravelData);
    }

    /**
     * The status view is hidden on every bind, whatever the data holds.
     */
    private void setSlotStatus(@NonNull SrvTravelData srvTravelData) {
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvAirStatus, View.GONE);
    }

    /**
     * The later calls override the earlier ones. The final visibility of both date views comes
     * from the same isBaseSlotsEmpty(4, 6) result, so they are either both shown or both gone.
     */
    private void setSlotDate(@NonNull SrvTravelData srvTravelData) {
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvAirStartDate, srvTravelData.isBaseSlotEmpty(4) ? View.INVISIBLE : View.VISIBLE);
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvAirReachDate, View.INVISIBLE);
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvAirStartDate, srvTravelData.isBaseSlotsEmpty(4, 6) ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvAirReachDate, srvTravelData.isBaseSlotsEmpty(4, 6) ? View.GONE : View.VISIBLE);
    }

    private void setSlotTravelInfo(@NonNull SrvTravelData srvTravelData) {
        // A missing icon slot removes the icon. A missing origin or destination only makes that
        // text invisible, so the row keeps its layout.
        ViewUtils.setVisibility(mSrvTravelViewHolder.ivTravelTools, srvTravelData.isBaseSlotEmpty(8) ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvTravleFrom, srvTravelData.isBaseSlotEmpty(7) ? View.INVISIBLE : View.VISIBLE);
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvTravleReach, srvTravelData.isBaseSlotEmpty(9) ? View.INVISIBLE : View.VISIBLE);
        // The whole route block is removed only when isBaseSlotsEmpty is true for the date, route,
        // station and number slots together.
        ViewUtils.setVisibility(mSrvTravelViewHolder.llTravelRootView, srvTravelData.isBaseSlotsEmpty(4, 7, 8, 9, 10, 11, 12) ? View.GONE : View.VISIBLE);
    }

    private void setSlotTravelStation(@NonNull SrvTravelData srvTravelData) {
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvAirPlaneNo, srvTravelData.isBaseSlotEmpty(11) ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvAirStartPlace, srvTravelData.isBaseSlotEmpty(10) ? View.INVISIBLE : View.VISIBLE);
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvAirReachPlace, srvTravelData.isBaseSlotEmpty(12) ? View.INVISIBLE : View.VISIBLE);
        // Like the dates, the two station views end up sharing one visibility from slots 10 and
        // 12, and this replaces the per-slot INVISIBLE set above.
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvAirStartPlace, srvTravelData.isBaseSlotsEmpty(10, 12) ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(mSrvTravelViewHolder.htvAirReachPlace, srvTravelData.isBaseSlotsEmpty(10, 12) ? View.GONE : View.VISIBLE);
    }

    /**
     * Resets all three button views (hidden, no listener) before showing the ones for the current
     * data, because views are reused between messages. The divider appears only when there are no
     * buttons.
     */
    private void setSrvTravelBottom() {
        if (data == null) {
            return;
        }
        SrvTravelData srvTravelData = data.getSrvTravelData();
        if (srvTravelData == null) {
            return;
        }

        ViewUtils.setVisibility(mSrvTravelViewHolder.containerRootView, View.GONE);
        // Empties the flow container so the same button views can be added again in order. addView
        // throws for a view that still has a parent.
        mSrvTravelViewHolder.viewContainer.removeAllViews();
        int size = ArrayUtils.size(srvTravelData.getButtonList());
        ViewUtils.setVisibility(mSrvTravelViewHolder.containerRootView, size == 0 ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(mSrvTravelViewHolder.viewContainer, size == 0 ? View.GONE : View.VISIBLE);
        ViewUtils.setVisibility(mSrvTravelViewHolder.mDividerView, size == 0 ? View.VISIBLE : View.GONE);

        for (HwTextView button : mBottomInfoViews) {
            if (button == null) {
                continue;
            }
            ViewUtils.setVisibility(button, View.GONE);
            ViewUtils.setOnClickListener(button, null);
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < size; index++) {
            // Data index and view index advance together. Any index without both a button entry
            // and a view is skipped, and that view stays hidden.
            MsgButton msgButtonData = ArrayUtils.get(srvTravelData.getButtonList(), index, null);

            HwTextView button = ArrayUtils.get(mBottomInfoViews, index, null);
            if (button == null || msgButtonData == null) {
                continue;
            }
            ViewUtils.setVisibility(button, View.VISIBLE);
            ViewUtils.setText(button, msgButtonData.getName());
            // No separator after the last button that can be shown. Example: with 5 buttons only
            // views 0 to 2 exist, so min(5, 3) - 1 = 2, and "A sep B sep C" is built with no
            // trailing separator.
            stringBuilder.append(button.getText()).append(index != (Math.min(size, mBottomInfoViews.size()) - 1) ? SPACE
                    + ResUtils.getString(getContext(), R.string.hbmkit_btn_info)
                    + SPACE : "");
            // msgButtonData is a new local on each loop pass, so each listener reports its own
            // button. The adapter is checked when the click happens.
            ViewUtils.setOnClickListener(button, new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    if (adapter == null) {
                        return;
                    }
                    adapter.serviceMsgBtnClick(data, msgButtonData);
                }
            });
            mSrvTravelViewHolder.viewContainer.addView(button);
        }
        // Spoken as publisher name, then the card summary, then the button names, joined by DON.
        // This relies on setSrvTravelTitleInfo having already set the name text in bindContent.
        mSrvTravelViewHolder.htvPubName.setContentDescription(mSrvTravelViewHolder.htvPubName.getText() + DON +
                getTravelCardData() + DON + stringBuilder.toString());
    }

    /**
     * Builds the spoken summary from slots 3, 4, 7, 10, 11, 9 and 12, in that order. When slot 13
     * has columns and non-blank rows, it appends a column-name and value pair for each column, all
     * joined by SPACE.
     */
    private String getTravelCardData() {
        if (data == null || data.getContentData(SrvTravelData.class) == null) {
            return "";
        }
        SrvTravelData srvTravelData = data.getContentData(SrvTravelData.class);
        List<String> slotList = new ArrayList<>();
        slotList.add(srvTravelData.getBaseSlot(3).getValue());
        slotList.add(srvTravelData.getBaseSlot(4).getValue());
        slotList.add(srvTravelData.getBaseSlot(7).getValue());
        slotList.add(srvTravelData.getBaseSlot(10).getValue());
        slotList.add(srvTravelData.getBaseSlot(11).getValue());
        slotList.add(srvTravelData.getBaseSlot(9).getValue());
        slotList.add(srvTravelData.getBaseSlot(12).getValue());
        MappedSlot mappedSlot = srvTravelData.getMappedSlot(13);
        if (mappedSlot == null) {
            return String.join(SPACE, slotList);
        }
        this.mColumnSize = ArrayUtils.size(mappedSlot.getMappedColumnNames());
        if (this.mColumnSize <= 0) {
            return String.join(SPACE, slotList);
        }
        if (ArrayUtils.isEmpty(mappedSlot.getMappedRowValues())) {
            return String.join(SPACE, slotList);
        }
        List<String> passengers = getPassengerList(mappedSlot);
        if (ArrayUtils.isEmpty(passengers)) {
            return String.join(SPACE, slotList);
        }
        // Loops over column names, not over passenger entries. Example: three names with rows of
        // two values give a third pair whose value is an empty string.
        for (int index = 0; index < mColumnSize; index++) {
            slotList.add(mappedSlot.getMappedColumnNames().get(index));
            slotList.add(index < passengers.size() ? passengers.get(index) : "");
        }
        return String.join(SPACE, slotList);
    }

    /**
     * Sets every slot text without checks. setExceptionUI then hides or blanks the views whose
     * slots are empty, so this call must come last.
     */
    private void setSrvTravelDetailInfo() {
        if (data == null || data.getContentData(SrvTravelData.class) == null) {
            return;
        }
        SrvTravelData srvTravelData = data.getContentData(SrvTravelData.class);
        mSrvTravelViewHolder.htvTravelTitle.setText(srvTravelData.getBaseSlot(3).getValue());
        mSrvTravelViewHolder.htvAirStartDate.setText(srvTravelData.getBaseSlot(4).getValue());
        mSrvTravelViewHolder.htvTravleFrom.setText(srvTravelData.getBaseSlot(7).getValue());
        mSrvTravelViewHolder.htvTravleReach.setText(srvTravelData.getBaseSlot(9).getValue());
        mSrvTravelViewHolder.htvAirStartPlace.setText(srvTravelData.getBaseSlot(10).getValue());
        mSrvTravelViewHolder.htvAirPlaneNo.setText(srvTravelData.getBaseSlot(11).getValue());
        mSrvTravelViewHolder.htvAirReachPlace.setText(srvTravelData.getBaseSlot(12).getValue());
        // Slot 8 is passed as the image to load, with the default transport drawable supplied for
        // the loader to use.
        HbmApiSdkWrapper.getInstance().loadImage(mSrvTravelViewHolder.ivTravelTools, srvTravelData.getBaseSlot(8).getValue(), ResUtils.getDrawable(getContext(), R.drawable.hbmkit_travel_tools));
        setExceptionUI(srvTravelData);
    }

    /**
     * Created fresh on each table bind. Its fields point at the same six layout cells every time.
     */
    public static class PassengerViewHolder {
        public HwTextView title1;
        public HwTextView title2;
        public HwTextView title3;

        public HwTextView content1;
        public HwTextView content2;
        public HwTextView content3;

        private PassengerViewHolder() {}
    }

    /**
     * One per card view, filled once in onFinishInflate and read by every bind method.
     */
    public static class SrvTravelViewHolder {
        public ImageView ivPubLogoPic;
        public HwTextView htvPubName;
        public HwTextView htvTravelTitle;
        public HwTextView htvAirStartDate;
        public HwTextView htvAirStatus;
        public HwTextView htvAirReachDate;
        public HwTextView htvAirStartPlace;
        public HwTextView htvTravleFrom;
        public ImageView ivTravelTools;
        public HwTextView htvTravleReach;
        public HwTextView htvAirPlaneNo;
        public HwTextView htvAirReachPlace;
        public ConstraintLayout rcvPassengerList;

        public FlowRelativeLayout viewContainer;
        public ConstraintLayout llTravelRootView;
        public RelativeLayout containerRootView;
        public ImageView ivDelete;
        public LinearLayout ivDeleteLayout;
        public EmuiAdvancedCardView advancedCardView;
        public View mDividerView;

        private SrvTravelViewHolder() {}
    }

    @Override
    public void exposeEvent() {
        // Forwards the currently bound message to the adapter.
        adapter.srvCardExpose(data);
    }

    @Override
    public void bindContent() {
        if (data == null) {
            return;
        }
        setSrvTravelTitleInfo();
        setSrvTravelDetailInfo();
        setSrvTravelBottom();
        initPassenger();
    }

    private void setSrvTravelTitleInfo() {
        // Logged-out messages show a fixed name and a local avatar chosen by night mode, instead
        // of loading the publisher's logo.
        if (data.isLogout()) {
            ViewUtils.setText(mSrvTravelViewHolder.htvPubName, ResUtils.getString(getContext(), R.string.hbmkit_pub_portal_logout_name));
            int resId = ViewUtils.isNightModel(mContext) ? R.drawable.hbmkit_default_avatar_dark : R.drawable.hbmkit_default_avatar;
            ViewUtils.setImageDrawable(mSrvTravelViewHolder.ivPubLogoPic, ResUtils.getDrawable(getContext(), resId));
        } else {
            HbmApiSdkWrapper.getInstance().loadImage(mSrvTravelViewHolder.ivPubLogoPic, data.getPubLogoUrl(), ResUtils.getDrawable(getContext(), R.drawable.hbmkit_pub_avatar_src));
            ViewUtils.setText(mSrvTravelViewHolder.htvPubName, data.getPubName());
        }
        // Re-installed on every bind. A click opens the ignore menu anchored to the delete
        // button's layout.
        ViewUtils.setOnClickListener(mSrvTravelViewHolder.ivDelete, new OnNoRepeatClickListener(true, 800L) {
            @Override
            public void onNoRepeatClick(View v) {
                if (mSrvTravelViewHolder == null) {
                    return;
                }

                showIgnoreMenu(getContext(), mSrvTravelViewHolder.ivDeleteLayout);
            }
        });
    }
}
