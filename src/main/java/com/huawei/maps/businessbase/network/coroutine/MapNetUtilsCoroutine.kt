/*
 * Bridges an RxJava observable of HTTP responses into coroutines, either as a suspend call that
 * returns one Resource or as a Flow of ResourceWithLoading events. Both functions pass the
 * observable through resultObservable, observe it on the Android main thread and subscribe a
 * DefaultObserver subclass. That subclass records each Disposable in onSubscribe so every
 * subscription can be disposed once an outcome arrives or the flow ends.
 */
package com.huawei.maps.businessbase.network.coroutine

import com.huawei.hms.network.httpclient.Response
import com.huawei.maps.businessbase.network.DefaultObserver
import com.huawei.maps.businessbase.network.MapNetUtils
import com.huawei.maps.businessbase.network.ResponseData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * Coroutine Extensions for MapNetUtils
 */

suspend fun <T : ResponseData> MapNetUtils.getResultAsSuspend(
    observable: Observable<Response<T>>
): Resource<T> {
    // suspendCoroutine allows only one resume; a second call throws IllegalStateException, so
    // onFail and onSuccess must not both fire for one request.
    return suspendCoroutine {
        // Filled by onSubscribe so that disposable() can cancel every subscription after the
        // outcome is known.
        val disposableList = ArrayList<Disposable>()
        val defaultObserver = object : DefaultObserver<T>() {
            override fun onFail(errorCode: Int, response: ResponseData, s: String?) {
                disposable()
                it.resume(
                    Resource.Error(
                        "Request failed. onFail code: " + response.code + " message: " +
                            response.message + " returnCode: " + response.returnCode
                    )
                )
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                disposableList.add(d)
            }

            override fun onSuccess(data: T?) {
                disposable()
                // A success callback without data is reported as an Error, so a Success always
                // holds non-null data.
                if (data == null) {
                    it.resume(Resource.Error("response is null"))
                } else {
                    it.resume(Resource.Success(data))
                }
            }

            private fun disposable() {
                for (disposable: Disposable in disposableList) {
                    disposable.dispose()
                }
            }
        }
        // The observer's callbacks run on the main thread, and resume then continues the caller on
        // its own dispatcher.
        resultObservable(observable).observeOn(AndroidSchedulers.mainThread())
            .subscribe(defaultObserver)
    }
}

fun <T : ResponseData> MapNetUtils.getResultAsFlow(
    observable: Observable<Response<T>>
): Flow<ResourceWithLoading<T>> = callbackFlow {
    val disposableList = ArrayList<Disposable>()
    val defaultObserver = object : DefaultObserver<T>() {
        override fun onFail(errorCode: Int, response: ResponseData, s: String?) {
            // The callbacks are not suspend functions, so the suspending send calls run in
            // coroutines launched in the flow's producer scope.
            launch {
                send(
                    ResourceWithLoading.Error(
                        "Request failed. onFail code: " + response.code + " message: " +
                            response.message + " returnCode: " + response.returnCode
                    )
                )
                // Each outcome is followed by Loading(false), so a collector can clear its loading
                // state after both errors and successes.
                send(ResourceWithLoading.Loading(false))
                // Closing the channel ends collection and lets awaitClose run its cleanup.
                close()
            }
        }

        override fun onSubscribe(d: Disposable) {
            super.onSubscribe(d)
            launch {
                send(ResourceWithLoading.Loading(true))
            }
            disposableList.add(d)
        }

        override fun onSuccess(data: T?) {
            if (data == null) {
                launch {
                    send(ResourceWithLoading.Error("response is null"))
                    send(ResourceWithLoading.Loading(false))
                    close()
                }
            } else {
                launch {
                    send(ResourceWithLoading.Success(data))
                    send(ResourceWithLoading.Loading(false))
                    close()
                }
            }
        }
    }
    resultObservable(observable).observeOn(AndroidSchedulers.mainThread())
        .subscribe(defaultObserver)

    // Keeps the producer open until close() is called or the collector cancels, and then disposes
    // every recorded subscription.
    awaitClose {
        disposableList.forEach { it.dispose() }
    }
}
