/*
 * Predicate contract testing whether a Class or a FieldHolder type matches.
 */
package unnamed;

public interface TypeMatcher {
    boolean matchesClass(Class<?> cls);

    boolean matchesType(FieldHolder type);
}
