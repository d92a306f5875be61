/*
 * Receives the outcome of a Glide load: a GlideException on failure, or the ready resource with
 * its data source.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceCallback {
    void onLoadFailed(GlideException e);

    void onResourceReady(Resource<?> v, DataSource dataSource);
}
