package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * An interface for listening to events for load requests that load resources.
 */
public interface ResourceListener<R> {

    /**
     * Called when a load succeeds, with the resource and its source.
     */
    boolean onReady(
            R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);

    /**
     * Called when a load fails, with the error.
     */
    boolean onFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);
}
