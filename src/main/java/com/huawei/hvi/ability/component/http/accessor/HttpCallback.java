/*
 * Turns success and error results into Android Messages for a Handler bound to the main looper,
 * and then into onCompleted or onError2 calls. onSuccess builds a message with what 0 and an
 * EventResponsePair; onError puts the error code in what and the bare event in obj. When async is
 * true the message is queued for the main thread; when false, handleMessage runs at once on the
 * caller's thread.
 */
package com.huawei.hvi.ability.component.http.accessor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Request result callback
 *
 */
public abstract class HttpCallback<E extends InnerEvent, R extends InnerResponse>
        extends Handler implements IHttpCallback<E, R>
{
    /**
     * Carries the event and response together in Message.obj, since a message has only one object
     * slot.
     */
    public static class EventResponsePair<E extends InnerEvent, R extends InnerResponse>
    {
        public final E event;

        public final R response;

        public EventResponsePair(final E event, final R response)
        {
            this.event = event;
            this.response = response;
        }

        public static InnerEvent getEvent(final EventResponsePair eventResponsePair)
        {
            return eventResponsePair.event;
        }

        public static InnerResponse getResponse(final EventResponsePair eventResponsePair)
        {
            return eventResponsePair.response;
        }
    }

    /**
     * Whether results are posted to the main thread instead of being handled directly
     */
    public boolean async = true;

    /**
     * Binding to the main looper means posted results are handled on the UI thread, whichever
     * thread delivered them.
     */
    public HttpCallback()
    {
        super(Looper.getMainLooper());
    }

    /**
     * Called with the response of a completed request
     *
     * @param baseRequest request, request information
     * @param baseResponse response
     */
    public abstract void onCompleted(E baseRequest, R baseResponse);

    /**
     * Called when the request failed, such as on a network exception
     *
     * @param resultCode error code
     * @param baseRequest request
     */
    public abstract void onError2(E baseRequest, int resultCode);


    @Override
    public void onSuccess(E baseRequest, R baseResponse)
    {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = new EventResponsePair<E, R>(baseRequest, baseResponse);
        if (async)
        {
            sendMessage(msg);
        }
        else
        {
            // Final execution
            handleMessage(msg);
        }

    }

    @Override
    public void onError(E baseRequest, int resultCode)
    {

        Message msg = new Message();
        msg.what = resultCode;
        msg.obj = baseRequest;
        if (async)
        {
            sendMessage(msg);
        }
        else
        {
            // Final execution
            handleMessage(msg);
        }

    }



    @Override
    public void handleMessage(Message msg)
    {
        int resultCode = msg.what;
        // Success needs both what 0 and a pair; an onError call with result code 0 carries a bare
        // event, fails this test and still reaches onError2 with 0.
        if (resultCode == 0 && msg.obj instanceof EventResponsePair)
        {
            EventResponsePair eventResponsePair = (EventResponsePair) msg.obj;
            // When the event's code equals 1002, the response is marked completed before
            // onCompleted sees it.
            if (EventResponsePair.getEvent(eventResponsePair).getCode() == 1002)
            {
                EventResponsePair.getResponse(eventResponsePair).setCompleted(true);
            }
            onCompleted((E) EventResponsePair.getEvent(eventResponsePair),
                    (R) EventResponsePair.getResponse(eventResponsePair));
            return;
        }

        // A message whose obj is neither a pair at what 0 nor an InnerEvent is dropped without any
        // callback.
        if (msg.obj instanceof InnerEvent)
        {
            onError2((E) msg.obj, resultCode);
        }

    }
}
