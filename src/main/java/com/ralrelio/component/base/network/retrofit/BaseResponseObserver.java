/*
 * Consumes a stream of ResponseWrapper values and turns each one into either onSuccess with the
 * payload or a failure path. onNext treats code 0 as success and sends every other code into
 * onError as an ApiException, after any side effects for 404 and 201. onError shows a toast when
 * enabled, logs the error and hands an ApiException to onFailed. With a lifecycle, a destroy
 * observer disposes the latest subscription, and onError and onComplete remove that observer.
 */
package com.ralrelio.component.base.network.retrofit;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.zztcp.ZLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketTimeoutException;

import unnamed.ApiException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkMonitor;
import unnamed.ResponseWrapper;
import unnamed.TimeProvider;
import unnamed.ToastHelper;

public abstract class BaseResponseObserver<T> implements Observer<ResponseWrapper<T>> {
    public Disposable disposable;
    public final boolean isShowToast;
    private Lifecycle lifecycle;
    private LifecycleObserver destroyObserver;

    public BaseResponseObserver() {
        // Mask 3 sets both bits of the bridge constructor, so this yields no lifecycle and toasts
        // on.
        this(null, false, 3, null);
    }

    /** Bound to a lifecycle, with toasts (the Kotlin callers' default for the second argument). */
    public BaseResponseObserver(Lifecycle lifecycle) {
        this(lifecycle, true);
    }

    public BaseResponseObserver(Lifecycle lifecycle, boolean showToast) {
        this.isShowToast = showToast;
        if (lifecycle != null) {
            // With a lifecycle, the current subscription is disposed on ON_DESTROY, so no
            // callbacks arrive after the owner is gone. Only the disposable from the latest
            // onSubscribe is held. The observer is removed again once the stream ends.
            this.lifecycle = lifecycle;
            lifecycle.addObserver(destroyObserver = new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public final void onDestroy() {
                    Disposable disposable = BaseResponseObserver.this.disposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
            });
        }
    }

    // Default-argument bridge: bit 1 makes lifecycle null, bit 2 makes showToast true
    public BaseResponseObserver(Lifecycle lifecycle, boolean showToast, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : lifecycle, (mask & 2) != 0 ? true : showToast);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
        this.disposable = disposable;
        // The disposable is saved before the subclass hook runs, so a destroy event from this
        // point on can dispose it.
        onSubscribed(disposable);
    }

    public void onSubscribed(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "d");
    }

    @Override
    public final void onError(Throwable e) {
        // This default text is kept for any failure that matches none of the cases below. It is
        // also kept for every non-API error when toasts are off, because the more specific texts
        // are only chosen inside the toast branch.
        String errorText = "服务器开小差呢";
        Throwable error;
        Intrinsics.checkNotNullParameter(e, "e");
        if (lifecycle != null) lifecycle.removeObserver(destroyObserver);
        if ((e instanceof ApiException) && this.isShowToast) {
            String message = e.getMessage();
            // An ApiException with a null or empty message shows no toast at all.
            if (message != null && message.length() > 0) {
                ToastHelper.INSTANCE.showToast(message);
            }
        } else if (this.isShowToast) {
            NetworkMonitor instance = NetworkMonitor.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "NetworkReachabilityManager.getInstance()");
            // Reachability is checked first, so a timeout while the network is down shows the
            // disconnected text, not the timeout text.
            if (!instance.isReachable()) {
                errorText = "网络已断开，请检查网络";
            } else if (e instanceof SocketTimeoutException) {
                errorText = "超时了，请检查网络";
            } else if (e instanceof IllegalArgumentException) {
                errorText = "数据出错呢";
            }
            ToastHelper.INSTANCE.showToast(errorText);
        }
        // An API error that has a detail logs that detail line instead of a stack trace.
        if ((e instanceof ApiException) && !TextUtils.isEmpty(((ApiException) e).getDetail())) {
            ZLog.logE("network request error", ((ApiException) e).getDetail());
        } else {
            e.printStackTrace();
        }
        if (e instanceof ApiException) {
            error = e;
        } else {
            // Non-API errors are wrapped here, so onFailed always receives an ApiException, in
            // this case with an empty detail.
            error = new ApiException(errorText, "");
        }
        logError(error);
        onFailed(error);
    }

    public void onFailed(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    public abstract void onSuccess(T t);

    @Override
    public final void onComplete() {
        if (lifecycle != null) lifecycle.removeObserver(destroyObserver);
        onFinished();
    }

    public void onFinished() {
    }

    @Override
    public final void onNext(ResponseWrapper<T> responseWrapper) {
        Intrinsics.checkNotNullParameter(responseWrapper, "t");
        if (responseWrapper.getCode() == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("response success requestId:");
            sb.append(responseWrapper.getRequestId());
            ZLog.logI("network request", sb.toString());
            onSuccess(responseWrapper.getData());
            return;
        }
        if (responseWrapper.getCode() == 404) {
            // Code 404 posts a LogoutEvent and then still falls through to the error path below.
            EventBus.getDefault().post(new LogoutEvent());
        } else if (responseWrapper.getCode() == 201) {
            long localSeconds = System.currentTimeMillis() / 1000;
            Long serverTime = responseWrapper.getServerTime();
            long serverSeconds = serverTime != null ? serverTime.longValue() : localSeconds;
            // The offset is server seconds minus local seconds: a server time of 1000 and a local
            // time of 990 give an offset of 10. A missing server time falls back to local time,
            // which gives an offset of 0.
            TimeProvider.setTimeOffset(serverSeconds - localSeconds);
            TimeProvider.setServerTime(serverSeconds);
        }
        String message = responseWrapper.getMessage();
        StringBuilder detailBuilder = new StringBuilder();
        detailBuilder.append("request_id:");
        detailBuilder.append(responseWrapper.getRequestId());
        detailBuilder.append(",code:");
        detailBuilder.append(responseWrapper.getCode());
        detailBuilder.append(",message:");
        detailBuilder.append(responseWrapper.getMessage());
        // The message becomes the toast text. The detail string, e.g.
        // request_id:abc,code:500,message:x, is what onError logs.
        onError(new ApiException(message, detailBuilder.toString()));
    }

    public final void logError(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // Renders the stack trace into a string so it goes through ZLog rather than to standard
        // error.
        e.printStackTrace(printWriter);
        ZLog.logE("network request error", stringWriter.toString());
        printWriter.close();
    }
}
