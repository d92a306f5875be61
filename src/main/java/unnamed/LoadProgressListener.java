package unnamed;

/**
 * Held by ImageLoadRequest for a download's progress; nothing reports progress yet.
 */
public interface LoadProgressListener {
}
