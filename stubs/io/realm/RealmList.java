// Replacement for Realm's RealmList (Realm's native code can't load on a JVM), written from the
// app's callers: the list type of a model's to-many field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
