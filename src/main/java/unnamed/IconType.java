package unnamed;

import android.content.Context;

/**
 * Where an emoticon or picture lies, written as a uri prefix: "file://" a local file,
 * "assets://" a file in the app's assets, "drawable://" a drawable by name (as DrawableImageLoader
 * reads them).
 */
public enum IconType {
    FILE("file://"),
    ASSETS("assets://"),
    DRAWABLE("drawable://");

    public final String prefix;

    IconType(String prefix) {
        this.prefix = prefix;
    }

    /**
     * The type whose prefix starts uri; null for any other uri.
     */
    public static IconType ofUri(String uri) {
        if (uri != null) {
            for (IconType type : values()) {
                if (uri.startsWith(type.prefix)) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * path as a uri of this type; a uri that already has the prefix stays as it is.
     */
    public String toUri(String path) {
        return path.startsWith(prefix) ? path : prefix + path;
    }

    public String getUri(String path) {
        return toUri(path);
    }

    public String wrap(String path) {
        return toUri(path);
    }

    public String toUrl(String path) {
        return toUri(path);
    }

    public String resolveName(String name) {
        return toUri(name);
    }

    /**
     * The path of a uri of this type, without the prefix; any other string stays as it is.
     */
    public String toPath(String uri) {
        return uri.startsWith(prefix) ? uri.substring(prefix.length()) : uri;
    }

    public String toLocalPath(String uri) {
        return toPath(uri);
    }

    public String resolve(String uri) {
        return toPath(uri);
    }

    /**
     * The drawable that a "drawable://" uri names, or -1 when there is none.
     */
    public int getResId(Context context, String uri) {
        if (ofUri(uri) != DRAWABLE) {
            return -1;
        }
        int id = context.getResources().getIdentifier(DRAWABLE.toPath(uri), "drawable", context.getPackageName());
        return id == 0 ? -1 : id;
    }
}
