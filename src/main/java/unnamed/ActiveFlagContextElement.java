/*
 * A coroutine context element carrying one mutable boolean. It is stored under the shared KEY, so
 * code holding a context can fetch it by that key.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActiveFlagContextElement extends AbstractCoroutineContextElement {
    public boolean active;

    public final static class Key2 implements CoroutineContext.Key<ActiveFlagContextElement> {

        public Key2() {
        }

        public Key2(DefaultConstructorMarker $constructor_marker) {
            this();
        }

    }

    /**
     * One Key2 instance serves every element, so lookups by KEY match.
     */
    public static final Key2 KEY = new Key2(null);

    public ActiveFlagContextElement() {
        super(KEY);
    }
}
