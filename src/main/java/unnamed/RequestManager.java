/*
 * Runs HTTP requests for one screen, tracking each in-flight DupiHttpClient, sharing a single
 * loading dialog while any are pending, and turning results into listener calls and toasts. Each
 * request's callback first removes itself from the tracked list and dismisses the dialog once the
 * list is empty, then dispatches success or error. Cache policies decide what happens with no
 * network: "SEND" stores params, "RECEIVE" replays a saved response, and requestModel falls back
 * to a per-path ResponseCache. The context is held weakly, and the dialog and error toasts depend
 * on it still being available.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.httpCache.CacheContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralrelio.xiaodupi.R;

public class RequestManager {
    /**
     * Only a weak reference is kept, so contextRef.get() yields null once the context has been
     * garbage collected.
     */
    public RequestManager(Context context) {
        this.contextRef = new WeakReference<Context>(context);
    }

    /**
     * Declares request-starting entry points with the same shape as this class's request methods.
     */
    public interface RequestStarter {
        DupiHttpClient startRequest(String url, Map params, Class<?> cls, Boolean showProgress, Boolean useAnimation, SuccessListener listener);
        DupiHttpClient startRequest(String url, Map params, Class<?> cls, Boolean showProgress, Boolean useAnimation, SuccessListener listener, ErrorListener errorListener);
        DupiHttpClient startRequest(String url, Map params, Class<?> cls, Boolean showProgress, Boolean useAnimation, SuccessListener listener, ErrorListener errorListener, Boolean showToast, String type);
        DupiHttpClient startModelRequest(XDPModelMethod method, Boolean showProgress, Boolean useAnimation, ModelListener modelListener, ErrorListener errorListener, Boolean dealError);
    }

    /**
     * Receives the raw response, or a JSONObject when a cached response is replayed.
     */
    public interface SuccessListener {
        void onSuccess(Object obj);
    }

    public interface ErrorListener {
        void onError(HttpHelper.RequestError errorInfo);
    }

    /**
     * Receives the BaseModel built by createModel.
     */
    public interface ModelListener {
        void onModel(BaseModel responseModel);
    }

    public WeakReference<Context> contextRef;
    /**
     * One dialog is shared by every tracked request, and it is reset to null whenever it is
     * dismissed here.
     */
    public LoadingDialog progressDialog = null;
    /**
     * Requests still waiting for a result. Callbacks remove their own entry, and the dialog is
     * dismissed when the list becomes empty.
     */
    public ArrayList<DupiHttpClient> requests = new ArrayList<>();

    /**
     * Clears the listener on every tracked client and forgets them all, but neither cancels them
     * nor touches the dialog.
     */
    public void detachRequests() {
        Iterator it = this.requests.iterator();
        while (it.hasNext()) {
            DupiHttpClient req = (DupiHttpClient) it.next();
            req.listener = null;
        }
        this.requests.clear();
    }

    /**
     * Unlike detachRequests, this also cancels each client, and it dismisses the dialog only when
     * that dialog is showing.
     */
    public void cancelRequests() {
        Iterator it = this.requests.iterator();
        while (it.hasNext()) {
            DupiHttpClient req = (DupiHttpClient) it.next();
            req.listener = null;
            req.cancelRequests();
        }
        this.requests.clear();
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    public DupiHttpClient requestData(final String url, final Map params, final Class<?> dataType, final Boolean showProgress, Boolean useAnimation, final SuccessListener successListener, final ErrorListener errorListener) {
        // Defaults showToast to true.
        return requestData(url, params, dataType, showProgress, useAnimation, successListener, errorListener, Boolean.valueOf(true));
    }

    public DupiHttpClient requestData(final String url, final Map params, final Class<?> dataType, final Boolean showProgress, Boolean useAnimation, final SuccessListener successListener, final ErrorListener errorListener, final Boolean showToast) {
        // "NONE" matches neither "SEND" nor "RECEIVE", so no caching happens on success or when
        // offline.
        return requestWithCachePolicy(url, params, dataType, showProgress, useAnimation, successListener, errorListener, showToast, "NONE");
    }

    /**
     * cachePolicy must not be null. "SEND" first cancels in-flight requests with
     * the same path. If the network is down, it stores the params instead of showing a toast.
     * "RECEIVE" saves each successful response, keyed by path and params. When offline, it replays
     * that saved response. showProgress turns on the dialog and is unboxed, so it must not be null either.
     */
    public DupiHttpClient requestWithCachePolicy(final String url, final Map params, final Class<?> dataType, final Boolean showProgress, Boolean useAnimation, final SuccessListener successListener, final ErrorListener errorListener, final Boolean showToast, final String cachePolicy) {
        if (cachePolicy.equals("SEND")) {
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is being walked.
            Iterator it = this.requests.iterator();
            while (it.hasNext()) {
                final DupiHttpClient request = (DupiHttpClient) it.next();
                if (request.getPath().equals(url)) {
                    request.cancelRequests();
                    it.remove();
                }
            }
        }
        //显示进度条
        if (showProgress && this.progressDialog == null) {
            // The existing dialog is reused when one is already set, so concurrent requests share
            // it.
            this.progressDialog = LoadingDialog.createDelayedDialog(this.contextRef.get(), "", "", true, 500, useAnimation.booleanValue());
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Back-cancelling the dialog cancels every tracked request, including ones
                    // started by other calls on this manager.
                    RequestManager.this.cancelRequests();
                    if (RequestManager.this.progressDialog != null) {
                        RequestManager.this.progressDialog = null;
                    }
                }
            });
        }
        final DupiHttpClient request2 = new DupiHttpClient();
        request2.listener = new HttpHelper.ResultCallback2() {
            @Override
            public void onResult(Object response, HttpHelper.RequestError error) {
                // The removal happens before the size check. Example: with two requests pending,
                // the first result leaves one and the dialog stays, while the second leaves zero
                // and the dialog is dismissed.
                RequestManager.this.requests.remove(request2);
                if (RequestManager.this.requests.size() == 0 && RequestManager.this.progressDialog != null && RequestManager.this.progressDialog.isShowing()) {
                    RequestManager.this.progressDialog.dismiss();
                    RequestManager.this.progressDialog = null;
                }
                if (error == null) {
                    if (successListener != null) {
                        successListener.onSuccess(response);
                    }
                    // The success listener runs before the save, and any exception from saving is
                    // printed without reaching the caller.
                    if (cachePolicy.equals("RECEIVE")) {
                        JSONObject dic = new JSONObject(params);
                        try {
                            HttpCacheManager.getInstance().saveReceiveCache(url, dic.toString(), response.toString());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } else {
                    // Code -2 is handled as a lost connection. Only "SEND" and "RECEIVE" provide
                    // an offline substitute, and the disconnect toast appears only when neither
                    // one succeeds.
                    if (error.code == -2) {
                        boolean sendCacheSuccess = false;
                        if (cachePolicy.equals("SEND")) {
                            HttpCacheManager.getInstance().saveSendCache(url, new JSONObject(params).toString());
                            sendCacheSuccess = true;
                        } else if (cachePolicy.equals("RECEIVE")) {
                            // The lookup uses the same path plus params-as-JSON key that
                            // saveReceiveCache writes on success.
                            CacheContent receiveContent = HttpCacheManager.getInstance().findCache(url, new JSONObject(params).toString(), "RECEIVE");
                            if (receiveContent != null && receiveContent.getReceiveCache() != null) {
                                try {
                                    JSONObject receiveResponse = new JSONObject(receiveContent.getReceiveCache());
                                    sendCacheSuccess = true;
                                    if (successListener != null) {
                                        // A replayed response reaches the success listener, and
                                        // the error listener below is still called afterward.
                                        successListener.onSuccess(receiveResponse);
                                    }
                                } catch (JSONException e22) {
                                    e22.printStackTrace();
                                }
                            }
                        }
                        if (!sendCacheSuccess) {
                            ToastHelper.INSTANCE.showGlobal(AppContextHolder.context.getResources().getString(R.string.base_error_network_disconnect));
                        }
                    } else if (error.code != 405) {
                        String errorMsg = null;
                        if (error.getCause() instanceof HttpHelper.HttpCodeException) {
                            errorMsg = AppContextHolder.context.getResources().getString(R.string.base_error_server);
                            Logger2.log("path: " + url + " 错误码 :" + error.getMessage());
                        } else {
                            errorMsg = AppContextHolder.context.getString(R.string.base_error_network);
                        }
                        // For codes above 3, the server's own message is toasted, and only when
                        // showToast is true, the code is not 406 and the message is non-empty.
                        // Example: code 500 with showToast true toasts error.getMessage(), while
                        // 406 toasts nothing. Codes of 3 or less toast the generic text chosen by
                        // the cause type.
                        if (error.code > 3) {
                            // showToast is unboxed here, so it must not be null.
                            if (showToast && error.code != 406) {
                                errorMsg = error.getMessage();
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    ToastHelper.INSTANCE.showGlobal(errorMsg);
                                }
                            }
                        } else {
                            ToastHelper.INSTANCE.showGlobal(errorMsg);
                        }
                    }
                    if (error.code == 0) {
                        error.printStackTrace();
                    }
                    //错误情况
                    if (errorListener != null) {
                        // The error listener is called for every error code, including -2 and 405,
                        // after any toast.
                        errorListener.onError(error);
                    }
                }
            }
        };
        // The request is tracked before post starts, so the callback's removal and empty check
        // always find it.
        this.requests.add(request2);
        request2.post(url, params, dataType, false);
        return request2;
    }

    /**
     * Same flow as requestWithCachePolicy, with files passed as extras and the dialog shown without
     * delay. For any policy other than "SEND", an in-flight request on the same path is returned
     * instead. The new params and listeners are then not attached to it.
     */
    public DupiHttpClient requestWithParams(final String url, final Map params, final Map files, final Class<?> dataType, final Boolean showProgress, Boolean useAnimation, final SuccessListener successListener, final ErrorListener errorListener, final Boolean showToast, final String cachePolicy) {
        // TextUtils.equals accepts a null policy, which takes the reuse branch.
        if (TextUtils.equals(cachePolicy, "SEND")) {
            Iterator it = this.requests.iterator();
            while (it.hasNext()) {
                final DupiHttpClient request = (DupiHttpClient) it.next();
                if (request.getPath().equals(url)) {
                    request.cancelRequests();
                    it.remove();
                }
            }
        } else {
            Iterator it2 = this.requests.iterator();
            while (it2.hasNext()) {
                DupiHttpClient request2 = (DupiHttpClient) it2.next();
                if (request2.getPath().equals(url)) {
                    return request2;
                }
            }
        }

        if (showProgress && this.progressDialog == null) { //显示进度条
            // LoadingDialog.show is used here, not the delayed factory used by
            // requestWithCachePolicy.
            this.progressDialog = LoadingDialog.show(this.contextRef.get(), "", "", true, useAnimation.booleanValue());
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RequestManager.this.cancelRequests();
                    if (RequestManager.this.progressDialog != null) {
                        RequestManager.this.progressDialog = null;
                    }
                }
            });
        }
        final DupiHttpClient request = new DupiHttpClient();
        request.listener = new HttpHelper.ResultCallback2() {
            @Override
            public void onResult(Object response, HttpHelper.RequestError error) {
                RequestManager.this.requests.remove(request);
                if (RequestManager.this.requests.size() == 0 && RequestManager.this.progressDialog != null && RequestManager.this.progressDialog.isShowing()) {
                    RequestManager.this.progressDialog.dismiss();
                    RequestManager.this.progressDialog = null;
                }
                if (error == null) {
                    if (successListener != null) {
                        successListener.onSuccess(response);
                    }

                    if (TextUtils.equals(cachePolicy, "RECEIVE")) {//存储response的cache.
                        // Any exception thrown while saving is not caught inside this callback.
                        HttpCacheManager.getInstance().saveReceiveCache(url, new JSONObject(params).toString(), response.toString());
                    }
                } else {
                    if (error.code == -2) {
                        boolean sendCacheSuccess = false;
                        if (cachePolicy.equals("SEND")) {
                            //断网时保存SEND请求缓存
                            HttpCacheManager.getInstance().saveSendCache(url, new JSONObject(params).toString());
                            sendCacheSuccess = true;
                        } else if (cachePolicy.equals("RECEIVE")) {
                            CacheContent receiveContent = HttpCacheManager.getInstance().findCache(url, new JSONObject(params).toString(), "RECEIVE");
                            if (!(receiveContent == null || receiveContent.getReceiveCache() == null)) {
                                try {
                                    JSONObject receiveResponse = new JSONObject(receiveContent.getReceiveCache());
                                    sendCacheSuccess = true;
                                    if (successListener != null) {
                                        successListener.onSuccess(receiveResponse);
                                    }
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                        if (!sendCacheSuccess) {
                            // Toasts here go through contextRef rather than AppContextHolder, so
                            // they depend on the screen's context still being alive.
                            ToastHelper.INSTANCE.show(RequestManager.this.contextRef.get(), RequestManager.this.contextRef.get().getResources().getString(R.string.base_error_network_disconnect));
                        }
                    } else if (error.code != 405) {
                        String error_message;
                        if (error.getCause() instanceof HttpHelper.HttpCodeException) {
                            error_message = RequestManager.this.contextRef.get().getResources().getString(R.string.base_error_server);
                            Logger2.log("错误码" + error.getMessage());
                        } else {
                            error_message = RequestManager.this.contextRef.get().getResources().getString(R.string.base_error_network);
                        }
                        if (error.code > 3) {
                            if (showToast && error.code != 406) {
                                error_message = error.getMessage();
                                if (!TextUtils.isEmpty(error_message)) {
                                    ToastHelper.INSTANCE.show(RequestManager.this.contextRef.get(), error_message);
                                }
                            }
                        } else {
                            ToastHelper.INSTANCE.show(RequestManager.this.contextRef.get(), error_message);
                        }
                    }
                    if (error.code == 0) {
                        error.printStackTrace();
                    }
                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                }
            }
        };
        this.requests.add(request);
        // Files travel separately from params, and only params form the cache key.
        request.postWithFiles(url, params, files, dataType);
        return request;
    }
    public WeakReference<Context> getContextRef() {
        return this.contextRef;
    }

    /**
     * Any tracked request with the same path is returned as is, whatever the new arguments, so the
     * new listeners are not attached. showProgressDialog controls both the dialog and the
     * ResponseCache save and fallback, and dealError plays the role that showToast plays
     * elsewhere.
     */
    public DupiHttpClient requestModel(final XDPModelMethod xdpModelMethod, final Boolean showProgressDialog, Boolean useAniationOnDialog, final ModelListener modelListener, final ErrorListener errorListener, final Boolean dealError) {
        Iterator it = this.requests.iterator();
        while (it.hasNext()) {
            DupiHttpClient existRequest = (DupiHttpClient) it.next();
            if (existRequest.getPath().equals(xdpModelMethod.getPath())) {
                return existRequest;
            }
        }
        if (showProgressDialog.booleanValue() && this.progressDialog == null) {
            this.progressDialog = LoadingDialog.show(this.contextRef.get(), "", "", true, useAniationOnDialog.booleanValue());
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    RequestManager.this.cancelRequests();
                    if (RequestManager.this.progressDialog != null) {
                        RequestManager.this.progressDialog = null;
                    }
                }
            });
        }
        final DupiHttpClient request = new DupiHttpClient();
        request.listener = new HttpHelper.ResultCallback2() {
            @Override
            public void onResult(Object response, HttpHelper.RequestError error) {
                // The cache key is the path alone, so requests to one path with different params
                // overwrite each other's entry.
                if (showProgressDialog.booleanValue() && error == null) {
                    // This runs only for successful results, before the error check.
                    ResponseCache.getInstance().save(xdpModelMethod.getPath(), response);
                }
                RequestManager.this.requests.remove(request);
                if (RequestManager.this.requests.size() == 0 && RequestManager.this.progressDialog != null && RequestManager.this.progressDialog.isShowing()) {
                    RequestManager.this.progressDialog.dismiss();
                    RequestManager.this.progressDialog = null;
                }
                if (error != null) {
                    // Code -2 always toasts the disconnect message, because there is no send or
                    // receive policy here.
                    if (error.code == -2) {
                        ToastHelper.INSTANCE.show(RequestManager.this.contextRef.get(), RequestManager.this.contextRef.get().getResources().getString(R.string.base_error_network_disconnect));
                    } else {
                        String errorMsg = null;
                        if (error.getCause() instanceof HttpHelper.HttpCodeException) {
                            errorMsg = RequestManager.this.contextRef.get().getResources().getString(R.string.base_error_server);
                            Logger2.log("错误码" + error.getMessage());
                        } else {
                            errorMsg = RequestManager.this.contextRef.get().getResources().getString(R.string.base_error_network);
                        }
                        if (error.code > 3) {
                            // dealError is unboxed, so it must not be null.
                            if (dealError && error.code != 406) {
                                errorMsg = error.getMessage();
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    ToastHelper.INSTANCE.show(RequestManager.this.contextRef.get(), errorMsg);
                                }
                            }
                        } else {
                            ToastHelper.INSTANCE.show(RequestManager.this.contextRef.get(), errorMsg);
                        }
                    }
                    if (error.code == 0) {
                        error.printStackTrace();
                    }

                    // When a response was cached for this path, a model is built from it with a
                    // null error and handed to modelListener, and the early return skips
                    // errorListener. If the cache is empty, parsing fails, or there is no model or
                    // no listener, control falls through to errorListener.
                    if (showProgressDialog.booleanValue()) {
                        String responses = ResponseCache.getInstance().load(xdpModelMethod.getPath());
                        if (!TextUtils.isEmpty(responses)) {
                            try {
                                BaseModel responseModel = RequestManager.this.createModel(xdpModelMethod, new JSONObject(responses), null);
                                if (modelListener != null && responseModel != null) {
                                    modelListener.onModel(responseModel);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (errorListener != null) {
                        errorListener.onError(error);
                    }
                } else {
                    // On success the model is delivered only if createModel returns one. A null
                    // model reaches neither listener.
                    BaseModel responseModel = RequestManager.this.createModel(xdpModelMethod, response, error);
                    if (modelListener != null && responseModel != null) {
                        modelListener.onModel(responseModel);
                    }
                }
            }
        };
        this.requests.add(request);
        request.post(xdpModelMethod.getPath(), xdpModelMethod.getParams(), xdpModelMethod.getDataType(), false);
        return request;
    }

    /**
     * Instantiates getModelType() through its no-arg constructor. Any exception is printed, not
     * thrown. The result is null if construction fails or if generateModelData throws.
     */
    public final BaseModel createModel(XDPModelMethod xdpModelMethod, Object response, HttpHelper.RequestError error) {
        BaseModel responseModel = null;
        try {
            // The model type needs an accessible no-argument constructor, and a type that is not a
            // BaseModel fails the cast, which is caught below.
            responseModel = (BaseModel) xdpModelMethod.getModelType().newInstance();
            responseModel.setXdpModelMethod(xdpModelMethod);
            // The context passed here may be null if the weakly held context has been collected.
            responseModel.generateModelData(response, error, this.contextRef.get());
        } catch (Exception e) {
            e.printStackTrace();
            responseModel = null;
        }
        return responseModel;
    }
}
