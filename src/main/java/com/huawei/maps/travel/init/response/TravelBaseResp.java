package com.huawei.maps.travel.init.response;

import com.huawei.maps.travelbusiness.network.ResponseData;

/**
 * The answer of a travel (ride) service: the common response fields plus the typed payload.
 *
 * @param <T> type of the payload
 */
public class TravelBaseResp<T> extends ResponseData {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
