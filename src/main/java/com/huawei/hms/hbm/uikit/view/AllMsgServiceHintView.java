/*
 * Renders one hint card whose integer data picks between two layouts. ALL_SERVICE_HINT shows the
 * processing hint; any other value shows the no-processing hint, with text built from that count.
 * The superclass supplies data and adapter. bindContent formats the text, exposeEvent reports the
 * card to the adapter, and taps on either hint go to the same adapter click handler.
 * onFinishInflate must run before bindContent so the child views have been looked up.
 */
package com.huawei.hms.hbm.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hms.hbm.uikit.R;
import com.huawei.hms.hbm.uikit.adapter.MsgServiceAdapter;
import com.huawei.hms.hbm.uikit.util.OnNoRepeatClickListener;
import com.huawei.hms.hbm.uikit.util.ResUtils;
import com.huawei.hms.hbm.uikit.util.ViewUtils;
import com.huawei.hms.hbm.utils.HbmLog;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

/**
 * A view including a service type card.
 */
public class AllMsgServiceHintView extends ServiceMsgItemView<Integer> {
    /**
     * Data value that selects the processing layout instead of the counted hint.
     */
    public static final int ALL_SERVICE_HINT = -1;

    public static final int NO_SERVICE_HINT = 0;

    private static final String TAG = "AllMsgServiceHintView";

    private HwTextView mNoProcessingHitTv;

    private View mNoProcessingRoot;

    private HwTextView mProcessingHitTv;

    private View mProcessingRoot;

    public AllMsgServiceHintView(Context context) {
        this(context, null);
    }

    public AllMsgServiceHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllMsgServiceHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Toggles the two hint roots so exactly one is shown. For a count, the plural string is chosen
     * and formatted by data, so 3 gives the plural form filled with 3. A count of 0 or less
     * replaces it with the review-history text.
     */
    private void bindHintText() {
        if (data == ALL_SERVICE_HINT) {
            ViewUtils.setVisibility(mNoProcessingRoot, View.GONE);
            ViewUtils.setVisibility(mProcessingRoot, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mNoProcessingRoot, View.VISIBLE);
            ViewUtils.setVisibility(mProcessingRoot, View.GONE);
            String noProcessText = ResUtils.getQuantityString(getContext(),
                    R.plurals.hbmkit_service_reminds_with_processing_size, data, data);
            String processingText = ResUtils.getString(getContext(), R.string.hbmkit_review_history_reminds);
            noProcessText = data <= 0 ? processingText : noProcessText;
            ViewUtils.setText(mNoProcessingHitTv, noProcessText);
        }
    }

    @Override
    public void bindContent() {
        bindHintText();
    }

    @Override
    public void exposeEvent() {
        // Without an adapter the exposure is only logged and dropped.
        if (adapter == null) {
            HbmLog.e(TAG, "adapter is null");
            return;
        }
        adapter.allSrvExpose();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        mNoProcessingHitTv = ViewUtils.findViewById(this, R.id.no_processing_service_hint, HwTextView.class);
        mNoProcessingRoot = ViewUtils.findViewById(this, R.id.no_srv_card_hint_root, View.class);
        mProcessingHitTv = ViewUtils.findViewById(this, R.id.processing_service_hint, HwTextView.class);
        mProcessingRoot = ViewUtils.findViewById(this, R.id.processing_service_hint_root, View.class);

        // The no-processing root and the processing text both route to the same adapter click; the
        // processing root itself gets no listener.
        mNoProcessingRoot.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                adapter.allServiceCardClick();
            }
        });

        mProcessingHitTv.setOnClickListener(new OnNoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                adapter.allServiceCardClick();
            }
        });
    }
}
