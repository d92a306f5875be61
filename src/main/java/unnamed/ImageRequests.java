package unnamed;

/**
 * What ImageLoader.with returns, under the name some callers use.
 */
public interface ImageRequests {
    DrawableRequestBuilder load(String url);
}
