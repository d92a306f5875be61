/*
 * Abstract presenter over a Model subtype. attach takes the root model, saved state, an
 * Environment and a Listener, and returns a Model; saving and restoring state are optional
 * overrides.
 */
package unnamed;

import android.os.Bundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class Presenter<D extends Model> {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface Tag {
        String value();
    }

    public interface Listener {

    }

    public abstract boolean isRestorable();

    public abstract D getRoot();

    public abstract Model attach(D root, Bundle savedInstanceState, Environment env, Listener listener);

    /**
     * By default nothing is saved and null is returned; override this together with onRestore to
     * keep state.
     */
    public Bundle saveState() {
        return null;
    }

    public void onRestore(Bundle savedInstanceState) {
    }
}
