package unnamed;

/**
 * A page that caches the views it has looked up; clearViewCache drops them when its view is destroyed.
 */
public interface ViewCacheOwner {
    void clearViewCache();
}
