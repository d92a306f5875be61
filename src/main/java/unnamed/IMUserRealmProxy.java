package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Realm proxy for IMUser. Every getter and setter reads proxyState and the column indexes in
 * columnInfo, so both must be set (see a()) before any field is touched.
 */
public class IMUserRealmProxy extends IMUser
    implements RealmObjectProxy, IMUserRealmProxyInterface {

  /**
   * Holds the column index of each of the eleven IMUser fields. Adding a field means changing this
   * constructor, the copier below, the count passed to super and createExpectedObjectSchemaInfo
   * together.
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

    public IMUserColumnInfo(OsSchemaInfo schemaInfo) {
      // 11 matches the eleven index fields assigned below and the count given to the schema
      // builder.
      super(11);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("IMUser");
      this.uidIndex = a("uid", "uid", objectSchemaInfo);
      this.nickNameIndex = a("nickName", "nickName", objectSchemaInfo);
      this.avatarUrlIndex = a("avatarUrl", "avatarUrl", objectSchemaInfo);
      this.genderIndex = a("gender", "gender", objectSchemaInfo);
      this.levelIndex = a("level", "level", objectSchemaInfo);
      this.avatarBorderIndex = a("avatarBorder", "avatarBorder", objectSchemaInfo);
      this.lastUpdateTimeIndex = a("lastUpdateTime", "lastUpdateTime", objectSchemaInfo);
      this.avatarStatusIndex = a("avatarStatus", "avatarStatus", objectSchemaInfo);
      this.disabledIndex = a("disabled", "disabled", objectSchemaInfo);
      this.colorNameIndex = a("colorName", "colorName", objectSchemaInfo);
      this.vipInfoIndex = a("vipInfo", "vipInfo", objectSchemaInfo);
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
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

  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  public IMUserColumnInfo columnInfo;
  public ProxyState<IMUser> proxyState;

  public IMUserRealmProxy() {
    proxyState.k();
  }

  @Override
  public void a() {
    if (proxyState != null) {
      return;
    }
    // Takes column info and proxy settings from the context held in BaseRealm.i, which
    // copyOrUpdate fills just before it builds a proxy.
    final BaseRealm.f context = BaseRealm.i.get();
    columnInfo = (IMUserColumnInfo) context.c();
    proxyState = new ProxyState<IMUser>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    proxyState.c().e();
    return proxyState.d().l(columnInfo.uidIndex);
  }

  @Override
  public void realmSet$uid(String value) {
    if (proxyState.f()) {
      // Primary Key
      return;
    }
    proxyState.c().e();
    throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$nickName() {
    proxyState.c().e();
    return proxyState.d().l(columnInfo.nickNameIndex);
  }

  @Override
  public void realmSet$nickName(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.c().a(columnInfo.nickNameIndex, row.b(), true);
      } else {
        row.c().a(columnInfo.nickNameIndex, row.b(), value, true);
      }
      return;
    }
    proxyState.c().e();
    if (value == null) {
      proxyState.d().h(columnInfo.nickNameIndex);
      return;
    }
    proxyState.d().a(columnInfo.nickNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$avatarUrl() {
    proxyState.c().e();
    return proxyState.d().l(columnInfo.avatarUrlIndex);
  }

  @Override
  public void realmSet$avatarUrl(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.c().a(columnInfo.avatarUrlIndex, row.b(), true);
      } else {
        row.c().a(columnInfo.avatarUrlIndex, row.b(), value, true);
      }
      return;
    }
    proxyState.c().e();
    if (value == null) {
      proxyState.d().h(columnInfo.avatarUrlIndex);
      return;
    }
    proxyState.d().a(columnInfo.avatarUrlIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$gender() {
    proxyState.c().e();
    // The column is read as a long and cast to int, so a stored value outside int range wraps.
    return (int) proxyState.d().b(columnInfo.genderIndex);
  }

  @Override
  public void realmSet$gender(int value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      row.c().a(columnInfo.genderIndex, row.b(), value, true);
      return;
    }
    proxyState.c().e();
    proxyState.d().a(columnInfo.genderIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$level() {
    proxyState.c().e();
    return (int) proxyState.d().b(columnInfo.levelIndex);
  }

  @Override
  public void realmSet$level(int value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      row.c().a(columnInfo.levelIndex, row.b(), value, true);
      return;
    }
    proxyState.c().e();
    proxyState.d().a(columnInfo.levelIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$avatarBorder() {
    proxyState.c().e();
    return proxyState.d().l(columnInfo.avatarBorderIndex);
  }

  @Override
  public void realmSet$avatarBorder(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.c().a(columnInfo.avatarBorderIndex, row.b(), true);
      } else {
        row.c().a(columnInfo.avatarBorderIndex, row.b(), value, true);
      }
      return;
    }
    proxyState.c().e();
    if (value == null) {
      proxyState.d().h(columnInfo.avatarBorderIndex);
      return;
    }
    proxyState.d().a(columnInfo.avatarBorderIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$lastUpdateTime() {
    proxyState.c().e();
    return proxyState.d().b(columnInfo.lastUpdateTimeIndex);
  }

  @Override
  public void realmSet$lastUpdateTime(long value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      row.c().a(columnInfo.lastUpdateTimeIndex, row.b(), value, true);
      return;
    }
    proxyState.c().e();
    proxyState.d().a(columnInfo.lastUpdateTimeIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$avatarStatus() {
    proxyState.c().e();
    return (int) proxyState.d().b(columnInfo.avatarStatusIndex);
  }

  @Override
  public void realmSet$avatarStatus(int value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      row.c().a(columnInfo.avatarStatusIndex, row.b(), value, true);
      return;
    }
    proxyState.c().e();
    proxyState.d().a(columnInfo.avatarStatusIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$disabled() {
    proxyState.c().e();
    return (int) proxyState.d().b(columnInfo.disabledIndex);
  }

  @Override
  public void realmSet$disabled(int value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      row.c().a(columnInfo.disabledIndex, row.b(), value, true);
      return;
    }
    proxyState.c().e();
    proxyState.d().a(columnInfo.disabledIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$colorName() {
    proxyState.c().e();
    return proxyState.d().l(columnInfo.colorNameIndex);
  }

  @Override
  public void realmSet$colorName(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.c().a(columnInfo.colorNameIndex, row.b(), true);
      } else {
        row.c().a(columnInfo.colorNameIndex, row.b(), value, true);
      }
      return;
    }
    proxyState.c().e();
    if (value == null) {
      proxyState.d().h(columnInfo.colorNameIndex);
      return;
    }
    proxyState.d().a(columnInfo.colorNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$vipInfo() {
    proxyState.c().e();
    return proxyState.d().l(columnInfo.vipInfoIndex);
  }

  @Override
  public void realmSet$vipInfo(String value) {
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.c().a(columnInfo.vipInfoIndex, row.b(), true);
      } else {
        row.c().a(columnInfo.vipInfoIndex, row.b(), value, true);
      }
      return;
    }
    proxyState.c().e();
    if (value == null) {
      proxyState.d().h(columnInfo.vipInfoIndex);
      return;
    }
    proxyState.d().a(columnInfo.vipInfoIndex, value);
  }

  /**
   * Names, types and the count 11 must line up with IMUserColumnInfo. uid is the only field with
   * true in the first flag, and it is the column that every copy and insert path treats as the
   * primary key.
   */
  public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("IMUser", 11, 0);
    builder.a("uid", RealmFieldType.STRING, true, true, false);
    builder.a("nickName", RealmFieldType.STRING, false, false, false);
    builder.a("avatarUrl", RealmFieldType.STRING, false, false, false);
    builder.a("gender", RealmFieldType.INTEGER, false, false, true);
    builder.a("level", RealmFieldType.INTEGER, false, true, true);
    builder.a("avatarBorder", RealmFieldType.STRING, false, false, false);
    builder.a("lastUpdateTime", RealmFieldType.INTEGER, false, false, true);
    builder.a("avatarStatus", RealmFieldType.INTEGER, false, false, true);
    builder.a("disabled", RealmFieldType.INTEGER, false, false, true);
    builder.a("colorName", RealmFieldType.STRING, false, false, false);
    builder.a("vipInfo", RealmFieldType.STRING, false, false, false);
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static IMUserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new IMUserColumnInfo(schemaInfo);
  }

  public static IMUser copy(Realm realm, IMUser newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    // A source that is already in the cache returns its existing managed object, so one cache
    // never creates two objects for the same source.
    RealmObjectProxy realmObjectProxy = cache.get(newObject);
    if (realmObjectProxy != null) {
      return (IMUser) realmObjectProxy;
    }

    IMUser realmObject;

    // uid is supplied at creation because its setter throws on the managed object afterwards.
    realmObject = realm.a(IMUser.class,
        newObject.realmGet$uid(),
        false, Collections.<String>emptyList());
    // The object is registered before its fields are copied, so a cache lookup of newObject during
    // the copy finds it.
    cache.put(newObject, (RealmObjectProxy) realmObject);

    IMUser realmObjectSource = newObject;
    IMUser realmObjectCopy = realmObject;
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

  public static IMUser copyOrUpdate(Realm realm, IMUser object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    // This check must come before the same-path shortcut below. Otherwise an object from the same
    // file but owned by an instance with a different a would be returned unchanged instead of
    // rejected.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).b().c() != null
        && ((RealmObjectProxy) object).b().c().a != realm.a) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other"
          + " threads cannot be copied into this Realm instance.");
    }
    // An object already managed by a Realm with the same path is returned as is, and nothing is
    // copied.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).b().c() != null
        && ((RealmObjectProxy) object).b().c().v().equals(realm.v())) {
      return object;
    }
    final BaseRealm.f realmObjectContext = BaseRealm.i.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (IMUser) cachedRealmObject;
    }

    IMUser realmObject = null;
    // With update set, an existing row with the same uid is reused. When no row matches (-1), this
    // falls back to copy(), which creates the row.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(IMUser.class);
      long pkColumnIndex = ((IMUserColumnInfo) realm.w().a(IMUser.class)).uidIndex;
      long rowIndex;
      String value = object.realmGet$uid();
      // A null uid uses the one-argument lookup instead of passing null as the value.
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          // The context is filled just before the proxy is constructed. The no-argument a() in
          // finally runs even if construction throws.
          realmObjectContext.a(realm, table.f(rowIndex), realm.w().a(IMUser.class), false, Collections.<String> emptyList());
          realmObject = new IMUserRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          realmObjectContext.a();
        }
      }
    }

    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Overwrites every field except uid with the source values, nulls included, so a null string on
   * newObject replaces the stored one. uid is skipped because the row was found by it and its
   * setter would throw.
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

  public static long insert(Realm realm, IMUser object, Map<RealmModel, Long> cache) {
    // An object already managed by a Realm with the same path is not written again; its existing
    // row index is returned.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().c() != null && ((RealmObjectProxy) object).b().c().v().equals(realm.v())) {
      return ((RealmObjectProxy) object).b().d().b();
    }
    Table table = realm.getTable(IMUser.class);
    long tableNativePtr = table.getNativePtr();
    IMUserColumnInfo columnInfo = (IMUserColumnInfo) realm.w().a(IMUser.class);
    long pkColumnIndex = columnInfo.uidIndex;
    long rowIndex;
    String primaryKeyValue = object.realmGet$uid();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex != -1L) {
      Table.a((Object) primaryKeyValue);
      throw null;
    }
    // Only non-null strings are written to the new row. Integer fields are always written, so a
    // source int of 0 is stored as 0.
    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    // The row is keyed by the source object, so callers sharing this cache can map the object to
    // its row.
    cache.put(object, rowIndex);
    String realmGet$nickName = object.realmGet$nickName();
    if (realmGet$nickName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nickName, false);
    }
    String realmGet$avatarUrl = object.realmGet$avatarUrl();
    if (realmGet$avatarUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, realmGet$avatarUrl, false);
    }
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

  public static long insertOrUpdate(Realm realm, IMUser object, Map<RealmModel, Long> cache) {
    // Same shortcut as insert(): a managed object in a Realm with the same path keeps its row.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).b().c() != null && ((RealmObjectProxy) object).b().c().v().equals(realm.v())) {
      return ((RealmObjectProxy) object).b().d().b();
    }
    Table table = realm.getTable(IMUser.class);
    long tableNativePtr = table.getNativePtr();
    IMUserColumnInfo columnInfo = (IMUserColumnInfo) realm.w().a(IMUser.class);
    long pkColumnIndex = columnInfo.uidIndex;
    long rowIndex;
    String primaryKeyValue = object.realmGet$uid();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Unlike insert(), an existing row with this uid is reused and overwritten.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$nickName = object.realmGet$nickName();
    if (realmGet$nickName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nickName, false);
    } else {
      // Null is written explicitly here, unlike in insert(), because a reused row may still hold
      // an older string that has to be cleared.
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
  public ProxyState<?> b() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash is built from the realm path, table name and row index, not from field values. It
    // therefore does not change when fields change, and it agrees with equals(). Example for the
    // row term: rowIndex 0x100000001 XOR 1 gives 0x100000000, which casts to int 0.
    String realmName = proxyState.c().v();
    String tableName = proxyState.d().c().d();
    long rowIndex = proxyState.d().b();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // Requires an exact class match, so an unmanaged IMUser or a subclass is never equal to a
    // proxy.
    if (IMUserRealmProxy.class != o.getClass()) return false;

    IMUserRealmProxy aIMUser = (IMUserRealmProxy)o;

    String path = proxyState.c().v();
    String otherPath = aIMUser.proxyState.c().v();
    // Two null paths count as equal; table names below follow the same rule.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.d().c().d();
    String otherTableName = aIMUser.proxyState.d().c().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Equal only when path, table and row index all match. Field values are never compared.
    if (proxyState.d().b() != aIMUser.proxyState.d().b()) return false;

    return true;
  }

}
