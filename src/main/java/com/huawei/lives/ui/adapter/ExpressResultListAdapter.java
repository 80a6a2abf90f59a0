/*
 * Shows a list of ExpressOrderDetail entries, one data-bound row per entry. getView inflates or
 * reuses a row binding, records the parent's context, and then either attaches a new
 * ExpressDetailModel or refreshes the one already attached. The model's bindView turns the entry
 * into time text, content, a status icon and a divider flag. When an entry carries phone numbers,
 * buildPhoneContent and appendClickableSpans cut the content around each number and turn each
 * found number into a NumClickableSpan built with the recorded context, so getView must set that
 * context before any model is bound. Only the first row shows a success or fail icon, and every
 * other row shows a progress icon.
 */
package com.huawei.lives.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.huawei.lifeservice.basefunction.ui.homepage.LinkTouchMovementMethod;
import com.huawei.lifeservice.services.express.view.NumClickableSpan;
import com.huawei.live.core.http.model.ExpressOrderDetail;
import com.huawei.lives.R;
import com.huawei.lives.databinding.ActivityExpressResultItemLayoutBinding;
import com.huawei.lives.widget.BR;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Description: 物流详情列表适配器
 */
@SuppressLint("InflateParams")
public class ExpressResultListAdapter extends BaseAdapter {

    private static final String TAG = "ExpressResultListAdapter";

    /**
     * Status codes that select the fail icon on the first row; a status that parses as an int but
     * is not listed here selects the success icon.
     */
    public static final List<Integer> FAIL_STATUS_CODES =
            Arrays.asList(1, 3, 5, 7, 11, 12, 13);

    /**
     * Refreshed from the parent on every getView call, before the row model binds, so the phone
     * spans are built with the current list's context.
     */
    public Context context;

    /**
     * Kept as passed, not copied; a null list gives a count of zero.
     */
    public List<ExpressOrderDetail> orderDetails;

    public ExpressResultListAdapter(List<ExpressOrderDetail> orders) {
        this.orderDetails = orders;
    }

    @Override
    public int getCount() {
        return ArrayUtils.sizeOrZero(orderDetails);
    }

    @Override
    public Object getItem(int position) {
        return ArrayUtils.getListOrDefault(orderDetails, position, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // BaseAdapter reports every row as enabled, so negating its answer makes every row
        // disabled and not selectable as a whole.
        return !super.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        context = parent.getContext();

        ActivityExpressResultItemLayoutBinding binding;
        // A fresh view gets a new binding, while a recycled view's binding is looked up from the
        // view itself.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.activity_express_result_item_layout, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }

        // If the recycled view carries no binding, it is handed back unchanged and no data is
        // bound.
        if (binding == null) {
            return convertView;
        }

        // The model is created once per binding and then updated in place on reuse, so the layout
        // stays bound to the same observable object.
        if (binding.getDetailModel() == null) {
            binding.setDetailModel(new ExpressDetailModel(
                    ArrayUtils.getListOrDefault(orderDetails, position, null), position));
        } else {
            ExpressDetailModel.updateModel(
                    binding.getDetailModel(), ArrayUtils.getListOrDefault(orderDetails, position, null), position);
        }

        // Applies the model changes now instead of on the next frame, so a recycled row shows its
        // new entry as soon as it is returned.
        binding.executePendingBindings();

        return binding.getRoot();
    }

    /**
     * Month and day are written without leading zeros, and the hour uses a 24-hour clock.
     */
    public static String formatDateTime(long time) {
        return DateUtils.formatTime("yyyy/M/d HH:mm:ss", time);
    }

    public static String formatTime(long time) {
        return ExpressResultListAdapter.formatDateTime(time);
    }

    public static CharSequence createPhoneContent(ExpressResultListAdapter adapter, String phones,
            String rawContent) {
        return adapter.buildPhoneContent(phones, rawContent);
    }

    /**
     * Observable view model for one row. Because it is an inner class, it reads the enclosing
     * adapter's list and context while binding. Each setter stores its value and notifies the
     * binding so the layout picks up the change.
     */
    public class ExpressDetailModel extends BaseObservable {

        public CharSequence content;

        public String time;

        public MovementMethod movementMethod;

        public Drawable statusIcon;

        public boolean showDivider;

        public ExpressOrderDetail detail;

        public int position;

        /**
         * Binds right away, so a new row is filled before its first executePendingBindings.
         */
        private ExpressDetailModel(ExpressOrderDetail detail, int position) {
            this.detail = detail;
            this.position = position;
            bindView();
        }

        public static void updateModel(ExpressDetailModel model, ExpressOrderDetail detail, int position) {
            model.updateDetail(detail, position);
        }

        public void setContent(CharSequence content) {
            this.content = content;
            notifyPropertyChanged(BR.content);
        }

        public void setTime(String time) {
            this.time = time;
            notifyPropertyChanged(37);
        }

        /**
         * Called when a binding is reused for another position; rebinding with the new entry
         * overwrites time, content, icon and divider unless the entry is null.
         */
        public final void updateDetail(ExpressOrderDetail detail, int position) {
            this.detail = detail;
            this.position = position;
            bindView();
        }

        public final void setMovementMethod(MovementMethod movementMethod) {
            this.movementMethod = movementMethod;
            notifyPropertyChanged(217);
        }

        public final void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            notifyPropertyChanged(272);
        }

        public final void setStatusIcon(Drawable statusIcon) {
            this.statusIcon = statusIcon;
            notifyPropertyChanged(287);
        }

        @Bindable
        public CharSequence getContent() {
            return content;
        }

        @Bindable
        public String getTime() {
            return time;
        }

        @Bindable
        public MovementMethod getMovementMethod() {
            return movementMethod;
        }

        @Bindable
        public Drawable getStatusIcon() {
            return statusIcon;
        }

        @Bindable
        public boolean getShowDivider() {
            return showDivider;
        }

        public final void bindView() {
            // A null entry leaves every field as it was, so a reused row keeps its previous
            // values.
            if (detail == null) {
                Logger.error(TAG, "setView, ExpressDetailModel is null");
                return;
            }

            // 设置时间
            if (detail.getTimeLong() > 0) {
                // A positive timestamp takes priority over the text time; otherwise the raw time
                // string is trimmed, and an empty or null string becomes "".
                setTime(ExpressResultListAdapter.formatTime(detail.getTimeLong()));
            } else {
                setTime(StringUtils.isEmpty(detail.getTime()) ? "" : detail.getTime().trim());
            }

            // 设置内容
            String rawContent = detail.getContent();
            String phone = detail.getPhoneStr();

            if (StringUtils.isEmptyOrBlank(rawContent, true)) {
                setContent("");
            } else {
                String content = rawContent.trim();
                // 如果有手机号，设置手机号部分为可点击
                if (!StringUtils.isEmptyOrBlank(phone, true)) {
                    // LinkTouchMovementMethod is set only on this path; entries without phones
                    // keep whatever movement method the model already had.
                    CharSequence sequence = ExpressResultListAdapter.createPhoneContent(
                            ExpressResultListAdapter.this, phone.trim(), content);
                    setMovementMethod(new LinkTouchMovementMethod());
                    setContent(sequence);
                } else {
                    setContent(content);
                }
            }

            // Only position 0 gets a result icon: for example, status "3" is in the fail list and
            // gives the fail icon, while "2" gives the success icon.
            if (position == 0) {
                String status = detail.getStatus();
                try {
                    int num = Integer.parseInt(status);
                    if (getFailStatuses().contains(num)) {
                        setStatusIcon(ResUtils.getDrawable(R.drawable.isw_express_reception_fail));
                    } else {
                        setStatusIcon(ResUtils.getDrawable(R.drawable.isw_express_reception_success));
                    }
                } catch (NumberFormatException exception) {
                    // A missing or non-numeric status, such as null or "abc", lands here, because
                    // Integer.parseInt throws NumberFormatException for both, and shows the fail
                    // icon.
                    Logger.debug(TAG, "setView, getStatus catch NumberFormatException" + exception.getMessage());
                    Logger.error(TAG, "setView, getStatus catch NumberFormatException");
                    setStatusIcon(ResUtils.getDrawable(R.drawable.isw_express_reception_fail));
                }
            } else {
                setStatusIcon(ResUtils.getDrawable(R.drawable.isw_express_reception_process));
            }

            // 是否移除分割线
            setShowDivider(position != getOrders(ExpressResultListAdapter.this).size() - 1);
        }

    }

    /**
     * Splits the comma-separated numbers and hands them to appendClickableSpans. If splitting
     * yields no entries, as with phones "," which String.split turns into an empty array, the raw
     * content is returned unchanged.
     */
    public final CharSequence buildPhoneContent(String phones, String rawContent) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String[] phonesArr = phones.split(",");
        if (!ArrayUtils.isEmptyArray(phonesArr)) {
            builder.append("");
            appendClickableSpans(rawContent, builder, phonesArr);
        } else {
            return rawContent;
        }
        return builder;
    }

    /**
     * Walks the numbers in order, with each search running only in the text left after the
     * previous match, and appends plain text and clickable numbers to the builder. For content
     * "call 123 or 456 now" and numbers 123,456, the first pass appends "call " and a clickable
     * 123 and keeps " or 456 now". The second pass, being the last, appends " or ", a clickable
     * 456 and " now".
     */
    public final void appendClickableSpans(
            String rawContent, SpannableStringBuilder builder, String[] phonesArr) {
        for (int i = 0; i < phonesArr.length; i++) {
            String phone = phonesArr[i];
            SpannableString remain = null;
            // Stops once no text is left, for example when the previous number ended the content.
            if (StringUtils.isEmpty(rawContent)) {
                break;
            }

            // An empty number entry appends the whole remaining text without a link.
            if (StringUtils.isEmpty(phone)) {
                // 直接设置所有文字
                SpannableString span = new SpannableString(rawContent);
                span.setSpan(null, 0, rawContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(span);
                continue;
            }

            // 手机号按字面文本分割
            String[] splits = rawContent.split(Pattern.quote(phone), 2);
            if (ArrayUtils.isEmptyArray(splits)) {
                continue;
            }

            SpannableString first = null;
            // The phone was not found. After the last phone the text is appended without a link;
            // otherwise the same text is searched for the next phone.
            if (splits.length == 1) {
                if (!StringUtils.isEmpty(splits[0])) {
                    first = new SpannableString(splits[0]);
                    first.setSpan(null, 0, splits[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                if (first != null && i == phonesArr.length - 1) {
                    builder.append(first);
                }
            } else if (splits.length > 1) {
                // A number at the very start leaves splits[0] empty, so nothing is appended before
                // it.
                if (!StringUtils.isEmpty(splits[0])) {
                    first = new SpannableString(splits[0]);
                    first.setSpan(null, 0, splits[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                SpannableString mid = new SpannableString(phone);
                mid.setSpan(
                        new NumClickableSpan(phone, context), 0, mid.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Only the last number appends the tail; earlier numbers carry the tail forward as
                // the text to search next.
                if (i == phonesArr.length - 1) {
                    if (!StringUtils.isEmpty(splits[1])) {
                        remain = new SpannableString(splits[1]);
                        remain.setSpan(null, 0, splits[1].length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    rawContent = splits[1];
                }

                if (first != null) {
                    builder.append(first);
                }

                builder.append(mid);

                if (remain != null) {
                    builder.append(remain);
                }
            }
        }
    }

    public static List getFailStatuses() {
        return FAIL_STATUS_CODES;
    }

    /**
     * Returns the adapter's own list, so the model sees its current size when deciding the
     * divider.
     */
    public static List getOrders(ExpressResultListAdapter adapter) {
        return adapter.orderDetails;
    }
}
