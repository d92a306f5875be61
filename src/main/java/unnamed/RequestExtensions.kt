/*
 * Gives Kotlin callers extension forms of the request helpers, each delegating to
 * RequestExtensionsKt; the file's JVM class is named RequestExtensions so that it does not clash
 * with that class.
 */
@file:JvmName("RequestExtensions")

package unnamed

import android.content.Context
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import io.reactivex.Observable

// The extension form, for Kotlin callers, of the request helpers in RequestExtensionsKt.

fun <T> Observable<ResponseWrapper<T>>.applyIoToMain(): ObservableRequest<ResponseWrapper<T>> =
    RequestExtensionsKt.applyIoToMain(this)

fun <T> ObservableRequest<T>.showLoading(context: Context, dialogCancelAble: Boolean = true, isShow: Boolean = true): Observable<T> =
    RequestExtensionsKt.showLoading(this, context, dialogCancelAble, isShow)

fun <T> ObservableRequest<T>.request(context: Context, dialogCancelAble: Boolean, isShow: Boolean = true): Observable<T> =
    showLoading(context, dialogCancelAble, isShow)

fun <T> Observable<ResponseWrapper<T>>.request(observer: BaseResponseObserver<T>) = RequestExtensionsKt.request(this, observer)

/**
 * Without this name, the top-level request would compile to the same static request(Observable,
 * BaseResponseObserver) as the extension above.
 */
@JvmName("requestWith")
fun <T> request(observable: Observable<ResponseWrapper<T>>, observer: BaseResponseObserver<T>) = RequestExtensionsKt.request(observable, observer)
