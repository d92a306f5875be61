// Replacement for Realm's RealmObjectProxy (Realm's native code can't load on a JVM), written from
// the app's callers: a model subclass that reads and writes its fields through a stored row.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    /** Takes the realm, row and column info from BaseRealm.contextHolder. */
    void injectDependencies();

    ProxyState<?> getProxyState();

    /** The models' constructors call the injection under this name. */
    default void realm$injectObjectContext() {
        injectDependencies();
    }
}
