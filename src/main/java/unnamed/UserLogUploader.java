/*
 * Uploads the user's log files on request. It checks the request, turns begin_date into a cutoff
 * time, and asks the statistics agent's log provider for the file paths since then. It then posts
 * each file on a new thread as a multipart form to the agent's upload URL.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.dp_statistic.model.UploadUserLog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the user's log files when the init data asks for them (upload_user_log): the files
 * written since begin_date, each with the upload id and the window, to the statistics server's
 * upload path, on a background thread.
 */
public final class UserLogUploader {
    private UserLogUploader() {
    }

    public static void upload(final UploadUserLog request) {
        final StatisticsAgent agent = StatisticsAgent.getInstance();
        // The request is null-checked before its getters run; with no upload id or no log
        // provider, nothing is sent.
        if (request == null || TextUtils.isEmpty(request.getUploadId()) || agent.getLogProvider() == null) {
            return;
        }
        long since;
        try {
            // If begin_date is null or not in yyyy-MM-dd form, the cutoff passed to the provider
            // becomes 0.
            since = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(request.getBeginDate()).getTime();
        } catch (ParseException | NullPointerException e) {
            since = 0L;
        }
        // The paths are read on the calling thread; only the uploads run in the background.
        final List<String> paths = agent.getLogProvider().getLogPaths(since);
        new Thread(() -> {
            OkHttpClient client = new OkHttpClient();
            for (String path : paths) {
                File file = new File(path);
                RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("upload_id", request.getUploadId())
                        .addFormDataPart("begin_date", String.valueOf(request.getBeginDate()))
                        .addFormDataPart("end_date", String.valueOf(request.getEndDate()))
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("text/plain"), file))
                        .build();
                // Each file is posted on its own. A failure is logged and the loop goes on to the
                // next file, and try-with-resources closes each response.
                try (Response response = client.newCall(new Request.Builder().url(agent.getUploadLogUrl()).post(body).build()).execute()) {
                    Logger2.debug("user log " + file.getName() + " uploaded: " + response.code());
                } catch (Exception e) {
                    Logger2.debug("user log upload failed: " + e);
                }
            }
        }).start();
    }
}
