/*
 * Lets an implementation turn a Chain into a Response2, possibly failing with IOException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface Interceptor {
    HttpConnection.Response2 intercept(@NonNull Chain chain) throws IOException;

}
