package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * An interface for listening to events for load requests that load resources.
 */
public interface ResourceListener<R> {

    /**
     * Called when a load succeeds, with the resource and its source.
     */
    boolean onReady(
            R resource, Object model, ResultTarget<R> target, DataSource dataSource, boolean isFirstResource);

    /**
     * Called when a load fails, with the error.
     */
    boolean onFailed(LoadError e, Object model, ResultTarget<R> target, boolean isFirstResource);
}
