/*
 * Represents a possibly generic Java type as a value. The no-arg constructor reads the type
 * argument from an anonymous subclass, while get and the Type constructor wrap a given type. Both
 * paths canonicalize the type with Gson's internal helpers and cache its raw class and hash;
 * equals compares the canonical types.
 */
package unnamed;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeRef<T> {
  public final Type type;

  public final Class<? super T> rawType;

  public final int hash;

  public TypeRef() {
    this.type = getSuperclassTypeParameter(getClass());
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
    this.hash = this.type.hashCode();
  }

  public static Type getSuperclassTypeParameter(Class<?> subclass) {
    Type superclass = subclass.getGenericSuperclass();
    // Example: new TypeRef<List<String>>() {} yields List<String>. A plain new TypeRef() has
    // Object, a Class, as its superclass, so it throws.
    if (superclass instanceof Class) throw new RuntimeException("Missing type parameter.");
    return $Gson$Types.canonicalize(((ParameterizedType)superclass).getActualTypeArguments()[0]);
  }

  public final Class<? super T> getRawType() {
    return rawType;
  }

  @Override
  public final boolean equals(Object o) {
    return o instanceof TypeRef && $Gson$Types.equals(type, ((TypeRef<?>) o).type);
  }

  @Override
  public final int hashCode() {
    return hash;
  }

  @Override
  public final String toString() {
    return $Gson$Types.typeToString(type);
  }

  public static TypeRef<?> get(Type type) {
    return new TypeRef<>(type);
  }

  public static <T> TypeRef<T> get(Class<T> clazz) {
    return new TypeRef<>(clazz);
  }

  public TypeRef(Type type) {
    Preconditions2.requireNonNull(type);
    this.type = $Gson$Types.canonicalize(type);
    this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
    this.hash = this.type.hashCode();
  }

  public final Type getType() {
    return type;
  }
}
