package com.huawei.hms.searchopenness.seadhub.module;

import android.view.ViewGroup;

import com.huawei.hms.searchopenness.seadhub.card.Card;
import com.huawei.hms.searchopenness.seadhub.card.SEADQuickCard;
import com.huawei.hms.searchopenness.seadhub.log.Logger;
import com.huawei.quickcard.cardmanager.CardRepository;
import com.huawei.quickcard.quickcard.engine.QuickCardPlatform;
import com.huawei.quickcard.quickcard.layout.QuickCardLayout;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The SEAD cards alive, by card instance id: downloads their quick-card templates (from the
 * template location the hub named, into the quick-card repository), renders them into their view
 * groups, and watches the activities they live in.
 */
public class CardManager {
    private static final String TAG = "CardManager";

    private static final CardManager INSTANCE = new CardManager();

    private final Map<String, Card> cards = new ConcurrentHashMap<>();

    private final CardLifeManager cardLifeManager = new CardLifeManager();

    private final OkHttpClient httpClient = new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build();

    private CardManager() {
    }

    public static CardManager getInstance() {
        return INSTANCE;
    }

    public CardLifeManager getCardLifeManager() {
        return cardLifeManager;
    }

    /**
     * Keeps the card under its instance id (a card without one is not kept).
     */
    public void addCard(Card card) {
        if (card != null && card.getInstanceId() != null) {
            cards.put(card.getInstanceId(), card);
        }
    }

    public Card getCard(String instanceId) {
        return instanceId == null ? null : cards.get(instanceId);
    }

    public void onDestroyCard(String instanceId) {
        if (instanceId != null) {
            cards.remove(instanceId);
        }
    }

    /**
     * Gets the template of the card's quick card ready; false when it has none or it cannot be
     * downloaded.
     */
    public boolean downloadCard(Card card) {
        if (!(card instanceof SEADQuickCard)) {
            return false;
        }
        return downloadCard(((SEADQuickCard) card).getQuickCardUri());
    }

    /**
     * Gets the template at the location ready: one already in the repository is used as it is,
     * else it is fetched (HTTP GET) and stored. False when it cannot be fetched.
     */
    public boolean downloadCard(String location) {
        if (location == null || location.isEmpty()) {
            return false;
        }
        if (CardRepository.getInstance().hasCard(location)) {
            return true;
        }
        if (!location.startsWith("http://") && !location.startsWith("https://")) {
            Logger.e(TAG, "card template is not downloadable: " + location);
            return false;
        }
        Request request = new Request.Builder().url(location).get().build();
        try (Response response = httpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Logger.e(TAG, "download card template failed: " + response.code());
                return false;
            }
            CardRepository.getInstance().putCard(location, body.string());
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "download card template failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Renders the card of the url in the view (starting the quick-card engine when it is not
     * running) and shows the view in the view group, full width; false when it cannot be rendered.
     */
    public boolean renderView(ViewGroup viewGroup, String url, QuickCardLayout view) {
        if (viewGroup == null || view == null || url == null) {
            return false;
        }
        if (!QuickCardPlatform.isInitialized() && !QuickCardPlatform.initialize(viewGroup.getContext())) {
            Logger.e(TAG, "quick card engine can not start");
            return false;
        }
        int result = view.render(url);
        if (result != 0) {
            Logger.e(TAG, "render card failed: " + result);
            return false;
        }
        if (view.getParent() != viewGroup) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return true;
    }
}
