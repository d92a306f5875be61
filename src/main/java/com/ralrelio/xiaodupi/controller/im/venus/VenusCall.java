/*
 * Sends one IM data request over a TCP or HTTP channel and delivers the result to listeners on the
 * main thread. The constructor records the request, turns originParams into JSON and keeps the
 * first type argument of modelType. Chained setters then set the loading dialog, the error toast
 * and the listeners before request() runs. request() fails at once when there is no network;
 * otherwise it goes either through the remote handler of XdpImClient (local mode) or through
 * ImHandlerStub, and both routes end in handleSuccessResponse or handleFailedResponse, which post
 * to mainHandler. release() clears the handler and listeners so that late results are dropped, and
 * VenusManager calls it when the registering activity is destroyed.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.ralrelio.xiaodupi.controller.im.model.IHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import unnamed.ImHandlerStub;
import unnamed.JsonParser;
import unnamed.ActivityStack;
import unnamed.ToastHelper;
import unnamed.NetworkMonitor;
import unnamed.XdpImClient;
import unnamed.LoadingDialogManager;

public class VenusCall<T extends ImParcelable> {

    /**
     * tcp 长连接
     */
    public static final int CHANNEL_TYPE_TCP = 0;
    /**
     * http
     */
    public static final int CHANNEL_TYPE_HTTP = 1;

    /**
     * 接口名称
     */
    public String payloadType;

    /**
     * 返回类型
     */
    public Type modelType;

    /**
     * 请求传输类型，tcp，http
     */
    public int channelType;

    /**
     * 参数原始对象
     */
    public Object originParams;

    /**
     * 请求参数
     */
    public String params;

    /**
     * 返回解析适配器
     */
    public IResponseAdapter iResponseAdapter;

    /**
     * 是否显示等待对话框
     */
    public boolean isShowLoading = false;

    /**
     * 是否显示错误提示信息
     */
    public boolean showErrorMessage = true;

    /**
     * 是否隐藏网络错误弹框
     */
    public boolean isHideNetworkError = false;

    /**
     * 返回数据回调
     */
    public OnResponseListener onResponseListener;

    public interface OnResponseListener<T> {
        void onResponse(T data);
    }

    /**
     * 网络请求失败回调
     */
    public onFailedListener onFailedListener;

    public interface onFailedListener {
        void onFailed(int code, String message);
    }

    /**
     * 主线程handler
     */
    public Handler mainHandler;

    public VenusCall(String payloadType, Type modelType, int channelType, Object originParams, IResponseAdapter iResponseAdapter) {
        this.payloadType = payloadType;

        // 获取泛型中的class类型
        if (modelType instanceof ParameterizedType) {
            // modelType stays null unless a ParameterizedType is passed, so a type Foo<Bar> stores
            // Bar and a plain class stores nothing; with null, handleSuccessResponse passes the
            // raw JSON string instead of a parsed model.
            this.modelType = ((ParameterizedType) modelType).getActualTypeArguments()[0];
        }

        this.channelType = channelType;
        this.originParams = originParams;
        if (originParams != null) {
            // With null originParams, params stays null and a TCP request sends null params.
            this.params = JsonParser.getInstance().toJson(originParams);
        }

        this.iResponseAdapter = iResponseAdapter;
        // Binder callbacks arrive on other threads, so results are posted through this main-looper
        // handler to reach listeners on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 是否显示等待框
     * @param showLoading 是否显示
     * @return 返回当前实例
     */
    public VenusCall<T> showLoading(boolean showLoading) {
        // Read both when request() shows the dialog and when dismissLoading() hides it, so it
        // should not change between request() and the callback.
        this.isShowLoading = showLoading;
        return this;
    }

    /**
     * 是否在出现错误的时候提示
     * @param showErrorMessage 是否显示提示
     * @return 返回当前实例
     */
    public VenusCall<T> showErrorMessage(boolean showErrorMessage) {
        this.showErrorMessage = showErrorMessage;
        return this;
    }

    /**
     * 是否隐藏网络错误提示
     * @param canHideNetworkError 是否隐藏
     * @return 返回当前实例
     */
    public VenusCall<T> hideNetworkError(boolean canHideNetworkError) {
        this.isHideNetworkError = canHideNetworkError;
        return this;
    }

    /**
     * 返回回调
     *
     * @param onResponseListener 返回监听
     * @return 返回当前实例方便链式调用
     */
    public VenusCall<T> responseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
        return this;
    }

    /**
     * 网络请求失败回调
     * @param onFailedListener 网络请求失败回调
     * @return  返回当前实例方便链式调用
     */
    public VenusCall<T> failedListener(onFailedListener onFailedListener) {
        this.onFailedListener = onFailedListener;
        return this;
    }

    /**
     * 发起请求
     */
    public void request() {
        // Without a context the call is not registered with VenusManager, so nothing releases it
        // automatically.
        request(null);
    }

    /**
     * 发起请求
     */
    public void request(final Context context) {

        // This failure is reported right away on the caller's thread with code 0, not through
        // mainHandler, and it shows no toast even when showErrorMessage is set.
        if (!NetworkMonitor.getInstance().isNetworkAvailable()) {
            XdpImClient.getInstance().checkNetwork(!isHideNetworkError);
            if (onFailedListener != null) {
                onFailedListener.onFailed(0, "no network");
            }
            return;
        }

        // The response adapter travels with the request inside this container.
        final AdapterContainer iAdapterContainer = new AdapterContainer();
        iAdapterContainer.setIAdapter(iResponseAdapter);

        if (isShowLoading) {
            // Shown before dispatch; dismissLoading() hides it again on the failure and result
            // paths.
            LoadingDialogManager.getInstance().show();
        }

        if (ActivityStack.isLocalMode()) {

            if (context != null) {
                // Registration takes effect only if VenusManager already holds a list for this
                // context, which is the case for an activity whose onActivityCreated has run.
                VenusManager.getInstance().add(context, this);
            }

            if (channelType == CHANNEL_TYPE_TCP) {
                venusGetTcpData(payloadType, params, iAdapterContainer);
            } else {
                // HTTP passes the original Map rather than the JSON string, so only Map parameters
                // are sent on this channel.
                if (originParams instanceof Map) {
                    venusGetHttpData(payloadType, (Map) originParams, iAdapterContainer);
                }
            }

        } else {
            // Outside local mode the callback stub goes to ImHandlerStub, and results take the
            // same handle* paths as in local mode.
            IVenusGetDataCallback iVenusGetDataCallback = new IVenusGetDataCallback.Stub() {
                @Override
                public void onFailed(int code, String msg) throws RemoteException {
                    handleFailedResponse(code, msg);
                }

                @Override
                public void onSuccess(ResponseContainer packet) throws RemoteException {
                    handleSuccessResponse(packet);
                }
            };

            if (channelType == CHANNEL_TYPE_TCP)
                ImHandlerStub.requestTcpData(payloadType, params, iAdapterContainer, iVenusGetDataCallback);
            else {
                if (originParams instanceof Map)
                    ImHandlerStub.requestHttpData(payloadType, (Map) originParams, iAdapterContainer, iVenusGetDataCallback);
            }
        }
    }


    /**
     * 通过进程间通信，通知IM框架执行http请求
     *
     * @param payloadType 接口类型
     * @param params 接口参数
     * @param iAdapterContainer 容器类，包含adapter和参数
     */
    public void venusGetHttpData(String payloadType, Map params, AdapterContainer iAdapterContainer) {

        // A null remote handler is reported like a missing network, with code 0 and "no network".
        IHandler mRemoteHandler = XdpImClient.getInstance().getRemoteHandler();

        // Without a remote handler, this dismisses the loading dialog and fails as without
        // network.
        if (mRemoteHandler == null) {
            dismissLoading();
            if (onFailedListener != null) {
                onFailedListener.onFailed(0, "no network");
            }
            return;
        }

        try {
            // The stub is called on a binder thread; the handle* methods move the work to the main
            // thread.
            mRemoteHandler.venusGetHttpData(payloadType, params, iAdapterContainer, new IVenusGetDataCallback.Stub() {
                @Override
                public void onFailed(int code, String message) throws RemoteException {
                    handleFailedResponse(code, message);
                }

                @Override
                public void onSuccess(ResponseContainer responseContainer) throws RemoteException {
                    handleSuccessResponse(responseContainer);
                }
            });
        } catch (RemoteException e) {
            // A RemoteException is logged, the loading dialog dismissed and the call fails as without
            // network.
            e.printStackTrace();
            dismissLoading();
            if (onFailedListener != null) {
                onFailedListener.onFailed(0, "no network");
            }
        }
    }

    /**
     * 通过进程间通信，通知IM框架执行tcp请求
     *
     * @param payloadType 接口类型
     * @param params 接口参数
     * @param iAdapterContainer 容器类，包含adapter和参数
     */
    public void venusGetTcpData(String payloadType, String params, AdapterContainer iAdapterContainer) {

        IHandler mRemoteHandler = XdpImClient.getInstance().getRemoteHandler();

        if (mRemoteHandler == null) {
            dismissLoading();
            if (onFailedListener != null) {
                onFailedListener.onFailed(0, "no network");
            }
            return;
        }

        try {
            // Same flow as venusGetHttpData, but it sends the JSON string params instead of the
            // Map.
            mRemoteHandler.venusGetTcpData(payloadType, params, iAdapterContainer, new IVenusGetDataCallback.Stub() {
                @Override
                public void onFailed(int code, String message) throws RemoteException {
                    handleFailedResponse(code, message);
                }

                @Override
                public void onSuccess(ResponseContainer responseContainer) throws RemoteException {
                    handleSuccessResponse(responseContainer);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            dismissLoading();
            if (onFailedListener != null) {
                onFailedListener.onFailed(0, "no network");
            }
        }
    }

    /**
     * 处理请求成功
     * @param responseContainer 返回数据容器
     */
    private void handleSuccessResponse(final ResponseContainer responseContainer) {

        Handler handler = mainHandler;
        // After release() mainHandler is null, so a late response is dropped without reaching any
        // listener.
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (onResponseListener != null) {

                    // Order of preference: the parcelable, then the JSON parsed into modelType,
                    // then the raw JSON string.
                    if (responseContainer.getParcelable() == null) {

                        if (responseContainer.getDataJson() == null) {
                            // Thrown inside the posted Runnable, so it surfaces on the main thread
                            // and is not caught here.
                            throw new VenusException("json数据为空");
                        }

                        if (modelType != null) {
                            // The cast requires modelType to resolve to an ImParcelable type.
                            ImParcelable parcelable = (ImParcelable) JsonParser.getInstance().fromJson(responseContainer.getDataJson(), modelType);
                            onResponseListener.onResponse(parcelable);
                            return;
                        }

                        onResponseListener.onResponse(responseContainer.getDataJson());
                    } else {
                        onResponseListener.onResponse(responseContainer.getParcelable());
                    }
                }
            }
        });
    }

    /**
     * 处理请求失败
     * @param code 状态码
     * @param message 错误信息
     */
    private void handleFailedResponse(final int code, final String message) {
        Handler handler = mainHandler;
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                // The toast is shown before the failure listener is called.
                if (showErrorMessage) {
                    ToastHelper.INSTANCE.show(message);
                }

                if (onFailedListener != null) {
                    onFailedListener.onFailed(code, message);
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        dismissLoading();

        if (mainHandler != null) {
            // Removing pending runnables stops a posted result from reaching listeners after
            // release, and the null handler makes later handle* calls return at once.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        onResponseListener = null;
        onFailedListener = null;
    }

    /**
     * 隐藏加载中等待对话框
     */
    private void dismissLoading() {
        // The dialog is managed by a shared LoadingDialogManager, so only calls that asked for it
        // dismiss it.
        if (isShowLoading) {
            LoadingDialogManager.getInstance().dismiss();
        }
    }

    @Override
    public String toString() {
        // super.toString() adds the class name and hash, so VenusManager's log can tell calls to
        // the same interface apart.
        return "接口：" + payloadType + " 对象：" + super.toString();
    }
}
