/*
 * Builds working clients for API interfaces through a dynamic proxy. Each routed call turns its
 * map argument into a sorted form, adds the device's common params, and posts the form only when
 * the returned Observable is subscribed. The reply's envelope is then mapped into a
 * ResponseWrapper. All proxies share one OkHttpClient, so its timeouts and interceptor apply to
 * every route. Factory and Companion only forward to create, so each call through them makes a new
 * proxy.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes the API interfaces (ApiService ...) callable: create(api) returns an object whose
 * @ApiRoute methods post their params map, with the common params and token of every request,
 * to DupiHttpClient.baseUrl + path (the values that the route names as URL-encoded by their
 * callers are sent as they are), and give the answer as an Observable of ResponseWrapper.
 * The envelope {"status", "message", "data", "request_id", "server_time"} becomes the wrapper;
 * data is parsed to the type the method declares (JSONObject, or a model through JsonParser).
 * What the codes mean (0 success, 201 clock sync, 404 logout) is read by BaseResponseObserver.
 */
public final class HttpClient {
    /**
     * The class keeps no instance state, so this object and the static methods reach the same
     * shared client.
     */
    public static final HttpClient INSTANCE = new HttpClient();
    /**
     * instance, service, api and retrofit are one Factory object under four names.
     */
    public static final Factory instance = new Factory();
    public static final Factory service = instance;
    public static final Factory api = instance;
    public static final Factory retrofit = instance;
    public static final Companion Companion = new Companion();

    /**
     * One client for every proxy, with 10-second connect, read and write timeouts;
     * RequestInterceptor is added to each call made with it.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(new RequestInterceptor())
            .build();

    private HttpClient() {
    }

    /**
     * The object through which the app's code reaches create under its other names.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Each of these methods builds a new proxy on every call; proxies are not cached.
         */
        public <T> T create(Class<T> api) {
            return HttpClient.create(api);
        }

        public <T> T createService(Class<T> api) {
            return HttpClient.create(api);
        }

        public <T> T getService(Class<T> api) {
            return HttpClient.create(api);
        }

        public <T> T getNewApi(Class<T> api) {
            return HttpClient.create(api);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public <T> T service(Class<T> api) {
            return HttpClient.create(api);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> api) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // A proxy routes only equals, hashCode and toString from Object here; equality and
                // hash go by proxy identity, and toString gives the interface name followed by "
                // client".
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return api.getName() + " client";
                    }
                }
                // Default interface methods run their own body instead of becoming a request.
                if (method.isDefault()) {
                    return InvocationHandler.invokeDefault(proxy, method, args);
                }
                ApiRoute route = method.getAnnotation(ApiRoute.class);
                if (route == null) {
                    throw new UnsupportedOperationException(method + " has no @ApiRoute");
                }
                // Only a Map in the first argument is sent; other arguments are ignored, and with
                // no map only the common params go out.
                Map<?, ?> params = args != null && args.length > 0 && args[0] instanceof Map ? (Map<?, ?>) args[0] : null;
                // route.encoded() names the form keys whose values are added without being encoded
                // again.
                return call(route.path(), params, dataType(method), Arrays.asList(route.encoded()));
            }
        };
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, handler);
    }

    /**
     * The T of a method returning Observable<ResponseWrapper<T>>; Object when it can't be read.
     */
    private static Type dataType(Method method) {
        // For Observable<ResponseWrapper<UserInfo>> this returns UserInfo; a raw Observable or raw
        // ResponseWrapper falls through to Object.
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            Type wrapper = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (wrapper instanceof ParameterizedType) {
                return ((ParameterizedType) wrapper).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private static Observable<ResponseWrapper<Object>> call(final String path, final Map<?, ?> params, final Type dataType,
                                                            final List<String> encoded) {
        // fromCallable defers the post until subscription, runs it on the subscribing thread,
        // repeats it on each new subscription, and passes any thrown exception to onError.
        return Observable.fromCallable(() -> post(path, params, dataType, encoded));
    }

    private static ResponseWrapper<Object> post(String path, Map<?, ?> params, Type dataType, List<String> encoded) throws Exception {
        // A TreeMap orders the fields by key, and fillCommonParams receives the caller's entries
        // already in it.
        TreeMap<String, String> form = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    Object value = entry.getValue();
                    // Entries with a null key or value are dropped; Booleans become "1" or "0",
                    // and anything else is sent as its toString, so {"page": 2, "hot": true} is
                    // sent as page=2 and hot=1.
                    form.put(entry.getKey().toString(), value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
                }
            }
        }
        DeviceParamsHelper.INSTANCE.fillCommonParams(form);
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (encoded.contains(entry.getKey())) {
                body.addEncoded(entry.getKey(), entry.getValue());
            } else {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        // Base URL and path are joined as they are, with no separator added.
        Request request = new Request.Builder()
                .url(DupiHttpClient.baseUrl + path)
                .header("User-Agent", DeviceParamsHelper.INSTANCE.buildSystemInfo())
                .post(body.build())
                .build();
        // try-with-resources closes the response; a non-2xx status or missing body becomes an
        // IOException, which reaches the subscriber's onError.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code() + " for " + path);
            }
            return parse(response.body().string(), dataType);
        }
    }

    /**
     * Reads an envelope; "code" is read when "status" is absent.
     */
    static ResponseWrapper<Object> parse(String text, Type dataType) throws Exception {
        JSONObject json = new JSONObject(text);
        // optInt yields 0 when neither key holds a number.
        int code = json.has("status") ? json.optInt("status") : json.optInt("code");
        // serverTime is null when the key is absent, and 0 when the key is present but not a
        // number.
        Long serverTime = json.has("server_time") ? json.optLong("server_time") : null;
        Object raw = json.opt("data");
        Object data = null;
        // A missing or JSON-null data leaves data null, without conversion.
        if (raw != null && raw != JSONObject.NULL) {
            data = convert(raw, dataType);
        }
        // optString gives "" for an absent message or request_id.
        return new ResponseWrapper<>(code, json.optString("message"), data, json.optString("request_id"), serverTime);
    }

    private static Object convert(Object raw, Type dataType) throws Exception {
        // A mismatched shape, such as an array where an object is declared, gives an empty
        // container rather than an error.
        if (dataType == JSONObject.class) {
            return raw instanceof JSONObject ? raw : new JSONObject();
        }
        if (dataType == JSONArray.class) {
            return raw instanceof JSONArray ? raw : new JSONArray();
        }
        // Object keeps the org.json value as parsed; String turns it into text, so an object
        // arrives as its JSON source.
        if (dataType == Object.class || dataType == String.class) {
            return dataType == String.class ? raw.toString() : raw;
        }
        // A string is quoted so Gson reads it as a JSON string, for example abc becomes "abc";
        // other values' toString is already JSON text. Gson errors propagate to the caller.
        String text = raw instanceof String ? JSONObject.quote((String) raw) : raw.toString();
        return JsonParser.getInstance().fromJson(text, TypeToken.get(dataType).getType());
    }
}
