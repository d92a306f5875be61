/*
 * Helpers that run an RxJava network request on the io scheduler, deliver its results on the
 * Android main thread and can show a LoadingDialog while it runs. request chains applyIoToMain,
 * then showLoading when a Context is given, then subscribes the observer. The dialog is created on
 * subscribe and dismissed on the first item, on completion, on error or on disposal.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RequestExtensionsKt {
    /** 展示加载动画 */
    public static final <T> Observable<T> showLoading(ObservableRequest<T> $this$showLoading,
                                                        final Context context,
                                                        final boolean cancelable,
                                                        final boolean loading) {
        // With loading false, the request passes through unchanged and no dialog is shown.
        if (!loading) {
            return $this$showLoading;
        }
        // The callbacks share this holder, because the dialog only exists once something
        // subscribes.
        final ObjectRef<LoadingDialog> holder = new ObjectRef<>();
        holder.element = null;
        Observable<T> observable = $this$showLoading.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                holder.element = (LoadingDialog) LoadingDialog.show(context, "", "",
                        true, cancelable);
                if (holder.element != null) {
                    // Outside touches are turned off while the dialog stays cancelable; the
                    // cancelable argument reaches only LoadingDialog.show.
                    holder.element.setCanceledOnTouchOutside(false);
                }
                if (holder.element != null) {
                    holder.element.setCancelable(true);
                }
            }
        })
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        if (holder.element != null) {
                            holder.element.dismiss();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable error) {
                        if (holder.element != null) {
                            holder.element.dismiss();
                        }
                    }
                })
                .doOnNext(new Consumer() {
                    @Override
                    public final void accept(Object it) {
                        if (holder.element != null) {
                            holder.element.dismiss();
                        }
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public final void run() {
                        if (holder.element != null) {
                            holder.element.dismiss();
                        }
                    }
                });
        return observable;
    }

    public static Observable showLoading$default(ObservableRequest observableRequest,
                                                               Context context, boolean cancelable, boolean loading, int mask, Object marker) {
        // The 4 bit of mask marks loading as omitted and sets it to true.
        if ((mask & 4) != 0) {
            loading = true;
        }
        return showLoading(observableRequest, context, cancelable, loading);
    }

    /** 转换消费和观察的线程 */
    public static final <T> ObservableRequest<ResponseWrapper<T>> applyIoToMain(Observable<ResponseWrapper<T>> $this$ioToMain) {
        // subscribeOn puts the upstream work on the io pool, and observeOn moves later callbacks,
        // including the observer's, to the main thread.
        return new ObservableRequest<>($this$ioToMain.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    /** 启动请求 */
    public static final <T> void request(Observable<ResponseWrapper<T>> $this$request, Context context,
                                           BaseResponseObserver<T> observer) {
        ObservableRequest observableRequest = applyIoToMain($this$request);
        Observable observable = observableRequest;
        if (context != null) {
            // Passing false with mask 4 still ends up as loading true, so any non-null context
            // shows the dialog.
            observable = showLoading$default(observableRequest,
                    context, true, false, 4, null);
        }
        observable.subscribe(observer);
    }

    public static final <T> void request(Observable<ResponseWrapper<T>> $this$request, BaseResponseObserver<T> observer) {
        // With no context, no loading dialog is shown.
        request($this$request, null, observer);
    }
}
