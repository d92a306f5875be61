package unnamed;

/**
 * Contract that maps an IP string to a name, with a clearable cache.
 */
public interface NameResolver {
    String resolveName(String ip);
    void clearCache();
}
