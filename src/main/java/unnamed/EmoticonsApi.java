package unnamed;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The upload of the user's own stickers: a multipart form of the images (files[]) and their labels
 * (names, a JSON array, names[i] for files[i]), with the common params of every request. Answers
 * the envelope's data; a status other than 0 fails with ApiException.
 */
public interface EmoticonsApi {

    default Single<Object> uploadEmoticons(MultipartBody body) {
        return Single.fromCallable(() -> {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            TreeMap<String, String> common = new TreeMap<>();
            DeviceParamsHelper.INSTANCE.fillCommonParams(common);
            for (Map.Entry<String, String> entry : common.entrySet()) {
                form.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (MultipartBody.Part part : body.parts()) {
                form.addPart(part);
            }
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new RequestInterceptor()).build();
            Request request = new Request.Builder()
                    .url(DupiHttpClient.baseUrl + "chsEmotion/uploadEmotion")
                    .header("User-Agent", HttpHelper.getUserAgent())
                    .post(form.build())
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("HTTP " + response.code() + " for chsEmotion/uploadEmotion");
                }
                ResponseWrapper<Object> wrapper = HttpClient.parse(response.body().string(), Object.class);
                if (wrapper.getCode() != 0) {
                    throw new ApiException(wrapper.getMessage(), String.valueOf(wrapper.getCode()));
                }
                return wrapper.getData() != null ? wrapper.getData() : new Object();
            }
        }).subscribeOn(Schedulers.io());
    }
}
