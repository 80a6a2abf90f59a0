/*
 * Fetches an EventPhrase when run as a Callable: call posts the stored key string as the JSON
 * request body to the event-phrase path and returns the parsed response body.
 */
package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.model.tts.EventPhrase;

import java.util.concurrent.Callable;

public final class EventPhraseCallable implements Callable<EventPhrase> {
    private String phraseKey;

    public EventPhraseCallable(String key) {
        this.phraseKey = key;
    }

    @Override
    public final EventPhrase call() throws Exception {
        return HttpRequester.send(this.phraseKey, ParamsReporter.getEventPhrasePath(), "application/json; charset=UTF-8", EventPhrase.class, false).getBody();
    }
}
