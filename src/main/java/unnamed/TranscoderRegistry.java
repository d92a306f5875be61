/*
 * Keeps a list of transcoders keyed by source and target class and looks them up by type
 * compatibility. register appends an entry. getTranscoder returns a unit transcoder when the
 * source already is the target type, otherwise the first registered entry whose classes fit, and
 * throws when none does. getTranscodeTypes applies the same rules but reports the target class
 * instead of the transcoder. All three methods synchronize on the registry, so registration and
 * lookup may run on different threads.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.ArrayList;
import java.util.List;

/**
 * A class for managing and obtaining {@link ResourceTranscoder}s to convert an {@link
 * Resource} into a resource of another type (ie {@link android.graphics.drawable.Drawable}) or back
 * to bytes.
 */
public class TranscoderRegistry {
    /**
     * Insertion order matters, because lookups scan from the start and take the first match.
     */
    public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    public synchronized <Z, R> void register(Class<Z> fromClass, Class<R> toClass,
                                             ResourceTranscoder<Z, R> transcoder) {
        transcoders.add(new TranscoderEntry<Z, R>(fromClass, toClass, transcoder));
    }

    public synchronized <Z, R> List<Class<R>> getTranscodeTypes(Class<Z> fromClass,
                                                                Class<R> toClass) {
        final List<Class<R>> transcodeClasses = new ArrayList<>();

        // Identity case: when fromClass is already a toClass, no registered entry is consulted.
        if (toClass.isAssignableFrom(fromClass)) {
            transcodeClasses.add(toClass);
            return transcodeClasses;
        }

        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(fromClass, toClass)) {
                // toClass is added once per matching entry, so the list may hold it several times;
                // an empty list means nothing matched.
                transcodeClasses.add(toClass);
            }
        }

        return transcodeClasses;
    }

    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> fromClass,
                                                                      Class<R> toClass) {
        if (toClass.isAssignableFrom(fromClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(fromClass, toClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        // Reached only when neither the identity case nor any entry applies.
        throw new IllegalArgumentException("No transcoder registered to transcode from "
                + fromClass + " to " + toClass);
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> fromClass, Class<R> toClass,
                               ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean matches(Class<?> fromClass, Class<?> toClass) {
            // An entry fits when it accepts a supertype of the requested source and produces a
            // subtype of the requested target. For example, a Bitmap to BitmapDrawable entry
            // serves a request from Bitmap to Drawable.
            return this.fromClass.isAssignableFrom(fromClass) && toClass
                    .isAssignableFrom(this.toClass);
        }
    }
}
