/*
 * A Kotlin declaration container that also exposes a Java Class through getTargetClass.
 */
package unnamed;

import kotlin.reflect.KDeclarationContainer;

public interface TargetClassProvider extends KDeclarationContainer {
  Class<?> getTargetClass();
}
