/*
 * Typed list operator for byte-array elements in a Realm list: it checks each value, casts it to
 * byte[] and hands it to the OsList for append, insert and set, and casts elements read back to
 * byte[].
 */
package unnamed;

import io.realm.internal.OsList;

import java.util.Locale;

public final class ByteArrayListAccessor extends ListOperator<byte[]> {
    public ByteArrayListAccessor(BaseRealm baseRealm, OsList osList, Class<byte[]> cls) {
        super(baseRealm, osList, cls);
    }

    @Override
    public void appendValue(Object obj) {
        osList.addBinary((byte[]) obj);
    }

    @Override
    public void checkValidValue(Object obj) {
        // Null is accepted, so a null element reaches the list calls unchanged.
        if (obj == null) {
            return;
        }
        if (!(obj instanceof byte[])) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "byte[]", obj.getClass().getName()));
        }
    }

    @Override
    public void insertValue(int i, Object obj) {
        osList.b(i, (byte[]) obj);
    }

    @Override
    public byte[] get(int i) {
        return (byte[]) osList.getValue(i);
    }

    @Override
    public void setValue(int i, Object obj) {
        osList.a(i, (byte[]) obj);
    }
}
