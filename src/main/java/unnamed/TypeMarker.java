/*
 * A generic marker interface that adds nothing to KDeclarationContainer.
 */
package unnamed;

import kotlin.reflect.KDeclarationContainer;

public interface TypeMarker<T> extends KDeclarationContainer {

}
