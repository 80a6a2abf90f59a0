/*
 * Fetches ad content for one slot, downloads the card template the response names, and renders and
 * binds that template into a view inside the parent view group. requestCardData builds a
 * single-slot request and runs it on the io scheduler. handleCardResponse then takes the first
 * slot's template location, data map and instanceId, registers the card with CardManager and
 * downloads the template, and requestObserver reports the outcome on the main thread. When
 * originSeadHubResponse is preset, handleOriginResponse does the same work without a network call.
 * render later posts doRender to bind quickCardData, and onRefresh refetches so handleRefreshData
 * can update the current view in place or swap in a new one. requestDisposable is shared by these
 * flows so that a newer subscription can dispose the one still in flight.
 */
package com.huawei.hms.searchopenness.seadhub.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.searchopenness.seadhub.bean.SEADInfo;
import com.huawei.hms.searchopenness.seadhub.card.quickcard.ScriptUtil;
import com.huawei.hms.searchopenness.seadhub.exception.RequestException;
import com.huawei.hms.searchopenness.seadhub.hianalytics.ReportUtil;
import com.huawei.hms.searchopenness.seadhub.log.Logger;
import com.huawei.hms.searchopenness.seadhub.module.CardLifeCallback;
import com.huawei.hms.searchopenness.seadhub.module.CardManager;
import com.huawei.hms.searchopenness.seadhub.module.CommonDataManager;
import com.huawei.hms.searchopenness.seadhub.network.NetworkManager;
import com.huawei.hms.searchopenness.seadhub.network.SEADRequest;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.SEADHubResponse;
import com.huawei.hms.searchopenness.seadhub.network.response.seadhub.Slot;
import com.huawei.hms.searchopenness.seadhub.utils.JsonUtils;
import com.huawei.quickcard.quickcard.layout.QuickCardLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

/**
 * SEAD's QuickCard implement
 */
@SuppressLint("ViewConstructor")
public class SEADQuickCard extends Card {
    public static final String TAG = "SEADQuickCard";

    /**
     * Registered against the host activity in the constructor; when the lifecycle manager reports
     * destroy, the card tears itself down through onCardDestroy, which also unregisters this
     * callback.
     */
    public final CardLifeCallback cardLifeCallback = new CardLifeCallback() {
        @Override
        public void onDestroy() {
            SEADQuickCard.this.onCardDestroy();
        }
    };

    /**
     * Set only when the parent view's context is an Activity, and cleared by onDestroyCard after
     * the lifecycle callback has been unregistered.
     */
    public Activity activity;

    /**
     * Created in the constructor and replaced only when a refresh brings a different template
     * location.
     */
    public QuickCardLayout quickCardView;

    /**
     * Built from the transCardData JSON with TIER_ALL nesting; doRender binds it only when it has
     * at least one entry.
     */
    public Map<String, Object> quickCardData;

    /**
     * Template location of the current card; handleRefreshData compares the refreshed location
     * against it to choose between an in-place update and a full reload.
     */
    public String quickCardUri;

    /**
     * Regenerated on every getSEADHubObservable call and passed to each report, so each report
     * refers to the latest request.
     */
    public String requestId;

    /**
     * SEADHubResponse.
     */
    public SEADHubResponse originSeadHubResponse;

    public Long exposeStartTime;

    /**
     * Handed by onRefresh to requestData together with refreshErrorConsumer.
     */
    public final Consumer<SEADHubResponse> refreshConsumer = this::refreshCardData;

    public final Consumer<Throwable> refreshErrorConsumer = this::onRefreshError;

    /**
     * Holds whichever subscription is current: the initial request, stored via onSubscribe, a
     * refresh request, or the template download started during a refresh.
     */
    public Disposable requestDisposable;

    /**
     * Receives the Boolean from handleCardResponse on the main thread; errors thrown while
     * validating or parsing inside map arrive in onError alongside network failures.
     */
    public final Observer<Boolean> requestObserver = new Observer<Boolean>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            requestDisposable = d;
        }

        @Override
        public void onNext(@NonNull Boolean downloadResult) {
            // True means the template downloaded; the card is added to CardManager again after the
            // caller is told, as handleCardResponse already added it before downloading.
            if (downloadResult) {
                if (cardCallback != null) {
                    cardCallback.onRequestResult(instanceId, 0);
                }

                CardManager.getInstance().addCard(SEADQuickCard.this);
            } else {
                if (cardCallback != null) {
                    cardCallback.onRequestResult(instanceId, -1);
                }

                // Failed to download the card template.
                ReportUtil.reportSEADReq(
                        "900003",
                        "",
                        requestId,
                        null);
            }
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            // A RequestException carries a reason and return code that are logged and passed to
            // reportReq; any other error is reported with null in their place.
            if (throwable instanceof RequestException) {
                RequestException e = (RequestException) throwable;
                Logger.e(TAG, "requestCardData failed: " + e.getReason() + ":" + e.getRetCode());
                ReportUtil.reportReq(e, requestId, slotId);
            } else {
                Logger.e(TAG, "requestCardData failed: " + throwable.getMessage());
                ReportUtil.reportReq(null, requestId, slotId);
            }

            if (cardCallback != null) {
                cardCallback.onRequestResult(instanceId, -1);
            }
        }

        @Override
        public void onComplete() {
        }
    };

    /**
     * SEADQuickCard.
     *
     * @param parentView    parentView
     * @param slotId        slotId
     * @param cardCallback  cardCallback
     */
    public SEADQuickCard(ViewGroup parentView, String slotId, CardCallback cardCallback) {
        super(parentView, slotId, cardCallback);

        // The lifecycle callback is registered only for Activity contexts, so a card in any other
        // context is torn down only through onCardDestroy or onClose.
        Context context = parentView.getContext();
        if (context instanceof Activity) {
            this.activity = (Activity) context;
            CardManager.getInstance().getCardLifeManager().registerCallback(this.activity, this.cardLifeCallback);
        }
        this.quickCardView = new QuickCardLayout(context);
    }

    private void doRender() {
        Logger.d(TAG, "begin to render card :" + instanceId);

        // renderView needs quickCardUri to be set already, which requestCardData or
        // handleOriginResponse do before render is called.
        boolean renderStatus = CardManager.getInstance().renderView(viewGroup, getQuickCardUri(), quickCardView);
        if (renderStatus) {
            Map<String, Object> cardData = quickCardData;
            // With empty data nothing is bound and onRendered is not called at all, unlike the
            // render-failure branch, which reports -1.
            if (cardData.size() > 0) {
                int templateData = quickCardView.bind(cardData);
                Logger.i(TAG, "render card " + instanceId + " CardData status:" + templateData);
                if (cardCallback != null) {
                    cardCallback.onRendered(templateData);
                }
            }
        } else {
            if (cardCallback != null) {
                cardCallback.onRendered(-1);
            }

            // Failed to render the card view.
            ReportUtil.reportSEADReq(
                    "900006",
                    "",
                    requestId,
                    null);
        }

        Logger.i(TAG, "render card " + instanceId + " renderView status:" + renderStatus);
    }

    /**
     * 获取该广告位的所有卡片信息
     *
     * @return Observable<SEADHubResponse>
     */
    private Observable<SEADHubResponse> getSEADHubObservable() {
        // A UUID string has 36 characters; removing its 4 hyphens leaves a 32-character hex id.
        requestId = UUID.randomUUID().toString().replace("-", "");
        List<SEADRequest> adSlots = new ArrayList<>();
        // The request covers only this card's slot; geo is always set, while model is set only
        // when it is non-empty.
        SEADRequest seadRequest = new SEADRequest.Builder(slotId)
                .setAllowCountry(allowCountry)
                .setAllowLanguage(allowLanguage)
                .setNetwork(network)
                .build();
        seadRequest.setGeo(geo);
        if (!TextUtils.isEmpty(model)) {
            seadRequest.setModel(model);
        }
        adSlots.add(seadRequest);
        return NetworkManager.requestSEADHub(requestId, adSlots);
    }

    private void getSeadInfoFromSlot(Slot slot) {
        // Picks the first non-null ad; a null list or a list of only nulls leaves pclId and
        // infoType unchanged.
        SEADInfo sead = Optional.ofNullable(slot.getSEADHubAds())
                .map(Collection::stream)
                .map(s1 -> s1.filter(Objects::nonNull).findFirst().orElse(null))
                .orElse(null);
        if (sead != null) {
            setPclId(sead.getPclid());
            setInfoType(sead.getInfoType());
        }
    }

    private void handleRefreshData(SEADHubResponse response) throws RequestException {
        // A RequestException thrown here propagates through refreshCardData to
        // refreshErrorConsumer.
        NetworkManager.validateResponse(response);

        // Only the first slot is used, and it is cast directly to JsonObject.
        JsonObject slotObject = (JsonObject) response.getData().getSlots().get(0);
        String instanceId;
        String location;
        try {
            Slot mSlot = CommonDataManager.getInstance().getGson().fromJson(slotObject, Slot.class);
            instanceId = mSlot.getTemplate().getInstanceId();
            location = mSlot.getTemplate().getTemplateLocation();

            // A null first ad or a null product type yields "UNKNOWN"; an empty ads list makes
            // get(0) throw, which the catch below treats as a parse failure.
            adType = Optional.ofNullable(mSlot.getSEADHubAds())
                    .map(list -> list.get(0))
                    .map(SEADInfo::getAdProductType)
                    .orElse("UNKNOWN");
        } catch (Exception e) {
            Logger.e(TAG, "refresh data failed. parse slot failed.");
            return;
        }

        if (instanceId == null) {
            Logger.e(TAG, "refresh data failed. instanceId is null.");
            return;
        }

        if (location == null) {
            Logger.e(TAG, "refresh data failed. location is null.");
            return;
        }

        // Same template: the slot JSON, tagged with the response's requestId, is escaped and
        // pushed into the existing view through the refresh script, with no download.
        if (location.equals(quickCardUri)) {
            slotObject.addProperty("requestId", response.getRequestId());
            String response2string;
            try {
                response2string = JsonUtils.jsonEscape(slotObject);
            } catch (Exception e) {
                Logger.e(TAG, "refresh data failed. escape card data failed.");
                return;
            }
            String requestContent = ScriptUtil.getRefreshScript(response2string);
            quickCardView.evaluateScript(requestContent);
        } else {
            Logger.i(TAG, "card template changed. reload card.");
            // The replacement view and its data are prepared up front; transCardData also updates
            // adType from the first ad.
            QuickCardLayout newView = new QuickCardLayout(this.viewGroup.getContext());
            Map<String, Object> newData = com.huawei.quickcard.utils.JsonUtils.json2Map(transCardData(response),
                    com.huawei.quickcard.utils.JsonUtils.MapOptions.TIER_ALL);

            // The download runs on the io scheduler and the rest follows on the main thread once it
            // is done, so this thread is not held while the template downloads. The subscription is
            // kept so a newer request disposes it.
            requestDisposable = Observable.fromCallable(() ->
                            CardManager.getInstance().downloadCard(location))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(downloadResult -> {
                        if (!downloadResult) {
                            Logger.e(TAG, "refresh card failed. cannot download new template");
                            return;
                        }

                        // A nonzero result from render or bind is a failure; the new view is
                        // destroyed and the old view, URI and data stay in place.
                        if (newView.render(location) != 0) {
                            Logger.e(TAG, "refresh card failed. cannot render new template");
                            newView.destroy();
                            return;
                        }

                        if (newView.bind(newData) != 0) {
                            Logger.e(TAG, "refresh card failed. cannot load new data");
                            newView.destroy();
                            return;
                        }

                        // The old view is removed and destroyed before the new one is added; -1
                        // and -2 are the MATCH_PARENT width and WRAP_CONTENT height layout
                        // constants.
                        this.viewGroup.removeView(this.quickCardView);
                        this.quickCardView.destroy();
                        this.viewGroup.addView(newView, -1, -2);

                        this.quickCardView = newView;
                        this.quickCardUri = location;
                        this.quickCardData = newData;

                        // this.instanceId is still the old id here, while the bare instanceId is
                        // the captured local holding the new one.
                        CardManager.getInstance().onDestroyCard(this.instanceId);
                        this.instanceId = instanceId;
                        CardManager.getInstance().addCard(this);
                    }, refreshErrorConsumer);
            // Returning skips the re-keying below, because the download callback does it only
            // after a successful swap.
            return;
        }

        // The local instanceId shadows the field, so this unregisters the card under its old id.
        // A same-template refresh re-keys the card under the new id here; a changed template does
        // the same once its new view is swapped in.
        CardManager.getInstance().onDestroyCard(this.instanceId);

        this.instanceId = instanceId;
        CardManager.getInstance().addCard(this);
    }

    /**
     * The view is destroyed only when it is still activated, which keeps repeated destroy calls
     * from destroying it twice.
     */
    private void onDestroyCard() {
        CardManager.getInstance().onDestroyCard(getInstanceId());
        if (quickCardView != null && quickCardView.isActivated()) {
            quickCardView.destroy();
        }
        activity = null;
    }

    /**
     * Wraps the CardManager call as a checked-exception method so handleOriginResponse can pass it
     * to Observable.fromCallable.
     */
    private Boolean downloadCard() throws Exception {
        return CardManager.getInstance().downloadCard(this);
    }

    private void refreshCardData(SEADHubResponse response) throws Throwable {
        Logger.i(TAG, "refresh card data");
        handleRefreshData(response);
    }

    /**
     * Disposing here stops the current subscription, which during a template-changing refresh is
     * the download subscription.
     */
    private void onRefreshError(Throwable throwable) throws Throwable {
        Logger.e(TAG, "refresh card data failed: " + throwable.getMessage());
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }

    /**
     * Any in-flight request is disposed first so that only the newest response reaches the
     * consumers; a failure to build the request is only logged, and no callback is made.
     */
    private void requestData(Consumer<SEADHubResponse> itemConsumer, Consumer<Throwable> onErrorConsumer) {
        try {
            if (requestDisposable != null && !requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }

            this.requestDisposable = this.getSEADHubObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(itemConsumer, onErrorConsumer);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "request card " + instanceId + "requestCardData failed: " + e.getMessage());
        }
    }

    /**
     * 卡片数据协议转换
     *
     * @return transform data
     */
    private String transCardData(SEADHubResponse response) {
        // Mutates the first slot object in place by adding requestId, then serializes it back; for
        // example, a slot with ads reaches the template as the same JSON plus a requestId field.
        JsonObject mJsonObject = (JsonObject) response.getData().getSlots().get(0);
        mJsonObject.addProperty("requestId", response.getRequestId());
        if (mJsonObject.has("ads")) {
            JsonArray mJsonArray = mJsonObject.get("ads").getAsJsonArray();
            if (mJsonArray.size() > 0) {
                JsonElement adsElement = mJsonArray.get(0);
                SEADInfo seadInfo = CommonDataManager.getInstance().getGson().fromJson(adsElement, SEADInfo.class);
                adType = seadInfo.getAdProductType();
            }
        }
        return mJsonObject.toString();
    }

    /**
     * Runs on the io scheduler inside map, so the template download below blocks that thread
     * rather than the main one; anything it throws goes to requestObserver.onError.
     */
    private Boolean handleCardResponse(SEADHubResponse response) throws Throwable {
        Logger.i(TAG, "requestCardData success");
        NetworkManager.validateCardResponse(response);

        JsonElement slotElement = response.getData().getSlots().get(0);
        Slot mSlot = CommonDataManager.getInstance().getGson().fromJson(slotElement, Slot.class);
        getSeadInfoFromSlot(mSlot);

        quickCardUri = mSlot.getTemplate().getTemplateLocation();
        String transformData = transCardData(response);
        quickCardData = com.huawei.quickcard.utils.JsonUtils.json2Map(transformData,
                com.huawei.quickcard.utils.JsonUtils.MapOptions.TIER_ALL);

        instanceId = mSlot.getTemplate().getInstanceId();
        // The card is registered under its new instanceId before the download is attempted, so it
        // stays registered even if the download fails.
        CardManager.getInstance().addCard(this);

        boolean cardDownLoadState = CardManager.getInstance().downloadCard(this);
        if (!cardDownLoadState) {
            Logger.e(TAG, "download quick card " + instanceId + " failed");
        }

        return cardDownLoadState;
    }

    @Override
    public void onCardDestroy() {
        if (this.activity != null) {
            CardManager.getInstance().getCardLifeManager().unregisterCallback(this.activity, this.cardLifeCallback);
        }
        onDestroyCard();
    }

    /**
     * Teardown happens before the caller is told of the close and its reason.
     */
    public void onClose(String reason) {
        onCardDestroy();

        if (cardCallback != null) {
            cardCallback.onClose(reason);
        }
    }

    /**
     * Refetches the slot and routes the response to handleRefreshData, and failures to
     * onRefreshError.
     */
    public void onRefresh() {
        requestData(refreshConsumer, refreshErrorConsumer);
    }

    @Override
    public void refresh() {
        try {
            quickCardView.evaluateScript(ScriptUtil.getRefreshClickScript());
        } catch (Exception e) {
            Logger.e(TAG, "refresh card " + instanceId + "failed: " + e.getMessage());
        }
    }

    @Override
    public void render() {
        // Posting to the main looper lets render be called from any thread, so rendering happens
        // asynchronously after this returns.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                doRender();
            }
        });
    }

    @Override
    public void requestCardData() {
        // An empty slotId fails at once with -1, and a preset response is handled without any
        // network request.
        if (TextUtils.isEmpty(slotId)) {
            Logger.e(TAG, "slotId is null");
            if (cardCallback != null) {
                cardCallback.onRequestResult(instanceId, -1);
            }
            return;
        }

        if (originSeadHubResponse != null) {
            handleOriginResponse();
            return;
        }

        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        try {
            // The subscription is not assigned here; requestObserver.onSubscribe stores it in
            // requestDisposable.
            this.getSEADHubObservable()
                    .subscribeOn(Schedulers.io())
                    .map(this::handleCardResponse)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(requestObserver);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "requestCardData card " + instanceId + "failed: " + e.getMessage());
            if (cardCallback != null) {
                cardCallback.onRequestResult(instanceId, -1);
            }
        }
    }

    @Override
    public void exposure(long stayTime) {
        if (quickCardView != null) {
            try {
                // The stay time is passed as a string into the exposure script run inside the card
                // view.
                quickCardView.evaluateScript(ScriptUtil.getExposureScript(String.valueOf(stayTime)));
            } catch (Exception e) {
                Logger.e(TAG, "exposure card " + instanceId + "failed: " + e.getMessage());
            }
        } else {
            Logger.e(TAG, "exposure card " + instanceId + " failed, empty card view");
        }
    }

    /**
     * Obtains OriginSeadHubResponse.
     *
     * @return OriginSeadHubResponse.
     */
    public SEADHubResponse getOriginSeadHubResponse() {
        return originSeadHubResponse;
    }

    /**
     * Sets OriginSeadHubResponse.
     *
     * @param originSeadHubResponse OriginSeadHubResponse.
     */
    public void setOriginSeadHubResponse(SEADHubResponse originSeadHubResponse) {
        this.originSeadHubResponse = originSeadHubResponse;
    }

    /**
     * 处理原始响应请求
     */
    public void handleOriginResponse() {
        // Mirrors handleCardResponse on the calling thread, but catches every exception and
        // reports -1 to the caller instead of throwing.
        try {
            NetworkManager.validateResponse(this.originSeadHubResponse);

            JsonElement slotElement;
            slotElement = this.originSeadHubResponse.getData().getSlots().get(0);
            Slot mSlot = CommonDataManager.getInstance().getGson().fromJson(slotElement, Slot.class);
            getSeadInfoFromSlot(mSlot);

            quickCardUri = mSlot.getTemplate().getTemplateLocation();
            String transformData = transCardData(this.originSeadHubResponse);

            quickCardData = com.huawei.quickcard.utils.JsonUtils.json2Map(transformData,
                    com.huawei.quickcard.utils.JsonUtils.MapOptions.TIER_ALL);

            instanceId = mSlot.getTemplate().getInstanceId();
            CardManager.getInstance().addCard(this);
            // blockingFirst holds the calling thread until the download on the io scheduler
            // finishes.
            boolean cardDownLoadState = Observable.fromCallable(this::downloadCard)
                    .subscribeOn(Schedulers.io())
                    .blockingFirst();
            if (!cardDownLoadState) {
                Logger.e(TAG, "download quick card failed");
            }

            if (cardDownLoadState) {
                if (cardCallback != null) {
                    cardCallback.onRequestResult(instanceId, 0);
                }
                CardManager.getInstance().addCard(this);
            } else {
                if (cardCallback != null) {
                    cardCallback.onRequestResult(instanceId, -1);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "handleCardData failed: " + e.getMessage());

            if (cardCallback != null) {
                cardCallback.onRequestResult(instanceId, -1);
            }
        }
    }

    /**
     * Obtains QuickCardUri.
     *
     * @return QuickCardUri.
     */
    public String getQuickCardUri() {
        return quickCardUri;
    }

    /**
     * Sets QuickCardUri.
     *
     * @param quickCardUri QuickCardUri.
     */
    public void setQuickCardUri(String quickCardUri) {
        this.quickCardUri = quickCardUri;
    }

    /**
     * Set QuickCardData.
     *
     * @param quickCardData QuickCardData.
     */
    public void setQuickCardData(Map<String, Object> quickCardData) {
        this.quickCardData = quickCardData;
    }
}
