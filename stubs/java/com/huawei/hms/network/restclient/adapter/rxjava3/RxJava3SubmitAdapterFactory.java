// Stand-in for the HMS network kit RxJava 3 adapter: service methods may return
// Observable<Response<T>>, which runs the call when subscribed.
package com.huawei.hms.network.restclient.adapter.rxjava3;

public final class RxJava3SubmitAdapterFactory {
    private RxJava3SubmitAdapterFactory() {
    }

    public static RxJava3SubmitAdapterFactory create() {
        return new RxJava3SubmitAdapterFactory();
    }
}
