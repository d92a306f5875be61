/*
 * Adapts an HttpURLConnection to ResponseSource. A 2xx status counts as success and the body comes
 * from getInputStream. For any other status, getErrorMessage combines the URL, the status code and
 * the text of the error stream. close disconnects the connection.
 */
package unnamed;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class HttpResponseReader implements ResponseSource {
    public final HttpURLConnection connection;

    public HttpResponseReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns an empty string when the connection has no error stream; otherwise every line, the
     * last included, ends with a newline. The reader is closed in all cases, and a failure to
     * close is ignored.
     */
    public final String readErrorStream(final HttpURLConnection connection) throws IOException {
        final InputStream errorStream = connection.getErrorStream();
        if (errorStream == null) {
            return "";
        }
        final BufferedReader reader = new BufferedReader(
                new InputStreamReader(errorStream));
        StringBuilder result = new StringBuilder();
        try {
            for (String line = reader.readLine(); line != null; line = reader
                    .readLine()) {
                result.append(line).append('\n');
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            try {
                reader.close();
            } catch (Exception ignore) {
            }
        }
        return result.toString();
    }

    @Override
    public void close() {
        connection.disconnect();
    }

    @Override
    public String getContentType() {
        return connection.getContentType();
    }

    @Override
    public String getErrorMessage() {

        try {
            // Returns null on success; an IOException while building the message is logged and its
            // message returned instead.
            return isSuccessful() ? null : "Unable to fetch " + connection.getURL()
                    + ". Failed with " + connection.getResponseCode() + "\n"
                    + readErrorStream(connection);
        } catch (final IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public boolean isSuccessful() {
        try {
            // Integer division keeps the hundreds digit: 204 / 100 is 2, so it succeeds, while 304
            // gives 3; an IOException counts as failure.
            return connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }
}
