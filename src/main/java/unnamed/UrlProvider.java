package unnamed;

/**
 * Something that names a resource to download by its URL.
 */
public interface UrlProvider {
    String getUrl();
}
