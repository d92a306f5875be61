/*
 * Maps IMUser objects onto rows of the Realm table IMUser, keyed by the string column uid.
 * IMUserColumnInfo resolves each field's column index from the live schema, and each realmGet$ and
 * realmSet$ method reads or writes the bound row through those indexes. The static copyOrUpdate,
 * copy and update methods turn an unmanaged IMUser into a managed proxy. insert and insertOrUpdate
 * write rows straight through the native table calls and return only row indexes. copy and
 * copyOrUpdate check the identity map first, so a source already handled with the same map returns
 * its earlier result.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;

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

/**
 * Realm proxy for IMUser. Every getter and setter reads proxyState and the column indexes in
 * columnInfo, so both must be set (see injectDependencies()) before any field is touched.
 */
public class IMUserRealmProxy extends IMUser
    implements RealmObjectProxy, IMUserRealmProxyInterface {

  /**
   * Holds the column index of each of the 11 IMUser fields in one schema's table. The indexes come
   * from the schema at runtime, so every access reads them from here rather than from fixed
   * constants.
   */
  public static final class IMUserColumnInfo extends ColumnInfo {
    public long uidIndex;
    public long nickNameIndex;
    public long avatarUrlIndex;
    public long genderIndex;
    public long levelIndex;
    public long avatarBorderIndex;
    public long lastUpdateTimeIndex;
    public long avatarStatusIndex;
    public long disabledIndex;
    public long colorNameIndex;
    public long vipInfoIndex;

    /**
     * Passes the column count, 11, to the base class and then resolves each column from the IMUser
     * object schema. Adding a field takes a new index field, a new addColumn call here, a new line
     * in copyColumnInfo, a new schema property and a higher count.
     */
    public IMUserColumnInfo(OsSchemaInfo schemaInfo) {
      super(11);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("IMUser");
      // The Java field name and the stored column name are the same for every field, which is why
      // each name is passed twice.
      this.uidIndex = addColumn("uid", "uid", objectSchemaInfo);
      this.nickNameIndex = addColumn("nickName", "nickName", objectSchemaInfo);
      this.avatarUrlIndex = addColumn("avatarUrl", "avatarUrl", objectSchemaInfo);
      this.genderIndex = addColumn("gender", "gender", objectSchemaInfo);
      this.levelIndex = addColumn("level", "level", objectSchemaInfo);
      this.avatarBorderIndex = addColumn("avatarBorder", "avatarBorder", objectSchemaInfo);
      this.lastUpdateTimeIndex = addColumn("lastUpdateTime", "lastUpdateTime", objectSchemaInfo);
      this.avatarStatusIndex = addColumn("avatarStatus", "avatarStatus", objectSchemaInfo);
      this.disabledIndex = addColumn("disabled", "disabled", objectSchemaInfo);
      this.colorNameIndex = addColumn("colorName", "colorName", objectSchemaInfo);
      this.vipInfoIndex = addColumn("vipInfo", "vipInfo", objectSchemaInfo);
    }

    /**
     * Overwrites every index in rawDst with the one in rawSrc. Both must be IMUserColumnInfo, or
     * the casts throw ClassCastException. A field left out here would keep its old index in dst.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final IMUserColumnInfo src = (IMUserColumnInfo) rawSrc;
      final IMUserColumnInfo dst = (IMUserColumnInfo) rawDst;
      dst.uidIndex = src.uidIndex;
      dst.nickNameIndex = src.nickNameIndex;
      dst.avatarUrlIndex = src.avatarUrlIndex;
      dst.genderIndex = src.genderIndex;
      dst.levelIndex = src.levelIndex;
      dst.avatarBorderIndex = src.avatarBorderIndex;
      dst.lastUpdateTimeIndex = src.lastUpdateTimeIndex;
      dst.avatarStatusIndex = src.avatarStatusIndex;
      dst.disabledIndex = src.disabledIndex;
      dst.colorNameIndex = src.colorNameIndex;
      dst.vipInfoIndex = src.vipInfoIndex;
    }
  }

  /**
   * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this single
   * instance.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Null until injectDependencies runs. It supplies the index that every getter and setter passes
   * to the row.
   */
  public IMUserColumnInfo columnInfo;
  /**
   * Binds this proxy to its Realm and row. injectDependencies uses a non-null value as its sign
   * that the binding is already done.
   */
  public ProxyState<IMUser> proxyState;

  /**
   * Ends the construction phase. Setters called before this point take their default-value branch,
   * while later calls write to the row or, for uid, throw. proxyState must already be set when
   * this body runs.
   */
  public IMUserRealmProxy() {
    proxyState.finishConstruction();
  }

  @Override
  public void injectDependencies() {
    // A second call keeps the first binding untouched.
    if (proxyState != null) {
      return;
    }
    // Takes column info and proxy settings from the context held in BaseRealm.contextHolder, which
    // copyOrUpdate fills just before it builds a proxy.
    final BaseRealm.RealmContext context = BaseRealm.contextHolder.get();
    columnInfo = (IMUserColumnInfo) context.getColumnInfo();
    proxyState = new ProxyState<IMUser>(this);
    proxyState.setRealm(context.getRealm());
    proxyState.setRow(context.getRow());
    proxyState.setAcceptDefaultValue(context.getAcceptDefaultValue());
    proxyState.setExcludeFields(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    // checkIfValid runs before every read, so using a closed Realm, or using it from another
    // thread, fails here before the row is touched.
    proxyState.getRealm().checkIfValid();
    return proxyState.getRow().getString(columnInfo.uidIndex);
  }

  @Override
  public void realmSet$uid(String value) {
    // During construction the value is dropped, because the row was created with its key already
    // in place, in copy through createObjectInternal.
    if (proxyState.isUnderConstruction()) {
      // Primary Key
      return;
    }
    proxyState.getRealm().checkIfValid();
    // Any later call is refused, even one passing the current uid, since no comparison is made.
    throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$nickName() {
    proxyState.getRealm().checkIfValid();
    return proxyState.getRow().getString(columnInfo.nickNameIndex);
  }

  @Override
  public void realmSet$nickName(String value) {
    // While under construction, the value is written only if the context accepts default values,
    // and then with the last argument true so the write is marked as a default. Otherwise it is
    // ignored. After construction, null clears the column and any other value replaces it. The
    // other string setters follow the same pattern.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.isAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      if (value == null) {
        row.getTable().setNull(columnInfo.nickNameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nickNameIndex, row.getIndex(), value, true);
      }
      return;
    }
    // Outside construction, the row is written only after the Realm passes its validity check.
    proxyState.getRealm().checkIfValid();
    if (value == null) {
      proxyState.getRow().setNull(columnInfo.nickNameIndex);
      return;
    }
    proxyState.getRow().setString(columnInfo.nickNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$avatarUrl() {
    proxyState.getRealm().checkIfValid();
    return proxyState.getRow().getString(columnInfo.avatarUrlIndex);
  }

  @Override
  public void realmSet$avatarUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.isAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      if (value == null) {
        row.getTable().setNull(columnInfo.avatarUrlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.avatarUrlIndex, row.getIndex(), value, true);
      }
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
  @SuppressWarnings("cast")
  public int realmGet$gender() {
    proxyState.getRealm().checkIfValid();
    // The INTEGER column stores a long and the cast keeps its low 32 bits. Values written through
    // the int setter always fit, so they read back unchanged.
    return (int) proxyState.getRow().getLong(columnInfo.genderIndex);
  }

  @Override
  public void realmSet$gender(int value) {
    // There is no null branch because the column is required. The int widens to long with no loss.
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
  public int realmGet$level() {
    proxyState.getRealm().checkIfValid();
    return (int) proxyState.getRow().getLong(columnInfo.levelIndex);
  }

  @Override
  public void realmSet$level(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.isAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      row.getTable().setLong(columnInfo.levelIndex, row.getIndex(), value, true);
      return;
    }
    // level is an indexed column, so this write also updates that index.
    proxyState.getRealm().checkIfValid();
    proxyState.getRow().setLong(columnInfo.levelIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$avatarBorder() {
    proxyState.getRealm().checkIfValid();
    return proxyState.getRow().getString(columnInfo.avatarBorderIndex);
  }

  @Override
  public void realmSet$avatarBorder(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.isAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      if (value == null) {
        row.getTable().setNull(columnInfo.avatarBorderIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.avatarBorderIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm().checkIfValid();
    if (value == null) {
      proxyState.getRow().setNull(columnInfo.avatarBorderIndex);
      return;
    }
    proxyState.getRow().setString(columnInfo.avatarBorderIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$lastUpdateTime() {
    proxyState.getRealm().checkIfValid();
    // Returned as the full long with no cast, unlike the int fields.
    return proxyState.getRow().getLong(columnInfo.lastUpdateTimeIndex);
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
  @SuppressWarnings("cast")
  public int realmGet$avatarStatus() {
    proxyState.getRealm().checkIfValid();
    return (int) proxyState.getRow().getLong(columnInfo.avatarStatusIndex);
  }

  @Override
  public void realmSet$avatarStatus(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.isAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      row.getTable().setLong(columnInfo.avatarStatusIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm().checkIfValid();
    proxyState.getRow().setLong(columnInfo.avatarStatusIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$disabled() {
    proxyState.getRealm().checkIfValid();
    // Read as an int like the other INTEGER columns, not as a boolean, so any stored number comes
    // back as it is.
    return (int) proxyState.getRow().getLong(columnInfo.disabledIndex);
  }

  @Override
  public void realmSet$disabled(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.isAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      row.getTable().setLong(columnInfo.disabledIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm().checkIfValid();
    proxyState.getRow().setLong(columnInfo.disabledIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$colorName() {
    proxyState.getRealm().checkIfValid();
    return proxyState.getRow().getString(columnInfo.colorNameIndex);
  }

  @Override
  public void realmSet$colorName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.isAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      if (value == null) {
        row.getTable().setNull(columnInfo.colorNameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.colorNameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm().checkIfValid();
    if (value == null) {
      proxyState.getRow().setNull(columnInfo.colorNameIndex);
      return;
    }
    proxyState.getRow().setString(columnInfo.colorNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$vipInfo() {
    proxyState.getRealm().checkIfValid();
    return proxyState.getRow().getString(columnInfo.vipInfoIndex);
  }

  @Override
  public void realmSet$vipInfo(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.isAcceptDefaultValue()) {
        return;
      }
      final Row row = proxyState.getRow();
      if (value == null) {
        row.getTable().setNull(columnInfo.vipInfoIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.vipInfoIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm().checkIfValid();
    if (value == null) {
      proxyState.getRow().setNull(columnInfo.vipInfoIndex);
      return;
    }
    proxyState.getRow().setString(columnInfo.vipInfoIndex, value);
  }

  /**
   * Describes the table this proxy expects: 11 persisted properties and no computed ones. The
   * three flags are primary key, indexed and required. So uid is the indexed, nullable primary
   * key, level is the only other indexed column, all five INTEGER columns are required, and the
   * other five STRING columns are nullable.
   */
  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("IMUser", 11, 0);
    builder.addPersistedProperty("uid", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("nickName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("avatarUrl", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("gender", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("level", RealmFieldType.INTEGER, false, true, true);
    builder.addPersistedProperty("avatarBorder", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("lastUpdateTime", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("avatarStatus", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("disabled", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("colorName", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("vipInfo", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Each call resolves the indexes afresh against the given schema and returns a new instance.
   */
  public static IMUserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new IMUserColumnInfo(schemaInfo);
  }

  /**
   * Creates a managed row keyed by newObject's uid and copies the ten other fields into it through
   * the proxy setters. If the map already holds newObject, the earlier proxy is returned and
   * nothing is written.
   */
  public static IMUser copy(Realm realm, IMUser newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy realmObjectProxy = cache.get(newObject);
    if (realmObjectProxy != null) {
      return (IMUser) realmObjectProxy;
    }

    IMUser realmObject;

    // acceptDefaultValue is false and no fields are excluded. Any field initialisers that run
    // while the proxy is built are therefore not written, and the row starts with only uid set.
    realmObject = realm.createObjectInternal(IMUser.class,
        newObject.realmGet$uid(),
        false, Collections.<String>emptyList());
    // Recorded before the field copy, so a later copy or copyOrUpdate of the same source with this
    // map returns this proxy instead of making a second row with the same uid.
    cache.put(newObject, (RealmObjectProxy) realmObject);

    IMUser realmObjectSource = newObject;
    IMUser realmObjectCopy = realmObject;
    // Construction is over by now, so each setter writes through. A null source string clears that
    // column.
    realmObjectCopy.realmSet$nickName(realmObjectSource.realmGet$nickName());
    realmObjectCopy.realmSet$avatarUrl(realmObjectSource.realmGet$avatarUrl());
    realmObjectCopy.realmSet$gender(realmObjectSource.realmGet$gender());
    realmObjectCopy.realmSet$level(realmObjectSource.realmGet$level());
    realmObjectCopy.realmSet$avatarBorder(realmObjectSource.realmGet$avatarBorder());
    realmObjectCopy.realmSet$lastUpdateTime(realmObjectSource.realmGet$lastUpdateTime());
    realmObjectCopy.realmSet$avatarStatus(realmObjectSource.realmGet$avatarStatus());
    realmObjectCopy.realmSet$disabled(realmObjectSource.realmGet$disabled());
    realmObjectCopy.realmSet$colorName(realmObjectSource.realmGet$colorName());
    realmObjectCopy.realmSet$vipInfo(realmObjectSource.realmGet$vipInfo());
    return realmObject;
  }

  /**
   * Returns a managed IMUser for object. That is the object itself if it already lives in a Realm
   * at the same path, or the cached result if the map has one. When update is true and a row with
   * the same uid exists, that row is overwritten with object's fields. Otherwise a new row is made
   * through copy.
   */
  public static IMUser copyOrUpdate(Realm realm, IMUser object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    // This check must come before the same-path shortcut below. Otherwise an object from the same
    // file but owned by an instance with a different threadId would be returned unchanged instead of
    // rejected.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).getProxyState().getRealm() != null
        && ((RealmObjectProxy) object).getProxyState().getRealm().threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other"
          + " threads cannot be copied into this Realm instance.");
    }
    // A matching path means the object is already managed in this file, so it is returned without
    // any copy or cache entry.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).getProxyState().getRealm() != null
        && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return object;
    }
    // Fetched before the cache check but used only when an existing row is found, to hand that row
    // to the proxy constructor.
    final BaseRealm.RealmContext realmObjectContext = BaseRealm.contextHolder.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (IMUser) cachedRealmObject;
    }

    IMUser realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(IMUser.class);
      long pkColumnIndex = ((IMUserColumnInfo) realm.getSchema().getColumnInfo(IMUser.class)).uidIndex;
      long rowIndex;
      String value = object.realmGet$uid();
      // A null uid is a valid key because the column is nullable, so the row holding a null key is
      // searched for with findFirstNull.
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      // -1 means no row has this uid. The object is then copied as a new row even though update
      // was requested.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The context is filled just before the proxy is constructed. The clear() in
          // finally runs even if construction throws.
          realmObjectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(IMUser.class), false, Collections.<String> emptyList());
          // The context passes acceptDefaultValue false, so initialisers that run during
          // construction leave the existing row's values alone.
          realmObject = new IMUserRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          realmObjectContext.clear();
        }
      }
    }

    // canUpdate is still true only when update was requested and a matching row was found.
    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Overwrites every field except uid on an existing proxy with newObject's values, nulls
   * included, so a null in newObject clears that column. The key stays as it is.
   */
  public static IMUser update(Realm realm, IMUser realmObject, IMUser newObject, Map<RealmModel, RealmObjectProxy> cache) {
    IMUser realmObjectCopy = realmObject;
    IMUser realmObjectSource = newObject;
    realmObjectCopy.realmSet$nickName(realmObjectSource.realmGet$nickName());
    realmObjectCopy.realmSet$avatarUrl(realmObjectSource.realmGet$avatarUrl());
    realmObjectCopy.realmSet$gender(realmObjectSource.realmGet$gender());
    realmObjectCopy.realmSet$level(realmObjectSource.realmGet$level());
    realmObjectCopy.realmSet$avatarBorder(realmObjectSource.realmGet$avatarBorder());
    realmObjectCopy.realmSet$lastUpdateTime(realmObjectSource.realmGet$lastUpdateTime());
    realmObjectCopy.realmSet$avatarStatus(realmObjectSource.realmGet$avatarStatus());
    realmObjectCopy.realmSet$disabled(realmObjectSource.realmGet$disabled());
    realmObjectCopy.realmSet$colorName(realmObjectSource.realmGet$colorName());
    realmObjectCopy.realmSet$vipInfo(realmObjectSource.realmGet$vipInfo());
    return realmObject;
  }

  /**
   * Writes object as a new row through native table calls without building a proxy, and returns
   * its row index. If a row already holds this uid, it throws instead of overwriting.
   */
  public static long insert(Realm realm, IMUser object, Map<RealmModel, Long> cache) {
    // An object already managed in a Realm at this path is not written again. Its own row index is
    // returned and no cache entry is made.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
    }
    Table table = realm.getTable(IMUser.class);
    // The native pointer lets the static native setters below write by row index without a Row
    // object.
    long tableNativePtr = table.getNativePtr();
    IMUserColumnInfo columnInfo = (IMUserColumnInfo) realm.getSchema().getColumnInfo(IMUser.class);
    long pkColumnIndex = columnInfo.uidIndex;
    long rowIndex;
    String primaryKeyValue = object.realmGet$uid();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex != -1L) {
      // Raises the duplicate primary key error for this value before anything is written.
      Table.throwDuplicatePrimaryKeyException((Object) primaryKeyValue);
      throw null;
    }
    // Creates the row and sets its key in one step. The key column is not written again below.
    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    cache.put(object, rowIndex);
    String realmGet$nickName = object.realmGet$nickName();
    // A null string is skipped, so that column stays as the new row was created. The final false
    // marks each write as an explicit value, not a default.
    if (realmGet$nickName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nickName, false);
    }
    String realmGet$avatarUrl = object.realmGet$avatarUrl();
    if (realmGet$avatarUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, realmGet$avatarUrl, false);
    }
    // Integer fields are always written, since an int cannot be null and the columns are required.
    Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, object.realmGet$gender(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, object.realmGet$level(), false);
    String realmGet$avatarBorder = object.realmGet$avatarBorder();
    if (realmGet$avatarBorder != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.avatarBorderIndex, rowIndex, realmGet$avatarBorder, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, object.realmGet$lastUpdateTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.avatarStatusIndex, rowIndex, object.realmGet$avatarStatus(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.disabledIndex, rowIndex, object.realmGet$disabled(), false);
    String realmGet$colorName = object.realmGet$colorName();
    if (realmGet$colorName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.colorNameIndex, rowIndex, realmGet$colorName, false);
    }
    String realmGet$vipInfo = object.realmGet$vipInfo();
    if (realmGet$vipInfo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.vipInfoIndex, rowIndex, realmGet$vipInfo, false);
    }
    return rowIndex;
  }

  /**
   * Like insert, but an existing row with the same uid is reused and overwritten instead of
   * causing an error. The row index it returns is also the value stored in cache.
   */
  public static long insertOrUpdate(Realm realm, IMUser object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().getRealm() != null && ((RealmObjectProxy) object).getProxyState().getRealm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).getProxyState().getRow().getIndex();
    }
    Table table = realm.getTable(IMUser.class);
    long tableNativePtr = table.getNativePtr();
    IMUserColumnInfo columnInfo = (IMUserColumnInfo) realm.getSchema().getColumnInfo(IMUser.class);
    long pkColumnIndex = columnInfo.uidIndex;
    long rowIndex;
    String primaryKeyValue = object.realmGet$uid();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // A row is created only when the key is missing. Either way, rowIndex ends up as the row to
    // overwrite.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$nickName = object.realmGet$nickName();
    // Unlike insert, a null string here writes null explicitly, so a reused row does not keep its
    // old value.
    if (realmGet$nickName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nickName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nickNameIndex, rowIndex, false);
    }
    String realmGet$avatarUrl = object.realmGet$avatarUrl();
    if (realmGet$avatarUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, realmGet$avatarUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, object.realmGet$gender(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, object.realmGet$level(), false);
    String realmGet$avatarBorder = object.realmGet$avatarBorder();
    if (realmGet$avatarBorder != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.avatarBorderIndex, rowIndex, realmGet$avatarBorder, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.avatarBorderIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, object.realmGet$lastUpdateTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.avatarStatusIndex, rowIndex, object.realmGet$avatarStatus(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.disabledIndex, rowIndex, object.realmGet$disabled(), false);
    String realmGet$colorName = object.realmGet$colorName();
    if (realmGet$colorName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.colorNameIndex, rowIndex, realmGet$colorName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.colorNameIndex, rowIndex, false);
    }
    String realmGet$vipInfo = object.realmGet$vipInfo();
    if (realmGet$vipInfo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.vipInfoIndex, rowIndex, realmGet$vipInfo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.vipInfoIndex, rowIndex, false);
    }
    return rowIndex;
  }

  @Override
  public ProxyState<?> getProxyState() {
    return proxyState;
  }

  /**
   * Hashes the Realm path, table name and row index, the same three values that equals compares,
   * so two proxies for one row hash alike.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm().getPath();
    String tableName = proxyState.getRow().getTable().getName();
    long rowIndex = proxyState.getRow().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the long into an int. For example, rowIndex 5 gives 5, because its upper 32 bits are
    // zero.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they share the exact class, Realm path, table name and row index,
   * even as different Java objects. Field values are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // An exact class test, so an unmanaged IMUser never equals a proxy, even with the same uid.
    if (IMUserRealmProxy.class != o.getClass()) return false;

    IMUserRealmProxy aIMUser = (IMUserRealmProxy)o;

    String path = proxyState.getRealm().getPath();
    String otherPath = aIMUser.proxyState.getRealm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow().getTable().getName();
    String otherTableName = aIMUser.proxyState.getRow().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow().getIndex() != aIMUser.proxyState.getRow().getIndex()) return false;

    return true;
  }

}
