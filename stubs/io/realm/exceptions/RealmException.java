// Replacement for Realm's RealmException (Realm's native code can't load on a JVM), written from
// the app's callers.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
