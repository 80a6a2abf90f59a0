/*
 * Builds HMS IAP payment and withholding request objects for ride fares. buildPurchaseRequest
 * turns an IapPayRequest into a priced purchase intent. Its developer payload encodes the order
 * kind, and its reserved info carries a JSON extension with the callback URL. It returns null when
 * the amount can't be parsed or no travel host is set. buildWithholdRequest fills a sign request
 * from TravelConfigManager and the current account, convertToWithholdRequest copies it into the
 * HMS WithholdRequest, and generateRequestId supplies time-based ids.
 */
package com.huawei.petal.ride.travel.iappay;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.support.api.entity.pay.WithholdRequest;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.network.MapHttpClient;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.travel.init.request.WithholdRequestSignRequest;
import com.huawei.petal.ride.travel.config.TravelConfigManager;
import com.huawei.petal.ride.travel.config.bean.TravelConfigBean;
import com.huawei.petal.ride.travel.iappay.bean.IapPayRequest;
import com.huawei.petal.ride.travel.iappay.bean.PurchaseExtension;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TravelPayUtil {
    /**
     * 构造支付请求
     *
     * @param request       支付基础请求
     * @param applicationId 应用id
     * @return 支付请求
     */
    @Nullable
    public static PurchaseIntentWithPriceReq buildPurchaseRequest(IapPayRequest request, String applicationId) {
        PurchaseIntentWithPriceReq purchaseIntentWithPriceReq = new PurchaseIntentWithPriceReq();

        // Payload prefix marks the order kind: for order id A1 a changed prepay gives modifyA1, a
        // plain prepay gives preA1, and a normal payment gives A1.
        if (request.isPrePay()) {
            if (request.isModifyPrePay()) {
                purchaseIntentWithPriceReq.setDeveloperPayload("modify" + request.getOrderId());
            } else {
                purchaseIntentWithPriceReq.setDeveloperPayload("pre" + request.getOrderId());
            }
        } else {
            purchaseIntentWithPriceReq.setDeveloperPayload(request.getOrderId());
        }

        purchaseIntentWithPriceReq.setCurrency("CNY");
        purchaseIntentWithPriceReq.setPriceType(0);
        purchaseIntentWithPriceReq.setSdkChannel("0");
        purchaseIntentWithPriceReq.setProductName("Petal 出行-打车费");
        purchaseIntentWithPriceReq.setProductId("petal-travel_productId");
        purchaseIntentWithPriceReq.setServiceCatalog("X5");
        purchaseIntentWithPriceReq.setCountry("CN");

        try {
            // Locale.US forces a dot as decimal separator on any device locale, and the pattern
            // always keeps two decimals, so 12.5 becomes 12.50 and 3 becomes 3.00.
            DecimalFormat df = new DecimalFormat("#####0.00", DecimalFormatSymbols.getInstance(Locale.US));
            double diDouble = Double.parseDouble(request.getAmount());
            purchaseIntentWithPriceReq.setAmount(df.format(diDouble));
        } catch (NumberFormatException e) {
            LogM.logError("TravelPayUtil", "buildPurchaseRequest failed , amount NumberFormatException");
            // An unparsable amount aborts the whole request; callers must handle the null return.
            return null;
        }

        // The host is required because it prefixes the notification URL below.
        if (TextUtils.isEmpty(MapHttpClient.getTravelHostAddress())) {
            LogM.logError("TravelPayUtil", "buildPurchaseRequest failed, travelHostAddress is null.");
            return null;
        }

        PurchaseExtension purchaseExtension = new PurchaseExtension();
        // Order category is 1 for prepay and 0 for a normal payment, matching the payload prefix
        // above.
        purchaseExtension.setOrderCategory(request.isPrePay() ? "1" : "0");
        purchaseExtension.setOrderId(request.getOrderId());
        purchaseExtension.setApplicationId(applicationId);
        purchaseExtension.setNotificationUrl(MapHttpClient.getTravelHostAddress()
                + "/mapapp/v1/petaltravels/order/tradeCallBack");

        // The extension is serialized to JSON and carried in the reserved info field.
        purchaseIntentWithPriceReq.setReservedInfor(GsonUtil.toJson(purchaseExtension));

        LogM.logWarning("TravelPayUtil", "buildPurchaseRequest success..");
        return purchaseIntentWithPriceReq;
    }

    /**
     * 构造签约请求
     *
     * @return 签约请求
     */
    public static WithholdRequestSignRequest buildWithholdRequest() {
        // Merchant id, application id and public key come from the loaded travel config, so the
        // config must be present before this is called.
        TravelConfigBean travelConfigBean = TravelConfigManager.getInstance().getConfig();

        WithholdRequestSignRequest signRequest = new WithholdRequestSignRequest();
        signRequest.setApplicationID(travelConfigBean.getApplicationId());
        signRequest.setProductName("Petal 出行-免密支付");
        signRequest.setProductDesc("Petal 出行-签约自动付费");
        // A fixed 0.01 CNY amount is sent with the signing request.
        signRequest.setAmount("0.01");
        signRequest.setCountry("CN");
        signRequest.setCurrency("CNY");
        signRequest.setProductId("petal-travel_productId");
        signRequest.setMerchantId(travelConfigBean.getMerchantId());
        signRequest.setMerchantName("Petal 出行");
        signRequest.setTradeType("toSign");
        // The account uid travels in extReserved, and the access token is set below.
        signRequest.setExtReserved(AccountFactory.getAccountApi().getUid());
        signRequest.setUrl(MapHttpClient.getUnbindingCardAddress() + "/mapapp/v1/petalride/pwdFreePay/callback");
        // Each call gets a new time-based id.
        signRequest.setRequestId(generateRequestId());
        signRequest.setReservedInfor("{}");
        signRequest.setSdkChannel(0);
        signRequest.setServiceCatalog("Y50");
        signRequest.setPublicKey(travelConfigBean.getPubKey());
        signRequest.setAccessToken(AccountFactory.getAccountApi().getAccessToken());

        return signRequest;
    }

    /**
     * Copies only the fields that WithholdRequest carries; publicKey and accessToken stay on the
     * sign request. buildWithholdRequest never sets a sign, so the copied sign is whatever the
     * caller put on signRequest first.
     */
    public static WithholdRequest convertToWithholdRequest(WithholdRequestSignRequest signRequest) {
        WithholdRequest request = new WithholdRequest();
        request.applicationID = signRequest.getApplicationID();
        request.productName = signRequest.getProductName();
        request.productDesc = signRequest.getProductDesc();
        request.requestId = signRequest.getRequestId();
        request.amount = signRequest.getAmount();
        request.merchantId = signRequest.getMerchantId();
        request.serviceCatalog = signRequest.getServiceCatalog();
        request.merchantName = signRequest.getMerchantName();
        request.sdkChannel = signRequest.getSdkChannel();
        request.url = signRequest.getUrl();
        request.tradeType = signRequest.getTradeType();
        request.currency = signRequest.getCurrency();
        request.country = signRequest.getCountry();
        request.extReserved = signRequest.getExtReserved();
        request.reservedInfor = signRequest.getReservedInfor();
        request.sign = signRequest.getSign();
        return request;
    }

    public static String generateRequestId() {
        // Id is the fixed prefix followed by the current epoch time in milliseconds.
        return "PetalTravel" + System.currentTimeMillis();
    }
}
