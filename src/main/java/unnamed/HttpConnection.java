package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {
    /** Sets a HTTP request header field. */
    void setHeader(String key, String value);

    /** Sets the request method. */
    boolean setRequestMethod(String method) throws ProtocolException;

    /** Disconnects the connection. */
    void disconnect();

    /**
     * Executes the request and returns its response.
     */
    Response2 execute() throws IOException;

    /**
     * Opens connections on demand.
     */
    interface Factory {
        HttpConnection open(String actionUrl) throws IOException;
    }

    /**
     * Encapsulates the data returned from a connection.
     */
    interface Response2 {
        Map<String, List<String>> getHeaders();

        String getHeader(String header);

        InputStream getInputStream() throws IOException;

        int getResponseCode() throws IOException;

        String getUrl();
    }

    /**
     * Gets the response field map.
     */
    Map<String, List<String>> getHeaderFields();
}
