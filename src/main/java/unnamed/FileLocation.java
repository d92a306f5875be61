package unnamed;

/**
 * Uri schemes of local images; wrap turns a plain path into the uri form photo paths take.
 */
public enum FileLocation {
    FILE("file://");

    private final String scheme;

    FileLocation(String scheme) {
        this.scheme = scheme;
    }

    /** The path with this scheme in front, e.g. "file:///sdcard/a.jpg"; null stays null. */
    public String wrap(String path) {
        if (path == null || path.startsWith(scheme)) {
            return path;
        }
        return scheme + path;
    }
}
