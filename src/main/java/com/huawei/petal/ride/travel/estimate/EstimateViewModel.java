/*
 * Holds the state of the fare estimate page and the price rules page as LiveData bound to layouts.
 * processCarInfo turns one PlatformCarInfo into display strings: car name, total, coupon, source,
 * styled pay line, title and voucher. For price rules, setCarInfo stores a car and arms a one-shot
 * flag, and getPriceRuleCloud then requests the plan. The response is parsed either as a shouqi
 * rule, split into workday and weekend lists, or otherwise as a Shenzhou-shaped rule flattened
 * into one section list. The chosen list is published in priceRuleData, which changeShouqiRule
 * later swaps between the two shouqi lists.
 */
package com.huawei.petal.ride.travel.estimate;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.utils.NumberFormatUtil;
import com.huawei.maps.travel.init.repository.TravelManager;
import com.huawei.maps.travel.init.request.PriceRuleRequest;
import com.huawei.maps.travel.init.response.TravelBaseResp;
import com.huawei.maps.travel.init.response.bean.PlatformCarInfo;
import com.huawei.maps.travel.init.response.bean.PriceRuleDetail;
import com.huawei.maps.travel.init.response.bean.PriceRuleSub;
import com.huawei.maps.travel.init.response.bean.ShenzhouPriceRule;
import com.huawei.maps.travel.init.response.bean.ShenzhouPriceRuleFar;
import com.huawei.maps.travel.init.response.bean.ShouqiPriceRule;
import com.huawei.maps.travelbusiness.network.DefaultObserver;
import com.huawei.maps.travelbusiness.network.ResponseData;
import com.huawei.maps.travelbusiness.util.StringUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.util.EstimateUtil;
import com.huawei.petal.ride.travel.util.TravelStringUtil;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EstimateViewModel extends ViewModel {
    public static final String TAG = "EstimatePrice";

    /**
     * Car used by getPriceRuleCloud; it is set only through setCarInfo.
     */
    private PlatformCarInfo carInfo;

    /**
     * True after setCarInfo and false after a non-null response, so repeated calls to
     * getPriceRuleCloud request only once per car; failures leave it true, so a later call
     * retries.
     */
    private boolean needGetPriceRule;

    public MutableLiveData<String> platCarTypeName = new MutableLiveData<>();

    public MutableLiveData<ArrayList<EstimateDetailBean>> estimateList = new MutableLiveData<>();

    public MutableLiveData<Boolean> isDark = new MutableLiveData<>();

    public MutableLiveData<String> totalPrice = new MutableLiveData<>();

    /**
     * Starts false so the layout has a value before processCarInfo runs.
     */
    public MutableLiveData<Boolean> isFixedPrice = new MutableLiveData<>(false);

    public MutableLiveData<String> couponAmount = new MutableLiveData<>();

    public MutableLiveData<String> estimateSrc = new MutableLiveData<>();

    public MutableLiveData<Boolean> isShowVoucher = new MutableLiveData<>();

    public MutableLiveData<String> estimateVoucher = new MutableLiveData<>();

    public MutableLiveData<SpannableString> estimatePay = new MutableLiveData<>();

    public MutableLiveData<String> priceRulePageTitle = new MutableLiveData<>();

    //计价规则的状态 取消费规则
    public MutableLiveData<String> statusDesc = new MutableLiveData<>();

    /**
     * Works together with showLoading: offline shows the status text without a spinner, a request
     * in flight shows both, success hides the status, and failure stops the spinner and keeps the
     * status with a retry message.
     */
    public MutableLiveData<Boolean> showStatus = new MutableLiveData<>();

    public MutableLiveData<Boolean> showLoading = new MutableLiveData<>();

    public MutableLiveData<Boolean> isShouqi = new MutableLiveData<>();

    //首汽计价规则 工作日/周末
    public MutableLiveData<Boolean> isWorkday = new MutableLiveData<>(true);

    //计价规则数据
    public MutableLiveData<ArrayList<PriceRuleSub>> priceRuleData = new MutableLiveData<>(new ArrayList<>());

    //拼装的数据
    private ArrayList<PriceRuleSub> shouqiWorkday = new ArrayList<>();
    /**
     * Kept after a shouqi response so changeShouqiRule can switch lists without another request;
     * both lists stay empty until then.
     */
    private ArrayList<PriceRuleSub> shouqiWeekend = new ArrayList<>();


    /**
     * Formats the pay line and makes the amount bold at text_size_24. The spans cover the first
     * occurrence of price. For example, if the formatted text is "Pay 25.0" and price is "25.0",
     * start is 4 and end is 8. price must appear verbatim in the formatted text; otherwise indexOf
     * gives -1 and setSpan throws.
     */
    private SpannableString getEstimatePay(String price) {
        String estimatePayStr = CommonUtil.getContext().getString(R.string.travel_estimate_price_pay, price);
        SpannableString spannableString = new SpannableString(estimatePayStr);
        int startIndex = estimatePayStr.indexOf(price);
        int endIndex = startIndex + price.length();
        int textSize = CommonUtil.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_24);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void handleVoucher(PlatformCarInfo platformCarInfo) {
        // Reset first so a voucher from an earlier car does not stay visible when this one has
        // none.
        isShowVoucher.setValue(false);

        // Anything that parses to 0 or less keeps the voucher hidden.
        double voucher = StringUtil.parseDoubleOrDefault(platformCarInfo.getMaxVoucher(), 0);

        if (voucher > 0) {
            isShowVoucher.setValue(true);

            String voucherStr =
                    NumberFormatUtil.formatNumberWithRounding(voucher, 1, RoundingMode.HALF_UP);
            estimateVoucher.setValue(CommonUtil.getContext().getString(R.string.travel_estimate_voucher, voucherStr));
        }
    }

    public void processCarInfo(PlatformCarInfo platformCarInfo) {
        if (platformCarInfo == null) {
            return;
        }
        // isFixedPrice uses postValue while the other fields here use setValue, so it lands on a
        // later main-loop pass; the setValue calls require this method to run on the main thread.
        if (EstimateUtil.isT3SpecialCar(platformCarInfo)) {
            isFixedPrice.postValue(true);
        } else {
            isFixedPrice.postValue(false);
        }

        // Name and type are joined with no separator, for example "X" and "Comfort" give
        // "XComfort"; the same string feeds the page title below.
        String carTypeNameStr = platformCarInfo.getPlatformName() + platformCarInfo.getHwCarTypeName();
        platCarTypeName.setValue(carTypeNameStr);

        // totalPrice wraps the formatted amount in the travel_estimate_price template, while the
        // coupon uses the same template on its raw value without that formatting.
        totalPrice.setValue(EstimateUtil.formatPrice(R.string.travel_estimate_price,
                TravelStringUtil.formatPrice(platformCarInfo.getTotalPrice())));

        // When the coupon is not shown, the value is set to empty rather than skipped, which
        // clears any earlier car's coupon.
        if (EstimateUtil.isPriceNeedShow(platformCarInfo.getCouponAmount())) {
            couponAmount.setValue(
                    EstimateUtil.formatPrice(R.string.travel_estimate_price, platformCarInfo.getCouponAmount()));
        } else {
            couponAmount.setValue("");
        }

        estimateSrc.setValue(CommonUtil.getContext().getString(R.string.travel_estimate_price_src,
                platformCarInfo.getPlatformName()));

        // Passes the same formatted total that totalPrice shows; getEstimatePay finds it in the
        // template output in order to style it.
        estimatePay.setValue(getEstimatePay(TravelStringUtil.formatPrice(platformCarInfo.getTotalPrice())));

        // 首汽计价规则
        isShouqi.setValue("shouqi".equals(platformCarInfo.getPlatformType()));

        priceRulePageTitle.setValue(
                CommonUtil.getContext().getString(R.string.travel_estimate_page_title, carTypeNameStr));

        // 抵用券
        handleVoucher(platformCarInfo);
    }


    /**
     * Stores the car for the price rules request and arms needGetPriceRule, even when the same car
     * is set again.
     */
    public void setCarInfo(PlatformCarInfo carInfo) {
        this.carInfo = carInfo;
        needGetPriceRule = true;
    }

    public void getPriceRuleCloud() {
        if (!needGetPriceRule) {
            LogM.logWarning(TAG, "no need getPriceRuleCloud");
            return;
        }
        LogM.logWarning(TAG, "getPriceRuleCloud");

        if (carInfo == null) {
            LogM.logWarning(TAG, "no car info");
            return;
        }

        // When offline, shows the no-network text and stops; needGetPriceRule stays true, so the
        // next call tries again.
        if (!SystemUtil.isNetworkConnected()) {
            statusDesc.setValue(CommonUtil.getString2(R.string.no_network));
            showStatus.setValue(true);
            return;
        } else {
            showLoading.setValue(true);
            showStatus.setValue(true);
        }

        PriceRuleRequest priceRuleRequest = new PriceRuleRequest();
        // Captured locally so the callback parses the response by the type that was requested,
        // even if setCarInfo replaces carInfo in the meantime.
        String platformType = carInfo.getPlatformType();
        priceRuleRequest.setPlatformType(platformType);
        priceRuleRequest.setCityName(carInfo.getCityName());
        priceRuleRequest.setHwCarTypeId(carInfo.getHwCarTypeId());
        priceRuleRequest.setCarTypeId(carInfo.getCarTypeId());
        priceRuleRequest.setServiceType(carInfo.getHwServiceId());
        TravelManager.getInstance().getTotalPricePlan(priceRuleRequest,
                new DefaultObserver<TravelBaseResp<JsonObject>>() {
                    // The callbacks use postValue, so they may run off the main thread.
                    @Override
                    public void onFailure(int code, @NonNull ResponseData responseData, String message) {
                        LogM.logWarning(TAG, "getTotalPricePlan fail " + message);
                        showLoading.postValue(false);
                        statusDesc.postValue(CommonUtil.getString2(R.string.navi_err_net_wait_retry));
                    }

                    @Override
                    public void onSuccess(TravelBaseResp<JsonObject> travelBaseResp) {
                        if (travelBaseResp == null) {
                            LogM.logWarning(TAG, "getTotalPricePlan response null");
                            showLoading.postValue(false);
                            statusDesc.postValue(CommonUtil.getString2(R.string.navi_err_net_wait_retry));
                            return;
                        }
                        // Cleared on any non-null response; a null data payload still clears it,
                        // and the parsers then only log it.
                        needGetPriceRule = false;
                        showStatus.postValue(false);
                        showLoading.postValue(false);
                        processPriceRule(platformType, travelBaseResp.getData());
                    }
                });
    }

    /**
     * Any platform type other than "shouqi", including null, goes to the Shenzhou parser.
     */
    private void processPriceRule(String platformType, JsonObject jsonObject) {
        if ("shouqi".equals(platformType)) {
            processShouqiRule(jsonObject);
        } else {
            processShenzhouRule(jsonObject);
        }
    }

    private void processShenzhouRule(JsonObject jsonObject) {
        if (jsonObject == null) {
            LogM.logWarning(TAG, "getShenzhouRule priceRule null");
            return;
        }

        ShenzhouPriceRule shenzhouPriceRule = null;
        try {
            // Gson maps the JSON object onto the bean by field name; a type mismatch throws
            // JsonSyntaxException, which is logged and leaves the rule null.
            shenzhouPriceRule = new Gson().fromJson(jsonObject,
                    ShenzhouPriceRule.class);
        } catch (JsonSyntaxException e) {
            LogM.logWarning(TAG, "getShenzhouRule JsonSyntaxException");
        }

        // Reached with null both when Gson returns null and when a JsonSyntaxException was caught.
        if (shenzhouPriceRule == null) {
            LogM.logWarning(TAG, "getShenzhouRule fromJson null");
            return;
        }

        // Sections appear in display order: base, time, mileage, a far-distance heading with no
        // details followed by one section per far entry, out-of-city, then waiting. Each process
        // call rewrites the detail values in place into unit-priced strings before the list is
        // attached, so the parsed objects are formatted once per response.
        ArrayList<PriceRuleSub> processList = new ArrayList<>();

        PriceRuleSub baseFeeSub = new PriceRuleSub();
        baseFeeSub.setName(CommonUtil.getString2(R.string.travel_estimate_base_fee));
        processBase(shenzhouPriceRule.getBasePrices());
        baseFeeSub.setPriceSubDetail(shenzhouPriceRule.getBasePrices());
        processList.add(baseFeeSub);

        PriceRuleSub timeSub = new PriceRuleSub();
        timeSub.setName(CommonUtil.getString2(R.string.travel_estimate_time_fee));
        processTime(shenzhouPriceRule.getTimeUnitPrices());
        timeSub.setPriceSubDetail(shenzhouPriceRule.getTimeUnitPrices());
        processList.add(timeSub);

        PriceRuleSub mileSub = new PriceRuleSub();
        mileSub.setName(CommonUtil.getString2(R.string.travel_estimate_mile_fee));
        processMile(shenzhouPriceRule.getKilometreUnitPrices());
        mileSub.setPriceSubDetail(shenzhouPriceRule.getKilometreUnitPrices());
        processList.add(mileSub);

        PriceRuleSub farSub = new PriceRuleSub();
        farSub.setName(CommonUtil.getString2(R.string.travel_estimate_far_fee));
        farSub.setPriceSubDetail(new ArrayList<>());
        processList.add(farSub);

        for (ShenzhouPriceRuleFar far : shenzhouPriceRule.getFarKilometers()) {
            PriceRuleSub farSub1 = new PriceRuleSub();
            farSub1.setName(far.getName());
            processMile(far.getFarKilometerSegmentInfos());
            farSub1.setPriceSubDetail(far.getFarKilometerSegmentInfos());
            processList.add(farSub1);
        }

        PriceRuleSub outCitySub = new PriceRuleSub();
        outCitySub.setName(CommonUtil.getString2(R.string.travel_estimate_out_fee));
        // Out-of-city charges and far segments are priced per distance unit, and waiting is priced
        // per minute.
        processMile(shenzhouPriceRule.getOutCityUnitPrices());
        outCitySub.setPriceSubDetail(shenzhouPriceRule.getOutCityUnitPrices());
        processList.add(outCitySub);

        PriceRuleSub waitSub = new PriceRuleSub();
        waitSub.setName(CommonUtil.getString2(R.string.travel_estimate_wait_fee));
        processTime(shenzhouPriceRule.getWaitTimeUnitPrices());
        waitSub.setPriceSubDetail(shenzhouPriceRule.getWaitTimeUnitPrices());
        processList.add(waitSub);

        priceRuleData.postValue(processList);

    }

    private void processShouqiRule(JsonObject jsonObject) {
        if (jsonObject == null) {
            LogM.logWarning(TAG, "getShouqiRule priceRule null");
            return;
        }

        ShouqiPriceRule shouqiPriceRule = null;
        try {
            shouqiPriceRule =
                    new Gson().fromJson(jsonObject, ShouqiPriceRule.class);
        } catch (JsonSyntaxException e) {
            LogM.logWarning(TAG, "getShouqiRule JsonSyntaxException");
        }

        if (shouqiPriceRule == null) {
            LogM.logWarning(TAG, "getShouqiRule fromJson null");
            return;
        }

        // Common items are appended after the specific ones in both lists; for example, workday
        // [A] and common [C] give [A, C].
        shouqiPriceRule.getWorkday().addAll(shouqiPriceRule.getCommon());
        shouqiPriceRule.getWeekend().addAll(shouqiPriceRule.getCommon());

        shouqiWorkday = shouqiPriceRule.getWorkday();
        shouqiWeekend = shouqiPriceRule.getWeekend();

        // Workday is always the first view after a response, whichever tab was selected before.
        priceRuleData.postValue(shouqiWorkday);
        isWorkday.postValue(true);
    }


    /**
     * Each formatter wraps the raw value in its string resource and overwrites it; the list must
     * not be null.
     */
    private void processBase(@NotNull List<PriceRuleDetail> priceRuleDetails) {
        for (PriceRuleDetail priceRuleDetail : priceRuleDetails) {
            priceRuleDetail.setValue(
                    CommonUtil.getContext().getString(R.string.travel_estimate_price, priceRuleDetail.getValue()));
        }
    }

    private void processTime(@NotNull List<PriceRuleDetail> priceRuleDetails) {
        for (PriceRuleDetail priceRuleDetail : priceRuleDetails) {
            priceRuleDetail.setValue(
                    CommonUtil.getContext().getString(R.string.travel_estimate_per_minute, priceRuleDetail.getValue()));
        }
    }

    /**
     * Uses the per-distance template, and serves mileage, far segments and out-of-city charges.
     */
    private void processMile(@NotNull List<PriceRuleDetail> priceRuleDetails) {
        for (PriceRuleDetail priceRuleDetail : priceRuleDetails) {
            priceRuleDetail.setValue(
                    CommonUtil.getContext().getString(R.string.travel_estimate_per_mile, priceRuleDetail.getValue()));
        }
    }


    /**
     * Uses setValue, so it must be called on the main thread; before any shouqi response both
     * lists are empty and the page shows no rules.
     */
    public void changeShouqiRule(boolean isWorkDay) {
        isWorkday.setValue(isWorkDay);
        if (isWorkDay) {
            priceRuleData.setValue(shouqiWorkday);
        } else {
            priceRuleData.setValue(shouqiWeekend);
        }

    }
}
