/*
 * Maps the IMFriend model onto a Realm database table: each property accessor reads or writes one
 * column of a row, and static helpers copy plain IMFriend objects into a Realm or write them
 * straight into the table. IMFriendColumnInfo resolves each property's column index from the
 * schema once, and every accessor and helper looks its column up there. A proxy gets its Realm,
 * row and column info through injectDependencies from the shared thread-local context, which
 * copyOrUpdate fills just before constructing a proxy and clears right after. Setters act
 * differently while the proxy is still under construction, and the primary key id can only be set
 * when the row is created.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMFriend;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

public class IMFriendRealmProxy extends IMFriend
        implements RealmObjectProxy, UserRealmProxy {

    /**
     * Holds the table column index of each of the ten persisted IMFriend properties, looked up
     * once by name so accessors never search for a column by name.
     */
    public static final class IMFriendColumnInfo extends ColumnInfo {
        public long idIndex;
        public long uidIndex;
        public long aliasNameIndex;
        public long avatarUrlIndex;
        public long genderIndex;
        public long ownerIdIndex;
        public long relationValueIndex;
        public long isStarIndex;
        public long lastUpdateTimeIndex;
        public long illegalStatusIndex;

        /**
         * Resolves every index from the "IMFriend" object schema; each field is assigned from
         * addColumn in the same order as the properties declared in
         * createExpectedObjectSchemaInfo.
         */
        public IMFriendColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes 10 to ColumnInfo, matching the ten addColumn calls below; adding a property
            // means raising this count too.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("IMFriend");
            this.idIndex = addColumn("id", "id", objectSchemaInfo);
            this.uidIndex = addColumn("uid", "uid", objectSchemaInfo);
            this.aliasNameIndex = addColumn("aliasName", "aliasName", objectSchemaInfo);
            this.avatarUrlIndex = addColumn("avatarUrl", "avatarUrl", objectSchemaInfo);
            this.genderIndex = addColumn("gender", "gender", objectSchemaInfo);
            this.ownerIdIndex = addColumn("ownerId", "ownerId", objectSchemaInfo);
            this.relationValueIndex = addColumn("relationValue", "relationValue", objectSchemaInfo);
            this.isStarIndex = addColumn("isStar", "isStar", objectSchemaInfo);
            this.lastUpdateTimeIndex = addColumn("lastUpdateTime", "lastUpdateTime", objectSchemaInfo);
            this.illegalStatusIndex = addColumn("illegalStatus", "illegalStatus", objectSchemaInfo);
        }

        /**
         * Overwrites every index in dst with the one in src; both arguments must be
         * IMFriendColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
            final IMFriendColumnInfo srcInfo = (IMFriendColumnInfo) src;
            final IMFriendColumnInfo dstInfo = (IMFriendColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.uidIndex = srcInfo.uidIndex;
            dstInfo.aliasNameIndex = srcInfo.aliasNameIndex;
            dstInfo.avatarUrlIndex = srcInfo.avatarUrlIndex;
            dstInfo.genderIndex = srcInfo.genderIndex;
            dstInfo.ownerIdIndex = srcInfo.ownerIdIndex;
            dstInfo.relationValueIndex = srcInfo.relationValueIndex;
            dstInfo.isStarIndex = srcInfo.isStarIndex;
            dstInfo.lastUpdateTimeIndex = srcInfo.lastUpdateTimeIndex;
            dstInfo.illegalStatusIndex = srcInfo.illegalStatusIndex;
        }
    }

    /**
     * Built once when the class loads, and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Stays null until injectDependencies runs; every accessor dereferences it, so none may be
     * called before then.
     */
    public IMFriendColumnInfo columnInfo;
    /**
     * Carries the Realm, the row and the construction flags for this proxy; it is also null until
     * injectDependencies assigns it.
     */
    public ProxyState<IMFriend> proxyState;

    /**
     * Ends the construction phase, which requires proxyState to be set already; after this,
     * setters write through the row and realmSet$id throws.
     */
    public IMFriendRealmProxy() {
        proxyState.finishConstruction();
    }

    /**
     * Returns early once proxyState exists, so a second call keeps the first row and Realm rather
     * than taking whatever the context holds at that moment.
     */
    @Override
    public void injectDependencies() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the values copyOrUpdate placed in the thread-local context with context.set;
        // reading it outside that window gets whatever the context holds then.
        final BaseRealm.RealmContext context = BaseRealm.contextHolder.get();
        this.columnInfo = (IMFriendColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<IMFriend>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter first runs checkIfValid, so a read on a closed Realm or from another thread
        // fails before the row is touched.
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.idIndex);
    }

    /**
     * The primary key can't be reassigned: a value arriving during construction is dropped,
     * because createObjectInternal or createRowWithPrimaryKey has already stored the key in the
     * row.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key. It can only be changed when it has not been set yet.
        proxyState.getRealm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$uid() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.uidIndex);
    }

    /**
     * All nullable string setters follow this pattern: while under construction they write through
     * the table with the default flag set, and afterwards they write through the row once the
     * Realm is checked.
     */
    @Override
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            // With default values not accepted, a value assigned during construction is dropped
            // and the column keeps what it already has.
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            // Writes through the table with the row index and a final true, which marks the value
            // as a default rather than a normal write.
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.uidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uidIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the Realm is checked first, so writing on a closed Realm or from
        // the wrong thread throws before the column changes.
        proxyState.getRealm().checkIfValid();
        // Null is stored as a real null, since the schema declares uid as not required.
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.uidIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.uidIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$aliasName() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.aliasNameIndex);
    }

    /**
     * Same construction and null handling as realmSet$uid, applied to the aliasName column.
     */
    @Override
    public void realmSet$aliasName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.aliasNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.aliasNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.aliasNameIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.aliasNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$avatarUrl() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.avatarUrlIndex);
    }

    /**
     * Same construction and null handling as realmSet$uid, applied to the avatarUrl column.
     */
    @Override
    public void realmSet$avatarUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.avatarUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.avatarUrlIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.avatarUrlIndex, value);
    }

    @Override
    public int realmGet$gender() {
        proxyState.getRealm().checkIfValid();
        // The column holds a long; casting to int keeps only the low 32 bits, so a stored 3 reads
        // back as 3 but a value past the int range would wrap.
        return (int) proxyState.getRow().getLong(columnInfo.genderIndex);
    }

    /**
     * Integer setters have no null branch because gender and the other int and long columns are
     * declared required; the int widens to long on write, e.g. 2 is stored as 2L.
     */
    @Override
    public void realmSet$gender(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.genderIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.genderIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ownerId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.ownerIdIndex);
    }

    /**
     * Same pattern as realmSet$uid, for ownerId, the one non-key column the schema indexes.
     */
    @Override
    public void realmSet$ownerId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.ownerIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ownerIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.ownerIdIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.ownerIdIndex, value);
    }

    @Override
    public int realmGet$relationValue() {
        proxyState.getRealm().checkIfValid();
        // Narrowed from long to int in the same way as gender.
        return (int) proxyState.getRow().getLong(columnInfo.relationValueIndex);
    }

    @Override
    public void realmSet$relationValue(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.relationValueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.relationValueIndex, value);
    }

    @Override
    public int realmGet$isStar() {
        proxyState.getRealm().checkIfValid();
        // Narrowed from long to int in the same way as gender.
        return (int) proxyState.getRow().getLong(columnInfo.isStarIndex);
    }

    @Override
    public void realmSet$isStar(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.isStarIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.isStarIndex, value);
    }

    @Override
    public long realmGet$lastUpdateTime() {
        proxyState.getRealm().checkIfValid();
        // Already a long column, so this cast changes nothing and the full 64-bit value comes
        // back.
        return (long) proxyState.getRow().getLong(columnInfo.lastUpdateTimeIndex);
    }

    @Override
    public void realmSet$lastUpdateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.lastUpdateTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.lastUpdateTimeIndex, value);
    }

    @Override
    public int realmGet$illegalStatus() {
        proxyState.getRealm().checkIfValid();
        // Narrowed from long to int in the same way as gender.
        return (int) proxyState.getRow().getLong(columnInfo.illegalStatusIndex);
    }

    @Override
    public void realmSet$illegalStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.isAcceptDefaultValue()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.illegalStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.illegalStatusIndex, value);
    }

    /**
     * Describes the table the proxy expects: ten persisted properties with no computed ones, each
     * given a type and the primary-key, indexed and required flags in that argument order.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("IMFriend", 10, 0);
        // id is the primary key and indexed but not required, which is why the lookups below
        // search for a null key when id is null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("aliasName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("avatarUrl", RealmFieldType.STRING, false, false, false);
        // Integer properties are required, so their columns can't hold null and their setters
        // never write one.
        builder.addPersistedProperty("gender", RealmFieldType.INTEGER, false, false, true);
        // ownerId is indexed but not required, so it takes null the same way the other string
        // properties do.
        builder.addPersistedProperty("ownerId", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("relationValue", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isStar", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("lastUpdateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("illegalStatus", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Makes a fresh IMFriendColumnInfo whose indices are read from the given schema.
     */
    public static IMFriendColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new IMFriendColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed IMFriend for object: the object itself when it already lives in this
     * Realm, a cached result, the existing row with the same id updated from object when update is
     * true, or otherwise a new row copied from it.
     */
    public static IMFriend copyOrUpdate(Realm realm, IMFriend object, boolean update,
                                        Map<RealmModel, RealmObjectProxy> cache) {
        // An object managed by a Realm on another thread is rejected; one managed by this Realm's
        // file is returned as is; one from a different file falls through and is copied like an
        // unmanaged object.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.getProxyState().getRealm() != null) {
                BaseRealm otherRealm = cachedRealmObject.getProxyState().getRealm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmContext context = BaseRealm.contextHolder.get();
        // The cache maps source objects to their managed copies, so the same source met twice
        // within one call chain yields a single managed object.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (IMFriend) cachedRealmObject;
        }

        IMFriend realmObject = null;
        // canUpdate starts as update and drops to false when no row has this id, so the final step
        // copies instead of updating.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(IMFriend.class);
            long pkColumnIndex = ((IMFriendColumnInfo) realm.getSchema().getColumnInfo(IMFriend.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            String value = object.realmGet$id();
            // A null id is matched against a row whose key is null, because the key column is
            // nullable.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Loads the found row, this Realm and the column info into the context so the
                    // new proxy can pick them up, passing false for accepting defaults and an
                    // empty exclude list; the finally clears the context even if construction
                    // throws.
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(IMFriend.class), false, Collections.<String> emptyList());
                    realmObject = new IMFriendRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.clear();
                }
            }
        }

        // Example: with update true and a row already holding id "a", update rewrites that row's
        // fields; with no such row, or with update false, copy inserts a new row with key "a".
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row keyed by newObject's id and copies the nine other fields into it,
     * unless the cache already has a copy for newObject.
     */
    public static IMFriend copy(Realm realm, IMFriend newObject, boolean update,
                                Map<RealmModel, RealmObjectProxy> cache) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (IMFriend) cachedRealmObject;
        }

        // The primary key is given at creation because realmSet$id can't set it later.
        IMFriend realmObject = realm.createObjectInternal(IMFriend.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        // Cached before any field is copied, so a later lookup of newObject within the same cache
        // returns this object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        realmObject.realmSet$uid(newObject.realmGet$uid());
        realmObject.realmSet$aliasName(newObject.realmGet$aliasName());
        realmObject.realmSet$avatarUrl(newObject.realmGet$avatarUrl());
        realmObject.realmSet$gender(newObject.realmGet$gender());
        realmObject.realmSet$ownerId(newObject.realmGet$ownerId());
        realmObject.realmSet$relationValue(newObject.realmGet$relationValue());
        realmObject.realmSet$isStar(newObject.realmGet$isStar());
        realmObject.realmSet$lastUpdateTime(newObject.realmGet$lastUpdateTime());
        realmObject.realmSet$illegalStatus(newObject.realmGet$illegalStatus());
        return realmObject;
    }

    /**
     * Writes object straight into the table through native calls without creating a proxy, and
     * returns the row index it used.
     */
    public static long insert(Realm realm, IMFriend object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm's file is not written again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(IMFriend.class);
        long tableNativePtr = table.getNativePtr();
        IMFriendColumnInfo columnInfo = (IMFriendColumnInfo) realm.getSchema().getColumnInfo(IMFriend.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // As in copyOrUpdate, a null key is looked up as a null in the key column.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // a plain insert must not hit an existing primary key
        if (rowIndex != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            throw null;
        }
        // The row is created with its key set, and its index is cached for object before the
        // remaining columns are written.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        cache.put(object, rowIndex);
        // Null strings are skipped here, leaving the new row's own value in place, since the row
        // was created just above.
        String realmGet$uid = object.realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        }
        String realmGet$aliasName = object.realmGet$aliasName();
        if (realmGet$aliasName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasNameIndex, rowIndex, realmGet$aliasName, false);
        }
        String realmGet$avatarUrl = object.realmGet$avatarUrl();
        if (realmGet$avatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, realmGet$avatarUrl, false);
        }
        // Integer fields are always written, widened from int to long.
        long realmGet$gender = object.realmGet$gender();
        Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, realmGet$gender, false);
        String realmGet$ownerId = object.realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, realmGet$ownerId, false);
        }
        long realmGet$relationValue = object.realmGet$relationValue();
        Table.nativeSetLong(tableNativePtr, columnInfo.relationValueIndex, rowIndex, realmGet$relationValue, false);
        long realmGet$isStar = object.realmGet$isStar();
        Table.nativeSetLong(tableNativePtr, columnInfo.isStarIndex, rowIndex, realmGet$isStar, false);
        long realmGet$lastUpdateTime = object.realmGet$lastUpdateTime();
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, realmGet$lastUpdateTime, false);
        long realmGet$illegalStatus = object.realmGet$illegalStatus();
        Table.nativeSetLong(tableNativePtr, columnInfo.illegalStatusIndex, rowIndex, realmGet$illegalStatus, false);
        return rowIndex;
    }

    /**
     * Like insert, but an existing row with the same id is rewritten instead of causing a
     * duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, IMFriend object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().getRealm() != null && ((RealmObjectProxy)object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().getRow().getIndex();
        }
        Table table = realm.getTable(IMFriend.class);
        long tableNativePtr = table.getNativePtr();
        IMFriendColumnInfo columnInfo = (IMFriendColumnInfo) realm.getSchema().getColumnInfo(IMFriend.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A row is created only when no row matches the key; otherwise the matching row is
        // overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Unlike insert, null strings are written as explicit nulls, so a row that held aliasName
        // "x" ends up null when object's aliasName is null.
        String realmGet$uid = object.realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }
        String realmGet$aliasName = object.realmGet$aliasName();
        if (realmGet$aliasName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasNameIndex, rowIndex, realmGet$aliasName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasNameIndex, rowIndex, false);
        }
        String realmGet$avatarUrl = object.realmGet$avatarUrl();
        if (realmGet$avatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, realmGet$avatarUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, false);
        }
        long realmGet$gender = object.realmGet$gender();
        Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, realmGet$gender, false);
        String realmGet$ownerId = object.realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, realmGet$ownerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, false);
        }
        long realmGet$relationValue = object.realmGet$relationValue();
        Table.nativeSetLong(tableNativePtr, columnInfo.relationValueIndex, rowIndex, realmGet$relationValue, false);
        long realmGet$isStar = object.realmGet$isStar();
        Table.nativeSetLong(tableNativePtr, columnInfo.isStarIndex, rowIndex, realmGet$isStar, false);
        long realmGet$lastUpdateTime = object.realmGet$lastUpdateTime();
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, realmGet$lastUpdateTime, false);
        long realmGet$illegalStatus = object.realmGet$illegalStatus();
        Table.nativeSetLong(tableNativePtr, columnInfo.illegalStatusIndex, rowIndex, realmGet$illegalStatus, false);
        return rowIndex;
    }

    /**
     * Copies every non-key field from newObject onto the managed realmObject through its setters;
     * id stays as it is and cache is not used here.
     */
    public static IMFriend update(Realm realm, IMFriend realmObject, IMFriend newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // realmObject is expected to be a proxy past construction, so each setter runs the Realm
        // check and writes through the row.
        realmObject.realmSet$uid(newObject.realmGet$uid());
        realmObject.realmSet$aliasName(newObject.realmGet$aliasName());
        realmObject.realmSet$avatarUrl(newObject.realmGet$avatarUrl());
        realmObject.realmSet$gender(newObject.realmGet$gender());
        realmObject.realmSet$ownerId(newObject.realmGet$ownerId());
        realmObject.realmSet$relationValue(newObject.realmGet$relationValue());
        realmObject.realmSet$isStar(newObject.realmGet$isStar());
        realmObject.realmSet$lastUpdateTime(newObject.realmGet$lastUpdateTime());
        realmObject.realmSet$illegalStatus(newObject.realmGet$illegalStatus());
        return realmObject;
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        // Starts from 17 and folds in each part as 31 times the running result plus that part's
        // hash; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: index 5 gives 5, while 4294967297 (2 to the 32nd
        // plus 1) gives 1 XOR 4294967297, which is 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class match is required, so a subclass instance or an unmanaged IMFriend never
        // equals a proxy.
        if (IMFriendRealmProxy.class != o.getClass()) return false;

        IMFriendRealmProxy aIMFriend = (IMFriendRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aIMFriend.proxyState.getRealm().getPath();
        // Paths are compared null-safely: two null paths count as equal, while a null and a
        // non-null path differ.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aIMFriend.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after the path and table name have matched.
        if (proxyState.getRow().getIndex() != aIMFriend.proxyState.getRow().getIndex()) return false;

        return true;
    }

}
