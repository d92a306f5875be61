/*
 * A coroutine context element that carries a name string under one shared Key, with equality,
 * hashing and toString based on that name alone.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public final class CoroutineName extends AbstractCoroutineContextElement {
    /**
     * All CoroutineName elements share this one key, so a context holds at most one of them.
     */
    public static final Key2 Key = new Key2();
    /**
     * Public and mutable, and the constructor never sets it, so it stays null until assigned.
     */
    public String name;

    protected CoroutineName() {
        super(Key);
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "CoroutineName(" + this.name + ')';
    }

    public static final class Key2 implements CoroutineContext.Key<CoroutineName> {
        public Key2() {
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CoroutineName) && Intrinsics.areEqual((Object) this.name, (Object) ((CoroutineName) obj).name);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, in line with equals treating two null names as equal.
        String str = this.name;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }
}
