package com.huawei.hms.searchopenness.seadhub.card;

import android.view.ViewGroup;

import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.Geo;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.Network;

import java.util.List;

/**
 * A SEAD card of one ad slot, shown in the media's view group: what its request asks for (allowed
 * countries and languages, network, location, device model), what the answer said (card instance
 * id, ad type, pclid, info type), and the card's life (request, render, exposure, refresh,
 * destroy).
 */
public abstract class Card {
    public ViewGroup viewGroup;

    public String slotId;

    public CardCallback cardCallback;

    public String instanceId;

    public List<String> allowCountry;

    public List<String> allowLanguage;

    public Network network;

    public Geo geo;

    public String model;

    public String adType;

    public String pclId;

    public String infoType;

    public Card(ViewGroup parentView, String slotId, CardCallback cardCallback) {
        this.viewGroup = parentView;
        this.slotId = slotId;
        this.cardCallback = cardCallback;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getAdType() {
        return adType;
    }

    public String getPclId() {
        return pclId;
    }

    public void setPclId(String pclId) {
        this.pclId = pclId;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    /**
     * Asks the hub for the slot's card and gets its template ready.
     */
    public abstract void requestCardData();

    /**
     * Shows the card in the view group.
     */
    public abstract void render();

    /**
     * Tells the card how long it was seen, in ms.
     */
    public abstract void exposure(long stayTime);

    public abstract void refresh();

    public abstract void onCardDestroy();
}
